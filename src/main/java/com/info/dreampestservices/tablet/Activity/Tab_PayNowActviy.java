/*
 * Takes card payment for one appointment's billed amount, either from saved cards split across
 * rows or through an embedded hosted-payments page run by the Express SDK. On creation it fills
 * the billing details from the passed lead, loads the account's saved cards and posts the lead's
 * sold services to get a TransactionId, which the later payment and log requests carry. Saved-card
 * rows write into the static cardsList at their own index; Pay Now checks the chosen cards for
 * expiry and, only if none has expired, posts one payment per row. Choosing a new card sends an
 * Express transaction setup whose approved response gives a URL that the WebView shows; the page's
 * redirect to the localhost return URL goes back to Express, and onCompleted stores the card and
 * logs the exchange. The pleaseWait dialog is shared by these paths, and every one that closes it
 * also sets it to null.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dravatix.TransForm.Mobile.SDK.Express.Application;
import com.dravatix.TransForm.Mobile.SDK.Express.Credentials;
import com.dravatix.TransForm.Mobile.SDK.Express.CreditCardSaleResponseMessage;
import com.dravatix.TransForm.Mobile.SDK.Express.DebitCardSaleResponseMessage;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.dravatix.TransForm.Mobile.SDK.Express.PaymentAccount;
import com.dravatix.TransForm.Mobile.SDK.Express.Response;
import com.dravatix.TransForm.Mobile.SDK.Express.Terminal;
import com.dravatix.TransForm.Mobile.SDK.Express.Transaction;
import com.dravatix.TransForm.Mobile.SDK.Express.TransactionSetup;
import com.dravatix.TransForm.Mobile.SDK.Express.TransactionSetupMessage;
import com.dravatix.TransForm.Mobile.SDK.Express.TransactionSetupResponseMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.PaymentSPNCardsDTO;
import com.info.dreampestservices.dto.SalesCreditMemoServicesDTO;
import com.info.dreampestservices.dto.SavedCardsDTO;
import com.info.dreampestservices.elementsupport.Convertobj;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Element_Util;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Acts as the listener for its buttons, the save-card checkbox, the card-type radio group and
 * Express results, so all of these callbacks share this one activity's fields.
 */
public class Tab_PayNowActviy extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, Express.Listener {
    enum CardDataType {Manual, Track1, Track2, MagneprintData}
    /**
     * The two application values go into each Express Application object that the setup senders
     * build, and the terminal id goes into their Terminal.
     */
    private static final String applicationApplicationName                      = "TransForm Mobile SDK Express Sample";
    private static final String applicationApplicationVersion                   = "0.0.0";
    private static final String terminalTerminalId                              = "TransForm Mobile SDK Express Sample 01";
    /**
     * Wait dialog shared by the setup senders, onPageFinished and DisplayResultsThread. Null means
     * none is showing, and each path that dismisses it clears it so that no later path dismisses
     * it again.
     */
    private AlertDialog pleaseWait;
    /** The last credit transaction id. */
    private String lastCreditTransactionId;
    /** The last debit transaction id. */
    private String lastDebitTransactionId;
    private CheckBox SaveCards_check;
    private Button Paynowbtn,cancel_payment;
    private TextView Name, Email, PhoneNumber, AddressLine1, AddressLine2, City, State, ZipCode, Country, PaymentAmount;
    /**
     * Shared AQuery used only by the saved-card fetch; each post method makes its own instance.
     */
    AQuery aq;
    Activity ctx;
    private ImageView AddMoreCards;
    private LinearLayout CardsList_Lout;
    /**
     * Parallel static lists: a row's view and its data are added at the same index. Deleting a row
     * only hides the view and flags the data, so no index ever shifts and each row's captured
     * listIndex stays valid.
     */
    public static ArrayList<View> linearlayoutList;
    public static ArrayList<SavedCardsDTO> cardsList;
    AppointmentInfoDtoSales appointmentInfoDto;
    ScrollView scrollview_layout;
    RadioButton SavedCardscheck, NewCardscheck;
    RadioGroup radioGroup1;
    LinearLayout newcards_root,savedcards_root;
    private LinearLayout paynowbutton_lout;
    /**
     * reference_number is set by each setup sender and reused by saveCardsonServer. Request_Param
     * holds the last setup request as XML for SaveTrancation.
     */
    private String reference_number="",Request_Param="";
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Empty until the getTransactionId response arrives; copied into every payment request and
     * into the transaction log.
     */
    String TransactionId="";
    /**
     * Parallel lists behind the card spinners. Index 0 is the Select Card placeholder with an
     * empty DTO, and each later index holds one saved card and its last four, so a spinner
     * position maps to the same index in both.
     */
    private ArrayList<PaymentSPNCardsDTO> spndto_datalist;
    private ArrayList<String> spn_card_number_list;

