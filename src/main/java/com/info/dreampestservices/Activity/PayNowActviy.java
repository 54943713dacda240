/*
 * Takes payment for one lead's billed amount in one of two ways: by charging cards already saved
 * on the server, or by running a new card through the Express SDK's hosted payments page in an
 * embedded WebView. onCreate reads the lead from the intent, fills the billing fields and loads
 * the saved cards into two parallel spinner lists. It also posts the sold services to obtain the
 * TransactionId that later payment and log requests carry. Saved-card rows live in the static
 * cardsList and linearlayoutList, which are indexed together, and the pay button runs an expiry
 * check followed by a batch payment request. The new-card path sends a transaction setup, shows
 * the returned URL, catches the redirect to the localhost return address and handles the final
 * response in onCompleted, which logs the exchange to the server and may save the new card;
 * RESULT_OK is set only for an approved response or a non-empty, fully successful payment batch.
 */
package com.info.dreampestservices.Activity;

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
 * Acts as its own listener for button clicks, the save-card checkbox, the card-source radio group
 * and Express SDK results, so every one of these lands in a method of this single instance and
 * works on its shared fields.
 */
public class PayNowActviy extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, Express.Listener {


 /**
  * Chooses which setup a new card starts: checked sends a payment-account-create setup, unchecked
  * a credit card sale setup. Both the checkbox handler and the radio handler read it.
  */
 private CheckBox SaveCards_check;
    ScrollView scrollview_layout;

    /**
     * Static, and replaced by a new list in each onCreate. Entry i holds the state of the i-th
     * saved-card row, whose view is entry i of linearlayoutList. Rows are only ever appended and
     * flagged as deleted, never removed, so an index captured when a row is made stays valid for
     * the life of the screen.
     */
    public static ArrayList<SavedCardsDTO> cardsList;
    /**
     * Row views in the same order as cardsList. Deleting a row hides its view instead of removing
     * it, which keeps both lists aligned.
     */
    public static ArrayList<View> linearlayoutList;
    private DpsFunctionFlow dpsFunctionFlow;
    private TextView PaymentAmount;
    private TextView Name;
    private TextView Email;
    private TextView PhoneNumber;
    private TextView AddressLine1;
    private TextView AddressLine2;
    private TextView City;
    private TextView State;
    private TextView ZipCode;
    private TextView Country;
    private Button Paynowbtn;


    /**
     * The lead being paid for. Every field fill, request body and setup amount reads it.
     */
    AppointmentInfoDtoSales appointmentInfoDto;
    Activity ctx;
    /**
     * Panel for the new-card path, shown whenever a hosted-payments setup is under way or has just
     * been attempted.
     */
    LinearLayout newcards_root;
    /**
     * Panel holding the saved-card rows. It is shown together with paynowbutton_lout when the
     * saved-card radio button is checked.
     */
    LinearLayout savedcards_root;
    private LinearLayout paynowbutton_lout;
    RadioGroup radioGroup1;
    RadioButton SavedCardscheck;
    RadioButton NewCardscheck;
    private LinearLayout CardsList_Lout;
    private ImageView AddMoreCards;

    /**
     * Saved cards from the server, behind an empty placeholder DTO at index 0. It is parallel to
     * spn_card_number_list, so a spinner position selects the DTO at the same index.
     */
    private ArrayList<PaymentSPNCardsDTO> spndto_datalist;
    /**
     * Spinner labels: "Select Card" at 0, then the last four of each saved card in the order the
     * server returned them.
     */
    private ArrayList<String> spn_card_number_list;

    /**
     * Reference number of the latest setup, a 17-digit year-to-millisecond timestamp set by each
     * sendRequest. saveCardsonServer sends it as PaymentReferenceNo when a new card is stored.
     */
    private String reference_number = "";
    /**
     * XML of the latest setup request, which SaveTrancation sends as RequestParam. It keeps its
     * previous value if serialization fails.
     */
    private String Request_Param = "";
    /**
     * Filled asynchronously by getTransactionId. Until that reply arrives, or if the reply lacks
     * the key, every request that carries it sends the empty string.
     */
    String TransactionId = "";


