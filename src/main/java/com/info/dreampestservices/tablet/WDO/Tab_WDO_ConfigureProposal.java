/*
 * Drives the tablet screen that turns a WDO inspection's problems into a priced proposal for the
 * linked sales lead. onCreate resolves the work order, its lead and the master lists through
 * DpsFunctionFlow. initializationViews binds the widgets, setData fills the rates, letter and
 * terms spinners, service months, notes and TIP warranty choices from local storage, and
 * loadProblemsList builds one pricing card per problem returned. Every card edit is written into
 * ProblemIdentificationArray at the card's index, while ProblemIdentificationArray_tempforcompare
 * and the old_* strings keep the values as loaded. On save it validates, compares each section
 * with those snapshots and the stored rows to decide whether the work order needs syncing,
 * rewrites the records of each section present, and opens the agreement screen.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.LeadCommercialTermsExtDcDTO;
import com.info.dreampestservices.dto.LeadMarketingContentExtDc;
import com.info.dreampestservices.dto.LeadcommercialDetailextDCDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.WDO_ConfigureProposal_DynamicArray_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNoteMapping_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.dto.WDO_Master_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationPricing_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_CodeMasters_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.dto.WDO_RateMaster_DTO;
import com.info.dreampestservices.dto.WDO_TIPWarrantyType_DTO;
import com.info.dreampestservices.dto.WDO_WOPricingMultiplier_DTO;
import com.info.dreampestservices.html_text_editor.RichEditorActivity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner_Old;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick serves the toolbar icons, the section headers and the save button, because the
 * activity is the View.OnClickListener for all of them. The handler tells them apart by comparing
 * the clicked view with the stored field references.
 */
public class Tab_WDO_ConfigureProposal extends AppCompatActivity implements View.OnClickListener {


	private ImageView	CoverSheetcollapseexpand_img, IntroductionLettercollapseexpand_img, MarketingContentcollapseexpand_img, ServiceMonthscollapseexpand_img, Othercollapseexpand_img, TermsOfServicecollapseexpand_img, TermsandConditionscollapseexpand_img, CreateBidcollapseexpand_img;

	private Toolbar	toolbar;

	private AQuery aq;
	private Activity mcontext;

	/**
	 * Registered in onCreate for two actions and removed in onDestroy. A sales update only
	 * refreshes the cached sales record. A problem update rebuilds every card from storage, so
	 * card edits that have not been saved are replaced by the stored values.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(ParameterUtill.UPDATE_WDO_SALESAPPOINTMENT_ACTION)) {
				// Re-reading by leadId keeps the completed-status checks and later saves working
				// on the latest sales record.
				appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadId);
			} else if (intent.getAction().equals(ParameterUtill.WDO_UPDATE_PROBLEMIDENTIFICATIONARRAY)) {
				// loadProblemsList clears the card container and resets both JSON arrays, so the
				// change check on save starts again from the reloaded data.
				loadProblemsList();
			}

		}
	};


	/**
	 * UsernName is written into the general notes created on save, EmployeeID stamps the created
	 * and modified fields of the other records saved here, and workOrderID comes from the
	 * launching intent.
	 */
	String  UsernName = "", workOrderID = "",
			EmployeeID = "";
	AppointmentInfoDto appointmentInfoDto;
	AppointmentInfoDtoSales appointmentInfoDtoSales;

	/**
	 * The first array is the live copy that card listeners write into by card position. The second
	 * is a separate snapshot built from the same sorted list, and the save compares the two as
	 * text to detect pricing changes.
	 */
	JSONArray ProblemIdentificationArray = null, ProblemIdentificationArray_tempforcompare = null;
	DpsFunctionFlow dpsFunctionFlow;


	String leadId = "";

	private Spinner CoverSheet_SPN, IntroductionLetter_SPN, TermsOfService_SPN, TipWarrantyType_SPN;
	private LinearLayout IntroductionLetterView, TermsOfServiceView, TermsandConditionsView, DaysLout, TIPWarranty_Lout, OtherView, MarketingContentView, ServiceMonthsView, CoverSheetView, CreateBidView;
	private RelativeLayout IntroductionLetterLout, TermsOfServiceLout, TermsandConditionsLout, OtherLout, MarketingContentLout, ServiceMonthsLout, CoverSheetLout, CreateBidLout;
	private LinearLayout monthlyamount_lout, CreateBidDynamicRootLout;

	private ArrayList<String> IntroductionLetter_SysnameList, TermsOfService_SysnameList, CoverLetter_SysnameList;
	private ArrayList	<WDO_Master_DTO.LetterTemplateMaster> IntroductionLetterMasterDTOList, CoverLetterMasterDTOList;
	private ArrayList	<WDO_Master_DTO.TermsOfServiceMaster> TermsOfServiceMasterDTOList;
	ArrayList<String> SalesMarketingContentidlist;
	ArrayList<String> SalesMarketingContentSysNamelist;

	private ArrayList	<WDO_Master_DTO.SalesMarketingContentMaster> SalesMarketingContentMasterDTOList;
	ArrayList<String> GeneralTermsConditionsidlist;
	private ArrayList	<WDO_Master_DTO.MultipleGeneralTermsConditions> GeneralTermsConditionsMasterDTOList;
	ArrayList<Integer> selected_marketingcontent_list, selected_termscondition_list_global;

	private WebView	TermsOfServiceWebView, IntroductionLetterWebView;

	private MultiSelectionSpinner_Old MarketingContent_SPN, TermsandConditions_SPN;

	private ImageView	 AddImage_Icon, History_Icon, Document_Icon, GraphImage_Icon, Notes_Icon;
	private EditText		   AdditionalNotes_edt, Days_edt, HourlyRate_edt, MaterialMultiplier_edt, SubFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt, LinearFtDrilledConcreteRate_edt, CubicFtRate_edt, MonthlyAmount_edt;
	private CheckBox		   January_chx, February_chx, March_chx, April_chx, May_chx, June_chx, July_chx, August_chx, September_chx, October_chx, November_chx, December_chx, AgreementValidFor_chx;
	private RadioGroup		   TIPWarrantyRadioGroup;
	private RadioButton		   TIPWarrantyYesRadioBtn, TIPWarrantyNoRadioBtn;

	private ArrayList doc_final_list;
	private ArrayList notes_final_list;

	ArrayList<TextView> ProposalDescription_TView_List;
	/**
	 * Public and static, so it is shared beyond one instance. It is rebuilt by loadProblemsList
	 * and again from the edited JSON on save, and its order matches the cards and
	 * ProposalDescription_TView_List.
	 */
	public static ArrayList	<WDO_ConfigureProposal_DynamicArray_DTO> problemIdentificationDtoList;
	/**
	 * Request code for the rich text editor; onActivityResult acts only on results carrying it.
	 */
	public static int UPDATE_CONGFIGPROPOSAL_DESCRIPTION_REQUEST_CODE = 150;
	/**
	 * Index of the card whose description editor was opened last. It stays -1 until a description
	 * edit icon is pressed, and onActivityResult ignores results while it is negative.
	 */
	public int CLICKED_PROBLEM_POSITION = -1;

	/**
	 * Index 0 holds an empty placeholder matching the "Select" entry, so spinner positions index
	 * this list directly. It stays null when there is no inspection detail, because setData then
	 * skips the TIP section.
	 */
	ArrayList	<WDO_TIPWarrantyType_DTO> tipwarrantydto_list = null;

