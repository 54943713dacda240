/*
 * Builds the dashboard home tab: its widget grid, its sold/proposed bar chart, its bottom tab bar
 * and its filter hook. When the activity is created, the fragment starts master-data downloads and
 * a lead-count request whose rows replace the lead_dashboard table. On each resume it asks
 * DownloadDashboardData for fresh data, passing itself as the OnResponse listener, and at once
 * redraws from the JSON responses stored in shared preferences. serviceResponse redraws again from
 * those stored responses when the matching response type arrives. The AmountLayout/CountLayout
 * visibility pair is the shared state that tells the chart parser which series to plot. The filter
 * range and employee returned by DashBoardFilterActivity are kept in fields and only take effect
 * on the next resume.
 */
package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.DashBoardFilterActivity;
import com.info.dreampestservices.Activity.LeadersActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Company.activity.CRM_ADDCompaniesActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Add_Contact_Activity;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_AddLeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Activities;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.DashBoardWidgetGridviewAdapter;
import com.info.dreampestservices.datasynch.DownloadDashboardData;
import com.info.dreampestservices.datasynch.DownloadEmployeeBlockTime;
import com.info.dreampestservices.datasynch.DownloadInspectionEquipmentMaster;
import com.info.dreampestservices.datasynch.DownloadInspectionSalesMasterSynch;
import com.info.dreampestservices.datasynch.DownloadInspectionServiceMasterSynch;
import com.info.dreampestservices.datasynch.DownloadLeadDetailMaster;
import com.info.dreampestservices.datasynch.DownloadMasters;
import com.info.dreampestservices.datasynch.DownloadSalesAutomationMaster;
import com.info.dreampestservices.datasynch.Download_Mechanical_Masters;
import com.info.dreampestservices.datasynch.Download_RangeOfTime;
import com.info.dreampestservices.dto.DashboardSelectedWidgetDTO;
import com.info.dreampestservices.dto.DashboardWidgetMastersDTO;
import com.info.dreampestservices.dto.SoldProposedChartDTO;
import com.info.dreampestservices.fcm.Download_Employee;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.ProgressItem;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance handles several jobs: clicks on the bottom tab layouts, download callbacks through
 * serviceResponse, and changes on the Performance/Leaders radio group.
 */
public class DashboardFragmentNew extends Fragment implements View.OnClickListener, OnResponse<String>, RadioGroup.OnCheckedChangeListener {

