/*
 * Lets the user choose a date filter for a schedule list and returns it to the calling screen as
 * result extras. The filter is either an explicit from/to range picked with date dialogs or one
 * relative range (Today, Yesterday, LastWeek, LastMonth, ThisMonth) chosen by check boxes. The two
 * kinds exclude each other: picking a date unchecks every box, and checking a box empties both
 * dates. State lives in the string fields startdate, enddate and overdueStr. onCreate must build
 * the views before setData, because setData writes the incoming filter into them. Done validates
 * the pair of dates before finishing with RESULT_OK.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.CRM.dto.CRM_TaskTypeDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.PriorityDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

public class D2D_ViewScheduleFilterActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Context mcontext;
    Toolbar toolbar;
    Button btnClearDate;
    /**
     * Start of the explicit range as the picker writes it (M/d/yyyy, no zero padding), or empty.
     * It is emptied whenever a relative range box is checked.
     */
    String startdate = "";
    /**
     * End of the explicit range in the same M/d/yyyy form, or empty; cleared together with
     * startdate.
     */
    String enddate = "";
    String priorityId = "";
    String employeeId = "";
    /**
     * Relative range keyword: Today, Yesterday, LastWeek, LastMonth or ThisMonth, or empty.
     * Because checking one box unchecks the other four, it holds at most one keyword.
     */
    String overdueStr = "";
    String taskTypeId = "";
    ImageView BackBtn;
    TextView Clearbtn, SaveBtn, Titletxt;
    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<String> priorityList, priorityIdList;
    CheckBox Sortby_PriorityCheckbox, Sortby_DateCheckbox, Sortby_StatusCheckbox, Sortby_TaskTypeCheckbox;
    CheckBox Sortby_AssendingCheckbox, Sortby_DecendingCheckbox;
    CheckBox TodayCheckbox, YesterdayCheckbox, LastWeekCheckbox, LastMonthCheckbox, ThisMonthCheckbox;
    ArrayList<CRM_TaskTypeDTO> taskTypeDtoArrayList;
    ArrayList<String> taskTypList, taskTypIdList;
    EditText edtFromDate, edtToDate;
    ArrayList<PriorityDto> priorityDtoArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is set for the whole process, so uncaught exceptions on any thread go to
        // TopExceptionHandler, not only those from this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(D2D_ViewScheduleFilterActivity.this));
        setContentView(R.layout.d2d_view_schedule_filter_activity);
        // Views must be bound first, because setData sets text and check states on them.
        uiinitialization();
        setData();
    }

    private void uiinitialization() {
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Clearbtn = (TextView) findViewById(R.id.Clearbtn);
        Clearbtn.setVisibility(View.GONE);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Filter");
        SaveBtn.setVisibility(View.VISIBLE);
        SaveBtn.setText("Done");
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order. From set but to empty asks for the to date. To set but from
                // empty asks for the from date. Only when both or neither are set does the order
                // check run.
                if (!CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Select to date", D2D_ViewScheduleFilterActivity.this);
                } else if (!CommonFunction.checkString(enddate, "").equalsIgnoreCase("") && CommonFunction.checkString(startdate, "").equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Select from date", D2D_ViewScheduleFilterActivity.this);
                } else if (CommonFunction.isStartDateGreaterThanEndDate(CommonFunction.checkString(startdate, ""), CommonFunction.checkString(enddate, ""))) {
                    CommonFunction.AlertBox("Start date should be less than end date.", D2D_ViewScheduleFilterActivity.this);
                } else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(ParameterUtill.StartDate, startdate);
                    returnIntent.putExtra(ParameterUtill.EndDate, enddate);
                    returnIntent.putExtra(ParameterUtill.PriorityId, priorityId);
                    returnIntent.putExtra(ParameterUtill.EmployeeId, employeeId);
                    returnIntent.putExtra(ParameterUtill.Overdue, overdueStr);
                    returnIntent.putExtra(ParameterUtill.TaskTypeId, taskTypeId);
                    // The caller reads the six extras with the same ParameterUtill keys; an unset
                    // filter travels as an empty string.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

        TodayCheckbox = (CheckBox) findViewById(R.id.TodayCheckbox);
        YesterdayCheckbox = (CheckBox) findViewById(R.id.YesterdayCheckbox);
        LastWeekCheckbox = (CheckBox) findViewById(R.id.LastWeekCheckbox);
        LastMonthCheckbox = (CheckBox) findViewById(R.id.LastMonthCheckbox);
        ThisMonthCheckbox = (CheckBox) findViewById(R.id.ThisMonthCheckbox);
        // One listener serves all five boxes. onCheckedChanged tells them apart by reference.
        TodayCheckbox.setOnCheckedChangeListener(this);
        YesterdayCheckbox.setOnCheckedChangeListener(this);
        LastWeekCheckbox.setOnCheckedChangeListener(this);
        LastMonthCheckbox.setOnCheckedChangeListener(this);
        ThisMonthCheckbox.setOnCheckedChangeListener(this);

        edtFromDate = (EditText) findViewById(R.id.edtFromDate);
        edtToDate = (EditText) findViewById(R.id.edtToDate);
        // Taps on either date field go to onClick, which opens a picker bound to that field.
        edtFromDate.setOnClickListener(this);
        edtToDate.setOnClickListener(this);
    }

    private void setData() {
        // checkString with an empty default turns a missing extra into "", so later equality
        // checks never meet null.
        startdate = CommonFunction.checkString(getIntent().getStringExtra(ParameterUtill.StartDate), "");
        enddate = CommonFunction.checkString(getIntent().getStringExtra(ParameterUtill.EndDate), "");
        overdueStr = CommonFunction.checkString(getIntent().getStringExtra(ParameterUtill.Overdue), "");
        // The fields show the incoming dates only when both are present. A lone date is still held
        // in its field but not displayed.
        if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")) {
            edtFromDate.setText(startdate);
            edtToDate.setText(enddate);
        }
        String s = CommonFunction.checkString(overdueStr, "");
        // Matching ignores case, so "today" also checks the Today box. setChecked(true) fires
        // onCheckedChanged, which empties startdate, enddate and both fields, so an incoming
        // keyword wins over incoming dates.
        if (s.equalsIgnoreCase("Today")) {
            TodayCheckbox.setChecked(true);
        }else if (s.equalsIgnoreCase("Yesterday")) {
            YesterdayCheckbox.setChecked(true);
        } else if (s.equalsIgnoreCase("LastWeek")) {
            LastWeekCheckbox.setChecked(true);
        } else if (s.equalsIgnoreCase("LastMonth")) {
            LastMonthCheckbox.setChecked(true);
        } else if (s.equalsIgnoreCase("ThisMonth")) {
            ThisMonthCheckbox.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so each branch fires only for the exact view that was
        // bound.
        if (v == edtFromDate) {
            setDate(edtFromDate);
        } else if (v == edtToDate) {
            setDate(edtToDate);
        } else if (v == btnClearDate) {
            edtFromDate.setText("");
            edtToDate.setText("");
            startdate = "";
            enddate = "";
        }
    }

    /**
     * Opens a date picker and, on confirm, writes the date into the given field and the matching
     * start or end value. Choosing an explicit date drops any relative range.
     */
    private void setDate(final EditText displayedtext) {
        // The picker always opens on the current day, not on the date already in the field.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view,
                                          int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from 0. With monthOfYear 2 and dayOfMonth 5 the
                        // text reads "3/5/" followed by the year.
                        displayedtext.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                        // Each uncheck that changes a box fires onCheckedChanged with isChecked
                        // false, which empties overdueStr. The explicit assignment below keeps it
                        // empty even when no box was checked.
                        TodayCheckbox.setChecked(false);
                        YesterdayCheckbox.setChecked(false);
                        LastWeekCheckbox.setChecked(false);
                        LastMonthCheckbox.setChecked(false);
                        ThisMonthCheckbox.setChecked(false);
                        TodayCheckbox.setChecked(false);
                        overdueStr = "";
                        // The field the picker was opened for decides whether the start or the end
                        // value is updated. The value is read back from the text just set, so it
                        // has the same format.
                        if (displayedtext == edtFromDate)
                            startdate = displayedtext.getText().toString().trim();
                        else
                            enddate = displayedtext.getText().toString().trim();
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Drops the final character. For example, "abc" gives "ab", while null or "" gives "" and
     * never throws.
     */
    public static String removeLastCharacter(String s) {
        return (s == null || s.length() <= 0) ? "" : s.substring(0, s.length() - 1);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == TodayCheckbox) {
            if (isChecked) {
                YesterdayCheckbox.setChecked(false);
                LastWeekCheckbox.setChecked(false);
                LastMonthCheckbox.setChecked(false);
                ThisMonthCheckbox.setChecked(false);
                // This must follow the setChecked(false) calls above, or their callbacks would
                // overwrite the keyword with "".
                overdueStr = "Today";
                // The explicit dates are dropped so that the result carries either a relative
                // range or a date pair, never both.
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else {
                // Also runs when another box's branch unchecks this one. That branch then sets its
                // own keyword afterwards.
                overdueStr = "";
            }
        } else if (buttonView == YesterdayCheckbox) {
            if (isChecked) {
                TodayCheckbox.setChecked(false);
                LastWeekCheckbox.setChecked(false);
                LastMonthCheckbox.setChecked(false);
                ThisMonthCheckbox.setChecked(false);
                overdueStr = "Yesterday";
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else {
                overdueStr = "";
            }
        } else if (buttonView == LastWeekCheckbox) {
            if (isChecked) {
                TodayCheckbox.setChecked(false);
                YesterdayCheckbox.setChecked(false);
                LastMonthCheckbox.setChecked(false);
                ThisMonthCheckbox.setChecked(false);
                overdueStr = "LastWeek";
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else {
                overdueStr = "";
            }
        } else if (buttonView == LastMonthCheckbox) {
            if (isChecked) {
                TodayCheckbox.setChecked(false);
                YesterdayCheckbox.setChecked(false);
                LastWeekCheckbox.setChecked(false);
                ThisMonthCheckbox.setChecked(false);
                overdueStr = "LastMonth";
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else {
                overdueStr = "";
            }
        } else if (buttonView == ThisMonthCheckbox) {
            if (isChecked) {
                TodayCheckbox.setChecked(false);
                YesterdayCheckbox.setChecked(false);
                LastWeekCheckbox.setChecked(false);
                LastMonthCheckbox.setChecked(false);
                overdueStr = "ThisMonth";
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else {
                overdueStr = "";
            }
        }
    }
}
