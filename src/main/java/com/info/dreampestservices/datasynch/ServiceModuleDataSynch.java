/*
 * Uploads a finished work order's local files and then its full record to the server, and rewrites
 * local tables from the server's reply. postWorkOrderDetailWithImages starts a callback chain in
 * which each upload method reports a numeric status to uploadingImageStatus, which then starts the
 * next step. The steps run in this order: service images, signatures, termite images,
 * service-address image, problem-identification images, pest documents, condition documents, graph
 * XML, an optional dynamic-form update, and finally postWorkOrderDataDetail. The fields
 * workOrderId, appointmentInfoDto and dpsFunctionFlow are set at the start of that chain and read
 * by later steps and by the reply handlers. After a matching reply, RegularflowResponse,
 * WDOFlowReponse and NPMAFlowReponse replace local rows, and equipment and device forms are
 * posted.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.NPMA_DpsFunctionFlow;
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
import com.info.dreampestservices.dto.FloridaInspectionDTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.ServiceAreasDTO;
import com.info.dreampestservices.dto.ServiceCommentsDTO;
import com.info.dreampestservices.dto.ServiceConditionsDTO;
import com.info.dreampestservices.dto.ServiceDeviceInspectionDTO;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.dto.ServiceDocumentsDTO;
import com.info.dreampestservices.dto.ServicePestsDTO;
import com.info.dreampestservices.dto.ServiceProductsDTO;
import com.info.dreampestservices.dto.TermiteInspectionDTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.dto.WDO_PricingMultiplier_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationImages_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationPricing_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.dto.WOServiceAreasDTO;
import com.info.dreampestservices.dto.WOServiceDevicesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.PhotoMultipartRequest;
import com.info.dreampestservices.volley.UploadingServiceDataStatus;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own upload status reports through UploadingServiceDataStatus. One instance carries
 * one work order through the chain, because the shared fields hold a single work order id,
 * appointment and database helper at a time.
 */
public class ServiceModuleDataSynch implements UploadingServiceDataStatus {

    /**
     * Work order id for the running chain. It is set by postWorkOrderDetailWithImages and again by
     * both pest document uploads, and it is read by the termite, problem-identification, graph XML
     * and status-handling steps.
     */
    String workOrderId;
    /**
     * Local database helper shared by the chain and the reply handlers. The constructor does not
     * create it, so postWorkOrderDetailWithImages or a pest document upload must run before any
     * method that reads this field, including the three reply handlers.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Appointment record loaded at the start of the chain. uploadingImageStatus reads the
     * signature and service-address paths from it, so it must be set before the first status
     * report arrives.
     */
    AppointmentInfoDto appointmentInfoDto;
    /**
     * Activity used for dialogs, database helpers, broadcasts and navigation. Every SpotsDialog
     * show and dismiss in this class is guarded by isFinishing, so no dialog window is touched
     * while the activity is closing.
     */
    Activity context;
    /**
     * Progress dialog used only by UpdateDeviceDynamicFormDetail. It is kept as a field so that a
     * dialog still showing is reused rather than a second one stacked on top, and both request
     * listeners can dismiss it.
     */
    AlertDialog pg;
    /**
     * Caller tag. Only the value serviceStepThree makes the work-order reply handler broadcast the
     * refresh action, open AppointmentActivity and finish the current activity. Any other value
     * leaves the screen as it is after the post.
     */
    private String from = "";


    /**
     * Stores only the activity and the caller tag. The database helper and the appointment data
     * are loaded later by the entry methods, not here.
     */
    public ServiceModuleDataSynch(Activity context,String from) {
        this.context = context;
        this.from = from;
    }


    /**
     * Entry point of the sync chain for work order wo. It loads the appointment and payment rows
     * and then starts the image chain with the service images. The audio upload is sent alongside
     * and reports no status, so the rest of the chain never waits for it and is not affected by
     * its outcome.
     */
    public void postWorkOrderDetailWithImages(String wo) {
        // Must be set before uploadServiceImages runs, because that method reads workOrderId to
        // load the Texas termite and Florida inspections whose signature files it adds.
        workOrderId = wo;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        Gson gson = new Gson();
        // Kept in a field because uploadingImageStatus later reads the customer, technician and
        // service-address paths from it when starting the signature and address steps.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(wo);
        PaymentInfoDTO paymentInfoDTO = dpsFunctionFlow.getPaymentInfoDetial(wo);
        JSONArray serviceImageArray = dpsFunctionFlow.getAllWorkOrderImages(wo);
        // Passes the two check image paths so that the reply handler can tell check images from
        // work-order images by name and update the matching Payment_Info column.
        uploadServiceImages(serviceImageArray, Const.getUploadServiceImage(context), paymentInfoDTO.getCheckFrontImagePath(), paymentInfoDTO.getCheckBackImagePath(), appointmentInfoDto.getServiceAddressImagePath());
        String audioPath = appointmentInfoDto.getAudioFilePath();
        // Audio is sent only when the stored path, passed through CommonFunction.checkStringisNull
        // with an empty default, is not empty and has at least one character.
        if (!CommonFunction.checkStringisNull(audioPath, "").equals("")) {
            if (audioPath.length() > 0) {
                uploadAudio(audioPath,
                        Const.getUploadServiceAudio(context), wo);
            }
        }


    }


