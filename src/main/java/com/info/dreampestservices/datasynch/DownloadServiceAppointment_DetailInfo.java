/*
 * Downloads full details for a given set of service work orders from the server, copies them into
 * the local database, and then starts follow-up downloads. The constructor stores the callback,
 * the activity, the requested work order ids and the company key. sendRequestService posts those
 * ids while a progress dialog is shown, and its response listener passes the reply to
 * insertServiceAppintmentToLocalDB. That method walks each work order in the reply and writes the
 * work order row and its child sections table by table. It also collects image and signature paths
 * for downloadAllImages to prefetch, and records the stored ids in two sets that drive the
 * follow-up downloads. The caller learns the outcome only through volleyCallback.onSuccess, with
 * true or false.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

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
import com.info.dreampestservices.NPMA.dto.NPMA_FinalizeReportDetail_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionGeneralDescription_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionMoistureDetail_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_Obstruction_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_OtherDetail_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_ProductDetailForBaitAndPhysicalBarrier_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_ProductDetailForSoilAndWood_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_ServicePricing_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_ServiceTerms_DTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.BillingPOCDetails;
import com.info.dreampestservices.dto.CompanyDTO;
import com.info.dreampestservices.dto.CrewDTO;
import com.info.dreampestservices.dto.EmailDetailDTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ImagesDetailTermiteDTO;
import com.info.dreampestservices.dto.OtherDocumentsWorkorderDto;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.ServiceAreasDTO;
import com.info.dreampestservices.dto.ServiceCommentsDTO;
import com.info.dreampestservices.dto.ServiceConditionComments;
import com.info.dreampestservices.dto.ServiceConditionDocuments;
import com.info.dreampestservices.dto.ServiceConditionsDTO;
import com.info.dreampestservices.dto.ServiceDeviceInspectionDTO;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.dto.ServiceDocumentsDTO;
import com.info.dreampestservices.dto.ServicePOCDetails;
import com.info.dreampestservices.dto.ServicePestsDTO;
import com.info.dreampestservices.dto.ServiceProductsDTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.dto.WDO_PricingMultiplier_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationImages_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationPricing_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.dto.WOEquipmentDcsDTO;
import com.info.dreampestservices.dto.WOServiceAreasDTO;
import com.info.dreampestservices.dto.WOServiceDevicesDTO;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.dto.WoProductDetail;
import com.info.dreampestservices.dto.WorkOrderServicesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadServiceAppointment_DetailInfo {
    /**
     * Activity that hosts the progress dialog. It is also passed to the database helper, the
     * preference reads, the URL and header lookups, and every follow-up downloader started after
     * the import.
     */
    Activity context;
    /**
     * Receives the single result of a sync: onSuccess(true) after a full import, onSuccess(false)
     * after a request error or an exception that escapes the import. It receives nothing when the
     * dialog is cancelled, because cancelling the dialog cancels the request.
     */
    VolleyCallback volleyCallback;
    /**
     * Database helper created once per instance and shared by every lookup, delete and insert in
     * the import, so all writes for one response go through the same object.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * These sets gather the ids and the work order numbers written to the appointment table,
     * across all work orders of one response. Both are TreeSets ordered by
     * String.CASE_INSENSITIVE_ORDER, so values that differ only in case count as one entry and the
     * joined text comes out sorted. For example, adding "W2" and then "w1" gives [w1, W2]. Nothing
     * clears them, so a second import on the same instance carries the first run's ids into its
     * follow-up downloads.
     */
    Set<String> set, set_workordernumber;
    /**
     * Read once in the constructor and added to every work order detail. The request body reads
     * the same preference again instead of using this copy.
     */
    String companyKey;
    /**
     * Ids the caller asked for. They are sent as WorkOrderIds, and after a non-empty import they
     * are passed unchanged to GetNonPreferrableDayAndTime.
     */
    JSONArray workOrderIds;

    /**
     * The constructor only stores state, builds the database helper and reads the company key. No
     * network or database work starts until sendRequestService is called.
     */
    public DownloadServiceAppointment_DetailInfo(VolleyCallback callback, Activity context, JSONArray workOrderIds) {
        this.volleyCallback = callback;
        this.context = context;
        this.dpsFunctionFlow = new DpsFunctionFlow(context);
        set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        set_workordernumber = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        this.workOrderIds = workOrderIds;
    }

    /**
     * Posts the company key, employee number and requested ids, and keeps a progress dialog up
     * until the reply has been imported or an error arrives. Volley calls both listeners on the
     * main thread, so the whole import in insertServiceAppintmentToLocalDB runs there while the
     * dialog is showing.
     */
    public void sendRequestService() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The dialog is shown before the request is queued. Its cancel listener, attached below,
        // is the only way this code aborts the request.
        AlertDialog progressDialog = new SpotsDialog(context, "Please wait...");
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();

        // A failed put is only printed. The request is still sent, with whatever keys were added
        // before the failure.
        try {
            jsonObject.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
            jsonObject.put("EmployeeNo", SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"));
            jsonObject.put("WorkOrderIds", workOrderIds);

        } catch (Exception exp) {
            exp.printStackTrace();
        }
        // buildUpon().build() rebuilds the configured URL without adding query parameters. The ids
        // travel in the POST body, not in the URL.
        String url = Uri.parse(Const.serviceAutomationDetailInfoURL(context)).buildUpon().build().toString();
        Log.e("--- ", "service appointmnet: service appointmnet Sync" + url);
        // The request is created before the cancel listener is attached, so that listener can
        // capture it and cancel it.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                Log.e("service", "service appointment: service appointment response");
                // The import runs first and the dialog closes only after it returns, so the dialog
                // covers all the database work. The success or failure callback is sent from
                // inside the import, before this dismissal.
                insertServiceAppintmentToLocalDB(jsonObject.toString());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog is closed and volleyCallback receives
                // onSuccess(false).
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("issue..  ", "service appointmnet: service appointmnet error");
                volleyCallback.onSuccess(false);
            }
        }) {
            // Headers are built by Const.getHeadersMap each time Volley asks for them, including
            // on a retry.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = Const.getHeadersMap(context);
                return headers;
            }
        };

        // Cancelling the dialog cancels the Volley request. Volley then delivers neither the
        // response nor the error, so volleyCallback gets no call for this attempt and no data is
        // written.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.e("DownloadService", "Cancel");
                stringRequest.cancel();
            }
        });
        // The socket timeout is 300000 ms (five minutes), with Volley's default retry count.
        // Volley adds timeout times multiplier to the timeout on each retry, so a multiplier of 1
        // doubles it: with the default single retry, the second attempt waits 600000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        // The request joins the application-wide queue held by AppController, so it shares that
        // queue with other requests in the app.
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the server reply and writes each work order and its child sections to the local
     * database. After that it prefetches images, stores the company detail and starts follow-up
     * downloads for the stored ids. Most child tables use delete-then-insert keyed on the work
     * order id, so the local copy matches the server even when the server now sends fewer rows.
     * Service areas and devices are instead merged by modify date. An optional section that is
     * missing or of the wrong type is logged and skipped, while a failure in a required step
     * escapes to the outer catch.
     */
    public void insertServiceAppintmentToLocalDB(String response) {

        try {
            // Malformed text throws JSONException here, and the outer catch turns it into
            // onSuccess(false).
            JSONObject jsonObjectData = new JSONObject(response);

            // One Gson instance serves most conversions in the loop. The appointment detail and
            // the area and device records each build their own with new Gson().
            Gson gson = new Gson();

            // This key is required. If it is missing, getJSONArray throws and the outer catch ends
            // the import with nothing stored and reports onSuccess(false).
            JSONArray jsonArray = jsonObjectData.getJSONArray("WorkOrderExtSerDcs");

            // This list is reassigned for each work order that has image details. After the loop
            // it holds only the images of the last such work order.
            ArrayList<ImagesDetailDTO> imagesDetailDTOArrayList = new ArrayList<>();
            HashMap<String, AppointmentInfoDto> workorderHashMapListFromLocalDB = new HashMap<String, AppointmentInfoDto>();

            String employeeNumber=  SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");

            // Work orders already stored locally for this employee, keyed by work order id. Inside
            // the loop, each id that arrives in the reply is removed from this map.
            workorderHashMapListFromLocalDB = dpsFunctionFlow.getAllLocalAppointmentServiceDetail_serviceauto(employeeNumber);


            // Gathers relative paths of signatures and images for every work order in the reply.
            // After all work orders are written, each path is appended to the service automation
            // base URL and prefetched.
            ArrayList<String> ListOfSignaturePath = new ArrayList<>();
            ArrayList<String> woid_newList = new ArrayList<>();

            // Each pass handles one work order in full. It reads the required detail, then reads
            // every optional section into a local variable, then writes the tables in a fixed
            // order. A failure that escapes here leaves earlier work orders written and later ones
            // untouched.
            for (int i = 0; i < jsonArray.length(); i++) {
                // The element is copied through its string form. An element that is not a JSON
                // object throws here and ends the import.
                JSONObject jsonObjectOfWorkOrder = new JSONObject(jsonArray.get(i).toString());

                // Required for every work order. A missing WorkorderDetail throws to the outer
                // catch and stops this work order and all later ones.
                JSONObject jsonObjectWorkOrderDetail = jsonObjectOfWorkOrder.getJSONObject("WorkorderDetail");

                // Company key and logged-in employee number are added to the work order locally
                jsonObjectWorkOrderDetail.put(ParameterUtill.CompanyKey, companyKey);
                jsonObjectWorkOrderDetail.put(ParameterUtill.LoginLocalEmployeeNo, SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"));

                // Each optional section follows the same pattern. getJSONObject or getJSONArray
                // throws when the key is missing or holds another type, the exception is logged,
                // and the variable stays null, so the later write for that section inserts
                // nothing.
                JSONObject jsonObjectPaymentInfo = null;
                try {
                    jsonObjectPaymentInfo = jsonObjectOfWorkOrder.getJSONObject("PaymentInfo");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());

                }

                // Image details get the same null-on-missing treatment. Missing image data only
                // means the image table for this work order ends up empty.
                JSONArray jsonArrayImageDetail = null;
                try {
                    jsonArrayImageDetail = jsonObjectOfWorkOrder.getJSONArray("ImagesDetail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Texas termite image entries go to a different table from ordinary images, but
                // their paths are also queued for prefetch.
                JSONArray jsonArrayImageDetailTermite = null;
                try {
                    jsonArrayImageDetailTermite = jsonObjectOfWorkOrder.getJSONArray("TexasTermiteImagesDetail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The email, product and other product arrays are read here but written later,
                // each after its own delete.
                JSONArray jsonArrayEmailDetail = null;
                try {
                    jsonArrayEmailDetail = jsonObjectOfWorkOrder.getJSONArray("EmailDetail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray jsonArrayProduct = null;
                try {
                    jsonArrayProduct = jsonObjectOfWorkOrder.getJSONArray("WoProductDetail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayOtherProduct = null;
                try {
                    jsonArrayOtherProduct = jsonObjectOfWorkOrder.getJSONArray("WoOtherProductDetail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayOtherDocuments = null;
                try {
                    jsonArrayOtherDocuments = jsonObjectOfWorkOrder.getJSONArray("WoOtherDocuments");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());

                }

                // The WDO sections are one inspection object plus arrays of pricing multipliers,
                // general notes, problem identification images, disclaimers and problem
                // identifications. Each is written to its own table further down.
                JSONObject jsonObjectWDOInspection = null;
                try {
                    jsonObjectWDOInspection = jsonObjectOfWorkOrder.getJSONObject("WoWdoInspectionExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                JSONArray jsonArrayWDOPricingMultiplier = null;
                try {
                    jsonArrayWDOPricingMultiplier = jsonObjectOfWorkOrder.getJSONArray("WoWdoPricingMultiplierExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                JSONArray jsonArrayGeneralNotes = null;
                try {
                    jsonArrayGeneralNotes = jsonObjectOfWorkOrder.getJSONArray("WoWdoGeneralNotesExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                JSONArray jsonArrayProblemIdentificationImages = null;
                try {
                    jsonArrayProblemIdentificationImages = jsonObjectOfWorkOrder.getJSONArray("WoWdoProblemIdentificationImagesExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                JSONArray jsonArrayDisclaimer = null;
                try {
                    jsonArrayDisclaimer = jsonObjectOfWorkOrder.getJSONArray("WoWdoDisclaimerExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                JSONArray jsonArrayProblemIdentification = null;
                try {
                    jsonArrayProblemIdentification = jsonObjectOfWorkOrder.getJSONArray("WoWdoProblemIdentificationExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

//////////////////////////////////////////////NPMA RELATED
                JSONObject jsonObjectNPMAInspectionGeneraDescription = null;
                // The NPMA sections mix single objects (general description, other detail,
                // moisture detail, finalize report), stored with addRecordInTable, and arrays
                // (obstruction, service pricing, both product details, service terms), stored with
                // insertMultipleRecords_ContentValues.
                try {
                    jsonObjectNPMAInspectionGeneraDescription = jsonObjectOfWorkOrder.getJSONObject("WoNPMAInspectionGeneralDescriptionExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                JSONObject jsonObjectNPMAInspectionOtherDetail = null;
                try {
                    jsonObjectNPMAInspectionOtherDetail = jsonObjectOfWorkOrder.getJSONObject("WoNPMAInspectionOtherDetailExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                JSONObject jsonObjectNPMAInspectionMoistureDetail = null;
                try {
                    jsonObjectNPMAInspectionMoistureDetail = jsonObjectOfWorkOrder.getJSONObject("WoNPMAInspectionMoistureDetailExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                JSONArray jsonArrayNPMAInspectionObstructionDetail = null;
                try {
                    jsonArrayNPMAInspectionObstructionDetail = jsonObjectOfWorkOrder.getJSONArray("WoNPMAInspectionObstructionExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                JSONArray jsonArrayNPMAServicePricingDetail = null;
                try {
                    jsonArrayNPMAServicePricingDetail = jsonObjectOfWorkOrder.getJSONArray("WoNPMAServicePricingExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                JSONObject jsonObjectNPMAFinalizeReport = null;
                try {
                    jsonObjectNPMAFinalizeReport = jsonObjectOfWorkOrder.getJSONObject("WoNPMAFinalizeReportDetailExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                JSONArray jsonArrayNPMAProductDetailforSoilWood = null;
                try {
                    jsonArrayNPMAProductDetailforSoilWood = jsonObjectOfWorkOrder.getJSONArray("WoNPMAProductDetailForSoilAndWoodExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                JSONArray jsonArrayNPMAProductDetailForBaitPhysicalBarrier = null;
                try {
                    jsonArrayNPMAProductDetailForBaitPhysicalBarrier = jsonObjectOfWorkOrder.getJSONArray("WoNPMAProductDetailForBaitAndPhysicalBarrierExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                JSONArray jsonArrayNPMAServiceTermsDetail = null;
                try {
                    jsonArrayNPMAServiceTermsDetail = jsonObjectOfWorkOrder.getJSONArray("WoNPMAServiceTermsExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }


//////////////////////////////////////////////NPMA DETAIL COMPLETED


                JSONArray jsonArrayEquipmentDetail = null;
                // Equipment rows are read here and later inserted just as the server sent them.
                try {
                    jsonArrayEquipmentDetail = jsonObjectOfWorkOrder.getJSONArray("WoEquipmentDetail");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                /*get texas termite data*/

                JSONArray jsonArrayTexasTermite = null;
                try {
                    // Only the first element of the Texas termite array and of the Florida termite
                    // array is stored later. Any further elements are ignored.
                    jsonArrayTexasTermite = jsonObjectOfWorkOrder.getJSONArray("TexasTermiteServiceDetail");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                JSONArray jsonArrayFloridaTermite = null;
                try {
                    jsonArrayFloridaTermite = jsonObjectOfWorkOrder.getJSONArray("FloridaTermiteServiceDetail");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                JSONArray jsonRoutCrew = null;
                try {
                    // Unlike the other sections, the route crew list is read from inside
                    // WorkorderDetail, not from the top-level work order object.
                    jsonRoutCrew = jsonObjectWorkOrderDetail.getJSONArray("RouteCrewList");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray serviceAddressPOCDetailDc = null;
                try {
                    // Service and billing contact lists are read here. Each gets its own
                    // try-guarded write block after the appointment row.
                    serviceAddressPOCDetailDc = jsonObjectOfWorkOrder.getJSONArray("ServiceAddressPOCDetailDcs");
                } catch (Exception e) {
                    e.printStackTrace();

                }
                JSONArray billingAddressPOCDetailDc = null;
                try {
                    billingAddressPOCDetailDc = jsonObjectOfWorkOrder.getJSONArray("BillingAddressPOCDetailDcs");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Gson keeps only the keys that AppointmentInfoDto declares. The company key and
                // employee number put into the detail above survive only if the DTO has matching
                // fields.
                AppointmentInfoDto appointmentInfoDto = new Gson().fromJson(jsonObjectWorkOrderDetail.toString(),
                        AppointmentInfoDto.class);
                // Every work order written by this import is marked newSynced, whether it is new
                // locally or replaces an existing row.
                appointmentInfoDto.setSyncedToServer("newSynced");
                String workorderid = appointmentInfoDto.getWorkorderId();

                // Removes incoming ids from the map of local work orders, so the map ends up
                // holding only local work orders the server did not return.
                if (workorderHashMapListFromLocalDB.get(workorderid) != null) {
                    workorderHashMapListFromLocalDB.remove(workorderid);
                }
                woid_newList.add(appointmentInfoDto.getWorkorderId());
                // Serialized back from the DTO, so the stored row holds the DTO's fields,
                // including the sync marker set above.
                JSONObject jsonObjectofSingleWorkOrder = new JSONObject(new Gson().toJson(appointmentInfoDto));

                // Read before the row is replaced, so in the update branch this still holds the
                // previous local copy. The payment step below relies on that to compare the old
                // local modified date with the server's. The id is trimmed only for this lookup,
                // and a null id throws to the outer catch.
                AppointmentInfoDto serviceDTODetialLocaldb = dpsFunctionFlow.getServiceDTODetial_ServiceAuto(appointmentInfoDto.getWorkorderId().trim());
                if (appointmentInfoDto != null) {

                    // New locally: the row is inserted, and its id and number are recorded for the
                    // follow-up downloads.
                    if (serviceDTODetialLocaldb == null) {  //Insert data to local db

                        set.add(appointmentInfoDto.getWorkorderId());
                        set_workordernumber.add(appointmentInfoDto.getWorkOrderNo());
                        dpsFunctionFlow.addServiceAppointmentDetail(jsonObjectofSingleWorkOrder);

                        // Signatures are queued for prefetch only for completed work orders.
                        // equals is case-sensitive, so a status of "completed" does not match, and
                        // a null status throws to the outer catch. The customer signature is
                        // skipped when the customer was marked not present. Any path that
                        // CommonFunction.checkString maps to an empty string is also skipped.
                        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                            String techSignPath = appointmentInfoDto.getTechnicianSignaturePath();
                            String customerSignPath = appointmentInfoDto.getCustomerSignaturePath();
                            if (!CommonFunction.checkString(techSignPath, "").equals(""))
                                ListOfSignaturePath.add(techSignPath);
                            if (!appointmentInfoDto.isCustomerNotPresent()) {
                                if (!CommonFunction.checkString(customerSignPath, "").equals(""))
                                    ListOfSignaturePath.add(customerSignPath);
                            }
                        }
                    } else { //Update data to local db

                        // Existing row: the old appointment row is removed by work order id before
                        // the new one is added, so one row per work order remains.
                        dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

                        dpsFunctionFlow.addServiceAppointmentDetail(jsonObjectofSingleWorkOrder);
                        set.add(appointmentInfoDto.getWorkorderId());
                        set_workordernumber.add(appointmentInfoDto.getWorkOrderNo());

                        // The signature rule here is the same as in the insert branch, so a
                        // completed work order queues its signatures whether it was new or
                        // updated.
                        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                            String techSignPath = appointmentInfoDto.getTechnicianSignaturePath();
                            String customerSignPath = appointmentInfoDto.getCustomerSignaturePath();
                            if (!CommonFunction.checkString(techSignPath, "").equals(""))
                                ListOfSignaturePath.add(techSignPath);
                            if (!appointmentInfoDto.isCustomerNotPresent()) {
                                if (!CommonFunction.checkString(customerSignPath, "").equals(""))
                                    ListOfSignaturePath.add(customerSignPath);
                            }
                        }
                    }

                }

                // Insert POC Details
                try {
                    // Service contact rows are removed before the new data is checked, so a work
                    // order sent without contact details ends with none. This block has its own
                    // try, so a failure here is printed and the rest of the work order still goes
                    // ahead.
                    dpsFunctionFlow.deleteSelectedTableData("table_service_poc",ParameterUtill.WorkorderId,appointmentInfoDto.getWorkorderId());
                    if (serviceAddressPOCDetailDc != null && serviceAddressPOCDetailDc.length() > 0) {
                        ArrayList<ServicePOCDetails> pocList = new ArrayList<>();
                        // For a List type token Gson builds an ArrayList, which is why the cast
                        // holds.
                        Type type = new TypeToken<List<ServicePOCDetails>>() {
                        }.getType();
                        pocList = (ArrayList<ServicePOCDetails>) gson.fromJson(serviceAddressPOCDetailDc.toString(), type);
                        for (int o = 0; o < pocList.size(); o++) {
                            // Each contact row gets the work order id, so the delete above can
                            // find it on the next sync.
                            pocList.get(o).setWorkorderId(appointmentInfoDto.getWorkorderId());
                        }
                        JSONArray serverPOCInfoArray = new JSONArray(gson.toJson(pocList));
                        // The list is turned back into a JSONArray because the batch insert takes
                        // JSON. The returned count is only logged.
                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(serverPOCInfoArray, "table_service_poc");

                        Log.d("Service POCInsert Count", count + "");


                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // Insert Billing POC Details
                try {
                    // Billing contacts use the same delete-then-insert pattern as service
                    // contacts, in their own table and their own try.
                    dpsFunctionFlow.deleteSelectedTableData("table_billing_poc",ParameterUtill.WorkorderId,appointmentInfoDto.getWorkorderId());
                    if (billingAddressPOCDetailDc != null && billingAddressPOCDetailDc.length() > 0) {
                        ArrayList<BillingPOCDetails> pocList = new ArrayList<>();
                        Type type = new TypeToken<List<BillingPOCDetails>>() {
                        }.getType();
                        pocList = (ArrayList<BillingPOCDetails>) gson.fromJson(billingAddressPOCDetailDc.toString(), type);
                        for (int o = 0; o < pocList.size(); o++) {
                            pocList.get(o).setWorkorderId(appointmentInfoDto.getWorkorderId());
                        }
                        JSONArray serverPOCInfoArray = new JSONArray(gson.toJson(pocList));
                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(serverPOCInfoArray, "table_billing_poc");
                        Log.d("Billing POCInsert Count", count + "");
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }


                //Getting data of PaymentInfo from JSON
                if (jsonObjectPaymentInfo != null) {
                    PaymentInfoDTO paymentInfoDTO = gson.fromJson(jsonObjectPaymentInfo.toString(), PaymentInfoDTO.class);
                    // The payment record is stamped with the response's work order id before it is
                    // turned into the JSON used for either insert path.
                    paymentInfoDTO.setWorkorderId(workorderid);
                    JSONObject jsonObjectPaymentInfoDTO = new JSONObject(gson.toJson(paymentInfoDTO));

                    if (paymentInfoDTO != null) {

                        PaymentInfoDTO paymentInfoDTO1 = dpsFunctionFlow.getPaymentInfoDetial(appointmentInfoDto.getWorkorderId());
                        // No local payment row exists, so the server's row is inserted as it is.
                        if (paymentInfoDTO1 == null) {
                            dpsFunctionFlow.addRecordInTable(jsonObjectPaymentInfoDTO, "Payment_Info");
                        } else {
                            // The comparison uses the work order's modified dates, not dates on
                            // the payment records: the server's from the incoming detail, and the
                            // local one from the appointment row read before replacement.
                            // isLocalRecordIsOld takes the local date first. Only when it reports
                            // the local record as older is the payment row replaced; otherwise the
                            // local payment is kept.
                            String aPayment = appointmentInfoDto.getModifiedDate();
                            String bPayment = "";
                            bPayment = serviceDTODetialLocaldb.getModifiedDate();
                            boolean isLocalRecordOld = dpsFunctionFlow.isLocalRecordIsOld(bPayment, aPayment);
                            if (isLocalRecordOld) {
                                dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, workorderid);
                                dpsFunctionFlow.addRecordInTable(jsonObjectPaymentInfoDTO, "Payment_Info");
                            }
                        }

                    }
                }

                //Insert Product detail
                dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

                // The delete just above runs whatever the server sent, so product rows always
                // reflect the latest reply, and an empty or missing array leaves none. Each
                // product gets the work order id before insertion.
                if (jsonArrayProduct != null && jsonArrayProduct.length() > 0) {
                    ArrayList<WoProductDetail> productDetailslst = new ArrayList<>();

                    Type type = new TypeToken<List<WoProductDetail>>() {
                    }.getType();
                    productDetailslst = (ArrayList<WoProductDetail>) gson.fromJson(
                            jsonArrayProduct.toString(), type);

                    for (int p = 0; p < productDetailslst.size(); p++) {

                        productDetailslst.get(p).setWorkorderId(appointmentInfoDto.getWorkorderId());

                    }
                    JSONArray jsonArrayProductWorkOrder = new JSONArray(gson.toJson(productDetailslst));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayProductWorkOrder, "Product_WorkOrder");

                    Log.d("Product Insert Count", "" + count);
                }

                // Insert Other product
                dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

                // Other products follow the same pattern: cleared, then refilled from the reply
                // with the work order id set on each row.
                if (jsonArrayOtherProduct != null && jsonArrayOtherProduct.length() > 0) {
                    ArrayList<WoOtherProductDetail> otherProductDetailsLst = new ArrayList<>();
                    Type type = new TypeToken<List<WoOtherProductDetail>>() {
                    }.getType();
                    otherProductDetailsLst = (ArrayList<WoOtherProductDetail>) gson
                            .fromJson(jsonArrayOtherProduct.toString(), type);

                    for (int p = 0; p < otherProductDetailsLst.size(); p++) {
                        otherProductDetailsLst.get(p).setWorkorderId(appointmentInfoDto.getWorkorderId());
                    }
                    JSONArray jsonArrayOtherProductWorkOrder = new JSONArray(gson.toJson(otherProductDetailsLst));

                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayOtherProductWorkOrder, "Product_WorkOrder_Other");
                    Log.d("Other Product ", "Insert Count " + count);


                }

                //Insert image detail
                dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                // Image rows were cleared just before this check and are rebuilt from the reply.
                if (jsonArrayImageDetail != null && jsonArrayImageDetail.length() > 0) {
                    imagesDetailDTOArrayList = new ArrayList<>();
                    // A plain text replace over the whole JSON string renames every occurrence of
                    // WoImagePath, including any inside values, to the column name held in
                    // ParameterUtill.WoImagePath, so Gson can map it onto the DTO field.
                    String s = jsonArrayImageDetail.toString().replace("WoImagePath", ParameterUtill.WoImagePath);
                    Type type = new TypeToken<List<ImagesDetailDTO>>() {
                    }.getType();
                    imagesDetailDTOArrayList = (ArrayList<ImagesDetailDTO>) gson.fromJson(s, type);

                    for (int p = 0; p < imagesDetailDTOArrayList.size(); p++) {

                        imagesDetailDTOArrayList.get(p).setWorkorderId(appointmentInfoDto.getWorkorderId());
                        // Every image path is queued for prefetch, not only signatures, whatever
                        // the work order status.
                        ListOfSignaturePath.add(imagesDetailDTOArrayList.get(p).getWoImagePath());

                        // An image flagged as problem identification also has its graph XML
                        // fetched through CommonFunction_2.DownloadGraphXML, with one call per
                        // flagged image.
                        if (imagesDetailDTOArrayList.get(p).isProblemIdentifaction()) {
                            CommonFunction_2.DownloadGraphXML(context, imagesDetailDTOArrayList.get(p));
                        }

                    }

                    JSONArray jsonArrayImageDetailArray = new JSONArray(gson.toJson(imagesDetailDTOArrayList));
                    dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayImageDetailArray, "Image_Info");


                }
                // Termite image rows get the same text rename, stamping and prefetch queueing as
                // ordinary images, but no graph XML is fetched for them.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_IMAGE_INFO_TERMITE", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                if (jsonArrayImageDetailTermite != null && jsonArrayImageDetailTermite.length() > 0) {
                    ArrayList<ImagesDetailTermiteDTO> imagesDetailTermiteDTOS = new ArrayList<>();
                    String s = jsonArrayImageDetailTermite.toString().replace("WoImagePath", ParameterUtill.WoImagePath);
                    Type type = new TypeToken<List<ImagesDetailTermiteDTO>>() {
                    }.getType();
                    imagesDetailTermiteDTOS = (ArrayList<ImagesDetailTermiteDTO>) gson.fromJson(s, type);

                    for (int p = 0; p < imagesDetailTermiteDTOS.size(); p++) {

                        imagesDetailTermiteDTOS.get(p).setWorkorderId(appointmentInfoDto.getWorkorderId());

                        ListOfSignaturePath.add(imagesDetailTermiteDTOS.get(p).getWoImagePath());
                    }
                    JSONArray jsonArrayImageDetailArray = new JSONArray(gson.toJson(imagesDetailTermiteDTOS));
                    dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayImageDetailArray, "TABLE_IMAGE_INFO_TERMITE");
                }
                //insert Route crew
                dpsFunctionFlow.deleteSelectedTableData("tbl_crew"
                        , ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                // Crew rows were cleared above and are refilled from RouteCrewList, with the work
                // order id set on each row.
                if (jsonRoutCrew != null && jsonRoutCrew.length() > 0) {
                    ArrayList<CrewDTO> crewDTOArrayList = new ArrayList<>();
                    Type type = new TypeToken<List<CrewDTO>>() {
                    }.getType();
                    crewDTOArrayList = (ArrayList<CrewDTO>) gson.fromJson(jsonRoutCrew.toString(), type);
                    for (int p = 0; p < crewDTOArrayList.size(); p++) {

                        crewDTOArrayList.get(p).setWorkorderId(appointmentInfoDto.getWorkorderId());

                    }
                    JSONArray jsonArrayRoutCrew = new JSONArray(gson.toJson(crewDTOArrayList));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayRoutCrew, "tbl_crew");
                    Log.d("Email ID Insert Count", "" + count);
                }

                //Insert other documents 
                dpsFunctionFlow.deleteSelectedTableData("table_wo_other_document"
                        , ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                // Other documents are cleared by work order id but inserted without stamping, so
                // each row keeps whatever work order id the server put in it.
                if (jsonArrayOtherDocuments != null && jsonArrayOtherDocuments.length() > 0) {
                    ArrayList<OtherDocumentsWorkorderDto> otherDocumentsWorkorderDtoArrayList = new ArrayList<>();


                    Type type = new TypeToken<List<OtherDocumentsWorkorderDto>>() {
                    }.getType();
                    otherDocumentsWorkorderDtoArrayList = (ArrayList<OtherDocumentsWorkorderDto>) gson.fromJson(jsonArrayOtherDocuments.toString(), type);

                    JSONArray jsonArrayOtherDocumentsArray = new JSONArray(gson.toJson(otherDocumentsWorkorderDtoArrayList));

                    dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayOtherDocumentsArray, "table_wo_other_document");


                }


                //Insert email detail
                dpsFunctionFlow.deleteSelectedTableData("Email_Detail"
                        , ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                // Email rows follow the stamped delete-then-insert pattern used for products and
                // crew.
                if (jsonArrayEmailDetail != null && jsonArrayEmailDetail.length() > 0) {
                    ArrayList<EmailDetailDTO> emailDetailDTOs = new ArrayList<>();
                    Type type = new TypeToken<List<EmailDetailDTO>>() {
                    }.getType();
                    emailDetailDTOs = (ArrayList<EmailDetailDTO>) gson.fromJson(jsonArrayEmailDetail.toString(), type);
                    for (int p = 0; p < emailDetailDTOs.size(); p++) {

                        emailDetailDTOs.get(p).setWorkorderId(appointmentInfoDto.getWorkorderId());
                    }
                    JSONArray jsonArrayEmail = new JSONArray(gson.toJson(emailDetailDTOs));
                    dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayEmail, "Email_Detail");
                }
                // i1 keeps the number of equipment rows deleted for the log line.
                int i1 = dpsFunctionFlow.deleteSelectedTableData("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                Log.e("deleteEquipmentDetail-", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + i1);
                // Equipment rows are inserted as the server sent them, without stamping the work
                // order id.
                if (jsonArrayEquipmentDetail != null && jsonArrayEquipmentDetail.length() > 0) {
                    ArrayList<WOEquipmentDcsDTO> equipmentDetailList = new ArrayList<>();
                    Type type = new TypeToken<List<WOEquipmentDcsDTO>>() {
                    }.getType();
                    equipmentDetailList = (ArrayList<WOEquipmentDcsDTO>) gson.fromJson(jsonArrayEquipmentDetail.toString(), type);
                    JSONArray jsonArrayEquipment = new JSONArray(gson.toJson(equipmentDetailList));
                    int insertedRows = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayEquipment, "TABLE_EQUIPMENT_DETAIL");
                    Log.e("insertEquipmentDetail-", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + insertedRows);
                }

                // The termite inspection tables are keyed by Service_workorder_id rather than
                // WorkorderId.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_TERMITE_INSPECTION", ParameterUtill.Service_workorder_id, appointmentInfoDto.getWorkorderId());
                Log.e("deleteTexasTermite", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + i1);
                // Only element 0 is stored, passed as JSON text together with the work order id
                // and the string "false". A failure here is logged, count stays 0, and the other
                // sections are not affected.
                if (jsonArrayTexasTermite != null && jsonArrayTexasTermite.length() > 0) {
                    double count = 0;
                    try {
                        JSONObject jsonObjectTexasTermiteInfo = jsonArrayTexasTermite.getJSONObject(0);
                        count = dpsFunctionFlow.insertServiceTermiteInspection("" + appointmentInfoDto.getWorkorderId(), "" + jsonObjectTexasTermiteInfo, "false");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("insert termite inspect-", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + count);
                }

                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_FLORIDA_INSPECTION", ParameterUtill.Service_workorder_id, appointmentInfoDto.getWorkorderId());
                Log.e("deleteFloridaTermite", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + i1);
                // Florida inspection is handled like Texas, with its own table, its own insert
                // method, and again only the first element.
                if (jsonArrayFloridaTermite != null && jsonArrayFloridaTermite.length() > 0) {
                    double count = 0;
                    try {
                        JSONObject jsonObjectFloridaTermiteInfo = jsonArrayFloridaTermite.getJSONObject(0);
                        count = dpsFunctionFlow.insertServiceFloridaInspection("" + appointmentInfoDto.getWorkorderId(), "" + jsonObjectFloridaTermiteInfo, "false");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("insert florida inspect-", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + count);
                }

                //Insert wdo inspection detail
                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_INSPECTION_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    // length() > 0 skips an empty object. The work order id is put into the JSON
                    // before Gson conversion, so it reaches the stored record only if
                    // WDO_Inspection_DTO has that field.
                    if (jsonObjectWDOInspection != null && jsonObjectWDOInspection.length() > 0) {
                        jsonObjectWDOInspection.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        WDO_Inspection_DTO wdo_inspection_dto = gson.fromJson(jsonObjectWDOInspection.toString(), WDO_Inspection_DTO.class);
                        String w = gson.toJson(wdo_inspection_dto);
                        JSONObject jsonObject = new JSONObject(w);
                        dpsFunctionFlow.addRecordInTable(jsonObject, "TABLE_WDO_INSPECTION_DETAIL");
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                //Insert wdo Disclaimer
                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_DISCLAIMER", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    // Disclaimer rows are inserted without stamping. Each WDO block has its own
                    // try, so one failing section does not stop the others or the rest of the work
                    // order.
                    if (jsonArrayDisclaimer != null && jsonArrayDisclaimer.length() > 0) {
                        ArrayList<WDO_Disclaimer_DTO> wdo_disclaimer_dtos = new ArrayList<>();
                        Type type = new TypeToken<List<WDO_Disclaimer_DTO>>() {
                        }.getType();
                        wdo_disclaimer_dtos = (ArrayList<WDO_Disclaimer_DTO>) gson.fromJson(jsonArrayDisclaimer.toString(), type);
                        JSONArray jsonArray_disclaimer = new JSONArray(gson.toJson(wdo_disclaimer_dtos));
                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_disclaimer, "TABLE_WDO_DISCLAIMER");
                        Log.d("WDO_Disclaimer", " Count" + count);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                //Insert wdo pricing multiplier
                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PRICINGMULTIPLIER", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    // length() != 0 acts like the > 0 checks elsewhere, because a JSONArray length
                    // is never negative.
                    if (jsonArrayWDOPricingMultiplier != null && jsonArrayWDOPricingMultiplier.length() != 0) {
                        ArrayList<WDO_PricingMultiplier_DTO> wdo_pricingMultiplier_dtoArrayList = new ArrayList<>();
                        Type type = new TypeToken<List<WDO_PricingMultiplier_DTO>>() {
                        }.getType();
                        wdo_pricingMultiplier_dtoArrayList = (ArrayList<WDO_PricingMultiplier_DTO>) gson.fromJson(jsonArrayWDOPricingMultiplier.toString(), type);
                        JSONArray jsonArrayWDOPricingMultiplierRecords = new JSONArray(gson.toJson(wdo_pricingMultiplier_dtoArrayList));
                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayWDOPricingMultiplierRecords, "TABLE_WDO_PRICINGMULTIPLIER");
                        Log.d("WDO_PricingMultiplier", " Count" + count);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                //insert wdo general notes
                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_GENERAL_NOTES", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    // General notes follow the same unstamped delete-then-insert pattern as
                    // disclaimers and multipliers.
                    if (jsonArrayGeneralNotes != null && jsonArrayGeneralNotes.length() > 0) {
                        ArrayList<WDO_GeneralNotes_DTO> wdo_generalNotes_dtoArrayList = new ArrayList<>();
                        Type type = new TypeToken<List<WDO_GeneralNotes_DTO>>() {
                        }.getType();
                        wdo_generalNotes_dtoArrayList = (ArrayList<WDO_GeneralNotes_DTO>) gson.fromJson(jsonArrayGeneralNotes.toString(), type);
                        JSONArray jsonArrayWDOGeneralNotes = new JSONArray(gson.toJson(wdo_generalNotes_dtoArrayList));
                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayWDOGeneralNotes, "TABLE_WDO_GENERAL_NOTES");
                        Log.d("WDO_GeneralNotes", " Count" + count);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // insert wdo problem identification image
                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    // Problem identification images get the work order id before insertion, unlike
                    // the disclaimer, multiplier and notes rows.
                    if (jsonArrayProblemIdentificationImages != null && jsonArrayProblemIdentificationImages.length() > 0) {

                        ArrayList<WDO_ProblemIdentificationImages_DTO> wdo_problemIdentificationImages_dtoArrayList = new ArrayList<>();
                        Type type = new TypeToken<List<WDO_ProblemIdentificationImages_DTO>>() {
                        }.getType();


                        wdo_problemIdentificationImages_dtoArrayList = (ArrayList<WDO_ProblemIdentificationImages_DTO>) gson.fromJson(jsonArrayProblemIdentificationImages.toString(), type);

                        for (int p = 0; p < wdo_problemIdentificationImages_dtoArrayList.size(); p++) {
                            wdo_problemIdentificationImages_dtoArrayList.get(p).setWorkorderId(appointmentInfoDto.getWorkorderId());
                        }

                        JSONArray jsonArrayWDOProbIdentifiImages = new JSONArray(gson.toJson(wdo_problemIdentificationImages_dtoArrayList));
                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayWDOProbIdentifiImages, "TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES");
                        Log.d("wdo_probidentifiimages", " Count" + count);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                //insert wdo problem identification
                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    // Pricing rows for this work order are cleared together with the problem
                    // identifications, so none remain when the server sends none.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    // The identifications are inserted first as a batch. Then the raw array is
                    // walked again to pull out each item's nested pricing object, and each one is
                    // stored as its own row.
                    if (jsonArrayProblemIdentification != null && jsonArrayProblemIdentification.length() > 0) {
                        ArrayList<WDO_ProblemIdentification_DTO> wdo_problemIdentification_dtos = new ArrayList<>();
                        Type type = new TypeToken<List<WDO_ProblemIdentification_DTO>>() {
                        }.getType();
                        wdo_problemIdentification_dtos = (ArrayList<WDO_ProblemIdentification_DTO>) gson.fromJson(jsonArrayProblemIdentification.toString(), type);
                        JSONArray jsonArray_problem_identification = new JSONArray(gson.toJson(wdo_problemIdentification_dtos));
                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_problem_identification, "TABLE_WDO_PROBLEMIDENTIFICATION");
                        Log.d("WDOProblemIdentificatio", "n Count" + count);

                        for (int m = 0; m < jsonArrayProblemIdentification.length(); m++) {
                            try {
                                // Each item is tried on its own. An item without a pricing object
                                // throws here, the exception is logged, and only that item's
                                // pricing is skipped. For three items where the second has no
                                // pricing, two pricing rows are written.
                                JSONObject jsonObjectProblemIdentificationPricing = jsonArrayProblemIdentification.getJSONObject(m).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc");

                                if (jsonObjectProblemIdentificationPricing != null) {
                                    // The work order id is put into the pricing JSON before
                                    // conversion, so the pricing row can be cleared along with the
                                    // identifications on the next sync.
                                    jsonObjectProblemIdentificationPricing.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                    WDO_ProblemIdentificationPricing_DTO wdo_problemIdentificationPricing_dto = gson.fromJson(jsonObjectProblemIdentificationPricing.toString(), WDO_ProblemIdentificationPricing_DTO.class);
                                    String jsonObject_obj_pro = gson.toJson(wdo_problemIdentificationPricing_dto);
                                    JSONObject jsonobj_pro = new JSONObject(jsonObject_obj_pro);
                                    dpsFunctionFlow.addRecordInTable(jsonobj_pro, "TABLE_WDO_PROBLEMIDENTIFICATION_PRICING");
                                }
                            } catch (Exception e) {
                                Log.d("Ex", e.toString());
                            }
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                //Insert NPMA
                try {
                    // The three NPMA inspection deletes use the literal column name "WorkorderId",
                    // while the later NPMA deletes use ParameterUtill.WorkorderId. A single-object
                    // section is inserted whenever its object is present, even an empty one. These
                    // records are not stamped, so they carry the server's own work order id.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION", "WorkorderId", appointmentInfoDto.getWorkorderId());
                    if (jsonObjectNPMAInspectionGeneraDescription != null) {

                        NPMA_InspectionGeneralDescription_DTO npma_inspectionGeneralDescription_dto = gson.fromJson(jsonObjectNPMAInspectionGeneraDescription.toString(), NPMA_InspectionGeneralDescription_DTO.class);
                        String jsonObject_npma_inspection_description = gson.toJson(npma_inspectionGeneralDescription_dto);
                        JSONObject jsonObject_NPMAinspectionGeneralDescription = new JSONObject(jsonObject_npma_inspection_description);

                        dpsFunctionFlow.addRecordInTable(jsonObject_NPMAinspectionGeneralDescription, "TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION");
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    // Other detail uses the same single-object pattern. A failure is printed and
                    // later sections still run.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OTHER_DETAIL", "WorkorderId", appointmentInfoDto.getWorkorderId());
                    if (jsonObjectNPMAInspectionOtherDetail != null) {

                        NPMA_OtherDetail_DTO npma_inspectionOtherDetail_dto = gson.fromJson(jsonObjectNPMAInspectionOtherDetail.toString(), NPMA_OtherDetail_DTO.class);
                        String jsonObject_npma_inspection_other_detail = gson.toJson(npma_inspectionOtherDetail_dto);
                        JSONObject jsonObject_NPMAinspectionOtherDetail = new JSONObject(jsonObject_npma_inspection_other_detail);

                        dpsFunctionFlow.addRecordInTable(jsonObject_NPMAinspectionOtherDetail, "TABLE_NPMA_INSPECTION_OTHER_DETAIL");
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    // Moisture detail uses the same single-object pattern in its own table.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_MOISTURE_DETAIL", "WorkorderId", appointmentInfoDto.getWorkorderId());
                    if (jsonObjectNPMAInspectionMoistureDetail != null) {

                        NPMA_InspectionMoistureDetail_DTO npma_inspectionMoistureDetail_dto = gson.fromJson(jsonObjectNPMAInspectionMoistureDetail.toString(), NPMA_InspectionMoistureDetail_DTO.class);
                        String jsonObject_npma_inspection_moisture_detail = gson.toJson(npma_inspectionMoistureDetail_dto);
                        JSONObject jsonObject_NPMAinspectionMoistureDetail = new JSONObject(jsonObject_npma_inspection_moisture_detail);

                        dpsFunctionFlow.addRecordInTable(jsonObject_NPMAinspectionMoistureDetail, "TABLE_NPMA_INSPECTION_MOISTURE_DETAIL");
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    // Array sections go through a List built from a TypeToken and then back to a
                    // JSONArray for the batch insert. Failures in these blocks are only logged
                    // with Log.d.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (jsonArrayNPMAInspectionObstructionDetail != null && jsonArrayNPMAInspectionObstructionDetail.length() > 0) {

                        List<NPMA_Obstruction_DTO> listNpma_obstructionDtos = gson.fromJson(jsonArrayNPMAInspectionObstructionDetail.toString(), new TypeToken<List<NPMA_Obstruction_DTO>>() {
                        }.getType());
                        String jsonObject_npma_inspection_obstruction_detail = gson.toJson(listNpma_obstructionDtos);
                        JSONArray jsonArray_NPMAinspectionObstruction = new JSONArray(jsonObject_npma_inspection_obstruction_detail);

                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_NPMAinspectionObstruction, "TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL");

                        Log.d("obstruction", " Count " + count);
                    }
                }
                catch (Exception e){
                    Log.d("Ex", e.toString());
                }

                try {
                    // Service pricing rows follow the same NPMA array pattern, also unstamped.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_PRICING_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (jsonArrayNPMAServicePricingDetail != null && jsonArrayNPMAServicePricingDetail.length() > 0) {

                        List<NPMA_ServicePricing_DTO> listNpmaServicePricingDtos = gson.fromJson(jsonArrayNPMAServicePricingDetail.toString(), new TypeToken<List<NPMA_ServicePricing_DTO>>() {
                        }.getType());
                        String jsonObject_npma_service_pricing_detail = gson.toJson(listNpmaServicePricingDtos);
                        JSONArray jsonArray_NPMAServicePricingDetail = new JSONArray(jsonObject_npma_service_pricing_detail);

                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_NPMAServicePricingDetail, "TABLE_NPMA_SERVICE_PRICING_DETAIL");

                        Log.d("Count", "n Count" + count);
                    }
                }
                catch (Exception e){
                    Log.d("Ex", e.toString());
                }

                try {
                    // The finalize report is a single object and is handled like the NPMA
                    // inspection objects.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_FINALIZE_REPORT_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (jsonObjectNPMAFinalizeReport != null) {

                        NPMA_FinalizeReportDetail_DTO npma_finalizeReportDetail_dto = gson.fromJson(jsonObjectNPMAFinalizeReport.toString(), NPMA_FinalizeReportDetail_DTO.class);
                        String jsonObject_NPMA_finalize_report_detail = gson.toJson(npma_finalizeReportDetail_dto);
                        JSONObject jsonObject_NPMA_finalize_report = new JSONObject(jsonObject_NPMA_finalize_report_detail);

                        dpsFunctionFlow.addRecordInTable(jsonObject_NPMA_finalize_report, "TABLE_NPMA_FINALIZE_REPORT_DETAIL");
                    }
                }
                catch (Exception e){
                    Log.d("Ex", e.toString());
                }

                try {
                    // Soil and wood product rows follow the NPMA array pattern, unstamped.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (jsonArrayNPMAProductDetailforSoilWood != null && jsonArrayNPMAProductDetailforSoilWood.length() > 0) {

                        List<NPMA_ProductDetailForSoilAndWood_DTO> listnpma_productDetailForSoilAndWood_dtos = gson.fromJson(jsonArrayNPMAProductDetailforSoilWood.toString(), new TypeToken<List<NPMA_ProductDetailForSoilAndWood_DTO>>() {
                        }.getType());
                        String jsonObject_npma_product_detail_soil_wood = gson.toJson(listnpma_productDetailForSoilAndWood_dtos);
                        JSONArray jsonArray_NPMAProductDetailSoilWood = new JSONArray(jsonObject_npma_product_detail_soil_wood);

                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_NPMAProductDetailSoilWood, "TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD");

                        Log.d("Count", "n Count" + count);
                    }
                }
                catch (Exception e){
                    Log.d("Ex", e.toString());
                }

                try {
                    // Bait and physical barrier product rows follow the NPMA array pattern,
                    // unstamped.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (jsonArrayNPMAProductDetailForBaitPhysicalBarrier != null && jsonArrayNPMAProductDetailForBaitPhysicalBarrier.length() > 0) {

                        List<NPMA_ProductDetailForBaitAndPhysicalBarrier_DTO> listnpma_productDetailForBaitAndPhysicalBarrier_dtos = gson.fromJson(jsonArrayNPMAProductDetailForBaitPhysicalBarrier.toString(), new TypeToken<List<NPMA_ProductDetailForBaitAndPhysicalBarrier_DTO>>() {
                        }.getType());
                        String jsonObject_npma_product_detail_bait_Physical_barrier = gson.toJson(listnpma_productDetailForBaitAndPhysicalBarrier_dtos);
                        JSONArray jsonArray_NPMA_Product_Detail_Bait_Physical_Barrier = new JSONArray(jsonObject_npma_product_detail_bait_Physical_barrier);

                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_NPMA_Product_Detail_Bait_Physical_Barrier, "TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER");

                        Log.d("Count", "n Count" + count);
                    }
                }
                catch (Exception e){
                    Log.d("Ex", e.toString());
                }

                try {
                    // Service terms are the last NPMA section and follow the same array pattern.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_TERMS_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (jsonArrayNPMAServiceTermsDetail != null && jsonArrayNPMAServiceTermsDetail.length() > 0) {

                        List<NPMA_ServiceTerms_DTO> listnpma_serviceTerms_dtos = gson.fromJson(jsonArrayNPMAServiceTermsDetail.toString(), new TypeToken<List<NPMA_ServiceTerms_DTO>>() {
                        }.getType());
                        String jsonObject_npma_service_terms_detail = gson.toJson(listnpma_serviceTerms_dtos);
                        JSONArray jsonArray_npma_service_terms_detail = new JSONArray(jsonObject_npma_service_terms_detail);

                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_npma_service_terms_detail, "TABLE_NPMA_SERVICE_TERMS_DETAIL");

                        Log.d("Count", "n Count" + count);
                    }
                }
                catch (Exception e){
                    Log.d("Ex", e.toString());
                }


                JSONArray jsonArrayServiceAreas = null;
                try {
                    // The service detail sections are read only after all the writes above, with
                    // the same null-on-missing pattern.
                    jsonArrayServiceAreas = jsonObjectOfWorkOrder.getJSONArray("ServiceAreas");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayServicePests = null;
                try {
                    jsonArrayServicePests = jsonObjectOfWorkOrder.getJSONArray("ServicePests");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayServiceProducts = null;
                try {
                    jsonArrayServiceProducts = jsonObjectOfWorkOrder.getJSONArray("ServiceProducts");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayServiceConditions = null;
                try {
                    jsonArrayServiceConditions = jsonObjectOfWorkOrder.getJSONArray("ServiceConditions");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayServiceDevices = null;
                try {
                    jsonArrayServiceDevices = jsonObjectOfWorkOrder.getJSONArray("ServiceDevices");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayServiceComments = null;
                try {
                    jsonArrayServiceComments = jsonObjectOfWorkOrder.getJSONArray("ServiceComments");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayServiceDocuments = null;
                try {
                    // Service documents come from the SAPestDocuments key.
                    jsonArrayServiceDocuments = jsonObjectOfWorkOrder.getJSONArray("SAPestDocuments");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray jsonArrayWoServiceAreas = null;
                try {
                    jsonArrayWoServiceAreas = jsonObjectOfWorkOrder.getJSONArray("WOServiceAreas");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayWoServiceDevices = null;
                try {
                    jsonArrayWoServiceDevices = jsonObjectOfWorkOrder.getJSONArray("WOServiceDevices");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray jsonArrayServiceDeviceInspections = null;
                try {
                    jsonArrayServiceDeviceInspections = jsonObjectOfWorkOrder.getJSONArray("ServiceDeviceInspections");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray jsonArrayServiceConditionComments = null;
                try {
                    jsonArrayServiceConditionComments = jsonObjectOfWorkOrder.getJSONArray("ServiceConditionComments");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray jsonArrayServiceConditionDocuments = null;
                try {
                    jsonArrayServiceConditionDocuments = jsonObjectOfWorkOrder.getJSONArray("ServiceConditionDocuments");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayWorkOrderServices = null;
                try {
                    // WorkOrderServicesExtDc fills the pest services list table, which is the last
                    // write of each pass.
                    jsonArrayWorkOrderServices = jsonObjectOfWorkOrder.getJSONArray("WorkOrderServicesExtDc");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Service areas are not cleared per work order. Each area is matched by service
                // address id and address area id. An existing area is replaced only when
                // isLocalRecordIsOld, given the local modify date first and the server's second,
                // reports the local copy as older. A new area is inserted. Areas the server no
                // longer sends stay in the table. This block has no local try, so an exception
                // here ends the import.
                if (jsonArrayServiceAreas != null && jsonArrayServiceAreas.length() > 0) {
                    ArrayList<ServiceAreasDTO> serviceAreasDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServiceAreasDTO>>() {
                    }.getType();
                    serviceAreasDTOS = (ArrayList<ServiceAreasDTO>) gson.fromJson(jsonArrayServiceAreas.toString(), type);
                    for (int a = 0; a < serviceAreasDTOS.size(); a++) {
                        String servicedetailareas_object = new Gson().toJson(serviceAreasDTOS.get(a), ServiceAreasDTO.class);
                        JSONObject servicedetail_object = new JSONObject(servicedetailareas_object);

                        boolean checkIsAreaAlreadyExist = dpsFunctionFlow.isAreaRecordAlreadyExist(serviceAreasDTOS.get(a).getServiceAddressId(), serviceAreasDTOS.get(a).getAddressAreaId());
                        if (checkIsAreaAlreadyExist) {                      //Area is already exist.... Need to check modify date
                            // For an existing area, the local copy is read back only to get its
                            // modify date for the comparison.
                            ServiceAreasDTO serviceAreaDetailFromLocalDB = dpsFunctionFlow.getServiceAreaDetail(serviceAreasDTOS.get(a).getServiceAddressId(), serviceAreasDTOS.get(a).getAddressAreaId(), "");
                            String serverAreaModifyDate = "";
                            String localAreaModifyDate = "";
                            serverAreaModifyDate = serviceAreasDTOS.get(a).getModifyDate();
                            localAreaModifyDate = serviceAreaDetailFromLocalDB.getModifyDate();

                            boolean updateServiceArea = dpsFunctionFlow.isLocalRecordIsOld(localAreaModifyDate, serverAreaModifyDate); // Check modification from server has latest or not . If yes then update the detail
                            if (updateServiceArea) {
                                // The replace is a delete and then an add, both keyed by the
                                // address id and area id pair, so no duplicate row is left behind.
                                dpsFunctionFlow.deleteArea(serviceAreasDTOS.get(a).getServiceAddressId(), serviceAreasDTOS.get(a).getAddressAreaId());
                                dpsFunctionFlow.addServiceAreas(new JSONObject(servicedetailareas_object));
                            }

                        } else {
                            dpsFunctionFlow.addServiceAreas(servicedetail_object);
                        }


                        Log.e("Other Product ", "Insert Count " + checkIsAreaAlreadyExist);


                    }
                }
                // Service devices use the same merge, keyed by service address id and device id,
                // with the same date comparison and no per-work-order delete.
                if (jsonArrayServiceDevices != null && jsonArrayServiceDevices.length() > 0) {
                    ArrayList<ServiceDevicesDTO> serviceDevicesDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServiceDevicesDTO>>() {
                    }.getType();
                    serviceDevicesDTOS = (ArrayList<ServiceDevicesDTO>) gson.fromJson(jsonArrayServiceDevices.toString(), type);
                    for (int d = 0; d < serviceDevicesDTOS.size(); d++) {
                        String servicedetailareas_object = new Gson().toJson(serviceDevicesDTOS.get(d), ServiceDevicesDTO.class);
                        JSONObject servicedetail_object = new JSONObject(servicedetailareas_object);

                        boolean checkIsDeviceAlreadyExist = dpsFunctionFlow.isDeviceRecordAlreadyExist(serviceDevicesDTOS.get(d).getServiceAddressId(), serviceDevicesDTOS.get(d).getDeviceId());
                        if (checkIsDeviceAlreadyExist) { //Device is already exist.... Need to check modify date
                            ServiceDevicesDTO serviceDeviceDetailFromLocalDB = dpsFunctionFlow.getServiceDeviceDetail(serviceDevicesDTOS.get(d).getServiceAddressId(), serviceDevicesDTOS.get(d).getDeviceId(), "");
                            String serverDeviceModifyDate = "";
                            String localDeviceModifyDate = "";
                            serverDeviceModifyDate = serviceDevicesDTOS.get(d).getModifyDate();
                            localDeviceModifyDate = serviceDeviceDetailFromLocalDB.getModifyDate();
                            boolean updateServiceDevice = dpsFunctionFlow.isLocalRecordIsOld(localDeviceModifyDate, serverDeviceModifyDate);

                            if (updateServiceDevice) {
                                dpsFunctionFlow.deleteDevice(serviceDevicesDTOS.get(d).getServiceAddressId(), serviceDevicesDTOS.get(d).getDeviceId());
                                dpsFunctionFlow.addServiceDevice(new JSONObject(servicedetailareas_object));
                            }
                        } else {
                            dpsFunctionFlow.addServiceDevice(servicedetail_object);
                        }
                        Log.e("Other device ", "Insert device Count " + checkIsDeviceAlreadyExist);


                    }
                }

                // The work-order-level area and device links, pests, products, conditions,
                // comments, documents and device inspections are keyed by
                // ParameterUtill.WorkOrderId, a different constant from the WorkorderId used by
                // the tables above. They are cleared and refilled from the reply.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_AREAS", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // These rows are not stamped, so each keeps the work order id the server sent.
                if (jsonArrayWoServiceAreas != null && jsonArrayWoServiceAreas.length() > 0) {
                    ArrayList<WOServiceAreasDTO> wServiceAreasDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<WOServiceAreasDTO>>() {
                    }.getType();
                    wServiceAreasDTOS = (ArrayList<WOServiceAreasDTO>) gson.fromJson(jsonArrayWoServiceAreas.toString(), type);


                    JSONArray jsonArrayWoServicesAreaWorkOrder = new JSONArray(gson.toJson(wServiceAreasDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayWoServicesAreaWorkOrder, "TABLE_WORKORDER_SERVICE_AREAS");
                    Log.d("Other area wo  ", "Insert area wo Count " + count);
                }
                dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_DEVICES", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // Device links follow the same clear-and-refill pattern as area links.
                if (jsonArrayWoServiceDevices != null && jsonArrayWoServiceDevices.length() > 0) {
                    ArrayList<WOServiceDevicesDTO> wServiceDevicesDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<WOServiceDevicesDTO>>() {
                    }.getType();
                    wServiceDevicesDTOS = (ArrayList<WOServiceDevicesDTO>) gson.fromJson(jsonArrayWoServiceDevices.toString(), type);


                    JSONArray jsonArrayWoServicesDeviceWorkOrder = new JSONArray(gson.toJson(wServiceDevicesDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayWoServicesDeviceWorkOrder, "TABLE_WORKORDER_SERVICE_DEVICES");
                    Log.d("Other device wo ", "Insert  device wo Count " + count);
                }


                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_PESTS", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // Pests were cleared just above and are refilled only when the array is present
                // and non-empty.
                if (jsonArrayServicePests != null && jsonArrayServicePests.length() > 0) {
                    ArrayList<ServicePestsDTO> servicePestsDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServicePestsDTO>>() {
                    }.getType();
                    servicePestsDTOS = (ArrayList<ServicePestsDTO>) gson.fromJson(jsonArrayServicePests.toString(), type);


                    JSONArray jsonArrayServicesPest = new JSONArray(gson.toJson(servicePestsDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayServicesPest, "TABLE_SERVICE_DETAIL_PESTS");
                    Log.d("Other Pest ", "Insert pest Count " + count);
                }


                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_PRODUCT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // Products follow the same unstamped pattern.
                if (jsonArrayServiceProducts != null && jsonArrayServiceProducts.length() > 0) {
                    ArrayList<ServiceProductsDTO> serviceProductsDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServiceProductsDTO>>() {
                    }.getType();
                    serviceProductsDTOS = (ArrayList<ServiceProductsDTO>) gson.fromJson(jsonArrayServiceProducts.toString(), type);


                    JSONArray jsonArrayServicesProduct = new JSONArray(gson.toJson(serviceProductsDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayServicesProduct, "TABLE_SERVICE_DETAIL_PRODUCT");
                    Log.d("Other Product ", "Insert Count " + count);
                }
                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_CONDITIONS", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // Conditions follow the same unstamped pattern.
                if (jsonArrayServiceConditions != null && jsonArrayServiceConditions.length() > 0) {
                    ArrayList<ServiceConditionsDTO> serviceProductsDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServiceConditionsDTO>>() {
                    }.getType();
                    serviceProductsDTOS = (ArrayList<ServiceConditionsDTO>) gson.fromJson(jsonArrayServiceConditions.toString(), type);


                    JSONArray jsonArrayServicesProduct = new JSONArray(gson.toJson(serviceProductsDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayServicesProduct, "TABLE_SERVICE_DETAIL_CONDITIONS");
                    Log.d("Other Product ", "Insert Count " + count);
                }


                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_COMMENT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // Comments follow the same unstamped pattern.
                if (jsonArrayServiceComments != null && jsonArrayServiceComments.length() > 0) {
                    ArrayList<ServiceCommentsDTO> serviceCommentDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServiceCommentsDTO>>() {
                    }.getType();
                    serviceCommentDTOS = (ArrayList<ServiceCommentsDTO>) gson.fromJson(jsonArrayServiceComments.toString(), type);


                    JSONArray jsonArrayServicesComments = new JSONArray(gson.toJson(serviceCommentDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayServicesComments, "TABLE_SERVICE_DETAIL_COMMENT");
                    Log.d("Other Product ", "Insert Count " + count);
                }

                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_DOCUMENT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // Documents read from SAPestDocuments are stored with the same unstamped pattern.
                if (jsonArrayServiceDocuments != null && jsonArrayServiceDocuments.length() > 0) {
                    ArrayList<ServiceDocumentsDTO> serviceDocumentsDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServiceDocumentsDTO>>() {
                    }.getType();
                    serviceDocumentsDTOS = (ArrayList<ServiceDocumentsDTO>) gson.fromJson(jsonArrayServiceDocuments.toString(), type);


                    JSONArray jsonArrayServicesDocuments = new JSONArray(gson.toJson(serviceDocumentsDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayServicesDocuments, "TABLE_SERVICE_DETAIL_DOCUMENT");
                    Log.d("Other Product ", "Insert Count " + count);
                }


                // Device static inspection detail

                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // Device inspection static detail is cleared and refilled, unstamped.
                if (jsonArrayServiceDeviceInspections != null && jsonArrayServiceDeviceInspections.length() > 0) {
                    ArrayList<ServiceDeviceInspectionDTO> serviceDeviceInspectionDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServiceDeviceInspectionDTO>>() {
                    }.getType();
                    serviceDeviceInspectionDTOS = (ArrayList<ServiceDeviceInspectionDTO>) gson.fromJson(jsonArrayServiceDeviceInspections.toString(), type);


                    JSONArray jsonArrayServiceDeviceInspectionDTOS = new JSONArray(gson.toJson(serviceDeviceInspectionDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayServiceDeviceInspectionDTOS, "TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL");
                    Log.d("device inspction ", "Insert Count " + count);
                }
                // Service Condition Comments
                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_CONDITION_COMMENT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // Condition comments and condition documents are the only service detail tables
                // stamped, through setWorkOrderId, before insertion.
                if (jsonArrayServiceConditionComments != null && jsonArrayServiceConditionComments.length() > 0) {
                    ArrayList<ServiceConditionComments> serviceConditionCommentsDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServiceConditionComments>>() {
                    }.getType();
                    serviceConditionCommentsDTOS = (ArrayList<ServiceConditionComments>) gson.fromJson(jsonArrayServiceConditionComments.toString(), type);

                    for (int o = 0; o < serviceConditionCommentsDTOS.size(); o++) {
                        serviceConditionCommentsDTOS.get(o).setWorkOrderId(appointmentInfoDto.getWorkorderId());
                    }

                    JSONArray jsonArrayServiceConditionCommentDTOS = new JSONArray(gson.toJson(serviceConditionCommentsDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayServiceConditionCommentDTOS, "TABLE_SERVICE_DETAIL_CONDITION_COMMENT");
                    Log.d("device inspction ", "Insert Count " + count);
                }
                // Service Condition Documents
                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // Condition documents are stamped the same way as condition comments.
                if (jsonArrayServiceConditionDocuments != null && jsonArrayServiceConditionDocuments.length() > 0) {
                    ArrayList<ServiceConditionDocuments> serviceConditionDocumentsDTOS = new ArrayList<>();
                    Type type = new TypeToken<List<ServiceConditionDocuments>>() {
                    }.getType();
                    serviceConditionDocumentsDTOS = (ArrayList<ServiceConditionDocuments>) gson.fromJson(jsonArrayServiceConditionDocuments.toString(), type);

                    for (int o = 0; o < serviceConditionDocumentsDTOS.size(); o++) {
                        serviceConditionDocumentsDTOS.get(o).setWorkOrderId(appointmentInfoDto.getWorkorderId());
                    }

                    JSONArray jsonArrayServiceConditionDocumentsDTOS = new JSONArray(gson.toJson(serviceConditionDocumentsDTOS));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayServiceConditionDocumentsDTOS, "TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT");
                    Log.d("device inspction ", "Insert Count " + count);
                }
                dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_PEST_SERVICES_LIST", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

                // The assigned services list is the last write for a work order. After it the loop
                // moves to the next one.
                if (jsonArrayWorkOrderServices != null && jsonArrayWorkOrderServices.length() > 0) {
                    ArrayList<WorkOrderServicesDTO> workOrderServicesDTOArrayList = new ArrayList<>();
                    Type type = new TypeToken<List<WorkOrderServicesDTO>>() {
                    }.getType();
                    workOrderServicesDTOArrayList = (ArrayList<WorkOrderServicesDTO>) gson.fromJson(jsonArrayWorkOrderServices.toString(), type);

                    JSONArray jsonArrayAssignServices = new JSONArray(gson.toJson(workOrderServicesDTOArrayList));
                    int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayAssignServices, "TABLE_SERVICE_PEST_SERVICES_LIST");
                    Log.d("Other area wo  ", "Insert area wo Count " + count);
                }
            }

            // Prefetch starts only after every work order has been written. Each path is appended
            // directly to Const.serviceAutomationBaseURL, so paths must be relative to that base.
            // Duplicates are not removed, and each path is requested once for every time it
            // appears.
            if (ListOfSignaturePath.size() > 0) {
                for (int i = 0; i < ListOfSignaturePath.size(); i++) {
                    downloadAllImages(Const.serviceAutomationBaseURL(context)+ListOfSignaturePath.get(i));
                }
            }

            // Company detail is optional and handled on its own. A missing key or a failed write
            // is printed, and the import still reports success.
            try {
                JSONObject jsonObjectDetailInfo = jsonObjectData.getJSONObject("CompanyDetail");

                if (jsonObjectDetailInfo != null) {
                    CompanyDTO companyDTO = gson.fromJson(jsonObjectDetailInfo.toString(), CompanyDTO.class);
                    JSONObject jsonObjectCompanyInfoFromServer = new JSONObject(gson.toJson(companyDTO));
                    // The company row is replaced by company id, which is turned into a string for
                    // the delete.
                    dpsFunctionFlow.deleteSelectedTableData("Company_Detail", ParameterUtill.CompanyId, companyDTO.getCompanyId() + "");

                    dpsFunctionFlow.addRecordInTable(jsonObjectCompanyInfoFromServer, "Company_Detail");

                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            // Logs every service work order id now stored for this employee.
            Log.e("All IDS--->", "--" + dpsFunctionFlow.getAllServiceWOID(employeeNumber));
            // Follow-up downloads start only when at least one work order was stored. An empty
            // WorkOrderExtSerDcs array skips all of them and still reports success.
            if (set.size() > 0) {
                String strset = "" + set;
                String strsetworkordernumber = "" + set_workordernumber;
                // The set's toString gives "[id1, id2]". Removing the brackets and every space
                // yields a comma-separated list such as "id1,id2". Spaces inside an id are removed
                // as well.
                String IDSs = strset.substring(1, strset.length() - 1).replaceAll(" ", "");
                // The inspection form, equipment form and device form downloads all get the same
                // joined id list.
                Download_All_Service_InspectionForm.Download_All_Service_InspectionForm(context, IDSs);
                Download_All_Service_Equipment_InspectionForm.Download_All_Service_Equipment_InspectionForm(context, IDSs);
                // Work order numbers are joined the same way for the unsigned document request,
                // which takes numbers rather than ids.
                String IDSsstrsetworkordernumber = strsetworkordernumber.substring(1, strsetworkordernumber.length() - 1).replaceAll(" ", "");
                GetAllUnSignedDocument.GetAllUnSignedDocument(context, IDSsstrsetworkordernumber);
                Download_All_Service_Device_InspectionForm.Download_All_Service_Device_InspectionForm(context, IDSs);
                // This call gets the ids originally requested, not the set of ids stored in this
                // run.
                GetNonPreferrableDayAndTime.GetNonPreferrableDayAndTime(context, workOrderIds);
            }
            // This is reached only when nothing above escaped to the outer catch. An exception in
            // any work order stops processing of that and all later ones, skips image prefetch and
            // follow-up downloads, and the outer catch reports onSuccess(false) instead.
            volleyCallback.onSuccess(true);


        } catch (Exception ex) {
            // Any escaped exception reports failure, but rows already written for earlier work
            // orders stay in the database.
            Log.d("Exception", "  Insert Service " + ex.toString());
            volleyCallback.onSuccess(false);
        }
    }

    /**
     * Starts an asynchronous Universal Image Loader request for one absolute URL so the image ends
     * up in the disk cache. It returns at once, and the caller never learns whether the download
     * succeeded.
     */
    public  void downloadAllImages(String urlOfonlineImage){

        // cacheOnDisk(true) keeps the downloaded file for later display. RGB_565 uses 2 bytes per
        // pixel instead of the 4 of ARGB_8888, which halves the memory of the decoded bitmap.
        // considerExifParams applies EXIF orientation when decoding.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // loadImage needs no view. All four listener callbacks are empty, so start, failure,
        // completion and cancellation are not handled.
        ImageLoader.getInstance().loadImage(urlOfonlineImage,options,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, android.view.View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, android.view.View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, android.view.View view) {

            }
        });

    }
}
