/*
 * Collects dashboard filter choices and returns them to the caller: a named day range or explicit
 * from/to dates, plus whether to limit results to the current employee. The day-range boxes and
 * the date fields exclude each other. overdueStr holds the chosen range name and startdate/enddate
 * hold picked dates, and each path refuses input while the other is set. On Apply a range name, if
 * any, is turned into dates by CommonFunction. The start date, end date and employee id go back as
 * result extras, with empty strings meaning not set.
 */
package com.info.dreampestservices.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.Calendar;

public class DashBoardFilterActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    Button cleardate_btn, ApplyBtn;
    EditText edtFromDate, edtToDate;
    CheckBox TodayCheckbox, TomorrowCheckbox, ThisWeekCheckbox, NextWeekCheckbox, UserCheckbox, EveryoneCheckbox, YesterdayCheckbox, LastWeekCheckbox;
    /**
     * Picked dates as M/D/YYYY text without zero padding; while either is non-empty, the day-range
     * boxes refuse to be checked.
     */
    String startdate = "", enddate = "";
    Context mcontext;
    Toolbar toolbar;
    /**
     * employeeId holds the stored EmployeeId while the user box is checked, and is empty otherwise
     * or once Everyone is chosen.
     */
    String status = "", employeeId = "";
    /**
     * Name of the checked day range (Today, Tomorrow, ThisWeek, NextWeek, Yesterday or LastWeek),
     * or empty when none; a non-empty value blocks the date pickers.
     */
    String overdueStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboardfilter);
        // Pans the window instead of resizing it, so the focused field stays visible when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mcontext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Filter Company");

        init();
    }

    private void init() {

        TodayCheckbox = (CheckBox) findViewById(R.id.TodayCheckbox);
        TomorrowCheckbox = (CheckBox) findViewById(R.id.TomorrowCheckbox);
        ThisWeekCheckbox = (CheckBox) findViewById(R.id.ThisWeekCheckbox);
        NextWeekCheckbox = (CheckBox) findViewById(R.id.NextWeekCheckbox);
        YesterdayCheckbox = (CheckBox) findViewById(R.id.YesterdayCheckbox);
        LastWeekCheckbox = (CheckBox) findViewById(R.id.LastWeekCheckbox);
        UserCheckbox = (CheckBox) findViewById(R.id.UserCheckbox);
        EveryoneCheckbox = (CheckBox) findViewById(R.id.EveryoneCheckbox);


        cleardate_btn = (Button) findViewById(R.id.cleardate_btn);
        cleardate_btn.setOnClickListener(this);
        ApplyBtn = (Button) findViewById(R.id.ApplyBtn);
        ApplyBtn.setOnClickListener(this);

        edtFromDate = (EditText) findViewById(R.id.edtFromDate);
        edtToDate = (EditText) findViewById(R.id.edtToDate);
        edtFromDate.setOnClickListener(this);
        edtToDate.setOnClickListener(this);

        TodayCheckbox.setOnCheckedChangeListener(this);
        TomorrowCheckbox.setOnCheckedChangeListener(this);
        ThisWeekCheckbox.setOnCheckedChangeListener(this);
        NextWeekCheckbox.setOnCheckedChangeListener(this);
        YesterdayCheckbox.setOnCheckedChangeListener(this);
        LastWeekCheckbox.setOnCheckedChangeListener(this);
        UserCheckbox.setOnCheckedChangeListener(this);
        // Listeners are registered before the initial check below, so that check runs
        // onCheckedChanged and fills employeeId.
        EveryoneCheckbox.setOnCheckedChangeListener(this);
        // The dashboard shows the user's own until Everyone is chosen.
        UserCheckbox.setChecked(true);


    }

    @Override
    public void onClick(View v) {
        if (v == edtFromDate) {

            // A date can be picked only while no day range is set; otherwise an alert says the two
            // choices exclude each other.
            if (overdueStr.equalsIgnoreCase("")) {
                setDate(edtFromDate);
            } else {
                CommonFunction.AlertBox("Please select either days or date", mcontext);
            }

        } else if (v == edtToDate) {

            if (overdueStr.equalsIgnoreCase("")) {
                setDate(edtToDate);
            } else {
                CommonFunction.AlertBox("Please select either days or date", mcontext);
            }

        } else if (v == cleardate_btn) {

            // Clearing both dates re-enables the day-range boxes, whose handlers accept a check
            // only when both dates are empty.
            startdate = "";
            enddate = "";
            edtFromDate.setText("");
            edtToDate.setText("");
        } else if (v == ApplyBtn) {

            // A day range hands back its dates.
            if (!overdueStr.equals("")) {
                // The helper is called twice with the same name; index 0 of its result is used as
                // the start and index 1 as the end. With no range set, the picked dates or empty
                // strings are returned as they are.
                startdate = CommonFunction.setDateFromTodayTomorrowThisWeekLastWeek_etc(overdueStr).get(0);
                enddate = CommonFunction.setDateFromTodayTomorrowThisWeekLastWeek_etc(overdueStr).get(1);
            }
            setResult(RESULT_OK, new Intent().putExtra(ParameterUtill.StartDate, startdate).putExtra(ParameterUtill.EndDate, enddate)
                    .putExtra(ParameterUtill.EmployeeId, employeeId));
            finish();
        }
    }


    /**
     * Handles every checkbox. Unchecking a box from code calls back into this method with
     * isChecked false, and the branches below depend on those nested calls.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Checking the user box unchecks Everyone, whose false callback does nothing, and loads
        // the stored employee id. Unchecking it clears the id, so with neither box checked the
        // caller gets an empty id.
        if (buttonView == UserCheckbox) {
            if (isChecked) {
                EveryoneCheckbox.setChecked(false);
                employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
            } else {
                employeeId = "";
            }

        } else if (buttonView == EveryoneCheckbox) {
            if (isChecked) {
                // Unchecking the user box runs its branch, which already clears employeeId; the
                // next line keeps the id empty either way.
                UserCheckbox.setChecked(false);
                employeeId = "";
            }

        } else if (buttonView == TodayCheckbox) {

            // A day range is accepted only when no date has been picked. On a check, the other
            // range boxes are unchecked first, and their callbacks set overdueStr to empty. That
            // is why Today is assigned afterwards; assigning it earlier would lose the choice.
            if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                if (isChecked) {
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "Today";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                // With a date already set, the box unchecks itself. That nested callback has
                // isChecked false and a non-empty date, so it does nothing and the alert shows
                // once.
                TodayCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", DashBoardFilterActivity.this);
            }


        } else if (buttonView == TomorrowCheckbox) {

            // Same rules as Today, selecting the Tomorrow range.
            if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                if (isChecked) {
                    TodayCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "Tomorrow";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                TomorrowCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", DashBoardFilterActivity.this);
            }

        } else if (buttonView == ThisWeekCheckbox) {

            // Same rules as Today, selecting the ThisWeek range.
            if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                if (isChecked) {
                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "ThisWeek";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                ThisWeekCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", DashBoardFilterActivity.this);
            }


        } else if (buttonView == NextWeekCheckbox) {

            // Same rules as Today, selecting the NextWeek range.
            if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                if (isChecked) {
                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "NextWeek";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                NextWeekCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", DashBoardFilterActivity.this);
            }

        } else if (buttonView == YesterdayCheckbox) {

            // Same rules as Today, selecting the Yesterday range.
            if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                if (isChecked) {
                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "Yesterday";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                YesterdayCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", DashBoardFilterActivity.this);
            }

        } else if (buttonView == LastWeekCheckbox) {

            // Same rules as Today, selecting the LastWeek range.
            if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                if (isChecked) {
                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "LastWeek";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                LastWeekCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", DashBoardFilterActivity.this);
            }

        }
    }


    /**
     * Opens a date picker starting at today and writes the chosen date into the given field. It
     * then stores that date as the start or the end, depending on which field was passed.
     */
    private void setDate(final EditText displayedtext) {

        Calendar mcurrentDate = Calendar.getInstance();
        int year = mcurrentDate.get(Calendar.YEAR);
        int month = mcurrentDate.get(Calendar.MONTH);
        int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog FromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {


                // DatePicker months are zero-based, hence the +1: month index 0 and day 7 become
                // "1/7/" followed by the year.
                displayedtext.setText((monthOfYear + 1) + "/" + dayOfMonth + "/"
                        + year);

                // Every range box is unchecked so that a picked date replaces any range. If a date
                // was already set, the nested callbacks skip clearing overdueStr, so it is cleared
                // explicitly below.
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                TodayCheckbox.setChecked(false);
                YesterdayCheckbox.setChecked(false);
                LastWeekCheckbox.setChecked(false);
                overdueStr = "";

                // The reference comparison tells which field opened the picker; only that field's
                // date changes and the other keeps its earlier value.
                if (displayedtext == edtFromDate) {
                    startdate = displayedtext.getText().toString().trim();
                } else {
                    enddate = displayedtext.getText().toString().trim();
                }

            }
        }, year, month, day);

        FromDatePickerDialog.show();
    }


}
