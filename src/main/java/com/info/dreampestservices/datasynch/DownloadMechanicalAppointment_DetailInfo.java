/*
 * Downloads the full details of a list of mechanical work orders and rewrites the local database
 * copy of each one. sendRequestService posts the company key, employee number and work order ids
 * behind a cancellable progress dialog, and its success listener passes the raw JSON to
 * insertServiceAppintmentToLocalDB. For each returned work order, that method stores the
 * appointment row, then calls delete for that work order's child tables and inserts the child rows
 * found in the response. After the last work order it stores the company record, asks for missing
 * masters, starts the inspection-form download for the sub work orders it saw, and reports to
 * volleyCallback. The sub work order id set is a field, so it keeps growing across calls on one
 * instance.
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Create one instance per sync with the callback, the activity and the ids, then call
 * sendRequestService. insertServiceAppintmentToLocalDB does the storage and can also be called
 * directly with a response string.
 */
public class DownloadMechanicalAppointment_DetailInfo {
    /**
     * Receives onSuccess(false) from the error listener. It receives onSuccess(true) only when
     * insertServiceAppintmentToLocalDB reaches its end without an exception escaping to its outer
     * catch.
     */
    VolleyCallback volleyCallback;
    Activity context;
    /**
     * Every local read, delete and insert in this class goes through this helper, which is built
     * from the activity in the constructor.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Sent as a nested JSON array under the WorkOrderIds key of the request body. It is not read
     * anywhere else.
     */
    JSONArray workOrderIds;
    /**
     * Gathers the SubWorkOrderId of each sub work order that gets stored. The set is sorted and
     * case-insensitive, so ids that differ only in case count once, and the order of the comma
     * list built at the end follows that sorting. Nothing shown clears it.
     */
    Set<String> set;
    /**
     * Read once when the object is built and written into each work order and sub work order JSON
     * before it is stored. The request body reads the preference again instead of using this
     * field.
     */
    String companyKey;

    public DownloadMechanicalAppointment_DetailInfo(VolleyCallback volleyCallback, Activity context,JSONArray workOrderIds) {
        this.volleyCallback = volleyCallback;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        // CASE_INSENSITIVE_ORDER makes "ab1" and "AB1" equal, so the one added first is kept and
        // the later add is ignored.
        set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        this.workOrderIds = workOrderIds;
    }

    /**
     * Shows a dialog, so it must run on the UI thread. Volley delivers the response listeners on
     * the main thread too. This means the whole database pass in onResponse runs there, and the
     * dialog stays up until that pass returns.
     */
    public void sendRequestService() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The dialog is dismissed in both listeners. If the user cancels it, the listener below
        // cancels the request. Volley does not deliver a cancelled request to either listener, so
        // volleyCallback is not called in that case.
        final AlertDialog progressDialog = new SpotsDialog(context, "Please wait...");
        progressDialog.show();

