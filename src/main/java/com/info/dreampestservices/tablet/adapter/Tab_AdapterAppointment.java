/*
 * Binds a list of appointments to rows that show an employee block-time entry, a sales lead (null
 * services text) or a service work order, and wires each row to dialing, maps, texting, survey
 * email, printing, resend-email dialogs and detail screens. Sales rows read extra lead data from
 * the local database through DpsFunctionFlow. For Mechanical and HVAC work orders a status button
 * moves a sub work order from New to Dispatch, OnRoute and Inspection, saving locally first and
 * then posting to the server with AQuery. One ViewHolder, the contact number, the address and the
 * follow-up lists are fields that getView and the dialogs overwrite and that later callbacks read.
 */
package com.info.dreampestservices.tablet.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.GGQ.BeginAuditActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.ResendEmailSalesModule;
import com.info.dreampestservices.datasynch.SendNoEmailRequest;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.EmailDetailDTO;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.dto.OtherDocumentsWorkorderDto;
import com.info.dreampestservices.dto.ProposalFollowUpDTO;
import com.info.dreampestservices.dto.ServiceFollowUpDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.tablet.Activity.Tab_AppointmentActivity;
import com.info.dreampestservices.tablet.Activity.Tab_GenerateWOActviy;
import com.info.dreampestservices.tablet.Activity.Tab_InitialSetupActviy;
import com.info.dreampestservices.tablet.Activity.Tab_PayNowActviy;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalActivity;
import com.info.dreampestservices.tablet.Activity.Tab_PrintDocument;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_GeneralInfoActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A BaseAdapter whose rows come straight from the caller's list: getCount is its size, getItem
 * indexes it and getItemId returns the position itself, so ids change when items move. Row
 * building, click handling, the sub work order status flow and both resend-email dialogs all live
 * in this one class and share the fields below.
 */
public class Tab_AdapterAppointment extends BaseAdapter {

    /**
     * AQuery bound to the activity and used by the three server calls that show a "Please wait..."
     * progress dialog: update_Time_IN_Out, update_RouteTimeoutOnServer and updateSubWOStatus.
     * UpdateOnMyWay builds its own instance instead.
     */
    AQuery aq;
    /**
     * Kept as an Activity rather than a plain Context because saveFinalData_sales starts the
     * survey screen for a result and the follow-up date pickers need the activity's fragment
     * manager.
     */
    Activity context;
    private Gson gson;
    /**
     * Sales detail of the lead looked up last. getView refreshes it for every non-block row before
     * the sales branch reads flow type and times. The initial-setup and generate-WO clicks fetch
     * it again for the tapped row, because by click time it may hold the lead of whichever row was
     * built after.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    /**
     * Gateway to the local database; every table read and write in this adapter goes through it.
     * It is created once per adapter from the activity.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Result of getOtherDocumentList, replaced by a new list on each call, so it only describes
     * the lead of the sales dialog opened last.
     */
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new;
    /**
     * Service address of the row built last. getView rebuilds it for each non-block row, and the
     * text button copies it into a final local so its listener keeps this row's value after later
     * rows overwrite the field.
     */
    private String ServiceAddress;

    /**
     * Proposal follow-ups for the sales dialog that is open: setProposalFollowUps clears and
     * refills it, the row text watchers edit its entries in place, and saveFollowup inserts it.
     * showSendEmailDailog_sales also clears it when a dialog opens.
     */
    private ArrayList<ProposalFollowUpDTO> upProposalDTOArrayList = new ArrayList<ProposalFollowUpDTO>();
    /**
     * Service follow-ups for the open sales dialog, one per distinct notes text after
     * de-duplication; built by setServiceFollowUps, edited by text watchers and inserted by
     * saveFollowup. Only showSendEmailDailog_sales clears it, and setServiceFollowUps only
     * appends, so the clear must come first.
     */
    private ArrayList<ServiceFollowUpDTO> upFinalStdDTOArrayList = new ArrayList<ServiceFollowUpDTO>();
    /**
     * The caller's list itself, stored by reference in the constructor. Positions from getView and
     * from view tags index into it, so it must keep those positions valid while rows and their
     * listeners are live.
     */
    private ArrayList<AppointmentInfoDto> AppointmentItemjbjects = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * A single holder for the whole adapter. getView points its fields at the views of the row it
     * is building, and setMechnicalWoStatus, setDispatchStatus and setOnRouteStatus write through
     * whatever those fields point to at the moment they run.
     */
    ViewHolder viewHolder = new ViewHolder();

    /**
     * Contact number picked by the fallback chain for the row built last; set to "N/A" when every
     * candidate is empty.
     */
    String strContactNumber = "";

    private LayoutInflater layoutInflater;
    /**
     * Login user name, read once from preferences and passed to the working-time helpers when
     * running jobs are paused or a job starts.
     */
    private String LoginUsernName = "";
    /**
     * Employee number of the logged-in user, used to find this employee's sub work order, running
     * jobs and paused state.
     */
    String employeeNumber = "";
    private String employeeId;
    /**
     * When true, starting a job from OnRoute also records the travel time through
     * EmployeeWorkingTimeinBackgound.
     */
    private Boolean isincludetraveltime;
    /**
     * Core company id sent as CompanyId with the on-my-way details.
     */
    private String coreCompanyID;

    /**
     * COMPANYKEY comes from SharedPreferencesUtility and UsernName from PreferenceConnector. Both
     * stamp new actual-hours rows, and UsernName is also the userName query value in the status
     * and route calls.
     */
    private String COMPANYKEY, UsernName;

    /**
     * Reads the employee, company and travel-time preferences once, so a preference changed later
     * is not seen until a new adapter is built.
     */
    public Tab_AdapterAppointment(Activity context, ArrayList<AppointmentInfoDto> objects) {

        this.context = context;

        aq = new AQuery(context);
        gson = new Gson();
        layoutInflater = LayoutInflater.from(context);
        AppointmentItemjbjects = objects;
        dpsFunctionFlow = new DpsFunctionFlow(context);

        employeeNumber = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");
        UsernName = PreferenceConnector.readString(context, "COMPANY_USERNAME", "");
        COMPANYKEY = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        isincludetraveltime = PreferenceConnector.readBoolean(context, "ISINCLUDETRAVELTIME", false);
        LoginUsernName = SharedPreferencesUtility.getStringPreferences(context, "userName");
        employeeId = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        coreCompanyID = SharedPreferencesUtility.getStringPreferences(context, "CoreCompanyId");

    }

    /**
     * Row count is the list size read on each call, so notifyDataSetChanged picks up changes made
     * to the caller's list.
     */
    @Override
    public int getCount() {
        return AppointmentItemjbjects.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the raw AppointmentInfoDto at the position; an out-of-range position throws from
        // the list.
        return AppointmentItemjbjects.get(position);
    }

