package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.WDO_CpcInspTagPosted_DTO;
import com.info.dreampestservices.dto.WDO_DisclaimerMappingMaster_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_Master_DTO;
import com.info.dreampestservices.dto.WDO_ExteriorMaterials_DTO;
import com.info.dreampestservices.dto.WDO_FollowUpInspection_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNoteMapping_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.dto.WDO_NumberofStories_DTO;
import com.info.dreampestservices.dto.WDO_PastPCOTagPosted_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.dto.WDO_RoofMaterials_DTO;
import com.info.dreampestservices.dto.WDO_StructuredDescriptions_DTO;
import com.info.dreampestservices.dto.WDO_SubAreaAccesss_DTO;
import com.info.dreampestservices.dto.WDO_TIPWarrantyType_DTO;
import com.info.dreampestservices.dto.WDO_TermiteIssueCode_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Tab_WDO_ProblemIdentificationActivity extends AppCompatActivity implements

        View.OnClickListener,

        RadioGroup.OnCheckedChangeListener,

        AdapterView.OnItemSelectedListener

{
    Activity mcontext;
    private TextView toolbarcustomtitle;
    private Toolbar toolbar;
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the inspection-detail action refreshes the form. The graph action registered in
            // onCreate reaches this receiver and does nothing here.
            if (intent.getAction()
                    .equals(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION)) {
                setInspectionDetail();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };
    private AQuery aq;

    private Gson gson;
    String workOrderID = "";
    private ScrollView InspectionScroll;
    WDO_Inspection_DTO inspectionDetailDTO = null;
    private RadioGroup radioGroup1;
    private RadioButton OCCUPIEDRadioBtn;
    private RadioButton VACANTRadioBtn;
    private RadioButton FURNISHEDRadioBtn;
    private RadioButton UNFURNISHEDRadioBtn;
    private Spinner SubareaAccess_SPN;
    private Spinner NumberOfStories_SPN;
    private Spinner ExternalMaterial_SPN;
    private Spinner RoofingMaterial_SPN;
    private Spinner CPC_INSP_TAG_POSTED_SPN;
    private Spinner PAST_PCO_TAG_POSTED_SPN;
    private CheckBox YearUnknown_chx;
    private EditText YearOfStructure_edt;
    private RadioGroup BuildingPermit_RadioGroup;
    private RadioButton BuildingPermitYesRadioBtn;
    private RadioButton BuildingPermitNoRadioBtn;
    private EditText NAME_OF_PRE_PCO_edt;
    private EditText DATE_OF_PRE_PCO_edt;
    private EditText GeneralDescription_edt;
    private EditText COMMENTS_edt;
    private Button Proposalbtn;
    private CheckBox SUBTERRANEAN_TERMITES_chx;
    private CheckBox DRYWOODTERMITES_chx;
    private CheckBox FUNGUS_DRYROT_chx;
    private CheckBox OTHERFINDINGS_chx;
    private CheckBox FURTHERINSPECTION_chx;

    private RadioGroup OthersRadioGroup1;
    private RadioGroup OthersRadioGroup2;
    private RadioGroup OthersRadioGroup3;
    private RadioButton RAISEDRadioBtn;
    private RadioButton SLABRadioBtn;
    private RadioButton RAISED_SLABRadioBtn;
    private Button FinalizeReportbtn;
    private RadioGroup SeparateReportRadioGroup;
    private RadioButton SeparateReportYesRadioBtn;
    private RadioButton SeparateReportNoRadioBtn;
    private RadioGroup TIPWarrantyRadioGroup;
    private RadioButton TIPWarrantyYesRadioBtn;
    private RadioButton TIPWarrantyNoRadioBtn;
    private LinearLayout OtherStructureDescLout;
    private EditText OtherStructureDesc_edt;
    private LinearLayout WDOInspectionTitle;
    private LinearLayout WDOInspectionView;
    private LinearLayout DisclaimerTitle;
    private LinearLayout DisclaimerView;
    private LinearLayout GeneralNotesTitle;
    private LinearLayout GeneralNotesView;
    private LinearLayout ProblemIdentificationTitle;
    private LinearLayout ProblemIdentificationView;
    private LinearLayout TIPWarranty_Lout;
    private LinearLayout monthlyamount_lout;
    private ImageView WDOInspectioncollapseexpand_img;
    private RelativeLayout WDOInspectionLout;
    private ImageView Disclaimercollapseexpand_img;
    private RelativeLayout DisclaimerLout;
    private ImageView GeneralNotescollapseexpand_img;
    private RelativeLayout GeneralNotesLout;
    private ImageView ProblemIdentificationcollapseexpand_img;
    private RelativeLayout ProblemIdentificationLout;

    private Spinner TipWarrantyType_SPN;
    private Spinner FollowUpInspection_SPN;
    private EditText MonthlyAmount_edt;
    private Spinner StructureDescription_SPN;
    private Button btnsaveandcontinue;
    private ArrayList doc_final_list;
    private ArrayList notes_final_list;
    private File direct;


    private ImageView ProblemIdentificationAdd_img;
    private ImageView DisclaimerAdd_img;
    private ImageView GeneralNotesAdd_img;
    private ImageView WDOInspectionEdit_img;
    String graph_xml_file_name = "";
    String openGraphXML = "";
    String xmlcontent_global = "";
    String graphimagename_global = "";
    boolean isWODetailEdited = false;
    String leadId = "";
    /**
     * Static, so these lists are shared by every instance of this screen.
     */
    public static ArrayList<CheckBox> TermiteIssueCode_Chx_List;
    public static ArrayList<WDO_TermiteIssueCode_DTO> TermiteIssueCodeDtoList;
    public static ArrayList<WDO_Disclaimer_DTO> disclaimerDtoList;
    public static ArrayList<WDO_GeneralNotes_DTO> generalnotesDtoList;
    public static ArrayList<WDO_ProblemIdentification_DTO> problemIdentificationDtoList;
    /**
     * Request codes used to tell apart results from child screens; they must stay distinct from
     * each other.
     */
    static public int UPDATE_WDOINSPECTIONDETAIL_REQUEST_CODE = 121;
    static public int ADD_UPDATE_DISCLAIMER_REQUEST_CODE = 122;
    static public int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 123;
    static public int ADD_UPDATE_GENERALNOTES_REQUEST_CODE = 124;
    static public int SERVICEHISTORY_REQUEST_CODE = 125;
    ArrayList<WDO_TIPWarrantyType_DTO> tipwarrantydto_list = null;
    ArrayList<WDO_FollowUpInspection_DTO> followupinspectiondto_list = null;
    private ArrayList<WDO_SubAreaAccesss_DTO> subAreaAccessdto_list;
    private ArrayList<WDO_NumberofStories_DTO> numberofStoriesdto_list;
    private ArrayList<WDO_ExteriorMaterials_DTO> exteriorMaterialsdto_list;
    private ArrayList<WDO_RoofMaterials_DTO> roofMaterialsdto_list;
    private ArrayList<WDO_CpcInspTagPosted_DTO> cpcinsptagposteddto_list;
    private ArrayList<WDO_PastPCOTagPosted_DTO> pastPCOTagPosteddto_list;
    private ArrayList<WDO_StructuredDescriptions_DTO> StructuredDescriptionsdto_list;
    private ArrayList<EditText> EdtxtList;
    //region :Declarations
    String graph_image_file_name;
    ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescdtoloist;
    DpsFunctionFlow dpsFunctionFlow;
    private String UsernName;
    float dpHeight, dpWidth;
    LinearLayout TIPRootLout, saveBtn_Lout, proposalBtn_Lout;
    WebView WebViewWithJavaScript;
    private RadioGroup ReportTypeRadioGroup1;
    private RadioGroup ReportTypeRadioGroup2;
    private RadioButton CompleteReportRadioBtn;
    private RadioButton LimitedReportRadioBtn;
    private RadioButton SupplementalReportRadioBtn;
    private RadioButton ReinspectionReportRadioBtn;
    AppointmentInfoDto appointmentInfoDto;
    private ArrayList<WDO_GeneralNoteMapping_DTO> GeneralNoteMappingMastersList;
    ArrayList<WDO_DisclaimerMappingMaster_DTO> DisclaimerMappingList;
    List<String> DeletedFromMappingList_ID;
    ArrayList<WDO_Disclaimer_Master_DTO> AllDisclaimerMasterList;
    private ImageView AddImage_Icon;
    private ImageView Document_Icon;
    private ImageView GraphImage_Icon;
    private ImageView History_Icon;
    private ImageView Notes_Icon;
    LinearLayout GraphTitleLout;
    ImageView Graphcollapseexpand_img;
    LinearLayout CPCInspTagPosted_Lout;
    EditText CPCInspTagPosted_edt;
    LinearLayout ExternalMaterial_Lout;
    EditText ExternalMaterial_edt;
    LinearLayout FollowUpInspection_lout;
    LinearLayout NumberOfStories_Lout;
    EditText NumberOfStories_edt;
    LinearLayout PastPCOTagPosted_Lout;
    EditText PastPCOTagPosted_edt;
    LinearLayout RoofingMaterial_Lout;
    EditText RoofingMaterial_edt;
    LinearLayout SubAreaAccess_Lout;
    EditText SubAreaAccess_edt;
    LinearLayout TermiteIssueCode_DynamicLout;
    LinearLayout YearUnKnownLout;
    LinearLayout ProblemIdentificationHeader;
    private TextView OrderBy_Address;
    private TextView OrderBy_Name;
    private TextView PropertyOwner_Address;
    private TextView PropertyOwner_Name;
    private TextView ReportSendTo_Address;
    private TextView ReportSendTo_Name;
    private RadioButton WDOInspection_RadioBtn;
    private RadioButton ProblemIdentification_RadioBtn;
    private RadioButton Disclaimer_RadioBtn;
    private RadioButton Findings_RadioBtn;
    private RadioButton GeneralNotes_RadioBtn;
    //endregion


    //region OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the default handler for every thread in the process, not only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
                this));
        // Keeps the soft keyboard hidden when the window gets focus, even though the form opens
        // with many edit fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.tab_wdo_problemidentification_activity);
        mcontext = this;
        gson = new Gson();
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        aq = new AQuery(this);
        EdtxtList = new ArrayList<>();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        UsernName = PreferenceConnector.readString(mcontext,
                "COMPANY_USERNAME", "");

        // Unregistration is not part of this class, so the receiver stays tied to this activity's
        // context.
        IntentFilter i = new IntentFilter();
        i.addAction(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION);
        i.addAction(ParameterUtill.UPDATE_WDO_GRAPHANDOTHERDETAIL_ACTION);
        registerReceiver(mReceiver, i);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts pixels to density-independent units, e.g. 1600 px at density 2.0 gives 800 dp.
        dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // The intent must carry the work order ID in its extras; without extras getExtras()
        // returns null and this line throws. The ID is trimmed before the lookup.
        workOrderID = mcontext.getIntent().getExtras()
                .getString(ParameterUtill.WorkorderId);
        appointmentInfoDto = dpsFunctionFlow
                .getServiceDTODetial(String.valueOf(workOrderID.trim()));
        // Depends on the appointment lookup above finding a row; every later step reads
        // appointmentInfoDto.
        leadId = dpsFunctionFlow
                .getLeadIdByRelatedOpportunityNumber(appointmentInfoDto
                        .getRelatedOpportunityNo());
        GeneralNoteMappingMastersList = dpsFunctionFlow
                .getGeneralNoteMappingMasters();

        servicejobdescdtoloist = dpsFunctionFlow.getServiceJobDescription();


        DisclaimerMappingList = dpsFunctionFlow.getDisclaimerMappingMasters();
        // Starts empty on each creation of the screen.
        DeletedFromMappingList_ID = new ArrayList<>();
        AllDisclaimerMasterList = dpsFunctionFlow
                .getAllDisclaimerMasters(appointmentInfoDto.getBranchId());

        //region Toolbar Code
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(
                R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Clears the built-in title so only the custom toolbar TextView shows the header text.
        getSupportActionBar().setTitle("");
        toolbarcustomtitle.setText(CommonFunction.setHeaderInfo(
                appointmentInfoDto, dpsFunctionFlow));
        //endregion

        initializationViews();

        // These run after initializationViews because they fill and disable views it looks up; in
        // the other order the fields are still null.
        setInspectionDetail();
        loadProblemsList();
        loadGraph();
        setViewForCompleteWorkOrder();

        // Must run after setViewForCompleteWorkOrder: for an unreleased work order that call
        // inserts the branch's default disclaimers into the database, and this list has to include
        // them.
        loadDisclaimerList();
        loadGeneralNotesList();

    }
    //endregion


    private void loadGraph() {
        WebViewWithJavaScript = (WebView) findViewById(R.id.WebViewWithJavaScript);
        int tempheight = CommonFunction.dpToPx(mcontext,
                dpHeight);
        // Multiplying by 100 and then dividing by 100 gives back tempheight, so the WebView gets
        // the full height derived from dpHeight.
        WebViewWithJavaScript.getLayoutParams().height = tempheight * 100 / 100;

        WebViewWithJavaScript.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.WebViewWithJavaScript) {
                    // Stops the enclosing ScrollView from taking over drag and pinch gestures
                    // meant for the graph. The block is lifted again when the finger comes up.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits, so multi-touch events still
                    // compare correctly against ACTION_UP.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent()
                                .requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // zooms by itself.
                return false;
            }
        });

        WebSettings webSettings = WebViewWithJavaScript.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Reset on every call, so with no graph image the page-finished hook evaluates an empty
        // script and the editor opens blank.
        openGraphXML = "";
        ImagesDetailDTO ImagesDetailDTO = dpsFunctionFlow
                .getWorkOrderGraphImageDTO(workOrderID,
                        ParameterUtill.GRAPH_IMAGE_TYPE);
        if (ImagesDetailDTO != null) {
            xmlcontent_global = CommonFunction_2.readToFile(mcontext,
                    ImagesDetailDTO.getGraphXmlPath());
            graphimagename_global = CommonFunction.checkString(
                    ImagesDetailDTO.getGraphXmlPath(), "");

            // The XML text goes in as a double-quoted JavaScript string. The second argument is
            // the graph XML path, not a separate image name.
            openGraphXML = "window.graphEditor.openGraphXML(\"" + xmlcontent_global + "\",'" + graphimagename_global + "');";
        }

        // These fields persist across calls; when no graph image exists they keep whatever they
        // already held.
        if (xmlcontent_global == null) {
            xmlcontent_global = "";
        }
        if (graphimagename_global == null) {
            graphimagename_global = "";
        }

        WebViewWithJavaScript.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                // Runs only after the page has loaded, because window.graphEditor exists only once
                // index.html has run.
                WebViewWithJavaScript.evaluateJavascript(openGraphXML, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("callback--->", "-->" + s);
                    }
                });
            }
        });
        // Turns off the edge glow so reaching the graph's edge gives no visual bounce.
        WebViewWithJavaScript
                .setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Loaded from the app's bundled assets; the query string is passed through to the page
        // unchanged.
        WebViewWithJavaScript
                .loadUrl("file:///android_asset/graphing/index.html?selectedCategory=catermite");
    }

    private void setViewForCompleteWorkOrder() {
        //region on complete work order enabled view false
        if (appointmentInfoDto.isBatchReleased()) {
            WDOInspectionEdit_img.setEnabled(false);
            ProblemIdentificationAdd_img.setEnabled(false);
            DisclaimerAdd_img.setEnabled(false);
            GeneralNotesAdd_img.setEnabled(false);

            // Each radio button is disabled one by one, because disabling a RadioGroup leaves its
            // children clickable. The cast assumes every child is a RadioButton.
            for (int i = 0; i < ReportTypeRadioGroup1.getChildCount(); i++) {
                ((RadioButton) ReportTypeRadioGroup1.getChildAt(i)).setEnabled(false);
            }
            for (int i = 0; i < ReportTypeRadioGroup2.getChildCount(); i++) {
                ((RadioButton) ReportTypeRadioGroup2.getChildAt(i)).setEnabled(false);
            }

            SubareaAccess_SPN.setEnabled(false);
            NumberOfStories_SPN.setEnabled(false);
            ExternalMaterial_SPN.setEnabled(false);
            RoofingMaterial_SPN.setEnabled(false);
            CPC_INSP_TAG_POSTED_SPN.setEnabled(false);
            PAST_PCO_TAG_POSTED_SPN.setEnabled(false);
            StructureDescription_SPN.setEnabled(false);

            YearOfStructure_edt.setEnabled(false);
            // Check boxes are made non-clickable rather than disabled, so they ignore taps but
            // keep their normal look.
            YearUnknown_chx.setClickable(false);

            for (int i = 0; i < BuildingPermit_RadioGroup.getChildCount(); i++) {
                ((RadioButton) BuildingPermit_RadioGroup.getChildAt(i)).setEnabled(false);
            }

            NAME_OF_PRE_PCO_edt.setEnabled(false);
            DATE_OF_PRE_PCO_edt.setEnabled(false);
            GeneralDescription_edt.setEnabled(false);
            COMMENTS_edt.setEnabled(false);

            SUBTERRANEAN_TERMITES_chx.setClickable(false);
            DRYWOODTERMITES_chx.setClickable(false);
            FUNGUS_DRYROT_chx.setClickable(false);
            OTHERFINDINGS_chx.setClickable(false);
            FURTHERINSPECTION_chx.setClickable(false);

            for (int i = 0; i < OthersRadioGroup1.getChildCount(); i++) {
                ((RadioButton) OthersRadioGroup1.getChildAt(i)).setEnabled(false);
            }
            for (int i = 0; i < OthersRadioGroup2.getChildCount(); i++) {
                ((RadioButton) OthersRadioGroup2.getChildAt(i)).setEnabled(false);
            }
            for (int i = 0; i < OthersRadioGroup3.getChildCount(); i++) {
                ((RadioButton) OthersRadioGroup3.getChildAt(i)).setEnabled(false);
            }
            for (int i = 0; i < SeparateReportRadioGroup.getChildCount(); i++) {
                ((RadioButton) SeparateReportRadioGroup.getChildAt(i)).setEnabled(false);
            }
            for (int i = 0; i < TIPWarrantyRadioGroup.getChildCount(); i++) {
                ((RadioButton) TIPWarrantyRadioGroup.getChildAt(i)).setEnabled(false);
            }
            TipWarrantyType_SPN.setEnabled(false);
            FollowUpInspection_SPN.setEnabled(false);

            MonthlyAmount_edt.setEnabled(false);

            btnsaveandcontinue.setEnabled(false);
        } else {
            // An unreleased work order gets the branch's default disclaimers copied in as active,
            // unchanged rows with an empty fill-in and a fresh unique ID.
            ArrayList<WDO_Disclaimer_Master_DTO> list_default_DisclaimerMasters = dpsFunctionFlow
                    .getDefault_DisclaimerMasters(appointmentInfoDto
                            .getBranchId());
            for (int pos = 0; pos < list_default_DisclaimerMasters.size(); pos++) {
                WDO_Disclaimer_DTO wdo_disclaimer_dto = new WDO_Disclaimer_DTO();
                WDO_Disclaimer_Master_DTO wdo_disclaimer_master_dto = list_default_DisclaimerMasters
                        .get(pos);

                wdo_disclaimer_dto.setDescription(wdo_disclaimer_master_dto
                        .getDisclaimer());
                wdo_disclaimer_dto.setDisclaimerMasterId(wdo_disclaimer_master_dto.getDisclaimerMasterId());
                wdo_disclaimer_dto.setFillIn("");
                wdo_disclaimer_dto.setIsActive(true);
                // A new ID is generated for every master, even ones the duplicate check below
                // skips.
                wdo_disclaimer_dto.setWoWdoDisclaimerId(CommonFunction.getUniqueID_WithAndroid());
                wdo_disclaimer_dto.setWorkorderId(workOrderID);
                wdo_disclaimer_dto.setDisclaimerName(wdo_disclaimer_master_dto.getTitle());
                wdo_disclaimer_dto.setChanged(false);
                wdo_disclaimer_dto.setDefault(true);
                wdo_disclaimer_dto.setCreatedBy(UsernName);
                wdo_disclaimer_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                wdo_disclaimer_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                wdo_disclaimer_dto.setModifiedBy(UsernName);

                // The check is keyed on the disclaimer master ID alone, so each default disclaimer
                // is inserted only once, however often this screen is reopened; without it every
                // visit would add another copy. A master with a null ID is checked as "".
                if (!dpsFunctionFlow.isAlreadyAdded_DefaultDisclaimer(CommonFunction.checkString(wdo_disclaimer_master_dto.getDisclaimerMasterId(), ""))) {
                    int updatedCount = dpsFunctionFlow.addWDODisclaimer(wdo_disclaimer_dto);
                    Log.e("--", "--- disclaimer updatedCount " + updatedCount);
                }
            }
        }
        //endregion

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
