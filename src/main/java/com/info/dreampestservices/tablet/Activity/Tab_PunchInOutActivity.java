/*
 * Runs an employee's workday clock screen: it lists today's clock-in/out entries and today's
 * non-billable time merged with today's completed work orders, shows a running worked-time
 * counter, and lets the user start the day, take and end breaks, end the day and add non-billable
 * time. Reads follow one path: when online, each list is fetched from the HRMS service, the
 * matching local table is replaced with the response, and the screen is redrawn from the local
 * store; offline, the screen is drawn from the local store alone. Every clock or non-billable
 * change is written to the local store first and posted only when online, and each non-null reply
 * triggers a fresh fetch, so the view ends up redrawn from server data. The button captions act as
 * the state that onClick reads, and the timer fields are shared by the status restorers, the timer
 * runnable and the Up/back handlers, which save a timestamp and the shown seconds for the next
 * offline resume.
 */
package com.info.dreampestservices.tablet.Activity;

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
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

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
 * The activity is the click listener for all three buttons, and onClick decides what a press means
 * by comparing the button's current caption with the ParameterUtill constants, so any code that
 * changes a caption also changes what the next press does.
 */
public class Tab_PunchInOutActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in initializeComponents; onCreate calls that before the first haveInternet check, and
     * every later use depends on this order.
     */
    private Activity mcontext;

    /**
     * Captions and visibility of btnPunch and btnBreak are written by both status restorers and by
     * the click handlers; they are the only record on screen of whether the day is started, on
     * break or closed.
     */
    Button btnPunch, btnAddNonBillable, btnBreak;
    private LinearLayout layoutWODetail;

    /**
     * EST-based millis taken when the timer was last (re)started; updateTimerMethod subtracts it
     * from the current EST millis on every tick.
     */
    private long startTime = 0L;
    /**
     * Runs updateTimerMethod; its callbacks are removed on break, end of day, Up, back and
     * destroy, which is what freezes the shown time.
     */
    private Handler myHandler = new Handler();
    /**
     * Time since startTime as of the latest tick.
     */
    long timeInMillies = 0L;
    /**
     * Worked milliseconds already accrued before the current run; startClock_updatetime sets it
     * and each tick adds the run time on top.
     */
    long timeSwap = 0L;
    /**
     * Total shown. It holds milliseconds when set by the timer and the offline working paths, but
     * seconds where a server or break value is formatted with secToString.
     */
    long finalTime = 0L;

    private String strCurrentdateTime;
    /**
     * Fixed at creation; used as CreatedDate on the work-order rows and as TimeInStr in the
     * display request.
     */
    private String strCurrentDate;
    /**
     * Read from the "EmployeeId" preference; the fetch URLs and completed work orders use the
     * separate "EmployeeNumber" preference instead.
     */
    private String strEmployeeId;
    DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;


    /**
     * Filled only by the break dialog's Save; updateRecord_sendDataonServer copies both fields
     * onto every closed entry, so ending a break or the day repeats the last break's text, or null
     * if no break was taken since the activity was created.
     */
    private String strBreakReason;
    private String strBreakDescprition;

    TextView txtCurrentDate;
    EditText edtCurrentTime;
    TextView txtTodaysDate;

    /**
     * Holds one inflated row per clock entry; rebuilt from scratch on each redraw.
     */
    private LinearLayout layoutClockinoutDetail;

    /**
     * Read with an empty default; every endpoint path in this class is appended to it.
     */
    private String HRMS_BASE_URL;
    private String strCompanyKey;

    /**
     * Order matters: the crash handler and layout come first, initializeComponents must run before
     * anything reads mcontext, dpsFunctionFlow or the URL fields, and only then is data loaded
     * from the network or the store.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //To handle the uncaughtException when app get crashed
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_PunchInOutActivity.this));
        // Must precede initializeComponents, whose findViewById calls need this layout inflated.
        setContentView(R.layout.tab_activity_punch_in_out);
        initializeComponents();

        if (CommonFunction.haveInternet(mcontext)) {
            // Starts the chain showEmployeeClockinoutTime, then employeeClockinoutLayout,
            // setCurrentClockStatus and getEmployeeClockInOutForDisplay; the non-billable fetch
            // below runs alongside it, each with its own progress dialog.
            showEmployeeClockinoutTime();//One API is calling into another
            getAllNonBillableTimeDetails();
        } else {
            // Offline both lists are drawn from whatever the local tables already hold, and
            // setCurrentClockStatus restores the clock from the local entry.
            employeeClockinoutLayout();
            showNonBillable_WODetail();
        }
    }

    /**
     * Fetches today's non-billable entries for the employee number. A non-null array replaces
     * TABLE_ADD_NONBILLABLETIME and the section is redrawn; a null response (a failed call) leaves
     * both the table and the view as they were.
     */
    private void getAllNonBillableTimeDetails() {
        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeNonBillableTime/GetNonBillableTimeByEmployeeNoExt?").buildUpon();
        String url = builder
                .appendQueryParameter("companyKey", strCompanyKey)
                .appendQueryParameter("employeeNo", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber"))
                .appendQueryParameter("filterDate", CommonFunction.getCurrentDate_MMDDYYYY())
                .build().toString();

        try {
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aq = new AQuery(mcontext);
                AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray res, AjaxStatus status) {
                        Log.e("ClockInOut BY DATE", "Url--->" + url);
                        Log.e("ClockInOut BY DATE", "Res--->" + res);
                        // The table is cleared before inserting, so afterwards it holds exactly
                        // the rows in this response.
                        if (res != null) {
                            dpsFunctionFlow.deleteAllTableData("TABLE_ADD_NONBILLABLETIME");
                            dpsFunctionFlow.insertMultipleRecords(res, "TABLE_ADD_NONBILLABLETIME");
                            showNonBillable_WODetail();
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(mcontext));
                // The progress dialog is shown while the GET runs; the callback above does the
                // storing and redrawing.
                aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the clock-entry list from the local store, then restores the button and timer state.
     * An empty store array gives no rows, but setCurrentClockStatus still runs.
     */
    private void employeeClockinoutLayout() {
        final JSONArray obj = dpsFunctionFlow.getAllClockinoutData(strEmployeeId);
        // Gson maps the stored JSON rows onto ClockInOutDTO by field name, so the store's keys
        // must match the DTO's fields.
        List<ClockInOutDTO> clockInOutDTOList = new Gson().fromJson(obj.toString(), new TypeToken<List<ClockInOutDTO>>() {
        }.getType());
        // Clearing first keeps a redraw after each fetch from stacking duplicate rows.
        layoutClockinoutDetail.removeAllViews();
        for (int i = 0; i < clockInOutDTOList.size(); i++) {
            View view_WohistoryDetail = LayoutInflater.from(mcontext).inflate(R.layout.tab_clock_in_clock_out_detail, null);
            TextView txtDate = (TextView) view_WohistoryDetail.findViewById(R.id.txtDate);
            TextView txtTimeIn = view_WohistoryDetail.findViewById(R.id.txtTimeIn);
            TextView txtTimeOut = view_WohistoryDetail.findViewById(R.id.txtTimeOut);
            TextView txtWorkingStatus = view_WohistoryDetail.findViewById(R.id.txtWorkingStatus);
            txtWorkingStatus.setText(clockInOutDTOList.get(i).getWorkingStatus());
            // The date column always shows today rather than the entry's own date.
            txtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
            txtTimeIn.setText("" + CommonFunction.getTime_inAMPM(clockInOutDTOList.get(i).getTimeIn()));
            // A null or empty TimeOut marks the entry still open, so its out column stays blank.
            String timeOut = CommonFunction.checkString(clockInOutDTOList.get(i).getTimeOut(), "");
            if (!timeOut.equals("")) {
                txtTimeOut.setText("" + CommonFunction.getTime_inAMPM(clockInOutDTOList.get(i).getTimeOut()));
            }
            layoutClockinoutDetail.addView(view_WohistoryDetail);

        }
        // Runs after the rows are drawn; online it issues another request, which is the second
        // link of the chain started in onCreate.
        setCurrentClockStatus();
    }

    //employee's Clock in out time with current date
    private void showEmployeeClockinoutTime() {
        // Today's clock entries for the employee number come back as a JSON array.
        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeClockInOut/GetClockInOutByEmployeeNoExt?").buildUpon();
        String url = builder
                .appendQueryParameter("companyKey", strCompanyKey)
                .appendQueryParameter("employeeNo", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber"))
                .appendQueryParameter("filterDate", CommonFunction.getCurrentDate_MMDDYYYY())
                .build().toString();

        JSONObject para = new JSONObject();
        try {
            para.put("EmployeeId", strEmployeeId);

            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aq = new AQuery(mcontext);
                AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray res, AjaxStatus status) {
                        Log.e("ClockInOut BY DATE", "Url--->" + url);
                        Log.e("ClockInOut BY DATE", "Res--->" + res);
                        // Only a non-null array replaces TABLE_CLOCK_TIME; the redraw then
                        // triggers the current-status request.
                        if (res != null) {
                            dpsFunctionFlow.deleteAllTableData("TABLE_CLOCK_TIME");
                            dpsFunctionFlow.insertMultipleRecords(res, "TABLE_CLOCK_TIME");
                            employeeClockinoutLayout();
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(mcontext));
                aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the lower list from two sources: stored non-billable rows for the employee and
     * today's completed work orders, each work order wrapped in a NonBillableTimeDTO. The combined
     * list is sorted by FromDate and drawn; the wrapped work orders exist only in this local list
     * and are not written to the store here.
     */
    private void showNonBillable_WODetail() {
        final JSONArray obj = dpsFunctionFlow.getAllNonBillableTime(strEmployeeId);
        List<NonBillableTimeDTO> nonBillableTimeDTOS = new Gson().fromJson(obj.toString(), new TypeToken<List<NonBillableTimeDTO>>() {
        }.getType());
        // Completed work orders are looked up by employee number, not by employee id.
        JSONArray completedWorkOrders = dpsFunctionFlow.getWO_Completed(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber"));
        List<AppointmentInfoDto> appointmentInfoDtoList = new Gson().fromJson(completedWorkOrders.toString(), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());
        layoutWODetail.removeAllViews();

        //Adding today's WO details into NBTtimelist
        for (int i = 0; i < appointmentInfoDtoList.size(); i++) {

            // Only work orders whose ScheduleStartDateTime falls today are added.
            if (CommonFunction.isTodaysTask(appointmentInfoDtoList.get(i).getScheduleStartDateTime())) {
                NonBillableTimeDTO nonBillableTimeDTO = new NonBillableTimeDTO();
                nonBillableTimeDTO.setEmployeeNonBillableTimeId("0");
                nonBillableTimeDTO.setEmployeeId(strEmployeeId);
                // The work-order number stands in the title column that non-billable rows fill
                // with their title.
                nonBillableTimeDTO.setTitle(appointmentInfoDtoList.get(i).getWorkOrderNo());//WorkOrderNo
                nonBillableTimeDTO.setDescription("");
                // The work order's TimeIn and TimeOut become FromDate and ToDate, so both kinds of
                // row sort and display through the same fields.
                nonBillableTimeDTO.setFromDate(appointmentInfoDtoList.get(i).getTimeIn());
                nonBillableTimeDTO.setToDate(appointmentInfoDtoList.get(i).getTimeOut());
                nonBillableTimeDTO.setModifiedDate(strCurrentDate);
                nonBillableTimeDTO.setModifiedBy(strEmployeeId);
                nonBillableTimeDTO.setCreatedDate(strCurrentDate);
                nonBillableTimeDTO.setCreatedBy(strEmployeeId);
                nonBillableTimeDTO.setIsActive("true");
                nonBillableTimeDTO.setEmployeeDc("");
                nonBillableTimeDTOS.add(nonBillableTimeDTO);
            }
        }

        // Sorting before inflating makes the work orders and non-billable rows appear interleaved
        // in time order.
        sortByDateService(nonBillableTimeDTOS);
        for (int i = 0; i < nonBillableTimeDTOS.size(); i++) {
            View view_WohistoryDetail = LayoutInflater.from(mcontext).inflate(R.layout.tab_clockin_clockout_wo_detail, null);
            TextView textViewTitle = (TextView) view_WohistoryDetail.findViewById(R.id.txtTitle);
            TextView textViewDate = (TextView) view_WohistoryDetail.findViewById(R.id.txtDate);
            TextView textViewTimeIn = view_WohistoryDetail.findViewById(R.id.txtTimein);
            TextView textViewTimeOut = view_WohistoryDetail.findViewById(R.id.txtTimeout);
            textViewTitle.setText(nonBillableTimeDTOS.get(i).getTitle());
            // As with the clock rows, the date column shows today for every row.
            textViewDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
            textViewTimeIn.setText(CommonFunction.getTime_inAMPM(nonBillableTimeDTOS.get(i).getFromDate()));
            textViewTimeOut.setText(CommonFunction.getTime_inAMPM(nonBillableTimeDTOS.get(i).getToDate()));
            layoutWODetail.addView(view_WohistoryDetail);

        }
    }

    //For Date Sorting
    void sortByDateService(List<NonBillableTimeDTO> appointmentInfoDto_list) {
        // Ascending by FromDate. For a FromDate such as yyyy-MM-ddT08:30:00, replacing T with a
        // space yields the yyyy-MM-dd HH:mm:ss pattern, so 08:30 sorts before 13:15 on the same
        // day. Collections.sort is stable, so rows that compare equal keep their incoming order.
        Collections.sort(appointmentInfoDto_list, new Comparator<NonBillableTimeDTO>() {
            @Override
            public int compare(NonBillableTimeDTO o1, NonBillableTimeDTO o2) {
                // A row with a null, empty or unparsable FromDate compares as equal to any other row.
                if ((o1.getFromDate() != null) && (o2.getFromDate() != null)) {
                    if (!o1.getFromDate().equals("") && !o2.getFromDate().equals("")) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date1 = null;
                        Date date2 = null;
                        try {
                            String d1 = o1.getFromDate().replace("T", " ");
                            String d2 = o2.getFromDate().replace("T", " ");
                            // DateFormat.parse(String) reads from the start of the text and may
                            // leave trailing characters unused, so extra text after the seconds
                            // does not cause a parse failure.
                            date1 = dateFormat.parse(d1);
                            String sDate1 = dateFormat.format(date1);
                            System.out.println(sDate1);
                            date2 = dateFormat.parse(d2);
                            String sDate2 = dateFormat.format(date2);
                            System.out.println(sDate2);

                        } catch (Exception e) {
                            e.printStackTrace();
                            return 0;
                        }
                        // A negative result puts o1 first, giving earliest-first order.
                        return date1.compareTo(date2);
                    } else
                        return 0;
                } else
                    return 0;
            }
        });
    }

    /**
     * Restores buttons and timer from the current entry. Online the server's display record
     * decides; offline the local current entry does, with these cases: an id above 0 in
     * WorkingTime with no TimeOut resumes ticking, WorkingTime with a TimeOut shows the frozen day
     * total, BreakTime shows the stored time with End_Break, and an id of 0 or less shows
     * Start_Day. An entry created here still carries id "0" until a server reply replaces it, so
     * it takes the Start_Day branch.
     */
    private void setCurrentClockStatus() {
        if (CommonFunction.haveInternet(mcontext)) {
            getEmployeeClockInOutForDisplay();
        } else {
            JSONObject jsonObject = dpsFunctionFlow.getCurrentWorkingTimeEntry();
            // With no current entry nothing is changed, and the buttons keep their layout
            // defaults.
            if (jsonObject != null) {
                try {
                    // A missing or non-numeric id throws JSONException, which is caught below,
                    // leaving the buttons as they were.
                    int employeeclockInOutId = jsonObject.getInt(ParameterUtill.EmployeeClockInOutId);
                    if (employeeclockInOutId > 0) {
                        String workingStatus = jsonObject.getString("WorkingStatus");
                        // A positive id with a status other than WorkingTime or BreakTime changes
                        // nothing.
                        if (workingStatus.equals(ParameterUtill.WorkingTime)) {
                            String time_end = CommonFunction.checkString(jsonObject.getString(ParameterUtill.TimeOut), "");
                            if (time_end.equals("")) {
                                btnBreak.setVisibility(View.VISIBLE);
                                btnBreak.setText(ParameterUtill.Take_Break);
                                btnPunch.setVisibility(View.VISIBLE);
                                btnPunch.setText(ParameterUtill.End_Day);
                                long currentTime = CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE);
                                // Read back as a long. It is written on leaving (Up or back) in
                                // the same EST-based millis as currentTime, so the subtraction
                                // below compares like with like.
                                long clockTime = SharedPreferencesUtility.getLongPreferences(mcontext, "clockcurrentdatetime");
                                // The stored WorkingTimeInSeconds is the seconds count that
                                // updateCurrentWorkingTime_inMillis saved on leaving; the helper
                                // turns it into milliseconds.
                                long millis = CommonFunction.getTimeinmillisfromSeconds(CommonFunction.checkString(jsonObject.getString(ParameterUtill.WorkingTimeInSeconds), ""));
                                // Offline resume: the time away from this screen (now minus the
                                // stamp saved when leaving via Up or back) is added to the stored working
                                // seconds converted to millis. Away 600,000 ms plus a stored 3600
                                // s (3,600,000 ms) gives 4,200,000 ms.
                                long timeSwapBuff = currentTime - clockTime + millis;
                                finalTime = timeSwapBuff;
                                // The long overload takes milliseconds, so the resumed clock
                                // counts on from the total computed above.
                                startClock_updatetime(timeSwapBuff);
                            } else {
                                String workingTimeInseconds = CommonFunction.checkString(jsonObject.getString(ParameterUtill.WorkingTimeInSeconds), "");
                                // Seconds are scaled to milliseconds for msToString, for example
                                // 3600 stored seconds become 3,600,000 ms.
                                finalTime = Long.parseLong(workingTimeInseconds) * 1000;//Converting seconds to millies
                                edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));//Again Converting it to give a proper format
                                btnBreak.setVisibility(View.GONE);
                                btnPunch.setVisibility(View.VISIBLE);
                                btnPunch.setText("Clocked out for the Day");
                                btnPunch.setEnabled(false);

                            }
                        } else if (workingStatus.equals(ParameterUtill.BreakTime)) {
                            // Unlike the closed-day branch, the value stays in seconds and is
                            // formatted with secToString; no timer is started, so the display
                            // stays frozen during a break.
                            finalTime = Long.parseLong(CommonFunction.checkString(jsonObject.getString(ParameterUtill.WorkingTimeInSeconds), ""));
                            edtCurrentTime.setText(MillisecindstoStrings.secToString(finalTime));//Again Converting it to give a proper format
                            btnBreak.setVisibility(View.VISIBLE);
                            btnBreak.setText(ParameterUtill.End_Break);
                            btnPunch.setVisibility(View.GONE);
                        }
                    } else {
                        // No entry for today: the Start_Day caption arms the punch button for a
                        // new day; finalTime is still at its starting 0 here unless set earlier.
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
     * Binds views and reads the employee, company and URL settings from preferences; every network
     * and store call relies on these fields being set first.
     */
    private void initializeComponents() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.clock_in_out));
        mcontext = Tab_PunchInOutActivity.this;
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        HRMS_BASE_URL = PreferenceConnector.readString(mcontext, "HRMSSERVICEMODULE_URL", "");
        strCurrentdateTime = CommonFunction.getCurrentDateTime();
        strCurrentDate = CommonFunction.getCurrentDate_MMDDYYYY();
        strEmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        btnPunch = (Button) findViewById(R.id.btnPunch);
        // All three buttons route to this activity's onClick.
        btnPunch.setOnClickListener(this);
        btnBreak = (Button) findViewById(R.id.btnBreak);
        btnBreak.setOnClickListener(this);
        btnAddNonBillable = (Button) findViewById(R.id.btnAddNonBillable);
        btnAddNonBillable.setOnClickListener(this);
        edtCurrentTime = (EditText) findViewById(R.id.edtCurrentTime);
        txtCurrentDate = findViewById(R.id.txtCurrentDate);
        txtCurrentDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

        txtTodaysDate = (TextView) findViewById(R.id.txtTodaysDate);
        txtTodaysDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

        layoutWODetail = (LinearLayout) findViewById(R.id.layoutWODetail);
        layoutClockinoutDetail = (LinearLayout) findViewById(R.id.layoutClockinoutDetail);

    }

    /**
     * Up saves the current EST millis under "clockcurrentdatetime" and stores the shown working
     * seconds before finishing; that pair is what the offline resume reads. Other items fall
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            long currentTime = CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE);
            SharedPreferencesUtility.putLongPreferences(mcontext, "clockcurrentdatetime", currentTime);
            // Stops the timer and saves the displayed time; unlike the back handler, this runs
            // even with no current entry.
            updateCurrentWorkingTime_inMillis();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the add-non-billable dialog: tapping either time field opens a 12-hour time picker,
     * and Save validates, builds a NonBillableTimeDTO and hands it to addNonBillableTimeonServer.
     */
    private void addNonBillableDialog() {
        final Dialog dialog = new Dialog(Tab_PunchInOutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_add_non_billable_time_dialog);
        final EditText edtTxtToTime, edtTxtFromTime, edtdescription;
        edtTxtToTime = (EditText) dialog.findViewById(R.id.edtTxtToTime);
        edtTxtFromTime = (EditText) dialog.findViewById(R.id.edtTxtFromTime);
        edtdescription = (EditText) dialog.findViewById(R.id.edtDescription);
        Button btncancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        Button btnSave = (Button) dialog.findViewById(R.id.Savebtn);

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On invalid input the dialog stays open; validate() has already shown the reason
                // as a toast.
                if (validate()) {
                    dialog.dismiss();
                    NonBillableTimeDTO nonBillableTimeDTO = new NonBillableTimeDTO();
                    nonBillableTimeDTO.setEmployeeNonBillableTimeId("0");
                    nonBillableTimeDTO.setEmployeeId(strEmployeeId);
                    nonBillableTimeDTO.setIsActive("true");
                    // Every entry added here gets the fixed title, whereas the merged work-order
                    // rows carry their work-order number as the title.
                    nonBillableTimeDTO.setTitle("Non Billable Time");
                    nonBillableTimeDTO.setDescription(edtdescription.getText().toString());
                    nonBillableTimeDTO.setEmployeeDc("");
                    // The DTO keeps the picker times as today's date-times, the form that
                    // validate() compares them in.
                    nonBillableTimeDTO.setFromDate(CommonFunction.getCurrentDate() + "T" + CommonFunction.get_AMPM_to_24Hours(edtTxtFromTime.getText().toString()));
                    nonBillableTimeDTO.setToDate(CommonFunction.getCurrentDate() + "T" + CommonFunction.get_AMPM_to_24Hours(edtTxtToTime.getText().toString()));
                    nonBillableTimeDTO.setCreatedBy(strEmployeeId);
                    // Created and modified dates use the MM/DD/YYYY helper, while From and To
                    // dates use getCurrentDate joined to the time with T.
                    nonBillableTimeDTO.setCreatedDate(CommonFunction.getCurrentDate_MMDDYYYY());
                    nonBillableTimeDTO.setModifiedBy(strEmployeeId);
                    nonBillableTimeDTO.setModifiedDate(CommonFunction.getCurrentDate_MMDDYYYY());
                    addNonBillableTimeonServer(nonBillableTimeDTO);
                }
            }

            // Checks From, To and Description for emptiness in that order and stops at the first
            // one that fails. When all are present, only the latest stored non-billable record is
            // checked for a clash, not every record.
            private boolean validate() {
                String strFromTime = CommonFunction.checkString(edtTxtFromTime.getText().toString(), "");
                String strToTime = CommonFunction.checkString(edtTxtToTime.getText().toString(), "");
                String strDescription = CommonFunction.checkString(edtdescription.getText().toString(), "");
                if (strFromTime.equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter From Time", Toast.LENGTH_LONG).show();
                    return false;
                } else if (strToTime.equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter To Time", Toast.LENGTH_LONG).show();
                    return false;
                } else if (strDescription.equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter Description", Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    NonBillableTimeDTO last_nonBillableTimeDTO = dpsFunctionFlow.getLatestNonBillableRecord();
                    if (last_nonBillableTimeDTO != null) {
                        String lastTInStr = last_nonBillableTimeDTO.getFromDate();
                        String lastTOutStr = last_nonBillableTimeDTO.getToDate();
                        boolean timeFallsinTimeSlot, flag1, flag2, flag3, flag4, flag5, flag6;
                        // The picker writes "hh:mm a", which this "hh:mm aa" pattern reads back;
                        // for example 02:30 PM becomes 14:30:00 and then today's date plus
                        // T14:30:00.
                        SimpleDateFormat inputTime = new SimpleDateFormat("hh:mm aa");
                        SimpleDateFormat outputTime = new SimpleDateFormat("HH:mm:ss");
                        try {//Converting first into 24 format
                            strFromTime = outputTime.format(inputTime.parse(strFromTime));//format 24 Hrs
                            strToTime = outputTime.format(inputTime.parse(strToTime));//format 24 Hrs
                            strFromTime = CommonFunction.getCurrentDate() + "T" + strFromTime;
                            strToTime = CommonFunction.getCurrentDate() + "T" + strToTime;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The three pairs test, with the same helper, the new from-time against
                        // the last record's bounds, the new to-time against those bounds, and the
                        // last record's bounds against the new range; if both halves of any pair
                        // hold, the slot is rejected.
                        flag1 = dpsFunctionFlow.isLocalRecordIsOld(lastTInStr, strFromTime);
                        flag2 = dpsFunctionFlow.isLocalRecordIsOld(strFromTime, lastTOutStr);
                        flag3 = dpsFunctionFlow.isLocalRecordIsOld(lastTInStr, strToTime);
                        flag4 = dpsFunctionFlow.isLocalRecordIsOld(strToTime, lastTOutStr);
                        flag5 = dpsFunctionFlow.isLocalRecordIsOld(strFromTime, lastTInStr);
                        flag6 = dpsFunctionFlow.isLocalRecordIsOld(lastTOutStr, strToTime);
                        timeFallsinTimeSlot = flag1 && flag2 || flag3 && flag4 || flag5 && flag6;
                        if (timeFallsinTimeSlot) {
                            Toast.makeText(getApplicationContext(), "Time slot already exist", Toast.LENGTH_LONG).show();
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        });


        edtTxtFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current hour and minute; the false argument selects the
                // 12-hour dial.
                final Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(Tab_PunchInOutActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                        String time24 = new SimpleDateFormat("HH:mm").format(mcurrentTime.getTime());
                        // Formats with two-digit hours and an AM/PM marker, for example 14:05
                        // becomes 02:05 PM, the form validate() parses back.
                        String timewithoutSec = new SimpleDateFormat("hh:mm a").format(mcurrentTime.getTime());
                        edtTxtFromTime.setText(timewithoutSec);
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });


        edtTxtToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker setup as the From field, writing to the To field.
                final Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(Tab_PunchInOutActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                        String time24 = new SimpleDateFormat("HH:mm").format(mcurrentTime.getTime());
                        String timewithoutSec = new SimpleDateFormat("hh:mm a").format(mcurrentTime.getTime());
                        edtTxtToTime.setText(timewithoutSec);
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        dialog.show();
    }

    /**
     * Converts the DTO to JSON through Gson and writes it to the local store first; the post
     * happens only when online. A JSONException skips both the store write and the post.
     */
    private void addNonBillableTimeonServer(NonBillableTimeDTO nonBillableTimeDTO) {
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(nonBillableTimeDTO));
            dpsFunctionFlow.addNonBillableTime(jsonObject);
            if (CommonFunction.haveInternet(mcontext)) {
                sendNonBillableTimeOnServer(jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button acts only when online; offline, every branch shows an alert and changes nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPunch:
                if (CommonFunction.haveInternet(mcontext)) {

                    // A Start_Day caption means no day is open: the caption flips to End_Day, the
                    // break button appears, the timer starts from zero, and a new WorkingTime
                    // entry is stored and posted.
                    if (btnPunch.getText().toString().equals(ParameterUtill.Start_Day)) {
                        btnPunch.setText(ParameterUtill.End_Day);
                        btnBreak.setVisibility(View.VISIBLE);
                        // The string overload reads "0" as seconds, so timeSwap starts at 0 ms.
                        startClock_updatetime("0");
                        addRecord_sendtoServer();
                    } else {
                        // Any other caption means ending the day, which needs the user's
                        // confirmation first.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("End Day!")
                                .setMessage("Are you sure you want to End the day?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Concatenating with "" turns the stored JSONObject into
                                        // its JSON text for Gson.
                                        ClockInOutDTO clockInOutDTO = gson.fromJson("" +
                                                dpsFunctionFlow.getCurrentWorkingTimeEntry(), ClockInOutDTO.class);

                                        // The day is closed in the store only when
                                        // isLocalRecordIsOld accepts the entry's TimeIn against
                                        // the current time. Otherwise only the alert is shown and
                                        // the clock goes on.
                                        if (dpsFunctionFlow.isLocalRecordIsOld(clockInOutDTO.getTimeIn(), CommonFunction.getCurrentDateTime())) {
                                            // The timer is stopped before the entry is closed, so
                                            // the shown total stays at the moment of clocking out.
                                            myHandler.removeCallbacks(updateTimerMethod);
                                            btnPunch.setText("Clocked out for the Day");
                                            btnPunch.setEnabled(false);
                                            btnBreak.setVisibility(View.GONE);
                                            // EndDay closes the current entry and, unlike the
                                            // other statuses, opens no new one.
                                            updateRecord_sendDataonServer(ParameterUtill.EndDay);
                                        } else {
                                            CommonFunction.accountAlert("TimeOut cannot be greater than TimeIn", Tab_PunchInOutActivity.this.mcontext, "End Day");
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
            case R.id.btnAddNonBillable:
                if (CommonFunction.haveInternet(mcontext)) {
                    // Adding non-billable time is allowed only online, though the save path itself
                    // also handles the offline case.
                    addNonBillableDialog();
                } else {
                    CommonFunction.accountAlert("Please connect to internet", mcontext, "Add Non billable Time");
                }
                break;
            case R.id.btnBreak:
                if (CommonFunction.haveInternet(mcontext)) {
                    if (btnBreak.getText().toString().equals(ParameterUtill.Take_Break)) {
                        // Taking a break only opens the reason dialog; the state change happens
                        // when that dialog's Save is pressed.
                        showStopClockReason();
                    } else {
                        // Ending a break restores the captions here but does not restart the timer
                        // directly; the timer resumes only after the post's reply refetches the
                        // entries and the display record shows an open WorkingTime entry.
                        btnBreak.setText(ParameterUtill.Take_Break);
                        btnPunch.setVisibility(View.VISIBLE);
                        ClockInOutDTO clockInOutDTO = gson.fromJson("" +
                                dpsFunctionFlow.getCurrentWorkingTimeEntry(), ClockInOutDTO.class);
                        if (dpsFunctionFlow.isLocalRecordIsOld(clockInOutDTO.getTimeIn(), CommonFunction.getCurrentDateTime())) {
                            // Passing WorkingTime closes the break entry and opens a new working
                            // entry.
                            updateRecord_sendDataonServer(ParameterUtill.WorkingTime);
                        } else {
                            CommonFunction.accountAlert("TimeOut cannot be greater than TimeIn", Tab_PunchInOutActivity.this.mcontext, "End Break");
                        }
                    }
                } else {
                    CommonFunction.accountAlert("Please connect to internet", mcontext, "Punch Out");
                }
                break;
        }
    }

    /**
     * Collects a break reason and description. Save accepts empty fields, stops the timer,
     * switches the captions to break mode and closes the working entry as BreakTime.
     */
    private void showStopClockReason() {
        final Dialog dialog = new Dialog(Tab_PunchInOutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_add_stopclock_reason);
        final EditText edtTxtReason, edttxtDescription;
        edtTxtReason = (EditText) dialog.findViewById(R.id.edtTxtReason);
        edttxtDescription = (EditText) dialog.findViewById(R.id.edttxtDescription);
        Button btncancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        Button btnSave = (Button) dialog.findViewById(R.id.Savebtn);
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the callbacks first freezes the displayed time at the start of the
                // break.
                myHandler.removeCallbacks(updateTimerMethod);
                btnBreak.setText(ParameterUtill.End_Break);
                btnPunch.setVisibility(View.GONE);
                // Stored in fields so that updateRecord_sendDataonServer can put them on the entry
                // it closes.
                strBreakReason = edtTxtReason.getText().toString();
                strBreakDescprition = edttxtDescription.getText().toString();
                dialog.dismiss();
                updateRecord_sendDataonServer(ParameterUtill.BreakTime);

            }


        });
        dialog.show();
    }

    /**
     * Opens a new local entry with TimeIn now, an empty TimeOut and id "0"; it carries the status
     * moved to.
     */
    private void addNewRecord_startEndBreak(String workingStatus) {
        // The new entry is only stored locally; updateRecord_sendDataonServer posts the entry it
        // closed, not this one.
        ClockInOutDTO clockInOutDTO = new ClockInOutDTO();
        clockInOutDTO.setEmployeeClockInOutId("0");
        clockInOutDTO.setEmployeeId(strEmployeeId);
        clockInOutDTO.setCompanyKey(strCompanyKey);
        clockInOutDTO.setReason("");
        clockInOutDTO.setDescription("");
        clockInOutDTO.setIsActive("true");
        clockInOutDTO.setCreatedBy(strEmployeeId);
        // CreatedDate uses getCurrentDate, not the MM/DD/YYYY form used elsewhere in this class.
        clockInOutDTO.setCreatedDate(CommonFunction.getCurrentDate());
        clockInOutDTO.setWorkingStatus(workingStatus);
        clockInOutDTO.setTimeIn(CommonFunction.getCurrentDateTime());
        // An empty TimeOut is what both the row layout and the status restorers read as an open
        // entry.
        clockInOutDTO.setTimeOut("");

        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(clockInOutDTO));
            dpsFunctionFlow.addClockInOut(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the day: builds the same open WorkingTime entry as addNewRecord_startEndBreak, stores
     * it, and posts it when online. A valid reply's id is written back through updateClockInOutID.
     */
    private void addRecord_sendtoServer() {
        ClockInOutDTO clockInOutDTO = new ClockInOutDTO();
        clockInOutDTO.setEmployeeClockInOutId("0");
        clockInOutDTO.setEmployeeId(strEmployeeId);
        clockInOutDTO.setCompanyKey(strCompanyKey);
        clockInOutDTO.setReason("");
        clockInOutDTO.setDescription("");
        clockInOutDTO.setIsActive("true");
        clockInOutDTO.setCreatedBy(strEmployeeId);
        clockInOutDTO.setCreatedDate(CommonFunction.getCurrentDate());
        clockInOutDTO.setWorkingStatus(ParameterUtill.WorkingTime);
        clockInOutDTO.setTimeIn(CommonFunction.getCurrentDateTime());
        clockInOutDTO.setTimeOut("");

        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(clockInOutDTO));
            dpsFunctionFlow.addClockInOut(jsonObject);
            if (CommonFunction.haveInternet(mcontext)) {
                sendClockInOutOnServer(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current local entry at the current time and saves it, opens the next entry unless
     * the status is EndDay, then posts the closed entry when online. The closing update is written
     * before the new entry is added.
     */
    private void updateRecord_sendDataonServer(String workingStatus) {
        JSONObject jsonObject = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        // Concatenating with "" turns the stored entry into its JSON text for Gson.
        ClockInOutDTO clockInOutDTO = gson.fromJson("" + jsonObject, ClockInOutDTO.class);
        clockInOutDTO.setEmployeeId(strEmployeeId);
        clockInOutDTO.setIsActive("true");
        clockInOutDTO.setCompanyKey(strCompanyKey);
        // CreatedDate and CreatedBy are overwritten with today and the current employee on every
        // close.
        clockInOutDTO.setCreatedDate(CommonFunction.getCurrentDate());
        clockInOutDTO.setCreatedBy(strEmployeeId);
        clockInOutDTO.setTimeOut(CommonFunction.getCurrentDateTime());
        // The closed entry takes the status being moved to: taking a break stamps the finished
        // working entry BreakTime, and that same status goes on the entry opened next.
        clockInOutDTO.setWorkingStatus(workingStatus);
        // These come from the last break dialog, so ending a break or the day repeats that break's
        // text, or null if none was entered since the activity was created.
        clockInOutDTO.setReason(strBreakReason);
        clockInOutDTO.setDescription(strBreakDescprition);
        dpsFunctionFlow.updateClockInOutDetail(clockInOutDTO);
        if (!workingStatus.equals(ParameterUtill.EndDay)) {
            addNewRecord_startEndBreak(workingStatus);
        }
        try {
            // The posted entry carries whatever id the store held for it, "0" if no server reply
            // has updated it.
            JSONObject jsonObjectforServer = new JSONObject(gson.toJson(clockInOutDTO));
            if (CommonFunction.haveInternet(mcontext)) {
                sendClockInOutOnServer(jsonObjectforServer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts EmployeeId and today's date and stores the reply as the current display record, then
     * sets the buttons and timer using the same cases as the offline branch of
     * setCurrentClockStatus. The difference is that the server's WorkingTimeInSeconds is passed to
     * the string overload, which converts it from seconds.
     */
    private void getEmployeeClockInOutForDisplay() {
        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeClockInOut/EmployeeClockInOutForDisplayExt").buildUpon();
        String url = builder
                .build().toString();
        JSONObject para = new JSONObject();
        try {
            para.put("EmployeeId", strEmployeeId);
            para.put("TimeInStr", strCurrentDate);
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aq = new AQuery(mcontext);
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject res, AjaxStatus status) {
                        Log.e("ClockInOut DISPLAY", "Url--->" + url);
                        Log.e("ClockInOut DISPLAY", "Res--->" + res);
                        if (res != null) {
                            try {
                                // The table is cleared first, so it holds only this latest display
                                // record.
                                dpsFunctionFlow.deleteAllTableData("TABLE_DISPLAY_CURRENT_CLOCK");
                                dpsFunctionFlow.addCurrentClockDisplay(res);
                                int employeeclockInOutId = res.getInt(ParameterUtill.EmployeeClockInOutId);
                                if (employeeclockInOutId > 0) {
                                    String workingStatus = res.getString("WorkingStatus");
                                    if (workingStatus.equals(ParameterUtill.WorkingTime)) {
                                        String time_end = CommonFunction.checkString(res.getString(ParameterUtill.TimeOut), "");
                                        if (time_end.equals("")) {
                                            btnBreak.setVisibility(View.VISIBLE);
                                            btnBreak.setText(ParameterUtill.Take_Break);
                                            btnPunch.setVisibility(View.VISIBLE);
                                            btnPunch.setText(ParameterUtill.End_Day);
                                            String workingTimeInseconds = CommonFunction.checkString(res.getString(ParameterUtill.WorkingTimeInSeconds), "");
                                            // Held here in seconds; the first timer tick
                                            // overwrites finalTime with milliseconds.
                                            finalTime = Long.parseLong(CommonFunction.checkString(res.getString(ParameterUtill.WorkingTimeInSeconds), ""));
                                            // The string overload turns seconds into milliseconds,
                                            // for example "5400" starts the clock at 5,400,000 ms,
                                            // an hour and a half.
                                            startClock_updatetime(workingTimeInseconds);

                                        } else {
                                            // A closed day shows the server's total in seconds
                                            // through secToString, and no timer runs.
                                            finalTime = Long.parseLong(CommonFunction.checkString(res.getString(ParameterUtill.WorkingTimeInSeconds), ""));
                                            edtCurrentTime.setText(MillisecindstoStrings.secToString(finalTime));//Again Converting it to give a proper format
                                            btnBreak.setVisibility(View.GONE);
                                            btnPunch.setVisibility(View.VISIBLE);
                                            btnPunch.setText("Clocked out for the Day");
                                            btnPunch.setEnabled(false);
                                        }
                                    } else if (workingStatus.equals(ParameterUtill.BreakTime)) {
                                        finalTime = Long.parseLong(CommonFunction.checkString(res.getString(ParameterUtill.WorkingTimeInSeconds), ""));
                                        edtCurrentTime.setText(MillisecindstoStrings.secToString(finalTime));//Again Converting it to give a proper format
                                        btnBreak.setVisibility(View.VISIBLE);
                                        btnBreak.setText(ParameterUtill.End_Break);
                                        btnPunch.setVisibility(View.GONE);
                                    }
                                } else {
                                    // An id of 0 or less means no entry today, so the punch button
                                    // is armed with Start_Day.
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
                cb.headers(Const.getBasicHeader(mcontext));
                aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, para, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each tick computes the total as timeSwap plus now minus startTime, all in EST-based millis.
     * For example, with timeSwap 3,600,000 and a start five minutes ago, the total is 3,600,000 +
     * 300,000 = 3,900,000 ms. The runnable reposts itself with a 1 ms delay, so it keeps running
     * on the main looper until removeCallbacks is called.
     */
    private Runnable updateTimerMethod = new Runnable() {
        @Override
        public void run() {

            long start_TimeInMillis = CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE);
            // Both values come from getESTDateTime_inMillis, so the difference is in the same
            // units as timeSwap.
            timeInMillies = start_TimeInMillis - startTime;
            finalTime = timeSwap + timeInMillies;
            edtCurrentTime.setText(MillisecindstoStrings.msToString(finalTime));
            myHandler.postDelayed(this, 1);
        }
    };


    /**
     * Takes a seconds string, converts it to milliseconds as the new base, marks the current EST
     * time as the new start, and queues the first tick immediately.
     */
    private void startClock_updatetime(String workingTimeInseconds) {
        //When clock is already started and need to resume from Break Time.
        timeSwap = CommonFunction.getTimeinmillisfromSeconds(workingTimeInseconds);
        startTime = CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE);
        myHandler.postDelayed(updateTimerMethod, 0);
        // Shows the base value right away, before the first tick replaces it.
        edtCurrentTime.setText(MillisecindstoStrings.msToString(timeSwap));
    }

    /**
     * The value is used as milliseconds despite the parameter name: it goes straight into timeSwap
     * and is formatted with msToString; the offline resume passes a millisecond total here.
     */
    private void startClock_updatetime(long workingTimeInSeconds) {
        //When clock is already started and need to resume from Break Time.
        timeSwap = workingTimeInSeconds;
        startTime = CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE);
        myHandler.postDelayed(updateTimerMethod, 0);
        edtCurrentTime.setText(MillisecindstoStrings.msToString(timeSwap));
    }

    /**
     * Posts one non-billable entry. Any non-null reply triggers a full refetch, which replaces the
     * local table and redraws the list; unlike the clock post, IsValid is not checked.
     */
    private void sendNonBillableTimeOnServer(JSONObject jsonObject) {
        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeNonBillableTime/AddUpdateEmployeeNonBillableTimeExt_New").buildUpon();
        String url = builder
                .build().toString();
        try {
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aq = new AQuery(mcontext);
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject res, AjaxStatus status) {
                        Log.e("NonBillableTime", "Url--->" + url);
                        Log.e("NonBillableTime", "Res--->" + res);
                        if (res != null) {
                            getAllNonBillableTimeDetails();
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(mcontext));
                aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jsonObject, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a clock entry. If IsValid is true, the returned EmployeeClockInOutId is written back
     * through updateClockInOutID; any non-null reply then refetches today's entries, which redraws
     * the rows and reruns the status request that may restart the timer.
     */
    private void sendClockInOutOnServer(JSONObject jsonObject) {
        Uri.Builder builder = Uri.parse(HRMS_BASE_URL + "/api/EmployeeClockInOut/AddUpdateEmployeeClockInOutExt").buildUpon();
        String url = builder
                .build().toString();
        try {
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aq = new AQuery(mcontext);
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject res, AjaxStatus status) {
                        Log.e("ClockInOut", "Url--->" + url);
                        Log.e("ClockInOut", "Res--->" + res);
                        if (res != null) {
                            try {
                                if (res.getBoolean("IsValid")) {
                                    dpsFunctionFlow.updateClockInOutID(res.getString(ParameterUtill.EmployeeClockInOutId));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            showEmployeeClockinoutTime();
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(mcontext));
                aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jsonObject, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the timer and saves the shown time as a seconds count, parsed from the HH:mm:ss text
     * with getSeconds_fromHHmmss; the offline resume later turns it back into milliseconds.
     */
    public void updateCurrentWorkingTime_inMillis() {
        myHandler.removeCallbacks(updateTimerMethod);
        String workingTime = edtCurrentTime.getText().toString();
        String seconds = String.valueOf(CommonFunction.getSeconds_fromHHmmss(workingTime));
        dpsFunctionFlow.updateCurrentWorkingTime_inMillis(seconds);
    }

    @Override
    public void onBackPressed() {
        // The super call finishes the activity, but the rest of this method still runs: the leave
        // timestamp is always saved, and the working time is stored only when a current entry
        // exists.
        super.onBackPressed();
        SharedPreferencesUtility.putLongPreferences(mcontext, "clockcurrentdatetime", CommonFunction.getESTDateTime_inMillis(CommonFunction.getCurrentDateTime(), Const.TIME_ZONE));
        JSONObject jsonObject = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        if (jsonObject != null) {
            updateCurrentWorkingTime_inMillis();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting tick so it does not keep running, and touching this activity's
        // views, after the activity is destroyed.
        myHandler.removeCallbacks(updateTimerMethod);
        super.onDestroy();
    }
}
