/*
 * Synchronises lead activities between the local database and the server in two phases: pending
 * local activities are uploaded first, then the employee's full activity list is downloaded and
 * replaces the local copy. SyncActivityToServer reads pending rows through DpsFunctionFlow,
 * reshapes each into the server's format and posts them in one batch via addToServer. That
 * request's success handler, or SyncActivityToServer itself when nothing is pending, calls
 * getAllActivities. The download fills listItemService and listItemComment, which
 * insertleadActivity writes to tbl_lead_activity and tbl_comment before OnResponse is called with
 * ParameterUtill.ActivityResponse. A failed upload is only logged, so no download follows it.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.leadNow.dto.CommentDto;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDto;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString;
import com.info.dreampestservices.utills.GetIPAddress;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Download_All_Activity {

    /**
     * Activities from the latest download. getAllActivities replaces this list object with the
     * Gson result on each successful parse, so its clear() only empties the previous instance.
     */
    ArrayList<LeadActicvityDto> listItemService = new ArrayList<>();
    /**
     * Comments collected from each downloaded activity's ActivityCommentExtDcs. It is cleared and
     * refilled on every download and then read by insertleadActivity, which depends on it being
     * filled first.
     */
    ArrayList<CommentDto> listItemComment = new ArrayList<>();
    ArrayList<LeadActicvityDtoString> listItemServiceString;

    DpsFunctionFlow dpsFunctionFlow;
    Activity context;
    OnResponse onResponse;
    AQuery aq;


    /**
     * The callback is invoked only after a successful download and local write. The context
     * supplies preferences, the database helper and the network details sent in headers.
     */
    public Download_All_Activity(OnResponse onResponse, Activity context) {
        this.onResponse = onResponse;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        aq = new AQuery(context);
    }

    /**
     * Entry point. When nothing is pending (null or empty array) it goes straight to the download,
     * so the local list is still refreshed.
     */
    public void SyncActivityToServer() {
        JSONArray jsonArray = dpsFunctionFlow.getAllacitivtiesarray();
        if(jsonArray!=null && jsonArray.length()>0){
            JSONArray array = new JSONArray();
            //convert string to jasonArray loop through array and add new parameter to object
            for (int i = 0; i < jsonArray.length(); i++) {
                // ChildTasks is held locally as JSON text. Parsing it back into an array lets the
                // upload send nested tasks; for example, the text [] becomes an empty array. A row
                // whose value is missing or not array text keeps its original value, and only a
                // stack trace is printed.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String x=jsonObject.getString("ChildTasks");

                    JSONArray newArray = new JSONArray(x);

                    jsonObject.remove("ChildTasks");
                    jsonObject.put("ChildTasks", newArray);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The second pass adds the fields the upload endpoint expects. An exception on a row
            // leaves that row out of the batch without any log.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONArray newArray = new JSONArray();
                    // Each activity keeps the reference it was saved with. One saved without a
                    // reference takes, as RefId, the stored EmployeeId that CreatedBy takes too,
                    // the same value used as refId by the download.
                    if (jsonObject.isNull("RefType")) {
                        jsonObject.put("RefId",SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"));
                        jsonObject.put("RefType","Employee");
                    }
                    // An empty ActivityId is sent when the row has none, so the key is always
                    // present in the request.
                    if (!jsonObject.has("ActivityId")) {
                        jsonObject.put("ActivityId", "");
                    }

                    // A single empty array instance is shared by all four keys, so each serializes
                    // as [].
                    jsonObject.put("ActivityLogTypeMasterExtDc",newArray);
                    jsonObject.put("ActivityCommentExtDcs",newArray);
                    jsonObject.put("LeadExtDcs",newArray);
                    jsonObject.put("EmployeeExtDcs",newArray);
                    // Every uploaded row gets the current EmployeeId from preferences as
                    // CreatedBy, replacing any stored value, and ModifiedBy is cleared.
                    jsonObject.put("CreatedBy",SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"));
                    jsonObject.put("ModifiedBy","");


                    Log.e("jsonActivityObject","jsonActivityObject" +jsonObject);
                    array.put(jsonObject);

                } catch (Exception e) {
                }
            }

            // The whole batch goes in one request. The download is started from its success
            // handler rather than here, so it sees the server state after the upload.
            addToServer(array);
        }else {
            getAllActivities();
        }
    }

    /**
     * Posts the batch to AddUpdateActivityMultiple under the stored Session base URL. Each
     * response element describes one activity. For each element the server reports as Success,
     * local rows with that ActivityId are dropped from both activity tables, and the server's copy
     * is added through addActivityDetail.
     */
    public void addToServer(JSONArray activity) {
        String url = SharedPreferencesUtility.getStringPreferences(context, "Session") + "/api/LeadNowAppToSalesProcess/AddUpdateActivityMultiple";

        JsonArrayRequest postRequest = new JsonArrayRequest( Request.Method.POST,url, activity,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Log.e("activity update resp", "activity update response--> "+  response);
                            for (int i = 0; i < response.length(); i++) {
                                String result = response.getJSONObject(i).getString("result").toString();
                                // The result value is reparsed as a JSON array, and only its first
                                // element is compared with Success, ignoring case. Elements with
                                // any other result leave their local rows in place for the next
                                // sync.
                                JSONArray resultArray = new JSONArray(result);
                                String resp = resultArray.get(0).toString();
                                if(resp.equalsIgnoreCase("Success")){

                                    String activityRecord = response.getJSONObject(i).getString("activity").toString();
                                    JSONObject activityObject = new JSONObject(activityRecord);
                                    String ActivityId = activityObject.getString("ActivityId").toString();

                                    // Both tables lose this id before the server copy is added, so
                                    // the record is not held twice.
                                    int deletedActivity = dpsFunctionFlow.deleteSelectedTableData("tbl_add_lead_activity", ParameterUtill.ActivityId, ActivityId);
                                    dpsFunctionFlow.deleteSelectedTableData("tbl_lead_activity", ParameterUtill.ActivityId, ActivityId);
                                    // Round-tripping through LeadActicvityDto keeps only the
                                    // fields that class maps. This gives addActivityDetail a
                                    // JSONObject shaped like the DTO.
                                    LeadActicvityDto parameterData = new Gson().fromJson(activityObject.toString(), LeadActicvityDto.class);
                                    JSONObject jsonObject = new JSONObject(new Gson().toJson(parameterData));

                                    long activityVal = dpsFunctionFlow.addActivityDetail(jsonObject);
                                    if(activityVal>0){
                                        Log.e("addActivityDetail"," "+activityVal);
                                    }
                                    Log.e("deletedActivity"," "+deletedActivity);

                                }

                            }
                            // Runs after the loop whatever the individual results were, so the
                            // list is refreshed even when some uploads were rejected. An exception
                            // earlier in the loop skips the download entirely.
                            getAllActivities();
                            Log.e("onResponse"," "+response);
                        } catch (Exception e) {
                            Log.e("Exception","Exception " +" " +e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No download follows a failed upload, so the OnResponse callback is not reached
                // on this path.
                Log.e("onErrorResponse","  " +error);
            }
        }){
            // Sends a JSON content type, the device network address from GetIPAddress, and Browser
            // set to Android. The download sends the same set of headers.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("VisitorIP", GetIPAddress.NetwordDetect(context));
                params.put("Browser", "Android");

                return params;
            }

        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The timeout is 60 s with one retry and a backoff multiplier of 1.0, so the retry also
        // waits 60 s. That adds up to about 120 s before the error handler runs.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1, 1.0f));

        requestQueue.add(postRequest);
    }

    /**
     * Fetches every activity whose reference is the current employee (refType Employee) for the
     * stored CompanyKey. It then replaces the local activity and comment tables with the result.
     */
    private void getAllActivities() {
        Log.e("BEFORE RESPONSE","BEFORE RESPONSE...");

        String url = SharedPreferencesUtility.getStringPreferences(context, "Session") +
                "/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsync?" +
                "refId=" + SharedPreferencesUtility.getStringPreferences(context, "EmployeeId") +
                "&refType="+"Employee"+
                "&companyKey=" + SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");

        StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Activity Dashboard Response","Activity Dashboard Response.." +response);
                        JSONArray jsonArray= null;
                        try {
                            jsonArray = new JSONArray(response);
                            listItemService.clear();


                            Gson gSon = new Gson();
                            // Gson maps each element onto LeadActicvityDto. If parsing above
                            // fails, jsonArray stays null and the comment loop below throws into
                            // the empty catch, so nothing is written and no callback fires.
                            listItemService = gSon.fromJson(jsonArray.toString(), new TypeToken<List<LeadActicvityDto>>(){}.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //Getting Comment Detail
                        try {
                            // Each comment field is read with getString, so a comment missing any
                            // of these keys throws. That aborts the whole step, including the
                            // database write and the callback.
                            listItemComment.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONArray comArray = jsonArray.getJSONObject(i).getJSONArray("ActivityCommentExtDcs");
                                for (int j = 0; j < comArray.length(); j++) {
                                    JSONObject jsonObject = comArray.getJSONObject(j);
                                    CommentDto commentDto = new CommentDto();
                                    commentDto.setActivityId(jsonObject.getString("ActivityId"));
                                    commentDto.setCommentId(jsonObject.getString("CommentId"));
                                    commentDto.setEmployeeId(jsonObject.getString("EmployeeId"));
                                    commentDto.setComment(jsonObject.getString("Comment"));
                                    commentDto.setEmployeeExtDc(jsonObject.getString("EmployeeExtDc"));
                                    commentDto.setCreatedDate(jsonObject.getString("CreatedDate"));
                                    commentDto.setCreatedBy(jsonObject.getString("CreatedBy"));
                                    commentDto.setModifiedDate(jsonObject.getString("ModifiedDate"));
                                    commentDto.setModifiedBy(jsonObject.getString("ModifiedBy"));
                                    listItemComment.add(commentDto);
                                }
                            }

                            // The write happens only once both lists are complete. The callback
                            // then tells the caller that activity data is in place.
                            insertleadActivity(listItemService);
                            onResponse.serviceResponse(ParameterUtill.ActivityResponse);


                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("jsonArray","jsonArray VolleyError" + error.toString());

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("VisitorIP", GetIPAddress.NetwordDetect(context));
                params.put("Browser", "Android");

                return params;
            }
        };

        // The timeout is 180 s with one retry at the same timeout, so about 360 s pass before the
        // error handler logs.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        AppController.getInstance().getRequestQueue().add(request);
    }

    /**
     * Serializes the activities with Gson and turns each ChildTasks array back into its JSON text,
     * the form SyncActivityToServer later parses again; for example, an empty task list is stored
     * as [].
     */
    private void insertleadActivity(ArrayList<LeadActicvityDto> model) {
        Gson gson = new Gson();
        try {
            JSONArray jsonArray = new JSONArray( gson.toJson(model));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray childTasks = jsonObject.getJSONArray("ChildTasks");
                jsonObject.remove("ChildTasks");
                jsonObject.put("ChildTasks", childTasks + "");
            }
            // Each table is wiped before the insert, so the download replaces the cached rows
            // rather than merging with them. tbl_add_lead_activity is not touched here.
            dpsFunctionFlow.deleteSelectedTableData1("tbl_lead_activity", "", "");
            dpsFunctionFlow.insertMultipleRecords(jsonArray, "tbl_lead_activity");

            //Inserting Comments
            dpsFunctionFlow.deleteSelectedTableData1("tbl_comment", "", "");
            Log.e("listItemComment", "listItemComment " + listItemComment.size());
            JSONArray jsonArray1 =  new JSONArray( gson.toJson(listItemComment));
            // Comments are taken from listItemComment, not from the model argument, so this step
            // relies on getAllActivities having filled that list first.
            dpsFunctionFlow.insertMultipleRecords(jsonArray1, "tbl_comment");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
