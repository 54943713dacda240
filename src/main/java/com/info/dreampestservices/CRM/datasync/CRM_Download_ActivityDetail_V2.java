/*
 * Downloads the activities of an employee, lead or web lead with a Volley GET and stores them in
 * two local tables, activities and their comments, through CRM_DpsFunctionFlow.
 * downloadAllActivityDetail picks the query, shows a progress dialog and queues the request. Its
 * response listener parses the body as a JSON array and passes a non-empty array to
 * insertleadActivity, which writes the comments first and the activity rows last. Each handled
 * outcome dismisses the dialog and reports to the VolleyCallback with
 * SetupActions.ACTIVITY_DETAIL_DOWNLOAD, and the flag is true only when a non-empty array was
 * stored without error.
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
import com.info.dreampestservices.CRM.dto.CRM_Activity_CommentDTO;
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

public class CRM_Download_ActivityDetail_V2 {
    Context context;

    /**
     * The ids are checked in a fixed order. With both null, the EmployeeId saved in preferences is
     * queried as reftype Employee. A non-null leadId wins even when webLeadId is also set, so
     * ("W1", "L7") asks for refid=L7&reftype=Lead, and only ("W1", null) reaches reftype WebLead.
     * The method returns at once, and the outcome arrives later on volleyCallback.
     */
    public static void downloadAllActivityDetail(final Context context, String webLeadId, String leadId, final VolleyCallback volleyCallback) {
        final CRM_DpsFunctionFlow crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(context);
        String urlfor_Download_AllActivityDetail;
        if (webLeadId == null && leadId == null) {
            urlfor_Download_AllActivityDetail = SharedPreferencesUtility.getStringPreferences(context, "Session")
                    + "/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + SharedPreferencesUtility.getStringPreferences(context, "EmployeeId") + "&reftype=Employee";
        } else if (leadId != null) {
            urlfor_Download_AllActivityDetail = SharedPreferencesUtility.getStringPreferences(context, "Session")
                    + "/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + leadId + "&reftype=Lead";
        } else {
            urlfor_Download_AllActivityDetail = SharedPreferencesUtility.getStringPreferences(context, "Session")
                    + "/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + webLeadId + "&reftype=WebLead";
        }
        // The dialog is shown before the request is queued. Each listener path below dismisses it,
        // and the isShowing check skips a second dismiss.
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        StringRequest stringRequest = new StringRequest(urlfor_Download_AllActivityDetail,
                new Response.Listener<String>()

                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", "Response..." + response);
                        try {
                            // An empty body and an empty array both send the two tables to
                            // deleteSelectedTableData1 and report false. Only a body that parses
                            // to a non-empty array goes on to be stored.
                            if (!CommonFunction.checkString(response, "").equals("")) {

                                // new JSONArray throws JSONException for a JSON object or non-JSON
                                // text, which sends control to the catch below before any table is
                                // touched.
                                JSONArray activityListArray = new JSONArray(response);

                                if (activityListArray.length() > 0) {
                                    insertleadActivity(activityListArray, crm_dpsFunctionFlow, progressDialog, context);
                                    // onSuccess(true) is reached only when insertleadActivity
                                    // returns normally, because it turns any storage failure into
                                    // IllegalStateException. The callback runs before the dialog
                                    // is dismissed.
                                    volleyCallback.onSuccess(true, SetupActions.ACTIVITY_DETAIL_DOWNLOAD);
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE", "", "");
                                    crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE", null, null);
                                    volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_DOWNLOAD);
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            } else {
                                crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE", null, null);
                                crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE", null, null);
                                volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_DOWNLOAD);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        } catch (JSONException | IllegalStateException e) {
                            // A body that is not a JSON array leaves both tables as they were and
                            // reports false. A failed store also reports false.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_DOWNLOAD);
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
                        volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_DOWNLOAD);
                    }
                }
        ) {
            //This is for Headers If You Needed
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley reads this header map when it sends the request, not when the request is
                // built.
                return Const.getHeadersMap(context);

            }
        };
        // 180000 ms gives each attempt a three-minute timeout, and Volley's default retry count
        // and backoff multiplier decide how many further attempts are made.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(stringRequest);
    }

    /**
     * Comments are written per activity, while the activity table is written once at the end. For
     * activities A with 2 comments and B with none, the comment table receives A's 2 rows and the
     * activity table receives both A and B. jsonArray is changed in place, so the activity rows
     * carry ChildTasks as text.
     */
    private static void insertleadActivity(JSONArray jsonArray, CRM_DpsFunctionFlow crm_dpsFunctionFlow, AlertDialog progressDialog, Context context) {
        try {
            // The comment table is cleared once before the loop, so comments from every activity
            // in this download accumulate in it.
            crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE", "", "");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray ActivityComments = null;
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                try {
                    // A ChildTasks array is replaced by its JSON text, for example [{"Id":5}]
                    // becomes the string "[{\"Id\":5}]", so the stored activity holds one string
                    // value. An object without a ChildTasks array throws inside this try and is
                    // left unchanged.
                    JSONArray ChildTasks = jsonobject.getJSONArray("ChildTasks");
                    jsonobject.remove("ChildTasks");
                    jsonobject.put("ChildTasks", ChildTasks + "");
                } catch (Exception e) {
                }

                try {
                    // getJSONArray throws when ActivityComments is missing, null or not an array.
                    // ActivityComments then stays null, and that activity adds no comment rows.
                    ActivityComments = jsonobject.getJSONArray("ActivityComments");
                } catch (Exception e) {

                }
                // Activities without comments are skipped here but still stored below
                if (ActivityComments != null) {
                    ArrayList<CRM_Activity_CommentDTO> teamList = new Gson().fromJson(ActivityComments.toString(), new TypeToken<List<CRM_Activity_CommentDTO>>() {
                    }.getType());

                    // Each activity's comment array is passed as its own batch, in the form the
                    // server sent it.
                    crm_dpsFunctionFlow.insertMultipleRecords(ActivityComments, "TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE");
                }
            }
            crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE", "", "");
            // The activity table is written from the same jsonArray that the loop modified, not
            // from the original response text.
            crm_dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_CRM_ACTIVITY_LIST_OPTIMIZE");
        } catch (Exception e) {
            // Tables already cleared or filled before a failure stay that way, and the exception
            // is logged and passed on to the caller.
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Wrapping the failure in IllegalStateException lets the caller's catch, which lists
            // JSONException and IllegalStateException, report false for any failure here,
            // including runtime ones from the database layer.
            throw new IllegalStateException(e);
        }
    }


}
