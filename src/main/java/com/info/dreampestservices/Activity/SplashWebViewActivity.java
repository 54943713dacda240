/*
 * Drives one sales appointment from the form-builder page through review and payment to
 * completion. onCreate loads the appointment row for the lead id extra, fills the standard and
 * non-standard price and tax fields, builds the template JSON and loads the form page. Messages
 * from that page reach WebAppInterface.postMessage, which moves the role field from "1" to "2" to
 * "3" and swaps the visible panel at each step. Save and Continue on the review panel checks the
 * payment method and paid amount and may first run a hosted card payment whose outcome returns
 * through onCompleted; completeWorkOrder then writes the appointment and payment rows locally. The
 * send dialog built by showSendEmailDailog and showSendContactDailog picks recipients, documents
 * and follow-ups, and ends in a resend, a survey or a server sync. The price fields, role,
 * paymentmethod, transactionId and the follow-up lists are shared across these steps, so the price
 * calculations must have run before completeWorkOrder reads them.
 */
package com.info.dreampestservices.Activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.utils.D2D_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.dto.FormBuilder_CustomImageDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.ProposalFollowUpDTO;
import com.info.dreampestservices.dto.ServiceFollowUpDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.Toast;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dravatix.TransForm.Mobile.SDK.Express.CreditCardSaleResponseMessage;
import com.dravatix.TransForm.Mobile.SDK.Express.DebitCardSaleResponseMessage;
import com.dravatix.TransForm.Mobile.SDK.Express.Response;
import com.dravatix.TransForm.Mobile.SDK.Express.TransactionSetupResponseMessage;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.info.dreampestservices.GGQ.BeginAuditActivity;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.ResendContactSalesModule;
import com.info.dreampestservices.datasynch.ResendEmailSalesModule;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.DefaultEmailsDcDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.LeadContactDetailextDCDTO;
import com.info.dreampestservices.elementsupport.Convertobj;
import com.info.dreampestservices.formbuilder.datasync.FormBuilder_getFileFromBase64_mobile;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;
import dmax.dialog.SpotsDialog;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Shows a form-builder page in a WebView, hands it the lead's template data through the page's
 * localStorage, and reads back a contract id and a Base64 PDF that the page leaves in the same
 * storage.
 *
 * Hosts the web form, its review view and the payment step for a sales appointment, and receives
 * Volley and Element Express callbacks.
 *
 * Screen for an appointment that shows a document in a WebView, the payment method sheet, the
 * clock icon, account notes and the sold service list grouped into bundles.
 *
 * The methods shown compute agreement price totals and sales tax for standard and non-standard
 * sold services. They store results in fields that are reset at the start of each calculation.
 *
 * Completes a sales appointment. Totals, reminder choices and payment fields are read from the
 * screen, saved locally as the appointment and payment rows, and then the screen navigates or the
 * lead is uploaded, depending on the caller's choice.
 *
 * Screen that implements the volley, click and Express listener callbacks. The methods shown here
 * send a payment record, push stored emails or contacts, and collect the documents for a lead's
 * sold services.
 */
