package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppMethodInfoDTO;
import com.info.dreampestservices.dto.AppMethodSelectedDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.ProductMasterInfo;
import com.info.dreampestservices.dto.TargetMasterInfo;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.dto.UnitMasterInfo;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Second step of the service wizard for one work order. It loads the appointment and payment
 * records, picks the inspection form to show, and refreshes itself when a tech comment or office
 * note update is broadcast.
 */
public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {

	Gson gson;
	private AQuery aq;

	Activity mcontext;
	View view;
	DpsFunctionFlow dpsFunctionFlow;
	AppointmentInfoDto appointmentInfoDto;
	private File direct;

	HorizontalListView listBeforeImages;
	PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
	String beforeImages = "";
	HorizontalListView listGraphImages_bottomsheet;
	private Button btnAddEquipment, btnAddOtherProduct;

	private RadioGroup radioGroup1;
	private RadioButton radioCash, radioCheck, radioCreditcard, radioBill, radioNocharge, radiopaymentPending, radioAutoCharge;

	private LinearLayout trexpirationDate, trFrontBackImage, drivinglicence, bottomsheet_lout, bottomsheet_lout_graphimage,
			AddOtherProduct_Lout;

	private LinearLayout llInspectionDetail;

	private Spinner spnServiceJobDescTitle, spnUnit_Other, spnMethod_Other;

	private EditText edtEPAReg_Other, edtOtherProductTitle, edtPercenetage_Other, edtAmount_Other;
	private EditText edtServiceJobDescription;
	private LinearLayout tramount, trcheckno;

	private HorizontalListView listAfterImages;

	private LinearLayout llChemicalList, llChemicalList_other,Chemicals_root,ServiceJobDescription_root;
	ArrayList<ProductMasterInfo> woProductList = new ArrayList<>();
	ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<>();

	ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<TargetMasterInfo>();
	ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<TargetSelectedDTO>();
	ArrayList<UnitMasterInfo> unitMasterList = new ArrayList<UnitMasterInfo>();
	ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<AppMethodInfoDTO>();
	ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<AppMethodSelectedDTO>();


	ArrayList<String> unitNameList = new ArrayList<String>();
	ArrayList<Integer> unitIDList = new ArrayList<Integer>();

	ArrayList<String> unitNameList_Other = new ArrayList<String>();
	ArrayList<Integer> unitIDList_Other = new ArrayList<Integer>();


	ArrayList<String> targetNameList_Other = new ArrayList<String>();
	ArrayList<Integer> targetIDList_Other = new ArrayList<Integer>();

	ArrayList<String> targetNameList = new ArrayList<String>();
	ArrayList<Integer> targetIDList = new ArrayList<Integer>();
	ArrayList<String> appMethodNameList = new ArrayList<String>();
	ArrayList<Integer> appMethodIDList = new ArrayList<Integer>();

	String workOrderID;
	int dynamic_id = 20202;
	TargetsAdapter targetAdapter;
	AppMethodsAdapter appMethodsAdapter;
	AlertDialog.Builder alertdialogbuilder;
	String WORK_ORDER_STATUS = "";

	int departmentID;
	ArrayList<CheckBox> chklist = new ArrayList<CheckBox>();
	ArrayList<LinearLayout> chkchieldlist = new ArrayList<LinearLayout>();

	ArrayList<CheckBox> chklist_other = new ArrayList<CheckBox>();
	ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<LinearLayout>();

	String afterImages = "";

	String graphImages = "";
	ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<ImagesDetailDTO>();
	private ArrayList<ImagesDetailDTO> graphImagesDetailList = new ArrayList<ImagesDetailDTO>();

	/**
	 * Taps on a target row only flip that row's checked state in the adapter. Selection is kept
	 * there, not in this listener.
	 */
	AdapterView.OnItemClickListener targetOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			targetAdapter.toggleChecked(position);
		}
	};
	AdapterView.OnItemClickListener appmethodsOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			appMethodsAdapter.toggleChecked(position);
		}
	};
	ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<InvoiceFormDTO>();

	private EditText objectFocus;
	private ImageView btnCamera, btnGraphCamera_bottonsheet, Notes_Icon, Document_Icon, History_Icon, AddImage_Icon,
			GraphImage_Icon,HideBottomView,HideBottomView_graph;
	private ArrayList notes_final_list;
	private ArrayList doc_final_list;
	private CharSequence[] charSequenceItems;

	ArrayList<String> MandatoryList;
	private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
	private ArrayList<String> servicejobdesc_title;
	TextView OtherTargets_tview, OtherTargets_ID_tview, OtherMethods_tview, OtherMethods_ID_tview;
	CameraIntentHelper mCameraIntentHelper;
	private String createdby;