    LinearLayout chartLayout;
    TextView text_opportunities_count;
    TextView text_opportunities_value;
    TextView text_activity_complete_count;
    TextView text_lead_created_count;
    /**
     * Assigned in initializeView and again in onActivityCreated, so a non-null helper exists once
     * the view is built.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Gets a new adapter every time parseEmployeePerformanceResponse finishes, which replaces the
     * whole set of widget cells.
     */
    GridView gridViewWidgets;
    private Timer mTimer1;
    private TimerTask mTt1;
    private Handler mTimerHandler = new Handler();
    /**
     * Reused as a scratch object by initDataToSeekbar, and reassigned for each span it adds.
     */
    private ProgressItem mProgressItem;
    /**
     * Rebuilt from scratch on every initDataToSeekbar call, holding either three coloured spans or
     * one grey span.
     */
    private ArrayList<ProgressItem> progressItemList;
    /**
     * Starts as an empty string and is overwritten from the "EmployeeId" preference whenever
     * loadSignedAgreementCounts builds its URL.
     */
    private String employeeId="";
    /**
     * Read in onActivityCreated; a null value sends the user to LoginActivity.
     */
    private String companyKey;
    /**
     * Footer counters filled by CRM_CommonFunction. onResume passes only the schedule view, while
     * serviceResponse passes both views.
     */
    private TextView txt_count_task, txt_count_schedule;
    /**
     * Created in initializeView with the host activity as its context.
     */
    public GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    /**
     * Each checkbox is made non-clickable in initializeView, so taps fall through to the
     * surrounding tab layouts and their onClick handling; only Home is checked.
     */
    private CheckBox HomeCheckbox, ScheduleCheckbox, SalesCheckbox, AccountCheckbox;
    private TextView HomeTabText;
    private View HomeTabLine;
    /**
     * The four tab containers whose clicks are routed to onClick.
     */
    private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout;
    /**
     * The range chosen in DashBoardFilterActivity; empty until one is applied.
     */
    private String fromDate = "";
    private String toDate = "";
    /** The filter's user/everyone choice: its employee, "" for everyone; null (the user's own) until one is applied. */
    private String filterEmployeeId;
    /**
     * Its visibility, together with AmountLayout's, is the mode flag that parseChartResponse reads
     * to choose the count series.
     */
    FrameLayout CountLayout;
    /**
     * Visible by default, so the chart first plots the amount series.
     */
    FrameLayout AmountLayout;
    Button CountBtn, AmountBtn;
    TextView text_activity_calculation;
    TextView text_lead_calculation;
    TextView text_today_task_count;
    TextView text_pending_task_count;
    /**
     * Checked changes arrive in onCheckedChanged; only the Leaders tab leads anywhere.
     */
    RadioGroup radioGroup_PerformanceLeaders;
    /**
     * Configured once in initializeView, then refilled and restyled on every parseChartResponse
     * call.
     */
    private BarChart chart;
    /**
     * Created in onCreateView; loadSignedAgreementCounts needs it, so that method cannot run
     * before the view exists.
     */
    private AQuery aq;
    private RelativeLayout SignedAgreementIcon;
    public static FloatingActionMenu leftCenterMenu;
    /**
     * Field initializers run before onCreate, so both the filter field (the drawer-open action)
     * and drawerBroadcastReceiver are already set when they are registered here; onDestroy
     * unregisters the same receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().registerReceiver(drawerBroadcastReceiver, filter);
    }
    /**
     * Replaces the process-wide default uncaught-exception handler with a TopExceptionHandler. It
     * then registers mReceiver for the branch-switch action using a local filter, which is
     * distinct from the drawer-open filter field, before inflating and wiring the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.SwitchBranch);
        getActivity().registerReceiver(mReceiver, filter);
        aq= new AQuery(getActivity());
        View viewRoot = inflater.inflate(R.layout.fragment_dashboard_new, container, false);
        // Must run before onResume, because the parse methods called there use the grid, chart and
        // layout views that this call finds.
        initializeView(viewRoot);
        return viewRoot;
    }

    /**
     * Builds the signed-agreement count URL from the last stored reading date, the company key and
     * the employee id. When no reading date is stored, it falls back to the current EST date from
     * CommonFunction. The AQuery callback only logs the URL, response and status; nothing is
     * stored or shown.
     */
    private void loadSignedAgreementCounts() {
        String lastDate = PreferenceConnector.readString(getActivity(), "LASTDATE_SIGNEDAGREEMENT_READING",
                CommonFunction.getESTCurrentDateTime_SignedAgreement());
        String strCompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeId");
        // appendQueryParameter encodes each value, so keys or dates containing spaces or symbols
        // still form a valid query string.
        String url = Uri.parse(Const.getSignedAgreementCounts(getActivity())).buildUpon()
                .appendQueryParameter("lastdate", lastDate)
                .appendQueryParameter("companyKey", strCompanyKey)
                .appendQueryParameter("employeeId", employeeId)
                .build().toString();
        AjaxCallback<String> callback = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String response, AjaxStatus status) {
                Log.e("Url", "--->" + url);
                Log.e("", "Response--->" + response);
                Log.e("", "status--->" + status.getMessage() + "---" + status.getCode());
            }
        };
        callback.headers(Const.getHeadersMap(getActivity()));
        // With AQuery, this lets a cached response up to 300000 ms (five minutes) old be served
        // instead of making a new request.
        callback.expire(300000L);
        aq.ajax(url, String.class, callback);
    }

    /**
     * Runs each time the tab becomes visible: it stores a fresh auto id, then requests new data
     * only when online. It always redraws from the cached responses, so the last stored data
     * appears at once and is replaced when serviceResponse reports the new download.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("dashboard resume=====", " =====master====");
        String auto_id = CommonFunction.creatAutoId();
        SharedPreferences autoid_pref = getActivity().getSharedPreferences("autoIdPref", 0);
        SharedPreferences.Editor editor = autoid_pref.edit();
        editor.putString("auto_id", auto_id);
        // commit writes synchronously, so the new auto id is on disk before any download started
        // below can read it.
        editor.commit();
        if (CommonFunction.haveInternet(getActivity())) {
            DownloadDashboardData downloadDashboardData = new DownloadDashboardData(DashboardFragmentNew.this, getActivity());
            // filterEmployeeId is null until a filter is applied, and "" after choosing everyone;
            // the download gets whichever value the last RESULT_OK left.
            downloadDashboardData.getDashBoardEmpPerformanceData(fromDate, toDate, filterEmployeeId);
            downloadDashboardData.getDashBoardChartData();
        }
        String dashboardResponse=SharedPreferencesUtility.getStringPreferences(getActivity(),"KEY_DASHBOARD_EMPLOYEE_PERFORMANCE_RESPONSE");
        // The preference is null when no performance response has ever been stored; the grid then
        // stays as it is. A malformed stored body is logged and also leaves the previous grid.
        if (dashboardResponse != null) {
            try {
                JSONObject jsonObjResponse = new JSONObject(dashboardResponse);
                parseEmployeePerformanceResponse(jsonObjResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String dashboardChartResponse=SharedPreferencesUtility.getStringPreferences(getActivity(),"KEY_DASHBOARD_CHART_PERFORMANCE_RESPONSE");
        if (dashboardChartResponse != null) {
            try {
                JSONObject jsonObjResponse = new JSONObject(dashboardChartResponse);
                parseChartResponse(jsonObjResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only the schedule counter is refreshed here, because the task view argument is null.
        CRM_CommonFunction.setTaskScheduleCountInFooter(getActivity(), null, txt_count_schedule);
    }
    /**
     * Any RESULT_OK result overwrites all three filter fields, whatever the request code; an extra
     * that is absent becomes null. The new values are sent on the next onResume, which follows the
     * filter activity's return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            fromDate = data.getStringExtra(ParameterUtill.StartDate);
            toDate = data.getStringExtra(ParameterUtill.EndDate);
            filterEmployeeId = data.getStringExtra(ParameterUtill.EmployeeId);
        }
    }

    /**
     * Runs the master downloads once per activity creation. companyKey is then checked, and a null
     * key starts LoginActivity; execution continues and the DpsFunctionFlow helper is still
     * created. The branch flag is read here only for the log.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String isBranchSwitched = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_IS_BRANCH_CHANGED"), "");
        Log.e("dashboard created=====", " =====master====" + isBranchSwitched);
        loadMasters();
        companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        if (companyKey == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
    }

    /**
     * drawerBroadcastReceiver is unregistered directly because onCreate always registers it.
     * mReceiver is unregistered inside a try, so an IllegalArgumentException from unregistering a
     * receiver that is not registered is printed instead of thrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(drawerBroadcastReceiver);
        try {
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home does nothing because this fragment already is the home tab. Appointment opens on top
     * and keeps the host activity, so Back returns here. Sales and Account finish the host
     * activity, so Back from them does not come back to the dashboard.
     */
    @Override
    public void onClick(View v) {
        if (v == Home_lout) {
            // already on the dashboard
        } else if (v == Appointment_lout) {
            Intent intent = new Intent(getActivity(), AppointmentActivity.class);
            startActivity(intent);
        } else if (v == Sales_lout) {
            Intent intent = new Intent(getActivity(), CRM_LeadActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else if (v == Account_lout) {
            Intent intent = new Intent(getActivity(), CRM_ContactActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }
    /**
     * Shows a non-cancelable bottom sheet, so only the Dismiss button or one of the two options
     * closes it.
     */
    private void showMore_Dialog() {
        final Dialog dialog = new BottomSheetDialog(getActivity());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(view);
        Button DismissBtn = dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        LinearLayout NearByLout = dialog.findViewById(R.id.NearByLout);
        NearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the nearby screen opens, every door-to-door filter preference is reset to
                // its default: empty statuses, address and coordinates, a radius of "4.0", and
                // lead and opportunity switches on with account off.
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_BY_Address", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_By_Miles", "4.0");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "Filter_D2D_Latitude", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "Filter_D2D_Longitude", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Switch_Account", "false");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Switch_lead", "true");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Switch_Opportunity", "true");
                Intent intent = new Intent(getActivity(), D2D_Nearbymeactivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        LinearLayout SignedViewAgreementsLout = dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SignedAgreement.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Once the sheet is showing, the container around the inflated view gets a transparent
        // background, so only the layout's own background is drawn.
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
    /**
     * Sends one GET to the "Session" base URL plus the lead-count path for the stored employee id,
     * with headers from Const. Each call makes its own Volley queue, which both listeners stop
     * after the single request ends. On success the lead_dashboard table is replaced by the
     * returned lead list; on error the table is left untouched.
     */
    private void getCountService(Context context) {
        final DpsFunctionFlow dpsFunctionFlow1 = new DpsFunctionFlow(context);
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        String strEmployeeId = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        StringRequest postRequest1 = new StringRequest(SharedPreferencesUtility.getStringPreferences(context, "Session") + "/api/LeadNowAppToSalesProcess/GetLeadCountReportAsync?employeeId="+strEmployeeId,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            // The table is cleared before inserting, so repeated calls replace
                            // rows instead of duplicating them. The response is checked for the
                            // lead list first, so a malformed body leaves the rows in place.
                            new JSONObject(response.toString()).getJSONArray("LeadStageStatusList");
                            dpsFunctionFlow1.deleteSelectedTableData1("lead_dashboard", null, null);
                            insertLeadDashboard(response.toString(), dpsFunctionFlow1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(context);
            }
        };
        requestQueue.add(postRequest1);
    }

    /**
     * Trims and parses the text as a double, and turns any failure into 0. For example, " 12 "
     * gives 12.0, "abc" gives 0, and null gives 0, because the NullPointerException from trim is
     * caught as well.
     */
    private static double parseLastMonthCount(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Maps the "LeadStageStatusList" array to LeadStageStatusListDto objects with Gson. Each
     * object is then serialized back to JSON, so addLeadDashboardDetail receives objects shaped by
     * the DTO's fields rather than the raw server keys. Indexes line up because the Gson list and
     * the JSON array come from the same array. An empty array inserts nothing, which leaves the
     * freshly cleared table empty. On a JSONException, rows already inserted stay.
     */
    private void insertLeadDashboard(String response, DpsFunctionFlow dpsFunctionFlow1) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("LeadStageStatusList");
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                ArrayList<LeadStageStatusListDto> serviceDatalist = gson.fromJson(jsonArray.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
                }.getType());

                Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>"+serviceDatalist.size());
                for (int i = 0; i < jsonArray.length(); i++) {
                    LeadStageStatusListDto leadStageStatusListDto = serviceDatalist.get(i);
                    Gson gson1 = new Gson();
                    String details = gson1.toJson(leadStageStatusListDto);
                    JSONObject jsonObject1 = new JSONObject(details);
                    dpsFunctionFlow1.addLeadDashboardDetail(jsonObject1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Listens for the branch-switch broadcast registered in onCreateView. It reloads masters only
     * when KEY_EMPLOYEE_IS_BRANCH_CHANGED reads "true" (any case), then sets it back to "false",
     * so a repeated broadcast without a new switch does nothing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ParameterUtill.SwitchBranch)) {
                String isBranchSwitched = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_IS_BRANCH_CHANGED"), "");
                Log.e("Refresh master", "--main--->");
                Log.e(" isBranchChanged rec=====", " =====master====" + isBranchSwitched);
                if (isBranchSwitched.equalsIgnoreCase("true")) {
                    Log.e("isBranchChanged rec=====", " ===load master====" + isBranchSwitched);

                    loadMasters();
                    SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_EMPLOYEE_IS_BRANCH_CHANGED", "false");
                }
            }
        }
    };
    /**
     * Field-level filter for the drawer-open action, used only by the registration in onCreate.
     */
    IntentFilter filter = new IntentFilter("android.intent.action.drawer_open");
    /**
     * Logs each drawer-open broadcast; it changes no state.
     */
    private BroadcastReceiver drawerBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("smsBroadcastReceiver", "onReceive");
        }
    };
    /**
     * The two type checks are independent ifs, so each stored response is reparsed only for its
     * own type. The footer counts are refreshed after every callback, whatever its type.
     */
    @Override
    public void serviceResponse(String strServiceType) {
        if (strServiceType.equals(ParameterUtill.DashboardResponse)){
            String dashboardResponse=SharedPreferencesUtility.getStringPreferences(getActivity(),"KEY_DASHBOARD_EMPLOYEE_PERFORMANCE_RESPONSE");
            try {
                JSONObject jsonObjResponse = new JSONObject(dashboardResponse);
                parseEmployeePerformanceResponse(jsonObjResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (strServiceType.equals(ParameterUtill.DashboardChartResponse)) {
            String dashboardChartResponse = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_DASHBOARD_CHART_PERFORMANCE_RESPONSE");
            try {
                JSONObject jsonObjResponse = new JSONObject(dashboardChartResponse);
                 parseChartResponse(jsonObjResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CRM_CommonFunction.setTaskScheduleCountInFooter(getActivity(), txt_count_task, txt_count_schedule);
    }
    /**
     * Adds a global layout listener that compares the root view's height with the visible window
     * frame. For example, a root of 1920 px and a visible frame of 1100 px gives a difference of
     * 820, which is over 300, so the pie chart is hidden. A difference of 300 or less shows it
     * again. The listener stays attached and runs on every layout pass.
     */
    public void hideChartView(final PieChart pieChart) {
        final View activityRootView = getView().findViewById(R.id.headLinearLayout);
        ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 300) { // more than 300 pixels,
                    pieChart.setVisibility(View.GONE);// its probably the keyboard
                } else {
                    pieChart.setVisibility(View.VISIBLE);
                }
            }
        };

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }
    /**
     * Finds and wires every view the other methods rely on: tabs, footer counters, widget grid,
     * chart and mode buttons. It starts in amount mode with the chart section hidden until a
     * performance response selects "Chart".
     */
    private void initializeView(View view) {
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(getActivity());
        HomeCheckbox = view.findViewById(R.id.HomeCheckbox);
        HomeCheckbox.setChecked(true);
        HomeCheckbox.setClickable(false);
        HomeTabText = view.findViewById(R.id.HomeTabText);
        HomeTabLine = view.findViewById(R.id.HomeTabLine);
        HomeTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        HomeTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));

        ScheduleCheckbox = view.findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = view.findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setClickable(false);
        AccountCheckbox = view.findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setClickable(false);

        Home_lout = view.findViewById(R.id.Home_lout);
        Appointment_lout = view.findViewById(R.id.Appointment_lout);
        Sales_lout = view.findViewById(R.id.Sales_lout);
        Account_lout = view.findViewById(R.id.Account_lout);

        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        txt_count_task = view.findViewById(R.id.txt_count_task);
        txt_count_schedule = view.findViewById(R.id.txt_count_schedule);

        AmountLayout=view.findViewById(R.id.AmountLayout);
        CountLayout=view.findViewById(R.id.CountLayout);
        gridViewWidgets=view.findViewById(R.id.gridViewWidgets);
        chartLayout=view.findViewById(R.id.chartLayout);
        chartLayout.setVisibility(View.GONE);
        chart=view.findViewById(R.id.chart);
        AmountBtn=view.findViewById(R.id.AmountBtn);
        CountBtn=view.findViewById(R.id.CountBtn);
        AmountLayout.setVisibility(View.VISIBLE);
        CountLayout.setVisibility(View.GONE);
        AmountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is switched before reparsing because parseChartResponse chooses its
                // series from which layout is visible; reversing the order would redraw the
                // previous mode.
                AmountLayout.setVisibility(View.VISIBLE);
                CountLayout.setVisibility(View.GONE);
                String dashboardChartResponse = SharedPreferencesUtility.
                        getStringPreferences(getActivity(), "KEY_DASHBOARD_CHART_PERFORMANCE_RESPONSE");
                // Clicking with no stored chart response only switches the layouts; the chart
                // keeps its old data.
                if (dashboardChartResponse != null) {
                    try {
                        JSONObject jsonObjResponse = new JSONObject(dashboardChartResponse);
                        parseChartResponse(jsonObjResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        CountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AmountLayout.setVisibility(View.GONE);
                CountLayout.setVisibility(View.VISIBLE);
                String dashboardChartResponse = SharedPreferencesUtility.
                        getStringPreferences(getActivity(), "KEY_DASHBOARD_CHART_PERFORMANCE_RESPONSE");
                if (dashboardChartResponse != null) {
                    try {
                        JSONObject jsonObjResponse = new JSONObject(dashboardChartResponse);
                        parseChartResponse(jsonObjResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The static chart settings are set once here; the data, axes and legend are applied on
        // each parse.
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        // The shared MainActivity filter button opens the dashboard's filter while this view exists.
        MainActivity.FilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is sent but not checked in onActivityResult.
                startActivityForResult(new Intent(getActivity(), DashBoardFilterActivity.class), 1);
            }
        });
        radioGroup_PerformanceLeaders=view.findViewById(R.id.radioGroup_PerformanceLeaders);
        radioGroup_PerformanceLeaders.setOnCheckedChangeListener(this);
    }
    /**
     * The three percentages are stored exactly as passed; totalAmount only decides between three
     * spans and a single grey span of 100. For example, a total of 0 yields one grey 100 item,
     * whatever the other arguments are.
     */
    private void initDataToSeekbar(float Completed, float Pending, float Incomplete, float totalAmount) {
        progressItemList = new ArrayList<ProgressItem>();
        if (totalAmount > 0) {
            // red span
            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = Completed;
            mProgressItem.color = R.color.notification_red;
            progressItemList.add(mProgressItem);

            // blue span
            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = Pending;
            mProgressItem.color = R.color.notification_blue;
            progressItemList.add(mProgressItem);

            // green span
            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = Incomplete;
            mProgressItem.color = R.color.notification_green;
            progressItemList.add(mProgressItem);

        } else {
            progressItemList = new ArrayList<ProgressItem>();
            // gray span
            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = 100;
            mProgressItem.color = android.R.color.darker_gray;
            progressItemList.add(mProgressItem);
        }
    }
    /**
     * Formats a value with String.valueOf, so 3f becomes "3.0" and 12.5f becomes "12.5".
     */
    public class MyValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "" + String.valueOf(value);
        }
    }
    /**
     * Employee and block-time data are fetched on every call. Sales, service and CRM masters are
     * fetched only when their module flag is on and the stored download date differs from
     * CommonFunction's current date, which limits them to once per date. Mechanical masters also
     * need the service module, the mechanical flow flag and a tablet. The lead-count request and
     * range-of-time download always run, and the branch flag is cleared, so a later branch
     * broadcast will not reload again.
     */
    private void loadMasters() {
        String isBranchSwitched = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_IS_BRANCH_CHANGED"), "");
        Log.e("dashboard created=====", " =====master====" + isBranchSwitched);

        Download_Employee.Download_Employee(getActivity());
        DownloadEmployeeBlockTime.DownloadEmployeeBlockTime(getActivity());

        if (PreferenceConnector.readBoolean(getActivity(), "IS_SALES_MODULE_ACTIVE", false)) {
            String downloadDate = PreferenceConnector.readString(getActivity(), "SALES_MASTER_DOWNLOAD_DATE", "");
            // An empty stored date never equals the current date, so the first call after install
            // or after a reset always downloads.
            if (!CommonFunction.getCurrentDate().equals(downloadDate)) {
                DownloadInspectionSalesMasterSynch.DownloadInspectionSalesMasterSynch(getActivity());
                DownloadSalesAutomationMaster.sendRequestSalesAutomationMaster(getActivity());
            }
        }

        if (PreferenceConnector.readBoolean(getActivity(), "IS_SERVICE_MODULE_ACTIVE", false)) {
            String downloadDate = PreferenceConnector.readString(getActivity(), "SERVICEAUTO_MASTER_DOWNLOAD_DATE", "");
            if (!CommonFunction.getCurrentDate().equals(downloadDate)) {
                DownloadInspectionEquipmentMaster.DownloadInspectionEquipmentMaster(getActivity());
                DownloadInspectionServiceMasterSynch.DownloadInspectionServiceMasterSynch(getActivity());
                DownloadMasters.downloadMastersByCompanyKey(getActivity());
            }

            if (PreferenceConnector.readBoolean(getActivity(), "IS_MECHANICAL_FLOW", false)) {
                if (CompatibilityUtil.isTablet(getActivity())) {
                    String mechanicalMasterDownloadDate = PreferenceConnector.readString(getActivity(), "MECHANICAL_MASTER_DOWNLOAD_DATE", "");
                    if (!CommonFunction.getCurrentDate().equals(mechanicalMasterDownloadDate)) {
                        Download_Mechanical_Masters.Download_Mechanical_Masters(getActivity());
                    }
                }
            }
        }
        if (PreferenceConnector.readBoolean(getActivity(), "IS_CRM_MODULE_ACTIVE", false)) {
            String downloadDate1 = PreferenceConnector.readString(getActivity(), "CRM_MASTER_DOWNLOAD_DATE", "");
            if (!CommonFunction.getCurrentDate().equals(downloadDate1)) {
                DownloadLeadDetailMaster.downloadLeadDetailMaster(getActivity());
            }
        }
        // Runs on each master load, so the lead_dashboard table is replaced after every branch
        // switch as well as at activity creation.
        getCountService(getActivity());
        Log.e("dashboard load master end =====", " =====master====");
        SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_EMPLOYEE_IS_BRANCH_CHANGED", "false");
        Download_RangeOfTime.Download_RangeOfTime(getActivity());
    }
    /**
     * Non-cancelable bottom sheet with five shortcuts; each starts its add screen and then
     * dismisses the sheet.
     */
    private void showAdd_Dialog() {
        final Dialog dialog = new BottomSheetDialog(getActivity());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.crm_dashboard_add_selection_dialog, null);
        dialog.setContentView(view);
        Button DismissBtn = dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        LinearLayout AddTask_lout = dialog.findViewById(R.id.AddTask_lout);
        AddTask_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CRM_Add_Task_Activity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        LinearLayout AddActivity_lout = dialog.findViewById(R.id.AddActivity_lout);
        AddActivity_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CRM_Add_Activities.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        LinearLayout AddLead_lout = dialog.findViewById(R.id.AddLead_lout);
        AddLead_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CRM_AddLeadActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        LinearLayout AddContact_lout = dialog.findViewById(R.id.AddContact_lout);
        AddContact_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CRM_Add_Contact_Activity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        LinearLayout AddCompany_lout = dialog.findViewById(R.id.AddCompany_lout);
        AddCompany_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CRM_ADDCompaniesActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
    /**
     * Builds one grid cell per selected widget from the performance JSON. Every getString throws
     * JSONException when its key is missing, and that abandons the whole parse, leaving the grid
     * and chart section unchanged. TaskCount and ScheduleCount are read only for this check: their
     * absence aborts too.
     */
    private void parseEmployeePerformanceResponse(JSONObject response){
        try {
            String taskToday=response.getString("Task_Today");
            String taskPending=response.getString("Task_Pending");
            response.getString("TaskCount");
            response.getString("ScheduleCount");

            String activityCount=response.getString("ActivityCount");
            String activityCountLastMonth=response.getString("ActivityCountLastMonth");
            String activityCountRatio=response.getString("ActivityCountRatio");

            String webLeadCount=response.getString("WebLeadCount");
            String webLeadCountLastMonth=response.getString("WebLeadCountLastMonth");
            String webLeadCountRatio=response.getString("WebLeadCountRatio");

            String leadCount=response.getString("LeadCount");
            String leadsValue=response.getString("LeadsValue");

            String proposalsValue=response.getString("ProposalsValue");
            String proposalsValueLastMonth=response.getString("ProposalsValueLastMonth");
            String proposalsValueRatio=response.getString("ProposalsValueRatio");

            String salesValue=response.getString("SalesValue");
            String salesValueLastMonth=response.getString("SalesValueLastMonth");
            String salesValueRatio=response.getString("SalesValueRatio");

            List<DashboardWidgetMastersDTO> dashboardWidgetMasterList=new ArrayList<>();
            // The master list from the database defines which titles may be shown at all.
            dashboardWidgetMasterList=DpsFunctionFlow.getDashboardWidgetMaster();
            List<String> dashboardWidgetMasterTittle=new ArrayList<>();
            for (int i=0;i<dashboardWidgetMasterList.size();i++)
            {
                dashboardWidgetMasterTittle.add(dashboardWidgetMasterList.get(i).getTitle());
            }
            List<String> convertStringToList=new ArrayList<>();
            String displaySelectedWidgetStringList=
                    PreferenceConnector.readString(getActivity(),
                            "DASHBOARD_DISPLAY_SELECTED_WIDGET","");
            if(!CommonFunction.checkString(displaySelectedWidgetStringList,"").
                    equalsIgnoreCase("")){
                // Splits on commas and trims the spaces around them; for example, "Sales , Chart"
                // becomes ["Sales", "Chart"]. The resulting list is fixed-size and only read
                // afterwards.
                convertStringToList= Arrays.asList(displaySelectedWidgetStringList.split("\\s*,\\s*"));
            }

            ArrayList<DashboardSelectedWidgetDTO> arrayListDashboardSelectedWidgetDTO=new ArrayList<DashboardSelectedWidgetDTO>();
            // Cells follow the user's saved order. A title is kept only if it matches a master
            // title exactly; the branches below then compare ignoring case. A duplicated title
            // produces a duplicated cell.
            for (int i = 0; i < convertStringToList.size(); i++) {
                if(dashboardWidgetMasterTittle.contains(convertStringToList.get(i))){
                    if(convertStringToList.get(i).equalsIgnoreCase("Today's Task")){
                        arrayListDashboardSelectedWidgetDTO.add(
                                new DashboardSelectedWidgetDTO(convertStringToList.get(i),taskToday,taskPending));
                    }

                    if(convertStringToList.get(i).equalsIgnoreCase("Activities Completed")){
                        String subTitle="";
                        // The last-month count is read as a number; text that is not a number
                        // counts as zero. A value of zero or less leaves the subtitle blank.
                        if(parseLastMonthCount(activityCountLastMonth)>0){
                            String ratio=CommonFunction.round_string(
                                    Double.parseDouble(CommonFunction.checkString(activityCountRatio,"0.00")),2);
                            // A negative ratio already carries its minus sign after rounding, so
                            // only positive text gets a "+". For example, last month "8" with
                            // ratio "-5" gives "8 / " plus the rounded ratio and "%", while ratio
                            // "5" gives "8 / +" plus the rounded ratio and "%".
                            if (activityCountRatio.contains("-"))
                                subTitle=activityCountLastMonth + " / "+ ratio+"%";
                            else
                                subTitle=activityCountLastMonth + " / +"+ ratio+"%";
                        }else{
                            subTitle="";
                        }
                        arrayListDashboardSelectedWidgetDTO.add(
                                new DashboardSelectedWidgetDTO(convertStringToList.get(i),activityCount,subTitle));
                    }

                    if(convertStringToList.get(i).equalsIgnoreCase("Lead Created")){
                        String subTitle="";
                        if(parseLastMonthCount(webLeadCountLastMonth)>0){
                            String ratio=CommonFunction.round_string(
                                    Double.parseDouble(CommonFunction.checkString(webLeadCountRatio,"0.00")),2);
                            if (webLeadCountRatio.contains("-"))
                                subTitle=webLeadCountLastMonth + " / "+ ratio+"%";
                            else
                                subTitle=webLeadCountLastMonth + " / +"+ ratio+"%";
                        }else{
                            subTitle="";
                        }
                        arrayListDashboardSelectedWidgetDTO.add(
                                new DashboardSelectedWidgetDTO(convertStringToList.get(i),webLeadCount,subTitle));
                    }

                    if(convertStringToList.get(i).equalsIgnoreCase("Opportunities")){
                        // Opportunities shows the lead count as the main value and the rounded
                        // lead value with a "$" as the second line; it has no month comparison.
                        String leadsValueCount=CommonFunction.round_string(
                                Double.parseDouble(CommonFunction.checkString(leadsValue,"0.00")),2);
                        String strLeadsValueCount="$"+leadsValueCount;
                        arrayListDashboardSelectedWidgetDTO.add(
                                new DashboardSelectedWidgetDTO(convertStringToList.get(i),leadCount,strLeadsValueCount));
                    }

                    if(convertStringToList.get(i).equalsIgnoreCase("Proposals")){
                        String proposalsValueCount=CommonFunction.round_string(
                                Double.parseDouble(CommonFunction.checkString(proposalsValue,"0.00")),2);
                        String strProposalsValueCount="$"+proposalsValueCount;

                        // A missing or empty last-month value defaults to "0.00", which fails the
                        // greater-than-zero test and leaves the subtitle blank.
                        Double proposalsValueLastYearCount=
                                Double.parseDouble(CommonFunction.checkString(proposalsValueLastMonth,"0.00"));
                        String subTitle="";
                        if(proposalsValueLastYearCount>0){
                            String ratio=CommonFunction.round_string(
                                    Double.parseDouble(CommonFunction.checkString(proposalsValueRatio,"0.00")),2);
                            if (proposalsValueRatio.contains("-"))
                            {
                                // The last-month amount is rounded and prefixed with "$" before
                                // the slash; the sign rule for the ratio is the same as for the
                                // count widgets.
                                subTitle="$"+CommonFunction.round_string(proposalsValueLastYearCount,2)+ " / "+ ratio+"%";
                            }
                            else
                            {
                                subTitle="$"+CommonFunction.round_string(proposalsValueLastYearCount,2) + " / +"+ ratio+"%";
                            }
                        }else{
                            subTitle="";
                        }
                        arrayListDashboardSelectedWidgetDTO.add(
                                new DashboardSelectedWidgetDTO(convertStringToList.get(i),strProposalsValueCount,subTitle));
                    }

                    if(convertStringToList.get(i).equalsIgnoreCase("Sales")){
                        String salesValueCount=CommonFunction.round_string(
                                Double.parseDouble(CommonFunction.checkString(salesValue,"0.00")),2);
                        String strSalesValueCount="$"+salesValueCount;

                        // Same parsing and subtitle rule as Proposals, applied to the sales
                        // fields.
                        Double salesValueLastYearCount=
                                Double.parseDouble(CommonFunction.checkString(salesValueLastMonth,"0.00"));
                        String subTitle="";
                        if(salesValueLastYearCount>0){
                            String ratio=CommonFunction.round_string(
                                    Double.parseDouble(CommonFunction.checkString(salesValueRatio,"0.00")),2);
                            if (salesValueRatio.contains("-"))
                            {
                                subTitle="$"+CommonFunction.round_string(salesValueLastYearCount.doubleValue(),2)+ " / "+ ratio+"%";
                            }
                            else
                            {
                                subTitle="$"+CommonFunction.round_string(salesValueLastYearCount.doubleValue(),2) + " / +"+ ratio+"%";
                            }
                        }else{
                            subTitle="";
                        }
                        arrayListDashboardSelectedWidgetDTO.add(
                                new DashboardSelectedWidgetDTO(convertStringToList.get(i),strSalesValueCount,subTitle));
                    }
                }
            }

            // A new adapter is built even when no titles match, so an empty selection clears the
            // grid.
            DashBoardWidgetGridviewAdapter dashBoardWidgetGridviewAdapter=new DashBoardWidgetGridviewAdapter
                    (getActivity(), R.layout.dashboard_gridview_adapter,arrayListDashboardSelectedWidgetDTO);
            gridViewWidgets.setAdapter(dashBoardWidgetGridviewAdapter);

            // The chart section is visible only when "Chart" is both a master title and a selected
            // title; every other case hides it.
            if(dashboardWidgetMasterTittle.contains("Chart")){
                if(convertStringToList.contains("Chart"))
                    chartLayout.setVisibility(View.VISIBLE);
                else
                    chartLayout.setVisibility(View.GONE);
            }else
                chartLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            Log.e("Exception ",e.toString());
        }
    }
    /**
     * Fills the grouped Proposed/Sold bar chart from the stored chart JSON. Both arrays must be
     * present even though only one is plotted, because either getJSONArray call throws when its
     * key is missing. The visible layout decides which series is plotted. If neither layout is
     * visible, both data sets stay empty and count stays 0.
     */
    private void parseChartResponse(JSONObject response){
        try {
            SoldProposedChartDTO soldProposedChartDTO=new SoldProposedChartDTO();
            JSONArray jsonAmountChartValues = response.getJSONArray("AmountChartValues");
            JSONArray jsonCountChartValues = response.getJSONArray("CountChartValues");
            ArrayList<SoldProposedChartDTO> amountChartValueslist = new Gson().fromJson(jsonAmountChartValues.toString(),
                    new TypeToken<List<SoldProposedChartDTO>>() {}.getType());
            ArrayList<SoldProposedChartDTO> countChartValueslist = new Gson().fromJson(jsonCountChartValues.toString(),
                    new TypeToken<List<SoldProposedChartDTO>>() {
                    }.getType());
            int count = 0;

            ArrayList<String> xAxisValues = new ArrayList<String>();
            List<BarEntry> valueSet1 = new ArrayList<>();
            List<BarEntry> valueSet2 = new ArrayList<>();
            if(AmountLayout.getVisibility()==View.VISIBLE){
                if(amountChartValueslist!=null){
                    count=amountChartValueslist.size();
                    for (int i = 0; i < amountChartValueslist.size(); i++) {
                        String strProposal=amountChartValueslist.get(i).getProposal();
                        strProposal=CommonFunction.checkString(strProposal,"0.00");
                        // Amount values are rounded to two places as text and then parsed back, so
                        // the bar height equals the shown rounded value. Empty text defaults to
                        // "0.00".
                        String proposal=CommonFunction.round_string(Double.parseDouble(strProposal),2);

                        String strSold=amountChartValueslist.get(i).getSold();
                        strSold=CommonFunction.checkString(strSold,"0.00");
                        String sold=CommonFunction.round_string(Double.parseDouble(strSold),2);

                        BarEntry valueSet1BarEntry = new BarEntry(i, (float) Double.parseDouble(proposal));
                        valueSet1.add(valueSet1BarEntry);
                        BarEntry valueSet2BarEntry = new BarEntry(i, (float) Double.parseDouble(sold));
                        valueSet2.add(valueSet2BarEntry);
                        xAxisValues.add(amountChartValueslist.get(i).getMonthName());
                    }
                }
            }else if(CountLayout.getVisibility()==View.VISIBLE){
                if(countChartValueslist!=null){
                    count=countChartValueslist.size();
                    for (int i = 0; i < countChartValueslist.size(); i++) {
                        String strProposal=countChartValueslist.get(i).getProposal();
                        // Count values are parsed straight to float, and empty text defaults to
                        // "0".
                        float proposal=Float.parseFloat(CommonFunction.checkString(strProposal,"0"));

                        String strSold=countChartValueslist.get(i).getSold();
                        float sold=Float.parseFloat(CommonFunction.checkString(strSold,"0"));

                        BarEntry valueSet1BarEntry = new BarEntry(i, proposal);
                        valueSet1.add(valueSet1BarEntry);
                        BarEntry valueSet2BarEntry = new BarEntry(i, sold);
                        valueSet2.add(valueSet2BarEntry);
                        xAxisValues.add(countChartValueslist.get(i).getMonthName());
                    }
                }
            }
            BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Proposed");
            barDataSet1.setColor(ContextCompat.getColor(getActivity(), R.color.notification_yellow));
            BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Sold");
            barDataSet2.setColor(ContextCompat.getColor(getActivity(), R.color.notification_green));

            // Data set order fixes the layout: Proposed comes first in each group and Sold second.
            BarData data = new BarData(barDataSet1, barDataSet2);
            data.setValueFormatter(new MyValueFormatter());
            if(CompatibilityUtil.isTablet(getActivity())) {
                data.setValueTextSize(13);
            }else{
                data.setValueTextSize(9);
            }
            chart.setData(data);

            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            // Bar width must be set before getGroupWidth and groupBars, since both use it.
            chart.getBarData().setBarWidth(0.3f);
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisValues));
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            // The group width is 0.2 + 2 × (0.3 + 0.1) = 1.0, so each month spans one x unit and
            // the maximum equals count. For example, six months give an axis of 0 to 6.
            chart.getXAxis().setAxisMinimum(0);

// restrict the x-axis range
            chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(0.2f, 0.1f) * count);

            // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
            chart.groupBars(0, 0.2f, 0.1f);
            // Tapping a bar draws no highlight.
            chart.getData().setHighlightEnabled(false);
            chart.setExtraOffsets(0, 10, 0, 5); // extra top and bottom space
            // fit bar to the axis size
            chart.setFitBars(true);

            // Redrawn again after the legend and axis settings below, so the final draw uses every
            // setting.
            chart.invalidate();

            Legend l = chart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setYOffset(0f);
            l.setXOffset(10f);
            l.setYEntrySpace(0f);
            // larger legend on tablets
            if(CompatibilityUtil.isTablet(getActivity())){
                l.setTextSize(15);
                l.setFormToTextSpace(8f);
                l.setXEntrySpace(18f);
                l.setFormSize(15);
            }
            else
            {
                l.setTextSize(12);
                l.setFormToTextSpace(6f);
                l.setXEntrySpace(13f);
                l.setFormSize(10);
            }

            //X-axis
            chart.invalidate();
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // A granularity of 1 matches the one-unit group width; centred labels put each month
            // name under its group rather than on its left edge.
            xAxis.setGranularity(1f);
            xAxis.setCenterAxisLabels(true);
            xAxis.setDrawGridLines(true);
            if(CompatibilityUtil.isTablet(getActivity())) {
                xAxis.setTextSize(15);
            }else{
                xAxis.setTextSize(12);
            }

            xAxis.setDrawAxisLine(true);

            //Y-Axis
            YAxis leftAxis = chart.getAxisLeft();
            // Zero decimal places, so left-axis labels appear as whole numbers.
            leftAxis.setValueFormatter(new DefaultValueFormatter(0));       //To Integer values;

            leftAxis.setDrawGridLines(true);
            if(CompatibilityUtil.isTablet(getActivity())) {
                leftAxis.setTextSize(15);
            }else{
                leftAxis.setTextSize(12);
            }
            // Adds 35 percent of the axis range above the tallest bar, leaving room for the value
            // labels drawn on top.
            leftAxis.setSpaceTop(35f);
            leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
            // Only the left axis shows values; the right one is turned off.
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);

            chart.invalidate();

        } catch (JSONException e) {
            Log.e("Exception ",e.toString());
        }
    }
