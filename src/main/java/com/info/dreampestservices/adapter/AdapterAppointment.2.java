package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.GenerateWOActviy;
import com.info.dreampestservices.Activity.InitialSetupActviy;
import com.info.dreampestservices.Activity.PrintDocument;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.NPMA.activity.NPMA_GeneralInfoActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.SalesModule.Tab_Sales_MainActivity;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.tablet.Activity.Tab_GenerateWOActviy;
import com.info.dreampestservices.tablet.Activity.Tab_InitialSetupActviy;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalActivity;
import com.info.dreampestservices.tablet.Activity.Tab_PrintDocument;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_GeneralInfoActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Adapter that shows three row kinds from one list: employee block time, CRM tasks, and
 * appointments. Appointments are either sales leads or service work orders.
 */
public class AdapterAppointment extends BaseAdapter {

	DpsFunctionFlow dpsFunctionFlow;

	LayoutInflater inflater;
	/**
	 * Positions passed to getView index straight into this list. They must be within range.
	 */
	private ArrayList<AppointmentInfoDto> AppointmentItemjbjects = new ArrayList<AppointmentInfoDto>();

	private String ServiceAddress;
	/**
	 * One ViewHolder is shared by every row. Each getView call overwrites its fields, and
	 * view.setTag at the end stores this same object on every row. Listeners that read viewHolder
	 * when clicked see the fields of the most recently bound row.
	 */
	ViewHolder viewHolder = new ViewHolder();
	String strContactNumber = "";
	Activity context;
	private String employeeNumber = "";
	private CRM_DpsFunctionFlow crm_dpsFunctionFlow;
	private AppointmentInfoDtoSales appointmentInfoDto;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every call replaces the process-wide default uncaught-exception handler with a new
		// TopExceptionHandler bound to this activity.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(context));

		inflater = LayoutInflater.from(context);

		// A new row is inflated on every call and convertView is ignored, so nothing set on an
		// earlier row carries over.
		final View view = inflater.inflate(R.layout.activity_appointment_mobtab, null);

		viewHolder.clickViewLayout = (LinearLayout) view.findViewById(R.id.clickViewLayout);
		viewHolder.Appointment_lout = (LinearLayout) view.findViewById(R.id.Appointment_lout);
		viewHolder.EmployeeBlockTime_lout = (LinearLayout) view.findViewById(R.id.EmployeeBlockTime_lout);
		viewHolder.Tasks_lout = (LinearLayout) view.findViewById(R.id.Tasks_lout);

		// Block time wins over task. A row flagged as both is shown as block time.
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

