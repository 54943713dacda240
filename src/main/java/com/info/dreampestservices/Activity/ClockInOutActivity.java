/*
 * Drives an employee's daily time screen: starting and ending the day, taking and ending breaks,
 * and adding non-billable time slots, with today's clock segments and non-billable or completed
 * work-order entries listed below. Each list follows the same path: when online, the server list
 * is fetched, stored in a local table that is emptied first, and the rows are redrawn from that
 * table; when offline, the rows are drawn from whatever the tables already hold. Every clock
 * action first writes or updates a local record and then posts it. The server response feeds back
 * through the list fetch and the current-clock display fetch. The display fetch decides which
 * buttons show and restarts the on-screen timer. The timer fields and the Handler loop form one
 * shared state: the accumulated total, the wall-clock start and the running result shown in
 * edtCurrentTime.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ClockInOutDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.HourConfigMasterDTO;
import com.info.dreampestservices.dto.NonBillableTimeDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the punch, break and add-non-billable buttons through the single onClick
 * switch. All views and helpers come from initializeComponents, so that method must run before
 * anything else touches the fields.
 */
public class ClockInOutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in initializeComponents to this activity. It is the context every request, dialog,
     * preference read and inflater in this class uses.
     */
    private Activity mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Read once from preferences at startup. Every endpoint path in this class is appended
     * directly to it.
     */
    private String HRMS_BASE_URL;

    Button btnPunch, btnBreak, btnAddNonBillable;
    /**
     * Written only by the break-reason dialog and kept for the activity's lifetime. Every later
     * call to updateRecord_sendDataonServer, including end of break and end of day, copies these
     * same values into the record. Before any break is taken they are null.
     */
    private String strBreakReason, strBreakDescprition;
    EditText edtCurrentTime;
    TextView txtCurrentDate, txtTodaysDate;
    /**
     * The employee id keys the local clock and non-billable queries. The server queries instead
     * send the separate "EmployeeNumber" preference.
     */
    private String strCurrentDate, strEmployeeId, strCompanyKey, strCurrentdateTime;
    private Gson gson;
    private LinearLayout layoutWODetail, layoutClockinoutDetail;


    /**
     * Wall-clock millis captured when the ticking display starts. Each tick measures elapsed time
     * from here.
     */
    private long startTime = 0L;
    /**
     * Created at field initialisation on the thread that builds the activity. The timer Runnable
     * posts itself through it, so removeCallbacks on this same Handler is what stops the loop.
     */
    private Handler myHandler = new Handler();
    long timeInMillies = 0L;
    /**
     * timeSwap is the total worked before the current tick run started, and finalTime is timeSwap
     * plus the elapsed millis. For example, timeSwap 3,600,000 with 90,000 ms elapsed shows
     * finalTime 3,690,000.
     */
    long timeSwap = 0L;
    long finalTime = 0L;


    /**
     * Online, both server lists are requested, and each response redraws its own section. The
     * clock list redraw then triggers the current-status fetch. Offline, both sections are drawn
     * straight from the local tables, and the clock section reads the cached current-clock entry
     * for its buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_in_out);
        // Must come first, because mcontext, dpsFunctionFlow and the ids used below are all
        // assigned inside it.
        initializeComponents();
        if (CommonFunction.haveInternet(mcontext)) {
            showEmployeeClockinoutTime();
            getAllNonBillableTimeDetails();
        } else {
            employeeClockinoutLayout();
            showNonBillable_WODetail();
        }

    }

    /**
     * Fetches today's non-billable entries for this employee and mirrors them into the local
     * non-billable table. A null response leaves the table and the rows as they were. A failure
     * while building or sending the request is only logged.
     */
    private void getAllNonBillableTimeDetails() {
        // The filter date is today's date from getCurrentDate_MMDDYYYY, so only entries for the
        // current day are returned.
        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeNonBillableTime/GetNonBillableTimeByEmployeeNoExt?").buildUpon()
                .appendQueryParameter("companyKey", strCompanyKey)
                .appendQueryParameter("employeeNo", SharedPreferencesUtility.getStringPreferences(this.mcontext, "EmployeeNumber"))
                .appendQueryParameter("filterDate", CommonFunction.getCurrentDate_MMDDYYYY());
        String url = builder.build().toString();
        try {
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);
                AjaxCallback<JSONArray> ajaxCallback = new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray Response, AjaxStatus status) {
                        Log.e("ClockInOut BY DATE", "Url--->" + url);
                        Log.e("ClockInOut BY DATE", "Res--->" + Response);
                        if (Response != null) {
                            // The table is cleared before the insert so it holds exactly the
                            // server's list. Without the delete, each refresh would add the same
                            // rows again.
                            dpsFunctionFlow.deleteAllTableData("TABLE_ADD_NONBILLABLETIME");
                            dpsFunctionFlow.insertMultipleRecords(Response, "TABLE_ADD_NONBILLABLETIME");
                            // Redraws from the table just written, which also merges in today's
                            // completed work orders.
                            showNonBillable_WODetail();
                        }
                    }

                };
                ajaxCallback.headers(Const.getBasicHeader(mcontext));
                // Shows a "Please wait..." progress dialog for the request's duration, and the
                // callback above receives the parsed array.
                aQuery.progress(Utility.GetDialog("Please wait...", this.mcontext)).ajax(url, JSONArray.class, ajaxCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws one row per locally stored clock segment of this employee: status, time in, optional
     * time out and a duration. It then refreshes the buttons and timer through
     * setCurrentClockStatus.
     */
    private void employeeClockinoutLayout() {
        JSONArray jsonArray = dpsFunctionFlow.getAllClockinoutData(strEmployeeId);
        Gson gson = new Gson();
        List<ClockInOutDTO> clockInOutDTOS = gson.fromJson(jsonArray.toString(), new TypeToken<List<ClockInOutDTO>>() {
        }.getType());
        // Clears earlier rows, because this runs both at startup and after every server refresh.
        // Without it, the rows would be appended again each time.
        layoutClockinoutDetail.removeAllViews();
        for (int i = 0; i < clockInOutDTOS.size(); i++) {
            View rowView;
            rowView = LayoutInflater.from(mcontext).inflate(R.layout.clock_in_clock_out_detail, null);
            TextView txtDate = rowView.findViewById(R.id.txtDate);
            TextView txtTimeIn = rowView.findViewById(R.id.txtTimeIn);
            TextView txtTimeOut = rowView.findViewById(R.id.txtTimeOut);
            TextView txtWorkingStatus = rowView.findViewById(R.id.txtWorkingStatus);
            TextView txtWorkingDuration = rowView.findViewById(R.id.txtWorkingDuration);

            txtWorkingStatus.setText(clockInOutDTOS.get(i).getWorkingStatus());
            // The date column always shows today's date, not a date taken from the segment.
            txtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
            txtTimeIn.setText("" + CommonFunction.getTime_inAMPM(clockInOutDTOS.get(i).getTimeIn()));

            // A segment with no time out leaves its time-out cell empty.
            if (!CommonFunction.checkString(clockInOutDTOS.get(i).getTimeOut(), "").equals("")) {
                txtTimeOut.setText("" + CommonFunction.getTime_inAMPM(clockInOutDTOS.get(i).getTimeOut()));
            }

            String strstartTime = CommonFunction.checkString(clockInOutDTOS.get(i).getTimeIn(), "");
            String strendTime = CommonFunction.checkString(clockInOutDTOS.get(i).getTimeOut(), "");

            long s = CommonFunction.getTimeinmillisfromstring(strstartTime);
            long en;
            // An open segment is measured up to the current local time. For example, time in at
            // 09:00 and now 11:30 gives 2h30m. The value is computed once when the row is drawn
            // and does not tick afterwards.
            if (strendTime.equals("")) {
                en = CommonFunction.getTimeinmillis(CommonFunction.getCurrentLocalDateTime());// get current millisec
            } else {
                en = CommonFunction.getTimeinmillisfromstring(strendTime);
            }

            // calculateDuration returns 0 when the end is not after the start, so an out-of-order
            // pair shows zero rather than a negative time.
            long workingDurInMillisec = calculateDuration(s, en);
            String workingTime = MillisecindstoStrings.msToString(workingDurInMillisec);//get working hours
            txtWorkingDuration.setText(workingTime);
            layoutClockinoutDetail.addView(rowView);
        }
        // When online this starts another request, so each redraw of the list is followed by a
        // fresh fetch of the current clock state.
        setCurrentClockStatus();
    }

    /**
     * Fetches today's clock segments from the server, replaces the local clock table with them and
     * redraws the list. A null response keeps the old rows.
     */
    private void showEmployeeClockinoutTime() {
        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeClockInOut/GetClockInOutByEmployeeNoExt?").buildUpon()
                .appendQueryParameter("companyKey", strCompanyKey)
                .appendQueryParameter("employeeNo", SharedPreferencesUtility.getStringPreferences(this.mcontext, "EmployeeNumber"))
                .appendQueryParameter("filterDate", CommonFunction.getCurrentDate_MMDDYYYY());
        String url = builder.build().toString();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EmployeeId", strEmployeeId);
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);
                AjaxCallback<JSONArray> ajaxCallback = new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray Response, AjaxStatus status) {
                        Log.e("ClockInOut BY DATE", "Url--->" + url);
                        Log.e("ClockInOut BY DATE", "Res--->" + Response);
                        if (Response != null) {
                            // Emptied first so the table mirrors the server's list for today
                            // instead of accumulating duplicates.
                            dpsFunctionFlow.deleteAllTableData("TABLE_CLOCK_TIME");
                            dpsFunctionFlow.insertMultipleRecords(Response, "TABLE_CLOCK_TIME");
                            // The redraw ends in setCurrentClockStatus, which chains into
                            // getEmployeeClockInOutForDisplay while a connection exists.
                            employeeClockinoutLayout();
                        }
                    }

                };
                ajaxCallback.headers(Const.getBasicHeader(mcontext));
                aQuery.progress(Utility.GetDialog("Please wait...", this.mcontext)).ajax(url, JSONArray.class, ajaxCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the lower list from two local sources: stored non-billable entries for this employee,
     * and completed work orders scheduled for today. Each work order becomes a NonBillableTimeDTO.
     * Both kinds are sorted together by start and drawn as rows.
     */
    private void showNonBillable_WODetail() {

        JSONArray jsonArray = dpsFunctionFlow.getAllNonBillableTime(strEmployeeId);
        Gson gson = new Gson();
        ArrayList<NonBillableTimeDTO> nonBillableTimeDTOArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<List<NonBillableTimeDTO>>() {
        }.getType());

        // Work orders are looked up by the "EmployeeNumber" preference, while the non-billable
        // query above uses the employee id.
        JSONArray arrwo = dpsFunctionFlow.getWO_Completed(SharedPreferencesUtility.getStringPreferences(this.mcontext, "EmployeeNumber"));
        ArrayList<AppointmentInfoDto> appointmentInfoDtoList = gson.fromJson(arrwo.toString(), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());

        // Clears earlier rows, since this runs at startup and after each non-billable refresh.
        layoutWODetail.removeAllViews();


        for (int i = 0; i < appointmentInfoDtoList.size(); i++) {
            NonBillableTimeDTO nonBillableTimeDTO = null;

            // Only work orders whose scheduled start passes isTodaysTask are added. Their time in
            // and time out become the entry's from and to, and the work-order number becomes the
            // title.
            if (CommonFunction.isTodaysTask(appointmentInfoDtoList.get(i).getScheduleStartDateTime())) {
                nonBillableTimeDTO = new NonBillableTimeDTO();
                nonBillableTimeDTO.setEmployeeNonBillableTimeId("0");
                nonBillableTimeDTO.setEmployeeId(strEmployeeId);
                nonBillableTimeDTO.setTitle(appointmentInfoDtoList.get(i).getWorkOrderNo());
                nonBillableTimeDTO.setDescription("");
                nonBillableTimeDTO.setFromDate(appointmentInfoDtoList.get(i).getTimeIn());
                nonBillableTimeDTO.setToDate(appointmentInfoDtoList.get(i).getTimeOut());
                nonBillableTimeDTO.setModifiedDate(strCurrentDate);
                nonBillableTimeDTO.setModifiedBy(strEmployeeId);
                nonBillableTimeDTO.setCreatedDate(strCurrentDate);
                nonBillableTimeDTO.setCreatedBy(strEmployeeId);
                nonBillableTimeDTO.setIsActive("true");
                nonBillableTimeDTO.setEmployeeDc("");
                // The synthetic entries live only in this in-memory list; nothing here writes them
                // back to the database.
                nonBillableTimeDTOArrayList.add(nonBillableTimeDTO);
            }

        }

        // Sorting after the merge interleaves work orders and non-billable entries by their
        // FromDate.
        sortByDateService(nonBillableTimeDTOArrayList);

        for (int i = 0; i < nonBillableTimeDTOArrayList.size(); i++) {
            View rowView;
            rowView = LayoutInflater.from(mcontext).inflate(R.layout.clockin_clockout_wo_detail, null);
            TextView txtTitle = rowView.findViewById(R.id.txtTitle);
            TextView txtDate = rowView.findViewById(R.id.txtDate);
            TextView txtTimein = rowView.findViewById(R.id.txtTimein);
            TextView txtTimeout = rowView.findViewById(R.id.txtTimeout);

            txtTitle.setText(nonBillableTimeDTOArrayList.get(i).getTitle());
            // As in the clock list, the date column always shows today.
            txtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
            // Only times are shown per row, converted to AM/PM by getTime_inAMPM from the stored
            // FromDate and ToDate.
            txtTimein.setText(CommonFunction.getTime_inAMPM(nonBillableTimeDTOArrayList.get(i).getFromDate()));
            txtTimeout.setText(CommonFunction.getTime_inAMPM(nonBillableTimeDTOArrayList.get(i).getToDate()));

            layoutWODetail.addView(rowView);
        }
    }

    /**
     * Orders entries by FromDate after replacing "T" with a space. Entries with a null, empty or unparsable
     * FromDate compare equal to every other entry. s1 and s2 are only printed.
     */
    void sortByDateService(List<NonBillableTimeDTO> arrayList) {
        // Collections.sort is stable. Entries the comparator treats as equal, such as those with
        // missing or unparsable dates, keep their relative order from the merged list.
        Collections.sort(arrayList, new Comparator<NonBillableTimeDTO>() {

            public int compare(NonBillableTimeDTO obj1, NonBillableTimeDTO obj2) {

                if (obj1.getFromDate() != null && obj2.getFromDate() != null) {

                    if (!obj1.getFromDate().equals("") && !obj2.getFromDate().equals("")) {
                        // A new formatter is built on every comparison. It expects a space between
                        // date and time, which is why the "T" separator is replaced first.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        String s1 = null;
                        Date d1 = null;
                        Date d2 = null;
                        String s2 = null;
                        try {
                            String scheduleStartDateTimeStr = obj1.getFromDate();
                            String scheduleStartDateTimeStr2 = obj2.getFromDate();
                            // Turns a value shaped like yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd
                            // HH:mm:ss so the pattern above can parse it.
                            String strstartdate1 = scheduleStartDateTimeStr.replace("T", " ");
                            String strstartdate12 = scheduleStartDateTimeStr2.replace("T", " ");
                            d1 = sdf.parse(strstartdate1);
                            s1 = sdf.format(d1);
                            System.out.println(s1);
                            d2 = sdf.parse(strstartdate12);
                            s2 = sdf.format(d2);
                            System.out.println(s2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Either date stays null when its parse threw, and that pair is then
                        // reported as equal.
                        if (d1 == null || d2 == null) {
                            return 0;
                        }
                        return d1.compareTo(d2);
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Sets the punch and break buttons and the timer from the current clock entry. Online it
     * defers to the server display call, which does the same work asynchronously. Offline it reads
     * the cached entry and applies the same branches. Changes to this state logic have to be made
     * in both places.
     */
    private void setCurrentClockStatus() {
        // Reset so the Start Day branch, and any branch that shows finalTime without summing
        // segments, displays zero rather than a stale total.
        finalTime = 0;
        String strworkingTime = "";
        if (CommonFunction.haveInternet(mcontext)) {
            getEmployeeClockInOutForDisplay();
        } else {
            JSONObject jsonObjectCurrentClock = dpsFunctionFlow.getCurrentWorkingTimeEntry();
            // With no cached entry, the buttons keep whatever state the layout or an earlier call
            // gave them.
            if (jsonObjectCurrentClock != null) {
                try {
                    // A positive EmployeeClockInOutId selects the restore branches below. Zero or
                    // less means no day has started, so only Start Day is offered.
                    int serverId = jsonObjectCurrentClock.getInt(ParameterUtill.EmployeeClockInOutId);
                    if (serverId > 0) {
                        // The entry carries the day's segments as a JSON-array string.
                        // getTotalWorkingTime sums them, counting an open segment up to now.
                        strworkingTime = jsonObjectCurrentClock.getString("DayWiseClockInOutExtSerDcs");
                        JSONArray workingTimeArray = new JSONArray(strworkingTime);
                        finalTime = getTotalWorkingTime(workingTimeArray);

                        String workingStatus = jsonObjectCurrentClock.getString("WorkingStatus");
                        // Working with no time out means the day is running: Take Break and End
                        // Day are shown and the timer resumes from the summed total. Working with
                        // a time out means the day was ended: the total is frozen and the punch
                        // button is disabled. Any status other than the two checked leaves the
                        // buttons untouched.
                        if (workingStatus.equals(ParameterUtill.WorkingTime)) {
                            String timeout = CommonFunction.checkString(jsonObjectCurrentClock.getString(ParameterUtill.TimeOut), "");
                            if (timeout.equals("")) {
                                btnBreak.setVisibility(View.VISIBLE);
                                btnBreak.setText(ParameterUtill.Take_Break);
                                btnPunch.setVisibility(View.VISIBLE);
                                btnPunch.setText(ParameterUtill.End_Day);

                                startClock_updatetime(finalTime);
                            } else {
                                edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
                                btnBreak.setVisibility(View.GONE);
                                btnPunch.setVisibility(View.VISIBLE);
                                btnPunch.setText("Clocked out for the Day");
                                btnPunch.setEnabled(false);
                            }
                        } else if (workingStatus.equals(ParameterUtill.BreakTime)) {
                            edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
                            btnBreak.setVisibility(View.VISIBLE);
                            btnBreak.setText(ParameterUtill.End_Break);
                            btnPunch.setVisibility(View.GONE);
                        }

                    } else {
                        btnPunch.setVisibility(View.VISIBLE);
                        btnPunch.setText(ParameterUtill.Start_Day);
                        edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Wires the toolbar, helpers, cached preference values and views. Everything else in this
     * class reads these fields, so this must run before any request or drawing.
     */
    private void initializeComponents() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present for
        // these calls.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.clock_in_out));

        mcontext = ClockInOutActivity.this;
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        HRMS_BASE_URL = PreferenceConnector.readString(mcontext, "HRMSSERVICEMODULE_URL", "");

        // Captured once at creation, so it does not advance while the screen stays open.
        strCurrentdateTime = CommonFunction.getCurrentDateTime();
        // Also fixed at creation. It is the created and modified date given to the synthetic
        // work-order entries.
        strCurrentDate = CommonFunction.getCurrentDate_MMDDYYYY();
        strEmployeeId = SharedPreferencesUtility.getStringPreferences(this.mcontext, "EmployeeId");
        strCompanyKey = SharedPreferencesUtility.getStringPreferences(this.mcontext, "CompanyKey");

        btnPunch = findViewById(R.id.btnPunch);
        btnPunch.setOnClickListener(this);
        btnBreak = findViewById(R.id.btnBreak);
        btnBreak.setOnClickListener(this);
        btnAddNonBillable = findViewById(R.id.btnAddNonBillable);
        btnAddNonBillable.setOnClickListener(this);

        edtCurrentTime = findViewById(R.id.edtCurrentTime);


        txtCurrentDate = findViewById(R.id.txtCurrentDate);
        txtCurrentDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
        txtTodaysDate = findViewById(R.id.txtTodaysDate);
        txtTodaysDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

        layoutWODetail = findViewById(R.id.layoutWODetail);
        layoutClockinoutDetail = findViewById(R.id.layoutClockinoutDetail);
    }

    /**
     * The toolbar up arrow saves the current instant under "clockcurrentdatetime", stops the timer
     * and stores the displayed total, then closes with RESULT_OK. Unlike onBackPressed, it stores
     * the total without first checking for a current clock entry.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {
                SharedPreferencesUtility.putLongPreferences(mcontext, "clockcurrentdatetime",CommonFunction.getTimeinmillis(CommonFunction.getCurrentLocalDateTime()));

                updateCurrentWorkingTime_inMillis();
                setResult(RESULT_OK, new Intent());
                finish();
            }
            break;
        }
        // Runs after finish() as well. The activity is already finishing, so this only passes the
        // event on.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the add-non-billable dialog: a department spinner, a time-slot spinner rebuilt per
     * department, from and to time pickers, a description, and save or cancel. Save validates,
     * builds a NonBillableTimeDTO and hands it to addNonBillableTimeonServer.
     */
    private void addNonBillableDialog() {
        final Dialog dialog = new Dialog(ClockInOutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_non_billable_time_dialog);

        final EditText edtTxtToTime, edtTxtFromTime, edtDescription;
        final Spinner department_spn, timeslot_spn;

        edtTxtToTime = dialog.findViewById(R.id.edtTxtToTime);
        edtTxtFromTime = dialog.findViewById(R.id.edtTxtFromTime);
        edtDescription = dialog.findViewById(R.id.edtDescription);

        department_spn = dialog.findViewById(R.id.department_spn);
        timeslot_spn = dialog.findViewById(R.id.timeslot_spn);

        // The DTO list and the label list are filled in step, so a spinner position indexes both.
        // Index 0 is the "Select Department" placeholder that validation rejects.
        ArrayList<DepartmentMasterDTO> departmentDtoArrayList = new ArrayList<>();
        List<String> departmentStringArrayList = new ArrayList<>();

        departmentDtoArrayList.add(new DepartmentMasterDTO());
        departmentStringArrayList.add("Select Department");

        String EmployeeBranchSysName = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchSysName");
        // Departments are read from the local department table for the employee's branch, taken
        // from the "EmployeeBranchSysName" preference.
        JSONArray AllDepartments = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", EmployeeBranchSysName);
        ArrayList<DepartmentMasterDTO> items_main = new ArrayList<>();

        Gson gson = new Gson();
        // An empty result leaves items_main empty, so the spinner offers only the placeholder.
        if (AllDepartments.length() > 0) {
            items_main = gson.fromJson(AllDepartments.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
            }.getType());
        }
        // Sorted by name ignoring case before filtering, so the spinner lists departments
        // alphabetically.
        Collections.sort(items_main, new Comparator<DepartmentMasterDTO>() {
            public int compare(DepartmentMasterDTO one, DepartmentMasterDTO other) {
                return one.getName().compareToIgnoreCase(other.getName());
            }
        });

        for (int i = 0; i < items_main.size(); i++) {
            DepartmentMasterDTO departmentDto = new DepartmentMasterDTO();
            // Only rows whose IsActive is the string "true" are copied. Spinner positions
            // therefore do not match positions in items_main, only those in
            // departmentDtoArrayList.
            if (items_main.get(i).getIsActive().equals("true")) {
                departmentDto.setDepartmentMasterId(items_main.get(i).getDepartmentMasterId());
                departmentDto.setSysName(items_main.get(i).getSysName());
                departmentDto.setName(items_main.get(i).getName());
                departmentDto.setIsActive(items_main.get(i).getIsActive());
                departmentDto.setIsSystem(items_main.get(i).getIsSystem());
                departmentDtoArrayList.add(departmentDto);
                departmentStringArrayList.add(departmentDto.getName());
            }
        }
        ArrayAdapter<String> departmentArrayAdapter = new ArrayAdapter<String>(
                mcontext, android.R.layout.simple_spinner_dropdown_item, departmentStringArrayList);

        department_spn.setAdapter(departmentArrayAdapter);


        // Parallel slot lists shared with the selection and save listeners; a spinner position
        // indexes both. They are declared final so the anonymous listeners can capture them, and
        // they are rebuilt on each department change.
        final List<AfterHourRateDTO> timeslotsdtolist_main = new ArrayList<>();
        final ArrayList<String> timeslotstitlelist = new ArrayList<>();

        department_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cleared on every selection so slots from a previously chosen department do not
                // remain. The placeholder is always re-added at index 0.
                timeslotsdtolist_main.clear();
                timeslotstitlelist.clear();

                timeslotsdtolist_main.add(new AfterHourRateDTO());
                timeslotstitlelist.add("Select Time Slot");

                if (department_spn.getSelectedItemPosition() > 0) {
                    String selDept = departmentDtoArrayList.get(position).getSysName();
                    // Index 0 of the returned list holds the hour-config rows and index 1 the
                    // after-hour rates. The rate type passed is always "Residential".
                    List<Object> arrays = dpsFunctionFlow.getTimeSlotsforSPN(strCompanyKey, "Residential", selDept);
                    List<HourConfigMasterDTO> hourConfigMasterDTOList = (List<HourConfigMasterDTO>) arrays.get(0);
                    List<AfterHourRateDTO> afterHourRateDTOList = (List<AfterHourRateDTO>) arrays.get(1);

                    // A synthetic "Regular" slot. FromTime is set to the marker "Regular" so the
                    // save handler stores the marker instead of a time range. Its payroll item
                    // comes from the first hour config's standard item, or is empty when there is
                    // none.
                    AfterHourRateDTO std = new AfterHourRateDTO();
                    std.setFromTime("Regular");

                    if (hourConfigMasterDTOList.size() > 0) {
                        std.setQBPayrollItemName(hourConfigMasterDTOList.get(0).getStdQBPayrollItemName());
                    } else {
                        std.setQBPayrollItemName("");
                    }

                    std.setTitle("Regular");
                    timeslotsdtolist_main.add(std);
                    timeslotstitlelist.add("Regular");

                    // The final order is placeholder, Regular, each after-hour rate, then Holiday.
                    // For example, two rates give positions 0 to 4, with Holiday at 4.
                    for (int i = 0; i < afterHourRateDTOList.size(); i++) {
                        String title = afterHourRateDTOList.get(i).getTitle();
                        String PayrollItemName = afterHourRateDTOList.get(i).getQBPayrollItemName();
                        String strTimeSlot = "";
                        // A rate without a title is labelled by its from and to times, converted
                        // by get_24toAMPM and joined with " - ". That label is also written back
                        // as the DTO's title, so the saved TimeSlotTitle matches what the spinner
                        // showed.
                        if (CommonFunction.checkString(title, "").equals("")) {
                            strTimeSlot = CommonFunction.get_24toAMPM(afterHourRateDTOList.get(i).getFromTime()) + " - " + CommonFunction.get_24toAMPM(afterHourRateDTOList.get(i).getToTime());
                            afterHourRateDTOList.get(i).setQBPayrollItemName(PayrollItemName);
                            afterHourRateDTOList.get(i).setTitle(strTimeSlot);
                        } else {
                            strTimeSlot = title;
                            afterHourRateDTOList.get(i).setQBPayrollItemName(PayrollItemName);
                        }

                        timeslotsdtolist_main.add(afterHourRateDTOList.get(i));
                        timeslotstitlelist.add(strTimeSlot);
                    }

                    // A synthetic "Holiday" slot, using the marker in both title and FromTime and
                    // the first hour config's holiday payroll item.
                    AfterHourRateDTO hrate = new AfterHourRateDTO();
                    if (hourConfigMasterDTOList.size() > 0) {
                        hrate.setQBPayrollItemName(hourConfigMasterDTOList.get(0).getHolidayQBPayrollItemName());
                    } else {
                        hrate.setQBPayrollItemName("");
                    }
                    hrate.setTitle("Holiday");
                    hrate.setFromTime("Holiday");
                    timeslotsdtolist_main.add(hrate);
                    timeslotstitlelist.add("Holiday");

                    ArrayAdapter<String> timeslot = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, timeslotstitlelist);
                    timeslot_spn.setAdapter(timeslot);
                } else {
                    ArrayAdapter<String> timeslot = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, timeslotstitlelist);
                    timeslot_spn.setAdapter(timeslot);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button cancelButton, saveButton;

        cancelButton = dialog.findViewById(R.id.Cancelbtn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveButton = dialog.findViewById(R.id.Savebtn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the record is built. From and to are stored as
                // today's date-times of the picker's times. The title is always "Non Billable Time".
                if (validate()) {
                    dialog.dismiss();
                    // Both positions are above 0 here because validate rejected the placeholders,
                    // so these lookups land on real department and slot entries.
                    String dept = departmentDtoArrayList.get(department_spn.getSelectedItemPosition()).getSysName();
                    String fromtime = timeslotsdtolist_main.get(timeslot_spn.getSelectedItemPosition()).getFromTime();
                    String totime = timeslotsdtolist_main.get(timeslot_spn.getSelectedItemPosition()).getToTime();

                    String strstatetitle = timeslotsdtolist_main.get(timeslot_spn.getSelectedItemPosition()).getTitle();
                    String qbPayrollItemName = timeslotsdtolist_main.get(timeslot_spn.getSelectedItemPosition()).getQBPayrollItemName();
                    String strTimeSlot = "";
                    // Regular and Holiday are stored as their markers. Any other slot is stored as
                    // its converted from and to times joined by " - ".
                    if (fromtime.equals("Regular") || fromtime.equals("Holiday")) {
                        strTimeSlot = fromtime;
                    } else {
                        strTimeSlot = CommonFunction.get_24toAMPM(fromtime) + " - " + CommonFunction.get_24toAMPM(totime);
                    }
                    NonBillableTimeDTO appointmentInfoDto = new NonBillableTimeDTO();
                    appointmentInfoDto.setEmployeeNonBillableTimeId("0");
                    appointmentInfoDto.setEmployeeId(strEmployeeId);
                    appointmentInfoDto.setIsActive("true");
                    appointmentInfoDto.setTitle("Non Billable Time");
                    appointmentInfoDto.setDescription(edtDescription.getText().toString());
                    appointmentInfoDto.setEmployeeDc("");
                    // The picker text is converted by get_AMPM_to_24Hours and prefixed with
                    // today's date and "T". This gives the same date-T-time shape that the sort
                    // comparator and the overlap check read.
                    appointmentInfoDto.setFromDate(CommonFunction.getCurrentDate() + "T" + CommonFunction.get_AMPM_to_24Hours(edtTxtFromTime.getText().toString()));
                    appointmentInfoDto.setToDate(CommonFunction.getCurrentDate() + "T" + CommonFunction.get_AMPM_to_24Hours(edtTxtToTime.getText().toString()));
                    appointmentInfoDto.setCreatedBy(strEmployeeId);
                    appointmentInfoDto.setCreatedDate(CommonFunction.getCurrentDate_MMDDYYYY());
                    appointmentInfoDto.setModifiedBy(strEmployeeId);
                    appointmentInfoDto.setModifiedDate(CommonFunction.getCurrentDate_MMDDYYYY());
                    appointmentInfoDto.setDepartmentSysName(dept);
                    appointmentInfoDto.setTimeSlot(strTimeSlot);
                    appointmentInfoDto.setTimeSlotTitle(strstatetitle);
                    appointmentInfoDto.setQBPayrollItemName(qbPayrollItemName);
                    // The entry is saved locally first. It is posted only when a connection
                    // exists, and the server's reply triggers a reload of today's list.
                    addNonBillableTimeonServer(appointmentInfoDto);

                }
            }

            // Checks run in order, and the first failure shows a long toast and returns false. The
            // order is: department chosen, slot chosen, from time set, to time set,
            // compareTime(from, to) not true, description non-empty, then the overlap check
            // against the latest saved record.
            private boolean validate() {

                String fromtime = CommonFunction.checkString(edtTxtFromTime.getText().toString(), "");
                String totime = CommonFunction.checkString(edtTxtToTime.getText().toString(), "");
                if (department_spn.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Select Department", Toast.LENGTH_LONG).show();
                    return false;
                } else if (timeslot_spn.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Select Time Slot", Toast.LENGTH_LONG).show();
                    return false;
                } else if (fromtime.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Set From Time", Toast.LENGTH_LONG).show();
                    return false;
                } else if (totime.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Set To Time", Toast.LENGTH_LONG).show();
                    return false;
                } else if (dpsFunctionFlow.compareTime(fromtime, totime)) {
                    Toast.makeText(getApplicationContext(), "To Time should be greater than from From Time.", Toast.LENGTH_LONG).show();
                    return false;
                } else if (CommonFunction.checkString(edtDescription.getText().toString(), "").equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter Description", Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    // reject a slot that overlaps the latest saved non-billable record
                    NonBillableTimeDTO appointmentInfoDto = dpsFunctionFlow.getLatestNonBillableRecord();
                    if (appointmentInfoDto != null) {
                        String dbfromdate = appointmentInfoDto.getFromDate();
                        String dbtodate = appointmentInfoDto.getToDate();

                        // Converts the picker's 12-hour text to 24-hour seconds form and prefixes
                        // today's date and "T" so it can be compared with the stored from and to
                        // values. For example, "02:30 PM" becomes "14:30:00".
                        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm aa");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss");

                        try {
                            fromtime = outputFormat.format(inputFormat.parse(fromtime));
                            totime = outputFormat.format(inputFormat.parse(totime));
                            fromtime = CommonFunction.getCurrentDate() + "T" + fromtime;
                            totime = CommonFunction.getCurrentDate() + "T" + totime;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Each flag is isLocalRecordIsOld on the argument pair its name describes.
                        // The slot is refused when both flags of any of the three pairs hold.
                        // Since && binds tighter than ||, each pair is tested as a unit. Only the
                        // single latest saved record is checked.
                        boolean startAfterSavedStart = dpsFunctionFlow.isLocalRecordIsOld(dbfromdate, fromtime);
                        boolean startBeforeSavedEnd = dpsFunctionFlow.isLocalRecordIsOld(fromtime, dbtodate);
                        boolean endAfterSavedStart = dpsFunctionFlow.isLocalRecordIsOld(dbfromdate, totime);
                        boolean endBeforeSavedEnd = dpsFunctionFlow.isLocalRecordIsOld(totime, dbtodate);
                        boolean startBeforeSavedStart = dpsFunctionFlow.isLocalRecordIsOld(fromtime, dbfromdate);
                        boolean endAfterSavedEnd = dpsFunctionFlow.isLocalRecordIsOld(dbtodate, totime);

                        if (startAfterSavedStart && startBeforeSavedEnd || endAfterSavedStart && endBeforeSavedEnd || startBeforeSavedStart && endAfterSavedEnd) {
                            Toast.makeText(getApplicationContext(), "Time slot already exist", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }


                }
                return true;
            }
        });

        // Opens a 12-hour time picker at the current hour and minute. The chosen time is written
        // as "hh:mm a" text, the form that validate parses back with "hh:mm aa".
        edtTxtFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(ClockInOutActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The picked hour and minute replace those of the current Calendar, so
                        // only the time part of the formatted value matters.
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        mcurrentTime.set(Calendar.MINUTE, selectedMinute);

                        String strTime;
                        String sDate24 = new SimpleDateFormat("HH:mm").format(mcurrentTime.getTime());
                        String sDate12 = new SimpleDateFormat("hh:mm a").format(mcurrentTime.getTime());

                        strTime = sDate12;
                        edtTxtFromTime.setText(strTime);
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        // Same picker for the end time. Its text feeds the to time of both validation and the
        // saved record.
        edtTxtToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(ClockInOutActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        mcurrentTime.set(Calendar.MINUTE, selectedMinute);

                        String strTime;
                        String sDate24 = new SimpleDateFormat("HH:mm").format(mcurrentTime.getTime());
                        String sDate12 = new SimpleDateFormat("hh:mm a").format(mcurrentTime.getTime());

                        strTime = sDate12;
                        edtTxtToTime.setText(strTime);
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        dialog.show();
    }

    /**
     * Serialises the DTO with Gson, stores it through addNonBillableTime and posts it when online.
     * A JSON failure skips both the local save and the post.
     */
    private void addNonBillableTimeonServer(NonBillableTimeDTO nonBillableTimeDTO) {
        JSONObject js = null;
        try {
            js = new JSONObject(gson.toJson(nonBillableTimeDTO));
            dpsFunctionFlow.addNonBillableTime(js);
            if (CommonFunction.haveInternet(mcontext)) {
                // The connection is checked again, because the local write above happens whatever
                // the network state.
                sendNonBillableTimeOnServer(js);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Each button's current text decides what it does. Every branch first requires a connection;
     * otherwise an alert is shown and nothing changes. Add-non-billable opens the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddNonBillable:
                if (CommonFunction.haveInternet(mcontext)) {
                    addNonBillableDialog();
                } else {
                    CommonFunction.accountAlert("Please connect to internet", mcontext, "Add Non billable Time");
                }

                break;
            case R.id.btnBreak:
                if (CommonFunction.haveInternet(mcontext)) {
                    // "Take Break" opens the reason dialog. Any other text is treated as End
                    // Break: the punch button returns, and the break is closed with status
                    // WorkingTime once isLocalRecordIsOld(time in, now) holds for the current
                    // entry.
                    if (btnBreak.getText().toString().equals(ParameterUtill.Take_Break)) {
                        showStopClockReason();
                    } else {
                        btnBreak.setText(ParameterUtill.Take_Break);
                        btnPunch.setVisibility(View.VISIBLE);
                        JSONObject jsonObjectCurrentClock = dpsFunctionFlow.getCurrentWorkingTimeEntry();
                        ClockInOutDTO objectDTO = gson.fromJson("" + jsonObjectCurrentClock, ClockInOutDTO.class);

                        boolean b = dpsFunctionFlow.isLocalRecordIsOld(objectDTO.getTimeIn(), CommonFunction.getCurrentDateTime());
                        if (b) {
                            // Closes the break segment and opens a new working segment. The timer
                            // is not restarted here; it resumes when the post's response refreshes
                            // the lists and the display fetch calls startClock_updatetime.
                            updateRecord_sendDataonServer(ParameterUtill.WorkingTime);
                        } else {
                            CommonFunction.accountAlert("TimeOut cannot be greater than TimeIn", mcontext, "End Break");
                        }
                    }
                } else {
                    CommonFunction.accountAlert("Please connect to internet", mcontext, "Punch Out");
                }
                break;
            case R.id.btnPunch:
                if (CommonFunction.haveInternet(mcontext)) {
                    // Start Day starts the timer from "0" seconds and creates the day's first
                    // working segment, saved locally and posted.
                    if (btnPunch.getText().toString().equals(ParameterUtill.Start_Day)) {
                        btnPunch.setText(ParameterUtill.End_Day);
                        btnBreak.setVisibility(View.VISIBLE);
                        startClock_updatetime("0");
                        addRecord_sendtoServer();
                    } else {
                        // Ending the day needs confirmation. "No" only dismisses the dialog,
                        // leaving the timer and buttons running.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("End Day!")
                                .setMessage("Are you sure you want to End the day?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The timer is stopped before the record is closed, so the
                                        // displayed total freezes at confirmation.
                                        myHandler.removeCallbacks(updateTimerMethod);
                                        btnPunch.setText("Clocked out for the Day");
                                        btnPunch.setEnabled(false);
                                        btnBreak.setVisibility(View.GONE);

                                        JSONObject jsonObjectCurrentClock = dpsFunctionFlow.getCurrentWorkingTimeEntry();
                                        ClockInOutDTO objectDTO = gson.fromJson("" + jsonObjectCurrentClock, ClockInOutDTO.class);

                                        boolean b = dpsFunctionFlow.isLocalRecordIsOld(objectDTO.getTimeIn(), CommonFunction.getCurrentDateTime());
                                        if (b) {
                                            // EndDay closes the current segment without opening a
                                            // new one. See updateRecord_sendDataonServer.
                                            updateRecord_sendDataonServer(ParameterUtill.EndDay);
                                        } else {
                                            CommonFunction.accountAlert("TimeOut cannot be greater than TimeIn", mcontext, "End Day");
                                        }
                                    }

                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else {
                    CommonFunction.accountAlert("Please connect to internet", mcontext, "Punch Out");
                }
                break;
        }
    }

    /**
     * Asks for a break reason and description. Cancel changes nothing. Save stops the timer,
     * switches the break button to End Break, hides the punch button and stores the break through
     * updateRecord_sendDataonServer with BreakTime.
     */
    private void showStopClockReason() {
        final Dialog dialog = new Dialog(ClockInOutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_stopclock_reason);

        final EditText edtTxtReason, edttxtDescription;


        edtTxtReason = dialog.findViewById(R.id.edtTxtReason);
        edttxtDescription = dialog.findViewById(R.id.edttxtDescription);


        Button btnTemp, btnSave;

        btnTemp = dialog.findViewById(R.id.Cancelbtn);
        btnTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSave = dialog.findViewById(R.id.Savebtn);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myHandler.removeCallbacks(updateTimerMethod);
                btnBreak.setText(ParameterUtill.End_Break);
                btnPunch.setVisibility(View.GONE);

                // Stored in fields rather than passed along, because updateRecord_sendDataonServer
                // reads them from there. Empty text is accepted.
                strBreakReason = edtTxtReason.getText().toString();
                strBreakDescprition = edttxtDescription.getText().toString();

                dialog.dismiss();
                updateRecord_sendDataonServer(ParameterUtill.BreakTime);
            }
        });

        dialog.show();
    }

    /**
     * Creates a new open local segment with the given status, time in set to now, an empty time
     * out and id "0". It is only stored locally; the server learns of it through a later post.
     */
    private void addNewRecord_startEndBreak(String workingStatus) {

        ClockInOutDTO objectDTO = new ClockInOutDTO();
        objectDTO.setEmployeeClockInOutId("0");
        objectDTO.setEmployeeId(strEmployeeId);
        objectDTO.setCompanyKey(strCompanyKey);
        objectDTO.setReason("");
        objectDTO.setDescription("");
        objectDTO.setIsActive("true");
        objectDTO.setCreatedBy(strEmployeeId);
        objectDTO.setCreatedDate(CommonFunction.getCurrentDate());
        objectDTO.setWorkingStatus(workingStatus);
        objectDTO.setTimeIn(CommonFunction.getCurrentDateTime());
        objectDTO.setTimeOut("");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(objectDTO));
            dpsFunctionFlow.addClockInOut(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same record as addNewRecord_startEndBreak with status WorkingTime, but it is also posted
     * when online. Start Day uses it.
     */
    private void addRecord_sendtoServer() {

        ClockInOutDTO objectDTO = new ClockInOutDTO();
        objectDTO.setEmployeeClockInOutId("0");
        objectDTO.setEmployeeId(strEmployeeId);
        objectDTO.setCompanyKey(strCompanyKey);
        objectDTO.setReason("");
        objectDTO.setDescription("");
        objectDTO.setIsActive("true");
        objectDTO.setCreatedBy(strEmployeeId);
        objectDTO.setCreatedDate(CommonFunction.getCurrentDate());
        objectDTO.setWorkingStatus(ParameterUtill.WorkingTime);
        objectDTO.setTimeIn(CommonFunction.getCurrentDateTime());
        objectDTO.setTimeOut("");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(objectDTO));
            dpsFunctionFlow.addClockInOut(jsonObject);
            if (CommonFunction.haveInternet(mcontext)) {
                sendClockInOutOnServer(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current entry: time out becomes now, status becomes actionName, and the break
     * reason fields are copied in. It is saved locally, and for any action other than EndDay a new
     * open segment with the same status is added. Only the closed entry is posted.
     */
    private void updateRecord_sendDataonServer(String actionName) {
        JSONObject jsonObjectCurrentClock = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        ClockInOutDTO objectDTO = gson.fromJson("" + jsonObjectCurrentClock, ClockInOutDTO.class);
        objectDTO.setEmployeeId(strEmployeeId);
        objectDTO.setIsActive("true");
        objectDTO.setCompanyKey(strCompanyKey);
        objectDTO.setCreatedDate(CommonFunction.getCurrentDate());
        objectDTO.setCreatedBy(strEmployeeId);
        // For example, on Take Break the working segment is closed with status BreakTime and a new
        // BreakTime segment opens. On End Break the break segment is closed as WorkingTime and a
        // new working segment opens.
        objectDTO.setTimeOut(CommonFunction.getCurrentDateTime());
        objectDTO.setWorkingStatus(actionName);
        objectDTO.setReason(strBreakReason);
        objectDTO.setDescription(strBreakDescprition);

        // The local update runs before the new segment is added, so the update applies to the
        // entry read above and not to the segment created next.
        dpsFunctionFlow.updateClockInOutDetail(objectDTO);
        if (!actionName.equals(ParameterUtill.EndDay)) {
            addNewRecord_startEndBreak(actionName);
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(objectDTO));
            if (CommonFunction.haveInternet(mcontext)) {
                sendClockInOutOnServer(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the employee id to the display endpoint and caches the response in
     * TABLE_DISPLAY_CURRENT_CLOCK, replacing earlier contents. It then applies the same button and
     * timer branches as the offline part of setCurrentClockStatus.
     */
    private void getEmployeeClockInOutForDisplay() {

        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeClockInOut/EmployeeClockInOutForDisplayExt").buildUpon();
        String url = builder.build().toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EmployeeId", strEmployeeId);
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);
                AjaxCallback<JSONObject> ajaxCallback = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject Response, AjaxStatus status) {
                        Log.e("ClockInOut DISPLAY", "Url--->" + url);
                        Log.e("ClockInOut DISPLAY", "Res--->" + Response);
                        if (Response != null) {
                            try {
                                // Cleared first so the offline path later reads only this latest
                                // response.
                                dpsFunctionFlow.deleteAllTableData("TABLE_DISPLAY_CURRENT_CLOCK");
                                dpsFunctionFlow.addCurrentClockDisplay(Response);
                                // A missing id makes getInt throw. The exception is caught below,
                                // so the buttons stay as they were.
                                int serverId = Response.getInt(ParameterUtill.EmployeeClockInOutId);
                                if (serverId > 0) {
                                    String strworkingTime = Response.getString("DayWiseClockInOutExtSerDcs");
                                    JSONArray workingTimeArray = new JSONArray(strworkingTime);
                                    finalTime = getTotalWorkingTime(workingTimeArray);

                                    String workingStatus = Response.getString("WorkingStatus");
                                    if (workingStatus.equals(ParameterUtill.WorkingTime)) {
                                        String timeout = CommonFunction.checkString(Response.getString(ParameterUtill.TimeOut), "");
                                        if (timeout.equals("")) {
                                            btnBreak.setVisibility(View.VISIBLE);
                                            btnBreak.setText(ParameterUtill.Take_Break);
                                            btnPunch.setVisibility(View.VISIBLE);
                                            btnPunch.setText(ParameterUtill.End_Day);


                                            // Resumes the ticking display from the server's summed
                                            // total, so time already worked today is carried over.
                                            startClock_updatetime(finalTime);
                                        } else {
                                            edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
                                            btnBreak.setVisibility(View.GONE);
                                            btnPunch.setVisibility(View.VISIBLE);
                                            btnPunch.setText("Clocked out for the Day");
                                            btnPunch.setEnabled(false);
                                        }
                                    } else if (workingStatus.equals(ParameterUtill.BreakTime)) {
                                        edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
                                        btnBreak.setVisibility(View.VISIBLE);
                                        btnBreak.setText(ParameterUtill.End_Break);
                                        btnPunch.setVisibility(View.GONE);
                                    }

                                } else {
                                    btnPunch.setVisibility(View.VISIBLE);
                                    btnPunch.setText(ParameterUtill.Start_Day);
                                    edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                };
                ajaxCallback.headers(Const.getBasicHeader(mcontext));
                aQuery.progress(Utility.GetDialog("Please wait...", this.mcontext)).post(url, jsonObject, JSONObject.class, ajaxCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums all segments in the array, in millis. An open segment counts up to now, and a segment
     * that fails to parse is skipped while the rest still count. For example, 09:00 to 12:00 plus
     * 12:30 to open, with now 14:00, gives 3h + 1h30 = 16,200,000 ms.
     */
    private long getTotalWorkingTime(JSONArray workingTimeArray) {
        long total = 0;

        for (int i = 0; i < workingTimeArray.length(); i++) {
            try {
                JSONObject workingTimeObj = workingTimeArray.getJSONObject(i);

                // The segment times are read from the TimeInStr and TimeOutStr keys and parsed by
                // getDateTimeFromStringWithTimeIn24Hour.
                String strstartTime = CommonFunction.checkString(workingTimeObj.getString(ParameterUtill.TimeInStr), "");
                String strendTime = CommonFunction.checkString(workingTimeObj.getString(ParameterUtill.TimeOutStr), "");

                long s = CommonFunction.getTimeinmillis(CommonFunction.getDateTimeFromStringWithTimeIn24Hour(strstartTime));


                long en;
                if (strendTime.equals("")) {
                    en = CommonFunction.getTimeinmillis(CommonFunction.getCurrentLocalDateTime());// get current millisec
                } else {
                    en = CommonFunction.getTimeinmillis(CommonFunction.getDateTimeFromStringWithTimeIn24Hour(strendTime));
                }

                long workingDurInMillisec = calculateDuration(s, en);
                total = total + workingDurInMillisec;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return total;
    }

    /**
     * Takes the prior total as a seconds string, converted by getTimeinmillisfromSeconds. Start
     * Day passes "0" so the count starts from zero.
     */
    private void startClock_updatetime(String strtime) {
        timeSwap = CommonFunction.getTimeinmillisfromSeconds(strtime);
        startTime = CommonFunction.getTimeinmillis(CommonFunction.getCurrentLocalDateTime());
        // A zero delay runs the first tick as soon as the Handler gets to it, and the Runnable
        // keeps reposting itself after that.
        myHandler.postDelayed(updateTimerMethod, 0);
        edtCurrentTime.setText(MillisecindstoStrings.msToString(timeSwap));
    }

    /**
     * Same as the string overload, but the prior total is already in millis, as
     * getTotalWorkingTime returns it.
     */
    private void startClock_updatetime(long starttime) {
        timeSwap = starttime;
        startTime = CommonFunction.getTimeinmillis(CommonFunction.getCurrentLocalDateTime());
        myHandler.postDelayed(updateTimerMethod, 0);
        edtCurrentTime.setText(MillisecindstoStrings.msToString(timeSwap));
    }

    /**
     * Each tick recomputes the total from the wall clock instead of adding a step, so late ticks
     * still show the correct time. It reposts every 1 ms until removeCallbacks runs on break, end
     * of day, leaving the screen or destroy.
     */
    private Runnable updateTimerMethod = new Runnable() {
        public void run() {
            long ttt = CommonFunction.getTimeinmillis(CommonFunction.getCurrentLocalDateTime());

            // For example, with startTime S and now S + 90,000, timeInMillies is 90,000, and a
            // timeSwap of 3,600,000 shows 3,690,000 through msToString.
            timeInMillies = ttt - startTime;
            finalTime = timeSwap + timeInMillies;
            edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
            myHandler.postDelayed(this, 1);
        }
    };


    /**
     * Posts a non-billable entry. Any non-null response reloads today's non-billable list, which
     * replaces the local table and redraws the rows.
     */
    private void sendNonBillableTimeOnServer(final JSONObject jsonObject) {
        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeNonBillableTime/AddUpdateEmployeeNonBillableTimeExt_New").buildUpon();
        String url = builder.build().toString();
        try {
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);

                AjaxCallback<JSONObject> ajaxCallback = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject Response, AjaxStatus status) {
                        Log.e("NonBillableTime", "Url--->" + url);
                        Log.e("NonBillableTime", "Res--->" + Response);
                        if (Response != null) {
                            getAllNonBillableTimeDetails();
                        }
                    }

                };
                ajaxCallback.headers(Const.getBasicHeader(mcontext));
                aQuery.progress(Utility.GetDialog("Please wait...", this.mcontext)).post(url, jsonObject, JSONObject.class, ajaxCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a clock record. When the response's IsValid is true, its EmployeeClockInOutId is
     * passed to updateClockInOutID. Any non-null response then reloads the clock list, which
     * redraws the rows and re-reads the display state.
     */
    private void sendClockInOutOnServer(final JSONObject jsonObject) {
        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeClockInOut/AddUpdateEmployeeClockInOutExt").buildUpon();
        String url = builder.build().toString();
        try {
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);

                AjaxCallback<JSONObject> ajaxCallback = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject Response, AjaxStatus status) {
                        Log.e("ClockInOut", "Url--->" + url);
                        Log.e("ClockInOut", "Res--->" + Response);
                        if (Response != null) {
                            try {
                                // getBoolean throws when IsValid is missing. That is caught below,
                                // the id update is skipped, and the refresh still runs.
                                if (Response.getBoolean("IsValid")) {
                                    dpsFunctionFlow.updateClockInOutID(Response.getString(ParameterUtill.EmployeeClockInOutId));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            showEmployeeClockinoutTime();
                        }
                    }

                };
                ajaxCallback.headers(Const.getBasicHeader(mcontext));
                aQuery.progress(Utility.GetDialog("Please wait...", this.mcontext)).post(url, jsonObject, JSONObject.class, ajaxCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the timer and stores the value getSeconds_fromHHmmss reads from the displayed total.
     * The stored figure is exactly what the screen last showed.
     */
    public void updateCurrentWorkingTime_inMillis() {
        myHandler.removeCallbacks(updateTimerMethod);
        dpsFunctionFlow.updateCurrentWorkingTime_inMillis(String.valueOf(CommonFunction.getSeconds_fromHHmmss(edtCurrentTime.getText().toString())));
    }

    /**
     * Saves the current instant under "clockcurrentdatetime", stores the displayed total only when
     * a current clock entry exists, and returns RESULT_OK before the default back handling closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        SharedPreferencesUtility.putLongPreferences(mcontext, "clockcurrentdatetime", CommonFunction.getTimeinmillis(CommonFunction.getCurrentLocalDateTime()));
        JSONObject jsonObjectCurrentClock = dpsFunctionFlow.getCurrentWorkingTimeEntry();

        if (jsonObjectCurrentClock != null) {
            updateCurrentWorkingTime_inMillis();

        }
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();

    }

    /**
     * Removes the pending tick so the Runnable stops updating a view of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        myHandler.removeCallbacks(updateTimerMethod);
        super.onDestroy();
    }

    // elapsed time between two instants; zero when the end is not after the start
    private long calculateDuration(long time_inmillisec_newjoin, long time_inmillisec_joiner) {
        long time_indmillisec = 0;

        // For example, start 1,000 and end 4,600 give 3,600. Start 5,000 and end 4,000 take the
        // second branch, which subtracts the start from itself and gives 0.
        if (time_inmillisec_newjoin < time_inmillisec_joiner) {
            time_indmillisec = time_inmillisec_joiner - time_inmillisec_newjoin;
        } else if (time_inmillisec_newjoin >= time_inmillisec_joiner) {
            time_indmillisec = time_inmillisec_newjoin - time_inmillisec_newjoin;
        }

        return time_indmillisec;
    }
}
