/*
 * Runs an employee's work-day clock screen. It starts and ends the day, starts and ends breaks,
 * and adds non-billable time slots, storing each change in a local database through
 * DpsFunctionFlow and posting it to an HRMS server when a connection exists. On create, the clock
 * and non-billable lists are fetched, written over their local tables and drawn from those tables;
 * offline, the same drawing runs on whatever the tables hold. The labels on the Start/End Day and
 * Break buttons act as the clock state that onClick branches on, and the status code sets them
 * from the current entry. A Handler-posted runnable ticks the shown working time, and leaving by
 * back or home saves the exit moment and the shown total so a later offline open can resume the
 * count.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ClockInOutDTO;
import com.info.dreampestservices.dto.NonBillableTimeDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for all three buttons itself through onClick, and holds the timer state shared by
 * the runnable, the status methods and the exit handlers.
 */
public class PunchInOutActivity extends AppCompatActivity implements View.OnClickListener {

	Button btnPunch,btnBreak,btnAddNonBillable;
	DpsFunctionFlow dpsFunctionFlow;
	private Gson gson;
	private String HRMS_BASE_URL;
	/**
	 * strBreakReason and strBreakDescprition are set only by the break dialog and are copied onto
	 * every entry that updateRecord_sendDataonServer closes, so End Break and End Day carry the
	 * last text typed there, or null if that dialog was never saved in this activity.
	 */
	private String strEmployeeId,strCurrentDate,strCompanyKey,strBreakReason,strBreakDescprition;
	private Activity mcontext;
	EditText edtCurrentTime;
	/**
	 * Wall-clock millis, from getESTDateTime_inMillis in Const.TIME_ZONE, at which the timer was
	 * last started; the runnable subtracts it from the same clock to get the elapsed time.
	 */
	private long startTime = 0L;
	private Handler myHandler = new Handler();
	long timeInMillies = 0L;
	/**
	 * Millis already counted before the current start, added to the elapsed time on each tick.
	 */
	long timeSwap = 0L;
	/**
	 * Total shown on screen; the runnable writes it in millis, but the break and closed-day status
	 * paths load raw seconds into it before formatting with secToString.
	 */
	long finalTime = 0L;
	/**
	 * Each run recomputes the total from the clock instead of adding a fixed step, so late ticks
	 * do not drift: with timeSwap at 3,600,000 and 30 s since startTime, finalTime becomes
	 * 3,630,000. It reposts itself after 1 ms until removeCallbacks is called.
	 */
	private Runnable updateTimerMethod = new Runnable() {
		@Override
		public void run() {
			timeInMillies = CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE) - startTime;
			finalTime = timeSwap + timeInMillies;
			edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
			myHandler.postDelayed(this, 1L);
		}

	};
	TextView txtCurrentDate;
	private LinearLayout layoutWODetail,layoutClockinoutDetail;
	TextView txtTodaysDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_punch_in_out);
		// Must run first, since it sets mcontext, dpsFunctionFlow, the base URL and the ids that
		// every fetch and redraw uses.
		initializeComponents();
		// Online, each section is redrawn only after the server reply has replaced its local
		// table; offline, both sections are drawn straight from the local tables.
		if (CommonFunction.haveInternet(mcontext)) {
			showEmployeeClockinoutTime();
			getAllNonBillableTimeDetails();
		} else {
			employeeClockinoutLayout();
			showNonBillable_WODetail();
		}


	}

    /**
     * Fetches today's non-billable entries as a GET, with the company key, the employee number
     * from preferences and today's date as query parameters.
     */
    private void getAllNonBillableTimeDetails() {

		String header = "/api/EmployeeNonBillableTime/GetNonBillableTimeByEmployeeNoExt?";
		String completeUrl = HRMS_BASE_URL + header;

		String strFromDate  =  CommonFunction.getCurrentDate_MMDDYYYY();

		String url = Uri.parse(completeUrl)
				.buildUpon()
				.appendQueryParameter("companyKey", strCompanyKey)
				.appendQueryParameter("employeeNo",SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeNumber"))
				.appendQueryParameter("filterDate",strFromDate)
				.build().toString();
		try {

			if (CommonFunction.haveInternet(mcontext)) {
				AQuery aq = new AQuery(mcontext);
				AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {
					@Override
					public void callback(String url, JSONArray res, AjaxStatus status) {

						Log.e("ClockInOut BY DATE", "Url--->" + url);
						Log.e("ClockInOut BY DATE", "Res--->" + res);
						// A null result leaves both the local table and the drawn rows as they
						// were; otherwise the table is replaced wholesale, not merged, before the
						// redraw.
						if (res != null) {
							dpsFunctionFlow.deleteAllTableData("TABLE_ADD_NONBILLABLETIME");
							dpsFunctionFlow.insertMultipleRecords(res,"TABLE_ADD_NONBILLABLETIME");
							showNonBillable_WODetail();
						}

					}
				};
				callback.headers(Const.getBasicHeader(mcontext));
				// The progress dialog is handed to AQuery, which shows it for the length of the
				// request.
				aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Draws one row per locally stored clock entry for strEmployeeId, then resolves the current
	 * clock state. This is where both the offline start and every successful clock fetch end up.
	 */
	private void employeeClockinoutLayout() {

		JSONArray object = dpsFunctionFlow.getAllClockinoutData(strEmployeeId);
		Gson gson = new Gson();

		Type type = new TypeToken<List<ClockInOutDTO>>() {
		}.getType();
		List<ClockInOutDTO> clockinoutList = gson.fromJson(object.toString(), type);
		// Clearing first keeps repeated redraws, which follow every server post, from stacking
		// duplicate rows.
		layoutClockinoutDetail.removeAllViews();
		for (int i = 0; i < clockinoutList.size(); i++) {
			View layout = LayoutInflater.from(mcontext).inflate(R.layout.clock_in_clock_out_detail, null);
			TextView txtDate = (TextView) layout.findViewById(R.id.txtDate);
			TextView txtTimeIn = layout.findViewById(R.id.txtTimeIn);
			TextView txtTimeOut = layout.findViewById(R.id.txtTimeOut);
			TextView txtWorkingStatus = layout.findViewById(R.id.txtWorkingStatus);
			txtWorkingStatus.setText(clockinoutList.get(i).getWorkingStatus());
			// Every row shows today's date rather than a date taken from its entry.
			txtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
			txtTimeIn.setText(""+CommonFunction.getTime_inAMPM(clockinoutList.get(i).getTimeIn()));
			// An open entry has no TimeOut yet, so its time-out cell is left blank instead of
			// being formatted.
			String strTimeOut = CommonFunction.checkString(clockinoutList.get(i).getTimeOut(), "");
			if (!strTimeOut.equals("")){
				txtTimeOut.setText(""+CommonFunction.getTime_inAMPM(clockinoutList.get(i).getTimeOut()));
			}

			layoutClockinoutDetail.addView(layout);
		}
		setCurrentClockStatus();
	}


	/**
	 * Uses the same fetch pattern as the non-billable list, for clock entries. A reply replaces
	 * TABLE_CLOCK_TIME and redraws through employeeClockinoutLayout, which in turn calls
	 * setCurrentClockStatus.
	 */
	private void showEmployeeClockinoutTime() {

		String header = "/api/EmployeeClockInOut/GetClockInOutByEmployeeNoExt?";
		String completeUrl = HRMS_BASE_URL + header;

		String strFromDate  =  CommonFunction.getCurrentDate_MMDDYYYY();

		String url = Uri.parse(completeUrl)
				.buildUpon()
				.appendQueryParameter("companyKey", strCompanyKey)
				.appendQueryParameter("employeeNo",SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeNumber"))
				.appendQueryParameter("filterDate",strFromDate)
				.build().toString();
		try {
			JSONObject obj = new JSONObject();

			obj.put("EmployeeId", strEmployeeId);

			if (CommonFunction.haveInternet(mcontext)) {
				AQuery aq = new AQuery(mcontext);
				AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {
					@Override
					public void callback(String url, JSONArray res, AjaxStatus status) {

						Log.e("ClockInOut BY DATE", "Url--->" + url);
						Log.e("ClockInOut BY DATE", "Res--->" + res);
						if (res != null) {
							dpsFunctionFlow.deleteAllTableData("TABLE_CLOCK_TIME");
							dpsFunctionFlow.insertMultipleRecords(res,"TABLE_CLOCK_TIME");
							employeeClockinoutLayout();
						}

					}
				};
				callback.headers(Const.getBasicHeader(mcontext));
				aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds one time list from two sources: stored non-billable slots, and today's completed work
	 * orders. Each order becomes a slot with id "0", titled with its work order number and
	 * spanning its TimeIn to its TimeOut.
	 */
	private void showNonBillable_WODetail() {

		JSONArray object = dpsFunctionFlow.getAllNonBillableTime(strEmployeeId);
		Gson gson = new Gson();

		Type type = new TypeToken<List<NonBillableTimeDTO>>() {}.getType();
		List<NonBillableTimeDTO> nonBillablelist = gson.fromJson(object.toString(), type);
		JSONArray objectWO = dpsFunctionFlow.getWO_Completed(SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeNumber"));

		Type typeWO = new TypeToken<List<AppointmentInfoDto>>() {}.getType();
		List<AppointmentInfoDto> listWO = gson.fromJson(objectWO.toString(), typeWO);

		layoutWODetail.removeAllViews();
		for (int i = 0;i<listWO.size();i++){
			// Only orders whose schedule start passes isTodaysTask are added; all others are
			// skipped.
			if (CommonFunction.isTodaysTask(listWO.get(i).getScheduleStartDateTime())){
				NonBillableTimeDTO dto = new NonBillableTimeDTO();
				dto.setEmployeeNonBillableTimeId("0");
				dto.setEmployeeId(strEmployeeId);
				dto.setTitle(listWO.get(i).getWorkOrderNo());
				dto.setDescription("");
				dto.setFromDate(listWO.get(i).getTimeIn());
				dto.setToDate(listWO.get(i).getTimeOut());
				dto.setModifiedDate(strCurrentDate);
				dto.setModifiedBy(strEmployeeId);
				dto.setCreatedDate(strCurrentDate);
				dto.setCreatedBy(strEmployeeId);
				dto.setIsActive("true");
				dto.setEmployeeDc("");
				nonBillablelist.add(dto);
			}
		}


		// Sorting after the merge interleaves work orders and manual slots by their start times.
		sortByDateService(nonBillablelist);


		for (int i = 0; i < nonBillablelist.size(); i++) {
			View layout = LayoutInflater.from(mcontext).inflate(R.layout.clockin_clockout_wo_detail, null);
			TextView txtTitle = (TextView) layout.findViewById(R.id.txtTitle);
			TextView txtDate = (TextView) layout.findViewById(R.id.txtDate);
			TextView txtTimein = (TextView) layout.findViewById(R.id.txtTimein);
			TextView txtTimeout = (TextView) layout.findViewById(R.id.txtTimeout);
			txtTitle.setText(nonBillablelist.get(i).getTitle());
			txtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
			txtTimein.setText(CommonFunction.getTime_inAMPM(nonBillablelist.get(i).getFromDate()));
			txtTimeout.setText(CommonFunction.getTime_inAMPM(nonBillablelist.get(i).getToDate()));
			layoutWODetail.addView(layout);
		}

	}

	/**
	 * Sorts in place by FromDate. A T separator is replaced by a space first, so a value of the
	 * form yyyy-MM-ddTHH:mm:ss parses with the yyyy-MM-dd HH:mm:ss pattern.
	 */
	void sortByDateService(List<NonBillableTimeDTO> list) {
		Collections.sort(list, new Comparator<NonBillableTimeDTO>() {
			public int compare(NonBillableTimeDTO o1, NonBillableTimeDTO o2) {

				// An entry with a null or empty FromDate compares equal to any other entry, and no
				// parsing is attempted for that pair.
				if (o1.getFromDate() == null || o2.getFromDate() == null || o1.getFromDate().equals("") || o2.getFromDate().equals("")) {
					return 0;
				}

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1ONi  = null;
				Date date4ONi = null;
				try {

					String date1 = o1.getFromDate();
					String date4 = o2.getFromDate();

					String date1new = date1.replace("T"," ");
					String date4new = date4.replace("T"," ");

					// Despite their names, date4ONi holds o1's parsed time and date1ONi holds
					// o2's; the format calls after each parse only rebuild strings that get
					// printed.
					date4ONi = sdf.parse(date1new);
					date1 = sdf.format(date4ONi);
					System.out.println(date1);

					date1ONi = sdf.parse(date4new);
					date4 = sdf.format(date1ONi);
					System.out.println(date4);

				} catch (Exception e) {

					e.printStackTrace();
					// A value that does not parse makes the pair compare equal instead of aborting
					// the whole sort.
					return 0;
				}

				// When o1 starts first the result is negative, so earlier start times come first:
				// a 09:00 slot is drawn above a 13:00 slot.
				return date4ONi.compareTo(date1ONi);

			}

		});
	}

	/**
	 * Sets the buttons and the shown time from the current clock entry, online from the server's
	 * display endpoint and offline from the stored current entry. An id above zero with
	 * WorkingTime and no TimeOut means the day is running; WorkingTime with a TimeOut means the
	 * day is closed; BreakTime means a break is running. An id of zero or less means the day has
	 * not started.
	 */
	private void setCurrentClockStatus() {

		if (CommonFunction.haveInternet(mcontext)){
			getEmployeeClockInOutForDisplay();
		}else {

			JSONObject obj = dpsFunctionFlow.getCurrentWorkingTimeEntry();
			// With no stored entry, nothing on screen is changed.
			if (obj != null){

				try {
					int clockInId = obj.getInt(ParameterUtill.EmployeeClockInOutId);
					if (clockInId > 0){
						String workingStatus = obj.getString("WorkingStatus");
						if (workingStatus.equals(ParameterUtill.WorkingTime)) {
							String strTimeout = CommonFunction.checkString(obj.getString(ParameterUtill.TimeOut), "");
							if (strTimeout.equals("")) {
								btnBreak.setVisibility(View.VISIBLE);
								btnBreak.setText(ParameterUtill.Take_Break);
								btnPunch.setVisibility(View.VISIBLE);
								btnPunch.setText(ParameterUtill.End_Day);
								// Resumes the offline count as now, minus the exit moment saved in
								// preferences, plus the entry's WorkingTimeInSeconds in millis.
								// With 7,200 stored seconds and an exit 10 minutes ago, the timer
								// restarts from 7,800,000 ms.
								long timeinmillis = CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(),Const.TIME_ZONE) - SharedPreferencesUtility.getLongPreferences(mcontext,"clockcurrentdatetime") + CommonFunction.getTimeinmillisfromSeconds(CommonFunction.checkString(obj.getString(ParameterUtill.WorkingTimeInSeconds), ""));
								finalTime = timeinmillis;
								startClock_updatetime(finalTime);
							} else {
								// Closed day: seconds times 1000, so 28,800 seconds is shown as
								// 28,800,000 ms.
								finalTime = Long.parseLong(CommonFunction.checkString(obj.getString(ParameterUtill.WorkingTimeInSeconds), ""))*1000;// seconds to milliseconds
								edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
								btnBreak.setVisibility(View.GONE);
								btnPunch.setVisibility(View.VISIBLE);
								btnPunch.setText("Clocked out for the Day");
								btnPunch.setEnabled(false);
							}

						} else if (workingStatus.equals(ParameterUtill.BreakTime)) {
							// On break the stored value stays in seconds and is formatted with
							// secToString; this branch starts no timer, so the display holds
							// still.
							finalTime = Long.parseLong(CommonFunction.checkString(obj.getString(ParameterUtill.WorkingTimeInSeconds), ""));
							edtCurrentTime.setText(MillisecindstoStrings.secToString(finalTime));
							btnBreak.setVisibility(View.VISIBLE);
							btnBreak.setText(ParameterUtill.End_Break);
							btnPunch.setVisibility(View.GONE);
						}

					}else {
						btnPunch.setVisibility(View.VISIBLE);
						btnPunch.setText(ParameterUtill.Start_Day);
						// finalTime is whatever earlier code left there, which is zero on a fresh
						// open.
						edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
					}


				} catch (JSONException e) {
					e.printStackTrace();
				}


			}

		}

	}

	/**
	 * Reads the base URL, employee id, company key and today's date once; the later requests and
	 * entries all use these fields as read here.
	 */
	private void initializeComponents() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.clock_in_out));
		mcontext = PunchInOutActivity.this;
		gson = new Gson();
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		HRMS_BASE_URL = PreferenceConnector.readString(mcontext, "HRMSSERVICEMODULE_URL", "");
		strCurrentDate = CommonFunction.getCurrentDate_MMDDYYYY();
		strEmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
		strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		btnPunch = (Button)findViewById(R.id.btnPunch);
		btnPunch.setOnClickListener(this);
		btnBreak = (Button)findViewById(R.id.btnBreak);
		btnBreak.setOnClickListener(this);
		btnAddNonBillable = (Button)findViewById(R.id.btnAddNonBillable);
		btnAddNonBillable.setOnClickListener(this);
		edtCurrentTime = findViewById(R.id.edtCurrentTime);
		txtCurrentDate = findViewById(R.id.txtCurrentDate);
		txtCurrentDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
		txtTodaysDate = findViewById(R.id.txtTodaysDate);
		txtTodaysDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
		layoutWODetail = findViewById(R.id.layoutWODetail);
		layoutClockinoutDetail = findViewById(R.id.layoutClockinoutDetail);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Before leaving by the toolbar home button, saves the exit moment and persists the
			// shown total, the two values the offline resume reads on the next open.
			SharedPreferencesUtility.putLongPreferences(mcontext, "clockcurrentdatetime", CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE));
			updateCurrentWorkingTime_inMillis();
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows a dialog for adding a non-billable slot for today. The two time fields open time
	 * pickers, and Save validates the input, closes the dialog and hands a new entry to
	 * addNonBillableTimeonServer.
	 */
	private void addNonBillableDialog(){


		Dialog dialog = new Dialog(PunchInOutActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.add_non_billable_time_dialog);
		EditText edtTxtToTime = (EditText) dialog.findViewById(R.id.edtTxtToTime);
		EditText edtTxtFromTime = (EditText) dialog.findViewById(R.id.edtTxtFromTime);
		EditText edtDescription = (EditText) dialog.findViewById(R.id.edtDescription);

		Button btnCancel = (Button)dialog.findViewById(R.id.Cancelbtn);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		Button btnSave = (Button)dialog.findViewById(R.id.Savebtn);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (validate()){
					dialog.dismiss();
					NonBillableTimeDTO dto = new NonBillableTimeDTO();
					dto.setEmployeeNonBillableTimeId("0");
					dto.setEmployeeId(strEmployeeId);
					dto.setIsActive("true");
					dto.setTitle("Non Billable Time");
					dto.setDescription(edtDescription.getText().toString());
					dto.setEmployeeDc("");
					// The picked 12-hour text becomes a 24-hour time after today's date and a T,
					// the same form that the sort and the overlap check parse.
					dto.setFromDate(CommonFunction.getCurrentDate()+"T"+CommonFunction.get_AMPM_to_24Hours(edtTxtFromTime.getText().toString()));
					dto.setToDate(CommonFunction.getCurrentDate()+"T"+CommonFunction.get_AMPM_to_24Hours(edtTxtToTime.getText().toString()));
					dto.setCreatedBy(strEmployeeId);
					dto.setCreatedDate(CommonFunction.getCurrentDate_MMDDYYYY());
					dto.setModifiedBy(strEmployeeId);
					dto.setModifiedDate(CommonFunction.getCurrentDate_MMDDYYYY());
					addNonBillableTimeonServer(dto);

				}

			}

			// Requires from time, to time and description, in that order, with a toast for the
			// first one missing. The new slot is then checked against the single latest stored
			// record only, not against every stored record.
			private boolean validate() {
				String strFromTime = CommonFunction.checkString(edtTxtFromTime.getText().toString(),"");
				String strToTime = CommonFunction.checkString(edtTxtToTime.getText().toString(),"");
				if (strFromTime.equals("")){
					Toast.makeText(getApplicationContext(),"Enter From Time",Toast.LENGTH_LONG).show();
					return false;
				}else if (strToTime.equals("")){
					Toast.makeText(getApplicationContext(),"Enter To Time",Toast.LENGTH_LONG).show();
					return false;
				}else if (CommonFunction.checkString(edtDescription.getText().toString(),"").equals("")){
					Toast.makeText(getApplicationContext(),"Enter Description",Toast.LENGTH_LONG).show();
					return false;
				}

				NonBillableTimeDTO latestRecord = dpsFunctionFlow.getLatestNonBillableRecord();

				if (latestRecord != null){
					String fromTime = latestRecord.getFromDate();
					String toTime = latestRecord.getToDate();
					SimpleDateFormat simpleDateFormatAMPM = new SimpleDateFormat("hh:mm aa");
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

					try {
						// Converts 02:30 PM to 14:30:00 and prefixes today's date and a T, to
						// match the stored FromDate and ToDate form. If parsing fails, the values
						// keep their 12-hour form for the comparisons below.
						strFromTime = simpleDateFormat.format(simpleDateFormatAMPM.parse(strFromTime));
						strToTime = simpleDateFormat.format(simpleDateFormatAMPM.parse(strToTime));
						strFromTime = CommonFunction.getCurrentDate()+"T"+strFromTime;
						strToTime = CommonFunction.getCurrentDate()+"T"+strToTime;
					} catch (ParseException e) {
						e.printStackTrace();
					}

					boolean startAfterSavedStart = dpsFunctionFlow.isLocalRecordIsOld(fromTime,strFromTime);
					boolean startBeforeSavedEnd = dpsFunctionFlow.isLocalRecordIsOld(strFromTime,toTime);

					boolean endAfterSavedStart = dpsFunctionFlow.isLocalRecordIsOld(fromTime,strToTime);
					boolean endBeforeSavedEnd = dpsFunctionFlow.isLocalRecordIsOld(strToTime,toTime);

					boolean startBeforeSavedStart = dpsFunctionFlow.isLocalRecordIsOld(strFromTime,fromTime);
					boolean endAfterSavedEnd = dpsFunctionFlow.isLocalRecordIsOld(toTime,strToTime);

					// The first two pairs test one endpoint of the new slot each, and the third
					// tests whether the new slot encloses the latest record, through
					// isLocalRecordIsOld. Any pair that holds rejects the slot.
					if ((startAfterSavedStart && startBeforeSavedEnd) || (endAfterSavedStart && endBeforeSavedEnd) || (startBeforeSavedStart && endAfterSavedEnd)){
						Toast.makeText(getApplicationContext(),"Time slot already exist",Toast.LENGTH_LONG).show();
						return false;
					}

				}

				return true;
			}
		});

		edtTxtFromTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens at the current time and writes the chosen time as 12-hour text,
				// so 14:05 appears as 02:05 PM, the form that validate parses with hh:mm aa.
				final Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(PunchInOutActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
						String strHrsToShow = simpleDateFormat.format(mcurrentTime.getTime());
						simpleDateFormat = new SimpleDateFormat("hh:mm a");
						strHrsToShow = simpleDateFormat.format(mcurrentTime.getTime());
						edtTxtFromTime.setText(strHrsToShow);

					}
				}, hour, minute, false);
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();
			}
		});

		edtTxtToTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same picker, for the end time.
				final Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(PunchInOutActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
						String strHrsToShow = simpleDateFormat.format(mcurrentTime.getTime());
						simpleDateFormat = new SimpleDateFormat("hh:mm a");
						strHrsToShow = simpleDateFormat.format(mcurrentTime.getTime());
						edtTxtToTime.setText(strHrsToShow);

					}
				}, hour, minute, false);
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();
			}
		});

		dialog.show();
	}

	/**
	 * Saves locally first, so the slot is kept even without a connection. The server post follows
	 * only when online, and its success triggers a full re-fetch that replaces the local table.
	 */
	private void addNonBillableTimeonServer(NonBillableTimeDTO dto) {
		try {
			JSONObject obj = new JSONObject(gson.toJson(dto));
			dpsFunctionFlow.addNonBillableTime(obj);
			if (CommonFunction.haveInternet(mcontext)){
				sendNonBillableTimeOnServer(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		// Branches on the view id and, for the two clock buttons, on their current label, which
		// holds the state; every action needs a connection and otherwise only shows an alert.
		int id = v.getId();
		if (id == R.id.btnPunch) {

				if (CommonFunction.haveInternet(mcontext)) {
					// Start Day switches the labels at once, starts the timer from "0" and opens a
					// WorkingTime entry.
					if (btnPunch.getText().toString().equals(ParameterUtill.Start_Day)){
						btnPunch.setText(ParameterUtill.End_Day);
						btnBreak.setVisibility(View.VISIBLE);
						startClock_updatetime("0");
						addRecord_sendtoServer();
					} else {
						new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setTitle("End Day!")
								.setMessage("Are you sure you want to End the day?")
								.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Before the day may close, the current entry's TimeIn
										// must pass isLocalRecordIsOld against now; otherwise only
										// an alert is shown and the timer keeps running.
										ClockInOutDTO dto = gson.fromJson(dpsFunctionFlow.getCurrentWorkingTimeEntry()+"",ClockInOutDTO.class);
										boolean cond = dpsFunctionFlow.isLocalRecordIsOld(dto.getTimeIn(),CommonFunction.getCurrentDateTime());
										if (cond == false) {
											CommonFunction.accountAlert("TimeOut cannot be greater than TimeIn",mcontext,"End Day");
										} else {
											// Stopping the timer before the update freezes the
											// shown total at the moment of closing.
											myHandler.removeCallbacks(updateTimerMethod);
											btnPunch.setText("Clocked out for the Day");
											btnPunch.setEnabled(false);
											btnBreak.setVisibility(View.GONE);
											updateRecord_sendDataonServer(ParameterUtill.EndDay);
										}

									}

								})
								.setNegativeButton("No",  new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}

								}).show();
					}

				} else {
					CommonFunction.accountAlert("Please connect to internet",mcontext,"Punch Out");
				}

		} else if (id == R.id.btnBreak) {

				if (CommonFunction.haveInternet(mcontext)){
					// Take Break asks for a reason first; the state changes only when that dialog
					// is saved.
					if (btnBreak.getText().toString().equals(ParameterUtill.Take_Break)){
						showStopClockReason();

					}else {
						// End Break switches the labels back before the TimeIn check, then closes
						// the break entry and opens a WorkingTime entry. The timer restarts only
						// when the post's reply leads to a refresh through
						// getEmployeeClockInOutForDisplay.
						btnBreak.setText(ParameterUtill.Take_Break);
						btnPunch.setVisibility(View.VISIBLE);
						ClockInOutDTO dto = gson.fromJson(dpsFunctionFlow.getCurrentWorkingTimeEntry()+"",ClockInOutDTO.class);
						boolean cond = dpsFunctionFlow.isLocalRecordIsOld(dto.getTimeIn(),CommonFunction.getCurrentDateTime());
						if (cond == false) {
							CommonFunction.accountAlert("TimeOut cannot be greater than TimeIn",mcontext,"End Break");
						} else {
							updateRecord_sendDataonServer(ParameterUtill.WorkingTime);
						}

					}

				} else {
					CommonFunction.accountAlert("Please connect to internet",mcontext,"Punch Out");
				}

		} else if (id == R.id.btnAddNonBillable) {

				if (CommonFunction.haveInternet(mcontext)){
					addNonBillableDialog();
				} else {
					CommonFunction.accountAlert("Please connect to internet",mcontext,"Add Non billable Time");
				}

		}
	}


	/**
	 * Collects a break reason and description. Save accepts empty text, stops the timer, flips the
	 * labels to the break state, stores the text in the fields that updateRecord_sendDataonServer
	 * reads, and closes the working entry as BreakTime.
	 */
	private void showStopClockReason() {

		Dialog dialog = new Dialog(PunchInOutActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.add_stopclock_reason);
		EditText edtTxtReason = (EditText) dialog.findViewById(R.id.edtTxtReason);
		EditText edttxtDescription = (EditText) dialog.findViewById(R.id.edttxtDescription);
		Button btnCancel = (Button)dialog.findViewById(R.id.Cancelbtn);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		Button btnSave = (Button)dialog.findViewById(R.id.Savebtn);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				myHandler.removeCallbacks(updateTimerMethod);
				btnBreak.setText(ParameterUtill.End_Break);
				btnPunch.setVisibility(View.GONE);
				strBreakReason = edtTxtReason.getText().toString();
				strBreakDescprition = edttxtDescription.getText().toString();
				dialog.dismiss();
				updateRecord_sendDataonServer(ParameterUtill.BreakTime);
			}
		});

		dialog.show();
	}


	private void addNewRecord_startEndBreak(String workingStatus) {

		// Opens a new local entry with id 0 and TimeIn set to now. It is stored locally only and
		// is not posted.
		ClockInOutDTO dto = new ClockInOutDTO();
		dto.setEmployeeClockInOutId("0");
		dto.setEmployeeId(strEmployeeId);
		dto.setCompanyKey(strCompanyKey);
		dto.setReason("");
		dto.setDescription("");
		dto.setIsActive("true");
		dto.setCreatedBy(strEmployeeId);
		dto.setCreatedDate(CommonFunction.getCurrentDate());
		// Every new open entry starts in the state moved to, with an empty TimeOut.
		dto.setWorkingStatus(workingStatus);
		dto.setTimeIn(CommonFunction.getCurrentDateTime());
		dto.setTimeOut("");

		try {
			JSONObject obj = new JSONObject(gson.toJson(dto));
			dpsFunctionFlow.addClockInOut(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void addRecord_sendtoServer() {

		// Opens the day's first WorkingTime entry with id 0, stores it locally, then posts it when
		// online; the id in the reply is passed to updateClockInOutID.
		ClockInOutDTO dto = new ClockInOutDTO();
		dto.setEmployeeClockInOutId("0");
		dto.setEmployeeId(strEmployeeId);
		dto.setCompanyKey(strCompanyKey);
		dto.setReason("");
		dto.setDescription("");
		dto.setIsActive("true");
		dto.setCreatedBy(strEmployeeId);
		dto.setCreatedDate(CommonFunction.getCurrentDate());
		dto.setWorkingStatus(ParameterUtill.WorkingTime);
		dto.setTimeIn(CommonFunction.getCurrentDateTime());
		dto.setTimeOut("");

		try {
			JSONObject obj = new JSONObject(gson.toJson(dto));
			dpsFunctionFlow.addClockInOut(obj);
			if (CommonFunction.haveInternet(mcontext)){
				sendClockInOutOnServer(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Closes the current entry: stamps TimeOut as now, sets its WorkingStatus to the new status
	 * and saves it locally. Taking a break, for example, closes the WorkingTime entry with
	 * WorkingStatus BreakTime and opens a new BreakTime entry. EndDay opens no new entry, and only
	 * the closed entry is posted.
	 */
	private void updateRecord_sendDataonServer(String status) {
		JSONObject currentWorkingEntry = dpsFunctionFlow.getCurrentWorkingTimeEntry();
		ClockInOutDTO dto = gson.fromJson(currentWorkingEntry+"",ClockInOutDTO.class);
		dto.setEmployeeId(strEmployeeId);
		dto.setIsActive("true");
		dto.setCompanyKey(strCompanyKey);
		// CreatedDate and CreatedBy are reset to today and this employee on every close.
		dto.setCreatedDate(CommonFunction.getCurrentDate());
		dto.setCreatedBy(strEmployeeId);
		dto.setTimeOut(CommonFunction.getCurrentDateTime());
		dto.setWorkingStatus(status);
		dto.setReason(strBreakReason);
		dto.setDescription(strBreakDescprition);
		dpsFunctionFlow.updateClockInOutDetail(dto);

		if (!status.equals(ParameterUtill.EndDay)){
			addNewRecord_startEndBreak(status);
		}

		try {
			JSONObject obj = new JSONObject(gson.toJson(dto));
			if (CommonFunction.haveInternet(mcontext)){
				sendClockInOutOnServer(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * POSTs the employee id and today's date and treats the reply as the current entry. The reply
	 * is cached in TABLE_DISPLAY_CURRENT_CLOCK, then read with the same rules as the offline
	 * branch of setCurrentClockStatus.
	 */
	private void getEmployeeClockInOutForDisplay() {

		String header = "/api/EmployeeClockInOut/EmployeeClockInOutForDisplayExt";
		String completeUrl = HRMS_BASE_URL + header;

		String url = Uri.parse(completeUrl)
				.buildUpon()
				.build().toString();
		try {
			JSONObject obj = new JSONObject();

			obj.put("EmployeeId",strEmployeeId);
			obj.put("TimeInStr",strCurrentDate);

			if (CommonFunction.haveInternet(mcontext)) {
				AQuery aq = new AQuery(mcontext);
				AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, final JSONObject res, AjaxStatus status) {

						Log.e("ClockInOut DISPLAY", "Url--->" + url);
						Log.e("ClockInOut DISPLAY", "Res--->" + res);
						if (res != null) {
							try {
								dpsFunctionFlow.deleteAllTableData("TABLE_DISPLAY_CURRENT_CLOCK");
								dpsFunctionFlow.addCurrentClockDisplay(res);
								int clockInId = res.getInt(ParameterUtill.EmployeeClockInOutId);
								if (clockInId > 0){
									String workingStatus = res.getString("WorkingStatus");
									if (workingStatus.equals(ParameterUtill.WorkingTime)) {
										String strTimeout = CommonFunction.checkString(res.getString(ParameterUtill.TimeOut), "");
										if (strTimeout.equals("")) {
											btnBreak.setVisibility(View.VISIBLE);
											btnBreak.setText(ParameterUtill.Take_Break);
											btnPunch.setVisibility(View.VISIBLE);
											btnPunch.setText(ParameterUtill.End_Day);
											String strsec = CommonFunction.checkString(res.getString(ParameterUtill.WorkingTimeInSeconds), "");
											// WorkingTimeInSeconds is passed as text to the String
											// overload, which converts it to millis; until the
											// first tick overwrites it, finalTime holds the raw
											// seconds.
											finalTime = Long.parseLong(CommonFunction.checkString(res.getString(ParameterUtill.WorkingTimeInSeconds), ""));
											startClock_updatetime(strsec);
										} else {
											// Here the closed day and the break both show seconds
											// through secToString, while the offline closed-day
											// branch converts to millis first.
											finalTime = Long.parseLong(CommonFunction.checkString(res.getString(ParameterUtill.WorkingTimeInSeconds), ""));
											edtCurrentTime.setText(MillisecindstoStrings.secToString(finalTime));
											btnBreak.setVisibility(View.GONE);
											btnPunch.setVisibility(View.VISIBLE);
											btnPunch.setText("Clocked out for the Day");
											btnPunch.setEnabled(false);
										}

									} else if (workingStatus.equals(ParameterUtill.BreakTime)) {
										finalTime = Long.parseLong(CommonFunction.checkString(res.getString(ParameterUtill.WorkingTimeInSeconds), ""));
										edtCurrentTime.setText(MillisecindstoStrings.secToString(finalTime));
										btnBreak.setVisibility(View.VISIBLE);
										btnBreak.setText(ParameterUtill.End_Break);
										btnPunch.setVisibility(View.GONE);
									}

								}else {
									btnPunch.setVisibility(View.VISIBLE);
									btnPunch.setText(ParameterUtill.Start_Day);
									edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
								}

							} catch (JSONException e2) {
								e2.printStackTrace();
							}


						}

					}
				};
				callback.headers(Const.getBasicHeader(mcontext));
				aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, obj, JSONObject.class, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Takes a seconds string, "0" on Start Day or the server's WorkingTimeInSeconds, and turns it
	 * into the millis base. It then sets startTime to now and posts the runnable at once. The text
	 * is set immediately so the base is shown before the first tick.
	 */
	private void startClock_updatetime(String strsec) {
		timeSwap = CommonFunction.getTimeinmillisfromSeconds(strsec);
		startTime = CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE);
		myHandler.postDelayed(updateTimerMethod, 0);
		edtCurrentTime.setText(MillisecindstoStrings.msToString(timeSwap));

	}

	/**
	 * Millis overload, used by the offline resume, where the base is already computed in millis.
	 */
	private void startClock_updatetime(long milliseconds) {
		timeSwap = milliseconds;
		startTime = CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE);
		myHandler.postDelayed(updateTimerMethod, 0);
		edtCurrentTime.setText(MillisecindstoStrings.msToString(timeSwap));

	}


	//send non billable time
	private void sendNonBillableTimeOnServer(JSONObject  obj) {

		// Posts one non-billable entry. A non-null reply triggers getAllNonBillableTimeDetails,
		// which replaces the local table with the server's list and redraws it.
		String header = "/api/EmployeeNonBillableTime/AddUpdateEmployeeNonBillableTimeExt_New";
		String completeUrl = HRMS_BASE_URL + header;

		String url = Uri.parse(completeUrl)
				.buildUpon()
				.build().toString();
		try {

			if (CommonFunction.haveInternet(mcontext)) {
				AQuery aq = new AQuery(mcontext);
				AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, final JSONObject res, AjaxStatus status) {

						Log.e("NonBillableTime", "Url--->" + url);
						Log.e("NonBillableTime", "Res--->" + res);
						if (res != null) {
							getAllNonBillableTimeDetails();
						}

					}
				};
				callback.headers(Const.getBasicHeader(mcontext));
				aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, obj, JSONObject.class, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//send clockinout details
	private void sendClockInOutOnServer(JSONObject  obj) {

		// Posts one clock entry, whether open or closed.
		String header = "/api/EmployeeClockInOut/AddUpdateEmployeeClockInOutExt";
		String completeUrl = HRMS_BASE_URL + header;

		String url = Uri.parse(completeUrl)
				.buildUpon()
				.build().toString();
		try {

			if (CommonFunction.haveInternet(mcontext)) {
				AQuery aq = new AQuery(mcontext);
				AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, final JSONObject res, AjaxStatus status) {

						Log.e("ClockInOut", "Url--->" + url);
						Log.e("ClockInOut", "Res--->" + res);
						// Any non-null reply triggers a full refresh, whose chain redraws the
						// entries and resolves the clock state again. IsValid only decides whether
						// the returned id is passed to updateClockInOutID; a reply without IsValid
						// throws inside the try, and the refresh still runs.
						if (res != null) {
							try {
								if (res.getBoolean("IsValid")) {
									dpsFunctionFlow.updateClockInOutID(res.getString(ParameterUtill.EmployeeClockInOutId));
								}
							} catch (JSONException e2) {
								e2.printStackTrace();
							}
							showEmployeeClockinoutTime();
						}

					}
				};
				callback.headers(Const.getBasicHeader(mcontext));
				aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, obj, JSONObject.class, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stops the timer and stores the shown total, read back from the on-screen text with
	 * getSeconds_fromHHmmss, so the stored value is whatever that text converts to.
	 */
	public void updateCurrentWorkingTime_inMillis() {
		myHandler.removeCallbacks(updateTimerMethod);
		String strCCWorkingTime = edtCurrentTime.getText().toString();
		long millis = CommonFunction.getSeconds_fromHHmmss(strCCWorkingTime);

		dpsFunctionFlow.updateCurrentWorkingTime_inMillis(millis+"");
}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back saves the exit moment and, only when a current entry exists, the shown total; the
		// home button does both without that check.
		SharedPreferencesUtility.putLongPreferences(mcontext, "clockcurrentdatetime", CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE));
		if (dpsFunctionFlow.getCurrentWorkingTimeEntry() != null){
			updateCurrentWorkingTime_inMillis();
		}

	}

	@Override
	protected void onDestroy() {
		// Removing the callback ends the runnable's self-reposting, which would otherwise keep
		// updating this activity's views after it is destroyed.
		myHandler.removeCallbacks(updateTimerMethod);
		super.onDestroy();
	}

}
