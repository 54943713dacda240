/*
 * Shows the user's CRM tasks in a RecyclerView, grouped under header rows by due day, by priority
 * or by the first letter of the task name. Each onResume reloads the filter settings from shared
 * preferences and turns an Overdue preset into a start and end date. Online, it then starts the
 * upload-then-download sync chain, which ends in onSuccess; offline, it rebuilds straight from the
 * local task table. insertTaskList can store a server response in that table, always reads the
 * whole table back and sorts it, and setAdapter filters the result and builds the mixed
 * header-and-row list the adapter shows. Volley requests, built on the Session preference URL with
 * Const headers, create, delete, download and change the status of tasks, and a broadcast with the
 * refresh action closes the screen.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.adapter.CRM_TasktemsAdapter;
import com.info.dreampestservices.CRM.datasync.CRM_Download_TaskDetail_V2;
import com.info.dreampestservices.CRM.datasync.CRM_TaskDetail_Sync;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO1;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactsList;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.VolleyCallback;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the footer buttons and VolleyCallback so that
 * CRM_TaskDetail_Sync and CRM_Download_TaskDetail_V2 can report back through onSuccess(boolean,
 * SetupActions).
 */
public class CRM_TaskMainActivity_Old extends AppCompatActivity implements View.OnClickListener, VolleyCallback {

    EditText Searchtextbox;
    CRM_TasktemsAdapter mAdapter;
    AlertDialog pg;
    Boolean isValidated = true;
    Activity mcontext;
    ListView listViewTask;
    /**
     * Screen size in pixels, filled from DisplayMetrics in onCreate.
     */
    int height, width;
    Point p;
    /**
     * Request code passed to startActivityForResult for the filter screen; onActivityResult only
     * reads extras when the code matches.
     */
    public static int FILTER_REQUEST_CODE = 10081;

    /**
     * Sort mode used by downloadAllTask when it rebuilds the list; its initial value 0 equals
     * SORT_BY_DATE.
     */
    public static int SORT_CHECKED_ITEM_POS = 0;
    /**
     * The three sort modes are passed as the position argument of insertTaskList and setAdapter
     * and stored in each header and row DTO; setAdapter handles only these three values.
     */
    public static int SORT_BY_DATE = 0;
    public static int SORT_BY_PRIORITY = 1;
    public static int SORT_BY_ALPHABETIC = 2;

    Toolbar toolbar;
    private SearchView searchView;

