/*
 * Builds a resend-email payload and posts it with AQuery to one of three URLs, choosing by the
 * from value given to the constructor: "service", "sales", or anything else. The service and
 * fallback branches send the work order's stored Email_Detail records, and the service branch adds
 * its other documents. The sales branch sends the lead's email records and its "Other" documents.
 * A SpotsDialog stays up until the AQuery callback. The callback then, depending on branch and
 * action, closes the activity, broadcasts a refresh and opens AppointmentActivity.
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

/**
 * Posts a resend-email request for a service, sales or other appointment to the server.
 */
public class ResendEmailSalesModule {
    private DpsFunctionFlow dpsFunctionFlow;

    Activity context;
    String leadId;
    AppointmentInfoDtoSales appointmentInfoDtoSales;
    private ArrayList<File> salesDocFile;
    private String From = "";
    private String action = "";

    /**
     * from must not be null, since each call compares it with equals; action is only read by the
     * service and fallback callbacks, which also need it non-null.
     */
    public ResendEmailSalesModule(Activity context, String from, String action) {
        this.context = context;
        From = from;
        this.action = action;

    }

    /**
     * id is a work order id in the service and fallback branches and a lead id in the sales
     * branch; every database read happens on the calling thread before the post.
     */
    public void postResendEmailData(String id) {
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        if (From.equals("service")) {
            // If no appointment comes back and mlist is null, the first put that reads it throws
            // inside the try, the error is logged and nothing is posted.
            AppointmentInfoDto mlist = dpsFunctionFlow.getServiceDTODetial(id);
            // Email_Detail rows whose WorkorderId column matches id become the EmailDetail array.
            JSONArray otherDocJsArray = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(id));
            // The work order's other documents are added under WoOtherDocuments, which only this
            // branch sends.
            JSONArray woOtherDocs = dpsFunctionFlow.getAllRecordByWorkOrderId("table_wo_other_document", ParameterUtill.WorkorderId, String.valueOf(id));
            JSONObject jsWorkorderDetail = new JSONObject();
            try {
                jsWorkorderDetail.put("WorkorderId", id);
                jsWorkorderDetail.put("WorkOrderNo", mlist.getWorkOrderNo());
                jsWorkorderDetail.put("CompanyId", mlist.getCompanyId());
                jsWorkorderDetail.put("EmailDetail", otherDocJsArray);
                jsWorkorderDetail.put("WoOtherDocuments", woOtherDocs);
                Log.e("jsWorkorderDetail", "Data " + jsWorkorderDetail);
                final AlertDialog progressDialog = new SpotsDialog(context, "Sending email...");
                // A finishing activity gets no dialog; the callback's dismiss is still called
                // either way.
                if (!context.isFinishing()) {
                    progressDialog.show();
                }
                AQuery aquery = new AQuery(context);
                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String object, AjaxStatus status) {
                        Log.e("--", "Resend Url--->" + url);
                        Log.e("--", "Resend Res--->" + object);
                        // No status check is made, so these steps run after a failed post as well
                        // as a successful one.
                        progressDialog.dismiss();
                        // From any caller except the appointment list, the activity finishes,
                        // sends the work-order refresh broadcast and starts AppointmentActivity.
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
                // The JSON body is posted to the service resend-email URL, and AQuery shows the
                // Utility.GetDialog dialog as its own progress view.
                aquery.progress(Utility.GetDialog("Please wait...", context)).post(Const.getServiceAppointmentResendEmailURL(context), jsWorkorderDetail, String.class, cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (From.equals("sales")) {
            appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(id);
            JSONArray salesEmail = new JSONArray();
            JSONArray salesDocums = new JSONArray();
            try {
                // If reading emails throws, the documents are not read either and both arrays stay
                // empty; if only the document read fails, the emails are still sent.
                salesEmail = dpsFunctionFlow.getAllSalesEmail(id);
                salesDocums = dpsFunctionFlow.getLeadDocuments(id, "Other");
            }catch (Exception e){
                e.printStackTrace();
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("LeadId", id);
                jsonObject.put("LeadNumber", appointmentInfoDtoSales.getLeadNumber());
                jsonObject.put("CompanyId", appointmentInfoDtoSales.getCompanyId());
                jsonObject.put("IsProposalFromMobile", appointmentInfoDtoSales.getIsProposalFromMobile());
                // Only lead documents of type "Other" are attached, under DocumentsDetail.
                jsonObject.put("DocumentsDetail", salesDocums);
                jsonObject.put("EmailDetail", salesEmail);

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
                        // The sales callback does not look at action; it always finishes the
                        // activity and starts AppointmentActivity.
                        context.finish();
                        Intent i = new Intent(context, AppointmentActivity.class);
                        context.startActivity(i);
                    }
                };
                cb.headers(Const.getBasicHeader(context));
                aquery.progress(Utility.GetDialog("Please wait...", context)).post(Const.getSalesAppointmentResendEmailURL(context), jsonObject, String.class, cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any from value other than "service" or "sales" lands here: the service payload
            // without WoOtherDocuments.
            AppointmentInfoDto mlist = dpsFunctionFlow.getServiceDTODetial(id);
            JSONArray otherDocJsArray = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(id));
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
                        // Only the "invoice" action leaves the screen, broadcasting TAB_INVOICE
                        // and reopening AppointmentActivity; any other action only closes the
                        // dialog.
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
                // This branch posts to the plumbing resend-email URL instead of the service one.
                aquery.progress(Utility.GetDialog("Please wait...", context)).post(Const.getPlumbingAppointmentResendEmailURL(context), jsWorkorderDetail, String.class, cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
