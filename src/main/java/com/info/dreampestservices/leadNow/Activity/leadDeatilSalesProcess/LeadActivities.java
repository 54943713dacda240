/*
 * Shows sales activities for one lead, or for the signed-in employee when no LeadId extra is
 * given, as a list grouped under date headers, and keeps two local tables in step with the server.
 * On every resume with a network connection, SyncActivityToServer first posts each record from
 * getAllacitivtiesarray through addToServer, and each successful post triggers getAllActivities;
 * with nothing to post it calls getAllActivities directly. getAllActivities hands the fetched
 * activities to insertleadActivity, which rewrites tbl_lead_activity and tbl_comment and then
 * rebuilds the list from what the table holds rather than from the response. Offline, or after a
 * delete, insertleadActivity only redraws from the table. The flattened list_with_separator is
 * shared with the adapter and with the add and edit screens through DataPassingClass.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.adapter.ActivityAdapter;
import com.info.dreampestservices.leadNow.dto.CommentDto;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDto;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString_Separator;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DataPassingClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadActivities extends AppCompatActivity implements View.OnClickListener {
    ListView listViewActivities;
    Toolbar toolbar;
    EditText Searchtextbox;
    /**
     * Replaced by the Gson result on each fetch, so the empty list set here is only a placeholder
     * until the first response arrives.
     */
    ArrayList<LeadActicvityDto> listItemService = new ArrayList<>();
    /**
     * Rows read back from tbl_lead_activity, with ChildTasks kept as text. It is null until
     * insertleadActivity first runs, and that method resets it to an empty list before reading.
     */
    ArrayList<LeadActicvityDtoString> listItemServiceString;
    /**
     * Flattened adapter data: one header item for each distinct date, followed by the activities
     * for that date. Adapter positions, including the edit position, index into this list with its
     * headers.
     */
    ArrayList<LeadActicvityDtoString_Separator> list_with_separator;
    /**
     * Comments gathered from every activity's ActivityCommentExtDcs in the last response. They are
     * written to tbl_comment only after the list has been redrawn.
     */
    ArrayList<CommentDto> listItemComment = new ArrayList<>();
    Gson gson = new Gson();
    DpsFunctionFlow dpsFunctionFlow;
    ActivityAdapter mAdapter;
    FloatingActionButton fbtnAddActivity;
    /**
     * Progress dialog for a sync. getAllActivities declares a local dialog with the same name, so
     * the dismiss calls in insertleadActivity, deleteActivity and addToServer act on this field,
     * not on that local dialog.
     */
    AlertDialog pg;
    /**
     * A null value selects the employee scope for both the fetch URL and the RefType given to
     * unsent records.
     */
    String LeadId;
    ImageView cleartext;
    /**
     * These default to empty strings so that AccountNo.equals in OnButtonClick has a value when
     * the extras are absent. They are forwarded to the add screen only when AccountNo is not
     * empty.
     */
    private String From = "", LeadNumber = "", AccountNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the default handler for uncaught exceptions on every thread of the process, not
        // only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(LeadActivities.this));
        setContentView(R.layout.layout_lead_activities);
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION);
        // mReceiver is a field initializer, so it already exists here even though it is declared
        // further down. It is unregistered in onDestroy.
        registerReceiver(mReceiver, intentFilter);

        // No data is loaded here. onResume always follows onCreate and performs the first sync or
        // redraw.
        initialize();
        // getStringExtra returns null when the extra is missing, and that null is what switches
        // the screen to employee scope.
        LeadId = getIntent().getStringExtra("LeadId");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                if (bundle.containsKey("From"))
                    From = (bundle.getString("From"));
                if (bundle.containsKey("LeadNumber"))
                    LeadNumber = (bundle.getString("LeadNumber"));
                if (bundle.containsKey("AccountNo"))
                    AccountNo = (bundle.getString("AccountNo"));

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    }

    private void initialize() {

        Searchtextbox = findViewById(R.id.Searchtextbox);
        cleartext = findViewById(R.id.cleartext);
        cleartext.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This is not null because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Activities");

        dpsFunctionFlow = new DpsFunctionFlow(this);
        listViewActivities = findViewById(R.id.listViewActivities);
        fbtnAddActivity = findViewById(R.id.fbtnAddActivity);
        fbtnAddActivity.setOnClickListener(new OnButtonClick());

        // Filters the list on every edit using lowercased text. The text is applied only when it
        // changes, so an adapter created later by insertleadActivity does not get the current
        // search text.
        Searchtextbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = Searchtextbox.getText().toString().toLowerCase();
                if (text.length() > 0) {
                    // INVISIBLE hides the clear icon but keeps its layout space, so the search box
                    // does not shift when the icon toggles.
                    cleartext.setVisibility(View.VISIBLE);
                } else {
                    cleartext.setVisibility(View.INVISIBLE);
                }
                // mAdapter is null until the first insertleadActivity, so typing before the first
                // load filters nothing.
                if (mAdapter != null) {
                    mAdapter.filter(text);
                }
            }
        });

    }

    /**
     * Fetches every activity in the current scope and passes them to insertleadActivity with
     * isDelete true. For example, when LeadId is "42", the query is refId=42&refType=Lead plus the
     * company key; when LeadId is null, refId is the stored EmployeeId and refType is Employee.
     */
    private void getAllActivities() {

        Log.e("BEFORE RESPONSE", "BEFORE RESPONSE...");
        String NameUrl;
        if (LeadId == null) {
            // The base address comes from the "Session" preference, and the IDs are concatenated
            // without URL encoding.
            NameUrl = SharedPreferencesUtility.getStringPreferences(this, "Session") + "/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsync?refId=" + SharedPreferencesUtility.getStringPreferences(LeadActivities.this, "EmployeeId") + "&refType=Employee&companyKey=" + SharedPreferencesUtility.getStringPreferences(LeadActivities.this, "CompanyKey");

        } else {
            NameUrl = SharedPreferencesUtility.getStringPreferences(this, "Session") + "/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsync?refId=" + LeadId + "&refType=Lead&companyKey=" + SharedPreferencesUtility.getStringPreferences(LeadActivities.this, "CompanyKey");

        }
        // This local dialog shadows the pg field, so only the callbacks below can dismiss it.
        final AlertDialog pg = CommonFunction.showProgressDialog(this);
        StringRequest strReq = new StringRequest(NameUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonArray = null;
                try {
                    // The body must be a top-level JSON array. Anything else dismisses the dialog
                    // and returns, leaving both tables and the list as they were.
                    jsonArray = new JSONArray(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }
                    return;
                }
                listItemService.clear();
                Gson gson = new Gson();
                // Assigning the result replaces the field's list object, so the clear call above
                // only empties the previous list.
                listItemService = gson.fromJson(jsonArray.toString(), new TypeToken<List<LeadActicvityDto>>() {
                }.getType());

                try {
                    JSONArray jsonArrayLeadExtDcs;
                    listItemComment.clear();
                    // Comments are parsed with org.json instead of Gson. If any activity lacks an
                    // ActivityCommentExtDcs array, or a comment lacks one of these ten keys, the
                    // exception jumps past insertleadActivity: the tables keep their old rows and
                    // the list is not redrawn.
                    for (int foradapterPos = 0; foradapterPos < jsonArray.length(); foradapterPos++) {
                        JSONObject jsonObjectLeadLogs = jsonArray.getJSONObject(foradapterPos);
                        jsonArrayLeadExtDcs = jsonObjectLeadLogs.getJSONArray("ActivityCommentExtDcs");
                        for (int subloops = 0; subloops < jsonArrayLeadExtDcs.length(); subloops++) {
                            JSONObject jsonObject = jsonArrayLeadExtDcs.getJSONObject(subloops);
                            CommentDto dto = new CommentDto();
                            dto.setActivityId(jsonObject.getString("ActivityId"));
                            dto.setCommentId(jsonObject.getString("CommentId"));
                            dto.setEmployeeId(jsonObject.getString("EmployeeId"));
                            dto.setComment(jsonObject.getString("Comment"));
                            dto.setEmployeeExtDc(jsonObject.getString("EmployeeExtDc"));
                            dto.setCreatedDate(jsonObject.getString("CreatedDate"));
                            dto.setCreatedBy(jsonObject.getString("CreatedBy"));
                            dto.setModifiedDate(jsonObject.getString("ModifiedDate"));
                            dto.setModifiedBy(jsonObject.getString("ModifiedBy"));
                            dto.setClientCreatedDate(jsonObject.getString("ClientCreatedDate"));
                            listItemComment.add(dto);
                        }
                    }
                    // Called with isDelete true, so both local tables are replaced with this
                    // response.
                    insertleadActivity(listItemService, true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissing here is still needed because insertleadActivity dismisses only the pg
                // field, not this local dialog.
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
                Log.e("jsonArray", "jsonArray VolleyError" + error.toString());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(LeadActivities.this);

            }
        };
        // The timeout is 3 × 60 × 1000 = 180000 ms with one retry and a backoff multiplier of 1.
        // Volley grows the timeout by itself times the multiplier, so the retry waits 360000 ms
        // and the worst case is about nine minutes.
        strReq.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1));
        AppController.getInstance().getRequestQueue().add(strReq);

    }

    /**
     * Optionally replaces the local activity table with new data, then always rebuilds the grouped
     * list from the table and installs a new adapter. The parameter shadows the field; from
     * getAllActivities it is the field's own list object. With isDelete false, only the redraw
     * runs and tbl_comment is left untouched.
     */
    private void insertleadActivity(ArrayList<LeadActicvityDto> listItemService, boolean isDelete) {
        listItemServiceString = new ArrayList<>();
        list_with_separator = new ArrayList<>();
        Gson gson = new Gson();
        try {

            if (isDelete) {

                // Gson leaves null fields out by default. If an item has no ChildTasks, the
                // getJSONArray call below throws, and the outer catch skips the table rewrite, the
                // redraw and the comment write.
                String jsonServicesArray = gson.toJson(listItemService);
                JSONArray jsonArray = new JSONArray(jsonServicesArray);

                // ChildTasks is kept as a JSON string in the local table
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONArray childtasksArray = jsonObject.getJSONArray("ChildTasks");
                    jsonObject.remove("ChildTasks");
                    // Concatenating with "" stores the array as JSON text, for example "[]".
                    // SyncActivityToServer parses this text back into an array before posting.
                    jsonObject.put("ChildTasks", "" + childtasksArray);
                }
                // Called with empty column and value arguments ahead of the bulk insert, so the
                // read-back below follows both calls.
                dpsFunctionFlow.deleteSelectedTableData1("tbl_lead_activity", "", "");

                dpsFunctionFlow.insertMultipleRecords(jsonArray, "tbl_lead_activity");
                // This empties the caller's list, which for getAllActivities is the
                // listItemService field. The screen's data comes only from the table read below.
                listItemService.clear();
            }
            // Reading back from the table gives the same shape on every path (fetch, delete or
            // offline), with ChildTasks as a string that matches LeadActicvityDtoString.
            JSONArray alactivityarray = dpsFunctionFlow.getAllTableData("tbl_lead_activity");
            try {
                // If parsing fails, listItemServiceString keeps the empty list created at the top
                // of this method, and an empty list is shown.
                listItemServiceString = new Gson().fromJson(alactivityarray.toString(), new TypeToken<List<LeadActicvityDtoString>>() {
                }.getType());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fills list_with_separator, which was reset to a new empty list at the top of this
            // method.
            sortListofActivity();
            for (int ms = 0; ms < list_with_separator.size(); ms++) {
                Log.e("----", "getAgenda " + list_with_separator.get(ms).getAgenda());
            }
            // A new adapter is built on every call, so any earlier filter state goes with the old
            // adapter.
            mAdapter = new ActivityAdapter(this, list_with_separator, new ActivityAdapter.BtnClickListener() {
                @Override
                public void onCommentBtnClick(String activity_id) {
                    Intent intent = new Intent(LeadActivities.this, CommentActivity.class);
                    // The extra key is spelled "actvity_id", and the receiving screen has to read
                    // that same key.
                    intent.putExtra("actvity_id", activity_id);
                    intent.putExtra("LeadId", LeadId);
                    startActivity(intent);

                }

                @Override
                public void onViewActivityBtnClick(LeadActicvityDtoString_Separator leadActicvityDtoString_separator) {


                    Intent intent = new Intent(LeadActivities.this, TasksofActivity.class);
                    // Passes the ChildTasks value as the string stored in the table, not as a JSON
                    // array.
                    intent.putExtra("ChildTasks", leadActicvityDtoString_separator.getChildTasks());
                    startActivity(intent);


                }

                @Override
                public void onDeleteBtnClick(String activity_id) {

                    // Deletion starts with a server call, so it is refused offline before the
                    // confirmation dialog opens.
                    if (CommonFunction.haveInternet(LeadActivities.this)) {
                        new android.app.AlertDialog.Builder(LeadActivities.this)
                                .setTitle("Delete Activity")
                                .setMessage("Are you sure you want to delete this activity?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteActivity(activity_id);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        Toast.makeText(LeadActivities.this, "Please Connect to Internet ", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onEditBtnClick(String activity_id, int adapterPos) {
                    // adapterPos counts header rows, so the whole list_with_separator is handed
                    // over through DataPassingClass for the edit screen to index, rather than a
                    // single item.
                    Intent intent = new Intent(LeadActivities.this, AddLeadActivities.class);
                    DataPassingClass.clearActivityData();
                    DataPassingClass.addActivityData(list_with_separator);
                    intent.putExtra("position", adapterPos);
                    intent.putExtra("LeadId", LeadId);

                    startActivity(intent);


                }
            });
            listViewActivities.setAdapter(mAdapter);
            // invalidate only requests a redraw. setAdapter has already bound the new data.
            listViewActivities.invalidate();

            // Comments are replaced only with the data from a fresh fetch. Delete and offline
            // redraws leave tbl_comment as it is.
            if (isDelete) {
                dpsFunctionFlow.deleteSelectedTableData1("tbl_comment", "", "");
                Log.e("listItemComment", "listItemComment " + listItemComment.size());
                String jsonServicesArray = gson.toJson(listItemComment);
                JSONArray jsonArray = new JSONArray(jsonServicesArray);
                dpsFunctionFlow.insertMultipleRecords(jsonArray, "tbl_comment");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error partway through, the sync dialog is still closed, so the screen is
            // not left blocked.
            if (pg != null && pg.isShowing()) {
                pg.dismiss();
            }
        }
        // This is the pg field, meaning the sync dialog. The fetch dialog is local to
        // getAllActivities and is closed there.
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
        }


    }

    /**
     * Groups listItemServiceString by the part of ModifiedDate before the first "T". The result is
     * a header for each distinct key, newest key first, and each header is followed by that key's
     * activities in table order.
     */
    private void sortListofActivity() {


        ArrayList<String> separatorList = new ArrayList<>();
        for (int i = 0; i < listItemServiceString.size(); i++) {
            try {
                String modifiedDate = "";
                // A null ModifiedDate throws a NullPointerException. A value with no "T" makes
                // indexOf return -1, so substring(0, -1) throws. Either way the item gets no key,
                // and the loop below never adds it to the list.
                modifiedDate = listItemServiceString.get(i).getModifiedDate().substring(0, listItemServiceString.get(i).getModifiedDate().indexOf("T"));
                separatorList.add(modifiedDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("before", "--->" + separatorList);
        // The HashSet removes duplicate days but loses their order, which is why the sort below is
        // needed.
        Set<String> hs = new HashSet<>();


        hs.addAll(separatorList);
        separatorList.clear();
        separatorList.addAll(hs);
        Log.e("after", "--->" + separatorList);

        // newest date first
        Collections.sort(separatorList, new Comparator<String>() {

            // This is a reversed string comparison. It matches date order only for fixed-width,
            // year-first text such as ISO dates.
            public int compare(String arg0, String arg1) {
                return (arg1.compareTo(arg0));

            }
        });

        // Runs in time proportional to days × activities, rescanning every activity for each
        // header.
        for (int k = 0; k < separatorList.size(); k++) {

            LeadActicvityDtoString_Separator leadActicvityDtoString_separator = new LeadActicvityDtoString_Separator();
            // A header item stores only its day string in CreatedDate, with an empty agenda. The
            // adapter tells it apart through the separator flag.
            leadActicvityDtoString_separator.setSeparator(true);
            leadActicvityDtoString_separator.setCreatedDate(separatorList.get(k));
            leadActicvityDtoString_separator.setAgenda("");


            list_with_separator.add(leadActicvityDtoString_separator);

            for (int j = 0; j < listItemServiceString.size(); j++) {
                String modifiedDate = "";
                try {
                    // If extraction fails, modifiedDate stays "", which matches no key unless some
                    // ModifiedDate begins with "T".
                    modifiedDate = listItemServiceString.get(j).getModifiedDate().substring(0, listItemServiceString.get(j).getModifiedDate().indexOf("T"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (separatorList.get(k).equals(modifiedDate)) {
                    // A new item is made for each activity, copying every field from the table
                    // row.
                    leadActicvityDtoString_separator = new LeadActicvityDtoString_Separator();

                    leadActicvityDtoString_separator.setId(listItemServiceString.get(j).getId());
                    leadActicvityDtoString_separator.setActivityId(listItemServiceString.get(j).getActivityId());
                    leadActicvityDtoString_separator.setFromDate(listItemServiceString.get(j).getFromDate());
                    leadActicvityDtoString_separator.setToDate(listItemServiceString.get(j).getToDate());
                    leadActicvityDtoString_separator.setParticipants(listItemServiceString.get(j).getParticipants());
                    leadActicvityDtoString_separator.setLogTypeId(listItemServiceString.get(j).getLogTypeId());
                    leadActicvityDtoString_separator.setAgenda(listItemServiceString.get(j).getAgenda());
                    leadActicvityDtoString_separator.setAddress1(listItemServiceString.get(j).getAddress1());
                    leadActicvityDtoString_separator.setAddress2(listItemServiceString.get(j).getAddress2());
                    leadActicvityDtoString_separator.setCityName(listItemServiceString.get(j).getCityName());
                    leadActicvityDtoString_separator.setStateId(listItemServiceString.get(j).getStateId());
                    leadActicvityDtoString_separator.setCountryId(listItemServiceString.get(j).getCountryId());
                    leadActicvityDtoString_separator.setZipCode(listItemServiceString.get(j).getZipCode());
                    leadActicvityDtoString_separator.setCreatedBy(listItemServiceString.get(j).getCreatedBy());
                    leadActicvityDtoString_separator.setCreatedDate(listItemServiceString.get(j).getCreatedDate());
                    leadActicvityDtoString_separator.setModifiedBy(listItemServiceString.get(j).getModifiedBy());
                    leadActicvityDtoString_separator.setModifiedDate(listItemServiceString.get(j).getModifiedDate());
                    leadActicvityDtoString_separator.setActivityCommentExtDcs(listItemServiceString.get(j).getActivityCommentExtDcs());
                    leadActicvityDtoString_separator.setLeadId(listItemServiceString.get(j).getLeadId());
                    leadActicvityDtoString_separator.setRefId(listItemServiceString.get(j).getRefId());
                    leadActicvityDtoString_separator.setChildTasks(listItemServiceString.get(j).getChildTasks());
                    // Marks this as an activity row, in contrast to the header rows added above.
                    leadActicvityDtoString_separator.setSeparator(false);
                    leadActicvityDtoString_separator.setAccountNo(listItemServiceString.get(j).getAccountNo());

                    leadActicvityDtoString_separator.setLeadNo(listItemServiceString.get(j).getLeadNo());
                    leadActicvityDtoString_separator.setLeadinfo_url(listItemServiceString.get(j).getLeadinfo_url());
                    leadActicvityDtoString_separator.setAccountinfo_url(listItemServiceString.get(j).getAccountinfo_url());
                    // From here on, fields are read directly from the DTO rather than through
                    // getters.
                    leadActicvityDtoString_separator.setSystem(listItemServiceString.get(j).IsSystem);
                    leadActicvityDtoString_separator.setCompanyId(listItemServiceString.get(j).CompanyId);
                    leadActicvityDtoString_separator.setSecondaryEmail(listItemServiceString.get(j).SecondaryEmail);
                    leadActicvityDtoString_separator.setLastName(listItemServiceString.get(j).LastName);
                    leadActicvityDtoString_separator.setPrimaryPhone(listItemServiceString.get(j).PrimaryPhone);
                    leadActicvityDtoString_separator.setSecondaryPhone(listItemServiceString.get(j).SecondaryPhone);
                    leadActicvityDtoString_separator.setPrimaryEmail(listItemServiceString.get(j).PrimaryEmail);
                    leadActicvityDtoString_separator.setParentTaskId(listItemServiceString.get(j).ParentTaskId);
                    leadActicvityDtoString_separator.setCellPhone1(listItemServiceString.get(j).CellPhone1);
                    leadActicvityDtoString_separator.setCellPhone2(listItemServiceString.get(j).CellPhone2);
                    leadActicvityDtoString_separator.setWebLeadNumber(listItemServiceString.get(j).WebLeadNumber);
                    leadActicvityDtoString_separator.setParentTask(listItemServiceString.get(j).ParentTask);
                    leadActicvityDtoString_separator.setAddressLine1(listItemServiceString.get(j).AddressLine1);
                    leadActicvityDtoString_separator.setAddressLine2(listItemServiceString.get(j).AddressLine2);
                    leadActicvityDtoString_separator.setCrmContactId(listItemServiceString.get(j).CrmContactId);
                    leadActicvityDtoString_separator.setFirstName(listItemServiceString.get(j).FirstName);
                    leadActicvityDtoString_separator.setCompanyName(listItemServiceString.get(j).CompanyName);
                    leadActicvityDtoString_separator.setIsPrimary(listItemServiceString.get(j).IsPrimary);
                    leadActicvityDtoString_separator.setCity(listItemServiceString.get(j).City);
                    leadActicvityDtoString_separator.setMiddleName(listItemServiceString.get(j).MiddleName);
                    leadActicvityDtoString_separator.setActivityTime(listItemServiceString.get(j).ActivityTime);


                    list_with_separator.add(leadActicvityDtoString_separator);

                }


            }
        }
    }

    /**
     * Deletes one activity on the server with a GET to DeleteActivityById, then removes it from
     * tbl_lead_activity and redraws from the table without fetching again. An empty or null id
     * sends nothing.
     */
    public void deleteActivity(final String activity_id) {
        if (!CommonFunction.checkString(activity_id, "").equals("")) {

            String url = SharedPreferencesUtility.getStringPreferences(LeadActivities.this, "Session") + "/api/LeadNowAppToSalesProcess/DeleteActivityById?activityId=" + activity_id;
            StringRequest req = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The response body is only logged. Any successful response removes the local
                    // row.
                    Log.e("Response", "Response..." + response);
                    dpsFunctionFlow.deleteSelectedTableData("tbl_lead_activity", ParameterUtill.ActivityId, activity_id);
                    // An empty list with isDelete false means redraw only, so comments and other
                    // rows stay as they were.
                    insertleadActivity(new ArrayList<LeadActicvityDto>(), false);
                    // No dialog is opened for a delete. This closes the sync dialog only if one is
                    // still showing.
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
                    // On failure the local row is kept, so the item remains in the list.
                    Toast.makeText(LeadActivities.this, error.getMessage(), Toast.LENGTH_LONG).show();

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Const.getBasicHeader(LeadActivities.this);
                }
            };
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            requestQueue.add(req);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_service_wizard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // A manual sync follows the same path as a resume: post the local records, then fetch.
        if (id == R.id.action_sync) {
            if (CommonFunction.haveInternet(LeadActivities.this)) {
                SyncActivityToServer();
            } else {
                Toast.makeText(this, "Internet Connection required.", Toast.LENGTH_LONG).show();
            }

            return true;
        }
        // After finish, control still falls through to the superclass handler.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == cleartext) {
            // Clearing the text fires the watcher, which hides the icon and filters with "".
            Searchtextbox.setText("");
        }
    }

    @Override
    protected void onResume() {

        // Runs every time the screen returns, for example from the add or edit screen, so new
        // local records are posted and the list is refreshed.
        if (CommonFunction.haveInternet(LeadActivities.this)) {
            SyncActivityToServer();
        } else {
            insertleadActivity(new ArrayList<LeadActicvityDto>(), false);
        }

        super.onResume();

    }

    /**
     * Prepares each record from getAllacitivtiesarray and posts it through addToServer. When there
     * are none, it fetches directly. addToServer removes each record from tbl_add_lead_activity by
     * its Id once the server accepts it.
     */
    private void SyncActivityToServer() {
        JSONArray allacitivtiesarray = dpsFunctionFlow.getAllacitivtiesarray();
        JSONArray jsonArray;
        // turn the stored ChildTasks string back into a JSON array
        for (int i = 0; i < allacitivtiesarray.length(); i++) {
            try {
                JSONObject jsonObject = allacitivtiesarray.getJSONObject(i);
                String childtasks = jsonObject.getString("ChildTasks");
                // If the stored ChildTasks text is not a JSON array, the exception leaves the
                // string in place and the record is still posted.
                jsonArray = new JSONArray(childtasks);
                jsonObject.remove("ChildTasks");
                jsonObject.put("ChildTasks", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (allacitivtiesarray == null || allacitivtiesarray.length() <= 0)
        {
            getAllActivities();
        } else {
            // One dialog covers all posts, and the first response of any kind dismisses it.
            pg = CommonFunction.showProgressDialog(this);

            // Each record is a separate request, so the requests run concurrently. N records that
            // succeed start N full fetches.
            for (int i = 0; i < allacitivtiesarray.length(); i++) {

                try {
                    // A JSON error on one record skips only that record; it stays stored and is
                    // posted on the next sync.
                    JSONObject jsonActivityObject = allacitivtiesarray.getJSONObject(i);
                    JSONArray emptyarray = new JSONArray();
                    // Each record is posted under the reference it was saved with. One saved
                    // without a reference takes the scope of getAllActivities: employee when
                    // there is no LeadId, otherwise the lead.
                    if (jsonActivityObject.isNull("RefType")) {
                        if (LeadId == null) {
                            jsonActivityObject.put("RefId", SharedPreferencesUtility.getStringPreferences(LeadActivities.this, "EmployeeId"));
                            jsonActivityObject.put("RefType", "Employee");
                        } else {
                            jsonActivityObject.put("RefType", "Lead");
                            jsonActivityObject.put("RefId", LeadId);
                        }
                    }
                    if (!jsonActivityObject.has("ActivityId")) {
                        // Records that have never reached the server are sent with an empty
                        // ActivityId.
                        jsonActivityObject.put("ActivityId", "");
                    }
                    // The nested lists are always sent empty, and the same empty array instance is
                    // reused for all four keys.
                    jsonActivityObject.put("ActivityLogTypeMasterExtDc", emptyarray);
                    jsonActivityObject.put("ActivityCommentExtDcs", emptyarray);
                    jsonActivityObject.put("LeadExtDcs", emptyarray);
                    jsonActivityObject.put("EmployeeExtDcs", emptyarray);
                    // The record is stamped with the current EmployeeId as creator, and ModifiedBy
                    // is left blank.
                    jsonActivityObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(LeadActivities.this, "EmployeeId"));
                    jsonActivityObject.put("ModifiedBy", "");
                    Log.e("jsonActivityObject", "jsonActivityObject" + jsonActivityObject);
                    addToServer(jsonActivityObject);
                } catch (Exception e) {
                }
            }
        }

    }


    /**
     * POSTs one activity as JSON to AddUpdateActivity using Volley's default retry policy. On
     * success, it removes the posted local record, replaces any tbl_lead_activity row with the
     * returned ActivityId with the server's response, and fetches the whole list again.
     */
    public void addToServer(final JSONObject jsonActivityObject) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, SharedPreferencesUtility.getStringPreferences(LeadActivities.this, "Session") + "/api/LeadNowAppToSalesProcess/AddUpdateActivity", jsonActivityObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }
                    // ActivityId is read before anything is deleted. A response without it throws,
                    // and the local record is left to be posted on the next sync.
                    String acitivityid = response.getString("ActivityId");

                    // The local record is matched by its own Id, which is separate from the
                    // server's ActivityId.
                    int rows = dpsFunctionFlow.deleteSelectedTableData("tbl_add_lead_activity", ParameterUtill.Id, jsonActivityObject.getString("Id"));
                    dpsFunctionFlow.deleteSelectedTableData("tbl_lead_activity", ParameterUtill.ActivityId, acitivityid);
                    // The server's version is stored before the fetch, and the fetch then rewrites
                    // the whole table.
                    dpsFunctionFlow.addActivityDetail(response);
                    Log.e("deletedActivity", " " + rows);
                    getAllActivities();
                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
                // On failure the local record stays stored, so the next resume or manual sync
                // posts it again.
                Toast.makeText(LeadActivities.this, "Unable to sync activities. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(LeadActivities.this);
            }
        };
        AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Handles the add button set up in initialize. The second case opens comments without an
     * activity id and closes this screen.
     */
    private class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.fbtnAddActivity:
                    DataPassingClass.clearActivityData();
                    Intent intent = new Intent(LeadActivities.this, AddLeadActivities.class);
                    DataPassingClass.clearActivityData();
                    // Gives the add screen the current grouped list, and position -1 tells it that
                    // no existing row is being edited.
                    DataPassingClass.addActivityData(list_with_separator);
                    intent.putExtra("position", -1);
                    intent.putExtra("LeadId", LeadId);

                    // The three extras travel together and only when an account number arrived
                    // with this screen.
                    if (!AccountNo.equals("")) {
                        intent.putExtra("AccountNo", AccountNo);
                        intent.putExtra("LeadNumber", LeadNumber);
                        intent.putExtra("From", From);
                    }
                    startActivity(intent);
                    break;
                case R.id.imageViewComment:
                    intent = new Intent(LeadActivities.this, CommentActivity.class);
                    startActivity(intent);
                    finish();
                    break;


            }
        }
    }

    /**
     * Closes the screen when the refresh broadcast arrives, so the caller can reopen it with fresh
     * state.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws an IllegalArgumentException,
            // so the call is guarded.
            unregisterReceiver(mReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
