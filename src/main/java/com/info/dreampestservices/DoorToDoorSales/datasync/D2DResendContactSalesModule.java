/*
 * Asks the server to resend an email for either a sales lead or a service work order. The from
 * value given to the constructor picks the branch: "sales" posts the lead's contacts and documents
 * taken from the supplied appointment DTO, anything else builds the payload from the local
 * database by work-order id. Both branches show a dialog while AQuery posts the JSON with basic
 * headers, and the AQuery callback closes it. Only the work-order branch acts on completion, and
 * only when action is "invoice".
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.Utility;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class D2DResendContactSalesModule {

    Activity context;
    D2DAppointmentDTO appointmentDTO;
    String leadId;
    private ArrayList<File> salesDocFile;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Compared with equals in postResendContactData, so the constructor must not be given a null
     * from; action is compared the same way in the work-order callback.
     */
    private String From = "";
    private String action = "";

    /**
     * appointmentDTO is read only by the "sales" branch; a null DTO there throws inside the try
     * blocks, which swallow it, and nothing is sent.
     */
    public D2DResendContactSalesModule(Activity context, String from, String action, D2DAppointmentDTO
            appointmentDTO) {
        this.context = context;
        this.From = from;
        this.action = action;
        this.appointmentDTO = appointmentDTO;
    }

    /**
     * workorderId is sent as LeadId in the sales branch and is the lookup key in the other one.
     * Returns once the post is queued.
     */
    public void postResendContactData(String workorderId) {
        DpsFunctionFlow db = new DpsFunctionFlow(context);
        if (From.equals("sales")) {

            JSONArray array_contact = new JSONArray();
            JSONArray array_document = new JSONArray();
            try {
                // Gson writes each list as JSON text, which is parsed back into org.json arrays
                // for embedding. If the contacts step throws, the documents step is skipped as
                // well and both arrays go out empty.
                Gson gson = new Gson();
                String dcJson = gson.toJson(appointmentDTO
                        .getContactDetail());
                array_contact = new JSONArray(dcJson);
                String documentlDetail = gson.toJson(appointmentDTO
                        .getDocumentsDetail());
                array_document = new JSONArray(documentlDetail);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            JSONObject jsLead = new JSONObject();
            try {

                // The lead id sent is the method argument, not a value from the DTO's lead detail.
                jsLead.put("LeadId", workorderId);
                jsLead.put("LeadNumber", appointmentDTO.getLeadDetail()
                        .getLeadNumber());
                jsLead.put("CompanyId", appointmentDTO.getLeadDetail().getCompanyId());
                jsLead.put("IsProposalFromMobile", appointmentDTO.getLeadDetail().getIsProposalFromMobile());
                jsLead.put("DocumentsDetail", array_document);
                jsLead.put("LeadContactDetailextDC", array_contact);

                Log.e("FINAL RESEND SALES JSON", "----->" + jsLead);

                // Shown only while the activity is not finishing, but the callback calls dismiss
                // either way.
                final AlertDialog progressDialog = new SpotsDialog(context, "Sending email...");
                if (!context.isFinishing()) {
                    progressDialog.show();
                }

                AQuery androidQueryReSend;
                AjaxCallback<String> cbreSend;

                androidQueryReSend = new AQuery(context);
                cbreSend = new AjaxCallback<String>() {
                    @Override
                    public void callback(final String url, String json, AjaxStatus status) {
                        // Closes the dialog whatever the outcome; status is not read and the reply
                        // is only logged.
                        Log.e("--", "Resend Url--->" + url);
                        Log.e("--", "Resend Res--->" + json);
                        progressDialog.dismiss();
                    }
                };
                // progress() hands AQuery a second dialog from Utility.GetDialog, which AQuery
                // shows for the duration of the post alongside the one above.
                cbreSend.headers(Const.getBasicHeader(context));

                (androidQueryReSend.progress(Utility.GetDialog
                        ("Please wait...",
                                context))).post(Const.getSalesAppointmentResendContactURL(context), jsLead, String.class, cbreSend);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppointmentInfoDto serviceDTODetial = db
                    .getServiceDTODetial(workorderId);
            // Rows of the contact extension table whose WorkorderId column equals the id become
            // the EmailDetail array.
            JSONArray array = db.getAllRecordByWorkOrderId(
                    "TABLE_Sales_LeadContactDetailExtDc",
                    ParameterUtill.WorkorderId, String.valueOf(workorderId));

            JSONObject jsWorkorderDetail = new JSONObject();
            try {

                jsWorkorderDetail.put("WorkorderId", workorderId);
                // If the work-order lookup returned null, this call throws, the catch swallows it,
                // and neither a dialog nor a request appears.
                jsWorkorderDetail.put("WorkOrderNo",
                        serviceDTODetial.getWorkOrderNo());
                jsWorkorderDetail.put("CompanyId", serviceDTODetial.getCompanyId());
                jsWorkorderDetail.put("EmailDetail", array);

                Log.e("jsWorkorderDetail", "Data " + jsWorkorderDetail);

                final AlertDialog progressDialog = new SpotsDialog(context, "Sending email...");
                if (!context.isFinishing()) {
                    progressDialog.show();
                }
                AQuery androidQueryReSend;
                AjaxCallback<String> cbreSend;

                androidQueryReSend = new AQuery(context);
                cbreSend = new AjaxCallback<String>() {
                    @Override
                    public void callback(final String url, String json, AjaxStatus status) {
                        Log.e("--", "Resend Url--->" + url);
                        Log.e("--", "Resend Res--->" + json);
                        progressDialog.dismiss();
                        // For an invoice resend the current activity finishes, a TAB_INVOICE
                        // broadcast goes out and AppointmentActivity is started;
                        // "appointment_list" and any other action leave the screen as it is.
                        if (action.equals("invoice")) {
                            context.finish();
                            Intent invoicetab = new Intent(
                                    ParameterUtill.TAB_INVOICE);
                            context.sendBroadcast(invoicetab);
                            Intent dashboard = new Intent(context,
                                    AppointmentActivity.class);
                            context.startActivity(dashboard);
                        } else if (action.equals("appointment_list")) {
                        }
                    }
                };
                cbreSend.headers(Const.getBasicHeader(context));
                (androidQueryReSend.progress(Utility.GetDialog
                        ("Please wait...",
                                context))).post(
                        Const.getPlumbingAppointmentResendEmailURL(context),
                        jsWorkorderDetail, String.class, cbreSend);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
