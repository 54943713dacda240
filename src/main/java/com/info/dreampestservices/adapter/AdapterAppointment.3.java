package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter over the appointment list that shows each mechanical or HVAC sub-work-order's status and
 * moves it through New, Dispatch, OnRoute and Inspection, both locally and on the server.
 */
public class AdapterAppointment extends BaseAdapter {

	private ArrayList<AppointmentInfoDto> AppointmentItemjbjects = new ArrayList<AppointmentInfoDto>();

	Activity context;

	/**
	 * One holder shared by the whole adapter; setMechnicalWoStatus writes into whatever views it
	 * holds, so it must be pointed at the current row's views first.
	 */
	ViewHolder viewHolder = new ViewHolder();
	DpsFunctionFlow dpsFunctionFlow;
	private String employeeNumber = "";

	private String LoginUsernName = "",UsernName;

	private String COMPANYKEY;

	private Gson gson;
	private Boolean isincludetraveltime;   
	private AQuery aq;

	/**
	 * Only Mechanical and HVAC rows get a status and action button; every other row, and a row
	 * with no sub-work-order, has the button hidden.
	 */
	private void setMechnicalWoStatus(final int position) {         //Shows the sub-work-order status of mechanical/HVAC appointments
		if (AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("Mechanical")
				|| AppointmentItemjbjects.get(position).getDepartmentType().equalsIgnoreCase("HVAC")) {
			viewHolder.txtearlieststarttime.setText(CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position)
					.getEarliestStartTime()));
			viewHolder.txtLatestStartTime.setText(CommonFunction.get_24toAMPM(AppointmentItemjbjects.get(position)
					.getLatestStartTime()));
			// A sub-work-order with a running clock takes priority; the per-employee status lookup
			// is only the fallback.
			SubWorkOrderDetailDTO subWO = dpsFunctionFlow.isClockRunning_for_AnySubWorkOrder(AppointmentItemjbjects.get(position)
					.getWorkorderId(), gson);
			if (subWO == null) {
				subWO = dpsFunctionFlow.getSubWorkOrdersForStatus(AppointmentItemjbjects.get(position).getWorkorderId(),
						employeeNumber);
			}
			if (subWO != null) {
				String subwostatus = CommonFunction.checkString(subWO.getSubWOStatus(), "");
				// Maps stored status to the label and next action: New or Not Started shows
				// "Receive", Dispatch shows "On My Way", OnRoute shows "Arrive". The OnRoute match
				// is case-sensitive, unlike the others.
				if (subwostatus.equalsIgnoreCase("New") || subwostatus.equalsIgnoreCase("Not Started")) {
					viewHolder.txtSubworkStatus.setText("New");
					viewHolder.StatusActionBtn.setText("Receive");
					viewHolder.txtStatus.setText("New");
				} else if (subwostatus.equalsIgnoreCase("Dispatch")) {
					viewHolder.txtSubworkStatus.setText("Received");
					viewHolder.StatusActionBtn.setText("On My Way");
					viewHolder.txtStatus.setText("Received");
				} else if (subwostatus.equals("OnRoute")) {
					// Email and SMS buttons are shown only when the survey ID is not "0"; a null
					// survey ID becomes "" and so shows them.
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
					viewHolder.StatusActionBtn.setVisibility(View.GONE);
					if (subwostatus.equalsIgnoreCase("CompletePending")) {
						viewHolder.txtStatus.setText("Complete Pending");
						viewHolder.txtSubworkStatus.setText("Complete Pending");
					} else {
						viewHolder.txtStatus.setText(subwostatus);
						viewHolder.txtSubworkStatus.setText(subwostatus);
					}
					// Checked after the labels are set so that "Pause" overrides any other status
					// text.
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
	 * Does nothing unless the logged-in employee owns this sub-work-order. Status comparisons here
	 * are case-sensitive.
	 */
	private void changeSubWOStatus(final AppointmentInfoDto appointmentInfoDto, final SubWorkOrderDetailDTO subwo_obj, final boolean isFlag, final int position) {

		if (SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber").equals(
				subwo_obj.getEmployeeNo())) {
			// Location is captured once at click time and reused by the dialog and server
			// callbacks that may run later.
			final String lat = "" + AppointmentActivity.getLocationLatitudeLongitude.getLatitude();
			final String lng = "" + AppointmentActivity.getLocationLatitudeLongitude.getLongitude();
			Log.e("ChangeStatus_btn", " Click" + "----->" + subwo_obj.getSubWOStatus());
			if (subwo_obj.getSubWOStatus().equals("New")
					|| subwo_obj.getSubWOStatus().equals("Not Started")) {

				setDispatchStatus(subwo_obj, lat, lng, isFlag, position);

			} else if (subwo_obj.getSubWOStatus().equals("Dispatch")) {
				// Another sub-work-order of this employee is running: "Yes" stops all of them and
				// then continues with the requested step, "No" leaves everything unchanged.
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
									// The request string must match the branch names checked in
									// pauseAllRunningSubWOAndStartNew and update_Time_IN_Out, or
									// the follow-up step is skipped.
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
					startClockTimer_StartJob(appointmentInfoDto, subwo_obj, position);
				}
			}
		}
	}

