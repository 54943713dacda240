package com.info.dreampestservices.tablet.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CurrentServicesDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.dto.TagMasterDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.VisibilityDto;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.tablet.adapter.Tab_PrimaryEmailAdapter;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.util.ArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/*
 * First step of the sales wizard: builds the screen, reloads the lead on resume
 * and disables editing once a lead is complete and won.
 */
public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener,
		View.OnFocusChangeListener, OnResponse<String> {

	protected DpsFunctionFlow dpsFunctionFlow;
	private CheckBox checkboxSameAsServiceAddress;
	private Spinner spnTaxCode;
	private Spinner spnVisibility;
	private View rootview;
	private Spinner spnServiceStatus, spnStage, spnUrgency,
			spnServicegroup;
	Spinner spnPropertyType;
	private Spinner spnServiceCountry, spnServiceState, spnBillingCountry, spnBillingState;
	private RadioGroup rgOpportunityType, rgLeadType;

	private MultiSelectionSpinner spnSource;
	private LinearLayout layout__attach_file;
	MultiSelectionSpinner spinner_multiselectspinner;
	ScrollView rootScroll;
	NodeList nodeList;
	Document doc;
	TableLayout rootCustomerInfo;
	private TextView txtSERVICE_poc_name, txtSERVICE_poc_primaryphone,
			txtSERVICE_poc_secondaryphone, txtSERVICE_poc_cellnumber,
			txtSERVICE_poc_primaryemail, txtSERVICE_poc_secondaryemail;
	private TextView txtBilling_poc_name, txtBilling_poc_primaryphone,
			txtBilling_poc_secondaryphone, txtBilling_poc_cellnumber,
			txtBilling_poc_primaryemail, txtBilling_poc_secondaryemail;
	ImageView imgExpandCustomerInfo, imgExpandServiceAddress,
			imgExpandBillingAddress,imgEditCustomerinfo,imgEditServiceAddress,imgEditBillingAddress;
	LinearLayout layoutBillingAddress, layoutEditable_customerInfo,
			layoutViewOnly_customerInfo;

	LinearLayout rootBillingAddress, rootBillingAddressViewOnly,
			rootBillingPOCViewOnly, rootBillingPOCEditOnly;
	LinearLayout rootServiceAddress, rootServiceAddressViewOnly,
			rootServicePOCViewOnly, rootServicePOCEditOnly,
			rootServiceAddressEditOnly;
	private EditText edtSERVICE_county, edtSERVICE_schooldistrict;
	private EditText edtBilling_county, edtBilling_schooldistrict;
	private EditText edtAccountDescription;
	private EditText sdtserviceAddressedtNotes;
	private TextView txtSERVICE_mapcode, txtServiceSchoolDistrict,
			txtTaxCode, txtServiceCounty, txtBillingSchoolDistrict,
			txtBILLING_mapcode, txtBillingCounty;
	private ArrayList<String> stageNameList, stageSysNameList, statusNameList, statusidList, sourceNameList, sourceSysNameList, propertySysnamelist, propertynamelist, urgencySysNameList, urgencyNameList, visiblityNameList, visiblityIdList, taxNameList, taxSysNameList;
	/**
	 * Fragments that start activities for a result must use a request code that fits in 16 bits;
	 * 6384 does.
	 */
	static final private int REQUEST_CODE = 6384;
	LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
	private String leadID, createdBy;
	private AppointmentInfoDtoSales appointmentInfoDto;
	private String docFilePath;
	private CharSequence[] charSequenceItems;
	AppCompatButton ReopenOpportunityBtn;
	private Button btnCancel, btnBeforeImages, btnGraphImage,
			btnUploadDocument;
	private Button btnSaveContinue;
	private EditText edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingFirstName, edtBillingMiddleName, edtBillingLastName, edtBillingAddress, edtBillingAddressone, edtBillingAddresstwo, edtBillingAddressCity, edtBillingAddressZipcode, edtBillingCellNumber, edtBillingPrimaryEmail, edtBillingSecondaryEmail, edtBillingMapCode;
	private EditText edtServicePrimaryPhone, edtServiceSecondaryPhone, edtServiceFirstName, edtServiceMiddleName, edtServiceLastName, edtServiceAddressone, edtServiceAddresstwo, edtServiceAddressCity, edtServiceAddressZipcode, edtServiceCellNumber, edtServicePrimaryEmail, edtServiceSecondaryEmail, edtServiceMapCode, edtServiceNotes, edtServiceGateCode;
	private EditText edtArea, edtYearBuilt, edtBedroom, edtBathroom, edtLotArea, edttags;
	private EditText edtAccountNumber, edtBranchName;
	private EditText edtLeadName, edtCompanyname, edtFirstname, edtMiddlename, edtLastname, edtPrimaryPhone, edtSecondaryPhone, edtPromaryEmail, edtSecondaryEmail, edtDescription, edtNotes;
	private EditText edtScheduledStartDate;
	private ImageView document_Icon, Notes_Icon, AfterImage_Icon, graph_Icon;
	private ImageView ChemicalSensitiveIcon;
	RadioButton rg_OpportunityType_res, rg_OpportunityType_comm,
			rb_leadtype_inside, rb_leadtype_field;
	EditText editlateststarttime, editearlieststarttime, editdrivetime;
	private EditText editProblemDescription_sales_one, editCellNumber, editDirection, editTurf_sales_one, editShrub_sales_one, editStory_sales_one, editLinearSqFt;
	private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
	private EditText objectFocus;
	private Gson gson;
	private TextView tvCharsAccountDescp, tvCharsDescp, tvCharsDirections, tvCharsNote, tvCharsServiceNote, textviewCharactersTypedProblemDescp;
	private TextView txtCellNumber_sales_one, txtPrimaryPhone_sales_one, txtSecondaryPhone_sales_one, txtPrimaryEmail_sales_one, txtSecondEmail_sales_one;
	private TextView tvCurrentServices, tvHeaderCurrentServices, txt_property_type, txtserviceAddress, txtCustomerName, txtBillingAddress;
	TextView TaxCodeLable, TaxCodeLable_withstar;
	private EditText edittextInspector;
	private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
	private ArrayList<String> employeeList, employeeIdList;
	private HorizontalListView horizontalListViewBeforeImage, horizontalListViewGraphImage;
	AQuery aq;
	Tab_PrimaryEmailAdapter mAdapter;
	CameraIntentHelper mCameraIntentHelper;
	ArrayList<String> primary_secondary_email_list;
	private String beforeImages;
	private String graphImages;
	private ArrayList notes_final_list, chemical_final_list;
	/**
	 * These lists start empty rather than null, so callers can read or clear them before any data
	 * arrives.
	 */
	private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
	private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
	private ArrayList<CurrentServicesDTO> CurrentServicesList = new ArrayList<>();
	private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();
	private ArrayList<LeadUrgencyDto> urgencyDtoArrayList = new ArrayList<>();
	private ArrayList<LeadMastersDTO.LeadStageMasters> stageDtoArrayList = new ArrayList<>();
	ArrayList<PropertyTypeDTO> propertytypeDtoArrayList = new ArrayList<>();
	private ArrayList<LeadMastersDTO.LeadStatusMasters> statusDtoArrayList = new ArrayList<>();
	ArrayList<VisibilityDto> visibilityDtoArrayList = new ArrayList<>();
	ArrayList<TaxMasterDTO> taxDtoArrayList = new ArrayList<>();
	ArrayList<EmployeeDto> employeeDtoArrayList = new ArrayList<>();
	ArrayList<SourceCatagoryDto> sourceCatagoryDtos = new ArrayList<>();
	private boolean isValidate = false;
	int is_updated = 0;
	TextView btnGetZillow;
	ArrayList<TagMasterDTO> tagMasterDTOS = new ArrayList<>();
	LinearLayout loutbg;
	private ArrayList<String> tagslist, tagmasterid;
	ArrayList<String> MandatoryList = new ArrayList<String>();
	private ImageView HideBottomView, HideBottomView_graph;
	private int positionStatus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// This replaces the default handler for the whole process, not just this screen, and it is
		// installed again each time the view is created.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
		// With a null parent, any layout parameters on the layout's root element are dropped, and
		// the view is not attached here; the fragment attaches the returned view itself.
		rootview = (View) inflater.inflate(
				R.layout.tab_activity_sales_wizard_step_one, null);
		loutbg = (LinearLayout) rootview.findViewById(R.id.loutbg);
		loutbg.setBackgroundColor(Color.WHITE);
		initializeViews(rootview);
		// This writes a static field on the activity, so it holds the step for the whole process,
		// not for one activity instance.
		Tab_SalesWizardActivity.currentfrag_sales = "1";

		dpsFunctionFlow = new DpsFunctionFlow(getActivity());
		// The fragment must be created with an arguments bundle that carries the lead id; without
		// a bundle this line throws.
		leadID = getArguments().getString(ParameterUtill.leadId);

		createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
		gson = new Gson();
		// Keep the setup order: setViewForCompleteLead reads appointmentInfoDto, so the lead data
		// must be loaded before that call. onResume reloads it only later.
		setStepOneData();

		setViewForCompleteLead();
		setupCameraIntentHelper();
		return rootview;
	}

	// A lead that is complete and won becomes read-only.
	private void setViewForCompleteLead() {
		// Both checks must match, ignoring case, for the screen to lock; a lead that is complete
		// but not won stays editable. A null status or stage name here throws.
		if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
			// This branch only disables. Nothing shown enables these views again, so a view stays
			// locked until the view is rebuilt, even if the lead later stops matching.
			edtBilling_schooldistrict.setEnabled(false);

			edtBilling_county.setEnabled(false);


			edtSERVICE_county.setEnabled(false);
			edtSERVICE_schooldistrict.setEnabled(false);
			edtServiceMapCode.setEnabled(false);
			edtBillingMapCode.setEnabled(false);
			editDirection.setEnabled(false);
			edtFirstname.setEnabled(false);
			edtMiddlename.setEnabled(false);
			edtLastname.setEnabled(false);
			edtPrimaryPhone.setEnabled(false);
			edtSecondaryPhone.setEnabled(false);
			edtNotes.setEnabled(false);
			edtDescription.setEnabled(false);
			edttags.setEnabled(false);
			edtSecondaryPhone.setEnabled(false);
			btnBeforeImages.setEnabled(false);
			btnUploadDocument.setEnabled(false);
			edtAccountDescription.setEnabled(false);
			edtServiceNotes.setEnabled(false);
			edtServiceGateCode.setEnabled(false);
			spnUrgency.setEnabled(false);
			spnSource.setEnabled(false);
			spinner_multiselectspinner.setEnabled(false);
			edtServiceAddressone.setEnabled(false);
			edtServiceAddresstwo.setEnabled(false);
			edtServiceAddressCity.setEnabled(false);
			edtServiceAddressZipcode.setEnabled(false);
			spnServiceCountry.setEnabled(false);
			spnServiceState.setEnabled(false);
			spnTaxCode.setEnabled(false);
			edtBillingAddressone.setEnabled(false);
			edtBillingAddresstwo.setEnabled(false);
			edtBillingAddressCity.setEnabled(false);
			edtBillingAddressZipcode.setEnabled(false);
			spnBillingCountry.setEnabled(false);
			spnBillingState.setEnabled(false);
			btnGraphImage.setEnabled(false);
			btnCamera_bottonsheet.setEnabled(false);
			btnGraphCamera_bottonsheet.setEnabled(false);
			edtServicePrimaryPhone.setEnabled(false);
			edtServiceSecondaryPhone.setEnabled(false);
			edtBillingPrimaryPhone.setEnabled(false);
			edtBillingSecondaryPhone.setEnabled(false);
			editCellNumber.setEnabled(false);
			editProblemDescription_sales_one.setEnabled(false);
			imgEditBillingAddress.setEnabled(false);
			imgEditCustomerinfo.setEnabled(false);
			imgEditServiceAddress.setEnabled(false);
			edtArea.setEnabled(false);
			edtBedroom.setEnabled(false);
			edtBathroom.setEnabled(false);
			edtLotArea.setEnabled(false);
			edtYearBuilt.setEnabled(false);
			editLinearSqFt.setEnabled(false);
			editStory_sales_one.setEnabled(false);
			editTurf_sales_one.setEnabled(false);
			editShrub_sales_one.setEnabled(false);
			rb_leadtype_field.setEnabled(false);
			rb_leadtype_inside.setEnabled(false);
			rg_OpportunityType_res.setEnabled(false);
			rg_OpportunityType_comm.setEnabled(false);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		// Images are refreshed before the lead is reloaded on each resume.
		Refresh_Images();
		// The lead is read again on every resume, so status or stage changes saved while the user
		// was on another screen are seen before the lock check below.
		appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
		// On first display this runs once from onCreateView and again here. That is harmless
		// because the method only disables views.
		setViewForCompleteLead();
		// The base call comes last, after the lead is reloaded and the lock is applied.
		super.onResume();
	}


}
