/*
 * Downloads the logged-in employee's mechanical work orders and mirrors them into the local
 * database. sendRequestService sends one authenticated GET with the company key and employee
 * number and shows a progress dialog. On success it hands the body to
 * insertServiceAppintmentToLocalDB; on a network error it reports false through the shared
 * VolleyCallback. For each work order, the import either rebuilds the local header and child rows
 * from the server copy or, when the local copy must win, uploads it through Mechanical_DataSynch
 * instead. It then handles local work orders the response no longer contains, requests missing
 * master data and inspection forms, and reports true or false.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.BillingPOCDetails;
import com.info.dreampestservices.dto.CompanyDTO;
import com.info.dreampestservices.dto.CrewDTO;
import com.info.dreampestservices.dto.EmailDetailDTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.MechanicalAccountDiscount_DTO;
import com.info.dreampestservices.dto.MechanicalSubWOAppliedDiscount_DTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.ServicePOCDetails;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.Tab_MechanicalEquipmentDTO;
import com.info.dreampestservices.dto.WOEquipmentDcsDTO;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.dto.WoProductDetail;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the state for one download: the database helper, the Activity used for preferences and
 * dialogs, the callback that receives the final true or false, timing marks, and the set of sub
 * work order ids gathered during the import.
 */
public class DownloadMechanicalAppointment {
    /**
     * Database helper created once in the constructor; every read, delete and insert made during a
     * sync goes through it.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Must stay valid for the whole sync, because the response handler later uses it for
     * preferences and passes it on to the upload and download helpers.
     */
    Activity context;
    /**
     * Receives onSuccess(false) on a network error or when the import throws outside its guarded
     * blocks, and onSuccess(true) after the import runs to its end. It is also handed to every
     * Mechanical_DataSynch upload started from the import.
     */
    VolleyCallback volleyCallback = null;
    /**
     * Wall-clock marks in milliseconds. start is set when the request is queued and end after the
     * import returns, so the logged duration includes the local database work.
     */
    long start, end;
    /**
     * Sub work order ids seen in the response, kept sorted and compared without regard to case, so
     * "ab1" and "AB1" count once. The set lives as long as this object and is never emptied here,
     * so a second sync on the same instance also requests the forms gathered by the first.
     */
    Set<String> set;

    /**
     * Read once at construction and written into every work order detail and sub work order JSON
     * before insertion. The request URL reads the preference again rather than using this copy.
     */
    String companyKey;

    /**
     * Only stores references and reads the company key; no network or database work starts until
     * sendRequestService is called.
     */
    public DownloadMechanicalAppointment(VolleyCallback volleyCallback, Activity context) {
        this.volleyCallback = volleyCallback;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
    }

