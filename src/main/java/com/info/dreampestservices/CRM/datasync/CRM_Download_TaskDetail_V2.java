/*
 * Downloads tasks for an employee, lead or web lead with a Volley GET and writes them to the local
 * task table through CRM_DpsFunctionFlow. downloadAllTaskDetail chooses the query and queues the
 * request with a progress dialog. The response listener parses a JSON array and passes a non-empty
 * one to insertTaskList, which maps each task to a CRM_TaskDTO_Old and adds it row by row. The
 * outcome goes to the VolleyCallback with SetupActions.TASK_DETAIL_DOWNLOAD, true only after every
 * task was added.
 */
package com.info.dreampestservices.CRM.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_Download_TaskDetail_V2 {
    Context context;

    /**
     * The ids are checked in order. With both null, the saved EmployeeId is queried as reftype
     * Employee. A non-null leadId is used even if webLeadId is also given, and webLeadId is used
     * only when leadId is null. The method returns at once, and the result comes later on
     * volleyCallback.
     */
    public static void downloadAllTaskDetail(final Context context, String webLeadId, String leadId, final VolleyCallback volleyCallback) {
        final CRM_DpsFunctionFlow crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(context);
        String urlfor_Download_AllTaskDetail;
        if (webLeadId == null && leadId == null) {
            urlfor_Download_AllTaskDetail = SharedPreferencesUtility.getStringPreferences(context, "Session")
                    + "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + SharedPreferencesUtility.getStringPreferences(context, "EmployeeId") + "&reftype=Employee";
        } else if (leadId != null) {
            urlfor_Download_AllTaskDetail = SharedPreferencesUtility.getStringPreferences(context, "Session")
                    + "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + leadId + "&reftype=Lead";
        } else {
            urlfor_Download_AllTaskDetail = SharedPreferencesUtility.getStringPreferences(context, "Session")
                    + "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + webLeadId + "&reftype=WebLead";
        }

        // The dialog is shown before queuing. Each listener path below dismisses it, and the
        // isShowing check avoids a second dismiss.
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);

        StringRequest stringRequest = new StringRequest(urlfor_Download_AllTaskDetail,
                new Response.Listener<String>()

                {
                    @Override
                    public void onResponse(String response) {

                        // The task table is cleared before the body is parsed, so a response that
                        // is not a usable JSON array leaves it empty unless insertTaskList refills
                        // it.
                        crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_TASK_LIST_OPTIMIZE", null, null);
                        try {
                            if (response != null) {
                                // A body that is not a JSON array, including an empty string,
                                // throws JSONException here and is reported as false.
                                JSONArray taskListArray = new JSONArray(response);
                                if (taskListArray.length() > 0) {
                                    // insertTaskList rethrows its failures, so onSuccess(true)
                                    // follows only a complete insert.
                                    insertTaskList(taskListArray, crm_dpsFunctionFlow, progressDialog, context);
                                    // insertTaskList rethrows its failures, so this line follows
                                    // only a complete insert. The callback runs before the dialog
                                    // is dismissed.
                                    volleyCallback.onSuccess(true, SetupActions.TASK_DETAIL_DOWNLOAD);
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_TASK_LIST_OPTIMIZE", null, null);
                                    volleyCallback.onSuccess(false, SetupActions.TASK_DETAIL_DOWNLOAD);
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            } else {
                                crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_TASK_LIST_OPTIMIZE", null, null);
                                volleyCallback.onSuccess(false, SetupActions.TASK_DETAIL_DOWNLOAD);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (JSONException | IllegalStateException e) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            volleyCallback.onSuccess(false, SetupActions.TASK_DETAIL_DOWNLOAD);
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        volleyCallback.onSuccess(false, SetupActions.TASK_DETAIL_DOWNLOAD);
                    }
                }
        ) {
            //This is for Headers If You Needed
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley reads these headers when it sends each attempt.
                return Const.getHeadersMap(context);
            }
        };

        // 180000 ms gives each attempt a three-minute timeout. Volley's default retry count and
        // backoff multiplier govern further attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(stringRequest);
    }

    /**
     * Works in two passes over jsonArray. The first pass rewrites ChildActivities in place as
     * text, for example [{"Id":9}] becomes "[{\"Id\":9}]", and leaves objects without such an
     * array unchanged. The second pass has Gson map the whole array to CRM_TaskDTO_Old objects,
     * clears the table, and adds each DTO serialized back to JSON. Gson fills only the fields the
     * DTO declares, so response keys with no matching field do not reach the stored rows.
     */
    private static void insertTaskList(JSONArray jsonArray, CRM_DpsFunctionFlow crm_dpsFunctionFlow, AlertDialog progressDialog, Context context) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                try {
                    JSONArray ChildActivities = jsonobject.getJSONArray("ChildActivities");
                    jsonobject.remove("ChildActivities");
                    jsonobject.put("ChildActivities", ChildActivities + "");
                } catch (Exception e) {
                }
            }
            if (jsonArray.length() > 0) {

                // Gson converts the array in order, so teamList.get(i) is the task at jsonArray
                // index i and both lists have the same length. If a value does not fit its field
                // type, Gson throws before this method clears the table.
                ArrayList<CRM_TaskDTO_Old> teamList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CRM_TaskDTO_Old>>() {
                }.getType());
                Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + teamList.size());
                crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_TASK_LIST_OPTIMIZE", null, null);

                for (int i = 0; i < jsonArray.length(); i++) {
                    CRM_TaskDTO_Old taskDto = teamList.get(i);
                    // Each task is added in its own call. A failure part-way leaves the earlier
                    // tasks in the table and passes the exception on, wrapped in
                    // IllegalStateException.
                    crm_dpsFunctionFlow.addTaskDetail_CRM_Optimize(new JSONObject(new Gson().toJson(taskDto)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Wrapping the failure lets the caller's catch, which lists JSONException and
            // IllegalStateException, report false for any failure here.
            throw new IllegalStateException(e);
        }
    }


}
