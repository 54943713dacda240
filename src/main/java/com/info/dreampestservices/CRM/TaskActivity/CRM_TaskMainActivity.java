/*
 * Shows a CRM task list for the signed-in employee, or for a lead or opportunity whose id arrives
 * in the intent extras. onCreate picks the request owner (RefType/RefId) and loads the saved
 * filter from shared preferences in getFilterData. getTaskListFromServer then hands a JSON request
 * to CRM_Download_TaskDetail_V3, with this activity as the OnResponse callback, and the reply
 * comes back in serviceResponse. sortingTaskList orders the parsed tasks, and setAdapter regroups
 * them into header and task rows for the RecyclerView. The radio group and the sort sheet rebuild
 * from the cached list, while a filter change reloads from the server on the next onResume. Status
 * changes go to the server through ChangeTaskStatusRequest.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityActivity;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.adapter.CRM_TaskAdapter;
import com.info.dreampestservices.CRM.datasync.CRM_Download_TaskDetail_V3;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Separator;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_View_Schedule_Activity;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_TaskMainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, OnResponse<String> {

    /**
     * Static, so it is shared by every instance. onActivityResult sets it after the filter screen
     * returns, onResume reloads only while it is true, and serviceResponse clears it once any
     * reply arrives.
     */
    public static boolean isRefreshTaskOnResume = false;
    public static int FILTER_REQUEST_CODE = 10081;

    /**
     * Current sort choice, one of the SORT_BY_* values below. getFilterData restores it from the
     * "Filtered_SortBy_Task" preference and the sort sheet overwrites it. It is static, so it
     * outlives this activity instance.
     */
    public static int SORT_CHECKED_ITEM_POS = 0;
    /**
     * These numbers are stored as text in preferences, tested in setAdapter and sortingTaskList,
     * and written into each separator row so the adapter knows how the rows were grouped.
     */
    public static int SORT_BY_DATE = 0, SORT_BY_PRIORITY = 1, SORT_BY_ALPHABETIC = 2, SORT_BY_TASK_TYPE = 3, SORT_BY_STATUS = 4;
    ImageView imgDashboard, imgAddTask, imgFilterTask;
    private ImageView HomeBtn;
    private TextView SalesTabText;
    private View SalesTabLine;
    private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout;
    private CheckBox HomeCheckbox, SalesCheckbox, ScheduleCheckbox, AccountCheckbox;
    private TextView txt_count_task, txt_count_schedule;
    Activity mcontext;
    String LeadId;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    private RecyclerView recyclerView;
    /**
     * taskList_From_Server holds the parsed server reply and is the only source for rebuilds.
     * taskList is a fresh working copy made in each setAdapter call, which drops tasks from it.
     */
    ArrayList<CRM_TaskDTO> taskList, taskList_From_Server = new ArrayList<>();
    /**
     * Flat row list handed to the adapter: a header row for each group, followed by that group's
     * task rows.
     */
    ArrayList<CRM_TaskDTO_Separator> taskList_separator;
    EditText edtSearch;
    private SearchView searchView;
    Toolbar toolbar;
    DpsFunctionFlow dpsFunctionFlow;
    Point p;
    int height, width;
    private RadioGroup radioGroup;

    TextView Sort_By;
    RadioGroup radioGroup1;

    AlertDialog pg;
    Boolean isValidated = true;
    CRM_TaskAdapter mAdapter;
    int[] location = new int[2];
    private String OpportunityId;
    Boolean fromNotification = false;
    View divider1, divider2, divider3;
    /**
     * Filter values loaded from preferences, where an empty string means the filter is not set.
     * setDate_For_FilterTask may replace the two dates with a computed MM/dd/yyyy range.
     */
    String startdate_for_filter = "", enddate_for_filter = "", status_for_filter = "", priorityId_for_filter = "", employeeId_for_filter = "", Overdue_for_filter = "", taskTypeId_for_filter = "";
    /**
     * Owner of the task list, chosen in onCreate and sent as RefType/RefId in every list request.
     */
    String RefType = "", RefId = "";
    /**
     * "A to Z" sorts the alphabetic headers in ascending order. Any other value, including "Z to
     * A" and empty, sorts them in descending order.
     */
    String sortByAlphabeticOrder = "";
    /**
     * True only when every filter value and sortByAlphabeticOrder are empty. It is sent to the
     * server as IsDefault.
     */
    Boolean isDefault = true;
    private String From = "", LeadNumber = "", AccountNo = "";
    Button btnTask, btnActivity;
    ImageView cleartext;
    EditText Searchtextbox;
    ListView listViewTask;
    LinearLayout taskListRoot_lout;
    /**
     * Created on the first status change and then reused; onDestroy stops it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes any uncaught exception in the process to TopExceptionHandler from this point on.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_task_main_activity);
        mcontext = CRM_TaskMainActivity.this;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
        // Registered before any work is done and unregistered in onDestroy. A refresh broadcast
        // finishes this screen.
        registerReceiver(mReceiver, filter);
        // Empties the shared static task list in Const each time the screen is created.
        Const.TaskDtoList.clear();
        LeadId = getIntent().getStringExtra("LeadId");
        Bundle extras = getIntent().getExtras();
        Log.e("splashBundle", "" + extras);
        // Each extra is read only when its key is present. Missing keys leave From, LeadNumber and
        // AccountNo as "" and OpportunityId as null. Any exception while reading is swallowed, and
        // the values already read are kept.
        if (extras != null) {
            try {
                if (extras.containsKey(ParameterUtill.TaskNotification)) {
                    fromNotification = extras.getBoolean(ParameterUtill.TaskNotification);
                }
                if (extras.containsKey("From")) {
                    From = extras.getString("From");
                }
                if (extras.containsKey("LeadNumber")) {
                    LeadNumber = extras.getString("LeadNumber");
                }
                if (extras.containsKey("AccountNo")) {
                    AccountNo = extras.getString("AccountNo");
                }
                if (extras.containsKey("OpportunityId")) {
                    OpportunityId = extras.getString("OpportunityId");
                }
            } catch (Exception e) {

            }
        }

        // Stores the screen size in pixels in height and width.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        // Views must be bound here, before any request is sent, because serviceResponse leads to
        // setAdapter, which reads radioGroup1 and recyclerView.
        initialize();
        setSelectedTab();

        // Owner choice: with neither id, RefType is "Employee" and RefId is the stored EmployeeId.
        // If an OpportunityId exists, it wins even when LeadId is also set, and RefType is "Lead".
        // Only a LeadId gives "WebLead". For example, LeadId null and OpportunityId "42" gives
        // RefType "Lead" and RefId "42".
        if (LeadId == null && OpportunityId == null) {
            RefType = "Employee";
            RefId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        } else if (OpportunityId != null) {
            RefType = "Lead";
            RefId = OpportunityId;
        } else {
            RefType = "WebLead";
            RefId = LeadId;
        }

        getFilterData();
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, txt_count_task, txt_count_schedule);
        // Without a connection, no request is sent and the list stays empty until a later reload.
        if (CommonFunction.haveInternet(this)) {
            getTaskListFromServer();
        }
    }

    /**
     * Copies the saved task filter from preferences into the fields, lets a relative "Overdue"
     * choice replace the dates, restores the sort choice and recomputes isDefault. Called from
     * onCreate and again from onActivityResult after the filter screen returns.
     */
    private void getFilterData() {
        startdate_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Startdate_Task");
        enddate_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Enddate_Task");
        priorityId_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_PriorityId_Task");
        status_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Status_Task");
        employeeId_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_EmployeeId_Task");
        Overdue_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Overdue_Task");
        taskTypeId_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_TaskTypeId_Task");
        // Must run after the two dates are loaded, so that a choice such as "Today" overrides
        // whatever dates were saved.
        setDate_For_FilterTask(Overdue_for_filter);
        String SortBy = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(this, "Filtered_SortBy_Task"), "");
        if (!SortBy.equals("")) {
            // The preference must hold a numeric string such as "2", which maps to
            // SORT_BY_ALPHABETIC. Integer.valueOf throws NumberFormatException for anything
            // non-numeric.
            SORT_CHECKED_ITEM_POS = Integer.valueOf(SharedPreferencesUtility.getStringPreferences(this, "Filtered_SortBy_Task"));
            sortByAlphabeticOrder = SharedPreferencesUtility.getStringPreferences(this, "Filtered_SortByAlphabetic_Task");
        } else {
            // No saved sort means the date sort with no alphabetic direction.
            SORT_CHECKED_ITEM_POS = 0;
            sortByAlphabeticOrder = "";
        }

        // SORT_CHECKED_ITEM_POS is not part of this test, so choosing only a non-alphabetic sort
        // still leaves isDefault true.
        if (startdate_for_filter.equalsIgnoreCase("") &&
                enddate_for_filter.equalsIgnoreCase("") &&
                status_for_filter.equalsIgnoreCase("") &&
                priorityId_for_filter.equalsIgnoreCase("") &&
                employeeId_for_filter.equalsIgnoreCase("") &&
                Overdue_for_filter.equalsIgnoreCase("") &&
                taskTypeId_for_filter.equalsIgnoreCase("") &&
                sortByAlphabeticOrder.equalsIgnoreCase("")) {
            isDefault = true;
        } else {
            isDefault = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("========", "===on resume=========");
        // Only a filter change triggers a reload here. The first load happens in onCreate, and
        // returning from other screens reuses the list already shown.
        if (isRefreshTaskOnResume && CommonFunction.haveInternet(this)) {
            getTaskListFromServer();
        }
    }

    /**
     * Builds the task-list request from RefId/RefType and the current filter fields and starts the
     * download. The reply is delivered to serviceResponse. Any exception while building is printed
     * and no request is sent.
     */
    private void getTaskListFromServer() {
        try {
            // Both filter dates pass through CRM_CommonFunction.getDate_YYYYMMDD_Formate before
            // they are sent as FromDate and ToDate.
            String FormatStartDate = CRM_CommonFunction.getDate_YYYYMMDD_Formate(startdate_for_filter);
            String FormatEndDate = CRM_CommonFunction.getDate_YYYYMMDD_Formate(enddate_for_filter);
            JSONArray TaskType = null;
            JSONArray Priority = null;
            // A comma list with optional spaces around the commas becomes a JSON array of strings.
            // For example, "3, 5,7" gives ["3","5","7"]. When the filter is empty the array stays
            // null, and org.json's put with a null value leaves the key out of params.
            if (!CommonFunction.checkString(taskTypeId_for_filter, "").equals("")) {
                List<String> TaskTypes_List = Arrays.asList(taskTypeId_for_filter.split("\\s*,\\s*"));
                TaskType = new JSONArray(TaskTypes_List);
            }
            if (!CommonFunction.checkString(priorityId_for_filter, "").equals("")) {
                List<String> priorityId_List = Arrays.asList(priorityId_for_filter.split("\\s*,\\s*"));
                Priority = new JSONArray(priorityId_List);
            }
            JSONObject params = new JSONObject();
            params.put("RefId", RefId);
            params.put("RefType", RefType);
            params.put("IsDefault", isDefault);
            params.put("SkipDefaultDate", "false");
            params.put("Status", status_for_filter);
            params.put("FromDate", FormatStartDate);
            params.put("ToDate", FormatEndDate);
            params.put("EmployeeId", employeeId_for_filter);
            params.put("TakeRecords", "");
            params.put("TaskTypeId", TaskType);
            params.put("PriorityIds", Priority);
            // Passing this activity as the callback is what routes the reply into serviceResponse.
            CRM_Download_TaskDetail_V3.downloadTaskDetail(this, params, this);
            Log.e("Request Json", "------> " + params);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and wires the listeners: search box, filter and add icons, footer, and the
     * sales tab strip. It runs once, from onCreate.
     */
    private void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Sort_By = (TextView) findViewById(R.id.Sort_By);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        divider3 = findViewById(R.id.divider3);
        // The same divider pattern that onCheckedChanged sets for AllTask.
        divider1.setVisibility(View.GONE);
        divider2.setVisibility(View.VISIBLE);
        divider3.setVisibility(View.VISIBLE);
        // Each checked radio button rebuilds the list from the cached tasks, with no network call.
        radioGroup1.setOnCheckedChangeListener(this);
        Sort_By.setOnClickListener(this);

        edtSearch = (EditText) findViewById(R.id.edtSearch);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dpsFunctionFlow = new DpsFunctionFlow(this);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(this);

        // Search narrows the current adapter through its Filter using the lowercased text. Until
        // the first reply arrives mAdapter is null, so typing has no effect.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String filterdata = edtSearch.getText().toString().toLowerCase();
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(filterdata);
                }
            }
        });

        imgFilterTask = (ImageView) findViewById(R.id.imgFilterTask);
        imgAddTask = (ImageView) findViewById(R.id.imgAddTask);
        imgFilterTask.setOnClickListener(this);
        imgAddTask.setOnClickListener(this);

        // Footer Layout's Initialize
        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        // The footer checkboxes only show state. Taps are handled by the surrounding layouts in
        // onClick, and Sales is marked as the current section.
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = (CheckBox) findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setChecked(true);
        SalesCheckbox.setClickable(false);
        SalesTabText = (TextView) findViewById(R.id.SalesTabText);
        SalesTabLine = findViewById(R.id.SalesTabLine);
        SalesTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        SalesTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));
        AccountCheckbox = (CheckBox) findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setClickable(false);
        Home_lout = (LinearLayout) findViewById(R.id.Home_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Sales_lout = (LinearLayout) findViewById(R.id.Sales_lout);
        Account_lout = (LinearLayout) findViewById(R.id.Account_lout);
        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

        txt_count_task = (TextView) findViewById(R.id.txt_count_task);
        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);

        // Tab positions 0 to 6 follow the order of these addTab calls and must match the switch
        // cases below. The Task tab, at index 3, is selected before the listener is attached, so
        // that first selection starts no navigation.
        TabLayout salesTabs = (TabLayout) findViewById(R.id.salesTabs);
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Lead")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Opportunity")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Map")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Task")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Activity")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "View Schedule")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Signed Agreement")));
        salesTabs.getTabAt(3).select();

        salesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                Log.e("========", "tab click" + tab.getPosition());
                // Cases 0, 1, 2 and 4 open another screen and finish this one. Cases 5 and 6 open
                // a screen on top and reselect Task, which lands in case 3 and does nothing, so
                // the strip shows Task when the user comes back.
                switch (tab.getPosition()) {
                    case 0:
                        startActivity(new Intent(mcontext, CRM_LeadActivity.class));
                        finish();
                        break;
                    case 1:
                        startActivity(new Intent(mcontext, CRM_OpportunityActivity.class));
                        finish();
                        break;
                    case 2:
                        // Resets the near-me map filters to their starting values before opening
                        // it: a radius of "4.0", leads and opportunities on, accounts off.
                        // showMore_Dialog writes the same values.
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account", "false");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead", "true");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity", "true");
                        startActivity(new Intent(mcontext, D2D_Nearbymeactivity.class));
                        finish();
                        break;
                    case 3:
                        break;
                    case 4:
                        Intent intentst = new Intent(mcontext, CRM_LeadActivityMain_Activity.class);
                        startActivity(intentst);
                        finish();
                        break;
                    case 5:
                        Intent intent = new Intent(mcontext, D2D_View_Schedule_Activity.class);
                        startActivity(intent);
                        salesTabs.getTabAt(3).select();
                        break;
                    case 6:
                        startActivity(new Intent(mcontext, SignedAgreement.class));
                        salesTabs.getTabAt(3).select();
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setSelectedTab() {
        Boolean val;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            val = extras.containsKey(ParameterUtill.CheckedItemPosition);
        }
    }

    /**
     * Rebuilds the visible rows. It copies the cached server tasks, removes those outside the
     * selected radio filter, removes done tasks in the Upcoming and Overdue views, then emits a
     * header row per group followed by that group's tasks, in the order set by sortby. A new
     * adapter is installed each time.
     */
    private void setAdapter(int sortby) {
        taskList = new ArrayList<>();
        taskList_separator = new ArrayList<>();
        taskList.addAll(taskList_From_Server);
        ArrayList<CRM_TaskDTO> MyArray = new ArrayList<>();
        int selectedRadio = radioGroup1.getCheckedRadioButtonId();
        // A task stays in the Upcoming or Overdue view only when checkdatefrom_currentdate returns
        // true for that mode. Tasks that fail are collected first and removed afterwards, because
        // removing them during the index loop would skip the element after each removal.
        if (selectedRadio == R.id.UpcomingTask) {
            for (int j = 0; j < taskList.size(); j++) {
                if (!CommonFunction.checkdatefrom_currentdate(taskList.get(j).getDueDate(), "UPCOMING")) {
                    MyArray.add(taskList.get(j));
                }
            }
        } else if (selectedRadio == R.id.OverdueTask) {
            for (int j = 0; j < taskList.size(); j++) {
                if (!CommonFunction.checkdatefrom_currentdate(taskList.get(j).getDueDate(), "OVERDUE")) {
                    MyArray.add(taskList.get(j));
                }
            }
        }
        for (int i = 0; i < MyArray.size(); i++) {
            taskList.remove(MyArray.get(i));
        }
        ArrayList<CRM_TaskDTO> myDoneTask = new ArrayList<>();
        // The All view keeps done tasks. A task whose status is null throws inside the try, which
        // is caught, so that task is kept.
        if (selectedRadio == R.id.UpcomingTask || selectedRadio == R.id.OverdueTask) {
            for (int i = 0; i < taskList.size(); i++) {
                try {
                    if (taskList.get(i).getStatus().equalsIgnoreCase("done")) {
                        myDoneTask.add(taskList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < myDoneTask.size(); i++) {
                taskList.remove(myDoneTask.get(i));
            }
        }

        // The group key is the due-date text before the first "T". A due date without "T" makes
        // substring(0, -1) throw, so that task gets no key. It also never matches a header below,
        // because its datetypeDate stays "", so the task is not listed.
        if (sortby == SORT_BY_DATE) {
            ArrayList<String> myArray = new ArrayList<>();
            for (int i = 0; i < taskList.size(); i++) {
                try {
                    String sampleDate = taskList.get(i).getDueDate().substring(0, taskList.get(i).getDueDate().indexOf("T"));
                    myArray.add(sampleDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e("before", "--->" + myArray);

            // Duplicates are removed through the set, then the keys are sorted as strings in
            // reverse order, so for date text of equal width the latest day's header comes first.
            Set<String> hs = new HashSet<>();
            hs.addAll(myArray);
            myArray.clear();
            myArray.addAll(hs);
            Log.e("after", "--->" + myArray);
            Collections.sort(myArray, new Comparator<String>() {
                public int compare(String o1, String o2) {
                    return o2.compareTo(o1);
                }
            });

            for (int j = 0; j < myArray.size(); j++) {
                // Header row: the date key goes in the due-date slot, and true marks it as a
                // header.
                CRM_TaskDTO_Separator dto = new CRM_TaskDTO_Separator("", "", "", myArray.get(j), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", true, SORT_BY_DATE, "");
                taskList_separator.add(dto);
                for (int i = 0; i < taskList.size(); i++) {
                    String datetypeDate = "";
                    try {
                        datetypeDate = taskList.get(i).getDueDate().substring(0, taskList.get(i).getDueDate().indexOf("T"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (myArray.get(j).equals(datetypeDate)) {
                        prepareTaskList(i, sortby);
                    }
                }
            }
        } else if (sortby == SORT_BY_PRIORITY) {
            // Priority labels are uppercased and deduplicated. Because they come from a HashSet,
            // the order of the priority groups is not defined. Tasks with an empty priority get no
            // header and are not listed.
            ArrayList<String> myArray = new ArrayList<>();
            for (int i = 0; i < taskList.size(); i++) {
                try {
                    String PriorityStr = CommonFunction.checkString(taskList.get(i).getPriorityStr(), "");
                    if (!PriorityStr.equals("")) {
                        myArray.add(PriorityStr.toUpperCase());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e("before", "--->" + myArray);

            Set<String> hs = new HashSet<>();
            hs.addAll(myArray);
            myArray.clear();
            myArray.addAll(hs);
            Log.e("after", "--->" + myArray);

            for (int j = 0; j < myArray.size(); j++) {
                CRM_TaskDTO_Separator dto = new CRM_TaskDTO_Separator("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", myArray.get(j), "", "", true, SORT_BY_PRIORITY, "");
                taskList_separator.add(dto);
                for (int i = 0; i < taskList.size(); i++) {
                    try {
                        if (myArray.get(j).equalsIgnoreCase(taskList.get(i).getPriorityStr())) {
                            prepareTaskList(i, sortby);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (sortby == SORT_BY_ALPHABETIC) {
            // The key is the first character of each name longer than one character. The
            // case-insensitive TreeSet merges letters such as "a" and "A" and keeps the first one
            // added. For example, the names "apple", "Avocado" and "bean" give the keys a and b,
            // shown as headers "A" and "B" in A to Z order.
            ArrayList<String> myArray = new ArrayList<>();
            for (int i = 0; i < taskList.size(); i++) {
                String Name = taskList.get(i).getTaskName();
                if (CommonFunction.checkString(Name, "").length() > 1) {
                    String name = String.valueOf(Name.charAt(0));
                    myArray.add(name);
                }
            }
            Set<String> hs = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            hs.addAll(myArray);
            myArray.clear();
            myArray.addAll(hs);
            Log.e("before", "--->" + myArray);
            if (sortByAlphabeticOrder.equalsIgnoreCase("A to Z")) {
                Collections.sort(myArray, new Comparator<String>() {
                    public int compare(String o1, String o2) {
                        return (o1.compareToIgnoreCase(o2));
                    }
                });
            } else {
                Collections.sort(myArray, new Comparator<String>() {
                    public int compare(String o1, String o2) {
                        return (o2.compareToIgnoreCase(o1));
                    }
                });
            }
            Log.e("after", "--->" + myArray);
            for (int j = 0; j < myArray.size(); j++) {
                CRM_TaskDTO_Separator dto = new CRM_TaskDTO_Separator("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", true, SORT_BY_ALPHABETIC, myArray.get(j).toUpperCase());
                taskList_separator.add(dto);
                for (int i = 0; i < taskList.size(); i++) {
                    try {
                        String Name = taskList.get(i).getTaskName();
                        // Matching ignores case. A one-character name still appears when its
                        // letter has a header from another task. A null name throws, which is
                        // caught, and that task is skipped.
                        if (myArray.get(j).equalsIgnoreCase(String.valueOf(Name.charAt(0)))) {
                            prepareTaskList(i, sortby);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else if (sortby == SORT_BY_TASK_TYPE) {
            // Task type ids keep the order in which they first appear. sortingTaskList leaves the
            // list in due-date order for this sort, so the group whose task is due latest comes
            // first.
            ArrayList<String> myArray = new ArrayList<>();
            for (int i = 0; i < taskList.size(); i++) {
                try {
                    if (!CommonFunction.checkString(taskList.get(i).getTaskTypeId(), "").equals("")) {
                        if (!myArray.contains(taskList.get(i).getTaskTypeId()))
                            myArray.add(taskList.get(i).getTaskTypeId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e("after new", "--->" + myArray);
            for (int j = 0; j < myArray.size(); j++) {
                CRM_TaskDTO_Separator dto = new CRM_TaskDTO_Separator("", "", "", "", "", "", "", "", "", "", "", "", "", "", myArray.get(j), "", "", "", "", "", true, SORT_BY_TASK_TYPE, "");
                taskList_separator.add(dto);
                for (int i = 0; i < taskList.size(); i++) {
                    try {
                        if (myArray.get(j).equalsIgnoreCase(taskList.get(i).getTaskTypeId())) {
                            prepareTaskList(i, sortby);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (sortby == SORT_BY_STATUS) {
            ArrayList<String> myArray = new ArrayList<>();
            for (int i = 0; i < taskList.size(); i++) {
                try {
                    String PriorityStr = CommonFunction.checkString(taskList.get(i).getStatus(), "");
                    if (!PriorityStr.equals("")) {
                        myArray.add(PriorityStr.toUpperCase());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e("before", "--->" + myArray);
            Set<String> hs = new HashSet<>();
            hs.addAll(myArray);
            myArray.clear();
            myArray.addAll(hs);
            Log.e("after", "--->" + myArray);

            // Only "Open" and "Done" become groups, always in that order. Tasks with any other
            // status are not listed. For example, the statuses open, DONE and Pending give the
            // headers Open and Done, and the Pending task is dropped.
            ArrayList<String> array = new ArrayList<>();
            if (myArray.contains("OPEN"))
                array.add("Open");
            if (myArray.contains("DONE"))
                array.add("Done");
            Log.e("after new", "--->" + array);

            for (int j = 0; j < array.size(); j++) {
                CRM_TaskDTO_Separator dto = new CRM_TaskDTO_Separator("", "", "", "", "", "", "", "", "", "", "", array.get(j), "", "", "", "", "", "", "", "", true, SORT_BY_STATUS, "");
                taskList_separator.add(dto);
                for (int i = 0; i < taskList.size(); i++) {
                    try {
                        if (array.get(j).equalsIgnoreCase(taskList.get(i).getStatus())) {
                            prepareTaskList(i, sortby);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A new adapter replaces the old one on each rebuild. The Position it reports indexes
        // taskList_separator, header rows included, or while searching the filtered rows.
        mAdapter = new CRM_TaskAdapter(mcontext, taskList_separator, new CRM_TaskAdapter.BtnClickListener() {
            @Override
            public void onViewTaskBtnClick(String TaskId) {
                // Opens the detail screen for the tapped task id.
                Intent intent = new Intent(mcontext, CRM_TaskDetailActivity.class);
                intent.putExtra(ParameterUtill.LeadTaskId, TaskId);
                startActivity(intent);
            }

            @Override
            public void onMarkAsDoneBtnClick(String TaskId, int Position, String Status) {
                // The adapter supplies the status the task should change to, and the server call
                // below applies it.
                ChangeTaskStatusRequest(TaskId, Position, Status);
            }

            @Override
            public void onDeleteBtnClick(String TaskId) {
            }
        });
        // A new layout manager is attached together with each new adapter.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Copies task i of taskList into a non-header row (false) and appends it after the current
     * header. The arguments must follow the separator constructor's field order. The last
     * argument, the letter, is used only by alphabetic headers.
     */
    private void prepareTaskList(int i, int SortBy) {
        CRM_TaskDTO_Separator dto = new CRM_TaskDTO_Separator(taskList.get(i).getLeadTaskId(), taskList.get(i).getFollowUpFromTaskId(), taskList.get(i).getTaskName(),
                taskList.get(i).getDueDate(), taskList.get(i).getReminderDate(), taskList.get(i).getClientCreatedDate(), taskList.get(i).getClientModifiedDate(),
                taskList.get(i).getModifiedDate(), taskList.get(i).getCreatedDate(), taskList.get(i).getModifiedBy(), taskList.get(i).getCreatedBy(),
                taskList.get(i).getStatus(), taskList.get(i).getAssignedTo(), taskList.get(i).getPriority(),
                taskList.get(i).getTaskTypeId(), taskList.get(i).getAssignedByStr(), taskList.get(i).getAssignedToStr(), taskList.get(i).getPriorityStr(),
                taskList.get(i).getCrmContactName(), taskList.get(i).getCrmCompanyName(), false, SortBy, "");
        taskList_separator.add(dto);
    }

    /**
     * Sends a GET to the ChangeTaskStatus endpoint under the stored "Session" base URL, with
     * TaskId and Status in the query. A progress dialog is shown until either listener runs. Only
     * a body of exactly "true" counts as success. Any other body, or an error, leaves the list
     * unchanged.
     */
    private void ChangeTaskStatusRequest(final String TaskId, final int position, final String Status) {
        String baseUrl = SharedPreferencesUtility.getStringPreferences(this, "Session") + "/api/LeadNowAppToSalesProcess/ChangeTaskStatus";
        String url = baseUrl + "?TaskId=" + TaskId + "&Status=" + Status;

        pg = CommonFunction.showProgressDialog(this);
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.equals("true")) {
                            // The row is found by its task id: position indexes the adapter's
                            // list, which a search narrows.
                            for (CRM_TaskDTO_Separator row : taskList_separator) {
                                if (TaskId.equals(row.getLeadTaskId())) {
                                    row.setStatus(Status);
                                }
                            }
                            // Updating the cached server list as well keeps the new status when a
                            // later sort or radio change rebuilds the rows from it.
                            for (CRM_TaskDTO task : taskList_From_Server) {
                                if (TaskId.equals(task.getLeadTaskId())) {
                                    task.setStatus(Status);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            // Reopening a task, shown by a new status of "Open" or empty, goes
                            // straight to the follow-up creation screen with the shared task
                            // detail cleared first.
                            if (Status.equalsIgnoreCase("Open") || Status.equalsIgnoreCase("")) {
                                CRM_AppConstants.taskDetailDTO = null;
                                Intent intent = new Intent(mcontext, CRM_Task_CreateFallowUpActivity.class);
                                intent.putExtra(ParameterUtill.LeadTaskId, TaskId);
                                startActivity(intent);
                            }
                        }
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Request headers come from Const.getHeadersMap for this activity.
                Map<String, String> headerMap = Const.getHeadersMap(CRM_TaskMainActivity.this);
                return headerMap;
            }
        };
        // A timeout of 180000 ms, three minutes, per attempt, with Volley's default retry count
        // and backoff multiplier.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // All status changes share one request queue, which is stopped in onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the filter screen carrying data reloads the filter. The request
        // itself is sent from onResume, which runs after this callback when the activity comes
        // back to the front.
        if (requestCode == FILTER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    getFilterData();
                    isRefreshTaskOnResume = true;
                }
            }
        }
    }

    /**
     * Returns false when either date is empty or when
     * CommonFunction.checkDatesfor_Task_ActivityFilter rejects the pair for the given overdue
     * choice. Otherwise it returns true.
     */
    private boolean isTaskValid(String startdate1, String enddate1, String overdue) {
        boolean valid = true;
        String StartDate = CommonFunction.checkString(startdate1, "");
        String endd = CommonFunction.checkString(enddate1, "");
        if (StartDate.equals("")) {
            valid = false;
        } else if (endd.equals("")) {
            valid = false;
        } else if (!CommonFunction.checkDatesfor_Task_ActivityFilter(StartDate, endd, overdue)) {
            valid = false;
        }
        return valid;
    }

    /**
     * Turns a relative choice (Today, Tomorrow, ThisWeek or NextWeek, matched ignoring case) into
     * MM/dd/yyyy start and end filter dates. Any other value leaves the saved dates as they are.
     */
    private void setDate_For_FilterTask(String overdue) {
        String Overdue = CommonFunction.checkString(overdue, "");
        if (Overdue.equalsIgnoreCase("Today")) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            String datetime = format.format(date);
            Log.e("Today", datetime);
            startdate_for_filter = datetime;
            enddate_for_filter = datetime;
        } else if (Overdue.equalsIgnoreCase("Tomorrow")) {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            Calendar now = Calendar.getInstance();
            // Calendar.add rolls over month and year ends correctly, which plain day arithmetic on
            // the date text would not.
            now.add(Calendar.DATE, 1);
            String tomorrow = format.format(now.getTime());
            Log.e("tomorrow", tomorrow);
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
            String datetime = format1.format(date);
            Log.e("Today", datetime);
            startdate_for_filter = tomorrow;
            enddate_for_filter = tomorrow;
        } else if (Overdue.equalsIgnoreCase("ThisWeek")) {
            // the week ends six days after its first day
            final int DAYS_TO_WEEK_END = 6;
            Date today = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            SimpleDateFormat monthDateFormat = new SimpleDateFormat("MM/yyyy");
            String monthDate = monthDateFormat.format(today);
            // Takes today's week of the month, with Monday as the first day, then rebuilds a
            // cleared calendar from that week, month and year alone. With no day of the week set,
            // this resolves to the week's first day. For example, on a Wednesday the start is the
            // Monday two days earlier and the end is the following Sunday.
            int calsweek = cal.get(Calendar.WEEK_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);
            cal.clear();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.set(Calendar.WEEK_OF_MONTH, calsweek);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.YEAR, year);
            SimpleDateFormat dateformatter = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat monthdateformat = new SimpleDateFormat("MM/yyyy");
            Date startWeek = cal.getTime();
            // 6 * 24 * 60 * 60 * 1000 = 518400000 ms, which still fits in an int before it is
            // added to the long timestamp.
            Long ldate = cal.getTimeInMillis() + DAYS_TO_WEEK_END * 24 * 60 * 60 * 1000;
            Date endWeek = new Date(ldate);
            String finalStartDate = dateformatter.format(startWeek);
            String finalEndDate = dateformatter.format(endWeek);
            String start_month_date = monthdateformat.format(startWeek);
            String end_month_date = monthdateformat.format(endWeek);
            Log.e("endDate", finalEndDate);
            Log.e("startDate", finalStartDate);
            startdate_for_filter = finalStartDate;
            enddate_for_filter = finalEndDate;
        } else if (Overdue.equalsIgnoreCase("NextWeek")) {
            final int DAYS_TO_WEEK_END = 6;
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            // Moves forward one week, then sets the day to the week's first day, Monday.
            cal.add(Calendar.WEEK_OF_YEAR, 1);
            cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
            SimpleDateFormat dateformatter = new SimpleDateFormat("MM/dd/yyyy");
            Date earliestDate = cal.getTime(); // Monday of next week
            Long ldate = cal.getTimeInMillis() + DAYS_TO_WEEK_END * 24 * 60 * 60 * 1000;
            Date oldestDate = new Date(ldate);
            String finalStartDate = dateformatter.format(earliestDate);
            String finalEndDate = dateformatter.format(oldestDate);
            Log.e("endDate", finalEndDate);
            Log.e("startDate", finalStartDate);
            startdate_for_filter = finalStartDate;
            enddate_for_filter = finalEndDate;
        }
    }

    /**
     * Dispatches every click registered in initialize. Only Home clears the saved filters. The
     * filter screen opens for a result, so its choice comes back through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        if (v == Appointment_lout) {
            startActivity(new Intent(mcontext, AppointmentActivity.class));
            finish();
        } else if (v == Home_lout) {
            clearFilterData();
            startActivity(new Intent(mcontext, MainActivity.class));
            finish();
        } else if (v == Account_lout) {
            startActivity(new Intent(mcontext, CRM_ContactActivity.class));
            finish();
        } else if (v == imgAddTask) {
            Intent intent1 = new Intent(mcontext, CRM_Add_Task_Activity.class);
            startActivity(intent1);
        } else if (v == imgFilterTask) {
            Intent intent2 = new Intent(mcontext, CRM_Task_Filter_Activity.class);
            startActivityForResult(intent2, FILTER_REQUEST_CODE);
        } else if (v == Sort_By) {
            showSorting_Dialog();
        }

    }

    /**
     * Bottom sheet of sort options. Each option sets SORT_CHECKED_ITEM_POS, and the alphabetic
     * options also set the direction. The list is then re-sorted from the cached tasks, with no
     * network call, and the choice is not written to preferences here.
     */
    private void showSorting_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_task_sort_selection_dialog, null);
        dialog.setContentView(view);
        Button CancelBtn = (Button) dialog.findViewById(R.id.btnCancel);
        CancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout Date_Lout = (LinearLayout) dialog.findViewById(R.id.date_Lout);
        Date_Lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SORT_CHECKED_ITEM_POS = SORT_BY_DATE;
                sortingTaskList();
                dialog.dismiss();
            }
        });
        LinearLayout Priority_Lout = (LinearLayout) dialog.findViewById(R.id.priority_Lout);
        Priority_Lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SORT_CHECKED_ITEM_POS = SORT_BY_PRIORITY;
                sortingTaskList();
                dialog.dismiss();
            }
        });
        LinearLayout Tasktype_Lout = (LinearLayout) dialog.findViewById(R.id.tasktype_Lout);
        Tasktype_Lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SORT_CHECKED_ITEM_POS = SORT_BY_TASK_TYPE;
                sortingTaskList();
                dialog.dismiss();
            }
        });
        LinearLayout Status_Lout = (LinearLayout) dialog.findViewById(R.id.status_Lout);
        Status_Lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SORT_CHECKED_ITEM_POS = SORT_BY_STATUS;
                sortingTaskList();
                dialog.dismiss();
            }
        });
        LinearLayout Alphabet_Lout = (LinearLayout) dialog.findViewById(R.id.alphabet_Lout);
        Alphabet_Lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SORT_CHECKED_ITEM_POS = SORT_BY_ALPHABETIC;
                sortByAlphabeticOrder = "A to Z";
                sortingTaskList();
                dialog.dismiss();
            }
        });
        LinearLayout ReverseAlphabetLout = (LinearLayout) dialog.findViewById(R.id.reverse_alphabetLout);
        ReverseAlphabetLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SORT_CHECKED_ITEM_POS = SORT_BY_ALPHABETIC;
                sortByAlphabeticOrder = "Z to A";
                sortingTaskList();
                dialog.dismiss();
            }
        });

        dialog.show();

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * Handles the task-list reply. The reload flag is cleared and the cached list emptied before
     * parsing. An empty or "null" body only shows a message, and the rows on screen stay as they
     * were. A reply without a "Tasks" array throws JSONException, which is caught, so no rebuild
     * happens. An empty array rebuilds to an empty list.
     */
    @Override
    public void serviceResponse(String response) {
        isRefreshTaskOnResume = false;
        taskList_From_Server = new ArrayList<>();
        if (response != null && !response.equals("null") && !response.equals("")) {
            Log.e("GetCompanyTask", "----->" + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONArray TasksArray = jsonObj.getJSONArray("Tasks");

                if (TasksArray != null) {
                    try {
                        if (TasksArray.length() != 0) {
                            Gson gson = new Gson();
                            // Gson maps each element of "Tasks" onto a CRM_TaskDTO. A parse
                            // failure is caught and leaves the list empty.
                            taskList_From_Server = gson.fromJson(TasksArray.toString(), new TypeToken<List<CRM_TaskDTO>>() {
                            }.getType());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sortingTaskList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
        }
    }

    /**
     * Sorts the cached server list in place, then rebuilds the rows. The first pass gives every
     * sort a base order of due-date text, newest first. Collections.sort is stable, so the name or
     * priority sort that follows keeps that date order among ties. Task type and status keep only
     * the date order.
     */
    private void sortingTaskList() {

        Collections.sort(taskList_From_Server, new Comparator<CRM_TaskDTO>() {
            public int compare(CRM_TaskDTO obj1, CRM_TaskDTO obj2) {
                return obj2.getDueDate().compareTo(obj1.getDueDate());
            }
        });

        if (SORT_CHECKED_ITEM_POS == SORT_BY_DATE) {
            Collections.sort(taskList_From_Server, new Comparator<CRM_TaskDTO>() {
                public int compare(CRM_TaskDTO obj1, CRM_TaskDTO obj2) {
                    return obj2.getDueDate().compareTo(obj1.getDueDate());
                }
            });
        } else if (SORT_CHECKED_ITEM_POS == SORT_BY_ALPHABETIC) {
            Collections.sort(taskList_From_Server, new Comparator<CRM_TaskDTO>() {
                public int compare(CRM_TaskDTO obj1, CRM_TaskDTO obj2) {
                    // A case-sensitive comparison of names, with null treated as "". This sets the
                    // order of tasks inside each alphabetic group.
                    return CommonFunction.checkString(obj1.getTaskName(), "").compareTo(CommonFunction.checkString(obj2.getTaskName(), ""));
                }
            });
        } else if (SORT_CHECKED_ITEM_POS == SORT_BY_PRIORITY) {
            Collections.sort(taskList_From_Server, new Comparator<CRM_TaskDTO>() {
                public int compare(CRM_TaskDTO obj1, CRM_TaskDTO obj2) {
                    // Plain string order of the priority labels. This sets the order of tasks
                    // inside each priority group.
                    return CommonFunction.checkString(obj1.getPriorityStr(), "").compareTo(CommonFunction.checkString(obj2.getPriorityStr(), ""));
                }
            });
        }
        setAdapter(SORT_CHECKED_ITEM_POS);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each view shows its own divider pattern and rebuilds from the cached tasks without a
        // server call.
        switch (checkedId) {
            case R.id.AllTask:
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.VISIBLE);
                divider3.setVisibility(View.VISIBLE);
                sortingTaskList();
                break;
            case R.id.UpcomingTask:
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
                divider3.setVisibility(View.VISIBLE);
                sortingTaskList();
                break;
            case R.id.OverdueTask:
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                sortingTaskList();
                break;
        }
    }

    /**
     * Finishes this screen when the task refresh broadcast arrives.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    /**
     * Writes "" to every saved filter and sort key. The next getFilterData therefore gives
     * isDefault true and the date sort.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(CRM_TaskMainActivity.this, "Filtered_Startdate_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskMainActivity.this, "Filtered_Enddate_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskMainActivity.this, "Filtered_PriorityId_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskMainActivity.this, "Filtered_Status_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskMainActivity.this, "Filtered_EmployeeId_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskMainActivity.this, "Filtered_Overdue_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskMainActivity.this, "Filtered_TaskTypeId_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskMainActivity.this, "Filtered_SortBy_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskMainActivity.this, "Filtered_SortByAlphabetic_Task", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered. The exception is caught, so
        // destruction continues.
        try {
            unregisterReceiver(mReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Stopping the queue halts status requests that are still pending once the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Bottom sheet with links to the near-me map and to signed agreements. It cannot be cancelled
     * by tapping outside; only Dismiss or one of the links closes it.
     */
    private void showMore_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(view);
        Button DismissBtn = (Button) dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout nearByLout = (LinearLayout) dialog.findViewById(R.id.NearByLout);
        nearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the near-me map filters to the same starting values as case 2 of the tab
                // listener before opening the map.
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account", "false");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead", "true");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity", "true");

                Intent intent3 = new Intent(mcontext, D2D_Nearbymeactivity.class);
                startActivity(intent3);
                dialog.dismiss();
            }
        });
        LinearLayout SignedViewAgreementsLout = (LinearLayout) dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mcontext, SignedAgreement.class));
                dialog.dismiss();
            }
        });
        dialog.show();

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Back clears the saved filters and returns to MainActivity, so the next visit starts with the
     * default list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearFilterData();
        startActivity(new Intent(mcontext, MainActivity.class));
        finish();
    }
}
