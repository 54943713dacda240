/*
 * Runs one step of a work-order wizard: onCreateView reads the appointment and payment rows for
 * the work order ID passed in the arguments through DpsFunctionFlow, then builds catalog product
 * rows, other-product rows, payment controls and image strips from them. Listeners write user
 * edits straight into the in-memory lists woProductList and woOtherProductList and into
 * paymentInfoDTO, each one capturing its row's list index, so row order must match list order.
 * Saving replaces the work order's product rows in the local tables with those lists, updates the
 * payment and appointment rows, and then adds the summary fragment on top of this one. Photos from
 * the camera, the gallery or the graph editor pass through an optional caption dialog into the
 * Image_Info table, then are reloaded as comma-separated path strings for the strips. When the
 * status is "Completed", editing controls are disabled and saving is skipped, but navigation still
 * goes ahead.
 */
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
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.WOEquipmentDcsDTO;
import com.info.dreampestservices.dto.WoProductDetail;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.InputFilterMinMax;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.Utility;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service-detail step of the service wizard. It loads the work order's appointment, payment and
 * image data from the local database and refreshes when a tech-comment or office-note update is
 * broadcast.
 *
 * Service-detail step of the service wizard. Each button and icon given `this` as its listener is
 * routed to this fragment's onClick.
 *
 * Service-detail step of the service wizard. It saves the job description, products, other
 * products and payment details for the work order, then opens the summary step; it also opens
 * equipment, notes, documents, history and image screens.
 */