    /**
     * Queues a single request on the app-wide Volley queue and returns at once. The caller learns
     * the outcome only later, through volleyCallback.
     */
    public void sendRequestService() {
        RequestQueue mRequestQueue = AppController.getInstance().getRequestQueue();
        android.app.AlertDialog progress;
        // If the user cancels this dialog, the listener registered below cancels the request.
        // Volley then delivers neither listener, so volleyCallback is not called for that attempt.
        progress = new SpotsDialog(context, "Please wait...");

        progress.show();
        start = System.currentTimeMillis();
        // Company key and employee number are added as query parameters. Uri.Builder
        // percent-encodes them, so values with spaces or symbols keep the URL valid.
        String serviceAppintmentDownloadURL =
                Uri.parse(Const.mechanicalAppointmentDownloadURL(context)).buildUpon()
                        .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                        .appendQueryParameter("EmployeeNo", SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"))
                        .build().toString();

        Log.e("---- ", "mechanical appointment sync" + serviceAppintmentDownloadURL);
        // A StringRequest built from only a URL and listeners uses GET.
        final StringRequest stringRequest = new StringRequest(serviceAppintmentDownloadURL,
                new Response.Listener<String>() {
                    // With Volley's default delivery this runs on the main thread, so the whole
                    // database import runs there while the dialog stays visible.
                    @Override
                    public void onResponse(String response) {
                        Log.e("mechanical", "mechanical appointmnet response");
                        insertServiceAppintmentToLocalDB(response.toString(), context);
                        end = System.currentTimeMillis();
                        // Logs the duration in minutes. The millisecond difference is first
                        // divided by 1000 in long arithmetic, which drops the sub-second part, and
                        // then by 60.0. For example, 90500 ms gives 90 and then 1.5.
                        Log.e("--- ", "mechanical appointment:========" + (end - start) / 1000 / (double) 60);
                        // Dismissed only after the import has returned, so the dialog also covers
                        // the database work.
                        if (progress != null && progress.isShowing())
                            progress.dismiss();
                    }
                }, new Response.ErrorListener() {
            // Connection failures, timeouts after all retries and HTTP error statuses arrive here.
            // The import is skipped and the caller gets false.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("---", "mechanical appointmnet error");
                if (progress != null && progress.isShowing())
                    progress.dismiss();
                volleyCallback.onSuccess(false);
            }
        }) {

            // Every attempt, retries included, carries the headers built by Const.getBasicHeader
            // from the Activity.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }
        };

        // Registered after the request exists because the listener needs that final reference in
        // order to cancel it.
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.e("DownloadService", "Cancel");
                stringRequest.cancel();
            }
        });

        // Allows 300000 ms, that is five minutes, per attempt, with Volley's default retry count
        // and backoff multiplier, so a slow server is waited on far longer than the library
        // default.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request to the queue starts it; nothing below waits for the result.
        mRequestQueue.add(stringRequest);
    }

    /**
     * Parses the download body and applies it to the local tables, then ends with a call to
     * volleyCallback: true at the end, or false if anything escapes the per-section try blocks.
     * The top-level key WorkOrderExtSerDcs is required; if it is missing, the outer catch reports
     * false before any table is touched.
     */
    public void insertServiceAppintmentToLocalDB(String response, Activity activity) {
        JSONArray serviceAppointments;
        Gson gson;
        try {
            JSONObject jsonObject_2 = new JSONObject(response);
            gson = new Gson();
            JSONObject jobj;

            serviceAppointments = jsonObject_2.getJSONArray("WorkOrderExtSerDcs");
            String serviceWoId = "";
            // Work orders whose local copy must win in this pass, keyed by work order id. The
            // merge decision below fills it, and the check right after the decision reads it for
            // the same id.
            HashMap<String, AppointmentInfoDto> pendingSyncedRecords = new HashMap<>();

            JSONObject add_sub_wo_issue_obj, add_sub_wo_issue_repair_obj;
            AppointmentInfoDto serviceModelUpdated, serviceModelExisted;
            SubWorkOrderDetailDTO emp_workOrder;
            String employeeNoLogIn = SharedPreferencesUtility.getStringPreferences(activity, "EmployeeNumber");
            // Local work orders for this employee, keyed by id. Each id found in the response is
            // removed, so after the loop the map holds only local work orders the server no longer
            // sends.
            HashMap<String, AppointmentInfoDto> allLocalAppointmentServiceDetail = dpsFunctionFlow.getAllLocalAppointmentServiceDetail_mechanical(employeeNoLogIn);
            JSONArray routeCrewListServer;

            JSONArray serviceAddressPOC;
            JSONArray BillingAddressPOC;

            // Ids present in the response. The second cleanup pass compares local ids against this
            // list with exact, case-sensitive matching.
            ArrayList<String> arrServiceWoID = new ArrayList<>();
            // Gathers signature paths of completed work orders and the image paths found in the
            // response.
            ArrayList<String> tech_cus_signature = new ArrayList();

            Log.e("--- ", "mechanical appointment length:========" + serviceAppointments.length());
            // Each element is one work order with its detail, sub work orders and related lists.
            // Elements are handled in response order, and each one takes either the upload path or
            // the replace path.
            for (int i = 0; i < serviceAppointments.length(); i++) {
                {
                    // Re-parsed from its string form, so the edits below (company key, employee
                    // number and stamped ids) land in a separate object rather than in the
                    // response array.
                    jobj = new JSONObject(serviceAppointments.get(i).toString());
                    // WorkorderDetail is required. If it is absent, getJSONObject throws and the
                    // outer catch ends the whole import with false, leaving later work orders
                    // unprocessed.
                    JSONObject workorderDetail = jobj.getJSONObject("WorkorderDetail");
                    // Company key and login employee number are added before Gson parses the
                    // detail, so they are part of the JSON mapped into AppointmentInfoDto.
                    workorderDetail.put(ParameterUtill.CompanyKey, companyKey);
                    workorderDetail.put(ParameterUtill.LoginLocalEmployeeNo, SharedPreferencesUtility.getStringPreferences(activity, "EmployeeNumber"));
                    JSONObject paymentInfo = null;
                    JSONArray imagesDetail = null, emailDetail = null, woProductDetail, woOtherProductDetail = null, serviceAppointmentsDetailArr, arrayAccountDiscount = null, woOtherDocList = null;
                    JSONArray equipDcsList = null;
                    JSONArray accountItemHistoryExtSerDcs = null;

                    // Each optional section is read in its own try block. org.json throws
                    // JSONException when a key is missing or has the wrong type, and the catch
                    // leaves that section null so the matching step below skips its insert.
                    try {
                        paymentInfo = jobj.getJSONObject("PaymentInfo");

                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());
                    }
                    try {
                        imagesDetail = jobj.getJSONArray("ImagesDetail");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());
                    }
                    try {
                        emailDetail = jobj.getJSONArray("EmailDetail");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());
                    }
                    try {
                        woProductDetail = jobj.getJSONArray("WoProductDetail");
                    } catch (Exception ex) {
                        woProductDetail = null;
                        Log.d("Ex", ex.toString());
                    }
                    try {
                        woOtherProductDetail = jobj.getJSONArray("WoOtherProductDetail");
                    } catch (Exception ex) {
                        woOtherProductDetail = null;
                        Log.d("Ex", ex.toString());
                    }
                    try {
                        serviceAppointmentsDetailArr = jobj.getJSONArray("SubWorkOrder");
                    } catch (Exception ex) {
                        serviceAppointmentsDetailArr = null;
                        Log.d("Ex", ex.toString());
                    }
                    try {
                        arrayAccountDiscount = jobj.getJSONArray("AccountDiscountExtSerDcs");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());
                    }
                    try {
                        woOtherDocList = jobj.getJSONArray("WoOtherDocExtSerDcs");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());
                    }
                    try {
                        // Equipment lines sit one level deeper, under WOEquipmentList. A missing
                        // outer object and a missing inner array both leave the list null.
                        equipDcsList = jobj.getJSONObject("WOEquipmentList").getJSONArray("WOEquipmentDcs");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());
                    }

                    try {
                        accountItemHistoryExtSerDcs = jobj.getJSONArray("AccountItemHistoryExtSerDcs");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());
                    }

                    try {
                        // The crew list is read from inside WorkorderDetail, not from the work
                        // order object itself.
                        routeCrewListServer = workorderDetail.getJSONArray("RouteCrewList");
                    } catch (Exception ex) {
                        routeCrewListServer = null;
                        ex.printStackTrace();
                    }

                    try {
                        serviceAddressPOC = jobj.getJSONArray("ServiceAddressPOCDetailDcs");
                    } catch (Exception ex) {
                        serviceAddressPOC = null;
                        ex.printStackTrace();
                    }

                    try {
                        BillingAddressPOC = jobj.getJSONArray("BillingAddressPOCDetailDcs");
                    } catch (Exception ex) {
                        BillingAddressPOC = null;
                        ex.printStackTrace();
                    }

                    // The server copy is marked newSynced so it can be told apart from local rows
                    // marked notSynced.
                    serviceModelUpdated = new Gson().fromJson(workorderDetail.toString(), AppointmentInfoDto.class);
                    serviceModelUpdated.setSyncedToServer("newSynced");
                    serviceWoId = serviceModelUpdated.getWorkorderId();
                    // Removing the id here keeps this work order out of the cleanup of stale local
                    // records after the loop.
                    if (allLocalAppointmentServiceDetail.get(serviceWoId) != null)
                        allLocalAppointmentServiceDetail.remove(serviceWoId);

                    arrServiceWoID.add(serviceModelUpdated.getWorkorderId());
                    // Serialised back from the DTO, so only the fields AppointmentInfoDto maps,
                    // plus the newSynced mark, reach the header insert. Gson drops server fields
                    // the class does not declare.
                    JSONObject jobjService = new JSONObject(new Gson().toJson(serviceModelUpdated));
                    // The lookup uses the trimmed id, while the map removal above and the later id
                    // comparisons use the untrimmed one.
                    serviceModelExisted = dpsFunctionFlow.getServiceDTODetial_Mechanical(serviceModelUpdated.getWorkorderId().trim());
                    if (serviceModelUpdated != null) {
                        // Merge decision. With no local row, the server header is inserted. When
                        // isLocalRecordIsOld(local date, server date) is true, the local row is
                        // replaced unless it is notSynced, in which case the local copy is queued
                        // for upload. Otherwise the local copy wins and is queued too. For
                        // example, a local copy modified after the server copy causes all server
                        // child data for this work order to be ignored in this pass.
                        if (serviceModelExisted == null) {
                            dpsFunctionFlow.addServiceAppointmentDetail(jobjService);
                            // Signature paths are gathered only for Completed work orders. A null
                            // status makes equals throw, and the outer catch turns that into a
                            // false result.
                            if (serviceModelUpdated.getWorkorderStatus().equals("Completed")) {
                                String technician_sing = "", customer_sing = "";
                                technician_sing = serviceModelUpdated.getTechnicianSignaturePath();
                                customer_sing = serviceModelUpdated.getCustomerSignaturePath();

                                // Only paths that CommonFunction.checkString does not reduce to ""
                                // are kept. The customer path is considered only when
                                // isCustomerNotPresent is false.
                                String cusomerSignature = CommonFunction.checkString(technician_sing, "");
                                if (!cusomerSignature.equals("")) {
                                    tech_cus_signature.add(technician_sing);
                                }
                                if (!serviceModelUpdated.isCustomerNotPresent()) {
                                    String techSignature = CommonFunction.checkString(customer_sing, "");
                                    if (!techSignature.equals("")) {
                                        tech_cus_signature.add(customer_sing);
                                    }
                                }
                            }
                        } else if (dpsFunctionFlow.isLocalRecordIsOld(serviceModelExisted.getModifiedDate(), serviceModelUpdated.getModifiedDate())) {
                            if (serviceModelExisted.getSyncedToServer().equals("notSynced")) {
                                pendingSyncedRecords.put(serviceModelExisted.getWorkorderId(), serviceModelExisted);
                            } else {
                                // The header row is replaced by a delete followed by an insert
                                // rather than updated in place.
                                dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                                dpsFunctionFlow.addServiceAppointmentDetail(jobjService);
                                if (serviceModelUpdated.getWorkorderStatus().equals("Completed")) {
                                    String technician_sing = "", customer_sing = "";
                                    technician_sing = serviceModelUpdated.getTechnicianSignaturePath();
                                    customer_sing = serviceModelUpdated.getCustomerSignaturePath();

                                    String cusomerSignature = CommonFunction.checkString(technician_sing, "");
                                    if (!cusomerSignature.equals("")) {
                                        tech_cus_signature.add(technician_sing);
                                    }
                                    if (!serviceModelUpdated.isCustomerNotPresent()) {
                                        String techSignature = CommonFunction.checkString(customer_sing, "");
                                        if (!techSignature.equals("")) {
                                            tech_cus_signature.add(customer_sing);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached when the local copy is not judged older than the server
                            // copy, whatever its sync flag.
                            pendingSyncedRecords.put(serviceModelExisted.getWorkorderId(), serviceModelExisted);
                        }
                    }

                    // On this path the account discounts, POC lists, payment, products, images,
                    // crew, emails and equipment from the response are never applied either,
                    // because continue jumps straight to the next work order and leaves every
                    // local row for this id in place.
                    if (pendingSyncedRecords.get(serviceModelUpdated.getWorkorderId()) != null) {
                        // Local changes are still pending: upload them and skip the server copy
                        JSONArray allSubWOs = dpsFunctionFlow.getMechanical_SubWOs(serviceModelUpdated.getWorkorderId());
                        JSONArray qForm = new JSONArray();

                        // Builds one form entry per sub work order. A single pair of surrounding
                        // brackets is stripped so that a one-element array string becomes one
                        // object. For example, [{"k":1}] becomes {"k":1}, while [] becomes empty
                        // and is skipped.
                        for (int j = 0; j < allSubWOs.length(); j++) {
                            emp_workOrder = gson.fromJson("" + allSubWOs.getJSONObject(j), SubWorkOrderDetailDTO.class);
                            String dynamicForm = dpsFunctionFlow.getMechanicalInspectionDetail(emp_workOrder.getSubWorkOrderId());


                            if (dynamicForm.startsWith("["))
                                dynamicForm = dynamicForm.substring(1);
                            if (dynamicForm.endsWith("]"))
                                dynamicForm = dynamicForm.substring(0, dynamicForm.length() - 1);

                            if (!dynamicForm.equals("")) {
                                qForm.put(new JSONObject(dynamicForm));
                            }
                        }

                        // Uses an empty request type, while the cleanup pass after the loop passes
                        // REQUEST_FOR_DELETE_WO. The form array is handed over before the work
                        // order is posted.
                        Mechanical_DataSynch postWorkOrderApi = new Mechanical_DataSynch(volleyCallback, activity, "");

                        postWorkOrderApi.UpdateDynamicFormDetail(qForm);
                        postWorkOrderApi.postWorkOrderDetailWithImages(serviceModelUpdated.getWorkorderId());
                        continue;

                    } else {
                        // Replace path: every table holding this work order's child data is passed
                        // to deleteSelectedTableData first, so the inserts below rebuild it from
                        // the response alone. Some tables are keyed by the WorkorderId constant
                        // and others by WorkOrderId, and each call must use the column constant
                        // that matches its table.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT", ParameterUtill.WorkOrderId, serviceModelUpdated.getWorkorderId());

                        dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, serviceModelUpdated.getWorkorderId());

                        // The deletes for these tables share one try block, so a failure is logged
                        // and the rest of the work order is still applied. A failure part-way
                        // through skips the remaining deletes in the block.
                        try {
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, serviceModelUpdated.getWorkorderId());
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId, serviceModelUpdated.getWorkorderId());
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART", ParameterUtill.WorkOrderId, serviceModelUpdated.getWorkorderId());
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR", ParameterUtill.WorkOrderId, serviceModelUpdated.getWorkorderId());
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER", ParameterUtill.WorkOrderId, serviceModelUpdated.getWorkorderId());
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER", ParameterUtill.WorkOrderId, serviceModelUpdated.getWorkorderId());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Sub work orders are optional. When they are absent or empty, this work
                        // order is left with no sub work order rows after the deletes above.
                        if (serviceAppointmentsDetailArr != null && serviceAppointmentsDetailArr.length() > 0) {
                            for (int j = 0; j < serviceAppointmentsDetailArr.length(); j++) {
                                JSONObject jsonObject_sub_wo = serviceAppointmentsDetailArr.getJSONObject(j);
                                SubWorkOrderDetailDTO sub_wo_dto = gson.fromJson("" + jsonObject_sub_wo, SubWorkOrderDetailDTO.class);

                                // Working-time and complete-time rows are keyed by sub work order
                                // id, so they can only be cleared here, one sub work order at a
                                // time, before re-inserting.
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", ParameterUtill.SubWorkOrderId, sub_wo_dto.getSubWorkOrderId());
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOCOMPLETETIME", ParameterUtill.SubWorkOrderId, sub_wo_dto.getSubWorkOrderId());
                                try {
                                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", ParameterUtill.SubWorkOrderId, sub_wo_dto.getSubWorkOrderId());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Gathered for the single inspection-form download at the end of
                                // the import.
                                set.add(sub_wo_dto.getSubWorkOrderId());
                                jsonObject_sub_wo.put(ParameterUtill.CompanyKey, companyKey);
                                Log.e("---->", ">>>>" + companyKey);
                                Log.e("---->", ">>>>" + jsonObject_sub_wo);
                                // The sub work order JSON is passed whole, nested arrays included,
                                // with only the company key added.
                                dpsFunctionFlow.addMechanical_SubWO_Detail(jsonObject_sub_wo);

                                //ACTUAL HOURS
                                try {
                                    // Each child collection has its own try block, so a missing or
                                    // malformed array ends only that collection, and entries
                                    // inserted before the failure stay. Child rows get the parent
                                    // work order id stamped so that the WorkorderId-keyed deletes
                                    // find them on the next sync.
                                    JSONArray actualHoursJsonObj = jsonObject_sub_wo.getJSONArray("SubWorkOrderActualHoursDcs");
                                    int count = actualHoursJsonObj.length();
                                    for (int i1 = 0; i1 < count; i1++) {
                                        JSONObject childJson = actualHoursJsonObj.getJSONObject(i1);
                                        childJson.put(ParameterUtill.WorkorderId, serviceWoId);
                                        dpsFunctionFlow.addMechanical_SubWO_ActualHours(activity, childJson);

                                        // Working-time entries nest inside each actual-hours
                                        // entry. If this key is missing, getJSONArray throws and
                                        // ends the whole actual-hours block, skipping the later
                                        // entries.
                                        JSONArray jsonArrayCustomer = childJson.getJSONArray("SubWoEmployeeWorkingTimeExtSerDcs");
                                        if (jsonArrayCustomer != null) {
                                            int length = jsonArrayCustomer.length();
                                            for (int i2 = 0; i2 < length; i2++) {
                                                JSONObject jObj = jsonArrayCustomer.getJSONObject(i2);
                                                SubWOEmployeeWorkingTimeDTO addSubWOEmployeeWorkingTimeDTO = new Gson().fromJson("" + jObj, SubWOEmployeeWorkingTimeDTO.class);

                                                // A positive return from addEmployeeWorkingTime is
                                                // logged as a successful save.
                                                boolean save = dpsFunctionFlow.addEmployeeWorkingTime(addSubWOEmployeeWorkingTimeDTO) > 0;
                                                Log.e("addEmployeeWorkingTime", "----->" + save);
                                            }
                                        }
                                    }


                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                //COMPLETETIME
                                try {
                                    // Complete-time entries are inserted without a stamped work
                                    // order id; their table was cleared by sub work order id
                                    // above.
                                    JSONArray CompleteTimeJsonObj = jsonObject_sub_wo.getJSONArray("SubWOCompleteTimeExtSerDcs");
                                    {
                                        int count = CompleteTimeJsonObj.length();
                                        for (int i1 = 0; i1 < count; i1++) {
                                            JSONObject childJson = CompleteTimeJsonObj.getJSONObject(i1);

                                            dpsFunctionFlow.addSubWOCompleteTimeEntry(childJson);
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                //NOTES
                                try {
                                    JSONArray arraySubWOOtherNotes = jsonObject_sub_wo.getJSONArray("SubWorkOrderNoteDcs");
                                    {
                                        int count = arraySubWOOtherNotes.length();
                                        for (int i1 = 0; i1 < count; i1++) {
                                            JSONObject childJson = arraySubWOOtherNotes.getJSONObject(i1);
                                            childJson.put(ParameterUtill.WorkorderId, serviceWoId);

                                            dpsFunctionFlow.addMechanical_SubWO_Notes(childJson);
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                //TECH HELPER

                                try {
                                    JSONArray arrayTechHelper = jsonObject_sub_wo.getJSONArray("SubWOTechHelperDcs");
                                    {
                                        int count = arrayTechHelper.length();
                                        for (int i1 = 0; i1 < count; i1++) {
                                            JSONObject childJson = arrayTechHelper.getJSONObject(i1);
                                            childJson.put(ParameterUtill.WorkorderId, serviceWoId);

                                            dpsFunctionFlow.addMechanical_SubWO_TechHelper(childJson);
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                //APPLIED DISCOUNT
                                try {
                                    // The round trip through MechanicalSubWOAppliedDiscount_DTO
                                    // keeps only the fields that class declares before the bulk
                                    // insert, because Gson ignores JSON keys with no matching
                                    // field.
                                    JSONArray arrayAppliedDiscount = jsonObject_sub_wo.getJSONArray("WorkOrderAppliedDiscountExtSerDcs");
                                    ArrayList<MechanicalSubWOAppliedDiscount_DTO> listApplied = new ArrayList<>();
                                    listApplied = (ArrayList<MechanicalSubWOAppliedDiscount_DTO>) new Gson().fromJson(arrayAppliedDiscount.toString(), new TypeToken<List<MechanicalSubWOAppliedDiscount_DTO>>() {
                                    }.getType());
                                    JSONArray jsonArray = new JSONArray(new Gson().toJson(listApplied));
                                    dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                //PAYMENT DETAIL
                                try {
                                    JSONArray arrayPaymentDetail = jsonObject_sub_wo.getJSONArray("SubWOPaymentDetailDcs");
                                    if (arrayPaymentDetail != null) {
                                        int count = arrayPaymentDetail.length();
                                        for (int i1 = 0; i1 < count; i1++) {
                                            JSONObject childJson = arrayPaymentDetail.getJSONObject(i1);
                                            childJson.put(ParameterUtill.WorkorderId, serviceWoId);

                                            // A positive return from addRecordInTable is logged as
                                            // a successful insert.
                                            boolean add_sub_wo_payment_obj = dpsFunctionFlow.addRecordInTable(childJson, "TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL") > 0;
                                            Log.e("add_sub_wo_payment_obj", "----->" + add_sub_wo_payment_obj);
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                JSONObject add_sub_wo_issue_repair_labour_obj_Server_insert;
                                try {
                                    // Each issue is inserted first and its parts or repairs after
                                    // it. Their layout depends on the type of the enclosing sub
                                    // work order.
                                    JSONArray issueJsonObj = jsonObject_sub_wo.getJSONArray("SubWorkOrderIssueDcs");
                                    int countIssue = issueJsonObj.length();
                                    for (int i1 = 0; i1 < countIssue; i1++) {
                                        JSONObject childJson = issueJsonObj.getJSONObject(i1);
                                        childJson.put(ParameterUtill.WorkorderId, serviceWoId);

                                        add_sub_wo_issue_obj = childJson;

                                        long add_sub_wo_issue_obj_server = dpsFunctionFlow.addMechanical_SubWO_Issues(add_sub_wo_issue_obj);
                                        Log.e("add_sub_wo_issue_obj", "----->" + add_sub_wo_issue_obj_server);

                                        /**************************INSERT REPAIR PART FOR NON-FR SUB WORK ORDERS */
                                        String subWOTypeRepairPart = jsonObject_sub_wo.getString("SubWOType");
                                        // SubWOType is read again for every issue, and a missing
                                        // type throws and ends the issue block. Any type other
                                        // than FR, in any case, keeps parts directly under the
                                        // issue. FR keeps repairs, each with its own labour and
                                        // parts.
                                        if (!subWOTypeRepairPart.equalsIgnoreCase("FR")) {
                                            JSONArray arrayIssueRepairPart = childJson.getJSONArray("SubWOIssueRepairPartDcs");
                                            JSONObject add_sub_wo_issue_repair_part_obj_Server_insert;
                                            {
                                                if (arrayIssueRepairPart != null) {
                                                    int countRepairPart = arrayIssueRepairPart.length();
                                                    for (int i2 = 0; i2 < countRepairPart; i2++) {
                                                        JSONObject childJsonPart = arrayIssueRepairPart.getJSONObject(i2);

                                                        add_sub_wo_issue_repair_part_obj_Server_insert = childJsonPart;
                                                        // put changes the response object in place. The sub
                                                        // work order id comes from the issue entry, not from
                                                        // the outer sub work order object.
                                                        add_sub_wo_issue_repair_part_obj_Server_insert.put(ParameterUtill.WorkorderId, serviceWoId);
                                                        add_sub_wo_issue_repair_part_obj_Server_insert.put(ParameterUtill.SubWorkOrderId, childJson.getString("SubWorkOrderId"));

                                                        boolean add_sub_wo_issue_repair_part_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(add_sub_wo_issue_repair_part_obj_Server_insert) > 0;
                                                        Log.e("-----", "add_sub_wo_issue_repair_part_obj----->" + add_sub_wo_issue_repair_part_obj);
                                                    }
                                                }

                                            }
                                        } else {
                                            /**************************INSERT DATA FOR REPAIR */

                                            JSONArray issueRepairJsonObj = childJson.getJSONArray("SubWOIssueRepairDcs");
                                            if (issueRepairJsonObj != null) {
                                                int countIssueRepair = issueRepairJsonObj.length();
                                                for (int i2 = 0; i2 < countIssueRepair; i2++) {
                                                    JSONObject childJson_IssueRepair = issueRepairJsonObj.getJSONObject(i2);

                                                    add_sub_wo_issue_repair_obj = childJson_IssueRepair;
                                                    add_sub_wo_issue_repair_obj.put(ParameterUtill.WorkorderId, serviceWoId);
                                                    add_sub_wo_issue_repair_obj.put(ParameterUtill.SubWorkOrderId, childJson.getString("SubWorkOrderId"));

                                                    boolean add_sub_wo_issue_repair_obj_server = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair(add_sub_wo_issue_repair_obj) > 0;
                                                    Log.e("-----", "add_sub_wo_issue_repair_obj----->" + add_sub_wo_issue_repair_obj_server);

                                                    /**************************INSERT FOR REPAIR LABOUR */

                                                    JSONArray arrayIssueRepairLabour = childJson_IssueRepair.getJSONArray("SubWOIssueRepairLaborDcs");
                                                    if (arrayIssueRepairLabour != null) {
                                                        int countRepairLabour = arrayIssueRepairLabour.length();
                                                        for (int i5 = 0; i5 < countRepairLabour; i5++) {
                                                            JSONObject childJsonLabour = arrayIssueRepairLabour.getJSONObject(i5);
                                                            add_sub_wo_issue_repair_labour_obj_Server_insert = childJsonLabour;

                                                            add_sub_wo_issue_repair_labour_obj_Server_insert.put(ParameterUtill.WorkorderId, serviceWoId);
                                                            add_sub_wo_issue_repair_labour_obj_Server_insert.put(ParameterUtill.SubWorkOrderId, childJson.getString("SubWorkOrderId"));
                                                            // Labour rows also carry the issue id taken from the
                                                            // enclosing issue, in addition to the work order and
                                                            // sub work order ids.
                                                            add_sub_wo_issue_repair_labour_obj_Server_insert.put(ParameterUtill.SubWorkOrderIssueId, childJson.getString("SubWorkOrderIssueId"));

                                                            boolean add_sub_wo_issue_repair_labour_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Labour(add_sub_wo_issue_repair_labour_obj_Server_insert) > 0;
                                                            Log.e("-----", "add_sub_wo_issue_repair_labour_obj----->" + add_sub_wo_issue_repair_labour_obj);
                                                        }
                                                    }

                                                    /**************************INSERT FOR REPAIR PART */

                                                    JSONArray arrayIssueRepairPart = childJson_IssueRepair.getJSONArray("SubWOIssueRepairPartDcs");
                                                    JSONObject add_sub_wo_issue_repair_part_obj_Server_insert;
                                                    {
                                                        if (arrayIssueRepairPart != null) {
                                                            int countRepairPart = arrayIssueRepairPart.length();
                                                            for (int i6 = 0; i6 < countRepairPart; i6++) {
                                                                JSONObject childJsonPart = arrayIssueRepairPart.getJSONObject(i6);

                                                                add_sub_wo_issue_repair_part_obj_Server_insert = childJsonPart;
                                                                add_sub_wo_issue_repair_part_obj_Server_insert.put(ParameterUtill.WorkorderId, serviceWoId);
                                                                add_sub_wo_issue_repair_part_obj_Server_insert.put(ParameterUtill.SubWorkOrderId, childJson.getString("SubWorkOrderId"));

                                                                boolean add_sub_wo_issue_repair_part_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(add_sub_wo_issue_repair_part_obj_Server_insert) > 0;
                                                                Log.e("Add Part From Server", "add_sub_wo_issue_repair_part_obj----->" + add_sub_wo_issue_repair_part_obj);
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        }

                    }

                    // Runs only on the replace path, because the upload path continued earlier.
                    try {
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, serviceModelUpdated.getWorkorderId());
                        if (arrayAccountDiscount != null && arrayAccountDiscount.length() > 0) {
                            ArrayList<MechanicalAccountDiscount_DTO> mAccountDiscount = new ArrayList<>();
                            mAccountDiscount = (ArrayList<MechanicalAccountDiscount_DTO>) gson.fromJson(arrayAccountDiscount.toString(), new TypeToken<List<MechanicalAccountDiscount_DTO>>() {
                            }.getType());
                            int size = mAccountDiscount.size();
                            for (int j = 0; j < size; j++) {
                                mAccountDiscount.get(j).setWorkOrderId(serviceModelUpdated.getWorkorderId());
                            }
                            for (int j = 0; j < size; j++) {
                                MechanicalAccountDiscount_DTO emDto = mAccountDiscount.get(j);
                                // The table was just cleared for this work order, so this check
                                // only drops duplicates within the response. For example, two
                                // entries with the same account number, department and sysName
                                // insert one row.
                                boolean isAlreadyAdded = dpsFunctionFlow.isAccountDiscountAlreadyAdded(emDto.getWorkOrderId(), emDto.getAccountNo(), emDto.getDepartmentSysName(), emDto.getSysName());
                                if (!isAlreadyAdded) {
                                    Long result = dpsFunctionFlow.addAccountDiscount(emDto);
                                    Log.d("add acc discount", result + "");
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        // Other documents follow the same pattern: clear by work order id, stamp
                        // the id on each DTO, then bulk insert.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId, serviceModelUpdated.getWorkorderId());
                        if (woOtherDocList != null && woOtherDocList.length() > 0) {
                            ArrayList<MechanicalWOOtherDocument_DTO> mWoOtherDocDto = new ArrayList<>();
                            mWoOtherDocDto = (ArrayList<MechanicalWOOtherDocument_DTO>) gson.fromJson(woOtherDocList.toString(), new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                            }.getType());
                            int size = mWoOtherDocDto.size();
                            for (int j = 0; j < size; j++) {
                                mWoOtherDocDto.get(j).setWorkOrderId(serviceModelUpdated.getWorkorderId());
                            }
                            JSONArray jsonArrayWoOtherDocId = new JSONArray(new Gson().toJson(mWoOtherDocDto));
                            int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayWoOtherDocId, "TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT");
                            Log.d("Product Insert Count", count + "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The POC lists are cleared even when the response has none, so an empty
                        // or missing list leaves this work order with no service contacts.
                        dpsFunctionFlow.deleteSelectedTableData("table_service_poc", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        if (serviceAddressPOC != null && serviceAddressPOC.length() > 0) {
                            ArrayList<ServicePOCDetails> mServicePOC = new ArrayList<>();
                            mServicePOC = (ArrayList<ServicePOCDetails>) gson.fromJson(serviceAddressPOC.toString(), new TypeToken<List<ServicePOCDetails>>() {
                            }.getType());
                            int size = mServicePOC.size();
                            for (int j = 0; j < size; j++) {
                                ServicePOCDetails servicePOCDetails = mServicePOC.get(j);
                                servicePOCDetails.setWorkorderId(serviceModelUpdated.getWorkorderId());
                            }
                            JSONArray jsonArrayServicePOC = new JSONArray(new Gson().toJson(mServicePOC));
                            int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayServicePOC, "table_service_poc");
                            Log.d("Service POCInsert Count", count + "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Same pattern for billing contacts, read from BillingAddressPOCDetailDcs.
                        dpsFunctionFlow.deleteSelectedTableData("table_billing_poc", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        if (BillingAddressPOC != null && BillingAddressPOC.length() > 0) {
                            ArrayList<BillingPOCDetails> mBillingAddressPOC = new ArrayList<>();
                            mBillingAddressPOC = (ArrayList<BillingPOCDetails>) gson.fromJson(BillingAddressPOC.toString(), new TypeToken<List<BillingPOCDetails>>() {
                            }.getType());
                            int size = mBillingAddressPOC.size();
                            for (int j = 0; j < size; j++) {
                                BillingPOCDetails billingPOCDetails = mBillingAddressPOC.get(j);
                                billingPOCDetails.setWorkorderId(serviceModelUpdated.getWorkorderId());
                            }
                            JSONArray jsonArrayBillingAddressPOC = new JSONArray(new Gson().toJson(mBillingAddressPOC));
                            int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayBillingAddressPOC, "table_billing_poc");
                            Log.d("Billing POCInsert Count", count + "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // No delete happens here when PaymentInfo is absent; on this path the
                    // Payment_Info delete in the replace block above has already run.
                    if (paymentInfo != null) {
                        PaymentInfoDTO paymentInfo_DTO = gson.fromJson(paymentInfo.toString(), PaymentInfoDTO.class);
                        paymentInfo_DTO.setWorkorderId(serviceWoId);
                        JSONObject jsonObjectPayment = new JSONObject(new Gson().toJson(paymentInfo_DTO));
                        if (paymentInfo_DTO != null) {
                            // Inserts when no payment row exists for this id. Otherwise it
                            // replaces the row only when the same date comparison used for the
                            // header says the local copy is older. serviceModelExisted is null for
                            // a work order that had no local header, and dereferencing it in that
                            // case throws into the outer catch.
                            PaymentInfoDTO dbPaymentDto = dpsFunctionFlow.getPaymentInfoDetial(paymentInfo_DTO.getWorkorderId());

                            if (dbPaymentDto == null) {
                                dpsFunctionFlow.addRecordInTable(jsonObjectPayment, "Payment_Info");
                            } else if (dpsFunctionFlow.isLocalRecordIsOld(serviceModelExisted.getModifiedDate(), serviceModelUpdated.getModifiedDate())) {
                                dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, serviceWoId);
                                dpsFunctionFlow.addRecordInTable(jsonObjectPayment, "Payment_Info");
                            }
                        }
                    }


                    try {
                        // Products are always cleared and then rebuilt from WoProductDetail with
                        // the work order id stamped on each entry.
                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        if (woProductDetail != null && woProductDetail.length() > 0) {

                            ArrayList<WoProductDetail> woProductDetailArr = new ArrayList<WoProductDetail>();
                            woProductDetailArr = (ArrayList<WoProductDetail>) gson.fromJson(woProductDetail.toString(), new TypeToken<List<WoProductDetail>>() {
                            }.getType());

                            int size = woProductDetailArr.size();
                            for (int k = 0; k < size; k++) {
                                WoProductDetail prodDto = woProductDetailArr.get(k);
                                prodDto.setWorkorderId(serviceModelUpdated.getWorkorderId());
                            }
                            JSONArray jsonArrayProduct = new JSONArray(new Gson().toJson(woProductDetailArr));
                            int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayProduct, "Product_WorkOrder");
                            Log.d("Product Insert Count", count + "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Other products use their own table and array but the same
                        // clear-then-insert steps.
                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        if (woOtherProductDetail != null && woOtherProductDetail.length() > 0) {

                            ArrayList<WoOtherProductDetail> woOtherProductDetail_list = new ArrayList<WoOtherProductDetail>();

                            woOtherProductDetail_list = (ArrayList<WoOtherProductDetail>) gson.fromJson(woOtherProductDetail.toString(), new TypeToken<List<WoOtherProductDetail>>() {
                            }.getType());


                            int size1 = woOtherProductDetail_list.size();
                            for (int i2 = 0; i2 < size1; i2++) {
                                WoOtherProductDetail prodDto = woOtherProductDetail_list.get(i2);
                                prodDto.setWorkorderId(serviceModelUpdated.getWorkorderId());
                            }
                            JSONArray jsonArrayProductOther = new JSONArray(new Gson().toJson(woOtherProductDetail_list));
                            int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayProductOther, "Product_WorkOrder_Other");
                            Log.d("Other Product ", "Insert Count " + count);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        if (imagesDetail != null && imagesDetail.length() > 0) {

                            ArrayList<ImagesDetailDTO> imageDetailDTOArr = new ArrayList<>();
                            String imagePath = imagesDetail.toString();
                            // Every occurrence of the text WoImagePath in the raw JSON, values
                            // included, is replaced by ParameterUtill.WoImagePath before Gson
                            // parses it, so the key matches the name ImagesDetailDTO maps.
                            imagePath = imagePath.replace("WoImagePath", ParameterUtill.WoImagePath);
                            imageDetailDTOArr = (ArrayList<ImagesDetailDTO>) gson.fromJson(imagePath, new TypeToken<List<ImagesDetailDTO>>() {
                            }.getType());

                            int size2 = imageDetailDTOArr.size();
                            for (int i2 = 0; i2 < size2; i2++) {
                                imageDetailDTOArr.get(i2).setWorkorderId(serviceModelUpdated.getWorkorderId());
                                String imagePathStr = imageDetailDTOArr.get(i2).getWoImagePath();
                                // Each image path is added to the same list as the signature
                                // paths.
                                tech_cus_signature.add(imagePathStr);
                            }
                            JSONArray jsonArrayImages = new JSONArray(new Gson().toJson(imageDetailDTOArr));
                            dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayImages, "Image_Info");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        // Crew rows come from RouteCrewList inside WorkorderDetail and are stamped
                        // with the work order id on the DTO.
                        dpsFunctionFlow.deleteSelectedTableData("tbl_crew", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        if (routeCrewListServer != null && routeCrewListServer.length() > 0) {
                            ArrayList<CrewDTO> crewListDTOArr = new ArrayList<>();
                            crewListDTOArr = (ArrayList<CrewDTO>) gson.fromJson(routeCrewListServer.toString(), new TypeToken<List<CrewDTO>>() {
                            }.getType());
                            int size = crewListDTOArr.size();
                            for (int j = 0; j < size; j++) {
                                crewListDTOArr.get(j).setWorkorderId(serviceModelUpdated.getWorkorderId());
                            }
                            JSONArray jsonArrayEmailId = new JSONArray(new Gson().toJson(crewListDTOArr));
                            int count_2 = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayEmailId, "tbl_crew");
                            Log.d("Email ID Insert Count", count_2 + "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        if (emailDetail != null && emailDetail.length() > 0) {
                            ArrayList<EmailDetailDTO> OrderDetailDTOArrEmail = new ArrayList<>();
                            OrderDetailDTOArrEmail = (ArrayList<EmailDetailDTO>) gson.fromJson(emailDetail.toString(), new TypeToken<List<EmailDetailDTO>>() {
                            }.getType());
                            int size = OrderDetailDTOArrEmail.size();
                            for (int j = 0; j < size; j++) {
                                OrderDetailDTOArrEmail.get(j).setWorkorderId(serviceModelUpdated.getWorkorderId());
                            }
                            JSONArray jsonArrayEmailId = new JSONArray(new Gson().toJson(OrderDetailDTOArrEmail));
                            dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayEmailId, "Email_Detail");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // Equipment detail rows are inserted as Gson maps them, with no work order
                        // id stamped by this code.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());
                        if (equipDcsList != null && equipDcsList.length() > 0) {
                            ArrayList<WOEquipmentDcsDTO> equipmentDetailDTOArrEmail = new ArrayList<>();
                            equipmentDetailDTOArrEmail = (ArrayList<WOEquipmentDcsDTO>) gson.fromJson(equipDcsList.toString(), new TypeToken<List<WOEquipmentDcsDTO>>() {
                            }.getType());

                            JSONArray jsonArrayEmailId = new JSONArray(new Gson().toJson(equipmentDetailDTOArrEmail));
                            dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayEmailId, "TABLE_EQUIPMENT_DETAIL");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The work order id is stamped on the JSON before parsing, so it survives
                        // only if Tab_MechanicalEquipmentDTO declares a matching field.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, serviceModelUpdated.getWorkorderId());

                        if (accountItemHistoryExtSerDcs != null && accountItemHistoryExtSerDcs.length() > 0) {
                            int length = accountItemHistoryExtSerDcs.length();
                            for (int k = 0; k < length; k++) {
                                accountItemHistoryExtSerDcs.getJSONObject(k).put(ParameterUtill.WorkorderId, serviceWoId);
                            }

                            ArrayList<Tab_MechanicalEquipmentDTO> tab_mechanicalEquipmentDTOS = new ArrayList<>();
                            tab_mechanicalEquipmentDTOS = (ArrayList<Tab_MechanicalEquipmentDTO>) gson.fromJson(accountItemHistoryExtSerDcs.toString(), new TypeToken<List<Tab_MechanicalEquipmentDTO>>() {
                            }.getType());
                            JSONArray jsonArrayMechanicalEquip = new JSONArray(new Gson().toJson(tab_mechanicalEquipmentDTOS));
                            int isEquipmentAdded = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayMechanicalEquip, "TABLE_MECHANICAL_EQUIPMENT");
                            Log.d("Add equip-->", isEquipmentAdded + "");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // Company detail is applied once per response, after all work orders. A missing key
            // throws, is logged, and does not change the result.
            try {
                JSONObject companyDetail = jsonObject_2.getJSONObject("CompanyDetail");
                if (companyDetail != null) {
                    com.info.dreampestservices.dto.CompanyDTO companyDTO = gson.fromJson(companyDetail.toString(), CompanyDTO.class);
                    JSONObject jsonObjectCompany = new JSONObject(gson.toJson(companyDTO));
                    // The company row is replaced by CompanyId: deleted first, then inserted from
                    // the DTO round trip.
                    dpsFunctionFlow.deleteSelectedTableData("Company_Detail", ParameterUtill.CompanyId, String.valueOf(companyDTO.getCompanyId()));
                    dpsFunctionFlow.addRecordInTable(jsonObjectCompany, "Company_Detail");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // What remains in the map are local work orders absent from the response. Those whose
            // sync flag equals ParameterUtill.syncedToServer get the same deletes as the replace
            // path. Others are left for the pass below.
            Iterator<String> iterator;
            iterator = allLocalAppointmentServiceDetail.keySet().iterator();
            while (iterator.hasNext()) {

                String key = iterator.next();
                if (allLocalAppointmentServiceDetail.get(key).getSyncedToServer().equals(ParameterUtill.syncedToServer)) {
                    dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", ParameterUtill.WorkorderId, key);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT", ParameterUtill.WorkOrderId, key);
                    try {
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, key);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, key);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId, key);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART", ParameterUtill.WorkOrderId, key);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR", ParameterUtill.WorkOrderId, key);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER", ParameterUtill.WorkOrderId, key);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER", ParameterUtill.WorkOrderId, key);
                        // The per-sub-work-order time tables need sub work order ids, which come
                        // from getAllSubWorkOrders for this work order. Each id is cleared in its
                        // own try, so one bad row does not stop the rest.
                        JSONArray subWOs = dpsFunctionFlow.getAllSubWorkOrders(key);
                        for (int j = 0; j < subWOs.length(); j++) {
                            try {
                                emp_workOrder = gson.fromJson("" + subWOs.getJSONObject(j), SubWorkOrderDetailDTO.class);
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", ParameterUtill.SubWorkOrderId, emp_workOrder.getSubWorkOrderId());
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOCOMPLETETIME", ParameterUtill.SubWorkOrderId, emp_workOrder.getSubWorkOrderId());
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", ParameterUtill.SubWorkOrderId, emp_workOrder.getSubWorkOrderId());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // This first list is only logged; the mechanical list read on the next line drives the
            // pass.
            Log.e("All IDS--->", "--" + dpsFunctionFlow.getAllServiceWOID(employeeNoLogIn));
            JSONArray jsonArrayWoAccountNoServiceAddressId = dpsFunctionFlow.getAllServiceWOID_Mechanical(employeeNoLogIn);
            {
                int size = jsonArrayWoAccountNoServiceAddressId.length();

                // Second pass over every local mechanical work order of this employee. Ids present
                // in the response are left alone. A missing id is uploaded with
                // REQUEST_FOR_DELETE_WO when it is notSynced, and otherwise passed to the same
                // deletes as above. A null detail for a missing id throws, and the outer catch
                // reports false.
                for (int pendingRecord = 0; pendingRecord < size; pendingRecord++) {
                    JSONObject jsonObject1 = jsonArrayWoAccountNoServiceAddressId.getJSONObject(pendingRecord);
                    String workorderId = jsonObject1.getString("WorkorderId");
                    AppointmentInfoDto serviceDTODetial = dpsFunctionFlow.getServiceDTODetial_Mechanical(workorderId.trim());
                    if (arrServiceWoID.contains(workorderId)) {
                        // Still present in the server response, nothing to clean up
                    } else {
                        if (serviceDTODetial.getSyncedToServer().equals("notSynced")) {
                            {
                                JSONArray allSubWOs = dpsFunctionFlow.getMechanical_SubWOs(workorderId);
                                JSONArray qForm = new JSONArray();

                                for (int j1 = 0; j1 < allSubWOs.length(); j1++) {
                                    emp_workOrder = gson.fromJson("" + allSubWOs.getJSONObject(j1), SubWorkOrderDetailDTO.class);
                                    String dynamicForm = dpsFunctionFlow.getMechanicalInspectionDetail(emp_workOrder.getSubWorkOrderId());


                                    if (dynamicForm.startsWith("["))
                                        dynamicForm = dynamicForm.substring(1);
                                    if (dynamicForm.endsWith("]"))
                                        dynamicForm = dynamicForm.substring(0, dynamicForm.length() - 1);

                                    if (!dynamicForm.equals("")) {
                                        qForm.put(new JSONObject(dynamicForm));
                                    }
                                }

                                // Passes REQUEST_FOR_DELETE_WO as the request type, unlike the
                                // empty type used for pending work orders in the main loop.
                                Mechanical_DataSynch postWorkOrderApi = new Mechanical_DataSynch(volleyCallback, activity, ParameterUtill.REQUEST_FOR_DELETE_WO);

                                postWorkOrderApi.UpdateDynamicFormDetail(qForm);
                                postWorkOrderApi.postWorkOrderDetailWithImages(workorderId);

                            }
                        } else {
                            /*Deleting Mechanical TAbles record */
                            dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, workorderId);


                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", ParameterUtill.WorkorderId, workorderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT", ParameterUtill.WorkOrderId, workorderId);

                            try {
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, workorderId);
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, workorderId);
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId, workorderId);
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART", ParameterUtill.WorkOrderId, workorderId);
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR", ParameterUtill.WorkOrderId, workorderId);
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER", ParameterUtill.WorkOrderId, workorderId);
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER", ParameterUtill.WorkOrderId, workorderId);
                                JSONArray subWOs = dpsFunctionFlow.getAllSubWorkOrders(workorderId);
                                for (int j = 0; j < subWOs.length(); j++) {
                                    try {
                                        emp_workOrder = gson.fromJson("" + subWOs.getJSONObject(j), SubWorkOrderDetailDTO.class);
                                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", ParameterUtill.SubWorkOrderId, emp_workOrder.getSubWorkOrderId());
                                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOCOMPLETETIME", ParameterUtill.SubWorkOrderId, emp_workOrder.getSubWorkOrderId());
                                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", ParameterUtill.SubWorkOrderId, emp_workOrder.getSubWorkOrderId());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
                }
            }

            // Collects account and service address pairs whose mechanical master data is not yet
            // stored locally, then requests them in one call. Pairs are not deduplicated, so two
            // work orders at the same account and address add the pair twice.
            JSONArray jsonArrayMech_Stripping_Accounts = new JSONArray();
            JSONArray jsonArrayServiceAddressId = dpsFunctionFlow.getWOID_ACCOUNTNO_ServiceAddressID(employeeNoLogIn);
            for (int j = 0; j < jsonArrayServiceAddressId.length(); j++) {
                JSONObject jsonObject1 = jsonArrayServiceAddressId.getJSONObject(j);
                String wo_id = jsonObject1.getString("WorkorderId");
                String account_no = jsonObject1.getString("AccountNo");
                String service_address_id = jsonObject1.getString("ServiceAddressId");
                boolean is_masters_exists = dpsFunctionFlow.isMechnicalMastersExist(wo_id, account_no, service_address_id);
                if (!is_masters_exists) {
                    JSONObject jsonObject_masters = new JSONObject();
                    jsonObject_masters.put("AccountNumber", account_no);
                    jsonObject_masters.put("ServiceAddressId", service_address_id);
                    jsonArrayMech_Stripping_Accounts.put(jsonObject_masters);
                }
            }

            JSONObject jsonObject_masters = new JSONObject();
            // Update_Mechanical_Masters is called only when at least one pair was found missing.
            if (jsonArrayMech_Stripping_Accounts != null && jsonArrayMech_Stripping_Accounts.length() > 0) {
                jsonObject_masters.put("PlumbingAccountAddressDcs", jsonArrayMech_Stripping_Accounts);
                Update_Mechanical_Masters.Update_Mechanical_Masters(activity, jsonObject_masters);
            }

            // Builds a comma list from the set's toString. For example, [a1, B2] becomes "a1, B2"
            // after the brackets are cut and "a1,B2" after every space is removed, including any
            // space inside an id.
            if (set.size() > 0) {
                String string = set + "";
                string = string.substring(1, string.length() - 1);
                String Ids = string.replaceAll(" ", "");

                // One request covers the forms of every sub work order gathered so far by this
                // instance.
                Download_All_Mechanical_InspectionForm.Download_All_Mechanical_InspectionForm(activity, Ids);
            }
            // Success is reported only when nothing threw outside the guarded blocks. On failure
            // the exception is logged and failure is reported through the callback.
            volleyCallback.onSuccess(true);

        } catch (Exception ex) {
            // Any exception outside the guarded blocks ends the import here. Rows already written
            // stay, and later work orders and cleanup steps do not run.
            Log.d("Exception", "  Insert Service " + ex.toString());
            volleyCallback.onSuccess(false);
        }

    }

    /**
     * Wraps the import in an AsyncTask so it can run off the main thread. Because the import calls
     * volleyCallback itself, the callback then runs on the background thread.
     */
    private final class DataInsertionIntoDB extends AsyncTask<Void, Void, String> {
        String response = "";
        Activity context;

        /**
         * Keeps the raw response and the Activity for the background call.
         */
        DataInsertionIntoDB(String response, Activity context) {
            this.response = response;
            this.context = context;
        }

        /**
         * Exceptions thrown by the import are printed and swallowed, and the result string is
         * always empty.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                insertServiceAppintmentToLocalDB(response.toString(), context);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";

        }


        /**
         * Nothing is done after the import, because the outcome has already been reported through
         * volleyCallback.
         */
        @Override
        protected void onPostExecute(String result) {
        }
    }
}
