/*
 * Downloads the logged-in employee's service work orders from the server and mirrors them into the
 * local database, then caches related images and starts follow-up form downloads.
 * sendRequestService sends one authenticated GET under a cancellable progress dialog and passes
 * the raw body to insertServiceAppintmentToLocalDB. For each work order, that method decides
 * whether the server copy replaces the local one or the local copy is kept and uploaded instead.
 * When the server copy wins, most child tables for that work order are cleared and refilled from
 * the response, and local work orders the server no longer returns are purged afterwards. Ids
 * written during the run collect in two case-insensitive sets that drive the form downloads, and
 * the outcome reaches the caller as true or false through VolleyCallback.onSuccess.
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one sync run's shared state: the database helper, the cached company key and the two id
 * sets that insertServiceAppintmentToLocalDB fills and then reads at its end to start the form
 * downloads.
 */
public class DownloadServiceAppointment {
    /**
     * Activity used for preferences, the progress dialog, the database helper and the downstream
     * download helpers.
     */
    Activity context;
    /**
     * Read once in the constructor. Every downloaded work order detail is stamped with this cached
     * value, not with a fresh preference read.
     */
    String companyKey;
    /**
     * Database helper built from the activity. Every read, delete and insert in this class goes
     * through it.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Workorder ids that were inserted or replaced from the server copy during a sync. The comma
     * list that starts the inspection form downloads is built from it.
     */
    Set<String> set;
    /**
     * Work order numbers that pair with the ids in set. Only the unsigned-document download uses
     * them.
     */
    Set<String> set_workordernumber;
    /**
     * Receives exactly one onSuccess(true or false) per completed request. A cancelled request
     * gets no call at all.
     */
    VolleyCallback volleyCallback;

    /**
     * Prepares an instance for a sync run. The sets start empty and are never cleared, so reusing
     * an instance carries earlier ids into the next run's downloads.
     */
    public DownloadServiceAppointment(VolleyCallback volleyCallback, Activity context) {
        this.volleyCallback = volleyCallback;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        // With String.CASE_INSENSITIVE_ORDER, ids that differ only in letter case collapse into
        // one entry, and iteration is sorted, which fixes the order of the comma list built at the
        // end of a sync.
        set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        set_workordernumber = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
    }

    /**
     * Downlodaing Service appointment
     */
    public void sendRequestService() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The dialog is shown before the request is queued and is dismissed in both listeners.
        // Cancelling the dialog also cancels the request through the listener set below.
        final AlertDialog progressDialog = new SpotsDialog(context, "Please wait...");
        progressDialog.show();
        // Company key and employee number are read fresh from preferences for the query string.
        // Uri.Builder encodes each value, so special characters in them do not break the URL.
        Uri uribuilder = Uri.parse(Const.serviceAutomationDownloadURL(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("EmployeeNo", SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"))
                .build();
        String finalURL = uribuilder.toString();
        Log.e("--- ", "service appointmnet: service appointmnet Sync" + finalURL);
        // A StringRequest built with only a URL issues a GET, and the whole body is delivered as
        // one String.
        final StringRequest stringRequest = new StringRequest(finalURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("service", "service appointment: service appointment response");
                // Storage runs before the dismissal, so the dialog stays up while the response is
                // parsed and written. The insert method calls the callback itself, which is why
                // this listener does not.
                insertServiceAppintmentToLocalDB(response.toString());

                // The dialog may already be gone, for example after a cancel, so dismiss is called
                // only while it is still showing.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the dialog is dismissed, the failure is logged and the callback is
                // told that the sync did not succeed.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Log.e("issue..  ", "service appointmnet: service appointmnet error");
                volleyCallback.onSuccess(false);
            }
        }) {
            // Volley asks for the headers when it performs the request, so they reflect the
            // preferences at send time rather than when this object was built.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = Const.getHeadersMap(context);
                return params;
            }
        };

