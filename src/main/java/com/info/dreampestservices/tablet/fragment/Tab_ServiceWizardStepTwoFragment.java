/*
 * Runs the second wizard step for the work order whose ID comes in the fragment arguments.
 * onCreateView binds the views, then reads the appointment and payment records from the local
 * DpsFunctionFlow store, builds product rows, restores the payment mode and renders an inspection
 * form. Widgets write every edit straight into shared in-memory models (woProductList,
 * woOtherProductList, invoiceMasterList, paymentInfoDTO), so saving only serialises those models.
 * Saving checks e-mail controls and mandatory fields, rewrites the local product, form and payment
 * rows unless the work order is Completed, and then adds step three on top. Target and method
 * pickers refill shared selection lists before each dialog opens.
 */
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
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.InputFilterMinMax;
import com.info.dreampestservices.utills.Utility;
import java.math.BigDecimal;
import com.info.dreampestservices.dto.WoProductDetail;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.app.Dialog;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.tablet.Activity.Tab_GraphImageEditActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ServiceHistory;
import com.info.dreampestservices.utills.LoggerUtil;
import de.ecotastic.android.camerautil.lib.Constant;
import org.json.JSONException;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.GridLayout;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.utills.BitmapHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import android.app.DownloadManager;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.Const;
import android.widget.CheckedTextView;
import com.info.dreampestservices.tablet.adapter.Tab_Account_Notes_Adapter;

/**
 * Second step of the service wizard for one work order. It loads the appointment and payment
 * records, picks the inspection form to show, and refreshes itself when a tech comment or office
 * note update is broadcast.
 *
 * Step two of the service wizard. Views are bound in initializeViews, and most of them use this
 * fragment as their click listener.
 *
 * Step two of the service wizard. It holds parallel name and ID lists for the spinners, where
 * position n in a name list matches position n in its ID list.
 *
 * Builds one row per other product into llChemicalList_other. Edits in a row write back to the
 * entry at the same index in woOtherProductList.
 *
 * Second step of the service wizard. It saves the job description, inspection form, products and
 * payment, opens the image sheets and account history, notes and documents, and manages other
 * products with their targets and methods.
 *
 * This is the second wizard step. It builds an inspection form from JSON and keeps
 * invoiceMasterList as its model. Every widget writes its changes back into its control's value
 * string, so reading the list gives the form's current state.
 *
 * Tablet step two of the service wizard. It adds before-images and loads the customer's documents,
 * service history and account notes by account number, then replaces the matching local tables
 * with each server response.
 *
 * Second step of the service wizard on tablets: picks the payment mode, shows the matching payment
 * fields, and keeps the target, application method and invoice selections in the lists held here.
 */
public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {

	/**
	 * Created in onCreateView after initializeViews and before initializeProductModule, which
	 * needs it to convert master records. The image-list parsers and the image inserts in
	 * Loadimage and addImage also use this shared instance, while several other methods build
	 * their own Gson objects locally.
	 */
	Gson gson;
	/**
	 * AQuery bound to the fragment's context. The form download, document fetch, history fetch and
	 * notes fetch all run through it, and each one attaches a "Please wait..." progress dialog
	 * that AQuery shows while the request runs.
	 */
	private AQuery aq;

	/**
	 * Host activity, assigned in onCreateView right after initializeViews. The inspection form
	 * builder, both checklist adapters and the multi-select dialog take it as their context, so
	 * none of them can be used before onCreateView has set it.
	 */
	Activity mcontext;
	/**
	 * Root view inflated in onCreateView. The getEdt... accessors look their fields up in it on
	 * every call, so it must be assigned before initializePaymentMode, validation or the save path
	 * touch any payment field.
	 */
	View view;
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Appointment record for workOrderID, read from the local store. Its workorder status decides
	 * whether rows and payment inputs are locked, and it is re-read when the tech comment and
	 * office note broadcast arrives. It must be non-null by the time onCreateView reads its
	 * status.
	 */
	AppointmentInfoDto appointmentInfoDto;
	/**
	 * Folder under external storage used by the document and history downloads; the item click
	 * handlers create it with mkdirs when it does not exist yet, before queuing a download.
	 */
	private File direct;

	HorizontalListView listBeforeImages;
	/**
	 * Payment record being edited. OnRadioChange sets its mode, onActivityResult stores check
	 * front and back image paths in it, and the save path copies the visible payment fields into
	 * it before updating the store. onCreateView replaces this initial empty instance with the
	 * stored record.
	 */
	PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
	/**
	 * Comma-terminated before-image paths rebuilt by previewBeforeImages, for example
	 * "a.png,b.png,". The image strip, the pager preview and the ten-image limit in the two-choice
	 * picker all take this string; split(",") ignores the trailing comma, so this example counts
	 * as two images.
	 */
	String beforeImages = "";
	HorizontalListView listGraphImages_bottomsheet;
	private Button btnAddEquipment, btnAddOtherProduct;

	private RadioGroup radioGroup1;
	private RadioButton radioCash, radioCheck, radioCreditcard, radioBill, radioNocharge, radiopaymentPending, radioAutoCharge;

	private LinearLayout trexpirationDate, trFrontBackImage, drivinglicence, bottomsheet_lout, bottomsheet_lout_graphimage,
			AddOtherProduct_Lout;

	/**
	 * Container that setInvoiceSection adds the rendered inspection form block to, below whatever
	 * it already holds.
	 */
	private LinearLayout llInspectionDetail;

	private Spinner spnServiceJobDescTitle, spnUnit_Other, spnMethod_Other;

	private EditText edtEPAReg_Other, edtOtherProductTitle, edtPercenetage_Other, edtAmount_Other;
	private EditText edtServiceJobDescription;
	private LinearLayout tramount, trcheckno;

	private HorizontalListView listAfterImages;

	private LinearLayout llChemicalList, llChemicalList_other,Chemicals_root,ServiceJobDescription_root;
	/**
	 * Product masters merged with this work order's saved product rows. Each row built by
	 * addProductsToView writes unit, amount, percentage, EPA number, targets, methods and checked
	 * state back to the entry at its own index, and the save path turns only the checked entries
	 * into stored rows.
	 */
	ArrayList<ProductMasterInfo> woProductList = new ArrayList<>();
	/**
	 * Free-text products for this work order, loaded from the Product_WorkOrder_Other table and
	 * extended by the add button. Rows write edits back by index, and the save path stores every
	 * entry, checked or unchecked, after deleting the old rows.
	 */
	ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<>();

	/**
	 * Every target master, active or not. Name lookups walk it in order and skip entries whose
	 * IsActive text is "false" in any letter case, so an inactive target ID stored on a product is
	 * never turned into a display name.
	 */
	ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<TargetMasterInfo>();
	/**
	 * Rows shown by the targets dialog. Each picker clears and refills it from the current model
	 * before calling showTargets_Alert, and TargetsAdapter is built over this same list, reading
	 * names and toggling checked flags by position, so the adapter and this list must stay the
	 * same length.
	 */
	ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<TargetSelectedDTO>();
	ArrayList<UnitMasterInfo> unitMasterList = new ArrayList<UnitMasterInfo>();
	ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<AppMethodInfoDTO>();
	/**
	 * Rows shown by the application methods dialog, handled exactly like the target rows: cleared
	 * and refilled by each picker, then read and toggled by position through AppMethodsAdapter.
	 */
	ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<AppMethodSelectedDTO>();


	/**
	 * Active unit names and their IDs, index-aligned and filled once in initializeProductModule.
	 * Product-row unit spinners show the names and convert a chosen position back to an ID through
	 * the list at the same index.
	 */
	ArrayList<String> unitNameList = new ArrayList<String>();
	ArrayList<Integer> unitIDList = new ArrayList<Integer>();

	/**
	 * Units for the other-product spinners: a leading "Select" entry paired with ID -1, then the
	 * active units in the same order as unitNameList, so position n+1 here is position n there.
	 */
	ArrayList<String> unitNameList_Other = new ArrayList<String>();
	ArrayList<Integer> unitIDList_Other = new ArrayList<Integer>();


	/**
	 * Target names and IDs with a leading "Select" entry at ID -1, index-aligned, followed by the
	 * active targets in master order.
	 */
	ArrayList<String> targetNameList_Other = new ArrayList<String>();
	ArrayList<Integer> targetIDList_Other = new ArrayList<Integer>();

	ArrayList<String> targetNameList = new ArrayList<String>();
	ArrayList<Integer> targetIDList = new ArrayList<Integer>();
	/**
	 * Application method names and IDs, index-aligned, starting with "Select" at ID 0.
	 * appMethodNameList is the data behind spnMethod_Other's adapter.
	 */
	ArrayList<String> appMethodNameList = new ArrayList<String>();
	ArrayList<Integer> appMethodIDList = new ArrayList<Integer>();

	String workOrderID;
	/**
	 * View ID handed to a radio button whose option value equals the control's saved value, so
	 * RadioGroup.check can select it. It starts at 20202 and increases by one for each matched
	 * option across the whole form.
	 */
	int dynamic_id = 20202;
	/**
	 * Adapter for the most recently opened targets dialog; showTargets_Alert replaces it each
	 * time, and the dialog's OK handler reads its checked IDs and names from it.
	 */
	TargetsAdapter targetAdapter;
	AppMethodsAdapter appMethodsAdapter;
	/**
	 * AlertDialog builder reused by ShowMultiSelect; every call replaces it with a fresh builder,
	 * so only one multi-select dialog is configured at a time.
	 */
	AlertDialog.Builder alertdialogbuilder;
	/**
	 * Status copied once in onCreateView. setInvoiceSection compares it with "Completed" to
	 * disable form widgets, while the rows, payment fields and image pickers read the live status
	 * from appointmentInfoDto instead.
	 */
	String WORK_ORDER_STATUS = "";

	int departmentID;
	/**
	 * Checkbox of each product row and that row's detail layout, stored at the same index. A
	 * checkbox listener finds its own detail layout by looking up its position in chklist and
	 * reading chkchieldlist at that position.
	 */
	ArrayList<CheckBox> chklist = new ArrayList<CheckBox>();
	ArrayList<LinearLayout> chkchieldlist = new ArrayList<LinearLayout>();

	/**
	 * Same pairing for other-product rows: the checkbox at index n in chklist_other owns the
	 * detail layout at index n in chkchieldlist_other.
	 */
	ArrayList<CheckBox> chklist_other = new ArrayList<CheckBox>();
	ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<LinearLayout>();

	String afterImages = "";

	/**
	 * Comma-terminated graph image paths rebuilt by previewBeforeImages, for example
	 * "g1.png,g2.png,". split(",") drops the trailing empty part, so this example counts as two
	 * images against the graph camera limit.
	 */
	String graphImages = "";
	/**
	 * Scratch list. previewBeforeImages fills it with the stored before images, while Loadimage
	 * and addImage clear it and hold just the one new image that they are about to insert.
	 */
	ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<ImagesDetailDTO>();
	private ArrayList<ImagesDetailDTO> graphImagesDetailList = new ArrayList<ImagesDetailDTO>();

	/**
	 * Taps on a target row only flip that row's checked state in the adapter. Selection is kept
	 * there, not in this listener.
	 *
	 * Toggles on the field targetAdapter, so it acts on the adapter of the most recently opened
	 * targets dialog.
	 */
	AdapterView.OnItemClickListener targetOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			targetAdapter.toggleChecked(position);
		}
	};
	/**
	 * Same pattern as the targets listener: a tap toggles the checked state of that position in
	 * appMethodsAdapter, the adapter of the most recently opened methods dialog.
	 */
	AdapterView.OnItemClickListener appmethodsOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			appMethodsAdapter.toggleChecked(position);
		}
	};
	/**
	 * Parsed inspection forms, nested as forms, then sections, then controls. Each widget listener
	 * addresses its control by three indices through this field, and
	 * checkIncpectionEmailValidation later swaps in a freshly parsed copy of the same shape, so
	 * listeners keep writing into whichever list the field currently holds.
	 */
	ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<InvoiceFormDTO>();

	private EditText objectFocus;
	private ImageView btnCamera, btnGraphCamera_bottonsheet, Notes_Icon, Document_Icon, History_Icon, AddImage_Icon,
			GraphImage_Icon,HideBottomView,HideBottomView_graph;
	/**
	 * Notes shown by the account notes dialog, replaced on each showAccountNotesAlert call.
	 */
	private ArrayList notes_final_list;
	/**
	 * Documents currently listed in the document dialog. The type spinner rebuilds it from the
	 * full list on each selection, and the item click reads it by position, so positions match the
	 * filtered view.
	 */
	private ArrayList doc_final_list;
	/**
	 * Array form of MandatoryList that onClick fills just before createMessageList reads it as the
	 * dialog's items.
	 */
	private CharSequence[] charSequenceItems;

	/**
	 * Messages collected by validation(); it is recreated at the start of each call, so messages
	 * from an earlier attempt never carry over.
	 */
	ArrayList<String> MandatoryList;
	/**
	 * Job description choices parallel to servicejobdesc_title. Index 0 is an empty placeholder
	 * DTO paired with the "Select" title, so spinner position n always maps to DTO n.
	 */
	private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
	private ArrayList<String> servicejobdesc_title;
	/**
	 * The *_ID_tview views hold comma-separated IDs picked for the product being added, while the
	 * plain text views show the picked names; the add button reads the ID views.
	 */
	TextView OtherTargets_tview, OtherTargets_ID_tview, OtherMethods_tview, OtherMethods_ID_tview;
	/**
	 * Camera helper created by setupCameraIntentHelper at the end of onCreateView.
	 * onActivityResult, onSaveInstanceState and onActivityCreated all forward to it, and the
	 * before-image picker starts captures through it.
	 */
	CameraIntentHelper mCameraIntentHelper;
	/**
	 * Value of the "CreatedBy" preference, read in initializeViews and written as both creator and
	 * modifier of the payment record on save.
	 */
	private String createdby;
/**
 * Receiver registered at the end of onCreateView and unregistered in onDestroy.
 */
