package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.dto.ProposalFollowUpDTO;
import com.info.dreampestservices.dto.ServiceFollowUpDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.GenerateWOActviy;
import com.info.dreampestservices.Activity.InitialSetupActviy;
import com.info.dreampestservices.Activity.PrintDocument;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.Activity.SwitchBranchActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.GGQ.BeginAuditActivity;
import com.info.dreampestservices.NPMA.activity.NPMA_GeneralInfoActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.SalesModule.Tab_Sales_MainActivity;
import com.info.dreampestservices.datasynch.ResendEmailSalesModule;
import com.info.dreampestservices.datasynch.SendNoEmailRequest;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.EmailDetailDTO;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.OtherDocumentsWorkorderDto;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.tablet.Activity.Tab_GenerateWOActviy;
import com.info.dreampestservices.tablet.Activity.Tab_InitialSetupActviy;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalActivity;
import com.info.dreampestservices.tablet.Activity.Tab_PrintDocument;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_GeneralInfoActivity;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter for appointments.
 *
 * Adapter that shows three row kinds from one list: employee block time, CRM tasks, and
 * appointments. Appointments are either sales leads or service work orders.
 *
 * Adapter over the appointment list that shows each mechanical or HVAC sub-work-order's status and
 * moves it through New, Dispatch, OnRoute and Inspection, both locally and on the server.
 *
 * Adapter over the appointment list that also drives the email dialogs. Service email rows are
 * keyed by work order id and sales email rows by lead id; both are stored through dpsFunctionFlow.
 *
 * This adapter builds the follow-up rows, email send and document list for a sales appointment
 * from locally stored lead data.
 *
 * List adapter for the appointment screen; besides showing rows it sends task, on-my-way and
 * reopen requests and updates the local database.
 */
@SuppressWarnings("ALL")
public class AdapterAppointment  extends BaseAdapter {

    /**
     * One ViewHolder is shared by every row. Each getView call overwrites its fields, and
     * view.setTag at the end stores this same object on every row. Listeners that read viewHolder
     * when clicked see the fields of the most recently bound row.
     *
     * One holder shared by the whole adapter; setMechnicalWoStatus writes into whatever views it
     * holds, so it must be pointed at the current row's views first.
     *
     * This is a single holder for the whole adapter. The status texts set in setDispatchStatus and
     * setOnRouteStatus go to whatever row views it currently references.
     */
    ViewHolder viewHolder =new ViewHolder();

