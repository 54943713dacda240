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
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import java.util.Arrays;
import android.text.InputFilter;
import com.info.dreampestservices.utills.InputFilterClass;
import android.os.AsyncTask;
import android.util.Base64;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.io.FileOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import android.os.Handler;
import android.view.MenuItem;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Utility;
import java.util.Collections;
import java.util.Comparator;
import android.app.Dialog;
import android.app.DownloadManager;
import android.os.Environment;
import android.view.Window;
import android.widget.ListView;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import java.lang.reflect.Type;

/**
 * This screen shows and edits the problem identification part of a WDO inspection. Spinners are
 * built from local master lists, each led by a "Select" placeholder, and "Others" choices reveal
 * free-text rows.
 *
 * The activity is its own click, radio-group and spinner listener. Each handler is shared by
 * several views and must tell them apart by view or group id.
 *
 * This screen shows a WDO work order's inspection details, problem identification list,
 * disclaimers, general notes and graph editor. It saves the work order and opens the related add,
 * edit, finalize and proposal screens.
 *
 * Screen for the problem-identification part of a WDO inspection. It reads the form into the
 * inspection record, saves disclaimers, adds mapped general notes for the work order, and moves to
 * the next page when asked.
 *
 * A single screen whose sections (inspection, graph, findings, disclaimers, general notes) are
 * switched by radio buttons. The report-type and TIP warranty selections are handled by the same
 * listener.
 *
 * Screen listing a work order's WDO disclaimers, general notes and problem identifications as
 * inflated rows. Each row's edit icon opens an add/update screen for that record, and its delete
 * icon asks for confirmation before marking the record inactive in the local database. Every row
 * is locked while the appointment's batch is released.
 *
 * Tablet screen for WDO problem identification. It shows the document, service history and account
 * notes dialogs and builds the termite issue code checkboxes. The activity is its own spinner
 * listener, so spinners registered with it are handled in onItemSelected below.
 */
public class Tab_WDO_ProblemIdentificationActivity extends AppCompatActivity implements

        View.OnClickListener,

        RadioGroup.OnCheckedChangeListener,

        AdapterView.OnItemSelectedListener