public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener, Express.Listener, CRM_VolleyCallback {
    Button btn;
    /**
     * The AQuery helper behind the notes request and the three payment posts; onCreate creates it
     * before anything can trigger those calls.
     */
    AQuery aq;
    /**
     * The form-builder WebView. init binds it, and onCreate must call init before it configures
     * the settings, the JavaScript bridge and the clients on it.
     */
    WebView browser;
    /**
     * Contract id read back from the page's localStorage key resContractId. evaluateJavascript
     * hands back the JSON form of the result, so a stored string keeps its surrounding quotes and
     * an absent key arrives as the text null.
     */
    String contractorid;
    /**
     * Read from the CreatedBy preference in onCreate; completeWorkOrder writes it as creator and
     * modifier of the payment row, and addEmailAddress and addcontactnumber use it as modifier.
     */
    String createdBy;
    /**
     * Filled from validationList when validateData fails, then shown by createMessageList.
     */
    CharSequence[] charSequenceItems;
    Button btnSaveAndContinue_review;
    Button btnreview;
    private Toolbar toolbar;
    TextView toolbarcustomtitle;
    WebView webView_review;
    // region Initialization
    DpsFunctionFlow dpsFunctionFlow;
    D2D_DpsFunctionFlow d2D_dpsFunctionFlow;
    ImageView BackBtn;

    MenuItem action_sync_sales;
    /**
     * Together with mResultIntent and mReturnCode, holds an activity result that arrived while no
     * file-chooser callback was pending; onShowFileChooser replays it through onActivityResult
     * when mUploadFileOnLoad is set.
     */
    private int mResultCode;
    private Intent mResultIntent;
    private int mReturnCode;
    String base64str;
    private Gson gson;
    ImageView Notes_Icon;
    ImageView AfterImage_Icon;
    ImageView ChemicalSensitiveIcon;
    Button btnPayment;
    Button btnSalesPerson;
    ImageView graph_Icon;
    Button btnFrontImage;
    Button btnBackImage;
    LinearLayout trFrontBackImage;
    Button btnCustomer;
    /**
     * Images of the lead, as returned by getAllLeadImages and parsed in setimages; each entry goes
     * to the graph array or the image array according to its image type.
     */
    ArrayList<ImagesDetailSalesDTO> BeforeAfterImageList;
    ArrayList<ImagesDetailSalesDTO> GraphImageList;
    /**
     * The "[customImage]" and "[customGraph]" arrays for the template JSON. setimages fills them
     * before it calls templatedatajson; if parsing fails they stay null and the keys drop out of
     * the payload.
     */
    JSONArray jsonArray_customImage;
    JSONArray jsonArray_customgraph;
    /**
     * Request code shared by every file-chooser launch in this class; onActivityResult passes a
     * result to mUMA only when it carries this code.
     */
    private static final int FCR = 1001;
    /**
     * Single-URI callback handed over by the older openFileChooser overloads of the chrome client.
     */
    private ValueCallback<Uri> mUM;
    /**
     * Pending multi-URI callback from onShowFileChooser. At most one is held: a new request first
     * answers the old one with null, and delivery or cancelFileChooser answers it and sets it back
     * to null so the page can ask again.
     */
    private ValueCallback<Uri[]> mUMA;
    /**
     * Request code for the clock screen; onActivityResult refreshes the toolbar clock icon when
     * this code comes back with RESULT_OK.
     */
    public static final int REQUEST_CLOCK_OUT = 9001;
    /**
     * Set by onActivityResult when a result arrives with no pending mUMA; cleared once a result
     * reaches a callback.
     */
    private boolean mUploadFileOnLoad = false;
    private String mCM;

    /**
     * Spinner shown while the hosted payments page loads. The payment WebView's onPageFinished for
     * a hosted-payments URL or DisplayResultsThread hides it and sets it to null, so every reader
     * checks it for null first.
     */
    private AlertDialog pleaseWait;
    /**
     * Set in onPrepareOptionsMenu; setClockIcon calls setIcon on it, so the options menu must have
     * been prepared before setClockIcon runs.
     */
    MenuItem action_clock;
    MenuItem view_audio;
    /**
     * Iframe address from the ProcessPayment response, cut by parsePestElementPayment so that it
     * begins at its first '='.
     */
    String IframeUrl;
    TextView txt_cancel;
    TextView txt_done;
    /**
     * Step panels: linear_customer belongs to the form step, linear_paymentscreen and bottom_lout
     * to the payment step, and payment_layout wraps the hosted payments WebView.
     */
    LinearLayout linear_customer,linear_paymentscreen,bottom_lout,payment_layout;
    /**
     * Has to stay declared above postdata, because field initializers run in order. With role "1",
     * postdata gets "role": "1" and "contractorId": "12000".
     *
     * Also feeds contractorId, where it is used as a string prefix.
     */
    String role="1";
    Button btnsavecontinue;
    Button btn_paymentmethod;
    private WebView webViewHostedPayments;
    /**
     * Set from the ProcessPayment response in parsePestElementPayment and sent by
     * saveElementTransaction and saveActiveTransaction; it stays "" until a setup request has
     * answered.
     */
    private String transactionId = "";
    /**
     * Express response message from the last onCompleted call. The review click handler skips
     * starting a new card payment once this equals "Approved".
     */
    private String payment_status_oncompleted = "";
    /**
     * Stored payment row loaded by setPaymentInfo; null when the lead has none, so each reader
     * checks it first. completeWorkOrder copies its id, proposal and agreement into the new row.
     */
    private PaymentInfoSalesDTO paymentInfoDTO;
    /**
     * The paid amount field is prefilled with initial price minus discount plus tax by
     * setAgreementPricingInfo; validateData requires it to be non-empty and completeWorkOrder
     * stores its text as the collected amount.
     */
    EditText edtPaidAmount_pricinginfo, edtCreditCardNumber, edtExpirationNumber, edtCheckNumber, edtLicNumber;
    RadioButton rb_d2d_collect, rb_d2d_cerditcard, rb_d2d_autochargecustomer, rb_d2d_invoice, rb_d2d_cash, rb_d2d_check;

    /**
     * Reminder switches; completeWorkOrder stores each as the text "true" or "false", and
     * setViewForCompleteLea turns them back on from those stored values.
     */
    Switch simpleSwitch_email, simpleSwitch_sms, simpleSwitch_phone;
    /**
     * Checked means the customer is not present: the form WebView shows instead of the review, and
     * completeWorkOrder marks the agreement unsigned and sets the stage to pending instead of won.
     * It also hides the survey buttons in the send dialog.
     */
    Switch switch_customer;
    RadioGroup rg_d2d_paymentmethod;
    LinearLayout tblrowCreditcard, tblrowExpirationdate, tblrowCheckNumber, tblrowLicenceNo, tblrowPaidAmount;
    Dialog sendEmailDialog;
    Dialog setupDialog;
    /**
     * Working lists for getOtherDocumentList; that method recreates every one of them on each
     * call, so their contents describe only the latest call.
     */
    private ArrayList<OtherDocumentsMasterDto> documentlist1;
    private ArrayList<OtherDocumentsMasterDto> documentlist2;
    private ArrayList<OtherDocumentsMasterDto> documentlist3;
    private ArrayList<OtherDocumentsMasterDto> documentlist4;
    private ArrayList<OtherDocumentsMasterDto> documentlist5;
    private ArrayList<OtherDocumentsMasterDto> documentlist6;
    private ArrayList<OtherDocumentsMasterDto> final_documentsSalesDtos_new2;
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new;
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new1;
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new2;
    private ArrayList notes_final_list;
    /**
     * Appointment row for the lead, loaded in onCreate. Nearly every method calls into it
     * directly, so a row must exist for the lead id passed in; the send dialog's Back button also
     * clears its status and stage in memory.
     */
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    TextView txtElectronicFormAuth;
    TextView textViewElectronicAutoForm_SalesFive_Status;
    private TextView PaymentInfo_Subtotal_txt, PaymentInfo_TaxAmount_txt, PaymentInfo_total_txt, PaymentInfo_BillingAmount_txt;
    private ProgressBar progress;

    /**
     * Proposal follow-ups for the open send dialog; setProposalFollowUps clears and refills it,
     * and saveFollowup inserts it into table_proposal_followup.
     */
    private ArrayList<ProposalFollowUpDTO> upProposalDTOArrayList = new ArrayList<>();
    /**
     * Service follow-ups. setServiceFollowUps appends one entry per service and then drops entries
     * whose notes match an earlier one; no shown method clears it, so entries from an earlier
     * dialog remain, and saveFollowup inserts all of them into table_service_followup.
     */
    private ArrayList<ServiceFollowUpDTO> upFinalStdDTOArrayList = new ArrayList<>();


//sample template request payload
    String postdata="{\n" +
            "\"templateKey\": \"d7fd8ed0-6ed3-40a3-b5d4-74543c560d9c\",\n" +
            "\"date\": \"\",\n" +
            "\"type\": \"ANDROID\",\n" +
            "\"role\": \""+role+"\",\n" +
            "\"contractorId\": \""+role+"2000\",\n" +
            "\"companyKey\": \"production\",\n" +
            "\"showBtnReview\": false,\n"+
            "\"json\": {\n" +
            "\t\"[LastFirstName]\": \"Doe John\",\n" +
            "\t\"[FullName]\": \"John Doe\",\n" +
            "\t\"[FirstName]\": \"John\",\n" +
            "\t\"[LastName]\": \"Doe\",\n" +
            "\t\"[MiddleName]\": \"\",\n" +
            "\t\"[ServiceAddressLine1]\": \"Main Street 1\",\n" +
            "\t\"[ServiceAddressLine2]\": \"\",\n" +
            "\t\"[ServiceCity]\": \"San Antonio\",\n" +
            "\t\"[ServiceState]\": \"Texas\",\n" +
            "\t\"[ServiceZip]\": \"78216\",\n" +
            "\t\"[ServiceAddressLine1Line2]\": \"Main Street 1\",\n" +
            "\t\"[ServiceFullAddress]\": \"Main Street 1 San Antonio Texas 78216\",\n" +
            "\t\"[PhoneNumber]\": \"55501234\",\n" +
            "\t\"[MobileNumber]\": \"\",\n" +
            "\t\"[Email]\": \"customer@mail.example\",\n" +
            "\t\"[AlternateEmail]\": \"\",\n" +
            "\t\"[customImage]\": [{\n" +
            "\t\t\t\"image\": \"https://picsum.photos/300/200\",\n" +
            "\t\t\t\"order\": 1,\n" +
            "\t\t\t\"caption\": \"\",\n" +
            "\t\t\t\"description\": \"\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"image\": \"https://picsum.photos/500/500\",\n" +
            "\t\t\t\"order\": 2,\n" +
            "\t\t\t\"caption\": \"A brief explanation that provide\",\n" +
            "\t\t\t\"description\": \"A detailed explanation of an image that provides textual access to visual content; most often used for digital graphics online\"\n" +
            "\t\t}\n" +
            "\t],\n" +
            "\t\"[customGraph]\": [{\n" +
            "\t\t\"image\": \"https://picsum.photos/500/500\",\n" +
            "\t\t\"order\": 1,\n" +
            "\t\t\"caption\": \"A brief explanation that provide\",\n" +
            "\t\t\"description\": \"A detailed explanatn used for\"\n" +
            "\t}]\n" +
            "}\n" +
            "}";
    /**
     * Template payload built by templatedatajson. onCreate builds it through setimages before
     * loading the page, because onPageFinished serialises it into localStorage on every finished
     * load.
     */
    JSONObject jsonObject = null;
    /**
     * PDF bytes decoded from the page's resPdfBase64 value, overwritten on each read.
     */
    byte[] decodedBytes = null;
    /**
     * Form-builder page address, assigned in onCreate and loaded again by postMessage after the
     * first step.
     */
    String WebviewUrl = "";
    /**
     * querySelector returns null when the page has no role="toolbar" element, and the script then
     * throws inside the page.
     *
     * Removes the first element with role="toolbar" from the viewer page. This only runs because
     * showPdfFile enables JavaScript before loading.
     */
    private String removePdfTopIcon = "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()";
    private String[] strArray = {"https://staging.formhost.example///Documents/pdf/11234_1234_20210601054700_Agreement.pdf"};
    private int i = 0;
/**
 * Lead id from the intent extra; it is used only to look up appointmentInfoDtoSales, whose own
 * lead id every later query uses.
 */
String leadid="";
/**
 * Template key from the "TemplateKey" extra; templatedatajson falls back to a fixed key when it is
 * null or empty.
 */
String Templatekey="";
    // Total maintenance discount
    private double intTotalMaintenanceDiscount = 0.0;
    /**
     * Price and tax accumulators. calculateMaintenanceServiceDiscount_prices resets and fills the
     * standard ones, calculateNonStdServiceDiscount_prices the non-standard ones;
     * setAgreementPricingInfo and completeWorkOrder read them afterwards.
     */
    private double intTotalNonstdDiscount = 0.0;
    private double intInitialPriceNonstd = 0.0;
    private double intMaintenancePriceNonstd = 0.0;
    private double intInitialPriceMaintenance = 0.0;
    private double intMaintenancePriceMaintenance = 0.0;
    private double intTotalNonstdbillingprice = 0.0;
    private double intInitialPriceNonstd_taxable = 0.0;
    private double intTotalNonstdDiscount_taxable = 0.0;
    private double totalValueFinalPrice_nonstd_taxable = 0.0;
    private double intMaintenancePriceNonstd_taxable = 0.0;
    private double totalValueFinalMaintPrice_nonstd_taxable = 0.0;
    private double taxable_totalValueMaintenancePrice_std = 0.0;
    private double totalValueFinalPrice_std = 0.0;
    private double taxable_totalValueInitialPrice_std = 0.0;
    private double taxable_totalValueDiscount_std = 0.0;
    private double taxable_totalValueFinalPrice_std = 0.0;
    private double taxValue_nonstd = 0.0;
    /**
     * Credits that reduce the taxable initial and maintenance amounts of the first sold standard
     * service; they are reset only when there is at least one sold standard service and the
     * address is not tax exempt.
     */
    private double taxable_total_maintenanceCredit = 0.0;
    private double taxable_total_initalCredit = 0.0;
    private double finalTaxStd = 0.0;
    private double finalTaxNonStd = 0.0;
    private double finalTaxNonStdmain = 0.0;
    private double taxable_total_maintenanceAmount = 0.0;
    private double totalValueFinalPrice_nonstd = 0.0;
    /**
     * Payment method text set by OnRadioChange; it is "" until a method is picked, which
     * validateData rejects. Comparisons elsewhere use the same literals, including the trailing
     * space of "Collect at time of Scheduling ".
     */
    String paymentmethod = "";
    /**
     * Content URI created for a camera capture in selectImage; onActivityResult falls back to it
     * when the camera returns no data, then clears it.
     */
    private Uri mCapturedImageURI = null;
    /**
     * Sold standard services. Several methods replace it: the price setup, setServiceFollowUps,
     * getOtherDocumentList and completeWorkOrder load sold rows, while setProposalFollowUps loads
     * unsold rows, so its contents depend on whichever ran last.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    /**
     * Credit and coupon rows for the lead, split by discount type in
     * calculateMaintenanceServiceDiscount_prices. Neither list is cleared there, so each call
     * appends the lead's rows again.
     */
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCouponList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCreditList = new ArrayList<>();
    /**
     * Sales tax as a fraction: a tax of "8.25" becomes 0.0825. It keeps its previous value, 0.0 at
     * first, when the appointment's tax is empty or "0.00".
     */
    private Double taxValue = 0.0;
    /**
     * Sold non-standard services for the price calculation; setServiceFollowUps reloads sold rows
     * into it and setProposalFollowUps loads unsold rows into it.
     */
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    /**
     * Messages collected by validateData, cleared at the start of each validation.
     */
    ArrayList<String> validationList = new ArrayList<>();

    /**
     * Setup order matters here. init binds the views that Electronicform, setPaymentInfo and the
     * price methods write to; both price calculations must finish before setAgreementPricingInfo
     * reads their totals; and setimages builds jsonObject before the page loads, since
     * onPageFinished serialises it. The uncaught-exception handler is installed first so that
     * failures in the rest of setup reach it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_documents_view);
        aq = new AQuery(this);
        setupPaymentWebview();
        createdBy = SharedPreferencesUtility.getStringPreferences(this, "CreatedBy");
        final Intent intent = getIntent();
         leadid= intent.getStringExtra(ParameterUtill.leadId);
         Templatekey= intent.getStringExtra("TemplateKey");
        dpsFunctionFlow = new DpsFunctionFlow(SplashWebViewActivity.this);
        // Every later step reads this row; its lead id, not the raw extra, is what the other
        // queries use.
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadid);
        appointmentInfoDtoSales.getLeadId();
        gson = new Gson();
        settoolbar();
        init();
        Electronicform();
        setPaymentInfo();
        setAgreementMaintananceService();
        setAgreementNonStandardService();
        setAgreementPricingInfo();

        browser.saveState(savedInstanceState);
        // The URL is set here and loaded below once the settings and the JavaScript bridge are in
        // place.
        WebviewUrl="https://formhost.example/FormBuilder/#/template-preview";

        setimages();
        setViewForCompleteLea("onCreate");

        WebSettings browserSettings= browser.getSettings();
        // DOM storage must be on: the template data goes in, and the contract id and PDF come out,
        // through window.localStorage.
        browserSettings.setDomStorageEnabled(true);
        // Application cache of 8 MiB (1024 × 1024 × 8 bytes) kept in the app's cache directory.
        browserSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        browserSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        browserSettings.setAllowFileAccess(true);
        browserSettings.setAppCacheEnabled(true);
        // JavaScript is needed both for evaluateJavascript and for the page to call the bridge
        // added below.
        browserSettings.setJavaScriptEnabled(true);
        browserSettings.setPluginState(WebSettings.PluginState.ON);
        browserSettings.setLoadWithOverviewMode(true);
        browserSettings.setAllowContentAccess(true);
        browserSettings.setCacheMode(WebSettings.LOAD_DEFAULT);


        // Hardware layer from KitKat on, software layer on older devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content compatibility lets an https page load some http resources.
            browserSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            browser.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            browser.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            browser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Exposes WebAppInterface to the page as window.buttonClicked; its postMessage method is
        // what moves the screen from one step to the next.
        browser.addJavascriptInterface(new WebAppInterface(this), "buttonClicked");
        // Loading runs asynchronously and its callbacks arrive on this main thread after onCreate
        // returns, so the clients set below are already in place for them.
        browser.loadUrl(WebviewUrl);


        // Both shouldOverrideUrlLoading overrides end in the private helper, which returns false,
        // so every navigation stays inside this WebView.
        browser.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrlLoading(url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Reads window.buttonClicked and only logs the result; the navigation decision
                // does not depend on it.
                view.evaluateJavascript("window.buttonClicked", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("value>>",s+" devuser");
                    }
                });

                return shouldOverrideUrlLoading(String.valueOf(request.getUrl()));
            }

            // Runs after every finished load, including the reload that postMessage starts after
            // the first step. Each time it writes the current jsonObject as templateData, and only
            // after that write completes does it read back the contract id and the Base64 PDF.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("url",url+"devuser");

                String val = jsonObject.toString();
                Log.e("val",val);

                // template data is passed as an escaped JS string literal
                String jrr2 ="javascript:(function({ var localStorage = window.localStorage; localStorage.setItem('templateData',"+JSONObject.quote(val)+") })()";
                // For example a payload {"a":"b"} is sent as the literal "{\"a\":\"b\"}", so the
                // stored value is text that the page must parse itself.
                String jrr1 = "window.localStorage.setItem('templateData',"+JSONObject.quote(val)+");";
                // evaluateJavascript exists from API 19; older devices take the javascript: URL
                // path and reload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(jrr1, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                            // The nesting keeps the order: the storage write has completed before
                            // the bridge object is read and the two result keys are requested.
                            view.evaluateJavascript("window.buttonClicked", new ValueCallback<String>() {
                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                @Override
                                public void onReceiveValue(String html) {
                                    // These results come back asynchronously; contractorid and
                                    // decodedBytes are overwritten on every finished load.
                                    browser.evaluateJavascript("window.localStorage.getItem('resContractId')", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            Log.e("value1>>>",s);
                                            contractorid=s;

                                        }
                                    });
                                    browser.evaluateJavascript("window.localStorage.getItem('resPdfBase64')", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            Log.e("value2>>>",s.length() +"");

                                            // Drops everything up to the first comma, such as a
                                            // data URL prefix ending in "base64,". With no comma,
                                            // indexOf gives -1 and the whole string is kept. Flag
                                            // 0 is Base64.DEFAULT.
                                            String pdf = s.substring(s.indexOf(",") + 1);
                                            decodedBytes = Base64.decode(pdf, 0);
                                        }

                                    });

                                }
                            });
                        }
                    });
                } else { // loadUrl fallback for APIs below 19
                    // Below API 19 the store runs as a javascript: URL and the page is then
                    // reloaded.
                    view.loadUrl(jrr2);
                    view.reload();
                }
            }

            // Returning false lets the WebView load the URL itself.
            private boolean shouldOverrideUrlLoading(String url) {
                return false;
            }
        });
        // The openFileChooser overloads carry no @Override; older WebViews call them by name,
        // while onShowFileChooser serves newer ones.
        browser.setWebChromeClient(new WebChromeClient()
        {
            // Each overload keeps the page's callback in mUM and opens a chooser for any MIME type
            // with request code FCR.
            public void openFileChooser(ValueCallback<Uri> uploadMsg)
            {
                mUM = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i,"File Chooser"), FCR);
            }

            public void openFileChooser( ValueCallback uploadMsg, String acceptType )
            {
                mUM = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FCR);
            }

            public void openFileChooser(ValueCallback<Uri>uploadMsg, String acceptType, String capture)
            {
                mUM = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"),FCR);
            }

            // Returning true promises that the app will answer filePathCallback. An older pending
            // callback is answered with null first, so that request does not stay open, and the
            // new one is stored before selectImage shows the options.
            @Override
            public boolean onShowFileChooser( WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
            {
                browser.saveState(savedInstanceState);
                mWebView.saveState(savedInstanceState);
                if (mUMA != null)
                    mUMA.onReceiveValue(null);

                mUMA = filePathCallback;
                selectImage();

                // A result stored earlier by onActivityResult, while no callback was pending, is
                // delivered to this new callback now.
                if(mUploadFileOnLoad) {
                    mUMA = filePathCallback;
                    onActivityResult(mReturnCode, mResultCode, mResultIntent);
                }
                return true;
            }
        });

    }

    /**
     * Builds the template's image arrays from the lead's stored images. Each image URL is the
     * sales base URL plus \Documents\UploadImages\ and the image path; type "Graph" in any case
     * goes to the graph array, every other type to the image array. The order value is the index
     * in the combined list, so for types Before, Graph, After the images get orders "0" and "2"
     * and the graph gets "1".
     */
    private void setimages() {
        JSONArray BeforeAfterImage = new JSONArray();
        BeforeAfterImage = dpsFunctionFlow.getAllLeadImages(appointmentInfoDtoSales.getLeadId());
        Log.e("BeforeafterImage",String.valueOf(BeforeAfterImage));

        BeforeAfterImageList = gson.fromJson(BeforeAfterImage.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        Log.e("BeforeAfterImageList", "" + BeforeAfterImageList.size());

        ArrayList arraylist_image=new ArrayList();
        ArrayList arraylist_graph=new ArrayList();

        for (int i=0; i< BeforeAfterImageList.size(); i++)
        {
        // The backslashes are part of the literal and are not turned into slashes here.
        String image=Const.salesAutomationBaseURL_Base(SplashWebViewActivity.this) + "\\Documents\\UploadImages\\"+BeforeAfterImageList.get(i).getLeadImagePath();

           if(BeforeAfterImageList.get(i).getLeadImageType().equalsIgnoreCase("Graph"))
           {
               FormBuilder_CustomImageDTO model=new FormBuilder_CustomImageDTO();
               model.setImage(image);
               model.setOrder(i+"");
               model.setCaption(BeforeAfterImageList.get(i).getLeadImageCaption());
               model.setDescription(BeforeAfterImageList.get(i).getDescription());
               arraylist_graph.add(model);
           }
           else {
               FormBuilder_CustomImageDTO model=new FormBuilder_CustomImageDTO();
               model.setImage(image);
               model.setOrder(i+"");
               model.setCaption(BeforeAfterImageList.get(i).getLeadImageCaption());
               model.setDescription(BeforeAfterImageList.get(i).getDescription());
               arraylist_image.add(model);

           }
        }

        Gson gson = new Gson();

        // Serialised and parsed back so the arrays become org.json values that JSONObject.put can
        // nest.
        String json_image = gson.toJson(arraylist_image, new TypeToken<ArrayList<FormBuilder_CustomImageDTO>>() {
        }.getType());
        String json_graph = gson.toJson(arraylist_graph, new TypeToken<ArrayList<FormBuilder_CustomImageDTO>>() {
        }.getType());

        try {
            jsonArray_customImage = new JSONArray(json_image);
            jsonArray_customgraph = new JSONArray(json_graph);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must come after the arrays are set, since templatedatajson reads them.
        templatedatajson();
    }
    /**
     * Shows the electronic authorization link and status only when the
     * is_electronic_autorization_form preference is true. An account marked signed gets the
     * "Signed Form Available" status in the document color; otherwise the "Not Available" status
     * appears in red.
     */
    private void Electronicform() {
        //------------------------------Check whether the electronic authorization form is enabled-------------------------------
        boolean iselectronic = PreferenceConnector.readBoolean(this, "is_electronic_autorization_form", false);

        if (iselectronic) {
            if (appointmentInfoDtoSales.isAccountElectronicAuthorizationFormSigned()) {
                String Booleaniselectronicform = dpsFunctionFlow.getElectronicAuthForm(appointmentInfoDtoSales.getLeadId());
                Booleaniselectronicform = CommonFunction.checkString(Booleaniselectronicform, "");
                if (!Booleaniselectronicform.equals("")) {

                    txtElectronicFormAuth.setVisibility(View.VISIBLE);
                    textViewElectronicAutoForm_SalesFive_Status.setText("(Signed Form Available on Account)");
                    textViewElectronicAutoForm_SalesFive_Status.setTextColor(getResources().getColor(R.color.document_color));
                } else {
                    txtElectronicFormAuth.setVisibility(View.VISIBLE);
                    textViewElectronicAutoForm_SalesFive_Status.setText("(Signed Form Available on Account)");
                    textViewElectronicAutoForm_SalesFive_Status.setTextColor(getResources().getColor(R.color.document_color));
                }
            } else {
                txtElectronicFormAuth.setVisibility(View.VISIBLE);
                txtElectronicFormAuth.setVisibility(View.VISIBLE);
                textViewElectronicAutoForm_SalesFive_Status.setText("(Signed Form Not Available on Account)");
                textViewElectronicAutoForm_SalesFive_Status.setTextColor(getResources().getColor(R.color.google_red));
            }
        } else {
            txtElectronicFormAuth.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds jsonObject from the current role and the appointment. setimages calls it during
     * setup and postMessage calls it again after role becomes "2", so the next page load carries
     * the new role. contractorId is the role followed by "2000": role "1" gives "12000", role "2"
     * gives "22000".
     */
    private void templatedatajson(){

        try {
            jsonObject=new JSONObject();

            // checkString maps null to "", so both an absent and an empty template key use the
            // fixed fallback key.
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
            jsonObject.put("contractorId",role+"2000");
            // companyKey comes from the CompanyKey preference, not the fixed "production" of
            // postdata.
            jsonObject.put("companyKey", SharedPreferencesUtility.getStringPreferences(this,"CompanyKey"));
            jsonObject.put("showBtnReview",false);

            JSONObject jsonObjectValue = new JSONObject();

            // [LastFirstName] receives only the last name.
            jsonObjectValue.put("[LastFirstName]", CommonFunction.checkString(appointmentInfoDtoSales.getLastName(),""));
            // The parts are joined before checkString runs, so a null first name shows up as the
            // text "null" and the result is never empty.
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

            // JSONObject.put with a null value removes the key, so these keys are absent when
            // setimages could not build the arrays.
            jsonObjectValue.put("[customImage]", jsonArray_customImage);
            jsonObjectValue.put("[customGraph]", jsonArray_customgraph);

            jsonObject.put("json", jsonObjectValue);

            Log.e("js",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds views and listeners. The switch listener below refers to btnSalesPerson, btnCustomer
     * and btnreview, which are looked up at the end of this method; that is enough because the
     * listener only runs on a later toggle.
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
        // The bottom bar stays hidden until the review or payment step shows it.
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
        // The decimal filter limits what can be typed; the key listener accepts a sign and a
        // decimal point besides digits.
        edtPaidAmount_pricinginfo.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
        edtPaidAmount_pricinginfo.setKeyListener(DigitsKeyListener.getInstance(true,true));

        edtCheckNumber=findViewById(R.id.edtPriceInfo_checknumber_salesFive);
        edtLicNumber=findViewById(R.id.edtPriceInfo_licencenumber_salesFive);
        edtExpirationNumber=findViewById(R.id.edtPriceInfo_expirationdate_salesFive);
        // Taps on the expiration field do nothing here; setPaymentInfo fills it from the stored
        // payment row.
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


        // Checked shows the live form WebView and highlights Customer; unchecked shows the review
        // WebView, highlights Review and loads the stored PDF.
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

                    // Every double quote is removed from the stored FormBuilderPDf value before
                    // showPdfFile appends it to the viewer URL.
                    String fil_html=SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this,"FormBuilderPDf");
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


    /**
     * Handles every activity result. A RESULT_OK from the clock screen refreshes the icon. When no
     * file callback is pending, the result of any request code is kept for replay and nothing else
     * happens; otherwise only an FCR result is delivered to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        browser.requestFocus();
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CLOCK_OUT) {
            setClockIcon();
        }
        if (mUMA == null) {
            // No file chooser callback yet; keep the result for later delivery.
            mReturnCode = requestCode;
            mResultCode = resultCode;
            mResultIntent = intent;
            mUploadFileOnLoad = true;
            return;
        }
        mUploadFileOnLoad = false;

        // Only request code FCR feeds the file chooser; any other code leaves mUMA untouched.
        if (requestCode == FCR) {
            // Stays null unless the result is RESULT_OK with a returned or captured file, and null tells the
            // chooser the pick was cancelled.
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && intent!=null) {

                String dataString = intent.getDataString();
                // A multi-select returns ClipData; when the intent also has a data string, that
                // single URI replaces the ClipData list, so a pick carrying both gives one URI.
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int j = 0; j < clipData.getItemCount(); j++) {
                        ClipData.Item item = clipData.getItemAt(j);
                        results[j] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // With EXTRA_OUTPUT the camera writes to mCapturedImageURI and can return no data, so
            // that URI is used when nothing else was found.
            if (results == null && resultCode == Activity.RESULT_OK && mCapturedImageURI != null) {
                results = new Uri[]{mCapturedImageURI};
            }
            // The callback is answered once and then cleared; a null results array tells the page
            // that the pick was cancelled.
            mUMA.onReceiveValue(results);
            mUMA = null;
            mCapturedImageURI = null;
        }
    }

    /**
     * Back first walks the form WebView's history; only when that has no entry does the activity
     * handle it.
     */
    @Override
    public void onBackPressed() {
        if (browser.canGoBack()) {
            browser.goBack();
        } else {
            // Let the system handle the back button
            super.onBackPressed();
        }
    }

    /**
     * Routes taps from the views that init registered with this activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Notes_Icon:

                // Online, notes come from the server and refresh the local table; offline, the
                // cached notes for the account are shown, or a message when there are none.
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


            // Moves to the review step: the review button replaces Save and Continue, the form and
            // payment panels hide, the bottom bar shows, and the review WebView loads the stored
            // PDF.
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
                // A completed, won appointment opens the authorization form only when online; any
                // other appointment opens it without the connection check.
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
                // 107 and 108 are the request codes passed on for the front and back images; the
                // stored path, or "" without a payment row, decides whether capture is allowed.
                showSelectImageDialog(107, this, paymentInfoDTO != null ? paymentInfoDTO.getCheckFrontImagePath() : "", ParameterUtill.FRONT_IMAGE_TYPE);
                break;
            case R.id.btnBackImage:

                showSelectImageDialog(108, this, paymentInfoDTO != null ? paymentInfoDTO.getCheckBackImagePath() : "", ParameterUtill.BACK_IMAGE_TYPE);
                break;
            case R.id.ChemicalSensitivity_Icon:
                if (CommonFunction.haveInternet(this)) {


                    HashMap<String, StateDto> stateDtoHashMap = StateHelper.getJSONStateFromAsset(this);

                    // An empty service state, or one the asset lacks, sends StateId "0"; otherwise
                    // the state value is looked up as a key in the asset state map.
                    String state_id=stateDtoHashMap.get(CommonFunction.checkString(appointmentInfoDtoSales.getServiceState(),""))!=null?stateDtoHashMap.get(appointmentInfoDtoSales.getServiceState()).getStateId():"0";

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

                // A completed, won appointment goes straight to the send dialog. Otherwise
                // validation runs first; a credit-card payment that is not yet approved starts the
                // hosted payment when the IS_ELEMENT_INTEGRATION preference is true (its default)
                // and the device is online, and completion then happens in onCompleted. Every
                // other valid case saves with "onlySave" and opens the send dialog.
                if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                    showSendEmailDailog(0);
                }else{
                    if (validateData()) {
                        if (paymentmethod.equalsIgnoreCase("Credit Card") && !CommonFunction.checkString(payment_status_oncompleted,"").equals("Approved")
                                && !appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won") ) {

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

                        // Failed validation lists the collected messages instead.
                        charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                        createMessageList(charSequenceItems);
                    }
                }

                break;

            default:
                break;
        }
    }




    /**
     * Writes sBody to a file named sFileName in a "mydir" folder under the app's files directory,
     * creating the folder when absent. FileWriter without append replaces an existing file, and
     * any exception is only printed.
     */
    public void wrtieFileOnInternalStorage(Context mcoContext, String sFileName, String sBody) {
        File file = new File(mcoContext.getFilesDir(), "mydir");
        if (!file.exists()) {
            file.mkdir();
        }

        try {
            File gpxfile = new File(file, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a PDF by loading an external viewer page with imageString appended, unencoded, as its
     * url parameter. If a load finishes before this client has seen onPageStarted, the method
     * calls itself, which also installs a fresh client whose flag starts false. Once a started
     * page finishes, the toolbar-removal script runs and the spinner hides.
     */
    private void showPdfFile(String imageString) {
        showProgress();
        webView_review.invalidate();
        webView_review.getSettings().setJavaScriptEnabled(true);
        webView_review.getSettings().setSupportZoom(true);
        webView_review.loadUrl("http://docs.google.com/gview?embedded=true&url=" + imageString);
        webView_review.setWebViewClient(new WebViewClient() {
            boolean checkOnPageStartedCalled = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                checkOnPageStartedCalled = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (checkOnPageStartedCalled) {
                    // The javascript: URL runs inside the viewer page already shown rather than
                    // replacing it.
                    webView_review.loadUrl(removePdfTopIcon);
                    hideProgress();
                } else {
                    showPdfFile(imageString);
                }
            }
        });
    }


    /**
     * Progress spinner shown by showPdfFile and hidden once the viewer page finishes.
     */
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }


    /**
     * Builds a new payment-method sheet on each call. Picking a radio button sets paymentmethod at
     * once through OnRadioChange; Cancel only dismisses, so a picked method stays in effect while
     * the button label is updated only by Done.
     */
    private void openbottomsheet() {

        final Dialog dialog = new BottomSheetDialog(SplashWebViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(this, R.layout.d2d_paymentmethods, null);
        dialog.setContentView(sheetView);
        rg_d2d_paymentmethod = (RadioGroup) sheetView.findViewById(R.id.rg_d2d_paymentmethod);
        rg_d2d_paymentmethod.setOnCheckedChangeListener(new OnRadioChange());
        rb_d2d_cash = (RadioButton) sheetView.findViewById(R.id.rb_d2d_cash);
        rb_d2d_check = (RadioButton) sheetView.findViewById(R.id.rb_d2d_check);
        rb_d2d_cerditcard = (RadioButton) sheetView.findViewById(R.id.rb_d2d_cerditcard);
        rb_d2d_autochargecustomer = (RadioButton) sheetView.findViewById(R.id.rb_d2d_autochargecustomer);
        rb_d2d_collect = (RadioButton) sheetView.findViewById(R.id.rb_d2d_collect);
        rb_d2d_invoice = (RadioButton) sheetView.findViewById(R.id.rb_d2d_invoice);


        txt_done = (TextView) sheetView.findViewById(R.id.txt_done);
        txt_cancel = (TextView) sheetView.findViewById(R.id.txt_cancel);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Cash, Credit Card and Check show the paid amount row; the other methods hide it.
                // A hidden row keeps its text, which validateData and completeWorkOrder still
                // read.
                if (paymentmethod.equalsIgnoreCase("Cash")) {
                    tblrowPaidAmount.setVisibility(View.VISIBLE);

                } else if (paymentmethod.equalsIgnoreCase("Credit Card")) {
                    tblrowPaidAmount.setVisibility(View.VISIBLE);

                } else if (paymentmethod.equalsIgnoreCase("Check")) {
                    tblrowPaidAmount.setVisibility(View.VISIBLE);

                } else {
                    tblrowPaidAmount.setVisibility(View.GONE);
                }
                btn_paymentmethod.setText(paymentmethod);
                dialog.dismiss();
            }
        });
        // The transparent background is set on the sheet view's parent container after show().
        dialog.show();
        // make background color transparent
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


    /**
     * Caches the menu items each time the menu is prepared and refreshes the clock icon, which
     * needs action_clock to be set.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        action_sync_sales = menu.findItem(R.id.action_sync_sales);
        action_clock = menu.findItem(R.id.action_clock);
        view_audio = menu.findItem(R.id.view_audio);
        setClockIcon();
        return true;
    }

    /**
     * Picks the clock icon from the current working-time entry. An id above 0 with status
     * WorkingTime gives green while TimeOut is empty and red once it is set, BreakTime gives
     * orange, and any other status leaves the icon unchanged; an id of 0 or less gives white. A
     * null entry leaves the icon as it was, and an absent key ends in the caught JSONException.
     */
    private void setClockIcon() {
        JSONObject mobj = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        if (mobj != null) {
            try {
                if (mobj.getInt(ParameterUtill.EmployeeClockInOutId) > 0) {
                    String mstatus = mobj.getString("WorkingStatus");
                    if (mstatus.equals(ParameterUtill.WorkingTime)) {
                        String mtimeout = CommonFunction.checkString(mobj.getString(ParameterUtill.TimeOut), "");
                        if (mtimeout.equals("")) {
                            action_clock.setIcon(R.drawable.green_clock);
                        } else {
                            action_clock.setIcon(R.drawable.red_clock);
                        }
                    } else if (mstatus.equals(ParameterUtill.BreakTime)) {
                        action_clock.setIcon(R.drawable.orange_clock);
                    }
                } else {
                    action_clock.setIcon(R.drawable.white_clock);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sales_wizard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for every item, so no selection falls through to the superclass. The clock
     * screen is started with request code REQUEST_CLOCK_OUT.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_clock) {
            Intent mIntent = new Intent(SplashWebViewActivity.this, ClockInOutActivity.class);
            startActivityForResult(mIntent, REQUEST_CLOCK_OUT);

        }

        return true;
    }

    /**
     * Fills the title text before the toolbar becomes the action bar; the default title is set to
     * "" so only the custom title view shows.
     */
    private void settoolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setHeaderInfo();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
    }


    /**
     * Permission is only checked through PackageManager and never requested here. If it is not
     * granted, or the check throws, the user gets a toast and a pending page file request is
     * answered with no file.
     */
    private void selectImage() {
        try {
            PackageManager pm = getPackageManager();
            int hasPerm = pm.checkPermission(
                    Manifest.permission.CAMERA,
                    getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {

                // The option labels are compared by text in the listener, so a changed label here
                // needs the matching check changed too.
                final CharSequence[] options = {"Take Photo",
                        "Choose From Gallery", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();

                            // Only imagefile's name is used, as DISPLAY_NAME; the photo itself
                            // goes to the MediaStore URI, not to this path.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PestreamFormBuilder");

                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            // The file name uses the current time in milliseconds, for example
                            // IMG_1700000000000.jpg. The URI is kept in a field because, with
                            // EXTRA_OUTPUT, the camera writes the photo to that URI instead of
                            // returning it in the result intent.
                            File imagefile = new File(file + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");  //your target save file path and file name
                            ContentValues imageValues = new ContentValues();
                            imageValues.put(MediaStore.Images.Media.DISPLAY_NAME, imagefile.getName());
                            imageValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            // Creating the MediaStore row first yields the content URI that the
                            // camera writes to.
                            mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);

                            // create Intent to take a picture and return control to the calling application
                            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                            // Lets the camera app write to that content URI.
                            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            galleryIntent.setType("image/*");

                            //Create a chooser intent to select the source to get image from.The source can be camera's (ACTION_IMAGE_CAPTURE) or gallery's (ACTION_GET_CONTENT).
                            Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");

                            //Add the camera intent
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                            // The chooser offers gallery apps plus the camera as an extra initial
                            // intent. Both paths share request code FCR.
                            startActivityForResult(chooserIntent, FCR);


                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            galleryIntent.setType("image/*");
                            // A gallery-only chooser built from ACTION_CHOOSER with EXTRA_INTENT
                            // and EXTRA_TITLE; its result also comes back with FCR.
                            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                            chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
                            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                            startActivityForResult(chooserIntent, FCR);
                        } else if (options[item].equals("Cancel")) {
                            // Cancel answers the page with null. Closing the list by Back or an
                            // outside touch does not reach this listener, so the callback stays
                            // pending until onShowFileChooser answers it with null on the next
                            // request.
                            dialog.dismiss();
                            cancelFileChooser();
                        }
                    }
                });
                builder.show();
            } else {
                Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
                cancelFileChooser();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            cancelFileChooser();
        }
    }

    /**
     * Releases the page's file input by answering the pending callback with null; does nothing
     * when none is pending.
     */
    private void cancelFileChooser() {
        if (mUMA != null) {
            mUMA.onReceiveValue(null);
            mUMA = null;
        }
    }


    /**
     * The title is the customer name, or the company name when that is null or empty, then a
     * second line with the lead number and either the third-party account number, when set, or the
     * account number, for example "<name>\nOpp #: 17, Acc #: 42". Any exception is swallowed and
     * leaves the title unchanged.
     */
    public void setHeaderInfo() {

        try {
            String mcustomerfullname = "";

            if (appointmentInfoDtoSales.getCustomerName() != null && !appointmentInfoDtoSales.getCustomerName().equals("")) {
                mcustomerfullname = appointmentInfoDtoSales.getCustomerName();
            } else {
                mcustomerfullname = CommonFunction.Check_Null_Value(appointmentInfoDtoSales.getCompanyName());
            }


            String mthirdpartyaccountNo = CommonFunction.checkString(appointmentInfoDtoSales.getThirdPartyAccountNo(), "");
            if (mthirdpartyaccountNo.equals("")) {
                String str = mcustomerfullname + "\n" + "Opp #: " + appointmentInfoDtoSales.getLeadNumber() + ", Acc #: " + appointmentInfoDtoSales.getAccountNo();
                toolbarcustomtitle.setText(str);
            } else {
                String str = mcustomerfullname + "\n" + "Opp #: " + appointmentInfoDtoSales.getLeadNumber() + ", Acc #: " + appointmentInfoDtoSales.getThirdPartyAccountNo();
                toolbarcustomtitle.setText(str);
            }


        } catch (Exception e) {
        }
    }


    /**
     * Sheet with two actions for the lead: add a document or add before images; both close the
     * sheet.
     */
    private void showdocumentDetail_Dialog() {

        final Dialog dialog = new BottomSheetDialog(SplashWebViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(this, R.layout.sales_addselection, null);
        dialog.setContentView(sheetView);

        Button dismisbtn = (Button) dialog.findViewById(R.id.btndismiss);

        dismisbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        LinearLayout addDocument = (LinearLayout) dialog.findViewById(R.id.AddDocument);
        addDocument.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                if (appointmentInfoDtoSales != null) {
                    Intent iDocuments = new Intent(SplashWebViewActivity.this, AddDocument_Sales.class);
                    iDocuments.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    startActivity(iDocuments);
                }

                dialog.dismiss();
            }
        });
        LinearLayout AddImage_lout = (LinearLayout) dialog.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                if (appointmentInfoDtoSales != null) {
                    Intent iDocuments = new Intent(SplashWebViewActivity.this, BeforeAfterImages_Sales.class);
                    iDocuments.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    iDocuments.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    iDocuments.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(iDocuments);
                }
                dialog.dismiss();
            }
        });
        dialog.show();

        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


    /**
     * Fetches the account's notes with the Session preference as base URL and CompanyKey and
     * AccountNo as query parameters. A non-null response replaces the local TABLE_ACCOUNT_NOTES
     * rows, so even an empty array clears them before "No Notes Available" shows; a null response
     * leaves the table alone and shows nothing.
     */
    private void getAccountNotes() {
        String baseUrl = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "Session");
        String url = baseUrl + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String mComapnyKey = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey");

        Uri buildURL = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", mComapnyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDtoSales.getAccountNo()).build();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray responseJson, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + responseJson);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());


                if (responseJson != null) {
                    try {
                        // The table is emptied before parsing, so a parse failure after this point
                        // still leaves it empty.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Gson gson = new Gson();
                        List<AccountNotesDTO> listEmployeeProduction = gson.fromJson(responseJson.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());

                        if (responseJson != null && responseJson.length() > 0) {

                            dpsFunctionFlow.insertMultipleRecords(responseJson, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(listEmployeeProduction);
                        } else {
                            CommonFunction.showMessage("No Notes Available", SplashWebViewActivity.this);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        // Same basic header as the payment posts.
        cb.headers(Const.getBasicHeader(SplashWebViewActivity.this));

        aq.progress(Utility.GetDialog("Please wait...", SplashWebViewActivity.this)).ajax(buildURL.toString(), JSONArray.class, cb);
    }

    /**
     * Shows the notes in a list dialog where item taps do nothing; the notes are also copied into
     * notes_final_list.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> listNotes) {

        final Dialog dialog = new Dialog(SplashWebViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        this.notes_final_list = new ArrayList<>();
        this.notes_final_list.addAll(listNotes);


        Button btnCancel = dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView listviewnotes = dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter adapter = new Account_Notes_Adapter(SplashWebViewActivity.this, listNotes);
        adapter.notifyDataSetChanged();
        listviewnotes.setAdapter(adapter);
        listviewnotes.invalidate();


        listviewnotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {


            }
        });

        dialog.show();

        // The window is widened to full width after show(), from a copy of its current attributes.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);

    }


    /**
     * Loads the sold standard services, regroups them for bundle display, then computes their
     * prices and tax.
     */
    private void setAgreementMaintananceService() {
        intInitialPriceMaintenance = 0.00;
        intMaintenancePriceMaintenance = 0.00;

        intTotalMaintenanceDiscount = 0.00;

        // Get All sold service information
        JSONArray jsonMyOrders = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
        Gson gson = new Gson();
        listSoldServiceStandardDTOs = gson.fromJson(jsonMyOrders.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());
        setStandardSoldServiceBundleHeader();
        calculateMaintenanceServiceDiscount_prices();
    }

    /**
     * Reorders listSoldServiceStandardDTOs in place: services without a bundle (id empty or "0")
     * come first, the first of them flagged as maintenance header, then bundles in order of first
     * appearance. Within a bundle the first service gets the sub header, the first bundled service
     * overall the bundle header, and the last the footer with the bundle's rounded totals.
     * Example: A (no bundle), B (bundle 5, prices 10 and 20), C (bundle 5, 5 and 0), D (bundle 0)
     * become A, D, B, C, with C carrying totals 15.00 and 20.00.
     */
    private void setStandardSoldServiceBundleHeader() {
        boolean isSingleService = true;
        List<String> listBundleId = new ArrayList<>();
        List<SoldServiceStandardDTO> listSingleService = new ArrayList<>();
        List<SoldServiceStandardDTO> listFinalServices = new ArrayList<>();

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {

            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("")
                    || CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0")) {
                SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);

                if (isSingleService) {
                    soldServiceStandardDTO.setMaintenanceHeader(true);
                    isSingleService = false;
                } else {
                    soldServiceStandardDTO.setMaintenanceHeader(false);
                }
                listSingleService.add(soldServiceStandardDTO);
            } else {
                // bundle section
                if (!listBundleId.contains(listSoldServiceStandardDTOs.get(i).getBundleId())) {
                    listBundleId.add(listSoldServiceStandardDTOs.get(i).getBundleId());
                }
            }
        }

        // The bundle header is set only on the first bundled service; each bundle gets its own sub header
        Boolean isBundleStart = true;
        for (int j = 0; j < listBundleId.size(); j++) {

            double mBundleTotalInitialPrice = 0.00;
            double mBundleTotalMainTenancePrice = 0.00;


            Boolean isBundleStartInner = true;

            for (int x = 0; x < listSoldServiceStandardDTOs.size(); x++) {
                if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(x).getBundleId(), "").equals(listBundleId.get(j))) {
                    SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(x);
                    soldServiceStandardDTO.setBundleHeader(isBundleStart);
                    soldServiceStandardDTO.setBundleSubHeader(isBundleStartInner);
                    soldServiceStandardDTO.setBundleFooter(false);

                    // For a TBD service only positive prices count toward the bundle totals; other
                    // services add their prices whatever the sign.
                    if (CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(x).getIsTBD(), "").equals("true")) {

                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) > 0) {
                            mBundleTotalInitialPrice = mBundleTotalInitialPrice + (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")));
                        }
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")) > 0) {
                            mBundleTotalMainTenancePrice = mBundleTotalMainTenancePrice + (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")));
                        }

                    } else {
                        mBundleTotalInitialPrice = mBundleTotalInitialPrice + (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")));
                        mBundleTotalMainTenancePrice = mBundleTotalMainTenancePrice + (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")));

                    }




                    if (isBundleStart) {
                        isBundleStart = false;
                    }

                    if (isBundleStartInner) {
                        isBundleStartInner = false;
                    }

                    listFinalServices.add(soldServiceStandardDTO);

                }
            }

            // The last service appended belongs to the current bundle, because every id in
            // listBundleId came from a service in the list.
            listFinalServices.get(listFinalServices.size() - 1).setBundleFooter(true);
            listFinalServices.get(listFinalServices.size() - 1).setBundleTotalInitialPrice(CommonFunction.round_string(mBundleTotalInitialPrice, 2));
            listFinalServices.get(listFinalServices.size() - 1).setBundleTotalMainTenancePrice(CommonFunction.round_string(mBundleTotalMainTenancePrice, 2));
        }

        listSoldServiceStandardDTOs.clear();
        listSoldServiceStandardDTOs.addAll(listSingleService);
        listSoldServiceStandardDTOs.addAll(listFinalServices);
    }

    // endregion

    private void calculateMaintenanceServiceDiscount_prices() {
        intInitialPriceMaintenance = 0.00;
        intMaintenancePriceMaintenance = 0.00;
        intTotalMaintenanceDiscount = 0.00;
        totalValueFinalPrice_std = 0.00;
        taxable_totalValueInitialPrice_std = 0.00;
        taxable_totalValueFinalPrice_std = 0.00;
        taxable_totalValueDiscount_std = 0.00;
        taxable_totalValueMaintenancePrice_std = 0.00;
        finalTaxStd = 0.00;
        taxable_total_maintenanceAmount = 0.00;




        // region tryAddCouponToList
        JSONArray joLeadAppliedDiscount = dpsFunctionFlow.getAllCouponCreditByLeadId(appointmentInfoDtoSales.getLeadId());
        // Uses the gson field, which onCreate assigns before the price setup runs. Only the exact
        // type "Credit" counts as a credit; every other type is treated as a coupon.
        if (joLeadAppliedDiscount != null) {
            List<LeadAppliedDiscountsDTO> leadAppliedDiscountList = gson.fromJson(
                    joLeadAppliedDiscount.toString(),
                    new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                    }.getType());

            for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
                if (leadAppliedDiscountList.get(i).getDiscountType().equals("Credit")) {
                    leadAppliedDiscountCreditList.add(leadAppliedDiscountList.get(i));
                } else {
                    leadAppliedDiscountCouponList.add(leadAppliedDiscountList.get(i));

                }
            }

        }
        // endregion


        // region Standard (Maintenance Service only)

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            // Price source: a bundled service uses its initial and maintenance prices, an
            // unbundled unit-based one its final unit-based prices, any other its total prices. An
            // absent value parses as 0.
            double initialPriceToSum = 0.00;
            double maintPriceToSum = 0.00;
            // If it was added thru a discount bundle
            if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("")
                    && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0")) {
                initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            } else {
                // Else, use the final unit based prices or the total prices
                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "00.00"));
                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedMaintPrice(), "00.00"));
                } else {
                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getTotalInitialPrice(), "00.00"));
                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getTotalMaintPrice(), "00.00"));
                }
            }

            // Unit based service
            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {

                intInitialPriceMaintenance += initialPriceToSum;
                intMaintenancePriceMaintenance += maintPriceToSum;

                // A completed, won appointment uses the taxable flags stored on the sold row; any
                // other asks the current service setup. An exempt address, or a subtype other than
                // Residential or Commercial, adds nothing to the taxable totals. The unit-based
                // branch and the other branch accumulate in the same way.
                if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")
                        && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won"))
                {

                    if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

                    } else {
                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Residential")) {
                            if (listSoldServiceStandardDTOs.get(i).getIsResidentialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Commercial")) {
                            if (listSoldServiceStandardDTOs.get(i).getIsCommercialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                    }



                }else{
                    if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

                    } else {
                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Residential")) {
                            if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Commercial")) {
                            if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }
                    }
                }

            } else {
                intInitialPriceMaintenance += initialPriceToSum;
                intMaintenancePriceMaintenance += maintPriceToSum;


                if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")
                        && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won"))
                {

                    if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

                    } else {
                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Residential")) {
                            if (listSoldServiceStandardDTOs.get(i).getIsResidentialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Commercial")) {
                            if (listSoldServiceStandardDTOs.get(i).getIsCommercialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                    }



                }else{
                    if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

                    } else {
                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Residential")) {
                            if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Commercial")) {
                            if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }
                    }
                }
            }
            // The discount total covers every service, taxable or not.
            intTotalMaintenanceDiscount += Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
        }


        // Credits applied to the first sold standard service, if it is taxable
        if (listSoldServiceStandardDTOs.size() > 0){
            if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

            } else {

                taxable_total_initalCredit = 0.0;
                taxable_total_maintenanceCredit = 0.0;
                if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                        equalsIgnoreCase("Residential")) {
                    if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {

                        for (int j = 0; j < leadAppliedDiscountCreditList.size(); j++) {

                            boolean isCreditAppliedforInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountCreditList.get(j).getDiscountSysName());
                            boolean isCreditAppliedforMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountCreditList.get(j).getDiscountSysName());

                            double initialPriceToSum = 0.00;
                            double maintPriceToSum = 0.00;

                            // If it was added thru a discount bundle
                            if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("")
                                    && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                                initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));
                                maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(), "00.00"));
                            } else {
                                // Else, use the final unit based prices or the total prices
                                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "00.00"));
                                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(), "00.00"));
                                } else {
                                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(), "00.00"));
                                }
                            }

                            if (isCreditAppliedforInitial) {

                                double value = 0.00;
                                if (leadAppliedDiscountCreditList.get(j).getIsDiscountPercent().equals("true")) {
                                    value = (initialPriceToSum * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountPercent(), "00.00"))) * 0.01;
                                } else {
                                    value = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountAmount(), "00.00"));
                                }

                                taxable_total_initalCredit += value;

                            }

                            if (isCreditAppliedforMaintenance) {

                                double value = 0.00;
                                if (leadAppliedDiscountCreditList.get(j).getIsDiscountPercent().equals("true")) {
                                    value = (maintPriceToSum * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountPercent(), "00.00"))) * 0.01;
                                } else {
                                    value = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountAmount(), "00.00"));
                                }
                                taxable_total_maintenanceCredit += value;

                            }
                        }
                    }
                }

                if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                        equalsIgnoreCase("Commercial")) {
                    if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {

                        for (int j = 0; j < leadAppliedDiscountCreditList.size(); j++) {

                            boolean isCreditAppliedforInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountCreditList.get(j).getDiscountSysName());
                            boolean isCreditAppliedforMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountCreditList.get(j).getDiscountSysName());

                            double initialPriceToSum = 0.00;
                            double maintPriceToSum = 0.00;

                            // If it was added thru a discount bundle
                            if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("")
                                    && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                                initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));
                                maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(), "00.00"));
                            } else {
                                // Else, use the final unit based prices or the total prices
                                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "00.00"));
                                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(), "00.00"));
                                } else {
                                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(), "00.00"));
                                }
                            }

                            if (isCreditAppliedforInitial) {

                                double value = 0.00;
                                if (leadAppliedDiscountCreditList.get(j).getIsDiscountPercent().equals("true")) {
                                    value = (initialPriceToSum * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountPercent(), "00.00"))) * 0.01;
                                } else {
                                    value = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountAmount(), "00.00"));
                                }

                                taxable_total_initalCredit += value;

                            }

                            if (isCreditAppliedforMaintenance) {

                                double value = 0.00;
                                if (leadAppliedDiscountCreditList.get(j).getIsDiscountPercent().equals("true")) {
                                    value = (maintPriceToSum * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountPercent(), "00.00"))) * 0.01;
                                } else {
                                    value = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountAmount(), "00.00"));
                                }
                                taxable_total_maintenanceCredit += value;

                            }
                        }
                    }
                }
            }

        }

        // Tax example with tax "8.25": taxable initial 300, discount 20 and credit 30 leave 250,
        // taxed at 20.625; a negative base gives 0. Maintenance 100 less a credit of 10 leaves 90,
        // taxed at 7.425. An exempt address sets the initial tax to 0 and leaves the maintenance
        // tax at its reset value of 0.
        if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {
            finalTaxStd = Double.parseDouble("0.00");
        } else {

            if (!CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "").equals("") && !appointmentInfoDtoSales.getTax().equals("0.00")) {
                taxValue = (Double.parseDouble(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "00.00")) / 100);
            }

            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std - taxable_totalValueDiscount_std - taxable_total_initalCredit;

            if (taxable_totalValueFinalPrice_std >= 0) {
                finalTaxStd = taxable_totalValueFinalPrice_std * taxValue;
            } else {
                finalTaxStd = Double.parseDouble("0.00");
            }
            double taxableMaintValue_std = taxable_totalValueMaintenancePrice_std - taxable_total_maintenanceCredit;
            taxable_total_maintenanceAmount = taxableMaintValue_std >= 0 ? taxableMaintValue_std * taxValue : 0.0;
        }
    }

    // endregion

    private void setAgreementNonStandardService() {
        intInitialPriceNonstd = 0.00;
        intTotalNonstdDiscount = 0.00;
        JSONArray joSoldServiceNonStandardList = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDtoSales.getLeadId());
        listSoldServiceNonStandardDTOs = new Gson().fromJson(joSoldServiceNonStandardList.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        calculateNonStdServiceDiscount_prices();
    }

    /**
     * Sums the non-standard prices, discounts and billing prices over every service, and the
     * taxable initial and maintenance prices over services marked taxable. Both taxable bases
     * subtract the same taxable discount: taxable initial 100, maintenance 40 and discount 10 give
     * 90 and 30, which at 8 % tax give 7.2 and 2.4. Neither tax is clamped at zero, and on an
     * exempt address taxValue_nonstd keeps its previous value, 0.0 at first.
     */
    private void calculateNonStdServiceDiscount_prices() {
        intInitialPriceNonstd = 0.00;
        intInitialPriceNonstd_taxable = 0.00;
        intMaintenancePriceNonstd = 0.00;
        intMaintenancePriceNonstd_taxable = 0.00;
        intTotalNonstdDiscount = 0.00;
        intTotalNonstdDiscount_taxable = 0.00;
        intTotalNonstdbillingprice = 0.00;

        totalValueFinalPrice_nonstd = 0.00;
        totalValueFinalPrice_nonstd_taxable = 0.00;

        List<String> mFrequency = new ArrayList<>();

        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            intInitialPriceNonstd += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
            intMaintenancePriceNonstd += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            intTotalNonstdDiscount += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            intTotalNonstdbillingprice += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getBillingFrequencyPrice(), "00.00"));
            mFrequency.add(listSoldServiceNonStandardDTOs.get(i).getBillingFrequencySysName());
            // The taxable check runs for initial price and discount here, and again below for
            // maintenance price. The discount is added once per service.
            if (listSoldServiceNonStandardDTOs.get(i).isTaxable()) {
                intInitialPriceNonstd_taxable += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
                intTotalNonstdDiscount_taxable += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            }

            if (listSoldServiceNonStandardDTOs.get(i).isTaxable()) {
                intMaintenancePriceNonstd_taxable += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            }
        }

        // Count of sold services per billing frequency
        Map<String, Integer> freatMap = new HashMap<>();

        for (String s : mFrequency) {
            Integer value = freatMap.get(s);
            if (value == null) {
                value = 1;
            } else {
                value += 1;
            }
            freatMap.put(s, value);
        }


        if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

        } else {
            if (!CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "").equals("") && !appointmentInfoDtoSales.getTax().equals("0.00")) {
                taxValue_nonstd = (Double.parseDouble(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "00.00")) / 100);
            }
        }


        // The overall non-standard final price covers every service; only the taxable pair below
        // feeds the tax.
        totalValueFinalPrice_nonstd = intInitialPriceNonstd - intTotalNonstdDiscount;

        totalValueFinalPrice_nonstd_taxable = intInitialPriceNonstd_taxable - intTotalNonstdDiscount_taxable;

        totalValueFinalMaintPrice_nonstd_taxable = intMaintenancePriceNonstd_taxable - intTotalNonstdDiscount_taxable;

        finalTaxNonStd = totalValueFinalPrice_nonstd_taxable * taxValue_nonstd;
        finalTaxNonStdmain = totalValueFinalMaintPrice_nonstd_taxable * taxValue_nonstd;

    }

    /**
     * Fills the paid amount and the four summary texts from the computed fields. Example: initial
     * 200 + 50 gives subtotal 250.00; discounts 20 + 5 give total 225.00; taxes 18.56 + 2.00 give
     * tax 20.56; the paid amount is 225 + 20.56 = 245.56 and the billing amount is subtotal plus
     * tax, 270.56.
     */
    private void setAgreementPricingInfo() {

        String intTotalInitialPrice = CommonFunction.round_string(intInitialPriceMaintenance + intInitialPriceNonstd, 2);
        String intTotalDiscount = CommonFunction.round_string(intTotalMaintenanceDiscount + intTotalNonstdDiscount, 2);
        // The totals are rounded to text and parsed back, so the difference is taken on
        // two-decimal values.
        String intTotalPaymentAmount = CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(intTotalInitialPrice, "00.00")) - Double.valueOf(CommonFunction.checkString(intTotalDiscount, "00.00")), 2);


        edtPaidAmount_pricinginfo.setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(intTotalPaymentAmount, "00.00")) + finalTaxStd + finalTaxNonStd, 2));


        edtPaidAmount_pricinginfo.setFilters(new InputFilter[] { new InputFilterClass.InputFilterDecimal(6,2)});

        double Subtotal = intInitialPriceMaintenance + intInitialPriceNonstd;
        double total = (intInitialPriceMaintenance + intInitialPriceNonstd) - (intTotalMaintenanceDiscount + intTotalNonstdDiscount);

        double TaxAmount = finalTaxStd + finalTaxNonStd;
        double BillingAmount = Subtotal + TaxAmount;

        PaymentInfo_Subtotal_txt.setText(CommonFunction.round_string(Subtotal,2));
        PaymentInfo_total_txt.setText(CommonFunction.round_string(total,2));
        PaymentInfo_TaxAmount_txt.setText(CommonFunction.round_string(TaxAmount,2));
        PaymentInfo_BillingAmount_txt.setText(CommonFunction.round_string(BillingAmount,2));
    }

    /**
     * Offers preview, camera capture or gallery pick for a check image. Capture and gallery open
     * CaptureImage only while the appointment is neither complete nor won and only when the stored
     * path is empty; a stored path such as "img1.jpg" splits into one entry and shows the limit
     * toast instead. The result returns through onActivityResult with requestCode.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName, String image_type) {
        final CharSequence[] items = {"Preview Image", "Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        previewImages(imageName, image_type);
                        break;

                    case 1:
                        // Capturing is only allowed while the appointment is neither complete nor won
                        if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)
                                && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            if (!CommonFunction.checkString(imageName, "").equals("")) {
                                String filename = imageName;
                                String[] filenamelist = filename.split(",");

                                if (filenamelist.length >= 1) {
                                    Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                                } else {
                                    Intent in = new Intent(context, CaptureImage.class);
                                    in.putExtra(ParameterUtill.requestCode, requestCode);
                                    in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.CAMERA);
                                    startActivityForResult(in, requestCode);
                                }
                            } else {
                                Intent in = new Intent(context, CaptureImage.class);
                                in.putExtra(ParameterUtill.requestCode, requestCode);
                                in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.CAMERA);
                                startActivityForResult(in, requestCode);
                            }
                        }

                        break;

                    case 2:
                        if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)
                                && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            if (!CommonFunction.checkString(imageName, "").equals("")) {
                                String filename = imageName;
                                String[] filenamelist = filename.split(",");
                                if (filenamelist.length >= 1) {
                                    Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                                } else {
                                    Intent in = new Intent(context, CaptureImage.class);
                                    in.putExtra(ParameterUtill.requestCode, requestCode);
                                    in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                    startActivityForResult(in, requestCode);
                                }
                            } else {
                                Intent in = new Intent(context, CaptureImage.class);
                                in.putExtra(ParameterUtill.requestCode, requestCode);
                                in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                startActivityForResult(in, requestCode);
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Opens the image pager for the stored name, or shows a toast when there is none.
     */
    public void previewImages(String imageName, String image_type) {

        if (!CommonFunction.checkString(imageName, "").equals("")) {
            Intent intent = new Intent(this, ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageName);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, appointmentInfoDtoSales.getLeadId());
            intent.putExtra("From", "SALES");
            intent.putExtra("Status", appointmentInfoDtoSales.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", image_type);
            startActivity(intent);
        } else {
            Toast.makeText(this, "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the stored payment row and shows its check number, licence number and expiration date.
     * The expiration date's "T" separator is replaced with a space before formatting, and the
     * row's image paths are copied from a second read of the same row.
     */
    public void setPaymentInfo() {

        paymentInfoDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(appointmentInfoDtoSales.getLeadId());

        if (paymentInfoDTO != null) {


            PaymentInfoSalesDTO paymentInfoSalesDetail = dpsFunctionFlow.getPaymentInfoSalesDetail(appointmentInfoDtoSales.getLeadId());
            if (paymentInfoSalesDetail != null) {
                if (paymentInfoDTO != null){
                    paymentInfoDTO.setCheckBackImagePath(paymentInfoSalesDetail.getCheckBackImagePath());
                    paymentInfoDTO.setCheckFrontImagePath(paymentInfoSalesDetail.getCheckFrontImagePath());
                }
            }



            String expirationDate = paymentInfoDTO.getExpirationDate();
            if (!CommonFunction.checkString(expirationDate, "").equals("") && !CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("") && paymentInfoDTO.getExpirationDate().contains("T")) {
                expirationDate = paymentInfoDTO.getExpirationDate().replace("T", " ");
                paymentInfoDTO.setExpirationDate(expirationDate);
            }

            String paymentmode = "";
            if (!CommonFunction.checkString(paymentInfoDTO.getPaymentMode(), "").equals("")) {
                paymentmode = paymentInfoDTO.getPaymentMode();
                if (!paymentmode.equalsIgnoreCase("Cash") && !paymentmode.equalsIgnoreCase("Check")
                        && !paymentmode.equalsIgnoreCase("CreditCard")
                        && !paymentmode.equalsIgnoreCase("AutoChargeCustomer")
                        && !paymentmode.equalsIgnoreCase("CollectattimeofScheduling")) {
                    paymentmode.equalsIgnoreCase("Invoice");
                }
            }

            if (!CommonFunction.checkString(paymentInfoDTO.getCheckNo(), "").equals(""))
                edtCheckNumber.setText("" + CommonFunction.Check_Null_Value(paymentInfoDTO.getCheckNo()));

            if (!CommonFunction.checkString(paymentInfoDTO.getLicenseNo(), "").equals(""))
                edtLicNumber.setText("" + CommonFunction.Check_Null_Value(paymentInfoDTO.getLicenseNo()));

            if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals(""))
                edtExpirationNumber.setText(CommonFunction.get_dateMMDDYYYY(paymentInfoDTO.getExpirationDate()));

        }


    }

    /**
     * Returns true only when a payment method is set and the paid amount is not empty. For example
     * method "Cash" with an empty amount gives false with one message; neither set gives two
     * messages.
     */
    private boolean validateData() {
        boolean flag = false;
        validationList.clear();
            if (paymentmethod.equalsIgnoreCase("")) {
                validationList.add("Select Payment Method");
            } else {
                flag = true;
            }

            if(edtPaidAmount_pricinginfo.getText().toString().length()==0){
                flag = false;
                validationList.add("Enter Paid Amount");
            }

        return flag;
    }

    /**
     * Shows the messages as a list titled "Required Information"; tapping an item or OK just
     * closes it.
     */
    private final Dialog createMessageList(final CharSequence[] messages) {

        Dialog dialog = null;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        builder.setItems(messages, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog = builder.show();


        return dialog;
    }

    // Builds and shows the send-email dialog: subject, sender, recipients, documents and follow-ups.
    private void showSendEmailDailog(int Flag) {

        // The contact section of the same layout is filled first by showSendContactDailog, so one
        // dialog carries both the email and the text-message parts.
        sendEmailDialog = new Dialog(this);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.salesnew_send_email_dialog);
        sendEmailDialog.setCancelable(false);

        sendEmailDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The second setSoftInputMode replaces the mode set by the first.
        sendEmailDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_RESIZE);

        sendEmailDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        sendEmailDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView BackBtn = (ImageView) sendEmailDialog.findViewById(R.id.BackBtn);

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back clears status and stage in memory only, so later status checks in this
                // activity see empty text until the row is reloaded.
                appointmentInfoDtoSales.setStatusSysName("");
                appointmentInfoDtoSales.setStageSysName("");

                sendEmailDialog.dismiss();
            }
        });
        Button btnSend = sendEmailDialog.findViewById(R.id.btnSendEmail);
        final RadioGroup rgbEmail_salesFive = (RadioGroup) sendEmailDialog.findViewById(R.id.rgselection);
        final RadioButton rbEmail_salesFive = (RadioButton) sendEmailDialog.findViewById(R.id.rbEmail_salesFive);
        final RadioButton rbText_salesFive = (RadioButton) sendEmailDialog.findViewById(R.id.rbText_salesFive);
        final LinearLayout linear_email = (LinearLayout) sendEmailDialog.findViewById(R.id.linear_email);
        final LinearLayout linear_text = (LinearLayout) sendEmailDialog.findViewById(R.id.linear_text);
        linear_email.setVisibility(View.VISIBLE);
        linear_text.setVisibility(View.GONE);
        // The email/text toggle appears only when the KEY_ShowTextOnMobile preference is true;
        // otherwise only the email part is visible.
        boolean isShown = PreferenceConnector.readBoolean(SplashWebViewActivity.this, "KEY_ShowTextOnMobile", false);

        if (isShown) {
            rgbEmail_salesFive.setVisibility(View.VISIBLE);
        } else {
            rgbEmail_salesFive.setVisibility(View.GONE);
        }

        showSendContactDailog(Flag, "", sendEmailDialog);

        rgbEmail_salesFive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.rbEmail_salesFive:
                        linear_email.setVisibility(View.VISIBLE);
                        linear_text.setVisibility(View.GONE);

                        break;
                    case R.id.rbText_salesFive:

                        linear_email.setVisibility(View.GONE);
                        linear_text.setVisibility(View.VISIBLE);

                        break;

                    default:
                        break;
                }
            }
        });

        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won"))
            if (appointmentInfoDtoSales.isResendAgreementProposalMail()) {
                btnSend.setText("Re-Send Email");
            }


        EditText atxtsubject = sendEmailDialog.findViewById(R.id.edtemail_subject);

        Button btnAdd = sendEmailDialog.findViewById(R.id.btnAdd);
        // Pay Now opens PayNowActviy with the appointment as the LeadDetailDto extra and leaves
        // this dialog open.
        Button PayNowbtn = sendEmailDialog.findViewById(R.id.PayNowbtn);
        PayNowbtn.setOnClickListener(v -> startActivity(new Intent(this, PayNowActviy.class).putExtra("LeadDetailDto", appointmentInfoDtoSales)));
        Button btnSurveyComplete = sendEmailDialog.findViewById(R.id.btnBeginSurvey_Sales);

        TableLayout tbl_followup = sendEmailDialog.findViewById(R.id.tbl_followup);
        TableLayout tbl_proposalfollowup = sendEmailDialog.findViewById(R.id.tbl_proposalfollowup);
        LinearLayout lout = sendEmailDialog.findViewById(R.id.layoutDocument);
        LinearLayout lstDocList = sendEmailDialog.findViewById(R.id.lstDocList);
        LinearLayout lstEmailList = sendEmailDialog.findViewById(R.id.lstEmailList);
        TextView txtFrom = sendEmailDialog.findViewById(R.id.txtFrom);
        String txtEmail = SharedPreferencesUtility.getStringPreferences(this, "KEY_EMPLOYEE_EMAIL");
        String ReportType = PreferenceConnector.readString(SplashWebViewActivity.this, "SALES_REPORT_TYPE", "");

        JSONArray jArrayDefaultMailContent = dpsFunctionFlow.getAllSalesEmail(appointmentInfoDtoSales.getLeadId());

        // The subject comes from the first stored email row; with no rows getJSONObject(0) throws,
        // the exception is printed and the subject stays empty.
        try {
            atxtsubject.setText(jArrayDefaultMailContent.getJSONObject(0).getString(ParameterUtill.Subject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fallback when the stored subject is empty: a customer-not-present lead uses the
        // CustomerSignatureLink template, a mobile proposal the SalesProposal template, any other
        // the SalesAgreement template.
        if (atxtsubject.getText().toString().equalsIgnoreCase("")) {
            JSONArray jArrTemplate = dpsFunctionFlow.getemailtemplate();

            for (int j = 0; j < jArrTemplate.length(); j++) {
                try {
                    String sysName2 = jArrTemplate.getJSONObject(j).getString("SysName");
                    String subject = jArrTemplate.getJSONObject(j).getString("EmailSubject");
                    if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                        if (sysName2.equalsIgnoreCase("CustomerSignatureLink")) {
                            atxtsubject.setText(tags_email(subject));
                        }
                        continue;
                    }

                    if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                        if (sysName2.equalsIgnoreCase("SalesProposal"))
                            atxtsubject.setText(tags_email(subject));
                    } else {
                        if (sysName2.equalsIgnoreCase("SalesAgreement"))
                            atxtsubject.setText(tags_email(subject));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // This pass runs whatever the stored subject, so a matching template overwrites it; the
        // last matching template in the list wins.
        JSONArray jArrTemplate = dpsFunctionFlow.getemailtemplate();

        for (int j = 0; j < jArrTemplate.length(); j++) {
            try {

                String sysName2 = jArrTemplate.getJSONObject(j).getString("SysName");
                String subject = jArrTemplate.getJSONObject(j).getString("EmailSubject");

                if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                    if (sysName2.equalsIgnoreCase("CustomerSignatureLink")) {
                        atxtsubject.setText(tags_email(subject));
                    }

                } else if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                    if (sysName2.equalsIgnoreCase("SalesProposal"))
                        atxtsubject.setText(tags_email(subject));
                } else {

                    if (sysName2.equalsIgnoreCase("SalesAgreement"))
                        atxtsubject.setText(tags_email(subject));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The sender is the SALES_REPORT_EMAIL preference when the report type is CompanyEmail,
        // otherwise the employee email or, when that is empty, the company email.
        if (ReportType.equalsIgnoreCase("CompanyEmail")) {
            txtFrom.setText(CommonFunction.checkString(PreferenceConnector.readString(SplashWebViewActivity.this, "SALES_REPORT_EMAIL", ""), ""));

        } else {
            if (!CommonFunction.checkString(txtEmail, "").equals("")) {

                txtFrom.setText(CommonFunction.checkString(txtEmail, ""));

            } else {
                txtFrom.setText(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(this, "key_company_email"), ""));
            }
        }


        EditText atxtemailAddress = sendEmailDialog.findViewById(R.id.edtemailAddress);

        String emailString = "";
        if (CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryEmail(), "").equals("")) {
            emailString = CommonFunction.checkString(appointmentInfoDtoSales.getServicePrimaryEmail(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getServiceSecondaryEmail(), "");
        } else {
            emailString = CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryEmail(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryEmail(), "");
        }

        if (emailString.contains(":")) {
            emailString = emailString.replaceAll(":", ",");
        } else if (emailString.contains(";")) {
            emailString = emailString.replaceAll(";", ",");
        }


        // The joining comma means emailString always contains ",", so result is set.
        String[] result = null;
        if (emailString.contains(",")) {
            result = emailString.split(",");
        }

        // The survey button hides when the customer is absent, there is no survey id, the
        // integration preference is "false" or the survey is already complete.
        if (switch_customer.isChecked() || CommonFunction.checkString(appointmentInfoDtoSales.getSurveyID(), "").equals("") || SharedPreferencesUtility.getStringPreferences(this, "is_ggq_integrated").equals("false") || CommonFunction.checkString(appointmentInfoDtoSales.getSurveyStatus(), "").equalsIgnoreCase("Complete")) {
            btnSurveyComplete.setVisibility(View.GONE);
        }

        // Empty entries are skipped; addEmailAddress silently ignores addresses already stored for
        // the lead.
        for (int k = 0; k < result.length; k++) {

            if (!CommonFunction.checkString(result[k], "").equals("")) {
                if (result[k].contains(",")) {
                    addEmailAddress(result[k].replace(",", ""), true, false, atxtsubject.getText().toString());
                } else {
                    addEmailAddress(result[k], true, false, atxtsubject.getText().toString());
                }
            }
        }

        // Default emails of the appointment's branch are added unchecked; the placeholder
        // "##EmployeeEmail##" stands for the employee's own email.
        ArrayList<DefaultEmailsDcDTO> alldefaultemail = dpsFunctionFlow.getAlldefaultemail_Sales();

        for (int l = 0; l < alldefaultemail.size(); l++) {

            if (alldefaultemail.get(l).getIsDefaultEmail().equalsIgnoreCase("true") && appointmentInfoDtoSales.getBranchSysName().equalsIgnoreCase(alldefaultemail.get(l).getBranchSysName())) {

                if (alldefaultemail.get(l).getEmailId().equals("##EmployeeEmail##")) {
                    addEmailAddress(txtEmail, false, false, atxtsubject.getText().toString());
                } else {
                    addEmailAddress(alldefaultemail.get(l).getEmailId(), false, false, atxtsubject.getText().toString());
                }
            }

        }

        setEmailAddressList(lstEmailList);


        // The HashSet removes repeats by the DTO's equality but gives up the order
        // getOtherDocumentList produced.
        ArrayList<OtherDocumentsMasterDto> listAdditionalOtherDoc = getOtherDocumentList();

        Set<OtherDocumentsMasterDto> listadults = new HashSet<OtherDocumentsMasterDto>();
        listadults.addAll(listAdditionalOtherDoc);
        listAdditionalOtherDoc.clear();
        listAdditionalOtherDoc.addAll(listadults);

        lout.setVisibility(View.VISIBLE);

        JSONArray jArray_SalesDocumentDetails = dpsFunctionFlow.getAllSalesDocument(appointmentInfoDtoSales.getLeadId());
        for (int i3 = 0; i3 < listAdditionalOtherDoc.size(); i3++) {

            final OtherDocumentsMasterDto documentsMasterDto = listAdditionalOtherDoc.get(i3);

            LayoutInflater ci = LayoutInflater.from(this);
            final View docRow = ci.inflate(R.layout.row_other_doc_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView txtDocTitle = docRow.findViewById(R.id.listview_TeamWins);
            txtDocTitle.setText(listAdditionalOtherDoc.get(i3).getTitle());
            final CheckBox chk = docRow.findViewById(R.id.chkemailAddress);

            // This first setChecked runs before the listener exists, so it writes nothing. The
            // second block runs after the listener is set: with stored documents the state already
            // matches and nothing fires, but without them a default document turns checked and the
            // listener inserts its row.
            if (jArray_SalesDocumentDetails.length() > 0) {
                if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), listAdditionalOtherDoc.get(i3).getOtherDocSysName())) {
                    chk.setChecked(true);
                } else {
                    chk.setChecked(false);
                }
            }

            // Checking a document stores it for the lead; unchecking removes it
            chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The row goes into appointment_listInfoSales_document with type
                    // DefaultDocuments, creator and modifier "0", and the current time in each
                    // date field.
                    if (isChecked) {

                        DocumentsDetailSalesDTO objDocumentsDetailsDTO = new DocumentsDetailSalesDTO();

                        objDocumentsDetailsDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
                        objDocumentsDetailsDTO.setLeadDocumentId(documentsMasterDto.getOtherDocumentId());
                        objDocumentsDetailsDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
                        objDocumentsDetailsDTO.setDescription("");
                        objDocumentsDetailsDTO.setDocType("DefaultDocuments");
                        objDocumentsDetailsDTO.setFileName(documentsMasterDto.getOtherDocName());
                        objDocumentsDetailsDTO.setScheduleStartDate(CommonFunction.getCurrentDateTime());
                        objDocumentsDetailsDTO.setTitle(documentsMasterDto.getTitle());
                        objDocumentsDetailsDTO.setModifiedBy("0");
                        objDocumentsDetailsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        objDocumentsDetailsDTO.setCreatedBy("0");
                        objDocumentsDetailsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        objDocumentsDetailsDTO.setOtherDocSysName(documentsMasterDto.getOtherDocSysName());

                        JSONObject jsonDocuments = null;
                        try {
                            jsonDocuments = new JSONObject(gson.toJson(objDocumentsDetailsDTO));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        dpsFunctionFlow.addRecordInTable(jsonDocuments, "appointment_listInfoSales_document");

                    } else {

                        dpsFunctionFlow.deleteOtherDocument_sales(appointmentInfoDtoSales.getLeadId(), documentsMasterDto.getOtherDocSysName());

                    }

                }
            });

            // Documents already stored for the lead are checked; otherwise the document's default applies
            if (jArray_SalesDocumentDetails.length() > 0) {
                if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), listAdditionalOtherDoc.get(i3).getOtherDocSysName())) {
                    chk.setChecked(true);
                } else {
                    chk.setChecked(false);
                }
            } else {
                chk.setChecked(listAdditionalOtherDoc.get(i3).isDefault());
            }

            lstDocList.addView(docRow, params);


        }

        // Online, the survey path continues through saveFinalData; offline only a message shows
        // and the send dialog is already closed only in the online case.
        btnSurveyComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                    sendEmailDialog.dismiss();
                    saveFinalData(ParameterUtill.TAKE_SURVEY);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashWebViewActivity.this);
                    builder.setMessage("Please connect internet to complete the survey.");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.show();
                }
            }
        });


        // Send closes the dialog, stores the edited subject, saves the follow-ups and then takes
        // the sync path of saveFinalData.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailDialog.dismiss();
                dpsFunctionFlow.updateEmailSubject(appointmentInfoDtoSales.getLeadId(), atxtsubject.getText().toString());
                saveFollowup();
                saveFinalData("synctoserver");

            }
        });

        // A valid address is stored checked, the list redrawn and the field cleared; an address
        // already stored shows "Email Address Already Added".
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strEmailAddress = atxtemailAddress.getText().toString();

                if (eMailValidation(strEmailAddress)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(atxtemailAddress.getWindowToken(), 0);
                    addEmailAddress(strEmailAddress, true, true, atxtsubject.getText().toString());
                    setEmailAddressList(lstEmailList);
                    atxtemailAddress.setText("");
                } else {
                    CommonFunction.messageBox("Please enter valid Email", SplashWebViewActivity.this);
                }
            }
        });


        // Each follow-up table is built only when its setting is on.
        if (dpsFunctionFlow.getServiceFollowupStatus()) {
            setServiceFollowUps(tbl_followup);
        } else {
            tbl_followup.setVisibility(View.GONE);
        }


        if (dpsFunctionFlow.getProposalFollowupStatus()) {
            setProposalFollowUps(tbl_proposalfollowup);
        } else {
            tbl_proposalfollowup.setVisibility(View.GONE);
        }


        sendEmailDialog.show();
    }



    /**
     * Fills and shows the dialog for choosing contact numbers, documents and follow-ups.
     */
    private void showSendContactDailog(int status, String url, Dialog callBackValue) {

        // The passed-in dialog is the send-email dialog, so the text_ views live in the same
        // layout.
        final Dialog dialog = callBackValue;

        final Button btnSendEmail = (Button) dialog.findViewById(R.id.text_btnSendEmail);

        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)
                && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")
                && appointmentInfoDtoSales.isResendAgreementProposalMail()) {

            btnSendEmail.setText("Re-Send Message");
        }

        final Button btn_add = (Button) dialog.findViewById(R.id.text_btnAdd);
        Button btnPayNow = (Button) dialog.findViewById(R.id.text_PayNowbtn);
        btnPayNow.setOnClickListener(v -> startActivity(new Intent(this, PayNowActviy.class).putExtra("LeadDetailDto", appointmentInfoDtoSales)));
        final Button btnBeginSurvey_Sales = (Button) dialog.findViewById(R.id.text_btnBeginSurvey_Sales);
        final TableLayout tbl_followup = (TableLayout) dialog.findViewById(R.id.text_tbl_followup);
        final TableLayout tbl_proposalfollowup = (TableLayout) dialog.findViewById(R.id.text_tbl_proposalfollowup);
        final LinearLayout layoutDocument = (LinearLayout) dialog.findViewById(R.id.text_layoutDocument);
        final LinearLayout lstDoclist = (LinearLayout) dialog.findViewById(R.id.text_lstDocList);
        final LinearLayout lstContactList = (LinearLayout) dialog.findViewById(R.id.lstContactList);
        TextView txtFrom = (TextView) dialog.findViewById(R.id.text_txtFrom);
        SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "KEY_EMPLOYEE_EMAIL");
        PreferenceConnector.readString(SplashWebViewActivity.this, "SALES_REPORT_TYPE", "");

        txtFrom.setVisibility(View.GONE);

        final EditText edtcontactno = (EditText) dialog.findViewById(R.id.edtcontactno);
        // for contacts

        String contactString = "";
        // The contact string is always primary phone, a comma, then secondary phone, so separated
        // is set even when both are empty.
        if (CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(), "").equals("")) {
            contactString = CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(), "");
        } else {
            contactString = CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(), "");
        }

        if (contactString.contains(":")) {
            contactString = contactString.replaceAll(":", ",");
        } else if (contactString.contains(";")) {
            contactString = contactString.replaceAll(";", ",");
        }

        String[] separated = null;
        if (contactString.contains(",")) {
            separated = contactString.split(",");
        }

        if (switch_customer.isChecked() || CommonFunction.checkString(appointmentInfoDtoSales.getSurveyID(), "").equals("") ||
                SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "is_ggq_integrated").equals("false") ||
                CommonFunction.checkString(appointmentInfoDtoSales.getSurveyStatus(), "").equalsIgnoreCase("Complete")) {
            btnBeginSurvey_Sales.setVisibility(View.GONE);
        }

        // set contact number here
        for (int k = 0; k < separated.length; k++) {
            // Empty entries are skipped; addcontactnumber silently ignores numbers already stored
            // for the lead.
            if (!CommonFunction.checkString(separated[k], "").equals("")) {

                if (separated[k].contains(",")) {
                    addcontactnumber(separated[k].replace(",", ""), true, false);
                } else {
                    addcontactnumber(separated[k], true, false);
                }
            }
        }

        int contactCount = separated.length;
        setphoneList(lstContactList);
        // for contact ends

        ArrayList<OtherDocumentsMasterDto> otherDocumentsList = getOtherDocumentList();
        // Repeats are removed through a HashSet, which gives up the list's order.
        Set<OtherDocumentsMasterDto> hs = new HashSet<>();
        hs.addAll(otherDocumentsList);
        otherDocumentsList.clear();
        otherDocumentsList.addAll(hs);

        {

            layoutDocument.setVisibility(View.VISIBLE);

            JSONArray array_all_attached_document = dpsFunctionFlow.getAllSalesDocument(appointmentInfoDtoSales.getLeadId());

            for (int k = 0; k < otherDocumentsList.size(); k++) {
                View rowView = LayoutInflater.from(this).inflate(R.layout.row_other_doc_layout, null);
                final OtherDocumentsMasterDto documentsMasterDto = otherDocumentsList.get(k);
                LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView listview_TeamWins = (TextView) rowView.findViewById(R.id.listview_TeamWins);
                listview_TeamWins.setText(otherDocumentsList.get(k).getTitle());

                CheckBox chkemailAddress = (CheckBox) rowView.findViewById(R.id.chkemailAddress);
                if (array_all_attached_document.length() > 0) {
                    if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), otherDocumentsList.get(k).getOtherDocSysName())) {
                        chkemailAddress.setChecked(true);
                    } else {
                        chkemailAddress.setChecked(false);
                    }
                }
                // Checking stores the document through addOtherDocument_sales and unchecking
                // deletes it by system name. As in the email section, the later setChecked can
                // fire this for default documents on a lead without stored ones.
                chkemailAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                        if (b) {
                            DocumentsDetailSalesDTO objDocumentsDetailSalesDTO = new DocumentsDetailSalesDTO();
                            objDocumentsDetailSalesDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
                            objDocumentsDetailSalesDTO.setLeadDocumentId(documentsMasterDto.getOtherDocumentId());
                            objDocumentsDetailSalesDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
                            objDocumentsDetailSalesDTO.setDescription("");
                            objDocumentsDetailSalesDTO.setDocType("DefaultDocuments");
                            objDocumentsDetailSalesDTO.setFileName(documentsMasterDto.getOtherDocName());
                            objDocumentsDetailSalesDTO.setScheduleStartDate(CommonFunction.getCurrentDateTime());
                            objDocumentsDetailSalesDTO.setTitle(documentsMasterDto.getTitle());
                            objDocumentsDetailSalesDTO.setModifiedBy("0");
                            objDocumentsDetailSalesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                            objDocumentsDetailSalesDTO.setCreatedBy("0");
                            objDocumentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                            objDocumentsDetailSalesDTO.setOtherDocSysName(documentsMasterDto.getOtherDocSysName());
                            dpsFunctionFlow.addOtherDocument_sales(objDocumentsDetailSalesDTO);
                        } else {
                            dpsFunctionFlow.deleteOtherDocument_sales(appointmentInfoDtoSales.getLeadId(),
                                    documentsMasterDto.getOtherDocSysName());
                        }

                    }
                });

                if (array_all_attached_document.length() > 0) {
                    if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), otherDocumentsList.get(k).getOtherDocSysName())) {
                        chkemailAddress.setChecked(true);
                    } else {
                        chkemailAddress.setChecked(false);
                    }
                } else {
                    chkemailAddress.setChecked(otherDocumentsList.get(k).isDefault());
                }

                lstDoclist.addView(rowView, lparam);
            }
        }

        btnBeginSurvey_Sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {

                    dialog.dismiss();
                    saveFinalData_contact(ParameterUtill.TAKE_SURVEY);
                } else {
                    AlertDialog.Builder alert_box = new AlertDialog.Builder(SplashWebViewActivity.this);
                    alert_box.setMessage("Please connect internet to complete the survey.");
                    alert_box.setCancelable(false);
                    alert_box.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alert_box.show();
                }
            }
        });

        // Send Message saves and, when online, syncs the lead with the text-message flag through
        // completeWorkOrder("onlySave_fortext").
        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                completeWorkOrder("onlySave_fortext");
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = edtcontactno.getText().toString();

                if (isValidMobile(number)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtcontactno.getWindowToken(), 0);
                    addcontactnumber(number, true, true);
                    setphoneList(lstContactList);
                    edtcontactno.setText("");
                } else {
                    CommonFunction.messageBox("Please enter valid Number", SplashWebViewActivity.this);
                }
            }
        });

        // setting the service follow up
        if(dpsFunctionFlow.getServiceFollowupStatus()) {
            // These tables are built before the email section's, so within one showSendEmailDailog
            // call both follow-up methods run twice and the two tables end up editing the same
            // shared list entries.
            setServiceFollowUps(tbl_followup);
        }
        else {
            tbl_followup.setVisibility(View.GONE);
        }


        // setting the proposal follow up
        if(dpsFunctionFlow.getProposalFollowupStatus()) {
            setProposalFollowUps(tbl_proposalfollowup);
        }
        else {
            tbl_proposalfollowup.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     *  This is to create the service follow up layout when Sold the Services
     */

    private void setServiceFollowUps(TableLayout tbl_followup) {

        // Builds one follow-up per department of the sold services. Each department's note lists
        // its services: X and Y under one department give ", X, Y", substring(1) leaves " X, Y",
        // and the note becomes "Follow up for:  X, Y". X's and Y's entries then carry equal notes
        // and the loop below keeps only the first. The date comes from getFollowUpDate with the
        // configured service follow-up days.
        JSONArray arraySoldServiceStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
        listSoldServiceStandardDTOs = new Gson().fromJson(arraySoldServiceStandard.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        if(listSoldServiceStandardDTOs.size() > 0 ) {
            tbl_followup.setVisibility(View.VISIBLE);

        }
        else {
            tbl_followup.setVisibility(View.GONE);
        }

        ArrayList<ServiceFollowUpDTO> listServiceFollowUpDTO = new ArrayList<>();
        for (int isss = 0; isss < listSoldServiceStandardDTOs.size(); isss++) {
            ServiceFollowUpDTO objServiceFollowUpDTO = new ServiceFollowUpDTO();
            objServiceFollowUpDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            objServiceFollowUpDTO.setServiceId(listSoldServiceStandardDTOs.get(isss).getServiceId());
            objServiceFollowUpDTO.setServiceName(dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs.get(isss).getServiceSysName()));
            objServiceFollowUpDTO.setServiceSysName(listSoldServiceStandardDTOs.get(isss).getServiceSysName());
            objServiceFollowUpDTO.setDepartmentSysName(dpsFunctionFlow.getDepartmentSysnameByServiceSysName(listSoldServiceStandardDTOs.get(isss).getServiceSysName()));
            objServiceFollowUpDTO.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(objServiceFollowUpDTO.getDepartmentSysName()));
            objServiceFollowUpDTO.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(objServiceFollowUpDTO.getDepartmentSysName()));
            listServiceFollowUpDTO.add(objServiceFollowUpDTO);
        }

        JSONArray arraySoldServiceNonStandard = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDtoSales.getLeadId());
        listSoldServiceNonStandardDTOs = new Gson().fromJson(arraySoldServiceNonStandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());

        for (int isss = 0; isss < listSoldServiceNonStandardDTOs.size(); isss++) {
            ServiceFollowUpDTO objServiceFollowUpDTO = new ServiceFollowUpDTO();
            objServiceFollowUpDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            objServiceFollowUpDTO.setServiceId("");
            objServiceFollowUpDTO.setServiceName(listSoldServiceNonStandardDTOs.get(isss).getServiceName());
            objServiceFollowUpDTO.setDepartmentSysName(listSoldServiceNonStandardDTOs.get(isss).getDepartmentSysname());
            objServiceFollowUpDTO.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(objServiceFollowUpDTO.getDepartmentSysName()));
            objServiceFollowUpDTO.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(objServiceFollowUpDTO.getDepartmentSysName()));
            listServiceFollowUpDTO.add(objServiceFollowUpDTO);
        }

        for (int hs = 0; hs < listServiceFollowUpDTO.size(); hs++) {
            ServiceFollowUpDTO objServiceFollowUpDTO = new ServiceFollowUpDTO();
            objServiceFollowUpDTO.setDepartmentSysName(listServiceFollowUpDTO.get(hs).getDepartmentSysName());
            objServiceFollowUpDTO.setDepartmentName(listServiceFollowUpDTO.get(hs).getDepartmentName());
            objServiceFollowUpDTO.setDepartmentId(listServiceFollowUpDTO.get(hs).getDepartmentId());
            objServiceFollowUpDTO.setFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getServiceFollowUpDays()));
            objServiceFollowUpDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            objServiceFollowUpDTO.setId("");
            String notes = "";

            for (int f = 0; f < listServiceFollowUpDTO.size(); f++) {

                if (listServiceFollowUpDTO.get(f).getDepartmentSysName().equals(listServiceFollowUpDTO.get(hs).getDepartmentSysName())) {
                    notes = notes + ", " + listServiceFollowUpDTO.get(f).getServiceName();
                }
            }

            notes = notes.substring(1);
            notes = "Follow up for: " + notes;

            objServiceFollowUpDTO.setNotes(notes);
            upFinalStdDTOArrayList.add(objServiceFollowUpDTO);


        }

        // After removing index j the loop steps back, so the element that moved into j is compared
        // as well.
        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {
            for (int j = i + 1; j < upFinalStdDTOArrayList.size(); j++) {
                if (upFinalStdDTOArrayList.get(i).getNotes().equals(upFinalStdDTOArrayList.get(j).getNotes())) {
                    upFinalStdDTOArrayList.remove(j);
                    j--;
                }
            }
        }

        // Each row edits upFinalStdDTOArrayList at its own index.
        for(int fg = 0; fg < upFinalStdDTOArrayList.size(); fg++) {
            final View rowView = LayoutInflater.from(this).inflate(R.layout.service_followup_row, null);

            TextView tvDepartment = (TextView) rowView.findViewById(R.id.tvDepartment);
            tvDepartment.setText(upFinalStdDTOArrayList.get(fg).getDepartmentName());

            final EditText edtFollowup = (EditText) rowView.findViewById(R.id.edtFollowup);
            final int finalI = fg;

            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment date = new DatePickerFragment();
                    date.setDatePickerFragment(edtFollowup);
                    date.show(getFragmentManager(), "Date Picker");
                }
            });

            // The watcher is attached before the initial setText below, so that call also passes
            // through it and writes the same date back.
            edtFollowup.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("FOLLOWUP DATE new: ", s.toString() );
                    if(s != null) {
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate(s.toString());
                    }
                    else {
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate("");
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            tbl_followup.addView(rowView);

            edtFollowup.setText(upFinalStdDTOArrayList.get(fg).getFollowupDate());


            EditText edtNotes = (EditText) rowView.findViewById(R.id.edtNotes);
            edtNotes.setText(upFinalStdDTOArrayList.get(fg).getNotes());
            edtNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", s.toString() );
                    if(s != null)
                    upFinalStdDTOArrayList.get(finalI).setNotes(s.toString());
                    else {
                        upFinalStdDTOArrayList.get(finalI).setNotes("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }



    /**
     * Saves the appointment as complete. Tax and price figures come from the computed fields and
     * the summary texts; the reminder switches, the customer switch and the payment method decide
     * the flags, stage and collected amount. The appointment row and a new payment row are
     * written, and only when the appointment update returns 1 does comingfromComplete choose
     * between survey, setup, save only, text sync and email sync.
     */
    public void completeWorkOrder(String comingfromComplete) {

        // The doubles are joined to "" without rounding, so the stored text can carry many decimal
        // places.
        appointmentInfoDtoSales.setTaxAmount((finalTaxStd + finalTaxNonStd) + "");
        // The taxable amount is the standard taxable base after discounts and credits plus the
        // non-standard taxable base after discounts.
        appointmentInfoDtoSales.setTaxableAmount((taxable_totalValueFinalPrice_std + totalValueFinalPrice_nonstd_taxable) + "");
        appointmentInfoDtoSales.setTaxMaintAmount((taxable_total_maintenanceAmount + finalTaxNonStdmain) + "");

        appointmentInfoDtoSales.setTaxableMaintAmount((taxable_totalValueMaintenancePrice_std) + "");
        appointmentInfoDtoSales.setSubTotalAmount(PaymentInfo_Subtotal_txt.getText().toString());
        appointmentInfoDtoSales.setTotalPrice(PaymentInfo_total_txt.getText().toString());

        appointmentInfoDtoSales.setMailSend(true);

        if (simpleSwitch_email.isChecked()) {
            appointmentInfoDtoSales.setEmailReminders("true");
        } else {
            appointmentInfoDtoSales.setEmailReminders("false");
        }
        if (simpleSwitch_sms.isChecked()) {
            appointmentInfoDtoSales.setSmsReminders("true");
        } else {
            appointmentInfoDtoSales.setSmsReminders("false");
        }
        if (simpleSwitch_phone.isChecked()) {
            appointmentInfoDtoSales.setPhoneReminders("true");
        } else {
            appointmentInfoDtoSales.setPhoneReminders("false");
        }


        dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", appointmentInfoDtoSales.getLeadId());
        dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", appointmentInfoDtoSales.getLeadId());

        appointmentInfoDtoSales.setSyncedToServer("notSynced");

        // Customer absent means agreement neither signed nor generated and stage pending; present
        // means both true and stage won.
        if (switch_customer.isChecked()) {
            appointmentInfoDtoSales.setIsCustomerNotPresent("true");
            appointmentInfoDtoSales.setIsAgreementSigned("false");
            appointmentInfoDtoSales.setIsAgreementGenerated("false");

        } else {
            appointmentInfoDtoSales.setIsCustomerNotPresent("false");
            appointmentInfoDtoSales.setIsAgreementSigned("true");
            appointmentInfoDtoSales.setIsAgreementGenerated("true");
        }

        appointmentInfoDtoSales.setStatusSysName(ParameterUtill.Complete);
        if(switch_customer.isChecked()){
            appointmentInfoDtoSales.setStageSysName(ParameterUtill.pending);
        }else  appointmentInfoDtoSales.setStageSysName(ParameterUtill.won);
        String dateCompleted = CommonFunction.getUTCCurrentDateTime();
        appointmentInfoDtoSales.setModifiedDate(dateCompleted);

        // Only a completed lead with stage "Won" in any case fills the shared reopen text, for
        // example "Complete,Won,false,<UTC time>,notSynced"; any other outcome clears it.
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            ParameterUtill.IsReopenOpportunityData = appointmentInfoDtoSales.getStatusSysName() + "," + appointmentInfoDtoSales.getStageSysName()
                    + "," + appointmentInfoDtoSales.getIsCustomerNotPresent() + "," + dateCompleted + "," + "notSynced";
        } else {
            ParameterUtill.IsReopenOpportunityData = "";
        }
        // Matches the method text including its trailing space; that method records a collected
        // amount of "00.00", any other the paid amount field's text.
        if(paymentmethod.equalsIgnoreCase("Collect at time of Scheduling ")){
            appointmentInfoDtoSales.setCollectedAmount("00.00");
        }else {
            appointmentInfoDtoSales.setCollectedAmount(edtPaidAmount_pricinginfo.getText().toString());
        }
        // Any "$" in the summary text is removed before it is stored.
        appointmentInfoDtoSales.setBilledAmount(PaymentInfo_BillingAmount_txt.getText().toString().replace("$", ""));
        Log.e("", "BILLED AMOUNT..." + appointmentInfoDtoSales.getBilledAmount());

        PaymentInfoSalesDTO leadPaymentInfoDetail = new PaymentInfoSalesDTO();
        leadPaymentInfoDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        leadPaymentInfoDetail.setLeadId(appointmentInfoDtoSales.getLeadId());
        leadPaymentInfoDetail.setCheckNo(edtCheckNumber.getText().toString());
        leadPaymentInfoDetail.setAmount(PaymentInfo_BillingAmount_txt.getText().toString().replace("$", ""));
        Log.e("", "AMOUNT AMOUNT..." + leadPaymentInfoDetail.getAmount());

        leadPaymentInfoDetail.setExpirationDate(edtExpirationNumber.getText().toString());
        leadPaymentInfoDetail.setLicenseNo(edtLicNumber.getText().toString());
        leadPaymentInfoDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        leadPaymentInfoDetail.setPaymentMode(paymentmethod);
        // Without a stored payment row the id, creator, modifier, proposal and agreement fields of
        // the new row stay unset.
        if (paymentInfoDTO != null) {
            leadPaymentInfoDetail.setLeadPaymentDetailId(paymentInfoDTO.getLeadPaymentDetailId() + "");
            leadPaymentInfoDetail.setCreatedBy(createdBy);
            leadPaymentInfoDetail.setProposal(paymentInfoDTO.getProposal() + "");
            leadPaymentInfoDetail.setModifiedBy(createdBy);
            leadPaymentInfoDetail.setAgreement(paymentInfoDTO.getAgreement() + "");
        }

        int resultSales = dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);
        dpsFunctionFlow.updateSalesPaymentDetail(leadPaymentInfoDetail);


        if (resultSales == 1) {
            JSONArray listSoldserviceSummaryLocalStd = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
            Gson gson = new Gson();
            listSoldServiceStandardDTOs = gson.fromJson(listSoldserviceSummaryLocalStd.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
            }.getType());


            if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                // The caller's string picks the next step. "onlySave" stops here. The survey opens
                // with request code SURVEY_SALES. Setup finishes this activity, so Back does not return
                // here.
                if (comingfromComplete.equals(ParameterUtill.TAKE_SURVEY)){

                    Intent intent =new Intent(SplashWebViewActivity.this, BeginAuditActivity.class);
                    intent.putExtra("SurveyID",appointmentInfoDtoSales.getSurveyID());
                    intent.putExtra("LeadID",appointmentInfoDtoSales.getLeadId());
                    intent.putExtra("where","fromSales");
                    startActivityForResult(intent,ParameterUtill.SURVEY_SALES);

                }

                else if (comingfromComplete.equals("continuetosetup")) {
                    Intent intent_CheckList = new Intent(SplashWebViewActivity.this, InitialSetupActviy.class);
                    intent_CheckList.putExtra("LeadDetailDto", appointmentInfoDtoSales);
                    startActivity(intent_CheckList);
                    finish();
                }
                else if (comingfromComplete.equals("onlySave")){

                } else if (comingfromComplete.equals("onlySave_fortext")){
                    SyncLeadOnServer("sendtext_completeLead_stayOnFive");

                } else {
                    // The remaining callers, such as saveFinalData's "synctoserver", sync with
                    // "sendemailComplete" when the lead has no sold standard services and with
                    // "sendemail_completeLead_stayOnFive" otherwise.
                    JSONArray listSoldserviceSummaryLocal = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId",
                            appointmentInfoDtoSales.getLeadId());
                    if (listSoldserviceSummaryLocal.length() <= 0) {
                        SyncLeadOnServer("sendemailComplete");

                    } else {
                        SyncLeadOnServer("sendemail_completeLead_stayOnFive");
                    }
                }
            } else {
                // Offline: nothing is synced here
                if (comingfromComplete.equals("onlySave")) {
                }
            }
        }
    }





    /**
     * Uploads the lead's dynamic form detail and then posts the lead with its images; msg is
     * passed to the SalesModuleDataSynch constructor unchanged.
     */
    private void SyncLeadOnServer(String msg) {
        SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(this, SplashWebViewActivity.this, msg);
        salesModuleDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(appointmentInfoDtoSales.getLeadId()), appointmentInfoDtoSales.getLeadId());
        salesModuleDataSynch.postLeadDetailWithImages(appointmentInfoDtoSales.getLeadId());
    }


    /**
     * Stores an email for the lead unless the same address is already stored. New rows get mail id
     * 0, are not marked as customer emails and carry isMailSent as the checkbox default; a repeat
     * shows a message only when iserrormsg is true. Storage errors are logged, not thrown.
     */
    public void addEmailAddress(String emailId, boolean isMailSent, boolean iserrormsg, String Subject) {


        if (!dpsFunctionFlow.isEmailAdressAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), emailId)) {

            EmailDetailSalesDTO emailDetailDTO = new EmailDetailSalesDTO("");
            emailDetailDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            emailDetailDTO.setCreatedBy(ParameterUtill.created_by);
            emailDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDTO.setEmailId(emailId);
            emailDetailDTO.setModifiedBy(createdBy);
            emailDetailDTO.setSubject(Subject);
            emailDetailDTO.setLeadMailId(0);
            emailDetailDTO.setIsCustomerEmail("false");
            emailDetailDTO.setIsMailSent(isMailSent);

            try {
                Gson gson = new Gson();
                JSONObject o = new JSONObject(gson.toJson(emailDetailDTO));
                Log.e("agreementMailJSON", o.toString());
                Log.e("addEmailAddress", dpsFunctionFlow.addSalesEmailId(o) + "");
            } catch (Exception e) {
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if(iserrormsg)
            CommonFunction.messageBox("Email Address Already Added",this);

        }

    }

    /**
     * Stores a contact number for the lead unless the same number is already stored; isMessageSent
     * is saved as the text "true" or "false". A repeat shows a message only when showMessage is
     * true.
     */
    public void addcontactnumber(String contactNumber, boolean isMessageSent, boolean showMessage) {


        if (!dpsFunctionFlow.isContactAdressAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), contactNumber)) {
            LeadContactDetailextDCDTO contactDetailDTO = new LeadContactDetailextDCDTO();
            contactDetailDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            contactDetailDTO.setLeadContactId("");
            contactDetailDTO.setCreatedBy("");
            contactDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            contactDetailDTO.setContactNumber(contactNumber);
            contactDetailDTO.setModifiedBy(createdBy);
            contactDetailDTO.setSubject("");
            contactDetailDTO.setIsCustomerNumber("false");
            contactDetailDTO.setIsMessageSent(String.valueOf(isMessageSent));
            try {
                Gson gson = new Gson();
                JSONObject o = new JSONObject(gson.toJson(contactDetailDTO));
                Log.e("agreementMailJSON", o.toString());
                Log.e("addContactNumber", dpsFunctionFlow.addRecordInTable(o, "TABLE_Sales_LeadContactDetailExtDc") + "");
            } catch (Exception e) {
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if (showMessage)
                CommonFunction.messageBox("Contact Number Already Added",this);

        }

    }


    public boolean eMailValidation(String emailstring) {
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(emailstring).matches();
    }

    /**
     * Rejects only strings made entirely of letters, then accepts lengths 7 to 13. "555-0123" (8
     * characters) passes, "abc" and "12ab" fail, and the empty string fails on length.
     */
    private boolean isValidMobile(String phone) {
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            return phone.length() > 6 && phone.length() <= 13;
        }
        return false;
    }




    /**
     * Rebuilds the email rows from the stored emails, skipping entries that fail isValidEmail
     * after trimming. Each checkbox starts from the stored isMailSent value and writes changes
     * straight to the email table.
     */
    public void setEmailAddressList(LinearLayout table) {
        table.removeAllViews();
        JSONArray jsEmailIDs = null;

        jsEmailIDs = dpsFunctionFlow.getAllSalesEmail(appointmentInfoDtoSales.getLeadId());
        Gson gson = new Gson();
        List<EmailDetailSalesDTO> list = gson.fromJson(jsEmailIDs.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());

        List<EmailDetailSalesDTO> virfyemaillist = new ArrayList<>();


        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                if (CommonFunction.isValidEmail(list.get(i).getEmailId().trim())) {
                    virfyemaillist.add(list.get(i));

                }


            }
        }


        for (int i = 0; i < virfyemaillist.size(); i++) {
            final EmailDetailSalesDTO emailDetailDTO = virfyemaillist.get(i);
            View view_ = LayoutInflater.from(this).inflate(R.layout.row_email_serviceauto, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView textView = view_.findViewById(R.id.listview_TeamWins);

            // Several addresses in one entry are shown one per line
            List<String> items_split = null;
            if (emailDetailDTO.getEmailId().contains(";") || emailDetailDTO.getEmailId().contains(":")
                    || emailDetailDTO.getEmailId().contains(",")) {

                if (emailDetailDTO.getEmailId().contains(";")) {
                    items_split = Arrays.asList(emailDetailDTO.getEmailId().split(";"));
                } else if (emailDetailDTO.getEmailId().contains(":")) {
                    items_split = Arrays.asList(emailDetailDTO.getEmailId().split(":"));
                } else {
                    items_split = Arrays.asList(emailDetailDTO.getEmailId().split(","));
                }
                String msg = "";
                for (int i1 = 0; i1 < items_split.size(); i1++) {
                    msg = msg + items_split.get(i1).toString() + "\n";
                }
                textView.setText(msg);

            } else {
                textView.setText(emailDetailDTO.getEmailId());
            }

            CheckBox chkemailAddress = view_.findViewById(R.id.chkemailAddress);
            chkemailAddress.setChecked(emailDetailDTO.isMailSent());
            chkemailAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        emailDetailDTO.setIsMailSent(true);
                        dpsFunctionFlow.update_LeadEmaiStatus("true", appointmentInfoDtoSales.getLeadId(), emailDetailDTO.getEmailId());
                        Log.e("jsEmailIDs----->", "--" + dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId())));
                    } else {
                        emailDetailDTO.setIsMailSent(false);
                        dpsFunctionFlow.update_LeadEmaiStatus("false", appointmentInfoDtoSales.getLeadId(), emailDetailDTO.getEmailId());
                        Log.e("jsEmailIDs----->", "--" + dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId())));
                    }
                }
            });
            table.addView(view_, params);
        }
    }


    /**
     * Rebuilds the contact rows from the stored numbers with no validity filter; each checkbox
     * starts from the stored isMessageSent text and writes changes to the contact table.
     */
    public void setphoneList(final LinearLayout table) {
        table.removeAllViews();

        JSONArray jsEmailIDs = dpsFunctionFlow.getAllSalesPhones(appointmentInfoDtoSales.getLeadId());
        Gson gson = new Gson();
        List<LeadContactDetailextDCDTO> list = gson.fromJson(jsEmailIDs.toString(), new TypeToken<List<LeadContactDetailextDCDTO>>() {
        }.getType());
        List<LeadContactDetailextDCDTO> virfyphonelist = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                virfyphonelist.add(list.get(i));

            }
        }
        for (int i = 0; i < virfyphonelist.size(); i++) {
            final LeadContactDetailextDCDTO contactDetailDTO = virfyphonelist.get(i);
            View view_ = LayoutInflater.from(this).inflate(R.layout.row_contact_serviceauto, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView textView = view_.findViewById(R.id.listview_TeamWins);
            List<String> items_split = null;
            // Several numbers in one entry are shown one per line
            if (contactDetailDTO.getContactNumber().contains(";") || contactDetailDTO.getContactNumber().contains(":")
                    || contactDetailDTO.getContactNumber().contains(",")) {

                if (contactDetailDTO.getContactNumber().contains(";")) {
                    items_split = Arrays.asList(contactDetailDTO.getContactNumber().split(";"));
                } else if (contactDetailDTO.getContactNumber().contains(":")) {
                    items_split = Arrays.asList(contactDetailDTO.getContactNumber().split(":"));
                } else {
                    items_split = Arrays.asList(contactDetailDTO.getContactNumber().split(","));
                }
                String msg = "";
                for (int i1 = 0; i1 < items_split.size(); i1++) {
                    msg = msg + items_split.get(i1).toString() + "\n";
                }
                textView.setText(msg);
            } else {
                textView.setText(contactDetailDTO.getContactNumber());
            }

            CheckBox chkemailAddress = view_.findViewById(R.id.chkemailAddress);
            chkemailAddress.setChecked(Boolean.parseBoolean(contactDetailDTO.getIsMessageSent()));
            chkemailAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        contactDetailDTO.setIsMessageSent("true");

                        dpsFunctionFlow.update_LeadcontactStatus("true", appointmentInfoDtoSales.getLeadId(), contactDetailDTO.getContactNumber());

                        Log.e("jsEmailIDs----->", "--" + dpsFunctionFlow.getAllRecordByWorkOrderId_Contact("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId())));

                    } else {
                        contactDetailDTO.setIsMessageSent("false");
                        dpsFunctionFlow.update_LeadcontactStatus("false", appointmentInfoDtoSales.getLeadId(), contactDetailDTO.getContactNumber());
                        Log.e("jsEmailIDs----->", "--" + dpsFunctionFlow.getAllRecordByWorkOrderId_Contact("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId())));
                    }

                }
            });
            table.addView(view_, params);
        }
    }

    /**
     * Posts a card-payment setup request for the paid amount to the ProcessPayment endpoint. The
     * return address points at localhost with the path /HostedPaymentsResponse, which the payment
     * WebView client intercepts. A non-null response goes to parsePestElementPayment.
     */
    private void getPestElementPayment_sales() {
        String url = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/ProcessPayment";
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("AppointmentType", "Lead");
            jObject.put("CompanyId", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CoreCompanyId"));
            jObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            jObject.put("IsSaveCard", "false");
            jObject.put("PaymentGateway", "Element");
            jObject.put("PaymentMethod", "CC");
            jObject.put("RequestType", "Setup");
            jObject.put("ReturnURL", "https://localhost/HostedPaymentsResponse");
            // The amount is the paid amount field's raw text.
            jObject.put("TransactionAmount", edtPaidAmount_pricinginfo.getText().toString());
            jObject.put("TransactionId", "0");
            jObject.put("CustomCss", "");
            jObject.put("PaymentAccountID", "");
            jObject.put("PaymentAccountReferenceNumber", "");

            // WorkorderDetail is sent as an empty object; the lead number and account go in
            // LeadDetail.
            JSONObject jObjectWorkorderDetail = new JSONObject();
            JSONObject jObjectLeadDetail = new JSONObject();
            jObjectLeadDetail.put("Companykey", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            jObjectLeadDetail.put("InvoicePayType", "CurrentInvoice");
            jObjectLeadDetail.put("PaymentMode", "CreditCard");
            jObjectLeadDetail.put("LeadNumber", appointmentInfoDtoSales.getLeadNumber());
            jObjectLeadDetail.put("AccountNo", appointmentInfoDtoSales.getAccountNo());

            JSONObject jObjectBillingAddress = new JSONObject();
            // BillingCity is filled from the second billing address line, and BillingName from the
            // COMPANY_USERNAME preference.
            jObjectBillingAddress.put("BillingAddress1", appointmentInfoDtoSales.getBillingAddress1());
            jObjectBillingAddress.put("BillingCity", appointmentInfoDtoSales.getBillingAddress2());
            jObjectBillingAddress.put("BillingEmail", appointmentInfoDtoSales.getPrimaryEmail());
            jObjectBillingAddress.put("BillingName", PreferenceConnector.readString(SplashWebViewActivity.this, "COMPANY_USERNAME", ""));
            jObjectBillingAddress.put("BillingState", appointmentInfoDtoSales.getBillingState());
            jObjectBillingAddress.put("BillingZipcode", appointmentInfoDtoSales.getBillingZipcode());

            jObject.put("WorkorderDetail", jObjectWorkorderDetail);
            jObject.put("LeadDetail", jObjectLeadDetail);
            jObject.put("BillingAddress", jObjectBillingAddress);
            Log.e("FINAL ", "payment JSON--->" + jObject);

            // The dialog is shown only while the activity is not finishing, and the callback
            // dismisses it only when a response body arrives.
            final AlertDialog progressDialog = new SpotsDialog(SplashWebViewActivity.this, "Payment progress...");
            if (!this.isFinishing())
                progressDialog.show();

            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                public void callback(String urlk, JSONObject json, AjaxStatus status) {
                    Log.e("--", "getTransactionId Url--->" + urlk);
                    Log.e("--", "getTransactionId Res--->" + json);
                    if (json != null) {
                        try {
                            if (!SplashWebViewActivity.this.isFinishing())
                                progressDialog.dismiss();
                            parsePestElementPayment(json);
                            Log.e("payment Response", json + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            };
            cb.headers(Const.getBasicHeader(SplashWebViewActivity.this));
            aq.progress(progressDialog).post(url, jObject, JSONObject.class, cb);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the transaction id and the iframe address from the setup response, cut from its first
     * '='. An address ending in "?TransactionSetupID=ABC" leaves "=ABC", which
     * HandleHostedPaymentsThread appends to its base address and "/?TransactionSetupID". An absent
     * key throws and is only printed, so no page opens.
     */
    private void parsePestElementPayment(JSONObject json) {
        try {
            transactionId = json.getString("TransactionID");
            String PaymentAccountID = json.getString("PaymentAccountID");
            String PaymentAccountReferenceNumber = json.getString("PaymentAccountReferenceNumber");
            String LastFour = json.getString("LastFour");
            boolean IsSuccess = json.getBoolean("IsSuccess");
            String ResponseMessage = json.getString("ResponseMessage");
            IframeUrl = json.getString("IframeUrl");
            Log.e("Iframe url 1-->", "" + IframeUrl);
            IframeUrl = IframeUrl.substring(IframeUrl.indexOf("="));
            Log.e("Iframe url-->", "" + IframeUrl);
            // This spinner stays until the hosted page finishes loading or a result dialog
            // appears.
            pleaseWait = new SpotsDialog(SplashWebViewActivity.this, "Please wait...");
            pleaseWait.show();


            // runOnUiThread runs the task at once when already on the main thread and posts it
            // otherwise.
            runOnUiThread(new HandleHostedPaymentsThread(IframeUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles each Express result. An approved setup opens the hosted payments page. Any other
     * result is written to XML, logged and judged by its response message: "Approved" or
     * "PaymentAccount+created" saves the appointment and shows a success dialog that leads to the
     * send dialog, "Cancelled" shows a cancel dialog, and anything else shows the message. Every
     * result, the setup one included, is then posted by saveElementTransaction.
     */
    @Override
    public void onCompleted(Express.ExpressCompletedEvent e) {
        Log.e("Completed Lower  ---- ", " getExpressResponseCode ");
        String xmlString = "";
        if (e.getType() == TransactionSetupResponseMessage.class && e.getResponse().getExpressResponseCode() == Response.Code.Approved) {
            // Load the hosted payments page
            Log.e("HostedPaymentsUrl-->", e.getResponse().getHostedPaymentsUrl().toString());
            runOnUiThread(new HandleHostedPaymentsThread(e.getResponse().getHostedPaymentsUrl().toString()));
        } else {
            if (e.getResponse().getTransaction() != null && e.getResponse().getTransaction().getTransactionID() != null) {
                if (e.getType() == CreditCardSaleResponseMessage.class) {
                    e.getResponse().getTransaction().getTransactionID();
                } else if (e.getType() == DebitCardSaleResponseMessage.class) {
                    e.getResponse().getTransaction().getTransactionID();
                }

            }
            // The type name loses its package prefix and "ResponseMessage" becomes "Response"
            // before spaces are inserted.
            String displayTitle = e.getType().getName()
                    .replaceFirst("com.dravatix.TransForm.Mobile.SDK.Express.", "").replaceFirst("ResponseMessage", "Response");
            StringBuffer buf = new StringBuffer(displayTitle);
            // Insert a space before each capital letter that follows a non-space character
            Pattern pattern = Pattern.compile("[^ ][A-Z]");
            Matcher matcher = pattern.matcher(buf);
            // find(1) restarts past the first character each time, so the leading capital never
            // gets a space: "CreditCardSaleResponse" becomes "Credit Card Sale Response".
            while (matcher.find(1)) {
                buf.insert(matcher.start() + 1, ' ');
                matcher = pattern.matcher(buf);
            }

            try {
                // Simple XML serialises the response with Convertobj and an indent of 0; on
                // failure the XML text is "".
                Persister s = new Persister(new Convertobj(), new Format(0));

                Object elementResponse = e.getResponse();

                ByteArrayOutputStream xml = new ByteArrayOutputStream();
                s.write(elementResponse, xml);
                Log.e("Convertobj ---- ", xml.toString());
                xmlString = xml.toString();
            } catch (Exception e1) {
                e1.printStackTrace();
                xmlString = "";
            }

            // Each detail is logged in its own try, so one absent part does not stop the others
            // from being logged.
            try {
                Log.e("Completed Lower  ---- ",
                        " CardNumber " + e.getResponse().getCard().getCardNumber());
                Log.e("Completed Lower  ---- ",
                        " DateTime " + e.getResponse().getHostTransactionDateTime());
                Log.e("Completed Lower  ---- ",
                        " ApprovalNumber " + e.getResponse().getTransaction().getApprovalNumber());
                Log.e("Completed Lower  ---- ",
                        " ApprovedAmount " + e.getResponse().getTransaction().getApprovedAmount());
                Log.e("Completed Lower  ---- ",
                        " TransactionStatus " + e.getResponse().getTransaction().getTransactionStatus());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {

                Log.e("Completed Lower  ---- ",
                        " ServicesID " + e.getResponse().getServicesID());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {

                Log.e("Completed Lower  ---- ",
                        "" + e.getResponse().getHostResponseMessage());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {

                Log.e("Completed Lower  ---- ",
                        " TransactionSetupID " + e.getResponse().getTransactionSetup().getTransactionSetupID());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ",
                        " TransactionID " + e.getResponse().getTransaction().getTransactionID());
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            try {
                Log.e("Completed Lower  ---- ",
                        " ExpressResponseMessage " + e.getResponse().getExpressResponseMessage());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ",
                        " getExpressResponseCode " + e.getResponse().getExpressResponseCode());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ",
                        " PaymentAccountID " + e.getResponse().getPaymentAccount().getPaymentAccountID());
                String paymentAccountID = e.getResponse().getPaymentAccount().getPaymentAccountID();
                String cardNumber = e.getResponse().getCard().getCardNumber();
                String paymentAccountReferenceID = e.getResponse().getPaymentAccount().getPaymentAccountID();

            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // The message text decides the outcome, with the same two success values that
            // saveElementTransaction reports as IsSuccess.
            payment_status_oncompleted = e.getResponse().getExpressResponseMessage();
            if (payment_status_oncompleted.equalsIgnoreCase("Approved") || payment_status_oncompleted.equalsIgnoreCase("PaymentAccount+created")) {
                if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)
                        && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                    JSONArray jsonArrayStandard1 = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
                    if (jsonArrayStandard1.length() > 0) {
                        SharedPreferencesUtility.getStringPreferences(this, "service_automation_active").equals("true");
                    }
                }
                // Saves with "onlySave", which writes the rows without syncing.
                completeWorkOrder("onlySave");
                displayResult("Payment Status", "Payment processed successfully", true);

            } else if (payment_status_oncompleted.equalsIgnoreCase("Cancelled")) {
                displayResult("Payments Status", "Your payment has been cancelled", false);
            } else {
                CommonFunction.showMessage(e.getResponse().getExpressResponseMessage(), this);

            }

        }
        saveElementTransaction(xmlString, payment_status_oncompleted);
    }



    /**
     * Maps the two reversal error codes to fixed explanations and any other code to the SDK's
     * description; none of these dialogs leads to the send dialog.
     */
    @Override
    public void onError(Express.ExpressErrorEvent e) {
        if (e.getError() == Express.ErrorCode.NeedsReversal) {
            displayResult(e.getError().toString(),
                    "The result of the transaction was a communication error. If this occurs, it is the applications responsibility to continue to try an appropriate SYSTEM reversal until successful!",
                    false);
        } else if (e.getError() == Express.ErrorCode.Reversed) {
            displayResult(e.getError().toString(),
                    "The result of the transaction was a communication error. The transacion was processed with the 'autoReversal' flag enabled and a SYSTEM reversal was completed successfully.",
                    false);
        } else {
            displayResult(e.getError().toString(), e.getDescription(), false);
        }
    }

    /**
     * Posts the dialog to the UI thread through DisplayResultsThread, so it can be called from any
     * thread; isPaymentSuccess decides whether OK opens the send dialog.
     */
    void displayResult(final String title, final String message, boolean isPaymentSuccess) {

        Log.e("displayResult  ---- ",
                " displayResult ");
        this.runOnUiThread(new DisplayResultsThread(title, message, isPaymentSuccess));
    }

    /**
     * Configures the hosted payments WebView. JavaScript, script-opened windows and DOM storage
     * are switched on only for hosted-payments URLs. A URL with host localhost, path
     * /HostedPaymentsResponse and a query is not loaded; it is handed to the Express SDK with this
     * activity as listener, and the payment panel is closed.
     */
    private void setupPaymentWebview() {
        WebViewClient wc = new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    WebSettings webSettings = view.getSettings();
                    webSettings.setJavaScriptEnabled(Express.isHostedPaymentsUrl(url));
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(Express.isHostedPaymentsUrl(url));
                    webSettings.setDomStorageEnabled(Express.isHostedPaymentsUrl(url));
                    Log.e("URL element oncreate", "url --> " + url);
                    if (url != null) {
                        URL hostedPaymentsLastStepUrl = new URL(url);
                        if (hostedPaymentsLastStepUrl.getHost() != null
                                && hostedPaymentsLastStepUrl.getHost().equalsIgnoreCase("localhost")
                                && hostedPaymentsLastStepUrl.getPath().equalsIgnoreCase("/HostedPaymentsResponse")
                                && hostedPaymentsLastStepUrl.getQuery() != null) {
                            Express elementExpress = new Express(hostedPaymentsLastStepUrl, SplashWebViewActivity.this);
                            runOnUiThread(new HandleHostedPaymentsThread(null));
                            return true;
                        }
                    }
                } catch (MalformedURLException e) {
                }
                return false;
            }

            // The spinner is hidden and dropped once a hosted-payments page finishes loading.
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (Express.isHostedPaymentsUrl(url)) {
                        if (pleaseWait != null) {
                            pleaseWait.hide();
                        }

                        pleaseWait = null;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("", errorCode + "," + description + "," + failingUrl);
            }
        };
        ((WebView) findViewById(R.id.webViewHostedPayments)).setWebViewClient(wc);
    }


    /**
     * Posts a record of the Express result to SaveTrancation when online; offline nothing is sent.
     * IsSuccess is "true" for "Approved" or "PaymentAccount+created" in any case, but the
     * follow-up saveActiveTransaction runs only for the exact text "Approved".
     */
    private void saveElementTransaction(String xmlResponse, String paymentStatus) {
        String url = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/SaveTrancation";
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            jObject.put("CreatedDate", CommonFunction.getCurrentDateTime());
            jObject.put("IsActive", "true");
            jObject.put("IsSuccess", String.valueOf("Approved".equalsIgnoreCase(paymentStatus) || "PaymentAccount+created".equalsIgnoreCase(paymentStatus)));
            jObject.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            jObject.put("ModifiedDate", CommonFunction.getCurrentDateTime());
            jObject.put("PaymentGateway", "Element");
            jObject.put("PaymentMethod", "CC");
            jObject.put("RequestParam", "");
            jObject.put("RequestType", "Setup Payment");
            jObject.put("ResponseParam", xmlResponse);
            jObject.put("TransactionId", transactionId);
            Log.e("FINAL ", "save transaction JSON--->" + jObject);

            if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                final AlertDialog progressDialog = new SpotsDialog(SplashWebViewActivity.this, "Payment progress...");
                if (!this.isFinishing())
                    progressDialog.show();
                // The callback dismisses the dialog whatever the response, unless the activity is
                // finishing.
                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    public void callback(String urlk, String josn, AjaxStatus status) {
                        Log.e("--", "getTransactionId Url--->" + urlk);
                        Log.e("--", "getTransactionId Res--->" + josn);

                        if (!SplashWebViewActivity.this.isFinishing())
                            progressDialog.dismiss();

                        if (paymentStatus.equals("Approved")) {
                            saveActiveTransaction();
                        }

                    }
                };
                cb.headers(Const.getBasicHeader(this));
                aq.progress(Utility.GetDialog("Please wait...", SplashWebViewActivity.this)).post(url, jObject, String.class, cb);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fills the ##…## placeholders of an email subject. Proposed services come from the unsold
     * standard and non-standard rows, sold ones from the sold rows; each list is sorted ignoring
     * case and joined with a comma after every name, so "termite" and "Ant" give "Ant,termite,".
     * ##Services## is proposed followed by sold, and ##CurrentDate## and ##ScheduleDate## both get
     * the current date.
     */
    private String tags_email(String msg) {
        String currentdateStr = msg;

        Log.e("currentdateStr", msg);

        String proservice = "", soldservice = "";
        List<String> listProposed = new ArrayList<String>();
        List<String> listSold = new ArrayList<String>();
        List<String> listProposed_Nons = new ArrayList<String>();
        List<String> listSold_Nons = new ArrayList<String>();


        JSONArray jsonArrayStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", appointmentInfoDtoSales.getLeadId());
        Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType();

        List<SoldServiceStandardDTO> soldServiceStandardDTOs = (new Gson()).fromJson(jsonArrayStandard.toString(), listType);


        for (int k = 0; k < soldServiceStandardDTOs.size(); k++) {
            // Proposed standard names are looked up from the row's service name field, while sold
            // ones below are looked up from the service system name.
            String serviceSysName_Proposed = soldServiceStandardDTOs.get(k).getServiceName();
            String ServiceName_Proposed = dpsFunctionFlow.getServiceName(serviceSysName_Proposed);
            listProposed.add(ServiceName_Proposed);
        }

        JSONArray nonStandardServiceFourStepJsonArray = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", appointmentInfoDtoSales.getLeadId());
        Type listType_NonStandardServiceFourSteps = new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType();

        List<SoldServiceNonStandardDTO> listNonStandard = (new Gson()).fromJson(nonStandardServiceFourStepJsonArray.toString(), listType_NonStandardServiceFourSteps);

        for (int k = 0; k < listNonStandard.size(); k++) {
            String service_name = listNonStandard.get(k).getServiceName();
            String totalService = service_name;
            listProposed.add(totalService);
        }

        if (listProposed.size() > 0) {
            Collections.sort(listProposed, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareToIgnoreCase(o2);
                }
            });
        }


        JSONArray jsonArrayfourstep = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());

        Type listType_SoldService = new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType();
        List<SoldServiceStandardDTO> listSoldServicefour = (new Gson()).fromJson(jsonArrayfourstep.toString(), listType_SoldService);


        for (int k = 0; k < listSoldServicefour.size(); k++) {
            String serviceSysName = listSoldServicefour.get(k).getServiceSysName();
            String serviceName = dpsFunctionFlow.getServiceName(serviceSysName);
            listSold.add(serviceName);
        }

        JSONArray SoldServiceNonStandardJsonArray = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDtoSales.getLeadId());
        Type listType_NonStandardService = new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType();

        List<SoldServiceNonStandardDTO> listSoldSideService1 = (new Gson()).fromJson(SoldServiceNonStandardJsonArray.toString(), listType_NonStandardService);

        for (int m = 0; m < listSoldSideService1.size(); m++) {
            String service_name = listSoldSideService1.get(m).getServiceName();
            String totalService = service_name;
            listSold.add(totalService);
        }


        if (listSold.size() > 0) {
            Collections.sort(listSold, new Comparator<String>() {
                @Override
                public int compare(String str1, String str2) {
                    return str1.compareToIgnoreCase(str2);
                }
            });
        }

        for (int k = 0; k < listProposed.size(); k++) {
            proservice += listProposed.get(k) + ",";
        }

        for (int k = 0; k < listSold.size(); k++) {
            soldservice += listSold.get(k) + ",";
        }

        Log.e("proposedservice", proservice + "");
        Log.e("soldservice", soldservice + "");

        // The contact name joins first, middle and last with single spaces, so an empty middle
        // name leaves two spaces.
        currentdateStr = msg.replace("##AccountNo##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getAccountNo(), ""))
                .replace("##CompanyName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getCompanyName(), ""))
                .replace("##OpportunityContactName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getFirstName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDtoSales.getMiddleName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDtoSales.getLastName(), ""))
                .replace("##OpportunityFirstName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getFirstName(), ""))
                .replace("##OpportunityLastName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getLastName(), ""))
                .replace("##ProposedServices##", proservice)
                .replace("##SoldServices##", soldservice)
                .replace("##Services##", proservice + soldservice)
                .replace("##CurrentDate##", CommonFunction.getCurrentDate_MMDDYYYY())
                .replace("##ScheduleDate##", CommonFunction.getCurrentDate_MMDDYYYY());
        return currentdateStr;

    }


    /**
     * Posts the approved card payment to ActivePayment with the transaction id, account, company
     * key, paid amount and lead number; offline nothing is sent.
     */
    private void saveActiveTransaction() {
        String SaleseUrl = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CoreServiceUrlServiceUrl");
        String mUrl = SaleseUrl + "api/MobileAppToCore/ActivePayment";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TransactionId", transactionId);
            jsonObject.put("AccountNo", appointmentInfoDtoSales.getAccountNo());
            jsonObject.put("Companykey", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            jsonObject.put("TransactionAmount", edtPaidAmount_pricinginfo.getText().toString());
            jsonObject.put("EntityNo", appointmentInfoDtoSales.getLeadNumber());
            jsonObject.put("PaymentMode", "Credit Card");
            jsonObject.put("InvoicePayType", "CurrentInvoice");
            jsonObject.put("AppointmentType", "Lead");
            Log.e("FINAL ", "saveActiveTransaction JSON--->" + jsonObject);

            if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                final AlertDialog pDialog = new SpotsDialog(SplashWebViewActivity.this, "Payment progress...");
                if (!isFinishing()){
                    pDialog.show();
                }
                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String result, AjaxStatus status) {
                        Log.e("--","getTransactionId Url--->"+url);
                        Log.e("--","getTransactionId Res--->"+result);
                        // The progress dialog is dismissed whether or not a response body arrived.
                        if (result != null){
                            try {
                                if (!isFinishing()){
                                    pDialog.dismiss();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        } else if (!isFinishing()) {
                            pDialog.dismiss();
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(SplashWebViewActivity.this));
                aq.progress(Utility.GetDialog("Please wait...", SplashWebViewActivity.this)).post(mUrl, jsonObject, String.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Takes the next step after the send dialog based on the lead's stored emails. With none, the
     * survey path still completes the appointment while the sync path only shows "No email to
     * send". With emails, a completed lead needs internet to open the survey or resend; any other
     * lead goes to completeWorkOrder, where "synctoserver" ends in the email sync branch.
     */
    private void saveFinalData(String whereComing) {


        // check for email then send and email else just pass step
        ArrayList<EmailDetailSalesDTO> emailDetailSalesDTOs = new ArrayList<>();
        JSONArray jsonArr_getAllEmail = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId()));
        emailDetailSalesDTOs = new Gson().fromJson(jsonArr_getAllEmail.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());
        if (emailDetailSalesDTOs.size() < 1) {
            if (whereComing.equals(ParameterUtill.TAKE_SURVEY)) {
                completeWorkOrder(whereComing);
            } else if (whereComing.equals("synctoserver")) {
                CommonFunction.showMessage("No email to send", SplashWebViewActivity.this);
            }

        } else {
            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)) {
                if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                    // For a completed lead the survey path opens BeginAuditActivity with request
                    // code SURVEY_SALES instead of resending. Any other caller resends the emails for this
                    // lead.
                    if (whereComing.equals(ParameterUtill.TAKE_SURVEY)) {
                        Intent newActivity = new Intent(SplashWebViewActivity.this, BeginAuditActivity.class);
                        newActivity.putExtra("SurveyID", appointmentInfoDtoSales.getSurveyID());
                        newActivity.putExtra("LeadID", appointmentInfoDtoSales.getLeadId());
                        newActivity.putExtra("where", "fromSales");
                        startActivityForResult(newActivity, ParameterUtill.SURVEY_SALES);
                    } else {
                        ResendEmailSalesModule resendEmailTechnicianClass = new ResendEmailSalesModule(SplashWebViewActivity.this, "sales", "last_step");
                        resendEmailTechnicianClass.postResendEmailData(appointmentInfoDtoSales.getLeadId());
                    }
                } else {
                    CommonFunction.messageBox("Please connect to internet", SplashWebViewActivity.this);
                }
            } else {
                completeWorkOrder(whereComing);
            }
        }
    }

    /**
     * Same decision as saveFinalData over the stored contact numbers; a completed lead resends
     * through ResendContactSalesModule.
     */
    private void saveFinalData_contact(String whereComing) {


        // check for contacts then send them else just pass step
        ArrayList<LeadContactDetailextDCDTO> leadContactDetailextDCDTOS = new ArrayList<>();
        JSONArray jsonArr_getAllContact = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId()));
        leadContactDetailextDCDTOS = new Gson().fromJson(jsonArr_getAllContact.toString(), new TypeToken<List<LeadContactDetailextDCDTO>>() {
        }.getType());
        if (leadContactDetailextDCDTOS.size() < 1) {
            if (whereComing.equals(ParameterUtill.TAKE_SURVEY)) {
                completeWorkOrder(whereComing);
            } else if (whereComing.equals("synctoserver")) {
                CommonFunction.showMessage("No contacts to send", SplashWebViewActivity.this);
            }

        } else {
            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)) {
                if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                    if (whereComing.equals(ParameterUtill.TAKE_SURVEY)) {
                        Intent newActivity = new Intent(SplashWebViewActivity.this, BeginAuditActivity.class);
                        newActivity.putExtra("SurveyID", appointmentInfoDtoSales.getSurveyID());
                        newActivity.putExtra("LeadID", appointmentInfoDtoSales.getLeadId());
                        newActivity.putExtra("where", "fromSales");
                        startActivityForResult(newActivity, ParameterUtill.SURVEY_SALES);
                    } else {
                        ResendContactSalesModule resendContactSalesModule = new ResendContactSalesModule(SplashWebViewActivity.this, "sales", "last_step");
                        resendContactSalesModule.postResendContactData(appointmentInfoDtoSales.getLeadId());
                    }
                } else {
                    CommonFunction.messageBox("Please connect to internet", SplashWebViewActivity.this);
                }
            } else {
                completeWorkOrder(whereComing);
            }

        }
    }

    /**
     * Picks the documents to offer for the lead. Candidates are master documents whose department,
     * service or category matches a sold standard service. From them, list1 takes
     * service-and-category matches, list2 service "0" with a matching category, list3 documents
     * with neither service nor category, and list4 service-only, category-only or service "0"
     * without category; list6 takes master documents matching a sold non-standard service's
     * department with neither category nor service. The result is list6, 1, 2, 3, 4 without
     * repeats.
     */
    private ArrayList<OtherDocumentsMasterDto> getOtherDocumentList() {
        // get all documents
        JSONArray jArrayOtherDocument = dpsFunctionFlow.getAllOtherDocuments();
        ArrayList<OtherDocumentsMasterDto> otherDocumentsMasterDtos = new Gson().fromJson(jArrayOtherDocument.toString(), new TypeToken<List<OtherDocumentsMasterDto>>() {
        }.getType());
        documentsSalesDtos_new = new ArrayList<>();
        documentsSalesDtos_new1 = new ArrayList<>();
        documentsSalesDtos_new2 = new ArrayList<>();
        final_documentsSalesDtos_new2 = new ArrayList<>();

        // get all non standard sold service
        dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", appointmentInfoDtoSales.getLeadId());
        JSONArray sanStepJsonArrSold = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDtoSales.getLeadId());
        ArrayList<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
        listSoldServiceNonStandardDTOs = new Gson().fromJson(sanStepJsonArrSold.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {}.getType());

        // get all standard sold service
        JSONArray sanDetJsonArrsold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
        dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", appointmentInfoDtoSales.getLeadId());

        listSoldServiceStandardDTOs = new Gson().fromJson(sanDetJsonArrsold.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {}.getType());

        // A standard service contributes candidates by department, by service system name unless
        // the document's service is "0", and by the category looked up for the service.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < otherDocumentsMasterDtos.size(); j++) {
                if (!CommonFunction.checkString(otherDocumentsMasterDtos.get(j).getDepartmentSysName(),"").equals("")){
                    if (listSoldServiceStandardDTOs.get(i).getDepartmentSysName().equals(otherDocumentsMasterDtos.get(j).getDepartmentSysName())) {
                        documentsSalesDtos_new.add(otherDocumentsMasterDtos.get(j));
                        Log.e("documentsdepartment", documentsSalesDtos_new.size() + "");
                    }
                }
            }
        }
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < otherDocumentsMasterDtos.size(); j++) {
                if (!CommonFunction.checkString(otherDocumentsMasterDtos.get(j).getServiceSysName(),"").equals("0")){
                    if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(otherDocumentsMasterDtos.get(j).getServiceSysName())) {
                        documentsSalesDtos_new1.add(otherDocumentsMasterDtos.get(j));
                        Log.e("documentsservice", documentsSalesDtos_new1.size() + "");
                    }
                }
            }
        }
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < otherDocumentsMasterDtos.size(); j++) {
                if (!CommonFunction.checkString(otherDocumentsMasterDtos.get(j).getCategorySysName(),"").equals("")){
                    if (dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals(otherDocumentsMasterDtos.get(j).getCategorySysName())) {
                        documentsSalesDtos_new2.add(otherDocumentsMasterDtos.get(j));
                        Log.e("documentscategory", documentsSalesDtos_new2.size() + "");
                    }
                }
            }
        }
        // The LinkedHashSet keeps the first occurrence of each document in its original position.
        final_documentsSalesDtos_new2.addAll(documentsSalesDtos_new);
        final_documentsSalesDtos_new2.addAll(documentsSalesDtos_new1);
        final_documentsSalesDtos_new2.addAll(documentsSalesDtos_new2);

        Log.e("final_documents", final_documentsSalesDtos_new2.size() + "");
        Set<OtherDocumentsMasterDto> set = new LinkedHashSet<>();
        // Add the elements to set
        set.addAll(final_documentsSalesDtos_new2);
        // Clear the list
        final_documentsSalesDtos_new2.clear();
        // add the elements of set
        // with no duplicates to the list
        final_documentsSalesDtos_new2.addAll(set);

        documentlist1 = new ArrayList<>();
        documentlist2 = new ArrayList<>();
        documentlist3 = new ArrayList<>();
        documentlist4 = new ArrayList<>();
        documentlist5 = new ArrayList<>();
        documentlist6 = new ArrayList<>();
        Log.e("", final_documentsSalesDtos_new2.size() + "");
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                String categorySysNameP = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (!CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getServiceSysName(),"").equalsIgnoreCase("")){
                        if (!CommonFunction.checkStringisNull(categorySysNameP,"").equalsIgnoreCase("")){
                            if (!CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")){
                                if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(final_documentsSalesDtos_new2.get(j).getServiceSysName()) &&
                                        categorySysNameP.equals(final_documentsSalesDtos_new2.get(j).getCategorySysName())) {
                                    documentlist1.add(final_documentsSalesDtos_new2.get(j));
                                }
                            }
                        }
                    }
                }
            }
        }
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                String categorySysNameP = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (!CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getServiceSysName(),"").equalsIgnoreCase("")){
                        if (!CommonFunction.checkStringisNull(categorySysNameP,"").equalsIgnoreCase("")){
                            if (!CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")){
                                if (final_documentsSalesDtos_new2.get(j).getServiceSysName().equalsIgnoreCase("0") &&
                                        categorySysNameP.equals(final_documentsSalesDtos_new2.get(j).getCategorySysName())) {
                                    documentlist2.add(final_documentsSalesDtos_new2.get(j));
                                }
                            }
                        }
                    }
                }
            }
        }
        // list3 scans only the candidates, so a document with neither service nor category
        // qualifies only when its department matched a sold standard service; it is added once per
        // service and the final set keeps one.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                if (CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")){
                        documentlist3.add(final_documentsSalesDtos_new2.get(j));
                    }
                }
            }
        }
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(final_documentsSalesDtos_new2.get(j).getServiceSysName()) &&
                            CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")) {
                        documentlist4.add(final_documentsSalesDtos_new2.get(j));
                    }
                }
            }
        }
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                String categorySysNameP = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (final_documentsSalesDtos_new2.get(j).getServiceSysName().equals("")&&
                            CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase(categorySysNameP)) {
                        documentlist4.add(final_documentsSalesDtos_new2.get(j));
                    }
                }
            }
        }

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (final_documentsSalesDtos_new2.get(j).getServiceSysName().equals("0")&&
                            CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")) {
                        documentlist4.add(final_documentsSalesDtos_new2.get(j));
                    }
                }
            }
        }

        // Non-standard services are matched against the whole master list, not against the
        // candidates.
        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            for (int j = 0; j < otherDocumentsMasterDtos.size(); j++) {
                if (!CommonFunction.checkString(otherDocumentsMasterDtos.get(j).getDepartmentSysName(),"").equals("")){
                    if (listSoldServiceNonStandardDTOs.get(i).getDepartmentSysname().equals(otherDocumentsMasterDtos.get(j).getDepartmentSysName()) &&
                            otherDocumentsMasterDtos.get(j).getCategorySysName().equalsIgnoreCase("") &&
                            otherDocumentsMasterDtos.get(j).getServiceSysName().equalsIgnoreCase("")) {
                        documentlist6.add(otherDocumentsMasterDtos.get(j));
                        Log.e("documentsdepartment", documentsSalesDtos_new.size() + "");
                    }
                }
            }
        }

        // Order of the result: non-standard department documents first, then lists 1 to 4.
        documentlist5.addAll(documentlist6);
        documentlist5.addAll(documentlist1);
        documentlist5.addAll(documentlist2);
        documentlist5.addAll(documentlist3);
        documentlist5.addAll(documentlist4);
        Log.e("final_documents", documentlist5.size() + "");
        Set<OtherDocumentsMasterDto> set1 = new LinkedHashSet<>();
        // Add the elements to set
        set1.addAll(documentlist5);

        // Clear the list
        documentlist5.clear();
        // add the elements of set
        // with no duplicates to the list
        documentlist5.addAll(set1);

        return documentlist5;

    }

 /**
  * Builds proposal follow-ups from the lead's unsold services. Standard rows get the notes "Follow
  * up for:" joined to the name without a space, non-standard rows with a space; each date comes
  * from getFollowUpDate with the proposal follow-up days. It also replaces
  * listSoldServiceStandardDTOs and listSoldServiceNonStandardDTOs with the unsold rows.
  */
 private void setProposalFollowUps(TableLayout tlProposalFollowup) {
        upProposalDTOArrayList.clear();
        JSONArray jsonArraySales = dpsFunctionFlow
                .getAllSalesStandardDetailForSummaryUnSold(
                        "LeadId", appointmentInfoDtoSales.getLeadId());

        Gson gson = new Gson();

        listSoldServiceStandardDTOs = gson.fromJson(
                jsonArraySales.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        if (listSoldServiceStandardDTOs.size() > 0) {
            tlProposalFollowup.setVisibility(View.VISIBLE);
        } else {
            tlProposalFollowup.setVisibility(View.GONE);
        }

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            ProposalFollowUpDTO proposalFollowUpDTO = new ProposalFollowUpDTO();
            proposalFollowUpDTO.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            proposalFollowUpDTO.setProposalId("");
            proposalFollowUpDTO.setProposalLeadId(appointmentInfoDtoSales.getLeadId());
            proposalFollowUpDTO.setProposalServiceId(listSoldServiceStandardDTOs.get(i).getServiceId());
            proposalFollowUpDTO.setProposalServiceName(dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs.get(i).getServiceSysName()));
            proposalFollowUpDTO.setProposalNotes("Follow up for:" + proposalFollowUpDTO.getProposalServiceName());
            proposalFollowUpDTO.setProposalServiceSysName(listSoldServiceStandardDTOs.get(i).getServiceSysName());
            // The list is cleared at the start of each call, so rows are built only for this
            // call's follow-ups.
            upProposalDTOArrayList.add(proposalFollowUpDTO);

        }
        JSONArray jsonArrayNonStandard = dpsFunctionFlow
                .getAllSalesNonStandardFourStepUnSold("LeadId",
                        appointmentInfoDtoSales.getLeadId());
        listSoldServiceNonStandardDTOs = gson.fromJson(
                jsonArrayNonStandard.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            ProposalFollowUpDTO proposalFollowUpDTO = new ProposalFollowUpDTO();
            proposalFollowUpDTO.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            proposalFollowUpDTO.setProposalId("");
            proposalFollowUpDTO.setProposalLeadId(appointmentInfoDtoSales.getLeadId());
            proposalFollowUpDTO.setProposalServiceId("");
            proposalFollowUpDTO.setProposalServiceName(listSoldServiceNonStandardDTOs.get(i).getServiceName());
            proposalFollowUpDTO.setProposalNotes("Follow up for: " + proposalFollowUpDTO.getProposalServiceName());
            proposalFollowUpDTO.setProposalServiceSysName("");
            upProposalDTOArrayList.add(proposalFollowUpDTO);
        }
        for (int i = 0; i < upProposalDTOArrayList.size(); i++) {
            final View viewProposalFollowup = LayoutInflater.from(this).inflate(
                    R.layout.proposal_followup_row, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tlProposalFollowup.addView(viewProposalFollowup);

            final EditText edtFollowup = (EditText) viewProposalFollowup
                    .findViewById(R.id.edtProposalFollowup);
            // Here the date is set before the watcher is attached, so the initial fill writes
            // nothing back.
            edtFollowup.setText(upProposalDTOArrayList.get(i)
                    .getProposalFollowupDate());

            edtFollowup.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DatePickerFragment date = new DatePickerFragment();
                    date.setDatePickerFragment(edtFollowup);
                    date.show(getFragmentManager(), "Date Picker");
                }
            });
            final int finalI = i;
            edtFollowup.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    Log.e("FOLLOWUP DATE new: ", s.toString());
                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate(
                                s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate(
                                "");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            TextView tvProposalService = viewProposalFollowup
                    .findViewById(R.id.tvProposalService);

            tvProposalService.setText(upProposalDTOArrayList.get(i).getProposalServiceName());
            EditText edtProposalNotes = viewProposalFollowup.findViewById(R.id.edtProposalNotes);
            edtProposalNotes.setText(upProposalDTOArrayList.get(i).getProposalNotes());

            edtProposalNotes.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalNotes(
                                s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalNotes(
                                "");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }


    }

    /**
     * Inserts the service and proposal follow-ups into their tables; it runs only from the email
     * dialog's Send button, and JSON errors are ignored.
     */
    private void saveFollowup() {
        try {
            JSONArray jsonArraySer;
            jsonArraySer = new JSONArray(gson.toJson(upFinalStdDTOArrayList));
            Log.e("service FOLLOWUP : ",
                    "" + dpsFunctionFlow.insertMultipleRecords(jsonArraySer,
                            "table_service_followup"));

        } catch (JSONException e) {
        }
        try {
            JSONArray jsonArray;
            jsonArray = new JSONArray(gson.toJson(upProposalDTOArrayList));
            Log.e("proposal FOLLOWUP : ",
                    "" + dpsFunctionFlow.insertMultipleRecords(jsonArray,
                            "table_proposal_followup"));
        } catch (JSONException e) {
        }

    }


    /**
     * Copies the stored reminder flags to the switches. A completed, won lead also turns the
     * "false" ones off and locks the switches and the paid amount; a completed lead at any other
     * stage, and every lead in the final block, only turns switches on.
     */
    private void setViewForCompleteLea(String status_sys_name) {
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            if (CommonFunction.checkString(appointmentInfoDtoSales.getPhoneReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_phone.setChecked(true);
            else
                simpleSwitch_phone.setChecked(false);

            if (CommonFunction.checkString(appointmentInfoDtoSales.getSmsReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_sms.setChecked(true);
            else
                simpleSwitch_sms.setChecked(false);

            if (CommonFunction.checkString(appointmentInfoDtoSales.getEmailReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_email.setChecked(true);
            else
                simpleSwitch_email.setChecked(false);
            simpleSwitch_phone.setEnabled(false);
            simpleSwitch_email.setEnabled(false);
            simpleSwitch_sms.setEnabled(false);
            if (appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase(ParameterUtill.lost)) {

            } else {
            }
            edtPaidAmount_pricinginfo.setEnabled(false);


        } else if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            if (CommonFunction.checkString(appointmentInfoDtoSales.getPhoneReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_phone.setChecked(true);

            if (CommonFunction.checkString(appointmentInfoDtoSales.getSmsReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_sms.setChecked(true);

            if (CommonFunction.checkString(appointmentInfoDtoSales.getEmailReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_email.setChecked(true);
        }
        if (CommonFunction.checkString(appointmentInfoDtoSales.getPhoneReminders(), "").equalsIgnoreCase("true"))
            simpleSwitch_phone.setChecked(true);

        if (CommonFunction.checkString(appointmentInfoDtoSales.getSmsReminders(), "").equalsIgnoreCase("true"))
            simpleSwitch_sms.setChecked(true);

        if (CommonFunction.checkString(appointmentInfoDtoSales.getEmailReminders(), "").equalsIgnoreCase("true"))
            simpleSwitch_email.setChecked(true);


    }

    /**
     * Bridge object the page sees as window.buttonClicked. Its methods run on a WebView background
     * thread, which is why view work goes through runOnUiThread.
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Each call advances the role. At "1", role becomes "2" and jsonObject is rebuilt on this
         * thread; the UI thread then reads the contract id and the PDF, uploads them and reloads
         * the form, so onPageFinished stores the role-"2" payload. At "2", the UI thread sets role
         * "3" and shows the payment step. At any other role nothing happens, and the message
         * argument is not read.
         */
        @JavascriptInterface
        public void postMessage(JSONObject message) {
            if (role.equalsIgnoreCase("1")) {
                role = "2";
                // This runs on the bridge thread before the UI runnable, which reads the contract
                // id and PDF from the page's storage.
                templatedatajson();
                SplashWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        browser.evaluateJavascript("window.localStorage.getItem('resContractId')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                contractorid = s;
                            }
                        });
                        browser.evaluateJavascript("window.localStorage.getItem('resPdfBase64')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                String pdf = s.substring(s.indexOf(",") + 1);
                                decodedBytes = Base64.decode(pdf, 0);
                                // Uploads the current contractorid with the decoded PDF bytes.
                                new FormBuilder_getFileFromBase64_mobile(SplashWebViewActivity.this)
                                        .postResendEmailData(
                                                contractorid,
                                                decodedBytes);
                            }
                        });
                        btnSalesPerson.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setBackgroundColor(getColor(R.color.textPrimary));
                        btnCustomer.setTextColor(getColor(R.color.white));

                        try {
                            Log.e("js", jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        browser.clearHistory();

                        // Reloading triggers onPageFinished again, which stores the new
                        // templateData.
                        browser.loadUrl(WebviewUrl);
                        linear_customer.setVisibility(View.VISIBLE);

                    }
                });

            } else if (role.equalsIgnoreCase("2")) {
                SplashWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here role changes on the UI thread, after the bridge call has already
                        // returned.
                        role = "3";
                        btnSalesPerson.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setTextColor(getColor(R.color.white));
                        btnPayment.setBackgroundColor(getColor(R.color.textPrimary));

                        btnPayment.setTextColor(getColor(R.color.white));
                        linear_customer.setVisibility(View.GONE);
                        linear_paymentscreen.setVisibility(View.VISIBLE);
                        bottom_lout.setVisibility(View.VISIBLE);
                        browser.setVisibility(View.GONE);

                        webView_review.setVisibility(View.GONE);

                    }
                });

            } else if (role.equalsIgnoreCase("2")) {
                SplashWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        role = "3";
                        btnSalesPerson.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setTextColor(getColor(R.color.white));
                        btnPayment.setBackgroundColor(getColor(R.color.textPrimary));

                        btnPayment.setTextColor(getColor(R.color.white));
                        linear_customer.setVisibility(View.GONE);
                        linear_paymentscreen.setVisibility(View.VISIBLE);
                        bottom_lout.setVisibility(View.VISIBLE);
                        browser.setVisibility(View.GONE);

                        webView_review.setVisibility(View.GONE);

                    }
                });
            }
        }
    }

    /**
     * Shows or hides the hosted payments page on the UI thread. A null url blanks and hides the
     * WebView and the payment panel; any other url is appended to the base address and
     * "/?TransactionSetupID", so "=ABC" produces the query TransactionSetupID=ABC.
     */
    class HandleHostedPaymentsThread implements Runnable {
        private String url = null;

        HandleHostedPaymentsThread() {
            this(null);
        }

        HandleHostedPaymentsThread(String url) {
            this.url = url;
        }

        @Override
        public void run() {

            if (url == null) {
                WebView hostedPaymentsWebView = (WebView) findViewById(R.id.webViewHostedPayments);
                hostedPaymentsWebView.setVisibility(View.GONE);
                hostedPaymentsWebView.loadUrl("about:blank");
                hostedPaymentsWebView.clearHistory();
                payment_layout.setVisibility(View.GONE);
            } else {
                if (pleaseWait != null) {
                    pleaseWait.setTitle("Initiate Payments");
                }
                WebView hostedPaymentsWebView = (WebView) findViewById(R.id.webViewHostedPayments);
                hostedPaymentsWebView.getSettings().setJavaScriptEnabled(true);
                hostedPaymentsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                hostedPaymentsWebView.getSettings().setDomStorageEnabled(true);
                // The system property express.hostedPaymentsUrl, when set, replaces the built-in
                // default base address.
                String new_url = System.getProperty("express.hostedPaymentsUrl", "https://certtransaction.hostedpayments.com/mobile") + "/?TransactionSetupID" + url;
                Log.e("new_url",new_url);
                hostedPaymentsWebView.loadUrl(new_url);
                hostedPaymentsWebView.setVisibility(View.VISIBLE);
                payment_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the payment spinner and shows a result dialog; OK opens the send dialog only when the
     * flag passed in is true.
     */
    class DisplayResultsThread implements Runnable {
        private String title;
        private String message;
        private boolean isfinish_activity;

        DisplayResultsThread(String title, String message, boolean isfinish_activity) {
            this.title = title;
            this.message = message;
            this.isfinish_activity = isfinish_activity;
        }

        @Override
        public void run() {
            if (pleaseWait != null) {
                pleaseWait.hide();
                pleaseWait = null;
            }

            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(SplashWebViewActivity.this);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (isfinish_activity) {
                        showSendEmailDailog(0);
                    }
                }
            });

            dialog.setCancelable(true);
            dialog.create().show();
        }
    }

    /**
     * The Volley callback methods have empty bodies, so calls to them change nothing on this
     * screen.
     */
    @Override
    public void onSuccess(boolean result) {

    }


    @Override
    public void onSuccess(boolean result, SetupActions setup_action) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setup_actio, String message) {

    }


    @Override
    public void onSuccess(boolean result, SetupActions setup_action,
                          JSONArray response, String message) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setup_action,
                          boolean is_insert) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setup_action,
                          JSONObject jsonObject) {

    }

    @Override
    public void customOnSuccess(boolean result) {

    }

    /**
     * Sets paymentmethod from the checked radio button and shows the check fields only for Check:
     * check number, licence, expiration, card number and the front and back image buttons; every
     * other method hides them. The strings set here are the exact ones compared in onClick,
     * openbottomsheet and completeWorkOrder.
     */
    class OnRadioChange implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_d2d_cash:
                    paymentmethod = "Cash";
                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
                case R.id.rb_d2d_check:
                    paymentmethod = "Check";

                    tblrowCheckNumber.setVisibility(View.VISIBLE);
                    tblrowLicenceNo.setVisibility(View.VISIBLE);
                    tblrowExpirationdate.setVisibility(View.VISIBLE);
                    tblrowCreditcard.setVisibility(View.VISIBLE);
                    trFrontBackImage.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_d2d_cerditcard:
                    paymentmethod = "Credit Card";

                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
                case R.id.rb_d2d_autochargecustomer:
                    paymentmethod = "Auto Charge Customer";

                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
                case R.id.rb_d2d_invoice:
                    paymentmethod = "Invoice";

                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
                case R.id.rb_d2d_collect:
                    paymentmethod = "Collect at time of Scheduling ";

                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