    /**
     * Toggling the checkbox either way starts a new setup: on starts a card-save setup, off starts
     * a card sale. The four configuration values are checked in order, and only the first empty
     * one is reported in a dialog that does not close the screen. When a value is missing nothing
     * is sent, but the panels below still switch to the new-card view.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SampleTransaction transaction;


        if (Element_Util.credentialsAccountId == null || Element_Util.credentialsAccountId.length() <= 0) {
            runOnUiThread(new DisplayResultsThread("Configuration Problem", "Account ID must be set", false));
        } else if (Element_Util.credentialsAccountToken == null || Element_Util.credentialsAccountToken.length() <= 0) {
            runOnUiThread(new DisplayResultsThread("Configuration Problem", "Account token must be set", false));
        } else if (Element_Util.credentialsAcceptorId == null || Element_Util.credentialsAcceptorId.length() <= 0) {
            runOnUiThread(new DisplayResultsThread("Configuration Problem", "Acceptor ID must be set", false));
        } else if (Element_Util.applicationApplicationId == null || Element_Util.applicationApplicationId.length() <= 0) {
            runOnUiThread(new DisplayResultsThread("Configuration Problem", "Application ID must be set", false));
        } else {
            if (isChecked) {
                transaction = new RequestSaveCard();

                // pleaseWait is set before sending, so onPageFinished or DisplayResultsThread can
                // dismiss it when the hosted page loads or a result arrives.
                pleaseWait = new SpotsDialog(PayNowActviy.this, "Please wait...");
                pleaseWait.setTitle(transaction.toString());
                pleaseWait.show();

                // Offline, the wait dialog shown above is dismissed and cleared at once, because
                // no page load or SDK result will come along to close it.
                if (CommonFunction.haveInternet(ctx)) {
                    transaction.sendRequest(this);
                } else {
                    pleaseWait.dismiss();
                    pleaseWait = null;
                    CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", this);
                }


            } else {
                transaction = new TransactionSetupSample();

                pleaseWait = new SpotsDialog(PayNowActviy.this, "Please wait...");
                pleaseWait.setTitle(transaction.toString());
                pleaseWait.show();

                if (CommonFunction.haveInternet(ctx)) {
                    transaction.sendRequest(this);
                } else {
                    pleaseWait.dismiss();
                    pleaseWait = null;
                    CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", this);
                }
            }
        }
        // These run after every branch above, including a configuration error, so the new-card
        // panel is visible even when no setup was sent.
        savedcards_root.setVisibility(View.GONE);
        paynowbutton_lout.setVisibility(View.GONE);
        newcards_root.setVisibility(View.VISIBLE);
    }


    /**
     * Checking the saved-card button only swaps the panels. The other button repeats the checkbox
     * handler's configuration checks and starts whichever setup SaveCards_check selects; unlike
     * the checkbox path, this one sends without first testing for a connection.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.SavedCardscheck) {

            savedcards_root.setVisibility(View.VISIBLE);
            paynowbutton_lout.setVisibility(View.VISIBLE);
            newcards_root.setVisibility(View.GONE);

        } else {
            SampleTransaction transaction;


            if (Element_Util.credentialsAccountId == null || Element_Util.credentialsAccountId.length() <= 0) {
                runOnUiThread(new DisplayResultsThread("Configuration Problem", "Account ID must be set", false));
            } else if (Element_Util.credentialsAccountToken == null || Element_Util.credentialsAccountToken.length() <= 0) {
                runOnUiThread(new DisplayResultsThread("Configuration Problem", "Account token must be set", false));
            } else if (Element_Util.credentialsAcceptorId == null || Element_Util.credentialsAcceptorId.length() <= 0) {
                runOnUiThread(new DisplayResultsThread("Configuration Problem", "Acceptor ID must be set", false));
            } else if (Element_Util.applicationApplicationId == null || Element_Util.applicationApplicationId.length() <= 0) {
                runOnUiThread(new DisplayResultsThread("Configuration Problem", "Application ID must be set", false));
            } else {
                // Reads the checkbox's current state, so the radio path starts whichever setup the
                // checkbox currently selects.
                if (SaveCards_check.isChecked()) {
                    transaction = new RequestSaveCard();

                    pleaseWait = new SpotsDialog(PayNowActviy.this, "Please wait...");
                    pleaseWait.setTitle(transaction.toString());
                    pleaseWait.show();

                    transaction.sendRequest(this);


                } else {
                    transaction = new TransactionSetupSample();

                    pleaseWait = new SpotsDialog(PayNowActviy.this, "Please wait...");
                    pleaseWait.setTitle(transaction.toString());
                    pleaseWait.show();

                    transaction.sendRequest(this);
                }
            }
            // As in the checkbox handler, the new-card panel shows even after a configuration
            // error.
            savedcards_root.setVisibility(View.GONE);
            paynowbutton_lout.setVisibility(View.GONE);
            newcards_root.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Wires views and listeners, fills the billing fields from the lead, starts the saved-card
     * load, sets up the WebView's redirect handling, and finally posts the sold services to get a
     * TransactionId. getSavedCards needs aq, ctx and appointmentInfoDto, which the earlier lines
     * set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultUncaughtExceptionHandler is process-wide, so this handler receives uncaught
        // exceptions from any thread, not only from this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(PayNowActviy.this));
        setContentView(R.layout.paynow_activity);
        ctx = this;
        aq = new AQuery(ctx);
        dpsFunctionFlow = new DpsFunctionFlow(ctx);

        // Fresh static lists on each creation, so rows from an earlier instance are not carried
        // over; onDestroy relies on this when deciding whether to clear them.
        cardsList = new ArrayList<>();
        linearlayoutList = new ArrayList<>();
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Payment");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The fills below dereference this DTO without a null check, so the screen must be
            // started with the LeadDetailDto extra.
            appointmentInfoDto = (AppointmentInfoDtoSales) extras.getSerializable("LeadDetailDto");
        }
        SaveCards_check = (CheckBox) findViewById(R.id.SaveCards_check);
        SaveCards_check.setOnCheckedChangeListener(this);
        Paynowbtn = (Button) findViewById(R.id.Paynowbtn);
        cancel_payment = (Button) findViewById(R.id.cancel_payment);
        cancel_payment.setOnClickListener(this);

        Paynowbtn.setOnClickListener(this);
        PaymentAmount = (TextView) findViewById(R.id.PaymentAmount);
        Name = (TextView) findViewById(R.id.Name);
        Email = (TextView) findViewById(R.id.Email);
        PhoneNumber = (TextView) findViewById(R.id.PhoneNumber);
        AddressLine1 = (TextView) findViewById(R.id.AddressLine1);
        AddressLine2 = (TextView) findViewById(R.id.AddressLine2);
        City = (TextView) findViewById(R.id.City);
        State = (TextView) findViewById(R.id.State);
        ZipCode = (TextView) findViewById(R.id.ZipCode);
        Country = (TextView) findViewById(R.id.Country);

        newcards_root = (LinearLayout) findViewById(R.id.newcards_root);
        scrollview_layout = (ScrollView) findViewById(R.id.scrollview_layout);
        SavedCardscheck = (RadioButton) findViewById(R.id.SavedCardscheck);
        NewCardscheck = (RadioButton) findViewById(R.id.NewCardscheck);
        CardsList_Lout = (LinearLayout) findViewById(R.id.CardsList_Lout);
        AddMoreCards = (ImageView) findViewById(R.id.AddMoreCards);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        savedcards_root = (LinearLayout) findViewById(R.id.savedcards_root);
        paynowbutton_lout = (LinearLayout) findViewById(R.id.paynowbutton_lout);


        // The three name parts are always joined with single spaces, so an empty part still leaves
        // its spaces in the shown name.
        Name.setText(CommonFunction.checkString(appointmentInfoDto.getFirstName(), "") + " "
                + CommonFunction.checkString(appointmentInfoDto.getMiddleName(), "") + " "
                + CommonFunction.checkString(appointmentInfoDto.getLastName(), ""));
        Email.setText(CommonFunction.checkString(appointmentInfoDto.getPrimaryEmail(), ""));
        PhoneNumber.setText(CommonFunction.checkString(appointmentInfoDto.getPrimaryPhone(), ""));
        AddressLine1.setText(CommonFunction.checkString(appointmentInfoDto.getBillingAddress1(), ""));
        AddressLine2.setText(CommonFunction.checkString(appointmentInfoDto.getBillingAddress2(), ""));
        City.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCity(), ""));
        State.setText(CommonFunction.checkString(appointmentInfoDto.getBillingState(), ""));
        ZipCode.setText(CommonFunction.checkString(appointmentInfoDto.getBillingZipcode(), ""));
        Country.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCountry(), ""));
        // The billed amount is shown as given. The same string is parsed into a BigDecimal when
        // either setup is sent.
        PaymentAmount.setText(appointmentInfoDto.getBilledAmount());
        // Starts the asynchronous saved-card load. Row spinners wrap the same label list, so
        // labels that arrive later land in the list those adapters hold.
        getSavedCards();

        AddMoreCards.setOnClickListener(this);
        radioGroup1.setOnCheckedChangeListener(this);

        // Both transaction IDs and the wait dialog start out null. A null pleaseWait is what every
        // dismiss site tests before acting.
        this.lastCreditTransactionId = null;
        lastDebitTransactionId = null;
        pleaseWait = null;
        final WebView browser = (WebView) findViewById(R.id.webViewHostedPayments);


        // Keeps navigation inside the WebView and watches for the hosted page's redirect to the
        // return URL set in each setup.
        browser.setWebViewClient(new WebViewClient() {
            // This returns true where the redirected URL is suppose to be,
            // false otherwise.
            public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                try {
                    // JavaScript, automatic window opening and DOM storage are turned on only for
                    // URLs that Express.isHostedPaymentsUrl accepts, and switched off for any
                    // other page.
                    wv.getSettings().setJavaScriptEnabled(Express.isHostedPaymentsUrl(url));
                    wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(Express.isHostedPaymentsUrl(url));
                    wv.getSettings().setDomStorageEnabled(Express.isHostedPaymentsUrl(url));
                    if (url != null) {
                        URL u = new URL(url);
                        if (u.getHost() != null && u.getHost().equalsIgnoreCase("localhost") && u.getPath().equalsIgnoreCase("/HostedPaymentsResponse") && u.getQuery() != null) {

                            // The return URL is handed to a new Express together with this
                            // activity as its listener; the local variable is not read again.
                            Express e = new Express(u, PayNowActviy.this);
                            // The null-URL form hides and blanks the WebView and returns to the
                            // saved-card view. Returning true stops the WebView from trying to
                            // load the localhost address.
                            runOnUiThread(new HandleHostedPaymentsThread());
                            return true;
                        }
                    }
                } catch (MalformedURLException ex) {
                    // We can ignore this exception
                }

                // Any other URL, including one that could not be parsed, is loaded by the WebView
                // itself.
                return false;
            }

            public void onPageFinished(WebView wv, String url) {
                try {
                    // Closes the wait dialog once a hosted payments page finishes loading.
                    // Clearing the field keeps a later dismiss from acting on the same dialog a
                    // second time.
                    if (Express.isHostedPaymentsUrl(url) && pleaseWait != null) {
                        pleaseWait.dismiss();
                        pleaseWait = null;
                    }
                } catch (MalformedURLException ex) {
                    // We can ignore this exception.
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });


        // Both queries select rows by LeadId. Non-standard rows carry their own ServiceName, while
        // standard rows have their name looked up from ServiceSysName.
        JSONArray jsonArrayNonStandard = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDto.getLeadId());
        JSONArray jsonArrayStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDto.getLeadId());

        Log.e("jsonArrayNonStandard", "----->" + jsonArrayNonStandard);
        Log.e("jsonArrayStandard", "----->" + jsonArrayStandard);


        ArrayList<SalesCreditMemoServicesDTO> arrayList = new ArrayList<SalesCreditMemoServicesDTO>();

        // A non-standard row that lacks InitialPrice or ServiceName makes getString throw, and
        // only that row is dropped from the memo.
        for (int i = 0; i < jsonArrayNonStandard.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArrayNonStandard.getJSONObject(i);
                SalesCreditMemoServicesDTO sales = new SalesCreditMemoServicesDTO();

                sales.setPrice(jsonObject.getString("InitialPrice"));
                sales.setServiceId("");
                sales.setServiceName(jsonObject.getString("ServiceName"));
                sales.setServiceSysName("");
                sales.setServiceType("NonStandard");

                arrayList.add(sales);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Standard rows also need ServiceId and ServiceSysName. Any missing key drops just that
        // row.
        for (int i = 0; i < jsonArrayStandard.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArrayStandard.getJSONObject(i);
                SalesCreditMemoServicesDTO sales = new SalesCreditMemoServicesDTO();

                sales.setPrice(jsonObject.getString("InitialPrice"));
                sales.setServiceId(jsonObject.getString("ServiceId"));
                sales.setServiceName(dpsFunctionFlow.getServiceName(jsonObject.getString("ServiceSysName")));
                sales.setServiceSysName(jsonObject.getString("ServiceSysName"));
                sales.setServiceType("Standard");

                arrayList.add(sales);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The credit memo that requests a TransactionId has an empty TransactionId, PaidAmount
        // equal to the billed amount, and every collected service converted through Gson into a
        // JSON array.
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("TransactionId", "");
            jsonObject1.put("AccountNo", appointmentInfoDto.getAccountNo());
            jsonObject1.put("LeadNo", appointmentInfoDto.getLeadNumber());
            jsonObject1.put("PaidAmount", appointmentInfoDto.getBilledAmount());
            jsonObject1.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "CompanyKey"));
            jsonObject1.put("CreditNotes", "");
            jsonObject1.put("SalesCreditMemoServices", new JSONArray(new Gson().toJson(arrayList)));

            Log.e("final object", "----->" + jsonObject1);
            // This is sent last in onCreate, so a payment attempted before the reply returns
            // carries an empty TransactionId.
            getTransactionId(jsonObject1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the credit memo with the basic headers and stores the returned TransactionId. Offline
     * nothing is sent, no message is shown and TransactionId stays empty.
     */
    private void getTransactionId(JSONObject cards_obj) {

        String url = Uri.parse(Const.URL_GETTRANSACTION_ID).buildUpon().build().toString();

        try {
            if (CommonFunction.haveInternet(ctx)) {
                AQuery query = new AQuery(ctx);

                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        Log.e("--", "getTransactionId Url--->" + url);
                        Log.e("--", "getTransactionId Res--->" + object);
                        if (object != null) {
                            try {
                                // This is the value that every payment request and SaveTrancation
                                // send. A reply without the key throws here and leaves the earlier
                                // value in place.
                                TransactionId = object.getString("TransactionId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(ctx));
                query.progress(Utility.GetDialog("Please wait...", ctx)).post(url, cards_obj, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AddMoreCards:

                // A new row starts as the placeholder, with no card, an amount of 0.00 and not
                // deleted, so it stays out of payment until both a card and an amount are set.
                SavedCardsDTO addcard = new SavedCardsDTO("Select Card", 0.00, false, "", "", "", "", "");
                cardsList.add(addcard);
                // The DTO is appended first, so size - 1 is the new row's index, the one its
                // listeners keep.
                addCardsToView(addcard, cardsList.size() - 1);
                break;
            case R.id.cancel_payment:
                finish();

                break;

            case R.id.Paynowbtn:
                // CheckAllCreditCardForMobile tests the connection again and shows its own
                // message; this earlier test gives the network alert before any work is done.
                if (CommonFunction.haveInternet(ctx)) {
                    CheckAllCreditCardForMobile();
                } else {
                    CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", this);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Inflates one saved-card row, binds its amount field and card spinner to cardsList entry
     * listIndex, and appends the view to both the layout and linearlayoutList. The caller must
     * already have added the DTO at listIndex, because every listener here indexes cardsList
     * directly.
     */
    public void addCardsToView(SavedCardsDTO cardsDTO, final int listIndex) {

        View currentview = LayoutInflater.from(this).inflate(R.layout.service_paynow_savecard_row, null);
        currentview.setBackgroundResource(R.drawable.card_item_background);
        final String recorItem = new Gson().toJson(cardsDTO, SavedCardsDTO.class);
        LinearLayout linearLayout = (LinearLayout) currentview.findViewById(R.id.layoutChild);
        ImageView deletebtn = (ImageView) currentview.findViewById(R.id.DeleteEquipment);
        EditText amount = (EditText) currentview.findViewById(R.id.edtAmount);
        Spinner spnCards = (Spinner) currentview.findViewById(R.id.spnCards);
        // An amount of 0.00 shows as "0.0", which is the string form of a double.
        amount.setText(cardsDTO.getAmount() + "");
        // The watcher writes each edit back into cardsList at this row's index.
        amount.addTextChangedListener(new OnTextChange(listIndex));

        // The adapter wraps spn_card_number_list itself, so spinner positions line up with
        // spndto_datalist, whose index 0 is the empty placeholder.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(PayNowActviy.this, android.R.layout.simple_spinner_item, spn_card_number_list);
        spnCards.setAdapter(listAdapter);
        spnCards.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Card" placeholder. Every card field is reset, so the
                // row fails the card test in CheckAllCreditCardForMobile and is not paid.
                if (position == 0) {
                    cardsList.get(listIndex).setCardNumber("Select Card");
                    cardsList.get(listIndex).setPaymentAccountID("");
                    cardsList.get(listIndex).setCardId("");
                    cardsList.get(listIndex).setPaymentReferenceNo("");
                    cardsList.get(listIndex).setAccountNo("");
                    cardsList.get(listIndex).setCompanyId("");
                } else {
                    // Copies the chosen card's IDs from the DTO at the same position. The typed
                    // amount is left as it was.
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
        deletebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(PayNowActviy.this);
                builder.setTitle("Delete Card");
                builder.setMessage("Are you sure you want to remove this card?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Deleting hides the row and flags its DTO instead of removing either one,
                        // so the indexes held by other rows still point at their own entries.
                        // Flagged rows are skipped when paying.
                        linearlayoutList.get(listIndex).setVisibility(View.GONE);
                        cardsList.get(listIndex).setIsdeleted(true);
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();

                    }
                });
                builder.show();

            }
        });
        // The view goes into linearlayoutList at the same index its DTO has in cardsList, which
        // keeps the two lists parallel.
        CardsList_Lout.addView(currentview);
        CardsList_Lout.invalidate();
        linearlayoutList.add(currentview);
    }


    /**
     * An approved setup response opens its hosted payments URL. Any other result is logged,
     * recorded on the server with its XML, may save a new card, and ends in a result dialog;
     * RESULT_OK is set only when the message is "Approved".
     */
    @Override
    public void onCompleted(Express.ExpressCompletedEvent e) {
        // Called when the Express request has completed and the response message has returned
        if (Looper.myLooper() != Looper.getMainLooper()) { // the Express SDK answers a sent request on its send thread; the screen's dialogs need the main one
            runOnUiThread(() -> onCompleted(e));
            return;
        }


        // Check if the response was a TransactionSetup and the response was approved.  If so, show the HostedPayments webview
        if (e.getType() == TransactionSetupResponseMessage.class && e.getResponse().getExpressResponseCode() == Response.Code.Approved) {
            Log.e("HostedPaymentsUrl-->", e.getResponse().getHostedPaymentsUrl().toString());
            // The wait dialog stays open at this point; onPageFinished closes it once the hosted
            // page has loaded.
            this.runOnUiThread(new HandleHostedPaymentsThread(e.getResponse().getHostedPaymentsUrl().toString()));
        } else {
            // If the TransactionID is not null, store the value for later use
            if (e.getResponse().getTransaction() != null && e.getResponse().getTransaction().getTransactionID() != null) {
                // Only credit and debit sale responses record an ID. Other response types that
                // carry a TransactionID leave both fields unchanged.
                if (e.getType() == CreditCardSaleResponseMessage.class) {
                    this.lastCreditTransactionId = e.getResponse().getTransaction().getTransactionID();
                } else if (e.getType() == DebitCardSaleResponseMessage.class) {
                    this.lastDebitTransactionId = e.getResponse().getTransaction().getTransactionID();
                }
            }


            // Build a readable name of the response type
            StringBuffer typeName = new StringBuffer(e.getType().getName().replaceFirst("com.dravatix.TransForm.Mobile.SDK.Express.", "").replaceFirst("ResponseMessage", "Response"));
            Pattern p = Pattern.compile("[^ ][A-Z]");
            String requestXML = "";
            Matcher m = null;
            while ((m = p.matcher(typeName)).find(1)) {

                typeName.insert(m.start() + 1, ' ');


            }


            try {
                // Serializes the whole response with Simple XML through Convertobj, using
                // Format(0) for no indentation. On failure requestXML stays empty and is still
                // passed to SaveTrancation below.
                Persister xmlSerializer = new Persister(new Convertobj(), new Format(0));
                ByteArrayOutputStream byteArrayOutputStreamread = new ByteArrayOutputStream();
                xmlSerializer.write(e.getResponse(), byteArrayOutputStreamread);
                Log.e("Convertobj ---- ", byteArrayOutputStreamread.toString());
                requestXML = byteArrayOutputStreamread.toString();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }

            // Each log statement has its own try, because any part of the response chain, such as
            // the card, setup or transaction, can be missing and throw without stopping the steps
            // that follow.
            try {
                Log.e("Completed Lower  ---- ", " CardNumber " + e.getResponse().getCard().getCardNumber());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                Log.e("Completed Lower  ---- ", " ServicesID " + e.getResponse().getServicesID());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                Log.e("Completed Lower  ---- ", e.getResponse().getHostResponseMessage() + "");
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                Log.e("Completed Lower  ---- ", " TransactionSetupID " + e.getResponse().getTransactionSetup().getTransactionSetupID());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ", " TransactionID " + e.getResponse().getTransaction().getTransactionID());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ", " ExpressResponseMessage " + e.getResponse().getExpressResponseMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ", " getExpressResponseCode " + e.getResponse().getExpressResponseCode());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // When the response has a payment account, its ID and the card's number go to
                // saveCardsonServer. Without one, the getter chain throws before the call and no
                // card is saved.
                Log.e("Completed Lower  ---- ", " PaymentAccountID " + e.getResponse().getPaymentAccount().getPaymentAccountID());
                saveCardsonServer(e.getResponse().getPaymentAccount().getPaymentAccountID(), e.getResponse().getCard().getCardNumber());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Three outcomes, compared without regard to case. "Approved" and
            // "PaymentAccount+created" are logged as success and close the screen on OK;
            // "Cancelled" and every other message are logged as failure and leave the screen open.
            String msg = e.getResponse().getExpressResponseMessage();
            if (msg.equalsIgnoreCase("Approved") || msg.equalsIgnoreCase("PaymentAccount+created")) {
                if (msg.equalsIgnoreCase("Approved")) {
                    setResult(RESULT_OK); // paid, not only a card saved
                }
                SaveTrancation(requestXML, true);
                displayResult("Payments Response", "Thank You, Your payment has been processed successfully.", true);
            } else if (msg.equalsIgnoreCase("Cancelled")) {
                displayResult("Payments Response", "Your payment has been cancelled", false);
                SaveTrancation(requestXML, false);
            } else {
                SaveTrancation(requestXML, false);
                displayResult("Payments Response", "Transaction Error", false);
            }
        }

    }

    // The onError method is called when the Express class has an error and includes the cause of the error
    public void onError(Express.ExpressErrorEvent e) {
        // Every error is shown without finishing the screen. The two reversal codes get fixed
        // explanations, and any other code gets the SDK's own description. DisplayResultsThread
        // closes any wait dialog that is still open.
        if (e.getError() == Express.ErrorCode.NeedsReversal) {
            // Display an Alert in the UI showing the message from the onError event.
            displayResult(e.getError().toString(), "The result of the transaction was a communication error. If this occurs, it is the applications responsibility to continue to try an appropriate SYSTEM reversal until successful!", false);

        } else if (e.getError() == Express.ErrorCode.Reversed) {
            // Display an Alert in the UI showing the message from the onError event.
            displayResult(e.getError().toString(), "The result of the transaction was a communication error. The transacion was processed with the 'autoReversal' flag enabled and a SYSTEM reversal was completed successfully.", false);

        } // Otherwise display the error in the UI using a uiThread and AlertDialog
        else {
            // Display an Alert in the UI showing the message from the onError event.
            displayResult(e.getError().toString(), e.getDescription(), false);

        }
    }


    /**
     * Posts the dialog to the main thread, so callers on any thread, such as AQuery callbacks or
     * SDK results, can use it.
     */
    void displayResult(String title, String result, boolean isfinish_activity) {
        runOnUiThread(new DisplayResultsThread(title, result, isfinish_activity));
    }

    /**
     * Resets both spinner lists to the placeholder alone, then appends each card the server
     * returns for this company and account, in the server's order. A null reply leaves only the
     * placeholder. Both lists always grow together, which keeps their positions aligned.
     */
    private void getSavedCards() {
        spn_card_number_list = new ArrayList<>();
        spndto_datalist = new ArrayList<>();

        spn_card_number_list.add("Select Card");
        spndto_datalist.add(new PaymentSPNCardsDTO());
        String url = Uri.parse(Const.URL_GETSAVEDCARDS).buildUpon()
                .appendQueryParameter("companyId", SharedPreferencesUtility.getStringPreferences(this, "CoreCompanyId"))
                .appendQueryParameter("accountNo", appointmentInfoDto.getAccountNo())
                .build().toString();


        aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(url, JSONArray.class, new AjaxCallback<JSONArray>() {
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("GETSAVEDCARDS ", "url------>" + url);
                Log.e("GETSAVEDCARDS ", "json------>" + json);
                if (json != null) {

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    Type listType_courseModule = new TypeToken<List<PaymentSPNCardsDTO>>() {
                    }.getType();

                    // Gson maps each array element to a PaymentSPNCardsDTO by field name.
                    List<PaymentSPNCardsDTO> dto_list = gson.fromJson(json.toString(), listType_courseModule);

                    spndto_datalist.addAll(dto_list);

                    for (int i = 0; i < dto_list.size(); i++) {
                        spn_card_number_list.add(dto_list.get(i).getLastFour());
                    }

                }

            }
        });
    }


    /**
     * Works in two steps. It first posts the card IDs of the qualifying rows to the expiry check;
     * only if no card comes back expired does it build and send the payment batch. When no row
     * qualifies, nothing is posted and a prompt asks for a card and an amount.
     */
    private void CheckAllCreditCardForMobile() {
        String url = Uri.parse(Const.URL_CHECKALLCARDS_EXPIRY).buildUpon().build().toString();
        JSONObject cards_obj = new JSONObject();
        JSONArray lst_jArray = new JSONArray();
        try {
            for (int i = 0; i < cardsList.size(); i++) {

                SavedCardsDTO current_cardsDTO = cardsList.get(i);
                // A row counts as selected only when it is not deleted, a real card is chosen and
                // its amount is above 0, as the payment list below takes it.
                if (!current_cardsDTO.isdeleted() && !cardsList.get(i).getCardNumber().equals("Select Card") && !cardsList.get(i).getCardNumber().equals("")
                        && current_cardsDTO.getAmount() > 0) {

                    JSONObject req_obj = new JSONObject();
                    req_obj.put("CardId", current_cardsDTO.getCardId());
                    req_obj.put("CompanyId", current_cardsDTO.getCompanyId());
                    req_obj.put("AccountNo", current_cardsDTO.getAccountNo());
                    req_obj.put("PaymentAccountID", current_cardsDTO.getPaymentAccountID());
                    req_obj.put("PaymentGateway", "1");
                    lst_jArray.put(req_obj);
                }
            }

            cards_obj.put("CardRequestlst", lst_jArray);
            Log.e("--", "CheckAllCreditCard final json--->" + cards_obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (CommonFunction.haveInternet(ctx)) {
                AQuery query = new AQuery(ctx);

                // Rows that fail the filter never reach the server. For example, with one deleted
                // row and one row of 25.0 on a chosen card, only the second row's card is checked.
                if (lst_jArray.length() > 0) {

                    AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                        public void callback(String url, JSONArray object, AjaxStatus status) {
                            Log.e("--", "CheckAllCreditCard Url--->" + url);
                            Log.e("--", "CheckAllCreditCard Res--->" + object);
                            if (object != null) {

                                ArrayList<String> expirecardidlist = new ArrayList<String>();

                                // Only entries with IsExpired set to true are collected. An entry
                                // that lacks either key throws and is skipped through the catch.
                                for (int i = 0; i < object.length(); i++) {
                                    try {
                                        JSONObject expiredcard = object.getJSONObject(i);
                                        if (expiredcard.getBoolean("IsExpired")) {
                                            expirecardidlist.add(expiredcard.getString("CardId"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                ArrayList<String> lastDigits = new ArrayList<String>();
                                // Maps each expired card ID back to its last-four label through
                                // the saved-card list, keeping each label once.
                                for (int i = 0; i < spndto_datalist.size(); i++) {

                                    if (expirecardidlist.contains(spndto_datalist.get(i).getCardId())) {

                                        if (!lastDigits.contains(spndto_datalist.get(i).getLastFour())) {
                                            lastDigits.add(spndto_datalist.get(i).getLastFour());
                                        }
                                    }

                                }
                                // For example, cards ending 1111 and 2222 both expired give "Your
                                // cards ending with" followed by CommonFunction.ListtoString of
                                // both labels; a single card uses "card". Whenever a label is
                                // found, no payment is sent.
                                if (lastDigits.size() > 0) {
                                    CommonFunction.showMessage("Your " + (lastDigits.size() == 1 ? "card" : "cards") + " ending with " + CommonFunction.ListtoString(lastDigits) + " is expired.", PayNowActviy.this);
                                } else {
                                    // Build a payment request for each selected card with an amount
                                    try {
                                        JSONObject cards_obj = new JSONObject();
                                        JSONArray lstPaymentRequest = new JSONArray();
                                        // Here too the amount must be above 0, so every row
                                        // sent to the expiry check is paid.
                                        for (int i = 0; i < cardsList.size(); i++) {
                                            // This is the same filter the expiry request used, so
                                            // every card that was checked is paid and no unchecked
                                            // card is paid.
                                            if (!cardsList.get(i).isdeleted() && !cardsList.get(i).getCardNumber().equals("") && !cardsList.get(i).getCardNumber().equals("Select Card")
                                                    && cardsList.get(i).getAmount() > 0) {
                                                JSONObject paymentRequest = new JSONObject();

                                                try {

                                                    // The trim applies only to the last-name piece, so
                                                    // the spaces around an empty middle name stay in
                                                    // BillingName.
                                                    String CustomerName = CommonFunction.checkString(appointmentInfoDto.getFirstName(), "") + " " +
                                                            CommonFunction.checkString(appointmentInfoDto.getMiddleName(), "") + " " +
                                                            CommonFunction.checkString(appointmentInfoDto.getLastName(), "").trim();

                                                    String CreatedBy = SharedPreferencesUtility.getStringPreferences(PayNowActviy.this, "EmployeeName");

                                                    paymentRequest.put("TransactionId", TransactionId);
                                                    paymentRequest.put("CompanyId", cardsList.get(i).getCompanyId());
                                                    // Each qualifying row becomes one request, with its
                                                    // own typed amount and saved payment account. All
                                                    // requests share the lead's billing address and the
                                                    // current TransactionId.
                                                    paymentRequest.put("TransactionAmount", cardsList.get(i).getAmount());
                                                    paymentRequest.put("PaymentAccountID", cardsList.get(i).getPaymentAccountID());
                                                    paymentRequest.put("PaymentAccountReferenceNumber", cardsList.get(i).getPaymentReferenceNo());
                                                    paymentRequest.put("ReturnURL", "");
                                                    paymentRequest.put("CustomCss", "");
                                                    paymentRequest.put("CreatedBy", CreatedBy);
                                                    paymentRequest.put("IsSaveCard", false);
                                                    paymentRequest.put("PaymentGateway", "1");    // Static Value
                                                    paymentRequest.put("PaymentMethod", "1");
                                                    paymentRequest.put("RequestType", "2");


                                                    JSONObject billing_address = new JSONObject();
                                                    billing_address.put("BillingAddress1", appointmentInfoDto.getBillingAddress1());
                                                    billing_address.put("BillingCity", appointmentInfoDto.getBillingCity());
                                                    billing_address.put("BillingState", appointmentInfoDto.getBillingState());
                                                    billing_address.put("BillingZipcode", appointmentInfoDto.getBillingZipcode());
                                                    billing_address.put("BillingName", CustomerName);
                                                    billing_address.put("BillingEmail", appointmentInfoDto.getPrimaryEmail());
                                                    paymentRequest.put("BillingAddress", billing_address);

                                                    lstPaymentRequest.put(paymentRequest);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }


                                            }

                                        }

                                        cards_obj.put("lstPaymentRequest", lstPaymentRequest);
                                        // The batch is sent from inside the expiry callback, so a
                                        // payment follows only a non-null expiry reply in which no
                                        // card label was matched as expired.
                                        ProcessPaymentForMobile(cards_obj);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                            }

                        }
                    };
                    cb.headers(Const.getBasicHeader(ctx));
                    query.progress(Utility.GetDialog("Please wait...", ctx)).post(url, cards_obj, JSONArray.class, cb);
                } else {
                    CommonFunction.showMessage("Please select card & enter valid amount.", this);
                }
            } else {
                CommonFunction.showMessage("Please check your internet connection.", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts a record of one hosted-payments exchange under the current TransactionId: the latest
     * setup XML as RequestParam, the response XML as ResponseParam, and the outcome as IsSuccess.
     * The reply is only logged, and offline the record is dropped without any notice.
     */
    private void SaveTrancation(String message, boolean status) {
        String url = Uri.parse(Const.URL_SAVETRANSACTION).buildUpon().build().toString();
        try {
            JSONObject paymentGatewayObj1 = new JSONObject();
            paymentGatewayObj1.put("TransPaymentId", "");
            paymentGatewayObj1.put("TransactionId", TransactionId);
            paymentGatewayObj1.put("PaymentGateway", "Element");
            paymentGatewayObj1.put("PaymentMethod", "Credit Card");
            paymentGatewayObj1.put("RequestType", "Setup");
            paymentGatewayObj1.put("RequestParam", Request_Param);
            paymentGatewayObj1.put("ResponseParam", message);
            paymentGatewayObj1.put("IsSuccess", status);
            paymentGatewayObj1.put("IsActive", true);
            paymentGatewayObj1.put("CreatedDate", "");
            paymentGatewayObj1.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(this, "EmployeeName"));
            paymentGatewayObj1.put("ModifiedDate", "");
            paymentGatewayObj1.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(this, "EmployeeName"));


            Log.e("--", "SaveTrancation final obj--->" + paymentGatewayObj1);

            if (CommonFunction.haveInternet(ctx)) {
                AQuery query = new AQuery(ctx);

                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    public void callback(String url, String object, AjaxStatus status) {
                        Log.e("--", "SaveTrancation Url--->" + url);
                        Log.e("--", "SaveTrancation Res--->" + object);
                    }
                };
                cb.headers(Const.getBasicHeader(ctx));
                query.progress(Utility.GetDialog("Please wait...", ctx)).post(url, paymentGatewayObj1, String.class, cb);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * A non-null array response is success, and the activity finishes when OK is pressed, unless
     * any payment is not IsSuccess: then the first failed one's ResponseMessage shows. A null response shows nothing.
     * Only a non-empty reply whose payments all succeeded answers step five as paid.
     */
    private void ProcessPaymentForMobile(JSONObject cards_obj) {
        Log.e("--", "Card Payment cards_obj--->" + cards_obj);
        String url = Uri.parse(Const.URL_CARD_PAYMENT_REQUEST).buildUpon().build().toString();


        try {
            if (CommonFunction.haveInternet(ctx)) {
                AQuery query = new AQuery(ctx);

                AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                    public void callback(String url, JSONArray object, AjaxStatus status) {
                        Log.e("--", "Card Payment Url--->" + url);
                        Log.e("--", "Card Payment Res--->" + object);
                        JSONObject failedPayment = null;
                        // Stops at the first entry whose IsSuccess is false or absent, since
                        // optBoolean returns false for a missing key; entries that are not objects
                        // are skipped. For example,
                        // [{IsSuccess:true},{IsSuccess:false,ResponseMessage:X}] shows X and keeps
                        // the screen open.
                        for (int i = 0; object != null && failedPayment == null && i < object.length(); i++) {
                            JSONObject payment = object.optJSONObject(i);
                            if (payment != null && !payment.optBoolean("IsSuccess")) {
                                failedPayment = payment;
                            }
                        }
                        if (failedPayment != null) {
                            displayResult("Payments Response", failedPayment.optString("ResponseMessage"), false);
                        } else if (object != null) {
                            // An empty array has no entry 0, so it still shows the thank-you
                            // message and closes on OK, but leaves the result unset.
                            if (object.optJSONObject(0) != null) {
                                setResult(RESULT_OK); // paid, not an empty answer to no payment
                            }
                            displayResult("Payments Response", "Thank You, Your payment has been processed successfully.", true);
                        }

                    }
                };
                cb.headers(Const.getBasicHeader(ctx));
                query.progress(Utility.GetDialog("Please wait...", ctx)).post(url, cards_obj, JSONArray.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Registers a card created through the hosted page with the server. It sends the payment
     * account ID, the number the response gave, stored as LastFour, and the latest setup's
     * reference number, under the stored company ID and the lead's account. The reply is only
     * logged.
     */
    private void saveCardsonServer(String paymentAccountID, String LastFour) {
        String url = Uri.parse(Const.URL_SAVECARDONSERVER).buildUpon().build().toString();

        JSONObject cards_objnewcard = new JSONObject();
        try {

            cards_objnewcard.put("LastFour", LastFour);
            cards_objnewcard.put("PaymentAccountID", paymentAccountID);
            cards_objnewcard.put("PaymentReferenceNo", reference_number);
            cards_objnewcard.put("IsActive", true);
            cards_objnewcard.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(this, "EmployeeName"));
            cards_objnewcard.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(this, "EmployeeName"));
            cards_objnewcard.put("CompanyId", SharedPreferencesUtility.getStringPreferences(this, "CoreCompanyId"));
            cards_objnewcard.put("AccountNo", appointmentInfoDto.getAccountNo());

            Log.e("--", "saveCardsonServer final json--->" + cards_objnewcard);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (CommonFunction.haveInternet(ctx)) {
                AQuery query = new AQuery(ctx);

                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        Log.e("--", "saveCardsonServer Url--->" + url);
                        Log.e("--", "saveCardsonServer Res--->" + object);
                    }
                };
                cb.headers(Const.getBasicHeader(ctx));
                query.progress(Utility.GetDialog("Please wait...", ctx)).post(url, cards_objnewcard, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PaymentRequest_FromSavedCards(String accountNo, String accountAmount) {
        reference_number = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Calendar.getInstance().getTime());

        String url = Uri.parse(Const.URL_CARD_PAYMENT_REQUEST).buildUpon().build().toString();
        JSONObject paymentRequest = new JSONObject();
        try {

            String CustomerName = CommonFunction.checkString(appointmentInfoDto.getFirstName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getMiddleName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getLastName(), "").trim();

            String CreatedBy = SharedPreferencesUtility.getStringPreferences(this, "EmployeeName");

            paymentRequest.put("TransactionId", TransactionId);
            paymentRequest.put("CompanyId", SharedPreferencesUtility.getStringPreferences(this, "CoreCompanyId"));
            paymentRequest.put("TransactionAmount", accountAmount);
            paymentRequest.put("PaymentAccountID", accountNo);
            paymentRequest.put("PaymentAccountReferenceNumber", reference_number);
            paymentRequest.put("ReturnURL", "");
            paymentRequest.put("CustomCss", "");
            paymentRequest.put("CreatedBy", CreatedBy);
            paymentRequest.put("IsSaveCard", false);
            paymentRequest.put("PaymentGateway", "1");    // Static Value
            paymentRequest.put("PaymentMethod", "1");
            paymentRequest.put("RequestType", "2");


            JSONObject billing_address = new JSONObject();
            billing_address.put("BillingAddress1", appointmentInfoDto.getBillingAddress1());
            billing_address.put("BillingCity", appointmentInfoDto.getBillingCity());
            billing_address.put("BillingState", appointmentInfoDto.getBillingState());
            billing_address.put("BillingZipcode", appointmentInfoDto.getBillingZipcode());
            billing_address.put("BillingName", CustomerName);
            billing_address.put("BillingEmail", appointmentInfoDto.getPrimaryEmail());
            paymentRequest.put("BillingAddress", billing_address);

            Log.e("--", "PaymentRequest_FromSavedCards--->" + paymentRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (CommonFunction.haveInternet(ctx)) {
                AQuery query = new AQuery(ctx);

                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        Log.e("--", "Card Payment Url--->" + url);
                        Log.e("--", "Card Payment Res--->" + object);
                    }
                };
                cb.headers(Const.getBasicHeader(ctx));
                query.progress(Utility.GetDialog("Please wait...", ctx)).post(url, paymentRequest, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fixed terminal ID and a fixed application name and version are sent in every setup,
     * alongside the application ID taken from Element_Util.
     */
    private static final String terminalTerminalId = "TransForm Mobile SDK Express Sample 01";
    private static final String applicationApplicationName = "TransForm Mobile SDK Express Sample";
    private static final String applicationApplicationVersion = "0.0.0";

    /*
	Element Vars
	 */
    // An AlertDialog used for various asynchronous information messages
    private AlertDialog pleaseWait;

    // Maintain the last TransactionID for each transaction type
    private String lastCreditTransactionId;
    private String lastDebitTransactionId;
    /**
     * Shared AQuery used by getSavedCards; every other request makes its own.
     */
    AQuery aq;
    private Button cancel_payment;

    /*
	 * This abstract class represents a single transaction request that can be sent to Element
	 */
    abstract class SampleTransaction {
        /**
         * Label shown as the wait dialog's title, through toString, while the setup is sent. Both
         * subclasses pass the same label.
         */
        private String name;

        public SampleTransaction(String name) {
            this.name = name;
        }

        public String toString() {

            return this.name;

        }

        /*
			Each transaction needs to have a sendRequest method which creates the appropriate message types and makes the request
		 */
        public abstract void sendRequest(Express.Listener listener);

    }


    /*
		This enum represents the possible between four card data perameters
		Manual is a keyed card transaction
		Track1 is track 1 data from the magnetic stripe
		Track2 is track 2 data from the magnetic stripe
		MagnePrint is encrypted MagnePrint data from a swiped card reader
	 */
    enum CardDataType {
        Manual, Track1, Track2, MagneprintData
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, just as the cancel button does.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Rows inflated by this screen are dropped so the static lists do not keep it alive.
        if (linearlayoutList != null && !linearlayoutList.isEmpty() && linearlayoutList.get(0).getParent() == CardsList_Lout) {
            linearlayoutList.clear();
            cardsList.clear();
        }
        super.onDestroy();
    }

    /**
     * This SampleTransaction is used to tokenize (Save Card) a card
     */
    class RequestSaveCard extends SampleTransaction {

        public RequestSaveCard() {
            super("Initiate Payments");
        }

        /**
         * Builds a setup that creates a payment account for a keyed credit card, sends it through
         * a new Express with the given listener, and then stores its XML in Request_Param. A new
         * 17-digit timestamp becomes both the transaction's and the payment account's reference
         * number. The billed amount must parse as a BigDecimal; otherwise the constructor throws
         * before anything is sent.
         */
        public void sendRequest(Express.Listener listener) {

            reference_number = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Calendar.getInstance().getTime());
            // Create the core request message
            Credentials credentials = new Credentials(Element_Util.credentialsAccountId, Element_Util.credentialsAccountToken, Element_Util.credentialsAcceptorId, null);
            Application application = new Application(Element_Util.applicationApplicationId, applicationApplicationName, applicationApplicationVersion);
            TransactionSetupMessage req = new TransactionSetupMessage(credentials, application);

            // Create the transaction block, add transaction amount and reference number.
            Transaction transaction = new Transaction();
            // Make sure to create a unique reference number each transaction.
            transaction.setTransactionAmount(new BigDecimal(appointmentInfoDto.getBilledAmount()));
            transaction.setMarketCode(Transaction.MarketCode.Retail);
            transaction.setReferenceNumber(reference_number);
            req.setTransaction(transaction);

            // Create the terminal message, which contains details about the terminal running the application, its capabilities,
            // and the type of card input supported for a transaction.
            Terminal terminal = new Terminal();
            terminal.setLaneNumber("1");
            terminal.setTerminalID(terminalTerminalId);
            terminal.setCardPresentCode(Terminal.CardPresentCode.Present);
            terminal.setCardholderPresentCode(Terminal.CardHolderPresentCode.Present);
            terminal.setCVVPresenceCode(Terminal.CVVPresenceCode.Default);
            terminal.setTerminalCapabilityCode(Terminal.CapabilityCode.Default);
            terminal.setTerminalEnvironmentCode(Terminal.EnvironmentCode.Default);
            terminal.setMotoECICode(Terminal.MotoECICode.NotUsed);
            terminal.setCardInputCode(Terminal.CardInputCode.ManualKeyed);

            req.setTerminal(terminal);

            PaymentAccount paymentAccount = new PaymentAccount();
            paymentAccount.setPaymentAccountType(PaymentAccount.Type.CreditCard);

            // The same timestamp ties the saved account to this setup. saveCardsonServer later
            // sends it as PaymentReferenceNo.
            paymentAccount.setPaymentAccountReferenceNumber(reference_number);

            req.setPaymentAccount(paymentAccount);

            TransactionSetup transactionSetup = new TransactionSetup();
            // This method, together with the PaymentAccount block above, is where this request
            // differs from TransactionSetupSample; the credentials, terminal and hosted-page
            // fields are the same.
            transactionSetup.setTransactionSetupMethod(TransactionSetup.Method.PaymentAccountCreate);
            // Do it embedded
            transactionSetup.setEmbedded(Express.BooleanType.True);
            // with auto return
            transactionSetup.setAutoReturn(Express.BooleanType.True);
            // Allow keyboard input
            transactionSetup.setDeviceInputCode(TransactionSetup.DeviceInputCode.Keyboard);
            // Return URL intercepted by the WebView client to finish the hosted payment
            transactionSetup.setReturnURL("https://localhost/HostedPaymentsResponse");

            transactionSetup.setReturnURLTitle("Acme Payment Response");
            // Set a company name
            transactionSetup.setCompanyName("Example Vendor Co");
            // A welcome message
            transactionSetup.setWelcomeMessage("Welcome to Acme");
            transactionSetup.setProcessTransactionTitle("Process");

            req.setTransactionSetup(transactionSetup);
            Log.e("Element Final Request", req.toString());
            Express elementExpress = new Express();

            elementExpress.setRequestMessage(req);

            elementExpress.setTestCertification(true);

            // The reply comes back later through the listener. The XML below is captured after the
            // send has started.
            elementExpress.sendRequest(10000, false, listener);


            try {

                Persister xmlSerializer = new Persister(new Convertobj(), new Format(0));

                ByteArrayOutputStream byteArrayOutputStreamwrite = new ByteArrayOutputStream();
                xmlSerializer.write(req, byteArrayOutputStreamwrite);

                // A serialization failure is swallowed and leaves the previous request's XML in
                // Request_Param.
                Request_Param = byteArrayOutputStreamwrite.toString();

            } catch (Exception ex) {
            }

        }
    }

    /*
		This SampleTransaction is used to create a Transaction Setup for a credit card sale.
		The Transaction Setup will be Embedded and return in the UI to allow the user to enter "payment" / card data into the
		Element Hosted Payments portal.
	 */
    class TransactionSetupSample extends SampleTransaction {

        public TransactionSetupSample() {
            super("Initiate Payments");
        }

        /**
         * Builds the same request as RequestSaveCard, but with a CreditCardSale setup and no
         * payment account block. It also refreshes reference_number and Request_Param.
         */
        public void sendRequest(Express.Listener listener) {

            reference_number = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Calendar.getInstance().getTime());
            // Create the core request message
            Credentials credentials = new Credentials(Element_Util.credentialsAccountId, Element_Util.credentialsAccountToken, Element_Util.credentialsAcceptorId, null);
            Application application = new Application(Element_Util.applicationApplicationId, applicationApplicationName, applicationApplicationVersion);
            TransactionSetupMessage req = new TransactionSetupMessage(credentials, application);

            // Create the transaction block, add transaction amount and reference number.
            Transaction transaction = new Transaction();
            // The billed amount string must parse as a BigDecimal, such as "49.99". An empty or
            // non-numeric value throws here, before anything is sent.
            transaction.setTransactionAmount(new BigDecimal(appointmentInfoDto.getBilledAmount()));

            transaction.setMarketCode(Transaction.MarketCode.Retail);
            transaction.setReferenceNumber(reference_number);
            req.setTransaction(transaction);

            // Create the terminal message, which contains details about the terminal running the application, its capabilities,
            // and the type of card input supported for a transaction.
            Terminal terminal = new Terminal();
            terminal.setLaneNumber("1");
            terminal.setTerminalID(terminalTerminalId);
            terminal.setCardPresentCode(Terminal.CardPresentCode.Present);
            terminal.setCardholderPresentCode(Terminal.CardHolderPresentCode.Present);
            terminal.setCVVPresenceCode(Terminal.CVVPresenceCode.Default);
            terminal.setTerminalCapabilityCode(Terminal.CapabilityCode.Default);
            terminal.setTerminalEnvironmentCode(Terminal.EnvironmentCode.Default);
            terminal.setMotoECICode(Terminal.MotoECICode.NotUsed);
            terminal.setCardInputCode(Terminal.CardInputCode.ManualKeyed);

            req.setTerminal(terminal);

            // Create the TransactionSetup object with the TransactionSetupMethod set to CreditCardSale
            TransactionSetup transactionSetup = new TransactionSetup();
            transactionSetup.setTransactionSetupMethod(TransactionSetup.Method.CreditCardSale);
            // Do it embedded
            transactionSetup.setEmbedded(Express.BooleanType.True);
            // with auto return
            transactionSetup.setAutoReturn(Express.BooleanType.True);
            // Allow keyboard input
            transactionSetup.setDeviceInputCode(TransactionSetup.DeviceInputCode.Keyboard);
            // Return URL intercepted by the WebView client to finish the hosted payment
            transactionSetup.setReturnURL("https://localhost/HostedPaymentsResponse");
            transactionSetup.setReturnURLTitle("Acme Payment Response");
            // Set a company name
            transactionSetup.setCompanyName("Example Vendor Co");
            // A welcome message
            transactionSetup.setWelcomeMessage("Welcome to Acme");
            transactionSetup.setProcessTransactionTitle("Process");
            req.setTransactionSetup(transactionSetup);

            Express elementExpress = new Express();

            elementExpress.setRequestMessage(req);

            elementExpress.setTestCertification(true);

            elementExpress.sendRequest(10000, false, listener);


            try {

                Persister xmlSerializer = new Persister(new Convertobj(), new Format(0));

                ByteArrayOutputStream byteArrayOutputStreamwrite = new ByteArrayOutputStream();
                xmlSerializer.write(req, byteArrayOutputStreamwrite);

                Request_Param = byteArrayOutputStreamwrite.toString();
            } catch (Exception ex) {

            }

        }

    }


    /**
     * Display the result in the UI via a uiThread and AlertDialog
     */
    class DisplayResultsThread implements Runnable {
        private String title;
        private String message;
        /**
         * When true, pressing OK also finishes the activity.
         */
        private boolean isfinish_activity;

        DisplayResultsThread(String title, String message, boolean isfinish_activity) {
            this.title = title;
            this.message = message;
            this.isfinish_activity = isfinish_activity;
        }

        /**
         * Any wait dialog is dismissed and cleared first, so it never stays over the result. The
         * activity finishes only when OK is pressed with isfinish_activity set; dismissing the
         * cancelable dialog leaves the screen open.
         */
        public void run() {
            // dismiss the progress dialog box if its currently showing.
            if (pleaseWait != null) {
                pleaseWait.dismiss();
                pleaseWait = null;
            }
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(PayNowActviy.this);
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (isfinish_activity) {
                        finish();
                    }

                }
            });
            dialogBuilder.setCancelable(true);
            androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    /*
        This class is used to display the Hosted Payments URL in the webview,
        or to hide the webview when the URL is null.
     */
    class HandleHostedPaymentsThread implements Runnable {
        /**
         * Null means close the hosted page and return to saved cards; a non-null value is the
         * hosted payments URL to open.
         */
        private String url;

        HandleHostedPaymentsThread() {
            this(null);
        }

        HandleHostedPaymentsThread(String url) {
            this.url = url;
        }

        public void run() {
            // If the URL is null this simply closes the webview portion of the UI (cancels the transaction)
            if (this.url == null) {
                // Blanking the page and clearing its history stop the finished hosted page from
                // being shown again or reached by navigating back.
                WebView wv = (WebView) findViewById(R.id.webViewHostedPayments);
                wv.setVisibility(View.GONE);
                wv.loadUrl("about:blank");
                wv.clearHistory();

                savedcards_root.setVisibility(View.VISIBLE);
                paynowbutton_lout.setVisibility(View.VISIBLE);
                // The radio listener is still attached here, so when the new-card button was
                // checked this runs the saved-card branch of onCheckedChanged. That branch also
                // hides the new-card panel and sends no setup.
                SavedCardscheck.setChecked(true);


            } // If the URL is not null, this shows the webview control and simply displays the URL from the TransactionSetupResponseMessage
            else {
                // Retitles a wait dialog that is still open; onPageFinished closes it.
                if (pleaseWait != null)
                    pleaseWait.setTitle("Initiate Payments");

                savedcards_root.setVisibility(View.GONE);
                paynowbutton_lout.setVisibility(View.GONE);
                // Checked with the radio listener off, so no second setup is sent; the new-card
                // panel is shown here instead.
                radioGroup1.setOnCheckedChangeListener(null);
                NewCardscheck.setChecked(true);
                radioGroup1.setOnCheckedChangeListener(PayNowActviy.this);
                newcards_root.setVisibility(View.VISIBLE);

                // Get a WebView Control
                WebView browser = (WebView) findViewById(R.id.webViewHostedPayments);
                // Allow JavaScript (HPF requires that)
                browser.getSettings().setJavaScriptEnabled(true);
                browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                browser.getSettings().setDomStorageEnabled(true);

                // Load the URL
                browser.loadUrl(this.url);
                // Show the Control
                browser.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the amount of cardsList entry listIndex in step with the row's text field, using the
     * index the row was created with.
     */
    class OnTextChange implements TextWatcher {
        int listIndex;

        public OnTextChange(int index) {
            listIndex = index;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Examples: "25.5" stores 25.5, "." or "-" fail to parse and store 0, and an emptied
            // field stores 0. A row at 0 is left out of payment.
            if (editable.length() > 0) {
                try {
                    cardsList.get(listIndex).setAmount(Double.parseDouble(String.valueOf(editable)));
                } catch (NumberFormatException e) {
                    // Partial input such as "." is treated as no amount
                    cardsList.get(listIndex).setAmount(0);
                }

            } else {
                cardsList.get(listIndex).setAmount(0);
            }

        }
    }


}
