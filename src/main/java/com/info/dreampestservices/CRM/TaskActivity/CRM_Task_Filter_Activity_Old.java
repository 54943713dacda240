/*
 * Lets the user choose task filters, restores the last choice from shared preferences, and on save
 * writes the choice back and returns it to the caller as intent extras. onCreate loads six saved
 * string values into fields, builds the views, fills priority checkboxes from the local priority
 * table, then checks the boxes that match the saved values. The checkbox listeners and the date
 * dialog keep the string fields in step with the screen. The overdue boxes, the sort boxes, the
 * priority boxes and a picked date exclude one another, so a change in one group clears the
 * others. Save rebuilds the priority string from the checked boxes, checks that a filter is
 * present and the dates are in order, then finishes with RESULT_OK.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.PriorityDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class CRM_Task_Filter_Activity_Old extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Reads the priority table as a JSON array in loadPriorityList.
     */
    DpsFunctionFlow dpsFunctionFlow;

    Context mcontext;
    Toolbar toolbar;

    LinearLayout priorityRoot_Lout;
    /**
     * Groups: User and Everyone pick the employee; Today, Tomorrow, ThisWeek and NextWeek pick the
     * overdue range; Assending and Decending pick the sort.
     */
    CheckBox UserCheckbox, EveryoneCheckbox, TodayCheckbox, TomorrowCheckbox, ThisWeekCheckbox, NextWeekCheckbox, AssendingCheckbox, DecendingCheckbox;
    EditText edtFromDate, edtToDate;

    ArrayList<String> priorityList;
    ArrayList<String> priorityIdList;
    ArrayList<PriorityDto> priorityDtoArrayList;

    /**
     * Filter state shared by the listeners, the date dialog and save; each starts empty and is
     * then replaced by the saved preference value.
     */
    String startdate = "", enddate = "", sortByAlphabetic = "", priority = "", employeeId = "",overdueStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_task_filter_activity_old);

        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        startdate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Startdate_Task");
        enddate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Enddate_Task");
        priority = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Priority_Task");

        sortByAlphabetic = SharedPreferencesUtility.getStringPreferences(this, "Filtered_SortByAlphabetic_Task");

        employeeId = SharedPreferencesUtility.getStringPreferences(this, "Filtered_EmployeeId_Task");
        overdueStr = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Overdue_Task");

        // The order is required: views must exist before priority rows are added to
        // priorityRoot_Lout, and those rows must exist before setData can check them.
        uiinitialization();
        loadPriorityList();
        setData();
    }


    /**
     * Listeners are already registered, so every setChecked(true) here runs onCheckedChanged or a
     * priority listener and rewrites the fields read by later steps of this method.
     */
    private void setData() {
        UserCheckbox.setText(SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeName"));
        // Both saved dates must be non-empty before either is shown.
        if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")) {
            edtFromDate.setText(startdate);
            edtToDate.setText(enddate);
        }
        String overdueStr1 = CommonFunction.checkString(overdueStr, "");
        // Checking an overdue box here also blanks priority, startdate and enddate through its
        // listener, so the priority block below finds priority empty.
        if (overdueStr1.equalsIgnoreCase("Today")) {
            TodayCheckbox.setChecked(true);
        } else if (overdueStr1.equalsIgnoreCase("Tomorrow")) {
            TomorrowCheckbox.setChecked(true);
        } else if (overdueStr1.equalsIgnoreCase("ThisWeek")) {
            ThisWeekCheckbox.setChecked(true);
        } else if (overdueStr1.equalsIgnoreCase("NextWeek")) {
            NextWeekCheckbox.setChecked(true);
        }
        if (!CommonFunction.checkString(priority, "").equals("")) {
            // The split also removes spaces around commas, so "HIGH, LOW" gives [HIGH, LOW].
            List<String> items = Arrays.asList(priority.split("\\s*,\\s*"));
            Log.e("after new", "--->" + items);
            for (int i = 0; i < priorityRoot_Lout.getChildCount(); i++) {
                CheckBox charChekboxs = (CheckBox) priorityRoot_Lout.getChildAt(i).findViewById(R.id.Checkbox);
                // Save stores names upper-cased, so the box text is upper-cased before matching; a
                // box reading "High" matches the stored "HIGH".
                if (items.contains(charChekboxs.getText().toString().toUpperCase())) {
                    // This runs the row's listener, which blanks sortByAlphabetic and both date
                    // fields, so the sort block below is skipped once any priority is restored.
                    charChekboxs.setChecked(true);
                }
            }
        }

        // A saved date already carries the date pick's sort value, so no sort box is checked then.
        if (!CommonFunction.checkString(sortByAlphabetic, "").equals("")
                && CommonFunction.checkString(startdate, "").equals("")
                && CommonFunction.checkString(enddate, "").equals("")) {
            // Any non-empty value other than "A to Z" restores the descending box.
            if (sortByAlphabetic.equalsIgnoreCase("A to Z")) {
                AssendingCheckbox.setChecked(true);
            } else {
                DecendingCheckbox.setChecked(true);
            }
        }

        // Checking UserCheckbox reloads employeeId from the "EmployeeId" preference through its
        // listener, and checking Everyone sets it to empty.
        if (!CommonFunction.checkString(employeeId, "").equals("")) {
            UserCheckbox.setChecked(true);
        } else {
            EveryoneCheckbox.setChecked(true);
        }
    }


    private void uiinitialization() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Shows the up arrow, whose press is handled in onOptionsItemSelected.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Filter");
        }
        priorityRoot_Lout = findViewById(R.id.priorityRoot_Lout);
        UserCheckbox = findViewById(R.id.UserCheckbox);
        EveryoneCheckbox = findViewById(R.id.EveryoneCheckbox);
        TodayCheckbox = findViewById(R.id.TodayCheckbox);
        TomorrowCheckbox = findViewById(R.id.TomorrowCheckbox);
        ThisWeekCheckbox = findViewById(R.id.ThisWeekCheckbox);
        NextWeekCheckbox = findViewById(R.id.NextWeekCheckbox);
        AssendingCheckbox = findViewById(R.id.AssendingCheckbox);
        DecendingCheckbox = findViewById(R.id.DecendingCheckbox);
        edtFromDate = findViewById(R.id.edtFromDate);
        edtToDate = findViewById(R.id.edtToDate);

        UserCheckbox.setOnCheckedChangeListener(this);
        EveryoneCheckbox.setOnCheckedChangeListener(this);
        TodayCheckbox.setOnCheckedChangeListener(this);
        TomorrowCheckbox.setOnCheckedChangeListener(this);
        ThisWeekCheckbox.setOnCheckedChangeListener(this);
        NextWeekCheckbox.setOnCheckedChangeListener(this);
        AssendingCheckbox.setOnCheckedChangeListener(this);
        DecendingCheckbox.setOnCheckedChangeListener(this);

        // Date fields open a picker on click and are filled only from the dialog.
        edtFromDate.setOnClickListener(this);
        edtToDate.setOnClickListener(this);
    }


    /**
     * Builds one checkbox row per active priority, sorted by name.
     */
    private void loadPriorityList() {
        // Clearing first keeps a repeated call from adding duplicate rows.
        priorityRoot_Lout.removeAllViews();
        priorityRoot_Lout.invalidate();
        try {
            JSONArray prioritydata = dpsFunctionFlow.getAllTableData("tbl_priority");

            Gson gson = new Gson();
            // Converts the table's JSON rows into PriorityDto objects with Gson.
            priorityDtoArrayList = gson.fromJson(prioritydata.toString(), new TypeToken<List<PriorityDto>>() {
            }.getType());
            Log.e("", "priority list size...." + priorityDtoArrayList.size());
            priorityList = new ArrayList<>();
            priorityIdList = new ArrayList<>();
            // compareTo is case-sensitive, so upper-case names sort before lower-case ones.
            Collections.sort(priorityDtoArrayList, new Comparator<PriorityDto>() {
                @Override
                public int compare(PriorityDto lhs, PriorityDto rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });
            for (int i = 0; i < priorityDtoArrayList.size(); i++) {
                // Only rows whose isActive text equals "true", ignoring case, get a checkbox.
                if (priorityDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    priorityList.add(priorityDtoArrayList.get(i).getName());
                    priorityIdList.add(priorityDtoArrayList.get(i).getPriorityId());
                }
            }
            for (int i = 0; i < priorityList.size(); i++) {
                addPriorityToView(priorityList.get(i), i, priorityRoot_Lout, priorityList);
            }
        } catch (Exception e) {
            // Any failure while reading or converting leaves the list empty, because the views
            // were removed before the try.
            e.printStackTrace();
        }
    }


    /**
     * Inflates one priority row, sets its label and hooks its listener before adding it to the
     * layout.
     */
    private void addPriorityToView(final String priority, final int position, final LinearLayout linearLayout, final ArrayList<String> priorityList) {
        final View rootView = LayoutInflater.from(mcontext).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        Log.e("view added", "...." + priority);
        CheckBox checkbox = (CheckBox) rootView.findViewById(R.id.Checkbox);
        View dividerView = rootView.findViewById(R.id.dividerView);

        // The divider is hidden on the last row only; with three priorities, position 2 has none.
        if (position == priorityList.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        checkbox.setText(priority);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking acts; unchecking a row changes no field, since save rebuilds
                // priority from the boxes.
                if (isChecked) {
                    // Unchecking a checked overdue or sort box runs its own listener, which also
                    // blanks its field.
                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    AssendingCheckbox.setChecked(false);
                    DecendingCheckbox.setChecked(false);

                    sortByAlphabetic = "";
                    overdueStr = "";
                    startdate = "";
                    enddate = "";
                }
            }
        });
        linearLayout.addView(rootView);
    }

    /**
     * Handles the fixed checkboxes, keeping each group exclusive and clearing the groups a choice
     * excludes.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton == UserCheckbox) {
            if (b) {
                EveryoneCheckbox.setChecked(false);
                // Checking Everyone off runs this method again with b false for Everyone, which
                // changes nothing.
                employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
            } else {
                employeeId = "";
            }
        } else if (compoundButton == EveryoneCheckbox) {
            // Unchecking Everyone leaves employeeId unchanged.
            if (b) {
                UserCheckbox.setChecked(false);
                employeeId = "";
            }
        } else if (compoundButton == TodayCheckbox) {
            if (b) {
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                AssendingCheckbox.setChecked(false);
                DecendingCheckbox.setChecked(false);
                // Priority rows react only to being checked, so unchecking them here has no side
                // effect.
                setUncheckCharacterWiseSortingList();

                // These assignments must follow the unchecks: a checked box unchecked above
                // re-enters this method and blanks overdueStr or sortByAlphabetic, and setting the
                // values last keeps "Today".
                sortByAlphabetic = "";
                priority = "";
                overdueStr = "Today";
                // Only the fields are cleared; any text already in the date fields stays on
                // screen.
                startdate = "";
                enddate = "";
            } else {
                overdueStr = "";
            }
        } else if (compoundButton == TomorrowCheckbox) {
            if (b) {
                TodayCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                AssendingCheckbox.setChecked(false);
                DecendingCheckbox.setChecked(false);
                setUncheckCharacterWiseSortingList();

                sortByAlphabetic = "";
                priority = "";
                overdueStr = "Tomorrow";
                startdate = "";
                enddate = "";
            } else {
                overdueStr = "";
            }
        } else if (compoundButton == ThisWeekCheckbox) {
            if (b) {
                TodayCheckbox.setChecked(false);
                TomorrowCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                AssendingCheckbox.setChecked(false);
                DecendingCheckbox.setChecked(false);
                setUncheckCharacterWiseSortingList();

                sortByAlphabetic = "";
                priority = "";
                overdueStr = "ThisWeek";
                startdate = "";
                enddate = "";
            } else {
                overdueStr = "";
            }
        } else if (compoundButton == NextWeekCheckbox) {
            if (b) {
                TodayCheckbox.setChecked(false);
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                AssendingCheckbox.setChecked(false);
                DecendingCheckbox.setChecked(false);
                setUncheckCharacterWiseSortingList();

                sortByAlphabetic = "";
                priority = "";
                overdueStr = "NextWeek";
                startdate = "";
                enddate = "";
            } else {
                overdueStr = "";
            }
        } else if (compoundButton == AssendingCheckbox) {
            if (b) {
                TodayCheckbox.setChecked(false);
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                DecendingCheckbox.setChecked(false);
                setUncheckCharacterWiseSortingList();
                startdate = "";
                enddate = "";

                // Set after unchecking Decending, whose listener would otherwise blank this value.
                sortByAlphabetic = "A to Z";
                priority = "";
                overdueStr = "";
            } else {
                sortByAlphabetic = "";
            }
        } else if (compoundButton == DecendingCheckbox) {
            if (b) {
                TodayCheckbox.setChecked(false);
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                AssendingCheckbox.setChecked(false);
                setUncheckCharacterWiseSortingList();
                startdate = "";
                enddate = "";

                sortByAlphabetic = "Z to A";
                priority = "";
                overdueStr = "";
            } else {
                sortByAlphabetic = "";
            }
        }
    }

    /**
     * Unchecks every priority row by finding the Checkbox inside each child of priorityRoot_Lout.
     */
    private void setUncheckCharacterWiseSortingList() {
        CheckBox allCharChekboxs = null;
        for (int i = 0; i < priorityRoot_Lout.getChildCount(); i++) {
            allCharChekboxs = (CheckBox) priorityRoot_Lout.getChildAt(i).findViewById(R.id.Checkbox);
            allCharChekboxs.setChecked(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save) {
            // Selected priorities are stored upper-cased and comma-separated
            priority = "";
            CheckBox charChekboxs = null;
            // With High and Low checked this builds "HIGH,LOW," before the trailing comma is
            // removed.
            for (int i = 0; i < priorityRoot_Lout.getChildCount(); i++) {
                charChekboxs = (CheckBox) priorityRoot_Lout.getChildAt(i).findViewById(R.id.Checkbox);
                if (charChekboxs.isChecked())
                    priority += charChekboxs.getText().toString().toUpperCase() + ",";
            }

            // With no box checked priority stays empty and is left as is.
            if (priority.length() > 1) {
                priority = removeLastCharacter(priority);
            }

            // All six values are stored before validation, so they are saved even when an alert
            // follows.
            SharedPreferencesUtility.putStringPreferences(this, "Filtered_Startdate_Task", startdate);
            SharedPreferencesUtility.putStringPreferences(this, "Filtered_Enddate_Task", enddate);
            SharedPreferencesUtility.putStringPreferences(this, "Filtered_Priority_Task", priority);
            SharedPreferencesUtility.putStringPreferences(this, "Filtered_SortByAlphabetic_Task", sortByAlphabetic);
            SharedPreferencesUtility.putStringPreferences(this, "Filtered_EmployeeId_Task", employeeId);
            SharedPreferencesUtility.putStringPreferences(this, "Filtered_Overdue_Task", overdueStr);

            // A result is returned when a date, overdue, sort or priority choice is present and,
            // when a date is set, the start check passes.
            if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")
                    && CommonFunction.checkString(overdueStr, "").equals("")
                    && CommonFunction.checkString(sortByAlphabetic, "").equals("")
                    && CommonFunction.checkString(priority, "").equals("")) {
                // An employee choice alone does not count as a filter and leads here.
                CommonFunction.AlertBox("Please Select either days or date", CRM_Task_Filter_Activity_Old.this);
            } else if (!(startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase(""))
                    && CommonFunction.isStartDateGreaterThanEndDate(startdate, enddate)) {
                CommonFunction.AlertBox("Start date should be less than end date.", CRM_Task_Filter_Activity_Old.this);
            } else {
                // Returns the same six values under ParameterUtill keys for the calling screen.
                Intent intent = new Intent();
                intent.putExtra(ParameterUtill.StartDate, startdate);
                intent.putExtra(ParameterUtill.EndDate, enddate);
                intent.putExtra(ParameterUtill.SortByAlphabetic, sortByAlphabetic);
                intent.putExtra(ParameterUtill.Priority, priority);
                intent.putExtra(ParameterUtill.EmployeeId, employeeId);
                intent.putExtra(ParameterUtill.Overdue, overdueStr);
                setResult(RESULT_OK, intent);
                finish();
            }
            // Returning true marks the save item as handled.
            return true;
        } else if (id == android.R.id.home) {
            // Up closes the screen without writing preferences or setting a result.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Both fields share setDate, which compares the passed field with edtFromDate to pick the
        // field to update.
        if (view == edtFromDate) {
            EditText displayedtext = edtFromDate;
            setDate(displayedtext);
        } else if (view == edtToDate) {
            EditText displayedtext = edtToDate;
            setDate(displayedtext);
        }
    }

    /**
     * Opens a date picker on the current date, writes the choice as month/day/year, and clears the
     * other filter groups.
     */
    private void setDate(final EditText displayedtext) {

        Calendar calender = Calendar.getInstance();
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int date = calender.get(Calendar.DATE);

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at zero, so one is added; values are not zero-padded, so
                // month 0 and day 5 become "1/5/" followed by the year.
                displayedtext.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);

                // Unchecking these runs their listeners, which blank overdueStr and
                // sortByAlphabetic before the values below are set.
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                AssendingCheckbox.setChecked(false);
                DecendingCheckbox.setChecked(false);
                TodayCheckbox.setChecked(false);

                setUncheckCharacterWiseSortingList();

                overdueStr = "";
                // A picked date always sets the descending sort, set after the unchecks above so
                // it is kept.
                sortByAlphabetic = "Z to A";
                // Only the edited field's date is updated; the other keeps its earlier value.
                if (displayedtext == edtFromDate)
                    startdate = displayedtext.getText().toString().trim();
                else
                    enddate = displayedtext.getText().toString().trim();

            }
        }, year, month, date).show();
    }


    /**
     * Drops the final character, so "HIGH," becomes "HIGH"; null or empty input gives an empty
     * string.
     */
    public static String removeLastCharacter(String str) {
        String result = "";
        if (str != null && str.length() > 0) {
            result = str.substring(0, str.length() - 1);
        }
        return result;
    }
}
