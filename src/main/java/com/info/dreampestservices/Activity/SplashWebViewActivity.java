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

/**
 * Shows a form-builder page in a WebView, hands it the lead's template data through the page's
 * localStorage, and reads back a contract id and a Base64 PDF that the page leaves in the same
 * storage.
 */
public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener, Express.Listener, CRM_VolleyCallback {
    Button btn;
    AQuery aq;
    WebView browser;
    String contractorid;
    String createdBy;
    CharSequence[] charSequenceItems;
    Button btnSaveAndContinue_review;
    Button btnreview;
    private Toolbar toolbar;
    TextView toolbarcustomtitle;
    WebView webView_review;
    DpsFunctionFlow dpsFunctionFlow;
    D2D_DpsFunctionFlow d2D_dpsFunctionFlow;
    ImageView BackBtn;

    MenuItem action_sync_sales;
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
    ArrayList<ImagesDetailSalesDTO> BeforeAfterImageList;
    ArrayList<ImagesDetailSalesDTO> GraphImageList;
    JSONArray jsonArray_customImage;
    JSONArray jsonArray_customgraph;
    private static final int FCR = 1001;
    private ValueCallback<Uri> mUM;
    private ValueCallback<Uri[]> mUMA;
    public static final int REQUEST_CLOCK_OUT = 9001;
    private boolean mUploadFileOnLoad = false;
    private String mCM;

    private AlertDialog pleaseWait;
    MenuItem action_clock;
    MenuItem view_audio;
    String IframeUrl;
    TextView txt_cancel;
    TextView txt_done;
    LinearLayout linear_customer,linear_paymentscreen,bottom_lout,payment_layout;
    /**
     * Has to stay declared above postdata, because field initializers run in order. With role "1",
     * postdata gets "role": "1" and "contractorId": "12000".
     */
    String role="1";
    Button btnsavecontinue;
    Button btn_paymentmethod;
    private WebView webViewHostedPayments;
    private String transactionId = "";
    private String payment_status_oncompleted = "";
    private PaymentInfoSalesDTO paymentInfoDTO;
    EditText edtPaidAmount_pricinginfo, edtCreditCardNumber, edtExpirationNumber, edtCheckNumber, edtLicNumber;
    RadioButton rb_d2d_collect, rb_d2d_cerditcard, rb_d2d_autochargecustomer, rb_d2d_invoice, rb_d2d_cash, rb_d2d_check;

    Switch simpleSwitch_email, simpleSwitch_sms, simpleSwitch_phone;
    Switch switch_customer;
    RadioGroup rg_d2d_paymentmethod;
    LinearLayout tblrowCreditcard, tblrowExpirationdate, tblrowCheckNumber, tblrowLicenceNo, tblrowPaidAmount;
    Dialog sendEmailDialog;
    Dialog setupDialog;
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
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    TextView txtElectronicFormAuth;
    TextView textViewElectronicAutoForm_SalesFive_Status;
    private TextView PaymentInfo_Subtotal_txt, PaymentInfo_TaxAmount_txt, PaymentInfo_total_txt, PaymentInfo_BillingAmount_txt;
    private ProgressBar progress;

    private ArrayList<ProposalFollowUpDTO> upProposalDTOArrayList = new ArrayList<>();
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
     * onPageFinished calls toString() on this, so it has to be non-null before the first page load
     * finishes.
     */
    JSONObject jsonObject = null;
    /**
     * Stays null until the page has stored resPdfBase64 and onPageFinished has decoded it.
     */
    byte[] decodedBytes = null;
    String WebviewUrl = "";
    /**
     * querySelector returns null when the page has no role="toolbar" element, and the script then
     * throws inside the page.
     */
    private String removePdfTopIcon = "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()";
    private String[] strArray = {"https://staging.formhost.example///Documents/pdf/11234_1234_20210601054700_Agreement.pdf"};
    private int i = 0;
String leadid="";
String Templatekey="";
    private double intTotalMaintenanceDiscount = 0.0;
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
    private double taxable_total_maintenanceCredit = 0.0;
    private double taxable_total_initalCredit = 0.0;
    private double finalTaxStd = 0.0;
    private double finalTaxNonStd = 0.0;
    private double finalTaxNonStdmain = 0.0;
    private double taxable_total_maintenanceAmount = 0.0;
    private double totalValueFinalPrice_nonstd = 0.0;
    String paymentmethod = "";
    private Uri mCapturedImageURI = null;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCouponList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCreditList = new ArrayList<>();
    private Double taxValue = 0.0;
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    ArrayList<String> validationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This handler is process-wide, so every creation of this activity replaces the handler
        // for all threads.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_documents_view);
        createdBy = SharedPreferencesUtility.getStringPreferences(this, "CreatedBy");
        final Intent intent = getIntent();
         leadid= intent.getStringExtra(ParameterUtill.leadId);
         Templatekey= intent.getStringExtra("TemplateKey");
        dpsFunctionFlow = new DpsFunctionFlow(SplashWebViewActivity.this);
        // Everything from Electronicform() to setimages() reads this DTO, so it has to be loaded
        // first.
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
        WebviewUrl="https://formhost.example/FormBuilder/#/template-preview";

        setimages();
        setViewForCompleteLea("onCreate");

        WebSettings browserSettings= browser.getSettings();
        browserSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB cache.
        browserSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        browserSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        browserSettings.setAllowFileAccess(true);
        browserSettings.setAppCacheEnabled(true);
        browserSettings.setJavaScriptEnabled(true);
        browserSettings.setPluginState(WebSettings.PluginState.ON);
        browserSettings.setLoadWithOverviewMode(true);
        browserSettings.setAllowContentAccess(true);
        browserSettings.setCacheMode(WebSettings.LOAD_DEFAULT);


        // Hardware layer from KitKat on, software layer on older devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the HTTPS form page load some plain-HTTP content, such as images, instead of
            // blocking it.
            browserSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            browser.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            browser.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            browser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // An interface added here is seen by the page only from the next load on. It is registered
        // before loadUrl so the first page already has window.buttonClicked.
        browser.addJavascriptInterface(new WebAppInterface(this), "buttonClicked");
        browser.loadUrl(WebviewUrl);


        // The client is set after loadUrl, but on the same main-thread pass, so it is in place
        // before the page can finish.
        browser.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads go to the same helper, so old and new API levels follow one rule.
                return shouldOverrideUrlLoading(url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Only logs what the page currently exposes as window.buttonClicked. It does not
                // change navigation.
                view.evaluateJavascript("window.buttonClicked", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("value>>",s+" devuser");
                    }
                });

                return shouldOverrideUrlLoading(String.valueOf(request.getUrl()));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("url",url+"devuser");

                // Built from the lead data in setimages(). The page reads it back under the key
                // templateData.
                String val = jsonObject.toString();
                Log.e("val",val);

                // template data is passed as an escaped JS string literal
                String jrr2 ="javascript:(function({ var localStorage = window.localStorage; localStorage.setItem('templateData',"+JSONObject.quote(val)+") })()";
                String jrr1 = "window.localStorage.setItem('templateData',"+JSONObject.quote(val)+");";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The nested callbacks fix the order: templateData is stored first, and the
                    // results are read back only after that script has run.
                    view.evaluateJavascript(jrr1, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                            view.evaluateJavascript("window.buttonClicked", new ValueCallback<String>() {
                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                @Override
                                public void onReceiveValue(String html) {
                                    // evaluateJavascript returns its result JSON-encoded. A stored
                                    // string comes back with its surrounding quotes, and a missing
                                    // key comes back as "null", so contractorid holds that encoded
                                    // form.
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
                                            // "data:application/pdf;base64," prefix. With no
                                            // comma, indexOf gives -1, so the whole string is
                                            // kept.
                                            String pdf = s.substring(s.indexOf(",") + 1);
                                            // Flag 0 is Base64.DEFAULT.
                                            decodedBytes = Base64.decode(pdf, 0);
                                        }

                                    });

                                }
                            });
                        }
                    });
                } else { // loadUrl fallback for APIs below 19
                    view.loadUrl(jrr2);
                    // localStorage survives the reload, so the reloaded page can read
                    // templateData.
                    view.reload();
                }
            }

            private boolean shouldOverrideUrlLoading(String url) {
                // Returning false keeps every navigation inside this WebView rather than handing
                // it to another app.
                return false;
            }
        });
        browser.setWebChromeClient(new WebChromeClient()
        {
            // These openFileChooser overloads carry no @Override. Older WebViews look them up by
            // signature, so their parameter lists must not change. Their result comes back with
            // request code FCR.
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

            @Override
            public boolean onShowFileChooser( WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
            {
                browser.saveState(savedInstanceState);
                mWebView.saveState(savedInstanceState);
                // A WebView file request must be answered exactly once. A pending one is completed
                // with null, which the page treats as cancelled, before the new callback replaces
                // it.
                if (mUMA != null)
                    mUMA.onReceiveValue(null);

                mUMA = filePathCallback;
                selectImage();

                // When set, the stored activity result is replayed at once instead of waiting for
                // selectImage() to return one.
                if(mUploadFileOnLoad) {
                    mUMA = filePathCallback;
                    onActivityResult(mReturnCode, mResultCode, mResultIntent);
                }
                // Returning true means this activity now owns mUMA and has to call onReceiveValue
                // on it, even on cancel.
                return true;
            }
        });

    }

    private void setimages() {
        JSONArray BeforeAfterImage = new JSONArray();
        BeforeAfterImage = dpsFunctionFlow.getAllLeadImages(appointmentInfoDtoSales.getLeadId());
        Log.e("BeforeafterImage",String.valueOf(BeforeAfterImage));

        BeforeAfterImageList = gson.fromJson(BeforeAfterImage.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        Log.e("BeforeAfterImageList", "" + BeforeAfterImageList.size());

        ArrayList arraylist_image=new ArrayList();
        ArrayList arraylist_graph=new ArrayList();

        // The order value is the index in the full list, so images and graphs share one numbering
        // that starts at 0. For example, [photo, graph, photo] gives image orders 0 and 2 and
        // graph order 1.
        for (int i=0; i< BeforeAfterImageList.size(); i++)
        {
        // The relative path is joined with backslashes onto the base URL.
        String image=Const.salesAutomationBaseURL_Base(SplashWebViewActivity.this) + "\\Documents\\UploadImages\\"+BeforeAfterImageList.get(i).getLeadImagePath();

           // Each entry needs a non-null image type here. Every type other than "Graph", in any
           // letter case, goes to customImage.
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

        // This local Gson hides the field of the same name.
        Gson gson = new Gson();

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
        templatedatajson();
    }
    private void Electronicform() {
        //------------------------------Check whether the electronic authorization form is enabled-------------------------------
        boolean iselectronic = PreferenceConnector.readBoolean(this, "is_electronic_autorization_form", false);

        // When the preference is missing or false, the authorization row is hidden and the status
        // text is left as it is.
        if (iselectronic) {
            if (appointmentInfoDtoSales.isAccountElectronicAuthorizationFormSigned()) {
                String Booleaniselectronicform = dpsFunctionFlow.getElectronicAuthForm(appointmentInfoDtoSales.getLeadId());
                Booleaniselectronicform = CommonFunction.checkString(Booleaniselectronicform, "");
                // Both outcomes of the stored-form check set the same text and colour, so a change
                // to the signed-account message has to be made in both branches.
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

}
