/*
 * Pushes locally added or updated tasks to the server, then replaces the local task list with the
 * employee's tasks from the server. syncTaskToServer reads the pending tasks and turns each
 * ChildActivities string into a nested array. It then either posts them or goes straight to the
 * download. addTaskReqMethod deletes each pending row the server accepted and then calls
 * downloadAllTask. downloadAllTask clears tbl_task_list, hands the body to insertTaskList, which
 * turns ChildActivities back into text and stores each task through DpsFunctionFlow, and then
 * reports ParameterUtill.TaskResponse to the OnResponse given to the constructor. The caller hears
 * back when the download succeeds or fails and when the POST fails.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.leadNow.dto.TaskDto;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Download_All_Task {

    /**
     * Serves as the Context for preference reads, the local store, AQuery and the request headers.
     */
    Activity context;
    /**
     * Notified with ParameterUtill.TaskResponse; it is not called when the POST succeeds but
     * reading its response throws.
     */
    OnResponse onResponse;
    DpsFunctionFlow dpsFunctionFlow;
    AQuery aq;


    /**
     * Builds its own DpsFunctionFlow on the given activity; nothing is sent until syncTaskToServer
     * is called.
     */
    public Download_All_Task(OnResponse onResponse, Activity context) {

        this.onResponse = onResponse;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        aq = new AQuery(context);
    }


    /**
     * Starts a sync. The pending tasks are read once, and that same array, after reshaping, is
     * both the POST body and the test for whether anything is pending.
     */
    public void syncTaskToServer() {

        final JSONArray allAddedtaskArray = dpsFunctionFlow.getAllAddedtaskArray();


        for (int j = 0; j < allAddedtaskArray.length(); j++) {
            try {
                // The pending store holds ChildActivities as JSON text; replacing it with the
                // parsed array sends the server a nested array, e.g. the text "[{...}]" becomes
                // [{...}]. If one task fails to parse, only a stack trace is printed and that task
                // still goes out with its text value.
                final JSONObject jsonObject2 = allAddedtaskArray.getJSONObject(j);

                String strServiceName = jsonObject2.getString("ChildActivities");
                JSONArray ChildActivitiesArray = new JSONArray(strServiceName);

                jsonObject2.remove("ChildActivities");
                jsonObject2.put("ChildActivities", ChildActivitiesArray);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // When nothing is pending, the download starts at once. Otherwise it starts only from the
        // POST success listener, so the server list already contains the pushed tasks. A failed
        // POST skips the download and only reports TaskResponse.
        if (allAddedtaskArray.length() > 0)
            addTaskReqMethod(allAddedtaskArray);

        else
            downloadAllTask();
    }

    /**
     * Posts every pending task in one request to AddUpdateTaskMultiple under the Session base URL,
     * and reads back a JSON array of per-task results.
     */
    void addTaskReqMethod(final JSONArray jsonArray) {

        Log.e("task jsonArray", "task jsonArray --> " + jsonArray.toString());


        JsonArrayRequest taskAddUpdateReq = new JsonArrayRequest(Request.Method.POST, SharedPreferencesUtility.getStringPreferences(context, "Session") + "/api/LeadNowAppToSalesProcess/AddUpdateTaskMultiple", jsonArray, new com.android.volley.Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                try {
                    Log.e("task update response", "task update response--> " + response);

                    // Each element holds result, a JSON array as text whose first entry is the
                    // status, and leadTask, the task as JSON text. Only a Success status (any
                    // letter case) removes the matching LeadTaskId row, so rejected tasks stay
                    // pending locally. The download below starts only if every element is read
                    // without an exception; a throw lands in the catch, which just logs.
                    for (int i = 0; i < response.length(); i++) {
                        String isSuccess = response.getJSONObject(i).getString("result").toString();
                        JSONArray jsonArr = new JSONArray(isSuccess);
                        String successOrFailure = jsonArr.get(0).toString();
                        if (successOrFailure.equalsIgnoreCase("Success")) {

                            String leadTask = response.getJSONObject(i).getString("leadTask").toString();
                            JSONObject leadTaskJson = new JSONObject(leadTask);
                            String LeadTaskId = leadTaskJson.getString("LeadTaskId").toString();
                            dpsFunctionFlow.deleteSelectedTableData("tbl_add_update_task_list", ParameterUtill.LeadTaskId, LeadTaskId);
                        }
                    }
                    // get all task from dashboard api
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
                // A failed POST keeps every pending row and reports back without refreshing the
                // local list.
                onResponse.serviceResponse(ParameterUtill.TaskResponse);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = Const.getHeadersMap(context);
                return headers;
            }
        };
        // Adding request to volley request queue
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // 60000 ms per attempt, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        taskAddUpdateReq.setRetryPolicy(policy);
        queue.add(taskAddUpdateReq);
    }


    // get all task for save in sqlite db

    private void downloadAllTask() {

        // The preference values are joined into the URL as they are, with no encoding.
        String getUrl = SharedPreferencesUtility.getStringPreferences(context, "Session") + "/api/LeadNowAppToSalesProcess/GetTasksForEmployeeAsync?employeeId=" + SharedPreferencesUtility.getStringPreferences(context, "EmployeeId") + "&companyKey=" + SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        StringRequest stringRequest = new StringRequest(getUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The local list is wiped before the body is parsed. If insertTaskList
                        // fails, the table stays empty or partly filled until the next successful
                        // download.
                        dpsFunctionFlow.deleteSelectedTableData1("tbl_task_list", null, null);

                        insertTaskList(response.toString());

                        Log.e("Task Dashboard Response", "Task Dashboard Response.." + response);
                        onResponse.serviceResponse(ParameterUtill.TaskResponse);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed download tbl_task_list is left alone, so the previously
                        // stored tasks remain.
                        onResponse.serviceResponse(ParameterUtill.TaskResponse);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = Const.getHeadersMap(context);
                return headers;
            }
        };

        // 180000 ms per attempt, with Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }


    /**
     * An empty array stores nothing. A body that is not a JSON array throws into the catch before
     * any insert.
     */
    private void insertTaskList(String jsonString) {

        TaskDto serviceDataDTO = null;
        Log.e("response", ">>>>>>" + jsonString);
        JSONArray serviceJsonArray;
        List<TaskDto> serviceDatalist;
        Type type;
        Gson gson;

        try {
            gson = new Gson();
            serviceJsonArray = new JSONArray(jsonString);

            // store ChildActivities as a string before mapping to TaskDto
            for (int j = 0; j < serviceJsonArray.length(); j++) {

                final JSONObject jsonObject2 = serviceJsonArray.getJSONObject(j);

                // Reverses the reshaping in syncTaskToServer: the nested array is stored again as
                // its text. A task without a ChildActivities array throws and stops the whole
                // insert.
                JSONArray strServiceName = jsonObject2.getJSONArray("ChildActivities");
                jsonObject2.remove("ChildActivities");
                jsonObject2.put("ChildActivities", "" + strServiceName);


            }

            if (serviceJsonArray.length() > 0) {
                type = new TypeToken<List<TaskDto>>() {
                }.getType();
                // Gson yields one TaskDto per array element, so indexing by
                // serviceJsonArray.length() stays in range.
                serviceDatalist = gson.fromJson(serviceJsonArray.toString(), type);
                Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + serviceDatalist.size());
                for (int i = 0; i < serviceJsonArray.length(); i++) {
                    serviceDataDTO = serviceDatalist.get(i);
                    // Each DTO is serialised back to a JSONObject, so only the fields TaskDto maps
                    // reach addTaskDetail; a failure part-way leaves the earlier tasks stored.
                    dpsFunctionFlow.addTaskDetail(new JSONObject(new Gson().toJson(serviceDataDTO)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
