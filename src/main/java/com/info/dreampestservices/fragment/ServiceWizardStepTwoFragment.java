/*
 * Drives step two of a service wizard for one work order. It loads the appointment and payment
 * records from local storage, fills the payment-mode block, and builds a dynamic inspection form
 * from JSON. That JSON is either a copy saved for this work order or one template picked from a
 * cached master list. setInvoiceSection turns it into views whose listeners write answers back
 * into invoiceMasterList by form, section and control index. The save button validates that list,
 * stores it as JSON and opens the next step. Captured images come back through onActivityResult or
 * the camera helper callback, are inserted as Image_Info rows, and the image strips are reloaded
 * from storage.
 */
package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.ServiceAutomationFlow.ServiceDetailActivity_ServicePestRegular;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppMethodInfoDTO;
import com.info.dreampestservices.dto.AppMethodSelectedDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.ProductMasterInfo;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.TargetMasterInfo;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.dto.UnitMasterInfo;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceWizardStepTwoFragment extends Fragment implements OnClickListener {
	ScrollView scrollView1;
	private Spinner spnServiceJobDescTitle;
	private EditText edtServiceJobDescription;
	private LinearLayout ServiceJobDescription_root, Chemicals_root;
	private LinearLayout bottomsheet_lout;
	private LinearLayout bottomsheet_lout_graphimage;
	private Button btnAddEquipment;

	/**
	 * Set to getActivity() in onCreateView, after initializeViews has run. Nothing reached from
	 * initializeViews uses it; the adapters, dialogs and request headers read it later.
	 */
	Activity mcontext;


	/**
	 * Local storage gateway for appointments, payments, images, form JSON and the cached document
	 * and note tables. It is created in onCreateView before any lookup by workOrderID.
	 */
	DpsFunctionFlow dpsFunctionFlow;

	/**
	 * Appointment record for workOrderID. It is read in onCreateView and read again by the
	 * broadcast receiver. Its status decides the read-only state and which screen follows the
	 * save.
	 */
	AppointmentInfoDto appointmentInfoDto;

	private LinearLayout AddOtherProduct_Lout;
	private LinearLayout llInspectionDetail,llChemicalList;
	private LinearLayout llChemicalList_other;

	private ImageView Document_Icon, History_Icon, Notes_Icon;

	private EditText edtOtherProductTitle;
	private EditText edtEPAReg_Other,edtPercenetage_Other, edtAmount_Other;
	private Button btnAddOtherProduct;

	/**
	 * Work order id taken from the fragment arguments. It keys every storage lookup, image row,
	 * preview intent and request in this class.
	 */
	String workOrderID;

	/**
	 * Filled from MandatoryList just before createMessageList is called, and that dialog reads its
	 * items from this field.
	 */
	private CharSequence[] charSequenceItems;

	/**
	 * Recreated by each validation() call. It holds the messages listed when validation fails.
	 */
	ArrayList<String> MandatoryList;

	private ImageView HideBottomView, AddImage_Icon, GraphImage_Icon;

	private ImageView HideBottomView_graph;

	private String createdby;

	/**
	 * Replaced by the stored record in onCreateView. OnRadioChange and the check-image results
	 * write into this same object, and onResume copies the check image paths into it from storage.
	 */
	PaymentInfoDTO paymentInfoDTO =new PaymentInfoDTO();

	private EditText objectFocus;

	HorizontalListView listAfterImages;

	CameraIntentHelper mCameraIntentHelper;

	private ImageView btnCamera, btnGraphCamera_bottonsheet;


	String afterImages = "";
	HorizontalListView listBeforeImages;

	ArrayList<ProductMasterInfo> woProductList =new ArrayList<>();
	ArrayList<WoOtherProductDetail> woOtherProductList =new ArrayList<>();

	ArrayList<TargetMasterInfo> targetMasterList =new ArrayList<>();
	/**
	 * Selection copy of the targets, rebuilt on every tap of OtherTargets_tview. It is the same
	 * list that TargetsAdapter shows and toggles.
	 */
	ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<>();
	ArrayList<UnitMasterInfo> unitMasterList =new ArrayList<>();

	ArrayList<AppMethodInfoDTO> appMethodMasterList =new ArrayList<>();
	/**
	 * Selection copy of the application methods, rebuilt on every tap of OtherMethods_tview. It is
	 * the same list that AppMethodsAdapter shows and toggles.
	 */
	ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<>();


	ArrayList<String> unitNameList =new ArrayList<>();
	ArrayList<Integer> unitIDList =new ArrayList<>();
	ArrayList<String> unitNameList_Other =new ArrayList<>();
	ArrayList<Integer> unitIDList_Other =new ArrayList<>();


	ArrayList<String> targetNameList_Other =new ArrayList<>();
	ArrayList<Integer> targetIDList_Other =new ArrayList<>();
	ArrayList<String> targetNameList =new ArrayList<>();
	ArrayList<Integer> targetIDList =new ArrayList<>();

	ArrayList<String> appMethodNameList =new ArrayList<>();
	ArrayList<Integer> appMethodIDList =new ArrayList<>();

	ArrayList<CheckBox> chklist = new ArrayList<>();
	ArrayList<LinearLayout> chkchieldlist = new ArrayList<>();
	ArrayList<CheckBox> chklist_other = new ArrayList<>();
	ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<>();

	int departmentID;

	private Spinner spnUnit_Other;
	private Spinner spnMethod_Other;
	private LinearLayout drivinglicence;

	View view;
	private RadioGroup radioGroup1;
	private RadioButton radioCash;
	private RadioButton radioCheck;
	private RadioButton radioCreditcard;
	private RadioButton radioNocharge;
	private LinearLayout tramount,trcheckno,trexpirationDate,trFrontBackImage;
	private RadioButton radioBill;
	private RadioButton radioAutoCharge;
	private RadioButton radiopaymentPending;
	AlertDialog.Builder alertdialogbuilder;
	TextView OtherTargets_tview, OtherMethods_tview;
	TextView OtherTargets_ID_tview, OtherMethods_ID_tview;
	/**
	 * Status captured once in onCreateView. The controls built by setInvoiceSection lock on this
	 * value, while the broadcast receiver refreshes only appointmentInfoDto.
	 */
	String WORK_ORDER_STATUS ="";
	AQuery aq;
	private File direct;

	/**
	 * Next id for a radio button whose option matches the stored value. It rises by one for each
	 * such button, so each preselected button gets its own id for rg.check to target.
	 */
	int dynamic_id = 20202;
	/**
	 * Filtered document list. The document adapter holds this same list, so the spinner filter
	 * changes it in place and then calls notifyDataSetChanged.
	 */
	private ArrayList doc_final_list;
	private ArrayList notes_final_list;
	Gson gson;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Installs a process-wide default handler for uncaught exceptions on every thread,
		// replacing any earlier one, each time the view is created.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
		
		// Later steps are stacked on top with FragmentTransaction.add. The white, clickable root
		// keeps the fragment underneath from showing through or taking taps.
		view=inflater.inflate(R.layout.activity_service_wizard_inspection_fragment,null);
		view.setBackgroundColor(Color.WHITE);
		view.setClickable(true);
		aq=new AQuery(getContext());
		// initializeViews must run before initializePaymentMode and setInvoiceSection. Both use
		// views found there, and OnRadioChange is attached there.
		initializeViews(view);
		gson = new Gson();
		
		mcontext=getActivity();
		ServiceWizardActivity.currentfrag="2";
		dpsFunctionFlow=new DpsFunctionFlow(getActivity());
		// The arguments must carry the work order id. The same Bundle is passed on to the
		// equipment step and the service detail step.
		workOrderID=getArguments().getString(ParameterUtill.WorkorderId);
		appointmentInfoDto=dpsFunctionFlow.getServiceDTODetial(workOrderID);
		paymentInfoDTO=dpsFunctionFlow.getPaymentInfoDetial(workOrderID);
		// Captured once here. setInvoiceSection reads it to disable the form controls of a
		// completed order.
		WORK_ORDER_STATUS=appointmentInfoDto.getWorkorderStatus();
		
		
		// Checking the stored payment radio here fires OnRadioChange, because its listener was
		// attached in initializeViews. That handler sets field visibility and rewrites the paid
		// amount and the check fields.
		initializePaymentMode();
		String invoiceurl = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl") + "api/Mobiletoserviceauto/GetJsonFormsByCompanyId";
		
		String companyKeyString = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
		Uri.Builder builder = Uri.parse(invoiceurl).buildUpon()
				.appendQueryParameter("CompanyKey",companyKeyString)
				.appendQueryParameter("WorkorderId",workOrderID )
				.appendQueryParameter("DepartmentId",appointmentInfoDto.getDepartmentId()+"");

		String apiURL = builder.build().toString();
		
		
		// A form saved for this work order takes priority over the master list, so answers entered
		// earlier reappear when the step is reopened.
		String incpection_json = dpsFunctionFlow.getServiceStepSecondDetail(workOrderID);
		if(!CommonFunction.checkString(incpection_json,"").equals("")){
			setInvoiceSection(incpection_json);
		}else {
				// The master response holds every form template as a JSON array. At most one
				// template is copied into finalArray, because each pass below stops at its first
				// match.
				String masterRes = dpsFunctionFlow.get_service_inspection_master_response();
				if(!CommonFunction.checkString(masterRes,"").equals("")){
					boolean isNotPresent = true;

							JSONArray mastArray = null;
							try
							{
								mastArray = new JSONArray(masterRes);
								JSONArray finalArray = new JSONArray();
								// pick the form by primary service system name first
								for (int i = 0; i < mastArray.length(); i++) {

									// Mappings are comma-separated lists compared as exact strings
									// after split, with no trimming. For example, a
									// ServiceSysNameMapping of "PEST,TERMITE" matches a primary
									// service named "TERMITE" but not " TERMITE". The first
									// matching template is taken, and the later passes are
									// skipped.
									JSONObject childJSONObject = mastArray.getJSONObject(i);
									String formMapping = CommonFunction.Check_Null_Value(childJSONObject.getString("ServiceSysNameMapping"));
									List<String> formMappingList = formMapping == null || formMapping.equals("") ? new ArrayList<String>() : Arrays.asList(formMapping.split(","));
									if(formMappingList.contains(CommonFunction.Check_Null_Value(appointmentInfoDto.getPrimaryServiceSysName()))){
										// The chosen template is tagged with the work order id
										// before it is handed to setInvoiceSection.
										childJSONObject.put("WorkorderId",workOrderID);
										finalArray.put(childJSONObject);
										isNotPresent = false;
										break;
									}
								}
								//get data array according to category.
								if(isNotPresent) {
									// Second pass, tried only when no template matched the primary
									// service. It applies the same split-and-contains test to
									// CategorySysNameMapping and the appointment's category name.
									for (int j = 0; j < mastArray.length(); j++) {
										JSONObject jsonObjectCat = mastArray.getJSONObject(j);
										String formCatMapping = CommonFunction.Check_Null_Value(jsonObjectCat.getString("CategorySysNameMapping"));
										List<String> formCatMappingList = formCatMapping == null || formCatMapping.equals("") ? new ArrayList<String>() : Arrays.asList(formCatMapping.split(","));
										if (formCatMappingList.contains(CommonFunction.Check_Null_Value(appointmentInfoDto.getCategorySysName()))) {
											jsonObjectCat.put("WorkorderId", workOrderID);
											finalArray.put(jsonObjectCat);
											isNotPresent = false;
											break;
										}
									}
								}
								//get data array according to DepartmentId mapping.
								if(isNotPresent){
									// Third pass. It converts the department id to a string and
									// looks for it in each template's DepartmentIdsMapping list.
									for (int k = 0; k < mastArray.length(); k++) {
										JSONObject forjson = mastArray.getJSONObject(k);
										String formDepMapping = CommonFunction.Check_Null_Value(forjson.getString("DepartmentIdsMapping"));
										List<String> formDepMappingList = formDepMapping == null || formDepMapping.equals("") ? new ArrayList<String>() : Arrays.asList(formDepMapping.split(","));
										if(formDepMappingList.contains(CommonFunction.Check_Null_Value(""+appointmentInfoDto.getDepartmentId()))){
											forjson.put("WorkorderId", workOrderID);
											finalArray.put(forjson);
											isNotPresent = false;
											break;
										}
									}
								}
								//get data array according to DepartmentId.
								if(isNotPresent){
									// Last pass. It compares each template's DepartmentId field
									// directly with the appointment's department id as strings, so
									// "12" matches a department id of 12.
									for (int k = 0; k < mastArray.length(); k++) {
										JSONObject forjson = mastArray.getJSONObject(k);
										String departmentid = forjson.getString("DepartmentId");
										if((""+appointmentInfoDto.getDepartmentId()).equals(departmentid)){
											forjson.put("WorkorderId", workOrderID);
											finalArray.put(forjson);
											isNotPresent = false;
											break;
										}
									}
								}
								// This runs even when nothing matched. finalArray is then "[]", so
								// setInvoiceSection adds an empty block and the message below
								// follows.
								incpection_json = finalArray+"";
								setInvoiceSection(incpection_json);
								if(isNotPresent){
									CommonFunction.showMessage("There is no inspection form to process lead.",getActivity());
								}
							}catch (Exception e){
								e.printStackTrace();
							}

				}else {
						CommonFunction.showMessage("There is no inspection form to process lead.",getActivity());
			}

		}
		
		// These run after the form is built. They apply the completed-state lock, fill the image
		// strips from storage, create the camera helper that onActivityResult and
		// onSaveInstanceState rely on, and register the refresh receiver.
		setViewForCompleteWorkOrder();
		previewBeforeImages();
		setupCameraIntentHelper();
		registerbroadcst();
		return view;

	}


	/**
	 * Registers a receiver on the activity for the tech-comment and office-note update action.
	 * Each broadcast reloads the appointment and reapplies the completed-state locks. The receiver
	 * stays registered until onDestroy.
	 */
	private void registerbroadcst() {
		IntentFilter intentFilter = new IntentFilter(ParameterUtill.UPDATE_TECHCOMMENT_OFFICENOTE_ACTION);

		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {

				appointmentInfoDto=dpsFunctionFlow.getServiceDTODetial(workOrderID);
				ServiceWizardActivity.currentfrag="2";
				setViewForCompleteWorkOrder();
				Log.e("update----->","true");
			}
		};
		getActivity().registerReceiver(mReceiver, intentFilter);
	}


	BroadcastReceiver mReceiver;

	@Override
	public void onDestroy() {

		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered; the catch absorbs it so super.onDestroy still runs.
			getActivity().unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}


	@Override
	public void onResume() {
		// Reloads both image strips from storage each time the fragment resumes. Images added in
		// BeforeAfterImages or the graph editor therefore appear on return.
		previewBeforeImages();
		super.onResume();
		// Only the two check image paths are copied from the stored record. The mode and amounts
		// held in paymentInfoDTO stay as they are in memory.
		PaymentInfoDTO paymentInfo = dpsFunctionFlow.getPaymentInfoDetial(workOrderID);
		paymentInfoDTO.setCheckBackImagePath(paymentInfo.getCheckBackImagePath());
		paymentInfoDTO.setCheckFrontImagePath(paymentInfo.getCheckFrontImagePath());

	}

	private ArrayList<String> servicejobdesc_title;
	private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;

	private void setServiceJobDescription() {
		servicejobdesc_title = new ArrayList<>();
		servicejobdescDTOs = new ArrayList<>();
		servicejobdesc_title.add("Select");
		servicejobdescDTOs.add(new DPServiceMasters.ServiceJobDescriptionDTO());
		ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> serviceJobDescriptionDTOs = dpsFunctionFlow.getServiceJobDescription();
		if(serviceJobDescriptionDTOs!=null){
			for(int i=0;i<serviceJobDescriptionDTOs.size();i++){
				if(serviceJobDescriptionDTOs.get(i).getIsActive()){
					servicejobdesc_title.add(serviceJobDescriptionDTOs.get(i).getTitle());
					servicejobdescDTOs.add(serviceJobDescriptionDTOs.get(i));
				}
			}

			ArrayAdapter<String> equipmentAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,servicejobdesc_title);
			spnServiceJobDescTitle.setAdapter(equipmentAdapter);
			if(!CommonFunction.checkString(appointmentInfoDto.getServiceJobDescriptionId(),"").equals("")){

				int j=-1;
				for(int i=0;i<servicejobdescDTOs.size();i++){
					if(appointmentInfoDto.getServiceJobDescriptionId().equalsIgnoreCase(servicejobdescDTOs.get(i).getServiceJobDescriptionId())){
						j=i;
						break;
					}
				}
				if(j!=-1)
					spnServiceJobDescTitle.setSelection(j);
			}
			
			spnServiceJobDescTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			    	if(position==0){
			    		edtServiceJobDescription.setText("");
			    	}else{
			    		edtServiceJobDescription.setText(Html.fromHtml(CommonFunction.checkString(servicejobdescDTOs.get(position).getServiceJobDescription(),"")));
			    	}
			       
			    }

			    @Override
			    public void onNothingSelected(AdapterView<?> parent) {
			    }
			});
		}
	}

	/**
	 * Scratch list. previewBeforeImages replaces it with the stored before images, while Loadimage
	 * and addImage clear it and hold only the new image.
	 */
	ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
	/**
	 * Comma-joined file names with a trailing comma, rebuilt by previewBeforeImages. For example,
	 * a.png and b.png give "a.png,b.png,". The string feeds the previews and the image-count
	 * limits.
	 */
	String beforeImages = "";
	String graphImages = "";

	private void getBeforeImages() {
		imagesDetailList =new ArrayList<>();
		JSONArray jArray = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList = gson.fromJson(jArray.toString(), new TypeToken<List<ImagesDetailDTO>>() {
		}.getType());
	}

	/**
	 * Reads the before-image and graph-image rows for the work order and joins their non-empty
	 * paths into beforeImages and graphImages. Each string is then handed, with its strip, to
	 * CommonFunction.loadImagesForAppointments.
	 */
	private void previewBeforeImages() {
		JSONArray jArray = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList = gson.fromJson(jArray.toString(), new TypeToken<List<ImagesDetailDTO>>() {
		}.getType());
		beforeImages ="";
		for(int i=0;i<imagesDetailList.size();i++){
			if(!CommonFunction.checkString(imagesDetailList.get(i).getWoImagePath(),"").equals(""))
				beforeImages+=(imagesDetailList.get(i).getWoImagePath()+",");
		}

		CommonFunction cf = new CommonFunction();
		cf.loadImagesForAppointments(getActivity(), beforeImages, listBeforeImages, "SERVICE");


		JSONArray gArray = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
		graphImagesDetailList = gson.fromJson(gArray.toString(), new TypeToken<List<ImagesDetailDTO>>() {
		}.getType());
		graphImages ="";
		for(int i=0;i<graphImagesDetailList.size();i++){
			if(!CommonFunction.checkString(graphImagesDetailList.get(i).getWoImagePath(),"").equals(""))
				graphImages+=(graphImagesDetailList.get(i).getWoImagePath()+",");
		}

		cf.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SERVICE");

		}
	

	/**
	 * Parsed form answers. Every dynamic control's listener writes into this list by form, section
	 * and control index, and the save button serialises it.
	 */
	ArrayList<InvoiceFormDTO> invoiceMasterList =new ArrayList<>();
	
	
	/**
	 * Fetches the form for this work order from the service URL and wraps the returned object in a
	 * one-element array. It replaces the stored step-two JSON with that array, flagged "false",
	 * and rebuilds the form from it. A null response leaves storage and views untouched.
	 */
	private void GetDynamicFormDetail() {
		Log.e("DynamicFormDetail Url", "--->");
		String invoiceurl = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl") + "api/Mobiletoserviceauto/GetJsonFormsByCompanyId";
		
		String companyKeyString = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
		Uri.Builder builder = Uri.parse(invoiceurl).buildUpon()
				.appendQueryParameter("CompanyKey",companyKeyString)
				.appendQueryParameter("WorkorderId",workOrderID )
				.appendQueryParameter("DepartmentId",appointmentInfoDto.getDepartmentId()+"");

		String apiURL = builder.build().toString();
		// The progress dialog is attached to this AQuery call, so it is shown while the request
		// runs.
		AQuery ajaxCall = aq.progress(Utility.GetDialog("Please wait...", getActivity()));

		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jsonobject, AjaxStatus status) {

				Log.e("DynamicFormDetail Url", "--->" + url);
				Log.e("DynamicFormDetail ", "Response--->" + jsonobject);
				Log.e("DynamicFormDetail ", "status--->" + status.getMessage() + "---" + status.getCode());
				if (jsonobject != null) {

					try {
						JSONArray jsonArray = new JSONArray();
						jsonArray.put(new JSONObject(jsonobject.toString()));
						// Deleting before inserting keeps a single stored form for the work order.
						dpsFunctionFlow.deleteSecondStepIncperctionDetail(workOrderID);
						dpsFunctionFlow.insertServiceStepSecondDetail(workOrderID,jsonArray.toString(),"false");
						setInvoiceSection(jsonArray.toString());

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		};
		ajaxCall.ajax(apiURL, JSONObject.class, cb);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Finds the views and routes their clicks to this fragment's onClick. It wires the image
	 * strips to previewImages and reads the CreatedBy preference. The equipment button shows only
	 * when IS_COMMERCIALSERVICE is true.
	 */
	public void initializeViews(View mView) {

		scrollView1 = (ScrollView) mView.findViewById(R.id.scrollView1);
		bottomsheet_lout = (LinearLayout) mView.findViewById(R.id.bottomsheet_lout);
		bottomsheet_lout_graphimage = (LinearLayout) mView.findViewById(R.id.bottomsheet_lout_graphimage);



		btnAddEquipment=(Button)mView.findViewById(R.id.btnAddEquipment);
		btnAddEquipment.setOnClickListener(this);
		if(PreferenceConnector.readBoolean(getActivity(), "IS_COMMERCIALSERVICE",false)){
			btnAddEquipment.setVisibility(View.VISIBLE);
		}else{
			btnAddEquipment.setVisibility(View.GONE);
		}


			HideBottomView_graph = (ImageView) mView.findViewById(R.id.HideBottomView_graph);
			HideBottomView_graph.setOnClickListener(this);
			btnGraphCamera_bottonsheet = (ImageView) mView.findViewById(R.id.btnGraphCamera_bottonsheet);
			btnGraphCamera_bottonsheet.setOnClickListener(this);

			GraphImage_Icon = (ImageView) mView.findViewById(R.id.GraphImage_Icon);
			GraphImage_Icon.setOnClickListener(this);

			AddImage_Icon = (ImageView) mView.findViewById(R.id.AddImage_Icon);
			AddImage_Icon.setOnClickListener(this);

			HideBottomView = (ImageView) mView.findViewById(R.id.HideBottomView);
			HideBottomView.setOnClickListener(this);

			Document_Icon = (ImageView) mView.findViewById(R.id.Document_Icon);
			Document_Icon.setOnClickListener(this);

			History_Icon = (ImageView) mView.findViewById(R.id.History_Icon);
			History_Icon.setOnClickListener(this);

			Notes_Icon = (ImageView) mView.findViewById(R.id.Notes_Icon);
			Notes_Icon.setOnClickListener(this);



		ServiceJobDescription_root = (LinearLayout) mView.findViewById(R.id.ServiceJobDescription_root);
		Chemicals_root = (LinearLayout) mView.findViewById(R.id.Chemicals_root);


		spnServiceJobDescTitle = (Spinner) mView.findViewById(R.id.spnServiceJobDescTitle);

		edtServiceJobDescription = (EditText) mView.findViewById(R.id.edtServiceJobDescription);
		edtServiceJobDescription.setOnTouchListener(new View.OnTouchListener() {

			// Setting on Touch Listener for handling the touch inside
			// ScrollView
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of
				// child view
				if (v.getId() == R.id.edtServiceJobDescription) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					if ((event.getAction() & MotionEvent.ACTION_MASK)
							== MotionEvent.ACTION_UP) {
						v.getParent()
								.requestDisallowInterceptTouchEvent(false);

					}

				}

				// Returning false lets the EditText handle the touch as usual once its parent has
				// been told not to intercept.
				return false;
			}
		});
		btnCamera = (ImageView) mView.findViewById(R.id.btnCamera);
		btnCamera.setOnClickListener(this);

		listGraphImages_bottomsheet = (HorizontalListView) mView.findViewById(R.id.listGraphImages_bottomsheet);
		// A tap on a graph thumbnail opens the previewer over all graph images, starting at the
		// tapped position.
		listGraphImages_bottomsheet.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {
				previewImages(graphImages,position, ParameterUtill.GRAPH_IMAGE_TYPE);

			}
		});



		listBeforeImages = (HorizontalListView) mView.findViewById(R.id.listBeforeImages_service_one);
		// A tap on a before-image thumbnail opens the previewer over all before images, starting
		// at that position.
		listBeforeImages.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {
				previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
			}
		});


		OtherTargets_ID_tview=(TextView)mView.findViewById(R.id.OtherTargets_ID_tview);
		OtherTargets_tview=(TextView)mView.findViewById(R.id.OtherTargets_tview);
		OtherTargets_tview.setOnClickListener(this);
		OtherMethods_ID_tview=(TextView)mView.findViewById(R.id.OtherMethods_ID_tview);
		OtherMethods_tview=(TextView)mView.findViewById(R.id.OtherMethods_tview);
		OtherMethods_tview.setOnClickListener(this);

		AddOtherProduct_Lout=(LinearLayout)mView.findViewById(R.id.AddOtherProduct_Lout);
		edtOtherProductTitle=(EditText) mView.findViewById(R.id.edtOtherProductTitle);
		edtEPAReg_Other = (EditText) mView.findViewById(R.id.edtEPAReg_Other);
		edtPercenetage_Other = (EditText) mView.findViewById(R.id.edtPercenetage_Other);
		edtAmount_Other = (EditText) mView.findViewById(R.id.edtAmount_Other);
		spnUnit_Other =(Spinner)mView.findViewById(R.id.spnUnit_Other);
		spnMethod_Other=(Spinner)mView.findViewById(R.id.spnMethod_Other);
		btnAddOtherProduct=(Button)mView.findViewById(R.id.btnAddOtherProduct);
		btnAddOtherProduct.setOnClickListener(this);

		drivinglicence = (LinearLayout) mView.findViewById(R.id.drivinglicence);

		createdby =  SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
		llInspectionDetail = (LinearLayout)mView.findViewById(R.id.llInspectionDetail);

		llChemicalList = (LinearLayout)mView.findViewById(R.id.llChemicalList);
		llChemicalList_other = (LinearLayout)mView.findViewById(R.id.llChemicalList_other);


		listAfterImages =(HorizontalListView)mView.findViewById(R.id.listAfterImages);

		radioGroup1 = (RadioGroup) mView.findViewById(R.id.radioGroup1);
		radioCash = (RadioButton) mView.findViewById(R.id.radioCash);
		radioCheck = (RadioButton) mView.findViewById(R.id.radioCheck);
		radioCreditcard = (RadioButton) mView.findViewById(R.id.radioCreditcard);
		radioBill = (RadioButton) mView.findViewById(R.id.radioBill);
		radioAutoCharge = (RadioButton) mView.findViewById(R.id.radioAutoCharge);
		radiopaymentPending = (RadioButton) mView.findViewById(R.id.radiopaymentPending);
		radioNocharge = (RadioButton) mView.findViewById(R.id.radioNocharge);

		tramount =(LinearLayout)mView.findViewById(R.id.tramount);
		trcheckno =(LinearLayout)mView.findViewById(R.id.trcheckno);
		trexpirationDate =(LinearLayout)mView.findViewById(R.id.trexpirationDate);
		trFrontBackImage =(LinearLayout)mView.findViewById(R.id.trFrontBackImage);

		mView.findViewById(R.id.btnGallery).setOnClickListener(this);
		mView.findViewById(R.id.btnsaveandcontinue).setOnClickListener(this);
		mView.findViewById(R.id.btnFrontImage).setOnClickListener(this);
		mView.findViewById(R.id.btnBackImage).setOnClickListener(this);

		// Attached here, before initializePaymentMode checks a radio, so that first check already
		// sets the field visibility.
		radioGroup1.setOnCheckedChangeListener(new OnRadioChange());

	}