	/**
	 * Loaded in setData; when it is null the TIP warranty section is neither filled nor saved.
	 */
	private WDO_Inspection_DTO inspectionDetailDTO = null;
	ArrayList<WDO_GeneralNoteMapping_DTO> GeneralNoteMappingMastersList;
	ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescdtoloist;
	private File direct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed before setContentView, so a crash while inflating the layout also reaches
		// TopExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.tab_wdo_configureproposal);


		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		mcontext = Tab_WDO_ConfigureProposal.this;
		aq = new AQuery(this);
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
		EmployeeID = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
		// Every lookup below is keyed by this id: the service appointment, the inspection detail,
		// the pricing multiplier and the problem list.
		workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);

		appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID.trim()+"");

		// The sales lead is found through the appointment's related opportunity number. leadId
		// then keys the commercial detail, marketing content, terms, payment info and non-standard
		// services.
		leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());
		appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadId);
		// Both lists are kept for the life of the screen, because saving a TIP warranty type looks
		// up its mapped general notes in them.
		GeneralNoteMappingMastersList = dpsFunctionFlow.getGeneralNoteMappingMasters();
		servicejobdescdtoloist = dpsFunctionFlow.getServiceJobDescription();

		toolbar = (Toolbar) findViewById(R.id.toolbar);

		toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		getSupportActionBar().setTitle("");

		// The toolbar title is built from the service appointment record by
		// CommonFunction.setHeaderInfo.
		toolbarcustomtitle.setText(CommonFunction.setHeaderInfo(appointmentInfoDto, dpsFunctionFlow));
		// Order matters here. Views must be bound before setData fills them, and setData must fill
		// the rate fields before loadProblemsList, since each card computes its subtotal from
		// those rates.
		initializationViews();
		setData();
		loadProblemsList();

		// Only a batch-released work order is considered for locking. setViewForCompleteWorkOrder
		// then locks only when the sales status is also Complete.
		if (appointmentInfoDto.isBatchReleased()) {

			setViewForCompleteWorkOrder();

		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ParameterUtill.UPDATE_WDO_SALESAPPOINTMENT_ACTION);
		filter.addAction(ParameterUtill.WDO_UPDATE_PROBLEMIDENTIFICATIONARRAY);
		// Registered after the screen is filled, so a broadcast cannot reach loadProblemsList
		// before the card container is bound.
		this.registerReceiver(mReceiver, filter);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Wrapped in try because unregisterReceiver throws when the receiver is not
			// registered, and that must not stop the activity from being torn down.
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Locks the page-level inputs once the sales record is Complete. Month and agreement check
	 * boxes are made unclickable rather than disabled, and each TIP radio button is disabled one
	 * by one. Per-card inputs are locked separately in addProblemsToView.
	 */
	private void setViewForCompleteWorkOrder() {

		if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)) {

			HourlyRate_edt.setEnabled(false);
			MaterialMultiplier_edt.setEnabled(false);
			SubFreeMultiplier_edt.setEnabled(false);
			LinearFtSoilTreatmentRate_edt.setEnabled(false);
			LinearFtDrilledConcreteRate_edt.setEnabled(false);
			CubicFtRate_edt.setEnabled(false);

			CoverSheet_SPN.setEnabled(false);
			IntroductionLetter_SPN.setEnabled(false);
			MarketingContent_SPN.setEnabled(false);


			January_chx.setClickable(false);
			February_chx.setClickable(false);
			March_chx.setClickable(false);
			April_chx.setClickable(false);
			May_chx.setClickable(false);
			June_chx.setClickable(false);
			July_chx.setClickable(false);
			August_chx.setClickable(false);
			September_chx.setClickable(false);
			October_chx.setClickable(false);
			November_chx.setClickable(false);
			December_chx.setClickable(false);

			AdditionalNotes_edt.setEnabled(false);

			AgreementValidFor_chx.setClickable(false);
			Days_edt.setEnabled(false);

			TermsOfService_SPN.setEnabled(false);


			TermsandConditions_SPN.setEnabled(false);

			// Casts each child of the radio group to RadioButton, so the group must hold only
			// radio buttons.
			for (int i = 0; i < TIPWarrantyRadioGroup.getChildCount(); i++) {
				((RadioButton) TIPWarrantyRadioGroup.getChildAt(i)).setEnabled(false);
			}

			TipWarrantyType_SPN.setEnabled(false);
			MonthlyAmount_edt.setEnabled(false);
		}

	}


	/**
	 * Fills every page-level section from local storage in a fixed order: rate multipliers, cover
	 * sheet, introduction letter, marketing content, terms of service, general terms, service
	 * months, additional notes and, when an inspection detail exists, the TIP warranty section. It
	 * also records the old_* rate strings and the selected_* index lists that onClick compares
	 * against on save.
	 */
	private void setData() {

		int position = 0;

		inspectionDetailDTO = dpsFunctionFlow.getWDOInspectionDetailDTO(workOrderID.trim()+"");

		// The Days row is hidden with INVISIBLE rather than GONE, so it keeps its space. The
		// listener is attached before the stored flag is applied below, so restoring a checked
		// state also shows the row.
		AgreementValidFor_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {

				if (isChecked) {
					DaysLout.setVisibility(View.VISIBLE);
				} else {
					DaysLout.setVisibility(View.INVISIBLE);
				}
			}
		});

		/***************************** HOURLY RATE *****************************/
		ArrayList<WDO_RateMaster_DTO> ratemastermobilelist = null;

		// A saved per-work-order multiplier row takes priority. Only when none exists are the
		// branch's rate master values used, and then only the first row returned.
		JSONObject pricingmultiplier_object = dpsFunctionFlow.getWoWdoPricingMultiplier(workOrderID);

		if(pricingmultiplier_object == null){
			ratemastermobilelist = dpsFunctionFlow.getRateMasters(appointmentInfoDto.getBranchId());
			// With no rate master rows, the six fields stay empty and the old_* strings keep their
			// empty defaults, which the save compares as 0.
			if (ratemastermobilelist.size() > 0) {


				HourlyRate_edt.setText(ratemastermobilelist.get(0).getHourlyRate());
				MaterialMultiplier_edt.setText(ratemastermobilelist.get(0).getMaterialMultiplier());
				SubFreeMultiplier_edt.setText(ratemastermobilelist.get(0).getSubFeeMultiplier());
				LinearFtSoilTreatmentRate_edt.setText(ratemastermobilelist.get(0).getSoilTreatmentRate());
				LinearFtDrilledConcreteRate_edt.setText(ratemastermobilelist.get(0).getDrilledConcreteRate());
				CubicFtRate_edt.setText(ratemastermobilelist.get(0).getCubicRate());

				// These copies are the baseline for the save's rate comparison. They are strings
				// parsed as doubles there, so "50" and "50.00" count as equal.
				old_HourlyRate = ratemastermobilelist.get(0).getHourlyRate();
				old_MaterialMultiplier = ratemastermobilelist.get(0).getMaterialMultiplier();
				old_SubFreeMultiplier = ratemastermobilelist.get(0).getSubFeeMultiplier();
				old_LinearFtSoilTreatmentRate = ratemastermobilelist.get(0).getSoilTreatmentRate();
				old_LinearFtDrilledConcreteRate = ratemastermobilelist.get(0).getDrilledConcreteRate();
				old_CubicFtRate = ratemastermobilelist.get(0).getCubicRate();
			}
		}else{
			// The JSONObject is turned back into text and parsed by Gson, so only keys matching
			// WDO_WOPricingMultiplier_DTO fields are read.
			WDO_WOPricingMultiplier_DTO pricingmultiplier_dto = new Gson().fromJson("" + pricingmultiplier_object, WDO_WOPricingMultiplier_DTO.class);
			HourlyRate_edt.setText(pricingmultiplier_dto.getHourlyRate());
			MaterialMultiplier_edt.setText(pricingmultiplier_dto.getMaterialMultiplier());
			SubFreeMultiplier_edt.setText(pricingmultiplier_dto.getSubFeeMultiplier());
			LinearFtSoilTreatmentRate_edt.setText(pricingmultiplier_dto.getLinearFtSoilTreatmentRate());
			LinearFtDrilledConcreteRate_edt.setText(pricingmultiplier_dto.getLinearFtDrilledConcreteRate());
			CubicFtRate_edt.setText(pricingmultiplier_dto.getCubicFtRate());

			old_HourlyRate = pricingmultiplier_dto.getHourlyRate();
			old_MaterialMultiplier = pricingmultiplier_dto.getMaterialMultiplier();
			old_SubFreeMultiplier = pricingmultiplier_dto.getSubFeeMultiplier();
			old_LinearFtSoilTreatmentRate = pricingmultiplier_dto.getLinearFtSoilTreatmentRate();
			old_LinearFtDrilledConcreteRate = pricingmultiplier_dto.getLinearFtDrilledConcreteRate();
			old_CubicFtRate = pricingmultiplier_dto.getCubicFtRate();
		}



        /***************************** COVER SHEET *****************************/
		ArrayList<WDO_Master_DTO.LetterTemplateMaster> CoverLetterMasterDTOList_temp = dpsFunctionFlow.getWDO_CoverLetter();
		ArrayList<String> coverletter_list = new ArrayList<String>();
		ArrayList<String> coverletter_idlist = new ArrayList<String>();
		CoverLetterMasterDTOList = new ArrayList<WDO_Master_DTO.LetterTemplateMaster>();
		CoverLetter_SysnameList = new ArrayList<String>();

		// Index 0 of all four parallel lists is a placeholder ("Select", empty id, empty sysname,
		// blank DTO). A spinner position can therefore be used directly as an index into
		// CoverLetterMasterDTOList and CoverLetter_SysnameList.
		coverletter_list.add("Select");
		coverletter_idlist.add("");
		CoverLetterMasterDTOList.add(new WDO_Master_DTO.LetterTemplateMaster());
		CoverLetter_SysnameList.add("");

		for (int i = 0; i < CoverLetterMasterDTOList_temp.size(); i++) {
			coverletter_list.add(CoverLetterMasterDTOList_temp.get(i).getTemplateName());
			coverletter_idlist.add(CoverLetterMasterDTOList_temp.get(i).getLetterTemplateId());
			CoverLetter_SysnameList.add(CoverLetterMasterDTOList_temp.get(i).getSysName());
			CoverLetterMasterDTOList.add(CoverLetterMasterDTOList_temp.get(i));
		}

		// The stored commercial detail may be absent for a new lead. In that case every selection
		// defaults to an empty string, which matches the placeholder at index 0.
		LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO = dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadId);
		String coverletter_spn_selectedsysname = "", introductionletter_spn_selectedsysname = "", termsofservice_selectedsysname = "", isAgreementValid = "", days = "";
		if(leadcommercialDetailextDCDTO != null){
			coverletter_spn_selectedsysname = CommonFunction.checkString(leadcommercialDetailextDCDTO.getCoverLetterSysName(), "");
			introductionletter_spn_selectedsysname = CommonFunction.checkString(leadcommercialDetailextDCDTO.getIntroSysName(), "");
			termsofservice_selectedsysname = CommonFunction.checkString(leadcommercialDetailextDCDTO.getTermsOfServiceSysName(), "");
			isAgreementValid = CommonFunction.checkString(leadcommercialDetailextDCDTO.getIsAgreementValidFor(), "");
			days = CommonFunction.checkString(leadcommercialDetailextDCDTO.getValidFor(), "");
		}

		// The days text is restored in both branches; only the check box state differs, and its
		// listener shows or hides the Days row.
		if (isAgreementValid.equals("true")) {
			AgreementValidFor_chx.setChecked(true);
			Days_edt.setText(days);
		} else {
			AgreementValidFor_chx.setChecked(false);
			Days_edt.setText(days);
		}

		position = 0;


		// Matching is by system name, not by id, and an empty stored sysname matches the
		// placeholder, so the spinner stays on "Select". Example: a sysname list of ["", "A", "B"]
		// with "B" stored gives position 2.
		if (CoverLetter_SysnameList.contains(coverletter_spn_selectedsysname)) {
			position = CoverLetter_SysnameList.indexOf(coverletter_spn_selectedsysname);
		}

		ArrayAdapter<String> coversheet_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, coverletter_list);
		CoverSheet_SPN.setAdapter(coversheet_adapter);
		CoverSheet_SPN.setSelection(position);

        /****************************** INTRODUCTION LETTER ******************************/
		ArrayList<WDO_Master_DTO.LetterTemplateMaster> IntroductionLetterMasterDTOList_temp = dpsFunctionFlow.getWDO_IntroductionLetter();

		ArrayList<String> introductionletter_list = new ArrayList<String>();
		ArrayList<String> introductionletter_idlist = new ArrayList<String>();

		IntroductionLetterMasterDTOList = new ArrayList<WDO_Master_DTO.LetterTemplateMaster>();
		IntroductionLetter_SysnameList = new ArrayList<String>();

		introductionletter_list.add("Select");
		introductionletter_idlist.add("");

		IntroductionLetter_SysnameList.add("");
		IntroductionLetterMasterDTOList.add(new WDO_Master_DTO.LetterTemplateMaster());

		for (int i = 0; i < IntroductionLetterMasterDTOList_temp.size(); i++) {
			introductionletter_list.add(IntroductionLetterMasterDTOList_temp.get(i).getTemplateName());
			introductionletter_idlist.add(IntroductionLetterMasterDTOList_temp.get(i).getLetterTemplateId());
			IntroductionLetter_SysnameList.add(IntroductionLetterMasterDTOList_temp.get(i).getSysName());
			IntroductionLetterMasterDTOList.add(IntroductionLetterMasterDTOList_temp.get(i));
		}

		position = 0;
		if (IntroductionLetter_SysnameList.contains(introductionletter_spn_selectedsysname)) {
			position = IntroductionLetter_SysnameList.indexOf(introductionletter_spn_selectedsysname);
		}

		ArrayAdapter<String> introductionletter_adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, introductionletter_list);
		IntroductionLetter_SPN.setAdapter(introductionletter_adapter);
		IntroductionLetter_SPN.setSelection(position);
		// The listener is attached after setSelection, but a Spinner reports its current selection
		// once it is laid out. The stored letter is therefore rendered when the page opens as well
		// as on each later choice.
		IntroductionLetter_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// Position 0 is the "Select" placeholder, so the web view is cleared with empty
				// HTML.
				if (position == 0) {
					IntroductionLetterWebView.getSettings().setJavaScriptEnabled(true);
					IntroductionLetterWebView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
				} else {

					// Before display, the template's placeholders are filled from the current
					// sales record. The content saved in onClick is the raw template instead.
					String html = CommonFunction.checkString(IntroductionLetterMasterDTOList.get(position).getTemplateContent(), "");
					html = CommonFunction.getHTMLTagsWithReplacement(mcontext, dpsFunctionFlow, html, appointmentInfoDtoSales);

					IntroductionLetterWebView.getSettings().setJavaScriptEnabled(true);
					IntroductionLetterWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

        /****************************** MARKETING CONTENT ******************************/
		ArrayList<WDO_Master_DTO.SalesMarketingContentMaster> SalesMarketingContentMasterDTOList_temp = dpsFunctionFlow.getWDO_SalesMarketingContentMasters();
		ArrayList<String> salesmarketingcontent_str_list = new ArrayList<String>();
		SalesMarketingContentidlist = new ArrayList<String>();
		SalesMarketingContentMasterDTOList = new ArrayList<WDO_Master_DTO.SalesMarketingContentMaster>();
		SalesMarketingContentSysNamelist = new ArrayList<String>();
		// There is no placeholder row here: the multi-select spinner's indices map straight onto
		// SalesMarketingContentidlist and SalesMarketingContentSysNamelist, which share this
		// order.
		for (int i = 0; i < SalesMarketingContentMasterDTOList_temp.size(); i++) {
			salesmarketingcontent_str_list.add(SalesMarketingContentMasterDTOList_temp.get(i).getTitle());
			SalesMarketingContentidlist.add(SalesMarketingContentMasterDTOList_temp.get(i).getContentId());
			SalesMarketingContentSysNamelist.add(SalesMarketingContentMasterDTOList_temp.get(i).getSysName());
			SalesMarketingContentMasterDTOList.add(SalesMarketingContentMasterDTOList_temp.get(i));
		}

		// With no masters, the spinner gets no items and is disabled, so the save collects no
		// marketing rows.
		if (salesmarketingcontent_str_list.size() > 0) {
			MarketingContent_SPN.setItems_new(salesmarketingcontent_str_list);
		} else {
			MarketingContent_SPN.setEnabled(false);
		}

		// Rows saved earlier for the lead are matched to master positions by their content
		// sysname, in stored order.
		JSONArray marketingcontent_array = dpsFunctionFlow.getfinalCommercialMarketingContent(leadId);

		List<LeadMarketingContentExtDc> marketingcontent_dto_list = new Gson().fromJson(marketingcontent_array.toString(), new TypeToken<List<LeadMarketingContentExtDc>>() {}.getType());


		// This list is also the baseline for the save. There it is compared with the spinner's
		// selected indices using List.equals, so both the indices and their order must match for
		// "no change".
		selected_marketingcontent_list = new ArrayList<Integer>();
		for (int i = 0; i < marketingcontent_dto_list.size(); i++) {
			selected_marketingcontent_list.add(SalesMarketingContentSysNamelist.indexOf(marketingcontent_dto_list.get(i).getContentSysName()));
		}

		if (selected_marketingcontent_list.size() > 0) {

			MarketingContent_SPN.setSelection(selected_marketingcontent_list);
		}

        /****************************** TERMS OF SERVICE ******************************/
		ArrayList<WDO_Master_DTO.TermsOfServiceMaster> TermsOfServicetMasterDTOList_temp = dpsFunctionFlow.getWDO_TermsOfServicetMasters();

		ArrayList<String> termsofservice_list = new ArrayList<String>();
		ArrayList<String> termsofservice_idlist = new ArrayList<String>();
		TermsOfServiceMasterDTOList = new ArrayList<WDO_Master_DTO.TermsOfServiceMaster>();
		TermsOfService_SysnameList = new ArrayList<String>();

		// Same placeholder scheme as the cover sheet: index 0 is "Select" with an empty sysname
		// and a blank DTO.
		termsofservice_list.add("Select");
		termsofservice_idlist.add("");
		TermsOfService_SysnameList.add("");
		TermsOfServiceMasterDTOList.add(new WDO_Master_DTO.TermsOfServiceMaster());

		for (int i = 0; i < TermsOfServicetMasterDTOList_temp.size(); i++) {
			termsofservice_list.add(TermsOfServicetMasterDTOList_temp.get(i).getTitle());
			termsofservice_idlist.add(TermsOfServicetMasterDTOList_temp.get(i).getTermId());
			TermsOfService_SysnameList.add(TermsOfServicetMasterDTOList_temp.get(i).getSysName());
			TermsOfServiceMasterDTOList.add(TermsOfServicetMasterDTOList_temp.get(i));
		}

		position = 0;
		if (TermsOfService_SysnameList.contains(termsofservice_selectedsysname)) {
			position = TermsOfService_SysnameList.indexOf(termsofservice_selectedsysname);
		}

		ArrayAdapter<String> termsofservice_adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, termsofservice_list);
		TermsOfService_SPN.setAdapter(termsofservice_adapter);
		TermsOfService_SPN.setSelection(position);
		// On each choice, the term's description is passed through getHTMLTagsWithReplacement with
		// the sales record and shown; position 0 clears the view.
		TermsOfService_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

				if (position == 0) {
					TermsOfServiceWebView.getSettings().setJavaScriptEnabled(true);
					TermsOfServiceWebView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
				} else {

					String html = CommonFunction.checkString(TermsOfServiceMasterDTOList.get(position).getDescription(), "");

					html = CommonFunction.getHTMLTagsWithReplacement(mcontext, dpsFunctionFlow, html, appointmentInfoDtoSales);

					TermsOfServiceWebView.getSettings().setJavaScriptEnabled(true);
					TermsOfServiceWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

        /****************************** TERMS AND CONDITIONS ******************************/
		ArrayList<WDO_Master_DTO.MultipleGeneralTermsConditions> GeneralTermsConditionsMasterDTOList_temp = dpsFunctionFlow.getWDO_GeneralTermsConditionsMasters();
		ArrayList<String> generaltermsandconditions_str_list = new ArrayList<String>();
		GeneralTermsConditionsidlist = new ArrayList<String>();
		GeneralTermsConditionsMasterDTOList = new ArrayList<WDO_Master_DTO.MultipleGeneralTermsConditions>();
		WDO_Master_DTO.MultipleGeneralTermsConditions multipleGeneralTermsConditions = null;
		// When several masters carry IsDefault "true", the loop keeps overwriting, so the last of
		// them in master order becomes the default.
		for (int i = 0; i < GeneralTermsConditionsMasterDTOList_temp.size(); i++) {
			generaltermsandconditions_str_list.add(GeneralTermsConditionsMasterDTOList_temp.get(i).getTermsTitle());
			GeneralTermsConditionsidlist.add(GeneralTermsConditionsMasterDTOList_temp.get(i).getId());
			GeneralTermsConditionsMasterDTOList.add(GeneralTermsConditionsMasterDTOList_temp.get(i));
			// Compared with equals("true") on the stored string, so only that exact lowercase text
			// marks a default.
			if (GeneralTermsConditionsMasterDTOList_temp.get(i).getIsDefault().equals("true")) {
				multipleGeneralTermsConditions = GeneralTermsConditionsMasterDTOList_temp.get(i);
			}
		}

		if (generaltermsandconditions_str_list.size() > 0) {
			TermsandConditions_SPN.setItems_new(generaltermsandconditions_str_list);
		} else {
			TermsandConditions_SPN.setEnabled(false);
		}

		// Saved terms are mapped to spinner indices by terms id, in the order they were stored.
		JSONArray termsandcondition_array = dpsFunctionFlow.getfinalCommercialTerms(leadId);
		List<LeadCommercialTermsExtDcDTO> termsandcondition_dto_list = new Gson().fromJson(termsandcondition_array.toString(), new TypeToken<List<LeadCommercialTermsExtDcDTO>>() {}.getType());

		selected_termscondition_list_global = new ArrayList<Integer>();
		for (int i = 0; i < termsandcondition_dto_list.size(); i++) {
			selected_termscondition_list_global.add(GeneralTermsConditionsidlist.indexOf(termsandcondition_dto_list.get(i).getTermsId()));
		}

		// The default term is preselected only when the lead has no saved terms at all. The pick
		// is also added to the baseline list, so leaving it alone counts as unchanged on save.
		if(termsandcondition_dto_list.size() == 0  && multipleGeneralTermsConditions != null){
			int selected_position = GeneralTermsConditionsidlist.indexOf(multipleGeneralTermsConditions.getId());
			if(selected_position >= 0 ) {
				selected_termscondition_list_global.add(selected_position);
			}
		}

		if (selected_termscondition_list_global.size() > 0) {
			TermsandConditions_SPN.setSelection(selected_termscondition_list_global);
		}

        /**************************** SERVICE MONTH *****************************/
		String pref_month = CommonFunction.checkString(appointmentInfoDtoSales.getPreferredMonths(), "");
		// Splits on commas with any surrounding whitespace, so "January , March" gives ["January",
		// "March"]. An empty string gives [""], which checks no box. Month names must match
		// exactly, case included.
		List<String> monthsList = Arrays.asList(pref_month.toString().split("\\s*,\\s*"));
		if (monthsList.contains("January")) {
			January_chx.setChecked(true);
		}
		if (monthsList.contains("February")) {
			February_chx.setChecked(true);
		}
		if (monthsList.contains("March")) {
			March_chx.setChecked(true);
		}
		if (monthsList.contains("April")) {
			April_chx.setChecked(true);
		}
		if (monthsList.contains("May")) {
			May_chx.setChecked(true);
		}
		if (monthsList.contains("June")) {
			June_chx.setChecked(true);
		}
		if (monthsList.contains("July")) {
			July_chx.setChecked(true);
		}
		if (monthsList.contains("August")) {
			August_chx.setChecked(true);
		}
		if (monthsList.contains("September")) {
			September_chx.setChecked(true);
		}
		if (monthsList.contains("October")) {
			October_chx.setChecked(true);
		}
		if (monthsList.contains("November")) {
			November_chx.setChecked(true);
		}
		if (monthsList.contains("December")) {
			December_chx.setChecked(true);
		}

		/**************************** ADDITIONAL NOTES *******************************/
		PaymentInfoSalesDTO paymentInfoSalesDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(leadId);
		// The save path reads this payment info record again and compares the trimmed field text
		// with the stored special instructions.
		AdditionalNotes_edt.setText(paymentInfoSalesDTO.getSpecialInstructions());

		// The whole TIP warranty section, listeners included, is set up only when the work order
		// has an inspection detail record.
		if(inspectionDetailDTO != null) {
			/**************************TIP WARRANTY**************************************/
			TIPWarrantyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {

					// find which radio button is selected
					if (checkedId == R.id.TIPWarrantyYesRadioBtn) {
						TIPWarranty_Lout.setVisibility(View.VISIBLE);
						monthlyamount_lout.setVisibility(View.VISIBLE);
					} else {
						TIPWarranty_Lout.setVisibility(View.GONE);
						monthlyamount_lout.setVisibility(View.INVISIBLE);
					}
				}
			});

			// The radio group listener above is already attached, so setting the stored answer
			// here also applies the matching visibility to the type and monthly amount rows.
			if (inspectionDetailDTO.getIsTipWarranty()) {
				TIPWarrantyYesRadioBtn.setChecked(true);
			} else {
				TIPWarrantyNoRadioBtn.setChecked(true);
			}


			MonthlyAmount_edt.setText(inspectionDetailDTO.getMonthlyAmount());

			/************************************ TIP Warranty Type *****************************/

			ArrayList<WDO_TIPWarrantyType_DTO> tipwarrantytype_list_temp = dpsFunctionFlow.getTIPWarrantyMasters(appointmentInfoDto.getBranchId());

			// Index 0 of the title, id and DTO lists is a "Select" placeholder, which keeps
			// spinner positions aligned with tipwarrantydto_list.
			ArrayList<String> tipwarrantytype_tiltelist = new ArrayList<String>();
			ArrayList<String> tipwarrantytype_idlist = new ArrayList<String>();
			tipwarrantydto_list = new ArrayList<WDO_TIPWarrantyType_DTO>();

			tipwarrantytype_tiltelist.add("Select");
			tipwarrantytype_idlist.add("");
			tipwarrantydto_list.add(new WDO_TIPWarrantyType_DTO());

			// Only masters whose IsActive is the text "false" (any case) are dropped; all others
			// are listed.
			for (int i = 0; i < tipwarrantytype_list_temp.size(); i++) {
				if (!tipwarrantytype_list_temp.get(i).getIsActive().equalsIgnoreCase("false")) {
					tipwarrantytype_tiltelist.add(tipwarrantytype_list_temp.get(i).getTIPWarrantyType());
					tipwarrantytype_idlist.add(tipwarrantytype_list_temp.get(i).getTIPMasterId());
					tipwarrantydto_list.add(tipwarrantytype_list_temp.get(i));
				}
			}


			// The stored TIP master id selects the row. An id that is not in the active list
			// leaves the spinner on "Select".
			position = 0;
			if (tipwarrantytype_idlist.contains(inspectionDetailDTO.getTIPMasterId().toString())) {
				position = tipwarrantytype_idlist.indexOf(inspectionDetailDTO.getTIPMasterId().toString());
			}

			ArrayAdapter<String> tipwarrantytype_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, tipwarrantytype_tiltelist);
			TipWarrantyType_SPN.setAdapter(tipwarrantytype_adapter);
			TipWarrantyType_SPN.setSelection(position);
			TipWarrantyType_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

					// The monthly amount row is shown only for a real type whose master sets
					// IsMonthlyPrice. The placeholder and other types hide it but keep its space.
					if (position == 0) {
						monthlyamount_lout.setVisibility(View.INVISIBLE);
					} else if (tipwarrantydto_list.get(position).getIsMonthlyPrice()) {
						monthlyamount_lout.setVisibility(View.VISIBLE);
					} else {
						monthlyamount_lout.setVisibility(View.INVISIBLE);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			// Copies the amount just shown back into the DTO, so the stored value has the same
			// form as the field text. On save, the two strings are compared to decide whether the
			// TIP section changed.
			String monthlyamount = CommonFunction.checkString(MonthlyAmount_edt.getText().toString(), "");
			inspectionDetailDTO.setMonthlyAmount(monthlyamount);
		}
	}


	/**
	 * Binds every page-level widget by id and wires the shared click handler. It must run before
	 * setData and loadProblemsList, which use these fields.
	 */
	private void initializationViews() {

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

		January_chx = (CheckBox) findViewById(R.id.January_chx);

		February_chx = (CheckBox) findViewById(R.id.February_chx);
		March_chx = (CheckBox) findViewById(R.id.March_chx);
		April_chx = (CheckBox) findViewById(R.id.April_chx);
		May_chx = (CheckBox) findViewById(R.id.May_chx);
		June_chx = (CheckBox) findViewById(R.id.June_chx);
		July_chx = (CheckBox) findViewById(R.id.July_chx);
		August_chx = (CheckBox) findViewById(R.id.August_chx);
		September_chx = (CheckBox) findViewById(R.id.September_chx);
		October_chx = (CheckBox) findViewById(R.id.October_chx);
		November_chx = (CheckBox) findViewById(R.id.November_chx);
		December_chx = (CheckBox) findViewById(R.id.December_chx);

		AdditionalNotes_edt = (EditText) findViewById(R.id.AdditionalNotes_edt);

		CoverSheet_SPN = (Spinner) findViewById(R.id.CoverSheet_SPN);
		IntroductionLetter_SPN = (Spinner) findViewById(R.id.IntroductionLetter_SPN);
		MarketingContent_SPN = (MultiSelectionSpinner_Old) findViewById(R.id.MarketingContent_SPN);
		TermsOfService_SPN = (Spinner) findViewById(R.id.TermsOfService_SPN);
		TermsandConditions_SPN = (MultiSelectionSpinner_Old) findViewById(R.id.TermsandConditions_SPN);

		AgreementValidFor_chx = (CheckBox) findViewById(R.id.AgreementValidFor_chx);
		DaysLout = (LinearLayout) findViewById(R.id.DaysLout);
		Days_edt = (EditText) findViewById(R.id.Days_edt);

		IntroductionLetterWebView = (WebView) findViewById(R.id.IntroductionLetterWebView);
		// The WebView sits inside a scrolling parent. While a gesture is on it, the parent is told
		// not to intercept, so the letter can scroll on its own. On ACTION_UP interception is
		// allowed again, and returning false lets the WebView still handle the event.
		IntroductionLetterWebView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View touch_view, MotionEvent touch_event) {

				// Disallow ScrollView to intercept touch events.
				if (touch_view.getId() == R.id.IntroductionLetterWebView) {
					touch_view.getParent().requestDisallowInterceptTouchEvent(true);

					switch (touch_event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							touch_view.getParent().requestDisallowInterceptTouchEvent(false);
							break;
					}
				}
				return false;
			}
		});

		TermsOfServiceWebView = (WebView) findViewById(R.id.TermsOfServiceWebView);
		TermsOfServiceWebView.setOnTouchListener(new View.OnTouchListener() {

			// Setting on Touch Listener for handling the touch inside ScrollView
			@Override
			public boolean onTouch(View touch_view, MotionEvent touch_event) {
				// Disallow ScrollView to intercept touch events.
				if (touch_view.getId() == R.id.TermsOfServiceWebView) {
					touch_view.getParent().requestDisallowInterceptTouchEvent(true);
					switch (touch_event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							touch_view.getParent().requestDisallowInterceptTouchEvent(false);
							break;
					}
				}
				return false;
			}
		});

		btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);
		btnsaveandcontinue.setOnClickListener(this);

		CreateBidDynamicRootLout = (LinearLayout) findViewById(R.id.CreateBidDynamicRootLout);

		CreateBidLout = (RelativeLayout) findViewById(R.id.CreateBidLout);
		CreateBidcollapseexpand_img = (ImageView) findViewById(R.id.CreateBidcollapseexpand_img);
		CreateBidView = (LinearLayout) findViewById(R.id.CreateBidView);

		CoverSheetLout = (RelativeLayout) findViewById(R.id.CoverSheetLout);
		CoverSheetcollapseexpand_img = (ImageView) findViewById(R.id.CoverSheetcollapseexpand_img);
		CoverSheetView = (LinearLayout) findViewById(R.id.CoverSheetView);

		IntroductionLetterLout = (RelativeLayout) findViewById(R.id.IntroductionLetterLout);
		IntroductionLettercollapseexpand_img = (ImageView) findViewById(R.id.IntroductionLettercollapseexpand_img);
		IntroductionLetterView = (LinearLayout) findViewById(R.id.IntroductionLetterView);

		MarketingContentLout = (RelativeLayout) findViewById(R.id.MarketingContentLout);
		MarketingContentcollapseexpand_img = (ImageView) findViewById(R.id.MarketingContentcollapseexpand_img);
		MarketingContentView = (LinearLayout) findViewById(R.id.MarketingContentView);

		ServiceMonthsLout = (RelativeLayout) findViewById(R.id.ServiceMonthsLout);
		ServiceMonthscollapseexpand_img = (ImageView) findViewById(R.id.ServiceMonthscollapseexpand_img);
		ServiceMonthsView = (LinearLayout) findViewById(R.id.ServiceMonthsView);

		OtherLout = (RelativeLayout) findViewById(R.id.OtherLout);
		Othercollapseexpand_img = (ImageView) findViewById(R.id.Othercollapseexpand_img);
		OtherView = (LinearLayout) findViewById(R.id.OtherView);

		TermsOfServiceLout = (RelativeLayout) findViewById(R.id.TermsOfServiceLout);
		TermsOfServicecollapseexpand_img = (ImageView) findViewById(R.id.TermsOfServicecollapseexpand_img);
		TermsOfServiceView = (LinearLayout) findViewById(R.id.TermsOfServiceView);

		TermsandConditionsLout = (RelativeLayout) findViewById(R.id.TermsandConditionsLout);
		TermsandConditionscollapseexpand_img = (ImageView) findViewById(R.id.TermsandConditionscollapseexpand_img);
		TermsandConditionsView = (LinearLayout) findViewById(R.id.TermsandConditionsView);

		HourlyRate_edt = (EditText) findViewById(R.id.HourlyRate_edt);
		MaterialMultiplier_edt = (EditText) findViewById(R.id.MaterialMultiplier_edt);
		SubFreeMultiplier_edt = (EditText) findViewById(R.id.SubFreeMultiplier_edt);
		LinearFtSoilTreatmentRate_edt = (EditText) findViewById(R.id.LinearFtSoilTreatmentRate_edt);
		LinearFtDrilledConcreteRate_edt = (EditText) findViewById(R.id.LinearFtDrilledConcreteRate_edt);
		CubicFtRate_edt = (EditText) findViewById(R.id.CubicFtRate_edt);

		// The same InputFilterDecimal(6, 2) is applied to every rate field here and to each card's
		// numeric fields.
		HourlyRate_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
		MaterialMultiplier_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
		SubFreeMultiplier_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
		LinearFtSoilTreatmentRate_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
		LinearFtDrilledConcreteRate_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
		CubicFtRate_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

		// Each section toggles from both its header row and its arrow icon; onClick treats either
		// view as the same section.
		CreateBidLout.setOnClickListener(this);
		CreateBidcollapseexpand_img.setOnClickListener(this);

		CoverSheetLout.setOnClickListener(this);
		CoverSheetcollapseexpand_img.setOnClickListener(this);

		IntroductionLetterLout.setOnClickListener(this);
		IntroductionLettercollapseexpand_img.setOnClickListener(this);

		MarketingContentLout.setOnClickListener(this);
		MarketingContentcollapseexpand_img.setOnClickListener(this);

		ServiceMonthsLout.setOnClickListener(this);
		ServiceMonthscollapseexpand_img.setOnClickListener(this);

		OtherLout.setOnClickListener(this);
		Othercollapseexpand_img.setOnClickListener(this);

		TermsOfServiceLout.setOnClickListener(this);
		TermsOfServicecollapseexpand_img.setOnClickListener(this);

		TermsandConditionsLout.setOnClickListener(this);
		TermsandConditionscollapseexpand_img.setOnClickListener(this);

		monthlyamount_lout = (LinearLayout) findViewById(R.id.monthlyamount_lout);

		TIPWarranty_Lout = (LinearLayout) findViewById(R.id.TIPWarranty_Lout);
		TIPWarrantyYesRadioBtn = (RadioButton) findViewById(R.id.TIPWarrantyYesRadioBtn);
		TIPWarrantyNoRadioBtn = (RadioButton) findViewById(R.id.TIPWarrantyNoRadioBtn);
		TipWarrantyType_SPN = (Spinner) findViewById(R.id.TipWarrantyType_SPN);
		TIPWarrantyRadioGroup = (RadioGroup) findViewById(R.id.TIPWarrantyRadioGroup);
		MonthlyAmount_edt = (EditText) findViewById(R.id.MonthlyAmount_edt);
		MonthlyAmount_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home arrow closes the screen, yet true is returned for every item, so no other
		// handler sees menu selections.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}


	@Override
	public void onClick(View v) {
		// With a connection, notes are fetched from the server and replace the local copy.
		// Offline, the local copy for the account is shown instead.
		if (v == Notes_Icon) {

			if (CommonFunction.haveInternet(mcontext)) {
				getAccountNotes();
			} else {
				String accountkey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
				JSONArray accountno_array = dpsFunctionFlow.getAllAccountNotes(accountkey, appointmentInfoDto.getAccountNo());
				Log.e("-", "document----->" + accountno_array);
				List<AccountNotesDTO> accountno_dto_list = new Gson().fromJson(accountno_array.toString(), new TypeToken<List<AccountNotesDTO>>() {}.getType());

				// An empty result ends in a "No Notes Available" message rather than an empty
				// dialog.
				if (accountno_array != null && accountno_array.length() > 0) {
					showAccountNotesAlert(accountno_dto_list);
				} else {
					CommonFunction.showMessage("No Notes Available", mcontext);
				}
			}

		} else if (v == History_Icon) {
			// Service history opens only when online; offline there is no cached fallback, only a
			// message.
			if (CommonFunction.haveInternet(mcontext)) {
				Intent intent = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
				intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
				startActivity(intent);
			} else {
				CommonFunction.showMessage("No History Available", mcontext);
			}

		} else if (v == Document_Icon) {
			// Same online/offline split as notes: either fetch and replace the local table, or
			// read what was stored last time.
			if (CommonFunction.haveInternet(mcontext)) {
				getDocument();
			} else {
				String accountkey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
				JSONArray accountno_array = dpsFunctionFlow.getAllServiceDocument(accountkey, appointmentInfoDto.getAccountNo());
				Log.e("-", "document----->" + accountno_array);
				List<Document_Service_DTO> accountno_dto_list = new Gson().fromJson(accountno_array.toString(), new TypeToken<List<Document_Service_DTO>>() {}.getType());
				if (accountno_array != null && accountno_array.length() > 0) {
					showDocumentAlert(accountno_dto_list);
				} else {
					CommonFunction.showMessage("No Document Available", mcontext);
				}

			}

		} else if (v == GraphImage_Icon) {

			// Graph and Add Image open the same image screen; only ImageType differs (graph or
			// before image), and both pass the service module type.
			if(appointmentInfoDto != null) {
				Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
				intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
				intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
				intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
				startActivity(intent);
			}

		} else if (v == AddImage_Icon) {

			if(appointmentInfoDto != null) {
				Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
				intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
				intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
				intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
				startActivity(intent);
			}

		} else if (v == CreateBidLout || v == CreateBidcollapseexpand_img) {

			// Each section header flips its body between VISIBLE and GONE and swaps the arrow
			// drawable; the section branches below follow the same pattern.
			if (CreateBidView.getVisibility() == View.VISIBLE) {
				CreateBidView.setVisibility(View.GONE);
				CreateBidcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
			} else {
				CreateBidView.setVisibility(View.VISIBLE);
				CreateBidcollapseexpand_img.setBackgroundResource(R.drawable.hide);
			}

		} else if (v == CoverSheetLout || v == CoverSheetcollapseexpand_img) {

			if (CoverSheetView.getVisibility() == View.VISIBLE) {
				CoverSheetView.setVisibility(View.GONE);
				CoverSheetcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
			} else {
				CoverSheetView.setVisibility(View.VISIBLE);
				CoverSheetcollapseexpand_img.setBackgroundResource(R.drawable.hide);
			}

		} else if (v == IntroductionLetterLout || v == IntroductionLettercollapseexpand_img) {

			if (IntroductionLetterView.getVisibility() == View.VISIBLE) {
				IntroductionLetterView.setVisibility(View.GONE);
				IntroductionLettercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
			} else {
				IntroductionLetterView.setVisibility(View.VISIBLE);
				IntroductionLettercollapseexpand_img.setBackgroundResource(R.drawable.hide);
			}

		} else if (v == MarketingContentLout || v == MarketingContentcollapseexpand_img) {

			if (MarketingContentView.getVisibility() == View.VISIBLE) {
				MarketingContentView.setVisibility(View.GONE);
				MarketingContentcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
			} else {
				MarketingContentView.setVisibility(View.VISIBLE);
				MarketingContentcollapseexpand_img.setBackgroundResource(R.drawable.hide);
			}

		} else if (v == ServiceMonthsLout || v == ServiceMonthscollapseexpand_img) {

			if (ServiceMonthsView.getVisibility() == View.VISIBLE) {
				ServiceMonthsView.setVisibility(View.GONE);
				ServiceMonthscollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
			} else {
				ServiceMonthsView.setVisibility(View.VISIBLE);
				ServiceMonthscollapseexpand_img.setBackgroundResource(R.drawable.hide);
			}

		} else if (v == OtherLout || v == Othercollapseexpand_img) {

			if (OtherView.getVisibility() == View.VISIBLE) {
				OtherView.setVisibility(View.GONE);
				Othercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
			} else {
				OtherView.setVisibility(View.VISIBLE);
				Othercollapseexpand_img.setBackgroundResource(R.drawable.hide);
			}

		} else if (v == TermsOfServiceLout || v == TermsOfServicecollapseexpand_img) {

			if (TermsOfServiceView.getVisibility() == View.VISIBLE) {
				TermsOfServiceView.setVisibility(View.GONE);
				TermsOfServicecollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
			} else {
				TermsOfServiceView.setVisibility(View.VISIBLE);
				TermsOfServicecollapseexpand_img.setBackgroundResource(R.drawable.hide);
			}

		} else if (v == TermsandConditionsLout || v == TermsandConditionscollapseexpand_img) {

			if (TermsandConditionsView.getVisibility() == View.VISIBLE) {
				TermsandConditionsView.setVisibility(View.GONE);
				TermsandConditionscollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
			} else {
				TermsandConditionsView.setVisibility(View.VISIBLE);
				TermsandConditionscollapseexpand_img.setBackgroundResource(R.drawable.hide);
			}

		} else if (v == btnsaveandcontinue) {

			// isValidated returns [Boolean flag, ArrayList<String> messages]. On failure every
			// message is shown and nothing is saved.
			ArrayList<Object> dtoandmsglist = isValidated();
			Boolean ValidFlag = (Boolean) dtoandmsglist.get(0);

			if (!ValidFlag) {
				ArrayList<String> msg = (ArrayList<String>) dtoandmsglist.get(1);
				CommonFunction.createMessageList(msg.toArray(new CharSequence[msg.size()]), mcontext);
				return;
			}

			// set when anything on this screen differs from the stored data
			boolean ConfigureProposalBool = false;

			// The save runs section by section. Each section compares the screen values with what
			// was stored or loaded, sets ConfigureProposalBool on any difference, and then writes
			// its records. At the end, the flag decides whether the work order is marked for sync.
			double HourlyRate_double, MaterialMultiplier_double, SubFreeMultiplier_double, LinearFtSoilTreatmentRate_double, LinearFtDrilledConcreteRate_double, CubicFtRate_double;
			// The pricing section runs only when at least one problem card exists. With none,
			// neither the pricing multiplier nor the non-standard services are rewritten.
			if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
				Log.e("Array", "-->" + ProblemIdentificationArray);
				// Text comparison of the edited array with the load-time snapshot: any difference
				// in the serialised text of any card sets the flag.
				if (ProblemIdentificationArray_tempforcompare != null && !ProblemIdentificationArray.toString().equals(ProblemIdentificationArray_tempforcompare.toString())) {
					ConfigureProposalBool = true;
				}

				// Each rate field is parsed with "0" passed as checkString's fallback.
				HourlyRate_double = Double.parseDouble(CommonFunction.checkString(HourlyRate_edt.getText().toString(), "0"));
				MaterialMultiplier_double = Double.parseDouble(CommonFunction.checkString(MaterialMultiplier_edt.getText().toString(), "0"));
				SubFreeMultiplier_double = Double.parseDouble(CommonFunction.checkString(SubFreeMultiplier_edt.getText().toString(), "0"));
				LinearFtSoilTreatmentRate_double = Double.parseDouble(CommonFunction.checkString(LinearFtSoilTreatmentRate_edt.getText().toString(), "0"));
				LinearFtDrilledConcreteRate_double = Double.parseDouble(CommonFunction.checkString(LinearFtDrilledConcreteRate_edt.getText().toString(), "0"));
				CubicFtRate_double = Double.parseDouble(CommonFunction.checkString(CubicFtRate_edt.getText().toString(), "0"));

				// Comparing Double values makes 50 and 50.0 equal. An old value of "" counts as 0,
				// so an empty field that stays empty is no change.
				if (!Double.valueOf(CommonFunction.checkString(old_HourlyRate, "0")).equals(HourlyRate_double)) {
					ConfigureProposalBool = true;
				}
				if (!Double.valueOf(CommonFunction.checkString(old_MaterialMultiplier, "0")).equals(MaterialMultiplier_double)) {
					ConfigureProposalBool = true;
				}
				if (!Double.valueOf(CommonFunction.checkString(old_SubFreeMultiplier, "0")).equals(SubFreeMultiplier_double)) {
					ConfigureProposalBool = true;
				}
				if (!Double.valueOf(CommonFunction.checkString(old_LinearFtSoilTreatmentRate, "0")).equals(LinearFtSoilTreatmentRate_double)) {
					ConfigureProposalBool = true;
				}
				if (!Double.valueOf(CommonFunction.checkString(old_LinearFtDrilledConcreteRate, "0")).equals(LinearFtDrilledConcreteRate_double)) {
					ConfigureProposalBool = true;
				}
				if (!Double.valueOf(CommonFunction.checkString(old_CubicFtRate, "0")).equals(CubicFtRate_double)) {
					ConfigureProposalBool = true;
				}

				// The multiplier row is replaced rather than updated. The old row for this work
				// order is deleted and a new row with a fresh id is inserted, holding the rates as
				// their parsed doubles turned back into text, e.g. "50" is stored as "50.0".
				WDO_WOPricingMultiplier_DTO woWdoPricingMultiplierDTO = new WDO_WOPricingMultiplier_DTO();
				woWdoPricingMultiplierDTO.setWoWdoPricingMultiplierId(CommonFunction.getUniqueID_WithAndroid());
				woWdoPricingMultiplierDTO.setWorkorderId(workOrderID);
				woWdoPricingMultiplierDTO.setHourlyRate(HourlyRate_double + "");
				woWdoPricingMultiplierDTO.setMaterialMultiplier(MaterialMultiplier_double + "");
				woWdoPricingMultiplierDTO.setSubFeeMultiplier(SubFreeMultiplier_double + "");
				woWdoPricingMultiplierDTO.setLinearFtSoilTreatmentRate(LinearFtSoilTreatmentRate_double + "");
				woWdoPricingMultiplierDTO.setLinearFtDrilledConcreteRate(LinearFtDrilledConcreteRate_double + "");
				woWdoPricingMultiplierDTO.setCubicFtRate(CubicFtRate_double + "");
				woWdoPricingMultiplierDTO.setIsActive(true);
				woWdoPricingMultiplierDTO.setCreatedBy(EmployeeID);
				woWdoPricingMultiplierDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
				woWdoPricingMultiplierDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
				woWdoPricingMultiplierDTO.setModifiedBy(EmployeeID);
				dpsFunctionFlow.deleteTableData("TABLE_WDO_PRICINGMULTIPLIER", workOrderID);
				Log.e("--", "---PricingMultiplier  updatedCount " + dpsFunctionFlow.addWDOPricingMultiplier(woWdoPricingMultiplierDTO));

				// All non-standard services of the lead are deleted first and one is recreated per
				// problem below, so services no longer backed by a problem disappear.
				dpsFunctionFlow.deleteAllSalesNonStandardDetail(leadId);

				// Rebuilding the static list from the edited JSON carries every card edit into the
				// DTOs, and the order still matches the cards.
				problemIdentificationDtoList = new Gson().fromJson(ProblemIdentificationArray.toString(), new TypeToken<List<WDO_ConfigureProposal_DynamicArray_DTO>>() {}.getType());

				for (int i = 0; i < problemIdentificationDtoList.size(); i++) {
					// Each problem is saved inside its own try, so a failure on one problem is
					// printed and the loop moves on to the next.
					try {
						// A round trip through Gson copies the fields whose JSON names match
						// WDO_ProblemIdentification_DTO, turning the screen DTO into the stored
						// problem record.
						String problem_json = new Gson().toJson(problemIdentificationDtoList.get(i));
						WDO_ProblemIdentification_DTO problemIdentificationDTO = new Gson().fromJson(problem_json, WDO_ProblemIdentification_DTO.class);
						Log.e("--", "--- problem identification updatedCount " + dpsFunctionFlow.updateWDOProblemIdentification(problemIdentificationDTO));

						// Pricing is replaced too: the old row for this problem id and mobile id
						// is deleted before a new one may be added.
						Log.e("--", "---PricingMultiplier  deleteCount " + dpsFunctionFlow.deleteProblemIdentificationPricing(problemIdentificationDtoList.get(i).getProblemIdentificationId(), problemIdentificationDtoList.get(i).getMobileId()));

						String Discount, SubTotal, Note;

						// A problem without pricing gives its service a discount of "0" and an
						// empty price and note.
						if (problemIdentificationDtoList.get(i).getWoWdoProblemIdentificationPricingExtSerDc() == null) {
							Discount = "0";
							SubTotal = "";
							Note = "";
						} else {

							WDO_ConfigureProposal_DynamicArray_DTO.WoWdoProblemIdentificationPricingExtSerDc pricing_dto = problemIdentificationDtoList.get(i).getWoWdoProblemIdentificationPricingExtSerDc();
							String pricing_json = new Gson().toJson(pricing_dto, WDO_ConfigureProposal_DynamicArray_DTO.WoWdoProblemIdentificationPricingExtSerDc.class);
							WDO_ProblemIdentificationPricing_DTO wdoproblemidentificationpricing_dto = new Gson().fromJson(pricing_json, WDO_ProblemIdentificationPricing_DTO.class);

							// For bid on request, every amount is stored as "0" and the calculate
							// and discount flags are cleared. The edited quantities remain in
							// pricing_dto and still appear in the note below.
							if(pricing_dto.isBidOnRequest()){
								wdoproblemidentificationpricing_dto.setHours("0");
								wdoproblemidentificationpricing_dto.setMaterials("0");
								wdoproblemidentificationpricing_dto.setSubFee("0");
								wdoproblemidentificationpricing_dto.setLinearFtSoilTreatment("0");
								wdoproblemidentificationpricing_dto.setLinearFtDrilledConcrete("0");
								wdoproblemidentificationpricing_dto.setCubicFt("0");
								wdoproblemidentificationpricing_dto.setDiscount("0");
								wdoproblemidentificationpricing_dto.setTotal("0");
								wdoproblemidentificationpricing_dto.setSubTotal("0");
								wdoproblemidentificationpricing_dto.setCalculate(false);
								wdoproblemidentificationpricing_dto.setIsDiscount(false);
							}

							dpsFunctionFlow.addWDOProblemIdentificationPricing(wdoproblemidentificationpricing_dto);

							// The service's discount and subtotal come from the stored pricing
							// copy, so a bid-on-request problem gets "0" for both.
							Discount = wdoproblemidentificationpricing_dto.getDiscount();
							SubTotal = wdoproblemidentificationpricing_dto.getSubTotal();

							// Internal note of rate times quantity for each component, with rates
							// from the page fields and quantities from the card's JSON entry. The
							// rates are doubles joined to text, so a rate of 50 prints as "50.0".
							Note = "Hours (" + HourlyRate_double + " * " + pricing_dto.getHours()
									+ "), Materials (" + MaterialMultiplier_double + " * " + pricing_dto.getMaterials()
									+ "), Sub Fee (" + SubFreeMultiplier_double + " * " + pricing_dto.getSubFee()
									+ "), Linear Ft. Soil Treatment (" + LinearFtSoilTreatmentRate_double + " * " + pricing_dto.getLinearFtSoilTreatment()
									+ "), Linear Ft. Drilled Concrete (" + LinearFtDrilledConcreteRate_double + " * " + pricing_dto.getLinearFtDrilledConcrete()
									+ "), Cubic Ft. (" + CubicFtRate_double + " * " + pricing_dto.getCubicFt() + ")";
						}

						// The description is the first pricing description of the problem's
						// recommendation code; without one, the description is empty.
						ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> pricingdescription_list = dpsFunctionFlow.getPricingDescription(problemIdentificationDtoList.get(i).getRecommendationCodeId());

						// Each problem becomes an unsold service priced at its subtotal and linked
						// back through the problem's mobile id and problem identification id.
						SoldServiceNonStandardDTO nonStandardDTO = new SoldServiceNonStandardDTO();
						nonStandardDTO.setLeadId(leadId);
						nonStandardDTO.setServiceName(problemIdentificationDtoList.get(i).getIssuesCode());
						if (pricingdescription_list.size() > 0) {
							nonStandardDTO.setServiceDescription(pricingdescription_list.get(0).getPricingDescription());
						} else {
							nonStandardDTO.setServiceDescription("");
						}

						nonStandardDTO.setSold(false);
						nonStandardDTO.setDiscount(Discount);
						// Every problem is priced as a one-time service; the system name "OneTime"
						// and the display text "One Time" are set together.
						nonStandardDTO.setFrequencySysName("OneTime");
						nonStandardDTO.setServiceFrequency("One Time");
						nonStandardDTO.setDepartmentSysname(appointmentInfoDto.getDepartmentSysName());
						nonStandardDTO.setInitialPrice(SubTotal);
						nonStandardDTO.setInternalNotes(Note);
						nonStandardDTO.setSoldServiceNonStandardId(CommonFunction.getUniqueID_WithAndroid());
						nonStandardDTO.setMobileId(problemIdentificationDtoList.get(i).getMobileId());
						nonStandardDTO.setWdoProblemIdentificationId(problemIdentificationDtoList.get(i).getProblemIdentificationId());

						// The DTO is passed to updateAllSalesNonSoldService as a JSONObject built
						// from Gson's output.
						Log.e("add", "sold service non standard " + dpsFunctionFlow.updateAllSalesNonSoldService(new JSONObject(new Gson().toJson(nonStandardDTO))));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}


			/**************************TIP WARRANTY**************************************/

			if (inspectionDetailDTO != null) {
				// find which radio button is selected
				boolean istipwarrantyyes = false;
				// With neither radio button checked, the answer is taken as no.
				if (TIPWarrantyRadioGroup.getCheckedRadioButtonId() == TIPWarrantyYesRadioBtn.getId()) {
					istipwarrantyyes = true;
				} else if (TIPWarrantyRadioGroup.getCheckedRadioButtonId() == TIPWarrantyNoRadioBtn.getId()) {
					istipwarrantyyes = false;
				}

				// Compared before the DTO is overwritten, so the stored answer is the baseline.
				if (istipwarrantyyes != inspectionDetailDTO.getIsTipWarranty()) {
					ConfigureProposalBool = true;
				}

				// The DTO now holds the screen's answer; updateWDOInspectionDetail writes it
				// further down.
				inspectionDetailDTO.setIsTipWarranty(istipwarrantyyes);

				/************************************ TIP Warranty Type *****************************/


				if (istipwarrantyyes) {

					if (tipwarrantydto_list != null) {
						int spnposition = TipWarrantyType_SPN.getSelectedItemPosition();
						// Position 0 is the placeholder, and choosing it marks the lead not TIP
						// eligible.
						if (spnposition > 0) {

							// The stored id is treated as empty when null. Choosing a different
							// type sets the flag before the DTO takes the new id and name.
							if (!CommonFunction.checkString(inspectionDetailDTO.getTIPMasterId(), "").equals(tipwarrantydto_list.get(spnposition).getTIPMasterId())) {
								ConfigureProposalBool = true;
							}

							inspectionDetailDTO.setTIPMasterId(tipwarrantydto_list.get(spnposition).getTIPMasterId());
							inspectionDetailDTO.setTIPMasterName(tipwarrantydto_list.get(spnposition).getTIPWarrantyType());

							// TIP eligibility on the sales record follows the chosen type's
							// IsMonthlyPrice flag. Every other path below sets it to "false".
							if(tipwarrantydto_list.get(spnposition).getIsMonthlyPrice()){ //if tip warranty include monthly price then tip eligible = true;
								appointmentInfoDtoSales.setIsTipEligible("true");
							}else{
								appointmentInfoDtoSales.setIsTipEligible("false");
							}

							String tipmasterid = tipwarrantydto_list.get(spnposition).getTIPMasterId();

							// Adds the general notes mapped to the chosen TIP master. Each mapping
							// of type "TIPMaster" (any case) with that master id has its service
							// job description copied into a new note for the work order. A note id
							// that already exists for the work order is skipped, so repeated saves
							// add no duplicates.
							for(int i = 0; i < GeneralNoteMappingMastersList.size(); i++) {
								WDO_GeneralNoteMapping_DTO generalNoteMappingDTO = GeneralNoteMappingMastersList.get(i);
								if(generalNoteMappingDTO.getMappingType().equalsIgnoreCase("TIPMaster") && CommonFunction.checkString(generalNoteMappingDTO.getMasterId(), "").equals(tipmasterid)) {
									if(!dpsFunctionFlow.isAlreadyExistGeneralNotes(generalNoteMappingDTO.getGeneralNoteId(), workOrderID)) {

										// Only the first job description with the mapped id is
										// used; the break ends the search once it is added.
										for (int j = 0; j < servicejobdescdtoloist.size(); j++) {
											if (servicejobdescdtoloist.get(j).getServiceJobDescriptionId().equals(generalNoteMappingDTO.getGeneralNoteId())) {
												DPServiceMasters.ServiceJobDescriptionDTO serviceJobDescriptionDTO = servicejobdescdtoloist.get(j);
												WDO_GeneralNotes_DTO generalNotesDTO = new WDO_GeneralNotes_DTO();
												generalNotesDTO.setGeneralNoteDescription(serviceJobDescriptionDTO.getServiceJobDescription());
												generalNotesDTO.setGeneralNoteMasterId(serviceJobDescriptionDTO.getServiceJobDescriptionId());
												generalNotesDTO.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
												generalNotesDTO.setIsActive(true);
												generalNotesDTO.setWorkOrderId(workOrderID);
												generalNotesDTO.setTitle(serviceJobDescriptionDTO.getTitle());
												generalNotesDTO.setCreatedBy(UsernName);
												generalNotesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
												generalNotesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
												generalNotesDTO.setModifiedBy(UsernName);
												Log.e("--", "--- addWDOGeneralNotes updatedCount " + dpsFunctionFlow.addWDOGeneralNotes(generalNotesDTO));
												break;
											}
										}
									}
								}
							}

						} else {
							appointmentInfoDtoSales.setIsTipEligible("false");
						}
					}else{
						appointmentInfoDtoSales.setIsTipEligible("false");
					}
				}else{
					appointmentInfoDtoSales.setIsTipEligible("false");
				}

				// Saved as typed even when the monthly row is hidden. Validation demands a
				// positive amount only for monthly-price types.
				String monthlyamount = CommonFunction.checkString(MonthlyAmount_edt.getText().toString(), "");

				if (!monthlyamount.equals(CommonFunction.checkString(inspectionDetailDTO.getMonthlyAmount(), ""))) {
					ConfigureProposalBool = true;
				}

				// Written even when unchanged, together with the TIP flag and master id set above.
				inspectionDetailDTO.setMonthlyAmount(monthlyamount);
				try{
					Log.e("--", "-->" + new JSONObject(new Gson().toJson(inspectionDetailDTO)));
					// After the update, the broadcast lets other open screens reload the
					// inspection detail.
					dpsFunctionFlow.updateWDOInspectionDetail(inspectionDetailDTO, "TABLE_WDO_INSPECTION_DETAIL");
					Intent i = new Intent(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION);
					sendBroadcast(i);
				}catch (Exception ex){
					ex.printStackTrace();
				}
			}

			/*******************************************************************/

			String coverletter_sysname = "";
			// Position 0 ("Select") and -1 (nothing selected) both mean no letter and are stored
			// as an empty sysname.
			int coverletter_position = CoverSheet_SPN.getSelectedItemPosition();
			if (coverletter_position <= 0) {
				coverletter_sysname = "";
			} else {
				coverletter_sysname = CoverLetterMasterDTOList.get(coverletter_position).getSysName();
			}


			String introductionletter_sysname = "";
			String introductionletterhtml = "";
			int introductionletter_position = IntroductionLetter_SPN.getSelectedItemPosition();
			if (introductionletter_position <= 0) {
				introductionletter_sysname = "";
				introductionletterhtml = "";
			} else {
				introductionletter_sysname = IntroductionLetterMasterDTOList.get(introductionletter_position).getSysName();
				// The raw template content is saved, without the placeholder filling used for the
				// preview.
				introductionletterhtml = IntroductionLetterMasterDTOList.get(introductionletter_position).getTemplateContent();
			}

			String termsofservice_sysname = "";
			String termsofservicehtml = "";
			int termsofservice_position = TermsOfService_SPN.getSelectedItemPosition();
			if (termsofservice_position <= 0) {
				termsofservice_sysname = "";
				termsofservicehtml = "";
			} else {
				termsofservice_sysname = TermsOfServiceMasterDTOList.get(termsofservice_position).getSysName();
				termsofservicehtml = TermsOfServiceMasterDTOList.get(termsofservice_position).getDescription();
			}

			// A new record with a fresh id is built. The stored record is deleted and replaced
			// below rather than updated in place.
			LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO = new LeadcommercialDetailextDCDTO();
			leadcommercialDetailextDCDTO.setLeadCommercialDetailId(CommonFunction.getUniqueID_WithAndroid());
			leadcommercialDetailextDCDTO.setCoverLetterSysName(coverletter_sysname);
			leadcommercialDetailextDCDTO.setIntroSysName(introductionletter_sysname);
			leadcommercialDetailextDCDTO.setIntroContent(introductionletterhtml);
			leadcommercialDetailextDCDTO.setTermsOfServiceSysName(termsofservice_sysname);
			leadcommercialDetailextDCDTO.setTermsOfServiceContent(termsofservicehtml);


			// The stored record is re-read only for change detection; when none exists, this
			// section never sets the flag.
			LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO_temp = dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadId);
			if(leadcommercialDetailextDCDTO_temp != null) {

				String coverletter_spn_selectedsysname = CommonFunction.checkString(leadcommercialDetailextDCDTO_temp.getCoverLetterSysName(), "");
				String introductionletter_spn_selectedsysname = CommonFunction.checkString(leadcommercialDetailextDCDTO_temp.getIntroSysName(), "");
				String termsofservice_selectedsysname = CommonFunction.checkString(leadcommercialDetailextDCDTO_temp.getTermsOfServiceSysName(), "");
				String isAgreementValid = CommonFunction.checkString(leadcommercialDetailextDCDTO_temp.getIsAgreementValidFor(), "");
				String days = CommonFunction.checkString(leadcommercialDetailextDCDTO_temp.getValidFor(), "");

				if(!coverletter_spn_selectedsysname.equals(coverletter_sysname)){
					ConfigureProposalBool = true;
				}

				if(!introductionletter_spn_selectedsysname.equals(introductionletter_sysname)){
					ConfigureProposalBool = true;
				}

				if(!termsofservice_selectedsysname.equals(termsofservice_sysname)){
					ConfigureProposalBool = true;
				}

				// The stored flag is the text "true" or "false", so the check box state is turned
				// into the same text before comparing.
				if(!isAgreementValid.equals(AgreementValidFor_chx.isChecked()?"true":"false")){
					ConfigureProposalBool = true;
				}

				// Days are compared trimmed here but saved untrimmed below.
				if(!days.equals(Days_edt.getText().toString().trim())){
					ConfigureProposalBool = true;
				}
			}





			// When the agreement check box is off, the days are cleared rather than kept.
			if (AgreementValidFor_chx.isChecked()) {
				leadcommercialDetailextDCDTO.setIsAgreementValidFor("true");
				leadcommercialDetailextDCDTO.setValidFor(Days_edt.getText().toString());
			} else {
				leadcommercialDetailextDCDTO.setIsAgreementValidFor("false");
				leadcommercialDetailextDCDTO.setValidFor("");
			}

			// Both tax flags are saved as "false" from this screen.
			leadcommercialDetailextDCDTO.setIsInitialTaxApplicable("false");
			leadcommercialDetailextDCDTO.setIsMaintTaxApplicable("false");
			leadcommercialDetailextDCDTO.setLeadId(leadId);
			leadcommercialDetailextDCDTO.setCreatedBy(EmployeeID);
			leadcommercialDetailextDCDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
			leadcommercialDetailextDCDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
			leadcommercialDetailextDCDTO.setModifiedBy(EmployeeID);

			try {

				JSONObject leadcommercial_obj = new JSONObject(new Gson().toJson(leadcommercialDetailextDCDTO));
				// Deleting before inserting leaves exactly one commercial detail row for the lead
				// after a successful save.
				dpsFunctionFlow.deleteSelectedTableData("appointment_lead_commercial_detaildcs", ParameterUtill.LeadId, leadId);
				dpsFunctionFlow.addRecordInTable(leadcommercial_obj, "appointment_lead_commercial_detaildcs");
			} catch (Exception ex) {
				ex.printStackTrace();
			}


			try {

				ArrayList<String> salesmarketingcontentid_list = new ArrayList<String>();
				ArrayList<String> salesmarketingcontentidsysname_list = new ArrayList<String>();
				// Indices into the marketing lists built in setData. Each selected index yields
				// both an id and a sysname, but only the sysname is saved.
				List<Integer> selected_marketingcontent = MarketingContent_SPN.getSelectedIndices();

				if (selected_marketingcontent.size() > 0) {
					for (int i = 0; i < selected_marketingcontent.size(); i++) {
						salesmarketingcontentid_list.add(SalesMarketingContentidlist.get(selected_marketingcontent.get(i)));
						salesmarketingcontentidsysname_list.add(SalesMarketingContentSysNamelist.get(selected_marketingcontent.get(i)));
					}
				}

				// List.equals compares order as well as values, so the same items in another order
				// count as a change.
				if(selected_marketingcontent_list != null && selected_marketingcontent != null) {
					ArrayList<Integer> list_temp = new ArrayList<>(selected_marketingcontent);
					if (!selected_marketingcontent_list.equals(list_temp)) {
						ConfigureProposalBool = true;
					}
				}



				// All marketing rows of the lead are deleted and the current selection is
				// re-inserted, one row per selected item. An exception while inserting one row is
				// printed and the remaining rows are still tried.
				dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialsalesmarketing", ParameterUtill.LeadId, leadId);

				for (int i = 0; i < salesmarketingcontentidsysname_list.size(); i++) {

					LeadMarketingContentExtDc leadMarketingContentExtDc = new LeadMarketingContentExtDc();
					leadMarketingContentExtDc.setContentSysName(salesmarketingcontentidsysname_list.get(i));
					leadMarketingContentExtDc.setLeadId(leadId);
					leadMarketingContentExtDc.setCreatedBy(EmployeeID);
					leadMarketingContentExtDc.setCreatedDate(CommonFunction.getCurrentDateTime());
					leadMarketingContentExtDc.setModifiedDate(CommonFunction.getCurrentDateTime());
					leadMarketingContentExtDc.setModifiedBy(EmployeeID);

					try {
						JSONObject finalMarjsonobject = new JSONObject(new Gson().toJson(leadMarketingContentExtDc));
						dpsFunctionFlow.addRecordInTable(finalMarjsonobject, "appointment_leadCommercialsalesmarketing");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}


			try {

				ArrayList<String> genertalceterms_id_list = new ArrayList<String>();
				ArrayList<WDO_Master_DTO.MultipleGeneralTermsConditions> MultipleGeneralTermsConditions_templist = new ArrayList<WDO_Master_DTO.MultipleGeneralTermsConditions>();
				// These indices map to GeneralTermsConditionsidlist and
				// GeneralTermsConditionsMasterDTOList, which share one order.
				List<Integer> selected_generaltermscondition = TermsandConditions_SPN.getSelectedIndices();

				// The baseline comes from setData and includes a preselected default when the lead
				// had no saved terms.
				if(selected_termscondition_list_global != null) {
					ArrayList<Integer> list_temp = new ArrayList<>(selected_generaltermscondition);
					if (!selected_termscondition_list_global.equals(list_temp)) {
						ConfigureProposalBool = true;
					}
				}

				if (selected_generaltermscondition.size() > 0) {
					for (int i = 0; i < selected_generaltermscondition.size(); i++) {
						genertalceterms_id_list.add(GeneralTermsConditionsidlist.get(selected_generaltermscondition.get(i)));
						MultipleGeneralTermsConditions_templist.add(GeneralTermsConditionsMasterDTOList.get(selected_generaltermscondition.get(i)));
					}
				}

				// Same delete-then-insert scheme as marketing content, with one row per selected
				// term.
				dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialTermsExtDc", ParameterUtill.LeadId, leadId);

				LeadCommercialTermsExtDcDTO dto = null;
				for (int i = 0; i < MultipleGeneralTermsConditions_templist.size(); i++) {

					dto = new LeadCommercialTermsExtDcDTO();
					// The row id and the terms id are both the master's id.
					dto.setLeadCommercialTermsId(MultipleGeneralTermsConditions_templist.get(i).getId());
					dto.setBranchSysName(MultipleGeneralTermsConditions_templist.get(i).getBranchSysName());
					dto.setTermsnConditions(MultipleGeneralTermsConditions_templist.get(i).getTermsConditions());
					dto.setTermsId(MultipleGeneralTermsConditions_templist.get(i).getId());
					dto.setLeadId(leadId);
					dto.setCreatedBy(EmployeeID);
					dto.setCreatedDate(CommonFunction.getCurrentDateTime());
					dto.setModifiedDate(CommonFunction.getCurrentDateTime());
					dto.setModifiedBy(EmployeeID);

					try {
						JSONObject finalMarjsonobject = new JSONObject(new Gson().toJson(dto));
						dpsFunctionFlow.addRecordInTable(finalMarjsonobject, "appointment_leadCommercialTermsExtDc");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}


			// Months are collected in calendar order, whatever order they were stored in.
			ArrayList<String> selected_months = new ArrayList<String>();
			if (January_chx.isChecked()) {
				selected_months.add("January");
			}

			if (February_chx.isChecked()) {
				selected_months.add("February");
			}

			if (March_chx.isChecked()) {
				selected_months.add("March");
			}

			if (April_chx.isChecked()) {
				selected_months.add("April");
			}

			if (May_chx.isChecked()) {
				selected_months.add("May");
			}

			if (June_chx.isChecked()) {
				selected_months.add("June");
			}

			if (July_chx.isChecked()) {
				selected_months.add("July");
			}

			if (August_chx.isChecked()) {
				selected_months.add("August");
			}

			if (September_chx.isChecked()) {
				selected_months.add("September");
			}

			if (October_chx.isChecked()) {
				selected_months.add("October");
			}

			if (November_chx.isChecked()) {
				selected_months.add("November");
			}

			if (December_chx.isChecked()) {
				selected_months.add("December");
			}

			String Sr_Service_Months = CommonFunction.ListtoString(selected_months);


			// Both sides are split on commas with surrounding whitespace and compared as lists, so
			// element order matters as well as content.
			List<String> old_selected_months = Arrays.asList(CommonFunction.checkString(appointmentInfoDtoSales.getPreferredMonths(), "").toString().split("\\s*,\\s*"));
			List<String> new_selected_months = Arrays.asList(Sr_Service_Months.toString().split("\\s*,\\s*"));

			if(old_selected_months != null && new_selected_months != null ) {
				if (!new_selected_months.equals(old_selected_months)) {
					ConfigureProposalBool = true;
				}
			}




			// Only the in-memory sales record is changed here. It is written by
			// updateSalesAppointmentDetail at the end, together with the TIP eligibility.
			appointmentInfoDtoSales.setPreferredMonths(Sr_Service_Months);
			PaymentInfoSalesDTO paymentInfoSalesDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(leadId);
			String additionalnots = CommonFunction.checkString(paymentInfoSalesDTO.getSpecialInstructions(), "");

			// Notes are compared and saved trimmed, so leading or trailing spaces alone are no
			// change.
			if (!additionalnots.equals(AdditionalNotes_edt.getText().toString().trim())) {
				ConfigureProposalBool = true;
			}
			paymentInfoSalesDTO.setSpecialInstructions(AdditionalNotes_edt.getText().toString().trim());
			dpsFunctionFlow.updateSalesPaymentDetail(paymentInfoSalesDTO);

			// Only a real change updates the work order status and marks the sales record modified
			// and not synced. An unchanged save still writes every record but leaves the sync
			// state alone.
			if(ConfigureProposalBool){

				CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
				appointmentInfoDtoSales.setModifiedDate(CommonFunction.getESTCurrentDateTime());
				appointmentInfoDtoSales.setSyncedToServer("notSynced");
			}

			// Always written, since it carries the preferred months and TIP eligibility set above.
			dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);

			// The agreement screen opens on top and this screen is not finished, so back returns
			// here.
			Intent i = new Intent(mcontext,Tab_WDO_AgreementActivity.class);
			i.putExtra(ParameterUtill.WorkorderId, workOrderID);
			startActivity(i);
		}

	}


	/**
	 * Checks only the TIP warranty rules; everything else on the page is accepted as is. Index 0
	 * of the result is the Boolean outcome and index 1 the message list, and both are always
	 * present.
	 */
	private ArrayList<Object> isValidated() {
		ArrayList<Object> dtolist = new ArrayList<>();

		ArrayList<String> msg = new ArrayList<>();
		boolean flag = true;

		// Runs only for a yes answer. A type must be chosen, and a type with IsMonthlyPrice needs
		// a monthly amount above 0. Example: a monthly type with an empty amount is parsed with
		// the "0" fallback and fails with "Please Enter Monthly Amount."
		if (TIPWarrantyYesRadioBtn.isChecked()) {

			int position = TipWarrantyType_SPN.getSelectedItemPosition();
			if (position <= 0) {
				flag = false;
				msg.add("Please Select TIP Warranty Type.");
			} else if (tipwarrantydto_list.get(position).getIsMonthlyPrice()) {
				double monthly_amount = Double.parseDouble(CommonFunction.checkString(MonthlyAmount_edt.getText().toString(), "0"));
				if (monthly_amount <= 0) {
					flag = false;
					msg.add("Please Enter Monthly Amount.");
				}
			}
		}

		dtolist.add(flag);
		dtolist.add(msg);
		return dtolist;
	}

    /*************************************************************************************************************
    Below all the data store in sqlite database but after when UI creation completed then again get all records
    from database and Initialize in Array and store in Array if user change data then it's again store in this
    array.
    *************************************************************************************************************/

	String old_HourlyRate = "", old_MaterialMultiplier = "", old_SubFreeMultiplier = "", old_LinearFtSoilTreatmentRate = "", old_LinearFtDrilledConcreteRate = "", old_CubicFtRate = "";
	private TextView toolbarcustomtitle;

	private Button btnsaveandcontinue;

	/**
	 * Rebuilds the card area. It loads the problems with pricing for the work order, sorts them by
	 * issue code, rebuilds both JSON arrays from the sorted list, and adds one card per problem
	 * with its index.
	 */
	private void loadProblemsList() {

		// Old cards are removed and ProposalDescription_TView_List is reset first, so indices
		// restart at 0 in the new order.
		CreateBidDynamicRootLout.removeAllViews();
		CreateBidDynamicRootLout.invalidate();
		problemIdentificationDtoList = new ArrayList<WDO_ConfigureProposal_DynamicArray_DTO>();
		ProposalDescription_TView_List = new ArrayList<TextView>();

		ProblemIdentificationArray = dpsFunctionFlow.getAllActiceProblems_WithPricingDetail(workOrderID);

		problemIdentificationDtoList = new Gson().fromJson(ProblemIdentificationArray.toString(), new TypeToken<List<WDO_ConfigureProposal_DynamicArray_DTO>>() {}.getType());

            /* Re Arrange the Problem Order By IssueCode*/
		Collections.sort(problemIdentificationDtoList, new Comparator<WDO_ConfigureProposal_DynamicArray_DTO>() {
			@Override
			public int compare(WDO_ConfigureProposal_DynamicArray_DTO o1, WDO_ConfigureProposal_DynamicArray_DTO o2) {
				// Sorts by issue code ignoring case, with null treated as empty. Example: "b2",
				// "A1" and null sort as null, "A1", "b2".
				String str1 = CommonFunction.checkString(o1.getIssuesCode(), "").toLowerCase();
				String str2 = CommonFunction.checkString(o2.getIssuesCode(), "").toLowerCase();
				return str1.compareToIgnoreCase(str2);
			}
		});

		try {

			// Built from the sorted list, so JSON index i, card i and problemIdentificationDtoList
			// index i all name the same problem. Every card listener relies on this.
			ProblemIdentificationArray = new JSONArray(new Gson().toJson(problemIdentificationDtoList, new TypeToken<ArrayList<WDO_ConfigureProposal_DynamicArray_DTO>>() {}.getType()));
			// A second, independent array from the same text, so edits to the live array never
			// reach this snapshot.
			ProblemIdentificationArray_tempforcompare = new JSONArray(new Gson().toJson(problemIdentificationDtoList, new TypeToken<ArrayList<WDO_ConfigureProposal_DynamicArray_DTO>>() {}.getType()));
			// The loop sits inside the same try, so if adding one card throws, the remaining cards
			// are not added.
			for (int i = 0; i < problemIdentificationDtoList.size(); i++) {
				addProblemsToView(problemIdentificationDtoList.get(i), i);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Inflates one problem card and fills its codes and description. When the problem has pricing,
	 * it fills the quantities, wires listeners that recalculate totals and write each change into
	 * ProblemIdentificationArray at index position, and sets the Calculate/Discount field states.
	 * Listeners are attached after the stored values are set, so filling the card fires none of
	 * them.
	 */
	public void addProblemsToView(final WDO_ConfigureProposal_DynamicArray_DTO solardynamicdto, final int position) {


		final View createbidView = LayoutInflater.from(mcontext).inflate(R.layout.tab_wdo_configureproposal_createbid_view, null);

		createbidView.setBackgroundResource(R.drawable.product_item_background);

		LinearLayout BidOnRequest_Lout = (LinearLayout) createbidView.findViewById(R.id.BidOnRequest_Lout);

		final TextView IssueCode_txt = (TextView) createbidView.findViewById(R.id.IssueCode);
		final TextView RecommendationCode_txt = (TextView) createbidView.findViewById(R.id.RecommendationCode);
		final TextView SubsectionCode_txt = (TextView) createbidView.findViewById(R.id.SubsectionCode);
		TextView Recommendation_txt = (TextView) createbidView.findViewById(R.id.Recommendation_txt);

		EditText Hours_edt = (EditText) createbidView.findViewById(R.id.Hours_edt);
		EditText Material_edt = (EditText) createbidView.findViewById(R.id.Material_edt);
		EditText SubFree_edt = (EditText) createbidView.findViewById(R.id.SubFree_edt);
		EditText LinearFtSoilTreatment_edt = (EditText) createbidView.findViewById(R.id.LinearFtSoilTreatment_edt);
		EditText LinearDrilledConcreter_edt = (EditText) createbidView.findViewById(R.id.LinearDrilledConcreter_edt);
		EditText CubicFt_edt = (EditText) createbidView.findViewById(R.id.CubicFt_edt);


		final CheckBox Discount_chx = (CheckBox) createbidView.findViewById(R.id.Discount_chx);
		final CheckBox Calculate_chx = (CheckBox) createbidView.findViewById(R.id.Calculate_chx);
		CheckBox BidOnRequest_chx = (CheckBox) createbidView.findViewById(R.id.BidOnRequest_chx);

		final TextView SubTotalTitle_txt = (TextView) createbidView.findViewById(R.id.SubTotalTitle_txt);
		EditText SubTotal_edt = (EditText) createbidView.findViewById(R.id.SubTotal_edt);
		EditText Discount_edt = (EditText) createbidView.findViewById(R.id.Discount_edt);

		final TextView TotalTitle_txt = (TextView) createbidView.findViewById(R.id.TotalTitle_txt);
		EditText Total_edt = (EditText) createbidView.findViewById(R.id.Total_edt);
		ImageView DescriptionEdit_img = (ImageView) createbidView.findViewById(R.id.DescriptionEdit_img);

		Hours_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
		Material_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
		SubFree_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
		LinearFtSoilTreatment_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
		LinearFtSoilTreatment_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
		LinearDrilledConcreter_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
		CubicFt_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

		SubTotal_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
		Discount_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
		Total_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

		IssueCode_txt.setText(solardynamicdto.getIssuesCode());
		RecommendationCode_txt.setText(solardynamicdto.getRecommendationCode());
		SubsectionCode_txt.setText(solardynamicdto.getSubsectionCode());

		// The tag carries the problem and its index to the click handler.
		ArrayList<Object> listtag_imgedit = new ArrayList<Object>();
		listtag_imgedit.add(solardynamicdto);
		listtag_imgedit.add(position);

		DescriptionEdit_img.setTag(listtag_imgedit);
		DescriptionEdit_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<Object> list = (ArrayList<Object>) v.getTag();
				WDO_ConfigureProposal_DynamicArray_DTO configureproposaldynamicarraydto = (WDO_ConfigureProposal_DynamicArray_DTO) list.get(0);

				CLICKED_PROBLEM_POSITION = (Integer) list.get(1);

				Intent i = new Intent(mcontext, RichEditorActivity.class);
				i.putExtra(ParameterUtill.ModuleType, ParameterUtill.ModuleType_Service);
				i.putExtra(ParameterUtill.WorkorderId, workOrderID);
				i.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.CREATE_BID_CONFIGURE_PROPOSAL);
				// The editor is prefilled from the problem list at the clicked index. Its result
				// comes back to onActivityResult with the same request code.
				if(ProposalDescription_TView_List != null && ProposalDescription_TView_List.size() > 0 && CLICKED_PROBLEM_POSITION >= 0){
					i.putExtra(ParameterUtill.HTML_EDITOR_TEXT, CommonFunction.checkString(problemIdentificationDtoList.get(CLICKED_PROBLEM_POSITION).getProposalDescription(), ""));
				}
				startActivityForResult(i, UPDATE_CONGFIGPROPOSAL_DESCRIPTION_REQUEST_CODE);

			}
		});

		// Fill-ins are separated by "//", and each piece is applied in turn to the description by
		// TextReplace. An empty fill-in yields one empty piece.
		List<String> finding_list = Arrays.asList(CommonFunction.checkString(solardynamicdto.getFindingFillIn(), "").split("//"));
		String recommendation_str = CommonFunction.checkString(solardynamicdto.getProposalDescription(), "");
		for (int i = 0; i < finding_list.size(); i++) {
			recommendation_str = CommonFunction_2.TextReplace(finding_list.get(i), recommendation_str);
		}

		Recommendation_txt.setText(Html.fromHtml(recommendation_str));

		// Added in card order, so this text view's index is the card's index, which
		// onActivityResult uses to update it.
		ProposalDescription_TView_List.add(Recommendation_txt);

		// A problem without pricing gets a card with only codes and description: no totals, no
		// listeners and no JSON writes.
		if (solardynamicdto.getWoWdoProblemIdentificationPricingExtSerDc() != null ) {

			WDO_ConfigureProposal_DynamicArray_DTO.WoWdoProblemIdentificationPricingExtSerDc pricing_dto = solardynamicdto.getWoWdoProblemIdentificationPricingExtSerDc();

			if (pricing_dto != null) {

				Hours_edt.setText(pricing_dto.getHours());
				Material_edt.setText(pricing_dto.getMaterials());
				SubFree_edt.setText(pricing_dto.getSubFee());
				LinearFtSoilTreatment_edt.setText(pricing_dto.getLinearFtSoilTreatment());
				LinearDrilledConcreter_edt.setText(pricing_dto.getLinearFtDrilledConcrete());
				CubicFt_edt.setText(pricing_dto.getCubicFt());

				Discount_edt.setText(pricing_dto.getDiscount());
				// Bid on request hides the pricing inputs (GONE) and checks its box. The box is
				// set before its listener exists, so no JSON write happens here.
				if(pricing_dto.isBidOnRequest()){
					BidOnRequest_Lout.setVisibility(View.GONE);
					BidOnRequest_chx.setChecked(true);
				}else{
					BidOnRequest_Lout.setVisibility(View.VISIBLE);
					BidOnRequest_chx.setChecked(false);
				}

				if (pricing_dto.getIsDiscount()) {
					Discount_chx.setChecked(true);
				} else {
					Discount_chx.setChecked(false);
				}
				// Final aliases let the anonymous listeners below capture these views and values.
				final EditText hourlyRate_edt = Hours_edt, materialMultiplier_edt = Material_edt, subFreeMultiplier_edt = SubFree_edt, LinearFtSoilTreatmentRate_edt_a = LinearFtSoilTreatment_edt, LinearFtDrilledConcreteRate_edt_a = LinearDrilledConcreter_edt;
				final EditText cubicRate_edt = CubicFt_edt, discount_edt = Discount_edt, subCostTotal_edt = SubTotal_edt, total_edt = Total_edt;

				final CheckBox discount_chx = Discount_chx, calculate_chx = Calculate_chx;

				final TextView totalTitle_txt = TotalTitle_txt, subTotalTitle_txt = SubTotalTitle_txt;
				final LinearLayout bidOnRequest_Lout = BidOnRequest_Lout;
				final int pos = position;
				final WDO_ConfigureProposal_DynamicArray_DTO.WoWdoProblemIdentificationPricingExtSerDc pricing_dt = pricing_dto;

				// First pass, run before any watcher is attached, so setting the subtotal and
				// total fires nothing. Calculate_chx has not yet been set from the stored flag, so
				// this pass uses the layout's initial state; the delayed pass at the end repeats
				// it.
				setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, true);

				// Each quantity field reruns setSubTotal_Total on every change. That recomputes
				// subtotal and total and writes all amounts back into this card's JSON entry.
				hourlyRate_edt.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {
						setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, false);
					}
				});

				materialMultiplier_edt.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {
						setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, false);
					}
				});

				subFreeMultiplier_edt.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {
						setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, false);
					}
				});

				LinearFtSoilTreatmentRate_edt_a.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {
						setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, false);
					}
				});

				LinearFtDrilledConcreteRate_edt_a.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {
						setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, false);
					}
				});

				cubicRate_edt.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {

						// the sub fee is derived from the cubic ft rate times the cubic ft entered
						double cubicfeet_double = Double.parseDouble(CommonFunction.checkString(CubicFtRate_edt.getText().toString(), "0")) * parseDecimalText(cubicRate_edt.getText().toString());

						// Setting the sub fee field fires its own watcher, which already
						// recalculates; the explicit call below then runs the calculation once
						// more. Example: a cubic ft rate of 2.5 with 4 cubic ft sets a sub fee of
						// 10.
						subFreeMultiplier_edt.setText(CommonFunction.round_string(cubicfeet_double, 2));
						setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, false);
					}
				});

				// Runs in onTextChanged rather than afterTextChanged, reading the field's current
				// text as each edit arrives.
				discount_edt.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

						// An empty field or a lone "." counts as a discount of 0.
						Double discount_amount = 0.0, subtotal_amount = 0.0;
						double discount_saved = 0.0;

						String discounteddittext = discount_edt.getText().toString();
						if (discounteddittext.length() > 0 && !discounteddittext.equals(".")) {
							discount_amount = Double.valueOf(CommonFunction.checkString(discount_edt.getText().toString(), "0"));
						}

						subtotal_amount = Double.valueOf(CommonFunction.checkString(subCostTotal_edt.getText().toString(), "0"));

						// A discount no larger than the subtotal is accepted. With Calculate on,
						// the whole card is recomputed; otherwise total = subtotal − discount,
						// floored at 0. Example: subtotal 100 and discount 30 give a total of 70.
						if (subtotal_amount >= discount_amount) {

							if (calculate_chx.isChecked()) {

								setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, false);
							} else {

								double total_double = subtotal_amount - discount_amount;
								if (total_double < 0) {
									total_double = 0;
								}
								total_edt.setText(CommonFunction.round_string(total_double, 2));
							}
							discount_saved = discount_amount;
						} else {

							// A discount above the subtotal is cleared, with a warning when it was
							// positive, unless the sales record is Complete or its stage is Won.
							// The watcher removes itself around setText so clearing does not
							// re-enter this method. Example: subtotal 100 with discount 120 clears
							// the field.
							if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)
									&& !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {

								discount_edt.removeTextChangedListener(this);
								discount_edt.setText("");
								if (discount_amount > 0) {
									CommonFunction.showMessage("Discount amount can't be greater than the SubTotal amount.", mcontext);
								}
								discount_edt.addTextChangedListener(this);
							}
						}

						// discount_saved stays 0 when the discount was rejected, so the JSON entry
						// gets 0 rather than the refused value.
						if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
							try {
								ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("Discount", discount_saved);
								Log.e("--", "--->" + ProblemIdentificationArray);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}

					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {}
				});

				// Keeps the total in step with a typed subtotal: total = subtotal − discount,
				// floored at 0. All three values are written to the JSON entry as text.
				subCostTotal_edt.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable subcost_edittext) {

						Double discount_amount = 0.0, subtotal_amount = 0.0;

						String discounteddittext = discount_edt.getText().toString();
						if (discounteddittext.length() > 0 && !discounteddittext.equals(".")) {
							discount_amount = Double.valueOf(CommonFunction.checkString(discount_edt.getText().toString(), "0"));
						}

						String subtotaledittext = subcost_edittext.toString().toString();
						if (subtotaledittext.length() > 0 && !subtotaledittext.equals(".")) {
							subtotal_amount = Double.valueOf(CommonFunction.checkString(subcost_edittext.toString().toString(), "0"));
						}

						double total_double = subtotal_amount - discount_amount;
						if (total_double < 0) {
							total_double = 0;
						}
						total_edt.setText(CommonFunction.round_string(total_double, 2));

						if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
							try {
								ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("SubTotal", ""+subtotal_amount);
								ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("Total", ""+ total_double +"");
								ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("Discount", ""+ discount_amount +"");
								Log.e("--", "--->" + ProblemIdentificationArray);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				});

				// Bid on request hides or shows the pricing inputs and stores the flag. The
				// amounts stay in the JSON and are zeroed only on save.
				BidOnRequest_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

						if (isChecked) {
							bidOnRequest_Lout.setVisibility(View.GONE);
						} else {
							bidOnRequest_Lout.setVisibility(View.VISIBLE);
						}

						if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
							try {

								ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("IsBidOnRequest", isChecked);
								Log.e("--", "--->" + ProblemIdentificationArray);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				});

				// Mirrors whatever the total field shows into the JSON entry, including totals
				// typed by hand while the field is editable.
				total_edt.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {

						if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
							try {
								ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("Total", "" + s + "");
								Log.e("--", "--->" + ProblemIdentificationArray);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				});

				// The tag passes the Calculate box and index, which the listener reads back
				// instead of using captured variables.
				ArrayList<Object> listtag = new ArrayList<Object>();
				listtag.add(calculate_chx);
				listtag.add(position);
				Discount_chx.setTag(listtag);
				// Stores IsDiscount, then applies the field layout for the four Calculate/Discount
				// combinations. Both on shows subtotal, discount and total read-only. Calculate
				// alone hides subtotal and discount and shows total read-only. Discount alone
				// makes subtotal editable and total read-only. Neither hides subtotal and discount
				// and makes total editable.
				Discount_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

						ArrayList<Object> list = (ArrayList<Object>) buttonView.getTag();
						final CheckBox calculate_chx = (CheckBox) list.get(0);
						int pos = (int) list.get(1);
						if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
							try {
								ProblemIdentificationArray.getJSONObject(pos).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("IsDiscount", isChecked);
								Log.e("--", "--->" + ProblemIdentificationArray);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}

						// With Calculate on, the recalculation runs first, so the new discount
						// state is in the totals before the fields change visibility.
						if (calculate_chx.isChecked()) {

							setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, false);

							if (isChecked) {

								totalTitle_txt.setVisibility(View.VISIBLE);
								total_edt.setVisibility(View.VISIBLE);
								total_edt.setFocusable(false);
								total_edt.setFocusableInTouchMode(false);
								total_edt.setClickable(false);

								discount_edt.setVisibility(View.VISIBLE);
								subTotalTitle_txt.setVisibility(View.VISIBLE);
								subCostTotal_edt.setVisibility(View.VISIBLE);
								subCostTotal_edt.setFocusable(false);
								subCostTotal_edt.setFocusableInTouchMode(false);
								subCostTotal_edt.setClickable(false);
							} else {

								discount_edt.setVisibility(View.INVISIBLE);
								totalTitle_txt.setVisibility(View.VISIBLE);
								total_edt.setVisibility(View.VISIBLE);
								total_edt.setFocusable(false);
								total_edt.setFocusableInTouchMode(false);
								total_edt.setClickable(false);

								subTotalTitle_txt.setVisibility(View.INVISIBLE);
								subCostTotal_edt.setVisibility(View.INVISIBLE);
								subCostTotal_edt.setFocusable(false);
								subCostTotal_edt.setFocusableInTouchMode(false);
								subCostTotal_edt.setClickable(false);

								// With discount off, the total falls back to the current subtotal
								// and drops any discount: subtotal 120 gives a total of 120 even
								// if 20 was entered as discount.
								Double total_double_temp = 0.0;
								String s = subCostTotal_edt.getText().toString();
								if (s.length() > 0 && !s.equals(".")) {
									total_double_temp = Double.valueOf(CommonFunction.checkString(subCostTotal_edt.getText().toString(), "0"));
								}
								total_edt.setText(CommonFunction.round_string(total_double_temp, 2));

							}
						} else {

							// With Calculate off and discount on, the subtotal becomes editable
							// and the total follows it through the subtotal watcher.
							if (isChecked) {

								setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt, discount_edt, total_edt, totalTitle_txt, pos, calculate_chx, pricing_dt, false);
								subTotalTitle_txt.setVisibility(View.VISIBLE);
								subCostTotal_edt.setVisibility(View.VISIBLE);
								subCostTotal_edt.setFocusable(true);
								subCostTotal_edt.setFocusableInTouchMode(true);
								subCostTotal_edt.setClickable(true);

								discount_edt.setVisibility(View.VISIBLE);
								total_edt.setVisibility(View.VISIBLE);
								totalTitle_txt.setVisibility(View.VISIBLE);

								total_edt.setFocusable(false);
								total_edt.setFocusableInTouchMode(false);
								total_edt.setClickable(false);
							} else {

								total_edt.setVisibility(View.VISIBLE);
								total_edt.setFocusable(true);
								total_edt.setFocusableInTouchMode(true);
								total_edt.setClickable(true);
								totalTitle_txt.setVisibility(View.VISIBLE);

								subTotalTitle_txt.setVisibility(View.INVISIBLE);
								subCostTotal_edt.setVisibility(View.INVISIBLE);
								subCostTotal_edt.setFocusable(false);
								subCostTotal_edt.setFocusableInTouchMode(false);
								subCostTotal_edt.setClickable(false);

								discount_edt.setVisibility(View.INVISIBLE);

								Double total_double_temp = 0.0;
								String s = subCostTotal_edt.getText().toString();
								if (s.length() > 0 && !s.equals(".")) {
									total_double_temp = Double.valueOf(CommonFunction.checkString(subCostTotal_edt.getText().toString(), "0"));
								}
								total_edt.setText(CommonFunction.round_string(total_double_temp, 2));
							}
						}
					}
				});

				// Set before the Calculate listener is attached below, so restoring the stored
				// flag neither writes to the JSON nor recalculates.
				calculate_chx.setChecked(solardynamicdto.getWoWdoProblemIdentificationPricingExtSerDc().isCalculate());

				// Initial field states follow the same four-way rule as the check box listeners.
				// Calculate makes the six quantity fields editable and the totals computed;
				// without it the quantities are read-only and the subtotal or total is typed by
				// hand.
				if (solardynamicdto.getWoWdoProblemIdentificationPricingExtSerDc().isCalculate()) {

					hourlyRate_edt.setFocusable(true);
					hourlyRate_edt.setFocusableInTouchMode(true);
					hourlyRate_edt.setClickable(true);

					materialMultiplier_edt.setFocusable(true);
					materialMultiplier_edt.setFocusableInTouchMode(true);
					materialMultiplier_edt.setClickable(true);

					subFreeMultiplier_edt.setFocusable(true);
					subFreeMultiplier_edt.setFocusableInTouchMode(true);
					subFreeMultiplier_edt.setClickable(true);

					LinearFtSoilTreatmentRate_edt_a.setFocusable(true);
					LinearFtSoilTreatmentRate_edt_a.setFocusableInTouchMode(true);
					LinearFtSoilTreatmentRate_edt_a.setClickable(true);

					LinearFtDrilledConcreteRate_edt_a.setFocusable(true);
					LinearFtDrilledConcreteRate_edt_a.setFocusableInTouchMode(true);
					LinearFtDrilledConcreteRate_edt_a.setClickable(true);

					cubicRate_edt.setFocusable(true);
					cubicRate_edt.setFocusableInTouchMode(true);
					cubicRate_edt.setClickable(true);

					if (solardynamicdto.getWoWdoProblemIdentificationPricingExtSerDc().getIsDiscount()) {
						totalTitle_txt.setVisibility(View.VISIBLE);
						total_edt.setVisibility(View.VISIBLE);

						total_edt.setFocusable(false);
						total_edt.setFocusableInTouchMode(false);
						total_edt.setClickable(false);

						discount_edt.setVisibility(View.VISIBLE);
						subTotalTitle_txt.setVisibility(View.VISIBLE);
						subCostTotal_edt.setVisibility(View.VISIBLE);
						subCostTotal_edt.setFocusable(false);
						subCostTotal_edt.setFocusableInTouchMode(false);
						subCostTotal_edt.setClickable(false);
					} else {

						totalTitle_txt.setVisibility(View.VISIBLE);
						total_edt.setVisibility(View.VISIBLE);
						total_edt.setFocusable(false);
						total_edt.setFocusableInTouchMode(false);
						total_edt.setClickable(false);

						discount_edt.setVisibility(View.INVISIBLE);
						subTotalTitle_txt.setVisibility(View.INVISIBLE);
						subCostTotal_edt.setVisibility(View.INVISIBLE);
						subCostTotal_edt.setFocusable(false);
						subCostTotal_edt.setFocusableInTouchMode(false);
						subCostTotal_edt.setClickable(false);
					}
				} else {
					hourlyRate_edt.setFocusable(false);
					hourlyRate_edt.setFocusableInTouchMode(false);
					hourlyRate_edt.setClickable(false);

					materialMultiplier_edt.setFocusable(false);
					materialMultiplier_edt.setFocusableInTouchMode(false);
					materialMultiplier_edt.setClickable(false);

					subFreeMultiplier_edt.setFocusable(false);
					subFreeMultiplier_edt.setFocusableInTouchMode(false);
					subFreeMultiplier_edt.setClickable(false);

					LinearFtSoilTreatmentRate_edt_a.setFocusable(false);
					LinearFtSoilTreatmentRate_edt_a.setFocusableInTouchMode(false);
					LinearFtSoilTreatmentRate_edt_a.setClickable(false);

					LinearFtDrilledConcreteRate_edt_a.setFocusable(false);
					LinearFtDrilledConcreteRate_edt_a.setFocusableInTouchMode(false);
					LinearFtDrilledConcreteRate_edt_a.setClickable(false);

					cubicRate_edt.setFocusable(false);
					cubicRate_edt.setFocusableInTouchMode(false);
					cubicRate_edt.setClickable(false);

					if (solardynamicdto.getWoWdoProblemIdentificationPricingExtSerDc().getIsDiscount()) {
						totalTitle_txt.setVisibility(View.VISIBLE);
						total_edt.setVisibility(View.VISIBLE);
						total_edt.setFocusable(false);
						total_edt.setFocusableInTouchMode(false);
						total_edt.setClickable(false);

						discount_edt.setVisibility(View.VISIBLE);
						subTotalTitle_txt.setVisibility(View.VISIBLE);
						subCostTotal_edt.setVisibility(View.VISIBLE);
						subCostTotal_edt.setFocusable(true);
						subCostTotal_edt.setFocusableInTouchMode(true);
						subCostTotal_edt.setClickable(true);
					} else {
						totalTitle_txt.setVisibility(View.VISIBLE);
						total_edt.setVisibility(View.VISIBLE);
						total_edt.setFocusable(true);
						total_edt.setFocusableInTouchMode(true);
						total_edt.setClickable(true);


						discount_edt.setVisibility(View.INVISIBLE);
						subTotalTitle_txt.setVisibility(View.INVISIBLE);
						subCostTotal_edt.setVisibility(View.INVISIBLE);
						subCostTotal_edt.setFocusable(false);
						subCostTotal_edt.setFocusableInTouchMode(false);
						subCostTotal_edt.setClickable(false);
					}
				}

				// The tag carries the discount box, the index and the six quantity fields in a
				// fixed order (indices 0 to 7), which the listener reads back by position.
				ArrayList<Object> listtag_ = new ArrayList<Object>();
				listtag_.add(discount_chx);
				listtag_.add(position);
				listtag_.add(hourlyRate_edt);
				listtag_.add(materialMultiplier_edt);
				listtag_.add(subFreeMultiplier_edt);
				listtag_.add(LinearFtSoilTreatmentRate_edt_a);
				listtag_.add(LinearFtDrilledConcreteRate_edt_a);
				listtag_.add(cubicRate_edt);
				calculate_chx.setTag(listtag_);
				final TextView totalTitle_txt1 = totalTitle_txt, subTotalTitle_txt1 = subTotalTitle_txt;
				final EditText hourlyRate_edt1 = hourlyRate_edt, materialMultiplier_edt1 = materialMultiplier_edt, subFreeMultiplier_edt1 = subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a1 = LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a1 = LinearFtDrilledConcreteRate_edt_a;
				final EditText cubicRate_edt1 = cubicRate_edt, discount_edt1 = discount_edt, subCostTotal_edt1 = subCostTotal_edt, total_edt1 = total_edt;
				final CheckBox calculate_chx1 = calculate_chx, discount_chx1 = discount_chx;
				// Toggles editability of the six quantity fields and stores IsCalculate. When
				// turned on it recalculates; when turned off it recomputes the total from the
				// typed subtotal and discount. Either way it applies the same field layout rules
				// as the Discount listener.
				calculate_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

						// Views come from the tag rather than the captured finals. Both sets refer
						// to this same card, so the subtotal, discount and total views used below
						// match these quantity fields.
						ArrayList<Object> list = (ArrayList<Object>) buttonView.getTag();
						CheckBox discount_chx = (CheckBox) list.get(0);
						int pos = (int) list.get(1);

						final EditText hourlyRate_edt = (EditText) list.get(2), materialMultiplier_edt = (EditText) list.get(3), subFreeMultiplier_edt = (EditText) list.get(4), LinearFtSoilTreatmentRate_edt_a = (EditText) list.get(5), LinearFtDrilledConcreteRate_edt_a = (EditText) list.get(6);
						final EditText cubicRate_edt = (EditText) list.get(7);


						if (isChecked) {

							hourlyRate_edt.setFocusable(true);
							hourlyRate_edt.setFocusableInTouchMode(true);
							hourlyRate_edt.setClickable(true);

							materialMultiplier_edt.setFocusable(true);
							materialMultiplier_edt.setFocusableInTouchMode(true);
							materialMultiplier_edt.setClickable(true);

							subFreeMultiplier_edt.setFocusable(true);
							subFreeMultiplier_edt.setFocusableInTouchMode(true);
							subFreeMultiplier_edt.setClickable(true);

							LinearFtSoilTreatmentRate_edt_a.setFocusable(true);
							LinearFtSoilTreatmentRate_edt_a.setFocusableInTouchMode(true);
							LinearFtSoilTreatmentRate_edt_a.setClickable(true);

							LinearFtDrilledConcreteRate_edt_a.setFocusable(true);
							LinearFtDrilledConcreteRate_edt_a.setFocusableInTouchMode(true);
							LinearFtDrilledConcreteRate_edt_a.setClickable(true);

							cubicRate_edt.setFocusable(true);
							cubicRate_edt.setFocusableInTouchMode(true);
							cubicRate_edt.setClickable(true);
						} else {

							hourlyRate_edt.setFocusable(false);
							hourlyRate_edt.setFocusableInTouchMode(false);
							hourlyRate_edt.setClickable(false);

							materialMultiplier_edt.setFocusable(false);
							materialMultiplier_edt.setFocusableInTouchMode(false);
							materialMultiplier_edt.setClickable(false);

							subFreeMultiplier_edt.setFocusable(false);
							subFreeMultiplier_edt.setFocusableInTouchMode(false);
							subFreeMultiplier_edt.setClickable(false);

							LinearFtSoilTreatmentRate_edt_a.setFocusable(false);
							LinearFtSoilTreatmentRate_edt_a.setFocusableInTouchMode(false);
							LinearFtSoilTreatmentRate_edt_a.setClickable(false);

							LinearFtDrilledConcreteRate_edt_a.setFocusable(false);
							LinearFtDrilledConcreteRate_edt_a.setFocusableInTouchMode(false);
							LinearFtDrilledConcreteRate_edt_a.setClickable(false);

							cubicRate_edt.setFocusable(false);
							cubicRate_edt.setFocusableInTouchMode(false);
							cubicRate_edt.setClickable(false);
						}

						// Written before recalculating, so the JSON flag matches the box even if
						// the recalculation throws.
						if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
							try {
								ProblemIdentificationArray.getJSONObject(pos).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("IsCalculate", isChecked);
								Log.e("--", "--->" + ProblemIdentificationArray);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}

						if (isChecked) {
							setSubTotal_Total(hourlyRate_edt, materialMultiplier_edt, subFreeMultiplier_edt, LinearFtSoilTreatmentRate_edt_a, LinearFtDrilledConcreteRate_edt_a, cubicRate_edt, discount_chx, subCostTotal_edt1, discount_edt1, total_edt1, totalTitle_txt1, pos, calculate_chx1, pricing_dt, false);

							if (discount_chx.isChecked()) {

								totalTitle_txt1.setVisibility(View.VISIBLE);
								total_edt1.setVisibility(View.VISIBLE);
								total_edt1.setFocusable(false);
								total_edt1.setFocusableInTouchMode(false);
								total_edt1.setClickable(false);

								discount_edt1.setVisibility(View.VISIBLE);
								subTotalTitle_txt1.setVisibility(View.VISIBLE);
								subCostTotal_edt1.setVisibility(View.VISIBLE);
								subCostTotal_edt1.setFocusable(false);
								subCostTotal_edt1.setFocusableInTouchMode(false);
								subCostTotal_edt1.setClickable(false);
							} else {

								discount_edt1.setVisibility(View.INVISIBLE);
								totalTitle_txt1.setVisibility(View.VISIBLE);
								total_edt1.setVisibility(View.VISIBLE);

								total_edt1.setFocusable(false);
								total_edt1.setFocusableInTouchMode(false);
								total_edt1.setClickable(false);

								subTotalTitle_txt1.setVisibility(View.INVISIBLE);
								subCostTotal_edt1.setVisibility(View.INVISIBLE);
								subCostTotal_edt1.setFocusable(false);
								subCostTotal_edt1.setFocusableInTouchMode(false);
								subCostTotal_edt1.setClickable(false);


								Double total_double_temp = 0.0;
								String s = subCostTotal_edt1.getText().toString();
								if (s.length() > 0 && !s.equals(".")) {
									total_double_temp = Double.valueOf(CommonFunction.checkString(subCostTotal_edt1.getText().toString(), "0"));
								}
								total_edt1.setText(CommonFunction.round_string(total_double_temp, 2));
							}
						} else {

							if (discount_chx.isChecked()) {

								subTotalTitle_txt1.setVisibility(View.VISIBLE);
								subCostTotal_edt1.setVisibility(View.VISIBLE);
								subCostTotal_edt1.setFocusable(true);
								subCostTotal_edt1.setFocusableInTouchMode(true);
								subCostTotal_edt1.setClickable(true);

								discount_edt1.setVisibility(View.VISIBLE);
								total_edt1.setVisibility(View.VISIBLE);
								totalTitle_txt1.setVisibility(View.VISIBLE);

								totalTitle_txt1.setFocusable(false);
								totalTitle_txt1.setFocusableInTouchMode(false);
								totalTitle_txt1.setClickable(false);
							} else {

								total_edt1.setVisibility(View.VISIBLE);
								total_edt1.setFocusable(true);
								total_edt1.setFocusableInTouchMode(true);
								total_edt1.setClickable(true);
								totalTitle_txt1.setVisibility(View.VISIBLE);

								subTotalTitle_txt1.setVisibility(View.INVISIBLE);
								subCostTotal_edt1.setVisibility(View.INVISIBLE);
								subCostTotal_edt1.setFocusable(false);
								subCostTotal_edt1.setFocusableInTouchMode(false);
								subCostTotal_edt1.setClickable(false);

								discount_edt1.setVisibility(View.INVISIBLE);
							}

							// With Calculate off, total = subtotal − discount, floored at 0, e.g.
							// subtotal 80 and discount 100 give 0.
							Double discount_double_temp = 0.0;

							String discount_dittext = discount_edt1.getText().toString();
							if (discount_dittext.length() > 0 && !discount_dittext.equals(".")) {
								discount_double_temp = Double.valueOf(CommonFunction.checkString(discount_edt1.getText().toString(), "0"));
							}

							Double subtotal_double_temp = 0.0;
							String s = subCostTotal_edt1.getText().toString();
							if (s.length() > 0 && !s.equals(".")) {
								subtotal_double_temp = Double.valueOf(CommonFunction.checkString(subCostTotal_edt1.getText().toString(), "0"));
							}

							double total_double = subtotal_double_temp - discount_double_temp;
							if (total_double < 0) {
								total_double = 0;
							}
							total_edt1.setText(CommonFunction.round_string(total_double, 2));
						}
					}
				});

				// After half a second, the card's values are recomputed from the stored pricing
				// (isfromduplicatedto true). By then the Calculate box is restored and all
				// watchers are attached, so the watchers also write the results into the JSON
				// entry.
				try {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							setSubTotal_Total(hourlyRate_edt1, materialMultiplier_edt1, subFreeMultiplier_edt1, LinearFtSoilTreatmentRate_edt_a1, LinearFtDrilledConcreteRate_edt_a1, cubicRate_edt1, discount_chx1, subCostTotal_edt1, discount_edt1, total_edt1, totalTitle_txt1, pos, calculate_chx1, pricing_dt, true);
						}
					}, 500);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		// Applied whether or not the problem has pricing: once the sales record is Complete, the
		// card's inputs cannot be changed. The discount box is made unclickable rather than
		// disabled.
		if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)) {
			Hours_edt.setEnabled(false);
			Material_edt.setEnabled(false);
			SubFree_edt.setEnabled(false);
			LinearFtSoilTreatment_edt.setEnabled(false);
			LinearDrilledConcreter_edt.setEnabled(false);
			CubicFt_edt.setEnabled(false);
			BidOnRequest_chx.setEnabled(false);
			Discount_chx.setClickable(false);
			Discount_edt.setEnabled(false);
			Calculate_chx.setEnabled(false);
		}

		// Cards are appended in call order, so they appear in the sorted problem order.
		CreateBidDynamicRootLout.addView(createbidView);
		CreateBidDynamicRootLout.invalidate();
	}

	private void editTotalListner(final boolean isCalculate, final int pricingposition, final EditText total_edt) {

		TextWatcher total_edittext = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable total_edittext_1) {

				if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
					try {
						ProblemIdentificationArray.getJSONObject(pricingposition).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("Total", ""+total_edittext_1+"");
						Log.e("--", "--->" + ProblemIdentificationArray);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		};


		if (isCalculate) {
			total_edt.addTextChangedListener(total_edittext);
		} else {
			total_edt.removeTextChangedListener(total_edittext);
		}
	}

	/**
	 * A lone "." reads as 0, because Double.parseDouble rejects it while a user is starting to
	 * type a decimal. Other text is parsed with "0" passed as checkString's fallback.
	 */
	private double parseDecimalText(String text) {
		String value = CommonFunction.checkString(text, "0");
		return value.equals(".") ? 0 : Double.parseDouble(value);
	}

	/**
	 * Computes one card's subtotal and total, shows them, and writes all quantities and amounts
	 * into that card's JSON entry. Rates come from the page-level fields and quantities from the
	 * card fields passed in. When Calculate is off, isfromduplicatedto makes the stored pricing
	 * values the source.
	 */
	private void setSubTotal_Total(EditText hourlyRate_edt, EditText materialMultiplier_edt, EditText subFreeMultiplier_edt, EditText LinearFtSoilTreatmentRate_edt_a,
			EditText LinearFtDrilledConcreteRate_edt_a, EditText cubicRate_edt, CheckBox discount_chx, TextView subCostTotal_edt, EditText discount_edt,
			TextView total_edt, TextView totalTitle_txt, int position, CheckBox calculate_chx, WDO_ConfigureProposal_DynamicArray_DTO.WoWdoProblemIdentificationPricingExtSerDc pricing_dto, boolean isfromduplicatedto) {

		double hourlyRate_Double = Double.parseDouble(CommonFunction.checkString(HourlyRate_edt.getText().toString(), "0")),
				materialMultiplier_Double = Double.parseDouble(CommonFunction.checkString(MaterialMultiplier_edt.getText().toString(), "0")),
				subFreeMultiplier_Double = Double.parseDouble(CommonFunction.checkString(SubFreeMultiplier_edt.getText().toString(), "0")),
				LinearFtSoilTreatmentRate_Double = Double.parseDouble(CommonFunction.checkString(LinearFtSoilTreatmentRate_edt.getText().toString(), "0")),
				LinearFtDrilledConcreteRate_Double = Double.parseDouble(CommonFunction.checkString(LinearFtDrilledConcreteRate_edt.getText().toString(), "0")),
				cubicRate_Double = Double.parseDouble(CommonFunction.checkString(CubicFtRate_edt.getText().toString(), "0"));


		// Card fields use parseDecimalText so a lone "." is tolerated while typing; the rate
		// fields above are parsed directly.
		double Hours_double = parseDecimalText(hourlyRate_edt.getText().toString());
		double Materials_double = parseDecimalText(materialMultiplier_edt.getText().toString());
		double subfee_double = parseDecimalText(subFreeMultiplier_edt.getText().toString());
		double LinearFtSoilTreatment_Double = parseDecimalText(LinearFtSoilTreatmentRate_edt_a.getText().toString());
		double LinearFTDrilledConcrete_double = parseDecimalText(LinearFtDrilledConcreteRate_edt_a.getText().toString());
		double CubicFt_double = parseDecimalText(cubicRate_edt.getText().toString());
		double discount_double = parseDecimalText(discount_edt.getText().toString());


		double subcost_double = 0;

		// subtotal = hourly rate × hours + material multiplier × materials + sub fee multiplier ×
		// sub fee + soil rate × soil ft + drilled rate × drilled ft. Example: rates 50, 1.5, 1.2,
		// 3, 4 and quantities 2, 10, 5, 10, 0 give 100 + 15 + 6 + 30 + 0 = 151. Cubic feet reach
		// the subtotal only through the sub fee field set by the cubic watcher.
		if (calculate_chx.isChecked()) {
			subcost_double = hourlyRate_Double * Hours_double + materialMultiplier_Double * Materials_double + subFreeMultiplier_Double * subfee_double + LinearFtSoilTreatmentRate_Double * LinearFtSoilTreatment_Double + LinearFtDrilledConcreteRate_Double * LinearFTDrilledConcrete_double;
		} else {
			// With Calculate off, the stored subtotal is used on the load passes and the typed
			// subtotal afterwards.
			if(isfromduplicatedto){
				subcost_double = Double.parseDouble(CommonFunction.checkString(pricing_dto.getSubTotal(), "0"));
			}else {
				subcost_double = Double.parseDouble(CommonFunction.checkString(subCostTotal_edt.getText().toString(), "0"));
			}
		}

		// Example: subtotal 151 and discount 11 give 140. A discount above the subtotal gives 0,
		// never a negative total.
		double total_double = subcost_double - discount_double;
		if (total_double < 0) {
			total_double = 0;
		}

		Log.e("SubTotal_edt", "-->" + String.valueOf(subcost_double));
		Log.e("Total_edt", "-->" + String.valueOf(total_double));
		// When the watchers are attached, setting these texts fires them and they write their own
		// values into the JSON. The block at the end of this method then overwrites those values
		// with the numbers computed here.
		subCostTotal_edt.setText(CommonFunction.round_string(subcost_double, 2));
		total_edt.setText(CommonFunction.round_string(total_double, 2));

		subCostTotal_edt.invalidate();
		total_edt.invalidate();

		// Without the discount box, the discount is left out of the displayed total. With
		// Calculate on the total shows the subtotal; on a load pass with Calculate off it shows
		// the stored total.
		if (calculate_chx.isChecked()) {
			if (!discount_chx.isChecked()) {
				total_edt.setText(CommonFunction.round_string(subcost_double, 2));
			}
		} else{
			if (!discount_chx.isChecked()) {
				if(isfromduplicatedto) {
					double total = Double.parseDouble(CommonFunction.checkString(pricing_dto.getTotal(), "0"));
					total_edt.setText(CommonFunction.round_string(total, 2));
				}
			}
		}


		// Numbers are written here as JSON numbers while the watchers write text, so whichever
		// runs last decides the stored form.
		if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
			try {

				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("Hours", Hours_double);
				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("Materials", Materials_double);
				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("SubFee", subfee_double);
				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("LinearFtSoilTreatment", LinearFtSoilTreatment_Double);
				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("LinearFtDrilledConcrete", LinearFTDrilledConcrete_double);
				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("CubicFt", CubicFt_double);
				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("SubTotal", subcost_double);
				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("Discount", discount_double);
				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("Total", total_double);
				ProblemIdentificationArray.getJSONObject(position).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc").put("IsDiscount", discount_chx.isChecked());

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/*************************************************************************************************************
     Above all the data store in array.
     *************************************************************************************************************/

	private void getDocument() {

		// The base URL and company key come from shared preferences. Uri.Builder appends and
		// encodes the query parameters.
		String url = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
		String companykeyname = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		url = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", companykeyname).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				Log.e("getDocument Url", "--->" + url);
				Log.e("getDocument ", "Response--->" + json);
				Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

				// A null response does nothing beyond the logging above; no message is shown.
				if (json != null) {
					try {

						// The local document table is cleared before inserting, so it holds only
						// the latest online result, and an empty result leaves it empty.
						dpsFunctionFlow.deleteAllTableData("service_documents");
						JSONArray array = json.getJSONArray("CustomerDocuments");

						List<Document_Service_DTO> accountno_dto_list = new Gson().fromJson(array.toString(), new TypeToken<List<Document_Service_DTO>>() {}.getType());

						if (array != null && array.length() > 0) {

							dpsFunctionFlow.insertMultipleRecords(array, "service_documents");
							showDocumentAlert(accountno_dto_list);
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

		// The AQuery progress dialog is shown while the request runs, and the callback above
		// handles the response.
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
	}

	/**
	 * Shows documents in a dialog filtered by type. doc_final_list backs the adapter and is
	 * cleared and refilled on each filter change, while documentslist keeps the full set.
	 */
	private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {

		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_document_service_dialog);

		doc_final_list = new ArrayList<Document_Service_DTO>();
		doc_final_list.addAll(documentslist);

		Button ok = (Button) dialog.findViewById(R.id.btnOk_doc);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// When the dialog closes, unsigned documents are fetched only if a work order
				// number for them is stored and a connection exists.
				String unsigned_sysname = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
				if (!unsigned_sysname.equals("")) {
					if (CommonFunction.haveInternet(mcontext)) {
						GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, unsigned_sysname);
					}
				}
			}
		});

		ImageView doc_sync_img = (ImageView) dialog.findViewById(R.id.img_doc_sync);
		doc_sync_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				if (CommonFunction.haveInternet(mcontext)) {
					getDocument();
				}
			}
		});

		final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
		// "All" comes first, then each distinct document type in first-seen order. Spinner
		// position 0 means no filter; any other position filters on that type's text.
		ArrayList<String> lst = new ArrayList<String>();
		lst.add("All");
		for (int i = 0; i < documentslist.size(); i++) {
			if (!lst.contains(documentslist.get(i).getDocType())) {
				lst.add(documentslist.get(i).getDocType());
			}
		}

		final ListView document_listview = (ListView) dialog.findViewById(R.id.listofdocument);
		final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, doc_final_list);
		mAdapter.notifyDataSetChanged();
		document_listview.setAdapter(mAdapter);
		document_listview.invalidate();
		ArrayAdapter<String> to_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, lst);
		document_spinner.setAdapter(to_adapter);

		document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 0) {

					doc_final_list.clear();
					doc_final_list.addAll(documentslist);
					mAdapter.notifyDataSetChanged();
				} else {

					doc_final_list.clear();
					for (int i = 0; i < documentslist.size(); i++) {
						if (documentslist.get(i).getDocType().equals(document_spinner.getSelectedItem().toString())) {
							doc_final_list.add(documentslist.get(i));
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		document_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {

				// Reads from the filtered list so positions match the adapter.
				Document_Service_DTO document = (Document_Service_DTO) doc_final_list.get(pos);

				// A signed agreement is downloaded by DownloadManager from its file name URL, with
				// a notification when done. Any other document opens its signature link in a
				// viewer, and nothing happens when that link is null.
				if (document.getDocType().equalsIgnoreCase("Agreement") && document.getIsAgreementSigned().equalsIgnoreCase("true")) {

					direct = new File(Environment.getExternalStorageDirectory() + "/dps");
					if (!direct.exists()) {
						direct.mkdirs();
					}
					String URL = document.getFileName();
					DownloadManager mManager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
					Uri downloadUri = Uri.parse(URL);
					DownloadManager.Request mRequest = new DownloadManager.Request(downloadUri);
					mRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					mManager.enqueue(mRequest);

				} else {
					Log.e("-", "----->" + document.getSignatureLinkforAgree());
					if (document.getSignatureLinkforAgree() == null) {
						return;
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(document.getSignatureLinkforAgree()));
					startActivity(intent);
				}
			}
		});

		// The window size is set after show, widening the dialog to full width while keeping its
		// content height.
		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	private void getHistory() {

		String companykeyname = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

		String url = Const.getHistory(mcontext);
		url = Uri.parse(url).buildUpon().appendQueryParameter("Companykey", companykeyname).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();
		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray json, AjaxStatus status) {

				Log.e("getHistory Url", "--->" + url);
				Log.e("getHistory ", "Response--->" + json);
				Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

				if (json != null) {
					try {

						dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");

						List<ServiceHistoryDTO> accountno_dto_list = new Gson().fromJson(json.toString(), new TypeToken<List<ServiceHistoryDTO>>() {}.getType());

						if (json != null && json.length() > 0) {

							dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
							showHistoryAlert(accountno_dto_list);
						} else {
							CommonFunction.showMessage("No History Available", mcontext);
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		};

		cb.headers(Const.getBasicHeader(mcontext));
		cb.expire(5 * 60000);

		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
	}

	private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {

		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_history_service_dialog);

		final Spinner address_spn = (Spinner) dialog.findViewById(R.id.address_spn);
		final ListView document_listview = (ListView) dialog.findViewById(R.id.listofdocument);
		final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);
		mAdapter.notifyDataSetChanged();
		document_listview.setAdapter(mAdapter);
		document_listview.invalidate();

		ArrayList<String> addresslist = new ArrayList<String>();
		final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
		final ArrayList<ServiceHistoryDTO> shownList = new ArrayList<ServiceHistoryDTO>(documentslist);
		addresslist.add("All");
		for (int i = 0; i < documentslist.size(); i++) {

			ServiceHistoryDTO dto = documentslist.get(i);
			String address = dto.getServicesAddress1() + ", " + dto.getServiceCity() + ", " + dto.getServiceState() + ", " + dto.getServiceCountry() + ", " + dto.getServiceZipcode();
			if (!addresslist.contains(address)) {
				addresslist.add(address);
				addressDtoList.add(dto);
			}
		}

		ArrayAdapter<String> to_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, addresslist);
		address_spn.setAdapter(to_adapter);

		address_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> a_v, View a_vv, int a_position, long arg3) {
				if (a_position == 0) {

					List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, null);
					shownList.clear();
					shownList.addAll(list);
					mAdapter.setFilter(list);

				} else {

					ServiceHistoryDTO historyDTO = addressDtoList.get(a_position - 1);
					List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, historyDTO);
					shownList.clear();
					shownList.addAll(list);
					mAdapter.setFilter(list);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		document_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {

				ServiceHistoryDTO document = shownList.get(pos);
				direct = new File(Environment.getExternalStorageDirectory() + "/dps");
				if (!direct.exists()) {
					direct.mkdirs();
				}

				String patrh = CommonFunction.checkString(document.getInvoicePath(), "");
				patrh = patrh.replaceAll("\\\\", "/");
				patrh = Const.serviceAutomationBaseURL(mcontext) + patrh;

				Log.e("-----", "-->" + patrh);

				/***************************** Download Invoice ***************************/
				DownloadManager mManager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri downloadUri = Uri.parse(patrh);
				DownloadManager.Request mRequest = new DownloadManager.Request(downloadUri);
				mRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				mManager.enqueue(mRequest);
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
	 * Same flow as getDocument, but for account notes. The local notes table is replaced with the
	 * online result, which is shown, or a message appears when the result is empty.
	 */
	private void getAccountNotes() {

		String url = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
		String companykeyname = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		url = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", companykeyname).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();
		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray json, AjaxStatus status) {

				Log.e("getNotes Url", "--->" + url);
				Log.e("getNotes ", "Response--->" + json);
				Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

				if (json != null) {
					try {

						dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

						List<AccountNotesDTO> accountno_dto_list = new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {}.getType());

						if (json != null && json.length() > 0) {

							dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
							showAccountNotesAlert(accountno_dto_list);
						} else {
							CommonFunction.showMessage("No Notes Available", mcontext);
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		};

		cb.headers(Const.getBasicHeader(mcontext));

		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
	}

	/**
	 * Read-only list of notes: item clicks are ignored and the cancel button only closes the
	 * dialog.
	 */
	private void showAccountNotesAlert(final List<AccountNotesDTO> documentslist) {

		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.account_notes_dialog);

		notes_final_list = new ArrayList();
		notes_final_list.addAll(documentslist);

		Button ok = (Button) dialog.findViewById(R.id.btnCancel_notes);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		final ListView document_listview = (ListView) dialog.findViewById(R.id.listofnotes);
		final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(mcontext, documentslist);
		mAdapter.notifyDataSetChanged();
		document_listview.setAdapter(mAdapter);
		document_listview.invalidate();

		document_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {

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
	 * Receives the edited proposal description for the card at CLICKED_PROBLEM_POSITION. The card
	 * shows the text after applying the problem's fill-ins. The raw edited HTML is stored in both
	 * the JSON entry and the problem list, so it reaches storage on the next save.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == UPDATE_CONGFIGPROPOSAL_DESCRIPTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			String description = data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
			// Needs a built card list and a position set by an edit icon; otherwise the result is
			// dropped.
			if(ProposalDescription_TView_List != null && ProposalDescription_TView_List.size() > 0 && CLICKED_PROBLEM_POSITION >= 0) {

				List<String> finding_list = Arrays.asList(CommonFunction.checkString(problemIdentificationDtoList.get(CLICKED_PROBLEM_POSITION).getFindingFillIn(), "").split("//"));
				String recommendation_str = CommonFunction.checkString(description, "");
				for (int i = 0; i < finding_list.size(); i++) {
					recommendation_str = CommonFunction_2.TextReplace(finding_list.get(i), recommendation_str);
				}

				ProposalDescription_TView_List.get(CLICKED_PROBLEM_POSITION).setText(Html.fromHtml(recommendation_str));
				ProposalDescription_TView_List.get(CLICKED_PROBLEM_POSITION).invalidate();

				if (ProblemIdentificationArray != null && ProblemIdentificationArray.length() > 0) {
					try {
						// Stored in both copies: the save path rebuilds the list from the JSON,
						// and a reopened editor reads the list.
						ProblemIdentificationArray.getJSONObject(CLICKED_PROBLEM_POSITION).put("ProposalDescription", description);
						problemIdentificationDtoList.get(CLICKED_PROBLEM_POSITION).setProposalDescription(description);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
}