        JSONObject jsonData = new JSONObject();
        // If a put fails, the exception is only printed and the request is still sent with the
        // fields added so far.
        try {

            jsonData.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
            jsonData.put("EmployeeNo", SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"));
            // The JSONArray is nested as an array value, not as a string.
            jsonData.put("WorkOrderIds", workOrderIds);


        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = Const.mechanicalAppointmentDetailInfoURL(context);
        // Parsing and rebuilding adds no query parameters. It only returns the URL in Uri's string
        // form.
        final String newURL = Uri.parse(url).buildUpon().build().toString();
        Log.e("---- ", "mechanical appointment sync" + newURL);
        // A POST with a JSON body and a JSON response. The anonymous subclass below supplies the
        // headers.
        final JsonObjectRequest stringRequest=new JsonObjectRequest(Request.Method.POST, newURL,jsonData, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("mechanical", "mechanical appointmnet response");
                // Runs before the dismiss, so the spinner covers the whole local write. The
                // callback is fired from inside this call, not here.
                insertServiceAppintmentToLocalDB(response.toString(),context);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and volleyCallback is told with false.
                Log.e("---", "mechanical appointmnet error");
                 // The isShowing check stops a second dismiss when the dialog has already been
                 // cancelled.
                 if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                volleyCallback.onSuccess(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each attempt, retries included, carries the header map from
                // Const.getBasicHeader.
                return Const.getBasicHeader(context);
            }
        };
        // Links the dialog to the request. The request is built before this point, so the final
        // reference can be captured here.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("DownloadService", "Cancel");
                stringRequest.cancel();
            }
        });
        // The first attempt waits 300000 ms, which is five minutes. With Volley's defaults of one
        // retry and a backoff multiplier of 1, the retry waits 300000 + 300000 × 1 = 600000 ms
        // before the error listener fires.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue is the shared one from AppController. The request runs on Volley's threads,
        // and only the listeners come back to the main thread.
        requestQueue.add(stringRequest);
    }

    /**
     * Takes the response as a string, parses it, and processes each work order in turn: stamp it,
     * store the appointment, clear its child tables, then insert each child section. Each optional
     * section has its own try, so one bad section leaves the others and the later work orders
     * unaffected. A failure outside those blocks jumps to the outer catch, which leaves earlier
     * work orders written and skips the callback.
     */
    public void insertServiceAppintmentToLocalDB(String response, Activity context) {
        try {
            // sendRequestService passes response.toString(), so the JSON is parsed again here.
            JSONObject mainJsonObject = new JSONObject(response);
            Gson mGsonobj_ = new Gson();

            // Required key. If it is missing or not an array, the call throws straight to the
            // outer catch before anything is written, and volleyCallback is not called.
            JSONArray appointment_responce = mainJsonObject.getJSONArray("WorkOrderExtSerDcs");
            AppointmentInfoDto appDetail;
            JSONObject jsonApp;
            JSONObject objJsonSubWorkOrder;
            SubWorkOrderDetailDTO subWorkOrderDetailDTO;

            String mechanical_emp_detail = "";
            // Holds the id of the work order being processed. Child rows are stamped with it so
            // they can later be found by WorkorderId.
            String master_wo_id = "";

            HashMap<String, AppointmentInfoDto> mAppToBeDeleted_Main = new HashMap<>();


            mechanical_emp_detail = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");
            // Keyed by work order id, since the loop calls get and remove with getWorkorderId.
            // Each id found in the response is removed from it.
            mAppToBeDeleted_Main = dpsFunctionFlow.getAllLocalAppointmentServiceDetail_mechanical(mechanical_emp_detail);
            ArrayList<String> plumbing_solution_list = new ArrayList<>();
            ArrayList<String> all_mechanical_apps = new ArrayList<>();

            Log.e("---", "mechanical appointmnet size detail" + appointment_responce.length());
            // One pass per work order. No try wraps a single pass, so a throw in the unguarded
            // steps ends every later pass as well.
            for (int wd = 0; wd < appointment_responce.length(); wd++) {
                // Rebuilding from the string gives a separate object, so the puts below change
                // this copy and not the parsed response.
                jsonApp = new JSONObject(appointment_responce.get(wd).toString());
                // Required per work order. If it is missing, the call throws to the outer catch,
                // and the remaining work orders are not processed.
                JSONObject woDetail = jsonApp.getJSONObject("WorkorderDetail");
                // Both values are added before the Gson mapping, so they are part of the JSON that
                // becomes the appointment DTO.
                woDetail.put(ParameterUtill.CompanyKey, companyKey);
                woDetail.put(ParameterUtill.LoginLocalEmployeeNo, SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"));

                JSONObject payment_detail_obj;
                JSONArray image_detail_array;
                JSONArray email_detail_array;
                JSONArray product_detail_array;
                JSONArray other_product_array;
                JSONArray subworkorder;
                JSONArray apartmentInspectionFormDcs_array;
                JSONArray wo_account_item_history;
                JSONArray wo_other_doc;
                JSONArray array_of_equipment;
                JSONArray crewArray;
                JSONArray ServiceAddressPOCDetailArray, BillingAddressPOCDetailArray;
                // Each optional section follows this pattern. getJSONObject or getJSONArray throws
                // JSONException when the key is missing, null or of another type, and the catch
                // sets the local to null. Null means the inserts for that section are skipped, but
                // the deletes still run, so the section ends up empty locally.
                try {
                    payment_detail_obj = jsonApp.getJSONObject("PaymentInfo");
                } catch (Exception ex) {
                    payment_detail_obj = null;
                    Log.d("Ex", ex.toString());
                }
                try {
                    image_detail_array = jsonApp.getJSONArray("ImagesDetail");
                } catch (Exception ex) {
                    image_detail_array = null;
                    Log.d("Ex", ex.toString());
                }
                try {
                    email_detail_array = jsonApp.getJSONArray("EmailDetail");
                } catch (Exception ex) {
                    email_detail_array = null;
                    Log.d("Ex", ex.toString());
                }
                try {
                    product_detail_array = jsonApp.getJSONArray("WoProductDetail");
                } catch (Exception ex) {
                    product_detail_array = null;
                    Log.d("Ex", ex.toString());
                }
                try {
                    other_product_array = jsonApp.getJSONArray("WoOtherProductDetail");
                } catch (Exception ex) {
                    other_product_array = null;
                    Log.d("Ex", ex.toString());
                }
                try {
                    subworkorder = jsonApp.getJSONArray("SubWorkOrder");
                } catch (Exception ex) {
                    subworkorder = null;
                    Log.d("Ex", ex.toString());
                }

                try {
                    apartmentInspectionFormDcs_array = jsonApp.getJSONArray("AccountDiscountExtSerDcs");
                } catch (Exception ex) {
                    apartmentInspectionFormDcs_array = null;
                    Log.d("Ex", ex.toString());
                }

                try {
                    wo_other_doc = jsonApp.getJSONArray("WoOtherDocExtSerDcs");
                } catch (Exception ex) {
                    wo_other_doc = null;
                    Log.d("Ex", ex.toString());
                }

                try {
                    // Two levels deep. A missing WOEquipmentList, or a missing WOEquipmentDcs
                    // inside it, leaves array_of_equipment null.
                    JSONObject mechanical_equipment = jsonApp.getJSONObject("WOEquipmentList");
                    array_of_equipment = mechanical_equipment.getJSONArray("WOEquipmentDcs");
                } catch (Exception ex) {
                    array_of_equipment = null;
                    Log.d("Ex", ex.toString());
                }

                try {
                    wo_account_item_history = jsonApp.getJSONArray("AccountItemHistoryExtSerDcs");
                } catch (Exception ex) {
                    wo_account_item_history = null;
                    Log.d("Ex", ex.toString());
                }

                // The crew list is part of the work order detail object
                try {

                    // Read from woDetail, unlike the other sections, which are read from jsonApp.
                    crewArray = woDetail.getJSONArray("RouteCrewList");
                } catch (Exception e) {
                    crewArray = null;
                    e.printStackTrace();
                }

                try {
                    ServiceAddressPOCDetailArray = jsonApp.getJSONArray("ServiceAddressPOCDetailDcs");
                } catch (Exception e) {
                    ServiceAddressPOCDetailArray = null;
                    e.printStackTrace();
                }

                try {
                    BillingAddressPOCDetailArray = jsonApp.getJSONArray("BillingAddressPOCDetailDcs");
                } catch (Exception e) {
                    BillingAddressPOCDetailArray = null;
                    e.printStackTrace();
                }


                // The stamped company key and employee number travel into the DTO through this
                // mapping.
                appDetail = new Gson().fromJson(woDetail.toString(), AppointmentInfoDto.class);

                // Each downloaded work order is marked "newSynced" before it is stored.
                appDetail.setSyncedToServer("newSynced");
                 master_wo_id = appDetail.getWorkorderId();

                AppointmentInfoDto akhandAppointmentDto = appDetail;
                // Removes this work order from the map of local appointments, so the map ends up
                // holding only local entries that are absent from the response.
                if (mAppToBeDeleted_Main.get(master_wo_id) != null) {
                    mAppToBeDeleted_Main.remove(master_wo_id);
                }
                all_mechanical_apps.add(akhandAppointmentDto.getWorkorderId());
                // The DTO is turned back into JSON for storage, so the stored row holds the DTO's
                // fields, including SyncedToServer, rather than the raw server object.
                JSONObject json_appDetail = new JSONObject(new Gson().toJson(akhandAppointmentDto));
                // Read before the row is replaced, so it still holds the previously stored
                // version. Its modified date is used later in the payment step. Moving this call
                // below the delete would make it return the new row.
                AppointmentInfoDto akhandAppointmentDto_local = dpsFunctionFlow.getServiceDTODetial_Mechanical(akhandAppointmentDto.getWorkorderId().trim());
                if (akhandAppointmentDto != null) {
                    // When a local row exists, it is deleted first so the add does not create a
                    // second row for the same work order. With no local row, the add runs alone.
                    if (akhandAppointmentDto_local != null) {
                        dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                        dpsFunctionFlow.addServiceAppointmentDetail(json_appDetail);
                    } else {
                        dpsFunctionFlow.addServiceAppointmentDetail(json_appDetail);
                    }
                }

                // Every child table of this work order, except a payment that is sent, is cleared
                // before any child row is inserted, so a resync replaces rows instead of duplicating them. A section
                // missing from the response therefore leaves its table empty for this work order.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                // These tables are keyed by ParameterUtill.WorkorderId. The applied discount,
                // account discount, other document and quote tables use
                // ParameterUtill.WorkOrderId.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT", ParameterUtill.WorkOrderId, akhandAppointmentDto.getWorkorderId());
                // A payment in the response is not deleted here. The payment step below decides
                // whether to replace the stored one, based on modified dates.
                if (payment_detail_obj == null) {
                    dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                }
                dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, akhandAppointmentDto.getWorkorderId());
                // Kept in its own try, so a failure while deleting from these tables does not stop
                // the sync of this work order.
                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());

                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, akhandAppointmentDto.getWorkorderId());
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId,
                            akhandAppointmentDto.getWorkorderId());
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART", ParameterUtill.WorkOrderId,
                            akhandAppointmentDto.getWorkorderId());
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR", ParameterUtill.WorkOrderId,
                            akhandAppointmentDto.getWorkorderId());
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER", ParameterUtill.WorkOrderId,
                            akhandAppointmentDto.getWorkorderId());
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER", ParameterUtill.WorkOrderId,
                            akhandAppointmentDto.getWorkorderId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*Insert sub work orders and their details*/
                if (subworkorder != null) {

                    if (subworkorder.length() > 0) {
                        int subworkoderCount = subworkorder.length();
                        for (int swo = 0; swo < subworkoderCount; swo++) {
                            objJsonSubWorkOrder = subworkorder.getJSONObject(swo);
                            // Mapped only to read SubWorkOrderId. The JSON object itself is what
                            // gets stored.
                            subWorkOrderDetailDTO = mGsonobj_.fromJson(objJsonSubWorkOrder + "", SubWorkOrderDetailDTO.class);

                            // These tables are keyed by SubWorkOrderId, so they are cleared per
                            // sub work order rather than in the work-order-level block above.
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME",
                                    ParameterUtill.SubWorkOrderId, subWorkOrderDetailDTO.getSubWorkOrderId());
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOCOMPLETETIME",
                                    ParameterUtill.SubWorkOrderId, subWorkOrderDetailDTO.getSubWorkOrderId());
                            try {
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", ParameterUtill.SubWorkOrderId,
                                        subWorkOrderDetailDTO.getSubWorkOrderId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Recorded before the insert, so the id is sent to the inspection form
                            // download even if a later child section of this sub work order fails.
                            set.add(subWorkOrderDetailDTO.getSubWorkOrderId());
                            // The company key is added to the JSON that addMechanical_SubWO_Detail
                            // receives.
                            objJsonSubWorkOrder.put(ParameterUtill.CompanyKey, companyKey);
                            Log.e("---->", ">>>>" + companyKey);

                            Log.e("---->", ">>>>" + objJsonSubWorkOrder);

                            dpsFunctionFlow.addMechanical_SubWO_Detail(objJsonSubWorkOrder);


                            try {
                                // A missing SubWorkOrderActualHoursDcs throws, and the catch skips
                                // the whole actual-hours section for this sub work order.
                                JSONArray jsonArray = objJsonSubWorkOrder.getJSONArray("SubWorkOrderActualHoursDcs");
                                int actualhourLength = jsonArray.length();
                                for (int hr = 0; hr < actualhourLength; hr++) {
                                    JSONObject jsonObjectActualHrs_detail = jsonArray.getJSONObject(hr);
                                    // Each actual-hours object is stamped with the parent work
                                    // order id before it is stored.
                                    jsonObjectActualHrs_detail.put(ParameterUtill.WorkorderId, master_wo_id);
                                    dpsFunctionFlow.addMechanical_SubWO_ActualHours(context, jsonObjectActualHrs_detail);

                                    // getJSONArray throws when the key is missing. Because the
                                    // catch sits outside the for loop, that throw also skips the
                                    // actual-hours entries that come after it in this sub work
                                    // order.
                                    JSONArray subWoEmployeeWorkingTime = jsonObjectActualHrs_detail.getJSONArray("SubWoEmployeeWorkingTimeExtSerDcs");
                                    if (subWoEmployeeWorkingTime != null) {
                                        int subWoEmployeeWorkingTimeDcs_length = subWoEmployeeWorkingTime.length();
                                        for (int wtm = 0; wtm < subWoEmployeeWorkingTimeDcs_length; wtm++) {
                                            JSONObject mJsonObjectWorkingTimeDatail = subWoEmployeeWorkingTime.getJSONObject(wtm);
                                            // Working time entries are mapped to a DTO and stored
                                            // as objects. They are not passed as JSON like their
                                            // parent entry.
                                            SubWOEmployeeWorkingTimeDTO mSubWoemployeeWorkingTimeObect = mGsonobj_.fromJson(mJsonObjectWorkingTimeDatail + "",
                                                    SubWOEmployeeWorkingTimeDTO.class);
                                            long woTimeAdd = dpsFunctionFlow.addEmployeeWorkingTime(mSubWoemployeeWorkingTimeObect);
                                            Log.e("addEmployeeWorkingTime", "----->" + woTimeAdd);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {

                                // Complete time entries are stored as received. Unlike notes,
                                // hours and helpers, they get no WorkorderId stamp.
                                JSONArray jsonTravelTimeArray = objJsonSubWorkOrder.getJSONArray("SubWOCompleteTimeExtSerDcs");
                                int travelTimeLength = jsonTravelTimeArray.length();
                                for (int trvl = 0; trvl < travelTimeLength; trvl++) {
                                    JSONObject travelObject = jsonTravelTimeArray.getJSONObject(trvl);
                                    dpsFunctionFlow.addSubWOCompleteTimeEntry(travelObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                JSONArray jsonNotesArray = objJsonSubWorkOrder.getJSONArray("SubWorkOrderNoteDcs");
                                int notesLength = jsonNotesArray.length();
                                for (int nt = 0; nt < notesLength; nt++) {
                                    JSONObject notesObject = jsonNotesArray.getJSONObject(nt);
                                    // Notes are stamped with the parent work order id so they can
                                    // be found by WorkorderId.
                                    notesObject.put(ParameterUtill.WorkorderId, master_wo_id);
                                    dpsFunctionFlow.addMechanical_SubWO_Notes(notesObject);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                JSONArray jsonArray = objJsonSubWorkOrder.getJSONArray("SubWOTechHelperDcs");
                                int techhelpLength = jsonArray.length();
                                for (int tech = 0; tech < techhelpLength; tech++) {
                                    JSONObject jsonObjectTech_detail = jsonArray.getJSONObject(tech);
                                    // Helper rows are stamped with the parent work order id in the
                                    // same way.
                                    jsonObjectTech_detail.put(ParameterUtill.WorkorderId, master_wo_id);
                                    dpsFunctionFlow.addMechanical_SubWO_TechHelper(jsonObjectTech_detail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Going through the DTO list and back means the inserted rows
                                // carry only the fields that MechanicalSubWOAppliedDiscount_DTO
                                // declares. Gson ignores any other keys from the server.
                                JSONArray apartmentInspection_images = objJsonSubWorkOrder.getJSONArray("WorkOrderAppliedDiscountExtSerDcs");
                                ArrayList<MechanicalSubWOAppliedDiscount_DTO> mPackage_arrayList = mGsonobj_.fromJson(apartmentInspection_images.toString(),
                                        new TypeToken<List<MechanicalSubWOAppliedDiscount_DTO>>() {
                                        }.getType());
                                JSONArray mInspectionFormImages = new JSONArray(mGsonobj_.toJson(mPackage_arrayList));
                                // This table was cleared once at work order level, before the sub
                                // work order loop, so discounts from all sub work orders of the
                                // work order build up together.
                                long number_of_images = dpsFunctionFlow.insertMultipleRecords_ContentValues(mInspectionFormImages, "TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // getJSONArray throws when the key is missing, so the null check
                                // passes whenever it is reached. The table was cleared at work
                                // order level above.
                                JSONArray subwoPayment = objJsonSubWorkOrder.getJSONArray("SubWOPaymentDetailDcs");
                                if (subwoPayment != null) {
                                    int subwoPaymentLength = subwoPayment.length();
                                    for (int sb = 0; sb < subwoPaymentLength; sb++) {
                                        JSONObject jsonObjectPayment = subwoPayment.getJSONObject(sb);
                                        // Payment rows are stamped with the parent work order id
                                        // before the insert.
                                        jsonObjectPayment.put(ParameterUtill.WorkorderId, master_wo_id);
                                        long add_sub_wo_payment_obj = dpsFunctionFlow.addRecordInTable(jsonObjectPayment, "TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL");
                                        Log.e("add_sub_wo_payment_obj", "----->" + add_sub_wo_payment_obj);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                // Covers each issue of the sub work order. One catch covers the
                                // whole nested tree, so a throw anywhere inside skips the
                                // remaining issues of this sub work order.
                                JSONArray jsonArray = objJsonSubWorkOrder.getJSONArray("SubWorkOrderIssueDcs");
                                int lengthDcs = jsonArray.length();
                                for (int sws = 0; sws < lengthDcs; sws++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(sws);
                                    jsonObject.put(ParameterUtill.WorkorderId, master_wo_id);
                                    long add_sub_wo_issue_obj = dpsFunctionFlow.addMechanical_SubWO_Issues(jsonObject);
                                    Log.e("add_sub_wo_issue_obj", "----->" + add_sub_wo_issue_obj);
                                    // Read again for each issue, after that issue is inserted. If
                                    // SubWOType is missing, the first issue is stored and the rest
                                    // are skipped.
                                    String subWoType = objJsonSubWorkOrder.getString("SubWOType");

                                    // Compared without regard to case. "FR" and "fr" both take the
                                    // repair path, which stores repairs together with their labour
                                    // and parts. Any other type stores parts found directly on the
                                    // issue.
                                    if (subWoType.equalsIgnoreCase("FR")) {

                                        JSONArray jSubWOIssueRepairArray = jsonObject.getJSONArray("SubWOIssueRepairDcs");
                                        if (jSubWOIssueRepairArray != null) {
                                            int SubWOIssueRepairLength = jSubWOIssueRepairArray.length();

                                            for (int si = 0; si < SubWOIssueRepairLength; si++) {
                                                JSONObject jSubWOIssueRepair = jSubWOIssueRepairArray.getJSONObject(si);
                                                jSubWOIssueRepair.put(ParameterUtill.WorkorderId, master_wo_id);
                                                // The SubWorkOrderId is taken from the issue object,
                                                // not from the enclosing sub work order JSON.
                                                jSubWOIssueRepair.put(ParameterUtill.SubWorkOrderId, jsonObject.getString("SubWorkOrderId"));
                                                long add_sub_wo_issue_repair_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair(jSubWOIssueRepair);
                                                Log.e("-----", "add_sub_wo_issue_repair_obj----->" + add_sub_wo_issue_repair_obj);

                                                // A repair without SubWOIssueRepairLaborDcs throws
                                                // here, and that skips the parts of the repair and
                                                // everything after it in this sub work order.
                                                JSONArray jSubWOIssueRepairLaborArray = jSubWOIssueRepair.getJSONArray("SubWOIssueRepairLaborDcs");
                                                if (jSubWOIssueRepairLaborArray != null) {
                                                    int SubWOIssueRepairLaborLength = jSubWOIssueRepairLaborArray.length();

                                                    for (int sil = 0; sil < SubWOIssueRepairLaborLength; sil++) {
                                                        JSONObject jSubWOIssueRepairLabor = jSubWOIssueRepairLaborArray.getJSONObject(sil);
                                                        jSubWOIssueRepairLabor.put(ParameterUtill.WorkorderId, master_wo_id);
                                                        jSubWOIssueRepairLabor.put(ParameterUtill.SubWorkOrderId, jsonObject.getString("SubWorkOrderId"));
                                                        // Labour rows also get the issue id. Part rows on
                                                        // both paths get only the work order id and the sub
                                                        // work order id.
                                                        jSubWOIssueRepairLabor.put(ParameterUtill.SubWorkOrderIssueId, jsonObject.getString("SubWorkOrderIssueId"));
                                                        long add_sub_wo_issue_repair_labour_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Labour(jSubWOIssueRepairLabor);
                                                        Log.e("-----", "add_sub_wo_issue_repair_labour_obj----->" + add_sub_wo_issue_repair_labour_obj);
                                                    }
                                                }


                                                JSONArray jSubWOIssueRepairPartArray = jSubWOIssueRepair.getJSONArray("SubWOIssueRepairPartDcs");
                                                if (jSubWOIssueRepairPartArray != null) {
                                                    int SubWOIssueRepairPartLength = jSubWOIssueRepairPartArray.length();

                                                    for (int sip = 0; sip < SubWOIssueRepairPartLength; sip++) {
                                                        JSONObject jSubWOIssueRepairPart = jSubWOIssueRepairPartArray.getJSONObject(sip);
                                                        jSubWOIssueRepairPart.put(ParameterUtill.WorkorderId, master_wo_id);
                                                        jSubWOIssueRepairPart.put(ParameterUtill.SubWorkOrderId, jsonObject.getString("SubWorkOrderId"));
                                                        long add_sub_wo_issue_repair_part_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(jSubWOIssueRepairPart);
                                                        Log.e("Add Part From Server", "add_sub_wo_issue_repair_part_obj----->" + add_sub_wo_issue_repair_part_obj);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // For types other than FR, parts sit directly on the
                                        // issue. An issue without this key throws and ends the
                                        // section.
                                        JSONArray jSubWOIssueRepairPartArray = jsonObject.getJSONArray("SubWOIssueRepairPartDcs");
                                        if (jSubWOIssueRepairPartArray != null) {
                                            int SubWOIssueRepairPartLength = jSubWOIssueRepairPartArray.length();

                                            for (int sip = 0; sip < SubWOIssueRepairPartLength; sip++) {
                                                JSONObject jSubWOIssueRepairPart = jSubWOIssueRepairPartArray.getJSONObject(sip);
                                                jSubWOIssueRepairPart.put(ParameterUtill.WorkorderId, master_wo_id);
                                                jSubWOIssueRepairPart.put(ParameterUtill.SubWorkOrderId, jsonObject.getString("SubWorkOrderId"));
                                                long add_sub_wo_issue_repair_part_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(jSubWOIssueRepairPart);
                                                Log.e("-----", "add_sub_wo_issue_repair_part_obj----->" + add_sub_wo_issue_repair_part_obj);
                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }


                }

                try {
                    // Repeats the delete from the block above, so the account discount table
                    // starts empty for this work order before the inserts.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, akhandAppointmentDto.getWorkorderId());
                    if (apartmentInspectionFormDcs_array != null) {
                        if (apartmentInspectionFormDcs_array.length() > 0) {
                            ArrayList<MechanicalAccountDiscount_DTO> arrayList = new ArrayList<>();

                            arrayList = mGsonobj_.fromJson(apartmentInspectionFormDcs_array.toString(),
                                    new TypeToken<List<MechanicalAccountDiscount_DTO>>() {
                                    }.getType());
                            int plumbingSol_Up_server = arrayList.size();
                            for (int plansol_up = 0; plansol_up < plumbingSol_Up_server; plansol_up++) {
                                // The work order id is set on each DTO, whatever value the server
                                // sent for it.
                                arrayList.get(plansol_up).setWorkOrderId(akhandAppointmentDto.getWorkorderId());
                            }

                            for (int plansol_up = 0; plansol_up < plumbingSol_Up_server; plansol_up++) {
                                MechanicalAccountDiscount_DTO mechanicalAccountDiscount_dto = arrayList.get(plansol_up);
                                // An entry is inserted only when isAccountDiscountAlreadyAdded
                                // returns false for its work order, account number, department sys
                                // name and sys name.
                                boolean isAlredyAdded = dpsFunctionFlow.isAccountDiscountAlreadyAdded(mechanicalAccountDiscount_dto.getWorkOrderId(), mechanicalAccountDiscount_dto.getAccountNo(),
                                        mechanicalAccountDiscount_dto.getDepartmentSysName(), mechanicalAccountDiscount_dto.getSysName());

                                if (!isAlredyAdded) {
                                    long accountDiscountAdd = dpsFunctionFlow.addAccountDiscount(mechanicalAccountDiscount_dto);
                                    Log.d("add acc discount", accountDiscountAdd + "");
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }



                /*Insert Other Documents*/

                try {
                    // Repeats the earlier delete for other documents. Every mapped document then
                    // gets the current work order id.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId, akhandAppointmentDto.getWorkorderId());
                    if (wo_other_doc != null) {
                        if (wo_other_doc.length() > 0) {
                            ArrayList<MechanicalWOOtherDocument_DTO> arrayList = new ArrayList<>();

                            arrayList = mGsonobj_.fromJson(wo_other_doc.toString(),
                                    new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                                    }.getType());
                            int documentOther = arrayList.size();
                            for (int d = 0; d < documentOther; d++) {
                                arrayList.get(d).setWorkOrderId(akhandAppointmentDto.getWorkorderId());
                            }

                            JSONArray mDocOtherArray = new JSONArray(mGsonobj_.toJson(arrayList));
                            long number_of_products = dpsFunctionFlow.insertMultipleRecords_ContentValues(mDocOtherArray, "TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT");
                            Log.d("Product Insert Count", number_of_products + "");
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*Insert Service Address POC*/

                try {
                    // The service POC table is cleared only here, inside this try, and not in the
                    // work-order-level delete block.
                    dpsFunctionFlow.deleteSelectedTableData("table_service_poc", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                    if (ServiceAddressPOCDetailArray != null) {
                        if (ServiceAddressPOCDetailArray.length() > 0) {
                            ArrayList<ServicePOCDetails> mServicePocList = new ArrayList<>();

                            mServicePocList = mGsonobj_.fromJson(ServiceAddressPOCDetailArray.toString(),
                                    new TypeToken<List<ServicePOCDetails>>() {
                                    }.getType());
                            int service_poc_count = mServicePocList.size();
                            for (int p = 0; p < service_poc_count; p++) {
                                // Each POC gets the current work order id before the round trip
                                // through ServicePOCDetails.
                                mServicePocList.get(p).setWorkorderId(akhandAppointmentDto.getWorkorderId());
                            }

                            JSONArray mServicePocArray = new JSONArray(mGsonobj_.toJson(mServicePocList));
                            long number_of_service_poc = dpsFunctionFlow.insertMultipleRecords_ContentValues(mServicePocArray, "table_service_poc");
                            Log.d("Service POCInsert Count", number_of_service_poc + "");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*Insert Billing Address POC*/

                try {
                    // Same steps as the service POC block: delete by work order, stamp the id,
                    // insert the mapped list.
                    dpsFunctionFlow.deleteSelectedTableData("table_billing_poc", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                    if (BillingAddressPOCDetailArray != null) {
                        if (BillingAddressPOCDetailArray.length() > 0) {
                            ArrayList<BillingPOCDetails> mBillingPocList = new ArrayList<>();

                            mBillingPocList = mGsonobj_.fromJson(BillingAddressPOCDetailArray.toString(),
                                    new TypeToken<List<BillingPOCDetails>>() {
                                    }.getType());
                            int billing_poc_count = mBillingPocList.size();
                            for (int p = 0; p < billing_poc_count; p++) {
                                mBillingPocList.get(p).setWorkorderId(akhandAppointmentDto.getWorkorderId());
                            }

                            JSONArray mBillingPocArray = new JSONArray(mGsonobj_.toJson(mBillingPocList));
                            long number_of_billing_poc = dpsFunctionFlow.insertMultipleRecords_ContentValues(mBillingPocArray, "table_billing_poc");
                            Log.d("Billing POCInsert Count", number_of_billing_poc + "");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*Insert Payment Detial*/
                if (payment_detail_obj != null) {
                    // The work order id is set on the DTO before it is turned back into JSON, so
                    // the stored row carries the id.
                    PaymentInfoDTO jsonObjectPayment_detail = mGsonobj_.fromJson(payment_detail_obj.toString(), PaymentInfoDTO.class);
                    jsonObjectPayment_detail.setWorkorderId(master_wo_id);
                    JSONObject jJsonObjectWoPaymentInfo = new JSONObject(mGsonobj_.toJson(jsonObjectPayment_detail));

                    if (jsonObjectPayment_detail != null) {

                        // With no stored payment, the server payment is inserted. Otherwise it
                        // replaces the stored payment only when there was no local appointment
                        // before this sync, or when isLocalRecordIsOld judges the old
                        // appointment's modified date older than the server's. For example, if the
                        // local date is older, the payment is replaced; if it is equal or newer,
                        // the local payment stays.
                        if (dpsFunctionFlow.getPaymentInfoDetial(akhandAppointmentDto.getWorkorderId()) == null) {
                            dpsFunctionFlow.addRecordInTable(jJsonObjectWoPaymentInfo, "Payment_Info");
                        } else {
                            // The appointment's modified date stands in for the payment's own date
                            // in this comparison.
                            String serverPaymentModified = akhandAppointmentDto.getModifiedDate();
                            boolean isPaymentLocalOld = akhandAppointmentDto_local == null
                                    || dpsFunctionFlow.isLocalRecordIsOld(akhandAppointmentDto_local.getModifiedDate(), serverPaymentModified);
                            if (isPaymentLocalOld) {
                                dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, master_wo_id);
                                dpsFunctionFlow.addRecordInTable(jJsonObjectWoPaymentInfo, "Payment_Info");
                            }
                        }
                    }

                }


                /*Insert WoProduct Detail List*/

                try {
                    // Repeats the earlier Product_WorkOrder delete, then inserts the response
                    // products with the current work order id.
                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                    if (product_detail_array != null) {
                        if (product_detail_array.length() > 0) {
                            ArrayList<WoProductDetail> mPackage_arrayList = new ArrayList<>();

                            mPackage_arrayList = mGsonobj_.fromJson(product_detail_array.toString(),
                                    new TypeToken<List<WoProductDetail>>() {
                                    }.getType());
                            int product_count = mPackage_arrayList.size();
                            for (int p = 0; p < product_count; p++) {
                                mPackage_arrayList.get(p).setWorkorderId(akhandAppointmentDto.getWorkorderId());
                            }

                            JSONArray mProductDcsDetail = new JSONArray(mGsonobj_.toJson(mPackage_arrayList));
                            long number_of_products = dpsFunctionFlow.insertMultipleRecords_ContentValues(mProductDcsDetail, "Product_WorkOrder");
                            Log.d("Product Insert Count", number_of_products + "");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }





                /*Insert Other Product Detail List*/
                try {
                    // Product_WorkOrder_Other is cleared only here and not in the work-order-level
                    // delete block.
                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                    if (other_product_array != null) {
                        if (other_product_array.length() > 0) {
                            ArrayList<WoOtherProductDetail> mPackage_arrayList_Other = new ArrayList<>();

                            mPackage_arrayList_Other = mGsonobj_.fromJson(other_product_array.toString(),
                                    new TypeToken<List<WoOtherProductDetail>>() {
                                    }.getType());
                            int product_count = mPackage_arrayList_Other.size();
                            for (int p = 0; p < product_count; p++) {
                                mPackage_arrayList_Other.get(p).setWorkorderId(akhandAppointmentDto.getWorkorderId());
                            }

                            JSONArray mProductDcsDetail = new JSONArray(mGsonobj_.toJson(mPackage_arrayList_Other));
                            long number_of_products = dpsFunctionFlow.insertMultipleRecords_ContentValues(mProductDcsDetail, "Product_WorkOrder_Other");
                            Log.d("Other Product ", "Insert Count " + number_of_products);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                    if (image_detail_array != null) {
                        if (image_detail_array.length() > 0) {
                            ArrayList<ImagesDetailDTO> mPackage_arrayList_Image = new ArrayList<>();

                            // Replaces every occurrence of the text WoImagePath in the JSON
                            // string, whether in keys or values, with ParameterUtill.WoImagePath
                            // before mapping. This makes the key match the one that
                            // ImagesDetailDTO is mapped from.
                            mPackage_arrayList_Image = mGsonobj_.fromJson(image_detail_array.toString().replace("WoImagePath", ParameterUtill.WoImagePath),
                                    new TypeToken<List<ImagesDetailDTO>>() {
                                    }.getType());
                            int product_count = mPackage_arrayList_Image.size();
                            for (int p = 0; p < product_count; p++) {
                                mPackage_arrayList_Image.get(p).setWorkorderId(akhandAppointmentDto.getWorkorderId());
                                // Collects each image path in a list that this method builds and
                                // keeps.
                                plumbing_solution_list.add(mPackage_arrayList_Image.get(p).getWoImagePath());
                            }

                            JSONArray mProductDcsDetail = new JSONArray(mGsonobj_.toJson(mPackage_arrayList_Image));
                            dpsFunctionFlow.insertMultipleRecords_ContentValues(mProductDcsDetail, "Image_Info");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*Insert Crew List*/

                try {
                    // Crew rows come from woDetail's RouteCrewList. Each gets the current work
                    // order id before it is inserted into tbl_crew.
                    dpsFunctionFlow.deleteSelectedTableData("tbl_crew", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                    if (crewArray != null) {
                        if (crewArray.length() > 0) {
                            ArrayList<CrewDTO> mCrewList = new ArrayList<>();

                            mCrewList = mGsonobj_.fromJson(crewArray.toString(),
                                    new TypeToken<List<CrewDTO>>() {
                                    }.getType());
                            int crew_count = mCrewList.size();
                            for (int p = 0; p < crew_count; p++) {
                                mCrewList.get(p).setWorkorderId(akhandAppointmentDto.getWorkorderId());
                            }

                            JSONArray mCrewArray = new JSONArray(mGsonobj_.toJson(mCrewList));
                            long number_of_crew = dpsFunctionFlow.insertMultipleRecords_ContentValues(mCrewArray, "tbl_crew");
                            Log.d("Email ID Insert Count", number_of_crew + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*Insert Email Detial List*/

                try {
                    // Repeats the earlier Email_Detail delete, then inserts the response emails
                    // with the current work order id.
                    dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());
                    if (email_detail_array != null) {
                        if (email_detail_array.length() > 0) {
                            ArrayList<EmailDetailDTO> mEmailarrayList = new ArrayList<>();

                            mEmailarrayList = mGsonobj_.fromJson(email_detail_array.toString(),
                                    new TypeToken<List<EmailDetailDTO>>() {
                                    }.getType());
                            int Email_list = mEmailarrayList.size();
                            for (int p = 0; p < Email_list; p++) {
                                mEmailarrayList.get(p).setWorkorderId(akhandAppointmentDto.getWorkorderId());
                            }

                            JSONArray mProductDcsDetail = new JSONArray(mGsonobj_.toJson(mEmailarrayList));
                            long number_of_products = dpsFunctionFlow.insertMultipleRecords_ContentValues(mProductDcsDetail, "Email_Detail");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*Insert Equipment List*/

                try {
                    // Equipment DTOs are not given a work order id here, so the stored rows hold
                    // only what the server JSON held for that field.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());

                    if (array_of_equipment != null) {
                        if (array_of_equipment.length() > 0) {
                            ArrayList<WOEquipmentDcsDTO> mEquipmentDcs_arrayList = new ArrayList<>();

                            mEquipmentDcs_arrayList = mGsonobj_.fromJson(array_of_equipment.toString(),
                                    new TypeToken<List<WOEquipmentDcsDTO>>() {
                                    }.getType());


                            JSONArray mEquipment_array = new JSONArray(mGsonobj_.toJson(mEquipmentDcs_arrayList));
                            dpsFunctionFlow.insertMultipleRecords_ContentValues(mEquipment_array, "TABLE_EQUIPMENT_DETAIL");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // Clears the equipment table a second time. The account item history rows
                    // below are its only contents for this work order.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, akhandAppointmentDto.getWorkorderId());

                    if (wo_account_item_history != null) {
                        if (wo_account_item_history.length() > 0) {

                            int length_array = wo_account_item_history.length();
                            for (int p = 0; p < length_array; p++) {
                                JSONObject temp = wo_account_item_history.getJSONObject(p);
                                // The JSON objects are changed in place before the mapping, so the
                                // work order id passes through Tab_MechanicalEquipmentDTO into the
                                // inserted rows.
                                temp.put(ParameterUtill.WorkorderId, master_wo_id);
                            }
                            ArrayList<Tab_MechanicalEquipmentDTO> tabMechanicalEquipmentDTOS = new ArrayList<>();
                            tabMechanicalEquipmentDTOS = mGsonobj_.fromJson(wo_account_item_history.toString(),
                                    new TypeToken<List<Tab_MechanicalEquipmentDTO>>() {
                                    }.getType());


                            JSONArray mMechanical_array = new JSONArray(mGsonobj_.toJson(tabMechanicalEquipmentDTOS));
                            long addEquip = dpsFunctionFlow.insertMultipleRecords_ContentValues(mMechanical_array, "TABLE_MECHANICAL_EQUIPMENT");
                            Log.d("Add equip-->", "" + addEquip);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            try {
                // Read once per response, after every work order. A missing key throws into this
                // catch, so the null check below passes whenever it is reached.
                JSONObject company_detail_obj = mainJsonObject.getJSONObject("CompanyDetail");
                if (company_detail_obj != null) {
                    CompanyDTO companyDTO = mGsonobj_.fromJson(company_detail_obj.toString(), CompanyDTO.class);
                    JSONObject jCompanyJsonObj = new JSONObject(mGsonobj_.toJson(companyDTO));
                    // Deleting by company id before the add keeps one Company_Detail row per
                    // company.
                    dpsFunctionFlow.deleteSelectedTableData("Company_Detail",ParameterUtill.CompanyId,String.valueOf(companyDTO.getCompanyId()));
                    dpsFunctionFlow.addRecordInTable(jCompanyJsonObj, "Company_Detail");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONArray mServiceAddressArray = new JSONArray();
            // Lists work order, account and service address for the employee's locally stored work
            // orders, read after all inserts above.
            JSONArray mServiceAddressWO = dpsFunctionFlow.getWOID_ACCOUNTNO_ServiceAddressID(mechanical_emp_detail);

            int mechanicalServiceAddress = mServiceAddressWO.length();
            for (int me = 0; me < mechanicalServiceAddress; me++) {
                JSONObject mechancialObj = mServiceAddressWO.getJSONObject(me);
                String work_order_id = mechancialObj.getString("WorkorderId");
                String account_no = mechancialObj.getString("AccountNo");
                String service_address = mechancialObj.getString("ServiceAddressId");

                // Only combinations without masters are added to the request. Pairs are not
                // deduplicated, so two work orders at the same account and address produce two
                // entries.
                boolean isMasterExisting = dpsFunctionFlow.isMechnicalMastersExist(work_order_id, account_no, service_address);
                if (!isMasterExisting) {
                    JSONObject mechanicalMaster = new JSONObject();
                    mechanicalMaster.put("AccountNumber", account_no);
                    mechanicalMaster.put("ServiceAddressId", service_address);
                    mServiceAddressArray.put(mechanicalMaster);
                }
            }

            // The masters update is called only when at least one combination is missing.
            if (mServiceAddressArray.length() > 0) {

                JSONObject mechanical_JsonObj = new JSONObject();
                mechanical_JsonObj.put("PlumbingAccountAddressDcs", mServiceAddressArray);
                Update_Mechanical_Masters.Update_Mechanical_Masters(context, mechanical_JsonObj);
            }


            if (set.size()>0){
                // A set's toString gives "[a1, B2]". Removing the brackets gives "a1, B2", and
                // removing spaces gives "a1,B2". replaceAll also removes any space inside an id.
                String SubWorkOrderIds = set + "";
                SubWorkOrderIds = SubWorkOrderIds.substring(1, (SubWorkOrderIds.length() - 1)).replaceAll(" ", "");
                // Receives the comma-joined ids of every sub work order recorded in the set,
                // including any from earlier calls on this instance.
                Download_All_Mechanical_InspectionForm.Download_All_Mechanical_InspectionForm(context, SubWorkOrderIds);
            }

            // Reached only when no exception escapes to the outer catch. Failures inside the
            // per-section try blocks still end in success here.
            volleyCallback.onSuccess(true);
        } catch (Exception ex) {
            // Only logs. Neither onSuccess(true) nor onSuccess(false) is sent from here. When
            // called from onResponse, the dialog is still dismissed after this returns.
            Log.d("Exception", "  Insert Service " + ex.toString());
        }
    }

    /**
     * Wraps insertServiceAppintmentToLocalDB in an AsyncTask so it can run off the main thread. As
     * an inner class, it shares the outer instance's helper, id set and callback, and its own
     * context field shadows the outer one.
     */
    private final class DataInsertionIntoDB extends AsyncTask<Void, Void, String> {

        String response = "";
        Activity context;

        /**
         * Stores the response text and the activity that are passed to the insert.
         */
        DataInsertionIntoDB(String responce, Activity context) {
            this.response = responce;
            this.context = context;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Run this way, the insert, including volleyCallback.onSuccess(true), executes on
                // the AsyncTask's background thread rather than the main thread.
                insertServiceAppintmentToLocalDB(response.toString(), context);

            } catch (Exception e) {

                e.printStackTrace();
            }
            // The result is always an empty string, and onPostExecute ignores it.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
        }

    }

}
