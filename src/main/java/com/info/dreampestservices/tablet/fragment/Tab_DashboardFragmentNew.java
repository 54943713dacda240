/*
 * Android fragment for the tablet dashboard. When its activity is created it downloads master data
 * if the stored sync date is not today, and it stores a lead count report in the lead_dashboard
 * table. It also wires up the account-number field, the add buttons, the filter button and a
 * circular action menu. Each resume requests a signed-agreement count, starts a dashboard sync
 * with the current filter, and redraws from the cached "DashboardServiceResponse" preference;
 * serviceResponse redraws again when the sync reports back. The parse methods fill shared list
 * fields that the show methods then read, so parsing must come before showing.
 */
package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.tablet.Activity.Tab_AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DashBoardGraphDataSync;
import com.info.dreampestservices.datasynch.DownloadEmployeeBlockTime;
import com.info.dreampestservices.datasynch.DownloadInspectionEquipmentMaster;
import com.info.dreampestservices.datasynch.DownloadInspectionSalesMasterSynch;
import com.info.dreampestservices.datasynch.DownloadInspectionServiceMasterSynch;
import com.info.dreampestservices.datasynch.DownloadLeadDetailMaster;
import com.info.dreampestservices.datasynch.DownloadMasters;
import com.info.dreampestservices.datasynch.DownloadSalesAutomationMaster;
import com.info.dreampestservices.datasynch.Download_Mechanical_Masters;
import com.info.dreampestservices.dto.AccountCompanyDTO;
import com.info.dreampestservices.dto.AccountContactDTO;
import com.info.dreampestservices.dto.AccountDTO;
import com.info.dreampestservices.dto.DashbordActivityNewDTO;
import com.info.dreampestservices.dto.DashbordTaskNewDTO;
import com.info.dreampestservices.dto.Tab_DashboardAppointmentInfoDto;
import com.info.dreampestservices.dto.Tab_DashboardLeadAllDetailDTO;
import com.info.dreampestservices.fcm.Download_Employee;
import com.info.dreampestservices.leadNow.dto.CommentDto;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDto;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString_Separator;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.leadNow.dto.TaskDto;
import com.info.dreampestservices.leadNow.dto.TaskDto1;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_SignedAgreement;
import com.info.dreampestservices.tablet.adapter.Tab_DashBoardAppointmentAdapter;
import com.info.dreampestservices.tablet.adapter.Tab_DashboardActivity_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_DashboardTask_Adapter;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_LeadNowActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_AddLeadActivities;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_AddTaskActivity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadActivities;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_TaskActivity;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_DashboardLeadListDataAdapter;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_DashboardTasktemsAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.CustomSeekBar;
import com.info.dreampestservices.utills.DataPassingClass;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.Activity.DashBoardFilterActivity;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.ProgressItem;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks from its own buttons and layouts. As OnResponse<String> it is passed to
 * DashBoardGraphDataSync, which calls serviceResponse when a sync finishes.
 */
public class Tab_DashboardFragmentNew extends Fragment implements View.OnClickListener,OnResponse<String> {

