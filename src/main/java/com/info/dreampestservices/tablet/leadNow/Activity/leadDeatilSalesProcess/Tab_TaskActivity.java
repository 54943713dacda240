/*
 * Shows the user's sales tasks as a list grouped under header rows by due day, priority or first
 * letter. The list holds either all of the employee's tasks or only those of one lead. On resume,
 * when online, it first uploads locally queued tasks. It then downloads the current task list,
 * replaces the local task table with it and rebuilds the list from that table; offline, it
 * rebuilds straight from the table. insertTaskList sorts the rows and setAdapter filters them by
 * the selected tab, groups them and installs an adapter whose search, delete and view callbacks
 * lead back into this activity.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.TaskDto;
import com.info.dreampestservices.leadNow.dto.TaskDto1;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_TasktemsAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ActivityofTasks;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_TaskActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Rows handed to the adapter: header rows interleaved with task rows. setAdapter rebuilds it
     * on every refresh, and it is shared with the add-task screen through Const.TaskDtoList.
     */
    ArrayList<TaskDto1> AllItemList_Main_separator;
    /**
     * Tasks read back from the local task table on each refresh; setAdapter trims this list in
     * place by tab and status before grouping.
     */
    ArrayList<TaskDto> AllItemList_Main;

    Toolbar toolbar;
    ListView listViewTask;


    /**
     * Screen size in pixels, read in onCreate and used only to size the sort popup.
     */
    int height, width;


    ArrayList<TaskDto> taskList;
    Tab_TasktemsAdapter mAdapter;
    EditText Searchtextbox;
    ImageView cleartext;
    /**
     * Screen position of the Sort_By view, set in onWindowFocusChanged. It is null until the
     * window first gains focus, which onClick checks before opening the popup.
     */
    Point sortByLocation;
    TextView Sort_By;
    Activity mcontext;
    private RadioGroup radioGroup1;
    Boolean isValidated = true;
    String strTaskName, strDescription, strdate;

    DpsFunctionFlow dpsFunctionFlow;
    String LeadId;
    AlertDialog progressDialog;
    ArrayList<String> validationList = new ArrayList<>();
    /**
     * Sort modes. The values 0, 1 and 2 are the positions of due date, priority and alphabetic in
     * both the sort dialog and the sort popup, so they must keep that order.
     */
    public static int SORT_BY_DATE = 0;
    public static int SORT_BY_PRIORITY = 1;
    public static int SORT_BY_ALPHABETIC = 2;
    /**
     * Currently chosen sort mode. Because it is static, it survives this activity being finished
     * and recreated in the same process, so a reopened list keeps the last choice.
     */
    public static int SORT_CHECKED_ITEM_POS = 0;
    CharSequence[] charSequenceItems;
    int[] location = new int[2];
    /**
     * True when the screen was opened with the TaskNotification extra set; onBackPressed then also
     * opens the main screen.
     */
    Boolean fromNotification = false;
    /**
     * Closes this screen when the task refresh action is broadcast; registered in onCreate and
     * unregistered in onDestroy.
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
     * Extras from the launching intent. A non-empty AccountNo decides whether all three are passed
     * on to the add-task screen.
     */
    private String From = "", LeadNumber = "", AccountNo = "";

    @Override
    public void onClick(View view) {
        if (view == Sort_By) {
           if(sortByLocation != null){
               showPopup(mcontext, sortByLocation);
           }
        } else if (view == cleartext) {
            Searchtextbox.setText("");
        }
    }

    /**
     * Single-choice dialog for the sort mode. The item order matches the SORT_BY constants, so the
     * checked position is stored directly as the mode and the list is rebuilt from the local table
     * without a download.
     */
    private void Sort_Dialog() {


        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Sort by?");

        builder.setSingleChoiceItems(new String[]{
                "Due Date",
                "Priority",
                "A-Z Alphabetic"}, SORT_CHECKED_ITEM_POS, null);


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                SORT_CHECKED_ITEM_POS = ((android.app.AlertDialog) dialog).getListView().getCheckedItemPosition();
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);
            }
        });

        builder.create().show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a process-wide handler for exceptions that no code catches.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_activity_task);
        mcontext = this;
        IntentFilter refreshFilter = new IntentFilter(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
        registerReceiver(mReceiver, refreshFilter);
        // Empties the task list shared with the add-task screen so nothing from an earlier screen
        // carries over.
        Const.TaskDtoList.clear();
        Sort_By = (TextView) findViewById(R.id.Sort_By);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        Searchtextbox = (EditText) findViewById(R.id.Searchtextbox);
        cleartext = (ImageView) findViewById(R.id.cleartext);

        // A null LeadId makes downloadAllTask fetch every task of the employee instead of one
        // lead's tasks.
        LeadId = getIntent().getStringExtra("LeadId");


        Bundle bundle = getIntent().getExtras();

        Log.e("splashBundle", "" + bundle);

        //Extract the data…
        if (bundle != null) {
            // Each extra is read only when its key is present, so missing keys keep the defaults
            // of false and empty strings.
            try {
                if (bundle.containsKey(ParameterUtill.TaskNotification)) {
                    fromNotification = bundle.getBoolean(ParameterUtill.TaskNotification);
                }
                if (bundle.containsKey("From")) {
                    From = bundle.getString("From");
                }
                if (bundle.containsKey("LeadNumber")) {
                    LeadNumber = bundle.getString("LeadNumber");
                }

                if (bundle.containsKey("AccountNo")) {
                    AccountNo = bundle.getString("AccountNo");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;


        // Creates dpsFunctionFlow, which every later load and sync reads, so this must run before
        // onResume.
        initialize();

        radioGroup1.setOnCheckedChangeListener(this);
        Sort_By.setOnClickListener(this);
        cleartext.setOnClickListener(this);

        Searchtextbox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The text is lowercased before filtering. An empty string hides the clear icon;
                // INVISIBLE keeps the icon's space in the layout.
                String text = Searchtextbox.getText().toString().toLowerCase();

                if (text.length() > 0) {
                    cleartext.setVisibility(View.VISIBLE);
                } else {
                    cleartext.setVisibility(View.INVISIBLE);
                }

                // mAdapter is null until the first list build, so typing before then only toggles
                // the icon.
                if (mAdapter != null) {
                    mAdapter.filter(text);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Const.TaskDtoList.clear();
        if (CommonFunction.haveInternet(this)) {
            syncDataToServer();
        } else {
            insertTaskList("", false, SORT_CHECKED_ITEM_POS);
        }
    }

    /**
     * Uploads each task queued in the local add/update table, then requests the full task list.
     * Uploads and the download are queued without waiting for each other. Each successful upload
     * deletes its queued row and starts another download, so one download runs plus one per
     * successful upload, each replacing the local task table.
     */
    private void syncDataToServer() {
        // This dialog is closed by whichever download or failed upload finishes, or reused by
        // addTaskReqMethod while still showing.
        progressDialog = new SpotsDialog(this, "Please Wait...");
        progressDialog.show();

        JSONArray passArray = dpsFunctionFlow.getAllAddedtaskArray();

        // Queued rows keep ChildActivities as JSON text, so it is parsed back into an array and
        // the server receives a nested array rather than a string. A row whose text does not parse
        // is left unchanged and is still sent by the loop below.
        for (int i = 0; i < passArray.length(); i++) {

            try {
                JSONObject jsonObject = passArray.getJSONObject(i);
                String childStr = jsonObject.getString("ChildActivities");
                JSONArray jsonArr = new JSONArray(childStr);

                jsonObject.remove("ChildActivities");
                jsonObject.put("ChildActivities", jsonArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < passArray.length(); i++) {

            try {
                JSONObject jsonObject = passArray.getJSONObject(i);
                Log.e("AddNewtask", "jsontaskObject" + jsonObject);
                // The row's Id is passed so the success callback deletes exactly this queued row.
                addTaskReqMethod(jsonObject, jsonObject.getString("Id"));
            } catch (Exception e) {
                Log.e("Exception", "Exception  " + e.toString());
            }
        }

        // Runs even when nothing was queued, so a manual sync always refreshes the list.
        downloadAllTask();
    }

    /**
     * Posts one task to AddUpdateTask. On success the queued row is removed from
     * tbl_add_update_task_list and the list is downloaded again. On failure the row stays queued
     * for the next sync and only the progress dialog is closed.
     */
    void addTaskReqMethod(JSONObject postParam, final String Id) {
        // Reuses the dialog opened by syncDataToServer while it is still showing instead of
        // stacking a second one.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = CommonFunction.showProgressDialog(this);
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, SharedPreferencesUtility.getStringPreferences(this, "Session") + "api/LeadNowAppToSalesProcess/AddUpdateTask", postParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    dpsFunctionFlow.deleteSelectedTableData("tbl_add_update_task_list", "Id", Id);
                    downloadAllTask();
                    Log.e("onResponse", " " + response);
                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(getApplicationContext());
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // 60-second timeout with Volley's default retry count; a backoff multiplier of 1.0 keeps
        // the same timeout on every retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Deletes one task on the server by its leadTaskId. On success the activity restarts itself,
     * so the new instance's onResume syncs and reloads. On failure an alert asks the user to check
     * the connection. The local task table is not changed here; the next download replaces it.
     */
    public void deleteTask(final String leadTaskId) {
        progressDialog = CommonFunction.showProgressDialog(this);
        StringRequest stringRequest = new StringRequest(SharedPreferencesUtility.getStringPreferences(this, "Session") + "/api/LeadNowAppToSalesProcess/DeleteTaskById?leadTaskId=" + leadTaskId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", "Response..." + response);

                // Relaunching with getIntent keeps the original extras, such as LeadId and
                // TaskNotification, for the new instance.
                Tab_TaskActivity.this.finish();
                startActivity(Tab_TaskActivity.this.getIntent());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                new AlertDialog.Builder(Tab_TaskActivity.this)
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
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(Tab_TaskActivity.this);
            }

        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Sets the toolbar as the action bar with an up arrow, and creates the database helper that
     * all loads and syncs share.
     */
    private void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Task");
        listViewTask = (ListView) findViewById(R.id.listViewTask);

        dpsFunctionFlow = new DpsFunctionFlow(this);

    }


    /**
     * Fetches the task list: the whole employee's when no LeadId was given, otherwise the lead's
     * with reference type Lead. Both requests carry the company key from preferences. On success
     * the local task table is emptied and refilled through insertTaskList, which also redraws. On
     * failure the table and the list stay as they were and only the dialog closes.
     */
    private void downloadAllTask() {
        String str = null;
        if (LeadId == null) {
            str = SharedPreferencesUtility.getStringPreferences
                    (this, "Session") + "/api/LeadNowAppToSalesProcess/" +
                    "GetTasksForEmployeeAsync?employeeId=" + SharedPreferencesUtility.getStringPreferences(this, "EmployeeId") +
                    "&companyKey=" + SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
        } else {
            str = SharedPreferencesUtility.getStringPreferences(this, "Session") + "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsync?" +
                    "refId=" + LeadId + "&refType=Lead" + "&companyKey=" + SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
        }

        StringRequest stringRequest = new StringRequest(str, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Clearing first makes the table a copy of the latest server answer rather than a
                // merge with older rows.
                dpsFunctionFlow.deleteSelectedTableData1("tbl_task_list", null, null);
                insertTaskList(response.toString(), true, SORT_CHECKED_ITEM_POS);

                Log.e("Response", "Response..." + response);

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(Tab_TaskActivity.this);
            }

        };
        // Three-minute timeout, longer than for an upload, with the same retry count and no
        // backoff growth.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }


    /**
     * Rebuilds the list. When getAllTask is true the response is first stored into tbl_task_list.
     * In every case the rows are then read back from that table, sorted by sortBy and passed to
     * setAdapter. Tab and sort changes pass an empty response and false, so no network or parsing
     * is involved.
     */
    private void insertTaskList(String response, boolean getAllTask, int sortBy) {

        Log.e("response", ">>>>>>" + response);

        AllItemList_Main = new ArrayList<>();
        AllItemList_Main_separator = new ArrayList<>();
        // ChildActivities arrives as a nested array. It is replaced by its JSON text so each task
        // is stored with that field as a string, the same form syncDataToServer later parses back
        // for queued tasks.
        if (getAllTask) {
            try {

                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONArray Arr = jsonObject.getJSONArray("ChildActivities");
                    jsonObject.remove("ChildActivities");
                    jsonObject.put("ChildActivities", "" + Arr);
                }

                if (jsonArray.length() > 0) {
                    ArrayList<TaskDto> serviceDatalist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<TaskDto>>() {
                    }.getType());
                    Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + serviceDatalist.size());
                    // Each parsed task is turned back into a JSONObject for the table. The loop
                    // bound is the JSON array length, which equals the parsed list's size since
                    // both come from the same array.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        dpsFunctionFlow.addTaskDetail(new JSONObject(new Gson().toJson(serviceDatalist.get(i))));

                    }
                }
            } catch (Exception e) {
                // After a parse failure the code below still reads and shows the table, which the
                // download callback has already cleared.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }


        // The table, not the response, is the source of what is shown, so the online and offline
        // paths display the same way.
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_task_list");
        Log.e("---", "Json>" + jsonArray);
        AllItemList_Main = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<TaskDto>>() {
        }.getType());

        for (int i = 0; i < AllItemList_Main.size(); i++) {
            Log.e("---", "Assigned to>" + AllItemList_Main.get(i).getAssignedByStr());
        }

        // Every load first sorts by due date text in descending string order. Collections.sort is
        // stable, so under the priority and alphabetic sorts below, tasks that compare equal keep
        // this order.
        Collections.sort(AllItemList_Main, new Comparator<TaskDto>() {
            @Override
            public int compare(TaskDto lhs, TaskDto rhs) {
                return rhs.getDueDate().compareTo(lhs.getDueDate());
            }
        });

        // sort by date
        if (sortBy == SORT_BY_DATE) {

            Collections.sort(AllItemList_Main, new Comparator<TaskDto>() {
                @Override
                public int compare(TaskDto lhs, TaskDto rhs) {
                    return rhs.getDueDate().compareTo(lhs.getDueDate());
                }
            });
        }


        // sort by alphabetic
        else if (sortBy == SORT_BY_ALPHABETIC) {

                // Orders by full task name with case-sensitive compareTo, so for example "Zeta"
                // comes before "apple", while the grouping in setAdapter ignores case.
                Collections.sort(AllItemList_Main, new Comparator<TaskDto>() {
                    @Override
                    public int compare(TaskDto lhs, TaskDto rhs) {
                        return lhs.getTaskName().compareTo(rhs.getTaskName());
                    }
                });
            }


        // sort by priority
        else if (sortBy == SORT_BY_PRIORITY) {


            // Orders by priority text. setAdapter then regroups into the fixed order HIGH, MEDIUM,
            // LOW, NONE, so this sort only decides the order within each group.
            Collections.sort(AllItemList_Main, new Comparator<TaskDto>() {
                @Override
                public int compare(TaskDto lhs, TaskDto rhs) {
                    return lhs.getPriorityStr().compareTo(rhs.getPriorityStr());
                }
            });

        }

        // setAdapter closes no dialog, so this dismiss ends a sync or download that led here.
        setAdapter(sortBy);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Turns AllItemList_Main into adapter rows. It drops tasks that do not fit the selected tab,
     * then builds one header row per distinct group key of the sort mode, each followed by the
     * tasks with that key. Finally it installs a new adapter and clears the search. It changes
     * AllItemList_Main in place, which is why insertTaskList rereads the table on every call.
     */
    private void setAdapter(int sortBy) {
        // filter by the selected tab
        ArrayList<TaskDto> tempArrayList = new ArrayList<>();
        // The All tab removes nothing here. Upcoming and Overdue keep only tasks for which
        // checkdatefrom_currentdate returns true with the matching mode string.
        int radioButtonID = radioGroup1.getCheckedRadioButtonId();
        if (radioButtonID == R.id.UpcomingTask) {
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                if (!CommonFunction.checkdatefrom_currentdate(AllItemList_Main.get(i).getDueDate(), "UPCOMING")) {
                    tempArrayList.add(AllItemList_Main.get(i));
                }
            }
        } else if (radioButtonID == R.id.OverdueTask) {
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                if (!CommonFunction.checkdatefrom_currentdate(AllItemList_Main.get(i).getDueDate(), "OVERDUE")) {
                    tempArrayList.add(AllItemList_Main.get(i));
                }
            }
        }

        // Removals are collected first and applied after the scan, so no index is skipped while
        // iterating.
        for (int i = 0; i < tempArrayList.size(); i++) {
            AllItemList_Main.remove(tempArrayList.get(i));
        }


        tempArrayList = new ArrayList<>();
        // Upcoming and Overdue also hide tasks whose status is done in any letter case. A task
        // with no status throws here, is caught and stays in the list.
        if (radioButtonID == R.id.UpcomingTask || radioButtonID == R.id.OverdueTask) {
            for (int i = 0; i < AllItemList_Main.size(); i++) {

                try {
                    if (AllItemList_Main.get(i).getStatus().equalsIgnoreCase("done")) {
                        tempArrayList.add(AllItemList_Main.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < tempArrayList.size(); i++) {
                AllItemList_Main.remove(tempArrayList.get(i));
            }
        }


        // date sorting
        if (sortBy == SORT_BY_DATE) {
            // The group key is the due date text before the first T, so tasks on the same day
            // share one header whatever their time. A due date without a T makes substring throw;
            // the exception is caught and no key is added.
            ArrayList<String> temp = new ArrayList<>();
            for (int i = 0; i < AllItemList_Main.size(); i++) {

                try {
                    temp.add(AllItemList_Main.get(i).getDueDate().substring(0, AllItemList_Main.get(i).getDueDate().indexOf("T")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Log.e("before", "--->" + temp);

            // The HashSet removes duplicate days but loses order, so the keys are sorted
            // afterwards.
            Set<String> set = new HashSet<String>();
            set.addAll(temp);
            temp.clear();
            temp.addAll(set);

            Log.e("after", "--->" + temp);

            final List<String> finalTemp = temp;
            // The reversed comparison puts the greater string first; for date text of one fixed
            // format that means the latest day first, matching the due-date order.
            Collections.sort(finalTemp, new Comparator<String>() {
                @Override
                public int compare(final String object1, final String object2) {
                    return object2.compareTo(object1);
                }
            });
            for (int i = 0; i < temp.size(); i++) {
                // Header row: the flag true marks it as a separator, and the day text sits in the
                // argument slot a task row fills with its due date.
                TaskDto1 taskDto1 = new TaskDto1("", "", "", "", "",
                        temp.get(i), "", "", "", "", "", "",
                        "", "", "", "", true, SORT_BY_DATE,
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "");
                AllItemList_Main_separator.add(taskDto1);

                // Each task's day key is recomputed to match it to headers. A task whose key could
                // not be taken keeps an empty key, matches no header and is left out of the list.
                for (int j = 0; j < AllItemList_Main.size(); j++) {
                    String str = "";
                    try {
                        str = AllItemList_Main.get(j).getDueDate().substring(0, AllItemList_Main.get(j).getDueDate().indexOf("T"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (temp.get(i).equals(str)) {

                        // Task row: copies every field of the TaskDto, with the separator flag
                        // false and the slot that alphabetic headers use for their letter left
                        // empty.
                        TaskDto1 taskDto11 = new TaskDto1(AllItemList_Main.get(j).getAssignedTo(), AllItemList_Main.get(j).getAssignedToStr(),
                                AllItemList_Main.get(j).getCreatedBy(), AllItemList_Main.get(j).getCreatedDate(), AllItemList_Main.get(j).getDescription(),
                                AllItemList_Main.get(j).getDueDate(), AllItemList_Main.get(j).getLeadTaskId(), AllItemList_Main.get(j).getModifiedBy(),
                                AllItemList_Main.get(j).getModifiedDate(), AllItemList_Main.get(j).getPriority(), AllItemList_Main.get(j).getPriorityStr(),
                                AllItemList_Main.get(j).getRefId(), AllItemList_Main.get(j).getRefType(), AllItemList_Main.get(j).getReminderDate(),
                                AllItemList_Main.get(j).getTags(), AllItemList_Main.get(j).getTaskName(), false, SORT_BY_DATE,
                                "", AllItemList_Main.get(j).getAssignedByStr(), AllItemList_Main.get(j).getStatus(),
                                AllItemList_Main.get(j).getAccountNo(), AllItemList_Main.get(j).getLeadNumber(), AllItemList_Main.get(j).getChildActivities(),
                                AllItemList_Main.get(j).getFollowUpFromTaskId(), AllItemList_Main.get(j).getAccountinfo_url(), AllItemList_Main.get(j).getLeadinfo_url(),
                                AllItemList_Main.get(j).getCompanyId(), AllItemList_Main.get(j).getSecondaryEmail(), AllItemList_Main.get(j).getLastName(),
                                AllItemList_Main.get(j).getParentActivity(), AllItemList_Main.get(j).getPrimaryPhone(), AllItemList_Main.get(j).getIsActive(),
                                AllItemList_Main.get(j).getStateId(), AllItemList_Main.get(j).getCrmContactId(), AllItemList_Main.get(j).getFirstName(),
                                AllItemList_Main.get(j).getSecondaryPhone(), AllItemList_Main.get(j).getPrimaryEmail(), AllItemList_Main.get(j).getCompanyName(),
                                AllItemList_Main.get(j).getIsPrimary(), AllItemList_Main.get(j).getZipCode(), AllItemList_Main.get(j).getCellPhone1(),
                                AllItemList_Main.get(j).getCity(), AllItemList_Main.get(j).getCellPhone2(), AllItemList_Main.get(j).getMiddleName(),
                                AllItemList_Main.get(j).getWebLeadNumber(), AllItemList_Main.get(j).getCountryId(), AllItemList_Main.get(j).getAddressLine1(),
                                AllItemList_Main.get(j).getAddressLine2(), AllItemList_Main.get(j).getParentActivityId(),
                                AllItemList_Main.get(j).getClientCreatedDate());
                        AllItemList_Main_separator.add(taskDto11);
                    }
                }
            }
        } else

            // priority sorting
            if (sortBy == SORT_BY_PRIORITY) {
                // The group key is the priority text uppercased. Tasks whose priority text
                // checkString turns into an empty string give no key.
                ArrayList<String> temp = new ArrayList<>();
                for (int i = 0; i < AllItemList_Main.size(); i++) {
                    try {
                        String priority = CommonFunction.checkString(AllItemList_Main.get(i).getPriorityStr(), "");
                        if (!priority.equals("")) {
                            temp.add(priority.toUpperCase());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.e("before", "--->" + temp);

                Set<String> set = new HashSet<String>();
                set.addAll(temp);
                temp.clear();
                temp.addAll(set);

                Log.e("after", "--->" + temp);


                // Headers follow the fixed order HIGH, MEDIUM, LOW, NONE, and only for priorities
                // present. For example, keys {LOW, HIGH, URGENT} give headers HIGH then LOW. A key
                // outside the four, like URGENT, gets no header, so its tasks are not shown.
                ArrayList<String> temNew = new ArrayList<>();
                if (temp.contains("HIGH")) {
                    temNew.add("HIGH");
                }

                if (temp.contains("MEDIUM")) {
                    temNew.add("MEDIUM");
                }

                if (temp.contains("LOW")) {
                    temNew.add("LOW");
                }

                if (temp.contains("NONE")) {
                    temNew.add("NONE");
                }

                Log.e("after new", "--->" + temNew);

                for (int i = 0; i < temNew.size(); i++) {

                    // Header row carrying the priority name in the slot a task row fills with its
                    // priority text.
                    TaskDto1 taskDto1 = new TaskDto1("", "", "", "", "",
                            "", "", "", "", "", temNew.get(i), "",
                            "", "", "", "", true, SORT_BY_PRIORITY,
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", "", "");
                    AllItemList_Main_separator.add(taskDto1);

                    for (int j = 0; j < AllItemList_Main.size(); j++) {
                        try {
                            // Case-insensitive match, so a task with priority High or high falls
                            // under the HIGH header; a null priority throws, is caught and the
                            // task is skipped.
                            if (temNew.get(i).equalsIgnoreCase(AllItemList_Main.get(j).getPriorityStr())) {
                                TaskDto1 taskDto11 = new TaskDto1(AllItemList_Main.get(j).getAssignedTo(), AllItemList_Main.get(j).getAssignedToStr(),
                                        AllItemList_Main.get(j).getCreatedBy(), AllItemList_Main.get(j).getCreatedDate(), AllItemList_Main.get(j).getDescription(),
                                        AllItemList_Main.get(j).getDueDate(), AllItemList_Main.get(j).getLeadTaskId(), AllItemList_Main.get(j).getModifiedBy(),
                                        AllItemList_Main.get(j).getModifiedDate(), AllItemList_Main.get(j).getPriority(), AllItemList_Main.get(j).getPriorityStr(),
                                        AllItemList_Main.get(j).getRefId(), AllItemList_Main.get(j).getRefType(), AllItemList_Main.get(j).getReminderDate(),
                                        AllItemList_Main.get(j).getTags(), AllItemList_Main.get(j).getTaskName(), false, SORT_BY_PRIORITY,
                                        "", AllItemList_Main.get(j).getAssignedByStr(), AllItemList_Main.get(j).getStatus(),
                                        AllItemList_Main.get(j).getAccountNo(), AllItemList_Main.get(j).getLeadNumber(), AllItemList_Main.get(j).getChildActivities(),
                                        AllItemList_Main.get(j).getFollowUpFromTaskId(), AllItemList_Main.get(j).getAccountinfo_url(), AllItemList_Main.get(j).getLeadinfo_url(),
                                        AllItemList_Main.get(j).getCompanyId(), AllItemList_Main.get(j).getSecondaryEmail(), AllItemList_Main.get(j).getLastName(),
                                        AllItemList_Main.get(j).getParentActivity(), AllItemList_Main.get(j).getPrimaryPhone(), AllItemList_Main.get(j).getIsActive(),
                                        AllItemList_Main.get(j).getStateId(), AllItemList_Main.get(j).getCrmContactId(), AllItemList_Main.get(j).getFirstName(),
                                        AllItemList_Main.get(j).getSecondaryPhone(), AllItemList_Main.get(j).getPrimaryEmail(), AllItemList_Main.get(j).getCompanyName(),
                                        AllItemList_Main.get(j).getIsPrimary(), AllItemList_Main.get(j).getZipCode(), AllItemList_Main.get(j).getCellPhone1(),
                                        AllItemList_Main.get(j).getCity(), AllItemList_Main.get(j).getCellPhone2(), AllItemList_Main.get(j).getMiddleName(),
                                        AllItemList_Main.get(j).getWebLeadNumber(), AllItemList_Main.get(j).getCountryId(), AllItemList_Main.get(j).getAddressLine1(),
                                        AllItemList_Main.get(j).getAddressLine2(), AllItemList_Main.get(j).getParentActivityId(),
                                        AllItemList_Main.get(j).getClientCreatedDate());
                                AllItemList_Main_separator.add(taskDto11);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else

                // alphabetic sorting
                if (sortBy == SORT_BY_ALPHABETIC) {
                    // The group key is the first character of each task name.
                    ArrayList<String> temp = new ArrayList<>();
                    for (int i = 0; i < AllItemList_Main.size(); i++) {
                        String str = AllItemList_Main.get(i).getTaskName();
                        String alphabeticStr = CommonFunction.checkString(str, "");
                        // A header letter is taken from every non-empty name, uppercased so that
                        // both cases of a letter share one header.
                        if (alphabeticStr.length() > 0) {
                            temp.add(String.valueOf(str.charAt(0)).toUpperCase());
                        }
                    }


                    // The HashSet removes duplicate letters, then the letters are sorted ignoring
                    // case.
                    Set<String> set = new HashSet<String>();
                    set.addAll(temp);
                    temp.clear();
                    temp.addAll(set);

                    Log.e("before", "--->" + temp);

                    final List<String> finalTemp = temp;
                    Collections.sort(finalTemp, new Comparator<String>() {
                        @Override
                        public int compare(final String object1, final String object2) {
                            return object1.compareToIgnoreCase(object2);
                        }
                    });
                    Log.e("after", "--->" + temp);


                    for (int i = 0; i < temp.size(); i++) {

                        // Header row carrying the uppercased letter in the slot that task rows
                        // leave empty.
                        TaskDto1 taskDto1 = new TaskDto1("", "", "", "", "",
                                "", "", "", "", "", "", "",
                                "", "", "", "", true, SORT_BY_PRIORITY,
                                temp.get(i).toUpperCase(), "", "", "", "",
                                "", "", "", "", "",
                                "", "", "", "", "",
                                "", "", "", "", "",
                                "", "", "", "", "",
                                "", "", "", "", "",
                                "", "", "");
                        AllItemList_Main_separator.add(taskDto1);

                        for (int j = 0; j < AllItemList_Main.size(); j++) {
                            try {
                                String str = AllItemList_Main.get(j).getTaskName();
                                // Header letters are uppercase and matched ignoring case. For
                                // names apple, Avocado and banana the rows are A: Avocado, apple,
                                // then B: banana, since the earlier sort is case-sensitive. A null
                                // or empty name throws here, is caught and that task is not
                                // listed.
                                if (temp.get(i).equalsIgnoreCase(String.valueOf(str.charAt(0)))) {
                                    TaskDto1 taskDto11 = new TaskDto1(AllItemList_Main.get(j).getAssignedTo(), AllItemList_Main.get(j).getAssignedToStr(),
                                            AllItemList_Main.get(j).getCreatedBy(), AllItemList_Main.get(j).getCreatedDate(), AllItemList_Main.get(j).getDescription(),
                                            AllItemList_Main.get(j).getDueDate(), AllItemList_Main.get(j).getLeadTaskId(), AllItemList_Main.get(j).getModifiedBy(),
                                            AllItemList_Main.get(j).getModifiedDate(), AllItemList_Main.get(j).getPriority(), AllItemList_Main.get(j).getPriorityStr(),
                                            AllItemList_Main.get(j).getRefId(), AllItemList_Main.get(j).getRefType(), AllItemList_Main.get(j).getReminderDate(),
                                            AllItemList_Main.get(j).getTags(), AllItemList_Main.get(j).getTaskName(), false, SORT_BY_PRIORITY,
                                            "", AllItemList_Main.get(j).getAssignedByStr(), AllItemList_Main.get(j).getStatus(),
                                            AllItemList_Main.get(j).getAccountNo(), AllItemList_Main.get(j).getLeadNumber(), AllItemList_Main.get(j).getChildActivities(),
                                            AllItemList_Main.get(j).getFollowUpFromTaskId(), AllItemList_Main.get(j).getAccountinfo_url(), AllItemList_Main.get(j).getLeadinfo_url(),
                                            AllItemList_Main.get(j).getCompanyId(), AllItemList_Main.get(j).getSecondaryEmail(), AllItemList_Main.get(j).getLastName(),
                                            AllItemList_Main.get(j).getParentActivity(), AllItemList_Main.get(j).getPrimaryPhone(), AllItemList_Main.get(j).getIsActive(),
                                            AllItemList_Main.get(j).getStateId(), AllItemList_Main.get(j).getCrmContactId(), AllItemList_Main.get(j).getFirstName(),
                                            AllItemList_Main.get(j).getSecondaryPhone(), AllItemList_Main.get(j).getPrimaryEmail(), AllItemList_Main.get(j).getCompanyName(),
                                            AllItemList_Main.get(j).getIsPrimary(), AllItemList_Main.get(j).getZipCode(), AllItemList_Main.get(j).getCellPhone1(),
                                            AllItemList_Main.get(j).getCity(), AllItemList_Main.get(j).getCellPhone2(), AllItemList_Main.get(j).getMiddleName(),
                                            AllItemList_Main.get(j).getWebLeadNumber(), AllItemList_Main.get(j).getCountryId(), AllItemList_Main.get(j).getAddressLine1(),
                                            AllItemList_Main.get(j).getAddressLine2(), AllItemList_Main.get(j).getParentActivityId(),
                                            AllItemList_Main.get(j).getClientCreatedDate());
                                    AllItemList_Main_separator.add(taskDto11);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }


        // A new adapter is built on each rebuild over the separator list. Delete needs a
        // connection and a confirmation because it goes straight to the server. View opens
        // ActivityofTasks with the task's ChildActivities text.
        mAdapter = new Tab_TasktemsAdapter(this, AllItemList_Main_separator, new Tab_TasktemsAdapter.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(final String leadtaskId) {
                if (CommonFunction.haveInternet(Tab_TaskActivity.this)) {
                    new AlertDialog.Builder(Tab_TaskActivity.this)
                            .setTitle("Delete Task")
                            .setMessage("Are you sure you want to delete this task?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteTask(leadtaskId);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    Toast.makeText(Tab_TaskActivity.this, "Please Connect to Internet ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onViewTaskBtnClick(TaskDto1 taskDto) {
                Intent s = new Intent(Tab_TaskActivity.this, ActivityofTasks.class);
                s.putExtra("ChildActivities", taskDto.getChildActivities());
                startActivity(s);
            }
        });
        listViewTask.setAdapter(mAdapter);
        listViewTask.invalidate();
        // Clearing the search fires the watcher, which hides the clear icon and applies an empty
        // filter to the new adapter, so a rebuilt list starts unfiltered.
        Searchtextbox.setText("");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.AllTask:
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);

                break;
            case R.id.UpcomingTask:
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);

                break;
            case R.id.OverdueTask:
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);
                break;
            default:
                break;
        }
    }

    /**
     * Home closes the screen. Add-task opens the add screen with position -1, plus the account
     * details when an account number was given. Sync uploads and reloads only when online.
     * Settings and sync are reported as handled; the other items also reach the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_add_task) {
            Intent addTask = new Intent(Tab_TaskActivity.this, Tab_AddTaskActivity.class);
            // The list is shared by reference. The clear in onResume, when this screen returns,
            // therefore also empties this activity's separator list until the reload replaces it.
            Const.TaskDtoList = AllItemList_Main_separator;
            addTask.putExtra("LeadId", LeadId);
            addTask.putExtra("position", -1);
            if (!AccountNo.equals("")) {
                addTask.putExtra("AccountNo", AccountNo);
                addTask.putExtra("LeadNumber", LeadNumber);
                addTask.putExtra("From", From);
            }
            startActivity(addTask);
        } else if(id == R.id.action_sync){
            if (CommonFunction.haveInternet(this)) {
                syncDataToServer();
            } else {
                Toast.makeText(this, "Internet Connection required.", Toast.LENGTH_LONG).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.task_menu, menu);


        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int[] location = new int[2];
        TextView button = (TextView) findViewById(R.id.Sort_By);
        button.getLocationOnScreen(location);

        //get button‘s coordinate on screen，the coordinate is upper left corner of the button(view)
         sortByLocation = new Point();
        sortByLocation.x = location[0];
        sortByLocation.y = location[1];
    }



    /**
     * 显示popupWindow
     */
    private void showPopup(final Activity context, Point p) {
        // popup size derived from the screen size
        final int popupWidth = (int) ( width/ 1.8);
        // The popup is 1/1.8 of the screen width and a quarter of its height; for example, on an
        // 1800 by 1200 pixel screen it is 1000 by 300.
        final int popupHeight = height/4;

        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.tab_sort_dialog, viewGroup);

        // 定义PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        popup.setFocusable(true);

        // Gives the popup a 1 by 1 bitmap as its background drawable.
        popup.setBackgroundDrawable(new BitmapDrawable(getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));

        Log.e("", "--" + p.x);

        Log.e("", "--" + p.y);

        // Places the popup's top-left corner one popup width left of Sort_By and its height plus
        // 50 pixels above it, so the popup opens up and to the left of the view. For a 1000 by 300
        // popup and Sort_By at (1500, 900), the corner lands at (500, 550).
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x-popupWidth, p.y-(popupHeight+50));
        final TextView tvdate = (TextView) layout.findViewById(R.id.Duedate_text);
        final TextView tvPriority = (TextView) layout.findViewById(R.id.Priority_text);
        final TextView tvAlpha = (TextView) layout.findViewById(R.id.Alphbetical_text);

        final ImageView tvdateImg = (ImageView) layout.findViewById(R.id.duedate_img);
        final ImageView tvPriorityimg = (ImageView) layout.findViewById(R.id.priority_img);
        final ImageView tvAlphaimg = (ImageView) layout.findViewById(R.id.alphabetical_img);

        // The current mode is shown in the theme color with its active icon and the others in
        // gray; positions 0, 1 and 2 are the SORT_BY constants.
        if (SORT_CHECKED_ITEM_POS == 0) {
            tvdate.setTextColor(ContextCompat.getColor(context, R.color.theam_color));
            tvPriority.setTextColor(ContextCompat.getColor(context, R.color.gray));
            tvAlpha.setTextColor(ContextCompat.getColor(context, R.color.gray));

            tvdateImg.setBackgroundResource(R.drawable.due_date_2);
            tvPriorityimg.setBackgroundResource(R.drawable.priority_1);
            tvAlphaimg.setBackgroundResource(R.drawable.alphabetical_1);
        } else if (SORT_CHECKED_ITEM_POS == 1) {
            tvdate.setTextColor(ContextCompat.getColor(context, R.color.gray));
            tvPriority.setTextColor(ContextCompat.getColor(context, R.color.theam_color));
            tvAlpha.setTextColor(ContextCompat.getColor(context, R.color.gray));

            tvdateImg.setBackgroundResource(R.drawable.due_date_1);
            tvPriorityimg.setBackgroundResource(R.drawable.priority_2);
            tvAlphaimg.setBackgroundResource(R.drawable.alphabetical_1);
        } else if (SORT_CHECKED_ITEM_POS == 2) {
            tvdate.setTextColor(ContextCompat.getColor(context, R.color.gray));
            tvPriority.setTextColor(ContextCompat.getColor(context, R.color.gray));
            tvAlpha.setTextColor(ContextCompat.getColor(context, R.color.theam_color));

            tvdateImg.setBackgroundResource(R.drawable.due_date_1);
            tvPriorityimg.setBackgroundResource(R.drawable.priority_1);
            tvAlphaimg.setBackgroundResource(R.drawable.alphabetical_2);
        }

        LinearLayout linearLayoutDueDate = (LinearLayout) layout.findViewById(R.id.Duadate);
        // Each choice stores the mode, rebuilds from the local table without a download and closes
        // the popup.
        linearLayoutDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SORT_CHECKED_ITEM_POS = 0;

                insertTaskList("", false, SORT_CHECKED_ITEM_POS);
                popup.dismiss();
            }
        });

        LinearLayout linearLayoutPriority = (LinearLayout) layout.findViewById(R.id.Priority);
        linearLayoutPriority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SORT_CHECKED_ITEM_POS = 1;
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);

                popup.dismiss();
            }
        });

        LinearLayout linearLayoutAlphabetical = (LinearLayout) layout.findViewById(R.id.Alphabetical);
        linearLayoutAlphabetical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SORT_CHECKED_ITEM_POS = 2;
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);
                popup.dismiss();
            }
        });
    }


    /**
     * Shows a toast when a popup menu is dismissed.
     */
    private class OnDismissListener implements PopupMenu.OnDismissListener {

        public void onDismiss(PopupMenu menu) {
            Toast.makeText(getApplicationContext(), "Popup Menu is dismissed",
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first; when the screen was opened from a notification,
        // the main screen is then started and this one finished.
        super.onBackPressed();
        if (fromNotification) {
            startActivity(new Intent(Tab_TaskActivity.this, Tab_MainActivity.class));
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered inside try because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler for the add-task button. It opens the add screen like the menu item but passes
     * no account extras.
     */
    private class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.fbtnAddTask) {

                Intent addTask = new Intent(Tab_TaskActivity.this, Tab_AddTaskActivity.class);
                Const.TaskDtoList = AllItemList_Main_separator;
                addTask.putExtra("LeadId", LeadId);
                addTask.putExtra("position", -1);
                startActivity(addTask);
            }
        }
    }



}