BroadcastReceiver mReceiver;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Sets TopExceptionHandler as the default uncaught-exception handler for every thread in
		// the process, each time this fragment creates its view.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
		// Inflated with a null parent, so the layout root's own layout parameters are not resolved
		// against a container here.
		view = inflater.inflate(R.layout.tab_activity_service_wizard_step_two_fragment,
				null);
		// A white, clickable root consumes touches so they do not fall through to the screen
		// below; steps in this class are stacked with FragmentTransaction.add rather than
		// replaced.
		view.setBackgroundColor(Color.WHITE);
		view.setClickable(true);
		aq = new AQuery(getContext());

		// Views are bound first because every later step in onCreateView writes into them or
		// attaches listeners to them.
		initializeViews(view);
		gson = new Gson();
		mcontext = getActivity();
		// Marks step two as current on the host activity's static field; onResume and the
		// broadcast receiver set it again.
		Tab_ServiceWizardActivity.currentfrag = "2";
		dpsFunctionFlow = new DpsFunctionFlow(getActivity());


		// The arguments bundle must exist and carry the WorkorderId entry; every later lookup,
		// save and request for this screen is keyed by this ID.
		workOrderID = getArguments().getString(ParameterUtill.WorkorderId);

		appointmentInfoDto = dpsFunctionFlow
				.getServiceDTODetial(workOrderID);
		paymentInfoDTO = dpsFunctionFlow
				.getPaymentInfoDetial(workOrderID);

		// Read immediately, so getServiceDTODetial must return a record for this work order or
		// onCreateView cannot continue.
		WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();

		// Product rows read appointmentInfoDto for the Completed check and the work order ID, so
		// this must come after the appointment record is loaded.
		initializeProductModule();

		// Checking the saved mode here fires OnRadioChange, which shows the matching payment
		// fields and rewrites the paid amount, check number and expiration fields from
		// paymentInfoDTO.
		initializePaymentMode();
		// Preference flags decide whether the job description block is shown and filled, and
		// whether the chemicals block is hidden; both default to false when the preference is
		// absent.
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
		// A form already saved for this work order takes priority; only when none is stored is one
		// chosen from the cached inspection masters.
		String Result = dpsFunctionFlow.getServiceStepSecondDetail(workOrderID);
		if (!CommonFunction.checkString(Result, "").equals("")){
			setInvoiceSection(Result);
		}else {
			String resultinspection = dpsFunctionFlow.get_service_inspection_master_response();
			if (!CommonFunction.checkString(resultinspection, "").equals("")){
				// stays true until a form matches by service, category, department mapping or department id
				boolean noinspectionform = true;
				try {
					// Up to four passes over the masters, each run only if earlier passes found
					// nothing: primary service system name, category system name, department ID
					// mapping, then the DepartmentId field. In each pass the first match wins,
					// gets WorkorderId added, and becomes the single element of resultall.
					JSONArray resultarray = new JSONArray(resultinspection);
					JSONArray resultall = new JSONArray();
					JSONObject obj;
					for(int i=0;i<resultarray.length();i++){
						obj = resultarray.getJSONObject(i);
						String ServiceSysNameMapping = CommonFunction.Check_Null_Value(obj.getString("ServiceSysNameMapping"));
						List<String> items = new ArrayList<String>();
						if (ServiceSysNameMapping != null && !ServiceSysNameMapping.equals("")) {
							// Mappings are split on commas without trimming, so a mapping "PEST,
							// TERMITE" yields " TERMITE" with a leading space, which does not
							// equal "TERMITE".
							items = Arrays.asList(ServiceSysNameMapping.split(","));
						}
						if (items.contains(CommonFunction.Check_Null_Value(appointmentInfoDto.getPrimaryServiceSysName()))) {
							// The chosen form is stamped with this work order's ID before
							// rendering, so any later save of invoiceMasterList carries it.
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
							// The department ID is turned into text before comparing, so
							// department 12 is looked up as "12" inside the comma-split mapping.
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
							// Last fallback compares the form's own DepartmentId string with the
							// appointment's department ID written as text.
							if ((appointmentInfoDto.getDepartmentId() + "").equals(departmentid_mobile)) {
								obj.put("WorkorderId", workOrderID);
								resultall.put(obj);
								noinspectionform = false;
								break;
							}
						}
					}
					// Renders even when nothing matched; resultall is then "[]", which adds an
					// empty form block, and the message below explains why.
					setInvoiceSection(resultall+"");
					if (noinspectionform){
						CommonFunction.showMessage("There is no inspection form to process lead.", getActivity());
					}
				}catch (Exception e ){
					// getString throws JSONException when a master lacks one of the mapping keys;
					// that exception lands here and stops rendering before setInvoiceSection is
					// reached.
					e.printStackTrace();
				}
			} else {
				CommonFunction.showMessage("There is no inspection form to process lead.", getActivity());
			}
		}
		// These run after every widget exists, so the Completed lock can disable payment views,
		// the image strips have their views, and the camera helper is ready before any result can
		// arrive.
		setViewForCompleteWorkOrder();
		previewBeforeImages();
		setupCameraIntentHelper();
		registerbroadcst();
		return view;
	}

	private void registerbroadcst(){

		// Listens only for the tech comment and office note update action.
		IntentFilter filter = new IntentFilter(ParameterUtill.UPDATE_TECHCOMMENT_OFFICENOTE_ACTION);

		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the appointment record is reloaded; product rows, the inspection form and
				// payment fields built earlier keep their current state and values.
				appointmentInfoDto = dpsFunctionFlow
						.getServiceDTODetial(workOrderID);
				Tab_ServiceWizardActivity.currentfrag = "2";
				setViewForCompleteWorkOrder();
				Log.e("update----->","true");
			}
		};
		// Registered on the host activity, so onDestroy unregisters it through the activity as
		// well.
		getActivity().registerReceiver(mReceiver,filter);
	}

	@Override
	public void onDestroy() {
		try {
			// The try/catch absorbs the exception unregisterReceiver throws when the receiver is
			// not registered.
			getActivity().unregisterReceiver(mReceiver);
		}catch (Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {

		Tab_ServiceWizardActivity.currentfrag = "2";
		// Rebuilds both image strips each time the fragment resumes, for example after returning
		// from the capture or pager screens.
		previewBeforeImages();

		super.onResume();

		// Only the check image paths are pulled from the store, so payment fields edited on screen
		// but not yet saved are not overwritten.
		PaymentInfoDTO paymentInfoDTO1 = dpsFunctionFlow
				.getPaymentInfoDetial(workOrderID);
		paymentInfoDTO.setCheckBackImagePath(paymentInfoDTO1.getCheckBackImagePath());
		paymentInfoDTO.setCheckFrontImagePath(paymentInfoDTO1.getCheckFrontImagePath());

	}

	/**
	 * Fills the job description spinner with active records behind a leading "Select", preselects
	 * the record whose ID matches the appointment's (ignoring case), and on selection copies that
	 * record's HTML description into the text field as styled text.
	 */
	private void setServiceJobDescription(){
		servicejobdesc_title = new ArrayList<>();
		servicejobdescDTOs = new ArrayList<>();
		// The placeholder pair keeps titles and DTOs index-aligned, so spinner position n always
		// reads DTO n.
		servicejobdesc_title.add("Select");
		servicejobdescDTOs.add(new DPServiceMasters.ServiceJobDescriptionDTO());
		// A null result leaves the spinner without an adapter and without a listener.
		ArrayList serviceJobDescription = dpsFunctionFlow.getServiceJobDescription();
		if (serviceJobDescription != null){
			for (int i = 0; i < serviceJobDescription.size(); i++) {
				// Inactive records are skipped in both lists together, which preserves the index
				// alignment.
				boolean isActive = ((DPServiceMasters.ServiceJobDescriptionDTO)serviceJobDescription.get(i)).getIsActive();
				if (isActive) {
					servicejobdesc_title.add(((DPServiceMasters.ServiceJobDescriptionDTO)serviceJobDescription.get(i)).getTitle());
					servicejobdescDTOs.add((DPServiceMasters.ServiceJobDescriptionDTO) serviceJobDescription.get(i));
				}
			}
			ArrayAdapter arrayAdapter_Targets = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, servicejobdesc_title);
			spnServiceJobDescTitle.setAdapter(arrayAdapter_Targets);
			if (!CommonFunction.checkString(appointmentInfoDto.getServiceJobDescriptionId(), "").equals("")){
				// Stays -1 when no record carries the saved ID, so the spinner is left on
				// "Select".
				int select = -1;
				for (int i = 0; i < servicejobdescDTOs.size(); i++) {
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
					// Position 0 is "Select" and clears the text; other positions render the
					// record's HTML, with a null description treated as empty.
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

	/**
	 * Replaces imagesDetailList with this work order's before-image records parsed from the local
	 * store.
	 */
	private void getBeforeImages() {
		imagesDetailList = new ArrayList<ImagesDetailDTO>();
		JSONArray resultArray = dpsFunctionFlow.getWorkOrderImages(
				workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList = (ArrayList<ImagesDetailDTO>) gson.fromJson(resultArray.toString(), new TypeToken<List<ImagesDetailDTO>>() {
		}.getType());
	}

    /**
     * Rebuilds both image strips from the local store: before images first, then graph images.
     * Each becomes a comma-terminated path string that the loader and the preview screens use.
     * Records with an empty path are skipped, so stored paths "x.png", "" and "y.png" give
     * "x.png,y.png,".
     */
    private void previewBeforeImages() {
        JSONArray woImagesDetailArry = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(woImagesDetailArry.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());

        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getWoImagePath(), "").equals("")) {
                beforeImages = beforeImages + imagesDetailList.get(i).getWoImagePath() + ",";
            }
        }
        // The "SERVICE" tag is the same origin value passed to the preview screens for these
        // images.
        new CommonFunction().loadImagesForAppointments(getActivity(), beforeImages, listBeforeImages, "SERVICE");

        woImagesDetailArry = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(woImagesDetailArry.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());

        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getWoImagePath(), "").equals("")) {
                graphImages = graphImages + graphImagesDetailList.get(i).getWoImagePath() + ",";
            }
        }
        // Graph thumbnails load into the bottom-sheet strip, which previewImages opens at the
        // tapped position.
        new CommonFunction().loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SERVICE");
    }


    /**
     * Downloads the form for this work order from the server, wraps the single JSON object in an
     * array, replaces the saved form with status flag "false", and renders it.
     * UpdateDynamicFormDetail calls it after each upload attempt.
     */
    private void GetDynamicFormDetail() {
        Log.e("DynamicFormDetail Url", "--->");
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl")
                + "api/Mobiletoserviceauto/GetJsonFormsByCompanyId";

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        // Company key, work order ID and department ID travel as query parameters, and Uri.Builder
        // encodes each value.
        url = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("WorkorderId", workOrderID)
                .appendQueryParameter("DepartmentId", appointmentInfoDto.getDepartmentId() + "")
                .build().toString();

        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(url,
                JSONObject.class, new AjaxCallback<JSONObject>() {

                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("DynamicFormDetail Url", "--->" + url);
                        Log.e("DynamicFormDetail ", "Response--->" + json);
                        Log.e("DynamicFormDetail ", "status--->" + status.getMessage() + "---" + status.getCode());
                        // A null json, for example after a network failure, leaves the stored form
                        // and the screen untouched.
                        if (json != null) {
                            try {
                                JSONArray jsonArr = new JSONArray();
                                JSONObject json1 = new JSONObject(json.toString());
                                jsonArr.put(json1);

                                // Delete then insert keeps exactly one saved form row for this
                                // work order.
                                dpsFunctionFlow.deleteSecondStepIncperctionDetail(workOrderID);
                                dpsFunctionFlow.insertServiceStepSecondDetail(workOrderID, jsonArr.toString(), "false");

                                // The rendered block is added to llInspectionDetail beneath
                                // anything already there.
                                setInvoiceSection(jsonArr.toString());

                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    }
                }
        );

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Binds views and attaches listeners. It runs before the appointment and payment records are
     * loaded, so nothing here may read appointmentInfoDto or paymentInfoDTO.
     */
    public void initializeViews(View view) {
        bottomsheet_lout = (LinearLayout) view.findViewById(R.id.bottomsheet_lout);

        bottomsheet_lout_graphimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_graphimage);
        btnAddEquipment = (Button) view.findViewById(R.id.btnAddEquipment);
        btnAddEquipment.setOnClickListener(this);

        // The equipment button shows only when the IS_COMMERCIALSERVICE preference is true; it
        // defaults to hidden.
        if (PreferenceConnector.readBoolean(getActivity(), "IS_COMMERCIALSERVICE", false)) {
            btnAddEquipment.setVisibility(View.VISIBLE);
        } else {
            btnAddEquipment.setVisibility(View.GONE);
        }

        HideBottomView_graph = (ImageView) view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        btnGraphCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        GraphImage_Icon = (ImageView) view.findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);

        AddImage_Icon = (ImageView) view.findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);

        HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);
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
        // Let the description field scroll on its own inside the scrolling parent
        edtServiceJobDescription.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a gesture is on the description field the parent may not intercept it;
                // ACTION_UP hands interception back. Returning false still lets the EditText
                // handle the event itself.
                if (v.getId() == R.id.edtServiceJobDescription) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });


        btnCamera = (ImageView) view.findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);

        listGraphImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listGraphImages_bottomsheet);
        // Tapping a graph thumbnail opens the pager on the full graph path list, starting at the
        // tapped position.
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }

        });

        listBeforeImages = (HorizontalListView) view.findViewById(R.id.listBeforeImages_service_one);
        // Tapping a before-image thumbnail opens the pager on the full before-image list at that
        // position.
        listBeforeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }

        });


        // The hidden ID views start empty; the other-product pickers fill them and the add button
        // reads them.
        OtherTargets_ID_tview = (TextView) view.findViewById(R.id.OtherTargets_ID_tview);
        OtherTargets_tview = (TextView) view.findViewById(R.id.OtherTargets_tview);
        OtherTargets_tview.setOnClickListener(this);

        OtherMethods_ID_tview = (TextView) view.findViewById(R.id.OtherMethods_ID_tview);
        OtherMethods_tview = (TextView) view.findViewById(R.id.OtherMethods_tview);
        OtherMethods_tview.setOnClickListener(this);

        AddOtherProduct_Lout = (LinearLayout) view.findViewById(R.id.AddOtherProduct_Lout);
        edtOtherProductTitle = (EditText) view.findViewById(R.id.edtOtherProductTitle);
        edtEPAReg_Other = (EditText) view.findViewById(R.id.edtEPAReg_Other);
        edtPercenetage_Other = (EditText) view.findViewById(R.id.edtPercenetage_Other);
        // Decimal keyboard plus a filter that bounds the other-product percentage to the range 1
        // to 100.
        edtPercenetage_Other.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtPercenetage_Other.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 100.0F)});

        edtAmount_Other = (EditText) view.findViewById(R.id.edtAmount_Other);

        spnUnit_Other = (Spinner) view.findViewById(R.id.spnUnit_Other);
        spnMethod_Other = (Spinner) view.findViewById(R.id.spnMethod_Other);

        btnAddOtherProduct = (Button) view.findViewById(R.id.btnAddOtherProduct);
        btnAddOtherProduct.setOnClickListener(this);

        drivinglicence = (LinearLayout) view.findViewById(R.id.drivinglicence);

        createdby = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");


        llInspectionDetail = (LinearLayout) view.findViewById(R.id.llInspectionDetail);
        llChemicalList = (LinearLayout) view.findViewById(R.id.llChemicalList);
        llChemicalList_other = (LinearLayout) view.findViewById(R.id.llChemicalList_other);
        listAfterImages = (HorizontalListView) view.findViewById(R.id.listAfterImages);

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

        // Gallery, save, cancel and both check image buttons share the fragment's onClick,
        // dispatched by view ID.
        view.findViewById(R.id.btnGallery).setOnClickListener(this);
        view.findViewById(R.id.btnsaveandcontinue_serviceSecond).setOnClickListener(this);
        view.findViewById(R.id.btnCancel_serviceSecond).setOnClickListener(this);
        view.findViewById(R.id.btnFrontImage).setOnClickListener(this);
        view.findViewById(R.id.btnBackImage).setOnClickListener(this);

        // Attached before initializePaymentMode checks the saved mode, so that programmatic check
        // drives field visibility.
        radioGroup1.setOnCheckedChangeListener(new OnRadioChange());
    }

    /**
     * Copies stored amounts into the payment fields rounded to two places, shows total due as
     * invoice amount plus tax, restores check number and expiration date, attaches the date
     * picker, and checks the radio button whose mode name matches the saved mode exactly.
     */
    public void initializePaymentMode() {

        if (!CommonFunction.checkStringisNull(paymentInfoDTO.getDrivingLicenseNo(), "").equals("")) {
            getEdtDrivingLicence().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(paymentInfoDTO.getDrivingLicenseNo(), "00.00"))), 2));
        }

        // The numeric amounts are turned into strings first, so a zero invoice amount is displayed
        // as "0.00" after rounding.
        getEdtInvoiceAmount().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(appointmentInfoDto.getInvoiceAmount()), "00.00"))), 2));
        getEdtProductAmount().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(appointmentInfoDto.getProductionAmount()), "00.00"))), 2));
        getEdtPriviousBanance().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(appointmentInfoDto.getPreviousBalance()), "00.00"))), 2));

        if (!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("")) {
            getEdtTax().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00"))), 2));
        } else {
            getEdtTax().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00"))), 2));
        }

        try {
            // Total due is invoice amount plus tax, rounded to two places, for example 100.0 plus
            // "8.25" gives 108.25. A tax string that Float.valueOf cannot parse ends in the catch,
            // leaving the total due field unchanged.
            float totalDueAmount = CommonFunction.roundFloat(appointmentInfoDto.getInvoiceAmount() + (Float.valueOf(appointmentInfoDto.getTax())), 2);
            getEdtTotalDue().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(totalDueAmount), "00.00"))), 2));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        getEdtPaidAmount().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(paymentInfoDTO.getPaidAmount()), "00.00"))), 2));
        getEdtCheckNo().setText(paymentInfoDTO.getCheckNo());

        // Expiration dates containing "T" are treated as timestamps and reformatted by
        // getDateStringFromString; other values are shown exactly as stored.
        if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("")) {
            if (paymentInfoDTO.getExpirationDate().contains("T")) {
                getEdtExpirationDate().setText(CommonFunction.getDateStringFromString(paymentInfoDTO.getExpirationDate()));

            } else {
                getEdtExpirationDate().setText(paymentInfoDTO.getExpirationDate());
            }
        }

        getEdtExpirationDate().setClickable(true);
        // Tapping the expiration field opens the shared date picker, which writes the picked date
        // back into the same field.
        getEdtExpirationDate().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment mDateFragment = new DatePickerFragment();
                mDateFragment.setDatePickerFragment(getEdtExpirationDate());
                mDateFragment.show(getActivity().getFragmentManager(), "Date Picker");
            }
        });

        // Matching is case-sensitive; an unknown or null mode leaves every button unchecked, and
        // validation() then reports that no payment mode was selected.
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




    /**
     * Rounds half up through the float's decimal string, so round(1.005f, 2) gives 1.01, because
     * Float.toString yields "1.005" before BigDecimal rounds it.
     */
    public static float round(float d, int decimal) {
        return new BigDecimal(Float.toString(d)).setScale(decimal, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    /*
     * Loads the product, unit, application method and target masters, fills the
     * spinners and lists, and adds saved product and other-product rows to the view.
     */
    public void initializeProductModule() {

        //get Product list from DB
        try {
            // Each master table goes through the same steps: load, convert to the screen DTO,
            // replace null with an empty list, then keep the entries that are active.
            ArrayList<DPServiceMasters.ProductMastersDTO> resultProductLists = DpsFunctionFlow.getProductMasters();
            // Conversion is a Gson round trip, so values carry over only for fields whose JSON
            // names match between the master DTO and ProductMasterInfo.
            woProductList = gson.fromJson(gson.toJson(resultProductLists).toString(), new TypeToken<List<ProductMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Gson returns null when the source list was null, because toJson(null) gives "null"; this
        // check and the ones below turn that into an empty list.
        if (woProductList == null) {
            woProductList = new ArrayList<>();
        }

        //get Unit list from DB
        try {
            ArrayList<DPServiceMasters.UnitMastersDTO> resultUnitLists = DpsFunctionFlow.getUnitMasters();
            unitMasterList = gson.fromJson(gson.toJson(resultUnitLists).toString(), new TypeToken<List<UnitMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (unitMasterList == null) {
            unitMasterList = new ArrayList<>();
        }

        for (int i = 0; i < unitMasterList.size(); i++) {
            // Only an IsActive value of "false", in any letter case, excludes a unit; any other
            // text, including an empty string, counts as active.
            if (!unitMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                unitNameList.add(unitMasterList.get(i).getUnitName());
                unitIDList.add(unitMasterList.get(i).getUnitId());
            }
        }

        //get AppMethod list from DB
        try {
            ArrayList<DPServiceMasters.ApplicationMethodMastersDTO> resultAppMethodMasterList = DpsFunctionFlow.getApplicationMethodMasters();
            appMethodMasterList = gson.fromJson(gson.toJson(resultAppMethodMasterList).toString(), new TypeToken<List<AppMethodInfoDTO>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (appMethodMasterList == null) {
            appMethodMasterList = new ArrayList<>();
        }

        // "Select" with ID 0 heads the method lists, ahead of every active method.
        appMethodNameList.add("Select");
        appMethodIDList.add(0);

        for (int i = 0; i < appMethodMasterList.size(); i++) {

            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                // Seeds the picker rows with each active method unchecked; every picker clears and
                // refills this list with real checked states before showing its dialog.
                AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();

                appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodSelectedDTO.setIsChecked(false);

                appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);

            }
        }

        //get Target list from DB
        try {
            ArrayList<DPServiceMasters.TargetMastersDTO> resultTargetMasterList = DpsFunctionFlow.getTargetMasters();
            targetMasterList = gson.fromJson(gson.toJson(resultTargetMasterList).toString(), new TypeToken<List<TargetMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (targetMasterList == null) {
            targetMasterList = new ArrayList<>();
        }

        for (int i = 0; i < targetMasterList.size(); i++) {

            // Same active rule for targets; each active target also gets an unchecked picker row.
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(targetMasterList.get(i).getTargetId());

                TargetSelectedDTO targetSelectedDTO = new TargetSelectedDTO();

                targetSelectedDTO.setTargetName(targetMasterList.get(i).getTargetName());
                targetSelectedDTO.setTargetId(targetMasterList.get(i).getTargetId());
                targetSelectedDTO.setIsActive(targetMasterList.get(i).getIsActive());
                targetSelectedDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                targetSelectedDTO.setIsChecked(false);
                targetMasterList_GlobalDTO.add(targetSelectedDTO);
            }
        }


//      Set Unit Master to Spinner (Other Product)

        unitNameList_Other.add("Select");
        // "Select" maps to unit ID -1, so other-product position 0 means no unit chosen, and the
        // add button rejects it.
        unitIDList_Other.add(-1);

        // The active units follow in the same order as unitNameList.
        unitNameList_Other.addAll(unitNameList);
        unitIDList_Other.addAll(unitIDList);

        // The add form's unit spinner shows this list; the add button reads the selected name and
        // converts it back to an ID.
        ArrayAdapter<String> dataAdapterUnit = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, unitNameList_Other);
        spnUnit_Other.setAdapter(dataAdapterUnit);

        spnUnit_Other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


//      Set Application Method List to Spinner (Other Product)

        ArrayAdapter<String> dataAdapterAppMethod = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, appMethodNameList);
        // spnMethod_Other shows appMethodNameList, which starts with "Select".
        spnMethod_Other.setAdapter(dataAdapterAppMethod);

        spnMethod_Other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


//      Target list with a leading "Select" entry (Other Product)

        targetNameList_Other.add("Select");
        targetIDList_Other.add(-1);

        // Active targets follow the "Select" placeholder in master order.
        targetNameList_Other.addAll(targetNameList);
        targetIDList_Other.addAll(targetIDList);



//      Add existing Product List of Service Provided

        for (int i = 0; i < woProductList.size(); i++) {
            //Pass product ID and Workorder ID
            WoProductDetail woProductDetail = dpsFunctionFlow.getWoProductDetail(woProductList.get(i).getProductId(), workOrderID);

            // A product with a saved row for this work order takes that row's checked state,
            // amounts, unit, EPA number, methods and targets; products without one keep their
            // master defaults.
            if (woProductDetail != null) {
                woProductList.get(i).setChecked(woProductDetail.isChecked());
                woProductList.get(i).setDefaultPercentage(woProductDetail.getDefaultPercentage());
                woProductList.get(i).setProductAmount(woProductDetail.getProductAmount());
                woProductList.get(i).setUnitId(woProductDetail.getUnitId());
                woProductList.get(i).setEPARegNumber(woProductDetail.getEPARegNumber());
                woProductList.get(i).setApplicationMethods(woProductDetail.getApplicationMethods());
                woProductList.get(i).setTargets(woProductDetail.getTargets());

            }


            // Index i binds the row's listeners to woProductList entry i, so the list must not be
            // reordered while the rows exist.
            addProductsToView(woProductList.get(i), i, woProductList.size());
        }


        // Saved other products for this work order, decoded straight into WoOtherProductDetail.
        JSONArray array = dpsFunctionFlow.getAllRecordByWorkOrderId("Product_WorkOrder_Other", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));

        woOtherProductList = new Gson().fromJson(array.toString(), new TypeToken<List<WoOtherProductDetail>>() {
        }.getType());

        // Rows are added in stored order, so row n writes back to entry n.
        for (int i = 0; i < woOtherProductList.size(); i++) {
            addOtherProductsToView(woOtherProductList.get(i), i, woOtherProductList.size());
        }

    }


    /**
     * Builds one other-product row: resolves saved target and method IDs to display names, fills
     * the fields, locks them for Completed work orders, and attaches listeners that write every
     * edit to woOtherProductList at listIndex.
     */
    public void addOtherProductsToView(final WoOtherProductDetail otherproduct, final int listIndex, int index) {

        // Target IDs are stored as a comma-separated string; names of active targets whose ID text
        // appears in it are joined with ", ".
        String targetIDS = CommonFunction.Check_Null_Value(otherproduct.getTargets());

        List<String> targetID_List;
        if (targetIDS != null && !targetIDS.equals("")) {
            targetID_List = Arrays.asList(targetIDS.split(","));

        } else {
            targetID_List = new ArrayList<>();
        }
        String targetName = "";
        for (int i = 0; i < targetMasterList.size(); i++) {
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                // For example Targets "3,7" with active targets 3 Ants and 7 Roaches gives "Ants,
                // Roaches"; an inactive target in the list adds no name.
                if (targetID_List.contains("" + targetMasterList.get(i).getTargetId())) {
                    targetName = targetName + targetMasterList.get(i).getTargetName() + ", ";
                }
            }
        }
        // Drops the trailing ", " left after the last name.
        if (targetName.endsWith(", ")) {
            targetName = targetName.substring(0, targetName.length() - 2);
        }

        // Method IDs are resolved the same way, for active methods only.
        String appMethodIDS = CommonFunction.Check_Null_Value(otherproduct.getApplicationMethods());
        List<String> appMethodID_List;
        if (appMethodIDS != null && !appMethodIDS.equals("")) {
            appMethodID_List = Arrays.asList(appMethodIDS.split(","));
        } else {
            appMethodID_List = new ArrayList<>();
        }
        String appMethodName = "";
        for (int i = 0; i < appMethodMasterList.size(); i++) {
            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));
                if (appMethodID_List.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                    appMethodName = appMethodName + appMethodMasterList.get(i).getApplicationMethodName() + ", ";
                }
            }
        }
        if (appMethodName.endsWith(", ")) {
            appMethodName = appMethodName.substring(0, appMethodName.length() - 2);
        }

        // Each row inflates its own copy of the product row layout, unattached, until it is added
        // to llChemicalList_other below.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.tab_adapter_product_adapter_service, null);

        view.setBackgroundResource(R.drawable.product_item_background);

        final Gson gson = new Gson();
        final String productjson = gson.toJson(otherproduct, WoOtherProductDetail.class);

        LinearLayout llchield = view.findViewById(R.id.layoutChild);
        final CheckBox chkproductname =  view.findViewById(R.id.chkProductName);
        final Spinner spnunit =  view.findViewById(R.id.spnUnit);
        final Spinner spnmethod = view.findViewById(R.id.spnMethod);
        final Spinner spntarget =  view.findViewById(R.id.spnTarget);
        final EditText edtamount =  view.findViewById(R.id.edtAmount);
        final EditText edtpercentage =  view.findViewById(R.id.edtPercenetage);
        final EditText edtEPARegnum =  view.findViewById(R.id.edtEPAReg);
        final TextView tviewTargets = view.findViewById(R.id.Targets_tview);
        final TextView tviewMethods = view.findViewById(R.id.Methods_tview);

        // Same 1 to 100 decimal filter as the add form's percentage field.
        edtpercentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtpercentage.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 100.0F)});

        chkproductname.setText(otherproduct.getProductName());

        // "Select" stands in when no stored ID resolves to an active name.
        if (targetName.equals("")) {
            tviewTargets.setText("Select");
        } else {
            tviewTargets.setText(targetName);
        }

        if (appMethodName.equals("")) {
            tviewMethods.setText("Select");
        } else {
            tviewMethods.setText(appMethodName);
        }

        // The detail section starts open only for checked products.
        if (otherproduct.getChecked()){
            llchield.setVisibility(View.VISIBLE);
        }else{
            llchield.setVisibility(View.GONE);
        }

        //methods onclick
        tviewMethods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the picker rows from this row's current method IDs read from the model,
                // so choices confirmed earlier are shown checked. Active methods get a row,
                // checked when their ID text is in the row's list.
                appMethodMasterList_GlobalDTO.clear();
                String apmids = CommonFunction.Check_Null_Value(woOtherProductList.get(listIndex).getApplicationMethods());
                List<String> methods_id_list;
                if (apmids != null && !apmids.equals("")) {
                    methods_id_list = Arrays.asList(apmids.split(","));
                } else {
                    methods_id_list = new ArrayList<>();
                }
                Log.e("methods_id_list---", "->" + methods_id_list);
                String method_name = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {
                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));

                        AppMethodSelectedDTO dtoApp = new AppMethodSelectedDTO();
                        dtoApp.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        dtoApp.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        dtoApp.setIsActive(appMethodMasterList.get(i).getIsActive());
                        dtoApp.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

                        if (methods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                            dtoApp.setIsChecked(true);
                            method_name = method_name + appMethodMasterList.get(i).getApplicationMethodName() + ",";
                            Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        } else {
                            dtoApp.setIsChecked(false);
                            Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        }
                        appMethodMasterList_GlobalDTO.add(dtoApp);

                    } else {
                        if (methods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId())) {
                            AppMethodSelectedDTO dtoApp = new AppMethodSelectedDTO();
                            dtoApp.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                            dtoApp.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                            dtoApp.setIsActive(appMethodMasterList.get(i).getIsActive());
                            dtoApp.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                            dtoApp.setIsChecked(true);
                            appMethodMasterList_GlobalDTO.add(dtoApp);
                        }
                    }
                }
                // "OtherProductList_Change" makes the dialog's OK write the chosen IDs into
                // woOtherProductList at listIndex.
                showAppMethods_Alert((TextView)v, listIndex, "OtherProductList_Change");
            }
        });
        //targets onclick
        tviewTargets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rebuild for targets, read from woOtherProductList at listIndex, so the
                // dialog opens with the row's current target IDs checked.
                targetMasterList_GlobalDTO.clear();
                String tids = CommonFunction.Check_Null_Value(woOtherProductList.get(listIndex).getTargets());
                List<String> target_id_list;
                if (tids != null && !tids.equals("")) {
                    target_id_list = Arrays.asList(tids.split(","));
                } else {
                    target_id_list = new ArrayList<>();
                }

                Log.e("target_id_list---", "->" + target_id_list);
                String target_name = "";

                for (int i = 0; i < targetMasterList.size(); i++) {
                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                        TargetSelectedDTO dto = new TargetSelectedDTO();
                        dto.setTargetName(targetMasterList.get(i).getTargetName());
                        dto.setTargetId(targetMasterList.get(i).getTargetId());
                        dto.setIsActive(targetMasterList.get(i).getIsActive());
                        dto.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        if (target_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                            dto.setIsChecked(true);
                            target_name = target_name + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            dto.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }
                        targetMasterList_GlobalDTO.add(dto);

                    } else {

                        if (target_id_list.contains(targetMasterList.get(i).getTargetId())) {

                            TargetSelectedDTO dto = new TargetSelectedDTO();

                            dto.setTargetName(targetMasterList.get(i).getTargetName());
                            dto.setTargetId(targetMasterList.get(i).getTargetId());
                            dto.setIsActive(targetMasterList.get(i).getIsActive());
                            dto.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                            dto.setIsChecked(true);
                            targetMasterList_GlobalDTO.add(dto);
                        }
                    }
                }
                // The tapped text view receives the chosen names; the model receives the IDs.
                showTargets_Alert((TextView)v,listIndex,"OtherProductList_Change");
            }
        });


        // setChecked runs before the checkbox listener is attached below, so restoring the saved
        // state does not toggle the detail section.
        chkproductname.setChecked(otherproduct.getChecked());
        edtamount.setText(CommonFunction.round_string((otherproduct.getProductAmount()),2));
        edtpercentage.setText(""+otherproduct.getDefaultPercentage());
        edtEPARegnum.setText(otherproduct.getEPARegNumber());

        // Completed work orders lock the row, and removing the click listeners keeps both pickers
        // from opening.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {

            chkproductname.setClickable(false);
            spnunit.setEnabled(false);
            spntarget.setEnabled(false);
            spnmethod.setEnabled(false);

          edtamount.setEnabled(false);
          edtpercentage.setEnabled(false);
            edtEPARegnum.setEnabled(false);

            tviewMethods.setOnClickListener(null);
            tviewTargets.setOnClickListener(null);
        }

        // Other-product rows use the list with the leading "Select" entry.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, unitNameList_Other);
        spnunit.setAdapter(dataAdapter);
        // Selects the position whose ID equals the saved unit ID; -1 corresponds to "Select".
        spnunit.setSelection(unitIDList_Other.indexOf(Integer.valueOf(otherproduct.getUnitId())));

        spnunit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Converts the chosen position back to a unit ID, so choosing "Select" stores -1.
                // Spinners also fire this on first layout, which writes the preselected ID back
                // unchanged.
                woOtherProductList.get(listIndex).setUnitId(unitIDList_Other.get(pos).intValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // All three callbacks write the text; afterTextChanged runs last, so the stored EPA number
        // ends as the field's final text.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

            public void setEPAReg(String txt){
                woOtherProductList.get(listIndex).setEPARegNumber(txt);
            }
        };
        edtEPARegnum.addTextChangedListener(textWatcher);

        // The amount goes into the model after each edit, with 0 passed as the fallback for text
        // that is not a number.
        edtamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                woOtherProductList.get(listIndex).setProductAmount(CommonFunction.stringToFloat(String.valueOf(s), 0));
            }
        });

        // The percentage is stored the same way, with 0 as its fallback.
        edtpercentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                woOtherProductList.get(listIndex).setDefaultPercentage(CommonFunction.stringToFloat(String.valueOf(s), 0));
            }
        });

        // Stores the checked state, then flips the detail section whose index matches this
        // checkbox in chklist_other. It flips rather than sets visibility, relying on the section
        // and checkbox starting from the same saved flag.
        chkproductname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                woOtherProductList.get(listIndex).setChecked(isChecked);

                CheckBox chk = (CheckBox) buttonView;
                if (chklist_other.contains(chk)){
                    int pos = chklist_other.indexOf(chk);
                    LinearLayout linearLayout = chkchieldlist_other.get(pos);

                    if (linearLayout.getVisibility()==View.VISIBLE){
                        linearLayout.setVisibility(View.GONE);
                        linearLayout.invalidate();
                    }else {
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout.invalidate();
                    }
                }
            }
        });

        // Both lists are appended together, keeping each checkbox at the same index as its own
        // detail section.
        chklist_other.add(chkproductname);
        chkchieldlist_other.add(llchield);
        llChemicalList_other.addView(view);
        llChemicalList_other.invalidate();
    }

    /**
     * Builds one product row: fills the target and application method lists, binds the row's
     * views and listeners, and adds the row to the chemical list layout.
     */
    public void addProductsToView(ProductMasterInfo productMaster, final int listIndex, final int ch) {

        // Saved target IDs are resolved to names of active targets joined with ", ", exactly as
        // for other-product rows.
        String str_targets = CommonFunction.Check_Null_Value(productMaster.getTargets());
        List<String> targets_id_list;
        if (str_targets != null && !str_targets.equals("")) {
            targets_id_list = Arrays.asList(str_targets.split(","));
        } else {
            targets_id_list = new ArrayList<String>();
        }

        String checked_targets = "";
        for (int i = 0; i < targetMasterList.size(); i++) {
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));
                if (targets_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                    checked_targets = checked_targets + targetMasterList.get(i).getTargetName() + ", ";
                }
            }
        }

        if (checked_targets.endsWith(", ")) {
            checked_targets = checked_targets.substring(0, checked_targets.length() - 2);
        }

        // Saved method IDs are resolved to active method names the same way.
        String str_methods = CommonFunction.Check_Null_Value(productMaster.getApplicationMethods());
        List<String> methods_id_list;
        if (str_methods != null && !str_methods.equals("")) {
            methods_id_list = Arrays.asList(str_methods.split(","));
        } else {
            methods_id_list = new ArrayList<String>();
        }

        String checked_methods = "";
        for (int i = 0; i < appMethodMasterList.size(); i++) {
            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));
                if (methods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                    checked_methods = checked_methods + appMethodMasterList.get(i).getApplicationMethodName() + ", ";
                }
            }
        }

        if (checked_methods.endsWith(", ")) {
            checked_methods = checked_methods.substring(0, checked_methods.length() - 2);
        }

        // Each product gets its own row view with the background applied before it is filled.
        View product_view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_adapter_product_adapter_service, null);
        product_view.setBackgroundResource(R.drawable.product_item_background);

        Gson gson = new Gson();
        gson.toJson(productMaster, ProductMasterInfo.class);

        final LinearLayout layoutChild = product_view.findViewById(R.id.layoutChild);
        final CheckBox chkProductName = product_view.findViewById(R.id.chkProductName);
        final Spinner spnUnits = product_view.findViewById(R.id.spnUnit);
        final Spinner spnMethod = product_view.findViewById(R.id.spnMethod);
        final Spinner spnTarget = product_view.findViewById(R.id.spnTarget);
        final EditText edtAmounts = product_view.findViewById(R.id.edtAmount);
        final EditText edtPercenetage = product_view.findViewById(R.id.edtPercenetage);
        final EditText edtEPARegNo = product_view.findViewById(R.id.edtEPAReg);
        final TextView Targets_tview = product_view.findViewById(R.id.Targets_tview);
        final TextView Methods_tview = product_view.findViewById(R.id.Methods_tview);

        //Set a input filter for Percentage EditText
        edtPercenetage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Decimal keyboard with a 1 to 100 filter on the percentage.
        edtPercenetage.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 100.0F)});

        chkProductName.setText(productMaster.getProductName());

        // "Select" is shown when no saved ID resolves to an active name.
        if (checked_targets.equals("")) {
            Targets_tview.setText("Select");
        } else {
            Targets_tview.setText(checked_targets);
        }

        if (checked_methods.equals("")) {
            Methods_tview.setText("Select");
        } else {
            Methods_tview.setText(checked_methods);
        }

        // The detail section opens only for products that are checked.
        if (productMaster.isChecked()) {
            layoutChild.setVisibility(View.VISIBLE);
        } else {
            layoutChild.setVisibility(View.GONE);
        }

        //----------- Application method list item click handler
        Methods_tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the method rows from woProductList at listIndex, so the dialog opens
                // with the product's current method IDs checked.
                appMethodMasterList_GlobalDTO.clear();
                String str_methods = CommonFunction.Check_Null_Value(woProductList.get(listIndex).getApplicationMethods());
                List<String> methods_id_list;
                if (str_methods != null && !str_methods.equals("")) {
                    methods_id_list = Arrays.asList(str_methods.split(","));
                } else {
                    methods_id_list = new ArrayList<String>();
                }
                Log.e("methods_id_list---", "->" + methods_id_list);

                String checked_methods = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {

                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));

                        AppMethodSelectedDTO appMethodInfoDTO = new AppMethodSelectedDTO();
                        appMethodInfoDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        appMethodInfoDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        appMethodInfoDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                        appMethodInfoDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                        if (methods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                            appMethodInfoDTO.setIsChecked(true);
                            checked_methods = checked_methods + appMethodMasterList.get(i).getApplicationMethodName() + ",";
                            Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        } else {
                            appMethodInfoDTO.setIsChecked(false);
                            Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        }

                        appMethodMasterList_GlobalDTO.add(appMethodInfoDTO);

                    } else {
                        if (methods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId())) {
                            AppMethodSelectedDTO appMethodInfoDTO = new AppMethodSelectedDTO();
                            appMethodInfoDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                            appMethodInfoDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                            appMethodInfoDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                            appMethodInfoDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                            appMethodInfoDTO.setIsChecked(true);
                            appMethodMasterList_GlobalDTO.add(appMethodInfoDTO);
                        }
                    }
                }
                // An empty "from" routes the dialog's result to woProductList at listIndex.
                showAppMethods_Alert((TextView) v, listIndex, "");
            }
        });

        //----------- Target list item click handler
        Targets_tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rebuilds the target rows from woProductList at listIndex before the targets
                // dialog opens.
                targetMasterList_GlobalDTO.clear();

                String str_targets = CommonFunction.Check_Null_Value(woProductList.get(listIndex).getTargets());
                List<String> targets_id_list;
                if (str_targets != null && !str_targets.equals("")) {
                    targets_id_list = Arrays.asList(str_targets.split(","));
                } else {
                    targets_id_list = new ArrayList<String>();
                }
                Log.e("target_id_list---", "->" + targets_id_list);
                String checked_targets = "";
                for (int i = 0; i < targetMasterList.size(); i++) {

                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                        TargetSelectedDTO targetInfoDTO = new TargetSelectedDTO();
                        targetInfoDTO.setTargetName(targetMasterList.get(i).getTargetName());
                        targetInfoDTO.setTargetId(targetMasterList.get(i).getTargetId());
                        targetInfoDTO.setIsActive(targetMasterList.get(i).getIsActive());
                        targetInfoDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        if (targets_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                            targetInfoDTO.setIsChecked(true);
                            checked_targets = checked_targets + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            targetInfoDTO.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }

                        targetMasterList_GlobalDTO.add(targetInfoDTO);

                    } else {
                        if (targets_id_list.contains(targetMasterList.get(i).getTargetId())) {
                            TargetSelectedDTO targetInfoDTO = new TargetSelectedDTO();
                            targetInfoDTO.setTargetName(targetMasterList.get(i).getTargetName());
                            targetInfoDTO.setTargetId(targetMasterList.get(i).getTargetId());
                            targetInfoDTO.setIsActive(targetMasterList.get(i).getIsActive());
                            targetInfoDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                            targetInfoDTO.setIsChecked(true);
                            targetMasterList_GlobalDTO.add(targetInfoDTO);
                        }
                    }
                }

                // An empty "from" sends the chosen target IDs to woProductList at listIndex.
                showTargets_Alert((TextView) v, listIndex, "");

            }
        });

        // Restored before the checkbox listener is attached, so it does not flip the detail
        // section.
        chkProductName.setChecked(productMaster.isChecked());

        // String.valueOf shows the raw float, for example 12.5f as "12.5", whereas other-product
        // rows round to two places.
        edtAmounts.setText(String.valueOf(productMaster.getProductAmount()));
        edtPercenetage.setText(productMaster.getDefaultPercentage() + "");
        edtEPARegNo.setText(productMaster.getEPARegNumber());

        //Disable Child Views if already the workorder is Completed
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            // Completed work orders disable every input and detach both pickers.
            chkProductName.setClickable(false);
            spnUnits.setEnabled(false);
            spnTarget.setEnabled(false);
            spnMethod.setEnabled(false);
            edtAmounts.setEnabled(false);
            edtPercenetage.setEnabled(false);
            edtEPARegNo.setEnabled(false);

            Methods_tview.setOnClickListener(null);
            Targets_tview.setOnClickListener(null);
        }

        // Product rows use the unit list without a "Select" entry, so spinner position n is unit
        // n.
        spnUnits.setAdapter(new ArrayAdapter<String>(getActivity(),
                R.layout.simple_spinner_item, unitNameList));

        // Preselects the saved unit by ID position in unitIDList.
        spnUnits.setSelection(unitIDList.indexOf(Integer.valueOf(productMaster.getUnitId())));

        spnUnits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position n maps to unitIDList entry n, and that ID is written to the
                // product.
                woProductList.get(listIndex).setUnitId(unitIDList.get(position).intValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Every callback writes the text, and afterTextChanged fires last with the final value.
        edtEPARegNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

            public void setEPAReg(String str) {
                woProductList.get(listIndex).setEPARegNumber(str);
            }
        });


        // The amount parses with 0 as the fallback; the last call, in afterTextChanged, leaves the
        // model holding the final text's value.
        edtAmounts.addTextChangedListener(new TextWatcher() {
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

            public void setProductAmount(String amount) {
                float dAmount = CommonFunction.stringToFloat(String.valueOf(amount), 0);
                woProductList.get(listIndex).setProductAmount(dAmount);
            }


        });

        // The percentage is stored the same way, with 0 as the fallback.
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

            public void setPercentageValues(String str) {
                float dPercentage = CommonFunction.stringToFloat(String.valueOf(str), 0);
                woProductList.get(listIndex).setDefaultPercentage(dPercentage);
            }
        });

        // Stores the checked state and flips the detail section at this checkbox's index in
        // chkchieldlist.
        chkProductName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                woProductList.get(listIndex).setChecked(isChecked);
                CheckBox checkBox = (CheckBox) buttonView;
                if (chklist.contains(checkBox)) {
                    int currentPosition = chklist.indexOf(checkBox);
                    LinearLayout Layoutchild = chkchieldlist.get(currentPosition);
                    if (Layoutchild.getVisibility() == View.VISIBLE) {
                        Layoutchild.setVisibility(View.GONE);
                        Layoutchild.invalidate();
                    } else {
                        Layoutchild.setVisibility(View.VISIBLE);
                        Layoutchild.invalidate();

                    }
                }
            }
        });
        // Appended together so that a checkbox's index finds its own detail section.
        chklist.add(chkProductName);
        chkchieldlist.add(layoutChild);

        llChemicalList.addView(product_view);
    }

    /**
     * Shows a non-cancelable checklist over appMethodMasterList_GlobalDTO. On OK the tapped text
     * view gets the checked names and the IDs go where "from" says: "ADDOtherWOProduct" to the
     * hidden ID view for a product being added, "OtherProductList_Change" to woOtherProductList at
     * listIndex, and anything else to woProductList at listIndex. Cancel closes without writing.
     */
    private void showAppMethods_Alert(final TextView textView, final int listIndex, final String from) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title from dialog box
        dialog.setContentView(R.layout.tab_view_appointment_dialog);

        final ListView listView = (ListView) dialog.findViewById(R.id.list);
        // The adapter wraps the shared list itself, so toggles in the dialog change the rows'
        // checked flags directly.
        appMethodsAdapter = new AppMethodsAdapter(mcontext, R.layout.tab_viewappointment_row, android.R.id.text1, appMethodMasterList_GlobalDTO);
        listView.setAdapter(appMethodsAdapter);
        listView.setOnItemClickListener(appmethodsOnItemClickListener);

        Button getResult = (Button) dialog.findViewById(R.id.getresult_route);
        Button cancelroute = (Button) dialog.findViewById(R.id.cancel_route);

        getResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String validItems = "";
                String valid_ID_items = "";
                // Names are collected in list order.
                List result_chekedstring = appMethodsAdapter.getCheckedItems();
                for (int i = 0; i < result_chekedstring.size(); i++) {
                    valid_ID_items += result_chekedstring.get(i) + "\n";
                    validItems += result_chekedstring.get(i) + ", ";
                }
                // Strips the trailing separator, so ["Spray", "Bait"] shows as "Spray, Bait".
                if (validItems.endsWith(", "))
                    validItems = validItems.substring(0, validItems.length() - 2);

                textView.setText(validItems);
                String methodIDs = appMethodsAdapter.getCheckedItemPositions().toString();
                // IDs are joined with commas and no spaces, for example "4,9", which is the form
                // the product models store.
                String checkedappmethodItemID = appMethodsAdapter.getCheckedAppMethodItemID();

                if (from.equals("ADDOtherWOProduct"))
                    OtherMethods_ID_tview.setText(checkedappmethodItemID);
                else if (from.equals("OtherProductList_Change"))
                    woOtherProductList.get(listIndex).setApplicationMethods(checkedappmethodItemID);
                else
                    woProductList.get(listIndex).setApplicationMethods(checkedappmethodItemID);


                // When nothing is checked, the label reverts to "Select" and the destination
                // receives an empty string.
                if (checkedappmethodItemID.equals(""))
                    textView.setText("Select");

                dialog.dismiss();
            }

        });

        // Cancel discards nothing the model holds; every picker rebuilds the rows from the model
        // before the next dialog.
        cancelroute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Target counterpart of the methods dialog: the same OK routing by "from", with the checked
     * target names shown and the comma-joined target IDs stored.
     */
    private void showTargets_Alert(final TextView textView, final int listIndex, final String from) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title from dialog box
        dialog.setContentView(R.layout.tab_view_appointment_dialog);

        final ListView listView = (ListView) dialog.findViewById(R.id.list);

        // Built over the shared target rows, so toggles in the dialog update those rows directly.
        targetAdapter = new TargetsAdapter(mcontext, R.layout.tab_viewappointment_row, android.R.id.text1, targetMasterList_GlobalDTO);
        listView.setAdapter(targetAdapter);
        listView.setOnItemClickListener(targetOnItemClickListener);

        Button getResult = (Button) dialog.findViewById(R.id.getresult_route);
        Button cancelroute = (Button) dialog.findViewById(R.id.cancel_route);

        getResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String validItems = "";
                String valid_ID_items = "";
                // Target names are collected in list order and joined with ", ".
                List result_chekedstring = targetAdapter.getCheckedItems();
                for (int i = 0; i < result_chekedstring.size(); i++) {
                    valid_ID_items += result_chekedstring.get(i) + "\n";
                    validItems += result_chekedstring.get(i) + ", ";
                }
                if (validItems.endsWith(", "))
                    validItems = validItems.substring(0, validItems.length() - 2);

                textView.setText(validItems);
                String TargetIDs = targetAdapter.getCheckedItemPositions().toString();

                // Comma-joined target IDs, for example "3,7".
                String checkedTargetItemID = targetAdapter.getCheckedTargetItemID();

                if (from.equals("ADDOtherWOProduct"))
                    OtherTargets_ID_tview.setText(checkedTargetItemID);
                else if (from.equals("OtherProductList_Change"))
                    woOtherProductList.get(listIndex).setTargets(checkedTargetItemID);
                else
                    woProductList.get(listIndex).setTargets(checkedTargetItemID);

                // No checked targets returns the label to "Select" and stores an empty ID string.
                if (checkedTargetItemID.equals(""))
                    textView.setText("Select");

                dialog.dismiss();
            }
        });

        cancelroute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Each accessor looks the field up in the root view on every call rather than caching it.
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
     * Single click handler for the fragment's buttons and icons, dispatched by view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel_serviceSecond:
                // Cancel pops this step off the fragment back stack without saving anything.
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btnsaveandcontinue_serviceSecond:
                Log.d("invoiceMasterList", "" + new Gson().toJson(invoiceMasterList));
                // The e-mail check runs first on a JSON snapshot of the form; any e-mail control
                // with an invalid value blocks the save.
                ArrayList<String> list = checkIncpectionEmailValidation(new Gson().toJson(invoiceMasterList));
                if (list.size() > 0) {
                    // Strips the list brackets, so ["Owner Email", "Agent Email"] becomes "Owner
                    // Email, Agent Email".
                    CommonFunction.showMessage("Please enter valid mail for " + list.toString().substring(1, list.toString().length() - 1), getActivity());
                } else {
                    // Mandatory rules run next; a failure shows every collected message in one
                    // dialog.
                    if (validation()) {
                        // For Completed work orders nothing is written; the step still moves on to
                        // step three.
                        if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                            appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());

                            // Position 0 is "Select" and clears the description ID; any other
                            // position takes the ID from the aligned DTO list.
                            int style = spnServiceJobDescTitle.getSelectedItemPosition();
                            if (style == 0) {
                                appointmentInfoDto.setServiceJobDescriptionId("");
                            } else if (style > 0) {
                                appointmentInfoDto.setServiceJobDescriptionId(servicejobdescDTOs.get(spnServiceJobDescTitle.getSelectedItemPosition()).getServiceJobDescriptionId());
                            }
                            appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());

                            // The job description is saved onto the appointment record before the
                            // form, products and payment.
                            long res = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                            Log.e("update job description", "----->" + res);
                            Gson gson = new Gson();

                            Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                            String json = new Gson().toJson(invoiceMasterList);
                            long result = -5;
                            try {

                                // Updates the existing form row or inserts a new one, flagged
                                // "true", whereas the server download path stores "false".
                                if (dpsFunctionFlow.isServiceInspectionFormAlreadyAdded(workOrderID)) {
                                    result = dpsFunctionFlow.updateServiceStepSecondDetail(workOrderID, String.valueOf(json),  "true");
                                } else {
                                    result = dpsFunctionFlow.insertServiceStepSecondDetail(workOrderID, String.valueOf(json), "true");
                                }
                                Log.e("Update ", "Service dynamic response------>" + result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ArrayList<WoProductDetail> woProductDetailslist = new ArrayList<>();
                            for (int i = 0; i < woProductList.size(); i++) {
                                // Only checked products become WoProductDetail rows; unchecked
                                // ones disappear because the table rows are deleted first.
                                if (woProductList.get(i).isChecked()) {
                                    ProductMasterInfo productMasterInfo = woProductList.get(i);

                                    WoProductDetail woProductDetail = new WoProductDetail();

                                    woProductDetail.setDefaultPercentage(productMasterInfo.getDefaultPercentage());
                                    woProductDetail.setChecked(productMasterInfo.isChecked());
                                    woProductDetail.setProductAmount(productMasterInfo.getProductAmount());
                                    woProductDetail.setUnitId(productMasterInfo.getUnitId());
                                    woProductDetail.setWoProductId(productMasterInfo.getWoProductId());
                                    woProductDetail.setProductId(productMasterInfo.getProductId());
                                    woProductDetail.setWorkorderId(workOrderID);
                                    woProductDetail.setProductName(productMasterInfo.getProductName());
                                    woProductDetail.setEPARegNumber(productMasterInfo.getEPARegNumber());
                                    woProductDetail.setApplicationMethods(productMasterInfo.getApplicationMethods());
                                    woProductDetail.setTargets(productMasterInfo.getTargets());
                                    woProductDetailslist.add(woProductDetail);
                                }
                            }

                            /*** Add Work Order Product ***/
                            dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, workOrderID);
                            // Old product rows for this work order are deleted before the new set
                            // is inserted, so saving with nothing checked leaves none stored.
                            gson = new Gson();
                            try {
                                JSONArray addworkorderProductArray = new JSONArray(gson.toJson(woProductDetailslist));
                                long response = dpsFunctionFlow.insertMultipleRecords(addworkorderProductArray, "Product_WorkOrder");
                                Log.e("Inserted Product Count", "" + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            /***Add Other Work Order Product***/
                            dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, workOrderID);
                            // Other products are replaced the same way, storing every entry
                            // including unchecked ones.
                            try {
                                JSONArray addworkorderOtherProductArray = new JSONArray(gson.toJson(woOtherProductList));
                                long responseother = dpsFunctionFlow.insertMultipleRecords(addworkorderOtherProductArray, "Product_WorkOrder_Other");
                                Log.e("Inserted ", " Other Product Count " + responseother);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Payment fields are copied from the inputs; the mode was already set
                            // by OnRadioChange, and the paid amount uses 0 as its fallback.
                            paymentInfoDTO.setCreatedBy(createdby);
                            paymentInfoDTO.setModifiedBy(createdby);
                            paymentInfoDTO.setCheckNo(getEdtCheckNo().getText().toString());
                            paymentInfoDTO.setDrivingLicenseNo(getEdtDrivingLicence().getText().toString());
                            paymentInfoDTO.setPaidAmount(CommonFunction.stringToFloat(getEdtPaidAmount().getText().toString().trim(), 0));
                            paymentInfoDTO.setExpirationDate(getEdtExpirationDate().getText().toString());
                            paymentInfoDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                            Log.e("Payment Updated Count", "" + dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO));
                        }
                        // Step three is added on top with this fragment's argument bundle, so it
                        // sees the same work order ID; back returns here.
                        Fragment fragment = new Tab_ServiceWizardStepThreeFragment();
                        Bundle bundle = getArguments();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.add(R.id.fragmentParentViewGroup, fragment);
                        ft.addToBackStack(ParameterUtill.SERVICE_SUMMERY_FRAGMENT);
                        ft.commit();
                    } else {
                        // Fills charSequenceItems, the field createMessageList reads for its list.
                        MandatoryList.toArray(charSequenceItems = new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems, objectFocus);
                    }
                }
                break;

            case R.id.AddImage_Icon:
                // Opening one bottom sheet hides the other, so at most one of them is visible.
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
                if (bottomsheet_lout.getVisibility()==View.VISIBLE){
                    bottomsheet_lout.setVisibility(View.GONE);
                }else {
                    bottomsheet_lout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.GraphImage_Icon:
                bottomsheet_lout.setVisibility(View.GONE);
                if (bottomsheet_lout_graphimage.getVisibility()==View.VISIBLE){
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                }else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            // Each hide icon toggles its own sheet only.
            case R.id.HideBottomView:
                if (bottomsheet_lout.getVisibility()==View.VISIBLE){
                    bottomsheet_lout.setVisibility(View.GONE);
                }else {
                    bottomsheet_lout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.HideBottomView_graph:
                if (bottomsheet_lout_graphimage.getVisibility()==View.VISIBLE){
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                }else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            // History opens its own activity and needs a connection; offline, only a message is
            // shown.
            case R.id.History_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    Intent i = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
                    i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(i);
                } else {
                    CommonFunction.showMessage("No History Available",getActivity());
                }
                break;
            // Online, the notes are fetched from the server, which also replaces the local table;
            // offline, the cached notes for this account are shown.
            case R.id.Notes_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {

                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

                    JSONArray localDetailArrayList = dpsFunctionFlow.getAllAccountNotes(companyKey,appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + localDetailArrayList);
                    Gson gson = new Gson();
                    java.lang.reflect.Type listOfTeamMates = new TypeToken<List<AccountNotesDTO>>() {}.getType();
                    // An empty array parses to an empty list; the length check below decides
                    // between the dialog and the message.
                    List<AccountNotesDTO>workorderNotesListDTOS = (List<AccountNotesDTO>) gson.fromJson(localDetailArrayList.toString(), listOfTeamMates);

                    if (localDetailArrayList != null && localDetailArrayList.length() > 0) {
                        showAccountNotesAlert(workorderNotesListDTOS);
                    } else {
                        CommonFunction.showMessage("No Notes Available",getActivity());
                    }

                }
                break;
            // Documents follow the same online-then-cache rule as the notes.
            case R.id.Document_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    getDocument();
                } else {

                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

                    JSONArray localDetailArrayList = dpsFunctionFlow.getAllServiceDocument(companyKey,appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + localDetailArrayList);
                    Gson gson = new Gson();
                    java.lang.reflect.Type listOfTeamMates = new TypeToken<List<Document_Service_DTO>>() {}.getType();
                    List<Document_Service_DTO> documentDTOs = (List<Document_Service_DTO>) gson.fromJson(localDetailArrayList.toString(), listOfTeamMates);

                    if (localDetailArrayList != null && localDetailArrayList.length() > 0) {
                        showDocumentAlert(documentDTOs);
                    } else {
                        CommonFunction.showMessage("No Document Available",getActivity());
                    }
                }
                break;



            case R.id.btnFrontImage:
                // The front and back check images use distinct request codes (FRONT_IMAGE and
                // BACK_IMAGE) along with their own image type and current path.
                showSelectImageDialog(ParameterUtill.FRONT_IMAGE,getActivity(),paymentInfoDTO.getCheckFrontImagePath(),ParameterUtill.FRONT_IMAGE_TYPE);
                break;

            case R.id.btnBackImage:
                // The back check image uses its own request code, image type and stored path.
                showSelectImageDialog(ParameterUtill.BACK_IMAGE,getActivity(),paymentInfoDTO.getCheckBackImagePath(),ParameterUtill.BACK_IMAGE_TYPE);
                break;

            case R.id.btnCamera:
                // Before images require location settings on, because each saved image records the
                // current latitude and longitude; otherwise the host activity's location helper
                // asks to enable them.
                if(CommonFunction.CheckGpsStatus(getActivity())){
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE,getActivity(),beforeImages);
                    LoggerUtil.e("Location Setting is enabled","Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled","Location setting is disabled");
                    Tab_ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }

                break;

            case R.id.btnGraphCamera_bottonsheet:
                // at most five graph images may be attached
                if (CommonFunction.checkString(graphImages,"").equals("")? false:(graphImages.split(",").length >= 5)) {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                } else {
                    if(CommonFunction.CheckGpsStatus(getActivity())){
                        // Graph images go to the editing activity under a fresh "graph_" name; its
                        // result returns with the GRAPH_IMAGE request code.
                        String imageName = "graph_" + Constant.createImageName();
                        Intent graphImage = new Intent(getActivity(), Tab_GraphImageEditActivity.class);
                        graphImage.putExtra("ImageName", imageName);
                        graphImage.putExtra("From", "");
                        graphImage.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        graphImage.putExtra(ParameterUtill.lead_id, workOrderID);
                        startActivityForResult(graphImage, ParameterUtill.GRAPH_IMAGE);
                        LoggerUtil.e("Location Setting is enabled","Location setting is enabled");
                    } else {
                        LoggerUtil.e("Location Setting is disabled","Location setting is disabled");
                        Tab_ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                    }
                }
                break;

            // The equipment step is added on top and shares the same argument bundle.
            case R.id.btnAddEquipment:
                Fragment fragment = new Tab_ServiceWizardStepEquipmentFragments();
                Bundle bundle = getArguments();
                fragment.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(R.id.fragmentParentViewGroup, fragment);
                ft.addToBackStack(ParameterUtill.SERVICE_EQUIPMENT_FRAGMENT);
                ft.commit();
                break;


            // Validates name and unit, builds a checked WoOtherProductDetail from the add form,
            // appends it with its row, then clears the form back to its defaults.
            case R.id.btnAddOtherProduct:
                String productName = edtOtherProductTitle.getText().toString().trim();
                String EPARegNumber = edtEPAReg_Other.getText().toString().trim();
                String productAmount = edtAmount_Other.getText().toString();
                String defaultPercentage = edtPercenetage_Other.getText().toString();

                // A blank name, after trimming, stops the add before anything else is read.
                if (productName.equals("")) {
                    CommonFunction.showMessage("Please enter product name.",getActivity());
                    return;
                } else {
                    WoOtherProductDetail woOtherProductDetail = new WoOtherProductDetail();
                    woOtherProductDetail.setProductName(productName);
                    woOtherProductDetail.setEPARegNumber(EPARegNumber);
                    // An empty amount or percentage is stored as 0.
                    if (productAmount.equals("")) {
                        woOtherProductDetail.setProductAmount(0);
                    } else {
                        woOtherProductDetail.setProductAmount(Float.valueOf(productAmount));
                    }
                    if (defaultPercentage.equals("")) {
                        woOtherProductDetail.setDefaultPercentage(0);
                    } else {
                        woOtherProductDetail.setDefaultPercentage(Float.valueOf(defaultPercentage));
                    }
                    String unit = spnUnit_Other.getSelectedItem().toString();
                    String department = spnMethod_Other.getSelectedItem().toString();

                    // "Select" sits at position 0 and carries no real unit.
                    if (unit.equals("Select")) {
                        CommonFunction.showMessage("Please select unit.",getActivity());
                        return;
                    }

                    // Targets and methods come from the hidden ID views the pickers filled, for
                    // example "3,7".
                    woOtherProductDetail.setTargets(OtherTargets_ID_tview.getText().toString());
                    woOtherProductDetail.setApplicationMethods(OtherMethods_ID_tview.getText().toString());
                    // The unit ID is found by name, so when two units share a name the first one
                    // in the list wins.
                    woOtherProductDetail.setUnitId(unitIDList_Other.get(unitNameList_Other.indexOf(unit)));
                    woOtherProductDetail.setChecked(true);
                    woOtherProductDetail.setWoOtherProductId("");
                    woOtherProductDetail.setWorkorderId(workOrderID);

                    woOtherProductList.add(woOtherProductDetail);

                    // Index size - 1 ties the new row to the entry just appended.
                    addOtherProductsToView(woOtherProductDetail, woOtherProductList.size() - 1, woOtherProductList.size());

                    // Resetting the hidden ID views means the next product starts with no targets
                    // or methods.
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
                break;

            // Builds target rows from the pending IDs in the hidden view and opens the dialog with
            // listIndex -1; "ADDOtherWOProduct" sends the result back to the hidden view, so -1 is
            // not used as an index there.
            case R.id.OtherTargets_tview:
                targetMasterList_GlobalDTO.clear();
                String targets = CommonFunction.Check_Null_Value(OtherTargets_ID_tview.getText().toString());
                List<String> target_id_list = new ArrayList<>();
                if (targets != null && !targets.equals("")) {
                    target_id_list = Arrays.asList(targets.split(","));
                } else {
                    target_id_list = new ArrayList<>();
                }
                Log.e("target_id_list---", "->" + target_id_list);
                String targetname = "";
                for (int i = 0; i < targetMasterList.size(); i++) {
                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(targetMasterList.get(i).getTargetId());
                        TargetSelectedDTO targetSelected = new TargetSelectedDTO();
                        targetSelected.setTargetName(targetMasterList.get(i).getTargetName());
                        targetSelected.setTargetId(targetMasterList.get(i).getTargetId());
                        targetSelected.setIsActive(targetMasterList.get(i).getIsActive());
                        targetSelected.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                        if (target_id_list.contains(targetMasterList.get(i).getTargetId() + "")) {
                            targetSelected.setIsChecked(true);
                            targetname = targetname + (targetMasterList.get(i).getTargetName() + ",");
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            targetSelected.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }
                        targetMasterList_GlobalDTO.add(targetSelected);
                    }
                }
                showTargets_Alert((TextView) v, -1, "ADDOtherWOProduct");
                break;

            // Same flow for methods of the product being added, reading and writing the hidden
            // method ID view.
            case R.id.OtherMethods_tview:
                appMethodMasterList_GlobalDTO.clear();
                String methods = CommonFunction.Check_Null_Value(OtherMethods_ID_tview.getText().toString());
                List<String> appmethods_id_list = new ArrayList<>();
                if (methods != null && !methods.equals("")) {
                    appmethods_id_list = Arrays.asList(methods.split(","));
                } else {
                    appmethods_id_list = new ArrayList<>();
                }
                Log.e("appmethods_id_list---", "->" + appmethods_id_list);
                String appmethod_name = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {
                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                        AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();
                        appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                        appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                        if (appmethods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId() + "")) {
                            appMethodSelectedDTO.setIsChecked(true);
                            appmethod_name = appmethod_name + (appMethodMasterList.get(i).getApplicationMethodName() + ",");
                            Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        } else {
                            appMethodSelectedDTO.setIsChecked(false);
                            Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        }
                        appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);
                    }
                }
                showAppMethods_Alert((TextView) v, -1, "ADDOtherWOProduct");
                break;
            default:
                break;
        }
    }



	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

	}

	/**
	 * Collects every failing rule into MandatoryList instead of stopping at the first, and returns
	 * false if any rule failed. Rules: a payment mode is chosen; before images exist when the
	 * preference requires them and the work order is not Completed; cash, card and check need an
	 * amount; a check also needs a check number and an expiration date that is not before today.
	 */
	public boolean validation() {

		boolean flag = true;
		MandatoryList = new ArrayList<String>();


		// getCheckedRadioButtonId returns -1 when no button is checked.
		if (radioGroup1.getCheckedRadioButtonId() <= 0) {
			MandatoryList
					.add("Select Payment Mode.");
			Toast.makeText(getActivity(), "Select Payment Mode",
					Toast.LENGTH_LONG).show();
			flag = false;
		}
		// Completed work orders skip the before-image requirement.
		if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
			if (PreferenceConnector.readBoolean(getActivity(),
					"ISBEFORE_IMAGE_SERVICE", false)) {
				if (dpsFunctionFlow
						.getWorkOrderImages(workOrderID,
								ParameterUtill.BEFORE_IMAGE_TYPE).length() == 0) {
					MandatoryList
							.add("Please attache before images");
					flag = false;
				}
			}
		}
		// ==========================Credit Card========================
		if (radioCreditcard.isChecked()) {
			// A lone "." counts as malformed; ".5" and "5." both pass this check.
			if (getEdtPaidAmount().getText().toString().equals("")) {
				MandatoryList
						.add("Enter Amount.");
				flag = false;
			} else if (!getEdtPaidAmount().getText().toString().equals("")
					&& getEdtPaidAmount().getText().toString().contains(".")
					&& getEdtPaidAmount().getText().toString().length() == 1) {
				MandatoryList
						.add("Amount format should be: 00.00");
				flag = false;
			}
		}
		// =========================== Cash =============================
		if (radioCash.isChecked()) {
			if (getEdtPaidAmount().getText().toString().equals("")) {
				MandatoryList
						.add("Enter Amount.");
				flag = false;
			} else if (!getEdtPaidAmount().getText().toString().equals("")
					&& getEdtPaidAmount().getText().toString().contains(".")
					&& getEdtPaidAmount().getText().toString().length() == 1) {
				MandatoryList
						.add("Amount format should be: 00:00");
				flag = false;
			}
		}
		// ========================== Check ============================
		if (radioCheck.isChecked()) {
			// Check payments apply the amount rules, then the check number and date rules.
			if (getEdtPaidAmount().getText().toString().equals("")) {
				MandatoryList
						.add("Enter Amount.");
				flag = false;

			}
			if (!getEdtPaidAmount().getText().toString().equals("")
					&& getEdtPaidAmount().getText().toString().contains(".")
					&& getEdtPaidAmount().getText().toString().length() == 1) {
				MandatoryList
						.add("Amount format should be: 00:00");
				flag = false;

			}
			// The check number is compared as typed, without trimming.
			if (getEdtCheckNo().getText().toString().equals("")) {
				MandatoryList.add("Enter Check #.");
				flag = false;

			}

			if (!getEdtExpirationDate().getText().toString().equals("")) {
				// expiration date must not be before today
				try {
					// Both dates parse as MM/dd/yyyy; before() is strict, so today's date passes,
					// and text that cannot be parsed is skipped without a message.
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
					Date currentDate = sdf.parse(CommonFunction.getCurrentDate());
					Date expirationDate = sdf.parse(getEdtExpirationDate().getText().toString());
					if (expirationDate.before(currentDate)) {
						MandatoryList.add("Expiration Date should not be smaller then Today.");
						flag = false;
					}
				} catch (Exception e) {
				}

			}
		}

		return flag;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches the camera helper first, whatever the request code.
		mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
		Activity activity = getActivity();

		// Cancelled or failed picks are ignored.
		if (resultCode == Activity.RESULT_OK) {
			// after image
			if (requestCode == ParameterUtill.AFTER_IMAGE) {
				String imgaePath = data.getExtras().getString(
						ParameterUtill.file_name);

				ImagesDetailDTO idd = new ImagesDetailDTO();
				idd.setCreatedBy(0);
				idd.setCreatedDate(CommonFunction.getCurrentDateTime());
				idd.setModifiedBy("Mobile");
				idd.setWoImageId(0);
				idd.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
				idd.setWoImageType(ParameterUtill.AFTER_IMAGE_TYPE);
				idd.setWoImagePath(imgaePath);
				idd.setWorkorderId(workOrderID);

			}
			// check front image
			if (requestCode == ParameterUtill.FRONT_IMAGE) {
				Log.e("On Act", "On Act");
				String imgaePath = data.getExtras().getString(
						ParameterUtill.file_name);
				Log.e("On Act", "On Act"+imgaePath);

				// The check front (FRONT_IMAGE) and back (BACK_IMAGE) photos are saved by updating
				// the same paymentInfoDTO each time.
				paymentInfoDTO.setCheckFrontImagePath(imgaePath);
				// Check image paths are written to the store at once, not left for the save
				// button.
				dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);

			}
			// check back image
			if (requestCode == ParameterUtill.BACK_IMAGE) {
				String imgaePath = data.getExtras().getString(ParameterUtill.file_name);

				paymentInfoDTO.setCheckBackImagePath(imgaePath);
				dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);

			}
			// before image
			if (requestCode == ParameterUtill.BEFORE_IMAGE) {
				// The caption dialog appears when ServiceAutoImageCaption is on (default true);
				// otherwise the image is stored with blank caption and description.
				if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
					showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
				}
			}
			// graph image
			if (requestCode == ParameterUtill.GRAPH_IMAGE) {
				if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
					showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
				}
			}

		}
	}

	/**
	 * Non-cancelable caption dialog. Save requires a caption or a description, otherwise an alert
	 * asks for input and the dialog stays open; Cancel still stores the image, with both texts
	 * blank.
	 */
	private void showCaptionAlert(Intent data, final String imageType) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);//-------onBckPress
		dialog.setContentView(R.layout.tab_addcaption_dialog);

		final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
		final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
		Button saveButton = (Button) dialog.findViewById(R.id.Savebtn);
		Button cancelButton = (Button) dialog.findViewById(R.id.Cancelbtn);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields are trimmed, so whitespace-only text counts as empty.
				if (text.getText().toString().trim().equals("")
						&& edtxt_description.getText().toString().trim().equals("")) {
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
					Loadimage(data,
							 text.getText().toString().trim(),
							edtxt_description.getText().toString().trim(), imageType);
					dialog.dismiss();

				}

			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Loadimage(data, "", "", imageType);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Stores one image record: the path from the result extras, the current times, "Mobile" as
	 * modifier, the given type, caption and description, and the host activity's current latitude
	 * and longitude. It inserts the record into Image_Info, then rebuilds both strips.
	 */
	private void Loadimage(Intent intent, String title, String description, String imageType) {

		// imagesDetailList becomes a one-element batch, so the loop inserts only this image.
		imagesDetailList.clear();
		String imgaePath = intent.getExtras().getString(ParameterUtill.file_name);

		ImagesDetailDTO idd = new ImagesDetailDTO();
		idd.setCreatedBy(0);
		idd.setCreatedDate(CommonFunction.getCurrentDateTime());
		idd.setModifiedBy("Mobile");
		idd.setWoImageId(0);
		idd.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		idd.setWoImageType(imageType);
		idd.setWoImagePath(imgaePath);
		idd.setWorkorderId(workOrderID);
		idd.setImageCaption(title);
		idd.setImageDescription(description);
		// Coordinates come from the host activity's location helper at the moment of saving.
		idd.setLatitude(String.valueOf(Tab_ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
		idd.setLongitude(String.valueOf(Tab_ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));
		imagesDetailList.add(idd);

		for (int i = 0; i < imagesDetailList.size(); i++) {
			ImagesDetailDTO imagesDetailDTO = imagesDetailList.get(i);
			try {

				String imgapath = CommonFunction.checkString(imagesDetailDTO.getWoImagePath(), "");

				// A record with an empty path is not inserted.
				if (!imgapath.equals("")) {

					JSONObject jsonObject = new JSONObject(
							gson.toJson(imagesDetailDTO));

					Log.e("", "Inserted Images----->"
							+ dpsFunctionFlow.addRecordInTable(jsonObject,
							"Image_Info"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Refreshing shows the new image in its strip and updates the path strings that the image
		// limits count.
		previewBeforeImages();

	}

    /**
     * Parses the form JSON into invoiceMasterList and renders it: a bold title for each form, a
     * bordered block for each section, and a one-column grid for each control holding its label
     * and widget. The element name picks the widget; an element that matches no branch gets only
     * its label. Every listener keeps its form, section and control indices for writing back.
     */
    public void setInvoiceSection(String invoiceFormData) {
        invoiceMasterList = new Gson().fromJson(invoiceFormData.toString(), new TypeToken<List<InvoiceFormDTO>>() {
        }.getType());
        // Only the invoice_section child of the inflated layout is used; it gathers all forms
        // before being added to llInspectionDetail.
        LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.inspection_detail_section_item, null).findViewById(R.id.invoice_section);
        for (int FormIndex = 0; FormIndex < invoiceMasterList.size(); FormIndex++) {
            final InvoiceFormDTO invoiceFrmData = invoiceMasterList.get(FormIndex);
            // The form title is centred horizontally and bold.
            TextView fsHeader = new TextView(getActivity());
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(-1, -1);
            fsHeader.setId(FormIndex);
            set_textsize(fsHeader);
            fsHeader.setTypeface(fsHeader.getTypeface(), Typeface.BOLD);
            fsHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            lparams.gravity = Gravity.CENTER_HORIZONTAL;
            fsHeader.setLayoutParams(lparams);
            fsHeader.setText(invoiceFrmData.getFormName());
            mainLayout.addView(fsHeader);
            final ArrayList<InvoiceFormDTO.Section> invoiceSection = invoiceFrmData.getSections();
            // One vertical layout holds all sections of a form.
            LinearLayout fsetRTLayout = CommonFunction.createVerticalLinearLayout(FormIndex + 1000, 0, mcontext);
            for (int SectionIndex = 0; SectionIndex < invoiceSection.size(); SectionIndex++) {
                final InvoiceFormDTO.Section section = invoiceSection.get(SectionIndex);
                TextView fsetLabel = new TextView(getActivity());
                fsetLabel.setId(SectionIndex + 4000);
                fsetLabel.setText(section.getName());
                fsetLabel.setBackgroundResource(R.drawable.textlines);
                set_textsize(fsetLabel);
                fsetLabel.setTypeface(fsetLabel.getTypeface(), Typeface.BOLD);
                LinearLayout layout = CommonFunction.createVerticalLinearLayout(SectionIndex + 2000, 8, mcontext);
                layout.addView(fsetLabel);
                layout.setBackgroundResource(R.drawable.borderstyle);
                // Controls appear in JSON order within their section.
                final ArrayList<InvoiceFormDTO.Section.Control> mInvoiceControl = section.getControls();
                for (int ControlIndex = 0; ControlIndex < mInvoiceControl.size(); ControlIndex++) {
                    final InvoiceFormDTO.Section.Control invoiceControl = mInvoiceControl.get(ControlIndex);
                    ArrayList<InvoiceFormDTO.Section.Control.Options> mfielOptionList = invoiceControl.getOptions();
                    GridLayout glSetting = CommonFunction.createGridLayoutLayout(ControlIndex + 3000, mcontext);
                    glSetting.setPadding(5, 5, 5, 5);
                    glSetting.setColumnCount(1);
                    TextView label = new TextView(getActivity());
                    set_textsize(label);
                    label.setPadding(8, 8, 8, 8);
                    label.setText(invoiceControl.getLabel());
                    label.setTypeface(label.getTypeface(), Typeface.BOLD);
                    glSetting.addView(label);
                    // The element name picks the widget below; the branches test different names,
                    // so a control gets at most one widget.
                    final String elementName = invoiceControl.getElement();

                    String ftValue = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                    // Edit-text elements take their input type from
                    // DynamicFormFunctions.editTextFamily. The watcher is attached before setText,
                    // so the saved value, after null checking, is immediately written back into
                    // the control.
                    if (DynamicFormFunctions.isInEditTextFamily(elementName)) {
                        final EditText edittxt = new EditText(getActivity());
                        edittxt.addTextChangedListener(new OnTextChange(FormIndex, SectionIndex, ControlIndex));
                        LinearLayout.LayoutParams lparams_edt = new LinearLayout.LayoutParams(-1, -1);
                        edittxt.setLayoutParams(lparams_edt);
                        set_textsize(edittxt);
                        int inputtype = DynamicFormFunctions.editTextFamily.get(elementName);
                        edittxt.setInputType(inputtype);
                        edittxt.setFocusable(DynamicFormFunctions.isFocusable(elementName));
                        // Read-only controls are disabled but still show their value.
                        edittxt.setEnabled(invoiceControl.getReadOnly() ? false : true);
                        edittxt.setText(ftValue);
                        // Multi-line fields replace the family input type with multi-line text,
                        // five lines, top-left gravity and inner scrolling.
                        if (elementName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
                            edittxt.setSingleLine(false);
                            edittxt.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            edittxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            edittxt.setLines(5);
                            edittxt.setGravity(Gravity.TOP | Gravity.LEFT);
                            edittxt.setVerticalScrollBarEnabled(true);
                            edittxt.setMovementMethod(ScrollingMovementMethod.getInstance());
                            edittxt.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }
                        Log.e("value", "----->" + ftValue);
                        edittxt.setClickable(true);

                        // Date and date-time elements open a picker when tapped; other edit types
                        // ignore the click.
                        edittxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (elementName.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment date = new DatePickerFragment();
                                    date.setDatePickerFragment(edittxt);
                                    date.show(getActivity().getFragmentManager(), "Date Picker");
                                }
                                if (elementName.equalsIgnoreCase("el-date-time")) {
                                    SimpleDateTimePicker.make("Set Date & Time Title", new Date(), new DateTimePicker.OnDateTimeSetListener() {
                                                @Override
                                                public void DateTimeSet(Date dateTime) {
                                                    DateTime typedDate = new DateTime(dateTime);
                                                    edittxt.setText(typedDate.getDateString());
                                                }
                                            }, getActivity().getSupportFragmentManager())
                                            .show();
                                }
                            }
                        });
                        // Completed work orders disable the field, and this also disables the
                        // before-image camera button.
                        if(WORK_ORDER_STATUS.equalsIgnoreCase("Completed")){
                            edittxt.setEnabled(false);
                            btnCamera.setEnabled(false);
                        }
                        glSetting.addView(edittxt);
                    }
                    // Multi-select stores comma-separated option values but shows option names.
                    // For example, stored "v1,v3" with options v1 Ants, v2 Wasps and v3 Rats shows
                    // the names Ants and Rats.
                    if (elementName.equals("el-multi-select")) {
                        String selectedItems_value = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                        List<String> selectedvalue;
                        if ((selectedItems_value != null) && !selectedItems_value.equals(""))
                            selectedvalue = Arrays.asList(selectedItems_value.split(","));
                        else
                            selectedvalue = new ArrayList<String>();
                        final ArrayList<String> itemvalue = new ArrayList<>();
                        ArrayList<String> itemname = new ArrayList<>();
                        ArrayList<String> selecteditemname = new ArrayList<String>();

                        for (int i = 0; i < mfielOptionList.size(); i++) {
                            InvoiceFormDTO.Section.Control.Options options = mfielOptionList.get(i);
                            itemvalue.add(options.getValue().toString());
                            itemname.add(options.getName().toString());

                            if (selectedvalue.contains(options.getValue().toString())) {
                                selecteditemname.add(options.getName().toString());
                            }

                        }

                        // Names and values are index-aligned arrays passed to the dialog.
                        final String[] itemname_array = new String[itemname.size()];
                        for (int i = 0; i < itemname.size(); i++) {
                            itemname_array[i] = itemname.get(i).toString();
                        }
                        final String[] itemvalue_array = new String[itemname.size()];
                        for (int i = 0; i < itemvalue.size(); i++) {
                            itemvalue_array[i] = itemvalue.get(i).toString();

                        }
                        final boolean selectItems[] = new boolean[itemvalue.size()];
                        for (int i = 0; i < itemvalue.size(); i++) {
                            if (selectedvalue.contains(itemvalue.get(i))) {
                                selectItems[i] = true;
                            } else {
                                selectItems[i] = false;
                            }
                        }
                        final TextView edittxt = new TextView(getActivity());
                        LinearLayout.LayoutParams lparams_edt = new LinearLayout.LayoutParams(-1, -2);
                        set_textsize(edittxt);
                        edittxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        lparams_edt.gravity = Gravity.CENTER_VERTICAL;
                        edittxt.setPadding(5, 5, 5, 5);
                        edittxt.setBackgroundResource(R.drawable.multiselection_bg);
                        edittxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray_24dp, 0);
                        edittxt.setLayoutParams(lparams_edt);
                        // No selection shows the "Tap here..." hint instead of text.
                        if (selecteditemname.size() > 0) {
                            String str = CommonFunction.convertToString(selecteditemname);
                            if (str.endsWith(",")) {
                                str = str.substring(0, str.length() - 1);
                            }
                            edittxt.setText(str);
                        } else {
                            edittxt.setHint("Tap here...");
                        }
                        edittxt.setClickable(true);
                        final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;
                        edittxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tview = (TextView) v;
                                if (itemname_array.length > 0) {
                                    // Re-reads the stored value on every tap, so the dialog opens
                                    // with the latest selection rather than the one captured when
                                    // the form was built.
                                    String selectedItems_value = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
                                    Log.e("get valueee", "--->" + selectedItems_value);
                                    List<String> selectedvalue;
                                    if ((selectedItems_value != null) && !selectedItems_value.equals(""))
                                        selectedvalue = Arrays.asList(selectedItems_value.split(","));
                                    else
                                        selectedvalue = new ArrayList<String>();
                                    boolean selectItems[] = new boolean[itemvalue.size()];
                                    for (int i = 0; i < itemvalue.size(); i++) {
                                        if (selectedvalue.contains(itemvalue.get(i))) {
                                            selectItems[i] = true;
                                        } else {
                                            selectItems[i] = false;
                                        }
                                    }
                                    Tab_ServiceWizardStepTwoFragment.this.ShowMultiSelect(itemname_array, selectItems, tview,formIndex,sectionIndex,controlIndex, itemvalue_array);
                                }
                            }
                        });
                        if(WORK_ORDER_STATUS.equalsIgnoreCase("Completed")){
                            edittxt.setEnabled(false);
                        }

                        glSetting.addView(edittxt);
                    }

                    // The checkbox stores the text "true" or "false"; any other saved value shows
                    // unchecked.
                    if (elementName.equalsIgnoreCase("el-checkbox")) {
                        CheckBox mcheckBox = new CheckBox(getActivity());
                        set_textsize(mcheckBox);
                        mcheckBox.setText(invoiceControl.getLabel());
                        try {

                            if (CommonFunction.Check_Null_Value(invoiceControl.getValue()).equals("true")) {
                                mcheckBox.setChecked(true);
                            } else {
                                mcheckBox.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;

                        mcheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(String.valueOf(isChecked));
                            }
                        });
                        if(WORK_ORDER_STATUS.equalsIgnoreCase("Completed")){
                            mcheckBox.setEnabled(false);
                        }
                        glSetting.addView(mcheckBox);

                    }
                    // One checkbox per option, carrying its option value in the content
                    // description. Each change re-reads the stored list, adds or removes that
                    // value, and writes it back joined by commas; "a,b" plus c checked gives
                    // "a,b,c".
                    if (elementName.equals("el-checkbox-combo")) {
                        String selectedItems_value = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                        List<String> selectedvalue;
                        if ((selectedItems_value != null) && !selectedItems_value.equals(""))
                            selectedvalue = Arrays.asList(selectedItems_value.split(","));
                        else
                            selectedvalue = new ArrayList<String>();
                        for (int i = 0; i < mfielOptionList.size(); i++) {
                            InvoiceFormDTO.Section.Control.Options option = mfielOptionList.get(i);

                            CheckBox eximgCheck_RadioGrp = new CheckBox(getActivity());
                            set_textsize(eximgCheck_RadioGrp);
                            eximgCheck_RadioGrp.setText(option.getLabel());
                            eximgCheck_RadioGrp.setContentDescription(option.getValue());

                            if (selectedvalue.contains(option.getValue())) {
                                eximgCheck_RadioGrp.setChecked(true);
                            } else {
                                eximgCheck_RadioGrp.setChecked(false);
                            }
                              final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;

                            eximgCheck_RadioGrp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    String selectedItems_value = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
                                    List<String> selectedvalue;
                                    if ((selectedItems_value != null) && !selectedItems_value.equals(""))
                                        selectedvalue = Arrays.asList(selectedItems_value.split(","));
                                    else
                                        selectedvalue = new ArrayList<String>();
                                    ArrayList<String> addlist_temp_chk = new ArrayList<String>();
                                    addlist_temp_chk.addAll(selectedvalue);
                                    String optionValue=((CheckBox)buttonView).getContentDescription().toString();
                                    if (isChecked) {
                                        if (!addlist_temp_chk.contains(optionValue)) {
                                            addlist_temp_chk.add(optionValue);
                                        }

                                    } else {
                                        if (addlist_temp_chk.contains(optionValue)) {
                                            addlist_temp_chk.remove(optionValue);
                                        }
                                    }
                                    // ListtoString leaves a trailing comma, which is trimmed
                                    // before storing.
                                    String selectedItems = ListtoString(addlist_temp_chk);
                                    if (selectedItems.length() > 0) {
                                        selectedItems = selectedItems.trim();
                                        if (selectedItems.endsWith(",")) {
                                            selectedItems = selectedItems.substring(0, selectedItems.length() - 1);
                                        }
                                    }
                                    invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(selectedItems);
                                }
                            });
                            if(WORK_ORDER_STATUS.equals("Completed")){
                                eximgCheck_RadioGrp.setEnabled(false);
                            }
                            glSetting.addView(eximgCheck_RadioGrp);
                        }

                    }
                    // Only an option whose value equals the saved value gets an explicit ID, and
                    // check() selects it; without a match the ID stays -1 and check(-1) clears the
                    // group.
                    if (elementName.equals("el-radio-combo") || elementName.equals("el-radio")) {
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.tab_inspection_radiogroup_item, null);
                        LinearLayout radiorootLayout = (LinearLayout) v.findViewById(R.id.invoice_radioroot);
                        Button btnreset = (Button) v.findViewById(R.id.Reset_RadioGroup);
                        String const_id_str = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                        int get_const_id = -1;
                        final RadioGroup radioGroup = new RadioGroup(getActivity());

                        for (int i = 0; i < mfielOptionList.size(); i++) {
                            InvoiceFormDTO.Section.Control.Options option = mfielOptionList.get(i);
                            final RadioButton rb_radio = new RadioButton(getActivity());
                            set_textsize(rb_radio);
                            rb_radio.setText(option.getLabel());
                            Log.e("--", "----->" + option.getValue());
                            if (const_id_str.equals(CommonFunction.Check_Null_Value(option.getValue()))) {
                                rb_radio.setId(dynamic_id);
                                get_const_id = rb_radio.getId();
                                dynamic_id++;
                            }
                            radioGroup.addView(rb_radio);
                            final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;
                            rb_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                                    @Override
                                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                                        // Only the newly checked button writes, so the
                                                                        // stored value is that button's option value.
                                                                        if (isChecked) {
                                                                            invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(option.getValue());
                                                                        }
                                                                    }
                                                                }
                            );
                            radioGroup.check(get_const_id);
                        }
                        final int fIndex = FormIndex,sIndex=SectionIndex,cIndex=ControlIndex;
                        // Reset clears both the stored value and the group's selection.
                        btnreset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                invoiceMasterList.get(fIndex).getSections().get(sIndex).getControls().get(cIndex).setValue("");
                                radioGroup.clearCheck();
                            }
                        });
                        if(WORK_ORDER_STATUS.equals("Completed")){
                            btnreset.setEnabled(false);
                            for (int i=0;i<radioGroup.getChildCount();i++){
                                RadioButton rd=(RadioButton) radioGroup.getChildAt(i);
                                rd.setEnabled(false);
                            }

                        }
                        radiorootLayout.addView(radioGroup);
                        glSetting.addView(v);
                    }


                    // The spinner shows option names, and a position maps to the value at the same
                    // index.
                    if (elementName.equalsIgnoreCase("el-dropdown")) {
                        final String[] spinnerName = new String[mfielOptionList.size()];
                        final String[] dropDownoptionvalue = new String[mfielOptionList.size()];
                        for (int i = 0; i < mfielOptionList.size(); i++) {
                            spinnerName[i] = mfielOptionList.get(i).getName();
                            dropDownoptionvalue[i] = mfielOptionList.get(i).getValue();
                        }
                        Spinner spinner = new Spinner(getActivity());
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, spinnerName);
                        spinner.setAdapter(stringArrayAdapter);
                        LinearLayout.LayoutParams lparams_edt = new LinearLayout.LayoutParams(-1, -1);
                        spinner.setLayoutParams(lparams_edt);
                        glSetting.addView(spinner);
                        String selValue = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                        List<String> dropDownlist = Arrays.asList(dropDownoptionvalue);
                        // The saved value is preselected when it is an option; otherwise position
                        // 0 shows, and the first selection callback stores option 0's value.
                        if (dropDownlist.contains(selValue)) {
                            int selectedposition = dropDownlist.indexOf(selValue);
                            spinner.setSelection(selectedposition);
                        }
                          final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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

                            spinner.setEnabled(false);

                        }
                    }
                    if(WORK_ORDER_STATUS.equals("Completed")){

                        glSetting.setEnabled(false);
                    }
                    layout.addView(glSetting);
                }
                fsetRTLayout.addView(layout);
            }
            mainLayout.addView(fsetRTLayout);
        }
        // The whole rendered block is added beneath anything llInspectionDetail already holds.
        llInspectionDetail.addView(mainLayout);
    }

    /**
     * This watcher copies the whole field text into one control's value after every change. Its
     * indexes are fixed when it is created.
     *
     * Writes each edit straight into the invoice control at the given form, section and control
     * index. The indices are fixed when the watcher is created, so those lists must not be
     * reordered while it is attached.
     */
    class OnTextChange implements TextWatcher {
        int formIndex,sectionIndex,controlIndex;

        public OnTextChange( int formIndex,  int sectionIndex, int controlIndex) {
            this.formIndex = formIndex;
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs on every keystroke and on programmatic setText, storing the full text,
            // including an empty one.
            // Runs after every edit, so the stored value always matches the field text, including
            // an empty string.
            invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(String.valueOf(s));

        }
    }

	// Joins the map's values into a comma separated string, emptying the map on the way
	public static String hastMapToString(HashMap map){
		String stringvalue = "";
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			stringvalue = CommonFunction.createCommaSeprateFileName(stringvalue,pairs.getValue().toString());
			// Removing through the iterator is what lets entries be dropped during iteration
			// without a ConcurrentModificationException.
			it.remove();
		}
		return stringvalue;
	}

	/**
	 * Locks payment inputs, the job description, the payment mode buttons, the other-product add
	 * form and the graph camera when the status is Completed. It has no other branch, so it never
	 * re-enables anything.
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
			
			// The description loses focusability, the spinner is disabled, and the radios are made
			// unclickable so the saved mode cannot change.
			edtServiceJobDescription.setFocusable(false);
			spnServiceJobDescTitle.setEnabled(false);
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
	 * Three-choice picker for check images: preview, camera or gallery. Camera and gallery start
	 * Tab_CaptureImage with the request code, which onActivityResult routes back by that code.
	 */
	public void showSelectImageDialog(final int requestCode,final Activity context,final String strImageName,final String strImageType) {
		final CharSequence[] items = {"Preview Image", "Capture New" ,
		"Gallery"};

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {

				case 0:
					previewImages(strImageName,strImageType);
					break;
				case 1:
					// The if-branch is empty: a Completed status, which cannot also equal "Reset",
					// does nothing here; other statuses continue in the else.
					if ( appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") && !appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset"));
					else
					{
						
						// Any non-empty path splits into at least one part, so a stored path such
						// as "front.png" shows the toast instead of starting a capture.
						if(!CommonFunction.checkString(strImageName,"").equals("") && strImageName.split(",").length>=1)
						{
							Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
						}
						else{
						Intent imgIntent = new Intent(context,
								Tab_CaptureImage.class);
						imgIntent.putExtra(ParameterUtill.requestCode,
								requestCode);
						imgIntent.putExtra(
								ParameterUtill.USING_CAMERA_OR_GALLERY,
								ParameterUtill.CAMERA);
						startActivityForResult(imgIntent, requestCode);
						}
					}
					break;
				case 2:
					if ( appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") && !appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset"));
					else
					{
						if(!CommonFunction.checkString(strImageName,"").equals("") && strImageName.split(",").length>=1)
						{
							Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
						}
						else{
						Intent imgIntent = new Intent(context,
								Tab_CaptureImage.class);
						imgIntent.putExtra(ParameterUtill.requestCode,
								requestCode);
						imgIntent.putExtra(
								ParameterUtill.USING_CAMERA_OR_GALLERY,
								ParameterUtill.GALLERY);
						startActivityForResult(imgIntent, requestCode);
					}
					}
					break;
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	
	/**
	 * Opens the image pager with the whole path list, work order ID, status and image type; an
	 * empty list only shows a toast.
	 */
	public  void previewImages(String imagename , String ImageType) {
		if (!CommonFunction.checkString(imagename,"").equals("")) {
			Intent imgintent = new Intent(getActivity(),
					Tab_ImagePagerFragment.class);
			imgintent.putExtra(ParameterUtill.file_name, imagename);
			imgintent.putExtra("title", "Image 2");
			imgintent
					.putExtra(ParameterUtill.lead_id, workOrderID);
			imgintent.putExtra("From", "SERVICE");
			imgintent.putExtra("Status",appointmentInfoDto.getWorkorderStatus());
			imgintent.putExtra("IMAGE_TYPE", ImageType);
			startActivity(imgintent);
		} else {
			Toast.makeText(getActivity(),
					"No image to View", Toast.LENGTH_LONG)
					.show();
		}
	}

	
	/**
	 * Returns the labels of el-email controls whose non-empty value fails isValidEmail; empty
	 * values pass.
	 */
	public ArrayList<String> checkIncpectionEmailValidation(String InvoiceFormsJson)
	{
		ArrayList<String> errormessage=new ArrayList<>();
		Gson gson = new Gson();
		// Replaces invoiceMasterList with the freshly parsed copy; listeners reach their controls
		// by index through this field, so later edits go into the copy.
		invoiceMasterList = gson.fromJson(InvoiceFormsJson.toString(),new TypeToken<List<InvoiceFormDTO>>() {}.getType());
		int intsection;
		for (int i = 0; i < invoiceMasterList.size(); i++) {
			InvoiceFormDTO objInvoiceFormDTO = invoiceMasterList.get(i);
			final ArrayList<InvoiceFormDTO.Section> secionArray = objInvoiceFormDTO.getSections();
			CommonFunction.createVerticalLinearLayout(i+1000, 0, mcontext);
			
			for (intsection = 0; intsection < secionArray.size(); intsection++) {
				final InvoiceFormDTO.Section secion = secionArray.get(intsection);
				final ArrayList<InvoiceFormDTO.Section.Control> controlArray = secion.getControls();
				int intcontrols;
				for (intcontrols = 0; intcontrols < controlArray.size(); intcontrols++) {
					InvoiceFormDTO.Section.Control control = controlArray.get(intcontrols);
					control.getOptions();
					GridLayout gridLayout = CommonFunction.createGridLayoutLayout(intcontrols+3000, mcontext);
					gridLayout.setPadding(15, 15, 15, 15);
					gridLayout.setColumnCount(1);
					String eleType = control.getElement();
					String value = CommonFunction.Check_Null_Value(control.getValue());
					String controlname = control.getLabel();
					// Element names are compared ignoring case.
					if (eleType.equalsIgnoreCase("el-email")) {
						if (!value.equals("") && !CommonFunction.isValidEmail(value))
						{
							errormessage.add(controlname);
						}
					}
					}					
				
		               }
			
			
		}
		return errormessage;
	}

	
	/**
	 * Multi-choice dialog over the option names. It relies on the dialog updating
	 * Selectedtruefalse in place as items are tapped. On OK it stores the checked option values on
	 * the control and shows their names; Cancel writes nothing.
	 */
	protected void ShowMultiSelect(String[] Items,final boolean[] Selectedtruefalse,final TextView textview,final int formIndex,final int sectionIndex,final int controlIndex,final String []Others){
		alertdialogbuilder=new AlertDialog.Builder(mcontext);
		final List ItemsnameIntoList = Arrays.asList(Items);
		final List ItemsvalueIntoList = Arrays.asList(Others);
		alertdialogbuilder.setMultiChoiceItems(Items, Selectedtruefalse, new DialogInterface.OnMultiChoiceClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				
			}
		});
		alertdialogbuilder.setCancelable(false);
		alertdialogbuilder.setTitle("Select here");
		alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				List<String> listtruename=new ArrayList<String>();
				List<String> listtruevalue=new ArrayList<String>();
				// listtruename gathers option values and listtruevalue their names, index-aligned,
				// and a value already gathered is not added twice.
				for(int i=0;i<Selectedtruefalse.length;i++){
					if(Selectedtruefalse[i]==true){
						if(!listtruename.contains(ItemsvalueIntoList.get(i))){
							listtruename.add((String) ItemsvalueIntoList.get(i));
							listtruevalue.add((String) ItemsnameIntoList.get(i));
						}
						
					}
				}
				// For checked Ants (v1) and Rats (v3) the stored value is "v1,v3,"; split(",")
				// ignores the trailing comma on later reads.
				String stringlistvalue=ListtoString(listtruename);
				String stringlistname=ListtoString(listtruevalue);
				Log.e("true name--->", ">>"+stringlistname);
				Log.e("true value--->", ">>"+stringlistvalue);
				textview.setText(stringlistname);
				invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(stringlistvalue);
				
				
				
				List<boolean[]> listbooleanarray=Arrays.asList(Selectedtruefalse);
				if(!listbooleanarray.contains(true)){
					textview.setText("");
					textview.invalidate();
				}
				// The shown names drop the trailing comma, so "Ants,Rats," becomes "Ants,Rats".
				String strfinalstring = stringlistname;
				if(strfinalstring.endsWith(",")){
					strfinalstring=strfinalstring.substring(0, strfinalstring.length()-1);
				}
				textview.setText(strfinalstring.trim());
				
				// An empty result falls back to the "Tap here..." hint.
				if (strfinalstring.length() == 0) {
					textview.setHint("Tap here...");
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
		 AlertDialog aleralertxt=alertdialogbuilder.create();
		 aleralertxt.show();
	}

	
	/**
	 * Appends a comma after every element, so [a, b] gives "a,b," and an empty list gives "".
	 */
	private String ListtoString(List<String> list){
		StringBuilder builder=new StringBuilder();
		for(String str:list){
			builder.append(str).append(",");
		}
		 return builder.toString();
		}

	/**
	 * Posts the form JSON object to the update endpoint when online. A non-null response sets the
	 * local form status to "false"; after any response the form is downloaded again through
	 * GetDynamicFormDetail.
	 */
	public void UpdateDynamicFormDetail(String InvoiceFormsJson)
	{
		String WebURl=SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl")+"api/Mobiletoserviceauto/UpdateJsonFormsByCompanyId";
		Uri uri = Uri.parse(WebURl).buildUpon().build();
		String uridata=uri.toString();
		try {
			
			// The input must be a single JSON object; text that is not an object makes the
			// constructor throw, and the catch skips the post.
			JSONObject obj = new JSONObject(InvoiceFormsJson);
			Log.e("FINAL ", "SERVICE INSPECTION JSON--->"+obj);
			if (CommonFunction.haveInternet(getActivity())) {
				
				final AQuery aq2 = new AQuery(getActivity());
				aq2.progress(Utility.GetDialog("Please wait...", getActivity())).post(uridata, obj, String.class, new AjaxCallback<String>() {
					
					@Override
					public void callback(String url, String json, AjaxStatus status) {
						Log.e("--", "Update Service InspectionFormsData Url--->"+url);
					    Log.e("--", "Update Service InspectionFormsData Res--->"+json);
					   
						if (json != null) {
				    		
				    		dpsFunctionFlow.updateServiceStepSecondDetail_Status(workOrderID, "false");
				    		
				    		}
						
				    	GetDynamicFormDetail();
				}
				});
			}
			}
		catch(Exception e) {
			e.printStackTrace();
			}
	}

	/**
	 * Shows the required-field messages as a titled list with an OK button. The items come from
	 * charSequenceItems, and both taps only close the dialog.
	 */
	private final Dialog createMessageList(final CharSequence[] optionarray,
			final EditText editControl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Required Field");
		builder.setItems(charSequenceItems,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {

					}
				});
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		return (builder.show());
	}

	
	/**
	 * Two-choice picker for before images: the camera through the helper, or the gallery through
	 * Tab_CaptureImage. Both refuse once ten paths are held; nine paths still allow one more.
	 */
	public void showSelectImageDialog(final int requestCode,final Activity context,final String strImageName) {
		final CharSequence[] items = {"Capture New",
		"Gallery"};

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {

				
				case 0:
					if(!CommonFunction.checkString(strImageName,"").equals("") && strImageName.split(",").length>=10)
					{
						Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
					}
					else{
					// The camera path returns through the helper's callback rather than through
					// this request code.
					if (mCameraIntentHelper != null) {
                        mCameraIntentHelper.startCameraIntent();
                    }
				}
				break;
				case 1:
					if(!CommonFunction.checkString(strImageName,"").equals("") && strImageName.split(",").length>=10)
					{
						Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
					}
					else{
					Intent imgIntent = new Intent(context,
							Tab_CaptureImage.class);
					imgIntent.putExtra(ParameterUtill.requestCode,
							requestCode);
					imgIntent.putExtra(
							ParameterUtill.USING_CAMERA_OR_GALLERY,
							ParameterUtill.GALLERY);
					startActivityForResult(imgIntent, requestCode);
				}
			break;
				}
			}
			
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	
	/**
	 * Camera results arrive in onPhotoUriFound: the photo is read, passed through shrinkBitmap
	 * with 1024 and its rotation, and written as PNG to a new file. That file is saved as a before
	 * image, through the caption dialog when the preference is on, and then the camera's own file
	 * is deleted.
	 */
	private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
            	Bitmap cameraBitmap= BitmapHelper.readBitmap(getActivity(), photoUri);
                if (cameraBitmap != null) {
                    Bitmap shrunkBitmap= BitmapHelper.shrinkBitmap(cameraBitmap,1024, rotateXDegrees,photoUri);
                    String filename=Constant.createImageName();
                    File mediaStorageDir = CommonFunction.getFileLocation(getActivity(), filename);
			    	  // No file location means nothing is written or saved.
			    	  if (mediaStorageDir == null) {
			                Log.d("--", "Error creating media file, check storage permissions: ");
			                return;
			            }
			    	  try {
			    	         FileOutputStream out = new FileOutputStream(mediaStorageDir);
			    	         // PNG is lossless, so compress ignores the quality value of 100.
			    	         shrunkBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			    	         out.close();
			    	  } catch (Exception e) {
			                Log.d("--", "File not found: " + e.getMessage());
			                Log.d("--", "File not found: " + e.getMessage());
			            }
			    	  SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
	                    Boolean showImageCaptionSharedPref = pref.getBoolean("ServiceAutoImageCaption", true);
	                    if (showImageCaptionSharedPref) {
	                        showCaptionAlert_camera(mediaStorageDir.getPath());
	                    } else {
	                        addImage(mediaStorageDir.getPath(), "", "");
	                    }
			    	// Deletion runs after saving, so the stored image is the new PNG copy.
			    	try{
                    File cropfile = new File(photoUri.getPath());
                    if(cropfile.exists()){
                        boolean deleted = cropfile.delete();
                        Log.e("Captured image deleted",  "-->"  + deleted);
                    }
                    }    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int photoType) {
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onCouldNotTakePhoto() {
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });
        
    }

	
	/**
	 * Passes state through the fragment's bundle so a capture in progress survives recreation of
	 * the fragment.
	 */
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mCameraIntentHelper.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

	
	/**
	 * Same caption rules as showCaptionAlert, but it stores a file path from the camera callback
	 * through addImage.
	 */
	private void showCaptionAlert_camera(final String filepathBitmap) {
		final Dialog addcaption_alert = new Dialog(getActivity());
		addcaption_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addcaption_alert.setCancelable(false);
		addcaption_alert.setContentView(R.layout.tab_addcaption_dialog);

		final EditText edtxtCaption = (EditText) addcaption_alert
				.findViewById(R.id.edtxt_caption);
		final EditText edtxt_description = (EditText) addcaption_alert
				.findViewById(R.id.edtxt_description);
		Button AddBtn = (Button) addcaption_alert.findViewById(R.id.Savebtn);
		Button Cancelbtn= (Button) addcaption_alert.findViewById(R.id.Cancelbtn);
		AddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (edtxtCaption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else {
					addImage(filepathBitmap, edtxtCaption.getText()
							.toString().trim(), edtxt_description.getText()
							.toString().trim());
					addcaption_alert.dismiss();
				}
			}
		});
		Cancelbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addImage(filepathBitmap, "", "");
				addcaption_alert.dismiss();
			}
		});
		addcaption_alert.show();
	}

    /**
     * Stores only the file name, the part after the last "/", so "/storage/x/img_1.png" becomes
     * "img_1.png"; Loadimage stores the extras path as given. The type is always before image.
     */
    private void addImage(String imagePath, String imageTitle, String imageDesc) {
        imagesDetailList.clear();
        String filname = imagePath.substring(imagePath.lastIndexOf('/') + 1);
        ImagesDetailDTO isd = new ImagesDetailDTO();
        isd.setCreatedBy(0);
        isd.setCreatedDate(CommonFunction.getCurrentDateTime());
        isd.setModifiedBy("Mobile");
        isd.setWoImageId(0);
        isd.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        isd.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        isd.setWoImagePath(filname);
        isd.setWorkorderId(workOrderID);
        isd.setImageCaption(imageTitle);
        isd.setImageDescription(imageDesc);
        isd.setLatitude(String.valueOf(Tab_ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        isd.setLongitude(String.valueOf(Tab_ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(isd);
        // A one-element batch: only the new image is inserted.
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO idd = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(idd.getWoImagePath(), "").equals("")) {
                    JSONObject imgall = new JSONObject(gson.toJson(idd));
                    long status1 = dpsFunctionFlow.addRecordInTable(imgall, "Image_Info");
                    Log.e("", "Inserted Images----->" + status1);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previewBeforeImages();
    }

    /**
     * Same as the two-argument preview, with the tapped position added so the pager opens on that
     * image.
     */
    public void previewImages(String fileName, int position,String ImageType) {
        if (!CommonFunction.checkString(fileName, "").equals("")) {
            Intent intent = new Intent(getActivity(), Tab_ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, fileName);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, workOrderID);
            intent.putExtra("From", "SERVICE");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            intent.putExtra("IMAGE_TYPE", ImageType);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * setTextAppearance(int) exists from API 23; older versions need the overload that takes a
     * context.
     */
    private void set_textsize(TextView tv) {
        if (Build.VERSION.SDK_INT < 23) {
            tv.setTextAppearance(mcontext, android.R.style.TextAppearance_Medium);
        } else {
            tv.setTextAppearance(android.R.style.TextAppearance_Medium);
        }
    }

    /**
     * Fetches the account's documents with the basic auth headers. On a non-null response the
     * local documents table is emptied, then refilled and shown when CustomerDocuments has
     * entries; otherwise a message is shown.
     */
    private void getDocument() {
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl")
                + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companykey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String finalurl = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json,
                                 AjaxStatus status) {

                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {

                    try {

                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray jsonArray = json.getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> documentslist = new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<List<Document_Service_DTO>>() {
                                }.getType());
                        // The stored rows and the dialog both come from the same CustomerDocuments
                        // array.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "service_documents");
                            showDocumentAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No Document Available", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));

        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(finalurl, JSONObject.class, cb);

    }

    /**
     * Lists documents behind a type filter. A signed Agreement is queued with the download
     * manager; any other document opens its signature link, or does nothing when the link is null.
     * Refresh closes the dialog and fetches again when online.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_document_service_dialog);

        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);
        ImageView rfrsh = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk_doc);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rfrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(getActivity())) {
                    getDocument();
                }
            }
        });

        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);

        ArrayList<String> docType_list = new ArrayList<>();
        docType_list.add("All");
        // Distinct types keep their first-seen order, so types Invoice, Agreement, Invoice give
        // "All", "Invoice", "Agreement".
        for (int i = 0; i < documentslist.size(); i++) {
            if (!docType_list.contains(documentslist.get(i).getDocType())) {
                docType_list.add(documentslist.get(i).getDocType());
            }
        }
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(getActivity(), doc_final_list);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();
        document_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, docType_list));
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // "All" restores the full list; other entries keep documents whose DocType equals
                // the spinner text exactly.
                if (position == 0) {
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Document_Service_DTO namewithurl = (Document_Service_DTO) doc_final_list.get(position);
                // Both conditions must hold: the Agreement type ignoring case, and
                // IsAgreementSigned equal to "true" ignoring case.
                if (namewithurl.getDocType().equalsIgnoreCase("Agreement") && namewithurl.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    String url = namewithurl.getFileName();
                    DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                    Uri downloadUri = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(
                            downloadUri);

                    // Downloads may use Wi-Fi or mobile data and post a notification when they
                    // finish.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    mgr.enqueue(request);
                } else {
                    Log.e("-","----->" + namewithurl.getSignatureLinkforAgree());
                    if(namewithurl.getSignatureLinkforAgree() == null){
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(namewithurl.getSignatureLinkforAgree()));
                    startActivity(i);
                }
            }
        });
        dialog.show();

        // Width is widened only after show(), once the dialog window exists.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Fetches service history by account with the basic auth headers, replaces
     * TABLE_MECHANICAL_SERVICE_HISTORY with the result, and shows it, or shows a message when the
     * array is empty.
     */
    private void getHistory() {
        String companykey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri uri = Uri.parse(Const.getHistory(getActivity())).buildUpon()
                .appendQueryParameter("Companykey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json,
                                 AjaxStatus status) {

                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {

                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");

                        List<ServiceHistoryDTO> documentslist = new Gson().fromJson(json.toString(),
                                new TypeToken<List<ServiceHistoryDTO>>() {
                                }.getType());

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No History Available", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));
        // 5 * 60 * 1000 ms is 300000 ms, five minutes of AQuery cache lifetime.
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(uri.toString(), JSONArray.class, cb);
    }

    /**
     * Groups history by address: each distinct address string becomes a spinner entry, and
     * addressDtoList holds the first history item for it at index position - 1. shownList mirrors
     * the adapter's current filter so item taps fetch the right invoice.
     */
    private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);
        final Spinner address_spinner = (Spinner) dialog.findViewById(R.id.address_spn);
        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(getActivity(), documentslist);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();

        ArrayList<String> locationSt = new ArrayList<>();
        final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        final ArrayList<ServiceHistoryDTO> shownList = new ArrayList<ServiceHistoryDTO>(documentslist);
        locationSt.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            ServiceHistoryDTO shDto = documentslist.get(i);
            String Address = shDto.getServicesAddress1() +", "+ shDto.getServiceCity() +", "+ shDto.getServiceState() + ", "+ shDto.getServiceCountry() +", "+shDto.getServiceZipcode();
            if (!locationSt.contains(Address)) {
                locationSt.add(Address);
                addressDtoList.add(shDto);
            }
        }
        address_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, locationSt));
        address_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    // null is passed for the "All" entry. Other entries pass the first history item
                    // of the address at position - 1, because index 0 of the spinner is "All".
                    List<ServiceHistoryDTO> filterlist = CommonFunction.list_filter(documentslist, null);
                    shownList.clear();
                    shownList.addAll(filterlist);
                    mAdapter.setFilter(filterlist);
                } else {
                    ServiceHistoryDTO shDto = addressDtoList.get(position - 1);
                    List<ServiceHistoryDTO> filterlist = CommonFunction.list_filter(documentslist, shDto);
                    shownList.clear();
                    shownList.addAll(filterlist);
                    mAdapter.setFilter(filterlist);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads shownList rather than the full list, so positions match the filtered view.
                ServiceHistoryDTO namewithurl = shownList.get(position);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                String serverurl = CommonFunction.checkString(namewithurl.getInvoicePath(), "");
                // Backslashes become slashes before the base URL is prepended, so
                // "Invoices\2\a.pdf" becomes "Invoices/2/a.pdf".
                String replace = serverurl.replaceAll("\\\\", "/");
                String finalurl = Const.serviceAutomationBaseURL(getActivity()) + replace;
                Log.e("-----", "-->" + finalurl);

                DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                Uri downloadUri = Uri.parse(finalurl);
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                mgr.enqueue(request);
            }
        });
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * Fetches account notes with the "Session" preference as base URL and the basic auth headers;
     * a non-null response replaces TABLE_ACCOUNT_NOTES and shows the notes, or a message when
     * empty.
     */
    private void getAccountNotes() {
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")
                + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";

        String companykey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String finalurl = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json,
                                 AjaxStatus status) {

                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> documentslist = new Gson().fromJson(json.toString(),
                                new TypeToken<List<AccountNotesDTO>>() {
                                }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(finalurl, JSONArray.class, cb);
    }

    /**
     * Shows the notes in a full-width dialog; item taps do nothing, and the cancel button closes
     * it.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> notes_list) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_account_notes_dialog);
        notes_final_list = new ArrayList<AccountNotesDTO>();
        notes_final_list.addAll(notes_list);
        Button btnCancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel_notes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView listofnotes = (ListView) dialog.findViewById(R.id.listofnotes);
        Tab_Account_Notes_Adapter account_notes_adapter = new Tab_Account_Notes_Adapter(getActivity(), notes_list);
        account_notes_adapter.notifyDataSetChanged();
        listofnotes.setAdapter(account_notes_adapter);
        listofnotes.invalidate();
        listofnotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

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
     * Each mode shows its own fields and clears the others. Check shows check number, expiration,
     * licence, amount and check images and restores them from paymentInfoDTO; Cash and CreditCard
     * show only the amount; AutoCharge, Bill, NoCharge and PaymentPending hide everything and set
     * the amount to "0". The mode string stored here is what save writes.
     */
    class OnRadioChange implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId) {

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
                    // Cash restores the stored paid amount rather than keeping text typed under
                    // another mode.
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
                    // The same timestamp rule as initializePaymentMode: values containing "T" are
                    // reformatted.
                    if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("")) {
                        if (paymentInfoDTO.getExpirationDate().contains("T")) {
                            getEdtExpirationDate()
                                    .setText(
                                            CommonFunction.getDateStringFromString(paymentInfoDTO
                                                    .getExpirationDate()));
                        } else {
                            getEdtExpirationDate().setText(
                                    String.valueOf(paymentInfoDTO.getExpirationDate()));
                        }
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
                default:
                    break;
            }
        }
    }

    /**
     * Checklist adapter keyed by position. myChecked starts from each row's IsChecked, and
     * toggleChecked keeps it in step with the row objects. The ID and name getters walk positions
     * in order, so checked positions 1 and 3 with IDs 7 and 9 give "7,9".
     */
    class TargetsAdapter extends ArrayAdapter<TargetSelectedDTO> {
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
        List<TargetSelectedDTO> objectsnew;

        public TargetsAdapter(Context context, int resource,
                              int textViewResourceId, List<TargetSelectedDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            this.objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).getIsChecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        public void toggleChecked(int position) {

            // The constructor puts an entry for every position, so get() returns a value for any
            // row in the list.
            if (myChecked.get(position)) {
                myChecked.put(position, false);
                targetMasterList_GlobalDTO.get(position).setIsChecked(false);
            } else {
                myChecked.put(position, true);
                targetMasterList_GlobalDTO.get(position).setIsChecked(true);
            }
            notifyDataSetChanged();
        }

        public List<Integer> getCheckedItemPositions() {
            List<Integer> TargetsList = new ArrayList<Integer>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    TargetsList.add(i);
                }
            }
            return TargetsList;
        }

        /**
         * IDs are joined with commas and no trailing separator.
         */
        public String getCheckedTargetItemID() {
            List<String> TargetsList = new ArrayList<String>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    TargetsList.add(objectsnew.get(i).getTargetId() + "");
                }
            }

            String value = "";
            Iterator<String> iterator = TargetsList.iterator();
            while (iterator.hasNext()) {
                value += iterator.next();
                if (iterator.hasNext()) {
                    value += ",";
                }
            }

            return value;
        }

        public List<String> getCheckedItems() {
            List<String> TargetsList = new ArrayList<String>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    TargetsList.add(targetMasterList_GlobalDTO.get(i)
                            .getTargetName());
                }
            }

            return TargetsList;
        }

        /**
         * Rows are recycled; the name and checked state are set again on each call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.tab_viewappointment_row, parent, false);
            }

            CheckedTextView checkedTextView = (CheckedTextView) convertView
                    .findViewById(R.id.text1);
            String JobTypeName = targetMasterList_GlobalDTO.get(position)
                    .getTargetName();
            checkedTextView.setText(JobTypeName);
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                checkedTextView.setChecked(checked);
            }
            return convertView;
        }
    }

    /**
     * Same checklist logic as TargetsAdapter, for application methods.
     */
    class AppMethodsAdapter extends ArrayAdapter<AppMethodSelectedDTO> {
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
        List<AppMethodSelectedDTO> objectsnew;

        public AppMethodsAdapter(Context context, int resource,
                                 int textViewResourceId, List<AppMethodSelectedDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            this.objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).getIsChecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        /**
         * Keeps myChecked and the shared row's IsChecked in step.
         */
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

        public List<Integer> getCheckedItemPositions() {
            List<Integer> AppMethodList = new ArrayList<Integer>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    AppMethodList.add(i);
                }
            }
            return AppMethodList;
        }

        /**
         * Checked positions 0 and 2 with method IDs 4 and 9 give "4,9".
         */
        public String getCheckedAppMethodItemID() {
            List<String> AppMethodList = new ArrayList<String>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    AppMethodList.add(objectsnew.get(i).getApplicationMethodId()
                            + "");
                }
            }

            String value = "";
            Iterator<String> iterator = AppMethodList.iterator();
            while (iterator.hasNext()) {
                value += iterator.next();
                if (iterator.hasNext()) {
                    value += ",";
                }
            }

            return value;
        }

        /**
         * Method names of the checked positions, in list order.
         */
        public List<String> getCheckedItems() {
            List<String> AppMethodList = new ArrayList<String>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    AppMethodList.add(appMethodMasterList_GlobalDTO.get(
                            i).getApplicationMethodName());
                }
            }

            return AppMethodList;
        }

        /**
         * Recycles the row and sets the method name and checked state on each call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.tab_viewappointment_row, parent, false);
            }

            CheckedTextView checkedTextView = (CheckedTextView) convertView
                    .findViewById(R.id.text1);
            String AppMethodName = appMethodMasterList_GlobalDTO.get(position)
                    .getApplicationMethodName();
            checkedTextView.setText(AppMethodName);
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                checkedTextView.setChecked(checked);
            }
            return convertView;
        }
    }
}