    /**
     * Reassigned from context on every getView call and used only there to inflate the row.
     */
    LayoutInflater inflater;
    private LayoutInflater layoutInflater;
    /**
     * Shared Gson used by the pause flow, by setMechnicalWoStatus for the running-clock lookup and
     * by the actual-hours callback; most other methods create their own Gson instance.
     */
    private Gson gson;
    /**
     * AQuery bound to the activity. Every server request in this adapter except UpdateOnMyWay goes
     * through it with a "Please wait..." progress dialog attached.
     */
    private AQuery aq;
    /**
     * The constructor stores the caller's list reference without copying it, so when
     * markAsDoneTask removes a task it also removes it from the list the caller holds, and
     * getCount reflects that at the next notifyDataSetChanged.
     */
    private List<AppointmentInfoDto> AppointmentItemjbjects = new ArrayList<AppointmentInfoDto>();
    /**
     * Rebuilt from scratch on each getOtherDocumentList call; it holds the documents offered in
     * the most recent sales email dialog.
     */
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new;
    /**
     * Sales detail for the lead of the most recently bound appointment row or the last clicked
     * sales action. getView reloads it for every appointment row. The setup, generate-work-order
     * and flow-type handlers reload it by the clicked lead id before use, so they do not depend on
     * the bound value.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String ServiceAddress;
    /**
     * Kept as an Activity rather than a plain Context because saveFinalData_sales calls
     * startActivityForResult and the follow-up date pickers need getFragmentManager.
     */
    Activity context;
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * adapter, and construction fails on a thread without one. Only what 0 is handled; other codes
     * are ignored.
     *
     * Message 0 is the only one handled. It shows the alert that the custom message has not been
     * set.
     */
    Handler updateUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                CommonFunction.AlertBox("Save custom message in settings before sending notification.", context);
            }
        }
    };

    /**
     * Phone text chosen for the most recently bound appointment row, or "N/A" when every candidate
     * is empty; getView copies it into rowContactNumber before attaching the SMS handler.
     */
    String strContactNumber="";
    protected static final int REQUEST_SWITCH_BRANCH = 2;
    /**
     * Holds whichever resend dialog was opened last. Both dialog builders replace it, and their
     * buttons dismiss through this field.
     */
    Dialog sendEmailDialog;
    AlertDialog pg;
    /**
     * Read once in the constructor. It selects this employee's sub-work-order for status display
     * and status changes, and it scopes the running-job search in the pause flow.
     */
    private String employeeNumber = "";

    private String LoginUsernName = "";

    /**
     * Local database gateway. Nearly every read and write in this adapter goes through it, from
     * row details to email, document, follow-up and actual-hours records.
     */
    DpsFunctionFlow dpsFunctionFlow;
    private CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    private String UsernName;
    private String COMPANYKEY;
    /**
     * When true, arriving at an OnRoute job also records an employee working-time entry through
     * CommonFunction.EmployeeWorkingTimeinBackgound.
     */
    private Boolean isincludetraveltime;
    /**
     * Proposal follow-ups for unsold services, built by setProposalFollowUps, edited by index
     * through the dialog's text watchers, and written by saveFollowup. Cleared when a sales email
     * dialog opens so entries from an earlier dialog are not saved again.
     */
    private ArrayList<ProposalFollowUpDTO> upProposalDTOArrayList = new ArrayList<ProposalFollowUpDTO>();
    /**
     * Service follow-ups, one per department after duplicate removal, built by setServiceFollowUps
     * and written by saveFollowup. The text watchers edit entries by index, so the list must keep
     * its order while the dialog is open.
     */
    private ArrayList<ServiceFollowUpDTO> upFinalStdDTOArrayList = new ArrayList<ServiceFollowUpDTO>();
    /**
     * employeeId and coreCompanyID are used only in the on-my-way payload built by
     * sendOnMyWayDetails.
     */
    private String employeeId;
    private String coreCompanyID;

    /**
     * All preference values are read once here, so a later change to the stored company key, user
     * name, employee number or travel-time setting reaches only an adapter constructed afterwards.
     * Some methods read CompanyKey or EmployeeNumber again directly from preferences instead of
     * using these fields.
     */
    public AdapterAppointment(Activity con, List<AppointmentInfoDto> pojo_array) {
        this.context = con;
        aq = new AQuery(con);
        gson = new Gson();
        layoutInflater = LayoutInflater.from(con);
        AppointmentItemjbjects = pojo_array;
        dpsFunctionFlow = new DpsFunctionFlow(con);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(con);
        employeeNumber = SharedPreferencesUtility.getStringPreferences(con, "EmployeeNumber");
        UsernName = PreferenceConnector.readString(con, "COMPANY_USERNAME", "");
        COMPANYKEY = SharedPreferencesUtility.getStringPreferences(con, "CompanyKey");
        isincludetraveltime = PreferenceConnector.readBoolean(con, "ISINCLUDETRAVELTIME", false);
        LoginUsernName = SharedPreferencesUtility.getStringPreferences(con, "userName");
        employeeId = SharedPreferencesUtility.getStringPreferences(con, "EmployeeId");
        coreCompanyID = SharedPreferencesUtility.getStringPreferences(con, "CoreCompanyId");
    }

    @Override
    public int getCount() {
        // Counts every entry, so block-time and task rows take positions alongside appointments.
        return AppointmentItemjbjects.size();
    }

    @Override
    public Object getItem(int position) {
        return AppointmentItemjbjects.get(position);
    }


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Runs on every bind and replaces the process-wide default uncaught-exception handler with
		// a new TopExceptionHandler each time.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(context));

		inflater = LayoutInflater.from(context);

		// A fresh row is inflated on every call and convertView is ignored, so no row inherits
		// visibility, text colour or listeners from a recycled view. The cost is one inflation per
		// bind.
		final View view = inflater.inflate(R.layout.activity_appointment_mobtab, null);

		// These four containers are looked up for every row kind because the type check right
		// after sets all three section visibilities.
		viewHolder.clickViewLayout = (LinearLayout) view.findViewById(R.id.clickViewLayout);
		viewHolder.Appointment_lout = (LinearLayout) view.findViewById(R.id.Appointment_lout);
		viewHolder.EmployeeBlockTime_lout = (LinearLayout) view.findViewById(R.id.EmployeeBlockTime_lout);
		viewHolder.Tasks_lout = (LinearLayout) view.findViewById(R.id.Tasks_lout);

		// Block time is tested before task, so an entry flagged as both is shown as block time.
		// Each branch below sets the same three visibilities again before filling its section.
		if (AppointmentItemjbjects.get(position).isEmployeeBlockTime()) {
			viewHolder.EmployeeBlockTime_lout.setVisibility(View.VISIBLE);
			viewHolder.Tasks_lout.setVisibility(View.GONE);
			viewHolder.Appointment_lout.setVisibility(View.GONE);
		} else if (AppointmentItemjbjects.get(position).isTypeTask()) {
			viewHolder.EmployeeBlockTime_lout.setVisibility(View.GONE);
			viewHolder.Tasks_lout.setVisibility(View.VISIBLE);
			viewHolder.Appointment_lout.setVisibility(View.GONE);
		} else {
			viewHolder.EmployeeBlockTime_lout.setVisibility(View.GONE);
			viewHolder.Tasks_lout.setVisibility(View.GONE);
			viewHolder.Appointment_lout.setVisibility(View.VISIBLE);
		}

		if (AppointmentItemjbjects.get(position).isEmployeeBlockTime()) {
			viewHolder.Appointment_lout.setVisibility(View.GONE);
			viewHolder.EmployeeBlockTime_lout.setVisibility(View.VISIBLE);
			viewHolder.Tasks_lout.setVisibility(View.GONE);

			viewHolder.BlockTime_Title = (TextView) view.findViewById(R.id.BlockTime_Title);
			viewHolder.BlockTime_FromDate = (TextView) view.findViewById(R.id.BlockTime_FromDate);
			viewHolder.BlockTime_ToDate = (TextView) view.findViewById(R.id.BlockTime_ToDate);
			viewHolder.BlockTime_Description = (TextView) view.findViewById(R.id.BlockTime_Description);

			viewHolder.BlockTime_Title.setText(AppointmentItemjbjects.get(position).getBlockTime_Title());
			viewHolder.BlockTime_FromDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getBlockTime_fromDate()));
			viewHolder.BlockTime_ToDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getBlockTime_toDate()));
			viewHolder.BlockTime_Description.setText(AppointmentItemjbjects.get(position).getBlockTime_Description());

			// Block-time rows return here, before any click handler or view tag is attached, so
			// tapping them does nothing.
			return view;

		} else if (AppointmentItemjbjects.get(position).isTypeTask()) {

			viewHolder.Appointment_lout.setVisibility(View.GONE);
			viewHolder.EmployeeBlockTime_lout.setVisibility(View.GONE);
			viewHolder.Tasks_lout.setVisibility(View.VISIBLE);

			viewHolder.TaskName = (TextView) view.findViewById(R.id.TaskName);
			viewHolder.Task_DateTime = (TextView) view.findViewById(R.id.Task_DateTime);
			viewHolder.Task_Logo = (ImageView) view.findViewById(R.id.Task_Logo);

			viewHolder.Mark_As_Done_chx = (CheckBox) view.findViewById(R.id.Mark_As_Done_chx);

			// A missing status becomes "", which is not "Open", so the box shows ticked for every
			// status other than a case-insensitive "Open".
			String strTaskStatus = CommonFunction.checkString(AppointmentItemjbjects.get(position).getTask_Status(), "");

			if (strTaskStatus.equalsIgnoreCase("Open")) {
				viewHolder.Mark_As_Done_chx.setChecked(false);
			} else {
				viewHolder.Mark_As_Done_chx.setChecked(true);
			}

			String strTaskName = CommonFunction.checkString(AppointmentItemjbjects.get(position).getTask_TaskName(), "");

			viewHolder.TaskName.setText(strTaskName);

			// The due date is formatted twice through CRM_CommonFunction.get_Date_or_Time, first
			// with argument 0 and then with 1. The two parts are joined by a grey separator inside
			// font tags, which Html.fromHtml renders.
			String Task_DateTime = "<font color=#656565></font> <font color=#2B2B2B>" + CRM_CommonFunction.get_Date_or_Time(AppointmentItemjbjects.get(position).getTask_DueDate(), 0)
					+ "</font><font color=#656565>  |  </font> <font color=#2B2B2B>" + CRM_CommonFunction.get_Date_or_Time(AppointmentItemjbjects.get(position).getTask_DueDate(), 1)
					+ "</font>";

			viewHolder.Task_DateTime.setText(Html.fromHtml(Task_DateTime, Html.FROM_HTML_MODE_LEGACY));

			String strTaskTypeId = AppointmentItemjbjects.get(position).getTask_TaskTypeId();
			String strTaskTypeIcon = crm_dpsFunctionFlow.getIconNameByTaskTypeId(strTaskTypeId);

			// An empty icon name, "Default" and "Task" all map to the generic task icon. A name
			// matching none of the branches leaves Task_Logo with the layout's background.
			if (strTaskTypeIcon.equalsIgnoreCase("") || strTaskTypeIcon.equalsIgnoreCase("Default") || strTaskTypeIcon.equalsIgnoreCase("Task")) {
				viewHolder.Task_Logo.setBackgroundResource(R.drawable.crm_new_task_task);
			} else if (strTaskTypeIcon.equalsIgnoreCase("Call")) {
				viewHolder.Task_Logo.setBackgroundResource(R.drawable.crm_new_task_call);
			} else if (strTaskTypeIcon.equalsIgnoreCase("Email")) {
				viewHolder.Task_Logo.setBackgroundResource(R.drawable.crm_new_task_email);
			} else if (strTaskTypeIcon.equalsIgnoreCase("Lunch")) {
				viewHolder.Task_Logo.setBackgroundResource(R.drawable.crm_new_task_lunch);
			} else if (strTaskTypeIcon.equalsIgnoreCase("Meeting")) {
				viewHolder.Task_Logo.setBackgroundResource(R.drawable.crm_new_task_meeting);
			} else if (strTaskTypeIcon.equalsIgnoreCase("Deadline")) {
				viewHolder.Task_Logo.setBackgroundResource(R.drawable.crm_new_task_deadline);
			}

			// The tag stores the item itself and its position. The confirmation callback runs
			// after later binds may have overwritten the shared holder, so it reads both back from
			// the checkbox it belongs to.
			ArrayList my_list = new ArrayList<>();
			my_list.add(AppointmentItemjbjects.get(position));
			my_list.add(position);
			viewHolder.Mark_As_Done_chx.setTag(my_list);

			// The listener is attached after setChecked above, so the initial state does not fire
			// it; only a user tap does.
			viewHolder.Mark_As_Done_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

					if (CommonFunction.haveInternet(context)) {
						// Only ticking is handled. Unticking a done task neither asks nor calls
						// the server, and the box stays unticked until the next rebind redraws it
						// from the item's status.
						if (isChecked) {
							new AlertDialog.Builder(context).setTitle("Mark As Done!").setMessage("Are you sure you want to mark as done this task ?").setCancelable(false)
									.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											ArrayList<Object> my_list = (ArrayList<Object>) buttonView.getTag();
											AppointmentInfoDto strTask_LeadTaskId = (AppointmentInfoDto) my_list.get(0);
											int pos_ = (int) my_list.get(1);
											// isChecked is true in this branch, so markAsDoneTask
											// sends status "Done" for the tagged item's task id
											// and later removes the position carried with it.
											markAsDoneTask(strTask_LeadTaskId.getTask_LeadTaskId(), isChecked, strTask_LeadTaskId, pos_);
										}
									}).setNegativeButton("No", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											// Declining triggers a rebind. The item's status is
											// still "Open", so the new row shows the box unticked
											// again.
											notifyDataSetChanged();
										}
									}).show();

						}

					} else {
						CommonFunction.showMessage("Please connect to internet", context);
						// Without a connection the rebind likewise resets the box to the item's
						// stored status, so the tap leaves no visible change apart from the
						// message.
						notifyDataSetChanged();
					}
				}
			});

			return view;

		} else {

			// Loaded for every appointment row by the row's lead id, including service rows. The
			// sales branch reads flow type, drive time, start times, names and schedule time from
			// this detail rather than from the list item.
			appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());

			viewHolder.txtdrivetime = (TextView) view.findViewById(R.id.txtdrivetime);
			viewHolder.txtearlieststarttime = (TextView) view.findViewById(R.id.txtearlieststarttime);
			viewHolder.txtLatestStartTime = (TextView) view.findViewById(R.id.txtLatestStartTime);
			viewHolder.print_lout = (LinearLayout) view.findViewById(R.id.print_lout);
			viewHolder.txtContactNumber = (TextView) view.findViewById(R.id.txtContactNumber);
			viewHolder.print_btn = (AppCompatImageButton) view.findViewById(R.id.print_btn);
			viewHolder.txtEmail = (TextView) view.findViewById(R.id.txtEmail);
			viewHolder.txtServiceCode = (TextView) view.findViewById(R.id.txtServiceCode);
			viewHolder.txtServiceBranch = (TextView) view.findViewById(R.id.txtServiceBranch);
			viewHolder.txtTechName = (TextView) view.findViewById(R.id.txtTechName);
			viewHolder.txtCurrentBalc = (TextView) view.findViewById(R.id.txtCurrentBalc);
			viewHolder.txtServiceAttribute = (TextView) view.findViewById(R.id.txtServiceAttribute);
			viewHolder.txtSpecialIns = (TextView) view.findViewById(R.id.txtSpecialIns);
			viewHolder.callBtn = (AppCompatImageButton) view.findViewById(R.id.callBtn);
			viewHolder.txtServiceName = (TextView) view.findViewById(R.id.txtServiceName);
			viewHolder.txtflowtype = (TextView) view.findViewById(R.id.txtflowtype);
			viewHolder.txt_flowtypechange = (TextView) view.findViewById(R.id.txt_flowtypechange);
			viewHolder.img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
			viewHolder.txtServiceAndSalesType = (TextView) view.findViewById(R.id.txtServiceAndSalesType);
			viewHolder.txtName = (TextView) view.findViewById(R.id.txtName);
			viewHolder.txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
			viewHolder.txtInvoiceAmount = (TextView) view.findViewById(R.id.txtInvoiceAmount);
			viewHolder.txtServicesAddress = (TextView) view.findViewById(R.id.txtServicesAddress);
			viewHolder.txtServiceInstruction = (TextView) view.findViewById(R.id.txtServiceInstruction);
			viewHolder.txtServiceDateAndTime = (TextView) view.findViewById(R.id.txtServiceDateAndTime);
			viewHolder.txtServices = (TextView) view.findViewById(R.id.txtServices);
			viewHolder.txtStatus = (TextView) view.findViewById(R.id.txtStatus);
			viewHolder.smsBtn = (AppCompatImageButton) view.findViewById(R.id.smsBtn);

			viewHolder.emailBtn = (AppCompatImageButton) view.findViewById(R.id.emailBtn);
			viewHolder.resendEmailBtn = (AppCompatImageButton) view.findViewById(R.id.resend_emailBtn);
			viewHolder.mapBtn = (AppCompatImageButton) view.findViewById(R.id.mapBtn);
			viewHolder.txtGenerateWO = (TextView) view.findViewById(R.id.txtGenerateWO);
			viewHolder.txtAccountNo = (TextView) view.findViewById(R.id.txtAccountNo);
			viewHolder.txtWorkOrderNo = (TextView) view.findViewById(R.id.txtWorkOrderNo);
			viewHolder.txtCreateInitialSetup = (TextView) view.findViewById(R.id.txtCreateinitialSetup);

			viewHolder.TimeRangeTxt = (TextView) view.findViewById(R.id.TimeRangeTxt);
			viewHolder.AccountName_txt = (TextView) view.findViewById(R.id.AccountName_txt);
			viewHolder.DriveTimeLout = (LinearLayout) view.findViewById(R.id.DriveTimeLout);
			viewHolder.StatusActionBtn = (AppCompatButton) view.findViewById(R.id.StatusActionBtn);
			viewHolder.linearLayoutSubworkStatus = (LinearLayout) view.findViewById(R.id.linearLayoutSubworkStatus);
			viewHolder.txtSubworkStatus = (TextView) view.findViewById(R.id.txtSubworkStatus);

			viewHolder.txtJonDescription = (TextView) view.findViewById(R.id.txtJonDescription);
			viewHolder.JonDescriptionLout = (LinearLayout) view.findViewById(R.id.JonDescriptionLout);

			viewHolder.ServicesLout = (LinearLayout) view.findViewById(R.id.ServicesLout);
			viewHolder.ReopenOpportunityBtn = (AppCompatButton) view.findViewById(R.id.ReopenOpportunityBtn);

			// A null services value marks a sales lead and a non-null one a service work order;
			// the resend-email, SMS and print handlers repeat this same test.
			if (AppointmentItemjbjects.get(position).getServices() == null) {
				// in case of sales
				if (AppointmentItemjbjects.get(position).getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)) {
					// Printing is offered only for sales leads whose status is Complete, compared
					// without case.
					viewHolder.print_lout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.print_lout.setVisibility(View.GONE);
				}

				viewHolder.StatusActionBtn.setVisibility(View.GONE);
				viewHolder.txtServiceAttribute.setVisibility(View.GONE);
				viewHolder.txtSpecialIns.setVisibility(View.GONE);
				viewHolder.txtServiceInstruction.setVisibility(View.GONE);
				viewHolder.ServicesLout.setVisibility(View.GONE);

				// The setup and generate-work-order links are considered only for Complete leads
				// whose stage is not lost; every other sales lead hides both links.
				if (AppointmentItemjbjects.get(position).getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && !AppointmentItemjbjects.get(position).getStageSysName().equalsIgnoreCase(ParameterUtill.lost)) {

					// Two further gates are exact string matches: the proposal must not come from
					// mobile ("false"), and the service_automation_active preference must read
					// "true". Failing either hides both links.
					if (AppointmentItemjbjects.get(position).getIsProposalFromMobile().equalsIgnoreCase("false") && SharedPreferencesUtility.getStringPreferences(context, "service_automation_active").equals("true")) {
						// A missing IsInitialSetupCreated value goes to the guarded branch below.
						// The value "true" sets neither link, so both keep the visibility the
						// freshly inflated layout gives them.
						if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getIsInitialSetupCreated(), "").equals("")) {
							if (AppointmentItemjbjects.get(position).getIsInitialSetupCreated().equals("false")) {

								// A missing flow type counts as Residential; only Commercial hides
								// the initial-setup link.
								if (CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential").equalsIgnoreCase("Commercial")) {
									viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
								} else {
									viewHolder.txtCreateInitialSetup.setVisibility(View.VISIBLE);
								}

								JSONArray json_SoldStandardDetail = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", AppointmentItemjbjects.get(position).getLeadId());
								// With no sold standard services, the lead can only go to
								// work-order generation, so the setup link is hidden and the
								// generate link shown.
								if (json_SoldStandardDetail.length() <= 0) {
									viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
									viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);
								} else {
									JSONArray JSONArray = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", AppointmentItemjbjects.get(position).getLeadId());

									ArrayList<SoldServiceStandardDTO> SoldServiceStandardDTO = new ArrayList<SoldServiceStandardDTO>();

									if (JSONArray.length() > 0) {

										SoldServiceStandardDTO = new Gson().fromJson(JSONArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
										}.getType());

										// Scans sold services in order and stops at the first
										// whose frequency is not OneTime; that service shows setup
										// (unless Commercial) and hides generate. For frequencies
										// [OneTime, OneTime], generate stays visible. For
										// [OneTime, any other], the first pass shows generate and
										// the second hides it and breaks.
										for (int i = 0; i < SoldServiceStandardDTO.size(); i++) {

											if (SoldServiceStandardDTO.get(i).getFrequencySysName().equalsIgnoreCase("OneTime")) {
												viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
												viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);
											} else {
												if (CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential").equalsIgnoreCase("Commercial")) {
													viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
												} else {
													viewHolder.txtCreateInitialSetup.setVisibility(View.VISIBLE);
												}
												viewHolder.txtGenerateWO.setVisibility(View.GONE);
												break;
											}

										}

									}

								}

							}

						} else {

							JSONArray json_SoldStandardDetail = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", AppointmentItemjbjects.get(position).getLeadId());
							if (json_SoldStandardDetail.length() <= 0) {
								viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
								viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);
							} else {
								JSONArray JSONArray = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", AppointmentItemjbjects.get(position).getLeadId());

								ArrayList<SoldServiceStandardDTO> SoldServiceStandardDTO = new ArrayList<SoldServiceStandardDTO>();

								if (JSONArray.length() > 0) {

									SoldServiceStandardDTO = new Gson().fromJson(JSONArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
									}.getType());

									for (int i = 0; i < SoldServiceStandardDTO.size(); i++) {
										// Unlike the branch above, each service is checked inside
										// try, so a service whose frequency is null is skipped and
										// the scan goes on to the next one.
										try {
											if (SoldServiceStandardDTO.get(i).getFrequencySysName().equalsIgnoreCase("OneTime")) {
												viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
												viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);
											} else {
												if (CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential").equalsIgnoreCase("Commercial")) {
													viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
												} else {
													viewHolder.txtCreateInitialSetup.setVisibility(View.VISIBLE);
												}
												viewHolder.txtGenerateWO.setVisibility(View.GONE);
												break;
											}
										} catch (Exception e) {
										}
									}
								}

							}
						}
					} else {
						viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
						viewHolder.txtGenerateWO.setVisibility(View.GONE);
					}
				} else {
					viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
					viewHolder.txtGenerateWO.setVisibility(View.GONE);
				}

				// Sales rows try the lead's cell, primary and secondary phones before the service
				// address's cell, primary and secondary phones. The first non-empty value wins,
				// and "N/A" appears only when all six are empty. Service rows below use the
				// reverse group order.
				if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCellNo(), "").equals("")) {
					if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getPrimaryPhone(), "").equals("")) {
						if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSecondaryPhone(), "").equals("")) {
							if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceCellNo(), "").equals("")) {
								if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServicePrimaryPhone(), "").equals("")) {
									if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceSecondaryPhone(), "").equals("")) {
										strContactNumber = "N/A";
									} else {
										strContactNumber = AppointmentItemjbjects.get(position).getServiceSecondaryPhone();
									}
								} else {
									strContactNumber = AppointmentItemjbjects.get(position).getServicePrimaryPhone();
								}
							} else {
								strContactNumber = AppointmentItemjbjects.get(position).getServiceCellNo();
							}
						} else {
							strContactNumber = AppointmentItemjbjects.get(position).getSecondaryPhone();
						}
					} else {
						strContactNumber = AppointmentItemjbjects.get(position).getPrimaryPhone();
					}
				} else {
					strContactNumber = AppointmentItemjbjects.get(position).getCellNo();
				}

				viewHolder.txtContactNumber.setText(strContactNumber);

				viewHolder.txtServiceName.setText("Opportunity Name: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLeadName(), "Lead Name N/A"));

				viewHolder.txtflowtype.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential"));
				viewHolder.txtflowtype.setVisibility(View.VISIBLE);
				viewHolder.txt_flowtypechange.setVisibility(View.VISIBLE);
				viewHolder.img_arrow.setVisibility(View.VISIBLE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					viewHolder.txt_flowtypechange.setText(Html.fromHtml("<u>" + CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential") + "</u>", Html.FROM_HTML_MODE_LEGACY));
				} else {
					viewHolder.txt_flowtypechange.setText(Html.fromHtml("<u>" + CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential") + "</u>"));
				}

				viewHolder.txt_flowtypechange.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							showFlowTypeChange(position);
						} catch (Exception isNoActivity) {
							Log.e("Activity Not found", isNoActivity.toString());
						}
					}
				});

				// A missing estimated value becomes "00.00", parses to 0.0, and goes to
				// CommonFunction.round_string with two decimals. The result, or "N/A" if that is
				// null, follows the "Est: $" prefix.
				viewHolder.txtInvoiceAmount.setText("Est: $"
						+ CommonFunction.checkStringisNull(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(AppointmentItemjbjects.get(position).getEstimatedValue(), "00.00")), 2),"N/A"));

				viewHolder.txtServiceAndSalesType.setText(" Sales - ");
				// INVISIBLE rather than GONE keeps the drive-time block's space, so rows with and
				// without a drive time keep the same layout.
				if (CommonFunction.checkString(appointmentInfoDto.getDriveTime(), "").equals("")) {
					viewHolder.DriveTimeLout.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.DriveTimeLout.setVisibility(View.VISIBLE);
				}
				viewHolder.txtdrivetime.setText(CommonFunction.get_24HrsTimeWithoutAMPM(appointmentInfoDto.getDriveTime()));

				viewHolder.txtearlieststarttime.setText(CommonFunction.get_24toAMPM(appointmentInfoDto.getEarliestStartTime()));

				viewHolder.txtLatestStartTime.setText(CommonFunction.get_24toAMPM(appointmentInfoDto.getLatestStartTime()));

				// When both converted times are empty, the joined text " To " trims to "To", which
				// is replaced by an empty string. When only one side is empty, the text keeps the
				// bare "To" next to the other time.
				String Time_Range = (CommonFunction.get_24toAMPM(appointmentInfoDto.getEarliestStartTime()) + " To " + CommonFunction.get_24toAMPM(appointmentInfoDto.getLatestStartTime())).trim();
				if (Time_Range.equals("To"))
					Time_Range = "";
				viewHolder.TimeRangeTxt.setText(Time_Range);

				String AccountName = CommonFunction.checkString(appointmentInfoDto.getAccountName(), "");

				// Without an account name, the row shows first, middle and last names joined by
				// single spaces and trimmed. It appends " • " and the company when both exist, or
				// shows the company alone. First "F", empty middle and last "L" keep the inner
				// double space, giving "F  L"; with company "C" the text becomes "F  L • C".
				if (AccountName.equals("")) {

					String First = CommonFunction.checkString(appointmentInfoDto.getFirstName(), "");
					String Middle = CommonFunction.checkString(appointmentInfoDto.getMiddleName(), "");
					String Last = CommonFunction.checkString(appointmentInfoDto.getLastName(), "");
					AccountName = (First + " " + Middle + " " + Last).trim();

					String CompanyName = CommonFunction.checkString(appointmentInfoDto.getCompanyName(), "");

					if (AccountName.equals("")) {
						AccountName = CompanyName;
					} else {
						if (!CompanyName.equals("")) {
							AccountName = AccountName + " " + "\u2022" + " " + CompanyName;
						}
					}
					viewHolder.AccountName_txt.setText(AccountName);
				} else {
					viewHolder.AccountName_txt.setText(AccountName);
				}

				viewHolder.txtName.setText(AppointmentItemjbjects.get(position).getCustomerName());
				viewHolder.txtCompanyName.setText(AppointmentItemjbjects.get(position).getCompanyName());
				if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCompanyName(), "").equals("")) {
					viewHolder.txtCompanyName.setVisibility(View.GONE);
				} else {
					viewHolder.txtCompanyName.setVisibility(View.VISIBLE);
				}
				viewHolder.txtServiceInstruction.setText("Service Instruction: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getServiceInstruction(), "Instruction N/A"));

				viewHolder.txtStatus.setText(CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getStatusSysName(), "Status N/A"));
				// A third-party account number, when present, replaces the internal account number
				// in the "Ac#" text.
				if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getThirdPartyAccountNo(), "").equals("")) {
					viewHolder.txtAccountNo.setText(", Ac#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getAccountNo(), "N/A"));
				} else {
					viewHolder.txtAccountNo.setText(", Ac#: " + AppointmentItemjbjects.get(position).getThirdPartyAccountNo());
				}

				// Tablets show the longer label. When the lead number is missing, the fallback is
				// the label text itself, so the view reads "Opp#: Opp#: " or "Opportunity#:
				// Opportunity#: ".
				if (CompatibilityUtil.isTablet(context))
					viewHolder.txtWorkOrderNo.setText("Opportunity#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLeadNumber(), "Opportunity#: "));
				else
					viewHolder.txtWorkOrderNo.setText("Opp#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLeadNumber(), "Opp#: "));

				// The date is written only when the start date is non-empty and contains "T". The
				// formatted date is split on whitespace, the first token is kept, and the sales
				// detail's schedule time is appended. Without a "T", the view keeps its layout
				// text.
				if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getScheduleStartDate(), "").equals("") && AppointmentItemjbjects.get(position).getScheduleStartDate().contains("T")) {
					List<String> Issplit = Arrays.asList(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getScheduleStartDate()).replace("T", " ").split("\\s+"));
					try {
						String s = CommonFunction.checkString(Issplit.get(0), "");
						viewHolder.txtServiceDateAndTime.setText(s + " " + CommonFunction.get_24toAMPM(appointmentInfoDto.getScheduleTime()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Joins six address parts with ", ". String concatenation turns a null part into
				// the text null, and removenull is applied afterwards. The trailing-comma regex
				// then strips one ", " at the very end, so "Street, City, " becomes "Street,
				// City".
				ServiceAddress = CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getServicesAddress1() + ", " + AppointmentItemjbjects.get(position).getServiceAddress2() + ", "
						+ AppointmentItemjbjects.get(position).getServiceCity() + ", " + AppointmentItemjbjects.get(position).getServiceState() + ", " + AppointmentItemjbjects.get(position).getServiceZipcode()
						+ ", " + AppointmentItemjbjects.get(position).getServiceGateCode(), "Address N/A");
				// ServiceAddress is a field, so it holds the address of the most recently bound
				// row; the SMS handler keeps this row's copy.
				ServiceAddress = CommonFunction.removenull(ServiceAddress);
				ServiceAddress = ServiceAddress.replaceAll(", $", "");

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					viewHolder.txtServicesAddress.setText(Html.fromHtml("<u>" + ServiceAddress + "</u>", Html.FROM_HTML_MODE_LEGACY));
				} else {
					viewHolder.txtServicesAddress.setText(Html.fromHtml("<u>" + ServiceAddress + "</u>"));

				}
				viewHolder.txtEmail.setText(AppointmentItemjbjects.get(position).getPrimaryEmail());

				// The branch text is the display name looked up from the row's branch sys name.
				viewHolder.txtServiceBranch.setText("Branch: " + dpsFunctionFlow.getBranchName(AppointmentItemjbjects.get(position).getBranchSysName()));
				viewHolder.txtTechName.setText("Tech Name: " + SharedPreferencesUtility.getStringPreferences(context, "EmployeeName"));

				// Sub-work-order status and job description belong to service rows, so sales rows
				// clear and hide both explicitly.
				viewHolder.linearLayoutSubworkStatus.setVisibility(View.GONE);
				viewHolder.txtSubworkStatus.setText("");

				viewHolder.txtJonDescription.setText("");
				viewHolder.JonDescriptionLout.setVisibility(View.GONE);

				// Reopening is offered only for a lead that is both Complete and Won, ignoring
				// case. Reopen_OpportunityOnServer sets the stage to pending, which hides the
				// button on the next bind.
				if (AppointmentItemjbjects.get(position).getStatusSysName().equalsIgnoreCase("Complete") && AppointmentItemjbjects.get(position).getStageSysName().equalsIgnoreCase("Won")) {
					viewHolder.ReopenOpportunityBtn.setVisibility(View.VISIBLE);
				} else {
					viewHolder.ReopenOpportunityBtn.setVisibility(View.GONE);
				}

			} else {
				// in case service
				viewHolder.print_lout.setVisibility(View.GONE);
				// Service rows get the status action button here. setMechnicalWoStatus later hides
				// it for non-mechanical departments, when no sub-work-order is found, and for
				// statuses past OnRoute.
				viewHolder.StatusActionBtn.setVisibility(View.VISIBLE);
				viewHolder.ServicesLout.setVisibility(View.VISIBLE);
				// Service rows prefer the service address's cell, primary and secondary phones
				// over the account's, and fall back to "N/A" only when all six are empty.
				if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceCellNo(), "").equals("")) {
					if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServicePrimaryPhone(), "").equals("")) {
						if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceSecondaryPhone(), "").equals("")) {
							if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCellNo(), "").equals("")) {
								if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getPrimaryPhone(), "").equals("")) {
									if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSecondaryPhone(), "").equals("")) {
										strContactNumber = "N/A";
									} else {
										strContactNumber = AppointmentItemjbjects.get(position).getSecondaryPhone();
									}
								} else {
									strContactNumber = AppointmentItemjbjects.get(position).getPrimaryPhone();
								}
							} else {
								strContactNumber = AppointmentItemjbjects.get(position).getCellNo();
							}
						} else {
							strContactNumber = AppointmentItemjbjects.get(position).getServiceSecondaryPhone();
						}
					} else {
						strContactNumber = AppointmentItemjbjects.get(position).getServicePrimaryPhone();
					}
				} else {
					strContactNumber = AppointmentItemjbjects.get(position).getServiceCellNo();
				}

				viewHolder.txtContactNumber.setText(strContactNumber);

				viewHolder.txtServiceAttribute.setVisibility(View.VISIBLE);
				viewHolder.txtSpecialIns.setVisibility(View.VISIBLE);
				viewHolder.txtServiceInstruction.setVisibility(View.VISIBLE);

				viewHolder.txtGenerateWO.setVisibility(View.GONE);
				viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);

				// Unlike sales rows, the title shows the services text and the flow-type controls
				// are hidden.
				viewHolder.txtServiceName.setText("Services: " + AppointmentItemjbjects.get(position).getServices());

				viewHolder.txtflowtype.setVisibility(View.GONE);
				viewHolder.txt_flowtypechange.setVisibility(View.GONE);
				viewHolder.img_arrow.setVisibility(View.GONE);
				viewHolder.txtServiceAndSalesType.setText(" Service - ");
				// Concatenating a null first or last name yields the text null, and removenull is
				// applied to the joined name before display.
				String Name = CommonFunction.removenull(AppointmentItemjbjects.get(position).getFirstName() + " " + AppointmentItemjbjects.get(position).getLastName());

				viewHolder.txtName.setText(Name);
				viewHolder.txtCompanyName.setText(AppointmentItemjbjects.get(position).getCompanyName());
				if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCompanyName(), "").equals("")) {
					viewHolder.txtCompanyName.setVisibility(View.GONE);
				} else {
					viewHolder.txtCompanyName.setVisibility(View.VISIBLE);
				}

				// Drive time here comes from the list item, whereas sales rows read it from the
				// lead detail.
				if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getDriveTime(), "").equals("")) {
					viewHolder.DriveTimeLout.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.DriveTimeLout.setVisibility(View.VISIBLE);
				}
				viewHolder.txtdrivetime.setText(CommonFunction.get_24HrsTimeWithoutAMPM(AppointmentItemjbjects.get(position).getDriveTime()));

				viewHolder.txtearlieststarttime.setText(CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position).getEarliestStartTime()));
				viewHolder.txtLatestStartTime.setText(CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position).getLatestStartTime()));

				String Time_Range = (CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position).getEarliestStartTime()) + " To " + CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position).getLatestStartTime())).trim();
				if (Time_Range.equals("To"))
					Time_Range = "";
				viewHolder.TimeRangeTxt.setText(Time_Range);

				String AccountName = CommonFunction.checkString(AppointmentItemjbjects.get(position).getAccountName(), "");

				if (AccountName.equals("")) {

					String First = CommonFunction.checkString(AppointmentItemjbjects.get(position).getFirstName(), "");
					String Middle = CommonFunction.checkString(AppointmentItemjbjects.get(position).getMiddleName(), "");
					String Last = CommonFunction.checkString(AppointmentItemjbjects.get(position).getLastName(), "");
					AccountName = (First + " " + Middle + " " + Last).trim();

					String CompanyName = CommonFunction.checkString(AppointmentItemjbjects.get(position).getCompanyName(), "");

					if (AccountName.equals("")) {
						AccountName = CompanyName;
					} else {
						if (!CompanyName.equals("")) {
							AccountName = AccountName + " " + "\u2022" + " " + CompanyName;
						}
					}
					viewHolder.AccountName_txt.setText(AccountName);
				} else {
					viewHolder.AccountName_txt.setText(AccountName);
				}

				// The invoice amount becomes text through String.valueOf. It then takes the same
				// checkString, Double.valueOf and round_string path as the sales estimate, behind
				// the "Invoice: $" prefix.
				viewHolder.txtInvoiceAmount.setText("Invoice: $" + CommonFunction
						.checkStringisNull(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(AppointmentItemjbjects.get(position).getInvoiceAmount()), "00.00")), 2),"N/A"));
				// Address
				ServiceAddress = CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getServicesAddress1() + ", " + AppointmentItemjbjects.get(position).getServiceAddress2() + ", "
						+ AppointmentItemjbjects.get(position).getServiceCity() + ", " + AppointmentItemjbjects.get(position).getServiceState() + ", " + AppointmentItemjbjects.get(position).getServiceZipcode()
						+ ", " + AppointmentItemjbjects.get(position).getServiceGateCode(), "Address N/A");
				// Service addresses also pass through removeUnwantedComma before null removal, a
				// step the sales branch does not take.
				ServiceAddress = CommonFunction.removeUnwantedComma(ServiceAddress);
				ServiceAddress = CommonFunction.removenull(ServiceAddress);
				ServiceAddress = ServiceAddress.replaceAll(", $", "");
				viewHolder.txtServicesAddress.setText(CommonFunction.removenull(ServiceAddress));
				viewHolder.txtServiceInstruction.setText("Service Instruction: " + CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceInstruction(), ""));
				viewHolder.txtServiceDateAndTime.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getScheduleStartDateTime().toString()));
				viewHolder.txtServices.setText(CommonFunction.checkString(AppointmentItemjbjects.get(position).getServices(), ""));

				// Shows the work-order status; for mechanical and HVAC rows, setMechnicalWoStatus
				// replaces it with the sub-work-order state.
				viewHolder.txtStatus.setText(AppointmentItemjbjects.get(position).getWorkorderStatus());
				if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getThirdPartyAccountNo(), "").equals("")) {
					viewHolder.txtAccountNo.setText(", Ac#: " + AppointmentItemjbjects.get(position).getAccountNo());
				} else {
					viewHolder.txtAccountNo.setText(", Ac#: " + AppointmentItemjbjects.get(position).getThirdPartyAccountNo());
				}
				viewHolder.txtWorkOrderNo.setText("Wo#: " + AppointmentItemjbjects.get(position).getWorkOrderNo());
				viewHolder.txtEmail.setText(AppointmentItemjbjects.get(position).getPrimaryEmail());

				viewHolder.txtServiceCode.setText(AppointmentItemjbjects.get(position).getCategoryName());

				viewHolder.txtTechName.setText("Tech Name: " + SharedPreferencesUtility.getStringPreferences(context, "EmployeeName"));
				viewHolder.txtCurrentBalc.setText("Current Balc: " + AppointmentItemjbjects.get(position).getPreviousBalance());
				viewHolder.txtServiceAttribute.setText("Service Attribute: " + CommonFunction.removenull(AppointmentItemjbjects.get(position).getAttributes()));
				viewHolder.txtSpecialIns.setText("Special Instruction: " + CommonFunction.removenull(AppointmentItemjbjects.get(position).getSpecialInstruction()));

				// Looks up this employee's sub-work-order for the work order. When none is stored,
				// the status and job-description sections are hidden.
				SubWorkOrderDetailDTO subOrderObj = dpsFunctionFlow.getSubWorkOrdersForStatus(AppointmentItemjbjects.get(position).getWorkorderId(), employeeNumber);
				if (subOrderObj != null) {
					// A non-empty sub-work-order status makes both sections visible; their text
					// comes from setMechnicalWoStatus and the issue lookup below. An empty status
					// is written as the status text, and the sections keep their layout
					// visibility.
					if (CommonFunction.checkString(subOrderObj.getSubWOStatus(), "").equals("")) {

						if (CommonFunction.checkString(subOrderObj.getSubWOStatus(), "").equalsIgnoreCase("CompletePending")) {
							viewHolder.txtSubworkStatus.setText("Complete Pending");
						} else {
							viewHolder.txtSubworkStatus.setText(subOrderObj.getSubWOStatus());
						}
					} else {
						viewHolder.linearLayoutSubworkStatus.setVisibility(View.VISIBLE);
						viewHolder.JonDescriptionLout.setVisibility(View.VISIBLE);
					}
					// Reads the issues stored for this sub-work-order. Only the first issue's
					// service-issue text is shown as the job description, and an empty list clears
					// it.
					JSONArray subworkOrderArr = dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, subOrderObj.getWorkorderId(), ParameterUtill.SubWorkOrderId, subOrderObj.getSubWorkOrderId());
					ArrayList<SubWorkOrderIssueDTO> SubWorkOrderIssueDTO = new Gson().fromJson(subworkOrderArr.toString(), new TypeToken<List<SubWorkOrderIssueDTO>>() {
					}.getType());

					if (SubWorkOrderIssueDTO != null) {
						if (SubWorkOrderIssueDTO.size() > 0) {
							viewHolder.txtJonDescription.setText(CommonFunction.checkString(SubWorkOrderIssueDTO.get(0).getServiceIssue(), ""));
						} else {
							viewHolder.txtJonDescription.setText("");
						}
					} else {
						viewHolder.txtJonDescription.setText("");
					}

				} else {
					viewHolder.linearLayoutSubworkStatus.setVisibility(View.GONE);
					viewHolder.JonDescriptionLout.setVisibility(View.GONE);
				}

				viewHolder.ReopenOpportunityBtn.setVisibility(View.GONE);

				// Must run after every findViewById above, because it writes through the shared
				// holder into this row's status views and action button.
				setMechnicalWoStatus(position);

			}

		}

		// Every row receives the same holder object as its tag.
		view.setTag(viewHolder);

		viewHolder.txtServicesAddress.setTag(position);
		// Opens the address text in the maps app by explicit package and activity name. If that
		// app or activity is missing, startActivity throws and the exception is only logged, so
		// the tap does nothing visible.
		viewHolder.txtServicesAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String addr = "http://maps.google.com/maps?addr=" + Uri.encode(viewHolder.txtServicesAddress.getText().toString());
					Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(addr));
					i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					context.startActivity(i);
				} catch (Exception e) {
					Log.e("Activity Not found", e.toString());
				}
			}
		});

		viewHolder.print_btn.setTag(position);
		// Reads the position from the button's own tag, so it acts on this row even after later
		// binds. Only rows with a lead id open the print screen, chosen by device type.
		viewHolder.print_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (int) v.getTag();
				if (AppointmentItemjbjects.get(pos).getLeadId() != null) {
					Intent intent;
					if (CompatibilityUtil.isTablet(context))
						intent = new Intent(context, Tab_PrintDocument.class);
					else
						intent = new Intent(context, PrintDocument.class);
					intent.putExtra(ParameterUtill.LeadId, AppointmentItemjbjects.get(pos).getLeadId());
					intent.putExtra(ParameterUtill.LeadNumber, AppointmentItemjbjects.get(pos).getLeadNumber());
					context.startActivity(intent);
				}
			}
		});

		viewHolder.clickViewLayout.setTag(position);
		// Working on a row requires the employee's current branch. The row's BranchSysName, or
		// BranchSysNameNew when that is empty, must match the EmployeeBranchSysName preference
		// ignoring case; otherwise the switch-branch dialog explains the mismatch.
		viewHolder.clickViewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();

				String loginEmpBranchSysName = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "EmployeeBranchSysName"), "");
				String branchSysName = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getBranchSysName(), "");
				if (branchSysName.equalsIgnoreCase("")) {
					branchSysName = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getBranchSysNameNew(), "");
				}

				if (loginEmpBranchSysName.equalsIgnoreCase(branchSysName)) { // checking current branch is same as the appointment's branch
					if (AppointmentItemjbjects.get(pos).getLeadId() != null) {
						// Static fields on ParameterUtill record the opened row's position as text
						// and clear any saved reopen data before the sales screen starts.
						ParameterUtill.IsReopenOpportunityPosition = pos + "";
						ParameterUtill.IsReopenOpportunityData = "";

						if (CompatibilityUtil.isTablet(context)) {
							Intent intent = new Intent(context, Tab_Sales_MainActivity.class);
							intent.putExtra(ParameterUtill.LeadId, AppointmentItemjbjects.get(pos).getLeadId());
							context.startActivity(intent);
						} else {
							Intent intent = new Intent(context, Sales_MainActivity.class);
							intent.putExtra(ParameterUtill.LeadId, AppointmentItemjbjects.get(pos).getLeadId());
							context.startActivity(intent);
						}

					} else {

						// Mechanical and HVAC jobs open the mechanical screen only on tablets;
						// phones get a "Coming soon..." toast.
						if (AppointmentItemjbjects.get(pos).getDepartmentType().equalsIgnoreCase(("Mechanical")) || AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")) {
							if (CompatibilityUtil.isTablet(context)) {
								Intent intent = new Intent(context, Tab_MechanicalActivity.class);
								intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
								context.startActivity(intent);
							} else {
								Toast.makeText(context, "Coming soon...", Toast.LENGTH_SHORT).show();
							}

						} else if (AppointmentItemjbjects.get(pos).getDepartmentType().equals("Termite") && AppointmentItemjbjects.get(pos).isNPMATermite()) {
							Intent intent = new Intent(context, NPMA_GeneralInfoActivity.class);
							intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
							context.startActivity(intent);
						} else if (AppointmentItemjbjects.get(pos).getDepartmentType().equals("Termite") && AppointmentItemjbjects.get(pos).getServiceState().equals("California")) {

							if (CompatibilityUtil.isTablet(context)) {
								Intent intent = new Intent(context, Tab_WDO_GeneralInfoActivity.class);
								intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
								context.startActivity(intent);
							} else {
								Toast.makeText(context, "Coming soon...", Toast.LENGTH_SHORT).show();
							}
						} else if (AppointmentItemjbjects.get(pos).getDepartmentType().equals("Termite") && !AppointmentItemjbjects.get(pos).getServiceState().equals("California")) {
							// non california //
							if (CompatibilityUtil.isTablet(context)) {
								Intent intent = new Intent(context, Tab_ServiceWizardActivity.class);
								intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context, ServiceWizardActivity.class);
								intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
								context.startActivity(intent);
							}

						} else {

							// Completed work orders use the item's own regular-flow flag, and
							// others use the branch-level flag. On tablets a regular-flow job only
							// shows "Coming soon..."; phones open the service wizard either way.
							boolean isRegularFlow = false;

							if (AppointmentItemjbjects.get(pos).getWorkorderStatus().equals("Completed") || AppointmentItemjbjects.get(pos).getWorkorderStatus().equals(ParameterUtill.Complete))
								isRegularFlow = AppointmentItemjbjects.get(pos).isRegularPestFlow();
							else
								isRegularFlow = AppointmentItemjbjects.get(pos).isRegularPestFlowOnBranch();

							if (CompatibilityUtil.isTablet(context)) {

								if (isRegularFlow) { // regular flow
									Toast.makeText(context, "Coming soon...", Toast.LENGTH_SHORT).show();
								} else {
									Intent intent = new Intent(context, Tab_ServiceWizardActivity.class);
									intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
									context.startActivity(intent);
								}

							} else {
								Intent intent = new Intent(context, ServiceWizardActivity.class);
								intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
								context.startActivity(intent);
							}
						}
					}

				} else {

					// Branch sys names are turned into display names for the message. The dialog
					// offers a branch switch, and the row is not opened.
					String branchNameOfLoggedInEmp = dpsFunctionFlow.getBranchName(loginEmpBranchSysName);
					String branchNameOfAppointment = dpsFunctionFlow.getBranchName(branchSysName);

					String message = "You are currently in " + branchNameOfLoggedInEmp + " branch. Please switch branch to work on the " + branchNameOfAppointment + " branch.";
					showSwitchBranch_Dialog(message);
				}
			}
		});

		viewHolder.txtCreateInitialSetup.setTag(position);
		// Opening initial setup needs a connection and passes the freshly loaded sales detail as
		// the "LeadDetailDto" extra. Passing an object to putExtra requires the DTO to be
		// Serializable or Parcelable.
		viewHolder.txtCreateInitialSetup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();

				// Reloads by the clicked row's lead id, overwriting the shared field, so the extra
				// matches this row rather than the last bound one.
				appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(pos).getLeadId());
				if (CommonFunction.haveInternet(context)) {
					if (CompatibilityUtil.isTablet(context)) {
						Intent intent = new Intent(context, Tab_InitialSetupActviy.class);
						intent.putExtra("LeadDetailDto", appointmentInfoDto);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, InitialSetupActviy.class);
						intent.putExtra("LeadDetailDto", appointmentInfoDto);
						context.startActivity(intent);
					}
				} else {
					Toast.makeText(context, "Please connect to internet", Toast.LENGTH_LONG).show();
				}

			}
		});

		viewHolder.txtGenerateWO.setTag(position);
		// Work-order generation passes the same extra without checking connectivity, choosing the
		// tablet or phone screen.
		viewHolder.txtGenerateWO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(pos).getLeadId());
				if (CompatibilityUtil.isTablet(context)) {
					Intent intent = new Intent(context, Tab_GenerateWOActviy.class);
					intent.putExtra("LeadDetailDto", appointmentInfoDto);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, GenerateWOActviy.class);
					intent.putExtra("LeadDetailDto", appointmentInfoDto);
					context.startActivity(intent);
				}
			}
		});

		viewHolder.mapBtn.setTag(position);
		// Rows whose services text is empty use the lead's coordinates; the rest use the service
		// address's. Here an empty services string also counts as sales, unlike the null test in
		// getView. A parse failure keeps 0.0 for the value not yet parsed, so latitude "40.1" with
		// longitude "x" gives 40.1 and 0.0.
		viewHolder.mapBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				double lat = 0.0, longt = 0.0;
				if (CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServices(), "").equals("")) {
					try {
						lat = Double.valueOf(AppointmentItemjbjects.get(pos).getLatitude());
						longt = Double.valueOf(AppointmentItemjbjects.get(pos).getLongitude());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					try {
						lat = Double.valueOf(AppointmentItemjbjects.get(pos).getServiceAddressLatitude());
						longt = Double.valueOf(AppointmentItemjbjects.get(pos).getServiceAddressLongitude());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				String fname_lname = AppointmentItemjbjects.get(pos).getFirstName() + " " + AppointmentItemjbjects.get(pos).getLastName();
				// Builds a geo URI centred on the point, with the label "lat,long(First Last)" as
				// its query and zoom 16. If no app handles it, a toast is shown and the store page
				// for the maps app opens instead.
				String geo = "geo:" + lat + "," + longt;

				Uri gmmIntentUri = Uri.parse(geo + "?q=" + Uri.encode(lat + "," + longt + "(" + fname_lname + ")") + "&z=16");
				try {
					Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
					context.startActivity(mapIntent);
				} catch (Exception e) {

					Toast.makeText(context, "Please install google map from play store", Toast.LENGTH_SHORT).show();
					Intent intent2 = new Intent(Intent.ACTION_VIEW);
					intent2.setData(Uri.parse("market://details?id=com.google.android.apps.maps"));
					context.startActivity(intent2);
				}

			}
		});

		viewHolder.emailBtn.setTag(position);
		viewHolder.smsBtn.setTag(position);
		// Email and SMS buttons stay hidden when the row has no survey id or the GGQ integration
		// preference reads "false"; a survey id of "0" also hides them. Otherwise sales rows show
		// both, and service rows hide them when completed, complete-pending, mechanical or HVAC.
		// For example, a sales row with survey id "12" and integration "true" shows both.
		if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(), "").equals("") || SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated").equals("false")) {

			viewHolder.emailBtn.setVisibility(View.GONE);
			viewHolder.smsBtn.setVisibility(View.GONE);

		} else {

			if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(), "").equals("")) {
				if (AppointmentItemjbjects.get(position).getSurveyID().equals("0")) {
					viewHolder.emailBtn.setVisibility(View.GONE);
					viewHolder.smsBtn.setVisibility(View.GONE);
				} else {

					if (AppointmentItemjbjects.get(position).getServices() != null && (AppointmentItemjbjects.get(position).getWorkorderStatus().equalsIgnoreCase("Completed") || AppointmentItemjbjects
							.get(position).getWorkorderStatus().equalsIgnoreCase("CompletePending") || AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("Mechanical") || AppointmentItemjbjects
							.get(position).getDepartmentType().equalsIgnoreCase("HVAC"))) {
						viewHolder.emailBtn.setVisibility(View.GONE);
						viewHolder.smsBtn.setVisibility(View.GONE);
						// This second pass lets an OnRoute mechanical job show the email and SMS
						// buttons that were just hidden.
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

		// Reads the survey id and work order id from this row's item at tap time, and the GGQ
		// company key from preferences, then asks for confirmation.
		viewHolder.emailBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				String getSurveyID = AppointmentItemjbjects.get(pos).getSurveyID();
				String workorderId = AppointmentItemjbjects.get(pos).getWorkorderId();
				String ggq_companyKey = SharedPreferencesUtility.getStringPreferences(context, "ggq_companykey");
				createEmailAlert(getSurveyID, ggq_companyKey, workorderId);

			}
		});

		viewHolder.callBtn.setTag(position);
		// Dials using the lead-first phone order from the sales display, for every row kind, with
		// "" in place of "N/A". If CommonFunction.getValidPhoneNo returns an empty number, nothing
		// opens. ACTION_DIAL only opens the dialer with the number filled in; it does not place
		// the call.
		viewHolder.callBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				try {
					String contactNo = "N/A";

					if (CommonFunction.checkString(AppointmentItemjbjects.get(pos).getCellNo(), "").equals("")) {
						if (CommonFunction.checkString(AppointmentItemjbjects.get(pos).getPrimaryPhone(), "").equals("")) {
							if (CommonFunction.checkString(AppointmentItemjbjects.get(pos).getSecondaryPhone(), "").equals("")) {
								if (CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServiceCellNo(), "").equals("")) {
									if (CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServicePrimaryPhone(), "").equals("")) {
										if (CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServiceSecondaryPhone(), "").equals(""))
											contactNo = "";
										else
											contactNo = AppointmentItemjbjects.get(pos).getServiceSecondaryPhone();
									} else {
										contactNo = AppointmentItemjbjects.get(pos).getServicePrimaryPhone();
									}
								} else {
									contactNo = AppointmentItemjbjects.get(pos).getServiceCellNo();
								}
							} else {
								contactNo = AppointmentItemjbjects.get(pos).getSecondaryPhone();
							}
						} else {
							contactNo = AppointmentItemjbjects.get(pos).getPrimaryPhone();
						}
					} else {
						contactNo = AppointmentItemjbjects.get(pos).getCellNo();
					}

					contactNo = CommonFunction.getValidPhoneNo(contactNo);

					if (!CommonFunction.checkString(contactNo, "").equalsIgnoreCase("")) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contactNo, null));
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Only appointment rows reach this point, because block-time and task rows return earlier.
		final String rowContactNumber = strContactNumber;
		final String rowServiceAddress = ServiceAddress;
		viewHolder.smsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				try {
					// For sales rows the display name is the customer name, else the company name,
					// else empty. The lead name fills the technician-name placeholder, and the
					// lead id goes to the on-my-way update.
					if (AppointmentItemjbjects.get(pos).getServices() == null) { // in case of sales
						String customerName = AppointmentItemjbjects.get(pos).getCustomerName();
						String companyName = AppointmentItemjbjects.get(pos).getCompanyName();
						String displayName = "";
						if (customerName != null && !customerName.equals("")) {
							displayName = customerName;
						} else if (companyName != null && !companyName.equals("")) {
							displayName = companyName;
						}

						// The SMS goes to the number the row shows, and carries the row's address.
						createMessageAlert(rowContactNumber.equals("N/A") ? AppointmentItemjbjects.get(pos).getPrimaryPhone() : rowContactNumber, displayName, AppointmentItemjbjects.get(pos).getLeadName(), AppointmentItemjbjects.get(pos).getPreviousBalance(),
								"N/A", CommonFunction.removenull(rowServiceAddress), AppointmentItemjbjects.get(pos).getLeadId(), pos);
					} else {
						// Service rows build the customer name from first and last names and trim
						// it, so two empty names give "" and the company name is used instead. The
						// services text fills the technician-name placeholder, and the work order
						// id keys the on-my-way update.
						String customerName = (CommonFunction.checkString(AppointmentItemjbjects.get(pos).getFirstName(), "") + " " + CommonFunction.checkString(AppointmentItemjbjects.get(pos).getLastName(), "")).trim();
						String companyName = AppointmentItemjbjects.get(pos).getCompanyName();
						String displayName = "";
						if (customerName != null && !customerName.equals("")) {
							displayName = customerName;
						} else if (companyName != null && !companyName.equals("")) {
							displayName = companyName;
						}

						createMessageAlert(rowContactNumber.equals("N/A") ? AppointmentItemjbjects.get(pos).getPrimaryPhone() : rowContactNumber, displayName, AppointmentItemjbjects.get(pos).getServices(), AppointmentItemjbjects.get(pos).getPreviousBalance(),
								"N/A", CommonFunction.removenull(rowServiceAddress), AppointmentItemjbjects.get(pos).getWorkorderId(), pos);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Resend visibility differs by row kind. Sales needs status exactly Complete
		// (case-sensitive here) plus the detail's resend flag. Mechanical and HVAC need Completed
		// or CompletePending. Other service rows need one of those statuses plus the item's
		// resend-invoice flag.
		viewHolder.resendEmailBtn.setTag(position);

		if (AppointmentItemjbjects.get(position).getServices() == null) { // in case of sales

			// This local variable shadows the field of the same name, so the shared sales detail
			// is not changed here.
			AppointmentInfoDtoSales appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
			if (AppointmentItemjbjects.get(position).getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDto.isResendAgreementProposalMail()) {
				viewHolder.resendEmailBtn.setVisibility(View.VISIBLE);
			} else {
				viewHolder.resendEmailBtn.setVisibility(View.GONE);
			}

			viewHolder.txtServiceAttribute.setVisibility(View.GONE);

		} else { // in case of service

			if (AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase(("Mechanical")) || AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")) {

				if (AppointmentItemjbjects.get(position).getWorkorderStatus().equals("Completed") || AppointmentItemjbjects.get(position).getWorkorderStatus().equalsIgnoreCase("CompletePending"))
					viewHolder.resendEmailBtn.setVisibility(View.VISIBLE);
				else
					viewHolder.resendEmailBtn.setVisibility(View.GONE);

				viewHolder.txtServiceAttribute.setVisibility(View.GONE);

			} else {

				if ((AppointmentItemjbjects.get(position).getWorkorderStatus().equals("Completed") || AppointmentItemjbjects.get(position).getWorkorderStatus()
						.equalsIgnoreCase("CompletePending")) && (AppointmentItemjbjects.get(position).isResendInvoiceMail()))
					viewHolder.resendEmailBtn.setVisibility(View.VISIBLE);
				else
					viewHolder.resendEmailBtn.setVisibility(View.GONE);

				viewHolder.txtServiceAttribute.setVisibility(View.VISIBLE);
			}

		}

		// Sales rows open the sales dialog. Service rows open the service dialog with "Mechanical"
		// or "service", which is later handed to ResendEmailSalesModule as its view type.
		viewHolder.resendEmailBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				if (AppointmentItemjbjects.get(pos).getServices() == null) { // in case of sales
					showSendEmailDailog_sales(pos);
				} else { // in case of service
					if (AppointmentItemjbjects.get(pos).getDepartmentType().equalsIgnoreCase(("Mechanical")) || AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")) {
						showSendEmailDailog_service(pos, "Mechanical");
					} else {
						showSendEmailDailog_service(pos, "service");
					}
				}
			}
		});

		viewHolder.StatusActionBtn.setTag(position);
		// The sub-work-order is re-read from the database on each tap, so the step follows the
		// stored status rather than the label drawn at bind time. A missing record, Completed or
		// CompletePending makes the tap do nothing.
		viewHolder.StatusActionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				SubWorkOrderDetailDTO subOrderObj = dpsFunctionFlow.getSubWorkOrdersForStatus(AppointmentItemjbjects.get(pos).getWorkorderId(), employeeNumber);
				if (subOrderObj == null) {
					return;
				}

				if (!subOrderObj.getSubWOStatus().equals("Completed") && !subOrderObj.getSubWOStatus().equals("CompletePending")) {
					changeSubWOStatus(AppointmentItemjbjects.get(pos), subOrderObj, false, pos);
				}
			}
		});

		// Reads back the status text after setMechnicalWoStatus may have replaced it, so both the
		// raw and the spaced complete-pending forms match. Other statuses keep the layout colour
		// because the row is freshly inflated.
		String txtStatus = viewHolder.txtStatus.getText().toString();
		if (txtStatus.equalsIgnoreCase("Completed") || txtStatus.equalsIgnoreCase(ParameterUtill.Complete) || txtStatus.equalsIgnoreCase("CompletePending") || txtStatus
				.equalsIgnoreCase("Complete Pending")) {
			viewHolder.txtStatus.setTextColor(context.getResources().getColor(R.color.theam_color));
		}

		viewHolder.ReopenOpportunityBtn.setTag(position);
		// Here the employee's branch sys name comes from the EmployeeBranchId preference through a
		// database lookup, whereas the row click reads EmployeeBranchSysName directly. A branch
		// match plus a connection sends the reopen request.
		viewHolder.ReopenOpportunityBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();

				String currentBranch_ID = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "EmployeeBranchId"), "");
				String loginEmpBranchSysName = dpsFunctionFlow.getBranchSysNameById(currentBranch_ID);

				String branchSysName = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getBranchSysName(), "");

				if (branchSysName.equalsIgnoreCase("")) {
					branchSysName = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getBranchSysNameNew(), "");
				}

				if (loginEmpBranchSysName.equalsIgnoreCase(branchSysName)) { // checking current branch is same as the appointment's branch

					if (CommonFunction.haveInternet(context)) {
						Reopen_OpportunityOnServer(AppointmentItemjbjects.get(pos).getLeadNumber(), AppointmentItemjbjects.get(pos).getLeadId(), pos);
					} else {
						CommonFunction.showMessage("Please connect to internet", context);
					}

				} else {

					String branchNameOfLoggedInEmp = dpsFunctionFlow.getBranchName(loginEmpBranchSysName);
					String branchNameOfAppointment = dpsFunctionFlow.getBranchName(branchSysName);

					String message = "You are currently in " + branchNameOfLoggedInEmp + " branch. Please switch branch to work on the " + branchNameOfAppointment + " branch.";
					showSwitchBranch_Dialog(message);
				}
			}
		});

		return view;
	}

	private void setMechnicalWoStatus(final int position) {         //Shows the sub-work-order status of mechanical/HVAC appointments
		if (AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("Mechanical")
				|| AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")) {
			// Rewrites both start times from the item, the same values the service branch already
			// set.
			viewHolder.txtearlieststarttime.setText(CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position)
					.getEarliestStartTime()));
			viewHolder.txtLatestStartTime.setText(CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position)
					.getLatestStartTime()));
			// A sub-work-order with a running clock on this work order takes precedence; the
			// employee's own sub-work-order is used only when none is running.
			SubWorkOrderDetailDTO subWO = dpsFunctionFlow.isClockRunning_for_AnySubWorkOrder(AppointmentItemjbjects.get(position)
					.getWorkorderId(), gson);
			if (subWO == null) {
				subWO = dpsFunctionFlow.getSubWorkOrdersForStatus(AppointmentItemjbjects.get(position).getWorkorderId(),
						employeeNumber);
			}
			if (subWO != null) {
				String subwostatus = CommonFunction.checkString(subWO.getSubWOStatus(), "");
				// Maps status to labels. New or Not Started shows "New" with "Receive", Dispatch
				// shows "Received" with "On My Way", and OnRoute shows "OnRoute" with "Arrive".
				// The first two compare without case, while OnRoute compares exactly.
				if (subwostatus.equalsIgnoreCase("New") || subwostatus.equalsIgnoreCase("Not Started")) {
					viewHolder.txtSubworkStatus.setText("New");
					viewHolder.StatusActionBtn.setText("Receive");
					viewHolder.txtStatus.setText("New");
				} else if (subwostatus.equalsIgnoreCase("Dispatch")) {
					viewHolder.txtSubworkStatus.setText("Received");
					viewHolder.StatusActionBtn.setText("On My Way");
					viewHolder.txtStatus.setText("Received");
				} else if (subwostatus.equals("OnRoute")) {
					// An OnRoute job shows email and SMS unless its survey id is "0". getView
					// calls this method a second time after its own button rules, so this choice
					// stands for mechanical rows that have a survey id.
					if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(), "").equals("0")) {
						viewHolder.emailBtn.setVisibility(View.GONE);
						viewHolder.smsBtn.setVisibility(View.GONE);
					} else {
						viewHolder.emailBtn.setVisibility(View.VISIBLE);
						viewHolder.smsBtn.setVisibility(View.VISIBLE);
					}

					viewHolder.txtSubworkStatus.setText("OnRoute");
					viewHolder.StatusActionBtn.setText("Arrive");
					viewHolder.txtStatus.setText("OnRoute");

				} else {
					// Any status past OnRoute removes the action button and shows the status as
					// plain text, with CompletePending spelled out with a space.
					viewHolder.StatusActionBtn.setVisibility(View.GONE);
					if (subwostatus.equalsIgnoreCase("CompletePending")) {
						viewHolder.txtStatus.setText("Complete Pending");
						viewHolder.txtSubworkStatus.setText("Complete Pending");
					} else {
						viewHolder.txtStatus.setText(subwostatus);
						viewHolder.txtSubworkStatus.setText(subwostatus);
					}
					// A paused sub-work-order shows "Pause" instead, overriding the status just
					// written.
					if (dpsFunctionFlow.isSubWOPaused(subWO.getWorkorderId(), subWO.getSubWorkOrderId(), employeeNumber)) {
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
	 * Acts only when the EmployeeNumber preference equals the sub-work-order's employee number;
	 * otherwise the tap does nothing. New or Not Started goes to Dispatch, Dispatch goes to
	 * OnRoute, and OnRoute goes to Inspection with a started clock. Other statuses are ignored,
	 * and the status tests here are case-sensitive.
	 */
	private void changeSubWOStatus(final AppointmentInfoDto appointmentInfoDto, final SubWorkOrderDetailDTO subwo_obj, final boolean isFlag, final int position) {

		if (SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber").equals(
				subwo_obj.getEmployeeNo())) {
			// Location is read once from the activity's static locator and turned into text. The
			// same pair is stamped on every record this step writes.
			final String lat = "" + AppointmentActivity.getLocationLatitudeLongitude.getLatitude();
			final String lng = "" + AppointmentActivity.getLocationLatitudeLongitude.getLongitude();
			Log.e("ChangeStatus_btn", " Click" + "----->" + subwo_obj.getSubWOStatus());
			if (subwo_obj.getSubWOStatus().equals("New")
					|| subwo_obj.getSubWOStatus().equals("Not Started")) {

				// isFlag is passed through as isDoingOnRoute. The status button passes false, so
				// receiving stops at Dispatch until the next tap.
				setDispatchStatus(subwo_obj, lat, lng, isFlag, position);

			} else if (subwo_obj.getSubWOStatus().equals("Dispatch")) {
				// When isSubWORunning reports a running job for these ids and this employee, the
				// user must confirm stopping all running jobs. "No" leaves this job unchanged;
				// "Yes" stops them and then continues with the step named by requestFor.
				if (dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(),
						subwo_obj.getEmployeeNo())) {
					String WoNumber = dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(),
							subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
					String message = "Can't process this work-order because other work-orders (" + WoNumber
							+ ") is in process. Are you sure you want to stop all running work-order?";
					new AlertDialog.Builder(context).setTitle("Alert!").setMessage(message).setCancelable(false)
							.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, position,
											"setOnRouteStatus", lat, lng);
								}
							}).setNegativeButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				} else {
					// With nothing running, the job moves to OnRoute at once.
					setOnRouteStatus(subwo_obj, lat, lng, position);
				}
			} else if (subwo_obj.getSubWOStatus().equals("OnRoute")) {
				if (dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(),
						subwo_obj.getEmployeeNo())) {
					String WoNumber = dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(),
							subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
					String message = "Can't process this work-order because other work-orders (" + WoNumber
							+ ") is in process. Are you sure you want to stop all running work-order?";
					new AlertDialog.Builder(context).setTitle("Alert!").setMessage(message).setCancelable(false)
							.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, position,
											"StartNewJob", lat, lng);
								}
							}).setNegativeButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				} else {
					// With nothing running, the job starts at once.
					startClockTimer_StartJob(appointmentInfoDto, subwo_obj, position);
				}
			}
		}
	}

	// called from above function----->
	private void pauseAllRunningSubWOAndStartNew(final AppointmentInfoDto appointmentInfoDto,
												 final SubWorkOrderDetailDTO subwo_obj, int position, String requestFor, String lat, String lng) {
		// For each running sub-work-order: mark the work order notSynced, record working time,
		// stop the clock locally, then mark it Stop. The follow-up step runs only for the last
		// entry, so an empty list runs it never.
		JSONArray runningSubWoLonsArray = dpsFunctionFlow.getAllRunningSubWOJson(subwo_obj.getSubWorkOrderId(),
				employeeNumber);
		// Running sub-work-orders are looked up by the clicked sub-work-order id and the employee
		// number.
		List<SubWorkOrderDetailDTO> runningSubWolist = gson.fromJson(runningSubWoLonsArray.toString(),
				new TypeToken<List<SubWorkOrderDetailDTO>>() {
				}.getType());
		for (int j = 0; j < runningSubWolist.size(); j++) {
			SubWorkOrderDetailDTO runningsubWolistDto = runningSubWolist.get(j);
			// Marks the final entry so the continuation runs once, after the last job is stopped.
			final boolean isLast = j == runningSubWolist.size() - 1;
			List<AppointmentInfoDto> runningWoList = dpsFunctionFlow.getRunningWOFromWOID(employeeNumber,
					runningsubWolistDto.getWorkorderId(), gson);
			AppointmentInfoDto runningWOInfo = new AppointmentInfoDto();
			// When no appointment row exists for the running work order, an empty DTO is passed to
			// the working-time entry.
			if (runningWoList.size() > 0) {
				runningWOInfo = runningWoList.get(0);
			}
			// The actual-hours row is read before the local stop, so the server payload starts
			// from its stored values and then receives the time-out fields set below.
			JSONObject actual_hours_obj = dpsFunctionFlow.getActualHours_Obj(runningsubWolistDto.getWorkorderId(),
					runningsubWolistDto.getSubWorkOrderId());
			Log.e("------", "--get update stop job obj" + actual_hours_obj);
			dpsFunctionFlow.updateWorkOrderStatus(runningsubWolistDto.getWorkorderId(), "notSynced",
					CommonFunction.getESTCurrentDateTime());
			// One timestamp is shared by the working-time entry, the local stop and the server
			// payload, so all three record the same end time.
			String timeout = CommonFunction.getCurrentDateTime();
			CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair(dpsFunctionFlow, gson, runningWOInfo,
					runningsubWolistDto, runningsubWolistDto.getCompanyKey(), timeout, LoginUsernName,
					employeeNumber);
			dpsFunctionFlow.updateStopClock(runningsubWolistDto.getWorkorderId(),
					runningsubWolistDto.getSubWorkOrderId(), timeout, "Due to start other WorkOrder", lat, lng);
			dpsFunctionFlow.updateStart_Stop_JobStatus(runningsubWolistDto.getWorkorderId(),
					runningsubWolistDto.getSubWorkOrderId(), "Stop");
			if (CommonFunction.haveInternet(context)) {

				try {
					// If parsing or sending throws, the exception is printed and the follow-up
					// step runs locally as it does offline.
					SubWorkOrderActualHoursDcsDTO pauseObj = gson.fromJson(actual_hours_obj + "",
							SubWorkOrderActualHoursDcsDTO.class);
					// Both the server and the mobile time-out carry the shared timestamp, and the
					// reason matches the one written by the local stop.
					pauseObj.setTimeOut(timeout);
					pauseObj.setMobileTimeOut(timeout);
					pauseObj.setActHrsDescription("");
					pauseObj.setLatitude(lat);
					pauseObj.setLongitude(lng);
					pauseObj.setReason("Due to start other WorkOrder");
					// Posts an OUT update. The continuation runs from this request's callback,
					// only for the last entry, and only when the server returns a non-null body,
					// so a failed request leaves the clicked job in its old status.
					update_Time_IN_Out(pauseObj, "OUT", runningsubWolistDto, position, false, runningWOInfo, isLast,
							requestFor, lat, lng, appointmentInfoDto, subwo_obj);
				} catch (Exception e) {
					e.printStackTrace();
					// A parse or send failure falls back to running the continuation immediately,
					// as the offline path does.
					if (isLast) {
						if (requestFor.equalsIgnoreCase("setOnRouteStatus")) {
							setOnRouteStatus(subwo_obj, lat, lng, position);
						} else if (requestFor.equalsIgnoreCase("StartNewJob")) {
							startClockTimer_StartJob(appointmentInfoDto, subwo_obj, position);
						}
					}
				}

			} else {
				// Offline, the continuation runs right after the last local stop.
				if (isLast && requestFor.equalsIgnoreCase("setOnRouteStatus")) {
					setOnRouteStatus(subwo_obj, lat, lng, position);
				} else if (isLast && requestFor.equalsIgnoreCase("StartNewJob")) {
					startClockTimer_StartJob(appointmentInfoDto, subwo_obj, position);
				}
			}
		}
	}

	// called from above function----->
	private void startClockTimer_StartJob(final AppointmentInfoDto appointmentInfoDto, SubWorkOrderDetailDTO subwo_obj,
										  final int position) {
		// The clicked work order is flagged notSynced, with the time from getESTCurrentDateTime,
		// before any other change.
		dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
				CommonFunction.getESTCurrentDateTime());
		String lat = "" + AppointmentActivity.getLocationLatitudeLongitude.getLatitude();
		String lng = "" + AppointmentActivity.getLocationLatitudeLongitude.getLongitude();
		String currentDateTime = CommonFunction.getCurrentDateTime();
		// Only an OnRoute job closes its travel record. Its status becomes Inspection, travel time
		// is logged when configured, the OnRoute actual-hours row gets its time-out locally, and
		// the server receives the same time-out when online.
		if (subwo_obj.getSubWOStatus().equalsIgnoreCase("OnRoute")) {
			subwo_obj.setSubWOStatus("Inspection");              //set status Inspection in SubWorkorder table
			dpsFunctionFlow.updateSubWOStatus(subwo_obj);
			if (isincludetraveltime) {
				CommonFunction.EmployeeWorkingTimeinBackgound(dpsFunctionFlow, gson, appointmentInfoDto, subwo_obj,
						COMPANYKEY, currentDateTime, LoginUsernName, employeeNumber);
			}
			Log.e("----", "---update route row actual hours---->"
					+ dpsFunctionFlow.updateOnRoute_TimeOut(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(),
					currentDateTime, "Completed OnRoute", lat, lng));

			if (CommonFunction.haveInternet(context)) {
				update_RouteTimeoutOnServer(currentDateTime, lat, lng, subwo_obj);
			}
		}
		// A new actual-hours row opens the Inspection period with a fresh unique id, time-in set
		// to now and an empty time-out. It is saved locally first and then posted as IN.
		SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsObj = new SubWorkOrderActualHoursDcsDTO();
		subWorkOrderActualHoursDcsObj.setWorkorderId(subwo_obj.getWorkorderId());
		subWorkOrderActualHoursDcsObj.setSubWorkOrderId(subwo_obj.getSubWorkOrderId());
		subWorkOrderActualHoursDcsObj.setSubWOActualHourId(CommonFunction.getUniqueID());
		subWorkOrderActualHoursDcsObj.setSubWOActualHourNo("");
		subWorkOrderActualHoursDcsObj.setSubWorkOrderNo(subwo_obj.getSubWorkOrderNo());
		subWorkOrderActualHoursDcsObj.setReason("");
		subWorkOrderActualHoursDcsObj.setStatus("Inspection");                                   //set status Inspection in ActualHours table
		subWorkOrderActualHoursDcsObj.setActHrsDescription("");
		subWorkOrderActualHoursDcsObj.setTimeIn(currentDateTime);
		subWorkOrderActualHoursDcsObj.setTimeOut("");
		subWorkOrderActualHoursDcsObj.setMobileTimeIn(currentDateTime);
		subWorkOrderActualHoursDcsObj.setMobileTimeOut("");
		subWorkOrderActualHoursDcsObj.setIsActive(true);
		subWorkOrderActualHoursDcsObj.setCompanyKey(COMPANYKEY);
		// Created and modified dates call getCurrentDateTime separately from currentDateTime, so
		// they can differ slightly from the time-in value.
		subWorkOrderActualHoursDcsObj.setCreatedDate(CommonFunction.getCurrentDateTime());
		subWorkOrderActualHoursDcsObj.setCreatedBy(UsernName);
		subWorkOrderActualHoursDcsObj.setModifiedDate(CommonFunction.getCurrentDateTime());
		subWorkOrderActualHoursDcsObj.setModifiedBy(UsernName);
		subWorkOrderActualHoursDcsObj.setCreatedByDevice("Mobile");
		subWorkOrderActualHoursDcsObj.setLatitude(lat);
		subWorkOrderActualHoursDcsObj.setLongitude(lng);

		try {
			String gsonString = new Gson().toJson(subWorkOrderActualHoursDcsObj,
					SubWorkOrderActualHoursDcsDTO.class);
			JSONObject actualhrs_json = new JSONObject(gsonString);

			// Save actual hours in db
			Log.e("----", "---addMechanical_SubWO_ActualHours---->"
					+ dpsFunctionFlow.addMechanical_SubWO_ActualHours(context, actualhrs_json));
			Log.e("----", "---actualhrs_json---->" + gsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (CommonFunction.haveInternet(context)) {
			// isFireIntent true makes the callback open the mechanical screen once the server
			// answers. isStartNewJob false means no further step chains from this request.
			update_Time_IN_Out(subWorkOrderActualHoursDcsObj, "IN", subwo_obj, position, true, appointmentInfoDto, false,
					"", lat, lng, appointmentInfoDto, subwo_obj);
		}
		// The job is marked Start locally whatever the network state, and the rebind redraws the
		// row from the stored Inspection status.
		dpsFunctionFlow.updateStart_Stop_JobStatus(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), "Start");
		notifyDataSetChanged();

		// Offline, the mechanical screen opens here. Online, it opens from the IN callback, which
		// happens only on a non-null server response.
		if (!CommonFunction.haveInternet(context)) {							//when internet is not available fire intent
			Intent intent = new Intent(context, Tab_MechanicalActivity.class);
			intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(position).getWorkorderId());
			context.startActivity(intent);
		}
	}

	public void update_Time_IN_Out(final SubWorkOrderActualHoursDcsDTO actualhoursdto, final String type,
								   final SubWorkOrderDetailDTO subworkorderInfoDto, final int position, final boolean isFireIntent, final AppointmentInfoDto dto2,
								   final boolean isStartNewJob, final String requestFor, final String lat, final String lng, final AppointmentInfoDto appointmentInfoDto_clicked,
								   final SubWorkOrderDetailDTO subworkorderInfoDto_clicked) {
		// The update URL carries no query parameters; the DTO is posted as the JSON body.
		String url = Uri.parse(Const.getMechanicalUpdateTimeInOutURL(context)).buildUpon().build().toString();
		// A row without a company key gets the CompanyKey preference before it is sent.
		if (CommonFunction.checkString(actualhoursdto.getCompanyKey(), "").equals("")) {
			actualhoursdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
		}
		String url_String = new Gson().toJson(actualhoursdto, SubWorkOrderActualHoursDcsDTO.class);
		Log.e("type: " + type, "------" + url_String);
		JSONObject jsonhits = null;
		try {
			jsonhits = new JSONObject(url_String);
		} catch (Exception e) {
			e.printStackTrace();
		}

		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
				Log.e("update_Time_IN_Out1 Url" + type, "--->" + url);
				Log.e("update_Time_IN_Out1 " + type, "Response--->" + jsonObject);
				Log.e("update_Time_IN_Out1 " + type, "status--->" + status.getMessage() + "---" + status.getCode());

				// The server's object becomes the stored actual-hours row. The work order id is
				// added and the SubWoEmployeeWorkingTimeExtSerDcs entry is removed before the
				// update, which is keyed by the ids that were sent.
				if (jsonObject != null) {
					try {
						jsonObject.put(ParameterUtill.WorkorderId, subworkorderInfoDto.getWorkorderId());
						jsonObject.remove("SubWoEmployeeWorkingTimeExtSerDcs");
						// The IN and OUT branches make the same two calls.
						if (type.equalsIgnoreCase("IN")) {
							dpsFunctionFlow.updateActualHours_TimeInOut(jsonObject, actualhoursdto.getWorkorderId(),
									actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
							// updateEmployeeWorkingTimeActualHoursID receives the sub-work-order
							// id, the actual-hour id returned by the server, and the locally
							// generated id that was sent.
							updateActualHoursIDEmpTimeEntry(jsonObject);
						} else {
							dpsFunctionFlow.updateActualHours_TimeInOut(jsonObject, actualhoursdto.getWorkorderId(),
									actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
							updateActualHoursIDEmpTimeEntry(jsonObject);
						}

						// Uses the position captured when the step began; the screen opens only
						// after a successful response.
						if (isFireIntent) {
							Intent intent = new Intent(context, Tab_MechanicalActivity.class);
							intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(position)
									.getWorkorderId());
							context.startActivity(intent);
						}

						// The pause flow continues here: after the last running job's OUT update
						// succeeds, the clicked job moves to OnRoute or starts.
						if (isStartNewJob) {
							if (requestFor.equalsIgnoreCase("setOnRouteStatus")) {
								setOnRouteStatus(subworkorderInfoDto_clicked, lat, lng, position);
							} else if (requestFor.equalsIgnoreCase("StartNewJob")) {
								startClockTimer_StartJob(appointmentInfoDto_clicked, subworkorderInfoDto_clicked,
										position);
							}
						}

					} catch (Exception e1) {
						// A failure in any step above prints the exception and skips everything
						// after it, including the screen opening and the continuation.
						e1.printStackTrace();
					}

				}
			}

			private void updateActualHoursIDEmpTimeEntry(JSONObject jsonObject) {
				SubWorkOrderActualHoursDcsDTO listActualDto = gson.fromJson(jsonObject + "",
						SubWorkOrderActualHoursDcsDTO.class);
				dpsFunctionFlow.updateEmployeeWorkingTimeActualHoursID(subworkorderInfoDto.getSubWorkOrderId(),
						listActualDto.getSubWOActualHourId(), actualhoursdto.getSubWOActualHourId());
			}
		};
		// Sent with basic headers and a "Please wait..." progress dialog from Utility.GetDialog.
		cb.headers(Const.getBasicHeader(context));
		aq.progress(Utility.GetDialog("Please wait...", context)).post(url, jsonhits, JSONObject.class, cb);
	}

	public void update_RouteTimeoutOnServer(String currentTime, String lat, String lng, SubWorkOrderDetailDTO subwo) {

		String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");


		// Sends the OnRoute time-out as GET query parameters, and the response is only logged. The
		// local record closed just before stays closed even if this call fails.
		String url = Uri.parse(Const.getMechanicalUpdateOnRouteTimeoutURL(context)).buildUpon()
				.appendQueryParameter("CompanyKey", companyKey)
				.appendQueryParameter("subWorkOrderId", subwo.getSubWorkOrderId())
				.appendQueryParameter("userName", UsernName).appendQueryParameter("status", "OnRoute")
				.appendQueryParameter("mobileTimeOut", currentTime).appendQueryParameter("Latitude", lat)
				.appendQueryParameter("Longitude", lng).build().toString();

		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
				Log.e("---", "update_RouteTimeoutOnServer url" + "--->" + url);
				Log.e("--- ", "update_RouteTimeoutOnServer Response" + "--->" + jsonObject);
				Log.e("--- ", "update_RouteTimeoutOnServer status" + "--->" + status.getMessage() + "---" + status.getCode());
			}
		};
		cb.headers(Const.getBasicHeader(context));

		aq.progress(Utility.GetDialog("Please wait...", context)).ajax(url, JSONObject.class, cb);
	}

	
	/**
	 * The local record moves to Dispatch first, and the server is told only when a connection
	 * exists. The local change stays even if the request fails.
	 */
	private void setDispatchStatus(final SubWorkOrderDetailDTO subwodetaildto, final String Latitude, final String Longitude, boolean isDoingOnRoute, int position) {
		//Update worrkorder status as Dispatch 
		subwodetaildto.setSubWOStatus("Dispatch");
		dpsFunctionFlow.updateSubWOStatus(subwodetaildto);
		
		
		//Server Call
		 if(CommonFunction.haveInternet(context))
			 updateSubWOStatus(subwodetaildto, Latitude, Longitude, isDoingOnRoute, position);
		
		// These labels are drawn through the shared holder, and the rebind that follows recomputes
		// them for every visible row from the stored status.
		viewHolder.txtSubworkStatus.setText("Received");
		viewHolder.StatusActionBtn.setText("On My Way");
		notifyDataSetChanged();
	
	}

	
	/**
	 * Moves the job to OnRoute locally, opens an OnRoute actual-hours row with time-in set to now,
	 * and tells the server when online. A successful server reply then replaces that locally
	 * created row.
	 */
	private void setOnRouteStatus(final SubWorkOrderDetailDTO subwodetaildto, final String Latitude, final String Longitude, int position) {
		//Update worrkorder status as OnRoute 
		subwodetaildto.setSubWOStatus("OnRoute");
		dpsFunctionFlow.updateSubWOStatus(subwodetaildto);
		
		//Add subworkorder actual hour as TimeIn
					SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = new SubWorkOrderActualHoursDcsDTO();
					// The work order id comes from the list item at position, not from the
					// sub-work-order object.
					subWorkOrderActualHoursDcsDTO.setWorkorderId(AppointmentItemjbjects.get(position).getWorkorderId());
					subWorkOrderActualHoursDcsDTO.setSubWorkOrderId(subwodetaildto.getSubWorkOrderId());
					// A locally generated id marks the row until the server's copy replaces it in
					// updateSubWOStatus.
					subWorkOrderActualHoursDcsDTO.setSubWOActualHourId(CommonFunction.getUniqueID());
					subWorkOrderActualHoursDcsDTO.setSubWOActualHourNo("");
					subWorkOrderActualHoursDcsDTO.setSubWorkOrderNo(subwodetaildto.getSubWorkOrderNo());
					subWorkOrderActualHoursDcsDTO.setReason("");
					subWorkOrderActualHoursDcsDTO.setStatus("OnRoute");
					subWorkOrderActualHoursDcsDTO.setActHrsDescription("");
					// TimeIn, MobileTimeIn and the created and modified dates each call
					// getCurrentDateTime separately.
					subWorkOrderActualHoursDcsDTO.setTimeIn(CommonFunction.getCurrentDateTime());
					subWorkOrderActualHoursDcsDTO.setTimeOut("");
					subWorkOrderActualHoursDcsDTO.setMobileTimeIn(CommonFunction.getCurrentDateTime());
					subWorkOrderActualHoursDcsDTO.setMobileTimeOut("");
					subWorkOrderActualHoursDcsDTO.setIsActive(true);
					subWorkOrderActualHoursDcsDTO.setCompanyKey(COMPANYKEY);
					subWorkOrderActualHoursDcsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
					subWorkOrderActualHoursDcsDTO.setCreatedBy(UsernName);
					subWorkOrderActualHoursDcsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
					subWorkOrderActualHoursDcsDTO.setModifiedBy(UsernName);
					subWorkOrderActualHoursDcsDTO.setCreatedByDevice("Mobile");
					subWorkOrderActualHoursDcsDTO.setLatitude(Latitude);
					subWorkOrderActualHoursDcsDTO.setLongitude(Longitude);
					try {
			Gson gson = new Gson();
			String actualhrs_json = gson.toJson(subWorkOrderActualHoursDcsDTO, SubWorkOrderActualHoursDcsDTO.class);
			Log.e("----", "---addMechanical_SubWO_ActualHours---->" + dpsFunctionFlow.addMechanical_SubWO_ActualHours(context, new  JSONObject(actualhrs_json)));
			Log.e("----", "---actualhrs_json---->" + actualhrs_json);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		   
		
		//Server Call
		 if(CommonFunction.haveInternet(context))
			 updateSubWOStatus(subwodetaildto, Latitude, Longitude, false, position);
		
		// The server call just above passes false, so its callback does not call back into this
		// method; these labels are recomputed by the rebind.
		viewHolder.txtSubworkStatus.setText("OnRoute");
		viewHolder.StatusActionBtn.setText("Arrive");
		notifyDataSetChanged();
	}

	/**
	 * Sends the sub-work-order's current status as GET query parameters, with the time of the
	 * request as mobileTimeIn and the location text.
	 */
	public void updateSubWOStatus(final SubWorkOrderDetailDTO subwodetaildto, final String lat, final String lng, final boolean isdoingonroute, final int position) {
		String Companykey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
		String url = Uri.parse(Const.getMechanicalUpdateStatusURL(context))
				.buildUpon().appendQueryParameter("CompanyKey", Companykey)
				.appendQueryParameter("subWorkOrderId", subwodetaildto.getSubWorkOrderId())
				.appendQueryParameter("userName", UsernName)
				.appendQueryParameter("status", subwodetaildto.getSubWOStatus())
				.appendQueryParameter("mobileTimeIn",CommonFunction.getCurrentDateTime())
				.appendQueryParameter("Latitude", ""+lat)
				.appendQueryParameter("Longitude", ""+lng)
				.build().toString();

		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			public void callback(String url2, JSONObject object,AjaxStatus status) {
				Log.e("updateSubWOStatus Url","--->" + url2);
				Log.e("updateSubWOStatus ","Response--->" + object);
				Log.e("updateSubWOStatus ","status--->" + status.getMessage()+"---"+status.getCode());
				if(object!=null){
					
					try {
						// For OnRoute, the callback calls deleteActualHours with the work order
						// and sub-work-order ids and then stores the server's object, with the
						// work order id added, in the actual-hours table. For Dispatch with
						// isdoingonroute true, the status is still Dispatch here, so nothing is
						// replaced; setOnRouteStatus then sets OnRoute on the same object and
						// calls this method again with false.
						if(subwodetaildto.getSubWOStatus().equals("OnRoute")){
							dpsFunctionFlow.deleteActualHours(subwodetaildto.getWorkorderId(), subwodetaildto.getSubWorkOrderId());
							object.put(ParameterUtill.WorkorderId, subwodetaildto.getWorkorderId());
							object.remove("SubWoEmployeeWorkingTimeExtSerDcs");
							dpsFunctionFlow.addRecordInTable(object, "TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS");
						}
						if(isdoingonroute)
							setOnRouteStatus(subwodetaildto, lat, lng, position);
						
					} catch (Exception e) {
						e.printStackTrace();
					}		
				}
			}
		};
		cb.headers(Const.getBasicHeader(context));
		aq.progress(Utility.GetDialog("Please wait...", context)).ajax(url, JSONObject.class, cb);
	}

	
	private void createEmailAlert(final String AuditId,
			final String CompanyKey, final String WOID) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The button labelled "No" is the positive button and only closes the dialog; the one
		// labelled "Yes" sends.
		builder.setMessage("Email To Customer ?").setCancelable(false).setPositiveButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.setNegativeButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Sends the "remindersms" request with the audit id and GGQ company key, then
				// posts the on-my-way details; neither call waits for the other.
				new SendNoEmailRequest(context, "remindersms",false).sendEmail(AuditId, CompanyKey);
				//Inserting OnMyWay details
				sendOnMyWayDetails(WOID);
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	
	private void createMessageAlert(final String Tech_phoneNumber, final String Customername, 
			final String technicianname, final String cprofileURL, final String arrivalTime, 
			final String Address,final String WO_ID, final int Position) {
		// With location services off, no dialog appears, and the activity's locator is asked to
		// check location settings instead.
		if(CommonFunction.CheckGpsStatus(context)){
			LoggerUtil.e("Location Setting is enabled","Location setting is enabled");
		AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
		builder1.setMessage("Are you sure you want to Send Text?")
				.setCancelable(false)
				.setPositiveButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								 dialog.cancel();
							}
						});
		builder1.setNegativeButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					String companyprofile = SharedPreferencesUtility
					.getStringPreferences(context, "EmployeeEprofile");
				// A missing employee profile URL falls back to a fixed default address before
				// substitution.
				if(CommonFunction.checkString(companyprofile, "").equals("")){
					companyprofile="http://company-profile.example/";
				}
						
						 // The message template comes from the CUSTOM_MESSAGE setting. An empty or
						 // blank template posts message 0, whose handler alerts the user, and no
						 // SMS is composed.
						 String alr_message = PreferenceConnector.readString(context, "CUSTOM_MESSAGE", "");
						 Log.e("message","--"+alr_message);
						 if(alr_message == null || alr_message.toString().equalsIgnoreCase("") || alr_message.toString().trim().length() == 0){
							 updateUIHandler.sendEmptyMessage(0);
						 }else{
							 try{
								 Log.e("customerName","--"+Customername);
								 Log.e("techName","--"+technicianname);
								 Log.e("time","--"+arrivalTime);
								 Log.e("cprofileURL","--"+companyprofile);
								 Log.e("address","--"+Address);
								 
								 // Each replace swaps every occurrence of its placeholder, and the
								 // address fills both ##Address## and ##ServiceAddress##. For
								 // example, the template "Hi ##CustomerName##, ##Address##" with
								 // name "C" and address "A" becomes "Hi C, A".
								 alr_message = alr_message.replace("##CustomerName##", CommonFunction.Check_Null_Value(Customername));
								 alr_message = alr_message.replace("##TechName##", CommonFunction.Check_Null_Value(technicianname));
								 alr_message = alr_message.replace("##Time##",CommonFunction.Check_Null_Value(arrivalTime));
								 alr_message = alr_message.replace("##EprofileUrl##", CommonFunction.Check_Null_Value(companyprofile));
								 alr_message = alr_message.replace("##Address##", CommonFunction.Check_Null_Value(Address));
								 alr_message = alr_message.replace("##ServiceAddress##", CommonFunction.Check_Null_Value(Address));
								 
								
						     // ACTION_SENDTO with an smsto URI opens a messaging app with the body
						     // filled in, and the user still has to send it. The on-my-way time is
						     // then stored by lead id for sales rows and by work order id for
						     // service rows.
						     Uri uri = Uri.parse("smsto:"+Tech_phoneNumber); 
						     Intent it = new Intent(Intent.ACTION_SENDTO, uri);
						     it.putExtra("sms_body", alr_message); 
						     context.startActivity(it);
						     
						  //Update onmyway details
						     if(AppointmentItemjbjects.get(Position).getServices() == null)
						    	 dpsFunctionFlow.update_Lead_OnMyWaySentSMSTime(WO_ID, CommonFunction.getCurrentLocalDateTime(), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLatitude()), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLongitude()));
						     else
						    	 dpsFunctionFlow.update_WO_OnMyWaySentSMSTime(WO_ID,CommonFunction.getCurrentLocalDateTime(), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLatitude()), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLongitude()));
						 }catch(Exception e) {  
						      // If no app can compose the SMS, startActivity throws before the
						      // on-my-way time is stored, and the user sees the compatibility
						      // toast.
						      Log.e("Exception",e.toString());  
						      Toast.makeText(context, "Your Device is not compatible", Toast.LENGTH_LONG).show();  
						 }  
						}
						dialog.cancel();
					}
				});
		AlertDialog alert11 = builder1.create();
		alert11.show();
		}else{
			LoggerUtil.e("Location Setting is disabled","Location setting is disabled");
			AppointmentActivity.getLocationLatitudeLongitude.checkLocationSettings();
		}
	}

	/**
	 * Builds the service resend dialog. Recipients are written to the Email_Detail table first and
	 * then listed, and documents come from the work order's other-document table. Send or Begin
	 * Survey hands control to saveFinalData_Serviceauto with the given view type.
	 */
	private void showSendEmailDailog_service(final int pos, final String from){
		sendEmailDialog = new Dialog(context);
		sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sendEmailDialog.setContentView(R.layout.send_email_doc_dialog_serviceauto);
		

		Button btnSendEmail = (Button) sendEmailDialog.findViewById(R.id.btnSendEmail);
		// Only an exact "Completed" status relabels the send button.
		if(AppointmentItemjbjects.get(pos).getWorkorderStatus().equals("Completed")) btnSendEmail.setText("Re-send Email");
		Button btnAdd = (Button) sendEmailDialog.findViewById(R.id.btnAdd);
		Button btnCancel = (Button) sendEmailDialog.findViewById(R.id.btnCancel);
		Button btnBeginSurvey = (Button) sendEmailDialog.findViewById(R.id.btnBeginSurvey_serviceAuto);
		final LinearLayout lstDocList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstDocList);
		final LinearLayout lstEmailList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstEmailList);
		
		// The survey button is hidden when the customer was absent, there is no survey id, the
		// integration preference reads "false", or the survey status is Complete.
		if(AppointmentItemjbjects.get(pos).isCustomerNotPresent() || CommonFunction.checkString(AppointmentItemjbjects.get(pos).getSurveyID(), "").equals("") 
				|| SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated").equals("false") || AppointmentItemjbjects.get(pos).getSurveyStatus().equalsIgnoreCase("Complete"))
			btnBeginSurvey.setVisibility(View.GONE);
		
		TextView txtFrom = (TextView) sendEmailDialog.findViewById(R.id.txtFrom);
		
		String employemail = SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL");
		
		// The sender shown is the service-report email when the report type is CompanyEmail.
		// Otherwise it is the employee email, falling back to the company email preference.
		if(PreferenceConnector.readString(context, "SERVICE_REPORT_TYPE", "").equalsIgnoreCase("CompanyEmail")){
			txtFrom.setText(CommonFunction.checkString(PreferenceConnector.readString(context, "SERVICE_REPORT_EMAIL", ""),""));
		}else{
			if(!CommonFunction.checkString(employemail, "").equals("")){
				txtFrom.setText(CommonFunction.checkString(employemail,""));
			}else{
				txtFrom.setText(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "key_company_email"),""));
			}				
		}		
		
		final EditText edtEmailAddress = (EditText) sendEmailDialog.findViewById(R.id.edtemailAddress);
		
		// Service-address emails are used when either one exists, else the account's emails. Both
		// parts are joined with a comma, and String.split drops trailing empty strings, so
		// "first," gives ["first"] and "," alone gives an empty array.
		String primaryEmail = "";
		if(CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServicePrimaryEmail(), "").equals("") && CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServiceSecondaryEmail(), "").equals(""))
			primaryEmail = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getPrimaryEmail(), "")+","+CommonFunction.checkString(AppointmentItemjbjects.get(pos).getSecondaryEmail(), "");
		else
			primaryEmail = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServicePrimaryEmail(), "")+","+CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServiceSecondaryEmail(), "");
		
		String[] emails = primaryEmail.split(",");
		// deleteWorkOrderIsDefaultEmail is called with "true" for this work order before the
		// customer and master addresses are added again.
		dpsFunctionFlow.deleteWorkOrderIsDefaultEmail(AppointmentItemjbjects.get(pos).getWorkorderId(), "true");
		for(int i1 = 0; i1 < emails.length; i1++)
		{
			// Each non-empty address is added selected for sending, and
			// addEmailAddress_serviceauto skips any address already stored for this work order.
			if(!CommonFunction.checkString(emails[i1], "").equals(""))
				addEmailAddress_serviceauto(emails[i1], true, false, pos);
		}
		
		ArrayList<DPServiceMasters.DefaultEmailsDTO> defaultEmailsMaster = DpsFunctionFlow.getDefaultEmailsMaster();
		for (int i = 0; i < defaultEmailsMaster.size(); i++) {
			String emailId = defaultEmailsMaster.get(i).getEmailId();
			// The ##EmployeeEmail## entry is replaced by the employee's own email and added
			// selected; every other master address is added unselected.
			if(emailId.equals("##EmployeeEmail##")){
				addEmailAddress_serviceauto(employemail, true, false, pos);
			}else{
				addEmailAddress_serviceauto(emailId, false, false, pos);
			}
		}
		int count = emails.length;
		// The list is drawn after all additions, so it shows the stored rows.
		setEmailAddressList_serviceauto(lstEmailList, pos);
		// Each stored document gets one checkbox, initially ticked by its default flag. Ticking or
		// unticking updates the stored status by work order id and title.
		JSONArray arr = dpsFunctionFlow.getAllRecordByWorkOrderId("table_wo_other_document", ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
		Gson gson = new Gson();
		  ArrayList<OtherDocumentsWorkorderDto> otherdocworkorderdtos =
			      (ArrayList<OtherDocumentsWorkorderDto>)
			        gson.fromJson(arr.toString(),
			        	new TypeToken<List<OtherDocumentsWorkorderDto>>(){}.getType());
		  for(int i=0;i<otherdocworkorderdtos.size();i++){
			   View view= LayoutInflater.from(context).inflate(R.layout.row_other_doc_layout, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				String path = otherdocworkorderdtos.get(i).getOtherDocumentPath();
				
				final TextView txtDocName = (TextView) view.findViewById(R.id.listview_TeamWins);
				txtDocName.setText(otherdocworkorderdtos.get(i).getTitle());
				
				CheckBox chkDocument = (CheckBox) view.findViewById(R.id.chkemailAddress);
				// The box is checked before its listener is attached, so building the dialog
				// writes nothing.
				chkDocument.setChecked(otherdocworkorderdtos.get(i).isDefault());
				
				chkDocument.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean checkstatus) {
						if(checkstatus){
							//insert into document selected
							dpsFunctionFlow.updateWODocumentStatus(AppointmentItemjbjects.get(pos).getWorkorderId(), "true", txtDocName.getText().toString());
						}else{
							//remove from document selected
							dpsFunctionFlow.updateWODocumentStatus(AppointmentItemjbjects.get(pos).getWorkorderId(), "false", txtDocName.getText().toString());
						}
					}
				});
	           lstDocList.addView(view, params);
		  }
		btnSendEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes first; then the recipients are rewritten and the resend
				// request goes out.
				sendEmailDialog.dismiss();
				saveFinalData_Serviceauto(pos, from);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmailDialog.dismiss();
			}
		});
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String emailAddress = edtEmailAddress.getText().toString();
				boolean isValidEmail = CommonFunction.eMailValidation(emailAddress);
				if(isValidEmail){
					// A typed address is validated, stored as selected, and the list is redrawn.
					// isAdd true makes a duplicate show "Email Address Already Added".
					addEmailAddress_serviceauto(emailAddress, true, true, pos);
					setEmailAddressList_serviceauto(lstEmailList, pos);
					edtEmailAddress.setText("");
				}else{
					CommonFunction.messageBox("Please enter valid Email Address", context);
				}
				
			}
		});
		
		btnBeginSurvey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Begin Survey runs the same save-and-send path as Send, but only with a
				// connection; offline it shows a message and keeps the dialog open.
				if(CommonFunction.haveInternet(context)){
				sendEmailDialog.dismiss();
				saveFinalData_Serviceauto(pos, from);
				}else{
					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(context);
					alertbuilder.setMessage("Please connect to internet to take survey");
					alertbuilder.setCancelable(false);
					alertbuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						
						// The empty handler is enough because an AlertDialog button dismisses its
						// dialog after the click.
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertbuilder.show();
				}
			}
		});
		sendEmailDialog.show();
	}



    /**
     * Deduplicates by work order id and address. isMailSent stores whether the address is selected
     * for sending; isAdd is true only for user-typed addresses and enables the duplicate message.
     */
    public void addEmailAddress_serviceauto(String emailId, boolean isMailSent, boolean isAdd, final int position) {
        if (!dpsFunctionFlow.isEmailAdressAlreadyAdded(AppointmentItemjbjects.get(position).getWorkorderId(), emailId)) {

            final EmailDetailDTO emailDetailDto = new EmailDetailDTO("");
            emailDetailDto.setWorkorderId(AppointmentItemjbjects.get(position).getWorkorderId());
            emailDetailDto.setCreatedBy(ParameterUtill.created_by);
            emailDetailDto.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDto.setEmailId(emailId);
            emailDetailDto.setIsMailSent(isMailSent);
            emailDetailDto.setModifiedBy("");
            emailDetailDto.setSubject("");
            // New rows carry invoice-mail id 0 and an empty subject, and the DTO is stored through
            // addEmailId after conversion to JSON.
            emailDetailDto.setWoInvoiceMailId(0);

            try {
                Gson gson = new Gson();
                final JSONObject jsAgreementMail = new JSONObject(gson.toJson(emailDetailDto));
                Log.e("agreementMailJSON", jsAgreementMail.toString());
                Log.e("addEmailAddress", "" + dpsFunctionFlow.addEmailId(jsAgreementMail));

            } catch (Exception e) {
                // A conversion failure is logged and nothing is stored.
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if (isAdd) {
                CommonFunction.messageBox("Email Address Already Added", context);
            }
        }
    }

    public void setEmailAddressList_serviceauto(LinearLayout lstEmailAddress, int position) {

        // The list is rebuilt from the database each time, so it shows the stored rows and their
        // selection flags.
        lstEmailAddress.removeAllViews();
        final JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, AppointmentItemjbjects.get(position).getWorkorderId());
        ArrayList<EmailDetailDTO> emailDetailDTOArrayList;
        emailDetailDTOArrayList = new Gson().fromJson(jsEmailIDs.toString(), new TypeToken<List<EmailDetailDTO>>() {
        }.getType());

        for (int i = 0; i < emailDetailDTOArrayList.size(); i++) {
            // Addresses that fail isValidEmail stay stored but are not listed, so they cannot be
            // unticked here.
            if (CommonFunction.isValidEmail(emailDetailDTOArrayList.get(i).getEmailId())) {
                final EmailDetailDTO emailDetailDTO = emailDetailDTOArrayList.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.row_email_serviceauto, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView listItems = (TextView) view.findViewById(R.id.listview_TeamWins);
                listItems.setText(emailDetailDTO.getEmailId());
                CheckBox chk_service_report = (CheckBox) view.findViewById(R.id.chkemailAddress);
                // The box is ticked before its listener is attached, so drawing writes nothing.
                // Each later toggle stores "true" or "false" for this address; the re-query only
                // feeds the log.
                chk_service_report.setChecked(emailDetailDTO.isMailSent());
                chk_service_report.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            emailDetailDTO.setIsMailSent(true);
                            dpsFunctionFlow.updateEmailId("true", AppointmentItemjbjects.get(position).getWorkorderId(), emailDetailDTO.getEmailId());
                            JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(position).getWorkorderId()));
                            Log.e("jsEmailIDs----->", "--" + jsEmailIDs);
                        } else {

                            emailDetailDTO.setIsMailSent(false);
                            dpsFunctionFlow.updateEmailId("false", AppointmentItemjbjects.get(position).getWorkorderId(), emailDetailDTO.getEmailId());
                            JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(position).getWorkorderId()));
                            Log.e("jsEmailIDs----->", "--" + jsEmailIDs);

                        }
                    }
                });
                lstEmailAddress.addView(view, layoutParams);
            }

        }
    }

    /**
     * Rewrites the work order's recipients before sending: all rows are read, deleted, and
     * re-added with their own selection flags, which also collapses duplicates. With no rows at
     * all it returns silently. With rows but none selected it shows "No email to send", and a
     * selected row leads to the send.
     */
    private void saveFinalData_Serviceauto(int position, String viewType) {
        ArrayList<EmailDetailDTO> emailDetailDTOArrayList = new ArrayList<EmailDetailDTO>();
        final JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(position).getWorkorderId()));
        emailDetailDTOArrayList = new Gson().fromJson(jsEmailIDs.toString(), new TypeToken<List<EmailDetailDTO>>() {
        }.getType());

        if (emailDetailDTOArrayList.size() >= 1) {
            dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, AppointmentItemjbjects.get(position).getWorkorderId());
            for (EmailDetailDTO emailDetailDTO : emailDetailDTOArrayList) {
                addEmailAddress_serviceauto(emailDetailDTO.getEmailId(), emailDetailDTO.isMailSent(), false, position);
                Log.e("SELECTED TEAMS: ", emailDetailDTO.getEmailId());
            }
            JSONArray jsEmailAddress = dpsFunctionFlow.getAllSelectedServiceEmail(String.valueOf(AppointmentItemjbjects.get(position).getWorkorderId()));

            if (jsEmailAddress.length() < 1) {
                CommonFunction.showMessage("No email to send", context);
                return;
            } else {
                if (CommonFunction.haveInternet(context)) {
                    // The request carries the view type ("Mechanical" or "service") and the
                    // "appointment_list" source, and it is keyed by work order id.
                    new ResendEmailSalesModule(context, viewType, "appointment_list").postResendEmailData(AppointmentItemjbjects.get(position).getWorkorderId());
                } else {

                    CommonFunction.messageBox("Please connect to internet", context);
                }
            }
        }
    }

    /**
     * Builds the sales resend dialog. Recipients go to the lead's email table, document rows come
     * from getOtherDocumentList, and follow-up tables come from the lead's sold and unsold
     * services. Send and Cancel save follow-ups; Send and Begin Survey then go on to
     * saveFinalData_sales.
     */
    private void showSendEmailDailog_sales(final int position) {
        sendEmailDialog = new Dialog(context);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.send_email_dialog);
        // The dialog is not cancelable, so the back key does not close it, and follow-ups are
        // saved only through Send or Cancel.
        sendEmailDialog.setCancelable(false);
        // Clearing both lists here keeps follow-ups from an earlier dialog out of this dialog's
        // save.
        upProposalDTOArrayList.clear();
        upFinalStdDTOArrayList.clear();

        Button btnSendEmail = (Button) sendEmailDialog.findViewById(R.id.btnSendEmail);
        // Loaded fresh by the row's lead id and captured by every listener in the dialog.
        final AppointmentInfoDtoSales appointmentInfoDto_sendemail=dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
        if(appointmentInfoDto_sendemail.getStatusSysName().equals(ParameterUtill.Complete))
        {
            btnSendEmail.setText("Re-Send Email");
        }
        Button btnAddEmail = (Button) sendEmailDialog.findViewById(R.id.btnAdd);
        Button btnCancel = (Button) sendEmailDialog.findViewById(R.id.btnCancel);
        Button btnSendAgreement = (Button) sendEmailDialog.findViewById(R.id.PayNowbtn);
        Button btnBeginSurvey = (Button) sendEmailDialog.findViewById(R.id.btnBeginSurvey_Sales);
        final TableLayout tbl_followup = (TableLayout) sendEmailDialog.findViewById(R.id.tbl_followup);
        final TableLayout tbl_proposalfollowup= (TableLayout) sendEmailDialog.findViewById(R.id.tbl_proposalfollowup);
        final LinearLayout lstDocList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstDocList);
        final LinearLayout lstEmailAddress = (LinearLayout) sendEmailDialog.findViewById(R.id.lstEmailList);
        TextView txtFrom = (TextView) sendEmailDialog.findViewById(R.id.txtFrom);
        String EmailAddress= SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL");
        if(PreferenceConnector.readString(context,
                "SALES_REPORT_TYPE", "").equalsIgnoreCase("CompanyEmail")) {
            txtFrom.setText(CommonFunction.checkString(PreferenceConnector.readString(context,
                    "SALES_REPORT_EMAIL", ""),""));
        }
        else {
            txtFrom.setText(CommonFunction.checkString(EmailAddress, ""));
        }
        final EditText edtEmailAddress = (EditText) sendEmailDialog.findViewById(R.id.edtemailAddress);
        // Primary and secondary addresses are joined with a comma; concatenation turns a null
        // address into the text null before the split.
        String emailAddressString = appointmentInfoDto_sendemail.getPrimaryEmail()+","+appointmentInfoDto_sendemail.getSecondaryEmail();
        final String[] result1 = emailAddressString.split(",");

        // The standard detail is read here only for the survey-button test below.
        JSONArray jsonArray_standardDetail = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId",appointmentInfoDto_sendemail.getLeadId());
        // The survey is offered only when the customer is present, a survey exists and is not complete,
        // the integration is enabled and there is standard detail data
        if(appointmentInfoDto_sendemail.getIsCustomerNotPresent().equals("true")||
                CommonFunction.checkString(appointmentInfoDto_sendemail.getSurveyID(),"").equals("")
                ||(SharedPreferencesUtility.getStringPreferences(context,"is_ggq_integrated").equals("false")
                ||appointmentInfoDto_sendemail.getSurveyStatus().equalsIgnoreCase("Complete")||
                jsonArray_standardDetail.length()<=0)) {
            btnBeginSurvey.setVisibility(View.GONE);
        }

        final String[] result = result1;
        // Each non-empty address is stored selected, and addEmailAddress_sales skips any address
        // already stored for the lead.
        for (int i = 0; i < result.length; i++) {
            if (!CommonFunction.checkString(result[i], "").equals("")) {
                addEmailAddress_sales(result[i], true, false, appointmentInfoDto_sendemail);
            }
        }
        int emailaddresscount = result.length;
        setEmailAddressList_sales(lstEmailAddress, appointmentInfoDto_sendemail);


        // Only master documents that match a sold service are offered; getOtherDocumentList
        // applies the rules.
        ArrayList<OtherDocumentsMasterDto> documentTypeListArrayList = getOtherDocumentList(appointmentInfoDto_sendemail);

        // The lead's saved documents decide the initial ticks, but only when the lead has at least
        // one saved document; with none, every box keeps the layout state.
        JSONArray jsDocList = dpsFunctionFlow.getAllSalesDocument(appointmentInfoDto_sendemail.getLeadId());
        for (int i = 0; i < documentTypeListArrayList.size(); i++) {
            final OtherDocumentsMasterDto documentsMasterDto = documentTypeListArrayList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.row_other_doc_layout, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView listItems = (TextView) view.findViewById(R.id.listview_TeamWins);
            listItems.setText(documentTypeListArrayList.get(i).getTitle());

            CheckBox chkDocTypeMasterId = (CheckBox) view.findViewById(R.id.chkemailAddress);
            // This listener is attached before the initial setChecked below. A document already
            // saved for the lead therefore fires the add branch once while the dialog is built,
            // while boxes that stay unticked fire nothing.
            chkDocTypeMasterId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                    if (b) {
                        // The saved row takes its document id, file name, title and sys name from
                        // the master entry, uses doc type DefaultDocuments, and sets "0" as
                        // created and modified by.
                        DocumentsDetailSalesDTO documentsDetailSalesDTO = new DocumentsDetailSalesDTO();
                        documentsDetailSalesDTO.setAccountNo(appointmentInfoDto_sendemail.getAccountNo());
                        documentsDetailSalesDTO.setLeadDocumentId(documentsMasterDto.getOtherDocumentId());
                        documentsDetailSalesDTO.setLeadId(appointmentInfoDto_sendemail.getLeadId());
                        documentsDetailSalesDTO.setDescription("");
                        documentsDetailSalesDTO.setDocType("DefaultDocuments");
                        documentsDetailSalesDTO.setFileName(documentsMasterDto.getOtherDocName());
                        documentsDetailSalesDTO.setScheduleStartDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setTitle(documentsMasterDto.getTitle());
                        documentsDetailSalesDTO.setModifiedBy("0");
                        documentsDetailSalesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setCreatedBy("0");
                        documentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setOtherDocSysName(documentsMasterDto.getOtherDocSysName());
                        dpsFunctionFlow.addOtherDocument_sales(documentsDetailSalesDTO);
                    } else {
                        // Unticking deletes by lead id and document sys name.
                        dpsFunctionFlow.deleteOtherDocument_sales(appointmentInfoDto_sendemail.getLeadId(),documentsMasterDto.getOtherDocSysName());
                    }
                }
            });
            if (jsDocList.length() > 0) {
                if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDto_sendemail.getLeadId(),documentTypeListArrayList.get(i).getOtherDocSysName())) {
                    chkDocTypeMasterId.setChecked(true);
                } else {
                    chkDocTypeMasterId.setChecked(false);
                }
            }
            lstDocList.addView(view, layoutParams);
        }
        btnBeginSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonFunction.haveInternet(context))
                {
                    // The survey needs a connection. It skips saveFollowup and goes to
                    // saveFinalData_sales with TAKE_SURVEY.
                    sendEmailDialog.dismiss();
                    saveFinalData_sales(appointmentInfoDto_sendemail,ParameterUtill.TAKE_SURVEY);

                }
                else
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage("Please connect internet to complete the survey.");
                    alertDialogBuilder.setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id)  {

                        }
                    });
                    alertDialogBuilder.show();
                }

            }
        });
        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailDialog.dismiss();
                // Follow-ups are written first; then the recipients are rewritten and the resend
                // request is sent.
                saveFollowup();
                saveFinalData_sales(appointmentInfoDto_sendemail,"");
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still stores the follow-ups, so entered dates and notes are kept even
                // when no email is sent.
                saveFollowup();
                sendEmailDialog.dismiss();
            }
        });
        btnAddEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailAddress = edtEmailAddress.getText().toString();
                if (CommonFunction.eMailValidation(emailAddress)) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the list is redrawn. The new address is stored
                    // selected, and a duplicate shows a message.
                    imm.hideSoftInputFromWindow(edtEmailAddress.getWindowToken(), 0);// hide keyboard
                    addEmailAddress_sales(emailAddress, true, true, appointmentInfoDto_sendemail);
                    setEmailAddressList_sales(lstEmailAddress, appointmentInfoDto_sendemail);
                    edtEmailAddress.setText("");

                } else {
                    CommonFunction.messageBox("Please enter valid Email", context);
                }
            }
        });
        // Each follow-up table appears only when its feature status is on; otherwise its list
        // stays empty after the clear above.
        if(dpsFunctionFlow.getServiceFollowupStatus())
        {
            setServiceFollowUps(tbl_followup,appointmentInfoDto_sendemail);
        }
        else
        {
            tbl_followup.setVisibility(View.GONE);
        }
        if(dpsFunctionFlow.getProposalFollowupStatus())
        {
            setProposalFollowUps(tbl_proposalfollowup,appointmentInfoDto_sendemail);
        }
        else
        {
            tbl_proposalfollowup.setVisibility(View.GONE);
        }

        sendEmailDialog.show();
    }

    /**
     * Deduplicates by lead id and address. Every new row is marked IsCustomerEmail "false",
     * including the customer's own addresses, and ModifiedBy comes from the CreatedBy preference.
     */
    public void addEmailAddress_sales(String emailId, boolean isMailSent, boolean isAdd, AppointmentInfoDtoSales appointmentInfoDto) {
        if (!dpsFunctionFlow.isEmailAdressAlreadyAddedSales(appointmentInfoDto.getLeadId(),emailId)) {

            final EmailDetailSalesDTO emailDetailDto = new EmailDetailSalesDTO("");
            emailDetailDto.setLeadId(appointmentInfoDto.getLeadId());
            emailDetailDto.setCreatedBy(ParameterUtill.created_by);
            emailDetailDto.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDto.setEmailId(emailId);
            emailDetailDto.setModifiedBy(SharedPreferencesUtility.getStringPreferences(context,"CreatedBy"));
            emailDetailDto.setSubject("");
            emailDetailDto.setLeadMailId(0);
            emailDetailDto.setIsCustomerEmail("false");
            emailDetailDto.setIsMailSent(isMailSent);


            try {
                Gson gson = new Gson();
                final JSONObject jsAgreementMail = new JSONObject(gson.toJson(emailDetailDto));
                Log.e("agreementMailJSON", jsAgreementMail.toString());
                Log.e("addEmailAddress", "" + dpsFunctionFlow.addSalesEmailId(jsAgreementMail));

            } catch (Exception e) {
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if (isAdd) {
                CommonFunction.messageBox("Email Address Already Added", context);
            }
        }
    }

    /**
     * The list is redrawn from the lead's stored emails; unlike the service list, addresses are
     * not filtered by validity.
     */
    public void setEmailAddressList_sales(LinearLayout lstEmailAddress, AppointmentInfoDtoSales appointmentInfoDto_sendemail) {

        lstEmailAddress.removeAllViews();
        final JSONArray jsEmailIDs = dpsFunctionFlow.getAllSalesEmail(appointmentInfoDto_sendemail.getLeadId());
        ArrayList<EmailDetailSalesDTO> emailDetailDTOArrayList;
        emailDetailDTOArrayList = new Gson().fromJson(jsEmailIDs.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());

        for (int i = 0; i < emailDetailDTOArrayList.size(); i++) {
            final EmailDetailSalesDTO emailDetailDTO = emailDetailDTOArrayList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.row_email_serviceauto, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView listItems = (TextView) view.findViewById(R.id.listview_TeamWins);
            listItems.setText(emailDetailDTO.getEmailId());
            CheckBox chk_service_report = (CheckBox) view.findViewById(R.id.chkemailAddress);
            // The box is ticked before its listener is attached. Later toggles store "true" or
            // "false" for this lead and address; the re-query only feeds the log.
            chk_service_report.setChecked(emailDetailDTO.isMailSent());
            chk_service_report.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        emailDetailDTO.setIsMailSent(true);
                        dpsFunctionFlow.update_LeadEmaiStatus("true", appointmentInfoDto_sendemail.getLeadId(), emailDetailDTO.getEmailId());
                        JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDto_sendemail.getLeadId()));
                        Log.e("jsEmailIDs----->", "--" + jsEmailIDs);
                    } else {

                        emailDetailDTO.setIsMailSent(false);
                        dpsFunctionFlow.update_LeadEmaiStatus("false", appointmentInfoDto_sendemail.getLeadId(), emailDetailDTO.getEmailId());
                        JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDto_sendemail.getLeadId()));
                        Log.e("jsEmailIDs----->", "--" + jsEmailIDs);

                    }
                }
            });
            lstEmailAddress.addView(view, layoutParams);
        }
    }

    /**
     * Reads every master document and the lead's sold standard services and returns the documents
     * that match at least one of those services. Documents are ordered by the first sold service
     * that matched them, then by master order.
     */
    private ArrayList<OtherDocumentsMasterDto> getOtherDocumentList(AppointmentInfoDtoSales appointmentInfoDtoSales) {
        List<OtherDocumentsMasterDto> documentsSalesDtos;
        JSONArray jsoOtherDoc = dpsFunctionFlow.getAllOtherDocuments();

        documentsSalesDtos = new Gson().fromJson(jsoOtherDoc.toString(), new TypeToken<List<OtherDocumentsMasterDto>>() {
        }.getType());
        // The field is replaced on each call, so the list from an earlier dialog is discarded.
        documentsSalesDtos_new = new ArrayList<>();

        JSONArray soldServiceArray = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
        List<SoldServiceStandardDTO> soldServiceStandardDTOs = new Gson().fromJson(soldServiceArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        // A document qualifies through the first rule that applies, in this order: department,
        // then service id, then category. The service and category rules are tried only when the
        // department names differ. A document that matches several sold services is added once.
        for (int j = 0; j < soldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < documentsSalesDtos.size(); i++) {
                // Documents without a department sys name are never offered, even if their service
                // or category would match. The contains check keeps a document matched by an
                // earlier sold service from being added again.
                if (!CommonFunction.checkString(documentsSalesDtos.get(i).getDepartmentSysName(), "").equals("") && !documentsSalesDtos_new.contains(documentsSalesDtos.get(i))) {
                    if (soldServiceStandardDTOs.get(j).getDepartmentSysName().equals(documentsSalesDtos.get(i).getDepartmentSysName())) {
                        documentsSalesDtos_new.add(documentsSalesDtos.get(i));
                    } else if (!CommonFunction.checkString(documentsSalesDtos.get(i).getServiceId(), "").equals("0")) {
                        if (soldServiceStandardDTOs.get(j).getServiceId().equals(documentsSalesDtos.get(i).getServiceId())) {
                            documentsSalesDtos_new.add(documentsSalesDtos.get(i));
                        }
                    } else if (!CommonFunction.checkString(documentsSalesDtos.get(i).getCategorySysName(), "").equals("")) {
                        String categorySysname = dpsFunctionFlow.getCategorySysname(soldServiceStandardDTOs.get(j).getServiceSysName());
                        if (categorySysname.equals(documentsSalesDtos.get(i).getCategorySysName())) {
                            documentsSalesDtos_new.add(documentsSalesDtos.get(i));
                        }
                    }

                }
            }

        }

        Log.e("", "" + documentsSalesDtos_new.size());
        return documentsSalesDtos_new;
    }

    /**
     * flag is TAKE_SURVEY or "". The lead's recipients are rewritten with their own selection
     * flags, and then the survey opens for a result or the resend request is sent. Without stored
     * recipients, a survey still opens with no connection check, while a send shows "No email to
     * send".
     */
    private void saveFinalData_sales(AppointmentInfoDtoSales obj, String flag) {

        List<EmailDetailSalesDTO> emailDetailSalesDTOS = new ArrayList<>();

        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(obj.getLeadId()));

        emailDetailSalesDTOS = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());
        if (emailDetailSalesDTOS.size() < 1) {

            if (flag.equals(ParameterUtill.TAKE_SURVEY)) {

                Intent intent = new Intent(context, BeginAuditActivity.class);
                intent.putExtra("SurveyID", obj.getSurveyID());
                intent.putExtra("LeadID", String.valueOf(obj.getLeadId()));
                intent.putExtra("where", "fromSales");
                // startActivityForResult on the activity delivers the survey result there under
                // SURVEY_SALES.
                context.startActivityForResult(intent, ParameterUtill.SURVEY_SALES);

            } else {
                CommonFunction.messageBox("No email to send", context);
            }

        } else {
            // Deleting and re-adding keeps each address once, with its stored selection flag.
            dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, obj.getLeadId());
            for (EmailDetailSalesDTO emailDetailSalesDTO : emailDetailSalesDTOS) {
                addEmailAddress_sales(emailDetailSalesDTO.getEmailId(), emailDetailSalesDTO.isMailSent(), false, obj);

                Log.e("SELECTED TEAMS: ", emailDetailSalesDTO.getEmailId());
            }


            // A survey proceeds even when no recipient is selected; a send does not.
            if (dpsFunctionFlow.getAllSelectedSalesEmail(String.valueOf(obj.getLeadId())).length() < 1
                    && !flag.equals(ParameterUtill.TAKE_SURVEY)) {
                CommonFunction.showMessage("No email to send", context);
                return;
            }

            if (CommonFunction.haveInternet(context)) {

                if (flag.equals(ParameterUtill.TAKE_SURVEY)) {

                    Intent intent = new Intent(context, BeginAuditActivity.class);
                    intent.putExtra("SurveyID", obj.getSurveyID());
                    intent.putExtra("LeadID", String.valueOf(obj.getLeadId()));
                    intent.putExtra("where", "fromSales");
                    context.startActivityForResult(intent, ParameterUtill.SURVEY_SALES);

                } else {
                    // The request is keyed by lead id, with view type "sales" and source
                    // "last_step".
                    new ResendEmailSalesModule(context, "sales", "last_step").postResendEmailData(obj.getLeadId());
                }
            } else {
                CommonFunction.messageBox("Please connect to internet", context);
            }
        }


    }

    /**
     * Builds one proposal follow-up row per unsold standard and non-standard service, each dated
     * by CommonFunction.getFollowUpDate from the configured proposal follow-up days.
     */
    private void setProposalFollowUps(TableLayout layout, AppointmentInfoDtoSales salesDto) {
        upProposalDTOArrayList.clear();


        JSONArray jsonSoldStaStepArray = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", salesDto.getLeadId());

        List<SoldServiceStandardDTO> soldStandardDtos = new Gson().fromJson(jsonSoldStaStepArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());


        // Table visibility depends only on the unsold standard services.
        if (soldStandardDtos.size() > 0)
            layout.setVisibility(View.VISIBLE);
        else
            layout.setVisibility(View.GONE);

        for (int i = 0; i < soldStandardDtos.size(); i++) {
            ProposalFollowUpDTO obj = new ProposalFollowUpDTO();

            obj.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            obj.setProposalId("");
            obj.setProposalLeadId(salesDto.getLeadId());
            obj.setProposalServiceId(soldStandardDtos.get(i).getServiceId());
            // Standard entries get their display name from the service sys name and keep the
            // service id and sys name; the non-standard entries below have empty ids.
            obj.setProposalServiceName(dpsFunctionFlow.getServiceName(soldStandardDtos.get(i).getServiceSysName()));
            obj.setProposalNotes("Follow up for:" + obj.getProposalServiceName());
            obj.setProposalServiceSysName(soldStandardDtos.get(i).getServiceSysName());
            upProposalDTOArrayList.add(obj);

        }


        JSONArray jsonSoldNonStaStepArray = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", salesDto.getLeadId());

        List<SoldServiceNonStandardDTO> soldNonStdDtos = new Gson().fromJson(jsonSoldNonStaStepArray.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());


        for (int i = 0; i < soldNonStdDtos.size(); i++) {
            ProposalFollowUpDTO obj = new ProposalFollowUpDTO();


            obj.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));

            obj.setProposalId("");
            obj.setProposalLeadId(salesDto.getLeadId());
            obj.setProposalServiceId("");
            obj.setProposalServiceName(soldNonStdDtos.get(i).getServiceName());
            obj.setProposalNotes("Follow up for: " + obj.getProposalServiceName());
            obj.setProposalServiceSysName("");
            upProposalDTOArrayList.add(obj);

        }

        // The loop walks the whole field list, which holds only the entries built for this
        // dialog.
        for (int i = 0; i < upProposalDTOArrayList.size(); i++) {


            View llDep;
            LayoutInflater ltInflater = LayoutInflater.from(context);
            llDep = ltInflater.inflate(R.layout.proposal_followup_row, null, false);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The row is added to the table before its fields are filled.
            layout.addView(llDep);

            final EditText edtFollowup = llDep.findViewById(R.id.edtProposalFollowup);
            // The date is set before its watcher is attached, so only later edits reach the list,
            // including a date picked through DatePickerFragment.
            edtFollowup.setText(upProposalDTOArrayList.get(i).getProposalFollowupDate());

            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment dtFrag = new DatePickerFragment();
                    dtFrag.setDatePickerFragment(edtFollowup);
                    dtFrag.show(context.getFragmentManager(), "Date Picker");

                }
            });

            // finalI indexes the field list and stays valid because that list changes only when a
            // dialog opens.
            final int finalI = i;
            edtFollowup.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Log.e("FOLLOWUP DATE new: ", s.toString());

                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate(s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            TextView tv = llDep.findViewById(R.id.tvProposalService);
            tv.setText(upProposalDTOArrayList.get(i).getProposalServiceName());

            final EditText edtNotes = llDep.findViewById(R.id.edtProposalNotes);
            // The notes are set before their watcher, and each later edit overwrites the entry's
            // notes in place.
            edtNotes.setText(upProposalDTOArrayList.get(i).getProposalNotes());

            edtNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalNotes(s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalNotes("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


        }

    }

    /**
     * Builds one service follow-up per department from the lead's sold standard and non-standard
     * services, with notes naming every service in that department. It appends to the field list
     * without clearing it and relies on the clear done when the dialog opens.
     */
    private void setServiceFollowUps(TableLayout layout, AppointmentInfoDtoSales salesDto) {


        JSONArray jsonSoldStaStepArray = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", salesDto.getLeadId());

        List<SoldServiceStandardDTO> soldStandardDtos = new Gson().fromJson(jsonSoldStaStepArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());


        // As with proposals, table visibility follows the standard services only.
        if (soldStandardDtos.size() > 0)
            layout.setVisibility(View.VISIBLE);
        else
            layout.setVisibility(View.GONE);

        List<ServiceFollowUpDTO> upArrayList = new ArrayList<>();


        for (int i = 0; i < soldStandardDtos.size(); i++) {
            ServiceFollowUpDTO obj = new ServiceFollowUpDTO();

            obj.setLeadId(salesDto.getLeadId());
            obj.setServiceId(soldStandardDtos.get(i).getServiceId());
            obj.setServiceName(dpsFunctionFlow.getServiceName(soldStandardDtos.get(i).getServiceSysName()));
            obj.setServiceSysName(soldStandardDtos.get(i).getServiceSysName());
            // A standard service's department is looked up from its service sys name, while
            // non-standard services carry their own department sys name.
            obj.setDepartmentSysName(dpsFunctionFlow.getDepartmentSysnameByServiceSysName(soldStandardDtos.get(i).getServiceSysName()));
            obj.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(obj.getDepartmentSysName()));
            obj.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(obj.getDepartmentSysName()));


            upArrayList.add(obj);
        }

        JSONArray jsonSoldNonStaStepArray = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", salesDto.getLeadId());

        List<SoldServiceNonStandardDTO> soldNonStdDtos = new Gson().fromJson(jsonSoldNonStaStepArray.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());


        for (int i = 0; i < soldNonStdDtos.size(); i++) {
            ServiceFollowUpDTO obj = new ServiceFollowUpDTO();
            obj.setLeadId(salesDto.getLeadId());
            obj.setServiceId("");
            obj.setServiceName(soldNonStdDtos.get(i).getServiceName());
            obj.setDepartmentSysName(soldNonStdDtos.get(i).getDepartmentSysname());
            obj.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(obj.getDepartmentSysName()));
            obj.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(obj.getDepartmentSysName()));

            upArrayList.add(obj);
        }


        // For each service, an entry is made for its department whose notes name every service in
        // that department, in list order. Services S1 and S2 in D1 and S3 in D2 give notes ", S1,
        // S2" twice and ", S3" once before the substring.
        for (int i = 0; i < upArrayList.size(); i++) {
            ServiceFollowUpDTO obj = new ServiceFollowUpDTO();

            obj.setDepartmentSysName(upArrayList.get(i).getDepartmentSysName());
            obj.setDepartmentName(upArrayList.get(i).getDepartmentName());
            obj.setDepartmentId(upArrayList.get(i).getDepartmentId());
            // Each department entry gets its default date from getFollowUpDate with the configured
            // service follow-up days.
            obj.setFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getServiceFollowUpDays()));
            obj.setLeadId(salesDto.getLeadId());
            obj.setId("");

            String notes = "";
            for (int j = 0; j < upArrayList.size(); j++) {
                if (upArrayList.get(j).getDepartmentSysName().equals(upArrayList.get(i).getDepartmentSysName())) {
                    notes = notes + ", " + upArrayList.get(j).getServiceName();
                }
            }
            // substring(1) drops only the leading comma, so ", S1, S2" becomes "Follow up for:
            // S1, S2", with two spaces after the colon.
            obj.setNotes("Follow up for: " + notes.substring(1));
            upFinalStdDTOArrayList.add(obj);
        }

        // Entries with identical notes are merged and the first one is kept. Departments are
        // compared only through their notes text, so two departments whose service lists read the
        // same would also merge.
        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {            //remove duplicates


            for (int j = i + 1; j < upFinalStdDTOArrayList.size(); j++) {
                if (upFinalStdDTOArrayList.get(i).getNotes().equals(upFinalStdDTOArrayList.get(j).getNotes())) {
                    upFinalStdDTOArrayList.remove(j);
                    // Stepping j back after a removal checks the element that shifted into the
                    // removed slot.
                    j--;
                }
            }

        }

        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {


            View llDep;
            LayoutInflater ltInflater = LayoutInflater.from(context);
            llDep = ltInflater.inflate(R.layout.service_followup_row, null, false);
            TextView tv = llDep.findViewById(R.id.tvDepartment);
            tv.setText(upFinalStdDTOArrayList.get(i).getDepartmentName());

            final EditText edtFollowup = llDep.findViewById(R.id.edtFollowup);
            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment dtFrag = new DatePickerFragment();
                    dtFrag.setDatePickerFragment(edtFollowup);
                    dtFrag.show(context.getFragmentManager(), "Date Picker");

                }
            });

            final int finalI = i;
            // This watcher is attached before the setText below, so setting the default date fires
            // it once and writes the same value back.
            edtFollowup.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Log.e("FOLLOWUP DATE new: ", s.toString());

                    if (s != null)
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate(s.toString());
                    else
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(llDep);
            edtFollowup.setText(upFinalStdDTOArrayList.get(i).getFollowupDate());

            final EditText edtNotes = llDep.findViewById(R.id.edtNotes);
            // The notes are set before their watcher, so only user edits reach the list.
            edtNotes.setText(upFinalStdDTOArrayList.get(i).getNotes());

            edtNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null)
                        upFinalStdDTOArrayList.get(finalI).setNotes(s.toString());
                    else
                        upFinalStdDTOArrayList.get(finalI).setNotes("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

    }

    /**
     * Serializes both follow-up lists with Gson and inserts each into its table; a JSON error
     * skips that table silently. Runs on both Send and Cancel of the sales dialog.
     */
    private void saveFollowup() {

        try {
            // Despite its name, this array holds the service follow-ups.
            JSONArray upProposalArrayList = new JSONArray(new Gson().toJson(upFinalStdDTOArrayList));

            Log.e("service FOLLOWUP : ", "" + dpsFunctionFlow.insertMultipleRecords(upProposalArrayList, "table_service_followup"));
        } catch (JSONException e) {
        }

        try {
            JSONArray upProposalArrayList = new JSONArray(new Gson().toJson(upProposalDTOArrayList));

            Log.e("proposal FOLLOWUP : ", "" + dpsFunctionFlow.insertMultipleRecords(upProposalArrayList, "table_proposal_followup"));
        } catch (JSONException e) {
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when a task is removed.
        return position;
    }

    /**
     * Holds the row views for each appointment item.
     */
    protected class ViewHolder {
        /**
         * Fields are set only for the row kind being bound; fields of the other kinds keep the
         * views from whatever earlier row last set them.
         */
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
        // Every shown caller passes true, so the server receives "Done".
        String SatusForServer;
        if (done) {
            SatusForServer = "Done";
        } else {
            SatusForServer = "Open";
        }
        // The task id and status are sent as GET query parameters.
        String url = Uri.parse(Const.updateLeadTasksStatus(context)).buildUpon()
                .appendQueryParameter("TaskId", TaskId)
                .appendQueryParameter("Status", SatusForServer).build().toString();
        AjaxCallback<String> cb = new AjaxCallback<String>() {

            @Override
            public void callback(String url1, String response, AjaxStatus ajaxStatus) {
                Log.e("markAsDoneTask Url", "--->" + url1);
                Log.e("markAsDoneTask ", "Response" + "--->" + response);
                Log.e("markAsDoneTask ", "status" + "--->" + ajaxStatus.getMessage() + "---" + ajaxStatus.getCode());

                // Any non-null response counts as success. The task is deleted locally, the item
                // at the position captured at bind time is removed, and the list redraws.
                if (response != null) {
                    try {
                        long count = dpsFunctionFlow.deleteAppointmentTask(TaskId);
                        Log.e("markAsDoneTask update count", "--->" + count);
                        AppointmentItemjbjects.remove(aPosition);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Uses headers that include the employee email, with a progress dialog from
        // GetDialog_NotCanceable.
        cb.headers(Const.getHeadersMap_with_emp_email(context));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", context)).ajax(url, String.class, cb);
    }

    /**
     * Builds the on-my-way payload from the locator's current position, the employee and company
     * ids, and the work order number read from the stored work order; Status is the text "1". Any
     * failure while building it is printed, and nothing is sent.
     */
    private void sendOnMyWayDetails(String aWoid) {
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
            jsonObj.put("Status", "1");
            jsonObj.put("CompanyId", coreCompanyID);
            UpdateOnMyWay(jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdateOnMyWay(JSONObject ModelObj) {
        // Uses a separate AQuery without a progress dialog. weakHandler names OnMyWayResponse,
        // which AQuery invokes by name while holding this adapter weakly, so renaming that method
        // silently stops the callback.
        AQuery aQueryLogin = new AQuery(context);
        try {
            String url = Uri.parse(Const.getUpdateOnMyWayDetail(context)).buildUpon()
                    .build().toString();
            Map<String, String> header = Const.getHeadersMap(context);
            AjaxCallback<JSONObject> aCallback = new AjaxCallback<JSONObject>();
            aCallback.weakHandler(this, "OnMyWayResponse");
            aCallback.headers(header);
            Log.e("--", "getHandler" + "--->" + aCallback.getHandler());
            aQueryLogin.post(url, ModelObj, JSONObject.class, aCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Public and with this exact signature because AQuery finds it by name; it only logs.
     */
    public void OnMyWayResponse(String url, JSONObject json, AjaxStatus status) {
        Log.e("--", "OnMyWayResponse Url" + "--->" + url);
        Log.e("--", "OnMyWayResponse Res" + "--->" + json);
    }

    /**
     * Reopen the appointment opportunity.
     */
    public void Reopen_OpportunityOnServer(String SalesLeadNumber, final String leadId, final int aposition) {
        // Only a response equal to "true", ignoring case, counts as success; any other reply or a
        // failed request changes nothing.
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
                if (response != null && response.equalsIgnoreCase("true")) {
                    AppointmentInfoDtoSales aItem = dpsFunctionFlow.getSalesDTODetail(leadId);
                    String modifiedDate = CommonFunction.getUTCCurrentDateTime();
                    // The stored lead becomes Complete with stage pending, customer-not-present,
                    // reopened, resend disabled, a UTC modified date and notSynced. The list item
                    // mirrors the status, stage, customer flag, date and sync state, so the rebind
                    // hides the reopen button because the stage is no longer Won.
                    aItem.setStatusSysName(ParameterUtill.Complete);
                    aItem.setStageSysName(ParameterUtill.pending);
                    aItem.setIsCustomerNotPresent("true");
                    aItem.setIsReopen("true");
                    aItem.setResendAgreementProposalMail(false);
                    aItem.setModifiedDate(modifiedDate);
                    aItem.setSyncedToServer("notSynced");
                    dpsFunctionFlow.updateSalesAppointmentDetail(aItem);
                    viewHolder.ReopenOpportunityBtn.setVisibility(View.GONE);
                    AppointmentItemjbjects.get(aposition).setStatusSysName(ParameterUtill.Complete);
                    AppointmentItemjbjects.get(aposition).setStageSysName(ParameterUtill.pending);
                    AppointmentItemjbjects.get(aposition).setIsCustomerNotPresent(true);
                    AppointmentItemjbjects.get(aposition).setModifiedDate(modifiedDate);
                    AppointmentItemjbjects.get(aposition).setSyncedToServer("notSynced");
                    notifyDataSetChanged();
                }
            }
        };
        acb.headers(Const.getBasicHeader(context));
        aq.progress(Utility.GetDialog("Please wait...", context)).ajax(url, String.class, acb);
    }

    /**
     * Dialog allowing the user to switch branches.
     */
    private void showSwitchBranch_Dialog(String Msgs) {
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.switch_branch_alert_dialog);
        TextView MsgsTextView = (TextView) dialog.findViewById(R.id.txtMessage);
        MsgsTextView.setText(Msgs);
        LinearLayout SwitchBranchLout = (LinearLayout) dialog.findViewById(R.id.SwitchBranchLout);
        SwitchBranchLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, SwitchBranchActivity.class);
                // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target on to the
                // branch-switch screen.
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

    /**
     * Offers the flow-type choice for a sales lead. The layout held in cancellout saves
     * Residential, the one in emailout saves Commercial, and the third only closes the dialog.
     */
    private void showFlowTypeChange(final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.salesnew_appointmentdialog);

        LinearLayout cancellout = (LinearLayout) dialog.findViewById(R.id.resserviceByLout);
        LinearLayout emailout = (LinearLayout) dialog.findViewById(R.id.commByLout);

        final LinearLayout aView = (LinearLayout) dialog.findViewById(R.id.customserviceLout);
        aView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        cancellout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long value = 0;
                try {

                    // Reloads the lead detail, changes only the flow type, and saves the whole
                    // detail as JSON through addSalesAutoGeneralInfo. The rebind then redraws the
                    // flow label and the setup link that depends on Commercial.
                    appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
                    appointmentInfoDto.setFlowType("Residential");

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

        // After show, the dialog window is widened to the full screen width, with its height
        // fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