        // A user cancel stops the network call. Volley does not deliver a cancelled request, so
        // neither listener runs and volleyCallback is not called in that case.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("DownloadService", "Cancel");
                stringRequest.cancel();
            }
        });
        // Timeout is 5*60*1000 = 300000 ms with 1 retry and backoff multiplier 1. The retry waits
        // 300000 + 300000*1 = 600000 ms, so a request that keeps timing out can take about 900000
        // ms (15 minutes) before the error listener fires.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 60 * 1000, 1, (float) 1));
        // Queued on the shared application RequestQueue. Nothing after this line waits for the
        // response.
        requestQueue.add(stringRequest);

    }

    /**
     * Inserting appoinment data to database
     */
    public void insertServiceAppintmentToLocalDB(String serviceResponse) {
        // Reassigned for each work order and used later by the payment block, so it always refers
        // to the work order currently in the loop.
        String workorderId;
        try {
            // String.valueOf on a null response yields the text null, which is not a JSON object,
            // so parsing throws and the run reports false.
            JSONObject jsonObject = new JSONObject(String.valueOf(serviceResponse));
            Gson gson = new Gson();
            // Required key. If it is missing, JSONException goes straight to the outer catch
            // before anything is written.
            JSONArray jsonArrayServiceInfo = jsonObject.getJSONArray("WorkOrderExtSerDcs");
            // Local records that win over the server copy, keyed by workorder id. Finding an id
            // here switches that work order to the upload path instead of the child-table rewrite.
            HashMap<String, AppointmentInfoDto> serviceInspectionMapSyncWaiting = new HashMap<>();
            String login_user = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");
            // Local work orders for this employee keyed by workorder id. Each id the server
            // returns is removed below, so after the loop only local-only records remain, and the
            // first cleanup pass uses them.
            HashMap<String, AppointmentInfoDto> appintmentInfoDtoListServiceAutomation = dpsFunctionFlow.getAllLocalAppointmentServiceDetail_serviceauto(login_user);
            // Relative image and signature paths from all work orders. After the loop each one is
            // prefixed with the base URL and cached.
            ArrayList<String> arrayListServiceImgUrl = new ArrayList<>();
            // Every id the server sent, including ones whose local copy was kept. The second
            // cleanup pass treats an id as still present when it is in this list.
            ArrayList<String> serverWorkoderIds = new ArrayList<>();
            // Work orders are processed in response order. An exception outside the per-section
            // try blocks stops the loop, and later work orders are then not stored at all.
            for (int i = 0; i < jsonArrayServiceInfo.length(); i++) {

                // Each element is copied into a new JSONObject through its text, so keys added
                // below do not change the parsed response array.
                JSONObject jsonObjectServiceInfo = new JSONObject(jsonArrayServiceInfo.get(i).toString());
                // Required per element: a missing WorkorderDetail throws and ends the whole run
                // through the outer catch.
                JSONObject jsonObjectaddr = jsonObjectServiceInfo.getJSONObject("WorkorderDetail");

                //Adding company key and employee number to the details
                jsonObjectaddr.put(ParameterUtill.CompanyKey, companyKey);
                // The employee number is read from preferences for every work order, while the
                // company key comes from the field cached at construction.
                jsonObjectaddr.put(ParameterUtill.LoginLocalEmployeeNo, SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"));

                //Get payment info details
                JSONObject payment_Info = null;
                // Each optional section below has its own try. A missing key, or a value of the
                // wrong type, leaves the variable null, and later that section is skipped while
                // its table is still cleared.
                try {

                    payment_Info = jsonObjectServiceInfo.getJSONObject("PaymentInfo");

                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Image Details
                JSONArray imagesInfo = null;
                try {
                    // Only JSONException is caught here, which is what getJSONArray throws for a
                    // missing or non-array value, so the effect matches the sections that catch
                    // Exception.
                    imagesInfo = jsonObjectServiceInfo.getJSONArray("ImagesDetail");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //Get Texas Termite Image Details
                JSONArray texasTermiteImageInfo = null;
                try {
                    texasTermiteImageInfo = jsonObjectServiceInfo.getJSONArray("TexasTermiteImagesDetail");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Get Email Details
                JSONArray emailInfo = null;
                try {
                    emailInfo = jsonObjectServiceInfo.getJSONArray("EmailDetail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Get Product Details
                JSONArray productInfo = null;
                try {
                    productInfo = jsonObjectServiceInfo.getJSONArray("WoProductDetail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Get Other Product Details
                JSONArray otherProductInfo = null;
                try {
                    otherProductInfo = jsonObjectServiceInfo.getJSONArray("WoOtherProductDetail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Get Other Documents
                JSONArray otherDocuments = null;
                try {
                    otherDocuments = jsonObjectServiceInfo.getJSONArray("WoOtherDocuments");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                //Get WDO Inspection Info
                JSONObject jsonObjectWoWdoInspectionExtSerDcs = null;
                try {
                    jsonObjectWoWdoInspectionExtSerDcs = jsonObjectServiceInfo.getJSONObject("WoWdoInspectionExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get All Pricing Info
                JSONArray arrayWoWdoPricingMultiplierExtSerDcs = null;
                try {
                    arrayWoWdoPricingMultiplierExtSerDcs = jsonObjectServiceInfo.getJSONArray("WoWdoPricingMultiplierExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get General_Notes Info Details
                JSONArray arrayWoWdoGeneralNotesExtSerDcs = null;
                try {
                    arrayWoWdoGeneralNotesExtSerDcs = jsonObjectServiceInfo.getJSONArray("WoWdoGeneralNotesExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Images Info Details
                JSONArray arrayWoWdoProblemIdentificationImagesExtSerDcs = null;
                try {
                    arrayWoWdoProblemIdentificationImagesExtSerDcs = jsonObjectServiceInfo.getJSONArray("WoWdoProblemIdentificationImagesExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get All Disclaimer Details
                JSONArray arrayWoWdoDisclaimerExtSerDcs = null;
                try {
                    arrayWoWdoDisclaimerExtSerDcs = jsonObjectServiceInfo.getJSONArray("WoWdoDisclaimerExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Problem identification Data
                JSONArray Wo_wdo_problem_identification_array = null;
                try {
                    Wo_wdo_problem_identification_array = jsonObjectServiceInfo.getJSONArray("WoWdoProblemIdentificationExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get General Description information
                JSONObject Wo_NPMAInspectionGeneralDescription = null;
                try {
                    Wo_NPMAInspectionGeneralDescription = jsonObjectServiceInfo.getJSONObject("WoNPMAInspectionGeneralDescriptionExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Other Information
                JSONObject WO_NPMAInspectionOtherDetail = null;
                try {
                    WO_NPMAInspectionOtherDetail = jsonObjectServiceInfo.getJSONObject("WoNPMAInspectionOtherDetailExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Moisture Information
                JSONObject WO_NPMAInspectionMoistureDetail = null;
                try {
                    WO_NPMAInspectionMoistureDetail = jsonObjectServiceInfo.getJSONObject("WoNPMAInspectionMoistureDetailExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Obstruction Information
                JSONArray Wo_NPMAInspectionObstructionDetail = null;
                try {
                    Wo_NPMAInspectionObstructionDetail = jsonObjectServiceInfo.getJSONArray("WoNPMAInspectionObstructionExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get NPMA_Service_Pricing
                JSONArray Wo_NPMAServicePricing = null;
                try {
                    Wo_NPMAServicePricing = jsonObjectServiceInfo.getJSONArray("WoNPMAServicePricingExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Finalize Report
                JSONObject WO_NPMAFinalizeReportDetail = null;
                try {
                    WO_NPMAFinalizeReportDetail = jsonObjectServiceInfo.getJSONObject("WoNPMAFinalizeReportDetailExtSerDc");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Product for Soil and Wood
                JSONArray Wo_NPMAProductDetailForSoilAndWood = null;
                try {
                    Wo_NPMAProductDetailForSoilAndWood = jsonObjectServiceInfo.getJSONArray("WoNPMAProductDetailForSoilAndWoodExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Product for Bait and Barrier
                JSONArray Wo_NPMAProductDetailForBaitAndBarrier = null;
                try {
                    Wo_NPMAProductDetailForBaitAndBarrier = jsonObjectServiceInfo.getJSONArray("WoNPMAProductDetailForBaitAndPhysicalBarrierExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }

                //Get Service Terms
                JSONArray Wo_NPMAServiceTerms = null;
                try {
                    Wo_NPMAServiceTerms = jsonObjectServiceInfo.getJSONArray("WoNPMAServiceTermsExtSerDcs");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                //Get Equipment details
                JSONArray equipmentDetails = null;
                try {
                    equipmentDetails = jsonObjectServiceInfo.getJSONArray("WoEquipmentDetail");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                //Get Texas Termite details
                JSONArray texasTermiteDetails = null;
                try {
                    texasTermiteDetails = jsonObjectServiceInfo.getJSONArray("TexasTermiteServiceDetail");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                //Get Florida Termite details
                JSONArray floridaTermiteDetails = null;
                try {
                    floridaTermiteDetails = jsonObjectServiceInfo.getJSONArray("FloridaTermiteServiceDetail");
                } catch (Exception e) {
                    Log.d("Ex", e.toString());
                }
                //Get Crew Details
                JSONArray crewArray = null;
                try {
                    // Crew comes from inside WorkorderDetail, not from the top-level work order
                    // element like the other sections.
                    crewArray = jsonObjectaddr.getJSONArray("RouteCrewList");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Get Service POC Details
                JSONArray service_poc_array = null;
                try {
                    service_poc_array = jsonObjectServiceInfo.getJSONArray("ServiceAddressPOCDetailDcs");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //Get Billing POC Details
                JSONArray billing_poc_array = null;
                try {
                    billing_poc_array = jsonObjectServiceInfo.getJSONArray("BillingAddressPOCDetailDcs");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Gson maps the detail object, with the two keys added above, onto the DTO. Fields
                // the DTO does not declare are dropped.
                AppointmentInfoDto appointmentInfoDto = new Gson().fromJson(jsonObjectaddr.toString(), AppointmentInfoDto.class);
                // Server-origin records are flagged newSynced. The conflict check below protects
                // local records flagged notSynced, and the cleanup passes at the end read the same
                // flag field.
                appointmentInfoDto.setSyncedToServer("newSynced");

                workorderId = appointmentInfoDto.getWorkorderId();
                // Removing the id marks this local record as still present on the server, so the
                // first cleanup pass leaves it alone.
                if (appintmentInfoDtoListServiceAutomation.get(workorderId) != null) {
                    appintmentInfoDtoListServiceAutomation.remove(workorderId);
                }

                // Added before the conflict decision, so a work order whose local copy is kept
                // also counts as present in the second cleanup pass.
                serverWorkoderIds.add(appointmentInfoDto.getWorkorderId());
                // Serialising the DTO back to JSON means the stored row holds only DTO fields,
                // including the newSynced flag set above.
                String json_appoinment = new Gson().toJson(appointmentInfoDto);
                JSONObject jsonObject_appoinment = new JSONObject(json_appoinment);
                //Get local workorder details
                AppointmentInfoDto oldData = dpsFunctionFlow.getServiceDTODetial_ServiceAuto(appointmentInfoDto.getWorkorderId().trim());
                if (appointmentInfoDto != null) {
                    if (oldData != null) {
                        String server_modified_date = appointmentInfoDto.getModifiedDate();
                        String local_modified_date = oldData.getModifiedDate();
                        // Both modified-date strings go to isLocalRecordIsOld. A true result moves
                        // on to the sync-flag check, and a false result keeps the local copy
                        // unconditionally.
                        if (dpsFunctionFlow.isLocalRecordIsOld(local_modified_date, server_modified_date)) {
                            // A local record still flagged notSynced wins even when the server
                            // copy is newer, so edits that were never uploaded are not
                            // overwritten.
                            if (oldData.getSyncedToServer().equals("notSynced")) {
                                serviceInspectionMapSyncWaiting.put(oldData.getWorkorderId(), oldData);
                            } else {
                                //replace with the server record
                                dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                dpsFunctionFlow.addServiceAppointmentDetail(jsonObject_appoinment);
                                // Only replaced or newly inserted work orders reach the sets, so
                                // only they trigger the inspection form and unsigned document
                                // downloads after the loop.
                                set.add(appointmentInfoDto.getWorkorderId());
                                set_workordernumber.add(appointmentInfoDto.getWorkOrderNo());

                                // Signature images are queued only for work orders whose status
                                // equals Completed, compared case-sensitively.
                                if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                                    String techsigpath = appointmentInfoDto.getTechnicianSignaturePath();
                                    String customersigpath = appointmentInfoDto.getCustomerSignaturePath();
                                    // Empty paths, after CommonFunction.checkString with an empty
                                    // default, are not queued, so no bare base URL is requested.
                                    if (!CommonFunction.checkString(techsigpath, "").equals(""))
                                        arrayListServiceImgUrl.add(techsigpath);
                                    // When the customer was marked not present, the customer
                                    // signature path is never queued, even if the server sent one.
                                    if (!appointmentInfoDto.isCustomerNotPresent()) {

                                        if (!CommonFunction.checkString(customersigpath, "").equals(""))
                                            arrayListServiceImgUrl.add(customersigpath);
                                    }
                                }

                            }
                        } else {
                            //local record is newer: keep it and upload it
                            serviceInspectionMapSyncWaiting.put(oldData.getWorkorderId(), oldData);
                        }
                    } else {
                        //insert new record
                        set.add(appointmentInfoDto.getWorkorderId());
                        set_workordernumber.add(appointmentInfoDto.getWorkOrderNo());

                        dpsFunctionFlow.addServiceAppointmentDetail(jsonObject_appoinment);
                        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                            String techsigpath = appointmentInfoDto.getTechnicianSignaturePath();
                            String customersigpath = appointmentInfoDto.getCustomerSignaturePath();
                            if (!CommonFunction.checkString(techsigpath, "").equals(""))
                                arrayListServiceImgUrl.add(techsigpath);
                            if (!appointmentInfoDto.isCustomerNotPresent()) {
                                if (!CommonFunction.checkString(customersigpath, "").equals(""))
                                    arrayListServiceImgUrl.add(customersigpath);
                            }
                        }

                    }

                }
                //Local record is kept: post it to the server instead of overwriting it
                if (serviceInspectionMapSyncWaiting.get(appointmentInfoDto.getWorkorderId()) != null) {
                    String workOrderId_Sync =dpsFunctionFlow.getServiceStepSecondDetail(appointmentInfoDto.getWorkorderId());
                    if(workOrderId_Sync.startsWith("[")){
                        workOrderId_Sync= workOrderId_Sync.substring(1);
                    }
                    if(workOrderId_Sync.endsWith("]")){
                        workOrderId_Sync.substring(0,workOrderId_Sync.length()-1);
                    }
                    // Upload starts here for each kept work order, inside the loop. The child
                    // tables of this work order are not rewritten from the server data, and this
                    // method does not wait for the upload before it goes on.
                    new ServiceModuleDataSynch(context,"").postWorkOrderDetailWithImages(appointmentInfoDto.getWorkorderId());
                } else {
                    //Service POC Details
                    try {
                        // Each child table below is cleared for the work order before inserting,
                        // so a section that is missing or empty in the response leaves no rows
                        // behind. A failure inside this try loses only the POC rows.
                        dpsFunctionFlow.deleteSelectedTableData("table_service_poc", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

                        if (service_poc_array != null && service_poc_array.length() > 0) {
                            List<ServicePOCDetails> servicePOCDetailsList = new ArrayList<>();
                            // The TypeToken gives Gson the generic List type, so each array
                            // element becomes a ServicePOCDetails.
                            servicePOCDetailsList = gson.fromJson(service_poc_array.toString(), new TypeToken<List<ServicePOCDetails>>() {
                            }.getType());

                            for (int sp = 0; sp < servicePOCDetailsList.size(); sp++) {
                                // Each row is stamped with the parent workorder id so that later
                                // deletes by workorder id can find it.
                                servicePOCDetailsList.get(sp).setWorkorderId(appointmentInfoDto.getWorkorderId());
                            }

                            JSONArray jsonArray_serv_pocArray = new JSONArray(gson.toJson(servicePOCDetailsList));
                            // The returned count is only logged. It does not affect the flow.
                            int countPOService = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_serv_pocArray, "table_service_poc");
                            Log.d("Service POCInsert Count", "" + countPOService);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    //Billing POC Details
                    try {
                        // Same clear-then-insert rule as service POC, applied to the billing
                        // contact table.
                        dpsFunctionFlow.deleteSelectedTableData("table_billing_poc", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

                        if (billing_poc_array != null && billing_poc_array.length() > 0) {
                            List<BillingPOCDetails> billingPOCDetailsList = new ArrayList<>();
                            billingPOCDetailsList = gson.fromJson(billing_poc_array.toString(), new TypeToken<List<BillingPOCDetails>>() {
                            }.getType());

                            for (int sp = 0; sp < billingPOCDetailsList.size(); sp++) {
                                billingPOCDetailsList.get(sp).setWorkorderId(appointmentInfoDto.getWorkorderId());
                            }

                            JSONArray jsonArray_bill_pocArray = new JSONArray(gson.toJson(billingPOCDetailsList));
                            int countPOCB = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_bill_pocArray, "table_billing_poc");
                            Log.d("Billing POCInsert Count", "" + countPOCB);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    //Payment info
                    if (payment_Info != null) {
                        PaymentInfoDTO paymentInfoDTO = gson.fromJson(payment_Info.toString(), PaymentInfoDTO.class);
                        paymentInfoDTO.setWorkorderId(workorderId);
                        String json_paymentInfoDTO = new Gson().toJson(paymentInfoDTO);
                        JSONObject jsonObject_paymentInfoDTO = new JSONObject(json_paymentInfoDTO);
                        if (paymentInfoDTO != null) {
                            PaymentInfoDTO paymentInfoDTO_local = dpsFunctionFlow.getPaymentInfoDetial(appointmentInfoDto.getWorkorderId());
                            // With no local payment row, the server row is inserted whatever the
                            // dates.
                            if (paymentInfoDTO_local == null) {
                                //insert new record
                                dpsFunctionFlow.addRecordInTable(jsonObject_paymentInfoDTO, "Payment_Info");

                            } else {
                                // An existing payment row is replaced only when isLocalRecordIsOld
                                // holds for the appointment-level dates. The payment data's own
                                // dates are not compared.
                                String server_modified_date = appointmentInfoDto.getModifiedDate();
                                String local_modified_date = oldData.getModifiedDate();
                                if (dpsFunctionFlow.isLocalRecordIsOld(local_modified_date, server_modified_date)) {
                                    //update local record
                                    dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, workorderId);
                                    dpsFunctionFlow.addRecordInTable(jsonObject_paymentInfoDTO, "Payment_Info");
                                }
                            }
                        }
                    }

                    //Product details
                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (productInfo != null && productInfo.length() > 0) {
                        List<WoProductDetail> WoProductDetail = new ArrayList<>();
                        WoProductDetail = gson.fromJson(productInfo.toString(), new TypeToken<List<WoProductDetail>>() {
                        }.getType());
                        for (int i1 = 0; i1 < WoProductDetail.size(); i1++) {
                            WoProductDetail.get(i1).setWorkorderId(appointmentInfoDto.getWorkorderId());
                        }
                        JSONArray jsonArrayProduct = new JSONArray(gson.toJson(WoProductDetail));
                        int ProductCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayProduct, "Product_WorkOrder");
                        Log.d("Product Insert Count", "" + ProductCount);
                    }
                    //Other Product details
                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (otherProductInfo != null && otherProductInfo.length() > 0) {
                        List<WoOtherProductDetail> WoOtherProductDetail = new ArrayList<>();
                        WoOtherProductDetail = gson.fromJson(otherProductInfo.toString(), new TypeToken<List<WoOtherProductDetail>>() {
                        }.getType());
                        for (int i1 = 0; i1 < WoOtherProductDetail.size(); i1++) {
                            WoOtherProductDetail.get(i1).setWorkorderId(appointmentInfoDto.getWorkorderId());
                        }
                        JSONArray jsonArrayOtherProduct = new JSONArray(gson.toJson(WoOtherProductDetail));

                        int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayOtherProduct, "Product_WorkOrder_Other");
                        Log.d("Other Product ", "Insert Count " + OtherProduct);
                    }
                    //ImagesDetail
                    dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    // Rows are inserted only for a present, non-empty array. The table was already
                    // cleared above either way.
                    if (imagesInfo != null) {
                        if (imagesInfo.length() > 0) {
                            List<ImagesDetailDTO> imagesDetailDTOS = new ArrayList<>();
                            // Renames the key WoImagePath to ParameterUtill.WoImagePath through a
                            // plain text replace over the whole array, so Gson maps it onto the
                            // DTO field. Any value containing that text is changed too.
                            imagesDetailDTOS = gson.fromJson(imagesInfo.toString().replace("WoImagePath", ParameterUtill.WoImagePath), new TypeToken<List<ImagesDetailDTO>>() {
                            }.getType());
                            for (int i1 = 0; i1 < imagesDetailDTOS.size(); i1++) {
                                imagesDetailDTOS.get(i1).setWorkorderId(appointmentInfoDto.getWorkorderId());
                                // Each image path is queued for caching, regardless of work order
                                // status.
                                arrayListServiceImgUrl.add(imagesDetailDTOS.get(i1).getWoImagePath());
                                if (imagesDetailDTOS.get(i1).isProblemIdentifaction()) {
                                    // Problem-identification images also start a graph XML
                                    // download through CommonFunction_2 for that image record.
                                    CommonFunction_2.DownloadGraphXML(context, imagesDetailDTOS.get(i1));
                                }
                            }
                            JSONArray jsonArrayImages = new JSONArray(gson.toJson(imagesDetailDTOS));
                            dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayImages, "Image_Info");
                        }
                    }
                    //Texas termite images
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_IMAGE_INFO_TERMITE", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (texasTermiteImageInfo != null) {
                        if (texasTermiteImageInfo.length() > 0) {
                            List<ImagesDetailTermiteDTO> imagesDetailDTOS = new ArrayList<>();
                            imagesDetailDTOS = gson.fromJson(texasTermiteImageInfo.toString().replace("WoImagePath", ParameterUtill.WoImagePath), new TypeToken<List<ImagesDetailTermiteDTO>>() {
                            }.getType());
                            for (int i1 = 0; i1 < imagesDetailDTOS.size(); i1++) {
                                imagesDetailDTOS.get(i1).setWorkorderId(appointmentInfoDto.getWorkorderId());
                                arrayListServiceImgUrl.add(imagesDetailDTOS.get(i1).getWoImagePath());
                            }
                            JSONArray jsonArrayImages = new JSONArray(gson.toJson(imagesDetailDTOS));
                            dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayImages, "TABLE_IMAGE_INFO_TERMITE");
                        }
                    }
                    /**CREW INFO*/
                    dpsFunctionFlow.deleteSelectedTableData("tbl_crew", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (crewArray != null && crewArray.length() > 0) {
                        List<CrewDTO> crewDTOList;
                        crewDTOList = gson.fromJson(crewArray.toString(), new TypeToken<List<CrewDTO>>() {
                        }.getType());
                        for (int a = 0; a < crewDTOList.size(); a++) {
                            crewDTOList.get(a).setWorkorderId(appointmentInfoDto.getWorkorderId());
                        }
                        JSONArray jsonArrayCrew = new JSONArray(gson.toJson(crewDTOList));
                        int countES = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayCrew, "tbl_crew");
                        Log.d("Email ID Insert Count", "" + countES);
                    }
                    /***OTHER WO DOCUMENTS NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("table_wo_other_document", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (otherDocuments != null) {
                        if (otherDocuments.length() > 0) {
                            List<OtherDocumentsWorkorderDto> otherDocuments1 = new ArrayList<>();
                            otherDocuments1 = gson.fromJson(otherDocuments.toString(), new TypeToken<List<OtherDocumentsWorkorderDto>>() {
                            }.getType());
                            JSONArray jsonArrayImages = new JSONArray(gson.toJson(otherDocuments1));
                            dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayImages, "table_wo_other_document");
                        }
                    }
                    //Email detail
                    dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    if (emailInfo != null && emailInfo.length() > 0) {
                        List<EmailDetailDTO> emailInfoDTOList = new ArrayList<>();
                        emailInfoDTOList = gson.fromJson(emailInfo.toString(), new TypeToken<List<EmailDetailDTO>>() {
                        }.getType());
                        for (int i1 = 0; i1 < emailInfoDTOList.size(); i1++) {
                            emailInfoDTOList.get(i1).setWorkorderId(appointmentInfoDto.getWorkorderId());
                        }
                        JSONArray jsonArrayEmail = new JSONArray(gson.toJson(emailInfoDTOList));
                        dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayEmail, "Email_Detail");
                    }
                    //Equipment detail
                    int deleteEquipmentDetail = dpsFunctionFlow.deleteSelectedTableData("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                    Log.e("deleteEquipmentDetail-", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + deleteEquipmentDetail);
                    if (equipmentDetails != null && equipmentDetails.length() > 0) {
                        List<WOEquipmentDcsDTO> equipmentInfoDTOList = new ArrayList<>();
                        equipmentInfoDTOList = gson.fromJson(equipmentDetails.toString(), new TypeToken<List<WOEquipmentDcsDTO>>() {
                        }.getType());

                        JSONArray jsonArrayEmail = new JSONArray(gson.toJson(equipmentInfoDTOList));
                        int countES = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArrayEmail, "TABLE_EQUIPMENT_DETAIL");

                        Log.e("insertEquipmentDetail-", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + countES);


                    }

                    //TEXAS TERMITE..TABLE_SERVICE_TERMITE_INSPECTION  detail
                    int deleteTexasTermite = dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_TERMITE_INSPECTION", ParameterUtill.Service_workorder_id, appointmentInfoDto.getWorkorderId());
                    Log.e("deleteTexasTermite", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + deleteTexasTermite);

                    // Stays 0 when there is no termite data or the insert throws, and is used only
                    // in the log line below.
                    double insertTexasTermite = 0;

                    if (texasTermiteDetails != null && texasTermiteDetails.length() > 0) {
                        try {
                            // Only the first element of the array is stored. Any further elements
                            // are ignored.
                            JSONObject jsonObject1 = texasTermiteDetails.getJSONObject(0);
                            // The work order id and the element are both passed as strings, and
                            // the last argument is the text false, not a boolean.
                            insertTexasTermite = dpsFunctionFlow.insertServiceTermiteInspection(appointmentInfoDto.getWorkorderId() + "", jsonObject1 + "", "false");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("insert termite inspect-", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + insertTexasTermite);

                    }

                    //FLORIDA TERMITE..TABLE_SERVICE_FLORIDA_INSPECTION  detail
                    int deleteFloridaTermite = dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_FLORIDA_INSPECTION", ParameterUtill.Service_workorder_id, appointmentInfoDto.getWorkorderId());
                    Log.e("deleteFloridaTermite", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + deleteFloridaTermite);

                    double insertFloridaTermite = 0;

                    if (floridaTermiteDetails != null && floridaTermiteDetails.length() > 0) {
                        try {
                            JSONObject jsonObject1 = floridaTermiteDetails.getJSONObject(0);
                            insertFloridaTermite = dpsFunctionFlow.insertServiceFloridaInspection(appointmentInfoDto.getWorkorderId() + "", jsonObject1 + "", "false");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("insert florida inspect-", "->" + appointmentInfoDto.getWorkOrderNo() + "--" + insertFloridaTermite);

                    }
                    //WDO
                    //WDO_WO_Inspection
                    try {
                        // Deleting inside the try means a failure here affects only this WDO
                        // section. An empty object (length 0) is skipped as well as a missing one.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_INSPECTION_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (jsonObjectWoWdoInspectionExtSerDcs != null && jsonObjectWoWdoInspectionExtSerDcs.length() > 0) {
                            // The workorder id is written into the JSON before Gson maps it, so
                            // the DTO and the stored row carry it.
                            jsonObjectWoWdoInspectionExtSerDcs.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                            WDO_Inspection_DTO WDO_Inspection_DTO = gson.fromJson(jsonObjectWoWdoInspectionExtSerDcs + "", WDO_Inspection_DTO.class);
                            String json_WDOInspectionInfoDTO = gson.toJson(WDO_Inspection_DTO);
                            JSONObject jsonObject_WDO_Insp = new JSONObject(json_WDOInspectionInfoDTO);
                            dpsFunctionFlow.addRecordInTable(jsonObject_WDO_Insp, "TABLE_WDO_INSPECTION_DETAIL");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //WDO_WO_Disclaimer
                    try {
                        // Disclaimer rows are stored as sent. No workorder id is set on them here.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_DISCLAIMER", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (arrayWoWdoDisclaimerExtSerDcs != null && arrayWoWdoDisclaimerExtSerDcs.length() > 0) {
                            List<WDO_Disclaimer_DTO> wdo_disclaimer_dtos = new ArrayList<>();
                            wdo_disclaimer_dtos = gson.fromJson(arrayWoWdoDisclaimerExtSerDcs.toString(), new TypeToken<List<WDO_Disclaimer_DTO>>() {
                            }.getType());

                            JSONArray jsonArray = new JSONArray(gson.toJson(wdo_disclaimer_dtos));
                            int countWDDC = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_WDO_DISCLAIMER");
                            Log.d("WDO_Disclaimer", " Count" + countWDDC);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //WDO_WO_Pricing
                    try {
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PRICINGMULTIPLIER", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        // A length test of != 0 behaves the same as the > 0 tests elsewhere,
                        // because length cannot be negative.
                        if (arrayWoWdoPricingMultiplierExtSerDcs != null && arrayWoWdoPricingMultiplierExtSerDcs.length() != 0) {
                            List<WDO_PricingMultiplier_DTO> wdo_pricingMultiplier_dtos = new ArrayList<>();
                            wdo_pricingMultiplier_dtos = gson.fromJson(arrayWoWdoPricingMultiplierExtSerDcs.toString(), new TypeToken<List<WDO_PricingMultiplier_DTO>>() {
                            }.getType());

                            JSONArray jsonArray = new JSONArray(gson.toJson(wdo_pricingMultiplier_dtos));
                            int countWDWP = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_WDO_PRICINGMULTIPLIER");
                            Log.d("WDO_PricingMultiplier", " Count" + countWDWP);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //WDO_WO_GeneralNotes
                    try {
                        // General notes are cleared and refilled without setting a workorder id.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_GENERAL_NOTES", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (arrayWoWdoGeneralNotesExtSerDcs != null && arrayWoWdoGeneralNotesExtSerDcs.length() > 0) {
                            List<WDO_GeneralNotes_DTO> wdo_generalNotes_dtos = new ArrayList<>();
                            wdo_generalNotes_dtos = gson.fromJson(arrayWoWdoGeneralNotesExtSerDcs.toString(), new TypeToken<List<WDO_GeneralNotes_DTO>>() {
                            }.getType());

                            JSONArray jsonArray = new JSONArray(gson.toJson(wdo_generalNotes_dtos));
                            int countWDWP = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_WDO_GENERAL_NOTES");
                            Log.d("WDO_GeneralNotes", " Count" + countWDWP);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //WDO_WO_Problem identification Images
                    try {
                        // Problem-identification image rows are stamped with the workorder id
                        // before insertion.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (arrayWoWdoProblemIdentificationImagesExtSerDcs != null && arrayWoWdoProblemIdentificationImagesExtSerDcs.length() > 0) {
                            List<WDO_ProblemIdentificationImages_DTO> wdo_problemIdentificationImages_dtos = new ArrayList<>();
                            wdo_problemIdentificationImages_dtos = gson.fromJson(arrayWoWdoProblemIdentificationImagesExtSerDcs.toString(), new TypeToken<List<WDO_ProblemIdentificationImages_DTO>>() {
                            }.getType());

                            for (int i1 = 0; i1 < wdo_problemIdentificationImages_dtos.size(); i1++) {
                                wdo_problemIdentificationImages_dtos.get(i1).setWorkorderId(appointmentInfoDto.getWorkorderId());
                            }

                            JSONArray jsonArray = new JSONArray(gson.toJson(wdo_problemIdentificationImages_dtos));
                            int countWDWPI = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES");
                            Log.d("wdo_probidentifiimages", " Count" + countWDWPI);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //WDO_WO_Problem identification
                    try {
                        // Both the problem and the pricing tables are cleared up front, so pricing
                        // rows disappear even when the problem array is missing or empty.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (Wo_wdo_problem_identification_array != null && Wo_wdo_problem_identification_array.length() > 0) {
                            List<WDO_ProblemIdentification_DTO> problemIdentificationDtos = new ArrayList<>();
                            problemIdentificationDtos = gson.fromJson(Wo_wdo_problem_identification_array.toString(), new TypeToken<List<WDO_ProblemIdentification_DTO>>() {
                            }.getType());

                            JSONArray jsonArray = new JSONArray(gson.toJson(problemIdentificationDtos));
                            int countWDWPI = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_WDO_PROBLEMIDENTIFICATION");
                            Log.d("WDOProblemIdentificatio", "n Count" + countWDWPI);


                            /**Download ProblemIdentifaction_pricing COntent*/
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

                            // Each pricing row comes from an object nested inside a problem
                            // element, not from a top-level section.
                            for (int rep = 0; rep < Wo_wdo_problem_identification_array.length(); rep++) {

                                try {
                                    // getJSONObject throws when an element has no pricing object.
                                    // The inner catch logs this and moves on to the next element.
                                    JSONObject WoWdoProblemIdentificationPricingExtSerDc = Wo_wdo_problem_identification_array.getJSONObject(rep).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc");

                                    if (WoWdoProblemIdentificationPricingExtSerDc != null) {
                                        // The workorder id is added before mapping, so every
                                        // pricing row links back to its work order.
                                        WoWdoProblemIdentificationPricingExtSerDc.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                        WDO_ProblemIdentificationPricing_DTO wdo_problemIdentificationPricing_dto = gson.fromJson(WoWdoProblemIdentificationPricingExtSerDc + "", WDO_ProblemIdentificationPricing_DTO.class);
                                        String json_WDOPPD = gson.toJson(wdo_problemIdentificationPricing_dto);
                                        JSONObject jsonObject_WDO_PID = new JSONObject(json_WDOPPD);
                                        dpsFunctionFlow.addRecordInTable(jsonObject_WDO_PID, "TABLE_WDO_PROBLEMIDENTIFICATION_PRICING");
                                    }

                                } catch (Exception e) {
                                    Log.d("Ex", e.toString());
                                }

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //NPMA

                    //NPMA_WO_GeneralDescription
                    try {
                        // The NPMA deletes pass the literal column name WorkorderId. The other
                        // sections use the ParameterUtill constant.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION", "WorkorderId", appointmentInfoDto.getWorkorderId());
                        // Only null is tested here, so an empty object is still mapped and
                        // inserted, unlike the WDO inspection check.
                        if (Wo_NPMAInspectionGeneralDescription != null) {
                            NPMA_InspectionGeneralDescription_DTO NPMA_InspectionGeneralDescription_DTO = gson.fromJson(Wo_NPMAInspectionGeneralDescription + "", NPMA_InspectionGeneralDescription_DTO.class);
                            String json_NPMA_InspectionGeneralDescription_DTO = gson.toJson(NPMA_InspectionGeneralDescription_DTO);
                            JSONObject jsonObject_npma_wo_GenDesc = new JSONObject(json_NPMA_InspectionGeneralDescription_DTO);
                            dpsFunctionFlow.addRecordInTable(jsonObject_npma_wo_GenDesc, "TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //NPMA_WO_OtherDetail
                    try {
                        // Same single-object rule as the general description, for the
                        // other-details table.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OTHER_DETAIL", "WorkorderId", appointmentInfoDto.getWorkorderId());
                        if (WO_NPMAInspectionOtherDetail != null) {
                            NPMA_OtherDetail_DTO NPMA_OtherDetail_DTO = gson.fromJson(WO_NPMAInspectionOtherDetail + "", NPMA_OtherDetail_DTO.class);
                            String json_NPMA_OtherDetail_DTO = gson.toJson(NPMA_OtherDetail_DTO);
                            JSONObject jsonObject_npma_wo_Otherdetails = new JSONObject(json_NPMA_OtherDetail_DTO);
                            dpsFunctionFlow.addRecordInTable(jsonObject_npma_wo_Otherdetails, "TABLE_NPMA_INSPECTION_OTHER_DETAIL");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //NPMA_WO_MoistureDetail
                    try {
                        // Same single-object rule, for the moisture-details table.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_MOISTURE_DETAIL", "WorkorderId", appointmentInfoDto.getWorkorderId());
                        if (WO_NPMAInspectionMoistureDetail != null) {
                            NPMA_InspectionMoistureDetail_DTO NPMA_InspectionMoistureDetail_DTO = gson.fromJson(WO_NPMAInspectionMoistureDetail + "", NPMA_InspectionMoistureDetail_DTO.class);
                            String json_NPMA_InspectionMoistureDetail_DTO = gson.toJson(NPMA_InspectionMoistureDetail_DTO);
                            JSONObject jsonObject_npma_wo_MoistureDet = new JSONObject(json_NPMA_InspectionMoistureDetail_DTO);
                            dpsFunctionFlow.addRecordInTable(jsonObject_npma_wo_MoistureDet, "TABLE_NPMA_INSPECTION_MOISTURE_DETAIL");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //NPMA_WO_ObstructionDetail
                    try {
                        // Obstruction rows go through a DTO list and back to JSON, so only DTO
                        // fields are inserted, with no workorder id set here.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (Wo_NPMAInspectionObstructionDetail != null && Wo_NPMAInspectionObstructionDetail.length() > 0) {
                            List<NPMA_Obstruction_DTO> npma_wo_ObstructionDetail = gson.fromJson(Wo_NPMAInspectionObstructionDetail.toString(), new TypeToken<List<NPMA_Obstruction_DTO>>() {
                            }.getType());
                            String json_NPMAObst = gson.toJson(npma_wo_ObstructionDetail);

                            JSONArray jsonArray = new JSONArray(json_NPMAObst);
                            int countNPMAObds = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL");
                            Log.d("obstruction", " Count " + countNPMAObds);
                        }
                    } catch (Exception e) {
                        Log.d("Ex", e.toString());
                    }

                    //NPMA_WO_ServicePricing
                    try {
                        // Service pricing uses the same list round trip and the same
                        // clear-then-insert rule.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_PRICING_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (Wo_NPMAServicePricing != null && Wo_NPMAServicePricing.length() > 0) {
                            List<NPMA_ServicePricing_DTO> npmaserpriicing = gson.fromJson(Wo_NPMAServicePricing.toString(), new TypeToken<List<NPMA_ServicePricing_DTO>>() {
                            }.getType());
                            String json_NPMAserPric = gson.toJson(npmaserpriicing);

                            JSONArray jsonArray = new JSONArray(json_NPMAserPric);
                            int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_NPMA_SERVICE_PRICING_DETAIL");
                            Log.d("Count", "n Count" + count);
                        }
                    } catch (Exception e) {
                        Log.d("Ex", e.toString());
                    }

                    //NPMA_WO_FinalizeReport
                    try {
                        // The finalize report is a single object, mapped and inserted once per
                        // work order.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_FINALIZE_REPORT_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (WO_NPMAFinalizeReportDetail != null) {
                            NPMA_FinalizeReportDetail_DTO npmaFinalizeReportDetailDto = gson.fromJson(WO_NPMAFinalizeReportDetail + "", NPMA_FinalizeReportDetail_DTO.class);
                            String json_npmaFinalRep = gson.toJson(npmaFinalizeReportDetailDto);
                            JSONObject jsonObject_npmaFinalizeReportDetailDto = new JSONObject(json_npmaFinalRep);
                            dpsFunctionFlow.addRecordInTable(jsonObject_npmaFinalizeReportDetailDto, "TABLE_NPMA_FINALIZE_REPORT_DETAIL");
                        }

                    } catch (Exception e) {
                        Log.d("Ex", e.toString());
                    }

                    //NPMA_WO_ProductDetailSoilAndWood
                    try {
                        // Soil and wood product rows use the same list round trip as obstruction
                        // rows.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (Wo_NPMAProductDetailForSoilAndWood != null && Wo_NPMAProductDetailForSoilAndWood.length() > 0) {
                            List<NPMA_ProductDetailForSoilAndWood_DTO> npmaProdDetailSoilWoodList = gson.fromJson(Wo_NPMAProductDetailForSoilAndWood.toString(), new TypeToken<List<NPMA_ProductDetailForSoilAndWood_DTO>>() {
                            }.getType());
                            String json_NPMAprodSW = gson.toJson(npmaProdDetailSoilWoodList);

                            JSONArray jsonArray = new JSONArray(json_NPMAprodSW);
                            int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD");
                            Log.d("Count", "n Count" + count);
                        }
                    } catch (Exception e) {
                        Log.d("Ex", e.toString());
                    }

                    //NPMA_WO_ProductDetailBaitAndBarrier
                    try {
                        // Bait and physical barrier product rows use the same list round trip.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (Wo_NPMAProductDetailForBaitAndBarrier != null && Wo_NPMAProductDetailForBaitAndBarrier.length() > 0) {
                            List<NPMA_ProductDetailForBaitAndPhysicalBarrier_DTO> npmaProdDetailBaitBarList = gson.fromJson(Wo_NPMAProductDetailForBaitAndBarrier.toString(), new TypeToken<List<NPMA_ProductDetailForBaitAndPhysicalBarrier_DTO>>() {
                            }.getType());
                            String json_NPMAprodBB = gson.toJson(npmaProdDetailBaitBarList);

                            JSONArray jsonArray = new JSONArray(json_NPMAprodBB);
                            int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER");
                            Log.d("Count", "n Count" + count);
                        }
                    } catch (Exception e) {
                        Log.d("Ex", e.toString());
                    }


                    //NPMA_WO_Service_Terms Detail
                    try {
                        // Service terms rows use the same list round trip. Each NPMA section has
                        // its own try, so one failure does not stop the next.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_TERMS_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                        if (Wo_NPMAServiceTerms != null && Wo_NPMAServiceTerms.length() > 0) {
                            List<NPMA_ServiceTerms_DTO> npma_service_terms_list = gson.fromJson(Wo_NPMAServiceTerms.toString(), new TypeToken<List<NPMA_ServiceTerms_DTO>>() {
                            }.getType());
                            String json_NPMAServTer = gson.toJson(npma_service_terms_list);
                            JSONArray jsonArray = new JSONArray(json_NPMAServTer);
                            int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray, "TABLE_NPMA_SERVICE_TERMS_DETAIL");
                            Log.d("Count", "n Count" + count);
                        }
                    } catch (Exception e) {
                        Log.d("Ex", e.toString());
                    }


                    //Service details
                    //Get Service Areas
                    JSONArray service_areas_array = null;
                    try {
                        service_areas_array = jsonObjectServiceInfo.getJSONArray("ServiceAreas");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service Pests
                    JSONArray service_pests_array = null;
                    try {
                        service_pests_array = jsonObjectServiceInfo.getJSONArray("ServicePests");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service Products
                    JSONArray service_products_array = null;
                    try {
                        service_products_array = jsonObjectServiceInfo.getJSONArray("ServiceProducts");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service Conditions
                    JSONArray service_conditions_array = null;
                    try {
                        service_conditions_array = jsonObjectServiceInfo.getJSONArray("ServiceConditions");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service Devices
                    JSONArray service_devices_array = null;
                    try {
                        service_devices_array = jsonObjectServiceInfo.getJSONArray("ServiceDevices");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service Comments
                    JSONArray service_comments_array = null;
                    try {
                        service_comments_array = jsonObjectServiceInfo.getJSONArray("ServiceComments");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service SAPestDocuments
                    JSONArray sapestDocuments_array = null;
                    try {
                        sapestDocuments_array = jsonObjectServiceInfo.getJSONArray("SAPestDocuments");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service WOServiceAreas
                    JSONArray wo_service_areas_array = null;
                    try {
                        wo_service_areas_array = jsonObjectServiceInfo.getJSONArray("WOServiceAreas");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service WOServiceDevices
                    JSONArray wo_service_devices_array = null;
                    try {
                        wo_service_devices_array = jsonObjectServiceInfo.getJSONArray("WOServiceDevices");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service ServiceDeviceInspections
                    JSONArray service_device_inspections_array = null;
                    try {
                        service_device_inspections_array = jsonObjectServiceInfo.getJSONArray("ServiceDeviceInspections");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service Condition Comments
                    JSONArray service_condition_comments_array = null;
                    try {
                        service_condition_comments_array = jsonObjectServiceInfo.getJSONArray("ServiceConditionComments");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Get Service Condition Documents
                    JSONArray service_condition_documents_array = null;
                    try {
                        service_condition_documents_array = jsonObjectServiceInfo.getJSONArray("ServiceConditionDocuments");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /***SERVICE AREAS NEED TO BE INSERTED**/
                    if (service_areas_array != null) {
                        if (service_areas_array.length() > 0) {
                            List<ServiceAreasDTO> serviceAreasDTOS = new ArrayList<>();
                            serviceAreasDTOS = gson.fromJson(service_areas_array.toString(), new TypeToken<List<ServiceAreasDTO>>() {
                            }.getType());
                            for (int i1 = 0; i1 < serviceAreasDTOS.size(); i1++) {
                                String json_Serarea = new Gson().toJson(serviceAreasDTOS.get(i1), ServiceAreasDTO.class);
                                // A row counts as existing when it has the same service address id
                                // and address area id, whichever work order supplied it.
                                boolean ifRecordExist = dpsFunctionFlow.isAreaRecordAlreadyExist(serviceAreasDTOS.get(i1).getServiceAddressId(),
                                        serviceAreasDTOS.get(i1).getAddressAreaId());
                                if (ifRecordExist) {
                                    ServiceAreasDTO oldServAreaData = dpsFunctionFlow.getServiceAreaDetail(serviceAreasDTOS.get(i1).getServiceAddressId(),
                                            serviceAreasDTOS.get(i1).getAddressAreaId(), "");
                                    String server_modified_date = serviceAreasDTOS.get(i1).getModifyDate();
                                    String local_modified_date = oldServAreaData.getModifyDate();
                                    // An existing area is replaced only when isLocalRecordIsOld
                                    // holds for its own modify dates. Otherwise the local row
                                    // stays unchanged.
                                    if (dpsFunctionFlow.isLocalRecordIsOld(local_modified_date, server_modified_date)) {
                                        dpsFunctionFlow.deleteArea(serviceAreasDTOS.get(i1).getServiceAddressId(), serviceAreasDTOS.get(i1).getAddressAreaId());
                                        dpsFunctionFlow.addServiceAreas(new JSONObject(json_Serarea));
                                    }
                                } else {
                                    dpsFunctionFlow.addServiceAreas(new JSONObject(json_Serarea));
                                }
                                Log.e("Other Product ", "Insert Count " + ifRecordExist);
                            }
                        }
                    }
                    /***Service Devcies NEED TO BE INSERTED**/
                    if (service_devices_array != null) {
                        if (service_devices_array.length() > 0) {
                            List<ServiceDevicesDTO> serviceDevicessDTOS = new ArrayList<>();
                            serviceDevicessDTOS = gson.fromJson(service_devices_array.toString(), new TypeToken<List<ServiceDevicesDTO>>() {
                            }.getType());
                            for (int i1 = 0; i1 < serviceDevicessDTOS.size(); i1++) {
                                String json_Serarea = new Gson().toJson(serviceDevicessDTOS.get(i1), ServiceDevicesDTO.class);
                                boolean ifRecordExist = dpsFunctionFlow.isDeviceRecordAlreadyExist(serviceDevicessDTOS.get(i1).getServiceAddressId(), serviceDevicessDTOS.get(i1).getDeviceId());
                                if (ifRecordExist) {
                                    ServiceDevicesDTO oldServDevData = dpsFunctionFlow.getServiceDeviceDetail(serviceDevicessDTOS.get(i1).getServiceAddressId(),
                                            serviceDevicessDTOS.get(i1).getDeviceId(), "");
                                    String server_modified_date = serviceDevicessDTOS.get(i1).getModifyDate();
                                    String local_modified_date = oldServDevData.getModifyDate();
                                    if (dpsFunctionFlow.isLocalRecordIsOld(local_modified_date, server_modified_date)) {
                                        dpsFunctionFlow.deleteDevice(serviceDevicessDTOS.get(i1).getServiceAddressId(), serviceDevicessDTOS.get(i1).getDeviceId());
                                        dpsFunctionFlow.addServiceDevice(new JSONObject(json_Serarea));
                                    }
                                } else {
                                    dpsFunctionFlow.addServiceDevice(new JSONObject(json_Serarea));
                                }
                                Log.e("Other device ", "Insert device Count " + ifRecordExist);
                            }
                        }
                    }
                    /***WO_Service_Areas NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_AREAS", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (wo_service_areas_array != null) {
                        if (wo_service_areas_array.length() > 0) {
                            List<WOServiceAreasDTO> serviceWOAreasDTOS = new ArrayList<>();
                            serviceWOAreasDTOS = gson.fromJson(wo_service_areas_array.toString(), new TypeToken<List<WOServiceAreasDTO>>() {
                            }.getType());
                            JSONArray jsonArray_per_wo_area = new JSONArray(gson.toJson(serviceWOAreasDTOS));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_per_wo_area, "TABLE_WORKORDER_SERVICE_AREAS");
                            Log.d("Other area wo  ", "Insert area wo Count " + OtherProduct);
                        }
                    }
                    /***WO_Service_Devices NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_DEVICES", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (wo_service_devices_array != null) {
                        if (wo_service_devices_array.length() > 0) {
                            List<WOServiceDevicesDTO> serviceWODevicesDTOS = new ArrayList<>();
                            serviceWODevicesDTOS = gson.fromJson(wo_service_devices_array.toString(), new TypeToken<List<WOServiceDevicesDTO>>() {
                            }.getType());
                            JSONArray jsonArray_per_wo_device = new JSONArray(gson.toJson(serviceWODevicesDTOS));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_per_wo_device, "TABLE_WORKORDER_SERVICE_DEVICES");
                            Log.d("Other device wo ", "Insert  device wo Count " + OtherProduct);
                        }
                    }
                    /***SERVICE PEST NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_PESTS", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (service_pests_array != null) {
                        if (service_pests_array.length() > 0) {
                            List<ServicePestsDTO> servicePestsDTOS = new ArrayList<>();
                            servicePestsDTOS = gson.fromJson(service_pests_array.toString(), new TypeToken<List<ServicePestsDTO>>() {
                            }.getType());
                            JSONArray jsonArray_per_pests = new JSONArray(gson.toJson(servicePestsDTOS));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_per_pests, "TABLE_SERVICE_DETAIL_PESTS");
                            Log.d("Other Pest ", "Insert pest Count " + OtherProduct);
                        }
                    }
                    /***SERVICE PRODUCTS NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_PRODUCT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (service_products_array != null) {
                        if (service_products_array.length() > 0) {
                            List<ServiceProductsDTO> serviceProductsDTOS = new ArrayList<>();
                            serviceProductsDTOS = gson.fromJson(service_products_array.toString(), new TypeToken<List<ServiceProductsDTO>>() {
                            }.getType());

                            JSONArray jsonArray_per_products = new JSONArray(gson.toJson(serviceProductsDTOS));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_per_products, "TABLE_SERVICE_DETAIL_PRODUCT");
                            Log.d("Other Product ", "Insert Count " + OtherProduct);
                        }

                    }

                    /***SERVICE Conditions NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_CONDITIONS", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (service_conditions_array != null) {
                        if (service_conditions_array.length() > 0) {
                            List<ServiceConditionsDTO> servicecondtionDTOS = new ArrayList<>();
                            servicecondtionDTOS = gson.fromJson(service_conditions_array.toString(), new TypeToken<List<ServiceConditionsDTO>>() {
                            }.getType());

                            JSONArray jsonArray_per_cond = new JSONArray(gson.toJson(servicecondtionDTOS));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_per_cond, "TABLE_SERVICE_DETAIL_CONDITIONS");
                            Log.d("Other Product ", "Insert Count " + OtherProduct);
                        }

                    }
                    /***Service Comments NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_COMMENT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (service_comments_array != null) {
                        if (service_comments_array.length() > 0) {
                            List<ServiceCommentsDTO> serviceCommentsDTOS = new ArrayList<>();
                            serviceCommentsDTOS = gson.fromJson(service_comments_array.toString(), new TypeToken<List<ServiceCommentsDTO>>() {
                            }.getType());

                            JSONArray jsonArray_per_serv_comments = new JSONArray(gson.toJson(serviceCommentsDTOS));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_per_serv_comments, "TABLE_SERVICE_DETAIL_COMMENT");
                            Log.d("Other Product ", "Insert Count " + OtherProduct);
                        }

                    }

                    /***Service Document NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_DOCUMENT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (sapestDocuments_array != null) {
                        if (sapestDocuments_array.length() > 0) {
                            List<ServiceDocumentsDTO> servicePerDocumentsDTOS = new ArrayList<>();
                            servicePerDocumentsDTOS = gson.fromJson(sapestDocuments_array.toString(), new TypeToken<List<ServiceDocumentsDTO>>() {
                            }.getType());
                            JSONArray jsonArray_perState_doc = new JSONArray(gson.toJson(servicePerDocumentsDTOS));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_perState_doc, "TABLE_SERVICE_DETAIL_DOCUMENT");
                            Log.d("Other Product ", "Insert Count " + OtherProduct);
                        }
                    }

                    /***SERVICE Device inspection NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (service_device_inspections_array != null) {
                        if (service_device_inspections_array.length() > 0) {
                            List<ServiceDeviceInspectionDTO> serviceDeviceInspectionDTOS = new ArrayList<>();
                            serviceDeviceInspectionDTOS = gson.fromJson(service_device_inspections_array.toString(), new TypeToken<List<ServiceDeviceInspectionDTO>>() {
                            }.getType());

                            JSONArray jsonArray_per_serv_comments = new JSONArray(gson.toJson(serviceDeviceInspectionDTOS));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_per_serv_comments, "TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL");
                            Log.d("device inspction ", "Insert Count " + OtherProduct);
                        }
                    }

                    /***SERVICE CONDITION COMMENT NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_CONDITION_COMMENT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (service_condition_comments_array != null) {
                        if (service_condition_comments_array.length() > 0) {
                            List<ServiceConditionComments> serviceConditionComments = new ArrayList<>();
                            serviceConditionComments = gson.fromJson(service_condition_comments_array.toString(), new TypeToken<List<ServiceConditionComments>>() {
                            }.getType());

                            for (int a = 0; a < serviceConditionComments.size(); a++) {
                                serviceConditionComments.get(a).setWorkOrderId(appointmentInfoDto.getWorkorderId());
                            }
                            JSONArray jsonArray_per_serv_comments = new JSONArray(gson.toJson(serviceConditionComments));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_per_serv_comments, "TABLE_SERVICE_DETAIL_CONDITION_COMMENT");
                            Log.d("device inspction ", "Insert Count " + OtherProduct);
                        }
                    }
                    /***SERVICE CONDITION DOCUMENTS NEED TO BE INSERTED**/
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                    if (service_condition_documents_array != null) {
                        if (service_condition_documents_array.length() > 0) {
                            List<ServiceConditionDocuments> serviceConditionDocuments = new ArrayList<>();
                            serviceConditionDocuments = gson.fromJson(service_condition_documents_array.toString(), new TypeToken<List<ServiceConditionDocuments>>() {
                            }.getType());

                            for (int a = 0; a < serviceConditionDocuments.size(); a++) {
                                serviceConditionDocuments.get(a).setWorkOrderId(appointmentInfoDto.getWorkorderId());
                            }
                            JSONArray jsonArray_per_serv_comments = new JSONArray(gson.toJson(serviceConditionDocuments));
                            int OtherProduct = dpsFunctionFlow.insertMultipleRecords_ContentValues(jsonArray_per_serv_comments, "TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT");
                            Log.d("device inspction ", "Insert Count " + OtherProduct);
                        }
                    }
                }

            }

            // Runs after the loop, so paths from every work order are cached. Example: a path of
            // a/b.jpg becomes the base URL followed by a/b.jpg. Duplicate paths are requested
            // again.
            if (arrayListServiceImgUrl.size() > 0) {
                for (int i = 0; i < arrayListServiceImgUrl.size(); i++) {
                    downloadAllImages(Const.serviceAutomationBaseURL(context) + arrayListServiceImgUrl.get(i));
                }
            }

            //Company Detail
            try {
                // An absent CompanyDetail makes getJSONObject throw. The catch logs it, so the
                // company row stays as it was and the run continues.
                JSONObject jsonObjectaddr = jsonObject.getJSONObject("CompanyDetail");
                if (jsonObjectaddr != null) {
                    CompanyDTO companyDTO = gson.fromJson(jsonObjectaddr.toString(), CompanyDTO.class);
                    JSONObject jsonArrayAppointment = new JSONObject(gson.toJson(companyDTO));
                    // The company row is replaced by company id, so only one row per company is
                    // kept.
                    dpsFunctionFlow.deleteSelectedTableData("Company_Detail", ParameterUtill.CompanyId, String.valueOf(companyDTO.getCompanyId()));
                    dpsFunctionFlow.addRecordInTable(jsonArrayAppointment, "Company_Detail");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Delete synced local records that the server no longer returns
            for (String id : appintmentInfoDtoListServiceAutomation.keySet()) {
                // Only leftover entries whose flag equals ParameterUtill.syncedToServer are
                // purged. Entries with any other flag stay in the database.
                if (appintmentInfoDtoListServiceAutomation.get(id).getSyncedToServer().equals(ParameterUtill.syncedToServer)) {
                    dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, id);
                    //service_TABLE
                    dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_INSPECTION_DETAIL", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_DISCLAIMER", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PRICINGMULTIPLIER", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_GENERAL_NOTES", ParameterUtill.WorkorderId, id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, id);

                    //NPMA
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION", "WorkorderId", id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_MOISTURE_DETAIL", "WorkorderId", id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OTHER_DETAIL", "WorkorderId", id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", "WorkorderId", id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_PRICING_DETAIL", "WorkorderId", id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_TERMS_DETAIL", "WorkorderId", id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD", "WorkorderId", id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER", "WorkorderId", id);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_FINALIZE_REPORT_DETAIL", "WorkorderId", id);
                }

            }

            // Queries the local ids an extra time just for this log line.
            Log.e("All IDS--->", "--" + dpsFunctionFlow.getAllServiceWOID(login_user));
            // Second cleanup pass. Every workorder id the local store lists for this employee that
            // is missing from serverWorkoderIds is deleted from the same set of tables, unless the
            // local record is still flagged "notSynced". serverWorkoderIds holds
            // every id the server sent, including records kept locally and queued for upload, so
            // those kept records are not touched here.
            JSONArray allIDs_in_Local = dpsFunctionFlow.getAllServiceWOID(login_user);
            for (int a = 0; a < allIDs_in_Local.length(); a++) {
                // A row without a WorkorderId string makes getString throw, which ends the run in
                // the outer catch.
                String id_loc = allIDs_in_Local.getJSONObject(a).getString("WorkorderId");
                AppointmentInfoDto localData = dpsFunctionFlow.getServiceDTODetial_ServiceAuto(id_loc.trim());
                boolean localNotSynced = localData != null && "notSynced".equals(localData.getSyncedToServer());
                // Example: local ids 11, 12 and 13 with server ids 11 and 12. Id 13 is deleted if
                // its record is not notSynced, and it is also deleted when no record can be loaded
                // for it.
                if (!serverWorkoderIds.contains(id_loc) && !localNotSynced) {

                    dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, id_loc);
                    //service_TABLE
                    dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_INSPECTION_DETAIL", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_DISCLAIMER", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PRICINGMULTIPLIER", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_GENERAL_NOTES", ParameterUtill.WorkorderId, id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, id_loc);

                    //NPMA
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION", "WorkorderId", id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_MOISTURE_DETAIL", "WorkorderId", id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OTHER_DETAIL", "WorkorderId", id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", "WorkorderId", id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_PRICING_DETAIL", "WorkorderId", id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_TERMS_DETAIL", "WorkorderId", id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD", "WorkorderId", id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER", "WorkorderId", id_loc);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_FINALIZE_REPORT_DETAIL", "WorkorderId", id_loc);
                }
            }
            //Download inspection forms and unsigned documents for the inserted workorders
            if (set.size() > 0) {
                // Concatenating with a string uses the set's toString. Example: ids 205 and 101 in
                // the sorted set give [101, 205].
                String wrkorder = "" + set;
                String wrkorder_docs = "" + set_workordernumber;

                // Dropping the first and last characters and removing every space turns [101, 205]
                // into 101,205. Spaces inside an id are removed too.
                String inspectionServiceId = wrkorder.substring(1, wrkorder.length() - 1).replaceAll(" ", "");// remove brackets from wid
                // Inspection, equipment and device form downloads get the comma list of workorder
                // ids. The unsigned-document download gets work order numbers.
                Download_All_Service_InspectionForm.Download_All_Service_InspectionForm(context, inspectionServiceId);
                Download_All_Service_Equipment_InspectionForm.Download_All_Service_Equipment_InspectionForm(context, inspectionServiceId);
                // The same bracket stripping as above, applied to the work order numbers.
                String docs_Service_Number = wrkorder_docs.substring(1, wrkorder_docs.length() - 1).replaceAll(" ", "");// remove brackets from wid
                GetAllUnSignedDocument.GetAllUnSignedDocument(context, docs_Service_Number);

                Download_All_Service_Device_InspectionForm.Download_All_Service_Device_InspectionForm(context, inspectionServiceId);
            }

            // Reached only when nothing threw out of the outer try. Any failure is logged at the
            // catch below, which reports the failure through the callback. The image loads queued
            // above are asynchronous and may still be running
            // when this fires.
            volleyCallback.onSuccess(true);

        } catch (Exception e) {
            // Any uncaught failure from parsing or storage ends here. Rows written before the
            // failure stay in place.
            Log.d("Exception", "  Insert Service " + e.toString());
            volleyCallback.onSuccess(false);
        }
    }

    /**
     * Loads the image at the given URL into the image loader's disk cache.
     */
    public void downloadAllImages(String actualImageUrlPath) {
        // EXACTLY scaling and RGB_565 (2 bytes per pixel) keep the decoded bitmap small. The
        // fade-in has no effect because no view is given.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // All listener methods are empty, so failures and completions are neither reported nor
        // counted, and the sync outcome does not depend on them.
        ImageLoader.getInstance().loadImage(actualImageUrlPath, defaultOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

}