//set the recently added item to grid view
    private void addWidgetsToView(String tittle,String subTitle,String subTitleValue) {

        // Inflates one grid cell with no parent and fills its title, count and value text in that
        // order from the three arguments, then adds the cell straight to the grid view.
        View addWidget = LayoutInflater.from(getActivity()).inflate(R.layout.dashboard_gridview_adapter, null);
        Log.e("view added","...."+tittle);
        // Set the values to the custom layout
        TextView text_widget_title = (TextView) addWidget.findViewById(R.id.text_widget_title);
        TextView text_widget_count = (TextView) addWidget.findViewById(R.id.text_widget_count);
        TextView text_widget_value = (TextView) addWidget.findViewById(R.id.text_widget_value);
        text_widget_title.setText(tittle);
        text_widget_count.setText(subTitle);
        text_widget_value.setText(subTitleValue);
        gridViewWidgets.addView(addWidget);
        gridViewWidgets.invalidate();
    }
    /**
     * Only a check on the Leaders tab acts. The host activity is finished before LeadersActivity
     * starts, so Back from Leaders does not return to this dashboard.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int chekedId) {
        if (radioGroup == radioGroup_PerformanceLeaders) {
            if(chekedId==R.id.LeadersTab){
                Intent i = new Intent(getActivity(), LeadersActivity.class);
                getActivity().finish();
                startActivity(i);

            }
        }
    }
}