/**
 * Copies the stored invoice, product, previous-balance, tax, paid-amount and check details into
 * the payment fields with two decimals. It wires the expiration-date picker, then checks the radio
 * for the stored payment mode. A null or unknown mode leaves every radio unchecked.
 */
public  void initializePaymentMode() {

	if(!CommonFunction.checkStringisNull(paymentInfoDTO.getDrivingLicenseNo(), "").equals("")){
		getEdtDrivingLicence().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(paymentInfoDTO.getDrivingLicenseNo(), "00.00")), 2));
	}



	getEdtInvoiceAmount().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getInvoiceAmount()), "00.00")), 2));
	getEdtProductAmount().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getProductionAmount()), "00.00")), 2));
	getEdtPriviousBanance().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getPreviousBalance()), "00.00")), 2));



	if(!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("")){
		getEdtTax().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")), 2));
	}else {
		getEdtTax().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")), 2));
	}
	try {

		// Total due is the invoice amount plus the tax string parsed as a float, rounded to two
		// places: 100.0 and "8.25" give 108.25. If the tax cannot be parsed, the catch leaves the
		// total field as it was.
		float totalAmt = CommonFunction.roundFloat(appointmentInfoDto.getInvoiceAmount() + Float.valueOf(appointmentInfoDto.getTax()), 2);
		getEdtTotalDue().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(totalAmt), "00.00")), 2));
	}catch (Exception e) {
		e.printStackTrace();
	}


	getEdtPaidAmount().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(paymentInfoDTO.getPaidAmount()), "00.00")), 2));


	getEdtCheckNo().setText(paymentInfoDTO.getCheckNo()); 
	// A stored date containing "T" is passed through getDateStringFromString; any other date is
	// shown as stored.
	if(!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(),"").equals("")){
		if(paymentInfoDTO.getExpirationDate().contains("T"))
			getEdtExpirationDate().setText(CommonFunction.getDateStringFromString(paymentInfoDTO.getExpirationDate()));
		else
			getEdtExpirationDate().setText(paymentInfoDTO.getExpirationDate());
	}
	getEdtExpirationDate().setClickable(true);
	getEdtExpirationDate().setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			DatePickerFragment datePicker =new DatePickerFragment();
			datePicker.setDatePickerFragment(getEdtExpirationDate());
			// The picker writes the chosen date straight into the expiration field.
			datePicker.show(getActivity().getFragmentManager(), "Date Picker");
		}
	});


	String paymentmode=paymentInfoDTO.getPaymentMode();

	// Each mode string maps to one radio. The tests are separate ifs on exact strings, so only the
	// matching one fires.
	if(paymentmode!=null){
		if(paymentmode.equals("Cash")){
			radioCash.setChecked(true);
		}
		if(paymentmode.equals("Check")){
			radioCheck.setChecked(true);
		}
		if(paymentmode.equals("CreditCard")){
			radioCreditcard.setChecked(true);
		}
		if(paymentmode.equals("Bill")){
			radioBill.setChecked(true);
		}
		if(paymentmode.equals("NoCharge")){
			radioNocharge.setChecked(true);
		}
		if(paymentmode.equals("AutoChargeCustomer")){
			radioAutoCharge.setChecked(true);
		}
		if(paymentmode.equals("PaymentPending")){
			radiopaymentPending.setChecked(true);
		}
	}
}






	/**
	 * Rounds from the float's decimal string rather than its binary value. round(2.345f, 2)
	 * therefore starts from "2.345", and HALF_UP gives 2.35 instead of rounding the binary value
	 * 2.34499... down.
	 */
	public static float round(float d, int decimal) {
	return new BigDecimal(Float.toString(d)).setScale(decimal,
			BigDecimal.ROUND_HALF_UP).floatValue();
}




	/**
	 * Shows a non-cancelable checklist of appMethodMasterList_GlobalDTO, which the caller must
	 * fill first. On OK, the checked names joined with ", " go into tview. The checked ids joined
	 * with "," go to a target chosen by calledFrom: the hidden OtherMethods_ID_tview for
	 * "ADDOtherWOProduct", otherwise woOtherProductList or woProductList at position. With nothing
	 * checked, tview shows "Select".
	 */
	private void showAppMethods_Alert(final TextView tview, final int position,final String calledFrom) {
		final Dialog dailog_int = new Dialog(getActivity());
		dailog_int.setCancelable(false);
		dailog_int.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog_int.setContentView(R.layout.view_appointment_dialog);
		final ListView listView = (ListView) dailog_int .findViewById(R.id.list);
		// A new adapter is built for each dialog and rebuilds its checked map from the isChecked
		// flags, so choices carried in the DTO list appear ticked.
		appMethodsAdapter =  new AppMethodsAdapter(mcontext, R.layout.viewappointment_row, android.R.id.text1, appMethodMasterList_GlobalDTO);

		listView.setAdapter(appMethodsAdapter);
		listView.setOnItemClickListener(appmethodsOnItemClickListener);
		Button backbutton_route = (Button) dailog_int .findViewById(R.id.getresult_route);
		backbutton_route.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				List<String> checkedItemList = appMethodsAdapter.getCheckedItems();
				String returnValue_name = "";
				String checkiditems_Debug = "";
				for (int i = 0; i < checkedItemList.size(); i++) {
					checkiditems_Debug = checkiditems_Debug + checkedItemList.get(i) + "\n";
					returnValue_name = returnValue_name + checkedItemList.get(i) + ", ";
				}
				String mString = returnValue_name;
				if (mString.endsWith(", ")) {
					// Drops the trailing ", ", so checked "Spray" and "Bait" give "Spray, Bait".
					mString = mString.substring(0, mString.length()-2);
				}
				tview.setText(mString);
				List<Integer>   returnValue_checkedposition = appMethodsAdapter.getCheckedItemPositions();
				String resultItems_Debug = returnValue_checkedposition.toString();

				String appmethods_id = appMethodsAdapter.getCheckedAppMethodItemID();
				if(calledFrom.equals("ADDOtherWOProduct")){

					OtherMethods_ID_tview.setText(appmethods_id);
				}else if(calledFrom.equals("OtherProductList_Change")){
					woOtherProductList.get(position).setApplicationMethods(appmethods_id);
				}else{
					woProductList.get(position).setApplicationMethods(appmethods_id);

				}

				if(appmethods_id.equals("")){
					tview.setText("Select");
				}

				dailog_int.dismiss();

			}
		});

		Button cancelbutton_route = (Button) dailog_int.findViewById(R.id.cancel_route);
		cancelbutton_route.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dailog_int.dismiss();
			}
		});
		dailog_int.show();


	}


	/**
	 * Targets counterpart of showAppMethods_Alert, working over targetMasterList_GlobalDTO.
	 * Checked ids go to OtherTargets_ID_tview for "ADDOtherWOProduct", otherwise to the targets of
	 * woOtherProductList or woProductList at position. The position is used only by those last two
	 * branches.
	 */
	private void showTargets_Alert(final TextView tview, final int position, final String calledFrom) {
		final Dialog dailog_int = new Dialog(getActivity());
		dailog_int.setCancelable(false);
		dailog_int.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog_int.setContentView(R.layout.view_appointment_dialog);
		final ListView listView = (ListView) dailog_int .findViewById(R.id.list);

		targetAdapter =  new TargetsAdapter(mcontext, R.layout.viewappointment_row, android.R.id.text1, targetMasterList_GlobalDTO);

		listView.setAdapter(targetAdapter);
		listView.setOnItemClickListener(targetOnItemClickListener);
		Button backbutton_route = (Button) dailog_int .findViewById(R.id.getresult_route);
		backbutton_route.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				List<String> checkedItemList = targetAdapter.getCheckedItems();
				String returnValue_name = "";
				String checkiditems_Debug = "";
				for (int i = 0; i < checkedItemList.size(); i++) {
					checkiditems_Debug = checkiditems_Debug + checkedItemList.get(i) + "\n";
					returnValue_name = returnValue_name + checkedItemList.get(i) + ", ";
				}
				String mString = returnValue_name;
				if (mString.endsWith(", ")) {
					mString = mString.substring(0, mString.length()-2);
				}
				tview.setText(mString);
				List<Integer>   returnValue_checkedposition = targetAdapter.getCheckedItemPositions();
				String resultItems_Debug = returnValue_checkedposition.toString();


				// Ids come back joined without a trailing comma, such as "3,7". That is the shape
				// the OtherTargets_tview handler splits when it reopens this dialog.
				String target_id = targetAdapter.getCheckedTargetItemID();
				if(calledFrom.equals("ADDOtherWOProduct")){

					OtherTargets_ID_tview.setText(target_id);
				}else if(calledFrom.equals("OtherProductList_Change")){
					woOtherProductList.get(position).setTargets(target_id);
				}else{
					woProductList.get(position).setTargets(target_id);
				}

				if(target_id.equals("")){
					tview.setText("Select");
				}
				dailog_int.dismiss();

			}
		});

		Button cancelbutton_route = (Button) dailog_int.findViewById(R.id.cancel_route);
		cancelbutton_route.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dailog_int.dismiss();
			}
		});
		dailog_int.show();


	}






	/**
	 * Each of these getters looks its field up in the inflated root on every call instead of
	 * caching it, so view must already be inflated.
	 */
	private EditText getEdtDrivingLicence() {
		return (EditText) view.findViewById(R.id.edtDrivingLicence);
	}

	private EditText getEdtInvoiceAmount() {
		return (EditText) view.findViewById(R.id.edtInvoiceAmount);
	}

	private EditText getEdtProductAmount() {
		return (EditText) view.findViewById(R.id.edtProductAmount);
	}

	private EditText getEdtPriviousBanance() {
		return (EditText) view.findViewById(R.id.edtPriviousBanance);
	}

	private EditText getEdtTax() {
		return (EditText) view.findViewById(R.id.edtTax);
	}

	private EditText getEdtTotalDue() {
		return (EditText) view.findViewById(R.id.edtTotalDue);
	}

	private EditText getEdtPaidAmount() {
		return (EditText) view.findViewById(R.id.edtPaidAmount);
	}


	private EditText getEdtCheckNo() {
		return (EditText) view.findViewById(R.id.edtCheckNo);
	}

	private EditText getEdtExpirationDate() {
		return (EditText) view.findViewById(R.id.edtExpirationDate);
	}






	/**
	 * One switch handles every click registered with this fragment in initializeViews.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnAddEquipment: {
				// The equipment step is added on top of this one and put on the back stack, so
				// Back returns here with this fragment's views intact.
				Fragment fragment = new ServiceWizardStepEquipmentFragments();
				fragment.setArguments(getArguments());
				FragmentTransaction fragmentTransaction =getFragmentManager().beginTransaction();
				fragmentTransaction.add(R.id.fragmentParentViewGroup, fragment);
				fragmentTransaction.addToBackStack(ParameterUtill.SERVICE_EQUIPMENT_FRAGMENT);
				fragmentTransaction.commit();
				break;
			}


			case R.id.btnCamera:
				// Before images are offered only when GPS is on, since each stored image row
				// records the activity's current latitude and longitude. Otherwise the activity's
				// location helper asks for location settings to be enabled.
				if (CommonFunction.CheckGpsStatus(getActivity())) {
					showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
					LoggerUtil.e("Location Setting is enabled","Location setting is enabled");

				} else {
					LoggerUtil.e("Location Setting is disabled","Location setting is disabled");
					ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
				}
				break;

			case R.id.OtherTargets_tview: {
				// The selection copy is rebuilt from scratch on each tap. Inactive targets are
				// skipped, and a target is marked checked when its id appears in the comma list
				// held by OtherTargets_ID_tview.
				targetMasterList_GlobalDTO.clear();
				String targets_id_tview=CommonFunction.Check_Null_Value(OtherTargets_ID_tview.getText().toString());
				final List<String> target_id_list_checked;
				if (targets_id_tview != null && !targets_id_tview.equals("")) {
					target_id_list_checked = Arrays.asList(targets_id_tview.split(","));
				}
				else {
					target_id_list_checked = new ArrayList<>();
				}
				Log.e("target_id_list---","->"+target_id_list_checked);
				String returnValue_Debug = "";
				for (int i = 0; i < targetMasterList.size(); i++) {
					if(targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
						continue;
					}
					targetNameList.add(targetMasterList.get(i).getTargetName());
					targetIDList.add(targetMasterList.get(i).getTargetId());
					TargetSelectedDTO mDTO = new TargetSelectedDTO();
					mDTO.setTargetName(targetMasterList.get(i).getTargetName());
					mDTO.setTargetId(targetMasterList.get(i).getTargetId());
					mDTO.setIsActive(targetMasterList.get(i).getIsActive());

					mDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());

					// Ids are compared as strings, so "7" in the stored list matches a target
					// whose id is 7.
					if(target_id_list_checked.contains(""+targetMasterList.get(i).getTargetId())){
						mDTO.setIsChecked(true);
						returnValue_Debug = returnValue_Debug + targetMasterList.get(i).getTargetName() + ",";
						Log.e("Checked---","->"+targetMasterList.get(i).getTargetId());
					}else{
						mDTO.setIsChecked(false);
						Log.e("Unchecked---","->"+targetMasterList.get(i).getTargetId());
					}
					targetMasterList_GlobalDTO.add(mDTO);
				}
				// Position -1 is never used as an index here, because "ADDOtherWOProduct" makes
				// the dialog write only to OtherTargets_ID_tview.
				showTargets_Alert((TextView)v, -1,"ADDOtherWOProduct");
				break;
			}
			case R.id.OtherMethods_tview: {
				// Same rebuild as the targets case: inactive methods are skipped, and a method is
				// ticked when its id is in OtherMethods_ID_tview's comma list.
				appMethodMasterList_GlobalDTO.clear();
				String appmethods_id_tview=CommonFunction.Check_Null_Value(OtherMethods_ID_tview.getText().toString());
				final List<String> appMethods_id_list_checked;
				if (appmethods_id_tview != null && !appmethods_id_tview.equals("")) {
					appMethods_id_list_checked = Arrays.asList(appmethods_id_tview.split(","));
				}
				else {
					appMethods_id_list_checked = new ArrayList<>();
				}
				Log.e("appmethods_id_list---","->"+appMethods_id_list_checked);
				String appMethods_returnValue_Debug = "";
				for (int i = 0; i < appMethodMasterList.size(); i++) {
					if(appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
						continue;
					}
					appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
					appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());
					AppMethodSelectedDTO mDTO = new AppMethodSelectedDTO();
					mDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());

					mDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
					mDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
					mDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

					if(appMethods_id_list_checked.contains(""+appMethodMasterList.get(i).getApplicationMethodId())){
						mDTO.setIsChecked(true);
						appMethods_returnValue_Debug = appMethods_returnValue_Debug + appMethodMasterList.get(i).getApplicationMethodName() + ",";
						Log.e("Checked---","->"+appMethodMasterList.get(i).getApplicationMethodId());
					}else{
						mDTO.setIsChecked(false);
						Log.e("Unchecked---","->"+appMethodMasterList.get(i).getApplicationMethodId());
					}
					appMethodMasterList_GlobalDTO.add(mDTO);
				}
				showAppMethods_Alert((TextView)v, -1, "ADDOtherWOProduct");
				break;
			}


			case R.id.btnGraphCamera_bottonsheet:

				// Graph images are capped at five. A graphImages value of "a,b," splits into two
				// names, and a new graph is allowed while the count is below 5. An empty string
				// skips the count.
				if(!CommonFunction.checkString(graphImages,"").equals("")) {
					int Count = graphImages.split(",").length;

					if (Count < 5) {
						if (CommonFunction.CheckGpsStatus(getActivity())) {
							// The editor gets a fresh "graph_" image name and returns under
							// request code GRAPH_IMAGE, which onActivityResult stores as a graph
							// image.
							String imagename = "graph_" + Constant.createImageName();
							Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
							intent.putExtra("ImageName", imagename);
							intent.putExtra("From", "");
							intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
							intent.putExtra(ParameterUtill.lead_id, workOrderID);
							startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
							LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");

						} else {
							LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
							ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
						}
					} else {
						Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
					}
				}else{
					if (CommonFunction.CheckGpsStatus(getActivity())) {
						String imagename = "graph_" + Constant.createImageName();
						Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
						intent.putExtra("ImageName", imagename);
						intent.putExtra("From", "");
						intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
						intent.putExtra(ParameterUtill.lead_id, workOrderID);
						startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
						LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
					} else {
						LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
						ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
					}
				}
				break;

			case R.id.GraphImage_Icon:
				// BeforeAfterImages manages this work order's images of the given type. onResume
				// reloads the strips when it returns.
				if(appointmentInfoDto!=null) {
					Intent intent = new Intent(getActivity(), BeforeAfterImages.class);
					intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
					intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
					intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
					startActivity(intent);
				}
				break;

			case R.id.AddImage_Icon:
				if(appointmentInfoDto!=null) {
					Intent intent = new Intent(getActivity(), BeforeAfterImages.class);
					intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
					intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
					intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
					startActivity(intent);
				}
				break;

			case R.id.HideBottomView:
				if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
					bottomsheet_lout.setVisibility(View.GONE);
				} else {
					bottomsheet_lout.setVisibility(View.VISIBLE);
				}

				break;

			case R.id.HideBottomView_graph:
				if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
					bottomsheet_lout_graphimage.setVisibility(View.GONE);
				} else {
					bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.Document_Icon:
				// With a connection, the document list is fetched and cached. Offline, the cached
				// service_documents rows for this company key and account are shown instead.
				if(CommonFunction.haveInternet(getActivity())) {
					getDocument();
				}else {
					String companyKeyString = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
					JSONArray documentlistArray = dpsFunctionFlow.getAllServiceDocument(companyKeyString, appointmentInfoDto.getAccountNo());
					Log.e("-", "document----->" + documentlistArray);
					List<Document_Service_DTO> list1 = new Gson().fromJson(documentlistArray.toString(),
							new TypeToken<List<Document_Service_DTO>>() {
							}.getType());
					if (documentlistArray != null && documentlistArray.length() > 0) {
						showDocumentAlert(list1);
					} else {
						CommonFunction.showMessage("No Document Available", getActivity());
					}
				}
				break;


			case R.id.History_Icon:
				// History opens only with a connection; offline, a no-history message is shown
				// instead.
				if (CommonFunction.haveInternet(getActivity())) {
					Intent intent = new Intent(getActivity(), ServiceHistory.class);
					intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
					startActivity(intent);
				}
				else {
					CommonFunction.showMessage("No History Available", getActivity());
				}
				break;

			case R.id.Notes_Icon:
				// With a connection, notes are fetched and cached. Offline, the cached
				// TABLE_ACCOUNT_NOTES rows for this company key and account are shown.
				if (CommonFunction.haveInternet(getActivity())) {
					getAccountNotes();
				} else {
					String companyKeyString = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
					JSONArray notesArray = dpsFunctionFlow.getAllAccountNotes(companyKeyString, appointmentInfoDto.getAccountNo());
					Log.e("-", "document----->" + notesArray);
					List<AccountNotesDTO> list3 = new Gson().fromJson(notesArray.toString(),
							new TypeToken<List<AccountNotesDTO>>() {
							}.getType());
					if (notesArray != null && notesArray.length() > 0) {
						showAccountNotesAlert(list3);
					} else {
						CommonFunction.showMessage("No Notes Available", getActivity());
					}
				}
				break;

			case R.id.btnsaveandcontinue: {
				Log.d("invoiceMasterList", "" +
						"" + new Gson().toJson(invoiceMasterList));
				// The email check runs first, on a Gson copy of the answers. It replaces
				// invoiceMasterList with that copy, which has the same shape, so the control
				// listeners' indices still reach the right controls.
				ArrayList<String> lables = checkIncpectionEmailValidation(new Gson().toJson(invoiceMasterList));
				if(lables.size()>0){
					// Strips the brackets from the list's toString, so [Email, Alt] becomes
					// "Email, Alt".
					CommonFunction.showMessage("Please enter valid mail for "+lables.toString().substring(1,lables.toString().length()-1),getActivity());
				}else {
					if (validation()) {
						// Completed work orders skip the save, so their stored form is left
						// unchanged.
						if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {

							Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
							String inspectionJSON = new Gson().toJson(invoiceMasterList);

							try {
								// Updates the stored form if one exists, otherwise inserts it.
								// Saving stores the status flag "true"; UpdateDynamicFormDetail
								// sets it to "false" after a server response.
								long messg = dpsFunctionFlow.isServiceInspectionFormAlreadyAdded(workOrderID) ? dpsFunctionFlow.updateServiceStepSecondDetail(workOrderID, inspectionJSON, "true") :
										dpsFunctionFlow.insertServiceStepSecondDetail(workOrderID, inspectionJSON, "true");
								Log.e("Update ", "Service dynamic response------>" + messg);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						// The ternary binds after ||. A status of "Completed" or
						// ParameterUtill.Complete uses isRegularPestFlow; any other status uses
						// isRegularPestFlowOnBranch. True opens the regular pest activity, and
						// false stacks the service detail fragment.
						if(appointmentInfoDto.getWorkorderStatus().equals("Completed" ) || appointmentInfoDto.getWorkorderStatus().equals(ParameterUtill.Complete) ? appointmentInfoDto.isRegularPestFlow() :
								appointmentInfoDto.isRegularPestFlowOnBranch()) {
							Intent i = new Intent(getActivity(), ServiceDetailActivity_ServicePestRegular.class);
							i.putExtra(ParameterUtill.WorkorderId, workOrderID);
							startActivity(i);
						}else {
							Fragment fragment = new ServiceWizardServiceDetailFragment();
							fragment.setArguments(getArguments());
							FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
							fragmentTransaction.add(R.id.fragmentParentViewGroup, fragment);
							fragmentTransaction.addToBackStack(ParameterUtill.SERVICE_SERVICEDETAIL_FRAGMENT);
							fragmentTransaction.commit();
						}
					} else {
						// validation() filled MandatoryList. Its array copy goes into
						// charSequenceItems, which createMessageList reads.
						charSequenceItems = new CharSequence[MandatoryList.size()];
						charSequenceItems = MandatoryList.toArray(charSequenceItems);
						createMessageList(charSequenceItems, objectFocus);
					}
				}

				break;
			}



			case R.id.btnFrontImage:
				// Check front and back images use the three-item dialog, so an existing path can
				// be previewed. Results come back as FRONT_IMAGE or BACK_IMAGE.
				showSelectImageDialog(ParameterUtill.FRONT_IMAGE, getActivity(), paymentInfoDTO.getCheckFrontImagePath(),ParameterUtill.FRONT_IMAGE_TYPE);
				break;

			case R.id.btnBackImage:
				showSelectImageDialog(ParameterUtill.BACK_IMAGE, getActivity(), paymentInfoDTO.getCheckBackImagePath(),ParameterUtill.BACK_IMAGE_TYPE);
				break;

			default:
				break;
		}
	}

	private void getHistory() {


		String masterresponseurl = Const.getHistory(getActivity());
		String companyKeyString = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

		Uri.Builder builder = Uri.parse(masterresponseurl).buildUpon()
				.appendQueryParameter("Companykey",companyKeyString)
				.appendQueryParameter("AccountNo",appointmentInfoDto.getAccountNo() );

		String apiURL = builder.build().toString();

		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray jsonobject, AjaxStatus status) {

				Log.e("getHistory Url", "--->" + url);
				Log.e("getHistory ", "Response--->" + jsonobject);
				Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
				if (jsonobject != null) {

					try {

						dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
						List<ServiceHistoryDTO> list2 = new Gson().fromJson(jsonobject.toString(),
								new TypeToken<List<ServiceHistoryDTO>>() {
								}.getType());
						if (jsonobject != null && jsonobject.length() > 0) {
							dpsFunctionFlow.insertMultipleRecords(jsonobject, "TABLE_MECHANICAL_SERVICE_HISTORY");
							showHistoryAlert(list2);
						} else {
							CommonFunction.showMessage("No History Available", getActivity());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		};
		cb.headers(Const.getBasicHeader(mcontext));
		cb.expire(1000*60*5);

		aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(apiURL, JSONArray.class, cb);


	}

	private void showHistoryAlert(final List<ServiceHistoryDTO> list2) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_history_service_dialog);
		Spinner spinner = (Spinner) dialog.findViewById(R.id.address_spn);
		ListView list = (ListView) dialog.findViewById(R.id.listofdocument);
		final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(getActivity(), list2);
		mAdapter.notifyDataSetChanged();
		list.setAdapter(mAdapter);
		list.invalidate();
		ArrayList<String> address_list = new ArrayList<>();
		final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<>();
		address_list.add("All");
		for (int i = 0; i < list2.size(); i++) {

			ServiceHistoryDTO serviceHistoryDTO = list2.get(i);
			String address = serviceHistoryDTO.getServicesAddress1() + ", "
					+ serviceHistoryDTO.getServiceCity() + ", "
					+ serviceHistoryDTO.getServiceState() + ", "
					+ serviceHistoryDTO.getServiceCountry() + ", "
					+ serviceHistoryDTO.getServiceZipcode();
			if (!address_list.contains(address)) {
				address_list.add(address);
				addressDtoList.add(serviceHistoryDTO);
			}
		}
		ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, address_list);
		spinner.setAdapter(dataAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					List<ServiceHistoryDTO> dtos = CommonFunction.list_filter(list2, null);
					mAdapter.setFilter(dtos);

				} else {
					ServiceHistoryDTO serviceHistoryDTO = addressDtoList.get(position - 1);
					List<ServiceHistoryDTO> dtos = CommonFunction.list_filter(list2, serviceHistoryDTO);
					mAdapter.setFilter(dtos);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
			                        View view, int position, long id) {

				ServiceHistoryDTO mDTO = mAdapter.getItem(position);
				direct=new File(Environment.getExternalStorageDirectory()+"/dps");

				if(!direct.exists()) {
					direct.mkdirs();
				}
				String invoicePath = CommonFunction.checkString(mDTO.getInvoicePath(),"");
				invoicePath = Const.serviceAutomationBaseURL(getActivity())+invoicePath.replaceAll("\\\\","/");
				Log.e("-----","-->"+invoicePath);
				String string_url = invoicePath;

				DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
				Uri uri = Uri.parse(string_url);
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
		//This makes the dialog take up the full width
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

	}


	/**
	 * Fetches lead notes for the account from the "Session" base URL with basic headers. A
	 * non-empty array replaces the cached TABLE_ACCOUNT_NOTES rows and opens the notes dialog; an
	 * empty one shows a message.
	 */
	private void getAccountNotes() {


		String masterresponseurl = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
		String companyKeyString = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

		Uri.Builder builder = Uri.parse(masterresponseurl).buildUpon()
				.appendQueryParameter("CompanyKey",companyKeyString)
				.appendQueryParameter("AccountNo",appointmentInfoDto.getAccountNo() );

		String apiURL= builder.build().toString();

		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray jsonobject, AjaxStatus status) {

				Log.e("getNotes Url", "--->" + url);
				Log.e("getNotes ", "Response--->" + jsonobject);
				Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
				if (jsonobject != null) {

					try {

						dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
						List<AccountNotesDTO> list = new Gson().fromJson(jsonobject.toString(),
								new TypeToken<List<AccountNotesDTO>>() {
								}.getType());
						if (jsonobject != null && jsonobject.length() > 0) {
							dpsFunctionFlow.insertMultipleRecords(jsonobject, "TABLE_ACCOUNT_NOTES");
							showAccountNotesAlert(list);
						} else {
							CommonFunction.showMessage("No Notes Available", getActivity());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		};
		cb.headers(Const.getBasicHeader(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(apiURL, JSONArray.class, cb);

	}

	/**
	 * Lists the notes at full dialog width with a cancel button. Tapping a row does nothing.
	 */
	private void showAccountNotesAlert(List<AccountNotesDTO> list1) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.account_notes_dialog);
		notes_final_list =new ArrayList();
		notes_final_list.addAll(list1);
		Button btncancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
		btncancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		ListView list = (ListView) dialog.findViewById(R.id.listofnotes);
		final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(getActivity(), list1);
		mAdapter.notifyDataSetChanged();
		list.setAdapter(mAdapter);
		list.invalidate();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
			                        View view, int position, long id) {

			}
		});


		dialog.show();

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		//This makes the dialog take up the full width
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}


	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}




	/**
	 * Returns false only when the order is not Completed, the ISBEFORE_IMAGE_SERVICE preference is
	 * true and no before-image rows are stored. In that case one message is added to
	 * MandatoryList. Every other case returns true.
	 */
	public boolean validation() {
		MandatoryList = new ArrayList<>();

		boolean flag = true;
		if(!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
			if (PreferenceConnector.readBoolean(getActivity(), "ISBEFORE_IMAGE_SERVICE", false)) {
				JSONArray imagesarray = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
				if (imagesarray.length() == 0) {
					if (flag) {
						flag = false;
						MandatoryList.add("Please attache before images");

					}
				} else {
					flag = true;
				}

			}
		}


		return flag;
	}




	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// The camera helper sees every result first and acts on its own requests. After that, only
		// RESULT_OK results are handled, chosen by request code.
		mCameraIntentHelper.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == getActivity().RESULT_OK) {

			if (requestCode == ParameterUtill.AFTER_IMAGE) {
				String file_name = intent.getExtras().getString(ParameterUtill.file_name);

				ImagesDetailDTO mdto = new ImagesDetailDTO();

				mdto.setCreatedBy(0);
				mdto.setCreatedDate(CommonFunction.getCurrentDateTime());

				mdto.setModifiedBy("Mobile");
				mdto.setWoImageId(0);
				mdto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
				mdto.setWoImageType(ParameterUtill.AFTER_IMAGE_TYPE);
				mdto.setWoImagePath(file_name);

				mdto.setWorkorderId(workOrderID);

			}

			// Front and back check images save the returned file name into paymentInfoDTO and
			// write the whole payment record back to storage.
			if (requestCode == ParameterUtill.FRONT_IMAGE) {
				Log.e("On Act", "On Act");
				String file_name = intent.getExtras().getString(ParameterUtill.file_name);
				Log.e("On Act", "On Act"+file_name);
				paymentInfoDTO.setCheckFrontImagePath(file_name);
				dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
			}
			if (requestCode == ParameterUtill.BACK_IMAGE) {
				String file_name = intent.getExtras().getString(ParameterUtill.file_name);
				paymentInfoDTO.setCheckBackImagePath(file_name);
				dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
			}

			if (requestCode == ParameterUtill.BEFORE_IMAGE) {
				// ServiceAutoImageCaption defaults to true, so the caption dialog appears unless
				// the preference was set false. Either way, Loadimage stores the image.
				if(PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption",true)){
					showCaptionAlert(intent, ParameterUtill.BEFORE_IMAGE_TYPE);
				}else {
					String caption = "", description ="";
					Loadimage(intent, caption, description, ParameterUtill.BEFORE_IMAGE_TYPE);
				}

			}

			if (requestCode == ParameterUtill.GRAPH_IMAGE) {

				if(PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption",true)){
					showCaptionAlert(intent, ParameterUtill.GRAPH_IMAGE_TYPE);
				}else {
					String caption = "", description ="";
					Loadimage(intent, caption, description, ParameterUtill.GRAPH_IMAGE_TYPE);
				}


			}

		}
	}

	/**
	 * Non-cancelable caption dialog. Save needs a caption or a description, then stores the image
	 * with both trimmed. Cancel still stores the image, with an empty caption and description.
	 */
	private void showCaptionAlert(final Intent intent, final String imageType) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.addcaption_dialog);
		final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
		final EditText edtxt_description = (EditText)dialog.findViewById(R.id.edtxt_description);
		Button btnsavebtn = (Button) dialog.findViewById(R.id.Savebtn);
		Button btnCancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
		btnsavebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")){
					AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

						}
					});
					builder.show();
				}else {
					String  caption = edtxt_caption.getText().toString().trim();
					String description = edtxt_description.getText().toString().trim();
					Loadimage(intent, caption, description, imageType);
					dialog.dismiss();
				}
			}
		});

		btnCancelbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String caption = "", description ="";
				Loadimage(intent, caption, description, imageType);
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Builds one image row from the file name in the result intent and stamps it with local and
	 * UTC times, the given type, the caption and the activity's current location. It inserts the
	 * row into Image_Info, then reloads both strips. imagesDetailList is cleared first, so only
	 * this new row is inserted.
	 */
	private void Loadimage(Intent intent, String caption, String description, String imageType) {
		imagesDetailList.clear();
		String file_name = intent.getExtras().getString(ParameterUtill.file_name);

		ImagesDetailDTO mdto = new ImagesDetailDTO();

		mdto.setCreatedBy(0);
		mdto.setCreatedDate(CommonFunction.getCurrentDateTime());

		mdto.setModifiedBy("Mobile");
		mdto.setWoImageId(0);
		mdto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		mdto.setWoImageType(imageType);
		mdto.setWoImagePath(file_name);
		mdto.setWorkorderId(workOrderID);
		mdto.setImageCaption(caption);
		mdto.setImageDescription(description);

		mdto.setLatitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
		mdto.setLongitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));

		imagesDetailList.add(mdto);

		for(int i=0;i<imagesDetailList.size();i++){
			ImagesDetailDTO img=imagesDetailList.get(i);
			try{
				if(!CommonFunction.checkString(img.getWoImagePath(),"").equals("")){
					JSONObject jsonObject=new JSONObject(gson.toJson(img));
					long response=dpsFunctionFlow.addRecordInTable(jsonObject,"Image_Info");
					Log.e("","Inserted Images----->"+response);
				}

			}catch (Exception e){
				e.printStackTrace();
			}
		}

		// The reload also replaces imagesDetailList with all stored before images.
		previewBeforeImages();
	}



	/**
	 * Parses the form JSON into invoiceMasterList and builds one block of views. Each form gets a
	 * centred title and a vertical layout, each section a bordered layout with its name, and each
	 * control a one-column grid holding the label and a widget chosen by its element. Each
	 * widget's listener writes back to invoiceMasterList at its form, section and control index.
	 * Every call appends a new block to llInspectionDetail.
	 */
	public void setInvoiceSection(String jsonArray){
		invoiceMasterList = new Gson().fromJson(jsonArray.toString(),
				new TypeToken<List<InvoiceFormDTO>>() {
				}.getType());
		
		View conteView = LayoutInflater.from(getActivity()).inflate(R.layout.inspection_detail_section_item,null);
		LinearLayout llInspectionFields = (LinearLayout)conteView.findViewById(R.id.invoice_section);

		for (int i = 0; i < invoiceMasterList.size(); i++) {

			InvoiceFormDTO masterover = invoiceMasterList.get(i);
			
			//create the form title here
			TextView FormName = new TextView(getActivity());
			LayoutParams mParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			FormName.setId(i);
			TextViewCompat.setTextAppearance(FormName, android.R.style.TextAppearance_Medium);
			FormName.setGravity(Gravity.CENTER);
			mParams.gravity =  Gravity.CENTER_HORIZONTAL;
			FormName.setLayoutParams(mParams);
			FormName.setText(masterover.getFormName());
			llInspectionFields.addView(FormName);

			ArrayList<InvoiceFormDTO.Section> list = masterover.getSections();
			//create the form view group
			LinearLayout form = createVerticalLinearLayout(i+1000, 0);
			for (int j = 0; j < list.size(); j++) {

				final InvoiceFormDTO.Section section = list.get(j);


				TextView textView = new TextView(getActivity());

				textView.setId(j+4000);
				textView.setText(section.getName());
				textView.setBackgroundResource(R.drawable.textlines);
				LinearLayout section_vl = createVerticalLinearLayout(j+2000, 8);

				//add section name
				section_vl.addView(textView);
				section_vl.setBackgroundResource(R.drawable.borderstyle);

				ArrayList<InvoiceFormDTO.Section.Control> listcontrols = section.getControls();

				for (int k = 0; k < listcontrols.size(); k++) {



					final InvoiceFormDTO.Section.Control controlList = listcontrols.get(k);
					ArrayList<InvoiceFormDTO.Section.Control.Options> listOptions = controlList.getOptions();

					// positions captured for the listeners below
					final int formIndex = i;
					final int sectionIndex = j;
					final int controlIndex = k;

					GridLayout gridLayout = createGridLayoutLayout(k + 3000);
					gridLayout.setPadding(15, 15, 15, 15);
					gridLayout.setColumnCount(1);







					//add controls here
					//Label
					TextView label = new TextView(getActivity());
					TextViewCompat.setTextAppearance(label, android.R.style.TextAppearance_Medium);
					label.setPadding(8, 8, 8, 8);
					label.setText(controlList.getLabel());
					gridLayout.addView(label);



					final String controlName = controlList.getElement();
					// The stored value goes through Check_Null_Value before use, and each widget
					// starts from it.
					final String value = CommonFunction.Check_Null_Value(controlList.getValue());
					//create view here
					if (DynamicFormFunctions.isInEditTextFamily(controlName)) {
						final EditText editText = new EditText(getActivity());
						OnTextChange textChange = new OnTextChange(i,j,k);
						// The watcher is attached before setText, so the initial value also passes
						// through afterTextChanged and is stored back.
						editText.addTextChangedListener(textChange);

						LayoutParams mParamsEdit = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						editText.setLayoutParams(mParamsEdit);
						TextViewCompat.setTextAppearance(editText, android.R.style.TextAppearance_Medium);
						editText.setInputType(DynamicFormFunctions.editTextFamily.get(controlName));
						editText.setFocusable(DynamicFormFunctions.isFocusable(controlName));
						// Read-only controls start disabled. A Completed status disables every
						// text control further down as well.
						editText.setEnabled(!controlList.getReadOnly());
						editText.setText(value);
						if (controlName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
							editText.setSingleLine(false);
							editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
							editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
							editText.setLines(5);
							editText.setGravity(Gravity.TOP | Gravity.LEFT);
							editText.setVerticalScrollBarEnabled(true);
							editText.setMovementMethod(ScrollingMovementMethod.getInstance());
							editText.setScrollBarStyle(TextView.SCROLLBARS_INSIDE_INSET);
						}
						Log.e("value", "----->" + value);
						editText.setClickable(true);
						editText.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {


								// Date controls open a picker on tap. "el-date" writes the date
								// through DatePickerFragment, and "el-date-time" writes
								// DateTime.getDateString() of the chosen moment. In both cases the
								// watcher then stores the text.
								if (controlName
										.equalsIgnoreCase("el-date")) {
									DatePickerFragment datePicker = new DatePickerFragment();
									datePicker.setDatePickerFragment(editText);
									datePicker.show(getActivity()
											.getFragmentManager(), "Date Picker");
								}
								if (controlName.equalsIgnoreCase("el-date-time")) {


									SimpleDateTimePicker.make("Set Date & Time Title", new Date(), new DateTimePicker.OnDateTimeSetListener() {
										@Override
										public void DateTimeSet(Date date) {
											DateTime dateTime = new DateTime(date);
											editText.setText(dateTime.getDateString());
										}
									}, getActivity().getSupportFragmentManager()).show();
								}
							}

						});

						if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
							editText.setEnabled(false);
							// Any text control on a Completed order also disables the before-image
							// camera button.
							btnCamera.setEnabled(false);
						}
						gridLayout.addView(editText);

					}


					// The stored value is a comma list of option values, while the field shows
					// option names. With options Ants=1, Bees=2, Wasps=3 and a value of "1,3", the
					// field shows "Ants,Wasps" once the trailing comma is cut.
					if (controlName.equals("el-multi-select")) {


						String valueStr = CommonFunction
						.Check_Null_Value(controlList.getValue());

						final List<String> items_list_checked;
						if (valueStr != null && !valueStr.equals(""))
							items_list_checked = Arrays.asList(valueStr.split(","));
						else
							items_list_checked = new ArrayList<String>();



						final List<String> itemname = new ArrayList<>();
						final List<String> itemvalue = new ArrayList<>();

						ArrayList<String> selected_chboxse_ids_selected = new ArrayList<>();
						for (int l = 0; l < listOptions.size(); l++) {
							final InvoiceFormDTO.Section.Control.Options options = listOptions.get(l);
							itemvalue.add(options.getValue().toString());
							itemname.add(options.getName().toString());

							if(items_list_checked.contains(options.getValue().toString())){

								selected_chboxse_ids_selected.add(options.getName().toString());
							}

						}

						final String[] itemname_array = new String[itemname.size()];
						for (int l = 0; l < itemname.size(); l++)
							itemname_array[l] = itemname.get(l).toString();

						final String[] itemvalue_array = new String[itemname.size()];
						for (int l = 0; l < itemvalue.size(); l++)
							itemvalue_array[l] = itemvalue.get(l).toString();



						final boolean[] true_or_false;
						true_or_false = new boolean[itemvalue.size()];

						for (int s = 0; s < itemvalue.size(); s++) {
							if(items_list_checked.contains(itemvalue.get(s))){
								true_or_false[s] = true;
							}else{
								true_or_false[s] = false;
							}
						}

						final TextView multiselect_edt = new TextView(getActivity());
						LayoutParams mParamsedt = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						TextViewCompat.setTextAppearance(multiselect_edt, android.R.style.TextAppearance_Medium);
						multiselect_edt.setGravity(Gravity.LEFT | Gravity.CENTER);
						mParamsedt.gravity = Gravity.CENTER_VERTICAL;
						multiselect_edt.setPadding(5,5,5,5);
						multiselect_edt.setBackgroundResource(R.drawable.multiselection_bg);
						multiselect_edt.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow_down_gray_24dp,0);

						multiselect_edt.setLayoutParams(mParamsedt);
						if(selected_chboxse_ids_selected.size()>0) {

							String mString = CommonFunction.convertToString(selected_chboxse_ids_selected);
							if (mString.endsWith(","))
								mString = mString.substring(0, mString.length() - 1);
							multiselect_edt.setText(mString);


						}else { multiselect_edt.setHint("Tap here...");
						}

						multiselect_edt.setClickable(true);
						multiselect_edt.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								TextView tV = (TextView) v;

								if (itemname_array.length > 0) {

									// Re-reads the stored value on each tap, so the dialog
									// reflects choices saved by an earlier OK rather than the
									// value at build time.
									String valueStr = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
									Log.e("get valueee","--->"+valueStr);
									List<String> items_list_checked_cbox;
									if(valueStr!=null && !valueStr.equals("")){
										items_list_checked_cbox = Arrays.asList(valueStr.split(","));
									}else{
										items_list_checked_cbox = new ArrayList<String>();
									}

									final boolean[] true_or_false;
									true_or_false = new boolean[itemvalue.size()];

									for (int s =  0; s < itemvalue.size(); s++) {
										if(items_list_checked_cbox.contains(itemvalue.get(s))){
											true_or_false[s] = true;
										}else{
											true_or_false[s] = false;
										}
									}
									ShowMultiSelect(itemname_array,
											true_or_false, tV,formIndex,sectionIndex,controlIndex, itemvalue_array);
								}
							}

						});
						if(WORK_ORDER_STATUS.equalsIgnoreCase("Completed")){
							multiselect_edt.setEnabled(false);
						}


						gridLayout.addView(multiselect_edt);

					}




					// Stores "true" or "false" as text. Only the exact text "true" starts the box
					// checked.
					if (controlName.equalsIgnoreCase("el-checkbox")) {


						final CheckBox newCheckBox = new CheckBox(getActivity());
						TextViewCompat.setTextAppearance(newCheckBox, android.R.style.TextAppearance_Medium);
						newCheckBox.setText(controlList.getLabel());

						try {
							String valueStr = CommonFunction
									.Check_Null_Value(controlList.getValue());
							if (valueStr.equals("true")) {
								newCheckBox.setChecked(true);
							} else {
								newCheckBox.setChecked(false);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}





						newCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(String.valueOf(isChecked));
							}
						});

						if(WORK_ORDER_STATUS.equalsIgnoreCase("Completed")){
							newCheckBox.setEnabled(false);
						}

						gridLayout.addView(newCheckBox);

					}
					// Each option gets its own checkbox, which carries the option value in its
					// content description. The stored value is a comma list of the checked values.
					if (controlName
							.equals("el-checkbox-combo")) {

						String valueStr = CommonFunction
								.Check_Null_Value(controlList.getValue());

						final List<String> items_list_checked_cbox_ccombo;
						if(valueStr!=null && !valueStr.equals("")){
							items_list_checked_cbox_ccombo = Arrays.asList(valueStr.split(","));
						}else{
							items_list_checked_cbox_ccombo = new ArrayList<String>();
						}

						for (int l = 0; l < listOptions.size(); l++) {
							final InvoiceFormDTO.Section.Control.Options options = listOptions.get(l);
							final CheckBox newCheckBox = new CheckBox(getActivity());
							TextViewCompat.setTextAppearance(newCheckBox, android.R.style.TextAppearance_Medium);
							newCheckBox.setText(options.getLabel());
							newCheckBox.setContentDescription(options.getValue());

							// setChecked runs before the listener is attached, so restoring the
							// state writes nothing back.
							if(items_list_checked_cbox_ccombo.contains(options.getValue())){
								newCheckBox.setChecked(true);
							}
							else{
								newCheckBox.setChecked(false);
							}


							newCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

									// Rebuilds the list from the stored value on each toggle. With
									// "A,B" stored, unchecking B leaves ["A"]; ListtoString gives
									// "A,", and the trailing comma is cut to "A".
									String previousItems = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
									final List<String> items_list_checked_cbox;
									if(previousItems!=null && !previousItems.equals("")){
										items_list_checked_cbox = Arrays.asList(previousItems.split(","));
									}else{
										items_list_checked_cbox = new ArrayList<String>();
									}
									List<String> finalItemsChecked = new ArrayList<>();
									finalItemsChecked.addAll(items_list_checked_cbox);
									String valueNew = ((CheckBox)buttonView).getContentDescription().toString();
									if(isChecked){
										if(!finalItemsChecked.contains(valueNew)){
											finalItemsChecked.add(valueNew);
										}
									}else{
										if(finalItemsChecked.contains(valueNew)){
											finalItemsChecked.remove(valueNew);
										}
									}

									String finalItemValue = ListtoString(finalItemsChecked);
									if(finalItemValue.length()>0) {
										finalItemValue = finalItemValue.trim();
										if(finalItemValue.endsWith(","))
											finalItemValue = finalItemValue.substring(0,finalItemValue.length()-1);
									}

									invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(finalItemValue);

								}
							});

							if(WORK_ORDER_STATUS.equals("Completed")){
								newCheckBox.setEnabled(false);
							}
							gridLayout.addView(newCheckBox);
						}
					}

					// Single choice from the options, stored as the option value. The inflated row
					// adds a Reset button that clears both the stored value and the checked radio.
					if (controlName
							.equals("el-radio-combo") || controlName
							.equals("el-radio")) {

						 View viewRadioGroup;
						viewRadioGroup = LayoutInflater.from(getActivity()).inflate(R.layout.inspection_radiogroup_item,null);
						LinearLayout radioroot = (LinearLayout)viewRadioGroup.findViewById(R.id.invoice_radioroot);
						Button Reset_RadioGroup=(Button)viewRadioGroup.findViewById(R.id.Reset_RadioGroup);
						final String valueStr = CommonFunction.Check_Null_Value(controlList.getValue());
						RadioGroup rg = new RadioGroup(getActivity());

						int checkedId = -1;

						for (int l = 0; l < listOptions.size(); l++) {


						final InvoiceFormDTO.Section.Control.Options options = listOptions
								.get(l);
						RadioButton rdbtn = new RadioButton(getActivity());


						TextViewCompat.setTextAppearance(rdbtn, android.R.style.TextAppearance_Medium);
						rdbtn.setText(options.getLabel());
						Log.e("--","----->"+options.getValue());
						// Only a button whose option value equals the stored value gets an id from
						// dynamic_id, and that id becomes checkedId.
						if(valueStr.equals(CommonFunction.Check_Null_Value(options.getValue()))){
							rdbtn.setId(dynamic_id);
							checkedId = rdbtn.getId();
							dynamic_id ++;

						}

						rg.addView(rdbtn);

						rdbtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(options.getValue());
								}
							}
						});
								// Called on every pass with the id found so far; -1 clears the
								// group. Once a match exists, its button is checked, which fires
								// its listener and stores the same value again.
								rg.check(checkedId);
					}

						final  RadioGroup dynamicRadioGrp = rg;
						Reset_RadioGroup.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue("");
							dynamicRadioGrp.clearCheck();
						}
					});

					// A completed order disables Reset and every radio in the group.
					if(WORK_ORDER_STATUS.equals("Completed")){
						Reset_RadioGroup.setEnabled(false);
						for( int l = 0; l < dynamicRadioGrp.getChildCount(); l++ ) {
							final RadioButton rdbtn = (RadioButton) dynamicRadioGrp.getChildAt(l);
							rdbtn.setEnabled( false );
						}
					}
					radioroot.addView(rg);
					gridLayout.addView(viewRadioGroup);

					}

					// Shows the option names and stores the value at the same index. A stored
					// value that matches an option preselects that option's index.
					if (controlName
							.equalsIgnoreCase("el-dropdown")) {

						String[] itemname = new String[listOptions.size()];
						final String[] dropDownoptionvalue = new String[listOptions.size()];
						for (int l = 0; l < listOptions.size(); l++) {

						InvoiceFormDTO.Section.Control.Options options = listOptions
							.get(l);
							itemname[l] = options.getName();
							dropDownoptionvalue[l] = options.getValue();
					}
						final Spinner spn = new Spinner(getActivity());
						LayoutParams mParamsDropdown = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						ArrayAdapter spnarrayAdatper = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, itemname);
						spn.setAdapter(spnarrayAdatper);
						spn.setLayoutParams(mParamsDropdown);

						gridLayout.addView(spn);



						final String valueStr = CommonFunction.Check_Null_Value(controlList.getValue());
						List<String> listdddd = Arrays.asList(dropDownoptionvalue);
						if ( listdddd.contains(valueStr)) {
							final int pos = listdddd.indexOf(valueStr);
							spn.setSelection(pos);
						}

						// A Spinner reports its initial selection once laid out. A stored value
						// that matches no option is therefore replaced by the first option's value
						// when the form appears.
						spn.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(dropDownoptionvalue[position]);
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {
								invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(dropDownoptionvalue[0]);
							}
						});
						if(WORK_ORDER_STATUS.equals("Completed")){
							spn.setEnabled(false);
						}

				}
					// Disabling a GridLayout does not disable its children, which is why each
					// widget above is disabled on its own.
					if(WORK_ORDER_STATUS.equals("Completed")){
						gridLayout.setEnabled(false);
					}
					//add the controller here
					section_vl.addView(gridLayout);
			}
				form.addView(section_vl);
		}

			llInspectionFields.addView(form);
		}

		llInspectionDetail.addView(llInspectionFields);
	}


	/**
	 * Replaces invoiceMasterList with a copy parsed from the given JSON. It returns the labels of
	 * "el-email" controls whose non-empty value fails CommonFunction.isValidEmail; empty email
	 * fields pass.
	 */
	public ArrayList<String> checkIncpectionEmailValidation(String jsonArray){
		ArrayList<String> labelIds = new ArrayList<>();
		invoiceMasterList = new Gson().fromJson(jsonArray.toString(),
				new TypeToken<List<InvoiceFormDTO>>() {}.getType());

		for (int i = 0; i < invoiceMasterList.size(); i++) {
			InvoiceFormDTO masterover = invoiceMasterList.get(i);
			ArrayList<InvoiceFormDTO.Section> list = masterover.getSections();
			LinearLayout form = createVerticalLinearLayout(i+1000, 0);
			for (int j = 0; j < list.size(); j++) {
				final InvoiceFormDTO.Section section = list.get(j);
				ArrayList<InvoiceFormDTO.Section.Control> listcontrols = section.getControls();

				for (int k = 0; k < listcontrols.size(); k++) {
					final InvoiceFormDTO.Section.Control controlList = listcontrols.get(k);
					ArrayList<InvoiceFormDTO.Section.Control.Options> listOptions = controlList.getOptions();
					GridLayout gridLayout = createGridLayoutLayout(k + 3000);
					gridLayout.setPadding(15, 15, 15, 15);
					gridLayout.setColumnCount(1);

					final String controlName = controlList.getElement();
					final String value = CommonFunction.Check_Null_Value(controlList.getValue());
					String label = controlList.getLabel();
					if (controlName.equalsIgnoreCase("el-email") && !value.equals("") && !CommonFunction.isValidEmail(value)) {
						labelIds.add(label);
					}
				}
			}
		}
		return  labelIds;
	}

	/**
	 * Joins the map's values through CommonFunction.createCommaSeprateFileName in iteration order,
	 * removing each entry as it goes. The caller's map is empty afterwards.
	 */
	public static String hastMapToString(HashMap Hashtable_control) {
		String returnValue ="";
		Iterator it = Hashtable_control.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			returnValue = CommonFunction.createCommaSeprateFileName(returnValue,pairs.getValue().toString());
			it.remove();
		}
		return returnValue;
	}



	/**
	 * When the status is exactly "Completed", locks the payment block, the job description and the
	 * payment radios, hides the add-other-product row and disables the graph camera. Nothing here
	 * re-enables views, so a later call with another status leaves them locked.
	 */
	public void setViewForCompleteWorkOrder(){
		if(appointmentInfoDto.getWorkorderStatus().equals("Completed")){
			
			getEdtDrivingLicence().setEnabled(false);
			getEdtInvoiceAmount().setEnabled(false);
			getEdtProductAmount().setEnabled(false);
			getEdtPriviousBanance().setEnabled(false);
			getEdtTax().setEnabled(false);
			getEdtTotalDue().setEnabled(false);
			getEdtPaidAmount().setEnabled(false);
			getEdtCheckNo().setEnabled(false);
			getEdtExpirationDate().setEnabled(false);
			
			edtServiceJobDescription.setFocusable(false);
			spnServiceJobDescTitle.setEnabled(false);
			
			// The radios become unclickable, which blocks changing the mode while the stored one
			// stays checked.
			radioCash.setClickable(false);
			radioCheck.setClickable(false);
			radioCreditcard.setClickable(false);
			radioBill.setClickable(false);
			radioAutoCharge.setClickable(false);
			radiopaymentPending.setClickable(false);
			radioNocharge.setClickable(false);

			AddOtherProduct_Lout.setVisibility(View.GONE);
			btnGraphCamera_bottonsheet.setEnabled(false);


		}
	}

	/**
	 * Vertical white layout that fills its parent. The padding argument is applied as an equal
	 * margin on all four sides.
	 */
	public  LinearLayout createVerticalLinearLayout(int id, int padding) {
		LinearLayout linearLayout = new LinearLayout(getActivity());
		linearLayout.setId(id);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(padding, padding, padding, padding);

		linearLayout.setLayoutParams(params);
		return linearLayout;
	}

	/**
	 * White GridLayout with the given id. Callers set one column, so the label and widget stack
	 * vertically.
	 */
	public GridLayout createGridLayoutLayout(int id) {
		GridLayout linearLayout = new GridLayout(getActivity());
		linearLayout.setId(id);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		return linearLayout;
	}




	/**
	 * Three-item chooser for one image slot. Item 0 previews file_path; items 1 and 2 open
	 * CaptureImage with the camera or the gallery under requestCode. Capture and gallery return at
	 * once when the status is Completed.
	 */
	public void showSelectImageDialog(final int requestCode, final Activity context, final String file_path, final String imageType) {
		final CharSequence[] items = {"Preview Image","Capture New", "Gallery"};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
					case 1:
						if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") && !appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset"))
							return;
						// Capture proceeds only when checkString finds no path. A stored path that
						// splits into one or more names shows the limit toast instead, so this
						// slot holds one image.
						if(CommonFunction.checkString(file_path,"").equals("") || file_path.split(",").length < 1) {
							Intent intent = new Intent(context, CaptureImage.class);

							intent.putExtra(ParameterUtill.requestCode, requestCode);
							intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.CAMERA);

							startActivityForResult(intent, requestCode);
						}else
							Toast.makeText(context, "Max number of upload image exceeded.",Toast.LENGTH_LONG).show();
						break;
					case 0:
						previewImages(file_path, imageType);
						break;
					case 2:
						if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") && !appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset"))
							return;

						if(CommonFunction.checkString(file_path,"").equals("") || file_path.split(",").length < 1) {
							Intent intent = new Intent(context, CaptureImage.class);

							intent.putExtra(ParameterUtill.requestCode, requestCode);
							intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);

							startActivityForResult(intent, requestCode);
						}else
							Toast.makeText(context, "Max number of upload image exceeded.",Toast.LENGTH_LONG).show();
						break;
				}
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Opens ImagePagerFragment with the comma list of file names, the work order id, the status
	 * and the image type. An empty list shows a toast instead.
	 */
	public void previewImages(String file_names, String from) {
		if(!CommonFunction.checkString(file_names,"").equals("")){
			Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
			intent.putExtra(ParameterUtill.file_name, file_names);
			intent.putExtra("title", "Image 2");
			intent.putExtra(ParameterUtill.lead_id, workOrderID);
			intent.putExtra("From", "SERVICE");
			intent.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
			intent.putExtra("IMAGE_TYPE", from);
			startActivity(intent);
		}else{
			Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows a non-cancelable multi-choice dialog over the option names. The dialog flips entries
	 * of checked_position in place as the user taps, so OK reads that array. OK collects the
	 * checked values without duplicates, stores them at i, j, k with a trailing comma, such as
	 * "1,3,", and shows the names without it. Cancel stores nothing, and the next tap rebuilds the
	 * array from the stored value.
	 */
	protected void ShowMultiSelect(final String[] items,
	                               final boolean[] checked_position, final TextView textEditText, final int i, final int j,final int k,String[] itemvalue_array) {

		alertdialogbuilder = new AlertDialog.Builder(mcontext);
		final List<String> mitem = Arrays.asList(items);
		final List<String> mitemvalue = Arrays.asList(itemvalue_array);
		alertdialogbuilder.setMultiChoiceItems(items, checked_position, new OnMultiChoiceClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {

			}
		});
		alertdialogbuilder.setCancelable(false);
		alertdialogbuilder.setTitle("Select here");
		alertdialogbuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						List<String> itemvalue_list_checked = new ArrayList<>();
						List<String> itemName_list_checked = new ArrayList<>();

						for (int position = 0; position < checked_position.length; position++) {
							if(checked_position[position]){

								if(!itemvalue_list_checked.contains(mitemvalue.get(position))){
									itemvalue_list_checked.add(mitemvalue.get(position));
									itemName_list_checked.add(mitem.get(position));
								}
							}
						}
						// The stored value keeps its trailing comma. String.split drops trailing
						// empty strings, so "1,3," still reads back as 1 and 3.
						String final_selected_values = ListtoString(itemvalue_list_checked);


						final String mString = ListtoString(itemName_list_checked);

						Log.e("true name--->",">>"+mString);
						Log.e("true value--->",">>"+final_selected_values);
						textEditText.setText(mString);



						invoiceMasterList.get(i).getSections().get(j).getControls().get(k).setValue(final_selected_values);
						List<boolean[]> lst = Arrays.asList(checked_position);
						if (!lst.contains(true)) {
							textEditText.setText("");
							textEditText.invalidate();
						}
						String arrutShow_luxury = mString;
						if (arrutShow_luxury.endsWith(",")) {
							arrutShow_luxury = arrutShow_luxury.substring(0, arrutShow_luxury.length() - 1);
						}
						textEditText.setText(arrutShow_luxury.trim());
						if(arrutShow_luxury.length()==0) {
							textEditText.setHint("Tap here...");
						}
						dialog.cancel();
					}
				});
		alertdialogbuilder.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		final AlertDialog ad = alertdialogbuilder.create();
		ad.show();
	}

	/**
	 * Appends a comma after every item, so ["a","b"] gives "a,b," and an empty list gives "".
	 */
	private String ListtoString(List<String> itemvalue_list_checked) {
		StringBuilder result = new StringBuilder();
		for (String string : itemvalue_list_checked) {
			result.append(string);
			result.append(",");
		}
		return result.toString();
	}



	/**
	 * Text watcher bound to one control's form, section and control index. After every edit, it
	 * stores the whole text as that control's value.
	 */
	class OnTextChange implements TextWatcher {

		int i,j,k;
		public OnTextChange(int i, int j, int k) {
			this.i= i;
			this.j = j;
			this.k = k;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			invoiceMasterList.get(i).getSections().get(j).getControls().get(k).setValue(String.valueOf(editable));

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
		                              int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
		                          int arg3) {
		}

	}




	/**
	 * Shows the payment rows for the chosen mode and sets the mode string on paymentInfoDTO. Check
	 * shows the check number, expiration, license, images and amount, and restores the stored
	 * check details. Cash and CreditCard show only the amount and clear the check fields. Bill,
	 * AutoChargeCustomer, PaymentPending and NoCharge hide the amount and set paid to "0".
	 */
	class OnRadioChange implements RadioGroup.OnCheckedChangeListener {


		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {

				case R.id.radioCash:
					drivinglicence.setVisibility(View.GONE);
					trcheckno.setVisibility(View.GONE);
					trexpirationDate.setVisibility(View.GONE);
					trFrontBackImage.setVisibility(View.GONE);
					tramount.setVisibility(View.VISIBLE);
					getEdtCheckNo().setText("");
					getEdtExpirationDate().setText("");
					// The paid amount is shown as String.valueOf of the stored value, replacing
					// the two-decimal text set by initializePaymentMode.
					getEdtPaidAmount().setText(String.valueOf(paymentInfoDTO.getPaidAmount()));
					paymentInfoDTO.setPaymentMode("Cash");

					break;

				case R.id.radioCheck:
					trcheckno.setVisibility(View.VISIBLE);
					trexpirationDate.setVisibility(View.VISIBLE);
					drivinglicence.setVisibility(View.VISIBLE);
					tramount.setVisibility(View.VISIBLE);
					trFrontBackImage.setVisibility(View.VISIBLE);
					getEdtCheckNo().setText(paymentInfoDTO.getCheckNo());

					if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("")) {
						if (paymentInfoDTO.getExpirationDate().contains("T"))
							getEdtExpirationDate().setText(CommonFunction.getDateStringFromString(paymentInfoDTO.getExpirationDate()));
						else
							getEdtExpirationDate().setText(paymentInfoDTO.getExpirationDate());
					}
					getEdtPaidAmount().setText(String.valueOf(paymentInfoDTO.getPaidAmount()));
					paymentInfoDTO.setPaymentMode("Check");

					break;

				case R.id.radioCreditcard:
					drivinglicence.setVisibility(View.GONE);
					trcheckno.setVisibility(View.GONE);
					trexpirationDate.setVisibility(View.GONE);
					trFrontBackImage.setVisibility(View.GONE);
					tramount.setVisibility(View.VISIBLE);
					getEdtPaidAmount().setText(String.valueOf(paymentInfoDTO.getPaidAmount()));
					getEdtCheckNo().setText("");
					getEdtExpirationDate().setText("");
					paymentInfoDTO.setPaymentMode("CreditCard");

					break;

				case R.id.radioBill:
					drivinglicence.setVisibility(View.GONE);
					trcheckno.setVisibility(View.GONE);
					trexpirationDate.setVisibility(View.GONE);
					trFrontBackImage.setVisibility(View.GONE);
					tramount.setVisibility(View.GONE);
					getEdtPaidAmount().setText("0");
					getEdtCheckNo().setText("");
					getEdtExpirationDate().setText("");
					paymentInfoDTO.setPaymentMode("Bill");

					break;

				case R.id.radioAutoCharge:
					drivinglicence.setVisibility(View.GONE);
					trcheckno.setVisibility(View.GONE);
					trexpirationDate.setVisibility(View.GONE);
					trFrontBackImage.setVisibility(View.GONE);
					tramount.setVisibility(View.GONE);
					getEdtPaidAmount().setText("0");
					getEdtCheckNo().setText("");
					getEdtExpirationDate().setText("");
					paymentInfoDTO.setPaymentMode("AutoChargeCustomer");

					break;

				case R.id.radiopaymentPending:
					drivinglicence.setVisibility(View.GONE);
					trcheckno.setVisibility(View.GONE);
					trexpirationDate.setVisibility(View.GONE);
					trFrontBackImage.setVisibility(View.GONE);
					tramount.setVisibility(View.GONE);
					getEdtPaidAmount().setText("0");
					getEdtCheckNo().setText("");
					getEdtExpirationDate().setText("");
					paymentInfoDTO.setPaymentMode("PaymentPending");
					break;

				case R.id.radioNocharge:
					drivinglicence.setVisibility(View.GONE);
					trcheckno.setVisibility(View.GONE);
					trexpirationDate.setVisibility(View.GONE);
					trFrontBackImage.setVisibility(View.GONE);
					tramount.setVisibility(View.GONE);
					getEdtPaidAmount().setText("0");
					getEdtCheckNo().setText("");
					getEdtExpirationDate().setText("");
					paymentInfoDTO.setPaymentMode("NoCharge");
					break;


				default:
					break;
			}
		}


	}


	TargetsAdapter targetAdapter;
	AppMethodsAdapter appMethodsAdapter;


	/**
	 * A row tap flips that row's tick in the current targets adapter. The field is reassigned by
	 * each showTargets_Alert call.
	 */
	AdapterView.OnItemClickListener targetOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
		                        long arg3) {
			targetAdapter.toggleChecked(arg2);
		}
	};

	/**
	 * A row tap flips that row's tick in the current methods adapter, which each
	 * showAppMethods_Alert call replaces.
	 */
	AdapterView.OnItemClickListener appmethodsOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
		                        long arg3) {
			appMethodsAdapter.toggleChecked(arg2);
		}
	};



	/**
	 * Checklist adapter over targetMasterList_GlobalDTO, the same list passed in as objects.
	 * myChecked maps each row index to its tick and is filled for every index in the constructor,
	 * so lookups by index find an entry. Toggles update both the map and the DTO's isChecked flag.
	 */
	class TargetsAdapter extends ArrayAdapter<TargetSelectedDTO> {

		private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
		List<TargetSelectedDTO> objectsnew;

		public TargetsAdapter(Context context, int resource,
		                      int textViewResourceId, List<TargetSelectedDTO> objects) {
			super(context, resource, textViewResourceId, objects);
			objectsnew = objects;
			for (int i = 0; i < objects.size(); i++) {
				if(objects.get(i).getIsChecked()){
					myChecked.put(i, true);
				}else{
					myChecked.put(i, false);
				}
			}
		}

		public void toggleChecked(int position) {
			if (myChecked.get(position)) {
				myChecked.put(position, false);
				targetMasterList_GlobalDTO.get(position).setIsChecked(false);
			} else {
				myChecked.put(position, true);
				targetMasterList_GlobalDTO.get(position).setIsChecked(true);
			}
			notifyDataSetChanged();
		}

		// return checked item positions
		public List<Integer> getCheckedItemPositions() {
			List<Integer> checkedItemPositions = new ArrayList<>();
			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItemPositions.add(i);
				}
			}
			return checkedItemPositions;
		}

		/**
		 * Joins the target ids of checked rows with commas and no trailing comma. Rows with ids 3
		 * and 7 checked give "3,7"; none checked gives "".
		 */
		public String  getCheckedTargetItemID() {
			List<String> targetIdList = new ArrayList<>();
			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					targetIdList.add(""+objectsnew.get(i).getTargetId());
				}
			}
			String targetIdString = "";
			Iterator<String> iterator = targetIdList.iterator();
			while (iterator.hasNext()) {
				targetIdString+=iterator.next();
				if(iterator.hasNext()) {
					targetIdString+=",";
				}

			}

			return targetIdString;
		}

		// return checked item list
		public List<String> getCheckedItems() {
			List<String> checkedItemPositions = new ArrayList<>();
			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItemPositions.add(targetMasterList_GlobalDTO.get(i).getTargetName());
				}
			}
			return checkedItemPositions;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused through convertView. The tick is set on every bind, so a recycled
			// row does not keep another row's state.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.viewappointment_row, parent, false);
			}
			CheckedTextView mCheckedTextView = (CheckedTextView) convertView.findViewById(R.id.text1);
			mCheckedTextView.setText(targetMasterList_GlobalDTO.get(position).getTargetName());
			Boolean checked = myChecked.get(position);
			if (checked != null) {
				mCheckedTextView.setChecked(checked);
			}
			return convertView;
		}




	}



	/**
	 * Same pattern as TargetsAdapter, over appMethodMasterList_GlobalDTO, reporting application
	 * method names and ids.
	 */
	class AppMethodsAdapter extends ArrayAdapter<AppMethodSelectedDTO> {

		private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
		List<AppMethodSelectedDTO> objectsnew;

		public AppMethodsAdapter(Context context, int resource,
		                         int textViewResourceId, List<AppMethodSelectedDTO> objects) {
			super(context, resource, textViewResourceId, objects);
			objectsnew = objects;
			for (int i = 0; i < objects.size(); i++) {
				if(objects.get(i).getIsChecked()){
					myChecked.put(i, true);
				}else{
					myChecked.put(i, false);
				}
			}
		}

		public void toggleChecked(int position) {
			if (myChecked.get(position)) {
				myChecked.put(position, false);
				appMethodMasterList_GlobalDTO.get(position).setIsChecked(false);
			} else {
				myChecked.put(position, true);
				appMethodMasterList_GlobalDTO.get(position).setIsChecked(true);
			}
			notifyDataSetChanged();
		}

		// return checked item positions
		public List<Integer> getCheckedItemPositions() {
			List<Integer> checkedItemPositions = new ArrayList<>();
			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItemPositions.add(i);
				}
			}
			return checkedItemPositions;
		}

		/**
		 * Ids of checked rows joined with commas, such as "2,5". It returns "" when nothing is
		 * checked, which the caller shows as "Select".
		 */
		public String  getCheckedAppMethodItemID() {
			List<String> appMethodIdList = new ArrayList<>();
			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					appMethodIdList.add(""+objectsnew.get(i).getApplicationMethodId());
				}
			}
			String appMethodIdString = "";
			Iterator<String> iterator = appMethodIdList.iterator();
			while (iterator.hasNext()) {
				appMethodIdString+=iterator.next();
				if(iterator.hasNext()) {
					appMethodIdString+=",";
				}

			}

			return appMethodIdString;
		}

		// return checked item list
		public List<String> getCheckedItems() {
			List<String> checkedItemPositions = new ArrayList<>();
			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItemPositions.add(appMethodMasterList_GlobalDTO.get(i).getApplicationMethodName());
				}
			}
			return checkedItemPositions;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.viewappointment_row, parent, false);
			}
			CheckedTextView mCheckedTextView = (CheckedTextView) convertView.findViewById(R.id.text1);
			mCheckedTextView.setText(appMethodMasterList_GlobalDTO.get(position).getApplicationMethodName());
			Boolean checked = myChecked.get(position);
			if (checked != null) {
				mCheckedTextView.setChecked(checked);
			}
			return convertView;
		}




	}

	/**
	 * Lists the required-field messages from charSequenceItems in a titled dialog with an OK
	 * button.
	 */
	private final Dialog createMessageList(CharSequence[] items,
	                                 final EditText focusview) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Required Field");
		builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
			}
		});
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		return builder.show();
	}


	/**
	 * Two-item chooser for before images. Capture goes through mCameraIntentHelper, whose callback
	 * stores the photo. Gallery goes through CaptureImage with requestCode and is handled in
	 * onActivityResult. Both allow a new image only while file_path holds fewer than 10 names.
	 */
	public void showSelectImageDialog(final int requestCode, final Activity context,final String file_path) {
		final CharSequence[] items = {"Capture New", "Gallery"};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
					case 0:
						// For "a.png,b.png," the split gives 2 names, so new images are allowed
						// until there are 10.
						if(CommonFunction.checkString(file_path,"").equals("") || file_path.split(",").length < 10) {
							if (mCameraIntentHelper != null)
								mCameraIntentHelper.startCameraIntent();
						}else
							Toast.makeText(context, "Max number of upload image exceeded.",Toast.LENGTH_LONG).show();
						break;
					case 1:
						if(CommonFunction.checkString(file_path,"").equals("") || file_path.split(",").length < 10) {
							Intent intent = new Intent(context, CaptureImage.class);

							intent.putExtra(ParameterUtill.requestCode, requestCode);
							intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);

							startActivityForResult(intent, requestCode);
						}else
							Toast.makeText(context, "Max number of upload image exceeded.",Toast.LENGTH_LONG).show();
						break;
				}
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Creates the camera helper, whose callback turns a captured photo into a stored before image.
	 * onPhotoUriFound reads the photo and shrinks it with BitmapHelper, passing 1024 and the
	 * reported rotation. It writes the result as a PNG to a new file from
	 * CommonFunction.getFileLocation, stores it through the caption dialog or addImage, then
	 * deletes the camera's original file.
	 */
	private void setupCameraIntentHelper() {
		mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {

			@Override
			public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {

				Bitmap b = null;
				Bitmap bOut = null;
				b = BitmapHelper.readBitmap(getActivity(), photoUri);

				if (b != null) {
					bOut = BitmapHelper.shrinkBitmap(b, 1024, rotateXDegrees, photoUri);
					String fileName = de.ecotastic.android.camerautil.lib.Constant.createImageName();
					File pictureFile = CommonFunction.getFileLocation(getActivity(), fileName);



					// Without a target file, nothing is stored and the camera's original photo is
					// kept.
					if (pictureFile == null) {
						Log.d("--",
								"Error creating media file, check storage permissions: ");
						return;
					}

					try {
						FileOutputStream fos = new FileOutputStream(pictureFile);
						// PNG is lossless, so the quality argument of 100 has no effect on the
						// output.
						bOut.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.close();
					} catch (FileNotFoundException e) {
						Log.d("--", "File not found: " + e.getMessage());
					} catch (Exception e) {
						Log.d("--", "File not found: " + e.getMessage());
					}
					if(PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption",true)){
						showCaptionAlert_camera(pictureFile.getPath());
					}else {
						addImage(pictureFile.getPath(), "", "");
					}

					try{
						// Removes the camera's full-size file once the shrunk copy is written. A
						// failure here is only logged.
						File filedelete = new File(photoUri.getPath());

						if (filedelete.exists()) {
							boolean ff = filedelete.delete();
							Log.e("Captured image deleted","-->"+ff);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int requestCode) {

			}

			@Override
			public void deletePhotoWithUri(Uri photoUri) {
				BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
			}

			@Override
			public void onSdCardNotMounted() {
				Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted),
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCanceled() {

			}

			@Override
			public void onCouldNotTakePhoto() {
				Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_could_not_take_photo),
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onPhotoUriNotFound() {

			}

			@Override
			public void logException(Exception e) {
				Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sth_went_wrong),
						Toast.LENGTH_LONG).show();
				Log.d(getClass().getName(), e.getMessage());
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the camera helper's state with the fragment's, and onActivityCreated passes the
		// saved bundle back to it. Both rely on the helper created in onCreateView, which runs
		// earlier in the lifecycle.
		mCameraIntentHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Same caption rules as showCaptionAlert, but stores the image from a file path through
	 * addImage.
	 */
	private void showCaptionAlert_camera(final String path){

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.addcaption_dialog);
		final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
		final EditText edtxt_description = (EditText)dialog.findViewById(R.id.edtxt_description);
		Button btnsavebtn = (Button) dialog.findViewById(R.id.Savebtn);
		Button btnCancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
		btnsavebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")){
						AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
						builder.setMessage("Please enter something to add");
						builder.setCancelable(false);
						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
						});
						builder.show();
				}else {
					String caption = edtxt_caption.getText().toString().trim();
					String description = edtxt_description.getText().toString().trim();

					addImage(path, caption, description);
					dialog.dismiss();
				}
			}
		});

		btnCancelbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String caption = "", description ="";
				addImage(path, caption, description);
				dialog.dismiss();
			}
		});
		dialog.show();

	}
	/**
	 * Stores one before-image row for the file at path, keeping only the name after the last '/',
	 * so "/sdcard/dps/IMG_1.png" is saved as "IMG_1.png". The row gets local and UTC times, the
	 * caption, the description and the activity's current location. Both strips are then reloaded.
	 */
	private void addImage(String path, String caption, String description){
		imagesDetailList.clear();
		String file_name = path.substring(path.lastIndexOf('/') + 1);

		ImagesDetailDTO mdto = new ImagesDetailDTO();
		mdto.setCreatedBy(0);
		mdto.setCreatedDate(CommonFunction.getCurrentDateTime());
		mdto.setModifiedBy("Mobile");
		mdto.setWoImageId(0);
		mdto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		mdto.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
		mdto.setWoImagePath(file_name);
		mdto.setWorkorderId(workOrderID);
		mdto.setImageCaption(caption);
		mdto.setImageDescription(description);

		mdto.setLatitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
		mdto.setLongitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));

		imagesDetailList.add(mdto);

		for(int i=0;i<imagesDetailList.size();i++){
			ImagesDetailDTO img=imagesDetailList.get(i);
			try{
				if(!CommonFunction.checkString(img.getWoImagePath(),"").equals("")){
					JSONObject jsonObject=new JSONObject(gson.toJson(img));
					long response=dpsFunctionFlow.addRecordInTable(jsonObject,"Image_Info");
					Log.e("","Inserted Images----->"+response);
				}

			}catch (Exception e){
				e.printStackTrace();
			}
		}

		previewBeforeImages();

	}

	/**
	 * Same as the two-argument previewImages, but also passes the tapped position, so the pager
	 * opens on that image.
	 */
	public void previewImages(String file_names, int selected, String imagetype) {
		if(!CommonFunction.checkString(file_names,"").equals("")){
			Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
			intent.putExtra(ParameterUtill.file_name, file_names);
			intent.putExtra("title", "Image 2");
			intent.putExtra(ParameterUtill.lead_id, workOrderID);
			intent.putExtra("From", "SERVICE");
			intent.putExtra("position", selected);
			intent.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
			intent.putExtra("IMAGE_TYPE", imagetype);
			startActivity(intent);
		}else{
			Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Graph image rows for the work order, replaced on each previewBeforeImages call. graphImages
	 * holds their joined paths.
	 */
	private ArrayList<ImagesDetailDTO> graphImagesDetailList = new ArrayList<>();
	HorizontalListView listGraphImages_bottomsheet;

	/**
	 * Fetches the customer documents for the account with basic headers. A non-empty
	 * "CustomerDocuments" array replaces the cached service_documents table and opens the document
	 * dialog; an empty one shows a message. A missing key throws inside the try, and nothing is
	 * shown.
	 */
	private void getDocument() {

		String masterresponseurl = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
		String companyKeyString = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

		Uri.Builder builder = Uri.parse(masterresponseurl).buildUpon()
				.appendQueryParameter("CompanyKey",companyKeyString)
				.appendQueryParameter("AccountNo",appointmentInfoDto.getAccountNo() );

		String apiURL= builder.build().toString();

		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jsonobject, AjaxStatus status) {

				Log.e("getDocument Url", "--->" + url);
				Log.e("getDocument ", "Response--->" + jsonobject);
				Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
				if (jsonobject != null) {

					try {

						dpsFunctionFlow.deleteAllTableData("service_documents");

						JSONArray jsonArray = jsonobject.getJSONArray("CustomerDocuments");
						List<Document_Service_DTO> list1 = new Gson().fromJson(jsonArray.toString(),
								new TypeToken<List<Document_Service_DTO>>() {
								}.getType());
						if (jsonArray != null && jsonArray.length() > 0) {
							dpsFunctionFlow.insertMultipleRecords(jsonArray,"service_documents");
							showDocumentAlert(list1);
						} else {
							CommonFunction.showMessage("No Document Available", getActivity());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		};
		cb.headers(Const.getBasicHeader(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(apiURL, JSONObject.class, cb);

	}

	/**
	 * Shows the documents with a type filter. Its first entry, "All", restores the full list; any
	 * other entry keeps the documents whose DocType equals the chosen text. The sync icon closes
	 * the dialog and fetches again when online.
	 */
	private void showDocumentAlert(final List<Document_Service_DTO> list1) {
		final Dialog dailog_int = new Dialog(getActivity());
		dailog_int.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog_int.setContentView(R.layout.tab_document_service_dialog);
		doc_final_list =new ArrayList();
		doc_final_list.addAll(list1);
		Button btnOk = (Button) dailog_int.findViewById(R.id.btnOk_doc);
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dailog_int.dismiss();
			}
		});
		ImageView img_doc_sync = (ImageView)dailog_int.findViewById(R.id.img_doc_sync);


		img_doc_sync.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dailog_int.dismiss();
				if(CommonFunction.haveInternet(getActivity())) {
					getDocument();
				}
			}
		});

		final Spinner spinner = (Spinner) dailog_int.findViewById(R.id.document_spinner);
		ArrayList<String> address_list = new ArrayList<>();
		address_list.add("All");
		for (int i = 0; i < list1.size(); i++) {
			if(!address_list.contains(list1.get(i).getDocType())){
				address_list.add(list1.get(i).getDocType());
			}
		}

		ListView list = (ListView) dailog_int.findViewById(R.id.listofdocument);
		final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(getActivity(), doc_final_list);
		mAdapter.notifyDataSetChanged();
		list.setAdapter(mAdapter);
		list.invalidate();
		ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, address_list);
		spinner.setAdapter(dataAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					doc_final_list.clear();
					doc_final_list.addAll(list1);
					mAdapter.notifyDataSetChanged();
				} else {
					doc_final_list.clear();
					for(int i=0;i<list1.size();i++){
                        if(list1.get(i).getDocType().equals(spinner.getSelectedItem().toString())) {
	                        doc_final_list.add(list1.get(i));
                        }
					}
					mAdapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
			                        View view, int position, long id) {

				Document_Service_DTO mDTO = (Document_Service_DTO) doc_final_list.get(position);

				// Signed agreements are downloaded from their file-name URL through
				// DownloadManager, which notifies on completion. Any other document opens its
				// signature link in a browser, and a null link does nothing.
				if (mDTO.getDocType().equalsIgnoreCase("Agreement") && mDTO.getIsAgreementSigned().equalsIgnoreCase("true")) {
					direct=new File(Environment.getExternalStorageDirectory()+"/dps");

					if(!direct.exists()) {
						direct.mkdirs();
					}
					String string_url = mDTO.getFileName();


					DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
					Uri uri = Uri.parse(string_url);
					DownloadManager.Request request = new DownloadManager.Request(uri);
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					downloadManager.enqueue(request);

				} else {
					Log.e("-", "----->" + mDTO.getSignatureLinkforAgree());
					if(mDTO.getSignatureLinkforAgree()==null){
						return;
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mDTO.getSignatureLinkforAgree()));
					startActivity(intent);
				}
			}

		});

		dailog_int.show();

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dailog_int.getWindow();
		lp.copyFrom(window.getAttributes());
		//This makes the dialog take up the full width
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

	}

	/**
	 * Posts the given form JSON, which must parse as a single JSON object, to the update endpoint
	 * when a connection is present. On callback, it sets the stored form status to "false" if a
	 * response came back. It then always fetches the form again through GetDynamicFormDetail,
	 * which replaces the stored copy and rebuilds the views. Offline, nothing is sent.
	 */
	public void UpdateDynamicFormDetail(String jsonArray){

		String inspectionFormurl = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl") + "api/Mobiletoserviceauto/UpdateJsonFormsByCompanyId";

		Uri.Builder builder = Uri.parse(inspectionFormurl).buildUpon();

		String apiURL_inspectionForm= builder.build().toString();



		try {
			JSONObject jSONObject_jsonArray = new JSONObject(jsonArray);

			Log.e("FINAL ","SERVICE INSPECTION JSON--->"+jSONObject_jsonArray);




			if(CommonFunction.haveInternet(getActivity())){
				AjaxCallback<String> cb = new AjaxCallback<String>() {
					@Override
					public void callback(String url, String response, AjaxStatus status) {
						Log.e("--", "Update Service InspectionFormsData Url--->" + url);
						Log.e("--", "Update Service InspectionFormsData Res--->" + response);

						if(response!=null){
							dpsFunctionFlow.updateServiceStepSecondDetail_Status(workOrderID,"false");
						}
						GetDynamicFormDetail();
					}
				};
				new AQuery(getActivity()).progress(Utility.GetDialog("Please wait...", getActivity())).post(apiURL_inspectionForm, jSONObject_jsonArray, String.class, cb);
			}



		} catch (Exception e) {
			e.printStackTrace();
		}


	}

}
