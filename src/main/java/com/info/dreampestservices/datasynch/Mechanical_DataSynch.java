/*
 * Uploads one mechanical work order from the device to the server, then rewrites the local tables
 * from the server's reply. postWorkOrderDetailWithImages starts a chain. Service and check images
 * are uploaded first, then uploadingImageStatus starts the signature upload, and after that
 * postWorkOrderDataDetail builds the nested work order JSON and posts it. Audio files are sent on
 * the side and do not feed that chain. On a successful reply UpdateWorkOrderDetail deletes and
 * re-inserts the work order's rows, and the caller tag given to the constructor picks the screen
 * or callback that follows. The fields workOrderId, dpsFunctionFlow and appointmentInfoDto are set
 * by postWorkOrderDetailWithImages and read by the later steps, so the chain must be started
 * through that method.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.SERVICE_PEST_DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.BillingPOCDetails;
import com.info.dreampestservices.dto.CrewDTO;
import com.info.dreampestservices.dto.EmailDetailDTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ServicePOCDetails;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.dto.Tab_MechanicalEquipmentDTO;
import com.info.dreampestservices.dto.WOEquipmentDcsDTO;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.dto.WoProductDetail;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.PhotoMultipartRequest;
import com.info.dreampestservices.volley.UploadingServiceDataStatus;
import com.info.dreampestservices.volley.VolleyCallback;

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
 * Implements UploadingServiceDataStatus so each upload step can report a status code back to this
 * same object: 202 or 204 after service images, 203 or 206 after signatures, and 201 once the work
 * order reply has been stored.
 */
public class Mechanical_DataSynch implements UploadingServiceDataStatus
{

     /**
      * Work order loaded from the local database by postWorkOrderDetailWithImages.
      * mergeBackgroundEmployeeTimeEntry reads it for the rate lookups. postWorkOrderDataDetail
      * loads its own local copy under the same name and does not set this field.
      */
     AppointmentInfoDto appointmentInfoDto;
     /**
      * Database helper created in postWorkOrderDetailWithImages. It is null until that method has
      * run. mergeBackgroundEmployeeTimeEntry, uploadSignatureImagesImages, UpdateWorkOrderDetail
      * and UpdateDynamicFormDetail all use this field. postWorkOrderDataDetail declares a local of
      * the same name, and its response listener uses that local.
      */
     DpsFunctionFlow dpsFunctionFlow;
     /**
      * Id of the work order being synced. postWorkOrderDetailWithImages sets it,
      * uploadingImageStatus passes it on to postWorkOrderDataDetail, and UpdateWorkOrderDetail
      * stamps it onto the child rows it re-inserts.
      */
     String workOrderId;
     /**
      * Receives onSuccess(true) for the Tab_Mechanical_ClientApproval_StartWork caller on both
      * success and error of the work order post. For the delete request it is called only on
      * success.
      */
     VolleyCallback volleyCallback;
     /**
      * Activity used for dialogs, toasts, broadcasts, starting AppointmentActivity and locating
      * local files. The upload dialogs check isFinishing before they are shown and before they are
      * dismissed.
      */
     Activity context;
     SERVICE_PEST_DpsFunctionFlow servicePestDpsFunctionFlow;
    /**
     * Shared Gson used by mergeBackgroundEmployeeTimeEntry and by the delete branch of the
     * response listener; the other methods create their own instances.
     */
    private Gson gson;

	/**
	 * from selects what happens after the work order post: serviceStepThree, one of the
	 * Tab_Mechanical_* screens, or the delete request. The company key, user name and employee
	 * number are read from preferences once here and are reused later for pricing background time.
	 */
	public Mechanical_DataSynch(VolleyCallback volleyCallback, Activity context, String from)
	{
        this.volleyCallback = volleyCallback;
        this.context = context;
		this.from = from;
		Toast.makeText(context, "DataSynch Calling.", Toast.LENGTH_SHORT).show();
        gson = new Gson();
        companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        LoginUsernName = SharedPreferencesUtility.getStringPreferences(context, "userName");
        employeeNumber = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");
	}

