/*
 * Downloads the basic list of mechanical appointments for the signed-in employee and reconciles it
 * with the local database. sendRequestService issues a GET carrying the company key and employee
 * number, and its response listener hands the JSON array to insertServiceAppintmentToLocalDB. That
 * method gives each server work order one of three outcomes: post the local copy back through
 * Mechanical_DataSynch, queue its ID for a full download, or leave it as is. It then deletes or
 * posts the local work orders the server no longer lists. Queued IDs, collected in the
 * workOrderIdList field, go to DownloadMechanicalAppointment_DetailInfo; otherwise missing masters
 * are requested and volleyCallback is told the sync succeeded.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoService_BasicInfoDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadMechanicalAppointment_BasicInfo {


    /**
     * Activity used by sendRequestService for preferences, the progress dialog and the request
     * headers.
     */
    Activity context;
    /**
     * Receives the outcome of the sync: false on a network error or on any exception during
     * insertion, and true only when no detail download is needed. The same callback is handed on
     * to Mechanical_DataSynch and DownloadMechanicalAppointment_DetailInfo.
     */
    VolleyCallback volleyCallback;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Work order IDs whose full details must be downloaded, filled by
     * insertServiceAppintmentToLocalDB. It lives on the instance and nothing in this class clears
     * it, so it holds every ID added since construction.
     */
    ArrayList<String> workOrderIdList;
    /**
     * Read once at construction and written into every downloaded appointment before it is mapped
     * to a DTO. sendRequestService reads the preference again for the URL instead of using this
     * field.
     */
    String companyKey;

    /**
     * Captures the callback and activity, opens the database helper on that activity and starts
     * with an empty download list; nothing is sent until sendRequestService is called.
     */
    public DownloadMechanicalAppointment_BasicInfo(VolleyCallback volleyCallback, Activity context) {
        this.volleyCallback = volleyCallback;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        workOrderIdList = new ArrayList<>();
        companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
    }

    /**
     * Starts the asynchronous download and returns at once. The result reaches volleyCallback
     * later, either from the error listener or from the insertion run by the response listener. If
     * the user cancels the dialog, the request is cancelled and Volley delivers neither listener,
     * so the callback is not called on that path.
     */
    public void sendRequestService() {

        // Adds to the queue held by the AppController singleton rather than creating a new one.
        final RequestQueue queue = AppController.getInstance().getRequestQueue();
        // The dialog is shown before the request is queued and stays up until a listener dismisses
        // it. On success that happens only after the whole database reconciliation has run.
        final AlertDialog progressDialog = new SpotsDialog(context, "Please wait...");
        progressDialog.show();
        String appointmentURL = Const.mechanicalAppointmentBasicInfoURL(context);
        // Both query parameters come straight from preferences, and appendQueryParameter encodes
        // their values, so values with spaces or symbols still form a valid URL.
        Uri partBuilder = Uri.parse(appointmentURL).buildUpon().appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("EmployeeNo", SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber")).build();
        String URL = partBuilder.toString();
        Log.e("---- ", "mechanical appointment sync" + URL);

        // This StringRequest constructor takes no method argument, so it sends a GET. Volley
        // delivers both listeners on the main thread, so the database work in onResponse runs on
        // the UI thread.
        final StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("mechanical", "mechanical appointmnet response");
                // The insertion reports its own result to volleyCallback, so this listener does
                // not call the callback itself.
                insertServiceAppintmentToLocalDB(response.toString(), context);
                // Dismissing after the insertion keeps the spinner visible while the response is
                // parsed and stored. The isShowing check covers a dialog that has already been
                // closed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, the dialog is closed and volleyCallback is told the sync failed.
                Log.e("---", "mechanical appointmnet error");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                volleyCallback.onSuccess(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers on each attempt, including retries, so every attempt
                // sends the headers built by Const.getBasicHeader.
                return Const.getBasicHeader(context);
            }
        };


        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.e("DownloadService", "Cancel");
                // Cancelling marks the request so Volley drops it. A response that arrives later
                // is not delivered, so neither the insertion nor the callback runs.
                stringRequest.cancel();
            }
        });
        // 300000 ms is 300 seconds, or five minutes, allowed for each attempt before Volley counts
        // a timeout.
        int socketTimeOut = 300000;
        // The retry count and backoff multiplier keep Volley's defaults. DefaultRetryPolicy grows
        // the timeout on each retry by the current timeout times the multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);
        // Queueing is the last step, so the cancel listener and retry policy are attached before
        // the request can start.
        queue.add(stringRequest);

    }

    /**
     * Wraps the same insertion in an AsyncTask so that it runs in doInBackground on a worker
     * thread instead of the main thread. It keeps its own references to the response text and the
     * activity.
     */
    private final class DataInsertionIntoDB extends AsyncTask<Void, Void, String> {
        String response = "";
        Activity context;

        DataInsertionIntoDB(String response, Activity context) {
            this.response = response;
            this.context = context;
        }

        /**
         * The returned empty string carries no outcome; the result reaches volleyCallback only
         * from inside the insertion.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                insertServiceAppintmentToLocalDB(response.toString(), context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Runs the whole reconciliation synchronously on the caller's thread. The order matters:
     * server rows are classified first, which shrinks workOrderHashMap to local-only rows. Those
     * rows are then deleted, every local ID missing from the response is posted or deleted, and
     * only after that is the detail download or the success callback started.
     */
    public void insertServiceAppintmentToLocalDB(String response, Activity activity) {
        try {
            Gson gson = new Gson();
            // The response must be a top-level JSON array; an object or malformed text throws here
            // and goes straight to the catch, which reports failure.
            JSONArray jsonArray = new JSONArray(response);
            // Local appointments whose own data should be posted to the server, keyed by work
            // order ID.
            HashMap<String, AppointmentInfoDto> appointmentInfoDtoHashMap = new HashMap<>();
            String empNo = SharedPreferencesUtility.getStringPreferences(activity, "EmployeeNumber");
            // Starts as every local mechanical appointment for this employee. IDs found in the
            // response are removed below, so after the loop it holds only local work orders the
            // server no longer lists.
            HashMap<String, AppointmentInfoDto> workOrderHashMap = dpsFunctionFlow.getAllLocalAppointmentServiceDetail_mechanical(empNo);
            ArrayList<String> idList = new ArrayList<>();
            // IDs seen in the response, checked later when all local IDs are scanned again.
            ArrayList<String> woIDs = new ArrayList<>();

            int length = jsonArray.length();
            Log.e("---", "mechanical appointmnet size" + length);
            for (int i = 0; i < length; i++) {
                // Each element is copied into a fresh JSONObject, so the extra fields can be added
                // without changing the parsed array.
                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());

                // The company key and the logged-in employee number are written into each record
                // before Gson maps it, replacing any same-named fields sent by the server.
                jsonObject.put(ParameterUtill.CompanyKey, companyKey);
                jsonObject.put(ParameterUtill.LoginLocalEmployeeNo, SharedPreferencesUtility.getStringPreferences(activity, "EmployeeNumber"));

                AppointmentInfoService_BasicInfoDTO appointment_service = new Gson().fromJson(jsonObject.toString(), AppointmentInfoService_BasicInfoDTO.class);
                String workOrderId = appointment_service.getWorkorderId();

                // Work orders still sent by the server are not treated as removed
                if (workOrderHashMap.get(workOrderId) != null) {
                    workOrderHashMap.remove(workOrderId);
                }
                // Recorded even when no local copy exists, so the later scan does not treat this
                // ID as gone from the server.
                woIDs.add(appointment_service.getWorkorderId());

                JSONObject appddd = new JSONObject(new Gson().toJson(appointment_service));
                // Looks up the local copy by the trimmed ID. The branches below choose what to do
                // from its modified date and its sync status.
                AppointmentInfoDto appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial_Mechanical(appointment_service.getWorkorderId().trim());

                if (appointment_service != null) {

                    if (appointmentInfoDto != null) {

                        String jsonDate_ModifiedDate = appointment_service.getModifiedDate();
                        String localDB_modifiedDate = appointmentInfoDto.getModifiedDate();

                        // Compares the local and server modified-date strings through
                        // isLocalRecordIsOld. When it returns false, the local copy is queued for
                        // posting whatever its sync status.
                        boolean isLocalOldRecord = dpsFunctionFlow.isLocalRecordIsOld(localDB_modifiedDate, jsonDate_ModifiedDate);
                        if (isLocalOldRecord) {
                            // A local copy marked notSynced is posted even when the check returned
                            // true, and its ID is not queued for download, so the server copy does
                            // not replace it on this pass.
                            if (appointmentInfoDto.getSyncedToServer().equals("notSynced")) {
                                appointmentInfoDtoHashMap.put(appointmentInfoDto.getWorkorderId(), appointmentInfoDto);
                            } else if (jsonDate_ModifiedDate.equalsIgnoreCase(localDB_modifiedDate)) {
                                if (!appointmentInfoDto.getSyncedToServer().equals("newSynced")) {
                                    workOrderIdList.add(appointment_service.getWorkorderId());
                                }
                            } else {
                                // The dates differ and the local copy is not notSynced, so the
                                // server version is downloaded.
                                workOrderIdList.add(appointment_service.getWorkorderId());
                            }
                        } else {
                            appointmentInfoDtoHashMap.put(appointmentInfoDto.getWorkorderId(), appointmentInfoDto);
                        }

                    } else {
                        // No local copy exists, so the work order is new on this device and its
                        // details are queued for download.
                        workOrderIdList.add(appointment_service.getWorkorderId());
                    }

                }
                // Local changes for this work order are posted to the server
                if (appointmentInfoDtoHashMap.get(appointment_service.getWorkorderId()) != null) {
                    // Builds the inspection payload: one JSON object for each sub work order that
                    // has inspection data.
                    JSONArray subWorkOrderJsonArray = dpsFunctionFlow.getMechanical_SubWOs(appointment_service.getWorkorderId());
                    JSONArray jsonArray1 = new JSONArray();
                    int SubWOLength = subWorkOrderJsonArray.length();
                    for (int ii = 0; ii < SubWOLength; ii++) {
                        SubWorkOrderDetailDTO detailDTO = gson.fromJson("" + subWorkOrderJsonArray.getJSONObject(ii), SubWorkOrderDetailDTO.class);
                        String inspectionJson = dpsFunctionFlow.getMechanicalInspectionDetail(detailDTO.getSubWorkOrderId());
                        // Strips one outer pair of brackets so that a stored one-element array
                        // becomes an object: "[{...}]" becomes "{...}", and "[]" becomes an empty
                        // string, which is skipped.
                        if (inspectionJson.startsWith("[")) {
                            inspectionJson = inspectionJson.substring(1);
                        }
                        if (inspectionJson.endsWith("]")) {
                            inspectionJson = inspectionJson.substring(0, inspectionJson.length() - 1);
                        }
                        if (!inspectionJson.equals("")) {
                            // Text that is not a single JSON object after stripping throws here
                            // and aborts the whole sync through the outer catch.
                            jsonArray1.put(new JSONObject(inspectionJson));
                        }
                    }
                    // The inspection forms are set on the sync object before the work order post
                    // is started, and volleyCallback is passed along to it.
                    Mechanical_DataSynch mechanical_dataSynch = new Mechanical_DataSynch(volleyCallback, activity, "");
                    mechanical_dataSynch.UpdateDynamicFormDetail(jsonArray1);
                    mechanical_dataSynch.postWorkOrderDetailWithImages(appointment_service.getWorkorderId());
                }

            }


            // Remaining local work orders are no longer on the server; synced ones are removed
            Iterator iterator = workOrderHashMap.keySet().iterator();

            // Each remaining entry is a local work order that is absent from the response.
            while (iterator.hasNext()) {
                String workOrderID = (String) iterator.next();
                AppointmentInfoDto appointmentInfoDto = workOrderHashMap.get(workOrderID);
                // Only rows whose status equals ParameterUtill.syncedToServer are deleted here;
                // the others are left for the second scan below.
                if (appointmentInfoDto.getSyncedToServer().equals(ParameterUtill.syncedToServer)) {


                    // These deletions sit outside the inner try, so a failure in any of them goes
                    // to the outer catch, skips the rest of the method and reports failure.
                    dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, workOrderID);

                    dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, workOrderID);

                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", ParameterUtill.WorkorderId, workOrderID);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT", ParameterUtill.WorkOrderId, workOrderID);

                    // From here on, a failure is printed and the loop moves on to the next work
                    // order, leaving this work order partly deleted.
                    try {
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, workOrderID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, workOrderID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId, workOrderID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART", ParameterUtill.WorkOrderId, workOrderID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR", ParameterUtill.WorkOrderId, workOrderID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER", ParameterUtill.WorkOrderId, workOrderID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER", ParameterUtill.WorkOrderId, workOrderID);
                        // The per-sub-work-order tables are keyed by sub work order ID, so the IDs
                        // are read first and each one is cleared separately.
                        JSONArray subWorkOrderJsonArray = dpsFunctionFlow.getAllSubWorkOrders(workOrderID);
                        int subWoLength = subWorkOrderJsonArray.length();
                        for (int subWoItem = 0; subWoItem < subWoLength; subWoItem++) {
                            // A bad sub work order row is printed and skipped, so the other rows
                            // are still cleared.
                            try {
                                JSONObject subItem = subWorkOrderJsonArray.getJSONObject(subWoItem);
                                SubWorkOrderDetailDTO detailDTO = gson.fromJson("" + subItem, SubWorkOrderDetailDTO.class);
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", ParameterUtill.SubWorkOrderId, detailDTO.getSubWorkOrderId());
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOCOMPLETETIME", ParameterUtill.SubWorkOrderId, detailDTO.getSubWorkOrderId());
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", ParameterUtill.SubWorkOrderId, detailDTO.getSubWorkOrderId());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            Log.e("All IDS--->", "--" + dpsFunctionFlow.getAllServiceWOID(empNo));
            // Re-reads the local mechanical work order IDs after the deletions above.
            JSONArray allWoIDs = dpsFunctionFlow.getAllServiceWOID_Mechanical(empNo);
            int idLength = allWoIDs.length();
            for (int z = 0; z < idLength; z++) {

                JSONObject woObject = allWoIDs.getJSONObject(z);
                String woID = woObject.getString("WorkorderId");
                AppointmentInfoDto appointmentDTODetail = dpsFunctionFlow.getServiceDTODetial_Mechanical(woID.trim());
                // Only IDs absent from this response are handled here; the IDs the server sent
                // were dealt with in the first loop.
                if (!woIDs.contains(woID)) {
                    // Unsynced work orders are posted to the server with a delete request
                    if (appointmentDTODetail.getSyncedToServer().equals("notSynced")) {

                        JSONArray subWorkOrderJsonArray = dpsFunctionFlow.getMechanical_SubWOs(woID);
                        JSONArray jsonArray1 = new JSONArray();
                        int SubWOLength = subWorkOrderJsonArray.length();
                        for (int ii = 0; ii < SubWOLength; ii++) {
                            SubWorkOrderDetailDTO detailDTO = gson.fromJson("" + subWorkOrderJsonArray.getJSONObject(ii), SubWorkOrderDetailDTO.class);
                            String inspectionJson = dpsFunctionFlow.getMechanicalInspectionDetail(detailDTO.getSubWorkOrderId());
                            if (inspectionJson.startsWith("[")) {
                                inspectionJson = inspectionJson.substring(1);
                            }
                            if (inspectionJson.endsWith("]")) {
                                inspectionJson = inspectionJson.substring(0, inspectionJson.length() - 1);
                            }
                            if (!inspectionJson.equals("")) {
                                jsonArray1.put(new JSONObject(inspectionJson));
                            }
                        }
                        // REQUEST_FOR_DELETE_WO is passed as the third argument here, unlike the
                        // empty string used for work orders the server still lists.
                        Mechanical_DataSynch mechanical_dataSynch = new Mechanical_DataSynch(volleyCallback, activity, ParameterUtill.REQUEST_FOR_DELETE_WO);
                        mechanical_dataSynch.UpdateDynamicFormDetail(jsonArray1);
                        mechanical_dataSynch.postWorkOrderDetailWithImages(woID);
                    } else {
                        // Any status other than notSynced, including newSynced, leads to the same
                        // table-by-table deletion as the first scan. Failures split the same way:
                        // some steps abort the sync and others only print.
                        dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, woID);

                        dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, woID);

                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", ParameterUtill.WorkorderId, woID);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT", ParameterUtill.WorkOrderId, woID);
                        try {
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, woID);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, woID);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId, woID);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART", ParameterUtill.WorkOrderId, woID);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR", ParameterUtill.WorkOrderId, woID);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER", ParameterUtill.WorkOrderId, woID);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER", ParameterUtill.WorkOrderId, woID);
                            JSONArray subWorkOrderJsonArray = dpsFunctionFlow.getAllSubWorkOrders(woID);
                            int subWoLength = subWorkOrderJsonArray.length();
                            for (int subWoItem = 0; subWoItem < subWoLength; subWoItem++) {
                                try {
                                    JSONObject subItem = subWorkOrderJsonArray.getJSONObject(subWoItem);
                                    SubWorkOrderDetailDTO detailDTO = gson.fromJson("" + subItem, SubWorkOrderDetailDTO.class);
                                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", ParameterUtill.SubWorkOrderId, detailDTO.getSubWorkOrderId());
                                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOCOMPLETETIME", ParameterUtill.SubWorkOrderId, detailDTO.getSubWorkOrderId());
                                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", ParameterUtill.SubWorkOrderId, detailDTO.getSubWorkOrderId());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
            // When detail downloads are pending, completion is left to
            // DownloadMechanicalAppointment_DetailInfo. onSuccess(true) is called here only on the path
            // with nothing to download.
            if (workOrderIdList.size() > 0) {
                // The IDs are copied into a JSONArray in list order for the detail request.
                JSONArray workOrderIDsJsonArray = new JSONArray();
                int size = workOrderIdList.size();
                for (int i = 0; i < size; i++) {
                    workOrderIDsJsonArray.put(workOrderIdList.get(i));
                }
                // The detail request is started with the collected IDs and this object's callback
                // and activity.
                DownloadMechanicalAppointment_DetailInfo downloadMechanicalAppointment_detailInfo = new DownloadMechanicalAppointment_DetailInfo(volleyCallback, activity, workOrderIDsJsonArray);
                downloadMechanicalAppointment_detailInfo.sendRequestService();
            } else {
                // Collect account/address pairs whose mechanical masters are missing locally
                JSONArray array = new JSONArray();
                // Each row carries WorkorderId, AccountNo and ServiceAddressId. A row missing any
                // of these keys makes getString throw and ends the sync through the catch.
                JSONArray addressJsonArray = dpsFunctionFlow.getWOID_ACCOUNTNO_ServiceAddressID(empNo);
                int length1 = addressJsonArray.length();
                for (int i = 0; i < length1; i++) {
                    JSONObject itemObject = addressJsonArray.getJSONObject(i);
                    String woID = itemObject.getString("WorkorderId");
                    String accountNo = itemObject.getString("AccountNo");
                    String addressId = itemObject.getString("ServiceAddressId");

                    // Only pairs without local masters are collected. For example, three rows of
                    // which one lacks masters give a one-element array, and a device that has all
                    // its masters sends no masters request.
                    if (!dpsFunctionFlow.isMechnicalMastersExist(woID, accountNo, addressId)) {
                        JSONObject object = new JSONObject();
                        object.put("AccountNumber", accountNo);
                        object.put("ServiceAddressId", addressId);
                        array.put(object);
                    }
                }
                if (array.length() > 0) {
                    // The pairs are wrapped under PlumbingAccountAddressDcs, and the request is
                    // made only if at least one pair was found.
                    JSONObject object = new JSONObject();
                    object.put("PlumbingAccountAddressDcs", array);
                    Update_Mechanical_Masters.Update_Mechanical_Masters(activity, object);

                }
                // Success is reported as soon as Update_Mechanical_Masters returns, and also when
                // no pairs were found.
                volleyCallback.onSuccess(true);
            }
        } catch (Exception ex) {
            // Any parse or database failure ends the sync here. volleyCallback is told the sync
            // failed, and the steps after the failing one are skipped.
            Log.d("Exception", "  Insert Service " + ex.toString());
            volleyCallback.onSuccess(false);
        }
    }

}