    /**
     * The id is the position itself, matching getItem, which indexes the same list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Handler bound to the looper of the thread that builds the adapter. Message 0 is posted from
     * createMessageAlert when no custom text template is saved, and shows an alert asking for one;
     * other message codes are ignored.
     */
    Handler updateUIHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                CommonFunction.AlertBox("Save custom message in settings before sending notification.", context);
            }
        }
    };

    /**
     * The resend-email dialog opened last. Each showSendEmailDailog call replaces it, and the
     * dialog's buttons dismiss it through this field.
     */
    Dialog sendEmailDialog;

    /**
     * Builds one row from scratch. Block-time rows return early with only their texts filled;
     * sales rows (getServices() null) and service rows fill different fields; then every button
     * gets a position tag and a listener. Visibility of the email, text and resend buttons and the
     * status colour are decided last, after the branches that filled the texts.
     */
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        // Installs TopExceptionHandler as the process-wide default for uncaught exceptions; since
        // this runs on each row build, a new handler instance replaces the previous one every
        // time.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
                context));
        inflater = LayoutInflater.from(context);
        // convertView is never reused: each call inflates a new row with no parent and looks up
        // every view again, which is why the holder fields are reassigned below.
        View rowView = inflater.inflate(R.layout.tab_activity_appointment,
                null);
        viewHolder.clickViewLayout = (LinearLayout) rowView
                .findViewById(R.id.clickViewLayout);
        viewHolder.Appointment_lout = (LinearLayout) rowView
                .findViewById(R.id.Appointment_lout);
        viewHolder.EmployeeBlockTime_lout = (LinearLayout) rowView
                .findViewById(R.id.EmployeeBlockTime_lout);

        // Zebra striping by position: even positions, starting at 0, are light grey and odd ones
        // white.
        if ((position) % 2 == 1) {
            viewHolder.clickViewLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.clickViewLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        // Block-time rows show only their own panel and return here, before any listener is
        // attached, so tapping them does nothing.
        if (AppointmentItemjbjects.get(position).isEmployeeBlockTime()) {
            viewHolder.Appointment_lout.setVisibility(View.GONE);
            viewHolder.EmployeeBlockTime_lout.setVisibility(View.VISIBLE);

            // Block-time views are looked up only for block-time rows.
            viewHolder.BlockTime_Title = (TextView) rowView
                    .findViewById(R.id.BlockTime_Title);
            viewHolder.BlockTime_FromDate = (TextView) rowView
                    .findViewById(R.id.BlockTime_FromDate);
            viewHolder.BlockTime_ToDate = (TextView) rowView
                    .findViewById(R.id.BlockTime_ToDate);
            viewHolder.BlockTime_Description = (TextView) rowView
                    .findViewById(R.id.BlockTime_Description);

            viewHolder.BlockTime_Title.setText(AppointmentItemjbjects.get(position).getBlockTime_Title());
            // Both block-time dates pass through get_dateMMDDYYYYAMPM, the same formatter used for
            // schedule dates below.
            viewHolder.BlockTime_FromDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getBlockTime_fromDate()));
            viewHolder.BlockTime_ToDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getBlockTime_toDate()));
            viewHolder.BlockTime_Description.setText(AppointmentItemjbjects.get(position).getBlockTime_Description());
            return rowView;
        } else {

            viewHolder.Appointment_lout.setVisibility(View.VISIBLE);
            viewHolder.EmployeeBlockTime_lout.setVisibility(View.GONE);

        }
        // Looked up for every non-block row by its lead id, but only the sales branch reads it; it
        // supplies the flow type, drive time and start-time window that a sales row does not carry
        // itself.
        appointmentInfoDto = dpsFunctionFlow
                .getSalesDTODetail(AppointmentItemjbjects.get(position)
                        .getLeadId());

        // All appointment views are looked up before the sales and service split, so both branches
        // and the listeners below can use them.
        viewHolder.txtContactNumber = (TextView) rowView
                .findViewById(R.id.txtContactNumber);
        viewHolder.txtdrivetime = (TextView) rowView
                .findViewById(R.id.txtdrivetime);
        viewHolder.txtearlieststarttime = (TextView) rowView
                .findViewById(R.id.txtearlieststarttime);
        viewHolder.txtLatestStartTime = (TextView) rowView
                .findViewById(R.id.txtLatestStartTime);
        viewHolder.print_lout = (LinearLayout) rowView
                .findViewById(R.id.print_lout);
        viewHolder.print_btn = (AppCompatImageButton) rowView
                .findViewById(R.id.print_btn);
        viewHolder.txtEmail = (TextView) rowView.findViewById(R.id.txtEmail);
        viewHolder.txtServiceCode = (TextView) rowView
                .findViewById(R.id.txtServiceCode);
        viewHolder.txtServiceBranch = (TextView) rowView
                .findViewById(R.id.txtServiceBranch);
        viewHolder.txtTechName = (TextView) rowView
                .findViewById(R.id.txtTechName);
        viewHolder.txtCurrentBalc = (TextView) rowView
                .findViewById(R.id.txtCurrentBalc);
        viewHolder.txtServiceAttribute = (TextView) rowView
                .findViewById(R.id.txtServiceAttribute);
        viewHolder.txtSpecialIns = (TextView) rowView
                .findViewById(R.id.txtSpecialIns);
        viewHolder.txtServiceName = (TextView) rowView
                .findViewById(R.id.txtServiceName);
        viewHolder.txtflowtype = (TextView) rowView
                .findViewById(R.id.txtflowtype);
        viewHolder.txtServiceAndSalesType = (TextView) rowView
                .findViewById(R.id.txtServiceAndSalesType);
        viewHolder.txtName = (TextView) rowView.findViewById(R.id.txtName);
        viewHolder.txtCompanyName = (TextView) rowView
                .findViewById(R.id.txtCompanyName);
        viewHolder.txtInvoiceAmount = (TextView) rowView
                .findViewById(R.id.txtInvoiceAmount);
        viewHolder.txtServicesAddress = (TextView) rowView
                .findViewById(R.id.txtServicesAddress);
        viewHolder.txtServiceInstruction = (TextView) rowView
                .findViewById(R.id.txtServiceInstruction);
        viewHolder.txtServiceDateAndTime = (TextView) rowView
                .findViewById(R.id.txtServiceDateAndTime);
        viewHolder.txtStatus = (TextView) rowView.findViewById(R.id.txtStatus);
        viewHolder.smsBtn = (AppCompatImageButton) rowView
                .findViewById(R.id.smsBtn);
        viewHolder.emailBtn = (AppCompatImageButton) rowView
                .findViewById(R.id.emailBtn);
        viewHolder.mapBtn = (AppCompatImageButton) rowView
                .findViewById(R.id.mapBtn);
        viewHolder.callBtn = (AppCompatImageButton) rowView
                .findViewById(R.id.callBtn);
        viewHolder.resendEmailBtn = (AppCompatImageButton) rowView
                .findViewById(R.id.resend_emailBtn);
        viewHolder.txtGenerateWO = (TextView) rowView
                .findViewById(R.id.txtGenerateWO);
        viewHolder.txtAccountNo = (TextView) rowView
                .findViewById(R.id.txtAccountNo);
        viewHolder.txtWorkOrderNo = (TextView) rowView
                .findViewById(R.id.txtWorkOrderNo);
        viewHolder.txtCreateInitialSetup = (TextView) rowView
                .findViewById(R.id.txtCreateinitialSetup);
        viewHolder.linearLayoutSubworkStatus = (LinearLayout) rowView
                .findViewById(R.id.linearLayoutSubworkStatus);
        viewHolder.JonDescriptionLout = (LinearLayout) rowView
                .findViewById(R.id.JonDescriptionLout);
        viewHolder.txtSubworkStatus = (TextView) rowView
                .findViewById(R.id.txtSubworkStatus);
        viewHolder.txtJonDescription = (TextView) rowView
                .findViewById(R.id.txtJonDescription);
        viewHolder.StatusActionBtn = (AppCompatButton) rowView
                .findViewById(R.id.StatusActionBtn);


        // A null services text marks a sales lead; anything else, including an empty string, takes
        // the service work order branch.
        if (AppointmentItemjbjects.get(position).getServices() == null) {
            // Print is offered only for leads whose status equals ParameterUtill.Complete,
            // ignoring case.
            if (AppointmentItemjbjects.get(position).getStatusSysName()
                    .equalsIgnoreCase(ParameterUtill.Complete)) {
                viewHolder.print_lout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.print_lout.setVisibility(View.GONE);
            }
            // Sales rows never show the status action button or the service attribute, special
            // instruction and service instruction lines.
            viewHolder.StatusActionBtn.setVisibility(View.GONE);
            viewHolder.txtServiceAttribute.setVisibility(View.GONE);
            viewHolder.txtSpecialIns.setVisibility(View.GONE);
            viewHolder.txtServiceInstruction.setVisibility(View.GONE);
            // Initial Setup and Generate WO are only considered for a lead that is Complete and
            // not in the lost stage; every other case hides both further down.
            if (AppointmentItemjbjects.get(position).getStatusSysName()
                    .equalsIgnoreCase("Complete")
                    && !AppointmentItemjbjects.get(position).getStageSysName()
                    .equalsIgnoreCase(ParameterUtill.lost)) {
                // IsProposalFromMobile must be "false" (any case) and the
                // service_automation_active preference exactly "true"; otherwise both actions are
                // hidden.
                if (AppointmentItemjbjects.get(position).getIsProposalFromMobile()
                        .equalsIgnoreCase("false")
                        && SharedPreferencesUtility.getStringPreferences(context,
                        "service_automation_active").equals("true")) {

                    // An empty IsInitialSetupCreated takes the else branch below; "false" runs the
                    // check here; any other value, such as "true", sets neither view, so both keep
                    // the visibility from the layout.
                    if (!CommonFunction.checkString(
                            AppointmentItemjbjects.get(position)
                                    .getIsInitialSetupCreated(), "").equals("")) {
                        if (AppointmentItemjbjects.get(position)
                                .getIsInitialSetupCreated().equals("false")) {
                            // First choice from flow type alone, defaulting to Residential when it
                            // is missing: Commercial hides Initial Setup. The sold-service check
                            // below overrides it.
                            String flowType = CommonFunction.checkStringisNull(
                                    appointmentInfoDto.getFlowType(), "Residential");


                            if (flowType.equalsIgnoreCase("Commercial")) {
                                viewHolder.txtCreateInitialSetup
                                        .setVisibility(View.GONE);
                            } else {
                                viewHolder.txtCreateInitialSetup
                                        .setVisibility(View.VISIBLE);
                            }

                            // No sold standard services for the lead means only Generate WO is
                            // shown.
                            if (dpsFunctionFlow
                                    .getAllSalesStandardDetailForSummary(
                                            "LeadId",
                                            AppointmentItemjbjects
                                                    .get(position).getLeadId())
                                    .length() <= 0) {
                                viewHolder.txtCreateInitialSetup
                                        .setVisibility(View.GONE);
                                viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);

                            } else {
                                // The same query runs again here to get the array that is parsed
                                // into sold-service DTOs.
                                JSONArray Json=dpsFunctionFlow
                                        .getAllSalesStandardDetailForSummary(
                                                "LeadId",
                                                AppointmentItemjbjects
                                                        .get(position).getLeadId());

                                if (Json.length() > 0) {
                                    List<SoldServiceStandardDTO> buysSubServiceDTOs = new ArrayList<SoldServiceStandardDTO>();
                                    Gson gson = new Gson();
                                    buysSubServiceDTOs = gson
                                            .fromJson(
                                                    Json.toString(),
                                                    new TypeToken<List<SoldServiceStandardDTO>>() {
                                                    }.getType());

                                    // A OneTime service shows Generate WO and the loop goes on;
                                    // the first service with any other frequency shows Initial
                                    // Setup (unless the flow is Commercial), hides Generate WO and
                                    // stops the loop. So [OneTime, Monthly] ends with Initial
                                    // Setup, and an all-OneTime list ends with Generate WO.
                                    for (int i = 0; i < buysSubServiceDTOs.size(); i++) {

                                        if (buysSubServiceDTOs.get(i)
                                                .getFrequencySysName()
                                                .equalsIgnoreCase("OneTime")) {
                                            viewHolder.txtCreateInitialSetup
                                                    .setVisibility(View.GONE);
                                            viewHolder.txtGenerateWO
                                                    .setVisibility(View.VISIBLE);


                                        } else {
                                            String getFlowType = CommonFunction
                                                    .checkStringisNull(
                                                            appointmentInfoDto
                                                                    .getFlowType(),
                                                            "Residential");

                                            if (getFlowType
                                                    .equalsIgnoreCase("Commercial")) {
                                                viewHolder.txtCreateInitialSetup
                                                        .setVisibility(View.GONE);
                                            } else {
                                                viewHolder.txtCreateInitialSetup
                                                        .setVisibility(View.VISIBLE);
                                            }
                                            viewHolder.txtGenerateWO
                                                    .setVisibility(View.GONE);
                                            break;
                                        }

                                    }

                                }
                            }

                        }
                    } else {
                        // Same decision as above for leads whose IsInitialSetupCreated is empty.
                        if (dpsFunctionFlow
                                .getAllSalesStandardDetailForSummary(
                                        "LeadId",
                                        AppointmentItemjbjects
                                                .get(position).getLeadId())
                                .length() <= 0) {
                            viewHolder.txtCreateInitialSetup
                                    .setVisibility(View.GONE);
                            viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);

                        } else {
                            JSONArray Json=dpsFunctionFlow
                                    .getAllSalesStandardDetailForSummary(
                                            "LeadId",
                                            AppointmentItemjbjects
                                                    .get(position).getLeadId());

                            if (Json.length() > 0) {
                                List<SoldServiceStandardDTO> buysSubServiceDTOs = new ArrayList<SoldServiceStandardDTO>();
                                Gson gson = new Gson();
                                buysSubServiceDTOs = gson
                                        .fromJson(
                                                Json.toString(),
                                                new TypeToken<List<SoldServiceStandardDTO>>() {
                                                }.getType());

                                // Each service is checked inside its own try, so one whose
                                // frequency cannot be read is skipped and the loop moves on.
                                // continue keeps scanning after a OneTime service and the first
                                // other frequency ends the loop, so [OneTime, Quarterly] ends with
                                // Initial Setup shown and Generate WO hidden.
                                for (int i = 0; i < buysSubServiceDTOs
                                        .size(); i++) {
                                    try {
                                        if (buysSubServiceDTOs
                                                .get(i)
                                                .getFrequencySysName()
                                                .equalsIgnoreCase("OneTime")) {
                                            viewHolder.txtCreateInitialSetup
                                                    .setVisibility(View.GONE);
                                            viewHolder.txtGenerateWO
                                                    .setVisibility(View.VISIBLE);
                                            continue;

                                        }
                                        if (CommonFunction
                                                .checkStringisNull(
                                                        appointmentInfoDto
                                                                .getFlowType(),
                                                        "Residential")
                                                .equalsIgnoreCase("Commercial")) {
                                            viewHolder.txtCreateInitialSetup
                                                    .setVisibility(View.GONE);
                                        } else {
                                            viewHolder.txtCreateInitialSetup
                                                    .setVisibility(View.VISIBLE);
                                        }
                                        viewHolder.txtGenerateWO
                                                .setVisibility(View.GONE);
                                        break;

                                    } catch (Exception e) {

                                    }

                                }

                            }
                        }
                    }
                } else {
                    // Proposal made from mobile, or automation switched off: neither action is
                    // offered.
                    viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                    viewHolder.txtGenerateWO.setVisibility(View.GONE);
                }
            } else {
                // Not complete, or lost: neither action is offered.
                viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                viewHolder.txtGenerateWO.setVisibility(View.GONE);
            }

            // Sales rows try the customer's numbers first: cell, primary, secondary, then the
            // service cell, primary and secondary; the first non-empty one wins, and "N/A" is
            // shown when all six are empty. With no cell but a primary phone, for example, the
            // primary phone is shown.
            if (CommonFunction.checkString(
                    AppointmentItemjbjects.get(position).getCellNo(), "")
                    .equals("")) {
                if (CommonFunction.checkString(
                        AppointmentItemjbjects.get(position).getPrimaryPhone(),
                        "").equals("")) {
                    if (CommonFunction.checkString(
                            AppointmentItemjbjects.get(position)
                                    .getSecondaryPhone(), "").equals("")) {
                        if (CommonFunction.checkString(
                                AppointmentItemjbjects.get(position)
                                        .getServiceCellNo(), "").equals("")) {
                            if (CommonFunction.checkString(
                                    AppointmentItemjbjects.get(position)
                                            .getServicePrimaryPhone(), "")
                                    .equals("")) {
                                if (CommonFunction.checkString(
                                        AppointmentItemjbjects.get(position)
                                                .getServiceSecondaryPhone(), "")
                                        .equals("")) {
                                    strContactNumber = "N/A";
                                } else {
                                    strContactNumber = AppointmentItemjbjects
                                            .get(position)
                                            .getServiceSecondaryPhone();
                                }
                            } else {
                                strContactNumber = AppointmentItemjbjects.get(
                                        position).getServicePrimaryPhone();
                            }
                        } else {
                            strContactNumber = AppointmentItemjbjects.get(
                                    position).getServiceCellNo();
                        }
                    } else {
                        strContactNumber = AppointmentItemjbjects.get(position)
                                .getSecondaryPhone();
                    }
                } else {
                    strContactNumber = AppointmentItemjbjects.get(position)
                            .getPrimaryPhone();
                }
            } else {
                strContactNumber = AppointmentItemjbjects.get(position)
                        .getCellNo();
            }
            viewHolder.txtContactNumber.setText(strContactNumber);

            // Sales rows label the lead name as the opportunity and fall back to "Lead Name N/A".
            viewHolder.txtServiceName.setText("Opportunity Name: "
                    + CommonFunction.checkStringisNull(
                            AppointmentItemjbjects.get(position).getLeadName(),
                            "Lead Name N/A"));

            // Flow type comes from the sales detail, not from the row, and defaults to
            // Residential.
            viewHolder.txtflowtype.setText(CommonFunction.checkStringisNull(
                    appointmentInfoDto.getFlowType(), "Residential"));

            // Drive time and the start-time window come from the sales detail and pass through
            // get_24toAMPM.
            viewHolder.txtdrivetime.setText(CommonFunction
                    .get_24toAMPM(appointmentInfoDto.getDriveTime()));
            viewHolder.txtearlieststarttime.setText(CommonFunction
                    .get_24toAMPM(appointmentInfoDto.getEarliestStartTime()));
            viewHolder.txtLatestStartTime.setText(CommonFunction
                    .get_24toAMPM(appointmentInfoDto.getLatestStartTime()));

            // Shows the estimated value after "Est: $", or "N/A" when it is missing.
            viewHolder.txtInvoiceAmount.setText("Est: $"
                    + CommonFunction.checkStringisNull(AppointmentItemjbjects
                            .get(position).getEstimatedValue(), "N/A"));

            viewHolder.txtServiceAndSalesType.setText("Sales - ");

            viewHolder.txtName.setText(AppointmentItemjbjects.get(position)
                    .getCustomerName());
            viewHolder.txtCompanyName.setText(AppointmentItemjbjects.get(
                    position).getCompanyName());
            // The company line is hidden when the company name is null or empty, for both row
            // types.
            if (CommonFunction.checkString(
                    AppointmentItemjbjects.get(position).getCompanyName(), "")
                    .equals("")) {
                viewHolder.txtCompanyName.setVisibility(View.GONE);
            } else {
                viewHolder.txtCompanyName.setVisibility(View.VISIBLE);
            }

            viewHolder.txtServiceInstruction
                    .setText("Service Instruction: "
                            + CommonFunction.checkStringisNull(
                                    AppointmentItemjbjects.get(position)
                                            .getServiceInstruction(),
                                    "Instruction N/A"));

            viewHolder.txtStatus.setText(CommonFunction.checkStringisNull(
                    AppointmentItemjbjects.get(position).getStatusSysName(),
                    "Status N/A"));
            // A third-party account number, when present, is shown instead of the own account
            // number, which falls back to "N/A".
            if (CommonFunction.checkString(
                    AppointmentItemjbjects.get(position)
                            .getThirdPartyAccountNo(), "").equals("")) {
                viewHolder.txtAccountNo.setText(", Ac#: "
                        + CommonFunction.checkStringisNull(
                                AppointmentItemjbjects.get(position)
                                        .getAccountNo(), "N/A"));
            } else {
                viewHolder.txtAccountNo.setText(", Ac#: "
                        + AppointmentItemjbjects.get(position)
                                .getThirdPartyAccountNo());
            }
            viewHolder.txtWorkOrderNo.setText("Opportunity#: "
                    + CommonFunction.checkStringisNull(
                            AppointmentItemjbjects.get(position)
                                    .getLeadNumber(), "N/A"));

            // Only a schedule start date containing "T" is used, with the T between date and time
            // replaced by a space; any other value leaves an empty string for the formatter.
            String schedulestartdate = "";
            if (!CommonFunction.checkString(
                    AppointmentItemjbjects.get(position).getScheduleStartDate(),
                    "").equals("")) {
                if (AppointmentItemjbjects.get(position).getScheduleStartDate()
                        .contains("T")) {
                    schedulestartdate = AppointmentItemjbjects.get(position)
                            .getScheduleStartDate().replace("T", " ");
                }

            }

            // An empty string reaches the formatter when no usable schedule date exists.
            viewHolder.txtServiceDateAndTime.setText(CommonFunction
                    .get_dateMMDDYYYYAMPM(schedulestartdate));

            ServiceAddress = CommonFunction.checkStringisNull(
                    AppointmentItemjbjects.get(position).getServicesAddress1()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceAddress2()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceCity()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceState()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceZipcode()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceGateCode(), "Address N/A");

            // Cleans the joined text with removenull and then drops one trailing ", ": "A, B, C, "
            // becomes "A, B, C".
            ServiceAddress = CommonFunction.removenull(ServiceAddress);
            ServiceAddress = ServiceAddress.replaceAll(", $", "");

             // Sales addresses are underlined through HTML; FROM_HTML_MODE_LEGACY needs Android N
             // or later, so older devices use the single-argument fromHtml.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             viewHolder.txtServicesAddress.setText(Html.fromHtml(
             "<u>" + ServiceAddress + "</u>",
             Html.FROM_HTML_MODE_LEGACY));
             } else {
             viewHolder.txtServicesAddress.setText(Html.fromHtml("<u>"
             + ServiceAddress + "</u>"));
             }
             // Tinted with the theme colour; the click handler below sends this text to the maps
             // app.
             viewHolder.txtServicesAddress.setTextColor(ContextCompat.getColor(context, R.color.theam_color));


            viewHolder.txtEmail
                    .setText(AppointmentItemjbjects.get(position)
                            .getPrimaryEmail());

            // Branch name is looked up locally from the lead's branch sys name.
            viewHolder.txtServiceBranch.setText("Branch: "
                    + dpsFunctionFlow.getBranchName(AppointmentItemjbjects.get(
                            position).getBranchSysName()));
            // On sales rows the representative shown is always the logged-in employee's name from
            // preferences, not a value from the lead.
            viewHolder.txtTechName.setText("Sales Representative: "
                    + SharedPreferencesUtility.getStringPreferences(context,
                            "EmployeeName"));

            // Sales rows hide the sub work order status and job description panels and clear their
            // texts.
            viewHolder.linearLayoutSubworkStatus.setVisibility(View.GONE);
            viewHolder.JonDescriptionLout.setVisibility(View.GONE);
            viewHolder.txtSubworkStatus.setText("");
            viewHolder.txtJonDescription.setText("");
        } else {
            // Service work order rows: no print action, and the status action button is shown
            // here, though setMechnicalWoStatus may hide it again.
            viewHolder.print_lout.setVisibility(View.GONE);
            viewHolder.StatusActionBtn.setVisibility(View.VISIBLE);

            // Service rows reverse the order: service cell, primary and secondary first, then the
            // customer's cell, primary and secondary, with "N/A" when all are empty.
            if (CommonFunction.checkString(
                    AppointmentItemjbjects.get(position).getServiceCellNo(), "")
                    .equals("")) {
                if (CommonFunction.checkString(
                        AppointmentItemjbjects.get(position)
                                .getServicePrimaryPhone(), "").equals("")) {
                    if (CommonFunction.checkString(
                            AppointmentItemjbjects.get(position)
                                    .getServiceSecondaryPhone(), "").equals("")) {
                        if (CommonFunction.checkString(
                                AppointmentItemjbjects.get(position)
                                        .getCellNo(), "").equals("")) {
                            if (CommonFunction.checkString(
                                    AppointmentItemjbjects.get(position)
                                            .getPrimaryPhone(), "").equals("")) {
                                if (CommonFunction.checkString(
                                        AppointmentItemjbjects.get(position)
                                                .getSecondaryPhone(), "")
                                        .equals("")) {
                                    strContactNumber = "N/A";
                                } else {
                                    strContactNumber = AppointmentItemjbjects
                                            .get(position).getSecondaryPhone();
                                }
                            } else {
                                strContactNumber = AppointmentItemjbjects.get(
                                        position).getPrimaryPhone();
                            }
                        } else {
                            strContactNumber = AppointmentItemjbjects.get(
                                    position).getCellNo();
                        }
                    } else {
                        strContactNumber = AppointmentItemjbjects.get(position)
                                .getServiceSecondaryPhone();
                    }
                } else {
                    strContactNumber = AppointmentItemjbjects.get(position)
                            .getServicePrimaryPhone();
                }
            } else {
                strContactNumber = AppointmentItemjbjects.get(position)
                        .getServiceCellNo();
            }

            viewHolder.txtContactNumber.setText(strContactNumber);

            viewHolder.txtServiceAttribute.setVisibility(View.VISIBLE);
            viewHolder.txtSpecialIns.setVisibility(View.VISIBLE);
            viewHolder.txtServiceInstruction.setVisibility(View.VISIBLE);

            // Initial Setup and Generate WO belong to sales leads only.
            viewHolder.txtGenerateWO.setVisibility(View.GONE);
            viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);

            // The services text doubles as the row title, and the flow type line is hidden for
            // service rows.
            viewHolder.txtServiceName.setText("Services: "
                    + AppointmentItemjbjects.get(position).getServices());
            viewHolder.txtflowtype.setVisibility(View.GONE);
            viewHolder.txtServiceAndSalesType.setText("Service - ");

            // Name is first and last name joined by a space and passed through removenull.
            viewHolder.txtName.setText(CommonFunction.removenull(AppointmentItemjbjects.get(position).getFirstName()
                    + " " + AppointmentItemjbjects.get(position).getLastName()));
            viewHolder.txtCompanyName.setText(AppointmentItemjbjects.get(
                    position).getCompanyName());
            if (CommonFunction.checkString(
                    AppointmentItemjbjects.get(position).getCompanyName(), "")
                    .equals("")) {
                viewHolder.txtCompanyName.setVisibility(View.GONE);
            } else {
                viewHolder.txtCompanyName.setVisibility(View.VISIBLE);
            }


            // Service rows take drive time and the start-time window from the row itself rather
            // than from sales detail.
            viewHolder.txtdrivetime.setText(CommonFunction
                    .get_24toAMPM(AppointmentItemjbjects.get(position)
                            .getDriveTime()));
            viewHolder.txtearlieststarttime.setText(CommonFunction
                    .get_24toAMPM(AppointmentItemjbjects.get(position)
                            .getEarliestStartTime()));
            viewHolder.txtLatestStartTime.setText(CommonFunction
                    .get_24toAMPM(AppointmentItemjbjects.get(position)
                            .getLatestStartTime()));

            // Invoice amount is turned to text, replaced by "00.00" when empty, parsed to a double
            // and rounded to two places with round_string before "Invoice: $" is prefixed.
            String ApproxTotalDue = CommonFunction.checkString(
                    String.valueOf(AppointmentItemjbjects.get(position)
                            .getInvoiceAmount()), "00.00");
            double tSubTotal = Double.valueOf(ApproxTotalDue);
            ApproxTotalDue = CommonFunction.round_string(tSubTotal, 2);
            ApproxTotalDue = CommonFunction.checkStringisNull(ApproxTotalDue,
                    "N/A");

            viewHolder.txtInvoiceAmount.setText("Invoice: $" + ApproxTotalDue);

            // Same address join as for sales rows, but with an empty fallback and no underline.
            ServiceAddress = CommonFunction.checkStringisNull(
                    AppointmentItemjbjects.get(position).getServicesAddress1()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceAddress2()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceCity()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceState()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceZipcode()
                            + ", "
                            + AppointmentItemjbjects.get(position)
                                    .getServiceGateCode(), "");

            // removeUnwantedComma runs first, then the same removenull and trailing-separator trim
            // as for sales rows.
            ServiceAddress = CommonFunction.removeUnwantedComma(ServiceAddress);

            ServiceAddress = CommonFunction.removenull(ServiceAddress);
            ServiceAddress = ServiceAddress.replaceAll(", $", "");


             viewHolder.txtServicesAddress.setText(ServiceAddress);

            viewHolder.txtServiceInstruction.setText("Service Instruction: "
                    + CommonFunction.checkString(AppointmentItemjbjects.get(position)
                            .getServiceInstruction(), ""));
            // Service rows format getScheduleStartDateTime() directly, without the T replacement
            // used for sales rows.
            viewHolder.txtServiceDateAndTime.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getScheduleStartDateTime().toString()));
            // Status comes from the work order status, with no fallback text, unlike the sales
            // status.
            viewHolder.txtStatus.setText(AppointmentItemjbjects.get(position).getWorkorderStatus());
            // As on sales rows, a third-party account number takes precedence; here the own number
            // has no "N/A" fallback.
            if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getThirdPartyAccountNo(), "").equals("")) {
                viewHolder.txtAccountNo.setText(", Ac#: " + AppointmentItemjbjects.get(position).getAccountNo());
            } else {
                viewHolder.txtAccountNo.setText(", Ac#: " + AppointmentItemjbjects.get(position).getThirdPartyAccountNo());
            }

            // The work order number, prefixed "Wo#: ".
            viewHolder.txtWorkOrderNo.setText("Wo#: " + AppointmentItemjbjects.get(position).getWorkOrderNo());


            viewHolder.txtEmail.setText(AppointmentItemjbjects.get(position).getPrimaryEmail());

            // Category name fills the service code line, which sales rows leave as laid out.
            viewHolder.txtServiceCode.setText(AppointmentItemjbjects.get(position).getCategoryName());

            // Tech name is looked up locally from the employee number on the work order.
            viewHolder.txtTechName.setText("Tech Name: " + dpsFunctionFlow.getEmployeeByNumber(AppointmentItemjbjects.get(position).getEmployeeNo()));
            // Previous balance is shown as stored, prefixed "Current Balc: ".
            viewHolder.txtCurrentBalc.setText("Current Balc: " + AppointmentItemjbjects.get(position).getPreviousBalance());
            // Attributes and special instructions go through removenull before their labels are
            // added.
            viewHolder.txtServiceAttribute.setText("Service Attribute: " + CommonFunction.removenull(AppointmentItemjbjects.get(position).getAttributes()));
            viewHolder.txtSpecialIns.setText("Special Instruction: " + CommonFunction.removenull(AppointmentItemjbjects.get(position).getSpecialInstruction()));

            // Sub work order of this work order for the logged-in employee; null means both
            // sub-work-order panels are hidden.
            SubWorkOrderDetailDTO subworkinfodto = dpsFunctionFlow.getSubWorkOrdersForStatus(AppointmentItemjbjects.get(position).getWorkorderId(), employeeNumber);


            if (subworkinfodto != null) {
                // The status and job-description panels are made visible only when the sub work
                // order has a non-empty status; with an empty status they keep the visibility from
                // the layout.
                if (CommonFunction.checkString(subworkinfodto.getSubWOStatus(), "").equals("")) {
                    viewHolder.txtSubworkStatus.setText(subworkinfodto.getSubWOStatus());
                } else {
                    viewHolder.linearLayoutSubworkStatus.setVisibility(View.VISIBLE);
                    viewHolder.JonDescriptionLout.setVisibility(View.VISIBLE);
                }


                // Reads the sub work order's issues from the local mechanical issues table,
                // matched on both the work order id and the sub work order id.
                JSONArray subworkIssuearary = dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_ISSUES",
                        ParameterUtill.WorkorderId, subworkinfodto.getWorkorderId(), ParameterUtill.SubWorkOrderId, subworkinfodto.getSubWorkOrderId());

                List<SubWorkOrderIssueDTO> subworkIssueDtos = new ArrayList<SubWorkOrderIssueDTO>();

                subworkIssueDtos = gson.fromJson(subworkIssuearary.toString(), new TypeToken<List<SubWorkOrderIssueDTO>>() {
                }.getType());
                if (subworkIssueDtos != null) {
                    if (subworkIssueDtos.size() > 0) {
                        // Only the first issue's service issue text is shown; no issues clears the
                        // description.
                        viewHolder.txtJonDescription.setText(CommonFunction.checkString(subworkIssueDtos.get(0).getServiceIssue(), ""));
                    } else {
                        viewHolder.txtJonDescription.setText("");
                    }
                } else {
                    viewHolder.txtJonDescription.setText("");
                }


            } else {
                // No sub work order for this employee: both panels hidden.
                viewHolder.linearLayoutSubworkStatus.setVisibility(View.GONE);
                viewHolder.JonDescriptionLout.setVisibility(View.GONE);
            }

            // For Mechanical and HVAC work orders this replaces the status text and action button
            // caption with the sub work order's step; for other departments it only hides the
            // button.
            setMechnicalWoStatus(position);
        }

        rowView.setTag(viewHolder);

        // Every clickable view below is tagged with its position, and the listeners read the tag
        // back to find their item.
        viewHolder.txtServicesAddress.setTag(position);
        viewHolder.txtServicesAddress
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // Sends the visible address text, URI-encoded, as a maps query and
                            // targets the maps app's activity directly by class name; if that app
                            // is missing, the start fails and the exception is only logged.
                            String uri = "http://maps.google.com/maps?addr="
                                    + Uri.encode(((TextView) v).getText()
                                             .toString());

                            Intent intent = new Intent(
                                    android.content.Intent.ACTION_VIEW,
                                    Uri.parse(uri));
                            intent.setClassName("com.google.android.apps.maps",
                                    "com.google.android.maps.MapsActivity");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("Activity Not found", e.toString());
                        }

                    }
                });

        viewHolder.print_btn.setTag(position);
        viewHolder.print_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                // Printing needs a lead id; the print screen gets both the lead id and the lead
                // number.
                if ((AppointmentItemjbjects.get(pos).getLeadId() != null)) {
                    Intent intent = new Intent(context,
                            Tab_PrintDocument.class);
                    intent.putExtra(ParameterUtill.LeadId, AppointmentItemjbjects
                            .get(pos).getLeadId());
                    intent.putExtra(ParameterUtill.LeadNumber, AppointmentItemjbjects
                            .get(pos).getLeadNumber());
                    context.startActivity(intent);
                }

            }
        });

        viewHolder.clickViewLayout.setTag(position);

        // Row tap routing: a lead opens the sales wizard; otherwise the department decides.
        // Mechanical or HVAC opens the mechanical screen, Termite in California the WDO screen,
        // Termite elsewhere the service wizard, and anything else the service wizard unless the
        // work order uses the regular pest flow, which only shows "Coming soon...". The Termite
        // and state checks are case-sensitive.
        viewHolder.clickViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final int pos = (Integer) v.getTag();
                if (AppointmentItemjbjects.get(pos).getLeadId() != null) {
                    // A non-null lead id alone selects the sales wizard.
                    Intent intent = new Intent(context, Tab_SalesWizardActivity.class);
                    intent.putExtra(ParameterUtill.LeadId, AppointmentItemjbjects.get(pos).getLeadId());
                    context.startActivity(intent);
                } else {

                    if (AppointmentItemjbjects.get(pos).getDepartmentType().equalsIgnoreCase("Mechanical") || AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")) {

                        Intent intent = new Intent(context, Tab_MechanicalActivity.class);
                        intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
                        context.startActivity(intent);

                    } else if (AppointmentItemjbjects.get(pos).getDepartmentType().equals("Termite") && AppointmentItemjbjects.get(pos).getServiceState().equals("California")) {

                        Intent intent = new Intent(context, Tab_WDO_GeneralInfoActivity.class);
                        intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
                        context.startActivity(intent);


                    } else if (AppointmentItemjbjects.get(pos).getDepartmentType().equals("Termite") && !AppointmentItemjbjects.get(pos).getServiceState().equals("California")) {
                        Intent intent = new Intent(context, Tab_ServiceWizardActivity.class);
                        intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
                        context.startActivity(intent);

                    } else {

                        // Completed work orders test isRegularPestFlow; open ones test
                        // isRegularPestFlowOnBranch instead.
                        if (AppointmentItemjbjects.get(pos).getWorkorderStatus().equals("Completed") || AppointmentItemjbjects.get(pos).getWorkorderStatus().equals(ParameterUtill.Complete)) {
                            if (AppointmentItemjbjects.get(pos).isRegularPestFlow()) {
                                Toast.makeText(context, "Coming soon...", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(context, Tab_ServiceWizardActivity.class);
                                intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
                                context.startActivity(intent);
                            }
                        } else {
                            if (AppointmentItemjbjects.get(pos).isRegularPestFlowOnBranch()) {
                                Toast.makeText(context, "Coming soon...", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(context, Tab_ServiceWizardActivity.class);
                                intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
                                context.startActivity(intent);
                            }
                        }

                    }


                }

            }
        });

        viewHolder.txtCreateInitialSetup.setTag(position);
        // Initial setup needs the internet. The tapped row's sales detail is fetched again, since
        // the field may hold another row's lead, and passed as the LeadDetailDto extra.
        viewHolder.txtCreateInitialSetup
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int pos = (Integer) v.getTag();
                        appointmentInfoDto = dpsFunctionFlow
                                .getSalesDTODetail(AppointmentItemjbjects.get(pos)
                                        .getLeadId());
                        if (CommonFunction
                                .haveInternet(context)) {
                            Intent intent = new Intent(context,
                                    Tab_InitialSetupActviy.class);
                            intent.putExtra("LeadDetailDto", appointmentInfoDto);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context,
                                    "Please connect to internet",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });

        viewHolder.txtGenerateWO.setTag(position);
        // Generate WO passes the same freshly fetched sales detail but does not check for a
        // connection first.
        viewHolder.txtGenerateWO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                appointmentInfoDto = dpsFunctionFlow
                        .getSalesDTODetail(AppointmentItemjbjects.get(pos)
                                .getLeadId());
                Intent intent = new Intent(context, Tab_GenerateWOActviy.class);
                intent.putExtra("LeadDetailDto", appointmentInfoDto);
                context.startActivity(intent);
            }
        });

        viewHolder.mapBtn.setTag(position);
        // Rows whose services text is null or empty use getLatitude and getLongitude; others use
        // the service address coordinates. A value that cannot be parsed leaves 0, so a missing
        // latitude maps to 0 on that axis.
        viewHolder.mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                double Latitude = 0;
                double Longitude = 0;

                if (CommonFunction.checkString(
                        AppointmentItemjbjects.get(pos).getServices(), "")
                        .equals("")) {
                    try {
                        Latitude = Double
                                .valueOf(AppointmentItemjbjects.get(pos)
                                        .getLatitude());
                        Longitude = Double
                                .valueOf(AppointmentItemjbjects.get(pos)
                                        .getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        Latitude = Double
                                .valueOf(AppointmentItemjbjects.get(pos)
                                        .getServiceAddressLatitude());
                        Longitude = Double
                                .valueOf(AppointmentItemjbjects.get(pos)
                                        .getServiceAddressLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }


                String Location = AppointmentItemjbjects.get(pos).getFirstName()
                        + " " + AppointmentItemjbjects.get(pos).getLastName();
                // Builds a geo URI centred on the coordinates, with a query pin labelled by the
                // first and last name and zoom level 16. If no app handles it, a toast is shown
                // and the maps app's store page is opened.
                Uri gmmIntentUri = Uri.parse("geo:" + Latitude + ","
                        + Longitude + "?q=" + Uri.encode(Latitude + ","
                        + Longitude + "(" + Location + ")") + "&z=16");
                try {
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                            gmmIntentUri);
                    context.startActivity(mapIntent);
                } catch (Exception e) {
                    Toast.makeText(
                            context,
                            "Please install google map from play store",
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.maps"));
                    context.startActivity(intent);
                }
            }
        });

        viewHolder.emailBtn.setTag(position);

        // Email and text buttons: hidden when there is no survey id, when the survey integration
        // preference is "false", or when the survey id is "0"; for service rows they are also
        // hidden once the work order is Completed or CompletePending, and for every Mechanical or
        // HVAC work order.
        if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(), "").equals("") ||
                SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated").equals("false")) {
            viewHolder.emailBtn.setVisibility(View.GONE);
            viewHolder.smsBtn.setVisibility(View.GONE);
        } else {
            if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(), "").equals("")) {
                if (AppointmentItemjbjects.get(position).getSurveyID().equals("0")) {
                    viewHolder.emailBtn.setVisibility(View.GONE);
                    viewHolder.smsBtn.setVisibility(View.GONE);
                } else {
                    if (AppointmentItemjbjects.get(position).getServices() != null
                            && (AppointmentItemjbjects.get(position).getWorkorderStatus()
                            .equalsIgnoreCase("Completed")
                            || AppointmentItemjbjects.get(position).getWorkorderStatus()
                            .equalsIgnoreCase("CompletePending")
                            || AppointmentItemjbjects.get(position).getDepartmentType()
                            .equalsIgnoreCase("Mechanical") ||
                            AppointmentItemjbjects.get(position).getDepartmentType()
                                    .equalsIgnoreCase("HVAC"))) {
                        viewHolder.emailBtn.setVisibility(View.GONE);
                        viewHolder.smsBtn.setVisibility(View.GONE);

                        // setMechnicalWoStatus runs again after the hide above; for Mechanical and
                        // HVAC rows its OnRoute case turns the email and text buttons back on.
                        setMechnicalWoStatus(position);
                    } else {
                        viewHolder.emailBtn.setVisibility(View.VISIBLE);
                        viewHolder.smsBtn.setVisibility(View.VISIBLE);

                    }
                }
            }
        }

        Log.e("getSurveyID", "--" + AppointmentItemjbjects.get(position).getSurveyID());
        Log.e("ISGGQ", "--" + SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated"));

        // Email button: reads the tapped row's survey id and work order id plus the survey company
        // key from preferences, and asks for confirmation in createEmailAlert.
        viewHolder.emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                String surveyID = AppointmentItemjbjects.get(pos).getSurveyID();
                String workorderId = AppointmentItemjbjects.get(pos)
                        .getWorkorderId();
                String ggq_companykey = SharedPreferencesUtility
                        .getStringPreferences(context, "ggq_companykey");
                createEmailAlert(surveyID, ggq_companykey, workorderId);
            }
        });

        viewHolder.callBtn.setTag(position);
        // Call button: uses the customer-first order for every row, sales or service: cell,
        // primary, secondary, then the three service numbers.
        viewHolder.callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                try {
                    String formatted = "";
                    String phoneNumber = "";
                    if (CommonFunction.checkString(
                            AppointmentItemjbjects.get(pos).getCellNo(), "")
                            .equals("")) {
                        if (CommonFunction.checkString(
                                AppointmentItemjbjects.get(pos)
                                        .getPrimaryPhone(), "").equals("")) {
                            if (CommonFunction.checkString(
                                    AppointmentItemjbjects.get(pos)
                                            .getSecondaryPhone(), "").equals("")) {
                                if (CommonFunction.checkString(
                                        AppointmentItemjbjects.get(pos)
                                                .getServiceCellNo(), "")
                                        .equals("")) {
                                    if (CommonFunction
                                            .checkString(
                                                    AppointmentItemjbjects.get(pos)
                                                            .getServicePrimaryPhone(),
                                                    "").equals("")) {
                                        if (CommonFunction
                                                .checkString(
                                                        AppointmentItemjbjects
                                                                .get(pos)
                                                                .getServiceSecondaryPhone(),
                                                        "").equals("")) {
                                            // When every field is empty, "N/A" is passed to
                                            // getValidPhoneNo like any other number.
                                            phoneNumber = "N/A";
                                        } else {
                                            phoneNumber = AppointmentItemjbjects
                                                    .get(pos)
                                                    .getServiceSecondaryPhone();
                                        }
                                    } else {
                                        phoneNumber = AppointmentItemjbjects
                                                .get(pos)
                                                .getServicePrimaryPhone();
                                    }
                                } else {
                                    phoneNumber = AppointmentItemjbjects.get(pos)
                                            .getServiceCellNo();
                                }
                            } else {
                                phoneNumber = AppointmentItemjbjects.get(pos)
                                        .getSecondaryPhone();
                            }
                        } else {
                            phoneNumber = AppointmentItemjbjects.get(pos)
                                    .getPrimaryPhone();
                        }
                    } else {
                        phoneNumber = AppointmentItemjbjects.get(pos).getCellNo();
                    }

                    // getValidPhoneNo formats the chosen number; the dialer opens, pre-filled but
                    // not calling, only when the result is non-empty. Any exception is printed and
                    // nothing opens.
                    formatted = CommonFunction.getValidPhoneNo(phoneNumber);
                    if (!CommonFunction.checkString(formatted, "")
                            .equalsIgnoreCase("")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.fromParts("tel", formatted, null));
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewHolder.smsBtn.setTag(position);
        // getView overwrites strContactNumber and ServiceAddress for each later row, so the text
        // listener keeps its own copies of this row's values.
        final String rowContactNumber = strContactNumber;
        final String rowServiceAddress = ServiceAddress;
        viewHolder.smsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                try {
                    // Leads text the customer name, or the company name when that is empty; the
                    // lead name fills the technician slot, time is "N/A" and the lead id is passed
                    // as the id. A stored number of "N/A" is swapped for the customer primary
                    // phone.
                    if (AppointmentItemjbjects.get(pos).getServices() == null) {
                        String customer_name = "";
                        String customerName = AppointmentItemjbjects.get(pos)
                                .getCustomerName();
                        String companyname = AppointmentItemjbjects.get(pos)
                                .getCompanyName();

                        if (customerName != null && !customerName.equals("")) {
                            customer_name = customerName;
                        } else if (companyname != null
                                && !companyname.equals("")) {
                            customer_name = companyname;
                        } else {
                            customer_name = "";
                        }

                        // The copied address passes through removenull again before it fills the
                        // address placeholders.
                        String address = CommonFunction.removenull(rowServiceAddress);

                        createMessageAlert(rowContactNumber.equals("N/A") ? AppointmentItemjbjects.get(pos).getPrimaryPhone() : rowContactNumber,
                                customer_name,
                                AppointmentItemjbjects.get(pos).getLeadName(),
                                AppointmentItemjbjects.get(pos).getPreviousBalance(),
                                "N/A", address,
                                AppointmentItemjbjects.get(pos).getLeadId(), pos);
                    } else {
                        // Work orders build the name from first and last name, trimmed so a
                        // missing part leaves no stray space; the services text fills the
                        // technician slot and the work order id is passed as the id.
                        String customer_name = "";
                        String servicess = AppointmentItemjbjects.get(pos)
                                .getServices();

                        String WorkOrderID = AppointmentItemjbjects.get(pos)
                                .getWorkorderId();
                        String lastname = AppointmentItemjbjects.get(pos)
                                .getLastName();
                        String firstname = AppointmentItemjbjects.get(pos)
                                .getFirstName();

                        String customerName = (CommonFunction.checkString(firstname, "") + " "
                                + CommonFunction.checkString(lastname, "")).trim();
                        String companyname = AppointmentItemjbjects.get(pos)
                                .getCompanyName();

                        if (customerName != null && !customerName.equals("")) {
                            customer_name = customerName;
                        } else if (companyname != null
                                && !companyname.equals("")) {
                            customer_name = companyname;
                        } else {
                            customer_name = "";
                        }

                        String tech_name = servicess;

                        String address = CommonFunction.removenull(rowServiceAddress);
                        String lastbalc = AppointmentItemjbjects.get(pos)
                                .getPreviousBalance();

                        // Same "N/A" swap as for leads: the customer primary phone is used
                        // instead.
                        String Customerphone = rowContactNumber.equals("N/A") ? AppointmentItemjbjects.get(pos)
                                .getPrimaryPhone() : rowContactNumber;
                        String time = "N/A";

                        createMessageAlert(Customerphone, customer_name,
                                tech_name, lastbalc, time, address,
                                WorkOrderID, pos);
                    }
                } catch (Exception e) {
                }
            }
        });


        // Resend email: leads need status exactly ParameterUtill.Complete and the lead's
        // resend-agreement flag; Mechanical and HVAC work orders need Completed or
        // CompletePending; other work orders need that status and the resend-invoice flag.
        if (AppointmentItemjbjects.get(position).getServices() == null) {
            AppointmentInfoDtoSales sales = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
            if (AppointmentItemjbjects.get(position).getStatusSysName().equals(ParameterUtill.Complete)) {
                if (sales.isResendAgreementProposalMail()) {
                    viewHolder.resendEmailBtn.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.resendEmailBtn.setVisibility(View.GONE);
                }
            } else {
                viewHolder.resendEmailBtn.setVisibility(View.GONE);
            }
            viewHolder.txtServiceAttribute.setVisibility(View.GONE);

        } else {
            if (AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("Mechanical") ||
                    AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")) {
                if (AppointmentItemjbjects.get(position).getWorkorderStatus().equals("Completed") ||
                        AppointmentItemjbjects.get(position).getWorkorderStatus()
                                .equalsIgnoreCase("CompletePending")) {
                    viewHolder.resendEmailBtn.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.resendEmailBtn.setVisibility(View.GONE);
                }
                viewHolder.txtServiceAttribute.setVisibility(View.GONE);

            } else {
                if (AppointmentItemjbjects.get(position).getWorkorderStatus().equals("Completed") ||
                        AppointmentItemjbjects.get(position).getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                    if (AppointmentItemjbjects.get(position).isResendInvoiceMail()) {
                        viewHolder.resendEmailBtn.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.resendEmailBtn.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.resendEmailBtn.setVisibility(View.GONE);
                }
                // Service attribute shows only for service rows outside Mechanical and HVAC.
                viewHolder.txtServiceAttribute.setVisibility(View.VISIBLE);

            }
        }
        viewHolder.resendEmailBtn.setTag(position);
        // Leads open the sales resend dialog; work orders open the service dialog, with
        // "Mechanical" or "service" passed on to ResendEmailSalesModule.
        viewHolder.resendEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                if (AppointmentItemjbjects.get(pos).getServices() == null) {
                    showSendEmailDailog_sales(pos);
                } else {
                    if (AppointmentItemjbjects.get(pos).getDepartmentType().equalsIgnoreCase("Mechanical") ||
                            AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")) {
                        showSendEmailDailog_service(pos, "Mechanical");
                    } else {
                        showSendEmailDailog_service(pos, "service");
                    }
                }
            }
        });
        // *******Change Subworkorder Status**********//

        viewHolder.StatusActionBtn.setTag(position);
        // Status button: the sub work order is fetched again at click time, so the step taken
        // matches the stored status. No sub work order, or one that is Completed or
        // CompletePending, means nothing happens.
        viewHolder.StatusActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                SubWorkOrderDetailDTO subworkinfodto = dpsFunctionFlow
                        .getSubWorkOrdersForStatus(AppointmentItemjbjects.get(pos).getWorkorderId(), employeeNumber);
                if (subworkinfodto == null) {
                    return;
                }
                if (subworkinfodto.getSubWOStatus().equals("Completed") || subworkinfodto.getSubWOStatus().equals("CompletePending")) {

                } else {

                    // isstatusChange is false, so the status call's reply does not chain another
                    // step.
                    changeSubWOStatus(AppointmentItemjbjects.get(pos), subworkinfodto, false, pos);

                }
            }
        });
        // Reads back whatever status text the branches above and setMechnicalWoStatus left, so one
        // check colours completed leads and work orders alike.
        String getWoStatus = viewHolder.txtStatus.getText().toString();
        if (getWoStatus.equalsIgnoreCase("Completed") || getWoStatus.equalsIgnoreCase(ParameterUtill.Complete)
                || getWoStatus.equalsIgnoreCase("CompletePending")) {
            // Completed, the Complete constant and CompletePending all take the theme colour,
            // compared ignoring case.
            viewHolder.txtStatus.setTextColor(context.getResources().getColor(R.color.theam_color));
        }

        return rowView;
    }

    /**
     * For Mechanical and HVAC rows, maps the sub work order's stored status to the row's labels
     * and the action button caption: New or Not Started show New with Receive, Dispatch shows
     * Received with On My Way, OnRoute shows Arrive, and any other status is shown as stored with
     * the button hidden. Other departments only hide the button.
     */
    private void setMechnicalWoStatus(int position) {
        if (AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("Mechanical")
                || AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")){

            // Mechanical rows re-set the start-time window from the row itself.
            viewHolder.txtearlieststarttime.setText(CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position).getEarliestStartTime()));
            viewHolder.txtLatestStartTime.setText(CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position).getLatestStartTime()));


            // What isClockRunning_for_AnySubWorkOrder returns is used first; only when it returns
            // null does the employee's own sub work order decide the labels.
            SubWorkOrderDetailDTO subworkinfodto = dpsFunctionFlow.isClockRunning_for_AnySubWorkOrder(AppointmentItemjbjects.get(position).getWorkorderId(), gson);

            if (subworkinfodto == null) {
                subworkinfodto = dpsFunctionFlow.getSubWorkOrdersForStatus(AppointmentItemjbjects.get(position).getWorkorderId(), employeeNumber);

            }

            if (subworkinfodto != null) {


                String status = CommonFunction.checkString(subworkinfodto.getSubWOStatus(), "");

                // New, Not Started and Dispatch are compared ignoring case, while OnRoute must
                // match that exact spelling; a differently cased value falls to the last case.
                if (status.equalsIgnoreCase("New") || status.equalsIgnoreCase("Not Started")) {
                    viewHolder.txtSubworkStatus.setText("New");
                    viewHolder.StatusActionBtn.setText("Receive");
                    viewHolder.txtStatus.setText("New");
                } else if (status.equalsIgnoreCase("Dispatch")) {
                    viewHolder.txtSubworkStatus.setText("Received");
                    viewHolder.StatusActionBtn.setText("On My Way");
                    viewHolder.txtStatus.setText("Received");
                }else if(status.equals("OnRoute")){

                    // In the OnRoute step the email and text buttons come back unless the survey
                    // id is "0".
                    if(CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(),"").equals("0")){
                        viewHolder.emailBtn.setVisibility(View.GONE);
                        viewHolder.smsBtn.setVisibility(View.GONE);

                    }else{
                        viewHolder.emailBtn.setVisibility(View.VISIBLE);
                        viewHolder.smsBtn.setVisibility(View.VISIBLE);
                    }

                    viewHolder.txtSubworkStatus.setText("OnRoute");
                    viewHolder.StatusActionBtn.setText("Arrive");
                    viewHolder.txtStatus.setText("OnRoute");

                } else {
                    // Statuses outside New, Dispatch and OnRoute, such as Inspection, show as
                    // stored and leave no action on the row.
                    viewHolder.txtSubworkStatus.setText(status);
                    viewHolder.StatusActionBtn.setVisibility(View.GONE);
                    viewHolder.txtStatus.setText(status);

                    // A paused sub work order shows Pause in place of its stored status.
                    if (dpsFunctionFlow.isSubWOPaused(subworkinfodto.getWorkorderId(), subworkinfodto.getSubWorkOrderId(), employeeNumber)) {
                        viewHolder.txtStatus.setText("Pause");
                        viewHolder.txtSubworkStatus.setText("Pause");
                    }

                }


            } else {
                viewHolder.StatusActionBtn.setVisibility(View.GONE);
            }

        } else {
            viewHolder.StatusActionBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Advances the sub work order one step when the logged-in employee is the one assigned, and
     * does nothing otherwise. New or Not Started go to Dispatch, Dispatch to OnRoute, and OnRoute
     * starts the job clock. The last two first ask about other running jobs and, if the user
     * agrees, pause them through pauseAllRunningSubWOAndStartNew, which then performs the step.
     * Other statuses are left alone.
     */
    private void changeSubWOStatus(final AppointmentInfoDto info_obj, final SubWorkOrderDetailDTO subwo_obj, boolean isstatusChange, final int pos) {

        // Employee number is read from preferences here rather than from the field set in the
        // constructor.
        final String empno = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");
        if (empno.equals(subwo_obj.getEmployeeNo())) {


            // Current location comes from the static tracker on Tab_AppointmentActivity and is
            // passed along to every step.
            final String mLocationLatitude = String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLatitude());
            final String mLocationLongitude = String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLongitude());

            Log.e("ChangeStatus_btn", " Click----->" + subwo_obj.getSubWOStatus());


            // Status checks here are exact and case-sensitive, unlike the display mapping in
            // setMechnicalWoStatus.
            if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")) {
                setDispatchStatus(subwo_obj, mLocationLatitude, mLocationLongitude, isstatusChange, pos);

            } else if (subwo_obj.getSubWOStatus().equals("Dispatch")) {
                // isSubWORunning is asked with this sub work order's ids and employee; a true
                // answer lists the running work order numbers and asks whether to stop them. No
                // leaves everything as it is.
                if (dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo())) {
                    String message = "Can't process this work-order because other work-orders (" + dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo()) + ") is in process." +
                            " Are you sure you want to stop all running work-order?";
                    // The dialog cannot be cancelled by tapping outside; only Yes or No closes it.
                    new AlertDialog.Builder(context)
                            .setTitle("Alert!")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // "setOnRouteStatus" tells the pause routine which step to run
                                    // for the tapped sub work order once the running ones are
                                    // stopped.
                                    pauseAllRunningSubWOAndStartNew(info_obj, subwo_obj, pos, "setOnRouteStatus", mLocationLatitude, mLocationLongitude);
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                } else
                    setOnRouteStatus(subwo_obj, mLocationLatitude, mLocationLongitude, pos);

            } else if (subwo_obj.getSubWOStatus().equals("OnRoute")) {
                if (dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo())) {
                    String message = "Can't process this work-order because other work-orders (" + dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo()) + ") is in process." +
                            " Are you sure you want to stop all running work-order?";
                    new AlertDialog.Builder(context)
                            .setTitle("Alert!")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // "StartNewJob" makes the pause routine start the clock on the
                                    // tapped sub work order afterwards.
                                    pauseAllRunningSubWOAndStartNew(info_obj, subwo_obj, pos, "StartNewJob", mLocationLatitude, mLocationLongitude);
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                } else
                    startClockTimer_StartJob(info_obj, subwo_obj, pos);


            }
        }

    }

    /**
     * This stops every sub work order that is running for this employee, except the given one, so
     * that the tapped sub work order can continue. Each one is marked notSynced, gets its working
     * time recorded, has its clock stopped locally with the reason "Due to start other WorkOrder",
     * and is flagged "Stop". Online, the OUT time is then sent and the follow-up action runs once,
     * from the last one's server callback. Offline, it runs straight away after the last one.
     */
    private void pauseAllRunningSubWOAndStartNew(AppointmentInfoDto info_obj, SubWorkOrderDetailDTO subwo_obj, int pos,
                                                 String value, String mLocationLatitude, String mLocationLongitude) {
        // Running sub work orders for this employee, queried with the tapped sub work order id. If
        // the list is empty the loop does not run and neither follow-up step is taken.
        JSONArray running_subwo_jsonarray = dpsFunctionFlow.getAllRunningSubWOJson(subwo_obj.getSubWorkOrderId(), employeeNumber);

        List<SubWorkOrderDetailDTO> list_subwo = gson.fromJson(running_subwo_jsonarray.toString(), new TypeToken<List<SubWorkOrderDetailDTO>>() {
        }.getType());

        for (int i = 0; i < list_subwo.size(); i++) {
            SubWorkOrderDetailDTO subwoinfodto = list_subwo.get(i);
            // Only the last running job carries the follow-up, so the tapped job's step is taken
            // once, after every other job has been stopped locally.
            final boolean isLast = i == list_subwo.size() - 1;

            // The running work order's appointment, or an empty AppointmentInfoDto when none is
            // found, is what the working-time entry is built from.
            List<AppointmentInfoDto> mechanicallist = dpsFunctionFlow.getRunningWOFromWOID(employeeNumber, subwoinfodto.getWorkorderId(), gson);
            AppointmentInfoDto dto = new AppointmentInfoDto();

            if (mechanicallist.size() > 0) {
                dto = mechanicallist.get(0);
            }

            // The open actual-hours record is read before the clock is stopped; it becomes the
            // body of the OUT update sent to the server.
            JSONObject obj = dpsFunctionFlow.getActualHours_Obj(subwoinfodto.getWorkorderId(), subwoinfodto.getSubWorkOrderId());
            Log.e("------", "--get update stop job obj" + obj);

            dpsFunctionFlow.updateWorkOrderStatus(subwoinfodto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

            // One timestamp is used for the working-time entry, the local clock stop and the OUT
            // time sent, so all three agree.
            String timeinmiilis = CommonFunction.getCurrentDateTime();

            CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair(dpsFunctionFlow, gson, dto, subwoinfodto, subwoinfodto.getCompanyKey(), timeinmiilis, LoginUsernName, employeeNumber);

            // The local clock is stopped with reason "Due to start other WorkOrder" and the
            // current location, then the job is flagged Stop.
            dpsFunctionFlow.updateStopClock(subwoinfodto.getWorkorderId(), subwoinfodto.getSubWorkOrderId(), timeinmiilis,
                    "Due to start other WorkOrder", mLocationLatitude, mLocationLongitude);

            dpsFunctionFlow.updateStart_Stop_JobStatus(subwoinfodto.getWorkorderId(), subwoinfodto.getSubWorkOrderId(), "Stop");

            if (CommonFunction.haveInternet(context)) {
                try {
                    // The stored record is round-tripped through its string form into a DTO. If it
                    // was null the string is "null", Gson gives null, the setter throws, and the
                    // catch still runs the follow-up for the last job.
                    SubWorkOrderActualHoursDcsDTO dto1Update = gson.fromJson(obj + "", SubWorkOrderActualHoursDcsDTO.class);
                    dto1Update.setTimeOut(timeinmiilis);
                    dto1Update.setMobileTimeOut(timeinmiilis);
                    dto1Update.setActHrsDescription("");
                    dto1Update.setLatitude(mLocationLatitude);
                    dto1Update.setLongitude(mLocationLongitude);
                    dto1Update.setReason("Due to start other WorkOrder");

                    // Online, the OUT time is posted; isLast becomes the update's isStartNewJob,
                    // so the follow-up waits for the server's reply to the last job.
                    update_Time_IN_Out(dto1Update, "OUT", subwoinfodto, pos, false, dto, isLast,
                            value, mLocationLatitude, mLocationLongitude, info_obj, subwo_obj);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLast && value.equalsIgnoreCase("setOnRouteStatus")) {
                        setOnRouteStatus(subwo_obj, mLocationLatitude, mLocationLongitude, pos);
                    } else if (isLast && value.equalsIgnoreCase("StartNewJob")) {
                        startClockTimer_StartJob(info_obj, subwo_obj, pos);
                    }
                }
            } else {

                // Offline the follow-up runs at once, after the last job has been stopped locally.
                if (isLast && value.equalsIgnoreCase("setOnRouteStatus")) {
                    setOnRouteStatus(subwo_obj, mLocationLatitude, mLocationLongitude, pos);
                } else if (isLast && value.equalsIgnoreCase("StartNewJob")) {
                    startClockTimer_StartJob(info_obj, subwo_obj, pos);
                }

            }


        }
    }


    /**
     * Starts the job clock on a sub work order: marks the work order not synced, closes an OnRoute
     * stretch if there is one, adds a new Inspection actual-hours row from now, marks the job
     * Start and redraws the list. Online, the new row is posted as an IN time and the mechanical
     * screen opens from that call's reply; offline, the screen opens here.
     */
    private void startClockTimer_StartJob(final AppointmentInfoDto appointmentInfoDto, final SubWorkOrderDetailDTO subWorkOrderInfoDto, final int pos) {
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

        String latitude = String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLatitude());
        String longitude = String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLongitude());
        String timeinmilis = CommonFunction.getCurrentDateTime();

        // Coming from OnRoute: the status becomes Inspection on the object and locally, travel
        // time is recorded when that preference is on, and the OnRoute row is closed with reason
        // "Completed OnRoute" at the same timestamp the new row starts.
        if (subWorkOrderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute")) {
            //update ontRoute row ActualHours
            subWorkOrderInfoDto.setSubWOStatus("Inspection");
            dpsFunctionFlow.updateSubWOStatus(subWorkOrderInfoDto);

            if (isincludetraveltime) {
                CommonFunction.EmployeeWorkingTimeinBackgound(dpsFunctionFlow, gson, appointmentInfoDto,
                        subWorkOrderInfoDto, COMPANYKEY, timeinmilis, LoginUsernName, employeeNumber);

            }
            // The returned int is only logged.
            int i = dpsFunctionFlow.updateOnRoute_TimeOut(subWorkOrderInfoDto.getWorkorderId(),
                    subWorkOrderInfoDto.getSubWorkOrderId(), timeinmilis, "Completed OnRoute", latitude, longitude);
            Log.e("----", "---update route row actual hours---->" + i);

            // The route time-out is posted only online; offline only the local row is closed.
            if (CommonFunction.haveInternet(context)) {
                update_RouteTimeoutOnServer(timeinmilis, latitude, longitude, subWorkOrderInfoDto);
            }
        }

        //create new row in ActualHours then update startTime
        SubWorkOrderActualHoursDcsDTO dto1 = new SubWorkOrderActualHoursDcsDTO();
        dto1.setWorkorderId(subWorkOrderInfoDto.getWorkorderId());
        dto1.setSubWorkOrderId(subWorkOrderInfoDto.getSubWorkOrderId());
        // A new unique local id; once the IN post is answered, update_Time_IN_Out passes this id
        // and the server's actual-hour id to updateEmployeeWorkingTimeActualHoursID.
        dto1.setSubWOActualHourId(CommonFunction.getUniqueID());
        dto1.setSubWOActualHourNo("");
        dto1.setSubWorkOrderNo(subWorkOrderInfoDto.getSubWorkOrderNo());
        dto1.setReason("");
        dto1.setStatus("Inspection");
        dto1.setActHrsDescription("");
        dto1.setTimeIn(timeinmilis);
        // TimeOut and MobileTimeOut stay empty here; the OUT update sent when this job is later
        // paused for another one fills them.
        dto1.setTimeOut("");
        dto1.setMobileTimeIn(timeinmilis);
        dto1.setMobileTimeOut("");
        dto1.setIsActive(true);
        dto1.setCompanyKey(COMPANYKEY);
        dto1.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto1.setCreatedBy(UsernName);
        dto1.setModifiedDate(CommonFunction.getCurrentDateTime());
        dto1.setModifiedBy(UsernName);
        dto1.setCreatedByDevice("Mobile");
        dto1.setLatitude(latitude);
        dto1.setLongitude(longitude);
        // Saved locally before any network call, so the row exists offline too; a failure here is
        // only printed.
        try {

            String actualhrs_json = new Gson().toJson(dto1, SubWorkOrderActualHoursDcsDTO.class);
            Log.e("----", "---addMechanical_SubWO_ActualHours---->" + dpsFunctionFlow.addMechanical_SubWO_ActualHours(context, new JSONObject(actualhrs_json)));
            Log.e("----", "---actualhrs_json---->" + actualhrs_json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (CommonFunction.haveInternet(context)) {
            // fireMechanicalIntent is true, so the mechanical screen opens from the server reply;
            // isStartNewJob is false, so no further step chains.
            update_Time_IN_Out(dto1, "IN", subWorkOrderInfoDto, pos, true, appointmentInfoDto, false, "",
                    latitude, longitude, appointmentInfoDto, subWorkOrderInfoDto);

        }

        // Marked Start locally and the list redrawn whether or not the post succeeds.
        dpsFunctionFlow.updateStart_Stop_JobStatus(subWorkOrderInfoDto.getWorkorderId(), subWorkOrderInfoDto.getSubWorkOrderId(), "Start");
        notifyDataSetChanged();

        // Without a connection no reply will open the mechanical screen, so it opens here instead.
        if (!CommonFunction.haveInternet(context)) {
            Intent intent = new Intent(context, Tab_MechanicalActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
            context.startActivity(intent);
        }


    }

    /**
     * Posts one actual-hours record as JSON to the time in/out endpoint with basic headers and a
     * progress dialog. On a reply, updateActualHours_TimeInOut stores it against the record's
     * local ids and the working-time rows get the server's actual-hour id; then the mechanical
     * screen opens if asked, and for the last paused job the tapped sub work order's step runs.
     * With no reply (json null) none of this happens.
     */
    public void update_Time_IN_Out(final SubWorkOrderActualHoursDcsDTO dto, final String type,
                                   final SubWorkOrderDetailDTO subWorkOrderDetailDTO,
                                   final int pos, final boolean fireMechanicalIntent, final AppointmentInfoDto appointmentInfoDto,
                                   final boolean isStartNewJob, final String value, final String mLatitude, final String mLongitude,
                                   final AppointmentInfoDto appointmentInfoDto_clicked
                , final SubWorkOrderDetailDTO subWorkOrderDetailDTO_clicked) {

        // Built into a URI without added parameters; the record goes in the POST body.
        String url = Const.getMechanicalUpdateTimeInOutURL(context);
        String uri = Uri.parse(url).buildUpon().build().toString();

        // An empty company key on the record is filled from preferences before it is serialised.
        if (CommonFunction.checkString(dto.getCompanyKey(), "").equals("")) {
            dto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(
                    context, "CompanyKey"));
        }

        String send_json = new Gson().toJson(dto, SubWorkOrderActualHoursDcsDTO.class);
        Log.e("type: " + type, "------" + send_json);


        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(send_json);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Map<String, String> headerMap = Const.getBasicHeader(context);
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("update_Time_IN_Out1 Url" + type, "--->" + url);
                Log.e("update_Time_IN_Out1 " + type, "Response--->" + json);
                Log.e("update_Time_IN_Out1 " + type, "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {

                    try {
                        // The reply gets the work order id added and the nested working-time list
                        // removed before it is stored against the record's work order, sub work
                        // order and local actual-hour ids.
                        json.put(ParameterUtill.WorkorderId, subWorkOrderDetailDTO.getWorkorderId());
                        json.remove("SubWoEmployeeWorkingTimeExtSerDcs");
                        if (type.equalsIgnoreCase("IN")) {

                            dpsFunctionFlow.updateActualHours_TimeInOut(json, dto.getWorkorderId(), dto.getSubWorkOrderId(), dto.getSubWOActualHourId());
                            updateActualHoursIDEmpTimeEntry(json);

                        } else {

                            dpsFunctionFlow.updateActualHours_TimeInOut(json, dto.getWorkorderId(), dto.getSubWorkOrderId(), dto.getSubWOActualHourId());
                            updateActualHoursIDEmpTimeEntry(json);
                        }

                        // Opens the mechanical screen for the row's work order only when the
                        // caller asked, which startClockTimer_StartJob does for IN posts.
                        if (fireMechanicalIntent) {
                            Intent intent = new Intent(context, Tab_MechanicalActivity.class);
                            intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
                            context.startActivity(intent);

                        }
                        // isStartNewJob is true only when this call came from
                        // pauseAllRunningSubWOAndStartNew for the last running job. After the
                        // running job's OUT time is
                        // accepted, the action that job blocked runs for the row that was tapped.
                        // That action is either moving to OnRoute or starting the clock, as chosen
                        // by value.
                        if (isStartNewJob) {
                            if (value.equalsIgnoreCase("setOnRouteStatus")) {
                                setOnRouteStatus(subWorkOrderDetailDTO_clicked, mLatitude, mLongitude, pos);
                            } else if (value.equalsIgnoreCase("StartNewJob")) {
                                startClockTimer_StartJob(appointmentInfoDto_clicked, subWorkOrderDetailDTO_clicked, pos);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                }

            }

            // Parses the reply's actual-hour id and hands it, with the sub work order id and the
            // local actual-hour id from dto, to updateEmployeeWorkingTimeActualHoursID.
            private void updateActualHoursIDEmpTimeEntry(JSONObject json) {
                SubWorkOrderActualHoursDcsDTO dtoResponse = gson.fromJson(json + "", SubWorkOrderActualHoursDcsDTO.class);


                dpsFunctionFlow.updateEmployeeWorkingTimeActualHoursID(subWorkOrderDetailDTO.getSubWorkOrderId(), dtoResponse.getSubWOActualHourId(),
                        dto.getSubWOActualHourId());
            }
        };

        cb.headers(headerMap);

        // AQuery shows the dialog from Utility.GetDialog while the request runs.
        aq.progress(Utility.GetDialog("Please wait...", context)).post(uri, jsonObject,
                JSONObject.class, cb);

    }

    /**
     * Tells the server the OnRoute stretch ended at timeinmilis, with the location, through a GET
     * whose query holds the company key, sub work order id, user name and status OnRoute. The
     * reply is only logged, so nothing local depends on it.
     */
    public void update_RouteTimeoutOnServer(String timeinmilis, String latitude, String longitude, final SubWorkOrderDetailDTO subworkinfo) {
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        String url = Const.getMechanicalUpdateOnRouteTimeoutURL(context);
        String uri = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("subWorkOrderId", subworkinfo.getSubWorkOrderId())
                .appendQueryParameter("userName", UsernName)
                .appendQueryParameter("status", "OnRoute")
                .appendQueryParameter("mobileTimeOut", timeinmilis)
                .appendQueryParameter("Latitude", latitude)
                .appendQueryParameter("Longitude", longitude).build().toString();

        Map<String, String> headerMap = Const.getBasicHeader(context);
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("---", "update_RouteTimeoutOnServer url--->" + url);
                Log.e("--- ", "update_RouteTimeoutOnServer Response--->" + json);
                Log.e("--- ", "update_RouteTimeoutOnServer status--->" + status.getMessage() + "---" + status.getCode());

            }
        };

        cb.headers(headerMap);

        // GET through ajax with the progress dialog; a failed call is not retried.
        aq.progress(Utility.GetDialog("Please wait...", context)).ajax(uri, JSONObject.class, cb);

    }

    /**
     * Moves a sub work order to Dispatch: saves it locally, posts the status when online, sets the
     * labels to Received and On My Way, and redraws the list. With isstatusChange true the server
     * reply would chain straight on to OnRoute.
     */
    private void setDispatchStatus(SubWorkOrderDetailDTO subwodetaildto, String mLocationLatitude, String mLocationLongitude, boolean isstatusChange, int pos) {
        // The status is changed on the passed object first, so both the local save and
        // updateSubWOStatus see Dispatch.
        subwodetaildto.setSubWOStatus("Dispatch");
        dpsFunctionFlow.updateSubWOStatus(subwodetaildto);

        if (CommonFunction.haveInternet(context)) {
            updateSubWOStatus(subwodetaildto, mLocationLatitude, mLocationLongitude, isstatusChange, pos);
        }

        // These write through the shared holder; notifyDataSetChanged then rebuilds the rows, and
        // getView sets the labels again from the stored statuses.
        viewHolder.txtSubworkStatus.setText("Received");
        viewHolder.StatusActionBtn.setText("On My Way");

        notifyDataSetChanged();
    }

    /**
     * Moves a sub work order to OnRoute: saves the status, adds a local OnRoute actual-hours row
     * starting now, posts the status when online, sets the labels to OnRoute and Arrive, and
     * redraws the list.
     */
    private void setOnRouteStatus(SubWorkOrderDetailDTO subwodetaildto, String mLocationLatitude, String mLocationLongitude, int pos) {

        subwodetaildto.setSubWOStatus("OnRoute");
        dpsFunctionFlow.updateSubWOStatus(subwodetaildto);

        //save row ActualHours for get time IN onRoute
        SubWorkOrderActualHoursDcsDTO dto1 = new SubWorkOrderActualHoursDcsDTO();
        // The work order id is taken from the row at pos, while the other ids come from the sub
        // work order.
        dto1.setWorkorderId(AppointmentItemjbjects.get(pos).getWorkorderId());
        dto1.setSubWorkOrderId(subwodetaildto.getSubWorkOrderId());
        // Local unique id for the OnRoute row; when the status reply arrives, updateSubWOStatus
        // stores the server's record for this sub work order.
        dto1.setSubWOActualHourId(CommonFunction.getUniqueID());
        dto1.setSubWOActualHourNo("");
        dto1.setSubWorkOrderNo(subwodetaildto.getSubWorkOrderNo());
        dto1.setReason("");
        dto1.setStatus("OnRoute");
        dto1.setActHrsDescription("");
        dto1.setTimeIn(CommonFunction.getCurrentDateTime());
        dto1.setTimeOut("");
        dto1.setMobileTimeIn(CommonFunction.getCurrentDateTime());
        dto1.setMobileTimeOut("");
        dto1.setIsActive(true);
        dto1.setCompanyKey(COMPANYKEY);
        dto1.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto1.setCreatedBy(UsernName);
        dto1.setModifiedDate(CommonFunction.getCurrentDateTime());
        dto1.setModifiedBy(UsernName);
        dto1.setCreatedByDevice("Mobile");
        dto1.setLatitude(mLocationLatitude);
        dto1.setLongitude(mLocationLongitude);
        try {

            String actualhrs_json = new Gson().toJson(dto1, SubWorkOrderActualHoursDcsDTO.class);
            Log.e("----", "---addMechanical_SubWO_ActualHours---->" + dpsFunctionFlow.addMechanical_SubWO_ActualHours(context, new JSONObject(actualhrs_json)));
            Log.e("----", "---actualhrs_json---->" + actualhrs_json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isstatusChange is false here, so the server reply does not call back into this method.
        if (CommonFunction.haveInternet(context)) {
            updateSubWOStatus(subwodetaildto, mLocationLatitude, mLocationLongitude, false, pos);
        }

        viewHolder.txtSubworkStatus.setText("OnRoute");
        viewHolder.StatusActionBtn.setText("Arrive");
        notifyDataSetChanged();
    }

    /**
     * Sends the sub work order's current status, the current time as mobileTimeIn and the location
     * through a GET with the company key and user name. A true isstatusChange then continues to
     * OnRoute once a reply arrives.
     */
    public void updateSubWOStatus(final SubWorkOrderDetailDTO subwodetaildto, final String mLocationLatitude, final String mLocationLongitude, final boolean isstatusChange, final int pos) {

        String CompanyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        String url = Const.getMechanicalUpdateStatusURL(context);
        String uri = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("subWorkOrderId", subwodetaildto.getSubWorkOrderId())
                .appendQueryParameter("userName", UsernName)
                .appendQueryParameter("status", subwodetaildto.getSubWOStatus())
                .appendQueryParameter("mobileTimeIn", CommonFunction.getCurrentDateTime())
                .appendQueryParameter("Latitude", mLocationLatitude + "")
                .appendQueryParameter("Longitude", mLocationLongitude + "").build().toString();

        Map<String, String> headerMap = Const.getBasicHeader(context);
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("updateSubWOStatus Url", "--->" + url);
                Log.e("updateSubWOStatus ", "Response--->" + json);
                Log.e("updateSubWOStatus ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        // Only for an OnRoute status is the reply stored: deleteActualHours runs
                        // for the sub work order, and the reply, with the work order id added and
                        // the nested working-time list removed, is added to the mechanical
                        // actual-hours table.
                        if (subwodetaildto.getSubWOStatus().equals("OnRoute")) {
                            dpsFunctionFlow.deleteActualHours(subwodetaildto.getWorkorderId(), subwodetaildto.getSubWorkOrderId());
                            json.put(ParameterUtill.WorkorderId, subwodetaildto.getWorkorderId());
                            json.remove("SubWoEmployeeWorkingTimeExtSerDcs");
                            dpsFunctionFlow.addRecordInTable(json, "TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS");
                        }

                        if (isstatusChange) {
                            setOnRouteStatus(subwodetaildto, mLocationLatitude, mLocationLongitude, pos);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        cb.headers(headerMap);

        aq.progress(Utility.GetDialog("Please wait...", context)).ajax(uri, JSONObject.class, cb);

    }

    /**
     * Confirms before the survey email. The positive slot is labelled No and only closes; the
     * negative slot is labelled Yes and passes the survey id and survey company key to
     * SendNoEmailRequest, created with "remindersms", then posts the on-my-way details for the
     * work order.
     */
    private void createEmailAlert(final String surveyID, final String ggq_companykey, final String workorderId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Email To Customer ?")
                .setCancelable(false)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        builder.setNegativeButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new SendNoEmailRequest(context, "remindersms",
                                false).sendEmail(surveyID, ggq_companykey);
                        sendOnMyWayDetails(workorderId);
                        dialog.cancel();
                    }
                });
        builder.create().show();

    }

    /**
     * Confirms, then fills the saved custom text template and opens the SMS app addressed to the
     * given number. An empty or blank template shows an alert through updateUIHandler instead. Yes
     * and No sit in the negative and positive slots, as in createEmailAlert.
     */
    private void createMessageAlert(final String Customerphone, final String customer_name, final String tech_name, final String lastbalc,
                                    final String time, final String address, final String WO_ID,
                                    final int ServicePos) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to Send Text?")
                .setCancelable(false)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        builder.setNegativeButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String eProfileUrl = "";
                        if (CommonFunction
                                .checkString(eProfileUrl, "").equals("")) {
                            eProfileUrl = "http://eprofile.example/";
                        }

                        // The template comes from the CUSTOM_MESSAGE preference;
                        // "##CustomerName##, on my way to ##Address##" becomes the customer name
                        // and the row address with the same separators.
                        String smsText = PreferenceConnector.readString(
                                context, "CUSTOM_MESSAGE", "");

                        Log.e("message", "--" + smsText);
                        if ((smsText == null)
                                || (smsText.toString()
                                        .equalsIgnoreCase(""))
                                || (smsText.toString().trim().length() == 0)) {
                            updateUIHandler.sendEmptyMessage(0);
                        } else {

                            try {
                                Log.e("customerName", "--" + customer_name);
                                Log.e("techName", "--" + tech_name);
                                Log.e("time", "--" + time);
                                Log.e("cprofileURL", "--" + eProfileUrl);
                                Log.e("address", "--" + address);
                                // Each value goes through Check_Null_Value before it replaces its
                                // placeholder; ##Address## and ##ServiceAddress## both take the
                                // same address.
                                smsText = smsText
                                        .replace(
                                                "##CustomerName##",
                                                CommonFunction
                                                        .Check_Null_Value(customer_name))
                                        .replace(
                                                "##TechName##",
                                                CommonFunction
                                                        .Check_Null_Value(tech_name))
                                        .replace("##Time##",
                                                CommonFunction.Check_Null_Value(time))
                                        .replace("##EprofileUrl##",
                                                CommonFunction.Check_Null_Value(eProfileUrl))
                                        .replace("##Address##", CommonFunction.Check_Null_Value(address))
                                        .replace("##ServiceAddress##",
                                                CommonFunction.Check_Null_Value(address));

                                // smsto: with an sms_body extra opens the messaging app with the
                                // text filled in but not sent.
                                Uri uri = Uri.parse("smsto:"
                                        + Customerphone);
                                Intent sendIntent = new Intent(
                                        Intent.ACTION_SENDTO, uri);
                                sendIntent.putExtra("sms_body", smsText);
                                context.startActivity(sendIntent);

                                // After the app opens, the on-my-way time and location are stored
                                // on the lead or on the work order, depending on the row type, and
                                // then sent to the server with sendOnMyWayDetails.
                                if ((AppointmentItemjbjects.get(ServicePos))
                                        .getServices() == null) {
                                    dpsFunctionFlow
                                            .update_Lead_OnMyWaySentSMSTime(
                                                    WO_ID,
                                                    CommonFunction
                                                            .getCurrentLocalDateTime(),
                                                    String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLatitude()),
                                                    String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLongitude()));
                                } else {
                                    dpsFunctionFlow
                                            .update_WO_OnMyWaySentSMSTime(
                                                    WO_ID,
                                                    CommonFunction
                                                            .getCurrentLocalDateTime(),
                                                    String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLatitude()),
                                                    String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLongitude()));
                                }
                                sendOnMyWayDetails(WO_ID);

                            } catch (Exception e) {
                                // A device with no SMS app lands here and shows a toast.
                                Log.e("Exception", e.toString());
                                Toast.makeText(context,
                                        "Your Device is not compatible",
                                        Toast.LENGTH_LONG).show();
                            }
                        }

                        dialog.cancel();
                    }
                });
        builder.create().show();

    }

    /**
     * Builds the service resend dialog: sender address, recipients kept in the local email table,
     * the work order's documents with checkboxes, and buttons to add an address, cancel, send or
     * begin the survey. Send and begin survey both close it and call saveFinalData_Serviceauto
     * with the department type passed in.
     */
    private void showSendEmailDailog_service(final int pos, final String mechanicalORservice) {
        sendEmailDialog = new Dialog(context);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.tab_send_email_doc_dialog_serviceauto);
        Button sendEmailBtn = (Button) sendEmailDialog
                .findViewById(R.id.btnSendEmail);

        // The Re-send caption appears only for status exactly "Completed".
        if (AppointmentItemjbjects.get(pos).getWorkorderStatus()
                .equals("Completed")) {
            sendEmailBtn.setText("Re-send Email");
        }

        Button btnAdd = (Button) sendEmailDialog
                .findViewById(R.id.btnAdd);
        Button btnCancel = (Button) sendEmailDialog
                .findViewById(R.id.btnCancel);
        Button btnBeginSurvey = (Button) sendEmailDialog
                .findViewById(R.id.btnBeginSurvey_serviceAuto);
        LinearLayout lstDocList = (LinearLayout) sendEmailDialog
                .findViewById(R.id.lstDocList);
        final LinearLayout lstEmailList = (LinearLayout) sendEmailDialog
                .findViewById(R.id.lstEmailList);

        // Begin survey is hidden when isCustomerNotPresent() is false; otherwise it is also hidden
        // when there is no survey id, the survey integration is off, or the survey status is
        // Complete.
        if (!AppointmentItemjbjects.get(pos).isCustomerNotPresent()) {
            btnBeginSurvey.setVisibility(View.GONE);
        } else if (CommonFunction.checkString(AppointmentItemjbjects.get(pos)
                        .getSurveyID(), "")
                        .equals("")
                || SharedPreferencesUtility.getStringPreferences(context,
                        "is_ggq_integrated").equals("false")
                || AppointmentItemjbjects.get(pos).getSurveyStatus()
                        .equalsIgnoreCase("Complete")) {
            btnBeginSurvey.setVisibility(View.GONE);
        }
        TextView txtfrom = (TextView) sendEmailDialog.findViewById(R.id.txtFrom);

        String empEmail = SharedPreferencesUtility.getStringPreferences(
                context, "KEY_EMPLOYEE_EMAIL");

        // Sender shown is the company report address when SERVICE_REPORT_TYPE is CompanyEmail,
        // otherwise the employee's email.
        String Email_type = PreferenceConnector.readString(context,
                "SERVICE_REPORT_TYPE", "");
        if (Email_type.equalsIgnoreCase("CompanyEmail")) {
            txtfrom.setText(CommonFunction.checkString(PreferenceConnector.readString(context,
                    "SERVICE_REPORT_EMAIL", ""), ""));
        } else {
            txtfrom.setText(CommonFunction.checkString(empEmail, ""));
        }

        final EditText edtemailAddress = (EditText) sendEmailDialog
                .findViewById(R.id.edtemailAddress);
        // Service emails win when either one is set; otherwise the customer's primary and
        // secondary are used. The pair is joined with a comma and split, and empty pieces are
        // skipped; with only one address set, split yields that address alone.
        String string = CommonFunction.checkString(
                AppointmentItemjbjects.get(pos).getServicePrimaryEmail(), "")
                .equals("")
                && CommonFunction.checkString(
                        AppointmentItemjbjects.get(pos)
                                .getServiceSecondaryEmail(), "").equals("") ? CommonFunction
                .checkString(AppointmentItemjbjects.get(pos)
                        .getPrimaryEmail(), "")
                + ","
                + CommonFunction.checkString(AppointmentItemjbjects.get(pos)
                        .getSecondaryEmail(), "")
                : CommonFunction.checkString(AppointmentItemjbjects.get(pos)
                        .getServicePrimaryEmail(), "")
                        + ","
                        + CommonFunction.checkString(
                                AppointmentItemjbjects.get(pos)
                                        .getServiceSecondaryEmail(), "");

        String[] emailList = string.split(",");
        // deleteWorkOrderIsDefaultEmail runs for the work order before the addresses are added
        // again as selected; addEmailAddress_serviceauto skips any address already stored.
        dpsFunctionFlow.deleteWorkOrderIsDefaultEmail(
                        AppointmentItemjbjects.get(pos).getWorkorderId(),
                        "true");
        for (int i = 0; i < emailList.length; i++) {
            if (!CommonFunction.checkString(emailList[i], "").equals("")) {
                addEmailAddress_serviceauto(emailList[i], true, false, pos);
            }
        }

        // Default emails from the master list are added too: the ##EmployeeEmail## entry becomes
        // the employee's own address, selected; any other entry is added unselected.
        ArrayList<DPServiceMasters.DefaultEmailsDTO> list = DpsFunctionFlow
                .getDefaultEmailsMaster();
        for (int i = 0; i < list.size(); i++) {
            String emailID = list.get(i).getEmailId();

            if (emailID.equals("##EmployeeEmail##")) {
                addEmailAddress_serviceauto(empEmail, true, false, pos);
            } else {
                addEmailAddress_serviceauto(emailID, false, false, pos);
            }

        }

        // Drawn only after every address is stored, since the list is read back from the table.
        setEmailAddressList_serviceauto(lstEmailList, pos);

        JSONArray list_doc = dpsFunctionFlow.getAllRecordByWorkOrderId("table_wo_other_document", ParameterUtill.WorkorderId,
                AppointmentItemjbjects.get(pos).getWorkorderId());

        List<OtherDocumentsWorkorderDto> list_other_doc = new ArrayList<OtherDocumentsWorkorderDto>();

        list_other_doc = gson.fromJson(
                list_doc.toString(),
                new TypeToken<List<OtherDocumentsWorkorderDto>>() {
                }.getType());
        // Each document row's checkbox starts from the document's default flag.
        for (int k = 0; k < list_other_doc.size(); k++) {

            View rowView = LayoutInflater.from(context).inflate(R.layout.row_other_doc_layout, null);
            LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            String image_path = list_other_doc.get(k).getOtherDocumentPath();
            final TextView txtDocName = (TextView) rowView
                    .findViewById(R.id.listview_TeamWins);
            txtDocName.setText(list_other_doc.get(k).getTitle());

            final CheckBox checkbox = (CheckBox) rowView
                    .findViewById(R.id.chkemailAddress);
            checkbox.setChecked(list_other_doc.get(k).isDefault());

            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        // Toggling writes true or false for the work order, keyed on the title
                        // text of the row.
                        dpsFunctionFlow.updateWODocumentStatus(
                                AppointmentItemjbjects.get(pos)
                                        .getWorkorderId(),
                                "true", txtDocName.getText().toString());

                    } else {
                        dpsFunctionFlow.updateWODocumentStatus(
                                AppointmentItemjbjects.get(pos)
                                        .getWorkorderId(),
                                "false",
                                txtDocName.getText()
                                        .toString());

                    }
                }
            });

            lstDocList.addView(rowView, lprams);

        }

        // Dismisses first, then rewrites the stored recipients and sends through
        // saveFinalData_Serviceauto.
        sendEmailBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendEmailDialog.dismiss();
                saveFinalData_Serviceauto(pos, mechanicalORservice);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendEmailDialog.dismiss();
            }
        });

        // A valid typed address is stored selected, with a message if already present, and the
        // list is redrawn; an invalid one shows a message.
        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String emailName = edtemailAddress.getText().toString();
                if (CommonFunction.eMailValidation(emailName)) {
                    addEmailAddress_serviceauto(emailName, true, true, pos);
                    setEmailAddressList_serviceauto(lstEmailList, pos);
                    edtemailAddress.setText("");

                } else {
                    CommonFunction.messageBox(
                            "Please enter valid Email Address", context);
                }
            }
        });

        // With a connection this runs the same save and send as the send button; without one, an
        // alert whose Ok handler is empty explains that internet is needed.
        btnBeginSurvey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonFunction.haveInternet(context)) {
                    sendEmailDialog.dismiss();
                    saveFinalData_Serviceauto(pos, mechanicalORservice);
                } else {
                    AlertDialog.Builder dlg = new AlertDialog.Builder(context);
                    dlg.setMessage("Please connect to internet to take survey");
                    dlg.setCancelable(false);
                    dlg.setPositiveButton(
                            "Ok",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {

                                }
                            });

                    dlg.show();
                }
            }
        });

        sendEmailDialog.show();
    }

    /**
     * Stores one address for the row's work order unless it is already stored; default1 sets
     * whether it is selected for sending, and every address added here is marked a default email.
     * A duplicate shows "Email Address Already Added" only when ShowMessage is true, and a
     * conversion failure is only logged.
     */
    public void addEmailAddress_serviceauto(String EmailId, boolean default1,
                                            boolean ShowMessage, int pos) {
        boolean IsAdded = dpsFunctionFlow.isEmailAdressAlreadyAdded(
                AppointmentItemjbjects.get(pos).getWorkorderId(), EmailId);
        if (!IsAdded) {
            EmailDetailDTO emailDetailDTO = new EmailDetailDTO("");

            emailDetailDTO.setWorkorderId(AppointmentItemjbjects.get(pos)
                    .getWorkorderId());
            emailDetailDTO.setCreatedBy(ParameterUtill.created_by);
            emailDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDTO.setEmailId(EmailId);
            emailDetailDTO.setIsMailSent(default1);
            emailDetailDTO.setModifiedBy("");
            emailDetailDTO.setSubject("");
            emailDetailDTO.setWoInvoiceMailId(0);
            emailDetailDTO.setIsDefaultEmail(true);

            try {
                Gson gson = new Gson();
                String agreementMailJSON_Str = gson.toJson(emailDetailDTO);
                JSONObject agreementMailJSON = new JSONObject(
                        agreementMailJSON_Str);
                Log.e("agreementMailJSON", agreementMailJSON.toString());
                int i = dpsFunctionFlow.addEmailId(agreementMailJSON);

                Log.e("addEmailAddress", i + "");

            } catch (Exception e) {
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if (ShowMessage)
                CommonFunction.messageBox("Email Address Already Added", context);
        }

    }

    /**
     * Redraws the address list from the work order's stored emails, keeping only valid addresses.
     * Each checkbox starts from the stored selection.
     */
    public void setEmailAddressList_serviceauto(LinearLayout lstEmailList,
                                                final int pos) {
        lstEmailList.removeAllViews();
        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId(
                "Email_Detail", ParameterUtill.WorkorderId,
                AppointmentItemjbjects.get(pos).getWorkorderId());

        List<EmailDetailDTO> list = new ArrayList<EmailDetailDTO>();
        list = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<EmailDetailDTO>>() {
                }.getType());
        final List<EmailDetailDTO> list1 = new ArrayList<EmailDetailDTO>();
        if (jsonArray != null) {
            for (int i = 0; i < list.size(); i++) {
                boolean isValid = CommonFunction.isValidEmail(list.get(i)
                        .getEmailId());
                if (isValid) {
                    list1.add(list.get(i));
                }
            }

        }

        for (int i = 0; i < list1.size(); i++) {
            final EmailDetailDTO emailDetailDTO = list1.get(i);
            View rowView = LayoutInflater.from(context).inflate(R.layout.row_email_serviceauto, null);
            LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ((TextView) rowView.findViewById(R.id.listview_TeamWins))
                    .setText(emailDetailDTO.getEmailId());

            CheckBox checkbox = (CheckBox) rowView
                    .findViewById(R.id.chkemailAddress);
            checkbox.setChecked(emailDetailDTO.isMailSent());

            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        // The in-memory entry is updated too, so the row matches the table without
                        // a redraw; the table is read back only to log it.
                        emailDetailDTO.setIsMailSent(true);
                        dpsFunctionFlow.updateEmailId("true",
                                AppointmentItemjbjects.get(pos).getWorkorderId(),
                                emailDetailDTO.getEmailId());
                        JSONArray jsonarray = dpsFunctionFlow
                                .getAllRecordByWorkOrderId("Email_Detail",
                                        ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(pos).getWorkorderId()));
                        Log.e("jsEmailIDs----->", "--" + jsonarray);
                    } else {
                        emailDetailDTO.setIsMailSent(false);
                        dpsFunctionFlow.updateEmailId("false",
                                AppointmentItemjbjects.get(pos).getWorkorderId(),
                                emailDetailDTO.getEmailId());
                        JSONArray jsonarray = dpsFunctionFlow
                                .getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(pos).getWorkorderId()));
                        Log.e("jsEmailIDs----->", "--" + jsonarray);
                    }
                }
            });
            lstEmailList.addView(rowView, lprams);
        }
    }

    /**
     * Reads every stored address for the work order, then sends through ResendEmailSalesModule
     * when at least one is selected and the device is online. No stored addresses means nothing
     * happens at all; none selected shows "No email to send".
     */
    private void saveFinalData_Serviceauto(int pos, String mechanicalORservice) {
        List<EmailDetailDTO> list = new ArrayList<EmailDetailDTO>();

        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail",
                ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(pos).getWorkorderId()));
        list = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<EmailDetailDTO>>() {
                }.getType());

        // With at least one stored address, all rows for the work order are deleted and added back
        // from the list just read, keeping each one's selection.
        if (list.size() >= 1) {
            dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId,
                    AppointmentItemjbjects.get(pos).getWorkorderId());

            for (EmailDetailDTO info : list) {
                addEmailAddress_serviceauto(info.getEmailId(),
                        info.isMailSent(), false, pos);
                Log.e("SELECTED TEAMS: ", info.getEmailId());
            }
            // Selected addresses are counted from the table after the rewrite.
            if (dpsFunctionFlow.getAllSelectedServiceEmail(String.valueOf(AppointmentItemjbjects.get(pos).getWorkorderId()))
                    .length() < 1) {
                CommonFunction.showMessage("No email to send", context);

            } else {
                if (CommonFunction.haveInternet(context)) {
                    // ResendEmailSalesModule gets the department type and "appointment_list" and
                    // posts for the work order id.
                    ResendEmailSalesModule resendEmail_module = new ResendEmailSalesModule(
                            context, mechanicalORservice,"appointment_list");
                    resendEmail_module.postResendEmailData(AppointmentItemjbjects
                            .get(pos).getWorkorderId());
                } else {
                    CommonFunction.messageBox("Please connect to internet",
                            context);
                }
            }
        }

    }


    /**
     * Builds the sales resend dialog, which cannot be cancelled: sender, lead recipients, the
     * documents matched by getOtherDocumentList, pay now, begin survey, and the service and
     * proposal follow-up tables when those are enabled. Both follow-up lists are cleared first,
     * since setServiceFollowUps only appends.
     */
    private void showSendEmailDailog_sales(final int pos) {
        sendEmailDialog = new Dialog(context);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.send_email_dialog);
        sendEmailDialog.setCancelable(false);
        upProposalDTOArrayList.clear();
        upFinalStdDTOArrayList.clear();

        Button sendEmailBtn = (Button) sendEmailDialog
                .findViewById(R.id.btnSendEmail);
        // Sales detail is read once and shared, as a final, by every listener in the dialog.
        final AppointmentInfoDtoSales sales = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects
                .get(pos).getLeadId());
        // Re-Send Email caption for leads whose status is exactly ParameterUtill.Complete.
        if (sales.getStatusSysName().equals(ParameterUtill.Complete)) {
            sendEmailBtn.setText("Re-Send Email");
        }
        Button btnAdd = (Button) sendEmailDialog
                .findViewById(R.id.btnAdd);
        Button btnCancel = (Button) sendEmailDialog
                .findViewById(R.id.btnCancel);

        Button payNowBtn = (Button) sendEmailDialog
                .findViewById(R.id.PayNowbtn);
        // Pay now opens the payment screen with the lead's sales detail as LeadDetailDto and
        // leaves the dialog open.
        payNowBtn.setOnClickListener(v -> context.startActivity(new Intent(context, Tab_PayNowActviy.class).putExtra("LeadDetailDto", sales)));
        Button btnbegin = (Button) sendEmailDialog
                .findViewById(R.id.btnBeginSurvey_Sales);

        TableLayout tbl_followup = (TableLayout) sendEmailDialog
                .findViewById(R.id.tbl_followup);
        TableLayout tbl_proposal_followup = (TableLayout) sendEmailDialog
                .findViewById(R.id.tbl_proposalfollowup);

        LinearLayout lstDocList = (LinearLayout) sendEmailDialog
                .findViewById(R.id.lstDocList);
        final LinearLayout lstEmailList = (LinearLayout) sendEmailDialog
                .findViewById(R.id.lstEmailList);
        TextView txtfrom = (TextView) sendEmailDialog.findViewById(R.id.txtFrom);

        String empEmail = SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL");
        String Email_type = PreferenceConnector.readString(context, "SALES_REPORT_TYPE", "");
        // Sender shown is the company sales report address when SALES_REPORT_TYPE is CompanyEmail,
        // otherwise the employee's email.
        if (Email_type.equalsIgnoreCase("CompanyEmail")) {
            empEmail = PreferenceConnector.readString(context, "SALES_REPORT_EMAIL", "");
            empEmail = CommonFunction.checkString(empEmail, "");
            txtfrom.setText(empEmail);
        } else {
            empEmail = CommonFunction.checkString(empEmail, "");
            txtfrom.setText(empEmail);
        }
        final EditText edtemailAddress = (EditText) sendEmailDialog
                .findViewById(R.id.edtemailAddress);
        // The lead's primary and secondary emails are joined with a comma and split; empty pieces
        // are skipped when they are stored below.
        String string = sales.getPrimaryEmail()
                + ","
                + sales.getSecondaryEmail();
        String[] emailList = string.split(",");

        // Begin survey is hidden when IsCustomerNotPresent is "true", when there is no survey id,
        // when the survey integration is off, when the survey is Complete, or when the lead has no
        // sold standard services.
        if (sales.getIsCustomerNotPresent().equals("true")) {
            btnbegin.setVisibility(View.GONE);
        } else if (CommonFunction.checkString(sales.getSurveyID(), "").equals("")
                || SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated").equals("false")
                || sales.getSurveyStatus().equalsIgnoreCase("Complete")) {
            btnbegin.setVisibility(View.GONE);
        } else {
            JSONArray SalesStandardDetailjsonArray = dpsFunctionFlow
                    .getAllSalesStandardDetailForSummary("LeadId", sales.getLeadId());

            if (SalesStandardDetailjsonArray.length() <= 0) {
                btnbegin.setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < emailList.length; i++) {
            if (!CommonFunction.checkString(emailList[i], "").equals("")) {
                addEmailAddress_sales(emailList[i], true, false, sales);
            }
        }

        setEmailAddressList_sales(lstEmailList, sales);

        // Document rows come from the master documents matched to the lead's sold services.
        ArrayList<OtherDocumentsMasterDto> documentsSalesDtos = getOtherDocumentList(sales);

        // All stored documents of the lead, read once; only used to check whether any exist.
        JSONArray documentArray = dpsFunctionFlow.getAllSalesDocument(sales.getLeadId());
        for (int i = 0; i < documentsSalesDtos.size(); i++) {
            final OtherDocumentsMasterDto documentsMasterDto = documentsSalesDtos.get(i);

            View rowView = LayoutInflater.from(context).inflate(R.layout.row_other_doc_layout, null);
            LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            ((TextView) rowView.findViewById(R.id.listview_TeamWins))
                    .setText(documentsSalesDtos.get(i).getTitle());


            CheckBox checkbox = (CheckBox) rowView
                    .findViewById(R.id.chkemailAddress);

            // A checkbox is ticked when that document is already stored for the lead; with no
            // stored documents at all, it keeps the layout's initial state.
            if (documentArray.length() > 0) {
                if (dpsFunctionFlow
                        .isDocumentAlreadyAddedSales(
                                sales.getLeadId(),
                                documentsSalesDtos.get(i).getOtherDocSysName())) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            }
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Ticking stores a DefaultDocuments entry built from the master document;
                    // unticking deletes the lead's entry with that document sys name.
                    if (isChecked) {
                        DocumentsDetailSalesDTO info = new DocumentsDetailSalesDTO();
                        info.setAccountNo(sales.getAccountNo());
                        info.setLeadDocumentId(documentsMasterDto.getOtherDocumentId());
                        info.setLeadId(sales.getLeadId());
                        info.setDescription("");
                        info.setDocType("DefaultDocuments");
                        info.setFileName(documentsMasterDto.getOtherDocName());
                        info.setScheduleStartDate(CommonFunction
                                .getCurrentDateTime());
                        info.setTitle(documentsMasterDto.getTitle());
                        // Created and modified by are "0", and the schedule start date is the
                        // current time.
                        info.setModifiedBy("0");
                        info.setModifiedDate(CommonFunction
                                .getCurrentDateTime());
                        info.setCreatedBy("0");
                        info.setCreatedDate(CommonFunction
                                .getCurrentDateTime());
                        info.setOtherDocSysName(documentsMasterDto.getOtherDocSysName());
                        dpsFunctionFlow.addOtherDocument_sales(info);

                    } else {
                        dpsFunctionFlow
                                .deleteOtherDocument_sales(
                                        sales.getLeadId(),
                                        documentsMasterDto.getOtherDocSysName());
                    }
                }
            });
            // Same state as set above, now with the listener attached; setChecked with an
            // unchanged value does not fire the listener, so this adds or deletes no document.
            if (documentArray.length() > 0) {
                if (dpsFunctionFlow
                        .isDocumentAlreadyAddedSales(
                                sales.getLeadId(),
                                documentsSalesDtos.get(i).getOtherDocSysName())) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            }

            lstDocList.addView(rowView, lprams);
        }

        // Survey needs a connection; with one, the dialog closes and saveFinalData_sales handles
        // the ParameterUtill.TAKE_SURVEY request. Offline, an alert with an empty Ok handler
        // explains why.
        btnbegin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonFunction.haveInternet(context)) {
                    sendEmailDialog.dismiss();
                    saveFinalData_sales(sales,ParameterUtill.TAKE_SURVEY);
                }else{
                    AlertDialog.Builder dlg = new AlertDialog.Builder(context);
                    dlg.setMessage("Please connect internet to complete the survey.");
                    dlg.setCancelable(false);
                    dlg.setPositiveButton("Ok", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dlg.show();
                }

            }
        });


        // Send stores the edited follow-ups first, then rewrites the recipients and sends.
        sendEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailDialog.dismiss();
                saveFollowup();
                saveFinalData_sales(sales,"");
            }
        });

        // Cancel still stores the follow-ups before closing.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveFollowup();
                sendEmailDialog.dismiss();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String emailName = edtemailAddress.getText().toString();
                if (CommonFunction.eMailValidation(emailName)) {

                    // For a valid address the keyboard is hidden before it is stored and the list
                    // redrawn.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtemailAddress.getWindowToken(),0);

                    addEmailAddress_sales(emailName, true, true, sales);
                    setEmailAddressList_sales(lstEmailList, sales);
                    edtemailAddress.setText("");

                } else {
                    CommonFunction.messageBox("Please enter valid Email", context);
                }
            }
        });


        // Each follow-up table is built only when its setting is on, and hidden otherwise.
        if (dpsFunctionFlow.getServiceFollowupStatus()) {
            setServiceFollowUps(tbl_followup, sales);
        } else {
            tbl_followup.setVisibility(View.GONE);
        }

        if (dpsFunctionFlow.getProposalFollowupStatus()) {
            setProposalFollowUps(tbl_proposal_followup, sales);
        } else {
            tbl_proposal_followup.setVisibility(View.GONE);
        }

        sendEmailDialog.show();

    }


    /**
     * Stores one address for the lead unless already stored, marked not a customer email and
     * selected when default1 is true. A duplicate shows a message only when ShowMessage is true.
     */
    public void addEmailAddress_sales(String EmailId, boolean default1,
                                      boolean ShowMessage,
                                      AppointmentInfoDtoSales appointmentInfoDtoSales) {
        boolean IsAdded = dpsFunctionFlow.isEmailAdressAlreadyAddedSales(
                appointmentInfoDtoSales.getLeadId(), EmailId);
        if (!IsAdded) {
            EmailDetailSalesDTO emailDetailSalesDTO = new EmailDetailSalesDTO(
                    "");

            emailDetailSalesDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            emailDetailSalesDTO.setCreatedBy(ParameterUtill.created_by);
            emailDetailSalesDTO
                    .setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailSalesDTO.setEmailId(EmailId);
            emailDetailSalesDTO.setModifiedBy(SharedPreferencesUtility
                    .getStringPreferences(context, "CreatedBy"));
            emailDetailSalesDTO.setSubject("");
            emailDetailSalesDTO.setLeadMailId(0);
            emailDetailSalesDTO.setIsCustomerEmail("false");
            emailDetailSalesDTO.setIsMailSent(default1);
            try {
                Gson gson = new Gson();
                String agreementMailJSON_Str = gson
                        .toJson(emailDetailSalesDTO);
                JSONObject agreementMailJSON = new JSONObject(
                        agreementMailJSON_Str);
                Log.e("agreementMailJSON", agreementMailJSON.toString());
                // The converted row is stored through addSalesEmailId; its result is only logged.
                int i = dpsFunctionFlow.addSalesEmailId(agreementMailJSON);

                Log.e("addEmailAddress", i + "");

            } catch (Exception e) {
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if (ShowMessage)
                CommonFunction.messageBox("Email Address Already Added", context);
        }
    }

    /**
     * Redraws the lead's address list from the local table, without the validity filter the
     * service list applies. A toggle updates the stored status and the in-memory entry.
     */
    public void setEmailAddressList_sales(LinearLayout lstEmailList,
                                                 final AppointmentInfoDtoSales appointmentInfoDto_sendemail) {
        lstEmailList.removeAllViews();

        JSONArray jsonArray = dpsFunctionFlow.getAllSalesEmail(appointmentInfoDto_sendemail.getLeadId());

        List<EmailDetailSalesDTO> list = new ArrayList<EmailDetailSalesDTO>();
        list = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<EmailDetailSalesDTO>>() {
                }.getType());
        for (int i = 0; i < list.size(); i++) {
            final EmailDetailSalesDTO emailDetailDTO = list.get(i);

            View rowView = LayoutInflater.from(context).inflate(R.layout.row_email_serviceauto, null);
            LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ((TextView) rowView.findViewById(R.id.listview_TeamWins))
                    .setText(emailDetailDTO.getEmailId());

            CheckBox checkbox = (CheckBox) rowView
                    .findViewById(R.id.chkemailAddress);
            checkbox.setChecked(emailDetailDTO.isMailSent());

            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        emailDetailDTO.setIsMailSent(true);
                        dpsFunctionFlow.update_LeadEmaiStatus(
                                "true",
                                appointmentInfoDto_sendemail.getLeadId(),
                                emailDetailDTO.getEmailId());
                        // The table is read back after each toggle only to log it.
                        JSONArray jsonarray = dpsFunctionFlow
                                .getAllRecordByWorkOrderId(
                                        "appointment_listInfoSales_email",
                                        ParameterUtill.LeadId, String.valueOf(appointmentInfoDto_sendemail
                                                .getLeadId()));
                        Log.e("jsEmailIDs----->", "--" + jsonarray);
                    } else {
                        emailDetailDTO.setIsMailSent(false);
                        dpsFunctionFlow.update_LeadEmaiStatus(
                                "false",
                                appointmentInfoDto_sendemail.getLeadId(),
                                emailDetailDTO.getEmailId());
                        JSONArray jsonarray = dpsFunctionFlow
                                .getAllRecordByWorkOrderId(
                                        "appointment_listInfoSales_email", ParameterUtill.LeadId,
                                        String.valueOf(appointmentInfoDto_sendemail
                                                .getLeadId()));
                        Log.e("jsEmailIDs----->", "--" + jsonarray);
                    }
                }
            });
            lstEmailList.addView(rowView, lprams);
        }
    }

    /**
     * This picks the master documents that apply to the lead's sold standard services. A document
     * with a department matches on department. Otherwise it matches on service id, unless that id
     * is "0", in which case it matches on the category of the service. Documents without a
     * department are never picked, and a document matched by several sold services is picked once.
     */
    private ArrayList<OtherDocumentsMasterDto> getOtherDocumentList(
            AppointmentInfoDtoSales appointmentInfoDto) {

        JSONArray jsonArray = dpsFunctionFlow.getAllOtherDocuments();
        List<OtherDocumentsMasterDto> list = new ArrayList<OtherDocumentsMasterDto>();
        list = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<OtherDocumentsMasterDto>>() {
                }.getType());
        // A new list each call; the field keeps the last result.
        documentsSalesDtos_new = new ArrayList<OtherDocumentsMasterDto>();

        JSONArray SalesStandardDetailjsonArray = dpsFunctionFlow
                .getAllSalesStandardDetailForSummary("LeadId",
                        appointmentInfoDto.getLeadId());
        List<SoldServiceStandardDTO> SalesStandardDetaillist = new ArrayList<SoldServiceStandardDTO>();
        SalesStandardDetaillist = gson.fromJson(
                SalesStandardDetailjsonArray.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());

        // Worked case: a document with department D and service id 7 is picked for a sold service
        // of department D; for a sold service of another department it is picked only if that
        // service's id is 7. With service id "0", the second test compares categories instead.
        for (int j = 0; j < SalesStandardDetaillist.size(); j++) {
            for (int i = 0; i < list.size(); i++) {
                // contains skips documents already picked, so a document matched by two sold
                // services is added once.
                if (!CommonFunction.checkString(list.get(i).getDepartmentSysName(), "").equals("") && !documentsSalesDtos_new.contains(list.get(i))) {
                    if (SalesStandardDetaillist.get(j).getDepartmentSysName()
                            .equals(list.get(i).getDepartmentSysName())) {
                        documentsSalesDtos_new.add(list.get(i));
                    } else {
                        if (!CommonFunction.checkString(list.get(i).getServiceId(), "").equals("0")) {
                            if (SalesStandardDetaillist.get(j).getServiceId()
                                    .equals(list.get(i).getServiceId())) {
                                documentsSalesDtos_new.add(list.get(i));
                            }
                        } else {
                            // The category path needs a category on the document; the sold
                            // service's category is looked up from its service sys name.
                            if (!CommonFunction.checkString(list.get(i).getCategorySysName(), "").equals("")) {
                                String ServiceSysname_Cat = dpsFunctionFlow
                                        .getCategorySysname(SalesStandardDetaillist
                                                .get(j).getServiceSysName());

                                if (ServiceSysname_Cat
                                        .equals(list.get(i).getCategorySysName())) {
                                    documentsSalesDtos_new.add(list.get(i));
                                }
                            }

                        }
                    }
                }
            }

        }

        Log.e("", "" + documentsSalesDtos_new.size());
        return documentsSalesDtos_new;
    }

    /**
     * Rewrites the lead's stored recipients, then either opens the survey screen or posts the
     * resend through ResendEmailSalesModule with "sales" and "last_step". A send needs at least
     * one selected recipient and a connection; a survey request ignores the selection.
     */
    private void saveFinalData_sales(AppointmentInfoDtoSales appointmentInfoDto_sendemail,
                                     String isRegistrationWebLogTrucked) {
        List<EmailDetailSalesDTO> list = new ArrayList<EmailDetailSalesDTO>();

        // Recipients are read from the local sales email table, keyed by lead id.
        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email",
                ParameterUtill.LeadId, String.valueOf(appointmentInfoDto_sendemail.getLeadId()));
        list = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<EmailDetailSalesDTO>>() {
                }.getType());

        // With no recipients at all, a survey request still opens BeginAuditActivity, with request
        // code SURVEY_SALES for the activity's result. A plain send reports "No email to send".
        if (list.size() < 1) {
           if (isRegistrationWebLogTrucked.equals(ParameterUtill.TAKE_SURVEY)) {
               Intent intent = new Intent(context, BeginAuditActivity.class);
               intent.putExtra("SurveyID", appointmentInfoDto_sendemail.getSurveyID());
               intent.putExtra("LeadID", String.valueOf(appointmentInfoDto_sendemail.getLeadId()));
               intent.putExtra("where", "fromSales");
               context.startActivityForResult(intent, ParameterUtill.SURVEY_SALES);
            } else {
                CommonFunction.messageBox("No email to send", context);
            }
        } else {
            // The stored rows are deleted and added back with their current selection before the
            // selected count is checked.
            dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email",
                    ParameterUtill.LeadId, appointmentInfoDto_sendemail.getLeadId());
            for (EmailDetailSalesDTO info : list) {
                addEmailAddress_sales(info.getEmailId(), info.isMailSent(),
                        false, appointmentInfoDto_sendemail);
                Log.e("SELECTED TEAMS: ", info.getEmailId());
            }
            // None selected: a survey request carries on, a send stops with "No email to send".
            if (dpsFunctionFlow.getAllSelectedSalesEmail(String.valueOf(appointmentInfoDto_sendemail.getLeadId()) ).length() < 1) {
                if (isRegistrationWebLogTrucked.equals(ParameterUtill.TAKE_SURVEY)) {
                } else {
                    CommonFunction.showMessage("No email to send", context);
                    return;
                }
            }
            // Offline, both the survey and the send stop with a message.
            if (CommonFunction.haveInternet(context)) {
                if (isRegistrationWebLogTrucked.equals(ParameterUtill.TAKE_SURVEY)) {
                    Intent intent = new Intent(context, BeginAuditActivity.class);
                    intent.putExtra("SurveyID", appointmentInfoDto_sendemail.getSurveyID());
                    intent.putExtra("LeadID", String.valueOf(appointmentInfoDto_sendemail.getLeadId()));
                    intent.putExtra("where", "fromSales");
                    context.startActivityForResult(intent, ParameterUtill.SURVEY_SALES);
                } else {

                    ResendEmailSalesModule resendEmail_module = new ResendEmailSalesModule(context, "sales","last_step");
                    resendEmail_module.postResendEmailData(appointmentInfoDto_sendemail.getLeadId());
                }
            } else {
                CommonFunction.messageBox("Please connect to internet", context);

            }

        }

    }

    // *****************************FOLLOW UPS***************************//

    private void setProposalFollowUps(TableLayout tbl_proposal_followup,
                                             AppointmentInfoDtoSales appointmentInfoDto_sendemail) {
        // Rebuilt from scratch on each call: unsold standard services get one follow-up each, with
        // the service name looked up by sys name, and unsold non-standard services get one each
        // with an empty service id.
        upProposalDTOArrayList.clear();

        // Standard Proposal Followup
        JSONArray SalesStandardDetailjsonArray = dpsFunctionFlow
                .getAllSalesStandardDetailForSummaryUnSold("LeadId",
                        appointmentInfoDto_sendemail.getLeadId());
        List<SoldServiceStandardDTO> SalesStandardDetaillist = gson.fromJson(
                SalesStandardDetailjsonArray.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());

        // The table is shown only when there are unsold standard services.
        if (SalesStandardDetaillist.size() > 0) {
            tbl_proposal_followup.setVisibility(View.VISIBLE);
        } else {
            tbl_proposal_followup.setVisibility(View.GONE);
        }

        for (int i = 0; i < SalesStandardDetaillist.size(); i++) {

            ProposalFollowUpDTO proposalFollowUpDTO = new ProposalFollowUpDTO();

            // The default date is getFollowUpDate of the proposal follow-up days from settings,
            // computed for each entry.
            String followUps = CommonFunction
                    .getFollowUpDate(dpsFunctionFlow
                            .getProposalFollowUpDays());
            proposalFollowUpDTO.setProposalFollowupDate(followUps);

            proposalFollowUpDTO.setProposalId("");
            proposalFollowUpDTO.setProposalLeadId(appointmentInfoDto_sendemail
                    .getLeadId());
            proposalFollowUpDTO.setProposalServiceId(SalesStandardDetaillist
                    .get(i).getServiceId());
            proposalFollowUpDTO.setProposalServiceName(dpsFunctionFlow
                    .getServiceName(SalesStandardDetaillist.get(i)
                            .getServiceSysName()));
            // Notes default to "Follow up for:" and the service name.
            proposalFollowUpDTO.setProposalNotes("Follow up for:"
                    + proposalFollowUpDTO.getProposalServiceName());

            proposalFollowUpDTO
                    .setProposalServiceSysName(SalesStandardDetaillist.get(i)
                            .getServiceSysName());

            upProposalDTOArrayList.add(proposalFollowUpDTO);
        }

        // Nonstandard Followup
        JSONArray SalesNonStandardjsonArray = dpsFunctionFlow
                .getAllSalesNonStandardFourStepUnSold("LeadId",
                        appointmentInfoDto_sendemail.getLeadId());
        List<SoldServiceNonStandardDTO> SalesNonStandardlist = gson.fromJson(
                SalesNonStandardjsonArray.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        for (int i = 0; i < SalesNonStandardlist.size(); i++) {
            ProposalFollowUpDTO proposalFollowUpDTO = new ProposalFollowUpDTO();
            String followUps = CommonFunction
                    .getFollowUpDate(dpsFunctionFlow
                            .getProposalFollowUpDays());
            proposalFollowUpDTO.setProposalFollowupDate(followUps);
            proposalFollowUpDTO.setProposalId("");
            proposalFollowUpDTO.setProposalLeadId(appointmentInfoDto_sendemail
                    .getLeadId());
            // Non-standard entries have no service id or sys name, only the name.
            proposalFollowUpDTO.setProposalServiceId("");
            proposalFollowUpDTO.setProposalServiceName(SalesNonStandardlist
                    .get(i).getServiceName());
            proposalFollowUpDTO.setProposalNotes("Follow up for: "
                    + proposalFollowUpDTO.getProposalServiceName());
            proposalFollowUpDTO.setProposalServiceSysName("");

            upProposalDTOArrayList.add(proposalFollowUpDTO);
        }

        // pos captures the entry's index so each row's watchers write back to its own list entry.
        for (int i = 0; i < upProposalDTOArrayList.size(); i++) {
            final int pos = i;
            View rowView = LayoutInflater.from(context).inflate(R.layout.proposal_followup_row, null);

            LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            tbl_proposal_followup.addView(rowView);

            final EditText edtProposalFollowup = ((EditText) rowView.findViewById(R.id.edtProposalFollowup));

            edtProposalFollowup.setText(upProposalDTOArrayList.get(i)
                    .getProposalFollowupDate());

            // Tapping the date field opens a date picker that writes into the field; the text
            // watcher then copies the new text into the entry.
            edtProposalFollowup.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DatePickerFragment newFragment = new DatePickerFragment();
                    newFragment
                            .setDatePickerFragment(edtProposalFollowup);

                    newFragment.show(context.getFragmentManager(),
                            "Date Picker");
                }
            });
            // The watcher is added after the initial text is set, so only later edits reach the
            // list.
            edtProposalFollowup.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                    Log.e("FOLLOWUP DATE new: ", s.toString());
                    if (s != null) {
                        upProposalDTOArrayList.get(pos)
                                .setProposalFollowupDate(s.toString());
                    } else {
                        upProposalDTOArrayList.get(pos)
                                .setProposalFollowupDate("");
                    }

                }

                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                }
            });

            TextView ProposalService = (TextView) rowView
                    .findViewById(R.id.tvProposalService);
            ProposalService.setText(upProposalDTOArrayList.get(i)
                    .getProposalServiceName());

            EditText edtProposalNotes = (EditText) rowView
                    .findViewById(R.id.edtProposalNotes);
            edtProposalNotes.setText(upProposalDTOArrayList.get(i)
                    .getProposalNotes());

            // Edited notes go straight into the entry that saveFollowup later inserts.
            edtProposalNotes.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null) {
                        upProposalDTOArrayList.get(pos)
                                .setProposalNotes(s.toString());
                    } else {
                        upProposalDTOArrayList.get(pos)
                                .setProposalNotes("");
                    }

                }

                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                }
            });

        }
    }

    private void setServiceFollowUps(TableLayout tbl_followup,
            AppointmentInfoDtoSales appointmentInfoDto_sendemail) {

        // Standard Followup
        JSONArray SalesStandardDetailjsonArray = dpsFunctionFlow
                .getAllSalesStandardDetailForSummary("LeadId",
                        appointmentInfoDto_sendemail.getLeadId());
        // Sold standard services become entries whose department sys name is looked up from the
        // service sys name, with department id and name looked up from that; sold non-standard
        // services take their department sys name directly.
        List<SoldServiceStandardDTO> SalesStandardDetaillist = gson.fromJson(
                SalesStandardDetailjsonArray.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());

        if (SalesStandardDetaillist.size() > 0) {
            tbl_followup.setVisibility(View.VISIBLE);
        } else {
            tbl_followup.setVisibility(View.GONE);
        }

        final ArrayList<ServiceFollowUpDTO> upfollowUpDTOArrayList = new ArrayList<ServiceFollowUpDTO>();
        for (int i = 0; i < SalesStandardDetaillist.size(); i++) {

            ServiceFollowUpDTO followdto = new ServiceFollowUpDTO();

            followdto.setLeadId(appointmentInfoDto_sendemail.getLeadId());
            followdto.setServiceId(SalesStandardDetaillist.get(i)
                    .getServiceId());
            followdto.setServiceName(dpsFunctionFlow
                    .getServiceName(SalesStandardDetaillist.get(i)
                            .getServiceSysName()));
            followdto.setServiceSysName(SalesStandardDetaillist.get(i)
                    .getServiceSysName());
            followdto
                    .setDepartmentSysName(dpsFunctionFlow
                            .getDepartmentSysnameByServiceSysName(SalesStandardDetaillist
                                    .get(i).getServiceSysName()));
            followdto.setDepartmentId(dpsFunctionFlow
                    .getDepartmentIdByDeptSysName(followdto
                            .getDepartmentSysName()));
            followdto.setDepartmentName(dpsFunctionFlow
                    .getDepartmentNameBySysName(followdto
                            .getDepartmentSysName()));

            upfollowUpDTOArrayList.add(followdto);
        }

        // NonStandard Followup
        JSONArray nonstandardJsonArray = dpsFunctionFlow
                .getAllSalesNonStandardSold("LeadId",
                        appointmentInfoDto_sendemail.getLeadId());
        List<SoldServiceNonStandardDTO> nonstandardArrayList = new ArrayList<SoldServiceNonStandardDTO>();

        nonstandardArrayList = gson.fromJson(
                nonstandardJsonArray.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        for (int i = 0; i < nonstandardArrayList.size(); i++) {

            ServiceFollowUpDTO followdto = new ServiceFollowUpDTO();

            followdto.setLeadId(appointmentInfoDto_sendemail.getLeadId());
            followdto.setServiceId("");
            followdto.setServiceName(nonstandardArrayList.get(i)
                    .getServiceName());
            followdto.setDepartmentSysName(nonstandardArrayList.get(i)
                    .getDepartmentSysname());
            followdto.setDepartmentId(dpsFunctionFlow
                    .getDepartmentIdByDeptSysName(followdto
                            .getDepartmentSysName()));
            followdto.setDepartmentName(dpsFunctionFlow
                    .getDepartmentNameBySysName(followdto
                            .getDepartmentSysName()));

            upfollowUpDTOArrayList.add(followdto);
        }

        // Each entry becomes a follow-up dated getFollowUpDate of the service follow-up days,
        // whose notes list every service in the same department. For services A and B in one
        // department, strServiceName grows to ", A, B" and substring(1) leaves " A, B".
        for (int i = 0; i < upfollowUpDTOArrayList.size(); i++) {
            ServiceFollowUpDTO ffDto = new ServiceFollowUpDTO();
            ffDto.setDepartmentSysName(upfollowUpDTOArrayList.get(i)
                    .getDepartmentSysName());
            ffDto.setDepartmentName(upfollowUpDTOArrayList.get(i)
                    .getDepartmentName());
            ffDto.setDepartmentId(upfollowUpDTOArrayList.get(i)
                    .getDepartmentId());
            ffDto.setFollowupDate(CommonFunction
                    .getFollowUpDate(dpsFunctionFlow
                            .getServiceFollowUpDays()));
            ffDto.setLeadId(appointmentInfoDto_sendemail.getLeadId());
            ffDto.setId("");

            String strServiceName = "";
            for (int j = 0; j < upfollowUpDTOArrayList.size(); j++) {
                if (upfollowUpDTOArrayList.get(j).getDepartmentSysName()
                        .equals(upfollowUpDTOArrayList.get(i)
                                .getDepartmentSysName())) {

                    strServiceName += ", "
                            + upfollowUpDTOArrayList.get(j)
                                    .getServiceName();
                }
            }
            strServiceName = strServiceName.substring(1);
            ffDto.setNotes("Follow up for: " + strServiceName);

            upFinalStdDTOArrayList.add(ffDto);
        }

        // drop follow-ups whose notes repeat an earlier one
        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {
            String upFinalStdDTOArrayListID = upFinalStdDTOArrayList.get(i).getNotes();
            // j-- after a removal re-checks the entry that moved into slot j. With A and B in one
            // department and C in another, the three entries collapse to two, one per department.
            for (int j = i + 1; j < upFinalStdDTOArrayList.size(); j++) {
                if (upFinalStdDTOArrayListID.equals(upFinalStdDTOArrayList.get(j).getNotes())) {
                    upFinalStdDTOArrayList.remove(j);
                    j--;
                }
            }
        }


        // Rows bind to the de-duplicated list; pos is the index in that list.
        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {
            final int pos = i;
            View rowView = LayoutInflater.from(context).inflate(R.layout.service_followup_row, null);

            TextView department_name = ((TextView) rowView
                    .findViewById(R.id.tvDepartment));
            department_name.setText((upFinalStdDTOArrayList.get(i)
                    .getDepartmentName()));

            final EditText followup_date = (EditText) rowView
                    .findViewById(R.id.edtFollowup);

            followup_date.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DatePickerFragment newFragment = new DatePickerFragment();
                    newFragment.setDatePickerFragment(followup_date);

                    newFragment.show(context.getFragmentManager(), "Date Picker");
                }
            });
            // Added before the initial setText, so the default date is written back once through
            // this watcher.
            followup_date.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("FOLLOWUP DATE new: ", s.toString());
                    if (s != null) {
                        upFinalStdDTOArrayList.get(pos).setFollowupDate(s.toString());
                    } else {
                        upFinalStdDTOArrayList.get(pos).setFollowupDate("");
                    }

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                }
            });

            LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            tbl_followup.addView(rowView);

            followup_date.setText(upFinalStdDTOArrayList.get(i).getFollowupDate());

            EditText edtNotes = (EditText) rowView.findViewById(R.id.edtNotes);
            edtNotes.setText(upFinalStdDTOArrayList.get(i).getNotes());

            edtNotes.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null) {
                        upFinalStdDTOArrayList.get(pos)
                                .setNotes(s.toString());
                    } else {
                        upFinalStdDTOArrayList.get(pos)
                                .setNotes("");
                    }

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                }
            });

        }
    }

    /**
     * Inserts the current service and proposal follow-ups as two batches; a JSON conversion error
     * skips that batch without notice. Each call inserts whatever the lists hold at that moment.
     */
    private void saveFollowup() {
        try {
            // The whole list is serialised with Gson and inserted into table_service_followup as
            // one batch.
            int serviceFollowup = dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(upFinalStdDTOArrayList)), "table_service_followup");

            Log.e("service FOLLOWUP : ", serviceFollowup + "");

        } catch (JSONException e) {
        }
        try {
            int proposalFollowup = dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(upProposalDTOArrayList)), "table_proposal_followup");

            Log.e("proposal FOLLOWUP : ", proposalFollowup + "");

        } catch (JSONException e) {
        }
    }


    /**
     * Posts the on-my-way details for a work order: employee id, work order id and number, current
     * location, Status "1" and the core company id. Any failure while building the body is printed
     * and nothing is sent.
     */
    private void sendOnMyWayDetails(String workOrderID) {

        String latitude = String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLatitude());
        String longitude = String.valueOf(Tab_AppointmentActivity.getLocationLatitudeLongitude.getLongitude());

        AppointmentInfoDto appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EmployeeId", employeeId);
            jsonObject.put("WorkOrderId", workOrderID);
            jsonObject.put("WorkOrderNo", appointmentInfoDto.getWorkOrderNo());
            jsonObject.put("OnMyWayLatitude", latitude);
            jsonObject.put("OnMyWayLongitude", longitude);
            jsonObject.put("Status", "1");
            jsonObject.put("CompanyId", coreCompanyID);

            UpdateOnMyWay(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses its own AQuery and the full header map. weakHandler makes AQuery call the public method
     * named OnMyWayResponse on this adapter by reflection, so that name and its (String,
     * JSONObject, AjaxStatus) signature must stay as they are; the adapter is held weakly, so a
     * collected adapter gets no callback.
     */
    public void UpdateOnMyWay(final JSONObject jsonObject) {
        final AQuery aq = new AQuery(context);

        try {
            String url = Const.getUpdateOnMyWayDetail(context);
            String uri = Uri.parse(url).buildUpon().build().toString();

            Map<String, String> headersMap = Const.getHeadersMap(context);
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
            cb.weakHandler(this, "OnMyWayResponse");
            cb.headers(headersMap);
            Log.e("--","getHandler--->"+cb.getHandler());
            aq.post(uri, jsonObject, JSONObject.class, cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflection target for UpdateOnMyWay; the reply is only logged.
     */
    public void OnMyWayResponse(String url, JSONObject json, AjaxStatus status) {
        Log.e("--" , "OnMyWayResponse Url--->"+url);
        Log.e("--" , "OnMyWayResponse Res--->"+json);
    }


    /**
     * Holder for one row's views; the adapter keeps a single instance and repoints its fields on
     * every getView call.
     */
    protected class ViewHolder {
        LinearLayout clickViewLayout;
        private LinearLayout EmployeeBlockTime_lout, Appointment_lout;
        private TextView txtServiceDateAndTime,
                txtServiceName, txtName, txtServicesAddress,
                txtServiceInstruction, txtContactNumber, txtServiceCode,
                txtTechName, txtCurrentBalc, txtServiceAttribute,
                txtSpecialIns, txtSubworkStatus, txtJonDescription,
                txtStatus, txtServiceAndSalesType, txtEmail,
                txtServiceBranch,txtdrivetime,txtearlieststarttime,
                txtLatestStartTime,txtflowtype;
        private AppCompatImageButton mapBtn, smsBtn, emailBtn, callBtn, resendEmailBtn
                ,print_btn;
        private TextView txtInvoiceAmount, txtCompanyName, txtWorkOrderNo,
                txtGenerateWO,txtCreateInitialSetup;
        private TextView BlockTime_Title, BlockTime_FromDate, BlockTime_ToDate,
                BlockTime_Description;

        private TextView txtAccountNo;

        private LinearLayout linearLayoutSubworkStatus;
        private LinearLayout JonDescriptionLout;
        private AppCompatButton StatusActionBtn;
        private LinearLayout print_lout;
    }
}
