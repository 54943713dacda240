/*
 * Downloads the employee's lead tasks for a date range and replaces the local
 * TABLE_APPOINTMENTLIST_TASKS contents with them. getTasks picks the from and to dates from the
 * stored sales and service filter dates and posts a JSON filter with a blocking progress dialog.
 * The callback clears the table, inserts the response's Tasks array and reports success. A null
 * response leaves the table untouched and does not call the callback.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadAppointmentlist_Tasks {
    private final String employeeId;
    VolleyCallback volleyCallback;
    Activity context;
    AQuery aq;
    DpsFunctionFlow dpsFunctionFlow;

    public DownloadAppointmentlist_Tasks(VolleyCallback volleyCallback, Activity context) {
        this.volleyCallback = volleyCallback;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        aq = new AQuery(context);
        employeeId = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
    }

    public void getTasks() {

        String url = Uri.parse(Const.getLeadTasks(context)).buildUpon().build().toString();

        String salesFromDate = SharedPreferencesUtility.getStringPreferences(context, "KEY_SALES_AUTOMATION_FROM_DATE");
        String serviceFromDate = SharedPreferencesUtility.getStringPreferences(context, "KEY_SERVICE_AUTOMATION_FROM_DATE");

        String fromDate;
        // When checkdatefrom_filter is true for the from dates, the sales from date is used. For
        // the to dates the pairing is reversed: a true result picks the service to date.
        boolean isCheck = CommonFunction.checkdatefrom_filter(salesFromDate, serviceFromDate);
        if (isCheck) {
            fromDate = salesFromDate;
        } else {
            fromDate = serviceFromDate;
        }
        String salesToDate = SharedPreferencesUtility.getStringPreferences(context, "KEY_SALES_AUTOMATION_TO_DATE");
        String serviceToDate = SharedPreferencesUtility.getStringPreferences(context, "KEY_SERVICE_AUTOMATION_TO_DATE");
        String toDate;
        boolean isToCheck = CommonFunction.checkdatefrom_filter(salesToDate, serviceToDate);
        if (isToCheck) {
            toDate = serviceToDate;
        } else {
            toDate = salesToDate;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The tasks are filtered by refId and refType Employee; the separate employeeId field
            // is sent empty, as are status, TaskTypeId, priorityIds and takeRecords.
            jsonObject.put("refId", employeeId);
            jsonObject.put("refType", "Employee");
            jsonObject.put("isDefault", true);
            jsonObject.put("skipDefaultDate", false);
            jsonObject.put("status", "");
            jsonObject.put("fromDate", fromDate);
            jsonObject.put("toDate", toDate);
            jsonObject.put("employeeId", "");
            jsonObject.put("takeRecords", "");
            jsonObject.put("TaskTypeId", "");
            jsonObject.put("priorityIds", "");

            Log.e("task_request_json","--->"+jsonObject);

            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    Log.e("getTasks Url", "--->" + url);
                    Log.e("getTasks ", "Response--->" + object);
                    Log.e("getTasks ", "status--->" + status.getMessage() + "---" + status.getCode());

                    if (object != null) {
                        // Deleting before inserting makes the table hold only this response. If
                        // the Tasks key is missing or its array is empty, the table is left empty,
                        // yet onSuccess(true) is still called.
                        dpsFunctionFlow.deleteSelectedTableData1("TABLE_APPOINTMENTLIST_TASKS", null, null);
                        insertTaskList(object);
                        Log.e("getTasks Response", "getTasks Response.." + object);
                        volleyCallback.onSuccess(true);
                    }

                }
            };
            cb.headers(Const.getHeadersMap_with_emp_email(context));
            // AQuery shows this non-cancelable dialog while the post runs.
            aq.progress(Utility.GetDialog_NotCanceable("Please wait...", context)).post(url, jsonObject, JSONObject.class, cb);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void insertTaskList(JSONObject response) {
        Log.e("response", ">>>>>>" + response);
        try {
            // getJSONArray throws when the Tasks key is absent. The catch below then skips the
            // insert, so the earlier delete leaves the table empty.
            JSONArray jsonArray_programcheckbox_answers = response.getJSONArray("Tasks");
            if (jsonArray_programcheckbox_answers != null && jsonArray_programcheckbox_answers.length() > 0) {
                long insertprogramcheckbox = dpsFunctionFlow.insertMultipleRecords(jsonArray_programcheckbox_answers, "TABLE_APPOINTMENTLIST_TASKS");
                Log.e("Task_Insert_Count", "-->" + insertprogramcheckbox);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