			// Block-time rows return here, so none of the click listeners below are attached to
			// them.
			return view;

		} else if (AppointmentItemjbjects.get(position).isTypeTask()) {

			viewHolder.Appointment_lout.setVisibility(View.GONE);
			viewHolder.EmployeeBlockTime_lout.setVisibility(View.GONE);
			viewHolder.Tasks_lout.setVisibility(View.VISIBLE);

			viewHolder.TaskName = (TextView) view.findViewById(R.id.TaskName);
			viewHolder.Task_DateTime = (TextView) view.findViewById(R.id.Task_DateTime);
			viewHolder.Task_Logo = (ImageView) view.findViewById(R.id.Task_Logo);

			viewHolder.Mark_As_Done_chx = (CheckBox) view.findViewById(R.id.Mark_As_Done_chx);

			// A null or empty status becomes "", which is not "Open", so such a task is shown as
			// already done.
			String strTaskStatus = CommonFunction.checkString(AppointmentItemjbjects.get(position).getTask_Status(), "");

			// The checked state is set before the listener is attached below. Restoring a stored
			// status therefore never opens the mark-as-done dialog.
			if (strTaskStatus.equalsIgnoreCase("Open")) {
				viewHolder.Mark_As_Done_chx.setChecked(false);
			} else {
				viewHolder.Mark_As_Done_chx.setChecked(true);
			}

			String strTaskName = CommonFunction.checkString(AppointmentItemjbjects.get(position).getTask_TaskName(), "");

			viewHolder.TaskName.setText(strTaskName);

			String Task_DateTime = "<font color=#656565></font> <font color=#2B2B2B>" + CRM_CommonFunction.get_Date_or_Time(AppointmentItemjbjects.get(position).getTask_DueDate(), 0)
					+ "</font><font color=#656565>  |  </font> <font color=#2B2B2B>" + CRM_CommonFunction.get_Date_or_Time(AppointmentItemjbjects.get(position).getTask_DueDate(), 1)
					+ "</font>";

			viewHolder.Task_DateTime.setText(Html.fromHtml(Task_DateTime, Html.FROM_HTML_MODE_LEGACY));

			String strTaskTypeId = AppointmentItemjbjects.get(position).getTask_TaskTypeId();
			String strTaskTypeIcon = crm_dpsFunctionFlow.getIconNameByTaskTypeId(strTaskTypeId);

			// An empty, "Default" or "Task" icon name gives the generic task icon. An unknown name
			// leaves the background unchanged. The lookup result must be non-null.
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

			// The tag holds exactly two entries: the row's DTO at index 0 and its Integer position
			// at index 1. The Yes handler casts them back in that order, so the order must not
			// change.
			ArrayList my_list = new ArrayList<>();
			my_list.add(AppointmentItemjbjects.get(position));
			my_list.add(position);
			viewHolder.Mark_As_Done_chx.setTag(my_list);

			viewHolder.Mark_As_Done_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

					// When offline, or when the user answers No, notifyDataSetChanged rebuilds the
					// rows so the checkbox shows the stored status again. Unchecking while online
					// opens no dialog and calls nothing.
					if (CommonFunction.haveInternet(context)) {
						if (isChecked) {
							new AlertDialog.Builder(context).setTitle("Mark As Done!").setMessage("Are you sure you want to mark as done this task ?").setCancelable(false)
									.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											ArrayList<Object> my_list = (ArrayList<Object>) buttonView.getTag();
											AppointmentInfoDto strTask_LeadTaskId = (AppointmentInfoDto) my_list.get(0);
											int pos_ = (int) my_list.get(1);
											markAsDoneTask(strTask_LeadTaskId.getTask_LeadTaskId(), isChecked, strTask_LeadTaskId, pos_);
										}
									}).setNegativeButton("No", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											notifyDataSetChanged();
										}
									}).show();

						}

					} else {
						CommonFunction.showMessage("Please connect to internet", context);
						notifyDataSetChanged();
					}
				}
			});

			// Task rows also return early. Only the checkbox listener above applies to them.
			return view;

		} else {

			// The sales detail is looked up for every appointment row, service rows included. The
			// result goes into a field that the next row overwrites, which is why the setup and
			// Generate WO click handlers look it up again.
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

			// A null services value marks a sales (lead) appointment, and non-null marks a service
			// work order. The same null test picks the branch for SMS, resend email and the survey
			// buttons. The map button instead tests for empty with checkString.
			if (AppointmentItemjbjects.get(position).getServices() == null) {
				// in case of sales
				if (AppointmentItemjbjects.get(position).getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)) {
					viewHolder.print_lout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.print_lout.setVisibility(View.GONE);
				}

				viewHolder.StatusActionBtn.setVisibility(View.GONE);
				viewHolder.txtServiceAttribute.setVisibility(View.GONE);
				viewHolder.txtSpecialIns.setVisibility(View.GONE);
				viewHolder.txtServiceInstruction.setVisibility(View.GONE);
				viewHolder.ServicesLout.setVisibility(View.GONE);

				// Create Initial Setup and Generate WO can appear only when all of these hold: the
				// lead is Complete, it is not lost, the proposal is not from mobile, and the
				// "service_automation_active" preference is exactly "true".
				if (AppointmentItemjbjects.get(position).getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && !AppointmentItemjbjects.get(position).getStageSysName().equalsIgnoreCase(ParameterUtill.lost)) {

					if (AppointmentItemjbjects.get(position).getIsProposalFromMobile().equalsIgnoreCase("false") && SharedPreferencesUtility.getStringPreferences(context, "service_automation_active").equals("true")) {
						// A null or empty flag goes to the else branch, which applies the same
						// rules. "false" applies them here. Any other value leaves both links at
						// their layout visibility.
						if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getIsInitialSetupCreated(), "").equals("")) {
							if (AppointmentItemjbjects.get(position).getIsInitialSetupCreated().equals("false")) {

								// A null flow type counts as Residential. Only Commercial hides
								// the initial-setup link.
								if (CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential").equalsIgnoreCase("Commercial")) {
									viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
								} else {
									viewHolder.txtCreateInitialSetup.setVisibility(View.VISIBLE);
								}

								JSONArray json_SoldStandardDetail = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", AppointmentItemjbjects.get(position).getLeadId());
								// A lead with no sold standard services offers only Generate WO.
								if (json_SoldStandardDetail.length() <= 0) {
									viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
									viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);
								} else {
									JSONArray JSONArray = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", AppointmentItemjbjects.get(position).getLeadId());

									ArrayList<SoldServiceStandardDTO> SoldServiceStandardDTO = new ArrayList<SoldServiceStandardDTO>();

									if (JSONArray.length() > 0) {

										SoldServiceStandardDTO = new Gson().fromJson(JSONArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
										}.getType());

										// Frequencies are checked in list order. A "OneTime" entry
										// shows Generate WO. The first entry with any other
										// frequency shows Create Initial Setup (unless the flow is
										// Commercial), hides Generate WO and stops the loop. For
										// example, [OneTime, a recurring frequency] ends with only
										// the setup link, and [OneTime, OneTime] ends with only
										// Generate WO.
										for (int i = 0; i < SoldServiceStandardDTO.size(); i++) {

											// A null frequency throws here. In the loop of the
											// other branch, each entry is wrapped in try, so a bad
											// entry is skipped there.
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

				// Sales rows prefer the billing numbers (cell, primary, secondary), then the
				// service-address numbers, and show "N/A" when all are empty. Service rows below
				// use the reverse order, starting with the service numbers.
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

				// A null or empty estimate is parsed as "00.00", which is 0.0. A non-numeric value
				// makes Double.valueOf throw NumberFormatException out of getView.
				viewHolder.txtInvoiceAmount.setText("Est: $"
						+ CommonFunction.checkStringisNull(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(AppointmentItemjbjects.get(position).getEstimatedValue(), "00.00")), 2),"N/A"));

				viewHolder.txtServiceAndSalesType.setText(" Sales - ");
				if (CommonFunction.checkString(appointmentInfoDto.getDriveTime(), "").equals("")) {
					viewHolder.DriveTimeLout.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.DriveTimeLout.setVisibility(View.VISIBLE);
				}
				viewHolder.txtdrivetime.setText(CommonFunction.get_24HrsTimeWithoutAMPM(appointmentInfoDto.getDriveTime()));

				viewHolder.txtearlieststarttime.setText(CommonFunction.get_24toAMPM(appointmentInfoDto.getEarliestStartTime()));

				viewHolder.txtLatestStartTime.setText(CommonFunction.get_24toAMPM(appointmentInfoDto.getLatestStartTime()));

				// When both formatted times are empty, the trimmed text is just "To", which is
				// cleared. If only one side is empty, the dangling "To" stays.
				String Time_Range = (CommonFunction.get_24toAMPM(appointmentInfoDto.getEarliestStartTime()) + " To " + CommonFunction.get_24toAMPM(appointmentInfoDto.getLatestStartTime())).trim();
				if (Time_Range.equals("To"))
					Time_Range = "";
				viewHolder.TimeRangeTxt.setText(Time_Range);

				// Display name fallback. The account name is used if present. Otherwise it is
				// "First Middle Last" trimmed, with " • Company" appended when both a name and a
				// company exist, or the company alone. An empty middle name leaves two spaces:
				// "A", "", "B" with company "C" gives "A  B • C".
				String AccountName = CommonFunction.checkString(appointmentInfoDto.getAccountName(), "");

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
				if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getThirdPartyAccountNo(), "").equals("")) {
					viewHolder.txtAccountNo.setText(", Ac#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getAccountNo(), "N/A"));
				} else {
					viewHolder.txtAccountNo.setText(", Ac#: " + AppointmentItemjbjects.get(position).getThirdPartyAccountNo());
				}

				if (CompatibilityUtil.isTablet(context))
					viewHolder.txtWorkOrderNo.setText("Opportunity#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLeadNumber(), "Opportunity#: "));
				else
					viewHolder.txtWorkOrderNo.setText("Opp#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLeadNumber(), "Opp#: "));

				// The date is shown only when the start date contains "T". The first
				// whitespace-separated token of the formatted date is joined with the schedule
				// time from the sales detail. Otherwise the field keeps its layout text.
				if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getScheduleStartDate(), "").equals("") && AppointmentItemjbjects.get(position).getScheduleStartDate().contains("T")) {
					List<String> Issplit = Arrays.asList(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getScheduleStartDate()).replace("T", " ").split("\\s+"));
					try {
						String s = CommonFunction.checkString(Issplit.get(0), "");
						viewHolder.txtServiceDateAndTime.setText(s + " " + CommonFunction.get_24toAMPM(appointmentInfoDto.getScheduleTime()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// The six address parts are joined with ", ". The regex then strips a single
				// trailing ", ", so an empty gate code turns "…, 12345, " into "…, 12345".
				ServiceAddress = CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getServicesAddress1() + ", " + AppointmentItemjbjects.get(position).getServiceAddress2() + ", "
						+ AppointmentItemjbjects.get(position).getServiceCity() + ", " + AppointmentItemjbjects.get(position).getServiceState() + ", " + AppointmentItemjbjects.get(position).getServiceZipcode()
						+ ", " + AppointmentItemjbjects.get(position).getServiceGateCode(), "Address N/A");
				// ServiceAddress is a field, so it holds the address of the most recently bound
				// row. The SMS handler reads it at click time.
				ServiceAddress = CommonFunction.removenull(ServiceAddress);
				ServiceAddress = ServiceAddress.replaceAll(", $", "");

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					viewHolder.txtServicesAddress.setText(Html.fromHtml("<u>" + ServiceAddress + "</u>", Html.FROM_HTML_MODE_LEGACY));
				} else {
					viewHolder.txtServicesAddress.setText(Html.fromHtml("<u>" + ServiceAddress + "</u>"));

				}
				viewHolder.txtEmail.setText(AppointmentItemjbjects.get(position).getPrimaryEmail());

				viewHolder.txtServiceBranch.setText("Branch: " + dpsFunctionFlow.getBranchName(AppointmentItemjbjects.get(position).getBranchSysName()));
				viewHolder.txtTechName.setText("Tech Name: " + SharedPreferencesUtility.getStringPreferences(context, "EmployeeName"));

				viewHolder.linearLayoutSubworkStatus.setVisibility(View.GONE);
				viewHolder.txtSubworkStatus.setText("");

				viewHolder.txtJonDescription.setText("");
				viewHolder.JonDescriptionLout.setVisibility(View.GONE);

				if (AppointmentItemjbjects.get(position).getStatusSysName().equalsIgnoreCase("Complete") && AppointmentItemjbjects.get(position).getStageSysName().equalsIgnoreCase("Won")) {
					viewHolder.ReopenOpportunityBtn.setVisibility(View.VISIBLE);
				} else {
					viewHolder.ReopenOpportunityBtn.setVisibility(View.GONE);
				}

			} else {
				// in case service
				viewHolder.print_lout.setVisibility(View.GONE);
				viewHolder.StatusActionBtn.setVisibility(View.VISIBLE);
				viewHolder.ServicesLout.setVisibility(View.VISIBLE);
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

				viewHolder.txtServiceName.setText("Services: " + AppointmentItemjbjects.get(position).getServices());

				viewHolder.txtflowtype.setVisibility(View.GONE);
				viewHolder.txt_flowtypechange.setVisibility(View.GONE);
				viewHolder.img_arrow.setVisibility(View.GONE);
				viewHolder.txtServiceAndSalesType.setText(" Service - ");
				String Name = CommonFunction.removenull(AppointmentItemjbjects.get(position).getFirstName() + " " + AppointmentItemjbjects.get(position).getLastName());

				viewHolder.txtName.setText(Name);
				viewHolder.txtCompanyName.setText(AppointmentItemjbjects.get(position).getCompanyName());
				if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCompanyName(), "").equals("")) {
					viewHolder.txtCompanyName.setVisibility(View.GONE);
				} else {
					viewHolder.txtCompanyName.setVisibility(View.VISIBLE);
				}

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

				viewHolder.txtInvoiceAmount.setText("Invoice: $" + CommonFunction
						.checkStringisNull(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(AppointmentItemjbjects.get(position).getInvoiceAmount()), "00.00")), 2),"N/A"));
				// Address
				ServiceAddress = CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getServicesAddress1() + ", " + AppointmentItemjbjects.get(position).getServiceAddress2() + ", "
						+ AppointmentItemjbjects.get(position).getServiceCity() + ", " + AppointmentItemjbjects.get(position).getServiceState() + ", " + AppointmentItemjbjects.get(position).getServiceZipcode()
						+ ", " + AppointmentItemjbjects.get(position).getServiceGateCode(), "Address N/A");
				// Service rows also pass through removeUnwantedComma before the same cleanup as
				// sales rows.
				ServiceAddress = CommonFunction.removeUnwantedComma(ServiceAddress);
				ServiceAddress = CommonFunction.removenull(ServiceAddress);
				ServiceAddress = ServiceAddress.replaceAll(", $", "");
				viewHolder.txtServicesAddress.setText(CommonFunction.removenull(ServiceAddress));
				viewHolder.txtServiceInstruction.setText("Service Instruction: " + CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceInstruction(), ""));
				// The schedule start date-time must be non-null for service rows, because
				// toString() is called on it directly.
				viewHolder.txtServiceDateAndTime.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getScheduleStartDateTime().toString()));
				viewHolder.txtServices.setText(CommonFunction.checkString(AppointmentItemjbjects.get(position).getServices(), ""));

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

				SubWorkOrderDetailDTO subOrderObj = dpsFunctionFlow.getSubWorkOrdersForStatus(AppointmentItemjbjects.get(position).getWorkorderId(), employeeNumber);
				if (subOrderObj != null) {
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
					// The first issue's ServiceIssue becomes the job description. An empty or null
					// result leaves the text blank.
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

				setMechnicalWoStatus(position);

			}

		}

		view.setTag(viewHolder);

		// Positions are stored as Integer tags. Each listener reads the position back with a cast
		// instead of capturing a stale index.
		viewHolder.txtServicesAddress.setTag(position);
		viewHolder.txtServicesAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// This targets the Maps activity by explicit class name, using the address
					// text currently in the shared holder. If the activity is missing, the error
					// is only logged.
					String addr = "http://maps.google.com/maps?addr=" + viewHolder.txtServicesAddress.getText().toString();
					Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(addr));
					i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					context.startActivity(i);
				} catch (Exception e) {
					Log.e("Activity Not found", e.toString());
				}
			}
		});

		viewHolder.print_btn.setTag(position);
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
		viewHolder.clickViewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();

				// A row opens only when the logged-in employee's branch sys name matches the
				// appointment's branch, compared case-insensitively. An empty branch sys name
				// falls back to BranchSysNameNew. On a mismatch the user gets the switch-branch
				// dialog instead.
				String loginEmpBranchSysName = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "EmployeeBranchSysName"), "");
				String branchSysName = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getBranchSysName(), "");
				if (branchSysName.equalsIgnoreCase("")) {
					branchSysName = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getBranchSysNameNew(), "");
				}

				if (loginEmpBranchSysName.equalsIgnoreCase(branchSysName)) { // checking current branch is same as the appointment's branch
					// Here a non-null lead id, not a null services value, decides that the row is
					// a sales appointment.
					if (AppointmentItemjbjects.get(pos).getLeadId() != null) {
						// These are static fields in ParameterUtill, set before the sales screen
						// opens. The position is stored as a string and the data is cleared.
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

						// Routing order matters. Mechanical or HVAC comes first, then Termite with
						// the NPMA flag (on both phone and tablet), then Termite in California,
						// then other Termite, then everything else. An NPMA Termite job in
						// California opens the NPMA screen. "Termite" is matched case-sensitively;
						// Mechanical and HVAC are not.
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

							boolean isRegularFlow = false;

							// A completed work order uses its own regular-pest-flow flag, and any
							// other status uses the branch's flag. Only the tablet path uses the
							// flag: regular flow shows "Coming soon" there, while the phone always
							// opens ServiceWizardActivity.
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

					String branchNameOfLoggedInEmp = dpsFunctionFlow.getBranchName(loginEmpBranchSysName);
					String branchNameOfAppointment = dpsFunctionFlow.getBranchName(branchSysName);

					String message = "You are currently in " + branchNameOfLoggedInEmp + " branch. Please switch branch to work on the " + branchNameOfAppointment + " branch.";
					showSwitchBranch_Dialog(message);
				}
			}
		});

		viewHolder.txtCreateInitialSetup.setTag(position);
		viewHolder.txtCreateInitialSetup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();

				// The detail is loaded again at click time because the field holds whichever row
				// was bound last, not the clicked one.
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
		viewHolder.mapBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				// Coordinates stay 0.0 when parsing fails. Sales rows use the lead's latitude and
				// longitude; service rows use the service address coordinates.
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
				String geo = "geo:" + lat + "," + longt;

				// Example: latitude 12.5, longitude -3.25 and name "A B" give
				// geo:12.5,-3.25?q=12.5%2C-3.25(A%20B)&z=16. A null first or last name appears as
				// "null".
				Uri gmmIntentUri = Uri.parse(geo + "?q=" + Uri.encode(lat + "," + longt + "(" + fname_lname + ")") + "&z=16");
				try {
					Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
					// If no app handles the geo URI, the Play Store page for Maps is opened
					// instead. That second startActivity is not inside a try.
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
		// The survey email and SMS buttons are hidden when the survey id is empty or "0", or when
		// "is_ggq_integrated" is exactly "false". Any other preference value passes this check.
		if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(), "").equals("") || SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated").equals("false")) {

			viewHolder.emailBtn.setVisibility(View.GONE);
			viewHolder.smsBtn.setVisibility(View.GONE);

		} else {

			if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(), "").equals("")) {
				if (AppointmentItemjbjects.get(position).getSurveyID().equals("0")) {
					viewHolder.emailBtn.setVisibility(View.GONE);
					viewHolder.smsBtn.setVisibility(View.GONE);
				} else {

					// For service rows the buttons are also hidden when the work order is
					// Completed or CompletePending, or when the department is Mechanical or HVAC.
					if (AppointmentItemjbjects.get(position).getServices() != null && (AppointmentItemjbjects.get(position).getWorkorderStatus().equalsIgnoreCase("Completed") || AppointmentItemjbjects
							.get(position).getWorkorderStatus().equalsIgnoreCase("CompletePending") || AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("Mechanical") || AppointmentItemjbjects
							.get(position).getDepartmentType().equalsIgnoreCase("HVAC"))) {
						viewHolder.emailBtn.setVisibility(View.GONE);
						viewHolder.smsBtn.setVisibility(View.GONE);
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
		viewHolder.callBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				try {
					String contactNo = "N/A";

					// The dialer always uses the billing-first order, whichever row kind this is.
					// When every number is empty it ends with "", so nothing is dialed.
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

					// Only a non-empty number after getValidPhoneNo opens the dialer. ACTION_DIAL
					// only prefills the number and needs no call permission.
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

		viewHolder.smsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				try {
					// For service rows, first + " " + last is never null or empty, so the
					// company-name fallback is reached only for sales rows.
					if (AppointmentItemjbjects.get(pos).getServices() == null) { // in case of sales
						String customerName = AppointmentItemjbjects.get(pos).getCustomerName();
						String companyName = AppointmentItemjbjects.get(pos).getCompanyName();
						String displayName = "";
						if (customerName != null && !customerName.equals("")) {
							displayName = customerName;
						} else if (companyName != null && !companyName.equals("")) {
							displayName = companyName;
						}

						// The SMS uses only the primary phone, with no fallback to the other
						// numbers.
						createMessageAlert(AppointmentItemjbjects.get(pos).getPrimaryPhone(), displayName, AppointmentItemjbjects.get(pos).getLeadName(), AppointmentItemjbjects.get(pos).getPreviousBalance(),
								"N/A", CommonFunction.removenull(ServiceAddress), AppointmentItemjbjects.get(pos).getLeadId(), pos);
					} else {
						String customerName = AppointmentItemjbjects.get(pos).getFirstName() + " " + AppointmentItemjbjects.get(pos).getLastName();
						String companyName = AppointmentItemjbjects.get(pos).getCompanyName();
						String displayName = "";
						if (customerName != null && !customerName.equals("")) {
							displayName = customerName;
						} else if (companyName != null && !companyName.equals("")) {
							displayName = companyName;
						}

						createMessageAlert(AppointmentItemjbjects.get(pos).getPrimaryPhone(), displayName, AppointmentItemjbjects.get(pos).getServices(), AppointmentItemjbjects.get(pos).getPreviousBalance(),
								"N/A", CommonFunction.removenull(ServiceAddress), AppointmentItemjbjects.get(pos).getWorkorderId(), pos);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		viewHolder.resendEmailBtn.setTag(position);

		if (AppointmentItemjbjects.get(position).getServices() == null) { // in case of sales

			// This local variable shadows the appointmentInfoDto field, so the field is left
			// unchanged.
			AppointmentInfoDtoSales appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
			if (AppointmentItemjbjects.get(position).getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDto.isResendAgreementProposalMail()) {
				viewHolder.resendEmailBtn.setVisibility(View.VISIBLE);
			} else {
				viewHolder.resendEmailBtn.setVisibility(View.GONE);
			}

			viewHolder.txtServiceAttribute.setVisibility(View.GONE);

		} else { // in case of service

			if (AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase(("Mechanical")) || AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")) {

				// For Mechanical and HVAC, resend appears for any completed status. Other service
				// rows also need the resend-invoice flag. "Completed" is matched exactly and
				// "CompletePending" ignoring case.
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
		viewHolder.StatusActionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				SubWorkOrderDetailDTO subOrderObj = dpsFunctionFlow.getSubWorkOrdersForStatus(AppointmentItemjbjects.get(pos).getWorkorderId(), employeeNumber);
				// Nothing happens when there is no sub work order, or when it is already Completed
				// or CompletePending.
				if (subOrderObj == null) {
					return;
				}

				if (!subOrderObj.getSubWOStatus().equals("Completed") && !subOrderObj.getSubWOStatus().equals("CompletePending")) {
					changeSubWOStatus(AppointmentItemjbjects.get(pos), subOrderObj, false, pos);
				}
			}
		});

		// The color comes from the status text already set above, so it must run after the text is
		// bound. Both "CompletePending" and the display form "Complete Pending" match. Any other
		// status keeps the layout color.
		String txtStatus = viewHolder.txtStatus.getText().toString();
		if (txtStatus.equalsIgnoreCase("Completed") || txtStatus.equalsIgnoreCase(ParameterUtill.Complete) || txtStatus.equalsIgnoreCase("CompletePending") || txtStatus
				.equalsIgnoreCase("Complete Pending")) {
			viewHolder.txtStatus.setTextColor(context.getResources().getColor(R.color.theam_color));
		}

		viewHolder.ReopenOpportunityBtn.setTag(position);
		viewHolder.ReopenOpportunityBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();

				// The reopen check gets the logged-in branch from the "EmployeeBranchId"
				// preference through a database lookup. The row-open check instead reads
				// "EmployeeBranchSysName" directly.
				String currentBranch_ID = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "EmployeeBranchId"), "");
				String loginEmpBranchSysName = dpsFunctionFlow.getBranchSysNameById(currentBranch_ID);

				String branchSysName = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getBranchSysName(), "");

				if (branchSysName.equalsIgnoreCase("")) {
					branchSysName = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getBranchSysNameNew(), "");
				}

				if (loginEmpBranchSysName.equalsIgnoreCase(branchSysName)) { // checking current branch is same as the appointment's branch

					// The reopen request goes to the server, so it runs only with internet. The
					// branch check comes first.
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

}