    /**
     * Builds one JSON document from the local tables of work order wo and posts it. On a matching
     * reply it refreshes local tables from the reply and posts the equipment and device forms. The
     * reply handlers use the dpsFunctionFlow field, not the local helper created here, so that
     * field must already be set, as it is when this method runs at the end of the image chain.
     */
    public void postWorkOrderDataDetail(final String wo) {
        final DpsFunctionFlow dpsFuntionnewObj = new DpsFunctionFlow(context);

        // Second helper, used only for the three NPMA inspection detail objects: general
        // description, other detail and moisture detail.
        final NPMA_DpsFunctionFlow dpsNPMAFuntionObj = new NPMA_DpsFunctionFlow(context);
        Gson gson = new Gson();
        final AppointmentInfoDto data = dpsFuntionnewObj.getServiceDTODetial(wo);
        PaymentInfoDTO payment_data = dpsFuntionnewObj.getPaymentInfoDetial(wo);

        JSONObject servicedtoJson = new JSONObject();
        JSONObject payment_data_Json = new JSONObject();

        // A failure in the first conversion skips the second one, so both stay empty JSON objects
        // and are still sent under their keys.
        try {
            servicedtoJson = new JSONObject(gson.toJson(data));
            payment_data_Json = new JSONObject(gson.toJson(payment_data));

        } catch (Exception ex) {
            ex.printStackTrace();

        }

        JSONArray wosimages = dpsFuntionnewObj.getAllWorkOrderImages(wo);
        JSONArray TexasTermosimages = dpsFuntionnewObj.getAllWorkOrderTermiteImages(wo);
        // Each call reads all rows of one table for the given key as a JSON array. The key
        // constant differs between tables (WorkorderId, WorkOrderId, ServiceAddressId) and is used
        // exactly as written.
        JSONArray jsProduct_Detail_array = dpsFuntionnewObj.getAllRecordByWorkOrderId("Product_WorkOrder", ParameterUtill.WorkorderId, String.valueOf(wo));
        JSONArray jsProduct_Detail_other_array = dpsFuntionnewObj.getAllRecordByWorkOrderId("Product_WorkOrder_Other", ParameterUtill.WorkorderId, String.valueOf(wo));
        JSONArray emailDetail = dpsFuntionnewObj.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(wo));
        JSONArray worders = dpsFuntionnewObj.getAllRecordByWorkOrderId("table_wo_other_document", ParameterUtill.WorkorderId, String.valueOf(wo));
        JSONArray equipment_Detail_array = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, String.valueOf(wo));
        Log.e("Equipmentjson", "Detail----->" + equipment_Detail_array);
        String service_TexasTermosImages = dpsFuntionnewObj.getTermiteInspection(String.valueOf(wo));
        String service_FloridaTermosImages = dpsFuntionnewObj.getFloridaInspection(String.valueOf(wo));
        // Service areas and devices are selected by the appointment's service address id, not by
        // the work order, so every row stored for that address is sent with this work order.
        JSONArray servcieAreasTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DETAIL_AREAS", ParameterUtill.ServiceAddressId, data.getServiceAddressId());
        JSONArray wo_servcieAreasTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_WORKORDER_SERVICE_AREAS", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray servcieDeviceTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DETAIL_DEVICE", ParameterUtill.ServiceAddressId, data.getServiceAddressId());
        JSONArray wo_servcieDeviceTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_WORKORDER_SERVICE_DEVICES", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray servcieProductTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DETAIL_PRODUCT", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray servciePestTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DETAIL_PESTS", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray servcieCommentTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DETAIL_COMMENT", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray servicedocumentTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DETAIL_DOCUMENT", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray servicecondTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DETAIL_CONDITIONS", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray servicecondDocTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray servicecondCommentTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DETAIL_CONDITION_COMMENT", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray deviceinspctionTable = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL", ParameterUtill.WorkOrderId, String.valueOf(wo));
        // The WDO inspection is a single object. If its Gson form cannot be parsed, the key is
        // sent as the empty object created just below.
        WDO_Inspection_DTO wdo_inspection_detial = dpsFuntionnewObj.getWDOInspectionDetailDTO(wo);
        JSONObject wdo_inspection_json = new JSONObject();
        try {
            wdo_inspection_json = new JSONObject(gson.toJson(wdo_inspection_detial));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray wdo_disclaimer_detial = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_WDO_DISCLAIMER", ParameterUtill.WorkOrderId, String.valueOf(wo));
        JSONArray wdo_pricingMultiplier_detial = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_WDO_PRICINGMULTIPLIER", ParameterUtill.WorkOrderId, String.valueOf(wo));
        // Problem identification rows come from a dedicated query that returns the active problems
        // together with their pricing, rather than from the generic table read.
        JSONArray wdo_problemIdentification_detial = dpsFuntionnewObj.getAllActiceProblems_WithPricingDetail(String.valueOf(wo));
        JSONArray problemIdentification_images = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, String.valueOf(wo));
        JSONArray npma_servicePricing = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_NPMA_SERVICE_PRICING_DETAIL", ParameterUtill.WorkorderId, String.valueOf(wo));
        JSONArray npma_serviceTerms = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_NPMA_SERVICE_TERMS_DETAIL", ParameterUtill.WorkorderId, String.valueOf(wo));
        JSONArray npma_soilAndWood = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD", ParameterUtill.WorkorderId, String.valueOf(wo));
        JSONArray npma_baitAndBarrier = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER", ParameterUtill.WorkorderId, String.valueOf(wo));

        JSONObject npmaFinalizeDetail = null;
        try {

            String easy_peasypportString = gson.toJson(dpsFuntionnewObj.getFinalizeReportDetial(String.valueOf(wo)));

            npmaFinalizeDetail
                    = new JSONObject(easy_peasypportString);


        } catch (Exception ex) {
            ex.printStackTrace();

        }


        // The three NPMA inspection objects follow one pattern: each starts as null and stays null
        // when its DTO cannot be converted, and later each null is sent as JSONObject.NULL so that
        // the key is always present.
        JSONObject inspectionGeneralDetail = null;
        try {
            String easy_peasypportString = gson.toJson(dpsNPMAFuntionObj.getInspectionGeneralDetailDTO(wo));
            inspectionGeneralDetail = new JSONObject(easy_peasypportString);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        JSONObject otherDetail = null;
        try {
            String easy_peasypportString = gson.toJson(dpsNPMAFuntionObj.getInspectionOtherDetailDTO(wo));
            otherDetail
                    = new JSONObject(easy_peasypportString);
        } catch (Exception ex) {
            ex.printStackTrace();

        }


        JSONObject inspectionMoistureDetail = null;
        try {
            String easy_peasypportString = gson.toJson(dpsNPMAFuntionObj.getInspectionMoistureDetailDTO(wo));
            inspectionMoistureDetail
                    = new JSONObject(easy_peasypportString);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        //WoNPMAInspectionObstructionExtSerDcs
        JSONArray npma_inspectionObstruction = dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", ParameterUtill.WorkorderId, String.valueOf(wo));


        // Several keys here also name the sections read back by the reply handlers, for example
        // ServiceAreas, WoWdoDisclaimerExtSerDcs and WoNPMAServiceTermsExtSerDcs.
        JSONObject full_data = new JSONObject();

        try {
            full_data.put("WorkorderDetail", servicedtoJson);
            full_data.put("PaymentInfo", payment_data_Json);
            full_data.put("ImagesDetail", wosimages);
            full_data.put("TexasTermiteImagesDetail", TexasTermosimages);
            full_data.put("EmailDetail", emailDetail);
            full_data.put("WoProductDetail", jsProduct_Detail_array);
            full_data.put("WoOtherProductDetail", jsProduct_Detail_other_array);
            full_data.put("WoOtherDocuments", worders);


            full_data.put("WoEquipmentDetail", equipment_Detail_array);
            full_data.put("ServiceAreas", servcieAreasTable);
            full_data.put("WOServiceAreas", wo_servcieAreasTable);
            full_data.put("ServiceDevices", servcieDeviceTable);
            full_data.put("WOServiceDevices", wo_servcieDeviceTable);
            full_data.put("ServiceDeviceInspections", deviceinspctionTable);
            full_data.put("WoWdoProblemIdentificationImagesExtSerDcs", problemIdentification_images);
            full_data.put("ServicePests", servciePestTable);
            full_data.put("ServiceProducts", servcieProductTable);
            full_data.put("ServiceComments", servcieCommentTable);
            full_data.put("SAPestDocuments", servicedocumentTable);
            full_data.put("ServiceConditions", servicecondTable);
            full_data.put("ServiceConditionDocuments", servicecondDocTable);
            full_data.put("ServiceConditionComments", servicecondCommentTable);

            // The termite inspection is stored as a string. If it does not parse as a JSON object,
            // the key is sent as JSON null, so one unreadable section does not stop the rest of
            // the body from being built.
            try {
                full_data.put("TexasTermiteServiceDetail", new JSONObject(service_TexasTermosImages));
            } catch (Exception e) {
                full_data.put("TexasTermiteServiceDetail", JSONObject.NULL);
                e.printStackTrace();
            }

            try {
                full_data.put("FloridaTermiteServiceDetail", new JSONObject(service_FloridaTermosImages));
            } catch (Exception e) {
                full_data.put("FloridaTermiteServiceDetail", JSONObject.NULL);

                e.printStackTrace();
            }


            full_data.put("WoWdoInspectionExtSerDc", wdo_inspection_json);

            full_data.put("WoWdoDisclaimerExtSerDcs", wdo_disclaimer_detial);
            full_data.put("WoWdoPricingMultiplierExtSerDcs", wdo_pricingMultiplier_detial);
            full_data.put("WoWdoProblemIdentificationExtSerDcs", wdo_problemIdentification_detial);
            // General notes are read inline here, unlike the other sections, which are read into
            // variables above.
            full_data.put("WoWdoGeneralNotesExtSerDcs", dpsFuntionnewObj.getAllRecordByWorkOrderId("TABLE_WDO_GENERAL_NOTES", ParameterUtill.WorkOrderId, String.valueOf(wo)));


            full_data.put("WoNPMAServicePricingExtSerDcs", npma_servicePricing);
            full_data.put("WoNPMAProductDetailForSoilAndWoodExtSerDcs", npma_soilAndWood);
            full_data.put("WoNPMAProductDetailForBaitAndPhysicalBarrierExtSerDcs", npma_baitAndBarrier);
            full_data.put("WoNPMAServiceTermsExtSerDcs", npma_serviceTerms);

            // In org.json, put with a null value removes the key. When the finalize detail failed
            // to convert, this key is therefore absent from the body, while the three inspection
            // keys below are sent as explicit JSON null.
            full_data.put("WoNPMAFinalizeReportDetailExtSerDc", npmaFinalizeDetail);
            if (inspectionGeneralDetail != null) {
                full_data.put("WoNPMAInspectionGeneralDescriptionExtSerDc", inspectionGeneralDetail);
            } else {
                full_data.put("WoNPMAInspectionGeneralDescriptionExtSerDc", JSONObject.NULL);
            }


            if (otherDetail != null) {
                full_data.put("WoNPMAInspectionOtherDetailExtSerDc", otherDetail);
            } else {
                full_data.put("WoNPMAInspectionOtherDetailExtSerDc", JSONObject.NULL);
            }


            if (inspectionMoistureDetail != null) {
                full_data.put("WoNPMAInspectionMoistureDetailExtSerDc", inspectionMoistureDetail);
            } else {
                full_data.put("WoNPMAInspectionMoistureDetailExtSerDc", JSONObject.NULL);
            }


            full_data.put("WoNPMAInspectionObstructionExtSerDcs", npma_inspectionObstruction);

            Log.e("jsWorkorderDetail", "Data " + full_data.toString());
            // One dialog covers the whole post. The success listener and the error listener both
            // dismiss it.
            final AlertDialog progressDialog = new SpotsDialog(context, "Updating Appointment...");
            if (!context.isFinishing())
                progressDialog.show();
            // Posts the body built above to the work order URL. Volley delivers both listeners on
            // the main thread, so they can touch the dialog and the activity directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Const.getWorkOrderDetailURL(context), full_data, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {


                    if (!context.isFinishing())
                        progressDialog.dismiss();

                    try {
                        Log.e("WORKORDER Response", "" + response);
                        // If any of these three keys is missing, JSONException is thrown, which
                        // skips both the local refresh and the navigation below.
                        int workorderId = response.getInt("WorkOrderId");
                        String workorderStatus = response.getString("WorkorderStatus");
                        String result = response.getString("Result");
                        // The post counts as applied only when Result equals the returned id as
                        // text, for example WorkOrderId 1052 with Result "1052". Any other Result
                        // leaves local rows untouched but still reaches the navigation check
                        // below.
                        if (String.valueOf(workorderId).equals(result)) {

                            // Deletes the work order's crew rows, clears the modified date, marks
                            // the appointment yesSynced and sets its PDF and mail flags to false
                            // before saving it.
                            dpsFuntionnewObj.deleteCrewByWOFromCompleteWO("tbl_crew", data.getWorkorderId(), "false");
                            data.setModifiedDate("");
                            data.setSyncedToServer("yesSynced");
                            data.setIsPDFGenerated("false");
                            data.setIsMailSent("false");
                            dpsFuntionnewObj.updateServiceAppointmentDetail(data);
                            // Reports 201. updatingDataStatus has an empty body, so this report
                            // starts nothing further.
                            updatingDataStatus(201, true);
                            // WDOFlowReponse runs before NPMAFlowReponse, and both delete and
                            // rewrite the problem-identification and problem-image tables.
                            // Whenever the reply carries WONPMAResult, the rows left in those
                            // tables come from NPMA's handling.
                            RegularflowResponse(response, data);

                            WDOFlowReponse(response, data);
                            NPMAFlowReponse(response, data);


                            // Equipment forms are sent only when the IS_COMMERCIALSERVICE
                            // preference is true. Device forms are sent after every applied post.
                            if (PreferenceConnector.readBoolean(context, "IS_COMMERCIALSERVICE", false)) {
                                UpdateEquipmentDynamicFormDetail(wo);
                            }
                            UpdateDeviceDynamicFormDetail(wo);

                        }


                        // Navigation depends only on the caller tag, not on whether Result matched
                        // the id.
                        if (from.equals("serviceStepThree")) {


                            // The refresh action is broadcast before the appointment screen opens
                            // and this activity finishes.
                            Intent rintent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                            context.sendBroadcast(rintent);

                            Intent intent = new Intent(context, AppointmentActivity.class);
                            context.startActivity(intent);
                            context.finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                // On a network or server error, only the dialog is dismissed. Local rows are left
                // as they were, and no navigation happens.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error in Posting", error.toString());
                    if (!context.isFinishing())
                        progressDialog.dismiss();

                }
            }) {


                // Headers come from Const.getHeadersMap_with_emp_email. Only their key names are
                // logged, not their values.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = Const.getHeadersMap_with_emp_email(context);
                    Log.e("getHeaders", "----->" + headers.keySet());
                    return headers;
                }
            };
            // Timeout is 180000 ms, three minutes per attempt, with Volley's default retry count
            // and backoff. The work order id is passed as the queue tag.
            request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(request, wo);
        } catch (JSONException e) {
            // A JSONException while filling the body skips the rest, so the post may never be sent
            // and, if the exception comes early enough, no dialog is shown either.
            e.printStackTrace();
        }

    }


    /**
     * Replaces the local regular-flow tables with the lists in RegularflowResults. For each list,
     * the local rows for the work order or service address are deleted and the reply's rows
     * inserted. If RegularflowResults is missing, getJSONObject throws, the method stops, and no
     * local row changes.
     */
    private void RegularflowResponse(JSONObject response, AppointmentInfoDto mAppointmentInfoDTO) {
        Gson gson = new Gson();


        if (response != null) {


            try {

                JSONObject jObjectRegular = response.getJSONObject("RegularflowResults");
                if (jObjectRegular != null) {
                    JSONArray jarrayServiceAreas = null;
                    JSONArray jarrayServiceDevcie = null;
                    JSONArray jarrayServicePest = null;
                    JSONArray jarrayServiceProduct = null;
                    JSONArray jarrayServiceCondition = null;
                    JSONArray jarrayServiceComment = null;
                    JSONArray jarrayServiceDocument = null;

                    JSONArray jarrayWOServiceAreas = null;
                    JSONArray jarrayWOServiceDevcie = null;
                    JSONArray jarrayDeviceInspction = null;


                    // All keys are read in this order inside one try. A missing key stops the
                    // reads and leaves that array and every later one null. For example, a missing
                    // ServiceConditions also leaves comments, documents, WO areas, WO devices and
                    // device inspections null.
                    try {
                        jarrayServiceAreas = jObjectRegular.getJSONArray("ServiceAreas");
                        jarrayServiceDevcie = jObjectRegular.getJSONArray("ServiceDevices");
                        jarrayServicePest = jObjectRegular.getJSONArray("ServicePests");
                        jarrayServiceProduct = jObjectRegular.getJSONArray("ServiceProducts");
                        jarrayServiceCondition = jObjectRegular.getJSONArray("ServiceConditions");
                        jarrayServiceComment = jObjectRegular.getJSONArray("ServiceComments");
                        jarrayServiceDocument = jObjectRegular.getJSONArray("SAPestDocuments");

                        jarrayWOServiceAreas = jObjectRegular.getJSONArray("WOServiceAreas");
                        jarrayWOServiceDevcie = jObjectRegular.getJSONArray("WOServiceDevices");
                        jarrayDeviceInspction = jObjectRegular.getJSONArray("ServiceDeviceInspections");

                    } catch (Exception ex) {
                        ex.printStackTrace();


                    }


                    // The delete runs even when the array is null or empty, so a section absent
                    // from the reply empties its local table.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_AREAS", ParameterUtill.ServiceAddressId, mAppointmentInfoDTO.getServiceAddressId());

                    if (jarrayServiceAreas != null && jarrayServiceAreas.length() != 0) {

                        List<ServiceAreasDTO> dataList;
                        dataList = new ArrayList<ServiceAreasDTO>();
                        // Round-tripping through the DTO list means the insert receives only
                        // fields the DTO declares, since Gson drops unknown keys when it parses.
                        dataList = gson.fromJson(jarrayServiceAreas.toString(), new TypeToken<List<ServiceAreasDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        // The returned count is only logged; nothing checks it.
                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_SERVICE_DETAIL_AREAS");
                        Log.d("Service Area ", "Insert Count " + count);

                    }


                    // WO-level areas are keyed by work order id, while the address-level areas
                    // above are keyed by service address id.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_AREAS", ParameterUtill.WorkOrderId, mAppointmentInfoDTO.getWorkorderId());

                    if (jarrayWOServiceAreas != null && jarrayWOServiceAreas.length() != 0) {

                        List<WOServiceAreasDTO> dataList;
                        dataList = new ArrayList<WOServiceAreasDTO>();
                        dataList = gson.fromJson(jarrayWOServiceAreas.toString(), new TypeToken<List<WOServiceAreasDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_WORKORDER_SERVICE_AREAS");
                        Log.d(" WO Service Area  ", "Insert Count " + count);


                    }


                    // Address-level devices are cleared by service address id, like the
                    // address-level areas, so all devices stored for that address are replaced
                    // from this reply.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_DEVICE", ParameterUtill.ServiceAddressId, mAppointmentInfoDTO.getServiceAddressId());
                    if (jarrayServiceDevcie != null && jarrayServiceDevcie.length() != 0) {

                        List<ServiceDevicesDTO> dataList;
                        dataList = new ArrayList<ServiceDevicesDTO>();
                        dataList = gson.fromJson(jarrayServiceDevcie.toString(), new TypeToken<List<ServiceDevicesDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_SERVICE_DETAIL_DEVICE");
                        Log.d("Service Area ", "Insert Count " + count);


                    }


                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_DEVICES", ParameterUtill.WorkOrderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jarrayWOServiceDevcie != null && jarrayWOServiceDevcie.length() != 0) {

                        List<WOServiceDevicesDTO> dataList;
                        dataList = new ArrayList<WOServiceDevicesDTO>();
                        dataList = gson.fromJson(jarrayWOServiceDevcie.toString(), new TypeToken<List<WOServiceDevicesDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_WORKORDER_SERVICE_DEVICES");
                        Log.d("Other Product ", "Insert Count " + count);

                    }


                    // Pests, products, conditions, comments and documents are all cleared by work
                    // order id in the same delete-then-insert manner.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_PESTS", ParameterUtill.WorkOrderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jarrayServicePest != null && jarrayServicePest.length() != 0) {

                        List<ServicePestsDTO> dataList;
                        dataList = new ArrayList<ServicePestsDTO>();
                        dataList = gson.fromJson(jarrayServicePest.toString(), new TypeToken<List<ServicePestsDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_SERVICE_DETAIL_PESTS");
                        Log.d("Other Pest ", "Insert pest Count " + count);

                    }

                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_PRODUCT", ParameterUtill.WorkOrderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jarrayServiceProduct != null && jarrayServiceProduct.length() != 0) {

                        List<ServiceProductsDTO> dataList;
                        dataList = new ArrayList<ServiceProductsDTO>();
                        dataList = gson.fromJson(jarrayServiceProduct.toString(), new TypeToken<List<ServiceProductsDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_SERVICE_DETAIL_PRODUCT");
                        Log.d("Other Product ", "Insert Count " + count);

                    }


                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_CONDITIONS", ParameterUtill.WorkOrderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jarrayServiceCondition != null && jarrayServiceCondition.length() != 0) {

                        List<ServiceConditionsDTO> dataList;
                        dataList = new ArrayList<ServiceConditionsDTO>();
                        dataList = gson.fromJson(jarrayServiceCondition.toString(), new TypeToken<List<ServiceConditionsDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_SERVICE_DETAIL_CONDITIONS");
                        Log.d("Other Product ", "Insert Count " + count);

                    }


                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_COMMENT", ParameterUtill.WorkOrderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jarrayServiceComment != null && jarrayServiceComment.length() != 0) {

                        List<ServiceCommentsDTO> dataList;
                        dataList = new ArrayList<ServiceCommentsDTO>();
                        dataList = gson.fromJson(jarrayServiceComment.toString(), new TypeToken<List<ServiceCommentsDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_SERVICE_DETAIL_COMMENT");
                        Log.d("Other Product ", "Insert Count " + count);

                    }


                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DETAIL_DOCUMENT", ParameterUtill.WorkOrderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jarrayServiceDocument != null && jarrayServiceDocument.length() != 0) {

                        List<ServiceDocumentsDTO> dataList;
                        dataList = new ArrayList<ServiceDocumentsDTO>();
                        dataList = gson.fromJson(jarrayServiceDocument.toString(), new TypeToken<List<ServiceDocumentsDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_SERVICE_DETAIL_DOCUMENT");
                        Log.d("Other Product ", "Insert Count " + count);

                    }


                    // Static device inspection rows are replaced last. The dynamic device forms
                    // are posted separately by UpdateDeviceDynamicFormDetail.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL", ParameterUtill.WorkOrderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jarrayDeviceInspction != null && jarrayDeviceInspction.length() != 0) {

                        List<ServiceDeviceInspectionDTO> dataList;
                        dataList = new ArrayList<ServiceDeviceInspectionDTO>();
                        dataList = gson.fromJson(jarrayDeviceInspction.toString(), new TypeToken<List<ServiceDeviceInspectionDTO>>() {
                        }.getType());
                        JSONArray Array = new JSONArray();
                        Array = new JSONArray(gson.toJson(dataList));

                        int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL");
                        Log.d("device inspction ", "Insert Count " + count);

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Replaces the local NPMA tables, and the WDO problem-identification tables, from the
     * WONPMAResult object of the reply. Unlike the regular flow, each key is read in its own try,
     * so one missing key nulls only its own section.
     */
    private void NPMAFlowReponse(JSONObject response, AppointmentInfoDto mAppointmentInfoDTO) {
        Gson gson = new Gson();
        if (response != null) {


            try {

                // No null check follows. A missing object throws JSONException here, which the
                // final catch handles, so no table is changed.
                JSONObject jObjectWDO = response.getJSONObject("WONPMAResult");


                JSONObject jsInspectionGeneralDetail = null;
                try {
                    jsInspectionGeneralDetail = jObjectWDO.getJSONObject("WoNPMAInspectionGeneralDescriptionExtSerDc");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONObject jsInspectionOtherDetail = null;
                try {
                    jsInspectionOtherDetail = jObjectWDO.getJSONObject("WoNPMAInspectionOtherDetailExtSerDc");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONObject jsInspectionMoistureDetail = null;
                try {
                    jsInspectionMoistureDetail = jObjectWDO.getJSONObject("WoNPMAInspectionMoistureDetailExtSerDc");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONArray jsInspectionObstructionDetail = null;
                try {
                    jsInspectionObstructionDetail = jObjectWDO.getJSONArray("WoNPMAInspectionObstructionExtSerDcs");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONArray jsServicePricingDetail = null;
                try {
                    jsServicePricingDetail = jObjectWDO.getJSONArray("WoNPMAServicePricingExtSerDcs");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONObject jsFinalizeReportDetail = null;
                try {
                    jsFinalizeReportDetail = jObjectWDO.getJSONObject("WoNPMAFinalizeReportDetailExtSerDc");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONArray jsSoilAndWoodDetail = null;
                try {
                    jsSoilAndWoodDetail = jObjectWDO.getJSONArray("WoNPMAProductDetailForSoilAndWoodExtSerDcs");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONArray jsBaitAndBarrierDetail = null;
                try {
                    jsBaitAndBarrierDetail = jObjectWDO.getJSONArray("WoNPMAProductDetailForBaitAndPhysicalBarrierExtSerDcs");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONArray jsServiceTermsDetail = null;
                try {
                    jsServiceTermsDetail = jObjectWDO.getJSONArray("WoNPMAServiceTermsExtSerDcs");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONArray dataarray_imges = null;
                try {
                    dataarray_imges = jObjectWDO.getJSONArray("WoWdoProblemIdentificationImagesExtSerDcs");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                JSONArray dataarray_pc = null;
                try {
                    dataarray_pc = jObjectWDO.getJSONArray("WoWdoProblemIdentificationExtSerDcs");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }


/// Inspection General Description Detail

                try {
                    // Each section deletes its rows first and then inserts only if the reply
                    // carried that section, so an absent section clears the local data.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION", "WorkorderId", mAppointmentInfoDTO.getWorkorderId());
                    if (jsInspectionGeneralDetail != null) {
                        // Single objects pass through their DTO and back to JSON, so only the
                        // DTO's fields reach addRecordInTable.
                        NPMA_InspectionGeneralDescription_DTO mDataGene = gson
                                .fromJson("" + jsInspectionGeneralDetail, NPMA_InspectionGeneralDescription_DTO.class);
                        String inspectionGeneralDetailDTO_string = gson.toJson(mDataGene);
                        JSONObject inspectionGeneralDetailDTOJson = new JSONObject(inspectionGeneralDetailDTO_string);
                        dpsFunctionFlow.addRecordInTable(inspectionGeneralDetailDTOJson, "TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                /// Inspection Other Detail

                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OTHER_DETAIL", "WorkorderId", mAppointmentInfoDTO.getWorkorderId());
                    if (jsInspectionOtherDetail != null) {
                        NPMA_OtherDetail_DTO mDataOther = gson
                                .fromJson("" + jsInspectionOtherDetail, NPMA_OtherDetail_DTO.class);
                        String inspectionOtherDetailDTO_string = gson.toJson(mDataOther);
                        JSONObject inspectionOtherDetailDTOJson = new JSONObject(inspectionOtherDetailDTO_string);
                        dpsFunctionFlow.addRecordInTable(inspectionOtherDetailDTOJson, "TABLE_NPMA_INSPECTION_OTHER_DETAIL");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                /// Inspection Moisture Detail

                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_MOISTURE_DETAIL", "WorkorderId", mAppointmentInfoDTO.getWorkorderId());
                    if (jsInspectionMoistureDetail != null) {
                        NPMA_InspectionMoistureDetail_DTO mDataMoisture = gson
                                .fromJson("" + jsInspectionMoistureDetail, NPMA_InspectionMoistureDetail_DTO.class);
                        String inspectionMoistureDetailDTO_string = gson.toJson(mDataMoisture);
                        JSONObject inspectionMoistureDetailDTOJson = new JSONObject(inspectionMoistureDetailDTO_string);
                        dpsFunctionFlow.addRecordInTable(inspectionMoistureDetailDTOJson, "TABLE_NPMA_INSPECTION_MOISTURE_DETAIL");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                    // Lists are inserted only when non-empty. An empty array still clears the
                    // table through the delete above.
                    if (jsInspectionObstructionDetail != null && jsInspectionObstructionDetail.length() > 0) {


                        List<NPMA_Obstruction_DTO> listObstrucation = null;
                        listObstrucation = new ArrayList<NPMA_Obstruction_DTO>();
                        listObstrucation = gson.fromJson(jsInspectionObstructionDetail.toString(), new TypeToken<List<NPMA_Obstruction_DTO>>() {
                        }.getType());

                        String dataString = gson.toJson(listObstrucation);
                        int icount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(dataString), "TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL");
                        Log.d("obstruction", " Count " + icount);
                    }

                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());

                }


                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_PRICING_DETAIL", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jsServicePricingDetail != null && jsServicePricingDetail.length() > 0) {


                        List<NPMA_ServicePricing_DTO> listServicePricing = null;
                        listServicePricing = new ArrayList<NPMA_ServicePricing_DTO>();
                        listServicePricing = gson.fromJson(jsServicePricingDetail.toString(), new TypeToken<List<NPMA_ServicePricing_DTO>>() {
                        }.getType());

                        String dataString = gson.toJson(listServicePricing);
                        int icount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(dataString), "TABLE_NPMA_SERVICE_PRICING_DETAIL");
                        Log.d("WDOProblemIdentificatio", "n Count" + icount);
                    }

                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());

                }


                //FinalizeReportDetail

                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_FINALIZE_REPORT_DETAIL", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jsFinalizeReportDetail != null) {
                        NPMA_FinalizeReportDetail_DTO mData = gson
                                .fromJson("" + jsFinalizeReportDetail, NPMA_FinalizeReportDetail_DTO.class);
                        String Data_string = gson.toJson(mData);
                        JSONObject DataJson = new JSONObject(Data_string);
                        dpsFunctionFlow.addRecordInTable(DataJson, "TABLE_NPMA_FINALIZE_REPORT_DETAIL");
                    }
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

//Product Soil And Wood Detail

                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jsSoilAndWoodDetail != null && jsSoilAndWoodDetail.length() > 0) {


                        List<NPMA_ProductDetailForSoilAndWood_DTO> listSoilAndWoodDetail = null;
                        listSoilAndWoodDetail = new ArrayList<NPMA_ProductDetailForSoilAndWood_DTO>();
                        listSoilAndWoodDetail = gson.fromJson(jsSoilAndWoodDetail.toString(), new TypeToken<List<NPMA_ProductDetailForSoilAndWood_DTO>>() {
                        }.getType());

                        String dataString = gson.toJson(listSoilAndWoodDetail);
                        int icount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(dataString), "TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD");
                        Log.d("WDOProblemIdentificatio", "n Count" + icount);
                    }

                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());

                }


                ///Bait And Barrier Detail

                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jsBaitAndBarrierDetail != null && jsBaitAndBarrierDetail.length() > 0) {


                        List<NPMA_ProductDetailForBaitAndPhysicalBarrier_DTO> listBaitAndPhysicalBarrier = null;
                        listBaitAndPhysicalBarrier = new ArrayList<NPMA_ProductDetailForBaitAndPhysicalBarrier_DTO>();
                        listBaitAndPhysicalBarrier = gson.fromJson(jsBaitAndBarrierDetail.toString(), new TypeToken<List<NPMA_ProductDetailForBaitAndPhysicalBarrier_DTO>>() {
                        }.getType());

                        String dataString = gson.toJson(listBaitAndPhysicalBarrier);
                        int icount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(dataString), "TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER");
                        Log.d("WDOProblemIdentificatio", "n Count" + icount);
                    }

                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());

                }


                //Service Terms Detail

                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_TERMS_DETAIL", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                    if (jsServiceTermsDetail != null && jsServiceTermsDetail.length() > 0) {


                        List<NPMA_ServiceTerms_DTO> listServiceTermsDetail = null;
                        listServiceTermsDetail = new ArrayList<NPMA_ServiceTerms_DTO>();
                        listServiceTermsDetail = gson.fromJson(jsServiceTermsDetail.toString(), new TypeToken<List<NPMA_ServiceTerms_DTO>>() {
                        }.getType());

                        String dataString = gson.toJson(listServiceTermsDetail);
                        int icount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(dataString), "TABLE_NPMA_SERVICE_TERMS_DETAIL");
                        Log.d("WDOProblemIdentificatio", "n Count" + icount);
                    }

                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());

                }


                try {
                    // These images and the problem identification rows below go into the same
                    // tables that WDOFlowReponse filled just before, so when WONPMAResult is
                    // present they are rewritten from this section.
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                    if (dataarray_imges != null && dataarray_imges.length() > 0) {

                        List<WDO_ProblemIdentificationImages_DTO> dataArrayList = null;
                        dataArrayList = new ArrayList<WDO_ProblemIdentificationImages_DTO>();
                        dataArrayList = gson.fromJson(dataarray_imges.toString(), new TypeToken<List<WDO_ProblemIdentificationImages_DTO>>() {
                        }.getType());
                        // Each image gets the appointment's work order id set before insert,
                        // whatever id the reply carried.
                        for (int i = 0; i < dataArrayList.size(); i++) {
                            dataArrayList.get(i).setWorkorderId(mAppointmentInfoDTO.getWorkorderId());
                        }
                        String dataString = gson.toJson(dataArrayList);

                        int icount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(dataString), "TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES");
                        Log.d("wdo_probidentifiimages", " Count" + icount);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // problem identification and pricing detail
                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                    if (dataarray_pc != null && dataarray_pc.length() > 0) {

                        List<WDO_ProblemIdentification_DTO> dataArrayList_final = null;
                        dataArrayList_final = new ArrayList<WDO_ProblemIdentification_DTO>();
                        dataArrayList_final = gson.fromJson(dataarray_pc.toString(), new TypeToken<List<WDO_ProblemIdentification_DTO>>() {
                        }.getType());
                        String dataString = gson.toJson(dataArrayList_final);

                        int icount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(dataString), "TABLE_WDO_PROBLEMIDENTIFICATION");
                        Log.d("WDOProblemIdentificatio", "n Count" + icount);

                        // Pricing rows are cleared only when the problem list is non-empty. With
                        // an empty or missing list, pricing rows stored earlier stay in place.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                        for (int i = 0; i < dataarray_pc.length(); i++) {

                            try {
                                JSONObject jobjDefault = new JSONObject();
                                // Each problem carries its pricing as a nested object. An item
                                // without it throws, which is logged and skips only that item.
                                jobjDefault = dataarray_pc.getJSONObject(i).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc");

                                if (jobjDefault != null) {
                                    // The work order id is written into the nested object before
                                    // the DTO conversion, so the DTO and the stored row both carry
                                    // it.
                                    jobjDefault.put(ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                                    WDO_ProblemIdentificationPricing_DTO mData = gson
                                            .fromJson("" + jobjDefault, WDO_ProblemIdentificationPricing_DTO.class);
                                    String mData_string = gson.toJson(mData);
                                    JSONObject mDataJson = new JSONObject(mData_string);
                                    dpsFunctionFlow.addRecordInTable(mDataJson, "TABLE_WDO_PROBLEMIDENTIFICATION_PRICING");

                                }
                            } catch (Exception ex) {
                                Log.d("Ex", ex.toString());
                            }

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

    }


    /**
     * Replaces the local WDO tables from the reply's WOWDOResult object: inspection, disclaimers,
     * pricing multipliers, problem identifications with their nested pricing, and problem images.
     * Each key is read in its own try, and each section deletes the work order's local rows before
     * inserting. A missing WOWDOResult throws and skips the method.
     */
    private void WDOFlowReponse(JSONObject response, AppointmentInfoDto mAppointmentInfoDTO) {
        Gson gson = new Gson();
        if (response != null) {


            try {

                JSONObject jObjectWDO = response.getJSONObject("WOWDOResult");
                if (jObjectWDO != null) {

                    JSONObject jsInspectionWDOMain = null;
                    try {
                        jsInspectionWDOMain = jObjectWDO.getJSONObject("WoWdoInspectionExtSerDc");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());

                    }

                    JSONArray jarraySpincingTem = null;
                    try {
                        jarraySpincingTem = jObjectWDO.getJSONArray("WoWdoPricingMultiplierExtSerDcs");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());

                    }
                    JSONArray jarrayDisclaimerDefault = null;
                    try {
                        jarrayDisclaimerDefault = jObjectWDO.getJSONArray("WoWdoDisclaimerExtSerDcs");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());

                    }
                    JSONArray jarrayADetatilter = null;
                    try {
                        jarrayADetatilter = jObjectWDO.getJSONArray("WoWdoProblemIdentificationExtSerDcs");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());
                    }
                    JSONArray dataarray_imges = null;
                    try {
                        dataarray_imges = jObjectWDO.getJSONArray("WoWdoProblemIdentificationImagesExtSerDcs");
                    } catch (Exception ex) {
                        Log.d("Ex", ex.toString());
                    }

                    // Main data Deatil
                    try {

                        // The inspection object is stored raw, with no DTO round trip, after the
                        // work order id is added, so every key the server sent is handed to
                        // addRecordInTable.
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_INSPECTION_DETAIL", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());

                        if (jsInspectionWDOMain != null) {

                            jsInspectionWDOMain.put(ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());

                            dpsFunctionFlow.addRecordInTable(jsInspectionWDOMain, "TABLE_WDO_INSPECTION_DETAIL");

                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    ///Disclaimer List

                    try {
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_DISCLAIMER", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());

                        // Disclaimers and pricing multipliers are inserted only for a non-empty
                        // array. An empty or absent array leaves the table cleared by the delete
                        // above.
                        if (jarrayDisclaimerDefault != null && jarrayDisclaimerDefault.length() != 0) {

                            List<WDO_Disclaimer_DTO> dataList;
                            dataList = new ArrayList<WDO_Disclaimer_DTO>();
                            dataList = gson.fromJson(jarrayDisclaimerDefault.toString(), new TypeToken<List<WDO_Disclaimer_DTO>>() {
                            }.getType());

                            int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_WDO_DISCLAIMER");
                            Log.d("WDO_Disclaimer", " Count" + count);


                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    /// Spinc Multiplier

                    try {
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PRICINGMULTIPLIER", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());

                        if (jarraySpincingTem != null && jarraySpincingTem.length() != 0) {

                            List<WDO_PricingMultiplier_DTO> dataList;
                            dataList = new ArrayList<WDO_PricingMultiplier_DTO>();
                            dataList = gson.fromJson(jarraySpincingTem.toString(), new TypeToken<List<WDO_PricingMultiplier_DTO>>() {
                            }.getType());

                            int count = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(dataList)), "TABLE_WDO_PRICINGMULTIPLIER");
                            Log.d("WDO_PricingMultiplier", " Count" + count);


                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    // problem identification and pricing detail
                    try {
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());

                        if (jarrayADetatilter != null && jarrayADetatilter.length() != 0) {

                            List<WDO_ProblemIdentification_DTO> dataArrayList_final = null;
                            dataArrayList_final = new ArrayList<WDO_ProblemIdentification_DTO>();
                            dataArrayList_final = gson.fromJson(jarrayADetatilter.toString(), new TypeToken<List<WDO_ProblemIdentification_DTO>>() {
                            }.getType());
                            String dataString = gson.toJson(dataArrayList_final);

                            int icount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(dataString), "TABLE_WDO_PROBLEMIDENTIFICATION");
                            Log.d("WDOProblemIdentificatio", "n Count" + icount);

                            // Pricing is replaced only when problems are present. Each item's
                            // nested pricing object is stored raw with the work order id added,
                            // and an item that lacks it is skipped with a log line.
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                            for (int i = 0; i < jarrayADetatilter.length(); i++) {

                                try {
                                    JSONObject jobjDefault = new JSONObject();
                                    jobjDefault = jarrayADetatilter.getJSONObject(i).getJSONObject("WoWdoProblemIdentificationPricingExtSerDc");

                                    if (jobjDefault != null) {
                                        jobjDefault.put(ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());
                                        dpsFunctionFlow.addRecordInTable(jobjDefault, "TABLE_WDO_PROBLEMIDENTIFICATION_PRICING");

                                    }
                                } catch (Exception ex) {
                                    Log.d("Ex", ex.toString());
                                }

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    try {
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, mAppointmentInfoDTO.getWorkorderId());

                        if (dataarray_imges != null && dataarray_imges.length() > 0) {

                            List<WDO_ProblemIdentificationImages_DTO> dataArrayList = null;
                            dataArrayList = new ArrayList<WDO_ProblemIdentificationImages_DTO>();
                            dataArrayList = gson.fromJson(dataarray_imges.toString(), new TypeToken<List<WDO_ProblemIdentificationImages_DTO>>() {
                            }.getType());
                            // As in the NPMA handler, each image row is stamped with the
                            // appointment's work order id before insert.
                            for (int i = 0; i < dataArrayList.size(); i++) {
                                dataArrayList.get(i).setWorkorderId(mAppointmentInfoDTO.getWorkorderId());
                            }
                            String dataString = gson.toJson(dataArrayList);

                            int icount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(dataString), "TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES");
                            Log.d("wdo_probidentifiimages", " Count" + icount);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

    }


    /**
     * Uploads one audio file found by its name. Only the part after the last '/' is kept, for
     * example /storage/rec/wo55.3gp becomes wo55.3gp, and CommonFunction.getFileLocation resolves
     * that name. A path without '/' is kept whole because lastIndexOf returns -1.
     */
    protected void uploadAudio(String file, String url, final String wo) {
        final ArrayList<File> mFileList = new ArrayList<>();
        int slashIndex = file.lastIndexOf('/');
        file = file.substring(slashIndex + 1, file.length());
        File fileLocationImage = CommonFunction.getFileLocation(context, file);
        if (fileLocationImage != null && fileLocationImage.exists()) {
            mFileList.add(fileLocationImage);
        }
        // If the file is not found, nothing is shown and nothing is sent.
        if (mFileList.size() > 0) {

            final AlertDialog uploadaudio_progressDialog = new SpotsDialog(context, "Updating Appointment...");
            if (!context.isFinishing())
                uploadaudio_progressDialog.show();
            // The request is built only for a non-empty url. Its listeners dismiss the dialog and
            // log the outcome, and they report no status to the chain.
            if (!CommonFunction.checkString(url, "").equals("")) {
                try {
                    PhotoMultipartRequest mRequest = new PhotoMultipartRequest(url, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Audio Not Uploaded", "" + error);
                            if (!context.isFinishing())
                                uploadaudio_progressDialog.dismiss();


                        }
                    }, new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (!context.isFinishing())
                                uploadaudio_progressDialog.dismiss();

                            Log.e("Audio Uploaded", "" + response);
                        }
                    }, mFileList);
                    // Queued without a tag, unlike the chain's image requests.
                    AppController.getInstance().addToRequestQueue(mRequest);
                } catch (Exception ex) {
                    Log.e("Exception", ex.toString());
                }
            }

        }

    }


    /**
     * First link of the image chain. It gathers every file that exists among the work order
     * images, the two check images, the Texas graph image, the termite signatures and the Florida
     * signature, and sends them all in one multipart request. It reports 202 after a reply, or 204
     * when no file was found.
     */
    private void uploadServiceImages(JSONArray servicearry, String url, final String checkFrontImage, final String checkBackImage, String serviceAddressImage) {

        ArrayList<File> mFileList = new ArrayList<>();

        try {
            // An exception on any row, such as a row without the image path key, stops the loop.
            // Later rows of this array are not added, but files already added stay in the list.
            for (int i = 0; i < servicearry.length(); i++) {

                JSONObject jsonObject = servicearry.getJSONObject(i);
                Log.e("Image JSON_serviceimage", "" + jsonObject);
                String imagePath = jsonObject.getString(ParameterUtill.WoImagePath);

                File image = CommonFunction.getFileLocation(context, imagePath);
                if (image != null && image.exists())
                    mFileList.add(image);

            }
        } catch (Exception ex) {
            Log.e("Exception ", "in Service Image Upload " + ex.toString());
        }

        Log.e("CHECK->>>>>>>>>>", "1");
        // Check images are looked up by their stored value as is, without stripping directories,
        // unlike the termite and Florida paths below.
        File image = CommonFunction.getFileLocation(context, checkFrontImage);
        if (image != null && image.exists()) {
            mFileList.add(image);

        }
        Log.e("CHECK->>>>>>>>>>", "2");
        File back = CommonFunction.getFileLocation(context, checkBackImage);
        if (back != null && back.exists()) {
            mFileList.add(back);
        }
        Log.e("CHECK->>>>>>>>>>", "3");
        // Texas termite graph image
        try {
            // Needs the workOrderId and dpsFunctionFlow fields set by
            // postWorkOrderDetailWithImages. Any failure to load or parse the inspection skips
            // only this graph image.
            String service_TexasTermosImages = dpsFunctionFlow.getTermiteInspection(workOrderId);
            JSONObject jsServiceTemo = new JSONObject(service_TexasTermosImages);
            Gson gson = new Gson();
            TermiteInspectionDTO mData = gson.fromJson("" + jsServiceTemo, TermiteInspectionDTO.class);


            // Only the file name after the last '/' is kept before lookup, for example
            // a/b/graph.png gives graph.png.
            String graphImage = mData.getGraphPath__TexasOffiicial_WoodDestroyingInsect();
            int slashIndex = graphImage.lastIndexOf("/");
            graphImage = graphImage.substring(slashIndex + 1, graphImage.length());
            File graphimage = CommonFunction.getFileLocation(context, graphImage);
            if (graphimage != null && graphimage.exists())
                mFileList.add(graphimage);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.e("CHECK->>>>>>>>>>", "4");

        // Supplimental Service Inspection Starts Here
        try {

            // All five signatures share one try. A null path from any getter throws at lastIndexOf
            // and skips that signature and every one after it; for example, a null 10B initials
            // path also drops the inspector, applicator and purchaser signatures.
            String service_TexasTermosImages = dpsFunctionFlow.getTermiteInspection(workOrderId);
            JSONObject jsServiceTemo = new JSONObject(service_TexasTermosImages);
            Gson gson = new Gson();
            TermiteInspectionDTO mData = gson.fromJson("" + jsServiceTemo, TermiteInspectionDTO.class);

            String graphImage = mData.getBuyersInitials_SignaturePath_7B();
            int slashIndex = graphImage.lastIndexOf("/");
            graphImage = graphImage.substring(slashIndex + 1, graphImage.length());
            File fileBuyersInitials_Signature7B = CommonFunction.getFileLocation(context, graphImage);


            if (fileBuyersInitials_Signature7B != null && fileBuyersInitials_Signature7B.exists())
                mFileList.add(fileBuyersInitials_Signature7B);


            graphImage = mData.getBuyersInitials_SignaturePath_10B();
            slashIndex = graphImage.lastIndexOf("/");
            graphImage = graphImage.substring(slashIndex + 1, graphImage.length());
            File fileBuyersInitials_Signature10B = CommonFunction.getFileLocation(context, graphImage);

            if (fileBuyersInitials_Signature10B != null && fileBuyersInitials_Signature10B.exists())
                mFileList.add(fileBuyersInitials_Signature10B);


            graphImage = mData.getInspector_SignaturePath();
            slashIndex = graphImage.lastIndexOf("/");
            graphImage = graphImage.substring(slashIndex + 1, graphImage.length());
            File fileInspector_Signature = CommonFunction.getFileLocation(context, graphImage);

            if (fileInspector_Signature != null && fileInspector_Signature.exists())
                mFileList.add(fileInspector_Signature);


            graphImage = mData.getCertifiedApplicator_SignaturePath();
            slashIndex = graphImage.lastIndexOf("/");
            graphImage = graphImage.substring(slashIndex + 1, graphImage.length());
            File fileCertifiedApplicator_Signature = CommonFunction.getFileLocation(context, graphImage);

            if (fileCertifiedApplicator_Signature != null && fileCertifiedApplicator_Signature.exists())
                mFileList.add(fileCertifiedApplicator_Signature);


            graphImage = mData.getSignatureOfPurchaserOfProperty_SignaturePath();
            slashIndex = graphImage.lastIndexOf("/");
            graphImage = graphImage.substring(slashIndex + 1, graphImage.length());
            File fileSignatureOfPurchaserOfProperty_Signature = CommonFunction.getFileLocation(context, graphImage);

            if (fileSignatureOfPurchaserOfProperty_Signature != null && fileSignatureOfPurchaserOfProperty_Signature.exists())
                mFileList.add(fileSignatureOfPurchaserOfProperty_Signature);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.e("CHECK->>>>>>>>>>", "5");
        try {

            // The Florida signature is loaded in its own try, so a failure here does not affect
            // the files gathered above.
            String service_FloridaTermosImages = dpsFunctionFlow.getFloridaInspection(workOrderId);
            JSONObject jsServiceFlorida = new JSONObject(service_FloridaTermosImages);
            Gson gson = new Gson();
            FloridaInspectionDTO mData = gson.fromJson("" + jsServiceFlorida, FloridaInspectionDTO.class);


            String graphImage = mData.getSignatureOfLicenseOrAgent();
            int slashIndex = graphImage.lastIndexOf("/");
            graphImage = graphImage.substring(slashIndex + 1, graphImage.length());
            File fileSignatureOfLicenseOrAgent = CommonFunction.getFileLocation(context, graphImage);

            if (fileSignatureOfLicenseOrAgent != null && fileSignatureOfLicenseOrAgent.exists())
                mFileList.add(fileSignatureOfLicenseOrAgent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.e("CHECK->>>>>>>>>>", "6");
        // Supplimental Service Inspection Ends Here
        if (mFileList.size() > 0) {

            Log.e("CHECK->>>>>>>>>>", "7");
            // The error listener only logs and reports no status, so after a failed upload no
            // later step of the chain starts.
            PhotoMultipartRequest mRequest = new PhotoMultipartRequest(url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Image Not Uploaded", "" + error);

                }
            }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.e("Service Image  Uploaded", response.toString());

                    // Each reply entry describes one stored file. The stored path becomes
                    // RelativePath followed directly by Name, so any separator must already end
                    // RelativePath; for example, Images/ plus a.jpg gives Images/a.jpg.
                    for (int i = 0; i < response.length(); i++) {
                        // A fresh helper is created for each reply entry rather than reusing the
                        // field.
                        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);

                            String actualName = jsonObject.getString("Name");
                            String relativepath = jsonObject.getString("RelativePath");
                            String filename = relativepath + actualName;
                            String Extension = jsonObject.getString("Extension");
                            String Length = jsonObject.getString("Length");

                            // A reply name equal to a stored check image path updates that
                            // Payment_Info column. Any other name is treated as a work order image
                            // and renamed in the work order image rows.
                            if (actualName.equals(checkBackImage) || actualName.equals(checkFrontImage)) {

                                if (actualName.equals(checkBackImage)) {
                                    dpsFunctionFlow.updateImageName("Payment_Info", ParameterUtill.CheckBackImagePath, filename, checkBackImage);
                                    Log.e("Check ", "Back Image Uploaded " + checkBackImage);
                                }

                                if (actualName.equals(checkFrontImage)) {
                                    dpsFunctionFlow.updateImageName("Payment_Info", ParameterUtill.CheckFrontImagePath, filename, checkFrontImage);

                                    Log.e("Check", " Front Image Uploaded " + checkFrontImage);
                                }
                            } else {
                                int count = dpsFunctionFlow.updateWorkOrderImageName(filename, actualName);
                                Log.e("Service", " Image NameUpdateCount " + count);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Reported once the whole reply has been processed, even when individual
                    // entries failed to parse.
                    uploadingImageStatus(202, true);

                }
            }, mFileList);
            if (mFileList.size() > 0) {
                AppController.getInstance().addToRequestQueue(mRequest, "serviceimage");
                // Timeout is 5 * 60000 = 300000 ms, five minutes per attempt, set right after the
                // request is queued.
                mRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            } else {
                uploadingImageStatus(204, true);
            }
        } else {
            uploadingImageStatus(204, true);
        }
    }


    /**
     * Third link of the chain. It uploads the work order's termite images to the service image
     * URL, renames each stored termite image to RelativePath plus Name, and then reports 402. With
     * no files found it reports 401, so the chain still moves on to the address image.
     */
    private void uploadServiceTermiteImages() {


        JSONArray termiteImagesArray = dpsFunctionFlow.getAllWorkOrderTermiteImages(workOrderId);

        ArrayList<File> mFileList = new ArrayList<>();

        try {
            for (int i = 0; i < termiteImagesArray.length(); i++) {

                JSONObject jsonObject = termiteImagesArray.getJSONObject(i);
                Log.e("Image JSON", "" + jsonObject);
                String imagePath = jsonObject.getString(ParameterUtill.WoImagePath);

                File image = CommonFunction.getFileLocation(context, imagePath);
                if (image != null && image.exists())
                    mFileList.add(image);

            }
        } catch (Exception ex) {
            Log.e("Exception ", "in Service Image Upload " + ex.toString());
        }
        if (mFileList.size() > 0) {


            final AlertDialog uploadimages_progressDialog = new SpotsDialog(context, "Updating Appointment...");
            if (!context.isFinishing())
                uploadimages_progressDialog.show();
            PhotoMultipartRequest mRequest = new PhotoMultipartRequest(Const.getUploadServiceImage(context), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error the dialog closes and no status is reported, so the chain does not
                    // continue past this step.
                    Log.e("Image Not Uploaded", "" + error);
                    if (!context.isFinishing())
                        uploadimages_progressDialog.dismiss();

                }
            }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!context.isFinishing())
                        uploadimages_progressDialog.dismiss();

                    Log.e("Service Image  Uploaded", response.toString());

                    for (int i = 0; i < response.length(); i++) {
                        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);

                            String actualName = jsonObject.getString("Name");
                            String relativepath = jsonObject.getString("RelativePath");
                            int count = dpsFunctionFlow.updateWorkOrderTermiteImageName(relativepath + actualName, actualName);
                            Log.e("Service", " Image NameUpdateCount " + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    uploadingImageStatus(402, true);
                }
            }, mFileList);
            if (mFileList.size() > 0) {
                AppController.getInstance().addToRequestQueue(mRequest, "termiteimage");
            } else {
                uploadingImageStatus(401, true);
            }
            // The five-minute retry policy is applied here after queuing, as in the service image
            // step.
            mRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } else {
            uploadingImageStatus(401, true);
        }
    }

    /**
     * Second link of the chain. It uploads whichever of the customer and technician signature
     * files exist and writes each returned path into the matching appointment_listInfoService
     * column. It reports 203 after a reply and 206 when neither file exists; a failed upload only
     * logs.
     */
    private void uploadSignatureImagesImages(final String customerSignaturePath, final String technicianSignaturePath, String url) {
        ArrayList<File> mFileList = new ArrayList<>();
        File customerFileImage = CommonFunction.getFileLocation(context, customerSignaturePath);
        if (customerFileImage != null && customerFileImage.exists()) {
            mFileList.add(customerFileImage);
        }

        File techniachanFileImage = CommonFunction.getFileLocation(context, technicianSignaturePath);
        if (techniachanFileImage != null && techniachanFileImage.exists()) {
            mFileList.add(techniachanFileImage);
        }

        if (mFileList.size() > 0) {
            final AlertDialog upload_sign_images_progressDialog = new SpotsDialog(context, "Updating Appointment...");
            if (!context.isFinishing())
                upload_sign_images_progressDialog.show();
            PhotoMultipartRequest mRequest = new PhotoMultipartRequest(url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Signature Not Uploaded", "" + error);
                    if (!context.isFinishing())
                        upload_sign_images_progressDialog.dismiss();

                }
            }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!context.isFinishing())
                        upload_sign_images_progressDialog.dismiss();

                    Log.e("Signature", " Image  Uploaded " + response.toString());

                    for (int i = 0; i < response.length(); i++) {
                        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);

                            String actualName = jsonObject.getString("Name");
                            String relativepath = jsonObject.getString("RelativePath");
                            String filename = relativepath + actualName;
                            String Extension = jsonObject.getString("Extension");
                            String Length = jsonObject.getString("Length");

                            // Names are compared with the stored signature values unchanged. A
                            // reply entry matching neither value is ignored.
                            if (actualName.equals(customerSignaturePath)) {
                                Log.e("Customer Signature", "" + dpsFunctionFlow.updateImageName("appointment_listInfoService", ParameterUtill.CustomerSignaturePath, filename, customerSignaturePath));
                            }

                            if (actualName.equals(technicianSignaturePath)) {
                                Log.e("Technician Signature", "" + dpsFunctionFlow.updateImageName("appointment_listInfoService", ParameterUtill.TechnicianSignaturePath, filename, technicianSignaturePath));
                            }

                        } catch (JSONException e) {
                            Log.e("Error", " In Uploading Signature " + e.toString());
                        }
                    }

                    uploadingImageStatus(203, true);

                }
            }, mFileList);
            if (mFileList.size() > 0)
                AppController.getInstance().addToRequestQueue(mRequest, "signature");
        } else {
            uploadingImageStatus(206, true);
        }
    }

    /**
     * Fourth link of the chain. It uploads the service address image and reports 306 after a
     * reply, or 307 when the file does not exist; both codes lead to the problem identification
     * images.
     */
    private void uploadServiceAddressImage(final String serviceAddressImagePath, String url) {

        ArrayList<File> mFileList = new ArrayList<>();
        File ServciceAddSignatureImage = CommonFunction.getFileLocation(context, serviceAddressImagePath);
        if (ServciceAddSignatureImage != null && ServciceAddSignatureImage.exists())
            mFileList.add(ServciceAddSignatureImage);
        if (mFileList.size() > 0) {
            final AlertDialog upload_service_add_images_progressDialog = new SpotsDialog(context, "Updating Appointment...");

            if (!context.isFinishing())

                upload_service_add_images_progressDialog.show();


            PhotoMultipartRequest mRequest = new PhotoMultipartRequest(url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Service address image", " Not Uploaded" + error);
                    if (!context.isFinishing())
                        upload_service_add_images_progressDialog.dismiss();

                }
            }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!context.isFinishing())
                        upload_service_add_images_progressDialog.dismiss();
                    Log.e("Service address image", "  Uploaded " + response.toString());

                    for (int i = 0; i < response.length(); i++) {
                        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);

                            String actualName = jsonObject.getString("Name");
                            String relativepath = jsonObject.getString("RelativePath");
                            // Unlike the other steps, a '/' is inserted between RelativePath and
                            // Name, for example Images and addr.jpg give Images/addr.jpg.
                            String filename = relativepath + "/" + actualName;
                            String Extension = jsonObject.getString("Extension");
                            String Length = jsonObject.getString("Length");

                            // Only the entry whose name equals the stored address path updates the
                            // address column; other entries are ignored.
                            if (actualName.equals(serviceAddressImagePath)) {
                                Log.e("Service address image", "" + dpsFunctionFlow.updateImageName("appointment_listInfoService", ParameterUtill.ServiceAddressImagePath, filename, serviceAddressImagePath));
                            }


                        } catch (JSONException e) {
                            Log.e("Error", " In Uploading Service address image " + e.toString());
                        }
                    }

                    uploadingImageStatus(306, true);


                }
            }, mFileList);
            if (mFileList.size() > 0)
                AppController.getInstance().addToRequestQueue(mRequest, "serviceaddressimage");

        } else {
            uploadingImageStatus(307, true);
        }
    }


    /**
     * Fifth link of the chain. It uploads the work order's problem identification images and
     * reports 311 after a reply, or 310 when none exist. The reply is only logged, so no stored
     * image name is changed.
     */
    private void uploadProblemIdentificationImage() {

        ArrayList<File> mFileList = new ArrayList<>();
        JSONArray arryProbIdentify = dpsFunctionFlow.getAllProblemIdentificationImages(workOrderId);

        for (int i = 0; i < arryProbIdentify.length(); i++) {
            try {

                String imageName = arryProbIdentify.getJSONObject(i).getString(ParameterUtill.WoImagePath);
                // Both '/' and '\\' separators are stripped in turn, for example a/b\\c.jpg
                // becomes b\\c.jpg and then c.jpg.
                int slashIndex = imageName.lastIndexOf('/');
                imageName = imageName.substring(slashIndex + 1);

                int posPrior = imageName.lastIndexOf('\\');
                imageName = imageName.substring(posPrior + 1);


                // The try sits inside the loop, so a row that fails is skipped on its own and the
                // remaining rows are still examined.
                File fileLocationImage = CommonFunction.getFileLocation(context, imageName);
                if (fileLocationImage != null && fileLocationImage.exists()) {
                    mFileList.add(fileLocationImage);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        if (mFileList.size() > 0) {
            final AlertDialog upload_service_add_images_progressDialog = new SpotsDialog(context, "Updating Appointment...");

            if (!context.isFinishing())
                upload_service_add_images_progressDialog.show();

            PhotoMultipartRequest mRequest = new PhotoMultipartRequest(Const.getUploadProblemIdentificationImageURL(context), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Problem Identification ", "Image Not Uploaded" + error);
                    if (!context.isFinishing())
                        upload_service_add_images_progressDialog.dismiss();


                }
            }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!context.isFinishing())
                        upload_service_add_images_progressDialog.dismiss();
                    Log.e("Problem Identification ", "Image Not Uploaded" + response.toString());
                    uploadingImageStatus(311, true);
                }
            }, mFileList);
            if (mFileList.size() > 0) {
                AppController.getInstance().addToRequestQueue(mRequest, "wdoproblemidentificationimage");
            }
        } else {
            uploadingImageStatus(310, true);
        }
    }


    /**
     * Last upload link of the chain. It sends the graph XML file of the work order's graph image
     * row and reports 312 after a reply. It reports 313 when there is no graph row, no file, an
     * exception or a failed upload. Both codes lead to the final post, so a missing XML does not
     * hold it back.
     */
    private void uploadProblemIdentificationXML() {

        ImagesDetailDTO imagesDetailDTOGraph = dpsFunctionFlow.getWorkOrderGraphImageDTO(workOrderId, ParameterUtill.GRAPH_IMAGE_TYPE);
        if (imagesDetailDTOGraph != null) {
            final ArrayList<File> mFileList = new ArrayList<>();
            File graphXml;
            String str = imagesDetailDTOGraph.getGraphXmlPath();
            str = CommonFunction.checkString(str, "");

            try {
                // Only the file name after the last '/' is used, and a path without '/' is used
                // whole.
                String imgName = str.substring(str.lastIndexOf('/') + 1);
                graphXml = CommonFunction.getFileLocation(context, imgName);


                if (graphXml != null && graphXml.exists()) {
                    mFileList.add(graphXml);
                }

                if (mFileList.size() > 0) {
                    final AlertDialog uploadaudio_progressDialog = new SpotsDialog(context, "Updating Appointment...");
                    if (!context.isFinishing())
                        uploadaudio_progressDialog.show();
                    String url = Const.getUploadGraphXML(context);
                    if (!CommonFunction.checkString(url, "").equals("")) {
                        try {
                            PhotoMultipartRequest mRequest = new PhotoMultipartRequest(url, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e("GraphXML Not Uploaded", "" + error);
                                    if (!context.isFinishing())
                                        uploadaudio_progressDialog.dismiss();
                                    uploadingImageStatus(313, true);

                                }
                            }, new Response.Listener<JSONArray>() {
                                @Override
                                public void onResponse(JSONArray response) {
                                    if (!context.isFinishing())
                                        uploadaudio_progressDialog.dismiss();
                                    uploadingImageStatus(312, true);

                                    Log.e("GraphXML Uploaded", "" + response);
                                }
                            }, mFileList);
                            AppController.getInstance().addToRequestQueue(mRequest);
                        } catch (Exception ex) {
                            Log.e("Exception", ex.toString());
                        }
                    }

                } else {
                    uploadingImageStatus(313, true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                uploadingImageStatus(313, true);
            }

        } else {
            uploadingImageStatus(313, true);
        }
    }


    /**
     * Receives the 201 report from a matched work order post. Its body is empty, so that report
     * starts nothing further.
     */
    @Override
    public void updatingDataStatus(int status, boolean success) {

    }

    // Each upload step reports its status code here and the next step of the sync chain is started.
    @Override
    public void uploadingImageStatus(int status, boolean success) {
        switch (status) {


            // Codes 202 and 204 both move on to the signatures: 202 after service images were
            // sent, and 204 when there were none. Every caller in this class passes true for
            // success.
            case 202:
                if (success) {
                    Log.e("CHECK->>>>>>>>>>", "10");
                    uploadSignatureImagesImages(appointmentInfoDto.getCustomerSignaturePath(), appointmentInfoDto.getTechnicianSignaturePath(), Const.getUploadSignatureImage(context));
                }
                break;

            case 204:
                Log.e("No Service Image", "" + workOrderId);
                uploadSignatureImagesImages(appointmentInfoDto.getCustomerSignaturePath(), appointmentInfoDto.getTechnicianSignaturePath(), Const.getUploadSignatureImage(context));
                break;

            // Codes 312 and 313 run the same steps. The stored step-two form detail is turned into
            // a single JSON object text by dropping one leading '[' and one trailing ']', for
            // example [{"id":4}] becomes {"id":4}.
            case 312:
                if (success) {
                    String serviceStepSecondDetail = dpsFunctionFlow.getServiceStepSecondDetail(workOrderId);

                    if (serviceStepSecondDetail.startsWith("["))
                        serviceStepSecondDetail = serviceStepSecondDetail.substring(1);

                    if (serviceStepSecondDetail.endsWith("]"))
                        serviceStepSecondDetail = serviceStepSecondDetail.substring(0, serviceStepSecondDetail.length() - 1);


                    // With no stored form detail, the work order is posted at once. Otherwise the
                    // form is sent first, and its callback posts the work order.
                    if (CommonFunction.checkString(serviceStepSecondDetail, "").equals(""))
                        postWorkOrderDataDetail(workOrderId);
                    else
                        UpdateDynamicFormDetail(serviceStepSecondDetail, workOrderId);
                }
                break;


            // Same steps as 312, without the success check, so a failed or skipped graph XML still
            // ends in the work order post.
            case 313: {
                String serviceStepSecondDetail = dpsFunctionFlow.getServiceStepSecondDetail(workOrderId);

                if (serviceStepSecondDetail.startsWith("["))
                    serviceStepSecondDetail = serviceStepSecondDetail.substring(1);

                if (serviceStepSecondDetail.endsWith("]"))
                    serviceStepSecondDetail = serviceStepSecondDetail.substring(0, serviceStepSecondDetail.length() - 1);
                if (CommonFunction.checkString(serviceStepSecondDetail, "").equals(""))
                    postWorkOrderDataDetail(workOrderId);
                else
                    UpdateDynamicFormDetail(serviceStepSecondDetail, workOrderId);
                break;
            }


            // Codes 402 and 401 both lead to the service address image, whether or not termite
            // images were sent.
            case 402:
                if (success) {
                    uploadServiceAddressImage(appointmentInfoDto.getServiceAddressImagePath(), Const.getUploadServiceAddressImage(context));
                }
                break;
            case 401:
                uploadServiceAddressImage(appointmentInfoDto.getServiceAddressImagePath(), Const.getUploadServiceAddressImage(context));
                break;
            // Codes 203 and 206 both lead to the termite images.
            case 203:
                if (success) {
                    uploadServiceTermiteImages();
                }
                break;
            case 206:
                uploadServiceTermiteImages();
                break;
            // Codes 306 and 307 both lead to the problem identification images.
            case 306:
                uploadProblemIdentificationImage();
                break;
            case 307:
                Log.e("No Service Image", "" + workOrderId);
                uploadProblemIdentificationImage();
                break;

            // Codes 311 and 310 both lead to the pest documents.
            case 311:
                uploadServiceImages_Pest_Document(workOrderId, Const.getUploadServiceImage_Pest_Doc_Image(context));
                break;

            case 310:
                uploadServiceImages_Pest_Document(workOrderId, Const.getUploadServiceImage_Pest_Doc_Image(context));
                break;
            // Codes 314 and 315 both lead to the condition documents. Because 315 also arrives
            // when the pest document upload fails, this step runs even then.
            case 314:
                uploadServiceImages_Pest_ConditionDocument(workOrderId, Const.getUpload_Condition_ServiceImage_Pest_Doc_Image(context));


                break;
            case 315:

                uploadServiceImages_Pest_ConditionDocument(workOrderId, Const.getUpload_Condition_ServiceImage_Pest_Doc_Image(context));


                break;

            // Codes 316 and 317 both lead to the graph XML upload.
            case 316:
                uploadProblemIdentificationXML();
                break;
            case 317:
                uploadProblemIdentificationXML();

                break;

        }
    }


    /**
     * Posts the equipment inspection forms of woid, wrapped under EquipmentInspectionFormsData, to
     * a path under the ServiceAutoServiceUrl preference. It is sent only when there is a network
     * connection, the reply is only logged, and no other step waits for it.
     */
    public void UpdateEquipmentDynamicFormDetail(final String woid) {

        // The base URL and the path are joined as plain text, so the stored base must end with its
        // own slash for the path to attach correctly.
        String url = SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + "api/Mobiletoserviceauto/UpdateEquipmentJsonFormsByCompanyId";
        url = Uri.parse(url).buildUpon().build().
                toString();
        try {
            JSONArray jobdetail_equipment_form = dpsFunctionFlow.getAllServiceEquipmentInspection(woid);
            Log.e("all dynamic form", "--" + jobdetail_equipment_form);
            JSONObject jsEquipmentDynamicForm = new JSONObject();
            jsEquipmentDynamicForm.put("EquipmentInspectionFormsData", jobdetail_equipment_form);

            Log.e("allequipment_inspection", "--->" + jsEquipmentDynamicForm);

            if (CommonFunction.haveInternet(context)) {
                AQuery aq = new AQuery(context);

                AjaxCallback<String> callback = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String object, AjaxStatus status) {
                        Log.e("allequipment_inspection", "Url--->" + url);
                        Log.e("allequipment_inspection", "Res--->" + object);


                    }
                };
                callback.headers(Const.getBasicHeader(context));

                // AQuery shows the dialog from Utility.GetDialog while the post is running.
                aq.progress(Utility.GetDialog("Please wait...", context)).post(url, jsEquipmentDynamicForm, String.class, callback);


            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * Form array sent by UpdateDynamicFormDetail. It is held in a field so the callback can store
     * the same array back; a second call made before that callback arrives replaces it.
     */
    JSONArray updatejsonarray = null;

    /**
     * Sends the step-two form detail and then posts the work order. formDetail must be one JSON
     * object; it is wrapped in a one-element array that the callback stores back, with the flag
     * false, when a reply body arrives. The callback posts the work order even without a reply
     * body, but without a connection, or if formDetail does not parse, no post is made.
     */
    public void UpdateDynamicFormDetail(String formDetail, final String woid) {
        String url = SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + "api/Mobiletoserviceauto/UpdateJsonFormsByCompanyId";
        url = Uri.parse(url).buildUpon().build().
                toString();
        try {
            JSONObject jsFormDetail = null;

            jsFormDetail = new JSONObject(formDetail);
            updatejsonarray = new JSONArray();
            updatejsonarray.put(jsFormDetail);
            Log.e("FINAL ", "SERVICE INSPECTION JSON--->" + jsFormDetail);


            if (CommonFunction.haveInternet(context)) {
                AQuery aq = new AQuery(context);
                AjaxCallback<String> callback = new AjaxCallback<String>() {


                    @Override
                    public void callback(String url, String object, AjaxStatus status) {


                        Log.e("--", "Update Service InspectionFormsData Url--->" + url);
                        Log.e("--", "Update Service InspectionFormsData Res--->" + object);


                        // Any non-null reply body counts as accepted. The stored detail is
                        // replaced by the wrapped array, for example {"id":4} is stored as
                        // [{"id":4}].
                        if (object != null) {
                            try {
                                dpsFunctionFlow.updateServiceStepSecondDetail(woid, "" + updatejsonarray, "false");

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        // Uses the workOrderId field, which matches woid when this runs from the
                        // status chain.
                        postWorkOrderDataDetail(workOrderId);

                    }
                };
                callback.headers(Const.getBasicHeader(context));

                aq.progress(Utility.GetDialog("Please wait...", context)).post(url, jsFormDetail, String.class, callback);


            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Writes data to a fixed file on external storage, replacing any earlier content, and shows a
     * toast with either the file name or the exception message.
     */
    private void writeToFile(String data) {
        try {
            File myFile = new File("/sdcard/mysdfileServiceAuto.txt");
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(data);
            myOutWriter.close();
            fOut.close();
            Toast.makeText(context,
                    "Done writing SD 'mysdfileServiceAuto.txt'",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the device inspection form array itself as the request body, on the shared
     * request queue, and only logs the reply.
     */
    public void UpdateDeviceDynamicFormDetail(String woid) {


        // Builds its URL the same way as the other form posts, from the ServiceAutoServiceUrl
        // preference plus a fixed path.
        String deviceDetailurl = SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + "api/Mobiletoserviceauto/UpdateDeviceJsonFormsByCompanyIdForMultiple";
        deviceDetailurl = Uri.parse(deviceDetailurl).buildUpon().build().
                toString();
        try {
            JSONArray jsservicedetail_device_form = dpsFunctionFlow.getAllServiceDeviceInspection_DynamicDetail(woid);
            Log.e("all dynamic form", "--" + jsservicedetail_device_form);
            JSONObject jsDeviceDynamicForm = new JSONObject();
            jsDeviceDynamicForm.put("DeviceTypeFormInformationJsonExtSerDc", jsservicedetail_device_form);


            // Show Progress Dialog
            if (pg == null || !pg.isShowing())
                pg = CommonFunction.showProgressDialog(context);

            // The user cannot cancel the dialog. Either listener dismisses it if it is still
            // showing.
            pg.setCancelable(false);

            JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, deviceDetailurl,
                    jsservicedetail_device_form, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        if (pg != null && pg.isShowing())
                            pg.dismiss();
                        int length = 0;
                        if (response != null)
                            length = response.length();

                        Log.e("onResponse", " " + response);


                    } catch (Exception e) {
                        Log.e("Exception", "Exception  " + e.toString());
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("onErrorResponse", "  " + error);
                    if (pg != null && pg.isShowing())
                        pg.dismiss();

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Const.getBasicHeader(context);
                }
            };


            // Queued without a tag and with no retry policy set here, unlike the work order post
            // with its three-minute timeout.
            AppController.getInstance().addToRequestQueue(request);


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Sixth link of the chain. It uploads the work order's pest documents, renames each stored
     * document to RelativePath plus Name, and reports 314. It reports 315 both when no file exists
     * and when the upload fails, so the chain goes on in every case.
     */
    private void uploadServiceImages_Pest_Document(String PestDocumentWorkOrderID, String url) {


        // Both fields are replaced, so later steps that read them work on PestDocumentWorkOrderID
        // with a fresh database helper.
        this.workOrderId = PestDocumentWorkOrderID;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        Gson gson = new Gson();

        JSONArray servicearry_pest_document = dpsFunctionFlow.getAlldocument_workorderid_Regular_Pest_Flow(PestDocumentWorkOrderID);

        ArrayList<File> mFileList = new ArrayList<>();


        try {
            for (int i = 0; i < servicearry_pest_document.length(); i++) {


                JSONObject jsonObject = servicearry_pest_document.getJSONObject(i);
                Log.e("Image JSON_serviceimage", "" + jsonObject);
                String imagePath = jsonObject.getString(ParameterUtill.ServiceAddressDocPath);


                // Document paths are looked up as stored, without stripping directories.
                File image = CommonFunction.getFileLocation(context, imagePath);
                if (image != null && image.exists())
                    mFileList.add(image);

            }


        } catch (Exception ex) {
            Log.e("Exception ", "in Service Image Upload " + ex.toString());
        }


        Log.e("CHECK->>>>>>>>>>", "1");


        if (mFileList.size() > 0) {


            final AlertDialog uploadimages_progressDialog = new SpotsDialog(context, "Updating Appointment...");
            if (!context.isFinishing())
                uploadimages_progressDialog.show();


            Log.e("CHECK->>>>>>>>>>", "7");
            PhotoMultipartRequest mRequest = new PhotoMultipartRequest(url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Image Not Uploaded", "" + error);
                    if (!context.isFinishing())
                        uploadimages_progressDialog.dismiss();

                    // Unlike most steps, a failed upload still reports a status here, so the
                    // condition documents are tried next.
                    uploadingImageStatus(315, true);
                }
            }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!context.isFinishing())
                        uploadimages_progressDialog.dismiss();
                    Log.e("Service Image  Uploaded", response.toString());

                    for (int i = 0; i < response.length(); i++) {
                        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);

                            String actualName = jsonObject.getString("Name");
                            String relativepath = jsonObject.getString("RelativePath");
                            String filename = relativepath + actualName;
                            String Extension = jsonObject.getString("Extension");
                            String Length = jsonObject.getString("Length");

                            int count = dpsFunctionFlow.updateWorkOrder_PEST_ImageName(filename, actualName);

                            Log.e("Service", " Image NameUpdateCount " + count);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }


                    uploadingImageStatus(314, true);

                }
            }, mFileList);
            if (mFileList.size() > 0) {
                AppController.getInstance().addToRequestQueue(mRequest, "serviceimage");
                // Five-minute retry policy, the same as for the service images.
                mRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            }
        } else {

            uploadingImageStatus(315, true);
        }
    }


    /**
     * Seventh link of the chain. It uploads the condition documents, renames each stored one to
     * RelativePath plus Name, and reports 316 after a reply or 317 when none exist. A failed
     * upload only logs and reports nothing, so the graph XML step does not start.
     */
    private void uploadServiceImages_Pest_ConditionDocument(String PestDocumentWorkOrderID, String url) {


        this.workOrderId = PestDocumentWorkOrderID;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        Gson gson = new Gson();

        JSONArray servicearry_Condition_pest_document = dpsFunctionFlow.getAll_Condition_document_workorderid_Regular_Pest_Flow(PestDocumentWorkOrderID);

        ArrayList<File> mCondtion_FileList = new ArrayList<>();


        try {
            for (int i = 0; i < servicearry_Condition_pest_document.length(); i++) {


                JSONObject jsonObject = servicearry_Condition_pest_document.getJSONObject(i);
                Log.e("Image JSON_serviceimage", "" + jsonObject);
                String imagePath = jsonObject.getString(ParameterUtill.DocumentPath);


                // Each condition document is looked up by its DocumentPath value as stored.
                File image = CommonFunction.getFileLocation(context, imagePath);
                if (image != null && image.exists())
                    mCondtion_FileList.add(image);

            }


        } catch (Exception ex) {
            Log.e("Exception ", "in Service Image Upload " + ex.toString());
        }


        Log.e("CHECK->>>>>>>>>>", "1");


        if (mCondtion_FileList.size() > 0) {


            final AlertDialog uploadimages_progressDialog = new SpotsDialog(context, "Updating Appointment...");
            if (!context.isFinishing())
                uploadimages_progressDialog.show();


            Log.e("CHECK->>>>>>>>>>", "7");
            PhotoMultipartRequest mRequest = new PhotoMultipartRequest(url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Image Not Uploaded", "" + error);
                    if (!context.isFinishing())
                        uploadimages_progressDialog.dismiss();

                }
            }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!context.isFinishing())
                        uploadimages_progressDialog.dismiss();
                    Log.e("Service Image  Uploaded", response.toString());

                    for (int i = 0; i < response.length(); i++) {
                        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);

                            String actualName = jsonObject.getString("Name");
                            String relativepath = jsonObject.getString("RelativePath");
                            String filename = relativepath + actualName;
                            String Extension = jsonObject.getString("Extension");
                            String Length = jsonObject.getString("Length");

                            int count = dpsFunctionFlow.updateWorkOrder_PEST_Condition_ImageName(filename, actualName);

                            Log.e("Service", " Image NameUpdateCount " + count);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    uploadingImageStatus(316, true);

                }
            }, mCondtion_FileList);
            if (mCondtion_FileList.size() > 0) {
                AppController.getInstance().addToRequestQueue(mRequest, "serviceimage");
                mRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            }
        } else {

            uploadingImageStatus(317, true);
        }
    }

}
