/*
 * Lets the user choose filters for a CRM timeline and saves them to shared preferences: which
 * interaction types (Task, Activity, Note, Email) to show, whose entries (the stored employee or
 * everyone), and either a preset period or an explicit from/to date range. onCreate reads the five
 * saved filter values into fields, builds the views, adds one checkbox row per interaction type,
 * and then replays the saved values onto the boxes. The checkbox listener and the date picker keep
 * the period and the date range apart by refusing or clearing one when the other is set. Apply
 * gathers the checked types, validates them and the dates, writes all five preferences and
 * finishes with RESULT_OK, while Back finishes without setting a result.
 */
package com.info.dreampestservices.CRM.Company.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

    /**
     * Acts as the click listener and the checked-change listener for its own views, telling the
     * source apart by comparing the passed view against the fields.
     */
    public class CRM_TimelineFilterActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        ImageView BackBtn;
        TextView SaveBtn, Titletxt, ClearBtn;
        Toolbar toolbar;
        LinearLayout statusRoot_Lout;
        Button cleardate_btn;
        CheckBox UserCheckbox, EveryoneCheckbox, onemonthCheckbox, threemonthCheckbox, oneweekCheckbox, oneyearCheckbox;
        Context mcontext;
        EditText edtFromDate, edtToDate;
        /**
         * Labels of the interaction-type rows, rebuilt by loadstatusList; a row's position in this
         * list decides whether its divider shows.
         */
        List<String> listItemService_new;
        List<WebLeadStatusDto> listItemService = new ArrayList<>();
        /**
         * Working filter state: status is a comma-separated list of checked type labels,
         * employeeId is empty for everyone, overdueStr is empty or one of oneweek, onemonth,
         * threemonth and oneyear, and startdate and enddate hold picker text in month/day/year
         * form.
         */
        String startdate = "", enddate = "", status = "", employeeId = "", overdueStr = "";
        CRM_DpsFunctionFlow dpsFunctionFlow;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Replaces the default uncaught-exception handler for every thread in the process, not
            // just for this screen, with one built around this activity.
            Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
            setContentView(R.layout.activity_crm_timelinefiltercompany);
            dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
            mcontext = this;
            // The saved values are loaded before the views are set up, because setData replays
            // them onto the checkboxes and the listeners compare against startdate and enddate.
            startdate = SharedPreferencesUtility.getStringPreferences(this, "Crm_Filtered_Fromdate");
            enddate = SharedPreferencesUtility.getStringPreferences(this, "Crm_Filtered_todate");
            status = SharedPreferencesUtility.getStringPreferences(this, "Crm_Filtered_Interactions");
            employeeId = SharedPreferencesUtility.getStringPreferences(this, "Crm_Filtered_EmployeeId");
            overdueStr = SharedPreferencesUtility.getStringPreferences(this, "Crm_Filtered_Overdue");
            // Order matters: uiinitialization assigns the views and attaches the listeners,
            // loadstatusList fills statusRoot_Lout with the type rows, and only then can setData
            // find and check those rows.
            uiinitialization();
            loadstatusList();
            setData();
        }

        /**
         * Calls setChecked while the listeners from uiinitialization are attached, so
         * onCheckedChanged runs for each restored box and can change employeeId and overdueStr
         * again; the saved status is put back after the period box's listener has cleared it.
         */
        private void setData() {
            // Each saved date is shown when present, so a lone start or end date is also
            // displayed.
            if (!CommonFunction.checkString(startdate, "").equals(""))
                edtFromDate.setText(startdate);
            if (!CommonFunction.checkString(enddate, "").equals(""))
                edtToDate.setText(enddate);
            String overdue = CommonFunction.checkString(overdueStr, "");
            String savedStatus = status;
            try {
                // Only the four known keys check a box, so any other saved value leaves every
                // period box unchecked. Because the listener rejects a period while a date is set,
                // a saved period stored together with saved dates ends with the box unchecked and
                // an alert shown.
                if (overdue.equalsIgnoreCase("oneweek")) {
                    oneweekCheckbox.setChecked(true);
                } else if (overdue.equalsIgnoreCase("onemonth")) {
                    onemonthCheckbox.setChecked(true);
                } else if (overdue.equalsIgnoreCase("threemonth")) {
                    threemonthCheckbox.setChecked(true);
                } else if (overdue.equalsIgnoreCase("oneyear")) {
                    oneyearCheckbox.setChecked(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            status = savedStatus;

            if (!CommonFunction.checkString(status, "").equals("")) {


                // The saved list is split on commas with any surrounding spaces, so "Task, Note"
                // gives Task and Note, and only rows whose label matches exactly, case included,
                // are checked.
                List<String> myOldList = Arrays.asList(status.split("\\s*,\\s*"));
                Log.e("after new", "--->" + myOldList);
                for (int i = 0; i < statusRoot_Lout.getChildCount(); i++) {
                    View childView = statusRoot_Lout.getChildAt(i);
                    CheckBox chk_status = childView.findViewById(R.id.Checkbox);
                    if (myOldList.contains(chk_status.getText().toString())) {
                        chk_status.setChecked(true);
                    }
                }
            }

            // Checking UserCheckbox runs the listener, which takes employeeId from the EmployeeId
            // preference rather than from the saved filter value, while checking EveryoneCheckbox
            // sets it to empty; either way the listener leaves exactly one of the two checked.
            if (!CommonFunction.checkString(employeeId, "").equals(""))
                UserCheckbox.setChecked(true);
            else EveryoneCheckbox.setChecked(true);
        }

        private void uiinitialization() {


            BackBtn = findViewById(R.id.BackBtn);
            BackBtn.setOnClickListener(this);

            SaveBtn = findViewById(R.id.SaveBtn);
            SaveBtn.setOnClickListener(this);

            Titletxt = findViewById(R.id.Titletxt);
            // The shared toolbar is reused here: the save button becomes Apply and the clear
            // button is hidden.
            Titletxt.setText("Filter");
            ClearBtn = findViewById(R.id.Clearbtn);
            ClearBtn.setOnClickListener(this);
            SaveBtn.setText("Apply");
            SaveBtn.setVisibility(View.VISIBLE);
            ClearBtn.setVisibility(View.GONE);
            statusRoot_Lout = findViewById(R.id.statusRoot_Lout);
            UserCheckbox = findViewById(R.id.UserCheckbox);
            EveryoneCheckbox = findViewById(R.id.EveryoneCheckbox);
            onemonthCheckbox = findViewById(R.id.onemonthCheckbox);
            threemonthCheckbox = findViewById(R.id.threemonthCheckbox);
            oneweekCheckbox = findViewById(R.id.oneweekCheckbox);
            oneyearCheckbox = findViewById(R.id.oneyearCheckbox);
            cleardate_btn = findViewById(R.id.cleardate_btn);
            cleardate_btn.setOnClickListener(this);
            edtFromDate = findViewById(R.id.edtFromDate);
            edtToDate = findViewById(R.id.edtToDate);

            // User and Everyone share onCheckedChanged, which keeps them exclusive of each other.
            UserCheckbox.setOnCheckedChangeListener(this);
            EveryoneCheckbox.setOnCheckedChangeListener(this);

            onemonthCheckbox.setOnCheckedChangeListener(this);
            threemonthCheckbox.setOnCheckedChangeListener(this);
            oneweekCheckbox.setOnCheckedChangeListener(this);
            oneyearCheckbox.setOnCheckedChangeListener(this);

            // Tapping a date field opens the picker only when no period is chosen; onClick
            // enforces this.
            edtFromDate.setOnClickListener(this);
            edtToDate.setOnClickListener(this);
            UserCheckbox.setText(SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeName"));


        }

        /**
         * Collects the entries of the multisellistpref_defvalues string array into a set, so an
         * entry that repeats appears once.
         */
        private Set<String> getDefaultValues() {
            Set<String> values = new HashSet<>();
            values.addAll(Arrays.asList(getResources().getStringArray(R.array.multisellistpref_defvalues)));
            return values;
        }

        /**
         * Existing rows are removed before adding, so calling this again does not duplicate the
         * four types.
         */
        private void loadstatusList() {
            {
                statusRoot_Lout.removeAllViews();
                statusRoot_Lout.invalidate();
                listItemService_new = new ArrayList<>();
                listItemService_new.add("Task");
                listItemService_new.add("Activity");
                listItemService_new.add("Note");
                listItemService_new.add("Email");

                // Each label gets its own inflated row; the full list is passed along so the row
                // can tell whether it is the last one.
                for (int i = 0; i < listItemService_new.size(); i++) {
                    addStatusToView(listItemService_new.get(i), i, statusRoot_Lout, listItemService_new);
                }

            }
            Log.e("", "leadstatus list size...." + listItemService_new.size());
        }

        /**
         * Inflates one row holding a checkbox labelled s and appends it to linearLayout. The
         * checked state is not tracked here: setData sets it and onClick reads it back by walking
         * the container's children.
         */
        private void addStatusToView(String s, int pos, LinearLayout linearLayout, List<String> listItemService_new) {
            {


                final View view = LayoutInflater.from(mcontext)
                        .inflate(R.layout.crm_timeline_filter_checkbox_dynamic_view, null);

                Log.e("view added", "...." + s);
                final CheckBox Checkbox = view.findViewById(R.id.Checkbox);
                View dividerView = view.findViewById(R.id.dividerView);

                // No divider after the last item
                if (pos == listItemService_new.size() - 1)
                    dividerView.setVisibility(View.GONE);
                else
                    dividerView.setVisibility(View.VISIBLE);


                Checkbox.setText(s);

                Checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    }
                });
                linearLayout.addView(view);
            }
        }

        /**
         * Handles the owner and period checkboxes. The four period boxes act like a radio group in
         * which checking one unchecks the rest, and dates take precedence: a period is accepted
         * only while startdate and enddate are both empty.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Unchecking User directly empties employeeId, while unchecking Everyone directly
            // matches no branch, so both owner boxes can end unchecked with employeeId empty.
            if (buttonView == UserCheckbox) {
                if (isChecked) {
                    EveryoneCheckbox.setChecked(false);
                    employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
                } else {
                    employeeId = "";
                }
            } else if (buttonView == EveryoneCheckbox && isChecked) {
                UserCheckbox.setChecked(false);
                employeeId = "";
            } else if (buttonView == oneweekCheckbox) {
                if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                    if (isChecked) {
                        // The other boxes are cleared before overdueStr is assigned, because each
                        // box that was checked fires this handler with isChecked false and blanks
                        // overdueStr. Assigning first would be undone. Choosing a period also
                        // empties status, which Apply rebuilds from the rows anyway.
                        threemonthCheckbox.setChecked(false);
                        onemonthCheckbox.setChecked(false);
                        oneyearCheckbox.setChecked(false);
                        status = "";
                        overdueStr = "oneweek";
                        startdate = "";
                        enddate = "";
                    } else
                        overdueStr = "";

                } else if (isChecked) {
                    // Unchecking here re-enters this method with isChecked false; since the dates
                    // are not empty, that nested call changes nothing, so the alert appears once.
                    oneweekCheckbox.setChecked(false);
                    CommonFunction.AlertBox("Please Select either days or date", this);
                }
            } else if (buttonView == onemonthCheckbox) {
                if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                    if (isChecked) {
                        threemonthCheckbox.setChecked(false);
                        oneweekCheckbox.setChecked(false);
                        oneyearCheckbox.setChecked(false);
                        status = "";
                        overdueStr = "onemonth";
                        startdate = "";
                        enddate = "";
                    } else
                        overdueStr = "";

                } else if (isChecked) {
                    onemonthCheckbox.setChecked(false);
                    CommonFunction.AlertBox("Please Select either days or date", this);
                }
            } else if (buttonView == threemonthCheckbox) {
                if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                    if (isChecked) {
                        onemonthCheckbox.setChecked(false);
                        oneweekCheckbox.setChecked(false);
                        oneyearCheckbox.setChecked(false);
                        status = "";
                        overdueStr = "threemonth";
                        startdate = "";
                        enddate = "";
                    } else
                        overdueStr = "";

                } else if (isChecked) {
                    threemonthCheckbox.setChecked(false);
                    CommonFunction.AlertBox("Please Select either days or date", this);
                }
            } else if (buttonView == oneyearCheckbox) {
                if (startdate.equalsIgnoreCase("") && enddate.equalsIgnoreCase("")) {
                    if (isChecked) {
                        onemonthCheckbox.setChecked(false);
                        oneweekCheckbox.setChecked(false);
                        threemonthCheckbox.setChecked(false);
                        status = "";
                        overdueStr = "oneyear";
                        startdate = "";
                        enddate = "";
                    } else
                        overdueStr = "";

                } else if (isChecked) {
                    oneyearCheckbox.setChecked(false);
                    CommonFunction.AlertBox("Please Select either days or date", this);
                }
            }

        }

        @Override
        public void onClick(View view) {
            if (view == edtFromDate) {
                // The pickers are refused while a period is selected, which is the date side of
                // the days-or-date rule enforced in onCheckedChanged.
                if (CommonFunction.checkString(overdueStr, "").equalsIgnoreCase(""))
                    setDate(edtFromDate);
                else CommonFunction.AlertBox("Please select either days or date", mcontext);
            } else if (view == edtToDate) {
                if (CommonFunction.checkString(overdueStr, "").equalsIgnoreCase(""))
                    setDate(edtToDate);
                else CommonFunction.AlertBox("Please select either days or date", mcontext);
            } else if (view == cleardate_btn) {
                // Clearing both dates makes the period boxes selectable again, since
                // onCheckedChanged accepts a period only while both dates are empty.
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else if (view == BackBtn) {

                // Leaves without saving and without setting a result, so the stored filter stays
                // as it was.
                finish();

            } else if (view == SaveBtn) {
                Log.e("startdate", startdate);
                Log.e("enddate", enddate);
                // status is rebuilt from the rows on every Apply; for example, with Task and Note
                // checked the loop gives "Task,Note," and the trim below leaves "Task,Note".
                status = "";
                for (int i = 0; i < statusRoot_Lout.getChildCount(); i++) {
                    View childView = statusRoot_Lout.getChildAt(i);
                    CheckBox name = childView.findViewById(R.id.Checkbox);
                    if (name.isChecked())
                        status += name.getText().toString() + ",";

                }
                // Any non-empty value here ends in the comma added in the loop, so cutting the
                // last character leaves just the joined labels.
                if (status.length() > 1)
                    status = removeLastCharacter(status);
                // At least one interaction type is required, while the owner, the period and the
                // dates may all be empty.
                if (status.equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Select Status", this);
                } else {
                    // The preferences are written only after the date-order check passes, so a
                    // rejected range is not stored.
                    Log.e("startdate", "" + startdate);
                    Log.e("enddate", "" + enddate);
                    // The dates are passed as the month/day/year text produced by the picker, or
                    // as loaded from preferences.
                    if (CommonFunction.isStartDateGreaterThanEndDate(startdate, enddate)) {
                        CommonFunction.AlertBox("Start date should be less than end date.", this);
                    } else {
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Filtered_Interactions", status);
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Filtered_EmployeeId", employeeId);
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Filtered_Overdue", overdueStr);
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Filtered_Fromdate", startdate);
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Filtered_todate", enddate);
                        // The Intent carries no extras, so the new filter values are available
                        // only from the preferences written above.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                }
            }
        }

        /**
         * Opens a date picker starting on today's date and writes the chosen date into
         * displayedtext and into the matching range field.
         */
        private void setDate(final EditText displayedtext) {
            Calendar caldroid = Calendar.getInstance();

            int mYear = caldroid.get(Calendar.YEAR);
            int mMonth = caldroid.get(Calendar.MONTH);
            int mDay = caldroid.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {


                    // monthOfYear is zero-based, so it is shifted by one, and no part is
                    // zero-padded; for example, month index 2 and day 5 give "3/5/" followed by
                    // the year.
                    displayedtext.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                    // Every period box is cleared and overdueStr emptied so that a picked date and
                    // a period never stand together.
                    oneweekCheckbox.setChecked(false);
                    onemonthCheckbox.setChecked(false);
                    threemonthCheckbox.setChecked(false);
                    oneyearCheckbox.setChecked(false);
                    overdueStr = "";
                    // The EditText is compared by identity to decide whether the start or the end
                    // of the range was picked.
                    if (displayedtext == edtFromDate)
                        startdate = displayedtext.getText().toString().trim();
                    else enddate = displayedtext.getText().toString().trim();


                }
            }, mYear, mMonth, mDay);
            dpd.show();
        }


        /**
         * Returns str without its final character, or an empty string for null or empty input; for
         * example, "Task," gives "Task".
         */
        public static String removeLastCharacter(String str) {
            String result = "";
            if (str != null && str.length() > 0) {
                result = str.substring(0, str.length() - 1);
            }
            return result;
        }


    }
