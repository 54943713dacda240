/*
 * Lets the user pick an opportunity filter made of an assignee choice (the current user or
 * everyone), either a period (Today, Tomorrow, ThisWeek, NextWeek) or a from/to date range, and a
 * set of lead statuses. Starting values come from intent extras when From equals
 * ParameterUtill.AssociateEntities, and otherwise from the "Filtered_*_opportunity" preference
 * keys. onCreate binds the views, builds one status checkbox per active status from the database,
 * and then restores the checked state from the loaded values. The listeners keep the string fields
 * startdate, enddate, overdueStr, employeeId and status in step with the boxes. Apply checks those
 * fields and either returns them in the result intent or writes them back to preferences, and
 * Clear blanks them the same two ways.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LeadStatusAndIdDto;
import com.info.dreampestservices.leadNow.dto.PriorityDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * One onClick and one onCheckedChanged serve every fixed control by comparing the view passed in
 * against the fields. Each dynamic status box gets its own anonymous listener in
 * addPriorityToView.
 */
public class CRM_OpportunityFilterActivity  extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Toolbar toolbar;
    ImageView BackBtn;
    LinearLayout statusRoot_Lout;
    TextView ClearBtn, SaveBtn, Titletxt;
    CheckBox UserCheckbox, EveryoneCheckbox, TodayCheckbox, TomorrowCheckbox, ThisWeekCheckbox, NextWeekCheckbox, StatusAllCheckbox;
    EditText edtFromDate, edtToDate;
    Button cleardate_btn;
    /**
     * Holds every status row parsed from the database, while listItemService_new keeps only the
     * names of active rows, which are the ones shown.
     */
    List<LeadStatusAndIdDto> listItemService = new ArrayList<>();
    ArrayList<PriorityDto> priorityDtoArrayList;
    List<String> listItemService_new;
    /**
     * Working filter state that the listeners edit and Apply reads. An empty string means "not
     * set", and the period handlers and the date picker keep overdueStr and the date pair from
     * both being set.
     */
    String startdate = "", enddate = "", status = "", employeeId = "", overdueStr = "";

    CRM_DpsFunctionFlow dpsFunctionFlow;
    Context mcontext;
    private SharedPreferences settings;
    ArrayList<String> priorityList, priorityIdList;
    /**
     * Gate read by the StatusAllCheckbox handler: while false, unchecking "All" leaves the
     * individual status boxes as they are.
     */
    Boolean isCheckedAllStatus = true;
    /**
     * Chooses where filter values are read from and sent to: intent extras and the result intent
     * for AssociateEntities, preferences for any other value.
     */
    public String From = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes TopExceptionHandler the default handler for uncaught exceptions on every thread of
        // the process.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_OpportunityFilterActivity.this));
        setContentView(R.layout.crm_opportunity_filter_activity);

        settings = PreferenceManager.getDefaultSharedPreferences(CRM_OpportunityFilterActivity.this);
        dpsFunctionFlow = new CRM_DpsFunctionFlow(CRM_OpportunityFilterActivity.this);
        mcontext = CRM_OpportunityFilterActivity.this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Any exception while reading the From extra is swallowed, and From then keeps its
            // initial "".
            try {
                if (extras.containsKey(ParameterUtill.From)) {
                    From = extras.getString(ParameterUtill.From).toString();
                }
            } catch (Exception e) {
            }
        } else {
            From = "";
        }


        // This branch reads extras directly, so it relies on the extras bundle having been present
        // when From was read.
        if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
            startdate = extras.getString(ParameterUtill.FromDate).toString();
            enddate = extras.getString(ParameterUtill.ToDate);
            status = extras.getString(ParameterUtill.Status);
            employeeId = extras.getString(ParameterUtill.EmployeeId);
            overdueStr = extras.getString(ParameterUtill.Overdue);
        } else {
            // Values saved by an earlier Apply in the non-AssociateEntities mode, or blanked by
            // clearFilterData.
            startdate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Fromdate_opportunity");
            enddate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_todate_opportunity");
            status = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Status_opportunity");
            employeeId = SharedPreferencesUtility.getStringPreferences(this, "Filtered_EmployeeId_opportunity");
            overdueStr = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Overdue_opportunity");

        }


        // Views must be bound first, because loadPriorityList fills statusRoot_Lout and setData
        // checks boxes by field.
        uiinitialization();

        loadPriorityList();


        // Runs after the status boxes exist, since it matches the stored status names against
        // their labels.
        setData();


        // Labels the "current user" checkbox with the stored employee name.
        String name = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeName");

        UserCheckbox.setText(name);


    }

    /**
     * Copies the loaded filter values onto the controls. Each setChecked here fires the same
     * listeners a user tap would.
     */
    private void setData() {
        // The date fields are filled only when both dates are non-empty. A single stored date
        // stays in its field but is not displayed.
        if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")) {
            edtFromDate.setText(startdate);
            edtToDate.setText(enddate);
        }
        // Checking a period box runs onCheckedChanged, which unchecks the other period boxes and
        // sets status to "". With a stored date range, that handler instead unchecks the box again
        // and shows the alert. Because this runs before the status block below, a stored period
        // value leaves that block with an empty status.
        String overdue = CommonFunction.checkString(overdueStr, "");

        try {
            if (overdue.equalsIgnoreCase("Today")) {
                TodayCheckbox.setChecked(true);

            } else if (overdue.equalsIgnoreCase("Tomorrow")) {
                TomorrowCheckbox.setChecked(true);

            } else if (overdue.equalsIgnoreCase("ThisWeek")) {
                ThisWeekCheckbox.setChecked(true);

            } else if (overdue.equalsIgnoreCase("NextWeek")) {
                NextWeekCheckbox.setChecked(true);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!CommonFunction.checkString(status, "").equals("")) {
            // The regex trims spaces around each comma, so "A , B" becomes ["A", "B"].
            List<String> statusList = Arrays.asList(status.split("\\s*,\\s*"));
            Log.e("after new", "--->" + statusList);
            int countCheckedStatus = 0;
            for (int i = 0; i < statusRoot_Lout.getChildCount(); i++) {
                // Each child is the inflated crm_filter_checkbox_dynamic_view, and its checkbox
                // always has the id Checkbox.
                CheckBox checkBox = (CheckBox) statusRoot_Lout.getChildAt(i).findViewById(R.id.Checkbox);
                String sourceName = checkBox.getText().toString();
                // A box labelled "My Leads" is matched against the stored name "Grabbed".
                if (sourceName.equalsIgnoreCase("My Leads")) {
                    sourceName = "Grabbed";
                }
                if (statusList.contains(sourceName)) {
                    // This fires the box's own listener, which may already tick StatusAllCheckbox
                    // once the last box is checked.
                    checkBox.setChecked(true);
                    countCheckedStatus++;
                }
            }
            // If every status box ended up checked, "All" is ticked too. With three boxes, all
            // three must match for the count to reach 3.
            if (countCheckedStatus > 0 && statusRoot_Lout.getChildCount() == countCheckedStatus) {
                isCheckedAllStatus = true;
                StatusAllCheckbox.setChecked(true);
            }
        }

        // Checking UserCheckbox runs its handler, which unchecks Everyone and replaces employeeId
        // with the "EmployeeId" preference. An empty value selects Everyone instead.
        if (!CommonFunction.checkString(employeeId, "").equals("")) {
            UserCheckbox.setChecked(true);

        } else {
            EveryoneCheckbox.setChecked(true);
        }


    }


    /**
     * Binds the views and registers this activity as the click and check listener for the fixed
     * controls. It also sets the toolbar title and the "Apply" label.
     */
    private void uiinitialization() {

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);

        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(this);

        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Filter");
        ClearBtn = (TextView) findViewById(R.id.Clearbtn);
        ClearBtn.setOnClickListener(this);
        SaveBtn.setText("Apply");

        SaveBtn.setVisibility(View.VISIBLE);
        ClearBtn.setVisibility(View.VISIBLE);


        statusRoot_Lout = (LinearLayout) findViewById(R.id.statusRoot_Lout);
        UserCheckbox = (CheckBox) findViewById(R.id.UserCheckbox);
        EveryoneCheckbox = (CheckBox) findViewById(R.id.EveryoneCheckbox);
        TodayCheckbox = (CheckBox) findViewById(R.id.TodayCheckbox);
        TomorrowCheckbox = (CheckBox) findViewById(R.id.TomorrowCheckbox);
        ThisWeekCheckbox = (CheckBox) findViewById(R.id.ThisWeekCheckbox);
        NextWeekCheckbox = (CheckBox) findViewById(R.id.NextWeekCheckbox);
        cleardate_btn = (Button) findViewById(R.id.cleardate_btn);
        cleardate_btn.setOnClickListener(this);

        edtFromDate = (EditText) findViewById(R.id.edtFromDate);
        edtToDate = (EditText) findViewById(R.id.edtToDate);

        UserCheckbox.setOnCheckedChangeListener(this);
        EveryoneCheckbox.setOnCheckedChangeListener(this);
        TodayCheckbox.setOnCheckedChangeListener(this);
        TomorrowCheckbox.setOnCheckedChangeListener(this);
        ThisWeekCheckbox.setOnCheckedChangeListener(this);
        NextWeekCheckbox.setOnCheckedChangeListener(this);

        edtFromDate.setOnClickListener(this);
        edtToDate.setOnClickListener(this);

        StatusAllCheckbox = (CheckBox) findViewById(R.id.StatusAllCheckbox);
        StatusAllCheckbox.setOnCheckedChangeListener(this);


    }

    /**
     * Loads the multisellistpref_defvalues string array into a set, so any duplicate entries
     * collapse into one.
     */
    private Set<String> getDefaultValues() {
        Set<String> auxSet = new HashSet<String>();
        auxSet.addAll(Arrays.asList(this.getResources().getStringArray(R.array.multisellistpref_defvalues)));
        return auxSet;
    }


    /**
     * Rebuilds the status list from CRM_getLeadDetailStatus. The JSON array is deserialized with
     * Gson into LeadStatusAndIdDto objects, and only rows whose isActive equals "true" (ignoring
     * case) are kept. If the outer call or parse throws, the layout stays empty or partly filled.
     */
    private void loadPriorityList() {
        // Clearing first means a repeat call does not append a second copy of every box.
        statusRoot_Lout.removeAllViews();
        statusRoot_Lout.invalidate();
        listItemService_new = new ArrayList<String>();
        try {
            JSONArray jArray = dpsFunctionFlow.CRM_getLeadDetailStatus();
            Gson gson = new Gson();
            String json = jArray.toString();
            listItemService = gson.fromJson(json, new TypeToken<List<LeadStatusAndIdDto>>() {
            }.getType());
            int i = 0;
            for (i = 0; i < listItemService.size(); i++) {
                try {
                    // A row whose isActive lookup throws is logged and skipped, and the remaining
                    // rows are still processed.
                    if (listItemService.get(i).getIsActive().equalsIgnoreCase("true")) {
                        listItemService_new.add(listItemService.get(i).getStatusName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The index is passed along so that only the last row hides its divider.
            for (i = 0; i < listItemService_new.size(); i++) {
                addPriorityToView(listItemService_new.get(i), i, statusRoot_Lout, listItemService_new);

            }

            Log.e("", "leadstatus list size...." + listItemService_new.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one status checkbox row, labels it with sourceName and appends it to
     * statusRoot_Lout. The row's listener keeps StatusAllCheckbox consistent with the individual
     * boxes.
     */
    private void addPriorityToView(String sourceName, int position, LinearLayout statusRoot_Lout, List<String> listItemService_new) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        Log.e("view added", "...." + sourceName);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.Checkbox);
        View divider = view.findViewById(R.id.dividerView);
        // With 3 statuses, only position 2 hides its divider.
        if (position == listItemService_new.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        checkBox.setText(sourceName);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On a check, the handler counts the checked boxes across all rows. "All" is
                // ticked only when that count equals the child count, for example 4 of 4.
                if (isChecked) {
                    int countCheckedStatus = 0;
                    int i = 0;
                    for (i = 0; i < CRM_OpportunityFilterActivity.this.statusRoot_Lout.getChildCount(); i++) {
                        CheckBox checkBox = (CheckBox) CRM_OpportunityFilterActivity.this.statusRoot_Lout.getChildAt(i).findViewById(R.id.Checkbox);
                        String tag = (String) checkBox.getTag();

                        if (checkBox.isChecked()) {
                            countCheckedStatus++;
                        }

                    }
                    if (countCheckedStatus > 0) {
                        if (CRM_OpportunityFilterActivity.this.statusRoot_Lout.getChildCount() == countCheckedStatus) {
                            isCheckedAllStatus = true;
                            StatusAllCheckbox.setChecked(true);
                        }
                    }
                } else {
                    isCheckedAllStatus = false;
                    StatusAllCheckbox.setChecked(false);
                    isCheckedAllStatus = true;
                }
            }
        });


        statusRoot_Lout.addView(view);

    }

    /**
     * Dispatches on which fixed checkbox changed. CompoundButton only fires this when the state
     * actually changes, so setting a box to its current state does not re-enter.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // User and Everyone exclude each other. Unchecking User clears employeeId, while
        // unchecking Everyone leaves employeeId alone, so after Clear both can be off.
        if (buttonView == UserCheckbox) {
            if (isChecked) {
                EveryoneCheckbox.setChecked(false);
                employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
            } else {
                employeeId = "";
            }
        } else if (buttonView == EveryoneCheckbox) {
            if (isChecked) {
                UserCheckbox.setChecked(false);
                employeeId = "";
            }
        } else if (buttonView == TodayCheckbox) {

            // A period box is accepted only when no date range is set. Siblings are unchecked
            // first, and their handlers set overdueStr to "", so overdueStr is assigned afterwards
            // to keep the new value.
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "Today";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                TodayCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", CRM_OpportunityFilterActivity.this);
            }


        } else if (buttonView == TomorrowCheckbox) {
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {
                    TodayCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "Tomorrow";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                TomorrowCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", CRM_OpportunityFilterActivity.this);
            }

        } else if (buttonView == ThisWeekCheckbox) {
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {
                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "ThisWeek";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                ThisWeekCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", CRM_OpportunityFilterActivity.this);
            }


        } else if (buttonView == NextWeekCheckbox) {
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {
                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    status = "";
                    overdueStr = "NextWeek";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                NextWeekCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", CRM_OpportunityFilterActivity.this);
            }

        } else if (buttonView == StatusAllCheckbox) {
            int i = 0;
            for (i = 0; i < statusRoot_Lout.getChildCount(); i++) {
                View childAt = statusRoot_Lout.getChildAt(i);
                if (childAt != null) {
                    CheckBox checkBox = (CheckBox) childAt.findViewById(R.id.Checkbox);
                    String tag = (String) checkBox.getTag();

                    if (isChecked) {
                        checkBox.setChecked(true);
                    } else if (isCheckedAllStatus) {
                        checkBox.setChecked(false);
                    }

                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The date pickers open only while no period is selected, keeping period and date range
        // exclusive.
        if (v == edtFromDate) {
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
            startdate = "";
            enddate = "";
            edtFromDate.setText("");
            edtToDate.setText("");
        } else if (v == BackBtn) {
            finish();

        } else if (v == SaveBtn) {
            Log.e("startdate", startdate);
            Log.e("enddate", enddate);
            status = "";
            int i = 0;
            for (i = 0; i < statusRoot_Lout.getChildCount(); i++) {

                View childAt = statusRoot_Lout.getChildAt(i);
                CheckBox checkBox = (CheckBox) childAt.findViewById(R.id.Checkbox);
                if (checkBox.isChecked()) {
                    status = status + checkBox.getText().toString() + ",";
                }

            }
            // A checked box always adds at least one character plus the comma, so this strips only
            // the trailing comma.
            if (status.length() > 1) {
                status = removeLastCharacter(status);
            }

            if (status.equalsIgnoreCase("")) {
                CommonFunction.AlertBox("Please Select Status", CRM_OpportunityFilterActivity.this);
            } else {
                Log.e("startdate", "" + startdate);
                Log.e("enddate", "" + enddate);
                if (CommonFunction.isStartDateGreaterThanEndDate(startdate, enddate)) {
                    CommonFunction.AlertBox("Start date should be less than end date.", CRM_OpportunityFilterActivity.this);
                } else {
                    Intent returnIntent = new Intent();
                    // For AssociateEntities the values go back in the result intent. Otherwise
                    // they are saved under the same keys onCreate reads, and the returned intent
                    // carries no extras.
                    if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                        returnIntent.putExtra(ParameterUtill.FromDate, startdate);
                        returnIntent.putExtra(ParameterUtill.ToDate, enddate);
                        returnIntent.putExtra(ParameterUtill.Status, status);
                        returnIntent.putExtra(ParameterUtill.EmployeeId, employeeId);
                        returnIntent.putExtra(ParameterUtill.Overdue, overdueStr);
                    } else {
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Status_opportunity", status);
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_EmployeeId_opportunity", employeeId);
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Overdue_opportunity", overdueStr);
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Fromdate_opportunity", startdate);
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_todate_opportunity", enddate);
                    }
                    // RESULT_OK is returned on both paths, so the caller has to know which mode it
                    // used to find the values.
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }
        } else if (v == ClearBtn) {
            // Asks for confirmation, then resets the controls and returns an empty filter, either
            // as blank extras or as blanked preferences.
            new AlertDialog.Builder(mcontext)
                    .setTitle("Alert!")
                    .setMessage("Clearing filter will set filter to default values. Are you sure to continue.?")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                            // These calls fire the usual listeners. Unchecking "All" with the gate
                            // true also unchecks every status box.
                            UserCheckbox.setChecked(false);
                            EveryoneCheckbox.setChecked(false);
                            TodayCheckbox.setChecked(false);
                            TomorrowCheckbox.setChecked(false);
                            ThisWeekCheckbox.setChecked(false);
                            NextWeekCheckbox.setChecked(false);
                            edtFromDate.setText("");
                            edtToDate.setText("");
                            StatusAllCheckbox.setChecked(false);

                            Intent returnIntent = new Intent();
                            // Mirrors the Apply branches, but with empty strings.
                            if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                                returnIntent.putExtra(ParameterUtill.FromDate, "");
                                returnIntent.putExtra(ParameterUtill.ToDate, "");
                                returnIntent.putExtra(ParameterUtill.Status, "");
                                returnIntent.putExtra(ParameterUtill.EmployeeId, "");
                                returnIntent.putExtra(ParameterUtill.Overdue, "");

                            } else {
                                clearFilterData();
                            }

                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();

                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

        }
    }

    /**
     * Opens a date picker preset to today. The chosen date is written to the given field, the
     * period boxes and overdueStr are cleared, and the text is stored in startdate or enddate
     * depending on which field was passed.
     */
    private void setDate(final EditText displayedtext) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so monthOfYear 2 with dayOfMonth 5 is
                        // written as "3/5/" followed by the year, without zero padding.
                        displayedtext.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                        TomorrowCheckbox.setChecked(false);
                        ThisWeekCheckbox.setChecked(false);
                        NextWeekCheckbox.setChecked(false);
                        TodayCheckbox.setChecked(false);
                        // Set after the boxes are unchecked so that a date always leaves no period
                        // selected.
                        overdueStr = "";
                        // The field is compared by identity, so any EditText other than
                        // edtFromDate updates enddate.
                        if (displayedtext == edtFromDate) {
                            startdate = displayedtext.getText().toString().trim();
                        } else {
                            enddate = displayedtext.getText().toString().trim();
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Drops the final character. A null or empty input returns "", and "A,B," returns "A,B".
     */
    public static String removeLastCharacter(String str) {
        String result = "";
        if (str != null && str.length() > 0) {
            result = str.substring(0, str.length() - 1);
        }
        return result;
    }


    /**
     * Blanks all five preference keys that onCreate reads. The next open in preference mode then
     * restores only the Everyone box.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_Fromdate_opportunity", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_todate_opportunity", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_Status_opportunity", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_Overdue_opportunity", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_EmployeeId_opportunity", "");
    }


}
