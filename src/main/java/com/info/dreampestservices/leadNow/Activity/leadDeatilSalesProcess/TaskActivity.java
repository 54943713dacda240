/*
 * Shows a lead's tasks, or all of the employee's tasks, as a list grouped under header rows,
 * backed by a local task table that is refreshed from the server. On every resume while online,
 * each locally queued new task is posted, then the server's task list is downloaded, replaces the
 * local table, and the list is rebuilt. Offline, the list is rebuilt from the table alone.
 * Rebuilding reads the table, sorts it, drops rows that fail the selected All/Upcoming/Overdue
 * tab, and interleaves headers by due date, priority or first letter, following the shared sort
 * position. The tab listener, sort popup, sort dialog and delete callback all lead back to that
 * rebuild, and a broadcast with the refresh action closes the screen.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.adapter.TasktemsAdapter;
import com.info.dreampestservices.leadNow.dto.TaskDto;
import com.info.dreampestservices.leadNow.dto.TaskDto1;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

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

/**
 * The activity is its own listener for the tab RadioGroup and for clicks on the Sort_By label and
 * the clear-search icon. Both are wired up in onCreate.
 */
public class TaskActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    Activity mcontext;
    private RadioGroup radioGroup1;
    String strdate;
    String strTaskName, strDescription;
    Boolean isValidated = true;
    ArrayList<String> validationList = new ArrayList<>();
    Toolbar toolbar;
    ListView listViewTask;
    ArrayList<TaskDto> taskList;
    /**
     * Flat list given to the adapter. Each header row (a TaskDto1 built with true) is followed by
     * the task rows of its group. It is rebuilt on every setAdapter call, and the add-task paths
     * share it by reference through Const.TaskDtoList.
     */
    ArrayList<TaskDto1> AllItemList_Main_separator;
    /**
     * All tasks read back from the local table. They are sorted in insertTaskList and then
     * narrowed in place by setAdapter to the selected tab, so the list holds the visible subset
     * only until the next rebuild.
     */
    ArrayList<TaskDto> AllItemList_Main;
    /**
     * Screen position of the Sort_By label, set in onWindowFocusChanged. It stays null until the
     * window first gets focus, and onClick ignores taps on Sort_By until then.
     */
    Point p;
    TextView Sort_By;
    /**
     * Display size in pixels, measured once in onCreate. showPopup sizes the sort popup from these
     * values.
     */
    int width, height;
    /**
     * Null selects the employee-wide task endpoint in downloadAllTask. Otherwise tasks are fetched
     * for this lead. The value is also forwarded to AddTaskActivity.
     */
    String LeadId;
    DpsFunctionFlow dpsFunctionFlow;
    TasktemsAdapter mAdapter;
    RequestQueue mRequestQueue;
    EditText Searchtextbox;
    ImageView cleartext;
    CharSequence charSequenceItems[];
    /**
     * The three sort values 0, 1 and 2 must match the item order of the sort dialog and the popup
     * option handlers, which store raw positions into SORT_CHECKED_ITEM_POS.
     */
    public static int SORT_BY_DATE = 0;
    public static int SORT_BY_PRIORITY = 1;
    public static int SORT_BY_ALPHABETIC = 2;
    /**
     * Static, so the chosen sort outlives one instance of this screen and carries over to later
     * ones in the same process. setSelectedTab can preset it from an intent extra.
     */
    public static int SORT_CHECKED_ITEM_POS = 0;

    /**
     * One progress dialog field shared by every network path. Each callback dismisses it only if
     * it is showing, and addTaskReqMethod reuses it while it is still visible.
     */
    AlertDialog pg;
    int[] location = new int[2];

    //  from push Notification   variable

    Boolean fromNotification = false;
    /**
     * From, LeadNumber and AccountNo come from the launching intent. They are forwarded to
     * AddTaskActivity only when AccountNo is non-empty.
     */
    private String From = "";
    private String LeadNumber = "";
    private String AccountNo = "";

    /**
     * Closes this screen when the refresh action arrives. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onCreate admits only this action, so this check repeats
            // that filter.
            if (intent.getAction().equals(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    /**
     * A Sort_By tap opens the popup only after the label's position is known. Emptying the search
     * box makes the watcher reset the adapter filter and hide the clear icon.
     */
    @Override
    public void onClick(View view) {
        if (view == Sort_By) {
            if (p != null) {
                showPopup(mcontext, p);
            }
        } else if (view == cleartext) {
            Searchtextbox.setText("");
        }
    }

    /**
     * Single-choice sort dialog with items in SORT_BY_* order. OK stores the checked position as
     * the shared sort and rebuilds the list from the local table without any network call. Closing
     * the dialog any other way leaves the sort unchanged.
     */
    private void Sort_Dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TaskActivity.this);
        builder.setTitle("Sort by?");

        builder.setSingleChoiceItems(new String[]{"Due Date", "Priority", "A-Z Alphabetic"}, SORT_CHECKED_ITEM_POS, null);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // The dialog's list view reports the checked row. That row starts at the current
                // sort, so a position is always available here.
                SORT_CHECKED_ITEM_POS = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Order matters here. Views are bound and extras read before initialize() creates
     * dpsFunctionFlow and the toolbar. setSelectedTab may check a radio button before the change
     * listener is attached, so that preset does not trigger a rebuild. The first load happens in
     * onResume, which follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default uncaught-exception handler for the whole process, not just this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_task);
        mcontext = this;
        // for receiver
        IntentFilter filter = new IntentFilter(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
        registerReceiver(mReceiver, filter);

        // Empties the shared list, which the add-task paths may have pointed at an earlier
        // separator list.
        Const.TaskDtoList.clear();
        Sort_By = (TextView) findViewById(R.id.Sort_By);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        Searchtextbox = (EditText) findViewById(R.id.Searchtextbox);
        cleartext = (ImageView) findViewById(R.id.cleartext);
        // Absent for the employee-wide view, which leaves LeadId null.
        LeadId = getIntent().getStringExtra("LeadId");
        // Check Push Notification
        Bundle splashBundle = getIntent().getExtras();
        Log.e("splashBundle", "" + splashBundle);
        // Each extra is read only if its key is present, so missing keys keep the defaults false
        // and "". Any exception while reading them is swallowed and the defaults stay.
        if (splashBundle != null) {
            try {
                if (splashBundle.containsKey(ParameterUtill.TaskNotification))
                    fromNotification = splashBundle.getBoolean(ParameterUtill.TaskNotification);
                if (splashBundle.containsKey("From"))
                    From = splashBundle.getString("From");
                if (splashBundle.containsKey("LeadNumber"))
                    LeadNumber = splashBundle.getString("LeadNumber");
                if (splashBundle.containsKey("AccountNo"))
                    AccountNo = splashBundle.getString("AccountNo");
            } catch (Exception e) {
            }
        }
        //---------------------------------------------Get screen measurements
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics describe the default display, and only pixel width and height are kept.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
        initialize();
        setSelectedTab();
        radioGroup1.setOnCheckedChangeListener(this);
        Sort_By.setOnClickListener(this);
        cleartext.setOnClickListener(this);
        // The search text is lowercased before being passed to the adapter's filter. The clear
        // icon shows only for non-empty text; INVISIBLE keeps its layout space. Typing before the
        // first adapter exists changes only the icon.
        Searchtextbox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String text = Searchtextbox.getText().toString().toLowerCase();
                if (text.length() > 0) {
                    cleartext.setVisibility(View.VISIBLE);
                } else {
                    cleartext.setVisibility(View.INVISIBLE);
                }
                if (mAdapter != null) {
                    mAdapter.filter(text);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }


    /**
     * Runs after onCreate and on every return to this screen, so the list always reloads. The
     * add-task paths assign AllItemList_Main_separator itself to Const.TaskDtoList, so this clear
     * also empties the list the current adapter holds until the rebuild replaces it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Const.TaskDtoList.clear();
        if (CommonFunction.haveInternet(mcontext)) {
            syncDataToServer();
        } else {
            insertTaskList("", false, SORT_CHECKED_ITEM_POS);
        }
    }

    /**
     * Uploads every task queued in the local add table, then downloads the full task list. Called
     * from onResume and the sync menu item, both only when CommonFunction.haveInternet reports a
     * connection.
     */
    private void syncDataToServer() {
        // Shown before any request is queued. It stays up until a download response or an add
        // error dismisses it.
        pg = new SpotsDialog(TaskActivity.this, "Please wait...");
        pg.show();
        JSONArray allAddedtaskArray = dpsFunctionFlow.getAllAddedtaskArray();
        // Queued rows store ChildActivities as JSON text. Each is parsed and put back as a real
        // array so the server gets a nested array. A row whose field is missing or not valid JSON
        // is logged and sent unchanged.
        for (int i = 0; i < allAddedtaskArray.length(); i++) {
            // Convert ChildActivities into JSONArray and replace in orinigal JSONArray
            try {
                JSONObject jsonObject = allAddedtaskArray.getJSONObject(i);
                String childActivities = jsonObject.getString("ChildActivities");
                JSONArray childActivitiesJsonArray = new JSONArray(childActivities);
                jsonObject.remove("ChildActivities");
                jsonObject.put("ChildActivities", childActivitiesJsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posts each queued row. A row without an Id throws, is logged and skipped, and stays
        // queued.
        for (int j = 0; j < allAddedtaskArray.length(); j++) {
            try {
                JSONObject jsontaskObject = allAddedtaskArray.getJSONObject(j);
                Log.e("AddNewtask", "jsontaskObject" + jsontaskObject);
                String Id = jsontaskObject.getString("Id");
                addTaskReqMethod(jsontaskObject, Id);

            } catch (Exception e) {
                Log.e("Exception", "Exception  " + e.toString());
            }
        }
        // Issued right away, without waiting for the posts. Each successful post also triggers its
        // own download, so N queued tasks can produce up to N+1 downloads, each replacing the
        // local table.
        downloadAllTask();
    }

    /**
     * Posts one task to the add/update endpoint. On success the local queued row with this Id is
     * deleted so the next sync does not resend it, and the list is downloaded again. On failure
     * the row stays queued and the dialog is dismissed.
     */
    void addTaskReqMethod(final JSONObject jsontaskObject, final String Id) {
        // Creates a new progress dialog only if the shared one is gone or already dismissed, for
        // example by an earlier download response.
        if (pg == null || !pg.isShowing()) {
            pg = CommonFunction.showProgressDialog(TaskActivity.this);
        }
        JsonRequest<JSONObject> postRequest1 = new JsonObjectRequest(com.android.volley.Request.Method.POST, SharedPreferencesUtility.getStringPreferences(TaskActivity.this, "Session") + "api/LeadNowAppToSalesProcess/AddUpdateTask", jsontaskObject,
                new com.android.volley.Response.Listener<JSONObject>() {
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
                }, new com.android.volley.Response.ErrorListener() {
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
                return Const.getHeadersMap(getApplicationContext());
            }

        };
        RequestQueue requestQueue = getRequestQueue();
        // Under Volley's DefaultRetryPolicy this means a 60 s timeout and one retry. With
        // multiplier 1.0 the timeout grows by 60000 × 1 to 120 s for the retry.
        postRequest1.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(postRequest1);
    }


    /**
     * Asks the server to delete one task by its id, with no change to local data here. Only the
     * adapter's delete callback calls it, after an internet check and a confirmation dialog. A
     * failure shows an alert and leaves the list as it was.
     */
    public void deleteTask(final String taskId) {
        pg = CommonFunction.showProgressDialog(mcontext);
        StringRequest req = new StringRequest(StringRequest.Method.GET, SharedPreferencesUtility.getStringPreferences(TaskActivity.this, "Session") + "/api/LeadNowAppToSalesProcess/DeleteTaskById?leadTaskId=" + taskId, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response", "Response..." + response);
                // Finishing and restarting with the same intent gives a fresh instance that keeps
                // LeadId and the notification extras. Its onResume then syncs and downloads again,
                // so the deleted task disappears.
                finish();
                startActivity(getIntent());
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
                new AlertDialog.Builder(mcontext).setTitle("Task Delete Failed").setMessage("Please try again, Are you sure you have working network connection?").setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(TaskActivity.this);
            }

        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(req);
    }


    /**
     * One queue per activity, created on first use. onDestroy stops it, and later requests from
     * this instance would create nothing new because the field is already set.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    /**
     * Must run before any load, because syncDataToServer, downloadAllTask and insertTaskList all
     * use dpsFunctionFlow and listViewTask.
     */
    private void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Task");

        listViewTask = (ListView) findViewById(R.id.listViewTask);
        dpsFunctionFlow = new DpsFunctionFlow(TaskActivity.this);
    }

    private void downloadAllTask() {
        String ServiceUrl = "";
        // Null LeadId fetches every task of the stored employee. Otherwise only tasks whose
        // reference is this lead, with refType Lead, are fetched. Both requests include the stored
        // company key.
        if (LeadId == null) {
            ServiceUrl = SharedPreferencesUtility.getStringPreferences(this, "Session") + "/api/LeadNowAppToSalesProcess/GetTasksForEmployeeAsync" + "?employeeId=" + SharedPreferencesUtility.getStringPreferences(TaskActivity.this, "EmployeeId") + "&companyKey=" + SharedPreferencesUtility.getStringPreferences(TaskActivity.this, "CompanyKey");
        } else {
            ServiceUrl = SharedPreferencesUtility.getStringPreferences(this, "Session") + "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsync" + "?refId=" + LeadId + "&refType=Lead&companyKey=" + SharedPreferencesUtility.getStringPreferences(TaskActivity.this, "CompanyKey");
        }
        StringRequest req = new StringRequest(StringRequest.Method.GET, ServiceUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                //delete old data from db
                dpsFunctionFlow.deleteSelectedTableData1("tbl_task_list", null, null);
                // With insertInDb true the response is parsed and stored. The table was emptied
                // just before, so tasks deleted on the server vanish locally too. If parsing
                // fails, the table stays empty and the list shows nothing.
                insertTaskList(response, true, SORT_CHECKED_ITEM_POS);

                Log.e("Response", "Response..." + response);
                if (pg != null && pg.isShowing())
                    pg.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pg != null && pg.isShowing())
                    pg.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(TaskActivity.this);
            }

        };
        // 180 s timeout with one retry. Volley's backoff multiplier of 1 doubles it to 360 s for
        // the second attempt.
        req.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(req);
    }

    /**
     * Rebuilds the list for the given sort. When insertInDb is true, response must be a JSON array
     * of tasks, which is stored first. When false, response is ignored. Either way the displayed
     * data always comes from the local task table, so online and offline paths share one code
     * path.
     */
    private void insertTaskList(String response, boolean insertInDb, int SORT_CHECKED_ITEM) {
        Log.e("response", ">>>>>>" + response);

        AllItemList_Main = new ArrayList<>();
        AllItemList_Main_separator = new ArrayList<>();

        if (insertInDb == true) {
            try {
                JSONArray array = new JSONArray(response);
                // Reverses the change made in syncDataToServer: each ChildActivities array is
                // flattened to text so TaskDto and the table keep it as a string. A task lacking
                // that array throws, and the catch below skips storing the whole batch.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject childObject = array.getJSONObject(i);
                    JSONArray childActivitiesArray = childObject.getJSONArray("ChildActivities");
                    childObject.remove("ChildActivities");
                    childObject.put("ChildActivities", "" + childActivitiesArray);
                }
                // An empty array stores nothing, and the table stays empty after the delete in
                // downloadAllTask.
                if (array.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<TaskDto> serviceDatalist = gson.fromJson(array.toString(), new TypeToken<List<TaskDto>>() {
                    }.getType());
                    Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + serviceDatalist.size());
                    // serviceDatalist has one DTO per array element, so indexing it by array
                    // position is in range.
                    for (int i = 0; i < array.length(); i++) {
                        TaskDto taskDto = serviceDatalist.get(i);
                        // Each DTO is turned back into a JSONObject because addTaskDetail takes
                        // JSON, so only fields Gson maps on TaskDto reach the table.
                        JSONObject json_account = new JSONObject(new Gson().toJson(taskDto));
                        dpsFunctionFlow.addTaskDetail(json_account);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                pg.dismiss();
            }
        }

        // Reads back the whole table, including rows just inserted.
        JSONArray main_jsonArray = dpsFunctionFlow.getAllTableData("tbl_task_list");
        Log.e("---", "Json>" + main_jsonArray);
        //Convert JSONArray into ArrayList
        Gson gson = new Gson();
        AllItemList_Main = gson.fromJson(main_jsonArray.toString(), new TypeToken<List<TaskDto>>() {
        }.getType());
        for (int i = 0; i < AllItemList_Main.size(); i++) {
            Log.e("---", "Assigned to>" + AllItemList_Main.get(i).getAssignedByStr());
        }

        // Baseline order: due-date strings, descending. Collections.sort is stable, so the
        // priority and alphabetic sorts below keep this due-date order among tasks they rank
        // equal.
        Collections.sort(AllItemList_Main, new Comparator<TaskDto>() {
            @Override
            public int compare(TaskDto lhs, TaskDto rhs) {
                return rhs.getDueDate().compareTo(lhs.getDueDate());
            }
        });

        // Date sort repeats the baseline comparator, so the order is unchanged.
        if (SORT_CHECKED_ITEM == SORT_BY_DATE) {
            Collections.sort(AllItemList_Main, new Comparator<TaskDto>() {
                @Override
                public int compare(TaskDto lhs, TaskDto rhs) {
                    return rhs.getDueDate().compareTo(lhs.getDueDate());
                }
            });
        } else if (SORT_CHECKED_ITEM == SORT_BY_ALPHABETIC) {
            // Case-sensitive comparison, so any uppercase initial sorts before any lowercase one
            // ("Zeta" before "alpha"). setAdapter regroups by uppercased first letter, and this
            // sort then only sets the order inside each letter group.
            Collections.sort(AllItemList_Main, new Comparator<TaskDto>() {
                @Override
                public int compare(TaskDto lhs, TaskDto rhs) {
                    return lhs.getTaskName().compareTo(rhs.getTaskName());
                }
            });
        } else if (SORT_CHECKED_ITEM == SORT_BY_PRIORITY) {
            // Lexical priority order. setAdapter then emits groups in a fixed HIGH, MEDIUM, LOW,
            // NONE order, so this sort matters only within a group, where the values match
            // ignoring case and mostly keep due-date order.
            Collections.sort(AllItemList_Main, new Comparator<TaskDto>() {
                @Override
                public int compare(TaskDto lhs, TaskDto rhs) {
                    return lhs.getPriorityStr().compareTo(rhs.getPriorityStr());
                }
            });
        }
        // The grouping here uses the sort parameter, while the tab filter reads the radio group
        // directly.
        setAdapter(SORT_CHECKED_ITEM);
        if (pg != null && pg.isShowing())
            pg.dismiss();
    }

    /**
     * Narrows AllItemList_Main to the checked tab, drops done tasks on the Upcoming and Overdue
     * tabs, then builds the header-plus-task list for the chosen sort and installs a new adapter.
     * A sort value other than 0, 1 or 2 produces an empty list.
     */
    private void setAdapter(int SORT_CHECKED_ITEM) {
        ArrayList<TaskDto> remove_List = new ArrayList<>();
        int radioButtonID = radioGroup1.getCheckedRadioButtonId();
        if (radioButtonID == R.id.UpcomingTask) {
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                // CommonFunction.checkdatefrom_currentdate decides whether the due date belongs to
                // the UPCOMING or OVERDUE bucket. Tasks it rejects are collected for removal.
                if (!CommonFunction.checkdatefrom_currentdate(AllItemList_Main.get(i).getDueDate(), "UPCOMING")) {
                    remove_List.add(AllItemList_Main.get(i));
                }
            }
        } else if (radioButtonID == R.id.OverdueTask) {
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                if (!CommonFunction.checkdatefrom_currentdate(AllItemList_Main.get(i).getDueDate(), "OVERDUE")) {
                    remove_List.add(AllItemList_Main.get(i));
                }
            }
        }
        // Removal happens after the scan, because removing during the indexed loop would shift
        // later rows and skip some.
        for (int i = 0; i < remove_List.size(); i++) {
            AllItemList_Main.remove(remove_List.get(i));
        }

        ArrayList<TaskDto> remove_List2 = new ArrayList<>();
        // Done tasks are hidden only on these two tabs; the All tab still lists them. A null
        // status throws, is caught, and the task is kept.
        if (radioButtonID == R.id.UpcomingTask || radioButtonID == R.id.OverdueTask) {
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                try {
                    String status = AllItemList_Main.get(i).getStatus();
                    if (status.equalsIgnoreCase("done")) {
                        remove_List2.add(AllItemList_Main.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < remove_List2.size(); i++) {
                AllItemList_Main.remove(remove_List2.get(i));
            }
        }

        // Date groups use the due-date text before the first "T". Three tasks whose due dates
        // begin with X, X and Y give the keys X and Y. After sorting, the list holds header Y, its
        // task, header X and its two tasks if Y sorts after X. For zero-padded year-first dates
        // that puts the latest day first.
        if (SORT_CHECKED_ITEM == SORT_BY_DATE) {
            ArrayList<String> datestringlist = new ArrayList<>();
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                try {
                    // A due date with no "T" makes indexOf return -1, so substring throws. The
                    // exception is caught and that task contributes no key.
                    datestringlist.add(AllItemList_Main.get(i).getDueDate().substring(0, AllItemList_Main.get(i).getDueDate().indexOf("T")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e("before", "--->" + datestringlist);
            //remove duplicate data from List
            Set<String> set = new HashSet<>();
            set.addAll(datestringlist);
            datestringlist.clear();
            datestringlist.addAll(set);

            Log.e("after", "--->" + datestringlist);
            Collections.sort(datestringlist, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return rhs.compareTo(lhs);
                }
            });
            for (int i = 0; i < datestringlist.size(); i++) {
                // Header row: the true flag marks it as a separator, and the day key goes in the
                // due-date slot with all other fields empty.
                TaskDto1 servicePojo = new TaskDto1("", "", "", "", "", datestringlist.get(i), "", "", "", "", "", "", "", "", "", "", true, SORT_BY_DATE, "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                AllItemList_Main_separator.add(servicePojo);  //  set  separator Data
                // Each key rescans every task, so the cost is keys × tasks. Tasks inside a group
                // keep the descending due-date order of AllItemList_Main.
                for (int i2 = 0; i2 < AllItemList_Main.size(); i2++) {
                    String str = "";
                    try {
                        // For a due date with no "T", str stays "". It matches no key, so that
                        // task is not shown under date grouping.
                        str = AllItemList_Main.get(i2).getDueDate().substring(0, AllItemList_Main.get(i2).getDueDate().indexOf("T"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (datestringlist.get(i).equals(str)) {
                        // Task row: copies each TaskDto field into TaskDto1 with the false flag.
                        // The argument order must match the TaskDto1 constructor exactly, since
                        // most arguments are Strings and a swap would still compile.
                        TaskDto1 servicePojo1 = new TaskDto1(AllItemList_Main.get(i2).getAssignedTo(), AllItemList_Main.get(i2).getAssignedToStr(), AllItemList_Main.get(i2).getCreatedBy(),
                                AllItemList_Main.get(i2).getCreatedDate(), AllItemList_Main.get(i2).getDescription(), AllItemList_Main.get(i2).getDueDate(), AllItemList_Main.get(i2).getLeadTaskId(),
                                AllItemList_Main.get(i2).getModifiedBy(), AllItemList_Main.get(i2).getModifiedDate(), AllItemList_Main.get(i2).getPriority(), AllItemList_Main.get(i2).getPriorityStr(),
                                AllItemList_Main.get(i2).getRefId(), AllItemList_Main.get(i2).getRefType(), AllItemList_Main.get(i2).getReminderDate(), AllItemList_Main.get(i2).getTags(),
                                AllItemList_Main.get(i2).getTaskName(), false, SORT_BY_DATE, "", AllItemList_Main.get(i2).getAssignedByStr(), AllItemList_Main.get(i2).getStatus(), AllItemList_Main.get(i2).getAccountNo(), AllItemList_Main.get(i2).getLeadNumber(),
                                AllItemList_Main.get(i2).getChildActivities(), AllItemList_Main.get(i2).getFollowUpFromTaskId(), AllItemList_Main.get(i2).getAccountinfo_url(), AllItemList_Main.get(i2).getLeadinfo_url(), AllItemList_Main.get(i2).getCompanyId(), AllItemList_Main.get(i2).getSecondaryEmail(), AllItemList_Main.get(i2).getLastName()
                                , AllItemList_Main.get(i2).getParentActivity(), AllItemList_Main.get(i2).getPrimaryPhone(), AllItemList_Main.get(i2).getIsActive(), AllItemList_Main.get(i2).getStateId(), AllItemList_Main.get(i2).getCrmContactId(), AllItemList_Main.get(i2).getFirstName()
                                , AllItemList_Main.get(i2).getSecondaryPhone(), AllItemList_Main.get(i2).getPrimaryEmail(), AllItemList_Main.get(i2).getCompanyName(), AllItemList_Main.get(i2).getIsPrimary(), AllItemList_Main.get(i2).getZipCode(), AllItemList_Main.get(i2).getCellPhone1()
                                , AllItemList_Main.get(i2).getCity(), AllItemList_Main.get(i2).getCellPhone2(), AllItemList_Main.get(i2).getMiddleName(), AllItemList_Main.get(i2).getWebLeadNumber(), AllItemList_Main.get(i2).getCountryId(), AllItemList_Main.get(i2).getAddressLine1(), AllItemList_Main.get(i2).getAddressLine2(),
                                AllItemList_Main.get(i2).getParentActivityId(), AllItemList_Main.get(i2).getClientCreatedDate());
                        AllItemList_Main_separator.add(servicePojo1);  //   set Task  Data
                    }
                }
            }
        } else if (SORT_CHECKED_ITEM == SORT_BY_PRIORITY) {
            // Priority keys are uppercased and de-duplicated. Tasks with priorities "Low", "high"
            // and "Low" give the set {LOW, HIGH}, then the rows HIGH header, the high task, LOW
            // header, and both low tasks.
            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                try {
                    // Values that come back empty from checkString add no key.
                    String priorityStr = CommonFunction.checkString(AllItemList_Main.get(i).getPriorityStr(), "");
                    if (!priorityStr.equals(""))
                        stringList.add(priorityStr.toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e("before", "--->" + stringList);
            //remove duplicate data from List
            Set<String> set = new HashSet<>();
            set.addAll(stringList);
            stringList.clear();
            stringList.addAll(set);
            Log.e("after", "--->" + stringList);

            // Group order is fixed here rather than sorted. A priority string other than these
            // four gets no header, and its tasks do not appear in this view.
            ArrayList<String> newList = new ArrayList<>();
            if (stringList.contains("HIGH"))
                newList.add("HIGH");
            if (stringList.contains("MEDIUM"))
                newList.add("MEDIUM");
            if (stringList.contains("LOW"))
                newList.add("LOW");
            if (stringList.contains("NONE"))
                newList.add("NONE");
            Log.e("after new", "--->" + newList);

            for (int i = 0; i < newList.size(); i++) {
                // Header row for a priority: the key goes in the priority-string slot, and the
                // true flag marks it as a separator.
                TaskDto1 servicePojo = new TaskDto1("", "", "", "", "", "", "", "", "", "", newList.get(i), "", "", "", "", "", true, SORT_BY_PRIORITY, "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                AllItemList_Main_separator.add(servicePojo);  //  set  separator Data
                for (int i2 = 0; i2 < AllItemList_Main.size(); i2++) {
                    try {
                        // equalsIgnoreCase lets a task's "High" match the "HIGH" key. A null
                        // priority string never matches.
                        if (newList.get(i).equalsIgnoreCase(AllItemList_Main.get(i2).getPriorityStr())) {
                            TaskDto1 servicePojo1 = new TaskDto1(AllItemList_Main.get(i2).getAssignedTo(), AllItemList_Main.get(i2).getAssignedToStr(), AllItemList_Main.get(i2).getCreatedBy(),
                                    AllItemList_Main.get(i2).getCreatedDate(), AllItemList_Main.get(i2).getDescription(), AllItemList_Main.get(i2).getDueDate(), AllItemList_Main.get(i2).getLeadTaskId(),
                                    AllItemList_Main.get(i2).getModifiedBy(), AllItemList_Main.get(i2).getModifiedDate(), AllItemList_Main.get(i2).getPriority(), AllItemList_Main.get(i2).getPriorityStr(),
                                    AllItemList_Main.get(i2).getRefId(), AllItemList_Main.get(i2).getRefType(), AllItemList_Main.get(i2).getReminderDate(), AllItemList_Main.get(i2).getTags(),
                                    AllItemList_Main.get(i2).getTaskName(), false, SORT_BY_PRIORITY, "", AllItemList_Main.get(i2).getAssignedByStr(), AllItemList_Main.get(i2).getStatus(), AllItemList_Main.get(i2).getAccountNo(), AllItemList_Main.get(i2).getLeadNumber(),
                                    AllItemList_Main.get(i2).getChildActivities(), AllItemList_Main.get(i2).getFollowUpFromTaskId(), AllItemList_Main.get(i2).getAccountinfo_url(), AllItemList_Main.get(i2).getLeadinfo_url(), AllItemList_Main.get(i2).getCompanyId(), AllItemList_Main.get(i2).getSecondaryEmail(), AllItemList_Main.get(i2).getLastName()
                                    , AllItemList_Main.get(i2).getParentActivity(), AllItemList_Main.get(i2).getPrimaryPhone(), AllItemList_Main.get(i2).getIsActive(), AllItemList_Main.get(i2).getStateId(), AllItemList_Main.get(i2).getCrmContactId(), AllItemList_Main.get(i2).getFirstName()
                                    , AllItemList_Main.get(i2).getSecondaryPhone(), AllItemList_Main.get(i2).getPrimaryEmail(), AllItemList_Main.get(i2).getCompanyName(), AllItemList_Main.get(i2).getIsPrimary(), AllItemList_Main.get(i2).getZipCode(), AllItemList_Main.get(i2).getCellPhone1()
                                    , AllItemList_Main.get(i2).getCity(), AllItemList_Main.get(i2).getCellPhone2(), AllItemList_Main.get(i2).getMiddleName(), AllItemList_Main.get(i2).getWebLeadNumber(), AllItemList_Main.get(i2).getCountryId(), AllItemList_Main.get(i2).getAddressLine1(), AllItemList_Main.get(i2).getAddressLine2(),
                                    AllItemList_Main.get(i2).getParentActivityId(), AllItemList_Main.get(i2).getClientCreatedDate());
                            AllItemList_Main_separator.add(servicePojo1);  //   set Task  Data
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else if (SORT_CHECKED_ITEM == SORT_BY_ALPHABETIC) {
            // Groups are keyed on the first character of the task name, uppercased so that both
            // cases of a letter share one group. Null or empty names get no key.
            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < AllItemList_Main.size(); i++) {
                String str = AllItemList_Main.get(i).getTaskName();
                if (CommonFunction.checkString(str, "").length() > 0)
                    stringList.add(String.valueOf(str.charAt(0)).toUpperCase());
            }
            //remove duplicate data from List
            Set<String> set = new HashSet<>();
            set.addAll(stringList);
            stringList.clear();
            stringList.addAll(set);
            Log.e("before", "--->" + stringList);

            // Keys are single uppercase letters, so names "banana", "Apple" and "avocado" give A
            // then B. The rows come out as A header, Apple, avocado, B header, banana, with inner
            // order from the case-sensitive sort in insertTaskList.
            Collections.sort(stringList, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareToIgnoreCase(rhs);
                }
            });
            Log.e("after", "--->" + stringList);
            for (int i = 0; i < stringList.size(); i++) {
                // Header row for a letter: the letter goes in the argument after the sort value,
                // which task rows leave empty, and the true flag marks the separator.
                TaskDto1 servicePojo = new TaskDto1("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", true, SORT_BY_PRIORITY, stringList.get(i).toUpperCase(), "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                AllItemList_Main_separator.add(servicePojo);  //   set  separator Data
                for (int i2 = 0; i2 < AllItemList_Main.size(); i2++) {
                    try {
                        String str = AllItemList_Main.get(i2).getTaskName();
                        // charAt throws on a null or empty name. The catch skips that task, so it
                        // appears under no letter.
                        if (stringList.get(i).equalsIgnoreCase(String.valueOf(str.charAt(0)))) {
                            TaskDto1 servicePojo1 = new TaskDto1(AllItemList_Main.get(i2).getAssignedTo(), AllItemList_Main.get(i2).getAssignedToStr(), AllItemList_Main.get(i2).getCreatedBy(),
                                    AllItemList_Main.get(i2).getCreatedDate(), AllItemList_Main.get(i2).getDescription(), AllItemList_Main.get(i2).getDueDate(), AllItemList_Main.get(i2).getLeadTaskId(),
                                    AllItemList_Main.get(i2).getModifiedBy(), AllItemList_Main.get(i2).getModifiedDate(), AllItemList_Main.get(i2).getPriority(), AllItemList_Main.get(i2).getPriorityStr(),
                                    AllItemList_Main.get(i2).getRefId(), AllItemList_Main.get(i2).getRefType(), AllItemList_Main.get(i2).getReminderDate(), AllItemList_Main.get(i2).getTags(),
                                    AllItemList_Main.get(i2).getTaskName(), false, SORT_BY_PRIORITY, "", AllItemList_Main.get(i2).getAssignedByStr(), AllItemList_Main.get(i2).getStatus(), AllItemList_Main.get(i2).getAccountNo(), AllItemList_Main.get(i2).getLeadNumber(),
                                    AllItemList_Main.get(i2).getChildActivities(), AllItemList_Main.get(i2).getFollowUpFromTaskId(), AllItemList_Main.get(i2).getAccountinfo_url(), AllItemList_Main.get(i2).getLeadinfo_url(), AllItemList_Main.get(i2).getCompanyId(), AllItemList_Main.get(i2).getSecondaryEmail(), AllItemList_Main.get(i2).getLastName()
                                    , AllItemList_Main.get(i2).getParentActivity(), AllItemList_Main.get(i2).getPrimaryPhone(), AllItemList_Main.get(i2).getIsActive(), AllItemList_Main.get(i2).getStateId(), AllItemList_Main.get(i2).getCrmContactId(), AllItemList_Main.get(i2).getFirstName()
                                    , AllItemList_Main.get(i2).getSecondaryPhone(), AllItemList_Main.get(i2).getPrimaryEmail(), AllItemList_Main.get(i2).getCompanyName(), AllItemList_Main.get(i2).getIsPrimary(), AllItemList_Main.get(i2).getZipCode(), AllItemList_Main.get(i2).getCellPhone1()
                                    , AllItemList_Main.get(i2).getCity(), AllItemList_Main.get(i2).getCellPhone2(), AllItemList_Main.get(i2).getMiddleName(), AllItemList_Main.get(i2).getWebLeadNumber(), AllItemList_Main.get(i2).getCountryId(), AllItemList_Main.get(i2).getAddressLine1(), AllItemList_Main.get(i2).getAddressLine2(),
                                    AllItemList_Main.get(i2).getParentActivityId(), AllItemList_Main.get(i2).getClientCreatedDate());
                            AllItemList_Main_separator.add(servicePojo1);  //   set Task  Data
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        // Delete needs a connection and a yes in the confirmation dialog before deleteTask runs.
        // Viewing a task opens ActivityofTasks with the task's ChildActivities text.
        mAdapter = new TasktemsAdapter(this, AllItemList_Main_separator, new TasktemsAdapter.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(final String leadtaskId) {
                if (CommonFunction.haveInternet(TaskActivity.this)) {
                    new AlertDialog.Builder(TaskActivity.this).setTitle("Delete Task")
                            .setMessage("Are you sure you want to delete this task?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            deleteTask(leadtaskId);

                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    Toast.makeText(TaskActivity.this, "Please Connect to Internet ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onViewTaskBtnClick(TaskDto1 trans_Obj) {
                Intent i = new Intent(TaskActivity.this, ActivityofTasks.class);
                i.putExtra("ChildActivities", trans_Obj.getChildActivities());
                startActivity(i);
            }
        });

        // The adapter is replaced rather than updated, so any filter state on the old one is
        // dropped.
        listViewTask.setAdapter(mAdapter);
        listViewTask.invalidate();
        // Clearing the search box fires the watcher, which runs filter("") on the new adapter and
        // hides the clear icon. A search typed earlier does not survive a rebuild.
        Searchtextbox.setText("");
    }

    /**
     * All three tabs run the same rebuild. setAdapter reads the checked tab itself, so the case
     * only decides whether a rebuild happens.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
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
     * Opens AddTaskActivity in create mode (position -1) for this lead. It shares the current
     * header-plus-task list by reference through Const.TaskDtoList.
     */
    private class OnButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.fbtnAddTask) {
                Intent i = new Intent(TaskActivity.this, AddTaskActivity.class);
                Const.TaskDtoList = AllItemList_Main_separator;
                i.putExtra("LeadId", LeadId);
                i.putExtra("position", -1);
                startActivity(i);
            }
        }
    }


    /**
     * Home closes the screen, add-task opens AddTaskActivity in create mode, and sync reruns the
     * upload-then-download cycle when online.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings consumes the click and does nothing else.
            return true;
        }
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_add_task) {

            Intent intent = new Intent(TaskActivity.this, AddTaskActivity.class);
            Const.TaskDtoList = AllItemList_Main_separator;
            intent.putExtra("LeadId", LeadId);
            intent.putExtra("position", -1);
            // Account and lead details are forwarded only when this screen was launched with a
            // non-empty AccountNo.
            if (!AccountNo.equals("")) {
                intent.putExtra("AccountNo", AccountNo);
                intent.putExtra("LeadNumber", LeadNumber);
                intent.putExtra("From", From);
            }
            startActivity(intent);
        } else if (id == R.id.action_sync) {
            // Without a connection nothing is queued, and the local table stays as it is.
            if (CommonFunction.haveInternet(TaskActivity.this)) {
                syncDataToServer();
            } else {
                Toast.makeText(mcontext, "Internet Connection required.", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.task_menu, menu);
        return true;
    }

    /**
     * Recomputes the Sort_By label's on-screen position whenever focus changes, gained or lost,
     * because the position is only known after layout. The local array shadows the location field.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int[] location = new int[2];
        TextView Sort_By = (TextView) findViewById(R.id.Sort_By);
        Sort_By.getLocationOnScreen(location);

        //Initialize the Point with x, and y positions
        p = new Point();
        p.x = location[0];
        p.y = location[1];
    }


    // The method that displays the popup.
    private void showPopup(final Activity context, Point p) {
        // Example: on a 1080 × 1920 display the popup is (int)(1080 / 1.8) = 600 px wide and 1920
        // / 4 = 480 px tall.
        int popupWidth = (int) (width / 1.8);
        int popupHeight = (height / 4);

        // Inflate the sort dialog layout
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.sort_dialog, viewGroup);

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        popup.setFocusable(true);

        // Clear the default translucent background
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A 1×1 bitmap drawable replaces the popup's default background.
        BitmapDrawable drawable = new BitmapDrawable(getApplicationContext().getResources(), bitmap);
        popup.setBackgroundDrawable(drawable);
        Log.e("", "--" + p.x);
        Log.e("", "--" + p.y);
        // Anchors the popup's top-left corner at label x minus its width, and label y minus its
        // height and 50 px more, so it opens above and to the left of the label. With the sizes
        // above and a label at (900, 1700), it lands at (300, 1170).
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, (p.x - popupWidth), (p.y - (popupHeight + 50)));

        TextView Duedate_text = (TextView) layout.findViewById(R.id.Duedate_text);
        TextView Priority_text = (TextView) layout.findViewById(R.id.Priority_text);
        TextView Alphbetical_text = (TextView) layout.findViewById(R.id.Alphbetical_text);

        ImageView duedate_img = (ImageView) layout.findViewById(R.id.duedate_img);
        ImageView priority_img = (ImageView) layout.findViewById(R.id.priority_img);
        ImageView alphabetical_img = (ImageView) layout.findViewById(R.id.alphabetical_img);
        // Highlights the active sort: theme colour and the "_2" drawable for the selected option,
        // gray and "_1" for the others. Any other value leaves the layout's own defaults.
        if (SORT_CHECKED_ITEM_POS == 0) {  //  Due-date
            Duedate_text.setTextColor(ContextCompat.getColor(context, R.color.theam_color));
            Priority_text.setTextColor(ContextCompat.getColor(context, R.color.gray));
            Alphbetical_text.setTextColor(ContextCompat.getColor(context, R.color.gray));

            duedate_img.setBackgroundResource(R.drawable.due_date_2);
            priority_img.setBackgroundResource(R.drawable.priority_1);
            alphabetical_img.setBackgroundResource(R.drawable.alphabetical_1);

        } else if (SORT_CHECKED_ITEM_POS == 1) {   // Priority
            Duedate_text.setTextColor(ContextCompat.getColor(context, R.color.gray));
            Priority_text.setTextColor(ContextCompat.getColor(context, R.color.theam_color));
            Alphbetical_text.setTextColor(ContextCompat.getColor(context, R.color.gray));

            duedate_img.setBackgroundResource(R.drawable.due_date_1);
            priority_img.setBackgroundResource(R.drawable.priority_2);
            alphabetical_img.setBackgroundResource(R.drawable.alphabetical_1);

        } else if (SORT_CHECKED_ITEM_POS == 2) {  //   Alphabetical
            Duedate_text.setTextColor(ContextCompat.getColor(context, R.color.gray));
            Priority_text.setTextColor(ContextCompat.getColor(context, R.color.gray));
            Alphbetical_text.setTextColor(ContextCompat.getColor(context, R.color.theam_color));

            duedate_img.setBackgroundResource(R.drawable.due_date_1);
            priority_img.setBackgroundResource(R.drawable.priority_1);
            alphabetical_img.setBackgroundResource(R.drawable.alphabetical_2);
        }
        LinearLayout duadate = (LinearLayout) layout.findViewById(R.id.Duadate);
        duadate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each option stores its position as the shared sort, rebuilds from the local
                // table without network, and closes the popup.
                SORT_CHECKED_ITEM_POS = 0;
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);
                popup.dismiss();
            }
        });
        LinearLayout priority = (LinearLayout) layout.findViewById(R.id.Priority);
        priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SORT_CHECKED_ITEM_POS = 1;
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);
                popup.dismiss();
            }
        });
        LinearLayout Alphabetical = (LinearLayout) layout.findViewById(R.id.Alphabetical);
        Alphabetical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SORT_CHECKED_ITEM_POS = 2;
                insertTaskList("", false, SORT_CHECKED_ITEM_POS);
                popup.dismiss();

            }
        });

    }

    /**
     * Shows a toast when a PopupMenu is dismissed. The sort popup above is a PopupWindow, not a
     * PopupMenu.
     */
    private class OnDismissListener implements PopupMenu.OnDismissListener {

        @Override
        public void onDismiss(PopupMenu menu) {
            Toast.makeText(getApplicationContext(), "Popup Menu is dismissed", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * A CheckedItemPosition extra sets the shared sort and also picks the tab: 1 checks Upcoming,
     * 2 checks Overdue, and 0 leaves the layout's default tab. Without the extra, the sort keeps
     * its earlier static value.
     */
    private void setSelectedTab() {
        Bundle splashBundle = getIntent().getExtras();
        if (splashBundle != null && splashBundle.containsKey(ParameterUtill.CheckedItemPosition)) {
            SORT_CHECKED_ITEM_POS = splashBundle.getInt(ParameterUtill.CheckedItemPosition, 0);
            if (SORT_CHECKED_ITEM_POS == 1)
                radioGroup1.check(R.id.UpcomingTask);
            if (SORT_CHECKED_ITEM_POS == 2)
                radioGroup1.check(R.id.OverdueTask);
        }
    }

    /**
     * Handle on Back Pressed
     **/
    @Override
    public void onBackPressed() {
        // After the normal back handling, a screen opened from a notification starts MainActivity
        // so the user does not leave the app's task stack empty.
        super.onBackPressed();
        if (fromNotification) {
            startActivity(new Intent(TaskActivity.this, MainActivity.class));
            finish();
        }
    }

    // unregister Receiver
    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws, and the catch absorbs that.
        // Stopping the queue halts its dispatch threads for this instance.
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }
}