	ArrayList<TaskDto> AllItemList_Main;
	LinearLayout appointment_list_layout, Task_list_layout, lead_list_layout, activity_list_layout;
	TextView text_lead_view_more, text_Appointment_view_more, text_Task_view_more, text_Activity_view_more;
	private RelativeLayout  SignedAgreementIcon;
	ArrayList<TaskDto1> taskDataList = null;
	ImageView img_task, img_appointment, img_Activity, img_amount;
	TextView textView_Name, txt_count_task, txt_count_appointment, txt_count_Activity,
			text_current_pace, text_number_of_days, text_total_prod_of_month, text_current_production,
			txt_count_signedagreement;
	LinearLayout appointment_no_record_layout, task_no_record_layout, lead_no_record_layout, activity_no_record_layout, layout_current_pace;
	private AppCompatEditText editTxtAccountNumber;
	private AppCompatButton btnAddUser, btnAddLead;
	private String companyKey;
	/**
	 * Static, so every instance shares one menu. showCircleMenu sets it, onDestroy clears it to
	 * null, and circularMenuClose checks for null before it closes the menu.
	 */
	public static FloatingActionMenu leftCenterMenu;
	private ProgressItem mProgressItem;
	private ArrayList<ProgressItem> progressItemList;
	CustomSeekBar seekbar;
	/**
	 * Anchor layout for the circular menu, found in onActivityCreated. onCreateView uses a local
	 * variable of the same name, so this field is not the inflated root.
	 */
	View view;
	public static int SORT_BY_DATE;
	AlertDialog pg;
	private AQuery aq;
	public Tab_DashboardActivity_Adapter tab_dashboardactivityadapter;
	public Tab_DashboardTask_Adapter tab_dashboardtask_adapter;
	public Tab_DashboardTask_Adapter tab_dashboardtaskadapter;  
	ListView dashboard_activitylist;
	ListView dashboard_tasklist, appointment_listView, lead_listView, task_listView;
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * The parse methods put new lists in these three fields on every call. After parsing,
	 * serviceAppointmentDataList holds today's service appointments followed by today's sales
	 * appointments, sorted together, and salesAppointmentDataList holds only the sales ones.
	 */
	ArrayList<Tab_DashboardLeadAllDetailDTO> leadsDataList = null;
	ArrayList<Tab_DashboardAppointmentInfoDto> serviceAppointmentDataList = null;
	ArrayList<Tab_DashboardAppointmentInfoDto> salesAppointmentDataList = null;
	ArrayList<LeadActicvityDto> listItemService = new ArrayList<>();
	ArrayList<CommentDto> listItemComment = new ArrayList<>();
	Tab_DashBoardAppointmentAdapter appointmentAdapter;
	Tab_DashboardTasktemsAdapter taskAdapter;
	Tab_DashboardLeadListDataAdapter leadAdapter;
	private RecyclerView task_recycler_view;
	ArrayList<DashbordTaskNewDTO> taskslist;
	ArrayList<DashbordActivityNewDTO> listItemServiceString;
	/**
	 * Filled from the "EmployeeId" preference each time loadSignedAgreementCounts runs.
	 */
	private String employeeId="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setHasOptionsMenu(true) is what makes onCreateOptionsMenu and onOptionsItemSelected run.
		// The receiver registered here is unregistered in onDestroy, so the two calls stay paired
		// across the fragment's life.
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		getActivity().registerReceiver(drawerBroadcastReceiver, filter);

	}

	/**
	 * Field initializers run when the object is built, before onCreate, so this filter already
	 * exists when onCreate registers the receiver, even though it is declared below that method.
	 */
	IntentFilter filter = new IntentFilter("android.intent.action.drawer_open");

	/**
	 * When the drawer-open broadcast arrives, closes the circular menu so it does not stay open
	 * behind the drawer.
	 */
	private BroadcastReceiver drawerBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("smsBroadcastReceiver", "onReceive");
			circularMenuClose();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Installs TopExceptionHandler as the default handler for uncaught exceptions on every
		// thread of the process. It is installed again each time the view is created.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
		// aq must exist before onResume, because loadSignedAgreementCounts sends its request
		// through it.
		aq = new AQuery(getActivity());
		View view = inflater.inflate(R.layout.tab_fragment_dashboard_new, container, false);
		// Binds every view field that the parse and show methods later write to, so this call must
		// happen before any response is drawn.
		initializeView(view);

		return view;
	}

	private void loadSignedAgreementCounts(){
		// When the "LASTDATE_SIGNEDAGREEMENT_READING" preference is missing, the lastdate
		// parameter falls back to the value CommonFunction builds for signed agreements.
		String lastSync=PreferenceConnector.readString(getActivity(),
				"LASTDATE_SIGNEDAGREEMENT_READING", CommonFunction.getESTCurrentDateTime_SignedAgreement());
		String companyKey=SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
		employeeId=SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeId");
		// Uri.Builder percent-encodes each query value, so keys or dates that contain spaces or
		// symbols still form a valid URL.
		String url= Uri.parse(Const.getSignedAgreementCounts(getActivity()))
				.buildUpon()
				.appendQueryParameter("lastdate",lastSync)
				.appendQueryParameter("companyKey",companyKey)
				.appendQueryParameter("employeeId",employeeId)
				.build()
				.toString();
		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String value, String strResponse, AjaxStatus status) {
				Log.e("Url","--->"+value);
				Log.e("","Response--->"+strResponse);
				Log.e("","status--->"+status.getMessage()+"---"+ status.getCode());
				// The raw response body is shown as the count text with no parsing. A null body,
				// such as after a failed request, leaves the previous count on screen.
				if (strResponse!=null){
					txt_count_signedagreement.setText(strResponse);
				}
			}
		};
		cb.headers(Const.getHeadersMap(getActivity()));
		// AQuery treats this as a cache lifetime in milliseconds. For 300000 ms, which is five
		// minutes, a cached response for the same URL can be reused instead of fetched again.
		cb.expire(300000);
		aq.ajax(url, String.class, cb);
	}

	@Override
	public void onResume() {

		super.onResume();
		// Runs on every resume, so the signed-agreement count is refreshed whenever the user comes
		// back to the dashboard.
		loadSignedAgreementCounts();
		// Clearing the field also fires the TextWatcher added in onActivityCreated. That sets the
		// Add Lead button to its dark colour, and onActivityCreated has always assigned the field
		// before onResume runs.
		editTxtAccountNumber.setText("");
		String autoID = CommonFunction.creatAutoId();
		SharedPreferences auto_id = getActivity().getSharedPreferences("autoIdPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = auto_id.edit();
		editor.putString("auto_id", autoID);
		// commit() writes the new auto id synchronously, so the value is on disk before any screen
		// started from the dashboard reads "auto_id".
		editor.commit();

		if (CommonFunction.haveInternet(getActivity())) {
			// Passes the range and employee set by onActivityResult. Android delivers the result
			// before the resume that follows, so a range applied in the filter is used at once.
			// filterEmployeeId is null until the first OK result arrives.
			new DashBoardGraphDataSync(this, getActivity(), false).getDashBoardGraphData(fromDate, toDate, filterEmployeeId);
		}

		// Draws right away from the last cached response so the screen is not empty while the sync
		// runs. serviceResponse draws again when the sync finishes.
		String response = SharedPreferencesUtility.getStringPreferences(getActivity(), "DashboardServiceResponse");
		if (response != null) {
			try {
				parseDashBoadrdResponse(new JSONObject(response));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This runs even when the JSON parse above fails, so tasks and activities can still
			// show while the counts, leads and appointments are left as they were.
			loadTasks(CommonFunction.checkString(response, ""));
			loadleadActivity(CommonFunction.checkString(response, ""));
		}

	}

	/** The range chosen in DashBoardFilterActivity; empty until one is applied. Its employee: "" for everyone. */
	private String fromDate = "", toDate = "", filterEmployeeId;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK leaves the previous range in place. requestCode is not
		// checked; the filter activity is the only one this fragment starts for a result.
		if (resultCode == Activity.RESULT_OK) {
			fromDate = data.getStringExtra(ParameterUtill.StartDate);
			toDate = data.getStringExtra(ParameterUtill.EndDate);
			filterEmployeeId = data.getStringExtra(ParameterUtill.EmployeeId);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// download technician block time masters
		DownloadEmployeeBlockTime.DownloadEmployeeBlockTime(getActivity());

		// The master downloads below run only when this stored value differs from
		// CommonFunction.getCurrentDate(), so a value that already matches today skips them all.
		String lasySyncDateMaster_Mechanical = PreferenceConnector.readString(getActivity(),
				"DOWNLOAD_INSPECTION_SERVICE_MASTERS", "");
		// downloading master data
		if (!CommonFunction.getCurrentDate().equals(lasySyncDateMaster_Mechanical)) {
			// Each module flag decides which group of masters is downloaded. A flag that is
			// missing counts as false, so its downloads are skipped.
			if (PreferenceConnector.readBoolean(getActivity(), "IS_SALES_MODULE_ACTIVE", false)) {
				DownloadInspectionSalesMasterSynch.DownloadInspectionSalesMasterSynch(getActivity());
				DownloadSalesAutomationMaster.sendRequestSalesAutomationMaster(getActivity());
			}

			if (PreferenceConnector.readBoolean(getActivity(), "IS_SERVICE_MODULE_ACTIVE", false)) {
				DownloadInspectionEquipmentMaster.DownloadInspectionEquipmentMaster(getActivity());
				DownloadInspectionServiceMasterSynch.DownloadInspectionServiceMasterSynch(getActivity());
				DownloadMasters.downloadMastersByCompanyKey(getActivity());
				Download_Mechanical_Masters.Download_Mechanical_Masters(getActivity());
			}

			if (PreferenceConnector.readBoolean(getActivity(), "IS_CRM_MODULE_ACTIVE", false)) {
				DownloadLeadDetailMaster.downloadLeadDetailMaster(getActivity());
			}
			// The employee download is not tied to any module flag. It runs whenever the date
			// check above passes.
			Download_Employee.Download_Employee(getActivity());

		}
		
		// Unlike the master downloads, the lead count request runs every time the activity is
		// created.
		getCountService(getActivity());
		

		companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
		// Execution continues after the login screen is started, so the rest of setup still runs
		// with a null companyKey.
		if (companyKey == null) {
			startActivity(new Intent(getActivity(), Tab_LoginActivity.class));
		}
		// These views are looked up through the activity rather than the fragment's own view. The
		// activity's search covers its whole window hierarchy.
		editTxtAccountNumber = (AppCompatEditText) getActivity().findViewById(R.id.editTxtAccountNumber);
		btnAddUser = (AppCompatButton) getActivity().findViewById(R.id.btnAddUser);
		btnAddLead = (AppCompatButton) getActivity().findViewById(R.id.btnAddLead);
		btnAddUser.setOnClickListener(this);
		btnAddLead.setOnClickListener(this);
		// The toolbar's filter: the range chosen there comes back to onActivityResult.
		getActivity().findViewById(R.id.FilterBtn).setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), DashBoardFilterActivity.class), 1));
		// Kept in a field because parseDashBoadrdResponse uses it for the appointment status
		// lookups. It is set here, before the first onResume draws anything.
		dpsFunctionFlow = new DpsFunctionFlow(getActivity());

		// *** Set visibilty of Add User Button
		if (CommonFunction
				.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(), "IsNewCustomer"), "false")
				.equals("true")
				|| CommonFunction
						.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(), "IsBoth"), "false")
						.equals("true")) {
			btnAddUser.setVisibility(View.VISIBLE);
		} else {
			btnAddUser.setVisibility(View.GONE);
		}

		// *** Set bg color of Add Lead button
		editTxtAccountNumber.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {

				// The button is first set to the normal theme colour and switched to the dark one
				// only when the text is empty. For example, typing "1" gives the theme colour and
				// clearing the field gives the dark one.
				btnAddLead.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theam_color));
				if (s.toString().equalsIgnoreCase("")) {
					btnAddLead.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theam_color_dark));
				}
			}
		});
		
		String accesskey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
		// This uses the "EmployeeNumber" preference, while the other requests in this class read
		// "EmployeeId". The result is only written to the log.
		String empId = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeNumber");
		
		Log.e("All IDS--->", "--"+dpsFunctionFlow.getAllSalesLeadID(accesskey, empId));
		

		view = getActivity().findViewById(R.id.layout_flat_icon);
		// seekbar must be assigned before initDataToSeekbar runs, and the anchor view must be
		// assigned before showCircleMenu runs, because attachTo reads it.
		seekbar = (CustomSeekBar) getActivity().findViewById(R.id.seekBar0);
		showCircleMenu();
		// Shows the single grey placeholder bar until a response supplies real production figures.
		initDataToSeekbar(0, 0, 0, 0);
	}

	@Override
	public void onClick(View v) {

		// Clicks from the two buttons are matched by id. All other views are matched by object
		// identity against the fields set in initializeView.
		if (v.getId() == R.id.btnAddUser) {
			Intent intent = new Intent(getActivity(), Tab_LeadNowActivity.class);
			intent.putExtra("indexNo", 1);
			startActivity(intent);
		} else if (v.getId() == R.id.btnAddLead) {

			// Any non-empty account number starts Tab_CreateLeadActivity with that number as
			// "accNo". Empty text marks the field with an error instead.
			int length = editTxtAccountNumber.getText().toString().length();
			if (length > 0) {
				if (length >= 1) {
					Intent intent = new Intent(getActivity(), Tab_CreateLeadActivity.class);
					intent.putExtra("accNo", editTxtAccountNumber.getText().toString());
					startActivity(intent);
				} else {
					CommonFunction.accountAlert(getString(R.string.account_number_min_validation), getActivity(),
							"Account Number!");
				}
			} else {
				editTxtAccountNumber.setError("Field Required");
			}
			// The field is cleared whatever branch was taken. That fires the TextWatcher, so the
			// button goes back to its dark colour.
			editTxtAccountNumber.setText("");
			
		} else if (v == text_Appointment_view_more || v == appointment_no_record_layout) {
			// Every navigation branch closes the circular menu first, so it is not left open over
			// the next screen.
			circularMenuClose();
			Intent nextScreen = new Intent(getActivity(), Tab_AppointmentActivity.class);
			startActivity(nextScreen);

		} else if (v == text_lead_view_more || v == lead_no_record_layout) {
			circularMenuClose();
			Intent nextScreen = new Intent(getActivity(), Tab_LeadNowTabLayoutActivity.class);
			startActivity(nextScreen);
		}
		else if (v == text_Activity_view_more || v == activity_no_record_layout) {
			circularMenuClose();
			Intent nextScreen = new Intent(getActivity(), LeadActivities.class);
			startActivity(nextScreen);
		} else if (v == text_Task_view_more || v == task_no_record_layout) {
			circularMenuClose();
			Intent nextScreen = new Intent(getActivity(), Tab_TaskActivity.class);
			startActivity(nextScreen);
		} else if (v == SignedAgreementIcon || v == img_amount) {
			circularMenuClose();
			Intent nextScreen = new Intent(getActivity(), Tab_SignedAgreement.class);
			startActivity(nextScreen);
		}

	}

	private void getCountService(final Context context) {
		// A local DpsFunctionFlow is built from the given context rather than the field, which is
		// only assigned later in onActivityCreated.
		final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
		String employeeNumber = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
		// The host is read from the "Session" preference, and the employee id is appended directly
		// to the query string.
		String url = SharedPreferencesUtility.getStringPreferences(context, "Session")
				+ "/api/LeadNowAppToSalesProcess/GetLeadCountReportAsync?employeeId=" + employeeNumber;
		// Volley delivers this listener's callback on the main thread, so the database writes
		// below run there.
		StringRequest strReq = new StringRequest(url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					// The lead_dashboard table is emptied and then refilled from the response, once
					// the response is found to hold the lead list. If inserting fails after the
					// delete, the table is left with only the rows written so far. On a network
					// error or a malformed response nothing is touched and the old rows stay.
					new JSONObject(response.toString()).getJSONArray("LeadStageStatusList");
					dpsFunctionFlow.deleteSelectedTableData1("lead_dashboard", null, null);
					insertLeadDashboard(response.toString(), dpsFunctionFlow);

				} catch (Exception e) {
					e.printStackTrace();

				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}) {

			// Sends the same header map that Const builds for the AQuery request in
			// loadSignedAgreementCounts.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return Const.getHeadersMap(context);
			}

		};
		// The app's one Volley request queue, AppController's, is reused across calls.
		AppController.getInstance().getRequestQueue().add(strReq);
	}

	private void insertLeadDashboard(String responseString, DpsFunctionFlow dpsFunctionFlow) {
		try {
			// The response is parsed again here so this method can also be called on its own with
			// the raw text. An empty list writes nothing, which leaves lead_dashboard empty after
			// the delete made by the caller.
			JSONArray jsonArray = new JSONObject(responseString).getJSONArray("LeadStageStatusList");
			if (jsonArray.length() > 0) {
				// Gson turns the array into DTOs. Each DTO is then turned back into a JSONObject,
				// because addLeadDashboardDetail takes JSON. For example, a list of three stages
				// adds three rows.
				ArrayList<LeadStageStatusListDto> serviceDatalist = (ArrayList<LeadStageStatusListDto>) new Gson()
						.fromJson(jsonArray.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
						}.getType());
				Log.e("serviceDatalist.size","serviceDatalist.size at main>>>>>>"+serviceDatalist.size());
				// The loop bound comes from the JSONArray, which has one element for each DTO Gson
				// produced, so the index stays within serviceDatalist.
				for (int i = 0; i < jsonArray.length(); i++) {
					LeadStageStatusListDto leadStageNameNoDto = serviceDatalist.get(i);
					dpsFunctionFlow.addLeadDashboardDetail(new JSONObject(new Gson().toJson(leadStageNameNoDto)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void serviceResponse(String result) {

		// Only the DashboardResponse result starts a redraw. The body is not passed in; it is read
		// from the "DashboardServiceResponse" preference.
		if (result.equals(ParameterUtill.DashboardResponse)) {
			String response = SharedPreferencesUtility.getStringPreferences(getActivity(), "DashboardServiceResponse");
			try {
				parseDashBoadrdResponse(new JSONObject(response));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			loadTasks(CommonFunction.checkString(response, ""));
			loadleadActivity(CommonFunction.checkString(response, ""));

		}

	}

	private void parseDashBoadrdResponse(JSONObject DashboardResponse) {

		LoggerUtil.e(" dash board ", "parse service response");
		try {

			// The three lists are replaced with empty ones before any key is read. If a key below
			// is missing, the catch at the end skips showLeadList and showAppointmentList, and the
			// rows already on screen stay.
			leadsDataList = new ArrayList<>();
			serviceAppointmentDataList = new ArrayList<>();
			salesAppointmentDataList = new ArrayList<>();

			String open_task_count = DashboardResponse.getString("open_task_count");
			String open_appointment_count = DashboardResponse.getString("open_appointment_count");
			String open_lead_count = DashboardResponse.getString("open_lead_count");
			String activity_total_count = DashboardResponse.getString("activity_total_count");
			String TotalWorkingDays = DashboardResponse.getString("TotalWorkingDays");
			String appointment_current_month_prod_value_total = DashboardResponse
					.getString("appointment_current_month_prod_value_total");
			String appointment_complete_current_month_prod_value_total = DashboardResponse
					.getString("appointment_complete_current_month_prod_value_total");
			String appointment_current_month_count = DashboardResponse.getString("appointment_current_month_count");
			String appointment_complete_current_month_count = DashboardResponse
					.getString("appointment_complete_current_month_count");
			String TotalWorkingDays_till_current_date = DashboardResponse
					.getString("TotalWorkingDays_till_current_date");

			// Worked example: TotalWorkingDays 20, month total 10000, days so far 10, completed
			// 4000. That gives psum = 10000/20 = 500 per day, an expected 5000 so far, a pace of
			// 4000/5000*100 = 80, and per_lofs = 1000. Float division by zero does not throw, so a
			// 0 day count only yields infinite or NaN values.
			float totalPrice = Float.parseFloat(TotalWorkingDays);
			float dailyForcast = Float.parseFloat(appointment_current_month_prod_value_total);
			float Number_of_days_till_Current_Date = Float.parseFloat(TotalWorkingDays_till_current_date);

			float Current_Production_Value = Float
					.parseFloat(appointment_complete_current_month_prod_value_total);
			float psum = dailyForcast / totalPrice;
			
			float expected_Current_Production = Number_of_days_till_Current_Date * (psum);
			Float CurrentPace = 0.0f;
			// Skipping the division when the expected value is exactly 0 keeps the pace at 0
			// instead of infinite or NaN.
			if (expected_Current_Production != 0) {
				CurrentPace = (Current_Production_Value / expected_Current_Production) * 100;
			}
			float per_lofs = expected_Current_Production - Current_Production_Value;
			// With the example above, 4000 ≤ 5000, so this branch gives cProd 40, lofs
			// 1000/10000*100 = 10 and rem (10000-5000)/10000*100 = 50. The three slices add up to
			// 100.
			if (Current_Production_Value <= expected_Current_Production) {
				float cProd = (Current_Production_Value / dailyForcast) * 100;
				float lofs = (per_lofs / dailyForcast) * 100;
				float rem = ((dailyForcast - expected_Current_Production) / dailyForcast) * 100;
				initDataToSeekbar(cProd, lofs, rem, dailyForcast);
			} else {
				float cProd = (Current_Production_Value / dailyForcast) * 100;
				float lofs = (0 / dailyForcast) * 100;
				float rem = ((dailyForcast - Current_Production_Value) / dailyForcast) * 100;
				initDataToSeekbar(cProd, lofs, rem, dailyForcast);
			}
			// Arguments go by position, so the parameter names of setServiceData do not match what
			// they carry. dailyForcast, the month total, lands in totalPrice, and
			// Current_Production_Value lands in dailyForcast.
			setServiceData(open_task_count, open_appointment_count, open_lead_count, activity_total_count, CurrentPace,
					TotalWorkingDays_till_current_date, dailyForcast, Current_Production_Value);
			// getJSONArray throws when a key is absent, which the outer catch handles. A present
			// but empty array keeps the empty list created above.
			JSONArray leadsDataList2 = DashboardResponse.getJSONArray("leads_list");

			if (leadsDataList2.length() > 0) {
				leadsDataList = (ArrayList<Tab_DashboardLeadAllDetailDTO>) new Gson().fromJson(leadsDataList2.toString(),
						new TypeToken<List<Tab_DashboardLeadAllDetailDTO>>() {
						}.getType());
			}
			// Sales Opportunities	
			JSONArray SalesAppointmentDataList2 = DashboardResponse.getJSONArray("appointments_leads_list");
			if (SalesAppointmentDataList2.length() > 0) {
				salesAppointmentDataList = (ArrayList<Tab_DashboardAppointmentInfoDto>) new Gson().fromJson(
						SalesAppointmentDataList2.toString(), new TypeToken<List<Tab_DashboardAppointmentInfoDto>>() {
						}.getType());
				Log.e("","salesAppointmentDataList.size at main>>>>>>"+salesAppointmentDataList.size());
			}

			// Service Appoinments
			JSONArray ServiceAppointmentDataList2 = DashboardResponse.getJSONArray("appointsments_work_orders_list");
			if (ServiceAppointmentDataList2.length() > 0) {
				serviceAppointmentDataList = (ArrayList<Tab_DashboardAppointmentInfoDto>) new Gson().fromJson(
						ServiceAppointmentDataList2.toString(), new TypeToken<List<Tab_DashboardAppointmentInfoDto>>() {
						}.getType());
				
				Log.e("","serviceAppointmentDataList.size at main>>>>>>"+serviceAppointmentDataList.size());
			}




			ArrayList<Tab_DashboardAppointmentInfoDto> listInfoDtos2 = new ArrayList<>();
			ArrayList<Tab_DashboardAppointmentInfoDto> listInfoDtos3 = new ArrayList<>();
			int i;
			// Service Appontments for only today :: Start
			for (i = 0; i < serviceAppointmentDataList.size(); i++) {
				Boolean b = dpsFunctionFlow.getServiceAppointmentStatusById(serviceAppointmentDataList.get(i).getWorkOrderNo());
				if (CommonFunction.isTodaysTask(serviceAppointmentDataList.get(i).getScheduleStartDateTime()) && !b) {
					listInfoDtos2.add(serviceAppointmentDataList.get(i));
				}
			}
			// Sales Appontments for only today :: Start
			for (int j = 0; j < salesAppointmentDataList.size(); j++) {
				Boolean b = dpsFunctionFlow.getSalesAppointmentStatusById(salesAppointmentDataList.get(j).getLeadNumber());
				if (CommonFunction.isTodaysTask(salesAppointmentDataList.get(j).getScheduleStartDate()) && !b) {
					listInfoDtos3.add(salesAppointmentDataList.get(j));
				}
			}
			// The filtered results are copied back into the same list objects. Then the sales
			// entries are appended, so serviceAppointmentDataList ends up as the combined list
			// that showAppointmentList draws.
			serviceAppointmentDataList.clear();
			salesAppointmentDataList.clear();
			serviceAppointmentDataList.addAll(listInfoDtos2);
			salesAppointmentDataList.addAll(listInfoDtos3);
			listInfoDtos2.clear();
			listInfoDtos3.clear();
			serviceAppointmentDataList.addAll(salesAppointmentDataList);


			// A null getServices() marks an entry that came from the sales list. Copying the
			// correct start field into one shared field gives the sort comparator a single value
			// to read.
			for (int k = 0; k < serviceAppointmentDataList.size(); k++) {
				if (serviceAppointmentDataList.get(k).getServices() == null) {
					serviceAppointmentDataList.get(k).setStartDateTimeSalesAndService(serviceAppointmentDataList.get(k).getScheduleStartDate());
				} else {
					serviceAppointmentDataList.get(k).setStartDateTimeSalesAndService(serviceAppointmentDataList.get(k).getScheduleStartDateTime());
				}
			}
			sortByDateSalesAndService();
			
			// Both show methods read the list fields filled above, so they must run after the
			// sort.
			showLeadList();
			showAppointmentList();

		} catch (Exception e) {
			Log.d("error", " error dashboard :  " + e.toString());
			e.printStackTrace();
		}

	}

	private void showLeadList() {
		
		// Old rows are removed first, so redrawing after a sync does not add duplicates.
		lead_list_layout.removeAllViews();

		if (leadsDataList.size() > 0) {
			lead_list_layout.setVisibility(View.VISIBLE);
			lead_no_record_layout.setVisibility(View.GONE);
		} else {
			lead_list_layout.setVisibility(View.GONE);
			lead_no_record_layout.setVisibility(View.VISIBLE);
		}


		for (int i = 0; i < leadsDataList.size(); i++) {

			// Rows are built only while the fragment is attached. A response that arrives after
			// detaching updates the visibility flags but adds no rows.
			if (getActivity() != null) {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_dashboard_lead_list_adapter, null);
				TextView txtLeadName = (TextView) view.findViewById(R.id.txtLeadName);


				AccountCompanyDTO accountCompanyDTO = new AccountCompanyDTO();
				AccountContactDTO accountContactDTO = new AccountContactDTO();
				AccountDTO accountDTO = new AccountDTO();
				String customerName="";

				// The company name comes first. A contact name is appended as "X / Y" when a
				// company name is already present; otherwise the contact name alone is used.
				try {
					if (leadsDataList.get(i).getAccountCompany() != null) {
						accountCompanyDTO = leadsDataList.get(i).getAccountCompany();
						customerName = accountCompanyDTO.getName();
					}

					if (leadsDataList.get(i).getAccountContact() != null) {
						Log.e("------", "AccountCompany()----->" + leadsDataList.get(i).getAccountContact());
						accountContactDTO = leadsDataList.get(i).getAccountContact();
						if (customerName != null && !customerName.equals("")) {
							if (accountContactDTO.getFullName()!= null) {
								customerName = customerName + " / " + accountContactDTO.getFullName();
							}
						} else {
							if (accountContactDTO.getFullName() == null) {
								customerName = "";
							} else {
								customerName = accountContactDTO.getFullName();
							}
						}
					}

					if (leadsDataList.get(i).getAccount() != null) {
						Log.e("------", "Account----->" + leadsDataList.get(i).getAccount());
						// When the lead has no account, accountDTO stays a new empty AccountDTO.
						// The label then shows whatever getAccountNo returns for that object.
						accountDTO = leadsDataList.get(i).getAccount();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				txtLeadName.setText(leadsDataList.get(i).getName() + " | Acc# " + accountDTO.getAccountNo() + " | "
						+CommonFunction.isStringNull(customerName.trim(), "Customer Name :N/A"));
				// The click looks up leadsDataList when it happens, not when the row was built.
				// Each parse rebuilds the rows, so the index matches the list that is current at
				// that time.
				final int finalI = i;
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						
						Intent intent = new Intent(getActivity(), Tab_LeadNowTabLayoutActivity.class);
						intent.putExtra(ParameterUtill.SelectedTabStatus, leadsDataList.get(finalI).getStatus());
						startActivity(intent);
						
					}
				});
				lead_list_layout.addView(view);
			}

		}


	}
	
	private void showAppointmentList() {
		
		// Uses the same clear-then-refill pattern as showLeadList, over the combined service and
		// sales list.
		appointment_list_layout.removeAllViews();

		if (serviceAppointmentDataList.size() > 0) {
			appointment_list_layout.setVisibility(View.VISIBLE);
			appointment_no_record_layout.setVisibility(View.GONE);
		} else {
			appointment_list_layout.setVisibility(View.GONE);
			appointment_no_record_layout.setVisibility(View.VISIBLE);
		}


		for (int i = 0; i < serviceAppointmentDataList.size(); i++) {

			if (getActivity() != null) {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_dashboard_appointment_list_adapter, null);
				TextView txtLeadName = (TextView) view.findViewById(R.id.txtAppointmentName);

				// A null getServices() marks a sales entry, which is shown with Opportunity#, Ac#
				// and Status. Other entries are service entries, shown with Wo#, Ac# and Services.
				if (serviceAppointmentDataList.get(i).getServices() == null) {
					String startDateTimeSalesAndService = serviceAppointmentDataList.get(i).getScheduleStartDate();
					String scheduleDate = "";
					// The "T" in the server's date is replaced by a space before formatting. A
					// date with no "T" leaves scheduleDate empty, and the empty string is what
					// gets formatted.
					if (!CommonFunction.checkString(startDateTimeSalesAndService,"").equals("")) {
						if (serviceAppointmentDataList.get(i).getScheduleStartDate().contains("T")) {
							scheduleDate = serviceAppointmentDataList.get(i).getScheduleStartDate().replace("T", " ");

						}
					}
					String s = CommonFunction.get_dateMMDDYYYYAMPM(scheduleDate);

					txtLeadName.setText("Opportunity#: " + CommonFunction.checkStringisNull(serviceAppointmentDataList.get(i).getLeadNumber(), "N/A")  + " | Ac#: " + CommonFunction.checkStringisNull(serviceAppointmentDataList.get(i).getAccountNo(), "N/A")  + " | Status: "
							+ CommonFunction.checkStringisNull(serviceAppointmentDataList.get(i).getStatusSysName(), "N/A")
							+ " | " + s);
				} else {
					// Service entries format their start date and time directly, without replacing
					// the "T" that sales entries have replaced.
					String s = CommonFunction.get_dateMMDDYYYYAMPM(serviceAppointmentDataList.get(i).getScheduleStartDateTime().toString());

					txtLeadName.setText("Wo#: " + serviceAppointmentDataList.get(i).getWorkOrderNo() + " | Ac#: " + serviceAppointmentDataList.get(i).getAccountNo() + " | Services: " + serviceAppointmentDataList.get(i).getServices() + " | " + s);
				}


				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(getActivity(), Tab_AppointmentActivity.class);
						startActivity(intent);
					}
				});
				appointment_list_layout.addView(view);
			}

		}
	}

	private void setServiceData(String open_task_count, String open_appointment_count, String open_lead_count,
			String activity_total_count, float currentProd, String workingDays, float totalPrice,
			float dailyForcast) {

		txt_count_task.setText(open_task_count);
		txt_count_appointment.setText(open_appointment_count);
		txt_count_Activity.setText(activity_total_count);
		// String.format uses the device's default locale, so the decimal separator may differ
		// between devices. For example, a pace of 80 shows as "80.00%" in English locales.
		text_current_pace.setText(String.format("%.2f", currentProd) + "%");
		text_number_of_days.setText(workingDays);
		text_total_prod_of_month.setText("$" + String.format("%.2f", totalPrice));
		text_current_production.setText("$" + String.format("%.2f", dailyForcast));

		// The bounds are inclusive: 40 or less is red, above 40 up to 80 is yellow, and above 80
		// is green. The worked pace of exactly 80 is therefore yellow.
		if (currentProd <= 40) {
			layout_current_pace.setBackgroundResource(R.drawable.red_bg_rounded);
		} else if (currentProd <= 80) {
			layout_current_pace.setBackgroundResource(R.drawable.yellow_bg_rounded);
		} else {
			layout_current_pace.setBackgroundResource(R.drawable.green_bg_rounded);
		}
	}

	public void hideChartView(final PieChart pieChart) {
		// getView() is non-null only after onCreateView has returned, so this must be called while
		// the view exists. Each call adds another global layout listener.
		final View activityRootView = getView().findViewById(R.id.headLinearLayout);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				//r will be populated with the coordinates of your view that area still visible.
				activityRootView.getWindowVisibleDisplayFrame(r);

				// The chart is hidden when the visible part of the window is more than 300 pixels
				// shorter than the root view, and shown again otherwise.
				int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
				if (heightDiff > 300) {
					pieChart.setVisibility(View.GONE);
				} else {
					pieChart.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_service_wizard, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.action_sync:
			if (CommonFunction.haveInternet(getActivity())) {
				// The menu sync calls the overload that takes no arguments and passes true for the
				// flag, whereas onResume passes false along with the filter range.
				new DashBoardGraphDataSync(this, getActivity(), true).getDashBoardGraphData();
			} else {
				CommonFunction.messageBox(getString(R.string.no_internet_connection), getActivity());
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Returning true tells the framework the sync item was handled. Other items go to the
		// superclass.
		return true;
	}

	private void initializeView(View v) {

		// Each view used by onClick is registered with this fragment as its listener. The three
		// image views below get their own listeners instead.
		SignedAgreementIcon = (RelativeLayout) v.findViewById(R.id.SignedAgreementIcon);
		SignedAgreementIcon.setOnClickListener(this);

		dashboard_activitylist = (ListView) v.findViewById(R.id.dashboard_activitylist);

		dashboard_tasklist = (ListView) v.findViewById(R.id.dashboard_tasklist);

		textView_Name = (TextView) v.findViewById(R.id.textView_Name);
		// The employee name is set once, when the view is created, from the "EmployeeName"
		// preference.
		textView_Name.setText(SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeName"));
		text_lead_view_more = (TextView) v.findViewById(R.id.text_lead_view_more);
		text_lead_view_more.setOnClickListener(this);

		text_Task_view_more = (TextView) v.findViewById(R.id.text_Task_view_more);
		text_Task_view_more.setOnClickListener(this);

		text_Appointment_view_more = (TextView) v.findViewById(R.id.text_Appointment_view_more);
		text_Appointment_view_more.setOnClickListener(this);

		text_Activity_view_more = (TextView) v.findViewById(R.id.text_Activity_view_more);
		text_Activity_view_more.setOnClickListener(this);

		img_task = (ImageView) v.findViewById(R.id.img_task);
		img_appointment = (ImageView) v.findViewById(R.id.img_appointment);
		img_Activity = (ImageView) v.findViewById(R.id.img_Activity);
		img_amount = (ImageView) v.findViewById(R.id.img_amount);
		img_amount.setOnClickListener(this);

		txt_count_task = (TextView) v.findViewById(R.id.txt_count_task);
		txt_count_appointment = (TextView) v.findViewById(R.id.txt_count_appointment);
		txt_count_Activity = (TextView) v.findViewById(R.id.txt_count_Activity);
		txt_count_signedagreement = (TextView) v.findViewById(R.id.txt_count_signedagreement);

		appointment_list_layout = (LinearLayout) v.findViewById(R.id.appointment_list_layout);
		Task_list_layout = (LinearLayout) v.findViewById(R.id.Task_list_layout);
		lead_list_layout = (LinearLayout) v.findViewById(R.id.lead_list_layout);
		activity_list_layout = (LinearLayout) v.findViewById(R.id.activity_list_layout);

		appointment_no_record_layout = (LinearLayout) v.findViewById(R.id.appointment_no_record_layout);
		appointment_no_record_layout.setOnClickListener(this);

		task_no_record_layout = (LinearLayout) v.findViewById(R.id.task_no_record_layout);
		task_no_record_layout.setOnClickListener(this);
		
		lead_no_record_layout = (LinearLayout) v.findViewById(R.id.lead_no_record_layout);
		lead_no_record_layout.setOnClickListener(this);

		activity_no_record_layout = (LinearLayout) v.findViewById(R.id.activity_no_record_layout);
		activity_no_record_layout.setOnClickListener(this);

		text_current_pace = (TextView) v.findViewById(R.id.text_current_pace);
		text_number_of_days = (TextView) v.findViewById(R.id.text_number_of_days);
		text_total_prod_of_month = (TextView) v.findViewById(R.id.text_total_prod_of_month);
		text_current_production = (TextView) v.findViewById(R.id.text_current_production);

		layout_current_pace = (LinearLayout) v.findViewById(R.id.layout_current_pace);

		// These icons open the same screens as the matching "view more" links in onClick, and they
		// close the menu first in the same way.
		img_task.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				circularMenuClose();
				Intent intent = new Intent(getActivity(), Tab_TaskActivity.class);
				startActivity(intent);
			}
		});

		img_Activity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				circularMenuClose();
				Intent intent = new Intent(getActivity(), LeadActivities.class);
				startActivity(intent);
			}
		});

		img_appointment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				circularMenuClose();
				Intent intent = new Intent(getActivity(), Tab_AppointmentActivity.class);
				startActivity(intent);
			}
		});

	}

	// Set Initial Data in Seekbar
	private void initDataToSeekbar(float currentProd, float lofs, float rem, float Total) {
		// Each call builds a new list and hands it to CustomSeekBar, which draws the items as
		// slices in order. With the worked example, the slices are red 40, blue 10 and green 50.
		progressItemList = new ArrayList<ProgressItem>();

		// A total of 0 or less, including the initial call with zeros, draws one grey slice at 100
		// in place of the three coloured slices.
		if (Total > 0) {
			// Current Production Start
			mProgressItem = new ProgressItem();
			mProgressItem.progressItemPercentage = currentProd;
			mProgressItem.color = R.color.notification_red;
			progressItemList.add(mProgressItem);
			// Current Production End

			// Loss of Sale Start
			mProgressItem = new ProgressItem();
			mProgressItem.progressItemPercentage = lofs;
			mProgressItem.color = R.color.notification_blue;
			progressItemList.add(mProgressItem);
			// Loss of Sale End

			// Remaining Start
			mProgressItem = new ProgressItem();
			mProgressItem.progressItemPercentage = rem;
			mProgressItem.color = R.color.notification_green;
			progressItemList.add(mProgressItem);
			// Remaining End

		} else {
			progressItemList = new ArrayList<ProgressItem>();
			mProgressItem = new ProgressItem();
			mProgressItem.progressItemPercentage = 100;
			mProgressItem.color = android.R.color.darker_gray;
			progressItemList.add(mProgressItem);
		}

		seekbar.initData(progressItemList);
		// invalidate() makes the bar redraw with the new slices.
		seekbar.invalidate();
	}

	/**
	 * Builds the circular floating action menu attached to the flat icon layout.
	 */
	private void showCircleMenu() {

		// Sizes come from dimension resources, so they scale with screen density.
		int actionMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);
		int actionRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
		int BlueSubActionButtonSize = getResources()
				.getDimensionPixelSize(R.dimen.blue_sub_action_button_size);

		SubActionButton.Builder itemBuilder = new SubActionButton.Builder(getActivity());
		itemBuilder
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_action_blue_selector));
		FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		blueContentParams.setMargins(actionMargin, actionMargin, actionMargin, actionMargin);
		itemBuilder.setLayoutParams(blueContentParams);
		FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(BlueSubActionButtonSize,
				BlueSubActionButtonSize);
		// This second setLayoutParams replaces the full-size params set just above, so each button
		// is the fixed sub-action size. blueContentParams is still used as the content margins
		// passed to setContentView.
		itemBuilder.setLayoutParams(blueParams);

		ImageView activity = new ImageView(getActivity());
		ImageView contact = new ImageView(getActivity());
		ImageView task = new ImageView(getActivity());
		ImageView Lead = new ImageView(getActivity());
		ImageView cancel = new ImageView(getActivity());

		activity.setImageDrawable(getResources().getDrawable(R.drawable.activity_footer_menu));
		task.setImageDrawable(getResources().getDrawable(R.drawable.add_task_footer_menu));
		Lead.setImageDrawable(getResources().getDrawable(R.drawable.add_leads__footer_menu));
		contact.setImageDrawable(getResources().getDrawable(R.drawable.contact_footer_menu));
		cancel.setImageDrawable(getResources().getDrawable(R.drawable.cancel_footer_menu));

		// Five buttons, in this order: cancel, contact, activity, task, lead. They fan out from 0
		// to -180 degrees around the anchor view. The result is stored in the static field that
		// circularMenuClose and the click handlers use.
		leftCenterMenu = new FloatingActionMenu.Builder(getActivity())
				.addSubActionView(itemBuilder.setContentView(cancel, blueContentParams).build())
				.addSubActionView(itemBuilder.setContentView(contact, blueContentParams).build())
				.addSubActionView(itemBuilder.setContentView(activity, blueContentParams).build())
				.addSubActionView(itemBuilder.setContentView(task, blueContentParams).build())
				.addSubActionView(itemBuilder.setContentView(Lead, blueContentParams).build())
				.setRadius(actionRadius).setStartAngle(0).setEndAngle(-180).attachTo(view).build();

		activity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clears DataPassingClass and passes a new empty list. It then sends position -1
				// and a null LeadId, so Tab_AddLeadActivities starts with no activity data.
				DataPassingClass.clearActivityData();

				ArrayList<LeadActicvityDtoString_Separator> leadActicvityDtoString_Separatorslist = new ArrayList<LeadActicvityDtoString_Separator>();

				Intent intent1 = new Intent(getActivity(), Tab_AddLeadActivities.class);
				DataPassingClass.clearActivityData();

				DataPassingClass.addActivityData(leadActicvityDtoString_Separatorslist);

				intent1.putExtra("position", -1);
				intent1.putExtra("LeadId", (String) null);
				startActivity(intent1);

				leftCenterMenu.close(true);

			}
		});
		// The contact button only shows a toast and closes the menu.
		contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "Coming soon....", Toast.LENGTH_LONG).show();
				leftCenterMenu.close(true);

			}
		});

		task.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ArrayList<TaskDto1> taskDtoListlocal = new ArrayList<TaskDto1>();
				Intent intent1 = new Intent(getActivity(), Tab_AddTaskActivity.class);

				// The static Const.TaskDtoList is replaced with a new empty list before
				// Tab_AddTaskActivity starts, with position -1 and a null LeadId.
				Const.TaskDtoList = taskDtoListlocal;

				intent1.putExtra("LeadId", (String) null);
				intent1.putExtra("position", -1);

				startActivity(intent1);
				leftCenterMenu.close(true);
			}
		});
		Lead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(), Tab_LeadNowActivity.class);
				intent.putExtra("indexNo", 1);
				startActivity(intent);

				leftCenterMenu.close(true);
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftCenterMenu.close(true);
			}
		});

	}

	private void showAddLeadDialog() {// add lead dialog

		// Builds a dialog that can be dismissed and offers the same account-number and add-user
		// actions as the inline field and buttons.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.add_lead_dialog);

		final EditText editTxtAccount_Number = (EditText) dialog.findViewById(R.id.editTxtAccountNumber);
		Button btnAddLead = (Button) dialog.findViewById(R.id.btnAddLead);
		Button btnAddUser = (Button) dialog.findViewById(R.id.btnAddUser);

		// *** Set visibilty of Add User Button
		if (SharedPreferencesUtility.getStringPreferences(getActivity(), "IsNewCustomer").equals("true")
				|| SharedPreferencesUtility.getStringPreferences(getActivity(), "IsBoth").equals("true")) {
			btnAddUser.setVisibility(View.VISIBLE);
		} else {
			btnAddUser.setVisibility(View.GONE);
		}

		btnAddLead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The dialog closes only after a lead screen is started. An empty field shows an
				// error and the dialog stays open, and in both cases the text is cleared
				// afterwards.
				if (!editTxtAccount_Number.getText().toString().equals("")) {
					int length = editTxtAccount_Number.getText().toString().length();
					if (length >= 1) {
						Intent intent = new Intent(getActivity(), Tab_CreateLeadActivity.class);
						intent.putExtra("accNo", editTxtAccount_Number.getText().toString());
						startActivity(intent);
						dialog.dismiss();
					} else {
						CommonFunction.accountAlert(getActivity().getString(R.string.account_number_min_validation),
								getActivity(), "Account Number!");
					}

				} else {
					editTxtAccount_Number.setError("Field Required");
				}
				editTxtAccount_Number.setText("");

			}

		});

		btnAddUser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intent = new Intent(getActivity(), Tab_LeadNowActivity.class);
				intent.putExtra("indexNo", 1);
				startActivity(intent);
				dialog.dismiss();
			}

		});
		dialog.show();
	}

	void sortByDateSalesAndService() {
		Collections.sort(serviceAppointmentDataList, new Comparator<Tab_DashboardAppointmentInfoDto>() {
			@Override
			public int compare(Tab_DashboardAppointmentInfoDto item1, Tab_DashboardAppointmentInfoDto item2) {
				// The comparator returns 0, meaning equal, when either start value is null or
				// empty, or when either fails to parse. Such entries keep no defined order
				// relative to the others.
				String stirng_date1 = "0";
				String stirng_date2 = "0";
				if (item1.getStartDateTimeSalesAndService() != null && item2.getStartDateTimeSalesAndService() != null) {
					if (!item1.getStartDateTimeSalesAndService().equals("") && !item2.getStartDateTimeSalesAndService().equals("")) {
						stirng_date1 = item1.getStartDateTimeSalesAndService();
						stirng_date2 = item2.getStartDateTimeSalesAndService();
					} else {
						return 0;
					}
				} else {
					return 0;
				}
				// The server separates date and time with "T". It is replaced by a space so the
				// text matches the "yyyy-MM-dd HH:mm:ss" pattern.
				String stringDate1=stirng_date1.replace("T"," ");
				String stringDate2=stirng_date2.replace("T"," ");
				// A new SimpleDateFormat is made for each comparison, so no formatter is shared
				// between calls.
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date2=null;
				Date date1 = null;
				try {
					date1 = dateFormat.parse(stringDate1);
					String formattedDate = dateFormat.format(date1);
					System.out.println(formattedDate);
					date2 = dateFormat.parse(stringDate2);
					String formattedDate2 = dateFormat.format(date2);
					System.out.println(formattedDate2);
				} catch (Exception e) {

					e.printStackTrace();
					return 0;
				}
				// newest first
				return date2.compareTo(date1);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate. Clearing the static menu makes any later
		// circularMenuClose call do nothing.
		getActivity().unregisterReceiver(drawerBroadcastReceiver);
		leftCenterMenu = null;
	}

	void circularMenuClose() {
		// Only an existing open menu is closed, so calling this before showCircleMenu or after
		// onDestroy does nothing.
		if (leftCenterMenu != null && leftCenterMenu.isOpen()) {
			leftCenterMenu.close(true);
		}
	}

	class OnListItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only writes the clicked position to the log.
			Log.e("inside onItemClick", "inside onItemClick" + position);

		}

	}

	private void loadleadActivity(final String response) {

		// Starts with an empty list. When the response is "", the array stays null and calling
		// toString on it throws inside the try, so the list stays empty and the no-record layout
		// is shown.
		listItemServiceString = new ArrayList<>();

		try {
			JSONArray jsonArray_ServiceActivity = null;
			if (!response.equals("")) {
				jsonArray_ServiceActivity = new JSONObject(response).getJSONArray("activities_list");
			}
			listItemServiceString = (ArrayList<DashbordActivityNewDTO>) new Gson().fromJson(jsonArray_ServiceActivity.toString(),
					new TypeToken<List<DashbordActivityNewDTO>>() {
			}.getType());

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Sorts by getModifiedDate in descending order. If a modified date is null, the sort
			// throws, and the catch then skips both the visibility update and the adapter.
			Collections.sort(listItemServiceString, new Comparator<DashbordActivityNewDTO>() {
				public int compare(DashbordActivityNewDTO um1, DashbordActivityNewDTO um2) {
					return um2.getModifiedDate().compareTo(um1.getModifiedDate());
				}
			});

			if (listItemServiceString.size() > 0) {
				activity_list_layout.setVisibility(View.VISIBLE);
				activity_no_record_layout.setVisibility(View.GONE);
			} else {
				activity_list_layout.setVisibility(View.GONE);
				activity_no_record_layout.setVisibility(View.VISIBLE);
			}

			// A new adapter is built on every load, so the ListView always shows the list just
			// parsed.
			tab_dashboardactivityadapter = new Tab_DashboardActivity_Adapter(getActivity(), listItemServiceString);
			dashboard_activitylist.setAdapter(tab_dashboardactivityadapter);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void loadTasks(final String dashboardResponse) {

		// Mirrors loadleadActivity, but reads "tasks_list". An empty response leaves this empty
		// list and shows task_no_record_layout.
		taskslist = new ArrayList<>();

		try {
			JSONArray jsonArray_ServiceTask = null;
			if (!dashboardResponse.equals("")) {
				jsonArray_ServiceTask = new JSONObject(dashboardResponse).getJSONArray("tasks_list");
			}
			taskslist = (ArrayList<DashbordTaskNewDTO>) new Gson().fromJson(jsonArray_ServiceTask.toString(),
					new TypeToken<List<DashbordTaskNewDTO>>() {
			}.getType());

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			// Tasks are ordered by getDueDate in descending order. A null due date throws here,
			// and the catch then skips the adapter update.
			Collections.sort(taskslist, new Comparator<DashbordTaskNewDTO>() {
				public int compare(DashbordTaskNewDTO um1, DashbordTaskNewDTO um2) {
					return um2.getDueDate().compareTo(um1.getDueDate());
				}
			});

			if (taskslist.size() > 0) {
				Task_list_layout.setVisibility(View.VISIBLE);
				task_no_record_layout.setVisibility(View.GONE);
			} else {
				Task_list_layout.setVisibility(View.GONE);
				task_no_record_layout.setVisibility(View.VISIBLE);
			}
			// Assigns tab_dashboardtaskadapter; the similarly named tab_dashboardtask_adapter
			// field is not set anywhere in this class.
			tab_dashboardtaskadapter = new Tab_DashboardTask_Adapter(getActivity(), taskslist);
			dashboard_tasklist.setAdapter(tab_dashboardtaskadapter);

		} catch (Exception e) {
			e.printStackTrace();
		}


	}



	public void setServiceReportChart(JSONObject data) {
		
	}




}
