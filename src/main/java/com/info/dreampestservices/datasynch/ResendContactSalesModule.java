/*
 * Posts a resend-contact request for one appointment, choosing payload and URL by the from value
 * given to the constructor: "service", "sales", or anything else. The service and fallback
 * branches build a work-order object from the stored appointment and its
 * TABLE_Sales_LeadContactDetailExtDc records. The sales branch builds a lead object carrying the
 * lead's phone records. Each branch shows a SpotsDialog and posts with AQuery. Its callback closes
 * the dialog and, depending on action, finishes the activity and opens AppointmentActivity.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.Utility;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResendContactSalesModule {
    private DpsFunctionFlow dpsFunctionFlow;

    Activity context;
    String leadId;
    AppointmentInfoDtoSales appointmentInfoDtoSales;
    private ArrayList<File> salesDocFile;
    private String From = "";
    private String action = "";

    /**
     * from picks the branch and must not be null, since it is compared with equals; action is read
     * only by the service and fallback callbacks, where it must not be null either.
     */
    public ResendContactSalesModule(Activity context, String from, String action) {
        this.context = context;
        From = from;
        this.action = action;

    }

    /**
     * id is a work order id for the service and fallback branches and a lead id for sales; all
     * local database reads run on the calling thread before the post.
     */
    public void postResendContactData(String id) {
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        if (From.equals("service")) {
            // If this returns null, the first put that reads mlist throws, the exception is logged
            // and no request is sent.
            AppointmentInfoDto mlist = dpsFunctionFlow.getServiceDTODetial(id);
            // Rows of TABLE_Sales_LeadContactDetailExtDc matching the WorkorderId column are sent
            // under the EmailDetail key.
            JSONArray otherDocJsArray = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.WorkorderId, String.valueOf(id));
            // The work order's other documents go along as WoOtherDocuments.
            JSONArray woOtherDocs = dpsFunctionFlow.getAllRecordByWorkOrderId("table_wo_other_document", ParameterUtill.WorkorderId, String.valueOf(id));
            JSONObject jsWorkorderDetail = new JSONObject();
            try {
                jsWorkorderDetail.put("WorkorderId", id);
                jsWorkorderDetail.put("WorkOrderNo", mlist.getWorkOrderNo());
                jsWorkorderDetail.put("CompanyId", mlist.getCompanyId());
                jsWorkorderDetail.put("EmailDetail", otherDocJsArray);
                jsWorkorderDetail.put("WoOtherDocuments", woOtherDocs);
                Log.e("jsWorkorderDetail", "Data " + jsWorkorderDetail);
                final AlertDialog progressDialog = new SpotsDialog(context, "Sending message...");
                // The dialog is skipped on a finishing activity, whose window is going away; the
                // dismiss in the callback still runs either way.
                if (!context.isFinishing()) {
                    progressDialog.show();
                }
                AQuery aquery = new AQuery(context);
                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String object, AjaxStatus status) {
                        Log.e("--", "Resend Url--->" + url);
                        Log.e("--", "Resend Res--->" + object);
                        // The status is not checked, so the dialog closes and the steps below run
                        // whether the post succeeded or failed.
                        progressDialog.dismiss();
                        // Unless the caller is the appointment list, the screen closes, a refresh
                        // broadcast goes out and AppointmentActivity is started.
                        if (!action.equals("appointment_list")) {
                            context.finish();
                            Intent intent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                            context.sendBroadcast(intent);
                            Intent i = new Intent(context, AppointmentActivity.class);
                            context.startActivity(i);
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(context));
                // The object is posted as JSON; the dialog from Utility.GetDialog is handed to
                // AQuery as its progress view, alongside the SpotsDialog above.
                aquery.progress(Utility.GetDialog("Please wait...", context)).post(Const.getServiceAppointmentResendEmailURL(context), jsWorkorderDetail, String.class, cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (From.equals("sales")) {
            appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(id);
            JSONArray salesEmail = new JSONArray();
            JSONArray salesPhone = new JSONArray();
            try {
                // If reading phones throws, the error is logged and the empty array created above
                // is sent instead.
                salesPhone = dpsFunctionFlow.getAllSalesPhones(id);
            }catch (Exception e){
                e.printStackTrace();
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("LeadId", id);
                jsonObject.put("LeadNumber", appointmentInfoDtoSales.getLeadNumber());
                jsonObject.put("CompanyId", appointmentInfoDtoSales.getCompanyId());
                jsonObject.put("IsProposalFromMobile", appointmentInfoDtoSales.getIsProposalFromMobile());
                jsonObject.put("DocumentsDetail", "");
                // The phone records go under LeadContactDetailextDC; no email records are read in
                // this branch.
                jsonObject.put("LeadContactDetailextDC", salesPhone);

                Log.e("FINAL RESEND SALES JSON", "----->" + jsonObject);

                final AlertDialog progressDialog = new SpotsDialog(context, "Sending email...");
                if (!context.isFinishing()) {
                    progressDialog.show();
                }
                AQuery aquery = new AQuery(context);
                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String object, AjaxStatus status) {
                        Log.e("--", "Resend Url--->" + url);
                        Log.e("--", "Resend Res--->" + object);
                        progressDialog.dismiss();
                        // This callback ignores action: it always closes the activity and opens
                        // AppointmentActivity.
                        context.finish();
                        Intent i = new Intent(context, AppointmentActivity.class);
                        context.startActivity(i);
                    }
                };
                cb.headers(Const.getBasicHeader(context));
                aquery.progress(Utility.GetDialog("Please wait...", context)).post(Const.getSalesAppointmentResendContactURL(context), jsonObject, String.class, cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Fallback for any other from value: the service payload without WoOtherDocuments,
            // posted to the plumbing resend URL.
            AppointmentInfoDto mlist = dpsFunctionFlow.getServiceDTODetial(id);
            JSONArray otherDocJsArray = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.WorkorderId, String.valueOf(id));
            JSONObject jsWorkorderDetail = new JSONObject();
            try {
                jsWorkorderDetail.put("WorkorderId", id);
                jsWorkorderDetail.put("WorkOrderNo", mlist.getWorkOrderNo());
                jsWorkorderDetail.put("CompanyId", mlist.getCompanyId());
                jsWorkorderDetail.put("EmailDetail", otherDocJsArray);
                Log.e("jsWorkorderDetail", "Data " + jsWorkorderDetail);
                final AlertDialog progressDialog = new SpotsDialog(context, "Sending email...");
                if (!context.isFinishing()) {
                    progressDialog.show();
                }
                AQuery aquery = new AQuery(context);
                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String object, AjaxStatus status) {
                        Log.e("--", "Resend Url--->" + url);
                        Log.e("--", "Resend Res--->" + object);
                        progressDialog.dismiss();
                        // Only "invoice" navigates here, broadcasting TAB_INVOICE before reopening
                        // AppointmentActivity; any other action just closes the dialog.
                        if (action.equals("invoice")) {
                            context.finish();
                            Intent intent = new Intent(ParameterUtill.TAB_INVOICE);
                            context.sendBroadcast(intent);
                            Intent i = new Intent(context, AppointmentActivity.class);
                            context.startActivity(i);
                        } else if (action.equals("appointment_list")) {
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(context));
                aquery.progress(Utility.GetDialog("Please wait...", context)).post(Const.getPlumbingAppointmentResendEmailURL(context), jsWorkorderDetail, String.class, cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