	// called from above function----->
	private void pauseAllRunningSubWOAndStartNew(final AppointmentInfoDto appointmentInfoDto,
												 final SubWorkOrderDetailDTO subwo_obj, int position, String requestFor, String lat, String lng) {
		// For each running sub-work-order: mark the work order notSynced, record working time,
		// stop the clock locally, then mark it Stop. The follow-up step runs once per entry, so an
		// empty list runs it never and two entries run it twice.
		JSONArray runningSubWoLonsArray = dpsFunctionFlow.getAllRunningSubWOJson(subwo_obj.getSubWorkOrderId(),
				employeeNumber);
		List<SubWorkOrderDetailDTO> runningSubWolist = gson.fromJson(runningSubWoLonsArray.toString(),
				new TypeToken<List<SubWorkOrderDetailDTO>>() {
				}.getType());
		for (int j = 0; j < runningSubWolist.size(); j++) {
			SubWorkOrderDetailDTO runningsubWolistDto = (SubWorkOrderDetailDTO) runningSubWolist.get(j);
			List<AppointmentInfoDto> runningWoList = dpsFunctionFlow.getRunningWOFromWOID(employeeNumber,
					runningsubWolistDto.getWorkorderId(), gson);
			AppointmentInfoDto runningWOInfo = new AppointmentInfoDto();
			// With no matching appointment a blank dto is passed on instead of null.
			if (runningWoList.size() > 0) {
				runningWOInfo = runningWoList.get(0);
			}
			// Read before the local stop so the server payload comes from this row; its time-out
			// fields are overwritten below.
			JSONObject actual_hours_obj = dpsFunctionFlow.getActualHours_Obj(runningsubWolistDto.getWorkorderId(),
					runningsubWolistDto.getSubWorkOrderId());
			Log.e("------", "--get update stop job obj" + actual_hours_obj);
			dpsFunctionFlow.updateWorkOrderStatus(runningsubWolistDto.getWorkorderId(), "notSynced",
					CommonFunction.getESTCurrentDateTime());
			// One timestamp is shared by the local stop and the server payload so both record the
			// same time-out.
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
					// If parsing or sending throws, the exception is only printed and the
					// follow-up step never runs for this entry.
					SubWorkOrderActualHoursDcsDTO pauseObj = gson.fromJson(actual_hours_obj + "",
							SubWorkOrderActualHoursDcsDTO.class);
					pauseObj.setTimeOut(timeout);
					pauseObj.setMobileTimeOut(timeout);
					pauseObj.setActHrsDescription("");
					pauseObj.setLatitude(lat);
					pauseObj.setLongitude(lng);
					pauseObj.setReason("Due to start other WorkOrder");
					update_Time_IN_Out(pauseObj, "OUT", runningsubWolistDto, position, false, runningWOInfo, true,
							requestFor, lat, lng, appointmentInfoDto, subwo_obj);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				if (requestFor.equalsIgnoreCase("setOnRouteStatus")) {
					setOnRouteStatus(subwo_obj, lat, lng, position);
				} else if (requestFor.equalsIgnoreCase("StartNewJob")) {
					startClockTimer_StartJob(appointmentInfoDto, subwo_obj, position);
				}
			}
		}
	}

	// called from above function----->
	private void startClockTimer_StartJob(final AppointmentInfoDto appointmentInfoDto, SubWorkOrderDetailDTO subwo_obj,
										  final int position) {
		// Marks the work order notSynced first so the local changes below are picked up for later
		// sync.
		dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
				CommonFunction.getESTCurrentDateTime());
		String lat = "" + AppointmentActivity.getLocationLatitudeLongitude.getLatitude();
		String lng = "" + AppointmentActivity.getLocationLatitudeLongitude.getLongitude();
		String currentDateTime = CommonFunction.getCurrentDateTime();
		if (subwo_obj.getSubWOStatus().equalsIgnoreCase("OnRoute")) {
			subwo_obj.setSubWOStatus("Inspection");              //set status Inspection in SubWorkorder table
			dpsFunctionFlow.updateSubWOStatus(subwo_obj);
			// Must be non-null here, since unboxing a null Boolean throws.
			if (isincludetraveltime) {
				CommonFunction.EmployeeWorkingTimeinBackgound(dpsFunctionFlow, gson, appointmentInfoDto, subwo_obj,
						COMPANYKEY, currentDateTime, LoginUsernName, employeeNumber);
			}
			// The route time-out update runs inside the log argument; removing this log removes
			// the update.
			Log.e("----", "---update route row actual hours---->"
					+ dpsFunctionFlow.updateOnRoute_TimeOut(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(),
					currentDateTime, "Completed OnRoute", lat, lng));

			if (CommonFunction.haveInternet(context)) {
				update_RouteTimeoutOnServer(currentDateTime, lat, lng, subwo_obj);
			}
		}
		SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsObj = new SubWorkOrderActualHoursDcsDTO();
		subWorkOrderActualHoursDcsObj.setWorkorderId(subwo_obj.getWorkorderId());
		subWorkOrderActualHoursDcsObj.setSubWorkOrderId(subwo_obj.getSubWorkOrderId());
		// Locally generated ID; after a successful upload the server's ID is mapped onto it in
		// updateActualHoursIDEmpTimeEntry.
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
			// The local insert below also runs inside a Log.e argument.
			JSONObject actualhrs_json = new JSONObject(gsonString);

			// Save actual hours in db
			Log.e("----", "---addMechanical_SubWO_ActualHours---->"
					+ dpsFunctionFlow.addMechanical_SubWO_ActualHours(context, actualhrs_json));
			Log.e("----", "---actualhrs_json---->" + gsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (CommonFunction.haveInternet(context)) {
			// Online, the detail screen opens only from the server callback and only when a
			// response arrives; offline it opens below.
			update_Time_IN_Out(subWorkOrderActualHoursDcsObj, "IN", subwo_obj, position, true, appointmentInfoDto, false,
					"", lat, lng, appointmentInfoDto, subwo_obj);
		}
		// Marked Start whether or not the server call succeeds.
		dpsFunctionFlow.updateStart_Stop_JobStatus(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), "Start");
		notifyDataSetChanged();

		if (!CommonFunction.haveInternet(context)) {							//when internet is not available fire intent
			Intent intent = new Intent(context, Tab_MechanicalActivity.class);
			// Uses the row at position, not the dto passed in, so position must still index the
			// current list.
			intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(position).getWorkorderId());
			context.startActivity(intent);
		}
	}

	public void update_Time_IN_Out(final SubWorkOrderActualHoursDcsDTO actualhoursdto, final String type,
								   final SubWorkOrderDetailDTO subworkorderInfoDto, final int position, final boolean isFireIntent, final AppointmentInfoDto dto2,
								   final boolean isStartNewJob, final String requestFor, final String lat, final String lng, final AppointmentInfoDto appointmentInfoDto_clicked,
								   final SubWorkOrderDetailDTO subworkorderInfoDto_clicked) {
		String url = Uri.parse(Const.getMechanicalUpdateTimeInOutURL(context)).buildUpon().build().toString();
		// A blank company key is filled from preferences before serialising.
		if (CommonFunction.checkString(actualhoursdto.getCompanyKey(), "").equals("")) {
			actualhoursdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
		}
		String url_String = new Gson().toJson(actualhoursdto, SubWorkOrderActualHoursDcsDTO.class);
		Log.e("type: " + type, "------" + url_String);
		// If this parse fails, the post is still sent with a null body.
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

				// A null response means no local update, no screen change and no follow-up step.
				if (jsonObject != null) {
					try {
						jsonObject.put(ParameterUtill.WorkorderId, subworkorderInfoDto.getWorkorderId());
						// Removed before the response is stored as the actual-hours row.
						jsonObject.remove("SubWoEmployeeWorkingTimeExtSerDcs");
						// IN and OUT take the same local update; type only changes the log tags.
						if (type.equalsIgnoreCase("IN")) {
							dpsFunctionFlow.updateActualHours_TimeInOut(jsonObject, actualhoursdto.getWorkorderId(),
									actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
							updateActualHoursIDEmpTimeEntry(jsonObject);
						} else {
							dpsFunctionFlow.updateActualHours_TimeInOut(jsonObject, actualhoursdto.getWorkorderId(),
									actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
							updateActualHoursIDEmpTimeEntry(jsonObject);
						}

						if (isFireIntent) {
							Intent intent = new Intent(context, Tab_MechanicalActivity.class);
							intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(position)
									.getWorkorderId());
							context.startActivity(intent);
						}

						if (isStartNewJob) {
							if (requestFor.equalsIgnoreCase("setOnRouteStatus")) {
								setOnRouteStatus(subworkorderInfoDto_clicked, lat, lng, position);
							} else if (requestFor.equalsIgnoreCase("StartNewJob")) {
								startClockTimer_StartJob(appointmentInfoDto_clicked, subworkorderInfoDto_clicked,
										position);
							}
						}

					} catch (Exception e1) {
						e1.printStackTrace();
					}

				}
			}

			// Replaces the locally generated actual-hour ID in the employee working-time rows with
			// the ID from the server response.
			private void updateActualHoursIDEmpTimeEntry(JSONObject jsonObject) {
				SubWorkOrderActualHoursDcsDTO listActualDto = gson.fromJson(jsonObject + "",
						SubWorkOrderActualHoursDcsDTO.class);
				dpsFunctionFlow.updateEmployeeWorkingTimeActualHoursID(subworkorderInfoDto.getSubWorkOrderId(),
						listActualDto.getSubWOActualHourId(), actualhoursdto.getSubWOActualHourId());
			}
		};
		cb.headers(Const.getBasicHeader(context));
		aq.progress(Utility.GetDialog("Please wait...", context)).post(url, jsonhits, JSONObject.class, cb);
	}

	/**
	 * Sends the OnRoute time-out; the response is only logged, and a failure leaves just the local
	 * update.
	 */
	public void update_RouteTimeoutOnServer(String currentTime, String lat, String lng, SubWorkOrderDetailDTO subwo) {

		String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");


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
}