     /**
      * Entry point of the upload chain. It stores the id and a new helper in fields, loads the
      * work order, its payment rows, images and sub-work orders, and starts the image upload.
      * uploadServiceImages finishes synchronously when no files exist (204, then 206 if there are
      * no signatures either), so the whole chain can run up to queueing the work order POST before
      * the audio loop below starts.
      */
     public void postWorkOrderDetailWithImages(String workOrderId)
     {
         this.workOrderId = workOrderId;
         dpsFunctionFlow = new DpsFunctionFlow(context);
         Gson gson_new = new Gson();
         // Kept in the field because mergeBackgroundEmployeeTimeEntry reads it later, from inside
         // postWorkOrderDataDetail.
         appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderId);
         // Payment rows for the whole work order, used here only to find check images.
         // postWorkOrderDataDetail queries the payments again, per sub-work order, for the
         // payload.
         JSONArray paymentDetailObjectVC = dpsFunctionFlow.getSubWOPaymentInfo(workOrderId);
         JSONArray service_images_array = dpsFunctionFlow.getAllWorkOrderImages(workOrderId);
         JSONArray allSubworkOrdersList_forSignature = dpsFunctionFlow.getAllSubWorkOrders(workOrderId);
         // Asynchronous. The chain continues in uploadingImageStatus when this request answers,
         // not on the next line.
         uploadServiceImages(service_images_array, Const.getUploadServiceImage(context), allSubworkOrdersList_forSignature, paymentDetailObjectVC);
         int countOfWorkOrders = allSubworkOrdersList_forSignature.length();
         // Each sub-work order whose AudioFilePath is not blank gets its own multipart request.
         // These requests report nothing to uploadingImageStatus, so the work order post never
         // waits for them.
         for (int i = 0; i < countOfWorkOrders; i++) {
             JSONObject subWorkOrderDetailObject = null;
             try {
                 subWorkOrderDetailObject = allSubworkOrdersList_forSignature.getJSONObject(i);

             } catch (JSONException e) {
                 e.printStackTrace();
             }

             if (!CommonFunction.checkStringisNull(subWorkOrderDetailObject.optString("AudioFilePath"), "").equals("")) {
                 if (subWorkOrderDetailObject.length() > 0) {
                     uploadAudio(subWorkOrderDetailObject.optString("AudioFilePath"), Const.getUploadServiceAudio(context), workOrderId);
                 }
             }
         }
     }

     /**
      * Builds the full work order payload and posts it. The top level holds the work order detail,
      * images, emails, account equipment, account discounts and one object per sub-work order.
      * Each sub-work order carries its actual hours (with employee time entries nested), complete
      * times, notes, helpers, payments, applied discounts and issues (with repairs, labor and
      * parts nested). The locals on the first lines shadow the fields, so the response listener
      * uses this method's helper, while mergeBackgroundEmployeeTimeEntry and UpdateWorkOrderDetail
      * still use the fields.
      */
     public void postWorkOrderDataDetail(String workOrderId)
     {
         DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
         Gson gson_new = new Gson();
         AppointmentInfoDto appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderId);
         JSONObject workOrderDetail = new JSONObject();

         try {
             // Gson turns the DTO into JSON. If that fails, the empty object created above is what
             // goes out as WorkorderDetail.
             workOrderDetail = new JSONObject(gson_new.toJson(appointmentInfoDto));
         } catch (Exception e) {
             e.printStackTrace();
         }

         JSONArray service_images_array = dpsFunctionFlow.getAllWorkOrderImages(workOrderId);

         JSONArray OtherProductDetail = dpsFunctionFlow.getAllRecordByWorkOrderId("Product_WorkOrder_Other", ParameterUtill.WorkorderId, String.valueOf(workOrderId));
         JSONArray EmailDetail = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(workOrderId));
         // The discount table is filtered by ParameterUtill.WorkOrderId, while most tables here
         // use ParameterUtill.WorkorderId. Each call keeps the constant its table is queried with.
         JSONArray Mechanical_AppliedDiscount = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, String.valueOf(workOrderId));
         // Account equipment is sent under AccountItemHistoryExtSerDcs, and UpdateWorkOrderDetail
         // reads the reply's array back under the same key.
         JSONArray AccountItemHistoryExtSerDcs = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, String.valueOf(workOrderId));

         // Equipment created on the device is sent with id "0"
         for (int i = 0; i < AccountItemHistoryExtSerDcs.length(); i++) {
             try {
                 // Both tests must pass: an id containing AndroidEQPID_ and CreatedByDevice equal
                 // to Mobile in any case. getJSONObject returns the object held in the array, so
                 // put changes the array that is sent. getString throws when either key is
                 // missing. The catch is per row, so the other rows are still checked.
                 if (AccountItemHistoryExtSerDcs.getJSONObject(i).getString("AccountItemHistoryId").contains("AndroidEQPID_") && AccountItemHistoryExtSerDcs.getJSONObject(i).getString("CreatedByDevice").equalsIgnoreCase("Mobile")) {
                     AccountItemHistoryExtSerDcs.getJSONObject(i).put("AccountItemHistoryId", "0");
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }


         JSONArray subWorkOrderJsonArray = dpsFunctionFlow.getAllSubWorkOrders(workOrderId);
         JSONArray jsonarray_SubWorkOrderGModel = new JSONArray();
         JSONObject SubWorkorderJsonObject = null;
         int allSubworkOrdersListLength = subWorkOrderJsonArray.length();

         // An exception anywhere in this body jumps to the catch before the put into
         // jsonarray_SubWorkOrderGModel. That sub-work order is then left out of the payload,
         // while the others are still sent.
         for (int i = 0; i < allSubworkOrdersListLength; i++) {
             try {
                 SubWorkorderJsonObject = subWorkOrderJsonArray.getJSONObject(i);

                 // Typed copy used only to read ids, type and status. The payload itself is built
                 // by adding keys to SubWorkorderJsonObject, so every stored column of the row is
                 // sent along with the nested arrays.
                 SubWorkOrderDetailDTO detailDTO_upload = gson_new.fromJson(SubWorkorderJsonObject + "", SubWorkOrderDetailDTO.class);

                 // Runs before the queries below, so any rows it adds through
                 // addEmployeeWorkingTime are already in the database when those queries read.
                 mergeBackgroundEmployeeTimeEntry(detailDTO_upload);

                 JSONArray paymentDetailObjectVC = dpsFunctionFlow.getSubWOPaymentInfo(workOrderId, detailDTO_upload.getSubWorkOrderId());

                 /* getting SubWO Related ACtual Hours */
                 JSONArray Mechanical_SubWO_ActuralHours = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, workOrderId,
                         ParameterUtill.SubWorkOrderId, detailDTO_upload.getSubWorkOrderId());

                 // Each actual-hours row gets the employee time entries for its SubWorkOrderId and
                 // SubWOActualHourId nested under SubWoEmployeeWorkingTimeExtSerDcs, and
                 // UpdateWorkOrderDetail reads the same key back. A row that fails keeps its place
                 // in the array but lacks that key.
                 for (int i_hour = 0; i_hour < Mechanical_SubWO_ActuralHours.length(); i_hour++) {

                     try {

                         JSONObject jsonobject_actual_Hour_entry = Mechanical_SubWO_ActuralHours.getJSONObject(i_hour);
                         SubWorkOrderActualHoursDcsDTO hoursData_i = gson_new.fromJson(jsonobject_actual_Hour_entry + "", SubWorkOrderActualHoursDcsDTO.class);
                         JSONArray Mechanical_SubWO_empworkingTime = dpsFunctionFlow.getAllEmpWorkingTimeEntry_of_ActualHours(hoursData_i.getSubWorkOrderId(), hoursData_i.getSubWOActualHourId());
                         jsonobject_actual_Hour_entry.put("SubWoEmployeeWorkingTimeExtSerDcs", Mechanical_SubWO_empworkingTime);

                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }

                 JSONArray Mechanical_SubWO_complete_Time = dpsFunctionFlow.getAllSubWOCompleteTimeEntry(detailDTO_upload.getSubWorkOrderId());

				/* Getting Mechanical_SubWO_Notes */
                 JSONArray Mechanical_SubWO_Notes = dpsFunctionFlow.getMechanical_SubWO_Notes(workOrderId, detailDTO_upload.getSubWorkOrderId());

				/* Mechanical SubWO Techhelper */
                 JSONArray Mechanical_SubWO_TechHelper = dpsFunctionFlow.getMechanical_SubWO_TechHelper(workOrderId, detailDTO_upload.getSubWorkOrderId());

				/* Upload SubWorkOrderIssue Along with Issues */
                 JSONArray subWOIssuesArray = dpsFunctionFlow.getSubWO_Issues(workOrderId, detailDTO_upload.getSubWorkOrderId());
                 JSONArray jsonArray_issue_upload_collective = new JSONArray();
                 int countOfIssues = subWOIssuesArray.length();

                 // getJSONObject here has no inner try, so one bad issue row drops the whole
                 // sub-work order through the outer catch.
                 for (int j = 0; j < countOfIssues; j++) {
                     SubWorkOrderIssueDTO detailDTO1;
                     JSONObject subWOIssueObject = subWOIssuesArray.getJSONObject(j);
                     detailDTO1 = gson_new.fromJson(subWOIssueObject + "", SubWorkOrderIssueDTO.class);

                     // FR sub-work orders nest labor and parts under each repair; other types hang
                     // parts directly on the issue. Both keys are always set, one holding an empty
                     // array, and UpdateWorkOrderDetail branches on SubWOType the same way when it
                     // reads the reply.
                     if (detailDTO_upload.getSubWOType().equalsIgnoreCase("FR")) {
                         JSONArray subWOIssuesRepairArray = dpsFunctionFlow.getAllRecordByWoId_SubwoId_SubWoIssueId("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR"
                                 , ParameterUtill.WorkorderId, workOrderId, ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, detailDTO1.getSubWorkOrderIssueId());

                         JSONArray jsonArrayUpload = new JSONArray();
                         int issueRepairArrayCount = subWOIssuesRepairArray.length();
                        for (int k = 0; k < issueRepairArrayCount; k++) {
                            JSONObject SubWOirObject = subWOIssuesRepairArray.getJSONObject(k);
                            SubWOIssueRepairDTO detailDTO2 = gson_new.fromJson(SubWOirObject + "", SubWOIssueRepairDTO.class);
                            // Labor and parts are filtered by work order, sub-work order, issue
                            // and repair id together. The part query uses the
                            // getLabour_Parts_IsAddedAfterApprovalFalse variant.
                            JSONArray labour_Parts = dpsFunctionFlow.getLabour_Parts("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR",
                                    ParameterUtill.WorkorderId, workOrderId, ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, detailDTO1.getSubWorkOrderIssueId(),
                                    ParameterUtill.IssueRepairId, detailDTO2.getIssueRepairId());
                            JSONArray labour_Parts_OPt_Array = dpsFunctionFlow.getLabour_Parts_IsAddedAfterApprovalFalse("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART",
                                    ParameterUtill.WorkorderId, workOrderId, ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, detailDTO1.getSubWorkOrderIssueId(),
                                    ParameterUtill.IssueRepairId, detailDTO2.getIssueRepairId());

                            SubWOirObject.put("SubWOIssueRepairLaborDcs", labour_Parts);
                            SubWOirObject.put("SubWOIssueRepairPartDcs", labour_Parts_OPt_Array);
                            jsonArrayUpload.put(SubWOirObject);
                        }

                        subWOIssueObject.put("SubWOIssueRepairDcs", jsonArrayUpload);
                        subWOIssueObject.put("SubWOIssueRepairPartDcs", new JSONArray());
                    } else {
                        // With no repair level, every part of the issue is fetched by work order,
                        // sub-work order and issue id.
                        JSONArray subWOIssuesPartsArray = dpsFunctionFlow.getAllPartsBy_WOId_SubWOId_Issueid("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART"
                                , ParameterUtill.WorkorderId, workOrderId, ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, detailDTO1.getSubWorkOrderIssueId());
                        subWOIssueObject.put("SubWOIssueRepairDcs", new JSONArray());
                        subWOIssueObject.put("SubWOIssueRepairPartDcs", subWOIssuesPartsArray);
                    }
                    jsonArray_issue_upload_collective.put(subWOIssueObject);
                }

                // Applied discounts are gathered per sub-work order here. AccountDiscountExtSerDcs
                // at the top level holds the account discounts for the whole work order.
                JSONArray WorkOrderAppliedDiscountExtSerDcs = dpsFunctionFlow.getAllAppliedDiscount(workOrderId, detailDTO_upload.getSubWorkOrderId());
                SubWorkorderJsonObject.put("SubWorkOrderIssueDcs", jsonArray_issue_upload_collective);
                SubWorkorderJsonObject.put("SubWorkOrderActualHoursDcs", Mechanical_SubWO_ActuralHours);

                SubWorkorderJsonObject.put("SubWorkOrderNoteDcs", Mechanical_SubWO_Notes);
                SubWorkorderJsonObject.put("SubWOTechHelperDcs", Mechanical_SubWO_TechHelper);
                SubWorkorderJsonObject.put("SubWOPaymentDetailDcs", paymentDetailObjectVC);
                SubWorkorderJsonObject.put("SubWOCompleteTimeExtSerDcs", Mechanical_SubWO_complete_Time);
                SubWorkorderJsonObject.put("WorkOrderAppliedDiscountExtSerDcs", WorkOrderAppliedDiscountExtSerDcs);
                Log.e("jsWorkorderDetail", "payment_array  " + paymentDetailObjectVC);
                jsonarray_SubWorkOrderGModel.put(SubWorkorderJsonObject);
            }
            catch (Exception e)
            {
                e.getMessage();
                e.printStackTrace();
            }
        }

        Log.e("jsWorkorderDetail", "Data " + jsonarray_SubWorkOrderGModel);

        // PaymentInfo goes out as an empty object. Payment rows travel per sub-work order in
        // SubWOPaymentDetailDcs.
        JSONObject WorkOrderExtSerDcs = new JSONObject();
        try {
            WorkOrderExtSerDcs.put("WorkorderDetail", workOrderDetail);
            WorkOrderExtSerDcs.put("PaymentInfo", new JSONObject());
            WorkOrderExtSerDcs.put("ImagesDetail", service_images_array);
            WorkOrderExtSerDcs.put("EmailDetail", EmailDetail);
            WorkOrderExtSerDcs.put("AccountItemHistoryExtSerDcs", AccountItemHistoryExtSerDcs);
            WorkOrderExtSerDcs.put("SubWorkOrderExtSerDcs", jsonarray_SubWorkOrderGModel);
            WorkOrderExtSerDcs.put("AccountDiscountExtSerDcs", Mechanical_AppliedDiscount);

            String Data = String.valueOf(WorkOrderExtSerDcs);
            Log.e("jsWorkorderDetail", "Data " + WorkOrderExtSerDcs);

            // Shown only while the activity is alive; both listeners check the same before
            // dismissing.
            final android.app.AlertDialog progressDialog = new SpotsDialog(context, "Updating Appointment....");
            if (!context.isFinishing())
                progressDialog.show();
            Log.e("URL", "----->" + Const.getSubWorkOrderDetailSyncURL(context));
            // Posts the payload as a JSON body. The success listener receives the reply already
            // parsed as a JSONObject.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Const.getSubWorkOrderDetailSyncURL(context), WorkOrderExtSerDcs, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!context.isFinishing())
                        progressDialog.dismiss();

                    if (response != null) {
                        try {
                            Log.e("WORKORDER Response", response + "");
                            // The reply must hold WorkOrderExtSerDcs with a WorkorderDetail
                            // object. org.json's getJSONObject throws, rather than returning null,
                            // when either is missing. Such a reply goes to the catch, the local
                            // tables stay as they were, and no success toast appears.
                            JSONObject wosubEXtDcsObject = response.getJSONObject("WorkOrderExtSerDcs");
                            if (wosubEXtDcsObject.getJSONObject("WorkorderDetail") != null) {
                                // Crew rows and payment detail rows are cleared first.
                                // UpdateWorkOrderDetail then deletes and re-inserts the other
                                // tables from the reply. updatingDataStatus(201) runs once it
                                // returns, because that method catches its own exceptions.
                                dpsFunctionFlow.deleteCrewByWOFromCompleteWO("tbl_crew", appointmentInfoDto.getWorkorderId(), "false");
                                dpsFunctionFlow.deleteTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", workOrderId);
                                UpdateWorkOrderDetail(wosubEXtDcsObject);
                                updatingDataStatus(201, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The follow-up runs after the try, whether or not the reply could be stored.
                    // serviceStepThree and Tab_Mechanical_Invoice close the activity, broadcast a
                    // refresh and open AppointmentActivity. Tab_Mechanical_ClientApproval only
                    // broadcasts, StartWork calls back, and the delete request clears local data.
                    // Any other tag does nothing.
                    if (from.equals("serviceStepThree")) {
                        context.finish();
                        Intent pushNotifyIntent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                        context.sendBroadcast(pushNotifyIntent);
                        Intent mMyIntent = new Intent(context, AppointmentActivity.class);
                        context.startActivity(mMyIntent);
                    } else if (from.equals("Tab_Mechanical_ClientApproval")) {
                        Intent intent = new Intent(ParameterUtill.TAB_CLIENTAPPROVAL);
                        context.sendBroadcast(intent);
                    } else if (from.equals("Tab_Mechanical_ClientApproval_StartWork")) {
                        volleyCallback.onSuccess(true);
                    } else if (from.equals("Tab_Mechanical_Invoice")) {
                        context.finish();
                        Intent intent_Invoice = new Intent(ParameterUtill.TAB_INVOICE);
                        context.sendBroadcast(intent_Invoice);
                        Intent mMyIntent = new Intent(context, AppointmentActivity.class);
                        context.startActivity(mMyIntent);
                    } else if (from.equals(ParameterUtill.REQUEST_FOR_DELETE_WO)) {
                        // For the delete request the work order and all its child rows are removed
                        // from the local tables by work order id, and then the callback fires.
                        // This branch exists only on success, so after an error the local data
                        // stays and the callback is not called.
                        dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT", ParameterUtill.WorkOrderId, workOrderId);
                        // Equipment, discount, document and quote tables are deleted inside their
                        // own try, so a failure there does not skip the volleyCallback below.
                        try {
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, workOrderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, workOrderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId, workOrderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART", ParameterUtill.WorkOrderId, workOrderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR", ParameterUtill.WorkOrderId, workOrderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER", ParameterUtill.WorkOrderId, workOrderId);
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER", ParameterUtill.WorkOrderId, workOrderId);
                            // Employee time, complete time and background time rows are keyed by
                            // SubWorkOrderId, so they are deleted per sub-work order id read
                            // through getAllSubWorkOrders, each in its own try.
                            JSONArray subWOArray = dpsFunctionFlow.getAllSubWorkOrders(workOrderId);
                            for (int i = 0; i < subWOArray.length(); i++) {
                                try {
                                    JSONObject subWOJson = subWOArray.getJSONObject(i);
                                    SubWorkOrderDetailDTO detailDTO1 = gson.fromJson(subWOJson + "", SubWorkOrderDetailDTO.class);
                                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId());
                                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOCOMPLETETIME", ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId());
                                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }catch (Exception e){e.printStackTrace();}
                        volleyCallback.onSuccess(true);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error in Posting", error.toString());
                    error.getMessage();
                    if (!context.isFinishing())
                        progressDialog.dismiss();
                    // On error, the first four tags take the same navigation as on success, so the
                    // screen is left even though nothing was stored from a reply.
                    if (from.equals("serviceStepThree")) {
                        context.finish();
                        Intent pushNotifyIntent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                        context.sendBroadcast(pushNotifyIntent);
                        Intent mMyIntent = new Intent(context, AppointmentActivity.class);
                        context.startActivity(mMyIntent);
                    } else if (from.equals("Tab_Mechanical_ClientApproval")) {
                        Intent intent = new Intent(ParameterUtill.TAB_CLIENTAPPROVAL);
                        context.sendBroadcast(intent);
                    } else if (from.equals("Tab_Mechanical_ClientApproval_StartWork")) {
                        volleyCallback.onSuccess(true);
                    } else if (from.equals("Tab_Mechanical_Invoice")) {
                        context.finish();
                        Intent intent_Invoice = new Intent(ParameterUtill.TAB_INVOICE);
                        context.sendBroadcast(intent_Invoice);
                        Intent mMyIntent = new Intent(context, AppointmentActivity.class);
                        context.startActivity(mMyIntent);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers come from Const.getHeadersMap_with_emp_email; only their names are
                    // logged.
                    Map<String, String> params = Const.getHeadersMap_with_emp_email(context);
                    Log.e("getHeaders", "----->" + params.keySet());
                    return params;
                }
            };
            // Timeout of 180000 ms (3 minutes) with 0 retries, so the POST is sent once and the
            // backoff multiplier has no effect. A timeout reaches the error listener.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued in the app-wide queue with the work order id as its tag.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest, workOrderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/**
 * Turns background time slots recorded for a sub-work order into priced employee working time
 * rows, but only while the sub-work order is neither Completed nor CompletePending. CommonFunction
 * merges the slots. Each merged entry is then rounded to whole minutes, priced by working type and
 * labor type, and inserted with addEmployeeWorkingTime. The background rows are deleted last, so
 * an exception at any step leaves them in place.
 */
private void mergeBackgroundEmployeeTimeEntry(SubWorkOrderDetailDTO detailDTO_upload)
{
    if(!detailDTO_upload.getSubWOStatus().equalsIgnoreCase("Completed") && !detailDTO_upload.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
        try {
            List<SubWOEmployeeWorkingTimeDTO> list_empTimeEntry = dpsFunctionFlow.getAllSlotsofSubWoEmployeeWork_for_StartRepairBG(detailDTO_upload.getSubWorkOrderId(), gson);
            // Needs the fields dpsFunctionFlow and appointmentInfoDto, which exist only after
            // postWorkOrderDetailWithImages has run on this instance.
            List<SubWOEmployeeWorkingTimeDTO> sub_wo_employee_mergeList = CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair_MergeSlots(dpsFunctionFlow, gson, appointmentInfoDto, detailDTO_upload, companyKey, LoginUsernName, employeeNumber, list_empTimeEntry);

            // Rate list read by index below. Working type 3 uses 0 (labor) or 1 (helper), and
            // working type 1 uses 2 (labor) or 3 (helper). The trailing argument 2 is passed
            // through unchanged.
            ArrayList<Object> tabrate_amendment_absorb_new = CommonFunction.getHourlyRate_New(
                    dpsFunctionFlow, appointmentInfoDto, detailDTO_upload, companyKey, false,
                    2);

            for (int i = 0; i < sub_wo_employee_mergeList.size(); i++)
            {
                SubWOEmployeeWorkingTimeDTO sub_wo_employee_dto = sub_wo_employee_mergeList.get(i);

                // Round to whole minutes: more than 30 seconds counts as a full minute
                double secs = Double.parseDouble(sub_wo_employee_dto.getActualDurationInMin()) * 60;
                // ActualDurationInMin is fractional minutes. For 90.75, secs is 5445, hrs is 90
                // (whole minutes despite the name) and remainder is 45, which is over 30, so hrs
                // becomes 91 and the time string is built from 5460 seconds. For 12.5, remainder
                // is exactly 30 and it stays 12. Non-numeric text throws NumberFormatException,
                // which ends the whole merge.
                int hrs = (int) (secs / 60);
                int remainder = (int) (secs % 60);
                String time_to_finalize = CommonFunction.getHHMMSS_fromSeconds(hrs * 60);
                if (remainder > 30) {
                    hrs++;
                    time_to_finalize = CommonFunction.getHHMMSS_fromSeconds(hrs * 60);
                }

                boolean isHelper = false;
                // For the sub-work order's own employee, the labor type comes from the sub-work
                // order. For anyone else it comes from the tech helper record found by employee
                // number. L means labor and H means helper; any other value, or no helper record,
                // leaves isHelper false, so the entry is priced as labor.
                if (sub_wo_employee_mergeList.get(i).getEmployeeNo().equals(detailDTO_upload.getEmployeeNo())) {
                    if (detailDTO_upload.getLaborType().equalsIgnoreCase("L")) {
                        isHelper = false;
                    } else {
                        if (detailDTO_upload.getLaborType().equalsIgnoreCase("H")) {
                            isHelper = true;
                        }

                    }
                } else {
                    SubWOTechHelperDcsDTO subWOTechHelperDcsDTO = dpsFunctionFlow.getLaborType_BY_Employeeno(sub_wo_employee_mergeList.get(i).getEmployeeNo(), gson);
                    if (subWOTechHelperDcsDTO != null) {
                        if (subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("L")) {
                            isHelper = false;
                        } else {
                            if (subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("H")) {
                                isHelper = true;
                            }
                        }
                    }
                }

                double totalPrice_i = 0.00;
                // Types 1 and 3 use fixed rates from the list. Type 2 uses the after-hours price
                // for the entry's time slot, asking with 1 for labor and 2 for helpers and falling
                // back to "0" through checkString. Any other working type leaves the price at
                // 0.00. Every price is rounded to 2 decimals.
                if (sub_wo_employee_dto.getWorkingType().equals("1")) {

                    if (isHelper)
                        totalPrice_i = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(time_to_finalize, (String) tabrate_amendment_absorb_new.get(3)), 2);

                    else
                        totalPrice_i = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(time_to_finalize, (String) tabrate_amendment_absorb_new.get(2)), 2);

                } else if (sub_wo_employee_dto.getWorkingType().equals("3")) {

                    if (isHelper)
                        totalPrice_i = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(time_to_finalize, (String) tabrate_amendment_absorb_new.get(1)), 2);
                    else
                        totalPrice_i = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(time_to_finalize, (String) tabrate_amendment_absorb_new.get(0)), 2);

                } else if (sub_wo_employee_dto.getWorkingType().equals("2")) {

                    if (isHelper)
                        totalPrice_i = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(time_to_finalize,
                                String.valueOf(Double.parseDouble(CommonFunction.checkString(CommonFunction.getAfterHoursPriceByFromandTotime(sub_wo_employee_dto.getTimeSlot(), dpsFunctionFlow, appointmentInfoDto, companyKey,
                                        2), "0")))), 2);
                    else
                        totalPrice_i = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(time_to_finalize,
                                String.valueOf(Double.parseDouble(CommonFunction.checkString(CommonFunction.getAfterHoursPriceByFromandTotime(sub_wo_employee_dto.getTimeSlot(), dpsFunctionFlow, appointmentInfoDto, companyKey,
                                        1), "0")))), 2);
                }

                // Actual and billable duration both become the rounded minute count as text, for
                // example "91", and both amounts get the same price. The fractional value is
                // replaced.
                sub_wo_employee_mergeList.get(i).setActualDurationInMin("" + hrs);
                sub_wo_employee_mergeList.get(i).setBillableDurationInMin("" + hrs);

                sub_wo_employee_mergeList.get(i).setActualAmt("" + totalPrice_i);
                sub_wo_employee_mergeList.get(i).setBillableAmt("" + totalPrice_i);

            }

            // Inserts start only after every entry is priced, so a failure during pricing inserts
            // nothing.
            for (int i = 0; i < sub_wo_employee_mergeList.size(); i++) {
                SubWOEmployeeWorkingTimeDTO sub_wo_employee_i = sub_wo_employee_mergeList.get(i);
                dpsFunctionFlow.addEmployeeWorkingTime(sub_wo_employee_i);
            }

            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", ParameterUtill.SubWorkOrderId, detailDTO_upload.getSubWorkOrderId());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

    // Upload Audio
    protected void uploadAudio(String audioPathkey, String attachmentUrl, String workorderid) {

        // Uploads the single audio file named by the last path segment of audioPathkey, if it
        // exists locally, in one multipart request to attachmentUrl. Its result is only logged and
        // does not reach uploadingImageStatus.
        SpotsDialog uploadaudio_progressDialog;
        ArrayList<File> audio_keys = new ArrayList();


        // Only the name after the last '/' is resolved. For a path without '/', lastIndexOf
        // returns -1 and substring starts at 0, so the whole string is used.
        String fileName = audioPathkey.substring(audioPathkey.lastIndexOf('/') + 1);
        File myFile = CommonFunction.getFileLocation(context, fileName);

        if (myFile != null && myFile.exists())
            audio_keys.add(myFile);

        // When the file is missing, nothing happens, not even a dialog.
        if (audio_keys.size() > 0) {
            uploadaudio_progressDialog = new SpotsDialog(context, "Updating Appointment....");
            if (!context.isFinishing())
                uploadaudio_progressDialog.show();

            // A blank URL ends the method after the dialog was shown, so the dialog is dismissed
            // first.
            if (CommonFunction.checkString(attachmentUrl, "").equals("")) {
                if (!context.isFinishing())
                    uploadaudio_progressDialog.dismiss();
                return;
            }

            try {

                PhotoMultipartRequest audiorequest = new PhotoMultipartRequest(attachmentUrl, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Audio Not Uploaded", error + "");

                        if (!context.isFinishing())
                            uploadaudio_progressDialog.dismiss();
                    }
                }, new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray arg0) {
                        if (!context.isFinishing())
                            uploadaudio_progressDialog.dismiss();
                        Log.e("Audio Uploaded", arg0 + "");
                    }
                }, audio_keys);

                // Queued without a tag, unlike the image and work order requests.
                AppController.getInstance().addToRequestQueue(audiorequest);
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
        }
    }
    /**
     * Caller tag from the constructor. It is compared with equals in both listeners of
     * postWorkOrderDataDetail and starts empty.
     */
    private String from = "";
    /**
     * These three are read from preferences in the constructor and passed to
     * CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair_MergeSlots. companyKey also goes
     * to the hourly and after-hours rate lookups.
     */
    private String employeeNumber = "";
    private String companyKey = "";
    private String LoginUsernName = "";

    // Upload service images, check images and signatures
    private void uploadServiceImages(JSONArray serviceImageArray, String attachmentUrl, JSONArray allSubWOArrayList, JSONArray SubWOPaymentArrayList) {
        // Collects every local file that exists among the service images, the check back and front
        // images of the payment rows, and the four signature images of each sub-work order. All of
        // them go in one multipart request to attachmentUrl. Success reports 202 and an empty list
        // reports 204. A failed request only logs and dismisses, so the chain stops there and
        // neither the signatures nor the work order are posted.
        SpotsDialog uploadimages_progressDialog;
        ArrayList<File> service_image_keys = new ArrayList();
        // One try covers the service image loop, the payment loop and the signature loop. A row
        // missing a key in the first two loops throws out of all three, and only the files
        // gathered before that point are uploaded. The signature loop also has its own try per
        // sub-work order.
        try {
            int serviceImagesArrayLen = serviceImageArray.length();
            // Service images
            for (int i = 0; i < serviceImagesArrayLen; i++) {
                JSONObject jsonObject_service_images = serviceImageArray.getJSONObject(i);
                Log.e("Image JSON", jsonObject_service_images + "");
                String imageName = jsonObject_service_images.getString(ParameterUtill.WoImagePath);
                // Same last-segment rule as uploadAudio: for a/b/c.jpg only c.jpg is looked up.
                String fileName_service = imageName.substring(imageName.lastIndexOf('/') + 1);
                File myFile = CommonFunction.getFileLocation(context, fileName_service);

                if (myFile != null && myFile.exists())
                    service_image_keys.add(myFile);
            }

            // Check images of the payments
            int SubworkorderLength = SubWOPaymentArrayList.length();
            for (int i = 0; i < SubworkorderLength; i++) {
                JSONObject subWorkOrderDetailObject = SubWOPaymentArrayList.getJSONObject(i);
                // The variable names follow the signature columns, but these hold the check back
                // and front image paths of the payment row.
                String CompleteSWO_CustSignPath = subWorkOrderDetailObject.getString(ParameterUtill.CheckBackImagePath);
                String CompleteSWO_TechSignPath = subWorkOrderDetailObject.getString(ParameterUtill.CheckFrontImagePath);

                // Check back image
                String fileNameSignImage = CompleteSWO_CustSignPath.substring(CompleteSWO_CustSignPath.lastIndexOf('/') + 1);
                if (!CommonFunction.checkString(fileNameSignImage, "").equals("")) {
                    File imagefile = CommonFunction.getFileLocation(context, fileNameSignImage);
                    if (imagefile != null && imagefile.exists())
                        service_image_keys.add(imagefile);
                }

                // Check front image
                String fileNameSignFrontImage = CompleteSWO_TechSignPath.substring(CompleteSWO_TechSignPath.lastIndexOf('/') + 1);
                if (!CommonFunction.checkString(fileNameSignFrontImage, "").equals("")) {
                    File signfrontimagefile = CommonFunction.getFileLocation(context, fileNameSignFrontImage);
                    if (signfrontimagefile != null && signfrontimagefile.exists())
                        service_image_keys.add(signfrontimagefile);
                }
            }

            int allSubworkordersListLength = allSubWOArrayList.length();

            // Signatures are gathered here as well. uploadSignatureImagesImages later reads the
            // same four columns and sends those files again to the signature endpoint.
            for (int i = 0; i < allSubworkordersListLength; i++) {
                try {
                    JSONObject subWorkOrderDetailObject = allSubWOArrayList.getJSONObject(i);
                    String CustomerSignaturePath = subWorkOrderDetailObject.getString(ParameterUtill.CustomerSignaturePath);
                    String TechnicianSignaturePath = subWorkOrderDetailObject.getString(ParameterUtill.TechnicianSignaturePath);
                    String CompleteSWO_CustSignPath = subWorkOrderDetailObject.getString(ParameterUtill.CompleteSWO_CustSignPath);
                    String CompleteSWO_TechSignPath = subWorkOrderDetailObject.getString(ParameterUtill.CompleteSWO_TechSignPath);


                    // Customer signature
                    String customerfileName = CustomerSignaturePath.substring(CustomerSignaturePath.lastIndexOf("/") + 1);
                    if (!CommonFunction.checkString(customerfileName, "").equals("")) {
                        File imagefile = CommonFunction.getFileLocation(context, customerfileName);
                        if (imagefile != null && imagefile.exists())
                            service_image_keys.add(imagefile);
                    }

                    // Technician signature
                    String technicianfileName = TechnicianSignaturePath.substring(TechnicianSignaturePath.lastIndexOf("/") + 1);
                    if (!CommonFunction.checkString(technicianfileName, "").equals("")) {
                        File imagefile = CommonFunction.getFileLocation(context, technicianfileName);
                        if (imagefile != null && imagefile.exists())
                            service_image_keys.add(imagefile);
                    }

                    // Customer signature on completion
                    String CompleteSWO_CustSignfileName = CompleteSWO_CustSignPath.substring(CompleteSWO_CustSignPath.lastIndexOf("/") + 1);
                    if (!CommonFunction.checkString(CompleteSWO_CustSignfileName, "").equals("")) {
                        File imagefile = CommonFunction.getFileLocation(context, CompleteSWO_CustSignfileName);
                        if (imagefile != null && imagefile.exists())
                            service_image_keys.add(imagefile);
                    }
                    // Technician signature on completion
                    String CompleteSWO_TechSignfileName = CompleteSWO_TechSignPath.substring(CompleteSWO_TechSignPath.lastIndexOf("/") + 1);
                    if (!CommonFunction.checkString(CompleteSWO_TechSignfileName, "").equals("")) {
                        File imagefile = CommonFunction.getFileLocation(context, CompleteSWO_TechSignfileName);
                        if (imagefile != null && imagefile.exists())
                            service_image_keys.add(imagefile);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e("Exception ", "in Service Image Upload " + e.toString());
        }

        // Upload Images Here
        if (service_image_keys.size() > 0) {
            uploadimages_progressDialog = new SpotsDialog(context, "Updating Appointment....");
            if (!context.isFinishing())
                uploadimages_progressDialog.show();
            PhotoMultipartRequest request = new PhotoMultipartRequest(attachmentUrl, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Image Not Uploaded", error + "");
                    if (!context.isFinishing())
                        uploadimages_progressDialog.dismiss();
                }
            }, new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response_array_from_server_of_amazon) {
                    if (!context.isFinishing())
                        uploadimages_progressDialog.dismiss();
                    Log.e("Service Image  Uploaded", response_array_from_server_of_amazon.toString());
                    for (int i = 0; i < response_array_from_server_of_amazon.length(); i++) {
                        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                        try {
                            JSONObject response_jsonObject = response_array_from_server_of_amazon.getJSONObject(i);
                            String image_name = response_jsonObject.getString("Name");
                            String imagePath = response_jsonObject.getString("RelativePath") + image_name;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // 202 is reported for any successful reply, whatever its content.
                    uploadingImageStatus(202, true);
                }
            }, service_image_keys);

            if (service_image_keys.size() > 0)
                AppController.getInstance().addToRequestQueue(request, "serviceimage");
            else
                uploadingImageStatus(204, true);


        } else {
            // With no files the chain moves on at once, synchronously, through code 204.
            uploadingImageStatus(204, true);
        }
    }

    // Upload Signature Images
    private void uploadSignatureImagesImages() {
        // Reloads the sub-work orders through the fields dpsFunctionFlow and workOrderId, gathers
        // the customer, technician and completion signature files that exist, and uploads them to
        // Const.getUploadSignatureImage. Success reports 203 and no files reports 206; both lead
        // to postWorkOrderDataDetail. A failed request only logs, so the work order is not posted.
        SpotsDialog upload_sign_images_progressDialog;

        ArrayList<File> signature_image_keys = new ArrayList();
        // Filled in step with signature_image_keys, holding the ParameterUtill key each file came
        // from. Completion signatures are recorded under the customer and technician keys. Only
        // its size is read, and it is not part of the request.
        ArrayList<String> signatureptahs = new ArrayList<>();

        JSONArray allSubworkordersListFormain = dpsFunctionFlow.getAllSubWorkOrders(workOrderId);

        int allSubworkorderslen = allSubworkordersListFormain.length();
        for (int i1 = 0; i1 < allSubworkorderslen; i1++) {
            // Each sub-work order has its own try, so a missing column skips only the rest of that
            // row's signatures.
            try {
                JSONObject subWorkOrderDetailObject = allSubworkordersListFormain.getJSONObject(i1);

                String CustomerSignaturePath = subWorkOrderDetailObject.getString(ParameterUtill.CustomerSignaturePath);
                String TechnicianSignaturePath = subWorkOrderDetailObject.getString(ParameterUtill.TechnicianSignaturePath);
                String CompleteSWO_CustSignPath = subWorkOrderDetailObject.getString(ParameterUtill.CompleteSWO_CustSignPath);
                String CompleteSWO_TechSignPath = subWorkOrderDetailObject.getString(ParameterUtill.CompleteSWO_TechSignPath);


                // Customer signature
                String customerfileName = CustomerSignaturePath.substring(CustomerSignaturePath.lastIndexOf("/") + 1);
                if (!CommonFunction.checkString(customerfileName, "").equals("")) {
                    File imagefile = CommonFunction.getFileLocation(context, customerfileName);
                    if (imagefile != null && imagefile.exists()) {
                        signature_image_keys.add(imagefile);
                        signatureptahs.add(ParameterUtill.CustomerSignaturePath);
                    }
                }

                // Technician signature
                String technicianfileName = TechnicianSignaturePath.substring(TechnicianSignaturePath.lastIndexOf("/") + 1);
                if (!CommonFunction.checkString(technicianfileName, "").equals("")) {
                    File imagefile = CommonFunction.getFileLocation(context, technicianfileName);
                    if (imagefile != null && imagefile.exists()) {
                        signature_image_keys.add(imagefile);
                        signatureptahs.add(ParameterUtill.TechnicianSignaturePath);
                    }
                }

                // Customer signature on completion
                String CompleteSWO_CustSignfileName = CompleteSWO_CustSignPath.substring(CompleteSWO_CustSignPath.lastIndexOf("/") + 1);
                if (!CommonFunction.checkString(CompleteSWO_CustSignfileName, "").equals("")) {
                    File imagefile = CommonFunction.getFileLocation(context, CompleteSWO_CustSignfileName);
                    if (imagefile != null && imagefile.exists()) {
                        signature_image_keys.add(imagefile);
                        signatureptahs.add(ParameterUtill.CustomerSignaturePath);
                    }
                }

                // Technician signature on completion
                String CompleteSWO_TechSignfileName = CompleteSWO_TechSignPath.substring(CompleteSWO_TechSignPath.lastIndexOf("/") + 1);
                if (!CommonFunction.checkString(CompleteSWO_TechSignfileName, "").equals("")) {
                    File imagefile = CommonFunction.getFileLocation(context, CompleteSWO_TechSignfileName);
                    if (imagefile != null && imagefile.exists()) {
                        signature_image_keys.add(imagefile);
                        signatureptahs.add(ParameterUtill.TechnicianSignaturePath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Upload Signature Images Here
        if (signature_image_keys.size() > 0) {

            upload_sign_images_progressDialog = new SpotsDialog(context, "Payment progress...");
            if (!context.isFinishing())
                upload_sign_images_progressDialog.show();

            PhotoMultipartRequest signrequest = new PhotoMultipartRequest(Const.getUploadSignatureImage(context), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Signature Not Uploaded", error + "");
                    if (!context.isFinishing())
                        upload_sign_images_progressDialog.dismiss();
                }
            }, new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response_array_from_server_of_amazon) {

                    if (!context.isFinishing())
                        upload_sign_images_progressDialog.dismiss();

                    Log.e("Signature", " Image  Uploaded " + response_array_from_server_of_amazon.toString());
                    for (int i = 0; i < response_array_from_server_of_amazon.length(); i++) {
                        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                        try {
                            JSONObject response_jsonObject = response_array_from_server_of_amazon.getJSONObject(i);
                            String image_name = response_jsonObject.getString("Name");
                            String imagePath = response_jsonObject.getString("RelativePath") + image_name;
                            String extension = response_jsonObject.getString("Extension");
                            String length = response_jsonObject.getString("Length");
                        } catch (JSONException e) {
                            Log.e("Error", " In Uploading Signature " + e.toString());
                        }
                    }
                    // 203 is reported for any successful reply; the parsed fields are not stored.
                    uploadingImageStatus(203, true);
                }
            }, signature_image_keys);

            if (signatureptahs.size() > 0) {
                AppController.getInstance().addToRequestQueue(signrequest, "signature");
            }

        } else {

            // With no signatures the work order is posted at once through code 206.
            uploadingImageStatus(206, true);
        }
    }

    @Override
    public void updatingDataStatus(int requestID, boolean uploadData) {
        // Only 201, the work order reply stored locally, shows a toast; other codes are ignored.
        if (requestID == 201)
            Toast.makeText(context, "Appointment Updated Successfully", Toast.LENGTH_LONG).show();
    }


    // Continue the upload chain after each image step
    @Override
    public void uploadingImageStatus(int requestCode, boolean uploadData) {

        // 202 and 204 (service images done or none) start the signature upload; 203 and 206
        // (signatures done or none) post the work order. 202 and 203 go on only when uploadData is
        // true, while 204 and 206 ignore it. Unknown codes do nothing.
        switch (requestCode) {
            // Service images uploaded
            case 202:
                if (uploadData)
                {
                    uploadSignatureImagesImages();
                }
                break;
            case 203: // when image upload successfully
                if (uploadData) {
                    postWorkOrderDataDetail(workOrderId);
                }
                break;

            // No service images: upload signature images
            case 204:
                Log.e("No Service Image", "" + workOrderId);
                uploadSignatureImagesImages();
                break;
            // No signatures: upload the work order to the server
            case 206:
                Log.e("No Signature", "" + workOrderId);
                postWorkOrderDataDetail(workOrderId);
                break;
        }
    }

    // Update DynamicForm to Server
    public void UpdateDynamicFormDetail(JSONArray jsonArray_dynamicForm_to_upload)
    {
        String serviceAutoServiceUrla = SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl");
        // The endpoint path is appended by plain concatenation, so the stored base URL needs a
        // trailing '/' for a separator to appear between the two.
        String serviceAutoServiceurl = serviceAutoServiceUrla + "api/Mobiletoserviceauto/UpdateSubWorkorderJsonFormsByCompanyId";

        String url = Uri.parse(serviceAutoServiceurl).buildUpon().build().toString();

        // Null or empty input sends nothing and shows no dialog.
        if (jsonArray_dynamicForm_to_upload != null && jsonArray_dynamicForm_to_upload.length() > 0) {
            final AlertDialog pdialog;
            pdialog = new SpotsDialog(context, "Please wait...");
            pdialog.show();

            JsonArrayRequest jsonobj = new JsonArrayRequest(Request.Method.POST, url, jsonArray_dynamicForm_to_upload, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (response != null) {
                        try {
                            // The reply is an array with one object per sub-work order, holding
                            // SubWorkorderId and result. For each Success (in any case), result is
                            // removed and the rest is stored as a one-element JSON array string
                            // through updateMechanicalInspection with "false". Any other result
                            // leaves the local row unchanged.
                            int count = response.length();
                            for (int i = 0; i < count; i++) {
                                // A missing key in any element throws into the catch below, and
                                // the elements after it are not processed.
                                JSONObject jsonObject_subwoid = response.getJSONObject(i);

                                String subWOId = jsonObject_subwoid.getString("SubWorkorderId");
                                String response_status = jsonObject_subwoid.getString("result");
                                if (response_status.equalsIgnoreCase("Success")) {
                                    jsonObject_subwoid.remove("result");
                                    JSONArray jsonArrayOptData = new JSONArray();
                                    jsonArrayOptData.put(jsonObject_subwoid);
                                    dpsFunctionFlow.updateMechanicalInspection(subWOId, String.valueOf(jsonArrayOptData), "false");
                                }
                            }
                            if (pdialog != null) {
                                if (pdialog.isShowing()) {
                                    pdialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("onErrorResponse","  "+error);
                    if (pdialog != null) {
                        if (pdialog.isShowing()) {
                            pdialog.dismiss();
                        }
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Uses Const.getBasicHeader, not the employee-email headers used by the work
                    // order post.
                    Map<String, String> params = Const.getBasicHeader(context);
                    return params;
                }
            };

            // This request goes through the shared AppController queue.
            AppController.getInstance().addToRequestQueue(jsonobj);
        }

    }

    /**
     * Writes sbody to a fixed text file at the root of /sdcard, creating the file if needed and
     * replacing any earlier content. It then toasts completion; any exception is shown as a toast
     * instead.
     */
    private void writeToFile (String sbody){
        try {
            File root = new File("/sdcard/", "mysdfileServiceAuto.txt");
            root.createNewFile();
            FileOutputStream f = new FileOutputStream(root);

            OutputStreamWriter s = new OutputStreamWriter(f);

            s.append(sbody);
            s.close();
            f.close();
            Toast.makeText(context, "Done writing SD 'mysdfileServiceAuto.txt'", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the local copy of the work order with the server reply. The appointment row is
     * rewritten first. Then the sub-work order tables are cleared by work order id and refilled
     * from SubWorkOrder, and the POC, product, image, crew, email and equipment tables are each
     * cleared and refilled. Each table is deleted even when the reply has no rows for it, so an
     * empty or absent array leaves that table empty. An exception not caught by an inner try ends
     * the method with a toast, keeping whatever was already deleted or written.
     */
    private void UpdateWorkOrderDetail (JSONObject
    serverResponseObject) {
        ArrayList<String> laborcodelistMechanical = new ArrayList<>();
        Gson gson = new Gson();
        String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        try {
            JSONObject jsonobject_wo_detail = serverResponseObject.getJSONObject("WorkorderDetail");
            // CompanyKey and the logged-in employee number are stamped from preferences onto the
            // reply before it is stored.
            jsonobject_wo_detail.put(ParameterUtill.CompanyKey, companyKey);
            jsonobject_wo_detail.put(ParameterUtill.LoginLocalEmployeeNo, SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"));

            // Passing the JSON through AppointmentInfoDto keeps only the fields the DTO declares.
            // ModifiedDate is cleared and SyncedToServer is set to yesSynced before the row is
            // written.
            AppointmentInfoDto appointmentInfoDto = new Gson().fromJson(jsonobject_wo_detail.toString(), AppointmentInfoDto.class);
            appointmentInfoDto.setModifiedDate("");
            appointmentInfoDto.setSyncedToServer("yesSynced");

            JSONObject jsonobject_wo_detail_table = new JSONObject(new Gson().toJson(appointmentInfoDto));

            // Delete then insert replaces the appointment row. This happens before the required
            // arrays below are read, so a reply missing one of them still updates this row but
            // none of the child tables.
            dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            dpsFunctionFlow.addServiceAppointmentDetail(jsonobject_wo_detail_table);

            try {
                serverResponseObject.getJSONObject("PaymentInfo");
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }


            // Arrays returned by the server for the work order
            JSONArray jsonArray_product_new = serverResponseObject.getJSONArray("WoProductDetail");
            // WoProductDetail, WoOtherProductDetail, ImagesDetail, EmailDetail and SubWorkOrder
            // are required. getJSONArray throws when one is missing or not an array, which jumps
            // to the outer catch before any table is cleared. The arrays read after them are
            // optional and stay null when absent.
            JSONArray jsonArray_other_product_table = serverResponseObject.getJSONArray("WoOtherProductDetail");

            JSONArray jsonArray_images_table = serverResponseObject.getJSONArray("ImagesDetail");
            JSONArray jsonArrayEmailDetailTable = serverResponseObject.getJSONArray("EmailDetail");

            JSONArray jsonArraySubwo_table_new = serverResponseObject.getJSONArray("SubWorkOrder");

            JSONArray jsonArray_product_table = null;
            try {
                // Equipment detail arrives nested as WOEquipmentList.WOEquipmentDcs. When the
                // object or array is missing it stays null, and TABLE_EQUIPMENT_DETAIL is then
                // only cleared.
                JSONObject AccountEquipment = serverResponseObject.getJSONObject("WOEquipmentList");
                jsonArray_product_table = AccountEquipment.getJSONArray("WOEquipmentDcs");
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }

            JSONArray jsonArray_account_Item_History_table = null;
            try {
                jsonArray_account_Item_History_table = serverResponseObject.getJSONArray("AccountItemHistoryExtSerDcs");
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }

            JSONArray jsonArrayCrewTable = null;

            try {
                // Read from the DTO-normalized detail, so crew is present only if
                // AppointmentInfoDto carries RouteCrewList.
                jsonArrayCrewTable = jsonobject_wo_detail_table.getJSONArray("RouteCrewList");
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            JSONArray ServiceAddressPOCDetailDcs = null;
            JSONArray BillingAddressPOCDetailDcs = null;

            try {
                // Both POC arrays share one try. If the service array is missing, the billing
                // array is not read either, and both stay null.
                ServiceAddressPOCDetailDcs = serverResponseObject.getJSONArray("ServiceAddressPOCDetailDcs");
                BillingAddressPOCDetailDcs = serverResponseObject.getJSONArray("BillingAddressPOCDetailDcs");
            }catch (Exception e2) {e2.printStackTrace();}

            // Sub-work order tables are cleared by the reply's work order id before the loop below
            // refills them.
            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

            try {
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_QUOTE_SUBWORKORDER", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());

            }catch (Exception e){e.printStackTrace();}




            // Parsing each element is outside the inner tries, so a bad sub-work order element
            // ends the loop and the method. Within one sub-work order, the hours, notes, helpers,
            // payments and issues each have their own try, so one failing block does not stop the
            // others.
            for (int i = 0; i < jsonArraySubwo_table_new.length(); i++) {
                JSONObject subWOJson = jsonArraySubwo_table_new.getJSONObject(i);
                SubWorkOrderDetailDTO detailDTO1 = gson.fromJson(subWOJson + "", SubWorkOrderDetailDTO.class);

                // Tables keyed by SubWorkOrderId are cleared per sub-work order, using ids taken
                // from the reply.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId());
                dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOCOMPLETETIME", ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId());

                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", ParameterUtill.SubWorkOrderId, detailDTO1.getSubWorkOrderId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // CompanyKey is added before the row is stored.
                subWOJson.put(ParameterUtill.CompanyKey, companyKey);
                Log.e("---->", ">>>>" + companyKey);
                Log.e("---->", ">>>>" + subWOJson);
                // for mechanical subworkorder Detail Table
                dpsFunctionFlow.addMechanical_SubWO_Detail(subWOJson);


                try {
                    // for mechanical subworkorder  ACtual Hours Table
                    JSONArray jsonArray_actualHour = subWOJson.getJSONArray("SubWorkOrderActualHoursDcs");
                    int jsonArray_actualHour_len = jsonArray_actualHour.length();

                    for (int j=0; j<jsonArray_actualHour_len; j++) {
                        JSONObject jsonobject_actualhour = jsonArray_actualHour.getJSONObject(j);
                        // Child rows are stamped with the field workOrderId, while the deletes
                        // above use the id taken from the reply.
                        jsonobject_actualhour.put(ParameterUtill.WorkorderId, workOrderId);

                        long add_actual_hour = dpsFunctionFlow.addMechanical_SubWO_ActualHours(context,jsonobject_actualhour);

                        // employee working time entries of the actual hours
                        JSONArray jsonarray_employee_timeEntry = jsonobject_actualhour.getJSONArray("SubWoEmployeeWorkingTimeExtSerDcs");

                        // Employee time entries arrive nested under each actual-hours row, the
                        // same shape postWorkOrderDataDetail sends. getJSONArray throws rather
                        // than returning null, so a row without the key ends this block for the
                        // rest of the sub-work order's hours.
                        if (jsonarray_employee_timeEntry != null) {
                            int jsonArray_laborCodes_len_server = jsonarray_employee_timeEntry.length();
                            for (int k = 0; k < jsonArray_laborCodes_len_server; k++) {
                                JSONObject jsonObject_laborCode = jsonarray_employee_timeEntry.getJSONObject(k);
                                SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = new Gson().fromJson(jsonObject_laborCode + "",SubWOEmployeeWorkingTimeDTO.class);
                                long repair_by_code_id = dpsFunctionFlow.addEmployeeWorkingTime(subWOEmployeeWorkingTimeDTO);

                                Log.e("addEmployeeWorkingTime", "----->" + repair_by_code_id);
                            }
                        }
                    }

                } catch (Exception e3) {
                    e3.printStackTrace();
                }

                try {
                    // for mechanical subworkorder Notes Table
                    JSONArray jsonArray_subwo_note_array = subWOJson.getJSONArray("SubWorkOrderNoteDcs");
                    int jsonArray_subwo_note_array_len = jsonArray_subwo_note_array.length();
                    for (int j = 0; j < jsonArray_subwo_note_array_len; j++) {
                        JSONObject jsonObject_subwo_notes = jsonArray_subwo_note_array.getJSONObject(j);
                        jsonObject_subwo_notes.put(ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.addMechanical_SubWO_Notes( jsonObject_subwo_notes);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }


                try {
                    // for mechanical subworkorder TechHelper Table
                    JSONArray jsonArray_subWO_TechHelper = subWOJson.getJSONArray("SubWOTechHelperDcs");
                    int jsonArray_subwo_techhelper_array_len = jsonArray_subWO_TechHelper.length();
                    for (int j = 0; j < jsonArray_subwo_techhelper_array_len; j++) {
                        JSONObject jsonObject_subwo_notes = jsonArray_subWO_TechHelper.getJSONObject(j);
                        jsonObject_subwo_notes.put(ParameterUtill.WorkorderId, workOrderId);
                        dpsFunctionFlow.addMechanical_SubWO_TechHelper(jsonObject_subwo_notes);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // for mechanical subworkorder Payment Detail Table
                try {
                    // Payment rows go through addRecordInTable into
                    // TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL, which was cleared both by the
                    // response listener and above.
                    JSONArray jsonArray_subwo_payment = subWOJson.getJSONArray("SubWOPaymentDetailDcs");
                    if (jsonArray_subwo_payment != null) {
                        int jsonArray_subwo_issues_array_len = jsonArray_subwo_payment.length();
                        for (int j = 0; j < jsonArray_subwo_issues_array_len; j++) {
                            JSONObject jsonObject_subwo_payment = jsonArray_subwo_payment.getJSONObject(j);
                            jsonObject_subwo_payment.put(ParameterUtill.WorkorderId, workOrderId);
                            long add_sub_wo_payment =  dpsFunctionFlow.addRecordInTable(jsonObject_subwo_payment, "TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL");
                            Log.e("add_sub_wo_payment_obj", "----->" +add_sub_wo_payment );
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }



                // for mechanical subworkorder Issues Table
                try {
                    JSONArray jsonArray_subwo_issues = subWOJson.getJSONArray("SubWorkOrderIssueDcs");
                    int jsonArray_subwo_issues_array_len = jsonArray_subwo_issues.length();
                    for (int j = 0; j < jsonArray_subwo_issues_array_len; j++) {
                        JSONObject jsonObject_subwo_issues = jsonArray_subwo_issues.getJSONObject(j);

                        jsonObject_subwo_issues.put(ParameterUtill.WorkorderId, workOrderId);
                        long add_sub_wo_issue_obj = dpsFunctionFlow.addMechanical_SubWO_Issues(jsonObject_subwo_issues);
                        Log.e("add_sub_wo_issue_obj", "----->" + add_sub_wo_issue_obj);

                        // SubWOType comes from the sub-work order and is read for each issue. FR
                        // reads repairs with their labor and parts, and other types read parts
                        // straight from the issue, matching how postWorkOrderDataDetail built
                        // them.
                        String SubWOType = subWOJson.getString("SubWOType");
                        if (SubWOType.equalsIgnoreCase("FR")) {
                            JSONArray jsonArray_subwo_issues_repair = jsonObject_subwo_issues.getJSONArray("SubWOIssueRepairDcs");
                            if (jsonArray_subwo_issues_repair != null) {
                                int jsonArray_subwo_issues_repair_array_len = jsonArray_subwo_issues_repair.length();
                                for (int k = 0; k < jsonArray_subwo_issues_repair_array_len; k++) {
                                    JSONObject jsonObject_subwo_issues_repair = jsonArray_subwo_issues_repair.getJSONObject(k);

                                    jsonObject_subwo_issues_repair.put(ParameterUtill.WorkorderId, workOrderId);
                                    // Repairs get WorkorderId and SubWorkOrderId stamped. Labor
                                    // also gets SubWorkOrderIssueId, while parts get only the
                                    // first two.
                                    jsonObject_subwo_issues_repair.put(ParameterUtill.SubWorkOrderId, jsonObject_subwo_issues.getString("SubWorkOrderId"));
                                    long add_sub_wo_issue_repair_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair(jsonObject_subwo_issues_repair);

                                    Log.e("-----", "add_sub_wo_issue_repair_obj----->" + add_sub_wo_issue_repair_obj);

                                    JSONArray jsonArray_subwo_issue_repair_labour = jsonObject_subwo_issues_repair.getJSONArray("SubWOIssueRepairLaborDcs");
                                    if (jsonArray_subwo_issue_repair_labour != null) {
                                        int jsonArray_subwo_issue_repair_labour_array_len = jsonArray_subwo_issue_repair_labour.length();
                                        for (int l = 0; l < jsonArray_subwo_issue_repair_labour_array_len; l++) {
                                            JSONObject subwo_issue_repair_labour = jsonArray_subwo_issue_repair_labour.getJSONObject(l);

                                            subwo_issue_repair_labour.put(ParameterUtill.WorkorderId, workOrderId);
                                            subwo_issue_repair_labour.put(ParameterUtill.SubWorkOrderId, jsonObject_subwo_issues.getString("SubWorkOrderId"));
                                            subwo_issue_repair_labour.put(ParameterUtill.SubWorkOrderIssueId, jsonObject_subwo_issues.getString("SubWorkOrderIssueId"));
                                            long add_sub_wo_issue_repair_labour_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Labour(subwo_issue_repair_labour);

                                            Log.e("-----", "add_sub_wo_issue_repair_labour_obj----->" + add_sub_wo_issue_repair_labour_obj);
                                        }

                                    }

                                    JSONArray jsonArray_subwo_issue_repair_part = jsonObject_subwo_issues_repair.getJSONArray("SubWOIssueRepairPartDcs");
                                    if (jsonArray_subwo_issue_repair_part != null) {
                                        int jsonArray_subwo_issue_repair_part_array_len = jsonArray_subwo_issue_repair_part.length();
                                        for (int m = 0; m < jsonArray_subwo_issue_repair_part_array_len; m++) {
                                            JSONObject subwo_issue_repair_part = jsonArray_subwo_issue_repair_part.getJSONObject(m);

                                            subwo_issue_repair_part.put(ParameterUtill.WorkorderId, workOrderId);
                                            subwo_issue_repair_part.put(ParameterUtill.SubWorkOrderId, jsonObject_subwo_issues.getString("SubWorkOrderId"));

                                            long add_sub_wo_issue_repair_part_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(subwo_issue_repair_part);
                                            Log.e("Add Part From Server", "add_sub_wo_issue_repair_part_obj----->" + add_sub_wo_issue_repair_part_obj);
                                        }

                                    }
                                }
                            }
                        } else {
                            // Parts stored directly on the issue
                            JSONArray jsonArray_subwo_issue_repair_part = jsonObject_subwo_issues.getJSONArray("SubWOIssueRepairPartDcs");
                            if (jsonArray_subwo_issue_repair_part != null) {
                                int jsonArray_subwo_issue_repair_part_array_len = jsonArray_subwo_issue_repair_part.length();
                                for (int m = 0; m < jsonArray_subwo_issue_repair_part_array_len; m++) {
                                    JSONObject subwo_issue_repair_part = jsonArray_subwo_issue_repair_part.getJSONObject(m);

                                    subwo_issue_repair_part.put(ParameterUtill.WorkorderId, workOrderId);
                                    subwo_issue_repair_part.put(ParameterUtill.SubWorkOrderId, jsonObject_subwo_issues.getString("SubWorkOrderId"));

                                    long add_sub_wo_issue_repair_part_obj = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(subwo_issue_repair_part);
                                    Log.e("-----", "add_sub_wo_issue_repair_part_obj----->" + add_sub_wo_issue_repair_part_obj);
                                }

                            }
                        }
                    }

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }




            try {
                // POC tables are cleared before the null check, so a reply without POC arrays
                // leaves them empty.
                dpsFunctionFlow.deleteSelectedTableData("table_service_poc", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                if (ServiceAddressPOCDetailDcs != null && ServiceAddressPOCDetailDcs.length() > 0) {

                    ArrayList<ServicePOCDetails> serviceArray = new ArrayList<>();
                    serviceArray = (ArrayList<ServicePOCDetails>) gson.fromJson(ServiceAddressPOCDetailDcs.toString(), new TypeToken<List<ServicePOCDetails>>() {
                    }.getType());

                    int size = serviceArray.size();
                    for (int i = 0; i < size; i++) {
                        ServicePOCDetails servicePOCDetails = serviceArray.get(i);
                        // Each DTO gets the reply's work order id before being turned back into
                        // JSON for insertMultipleRecords.
                        servicePOCDetails.setWorkorderId(appointmentInfoDto.getWorkorderId());
                    }

                    JSONArray serviceServerArray = new JSONArray(gson.toJson(serviceArray));
                    int insertCount = dpsFunctionFlow.insertMultipleRecords(serviceServerArray, "table_service_poc");
                    Log.d("Service POCInsert Count", insertCount + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                dpsFunctionFlow.deleteSelectedTableData("table_billing_poc", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                //  BillingAddressPOCDetailDcs
                if (BillingAddressPOCDetailDcs != null && BillingAddressPOCDetailDcs.length() > 0) {
                    ArrayList<BillingPOCDetails> billingArray = new ArrayList<>();
                    billingArray = (ArrayList<BillingPOCDetails>) gson.fromJson(BillingAddressPOCDetailDcs.toString(), new TypeToken<List<BillingPOCDetails>>() {
                    }.getType());

                    int size_billing = billingArray.size();

                    for (int i = 0; i < size_billing; i++) {
                        BillingPOCDetails billingPOCDetails = billingArray.get(i);
                        billingPOCDetails.setWorkorderId(appointmentInfoDto.getWorkorderId());
                    }
                    int insertCount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(billingArray)), "table_billing_poc");
                    Log.d("Billing POCInsert Count", insertCount + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Table Product Detail
            Log.e("change", "--" + jsonArray_product_new);

            // Same delete-then-insert pattern as the POC tables, with WorkorderId set on each DTO
            // before insertion.
            dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            if (jsonArray_product_new != null && jsonArray_product_new.length() > 0)
            {
                ArrayList<WoProductDetail> equipmentArray = new ArrayList<>();

                equipmentArray = (ArrayList<WoProductDetail>) gson.fromJson(jsonArray_product_new.toString(), new TypeToken<List<WoProductDetail>>() {
                }.getType());

                int size_WoProductDetail = equipmentArray.size();
                for (int i = 0; i < size_WoProductDetail; i++) {
                    WoProductDetail equpment = equipmentArray.get(i);
                    equpment.setWorkorderId(appointmentInfoDto.getWorkorderId());
                }

                JSONArray equipp = new JSONArray(gson.toJson(equipmentArray));
                int insertCount = dpsFunctionFlow.insertMultipleRecords(equipp, "Product_WorkOrder");
                Log.d("Product Insert Count", insertCount + "");
            }

            // Table Other Product Detail
            dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

            // Other products follow the same pattern as products, into Product_WorkOrder_Other.
            if (jsonArray_other_product_table != null && jsonArray_other_product_table.length() > 0) {
                ArrayList<WoOtherProductDetail> equipmentArray = new ArrayList<>();

                equipmentArray = (ArrayList<WoOtherProductDetail>) gson.fromJson(jsonArray_other_product_table.toString(), new TypeToken<List<WoOtherProductDetail>>() {
                }.getType());

                int size_WoProductDetail = equipmentArray.size();
                for (int i = 0; i < size_WoProductDetail; i++) {
                    WoOtherProductDetail equpment = equipmentArray.get(i);
                    equpment.setWorkorderId(appointmentInfoDto.getWorkorderId());
                }

                JSONArray equipp = new JSONArray(gson.toJson(equipmentArray));
                int insertCount = dpsFunctionFlow.insertMultipleRecords(equipp, "Product_WorkOrder_Other");
                Log.d("Other Product ", "Insert Count " + insertCount);
            }



            // ImageInfo Table
            dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

            if (jsonArray_images_table != null && jsonArray_images_table.length() > 0) {
                ArrayList<ImagesDetailDTO> imagesDetailArrayList = new ArrayList<>();

                // The JSON text is rewritten with String.replace before parsing, renaming
                // WoImagePath to the ParameterUtill.WoImagePath name. The replace runs over the
                // whole string, so any value containing that text changes too.
                imagesDetailArrayList = (ArrayList<ImagesDetailDTO>) gson.fromJson(jsonArray_images_table.toString().replace("WoImagePath", ParameterUtill.WoImagePath), new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());

                for (int i = 0; i < imagesDetailArrayList.size(); i++) {
                    imagesDetailArrayList.get(i).setWorkorderId(appointmentInfoDto.getWorkorderId());
                    laborcodelistMechanical.add(imagesDetailArrayList.get(i).getWoImagePath());
                }
                dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(imagesDetailArrayList)), "Image_Info");
            }

            // CREW DETAIL TABLE

            dpsFunctionFlow.deleteSelectedTableData("tbl_crew", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            // tbl_crew was already cleared for this work order by the response listener. Here it
            // is cleared again and refilled from RouteCrewList.
            if (jsonArrayCrewTable != null && jsonArrayCrewTable.length() > 0) {
                ArrayList<CrewDTO> crewArrayList = new ArrayList<>();

                crewArrayList = (ArrayList<CrewDTO>) gson.fromJson(jsonArrayCrewTable.toString(), new TypeToken<List<CrewDTO>>() {
                }.getType());
                int size_crew = crewArrayList.size();

                for (int i = 0; i < size_crew; i++) {
                    CrewDTO crewDTO = crewArrayList.get(i);
                    crewDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
                }
                int insertCount = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(crewArrayList)), "tbl_crew");
                Log.d("Email ID Insert Count", insertCount + "");
            }


            //  Email Detail
            dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            // Email rows are replaced the same way, each tagged with the reply's work order id.
            if (jsonArrayEmailDetailTable != null && jsonArrayEmailDetailTable.length() > 0) {
                ArrayList<EmailDetailDTO> emailDetailArrayList = new ArrayList<>();

                emailDetailArrayList = (ArrayList<EmailDetailDTO>) gson.fromJson(jsonArrayEmailDetailTable.toString(), new TypeToken<List<EmailDetailDTO>>() {
                }.getType());
                int size_email = emailDetailArrayList.size();
                for (int i = 0; i < size_email; i++) {
                    EmailDetailDTO emailDetailDTO = emailDetailArrayList.get(i);
                    emailDetailDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
                }
                dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(emailDetailArrayList)), "Email_Detail");
            }

            //  WO EQPMT Detail
            dpsFunctionFlow.deleteSelectedTableData("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            // Equipment detail rows are stored into TABLE_EQUIPMENT_DETAIL after the DTO round
            // trip.
            if (jsonArray_product_table != null && jsonArray_product_table.length() > 0) {
                ArrayList<WOEquipmentDcsDTO> woEquipmentDcsDTOS = new ArrayList<>();
                woEquipmentDcsDTOS = (ArrayList<WOEquipmentDcsDTO>) gson.fromJson(jsonArray_product_table.toString(), new TypeToken<List<WOEquipmentDcsDTO>>() {
                }.getType());

                dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(woEquipmentDcsDTOS)), "TABLE_EQUIPMENT_DETAIL");
            }

            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            if (jsonArray_account_Item_History_table != null && jsonArray_account_Item_History_table.length() > 0) {

                // Each equipment object is stamped with the field workOrderId on the JSON before
                // the Tab_MechanicalEquipmentDTO conversion.
                for (int j = 0; j < jsonArray_account_Item_History_table.length(); j++) {
                    JSONObject jsonObjectEquipment = jsonArray_account_Item_History_table.getJSONObject(j);
                    jsonObjectEquipment.put(ParameterUtill.WorkorderId, workOrderId);
                }

                ArrayList<Tab_MechanicalEquipmentDTO> equipmentDTOS = new ArrayList<>();

                equipmentDTOS = (ArrayList<Tab_MechanicalEquipmentDTO>) gson.fromJson(jsonArray_account_Item_History_table.toString(), new TypeToken<List<Tab_MechanicalEquipmentDTO>>() {
                }.getType());

                long cnt = dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(equipmentDTOS)), "TABLE_MECHANICAL_EQUIPMENT");
                Log.d("Add equip-->", "" + cnt);
            }
        } catch (Exception e) {
            // Any uncaught failure shows its message as a toast. The caller still reports 201 and
            // shows the success toast afterwards.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
