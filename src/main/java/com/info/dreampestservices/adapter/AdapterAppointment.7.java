package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.SwitchBranchActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter for the appointment screen; besides showing rows it sends task, on-my-way and
 * reopen requests and updates the local database.
 */
public class AdapterAppointment extends BaseAdapter {

    DpsFunctionFlow dpsFunctionFlow;
    Activity context;
    private String employeeId, coreCompanyID;
    private ArrayList<AppointmentInfoDto> AppointmentItemjbjects = new ArrayList<>();
    private AQuery aq;
    private AppointmentInfoDtoSales appointmentInfoDto;
    ViewHolder viewHolder = new ViewHolder();

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change when an item is removed.
        return position;
    }

    /**
     * Holds the row views for each appointment item.
     */
    protected class ViewHolder {
        LinearLayout clickViewLayout;
        private ImageView img_arrow;
        private TextView txt_flowtypechange;
        private LinearLayout EmployeeBlockTime_lout;
        private TextView txtServiceAndSalesType, txtflowtype, txtServiceName, txtServiceDateAndTime, txtJonDescription,
                txtServicesAddress, txtName, txtContactNumber, txtLatestStartTime, txtServiceAttribute,
                txtServiceInstruction, txtWorkOrderNo, txtAccountNo, txtInvoiceAmount, txtCurrentBalc, txtTechName,
                txtSpecialIns, txtearlieststarttime, txtdrivetime, txtServiceCode, txtGenerateWO, txtServices,
                txtStatus, txtServiceBranch, txtCreateInitialSetup, txtCompanyName, txtEmail;
        private TextView AccountName_txt;
        CheckBox Mark_As_Done_chx;
        TextView Task_DateTime, TaskName;
        ImageView Task_Logo;
        private TextView TimeRangeTxt, BlockTime_FromDate, BlockTime_ToDate, BlockTime_Description, BlockTime_Title;
        private AppCompatImageButton smsBtn, mapBtn, callBtn, resendEmailBtn, emailBtn, print_btn;
        private AppCompatButton StatusActionBtn, ReopenOpportunityBtn;
        private LinearLayout linearLayoutSubworkStatus, JonDescriptionLout, Appointment_lout, Tasks_lout, print_lout,
                DriveTimeLout, ServicesLout;
        private TextView txtSubworkStatus;
    }

    /**
     * Marks a task as done/open and removes it from the list.
     */
    private void markAsDoneTask(final String TaskId, boolean done, AppointmentInfoDto AppointmentItemObject, final int aPosition) {
        String SatusForServer;
        // Maps the checkbox state to the status text the server expects.
        if (done) {
            SatusForServer = "Done";
        } else {
            SatusForServer = "Open";
        }
        // The Uri builder encodes TaskId and Status as query parameters.
        String url = Uri.parse(Const.updateLeadTasksStatus(context)).buildUpon()
                .appendQueryParameter("TaskId", TaskId)
                .appendQueryParameter("Status", SatusForServer).build().toString();
        AjaxCallback<String> cb = new AjaxCallback<String>() {

            @Override
            public void callback(String url1, String response, AjaxStatus ajaxStatus) {
                Log.e("markAsDoneTask Url", "--->" + url1);
                Log.e("markAsDoneTask ", "Response" + "--->" + response);
                Log.e("markAsDoneTask ", "status" + "--->" + ajaxStatus.getMessage() + "---" + ajaxStatus.getCode());

                if (response != null) {
                    try {
                        // The local task row is deleted whether the new status is "Done" or
                        // "Open", so either way the task leaves this list.
                        long count = dpsFunctionFlow.deleteAppointmentTask(TaskId);
                        Log.e("markAsDoneTask update count", "--->" + count);
                        // Removes by the position captured when the request was sent, and only
                        // after a non-null response; a null response leaves both the local row and
                        // the list item in place.
                        AppointmentItemjbjects.remove(aPosition);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(context));
        // The progress dialog cannot be cancelled, so the user waits for the reply.
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", context)).ajax(url, String.class, cb);
    }

    private void sendOnMyWayDetails(String aWoid) {
        // Coordinates come from the location held statically by AppointmentActivity, so they
        // reflect its last reading, not a fresh fix.
        String lat = String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLatitude());
        String lon = String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLongitude());
        AppointmentInfoDto aItem = dpsFunctionFlow.getServiceDTODetial(aWoid);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject();
            jsonObj.put("EmployeeId", employeeId);
            jsonObj.put("WorkOrderId", aWoid);
            jsonObj.put("WorkOrderNo", aItem.getWorkOrderNo());
            jsonObj.put("OnMyWayLatitude", lat);
            jsonObj.put("OnMyWayLongitude", lon);
            // Status "1" is sent for every on-my-way update.
            jsonObj.put("Status", "1");
            jsonObj.put("CompanyId", coreCompanyID);
            // Any exception, including a missing local work order for aWoid, skips the request
            // with only a stack trace.
            UpdateOnMyWay(jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdateOnMyWay(JSONObject ModelObj) {
        AQuery aQueryLogin = new AQuery(context);
        try {
            String url = Uri.parse(Const.getUpdateOnMyWayDetail(context)).buildUpon()
                    .build().toString();
            Map<String, String> header = Const.getHeadersMap(context);
            AjaxCallback<JSONObject> aCallback = new AjaxCallback<JSONObject>();
            // AQuery finds the response handler by this method name through reflection, so
            // renaming OnMyWayResponse or changing its public (String, JSONObject, AjaxStatus)
            // signature silently stops the callback. The adapter is held only weakly while the
            // request runs.
            aCallback.weakHandler(this, "OnMyWayResponse");
            aCallback.headers(header);
            Log.e("--", "getHandler" + "--->" + aCallback.getHandler());
            aQueryLogin.post(url, ModelObj, JSONObject.class, aCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void OnMyWayResponse(String url, JSONObject json, AjaxStatus status) {
        Log.e("--", "OnMyWayResponse Url" + "--->" + url);
        Log.e("--", "OnMyWayResponse Res" + "--->" + json);
    }

    /**
     * Reopen the appointment opportunity.
     */
    public void Reopen_OpportunityOnServer(String SalesLeadNumber, final String leadId, final int aposition) {
        // The company key is read from shared preferences under "CompanyKey" and sent with the
        // lead number.
        String ComapnyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        String url = Uri.parse(Const.ReOpenOpportunityURL(context)).buildUpon()
                .appendQueryParameter("CompanyKey", ComapnyKey)
                .appendQueryParameter("leadnumber", SalesLeadNumber).build().toString();
        AjaxCallback<String> acb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String response, AjaxStatus status) {
                Log.e("---", "reopen opportunity url" + "--->" + url);
                Log.e("--- ", "reopen opportunity Response" + "--->" + response);
                Log.e("--- ", "reopen opportunity status" + "--->" + status.getMessage() + "---" + status.getCode());
                // Only a body of "true", in any case, counts as success; anything else leaves the
                // local record and the row unchanged.
                if (response != null && response.equalsIgnoreCase("true")) {
                    AppointmentInfoDtoSales aItem = dpsFunctionFlow.getSalesDTODetail(leadId);
                    String modifiedDate = CommonFunction.getUTCCurrentDateTime();
                    aItem.setStatusSysName(ParameterUtill.Complete);
                    aItem.setStageSysName(ParameterUtill.pending);
                    aItem.setIsCustomerNotPresent("true");
                    aItem.setIsReopen("true");
                    aItem.setResendAgreementProposalMail(false);
                    aItem.setModifiedDate(modifiedDate);
                    // Marked "notSynced" so the reopened lead is pushed to the server on the next
                    // sync.
                    aItem.setSyncedToServer("notSynced");
                    dpsFunctionFlow.updateSalesAppointmentDetail(aItem);
                    viewHolder.ReopenOpportunityBtn.setVisibility(View.GONE);
                    // The in-memory item is updated to match the saved record so the row redraws
                    // without reloading from the database.
                    AppointmentItemjbjects.get(aposition).setStatusSysName(ParameterUtill.Complete);
                    AppointmentItemjbjects.get(aposition).setStageSysName(ParameterUtill.pending);
                    AppointmentItemjbjects.get(aposition).setIsCustomerNotPresent(true);
                    AppointmentItemjbjects.get(aposition).setModifiedDate(modifiedDate);
                    AppointmentItemjbjects.get(aposition).setSyncedToServer("notSynced");
                    notifyDataSetChanged();
                }
            }
        };
        // This call uses the basic header, unlike the task and on-my-way calls.
        acb.headers(Const.getBasicHeader(context));
        aq.progress(Utility.GetDialog("Please wait...", context)).ajax(url, String.class, acb);
    }

    /**
     * Dialog allowing the user to switch branches.
     */
    private void showSwitchBranch_Dialog(String Msgs) {
        final Dialog dialog = new Dialog(context);
        // Not cancelable, so the user must choose switch or cancel to leave it.
        dialog.setCancelable(false);
        // Must run before setContentView, or Android throws when the feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.switch_branch_alert_dialog);
        TextView MsgsTextView = (TextView) dialog.findViewById(R.id.txtMessage);
        MsgsTextView.setText(Msgs);
        LinearLayout SwitchBranchLout = (LinearLayout) dialog.findViewById(R.id.SwitchBranchLout);
        SwitchBranchLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, SwitchBranchActivity.class);
                // Any result this activity was waiting for is passed on to SwitchBranchActivity
                // instead.
                i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                context.startActivity(i);
                dialog.dismiss();
            }
        });
        LinearLayout CancelLout = (LinearLayout) dialog.findViewById(R.id.CancelLout);
        CancelLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showFlowTypeChange(final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.salesnew_appointmentdialog);

        LinearLayout cancellout = (LinearLayout) dialog.findViewById(R.id.resserviceByLout);
        LinearLayout emailout = (LinearLayout) dialog.findViewById(R.id.commByLout);

        final LinearLayout aView = (LinearLayout) dialog.findViewById(R.id.customserviceLout);
        // This option only closes the dialog without changing the flow type.
        aView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The residential option: stores the lead with FlowType "Residential" in the local sales
        // info.
        cancellout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long value = 0;
                try {

                    appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
                    appointmentInfoDto.setFlowType("Residential");

                    // The DTO is turned into JSON with Gson because addSalesAutoGeneralInfo takes
                    // a JSONObject.
                    JSONObject jasonObj = new JSONObject(new Gson().toJson(appointmentInfoDto));
                    value = dpsFunctionFlow.addSalesAutoGeneralInfo(jasonObj, appointmentInfoDto.getLeadId());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("UPDATE..", "Long ...." + value);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        // The commercial option: same as above with FlowType "Commercial".
        emailout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long value = 0;
                try {

                    appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
                    appointmentInfoDto.setFlowType("Commercial");

                    dialog.show();

                    JSONObject jasonObj = new JSONObject(new Gson().toJson(appointmentInfoDto));
                    value = dpsFunctionFlow.addSalesAutoGeneralInfo(jasonObj, appointmentInfoDto.getLeadId());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("UPDATE..", "Long ...." + value);

                notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        dialog.show();

        // Set after show() so the window exists; the dialog then spans the full screen width and
        // wraps its height to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
