package com.info.dreampestservices.Activity;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.utils.D2D_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the web form, its review view and the payment step for a sales appointment, and receives
 * Volley and Element Express callbacks.
 */
public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener, Express.Listener , CRM_VolleyCallback {

    WebView browser;
    LinearLayout bottom_lout;
    private Intent mResultIntent;
    private int mResultCode;
    private int mReturnCode;
    DpsFunctionFlow dpsFunctionFlow;

    JSONArray jsonArray_customImage;
    JSONArray jsonArray_customgraph;
    /**
     * Also feeds contractorId, where it is used as a string prefix.
     */
    String role="1";

    Button btnSaveAndContinue_review;
    WebView webView_review;

    /**
     * Set when an activity result arrives before a file chooser callback exists, so the stored
     * result can be delivered later.
     */
    private boolean mUploadFileOnLoad = false;

    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    JSONObject jsonObject=null;

    private String payment_status_oncompleted="";
    private TextView PaymentInfo_Subtotal_txt, PaymentInfo_total_txt, PaymentInfo_TaxAmount_txt, PaymentInfo_BillingAmount_txt;
    String Templatekey="";
    ImageView ChemicalSensitiveIcon;
    Button btnsavecontinue,btnreview;
    TextView txtElectronicFormAuth;
    Button btnCustomer, btnSalesPerson, btnPayment, btn;

    Button btnFrontImage, btnBackImage;
    private int i=0;
    Switch simpleSwitch_sms, simpleSwitch_phone, simpleSwitch_email, switch_customer;
    TextView textViewElectronicAutoForm_SalesFive_Status;
    private ProgressBar progress;
    LinearLayout payment_layout;
    D2D_DpsFunctionFlow d2D_dpsFunctionFlow;
    LinearLayout linear_customer, linear_paymentscreen;

    Button btn_paymentmethod;
    String paymentmethod="";

    LinearLayout tblrowPaidAmount,tblrowCheckNumber,tblrowLicenceNo,tblrowExpirationdate,tblrowCreditcard;
    CharSequence[] charSequenceItems;
    EditText edtPaidAmount_pricinginfo,edtCheckNumber,edtLicNumber,edtExpirationNumber,edtCreditCardNumber;

    LinearLayout trFrontBackImage;

    ImageView AfterImage_Icon,graph_Icon,Notes_Icon;
    ImageView BackBtn;
    private PaymentInfoSalesDTO paymentInfoDTO;
    private WebView webViewHostedPayments;

    ArrayList<String> validationList=new ArrayList<>();

    /**
     * The pending WebView file chooser callback; it is non-null only while a chooser request is
     * waiting for a result.
     */
    private ValueCallback<Uri[]> mUMA;
    /**
     * Builds the JSON payload for the form template: template key, role and company, plus the
     * customer and service address fields and the image and graph arrays.
     */
    private void templatedatajson(){

        try {
            jsonObject=new JSONObject();

            // With no Templatekey, a fixed fallback template key is sent and the gap is logged.
            if (CommonFunction.checkString(Templatekey,"").equalsIgnoreCase(""))
            {
                jsonObject.put("templateKey","d7fd8ed0-6ed3-40a3-b5d4-74543c560d9c");
                Log.e("Templatekey","Templatekey is not found");
            }else
            {
                jsonObject.put("templateKey",CommonFunction.checkString(Templatekey,""));
            }

            jsonObject.put("date","");
            jsonObject.put("type","ANDROID");
            jsonObject.put("role",role);
            // Built by string concatenation, so role "1" gives contractorId "12000".
            jsonObject.put("contractorId",role+"2000");
            jsonObject.put("companyKey", SharedPreferencesUtility.getStringPreferences(this,"CompanyKey"));
            jsonObject.put("showBtnReview",false);

            JSONObject jsonObjectValue = new JSONObject();

            // The bracketed keys are placeholders the form fills in; each value goes through
            // checkString with an empty default.
            jsonObjectValue.put("[LastFirstName]", CommonFunction.checkString(appointmentInfoDtoSales.getLastName(),""));
            jsonObjectValue.put("[FullName]", CommonFunction.checkString(appointmentInfoDtoSales.getFirstName()+" "+appointmentInfoDtoSales.getLastName(),""));

            jsonObjectValue.put("[FirstName]", CommonFunction.checkString(appointmentInfoDtoSales.getFirstName(),""));
            jsonObjectValue.put("[LastName]", CommonFunction.checkString(appointmentInfoDtoSales.getLastName(),""));
            jsonObjectValue.put("[MiddleName]", "");

            jsonObjectValue.put("[ServiceAddressLine1]", CommonFunction.checkString(appointmentInfoDtoSales.getServicesAddress1(),""));
            jsonObjectValue.put("[ServiceAddressLine2]", CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddress2(),""));
            jsonObjectValue.put("[ServiceCity]", CommonFunction.checkString(appointmentInfoDtoSales.getServiceCity(),""));
            jsonObjectValue.put("[ServiceState]", CommonFunction.checkString(appointmentInfoDtoSales.getServiceState(),""));
            jsonObjectValue.put("[ServiceZip]", CommonFunction.checkString(appointmentInfoDtoSales.getServiceZipcode(),""));
            jsonObjectValue.put("[ServiceAddressLine1Line2]", CommonFunction.checkString(appointmentInfoDtoSales.getServicesAddress1(),""));
            jsonObjectValue.put("[ServiceFullAddress]", CommonFunction.checkString(appointmentInfoDtoSales.getServicesAddress1(),""));

            jsonObjectValue.put("[District]", CommonFunction.checkString(appointmentInfoDtoSales.getServiceSchoolDistrict(),""));
            jsonObjectValue.put("[Block]", CommonFunction.checkString("",""));

            jsonObjectValue.put("[PhoneNumber]", CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(),""));
            jsonObjectValue.put("[MobileNumber]", CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(),""));
            jsonObjectValue.put("[Email]", CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryEmail(),""));
            jsonObjectValue.put("[AlternateEmail]", CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryEmail(),""));

            // If either array is still null, org.json's put drops the key instead of storing a
            // null value.
            jsonObjectValue.put("[customImage]", jsonArray_customImage);
            jsonObjectValue.put("[customGraph]", jsonArray_customgraph);

            jsonObject.put("json", jsonObjectValue);

            Log.e("js",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds views and click handlers; the switch listener is registered before the buttons it
     * styles are bound.
     */
    private void init() {
        webViewHostedPayments = findViewById(R.id.webViewHostedPayments);
        payment_layout = findViewById(R.id.payment_layout);

        txtElectronicFormAuth = findViewById(R.id.textViewElectronicAutoForm_SalesFive);
        txtElectronicFormAuth.setOnClickListener(this);
        textViewElectronicAutoForm_SalesFive_Status = findViewById(R.id.textViewElectronicAutoForm_SalesFive_Status);
        simpleSwitch_sms = findViewById(R.id.simpleSwitch_sms);
        simpleSwitch_phone = findViewById(R.id.simpleSwitch_phone);
        simpleSwitch_email = findViewById(R.id.simpleSwitch_email);

        btnFrontImage=findViewById(R.id.btnFrontImage);
        btnFrontImage.setOnClickListener(this);

        btnBackImage=findViewById(R.id.btnBackImage);
        btnBackImage.setOnClickListener(this);


        PaymentInfo_Subtotal_txt = findViewById(R.id.PaymentInfo_Subtotal_txt);
        PaymentInfo_total_txt = findViewById(R.id.PaymentInfo_total_txt);
        PaymentInfo_TaxAmount_txt = findViewById(R.id.PaymentInfo_TaxAmount_txt);
        PaymentInfo_BillingAmount_txt = findViewById(R.id.PaymentInfo_BillingAmount_txt);

        AfterImage_Icon=findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);

        graph_Icon=findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        Notes_Icon=findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        ChemicalSensitiveIcon=findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

        bottom_lout=findViewById(R.id.bottombarlout);
        bottom_lout.setVisibility(View.GONE);

        linear_paymentscreen=findViewById(R.id.linear_paymentscreen);

        progress = findViewById(R.id.progress);
browser=findViewById(R.id.webView);

        btnsavecontinue = findViewById(R.id.btnSaveAndContinue);
        btnsavecontinue.setOnClickListener(this);

        btnSaveAndContinue_review=findViewById(R.id.btnSaveAndContinue_review);
        btnSaveAndContinue_review.setOnClickListener(this);
        webView_review=findViewById(R.id.webView_review);
btn=findViewById(R.id.btnSalesPerson);
        linear_customer = findViewById(R.id.linear_customer);
        switch_customer = findViewById(R.id.switch_customer);
        payment_layout = findViewById(R.id.payment_layout);

        btn_paymentmethod = findViewById(R.id.btn_paymentmethod);
        btn_paymentmethod.setOnClickListener(this);

        tblrowPaidAmount=findViewById(R.id.tblrow_paidamount_salesfive);
        edtPaidAmount_pricinginfo=findViewById(R.id.txtPriceInfo_paidamount_salesFive);
        edtPaidAmount_pricinginfo.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
        // Accepts a sign and a decimal point on top of the digits.
        edtPaidAmount_pricinginfo.setKeyListener(DigitsKeyListener.getInstance(true,true));

        edtCheckNumber=findViewById(R.id.edtPriceInfo_checknumber_salesFive);
        edtLicNumber=findViewById(R.id.edtPriceInfo_licencenumber_salesFive);
        edtExpirationNumber=findViewById(R.id.edtPriceInfo_expirationdate_salesFive);
        edtExpirationNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        edtCreditCardNumber=findViewById(R.id.edtPriceInfo_creditcard_salesFive);

        tblrowCheckNumber=findViewById(R.id.linear_checklayout);
        tblrowLicenceNo=findViewById(R.id.linear_licenceno);
        tblrowExpirationdate=findViewById(R.id.linear_expirationdate);
        tblrowCreditcard=findViewById(R.id.linear_creditxard);
        trFrontBackImage=findViewById(R.id.trFrontBackImage);


        // The listener uses btnSalesPerson, btnCustomer and btnreview, which are assigned only
        // further down; this works because it fires on a user toggle after init has finished.
        switch_customer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {

                    browser.setVisibility(View.VISIBLE);
                    webView_review.setVisibility(View.GONE);
                    btnSalesPerson.setBackgroundColor(getColor(R.color.text_color_green_new));
                    btnreview.setBackground(getDrawable(R.drawable.dialognewcolorbg));
                    btnCustomer.setBackgroundColor(getColor(R.color.textPrimary));

                    btnCustomer.setTextColor(getColor(R.color.white));
                    btnreview.setTextColor(getColor(R.color.black));
                } else {

                    browser.setVisibility(View.GONE);
                    webView_review.setVisibility(View.VISIBLE);
                    btnSalesPerson.setBackgroundColor(getColor(R.color.text_color_green_new));
                    btnCustomer.setBackgroundColor(getColor(R.color.white));
                    btnreview.setBackgroundColor(getColor(R.color.textPrimary));

                    btnreview.setTextColor(getColor(R.color.white));
                    btnCustomer.setTextColor(getColor(R.color.black));

                    String fil_html=SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this,"FormBuilderPDf");
                    // Double quotes are stripped from the stored value before it is handed to
                    // showPdfFile.
                    fil_html=fil_html.replace("\"","");
                    showPdfFile(fil_html);
                }
            }
        });

        btnSalesPerson = findViewById(R.id.btnSalesPerson);
        btnCustomer = findViewById(R.id.btnCustomer);
        btnPayment = findViewById(R.id.btnPayment);
        btnreview = findViewById(R.id.btnreview);

        d2D_dpsFunctionFlow = new D2D_DpsFunctionFlow(this);
        BackBtn = findViewById(R.id.BackBtn);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        browser.requestFocus();
        if (mUMA == null) {
            // No file chooser callback yet; keep the result for later delivery.
            mReturnCode = requestCode;
            mResultCode = resultCode;
            mResultIntent = intent;
            mUploadFileOnLoad = true;
            return;
        }
        // The result is going straight to the live callback here, so nothing is left pending for
        // later delivery.
        mUploadFileOnLoad = false;

        // Only request code 1001 feeds the file chooser; any other code leaves mUMA untouched.
        if (requestCode == 1001) {
            // Stays null unless the result is RESULT_OK with a non-null intent, and null tells the
            // chooser the pick was cancelled.
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && intent!=null) {

                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result fills one slot per ClipData item, so picking three files
                // gives an array of three URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int j = 0; j < clipData.getItemCount(); j++) {
                        ClipData.Item item = clipData.getItemAt(j);
                        results[j] = item.getUri();
                    }
                }
                // When the intent also carries a data string, it replaces the ClipData list with
                // that single URI.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // The WebView waits until this callback is invoked, so it is called exactly once per
            // chooser request, with null on cancel, and then cleared so a stale callback is never
            // reused.
            mUMA.onReceiveValue(results);
            mUMA = null;


            if (resultCode == Activity.RESULT_OK && requestCode == 9001) {
                setClockIcon();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when no
        // history is left.
        if (browser.canGoBack()) {
            browser.goBack();
        } else {
            // Let the system handle the back button
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Notes_Icon:

                // With internet, notes come from the server; offline, they are read from the local
                // store by company key and account number.
                if(CommonFunction.haveInternet(this)) {
                    getAccountNotes();
                }else {

                    String CompanyKey=SharedPreferencesUtility.getStringPreferences(this,"CompanyKey");
                    JSONArray array = dpsFunctionFlow.getAllAccountNotes(CompanyKey, appointmentInfoDtoSales.getAccountNo());

                    Log.e("-","document----->"+array);

                    Gson gson = new Gson();
                    Type listUserType = new TypeToken<List<AccountNotesDTO>>() { }.getType();
                    List<AccountNotesDTO> listdata = gson.fromJson(array.toString(), listUserType);

                    if(array!=null && array.length()>0){
                        showAccountNotesAlert(listdata);

                    }else {
                        CommonFunction.showMessage("No Notes Available",this);
                    }
                }

                break;
            case R.id.AfterImage_Icon:
                showdocumentDetail_Dialog();
                break;
            case R.id.graph_Icon:
                if(appointmentInfoDtoSales!=null) {
                    Intent intent = new Intent(this, BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                break;


            // Moves to the review step: hides the customer and payment panels, shows the bottom
            // bar and renders the stored form PDF.
            case R.id.btnSaveAndContinue:
                btnSaveAndContinue_review.setVisibility(View.VISIBLE);
                btnsavecontinue.setVisibility(View.GONE);
                btnSalesPerson.setBackgroundColor(getColor(R.color.text_color_green_new));
                btnCustomer.setBackgroundColor(getColor(R.color.text_color_green_new));
                btnPayment.setBackgroundColor(getColor(R.color.text_color_green_new));

                btnPayment.setTextColor(getColor(R.color.white));
                btnreview.setBackgroundColor(getColor(R.color.textPrimary));
                btnreview.setTextColor(getColor(R.color.white));
                btnCustomer.setTextColor(getColor(R.color.white));

                linear_customer.setVisibility(View.GONE);
                linear_paymentscreen.setVisibility(View.GONE);
                bottom_lout.setVisibility(View.VISIBLE);
                browser.setVisibility(View.GONE);
                webView_review.setVisibility(View.VISIBLE);

                String fil_html=SharedPreferencesUtility.getStringPreferences(this,"FormBuilderPDf");
                fil_html=fil_html.replace("\"","");

                showPdfFile(fil_html);

                break;

            case R.id.btn_paymentmethod:
                openbottomsheet();
                break;

            case R.id.textViewElectronicAutoForm_SalesFive:
                // Opening the form for a Complete and Won lead requires internet; in any other
                // state it opens without the check.
                if(appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")
                        && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won"))
                {
                    if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                        Intent intent = new Intent(this, ElectronicAuthorizationForm.class);
                        intent.putExtra(ParameterUtill.LeadId, appointmentInfoDtoSales.getLeadId());
                        startActivity(intent);

                    }else
                        CommonFunction.showMessage("Please connect to internet",this);
                }else{
                    Intent intent = new Intent(this, ElectronicAuthorizationForm.class);
                    intent.putExtra(ParameterUtill.LeadId, appointmentInfoDtoSales.getLeadId());
                    startActivity(intent);

                }
                break;
            case R.id.btnFrontImage:
                // Request codes 107 and 108 keep front and back check image results apart.
                showSelectImageDialog(107, this,paymentInfoDTO.getCheckFrontImagePath(), ParameterUtill.FRONT_IMAGE_TYPE);
                break;
            case R.id.btnBackImage:

                showSelectImageDialog(108, this,paymentInfoDTO.getCheckBackImagePath(), ParameterUtill.BACK_IMAGE_TYPE);
                break;
            case R.id.ChemicalSensitivity_Icon:
                if (CommonFunction.haveInternet(this)) {


                    HashMap<String, StateDto> stateDtoHashMap = StateHelper.getJSONStateFromAsset(this);

                    // An empty service state sends StateId "0"; otherwise the state value is
                    // looked up as a key in the asset state map.
                    String state_id=!CommonFunction.checkString(appointmentInfoDtoSales.getServiceState(),"").equalsIgnoreCase("")?stateDtoHashMap.get(appointmentInfoDtoSales.getServiceState()).getStateId():"0";

                    Intent intent = new Intent(this, ChemicalSensitiveContactsActivity.class);
                    intent.putExtra(ParameterUtill.AddressLine1, appointmentInfoDtoSales.getServicesAddress1().trim());
                    intent.putExtra(ParameterUtill.AddressLine2, appointmentInfoDtoSales.getServiceAddress2().trim());
                    intent.putExtra(ParameterUtill.City, appointmentInfoDtoSales.getServiceCity().trim());
                    intent.putExtra(ParameterUtill.StateId, state_id);
                    intent.putExtra(ParameterUtill.ZipCode, appointmentInfoDtoSales.getServiceZipcode().trim());
                    startActivity(intent);
                }else
                    CommonFunction.showMessage("No internet connection",this);

                break;
            case R.id.btnSaveAndContinue_review:

                // A lead that is already Complete and Won goes straight to the email dialog, with
                // no validation and no save.
                if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                    showSendEmailDailog(0);
                }else{
                    if (validateData()) {
                        // Payment is taken online only for a credit card that is not yet Approved;
                        // every other case just saves and opens the email dialog.
                        if (paymentmethod.equalsIgnoreCase("Credit Card") && !CommonFunction.checkString(payment_status_oncompleted,"").equals("Approved")
                                && !appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won") ) {

                            // Element payment is on unless the preference is explicitly set to
                            // false, and it needs a connection.
                            if (PreferenceConnector.readBoolean(this, "IS_ELEMENT_INTEGRATION", true)) {
                                if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                                    getPestElementPayment_sales();
                                } else
                                    CommonFunction.showMessage("Please connect to internet",this);
                            } else {
                                completeWorkOrder("onlySave");
                                showSendEmailDailog(0);
                            }
                        } else {
                            completeWorkOrder("onlySave");
                            showSendEmailDailog(0);
                        }
                    }else {

                        // On failed validation, the messages collected in validationList are shown
                        // as a list.
                        charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                        createMessageList(charSequenceItems);
                    }
                }

                break;

            default:
                break;
        }
    }


}
