/*
 * Screen for picking the filters of a lead activity list and handing them back to the calling
 * activity as Intent extras. The filters are the owner (the user or everyone), either a day preset
 * or a from/to date range, and a set of log types. On creation it restores the last applied values
 * from shared preferences, builds one checkbox row per active log type from the local tbl_logtype
 * table, then sets the widgets to match. From then on, checkbox listeners keep the string fields
 * startdate, enddate, overdueStr, employeeId and logTypeId in step with the user's taps. Apply,
 * from the toolbar button or the save menu item, turns a preset into yyyy-MM-dd bounds, joins the
 * ticked log type tags with commas, validates the range, saves everything to preferences and
 * finishes with RESULT_OK, while Clear blanks the saved values and returns empty extras.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LogTypeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as click listener for the two date fields and the clear-date button, and as checked-change
 * listener for the owner, day preset, sort and all-log-types checkboxes; each log type row gets
 * its own anonymous listener instead.
 */
public class CRM_LeadActivity_Filter extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    ImageView BackBtn;
    TextView Clearbtn,SaveBtn,Titletxt;
    CheckBox UserCheckbox,EveryoneCheckbox,TodayCheckbox,TomorrowCheckbox,ThisWeekCheckbox,NextWeekCheckbox,AssendingCheckbox,DecendingCheckbox,LogTypeAllCheckbox;
    Context mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<LogTypeDto> logTypeDtoArrayList;
    /**
     * Parallel lists filled in loadLogTypeList: entry i of each describes the same active log
     * type, and addLogTypeToView reads the id at the same index it is given for the name.
     */
    ArrayList<String> logNameList,logIdList;
    /**
     * Holds the inflated log type rows; each row has a CheckBox with id Checkbox whose tag is the
     * log type id, and every read or write of log type selection walks these children.
     */
    LinearLayout logTypeRoot_Lout;
    Toolbar toolbar;
