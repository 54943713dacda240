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

public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
	/**
	 * The request codes are distinct so that returned results can be told apart by code.
	 */
	public static int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 12345;
	public static int ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE = 12346;
	public static int SERVICEHISTORY_REQUEST_CODE = 125;
	private Spinner FindingStatus_spn, Obstructions_spn;
	/**
	 * These lists are static and shared with other classes. They stay reachable after this
	 * activity finishes.
	 */
	public static ArrayList<DPServiceMasters.FoundationTypeMaster_DTO> foundationTypeDtoList;
	public static ArrayList<DPServiceMasters.ConstructionTypeMaster_DTO> constructionTypeDtoList;
	public static ArrayList<WDO_ProblemIdentification_DTO> problemIdentificationDtoList;
	public static ArrayList<WDO_TermiteIssueCode_DTO> TermiteIssueCodeDtoList;
	public static ArrayList<NPMA_Obstruction_DTO> obstructionDtoList;
	private RadioButton DryerVentedOutside_Yes, DryerVentedOutside_No, InstallMoistureBarrier_Yes, InstallMoistureBarrier_No,
			Slab_Yes, Slab_No, RemoveWoodDebris_No, RemoveWoodDebri_Yes;

	private NPMA_InspectionGeneralDescription_DTO generalDescription_dto;
	private NPMA_InspectionMoistureDetail_DTO moistureDetail_dto;
	private NPMA_OtherDetail_DTO otherDetail_dto;

	private RadioGroup DryerVentedOutsideRadioGroup1, InstallMoistureBarrierRadioGroup1,
			VentsNecessaryRadioGroup1, RemoveWoodDebrisRadioGroup1;
	LinearLayout TermiteIssueCode_DynamicLout;
	public static ArrayList<CheckBox> TermiteIssueCode_Chx_List;
	public static ArrayList<CheckBox> foundationTypeCheckBoxList, constructionTypeCheckBoxList;
	private CheckBox Basement_chx, ConcreteSlab_chx, Inside_chx, Outside_chx, Checkthisboxifthereisevidenceofmoisture_chx,
			HP_chx;
	private CheckBox Brick_chx, Brick_Veneer_chx, Stone_Veneer_chx, Stone_chx;
	private CheckBox Concrete_chx, Hollow_Block_chx, HolloBlock_chx, Wheatherboard_chx, Stucco_Drivit_chx, Alum_Vinyl_chx;
	private CheckBox IsInspectorMakeCompleteInspection_chx, IsRecommendTreatment_chx, IsNoTreatmentRecommended_chx;
	private CheckBox Thereisevidenceofthepresence_chx, IsVisibleDemage_chx, IsVisibleEvidence_chx, B_visibleevidence_chx,
			B_Damagefromwooddecay_chx, A_Novisibleevidence_chx, B_Fungiobserved_chx, IsLiveInsect_chx, IsDeadInsect_chx,
			Correctiveaction_chx;
	private CheckBox Damp_chx, Dry_chx, Wet_chx;
	private CheckBox Drill_Brick_Veneer_chx, Drill_Garage_chx, Drill_Hollow_Block_chx, Drill_Porches_chx, Drill_Stone_Veneer_chx;
	private CheckBox ControlofExistingInfestation_chx, PreventionofInfestation_chx, Perimeterplus_chx;
	private ArrayList<String> AreaNameList;
	private ArrayList<DPServiceMasters.AreaMasterDTO> AreaNameList_Dto;
	/*
	 * Graph Imported Xml Content and Image....
	 */
	String xmlcontent_global = "";
	String graphimagename_global = "";

	private EditText DamageDescriptionAndLocation_edtxt, VisibleDemageDescriptionAndLocation_edtxt,
			FungiObservedDescriptionAndLocation_edtxt, LiveInsectDescriptionAndLocation_edtxt, DeadInsectDecriptionAndLocation_edtxt,
			CorrectiveActionDescriptionAndLocation_edtxt, EvidenceOfPresenceDescription_edtxt, LocationListOfInfestation_edtxt,
			LocationListOfVisibleAndHiddenDamage_edtxt, NoTreatmentRecommendedDescription_edtxt, RecommendTreatmentDescription_edtxt,
			ObstructionsDescription_edtxt, RepairToBeDone_edtxt, ExtraMaterialNecesaarytocompletejob_edt;
	EditText ApproxSqFt_edtxt, BlockEquals_edtxt, BrickVeneer_edtxt, Color_edtxt, HollowBlock_edtxt, InspectedBy_edtxt,
			InspectedDate_edtxt, LinearFt_edtxt, Porches_edtxt, StoneVeneer_edtxt, StructureType_edtxt, Type_edtxt,
			TypeofSystem_edtxt, VentsNumber_edtxt, WorkCompletedBy_edtxt, WorkCompletedDate_edtxt;

	public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
	private Button Proposalbtn, FinalizeReportbtn, btnsaveandcontinue, AddNewFinding_btn, AddObstructions_btn, UpdateObstructions_btn, CancelObstructions_btn,AddConduciveCondition_btn;

	private String UsernName;
	private LinearLayout WDOInspectionTitle;
	private RadioGroup radioGroup1;
	private RadioButton GeneralDescription_RadioBtn, Findings_RadioBtn, MoistureDetails_RadioBtn, Graph_RadioBtn, OtherDetails_RadioBtn;
	private ImageView History_Icon, Notes_Icon, GraphImage_Icon;
	private LinearLayout GeneralDescriptionTab_RootLout, FindingTab_RootLout, FindingDynamicList_RootLout, MoistureDetailTab_RootLout,
			GraphTab_RootLout, OtherDetailsTab_RootLout;
	private ImageView Document_Icon, AddImage_Icon;
	Activity mcontext;

	private AQuery aq;
	LinearLayout ConditionsDynamicList;
	private LinearLayout ObstructionDynamicList;
	private NPMA_DpsFunctionFlow npma_dpsFunctionFlow;
	DpsFunctionFlow dpsFunctionFlow;
	private ArrayList<String> findingStatusList;
	private File direct;
	private Toolbar toolbar;
	private TextView toolbarcustomtitle;
	/**
	 * This receiver is registered in onCreate for ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION
	 * only.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, final Intent intent) {

			if (intent.getAction().equals(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION)) {
				Log.e("Refresh receiver call", "----->");
			}
		}
	};
	String workOrderID = "";
	AppointmentInfoDto appointmentInfoDto;
	AppointmentInfoDtoSales appointmentInfoDtoSales;
	String leadId = "";
	WebView WebViewWithJavaScript;
	private ArrayList doc_final_list;
	private ArrayList notes_final_list;
	private NPMA_Obstruction_DTO obstruction_edit_item = null;
	boolean isGraphEdited = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is installed first so that exceptions thrown anywhere during setup reach
		// TopExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		// This keeps the soft keyboard hidden when the screen opens, even if an EditText takes
		// focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.npma_inspection_activity);
		mcontext = this;
		gson = new Gson();
		getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(NPMA_InspectionActivity.this);
		aq = new AQuery(this);
		EdtxtList = new ArrayList<>();
		findingStatusList = new ArrayList<>();
		// The order of these entries fixes the positions the status spinner reports. Position 0 is
		// the default and shows every finding.
		findingStatusList.add("Both Resolved and Unresolved");
		findingStatusList.add("Resolved");
		findingStatusList.add("Unresolved");
		// These static lists are replaced on every onCreate, so checkboxes from an earlier
		// instance are not carried over.
		constructionTypeCheckBoxList = new ArrayList<>();
		foundationTypeCheckBoxList = new ArrayList<>();
		npma_dpsFunctionFlow = new NPMA_DpsFunctionFlow(mcontext);
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
		final IntentFilter filter = new IntentFilter();
		filter.addAction(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION);
		// On the update action the receiver only logs, so this broadcast does not refresh anything
		// on screen.
		registerReceiver(mReceiver, filter);
		getScreenSize_();
		// The launching intent must carry the ParameterUtill.WorkorderId extra. The id is trimmed
		// before every database lookup below.
		workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
		appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
		// The lead id is looked up through the service appointment's related opportunity number,
		// so the service detail must be loaded before the sales detail on the next line.
		leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());
		appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadId);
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
		// The built-in title is cleared so that only the custom toolbar title text is shown.
		getSupportActionBar().setTitle("");
		toolbarcustomtitle.setText(CommonFunction.setHeaderInfo(appointmentInfoDto, dpsFunctionFlow));
		// initializationViews must run before setComponents, because setComponents sets adapters
		// on Obstructions_spn and FindingStatus_spn.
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

	private void setComponents() {

		AreaNameList = new ArrayList<String>();
		AreaNameList_Dto = new ArrayList<DPServiceMasters.AreaMasterDTO>();
		AreaNameList.add("Select Location");
		// An empty DTO is paired with the "Select Location" placeholder so that position i in
		// AreaNameList and AreaNameList_Dto always refers to the same area, with index 0 meaning
		// no area chosen.
		AreaNameList_Dto.add(new DPServiceMasters.AreaMasterDTO());
		ArrayList<DPServiceMasters.AreaMasterDTO> areaMasterList = DpsFunctionFlow.getAreaMasterMaster();
		// The master list is sorted in place by area name, ignoring case, before it is copied into
		// both lists.
		Collections.sort(areaMasterList, new Comparator<DPServiceMasters.AreaMasterDTO>() {

			@Override
			public int compare(DPServiceMasters.AreaMasterDTO o1, DPServiceMasters.AreaMasterDTO o2) {

				return CommonFunction.checkString(o1.getAreaName(), "").toLowerCase()
						.compareToIgnoreCase(CommonFunction.checkString(o2.getAreaName(), "").toLowerCase());
			}
		});
		for (int i = 0; i < areaMasterList.size(); i++) {
			AreaNameList.add(areaMasterList.get(i).getAreaName());
			AreaNameList_Dto.add(areaMasterList.get(i));
		}

		// Both spinners use the same custom row layout.
		final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, AreaNameList);
		Obstructions_spn.setAdapter(spinnerArrayAdapter);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, findingStatusList);
		FindingStatus_spn.setAdapter(adapter);
		// A Spinner usually reports its first selection once it is laid out, so loadProblemsList
		// runs again shortly after the call in onCreate. It also runs each time the status filter
		// changes.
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

	private ImageView Conditions_img, ConditionsMaterials_img, Obstructions_img,
			PropertyInfo_img, InitialInfo_img, Inspection_img, OtherDetails_img;
	private RelativeLayout ConditionsLout, ConditionsMaterialsLout, ObstructionsLout,
			PropertyInfoLout, InitialInfoLout, InspectionLout, OtherDetailsLout;
	private LinearLayout Conditions_HideRootLout, ConditionsMaterial_HideRootLout, Obstructions_HideRootLout,
			PropertyInfo_HideRootLout, InitialInfo_HideRootLout, Inspection_HideRootLout,
			OtherDetails_HideRootLout;
	private LinearLayout B_SubSection_RootLout, VentsNecessary_HideLout;
	EditText Garage_edtxt, CrawlSpaceHeight_edtxt, CrawlDoorHeight_edtxt, NumberofStories_edtxt, OriginalTreatmentDate_edtxt, NumberofStationsInstalled_edtxt, MoistureMeterReading_edtxt;
	private ArrayList<EditText> EdtxtList;
	private RadioButton VentsNecessary_Yes, VentsNecessary_No;
	ArrayList<ServiceConditionsDTO> ConductiveConditionListDTOSlist;
	private LinearLayout ConstructionDynamicLout, FoundationDynamicLout;
	String graph_xml_file_name = "",graph_image_file_name;
	String openGraphXML = "";
	private Gson gson;

	private void getScreenSize_() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// This converts pixels to dp by dividing by density. For example, 1080 px at density 2.625
		// gives about 411.4 dp.
		dpHeight = displayMetrics.heightPixels / displayMetrics.density;
		dpWidth = displayMetrics.widthPixels / displayMetrics.density;
	}

	float dpHeight, dpWidth;
}
