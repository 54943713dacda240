package com.info.dreampestservices.fragment;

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
import com.info.dreampestservices.Activity.ServiceWizardActivity;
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
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Service-detail step of the service wizard. It loads the work order's appointment, payment and
 * image data from the local database and refreshes when a tech-comment or office-note update is
 * broadcast.
 */
public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener {

	View view;
	private LinearLayout AddOtherProduct_Lout;
	
	private Spinner spnMethod_Other, spnUnit_Other,spnServiceJobDescTitle;

	private EditText edtOtherProductTitle, edtEPAReg_Other,edtAmount_Other, edtPercenetage_Other;
	private EditText edtServiceJobDescription;
	
	private Button btnAddEquipment, btnAddOtherProduct;

	AppointmentInfoDto appointmentInfoDto;
	PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
	private ImageView btnCamera,btnGraphCamera_bottonsheet,HideBottomView,HideBottomView_graph;
	private EditText objectFocus;
	DpsFunctionFlow dpsFunctionFlow;
	private RadioGroup radioGroup1;
	private RadioButton radioBill, radioCash, radioCheck, radioCreditcard,radioAutoCharge,radioNocharge,radiopaymentPending;
	HorizontalListView listAfterImages,listBeforeImages,listGraphImages_bottomsheet;
	String workOrderID,afterImages = "";
	AlertDialog.Builder alertdialogbuilder;
	
	private LinearLayout drivinglicence, 
						llChemicalList_other, llInspectionDetail, llChemicalList,
						trFrontBackImage, tramount,
						trcheckno, trexpirationDate,bottomsheet_lout,bottomsheet_lout_graphimage,
						ServiceJobDescription_root,Chemicals_root;
	
	private ArrayList<String> servicejobdesc_title;
	private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;

	Activity mcontext;
	Gson gson;

	ArrayList<String> MandatoryList;

	TextView OtherMethods_ID_tview;
	TextView OtherMethods_tview;
	TextView OtherTargets_ID_tview;
	TextView OtherTargets_tview;

	private CharSequence[] charSequenceItems;
	private String createdby;
	private File direct;
	private ArrayList doc_final_list;
	private ArrayList notes_final_list;
	CameraIntentHelper mCameraIntentHelper;
	
	ArrayList<ProductMasterInfo> woProductList = new ArrayList<ProductMasterInfo>();
	ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<WoOtherProductDetail>();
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

	int dynamic_id = 20202;
	String WORK_ORDER_STATUS = "";
	int departmentID;
	AQuery aq;
	ArrayList<CheckBox> chklist = new ArrayList<CheckBox>();
	ArrayList<LinearLayout> chkchieldlist = new ArrayList<LinearLayout>();

	ArrayList<CheckBox> chklist_other = new ArrayList<CheckBox>();
	ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<LinearLayout>();

	String beforeImages=""; 
	String graphImages="";
	ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
	private ArrayList<ImagesDetailDTO> graphImagesDetailList = new ArrayList<>();

	TargetsAdapter targetAdapter;
	AdapterView.OnItemClickListener targetOnItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			targetAdapter.toggleChecked(position);
		}
	};
	AppMethodsAdapter appMethodsAdapter;
	AdapterView.OnItemClickListener appmethodsOnItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			appMethodsAdapter.toggleChecked(position);
		}
	};
	private ImageView AddImage_Icon,GraphImage_Icon,History_Icon,Document_Icon,Notes_Icon;

	ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<InvoiceFormDTO>();

	BroadcastReceiver mReceiver;
	

	/**
	 * Replaces imagesDetailList with the stored before-images of this work order; earlier contents
	 * are dropped.
	 */
	private void getBeforeImages() {
		imagesDetailList = new ArrayList<>();
		JSONArray images_array = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList= gson.fromJson(images_array.toString(), new TypeToken<List<ImagesDetailDTO>>() {}.getType());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		// The default uncaught-exception handler is process-wide, so this replaces it for every
		// thread each time the view is created.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				this.getActivity()));
		view = inflater.inflate(R.layout.activity_service_wizard_step_two_fragment, null);
		view.setBackgroundColor(Color.WHITE);
		// A clickable root consumes touches, so taps on blank areas do not reach views underneath
		// this fragment.
		view.setClickable(true);
		aq = new AQuery(getContext());
		// Views must be bound before the preference checks below show or hide
		// ServiceJobDescription_root and Chemicals_root.
		initializeViews(view);
		gson = new Gson();
		mcontext = getActivity();
		ServiceWizardActivity.currentfrag = "SERVICE_DETAIL";
		dpsFunctionFlow = new DpsFunctionFlow(getActivity());
		// The fragment must be created with arguments. A null Bundle throws here, and a missing
		// key leaves workOrderID null for every database lookup.
		workOrderID = getArguments()
				.getString(ParameterUtill.WorkorderId);
		appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
		paymentInfoDTO = dpsFunctionFlow.getPaymentInfoDetial(workOrderID);
		// appointmentInfoDto must be non-null for this and the later lookups.
		WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();
		// Both records are loaded above, so these initializers can read them.
		initializeProductModule();
		initializePaymentMode();

		// An absent preference reads as false, which hides the job description section and shows
		// the chemicals section.
		if (PreferenceConnector.readBoolean(mcontext, "KEY_SERVICEJOBDESC_SERVICEAUTO", false)) {
			ServiceJobDescription_root.setVisibility(View.VISIBLE);
			setServiceJobDescription();
			}
   		else {
			ServiceJobDescription_root.setVisibility(View.GONE);
   		}

		if (PreferenceConnector.readBoolean(mcontext, "KEY_NOCHEMICAL_SERVICEAUTO", false)) {
			Chemicals_root.setVisibility(View.GONE);
   		}
   		else {
			Chemicals_root.setVisibility(View.VISIBLE);
   		}

		String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl") + "api/Mobiletoserviceauto/GetJsonFormsByCompanyId";
		String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
		// ServiceAuto forms URL; it is built but no request is sent
		Uri uri = Uri.parse(url).buildUpon()
				.appendQueryParameter("CompanyKey", companyKey)
				.appendQueryParameter("WorkorderId", workOrderID)
				.appendQueryParameter("DepartmentId", appointmentInfoDto.getDepartmentId() + "")
				.build();
		String u = uri.toString();

		setViewForCompleteWorkOrder();

		// This also runs in onResume, so images added on other screens appear on return.
		previewBeforeImages();

		setupCameraIntentHelper();
		registerbroadcst();

		return view;
	}

	private void registerbroadcst() {

		IntentFilter intentFilter = new IntentFilter(ParameterUtill.UPDATE_TECHCOMMENT_OFFICENOTE_ACTION);
		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// reload the work order and refresh the view
				appointmentInfoDto =  dpsFunctionFlow.getServiceDTODetial(workOrderID);
				ServiceWizardActivity.currentfrag = "SERVICE_DETAIL";
				setViewForCompleteWorkOrder();
				Log.e("update----->","true");
			}

		};
		// Registered on the activity, not the fragment, so onDestroy has to unregister it.
		getActivity().registerReceiver(mReceiver, intentFilter);

	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered. Catching it lets
		// super.onDestroy still run.
		try {
			getActivity().unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		previewBeforeImages();
		super.onResume();
		// Only the two check image paths are copied from the database. Other payment fields keep
		// their in-memory values.
		PaymentInfoDTO paymentInfoDetial = dpsFunctionFlow.getPaymentInfoDetial(workOrderID);
		paymentInfoDTO.setCheckBackImagePath(paymentInfoDetial.getCheckBackImagePath());
		paymentInfoDTO.setCheckFrontImagePath(paymentInfoDetial.getCheckFrontImagePath());
	}

	/**
	 * Index 0 is a "Select" placeholder paired with an empty DTO, so each spinner position indexes
	 * both lists alike.
	 */
	private void setServiceJobDescription() {
		servicejobdesc_title = new ArrayList<>();
		servicejobdescDTOs = new ArrayList<>();
		servicejobdesc_title.add("Select");
		servicejobdescDTOs.add(new DPServiceMasters.ServiceJobDescriptionDTO());
		ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> serviceJobDescription = dpsFunctionFlow.getServiceJobDescription();
		// With no descriptions, no adapter or listener is set and the spinner stays empty.
		if (serviceJobDescription != null) {
			// only active descriptions are offered
			for (int i = 0; i < serviceJobDescription.size(); i++) {
				if (serviceJobDescription.get(i).getIsActive()) {
					servicejobdesc_title.add(serviceJobDescription.get(i).getTitle());
					servicejobdescDTOs.add(serviceJobDescription.get(i));
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
					servicejobdesc_title);
			spnServiceJobDescTitle.setAdapter(adapter);

			// When a stored id exists, the matching entry is preselected case-insensitively. No
			// match leaves position 0.
			if (!CommonFunction.checkString(appointmentInfoDto.getServiceJobDescriptionId(), "").equals("")) {
				int selected = -1;
				for (int i = 0; i < servicejobdescDTOs.size(); i++) {
					if (appointmentInfoDto.getServiceJobDescriptionId()
							.equalsIgnoreCase(servicejobdescDTOs.get(i).getServiceJobDescriptionId())) {
						selected = i;
						break;
					}
				}
				if (selected != -1) {
					spnServiceJobDescTitle.setSelection(selected);
				}
			}

			// The spinner also reports its initial selection, so the text box is overwritten with
			// the chosen entry's text, or cleared at position 0.
			spnServiceJobDescTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position == 0) {
						edtServiceJobDescription.setText("");
					} else {
						// The stored description is HTML and is rendered to styled text.
						edtServiceJobDescription.setText(Html.fromHtml(servicejobdescDTOs.get(position).getServiceJobDescription()));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	/**
	 * Builds a comma-joined path list with a trailing comma. For example, paths a.jpg and b.jpg
	 * give "a.jpg,b.jpg,". Blank paths are skipped, and no images gives "".
	 */
	private void previewBeforeImages() {
		JSONArray images_array = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList = gson.fromJson(images_array.toString(), new TypeToken<List<ImagesDetailDTO>>() {}.getType());
		beforeImages = "";
		for (int i = 0; i < imagesDetailList.size(); i++) {
			if (!CommonFunction.checkString(imagesDetailList.get(i).getWoImagePath(), "").equals("")) {
				beforeImages = beforeImages + imagesDetailList.get(i).getWoImagePath() + ",";
			}
		}
		CommonFunction commonFunction = new CommonFunction();
		commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listBeforeImages, "SERVICE");

		// Graph images go through the same steps and are shown in the bottom-sheet list.
		JSONArray graph_array = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
		graphImagesDetailList = gson.fromJson(graph_array.toString(), new TypeToken<List<ImagesDetailDTO>>() {}.getType());
		graphImages = "";
		for (int i = 0; i < graphImagesDetailList.size(); i++) {
			if (!CommonFunction.checkString(graphImagesDetailList.get(i).getWoImagePath(), "").equals("")) {
				graphImages = graphImages + graphImagesDetailList.get(i).getWoImagePath() + ",";
			}
		}
		commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SERVICE");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