EditText edtFromDate,edtToDate;
Button cleardate_btn;
    /**
     * Filter values shared between the listeners and the Apply path, where an empty string means
     * that filter is off. overdueStr is one of "Today", "Tomorrow", "ThisWeek", "NextWeek" or
     * empty, and while it is set the from/to fields are kept empty, so only one date mode is
     * active at a time.
     */
    String startdate="",enddate="",logTypeId="",employeeId="",overdueStr="";
    /**
     * Guard read by onCheckedChanged: while false, a change to LogTypeAllCheckbox does not cascade
     * to the rows. Only the row listener sets it false, and only for the span of one call.
     */
    Boolean isCheckedAllLogType=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes any uncaught exception on any thread to TopExceptionHandler, built with this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_LeadActivity_Filter.this));
        setContentView(R.layout.crm_leadactivity_filter);
        mcontext=CRM_LeadActivity_Filter.this;
        dpsFunctionFlow=new DpsFunctionFlow(mcontext);
        // Restores the last applied filter; the same five keys are written on a successful Apply
        // and blanked by clearFilterData.
        startdate= SharedPreferencesUtility.getStringPreferences(CRM_LeadActivity_Filter.this,"Filtered_Startdate_LeadActivity");
        enddate= SharedPreferencesUtility.getStringPreferences(CRM_LeadActivity_Filter.this,"Filtered_Enddate_LeadActivity");
        logTypeId= SharedPreferencesUtility.getStringPreferences(CRM_LeadActivity_Filter.this,"Filtered_LogType_LeadActivity");
        employeeId= SharedPreferencesUtility.getStringPreferences(CRM_LeadActivity_Filter.this,"Filtered_EmployeeId_LeadActivity");
        overdueStr=SharedPreferencesUtility.getStringPreferences(CRM_LeadActivity_Filter.this,"Filtered_Overdue_LeadActivity");

        // Order matters: uiinitialization finds logTypeRoot_Lout and the checkboxes,
        // loadLogTypeList fills the container with rows, and setData then ticks rows by tag, so
        // running them in another order leaves fields null or no rows to tick.
        uiinitialization();
        loadLogTypeList();
        setData();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose save and clear items are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.crm_filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The save item repeats the Apply button's steps from uiinitialization, with the range
        // check placed in the same else-if chain; a change to one path needs the same change in
        // the other.
        if (id == R.id.save) {
            // Rebuilt from the current row state each time instead of trusting the field, which
            // the preset listeners blank.
            logTypeId="";
            for (int a = 0; a < logTypeRoot_Lout.getChildCount(); a++) {
                // get layout from position of container root linear layout
                View checkboxLayoutView = logTypeRoot_Lout.getChildAt(a);
                // get checkboxId from xml view
                CheckBox mCheckboxRadioBtn = (CheckBox) checkboxLayoutView.findViewById(R.id.Checkbox);
                if(mCheckboxRadioBtn.isChecked()==true)
                {
                    // Each ticked row adds its tag and a trailing comma, so rows tagged 2 and 7
                    // give "2,7," before trimming.
                    logTypeId = logTypeId + (String) mCheckboxRadioBtn.getTag() + ",";
                }

            }
            // Drops the trailing comma, so "2,7," becomes "2,7"; with no row ticked the string
            // stays empty and is sent that way.
            if(logTypeId.length()>1)
            {
                logTypeId=removeLastCharacter(logTypeId);
            }
            // A preset overrides any held range: its bounds are computed here, at Apply time, from
            // the device clock, so the same saved preset yields different dates on different days.
            if(overdueStr.equalsIgnoreCase("Today"))
            {
                // Today uses the same yyyy-MM-dd string for both bounds, giving a one-day range.
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String todayString = sdf.format(date);
                Log.e("Today",todayString);
                startdate=todayString;
                enddate=todayString;
            }
            else if(overdueStr.equalsIgnoreCase("Tomorrow"))
            {

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Calendar.add carries into month and year, so adding one day on the last day of a
                // month gives the first of the next month.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH,1);
                String tomorrow = dateFormat.format(c.getTime());
                Log.e("tomorrow",tomorrow);
                // Today's string is built and logged only; both bounds take tomorrow's value.
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String todayString = sdf.format(date);
                Log.e("Today",todayString);
                startdate=tomorrow;
                enddate=tomorrow;
            }
            else if(overdueStr.equalsIgnoreCase("ThisWeek"))
            {
                // Reads week-of-month with Monday as first day, then clears the calendar, which
                // sets the time to midnight and unsets every other field, and rebuilds it from
                // week, month and year alone; the start is the date Calendar resolves from those
                // three.
                Calendar cal = Calendar.getInstance();
                Date date = cal.getTime();
                SimpleDateFormat formatter;
                formatter = new SimpleDateFormat("MM/yyyy");
                String today = formatter.format(date);
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                int week=cal.get(Calendar.WEEK_OF_MONTH);
                int month=cal.get(Calendar.MONTH);
                int year=cal.get(Calendar.YEAR);

                cal.clear();
                cal.setFirstDayOfWeek(Calendar.MONDAY);

                cal.set(Calendar.WEEK_OF_MONTH, week);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.YEAR, year);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Date startDate = cal.getTime();
                // six days after the first day of the week
                Long l = cal.getTimeInMillis() + 518400000l;
                // 518400000 ms is 6 × 24 × 60 × 60 × 1000, so the end is the start plus six days,
                // a seven-day span counting both ends.
                Date endDate = new Date(l);

                // These locals shadow the fields of the same name, which is why the result is
                // copied out through this. further down; a bare startdate= here would change only
                // the local.
                String startdate=dateFormat.format(startDate);
                String enddate=dateFormat.format(endDate);

                 startDate = cal.getTime();
                 endDate = new Date(l);

                 formatter = new SimpleDateFormat("MM/yyyy");

                 String formatStartDate=formatter.format(startDate);
                 String formatEndDate=formatter.format(endDate);



                 Log.e("endDate",enddate);
                 Log.e("startDate",startdate);

                // Copies the computed bounds into the fields that the validation and the result
                // Intent read.
                this.startdate=startdate;
                this.enddate=enddate;
            }
            else if(overdueStr.equalsIgnoreCase("NextWeek"))
            {
                // Moves one week ahead, then snaps to the week's first day, Monday, so with the
                // six-day addition the range runs Monday through the following Sunday.
                Calendar c = Calendar.getInstance();
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.add(Calendar.WEEK_OF_YEAR, 1);
                c.set(Calendar.DAY_OF_WEEK,c.getFirstDayOfWeek());

//now create the format use SimpleDateFormat
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Date startDate = c.getTime();
                // six days after the first day of the week
                Long l = c.getTimeInMillis() + 518400000l;
                Date endDate = new Date(l);

                String sdate=dateFormat.format(startDate);
                String edate=dateFormat.format(endDate);

                Log.e("endDate",edate);
                Log.e("startDate",sdate);

                startdate=sdate;
                enddate=edate;
            }
            // Both bounds or neither: one filled and the other empty brings up an alert and keeps
            // the screen open without saving; each bound goes through checkString with an empty
            // default before the comparison.
            if(!CommonFunction.checkString(startdate,"").equalsIgnoreCase("") && CommonFunction.checkString(enddate,"").equalsIgnoreCase(""))
            {
                CommonFunction.AlertBox("Please Select to date",CRM_LeadActivity_Filter.this);
            }
            else if(!CommonFunction.checkString(enddate,"").equalsIgnoreCase("") && CommonFunction.checkString(startdate,"").equalsIgnoreCase(""))
            {
                CommonFunction.AlertBox("Please Select from date",CRM_LeadActivity_Filter.this);
            }
            else if(CommonFunction.isStartDateGreaterThanEndDate(startdate,enddate))
            {
                CommonFunction.AlertBox("Start date should be less than end date.",CRM_LeadActivity_Filter.this);
            }
            else
            {
                    Log.e("startdate",startdate);
                    Log.e("enddate",enddate);

                    // The caller reads these five extras, and the same values go to preferences so
                    // the next opening of this screen restores them.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(ParameterUtill.StartDate, startdate);
                    resultIntent.putExtra(ParameterUtill.EndDate, enddate);
                    resultIntent.putExtra(ParameterUtill.LogTypeId, logTypeId);
                    resultIntent.putExtra(ParameterUtill.EmployeeId, employeeId);
                    resultIntent.putExtra(ParameterUtill.Overdue, overdueStr);

                    SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_Startdate_LeadActivity", startdate);
                    SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_Enddate_LeadActivity", enddate);
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_LogType_LeadActivity", logTypeId);
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_EmployeeId_LeadActivity", employeeId);
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_Overdue_LeadActivity", overdueStr);

                    // RESULT_OK plus finish delivers the Intent to the caller; on any failed check
                    // neither runs, so the screen stays open.
                    setResult(RESULT_OK, resultIntent);
                    finish();

            }

            // Save consumes the event; the clear and home cases fall through to super.
            return true;
        }
        else if(id==R.id.clear)
        {
            // Clear asks first, and since the dialog is not cancelable only Ok or Cancel closes
            // it. The Clearbtn handler in uiinitialization runs the same flow.
            new AlertDialog.Builder(mcontext)
                    .setTitle("Alert!")
                    .setMessage("Clearing filter will set filter to default values. Are you sure to continue.?")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();


                            // Preferences are blanked before the widgets reset. Unticking
                            // UserCheckbox also empties employeeId through onCheckedChanged, and
                            // unticking LogTypeAllCheckbox, with the guard true, unticks every log
                            // type row.
                            clearFilterData();
                            UserCheckbox.setChecked(false);
                            EveryoneCheckbox.setChecked(false);
                            TodayCheckbox.setChecked(false);
                            TomorrowCheckbox.setChecked(false);
                            ThisWeekCheckbox.setChecked(false);
                            NextWeekCheckbox.setChecked(false);
                            AssendingCheckbox.setChecked(false);
                            DecendingCheckbox.setChecked(false);
                            edtFromDate.setText("");
                            edtToDate.setText("");
                            LogTypeAllCheckbox.setChecked(false);

                            // All five extras go back empty, so the caller gets no filter whatever
                            // the fields still hold.
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra(ParameterUtill.StartDate, "");
                            resultIntent.putExtra(ParameterUtill.EndDate, "");
                            resultIntent.putExtra(ParameterUtill.LogTypeId, "");
                            resultIntent.putExtra(ParameterUtill.EmployeeId, "");
                            resultIntent.putExtra(ParameterUtill.Overdue, "");


                            setResult(RESULT_OK, resultIntent);
                            finish();
                        }})
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();



        }
        // Home only finishes; no result is set, so the caller receives the default cancelled
        // result.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }
    /**
     * Pushes the restored fields into the widgets. Setting checkboxes here fires the same
     * listeners as user taps, so fields those listeners overwrite are saved and put back around
     * them.
     */
    private void setData() {
        String name=SharedPreferencesUtility.getStringPreferences(getApplicationContext(),"EmployeeName");
        UserCheckbox.setText(name);

        int logTypeitempos=0;
        String overdue= CommonFunction.checkString(overdueStr,"");

        // The explicit range is shown only when no preset is active and both bounds are non-empty;
        // with a preset the stored bounds are dropped, because Apply recomputes them from the
        // preset.
        if(overdue.equalsIgnoreCase(""))
        {
            if(!CommonFunction.checkString(startdate,"").equals("") && !CommonFunction.checkString(enddate,"").equals(""))
            {
                edtFromDate.setText(startdate);
                edtToDate.setText(enddate);
            }

        }
        else
        {
            startdate="";
            enddate="";
        }

        // Ticking a preset checkbox runs onCheckedChanged, which empties logTypeId; keeping a copy
        // and restoring it after the preset block preserves the stored log types for the row
        // restore below.
        String storedLogTypeId=logTypeId;
        if(overdue.equalsIgnoreCase("Today"))
        {
            TodayCheckbox.setChecked(true);
        }
        else if(overdue.equalsIgnoreCase("Tomorrow"))
        {
            TomorrowCheckbox.setChecked(true);
        }
        else if(overdue.equalsIgnoreCase("ThisWeek"))
        {
            ThisWeekCheckbox.setChecked(true);
        }
        else if(overdue.equalsIgnoreCase("NextWeek"))
        {
            NextWeekCheckbox.setChecked(true);
        }
        logTypeId=storedLogTypeId;

        if (!CommonFunction.checkString(logTypeId, "").equals("")) {

            // Splits on commas with any surrounding whitespace, so "2, 7" and "2,7" both give [2,
            // 7]; a row is ticked when its tag exactly matches one entry.
            List<String> after = Arrays.asList(logTypeId.split("\\s*,\\s*"));
            Log.e("after new", "--->" + after);
            for (int a = 0; a < logTypeRoot_Lout.getChildCount(); a++) {
                // get layout from position of container root linear layout
                View checkboxLayoutView = logTypeRoot_Lout.getChildAt(a);
                // get checkboxId from xml view
                CheckBox mCheckboxRadioBtn = (CheckBox) checkboxLayoutView.findViewById(R.id.Checkbox);
                String checkboxName=mCheckboxRadioBtn.getText().toString();

                if (after.contains((String)mCheckboxRadioBtn.getTag())) {
                    // Each tick fires that row's own listener, which ticks LogTypeAllCheckbox once
                    // every row is ticked.
                    mCheckboxRadioBtn.setChecked(true);
                    logTypeitempos++;

                }
            }
        }
        // Counts only rows ticked here: with five rows and three stored ids the all box stays
        // unticked, and with five of five it is ticked.
        if(logTypeitempos>0)
        {
            if(logTypeRoot_Lout.getChildCount()==logTypeitempos)
            {
                isCheckedAllLogType = true;
                LogTypeAllCheckbox.setChecked(true);
            }
        }

        // A stored employee id ticks UserCheckbox, whose listener reloads employeeId from the
        // EmployeeId preference; otherwise EveryoneCheckbox is ticked and its listener sets
        // employeeId empty.
        if(!CommonFunction.checkString(employeeId, "").equals(""))
        {
            UserCheckbox.setChecked(true);
        }
        else
        {
            EveryoneCheckbox.setChecked(true);
        }
    }
    /**
     * Binds views and wires listeners; it must run before anything that reads logTypeRoot_Lout or
     * the checkbox fields.
     */
    private void uiinitialization() {
        BackBtn=findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Clearbtn=findViewById(R.id.Clearbtn);
        Clearbtn.setVisibility(View.VISIBLE);
        // The Clear text button runs the same confirm-then-reset flow as the clear menu item.
        Clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mcontext)
                        .setTitle("Alert!")
                        .setMessage("Clearing filter will set filter to default values. Are you sure to continue.?")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();


                                clearFilterData();
                                UserCheckbox.setChecked(false);
                                EveryoneCheckbox.setChecked(false);
                                TodayCheckbox.setChecked(false);
                                TomorrowCheckbox.setChecked(false);
                                ThisWeekCheckbox.setChecked(false);
                                NextWeekCheckbox.setChecked(false);
                                AssendingCheckbox.setChecked(false);
                                DecendingCheckbox.setChecked(false);
                                edtFromDate.setText("");
                                edtToDate.setText("");
                                LogTypeAllCheckbox.setChecked(false);

                                Intent resultIntent = new Intent();
                                resultIntent.putExtra(ParameterUtill.StartDate, "");
                                resultIntent.putExtra(ParameterUtill.EndDate, "");
                                resultIntent.putExtra(ParameterUtill.LogTypeId, "");
                                resultIntent.putExtra(ParameterUtill.EmployeeId, "");
                                resultIntent.putExtra(ParameterUtill.Overdue, "");


                                setResult(RESULT_OK, resultIntent);
                                finish();
                            }})
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();



            }
        });
        SaveBtn=findViewById(R.id.SaveBtn);
        Titletxt=findViewById(R.id.Titletxt);
        Titletxt.setText("Filter");
        SaveBtn.setVisibility(View.VISIBLE);
        // The Apply button repeats the save menu item's steps, with the range order check nested
        // in the final else.
        SaveBtn.setText("Apply");
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logTypeId = "";
                // Rows are read at tap time, so rows ticked through the all box or restored by
                // setData are included.
                for(int a=0;a<logTypeRoot_Lout.getChildCount();a++) {
                    // get layout from position of container root linear layout
                    View checkboxLayoutView = logTypeRoot_Lout.getChildAt(a);
                    // get checkboxId from xml view
                    CheckBox mCheckboxRadioBtn = (CheckBox) checkboxLayoutView.findViewById(R.id.Checkbox);
                    if(mCheckboxRadioBtn.isChecked()==true)
                    {
                        logTypeId = logTypeId + (String) mCheckboxRadioBtn.getTag() + ",";
                    }

                }
                if(logTypeId.length()>1)
                {
                    logTypeId=removeLastCharacter(logTypeId);
                }

                // Preset bounds are computed at tap time here as well.
                if(overdueStr.equalsIgnoreCase("Today"))
                {
                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String todayString = sdf.format(date);
                    Log.e("Today",todayString);
                    startdate=todayString;
                    enddate=todayString;
                }
                else if(overdueStr.equalsIgnoreCase("Tomorrow"))
                {

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DAY_OF_MONTH,1);
                    String tomorrow = dateFormat.format(c.getTime());
                    Log.e("tomorrow",tomorrow);
                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String todayString = sdf.format(date);
                    Log.e("Today",todayString);
                    startdate=tomorrow;
                    enddate=tomorrow;

                }
                else if(overdueStr.equalsIgnoreCase("ThisWeek"))
                {
                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();
                    SimpleDateFormat formatter;
                    formatter = new SimpleDateFormat("MM/yyyy");
                    String today = formatter.format(date);
                    cal.setFirstDayOfWeek(Calendar.MONDAY);
                    int week=cal.get(Calendar.WEEK_OF_MONTH);
                    int month=cal.get(Calendar.MONTH);
                    int year=cal.get(Calendar.YEAR);

                    cal.clear();
                    cal.setFirstDayOfWeek(Calendar.MONDAY);

                    // After clear, only these three fields and the Monday start define the
                    // resulting date.
                    cal.set(Calendar.WEEK_OF_MONTH, week);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.YEAR, year);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    Date startDate = cal.getTime();
                    // six days after the first day of the week
                    Long l = cal.getTimeInMillis() + 518400000l;
                    Date endDate = new Date(l);

                    String startdate=dateFormat.format(startDate);
                    String enddate=dateFormat.format(endDate);

                    startDate = cal.getTime();
                    endDate = new Date(l);

                    formatter = new SimpleDateFormat("MM/yyyy");

                    String formatStartDate=formatter.format(startDate);
                    String formatEndDate=formatter.format(endDate);



                    Log.e("endDate",enddate);
                    Log.e("startDate",startdate);

                    // Qualified with the outer class because, inside this anonymous listener, the
                    // locals declared above shadow the activity's fields.
                    CRM_LeadActivity_Filter.this.startdate=startdate;
                    CRM_LeadActivity_Filter.this.enddate=enddate;
                }
                else if(overdueStr.equalsIgnoreCase("NextWeek"))
                {
                    Calendar c = Calendar.getInstance();
                    c.setFirstDayOfWeek(Calendar.MONDAY);
                    c.add(Calendar.WEEK_OF_YEAR, 1);
                    c.set(Calendar.DAY_OF_WEEK,c.getFirstDayOfWeek());

//now create the format use SimpleDateFormat
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    Date startDate = c.getTime();
                    // six days after the first day of the week
                    Long l = c.getTimeInMillis() + 518400000l;
                    Date endDate = new Date(l);

                    String sdate=dateFormat.format(startDate);
                    String edate=dateFormat.format(endDate);

                    Log.e("endDate",edate);
                    Log.e("startDate",sdate);

                    startdate=sdate;
                    enddate=edate;
                }
                // If only one of the two bounds is set, the screen stays open with an alert.
                if(!CommonFunction.checkString(startdate,"").equalsIgnoreCase("") && CommonFunction.checkString(enddate,"").equalsIgnoreCase(""))
                {
                        CommonFunction.AlertBox("Please Select to date",CRM_LeadActivity_Filter.this);

                }
                else if(!CommonFunction.checkString(enddate,"").equalsIgnoreCase("") && CommonFunction.checkString(startdate,"").equalsIgnoreCase(""))
                {
                    CommonFunction.AlertBox("Please Select from date",CRM_LeadActivity_Filter.this);
                }
                else
                {

                    // The order of the range is checked only after the both-or-neither rule
                    // passes.
                    if(CommonFunction.isStartDateGreaterThanEndDate(startdate,enddate))
                    {
                        CommonFunction.AlertBox("Start date should be less than end date.",CRM_LeadActivity_Filter.this);
                    }
                    else
                    {
                        Log.e("startdate",startdate);
                        Log.e("enddate",enddate);

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(ParameterUtill.StartDate, startdate);
                        resultIntent.putExtra(ParameterUtill.EndDate, enddate);
                        resultIntent.putExtra(ParameterUtill.LogTypeId, logTypeId);
                        resultIntent.putExtra(ParameterUtill.EmployeeId, employeeId);
                        resultIntent.putExtra(ParameterUtill.Overdue, overdueStr);

                        // Persisted only on success, so a rejected Apply leaves the previously
                        // saved filter in place.
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_Startdate_LeadActivity", startdate);
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_Enddate_LeadActivity", enddate);
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_LogType_LeadActivity", logTypeId);
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_EmployeeId_LeadActivity", employeeId);
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity_Filter.this, "Filtered_Overdue_LeadActivity", overdueStr);

                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }

                }

            }
        });
        // Looked up here, after the Apply listener is attached; that listener reads it only later,
        // when tapped.
        logTypeRoot_Lout=findViewById(R.id.logTypeRoot_Lout);

        UserCheckbox=findViewById(R.id.UserCheckbox);
        EveryoneCheckbox=findViewById(R.id.EveryoneCheckbox);
        TodayCheckbox=findViewById(R.id.TodayCheckbox);
        TomorrowCheckbox=findViewById(R.id.TomorrowCheckbox);
        ThisWeekCheckbox=findViewById(R.id.ThisWeekCheckbox);
        NextWeekCheckbox=findViewById(R.id.NextWeekCheckbox);
        AssendingCheckbox=findViewById(R.id.AssendingCheckbox);
        DecendingCheckbox=findViewById(R.id.DecendingCheckbox);

        edtFromDate=findViewById(R.id.edtFromDate);
        edtToDate=findViewById(R.id.edtToDate);
        cleardate_btn=findViewById(R.id.cleardate_btn);

        // All eight checkboxes report to onCheckedChanged.
        UserCheckbox.setOnCheckedChangeListener(this);
        EveryoneCheckbox.setOnCheckedChangeListener(this);
        TodayCheckbox.setOnCheckedChangeListener(this);
        TomorrowCheckbox.setOnCheckedChangeListener(this);
        ThisWeekCheckbox.setOnCheckedChangeListener(this);
        NextWeekCheckbox.setOnCheckedChangeListener(this);
        AssendingCheckbox.setOnCheckedChangeListener(this);
        DecendingCheckbox.setOnCheckedChangeListener(this);

        // The two date fields and the clear-date button report to onClick.
        edtFromDate.setOnClickListener(this);
        edtToDate.setOnClickListener(this);
        cleardate_btn.setOnClickListener(this);

        LogTypeAllCheckbox=findViewById(R.id.LogTypeAllCheckbox);
        // This listener cascades the all box's state to every row only while isCheckedAllLogType
        // is true.
        LogTypeAllCheckbox.setOnCheckedChangeListener(this);
    }
    /**
     * Rebuilds the rows from scratch: empties the container, reads tbl_logtype as a JSON array,
     * maps it with Gson to LogTypeDto, sorts by name, keeps active entries and inflates one row
     * each.
     */
    private void loadLogTypeList() {

        logTypeRoot_Lout.removeAllViews();
        logTypeRoot_Lout.invalidate();
        try {

            JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_logtype");


            // The TypeToken subclass captures the generic List<LogTypeDto> type, which a plain
            // class literal cannot carry, so Gson builds LogTypeDto elements instead of maps.
            Type type = new TypeToken<List<LogTypeDto>>() {
            }.getType();

            Gson gson = new Gson();
            logTypeDtoArrayList = gson.fromJson(jsonArray.toString(), type);

            logNameList = new ArrayList<>();
            logIdList=new ArrayList<>();

            // Sorted with String.compareTo on the name, which is case-sensitive, so uppercase
            // names sort before lowercase ones; a null name throws, the catch below takes it, and
            // the container is left empty.
            Collections.sort(logTypeDtoArrayList, new Comparator<LogTypeDto>() {
                @Override
                public int compare(LogTypeDto name1, LogTypeDto stateName1) {

                    return name1.getName().compareTo(stateName1.getName());

                }
            });

            for(int a=0;a<logTypeDtoArrayList.size();a++)
            {
                // Only entries whose isActive text equals "true", ignoring case, become rows;
                // because the sort comes first, rows appear in name order.
                if(logTypeDtoArrayList.get(a).getIsActive().equalsIgnoreCase("true")) {
                    logNameList.add(logTypeDtoArrayList.get(a).getName());
                    logIdList.add(logTypeDtoArrayList.get(a).getLogTypeId());

                }
            }

            for (int i = 0; i < logNameList.size(); i++) {

                // The index goes along so addLogTypeToView can take the id at the same position in
                // logIdList and recognise the last row.
                addLogTypeToView(logNameList.get(i),i,logTypeRoot_Lout,logIdList);
            }

        } catch (Exception e) {

            // Failures are only printed; setData then works with whatever rows exist, possibly
            // none.
            e.printStackTrace();
        }
    }
    /**
     * Inflates one row, labels it, tags it with the id at index in idList, and attaches a listener
     * that keeps LogTypeAllCheckbox in line with the rows.
     */
    private void addLogTypeToView(String name ,int index,LinearLayout rootLout,ArrayList<String> idList) {
        // create dynamic view of add more layout
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // With a null parent the row root's layout_ attributes are ignored; addView below gives it
        // the container's default parameters.
        final View v = inflater.inflate(R.layout.crm_filter_checkbox_dynamic_view, null);

        Log.e("view added", "...."+name);
        final CheckBox leadChecbox = (CheckBox) v.findViewById(R.id.Checkbox);
        View View = v.findViewById(R.id.dividerView);
        // The divider is hidden only under the last row: with four ids, index 3 hides it and
        // indexes 0 to 2 show it.
        if (index== idList.size()-1) {
            View.setVisibility(View.GONE);
        }
        else
        {
            View.setVisibility(View.VISIBLE);
        }

        leadChecbox.setText(name);
        // The tag is the log type id, the value joined into logTypeId on Apply and matched against
        // on restore.
        leadChecbox.setTag(idList.get(index));
        leadChecbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                // On a tick, counts ticked rows; when all are ticked the all box is ticked, whose
                // cascade sets rows already ticked and so fires no further row events.
                if (b == true) {

                        String lgname = "", lgid = "";
                        int itempos=0;
                        for (int a = 0; a < logTypeRoot_Lout.getChildCount(); a++) {
                            // get layout from position of container root linear layout
                            View checkboxLayoutView = logTypeRoot_Lout.getChildAt(a);
                            // get checkboxId from xml view
                            CheckBox mCheckboxRadioBtn = (CheckBox) checkboxLayoutView.findViewById(R.id.Checkbox);
                            lgid = (String) mCheckboxRadioBtn.getTag();

                            if(mCheckboxRadioBtn.isChecked()==true)
                            {
                                itempos++;
                            }
                        }
                        if (itempos>0 && logTypeRoot_Lout.getChildCount() == itempos) {
                            LogTypeAllCheckbox.setChecked(true);
                        }
                        isCheckedAllLogType = true;

                } else {

                    // Drops the guard so that unticking the all box here does not untick every
                    // other row, then restores it so that a direct tap on the all box cascades
                    // again; removing either line breaks one of those two behaviours.
                    isCheckedAllLogType = false;
                    LogTypeAllCheckbox.setChecked(false);
                    isCheckedAllLogType = true;


                }


            }
        });

        // Rows appear in the order they are added, which is the name order from loadLogTypeList.
        rootLout.addView(v);

    }
    @Override
    public void onClick(View v) {
        // A date field opens the picker only while no preset is chosen; with a preset active, the
        // user must untick it first.
        if(v==edtFromDate)
        {
            if(overdueStr.equalsIgnoreCase("")) {
                setDate(edtFromDate);
            }
            else
            {
                CommonFunction.AlertBox("Please select either days or date",mcontext);
            }
        }
        else if(v==edtToDate)
        {
            if(overdueStr.equalsIgnoreCase("")) {
            setDate(edtToDate);
            }
            else
            {
                CommonFunction.AlertBox("Please select either days or date",mcontext);
            }
        }
        else if(v==cleardate_btn)
        {
            // Empties both bounds and both fields but leaves any chosen preset as it is.
            startdate="";
            enddate="";
            edtFromDate.setText("");
            edtToDate.setText("");
        }
    }

    /**
     * Opens a date picker starting at today and writes the chosen date into the given field and
     * into the matching bound.
     */
    private void setDate(final EditText displayedtext)
    {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is 0-based, hence the +1, and the parts are not zero-padded:
                        // month index 2 and day 5 give text ending in "-3-5", unlike the
                        // yyyy-MM-dd strings the presets produce.
                        displayedtext.setText(year + "-" + (monthOfYear + 1) + "-"  + dayOfMonth);
                        // Choosing a date leaves preset mode: each ticked preset that gets
                        // unticked fires a listener that empties overdueStr, and it is emptied
                        // again here in case none was ticked.
                        TomorrowCheckbox.setChecked(false);
                        ThisWeekCheckbox.setChecked(false);
                        NextWeekCheckbox.setChecked(false);
                        AssendingCheckbox.setChecked(false);
                        DecendingCheckbox.setChecked(false);
                        TodayCheckbox.setChecked(false);
                        overdueStr="";

                        // An identity check picks the bound to update; any field other than
                        // edtFromDate counts as the to date.
                        if(displayedtext==edtFromDate)
                        {
                            startdate=displayedtext.getText().toString().trim();
                        }
                        else
                        {
                            enddate=displayedtext.getText().toString().trim();
                        }


                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Central listener for the fixed checkboxes; each branch keeps its group mutually exclusive
     * and updates the matching field.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {

        // if user checkbox is checked
        if(buttonView==UserCheckbox)
        {
            // User and Everyone act as a pair: ticking User unticks Everyone and loads the id from
            // the EmployeeId preference, while unticking User empties it.
            if(b==true)
            {
                EveryoneCheckbox.setChecked(false);
                employeeId=SharedPreferencesUtility.getStringPreferences(getApplicationContext(),"EmployeeId");
            }
            else
            {
                employeeId="";
            }
        }
        else if(buttonView==EveryoneCheckbox)
        {
            // Only a tick acts here; unticking Everyone, including when User unticks it, changes
            // nothing.
            if(b==true)
            {
                UserCheckbox.setChecked(false);
                employeeId = "";
            }
        }
        else if(buttonView==TodayCheckbox)
        {
            // The four presets exclude each other and the date range. The other presets are
            // unticked first, and their listeners set overdueStr empty, so overdueStr is assigned
            // last: ticking Today while ThisWeek is ticked ends with "Today", not empty.
            if(b==true)
            {
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                // logTypeId is emptied too; Apply rebuilds it from the ticked rows, so this lasts
                // only until then.
                logTypeId="";

                startdate="";
                enddate="";
                edtFromDate.setText("");
                edtToDate.setText("");

                overdueStr="Today";
            }
            else
            {
                // Unticking the active preset turns preset mode off, which lets the date fields
                // open the picker again.
                overdueStr="";
            }
        }
        else if(buttonView==TomorrowCheckbox)
        {

            // Same pattern as Today, ending with "Tomorrow".
            if(b==true)
            {
                TodayCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                logTypeId="";

                startdate="";
                enddate="";
                edtFromDate.setText("");
                edtToDate.setText("");

                overdueStr="Tomorrow";
            }
            else
            {
                overdueStr="";
            }
        }
        else if(buttonView==ThisWeekCheckbox)
        {
            // Same pattern, ending with "ThisWeek".
            if(b==true)
            {
                TodayCheckbox.setChecked(false);
                TomorrowCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                logTypeId="";

                startdate="";
                enddate="";
                edtFromDate.setText("");
                edtToDate.setText("");
                overdueStr="ThisWeek";
            }
            else
            {
                overdueStr="";
            }
        }
        else if(buttonView==NextWeekCheckbox)
        {
            // Same pattern, ending with "NextWeek".
            if(b==true)
            {
                TodayCheckbox.setChecked(false);
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                logTypeId="";

                startdate="";
                enddate="";
                edtFromDate.setText("");
                edtToDate.setText("");
                overdueStr="NextWeek";
            }
            else
            {
                overdueStr="";
            }
        }

        else if (buttonView == LogTypeAllCheckbox && isCheckedAllLogType) {



                // Applies the all box's new state to every row; this is skipped while the guard is
                // false, which is how unticking one row avoids unticking the rest.
                for (int a = 0; a < logTypeRoot_Lout.getChildCount(); a++) {
                    // get layout from position of container root linear layout
                    View checkboxLayoutView = logTypeRoot_Lout.getChildAt(a);
                    Log.e("task tag", "..value.." + (String) checkboxLayoutView.getTag());

                    if (checkboxLayoutView != null) {

                        // get checkboxId from xml view
                        CheckBox mLinearBtn = (CheckBox) checkboxLayoutView.findViewById(R.id.Checkbox);
                        String lgid = (String) mLinearBtn.getTag();
                        // Each row's setChecked fires that row's own listener whenever its state
                        // actually changes.
                        if (b == true) {
                            mLinearBtn.setChecked(true);
                        } else {
                            mLinearBtn.setChecked(false);
                        }

                    }

                }

            }
    }
    /**
     * Unticks every row; each change fires the row listener, which drops the guard and unticks the
     * all box without cascading.
     */
    private void setUncheckCharacterWiseSortingList() {
        for(int a=0;a<logTypeRoot_Lout.getChildCount();a++) {
            // get layout from position of container root linear layout
            View checkboxLayoutView = logTypeRoot_Lout.getChildAt(a);
            // get checkboxId from xml view
            CheckBox mCheckboxRadioBtn = (CheckBox) checkboxLayoutView.findViewById(R.id.Checkbox);

            mCheckboxRadioBtn.setChecked(false);
        }
    }

    /**
     * Drops the final character, and null or empty input gives an empty string; for example "2,7,"
     * becomes "2,7".
     */
    public static String removeLastCharacter(String str) {
        String result = "";
        if ((str != null) && (str.length() > 0)) {
            result = str.substring(0, str.length() - 1);
        }
        return result;
    }
    /**
     * Blanks the five keys read in onCreate, so the next opening of this screen starts with no
     * filter.
     */
    private void clearFilterData() {

        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Startdate_LeadActivity", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Enddate_LeadActivity", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_LogType_LeadActivity", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_EmployeeId_LeadActivity", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Overdue_LeadActivity", "");


    }

}
