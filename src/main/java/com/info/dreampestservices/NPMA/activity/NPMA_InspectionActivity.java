/*
 * Runs a per-work-order inspection form. onCreate reads the WorkorderId extra and looks up the
 * appointment, its linked lead and sales record, and the three stored inspection detail records.
 * It must build the views (initializationViews, then setComponents) before any loader fills them.
 * Findings, obstructions, conducive conditions and the construction and foundation checkbox rows
 * are rebuilt from local tables after each change, and each change confirmed on this screen ends
 * with CommonFunction_2.updateWOStatus. saveData and saveGraph run on tab changes and on the way
 * to the proposal or finalize screens, and saveGraph also runs on back and home; the graph export
 * finishes asynchronously after the caller returns. A batch-released appointment makes the form
 * read-only, so saveData only starts the next screen and saveGraph does nothing.
 */
package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.NPMA_DpsFunctionFlow;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionGeneralDescription_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionMoistureDetail_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_Obstruction_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_OtherDetail_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceConditionsDTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.dto.WDO_TermiteIssueCode_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ServiceHistory;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for filling in an NPMA inspection for one work order. It loads the general description,
 * findings and moisture details into the form and shows the work order's graph in an embedded
 * editor.
 *
 * Inspection form screen. The activity itself is the click, radio-group change and spinner
 * selection listener, so each of those callbacks must tell its source views apart.
 *
 * Screen for the inspection form. The activity itself is the click, radio-group and
 * spinner-selection listener, so each shared handler has to tell its sources apart by the view it
 * receives.
 *
 * Inspection screen for an NPMA work order. It holds two accordion groups of collapsible sections,
 * an obstruction list edited inline with add, update and cancel buttons, and a graph editor in a
 * WebView whose XML and image are saved on the way to the finalize and proposal screens.
 *
 * Inspection form screen. It collects the general description, moisture detail and other detail
 * sections and writes them to local tables through npma_dpsFunctionFlow. It also stores a graph
 * image with its XML path as an Image_Info row.
 */
