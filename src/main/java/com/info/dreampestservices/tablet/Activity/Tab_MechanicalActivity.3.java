package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.tagsedittext.TagsEditText;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that moves a mechanical sub-work-order through its statuses and records its clock rows,
 * both locally and, when online, on the server.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener,TagsEditText.TagsEditListener, View.OnTouchListener {

	private AQuery aq;
	private Gson gson;
	private static DpsFunctionFlow dpsFunctionFlow;
	private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
	private String workorderId,UsernName,COMPANYKEY,LoginUsernName;
	Activity mcontext;
	GetLocationLatitudeLongitude getLocationLatitudeLongitude;
	private Boolean isincludetraveltime;
	Boolean IsPageLoadFirstTime;
	String employeeNumber;
	private boolean isWorkOrderModidied;

	private TextView currentstatus;
	private Button currentstatusbtn;


	/**
	 * Status steps are New or Not Started to Dispatch, Dispatch to OnRoute, and OnRoute to
	 * Inspection. Any other status only reloads the list. Only the employee the sub-work-order is
	 * assigned to may advance it.
	 */
	private void changeSubWOStatus(SubWorkOrderDetailDTO subwo_obj, boolean isdoingonroute) {
		
		String currentEmployee= SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
		if(currentEmployee.equals(subwo_obj.getEmployeeNo())){
		
		String lat = getLocationLatitudeLongitude.getLatitude() + "";
		String lng = getLocationLatitudeLongitude.getLongitude() + "";
	
		Log.e("ChangeStatus_btn", " Click----->" + subwo_obj.getSubWOStatus());
		if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")) {
			setDispatchStatus(subwo_obj, lat, lng, isdoingonroute);

		} else if (subwo_obj.getSubWOStatus().equals("Dispatch")) {
			// Leaving Dispatch or OnRoute needs this employee to have no other running
			// sub-work-order. If one is running, the user must agree to stop all of them first.
			boolean isTechnicianDoingAnotherSubWO = dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
			if (isTechnicianDoingAnotherSubWO) {
				String woNumber = dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
				String messageStr = "Can't process this work-order because other work-orders (" + woNumber + ") is in process. Are you sure you want to stop all running work-order?";
				new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage(messageStr).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int on) {
						dialogInterface.dismiss();
						// The requestFor text must match one of the strings tested in
						// pauseAllRunningSubWOAndStartNew and in the update_Time_IN_Out callback.
						// The -1 list index is read only for "DirectPass".
						pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "setOnRouteStatus", lat, lng, -1);

					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int on) {
						dialogInterface.dismiss();

					}
				}).show();

			} else {
				setOnRouteStatus(subwo_obj, lat, lng);
			}

		} else if (subwo_obj.getSubWOStatus().equals("OnRoute")) {

			boolean isTechnicianDoingAnotherSubWO = dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
			if (isTechnicianDoingAnotherSubWO) {
				String woNumber = dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
				String messageStr = "Can't process this work-order because other work-orders (" + woNumber + ") is in process. Are you sure you want to stop all running work-order?";

				new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage(messageStr).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int on) {
						dialogInterface.dismiss();
						pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "StartNewJob", lat, lng, -1);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int on) {
						dialogInterface.dismiss();
					}
				}).show();
			} else {
				startClockTimer_StartJob(appointmentInfoDto, subwo_obj);
			}
		}

		// This runs as soon as the dialog is shown, before the user answers it, so the list
		// reloads with the old status.
		IsPageLoadFirstTime = false;

		loadSubWorkOrderList();
		
		}
		else {
			CommonFunction.showMessage(
					"Work Order Assigned to other Technician you can not process it.",
					mcontext);

		}

	}

	/**
	 * Stops every running sub-work-order of this employee, then runs the action named by
	 * requestFor. Offline, the action runs right after each stop. Online, it runs from the server
	 * callback once the OUT time is stored. If nothing is running, nothing is stopped and the
	 * action never runs.
	 */
	private void pauseAllRunningSubWOAndStartNew(AppointmentInfoDto appointmentInfoDto_clicked, SubWorkOrderDetailDTO subworkorderInfoDto_clicked, String requestFor, String lat, String lng, int listIndex) {

		JSONArray allRunningSubWOJson = dpsFunctionFlow.getAllRunningSubWOJson(subworkorderInfoDto_clicked.getSubWorkOrderId(), employeeNumber);
		List<SubWorkOrderDetailDTO> listOfAllRunningSubWO = gson.fromJson(allRunningSubWOJson.toString(), new TypeToken<List<SubWorkOrderDetailDTO>>() {
		}.getType());

		for (int i = 0; i < listOfAllRunningSubWO.size(); i++) {
			SubWorkOrderDetailDTO subworkoderInfoDto = listOfAllRunningSubWO.get(i);
			List<AppointmentInfoDto> appointmentlist = dpsFunctionFlow.getRunningWOFromWOID(employeeNumber, subworkoderInfoDto.getWorkorderId(), gson);

			// With no matching appointment, an empty DTO is passed on so the employee time update
			// still runs.
			AppointmentInfoDto appointmentInfoDto = appointmentlist.size() > 0 ? appointmentlist.get(0) : new AppointmentInfoDto();

			// The open actual-hours row is read before updateStopClock closes it. The server copy
			// is then given the same time-out by hand.
			JSONObject actualhrs_JSONObj = dpsFunctionFlow.getActualHours_Obj(subworkoderInfoDto.getWorkorderId(), subworkoderInfoDto.getSubWorkOrderId());
			Log.e("------", "--get update stop job obj" + actualhrs_JSONObj);
			dpsFunctionFlow.updateWorkOrderStatus(subworkoderInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
			// One timestamp is shared by the employee time entry, the local stop clock and the
			// server payload, so all three close at the same moment.
			String timeOut = CommonFunction.getCurrentDateTime();
			CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair(dpsFunctionFlow, gson, appointmentInfoDto, subworkoderInfoDto, subworkoderInfoDto.getCompanyKey(), timeOut, LoginUsernName, employeeNumber);
			dpsFunctionFlow.updateStopClock(subworkoderInfoDto.getWorkorderId(), subworkoderInfoDto.getSubWorkOrderId(), timeOut, "Due to start other WorkOrder", lat, lng);

			dpsFunctionFlow.updateStart_Stop_JobStatus(subworkoderInfoDto.getWorkorderId(), subworkoderInfoDto.getSubWorkOrderId(), "Stop");

			if (CommonFunction.haveInternet(mcontext)) {
				try {
					// Any failure here, including a missing actual-hours row, skips both the
					// server update and the requested action.
					SubWorkOrderActualHoursDcsDTO subwoactualhourdto = gson.fromJson(actualhrs_JSONObj + "", SubWorkOrderActualHoursDcsDTO.class);
					subwoactualhourdto.setTimeOut(timeOut);
					subwoactualhourdto.setMobileTimeOut(timeOut);
					subwoactualhourdto.setActHrsDescription("");
					subwoactualhourdto.setLatitude(lat);
					subwoactualhourdto.setLongitude(lng);
					subwoactualhourdto.setReason("Due to start other WorkOrder");
					update_Time_IN_Out(subwoactualhourdto, "OUT", subworkoderInfoDto, false, appointmentInfoDto, true, requestFor, lat, lng, appointmentInfoDto_clicked, subworkorderInfoDto_clicked, listIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				if (requestFor.equalsIgnoreCase("setOnRouteStatus")){
					setOnRouteStatus(subworkorderInfoDto_clicked, lat, lng);
				}
				else if (requestFor.equalsIgnoreCase("StartNewJob")) {
					startClockTimer_StartJob(appointmentInfoDto_clicked, subworkorderInfoDto_clicked);
				}
				else if (requestFor.equalsIgnoreCase("DirectPass")) {
					saveAndContinue(listIndex);
				}
			}
		}

	}

	/**
	 * Starts the work clock. An OnRoute sub-work-order is first moved to Inspection and its
	 * OnRoute row is closed at the same instant the new row opens.
	 */
	private void startClockTimer_StartJob(AppointmentInfoDto dpsDispatchDTO, SubWorkOrderDetailDTO subworkorderInfoDto) {
		dpsFunctionFlow.updateWorkOrderStatus(dpsDispatchDTO.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

		String lat = getLocationLatitudeLongitude.getLatitude() + "";
		String lng = getLocationLatitudeLongitude.getLongitude() + "";
		String timeIn = CommonFunction.getCurrentDateTime();

		if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute")) {
			subworkorderInfoDto.setSubWOStatus("Inspection");
			dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);

			// Travel time goes into the employee's working time only when the travel-time option
			// is on.
			if (isincludetraveltime){
			CommonFunction.EmployeeWorkingTimeinBackgound(dpsFunctionFlow, gson, dpsDispatchDTO, subworkorderInfoDto, COMPANYKEY, timeIn, LoginUsernName, employeeNumber);}
			long row = dpsFunctionFlow.updateOnRoute_TimeOut(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), timeIn, "Completed OnRoute", lat, lng);// close the OnRoute actual hours row
			Log.e("----", "---update route row actual hours---->" + row);

			if (CommonFunction.haveInternet(mcontext)) {
				update_RouteTimeoutOnServer(timeIn, lat, lng, subworkorderInfoDto);// update OnRoute time-out on server
			}
		}

		// New open Inspection row. The empty time-out marks it as running. The locally generated
		// id is later swapped for the server's id in the time-in/out callback.
		SubWorkOrderActualHoursDcsDTO subwoactualhourdto = new SubWorkOrderActualHoursDcsDTO();
		subwoactualhourdto.setWorkorderId(subworkorderInfoDto.getWorkorderId());
		subwoactualhourdto.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
		subwoactualhourdto.setSubWOActualHourId(CommonFunction.getUniqueID());
		subwoactualhourdto.setSubWOActualHourNo("");
		subwoactualhourdto.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
		subwoactualhourdto.setReason("");
		subwoactualhourdto.setStatus("Inspection");
		subwoactualhourdto.setActHrsDescription("");
		subwoactualhourdto.setTimeIn(timeIn);
		subwoactualhourdto.setTimeOut("");
		subwoactualhourdto.setMobileTimeIn(timeIn);
		subwoactualhourdto.setMobileTimeOut("");
		subwoactualhourdto.setIsActive(true);
		subwoactualhourdto.setCompanyKey(COMPANYKEY);
		subwoactualhourdto.setCreatedDate(CommonFunction.getCurrentDateTime());
		subwoactualhourdto.setCreatedBy(UsernName);
		subwoactualhourdto.setModifiedDate(CommonFunction.getCurrentDateTime());
		subwoactualhourdto.setModifiedBy(UsernName);
		subwoactualhourdto.setCreatedByDevice("Mobile");
		subwoactualhourdto.setLatitude(lat);
		subwoactualhourdto.setLongitude(lng);
		
		try {
			Gson gson = new Gson();
			String actualhrs_json = gson.toJson(subwoactualhourdto, SubWorkOrderActualHoursDcsDTO.class);
			JSONObject mSubWOActualHrJson = new JSONObject(actualhrs_json);
			long rowAddSubWOAHrs=dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext, mSubWOActualHrJson);
			Log.e("----", "---addMechanical_SubWO_ActualHours---->" + rowAddSubWOAHrs);
			Log.e("----", "---actualhrs_json---->" + actualhrs_json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (CommonFunction.haveInternet(mcontext)) {
			// isStartNewJob is false, so the callback stores the server row and chains no further
			// action.
			update_Time_IN_Out(subwoactualhourdto, "IN", subworkorderInfoDto, true, dpsDispatchDTO, false, "", lat, lng, dpsDispatchDTO, subworkorderInfoDto, -1);
		}

		// Marked Start even when offline, so the local state does not wait on the server.
		dpsFunctionFlow.updateStart_Stop_JobStatus(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), "Start");
	}

	/**
	 * Posts one actual-hours row as a time-in or time-out. On a response, it stores the server row
	 * locally and, when isStartNewJob is set, runs the action named by requestFor. With no
	 * response, nothing is stored and no action runs.
	 */
	public void update_Time_IN_Out(SubWorkOrderActualHoursDcsDTO actualhoursdto, final String type, final SubWorkOrderDetailDTO subworkorderInfoDto, final boolean isFireIntent,
								   AppointmentInfoDto appointmentinfoDto, final boolean isStartNewJob, final String requestFor, final String latitude, final String longitude,
								   final AppointmentInfoDto appointmentInfoDto_clicked, final SubWorkOrderDetailDTO subworkorderInfoDto_clicked, final int listIndex) {
		
		String url = Const.getMechanicalUpdateTimeInOutURL(mcontext);
		Uri.Builder baseUrl = Uri.parse(url).buildUpon();
		String strUrl = baseUrl.build().toString();

		// A blank company key is filled from preferences before the row is serialized.
		if (CommonFunction.checkString(actualhoursdto.getCompanyKey(),"").equals("")) {// Check Companykey
			actualhoursdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(mcontext,"CompanyKey"));
		}
		Gson gson = new Gson();
		String actualhrs_json = gson.toJson(actualhoursdto, SubWorkOrderActualHoursDcsDTO.class);
		Log.e("type: " + type, "------" + actualhrs_json);

		JSONObject jsonobj = null;
		try {
			// If parsing fails, jsonobj stays null and is posted as it is.
			jsonobj = new JSONObject(actualhrs_json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			public void callback(String url, JSONObject response, AjaxStatus status) {

				Log.e("update_Time_IN_Out1 Url" + type, "--->" + url);
				Log.e("update_Time_IN_Out11 " + type, "Response--->" + response);
				Log.e("update_Time_IN_Out11 " + type, "status--->" + status.getMessage() + "---" + status.getCode());
				if (response != null) {
					try {
						// The work-order id is added and the nested employee working time removed
						// before the response is stored as an actual-hours row.
						response.put(ParameterUtill.WorkorderId, subworkorderInfoDto.getWorkorderId());
						response.remove("SubWoEmployeeWorkingTimeExtSerDcs");
						if (type.equalsIgnoreCase("IN")) {

							// The local row is found by the id generated on the device, which lets
							// the server's values replace it.
							dpsFunctionFlow.updateActualHours_TimeInOut(response, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
							updateActualHoursIDEmpTimeEntry(response);
						} else {
							dpsFunctionFlow.updateActualHours_TimeInOut(response, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
							updateActualHoursIDEmpTimeEntry(response);
						}
						if (isStartNewJob) {
							if (requestFor.equalsIgnoreCase("setOnRouteStatus")){
								setOnRouteStatus(subworkorderInfoDto_clicked, latitude, longitude);
							}
							else if (requestFor.equalsIgnoreCase("StartNewJob")) {
								startClockTimer_StartJob(appointmentInfoDto_clicked, subworkorderInfoDto_clicked);
							}
							else if (requestFor.equalsIgnoreCase("DirectPass")) {
								saveAndContinue(listIndex);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// Employee time entries that still point at the device-generated row id are relinked
			// to the id the server returned.
			private void updateActualHoursIDEmpTimeEntry(JSONObject response) {
				SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = Tab_MechanicalActivity.this.gson.fromJson(response + "", SubWorkOrderActualHoursDcsDTO.class);
				// update actual hours id in employee time entry
				dpsFunctionFlow.updateEmployeeWorkingTimeActualHoursID(subworkorderInfoDto.getSubWorkOrderId(), subWorkOrderActualHoursDcsDTO.getSubWOActualHourId(), actualhoursdto.getSubWOActualHourId());
			}
		};
		cb.headers(Const.getBasicHeader(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(strUrl, jsonobj, JSONObject.class, cb);
		
	}

	/**
	 * Sends the OnRoute time-out as a GET with query parameters. The response is only logged, and
	 * the local row is already closed by the caller.
	 */
	public void update_RouteTimeoutOnServer(String timeOut, String lat, String lng, SubWorkOrderDetailDTO subworkorderInfoDto) {
		String strCompanykey=SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		String url_update_timein_out = Const.getMechanicalUpdateOnRouteTimeoutURL(mcontext);
		Uri.Builder baseUrl = Uri.parse(url_update_timein_out).buildUpon().appendQueryParameter("CompanyKey", strCompanykey).appendQueryParameter("subWorkOrderId", subworkorderInfoDto.getSubWorkOrderId())
				.appendQueryParameter("userName", UsernName).appendQueryParameter("status", "OnRoute").appendQueryParameter("mobileTimeOut", timeOut)
				.appendQueryParameter("Latitude", lat).appendQueryParameter("Longitude", lng);
		String url_update_timein_out_new = baseUrl.build().toString();

		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

			public void callback(String url, JSONObject response, AjaxStatus status) {
				Log.e("---", "update_RouteTimeoutOnServer url--->" + url);
				Log.e("--- ", "update_RouteTimeoutOnServer Response--->" + response);
				Log.e("--- ", "update_RouteTimeoutOnServer status--->" + status.getMessage() + "---" + status.getCode());

			}
		};
		cb.headers(Const.getBasicHeader(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url_update_timein_out_new, JSONObject.class, cb);
		
	}

	/**
	 * Saves the status locally first and sends it only when online. Dispatch is shown to the user
	 * as "Received", and the button offers the next step, "On My Way".
	 */
	private void setDispatchStatus(SubWorkOrderDetailDTO subworkorderInfoDto, String lat, String lng, boolean isdoingonroute) {
		isWorkOrderModidied = true;
		subworkorderInfoDto.setSubWOStatus("Dispatch");
		dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);
		if (CommonFunction.haveInternet(mcontext)) {
			updateSubWOStatus(subworkorderInfoDto, lat, lng, isdoingonroute);
		}
		currentstatus.setText("Current Status: Received");
		currentstatusbtn.setText("On My Way");


	}
	
	/**
	 * Opens an OnRoute actual-hours row with an empty time-out. startClockTimer_StartJob closes it
	 * when the job starts.
	 */
	private void setOnRouteStatus(SubWorkOrderDetailDTO subworkorderInfoDto, String lat, String lng) {
		isWorkOrderModidied = true;

		subworkorderInfoDto.setSubWOStatus("OnRoute");
		dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);

		SubWorkOrderActualHoursDcsDTO subWOActualHoursDcsDTO = new SubWorkOrderActualHoursDcsDTO();
		// The work-order id comes from the activity field, not from the sub-work-order passed in.
		subWOActualHoursDcsDTO.setWorkorderId(workorderId);
		subWOActualHoursDcsDTO.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
		subWOActualHoursDcsDTO.setSubWOActualHourId(CommonFunction.getUniqueID());
		subWOActualHoursDcsDTO.setSubWOActualHourNo("");
		subWOActualHoursDcsDTO.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
		subWOActualHoursDcsDTO.setReason("");
		subWOActualHoursDcsDTO.setStatus("OnRoute");
		subWOActualHoursDcsDTO.setActHrsDescription("");
		subWOActualHoursDcsDTO.setTimeIn(CommonFunction.getCurrentDateTime());
		subWOActualHoursDcsDTO.setTimeOut("");
		subWOActualHoursDcsDTO.setMobileTimeIn(CommonFunction.getCurrentDateTime());
		subWOActualHoursDcsDTO.setMobileTimeOut("");
		subWOActualHoursDcsDTO.setIsActive(true);
		subWOActualHoursDcsDTO.setCompanyKey(COMPANYKEY);
		subWOActualHoursDcsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
		subWOActualHoursDcsDTO.setCreatedBy(UsernName);
		subWOActualHoursDcsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
		subWOActualHoursDcsDTO.setModifiedBy(UsernName);
		subWOActualHoursDcsDTO.setCreatedByDevice("Mobile");
		subWOActualHoursDcsDTO.setLatitude(lat);
		subWOActualHoursDcsDTO.setLongitude(lng);

		try {
			Gson gson = new Gson();
			String actualhrs_json = gson.toJson(subWOActualHoursDcsDTO, SubWorkOrderActualHoursDcsDTO.class);
			JSONObject mSubWOActualHrJson = new JSONObject(actualhrs_json);
			long rowAddSubWOAHrs=dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext,mSubWOActualHrJson);
			Log.e("----", "---addMechanical_SubWO_ActualHours---->" + rowAddSubWOAHrs);
			Log.e("----", "---actualhrs_json---->" + actualhrs_json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (CommonFunction.haveInternet(mcontext)) {
			updateSubWOStatus(subworkorderInfoDto, lat, lng,false);
		}

		currentstatus.setText("Current Status: OnRoute");
		currentstatusbtn.setText("Arrive");
		// Reloads the list so the new status shows. On the pause-and-start path, this also runs
		// from the server callback.
		loadSubWorkOrderList();
	}
	
}