{
    /**
     * The activity itself, set in onCreate. It is the context for every database helper call,
     * dialog, inflater and intent, so nothing that uses it may run before onCreate assigns it.
     */
    Activity mcontext;
    private TextView toolbarcustomtitle;
    private Toolbar toolbar;
    /**
     * Static, so each new instance of the screen replaces it. SavePhotoTask reads its latitude and
     * longitude when it builds the graph image record.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    /**
     * Registered in onCreate for two actions and unregistered in onDestroy. Only
     * UPDATE_WDOINSPECTIONDETAIL_ACTION leads to a refill of the form through setInspectionDetail.
     * Any other registered action reaches onReceive and does nothing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is compared by equals, so a broadcast that arrives with no action would
            // throw here. Only matching broadcasts rebuild the form.
            if (intent.getAction()
                    .equals(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION)) {
                setInspectionDetail();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };
    private AQuery aq;

    private Gson gson;
    /**
     * Filled from the launching intent in onCreate and used as the key for every local database
     * read and write, and for each child screen. Some calls trim it first and some do not.
     */
    String workOrderID = "";
    private ScrollView InspectionScroll;
    /**
     * Holds the saved inspection record, or null when the work order has none. When it is null,
     * setInspectionDetail fills nothing and saveData skips the inspection update. After a
     * successful save, saveData replaces it with the edited copy, so the next save is compared
     * against what was just written.
     */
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
    /**
     * Backs the document dialog's adapter. The filter spinner clears and refills this same list
     * object in place, so the adapter keeps seeing the current selection.
     */
    private ArrayList doc_final_list;
    private ArrayList notes_final_list;
    /**
     * Folder under external storage that the document and history dialogs create before they queue
     * a download.
     */
    private File direct;


    private ImageView ProblemIdentificationAdd_img;
    private ImageView DisclaimerAdd_img;
    private ImageView GeneralNotesAdd_img;
    private ImageView WDOInspectionEdit_img;
    /**
     * Holds the file names of the existing graph record while saveGraph runs, so the new XML and
     * image are written under the same names and the stored paths stay stable.
     */
    String graph_xml_file_name = "";
    /**
     * Script run when the editor page finishes loading. loadGraph resets it to empty each time, so
     * a reload with no saved graph does not replay an older graph.
     */
    String openGraphXML = "";
    /**
     * XML read from the saved graph file. The saveGraph callback compares the editor's current XML
     * with it to decide whether the graph was edited.
     */
    String xmlcontent_global = "";
    String graphimagename_global = "";
    /**
     * Set to true by the graph comparison in saveGraph or by any field comparison in saveData. In
     * the code shown it is never set back to false, so once set, every later save calls
     * updateWOStatus.
     */
    boolean isWODetailEdited = false;
    /**
     * Lead id found through the appointment's related opportunity number. When it is empty,
     * deleting a problem identification skips the target deletion.
     */
    String leadId = "";
    /**
     * Static, so these lists are shared by every instance of this screen.
     *
     * Kept parallel to TermiteIssueCodeDtoList: checkbox i stands for DTO i, so both lists must be
     * built in the same order and with the same size.
     *
     * Kept parallel by index to TermiteIssueCodeDtoList.
     *
     * Entry i matches TermiteIssueCodeDtoList entry i, because loadTermiteIssueCode adds one
     * checkbox per DTO in list order. Both lists are static, so they outlive this activity and are
     * replaced on every load.
     */
    public static ArrayList<CheckBox> TermiteIssueCode_Chx_List;
    /**
     * Termite issue code masters in database order, reloaded by loadTermiteIssueCode. saveData
     * reads entry i for checkbox i, so this list must not be reordered or filtered on its own.
     */
    public static ArrayList<WDO_TermiteIssueCode_DTO> TermiteIssueCodeDtoList;
    /**
     * Rebuilt by loadDisclaimerList from saved rows plus any mapped defaults for the selected
     * report type that are not saved yet. saveData inserts or updates every entry, which is how
     * those unsaved defaults reach the database. The row views hold references to these same
     * objects.
     */
    public static ArrayList<WDO_Disclaimer_DTO> disclaimerDtoList;
    /**
     * Rebuilt from the database on each loadGeneralNotesList call. Each row view's icons carry one
     * of these objects as a tag.
     */
    public static ArrayList<WDO_GeneralNotes_DTO> generalnotesDtoList;
    /**
     * Active problem identifications sorted by issue code. The Proposal button needs at least one
     * entry before it opens the proposal screen for a work order that is not released.
     */
    public static ArrayList<WDO_ProblemIdentification_DTO> problemIdentificationDtoList;
    /**
     * A RESULT_OK from the inspection edit screen refreshes only the three names and three
     * addresses. Other form fields keep their on-screen values.
     */
    static public int UPDATE_WDOINSPECTIONDETAIL_REQUEST_CODE = 121;
    /**
     * These codes identify which child screen returned to onActivityResult. Each one triggers its
     * own reload, and only on RESULT_OK.
     *
     * The three request codes are told apart only by value, so they must stay distinct from each
     * other and from any other request code this screen uses.
     */
    static public int ADD_UPDATE_DISCLAIMER_REQUEST_CODE = 122;
    static public int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 123;
    static public int ADD_UPDATE_GENERALNOTES_REQUEST_CODE = 124;
    /**
     * A RESULT_OK from the service history screen reruns setInspectionDetail and reloads the
     * graph.
     */
    static public int SERVICEHISTORY_REQUEST_CODE = 125;
    /**
     * Spinner backing list whose index 0 is an empty DTO that stands for the "Select" entry, so a
     * spinner position is also an index here. For example, position 2 is the second active master.
     * Only masters whose IsActive text is not "false" are added.
     */
    ArrayList<WDO_TIPWarrantyType_DTO> tipwarrantydto_list = null;
    /**
     * Same layout as the TIP list: index 0 is an empty placeholder and the following entries are
     * the active follow-up masters, in spinner order.
     */
    ArrayList<WDO_FollowUpInspection_DTO> followupinspectiondto_list = null;
    /**
     * This list and the six below follow one rule. Index 0 is an empty DTO for "Select", and entry
     * i is the master shown at spinner position i, so saveData can read the stored value by
     * position.
     */
    private ArrayList<WDO_SubAreaAccesss_DTO> subAreaAccessdto_list;
    private ArrayList<WDO_NumberofStories_DTO> numberofStoriesdto_list;
    private ArrayList<WDO_ExteriorMaterials_DTO> exteriorMaterialsdto_list;
    private ArrayList<WDO_RoofMaterials_DTO> roofMaterialsdto_list;
    private ArrayList<WDO_CpcInspTagPosted_DTO> cpcinsptagposteddto_list;
    private ArrayList<WDO_PastPCOTagPosted_DTO> pastPCOTagPosteddto_list;
    private ArrayList<WDO_StructuredDescriptions_DTO> StructuredDescriptionsdto_list;
    /**
     * Text fields whose soft keyboard hideKeyBoard closes when a radio group changes. onCreate
     * resets the list and initializationViews fills it, so it is empty before the views are bound.
     */
    private ArrayList<EditText> EdtxtList = new ArrayList<>();
    //region :Declarations
    String graph_image_file_name;
    /**
     * Source of the text for every auto-added general note. A mapping row's GeneralNoteId is
     * matched against ServiceJobDescriptionId here, and the first match supplies the title and
     * description.
     */
    ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescdtoloist;
    DpsFunctionFlow dpsFunctionFlow;
    private String UsernName;
    /**
     * Screen size in density-independent pixels, worked out in onCreate. loadGraph turns dpHeight
     * back into pixels to size the graph view.
     */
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
    /**
     * Rules for auto-adding general notes. MappingType selects the rule, with values TIPMaster,
     * FollowUpMaster, YearUnknown and YearOfStructure. MasterId or YearRange says when the rule
     * applies, and GeneralNoteId names the note.
     */
    private ArrayList<WDO_GeneralNoteMapping_DTO> GeneralNoteMappingMastersList;
    /**
     * Links report type sys names to disclaimer master ids. loadDisclaimerList adds an unsaved
     * disclaimer for each link that matches the checked report type.
     */
    ArrayList<WDO_DisclaimerMappingMaster_DTO> DisclaimerMappingList;
    /**
     * Disclaimer master ids whose rows were deleted while this screen was open. loadDisclaimerList
     * skips them so a mapped default is not added back right after the user deletes it. The list
     * lives only in memory and starts empty on each onCreate.
     */
    List<String> DeletedFromMappingList_ID;
    /**
     * Disclaimer masters for the appointment's branch, loaded once. loadDisclaimerList takes the
     * title and text of each mapped default from here.
     */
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
        // Sets the default handler for uncaught exceptions on every thread in the process, not
        // only this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
                this));
        // Keeps the soft keyboard closed when the screen opens, even though the form is full of
        // text fields.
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

        // The registration must be matched by the unregister in onDestroy, or the receiver would
        // keep a reference to this activity after it closes.
        IntentFilter i = new IntentFilter();
        i.addAction(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION);
        i.addAction(ParameterUtill.UPDATE_WDO_GRAPHANDOTHERDETAIL_ACTION);
        registerReceiver(mReceiver, i);
        // Pixels divided by density give dp. For example, 1600 px at density 2.0 is 800 dp.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // The launching intent must carry extras with the work order id. A missing bundle throws
        // here, and a missing key makes the trim below throw.
        workOrderID = mcontext.getIntent().getExtras()
                .getString(ParameterUtill.WorkorderId);
        // Almost every method dereferences this appointment record for the branch id, account
        // number, batch state or workorder status, so it must be loaded before the views are
        // filled.
        appointmentInfoDto = dpsFunctionFlow
                .getServiceDTODetial(String.valueOf(workOrderID.trim()));
        // Found once per screen. Problem deletions then use it to remove the related target.
        leadId = dpsFunctionFlow
                .getLeadIdByRelatedOpportunityNumber(appointmentInfoDto
                        .getRelatedOpportunityNo());
        GeneralNoteMappingMastersList = dpsFunctionFlow
                .getGeneralNoteMappingMasters();

        servicejobdescdtoloist = dpsFunctionFlow.getServiceJobDescription();


        // Loaded before the views are bound because checking a report type button inside
        // setInspectionDetail already fires onCheckedChanged, which runs loadDisclaimerList and
        // reads these three lists.
        DisclaimerMappingList = dpsFunctionFlow.getDisclaimerMappingMasters();
        DeletedFromMappingList_ID = new ArrayList<>();
        AllDisclaimerMasterList = dpsFunctionFlow
                .getAllDisclaimerMasters(appointmentInfoDto.getBranchId());

        //region Toolbar Code
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The custom title view is looked up inside the toolbar, so the toolbar layout must
        // contain toolbar_title.
        toolbarcustomtitle = (TextView) toolbar.findViewById(
                R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The built-in title is blanked so only the custom header text set below is shown.
        getSupportActionBar().setTitle("");
        toolbarcustomtitle.setText(CommonFunction.setHeaderInfo(
                appointmentInfoDto, dpsFunctionFlow));
        //endregion

        initializationViews();

        // The order matters. setInspectionDetail fills the year and separate-report controls that
        // problem rows read. setViewForCompleteWorkOrder inserts branch default disclaimers before
        // loadDisclaimerList reads the database. Disclaimers and notes may already have loaded
        // once from listeners fired during setInspectionDetail, and load again here.
        setInspectionDetail();
        loadProblemsList();
        loadGraph();
        setViewForCompleteWorkOrder();

        loadDisclaimerList();
        loadGeneralNotesList();

    }
    //endregion


    private void loadGraph() {
        // The editor page is sized, given a touch rule and configured before any URL is loaded, so
        // the load-finished script can run against it.
        WebViewWithJavaScript = (WebView) findViewById(R.id.WebViewWithJavaScript);
        // Turns the screen height in dp back into pixels. For example, 800 dp at density 2.0 gives
        // 1600 px, and the next line applies that value unchanged as the view height, so the
        // editor is one screen tall.
        int tempheight = CommonFunction.dpToPx(mcontext,
                dpHeight);
        WebViewWithJavaScript.getLayoutParams().height = tempheight * 100 / 100;

        // While a finger is down on the editor, the parent scroll view is told not to intercept,
        // so dragging inside the graph pans the graph instead of scrolling the page. On ACTION_UP
        // control goes back to the parent. Returning false lets the WebView still handle the event
        // itself.
        WebViewWithJavaScript.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.WebViewWithJavaScript) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer index bits, so an ACTION_UP is recognised
                    // whichever pointer raised it.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent()
                                .requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        WebSettings webSettings = WebViewWithJavaScript.getSettings();
        // JavaScript is required because the whole graph editor is driven through
        // evaluateJavascript calls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        openGraphXML = "";
        // At most the first graph-type image record for the work order is used. When there is
        // none, the editor opens empty.
        ImagesDetailDTO ImagesDetailDTO = dpsFunctionFlow
                .getWorkOrderGraphImageDTO(workOrderID,
                        ParameterUtill.GRAPH_IMAGE_TYPE);
        if (ImagesDetailDTO != null) {
            // The XML text comes from the file at the record's stored path. The second argument
            // given to openGraphXML is that same XML path, not the image path.
            xmlcontent_global = CommonFunction_2.readToFile(mcontext,
                    ImagesDetailDTO.getGraphXmlPath());
            graphimagename_global = CommonFunction.checkString(
                    ImagesDetailDTO.getGraphXmlPath(), "");

            // The XML is placed inside a double-quoted JavaScript string literal and the path
            // inside a single-quoted one.
            openGraphXML = "window.graphEditor.openGraphXML(\"" + xmlcontent_global + "\",'" + graphimagename_global + "');";
        }

        // Both values are forced to non-null, because the saveGraph callback calls equals on
        // xmlcontent_global.
        if (xmlcontent_global == null) {
            xmlcontent_global = "";
        }
        if (graphimagename_global == null) {
            graphimagename_global = "";
        }

        // The saved graph can only be opened once the page and its graphEditor object exist, so
        // the script runs in onPageFinished. When there is no saved graph, an empty script is
        // evaluated.
        WebViewWithJavaScript.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                WebViewWithJavaScript.evaluateJavascript(openGraphXML, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("callback--->", "-->" + s);
                    }
                });
            }
        });
        WebViewWithJavaScript
                .setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Loads the bundled editor page. The selectedCategory query value is read by the page
        // itself.
        WebViewWithJavaScript
                .loadUrl("file:///android_asset/graphing/index.html?selectedCategory=catermite");
    }

    /**
     * Applies the released-batch lock or, for an open work order, adds the branch's default
     * disclaimers. It runs once from onCreate, after setInspectionDetail has set the control
     * states it freezes.
     */
    private void setViewForCompleteWorkOrder() {
        //region on complete work order enabled view false
        if (appointmentInfoDto.isBatchReleased()) {
            WDOInspectionEdit_img.setEnabled(false);
            ProblemIdentificationAdd_img.setEnabled(false);
            DisclaimerAdd_img.setEnabled(false);
            GeneralNotesAdd_img.setEnabled(false);

            // Each child of these groups is cast to RadioButton, so the groups must hold only
            // radio buttons or the cast throws.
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
            // Checkboxes are made non-clickable instead of disabled. Their checked state still
            // shows normally, but taps are ignored.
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

            // Submit is disabled as well. The Finalize and Proposal buttons stay active, and on a
            // released batch they only navigate.
            btnsaveandcontinue.setEnabled(false);
        } else {
            // For an open work order, each branch default disclaimer is inserted at most once,
            // keyed by its master id. Rows made here are flagged default, so addDisclaimerToView
            // disables their delete icons. Each gets a new unique id and empty fill-in text.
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
                wdo_disclaimer_dto.setWoWdoDisclaimerId(CommonFunction.getUniqueID_WithAndroid());
                wdo_disclaimer_dto.setWorkorderId(workOrderID);
                wdo_disclaimer_dto.setDisclaimerName(wdo_disclaimer_master_dto.getTitle());
                wdo_disclaimer_dto.setChanged(false);
                wdo_disclaimer_dto.setDefault(true);
                wdo_disclaimer_dto.setCreatedBy(UsernName);
                wdo_disclaimer_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                wdo_disclaimer_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                wdo_disclaimer_dto.setModifiedBy(UsernName);

                // The existence check uses the master id with no work order id, and an insert
                // happens only when it reports none. Running onCreate again therefore adds no
                // duplicates.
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

    // Fills the screen from the saved inspection detail; empty names and addresses default to the appointment's customer and service address.
    private void setInspectionDetail() {
        // Reads the record again from the database each time, so the receiver and the service
        // history result both show the latest saved values. With no record, every control keeps
        // its layout default.
        inspectionDetailDTO = dpsFunctionFlow.getWDOInspectionDetailDTO(String.valueOf(workOrderID.trim()));
        // Joins address line, city, state, zip and map code with ", ". The map code is passed
        // through checkString first, so a missing map code still leaves a trailing ", ".
        String address = appointmentInfoDto.getServicesAddress1() + ", " + appointmentInfoDto.getServiceCity() + ", " + appointmentInfoDto.getServiceState() + ", " + appointmentInfoDto.getServiceZipcode() + ", " + CommonFunction.checkString(appointmentInfoDto.getBillingMapCode(), "");

        if (inspectionDetailDTO != null) {
            // A blank name or address is replaced with the appointment customer's name or service
            // address and written into the in-memory record. It reaches the database only when
            // saveData runs.
            if (CommonFunction.checkString(inspectionDetailDTO.getOrderedBy(), "").equalsIgnoreCase("")) {
                OrderBy_Name.setText(appointmentInfoDto.getFirstName() + " " + CommonFunction.removenull(appointmentInfoDto.getMiddleName()) + " " + appointmentInfoDto.getLastName());
                inspectionDetailDTO.setOrderedBy(OrderBy_Name.getText().toString().trim());
            } else {
                OrderBy_Name.setText(CommonFunction.checkStringisNull(inspectionDetailDTO.getOrderedBy(), ""));
            }

            if (CommonFunction.checkString(inspectionDetailDTO.getOrderedByAddress(), "").equalsIgnoreCase("")) {
                // The address is wrapped in u tags and parsed as HTML so it shows underlined. API
                // 24 and later need the overload with a mode flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    OrderBy_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>", Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
                } else {
                    OrderBy_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>"));// or for older api
                }

                // getText().toString() drops the underline span, so the record keeps plain address
                // text.
                inspectionDetailDTO.setOrderedByAddress(OrderBy_Address.getText().toString().trim());
            } else {
                OrderBy_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getOrderedByAddress(), ""));
            }


            if (CommonFunction.checkString(inspectionDetailDTO.getPropertyOwner(), "").equalsIgnoreCase("")) {
                PropertyOwner_Name.setText(appointmentInfoDto.getFirstName() + " " + CommonFunction.removenull(appointmentInfoDto.getMiddleName()) + " " + appointmentInfoDto.getLastName());
                inspectionDetailDTO.setPropertyOwner(PropertyOwner_Name.getText().toString().trim());
            } else {
                PropertyOwner_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwner(), ""));
            }

            if (CommonFunction.checkString(inspectionDetailDTO.getPropertyOwnerAddress(), "").equalsIgnoreCase("")) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PropertyOwner_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>", Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
                } else {
                    PropertyOwner_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>"));// or for older api
                }
                inspectionDetailDTO.setPropertyOwnerAddress(PropertyOwner_Address.getText().toString().trim());
            } else {
                PropertyOwner_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwnerAddress(), ""));
            }


            if (CommonFunction.checkString(inspectionDetailDTO.getReportSentTo(), "").equalsIgnoreCase("")) {
                ReportSendTo_Name.setText(appointmentInfoDto.getFirstName() + " " + CommonFunction.removenull(appointmentInfoDto.getMiddleName()) + " " + appointmentInfoDto.getLastName());
                inspectionDetailDTO.setReportSentTo(ReportSendTo_Name.getText().toString().trim());
            } else {
                ReportSendTo_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentTo(), ""));
            }

            if (CommonFunction.checkString(inspectionDetailDTO.getReportSentToAddress(), "").equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ReportSendTo_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>", Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
                } else {
                    ReportSendTo_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>"));// or for older api
                }
                inspectionDetailDTO.setReportSentToAddress(ReportSendTo_Address.getText().toString().trim());
            } else {
                ReportSendTo_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentToAddress(), ""));
            }


            // Checking a report type button fires the activity's onCheckedChanged, which clears
            // the other report group and reloads disclaimers for this type. A sys name matching
            // none of the four leaves both groups empty, and isValidated then asks for a report
            // type.
            if (CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").trim().equals(ParameterUtill.WDO_REPORT_TYPE_1)) {
                CompleteReportRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").trim().equals(ParameterUtill.WDO_REPORT_TYPE_2)) {
                LimitedReportRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").trim().equals(ParameterUtill.WDO_REPORT_TYPE_3)) {
                SupplementalReportRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").trim().equals(ParameterUtill.WDO_REPORT_TYPE_4)) {
                ReinspectionReportRadioBtn.setChecked(true);
            }

            YearOfStructure_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getYearOfStructure(), ""));

            // Building permit always ends with one of the two buttons checked. A false flag checks
            // No.
            if (inspectionDetailDTO.getIsBuildingPermit()) {
                BuildingPermitYesRadioBtn.setChecked(true);
            } else {
                BuildingPermitNoRadioBtn.setChecked(true);
            }

            // The listener is attached before setChecked so the stored state sets the year row's
            // visibility and reloads general notes. setChecked only notifies on an actual change,
            // so a stored false on an already unchecked box leaves the row as the layout defines
            // it.
            YearUnknown_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        YearUnKnownLout.setVisibility(View.INVISIBLE);

                    } else {
                        YearUnKnownLout.setVisibility(View.VISIBLE);
                    }
                    loadGeneralNotesList();
                }
            });
            YearUnknown_chx.setChecked(inspectionDetailDTO.getIsYearUnknown());


            NAME_OF_PRE_PCO_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getNameOfPrevPco(), ""));
            DATE_OF_PRE_PCO_edt.setText(CommonFunction.getDate_from_DateTime(inspectionDetailDTO.getDateOfPrevPco()));
            GeneralDescription_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getGeneralDescription(), ""));
            COMMENTS_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getComments(), ""));


            // Stored codes are one comma-separated string. For example, "A,B" becomes the list [A,
            // B], and each matching checkbox is checked when the list is built.
            String[] termiteIssueCode = CommonFunction.checkString(inspectionDetailDTO.getWdoTermiteIssueCodeSysNames(), "").split(",");
            List<String> listTermites = new ArrayList<>();
            listTermites = Arrays.asList(termiteIssueCode);
            loadTermiteIssueCode(listTermites);


            // Occupied and vacant are stored as "1" and "2". A null falls back to "0", which
            // checks neither button. saveData writes the same codes back.
            if (CommonFunction.checkString(inspectionDetailDTO.getOccupiedVacant(), "0").equals("1")) {
                OCCUPIEDRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getOccupiedVacant(), "0").equals("2")) {
                VACANTRadioBtn.setChecked(true);
            }

            if (CommonFunction.checkString(inspectionDetailDTO.getFurnishedUnfurnished(), "0").equals("1")) {
                FURNISHEDRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getFurnishedUnfurnished(), "0").equals("2")) {
                UNFURNISHEDRadioBtn.setChecked(true);
            }

            // Slab is "1", raised is "2" and raised-and-slab is "3". Any other value leaves the
            // group unchecked.
            if (CommonFunction.checkString(inspectionDetailDTO.getSlabRaised(), "0").equals("1")) {
                SLABRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getSlabRaised(), "0").equals("2")) {
                RAISEDRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getSlabRaised(), "0").equals("3")) {
                RAISED_SLABRadioBtn.setChecked(true);
            }


            // The separate report group's own listener is attached further down, so this initial
            // check does not reload the problem list. onCreate loads it right after.
            if (inspectionDetailDTO.getIsSeparateReport()) {
                SeparateReportYesRadioBtn.setChecked(true);
            } else {
                SeparateReportNoRadioBtn.setChecked(true);
            }

            // Checking a TIP button fires TIPWarrantyRadioGroup's own listener, which shows or
            // hides the warranty row and the monthly amount row.
            if (inspectionDetailDTO.getIsTipWarranty()) {
                TIPWarrantyYesRadioBtn.setChecked(true);
            } else {
                TIPWarrantyNoRadioBtn.setChecked(true);
            }
            MonthlyAmount_edt.setText(inspectionDetailDTO.getMonthlyAmount());

            // TIP masters are per branch. IsActive is text here, and only a case-insensitive
            // "false" leaves a master out.
            ArrayList<WDO_TIPWarrantyType_DTO> dto_list;
            dto_list = dpsFunctionFlow.getTIPWarrantyMasters(appointmentInfoDto.getBranchId());
            ArrayList<String> namelist = new ArrayList<>();
            ArrayList<String> dbidlist = new ArrayList<>();
            tipwarrantydto_list = new ArrayList<WDO_TIPWarrantyType_DTO>();
            namelist.add("Select");
            dbidlist.add("");
            tipwarrantydto_list.add(new WDO_TIPWarrantyType_DTO());
            for (int i = 0; i < dto_list.size(); i++) {
                if (!dto_list.get(i).getIsActive().equalsIgnoreCase("false")) {
                    namelist.add(dto_list.get(i).getTIPWarrantyType());
                    dbidlist.add(dto_list.get(i).getTIPMasterId());
                    tipwarrantydto_list.add(dto_list.get(i));
                }
            }


            // A stored TIP master id not found among the active masters leaves position 0,
            // "Select". For example, ids ["", "x", "y"] with stored "y" select position 2. The id
            // is dereferenced with toString(), so the record must hold a non-null value.
            int currentPos = 0;
            if (dbidlist.contains(inspectionDetailDTO.getTIPMasterId().toString())) {
                currentPos = dbidlist.indexOf(inspectionDetailDTO.getTIPMasterId().toString());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, namelist);
            TipWarrantyType_SPN.setAdapter(adapter);
            TipWarrantyType_SPN.setSelection(currentPos);
            // A spinner holds one item-selected listener, so this replaces the activity listener
            // set in initializationViews. The monthly amount row shows only for a real master
            // flagged IsMonthlyPrice. The TIP radio listener also changes that row, so whichever
            // runs last decides what is visible.
            TipWarrantyType_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    if (position == 0) {
                        monthlyamount_lout.setVisibility(View.INVISIBLE);
                    } else {
                        if (tipwarrantydto_list.get(position).getIsMonthlyPrice()) {
                            monthlyamount_lout.setVisibility(View.VISIBLE);
                        } else {
                            monthlyamount_lout.setVisibility(View.INVISIBLE);
                        }
                    }

                    loadGeneralNotesList();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


            // ====================== FollowUp Inspection Master ================================

            ArrayList<WDO_FollowUpInspection_DTO> followupinpsectiondto_list;
            // Follow-up masters carry a boolean IsActive. This spinner keeps the activity listener
            // from initializationViews, so a change reloads general notes through onItemSelected.
            followupinpsectiondto_list = dpsFunctionFlow.getFollowUpInspectionMasters();
            ArrayList<String> namelist2 = new ArrayList<>();
            ArrayList<String> dbidlist2 = new ArrayList<>();
            followupinspectiondto_list = new ArrayList<WDO_FollowUpInspection_DTO>();
            namelist2.add("Select");
            dbidlist2.add("");
            followupinspectiondto_list.add(new WDO_FollowUpInspection_DTO());
            for (int i = 0; i < followupinpsectiondto_list.size(); i++) {
                if (followupinpsectiondto_list.get(i).getIsActive()) {
                    namelist2.add(followupinpsectiondto_list.get(i).getTitle());
                    dbidlist2.add(followupinpsectiondto_list.get(i).getFollowUpId());
                    followupinspectiondto_list.add(followupinpsectiondto_list.get(i));
                }
            }


            int FollowId = 0;
            if (dbidlist2.contains(inspectionDetailDTO.getFollowUpInspectionId().toString())) {
                FollowId = dbidlist2.indexOf(inspectionDetailDTO.getFollowUpInspectionId().toString());
            }

            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, namelist2);
            FollowUpInspection_SPN.setAdapter(adapter1);
            FollowUpInspection_SPN.setSelection(FollowId);


            // =============================== Sub Area Access ======================================

            ArrayList<WDO_SubAreaAccesss_DTO> subAreaAccesss_dtos;
            // Every sub-area master is listed, with no active filter. The display names and stored
            // values are kept in two parallel lists, both led by the "Select" entry.
            subAreaAccesss_dtos = dpsFunctionFlow.getSubAreaAccesssMasters();
            ArrayList<String> namelist3 = new ArrayList<>();
            ArrayList<String> namelist3Values = new ArrayList<>();
            subAreaAccessdto_list = new ArrayList<WDO_SubAreaAccesss_DTO>();
            namelist3.add("Select");
            namelist3Values.add("");
            subAreaAccessdto_list.add(new WDO_SubAreaAccesss_DTO());
            for (int i = 0; i < subAreaAccesss_dtos.size(); i++) {
                {
                    namelist3.add(subAreaAccesss_dtos.get(i).getText());
                    namelist3Values.add(subAreaAccesss_dtos.get(i).getValue());
                    subAreaAccessdto_list.add(subAreaAccesss_dtos.get(i));
                }
            }


            // The stored value is looked up among the master values, not the names. For example,
            // values ["", "Crawl", "Others"] with stored "Others" select position 2.
            int subAreaPOS = 0;
            if (subAreaAccesss_dtos.size() > 0 && namelist3Values.contains(CommonFunction.checkString(inspectionDetailDTO.getSubareaAccess(), ""))) {
                subAreaPOS = namelist3Values.indexOf(inspectionDetailDTO.getSubareaAccess());
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, namelist3);
            SubareaAccess_SPN.setAdapter(adapter2);
            SubareaAccess_SPN.setSelection(subAreaPOS);


            SubareaAccess_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Only the master value "Others" reveals the free-text row. INVISIBLE keeps
                    // the row's space in the layout, so the form does not shift when it toggles.
                    if (CommonFunction.checkString(subAreaAccessdto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        SubAreaAccess_Lout.setVisibility(View.VISIBLE);
                    } else {
                        SubAreaAccess_Lout.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // The free text is restored whatever option is selected. saveData clears it on save
            // when the option is no longer Others.
            SubAreaAccess_edt.setText(inspectionDetailDTO.getOthersSubAreaAccess());

            // ===================== Number of Stories ==============================================

            ArrayList<WDO_NumberofStories_DTO> numberofstoriesdto_list;
            numberofstoriesdto_list = dpsFunctionFlow.getNumberofStoriesMasters();
            ArrayList<String> namelist4 = new ArrayList<>();
            ArrayList<String> namelist4Values = new ArrayList<>();
            numberofStoriesdto_list = new ArrayList<WDO_NumberofStories_DTO>();
            namelist4.add("Select");
            namelist4Values.add("");
            numberofStoriesdto_list.add(new WDO_NumberofStories_DTO());
            // A master with value "0" is listed under the name "Others" in place of its own text.
            // That same "0" is what reveals the free-text row and what saveData treats as the
            // Others choice.
            for (int i = 0; i < numberofstoriesdto_list.size(); i++) {
                {

                    if (CommonFunction.checkString(numberofstoriesdto_list.get(i).getValue(), "").equalsIgnoreCase("0")) {
                        namelist4.add("Others");
                    } else {
                        namelist4.add(CommonFunction.checkString(numberofstoriesdto_list.get(i).getText(), ""));
                    }
                    namelist4Values.add(numberofstoriesdto_list.get(i).getValue());
                    numberofStoriesdto_list.add(numberofstoriesdto_list.get(i));
                }
            }


            int numberofstoriesPos = 0;
            if (numberofstoriesdto_list.size() > 0 && namelist4Values.contains(CommonFunction.checkString(inspectionDetailDTO.getNumberOfStories(), ""))) {
                numberofstoriesPos = namelist4Values.indexOf(inspectionDetailDTO.getNumberOfStories());
            }

            ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, namelist4);
            NumberOfStories_SPN.setAdapter(adapter3);
            NumberOfStories_SPN.setSelection(numberofstoriesPos);

            NumberOfStories_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // For this spinner the Others choice is detected by the value "0", not by the
                    // word "Others" used by the other material spinners.
                    if (CommonFunction.checkString(numberofStoriesdto_list.get(position).getValue(), "").equalsIgnoreCase("0")) {
                        NumberOfStories_Lout.setVisibility(View.VISIBLE);
                    } else {
                        NumberOfStories_Lout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            NumberOfStories_edt.setText(inspectionDetailDTO.getOthersNumberofStories());

            // ================================ Exterior materials  =============================

            ArrayList<WDO_ExteriorMaterials_DTO> exteriorMaterials_dtos;
            // Same pattern as sub-area access: every master is listed, position 0 is "Select", and
            // a stored value is matched among the values to pick the initial position.
            exteriorMaterials_dtos = dpsFunctionFlow.getExteriorMaterialsMasters();
            ArrayList<String> nameList5 = new ArrayList<>();
            ArrayList<String> nameList5Values = new ArrayList<>();
            exteriorMaterialsdto_list = new ArrayList<WDO_ExteriorMaterials_DTO>();
            nameList5.add("Select");
            nameList5Values.add("");
            exteriorMaterialsdto_list.add(new WDO_ExteriorMaterials_DTO());
            for (int i = 0; i < exteriorMaterials_dtos.size(); i++) {
                {
                    nameList5.add(exteriorMaterials_dtos.get(i).getText());
                    nameList5Values.add(exteriorMaterials_dtos.get(i).getValue());
                    exteriorMaterialsdto_list.add(exteriorMaterials_dtos.get(i));
                }
            }


            int exteriorMaterialsPos = 0;
            if (exteriorMaterials_dtos.size() > 0 && nameList5Values.contains(CommonFunction.checkString(inspectionDetailDTO.getExternalMaterial(), ""))) {
                exteriorMaterialsPos = nameList5Values.indexOf(inspectionDetailDTO.getExternalMaterial());
            }

            ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList5);
            ExternalMaterial_SPN.setAdapter(adapter4);
            ExternalMaterial_SPN.setSelection(exteriorMaterialsPos);


            ExternalMaterial_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // The value "Others" reveals the exterior material free-text row.
                    if (CommonFunction.checkString(exteriorMaterialsdto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        ExternalMaterial_Lout.setVisibility(View.VISIBLE);
                    } else {
                        ExternalMaterial_Lout.setVisibility(View.INVISIBLE);
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            ExternalMaterial_edt.setText(inspectionDetailDTO.getOthersExteriorMaterial());


            // ===================== Roof Materials ===============================================

            ArrayList<WDO_RoofMaterials_DTO> roofMaterials_dtos;
            // Roof materials are built the same way. Entry i of roofMaterialsdto_list is the
            // option shown at position i.
            roofMaterials_dtos = dpsFunctionFlow.getRoofMaterialsMasters();
            ArrayList<String> nameList6 = new ArrayList<>();
            ArrayList<String> nameList6Values = new ArrayList<>();
            roofMaterialsdto_list = new ArrayList<WDO_RoofMaterials_DTO>();
            nameList6.add("Select");
            nameList6Values.add("");
            roofMaterialsdto_list.add(new WDO_RoofMaterials_DTO());
            for (int i = 0; i < roofMaterials_dtos.size(); i++) {
                {
                    nameList6.add(roofMaterials_dtos.get(i).getText());
                    nameList6Values.add(roofMaterials_dtos.get(i).getValue());
                    roofMaterialsdto_list.add(roofMaterials_dtos.get(i));
                }
            }


            int roofMaterialsPos = 0;
            if (roofMaterials_dtos.size() > 0 && nameList6Values.contains(CommonFunction.checkString(inspectionDetailDTO.getRoofingMaterial(), ""))) {
                roofMaterialsPos = nameList6Values.indexOf(inspectionDetailDTO.getRoofingMaterial());
            }

            ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList6);
            RoofingMaterial_SPN.setAdapter(adapter5);
            RoofingMaterial_SPN.setSelection(roofMaterialsPos);


            RoofingMaterial_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // The value "Others" reveals the roofing free-text row, and saveData stores
                    // that text only for this choice.
                    if (CommonFunction.checkString(roofMaterialsdto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        RoofingMaterial_Lout.setVisibility(View.VISIBLE);
                    } else {
                        RoofingMaterial_Lout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            RoofingMaterial_edt.setText(inspectionDetailDTO.getOthersRoofMaterials());

            // =====================  CpcInsp Tag Posted ==========================================
            ArrayList<WDO_CpcInspTagPosted_DTO> cpcInspTagPosted_dtos;
            // CPC tag masters are built the same way. The free-text row for this spinner is saved
            // under OthersCpcTagLocated.
            cpcInspTagPosted_dtos = dpsFunctionFlow.getCPCInspTagPostedMasters();
            ArrayList<String> nameList7 = new ArrayList<>();
            ArrayList<String> nameList7Values = new ArrayList<>();
            cpcinsptagposteddto_list = new ArrayList<WDO_CpcInspTagPosted_DTO>();
            nameList7.add("Select");
            nameList7Values.add("");
            cpcinsptagposteddto_list.add(new WDO_CpcInspTagPosted_DTO());
            for (int i = 0; i < cpcInspTagPosted_dtos.size(); i++) {
                {
                    nameList7.add(cpcInspTagPosted_dtos.get(i).getText());
                    nameList7Values.add(cpcInspTagPosted_dtos.get(i).getValue());
                    cpcinsptagposteddto_list.add(cpcInspTagPosted_dtos.get(i));
                }
            }


            int cpcInspTagPostedPos = 0;
            if (cpcInspTagPosted_dtos.size() > 0 && nameList7Values.contains(CommonFunction.checkString(inspectionDetailDTO.getCpcInspTagPosted(), ""))) {
                cpcInspTagPostedPos = nameList7Values.indexOf(inspectionDetailDTO.getCpcInspTagPosted());
            }

            ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList7);
            CPC_INSP_TAG_POSTED_SPN.setAdapter(adapter6);
            CPC_INSP_TAG_POSTED_SPN.setSelection(cpcInspTagPostedPos);


            CPC_INSP_TAG_POSTED_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // checkString guards a null master value, including the empty DTO at position
                    // 0.
                    if (CommonFunction.checkString(cpcinsptagposteddto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        CPCInspTagPosted_Lout.setVisibility(View.VISIBLE);
                    } else {
                        CPCInspTagPosted_Lout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            CPCInspTagPosted_edt.setText(inspectionDetailDTO.getOthersCpcTagLocated());


            // =====================  Past PCO Tag Posted ==========================================
            ArrayList<WDO_PastPCOTagPosted_DTO> pastPCOTagPosted_dtos;
            // Past PCO tag masters are built the same way. The free text is saved under
            // OthersOtherPcoTag.
            pastPCOTagPosted_dtos = dpsFunctionFlow.getPastPCOTagPostedMasters();
            ArrayList<String> nameList8 = new ArrayList<>();
            ArrayList<String> nameList8Values = new ArrayList<>();
            pastPCOTagPosteddto_list = new ArrayList<WDO_PastPCOTagPosted_DTO>();
            nameList8.add("Select");
            nameList8Values.add("");
            pastPCOTagPosteddto_list.add(new WDO_PastPCOTagPosted_DTO());
            for (int i = 0; i < pastPCOTagPosted_dtos.size(); i++) {
                {
                    nameList8.add(pastPCOTagPosted_dtos.get(i).getText());
                    nameList8Values.add(pastPCOTagPosted_dtos.get(i).getValue());
                    pastPCOTagPosteddto_list.add(pastPCOTagPosted_dtos.get(i));
                }
            }


            int pastPCOTagPostedPos = 0;
            if (pastPCOTagPosted_dtos.size() > 0 && nameList8Values.contains(CommonFunction.checkString(inspectionDetailDTO.getPastPcoTagPosted(), ""))) {
                pastPCOTagPostedPos = nameList8Values.indexOf(inspectionDetailDTO.getPastPcoTagPosted());
            }

            ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList8);
            PAST_PCO_TAG_POSTED_SPN.setAdapter(adapter7);
            PAST_PCO_TAG_POSTED_SPN.setSelection(pastPCOTagPostedPos);


            PAST_PCO_TAG_POSTED_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // The value "Others" reveals the past PCO free-text row.
                    if (CommonFunction.checkString(pastPCOTagPosteddto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        PastPCOTagPosted_Lout.setVisibility(View.VISIBLE);
                    } else {
                        PastPCOTagPosted_Lout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            PastPCOTagPosted_edt.setText(inspectionDetailDTO.getOthersOtherPcoTag());

            // ===================== Structured Description ========================================
            ArrayList<WDO_StructuredDescriptions_DTO> structuredDescriptions_dtos;
            // Structure descriptions are built the same way for values and position.
            structuredDescriptions_dtos = dpsFunctionFlow.getStructuredDescriptionsMasters();
            ArrayList<String> nameList9 = new ArrayList<>();
            ArrayList<String> nameList9Values = new ArrayList<>();
            StructuredDescriptionsdto_list = new ArrayList<WDO_StructuredDescriptions_DTO>();
            nameList9.add("Select");
            nameList9Values.add("");
            StructuredDescriptionsdto_list.add(new WDO_StructuredDescriptions_DTO());
            for (int i = 0; i < structuredDescriptions_dtos.size(); i++) {
                {
                    nameList9.add(structuredDescriptions_dtos.get(i).getText());
                    nameList9Values.add(structuredDescriptions_dtos.get(i).getValue());
                    StructuredDescriptionsdto_list.add(structuredDescriptions_dtos.get(i));
                }
            }


            int structuredDescriptionsPos = 0;
            if (structuredDescriptions_dtos.size() > 0 && nameList9Values.contains(CommonFunction.checkString(inspectionDetailDTO.getStructureDescription(), ""))) {
                structuredDescriptionsPos = nameList9Values.indexOf(inspectionDetailDTO.getStructureDescription());
            }


            ArrayAdapter<String> adapter8 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList9);
            StructureDescription_SPN.setAdapter(adapter8);
            StructureDescription_SPN.setSelection(structuredDescriptionsPos);
            // The other-structure text is restored whatever option is selected. saveData keeps it
            // only while "Other" is selected.
            OtherStructureDesc_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getOthersStructureDescription(), ""));

            StructureDescription_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Unlike the other spinners, the free-text row is driven by the displayed
                    // name, the exact text "Other" in singular form. It is hidden with GONE, so
                    // the layout closes the gap.
                    if (parent.getSelectedItem().toString().equals("Other")) {
                        OtherStructureDescLout.setVisibility(View.VISIBLE);
                    } else {
                        OtherStructureDescLout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Editing the year rebuilds the problem rows, because each row decides from this text
            // whether to show the lead test column.
            YearOfStructure_edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    loadProblemsList();
                }
            });
            // Changing the separate report answer rebuilds the problem rows, because the
            // infestation column depends on the Yes button.
            SeparateReportRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    loadProblemsList();
                }
            });
        }
    }

    /**
     * Binds every view field and wires click and change listeners. It must run before
     * setInspectionDetail and the load methods, which all write into these views.
     */
    private void initializationViews() {
        InspectionScroll = findViewById(R.id.InspectionScroll);

        WDOInspection_RadioBtn = findViewById(R.id.WDOInspection_RadioBtn);
        ProblemIdentification_RadioBtn = findViewById(R.id.ProblemIdentification_RadioBtn);
        Findings_RadioBtn = findViewById(R.id.Findings_RadioBtn);
        Disclaimer_RadioBtn = findViewById(R.id.Disclaimer_RadioBtn);
        GeneralNotes_RadioBtn = findViewById(R.id.GeneralNotes_RadioBtn);

        OtherStructureDescLout = findViewById(R.id.OtherStructureDescLout);
        OtherStructureDesc_edt = findViewById(R.id.OtherStructureDesc_edt);

        TIPRootLout = findViewById(R.id.TIPRootLout);
        SubAreaAccess_Lout = findViewById(R.id.SubAreaAccess_Lout);
        ExternalMaterial_Lout = findViewById(R.id.ExternalMaterial_Lout);
        NumberOfStories_Lout = findViewById(R.id.NumberOfStories_Lout);
        RoofingMaterial_Lout = findViewById(R.id.RoofingMaterial_Lout);
        CPCInspTagPosted_Lout = findViewById(R.id.CPCInspTagPosted_Lout);
        PastPCOTagPosted_Lout = findViewById(R.id.PastPCOTagPosted_Lout);

        SubAreaAccess_edt = findViewById(R.id.SubAreaAccess_edt);
        ExternalMaterial_edt = findViewById(R.id.ExternalMaterial_edt);
        NumberOfStories_edt = findViewById(R.id.NumberOfStories_edt);
        RoofingMaterial_edt = findViewById(R.id.RoofingMaterial_edt);
        CPCInspTagPosted_edt = findViewById(R.id.CPCInspTagPosted_edt);
        PastPCOTagPosted_edt = findViewById(R.id.PastPCOTagPosted_edt);

        YearUnKnownLout = findViewById(R.id.YearUnKnownLout);
        ProblemIdentificationHeader = findViewById(R.id.ProblemIdentificationHeader);
        FollowUpInspection_lout = findViewById(R.id.FollowUpInspection_lout);

        GraphTitleLout = findViewById(R.id.GraphTitleLout);
        Graphcollapseexpand_img = findViewById(R.id.Graphcollapseexpand_img);
        // The graph title and its arrow share one click branch that swaps the graph and the
        // findings list.
        GraphTitleLout.setOnClickListener(this);
        Graphcollapseexpand_img.setOnClickListener(this);

        saveBtn_Lout = findViewById(R.id.saveBtn_Lout);
        // The save row is hidden and the proposal row shown, so on this screen work is saved
        // through the Finalize and Proposal buttons and on section changes.
        saveBtn_Lout.setVisibility(View.GONE);

        proposalBtn_Lout = findViewById(R.id.proposalBtn_Lout);
        proposalBtn_Lout.setVisibility(View.VISIBLE);

        WDOInspectionTitle = findViewById(R.id.WDOInspectionTitle);
        ProblemIdentificationTitle = findViewById(R.id.ProblemIdentificationTitle);
        DisclaimerTitle = findViewById(R.id.DisclaimerTitle);
        GeneralNotesTitle = findViewById(R.id.GeneralNotesTitle);

        radioGroup1 = findViewById(R.id.radioGroup1);
        // radioGroup1 is the section switch. Its buttons are handled in onCheckedChanged by
        // checked id.
        radioGroup1.setOnCheckedChangeListener(this);

        monthlyamount_lout = findViewById(R.id.monthlyamount_lout);

        TermiteIssueCode_DynamicLout = findViewById(R.id.TermiteIssueCode_DynamicLout);

        AddImage_Icon = findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);

        GraphImage_Icon = findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);

        Document_Icon = findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);

        History_Icon = findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);

        Notes_Icon = findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        Proposalbtn = findViewById(R.id.Proposalbtn);
        FinalizeReportbtn = findViewById(R.id.FinalizeReportbtn);
        Proposalbtn.setOnClickListener(this);
        FinalizeReportbtn.setOnClickListener(this);

        WDOInspectionLout = findViewById(R.id.WDOInspectionLout);
        WDOInspectionLout.setOnClickListener(this);

        WDOInspectionView = findViewById(R.id.WDOInspectionView);

        WDOInspectioncollapseexpand_img = findViewById(R.id.WDOInspectioncollapseexpand_img);
        WDOInspectioncollapseexpand_img.setOnClickListener(this);

        ProblemIdentificationLout = findViewById(R.id.ProblemIdentificationLout);

        ProblemIdentificationView = findViewById(R.id.ProblemIdentificationView);

        ProblemIdentificationcollapseexpand_img = findViewById(R.id.ProblemIdentificationcollapseexpand_img);
        ProblemIdentificationcollapseexpand_img.setOnClickListener(this);

        DisclaimerLout = findViewById(R.id.DisclaimerLout);
        GeneralNotesLout = findViewById(R.id.GeneralNotesLout);

        DisclaimerLout.setOnClickListener(this);

        DisclaimerView = findViewById(R.id.DisclaimerView);
        GeneralNotesView = findViewById(R.id.GeneralNotesView);

        Disclaimercollapseexpand_img = findViewById(R.id.Disclaimercollapseexpand_img);
        Disclaimercollapseexpand_img.setOnClickListener(this);

        GeneralNotescollapseexpand_img = findViewById(R.id.GeneralNotescollapseexpand_img);
        GeneralNotescollapseexpand_img.setOnClickListener(this);

        WDOInspectionEdit_img = findViewById(R.id.WDOInspectionEdit_img);
        WDOInspectionEdit_img.setOnClickListener(this);

        ProblemIdentificationAdd_img = findViewById(R.id.ProblemIdentificationAdd_img);
        ProblemIdentificationAdd_img.setOnClickListener(this);

        DisclaimerAdd_img = findViewById(R.id.DisclaimerAdd_img);
        DisclaimerAdd_img.setOnClickListener(this);

        GeneralNotesAdd_img = findViewById(R.id.GeneralNotesAdd_img);
        GeneralNotesAdd_img.setOnClickListener(this);

        OrderBy_Name = findViewById(R.id.OrderBy_Name);
        OrderBy_Address = findViewById(R.id.OrderBy_Address);

        PropertyOwner_Name = findViewById(R.id.PropertyOwner_Name);
        PropertyOwner_Address = findViewById(R.id.PropertyOwner_Address);

        ReportSendTo_Name = findViewById(R.id.ReportSendTo_Name);
        ReportSendTo_Address = findViewById(R.id.ReportSendTo_Address);

        ReportTypeRadioGroup1 = findViewById(R.id.ReportTypeRadioGroup1);
        ReportTypeRadioGroup2 = findViewById(R.id.ReportTypeRadioGroup2);

        // Both report type groups report to the activity. Their ids match no section id, so they
        // reach the branch of onCheckedChanged that keeps the two groups exclusive.
        ReportTypeRadioGroup1.setOnCheckedChangeListener(this);
        ReportTypeRadioGroup2.setOnCheckedChangeListener(this);

        CompleteReportRadioBtn = findViewById(R.id.CompleteReportRadioBtn);
        LimitedReportRadioBtn = findViewById(R.id.LimitedReportRadioBtn);
        SupplementalReportRadioBtn = findViewById(R.id.SupplementalReportRadioBtn);
        ReinspectionReportRadioBtn = findViewById(R.id.ReinspectionReportRadioBtn);

        SubareaAccess_SPN = findViewById(R.id.SubareaAccess_SPN);
        NumberOfStories_SPN = findViewById(R.id.NumberOfStories_SPN);
        ExternalMaterial_SPN = findViewById(R.id.ExternalMaterial_SPN);
        RoofingMaterial_SPN = findViewById(R.id.RoofingMaterial_SPN);
        CPC_INSP_TAG_POSTED_SPN = findViewById(R.id.CPC_INSP_TAG_POSTED_SPN);
        PAST_PCO_TAG_POSTED_SPN = findViewById(R.id.PAST_PCO_TAG_POSTED_SPN);
        StructureDescription_SPN = findViewById(R.id.StructureDescription_SPN);

        YearOfStructure_edt = findViewById(R.id.YearOfStructure_edt);
        YearUnknown_chx = findViewById(R.id.YearUnknown_chx);

        BuildingPermit_RadioGroup = findViewById(R.id.BuildingPermit_RadioGroup);

        BuildingPermitYesRadioBtn = findViewById(R.id.BuildingPermitYesRadioBtn);
        BuildingPermitNoRadioBtn = findViewById(R.id.BuildingPermitNoRadioBtn);

        NAME_OF_PRE_PCO_edt = findViewById(R.id.NAME_OF_PRE_PCO_edt);
        DATE_OF_PRE_PCO_edt = findViewById(R.id.DATE_OF_PRE_PCO_edt);
        DATE_OF_PRE_PCO_edt.setOnClickListener(this);
        GeneralDescription_edt = findViewById(R.id.GeneralDescription_edt);

        COMMENTS_edt = findViewById(R.id.COMMENTS_edt);

        SUBTERRANEAN_TERMITES_chx = findViewById(R.id.SUBTERRANEAN_TERMITES_chx);
        DRYWOODTERMITES_chx = findViewById(R.id.DRYWOODTERMITES_chx);
        FUNGUS_DRYROT_chx = findViewById(R.id.FUNGUS_DRYROT_chx);
        OTHERFINDINGS_chx = findViewById(R.id.OTHERFINDINGS_chx);
        FURTHERINSPECTION_chx = findViewById(R.id.FURTHERINSPECTION_chx);

        OthersRadioGroup1 = findViewById(R.id.OthersRadioGroup1);
        OthersRadioGroup2 = findViewById(R.id.OthersRadioGroup2);
        OthersRadioGroup3 = findViewById(R.id.OthersRadioGroup3);
        // This group also reports to the activity. Its ids fall into the last branch of
        // onCheckedChanged, so each slab choice reloads the disclaimer list.
        OthersRadioGroup3.setOnCheckedChangeListener(this);

        OCCUPIEDRadioBtn = findViewById(R.id.OCCUPIEDRadioBtn);
        VACANTRadioBtn = findViewById(R.id.VACANTRadioBtn);
        UNFURNISHEDRadioBtn = findViewById(R.id.UNFURNISHEDRadioBtn);
        FURNISHEDRadioBtn = findViewById(R.id.FURNISHEDRadioBtn);
        SLABRadioBtn = findViewById(R.id.SLABRadioBtn);
        RAISEDRadioBtn = findViewById(R.id.RAISEDRadioBtn);
        RAISED_SLABRadioBtn = findViewById(R.id.RAISED_SLABRadioBtn);

        SeparateReportRadioGroup = findViewById(R.id.SeparateReportRadioGroup);
        SeparateReportYesRadioBtn = findViewById(R.id.SeparateReportYesRadioBtn);
        SeparateReportNoRadioBtn = findViewById(R.id.SeparateReportNoRadioBtn);

        TIPWarrantyRadioGroup = findViewById(R.id.TIPWarrantyRadioGroup);
        // This group has its own listener and is not registered with the activity. Yes shows both
        // the warranty row and the monthly amount row, and No hides both. TIPWarranty_Lout is
        // assigned a few lines below, which is soon enough because the listener only runs on a
        // later check change.
        TIPWarrantyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.TIPWarrantyYesRadioBtn) {
                    TIPWarranty_Lout.setVisibility(View.VISIBLE);
                    monthlyamount_lout.setVisibility(View.VISIBLE);
                } else {
                    TIPWarranty_Lout.setVisibility(View.INVISIBLE);
                    monthlyamount_lout.setVisibility(View.INVISIBLE);
                }
            }
        });

        TIPWarranty_Lout = findViewById(R.id.TIPWarranty_Lout);
        TIPWarrantyYesRadioBtn = findViewById(R.id.TIPWarrantyYesRadioBtn);
        TIPWarrantyNoRadioBtn = findViewById(R.id.TIPWarrantyNoRadioBtn);

        TipWarrantyType_SPN = findViewById(R.id.TipWarrantyType_SPN);
        FollowUpInspection_SPN = findViewById(R.id.FollowUpInspection_SPN);

        MonthlyAmount_edt = findViewById(R.id.MonthlyAmount_edt);
        MonthlyAmount_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

        btnsaveandcontinue = findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);

        // The button's label is replaced in code, so the layout text for it is not what users see.
        btnsaveandcontinue.setText("Submit");

        // The TIP spinner's listener is replaced later in setInspectionDetail. The follow-up
        // spinner keeps this one.
        FollowUpInspection_SPN.setOnItemSelectedListener(this);
        TipWarrantyType_SPN.setOnItemSelectedListener(this);

        // Only the text fields listed here get their keyboard hidden when a radio group changes.
        EdtxtList.add(SubAreaAccess_edt);
        EdtxtList.add(ExternalMaterial_edt);
        EdtxtList.add(NumberOfStories_edt);
        EdtxtList.add(RoofingMaterial_edt);
        EdtxtList.add(CPCInspTagPosted_edt);
        EdtxtList.add(PastPCOTagPosted_edt);
        EdtxtList.add(YearOfStructure_edt);
        EdtxtList.add(NAME_OF_PRE_PCO_edt);
        EdtxtList.add(DATE_OF_PRE_PCO_edt);
        EdtxtList.add(GeneralDescription_edt);
        EdtxtList.add(COMMENTS_edt);
        EdtxtList.add(MonthlyAmount_edt);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try because unregisterReceiver throws IllegalArgumentException for a
            // receiver that is not registered.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Online, notes are fetched and cached by getAccountNotes. Offline, the cached notes for
        // the company key and account are read from the local database and shown if there are any.
        if (v == Notes_Icon) {
            if (CommonFunction.haveInternet(mcontext)) {
                getAccountNotes();
            } else {
                String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllAccountNotes(CompanyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                Gson gson = new Gson();
                List<AccountNotesDTO> workorderlist = gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());

                if (jsonArray != null && jsonArray.length() >0) {


                    showAccountNotesAlert(workorderlist);
                } else {
                    CommonFunction.showMessage("No Notes Available", mcontext);
                }
            }
        } else if (v == History_Icon) {
            // Service history is opened as its own screen only while online. Offline, a message is
            // shown.
            if (CommonFunction.haveInternet(mcontext)) {

                Intent intent = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivityForResult(intent, SERVICEHISTORY_REQUEST_CODE);

            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (v == Document_Icon) {
            // Documents follow the notes pattern: fetch and cache when online, otherwise show the
            // cached rows for the account.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllServiceDocument(CompanyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                Gson gson = new Gson();
                List<Document_Service_DTO> workorderlist = gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());

                if (jsonArray != null && jsonArray.length() >0) {

                    showDocumentAlert(workorderlist);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }
            }
        } else if (v == GraphImage_Icon) {
            // Opens the shared image screen for this work order with the graph image type. The
            // add-image icon below uses the same screen with the before type.
            if (appointmentInfoDto != null) {
                Intent ii = new Intent(mcontext, Tab_BeforeAfterImages.class);
                ii.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                ii.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                ii.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(ii);
            }
        } else if (v == AddImage_Icon) {

            if (appointmentInfoDto != null) {
                Intent ii = new Intent(mcontext, Tab_BeforeAfterImages.class);
                ii.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                ii.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                ii.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(ii);

            }
        } else if (v == WDOInspectionLout || v == WDOInspectioncollapseexpand_img) {

            // Each section header and its arrow toggle the section body and swap the arrow icon
            // between show_icon and hide.
            if (WDOInspectionView.getVisibility() == View.VISIBLE) {
                WDOInspectionView.setVisibility(View.GONE);
                WDOInspectioncollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                WDOInspectionView.setVisibility(View.VISIBLE);
                WDOInspectioncollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == ProblemIdentificationLout || v == ProblemIdentificationcollapseexpand_img) {
            if (ProblemIdentificationView.getVisibility() == View.VISIBLE) {
                ProblemIdentificationView.setVisibility(View.GONE);
                ProblemIdentificationcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                ProblemIdentificationView.setVisibility(View.VISIBLE);
                ProblemIdentificationcollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }

        } else if (v == DisclaimerLout || v == Disclaimercollapseexpand_img) {

            if (DisclaimerView.getVisibility() == View.VISIBLE) {

                DisclaimerView.setVisibility(View.GONE);
                Disclaimercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                DisclaimerView.setVisibility(View.VISIBLE);
                Disclaimercollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == GeneralNotesLout || v == GeneralNotescollapseexpand_img) {
            if (GeneralNotesView.getVisibility() == View.VISIBLE) {
                GeneralNotesView.setVisibility(View.GONE);
                GeneralNotescollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                GeneralNotesView.setVisibility(View.VISIBLE);
                GeneralNotescollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == GraphTitleLout || v == Graphcollapseexpand_img) {
            // The graph editor's own visibility decides which way the toggle goes.
            if (WebViewWithJavaScript.getVisibility() == View.VISIBLE) {
                WebViewWithJavaScript.setVisibility(View.GONE);
                Graphcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);

                // the graph and the problem identification list take turns on screen
                ProblemIdentificationLout.setVisibility(View.VISIBLE);
                ProblemIdentificationView.setVisibility(View.VISIBLE);
                ProblemIdentificationHeader.setVisibility(View.VISIBLE);
            } else {
                WebViewWithJavaScript.setVisibility(View.VISIBLE);
                Graphcollapseexpand_img.setBackgroundResource(R.drawable.hide);

                ProblemIdentificationLout.setVisibility(View.GONE);
                ProblemIdentificationView.setVisibility(View.GONE);
                ProblemIdentificationHeader.setVisibility(View.GONE);
            }
        } else if (v == WDOInspectionEdit_img) {
            // Opens the inspection edit screen. On RESULT_OK only the names and addresses are
            // refreshed.
            Intent intent = new Intent(mcontext, Tab_WDO_EditWOInspectionActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivityForResult(intent, UPDATE_WDOINSPECTIONDETAIL_REQUEST_CODE);
        } else if (v == DisclaimerAdd_img) {
            Intent intent = new Intent(mcontext, Tab_WDO_AddDisclaimerActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, false);
            startActivityForResult(intent, ADD_UPDATE_DISCLAIMER_REQUEST_CODE);
        } else if (v == GeneralNotesAdd_img) {
            Intent intent = new Intent(mcontext, Tab_WDO_AddGeneralNotesActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, false);
            startActivityForResult(intent, ADD_UPDATE_GENERALNOTES_REQUEST_CODE);
        } else if (v == ProblemIdentificationAdd_img) {
            // The add screen gets flags for whether to show infestation and lead test. They are
            // worked out from the form as it is now, not from saved data.
            Intent intent = new Intent(mcontext, Tab_WDO_AddProblemIdentificationActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, false);
            intent.putExtra(ParameterUtill.IS_SHOW_INFESTATION, SeparateReportYesRadioBtn.isChecked());

            // The lead test flag is true for a year from 1 to 1977. For example, "1975" gives
            // true, "1990" gives false, and a blank field becomes "0" and gives false.
            if ((Integer.parseInt(CommonFunction.checkString(YearOfStructure_edt.getText().toString(), "0")) <= 1977)
                    && (Integer.parseInt(CommonFunction.checkString(YearOfStructure_edt.getText().toString(), "0")) != 0))
                intent.putExtra(ParameterUtill.IS_SHOW_LEADTEST, true);
            else
                intent.putExtra(ParameterUtill.IS_SHOW_LEADTEST, false);

            startActivityForResult(intent, ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE);
        } else if (v == DATE_OF_PRE_PCO_edt) {
            // The date picker writes the chosen date into the field in MM/dd/yyyy form.
            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, DATE_OF_PRE_PCO_edt);
        } else if (v == btnsaveandcontinue) {

            // Saves with no target screen, so isValidated skips the TIP checks and nothing opens
            // afterwards.
            saveData(null);

        } else if (v == FinalizeReportbtn) {
            // The finalize screen opens only if validation passes. saveGraph runs either way, and
            // its file and record writes finish later in WebView callbacks.
            Intent intent = new Intent(this, Tab_WDO_FinalizeReportActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            saveData(intent);
            saveGraph();


        } else if (v == Proposalbtn) {
            // The graph file names are reset before saving so saveGraph starts from the current
            // database record.
            graph_xml_file_name = "";
            graph_image_file_name = "";
            // On a released batch the proposal screen opens directly, because saveData only
            // navigates there.
            if (appointmentInfoDto.isBatchReleased()) {
                Intent intent = new Intent(mcontext, Tab_WDO_ConfigureProposal.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                saveData(intent);
            } else {
                // For an open work order, the proposal needs at least one problem identification
                // and a lead found for the related opportunity. Otherwise a message is shown and
                // nothing is saved.
                if (problemIdentificationDtoList.size() > 0) {
                    String opportunityid = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());
                    if (opportunityid.equals(""))
                        CommonFunction.showMessage("Opportunity doesn't exist.", mcontext);
                    else {
                        Intent intent = new Intent(mcontext, Tab_WDO_ConfigureProposal.class);
                        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);

                        saveData(intent);
                        saveGraph();

                    }
                } else
                    CommonFunction.showMessage("Please add problem identification to proceed.", mcontext);
            }

        }
    }

    /**
     * Does nothing once the batch is released. Otherwise it deletes the current graph record and
     * files, asks the editor for XML, writes it under the old file name, asks the editor for an
     * image, and hands the image to saveImageFromBaseString. The two editor calls are nested so
     * the XML file name is known before the image is saved.
     */
    private void saveGraph() {

        if (!appointmentInfoDto.isBatchReleased()) {
            graph_xml_file_name = "";
            graph_image_file_name = "";
            // Deleting the old record and files first keeps a single graph record per work order,
            // while the old names are kept for reuse.
            ImagesDetailDTO graphImagesDetailDTO = dpsFunctionFlow.getWorkOrderGraphImageDTO(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
            if (graphImagesDetailDTO != null) {
                graph_xml_file_name = graphImagesDetailDTO.getGraphXmlPath();
                graph_image_file_name = graphImagesDetailDTO.getWoImagePath();
                CommonFunction_2.Delete_GraphXML_GraphImage(mcontext, graphImagesDetailDTO);
                dpsFunctionFlow.deleteProblemGraphImage(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
            } else {
                graph_xml_file_name = "";
                graph_image_file_name = "";
            }
            // export the graph XML from the editor, then render it to an image
            WebViewWithJavaScript.evaluateJavascript("window.graphEditor.saveGraphXML();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("callback--->", "-->" + value);
                    // evaluateJavascript returns a JSON-encoded string, wrapped in quotes and
                    // escaped. The value is decoded, and the first and last characters are cut
                    // off. For example, "\"abc\"" becomes abc.
                    String decodedValue = CommonFunction_2.decodeUnicodeStr(value);
                    String xmlcontent = decodedValue.substring(1, decodedValue.length() - 1);
                    String checkedContent = CommonFunction.checkString(xmlcontent, "");
                    // Any difference from the XML loaded with the page counts as an edit, and
                    // saveData later updates the work order status.
                    if (!xmlcontent_global.equals(checkedContent))
                        isWODetailEdited = true;
                    // Writes the XML, reusing the old file name when there was one. The returned
                    // name is later stored in the new image record.
                    final String xml_filename = CommonFunction_2.writeToFile(mcontext, xmlcontent, graph_xml_file_name);
                    Log.e("callback--->", " exportImage");
                    WebViewWithJavaScript.evaluateJavascript("window.graphEditor.convertToImage(true);", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String imageBase64) {
                            Log.e("callback--->", " convertToImage " + imageBase64);
                            saveImageFromBaseString(imageBase64, xml_filename, graph_image_file_name);
                        }
                    });
                }
            });
        }

    }

    /**
     * Strips a PNG or JPEG data-URI prefix and decodes the rest as Base64. A SavePhotoTask then
     * writes the bytes off the main thread and inserts the image record back on it.
     */
    private void saveImageFromBaseString(String imageBase64, final String xml_filename, String existimagename) {
        //convert base64 to byte array
        final byte[] bytes = Base64.decode(imageBase64.replace("data:image/png;base64,", "")
                .replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);

        // doInBackground writes the file and returns its name. onPostExecute runs on the main
        // thread and inserts the database record.
        class SavePhotoTask extends AsyncTask<byte[], String, String> {
            @Override
            protected String doInBackground(byte[]... jpeg) {
                String file_name = "";
                // The raw callback value, quotes included, is compared with one fixed data-URI
                // literal. When they are equal, no file is written and an empty name is returned.
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(imageBase64)) {
                    // The existing image name is reused. With none, a new name is built from the
                    // "WDO_PROB_GRAPH_" prefix and createImageName.
                    file_name = CommonFunction.checkString(existimagename, "").equals("")
                            ? "WDO_PROB_GRAPH_" + CommonFunction.createImageName() : existimagename;

                    File photo = CommonFunction.getFileLocation(mcontext, file_name);

                    // Any file already at that path is deleted before writing.
                    if (photo.exists()) {
                        photo.delete();
                    }

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(photo.getPath());
                        // jpeg[0] is the decoded byte array passed to execute.
                        fos.write(jpeg[0]);
                        fos.close();

                    } catch (Exception e) {
                        Log.e("PictureDemo", "Exception in photoCallback", e);
                    }
                }
                return file_name;
            }

            @Override
            protected void onPostExecute(String file_name) {

                super.onPostExecute(file_name);
                // The same literal comparison decides whether a record is inserted, so nothing is
                // stored when no file was written.
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(imageBase64)) {
                    // The new record carries id 0, the graph image type, both file names, the
                    // current location and the problem identification flag.
                    ImagesDetailDTO imageDTO = new ImagesDetailDTO();
                    imageDTO.setCreatedBy(0);

                    imageDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    imageDTO.setModifiedBy("Mobile");
                    imageDTO.setWoImageId(0);
                    imageDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                    imageDTO.setWoImageType(ParameterUtill.GRAPH_IMAGE_TYPE);
                    imageDTO.setWoImagePath(file_name);
                    imageDTO.setWorkorderId(workOrderID);
                    imageDTO.setImageCaption("");
                    imageDTO.setImageDescription("");
                    imageDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
                    imageDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                    imageDTO.setGraphXmlPath(xml_filename);
                    imageDTO.setProblemIdentifaction(true);

                    try {
                        // The record is inserted into Image_Info only when an XML file name
                        // exists. It goes through Gson to JSON, then to addRecordInTable.
                        if (!CommonFunction.checkString(imageDTO.getGraphXmlPath(), "").equals("")) {
                            JSONObject jsonObject = new JSONObject(gson.toJson(imageDTO));
                            Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        SavePhotoTask savePhotoTask = new SavePhotoTask();
        savePhotoTask.execute(bytes);
    }


    /**
     * Writes the screen's disclaimers and inspection form to the local database and then opens
     * gotoWhichPage if it is not null. A non-null target also turns on the TIP checks in
     * isValidated. For a released batch nothing is written and the target simply opens.
     */
    private void saveData(Intent gotoWhichPage) {

        if (appointmentInfoDto.isBatchReleased()) {
            /*If current work order is inside batch then follow below steps*/
            if (gotoWhichPage != null) {
                startActivity(gotoWhichPage);
            }
        } else {
            /*If current work order is not inside batch then follow below steps*/

            //1. Need to save disclaimer information on local DB.

            for (int i = 0; i < disclaimerDtoList.size(); i++) {
                // Each row is updated when its id already exists and inserted otherwise. This is
                // how defaults that loadDisclaimerList added in memory get stored. Disclaimers are
                // written before validation, so they are saved even when the inspection update is
                // then rejected.
                WDO_Disclaimer_DTO tempDisclaimerDTO = disclaimerDtoList.get(i);

                boolean isDisclaimerExist = dpsFunctionFlow.isDisclaimerExist(CommonFunction.checkString(tempDisclaimerDTO.getWoWdoDisclaimerId(), ""));

                if (isDisclaimerExist) {
                    dpsFunctionFlow.updateWDODisclaimer(tempDisclaimerDTO);
                } else {
                    dpsFunctionFlow.addWDODisclaimer(tempDisclaimerDTO);
                }
            }


            //2. Need to update WDO_Inspection Detail.

            if (inspectionDetailDTO != null) {
                // The result is a two-entry list: a Boolean pass flag, then an ArrayList of
                // messages to show.
                ArrayList<Object> errorMessage = isValidated(gotoWhichPage != null);

                if ((boolean) (errorMessage.get(0))) {
                    // A copy of inspectionDetailDTO, so the change checks below compare the edit
                    // with the record as it was; the screen keeps the copy once it is saved.
                    WDO_Inspection_DTO InspectionDetailTmpDto = new Gson().fromJson(new Gson().toJson(inspectionDetailDTO), WDO_Inspection_DTO.class);
                    String ReportTypeSysName = "";
                    String SubareaAccess = "";
                    String NumberOfStories = "";
                    String ExternalMaterial = "";
                    String RoofingMaterial = "";
                    String CpcInspTagPosted = "";
                    String PastPcoTagPosted = "";
                    String FollowUpInspectionId = "", FollowUpMasterString = "";
                    String OthersSubAreaAccess = "";
                    String OthersNumberofStories = "";
                    String OthersExteriorMaterial = "";
                    String OthersRoofMaterials = "";
                    String OthersCpcTagLocated = "";
                    String OthersOtherPcoTag = "";
                    String StructureDescription = "";
                    String OthersStructureDescription = "";
                    boolean isBuildingPermit;
                    boolean isSeparateReport;
                    String NameOfPrevPco = "";
                    String DateOfPrevPco = "";
                    String GeneralDescription = "";
                    boolean isTipWarranty = false;
                    String TIPMasterId = "";
                    String Comments = "";
                    String MonthlyAmount = "";

                    int selectedItem = 0;
                    // WDO Inspection Details Record need to set and then give the call for update
                    if (ReportTypeRadioGroup1.getCheckedRadioButtonId() == CompleteReportRadioBtn.getId()) {
                        ReportTypeSysName = ParameterUtill.WDO_REPORT_TYPE_1;
                    } else if (ReportTypeRadioGroup1.getCheckedRadioButtonId() == LimitedReportRadioBtn.getId()) {
                        ReportTypeSysName = ParameterUtill.WDO_REPORT_TYPE_2;
                    } else if (ReportTypeRadioGroup2.getCheckedRadioButtonId() == SupplementalReportRadioBtn.getId()) {
                        ReportTypeSysName = ParameterUtill.WDO_REPORT_TYPE_3;
                    } else if (ReportTypeRadioGroup2.getCheckedRadioButtonId() == ReinspectionReportRadioBtn.getId()) {
                        ReportTypeSysName = ParameterUtill.WDO_REPORT_TYPE_4;
                    }
                    InspectionDetailTmpDto.setReportTypeSysName(ReportTypeSysName);

                    // WDO Inspection Details Record
                    selectedItem = SubareaAccess_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        SubareaAccess = subAreaAccessdto_list.get(selectedItem).getValue();
                        if (subAreaAccessdto_list.get(selectedItem).getValue().equalsIgnoreCase("Others")) {
                            OthersSubAreaAccess = SubAreaAccess_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersSubAreaAccess(OthersSubAreaAccess);
                        } else {
                            InspectionDetailTmpDto.setOthersSubAreaAccess("");
                        }
                    }
                    // For stories the Others choice is the value "0", matching the spinner setup.
                    selectedItem = NumberOfStories_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        NumberOfStories = numberofStoriesdto_list.get(selectedItem).getValue();
                        if (numberofStoriesdto_list.get(selectedItem).getValue().equalsIgnoreCase("0")) {
                            OthersNumberofStories = NumberOfStories_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersNumberofStories(OthersNumberofStories);
                        } else {
                            InspectionDetailTmpDto.setOthersNumberofStories("");
                        }
                    }
                    selectedItem = ExternalMaterial_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        ExternalMaterial = exteriorMaterialsdto_list.get(selectedItem).getValue();
                        if (exteriorMaterialsdto_list.get(selectedItem).getValue().equalsIgnoreCase("Others")) {
                            OthersExteriorMaterial = ExternalMaterial_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersExteriorMaterial(OthersExteriorMaterial);
                        } else {
                            InspectionDetailTmpDto.setOthersExteriorMaterial("");
                        }
                    }
                    selectedItem = RoofingMaterial_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        RoofingMaterial = roofMaterialsdto_list.get(selectedItem).getValue();
                        if (roofMaterialsdto_list.get(selectedItem).getValue().equalsIgnoreCase("Others")) {
                            OthersRoofMaterials = RoofingMaterial_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersRoofMaterials(OthersRoofMaterials);
                        } else {
                            InspectionDetailTmpDto.setOthersRoofMaterials("");
                        }
                    }
                    final String YearOfStructure = YearOfStructure_edt.getText().toString().trim();
                    InspectionDetailTmpDto.setSubareaAccess(SubareaAccess);
                    InspectionDetailTmpDto.setNumberOfStories(NumberOfStories);
                    InspectionDetailTmpDto.setExternalMaterial(ExternalMaterial);
                    InspectionDetailTmpDto.setRoofingMaterial(RoofingMaterial);

                    // When the year is unknown, the year is stored as an empty string, whatever is
                    // typed.
                    boolean isChecekd = YearUnknown_chx.isChecked();
                    InspectionDetailTmpDto.setYearUnknown(isChecekd);

                    if (isChecekd) {
                        InspectionDetailTmpDto.setYearOfStructure("");
                    } else {
                        InspectionDetailTmpDto.setYearOfStructure(YearOfStructure);
                    }

                    // Stores true only when the Yes button is checked. No, or no check at all,
                    // stores false.
                    isBuildingPermit = BuildingPermit_RadioGroup.getCheckedRadioButtonId() == BuildingPermitYesRadioBtn.getId() ? true : BuildingPermitNoRadioBtn.getId() == -1 ? false : false;
                    InspectionDetailTmpDto.setIsBuildingPermit(isBuildingPermit);
                    NameOfPrevPco = NAME_OF_PRE_PCO_edt.getText().toString().trim();
                    DateOfPrevPco = DATE_OF_PRE_PCO_edt.getText().toString().trim();
                    GeneralDescription = GeneralDescription_edt.getText().toString().trim();
                    Comments = COMMENTS_edt.getText().toString().trim();

                    selectedItem = CPC_INSP_TAG_POSTED_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        CpcInspTagPosted = cpcinsptagposteddto_list.get(selectedItem).getValue();
                        if (CommonFunction.checkString(
                                cpcinsptagposteddto_list.get(selectedItem).getValue(), "").equalsIgnoreCase("Others")) {
                            OthersCpcTagLocated = CPCInspTagPosted_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersCpcTagLocated(OthersCpcTagLocated);
                        } else {
                            InspectionDetailTmpDto.setOthersCpcTagLocated("");
                        }
                    }

                    selectedItem = PAST_PCO_TAG_POSTED_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        PastPcoTagPosted = pastPCOTagPosteddto_list.get(selectedItem).getValue();
                        if (CommonFunction.checkString(
                                pastPCOTagPosteddto_list.get(selectedItem).getValue(), "").equalsIgnoreCase("Others")) {
                            OthersOtherPcoTag = PastPCOTagPosted_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersOtherPcoTag(OthersOtherPcoTag);
                        } else {
                            InspectionDetailTmpDto.setOthersOtherPcoTag("");
                        }
                    }

                    InspectionDetailTmpDto.setCpcInspTagPosted(CpcInspTagPosted);
                    InspectionDetailTmpDto.setPastPcoTagPosted(PastPcoTagPosted);
                    InspectionDetailTmpDto.setNameOfPrevPco(NameOfPrevPco);
                    InspectionDetailTmpDto.setDateOfPrevPco(DateOfPrevPco);
                    InspectionDetailTmpDto.setGeneralDescription(GeneralDescription);
                    // The stored description is the master value at the selected position, empty
                    // for "Select".
                    selectedItem = StructureDescription_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        StructureDescription = StructuredDescriptionsdto_list.get(selectedItem).getValue();
                    }
                    InspectionDetailTmpDto.setStructureDescription(StructureDescription);

                    OthersStructureDescription = OtherStructureDesc_edt.getText().toString().trim();
                    // getSelectedItem is never null here, because the adapter always holds at
                    // least "Select". The other-structure text is kept only for the displayed name
                    // "Other".
                    if (StructureDescription_SPN.getSelectedItem().toString().equals("Other")) {
                        InspectionDetailTmpDto.setOthersStructureDescription(OthersStructureDescription);
                    } else {
                        InspectionDetailTmpDto.setOthersStructureDescription("");
                    }

                    InspectionDetailTmpDto.setComments(Comments);



                    // Collect the sys names of all checked termite issue codes
                    if (TermiteIssueCode_Chx_List.size() > 0) {
                        // Box i maps to DTO i. For example, with three codes and boxes 0 and 2
                        // checked, the sys names of DTO 0 and DTO 2 are joined by ListtoString.
                        // With no checkboxes at all, the stored codes are left unchanged.
                        ArrayList<String> temp_codeSysNameList = new ArrayList<>();
                        for (int i = 0; i < TermiteIssueCode_Chx_List.size(); i++) {
                            if (TermiteIssueCode_Chx_List.get(i).isChecked()) {
                                if (TermiteIssueCodeDtoList != null) {
                                    temp_codeSysNameList.add(TermiteIssueCodeDtoList.get(i).getCodeSysName());
                                }
                            }
                        }
                        String codeSysNames = CommonFunction.ListtoString(temp_codeSysNameList);
                        InspectionDetailTmpDto.setWdoTermiteIssueCodeSysNames(codeSysNames);
                    }


                    // Occupied is stored as "1" and vacant as "2", the same codes
                    // setInspectionDetail reads. No check stores an empty string.
                    String OCCUPIED_VACANT = "";
                    if (OthersRadioGroup1.getCheckedRadioButtonId() == OCCUPIEDRadioBtn.getId()) {
                        OCCUPIED_VACANT = "1";
                    } else if (OthersRadioGroup1.getCheckedRadioButtonId() == VACANTRadioBtn.getId()) {
                        OCCUPIED_VACANT = "2";
                    }
                    InspectionDetailTmpDto.setOccupiedVacant(OCCUPIED_VACANT);

                    // Stored codes: "1" furnished, "2" unfurnished, empty when neither is checked.
                    String FURNISHED_UNFURNISHED = "";
                    if (OthersRadioGroup2.getCheckedRadioButtonId() == UNFURNISHEDRadioBtn.getId()) {
                        FURNISHED_UNFURNISHED = "2";
                    } else if (OthersRadioGroup2.getCheckedRadioButtonId() == FURNISHEDRadioBtn.getId()) {
                        FURNISHED_UNFURNISHED = "1";
                    }
                    InspectionDetailTmpDto.setFurnishedUnfurnished(FURNISHED_UNFURNISHED);


                    // Slab is "1", raised is "2" and raised-and-slab is "3", matching
                    // setInspectionDetail.
                    String Slab_Raised_String = "";
                    if (OthersRadioGroup3.getCheckedRadioButtonId() == SLABRadioBtn.getId()) {
                        Slab_Raised_String = "1";
                    } else if (OthersRadioGroup3.getCheckedRadioButtonId() == RAISEDRadioBtn.getId()) {
                        Slab_Raised_String = "2";
                    } else if (OthersRadioGroup3.getCheckedRadioButtonId() == RAISED_SLABRadioBtn.getId()) {
                        Slab_Raised_String = "3";
                    }
                    InspectionDetailTmpDto.setSlabRaised(Slab_Raised_String);

                    isSeparateReport = SeparateReportRadioGroup.getCheckedRadioButtonId() == SeparateReportYesRadioBtn.getId() ? true : SeparateReportNoRadioBtn.getId() == -1 ? false : false;
                    InspectionDetailTmpDto.setIsSeparateReport(isSeparateReport);

                    isTipWarranty = TIPWarrantyRadioGroup.getCheckedRadioButtonId() == TIPWarrantyYesRadioBtn.getId() ? true : TIPWarrantyNoRadioBtn.getId() == -1 ? false : false;
                    InspectionDetailTmpDto.setIsTipWarranty(isTipWarranty);

                    // When TIP is No, the TIP master, name and monthly amount on the copy are left
                    // as loaded rather than cleared.
                    if (isTipWarranty) {
                        if (tipwarrantydto_list != null) {

                            selectedItem = TipWarrantyType_SPN.getSelectedItemPosition();

                            if (selectedItem > 0) {
                                InspectionDetailTmpDto.setTIPMasterId(tipwarrantydto_list.get(selectedItem).getTIPMasterId());
                                InspectionDetailTmpDto.setTIPMasterName(tipwarrantydto_list.get(selectedItem).getTIPWarrantyType());
                                // Add the general notes mapped to the selected TIP master
                                TIPMasterId = tipwarrantydto_list.get(selectedItem).getTIPMasterId();
                                // Each TIPMaster mapping whose MasterId equals the chosen master
                                // adds one general note. It is skipped when the work order already
                                // has that note. The text is taken from the first service job
                                // description with the same id, and the note gets a new unique id
                                // and is active.
                                for (int j = 0; j < GeneralNoteMappingMastersList.size(); j++) {
                                    WDO_GeneralNoteMapping_DTO mappingDTO = GeneralNoteMappingMastersList.get(j);
                                    if (mappingDTO.getMappingType().equalsIgnoreCase("TIPMaster") && CommonFunction.checkString(mappingDTO.getMasterId(), "").equals(TIPMasterId)) {
                                        //check for already exist.
                                        boolean isGeneralNotesExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(mappingDTO.getGeneralNoteId(), workOrderID);
                                        if (!isGeneralNotesExist) {
                                            //All service job description having general notes.
                                            for (int k = 0; k < servicejobdescdtoloist.size(); k++) {
                                                String ServiceJobDescriptionId = servicejobdescdtoloist.get(k).getServiceJobDescriptionId();
                                                if (ServiceJobDescriptionId.equals(mappingDTO.getGeneralNoteId())) {
                                                    DPServiceMasters.ServiceJobDescriptionDTO jobDescTempDto = servicejobdescdtoloist.get(k);
                                                    WDO_GeneralNotes_DTO tempDto = new WDO_GeneralNotes_DTO();
                                                    tempDto.setGeneralNoteDescription(jobDescTempDto.getServiceJobDescription());
                                                    tempDto.setGeneralNoteMasterId(jobDescTempDto.getServiceJobDescriptionId());
                                                    tempDto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                                    tempDto.setIsActive(true);
                                                    tempDto.setWorkOrderId(workOrderID);
                                                    tempDto.setTitle(jobDescTempDto.getTitle());
                                                    tempDto.setCreatedBy(UsernName);
                                                    tempDto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                                    tempDto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                                    tempDto.setModifiedBy(UsernName);
                                                    long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(tempDto);
                                                    Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // The monthly amount is stored only while TIP is Yes. A blank field is
                        // stored as an empty string.
                        MonthlyAmount = CommonFunction.checkString(MonthlyAmount_edt.getText().toString(), "");
                        InspectionDetailTmpDto.setMonthlyAmount(MonthlyAmount);
                    }



                    if (followupinspectiondto_list != null) {

                        selectedItem = FollowUpInspection_SPN.getSelectedItemPosition();

                        if (selectedItem > 0) {
                            FollowUpInspectionId = followupinspectiondto_list.get(selectedItem).getFollowUpId();
                            InspectionDetailTmpDto.setFollowUpInspectionId(FollowUpInspectionId);
                            // Add the general notes mapped to the selected follow-up master
                            FollowUpMasterString = followupinspectiondto_list.get(selectedItem).getFollowUpId();
                            // Follow-up choices add general notes through the same rule, using
                            // FollowUpMaster mappings whose MasterId equals the chosen follow-up
                            // id.
                            for (int j = 0; j < GeneralNoteMappingMastersList.size(); j++) {
                                WDO_GeneralNoteMapping_DTO mappingDTO = GeneralNoteMappingMastersList.get(j);
                                if (mappingDTO.getMappingType().equalsIgnoreCase("FollowUpMaster") && CommonFunction.checkString(mappingDTO.getMasterId(), "").equals(FollowUpMasterString)) {
                                    //check for already exist.
                                    boolean isGeneralNotesExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(mappingDTO.getGeneralNoteId(), workOrderID);
                                    if (!isGeneralNotesExist) {
                                        //All service job description having general notes.
                                        for (int k = 0; k < servicejobdescdtoloist.size(); k++) {
                                            String ServiceJobDescriptionId = servicejobdescdtoloist.get(k).getServiceJobDescriptionId();
                                            if (ServiceJobDescriptionId.equals(mappingDTO.getGeneralNoteId())) {
                                                DPServiceMasters.ServiceJobDescriptionDTO jobDescTempDto = servicejobdescdtoloist.get(k);
                                                WDO_GeneralNotes_DTO tempDto = new WDO_GeneralNotes_DTO();
                                                tempDto.setGeneralNoteDescription(jobDescTempDto.getServiceJobDescription());
                                                tempDto.setGeneralNoteMasterId(jobDescTempDto.getServiceJobDescriptionId());
                                                tempDto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                                tempDto.setIsActive(true);
                                                tempDto.setWorkOrderId(workOrderID);
                                                tempDto.setTitle(jobDescTempDto.getTitle());
                                                tempDto.setCreatedBy(UsernName);
                                                tempDto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                                tempDto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                                tempDto.setModifiedBy(UsernName);
                                                long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(tempDto);
                                                Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    // Add the general notes mapped to an unknown year or to the year range of the structure
                    boolean isYearUnknownFlag = false;

                    // An unknown year adds the note of every YearUnknown mapping, with no master
                    // id check, once per work order.
                    isYearUnknownFlag = YearUnknown_chx.isChecked();
                    if (isYearUnknownFlag) {
                        for (int j = 0; j < GeneralNoteMappingMastersList.size(); j++) {
                            WDO_GeneralNoteMapping_DTO mappingDTO = GeneralNoteMappingMastersList.get(j);
                            if (mappingDTO.getMappingType().equalsIgnoreCase("YearUnknown")) {
                                //check for already exist.
                                boolean isGeneralNotesExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(mappingDTO.getGeneralNoteId(), workOrderID);
                                if (!isGeneralNotesExist) {
                                    //All service job description having general notes.
                                    for (int k = 0; k < servicejobdescdtoloist.size(); k++) {
                                        String ServiceJobDescriptionId = servicejobdescdtoloist.get(k).getServiceJobDescriptionId();
                                        if (ServiceJobDescriptionId.equals(mappingDTO.getGeneralNoteId())) {
                                            DPServiceMasters.ServiceJobDescriptionDTO jobDescTempDto = servicejobdescdtoloist.get(k);
                                            WDO_GeneralNotes_DTO tempDto = new WDO_GeneralNotes_DTO();
                                            tempDto.setGeneralNoteDescription(jobDescTempDto.getServiceJobDescription());
                                            tempDto.setGeneralNoteMasterId(jobDescTempDto.getServiceJobDescriptionId());
                                            tempDto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                            tempDto.setIsActive(true);
                                            tempDto.setWorkOrderId(workOrderID);
                                            tempDto.setTitle(jobDescTempDto.getTitle());
                                            tempDto.setCreatedBy(UsernName);
                                            tempDto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                            tempDto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                            tempDto.setModifiedBy(UsernName);
                                            long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(tempDto);
                                            Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A year is used only when it is exactly four characters. Each range is
                        // "start-end", parsed at the first hyphen, and both ends count. For
                        // example, "1950-1977" matches 1965 and 1977 but not 1978. Ranges are
                        // parsed for every mapping with a range, before its type is checked.
                        int yearvaliddigit = 4;
                        int currentDigit = YearOfStructure.length();
                        if (currentDigit == yearvaliddigit) {
                            int CurrentYear = Integer.parseInt(YearOfStructure);
                            int startYear = 0, endYear = 0;
                            for (int j = 0; j < GeneralNoteMappingMastersList.size(); j++) {
                                WDO_GeneralNoteMapping_DTO mappingDTO = GeneralNoteMappingMastersList.get(j);
                                String YearRange = CommonFunction.checkString(mappingDTO.getYearRange(), "");
                                if (!YearRange.equals("")) {
                                    int hyphenindex = YearRange.indexOf("-");
                                    startYear = Integer.parseInt(YearRange.substring(0, hyphenindex));
                                    endYear = Integer.parseInt(YearRange.substring(hyphenindex + 1));
                                    if (mappingDTO.getMappingType().equalsIgnoreCase("YearOfStructure") && CurrentYear >= startYear && CurrentYear <= endYear) {
                                        //check for already exist.
                                        boolean isGeneralNotesExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(mappingDTO.getGeneralNoteId(), workOrderID);
                                        if (!isGeneralNotesExist) {
                                            //All service job description having general notes.
                                            for (int k = 0; k < servicejobdescdtoloist.size(); k++) {
                                                String ServiceJobDescriptionId = servicejobdescdtoloist.get(k).getServiceJobDescriptionId();
                                                if (ServiceJobDescriptionId.equals(mappingDTO.getGeneralNoteId())) {
                                                    DPServiceMasters.ServiceJobDescriptionDTO jobDescTempDto = servicejobdescdtoloist.get(k);
                                                    WDO_GeneralNotes_DTO tempDto = new WDO_GeneralNotes_DTO();
                                                    tempDto.setGeneralNoteDescription(jobDescTempDto.getServiceJobDescription());
                                                    tempDto.setGeneralNoteMasterId(jobDescTempDto.getServiceJobDescriptionId());
                                                    tempDto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                                    tempDto.setIsActive(true);
                                                    tempDto.setWorkOrderId(workOrderID);
                                                    tempDto.setTitle(jobDescTempDto.getTitle());
                                                    tempDto.setCreatedBy(UsernName);
                                                    tempDto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                                    tempDto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                                    tempDto.setModifiedBy(UsernName);
                                                    long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(tempDto);
                                                    Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Errors here are printed and do not stop navigation, because the
                    // startActivity call comes after the try block.
                    try {
                        JSONObject json = new JSONObject(new Gson().toJson(InspectionDetailTmpDto));
                        Log.e("--", "-->" + json);
                        // Writes the whole edited copy. The field comparisons below only decide
                        // whether the work order status changes.
                        dpsFunctionFlow.updateWDOInspectionDetail(InspectionDetailTmpDto, "TABLE_WDO_INSPECTION_DETAIL");

                        // Each compared field goes through checkString, so null and empty count as
                        // equal. A change only to the building permit, TIP fields, monthly amount,
                        // termite codes or other-structure text does not set the edited flag here.
                        if (!CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getReportTypeSysName(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getSubareaAccess(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getSubareaAccess(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersSubAreaAccess(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersSubAreaAccess(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getNumberOfStories(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getNumberOfStories(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersNumberofStories(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersNumberofStories(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getExternalMaterial(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getExternalMaterial(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersExteriorMaterial(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersExteriorMaterial(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getRoofingMaterial(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getRoofingMaterial(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersRoofMaterials(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersRoofMaterials(), ""))) {
                            isWODetailEdited = true;
                        }

                        if (!CommonFunction.checkString(inspectionDetailDTO.getCpcInspTagPosted(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getCpcInspTagPosted(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersCpcTagLocated(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersCpcTagLocated(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getPastPcoTagPosted(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getPastPcoTagPosted(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersOtherPcoTag(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersOtherPcoTag(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getNameOfPrevPco(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getNameOfPrevPco(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getDateOfPrevPco(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getDateOfPrevPco(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getGeneralDescription(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getGeneralDescription(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getComments(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getComments(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getFollowUpInspectionId(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getFollowUpInspectionId(), ""))) {
                            isWODetailEdited = true;
                        }

                        if (inspectionDetailDTO.getIsSeparateReport() != InspectionDetailTmpDto.getIsSeparateReport()) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getStructureDescription(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getStructureDescription(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getYearOfStructure(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getYearOfStructure(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (inspectionDetailDTO.getIsYearUnknown() != InspectionDetailTmpDto.getIsYearUnknown()) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOccupiedVacant(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOccupiedVacant(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getFurnishedUnfurnished(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getFurnishedUnfurnished(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getSlabRaised(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getSlabRaised(), ""))) {
                            isWODetailEdited = true;
                        }
                        // The saved copy becomes the current record, so the next save compares
                        // against what is now stored.
                        inspectionDetailDTO = InspectionDetailTmpDto;

                        // The status update runs on any detected change, including a graph change
                        // flagged earlier in saveGraph.
                        if (isWODetailEdited) {
                            CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (gotoWhichPage != null) {
                        startActivity(gotoWhichPage);
                    }
                } else {
                    // On failure, every collected message is shown in one list dialog and no
                    // screen opens.
                    ArrayList<CharSequence> list = (ArrayList<CharSequence>) errorMessage.get(1);
                    CharSequence[] Msgarray = new CharSequence[list.size()];
                    Msgarray = list.toArray(Msgarray);
                    CommonFunction.createMessageList(Msgarray, mcontext);
                }
            }
        }
    }


    /**
     * Runs every check, so all problems are reported together. The boolean turns on the TIP
     * checks, which saveData requests only when it is about to open another screen.
     */
    private ArrayList<Object> isValidated(boolean isInsertWDOExempt) {
        ArrayList<Object> arrayList = new ArrayList<>();
        boolean b = true;
        ArrayList<String> stringArrayList = new ArrayList<>();

        // Ordered By is read from the screen. setInspectionDetail fills it with the customer name
        // when the record is blank.
        if (CommonFunction.checkString(OrderBy_Name.getText().toString(), "").equals("")) {
            b = false;
            stringArrayList.add("Please Enter Ordered By.");
        }

        int selectedId1 = ReportTypeRadioGroup1.getCheckedRadioButtonId();
        int selectedId2 = ReportTypeRadioGroup2.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when nothing in a group is checked, so this fails
        // only when neither group has a selection.
        if (selectedId1 == -1 && selectedId2 == -1) {
            b = false;
            stringArrayList.add("Please Select Report Type.");
        }

        String year = YearOfStructure_edt.getText().toString();
        // A blank year passes, and one to three characters fail. For example, "197" fails and
        // "1975" passes. Longer text is not rejected by this check.
        if (year.length() > 0 && year.length() < 4) {
            b = false;
            stringArrayList.add("Please Enter Valid Year of Structure.");
        }

        if (isInsertWDOExempt && TIPWarrantyYesRadioBtn.isChecked()) {
            int pos = TipWarrantyType_SPN.getSelectedItemPosition();
            // Position 0 is the "Select" entry, so a real warranty type must be chosen.
            if (pos <= 0) {
                b = false;
                stringArrayList.add("Please Select TIP Warranty Type.");
            }
            // For a master flagged IsMonthlyPrice, the amount must parse above zero. A blank field
            // becomes "0" and fails. For example, "0.00" fails and "25.50" passes.
            if (tipwarrantydto_list.get(pos).getIsMonthlyPrice()) {
                double amount = Double.parseDouble(CommonFunction.checkString(MonthlyAmount_edt.getText().toString(), "0"));
                if (amount <= 0) {
                    b = false;
                    stringArrayList.add("Please Enter Monthly Amount.");
                }
            }
        }
        arrayList.add(b);
        arrayList.add(stringArrayList);
        return arrayList;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the six name and address views are refreshed from the reloaded record. Every other
        // control keeps what is on screen.
        if (requestCode == UPDATE_WDOINSPECTIONDETAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            inspectionDetailDTO = dpsFunctionFlow.getWDOInspectionDetailDTO(String.valueOf(workOrderID.trim()));
            if (inspectionDetailDTO != null) {
                OrderBy_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getOrderedBy(), ""));
                OrderBy_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getOrderedByAddress(), ""));
                PropertyOwner_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwner(), ""));
                PropertyOwner_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwnerAddress(), ""));
                ReportSendTo_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentTo(), ""));
                ReportSendTo_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentToAddress(), ""));
            }
        } else if (requestCode == ADD_UPDATE_DISCLAIMER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Rebuilding the disclaimer list also adds back mapped defaults that are still missing
            // for the checked report type.
            loadDisclaimerList();
        } else if (requestCode == ADD_UPDATE_GENERALNOTES_REQUEST_CODE && resultCode == RESULT_OK) {
            loadGeneralNotesList();
        } else if (requestCode == ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE && resultCode == RESULT_OK) {
            // After a problem is added or edited, the list is rebuilt, and the termite checkbox
            // whose issue code matches the returned one is checked. The match uses the shared
            // index between the DTO and checkbox lists and stops at the first hit.
            loadProblemsList();

            String Issuecode = CommonFunction.getPreNumberFromIssueCodeName(data.getStringExtra("IssueCode"));
            if (!Issuecode.equals("") && TermiteIssueCodeDtoList != null) {
                for (int i = 0; i < TermiteIssueCodeDtoList.size(); i++) {
                    String issue = CommonFunction.checkString(TermiteIssueCodeDtoList.get(i).getIssueCode(), "");
                    if (issue.equals(Issuecode)) {
                        TermiteIssueCode_Chx_List.get(i).setChecked(true);
                        break;
                    }
                }
            }
            // Notes are reloaded because the add or edit screen may have changed this work order's
            // general notes.
            loadGeneralNotesList();
        } else if (requestCode == SERVICEHISTORY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Service history can change inspection data, so both the form and the graph are
            // reloaded.
            setInspectionDetail();
            loadGraph();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home saves the graph and finishes at once. The save itself completes later in WebView
        // callbacks.
        if (item.getItemId() == android.R.id.home) {
            if (!appointmentInfoDto.isBatchReleased()) {
                saveGraph();
            }
            Tab_WDO_ProblemIdentificationActivity.this.finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back press is passed on first, then the graph is saved for open work orders.
        super.onBackPressed();
        if (!appointmentInfoDto.isBatchReleased()) {
            saveGraph();
        }
    }


    /**
     * One handler serves the section switch, both report type groups and the slab group. The
     * section ids are tested first and everything else reaches the last branch. The keyboard is
     * hidden first in every case.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        hideKeyBoard();
        // Switching to any section first saves the form and the graph and clears editor notices. A
        // failed validation can therefore show its message list on a plain section change.
        if (checkedId == R.id.WDOInspection_RadioBtn) {
            if (WDOInspection_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            // The inspection section also shows disclaimers and hides findings, the graph and the
            // TIP block.
            WDOInspectionTitle.setVisibility(View.VISIBLE);
            WDOInspectionView.setVisibility(View.VISIBLE);
            ProblemIdentificationTitle.setVisibility(View.GONE);
            ProblemIdentificationView.setVisibility(View.GONE);
            WebViewWithJavaScript.setVisibility(View.GONE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.VISIBLE);
            DisclaimerView.setVisibility(View.VISIBLE);
            GeneralNotesView.setVisibility(View.GONE);
            GeneralNotesTitle.setVisibility(View.GONE);
            ProblemIdentificationHeader.setVisibility(View.GONE);
            TIPRootLout.setVisibility(View.GONE);
        } else if (checkedId == R.id.ProblemIdentification_RadioBtn) {
            if (ProblemIdentification_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InspectionScroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                }, 100);
            }
            WDOInspectionTitle.setVisibility(View.GONE);
            WDOInspectionView.setVisibility(View.GONE);
            ProblemIdentificationTitle.setVisibility(View.VISIBLE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.GONE);
            DisclaimerView.setVisibility(View.GONE);
            GeneralNotesTitle.setVisibility(View.GONE);
            GeneralNotesView.setVisibility(View.GONE);
            ProblemIdentificationView.setVisibility(View.GONE);
            ProblemIdentificationHeader.setVisibility(View.GONE);
            WebViewWithJavaScript.setVisibility(View.VISIBLE);
            ProblemIdentificationLout.setVisibility(View.GONE);
            TIPRootLout.setVisibility(View.GONE);
        } else if (checkedId == R.id.Findings_RadioBtn) {
            if (Findings_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            WDOInspectionTitle.setVisibility(View.GONE);
            WDOInspectionView.setVisibility(View.GONE);
            ProblemIdentificationTitle.setVisibility(View.VISIBLE);
            ProblemIdentificationLout.setVisibility(View.VISIBLE);
            ProblemIdentificationView.setVisibility(View.VISIBLE);
            ProblemIdentificationHeader.setVisibility(View.VISIBLE);
            WebViewWithJavaScript.setVisibility(View.GONE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.GONE);
            DisclaimerView.setVisibility(View.GONE);
            GeneralNotesView.setVisibility(View.GONE);
            GeneralNotesTitle.setVisibility(View.GONE);
            TIPRootLout.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.Disclaimer_RadioBtn) {
            if (Disclaimer_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            WDOInspectionTitle.setVisibility(View.GONE);
            WDOInspectionView.setVisibility(View.GONE);
            ProblemIdentificationTitle.setVisibility(View.GONE);
            ProblemIdentificationView.setVisibility(View.GONE);
            WebViewWithJavaScript.setVisibility(View.GONE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.VISIBLE);
            DisclaimerView.setVisibility(View.VISIBLE);
            GeneralNotesView.setVisibility(View.GONE);
            GeneralNotesTitle.setVisibility(View.GONE);
            ProblemIdentificationHeader.setVisibility(View.GONE);
            TIPRootLout.setVisibility(View.GONE);
        } else if (checkedId == R.id.GeneralNotes_RadioBtn) {
            if (GeneralNotes_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            WDOInspectionTitle.setVisibility(View.GONE);
            WDOInspectionView.setVisibility(View.GONE);
            ProblemIdentificationTitle.setVisibility(View.GONE);
            ProblemIdentificationView.setVisibility(View.GONE);
            ProblemIdentificationHeader.setVisibility(View.GONE);
            WebViewWithJavaScript.setVisibility(View.GONE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.GONE);
            DisclaimerView.setVisibility(View.GONE);
            GeneralNotesView.setVisibility(View.VISIBLE);
            GeneralNotesTitle.setVisibility(View.VISIBLE);
            TIPRootLout.setVisibility(View.GONE);
            loadGeneralNotesList();
        } else {
            // Report-type and TIP warranty changes fall through to here. Disclaimers are reloaded
            // because the default ones depend on the selected report type. The reload runs after
            // the other group is cleared, so loadDisclaimerList reads the type just checked.
            // The two report-type groups act as one: detach listeners while clearing the other group
            ReportTypeRadioGroup1.setOnCheckedChangeListener(null);
            // Without the detach, clearCheck would call this handler again with id -1. For
            // example, checking Supplemental clears the first group, so only one report type is
            // checked across both groups.
            ReportTypeRadioGroup2.setOnCheckedChangeListener(null);
            if (checkedId == CompleteReportRadioBtn.getId() || checkedId == LimitedReportRadioBtn.getId()) {
                ReportTypeRadioGroup2.clearCheck();
            } else if (checkedId == SupplementalReportRadioBtn.getId() || checkedId == ReinspectionReportRadioBtn.getId()) {
                ReportTypeRadioGroup1.clearCheck();
            }
            // The activity is attached again as the listener so later checks in either group are
            // handled.
            ReportTypeRadioGroup1.setOnCheckedChangeListener(this);
            ReportTypeRadioGroup2.setOnCheckedChangeListener(this);
            // This reload runs for every change that reaches this branch, including slab group
            // changes.
            loadDisclaimerList();

            // These two tests match only TIP button ids. The TIP group itself uses its own
            // listener set in initializationViews.
            if (checkedId == TIPWarrantyYesRadioBtn.getId()) {
                TIPWarranty_Lout.setVisibility(View.VISIBLE);
            } else if (checkedId == TIPWarrantyNoRadioBtn.getId()) {
                TIPWarranty_Lout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Closes the keyboard for each listed field. Each call has its own try, so one failure does
     * not stop the rest.
     */
    private void hideKeyBoard() {
        for (int z = 0; z < EdtxtList.size(); z++) {
            try {
                CommonFunction.hideSoftKeyboard(mcontext, EdtxtList.get(z));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the rows, reads this work order's saved disclaimers, adds unsaved defaults mapped to
     * the checked report type, and inflates one row per entry.
     */
    private void loadDisclaimerList() {
        DisclaimerView.removeAllViews();
        DisclaimerView.invalidate();

        disclaimerDtoList = new ArrayList<>();
        JSONArray jsonArray = dpsFunctionFlow.getAllWDODisclaimer(workOrderID);
        Gson gson = new Gson();
        disclaimerDtoList = gson.fromJson(jsonArray.toString(), new TypeToken<List<WDO_Disclaimer_DTO>>() {
        }.getType());

        // The report type comes from the radio buttons, not the record, so an unsaved choice
        // already changes the defaults. With no record, or no check, the type is empty and only
        // mappings with a blank type match.
        String reportType = "";
        if (inspectionDetailDTO != null) {
            int selectedId1 = ReportTypeRadioGroup1.getCheckedRadioButtonId();
            int selectedId2 = ReportTypeRadioGroup2.getCheckedRadioButtonId();
            if (selectedId1 == CompleteReportRadioBtn.getId()) {
                reportType = ParameterUtill.WDO_REPORT_TYPE_1;
            } else if (selectedId1 == LimitedReportRadioBtn.getId()) {
                reportType = ParameterUtill.WDO_REPORT_TYPE_2;
            } else if (selectedId2 == SupplementalReportRadioBtn.getId()) {
                reportType = ParameterUtill.WDO_REPORT_TYPE_3;
            } else if (selectedId2 == ReinspectionReportRadioBtn.getId()) {
                reportType = ParameterUtill.WDO_REPORT_TYPE_4;
            }
        }

        // Add default disclaimers mapped to the selected report type that are not saved yet
        for (int i = 0; i < DisclaimerMappingList.size(); i++) {
            try {
                WDO_DisclaimerMappingMaster_DTO disclaimer_mappingDto = DisclaimerMappingList.get(i);
                // A master deleted while this screen is open is not added back, even though it
                // stays mapped to the report type.
                if (!DeletedFromMappingList_ID.contains(disclaimer_mappingDto.getDisclaimerId())) {
                    if (CommonFunction.checkString(disclaimer_mappingDto.getReportTypeSysName(), "").trim().equals(reportType)) {
                        // A mapped disclaimer already saved for the work order is not added again.
                        if (!dpsFunctionFlow.isAlreadyExistDisclaimer(disclaimer_mappingDto.getDisclaimerId(), workOrderID)) {
                            for (int j = 0; j < AllDisclaimerMasterList.size(); j++) {
                                // The first master with the mapped id is used. These rows are not
                                // flagged default, so their delete icon stays enabled, and they
                                // exist only in memory until saveData stores them.
                                if (AllDisclaimerMasterList.get(j).getDisclaimerMasterId().equals(disclaimer_mappingDto.getDisclaimerId())) {
                                    WDO_Disclaimer_Master_DTO disclaimer_master_dto = AllDisclaimerMasterList.get(j);
                                    WDO_Disclaimer_DTO disclaimer_dto = new WDO_Disclaimer_DTO();
                                    disclaimer_dto.setDescription(CommonFunction.checkString(disclaimer_master_dto.getDisclaimer(), ""));
                                    disclaimer_dto.setDisclaimerMasterId(disclaimer_master_dto.getDisclaimerMasterId());
                                    disclaimer_dto.setFillIn("");
                                    disclaimer_dto.setIsActive(true);
                                    disclaimer_dto.setWoWdoDisclaimerId(CommonFunction.getUniqueID_WithAndroid());
                                    disclaimer_dto.setWorkorderId(workOrderID);
                                    disclaimer_dto.setDisclaimerName(CommonFunction.checkString(disclaimer_master_dto.getTitle(), ""));
                                    disclaimer_dto.setChanged(false);
                                    disclaimer_dto.setDefault(false);
                                    disclaimer_dto.setCreatedBy(UsernName);
                                    disclaimer_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                    disclaimer_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                    disclaimer_dto.setModifiedBy(UsernName);
                                    disclaimerDtoList.add(disclaimer_dto);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure on one mapping row is printed and the loop moves on to the next row.
                e.printStackTrace();
            }
        }

        for (int i = 0; i < disclaimerDtoList.size(); i++) {
            WDO_Disclaimer_DTO disclaimer_dto = disclaimerDtoList.get(i);
            addDisclaimerToView(disclaimer_dto);
        }
    }

    /**
     * The edit and delete icons carry the DTO as a tag, and the handlers read it back from there.
     * On a released batch both icons are disabled, and otherwise a default disclaimer cannot be
     * deleted.
     */
    public void addDisclaimerToView(WDO_Disclaimer_DTO disclaimerDto) {

        View convertView = LayoutInflater.from(mcontext).inflate(
                R.layout.tab_wdo_disclaimer_view, null);

        convertView.setBackgroundResource(R.drawable.product_item_background);

        TextView Title_txt = (TextView) convertView
                .findViewById(R.id.Title_txt);
        TextView Where_txt = (TextView) convertView
                .findViewById(R.id.Where_txt);
        TextView Description_txt = (TextView) convertView
                .findViewById(R.id.Description_txt);
        final ImageView DisclaimerEdit_img = (ImageView) convertView
                .findViewById(R.id.DisclaimerEdit_img);

        final ImageView DisclaimerDelete_img = (ImageView) convertView
                .findViewById(R.id.DisclaimerDelete_img);

        DisclaimerEdit_img.setTag(disclaimerDto);

        DisclaimerEdit_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saving first writes every disclaimer, including unsaved mapped defaults, so the
                // row exists in the local database under the id passed to the edit screen.
                saveData(null);
                WDO_Disclaimer_DTO DisclaimerDTO = (WDO_Disclaimer_DTO) v
                        .getTag();
                Intent intent = new Intent(mcontext,
                        Tab_WDO_AddDisclaimerActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, true);
                intent.putExtra(ParameterUtill.DISCLAIMERID, DisclaimerDTO.getWoWdoDisclaimerId());
                startActivityForResult(intent,
                        ADD_UPDATE_DISCLAIMER_REQUEST_CODE);

            }
        });

        DisclaimerDelete_img.setTag(disclaimerDto);

        DisclaimerDelete_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final WDO_Disclaimer_DTO DisclaimerDTO = (WDO_Disclaimer_DTO) v
                        .getTag();
                // The flag is set on the row's DTO as soon as the icon is tapped. It is written to
                // the database only when "Yes" is chosen; "No" sets the row active again.
                DisclaimerDTO.setIsActive(false);
                final AlertDialog.Builder alert = new AlertDialog.Builder(mcontext)
                        .setTitle("Delete Disclaimer!")
                        .setMessage(
                                "Are you sure you want to delete this disclaimer ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        // saveData writes this row already flagged inactive, along
                                        // with the others, and the explicit update follows. Its
                                        // master id is then recorded so the reload does not add it
                                        // back as a mapped default.
                                        saveData(null);

                                        int updatedCount = dpsFunctionFlow.updateWDODisclaimer(DisclaimerDTO);
                                        Log.e("--", "--- disclaimer updatedCount " + updatedCount);

                                        DeletedFromMappingList_ID.add(DisclaimerDTO.getDisclaimerMasterId());
                                        loadDisclaimerList();
                                        CommonFunction_2.updateWOStatus(appointmentInfoDto,
                                                dpsFunctionFlow);
                                    }
                                });

                alert.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                DisclaimerDTO.setIsActive(true);
                                dialog.dismiss();
                            }
                        });

                alert.show();

            }
        });
        // Fill-in values are joined by "//". Each piece is passed in order to TextReplace against
        // the description. For example, "a//b" gives two replacement passes, first with "a" and
        // then with "b".
        String sWhere = CommonFunction.checkString(disclaimerDto.getFillIn(),
                "");
        List<String> fillinlist = Arrays.asList(sWhere.split("//"));

        String sDescription = CommonFunction.checkString(disclaimerDto.getDescription(), "");
        for (int i = 0; i < fillinlist.size(); i++) {
            sDescription = CommonFunction_2.TextReplace(fillinlist.get(i), sDescription);
        }
        // The description is shown as parsed HTML, so its markup is rendered.
        Description_txt.setText(Html.fromHtml(sDescription));

        Title_txt.setText(disclaimerDto.getDisclaimerName());
        Where_txt.setText(sWhere);

        // Released batches lock both icons. Open work orders keep edit for every row but lock
        // delete on default rows.
        if (appointmentInfoDto.isBatchReleased()) {
            //when wo batch is released , do not enable user to edit or delete
            DisclaimerEdit_img.setEnabled(false);
            DisclaimerDelete_img.setEnabled(false);
        } else {

            if (disclaimerDto.isDefault()) {
                DisclaimerDelete_img.setEnabled(false);
            }
        }

        DisclaimerView.addView(convertView);
        DisclaimerView.invalidate();
    }

    /**
     * Reads every general note for the work order from the database and inflates one row per note.
     * It is called from many handlers after anything that can add notes.
     */
    private void loadGeneralNotesList() {
        GeneralNotesView.removeAllViews();
        GeneralNotesView.invalidate();

        generalnotesDtoList = new ArrayList<>();

        JSONArray dbData = dpsFunctionFlow.getAllWDOGeneralNotes(workOrderID);
        generalnotesDtoList = new Gson().fromJson(dbData.toString(),
                new TypeToken<List<WDO_GeneralNotes_DTO>>() {
                }.getType());
        for (int i = 0; i < generalnotesDtoList.size(); i++) {
            addGeneralNotesToView(generalnotesDtoList.get(i));
        }

    }

    /**
     * Unlike disclaimers, the edit icon opens the editor without saving first. A delete is written
     * only after Yes, then the list reloads and the work order status is updated.
     */
    public void addGeneralNotesToView(WDO_GeneralNotes_DTO generalnotesDto) {

        View convertView = LayoutInflater.from(mcontext).inflate(
                R.layout.tab_wdo_generalnotes_view, null);

        convertView.setBackgroundResource(R.drawable.product_item_background);

        TextView Title_txt = (TextView) convertView
                .findViewById(R.id.Title_txt);
        TextView FillIn_txt = (TextView) convertView
                .findViewById(R.id.FillIn_txt);
        TextView GeneralNotes_txt = (TextView) convertView
                .findViewById(R.id.GeneralNotes_txt);
        final ImageView GeneralNotesEdit_img = (ImageView) convertView
                .findViewById(R.id.GeneralNotesEdit_img);

        final ImageView GeneralNotesDelete_img = (ImageView) convertView
                .findViewById(R.id.GeneralNotesDelete_img);

        GeneralNotesEdit_img.setTag(generalnotesDto);

        GeneralNotesEdit_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WDO_GeneralNotes_DTO generalnotesDTO = (WDO_GeneralNotes_DTO) v
                        .getTag();
                Intent intent = new Intent(mcontext,
                        Tab_WDO_AddGeneralNotesActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, true);
                intent.putExtra(ParameterUtill.GENERALNOTEID, generalnotesDTO.getWdoGeneralNoteId());
                startActivityForResult(intent,
                        ADD_UPDATE_GENERALNOTES_REQUEST_CODE);
            }
        });

        GeneralNotesDelete_img.setTag(generalnotesDto);

        GeneralNotesDelete_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final WDO_GeneralNotes_DTO generalnotesDTO = (WDO_GeneralNotes_DTO) v
                        .getTag();
                // The inactive flag is set on the shared DTO before the dialog is shown. Only Yes
                // writes it to the database.
                generalnotesDTO.setIsActive(false);
                final AlertDialog.Builder alert = new AlertDialog.Builder(mcontext)
                        .setTitle("Delete General Notes!")
                        .setMessage(
                                "Are you sure you want to delete this General Notes ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();

                                        int updatedCount = dpsFunctionFlow.updateWDOGeneralNotes(generalnotesDTO);
                                        Log.e("--", "--- General Notes updatedCount " + updatedCount);

                                        loadGeneralNotesList();
                                        CommonFunction_2.updateWOStatus(appointmentInfoDto,
                                                dpsFunctionFlow);
                                    }
                                });

                alert.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Just close the window.
                                dialog.dismiss();
                            }
                        });

                alert.show();
            }
        });

        Title_txt.setText(generalnotesDto.getTitle());
        // The raw fill-in text is shown, and its "//"-separated pieces are substituted into the
        // description.
        FillIn_txt.setText(generalnotesDto.getFillin());
        String sWhere = CommonFunction.checkString(generalnotesDto.getFillin(),
                "");
        List<String> fillinlist = Arrays.asList(sWhere.split("//"));
        String sDescription = CommonFunction.checkString(generalnotesDto.getGeneralNoteDescription(), "");
        for (int i = 0; i < fillinlist.size(); i++) {
            sDescription = CommonFunction_2.TextReplace(fillinlist.get(i), sDescription);
        }
        GeneralNotes_txt.setText(Html.fromHtml(sDescription));

        // Once the batch is released, a note row can be neither edited nor deleted.
        if (appointmentInfoDto.isBatchReleased()) {
            //when wo batch is released , do not enable user to edit or delete
            GeneralNotesEdit_img.setEnabled(false);
            GeneralNotesDelete_img.setEnabled(false);
        }

        GeneralNotesView.addView(convertView);
        GeneralNotesView.invalidate();
    }

    /**
     * Reads the active problem identifications, sorts them by issue code ignoring case, and
     * inflates a row for each. For example, "B1" and "a2" are shown as a2, then B1.
     */
    private void loadProblemsList() {
        ProblemIdentificationView.removeAllViews();
        ProblemIdentificationView.invalidate();

        problemIdentificationDtoList = new ArrayList<>();

        JSONArray dbData = dpsFunctionFlow.getAllActiceProblems(workOrderID);
        problemIdentificationDtoList = new Gson().fromJson(dbData.toString(),
                new TypeToken<List<WDO_ProblemIdentification_DTO>>() {
                }.getType());

        Collections.sort(problemIdentificationDtoList, new Comparator<WDO_ProblemIdentification_DTO>() {
            public int compare(WDO_ProblemIdentification_DTO o1, WDO_ProblemIdentification_DTO o2) {
                return CommonFunction.checkString(o1.getIssuesCode(), "").toLowerCase().compareToIgnoreCase(
                        CommonFunction.checkString(o2.getIssuesCode(),"").toLowerCase()
                );
            }
        });

        for (int i = 0; i < problemIdentificationDtoList.size(); i++) {
            addProblemsToView(problemIdentificationDtoList.get(i));
        }
    }

    /**
     * The infestation and lead test columns depend on the current form, so rows are rebuilt
     * whenever the year or the separate report answer changes.
     */
    public void addProblemsToView(
            WDO_ProblemIdentification_DTO problemIdentificationDTO) {

        View convertView = LayoutInflater.from(mcontext).inflate(
                R.layout.tab_wdo_problemidentification_view, null);

        convertView.setBackgroundResource(R.drawable.product_item_background);

        CheckBox Change_chx = (CheckBox) convertView
                .findViewById(R.id.Change_chx);
        TextView IssueCode_txt = (TextView) convertView
                .findViewById(R.id.IssueCode);
        TextView RecommendationCode_txt = (TextView) convertView
                .findViewById(R.id.RecommendationCode);
        TextView SubsectionCode_txt = (TextView) convertView
                .findViewById(R.id.SubsectionCode);
        final TextView Infestation_txt = (TextView) convertView
                .findViewById(R.id.Infestation);

        final TextView LeadTest_txt = (TextView) convertView
                .findViewById(R.id.LeadTest);
        TextView Finding_txt = (TextView) convertView
                .findViewById(R.id.Finding_txt);
        TextView Recommendation_txt = (TextView) convertView
                .findViewById(R.id.Recommendation_txt);

        LinearLayout Infestation_Root = (LinearLayout) convertView
                .findViewById(R.id.Infestation_Root);
        LinearLayout LeadTest_Root = (LinearLayout) convertView
                .findViewById(R.id.LeadTest_Root);
        LinearLayout Infestation_LeadTest_Root = (LinearLayout) convertView
                .findViewById(R.id.Infestation_LeadTest_Root);
        final ImageView ProblemEdit_img = (ImageView) convertView
                .findViewById(R.id.ProblemEdit_img);

        final ImageView ProblemDelete_img = (ImageView) convertView
                .findViewById(R.id.ProblemDelete_img);

        IssueCode_txt.setText(problemIdentificationDTO.getIssuesCode());
        RecommendationCode_txt.setText(problemIdentificationDTO
                .getRecommendationCode());
        SubsectionCode_txt.setText(problemIdentificationDTO
                .getSubsectionCode());
        Infestation_txt.setText(problemIdentificationDTO.getInfestation());
        // The lead test flag is shown as the text "true" or "false".
        LeadTest_txt
                .setText(problemIdentificationDTO.getIsLeadTest() + "");
        Finding_txt.setText(Html.fromHtml(CommonFunction.checkString(problemIdentificationDTO.getFinding(), ""), Html.FROM_HTML_MODE_LEGACY));
        Recommendation_txt.setText(Html.fromHtml(CommonFunction.checkString(problemIdentificationDTO.getRecommendation(), ""), Html.FROM_HTML_MODE_LEGACY));
        // The checkbox mirrors the stored changed flag. The row attaches no listener to it.
        Change_chx.setChecked(problemIdentificationDTO.getIsChanged());

        // Infestation is shown only while the separate report answer is Yes.
        boolean isShowInfestaion = SeparateReportYesRadioBtn
                .isChecked();

        // lead test applies to structures built in or before 1977
        boolean isShowLeadtest = false;
        // A blank year becomes 0, which is at most 1977, so the lead test column shows. For
        // example, "1980" hides it.
        int _yearOfStructure = Integer.parseInt(CommonFunction.checkString(YearOfStructure_edt.getText()
                .toString(), "0"));
        if (_yearOfStructure <= 1977) {
            isShowLeadtest = true;
        } else
        {
            isShowLeadtest = false;
        }

        // With both columns off, the whole shared block is hidden.
        if (!isShowLeadtest && !isShowInfestaion) {
            Infestation_LeadTest_Root.setVisibility(View.GONE);
        } else if (!isShowLeadtest) {
            Infestation_Root.setVisibility(View.GONE);
        } else if (!isShowInfestaion) {
            LeadTest_Root.setVisibility(View.GONE);
        }

        ProblemEdit_img.setTag(problemIdentificationDTO);

        ProblemEdit_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The editor gets both the server id and the mobile id, plus show flags computed
                // from the form at click time.
                WDO_ProblemIdentification_DTO problemDTO = (WDO_ProblemIdentification_DTO) v
                        .getTag();
                Intent intent = new Intent(mcontext,
                        Tab_WDO_AddProblemIdentificationActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, true);
                intent.putExtra(
                        ParameterUtill.PROBLEM_IDENTIFICATION_ID,
                        problemDTO.getProblemIdentificationId());
                intent.putExtra(
                        ParameterUtill.PROBLEM_IDENTIFICATION_MOBILE_ID,
                        problemDTO.getMobileId());
                boolean isShowinf = SeparateReportYesRadioBtn
                        .isChecked();

                intent.putExtra(
                        ParameterUtill.IS_SHOW_INFESTATION,
                        isShowinf);

                boolean isShowLeadTest = false;
                // The year is read again at click time, so edits made after the list was built are
                // used.
                int _yearOfStructure = Integer.parseInt(CommonFunction.checkString(YearOfStructure_edt.getText()
                        .toString(), "0"));
                if (_yearOfStructure <= 1977) {
                    isShowLeadTest = true;
                }

                intent.putExtra(
                        ParameterUtill.IS_SHOW_LEADTEST,
                        isShowLeadTest);
                startActivityForResult(intent,
                        ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE);

            }
        });
        ProblemDelete_img.setTag(problemIdentificationDTO);

        ProblemDelete_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final WDO_ProblemIdentification_DTO problemIdentificationDTO = (WDO_ProblemIdentification_DTO) v
                        .getTag();

                final AlertDialog.Builder alert = new AlertDialog.Builder(mcontext)
                        .setTitle("Delete Problem Identification!")
                        .setMessage(
                                "Are you sure you want to delete this Problem Identification ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();

                                        // The row is only flagged inactive, not removed, and the
                                        // flag is set only after Yes.
                                        problemIdentificationDTO.setIsActive(false);
                                        int updateCnt = dpsFunctionFlow.updateWDOProblemIdentification(problemIdentificationDTO);
                                        Log.e("--", "--- problem identification updatedCount " + updateCnt);

                                        // When a lead exists, its target for this problem is
                                        // deleted as well. The mobile id is used when it is not
                                        // empty, otherwise the server id.
                                        if (!leadId.equals("")) {
                                            String inTargerId = "";
                                            if (!problemIdentificationDTO.getMobileId().equals("")) {
                                                inTargerId = problemIdentificationDTO.getMobileId();
                                            } else {
                                                inTargerId = problemIdentificationDTO.getProblemIdentificationId();
                                            }

                                            long targetRemovedCount = dpsFunctionFlow.deleteTarget(leadId, inTargerId);
                                            Log.e("--", "--- delete target updatedCount " + targetRemovedCount);
                                        }

                                        // The list is rebuilt from the database, so the inactive
                                        // row disappears, and the work order status is updated.
                                        loadProblemsList();
                                        CommonFunction_2.updateWOStatus(appointmentInfoDto,
                                                dpsFunctionFlow);
                                    }
                                });

                alert.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Just close the window.
                                dialog.dismiss();
                            }
                        });

                alert.show();
            }
        });

        // Once the batch is released, a problem row can be neither edited nor deleted.
        if (appointmentInfoDto.isBatchReleased()) {
            //when wo batch is released , do not enable user to edit or delete
            ProblemEdit_img.setEnabled(false);
            ProblemDelete_img.setEnabled(false);
        }

        ProblemIdentificationView.addView(convertView);
        ProblemIdentificationView.invalidate();
    }

    /**
     * Builds the documents URL from the stored base URL, adding CompanyKey and AccountNo as query
     * parameters. On any JSON response the local service_documents table is cleared first, then
     * refilled and shown when the array has entries. An empty array therefore leaves the cache
     * empty.
     */
    private void getDocument() {

        String baseurl = SharedPreferencesUtility
                .getStringPreferences(mcontext, "ServiceAutoServiceUrl")
                + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";

        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                "CompanyKey");
        Uri.Builder builder = Uri.parse(baseurl).buildUpon();
        builder.appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo",appointmentInfoDto.getAccountNo());

        String url = builder.build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            public void callback(String url, JSONObject json,
                                 AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray jsonArray = json
                                .getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> documentsServiceList = new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<List<Document_Service_DTO>>() {
                                }.getType());
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(
                                    jsonArray, "service_documents");
                            showDocumentAlert(documentsServiceList);
                        } else {
                            CommonFunction.showMessage(
                                    "No Document Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        };
        // The request carries the basic headers from Const, and a progress dialog is shown until
        // it completes.
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(
                url, JSONObject.class, cb);
    }

    /**
     * Shows documents in a dialog with a type filter. The spinner lists "All" and then each
     * distinct DocType in first-seen order. For example, types Invoice, Agreement, Invoice give
     * All, Invoice, Agreement.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> Doclist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_document_service_dialog);
        doc_final_list = new ArrayList<>();
        doc_final_list.addAll(Doclist);

        Button btnCancelDoc = (Button) dialog.findViewById(R.id.btnOk_doc);
        // Closing the dialog starts an unsigned-document sync when a work order number is stored
        // in the preferences and the device is online.
        btnCancelDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String wo_unsignedDoc = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (wo_unsignedDoc.equals("")) {

                } else {
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, wo_unsignedDoc);
                    }
                }
            }
        });
        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);

        // The sync icon closes the dialog and fetches again, and the fetch opens a new dialog.
        img_doc_sync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });

        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        ArrayList<String> spinnerDataList = new ArrayList<>();
        spinnerDataList.add("All");
        for (int i = 0; i < Doclist.size(); i++) {
            if (!spinnerDataList.contains(Doclist.get(i).getDocType()))
                spinnerDataList.add(Doclist.get(i).getDocType());
        }
        final ListView listView = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, doc_final_list);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();
        document_spinner.setAdapter(new ArrayAdapter(mcontext, R.layout.simple_spinner_item, spinnerDataList));
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position,
                                       long id) {
                // Position 0 restores the full list. Any other position keeps only documents whose
                // DocType equals the selected text.
                if (position == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(Doclist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int j = 0; j < Doclist.size(); j++) {
                        if (Doclist.get(j).getDocType()
                                .equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(Doclist.get(j));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Signed agreements are queued with DownloadManager from their file URL, which notifies on
        // completion. Other documents open their signature link in a viewer when one is present.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                Document_Service_DTO doc_two = (Document_Service_DTO) doc_final_list.get(position);
                if (doc_two.getDocType().equalsIgnoreCase("Agreement")
                        && doc_two.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    direct = new File(
                            Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    String path = doc_two.getFileName();
                    DownloadManager downloadManager = (DownloadManager) mcontext.getSystemService(DOWNLOAD_SERVICE);

                    Uri uri = Uri.parse(path.toString());
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    downloadManager.enqueue(request);
                } else {
                    Log.e("-", "----->" + doc_two.getSignatureLinkforAgree());
                    if (doc_two.getSignatureLinkforAgree() != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(doc_two.getSignatureLinkforAgree()));
                        startActivity(intent);
                    }
                }
            }
        });
        // The width is set after show() because the dialog window's attributes apply once it is
        // displayed.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Fetches service history for the account. The response is cached by the request library for
     * 1000 * 60 * 5 = 300000 ms, which is five minutes. The local history table is cleared before
     * it is refilled.
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    private void getHistory() {
        String hisUrl;
        hisUrl = Const.getHistory(mcontext);
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri.Builder builder = Uri.parse(hisUrl).buildUpon();
        builder.appendQueryParameter("Companykey", CompanyKey);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());

        hisUrl = builder.build().toString();
        AjaxCallback<JSONArray> con = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(
                    String url, JSONArray json,
                    AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        Type listType = new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType();
                        List<ServiceHistoryDTO> data = new Gson().fromJson(json.toString(), listType);

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(data);
                        } else {
                            CommonFunction.showMessage("No History Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        };

        con.headers(Const.getBasicHeader(mcontext));
        con.expire(1000 * 60 * 5);

        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(hisUrl, JSONArray.class, con);
    }

    /**
     * The address spinner lists "All" and each distinct service address. addressDtoList holds one
     * sample row per address, offset by one, so position 2 uses addressDtoList.get(1) as the
     * filter.
     */
    private void showHistoryAlert(final List<ServiceHistoryDTO> Doclist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);

        final Spinner spin_address = (Spinner) dialog.findViewById(R.id.address_spn);

        final ListView listView = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, Doclist);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();
        ArrayList<String> spinneraddressDoclist = new ArrayList<>();
        final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        // shownList mirrors what the adapter shows, so a tap at a visible position finds the right
        // row after filtering.
        final ArrayList<ServiceHistoryDTO> shownList = new ArrayList<ServiceHistoryDTO>(Doclist);
        spinneraddressDoclist.add("All");
        for (int i = 0; i < Doclist.size(); i++) {
            ServiceHistoryDTO dto = Doclist.get(i);
            String address = dto.getServicesAddress1() + ", " + dto.getServiceCity()
                    + ", " + dto.getServiceState() + ", "
                    + dto.getServiceCountry() + ", "
                    + dto.getServiceZipcode();

            if (!spinneraddressDoclist.contains(address)) {
                spinneraddressDoclist.add(address);
                addressDtoList.add(dto);
            }
        }

        spin_address.setAdapter(new ArrayAdapter(mcontext, R.layout.simple_spinner_item, spinneraddressDoclist));
        spin_address.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (position == 0) {
                    List<ServiceHistoryDTO> filteredModelList = CommonFunction.list_filter(Doclist, null);
                    shownList.clear();
                    shownList.addAll(filteredModelList);
                    mAdapter.setFilter(filteredModelList);
                } else {

                    ServiceHistoryDTO dto = addressDtoList.get(position - 1);
                    List<ServiceHistoryDTO> filteredModelList = CommonFunction.list_filter(Doclist, dto);
                    shownList.clear();
                    shownList.addAll(filteredModelList);
                    mAdapter.setFilter(filteredModelList);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                ServiceHistoryDTO doc_two = shownList.get(position);

                direct = new File(
                        Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                String path = CommonFunction.checkString(doc_two.getInvoicePath(), "");
                // Backslashes in the stored invoice path become forward slashes before the service
                // base URL is prepended. For example, "Invoices\2\a.pdf" becomes
                // "Invoices/2/a.pdf".
                path = Const.serviceAutomationBaseURL(mcontext) + path.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + path);
                DownloadManager downloadManager = (DownloadManager) mcontext.getSystemService(DOWNLOAD_SERVICE);

                Uri uri = Uri.parse(path.toString());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadManager.enqueue(request);

            }
        });


        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * The notes URL is the stored Session value plus a fixed path. As with documents and history,
     * the local table is cleared before the new rows are stored.
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    private void getAccountNotes() {
        String notesUrl = "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        notesUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + notesUrl;
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri.Builder builder = Uri.parse(notesUrl).buildUpon();
        builder.appendQueryParameter("CompanyKey", CompanyKey);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());


        notesUrl = builder.build().toString();
        AjaxCallback<JSONArray> con = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(
                    String url, JSONArray json,
                    AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Type listType = new TypeToken<List<AccountNotesDTO>>() {
                        }.getType();
                        List<AccountNotesDTO> data = new Gson().fromJson(json.toString(), listType);

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(data);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        };

        con.headers(Const.getBasicHeader(mcontext));


        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(notesUrl, JSONArray.class, con);
    }

    /**
     * Shows account notes in a list dialog with a cancel button. Tapping a note does nothing.
     */
    private void showAccountNotesAlert(final List<AccountNotesDTO> NotesList) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(NotesList);

        Button btnCancelDoc = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancelDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        final ListView listView = (ListView) dialog.findViewById(R.id.listofnotes);
        final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(mcontext, NotesList);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
            }
        });
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Rebuilds both static lists together from the termite issue code masters. Codelist holds the
     * sys names to show as checked.
     */
    private void loadTermiteIssueCode(List<String> Codelist) {
        TermiteIssueCode_DynamicLout.removeAllViews();
        TermiteIssueCode_DynamicLout.invalidate();

        TermiteIssueCodeDtoList = new ArrayList<>();
        TermiteIssueCode_Chx_List = new ArrayList<>();

        TermiteIssueCodeDtoList = dpsFunctionFlow.getTermiteIssueCodeMasters();

        for (int i = 0; i < TermiteIssueCodeDtoList.size(); i++) {
            addTermiteIssueCodeToView(TermiteIssueCodeDtoList.get(i), Codelist, i);
        }
    }

    /**
     * Adds one checkbox per master, checked when its sys name is in Codelist. A work order with
     * status "Completed" makes the box non-clickable, which is separate from the released-batch
     * lock. The box is appended to the static list in the same order as the DTOs.
     */
    public void addTermiteIssueCodeToView(WDO_TermiteIssueCode_DTO dto, List<String> Codelist, int index) {
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        final View addView = inflater.inflate(R.layout.tab_wdo_termiteissuecode_item, null);

        CheckBox TERMITES_ISSUE_CODE_chx = addView.findViewById(R.id.TERMITES_ISSUE_CODE_chx);
        TERMITES_ISSUE_CODE_chx.setText(dto.getCodeTitle());

        if (!Codelist.contains(CommonFunction.checkString(dto.getCodeSysName(), "")))
            TERMITES_ISSUE_CODE_chx.setChecked(false);
        else
            TERMITES_ISSUE_CODE_chx.setChecked(true);

        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            TERMITES_ISSUE_CODE_chx.setClickable(false);
        }

        TermiteIssueCode_DynamicLout.addView(addView);
        TermiteIssueCode_DynamicLout.invalidate();

        TermiteIssueCode_Chx_List.add(TERMITES_ISSUE_CODE_chx);
    }

    /**
     * Reached only from spinners that still use the activity listener. The TIP spinner's listener
     * is replaced in setInspectionDetail whenever a record exists, so in practice only the
     * follow-up spinner arrives here then.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (parent.getId() == R.id.FollowUpInspection_SPN) {
            loadGeneralNotesList();
        } else if (parent.getId() == R.id.TipWarrantyType_SPN) {
            loadGeneralNotesList();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs toastr.clear() in the editor page, removing any notices the editor is showing before
     * the section changes.
     */
    private void closeGraphPopup() {
        WebViewWithJavaScript.evaluateJavascript("toastr.clear();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.e("callback--->", " convertToImage " + s);
            }
        });
    }


}