    /**
     * Read from the "LeadId" extra; together with OpportunityId it decides whose tasks
     * downloadAllTask requests.
     */
    String LeadId;
    private String OpportunityId;
    Boolean fromNotification = false;
    /**
     * Date range for the due-date filter; setDate_For_FilterTask writes them as MM/dd/yyyy, and
     * setAdapter filters by date only when both are non-empty.
     */
    String startdate_for_filter = "";
    String enddate_for_filter = "";

    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    /**
     * Tasks read back from the local task table; insertTaskList sorts this list and setAdapter
     * removes filtered tasks from it in place.
     */
    ArrayList<CRM_TaskDTO_Old> AllItemList_Main;
    /**
     * The list the adapter shows: each header DTO (flag true) is followed by the task rows (flag
     * false) that belong under it.
     */
    ArrayList<CRM_TaskDTO1> AllItemList_Main_separator;
    private RadioGroup radioGroup;
    /**
     * Alphabetic filter; the value "A to Z" orders letter headers ascending, and any other
     * non-empty value orders them descending.
     */
    String sortByAlphabetic_for_filter = "";
    /**
     * Comma-separated priority names; when set, they become the headers of priority mode and
     * decide which tasks are shown at all.
     */
    String priority_for_filter = "";
    String employeeId_for_filter = "";
    LinearLayout AddImage_lout, LeadOpportunityImage_lout, NearByImage_lout, ContactListImage_lout, MoreImage_lout, taskListRoot_lout;
    ImageView cleartext;
    TextView Sort_By;
    int[] location = new int[2];
    /**
     * Preset name from the filter screen (Today, Tomorrow, ThisWeek or NextWeek) that
     * setDate_For_FilterTask turns into the date range.
     */
    String Overdue_for_filter = "";
    /**
     * Registered in onCreate for TASK_ACTIVITY_REFRESH_ACTION only, so receiving that broadcast
     * closes this screen.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_task_main_activity);
        mcontext = this;
        IntentFilter filter = new IntentFilter(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
        // Registered before any view setup so that a refresh broadcast sent while this screen is
        // alive closes it.
        registerReceiver(mReceiver, filter);
        // Empties the shared static task list in Const on each creation; onResume empties it
        // again.
        Const.TaskDtoList.clear();
        LeadId = getIntent().getStringExtra("LeadId");
        Bundle splashBundle = getIntent().getExtras();
        Log.e("splashBundle", "" + splashBundle);
        // Extras are optional; each key is read only when present, so missing keys leave the field
        // defaults, and any exception while reading is ignored.
        if (splashBundle != null) {
            try {

                if (splashBundle.containsKey(ParameterUtill.TaskNotification)) {
                    fromNotification = splashBundle.getBoolean(ParameterUtill.TaskNotification);
                }
                if (splashBundle.containsKey("From")) {
                    From = splashBundle.getString("From");
                }
                if (splashBundle.containsKey("LeadNumber")) {
                    LeadNumber = splashBundle.getString("LeadNumber");
                }
                if (splashBundle.containsKey("AccountNo")) {
                    AccountNo = splashBundle.getString("AccountNo");
                }
                if (splashBundle.containsKey("OpportunityId")) {
                    OpportunityId = splashBundle.getString("OpportunityId");
                }
            } catch (Exception e) {
            }
        }
        // screen width and height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // initialize creates the views and the two database helpers; it has to run here because
        // onResume, which follows onCreate, uses both through insertTaskList.
        initialize();
        setSelectedTab();
    }

    /**
     * When the screen returns from the filter screen, onActivityResult runs before this method, so
     * the preference values read below are the ones the list is built with.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("========", "===on resume=========");
        Const.TaskDtoList.clear();
        startdate_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Startdate_Task");
        enddate_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Enddate_Task");
        priority_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Priority_Task");
        sortByAlphabetic_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_SortByAlphabetic_Task");
        employeeId_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_EmployeeId_Task");
        Overdue_for_filter = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Overdue_Task");
        // For a known preset this replaces the start and end dates just read; for any other value,
        // including empty, they stay as stored.
        setDate_For_FilterTask(Overdue_for_filter);
        // Online, the rebuild happens later in onSuccess after upload and download; offline, the
        // list is rebuilt at once from the local table, with priority taking precedence over
        // alphabetic and alphabetic over date.
        if (CommonFunction.haveInternet(this)) {
            CRM_TaskDetail_Sync.updateTaskDetailToServer(this, this);
        } else {
            if (!CommonFunction.checkString(priority_for_filter, "").equals("")) {
                insertTaskList("", false, SORT_BY_PRIORITY);
            } else if (!CommonFunction.checkString(sortByAlphabetic_for_filter, "").equals("")) {
                insertTaskList("", false, SORT_BY_ALPHABETIC);
            } else {
                insertTaskList("", false, SORT_BY_DATE);
            }
        }

    }

    /**
     * Uploads every locally added task found by getAllAddedtaskArray_CRM_Optimize, then requests a
     * fresh download; the progress dialog is stored in pg so that the request callbacks can
     * dismiss it.
     */
    private void syncDataToServer() {
        pg = new SpotsDialog(CRM_TaskMainActivity_Old.this, "Please wait...");
        pg.show();
        JSONArray jsonArray = crm_dpsFunctionFlow.getAllAddedtaskArray_CRM_Optimize();

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // In the local table ChildActivities is held as JSON text (insertTaskList flattens
                // it), so it is parsed back into an array before the task is posted; a task whose
                // field fails to parse is logged and left as text.
                String chldActivities = jsonObject.getString("ChildActivities");
                JSONArray js = new JSONArray(chldActivities);

                jsonObject.remove("ChildActivities");
                jsonObject.put("ChildActivities", js);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject taskObj = jsonArray.getJSONObject(i);
                Log.e("AddNewtask", "jsontaskObject" + taskObj);
                String TaskID = taskObj.getString("Id");
                // Each post is asynchronous, so downloadAllTask below is issued at once without
                // waiting; each successful post also triggers a download of its own.
                addTaskReqMethod(taskObj, TaskID);
            } catch (Exception e) {
                Log.e("Exception", "Exception  " + e.toString());
            }
        }
        downloadAllTask();
    }


    /**
     * Posts one task to AddUpdateTask; on success the pending row with that Id is deleted from the
     * local add/update table and the task list is downloaded again, so a failed post keeps the row
     * for a later attempt.
     */
    void addTaskReqMethod(final JSONObject jsonObject, final String Id) {
        // Reuses a dialog that syncDataToServer already shows rather than stacking a second one.
        if (pg == null || !pg.isShowing()) {
            pg = CommonFunction.showProgressDialog(this);
        }

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, SharedPreferencesUtility.getStringPreferences(CRM_TaskMainActivity_Old.this, "Session")
                + "api/LeadNowAppToSalesProcess/AddUpdateTask", jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Deleting the pending row only after the server accepted it means a
                            // task is never lost locally when the request fails.
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE", "Id", Id);

                            downloadAllTask();
                            Log.e("onResponse", " " + response);

                        } catch (Exception e) {
                            Log.e("Exception", "Exception  " + e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("onErrorResponse", "  " + error);

                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(CRM_TaskMainActivity_Old.this.getApplicationContext());
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Timeout 60000 ms with 1 retry and backoff 1.0, so the retry also waits 60000 ms: at most
        // two attempts, about two minutes in all.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1,
                1.0f));
        requestQueue.add(postRequest);

    }


    /**
     * Deletes a task on the server by id with a GET request; on success the screen restarts itself
     * so the list is loaded again, and on failure an alert asks the user to check the network.
     */
    public void deleteTask(final String leadTaskId) {

        pg = CommonFunction.showProgressDialog(this);

        String url = SharedPreferencesUtility.getStringPreferences(this, "Session")
                + "/api/LeadNowAppToSalesProcess/DeleteTaskById?leadTaskId=" + leadTaskId;

        StringRequest postReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) // response
            {
                Log.e("Response", "Response..." + response);
                // finish followed by startActivity with the same intent recreates this screen with
                // its original extras, so onCreate and onResume run again and rebuild the list.
                finish();
                startActivity(getIntent());

                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }, new Response.ErrorListener() // create an error listener. ErrorListener is an interface
        {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
                new AlertDialog.Builder(CRM_TaskMainActivity_Old.this)
                        .setTitle("Task Delete Failed")
                        .setMessage("Please try again, Are you sure you have working network connection?")
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                return Const.getHeadersMap(CRM_TaskMainActivity_Old.this);
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postReq);

    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Task");

        radioGroup = findViewById(R.id.radioGroup);
        recyclerView = findViewById(R.id.recycler_view);

        dpsFunctionFlow = new DpsFunctionFlow(this);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        // Selecting the activity tab opens CRM_LeadActivityMain_Activity and closes this screen;
        // selecting the task tab does nothing, as this is already the task screen.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonTask:
                        break;
                    case R.id.radioButtonActivity:
                        Intent intent = new Intent(CRM_TaskMainActivity_Old.this, CRM_LeadActivityMain_Activity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
        AddImage_lout = (LinearLayout) findViewById(R.id.AddImage_lout);
        LeadOpportunityImage_lout = (LinearLayout) findViewById(R.id.LeadOpportunityImage_lout);
        NearByImage_lout = (LinearLayout) findViewById(R.id.NearByImage_lout);
        ContactListImage_lout = (LinearLayout) findViewById(R.id.ContactListImage_lout);
        MoreImage_lout = (LinearLayout) findViewById(R.id.MoreImage_lout);

        // Set click listeners for the footer buttons
        AddImage_lout.setOnClickListener(this);
        // Every footer layout routes to onClick, which tells them apart by comparing the view
        // reference.
        LeadOpportunityImage_lout.setOnClickListener(this);
        NearByImage_lout.setOnClickListener(this);
        ContactListImage_lout.setOnClickListener(this);
        MoreImage_lout.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.crm_task_menu, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // The search field filters the current adapter on each keystroke and on submit; mAdapter
        // is null until setAdapter first runs, hence the checks, and returning false leaves
        // default handling in place.
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        // Integer.MAX_VALUE lets the expanded search field take the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
                return false;
            }
        });
        return true;
    }

    private void setSelectedTab() {

        Bundle splashBundle = getIntent().getExtras();
        if (splashBundle != null) {
            if (splashBundle.containsKey(ParameterUtill.CheckedItemPosition)) {
                boolean CheckedItemPosition = splashBundle.containsKey(ParameterUtill.CheckedItemPosition);
            }
        }

    }

    /**
     * Downloads all tasks for one scope and rebuilds the list in SORT_CHECKED_ITEM_POS mode;
     * errors only dismiss the dialog and leave the current list as it is.
     */
    private void downloadAllTask() {
        String url;
        // With neither id, the employee from preferences is used with reftype Employee;
        // OpportunityId takes precedence over LeadId and is sent with reftype Lead, and LeadId
        // alone is sent with reftype WebLead.
        if (LeadId == null && OpportunityId == null) {
            url = SharedPreferencesUtility.getStringPreferences(this, "Session")
                    + "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + SharedPreferencesUtility.getStringPreferences(this, "EmployeeId") + "&reftype=Employee";
        } else if (OpportunityId != null) {
            url = SharedPreferencesUtility.getStringPreferences(this, "Session")
                    + "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + OpportunityId + "&reftype=Lead";
        } else {
            url = SharedPreferencesUtility.getStringPreferences(this, "Session")
                    + "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + LeadId + "&reftype=WebLead";
        }

        StringRequest postReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) // response
            {
                // Runs before insertTaskList, so this delete cannot remove the rows written from
                // this response.
                dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_TASK_LIST_OPTIMIZE", null, null);
                insertTaskList(response.toString(), true, SORT_CHECKED_ITEM_POS);
                Log.e("Response", "Response..." + response.toString());
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }, new Response.ErrorListener() // create an error listener. ErrorListener is an interface
        {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                return Const.getHeadersMap(CRM_TaskMainActivity_Old.this);
            }

        };
        // Timeout 3 × 60 × 1000 = 180000 ms, with Volley's default retry count and backoff
        // multiplier.
        postReq.setRetryPolicy(new DefaultRetryPolicy(
                3 * 60 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
              // here setting 3 minutes timeout
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postReq);
    }

    /**
     * When isfromServer is true, json must be a JSON array of tasks, which is stored in the local
     * table first; in both cases the list is then read back from the table, sorted by due date
     * descending and re-sorted for the requested mode before setAdapter runs.
     */
    private void insertTaskList(String json, boolean isfromServer, int position) {
        String response = json;
        Log.e("response", ">>>>>>" + json);

        AllItemList_Main = new ArrayList<>();
        AllItemList_Main_separator = new ArrayList<>();
        if (isfromServer) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject jOBJECT = jsonArray.getJSONObject(k);
                    // Tasks without a ChildActivities array throw here and are kept unchanged; the
                    // exception is swallowed.
                    try {


                        JSONArray jsonArrayChildActivities = jOBJECT.getJSONArray("ChildActivities");
                        jOBJECT.remove("ChildActivities");
                        // Concatenating with "" turns the array into its JSON text, so Gson maps
                        // it into a text field and the table stores it as text; syncDataToServer
                        // parses it back.
                        jOBJECT.put("ChildActivities", "" + jsonArrayChildActivities);
                    } catch (Exception e) {
                    }

                }
                if (jsonArray.length() > 0) {
                    ArrayList<CRM_TaskDTO_Old> serviceDatalist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CRM_TaskDTO_Old>>() {
                    }.getType());
                    Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + serviceDatalist.size());
                    // Bounded by jsonArray.length(), which equals serviceDatalist.size() because
                    // both come from the same array.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CRM_TaskDTO_Old taskListObj = serviceDatalist.get(i);
                        crm_dpsFunctionFlow.addTaskDetail_CRM_Optimize(new JSONObject(new Gson().toJson(taskListObj)));
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The list is always built from the table rather than from the response, so online and
        // offline paths show the same data source.
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("TABLE_CRM_TASK_LIST_OPTIMIZE");
        Log.e("---", "Json>" + jsonArray);
        Type listType = new TypeToken<ArrayList<CRM_TaskDTO_Old>>() {
        }.getType();
        AllItemList_Main = new Gson().fromJson(jsonArray.toString(), listType);
        for (int i = 0; i < AllItemList_Main.size(); i++) {
            Log.e("---", "Assigned to>" + AllItemList_Main.get(i).getAssignedByStr());
        }
        // Due dates are compared as strings, newest first; this matches time order only while
        // every due date uses one fixed-width date-then-time format.
        Collections.sort(AllItemList_Main, new Comparator<CRM_TaskDTO_Old>() {
            @Override
            public int compare(CRM_TaskDTO_Old lhs, CRM_TaskDTO_Old rhs) {
                return rhs.getDueDate().compareTo(lhs.getDueDate());
            }
        });
        // Collections.sort is stable, so in the alphabetic and priority modes tasks with equal
        // names or priorities keep the newest-first due-date order from the sort above.
        if (position == SORT_BY_DATE) {
            Collections.sort(AllItemList_Main, new Comparator<CRM_TaskDTO_Old>() {
                @Override
                public int compare(CRM_TaskDTO_Old lhs, CRM_TaskDTO_Old rhs) {
                    return rhs.getDueDate().compareTo(lhs.getDueDate());
                }
            });
        } else if (position == SORT_BY_ALPHABETIC) {
            Collections.sort(AllItemList_Main, new Comparator<CRM_TaskDTO_Old>() {
                @Override
                public int compare(CRM_TaskDTO_Old lhs, CRM_TaskDTO_Old rhs) {
                    return lhs.getTaskName().compareTo(rhs.getTaskName());
                }
            });
        } else if (position == SORT_BY_PRIORITY) {
            Collections.sort(AllItemList_Main, new Comparator<CRM_TaskDTO_Old>() {
                @Override
                public int compare(CRM_TaskDTO_Old lhs, CRM_TaskDTO_Old rhs) {
                    // Null priority text is treated as "" through checkString, so such tasks sort
                    // before any named priority.
                    return CommonFunction.checkString(lhs.getPriorityStr(), "").compareTo(CommonFunction.checkString(rhs.getPriorityStr(), ""));
                }
            });
        }

        setAdapter(position);
    }

    /**
     * Applies the employee filter and, in date mode, the date-range filter, then fills
     * AllItemList_Main_separator with one header per group followed by that group's tasks, and
     * binds a new adapter to the RecyclerView.
     */
    private void setAdapter(int position) {
        ArrayList<CRM_TaskDTO_Old> filtered_integers = new ArrayList<>();
        ArrayList<CRM_TaskDTO_Old> filteredbyEmployee_integers = new ArrayList<>();

        // Tasks assigned to anyone other than the filter employee (compared ignoring case) are
        // collected and then removed; a task with a null AssignedTo throws, is not collected and
        // so stays in the list.
        if (!CommonFunction.checkString(employeeId_for_filter, "").equalsIgnoreCase("")) {
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                try {
                    if (!AllItemList_Main.get(i).getAssignedTo().equalsIgnoreCase(employeeId_for_filter)) {
                        filteredbyEmployee_integers.add(AllItemList_Main.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < filteredbyEmployee_integers.size(); i++) {

                AllItemList_Main.remove(filteredbyEmployee_integers.get(i));

            }

        }
        if (position == SORT_BY_DATE) {
            if (!CommonFunction.checkString(startdate_for_filter, "").equals("") && !CommonFunction.checkString(enddate_for_filter, "").equals("")) {
                for (int i = 0; i < AllItemList_Main.size(); i++) {
                    // Tasks whose due date, passed through CommonFunction.getdateMMDDYYYY, fails
                    // the range check are collected first and removed afterwards, so the loop
                    // never removes from the list it is walking.
                    if (!isTaskValid(startdate_for_filter, enddate_for_filter, CommonFunction.getdateMMDDYYYY(AllItemList_Main.get(i).getDueDate()))) {
                        filtered_integers.add(AllItemList_Main.get(i));
                    }
                }
                for (int i = 0; i < filtered_integers.size(); i++) {

                    AllItemList_Main.remove(filtered_integers.get(i));

                }
            }
            ArrayList<String> all_seperator = new ArrayList<>();
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                try {
                    // The header key is the part of the due date before "T", e.g. "<day>T<time>"
                    // gives "<day>"; a due date without "T" makes substring(0, -1) throw, so it
                    // adds no header.
                    all_seperator.add(AllItemList_Main.get(i).getDueDate().substring(0, AllItemList_Main.get(i).getDueDate().indexOf("T")));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Log.e("before", "--->" + all_seperator);
            // The HashSet removes duplicate days but loses their order, so the sort below puts the
            // newest day first again.
            Set<String> hs = new HashSet<>();
            hs.addAll(all_seperator);
            all_seperator.clear();
            all_seperator.addAll(hs);
            Log.e("after", "--->" + all_seperator);
            Collections.sort(all_seperator, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return s2.compareTo(s1);
                }
            });
            // Each header is added, then every task whose day matches is added under it in the
            // current list order; a task whose day could not be read matches no header and is not
            // shown.
            for (int i = 0; i < all_seperator.size(); i++) {
                // The day goes into the fourth argument, which prepareTaskList fills with the due
                // date; true marks the DTO as a header for the adapter.
                CRM_TaskDTO1 testdto = new CRM_TaskDTO1("", "", "", all_seperator.get(i), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", true, SORT_BY_DATE, "");
                AllItemList_Main_separator.add(testdto);
                for (int j = 0; j < AllItemList_Main.size(); j++) {
                    String str = "";
                    try {
                        str = AllItemList_Main.get(j).getDueDate().substring(0, (AllItemList_Main.get(j).getDueDate()).indexOf("T"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if ((all_seperator.get(i)).equals(str)) {
                        prepareTaskList(j, position);
                    }
                }
            }

        } else if (position == SORT_BY_PRIORITY) {
            // Headers come from the filter value, not from the tasks: "High, Low" splits on commas
            // with surrounding whitespace into [High, Low]; only tasks whose priority text matches
            // one of them, ignoring case, are listed.
            List<String> priority = Arrays.asList(priority_for_filter.split("\\s*,\\s*"));
            Collections.sort(priority, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return s1.compareTo(s2);
                }
            });
            Log.e("after new", "--->" + priority);
            for (int i = 0; i < priority.size(); i++) {
                // The priority name goes into the twenty-second argument, the same slot
                // prepareTaskList fills with getPriorityStr.
                CRM_TaskDTO1 testdto = new CRM_TaskDTO1("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", priority.get(i), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", true, SORT_BY_PRIORITY, "");
                AllItemList_Main_separator.add(testdto);
                for (int j = 0; j < AllItemList_Main.size(); j++) {
                    try {
                        if (priority.get(i).equalsIgnoreCase(AllItemList_Main.get(j).getPriorityStr())) {
                            prepareTaskList(j, position);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else if (position == SORT_BY_ALPHABETIC) {
            ArrayList<String> all_seperator = new ArrayList<>();
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                String tn = AllItemList_Main.get(i).getTaskName();
                // Only names of two or more characters add a header letter; a one-character name
                // is listed only when another task gives the same letter.
                if (CommonFunction.checkString(tn, "").length() > 1) {
                    all_seperator.add(String.valueOf(tn.charAt(0)));
                }
            }
            Set<String> hs = new HashSet<>();
            hs.addAll(all_seperator);
            all_seperator.clear();
            all_seperator.addAll(hs);
            Log.e("before", "--->" + all_seperator);
            // Any value other than "A to Z" orders the letters in reverse; both orders ignore
            // case.
            if (sortByAlphabetic_for_filter.equalsIgnoreCase("A to Z")) {
                Collections.sort(all_seperator, new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        return s1.compareToIgnoreCase(s2);
                    }
                });
            } else {
                Collections.sort(all_seperator, new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        return s2.compareToIgnoreCase(s1);
                    }
                });

            }
            Log.e("after", "--->" + all_seperator);
            for (int i = 0; i < all_seperator.size(); i++) {
                // The header letter is passed uppercased in the last argument, the slot task rows
                // leave empty.
                CRM_TaskDTO1 testdto = new CRM_TaskDTO1("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", true, SORT_BY_ALPHABETIC, (all_seperator.get(i)).toUpperCase());
                AllItemList_Main_separator.add(testdto);
                for (int j = 0; j < AllItemList_Main.size(); j++) {
                    char ch = ' ';
                    try {
                        String tn = AllItemList_Main.get(j).getTaskName();
                        // A null task name throws here; it is caught and that task is skipped
                        // under every header.
                        ch = tn.charAt(0);
                        if ((all_seperator.get(i)).equalsIgnoreCase(String.valueOf(ch))) {
                            prepareTaskList(j, position);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }

        // View opens the task detail screen with the task id, and mark-as-done sends the new
        // status to the server; the delete callback has no body.
        mAdapter = new CRM_TasktemsAdapter(mcontext, AllItemList_Main_separator, new CRM_TasktemsAdapter.BtnClickListener() {

            @Override
            public void onViewTaskBtnClick(String LeadTaskId) {

                Intent t = new Intent(mcontext, CRM_TaskDetailActivity_Old.class);
                t.putExtra(ParameterUtill.LeadTaskId, LeadTaskId);
                startActivity(t);
            }

            @Override
            public void onMarkAsDoneBtnClick(String LeadTaskId, int poss, String status) {
                ChangeTaskStatusRequest(LeadTaskId, poss, status);
            }

            @Override
            public void onDeleteBtnClick(String LeadTaskId) {
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Copies every field of the task at this index of AllItemList_Main into a new row DTO with the
     * header flag false and the given sort mode, and appends it to the adapter list; the index
     * refers to AllItemList_Main, not to the adapter.
     */
    private void prepareTaskList(int position, int sortBy) {
        CRM_TaskDTO1 testdto = new CRM_TaskDTO1(AllItemList_Main.get(position).getLeadTaskId(), AllItemList_Main.get(position).getFollowUpFromTaskId(), AllItemList_Main.get(position).getTaskName(),
                AllItemList_Main.get(position).getDueDate(), AllItemList_Main.get(position).getRefId(), AllItemList_Main.get(position).getRefType(), AllItemList_Main.get(position).getTags(), AllItemList_Main.get(position).getReminderDate(), AllItemList_Main.get(position).getClientCreatedDate(), AllItemList_Main.get(position).getClientModifiedDate(),
                AllItemList_Main.get(position).getModifiedDate(), AllItemList_Main.get(position).getCreatedDate(), AllItemList_Main.get(position).getModifiedBy(), AllItemList_Main.get(position).getCreatedBy(), AllItemList_Main.get(position).getTaskDescription(), AllItemList_Main.get(position).getStatus(), AllItemList_Main.get(position).getAssignedTo(),
                AllItemList_Main.get(position).getPriority(), AllItemList_Main.get(position).getParentActivityId(), AllItemList_Main.get(position).getAssignedByStr(), AllItemList_Main.get(position).getAssignedToStr(),
                AllItemList_Main.get(position).getPriorityStr(),
                AllItemList_Main.get(position).getLeadNo(), AllItemList_Main.get(position).getAccountNo(), AllItemList_Main.get(position).getWebLeadNo(),
                AllItemList_Main.get(position).getAddressLine1(), AllItemList_Main.get(position).getAddressLine2(), AllItemList_Main.get(position).getCityName(),
                AllItemList_Main.get(position).getStateId(), AllItemList_Main.get(position).getZipcode(), AllItemList_Main.get(position).getCountryId(),
                AllItemList_Main.get(position).getFirstName(), AllItemList_Main.get(position).getMiddleName(), AllItemList_Main.get(position).getLastName(),
                AllItemList_Main.get(position).getCellPhone1(), AllItemList_Main.get(position).getCellPhone2(), AllItemList_Main.get(position).getPrimaryPhone(),
                AllItemList_Main.get(position).getPrimaryPhoneExt(), AllItemList_Main.get(position).getSecondaryPhone(), AllItemList_Main.get(position).getSecondaryPhoneExt(),
                AllItemList_Main.get(position).getPrimaryEmail(), AllItemList_Main.get(position).getSecondaryEmail(), AllItemList_Main.get(position).getCompanyName(), AllItemList_Main.get(position).getChildActivities(), false, sortBy, "");
        AllItemList_Main_separator.add(testdto);
    }

    /**
     * Sends the new status for one task; only a response body of exactly "true" changes anything,
     * and any other body or an error leaves the list as it is apart from closing the dialog.
     */
    private void ChangeTaskStatusRequest(final String LeadTaskId, final int pos, final String status) {

        String url = SharedPreferencesUtility.getStringPreferences(this, "Session")
                + "/api/LeadNowAppToSalesProcess/ChangeTaskStatus?TaskId=" + LeadTaskId + "&Status=" + status;
        pg = CommonFunction.showProgressDialog(this);
        StringRequest postReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) // response
            {
                if (response.equals("true")) {
                    // The row is found by its task id: pos indexes the adapter's list, which a
                    // search narrows.
                    for (CRM_TaskDTO1 row : AllItemList_Main_separator) {
                        if (LeadTaskId.equals(row.getLeadTaskId())) {
                            row.setStatus(status);
                        }
                    }
                    // Writing the status to the local table as well keeps the next rebuild, which
                    // reads the table, in step with what the screen now shows.
                    crm_dpsFunctionFlow.UpdateTaskStatusDetail_CRM_Optimize(LeadTaskId, status);
                    mAdapter.notifyDataSetChanged();
                }

                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }, new Response.ErrorListener() // create an error listener. ErrorListener is an interface
        {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                return Const.getHeadersMap(CRM_TaskMainActivity_Old.this);
            }
        };
        // Timeout 180000 ms, with Volley's default retry count and backoff multiplier.
        postReq.setRetryPolicy(new DefaultRetryPolicy(
                3 * 60 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
              // here setting 3 minutes timeout
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postReq);
    }

    @Override
    public void onBackPressed() {
        // An expanded search field is collapsed first, and a second back press leaves the screen;
        // searchView is assigned when the options menu is created.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_search) {
            return true;
        }
        if (id == R.id.action_filter) {
            // The filter screen returns its choices to onActivityResult under FILTER_REQUEST_CODE.
            Intent intent = new Intent(mcontext, CRM_Task_Filter_Activity.class);
            startActivityForResult(intent, FILTER_REQUEST_CODE);
            return true;
        }
        if (id == R.id.action_sync) {
            if (CommonFunction.haveInternet(this)) {
                // Starts the same upload-then-download chain as onResume; its completion arrives
                // in onSuccess.
                CRM_TaskDetail_Sync.updateTaskDetailToServer(this, this);
            } else {
                Toast.makeText(this, "Internet Connection required.", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        // Home finishes the screen and still falls through to the superclass call.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The extras are stored only when the result is RESULT_OK and data is present;
                    // the activity then resumes, and onResume reads the filter preferences again
                    // before the list is rebuilt.
                    startdate_for_filter = data.getStringExtra(ParameterUtill.StartDate);
                    enddate_for_filter = data.getStringExtra(ParameterUtill.EndDate);
                    sortByAlphabetic_for_filter = data.getStringExtra(ParameterUtill.SortByAlphabetic);
                    priority_for_filter = data.getStringExtra(ParameterUtill.Priority);
                    employeeId_for_filter = data.getStringExtra(ParameterUtill.EmployeeId);
                    Overdue_for_filter = data.getStringExtra(ParameterUtill.Overdue);
                }
            }
        }
    }

    /**
     * Returns true only when both bounds are non-empty and
     * CommonFunction.checkDatesfor_Task_ActivityFilter accepts the due date; with either bound
     * empty the task counts as outside the range.
     */
    private boolean isTaskValid(String startdate_filter, String endDate_filter, String dueDate) {
        boolean isvalid = false;
        if (!CommonFunction.checkString(startdate_filter, "").equals("") &&
                !CommonFunction.checkString(endDate_filter, "").equals("")) {
            if (CommonFunction.checkDatesfor_Task_ActivityFilter(startdate_filter, endDate_filter, dueDate)) {
                isvalid = true;
            }
        }
        return isvalid;
    }

    private void setDate_For_FilterTask(String Overdue_for_filter) {
        String OverduestrTaskValue = "";
        OverduestrTaskValue = CommonFunction.checkString(Overdue_for_filter, "");
        // Today sets both bounds to the current date, so only tasks due today pass.
        if (OverduestrTaskValue.equalsIgnoreCase("Today")) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf_ = new SimpleDateFormat("MM/dd/yyyy");
            String strDate = sdf_.format(date);
            Log.e("Today", strDate);
            startdate_for_filter = strDate;
            enddate_for_filter = strDate;
        } else if (OverduestrTaskValue.equalsIgnoreCase("Tomorrow")) {
            SimpleDateFormat sdf_ = new SimpleDateFormat("MM/dd/yyyy");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);  // number of days to add
            String strDate2 = sdf_.format(c.getTime());
            Log.e("tomorrow", strDate2);

            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf_2 = new SimpleDateFormat("MM/dd/yyyy");
            String strDate = sdf_2.format(date);
            Log.e("Today", strDate);
            startdate_for_filter = strDate;
            enddate_for_filter = strDate2;

        } else if (OverduestrTaskValue.equalsIgnoreCase("ThisWeek")) {
            Calendar c = Calendar.getInstance();
            Date date = c.getTime();

            SimpleDateFormat parseFormat = new SimpleDateFormat("MM/yyyy");
            String STRNOW = parseFormat.format(date);

            // Week of the month, month and year of today
            int week = c.get(Calendar.WEEK_OF_MONTH);
            int mounth = c.get(Calendar.MONTH);
            int year = c.get(Calendar.YEAR);
// putting in the calendar to get the start date of the week
            c.clear();
// Set the first day of week to Monday
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.WEEK_OF_MONTH, week);
            c.set(Calendar.MONTH, mounth);
            c.set(Calendar.YEAR, year);


            SimpleDateFormat parseFormat_addw = new SimpleDateFormat("MM/dd/yyyy");
            Date today = c.getTime();

            // Six days is 6 × 24 × 60 × 60 × 1000 = 518400000 ms, so a Monday start gives the
            // following Sunday as end.
            long s = today.getTime() + (long) 6 * 1000 * 60 * 60 * 24;
            Date nextWeek = new Date(s);

            String STRSTART = parseFormat_addw.format(today);
            String STREND = parseFormat_addw.format(nextWeek);
            String STRSTART_mm = parseFormat.format(today);
            String STREND_mm = parseFormat.format(nextWeek);

            Log.e("endDate", STREND);
            Log.e("startDate", STRSTART);


            startdate_for_filter = STRSTART;
            enddate_for_filter = STREND;

        } else if (OverduestrTaskValue.equalsIgnoreCase("NextWeek")) {
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(Calendar.MONDAY);
            // Moves one week ahead and then back to that week's Monday, keeping the current time
            // of day; the end is six days later, the Sunday of next week.
            c.add(Calendar.WEEK_OF_YEAR, 1);
// putting in the calendar to get the start date of the week
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());

            SimpleDateFormat parseFormat_addw = new SimpleDateFormat("MM/dd/yyyy");
            Date today = c.getTime();
            long s = today.getTime() + (long) 6 * 1000 * 60 * 60 * 24;
            Date nextWeek = new Date(s);

            String STRSTART = parseFormat_addw.format(today);
            String STREND = parseFormat_addw.format(nextWeek);
            Log.e("endDate", STREND);
            Log.e("startDate", STRSTART);

            startdate_for_filter = STRSTART;
            enddate_for_filter = STREND;
        }

    }

    @Override
    public void onClick(View v) {
        // Each footer view opens its own screen; views are compared by reference because all five
        // share this one listener.
        if (v == AddImage_lout) {
            startActivity(new Intent(mcontext, CRM_Add_Task_Activity_Old.class));
        } else if (v == LeadOpportunityImage_lout) {
            startActivity(new Intent(mcontext, CRM_LeadActivity.class));
        } else if (v == ContactListImage_lout) {
            startActivity(new Intent(mcontext, CRM_Footer_MoreOptions_Activity.class));
        } else if (v == MoreImage_lout) {
            startActivity(new Intent(mcontext, ContactsList.class)); // contactListimage activity
        } else if (v == NearByImage_lout) {
            // Before the nearby screen opens, its filter preferences are reset: no status, address
            // or coordinates, a radius of 4.0, accounts switched off, and leads and opportunities
            // switched on.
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
        }
    }

    private RecyclerView recyclerView;
    /**
     * Filled from the optional "From", "LeadNumber" and "AccountNo" extras in onCreate.
     */
    private String From = "", LeadNumber = "", AccountNo = "";

    /**
     * Second half of the sync chain: an upload result starts the download for the same lead or
     * opportunity scope with this screen as callback, and a download result rebuilds the list from
     * the local table; the toasts appear only when isSync is true.
     */
    @Override
    public void onSuccess(boolean isSync, SetupActions action) {
        switch (action) {
            case TASK_DETAIL_SYNC:
                if (isSync) {
                    Toast.makeText(getApplicationContext(), "Task Detail Synced with Server.", Toast.LENGTH_SHORT).show();
                }
                CRM_Download_TaskDetail_V2.downloadAllTaskDetail(this, LeadId, OpportunityId, this);
                break;
            case TASK_DETAIL_DOWNLOAD:
                if (isSync) {
                    Toast.makeText(getApplicationContext(), "Task details downloaded Successfully.", Toast.LENGTH_SHORT).show();
                }
                // Same mode precedence as the offline path in onResume: priority over alphabetic
                // over date.
                if (!CommonFunction.checkString(priority_for_filter, "").equals("")) {
                    insertTaskList("", false, SORT_BY_PRIORITY);
                } else if (!CommonFunction.checkString(sortByAlphabetic_for_filter, "").equals("")) {
                    insertTaskList("", false, SORT_BY_ALPHABETIC);
                } else {
                    insertTaskList("", false, SORT_BY_DATE);
                }
                break;
        }
    }

    @Override
    public void onSuccess(boolean isSync) {

    }

    @Override
    public void customOnSuccess(boolean success) {

    }
}