    /**
     * Binds the views, fills the billing details and amount from the lead, loads the saved cards,
     * sets up the hosted-payments WebView and requests a TransactionId for the lead's services.
     * The lead extra must be present, because every later step reads appointmentInfoDto.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // From here on, uncaught exceptions on any thread go to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_paynow_activity);
        ctx=this;
        aq = new AQuery(ctx);
        dpsFunctionFlow = new DpsFunctionFlow(ctx);
        // Fresh lists replace the static ones left by any earlier instance, so row indices start
        // again at zero for this screen.
        cardsList=new ArrayList<>();
        linearlayoutList=new ArrayList<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Payment");
        if(toolbar!=null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The rest of onCreate and every request read this lead, so the caller must pass it
            // under the LeadDetailDto key.
            appointmentInfoDto = (AppointmentInfoDtoSales) bundle.getSerializable("LeadDetailDto");
        }
        // Changes to the checkbox arrive in onCheckedChanged(CompoundButton), which starts a
        // new-card setup straight away.
        SaveCards_check=(CheckBox)findViewById(R.id.SaveCards_check);
        SaveCards_check.setOnCheckedChangeListener(this);
        Paynowbtn = (Button) findViewById(R.id.Paynowbtn);
        cancel_payment = (Button) findViewById(R.id.cancel_payment);
        cancel_payment.setOnClickListener(this);
        Paynowbtn.setOnClickListener(this);
        PaymentAmount= (TextView) findViewById(R.id.PaymentAmount);
        Name= (TextView) findViewById(R.id.Name);
        Email= (TextView) findViewById(R.id.Email);
        PhoneNumber= (TextView) findViewById(R.id.PhoneNumber);
        AddressLine1= (TextView) findViewById(R.id.AddressLine1);
        AddressLine2= (TextView) findViewById(R.id.AddressLine2);
        City= (TextView) findViewById(R.id.City);
        State= (TextView) findViewById(R.id.State);
        ZipCode= (TextView) findViewById(R.id.ZipCode);
        Country= (TextView) findViewById(R.id.Country);
        newcards_root = (LinearLayout) findViewById(R.id.newcards_root);
        scrollview_layout = (ScrollView) findViewById(R.id.scrollview_layout);
        SavedCardscheck=(RadioButton)findViewById(R.id.SavedCardscheck);
        NewCardscheck=(RadioButton)findViewById(R.id.NewCardscheck);
        CardsList_Lout=(LinearLayout)findViewById(R.id.CardsList_Lout);
        AddMoreCards=(ImageView)findViewById(R.id.AddMoreCards);
        radioGroup1=(RadioGroup)findViewById(R.id.radioGroup1);
        savedcards_root = (LinearLayout) findViewById(R.id.savedcards_root);
        paynowbutton_lout = (LinearLayout) findViewById(R.id.paynowbutton_lout);
        // The first and middle names each carry a trailing space, so when all three are set the
        // label reads first, middle and last joined by single spaces.
        String FirstName = CommonFunction.checkString(appointmentInfoDto.getFirstName(),"")+" ";
        String MiddleName = CommonFunction.checkString(appointmentInfoDto.getMiddleName(),"")+" ";
        String LastName = CommonFunction.checkString(appointmentInfoDto.getLastName(),"")+"";
        Name.setText(FirstName + MiddleName + LastName);
        Email.setText(CommonFunction.checkString(appointmentInfoDto.getPrimaryEmail(),""));
        PhoneNumber.setText(CommonFunction.checkString(appointmentInfoDto.getPrimaryPhone(),""));
        AddressLine1.setText(CommonFunction.checkString(appointmentInfoDto.getBillingAddress1(),""));
        AddressLine2.setText(CommonFunction.checkString(appointmentInfoDto.getBillingAddress2(),""));
        City.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCity(),""));
        State.setText(CommonFunction.checkString(appointmentInfoDto.getBillingState(),""));
        ZipCode.setText(CommonFunction.checkString(appointmentInfoDto.getBillingZipcode(),""));
        Country.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCountry(),""));
        // Both setup senders later parse this same billed amount string with new BigDecimal, so it
        // must be a plain decimal number.
        PaymentAmount.setText(appointmentInfoDto.getBilledAmount());
        // Runs before any row can be added. It creates the spinner lists at once, and the response
        // later appends to those same list objects, so rows added at any time use the full list.
        getSavedCards();
        AddMoreCards.setOnClickListener(this);
        // HandleHostedPaymentsThread detaches and reattaches this listener around its own
        // setChecked call.
        radioGroup1.setOnCheckedChangeListener(this);
        // Nothing is pending at start: there are no sale ids yet and no wait dialog.
        lastCreditTransactionId = null;
        lastDebitTransactionId = null;
        pleaseWait = null;
        WebView browser = (WebView)findViewById(R.id.webViewHostedPayments);
        // Keeps the hosted-payments flow inside this WebView and catches the redirect to the
        // return URL that the setup senders set.
        browser.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                try
                {
                    // Script, script-opened windows and DOM storage stay on only while the URL is
                    // a hosted-payments one; any other page gets them turned off.
                    view.getSettings().setJavaScriptEnabled(Express.isHostedPaymentsUrl(url));
                    view.getSettings().setJavaScriptCanOpenWindowsAutomatically(Express.isHostedPaymentsUrl(url));
                    view.getSettings().setDomStorageEnabled(Express.isHostedPaymentsUrl(url));
                    if (url != null)
                    {
                        URL urlUrl = new URL(url);
                        if (urlUrl.getHost() != null && urlUrl.getHost().equalsIgnoreCase("localhost") && urlUrl.getPath().equalsIgnoreCase("/HostedPaymentsResponse") && urlUrl.getQuery() != null)
                        {
                            // Hands the return URL to Express with this activity as listener, then
                            // hides and blanks the browser. Returning true stops the WebView from
                            // trying to load localhost.
                            new Express(urlUrl, Tab_PayNowActviy.this);
                            runOnUiThread(new HandleHostedPaymentsThread(null));
                            return true;
                        }
                    }
                }
                catch (MalformedURLException x)
                {
                }
                // A URL that cannot be parsed, or any other URL, is left for the WebView to load
                // itself.
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url)
            {
                try
                {
                    // The wait dialog is dismissed only once a hosted-payments page has finished
                    // loading. Clearing the field stops DisplayResultsThread from dismissing it a
                    // second time.
                    if (Express.isHostedPaymentsUrl(url) && pleaseWait != null)
                    {
                        pleaseWait.dismiss();
                        pleaseWait = null;
                    }
                }
                catch (MalformedURLException x)
                {
                }
            }
            // Load errors are ignored, so the page stays as the WebView left it and no dialog
            // appears.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
            }
        });

        // Collects the lead's sold services, the non-standard ones first and then the standard
        // ones, into the list that goes with the transaction id request. Both queries select by
        // the lead id.
        JSONArray jsonArrayNonStandard=null,jsonArrayStandard=null;
        jsonArrayNonStandard=dpsFunctionFlow.getAllSalesNonStandardSold("LeadId",appointmentInfoDto.getLeadId());
        jsonArrayStandard=dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId",appointmentInfoDto.getLeadId());
        Log.e("jsonArrayNonStandard","----->"+jsonArrayNonStandard);
        Log.e("jsonArrayStandard","----->"+jsonArrayStandard);
        ArrayList<SalesCreditMemoServicesDTO> salesCreditMemoServicesDTOS=new ArrayList<>();
        SalesCreditMemoServicesDTO salesCreditMemoServicesDTO=null;
        JSONObject jsonObjectNonStandard=null;
        JSONObject jsonObjectStandard;
        // A row that is missing a key throws inside the try and is skipped, while the other rows
        // are still added. Non-standard services have no service id or system name, so both are
        // sent empty.
        for(int i=0; i<jsonArrayNonStandard.length(); i++){
            try {
                jsonObjectNonStandard=jsonArrayNonStandard.getJSONObject(i);
                salesCreditMemoServicesDTO=new SalesCreditMemoServicesDTO();
                salesCreditMemoServicesDTO.setPrice(jsonObjectNonStandard.getString("InitialPrice"));
                salesCreditMemoServicesDTO.setServiceId("");
                salesCreditMemoServicesDTO.setServiceName(jsonObjectNonStandard.getString("ServiceName"));
                salesCreditMemoServicesDTO.setServiceSysName("");
                salesCreditMemoServicesDTO.setServiceType("NonStandard");
                salesCreditMemoServicesDTOS.add(salesCreditMemoServicesDTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for(int i=0; i<jsonArrayStandard.length(); i++){
            try {
                jsonObjectStandard=jsonArrayStandard.getJSONObject(i);
                salesCreditMemoServicesDTO=new SalesCreditMemoServicesDTO();
                salesCreditMemoServicesDTO.setPrice(jsonObjectStandard.getString("InitialPrice"));
                salesCreditMemoServicesDTO.setServiceId(jsonObjectStandard.getString("ServiceId"));
                // Standard rows hold only the system name, so the display name is looked up from
                // it.
                salesCreditMemoServicesDTO.setServiceName(dpsFunctionFlow.getServiceName(jsonObjectStandard.getString("ServiceSysName")));
                salesCreditMemoServicesDTO.setServiceSysName(jsonObjectStandard.getString("ServiceSysName"));
                salesCreditMemoServicesDTO.setServiceType("Standard");
                salesCreditMemoServicesDTOS.add(salesCreditMemoServicesDTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // TransactionId and CreditNotes are sent empty; the server's response supplies the id
            // that getTransactionId then stores.
            jsonObject.put("TransactionId","");
            jsonObject.put("AccountNo",appointmentInfoDto.getAccountNo());
            jsonObject.put("LeadNo",appointmentInfoDto.getLeadNumber());
            jsonObject.put("PaidAmount",appointmentInfoDto.getBilledAmount());
            jsonObject.put("CompanyKey",SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "CompanyKey"));
            jsonObject.put("CreditNotes","");
            // Gson turns the DTO list into a JSON string, which is parsed again so that it nests
            // as an array rather than as a quoted string.
            String jsonNewSalesCreditMemoServicesDTOS = new Gson().toJson(salesCreditMemoServicesDTOS);
            jsonObject.put("SalesCreditMemoServices",new JSONArray(jsonNewSalesCreditMemoServicesDTOS));
            Log.e("final object", "----->" + jsonObject);
            // Any failure while building the request is caught here, and then no id is requested
            // at all.
            getTransactionId(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the lead and its services and keeps the returned TransactionId in the field. With no
     * connection nothing is sent and the field stays empty. Until the response arrives, the
     * requests that read TransactionId send it empty.
     */
    private void getTransactionId(JSONObject jsonObject) {
        String url = Uri.parse(Const.URL_GETTRANSACTION_ID).buildUpon().build().toString();
        try {
            AQuery aq;
            if (CommonFunction.haveInternet(ctx)) {
                aq = new AQuery(ctx);
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("--", "getTransactionId Url--->" + url);
                        Log.e("--", "getTransactionId Res--->" + json);
                        if (json != null) {
                            try {
                                // A response without TransactionId throws here, is caught, and
                                // leaves the field unchanged.
                                TransactionId = json.getString("TransactionId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // Every post in this class sends the same header set from Const.getBasicHeader.
                cb.headers(Const.getBasicHeader(ctx));
                // AQuery's progress shows a please-wait dialog while the post is in flight.
                aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObject, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pay Now only starts the expiry check; the payment itself is posted from that check's
     * response. Cancel closes the screen without any request.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.Paynowbtn:
                if (CommonFunction.haveInternet(ctx)) {
                    CheckAllCreditCardForMobile();//check if card/s is/are expired.
                } else {
                    CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", Tab_PayNowActviy.this);
                }
                break;

            case R.id.cancel_payment:
                finish();
                break;

            case R.id.AddMoreCards:
                // A new row starts with the placeholder card and an amount of 0.0, so Pay Now
                // leaves it out until both are set.
                SavedCardsDTO savedCardsDTO=new SavedCardsDTO("Select Card",0.0,false,"","","","","");
                cardsList.add(savedCardsDTO);
                // The index passed is the DTO's position in cardsList, and addCardsToView appends
                // the view at the same position in linearlayoutList.
                addCardsToView(savedCardsDTO,(cardsList.size()-1));
                break;
        }
    }

    /**
     * Inflates one saved-card row and wires its amount field, card spinner and delete button to
     * cardsList at listIndex. The caller must already have added savedCardsDTO at listIndex,
     * because every listener indexes cardsList with it. The view is appended last so that
     * linearlayoutList stays aligned with cardsList.
     */
    public void addCardsToView(SavedCardsDTO savedCardsDTO, final int listIndex) {
        View Child = LayoutInflater.from(Tab_PayNowActviy.this).inflate(R.layout.tab_service_paynow_savecard_row, null);
        Child.setBackgroundResource(R.drawable.card_item_background);
        String jsondata =new Gson().toJson(savedCardsDTO,SavedCardsDTO.class);
        LinearLayout child_layout = (LinearLayout) Child.findViewById(R.id.layoutChild);
        ImageView DeleteEquipment = (ImageView) Child.findViewById(R.id.DeleteEquipment);
        EditText edtAmount = (EditText) Child.findViewById(R.id.edtAmount);
        Spinner spnCards=(Spinner)Child.findViewById(R.id.spnCards);
        // The amount shows as a double, so a new row reads 0.0.
        String AmountCapturedData=""+savedCardsDTO.getAmount();
        edtAmount.setText(AmountCapturedData);
        edtAmount.addTextChangedListener(new OnTextChange(listIndex));
        // Each row's adapter is backed by spn_card_number_list, the list that getSavedCards fills.
        spnCards.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spn_card_number_list));
        spnCards.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so the row's card fields are reset to Select Card
                // and empty strings. Any other position copies the saved card at that same index
                // in spndto_datalist, which relies on the two spinner lists being paired.
                if (position==0) {
                    cardsList.get(listIndex).setCardNumber("Select Card");
                    cardsList.get(listIndex).setPaymentAccountID("");
                    cardsList.get(listIndex).setCardId("");
                    cardsList.get(listIndex).setPaymentReferenceNo("");
                    cardsList.get(listIndex).setAccountNo("");
                    cardsList.get(listIndex).setCompanyId("");
                }else {
                    cardsList.get(listIndex).setCardNumber(spn_card_number_list.get(position));
                    cardsList.get(listIndex).setPaymentAccountID(spndto_datalist.get(position).getPaymentAccountID());
                    cardsList.get(listIndex).setCardId(spndto_datalist.get(position).getCardId());
                    cardsList.get(listIndex).setPaymentReferenceNo(spndto_datalist.get(position).getPaymentReferenceNo());
                    cardsList.get(listIndex).setAccountNo(spndto_datalist.get(position).getAccountNo());
                    cardsList.get(listIndex).setCompanyId(spndto_datalist.get(position).getCompanyId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Deleting asks for confirmation first; No simply closes the prompt.
        DeleteEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alert_box = new AlertDialog.Builder(Tab_PayNowActviy.this);
                alert_box.setTitle("Delete Card");
                alert_box.setMessage("Are you sure you want to remove this card?");
                alert_box.setIcon(android.R.drawable.ic_dialog_alert);
                alert_box.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes only hides the row and flags its data, leaving both lists the same
                        // size, and Pay Now skips flagged rows.
                        linearlayoutList.get(listIndex).setVisibility(LinearLayout.GONE);
                        cardsList.get(listIndex).setIsdeleted(true);
                    }
                });
                alert_box.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert_box.show();
            }
        });
        // The row joins the visible list before it is recorded, and its position in
        // linearlayoutList matches its listIndex.
        CardsList_Lout.addView(Child);
        CardsList_Lout.invalidate();
        linearlayoutList.add(Child);
    }

    /**
     * Handles the save-card checkbox. Each of the four Element_Util settings is checked in turn,
     * and the first empty one is reported in a dialog that leaves the screen open. Otherwise a
     * setup is sent that creates a payment account when the box is checked, or sets up a credit
     * card sale when it is not.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (Element_Util.credentialsAccountId == null || Element_Util.credentialsAccountId.length() <= 0)
        {
            runOnUiThread(new DisplayResultsThread("Configuration Problem", "Account ID must be set", false));
        }
        else if (Element_Util.credentialsAccountToken == null || Element_Util.credentialsAccountToken.length() <= 0)
        {
            runOnUiThread(new DisplayResultsThread("Configuration Problem", "Account token must be set", false));
        }
        else if (Element_Util.credentialsAcceptorId == null || Element_Util.credentialsAcceptorId.length() <= 0)
        {
            runOnUiThread(new DisplayResultsThread("Configuration Problem", "Acceptor ID must be set", false));
        }
        else if (Element_Util.applicationApplicationId == null || Element_Util.applicationApplicationId.length() <= 0)
        {
            runOnUiThread(new DisplayResultsThread("Configuration Problem", "Application ID must be set", false));
        }
        else if (isChecked)
        {
            SampleTransaction selectedTransaction = new RequestSaveCard();
            // The dialog is shown before sending, so onPageFinished or DisplayResultsThread has
            // one to close.
            pleaseWait = new SpotsDialog(Tab_PayNowActviy.this, "Please wait...");
            pleaseWait.show();
            if (CommonFunction.haveInternet(ctx)) {
                selectedTransaction.sendRequest(Tab_PayNowActviy.this);
            } else {
                // With no connection the dialog is closed at once and cleared, so no later path
                // dismisses it again.
                pleaseWait.dismiss();
                pleaseWait = null;
                CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", Tab_PayNowActviy.this);
            }
        }
        else
        {
            SampleTransaction selectedTransaction = new TransactionSetupSample();
            pleaseWait = new SpotsDialog(Tab_PayNowActviy.this, "Please wait...");
            pleaseWait.show();
            if (CommonFunction.haveInternet(ctx)) {
                selectedTransaction.sendRequest(Tab_PayNowActviy.this);
            } else {
                pleaseWait.dismiss();
                pleaseWait = null;
                CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", Tab_PayNowActviy.this);
            }
        }
        // These panel changes run in every branch, including a configuration problem, so the
        // new-card panel always replaces the saved-card panel and Pay Now.
        savedcards_root.setVisibility(LinearLayout.GONE);
        paynowbutton_lout.setVisibility(LinearLayout.GONE);
        newcards_root.setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * Handles the card-type radio group. Saved cards shows its panel and Pay Now, and any other id
     * starts a new-card setup behind the same four configuration checks.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.SavedCardscheck:
                savedcards_root.setVisibility(LinearLayout.VISIBLE);
                paynowbutton_lout.setVisibility(LinearLayout.VISIBLE);
                newcards_root.setVisibility(LinearLayout.GONE);
                break;

            // Reached for the new-card button, and also for any other id the group reports.
            default:
                if (Element_Util.credentialsAccountId == null || Element_Util.credentialsAccountId.length() <= 0)
                {
                    runOnUiThread(new DisplayResultsThread("Configuration Problem", "Account ID must be set", false));
                }
                else if (Element_Util.credentialsAccountToken == null || Element_Util.credentialsAccountToken.length() <= 0)
                {
                    runOnUiThread(new DisplayResultsThread("Configuration Problem", "Account token must be set", false));
                }
                else if (Element_Util.credentialsAcceptorId == null || Element_Util.credentialsAcceptorId.length() <= 0)
                {
                    runOnUiThread(new DisplayResultsThread("Configuration Problem", "Acceptor ID must be set", false));
                }
                else if (Element_Util.applicationApplicationId == null || Element_Util.applicationApplicationId.length() <= 0)
                {
                    runOnUiThread(new DisplayResultsThread("Configuration Problem", "Application ID must be set", false));
                }
                else if (SaveCards_check.isChecked())
                {
                    SampleTransaction selectedTransaction = new RequestSaveCard();
                    pleaseWait = new SpotsDialog(Tab_PayNowActviy.this, "Please wait...");
                    pleaseWait.show();
                    selectedTransaction.sendRequest(Tab_PayNowActviy.this);
                }
                else
                {
                    SampleTransaction selectedTransaction = new TransactionSetupSample();
                    pleaseWait = new SpotsDialog(Tab_PayNowActviy.this, "Please wait...");
                    pleaseWait.show();
                    selectedTransaction.sendRequest(Tab_PayNowActviy.this);
                }
                // As in the checkbox handler, the new-card panel is shown whichever branch ran.
                savedcards_root.setVisibility(LinearLayout.GONE);
                paynowbutton_lout.setVisibility(LinearLayout.GONE);
                newcards_root.setVisibility(LinearLayout.VISIBLE);
                break;
        }
    }

    /** Completed.
     * This handler is called when a transaction has completed.
     * @param event
     */
    @Override
    public void onCompleted(final Express.ExpressCompletedEvent event)
    {
        if (Looper.myLooper() != Looper.getMainLooper()) { // the Express SDK answers a sent request on its send thread; the screen's dialogs need the main one
            runOnUiThread(() -> onCompleted(event));
            return;
        }
        // Only an approved setup response moves on to the hosted page. Every other event,
        // including a setup that was not approved, falls through to the result handling below.
        if (event.getType() == TransactionSetupResponseMessage.class && event.getResponse().getExpressResponseCode() == Response.Code.Approved)
        {
            Log.e("HostedPaymentsUrl-->",event.getResponse().getHostedPaymentsUrl().toString());
            // This already runs on the main thread, so runOnUiThread runs the loader at once.
            runOnUiThread(new HandleHostedPaymentsThread(event.getResponse().getHostedPaymentsUrl().toString()));
        }
        else
        {
            // Sale responses record their transaction id, credit and debit apart; any other
            // response type leaves both fields unchanged.
            if (event.getResponse().getTransaction() != null && event.getResponse().getTransaction().getTransactionID() != null)
            {
                if (event.getType() == CreditCardSaleResponseMessage.class)
                {
                    lastCreditTransactionId = event.getResponse().getTransaction().getTransactionID();
                }
                else if (event.getType() == DebitCardSaleResponseMessage.class)
                {
                    lastDebitTransactionId = event.getResponse().getTransaction().getTransactionID();
                }
            }
            // Builds a readable type name. The SDK package prefix is removed, Message is dropped
            // from ResponseMessage, and then a space goes before each capital that follows a
            // non-space. For example, CreditCardSaleResponseMessage becomes
            // CreditCardSaleResponse.
            StringBuffer sb = new StringBuffer(event.getType().getName().replaceFirst("com.dravatix.TransForm.Mobile.SDK.Express.", "").replaceFirst("ResponseMessage", "Response"));
            Pattern pattern = Pattern.compile("[^ ][A-Z]");
            while (true)
            {
                // The matcher is rebuilt on each pass because the buffer has changed. Searching
                // from index 1, each insertion puts a space before that capital, so the pair no
                // longer matches: tC gives Credit CardSaleResponse, dS gives Credit Card
                // SaleResponse, and eR gives Credit Card Sale Response. Then nothing matches and
                // the loop ends.
                final Matcher m = pattern.matcher(sb);
                if (m.find(1))
                {
                    sb.insert(m.start() + 1, ' ');
                }
                else
                {
                    break;
                }
            }
            // On a serializing failure output_data stays empty, and the transaction log receives
            // that empty text.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            String  output_data = "";
            try
            {
                // The whole response is written as XML through Simple's Persister with Convertobj
                // and an indent of 0.
                Persister serializer = new Persister(new Convertobj(), new Format(0));
                serializer.write(event.getResponse(), output);
                Log.e("Convertobj ---- ", output.toString());
                output_data = output.toString();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Each field is logged in its own try, so a null part of the response only skips that
            // one log line.
            try {
                Log.e("Completed Lower  ---- ", " CardNumber " + event.getResponse().getCard().getCardNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ", " ServicesID " + event.getResponse().getServicesID());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ", "" + event.getResponse().getHostResponseMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ", " TransactionSetupID " + event.getResponse().getTransactionSetup().getTransactionSetupID());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ", " TransactionID " + event.getResponse().getTransaction().getTransactionID());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ", " ExpressResponseMessage " + event.getResponse().getExpressResponseMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ", " getExpressResponseCode " + event.getResponse().getExpressResponseCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The card is saved only when the response has both a payment account and a card.
                // If either is null, the line throws before saveCardsonServer runs and the catch
                // skips it.
                Log.e("Completed Lower  ---- ", " PaymentAccountID " + event.getResponse().getPaymentAccount().getPaymentAccountID());
                saveCardsonServer(event.getResponse().getPaymentAccount().getPaymentAccountID(), event.getResponse().getCard().getCardNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The message is compared without regard to case. Approved or the literal
            // PaymentAccount+created counts as success, is logged as such and closes the screen on
            // OK. Cancelled and anything else are logged as failures and leave the screen open.
            String result = event.getResponse().getExpressResponseMessage();
            if (result.equalsIgnoreCase("Approved") || result.equalsIgnoreCase("PaymentAccount+created"))
            {
                SaveTrancation(output_data,true);
                displayResult("Payments Response", "Thank You, Your payment has been processed successfully.", true);
            }else if(result.equalsIgnoreCase("Cancelled")){
                displayResult("Payments Response", "Your payment has been cancelled", false);
                SaveTrancation(output_data,false);
            }
            else
            {
                SaveTrancation(output_data,false);
                displayResult("Payments Response", "Transaction Error", false);
            }
        }
    }

    /** Error handler.
     * This handler is called when a transaction fails with an Express error.
     * @param event
     */
    @Override
    public void onError(Express.ExpressErrorEvent event)
    {
        // Every Express error is shown with the screen left open. NeedsReversal and Reversed get
        // fixed texts, and any other error shows the SDK's own description under the error name.
        if (event.getError() == Express.ErrorCode.NeedsReversal)
        {
            displayResult(event.getError().toString(), "The result of the transaction was a communication error. If this occurs, it is the applications responsibility to continue to try an appropriate SYSTEM reversal until successful!", false);
        }
        else if (event.getError() == Express.ErrorCode.Reversed)
        {
            displayResult(event.getError().toString(), "The result of the transaction was a communication error. The transacion was processed with the 'autoReversal' flag enabled and a SYSTEM reversal was completed successfully.", false);
        }
        else
        {
            displayResult(event.getError().toString(), event.getDescription(), false);
        }
    }
    /**
     * Posts the dialog to the main thread, so that SDK and network callbacks can call this from
     * any thread.
     */
    void displayResult(String title, String message, boolean isfinish_activity)
    {
        runOnUiThread(new DisplayResultsThread(title, message, isfinish_activity));
    }
    /** The SampleTransaction wrapper class.
     */
    abstract class SampleTransaction
    {
        /** The name. */
        private String name;
        /** Instantiates the class.
         * @param name the name.
         */
        public SampleTransaction(String name)
        {
            this.name = name;
        }
        /** Returns the string value of the object.
         * @return the string value of the object.
         */
        @Override
        public String toString()
        {
            return name;
        }
        /** Sends the request message to the Express class; the result arrives through the listener callbacks.
         * @param listener the class to handle Express events like Completed, Error.
         */
        public abstract void sendRequest(Express.Listener listener);
    }
    /**
     * Sets up hosted entry of a card to be stored as a payment account, with the billed amount and
     * a fresh reference number.
     */
    class RequestSaveCard extends SampleTransaction {
        public RequestSaveCard()
        {
            super("Initiate Payments");
        }
        @Override
        public void sendRequest(final Express.Listener listener) {
            // The reference number is 17 digits of local time: the year in 4, then month, day,
            // 24-hour hour, minute and second in 2 each, then milliseconds in 3. The same value
            // tags the transaction, the payment account and, later, the saved card.
            reference_number = new SimpleDateFormat ("yyyyMMddHHmmssSSS", Locale.US).format(Calendar.getInstance ().getTime());
            Credentials credentials = new Credentials(Element_Util.credentialsAccountId, Element_Util.credentialsAccountToken, Element_Util.credentialsAcceptorId, null);
            Application application = new Application(Element_Util.applicationApplicationId, Tab_PayNowActviy.applicationApplicationName, applicationApplicationVersion);
            TransactionSetupMessage message = new TransactionSetupMessage(credentials, application);
            Transaction transaction = new Transaction();
            // new BigDecimal throws NumberFormatException unless the billed amount is a plain
            // decimal string, and in that case no request is sent.
            transaction.setTransactionAmount(new BigDecimal(appointmentInfoDto.getBilledAmount()));
            transaction.setMarketCode(Transaction.MarketCode.Retail);
            transaction.setReferenceNumber(reference_number);
            message.setTransaction(transaction);
            Terminal terminal = new Terminal();
            terminal.setLaneNumber("1");
            terminal.setTerminalID(Tab_PayNowActviy.terminalTerminalId);
            terminal.setCardPresentCode(Terminal.CardPresentCode.Present);
            terminal.setCardholderPresentCode(Terminal.CardHolderPresentCode.Present);
            terminal.setCVVPresenceCode(Terminal.CVVPresenceCode.Default);
            terminal.setTerminalCapabilityCode(Terminal.CapabilityCode.Default);
            terminal.setTerminalEnvironmentCode(Terminal.EnvironmentCode.Default);
            terminal.setMotoECICode(Terminal.MotoECICode.NotUsed);
            terminal.setCardInputCode(Terminal.CardInputCode.ManualKeyed);
            message.setTerminal(terminal);
            // Only this sender adds a payment account, typed as a credit card and tagged with the
            // same reference number.
            PaymentAccount p = new PaymentAccount();
            p.setPaymentAccountType(PaymentAccount.Type.CreditCard);
            p.setPaymentAccountReferenceNumber(reference_number);
            message.setPaymentAccount(p);
            final TransactionSetup ts = new TransactionSetup();
            ts.setTransactionSetupMethod(TransactionSetup.Method.PaymentAccountCreate);
            ts.setEmbedded(Express.BooleanType.True);
            ts.setAutoReturn(Express.BooleanType.True);
            ts.setDeviceInputCode(TransactionSetup.DeviceInputCode.Keyboard);
            // This must match the host and path that shouldOverrideUrlLoading watches for, or the
            // result redirect is never caught.
            ts.setReturnURL("https://localhost/HostedPaymentsResponse");
            ts.setReturnURLTitle("Example Services Payment Response");
            ts.setCompanyName("Example Vendor");
            ts.setWelcomeMessage("Welcome to Example Services");
            ts.setProcessTransactionTitle("Process");
            message.setTransactionSetup(ts);
            Log.e("Element Final Request",message.toString());
            // The request is sent before it is serialized, so Request_Param changes only after
            // sending has begun. If serializing fails, the previous value is kept.
            Express express = new Express();
            express.setRequestMessage(message);
            express.setTestCertification(true);
            express.sendRequest(10000, false, listener);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try{
                Persister serializer = new Persister(new Convertobj(), new Format(0));
                serializer.write(message, output);
                Request_Param = output.toString();
            }catch (Exception e){ }
        }
    }
    /** Transaction Setup Sample.
     */
    class TransactionSetupSample extends SampleTransaction
    {
        public TransactionSetupSample()
        {
            super("Initiate Payments");
        }
        @Override
        public void sendRequest(final Express.Listener listener) {
            // Builds the same message as RequestSaveCard, but without a payment account and with
            // the CreditCardSale method. The reference number and the amount rule are the same.
            reference_number = new SimpleDateFormat ("yyyyMMddHHmmssSSS", Locale.US).format(Calendar.getInstance ().getTime());
            Credentials credentials = new Credentials(Element_Util.credentialsAccountId, Element_Util.credentialsAccountToken, Element_Util.credentialsAcceptorId, null);
            Application application = new Application(Element_Util.applicationApplicationId, Tab_PayNowActviy.applicationApplicationName, applicationApplicationVersion);
            TransactionSetupMessage message = new TransactionSetupMessage(credentials, application);
            Transaction transaction = new Transaction();
            transaction.setTransactionAmount(new BigDecimal(appointmentInfoDto.getBilledAmount()));
            transaction.setMarketCode(Transaction.MarketCode.Retail);
            transaction.setReferenceNumber(reference_number);
            message.setTransaction(transaction);
            Terminal terminal = new Terminal();
            terminal.setLaneNumber("1");
            terminal.setTerminalID(Tab_PayNowActviy.terminalTerminalId);
            terminal.setCardPresentCode(Terminal.CardPresentCode.Present);
            terminal.setCardholderPresentCode(Terminal.CardHolderPresentCode.Present);
            terminal.setCVVPresenceCode(Terminal.CVVPresenceCode.Default);
            terminal.setTerminalCapabilityCode(Terminal.CapabilityCode.Default);
            terminal.setTerminalEnvironmentCode(Terminal.EnvironmentCode.Default);
            terminal.setMotoECICode(Terminal.MotoECICode.NotUsed);
            terminal.setCardInputCode(Terminal.CardInputCode.ManualKeyed);
            message.setTerminal(terminal);
            final TransactionSetup ts = new TransactionSetup();
            // This method, together with the missing payment account, is all that separates this
            // setup from RequestSaveCard.
            ts.setTransactionSetupMethod(TransactionSetup.Method.CreditCardSale);
            ts.setEmbedded(Express.BooleanType.True);
            ts.setAutoReturn(Express.BooleanType.True);
            ts.setDeviceInputCode(TransactionSetup.DeviceInputCode.Keyboard);
            ts.setReturnURL("https://localhost/HostedPaymentsResponse");
            ts.setReturnURLTitle("Example Services Payment Response");
            ts.setCompanyName("Example Vendor");
            ts.setWelcomeMessage("Welcome to Example Services");
            ts.setProcessTransactionTitle("Process");
            message.setTransactionSetup(ts);
            Express express = new Express();
            express.setRequestMessage(message);
            express.setTestCertification(true);
            express.sendRequest(10000, false, listener);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try{
                Persister serializer = new Persister(new Convertobj(), new Format(0));
                serializer.write(message, output);
                Request_Param = output.toString();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /** Handle Hosted Payments Thread.  This class is used to load or unload the url in the hosted payments browser control. Use runOnUiThread to call update in the main thread.
     */
    class HandleHostedPaymentsThread implements Runnable
    {
        private String url;
        /**
         * Runs on the main thread to swap between the hosted page and the saved-card view; a null
         * url means the hosted flow has ended.
         */
        HandleHostedPaymentsThread()
        {
            this(null);
        }
        HandleHostedPaymentsThread(String url)
        {
            this.url = url;
        }
        @Override
        public void run()
        {
            // A null URL ends the hosted flow. The browser is hidden, blanked and its history
            // cleared, and the saved-card panel and Pay Now come back.
            if (url == null)
            {
                WebView browser = (WebView)findViewById(R.id.webViewHostedPayments);
                browser.setVisibility(View.GONE);
                browser.loadUrl("about:blank");
                browser.clearHistory();
                savedcards_root.setVisibility(LinearLayout.VISIBLE);
                paynowbutton_lout.setVisibility(LinearLayout.VISIBLE);
                // If Saved cards was not already checked, this also fires the radio listener's
                // saved-card case, which shows the same panels again.
                SavedCardscheck.setChecked(true);
            }
            else
            {
                // The wait dialog stays up, retitled, until onPageFinished dismisses it.
                if (pleaseWait != null)
                {
                    pleaseWait.setTitle("Initiate Payments");
                }
                savedcards_root.setVisibility(LinearLayout.GONE);
                paynowbutton_lout.setVisibility(LinearLayout.GONE);
                // Checked with the radio listener off, so no second setup is sent; the new-card
                // panel is shown here instead.
                radioGroup1.setOnCheckedChangeListener(null);
                NewCardscheck.setChecked(true);
                radioGroup1.setOnCheckedChangeListener(Tab_PayNowActviy.this);
                newcards_root.setVisibility(LinearLayout.VISIBLE);
                WebView browser = (WebView)findViewById(R.id.webViewHostedPayments);
                // Script, windows and DOM storage are turned on before the page loads, matching
                // what shouldOverrideUrlLoading allows for hosted-payments URLs.
                browser.getSettings().setJavaScriptEnabled(true);
                browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                browser.getSettings().setDomStorageEnabled(true);
                browser.loadUrl(url);
                browser.setVisibility(View.VISIBLE);
            }
        }
    }
    /** Displays the results of the transaction.
     * @param title the dialog title.
     * @param message the dialog message.
     */
    class DisplayResultsThread implements Runnable
    {
        private String title;
        private String message;
        private boolean isfinish_activity;
        DisplayResultsThread(String title, String message, boolean isfinish_activity)
        {
            // The title and message go straight into the dialog, and the flag decides whether OK
            // closes the screen.
            this.title = title;
            this.message = message;
            this.isfinish_activity = isfinish_activity;
        }
        @Override
        public void run()
        {
            // Any wait dialog is dismissed first so it can't cover the result.
            if (pleaseWait != null)
            {
                pleaseWait.dismiss();
                pleaseWait = null;
            }
            // The AppCompat builder is used here, unlike the framework builder used in the delete
            // prompt.
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(Tab_PayNowActviy.this);
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if(isfinish_activity){
                        Tab_PayNowActviy.this.finish();
                    }
                }
            });
            // Cancelable, so Back closes the dialog without running the OK handler, and the screen
            // stays open even after a success.
            dialogBuilder.setCancelable(true);
            androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }
    /**
     * Writes a row's typed amount into cardsList at that row's index after every edit.
     */
    class OnTextChange implements TextWatcher {
        int listIndex;
        public OnTextChange(int listIndex) {
            this.listIndex = listIndex;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text, or text that does not parse yet such as "." or "-", means 0.0; for
            // example "25.5" gives 25.5.
            if (editable.length() > 0)
                try {
                    cardsList.get(listIndex).setAmount(Double.parseDouble(String.valueOf(editable)));
                } catch (NumberFormatException e) {
                    cardsList.get(listIndex).setAmount(0.0);
                }
            else
                cardsList.get(listIndex).setAmount(0.0);
        }
    }
    /**
     * Fills the card spinner lists. The placeholder goes in first and at once, and the saved cards
     * for this company and account are appended when the response arrives, the DTO and its last
     * four in the same order so positions stay paired. A null response leaves only the
     * placeholder.
     */
    private void getSavedCards() {
        spn_card_number_list = new ArrayList<>();
        spndto_datalist = new ArrayList<>();
        spn_card_number_list.add("Select Card");
        spndto_datalist.add(new PaymentSPNCardsDTO());
        // The company id comes from preferences and the account number from the lead; both are
        // query parameters.
        String url = Uri.parse(Const.URL_GETSAVEDCARDS).buildUpon().appendQueryParameter("companyId", SharedPreferencesUtility.getStringPreferences(Tab_PayNowActviy.this, "CoreCompanyId")).appendQueryParameter("accountNo", appointmentInfoDto.getAccountNo()).build().toString();
        aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(url, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("GETSAVEDCARDS ", "url------>" + url);
                Log.e("GETSAVEDCARDS ", "json------>" + json);
                if (json != null) {
                    Gson gson = new GsonBuilder().create();
                    // Gson needs the TypeToken to build a typed list of DTOs rather than raw maps.
                    Type userListType = new TypeToken<List<PaymentSPNCardsDTO>>(){}.getType();
                    List<PaymentSPNCardsDTO> userList = gson.fromJson(json.toString(),userListType);
                    // The DTOs are appended after the placeholder, and the last-four labels follow
                    // in the same order.
                    spndto_datalist.addAll(userList);
                    for (int i = 0; i < userList.size(); i++) {
                        spn_card_number_list.add(userList.get(i).getLastFour());
                    }
                }
            }
        });
    }
    /**
     * Sends the chosen cards for an expiry check and, only if none has expired, builds one payment
     * request per chosen row and hands them to ProcessPaymentForMobile. With no chosen row, or no
     * connection, a message shows and nothing is sent.
     */
    private void CheckAllCreditCardForMobile(){
        String url = Uri.parse(Const.URL_CHECKALLCARDS_EXPIRY).buildUpon().build().toString();
        JSONObject jsonObject = new JSONObject();
        JSONArray CardRequestlst = new JSONArray();
        try {
            SavedCardsDTO savedCardsDTO;
            // Rows are read in list order, including hidden ones, which the deleted flag then
            // filters out.
            for (int i = 0; i < cardsList.size(); i++) {
                savedCardsDTO = cardsList.get(i);
                // Only rows that aren't deleted, have a real card selected and an amount above
                // zero are checked, the rows that the payment list below takes.
                if (!savedCardsDTO.isdeleted() && !cardsList.get(i).getCardNumber().equals("Select Card") && !cardsList.get(i).getCardNumber().equals("") && savedCardsDTO.getAmount()>0) {
                    JSONObject cards_obj = new JSONObject();
                    cards_obj.put("CardId", savedCardsDTO.getCardId());
                    cards_obj.put("CompanyId", savedCardsDTO.getCompanyId());
                    cards_obj.put("AccountNo", savedCardsDTO.getAccountNo());
                    cards_obj.put("PaymentAccountID", savedCardsDTO.getPaymentAccountID());
                    // Gateway "1" is the same value that each payment request later sends.
                    cards_obj.put("PaymentGateway", "1");

                    CardRequestlst.put(cards_obj);
                }
            }
            jsonObject.put("CardRequestlst", CardRequestlst);
            Log.e("--", "CheckAllCreditCard final json--->" + jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AQuery aq;
            if (CommonFunction.haveInternet(ctx)) {
                aq = new AQuery(ctx);
                // An empty card list means no row passed the filter, so nothing is posted.
                if(CardRequestlst.length()>0) {
                    AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                        @Override
                        public void callback(String url, final JSONArray jsonArray, AjaxStatus status) {
                            Log.e("--", "CheckAllCreditCard Url--->" + url);
                            Log.e("--", "CheckAllCreditCard Res--->" + jsonArray);
                            if (jsonArray != null) {
                                // Collects the ids of the cards the server marks IsExpired; an
                                // entry missing either key is skipped.
                                ArrayList<String> Expire_cards_id = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        boolean IsExpired = jsonObject.getBoolean("IsExpired");
                                        if (IsExpired) {
                                            Expire_cards_id.add(jsonObject.getString("CardId"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Maps expired card ids to last-four labels through
                                // spndto_datalist, adding each label once. For example, two
                                // expired cards both ending 1111 give one label and the word card,
                                // while cards ending 1111 and 2222 give two labels and cards.
                                ArrayList<String> LastFourCards = new ArrayList<>();
                                for (int i=0;i<spndto_datalist.size();i++){
                                    if(Expire_cards_id.contains(spndto_datalist.get(i).getCardId()) && !LastFourCards.contains(spndto_datalist.get(i).getLastFour()))
                                        LastFourCards.add(spndto_datalist.get(i).getLastFour());
                                }
                                // Any expired card stops the payment; the user must change the
                                // rows and press Pay Now again.
                                if(LastFourCards.size()>0){
                                    CommonFunction.showMessage("Your "+(LastFourCards.size()==1 ? "card" : "cards")+" ending with "+CommonFunction.ListtoString(LastFourCards)+" is expired.",Tab_PayNowActviy.this);
                                }else{
                                    try {
                                        // Builds the payment list from the same rows the expiry
                                        // check used, each with the lead's billing details.
                                        JSONObject jsonObject11 = new JSONObject();
                                        JSONArray jsonArray2 = new JSONArray();
                                        for (int i = 0; i < cardsList.size(); i++) {
                                            // This step also requires an amount above zero, so
                                            // every card that passed the expiry check is paid.
                                            if (!cardsList.get(i).isdeleted() && !cardsList.get(i).getCardNumber().equals("") && !cardsList.get(i).getCardNumber().equals("Select Card") && cardsList.get(i).getAmount()>0) {
                                                JSONObject jsonObject12 = new JSONObject();

                                                try {
                                                    // The last name is trimmed, but the trailing spaces
                                                    // after the first and middle names stay in the
                                                    // billing name.
                                                    String FirstName = CommonFunction.checkString(appointmentInfoDto.getFirstName(), "") + " ";
                                                    String MiddleName = CommonFunction.checkString(appointmentInfoDto.getMiddleName(), "") + " ";
                                                    String LastName = CommonFunction.checkString(appointmentInfoDto.getLastName(), "").trim();
                                                    String BillingName = FirstName + MiddleName + LastName;
                                                    String EmployeeName = SharedPreferencesUtility.getStringPreferences(Tab_PayNowActviy.this, "EmployeeName");

                                                    // TransactionId is whatever getTransactionId has
                                                    // stored so far. Company, amount, account and
                                                    // reference come from the row itself.
                                                    jsonObject12.put("TransactionId", TransactionId);
                                                    jsonObject12.put("CompanyId", cardsList.get(i).getCompanyId());
                                                    jsonObject12.put("TransactionAmount", cardsList.get(i).getAmount());
                                                    jsonObject12.put("PaymentAccountID", cardsList.get(i).getPaymentAccountID());
                                                    jsonObject12.put("PaymentAccountReferenceNumber", cardsList.get(i).getPaymentReferenceNo());
                                                    jsonObject12.put("ReturnURL", "");
                                                    jsonObject12.put("CustomCss", "");
                                                    jsonObject12.put("CreatedBy", EmployeeName);
                                                    jsonObject12.put("IsSaveCard", false);
                                                    jsonObject12.put("PaymentGateway", "1");
                                                    jsonObject12.put("PaymentMethod", "1");
                                                    jsonObject12.put("RequestType", "2");
                                                    JSONObject BillingAddress = new JSONObject();
                                                    BillingAddress.put("BillingAddress1", appointmentInfoDto.getBillingAddress1());
                                                    BillingAddress.put("BillingCity", appointmentInfoDto.getBillingCity());
                                                    BillingAddress.put("BillingState", appointmentInfoDto.getBillingState());
                                                    BillingAddress.put("BillingZipcode", appointmentInfoDto.getBillingZipcode());
                                                    BillingAddress.put("BillingName", BillingName);
                                                    BillingAddress.put("BillingEmail", appointmentInfoDto.getPrimaryEmail());
                                                    jsonObject12.put("BillingAddress", BillingAddress);

                                                    jsonArray2.put(jsonObject12);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // One wrapper object carries every eligible row in a
                                        // single request.
                                        jsonObject11.put("lstPaymentRequest", jsonArray2);
                                        ProcessPaymentForMobile(jsonObject11);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    };
                    cb.headers(Const.getBasicHeader(ctx));
                    aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObject, JSONArray.class, cb);
                }else{
                    // Reached when no row has both a chosen card and an amount above zero.
                    CommonFunction.showMessage("Please select card & enter valid amount.", Tab_PayNowActviy.this);
                }
            } else {
                CommonFunction.showMessage("Please check your internet connection.", Tab_PayNowActviy.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a log of the last Express exchange: the request XML from Request_Param, the response
     * XML passed in, and whether it succeeded. The callback only logs, so nothing acts on the
     * server's reply.
     */
    private void SaveTrancation(String output_data,boolean IsSuccess) {
        String url = Uri.parse(Const.URL_SAVETRANSACTION).buildUpon().build().toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TransPaymentId","");
            jsonObject.put("TransactionId",TransactionId);
            jsonObject.put("PaymentGateway","Element");
            jsonObject.put("PaymentMethod","Credit Card");
            jsonObject.put("RequestType","Setup");
            jsonObject.put("RequestParam",Request_Param);
            jsonObject.put("ResponseParam",output_data);
            jsonObject.put("IsSuccess",IsSuccess);
            jsonObject.put("IsActive",true);
            jsonObject.put("CreatedDate","");
            // The creator and the modifier are both the signed-in employee name from preferences;
            // both dates are sent empty.
            jsonObject.put("CreatedBy",SharedPreferencesUtility.getStringPreferences(Tab_PayNowActviy.this,"EmployeeName"));
            jsonObject.put("ModifiedDate","");
            jsonObject.put("ModifiedBy",SharedPreferencesUtility.getStringPreferences(Tab_PayNowActviy.this,"EmployeeName"));

            AQuery aq;
            if (CommonFunction.haveInternet(ctx)) {
                aq = new AQuery(ctx);
                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String json, AjaxStatus status) {
                        Log.e("--", "SaveTrancation Url--->" + url);
                        Log.e("--", "SaveTrancation Res--->" + json);
                    }
                };
                cb.headers(Const.getBasicHeader(ctx));
                aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObject, String.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the list of saved-card payments built by CheckAllCreditCardForMobile, and the callback
     * below shows the outcome. With no connection nothing is sent and no dialog appears.
     */
    private void ProcessPaymentForMobile(JSONObject jsonObject){
        Log.e("--", "Card Payment cards_obj--->" + jsonObject);
        String url = Uri.parse(Const.URL_CARD_PAYMENT_REQUEST).buildUpon().build().toString();
        try {
            AQuery aq;
            if (CommonFunction.haveInternet(ctx)) {
                aq = new AQuery(ctx);
                // A null response shows no dialog, so the screen simply stays as it was.
                AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray json, AjaxStatus status) {
                        Log.e("--", "Card Payment Url--->" + url);
                        Log.e("--", "Card Payment Res--->" + json);
                        // A non-null array counts as success unless any payment is not IsSuccess:
                        // then the first failed one's ResponseMessage shows.
                        JSONObject failedPayment = null;
                        for (int i = 0; json != null && failedPayment == null && i < json.length(); i++) {
                            JSONObject payment = json.optJSONObject(i);
                            if (payment != null && !payment.optBoolean("IsSuccess")) {
                                failedPayment = payment;
                            }
                        }
                        if (failedPayment != null) {
                            displayResult("Payments Response", failedPayment.optString("ResponseMessage"), false);
                        } else if (json != null) {
                            displayResult("Payments Response", "Thank You, Your payment has been processed successfully.", true);
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(ctx));
                aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObject, JSONArray.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the new payment account from an Express response for this company and account, tagged
     * with the reference number of the last setup. LastFour receives whatever card number the
     * response carried.
     */
    private void saveCardsonServer(String PaymentAccountID,String LastFour) {
        String url = Uri.parse(Const.URL_SAVECARDONSERVER).buildUpon().build().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("LastFour", LastFour);
            jsonObject.put("PaymentAccountID", PaymentAccountID);
            // reference_number is the value set by the setup sender whose response is being
            // handled.
            jsonObject.put("PaymentReferenceNo", reference_number);
            jsonObject.put("IsActive", true);
            jsonObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(Tab_PayNowActviy.this,"EmployeeName"));
            jsonObject.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(Tab_PayNowActviy.this,"EmployeeName"));
            jsonObject.put("CompanyId", SharedPreferencesUtility.getStringPreferences(Tab_PayNowActviy.this,"CoreCompanyId"));
            jsonObject.put("AccountNo", appointmentInfoDto.getAccountNo());
            Log.e("--", "saveCardsonServer final json--->" + jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AQuery aq;
            if (CommonFunction.haveInternet(ctx)) {
                aq = new AQuery(ctx);
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("--", "saveCardsonServer Url--->" + url);
                        Log.e("--", "saveCardsonServer Res--->" + json);
                    }
                };
                cb.headers(Const.getBasicHeader(ctx));
                aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObject, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds and posts a single payment for one payment account and amount, with the company from
     * preferences rather than from a row. The callback only logs the response.
     */
    private void PaymentRequest_FromSavedCards(String paymentAccountID,String depsitamount){
        // Each call takes a fresh reference number, which also replaces the one saveCardsonServer
        // would send.
        reference_number = new SimpleDateFormat ("yyyyMMddHHmmssSSS", Locale.US).format(Calendar.getInstance ().getTime());
        String url = Uri.parse(Const.URL_CARD_PAYMENT_REQUEST).buildUpon().build().toString();
        JSONObject jsonObject = new JSONObject();
        try{
            String FirstName = CommonFunction.checkString(appointmentInfoDto.getFirstName(),"")+" ";
            String MiddleName = CommonFunction.checkString(appointmentInfoDto.getMiddleName(),"")+" ";
            String LastName = CommonFunction.checkString(appointmentInfoDto.getLastName(),"").trim();
            String BillingName = FirstName+ MiddleName + LastName;
            String EmployeeName = SharedPreferencesUtility.getStringPreferences(Tab_PayNowActviy.this,"EmployeeName");

            jsonObject.put("TransactionId", TransactionId);
            jsonObject.put("CompanyId", SharedPreferencesUtility.getStringPreferences(Tab_PayNowActviy.this,"CoreCompanyId"));
            jsonObject.put("TransactionAmount", depsitamount);
            jsonObject.put("PaymentAccountID", paymentAccountID);
            jsonObject.put("PaymentAccountReferenceNumber", reference_number);
            jsonObject.put("ReturnURL", "");
            jsonObject.put("CustomCss", "");
            jsonObject.put("CreatedBy", EmployeeName);
            jsonObject.put("IsSaveCard", false);
            jsonObject.put("PaymentGateway", "1");
            jsonObject.put("PaymentMethod", "1");
            jsonObject.put("RequestType", "2");
            JSONObject BillingAddress = new JSONObject();
            BillingAddress.put("BillingAddress1", appointmentInfoDto.getBillingAddress1());
            BillingAddress.put("BillingCity", appointmentInfoDto.getBillingCity());
            BillingAddress.put("BillingState", appointmentInfoDto.getBillingState());
            BillingAddress.put("BillingZipcode", appointmentInfoDto.getBillingZipcode());
            BillingAddress.put("BillingName", BillingName);
            BillingAddress.put("BillingEmail", appointmentInfoDto.getPrimaryEmail());
            jsonObject.put("BillingAddress", BillingAddress);

            Log.e("--", "PaymentRequest_FromSavedCards--->" + jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        try
        {
            AQuery aq;
            if (CommonFunction.haveInternet(ctx)) {
                aq = new AQuery(ctx);
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("--", "Card Payment Url--->" + url);
                        Log.e("--", "Card Payment Res--->" + json);
                    }
                };
                cb.headers(Const.getBasicHeader(ctx));
                aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObject, JSONObject.class, cb);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar's up arrow closes the screen, the same as Cancel.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The parent check makes sure the rows belong to this instance. A newer instance's onCreate
     * replaces both static lists, and its rows sit in its own layout, so they are left alone.
     */
    @Override
    protected void onDestroy() {
        // Rows inflated by this screen are dropped so the static lists do not keep it alive.
        if (linearlayoutList != null && !linearlayoutList.isEmpty() && linearlayoutList.get(0).getParent() == CardsList_Lout) {
            linearlayoutList.clear();
            cardsList.clear();
        }
        super.onDestroy();
    }
}
