/*
 * Runs step two of the sales wizard for one lead. It picks inspection forms from JSON and draws
 * each one as a collapsible block of generated input widgets. Every edit is written back into a
 * Gson-backed model, invoiceMasterList, by form, section and control index. onCreateView chooses
 * the forms from the lead's saved step-two JSON merged with the branch master forms, and passes
 * them to setInvoiceSection. Save & Continue checks the email fields, stores the model and moves
 * to a residential or commercial step three. The fragment also captures, captions and stores
 * before and graph images, shows account notes and opens related screens; a lead that is Complete
 * at stage Won is shown read-only.
 */
package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepThreeFragment;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the buttons and icons found in initializeViews; onClick
 * chooses the action by view id.
 */
public class SalesWizardStepSecondFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Root view inflated in onCreateView and returned to the fragment manager.
	 */
	View view;
	private Button btnSaveandContinue;
	private Button btnCancel;
	private LinearLayout llInspectionDetail;
	private ScrollView rootScroll;
	LinearLayout bottomsheet_lout_addimage;
	LinearLayout bottomsheet_lout_graphimage;

	/**
	 * Toggles that open and close the before-image strip and the graph-image strip.
	 */
	private ImageView HideBottomView,HideBottomView_graph;
	private ImageView AfterImage_Icon, graph_Icon, Notes_Icon,
			ChemicalSensitiveIcon;
	private ImageView document_Icon;
	private ImageView btnCamera_bottonsheet;

	private ImageView btnGraphCamera_bottonsheet;
	/**
	 * Thumbnail strips for before images and graph images, filled by setImages and Refresh_Images
	 * through CommonFunction.loadImagesForAppointments.
	 */
	private HorizontalListView listAddImages_bottomsheet;
	private HorizontalListView listGraphImages_bottomsheet;
	/**
	 * Comma-joined paths of the lead's before images, each followed by a comma, e.g.
	 * "a.png,b.png,". setImages and Refresh_Images rebuild it from the store, and Loadimage and
	 * addImage append to it. The ten-image limit in showSelectImageDialog counts the pieces of
	 * this string.
	 */
	private String beforeImages;
	/**
	 * Comma-joined graph image paths in the same trailing-comma form; the five-image limit for
	 * graph images in onClick splits this string.
	 */
	private String graphImages;
	/**
	 * Model behind the drawn forms: one InvoiceFormDTO per form, holding sections, controls and
	 * each control's current value. Widget listeners change it in place, and Save & Continue
	 * serializes it back to JSON for the store.
	 */
	ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<InvoiceFormDTO>();
	DpsFunctionFlow dpsFunctionFlow;
	private Activity mContext;
	LinearLayout main_lout = null, header_lout = null;
	/**
	 * Three parallel lists filled in the same order by setInvoiceSection, so index n of each holds
	 * the body, header and arrow icon of form n. The header click handler depends on that
	 * alignment to find the body to toggle.
	 */
	ArrayList<LinearLayout> FormLayout_List;
	ArrayList<LinearLayout> Headerlout_List;
	ArrayList<ImageView> HeaderlImage_List;
	/**
	 * Scratch references reused for each form while setInvoiceSection builds; once the loop ends
	 * they point at the last form's views.
	 */
	ImageView accordion_arrow = null;
	/**
	 * Image records read back from the local store; Loadimage and addImage also clear this list
	 * and use it to hold the single new record they insert.
	 */
	private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
	private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
	RequestQueue queue;
	private Gson gson;
	AlertDialog.Builder alertdialogbuilder;
	private AlertDialog pg = null;

	/**
	 * Next id given to a radio button whose option matches its control's saved value. It is
	 * incremented after each use, so preselected buttons in different radio groups get different
	 * ids.
	 */
	int dynamic_id = 45612;
	/**
	 * Status name copied from the lead record in initializeViews.
	 */
	String LEAD_STATUS = "";

	/**
	 * AQuery instance used for the form download and upload and the notes request; it shows the
	 * wait dialog while each request runs.
	 */
	AQuery aq;

	/**
	 * The lead record, loaded in initializeViews and reloaded in onResume. Its status and stage
	 * decide read-only mode, and its branch and flow type decide which forms are shown.
	 */
	AppointmentInfoDtoSales appointmentInfoDtoSales;
	String leadID;
	/**
	 * Refilled with the shown notes each time showAccountNotesAlert runs.
	 */
	private ArrayList notes_final_list;// for notes
	/**
	 * User name read from preferences, written as creator on new image records and as modifier
	 * when the lead is saved.
	 */
	String createdBy;
	/**
	 * Created by setupCameraIntentHelper during onCreateView. onActivityResult,
	 * onSaveInstanceState and onActivityCreated call it without a null check, so they rely on
	 * onCreateView having already run.
	 */
	CameraIntentHelper mCameraIntentHelper;

	/**
	 * Builds the screen in a fixed order: views and lead state first, then images and read-only
	 * camera state, then the camera helper, and finally the form list. The form list comes from
	 * saved JSON when there is any, and from branch master forms otherwise.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The handler is installed process-wide, so it catches uncaught exceptions on any thread,
		// not only on this screen.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				getActivity()));
		view = inflater.inflate(R.layout.activity_sales_wizard_step_two,
				container, false);
		// Kept as an Activity because dialogs and AQuery created later need one.
		mContext = getActivity();

		aq = new AQuery(mContext);

		// Volley queue kept only to be stopped in onDestroyView.
		queue = Volley.newRequestQueue(getActivity());

		// Must run first: it loads leadID, the lead record, Gson and the store helper, and finds
		// the views that setImages, setViewForCompleteView and the form building below use.
		initializeViews(view);

		// Tells the host activity, through its static field, that step two is the fragment now
		// showing.
		SalesWizardActivity.currentfrag_sales = "2";
		// Fills both thumbnail strips from the store before the forms are drawn.
		setImages();

		setViewForCompleteView();

		// Initializing camera intent
		setupCameraIntentHelper();

		String getUrl = SharedPreferencesUtility.getStringPreferences(mContext,
				"SalesAutoServiceUrl")
				+ "api/MobileToSaleAuto/GetJsonFormsByCompanyId";
		String company_key_str = SharedPreferencesUtility.getStringPreferences(
				getActivity(), "CompanyKey");
		Uri.Builder builtUri_F0 = Uri.parse(getUrl).buildUpon()
				.appendQueryParameter("CompanyKey", company_key_str)
				.appendQueryParameter("leadID", leadID)
				.appendQueryParameter("InspectionId", "0");

		String urlServiceOnSite_F0 = builtUri_F0.build().toString();

		// Step-two form JSON stored earlier for this lead. When it is empty, the else branch
		// builds the forms from the branch master list alone.
		String saved_response = dpsFunctionFlow
				.getSalesStepSecondDetail(leadID);
		Log.e("saved_response", saved_response);
		if (!CommonFunction.checkString(saved_response, "").equals("")) {
			String saved_forms_response = saved_response;

			// Collects the forms to show; the department names of saved forms go in
			// exclude_depname_list, so master copies of the same departments are skipped.
			JSONArray excludeDepartment_list = new JSONArray();
			ArrayList<String> exclude_depname_list = new ArrayList<String>();
			// The lead's flow type, compared case-insensitively with each form's FlowType. A form
			// whose FlowType is All matches every flow type.
			String mappingType = appointmentInfoDtoSales.getFlowType();

			try {
				Log.e("saved_response--", saved_forms_response);
				JSONArray savedmapping_responArray = new JSONArray(
						saved_forms_response);
				// Keeps the saved forms that match this flow type and records their department
				// names. Example: with flow type Residential and saved forms for departments A
				// (Residential), B (Commercial) and C (All), A and C are kept and B is dropped.
				for (int i = 0; i < savedmapping_responArray.length(); i++) {

					JSONObject savedInspFromJSARY = savedmapping_responArray
							.getJSONObject(i);
					String saved_FlowType = savedInspFromJSARY
							.getString("FlowType");
					String saved_InspcDepartmentSysName = savedInspFromJSARY
							.getString("DepartmentSysName");

					if (mappingType
									.equalsIgnoreCase(saved_FlowType) || saved_FlowType
											.equalsIgnoreCase("All")) {

						excludeDepartment_list.put(savedInspFromJSARY);
						exclude_depname_list.add(saved_InspcDepartmentSysName);
					}
				}
				// Adds master forms of the lead's branch and flow type whose department has no
				// saved form yet, so saved answers take the place of blank master copies.
				// Continuing the example, a Residential master form for department D is added,
				// while master forms for A and C are skipped.
				String branch_wise_response = dpsFunctionFlow
						.get_sales_inspection_master_response();
				if (!CommonFunction.checkString(branch_wise_response, "")
						.equals("")) {
					try {
						JSONArray array = new JSONArray(branch_wise_response);
						for (int i = 0; i < array.length(); i++) {

							JSONObject jsnObj = array.getJSONObject(i);
							String BranchSysName_Sched_AgxEqui = jsnObj
									.getString("BranchSysName");
							String InspcDepartmentSysName = jsnObj
									.getString("DepartmentSysName");
							String InspectedLeadId = jsnObj
									.getString("LeadId");

							String SalesType = jsnObj
									.getString("FlowType");

							String AppointmentBranchSysName = appointmentInfoDtoSales
									.getBranchSysName();

							String AppointmentDepartmentSysName = appointmentInfoDtoSales
									.getDepartmentSysName();

							// Branch names are compared case-sensitively and flow types
							// case-insensitively.
							if (AppointmentBranchSysName
									.equals(BranchSysName_Sched_AgxEqui)
									&& (mappingType
											.equalsIgnoreCase(SalesType) || SalesType
											.equalsIgnoreCase("All"))) {

								if (!exclude_depname_list
										.contains(InspcDepartmentSysName)) {

									// The master form's LeadId is replaced with this lead's id
									// before it joins the list.
									jsnObj.put("LeadId",
											appointmentInfoDtoSales
													.getLeadId());
									excludeDepartment_list.put(jsnObj);
								}

							}
						}
					} catch (Exception e) {
						// If the master list fails to parse, the forms gathered so far are kept;
						// the outer catch does the same for the saved list, and setInvoiceSection
						// below still draws that partial list.
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("exception", e.toString());
			}

			// Passed as JSON text, which setInvoiceSection parses back into the model.
			setInvoiceSection("" + excludeDepartment_list);
			Log.e("response--1", "" + excludeDepartment_list);

		} else {

			// With nothing saved, every master form of the lead's branch is used, whatever its
			// flow type, and each is stamped with this lead's id.
			String branch_wise_response = dpsFunctionFlow
					.get_sales_inspection_master_response();
			if (!CommonFunction.checkString(branch_wise_response, "").equals("")) {
				JSONArray array = null;
				try {

					array = new JSONArray(branch_wise_response);
					JSONArray branch_departmentWise_response = new JSONArray();

					for (int i = 0; i < array.length(); i++) {

						JSONObject jsnObj = array.getJSONObject(i);
						String BranchSysName_Sched_AgxEqui = jsnObj
								.getString("BranchSysName");
						String InspcDepartmentSysName = jsnObj
								.getString("DepartmentSysName");
						String InspectedLeadId = jsnObj.getString("LeadId");

						String AppointmentBranchSysName = appointmentInfoDtoSales
								.getBranchSysName();

						String AppointmentDepartmentSysName = appointmentInfoDtoSales
								.getDepartmentSysName();

						if (AppointmentBranchSysName
								.equals(BranchSysName_Sched_AgxEqui)) {
							jsnObj.put("LeadId",
									appointmentInfoDtoSales.getLeadId());

							branch_departmentWise_response.put(jsnObj);
						}
					}

					// Draws the branch forms; if the master JSON fails to parse, the catch skips
					// drawing and the form area stays empty.
					setInvoiceSection("" + branch_departmentWise_response);
					Log.e("response--2", "" + branch_departmentWise_response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// With no master forms stored either, the form area stays empty and only a message
				// is shown.
				CommonFunction.showMessage(
						"There is no inspection form to process lead.", mContext);
			}
		}
		Log.e("Get Response", "---->" + saved_response);
		Log.e("Get url1", "---->" + urlServiceOnSite_F0);
		return view;
	}

	/**
	 * Reads the lead's before and graph image records from the local store and joins their
	 * non-empty paths into beforeImages and graphImages. It then loads both thumbnail strips.
	 * Refresh_Images does the same work later in the fragment's life.
	 */
	private void setImages() {

		JSONArray beforeImageArray = dpsFunctionFlow.getLeadImages(leadID,
				ParameterUtill.BEFORE_IMAGE_TYPE);

		imagesDetailList = gson.fromJson(beforeImageArray.toString(),
				new TypeToken<List<ImagesDetailSalesDTO>>() {
				}.getType());

		// Reset before joining, so each call rebuilds the list from the store. Each path gets a
		// trailing comma, e.g. two records give "a.png,b.png,". Records with an empty path are
		// skipped.
		beforeImages = "";

		for (int i = 0; i < imagesDetailList.size(); i++) {

			if (!CommonFunction.checkString(
					imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {

				beforeImages += imagesDetailList.get(i).getLeadImagePath()
						+ ",";
			}
		}

		JSONArray graphImageArray = dpsFunctionFlow.getLeadImages(leadID,
				ParameterUtill.GRAPH_IMAGE_TYPE);

		graphImagesDetailList = gson.fromJson(graphImageArray.toString(),
				new TypeToken<List<ImagesDetailSalesDTO>>() {
				}.getType());

		graphImages = "";

		for (int i = 0; i < graphImagesDetailList.size(); i++) {

			if (!CommonFunction.checkString(
					graphImagesDetailList.get(i).getLeadImagePath(), "")
					.equals("")) {

				graphImages += graphImagesDetailList.get(i).getLeadImagePath()
						+ ",";
			}
		}

		CommonFunction commonobj = new CommonFunction();
		// Both strips are loaded with the module tag "SALES", the same tag that previewImages
		// passes to the pager.
		commonobj.loadImagesForAppointments(getActivity(), beforeImages,
				listAddImages_bottomsheet, "SALES");
		commonobj.loadImagesForAppointments(getActivity(), graphImages,
				listGraphImages_bottomsheet, "SALES");
	}

	/**
	 * Disables both camera buttons when the lead's status equals ParameterUtill.Complete and its
	 * stage is Won, ignoring case. Nothing here turns them back on, so once disabled they stay
	 * disabled for this view.
	 */
	private void setViewForCompleteView() {

		if (appointmentInfoDtoSales.getStatusSysName().equals(
				ParameterUtill.Complete)
				&& appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase(
						"Won")) {
			btnCamera_bottonsheet.setEnabled(false);
			btnGraphCamera_bottonsheet.setEnabled(false);
		}
	}

	/**
	 * Downloads the lead's forms from the server, replaces the lead's stored step-two JSON with
	 * the response under flag "false", and redraws the form area. When the response is null, from
	 * a failed request or an unreadable body, nothing is stored or redrawn.
	 */
	private void GetDynamicFormDetail() {

		String getUrl = SharedPreferencesUtility.getStringPreferences(mContext,
				"SalesAutoServiceUrl") + "api/MobileToSaleAuto/GetJsonFormsByCompanyId";
		String company_key_str = SharedPreferencesUtility.getStringPreferences(
				getActivity(), "CompanyKey");
		// The query sends the company key from preferences, this lead's id and an inspection id of
		// "0".
		Uri.Builder builtUri_F0 = Uri.parse(getUrl).buildUpon()
				.appendQueryParameter("CompanyKey", company_key_str)
				.appendQueryParameter("leadID", leadID)
				.appendQueryParameter("InspectionId", "0");

		String urlServiceOnSite_F0 = builtUri_F0.build().toString();

		aq.progress(Utility.GetDialog("Please wait...", getActivity()))
				.ajax(urlServiceOnSite_F0, JSONArray.class,
						new AjaxCallback<JSONArray>() {

							@Override
							public void callback(String url, JSONArray object,
									AjaxStatus status) {

								Log.e("DynamicFormDetail Url", "--->" + url);
								Log.e("DynamicFormDetail ", "Response--->"
										+ object);

								Log.e("DynamicFormDetail ", "status--->"
										+ status.getMessage()
										+ "---" + status.getCode());

								if (object != null) {

									// Deletes the lead's stored step-two data before inserting the
									// fresh copy, so stale forms are not kept next to the new
									// ones.
									dpsFunctionFlow
											.deleteSalesSecondStepIncpectionDetail(leadID);
									dpsFunctionFlow
											.insertSalesStepSecondDetail(
													leadID,
													object.toString()
															.toString(),
													"false");

									// Redraws from the server copy, so any unsaved edits in the
									// current model are discarded.
									setInvoiceSection(object.toString()
											.toString());
								}

							}
						});

	}

	/**
	 * Posts the given form JSON array to the update endpoint, wrapped under InspectionFormsData.
	 * On a non-null response the stored copy is updated with flag "false". Then, whatever the
	 * outcome, GetDynamicFormDetail reloads the forms from the server. If str_response is not a
	 * JSON array, the catch swallows the error and nothing is sent.
	 */
	private void UploadDynamicFormDetail(final String str_response) {

		String getUrl = SharedPreferencesUtility.getStringPreferences(mContext,
				"SalesAutoServiceUrl")
				+ "api/MobileToSaleAuto/UpdateJsonFormsByCompanyId";

		Uri.Builder builtUri_F0 = Uri.parse(getUrl).buildUpon();

		final String urlServiceOnSite_F0 = builtUri_F0.build().toString();

		try {

			JSONObject param = new JSONObject();
			JSONArray jAry = new JSONArray(str_response);

			param.put("InspectionFormsData", jAry);

			Log.e("send json", "--->" + param);

			aq.progress(Utility.GetDialog("Please wait...", getActivity()))
					.post(urlServiceOnSite_F0, param, JSONArray.class,
							new AjaxCallback<JSONArray>() {

								@Override
								public void callback(String url,
										JSONArray object, AjaxStatus status) {

									Log.e("--",
											"Update InspectionFormsData Url--->"
													+ url);
									Log.e("--",
											"Update InspectionFormsData Res--->"
													+ object);

									if (object != null) {

										dpsFunctionFlow
												.updateSalesStepSecondDetail(
														leadID,
														str_response, "false");

									}
									// Called for success and failure alike, so the screen always
									// ends up showing the server's version.
									GetDynamicFormDetail();
								}
							});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Getting Dynamic data as a JSON String and then creating dynamic layout
	// view as well as dynamic control(s)

	public void setInvoiceSection(String JsonArray) {

		// Rebuilds the whole form area from scratch. Old views are removed, the JSON is parsed
		// into a fresh invoiceMasterList, and one header and body are built per form. Each body
		// holds a bordered block per section and a one-column grid per control.
		Log.e("----", "json---" + JsonArray);

		try {
			// Clearing first lets repeated calls, such as after a download, replace the forms
			// instead of stacking copies.
			llInspectionDetail.removeAllViews();
			llInspectionDetail.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Replaces the model; listeners built earlier look up this new list by index.
		invoiceMasterList = new Gson().fromJson(JsonArray.toString(),
				new TypeToken<List<InvoiceFormDTO>>() {
				}.getType());

		Log.e("invoiceMasterList", "" + invoiceMasterList.size());
		// The index lists are recreated along with the model, so their positions match the forms
		// built below.
		FormLayout_List = new ArrayList<LinearLayout>();
		Headerlout_List = new ArrayList<LinearLayout>();
		HeaderlImage_List = new ArrayList<ImageView>();

		// One inflated wrapper receives every form and is added to llInspectionDetail only after
		// the loop.
		LinearLayout main_lout_inflate = (LinearLayout) LayoutInflater.from(
				getActivity()).inflate(R.layout.inspection_detail_section_item,
				null);

		LinearLayout invoice_section = (LinearLayout) main_lout_inflate
				.findViewById(R.id.invoice_section);

		for (int i = 0; i < invoiceMasterList.size(); i++) {

			main_lout = new LinearLayout(getActivity());
			main_lout.setOrientation(LinearLayout.VERTICAL);

			header_lout = new LinearLayout(getActivity());
			header_lout.setOrientation(LinearLayout.HORIZONTAL);
			// Black header strip with 10-pixel margins; its minus icon shows that the body starts
			// expanded.
			header_lout.setBackgroundColor(0xff000000);

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(10, 10, 10, 10);
			header_lout.setLayoutParams(param);

			// **********1st*********=
			accordion_arrow = new ImageView(getActivity());

			LinearLayout.LayoutParams accordion_arrowParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			accordion_arrowParam.gravity = Gravity.CENTER_VERTICAL;
			accordion_arrow.setLayoutParams(accordion_arrowParam);
			accordion_arrow
					.setImageResource(R.drawable.ic_action_minus);

			header_lout.addView(accordion_arrow);

			// **********2nd*********=
			TextView tv_label = new TextView(getActivity());
			LinearLayout.LayoutParams param_tv_label = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Label ids are just the form index, so the header label and the form-name label of
			// form i share id i.
			tv_label.setId(i);
			tv_label.setTextSize(16);
			tv_label.setGravity(Gravity.CENTER_VERTICAL);
			param_tv_label.gravity = Gravity.CENTER_HORIZONTAL;
			tv_label.setLayoutParams(param_tv_label);
			tv_label.setTextColor(Color.WHITE);
			// The header shows the department name, while the body's first line shows the form
			// name.
			tv_label.setText(invoiceMasterList.get(i).getDepartmentName());

			header_lout.addView(tv_label);

			// Finds the clicked header's index in Headerlout_List and toggles the body at the same
			// index in FormLayout_List. The arrow swaps between minus (shown) and add (hidden). A
			// click on a view not in the list is ignored.
			header_lout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					LinearLayout lout = (LinearLayout) v;

					if (Headerlout_List.contains(lout)) {

						int index = Headerlout_List.indexOf(lout);
						LinearLayout Formlout = FormLayout_List.get(index);
						ImageView img = HeaderlImage_List.get(index);

						if (Formlout.getVisibility() == View.VISIBLE) {

							img.setImageResource(R.drawable.ic_action_content_add);
							Formlout.setVisibility(View.GONE);
							Formlout.invalidate();

						} else {

							img.setImageResource(R.drawable.ic_action_minus);
							Formlout.setVisibility(View.VISIBLE);
							Formlout.invalidate();
						}
					}
				}
			});

			InvoiceFormDTO objInvoiceFormDTO = invoiceMasterList.get(i);

			// **********3rd*********=
			TextView tv_FormIdLabel = new TextView(getActivity());
			LinearLayout.LayoutParams param_tv_FormIdLabel = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			tv_FormIdLabel.setId(i);
			tv_FormIdLabel.setTextSize(16);
			tv_FormIdLabel.setGravity(Gravity.CENTER);
			param_tv_FormIdLabel.gravity = Gravity.CENTER_HORIZONTAL;
			tv_FormIdLabel.setLayoutParams(param_tv_FormIdLabel);

			tv_FormIdLabel.setText(objInvoiceFormDTO.getFormName());

			main_lout.addView(tv_FormIdLabel);

			ArrayList<InvoiceFormDTO.Section> sectionList = objInvoiceFormDTO
					.getSections();

			// Section(s) creating
			LinearLayout mainSection_lout = createVerticalLinearLayout(i + 1000,
					0);
			// View ids are offsets of the loop indices: 1000 + form, 2000 + section, 3000 +
			// control and 4000 + section for the section name. They repeat across forms and
			// sections, and the code here never looks these views up by id.
			for (int j = 0; j < sectionList.size(); j++) {

				InvoiceFormDTO.Section objSection = sectionList.get(j);

				TextView tv_SectionName = new TextView(getActivity());
				tv_SectionName.setId(4000 + j);

				tv_SectionName.setText(objSection.getName());

				tv_SectionName.setBackgroundResource(R.drawable.textlines);

				LinearLayout section_lout = createVerticalLinearLayout(2000 + j,
						8);

				section_lout.addView(tv_SectionName);
				// Each section is a bordered block with 8-pixel margins, showing its name first
				// and then one grid per control.
				section_lout.setBackgroundResource(R.drawable.borderstyle);

				ArrayList<InvoiceFormDTO.Section.Control> controlList = objSection
						.getControls();

				// **********4th creating Control *********=

				for (int k = 0; k < controlList.size(); k++) {

					// Every listener below captures the loop indices i, j and k and fetches the
					// control from invoiceMasterList on each event instead of holding this object.
					// That way edits land in whatever list the field currently holds, including
					// the copy that checkIncpectionEmailValidation puts in place.
					final InvoiceFormDTO.Section.Control objControl = controlList
							.get(k);

					final ArrayList<InvoiceFormDTO.Section.Control.Options> optionsList = objControl
							.getOptions();

					GridLayout glControlCreater = createGridLayoutLayout(3000
							+ k);

					glControlCreater.setPadding(15, 15, 15, 15);

					// A single column stacks the label above the input widgets.
					glControlCreater.setColumnCount(1);

					// The first text_label view
					TextView tvControl_label = new TextView(getActivity());

					tvControl_label.setTextSize(16);

					// set padding
					tvControl_label.setPadding(8, 8, 8, 8);

					tvControl_label.setText(objControl.getLabel());

					// Added to 'grid layout'
					glControlCreater.addView(tvControl_label);

					// The element name picks the widget. The branches below are separate checks,
					// one per element family, and each prefills from the saved value that
					// Check_Null_Value returns.
					final String controlName = objControl.getElement();
					final String value = CommonFunction.Check_Null_Value(objControl
							.getValue());

					// Text-like elements: DynamicFormFunctions maps the element name to an input
					// type and to whether the field can take focus.
					if (DynamicFormFunctions.isInEditTextFamily(controlName)) {

						final EditText et = new EditText(getActivity());

						// The watcher is attached before setText, so prefilling also writes the
						// saved value back into the model through OnTextChange.
						et.addTextChangedListener(new OnTextChange(i, j, k));

						et.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT));

						et.setTextSize(14);

						et.setInputType(DynamicFormFunctions.editTextFamily
								.get(controlName));

						et.setFocusable(DynamicFormFunctions
								.isFocusable(controlName));

						// Controls marked read-only are disabled; a lead that is Complete and Won
						// is disabled again below.
						et.setEnabled(!objControl.getReadOnly());

						et.setText(value);

						// The multiline element replaces the mapped input type with five
						// scrollable lines of free text aligned to the top left.
						if (controlName
								.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {

							et.setSingleLine(false);
							et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
							et.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
							et.setLines(5);
							et.setGravity(Gravity.TOP
									| Gravity.LEFT);
							et.setVerticalScrollBarEnabled(true);
							et.setMovementMethod(ScrollingMovementMethod
									.getInstance());
							et.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
						}

						Log.e("value", "----->" + value);

						et.setClickable(true);

						// Date elements open a picker that writes into this field. Date-time
						// elements open SimpleDateTimePicker, and the chosen date is written in
						// DateTime.getDateString form. Either way, the text change reaches the
						// model through OnTextChange.
						et.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								if (controlName.equalsIgnoreCase("el-date")) {

									DatePickerFragment newFragment = new DatePickerFragment();

									newFragment.setDatePickerFragment(et);
									newFragment
											.show(getActivity()
													.getFragmentManager(),
													"Date Picker");
								}
								if (controlName.equalsIgnoreCase("el-date-time")) {

									SimpleDateTimePicker
											.make("Set Date & Time Title",
													new Date(),
													new DateTimePicker.OnDateTimeSetListener() {

														@Override
														public void DateTimeSet(
																Date date) {
															DateTime dt = new DateTime(
																	date);
															et.setText(dt
																	.getDateString());
														}
													},
													getActivity()
															.getSupportFragmentManager())
											.show();
								}
							}
						});

						// When the field gains focus, both image strips are collapsed if they are
						// open.
						et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
							public void onFocusChange(View v, boolean hasFocus) {

							if(hasFocus)
							{
								if(bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE)
								{
									bottomsheet_lout_graphimage.setVisibility(View.GONE);
								}
								if(bottomsheet_lout_addimage.getVisibility() == View.VISIBLE)
								{
									bottomsheet_lout_addimage.setVisibility(View.GONE);
								}
							}
							}
						});

						if (appointmentInfoDtoSales.getStatusSysName().equals(
								ParameterUtill.Complete)
								&& appointmentInfoDtoSales.getStageSysName()
										.equalsIgnoreCase("Won")) {
							et.setEnabled(false);
						}

						glControlCreater.addView(et);
					}

					// Builds parallel arrays of option names and values and marks which values
					// appear in the saved comma-separated answer. Example: options (Ant, a), (Bee,
					// b), (Cat, c) with saved "a,c," give names [Ant, Bee, Cat], values [a, b, c]
					// and flags [true, false, true]. String.split drops the trailing empty piece.
					if (controlName.equals("el-multi-select")) {

						String[] itemname_array;
						String[] itemvalue_array;
						boolean[] Selectedtruefalse;
						ArrayList itemvalue = new ArrayList();
						ArrayList itemname = new ArrayList();
						ArrayList<String> Selectedtrue = new ArrayList<String>();

						String value1 = CommonFunction.Check_Null_Value(objControl
								.getValue());
						
						List<String> answerList;
						
						// An empty saved value becomes an empty answer list, so no option starts
						// selected.
						if (value1 == null || value1.equals("")) {
							answerList = new ArrayList<String>();
						} else {
							answerList = Arrays.asList(value1.split(","));
						}
						for (int l = 0; l < optionsList.size(); l++) {

							InvoiceFormDTO.Section.Control.Options obj = optionsList
									.get(l);

							itemvalue.add(obj.getValue().toString());

							itemname.add(obj.getName().toString());

							if (answerList.contains(obj.getValue().toString())) {

								Selectedtrue.add(obj.getName().toString());
								
							}
						}

						itemname_array = new String[itemname.size()];
						for (int l = 0; l < itemname.size(); l++) {
							itemname_array[l] = itemname.get(l).toString();
						}

						itemvalue_array = new String[itemname.size()];
						for (int l = 0; l < itemvalue.size(); l++) {
							itemvalue_array[l] = itemvalue.get(l).toString();
						}

						Selectedtruefalse = new boolean[itemvalue.size()];

						for (int l = 0; l < itemvalue.size(); l++) {

							if (answerList.contains("" + itemvalue.get(l))) {
								Selectedtruefalse[l] = true;
								
							} else {
								Selectedtruefalse[l] = false;
							}
						}

						// **********tv_MultiSelect Label*********=
						final TextView et_MultiSelect = new TextView(
								getActivity());
						LinearLayout.LayoutParams tv_MultiSelectParam = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);

						et_MultiSelect.setTextSize(16);
						et_MultiSelect.setGravity(Gravity.LEFT
								| Gravity.CENTER_VERTICAL);
						tv_MultiSelectParam.gravity = Gravity.CENTER_VERTICAL;
						et_MultiSelect.setPadding(5,5,5,5);
						et_MultiSelect.setBackgroundResource(R.drawable.multiselection_bg);
						 et_MultiSelect.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.arrow_down_gray_24dp, 0 );
						et_MultiSelect.setLayoutParams(tv_MultiSelectParam);

						// Shows the chosen names joined by CommonFunction.convertToString, or a
						// tap hint when none match.
						if (Selectedtrue.size() > 0) {

							et_MultiSelect.setText(CommonFunction
									.convertToString(Selectedtrue));

						}else{
							et_MultiSelect.setHint("Tap here...");
						}

						et_MultiSelect.setClickable(true);

						// Final copies of the loop indices, so the click handler can find this
						// control in the model later.
						final int scope_array_i = i;
						final int finalLoopCounterJ = j;
						final int finalLoopCounterK = k;

						// On each tap the flags are recomputed from the control's current model
						// value, not the ones computed at build time, so the dialog opens with the
						// latest choice. Nothing happens when the control has no options.
						et_MultiSelect.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								TextView et_MultiSelect = (TextView) v;

								if (itemname_array.length > 0) {

									InvoiceFormDTO objInvoiceFormDTO_on_click = invoiceMasterList
											.get(scope_array_i);
									List<InvoiceFormDTO.Section> sectionList_on_click = objInvoiceFormDTO_on_click
											.getSections();

									InvoiceFormDTO.Section objSection_on_click = sectionList_on_click
											.get(finalLoopCounterJ);

									ArrayList<InvoiceFormDTO.Section.Control> controlList_on_click = objSection_on_click
											.getControls();

									InvoiceFormDTO.Section.Control objControl_on_click = controlList_on_click
											.get(finalLoopCounterK);

									String value_on_click = objControl_on_click
											.getValue();

									Log.e("get valueee", "--->" + value_on_click);

									List<String> answerList_on_click;
									if (value_on_click == null || value_on_click.equals("")) {
										answerList_on_click = new ArrayList<String>();
									} else {
										answerList_on_click = Arrays.asList(value_on_click.split(","));
									}

									boolean[] Selectedtruefalse_on_click = new boolean[itemvalue
											.size()];

									for (int p = 0; p < itemvalue.size(); p++) {

										if (answerList_on_click.contains(""
												+ itemvalue.get(p))) {
											Selectedtruefalse_on_click[p] = true;
										} else {
											Selectedtruefalse_on_click[p] = false;
										}
									}

									// The names and values arrays passed here are the ones built
									// above and stay fixed for the life of the widget.
									ShowMultiSelect(itemname_array,
											Selectedtruefalse_on_click,
											et_MultiSelect,
											scope_array_i, finalLoopCounterJ,
											finalLoopCounterK, itemvalue_array);
								}
							}
						});

						if (appointmentInfoDtoSales.getStatusSysName().equals(
								ParameterUtill.Complete)
								&& appointmentInfoDtoSales.getStageSysName()
										.equalsIgnoreCase("Won")) {
							et_MultiSelect.setEnabled(false);
						}
						// Added to 'grid layout'
						glControlCreater.addView(et_MultiSelect);

					}

					// A single checkbox stored as "true" or "false"; any other saved value shows
					// it unchecked.
					if (controlName.equalsIgnoreCase("el-checkbox")) {

						CheckBox chk = new CheckBox(getActivity());
						chk.setTextSize(14);

						chk.setText(objControl.getLabel());

						try {

							String ch_values = CommonFunction
									.Check_Null_Value(objControl.getValue());

							if (ch_values.equals("true")) {
								chk.setChecked(true);
							} else {
								chk.setChecked(false);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						final int scope_array_i_chk = i;
						final int finalLoopCounterJ_chk = j;
						final int finalLoopCounterK_chk = k;

						// Each toggle writes String.valueOf(isChecked) into the control's model
						// value.
						chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {

								InvoiceFormDTO objInvoiceFormDTO_chk = invoiceMasterList
										.get(scope_array_i_chk);
								List<InvoiceFormDTO.Section> sectionList_chk = objInvoiceFormDTO_chk
										.getSections();

								InvoiceFormDTO.Section objSection_chk = sectionList_chk
										.get(finalLoopCounterJ_chk);

								ArrayList<InvoiceFormDTO.Section.Control> controlList_chk = objSection_chk
										.getControls();

								InvoiceFormDTO.Section.Control objControl_chk = controlList_chk
										.get(finalLoopCounterK_chk);

								objControl_chk.setValue(String
										.valueOf(isChecked));

							}
						});

						if (appointmentInfoDtoSales.getStatusSysName().equals(
								ParameterUtill.Complete)
								&& appointmentInfoDtoSales.getStageSysName()
										.equalsIgnoreCase("Won")) {
							chk.setEnabled(false);
						}
						glControlCreater.addView(chk);

					}

					// One checkbox per option. Each box keeps its option value in its content
					// description, and starts checked when that value is in the saved
					// comma-separated answer.
					if (controlName.equals("el-checkbox-combo")) {

						String value_checkbox = CommonFunction
								.Check_Null_Value(objControl.getValue());
						
						List<String> answerList;
						
						if (value_checkbox == null || value_checkbox.equals("")) {
							answerList = new ArrayList<String>();
						} else {
							answerList = Arrays.asList(value_checkbox.split(","));
						}

						for (int l = 0; l < optionsList.size(); l++) {

							InvoiceFormDTO.Section.Control.Options obj = optionsList
									.get(l);

							CheckBox chkbox = new CheckBox(getActivity());

							chkbox.setTextSize(14);

							chkbox.setText(obj.getLabel());

							chkbox.setContentDescription(obj.getValue());

							if (answerList.contains(obj.getValue())) {
								chkbox.setChecked(true);
							} else {
								chkbox.setChecked(false);
							}

							final int scope_array_i_checkbox_combo = i;
							final int finalLoopCounterJ_checkbox_combo = j;
							final int finalLoopCounterK_checkbox_combo = k;

							chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {

									InvoiceFormDTO objInvoiceFormDTO_checkbox_combo = invoiceMasterList
											.get(scope_array_i_checkbox_combo);

									List<InvoiceFormDTO.Section> sectionList_checkbox_combo = objInvoiceFormDTO_checkbox_combo
											.getSections();

									InvoiceFormDTO.Section objSection_checkbox_combo = sectionList_checkbox_combo
											.get(finalLoopCounterJ_checkbox_combo);

									ArrayList<InvoiceFormDTO.Section.Control> controlList_checkbox_combo = objSection_checkbox_combo
											.getControls();

									InvoiceFormDTO.Section.Control objControl_checkbox_combo = controlList_checkbox_combo
											.get(finalLoopCounterK_checkbox_combo);

									// Rebuilds the answer from the current model value. Checking
									// adds the box's value if it is missing, unchecking removes
									// it, and the result is joined again with trailing commas.
									// Example: stored "x,y," and unchecking y gives "x,"; checking
									// z afterwards gives "x,z,".
									String answer = objControl_checkbox_combo
											.getValue();
									
									List<String> answerList_checkbox_combo;
									
									if (answer == null || answer.equals("")) {
										answerList_checkbox_combo = new ArrayList<String>();
									} else {
										answerList_checkbox_combo = Arrays.asList(answer.split(","));
									}

									// Copied into an ArrayList because the list from Arrays.asList
									// has a fixed size and cannot add or remove items.
									List<String> arry_choosed_output = new ArrayList<String>();
									arry_choosed_output.addAll(answerList_checkbox_combo);

									String selected_value_str = ((CheckBox) buttonView)
											.getContentDescription().toString();

									if (isChecked) {
										if (!arry_choosed_output
												.contains(selected_value_str)) {
											arry_choosed_output
													.add(selected_value_str);
										}
									} else {
										if (arry_choosed_output
												.contains(selected_value_str)) {
											arry_choosed_output
													.remove(selected_value_str);
										}
									}
									String final_format_value = ListtoString(arry_choosed_output);
									objControl_checkbox_combo
											.setValue(final_format_value);
								}
							});

							if (appointmentInfoDtoSales.getStatusSysName()
									.equals(ParameterUtill.Complete)
									&& appointmentInfoDtoSales.getStageSysName()
											.equalsIgnoreCase("Won")) {
								chkbox.setEnabled(false);
							}
							glControlCreater.addView(chkbox);
						}
					}

					// Both radio element names share this branch; one RadioGroup holds a button
					// per option.
					if (controlName.equals("el-radio-combo")
							|| controlName.equals("el-radio")) {

						String value_radiogroup = CommonFunction
								.Check_Null_Value(objControl.getValue());

						RadioGroup rgp = new RadioGroup(getActivity());
						// Stays -1 until a button matching the saved value has been added.
						int selected_id = -1;

						for (int l = 0; l < optionsList.size(); l++) {

							InvoiceFormDTO.Section.Control.Options obj = optionsList
									.get(l);
							RadioButton rdbtn = new RadioButton(getActivity());
							rdbtn.setTextSize(14);

							rdbtn.setText(obj.getLabel());

							Log.e("--", "----->" + obj.getValue());

							// Only the button whose option value equals the saved value gets an
							// explicit id, taken from dynamic_id; the other buttons get whatever
							// id the RadioGroup gives them when they are added.
							if (value_radiogroup.equals(CommonFunction
									.Check_Null_Value(obj.getValue()))) {

								rdbtn.setId(dynamic_id);
								selected_id = rdbtn.getId();
								dynamic_id++;
							}

							rgp.addView(rdbtn);

							final int scope_array_i_radiogrp = i;
							final int finalLoopCounterJ_radiogrp = j;
							final int finalLoopCounterK_radiogrp = k;

							// When a button becomes checked, it writes its option's value to the
							// model. Unchecking writes nothing, because the newly checked sibling
							// writes instead.
							rdbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {

									if (isChecked) {

										InvoiceFormDTO objInvoiceFormDTO_radiogrp = invoiceMasterList
												.get(scope_array_i_radiogrp);

										List<InvoiceFormDTO.Section> sectionList_radiogrp = objInvoiceFormDTO_radiogrp
												.getSections();

										InvoiceFormDTO.Section objSection_radiogrp = sectionList_radiogrp
												.get(finalLoopCounterJ_radiogrp);

										ArrayList<InvoiceFormDTO.Section.Control> controlList_radiogrp = objSection_radiogrp
												.getControls();

										InvoiceFormDTO.Section.Control objControl_radiogrp = controlList_radiogrp
												.get(finalLoopCounterK_radiogrp);

										objControl_radiogrp
												.setValue(obj.getValue());

									}
								}
							});
							// Runs after each button is added. While selected_id is -1 this clears
							// the group; once the matching button exists it gets checked, which
							// fires its listener and writes the saved value back. If no option
							// matches, the group stays unchecked.
							rgp.check(selected_id);

						}

						if (appointmentInfoDtoSales.getStatusSysName()
								.equals(ParameterUtill.Complete)
								&& appointmentInfoDtoSales.getStageSysName()
										.equalsIgnoreCase("Won")) {

							// Each button is disabled on its own, because disabling a RadioGroup
							// does not disable the buttons inside it.
							for (int m = 0; m < rgp.getChildCount(); m++) {

								((RadioButton) rgp.getChildAt(m))
										.setEnabled(false);
							}
						}

						// Added to 'grid layout'
						glControlCreater.addView(rgp);

					}

					// Parallel arrays of shown names and stored values. The spinner shows the
					// names, and a position maps to the value at the same index.
					if (controlName.equalsIgnoreCase("el-dropdown")) {

						String[] options_array = new String[optionsList.size()];
						String[] dropDownoptionvalue = new String[optionsList.size()];

						for (int l = 0; l < optionsList.size(); l++) {
							options_array[l] = optionsList.get(l).getName();
							dropDownoptionvalue[l] = optionsList.get(l)
									.getValue();
						}

						Spinner spinner = new Spinner(getActivity());

						ArrayAdapter<String> adapter_company = new ArrayAdapter<String>(
								getActivity(),
								android.R.layout.simple_spinner_item,
								options_array);

						spinner.setAdapter(adapter_company);
						spinner.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT));
						// Added to 'grid layout'
						glControlCreater.addView(spinner);

						String value_dropdown = CommonFunction
								.Check_Null_Value(objControl.getValue());
						List listValue = Arrays.asList(dropDownoptionvalue);
						// Preselects the option whose value equals the saved one; otherwise the
						// spinner stays at position 0.
						if (listValue.contains(value_dropdown)) {

							spinner.setSelection(listValue
									.indexOf(value_dropdown));
						}

						final int scope_array_i_dropdown = i;
						final int finalLoopCounterJ_dropdown = j;
						final int finalLoopCounterK_dropdown = k;

						// A Spinner reports its first selection once laid out, so the model gets
						// the shown option's value even without a tap, e.g. the first option's
						// value when the saved value matched none.
						spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(
									AdapterView<?> parentView,
									View selectedItemView, int position, long id) {

								InvoiceFormDTO objInvoiceFormDTO_dropdown = invoiceMasterList
										.get(scope_array_i_dropdown);

								List<InvoiceFormDTO.Section> sectionList_dropdown = objInvoiceFormDTO_dropdown
										.getSections();

								InvoiceFormDTO.Section objSection_dropdown = sectionList_dropdown
										.get(finalLoopCounterJ_dropdown);

								ArrayList<InvoiceFormDTO.Section.Control> controlList_dropdown = objSection_dropdown
										.getControls();

								InvoiceFormDTO.Section.Control objControl_dropdown = controlList_dropdown
										.get(finalLoopCounterK_dropdown);

								objControl_dropdown
										.setValue(dropDownoptionvalue[position]);

							}

							// With nothing selected, the model falls back to the first option's
							// value.
							@Override
							public void onNothingSelected(
									AdapterView<?> parentView) {

								InvoiceFormDTO objInvoiceFormDTO_dropdown = invoiceMasterList
										.get(scope_array_i_dropdown);

								List<InvoiceFormDTO.Section> sectionList_dropdown = objInvoiceFormDTO_dropdown
										.getSections();

								InvoiceFormDTO.Section objSection_dropdown = sectionList_dropdown
										.get(finalLoopCounterJ_dropdown);

								ArrayList<InvoiceFormDTO.Section.Control> controlList_dropdown = objSection_dropdown
										.getControls();

								InvoiceFormDTO.Section.Control objControl_dropdown = controlList_dropdown
										.get(finalLoopCounterK_dropdown);

								objControl_dropdown
										.setValue(dropDownoptionvalue[0]);
							}

						});

						if (appointmentInfoDtoSales.getStatusSysName().equals(
								ParameterUtill.Complete)
								&& appointmentInfoDtoSales.getStageSysName()
										.equalsIgnoreCase("Won")) {
							spinner.setEnabled(false);
						}

					}

					// The grid itself is disabled as well; the widgets inside it were disabled in
					// their own branches.
					if (appointmentInfoDtoSales.getStatusSysName().equals(
							ParameterUtill.Complete)
							&& appointmentInfoDtoSales.getStageSysName()
									.equalsIgnoreCase("Won")) {
						glControlCreater.setEnabled(false);
					}

					// Added to 'section layout'
					section_lout.addView(glControlCreater);

				}

				// Added to 'Form layout'
				mainSection_lout.addView(section_lout);

			}

			// **********5th*********=
			// Added to 'main layout'
			main_lout.addView(mainSection_lout);

			// Form layout in Header layout added
			invoice_section.addView(header_lout);

			// Header then body are added for each form, and the three index lists get their
			// entries in the same order just below.
			invoice_section.addView(main_lout);

			Headerlout_List.add(header_lout);
			HeaderlImage_List.add(accordion_arrow);
			FormLayout_List.add(main_lout);

			Log.e("index", "---->" + i);

		}
		// The wrapper holding every form is attached once, after all forms are built.
		llInspectionDetail.addView(invoice_section);
	}

	/**
	 * Joins items with a comma after each one, including the last: [a, b] gives "a,b," and an
	 * empty list gives "". Code that reads these values splits on commas, which drops the trailing
	 * empty piece.
	 */
	private String ListtoString(List<String> selected_list) {

		StringBuilder str = new StringBuilder();

		for (String object : selected_list) {
			str.append(object).append(",");
		}

		return str.toString();
	}

	/**
	 * Folds every map value into one string through CommonFunction.createCommaSeprateFileName.
	 * Each entry is removed through the iterator as it is read, so the map passed in is empty
	 * afterwards. The order follows HashMap iteration and is not fixed.
	 */
	public static String hastMapToString(HashMap hm) {

		Iterator it = hm.entrySet().iterator();

		String str = "";

		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();

			str = CommonFunction.createCommaSeprateFileName(str,
					pair.getValue().toString());

			it.remove();
			
		}

		return str;

	}

	/**
	 * White vertical layout that fills its parent, with the same margin on all four sides.
	 */
	public LinearLayout createVerticalLinearLayout(int id, int margin) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setId(id);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xffffffff); // white
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		param.setMargins(margin, margin, margin, margin);
		layout.setLayoutParams(param);
		return layout;
	}

	/**
	 * White grid with horizontal orientation; callers set the padding and column count.
	 */
	public GridLayout createGridLayoutLayout(int id) {

		GridLayout gridlayout = new GridLayout(getActivity());

		gridlayout.setId(id);
		gridlayout.setOrientation(GridLayout.HORIZONTAL);

		gridlayout.setBackgroundColor(0xffffffff); // white

		return gridlayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Loads state first, then wires the views. leadID comes from the fragment arguments under
	 * ParameterUtill.leadId, so the fragment must be created with them. The lead record is read
	 * before any view code, because later steps read its status, branch and flow type.
	 */
	public void initializeViews(View view) {

		dpsFunctionFlow = new DpsFunctionFlow(getActivity());
		gson = new Gson();
		leadID = getArguments().getString(ParameterUtill.leadId);
		appointmentInfoDtoSales = dpsFunctionFlow
				.getSalesDTODetail(leadID);
		LEAD_STATUS = appointmentInfoDtoSales.getStatusSysName();

		createdBy = SharedPreferencesUtility.getStringPreferences(
				getActivity(), "CreatedBy");

		btnSaveandContinue = (Button) view
				.findViewById(R.id.btnsaveandcontinue_second);
		btnSaveandContinue.setOnClickListener(this);

		btnCancel = (Button) view.findViewById(R.id.btnCancel_second);
		btnCancel.setOnClickListener(this);

		rootScroll = (ScrollView) view.findViewById(R.id.rootScroll);
		llInspectionDetail = (LinearLayout) view
				.findViewById(R.id.llInspectionDetail);

		listGraphImages_bottomsheet = (HorizontalListView) view
				.findViewById(R.id.listGraphImages_bottomsheet);

		// Tapping a graph thumbnail opens the preview at that position over the whole graph list.
		listGraphImages_bottomsheet
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View arg1,
							int postionn, long arg3) {

						previewImages(graphImages, postionn,
								ParameterUtill.GRAPH_IMAGE_TYPE);

					}
				});

		listAddImages_bottomsheet = (HorizontalListView) view
				.findViewById(R.id.listAddImages_bottomsheet);

		// Tapping a before-image thumbnail opens the preview over the before list.
		listAddImages_bottomsheet
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View arg1,
							int postionn, long arg3) {

						previewImages(beforeImages, postionn,
								ParameterUtill.BEFORE_IMAGE_TYPE);

					}
				});

		HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);

		HideBottomView.setOnClickListener(this);
		
		HideBottomView_graph = (ImageView) view.findViewById(R.id.HideBottomView_graph);

		HideBottomView_graph.setOnClickListener(this);
		
		btnGraphCamera_bottonsheet = (ImageView) view
				.findViewById(R.id.btnGraphCamera_bottonsheet);
		btnGraphCamera_bottonsheet.setOnClickListener(this);

		btnCamera_bottonsheet = (ImageView) view
				.findViewById(R.id.btnCamera_bottonsheet);
		btnCamera_bottonsheet.setOnClickListener(this);

		bottomsheet_lout_addimage = (LinearLayout) view
				.findViewById(R.id.bottomsheet_lout_addimage);

		bottomsheet_lout_graphimage = (LinearLayout) view
				.findViewById(R.id.bottomsheet_lout_graphimage);

		AfterImage_Icon = (ImageView) view.findViewById(R.id.AfterImage_Icon);
		AfterImage_Icon.setOnClickListener(this);

		graph_Icon = (ImageView) view.findViewById(R.id.graph_Icon);
		graph_Icon.setOnClickListener(this);

		Notes_Icon = (ImageView) view.findViewById(R.id.Notes_Icon);
		Notes_Icon.setOnClickListener(this);

		ChemicalSensitiveIcon = (ImageView) view
				.findViewById(R.id.ChemicalSensitivity_Icon);
		ChemicalSensitiveIcon.setOnClickListener(this);

	}

	/**
	 * Rounds half up to the given number of decimals. It goes through the float's shortest decimal
	 * text so the binary form does not skew the result: round(2.345f, 2) works on "2.345" and
	 * returns 2.35, while round(2.344f, 2) returns 2.34.
	 */
	public static float round(float d, int decimal) {
		return new BigDecimal(Float.toString(d)).setScale(decimal,
				BigDecimal.ROUND_HALF_UP).floatValue();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.AfterImage_Icon:

			// Opens the bottom sheet that offers the document screen and the before-image screen.
			showdocumentDetail_Dialog();
			break;

		case R.id.ChemicalSensitivity_Icon:

			if (CommonFunction.haveInternet(getActivity())) {

				// Looks up the lead's service state in the state map read from assets; an unknown
				// state sends an empty state id.
				StateDto stateDto = StateHelper
						.getJSONStateFromAsset(getActivity())
						.get(appointmentInfoDtoSales.getServiceState());
				String selectedStateCode = stateDto != null ? stateDto.getStateId() : "";

				// The chemical sensitivity screen receives the lead's service address lines, city,
				// state id and zip code.
				Intent chemicalsensitiveIntent = new Intent(getActivity(),
						ChemicalSensitiveContactsActivity.class);

				chemicalsensitiveIntent.putExtra(
						ParameterUtill.AddressLine1,
						appointmentInfoDtoSales.getServicesAddress1());
				chemicalsensitiveIntent.putExtra(
						ParameterUtill.AddressLine2,
						appointmentInfoDtoSales.getServiceAddress2());

				chemicalsensitiveIntent.putExtra(ParameterUtill.City,
						appointmentInfoDtoSales.getServiceCity());
				chemicalsensitiveIntent.putExtra(
						ParameterUtill.StateId, selectedStateCode);
				chemicalsensitiveIntent.putExtra(
						ParameterUtill.ZipCode,
						appointmentInfoDtoSales.getServiceZipcode());

				startActivity(chemicalsensitiveIntent);
			} else {
				CommonFunction.showMessage("No internet connection",
						getActivity());
			}
			break;

		// Toggles the before-image strip; HideBottomView_graph below does the same for the graph
		// strip.
		case R.id.HideBottomView:

			if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {

				bottomsheet_lout_addimage.setVisibility(View.GONE);
			} else {
				bottomsheet_lout_addimage.setVisibility(View.VISIBLE);
			}

			break;
			
			
		case R.id.HideBottomView_graph:

			if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {

				bottomsheet_lout_graphimage.setVisibility(View.GONE);
			} else {
				bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
			}

			break;

		case R.id.Notes_Icon:

			// Online, notes come from the server and are cached. Offline, the cached notes for
			// this company and account are shown, or a message when there are none.
			if (CommonFunction.haveInternet(getActivity())) {

				getAccountNotes();

			} else {

				String company_key_str = SharedPreferencesUtility
						.getStringPreferences(getActivity(),
								"CompanyKey");

				JSONArray account_Notes_array = dpsFunctionFlow
						.getAllAccountNotes(company_key_str,
								appointmentInfoDtoSales.getAccountNo());
				Log.e("-", "document----->" + account_Notes_array);

				List<AccountNotesDTO> accountNotes_list = new Gson().fromJson(
						account_Notes_array.toString(),
						new TypeToken<List<AccountNotesDTO>>() {
						}.getType());

				if (account_Notes_array != null
						&& account_Notes_array.length() > 0) {

					showAccountNotesAlert(accountNotes_list);

				} else {
					CommonFunction.showMessage("No Notes Available",
							getActivity());
				}
			}

			break;

		case R.id.btnsaveandcontinue_second:

			// Marks the lead as modified by this user at the current UTC time and stores it before
			// validation, so this happens even when validation fails below.
			appointmentInfoDtoSales.setModifiedBy(createdBy);
			appointmentInfoDtoSales
					.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

			try {
				dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(
						new Gson().toJson(appointmentInfoDtoSales)), leadID);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Round-trips the model through JSON. The check also installs that copy as
			// invoiceMasterList, which the widget listeners keep using by index.
			ArrayList<String> arrValidation = checkIncpectionEmailValidation(new Gson()
					.toJson(invoiceMasterList));

			if (arrValidation.size() > 0) {

				// Lists the labels of bad email fields with the brackets of the list text cut off:
				// [Email, Alt Email] prints as "Email, Alt Email". Nothing is saved and the wizard
				// does not move on.
				CommonFunction.showMessage(
						"Please enter valid mail for "
								+ arrValidation.toString().substring(1,
										arrValidation.toString().length() - 1),
						getActivity());

			} else {

				// Form answers are stored with flag "true" unless the lead is both Complete and
				// Won; either way, the wizard moves to step three.
				if (!appointmentInfoDtoSales.getStatusSysName()
						.equalsIgnoreCase("Complete")
						|| !appointmentInfoDtoSales.getStageSysName()
								.equalsIgnoreCase("Won")) {

					Log.e("invoiceMasterList",
							"----->" + new Gson().toJson(invoiceMasterList));

					try {

						String responseeeee;
						// Updates the lead's stored form row if one exists, otherwise inserts one.
						if (dpsFunctionFlow
								.isSalesInspectionFormAlreadyAdded(leadID)) {

							responseeeee = "" + dpsFunctionFlow
									.updateSalesStepSecondDetail(leadID,
											new Gson().toJson(invoiceMasterList)
													.toString(), "true");
						} else {
							responseeeee = "" + dpsFunctionFlow
									.insertSalesStepSecondDetail(
											leadID,
											new Gson().toJson(invoiceMasterList)
													.toString(), "true");
						}

						Log.e("Update ",
								"Service dynamic response------>"
										+ responseeeee);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				goToThirdStep();

			}

			break;

		case R.id.btnCancel_second:
			// Returns to whatever is below this fragment on the back stack.
			getActivity().getSupportFragmentManager().popBackStack();
			break;

		case R.id.btnCamera_bottonsheet:
			// Picking an image requires location to be on, because each stored image records the
			// host activity's latitude and longitude. When it is off, the activity's location
			// helper asks for the setting.
			if (CommonFunction.CheckGpsStatus(getActivity())) {
				showSelectImageDialog(ParameterUtill.BEFORE_IMAGE,
						getActivity(), beforeImages);

				LoggerUtil.e("Location Setting is enabled",
						"Location setting is enabled");

			} else {
				LoggerUtil.e("Location Setting is disabled",
						"Location setting is disabled");
				SalesWizardActivity.getLocationLatitudeLongitude
						.checkLocationSettings();
			}
			break;

		case R.id.btnGraphCamera_bottonsheet:

			// Graph images are capped at five: a list such as "a,b,c,d,e," splits into five names
			// and blocks the editor. With no graph images yet, the editor opens directly.
			if (!CommonFunction.checkString(graphImages, "").equals("")) {

				String image[] = graphImages.split(",");

				if (image.length >= 5) {

					Toast.makeText(getActivity(),
							"Max number of upload image exceeded.",
							Toast.LENGTH_LONG).show();

				} else {
					if (CommonFunction.CheckGpsStatus(getActivity())) {
						LoggerUtil.e("Location Setting is enabled",
								"Location setting is enabled");

						// The new graph file is named "graph_" plus a generated name; the editor's
						// result comes back to onActivityResult under ParameterUtill.GRAPH_IMAGE.
						StringBuilder sb = new StringBuilder("graph_");
						sb.append(Constant.createImageName());
						String imageName = sb.toString();

						Intent graphIntent = new Intent(getActivity(),
								GraphImageEditActivity.class);
						graphIntent.putExtra("ImageName", imageName);
						graphIntent.putExtra("From", "");
						graphIntent
								.putExtra("IMAGE_TYPE",
										ParameterUtill.GRAPH_IMAGE_TYPE);
						graphIntent.putExtra(ParameterUtill.lead_id, leadID);
						startActivityForResult(graphIntent, ParameterUtill.GRAPH_IMAGE);

					} else {
						LoggerUtil.e("Location Setting is disabled",
								"Location setting is disabled");
						SalesWizardActivity.getLocationLatitudeLongitude
								.checkLocationSettings();
					}
				}
			} else {
				if (CommonFunction.CheckGpsStatus(getActivity())) {
					LoggerUtil.e("Location Setting is enabled",
							"Location setting is enabled");

					StringBuilder sb = new StringBuilder("graph_");
					sb.append(Constant.createImageName());
					String imageName = sb.toString();

					Intent graphIntent = new Intent(getActivity(),
							GraphImageEditActivity.class);
					graphIntent.putExtra("ImageName", imageName);
					graphIntent.putExtra("From", "");
					graphIntent
							.putExtra("IMAGE_TYPE",
									ParameterUtill.GRAPH_IMAGE_TYPE);
					graphIntent.putExtra(ParameterUtill.lead_id, leadID);
					startActivityForResult(graphIntent, ParameterUtill.GRAPH_IMAGE);

				} else {
					LoggerUtil.e("Location Setting is disabled",
							"Location setting is disabled");
					SalesWizardActivity.getLocationLatitudeLongitude
							.checkLocationSettings();
				}
			}
			break;

		case R.id.graph_Icon:

			// Both branches open the graph image screen for the lead with the sales module type.
			if (CompatibilityUtil.isTablet(getActivity())) {

				if (appointmentInfoDtoSales != null) {

					Intent i = new Intent(getActivity(),
							BeforeAfterImages_Sales.class);
					i.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
					i.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
					i.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
					startActivity(i);
				}

			} else {

				if (appointmentInfoDtoSales != null) {

					Intent i = new Intent(getActivity(),
							BeforeAfterImages_Sales.class);
					i.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
					i.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
					i.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
					startActivity(i);
				}

			}
			break;

		default:
			break;
		}

	}

	/**
	 * Bottom sheet with two choices, each opening a screen for this lead and then closing the
	 * sheet; the dismiss button only closes it.
	 */
	private void showdocumentDetail_Dialog() {

		final Dialog bottomSheetDialog = new BottomSheetDialog(getActivity());
		bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = View.inflate(getActivity(), R.layout.sales_addselection, null);
		bottomSheetDialog.setContentView(view);

		Button btndismiss = (Button) bottomSheetDialog
				.findViewById(R.id.btndismiss);
		btndismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bottomSheetDialog.dismiss();

			}
		});

		LinearLayout AddDocument = (LinearLayout) bottomSheetDialog
				.findViewById(R.id.AddDocument);
		AddDocument.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (appointmentInfoDtoSales != null) {

					Intent i = new Intent(getActivity(), AddDocument_Sales.class);
					i.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
					startActivity(i);

				}
				bottomSheetDialog.dismiss();

			}
		});

		LinearLayout AddImage_lout = (LinearLayout) bottomSheetDialog
				.findViewById(R.id.AddImage_lout);
		AddImage_lout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (appointmentInfoDtoSales != null) {

					Intent i = new Intent(getActivity(),
							BeforeAfterImages_Sales.class);
					i.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
					i.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
					i.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
					startActivity(i);
				}
				bottomSheetDialog.dismiss();
			}
		});

		// The background of the content's parent is made transparent only after show().
		bottomSheetDialog.show();

		((View) view.getParent()).setBackgroundColor(getResources().getColor(
				android.R.color.transparent));

	}

	/**
	 * Writes the text to a fixed file on external storage, replacing its contents, then toasts
	 * either success or the exception message.
	 */
	private void writeToFile(String data) {
		try {
			File file = new File("/sdcard/mysdfile.txt");
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			OutputStreamWriter oswwwww = new OutputStreamWriter(fos);
			oswwwww.append(data);
			oswwwww.close();
			fos.close();
			Toast.makeText(getActivity(), "Done writing SD 'mysdfile.txt'",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * Stops the Volley queue created in onCreateView before the view is torn down.
	 */
	@Override
	public void onDestroyView() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroyView();
	}

	/**
	 * Text watcher tied to one edit field by its form, section and control indices. After every
	 * change it copies the whole text into that control's model value.
	 */
	class OnTextChange implements TextWatcher {

		int finalLoopCounterI_et, finalLoopCounterJ_et, finalLoopCounterK_et;

		public OnTextChange(int I, int J, int K) {

			finalLoopCounterI_et = I;
			finalLoopCounterJ_et = J;
			finalLoopCounterK_et = K;

		}

		@Override
		public void afterTextChanged(Editable s) {

			// Looks the control up by index on each change, so it writes into the current
			// invoiceMasterList.
			InvoiceFormDTO objInvoiceFormDTO = invoiceMasterList
					.get(finalLoopCounterI_et);
			List<InvoiceFormDTO.Section> sectionList = objInvoiceFormDTO
					.getSections();
			InvoiceFormDTO.Section objSection = sectionList
					.get(finalLoopCounterJ_et);
			ArrayList<InvoiceFormDTO.Section.Control> controlList = objSection
					.getControls();

			InvoiceFormDTO.Section.Control objControl = controlList
					.get(finalLoopCounterK_et);

			objControl.setValue(String.valueOf(s));

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	}

	/**
	 * Picks step three from the lead's flow type. Empty or Residential (any case) goes to
	 * SalesNewStepThreeFragment with the lead id under "leadId"; any other type goes to the
	 * commercial step with it under "salesDetailData". Both receive status and branch names and
	 * are added to the back stack under ParameterUtill.SALES_TWO_FRAGMENT, so Back returns here.
	 */
	public void goToThirdStep() {

		if (CommonFunction.checkString(appointmentInfoDtoSales.getFlowType(),
				"").equals("")
				|| CommonFunction.checkString(appointmentInfoDtoSales.getFlowType(),
						"").equalsIgnoreCase("Residential") ){

			Bundle args = new Bundle();
			args.putSerializable("leadId", leadID);
			args.putSerializable("statusSysName",
					appointmentInfoDtoSales.getStatusSysName());
			args.putSerializable("BranchSysName",
					appointmentInfoDtoSales.getBranchSysName());

			Fragment salesNewfragment = new SalesNewStepThreeFragment();// Step Three
			salesNewfragment.setArguments(args);

			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.fragmentParentViewGroup, salesNewfragment);
			transaction
					.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);
			// commitAllowingStateLoss lets the switch happen even after the activity's state has
			// been saved.
			transaction.commitAllowingStateLoss();

		} else {

			Bundle args = new Bundle();
			args.putSerializable("salesDetailData", leadID);
			args.putSerializable("statusSysName",
					appointmentInfoDtoSales.getStatusSysName());
			args.putSerializable("BranchSysName",
					appointmentInfoDtoSales.getBranchSysName());

			Fragment salesNewfragment = new SalesWizardCommercialStepThreeFragment();// Step Three
			salesNewfragment.setArguments(args);

			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.fragmentParentViewGroup, salesNewfragment);
			transaction
					.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onResume() {
		// Reloads images and the lead record from the store so that changes made while another
		// screen was on top show up, then applies the read-only camera state again.
		Refresh_Images();

		appointmentInfoDtoSales = dpsFunctionFlow
				.getSalesDTODetail(leadID);
		setViewForCompleteView();

		super.onResume();
	}

	/**
	 * Shows a modal multi-choice dialog over the option names. AlertDialog updates
	 * Selectedtruefalse as boxes are ticked, so on OK the array holds the user's choice. Cancel
	 * leaves both the model and the text untouched.
	 */
	protected void ShowMultiSelect(final String itemname_array[],
			final boolean[] Selectedtruefalse, final TextView textview,
			final int scope_array_i, final int finalLoopCounterJ,
			final int finalLoopCounterK, final String itemvalue_array[]) {

		alertdialogbuilder = new AlertDialog.Builder(mContext);
		final List ItemsnameIntoList = Arrays.asList(itemname_array);
		final List ItemsvalueIntoList = Arrays.asList(itemvalue_array);

		alertdialogbuilder.setMultiChoiceItems(itemname_array,
				Selectedtruefalse, new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface dialog,
										int whichButton, boolean isChecked) {
					}
				});
		alertdialogbuilder.setCancelable(false);

		alertdialogbuilder.setTitle("Select here");

		alertdialogbuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						ArrayList<String> selectedListWithValues = new ArrayList<String>();
						ArrayList<String> selectedListWithName = new ArrayList<String>();

						// Collects the values and names of ticked options, skipping a value
						// already taken. Example: names [Ant, Bee, Cat], values [a, b, c] and
						// ticks [true, false, true] give "a,c," in the model and "Ant,Cat," as
						// names.
						for (int j = 0; j < Selectedtruefalse.length; j++) {
							if (Selectedtruefalse[j]) {
								if (!selectedListWithValues
										.contains(ItemsvalueIntoList.get(j))) {
									selectedListWithValues
											.add((String) ItemsvalueIntoList
													.get(j));
									selectedListWithName
											.add((String) ItemsnameIntoList
													.get(j));
								}
							}
						}

						String TrueValues = ListtoString(selectedListWithValues);

						String TrueName = ListtoString(selectedListWithName);

						Log.e("true name--->", ">>" + TrueName);
						Log.e("true value--->", ">>" + TrueValues);

						textview.setText(TrueName);

						InvoiceFormDTO objInvoiceFormDTO = invoiceMasterList
								.get(scope_array_i);
						List<InvoiceFormDTO.Section> sectionList = objInvoiceFormDTO
								.getSections();
						InvoiceFormDTO.Section objSection = sectionList
								.get(finalLoopCounterJ);
						ArrayList<InvoiceFormDTO.Section.Control> controlList = objSection
								.getControls();

						InvoiceFormDTO.Section.Control objControl = controlList
								.get(finalLoopCounterK);

						// The model keeps the trailing-comma form that the next tap splits again.
						objControl.setValue(TrueValues);

						
						if(!(Arrays.asList(Selectedtruefalse).contains(true)))
						{
							textview.setText("");
							textview.invalidate();
						}
						// The trailing comma is trimmed for display only, so "Ant,Cat," shows as
						// "Ant,Cat". An empty result brings back the tap hint.
						String trueValue_forTextfield =""+TrueName;
						if(trueValue_forTextfield.endsWith(","))
						{
							trueValue_forTextfield=trueValue_forTextfield.substring(0,trueValue_forTextfield.length()-1);
						}
						
						textview.setText(trueValue_forTextfield.trim());
						if(trueValue_forTextfield.length()==0)
						{
							textview.setHint("Tap here...");
						}
                       
						dialog.cancel();
					} // end onClick
				}); // end setPositiveButton

		alertdialogbuilder.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					} // end onClick
				});

		alertdialogbuilder.create().show();

	}

	/**
	 * Parses the given JSON into a new invoiceMasterList, then walks every control. It collects
	 * the label of each el-email control (matched case-insensitively) whose non-empty value fails
	 * CommonFunction.isValidEmail. Empty email values pass.
	 */
	public ArrayList<String> checkIncpectionEmailValidation(String JsonArray) {

		ArrayList<String> emailValidationList = new ArrayList<String>();

		invoiceMasterList = new Gson().fromJson(JsonArray.toString(),
				new TypeToken<List<InvoiceFormDTO>>() {
				}.getType());

		for (int i = 0; i < invoiceMasterList.size(); i++) {

			InvoiceFormDTO objInvoiceFormDTO = invoiceMasterList.get(i);

			ArrayList<InvoiceFormDTO.Section> sectionList = objInvoiceFormDTO
					.getSections();

			// Section(s) creating
			LinearLayout mainSection_lout = createVerticalLinearLayout(i + 1000,
					0);

			for (int j = 0; j < sectionList.size(); j++) {

				InvoiceFormDTO.Section objSection = sectionList.get(j);

				ArrayList<InvoiceFormDTO.Section.Control> controlList = objSection
						.getControls();

				for (int k = 0; k < controlList.size(); k++) {

					final InvoiceFormDTO.Section.Control objControl = controlList
							.get(k);

					final ArrayList<InvoiceFormDTO.Section.Control.Options> optionsList = objControl
							.getOptions();

					GridLayout glControlCreater = createGridLayoutLayout(3000
							+ k);

					glControlCreater.setPadding(15, 15, 15, 15);

					glControlCreater.setColumnCount(1);

					final String controlName = objControl.getElement();
					final String value = CommonFunction
							.Check_Null_Value(objControl.getValue());
					final String controlhadingName = objControl.getLabel();

					if (controlName.equalsIgnoreCase("el-email")) {

						if (!value.equals("") && !CommonFunction.isValidEmail(value)) {
							emailValidationList.add(controlhadingName);
						}

					}
				}
			}
		}

		return emailValidationList;
	}

	/**
	 * Opens the image pager on the given comma-separated list at the tapped position, passing the
	 * lead's status and the image type. An empty list only shows a toast.
	 */
	public void previewImages(String imageNames, int position, String imageType) {
		Log.e("imageName....", imageNames + "..." + beforeImages);
		if (!CommonFunction.checkString(imageNames, "").equals("")) {
			Intent i = new Intent(getActivity(), ImagePagerFragment.class);
			i.putExtra(ParameterUtill.file_name, imageNames);
			i.putExtra(ParameterUtill.lead_id, leadID);
			i.putExtra("title", "Image 2");
			i.putExtra("From", "SALES");
			i.putExtra("position", position);
			i.putExtra("Status", appointmentInfoDtoSales.getStatusSysName());
			i.putExtra("IMAGE_TYPE", imageType);
			startActivity(i);
		} else {
			Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Offers camera or gallery for a before image. Either choice acts only when the status is not
	 * Complete and the stage is not Won; if either matches, the tap does nothing. With ten or more
	 * names in imageName, such as ten entries in "a,...,j,", a toast refuses.
	 */
	public void showSelectImageDialog(final int REQUEST_NUMBER,
			final Activity context, final String imageName) {

		CharSequence options[] = new CharSequence[] { "Capture New", "Gallery" };

		AlertDialog.Builder builderrr = new AlertDialog.Builder(context);
		builderrr.setTitle("Make your selection");
		builderrr.setItems(options, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					if (!appointmentInfoDtoSales.getStatusSysName()
							.equalsIgnoreCase("Complete") && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {

						if (!CommonFunction.checkString(imageName, "").equals("")) {

							String image[] = imageName.split(",");

							if (image.length >= 10) {
								Toast.makeText(context,
										"Max number of upload image exceeded.",
										Toast.LENGTH_LONG).show();
							} else {

								// The camera photo comes back through mCameraIntentHelper to
								// onPhotoUriFound in setupCameraIntentHelper.
								if (mCameraIntentHelper != null) {
									mCameraIntentHelper.startCameraIntent();
								}
							}
						} else {

							if (mCameraIntentHelper != null) {
								mCameraIntentHelper.startCameraIntent();
							}

						}
					}
					break;

				case 1:
					if (!appointmentInfoDtoSales.getStatusSysName()
							.equalsIgnoreCase("Complete") && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
						if (!CommonFunction.checkString(imageName, "").equals("")) {

							String image[] = imageName.split(",");

							if (image.length >= 10) {
								Toast.makeText(context,
										"Max number of upload image exceeded.",
										Toast.LENGTH_LONG).show();
							} else {

								// The gallery pick goes through CaptureImage and returns to
								// onActivityResult with REQUEST_NUMBER as the request code.
								Intent i = new Intent(context,
										CaptureImage.class);
								i.putExtra(ParameterUtill.requestCode,
										REQUEST_NUMBER);
								i.putExtra(
										ParameterUtill.USING_CAMERA_OR_GALLERY,
										ParameterUtill.GALLERY);
								startActivityForResult(i, REQUEST_NUMBER);

							}
						} else {

							Intent i = new Intent(context, CaptureImage.class);
							i.putExtra(ParameterUtill.requestCode,
									REQUEST_NUMBER);
							i.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY,
									ParameterUtill.GALLERY);
							startActivityForResult(i, REQUEST_NUMBER);

						}
					}
					break;
				default:
					break;
				}
			}
		});
		builderrr.create().show();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Every result is passed to the camera helper first. After that, BEFORE_IMAGE is a gallery before
		// image and GRAPH_IMAGE is a graph image; all other codes and non-OK results do nothing more here.
		mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
		final Activity activity = getActivity();
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == ParameterUtill.BEFORE_IMAGE) {

				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(getActivity());

				// A caption is asked for unless the ServiceAutoImageCaption preference was set to
				// false; when it is missing it counts as true.
				if (sharedPreferences.getBoolean(
						"ServiceAutoImageCaption", true)) {
					showCaptionAlert(data,ParameterUtill.BEFORE_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "",ParameterUtill.BEFORE_IMAGE_TYPE);
				}

			}

			if (requestCode == ParameterUtill.GRAPH_IMAGE) {
				if (PreferenceManager.getDefaultSharedPreferences(
						getActivity()).getBoolean(
						"ServiceAutoImageCaption", true)) {
					showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
				}
			}

		}
	}

	/**
	 * Stores one picked image for the lead. It reads the file name from the result extras, builds
	 * an image record of type From with creator, times, caption, description and the activity's
	 * current location, and inserts it into the local image table. Refresh_Images then rebuilds
	 * both name lists and thumbnail strips from the store, replacing the append done here.
	 */
	private void Loadimage(Intent data, String caption, String description,String From) {

		// Cleared first so the insert loop below writes only the new record.
		imagesDetailList.clear();

		Bundle extras = data.getExtras();
		String image_profile_Name = extras
				.getString(ParameterUtill.file_name);

		beforeImages += image_profile_Name + ",";
		Log.e("BRFORE IMAGES....", image_profile_Name + "..."
				+ beforeImages);

		ImagesDetailSalesDTO obj = new ImagesDetailSalesDTO();

		obj.setCreatedBy(createdBy);
		obj.setCreatedDate(CommonFunction.getCurrentDateTime());
		obj.setModifiedBy("Mobile");
		obj.setLeadImageId(0);
		obj.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		obj.setLeadImageType(From);
		obj.setLeadImagePath(image_profile_Name);
		obj.setLeadId(leadID);
		obj.setLeadImageCaption(caption);
		obj.setDescription(description);
		obj.setLatitude(String.valueOf(SalesWizardActivity
				.getLocationLatitudeLongitude.getLatitude()));
		obj.setLongitude(String.valueOf(SalesWizardActivity
				.getLocationLatitudeLongitude.getLongitude()));

		imagesDetailList.add(obj);

		for (int i = 0; i < imagesDetailList.size(); i++) {

			ImagesDetailSalesDTO obj_images = imagesDetailList.get(i);
			try {
				if (!CommonFunction.checkString(
						obj_images.getLeadImagePath(), "").equals("")) {
					// The record is stored as the JSON of the DTO; a failure is printed and the
					// refresh still runs.
					JSONObject obj_Images = new JSONObject(gson
							.toJson(obj_images));
					String response = "" + dpsFunctionFlow.addRecordInTable(
							obj_Images, "appointment_listInfoSales_image");
					Log.e("", "Inserted Images----->" + response);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// One second later the page scrolls to the bottom; the Handler belongs to the main thread
		// that calls this.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				rootScroll.fullScroll(View.FOCUS_DOWN);
			}
		}, 1000);

		Refresh_Images();

	}

	/**
	 * Asks for a caption and description before storing the picked image. Save needs at least one
	 * of them, otherwise a notice appears and the dialog stays open. The other button stores the
	 * image with both empty.
	 */
	private void showCaptionAlert(final Intent data, final String From) {

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back and outside taps cannot close the dialog, so one of its two buttons always decides
		// whether and how the image is stored.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.addcaption_dialog);

		final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
		final EditText edtxt_description = (EditText) dialog
				.findViewById(R.id.edtxt_description);
		Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
		Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

		if(From.equals(ParameterUtill.GRAPH_IMAGE_TYPE))
		{
			// For graph images, the second button's label makes clear the graph is still saved.
			Cancelbtn.setText("Cancel & Save Graph");
		}
		Savebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (text.getText().toString().trim().equals("")
						&& edtxt_description.getText().toString().trim()
								.equals("")) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

								}
							});
					builder.show();

				} else {

					Loadimage(data, text.getText().toString().trim(),
							edtxt_description.getText().toString()
									.trim(),From);
					dialog.dismiss();

				}
			}
		});

		Cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Loadimage(data, "", "",From);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Same caption flow as showCaptionAlert, for a camera photo already written to filePath, which
	 * is stored through addImage as a before image.
	 */
	private void showCaptionAlert_camera(final String filePath) {

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.addcaption_dialog);

		final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
		final EditText edtxt_description = (EditText) dialog
				.findViewById(R.id.edtxt_description);
		Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
		Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

		Savebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (text.getText().toString().trim().equals("")
						&& edtxt_description.getText().toString().trim()
								.equals("")) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

								}
							});
					builder.show();

				} else {

					addImage(filePath, text.getText().toString().trim(),
							edtxt_description.getText().toString().trim());
					dialog.dismiss();

				}
			}
		});

		Cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				addImage(filePath, "", "");
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Creates the camera helper. Its callback turns a captured photo into a stored before image
	 * and reports storage or camera failures as toasts.
	 */
	private void setupCameraIntentHelper() {
		mCameraIntentHelper = new CameraIntentHelper(getActivity(),
				new CameraIntentHelperCallback() {

					@Override
					public void onPhotoUriFound(Date dateCameraIntentStarted,
							Uri photoUri, int rotateXDegrees) {
						// Reads the photo, shrinks it with a limit of 1024 and the reported
						// rotation, stamps the current date and time on it, and writes it as
						// full-quality PNG under a new generated name. If the file location or the
						// write fails, the method returns early: no record is stored and the
						// captured original is not deleted.
						Bitmap bm = BitmapHelper
								.readBitmap(getActivity(), photoUri);

						// A photo that cannot be read is ignored with no message.
						if (bm != null) {

							Bitmap bmResized = BitmapHelper.shrinkBitmap(bm,
									1024, rotateXDegrees, photoUri);

							StringBuilder sb = new StringBuilder();
							sb.append(Constant.createImageName());
							String file_name = sb.toString();

							File pictureFile = CommonFunction
									.getFileLocation(getActivity(), file_name);

							if (pictureFile == null) {
								Log.d("--",
										"Error creating media file, check storage permissions: ");
								return;
							}

							try {

								Bitmap bitMap_waterMarkBitmap = CommonFunction
										.watermark(
												bmResized,
												CommonFunction
														.getCurrentDateTimeForWatermark());

								FileOutputStream fos = new FileOutputStream(
										pictureFile);

								bitMap_waterMarkBitmap.compress(
										Bitmap.CompressFormat.PNG, 100, fos);
								fos.close();
							} catch (FileNotFoundException e) {
								Log.d("--", "File not found: " + e.getMessage());
								return;
							} catch (Exception e) {
								Log.d("--", "File not found: " + e.getMessage());
								return;
							}

							SharedPreferences sharedPreferences = PreferenceManager
									.getDefaultSharedPreferences(getActivity());

							if (sharedPreferences
									.getBoolean(
											"ServiceAutoImageCaption",
											true)) {
								showCaptionAlert_camera(pictureFile.getPath());
							} else {
								addImage(pictureFile.getPath(), "", "");
							}

							// The original capture is deleted once the watermarked copy has been
							// saved; a failure here is only logged.
							try {
								File f = new File(photoUri.getPath());
								if (f.exists()) {

									boolean deletedd = f.delete();
									Log.e("Captured image deleted", "-->"
											+ deletedd);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onPhotoUriFoundCheckImage(
							Date dateCameraIntentStarted, Uri photoUri,
							int rotateXDegrees, int checkInsla) {
					}

					// Deletion of a photo the helper no longer needs goes through BitmapHelper.
					@Override
					public void deletePhotoWithUri(Uri photoUri) {
						BitmapHelper.deleteImageWithUriIfExists(photoUri,
								getActivity());
					}

					@Override
					public void onSdCardNotMounted() {
						Toast.makeText(
								getActivity().getApplicationContext(),
								getString(R.string.error_sd_card_not_mounted),
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onCouldNotTakePhoto() {
						Toast.makeText(
								getActivity().getApplicationContext(),
								getString(R.string.error_could_not_take_photo),
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onPhotoUriNotFound() {
					}

					@Override
					public void logException(Exception e) {

						Log.d(getClass().getName(), e.getMessage());
					}

					@Override
					public void onCanceled() {
					}
				});
	}

	/**
	 * Lets the camera helper keep its own state in the bundle so it survives the activity being
	 * recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		mCameraIntentHelper.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Restores that helper state; this runs after onCreateView, which created the helper.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Stores a camera photo as a before image. The record path is the file name after the last
	 * slash, e.g. "/files/Pictures/abc.png" gives "abc.png". Otherwise it matches Loadimage,
	 * except that it refreshes the thumbnails before scheduling the scroll.
	 */
	public void addImage(String filepath, String caption, String description) {

		imagesDetailList.clear();

		String image_profile_Name = filepath.substring(filepath
				.lastIndexOf('/') + 1);

		beforeImages += image_profile_Name + ",";

		Log.e("BRFORE IMAGES....", image_profile_Name + "..." + beforeImages);

		ImagesDetailSalesDTO obj = new ImagesDetailSalesDTO();

		obj.setCreatedBy(createdBy);
		obj.setCreatedDate(CommonFunction.getCurrentDateTime());
		obj.setModifiedBy("Mobile");
		obj.setLeadImageId(0);
		obj.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		// Camera photos are always stored as before images, whatever strip was in use.
		obj.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
		obj.setLeadImagePath(image_profile_Name);
		obj.setLeadId(leadID);
		obj.setLeadImageCaption(caption);
		obj.setDescription(description);
		obj.setLatitude(String.valueOf(SalesWizardActivity
				.getLocationLatitudeLongitude.getLatitude()));
		obj.setLongitude(String.valueOf(SalesWizardActivity
				.getLocationLatitudeLongitude.getLongitude()));

		imagesDetailList.add(obj);

		for (int i = 0; i < imagesDetailList.size(); i++) {

			ImagesDetailSalesDTO obj_images = imagesDetailList.get(i);
			try {
				if (!CommonFunction.checkString(
						obj_images.getLeadImagePath(), "").equals("")) {
					JSONObject obj_Images = new JSONObject(gson
							.toJson(obj_images));
					String response = "" + dpsFunctionFlow.addRecordInTable(
							obj_Images, "appointment_listInfoSales_image");
					Log.e("", "Inserted Images----->" + response);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Refresh_Images();

		new Handler().postDelayed(new Runnable() {
			public void run() {
				rootScroll.fullScroll(View.FOCUS_DOWN);
			}
		}, 1000);

	}

	/**
	 * Reloads the before and graph image records from the store, rebuilds beforeImages and
	 * graphImages from their non-empty paths, and redraws both thumbnail strips. After each call
	 * the two strings match the store again, whatever was appended earlier.
	 */
	private void Refresh_Images() {

		imagesDetailList.clear();

		JSONArray beforeImageArray = dpsFunctionFlow.getLeadImages(leadID,
				ParameterUtill.BEFORE_IMAGE_TYPE);

		imagesDetailList = gson.fromJson(beforeImageArray.toString(),
				new TypeToken<List<ImagesDetailSalesDTO>>() {
				}.getType());

		beforeImages = "";

		for (int i = 0; i < imagesDetailList.size(); i++) {

			if (!CommonFunction.checkString(
					imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {

				beforeImages += imagesDetailList.get(i).getLeadImagePath()
						+ ",";
			}
		}

		CommonFunction commonobj = new CommonFunction();
		commonobj.loadImagesForAppointments(getActivity(), beforeImages,
				listAddImages_bottomsheet, "SALES");

		JSONArray graphImageArray = dpsFunctionFlow.getLeadImages(leadID,
				ParameterUtill.GRAPH_IMAGE_TYPE);

		graphImagesDetailList = gson.fromJson(graphImageArray.toString(),
				new TypeToken<List<ImagesDetailSalesDTO>>() {
				}.getType());

		graphImages = "";

		for (int i = 0; i < graphImagesDetailList.size(); i++) {

			if (!CommonFunction.checkString(
					graphImagesDetailList.get(i).getLeadImagePath(), "")
					.equals("")) {

				graphImages += graphImagesDetailList.get(i).getLeadImagePath()
						+ ",";
			}
		}
		
		commonobj.loadImagesForAppointments(getActivity(), graphImages,
				listGraphImages_bottomsheet, "SALES");

	}

	/**
	 * Fetches the account's notes from the server address stored under "Session", sending the
	 * company key and account number as query parameters and the headers from
	 * Const.getBasicHeader. A non-null reply replaces the whole cached notes table, then the
	 * dialog shows the notes, or a message when the list is empty. A null reply does nothing.
	 */
	private void getAccountNotes() {
		String getUrl = SharedPreferencesUtility.getStringPreferences(
				getActivity(), "Session")
				+ "/api/LeadNote/GetLeadNotesByAccountNoForMobile";

		String company_key_str = SharedPreferencesUtility
				.getStringPreferences(getActivity(), "CompanyKey");

		Uri.Builder builtUri_F0 = Uri.parse(getUrl).buildUpon();

		builtUri_F0.appendQueryParameter("CompanyKey",
				company_key_str);
		builtUri_F0.appendQueryParameter("AccountNo",
				appointmentInfoDtoSales.getAccountNo());

		String urlServiceOnSite_F0 = builtUri_F0.build().toString();

		AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {

			@Override
			public void callback(String url, JSONArray object, AjaxStatus status) {

				Log.e("getNotes Url", "--->" + url);
				Log.e("getNotes ", "Response--->" + object);
				Log.e("getNotes ", "status--->" + status.getMessage() + "---"
						+ status.getCode());

				if (object != null) {
					try {
						// The table is cleared before checking the reply's length, so an empty
						// reply also empties the offline cache.
						dpsFunctionFlow
								.deleteAllTableData("TABLE_ACCOUNT_NOTES");

						JSONArray accountNoteArray = object;
						List<AccountNotesDTO> accountNotesList = new Gson()
								.fromJson(
										accountNoteArray.toString(),
										new TypeToken<List<AccountNotesDTO>>() {
										}.getType());

						if (accountNoteArray != null
								&& accountNoteArray.length() > 0) {
							dpsFunctionFlow.insertMultipleRecords(
									accountNoteArray,
									"TABLE_ACCOUNT_NOTES");

							showAccountNotesAlert(accountNotesList);
						} else {
							CommonFunction.showMessage("No Notes Available",
									getActivity());
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		callback.headers(Const.getBasicHeader(getActivity()));

		aq.progress(Utility.GetDialog("Please wait...", getActivity()))
				.ajax(urlServiceOnSite_F0, JSONArray.class, callback);

	}

	/**
	 * Shows the notes in a dialog list with a close button; tapping an item does nothing.
	 */
	private void showAccountNotesAlert(List<AccountNotesDTO> accountNotesList) {

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.account_notes_dialog);

		notes_final_list = new ArrayList();// just for dialog

		notes_final_list.addAll(accountNotesList);

		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ListView list = (ListView) dialog.findViewById(R.id.listofnotes);

		Account_Notes_Adapter adapter = new Account_Notes_Adapter(getActivity(), accountNotesList);
		adapter.notifyDataSetChanged();

		list.setAdapter(adapter);
		list.invalidate();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long id) {

			}
		});

		dialog.show();

		// The window size is set after show(): full width, with the height wrapping the list.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}
}