BroadcastReceiver mReceiver;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// This replaces the handler for every thread in the process, not just this screen.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
		view = inflater.inflate(R.layout.tab_activity_service_wizard_step_two_fragment,
				null);
		view.setBackgroundColor(Color.WHITE);
		// A clickable root consumes touches, so taps on empty areas do not reach views underneath
		// this fragment.
		view.setClickable(true);
		aq = new AQuery(getContext());

		initializeViews(view);
		gson = new Gson();
		mcontext = getActivity();
		Tab_ServiceWizardActivity.currentfrag = "2";
		dpsFunctionFlow = new DpsFunctionFlow(getActivity());


		// The fragment must be created with an arguments bundle carrying the work order id.
		// Without one this line throws.
		workOrderID = getArguments().getString(ParameterUtill.WorkorderId);

		appointmentInfoDto = dpsFunctionFlow
				.getServiceDTODetial(workOrderID);
		paymentInfoDTO = dpsFunctionFlow
				.getPaymentInfoDetial(workOrderID);

		WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();

		initializeProductModule();

		initializePaymentMode();
		if(PreferenceConnector.readBoolean(mcontext, "KEY_SERVICEJOBDESC_SERVICEAUTO", false)){
			ServiceJobDescription_root.setVisibility(View.VISIBLE);
			setServiceJobDescription();
		}
		else{
			ServiceJobDescription_root.setVisibility(View.GONE);
		}
		if(PreferenceConnector.readBoolean(mcontext, "KEY_NOCHEMICAL_SERVICEAUTO", false)){
			Chemicals_root.setVisibility(View.GONE);
		}
		else{
			Chemicals_root.setVisibility(View.VISIBLE);
		}

		String str = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl") + "api/Mobiletoserviceauto/GetJsonFormsByCompanyId";
		Uri baseUri = Uri.parse(str);
		String companyKey = SharedPreferencesUtility.getStringPreferences(
				getActivity(), "CompanyKey");
		String uri = baseUri.buildUpon().appendQueryParameter("CompanyKey", companyKey)
				.appendQueryParameter("WorkorderId", workOrderID).appendQueryParameter("DepartmentId", "" + appointmentInfoDto.getDepartmentId()).build().toString();
		// A saved step-two result for this work order takes precedence. The master inspection
		// forms are matched only when nothing is saved.
		String Result = dpsFunctionFlow.getServiceStepSecondDetail(workOrderID);
		if (!CommonFunction.checkString(Result, "").equals("")){
			setInvoiceSection(Result);
		}else {
			String resultinspection = dpsFunctionFlow.get_service_inspection_master_response();
			if (!CommonFunction.checkString(resultinspection, "").equals("")){
				// stays true until a form matches by service, category, department mapping or department id
				boolean noinspectionform = true;
				try {
					// Matching runs in four passes: service name mapping, category mapping,
					// department mapping, then plain DepartmentId. Each pass stops at its first
					// hit, so at most one form is passed on.
					JSONArray resultarray = new JSONArray(resultinspection);
					JSONArray resultall = new JSONArray();
					JSONObject obj;
					for(int i=0;i<resultarray.length();i++){
						obj = resultarray.getJSONObject(i);
						// getString throws if any form lacks this key. That jumps to the catch, so
						// no form is set and no message is shown.
						String ServiceSysNameMapping = CommonFunction.Check_Null_Value(obj.getString("ServiceSysNameMapping"));
						List<String> items = new ArrayList<String>();
						if (ServiceSysNameMapping != null && !ServiceSysNameMapping.equals("")) {
							// Mappings are comma-separated with no trimming. "PEST,TERMITE" gives
							// [PEST, TERMITE], but "PEST, TERMITE" gives " TERMITE", which will
							// not match.
							items = Arrays.asList(ServiceSysNameMapping.split(","));
						}
						if (items.contains(CommonFunction.Check_Null_Value(appointmentInfoDto.getPrimaryServiceSysName()))) {
							obj.put("WorkorderId", workOrderID);
							resultall.put(obj);
							noinspectionform = false;
							break;
						}
					}
					if (noinspectionform){
						for(int i=0;i<resultarray.length();i++){
							obj = resultarray.getJSONObject(i);
							String CategorySysNameMapping = CommonFunction.Check_Null_Value(obj.getString("CategorySysNameMapping"));
							List<String> items = new ArrayList<String>();
							if (CategorySysNameMapping != null && !CategorySysNameMapping.equals("")) {
								items = Arrays.asList(CategorySysNameMapping.split(","));
							}
							if (items.contains(CommonFunction.Check_Null_Value(appointmentInfoDto.getCategorySysName()))) {
								obj.put("WorkorderId", workOrderID);
								resultall.put(obj);
								noinspectionform = false;
								break;
							}
						}
					}
					if (noinspectionform){
						for(int i=0;i<resultarray.length();i++){
							obj = resultarray.getJSONObject(i);
							String DepartmentIdsMapping = CommonFunction.Check_Null_Value(obj.getString("DepartmentIdsMapping"));
							List<String> items = new ArrayList<String>();
							if (DepartmentIdsMapping != null && !DepartmentIdsMapping.equals("")) {
								items = Arrays.asList(DepartmentIdsMapping.split(","));
							}
							// The department id is compared as text. Id 12 becomes "12", which
							// must appear exactly in the mapping list.
							if (items.contains(CommonFunction.Check_Null_Value("" + appointmentInfoDto.getDepartmentId()))) {
								obj.put("WorkorderId", workOrderID);
								resultall.put(obj);
								noinspectionform = false;
								break;
							}
						}
					}
					if (noinspectionform){
						for(int i=0;i<resultarray.length();i++){
							obj = resultarray.getJSONObject(i);
							String departmentid_mobile = obj.getString( "DepartmentId");
							if ((appointmentInfoDto.getDepartmentId() + "").equals(departmentid_mobile)) {
								obj.put("WorkorderId", workOrderID);
								resultall.put(obj);
								noinspectionform = false;
								break;
							}
						}
					}
					// With no match, this still runs with an empty array "[]" before the message
					// is shown.
					setInvoiceSection(resultall+"");
					if (noinspectionform){
						CommonFunction.showMessage("There is no inspection form to process lead.", getActivity());
					}
				}catch (Exception e ){
					e.printStackTrace();
				}
			} else {
				CommonFunction.showMessage("There is no inspection form to process lead.", getActivity());
			}
		}
		setViewForCompleteWorkOrder();
		previewBeforeImages();
		setupCameraIntentHelper();
		registerbroadcst();
		return view;
	}

	private void registerbroadcst(){

		IntentFilter filter = new IntentFilter(ParameterUtill.UPDATE_TECHCOMMENT_OFFICENOTE_ACTION);

		// On an update broadcast, the appointment is reloaded from the local store and the
		// completed work order view is redrawn.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				appointmentInfoDto = dpsFunctionFlow
						.getServiceDTODetial(workOrderID);
				Tab_ServiceWizardActivity.currentfrag = "2";
				setViewForCompleteWorkOrder();
				Log.e("update----->","true");
			}
		};
		// Registered on the hosting activity, so it must be unregistered in onDestroy or the
		// receiver outlives this fragment.
		getActivity().registerReceiver(mReceiver,filter);
	}

	@Override
	public void onDestroy() {
		try {
			// Unregistering a receiver that was never registered throws IllegalArgumentException,
			// for example when onCreateView did not finish. That exception is swallowed here.
			getActivity().unregisterReceiver(mReceiver);
		}catch (Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {

		// This static marks the wizard step currently shown. It is set again here so it is correct
		// after returning to this step.
		Tab_ServiceWizardActivity.currentfrag = "2";
		previewBeforeImages();

		super.onResume();

		// Only the check image paths are copied from storage. Other payment edits held in memory
		// stay as they are, while images captured elsewhere are picked up.
		PaymentInfoDTO paymentInfoDTO1 = dpsFunctionFlow
				.getPaymentInfoDetial(workOrderID);
		paymentInfoDTO.setCheckBackImagePath(paymentInfoDTO1.getCheckBackImagePath());
		paymentInfoDTO.setCheckFrontImagePath(paymentInfoDTO1.getCheckFrontImagePath());

	}

	private void setServiceJobDescription(){
		servicejobdesc_title = new ArrayList<>();
		servicejobdescDTOs = new ArrayList<>();
		// Index 0 is a "Select" placeholder paired with an empty DTO. This keeps the title list
		// and the DTO list aligned, so a spinner position indexes both.
		servicejobdesc_title.add("Select");
		servicejobdescDTOs.add(new DPServiceMasters.ServiceJobDescriptionDTO());
		ArrayList serviceJobDescription = dpsFunctionFlow.getServiceJobDescription();
		if (serviceJobDescription != null){
			for (int i = 0; i < serviceJobDescription.size(); i++) {
				boolean isActive = ((DPServiceMasters.ServiceJobDescriptionDTO)serviceJobDescription.get(i)).getIsActive();
				// Inactive descriptions are left out of both lists, so a saved id that points to
				// one finds no match and the spinner stays on "Select".
				if (isActive) {
					servicejobdesc_title.add(((DPServiceMasters.ServiceJobDescriptionDTO)serviceJobDescription.get(i)).getTitle());
					servicejobdescDTOs.add((DPServiceMasters.ServiceJobDescriptionDTO) serviceJobDescription.get(i));
				}
			}
			ArrayAdapter arrayAdapter_Targets = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, servicejobdesc_title);
			spnServiceJobDescTitle.setAdapter(arrayAdapter_Targets);
			if (!CommonFunction.checkString(appointmentInfoDto.getServiceJobDescriptionId(), "").equals("")){
				int select = -1;
				for (int i = 0; i < servicejobdescDTOs.size(); i++) {
					// The saved id is matched ignoring case. The placeholder at index 0 is
					// included in the search, so a saved id equal to the placeholder's id would
					// select it.
					if (appointmentInfoDto.getServiceJobDescriptionId().equalsIgnoreCase(servicejobdescDTOs.get(i).getServiceJobDescriptionId()) ) {
						select = i;
						break;
					}
				}
				if (select != -1){
					spnServiceJobDescTitle.setSelection(select);
				}
			}
			spnServiceJobDescTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Choosing the placeholder clears the description. Any other choice replaces
					// typed text with the stored description, rendered from HTML.
					if (position == 0){
						edtServiceJobDescription.setText("");
					}else {
						edtServiceJobDescription.setText(Html.fromHtml(CommonFunction.checkString(servicejobdescDTOs.get(position).getServiceJobDescription(),"")));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}

	}

	private void getBeforeImages() {
		// The list is replaced, not appended to, so repeated calls do not duplicate images.
		imagesDetailList = new ArrayList<ImagesDetailDTO>();
		JSONArray resultArray = dpsFunctionFlow.getWorkOrderImages(
				workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList = (ArrayList<ImagesDetailDTO>) gson.fromJson(resultArray.toString(), new TypeToken<List<ImagesDetailDTO>>() {
		}.getType());
	}
}