public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener {

	/**
	 * Root view inflated in onCreateView. Each getEdt* getter looks its control up in it on every
	 * call, so those getters need onCreateView to have run first.
	 */
	View view;
	private LinearLayout AddOtherProduct_Lout;
	
	/**
	 * spnServiceJobDescTitle holds one entry per element of servicejobdescDTOs at the same index,
	 * with "Select" at position 0. The two other-product spinners are backed by the "Other" name
	 * lists, which begin with a "Select" entry.
	 */
	private Spinner spnMethod_Other, spnUnit_Other,spnServiceJobDescTitle;

	/**
	 * Inputs for a new other product. The btnAddOtherProduct case reads them and clears them again
	 * once the row has been added.
	 */
	private EditText edtOtherProductTitle, edtEPAReg_Other,edtAmount_Other, edtPercenetage_Other;
	/* views of  the screen*/
	private EditText edtServiceJobDescription;
	
	/**
	 * The equipment button is shown only when the IS_COMMERCIALSERVICE preference is true;
	 * initializeViews sets its visibility.
	 */
	private Button btnAddEquipment, btnAddOtherProduct;

	/**
	 * Loaded in onCreateView and reloaded by the broadcast receiver. Its status string is compared
	 * with "Completed" throughout to decide whether anything may be edited or saved.
	 */
	AppointmentInfoDto appointmentInfoDto;
	/**
	 * Replaced in onCreateView by the stored payment row. OnRadioChange writes the payment mode
	 * into it, and the save path copies the edit-text values into it before updating the database.
	 */
	PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
	/* Other Data*/
	private ImageView btnCamera,btnGraphCamera_bottonsheet,HideBottomView,HideBottomView_graph;
	private EditText objectFocus;
	/* Table */
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Group of payment-mode radio buttons. Its checked ID drives OnRadioChange and the first rule
	 * in validation.
	 */
	private RadioGroup radioGroup1;
	private RadioButton radioBill, radioCash, radioCheck, radioCreditcard,radioAutoCharge,radioNocharge,radiopaymentPending;
	//images
	HorizontalListView listAfterImages,listBeforeImages,listGraphImages_bottomsheet;
	/**
	 * Work order key read from the fragment arguments; every local query and insert in this
	 * fragment is keyed by it. afterImages is not read anywhere in the shown code.
	 */
	String workOrderID,afterImages = "";
	/**
	 * Builder reused by ShowMultiSelect; each call replaces it.
	 */
	AlertDialog.Builder alertdialogbuilder;
	
	/*Views*/
	//Table Row
	private LinearLayout drivinglicence, 
						llChemicalList_other, llInspectionDetail, llChemicalList,
						trFrontBackImage, tramount,
						trcheckno, trexpirationDate,bottomsheet_lout,bottomsheet_lout_graphimage,
						ServiceJobDescription_root,Chemicals_root;
	
	/**
	 * Display titles for the job-description spinner. They are parallel to servicejobdescDTOs, and
	 * index 0 is the "Select" placeholder.
	 */
	private ArrayList<String> servicejobdesc_title;
	/**
	 * Job-description entries matching the spinner positions. Index 0 is an empty DTO, so position
	 * 0 maps to no ID on save.
	 */
	private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;

	/**
	 * Activity captured in onCreateView. It serves as the context for preferences, the selection
	 * adapters and the basic request headers.
	 */
	Activity mcontext;
	Gson gson;

	/**
	 * Messages collected by validation; the field is replaced with a new list on each call.
	 * onClick turns them into charSequenceItems for the "Required Field" dialog.
	 */
	ArrayList<String> MandatoryList;

	/**
	 * Hidden holders of comma-separated method and target IDs for the product being added, such as
	 * "3,7". The visible text views beside them show the matching names or "Select".
	 */
	TextView OtherMethods_ID_tview;
	TextView OtherMethods_tview;
	TextView OtherTargets_ID_tview;
	TextView OtherTargets_tview;

	/**
	 * Array form of MandatoryList. createMessageList reads this field, not its own parameter, so
	 * onClick must set it just before calling that method.
	 */
	private CharSequence[] charSequenceItems;
	/**
	 * User ID from preferences. The save path writes it into the payment row as both CreatedBy and
	 * ModifiedBy.
	 */
	private String createdby;
	/**
	 * Download folder on external storage. The document and history dialogs create it before they
	 * queue a download.
	 */
	private File direct;
	/**
	 * List the document dialog's adapter shows. The type spinner clears and refills it in place so
	 * the same adapter sees the filtered rows.
	 */
	private ArrayList doc_final_list;
	/**
	 * Copy of the notes passed to showAccountNotesAlert.
	 */
	private ArrayList notes_final_list;
	/**
	 * Camera helper created in setupCameraIntentHelper. onActivityResult, onSaveInstanceState and
	 * onActivityCreated all pass through to it, so it must be set before any of them runs.
	 */
	CameraIntentHelper mCameraIntentHelper;
	
	/**
	 * One entry per product master, in the same order as the rows in llChemicalList. Row listeners
	 * write changes back by index, and save stores only the checked entries.
	 */
	ArrayList<ProductMasterInfo> woProductList = new ArrayList<ProductMasterInfo>();
	/*Block of code for other product*/
	ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<WoOtherProductDetail>();
	/**
	 * Every target master, active or not. Target IDs stored on products are resolved to names
	 * through this list.
	 */
	ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<TargetMasterInfo>();
	/**
	 * Working list for the target selection dialog. Each opener clears it and rebuilds it with
	 * check flags from the stored IDs, and TargetsAdapter.toggleChecked flips those flags in
	 * place.
	 */
	ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<TargetSelectedDTO>();
	/**
	 * Unit masters sorted by name in initializeProductModule. Only the active ones feed
	 * unitNameList and unitIDList.
	 */
	ArrayList<UnitMasterInfo> unitMasterList = new ArrayList<UnitMasterInfo>();
	/**
	 * Application-method masters, active or not, used to resolve stored method IDs to names.
	 */
	ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<AppMethodInfoDTO>();
	/**
	 * Working list for the method selection dialog. It is built the same way as the target list
	 * and toggled by AppMethodsAdapter.
	 */
	ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<AppMethodSelectedDTO>();
	/**
	 * Names and IDs of the active units, kept parallel so a spinner position maps directly to a
	 * unit ID.
	 */
	ArrayList<String> unitNameList = new ArrayList<String>();
	ArrayList<Integer> unitIDList = new ArrayList<Integer>();
	/**
	 * Same units with "Select" and ID -1 in front. Position p of an other-product unit spinner
	 * therefore maps to unitIDList_Other.get(p).
	 */
	ArrayList<String> unitNameList_Other = new ArrayList<String>();
	ArrayList<Integer> unitIDList_Other = new ArrayList<Integer>();
	/**
	 * Active targets with a "Select" entry and ID -1 in front, built once in
	 * initializeProductModule.
	 */
	ArrayList<String> targetNameList_Other = new ArrayList<String>(); 
	ArrayList<Integer> targetIDList_Other = new ArrayList<Integer>();
	/**
	 * Names and IDs of the active targets, appended to as rows and target dialogs are built.
	 */
	ArrayList<String> targetNameList = new ArrayList<String>();
	ArrayList<Integer> targetIDList = new ArrayList<Integer>();
	/**
	 * Method names and IDs, seeded with "Select" and 0, then appended to whenever methods are
	 * listed.
	 */
	ArrayList<String> appMethodNameList = new ArrayList<String>();
	ArrayList<Integer> appMethodIDList = new ArrayList<Integer>();

	int dynamic_id = 20202;
	/**
	 * Status captured once in onCreateView; the checks elsewhere read appointmentInfoDto directly.
	 */
	String WORK_ORDER_STATUS = "";
	/**
	 * Department of the appointment, set in initializeProductModule.
	 */
	int departmentID;
	/**
	 * AQuery instance that runs the notes, documents and history requests with a progress dialog.
	 */
	AQuery aq;
	/**
	 * Checkbox of each catalog row and its detail layout, stored at the same index. A checkbox
	 * looks up its own index here to find the layout it expands or collapses.
	 */
	ArrayList<CheckBox> chklist = new ArrayList<CheckBox>();
	ArrayList<LinearLayout> chkchieldlist = new ArrayList<LinearLayout>();

	/**
	 * Same pairing for the other-product rows in llChemicalList_other.
	 */
	ArrayList<CheckBox> chklist_other = new ArrayList<CheckBox>();
	ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<LinearLayout>();

	/**
	 * Comma-separated before-image paths, each followed by a comma, rebuilt by
	 * previewBeforeImages. For example, two stored paths give "a.png,b.png,".
	 */
	String beforeImages=""; 
	/**
	 * Comma-separated graph-image paths in the same format. btnGraphCamera_bottonsheet counts them
	 * against its limit.
	 */
	String graphImages="";
	/**
	 * Holds the loaded before images after previewBeforeImages runs. Loadimage and addImage clear
	 * it and use it as a one-item insert list.
	 */
	ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
	private ArrayList<ImagesDetailDTO> graphImagesDetailList = new ArrayList<>();

	/**
	 * Adapter of the target dialog, assigned each time showTargets_Alert opens. The shared click
	 * listener below always toggles the most recently created adapter.
	 */
	TargetsAdapter targetAdapter;
	AdapterView.OnItemClickListener targetOnItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			targetAdapter.toggleChecked(position); // switch between state
		}
	};
	/**
	 * Adapter of the method dialog, assigned in showAppMethods_Alert and used by
	 * appmethodsOnItemClickListener.
	 */
	AppMethodsAdapter appMethodsAdapter;
	// Toggles the checked state of a method row in the selection dialog
	AdapterView.OnItemClickListener appmethodsOnItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			appMethodsAdapter.toggleChecked(position);
		}
	};
	/*Block of code for other product*/
	/* Icons*/
	private ImageView AddImage_Icon,GraphImage_Icon,History_Icon,Document_Icon,Notes_Icon;

	/**
	 * Form definitions whose control values OnTextChange and ShowMultiSelect write by form,
	 * section and control index. The save path only logs its JSON.
	 */
	ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<InvoiceFormDTO>();

	/**
	 * Receiver for tech-comment and office-note updates. It is registered on the activity in
	 * onCreateView and unregistered in onDestroy.
	 */
	BroadcastReceiver mReceiver;
	

	private void getBeforeImages() {
		imagesDetailList = new ArrayList<>();
		JSONArray images_array = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList= gson.fromJson(images_array.toString(), new TypeToken<List<ImagesDetailDTO>>() {}.getType());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		// The handler applies to every thread in the process, not just this fragment, and it
		// replaces whatever handler was installed before.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				this.getActivity()));
		// Inflated with no parent, so the root gets no layout parameters from the container. The
		// fragment transaction attaches it later.
		view = inflater.inflate(R.layout.activity_service_wizard_step_two_fragment, null);
		view.setBackgroundColor(Color.WHITE);
		// The wizard adds each step on top of the previous one instead of replacing it. The white
		// background keeps the step below from showing through, and a clickable root consumes
		// touches so they do not reach the views underneath.
		view.setClickable(true);
		aq = new AQuery(getContext());
		// The views must exist before the data calls below, because the product, payment and
		// job-description setup write straight into them.
		initializeViews(view);
		// Gson must be assigned before initializeProductModule and previewBeforeImages, which use
		// this field to convert database JSON.
		gson = new Gson();
		mcontext = getActivity();
		ServiceWizardActivity.currentfrag = "SERVICE_DETAIL";
		dpsFunctionFlow = new DpsFunctionFlow(getActivity());
		// The arguments must contain the work order ID under ParameterUtill.WorkorderId.
		// getArguments() returns null when no bundle was set, and then this line throws.
		workOrderID = getArguments()
				.getString(ParameterUtill.WorkorderId);
		appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
		paymentInfoDTO = dpsFunctionFlow.getPaymentInfoDetial(workOrderID);
		// Appointment and payment must be loaded before the product and payment setup. Both read
		// these DTOs, and the product rows read the status to lock themselves.
		WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();
		initializeProductModule();
		// Runs after initializeViews has attached OnRadioChange. The saved payment mode that this
		// call checks therefore also fires that listener, which shows the matching rows and
		// rewrites the amount fields.
		initializePaymentMode();

		// The job-description section is shown and filled only when this preference is true;
		// otherwise it stays hidden and its spinner gets no adapter.
		if (PreferenceConnector.readBoolean(mcontext, "KEY_SERVICEJOBDESC_SERVICEAUTO", false)) {
			ServiceJobDescription_root.setVisibility(View.VISIBLE);
			setServiceJobDescription();
			}
   		else {
			ServiceJobDescription_root.setVisibility(View.GONE);
   		}

		// This preference hides the chemical section; the rows are still built and saved either
		// way.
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

		// Locks the payment fields for completed work orders. The product rows lock themselves
		// when they are built.
		setViewForCompleteWorkOrder();

		// Fills both image strips from the database before the view is returned.
		previewBeforeImages();

		// Created here so the camera option and the state save and restore calls find a helper.
		setupCameraIntentHelper();
		registerbroadcst();

		return view;
	}

	private void registerbroadcst() {

		// Only broadcasts with this action reach the receiver.
		IntentFilter intentFilter = new IntentFilter(ParameterUtill.UPDATE_TECHCOMMENT_OFFICENOTE_ACTION);
		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// reload the work order and refresh the view
				appointmentInfoDto =  dpsFunctionFlow.getServiceDTODetial(workOrderID);
				// Marks this step as the current one again after the update.
				ServiceWizardActivity.currentfrag = "SERVICE_DETAIL";
				// Reapplies only the lock for completed work orders. Fields that are already
				// filled are not reloaded from the refreshed DTO.
				setViewForCompleteWorkOrder();
				Log.e("update----->","true");
			}

		};
		// Registered on the activity without a handler, so onReceive runs on the main thread and
		// may touch views directly.
		getActivity().registerReceiver(mReceiver, intentFilter);

	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. The catch keeps destruction going in that case, or when the activity is
		// already gone.
		try {
			getActivity().unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Runs on every return to this screen, so images added in the image screens appear without
		// a restart.
		previewBeforeImages();
		super.onResume();
		// Only the two check-image paths are copied from the fresh row. The mode and amounts being
		// edited in paymentInfoDTO are kept.
		PaymentInfoDTO paymentInfoDetial = dpsFunctionFlow.getPaymentInfoDetial(workOrderID);
		paymentInfoDTO.setCheckBackImagePath(paymentInfoDetial.getCheckBackImagePath());
		paymentInfoDTO.setCheckFrontImagePath(paymentInfoDetial.getCheckFrontImagePath());
	}

	private void setServiceJobDescription() {
		servicejobdesc_title = new ArrayList<>();
		servicejobdescDTOs = new ArrayList<>();
		// The placeholder and the empty DTO go in first so that spinner positions and
		// servicejobdescDTOs indexes stay equal.
		servicejobdesc_title.add("Select");
		servicejobdescDTOs.add(new DPServiceMasters.ServiceJobDescriptionDTO());
		ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> serviceJobDescription = dpsFunctionFlow.getServiceJobDescription();
		// When the query returns null, the spinner is left without an adapter or listener. The
		// save path then reads a negative position and keeps the stored job-description ID.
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

			// Preselects the saved description by ID, compared without regard to case. For
			// example, when the saved ID matches the entry at index 3, the spinner opens on 3;
			// when it matches no active entry, it stays on "Select".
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

			// The spinner also reports its initial selection; then any saved text is kept. Later
			// choices overwrite the text box with the chosen entry's text, or clear it at position 0.
			final boolean[] initialSelection = {true};
			spnServiceJobDescTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// The flag lives in a one-element array because the anonymous listener can
					// only capture effectively final locals, yet must change it.
					boolean first = initialSelection[0];
					initialSelection[0] = false;
					String savedText = CommonFunction.checkString(appointmentInfoDto.getServiceJobDescription(), "");
					if (first && !savedText.equals("")) {
						edtServiceJobDescription.setText(savedText);
					} else if (position == 0) {
						edtServiceJobDescription.setText("");
					} else {
						// The stored description text is HTML; Html.fromHtml turns its markup into
						// styled text in the box.
						edtServiceJobDescription.setText(Html.fromHtml(servicejobdescDTOs.get(position).getServiceJobDescription()));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	private void previewBeforeImages() {
		// Rebuilds both path strings from the database each time. Deleted or newly added images
		// therefore show correctly after returning from another screen.
		JSONArray images_array = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList = gson.fromJson(images_array.toString(), new TypeToken<List<ImagesDetailDTO>>() {}.getType());
		beforeImages = "";
		for (int i = 0; i < imagesDetailList.size(); i++) {
			// Rows with an empty path are skipped, so they add neither an entry nor a comma.
			if (!CommonFunction.checkString(imagesDetailList.get(i).getWoImagePath(), "").equals("")) {
				beforeImages = beforeImages + imagesDetailList.get(i).getWoImagePath() + ",";
			}
		}
		CommonFunction commonFunction = new CommonFunction();
		// The strip is loaded from the comma-separated string; "SERVICE" is passed as the module
		// tag.
		commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listBeforeImages, "SERVICE");

		JSONArray graph_array = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
		// Same rebuild for graph images, which feed the bottom-sheet strip and the five-image
		// limit check.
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




    public void initializeViews(View view) {
        bottomsheet_lout=(LinearLayout)view.findViewById(R.id.bottomsheet_lout);
        bottomsheet_lout_graphimage=(LinearLayout)view.findViewById(R.id.bottomsheet_lout_graphimage);


        btnAddEquipment = (Button) view.findViewById(R.id.btnAddEquipment);
        btnAddEquipment.setOnClickListener(this);
        // Equipment inspection is offered only for commercial service, as set by this preference.
        if (PreferenceConnector.readBoolean(getActivity(), "IS_COMMERCIALSERVICE", false)) {
            btnAddEquipment.setVisibility(View.VISIBLE);
        } else {
            btnAddEquipment.setVisibility(View.GONE);
        }

        // Both hide buttons and every icon below route through this fragment's onClick, which
        // picks the action by view ID.
        HideBottomView_graph=(ImageView)view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);


        btnGraphCamera_bottonsheet=(ImageView)view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        GraphImage_Icon=(ImageView)view.findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);

        AddImage_Icon=(ImageView)view.findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);

        HideBottomView=(ImageView)view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);





        Document_Icon = (ImageView) view.findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);

        History_Icon = (ImageView) view.findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);



        ServiceJobDescription_root = (LinearLayout) view.findViewById(R.id.ServiceJobDescription_root);



        Chemicals_root = (LinearLayout) view.findViewById(R.id.Chemicals_root);


        spnServiceJobDescTitle = (Spinner) view.findViewById(R.id.spnServiceJobDescTitle);
        edtServiceJobDescription = (EditText) view.findViewById(R.id.edtServiceJobDescription);
        // Let the description field scroll by itself instead of the parent, until the finger is lifted
        edtServiceJobDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // The ID check limits the special handling to the description field, even though
                // the listener only ever receives that view.
                if (v.getId() == R.id.edtServiceJobDescription) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer index bits, so the comparison works for
                    // multi-touch events too. ACTION_CANCEL does not release the hold; only
                    // ACTION_UP does.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the touch to the EditText itself, so cursor placement and
                // its own scrolling still work.
                return false;
            }
        });

        //Image List

        btnCamera = (ImageView) view.findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);
        listGraphImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Passes the tapped position so the viewer opens on that graph image.
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });


        listBeforeImages = (HorizontalListView) view.findViewById(R.id.listBeforeImages_service_one);
        listBeforeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Same for the before-image strip, using the before-image list and type.
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        OtherTargets_ID_tview = (TextView)view. findViewById(R.id.OtherTargets_ID_tview);
        OtherTargets_tview = (TextView)view. findViewById(R.id.OtherTargets_tview);
        // Opens the target picker for the product being added. The onClick case builds the dialog
        // list from the IDs in OtherTargets_ID_tview.
        OtherTargets_tview.setOnClickListener(this);

        OtherMethods_ID_tview = (TextView)view. findViewById(R.id.OtherMethods_ID_tview);
        OtherMethods_tview = (TextView) view.findViewById(R.id.OtherMethods_tview);
        OtherMethods_tview.setOnClickListener(this);

        AddOtherProduct_Lout = (LinearLayout)view. findViewById(R.id.AddOtherProduct_Lout);
        edtOtherProductTitle = (EditText)view. findViewById(R.id.edtOtherProductTitle);
        edtEPAReg_Other = (EditText) view.findViewById(R.id.edtEPAReg_Other);
        edtPercenetage_Other = (EditText) view.findViewById(R.id.edtPercenetage_Other);
        // Decimal keypad, plus a filter that takes InputFilterMinMax with bounds 1 and 100.
        edtPercenetage_Other.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtPercenetage_Other.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 100.0F)});
        edtAmount_Other = (EditText) view.findViewById(R.id.edtAmount_Other);
        spnUnit_Other = (Spinner) view.findViewById(R.id.spnUnit_Other);
        spnMethod_Other = (Spinner) view.findViewById(R.id.spnMethod_Other);
        btnAddOtherProduct = (Button) view.findViewById(R.id.btnAddOtherProduct);
        btnAddOtherProduct.setOnClickListener(this);


        //payment------------------
        drivinglicence = (LinearLayout) view.findViewById(R.id.drivinglicence);
        // Read once here. Save uses it as the payment row's CreatedBy and ModifiedBy.
        createdby = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");


        llInspectionDetail = (LinearLayout) view.findViewById(R.id.llInspectionDetail);

        llChemicalList = (LinearLayout) view.findViewById(R.id.llChemicalList);

        llChemicalList_other = (LinearLayout) view.findViewById(R.id.llChemicalList_other);

        // Strip for after images; the shown code never fills it.
        listAfterImages=(HorizontalListView)view.findViewById(R.id.listAfterImages);


        radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
        radioCash = (RadioButton) view.findViewById(R.id.radioCash);
        radioCheck = (RadioButton) view.findViewById(R.id.radioCheck);
        radioCreditcard = (RadioButton) view.findViewById(R.id.radioCreditcard);
        radioBill = (RadioButton) view.findViewById(R.id.radioBill);

        radioAutoCharge = (RadioButton) view.findViewById(R.id.radioAutoCharge);
        radiopaymentPending = (RadioButton) view.findViewById(R.id.radiopaymentPending);
        radioNocharge = (RadioButton) view.findViewById(R.id.radioNocharge);

        tramount = (LinearLayout) view.findViewById(R.id.tramount);
        trcheckno = (LinearLayout) view.findViewById(R.id.trcheckno);
        trexpirationDate = (LinearLayout) view.findViewById(R.id.trexpirationDate);
        trFrontBackImage = (LinearLayout) view.findViewById(R.id.trFrontBackImage);

        // The gallery, save, and check-front and check-back image buttons share this fragment's
        // onClick.
        view.findViewById(R.id.btnGallery).setOnClickListener(this);
        view.findViewById(R.id.btnsaveandcontinue).setOnClickListener(this);
        view.findViewById(R.id.btnFrontImage).setOnClickListener(this);
        view.findViewById(R.id.btnBackImage).setOnClickListener(this);


        // Attached before initializePaymentMode checks the saved mode, so that first check already
        // runs OnRadioChange.
        radioGroup1.setOnCheckedChangeListener(new OnRadioChange());
    }

    public void initializePaymentMode() {



        // The field is filled only when a value is stored. Double.valueOf needs that text to be
        // numeric, and it is shown with two decimals.
        if (!CommonFunction.checkStringisNull(paymentInfoDTO.getDrivingLicenseNo(), "").equals("")) {

            getEdtDrivingLicence().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(paymentInfoDTO.getDrivingLicenseNo(), "00.00")), 2));

        }
        // Invoice, product and previous-balance amounts are shown with two decimals. "00.00" is
        // the fallback passed to checkString for each.
        getEdtInvoiceAmount().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getInvoiceAmount()), "00.00")), 2));

        getEdtProductAmount().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getProductionAmount()), "00.00")), 2));

        getEdtPriviousBanance().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getPreviousBalance()), "00.00")), 2));

        // Both branches format the tax the same way, with "00.00" as the fallback passed to
        // checkString.
        if (!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("")) {
            getEdtTax().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")), 2));
        } else {
            getEdtTax().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")), 2));
        }


        // total due
        try {

            // Total due is the invoice amount plus tax, rounded to two places. For example, 100
            // and 8.25 give 108.25; empty tax counts as 0.
            float totalDue = CommonFunction.roundFloat(Float.valueOf(appointmentInfoDto.getInvoiceAmount()) + Float.valueOf(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")), 2);
            getEdtTotalDue().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(totalDue), "00.00")), 2));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // "0" is the fallback passed to checkString before rounding to two decimals. For Cash,
        // Check and CreditCard, OnRadioChange rewrites this text when the saved mode is checked
        // below.
        getEdtPaidAmount().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(paymentInfoDTO.getPaidAmount()), "0")), 2));
        getEdtCheckNo().setText(paymentInfoDTO.getCheckNo());

        if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("")) {

            // Values containing "T" are converted by getDateStringFromString; any other value is
            // shown as stored.
            if (paymentInfoDTO.getExpirationDate().contains("T")) {
                getEdtExpirationDate().setText(CommonFunction.getDateStringFromString(paymentInfoDTO.getExpirationDate()));
            } else {
                getEdtExpirationDate().setText(paymentInfoDTO.getExpirationDate());
            }

        }

        getEdtExpirationDate().setClickable(true);
        // Tapping the field opens DatePickerFragment, which is given this field via
        // setDatePickerFragment; validation parses its text as MM/dd/yyyy.
        getEdtExpirationDate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                final com.info.dreampestservices.utills.DatePickerFragment dpf = new com.info.dreampestservices.utills.DatePickerFragment();
                dpf.setDatePickerFragment(getEdtExpirationDate());
                dpf.show(getActivity().getFragmentManager(), "Date Picker");

            }
        });


        // The comparisons are exact and case-sensitive. A null or unknown mode leaves every radio
        // unchecked, so validation asks for a payment mode on save.
        String paymentMode = paymentInfoDTO.getPaymentMode();

        if (paymentMode != null) {

            if (paymentMode.equals("Cash")) {
                radioCash.setChecked(true);
            }
            if (paymentMode.equals("Check")) {
                radioCheck.setChecked(true);
            }
            if (paymentMode.equals("CreditCard")) {
                radioCreditcard.setChecked(true);
            }
            if (paymentMode.equals("Bill")) {
                radioBill.setChecked(true);
            }

            if (paymentMode.equals("NoCharge")) {
                radioNocharge.setChecked(true);
            }

            if (paymentMode.equals("AutoChargeCustomer")) {
                radioAutoCharge.setChecked(true);
            }
            if (paymentMode.equals("PaymentPending")) {
                radiopaymentPending.setChecked(true);
            }

        }

    }

    public static float round(float value, int precision) {
        // Going through Float.toString starts from the float's short decimal form, not its exact
        // binary value. For example, 2.675f becomes "2.675", which rounds half up to 2.68.
        BigDecimal bd = new BigDecimal(Float.toString(value));
        bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    public void initializeProductModule() {

        // Taken from the loaded appointment; the master lists below are not filtered by it.
        departmentID = appointmentInfoDto.getDepartmentId();

        try {
            ArrayList<DPServiceMasters.ProductMastersDTO> productMastersDTO = dpsFunctionFlow.getProductMasters();
            // Gson serializes the master DTOs and reads them back as ProductMasterInfo, so fields
            // with matching JSON names carry over between the two types.
            woProductList = gson.fromJson(gson.toJson(productMastersDTO).toString(), new TypeToken<List<ProductMasterInfo>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed query or conversion leaves the list null or unchanged. This fallback keeps the
        // loops below from failing.
        if (woProductList == null) {
            woProductList = new ArrayList<>();
        }
        try {
            ArrayList<DPServiceMasters.UnitMastersDTO> unitMastersDTO = dpsFunctionFlow.getUnitMasters();
            unitMasterList = gson.fromJson(gson.toJson(unitMastersDTO).toString(), new TypeToken<List<UnitMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unitMasterList == null) {
            unitMasterList = new ArrayList<>();
        }
        // Sorts by unit name without regard to case, treating a null name as "".
        Collections.sort(unitMasterList, new Comparator<UnitMasterInfo>() {
            @Override
            public int compare(UnitMasterInfo o1, UnitMasterInfo o2) {
                return CommonFunction.checkString(o1.getUnitName(), "").toLowerCase().compareToIgnoreCase(CommonFunction.checkString(o2.getUnitName(), "").toLowerCase());
            }
        });
        for (int i = 0; i < unitMasterList.size(); i++) {
            // Only "false", in any case, excludes a unit; every other IsActive string counts as
            // active.
            if (!unitMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                unitNameList.add(unitMasterList.get(i).getUnitName());
                unitIDList.add(unitMasterList.get(i).getUnitId());
            }
        }

        try {
            ArrayList<DPServiceMasters.ApplicationMethodMastersDTO> applicationMethodMasters = dpsFunctionFlow.getApplicationMethodMasters();
            appMethodMasterList = gson.fromJson(gson.toJson(applicationMethodMasters).toString(), new TypeToken<List<AppMethodInfoDTO>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appMethodMasterList == null) {
            appMethodMasterList = new ArrayList<>();
        }
        // Placeholder with ID 0 at position 0 of the method names and IDs.
        appMethodNameList.add("Select");
        appMethodIDList.add(0);
        for (int i = 0; i < appMethodMasterList.size(); i++) {
            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                // Seeds the working method list with unchecked entries. Each method picker clears
                // and rebuilds it before opening.
                AppMethodSelectedDTO selected = new AppMethodSelectedDTO();

                selected.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                selected.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                selected.setIsActive(appMethodMasterList.get(i).getIsActive());
                selected.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                selected.setIsChecked(false);

                appMethodMasterList_GlobalDTO.add(selected);

            }
        }
        try {
            ArrayList<DPServiceMasters.TargetMastersDTO> targetMasters = dpsFunctionFlow.getTargetMasters();
            targetMasterList = gson.fromJson(gson.toJson(targetMasters).toString(), new TypeToken<List<TargetMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (targetMasterList == null) {
            targetMasterList = new ArrayList<>();
        }
        for (int i = 0; i < targetMasterList.size(); i++) {
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(targetMasterList.get(i).getTargetId());

                TargetSelectedDTO selected = new TargetSelectedDTO();
                selected.setTargetName(targetMasterList.get(i).getTargetName());
                selected.setTargetId(targetMasterList.get(i).getTargetId());
                selected.setIsActive(targetMasterList.get(i).getIsActive());
                selected.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                selected.setIsChecked(false);

                targetMasterList_GlobalDTO.add(selected);
            }
        }

        // The -1 ID marks the "Select" entry in the other-product target and unit lists.
        targetNameList_Other.add("Select");
        targetIDList_Other.add(-1);
        targetNameList_Other.addAll(targetNameList);
        targetIDList_Other.addAll(targetIDList);

        unitNameList_Other.add("Select");
        unitIDList_Other.add(-1);
        unitNameList_Other.addAll(unitNameList);
        unitIDList_Other.addAll(unitIDList);
        // Serves the unit spinner of the add-other-product form; the same list also backs each
        // other-product row's unit spinner.
        ArrayAdapter<String> unitDataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, unitNameList_Other);
        spnUnit_Other.setAdapter(unitDataAdapter);
        spnUnit_Other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The adapter gets a copy, so entries added later to appMethodNameList do not appear in
        // this spinner.
        ArrayAdapter<String> appDataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>(appMethodNameList));
        spnMethod_Other.setAdapter(appDataAdapter);
        spnMethod_Other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        for (int i = 0; i < woProductList.size(); i++) {
            // Restore the values already stored for this product on the work order
            WoProductDetail workOrderFields = dpsFunctionFlow.getWoProductDetail(woProductList.get(i).getProductId(), workOrderID);
            if (workOrderFields != null) {
                // Copies check state, amounts, unit, EPA number and the method and target ID
                // strings, so the row opens as it was saved.
                woProductList.get(i).setChecked(workOrderFields.isChecked());
                woProductList.get(i).setDefaultPercentage(workOrderFields.getDefaultPercentage());
                woProductList.get(i).setProductAmount(workOrderFields.getProductAmount());
                woProductList.get(i).setUnitId(workOrderFields.getUnitId());
                woProductList.get(i).setEPARegNumber(workOrderFields.getEPARegNumber());
                woProductList.get(i).setApplicationMethods(workOrderFields.getApplicationMethods());
                woProductList.get(i).setTargets(workOrderFields.getTargets());
            }
            // The list index is passed so the row's listeners write back into the matching entry
            // of woProductList.
            addProductsToView(woProductList.get(i), i, woProductList.size());
        }

        // Loads the saved other products of this work order from Product_WorkOrder_Other, using
        // the numeric work order ID as text.
        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("Product_WorkOrder_Other", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
        woOtherProductList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<WoOtherProductDetail>>() {
        }.getType());
        for (int j = 0; j < woOtherProductList.size(); j++) {
            // Rows are built in list order, so row j edits woOtherProductList entry j.
            addOtherProductsToView(woOtherProductList.get(j), j, woOtherProductList.size());
        }

    }




    /**
     * Builds the row view for one other product, wiring its spinners, text fields,
     * checkbox and the target and method pickers, and appends it to the list.
     */
    public void addOtherProductsToView(final WoOtherProductDetail item, final int listIndex, final int index) {

        //targets
        List<String> targets_id_list = new ArrayList<String>();
        // Stored targets are a comma-separated ID string. For example, "4,9" becomes ["4","9"],
        // and an empty value leaves the list empty.
        String targets_str = CommonFunction.Check_Null_Value(item.getTargets());
        if (targets_str != null && !targets_str.equals("")) {
            targets_id_list = Arrays.asList(targets_str.split(","));
        }
        String display_targets_str = "";
        for (int i = 0; i < targetMasterList.size(); i++) {
            if(!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(targetMasterList.get(i).getTargetId());

                // IDs are compared as strings. With targets "4,9", where 4 is an active target
                // named "Spray" and 9 is inactive, the label becomes "Spray".
                if (targets_id_list.contains(""+targetMasterList.get(i).getTargetId())) {
                    display_targets_str = display_targets_str + targetMasterList.get(i).getTargetName() + ", ";
                }
            }
        }
        // Drops the trailing ", " left by the loop.
        if (display_targets_str.endsWith(", ")) {
            display_targets_str = display_targets_str.substring(0, display_targets_str.length() - 2);
        }


        //Methods
        List<String> methods_id_list = new ArrayList<String>();
        // Methods stored on the product are resolved to names the same way, from a comma-separated
        // ID string.
        String methods_str = CommonFunction.Check_Null_Value(item.getApplicationMethods());
        if(methods_str!=null && !methods_str.equals("")) {
            methods_id_list = Arrays.asList(methods_str.split(","));
        }

        String display_methods_str = "";
        for(int i=0;i<appMethodMasterList.size();i++) {
            if(!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                if (methods_id_list.contains(""+appMethodMasterList.get(i).getApplicationMethodId())) {
                    display_methods_str = display_methods_str + appMethodMasterList.get(i).getApplicationMethodName() + ", ";
                }
            }
        }
        if(display_methods_str.endsWith(", ")) {
            display_methods_str = display_methods_str.substring(0, display_methods_str.length()-2);
        }


        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View rowView = inflater.inflate(R.layout.adapter_product_adapter_service, null);

        // Other-product rows use product_item_background_new; catalog rows use
        // product_item_background.
        rowView.setBackgroundResource(R.drawable.product_item_background_new);

        final Gson gson = new Gson();
        gson.toJson(item, WoOtherProductDetail.class);


        LinearLayout llChild = (LinearLayout) rowView.findViewById(R.id.layoutChild);
        final CheckBox chkProduct = (CheckBox) rowView.findViewById(R.id.chkProductName);
        final Spinner spnUnit = (Spinner) rowView.findViewById(R.id.spnUnit);

        final Spinner spnMethod = (Spinner) rowView.findViewById(R.id.spnMethod);
        final Spinner spnTarget = (Spinner) rowView.findViewById(R.id.spnTarget);

        EditText edtAmount = (EditText) rowView.findViewById(R.id.edtAmount);
        EditText edtPercenetage = (EditText) rowView.findViewById(R.id.edtPercenetage);
        EditText edtEPAReg = (EditText) rowView.findViewById(R.id.edtEPAReg);

        final TextView tviewTargets = (TextView) rowView.findViewById(R.id.Targets_tview);
        final TextView tviewMethods = (TextView) rowView.findViewById(R.id.Methods_tview);

        edtPercenetage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtPercenetage.setFilters(new InputFilter[]{ new InputFilterMinMax(1.0F, 100.0F)});

        // The checkbox label is the product name the user typed when adding it.
        chkProduct.setText(item.getProductName());

        // "Select" stands in when none of the stored IDs match an active entry.
        if(display_targets_str.equals("")) {
            tviewTargets.setText("Select");
        } else  {
            tviewTargets.setText(display_targets_str);
        }

        if(display_methods_str.equals("")) {
            tviewMethods.setText("Select");
        } else {
            tviewMethods.setText(display_methods_str);
        }

        /*** check for visibility of laylout ***/
        if (item.getChecked()) {
            // Checked rows open with their detail fields visible; unchecked rows open collapsed.
            llChild.setVisibility(View.VISIBLE);
        } else {
            llChild.setVisibility(View.GONE);
        }

        tviewMethods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Rebuilt from the product's current method IDs on every tap, so the dialog
                    // shows the latest saved choice and not a stale one.
                    appMethodMasterList_GlobalDTO.clear();

                    List<String> methods_id_list = new ArrayList<String>();
                    String methods_str = CommonFunction.Check_Null_Value(woOtherProductList.get(listIndex).getApplicationMethods());
                    if (methods_str != null && !methods_str.equals("")) {
                        methods_id_list = Arrays.asList(methods_str.split(","));
                    }
                    Log.e("methods_id_list---", "->" + methods_id_list);

                    String display_methods_str = "";
                    for (int i = 0; i < appMethodMasterList.size(); i++) {
                        if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                            appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                            appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                            AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();
                            appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                            appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                            appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                            appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

                            // Active methods are always listed; the check flag reflects whether
                            // the stored IDs contain this method's ID as text.
                            if (methods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                                appMethodSelectedDTO.setIsChecked(true);
                                display_methods_str = display_methods_str + appMethodMasterList.get(i).getApplicationMethodName() + ",";
                                Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());

                            } else {
                                appMethodSelectedDTO.setIsChecked(false);
                                Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                            }

                            appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);

                        } else {
                            // The branch for inactive masters lists an inactive method only when
                            // this test passes.
                            if (methods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId())) {

                                AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();
                                appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                                appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                                appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                                appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                                appMethodSelectedDTO.setIsChecked(true);

                                appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);
                            }
                        }
                    }

                    // The dialog opens only when at least one entry was listed.
                    // "OtherProductList_Change" routes the chosen IDs to woOtherProductList.
                    if(appMethodMasterList_GlobalDTO.size() > 0) {
                        showAppMethods_Alert((TextView) view, listIndex, "OtherProductList_Change");
                    }
            }
        });

        tviewTargets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rebuild for targets from the row's current target IDs.
                targetMasterList_GlobalDTO.clear();

                List<String> target_id_list = new ArrayList<String>();
                String target_str = CommonFunction.Check_Null_Value(woOtherProductList.get(listIndex).getTargets());
                if (target_str != null && !target_str.equals("")) {
                    target_id_list = Arrays.asList(target_str.split(","));
                }
                Log.e("target_id_list---", "->" + target_id_list);

                String display_target_str = "";
                for (int i = 0; i < targetMasterList.size(); i++) {
                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(targetMasterList.get(i).getTargetId());

                        TargetSelectedDTO targetMasterList_GlobalDTO_item = new TargetSelectedDTO();
                        targetMasterList_GlobalDTO_item.setTargetName(targetMasterList.get(i).getTargetName());
                        targetMasterList_GlobalDTO_item.setTargetId(targetMasterList.get(i).getTargetId());
                        targetMasterList_GlobalDTO_item.setIsActive(targetMasterList.get(i).getIsActive());
                        targetMasterList_GlobalDTO_item.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        if (target_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                            targetMasterList_GlobalDTO_item.setIsChecked(true);
                            display_target_str = display_target_str + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());


                        } else {
                            targetMasterList_GlobalDTO_item.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }

                        targetMasterList_GlobalDTO.add(targetMasterList_GlobalDTO_item);

                    } else {
                        if (target_id_list.contains(targetMasterList.get(i).getTargetId())) {

                            TargetSelectedDTO targetMasterList_GlobalDTO_item = new TargetSelectedDTO();
                            targetMasterList_GlobalDTO_item.setTargetName(targetMasterList.get(i).getTargetName());
                            targetMasterList_GlobalDTO_item.setTargetId(targetMasterList.get(i).getTargetId());
                            targetMasterList_GlobalDTO_item.setIsActive(targetMasterList.get(i).getIsActive());
                            targetMasterList_GlobalDTO_item.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                            targetMasterList_GlobalDTO_item.setIsChecked(true);

                            targetMasterList_GlobalDTO.add(targetMasterList_GlobalDTO_item);
                        }
                    }
                }
                // Opens only when something was listed; the chosen IDs go back to this
                // other-product row.
                if (targetMasterList_GlobalDTO.size() > 0) {
                    showTargets_Alert((TextView) view, listIndex, "OtherProductList_Change");
                }
            }
        });

        // Values are set before the watchers and checkbox listener are attached, so filling the
        // row does not write back into the list or toggle the detail layout.
        chkProduct.setChecked(item.getChecked());
        // Other-product amounts are shown with two decimals through round_string.
        edtAmount.setText(CommonFunction.round_string(item.getProductAmount(), 2));
        edtPercenetage.setText("" + item.getDefaultPercentage());
        edtEPAReg.setText(item.getEPARegNumber());

        // For completed work orders, inputs are disabled. Clearing the picker listeners has to
        // come after they are set above, or they would be active again.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            chkProduct.setClickable(false);
            spnUnit.setEnabled(false);
            spnTarget.setEnabled(false);
            spnMethod.setEnabled(false);
            edtAmount.setEnabled(false);
            edtPercenetage.setEnabled(false);
            edtEPAReg.setEnabled(false);

            tviewMethods.setOnClickListener(null);
            tviewTargets.setOnClickListener(null);
        }


        // Uses the list that starts with "Select", so the positions line up with unitIDList_Other.
        ArrayAdapter<String> unitsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, unitNameList_Other);
        spnUnit.setAdapter(unitsAdapter);
        // Selects the row's stored unit by its position among the IDs.
        spnUnit.setSelection(unitIDList_Other.indexOf(item.getUnitId()));

        spnUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial selection after layout. That call writes
                // back the ID the row already selected.
                woOtherProductList.get(listIndex).setUnitId(unitIDList_Other.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });




        edtEPAReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three callbacks store the text. The last one, afterTextChanged, stores the
                // new text, so the entry ends up with what is shown.
                setEPAReg(String.valueOf(s));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {setEPAReg(String.valueOf(s));}

            @Override
            public void afterTextChanged(Editable s) {
                setEPAReg(String.valueOf(s));
            }

            public void setEPAReg(String value){
                woOtherProductList.get(listIndex).setEPARegNumber(value);
            }
        });

        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // stringToFloat is given 0 as its default, and that value is stored for the entry.
                woOtherProductList.get(listIndex).setProductAmount(CommonFunction.stringToFloat(String.valueOf(s), 0));
            }
        });

        edtPercenetage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The percentage is stored the same way.
                woOtherProductList.get(listIndex).setDefaultPercentage(CommonFunction.stringToFloat(String.valueOf(s), 0));
            }
        });


        chkProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saving writes the check state even for unchecked other products, because the
                // whole list is stored.
                woOtherProductList.get(listIndex).setChecked(isChecked);

                CheckBox cb = (CheckBox) buttonView;
                // The checkbox finds its own detail layout through its index in chklist_other and
                // flips that layout's visibility.
                if (chklist_other.contains(cb)) {
                    int pos = chklist_other.indexOf(cb);
                    LinearLayout llDetails = chkchieldlist_other.get(pos);
                    if (llDetails.getVisibility() == View.VISIBLE) {
                        llDetails.setVisibility(View.GONE);
                        llDetails.invalidate();
                    } else {
                        llDetails.setVisibility(View.VISIBLE);
                        llDetails.invalidate();
                    }
                }
            }
        });

        // Registered after the listener is set; the index here matches the row's position in
        // llChemicalList_other.
        chklist_other.add(chkProduct);
        chkchieldlist_other.add(llChild);


        // Rows are appended, so a product added later appears at the bottom.
        llChemicalList_other.addView(rowView);
        llChemicalList_other.invalidate();
    }

    public void addProductsToView(ProductMasterInfo woProductItem, final int listIndex, int position) {


        // Stored target IDs of the catalog product, resolved to names below the same way as for
        // other products.
        String strTargetLists = CommonFunction.Check_Null_Value(woProductItem.getTargets());
        List<String> matchTarget_id_list;
        if (strTargetLists != null && !strTargetLists.equals("")) {
            matchTarget_id_list = Arrays.asList(strTargetLists.split(","));
        } else {
            matchTarget_id_list = new ArrayList<>();
        }


        String showTargetNames = "";
        for (int i = 0; i < targetMasterList.size(); i++) {
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                // For example, stored targets "2,6" where both are active and named "Rats" and
                // "Mice" give "Rats, Mice" once the trailing separator is trimmed.
                if (matchTarget_id_list.contains(targetMasterList.get(i).getTargetId() + "")) {
                    showTargetNames = showTargetNames + targetMasterList.get(i).getTargetName() + ", ";
                }
            }
        }

        if (showTargetNames.endsWith(", ")) {
            showTargetNames = showTargetNames.substring(0, showTargetNames.length() - 2);
        }


        // Method IDs are resolved to names in the same way.
        String strAppMethodLists = CommonFunction.Check_Null_Value(woProductItem.getApplicationMethods());
        List<String> matchAppMethod_id_list;
        if (strAppMethodLists != null && !strAppMethodLists.equals("")) {
            matchAppMethod_id_list = Arrays.asList(strAppMethodLists.split(","));
        } else {
            matchAppMethod_id_list = new ArrayList<>();
        }
        String showAppMethodNames = "";
        for (int i = 0; i < appMethodMasterList.size(); i++) {
            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));
                if (matchAppMethod_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId() + "")) {
                    showAppMethodNames = showAppMethodNames + appMethodMasterList.get(i).getApplicationMethodName() + ", ";
                }
            }
        }

        if (showAppMethodNames.endsWith(", ")) {
            showAppMethodNames = showAppMethodNames.substring(0, showAppMethodNames.length() - 2);
        }


        final View subView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_product_adapter_service, null);
        subView.setBackgroundResource(R.drawable.product_item_background);
        // The JSON this call produces is not kept.
        new Gson().toJson(woProductItem, ProductMasterInfo.class);

        final LinearLayout layoutChild = subView.findViewById(R.id.layoutChild);
        final CheckBox chkProductName = subView.findViewById(R.id.chkProductName);
        final Spinner spnUnit = subView.findViewById(R.id.spnUnit);
        final Spinner spnMethod = subView.findViewById(R.id.spnMethod);
        final Spinner spnTarget = subView.findViewById(R.id.spnTarget);
        final EditText edtAmount = subView.findViewById(R.id.edtAmount);
        final EditText edtPercenetage = subView.findViewById(R.id.edtPercenetage);
        final EditText edtEPAReg = subView.findViewById(R.id.edtEPAReg);

        final TextView Targets_tview = subView.findViewById(R.id.Targets_tview);
        final TextView Methods_tview = subView.findViewById(R.id.Methods_tview);


        edtPercenetage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtPercenetage.setFilters(new InputFilter[]{new InputFilterMinMax(1.0f, 100.0f)});

        chkProductName.setText(woProductItem.getProductName());


        // "Select" is shown when no stored target matches an active one.
        if (showTargetNames.equals("")) {
            Targets_tview.setText("Select");
        } else {
            Targets_tview.setText(showTargetNames);
        }


        if (showAppMethodNames.equals("")) {
            Methods_tview.setText("Select");
        } else {
            Methods_tview.setText(showAppMethodNames);
        }


        if (woProductItem.isChecked()) {
            layoutChild.setVisibility(View.VISIBLE);
        } else {
            layoutChild.setVisibility(View.GONE);
        }

        // Rebuilds the working method list from the product's current IDs. An inactive method is
        // added only when it is already selected, so a saved inactive choice stays visible and
        // checked.
        Methods_tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appMethodMasterList_GlobalDTO.clear();

                String strAppMethodLists = CommonFunction.Check_Null_Value(woProductList.get(listIndex).getApplicationMethods());
                List<String> methods_id_list;
                if (strAppMethodLists != null && !strAppMethodLists.equals("")) {
                    methods_id_list = Arrays.asList(strAppMethodLists.split(","));
                } else {
                    methods_id_list = new ArrayList<>();
                }
                Log.e("methods_id_list---", "->" + methods_id_list);
                String showAppMethodNames = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {
                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));

                        AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();
                        appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                        appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

                        if (methods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId() + "")) {
                            appMethodSelectedDTO.setIsChecked(true);
                            showAppMethodNames = showAppMethodNames + appMethodMasterList.get(i).getApplicationMethodName() + ",";
                            Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        } else {
                            appMethodSelectedDTO.setIsChecked(false);
                            Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        }
                        appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);
                    } else {

                        if (methods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId() + "")) {

                            AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();
                            appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                            appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                            appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                            appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

                            appMethodSelectedDTO.setIsChecked(true);
                            appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);
                        }
                    }
                }


                if (appMethodMasterList_GlobalDTO.size() > 0) {
                    // An empty "from" routes the chosen IDs to woProductList at this row's index.
                    showAppMethods_Alert(Methods_tview, listIndex, "");
                }

            }
        });


        // Target counterpart of the method picker, using the product's current target IDs.
        Targets_tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetMasterList_GlobalDTO.clear();

                String strTargetLists = CommonFunction.Check_Null_Value(woProductList.get(listIndex).getTargets());
                List<String> target_id_list;
                if (strTargetLists != null && !strTargetLists.equals("")) {
                    target_id_list = Arrays.asList(strTargetLists.split(","));
                } else {
                    target_id_list = new ArrayList<>();
                }
                Log.e("target_id_list---", "->" + target_id_list);
                String showTargetNames = "";
                for (int i = 0; i < targetMasterList.size(); i++) {

                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));


                        TargetSelectedDTO targetSelectedDTO = new TargetSelectedDTO();
                        targetSelectedDTO.setTargetName(targetMasterList.get(i).getTargetName());
                        targetSelectedDTO.setTargetId(targetMasterList.get(i).getTargetId());
                        targetSelectedDTO.setIsActive(targetMasterList.get(i).getIsActive());
                        targetSelectedDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        if (target_id_list.contains(targetMasterList.get(i).getTargetId() + "")) {
                            targetSelectedDTO.setIsChecked(true);
                            showTargetNames = showTargetNames + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            targetSelectedDTO.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }


                        targetMasterList_GlobalDTO.add(targetSelectedDTO);
                    } else {


                        if (target_id_list.contains(targetMasterList.get(i).getTargetId() + "")) {

                            TargetSelectedDTO targetSelectedDTO = new TargetSelectedDTO();
                            targetSelectedDTO.setTargetName(targetMasterList.get(i).getTargetName());
                            targetSelectedDTO.setTargetId(targetMasterList.get(i).getTargetId());
                            targetSelectedDTO.setIsActive(targetMasterList.get(i).getIsActive());
                            targetSelectedDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                            targetSelectedDTO.setIsChecked(true);
                            targetMasterList_GlobalDTO.add(targetSelectedDTO);
                        }
                    }
                }


                if (targetMasterList_GlobalDTO.size() > 0) {
                    // Opens the target dialog for this catalog row.
                    showTargets_Alert(Targets_tview, listIndex, "");
                }


            }
        });


        chkProductName.setChecked(woProductItem.isChecked());
        // Unlike other-product rows, the amount is not formatted: 2.5 is shown as "2.5", not
        // "2.50".
        edtAmount.setText(String.valueOf(woProductItem.getProductAmount()));
        edtPercenetage.setText(woProductItem.getDefaultPercentage() + "");
        edtEPAReg.setText(woProductItem.getEPARegNumber());


        // Locks the row for completed work orders. Clearing the picker listeners must come after
        // they are set.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {

            chkProductName.setClickable(false);
            spnUnit.setEnabled(false);
            spnTarget.setEnabled(false);
            spnMethod.setEnabled(false);
            edtAmount.setEnabled(false);
            edtPercenetage.setEnabled(false);
            edtEPAReg.setEnabled(false);
            Methods_tview.setOnClickListener(null);
            Targets_tview.setOnClickListener(null);
        }


        // Catalog rows use unitNameList, which has no "Select" entry, so position p maps to
        // unitIDList.get(p).
        spnUnit.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, unitNameList));

        // Preselects the saved unit by the index of its ID among the active units.
        spnUnit.setSelection(unitIDList.indexOf(woProductItem.getUnitId()));

        spnUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also runs for the spinner's initial selection, which writes the same unit back
                // into the entry.
                woProductList.get(listIndex).setUnitId(unitIDList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        edtEPAReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three callbacks store the field's text. afterTextChanged runs last with the
                // new text, so the entry matches the field.
                setEPAReg(String.valueOf(s));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setEPAReg(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                setEPAReg(String.valueOf(s));
            }
            public void setEPAReg(String EPARegNumber) {
                woProductList.get(listIndex).setEPARegNumber(EPARegNumber);
            }
        });


        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                setProductAmount(String.valueOf(s));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setProductAmount(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                setProductAmount(String.valueOf(s));
            }


            public void setProductAmount(String productAmount) {
                // stringToFloat is given a default of 0, and the result becomes the product
                // amount.
                float amount = CommonFunction.stringToFloat(String.valueOf(productAmount), 0);
                woProductList.get(listIndex).setProductAmount(amount);
            }
        });


        edtPercenetage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                setPercentageValues(String.valueOf(s));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setPercentageValues(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                setPercentageValues(String.valueOf(s));
            }


            // Same for the default percentage.
            public void setPercentageValues(String productDefaultPercentage) {
                float amount = CommonFunction.stringToFloat(String.valueOf(productDefaultPercentage), 0);
                woProductList.get(listIndex).setDefaultPercentage(amount);
            }
        });


        chkProductName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checked products are written to Product_WorkOrder on save, so unchecking a
                // row leaves it out of the save.
                woProductList.get(listIndex).setChecked(isChecked);

                CheckBox my_checkbox = (CheckBox) buttonView;

                // The detail layout is found through this checkbox's index in chklist, then shown
                // or hidden.
                if (chklist.contains(my_checkbox)) {
                    int pos = chklist.indexOf(my_checkbox);
                    LinearLayout childLayout = chkchieldlist.get(pos);
                    if (childLayout.getVisibility() == View.VISIBLE) {

                        //collapse
                        childLayout.setVisibility(View.GONE);
                        childLayout.invalidate();
                    } else {
                        //expand
                        childLayout.setVisibility(View.VISIBLE);
                        childLayout.invalidate();
                    }
                }


            }
        });
        // Both lists grow together, keeping the checkbox and its layout at the same index.
        chklist.add(chkProductName);
        chkchieldlist.add(layoutChild);
        llChemicalList.addView(subView);

    }


    private void showAppMethods_Alert(final TextView textView, final int listIndex, final String from) {
        final Dialog dialog = new Dialog(getActivity());
        // Only the two buttons close the dialog; Back and outside taps do nothing.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_appointment_dialog);
        ListView list = (ListView) dialog.findViewById(R.id.list);


        // The adapter works directly on appMethodMasterList_GlobalDTO, which the caller filled
        // just before. Its check flags seed the adapter's state.
        appMethodsAdapter = new AppMethodsAdapter(mcontext,
                R.layout.viewappointment_row, android.R.id.text1,appMethodMasterList_GlobalDTO);
        list.setAdapter(appMethodsAdapter);

        // The shared listener toggles through the appMethodsAdapter field, which was just assigned
        // to this dialog's adapter.
        list.setOnItemClickListener(appmethodsOnItemClickListener);


        Button getres = (Button) dialog.findViewById(R.id.getresult_route);

        getres.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Names of the checked methods in list order. They are joined with ", " for the
                // label shown on the row.
                List checkedItems = appMethodsAdapter.getCheckedItems();
                String app_appointmentTypenames = "";

               String str_single_industry_individual="";

                for (int i = 0; i < checkedItems.size(); i++) {
                    app_appointmentTypenames = app_appointmentTypenames + checkedItems.get(i) + "\n";
                    str_single_industry_individual=str_single_industry_individual+checkedItems.get(i)+", ";
                }

                if (str_single_industry_individual.endsWith(", ")) {
                    str_single_industry_individual = str_single_industry_individual.substring(0, str_single_industry_individual.length() - 2);
                }

                textView.setText(str_single_industry_individual);

                appMethodsAdapter.getCheckedItemPositions().toString();

                // Checked IDs joined with commas. For example, checked methods 3 and 7 give "3,7".
                String app_appointment_type_id = appMethodsAdapter.getCheckedAppMethodItemID();

                // "ADDOtherWOProduct" stores the IDs in the hidden view for a product not yet
                // added, and "OtherProductList_Change" stores them on that other-product row. Any
                // other value stores them on the catalog row at listIndex.
                if (from.equals("ADDOtherWOProduct")) {
                    OtherMethods_ID_tview.setText(app_appointment_type_id);
                }else if (from.equals("OtherProductList_Change")) {
                    woOtherProductList.get(listIndex).setApplicationMethods(app_appointment_type_id);
                } else {
                    woProductList.get(listIndex).setApplicationMethods(app_appointment_type_id);
                }


                // With nothing checked, the label goes back to "Select" and the stored ID string
                // becomes empty.
                if (app_appointment_type_id.equals("")) {
                    textView.setText("Select");
                }


                dialog.dismiss();
            }
        });

        Button cancelroute = (Button) dialog.findViewById(R.id.cancel_route);
        // Cancel writes nothing back. The working list may keep toggled flags, but every opener
        // rebuilds it from the stored IDs.
        cancelroute.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    private void showTargets_Alert(final TextView textView, final int listIndex, final String from) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_appointment_dialog);

        ListView rtelist = (ListView) dialog.findViewById(R.id.list);
        // The adapter is built over the working target list the caller just rebuilt, and the
        // shared click listener uses it.
        targetAdapter = new TargetsAdapter(mcontext,R.layout.viewappointment_row, android.R.id.text1, targetMasterList_GlobalDTO);

        rtelist.setAdapter(targetAdapter);
        rtelist.setOnItemClickListener(targetOnItemClickListener);
        Button btn_getresult = (Button) dialog
                .findViewById(R.id.getresult_route);
        btn_getresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked target names, joined with ", " for the label.
                List selchecklistrte = targetAdapter.getCheckedItems();
                String str = "", newstr = "";
                for (int i = 0; i < selchecklistrte.size(); i++) {
                    newstr += selchecklistrte.get(i) + "\n";
                    str += selchecklistrte.get(i) + ", ";
                }
                if (str.endsWith(", ")) {
                    str = str.substring(0, str.length() - 2);
                }
                textView.setText(str);
                String selcheckPos = targetAdapter.getCheckedItemPositions()
                        .toString();
                // Checked target IDs joined with commas, for example "4,9". The same three "from"
                // values as in the method dialog decide where they go.
                String selcheckid = targetAdapter.getCheckedTargetItemID();

                if(from.equals("ADDOtherWOProduct")){
                    OtherTargets_ID_tview.setText(selcheckid);
                }
                else if (from.equals("OtherProductList_Change")) {
                    woOtherProductList.get(listIndex).setTargets(selcheckid);

                }
                else {
                    woProductList.get(listIndex).setTargets(selcheckid);
                }

                // An empty selection shows "Select" and stores an empty ID string.
                if(selcheckid.equals("")){
                    textView.setText("Select");
                }
                dialog.dismiss();

            }
        });
        Button btn_cancel = (Button) dialog.findViewById(R.id.cancel_route);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    
    private EditText getEdtDrivingLicence()
    {
        // Each getter calls findViewById on the root view every time instead of caching the
        // control.
        return (EditText) view.findViewById(R.id.edtDrivingLicence);
    }

    private EditText getEdtInvoiceAmount()
    {
        return (EditText) view.findViewById(R.id.edtInvoiceAmount);
    }

    private EditText getEdtProductAmount()
    {
        return (EditText) view.findViewById(R.id.edtProductAmount);
    }

    private EditText getEdtPriviousBanance()
    {
        return (EditText) view.findViewById(R.id.edtPriviousBanance);
    }

    private EditText getEdtTax()
    {
        return (EditText) view.findViewById(R.id.edtTax);
    }

    private EditText getEdtTotalDue()
    {
        return (EditText) view.findViewById(R.id.edtTotalDue);
    }

    private EditText getEdtPaidAmount()
    {
        return (EditText) view.findViewById(R.id.edtPaidAmount);
    }

    private EditText getEdtCheckNo()
    {
        return (EditText) view.findViewById(R.id.edtCheckNo);
    }

    private EditText getEdtExpirationDate()
    {
        return (EditText) view.findViewById(R.id.edtExpirationDate);
    }


    @Override
    public void onClick(View v) {
        // Every view registered with this fragment as its listener lands here and is routed by ID.
        switch (v.getId()) {
            case R.id.btnAddEquipment: {
                Fragment fragment_Equipment = new ServiceWizardStepEquipmentFragments();
                // The same arguments bundle object is handed to the next step, so it receives the
                // same work order ID.
                Bundle bundle = getArguments();
                fragment_Equipment.setArguments(bundle);

                FragmentTransaction fragmentTransaction_Equipment = getFragmentManager().beginTransaction();
                // Added on top of this step, not in its place, and recorded on the back stack so
                // Back returns here.
                fragmentTransaction_Equipment.add(R.id.fragmentParentViewGroup, fragment_Equipment);
                fragmentTransaction_Equipment.addToBackStack(ParameterUtill.SERVICE_EQUIPMENT_FRAGMENT);
                fragmentTransaction_Equipment.commit();
                break;
            }

            case R.id.btnsaveandcontinue:

                String[] units = {""};

                /*----Equipment Related Code------*/
                Log.d("invoiceMasterList", "" + new Gson().toJson(invoiceMasterList));
                String invoiceArray = new Gson().toJson(invoiceMasterList);
                // Equipment rows of this work order, used only to count those not yet serviced.
                JSONArray equipmentTmp = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
                ArrayList<WOEquipmentDcsDTO> woEquipmentDcsList = new ArrayList<>();
                woEquipmentDcsList = new Gson().fromJson(equipmentTmp.toString(), new TypeToken<List<WOEquipmentDcsDTO>>() {
                }.getType());
                int count = 0;
                try {
                    for (int index = 0; index < woEquipmentDcsList.size(); index++) {
                        WOEquipmentDcsDTO tmpSelectEquipment = woEquipmentDcsList.get(index);
                        // Each row whose service status is false adds to the count. A count above
                        // zero triggers the confirmation dialog below.
                        if (!tmpSelectEquipment.getIsServiceStatus()) {
                            count++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Validation comes first. When it fails, the required-field list is shown and
                // nothing is saved or navigated.
                if (!validation()) {
                    // Show the list of missing mandatory fields
                    charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItems, objectFocus);

                } else if (count > 0) {
                    // Reached only when validation passes but some equipment is uninspected. "Yes"
                    // runs the same save and navigation as the branch without a warning, and "No"
                    // just closes.
                    new android.app.AlertDialog.Builder(getActivity())
                            .setTitle("Warning!")
                            .setMessage("You have not inspect any equipment .Do you still want to continue ? ")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Completed work orders skip every database write but still
                                    // move on to the summary step.
                                    if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                                        appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());
                                        // Position 0 clears the stored ID. A negative position,
                                        // which an empty spinner reports, leaves the stored ID
                                        // unchanged.
                                        int selectedPosition = spnServiceJobDescTitle.getSelectedItemPosition();
                                        if (selectedPosition == 0) {
                                            appointmentInfoDto.setServiceJobDescriptionId("");
                                        } else if (selectedPosition > 0) {
                                            appointmentInfoDto.setServiceJobDescriptionId(servicejobdescDTOs.get(selectedPosition).getServiceJobDescriptionId());
                                        }
                                        appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());
                                        long updatedAppointmentDetailJobDescriptionCount = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                                        Log.e("update job description", "----->" + updatedAppointmentDetailJobDescriptionCount);
                                        Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                                        String invoiceArray = new Gson().toJson(invoiceMasterList);

                                        // Only checked catalog products become WoProductDetail
                                        // rows for this work order.
                                        ArrayList<WoProductDetail> arrayList = new ArrayList<WoProductDetail>();
                                        for (int k = 0; k < woProductList.size(); k++) {
                                            if (woProductList.get(k).isChecked()) {

                                                ProductMasterInfo tmpList = woProductList.get(k);
                                                WoProductDetail woProductDetail = new WoProductDetail();
                                                woProductDetail.setDefaultPercentage(tmpList.getDefaultPercentage());
                                                woProductDetail.setChecked(tmpList.isChecked());
                                                woProductDetail.setProductAmount(tmpList.getProductAmount());
                                                woProductDetail.setUnitId(tmpList.getUnitId());
                                                woProductDetail.setWoProductId(tmpList.getWoProductId());
                                                woProductDetail.setProductId(tmpList.getProductId());
                                                woProductDetail.setWorkorderId(workOrderID);
                                                woProductDetail.setProductName(tmpList.getProductName());
                                                woProductDetail.setEPARegNumber(tmpList.getEPARegNumber());
                                                woProductDetail.setApplicationMethods(tmpList.getApplicationMethods());
                                                woProductDetail.setTargets(tmpList.getTargets());

                                                arrayList.add(woProductDetail);

                                            }


                                        }

                              /*Delet existing data*/
                                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, workOrderID);
                                        // The old rows were deleted just before. If this insert
                                        // fails, the exception is printed and the work order is
                                        // left with no catalog product rows.
                                        try {
                                            Gson gson = new Gson();
                                            JSONArray woProductJsonArray = new JSONArray(gson.toJson(arrayList));
                                            int inserted = dpsFunctionFlow.insertMultipleRecords(woProductJsonArray, "Product_WorkOrder");
                                            Log.e("Inserted Product Count", "" + inserted);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Other products are replaced in the same way, but the
                                        // whole list is stored, including unchecked rows.
                                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, workOrderID);
                                        try {
                                            Gson gson = new Gson();
                                            JSONArray otherWoProductJsonArray = new JSONArray(gson.toJson(woOtherProductList));
                                            int inserted = dpsFunctionFlow.insertMultipleRecords(otherWoProductJsonArray, "Product_WorkOrder_Other");
                                            Log.e("Inserted ", " Other Product Count " + inserted);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // The payment row takes the current field values; paid
                                        // amount text that is empty or non-numeric becomes 0.
                                        paymentInfoDTO.setCreatedBy(createdby);
                                        paymentInfoDTO.setModifiedBy(createdby);
                                        paymentInfoDTO.setCheckNo(getEdtCheckNo().getText().toString());
                                        paymentInfoDTO.setDrivingLicenseNo(getEdtDrivingLicence().getText().toString());
                                        paymentInfoDTO.setPaidAmount(CommonFunction.stringToFloat(getEdtPaidAmount().getText().toString().trim(), 0));
                                        paymentInfoDTO.setExpirationDate(getEdtExpirationDate().getText().toString());
                                        // Modified date is recorded in UTC.
                                        paymentInfoDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

                                        long updateCount = dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
                                        Log.e("Payment Updated Count", "" + updateCount);
                                    }
                                    // Runs whether or not anything was saved, so a completed work
                                    // order can still be reviewed in the summary step.
                                    Fragment fragment_Equipment = new ServiceWizardStepThreeFragment();
                                    Bundle bundle = getArguments();
                                    fragment_Equipment.setArguments(bundle);

                                    FragmentTransaction fragmentTransaction_Equipment = getFragmentManager().beginTransaction();
                                    fragmentTransaction_Equipment.add(R.id.fragmentParentViewGroup, fragment_Equipment);
                                    fragmentTransaction_Equipment.addToBackStack(ParameterUtill.SERVICE_SUMMERY_FRAGMENT);
                                    fragmentTransaction_Equipment.commit();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                } else {
                    // Same save sequence as the "Yes" path, used when every equipment row is
                    // serviced or there is none.
                    if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                        appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());
                        int selectedPosition = spnServiceJobDescTitle.getSelectedItemPosition();
                        if (selectedPosition == 0) {
                            appointmentInfoDto.setServiceJobDescriptionId("");
                        } else if (selectedPosition > 0) {
                            appointmentInfoDto.setServiceJobDescriptionId(servicejobdescDTOs.get(selectedPosition).getServiceJobDescriptionId());
                        }
                        appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());
                        long updatedAppointmentDetailJobDescriptionCount = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                        Log.e("update job description", "----->" + updatedAppointmentDetailJobDescriptionCount);
                        Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                        String invoiceArray1 = new Gson().toJson(invoiceMasterList);
                        ArrayList<WoProductDetail> arrayList = new ArrayList<WoProductDetail>();
                        for (int k = 0; k < woProductList.size(); k++) {
                            // Only checked catalog products are kept, exactly as in the "Yes"
                            // path.
                            if (woProductList.get(k).isChecked()) {
                                ProductMasterInfo tmpList = woProductList.get(k);
                                WoProductDetail woProductDetail = new WoProductDetail();
                                woProductDetail.setDefaultPercentage(tmpList.getDefaultPercentage());
                                woProductDetail.setChecked(tmpList.isChecked());
                                woProductDetail.setProductAmount(tmpList.getProductAmount());
                                woProductDetail.setUnitId(tmpList.getUnitId());
                                woProductDetail.setWoProductId(tmpList.getWoProductId());
                                woProductDetail.setProductId(tmpList.getProductId());
                                woProductDetail.setWorkorderId(workOrderID);
                                woProductDetail.setProductName(tmpList.getProductName());
                                woProductDetail.setEPARegNumber(tmpList.getEPARegNumber());
                                woProductDetail.setApplicationMethods(tmpList.getApplicationMethods());
                                woProductDetail.setTargets(tmpList.getTargets());
                                arrayList.add(woProductDetail);
                            }
                        }


                    /*Delet existing data*/
                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, workOrderID);
                        // Deleting the old rows and then inserting the current ones makes the
                        // table match the screen.
                        try {
                            Gson gson = new Gson();
                            JSONArray woProductJsonArray = new JSONArray(gson.toJson(arrayList));
                            int inserted = dpsFunctionFlow.insertMultipleRecords(woProductJsonArray, "Product_WorkOrder");
                            Log.e("Inserted Product Count", "" + inserted);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Other products are stored in full, replacing every row for this work
                        // order.
                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, workOrderID);
                        try {
                            Gson gson = new Gson();
                            JSONArray otherWoProductJsonArray = new JSONArray(gson.toJson(woOtherProductList));
                            int inserted = dpsFunctionFlow.insertMultipleRecords(otherWoProductJsonArray, "Product_WorkOrder_Other");
                            Log.e("Inserted ", " Other Product Count " + inserted);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The payment row is filled from the screen fields and updated.
                        paymentInfoDTO.setCreatedBy(createdby);
                        paymentInfoDTO.setModifiedBy(createdby);
                        paymentInfoDTO.setCheckNo(getEdtCheckNo().getText().toString());

                        paymentInfoDTO.setDrivingLicenseNo(getEdtDrivingLicence().getText().toString());
                        paymentInfoDTO.setPaidAmount(CommonFunction.stringToFloat(getEdtPaidAmount().getText().toString().trim(), 0));
                        paymentInfoDTO.setExpirationDate(getEdtExpirationDate().getText().toString());
                        paymentInfoDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

                        long updateCount = dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
                        Log.e("Payment Updated Count", "" + updateCount);
                    }
                    // Moves on to the summary step, added on top with its own back stack tag.
                    Fragment fragment_Equipment = new ServiceWizardStepThreeFragment();
                    Bundle bundle = getArguments();
                    fragment_Equipment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction_Equipment = getFragmentManager().beginTransaction();
                    fragmentTransaction_Equipment.add(R.id.fragmentParentViewGroup, fragment_Equipment);
                    fragmentTransaction_Equipment.addToBackStack(ParameterUtill.SERVICE_SUMMERY_FRAGMENT);
                    fragmentTransaction_Equipment.commit();

                }

                break;



            /* Other Product*/
            case R.id.btnAddOtherProduct:
                // Name and EPA number are trimmed, so a name made only of spaces is refused as
                // empty.
                String str_productName = edtOtherProductTitle.getText().toString().trim();
                String str_eparegNumber = edtEPAReg_Other.getText().toString().trim();
                String str_productAmount = edtAmount_Other.getText().toString();
                String str_productDefaultPercentage = edtPercenetage_Other.getText().toString();

                if (str_productName.equals("")) {
                    CommonFunction.showMessage("Please enter product name.", getActivity());
                } else {

                    WoOtherProductDetail woOtherProductDetail = new WoOtherProductDetail();
                    woOtherProductDetail.setProductName(str_productName);

                    woOtherProductDetail.setEPARegNumber(str_eparegNumber);

                    // Empty text is stored as 0. Unlike the name, these fields are not trimmed, so
                    // text made only of spaces is not treated as empty. Like any non-numeric text,
                    // it is stored as 0.
                    if (str_productAmount.equals(""))
                        woOtherProductDetail.setProductAmount(0.0F);
                    else
                        woOtherProductDetail.setProductAmount(CommonFunction.stringToFloat(str_productAmount, 0));

                    if (str_productDefaultPercentage.equals(""))
                        woOtherProductDetail.setDefaultPercentage(0.0F);
                    else
                        woOtherProductDetail.setDefaultPercentage(CommonFunction.stringToFloat(str_productDefaultPercentage, 0));

                    // Both spinners hold at least their "Select" entry, so a selected item is
                    // always present.
                    String selected_unitName = spnUnit_Other.getSelectedItem().toString();
                    String selected_methodName = spnMethod_Other.getSelectedItem().toString();


                    // Position 0, "Select", has ID -1, so the unit is required before the product
                    // is added.
                    if (selected_unitName.equals("Select")) {
                        CommonFunction.showMessage("Please select unit.", getActivity());
                    } else {
                        // IDs chosen through the pickers come from the hidden views, and an empty
                        // string means none were chosen.
                        woOtherProductDetail.setTargets(OtherTargets_ID_tview.getText().toString());
                        woOtherProductDetail.setApplicationMethods(OtherMethods_ID_tview.getText().toString());

                        // The ID is found by the name's first position. If two units shared a
                        // name, the first one's ID would be used.
                        int unit_id = unitIDList_Other.get(unitNameList_Other.indexOf(selected_unitName));

                        woOtherProductDetail.setUnitId(unit_id);

                        // New entries start checked, so the row opens expanded. The empty ID marks
                        // a row not yet saved.
                        woOtherProductDetail.setChecked(true);
                        woOtherProductDetail.setWoOtherProductId("");
                        woOtherProductDetail.setWorkorderId(workOrderID);

                        woOtherProductList.add(woOtherProductDetail);

                        // The new entry is last in the list, so its index is size minus one.
                        addOtherProductsToView(woOtherProductDetail, woOtherProductList.size() - 1, woOtherProductList.size());

                        // Clears the form, including the hidden ID holders, so the next product
                        // starts with no targets or methods.
                        edtOtherProductTitle.setText("");
                        edtEPAReg_Other.setText("");
                        edtAmount_Other.setText("");
                        edtPercenetage_Other.setText("");
                        spnUnit_Other.setSelection(0);
                        spnMethod_Other.setSelection(0);
                        OtherTargets_tview.setText("Select");
                        OtherTargets_ID_tview.setText("");
                        OtherMethods_tview.setText("Select");
                        OtherMethods_ID_tview.setText("");
                    }
                }
                break;


            case R.id.OtherTargets_tview:
                // Rebuilds the target dialog list from the IDs already chosen for the product
                // being added.
                targetMasterList_GlobalDTO.clear();
                String selected_targets = CommonFunction.Check_Null_Value(OtherTargets_ID_tview.getText().toString());
                List<String> target_id_list;
                if (selected_targets != null && !selected_targets.equals(""))
                    target_id_list = Arrays.asList(selected_targets.split(","));
                else
                    target_id_list = new ArrayList<String>();

                Log.e("target_id_list---", "->" + target_id_list);

                String mCount = "";
                for (int i = 0; i < targetMasterList.size(); i++) {
                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                        TargetSelectedDTO tmpTargetSelected = new TargetSelectedDTO();
                        tmpTargetSelected.setTargetName(targetMasterList.get(i).getTargetName());
                        tmpTargetSelected.setTargetId(targetMasterList.get(i).getTargetId());
                        tmpTargetSelected.setIsActive(targetMasterList.get(i).getIsActive());
                        tmpTargetSelected.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        // Only active targets are listed, checked when their ID appears in the
                        // hidden holder.
                        if (target_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                            tmpTargetSelected.setIsChecked(true);
                            mCount = mCount + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            tmpTargetSelected.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }
                        targetMasterList_GlobalDTO.add(tmpTargetSelected);
                    }
                }

                // Index -1 is passed because this route writes to the hidden ID view and never
                // indexes a list.
                if (targetMasterList_GlobalDTO != null && targetMasterList_GlobalDTO.size() > 0)
                    showTargets_Alert((TextView) v, -1, "ADDOtherWOProduct");
                break;

            case R.id.OtherMethods_tview:
                // Same rebuild for methods of the product being added.
                appMethodMasterList_GlobalDTO.clear();
                String selected_methods = CommonFunction.Check_Null_Value(OtherMethods_ID_tview.getText().toString());
                List<String> appmethods_id_list;
                if (selected_methods != null && !selected_methods.equals(""))
                    appmethods_id_list = Arrays.asList(selected_methods.split(","));
                else
                    appmethods_id_list = new ArrayList<String>();

                Log.e("appmethods_id_list---", "->" + appmethods_id_list);

                String mCount_methods = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {
                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));

                        AppMethodSelectedDTO tmpAppMethodSelected = new AppMethodSelectedDTO();
                        tmpAppMethodSelected.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        tmpAppMethodSelected.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        tmpAppMethodSelected.setIsActive(appMethodMasterList.get(i).getIsActive());
                        tmpAppMethodSelected.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

                        if (appmethods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                            tmpAppMethodSelected.setIsChecked(true);
                            mCount_methods = mCount_methods + appMethodMasterList.get(i).getApplicationMethodName() + ",";
                            Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        } else {
                            tmpAppMethodSelected.setIsChecked(false);
                            Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        }

                        appMethodMasterList_GlobalDTO.add(tmpAppMethodSelected);
                    }
                }

                // Index -1, since the result goes to OtherMethods_ID_tview and not to a list
                // entry.
                if (appMethodMasterList_GlobalDTO != null && appMethodMasterList_GlobalDTO.size() > 0)
                    showAppMethods_Alert((TextView) v, -1, "ADDOtherWOProduct");
                break;
                /* Other Product*/

            case R.id.Notes_Icon:
                // Online, the notes are fetched and cached. Offline, the cached notes for this
                // company and account are read instead.
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    /* Offline: read notes from the local database */
                    String mCompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

                    JSONArray documentList = dpsFunctionFlow.getAllAccountNotes(mCompanyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + documentList);
                    List<AccountNotesDTO> document_ArrayList = new ArrayList<>();
                    document_ArrayList = new Gson().fromJson(documentList.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());

                    // An empty local result shows a message instead of an empty dialog.
                    if (documentList != null && documentList.length() > 0) {
                        showAccountNotesAlert(document_ArrayList);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }
                }
                break;

            case R.id.Document_Icon:
                // Documents follow the same pattern: fetch online, otherwise read the local
                // service_documents copy.
                if (CommonFunction.haveInternet(getActivity())) {
                    getDocument();
                } else {
                    /* ----Non Network Portion----*/
                    String mCompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray documentList = dpsFunctionFlow.getAllServiceDocument(mCompanyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + documentList);
                    List<Document_Service_DTO> document_ArrayList = new ArrayList<>();
                    document_ArrayList = new Gson().fromJson(documentList.toString(), new TypeToken<List<Document_Service_DTO>>() {
                    }.getType());

                    if (documentList != null && documentList.length() > 0) {
                        showDocumentAlert(document_ArrayList);
                    } else {
                        CommonFunction.showMessage("No Document Available", getActivity());
                    }
                }
                break;


            case R.id.AddImage_Icon:
                // Opens the image screen for before images of this work order.
                if (appointmentInfoDto != null) {
                    Intent intent_one = new Intent(getActivity(), BeforeAfterImages.class);
                    intent_one.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent_one.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent_one.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(intent_one);
                }
                break;


            case R.id.GraphImage_Icon:
                // Same screen, opened for graph images.
                if (appointmentInfoDto != null) {
                    Intent intent_one = new Intent(getActivity(), BeforeAfterImages.class);
                    intent_one.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent_one.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent_one.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(intent_one);
                }

                break;


            case R.id.History_Icon:
                // History opens only with a network connection; offline, just a message is shown.
                if (CommonFunction.haveInternet(getActivity())) {
                    Intent intent_one = new Intent(getActivity(), ServiceHistory.class);
                    intent_one.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(intent_one);
                } else {
                    CommonFunction.showMessage("No History Available", getActivity());
                }
                break;


            case R.id.HideBottomView:
                // Shows or hides the before-image bottom sheet.
                if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.HideBottomView_graph:
                // Shows or hides the graph-image bottom sheet.
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btnCamera:
                // A photo is offered only when location is enabled. Otherwise the activity's
                // location helper is asked to check settings, and no dialog opens. BEFORE_IMAGE identifies
                // this request.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;

            case R.id.btnGraphCamera_bottonsheet:
                // At most five graph images may be uploaded
                if (!CommonFunction.checkString(graphImages, "").equals("") && graphImages.split(",").length >= 5) {
                    // Reached when the list already holds five paths. For example, "a,b,c,d,e,"
                    // splits into five entries because split drops the trailing empty one; four
                    // paths still pass.
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                } else if (CommonFunction.CheckGpsStatus(getActivity())) {
                    // Graph image names get a "graph_" prefix. The edit screen receives the name,
                    // the image type and the work order ID under the lead_id key.
                    String Imagepath = "graph_" + Constant.createImageName();
                    Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                    intent.putExtra("ImageName", Imagepath);
                    intent.putExtra("From", "");
                    intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra(ParameterUtill.lead_id, workOrderID);
                    // GRAPH_IMAGE identifies this request when the edited graph image is returned.
                    startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);

                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnFrontImage:
                // FRONT_IMAGE and BACK_IMAGE keep the front and back check images apart; each call passes the
                // path already stored for that side.
                showSelectImageDialog(ParameterUtill.FRONT_IMAGE, getActivity(), paymentInfoDTO.getCheckFrontImagePath(), ParameterUtill.FRONT_IMAGE_TYPE);
                break;

            case R.id.btnBackImage:
                // Back-of-check counterpart, using its own request code and stored path.
                showSelectImageDialog(ParameterUtill.BACK_IMAGE, getActivity(), paymentInfoDTO.getCheckBackImagePath(), ParameterUtill.BACK_IMAGE_TYPE);
                break;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    public boolean validation() {
        // Starts true and becomes false for any failed rule, so the method returns true only when
        // no message was added.
        boolean HasError = true;
        MandatoryList = new ArrayList<String>();
        // getCheckedRadioButtonId returns -1 when no radio is checked, which this test catches.
        int selectedId = radioGroup1.getCheckedRadioButtonId();
        if (selectedId <= 0) {
            MandatoryList.add("Select Payment Mode.");
            Toast.makeText(getActivity(), "Select Payment Mode", Toast.LENGTH_LONG).show();
            HasError = false;
        }
        // Before images are required only for work orders that are not completed and only when the
        // ISBEFORE_IMAGE_SERVICE preference is on. The count comes from the database, not the
        // strip.
        if (!appointmentInfoDto.getWorkorderStatus().equals("Completed") && PreferenceConnector.readBoolean(getActivity(), "ISBEFORE_IMAGE_SERVICE", false)) {
            if (dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE).length() == 0) {
                MandatoryList.add("Please attache before images");
                HasError = false;
            }
        }

        // Credit card and cash both require a paid amount above 0.
        if (radioCreditcard.isChecked()) {
            double paidAmount = CommonFunction.stringToFloat(getEdtPaidAmount().getText().toString(), 0);
            if (paidAmount <= 0) {
                MandatoryList.add("Enter Amount.");
                HasError = false;

            } else if (!getEdtPaidAmount().getText().toString().equals("") && getEdtPaidAmount().getText().toString().contains(".") && getEdtPaidAmount().getText().toString().length() == 1) {
                MandatoryList.add("Amount format should be: 00.00");
                HasError = false;
            }

        }
        if (radioCash.isChecked()) {
            double paidAmount = CommonFunction.stringToFloat(getEdtPaidAmount().getText().toString(), 0);
            if (paidAmount <= 0) {
                MandatoryList.add("Enter Amount.");
                HasError = false;

            } else if (!getEdtPaidAmount().getText().toString().equals("") && getEdtPaidAmount().getText().toString().contains(".") && getEdtPaidAmount().getText().toString().length() == 1) {
                MandatoryList.add("Amount format should be: 00:00");
                HasError = false;
            }

        }
        // A check needs an amount above 0, a check number and an expiration date no earlier than
        // today. The amount format test here is not tied to the amount test, so both messages can
        // appear together.
        if (radioCheck.isChecked()) {
            double paidAmount = CommonFunction.stringToFloat(getEdtPaidAmount().getText().toString(), 0);
            if (paidAmount <= 0) {
                MandatoryList.add("Enter Amount.");
                HasError = false;

            }
            if (!getEdtPaidAmount().getText().toString().equals("") && getEdtPaidAmount().getText().toString().contains(".") && getEdtPaidAmount().getText().toString().length() == 1) {
                MandatoryList.add("Amount format should be: 00:00");
                HasError = false;
            }
            if (getEdtCheckNo().getText().toString().equals("")) {
                MandatoryList.add("Enter Check #.");
                HasError = false;
            }
            // An empty date passes. A date that fails to parse as MM/dd/yyyy is ignored, since the
            // catch adds no message.
            if (!getEdtExpirationDate().getText().toString().equals("")) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Date currentDate = dateFormat.parse(CommonFunction.getCurrentDate());
                    Date expirationDate = dateFormat.parse(getEdtExpirationDate().getText().toString());
                    // A date equal to today passes, because only earlier dates are refused.
                    if (expirationDate.before(currentDate)) {
                        MandatoryList.add("Expiration Date should not be smaller then Today.");
                        HasError = false;
                    }
                } catch (Exception e) {
                }
            }
        }

        return HasError;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the camera helper first, so photos it started are handled by its
        // callback, whatever the request code.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Cancelled or failed results are ignored by the branches below.
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == ParameterUtill.AFTER_IMAGE) {
                String mediaPath = data.getExtras().getString(ParameterUtill.file_name);
                ImagesDetailDTO imagesDetail = new ImagesDetailDTO();
                imagesDetail.setCreatedBy(0);
                imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
                imagesDetail.setModifiedBy("Mobile");
                imagesDetail.setWoImageId(0);
                imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                imagesDetail.setWoImageType(ParameterUtill.AFTER_IMAGE_TYPE);
                imagesDetail.setWoImagePath(mediaPath);
                imagesDetail.setWorkorderId(workOrderID);
            }
            // The returned file name is read from the result extras under
            // ParameterUtill.file_name.
            if (requestCode == ParameterUtill.FRONT_IMAGE) {
                Log.e("On Act", "On Act");
                String mediaPath = data.getExtras().getString(ParameterUtill.file_name);
                Log.e("On Act", "On Act" + mediaPath);
                // Request FRONT_IMAGE stores the check front image and BACK_IMAGE the back image. Each one writes
                // the whole payment DTO back through updatePaymentDetail right away.
                paymentInfoDTO.setCheckFrontImagePath(mediaPath);
                dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
            }
            if (requestCode == ParameterUtill.BACK_IMAGE) {
                String mediaPath = data.getExtras().getString(ParameterUtill.file_name);
                paymentInfoDTO.setCheckBackImagePath(mediaPath);
                dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
            }
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                // Caption entry is the default and is skipped only when this preference is set to
                // false.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }
            if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                // Graph images follow the same caption choice and are stored with the graph type.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {

                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);


                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }
        }


    }

    private void showCaptionAlert(final Intent data, final String imageType) {
        final Dialog dialog_caption_type = new Dialog(getActivity());
        dialog_caption_type.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the image is stored only through Save or Cancel.
        dialog_caption_type.setCancelable(false);
        dialog_caption_type.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog_caption_type.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog_caption_type.findViewById(R.id.edtxt_description);
        Button btnSave = (Button) dialog_caption_type.findViewById(R.id.Savebtn);
        Button btnCancel = (Button) dialog_caption_type.findViewById(R.id.Cancelbtn);
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Save needs a caption or a description, after trimming. With neither, a notice
                // appears and the caption dialog stays open.
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {

                    AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(getActivity());
                    alertDialogbuilder.setMessage("Please enter something to add");
                    alertDialogbuilder.setCancelable(false);
                    alertDialogbuilder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    alertDialogbuilder.show();

                } else {


                    // Stores the image with the trimmed caption and description, then closes.
                    Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim(), imageType);
                    dialog_caption_type.dismiss();

                }


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel still stores the image, just without a caption or description.
                Loadimage(data, "", "", imageType);
                dialog_caption_type.dismiss();
            }
        });
        dialog_caption_type.show();
    }

    private void Loadimage(Intent data, String ImageCaption, String ImageDescription, String ImageType) {
        // Clearing first makes the loop below insert only the new image.
        imagesDetailList.clear();

        ImagesDetailDTO imagesDetail = null;
        JSONObject json = null;
        // The stored path is the one returned in the result extras, not just a file name.
        String mediaPath = data.getExtras().getString(ParameterUtill.file_name);
        imagesDetail = new ImagesDetailDTO();
        imagesDetail.setCreatedBy(0);
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        imagesDetail.setWoImageId(0);
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetail.setWoImageType(ImageType);
        imagesDetail.setWoImagePath(mediaPath);
        imagesDetail.setWorkorderId(workOrderID);
        imagesDetail.setImageCaption(ImageCaption);
        imagesDetail.setImageDescription(ImageDescription);
        // Latitude and longitude come from the activity's location helper at the moment of saving.
        imagesDetail.setLatitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetail);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO image_detil = imagesDetailList.get(i);
            try {
                // An empty path is skipped, and an insert failure is printed without stopping.
                if (!CommonFunction.checkString(image_detil.getWoImagePath(), "").equals("")) {
                    json = new JSONObject(gson.toJson(image_detil));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(json, "Image_Info"));
                }

            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }
        // Reloads both path strings and strips, so the new image shows at once.
        previewBeforeImages();
    }


    public static String hastMapToString(HashMap me) {
        String strImageList = "";
        // Joins the map's values through createCommaSeprateFileName and removes each entry as it
        // goes, so the caller's map ends up empty.
        Iterator iter = me.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry mEntry = (Map.Entry) iter.next();
            strImageList = CommonFunction.createCommaSeprateFileName(strImageList, mEntry.getValue().toString());
            iter.remove();
        }
        return strImageList;
    }


    public void setViewForCompleteWorkOrder() {
        // Only disables controls. Nothing here enables them again, so it is called after every
        // reload of the appointment.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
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
            radioCash.setClickable(false);
            radioCheck.setClickable(false);
            radioCreditcard.setClickable(false);
            radioBill.setClickable(false);
            radioAutoCharge.setClickable(false);
            radiopaymentPending.setClickable(false);
            radioNocharge.setClickable(false);
            // New other products cannot be added to a completed work order, and the graph camera
            // is turned off.
            AddOtherProduct_Lout.setVisibility(View.GONE);
            btnGraphCamera_bottonsheet.setEnabled(false);
        }
    }

    public LinearLayout createVerticalLinearLayout(int sectionId, int sectionMargin) {
        // New white vertical layout with the given ID, filling its parent with the same margin on
        // all four sides.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setId(sectionId);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(sectionMargin, sectionMargin, sectionMargin, sectionMargin);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    public GridLayout createGridLayoutLayout(int gridViewId) {
        // New white grid layout with the given ID, laid out horizontally.
        GridLayout gridLayout = new GridLayout(getActivity());
        gridLayout.setId(gridViewId);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setBackgroundColor(Color.WHITE);
        return gridLayout;
    }


    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageList, final String image_type) {

        final CharSequence[] items = {"Preview Image", "Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Preview opens the viewer with the paths already stored, or shows "No
                        // image to View" when there are none.
                        previewImages(imageList, image_type);
                        break;

                    case 1:
                        // Capture and gallery run only when the status is not "Completed",
                        // compared without regard to case; otherwise the choice does nothing.
                        if (!appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset")) {
                            // Capture opens when the stored path list is empty. A list that
                            // already holds a path shows the limit toast instead.
                            if (CommonFunction.checkString(imageList, "").equals("") || imageList.split(",").length < 1) {
                                Intent intent1 = new Intent(context, CaptureImage.class);
                                // The request code goes both into the extras and into
                                // startActivityForResult, so the FRONT_IMAGE and BACK_IMAGE
                                // branches of onActivityResult can tell the sides apart.
                                intent1.putExtra(ParameterUtill.requestCode, requestCode);
                                intent1.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.CAMERA);
                                startActivityForResult(intent1, requestCode);
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }

                        }
                        break;

                    case 2:
                        if (!appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset")) {

                            if (CommonFunction.checkString(imageList, "").equals("") || imageList.split(",").length < 1) {
                                Intent intent = new Intent(context, CaptureImage.class);
                                intent.putExtra(ParameterUtill.requestCode, requestCode);
                                // The gallery follows the same path through CaptureImage, with the
                                // gallery flag.
                                intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                startActivityForResult(intent, requestCode);
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }
                        }

                        break;
                }
            }
        });
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }

    public void previewImages(String imageList, String imageType) {

        if (!CommonFunction.checkString(imageList, "").equals("")) {
            // ImagePagerFragment is started here as an activity through an Intent, with the
            // comma-separated path list and the work order status.
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageList);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, workOrderID);
            intent.putExtra("From", "SERVICE");
            intent.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            intent.putExtra("IMAGE_TYPE", imageType);
            startActivity(intent);
        } else {
            // An empty list shows a toast instead of opening the viewer.
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

        protected void ShowMultiSelect(String[] ContrlText, boolean[] chkListContrlText, final TextView TxtDDD, final int SelPostion, final int SelSecPostion, final int SelctrlPostion, final String[] values) {
        // Builds a multi-choice dialog over the given names. On OK, the values at checked indexes
        // are joined into the form control at the given form, section and control indexes.
        alertdialogbuilder = new AlertDialog.Builder(mcontext);

        final List itemsList = Arrays.asList(ContrlText);
        final List itemsvalue = Arrays.asList(values);
        alertdialogbuilder.setMultiChoiceItems(ContrlText, chkListContrlText, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int indexSelected,
                                boolean isChecked) {

            }


        });
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");
        alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ArrayList<String> item = new ArrayList<String>();
                ArrayList<String> TextValue = new ArrayList<String>();

                for (int i = 0; i < chkListContrlText.length; i++) {
                    if (chkListContrlText[i] == true) {
                        // Values already collected are skipped, so a value is stored only once
                        // even if two checked entries share it.
                        if (!item.contains(itemsvalue.get(i))) {

                            item.add((String) itemsvalue.get(i));
                            TextValue.add((String) itemsList.get(i));


                        }

                    }
                }
                // For example, values ["1","2","3"], names ["A","B","C"] and checks
                // [true,false,true] give "1,3," and "A,C,". After the trailing comma is trimmed,
                // the label reads "A,C".
                String selVal = ListtoString(item);
                String selName = ListtoString(TextValue);
                Log.e("true name--->", ">>" + selName);
                Log.e("true value--->", ">>" + selVal);
                TxtDDD.setText(selName);

                // The joined value, trailing comma included, goes into the control addressed by
                // the three indexes.
                InvoiceFormDTO.Section sectionh = invoiceMasterList.get(SelPostion).getSections().get(SelSecPostion);
                InvoiceFormDTO.Section.Control controlDate=sectionh.getControls().get(SelctrlPostion);
                controlDate.setValue(selVal);

                if (!Arrays.asList(chkListContrlText).contains(true)) {
                    TxtDDD.setText("");
                    TxtDDD.invalidate();

                }
                // Removes the one trailing comma that ListtoString adds.
                if (selName.endsWith(",")) {
                    selName = selName.substring(0, selName.length() - 1);
                }
                TxtDDD.setText(selName.trim());
                // With nothing chosen, the field shows the "Tap here..." hint instead.
                if (selName.length() == 0) {
                    TxtDDD.setHint("Tap here...");
                }
                dialog.cancel();
            }


        });
        alertdialogbuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialogs = alertdialogbuilder.create();
        dialogs.show();
    }

    private String ListtoString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String obj : list) {
            // Each element is followed by a comma, the last one too. For example, ["a","b"] gives
            // "a,b,".
            builder.append(obj).append(",");
        }
        return builder.toString();
    }

    private final Dialog createMessageList(CharSequence[] systemItems, final EditText ediText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Required Field");
        // Lists the entries of charSequenceItems, which onClick fills just before calling. Tapping
        // an entry does nothing, and OK closes the dialog.
        builder.setItems(charSequenceItems, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        return builder.show();
    }

    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {

        final CharSequence[] items = {"Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Up to ten before images are allowed. A list holding ten paths splits
                        // into ten entries and shows the limit toast; nine still allow another.
                        if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {
                            // The camera result comes back through onActivityResult to the helper,
                            // which then calls onPhotoUriFound below.
                            if (mCameraIntentHelper != null)
                                mCameraIntentHelper.startCameraIntent();
                        } else {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case 1:
                        // The gallery uses CaptureImage with the given request code.
                        // onActivityResult then handles BEFORE_IMAGE through the caption dialog or
                        // Loadimage.
                        if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {
                            Intent intent = new Intent(context, CaptureImage.class);
                            intent.putExtra(ParameterUtill.requestCode, requestCode);
                            intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            startActivityForResult(intent, requestCode);
                        } else {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }

                        break;
                }
            }
        });
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }


    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(final Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // Reads the captured photo; a null bitmap ends the callback without storing
                // anything.
                Bitmap resizedPhoto = BitmapHelper.readBitmap(getActivity(), photoUri);

                if (resizedPhoto != null) {

                    int targetPhotoSizeInPx = 1024;

                    // Shrinks the photo toward 1024 pixels and applies the rotation the helper
                    // reported.
                    resizedPhoto = BitmapHelper.shrinkBitmap(resizedPhoto, targetPhotoSizeInPx, rotateXDegrees, photoUri);
                    String imagename = Constant.createImageName();
                    File photoFile = CommonFunction.getFileLocation(getActivity(), imagename);

                    // Without a file location nothing is written or stored, and the original
                    // capture is not deleted either.
                    if (photoFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(photoFile);
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        resizedPhoto.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

                    // The caption dialog is the default; when the preference is false, the image
                    // is stored straight away with no caption.
                    if (preferences.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(photoFile.getPath());
                    } else {
                        addImage(photoFile.getPath(), "", "");
                    }
                    // Delete the originally captured image
                    try {
                        // Deletes the original capture after the resized copy has been written,
                        // leaving only the copy.
                        File fdelete = new File(photoUri.getPath());
                        if (fdelete.exists()) {
                            boolean isDeleted = fdelete.delete();
                            Log.e("Captured image deleted", "-->" + isDeleted);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // Deletion is delegated to BitmapHelper for the given URI.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getActivity().getApplicationContext(),
                        getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri uri, int i, int i1) {

            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sth_went_wrong),
                        Toast.LENGTH_LONG).show();
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onCanceled() {

            }


        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the bundle to the helper so it can save its own state across recreation.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Passes the possibly null saved bundle to the helper for its restore.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);


        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);

        Button Ok = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        Ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same rule as the result caption dialog: a caption or a description must be
                // entered before Save accepts it.
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Please enter something to add");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();


                } else {

                    addImage(filepath, text.getText().toString().trim(), edtxt_description.getText().toString().trim());

                    dialog.dismiss();

                }
            }
        });

        Cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cancel stores the photo without a caption.
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void addImage(String filePath, String isStatus, String description) {


        // Cleared so only the new photo is inserted.
        imagesDetailList.clear();

        // Keeps only the file name. For example, "/storage/x/abc.png" becomes "abc.png", unlike
        // Loadimage, which stores the path it is given.
        String imagename = filePath.substring(filePath.lastIndexOf('/') + 1);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        // Camera captures are always stored as before images.
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(imagename);
        imagesDetailDTO.setWorkorderId(workOrderID);


        imagesDetailDTO.setImageCaption(isStatus);
        imagesDetailDTO.setImageDescription(description);
        // Location is taken from the activity's helper at the moment of saving.
        imagesDetailDTO.setLatitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetail = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetail.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetail));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Reloads the strips so the new photo appears.
        previewBeforeImages();





    }


    public void previewImages(String strUrl, int flag, String image_type) {

        // Same viewer launch as previewImages, adding the start position so the tapped image opens
        // first.
        if (!CommonFunction.checkString(strUrl, "").equals("")) {
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, strUrl);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, workOrderID);
            intent.putExtra("From", "SERVICE");
            intent.putExtra("position", flag);
            intent.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            intent.putExtra("IMAGE_TYPE", image_type);
            startActivity(intent);

        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }

    }




    private void getDocument() {

        // Documents come from the ServiceAuto base URL, with company key and account number added
        // as query parameters.
        String getBeforeImageUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";


        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri uri = Uri.parse(getBeforeImageUrl).buildUpon().appendQueryParameter("CompanyKey", companyKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();
        getBeforeImageUrl = uri.toString();

        AjaxCallback<JSONObject> getDocumentCall = new AjaxCallback<JSONObject>() {
            @SuppressWarnings({"deprecation", "unchecked"})
            @Override
            public void callback(String urls, JSONObject jsonObje, AjaxStatus status) {


                Log.e("getDocument Url", "--->" + urls);
                Log.e("getDocument ", "Response--->" + jsonObje);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null response, such as a failed request, ends the callback with nothing shown.
                if (jsonObje != null) {
                    try {

                        // The cached table is cleared before the array is checked, so an empty
                        // reply also empties the local copy.
                        dpsFunctionFlow.deleteAllTableData("service_documents");

                        JSONArray jsonArray = jsonObje.getJSONArray("CustomerDocuments");
                        Gson gson = new Gson();
                        List<Document_Service_DTO> documentslist  = gson.fromJson(jsonArray.toString(), new TypeToken<List<Document_Service_DTO>>() {}.getType());

                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Caches the documents for offline use, then shows them.
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "service_documents");

                            showDocumentAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No Document Available", getActivity());
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();


                    }
                }

            }
        };
        // Sends the basic request headers built from the activity context.
        getDocumentCall.headers(Const.getBasicHeader(mcontext));
        // AQuery shows the "Please wait..." dialog while the request runs.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(getBeforeImageUrl, JSONObject.class, getDocumentCall);

    }

    private void showDocumentAlert(  final List<Document_Service_DTO> documentslist) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dialog.setContentView(R.layout.tab_document_service_dialog);
        ListView document_list = (ListView) dialog.findViewById(R.id.listofdocument);
        Button okBtn = (Button) dialog.findViewById(R.id.btnOk_doc);
        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        // The adapter shows doc_final_list, a copy that the type spinner refilters; the full list
        // stays in documentslist.
        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);

        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Sync closes the dialog and fetches again, but only when online.
        img_doc_sync.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(getActivity())) {
                    getDocument();
                }

            }
        });

        Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);

        List<String> doclist = new ArrayList<String>();
        // "All", then each document type once, in first-seen order. For example, types A, B, A
        // give "All", "A", "B".
        doclist.add("All");

        for (int i = 0; i < documentslist.size(); i++) {

            if (!doclist.contains(documentslist.get(i).getDocType())) {
                doclist.add(documentslist.get(i).getDocType());

            }

        }


        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(getActivity(), doc_final_list);
        mAdapter.notifyDataSetChanged();
        document_list.setAdapter(mAdapter);
        document_list.invalidate();


        document_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, doclist));
        document_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                // "All" restores every document; any other entry keeps only documents whose type
                // equals the selected text exactly.
                if (position == 0) {

                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();


                    for (int j = 0; j < documentslist.size(); j++) {


                        if (documentslist.get(j).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(j));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        document_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                Document_Service_DTO document_DTO = (Document_Service_DTO) doc_final_list.get(position);

                // Signed agreements are downloaded from their file URL through DownloadManager, on
                // Wi-Fi or mobile data, with a notification when done.
                if(document_DTO.getDocType().equalsIgnoreCase("Agreement")
                        && document_DTO.getIsAgreementSigned().equalsIgnoreCase("true")){

                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }

                    String pdfURL = document_DTO.getFileName();
                    DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri Download_Uri = Uri.parse(pdfURL);
                    DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    downloadManager.enqueue(request);

                }else {

                    // Otherwise open the signature link
                    Log.e("-","----->"+document_DTO.getSignatureLinkforAgree());
                    // Other documents open their signature link in a viewer; without a link, the
                    // tap does nothing.
                    if (document_DTO.getSignatureLinkforAgree() == null) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(document_DTO.getSignatureLinkforAgree()));
                    startActivity(intent);
                }



            }
        });

        dialog.show();
        // Window size is set after show so the dialog spans the full screen width.
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    private void getHistory() {


        String getBeforeImageUrl = Const.getHistory(getActivity());

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

        // History comes from the URL given by Const.getHistory, with the company key and account
        // number as query parameters.
        Uri uri = Uri.parse(getBeforeImageUrl).buildUpon().appendQueryParameter("Companykey", companyKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();
        getBeforeImageUrl = uri.toString();

        AjaxCallback<JSONArray> getHistoryCall = new AjaxCallback<JSONArray>() {
            @SuppressWarnings({"deprecation", "unchecked"})
            @Override
            public void callback(String urls, JSONArray jsonAry, AjaxStatus status) {


                Log.e("getHistory Url", "--->" + urls);
                Log.e("getHistory ", "Response--->" + jsonAry);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (jsonAry != null) {
                    try {

                        // Clears the cached history table before checking the reply, as the
                        // document fetch does.
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");

                        Gson gson = new Gson();
                        List<ServiceHistoryDTO> documentslist  = gson.fromJson(jsonAry.toString(), new TypeToken<List<ServiceHistoryDTO>>() {}.getType());

                        if (jsonAry != null && jsonAry.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonAry, "TABLE_MECHANICAL_SERVICE_HISTORY");

                            showHistoryAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No History Available", getActivity());
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();


                    }
                }

            }
        };
        getHistoryCall.headers(Const.getBasicHeader(mcontext));
        // AQuery may answer from its cache for up to five minutes: 5 × 60 × 1000 = 300000 ms.
        getHistoryCall.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(getBeforeImageUrl, JSONArray.class, getHistoryCall);

    }

    private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.tab_history_service_dialog);
        Spinner address_spn = (Spinner) dialog.findViewById(R.id.address_spn);

        ListView document_list = (ListView) dialog.findViewById(R.id.listofdocument);

        // The adapter starts with every history entry; the address spinner then narrows it through
        // setFilter.
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(getActivity(), documentslist);
        mAdapter.notifyDataSetChanged();
        document_list.setAdapter(mAdapter);
        document_list.invalidate();


        List<String> addresslist = new ArrayList<String>();
        // First history entry of each distinct address, in the order of the spinner items after "All"
        final List<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        addresslist.add("All");

        for (int i = 0; i < documentslist.size(); i++) {

            ServiceHistoryDTO serviceHistoryDTO = documentslist.get(i);
            // The address key joins five fields with ", ". Entries with the same five values share
            // one spinner item.
            String address = serviceHistoryDTO.getServicesAddress1()+", "+
                    serviceHistoryDTO.getServiceCity()+", "+serviceHistoryDTO.getServiceState()+", "+
                    serviceHistoryDTO.getServiceCountry()+", "+serviceHistoryDTO.getServiceZipcode();

            if (!addresslist.contains(address)) {
                addresslist.add(address);
                addressDtoList.add(serviceHistoryDTO);

            }

        }

        address_spn.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, addresslist));
        address_spn.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                if (position == 0) {



                    // A null filter is passed to list_filter for "All".
                    List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist,null);
                    mAdapter.setFilter(list);

                } else {

                    // Offset by one, because "All" occupies position 0.
                    ServiceHistoryDTO serviceHistoryDTO = addressDtoList.get(position-1);

                    List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist,serviceHistoryDTO);

                    mAdapter.setFilter(list);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        document_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                ServiceHistoryDTO serviceHistoryDTO = mAdapter.getItem(position);

                direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }

               String invoicePath =  CommonFunction.checkString(serviceHistoryDTO.getInvoicePath(),"");

               // Backslashes in the stored path become slashes before the base URL is prepended.
               // For example, "Invoices\\a.pdf" becomes "Invoices/a.pdf".
               String pdfURL = Const.serviceAutomationBaseURL(getActivity())+ invoicePath.replaceAll("\\\\","/");
               Log.e("-----","-->"+pdfURL);

                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri Download_Uri = Uri.parse(pdfURL);
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The invoice is queued for download on Wi-Fi or mobile data, with a notification
                // when done.
                downloadManager.enqueue(request);
            }
        });

        dialog.show();
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }


    private void getAccountNotes() {
        // Notes use the URL stored under the "Session" preference, unlike documents, which use the
        // ServiceAuto URL.
        String strbaseURL = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String COMPANY_KEY1 = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri weatherUri = Uri.parse(strbaseURL).buildUpon().appendQueryParameter("CompanyKey", COMPANY_KEY1).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();
        String strURL = weatherUri.toString();
        AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + object);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (object != null) {
                    try {
                        // The cached notes table is cleared before the reply is checked, so an
                        // empty reply also empties it.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Gson gson = new Gson();
                        List<AccountNotesDTO> accountNoteMasterList = gson.fromJson(object.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (object != null && object.length() > 0) {
                            // Caches the notes for offline use, then shows them.
                            dpsFunctionFlow.insertMultipleRecords(object, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(accountNoteMasterList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        callback.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(strURL, JSONArray.class, callback);
    }

    class OnTextChange implements TextWatcher {

        /**
         * Indexes of the form, section and control that this watcher writes into.
         */
        int formIndex, sectionIndex, controlIndex;

        public OnTextChange(int formIndex, int sectionIndex, int controlIndex) {

            this.formIndex = formIndex;
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the full text as the control's value after each edit.
            invoiceMasterList.get(formIndex)
                    .getSections().get(sectionIndex)
                    .getControls().get(controlIndex).setValue(String.valueOf(s));

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }


    private void showAccountNotesAlert(final List<AccountNotesDTO> list) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(list);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final ListView channel_list = (ListView) dialog.findViewById(R.id.listofnotes);
        // The adapter shows the list it was given; tapping a note does nothing.
        Account_Notes_Adapter accountNotes_adapter = new Account_Notes_Adapter(getActivity(), list);
        accountNotes_adapter.notifyDataSetChanged();
        channel_list.setAdapter(accountNotes_adapter);
        channel_list.invalidate();
        channel_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
            }

        });

        dialog.show();
        // Sized after show so the dialog spans the screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }


    class OnRadioChange implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each mode shows its own rows and stores its mode string. Bill, AutoChargeCustomer,
            // NoCharge and PaymentPending hide the amount row and set the paid text to "0". The
            // paid amount in paymentInfoDTO changes only when save reads the field.
            switch (checkedId) {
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
                case R.id.radioCash:
                    drivinglicence.setVisibility(View.GONE);
                    trcheckno.setVisibility(View.GONE);
                    trexpirationDate.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    tramount.setVisibility(View.VISIBLE);
                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    // Cash shows the amount row and restores the stored paid amount as
                    // String.valueOf gives it, so 12.5 shows as "12.5".
                    getEdtPaidAmount().setText(String.valueOf(paymentInfoDTO.getPaidAmount()));
                    paymentInfoDTO.setPaymentMode("Cash");
                    break;
                case R.id.radioCheck:
                    // Check is the only mode that shows the check number, expiration date, licence
                    // and check-image rows.
                    trcheckno.setVisibility(View.VISIBLE);
                    trexpirationDate.setVisibility(View.VISIBLE);
                    drivinglicence.setVisibility(View.VISIBLE);
                    tramount.setVisibility(View.VISIBLE);
                    trFrontBackImage.setVisibility(View.VISIBLE);
                    // Restores the stored check number and expiration date, converting values that
                    // contain "T" as initializePaymentMode does.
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
                    // Credit card shows only the amount row, restores the stored amount and clears
                    // the check fields.
                    getEdtPaidAmount().setText(String.valueOf(paymentInfoDTO.getPaidAmount()));
                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    paymentInfoDTO.setPaymentMode("CreditCard");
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

            }
        }
    }


    class TargetsAdapter extends ArrayAdapter<TargetSelectedDTO> {
        /**
         * Check state by list position, seeded from each entry's flag. Positions run from 0 to
         * size minus 1, so every lookup below finds a value.
         */
        private HashMap<Integer, Boolean> myChecked = new HashMap<>();
        List<TargetSelectedDTO> objectsnew;

        public TargetsAdapter(Context context, int resource, int textViewResourceId, List<TargetSelectedDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            // Keeps the list the dialog was built over, which is targetMasterList_GlobalDTO in the
            // shown calls.
            objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).getIsChecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        public void toggleChecked(int position) {
            // Flips the state in the map and in the shared working list, then redraws the rows.
            if (myChecked.get(position)) {
                myChecked.put(position, false);
                targetMasterList_GlobalDTO.get(position).setIsChecked(false);
            } else {
                myChecked.put(position, true);
                targetMasterList_GlobalDTO.get(position).setIsChecked(true);
            }
            notifyDataSetChanged();
        }

        // Get the selected Items
        public List<Integer> getCheckedItemPositions() {
            List<Integer> checkedItemPositions = new ArrayList<>();
            // Positions of checked rows, in ascending order.
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }

            }
            return checkedItemPositions;
        }

        public String getCheckedTargetItemID() {
            List<String> checkedItems = new ArrayList<>();
            String returnvalue = "";
            for (int i = 0; i < myChecked.size(); i++) {
                // Checked IDs in list order, joined with commas and no trailing comma. For
                // example, checked positions with IDs 4 and 9 give "4,9", and none give "".
                if (myChecked.get(i)) {
                    checkedItems.add(objectsnew.get(i).getTargetId() + "");
                }

            }
            Iterator<String> it = checkedItems.iterator();
            while (it.hasNext()) {
                returnvalue = returnvalue + it.next();
                if (it.hasNext()) {
                    returnvalue = returnvalue + ",";
                }
            }
            return returnvalue;

        }

        public List<String> getCheckedItems() {
            List<String> checkedItems = new ArrayList<>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    // Names of the checked rows, in list order, used for the label text.
                    checkedItems.add(targetMasterList_GlobalDTO.get(i).getTargetName());
                }

            }
            return checkedItems;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses the recycled row when the list passes one in, and inflates a new one only
                // otherwise.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.viewappointment_row, parent, false);
            }
            CheckedTextView tmpTextView = (CheckedTextView) convertView.findViewById(R.id.text1);
            tmpTextView.setText(targetMasterList_GlobalDTO.get(position).getTargetName());
            // A position missing from the map leaves the row's check mark as it was.
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                tmpTextView.setChecked(checked);
            }
            return convertView;
        }
    }

    class AppMethodsAdapter extends ArrayAdapter<AppMethodSelectedDTO> {
        /**
         * Same position-to-check map as TargetsAdapter, but for the method working list.
         */
        private HashMap<Integer, Boolean> myChecked = new HashMap<>();
        List<AppMethodSelectedDTO> objectsnew;

        public AppMethodsAdapter(Context context, int resource, int textViewResourceId, List<AppMethodSelectedDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).getIsChecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        public void toggleChecked(int position) {
            // Flips the flag in the map and in appMethodMasterList_GlobalDTO, then redraws the
            // rows.
            if (myChecked.get(position)) {
                myChecked.put(position, false);
                appMethodMasterList_GlobalDTO.get(position).setIsChecked(false);
            } else {
                myChecked.put(position, true);
                appMethodMasterList_GlobalDTO.get(position).setIsChecked(true);
            }
            notifyDataSetChanged();
        }

        // Get the selected Items
        public List<Integer> getCheckedItemPositions() {
            List<Integer> checkedItemPositions = new ArrayList<>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }

            }
            return checkedItemPositions;
        }

        public String getCheckedAppMethodItemID() {

            List<String> checkedItems = new ArrayList<>();
            String returnvalue = "";
            for (int i = 0; i < myChecked.size(); i++) {
                // Collects the IDs of checked methods in list order.
                if (myChecked.get(i)) {
                    checkedItems.add(objectsnew.get(i).getApplicationMethodId() + "");
                }

            }
            // Joined with commas and no trailing comma. For example, IDs 3 and 7 give "3,7".
            Iterator<String> it = checkedItems.iterator();
            while (it.hasNext()) {
                returnvalue = returnvalue + it.next();
                if (it.hasNext()) {
                    returnvalue = returnvalue + ",";
                }
            }
            return returnvalue;

        }


        public List<String> getCheckedItems() {
            List<String> checkedItems = new ArrayList<>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    // Names of the checked methods, used for the row label.
                    checkedItems.add(appMethodMasterList_GlobalDTO.get(i).getApplicationMethodName());
                }

            }
            return checkedItems;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses the recycled row when one is passed in.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.viewappointment_row, parent, false);
            }
            CheckedTextView tmpTextView = (CheckedTextView) convertView.findViewById(R.id.text1);
            tmpTextView.setText(appMethodMasterList_GlobalDTO.get(position).getApplicationMethodName());
            // A position missing from the map leaves the row's check mark as it was.
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                tmpTextView.setChecked(checked);
            }
            return convertView;
        }
    }
}