public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
	/**
	 * The request codes are distinct so that returned results can be told apart by code.
	 *
	 * Request code for the add/update finding screen.
	 */
	public static int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 12345;
	/**
	 * Request codes for startActivityForResult. They must stay distinct so results from the
	 * condition, finding and history screens can be told apart.
	 *
	 * This is the request code used when opening the add/update conducive condition screen for a
	 * result.
	 */
	public static int ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE = 12346;
	/**
	 * Request code for the service history screen. When that screen returns RESULT_OK,
	 * onActivityResult reloads the graph editor from the stored graph XML.
	 */
	public static int SERVICEHISTORY_REQUEST_CODE = 125;
	// Obstruction part
	private Spinner FindingStatus_spn, Obstructions_spn;
	/**
	 * Filled by loadFoundationType from the foundation master table. Each entry also becomes the
	 * tag of one checkbox in foundationTypeCheckBoxList.
	 */
	public static ArrayList<DPServiceMasters.FoundationTypeMaster_DTO> foundationTypeDtoList;
	/**
	 * Filled by loadConstructionType from the construction master table. Each entry also becomes
	 * the tag of one checkbox in constructionTypeCheckBoxList.
	 */
	public static ArrayList<DPServiceMasters.ConstructionTypeMaster_DTO> constructionTypeDtoList;
	/**
	 * Rebuilt by every loadProblemsList call, holding only the active findings that pass the
	 * status spinner's filter, sorted by issue code.
	 */
	public static ArrayList<WDO_ProblemIdentification_DTO> problemIdentificationDtoList;
	/**
	 * Read by onActivityResult index for index with TermiteIssueCode_Chx_List. The checkbox at
	 * position i must belong to the issue code at position i, or the wrong box gets ticked.
	 */
	public static ArrayList<WDO_TermiteIssueCode_DTO> TermiteIssueCodeDtoList;
	/**
	 * Replaced by the Gson result on each loadObstructionList call and sorted by location name
	 * before the rows are drawn.
	 */
	public static ArrayList<NPMA_Obstruction_DTO> obstructionDtoList;
	/**
	 * Yes/No pairs. The loaders check exactly one button of each pair. saveData stores only the
	 * Yes button's state, so "No" and "neither checked" both save as false.
	 */
	private RadioButton DryerVentedOutside_Yes, DryerVentedOutside_No, InstallMoistureBarrier_Yes, InstallMoistureBarrier_No,
			Slab_Yes, Slab_No, RemoveWoodDebris_No, RemoveWoodDebri_Yes;

	/**
	 * The three stored detail records for this work order. Each may be null when no row exists
	 * yet; saveData then creates a fresh DTO before writing it through npma_dpsFunctionFlow.
	 */
	private NPMA_InspectionGeneralDescription_DTO generalDescription_dto;
	private NPMA_InspectionMoistureDetail_DTO moistureDetail_dto;
	private NPMA_OtherDetail_DTO otherDetail_dto;

	/**
	 * Only VentsNecessaryRadioGroup1 gets the activity as its listener. The other three groups are
	 * read through their Yes buttons and need no callback.
	 */
	private RadioGroup DryerVentedOutsideRadioGroup1, InstallMoistureBarrierRadioGroup1,
			VentsNecessaryRadioGroup1, RemoveWoodDebrisRadioGroup1;
	LinearLayout TermiteIssueCode_DynamicLout;
	/**
	 * Parallel to TermiteIssueCodeDtoList by index. onActivityResult ticks an entry here after a
	 * finding with a matching issue number is saved.
	 */
	public static ArrayList<CheckBox> TermiteIssueCode_Chx_List;
	/**
	 * Created empty in onCreate and appended to by the add*TypeToView methods in display order.
	 * Each box carries its master DTO as its tag, and saveData reads the tag's sys name for every
	 * checked box.
	 */
	public static ArrayList<CheckBox> foundationTypeCheckBoxList, constructionTypeCheckBoxList;
	/**
	 * Moisture section checkboxes. Only B_visibleevidence_chx has a listener, which shows or hides
	 * B_SubSection_RootLout.
	 *
	 * More material and condition checkboxes. They are read for their checked state and have no
	 * listeners here.
	 */
	private CheckBox Basement_chx, ConcreteSlab_chx, Inside_chx, Outside_chx, Checkthisboxifthereisevidenceofmoisture_chx,
			HP_chx;
	private CheckBox Brick_chx, Brick_Veneer_chx, Stone_Veneer_chx, Stone_chx;
	private CheckBox Concrete_chx, Hollow_Block_chx, HolloBlock_chx, Wheatherboard_chx, Stucco_Drivit_chx, Alum_Vinyl_chx;
	private CheckBox IsInspectorMakeCompleteInspection_chx, IsRecommendTreatment_chx, IsNoTreatmentRecommended_chx;
	private CheckBox Thereisevidenceofthepresence_chx, IsVisibleDemage_chx, IsVisibleEvidence_chx, B_visibleevidence_chx,
			B_Damagefromwooddecay_chx, A_Novisibleevidence_chx, B_Fungiobserved_chx, IsLiveInsect_chx, IsDeadInsect_chx,
			Correctiveaction_chx;
	/**
	 * Dry, damp and wet are stored as three separate booleans, so the code allows any combination
	 * to be checked at once.
	 */
	private CheckBox Damp_chx, Dry_chx, Wet_chx;
	/**
	 * saveData passes their checked state to boolean overloads of the same setters that take the
	 * veneer, block, porch and garage text fields, and it calls them after the string setters.
	 */
	private CheckBox Drill_Brick_Veneer_chx, Drill_Garage_chx, Drill_Hollow_Block_chx, Drill_Porches_chx, Drill_Stone_Veneer_chx;
	private CheckBox ControlofExistingInfestation_chx, PreventionofInfestation_chx, Perimeterplus_chx;
	/**
	 * Parallel lists behind Obstructions_spn. Index 0 holds the "Select Location" placeholder
	 * paired with an empty DTO, so a spinner position indexes AreaNameList_Dto directly and
	 * position 0 means nothing chosen.
	 */
	private ArrayList<String> AreaNameList;
	private ArrayList<DPServiceMasters.AreaMasterDTO> AreaNameList_Dto;
	/*
	 * Graph Imported Xml Content and Image....
	 *
	 * Baseline graph XML. saveGraph compares each export against it to decide whether the graph
	 * was edited.
	 */
	String xmlcontent_global = "";
	/**
	 * Set from the graph row's XML path, not from an image path, and passed as the second argument
	 * to window.graphEditor.openGraphXML when the page loads.
	 */
	String graphimagename_global = "";

	private EditText DamageDescriptionAndLocation_edtxt, VisibleDemageDescriptionAndLocation_edtxt,
			FungiObservedDescriptionAndLocation_edtxt, LiveInsectDescriptionAndLocation_edtxt, DeadInsectDecriptionAndLocation_edtxt,
			CorrectiveActionDescriptionAndLocation_edtxt, EvidenceOfPresenceDescription_edtxt, LocationListOfInfestation_edtxt,
			LocationListOfVisibleAndHiddenDamage_edtxt, NoTreatmentRecommendedDescription_edtxt, RecommendTreatmentDescription_edtxt,
			ObstructionsDescription_edtxt, RepairToBeDone_edtxt, ExtraMaterialNecesaarytocompletejob_edt;
	EditText ApproxSqFt_edtxt, BlockEquals_edtxt, BrickVeneer_edtxt, Color_edtxt, HollowBlock_edtxt, InspectedBy_edtxt,
			InspectedDate_edtxt, LinearFt_edtxt, Porches_edtxt, StoneVeneer_edtxt, StructureType_edtxt, Type_edtxt,
			TypeofSystem_edtxt, VentsNumber_edtxt, WorkCompletedBy_edtxt, WorkCompletedDate_edtxt;

	/**
	 * Static helper whose latitude and longitude are stamped onto each graph Image_Info row
	 * written after an export.
	 */
	public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
	/**
	 * UpdateObstructions_btn and CancelObstructions_btn are shown only while an obstruction is
	 * being edited, in place of AddObstructions_btn; the edit icon and the update and cancel
	 * handlers switch between the two modes.
	 */
	private Button Proposalbtn, FinalizeReportbtn, btnsaveandcontinue, AddNewFinding_btn, AddObstructions_btn, UpdateObstructions_btn, CancelObstructions_btn,AddConduciveCondition_btn;

	/**
	 * Company user name read from preferences at start. It is written as created-by and
	 * modified-by on new obstruction rows.
	 */
	private String UsernName;
	private LinearLayout WDOInspectionTitle;
	/**
	 * Tab selector. onCheckedChanged saves the form and graph and then shows exactly one of the
	 * five tab root layouts.
	 */
	private RadioGroup radioGroup1;
	private RadioButton GeneralDescription_RadioBtn, Findings_RadioBtn, MoistureDetails_RadioBtn, Graph_RadioBtn, OtherDetails_RadioBtn;
	private ImageView History_Icon, Notes_Icon, GraphImage_Icon;
	private LinearLayout GeneralDescriptionTab_RootLout, FindingTab_RootLout, FindingDynamicList_RootLout, MoistureDetailTab_RootLout,
			GraphTab_RootLout, OtherDetailsTab_RootLout;
	//
	// Graph
	//
	private ImageView Document_Icon, AddImage_Icon;
	Activity mcontext;

	/**
	 * AQuery instance used for the notes, documents and history requests; each call shows a
	 * "Please wait..." progress dialog while the request runs.
	 */
	private AQuery aq;
	LinearLayout ConditionsDynamicList;
	private LinearLayout ObstructionDynamicList;
	/**
	 * Reads and writes the NPMA inspection tables (detail records, obstructions). dpsFunctionFlow
	 * below covers the shared work order, lead, image, finding and condition tables.
	 */
	private NPMA_DpsFunctionFlow npma_dpsFunctionFlow;
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Position meaning matters: loadProblemsList treats position 0 as all findings, 1 as resolved
	 * only and 2 as unresolved only.
	 */
	private ArrayList<String> findingStatusList;
	private File direct;
	private Toolbar toolbar;
	private TextView toolbarcustomtitle;
	/**
	 * Registered in onCreate and unregistered in onDestroy. On the update action it only writes a
	 * log line.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, final Intent intent) {
			if (intent.getAction().equals(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION)) {
				Log.e("Refresh receiver call", "----->");
			}
		}
	};
	/**
	 * The WorkorderId extra from the launching intent. Every table lookup and every child screen
	 * started from here is keyed by it.
	 */
	String workOrderID = "";
	/**
	 * Loaded once in onCreate and used without null checks afterwards. Its isBatchReleased flag
	 * decides whether the screen is editable and whether anything is saved.
	 */
	AppointmentInfoDto appointmentInfoDto;
	AppointmentInfoDtoSales appointmentInfoDtoSales;
	/**
	 * Lead linked through the appointment's related opportunity number. The finding handlers skip
	 * target updates and deletes when this is the empty string.
	 */
	String leadId = "";
	WebView WebViewWithJavaScript;
	/**
	 * Backing list of the document dialog's adapter. The type spinner clears and refills it in
	 * place so the same adapter can be notified.
	 */
	private ArrayList<Document_Service_DTO> doc_final_list;
	private ArrayList notes_final_list;
	/**
	 * Set by an obstruction row's edit icon. updateObstruction changes this object in place before
	 * writing it, so the row's DTO and this field are the same object.
	 */
	private NPMA_Obstruction_DTO obstruction_edit_item = null;
	/**
	 * Set to true by the saveGraph callback when an export differs from the baseline XML, and read
	 * by saveData. Because the callback runs asynchronously, the flag only affects saveData calls
	 * made after an export finishes; nothing in the class resets it.
	 */
	boolean isGraphEdited = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs TopExceptionHandler as the default handler for uncaught exceptions on every
		// thread of the process, not only this screen.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.npma_inspection_activity);
		mcontext = this;
		gson = new Gson();
		getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(NPMA_InspectionActivity.this);
		aq = new AQuery(this);
		// Replaces the list created by the field initializer; initializationViews then fills it
		// with the form's text fields for hideKeyBoard.
		EdtxtList = new ArrayList<>();
		// The order of these three labels defines the status filter positions used by
		// loadProblemsList.
		findingStatusList = new ArrayList<>();
		findingStatusList.add("Both Resolved and Unresolved");
		findingStatusList.add("Resolved");
		findingStatusList.add("Unresolved");
		// Must exist before setGeneralDescriptionDetails, which builds the checkbox rows that
		// append to these lists.
		constructionTypeCheckBoxList = new ArrayList<>();
		foundationTypeCheckBoxList = new ArrayList<>();
		npma_dpsFunctionFlow = new NPMA_DpsFunctionFlow(mcontext);
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
		// The receiver must stay registered until onDestroy unregisters it.
		final IntentFilter filter = new IntentFilter();
		filter.addAction(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION);
		registerReceiver(mReceiver, filter);
		// dpHeight has to be set before loadGraph sizes the WebView from it.
		getScreenSize_();
		workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
		// The id is trimmed for these lookups. The untrimmed workOrderID is still what the other
		// queries and intents use.
		appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
		// An empty string here means no lead is linked. Later handlers compare leadId with ""
		// before touching lead targets.
		leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());
		appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadId);
		// Each of these three may return null when nothing is stored yet. The set* loaders skip a
		// null DTO, and saveData creates a new one.
		generalDescription_dto = npma_dpsFunctionFlow.getInspectionGeneralDescriptionDetail(String.valueOf(workOrderID.trim()));
		moistureDetail_dto = npma_dpsFunctionFlow.getInspectionMoistureDetail(String.valueOf(workOrderID.trim()));
		otherDetail_dto = npma_dpsFunctionFlow.getInspectionOtherDetail(String.valueOf(workOrderID.trim()));
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);// show back button
		}
		getSupportActionBar().setTitle("");
		toolbarcustomtitle.setText(CommonFunction.setHeaderInfo(appointmentInfoDto, dpsFunctionFlow));
		// Order matters. Views must be found first. setComponents must attach the spinner adapters
		// before loadProblemsList reads the status position and before obstruction editing indexes
		// AreaNameList_Dto. setViewForCompleteWorkOrder runs last so it disables controls that
		// already hold their loaded values.
		initializationViews();
		setComponents();
		setGeneralDescriptionDetails();
		loadGraph();
		loadProblemsList();
		setOtherDetail();
		loadObstructionList();
		setMoistureDetail();
		loadConduciveConditionList();
		setViewForCompleteWorkOrder();

	}

	/**
	 * Builds the location spinner from the area master list behind a placeholder entry, and the
	 * finding status spinner, whose selection reloads the findings.
	 */
	private void setComponents() {

		AreaNameList = new ArrayList<String>();
		AreaNameList_Dto = new ArrayList<DPServiceMasters.AreaMasterDTO>();
		AreaNameList.add("Select Location");
		AreaNameList_Dto.add(new DPServiceMasters.AreaMasterDTO());
		ArrayList<DPServiceMasters.AreaMasterDTO> areaMasterList = DpsFunctionFlow.getAreaMasterMaster();
		// Sorts areas by name ignoring case, treating a missing name as "", so the spinner and
		// AreaNameList_Dto share one order.
		Collections.sort(areaMasterList, new Comparator<DPServiceMasters.AreaMasterDTO>() {

			@Override
			public int compare(DPServiceMasters.AreaMasterDTO o1, DPServiceMasters.AreaMasterDTO o2) {

				return CommonFunction.checkString(o1.getAreaName(), "").toLowerCase()
						.compareToIgnoreCase(CommonFunction.checkString(o2.getAreaName(), "").toLowerCase());
			}
		});
		// Appends each sorted area to both lists, so spinner position i and
		// AreaNameList_Dto.get(i) always describe the same area.
		for (int i = 0; i < areaMasterList.size(); i++) {
			AreaNameList.add(areaMasterList.get(i).getAreaName());
			AreaNameList_Dto.add(areaMasterList.get(i));
		}

		final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, AreaNameList);
		Obstructions_spn.setAdapter(spinnerArrayAdapter);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, findingStatusList);
		FindingStatus_spn.setAdapter(adapter);
		// Each status change rebuilds the findings list. A spinner also reports its initial
		// selection once it is laid out, so this can run once more after onCreate's own load.
		FindingStatus_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				loadProblemsList();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Arrow icons for the two accordion groups. onClick gives the open section's header
	 * npma_up_arrow and every other header in its group npma_down_arrow.
	 */
	private ImageView Conditions_img, ConditionsMaterials_img, Obstructions_img,
			PropertyInfo_img, InitialInfo_img, Inspection_img, OtherDetails_img;
	//
	// General Description
	//
	private RelativeLayout ConditionsLout, ConditionsMaterialsLout, ObstructionsLout,
			PropertyInfoLout, InitialInfoLout, InspectionLout, OtherDetailsLout;
	/**
	 * Collapsible bodies. The first four form one group and the last three another, and within a
	 * group onClick keeps only the tapped section visible.
	 */
	private LinearLayout Conditions_HideRootLout, ConditionsMaterial_HideRootLout, Obstructions_HideRootLout,
			PropertyInfo_HideRootLout, InitialInfo_HideRootLout, Inspection_HideRootLout,
			OtherDetails_HideRootLout;
	private LinearLayout B_SubSection_RootLout, VentsNecessary_HideLout; // VentsNecessary_HideLout: shown or hidden by the VentsNecessary radio buttons
	EditText Garage_edtxt, CrawlSpaceHeight_edtxt, CrawlDoorHeight_edtxt, NumberofStories_edtxt, OriginalTreatmentDate_edtxt, NumberofStationsInstalled_edtxt, MoistureMeterReading_edtxt;
	private ArrayList<EditText> EdtxtList = new ArrayList<EditText>();
	private RadioButton VentsNecessary_Yes, VentsNecessary_No;
	// Conducive Condition part
	ArrayList<ServiceConditionsDTO> ConductiveConditionListDTOSlist;
	// construction type
	// foundation type
	private LinearLayout ConstructionDynamicLout, FoundationDynamicLout;
	String graph_xml_file_name = "",graph_image_file_name;
	String openGraphXML = "";
	private Gson gson;

	/**
	 * Converts the screen size from pixels to dp by dividing by the display density; for example
	 * 1920 px of height at density 2.0 gives 960 dp.
	 */
	private void getScreenSize_() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		dpHeight = displayMetrics.heightPixels / displayMetrics.density;
		dpWidth = displayMetrics.widthPixels / displayMetrics.density;
	}

	/**
	 * Graph view height in dp, converted to pixels in loadGraph.
	 */
	//Device Screen Dimesion
	float dpHeight, dpWidth;

    /**
     * Copies the stored general description into the form when one exists. Dates are shown through
     * getDate_MMDDYYYY, and saveData converts them back with getdateMMDDYYYY_to_YYYYMMdd.
     */
    private void setGeneralDescriptionDetails() {
        if (generalDescription_dto != null) {
            ExtraMaterialNecesaarytocompletejob_edt.setText(CommonFunction.checkString(generalDescription_dto.getExtraMaterialToCompleteJob(), ""));
            BlockEquals_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getBlockEquals(), ""));
            ApproxSqFt_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getApproxSqFt(), ""));
            LinearFt_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getLinearFt(), ""));
            NumberofStories_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getNumberOfStories(), ""));
            OriginalTreatmentDate_edtxt.setText(CommonFunction.getDate_MMDDYYYY(generalDescription_dto.getOriginalTreatmentDate()));
            InspectedBy_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getInspectedBy(), ""));
            InspectedDate_edtxt.setText(CommonFunction.getDate_MMDDYYYY(generalDescription_dto.getInspectedDate()));
            StructureType_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getStructureType(), ""));
            WorkCompletedBy_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getWorkCompletedBy(), ""));
            WorkCompletedDate_edtxt.setText(CommonFunction.getDate_MMDDYYYY(generalDescription_dto.getWorkCompletedDate()));
            // Exactly one of the Slab buttons is checked, so a stored false shows as "No" rather
            // than as no answer.
            if (generalDescription_dto.isSlab()) {
                Slab_Yes.setChecked(true);
            } else Slab_No.setChecked(true);
            CrawlDoorHeight_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getCrawlDoorHeight(), ""));
            CrawlSpaceHeight_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getCrawlSpaceHeight(), ""));
            BrickVeneer_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getBrickVeneer(), ""));
            HollowBlock_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getHollowBlack(), ""));
            StoneVeneer_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getStoneVeneer(), ""));
            Porches_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getPorches(), ""));
            Garage_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getGarege(), ""));
            // The moisture meter reading is given "0" as its default here, where every other text
            // field gets "".
            MoistureMeterReading_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getMoistureMeterReading(), "0"));
            VentsNumber_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getVentsNumber(), ""));
            Type_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getType(), ""));
            Color_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getColor(), ""));
            NumberofStationsInstalled_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getNumberOfSectionsInstalled(), ""));
            TypeofSystem_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getTypeOfSystem(), ""));
            ControlofExistingInfestation_chx.setChecked(generalDescription_dto.isControlOfExistingInfestation());
            PreventionofInfestation_chx.setChecked(generalDescription_dto.isPreventionOfInfestation());
            Perimeterplus_chx.setChecked(generalDescription_dto.isPerimeter());
            HP_chx.setChecked(generalDescription_dto.isHP());
            Inside_chx.setChecked(generalDescription_dto.isInside());
            Outside_chx.setChecked(generalDescription_dto.isOutside());
            Dry_chx.setChecked(generalDescription_dto.isDry());
            Damp_chx.setChecked(generalDescription_dto.isDamp());
            Wet_chx.setChecked(generalDescription_dto.isWet());
            // The construction and foundation checkbox rows are built only inside this null check.
            // With no stored record both rows stay empty, and saveData then stores empty sys name
            // lists.
            loadConstructionType();
            loadFoundationType();
            if (generalDescription_dto.isRemoveWoodDebris()) {
                RemoveWoodDebri_Yes.setChecked(true);
            } else {
                RemoveWoodDebris_No.setChecked(true);
            }
            if (generalDescription_dto.isInstallMoistureBarrier()) {
                InstallMoistureBarrier_Yes.setChecked(true);
            } else {
                InstallMoistureBarrier_No.setChecked(true);
            }
            if (generalDescription_dto.isDryerVentedOutside()) {
                DryerVentedOutside_Yes.setChecked(true);
            } else {
                DryerVentedOutside_No.setChecked(true);
            }
            // VentsNecessaryRadioGroup1 already has the activity as its listener, so checking Yes
            // or No here runs onCheckedChanged, which hides the keyboard and shows or hides
            // VentsNecessary_HideLout to match.
            if (generalDescription_dto.isVentsNecessary()) {
                VentsNecessary_Yes.setChecked(true);
            } else {
                VentsNecessary_No.setChecked(true);
            }
            // These boolean getters share names with the string getters used for the text fields
            // above. Here their checked state goes into the drill checkboxes.
            Drill_Brick_Veneer_chx.setChecked(generalDescription_dto.isBrickVeneer());
            Drill_Hollow_Block_chx.setChecked(generalDescription_dto.isHollowBlack());
            Drill_Stone_Veneer_chx.setChecked(generalDescription_dto.isStoneVeneer());
            Drill_Porches_chx.setChecked(generalDescription_dto.isPorches());
            Drill_Garage_chx.setChecked(generalDescription_dto.isGarege());
        }
    }

    /**
     * Copies the stored other-detail record into its checkboxes and text fields. Nothing changes
     * when no record exists, so the layout defaults stay.
     */
    private void setOtherDetail() {
        if (otherDetail_dto != null) {
            IsInspectorMakeCompleteInspection_chx.setChecked(otherDetail_dto.isInspectorMakeCompleteInspection());
            IsVisibleEvidence_chx.setChecked(otherDetail_dto.isVisibleEvidence());
            IsLiveInsect_chx.setChecked(otherDetail_dto.isLiveInsect());
            IsDeadInsect_chx.setChecked(otherDetail_dto.isDeadInsect());
            IsVisibleDemage_chx.setChecked(otherDetail_dto.isVisibleDemage());
            IsNoTreatmentRecommended_chx.setChecked(otherDetail_dto.isNoTreatmentRecommended());
            IsRecommendTreatment_chx.setChecked(otherDetail_dto.isRecommendTreatment());
            RepairToBeDone_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getRepairToBeDone(), ""));
            LiveInsectDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getLiveInsectDescriptionAndLocation(), ""));
            DeadInsectDecriptionAndLocation_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getDeadInsectDecriptionAndLocation(), ""));
            VisibleDemageDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getVisibleDemageDescriptionAndLocation(), ""));
            NoTreatmentRecommendedDescription_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getNoTreatmentRecommendedDescription(), ""));
            RecommendTreatmentDescription_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getRecommendTreatmentDescription(), ""));
            LocationListOfInfestation_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getLocationListOfInfestation(), ""));
            LocationListOfVisibleAndHiddenDamage_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getLocationListOfVisibleAndHiddenDamage(), ""));
        }
    }

    /**
     * Copies the stored moisture record into the form. setChecked on B_visibleevidence_chx fires
     * its listener only when the state actually changes, so an unchecked value leaves
     * B_SubSection_RootLout at its layout visibility.
     */
    private void setMoistureDetail() {
        if (moistureDetail_dto != null) {
            Checkthisboxifthereisevidenceofmoisture_chx.setChecked(moistureDetail_dto.isEvidenceOfMoisture());
            A_Novisibleevidence_chx.setChecked(moistureDetail_dto.isNoVisibleEvidence());
            B_visibleevidence_chx.setChecked(moistureDetail_dto.isVisibleEvidence());
            B_Fungiobserved_chx.setChecked(moistureDetail_dto.isFungiObserved());
            B_Damagefromwooddecay_chx.setChecked(moistureDetail_dto.isDamage());
            Correctiveaction_chx.setChecked(moistureDetail_dto.isCorrectiveAction());
            Thereisevidenceofthepresence_chx.setChecked(moistureDetail_dto.isEvidenceOfPresence());
            FungiObservedDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(moistureDetail_dto.getFungiObservedDescriptionAndLocation(), ""));
            DamageDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(moistureDetail_dto.getDamageDescriptionAndLocation(), ""));
            CorrectiveActionDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(moistureDetail_dto.getCorrectiveActionDescriptionAndLocation(), ""));
            EvidenceOfPresenceDescription_edtxt.setText(CommonFunction.checkString(moistureDetail_dto.getEvidenceOfPresenceDescription(), ""));
        }
    }

    /**
     * Sizes and configures the graph WebView, reads the stored graph XML as the baseline for
     * change detection, and loads the local editor page, which receives the XML once the page
     * finishes loading.
     */
    private void loadGraph() {
        WebViewWithJavaScript = (WebView) findViewById(R.id.WebViewWithJavaScript);
        // Multiplying by 100 and then dividing by 100 in integer arithmetic leaves the value
        // unchanged. The WebView gets the full screen height as returned by dpToPx; for example
        // 960 dp at density 2.0 would give 1920 px.
        int height = CommonFunction.dpToPx(mcontext, dpHeight) * 100 / 100;
        WebViewWithJavaScript.getLayoutParams().height = height;
        // While a finger is on the graph, the parent is told not to intercept touches, so drags
        // draw in the editor instead of scrolling the form. Interception is allowed again on
        // ACTION_UP. Returning false still lets the WebView handle every event.
        WebViewWithJavaScript.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.WebViewWithJavaScript) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    int action = event.getAction();
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // JavaScript must be on for the evaluateJavascript calls into window.graphEditor and
        // toastr made by this class.
        final WebSettings webSettings = WebViewWithJavaScript.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Cleared first so a reload with no stored graph does not replay the script from an
        // earlier load.
        openGraphXML = "";
        ImagesDetailDTO graphImageDTO = dpsFunctionFlow.getWorkOrderGraphImageDTO(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
        if (graphImageDTO != null) {
            // This file content is the baseline that saveGraph compares each export against to set
            // isGraphEdited.
            xmlcontent_global = CommonFunction_2.readToFile(mcontext, graphImageDTO.getGraphXmlPath());
            graphimagename_global = CommonFunction.checkString(graphImageDTO.getGraphXmlPath(), "");

            // The stored XML is placed as is inside a double-quoted JavaScript string literal,
            // with the XML path as the second argument.
            openGraphXML = "" +
                    "window.graphEditor.openGraphXML(\"" + xmlcontent_global + "\",'" + graphimagename_global + "');";
        }

        // readToFile's result is guarded here because saveGraph calls equals on xmlcontent_global.
        if (xmlcontent_global == null) {
            xmlcontent_global = "";
        }
        if (graphimagename_global == null) {
            graphimagename_global = "";
        }
        
        // The open script can only run after the editor page has loaded, so it is evaluated in
        // onPageFinished; with no stored graph the script is the empty string.
        WebViewWithJavaScript.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewWithJavaScript.evaluateJavascript(openGraphXML, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("callback--->", "-->" + s);
                    }
                });
            }
        });
        WebViewWithJavaScript.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Loads the bundled editor page, passing catermite as the selectedCategory query
        // parameter.
        WebViewWithJavaScript.loadUrl("file:///android_asset/graphing/index.html?selectedCategory=catermite");
    }


    /**
     * Makes the form read-only for a batch-released appointment. Text fields are disabled, while
     * checkboxes and radio buttons are made unclickable so their checked state stays readable.
     */
    private void setViewForCompleteWorkOrder(){
        if(appointmentInfoDto.isBatchReleased()){
            ExtraMaterialNecesaarytocompletejob_edt.setEnabled(false);

            AddObstructions_btn.setEnabled(false);
            AddNewFinding_btn.setEnabled(false);
            Obstructions_spn.setEnabled(false);
            ObstructionsDescription_edtxt.setEnabled(false);
            AddConduciveCondition_btn.setEnabled(false);

            BlockEquals_edtxt.setEnabled(false);
            ApproxSqFt_edtxt.setEnabled(false);
            LinearFt_edtxt.setEnabled(false);
            NumberofStories_edtxt.setEnabled(false);
            OriginalTreatmentDate_edtxt.setEnabled(false);
            InspectedBy_edtxt.setEnabled(false);
            InspectedDate_edtxt.setEnabled(false);
            StructureType_edtxt.setEnabled(false);
            WorkCompletedBy_edtxt.setEnabled(false);
            WorkCompletedDate_edtxt.setEnabled(false);
            Slab_Yes.setClickable(false);
            CrawlDoorHeight_edtxt.setEnabled(false);
            CrawlSpaceHeight_edtxt.setEnabled(false);
            BrickVeneer_edtxt.setEnabled(false);
            HollowBlock_edtxt.setEnabled(false);
            StoneVeneer_edtxt.setEnabled(false);
            Porches_edtxt.setEnabled(false);
            Garage_edtxt.setEnabled(false);
            MoistureMeterReading_edtxt.setEnabled(false);
            VentsNumber_edtxt.setEnabled(false);
            Type_edtxt.setEnabled(false);
            Color_edtxt.setEnabled(false);
            NumberofStationsInstalled_edtxt.setEnabled(false);
            TypeofSystem_edtxt.setEnabled(false);
            Perimeterplus_chx.setClickable(false);
            HP_chx.setClickable(false);
            Inside_chx.setClickable(false);
            Outside_chx.setClickable(false);
            Dry_chx.setClickable(false);
            Damp_chx.setClickable(false);
            Wet_chx.setClickable(false);
            Brick_Veneer_chx.setClickable(false);
            Stucco_Drivit_chx.setClickable(false);
            Hollow_Block_chx.setClickable(false);
            Stone_Veneer_chx.setClickable(false);
            Wheatherboard_chx.setClickable(false);
            Alum_Vinyl_chx.setClickable(false);
            Brick_chx.setClickable(false);
            Stone_chx.setClickable(false);
            Concrete_chx.setClickable(false);
            ConcreteSlab_chx.setClickable(false);
            HolloBlock_chx.setClickable(false);
            Basement_chx.setClickable(false);
            ControlofExistingInfestation_chx.setClickable(false);
            PreventionofInfestation_chx.setClickable(false);
            RemoveWoodDebri_Yes.setClickable(false);
            RemoveWoodDebris_No.setClickable(false);
            InstallMoistureBarrier_Yes.setClickable(false);
            InstallMoistureBarrier_No.setClickable(false);
            DryerVentedOutside_Yes.setClickable(false);
            DryerVentedOutside_No.setClickable(false);
            VentsNecessary_Yes.setClickable(false);
            VentsNecessary_No.setClickable(false);
            FungiObservedDescriptionAndLocation_edtxt.setEnabled(false);
            DamageDescriptionAndLocation_edtxt.setEnabled(false);
            CorrectiveActionDescriptionAndLocation_edtxt.setEnabled(false);
            EvidenceOfPresenceDescription_edtxt.setEnabled(false);
            Checkthisboxifthereisevidenceofmoisture_chx.setClickable(false);
            A_Novisibleevidence_chx.setClickable(false);
            B_visibleevidence_chx.setClickable(false);
            B_Fungiobserved_chx.setClickable(false);
            B_Damagefromwooddecay_chx.setClickable(false);
            Correctiveaction_chx.setClickable(false);
            Thereisevidenceofthepresence_chx.setClickable(false);
            IsInspectorMakeCompleteInspection_chx.setClickable(false);
            IsVisibleEvidence_chx.setClickable(false);
            IsLiveInsect_chx.setClickable(false);
            IsDeadInsect_chx.setClickable(false);
            IsVisibleDemage_chx.setClickable(false);
            IsNoTreatmentRecommended_chx.setClickable(false);
            IsRecommendTreatment_chx.setClickable(false);
            RepairToBeDone_edtxt.setEnabled(false);
            LiveInsectDescriptionAndLocation_edtxt.setEnabled(false);
            DeadInsectDecriptionAndLocation_edtxt.setEnabled(false);
            VisibleDemageDescriptionAndLocation_edtxt.setEnabled(false);
            NoTreatmentRecommendedDescription_edtxt.setEnabled(false);
            RecommendTreatmentDescription_edtxt.setEnabled(false);
            LocationListOfInfestation_edtxt.setEnabled(false);
            LocationListOfVisibleAndHiddenDamage_edtxt.setEnabled(false);
            Drill_Brick_Veneer_chx.setClickable(false);
            Drill_Hollow_Block_chx.setClickable(false);
            Drill_Stone_Veneer_chx.setClickable(false);
            Drill_Porches_chx.setClickable(false);
            Drill_Garage_chx.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();




    }

    /**
     * Runs only when the activity handles configuration changes itself. It re-reads the screen
     * size and reloads the editor page from the stored XML, so drawing not yet exported by
     * saveGraph is not carried into the reloaded page.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getScreenSize_();

        loadGraph();
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("Width", "-----> ORIENTATION_LANDSCAPE");
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("Width", "-----> ORIENTATION_PORTRAIT");
        }

        Log.e("Width", "----->" + dpWidth);
        Log.e("Height", "----->" + dpHeight);
    }

    /**
     * Looks up every view and wires listeners before any data is loaded. The date fields open
     * pickers on click, and the accordion headers, obstruction buttons, icons and action buttons
     * all route to onClick.
     */
    private void initializationViews() {
        GeneralDescription_RadioBtn = (RadioButton) findViewById(R.id.GeneralDescription_RadioBtn);
        Graph_RadioBtn = (RadioButton) findViewById(R.id.Graph_RadioBtn);
        Findings_RadioBtn = (RadioButton) findViewById(R.id.Findings_RadioBtn);
        OtherDetails_RadioBtn = (RadioButton) findViewById(R.id.OtherDetails_RadioBtn);
        MoistureDetails_RadioBtn = (RadioButton) findViewById(R.id.MoistureDetails_RadioBtn);
        ConstructionDynamicLout = (LinearLayout) findViewById(R.id.ConstructionDynamicLout);
        FoundationDynamicLout = (LinearLayout) findViewById(R.id.FoundationDynamicLout);
        ExtraMaterialNecesaarytocompletejob_edt = (EditText) findViewById(R.id.ExtraMaterialNecesaarytocompletejob_edt);
        BlockEquals_edtxt = (EditText) findViewById(R.id.BlockEquals_edtxt);
        ApproxSqFt_edtxt = (EditText) findViewById(R.id.ApproxSqFt_edtxt);
        LinearFt_edtxt = (EditText) findViewById(R.id.LinearFt_edtxt);
        NumberofStories_edtxt = (EditText) findViewById(R.id.NumberofStories_edtxt);
        OriginalTreatmentDate_edtxt = (EditText) findViewById(R.id.OriginalTreatmentDate_edtxt);
        OriginalTreatmentDate_edtxt.setOnClickListener(this);
        InspectedBy_edtxt = (EditText) findViewById(R.id.InspectedBy_edtxt);
        InspectedDate_edtxt = (EditText) findViewById(R.id.InspectedDate_edtxt);
        InspectedDate_edtxt.setOnClickListener(this);
        StructureType_edtxt = (EditText) findViewById(R.id.StructureType_edtxt);

        WorkCompletedBy_edtxt = (EditText) findViewById(R.id.WorkCompletedBy_edtxt);
        WorkCompletedDate_edtxt = (EditText) findViewById(R.id.WorkCompletedDate_edtxt);
        WorkCompletedDate_edtxt.setOnClickListener(this);


        Slab_Yes = (RadioButton) findViewById(R.id.Slab_Yes);
        Slab_No = (RadioButton) findViewById(R.id.Slab_No);
        CrawlDoorHeight_edtxt = (EditText) findViewById(R.id.CrawlDoorHeight_edtxt);
        CrawlSpaceHeight_edtxt = (EditText) findViewById(R.id.CrawlSpaceHeight_edtxt);
        BrickVeneer_edtxt = (EditText) findViewById(R.id.BrickVeneer_edtxt);
        HollowBlock_edtxt = (EditText) findViewById(R.id.HollowBlock_edtxt);
        StoneVeneer_edtxt = (EditText) findViewById(R.id.StoneVeneer_edtxt);
        Porches_edtxt = (EditText) findViewById(R.id.Porches_edtxt);
        Garage_edtxt = (EditText) findViewById(R.id.Garage_edtxt);
        MoistureMeterReading_edtxt = (EditText) findViewById(R.id.MoistureMeterReading_edtxt);
        VentsNumber_edtxt = (EditText) findViewById(R.id.VentsNumber_edtxt);
        Type_edtxt = (EditText) findViewById(R.id.Type_edtxt);
        Color_edtxt = (EditText) findViewById(R.id.Color_edtxt);
        NumberofStationsInstalled_edtxt = (EditText) findViewById(R.id.NumberofStationsInstalled_edtxt);
        TypeofSystem_edtxt = (EditText) findViewById(R.id.TypeofSystem_edtxt);

        Perimeterplus_chx = (CheckBox) findViewById(R.id.Perimeterplus_chx);
        HP_chx = (CheckBox) findViewById(R.id.HP_chx);
        Inside_chx = (CheckBox) findViewById(R.id.Inside_chx);
        Outside_chx = (CheckBox) findViewById(R.id.Outside_chx);
        Dry_chx = (CheckBox) findViewById(R.id.Dry_chx);
        Damp_chx = (CheckBox) findViewById(R.id.Damp_chx);
        Wet_chx = (CheckBox) findViewById(R.id.Wet_chx);
        Brick_Veneer_chx = (CheckBox) findViewById(R.id.Brick_Veneer_chx);
        Stucco_Drivit_chx = (CheckBox) findViewById(R.id.Stucco_Drivit_chx);
        Hollow_Block_chx = (CheckBox) findViewById(R.id.Hollow_Block_chx);
        Stone_Veneer_chx = (CheckBox) findViewById(R.id.Stone_Veneer_chx);
        Wheatherboard_chx = (CheckBox) findViewById(R.id.Wheatherboard_chx);
        Alum_Vinyl_chx = (CheckBox) findViewById(R.id.Alum_Vinyl_chx);

        Brick_chx = (CheckBox) findViewById(R.id.Brick_chx);
        Stone_chx = (CheckBox) findViewById(R.id.Stone_chx);
        Concrete_chx = (CheckBox) findViewById(R.id.Concrete_chx);
        ConcreteSlab_chx = (CheckBox) findViewById(R.id.ConcreteSlab_chx);
        HolloBlock_chx = (CheckBox) findViewById(R.id.HolloBlock_chx);
        Basement_chx = (CheckBox) findViewById(R.id.Basement_chx);


        ControlofExistingInfestation_chx = (CheckBox) findViewById(R.id.ControlofExistingInfestation_chx);
        PreventionofInfestation_chx = (CheckBox) findViewById(R.id.PreventionofInfestation_chx);
        RemoveWoodDebrisRadioGroup1 = (RadioGroup) findViewById(R.id.RemoveWoodDebrisRadioGroup1);
        InstallMoistureBarrierRadioGroup1 = (RadioGroup) findViewById(R.id.InstallMoistureBarrierRadioGroup1);
        DryerVentedOutsideRadioGroup1 = (RadioGroup) findViewById(R.id.DryerVentedOutsideRadioGroup1);
        VentsNecessaryRadioGroup1 = (RadioGroup) findViewById(R.id.VentsNecessaryRadioGroup1);
        // Attached before setGeneralDescriptionDetails runs, so loading a stored value already
        // toggles VentsNecessary_HideLout.
        VentsNecessaryRadioGroup1.setOnCheckedChangeListener(this);

        RemoveWoodDebri_Yes = (RadioButton) findViewById(R.id.RemoveWoodDebri_Yes);
        RemoveWoodDebris_No = (RadioButton) findViewById(R.id.RemoveWoodDebris_No);
        InstallMoistureBarrier_Yes = (RadioButton) findViewById(R.id.InstallMoistureBarrier_Yes);
        InstallMoistureBarrier_No = (RadioButton) findViewById(R.id.InstallMoistureBarrier_No);
        DryerVentedOutside_Yes = (RadioButton) findViewById(R.id.DryerVentedOutside_Yes);
        DryerVentedOutside_No = (RadioButton) findViewById(R.id.DryerVentedOutside_No);
        VentsNecessary_Yes = (RadioButton) findViewById(R.id.VentsNecessary_Yes);
        VentsNecessary_No = (RadioButton) findViewById(R.id.VentsNecessary_No);


        FungiObservedDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.FungiObservedDescriptionAndLocation_edtxt);
        DamageDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.DamageDescriptionAndLocation_edtxt);
        CorrectiveActionDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.CorrectiveActionDescriptionAndLocation_edtxt);
        EvidenceOfPresenceDescription_edtxt = (EditText) findViewById(R.id.EvidenceOfPresenceDescription_edtxt);

        Checkthisboxifthereisevidenceofmoisture_chx = (CheckBox) findViewById(R.id.Checkthisboxifthereisevidenceofmoisture_chx);
        A_Novisibleevidence_chx = (CheckBox) findViewById(R.id.A_Novisibleevidence_chx);
        B_visibleevidence_chx = (CheckBox) findViewById(R.id.B_visibleevidence_chx);

        B_Fungiobserved_chx = (CheckBox) findViewById(R.id.B_Fungiobserved_chx);
        B_Damagefromwooddecay_chx = (CheckBox) findViewById(R.id.B_Damagefromwooddecay_chx);
        Correctiveaction_chx = (CheckBox) findViewById(R.id.Correctiveaction_chx);
        Thereisevidenceofthepresence_chx = (CheckBox) findViewById(R.id.Thereisevidenceofthepresence_chx);

        GeneralDescriptionTab_RootLout = (LinearLayout) findViewById(R.id.GeneralDescriptionTab_RootLout);
        GraphTab_RootLout = (LinearLayout) findViewById(R.id.GraphTab_RootLout);
        FindingTab_RootLout = (LinearLayout) findViewById(R.id.FindingTab_RootLout);
        OtherDetailsTab_RootLout = (LinearLayout) findViewById(R.id.OtherDetailsTab_RootLout);
        MoistureDetailTab_RootLout = (LinearLayout) findViewById(R.id.MoistureDetailTab_RootLout);
        B_SubSection_RootLout = (LinearLayout) findViewById(R.id.B_SubSection_RootLout);

        // Shows the sub-section only while visible evidence is checked. This also covers
        // programmatic setChecked calls made by setMoistureDetail.
        B_visibleevidence_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    B_SubSection_RootLout.setVisibility(View.VISIBLE);
                } else {
                    B_SubSection_RootLout.setVisibility(View.GONE);
                }

            }
        });
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        // The activity handles tab changes itself; onCheckedChanged tells the tabs apart from the
        // VentsNecessary buttons by checked id.
        radioGroup1.setOnCheckedChangeListener(NPMA_InspectionActivity.this);
        IsInspectorMakeCompleteInspection_chx = (CheckBox) findViewById(R.id.IsInspectorMakeCompleteInspection_chx);
        IsVisibleEvidence_chx = (CheckBox) findViewById(R.id.IsVisibleEvidence_chx);
        IsLiveInsect_chx = (CheckBox) findViewById(R.id.IsLiveInsect_chx);
        IsDeadInsect_chx = (CheckBox) findViewById(R.id.IsDeadInsect_chx);
        IsVisibleDemage_chx = (CheckBox) findViewById(R.id.IsVisibleDemage_chx);
        IsNoTreatmentRecommended_chx = (CheckBox) findViewById(R.id.IsNoTreatmentRecommended_chx);
        IsRecommendTreatment_chx = (CheckBox) findViewById(R.id.IsRecommendTreatment_chx);
        RepairToBeDone_edtxt = (EditText) findViewById(R.id.RepairToBeDone_edtxt);
        LiveInsectDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.LiveInsectDescriptionAndLocation_edtxt);
        DeadInsectDecriptionAndLocation_edtxt = (EditText) findViewById(R.id.DeadInsectDecriptionAndLocation_edtxt);
        VisibleDemageDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.VisibleDemageDescriptionAndLocation_edtxt);
        NoTreatmentRecommendedDescription_edtxt = (EditText) findViewById(R.id.NoTreatmentRecommendedDescription_edtxt);
        RecommendTreatmentDescription_edtxt = (EditText) findViewById(R.id.RecommendTreatmentDescription_edtxt);
        LocationListOfInfestation_edtxt = (EditText) findViewById(R.id.LocationListOfInfestation_edtxt);
        LocationListOfVisibleAndHiddenDamage_edtxt = (EditText) findViewById(R.id.LocationListOfVisibleAndHiddenDamage_edtxt);


        InitialInfoLout = (RelativeLayout) findViewById(R.id.InitialInfoLout);
        PropertyInfoLout = (RelativeLayout) findViewById(R.id.PropertyInfoLout);
        ConditionsMaterialsLout = (RelativeLayout) findViewById(R.id.ConditionsMaterialsLout);
        InspectionLout = (RelativeLayout) findViewById(R.id.InspectionLout);

        // First accordion group: initial info, property info, conditions and materials, and
        // inspection.
        InitialInfoLout.setOnClickListener(this);
        PropertyInfoLout.setOnClickListener(this);
        ConditionsMaterialsLout.setOnClickListener(this);
        InspectionLout.setOnClickListener(this);

        InitialInfo_HideRootLout = (LinearLayout) findViewById(R.id.InitialInfo_HideRootLout);
        PropertyInfo_HideRootLout = (LinearLayout) findViewById(R.id.PropertyInfo_HideRootLout);
        ConditionsMaterial_HideRootLout = (LinearLayout) findViewById(R.id.ConditionsMaterial_HideRootLout);
        Inspection_HideRootLout = (LinearLayout) findViewById(R.id.Inspection_HideRootLout);

        InitialInfo_img = (ImageView) findViewById(R.id.InitialInfo_img);
        PropertyInfo_img = (ImageView) findViewById(R.id.PropertyInfo_img);
        ConditionsMaterials_img = (ImageView) findViewById(R.id.ConditionsMaterials_img);
        Inspection_img = (ImageView) findViewById(R.id.Inspection_img);

        OtherDetailsLout = (RelativeLayout) findViewById(R.id.OtherDetailsLout);
        ConditionsLout = (RelativeLayout) findViewById(R.id.ConditionsLout);
        ObstructionsLout = (RelativeLayout) findViewById(R.id.ObstructionsLout);

        // Second accordion group: other details, conducive conditions and obstructions.
        OtherDetailsLout.setOnClickListener(this);
        ConditionsLout.setOnClickListener(this);
        ObstructionsLout.setOnClickListener(this);




        OtherDetails_HideRootLout = (LinearLayout) findViewById(R.id.OtherDetails_HideRootLout);
        Conditions_HideRootLout = (LinearLayout) findViewById(R.id.Conditions_HideRootLout);
        Obstructions_HideRootLout = (LinearLayout) findViewById(R.id.Obstructions_HideRootLout);

        OtherDetails_img = (ImageView) findViewById(R.id.OtherDetails_img);
        Conditions_img = (ImageView) findViewById(R.id.Conditions_img);
        Obstructions_img = (ImageView) findViewById(R.id.Obstructions_img);

        Obstructions_spn = (Spinner) findViewById(R.id.Obstructions_spn);
        AddObstructions_btn = (Button) findViewById(R.id.AddObstructions_btn);
        UpdateObstructions_btn = (Button) findViewById(R.id.UpdateObstructions_btn);
        CancelObstructions_btn = (Button) findViewById(R.id.CancelObstructions_btn);
        AddObstructions_btn.setOnClickListener(this);
        UpdateObstructions_btn.setOnClickListener(this);
        CancelObstructions_btn.setOnClickListener(this);

        ObstructionsDescription_edtxt = (EditText) findViewById(R.id.ObstructionsDescription_edtxt);

        ObstructionDynamicList = (LinearLayout) findViewById(R.id.ObstructionDynamicList);

        FindingStatus_spn = (Spinner) findViewById(R.id.FindingStatus_spn);
        AddNewFinding_btn = (Button) findViewById(R.id.AddNewFinding_btn);
        AddNewFinding_btn.setOnClickListener(this);

        FindingDynamicList_RootLout = (LinearLayout) findViewById(R.id.FindingDynamicList_RootLout);

        VentsNecessary_HideLout = (LinearLayout) findViewById(R.id.VentsNecessary_HideLout);




        Drill_Brick_Veneer_chx = (CheckBox) findViewById(R.id.Drill_Brick_Veneer_chx);
        Drill_Hollow_Block_chx = (CheckBox) findViewById(R.id.Drill_Hollow_Block_chx);
        Drill_Stone_Veneer_chx = (CheckBox) findViewById(R.id.Drill_Stone_Veneer_chx);
        Drill_Porches_chx = (CheckBox) findViewById(R.id.Drill_Porches_chx);
        Drill_Garage_chx = (CheckBox) findViewById(R.id.Drill_Garage_chx);

        WDOInspectionTitle = (LinearLayout) findViewById(R.id.WDOInspectionTitle);
        TermiteIssueCode_DynamicLout = (LinearLayout) findViewById(R.id.TermiteIssueCode_DynamicLout);


        //
        //  Graph view
        //
        AddImage_Icon = (ImageView) findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        GraphImage_Icon = (ImageView) findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);
        Document_Icon = (ImageView) findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = (ImageView) findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView) findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        Proposalbtn = (Button) findViewById(R.id.Proposalbtn);
        FinalizeReportbtn = (Button) findViewById(R.id.FinalizeReportbtn);

        // Both navigation buttons are shown regardless of state. The batch-released check happens
        // when they are clicked.
        Proposalbtn.setVisibility(View.VISIBLE);
        FinalizeReportbtn.setVisibility(View.VISIBLE);

        Proposalbtn.setOnClickListener(this);
        FinalizeReportbtn.setOnClickListener(this);

        btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);

        // Hide the save button
        btnsaveandcontinue.setVisibility(View.GONE);
        btnsaveandcontinue.setText("Submit");


        // Every text field that can hold focus is listed here so hideKeyBoard can close the soft
        // keyboard for whichever one is focused.
        EdtxtList.add(BlockEquals_edtxt);
        EdtxtList.add(ApproxSqFt_edtxt);
        EdtxtList.add(LinearFt_edtxt);
        EdtxtList.add(NumberofStories_edtxt);
        EdtxtList.add(OriginalTreatmentDate_edtxt);
        EdtxtList.add(InspectedBy_edtxt);
        EdtxtList.add(InspectedDate_edtxt);
        EdtxtList.add(StructureType_edtxt);
        EdtxtList.add(WorkCompletedBy_edtxt);
        EdtxtList.add(WorkCompletedDate_edtxt);
        EdtxtList.add(CrawlDoorHeight_edtxt);
        EdtxtList.add(CrawlSpaceHeight_edtxt);
        EdtxtList.add(BrickVeneer_edtxt);
        EdtxtList.add(HollowBlock_edtxt);
        EdtxtList.add(StoneVeneer_edtxt);
        EdtxtList.add(Porches_edtxt);
        EdtxtList.add(Garage_edtxt);
        EdtxtList.add(MoistureMeterReading_edtxt);
        EdtxtList.add(VentsNumber_edtxt);
        EdtxtList.add(Type_edtxt);
        EdtxtList.add(Color_edtxt);
        EdtxtList.add(NumberofStationsInstalled_edtxt);
        EdtxtList.add(TypeofSystem_edtxt);
        EdtxtList.add(ExtraMaterialNecesaarytocompletejob_edt);
        EdtxtList.add(FungiObservedDescriptionAndLocation_edtxt);
        EdtxtList.add(DamageDescriptionAndLocation_edtxt);
        EdtxtList.add(CorrectiveActionDescriptionAndLocation_edtxt);
        EdtxtList.add(EvidenceOfPresenceDescription_edtxt);
        EdtxtList.add(RepairToBeDone_edtxt);
        EdtxtList.add(LiveInsectDescriptionAndLocation_edtxt);
        EdtxtList.add(DeadInsectDecriptionAndLocation_edtxt);
        EdtxtList.add(VisibleDemageDescriptionAndLocation_edtxt);
        EdtxtList.add(NoTreatmentRecommendedDescription_edtxt);
        EdtxtList.add(RecommendTreatmentDescription_edtxt);
        EdtxtList.add(LocationListOfInfestation_edtxt);
        EdtxtList.add(LocationListOfVisibleAndHiddenDamage_edtxt);
        EdtxtList.add(ObstructionsDescription_edtxt);
        ConditionsDynamicList = (LinearLayout) findViewById(R.id.ConditionsDynamicList);
        AddConduciveCondition_btn = (Button) findViewById(R.id.AddConduciveCondition_btn);
        AddConduciveCondition_btn.setOnClickListener(this);
        // The company name from preferences is embedded in the checkbox label; with no stored name
        // the sentence simply has an empty gap.
        String strComp = CommonFunction.checkString(PreferenceConnector.readString(mcontext, "COMPANY_NAME", ""), "");
        IsInspectorMakeCompleteInspection_chx.setText("The inspector could not make complete inspection because insulation between floorjoist. " + strComp + " is not responsible for hidden damage.");
    }//end InitializationViews

    /**
     * Unregistering is wrapped in try/catch so a receiver that is not registered cannot crash the
     * activity while it closes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Each header click opens its own section and collapses the other three in its group, so
        // at most one section of this group is open afterwards.
        if (view == InitialInfoLout) {
            InitialInfo_HideRootLout.setVisibility(View.VISIBLE);
            PropertyInfo_HideRootLout.setVisibility(View.GONE);
            ConditionsMaterial_HideRootLout.setVisibility(View.GONE);
            Inspection_HideRootLout.setVisibility(View.GONE);

            InitialInfo_img.setBackgroundResource(R.drawable.npma_up_arrow);
            PropertyInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            ConditionsMaterials_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Inspection_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == PropertyInfoLout) {
            InitialInfo_HideRootLout.setVisibility(View.GONE);
            PropertyInfo_HideRootLout.setVisibility(View.VISIBLE);
            ConditionsMaterial_HideRootLout.setVisibility(View.GONE);
            Inspection_HideRootLout.setVisibility(View.GONE);

            InitialInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            PropertyInfo_img.setBackgroundResource(R.drawable.npma_up_arrow);
            ConditionsMaterials_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Inspection_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == ConditionsMaterialsLout) {
            InitialInfo_HideRootLout.setVisibility(View.GONE);
            PropertyInfo_HideRootLout.setVisibility(View.GONE);
            ConditionsMaterial_HideRootLout.setVisibility(View.VISIBLE);
            Inspection_HideRootLout.setVisibility(View.GONE);

            InitialInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            PropertyInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            ConditionsMaterials_img.setBackgroundResource(R.drawable.npma_up_arrow);
            Inspection_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == InspectionLout) {
            InitialInfo_HideRootLout.setVisibility(View.GONE);
            PropertyInfo_HideRootLout.setVisibility(View.GONE);
            ConditionsMaterial_HideRootLout.setVisibility(View.GONE);
            Inspection_HideRootLout.setVisibility(View.VISIBLE);

            InitialInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            PropertyInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            ConditionsMaterials_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Inspection_img.setBackgroundResource(R.drawable.npma_up_arrow);
        } else if (view == OtherDetailsLout) {
            OtherDetails_HideRootLout.setVisibility(View.VISIBLE);
            Conditions_HideRootLout.setVisibility(View.GONE);
            Obstructions_HideRootLout.setVisibility(View.GONE);

            OtherDetails_img.setBackgroundResource(R.drawable.npma_up_arrow);
            Conditions_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Obstructions_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == ConditionsLout) {
            OtherDetails_HideRootLout.setVisibility(View.GONE);
            Conditions_HideRootLout.setVisibility(View.VISIBLE);
            Obstructions_HideRootLout.setVisibility(View.GONE);

            OtherDetails_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Conditions_img.setBackgroundResource(R.drawable.npma_up_arrow);
            Obstructions_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == ObstructionsLout) {
            OtherDetails_HideRootLout.setVisibility(View.GONE);
            Conditions_HideRootLout.setVisibility(View.GONE);
            Obstructions_HideRootLout.setVisibility(View.VISIBLE);

            OtherDetails_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Conditions_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Obstructions_img.setBackgroundResource(R.drawable.npma_up_arrow);
        } else if (view == AddConduciveCondition_btn) {

            // Opens the conducive condition editor in add mode; a RESULT_OK return reloads the
            // condition list.
            Intent intent = new Intent(mcontext, NPMA_AddCoduciveConditionActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.From, "Add");
            startActivityForResult(intent, ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE);
        } else if (view == AddObstructions_btn) {
            addObstruction();
        } else if (view == UpdateObstructions_btn) {
            updateObstruction();
        } else if (view == CancelObstructions_btn) {
            AddObstructions_btn.setVisibility(View.VISIBLE);
            UpdateObstructions_btn.setVisibility(View.GONE);
            CancelObstructions_btn.setVisibility(View.GONE);
            Obstructions_spn.setSelection(0);
            ObstructionsDescription_edtxt.setText("");
        } else if (view == OriginalTreatmentDate_edtxt) {


            // Each date field opens CommonFunction's MM/dd/yyyy date picker, which writes the
            // chosen date back into the same field.
            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, OriginalTreatmentDate_edtxt);
        } else if (view == InspectedDate_edtxt) {


            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, InspectedDate_edtxt);
        } else if (view == WorkCompletedDate_edtxt) {


            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, WorkCompletedDate_edtxt);
        } else if (view == AddNewFinding_btn) {

            // ISUPDATE_REQUEST false tells the finding editor to create a new finding; a RESULT_OK
            // return reloads the list and may tick a termite issue code.
            Intent intent = new Intent(mcontext, NPMA_AddProblemIdentificationActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, false);
            startActivityForResult(intent, ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE);
        }else if (view == Notes_Icon) {
            // Online, notes are fetched from the server and cached; offline, the cached rows for
            // this account are read from the local table.
            if (CommonFunction.haveInternet(mcontext)) {
                getAccountNotes();
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                List<AccountNotesDTO> workOrderNotesDTOS = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                }.getType());
                if (jsonArray != null && jsonArray.length() > 0) {
                    showAccountNotesAlert(workOrderNotesDTOS);
                } else {
                    CommonFunction.showMessage("No Notes Available", mcontext);

                }
            }
        } else if (view == History_Icon) {

            // The history screen is opened only when online; offline the user gets a message and
            // nothing is opened.
            if (CommonFunction.haveInternet(mcontext)) {
                Intent intent = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivityForResult(intent, SERVICEHISTORY_REQUEST_CODE);
            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (view == Document_Icon) {
            // Same online or cached split as the notes icon, for the customer's service documents.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllServiceDocument(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                List<Document_Service_DTO> documentslist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                }.getType());
                if (jsonArray != null && jsonArray.length() > 0) {
                    showDocumentAlert(documentslist);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);

                }
            }

        } else if (view == GraphImage_Icon) {
            // Both image icons open the same image screen for this work order, one with the graph
            // image type and the other with the before image type.
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(intent);
            }
        }else if (view == AddImage_Icon) {
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(intent);
            }
        } else if (view == btnsaveandcontinue) {
            // The save button is hidden in initializationViews, so this branch only runs if it is
            // made visible again.
            saveData(null);
        } else if (view == FinalizeReportbtn) {
            // The finalize screen is started first; the form is then written by saveData, and
            // saveGraph starts an export that completes asynchronously while the new screen opens.
            Intent intent = new Intent(NPMA_InspectionActivity.this, NPMA_FinalizeReportActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity(intent);
            saveData(intent);
            saveGraph();
        } else if (view == Proposalbtn) {

            // The graph file names are cleared before branching. For a batch-released appointment
            // only saveData(intent) runs, which starts the proposal screen without saving.
            graph_xml_file_name = "";
            graph_image_file_name = "";
            if (appointmentInfoDto.isBatchReleased()) {
                Intent intent = new Intent(mcontext, NPMA_ProposalActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                saveData(intent);
            } else {
                // Without a lead for the related opportunity, the proposal screen is not opened
                // and the user is told the opportunity does not exist.
                if (dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo()).equals("")) {
                    CommonFunction.showMessage("Opportunity doesn't exist.", mcontext);
                } else {
                    Intent intent = new Intent(mcontext, NPMA_ProposalActivity.class);
                    intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(intent);
                    saveData(intent);
                    saveGraph();
                }
            }

        }
    }

    /**
     * Replaces the stored graph. It remembers the old XML and image file names, deletes those
     * files and the Image_Info row, and asks the editor for XML. It writes the XML under the old
     * name, then asks for an image and hands it to saveImageFromBaseString, which inserts the new
     * row. Between the delete and that insert the work order has no graph row. The file name
     * fields are shared, so they must be set before the callbacks read them.
     */
    private void saveGraph() {
        if (!appointmentInfoDto.isBatchReleased()) {
            graph_xml_file_name = "";
            graph_image_file_name = "";
            ImagesDetailDTO imagesDetailDTO = dpsFunctionFlow.getWorkOrderGraphImageDTO(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
            if (imagesDetailDTO != null) {
                graph_xml_file_name = imagesDetailDTO.getGraphXmlPath();
                graph_image_file_name = imagesDetailDTO.getWoImagePath();
                CommonFunction_2.Delete_GraphXML_GraphImage(mcontext, imagesDetailDTO);
                dpsFunctionFlow.deleteProblemGraphImage(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
            } else {
                graph_xml_file_name = "";
                graph_image_file_name = "";
            }

            WebViewWithJavaScript.evaluateJavascript("window.graphEditor.saveGraphXML();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(final String s1)
                {
                    Log.e("callback--->", "-->" + s1);
                    // evaluateJavascript delivers the result JSON-encoded, so unicode escapes are
                    // decoded before the surrounding quotes are cut off below.
                    String s = CommonFunction_2.decodeUnicodeStr(s1);
                    // the script result comes back wrapped in quotes; drop them
                    s = s.substring(1, s.length() - 1);
                    String xmlCOntent = CommonFunction.checkString(s, "");
                    // Any difference from the XML read in loadGraph marks the graph as edited;
                    // saveData reads that flag to decide whether to update the work order status.
                    if (!xmlcontent_global.equals(xmlCOntent)) {
                        isGraphEdited = true;
                    }
                    // The XML is written under the previous file name when one existed. The
                    // returned name goes into the new Image_Info row so the next loadGraph can
                    // find the XML.
                    String xml_filename = CommonFunction_2.writeToFile(mcontext, s, graph_xml_file_name);

                    Log.e("callback--->", " exportImage");
                    // The image export is requested only after the XML is written, so xml_filename
                    // is known when the image is saved. convertToImage's raw result, still
                    // JSON-encoded, is passed on.
                    WebViewWithJavaScript.evaluateJavascript("window.graphEditor.convertToImage(false);", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String s1)
                        {
                            Log.e("callback--->", " convertToImage " + s1);
                            saveImageFromBaseString(s1, xml_filename, graph_image_file_name);
                        }
                    });
                }
            });
        }
    }

    /**
     * Saves the obstruction being edited. The selected location is checked against the other
     * obstructions of this work order, excluding this one by id, so re-saving the same location is
     * allowed but taking another obstruction's location is refused. On success the list reloads,
     * the form returns to add mode and the work order status is updated. With no edit item nothing
     * is written.
     */
    private void updateObstruction() {
        String obstructionsDescription = ObstructionsDescription_edtxt.getText().toString();
        ArrayList<Object> objects = isObstructionvalidated();
        // Element 0 of the validation result is the Boolean outcome and element 1 the list of
        // messages.
        if ((boolean) objects.get(0)) {
            long updatedCount = 0;
            int selectedItemPosition = Obstructions_spn.getSelectedItemPosition();
            // The spinner position indexes the parallel DTO list directly; validation has already
            // ruled out position 0, the placeholder.
            String areaID = AreaNameList_Dto.get(selectedItemPosition).getAreaId();
            String areaName = AreaNameList_Dto.get(selectedItemPosition).getAreaName();

            if (obstruction_edit_item != null) {
                String obstructionId = obstruction_edit_item.getWoNPMAInspectionObstructionId();
                boolean isObstructionAlreadyAdded = npma_dpsFunctionFlow.isObstructionAlreadyAdded(workOrderID, areaID, true, obstructionId);
                if (isObstructionAlreadyAdded) {
                    CommonFunction.showMessage("Location already exist.", mcontext);
                    return;
                }

                obstruction_edit_item.setAreaId(areaID);
                obstruction_edit_item.setLocations(areaName);
                obstruction_edit_item.setInspectionObstructionDescription(obstructionsDescription);
                String modifiedDate = CommonFunction.getCurrentDateTime();
                obstruction_edit_item.setModifiedDate(modifiedDate);
                try {
                    // The edited DTO is turned into a JSONObject through Gson and updated by its
                    // obstruction id. A failure is only logged and leaves updatedCount at 0, so
                    // none of the success steps run.
                    JSONObject jsonObject = new JSONObject(gson.toJson(obstruction_edit_item));
                    updatedCount = npma_dpsFunctionFlow.updateObstructionDetail(workOrderID, jsonObject, obstruction_edit_item.getWoNPMAInspectionObstructionId());
                    Log.e("--", "--- Obstruction updatedCount " + updatedCount);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (updatedCount > 0) {
                    Toast.makeText(getApplicationContext(), "Obstruction updated successfully.", Toast.LENGTH_LONG).show();
                    loadObstructionList();
                    Obstructions_spn.setSelection(0);
                    ObstructionsDescription_edtxt.setText("");
                    AddObstructions_btn.setVisibility(View.VISIBLE);
                    UpdateObstructions_btn.setVisibility(View.GONE);
                    CancelObstructions_btn.setVisibility(View.GONE);

                    CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                }
            }
        } else {
            @SuppressWarnings("unchecked")
            ArrayList<String> strings = (ArrayList<String>) objects.get(1);
            CommonFunction.createMessageList(strings.toArray(new CharSequence[strings.size()]), mcontext);
        }
    }

    /**
     * Adds a new obstruction for the selected location unless that location already has one on
     * this work order (false and "" mean no row is excluded). The row gets a fresh
     * device-generated id, is active, and carries the current user and time for both creation and
     * modification. The editor stays in add mode.
     */
    private void addObstruction() {
        String obstructionsDescription = ObstructionsDescription_edtxt.getText().toString();
        ArrayList<Object> objects = isObstructionvalidated();
        if ((boolean) objects.get(0)) {
            int selectedItemPosition = Obstructions_spn.getSelectedItemPosition();
            String areaID = AreaNameList_Dto.get(selectedItemPosition).getAreaId();
            String areaName = AreaNameList_Dto.get(selectedItemPosition).getAreaName();
            boolean isObstructionAlreadyAdded = npma_dpsFunctionFlow.isObstructionAlreadyAdded(workOrderID, areaID, false, "");
            if (isObstructionAlreadyAdded) {
                CommonFunction.showMessage("Location already exist.", mcontext);
                return;
            }
            NPMA_Obstruction_DTO npma_obstruction_dto = new NPMA_Obstruction_DTO();
            String uniqueID = CommonFunction.getUniqueID_WithAndroid();
            npma_obstruction_dto.setWoNPMAInspectionObstructionId(uniqueID);
            npma_obstruction_dto.setAreaId(areaID);
            npma_obstruction_dto.setLocations(areaName);
            npma_obstruction_dto.setInspectionObstructionDescription(obstructionsDescription);
            npma_obstruction_dto.setWorkorderId(workOrderID);
            npma_obstruction_dto.setActive(true);
            npma_obstruction_dto.setModifiedBy(UsernName);
            npma_obstruction_dto.setCreatedBy(UsernName);
            npma_obstruction_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
            npma_obstruction_dto.setModifiedDate(CommonFunction.getCurrentDateTime());

            long updatedCount = npma_dpsFunctionFlow.addObstruction(npma_obstruction_dto);
            Log.e("--", "--- Obstruction updatedCount " + updatedCount);
            // Only a positive result from addObstruction counts as success; otherwise the inputs
            // keep their values so the user can retry.
            if (updatedCount > 0) {
                Toast.makeText(getApplicationContext(), "Obstruction added successfully.", Toast.LENGTH_LONG).show();
                loadObstructionList();
                Obstructions_spn.setSelection(0);
                ObstructionsDescription_edtxt.setText("");

                CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
            }
        } else {
            @SuppressWarnings("unchecked")
            ArrayList<String> strings = (ArrayList<String>) objects.get(1);
            CommonFunction.createMessageList(strings.toArray(new CharSequence[strings.size()]), mcontext);
        }
    }

    /**
     * Returns [Boolean, ArrayList<String>]. The only rule is that a real location, not the
     * placeholder at position 0, is selected.
     */
    private ArrayList<Object> isObstructionvalidated() {
        boolean isValidated = true;
        ArrayList<String> errorList = new ArrayList<String>();

        if (Obstructions_spn.getSelectedItemPosition() == 0) {
            isValidated = false;
            errorList.add("Please Select Location.");

        }

        ArrayList<Object> arrayList = new ArrayList<Object>();
        arrayList.add(isValidated);
        arrayList.add(errorList);
        return arrayList;
    }

    /**
     * Decodes the exported image on the calling thread and then writes it in an AsyncTask. The
     * file is written in doInBackground and the Image_Info row inserted in onPostExecute on the
     * main thread. existimagename lets a re-export overwrite the previous image file instead of
     * creating a new one.
     */
    private void saveImageFromBaseString(final String base64, final String xml_filename,  String existimagename) {

        byte[] decodedString = null;
        // Either data-URI prefix, PNG or JPEG, is stripped before Base64 decoding; a string with
        // neither prefix is decoded as it is.
        decodedString = Base64.decode(base64.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);

        final byte[] finalDecodedString = decodedString;
        class SavePhotoTask extends AsyncTask<byte[], String, String> {
            @Override
            protected String doInBackground(byte[]... jpeg) {
                String imageName = "";
                // When the export equals this one fixed data-URI string, including its surrounding
                // quotes, no file is written and an empty name is returned. onPostExecute applies
                // the same test and then inserts no row.
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(base64)) {
                    // An existing image name is reused so the file path recorded earlier stays
                    // valid; otherwise a new name with the WDO_PROB_GRAPH_ prefix is created.
                    if(CommonFunction.checkString(existimagename,"").equals("")){
                        imageName = "WDO_PROB_GRAPH_" + CommonFunction.createImageName();
                    }else{
                        imageName = existimagename;
                    }
                    File fc = CommonFunction.getFileLocation(mcontext, imageName);
                    // Any file already at that path is deleted before writing, so the new bytes
                    // fully replace the old image.
                    if (fc.exists()) {
                        fc.delete();
                    }
                    try {
                        // A write failure is only logged; the name is still returned and recorded
                        // in the row below.
                        FileOutputStream fos = new FileOutputStream(fc.getPath());
                        fos.write(finalDecodedString);

                        fos.close();
                    } catch (Exception e) {
                        Log.e("PictureDemo", "Exception in photoCallback", e);
                    }
                }
                return imageName;
            }

            @Override
            protected void onPostExecute(String filename) {
                super.onPostExecute(filename);
                // Builds a new graph Image_Info row with id 0, pointing at the written image and
                // the XML file and stamped with the current location. The created date comes from
                // getCurrentDateTime and the modified date from getUTCCurrentDateTime.
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(base64)) {
                    ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
                    imagesDetailDTO.setCreatedBy(0);
                    imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    imagesDetailDTO.setModifiedBy("Mobile");
                    imagesDetailDTO.setWoImageId(0);
                    imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                    imagesDetailDTO.setWoImageType(ParameterUtill.GRAPH_IMAGE_TYPE);
                    imagesDetailDTO.setWoImagePath(filename);
                    imagesDetailDTO.setWorkorderId(workOrderID);
                    imagesDetailDTO.setImageCaption("");
                    imagesDetailDTO.setImageDescription("");
                    imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
                    imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                    imagesDetailDTO.setGraphXmlPath(xml_filename);
                    imagesDetailDTO.setProblemIdentifaction(true);
                    try {
                        // The row is inserted only when an XML file name is known, so an image
                        // without XML is not recorded.
                        if(!CommonFunction.checkString(imagesDetailDTO.getGraphXmlPath(),"").equals("")) {
                            JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetailDTO));
                            Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        SavePhotoTask savePhotoTask = new SavePhotoTask();
        savePhotoTask.execute(decodedString);
    }

    /**
     * Copies every form field into the three detail DTOs and writes each one through
     * npma_dpsFunctionFlow. For a batch-released appointment nothing is written and only the given
     * intent, if any, is started. On the editable path the intent is not started here, so callers
     * start it themselves.
     */
    private void saveData(Intent intent) {
        if (appointmentInfoDto.isBatchReleased()) {
            if (intent != null)
                startActivity(intent);
        } else {

            // With no stored record, a new empty DTO is filled from the form and passed to the
            // same update call.
            if (generalDescription_dto == null)
                generalDescription_dto = new NPMA_InspectionGeneralDescription_DTO();
            NPMA_InspectionGeneralDescription_DTO temp_generalDescription_dto = generalDescription_dto;

            generalDescription_dto.setExtraMaterialToCompleteJob(ExtraMaterialNecesaarytocompletejob_edt.getText().toString());
            generalDescription_dto.setBlockEquals(BlockEquals_edtxt.getText().toString());
            generalDescription_dto.setApproxSqFt(ApproxSqFt_edtxt.getText().toString());
            generalDescription_dto.setLinearFt(LinearFt_edtxt.getText().toString());
            generalDescription_dto.setNumberOfStories(NumberofStories_edtxt.getText().toString());

            // Dates are taken from the MM/dd/yyyy text shown in the form and converted back with
            // getdateMMDDYYYY_to_YYYYMMdd before storing.
            String OriginalTreatmentDateStr = CommonFunction.checkString(OriginalTreatmentDate_edtxt.getText().toString(), "").trim();
            generalDescription_dto.setOriginalTreatmentDate(CommonFunction_2.getdateMMDDYYYY_to_YYYYMMdd(OriginalTreatmentDateStr));

            generalDescription_dto.setInspectedBy(InspectedBy_edtxt.getText().toString());
            String InspectedDateStr = CommonFunction.checkString(InspectedDate_edtxt.getText().toString(), "").trim();
            generalDescription_dto.setInspectedDate(CommonFunction_2.getdateMMDDYYYY_to_YYYYMMdd(InspectedDateStr));
            generalDescription_dto.setStructureType(StructureType_edtxt.getText().toString());
            generalDescription_dto.setWorkCompletedBy(WorkCompletedBy_edtxt.getText().toString());
            String WorkCompletedDateStr = CommonFunction.checkString(WorkCompletedDate_edtxt.getText().toString(), "").trim();
            generalDescription_dto.setWorkCompletedDate(CommonFunction_2.getdateMMDDYYYY_to_YYYYMMdd(WorkCompletedDateStr));
            generalDescription_dto.setCrawlDoorHeight(CrawlDoorHeight_edtxt.getText().toString());
            generalDescription_dto.setCrawlSpaceHeight(CrawlSpaceHeight_edtxt.getText().toString());
            generalDescription_dto.setBrickVeneer(BrickVeneer_edtxt.getText().toString());
            generalDescription_dto.setHollowBlack(HollowBlock_edtxt.getText().toString());
            generalDescription_dto.setStoneVeneer(StoneVeneer_edtxt.getText().toString());
            generalDescription_dto.setPorches(Porches_edtxt.getText().toString());
            generalDescription_dto.setGarege(Garage_edtxt.getText().toString());
            generalDescription_dto.setMoistureMeterReading(MoistureMeterReading_edtxt.getText().toString());
            generalDescription_dto.setVentsNumber(VentsNumber_edtxt.getText().toString());
            generalDescription_dto.setType(Type_edtxt.getText().toString());
            generalDescription_dto.setColor(Color_edtxt.getText().toString());
            generalDescription_dto.setNumberOfSectionsInstalled(NumberofStationsInstalled_edtxt.getText().toString());
            generalDescription_dto.setTypeOfSystem(TypeofSystem_edtxt.getText().toString());

            generalDescription_dto.setPerimeter(Perimeterplus_chx.isChecked());
            generalDescription_dto.setHP(HP_chx.isChecked());

            generalDescription_dto.setInside(Inside_chx.isChecked());
            generalDescription_dto.setOutside(Outside_chx.isChecked());

            generalDescription_dto.setDry(Dry_chx.isChecked());
            generalDescription_dto.setDamp(Damp_chx.isChecked());
            generalDescription_dto.setWet(Wet_chx.isChecked());

            // Slab is stored from the Yes button alone; setGeneralDescriptionDetails checks No
            // whenever the stored value is false.
            generalDescription_dto.setSlab(Slab_Yes.isChecked());

            // The sys names of the checked construction types are collected from the box tags and
            // joined by CommonFunction.ListtoString. addConstructionTypeToView splits the stored
            // value on commas, so the joined form must split back into the same names for boxes to
            // be re-checked.
            ArrayList<String> constTypeList = new ArrayList<>();
            for (int i = 0; i < constructionTypeCheckBoxList.size(); i++) {
                if (constructionTypeCheckBoxList.get(i).isChecked()) {
                    constTypeList.add(((DPServiceMasters.ConstructionTypeMaster_DTO) constructionTypeCheckBoxList.get(i).getTag()).getConstructionTypeSysName());
                }
            }
            String constructionTypeSysName = CommonFunction.ListtoString(constTypeList);
            generalDescription_dto.setConstructionTypeSysName(constructionTypeSysName);


            // Same collect-and-join for foundation types; addFoundationTypeToView splits the
            // stored value on commas when re-checking boxes.
            ArrayList<String> foundationTypeList = new ArrayList<>();
            for (int i = 0; i < foundationTypeCheckBoxList.size(); i++) {
                if (foundationTypeCheckBoxList.get(i).isChecked()) {
                    foundationTypeList.add(((DPServiceMasters.FoundationTypeMaster_DTO) foundationTypeCheckBoxList.get(i).getTag()).getFoundationTypeSysName());
                }
            }
            String foundationTypeSysName = CommonFunction.ListtoString(foundationTypeList);
            generalDescription_dto.setFoundationTypeSysName(foundationTypeSysName);

            generalDescription_dto.setControlOfExistingInfestation(ControlofExistingInfestation_chx.isChecked());
            generalDescription_dto.setPreventionOfInfestation(PreventionofInfestation_chx.isChecked());
            generalDescription_dto.setRemoveWoodDebris(RemoveWoodDebri_Yes.isChecked());
            generalDescription_dto.setInstallMoistureBarrier(InstallMoistureBarrier_Yes.isChecked());
            generalDescription_dto.setDryerVentedOutside(DryerVentedOutside_Yes.isChecked());
            generalDescription_dto.setVentsNecessary(VentsNecessary_Yes.isChecked());

            // These boolean overloads run after the string setters of the same names, so both the
            // text fields and the drill checkboxes reach the DTO.
            generalDescription_dto.setBrickVeneer(Drill_Brick_Veneer_chx.isChecked());
            generalDescription_dto.setHollowBlack(Drill_Hollow_Block_chx.isChecked());
            generalDescription_dto.setStoneVeneer(Drill_Stone_Veneer_chx.isChecked());
            generalDescription_dto.setPorches(Drill_Porches_chx.isChecked());
            generalDescription_dto.setGarege(Drill_Garage_chx.isChecked());

            try {
                Log.e("General Description--", "-->" + new JSONObject(new Gson().toJson(generalDescription_dto)));
                // The update result is only logged; an exception here is printed and the moisture
                // and other detail records are still written.
                Log.e("General Description updatedCount--", "-->" + npma_dpsFunctionFlow.updateNPMAInspectionGeneralDescriptionDetail(generalDescription_dto));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (moistureDetail_dto == null)
                moistureDetail_dto = new NPMA_InspectionMoistureDetail_DTO();

            NPMA_InspectionMoistureDetail_DTO temp_moistureDetail_dto = moistureDetail_dto;

            moistureDetail_dto.setEvidenceOfMoisture(Checkthisboxifthereisevidenceofmoisture_chx.isChecked());

            moistureDetail_dto.setNoVisibleEvidence(A_Novisibleevidence_chx.isChecked());

            moistureDetail_dto.setVisibleEvidence(B_visibleevidence_chx.isChecked());
            moistureDetail_dto.setFungiObserved(B_Fungiobserved_chx.isChecked());
            moistureDetail_dto.setDamage(B_Damagefromwooddecay_chx.isChecked());

            moistureDetail_dto.setCorrectiveAction(Correctiveaction_chx.isChecked());

            moistureDetail_dto.setEvidenceOfPresence(Thereisevidenceofthepresence_chx.isChecked());

            moistureDetail_dto.setFungiObservedDescriptionAndLocation(FungiObservedDescriptionAndLocation_edtxt.getText().toString());
            moistureDetail_dto.setDamageDescriptionAndLocation(DamageDescriptionAndLocation_edtxt.getText().toString());
            moistureDetail_dto.setCorrectiveActionDescriptionAndLocation(CorrectiveActionDescriptionAndLocation_edtxt.getText().toString());
            moistureDetail_dto.setEvidenceOfPresenceDescription(EvidenceOfPresenceDescription_edtxt.getText().toString());

            try {
                Log.e("Moisture Detail--", "-->" + new JSONObject(new Gson().toJson(moistureDetail_dto)));
                npma_dpsFunctionFlow.updateNPMAInspectionMoistureDetail(moistureDetail_dto);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (otherDetail_dto == null)
                otherDetail_dto = new NPMA_OtherDetail_DTO();
            NPMA_OtherDetail_DTO temp_otherDetail_dto = otherDetail_dto;

            otherDetail_dto.setInspectorMakeCompleteInspection(IsInspectorMakeCompleteInspection_chx.isChecked());
            otherDetail_dto.setVisibleEvidence(IsVisibleEvidence_chx.isChecked());
            otherDetail_dto.setLiveInsect(IsLiveInsect_chx.isChecked());
            otherDetail_dto.setDeadInsect(IsDeadInsect_chx.isChecked());
            otherDetail_dto.setVisibleDemage(IsVisibleDemage_chx.isChecked());
            otherDetail_dto.setNoTreatmentRecommended(IsNoTreatmentRecommended_chx.isChecked());
            otherDetail_dto.setRecommendTreatment(IsRecommendTreatment_chx.isChecked());
            otherDetail_dto.setRepairToBeDone(RepairToBeDone_edtxt.getText().toString());
            otherDetail_dto.setLiveInsectDescriptionAndLocation(LiveInsectDescriptionAndLocation_edtxt.getText().toString());
            otherDetail_dto.setDeadInsectDecriptionAndLocation(DeadInsectDecriptionAndLocation_edtxt.getText().toString());
            otherDetail_dto.setVisibleDemageDescriptionAndLocation(VisibleDemageDescriptionAndLocation_edtxt.getText().toString());
            otherDetail_dto.setNoTreatmentRecommendedDescription(NoTreatmentRecommendedDescription_edtxt.getText().toString());
            otherDetail_dto.setRecommendTreatmentDescription(RecommendTreatmentDescription_edtxt.getText().toString());
            otherDetail_dto.setLocationListOfInfestation(LocationListOfInfestation_edtxt.getText().toString());
            otherDetail_dto.setLocationListOfVisibleAndHiddenDamage(LocationListOfVisibleAndHiddenDamage_edtxt.getText().toString());

            boolean isOtherDetailUpdate = isOtherDetailUpdate(temp_otherDetail_dto, otherDetail_dto);
            boolean isMoistureDetailUpdate = isMoistureDetailUpdate(temp_moistureDetail_dto, moistureDetail_dto);
            boolean isGeneralDescriptionDetailUpdate = isGeneralDescriptionDetailUpdate(temp_generalDescription_dto, generalDescription_dto);
            // The work order status is updated when the graph was marked edited or any of the
            // three comparisons reports a change. This happens before the other-detail record is
            // written below.
            if (isGraphEdited || isOtherDetailUpdate || isMoistureDetailUpdate || isGeneralDescriptionDetailUpdate) {
                CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
            }

            try {
                Log.e("Other Detail--", "-->" + new JSONObject(new Gson().toJson(otherDetail_dto)));
                npma_dpsFunctionFlow.updateNPMAInspectionOtherDetail(otherDetail_dto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true at the first string or date field whose two values differ after normalisation,
     * and false when either DTO is null. Dates are compared in their MM/dd/yyyy display form, so
     * two storage spellings of the same day compare equal.
     */
    private boolean isGeneralDescriptionDetailUpdate(NPMA_InspectionGeneralDescription_DTO temp, NPMA_InspectionGeneralDescription_DTO main) {

        if (main != null && temp != null) {
            if (!CommonFunction.checkString(temp.getExtraMaterialToCompleteJob(), "").equals(CommonFunction.checkString(main.getExtraMaterialToCompleteJob(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getBlockEquals(), "").equals(CommonFunction.checkString(main.getBlockEquals(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getApproxSqFt(), "").equals(CommonFunction.checkString(main.getApproxSqFt(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getLinearFt(), "").equals(CommonFunction.checkString(main.getLinearFt(), ""))) {
                return true;
            }


            // checkString is given "0" as its default for the stories count and, further down, for
            // the stations count, so a value it replaces matches a stored "0" rather than "".
            if (!CommonFunction.checkString(temp.getNumberOfStories(), "0").equals(CommonFunction.checkString(main.getNumberOfStories(), "0"))) {
                return true;
            }


            if (!CommonFunction.getDate_MMDDYYYY(temp.getOriginalTreatmentDate()).equals(CommonFunction.getDate_MMDDYYYY(main.getOriginalTreatmentDate()))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getInspectedBy(), "").equals(CommonFunction.checkString(main.getInspectedBy(), ""))) {
                return true;
            }


            if (!CommonFunction.getDate_MMDDYYYY(temp.getInspectedDate()).equals(CommonFunction.getDate_MMDDYYYY(main.getInspectedDate()))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getStructureType(), "").equals(CommonFunction.checkString(main.getStructureType(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getWorkCompletedBy(), "").equals(CommonFunction.checkString(main.getWorkCompletedBy(), ""))) {
                return true;
            }

            if (!CommonFunction.getDate_MMDDYYYY(temp.getWorkCompletedDate()).equals(CommonFunction.getDate_MMDDYYYY(main.getWorkCompletedDate()))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getCrawlDoorHeight(), "").equals(CommonFunction.checkString(main.getCrawlDoorHeight(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getCrawlSpaceHeight(), "").equals(CommonFunction.checkString(main.getCrawlSpaceHeight(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getBrickVeneer(), "").equals(CommonFunction.checkString(main.getBrickVeneer(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getHollowBlack(), "").equals(CommonFunction.checkString(main.getHollowBlack(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getStoneVeneer(), "").equals(CommonFunction.checkString(main.getStoneVeneer(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getPorches(), "").equals(CommonFunction.checkString(main.getPorches(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getGarege(), "").equals(CommonFunction.checkString(main.getGarege(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getMoistureMeterReading(), "").equals(CommonFunction.checkString(main.getMoistureMeterReading(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getVentsNumber(), "").equals(CommonFunction.checkString(main.getVentsNumber(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getType(), "").equals(CommonFunction.checkString(main.getType(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getColor(), "").equals(CommonFunction.checkString(main.getColor(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getNumberOfSectionsInstalled(), "0").equals(CommonFunction.checkString(main.getNumberOfSectionsInstalled(), "0"))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getTypeOfSystem(), "").equals(CommonFunction.checkString(main.getTypeOfSystem(), ""))) {
                return true;
            }

            if (temp.isPerimeter() == main.isPerimeter()) {
                return true;
            }
            if (temp.isHP() == main.isHP()) {
                return true;
            }
            if (temp.isInside() == main.isInside()) {
                return true;
            }
            if (temp.isOutside() == main.isOutside()) {
                return true;
            }
            if (temp.isDry() == main.isDry()) {
                return true;
            }
            if (temp.isDamp() == main.isDamp()) {
                return true;
            }

            if (temp.isWet() == main.isWet()) {
                return true;
            }
            if (temp.isSlab() == main.isSlab()) {
                return true;
            }

            if (CommonFunction.checkString(temp.getConstructionTypeSysName(), "").equals(CommonFunction.checkString(main.getConstructionTypeSysName(), ""))) {
                return true;
            }

            if (CommonFunction.checkString(temp.getFoundationTypeSysName(), "").equals(CommonFunction.checkString(main.getFoundationTypeSysName(), ""))) {
                return true;
            }

            if (temp.isControlOfExistingInfestation() == main.isControlOfExistingInfestation()) {
                return true;
            }

            if (temp.isPreventionOfInfestation() == main.isPreventionOfInfestation()) {
                return true;
            }

            if (temp.isRemoveWoodDebris() == main.isRemoveWoodDebris()) {
                return true;
            }


            if (temp.isInstallMoistureBarrier() == main.isInstallMoistureBarrier()) {
                return true;
            }

            if (temp.isDryerVentedOutside() == main.isDryerVentedOutside()) {
                return true;
            }


            if (temp.isVentsNecessary() == main.isVentsNecessary()) {
                return true;
            }


            if (temp.isBrickVeneer() == main.isBrickVeneer()) {
                return true;
            }

            if (temp.isHollowBlack() == main.isHollowBlack()) {
                return true;
            }

            if (temp.isStoneVeneer() == main.isStoneVeneer()) {
                return true;
            }

            if (temp.isPorches() == main.isPorches()) {
                return true;
            }

            if (temp.isGarege() == main.isGarege()) {
                return true;
            }

        } else {
            return false;
        }
        return false;
    }

    /**
     * Returns false when either argument is null. The four description strings are compared after
     * checkString with an "" default, and a difference in any of them returns true.
     */
    private boolean isMoistureDetailUpdate(NPMA_InspectionMoistureDetail_DTO temp, NPMA_InspectionMoistureDetail_DTO main) {

        if (main != null && temp != null) {
            if (temp.isEvidenceOfMoisture() == main.isEvidenceOfMoisture()) {
                return true;
            }

            if (temp.isNoVisibleEvidence() == main.isNoVisibleEvidence()) {
                return true;
            }

            if (temp.isVisibleEvidence() == main.isVisibleEvidence()) {
                return true;
            }

            if (temp.isFungiObserved() == main.isFungiObserved()) {
                return true;
            }

            if (temp.isDamage() == main.isDamage()) {
                return true;
            }

            if (temp.isCorrectiveAction() == main.isCorrectiveAction()) {
                return true;
            }

            if (temp.isEvidenceOfPresence() == main.isEvidenceOfPresence()) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getFungiObservedDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getFungiObservedDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getDamageDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getDamageDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getCorrectiveActionDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getCorrectiveActionDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getEvidenceOfPresenceDescription(), "").equals(CommonFunction.checkString(main.getEvidenceOfPresenceDescription(), ""))) {
                return true;
            }

        } else {
            return false;
        }
        return false;
    }

    /**
     * Returns false when either argument is null. The repair, insect, damage, treatment and
     * location texts are compared after checkString with an "" default, and a difference in any of
     * them returns true.
     */
    private boolean isOtherDetailUpdate(NPMA_OtherDetail_DTO temp, NPMA_OtherDetail_DTO main) {

        if (main != null && temp != null) {
            if (temp.isInspectorMakeCompleteInspection() == main.isInspectorMakeCompleteInspection()) {
                return true;
            }

            if (temp.isVisibleEvidence() == main.isVisibleEvidence()) {
                return true;
            }

            if (temp.isLiveInsect() == main.isLiveInsect()) {
                return true;
            }

            if (temp.isDeadInsect() == main.isDeadInsect()) {
                return true;
            }

            if (temp.isVisibleDemage() == main.isVisibleDemage()) {
                return true;
            }

            if (temp.isNoTreatmentRecommended() == main.isNoTreatmentRecommended()) {
                return true;
            }

            if (temp.isRecommendTreatment() == main.isRecommendTreatment()) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getRepairToBeDone(), "").equals(CommonFunction.checkString(main.getRepairToBeDone(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getLiveInsectDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getLiveInsectDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getDeadInsectDecriptionAndLocation(), "").equals(CommonFunction.checkString(main.getDeadInsectDecriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getVisibleDemageDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getVisibleDemageDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getNoTreatmentRecommendedDescription(), "").equals(CommonFunction.checkString(main.getNoTreatmentRecommendedDescription(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getRecommendTreatmentDescription(), "").equals(CommonFunction.checkString(main.getRecommendTreatmentDescription(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getLocationListOfInfestation(), "").equals(CommonFunction.checkString(main.getLocationListOfInfestation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getLocationListOfVisibleAndHiddenDamage(), "").equals(CommonFunction.checkString(main.getLocationListOfVisibleAndHiddenDamage(), ""))) {
                return true;
            }

        } else {
            return false;
        }
        return false;
    }

    /**
     * Same [Boolean, messages] shape as isObstructionvalidated; here the flag is always true and
     * the message list is empty.
     */
    private ArrayList<Object> isValidated(boolean checkTreatmentPlanDetail) {
        // List index 0 holds the validation result
        // List index 1 holds the validation messages
        ArrayList<Object> list = new ArrayList<>();
        ArrayList<String> validationMessageList = new ArrayList<>();

        boolean isvalidated = true;
        list.add(isvalidated);
        list.add(validationMessageList);
        return list;
    }

    /**
     * A finding save reloads the findings and may tick a termite issue code; a history return
     * reloads the graph. The conducive condition check is a separate if, so it is tested for every
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE && resultCode == RESULT_OK) {

            loadProblemsList();

            // The returned issue code name is reduced to its leading number by
            // getPreNumberFromIssueCodeName. Only the first termite issue code equal to that
            // number is ticked, and an empty number ticks nothing.
            String issueName = data.getStringExtra("IssueCode");

            String issueNumber = CommonFunction.getPreNumberFromIssueCodeName(issueName);

            if (!issueNumber.equals("")) {
                if (TermiteIssueCodeDtoList != null) {

                    for (int i = 0; i < TermiteIssueCodeDtoList.size(); i++) {
                        if (CommonFunction.checkString(TermiteIssueCodeDtoList.get(i).getIssueCode(), "").equals(issueNumber)) {
                            TermiteIssueCode_Chx_List.get(i).setChecked(true);
                            break;
                        }
                    }
                }
            }

        } else if (requestCode == SERVICEHISTORY_REQUEST_CODE && resultCode == RESULT_OK) {
            loadGraph();
        }


        if (requestCode == ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE && resultCode == RESULT_OK) {
            loadConduciveConditionList();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (!appointmentInfoDto.isBatchReleased()) {
                saveGraph();
            }

            finish();
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed starts finishing the activity before the graph export is requested,
        // so the export's JavaScript callbacks run while the activity is closing.
        super.onBackPressed();
        if (!appointmentInfoDto.isBatchReleased()) {
            saveGraph();
        }
    }

    /**
     * Shared by radioGroup1 and VentsNecessaryRadioGroup1, told apart by the checked button's id.
     * Each tab saves the form, exports the graph, clears editor popups and then shows only its own
     * root layout. The isChecked test keeps these steps to the newly selected tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        hideKeyBoard();
        if (i == R.id.GeneralDescription_RadioBtn) {
            if (GeneralDescription_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();

            }
            GeneralDescriptionTab_RootLout.setVisibility(View.VISIBLE);
            GraphTab_RootLout.setVisibility(View.GONE);
            FindingTab_RootLout.setVisibility(View.GONE);
            OtherDetailsTab_RootLout.setVisibility(View.GONE);
            MoistureDetailTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.Graph_RadioBtn) {
            if (Graph_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            GeneralDescriptionTab_RootLout.setVisibility(View.GONE);
            GraphTab_RootLout.setVisibility(View.VISIBLE);
            FindingTab_RootLout.setVisibility(View.GONE);
            OtherDetailsTab_RootLout.setVisibility(View.GONE);
            MoistureDetailTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.Findings_RadioBtn) {
            if (Findings_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            GeneralDescriptionTab_RootLout.setVisibility(View.GONE);
            GraphTab_RootLout.setVisibility(View.GONE);
            FindingTab_RootLout.setVisibility(View.VISIBLE);
            OtherDetailsTab_RootLout.setVisibility(View.GONE);
            MoistureDetailTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.OtherDetails_RadioBtn) {
            if (OtherDetails_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            GeneralDescriptionTab_RootLout.setVisibility(View.GONE);
            FindingTab_RootLout.setVisibility(View.GONE);
            OtherDetailsTab_RootLout.setVisibility(View.VISIBLE);
            MoistureDetailTab_RootLout.setVisibility(View.GONE);
            GraphTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.MoistureDetails_RadioBtn) {
            if (MoistureDetails_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            GeneralDescriptionTab_RootLout.setVisibility(View.GONE);
            FindingTab_RootLout.setVisibility(View.GONE);
            OtherDetailsTab_RootLout.setVisibility(View.GONE);
            MoistureDetailTab_RootLout.setVisibility(View.VISIBLE);
            GraphTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.VentsNecessary_Yes) {
            // VentsNecessary Yes shows the extra vent fields and No hides them; loading a stored
            // value goes through here too.
            VentsNecessary_HideLout.setVisibility(View.VISIBLE);

        } else if (i == R.id.VentsNecessary_No) {
            VentsNecessary_HideLout.setVisibility(View.GONE);

        }
    }


    /**
     * Each field is handled in its own try/catch, so a failure on one field does not stop the
     * keyboard being hidden for the rest.
     */
    private void hideKeyBoard() {
        for (int i = 0; i < EdtxtList.size(); i++) {
            try {
                CommonFunction.hideSoftKeyboard(mcontext, EdtxtList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the findings list. It fetches the active findings for this work order, sorts them
     * by issue code ignoring case (for example "b2" and "A1" become A1, b2), keeps those matching
     * the status spinner and adds one row each.
     */
    private void loadProblemsList() {
        FindingDynamicList_RootLout.removeAllViews();
        FindingDynamicList_RootLout.invalidate();


        problemIdentificationDtoList = new ArrayList<>();
        JSONArray jsonProblemList = dpsFunctionFlow.getAllActiceProblems(workOrderID);
        Gson gson2303 = new Gson();
        List<WDO_ProblemIdentification_DTO> problem303List = gson2303.fromJson(jsonProblemList.toString(), new TypeToken<List<WDO_ProblemIdentification_DTO>>() {
        }.getType());
        Collections.sort(problem303List, new Comparator<WDO_ProblemIdentification_DTO>() {
            public int compare(WDO_ProblemIdentification_DTO v1, WDO_ProblemIdentification_DTO v2) {
                return CommonFunction.checkString(v1.getIssuesCode(), "").toLowerCase().compareToIgnoreCase(CommonFunction.checkString(v2.getIssuesCode(), "").toLowerCase());
            }
        });

        // Filter by the selected status: 0 = all, 1 = resolved, 2 = unresolved
        for (int i = 0; i < problem303List.size(); i++) {
            WDO_ProblemIdentification_DTO dto = problem303List.get(i);
            if (FindingStatus_spn.getSelectedItemPosition() == 0) {
                problemIdentificationDtoList.add(problem303List.get(i));
            } else if (FindingStatus_spn.getSelectedItemPosition() == 1) {
                if (dto.isResolved()) {
                    problemIdentificationDtoList.add(problem303List.get(i));
                }
            } else if (FindingStatus_spn.getSelectedItemPosition() == 2) {
                if (!dto.isResolved()) {
                    problemIdentificationDtoList.add(problem303List.get(i));
                }
            }

        }

        for (int i = 0; i < problemIdentificationDtoList.size(); i++) {
            addProblemsToView(problemIdentificationDtoList.get(i));

        }


    }

	/**
	 * Builds one finding row. Its resolved checkbox, edit icon and delete icon each carry the DTO
	 * as a tag and act on it through confirmation dialogs or the finding editor. The row is
	 * appended to FindingDynamicList_RootLout.
	 */
	public void addProblemsToView(final WDO_ProblemIdentification_DTO dto) {

		View problemView = LayoutInflater.from(mcontext).inflate(R.layout.npma_finding_item, null);
		TextView Code_txt = (TextView) problemView.findViewById(R.id.Code_txt);
		TextView CreatedOn_txt = (TextView) problemView.findViewById(R.id.CreatedOn_txt);
		final TextView Status_txt = (TextView) problemView.findViewById(R.id.Status_txt);
		final TextView ResolvedOn_txt = (TextView) problemView.findViewById(R.id.ResolvedOn_txt);
		TextView Finding_txt = (TextView) problemView.findViewById(R.id.Finding_txt);
		final CheckBox IsResolved_chx = (CheckBox) problemView.findViewById(R.id.IsResolved_chx);
		ImageView FindingEdit_img = (ImageView) problemView.findViewById(R.id.FindingEdit_img);
 		ImageView FindingDelete_img = (ImageView) problemView.findViewById(R.id.FindingDelete_img);

		// The stored state is set before the listener is attached, so showing a row never opens
		// the confirmation dialog.
		IsResolved_chx.setChecked(dto.isResolved());
		IsResolved_chx.setTag(dto);
		IsResolved_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// The DTO is changed before the user confirms. "Yes" persists it, syncs the lead
				// target, reloads the list and updates work order and opportunity status. "No"
				// reloads the list from the table, which rebuilds the row with the stored state.
				final WDO_ProblemIdentification_DTO dto = (WDO_ProblemIdentification_DTO) buttonView.getTag();
				String stsStr = "";
				if (isChecked) {
					dto.setResolved(true);
					dto.setResolvedDate(CommonFunction.getCurrentDateTime());
					ResolvedOn_txt.setVisibility(View.VISIBLE);
					stsStr = "Resolved";
				} else {
					dto.setResolved(false);
					dto.setResolvedDate("");
					ResolvedOn_txt.setVisibility(View.GONE);
					stsStr = "Unresolved";
				}

				new AlertDialog.Builder(mcontext).setTitle(stsStr + " Findings and Recommendation!")
						.setMessage("Are you sure you want to " + stsStr + " this Findings and Recommendation ?")
						.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int arg1) {

								dialog.dismiss();
								int updatedCount = dpsFunctionFlow.updateWDOProblemIdentification(dto);

								Log.e("--", "--- problem identification updatedCount " + updatedCount);
								if (!leadId.equals("")){
									// The target is first looked up by both the finding's server
									// id and its mobile id; only when that finds nothing is the
									// mobile id alone tried.
									LeadCommercialTargetExtDcDTO wdo_targetDTO=dpsFunctionFlow.getWDO_TargetDTO(leadId,dto.getProblemIdentificationId(),dto.getMobileId());
									if (wdo_targetDTO != null) {
										wdo_targetDTO.setModifiedBy("Mobile");
										wdo_targetDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
										long updatedCount_target = dpsFunctionFlow.updateWDOTarget(wdo_targetDTO);
										Log.e("--", "--- updatedCount_target " + updatedCount_target);
									}else{
										// Fall back to the target saved on the device under the finding's mobile id
										String mobileId=dto.getMobileId();
										LeadCommercialTargetExtDcDTO wdo_targetDTOByMobileId=dpsFunctionFlow.getWDO_TargetDTOByMobileId(leadId,mobileId);

										if (wdo_targetDTOByMobileId != null) {
											wdo_targetDTOByMobileId.setModifiedBy("Mobile");
											wdo_targetDTOByMobileId.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

											long updatedCount_target = dpsFunctionFlow.updateWDOTarget(wdo_targetDTOByMobileId);
											Log.e("--", "--- updatedCount_target " + updatedCount_target);
										}

									}
								}

								loadProblemsList();

								CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
								CommonFunction_2.updateOpportunityStatus(appointmentInfoDtoSales, dpsFunctionFlow);
							}

						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int arg1) {
								dialog.dismiss();
								loadProblemsList();
							}
						}).show();
			}
		});

		Code_txt.setText(dto.getSubsectionCode());
		CreatedOn_txt.setText("Created On: " + CommonFunction.getDate_MMDDYYYY(dto.getCreatedDate()));

		if (dto.isResolved()) {
			Status_txt.setText("Resolved");
			ResolvedOn_txt.setVisibility(View.VISIBLE);
		} else {
			Status_txt.setText("Unresolved");
			ResolvedOn_txt.setVisibility(View.GONE);
		}
		// The resolved date text is set on every row but shown only for resolved findings.
		ResolvedOn_txt.setText("On " + CommonFunction.getDate_MMDDYYYY(dto.getResolvedDate()));

		// The finding text is rendered as HTML in legacy mode; this two-argument Html.fromHtml
		// overload exists from API level 24.
		Finding_txt.setText(
				Html.fromHtml(CommonFunction.checkString(dto.getFinding(), ""), Html.FROM_HTML_MODE_LEGACY));

		FindingEdit_img.setTag(dto);
		FindingEdit_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				WDO_ProblemIdentification_DTO dto = (WDO_ProblemIdentification_DTO) arg0.getTag();
				Intent intent = new Intent(mcontext, NPMA_AddProblemIdentificationActivity.class);
				intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
				// ISUPDATE_REQUEST true together with both ids, each defaulting to "", opens the
				// editor on this finding; a RESULT_OK return reloads the list.
				intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, true);
				intent.putExtra(ParameterUtill.PROBLEM_IDENTIFICATION_ID,
						CommonFunction.checkString(dto.getProblemIdentificationId(), ""));
				intent.putExtra(ParameterUtill.PROBLEM_IDENTIFICATION_MOBILE_ID,
						CommonFunction.checkString(dto.getMobileId(), ""));
				startActivityForResult(intent, ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE);
			}
		});

		FindingDelete_img.setTag(dto);
		FindingDelete_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				final WDO_ProblemIdentification_DTO dto = (WDO_ProblemIdentification_DTO) arg0.getTag();
				new AlertDialog.Builder(mcontext).setTitle("Delete Findings and Recommendation!")
						.setMessage("Are you sure you want to delete this Findings and Recommendation ?")
						.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int arg1) {
								dialog.dismiss();

								// Deleting is a soft delete: the finding is marked inactive and
								// updated, so getAllActiceProblems no longer returns it.
								dto.setIsActive(false);
								int updatedCount = dpsFunctionFlow.updateWDOProblemIdentification(dto);
								Log.e("--", "--- problem identification updatedCount " + updatedCount);

								if (!leadId.equals("")){
									String mobileId=CommonFunction.checkString(dto.getMobileId(),"");
									String whereArg="";

									// The target is keyed by the mobile id when there is one, else by the server id
									if (!mobileId.equals("")){
										whereArg=dto.getMobileId();
									}else{
										whereArg=dto.getProblemIdentificationId();
									}
									long updatedCount_target = dpsFunctionFlow.deleteTarget(leadId,whereArg);
									Log.e("--", "--- delete target updatedCount " + updatedCount_target);
								}

								loadProblemsList();
								CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int arg1) {
								dialog.dismiss();
							}
						}).show();
			}
		});

		// For a batch-released appointment every control on the row is disabled, so nothing can be
		// changed from the list.
		if (appointmentInfoDto.isBatchReleased()) {
			FindingEdit_img.setEnabled(false);
			FindingDelete_img.setEnabled(false);
			IsResolved_chx.setEnabled(false);
		}

		FindingDynamicList_RootLout.addView(problemView);
		FindingDynamicList_RootLout.invalidate();
	}

	/**
	 * Fetches the account's customer documents from the service automation URL stored in
	 * preferences. A non-null response replaces the service_documents table with its
	 * CustomerDocuments array and shows the dialog, or a message when the array is empty. A null
	 * response shows nothing, and parse errors are only logged.
	 */
	private void getDocument() {
		String Url = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl")
				+ "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
		String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

		Uri builder = Uri.parse(Url).buildUpon()
				.appendQueryParameter("CompanyKey", CompanyKey)
				.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				Log.e("getDocument Url", "--->" + url);
				Log.e("getDocument ", "Response--->" + object);
				Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
				if (object != null) {
					try {
						dpsFunctionFlow.deleteAllTableData("service_documents");
						JSONArray jarry = object.getJSONArray("CustomerDocuments");
						Type listType = new TypeToken<List<Document_Service_DTO>>() {
						}.getType();
						List<Document_Service_DTO> documentslist = new Gson().fromJson(jarry.toString(), listType);
						if (jarry != null && jarry.length() > 0) {
							dpsFunctionFlow.insertMultipleRecords(jarry, "service_documents");

							showDocumentAlert(documentslist);
						} else {
							CommonFunction.showMessage("No Document Available", mcontext);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		cb.headers(Const.getBasicHeader(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(builder.toString(), JSONObject.class, cb);
	}

	/**
	 * Shows the document dialog. A type spinner holds "All" followed by each document type in
	 * first-seen order, for example [Agreement, Invoice, Agreement] gives All, Agreement, Invoice.
	 * OK fetches unsigned documents when a work order number is stored and the device is online;
	 * the sync icon fetches the list again.
	 */
	private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
 		final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_document_service_dialog);

        doc_final_list = new ArrayList<>();
	    doc_final_list.addAll(documentslist);
		Button btnOk = (Button) dialog.findViewById(R.id.btnOk_doc);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String getselectWoDcuments = PreferenceConnector
						.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");

				if (!getselectWoDcuments.equals("")) {
					if (CommonFunction.haveInternet(mcontext)) {
						GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, getselectWoDcuments);
					}
				}
			}
		});

		ImageView sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
		sync.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (CommonFunction.haveInternet(mcontext)) {
					getDocument();
				}
			}
		});

		ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
		final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);

		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add("All");
		for (int i = 0; i < documentslist.size(); i++) {
			String temp = documentslist.get(i).getDocType();
			if (!arrayList.contains(temp)) {
				arrayList.add(temp);
			}
		}
		final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, doc_final_list);
		mAdapter.notifyDataSetChanged();
		listofdocument.setAdapter(mAdapter);
		listofdocument.invalidate();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, arrayList);
		document_spinner.setAdapter(dataAdapter);
		document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Position 0 restores every document; any other position keeps only documents whose
			// type equals the selected label. The list is refilled in place so the adapter sees
			// the change.
			public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				int n = pos;
				if (n == 0) {
					doc_final_list.clear();
					doc_final_list.addAll(documentslist);
					mAdapter.notifyDataSetChanged();
				} else {
					doc_final_list.clear();
					for (int i = 0; i < documentslist.size(); i++) {
						Document_Service_DTO service_DTO = documentslist.get(i);
						if (service_DTO.getDocType().equals(document_spinner.getSelectedItem().toString())) {
							doc_final_list.add(documentslist.get(i));
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				Document_Service_DTO service_DTO = doc_final_list.get(pos);
				// A signed agreement is downloaded from its file URL through DownloadManager with
				// a completion notification. Any other document opens its signature link in a
				// viewer, or does nothing when that link is null.
				if (service_DTO.getDocType().equalsIgnoreCase("Agreement")
						&& (service_DTO.getIsAgreementSigned().equalsIgnoreCase("true"))) {
					direct = new File(Environment.getExternalStorageDirectory() + "/dps");
					if (!direct.exists()) {
						direct.mkdirs();
					}
					String surl = service_DTO.getFileName();
					DownloadManager mManager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
					Uri download_Uri = Uri.parse(surl);
					DownloadManager.Request request = new DownloadManager.Request(download_Uri);
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					mManager.enqueue(request);

				} else {
					Log.e("-", "----->" + service_DTO.getSignatureLinkforAgree());
					if (service_DTO.getSignatureLinkforAgree() == null) {
						return;
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(service_DTO.getSignatureLinkforAgree()));
					startActivity(intent);
				}
			}
		});

		// The window size can only be adjusted after show, so the dialog is first shown and then
		// set to full width and content height.
		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	/**
	 * Fetches the account's service history. A non-null response replaces the history table and
	 * shows the dialog, or a message when it is empty. expire(5 * 60 * 1000) lets AQuery reuse a
	 * cached response up to 300000 ms, five minutes, old.
	 */
	private void getHistory() {
		String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		String Url = Const.getHistory(mcontext);
		Uri builder = Uri.parse(Url).buildUpon().appendQueryParameter("Companykey", CompanyKey)
				.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();

		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

			@Override
			public void callback(String url, JSONArray object, AjaxStatus status) {
				Log.e("getHistory Url", "--->" + url);
				Log.e("getHistory ", "Response--->" + object);
				Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
				if (object != null) {
					try {
						dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
						Type listType = new TypeToken<List<ServiceHistoryDTO>>() {
						}.getType();
						List<ServiceHistoryDTO> documentslist = new Gson().fromJson(object.toString(), listType);
						if (object != null && object.length() > 0) {

							dpsFunctionFlow.insertMultipleRecords(object,
									"TABLE_MECHANICAL_SERVICE_HISTORY");
							showHistoryAlert(documentslist);
						} else {
							CommonFunction.showMessage("No History Available", mcontext);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		cb.headers(Const.getBasicHeader(mcontext));
		cb.expire(5 * 60 * 1000);
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(builder.toString(), JSONArray.class, cb);
	}

	/**
	 * Shows history with an address filter. Each distinct address string is added once and its
	 * first DTO kept in addressDtoList, so spinner position p maps to addressDtoList.get(p - 1);
	 * for ["All", A, B], position 2 picks B's DTO.
	 */
	private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {
		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_history_service_dialog);

		Spinner spinner = (Spinner) dialog.findViewById(R.id.address_spn);

		ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
		final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);
		mAdapter.notifyDataSetChanged();
		listofdocument.setAdapter(mAdapter);
		listofdocument.invalidate();

		ArrayList<String> arrayList = new ArrayList<>();
		final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
		arrayList.add("All");
		for (int i = 0; i < documentslist.size(); i++) {
			ServiceHistoryDTO dto = documentslist.get(i);

			String temp = dto.getServicesAddress1() + ", " + dto.getServiceCity() + ", " + dto.getServiceState() + ", "
					+ dto.getServiceCountry() + ", " + dto.getServiceZipcode();
			if (!arrayList.contains(temp)) {
				arrayList.add(temp);
				addressDtoList.add(dto);
			}
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, arrayList);
		spinner.setAdapter(dataAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				int n = pos;
				if (n == 0) {
					// Position 0 passes null to list_filter for the full list; any other position
					// passes the address DTO to filter by.
					List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, null);
					mAdapter.setFilter(list);
				} else {
					ServiceHistoryDTO dto = addressDtoList.get(pos - 1);

					List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, dto);
					mAdapter.setFilter(list);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// The item comes from the adapter, so the position refers to the filtered list
				// currently shown.
				ServiceHistoryDTO service_DTO = mAdapter.getItem(pos);

				direct = new File(Environment.getExternalStorageDirectory() + "/dps");
				if (!direct.exists()) {
					direct.mkdirs();
				}
				String invoiceUrl = CommonFunction.checkString(service_DTO.getInvoicePath(), "");

				// The invoice path comes with backslashes; turn it into a URL path
				String surl = Const.serviceAutomationBaseURL(mcontext) + invoiceUrl.replaceAll("\\\\", "/");

				Log.e("-----", "-->" + surl);

				DownloadManager mManager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri download_Uri = Uri.parse(surl);
				DownloadManager.Request request = new DownloadManager.Request(download_Uri);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				mManager.enqueue(request);
			}
		});

		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

	}



    /**
     * Fetches the account's lead notes from the session base URL. A non-null response replaces
     * TABLE_ACCOUNT_NOTES and shows the notes dialog, or a message when the array is empty; parse
     * errors are only logged.
     */
    private void getAccountNotes() {
        String URL = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String CompanyId = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String Url = Uri.parse(URL)
                .buildUpon()
                .appendQueryParameter("CompanyKey", CompanyId)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();


        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jo, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + jo);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jo != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Gson gson = new Gson();
                        java.lang.reflect.Type cmsListType = new TypeToken<List<AccountNotesDTO>>() {
                        }.getType();
                        List<AccountNotesDTO> accountNotesDTOList = gson.fromJson(jo.toString(), cmsListType);
                        if (jo != null && jo.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jo, "TABLE_ACCOUNT_NOTES");
                            // call notes pop up
                            showAccountNotesAlert(accountNotesDTOList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(Url, JSONArray.class, cb);
    }


    /**
     * Shows the notes in a full-width dialog with a cancel button. Tapping a note does nothing.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> listofnotesfromdb) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(listofnotesfromdb);
        Button dialogBtncancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);

        dialogBtncancel_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // set up the list of notes
        ListView listView = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter accountNotesAdapter = new Account_Notes_Adapter(mcontext, listofnotesfromdb);
        accountNotesAdapter.notifyDataSetChanged();
        listView.setAdapter(accountNotesAdapter);
        listView.invalidate();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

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
     * The activity's own spinner callback; its only case does nothing. The status spinner uses the
     * listener set in setComponents.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.FollowUpInspection_SPN:
                break;
      
        }
    
    }

    
    
    /**
     * Rebuilds the obstruction rows from the active obstructions of this work order, sorted by
     * location name ignoring case.
     */
    private void loadObstructionList() {
        ObstructionDynamicList.removeAllViews();
        ObstructionDynamicList.invalidate();
        obstructionDtoList = new ArrayList<>();
        
        JSONArray jsonArray = npma_dpsFunctionFlow.getAllActiceObstruction(workOrderID);
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<NPMA_Obstruction_DTO>>() {
        }.getType();
        obstructionDtoList = gson.fromJson(jsonArray.toString(), type);
    
        Collections.sort(obstructionDtoList, new Comparator<NPMA_Obstruction_DTO>() {
            @Override
            public int compare(NPMA_Obstruction_DTO o1, NPMA_Obstruction_DTO o2) {
                String model1 = CommonFunction.checkString(o1.getLocations(), "").toLowerCase();
                String model2 = CommonFunction.checkString(o2.getLocations(), "").toLowerCase();
                return model1.compareToIgnoreCase(model2);
            }
        });
        for (int j = 0; j < obstructionDtoList.size(); j++) {
            addObstructionToView(obstructionDtoList.get(j));
        }
    }

    
    /**
     * Builds one obstruction row whose edit and delete icons carry the DTO as a tag. The
     * description area is hidden when the description is empty.
     */
    public void addObstructionToView(NPMA_Obstruction_DTO npma_obstruction_DTO) {
        LayoutInflater LInflater = LayoutInflater.from(mcontext);
        View linearLayout = LInflater.inflate(R.layout.npma_obstruction_item, null);
    
        TextView locationTxt = (TextView) linearLayout.findViewById(R.id.ObstructionLocation_txt);
        TextView descriptionTxt = (TextView) linearLayout.findViewById(R.id.ObstructionDesc_txt);
        LinearLayout DescLout = (LinearLayout) linearLayout.findViewById(R.id.ObstructionDesc_lout);
        ImageView EditObstruction_img = (ImageView) linearLayout.findViewById(R.id.ObstructionEdit_img);
        ImageView DeletObstruction_img = (ImageView) linearLayout.findViewById(R.id.ObstructionDelete_img);
        locationTxt.setText("Location(" + npma_obstruction_DTO.getLocations() + ")");
        descriptionTxt.setText(npma_obstruction_DTO.getInspectionObstructionDescription());
        if (CommonFunction.checkString(npma_obstruction_DTO.getInspectionObstructionDescription(), "").equals("")) {
            DescLout.setVisibility(View.GONE);
        }
        
        // to edit the obstruction
        EditObstruction_img.setTag(npma_obstruction_DTO);
        EditObstruction_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the editor into update mode for this row. The spinner is set to the entry
                // with a matching area id. With no match it stays at 0, the placeholder, and
                // isObstructionvalidated then refuses the update until a location is chosen.
                NPMA_Obstruction_DTO npma_obstruction_dto = (NPMA_Obstruction_DTO) v.getTag();
                obstruction_edit_item = npma_obstruction_dto;
                String obstructionId = CommonFunction.checkString(npma_obstruction_dto.getAreaId(), "");
                int careIndex = 0;
                for (int i = 0; i < AreaNameList_Dto.size(); i++) {
                    if (obstructionId.equals(CommonFunction.checkString(AreaNameList_Dto.get(i).getAreaId(), ""))) {
                        careIndex = i;
                        break;
                    }
                }
                Obstructions_spn.setSelection(careIndex);
                ObstructionsDescription_edtxt.setText(CommonFunction.checkString(npma_obstruction_dto.getInspectionObstructionDescription(), ""));
                AddObstructions_btn.setVisibility(View.GONE);
                UpdateObstructions_btn.setVisibility(View.VISIBLE);
                CancelObstructions_btn.setVisibility(View.VISIBLE);
            }
        });
        
        // to Delete The Obstruction
        
        DeletObstruction_img.setTag(npma_obstruction_DTO);
        DeletObstruction_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NPMA_Obstruction_DTO npma_obstruction_dto = (NPMA_Obstruction_DTO) v.getTag();
                new AlertDialog.Builder(mcontext)
                        .setTitle("Delete Obstruction!")
                        .setMessage("Are you sure you want to delete this Obstruction ?")
                        .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deleting is a soft delete: the row is marked inactive and updated, and
                        // the list reloads from the active rows only.
                        npma_obstruction_dto.setActive(false);
                        long updatedCount = npma_dpsFunctionFlow.updateObstruction(npma_obstruction_dto);
                        Log.e("--", "--- Obstruction updatedCount " + updatedCount );
                        loadObstructionList();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        
        
        // For a batch-released appointment the row's edit and delete icons are disabled.
        if (appointmentInfoDto.isBatchReleased()) {
            EditObstruction_img.setEnabled(false);
            DeletObstruction_img.setEnabled(false);
        }
        
        ObstructionDynamicList.addView(linearLayout);
        ObstructionDynamicList.invalidate();
    }

    /**
     * Clears any notifications the page's toastr library is showing, so they do not stay over the
     * editor after a tab change.
     */
    private void closeGraphPopup() {
        WebViewWithJavaScript.evaluateJavascript("toastr.clear();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.e("callback--->", " convertToImage " + s);
            }
        });
    }


    /**
     * Rebuilds the conducive condition rows for this work order from dpsFunctionFlow in the order
     * the table returns them.
     */
    private void loadConduciveConditionList() {
        ConditionsDynamicList.removeAllViews();
        ConditionsDynamicList.invalidate();
        ConductiveConditionListDTOSlist = new ArrayList<>();
        JSONArray jsonArray_condition = dpsFunctionFlow.getNPMAConduciveCondition_WOId(workOrderID);
        Log.e("jsonArray_condition", "" + jsonArray_condition.toString());

        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<ServiceConditionsDTO>>() {
        }.getType();
        ConductiveConditionListDTOSlist = gson.fromJson(jsonArray_condition.toString(), type);

        for (int j = 0; j < ConductiveConditionListDTOSlist.size(); j++) {
            addConduciveConditionToView(ConductiveConditionListDTOSlist.get(j));
        }
    }

    /**
     * Builds one condition row with its name, location and detail, plus edit and delete icons that
     * carry the DTO as a tag.
     */
    public void addConduciveConditionToView(ServiceConditionsDTO serviceConditionsDTO) {
        LayoutInflater LInflater = LayoutInflater.from(mcontext);
        View linearLayout = LInflater.inflate(R.layout.npma_condusive_condition_item_view, null);
        TextView ConditionTxt = (TextView) linearLayout.findViewById(R.id.Condition_txt);
        TextView LocationTxt = (TextView) linearLayout.findViewById(R.id.Location_txt);
        TextView ConditionDescriptionText = (TextView) linearLayout.findViewById(R.id.Description_txt);
        ImageView EditCondition_img = (ImageView) linearLayout.findViewById(R.id.EditCondition_img);
        ImageView DeleteCondition_img = (ImageView) linearLayout.findViewById(R.id.DeleteCondition_img);
        LinearLayout DescLayout = (LinearLayout) linearLayout.findViewById(R.id.ConditionDesc_lout);
        ConditionTxt.setText(serviceConditionsDTO.getSAConduciveConditionName());

        // With no area id the location text stays blank; otherwise the area's name is looked up in
        // AreaNameList_Dto, and an id with no match shows as "Location()".
        if (CommonFunction.checkString(serviceConditionsDTO.getServiceAddressAreaId(), "").equalsIgnoreCase("")) {
            LocationTxt.setText("");
        } else {
            LocationTxt.setText("Location(" + getParentAreaName(serviceConditionsDTO.getServiceAddressAreaId()) + ")");
        }
        if (CommonFunction.checkString(serviceConditionsDTO.getConduciveConditiondDetail(), "").equals("")) {
            DescLayout.setVisibility(View.GONE);
        }
        ConditionDescriptionText.setText(serviceConditionsDTO.getConduciveConditiondDetail());

        // to edit the conducive condition
        EditCondition_img.setTag(serviceConditionsDTO);
        DeleteCondition_img.setTag(serviceConditionsDTO);
        EditCondition_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceConditionsDTO serviceConditionsDTO1 = (ServiceConditionsDTO) view.getTag();
                Intent i = new Intent(mcontext, NPMA_AddCoduciveConditionActivity.class);
                i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                i.putExtra(ParameterUtill.From, "Update");
                // The editor is given the mobile id unless that id is "0" or empty, in which case
                // the server id is sent; for example a mobile id of "0" sends the server id.
                if (CommonFunction.checkString(serviceConditionsDTO1.getMobileSAConduciveConditionId(), "").equalsIgnoreCase("0") || CommonFunction.checkString(serviceConditionsDTO1.getMobileSAConduciveConditionId(), "").equalsIgnoreCase("")) {
                    i.putExtra(ParameterUtill.SAConduciveConditionId, serviceConditionsDTO1.getSAConduciveConditionId());
                } else {
                    i.putExtra(ParameterUtill.SAConduciveConditionId, serviceConditionsDTO1.getMobileSAConduciveConditionId());
                }
                startActivityForResult(i, ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE);
            }
        });

        // to Delete The conducive condition

        DeleteCondition_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceConditionsDTO serviceConditionsDTO1 = (ServiceConditionsDTO) v.getTag();
                new AlertDialog.Builder(mcontext)
                        .setTitle("Delete Conducive Condition!")
                        .setMessage("Are you sure you want to delete this Conducive Condition ?")
                        .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deleting marks the condition inactive and also removes its documents and
                        // comments before the list reloads.
                        serviceConditionsDTO1.setIsActive(false);
                        long updatedCount = dpsFunctionFlow.updateServiceConditionDetail(serviceConditionsDTO1);
                        Log.e("--", "--- conducive condition updated Count " + updatedCount);
                        dpsFunctionFlow.deleteServiceConditionDocument(serviceConditionsDTO1);
                        dpsFunctionFlow.deleteServiceConditionComment(serviceConditionsDTO1);
                        loadConduciveConditionList();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });


        if (appointmentInfoDto.isBatchReleased()) {
            EditCondition_img.setEnabled(false);
            DeleteCondition_img.setEnabled(false);
        }

        ConditionsDynamicList.addView(linearLayout);
        ConditionsDynamicList.invalidate();
    }


    /**
     * Linear search of the area list by id, returning "" when nothing matches. Each entry is
     * checked in its own try/catch, so an entry that throws is logged and the search goes on.
     */
    String getParentAreaName(String Id) {
        String ParentServiceAreaName = "";
        for (int j = 0; j < AreaNameList_Dto.size(); j++) {
            try {
                DPServiceMasters.AreaMasterDTO areaMasterDTO = AreaNameList_Dto.get(j);
                if (areaMasterDTO.getAreaId().equals(Id)) {
                    ParentServiceAreaName = areaMasterDTO.getAreaName();
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ParentServiceAreaName;
    }

    /// load construction type
    private void loadConstructionType() {

        // Lays the construction types out two per row. The inner loop runs at most once: it sets
        // secondIndex to i + 1 and moves i there, and the outer i++ then skips past both. With
        // five types the rows are (0,1), (2,3) and (4,-1). The layout is cleared but
        // constructionTypeCheckBoxList is not, so it relies on being called once after onCreate
        // creates the list.
        ConstructionDynamicLout.removeAllViews();
        ConstructionDynamicLout.invalidate();
        constructionTypeDtoList = new ArrayList<>();
        constructionTypeDtoList = dpsFunctionFlow.getConstructionTypeExtSerDcs();
        if (constructionTypeDtoList != null) {
            for (int i = 0; i < constructionTypeDtoList.size(); i++) {
                int secondIndex = -1;
                int firstIndex = i;
                sound_tag:
                for (int j = i + 1; j < constructionTypeDtoList.size(); j++) {
                    secondIndex = j;
                    i = j;
                    break sound_tag;
                }
                addConstructionTypeToView(constructionTypeDtoList, firstIndex, secondIndex);
                Log.e("firstindex--->", ">" + firstIndex);
                Log.e("secondindex--->", ">" + secondIndex);

            }
        }
    }

    /**
     * Fills one two-column row. A box is checked when its type's sys name appears in the stored
     * comma-separated value. Each used box gets its master DTO as its tag and is added to
     * constructionTypeCheckBoxList. A missing second type leaves that box INVISIBLE, so the row
     * keeps its two-column layout.
     */
    public void addConstructionTypeToView(ArrayList<DPServiceMasters.ConstructionTypeMaster_DTO> constructionTypeMasterList, int firstIndex, int secondIndex) {
        // Instantiate a new "row" view.
        LayoutInflater LInflater = LayoutInflater.from(mcontext);
        final View linearLayout = LInflater.inflate(R.layout.npma_constructiontype_row, null);
        CheckBox firstCheckbox = (CheckBox) linearLayout.findViewById(R.id.ConstructionType_1_chx);
        CheckBox secondCheckbox = (CheckBox) linearLayout.findViewById(R.id.ConstructionType_2_chx);
        List<String> myList = null;
        if (generalDescription_dto != null) {
            String savedresponse = CommonFunction.checkString(generalDescription_dto.getConstructionTypeSysName(), "");
            // Splitting on "," yields exact names, so stored text with spaces after the commas
            // would not match any sys name.
            if (!savedresponse.equals("")) {
                // splitting string into array
                myList = Arrays.asList(savedresponse.split(","));
            }
        }

        if (firstIndex > -1) {
            firstCheckbox.setTag(constructionTypeMasterList.get(firstIndex));
            firstCheckbox.setText(constructionTypeMasterList.get(firstIndex).getConstructionTypeName());
            if (myList != null) {
                if (myList.contains(constructionTypeMasterList.get(firstIndex).getConstructionTypeSysName())) {
                    firstCheckbox.setChecked(true);
                } else {
                    firstCheckbox.setChecked(false);
                }
            } else {
                firstCheckbox.setChecked(false);
            }
            constructionTypeCheckBoxList.add(firstCheckbox);
        }

        if (secondIndex > -1) {
            secondCheckbox.setTag(constructionTypeMasterList.get(secondIndex));
            secondCheckbox.setText(constructionTypeMasterList.get(secondIndex).getConstructionTypeName());
            if (myList != null) {
                if (myList.contains(constructionTypeMasterList.get(secondIndex).getConstructionTypeSysName())) {
                    secondCheckbox.setChecked(true);
                } else {
                    secondCheckbox.setChecked(false);
                }
            } else {
                secondCheckbox.setChecked(false);
            }
            constructionTypeCheckBoxList.add(secondCheckbox);
        } else {
            secondCheckbox.setVisibility(View.INVISIBLE);
        }
        if (appointmentInfoDto.isBatchReleased()) {
            firstCheckbox.setEnabled(false);
            secondCheckbox.setEnabled(false);
        }
        ConstructionDynamicLout.addView(linearLayout);
        ConstructionDynamicLout.invalidate();
    }



    //  FOUNDATION  TYPE


    private void loadFoundationType() {

        // Same two-per-row pairing as loadConstructionType, for foundation types: five types give
        // rows (0,1), (2,3) and (4,-1).
        FoundationDynamicLout.removeAllViews();
        FoundationDynamicLout.invalidate();
        foundationTypeDtoList = new ArrayList<>();
        foundationTypeDtoList = dpsFunctionFlow.getFoundationTypeExtSerDcs();
        if (foundationTypeDtoList != null) {
            for (int i = 0; i < foundationTypeDtoList.size(); i++) {
                int secondIndex = -1;
                int firstIndex = i;
                sound_tag:
                for (int j = i + 1; j < foundationTypeDtoList.size(); j++) {
                    secondIndex = j;
                    i = j;
                    break sound_tag;
                }
                addFoundationTypeToView(foundationTypeDtoList, firstIndex, secondIndex);
                Log.e("firstindex--->", ">" + firstIndex);
                Log.e("secondindex--->", ">" + secondIndex);
            }
        }
    }

    /**
     * Fills one foundation row. Boxes are checked from the stored comma-separated sys names,
     * tagged with their master DTO and added to foundationTypeCheckBoxList, which saveData reads.
     * An unused second box is made INVISIBLE, and both boxes are disabled for a batch-released
     * appointment.
     */
    public void addFoundationTypeToView(ArrayList<DPServiceMasters.FoundationTypeMaster_DTO> foundationTypeMasterList, int firstIndex, int secondIndex) {
        // Instantiate a new "row" view.
        LayoutInflater LInflater = LayoutInflater.from(mcontext);
        final View linearLayout = LInflater.inflate(R.layout.npma_foundationtype_row, null);
        CheckBox firstCheckbox = (CheckBox) linearLayout.findViewById(R.id.FoundationType_1_chx);
        CheckBox secondCheckbox = (CheckBox) linearLayout.findViewById(R.id.FoundationType_2_chx);
        List<String> myList = null;
        if (generalDescription_dto != null) {
            String savedresponse = CommonFunction.checkString(generalDescription_dto.getFoundationTypeSysName(), "");
            if (!savedresponse.equals("")) {
                // splitting string into array
                myList = Arrays.asList(savedresponse.split(","));
            }
        }

        if (firstIndex > -1) {
            firstCheckbox.setTag(foundationTypeMasterList.get(firstIndex));
            firstCheckbox.setText(foundationTypeMasterList.get(firstIndex).getFoundationTypeName());
            if (myList != null) {
                if (myList.contains(foundationTypeMasterList.get(firstIndex).getFoundationTypeSysName())) {
                    firstCheckbox.setChecked(true);
                } else {
                    firstCheckbox.setChecked(false);
                }
            } else {
                firstCheckbox.setChecked(false);
            }
            foundationTypeCheckBoxList.add(firstCheckbox);
        }

        if (secondIndex > -1) {
            secondCheckbox.setTag(foundationTypeMasterList.get(secondIndex));
            secondCheckbox.setText(foundationTypeMasterList.get(secondIndex).getFoundationTypeName());
            if (myList != null) {
                if (myList.contains(foundationTypeMasterList.get(secondIndex).getFoundationTypeSysName())) {
                    secondCheckbox.setChecked(true);
                } else {
                    secondCheckbox.setChecked(false);
                }
            } else {
                secondCheckbox.setChecked(false);
            }
            foundationTypeCheckBoxList.add(secondCheckbox);
        } else {
            secondCheckbox.setVisibility(View.INVISIBLE);
        }
        if (appointmentInfoDto.isBatchReleased()) {
            firstCheckbox.setEnabled(false);
            secondCheckbox.setEnabled(false);
        }

        FoundationDynamicLout.addView(linearLayout);
        FoundationDynamicLout.invalidate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
