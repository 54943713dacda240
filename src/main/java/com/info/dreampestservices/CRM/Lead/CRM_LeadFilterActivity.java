/*
 * Lets the user choose a lead-list filter (assignee, a relative day range or an explicit date
 * range, statuses, property types and urgencies) and returns that choice to the calling screen.
 * onCreate restores the previous choice from the launching intent or from shared preferences. It
 * then builds one checkbox row per status, property type and urgency read through
 * CRM_DpsFunctionFlow, and ticks rows to match. The check listeners keep the shared fields and the
 * group "All" boxes in step with the rows. applyFilter turns ticked rows into comma lists,
 * validates them, stores or returns them, and finishes with RESULT_OK.
 */
package com.info.dreampestservices.CRM.Lead;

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
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * The activity is the click listener for the header buttons, date fields and clear-date button,
 * and the check listener for the fixed checkboxes. Dynamically built rows get their own anonymous
 * listeners, so the activity's onCheckedChanged only sees boxes bound in uiinitialization.
 */
public class CRM_LeadFilterActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private SharedPreferences settings;
    TextView SaveBtn, ClearBtn, Titletxt;
    ImageView BackBtn;
    Context mcontext;
    CRM_DpsFunctionFlow dpsFunctionFlow;
    /**
     * These fields are filled only by the picker in setDate or by setData restoring a saved range;
     * their text is mirrored into startdate and enddate.
     */
    EditText edtFromDate, edtToDate;
    Button ApplyBtn, cleardate_btn;

    /**
     * The six day boxes act as a single choice: checking one unchecks the other five, and none can
     * stay checked while a start or end date is held. UserCheckbox and EveryoneCheckbox likewise
     * exclude each other.
     */
    CheckBox UserCheckbox, EveryoneCheckbox, TodayCheckbox, TomorrowCheckbox, ThisWeekCheckbox, StatusAllCheckbox,
            NextWeekCheckbox, YesterdayCheckbox, LastWeekCheckbox, PropertyTypeAllCheckbox, UrgencyTypeAllCheckbox;
    /**
     * Each child of these containers is an inflated row whose CheckBox has the id Checkbox;
     * property and urgency rows also carry their DTO as the tag.
     */
    LinearLayout statusRoot_Lout, PropertyTypeRoot_Lout, UrgencyRoot_Lout;
    Toolbar toolbar;
    /**
     * Working filter state shared by the listeners, setData and applyFilter. startdate and enddate
     * are empty or "M/d/yyyy" text. status is a comma list of status names, and propertyType and
     * urgencyType are comma lists of ids. An empty employeeNo means everyone; overdueStr is empty
     * or one of the six day keywords.
     */
    String startdate = "", enddate = "", status = "", propertyType = "", urgencyType = "", employeeNo = "", overdueStr = "";
    /**
     * Names of the active, non-Void statuses, in the same order as the rows in statusRoot_Lout.
     */
    List<String> listItemService_new;
    List<WebLeadStatusDto> listItemService = new ArrayList<>();
    List<PropertyTypeDTO> propertytypeDtoArrayList;
    private ArrayList<String> UrgencyNameList, UrgencyIdList;
    private List<LeadUrgencyDto> UrgencyDTOList;
    private ArrayList<String> propertynamelist, propertySysnamelist, propertyIDlist;
    /**
     * While false, unchecking StatusAllCheckbox leaves the rows alone; a row listener drops it to
     * false only for the length of its own StatusAllCheckbox.setChecked(false) call.
     */
    Boolean isCheckedAllStatus = true;
    /**
     * Caller marker read from the intent. When it equals ParameterUtill.AssociateEntities, the
     * filter is restored from and returned through intent extras instead of shared preferences.
     */
    public String From = "";
    /**
     * Same role as isCheckedAllStatus, for the property-type and urgency groups.
     */
    private Boolean isPropertyType_CheckedAllStatus = true, isUrgencyType_CheckedAllStatus = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed first so that a crash during view or row setup also reaches
        // TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_lead_filter);
        Bundle b = getIntent().getExtras();
        // A bundle without the From key, or one whose read throws, leaves From empty, which
        // selects the preferences path below.
        if (b != null) {
            try {
                if (b.containsKey(ParameterUtill.From)) {
                    From = b.getString(ParameterUtill.From).toString();
                }
            } catch (Exception ex) {

            }
        } else {
            From = "";
        }
        // On this path propertyType and urgencyType stay empty, because the extras carry only
        // dates, status, employee and day range.
        if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
            startdate = b.getString(ParameterUtill.FromDate).toString();
            enddate = b.getString(ParameterUtill.ToDate);
            status = b.getString(ParameterUtill.Status);
            employeeNo = b.getString(ParameterUtill.EmployeeNo);
            overdueStr = b.getString(ParameterUtill.Overdue);
        } else {
            // These seven keys are the ones applyFilter writes and clearFilterData blanks, so the
            // screen reopens with the last applied filter.
            startdate = SharedPreferencesUtility.getStringPreferences(CRM_LeadFilterActivity.this, "Filtered_Fromdate_lead");
            enddate = SharedPreferencesUtility.getStringPreferences(CRM_LeadFilterActivity.this, "Filtered_todate_lead");
            status = SharedPreferencesUtility.getStringPreferences(CRM_LeadFilterActivity.this, "Filtered_Status_lead");
            employeeNo = SharedPreferencesUtility.getStringPreferences(CRM_LeadFilterActivity.this, "Filtered_EmployeeNo_lead");
            overdueStr = SharedPreferencesUtility.getStringPreferences(CRM_LeadFilterActivity.this, "Filtered_Overdue_lead");
            propertyType = SharedPreferencesUtility.getStringPreferences(CRM_LeadFilterActivity.this, "Filtered_PropertyAddressTypeID");
            urgencyType = SharedPreferencesUtility.getStringPreferences(CRM_LeadFilterActivity.this, "Filtered_UrgencyTypeID");
        }

        settings = PreferenceManager.getDefaultSharedPreferences(CRM_LeadFilterActivity.this);
        dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        // mcontext must be set before the load methods run, because each row is inflated with
        // LayoutInflater.from(mcontext).
        mcontext = this;

        // Order matters here. Views and listeners are bound first and rows are built next. setData
        // runs last because it restores state by ticking existing rows, which fires the listeners
        // attached here.
        uiinitialization();
        loadstatusList();
        loadPropertyTypeList();
        loadUrgencyTypeList();
        setData();

        // The user box is labelled with the employee's name, while checking it puts the separate
        // "EmployeeNumber" preference into employeeNo.
        String EmployeeName = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeName");
        UserCheckbox.setText(EmployeeName);


    }

    /**
     * Restores the dates and checkboxes from the fields. Because it works through setChecked, each
     * change runs the same listeners a tap would, and those listeners may rewrite fields as it
     * goes.
     */
    private void setData() {

        String startdateStr = CommonFunction.checkString(startdate, "");
        String ensateStr = CommonFunction.checkString(enddate, "");
        // A saved range is shown only when both ends are present; a lone date stays in its field
        // but is not displayed.
        if (!startdateStr.equals("") && !ensateStr.equals("")) {
            edtFromDate.setText(startdate);
            edtToDate.setText(enddate);

        }
        // If a start or end date was also restored, the day box handler refuses the tick, unchecks
        // the box and shows the "either days or date" alert, so a saved date range wins over a
        // saved day range.
        String overdueStrVal = CommonFunction.checkString(overdueStr, "");
        String restoredStatus = status;
        try {
            // Checking a day box here runs onCheckedChanged, which empties status, startdate and
            // enddate. The restored status string is kept aside and put back before the
            // status block below reads it.
            if (overdueStrVal.equalsIgnoreCase("Today")) {
                TodayCheckbox.setChecked(true);
            } else if (overdueStrVal.equalsIgnoreCase("Tomorrow")) {
                TomorrowCheckbox.setChecked(true);
            } else if (overdueStrVal.equalsIgnoreCase("ThisWeek")) {
                ThisWeekCheckbox.setChecked(true);
            } else if (overdueStrVal.equalsIgnoreCase("NextWeek")) {
                NextWeekCheckbox.setChecked(true);
            } else if (overdueStrVal.equalsIgnoreCase("Yesterday")) {
                YesterdayCheckbox.setChecked(true);
            } else if (overdueStrVal.equalsIgnoreCase("LastWeek")) {
                LastWeekCheckbox.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        status = restoredStatus;
        String statusStr = CommonFunction.checkString(status, "");
        if (!statusStr.equals("")) {
            // Splitting on commas with optional surrounding whitespace turns "New, Grabbed" into
            // ["New", "Grabbed"]. Row text "My Leads" is mapped back to "Grabbed" before the
            // lookup, so the renamed row still matches.
            List<String> statusArray = Arrays.asList(status.split("\\s*,\\s*"));
            Log.e("after new", "--->" + statusArray);
            int i = 0, m = 0;
            for (i = 0; i < statusRoot_Lout.getChildCount(); i++) {
                View childView = statusRoot_Lout.getChildAt(i);

                CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
                String str = checkbox.getText().toString();
                if (str.equalsIgnoreCase("My Leads")) {
                    str = "Grabbed";
                }
                if (statusArray.contains(str)) {
                    // Each setChecked(true) also runs the row's own listener, which ticks
                    // StatusAllCheckbox once every row is on; the check after the loop covers the
                    // same case.
                    checkbox.setChecked(true);
                    m++;
                }
            }
            // m counts the matched rows. With 5 rows and all 5 named in status, m is 5 and the All
            // box is ticked; 4 of 5 leaves it off.
            if (m > 0) {
                if (statusRoot_Lout.getChildCount() == m) {
                    isCheckedAllStatus = true;
                    StatusAllCheckbox.setChecked(true);
                }
            }
        }
        String urgencyStr = CommonFunction.checkString(urgencyType, "");
        if (!urgencyStr.equals("")) {
            List<String> UrgencyTypeSelectedList = Arrays.asList(urgencyType.split("\\s*,\\s*"));

            int j = 0, checkedCount = 0;
            for (j = 0; j < UrgencyRoot_Lout.getChildCount(); j++) {
                View childView = UrgencyRoot_Lout.getChildAt(j);
                CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
                // Urgency rows are matched by the id on their DTO tag, not by their label text.
                LeadUrgencyDto tag = (LeadUrgencyDto) checkbox.getTag();
                String str = CommonFunction.checkString(tag.getUrgencyId(), "");
                if (UrgencyTypeSelectedList.contains(str)) {
                    checkbox.setChecked(true);
                    checkedCount++;
                }
            }
            if (checkedCount > 0) {
                if (UrgencyRoot_Lout.getChildCount() == checkedCount) {
                    isUrgencyType_CheckedAllStatus = true;
                    UrgencyTypeAllCheckbox.setChecked(true);
                }
            }
        }

        String propertyTypeStr = CommonFunction.checkString(propertyType, "");
        if (!propertyTypeStr.equals("")) {
            List<String> propertyTypeSelectedList = Arrays.asList(propertyType.split("\\s*,\\s*"));
            int l = 0, checkedCount = 0;
            for (l = 0; l < PropertyTypeRoot_Lout.getChildCount(); l++) {
                View childView = PropertyTypeRoot_Lout.getChildAt(l);
                CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
                PropertyTypeDTO tag = (PropertyTypeDTO) checkbox.getTag();
                // Property rows are likewise matched by the tag's address property type id against
                // the saved comma list.
                String str = CommonFunction.checkString(tag.getAddressPropertyTypeId(), "");
                if (propertyTypeSelectedList.contains(str)) {
                    checkbox.setChecked(true);
                    checkedCount++;
                }
            }
            if (checkedCount > 0) {
                if (PropertyTypeRoot_Lout.getChildCount() == checkedCount) {
                    isPropertyType_CheckedAllStatus = true;
                    PropertyTypeAllCheckbox.setChecked(true);
                }
            }
        }
        String eployeeNoStr = CommonFunction.checkString(employeeNo, "");
        // Checking UserCheckbox runs its listener, which replaces the restored employeeNo with the
        // current "EmployeeNumber" preference. An empty value checks EveryoneCheckbox instead.
        if (!eployeeNoStr.equals("")) {
            UserCheckbox.setChecked(true);
        } else {
            EveryoneCheckbox.setChecked(true);
        }
    }

    /**
     * Binds every fixed view and attaches its listener. It must run before the load methods add
     * rows and before setData ticks boxes, since both rely on these references.
     */
    private void uiinitialization() {
        UrgencyTypeAllCheckbox = (CheckBox) findViewById(R.id.UrgencyTypeAllCheckbox);
        UrgencyTypeAllCheckbox.setOnCheckedChangeListener(this);

        PropertyTypeAllCheckbox = (CheckBox) findViewById(R.id.PropertyTypeAllCheckbox);
        PropertyTypeAllCheckbox.setOnCheckedChangeListener(this);
        PropertyTypeRoot_Lout = (LinearLayout) findViewById(R.id.PropertyTypeRoot_Lout);
        UrgencyRoot_Lout = (LinearLayout) findViewById(R.id.UrgencyRoot_Lout);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);

        BackBtn.setOnClickListener(this);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(this);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Filter");
        ClearBtn = (TextView) findViewById(R.id.Clearbtn);
        ClearBtn.setOnClickListener(this);
        // The header save button is relabelled "Apply" and runs applyFilter; the clear button
        // opens the reset dialog.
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
        YesterdayCheckbox = (CheckBox) findViewById(R.id.YesterdayCheckbox);
        LastWeekCheckbox = (CheckBox) findViewById(R.id.LastWeekCheckbox);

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
        YesterdayCheckbox.setOnCheckedChangeListener(this);
        LastWeekCheckbox.setOnCheckedChangeListener(this);
        // The date fields open a picker on click instead of taking typed text, and onClick refuses
        // them while a day box is chosen.
        edtFromDate.setOnClickListener(this);
        edtToDate.setOnClickListener(this);

        StatusAllCheckbox = (CheckBox) findViewById(R.id.StatusAllCheckbox);
        StatusAllCheckbox.setOnCheckedChangeListener(CRM_LeadFilterActivity.this);


    }

    /**
     * Builds a set from the multisellistpref_defvalues string array; as a HashSet, it collapses
     * repeated entries and does not keep the array order.
     */
    private Set<String> getDefaultValues() {
        Set<String> set = new HashSet<String>();
        set.addAll(Arrays.asList(getResources()
                .getStringArray(R.array.multisellistpref_defvalues)));
        return set;
    }

    /**
     * Rebuilds the status rows from the lead-status data returned by
     * dpsFunctionFlow.getWebLeadDetailStatus.
     */
    private void loadstatusList() {
        // Removing the old rows first means a repeat call does not duplicate them.
        statusRoot_Lout.removeAllViews();
        statusRoot_Lout.invalidate();
        listItemService_new = new ArrayList<String>();
        JSONArray jsonArray;
        try {
            jsonArray = dpsFunctionFlow.getWebLeadDetailStatus();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<WebLeadStatusDto>>() {
            }.getType();
            // Gson maps the JSON array to WebLeadStatusDto objects. If the array is null, toString
            // throws and the outer catch leaves the group with no rows.
            listItemService = gson.fromJson(jsonArray.toString(), listType);
            for (int i = 0; i < listItemService.size(); i++) {
                try {
                    // Only statuses whose isActive text is "true" in any letter case, and whose
                    // name is not "Void", become rows. An entry that throws here, such as one with
                    // no isActive value, is skipped without stopping the loop.
                    if (listItemService.get(i).getIsActive().equalsIgnoreCase("true") && !listItemService.get(i).getName().equalsIgnoreCase("Void")) {
                        listItemService_new.add(listItemService.get(i).getName());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < listItemService_new.size(); i++) {
                // The index and the whole list are passed so each row can tell whether it is the
                // last one and hide its divider.
                addStatusToView(listItemService_new.get(i), i, statusRoot_Lout, listItemService_new);
            }
            Log.e("", "leadstatus list size...." + listItemService_new.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one status row, labels it, and wires its listener so the row group and
     * StatusAllCheckbox stay consistent.
     */
    private void addStatusToView(String status, int i, LinearLayout statusRoot_Lout2, List<String> listItemService_new2) {
        final View statuslistItem = LayoutInflater.from(mcontext).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        Log.e("view added", "...." + status);
        final CheckBox checkbox = (CheckBox) statuslistItem.findViewById(R.id.Checkbox);
        View dividerView = statuslistItem.findViewById(R.id.dividerView);
        // With 3 statuses, rows 0 and 1 show their divider and row 2 (size - 1) hides it.
        if (i == listItemService_new2.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        // "Grabbed" is shown as "My Leads"; setData and applyFilter convert it back, so the stored
        // status list uses "Grabbed".
        if (status.equalsIgnoreCase("Grabbed")) {
            checkbox.setText("My Leads");
        } else {
            checkbox.setText(status);
        }
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When a row is ticked, every row is counted, and the All box is ticked only when
                // all of them are on.
                if (isChecked) {//checkbox checked
                    int i = 0, j = 0;
                    for (i = 0; i < statusRoot_Lout.getChildCount(); i++) {
                        View childView = statusRoot_Lout.getChildAt(i);
                        CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
                        String str = (String) checkbox.getTag();
                        if (checkbox.isChecked()) {
                            j++;
                        }
                    }
                    if (j > 0) {
                        if (statusRoot_Lout.getChildCount() == j) {
                            isCheckedAllStatus = true;
                            StatusAllCheckbox.setChecked(true);
                        }
                    }
                } else {//checkbox unchecked
                    // Unchecking one row must untick the All box without the All-box handler
                    // clearing every row, so the flag is dropped for that single call and then
                    // restored. With 4 rows all on, unchecking row 2 leaves rows 1, 3 and 4 on and
                    // the All box off.
                    isCheckedAllStatus = false;
                    StatusAllCheckbox.setChecked(false);
                    isCheckedAllStatus = true;
                }


            }
        });

        statusRoot_Lout2.addView(statuslistItem);
    }


    /**
     * Handles the fixed checkboxes: each branch updates the shared fields and the boxes that
     * exclude one another. Every setChecked call inside it re-enters this method for the box it
     * changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // User and Everyone exclude each other. Ticking Everyone unchecks User, whose own branch
        // then clears employeeNo; unticking Everyone alone changes nothing.
        if (buttonView == UserCheckbox) {
            if (isChecked) {
                EveryoneCheckbox.setChecked(false);
                employeeNo = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeNumber");
            } else {
                employeeNo = "";

            }
        } else if (buttonView == EveryoneCheckbox) {
            if (isChecked) {
                UserCheckbox.setChecked(false);
                employeeNo = "";
            }
        } else if (buttonView == TodayCheckbox) {
            // A day box takes effect only while both startdate and enddate are empty. With either
            // one set, a tick is undone and an alert is shown.
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {
                    // The other boxes are unchecked before overdueStr is set, because each of
                    // their untick branches blanks overdueStr and would otherwise erase the new
                    // value.
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    // status is blanked here, but applyFilter rebuilds it from the ticked rows
                    // before use.
                    status = "";
                    overdueStr = "Today";
                    startdate = "";
                    enddate = "";
                } else {
                    overdueStr = "";
                }
            } else if (isChecked) {
                // Re-entry with isChecked false and a date still held matches neither branch, so
                // this untick does nothing further.
                TodayCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", CRM_LeadFilterActivity.this);
            }
        } else if (buttonView == TomorrowCheckbox) {
            // Same rule as the Today branch, storing "Tomorrow".
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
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
                CommonFunction.AlertBox("Please Select either days or date", CRM_LeadFilterActivity.this);
            }
        } else if (buttonView == ThisWeekCheckbox) {
            // Same rule, storing "ThisWeek".
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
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
                CommonFunction.AlertBox("Please Select either days or date", CRM_LeadFilterActivity.this);
            }
        } else if (buttonView == NextWeekCheckbox) {
            // Same rule, storing "NextWeek".
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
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
                CommonFunction.AlertBox("Please Select either days or date", CRM_LeadFilterActivity.this);
            }
        } else if (buttonView == YesterdayCheckbox) {
            // Same rule, storing "Yesterday".
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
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
                CommonFunction.AlertBox("Please Select either days or date", CRM_LeadFilterActivity.this);
            }
        } else if (buttonView == LastWeekCheckbox) {
            // Same rule, storing "LastWeek".
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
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
                CommonFunction.AlertBox("Please Select either days or date", CRM_LeadFilterActivity.this);
            }
        } else if (buttonView == StatusAllCheckbox) {
            // Ticking the All box ticks every row. Unticking it clears the rows only while
            // isCheckedAllStatus is true, which is false only when a row's own untick caused this
            // call.
            for (int i = 0; i < statusRoot_Lout.getChildCount(); i++) {
                View childView = statusRoot_Lout.getChildAt(i);
                if (childView != null) {
                    CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
                    String str = (String) checkbox.getTag();
                    if (isChecked) {
                        checkbox.setChecked(true);
                    } else if (isCheckedAllStatus) {
                        checkbox.setChecked(false);
                    }
                }
            }

        } else if (buttonView == PropertyTypeAllCheckbox) {
            // Same rule for property rows, gated by isPropertyType_CheckedAllStatus.
            for (int i = 0; i < PropertyTypeRoot_Lout.getChildCount(); i++) {
                View childView = PropertyTypeRoot_Lout.getChildAt(i);
                if (childView != null) {
                    CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
                    if (isChecked) {
                        checkbox.setChecked(true);
                    } else if (isPropertyType_CheckedAllStatus) {
                        checkbox.setChecked(false);
                    }
                }
            }
        } else if (buttonView == UrgencyTypeAllCheckbox) {
            // Same rule for urgency rows, gated by isUrgencyType_CheckedAllStatus.
            for (int i = 0; i < UrgencyRoot_Lout.getChildCount(); i++) {
                View childView = UrgencyRoot_Lout.getChildAt(i);
                if (childView != null) {
                    CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
                    if (isChecked) {
                        checkbox.setChecked(true);
                    } else if (isUrgencyType_CheckedAllStatus) {
                        checkbox.setChecked(false);
                    }
                }
            }
        }

    }

    /**
     * Collects the ticked rows into comma lists, validates them, then returns the filter to the
     * caller. When a check fails, it shows an alert and the screen stays open.
     */
    private void applyFilter() {
        urgencyType = "";
        for (int i = 0; i < UrgencyRoot_Lout.getChildCount(); i++) {
            View childView = UrgencyRoot_Lout.getChildAt(i);
            CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
            if (checkbox.isChecked()) {
                LeadUrgencyDto tag = (LeadUrgencyDto) checkbox.getTag();
                String str = CommonFunction.checkString(tag.getUrgencyId(), "");
                // Each id is followed by a comma, so ids 3 and 7 give "3,7," and the trim below
                // leaves "3,7". With nothing ticked, the string stays empty.
                urgencyType = urgencyType + str + ",";
            }
        }
        if (urgencyType.length() > 1) {
            urgencyType = removeLastCharacter(urgencyType);
        }
        propertyType = "";
        for (int i = 0; i < PropertyTypeRoot_Lout.getChildCount(); i++) {
            View childView = PropertyTypeRoot_Lout.getChildAt(i);
            CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
            if (checkbox.isChecked()) {
                PropertyTypeDTO tag = (PropertyTypeDTO) checkbox.getTag();
                String str = CommonFunction.checkString(tag.getAddressPropertyTypeId(), "");
                propertyType = propertyType + str + ",";
            }
        }

        if (propertyType.length() > 1) {
            propertyType = removeLastCharacter(propertyType);
        }
        status = "";
        for (int i = 0; i < statusRoot_Lout.getChildCount(); i++) {
            View childView = statusRoot_Lout.getChildAt(i);
            CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
            if (checkbox.isChecked()) {
                // Status rows are read by their label, with "My Leads" mapped back to "Grabbed",
                // so the list holds status names and not ids.
                String tag = checkbox.getText().toString();
                if (tag.equalsIgnoreCase("My Leads")) {
                    tag = "Grabbed";
                }
                status = status + tag + ",";
            }
        }
        if (status.length() > 1) {
            status = removeLastCharacter(status);
        }
        // At least one status is required; the date order check is left to
        // CommonFunction.isStartDateGreaterThanEndDate with the raw field text.
        if (status.equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Please Select Status", CRM_LeadFilterActivity.this);
        } else if (CommonFunction.isStartDateGreaterThanEndDate(startdate, enddate)) {
            CommonFunction.AlertBox("Start date should be less than end date.", CRM_LeadFilterActivity.this);
        } else {
            Log.e("startdate", "" + startdate);
            Log.e("enddate", "" + enddate);
            Intent i = new Intent();
            // The AssociateEntities caller gets the filter in extras. Other callers get it in the
            // seven preference keys that onCreate reads back, and property and urgency ids are
            // saved only on that path.
            if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                i.putExtra(ParameterUtill.FromDate, startdate);
                i.putExtra(ParameterUtill.ToDate, enddate);
                i.putExtra(ParameterUtill.Status, status);
                i.putExtra(ParameterUtill.EmployeeNo, employeeNo);
                i.putExtra(ParameterUtill.Overdue, overdueStr);
            } else {
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Status_lead", status);
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_EmployeeNo_lead", employeeNo);
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Overdue_lead", overdueStr);
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Fromdate_lead", startdate);
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_todate_lead", enddate);
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_PropertyAddressTypeID", propertyType);
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_UrgencyTypeID", urgencyType);
            }
            // These extras are added on both paths; Status, EmployeeNo and Overdue repeat keys
            // already set above, with the same values.
            i.putExtra(ParameterUtill.StartDate, startdate);
            i.putExtra(ParameterUtill.EndDate, enddate);
            i.putExtra(ParameterUtill.Status, status);
            i.putExtra(ParameterUtill.EmployeeNo, employeeNo);
            i.putExtra(ParameterUtill.Overdue, overdueStr);
            setResult(RESULT_OK, i);
            finish();
        }

    }

    /**
     * Rebuilds the property-type rows from the "TABLE_Propertytype" table, keeping only active
     * entries.
     */
    private void loadPropertyTypeList() {
        PropertyTypeRoot_Lout.removeAllViews();
        PropertyTypeRoot_Lout.invalidate();
        propertytypeDtoArrayList = new ArrayList<PropertyTypeDTO>();
        propertynamelist = new ArrayList<String>();
        propertySysnamelist = new ArrayList<String>();
        propertyIDlist = new ArrayList<String>();
        JSONArray jsonArray;
        try {
            jsonArray = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");

            Gson gson = new Gson();
            Type listType = new TypeToken<List<PropertyTypeDTO>>() {
            }.getType();
            List<PropertyTypeDTO> dtoList = gson.fromJson(jsonArray.toString(), listType);
            for (int i = 0; i < dtoList.size(); i++) {
                try {
                    // The four lists are filled together after the isActive test, so they stay
                    // index-aligned. An entry whose isActive call throws is left out of all four.
                    if (dtoList.get(i).getIsActive().equalsIgnoreCase("true")) {
                        propertynamelist.add(dtoList.get(i).getName());
                        propertySysnamelist.add(dtoList.get(i).getSysName());
                        propertyIDlist.add(dtoList.get(i).getAddressPropertyTypeId());
                        propertytypeDtoArrayList.add(dtoList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < propertynamelist.size(); i++) {
                // Index i picks matching entries from propertynamelist and
                // propertytypeDtoArrayList, relying on that alignment.
                PropertyTypeDTO pdto = propertytypeDtoArrayList.get(i);
                addPropertyTypeToView(propertynamelist.get(i), i, PropertyTypeRoot_Lout, propertynamelist, pdto);
            }

            Log.e("----->", "propertyname list size...." + propertynamelist.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same row layout and divider rule as addStatusToView, but shows the label as is. The
     * DTO goes in the tag so setData and applyFilter can read ids from it.
     */
    private void addPropertyTypeToView(String status, int i, LinearLayout statusRoot_Lout2, List<String> listItemService_new2, PropertyTypeDTO dto) {
        final View statuslistItem = LayoutInflater.from(mcontext).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        final CheckBox checkbox = (CheckBox) statuslistItem.findViewById(R.id.Checkbox);
        View dividerView = statuslistItem.findViewById(R.id.dividerView);
        if (i == listItemService_new2.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        checkbox.setText(status);
        checkbox.setTag(dto);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int j = 0;
                    for (int i = 0; i < PropertyTypeRoot_Lout.getChildCount(); i++) {
                        View childView = PropertyTypeRoot_Lout.getChildAt(i);
                        CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
                        if (checkbox.isChecked()) {
                            j++;
                        }
                    }
                    if (j > 0) {
                        if (PropertyTypeRoot_Lout.getChildCount() == j) {
                            isPropertyType_CheckedAllStatus = true;
                            PropertyTypeAllCheckbox.setChecked(true);
                        }
                    }
                } else {//checkbox unchecked
                    // Same flag step as the status rows: dropping the flag for this call keeps the
                    // other property rows ticked when only the All box is unticked.
                    isPropertyType_CheckedAllStatus = false;
                    PropertyTypeAllCheckbox.setChecked(false);
                    isPropertyType_CheckedAllStatus = true;
                }
            }
        });
        statusRoot_Lout2.addView(statuslistItem);
    }

    /**
     * Rebuilds the urgency rows from the "tbl_Lead_Urgency" table; unlike property types, no
     * entries are filtered out.
     */
    private void loadUrgencyTypeList() {

        UrgencyRoot_Lout.removeAllViews();
        UrgencyRoot_Lout.invalidate();

        UrgencyDTOList = new ArrayList<LeadUrgencyDto>();
        UrgencyDTOList = new ArrayList<LeadUrgencyDto>();
        UrgencyNameList = new ArrayList<String>();
        UrgencyIdList = new ArrayList<String>();
        JSONArray jsonArray;
        try {
            jsonArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");

            Gson gson = new Gson();
            Type listType = new TypeToken<List<LeadUrgencyDto>>() {
            }.getType();
            UrgencyDTOList = gson.fromJson(jsonArray.toString(), listType);
            for (int i = 0; i < UrgencyDTOList.size(); i++) {
                // Null names and ids are turned into empty strings by CommonFunction.checkString
                // before being listed.
                String name = CommonFunction.checkString(UrgencyDTOList.get(i).getName(), "");
                String id = CommonFunction.checkString(UrgencyDTOList.get(i).getUrgencyId(), "");
                UrgencyNameList.add(name);
                UrgencyIdList.add(id);
            }
            for (int i = 0; i < UrgencyNameList.size(); i++) {
                // Because no entries are skipped, index i in UrgencyNameList matches the same
                // index in UrgencyDTOList.
                LeadUrgencyDto dto = UrgencyDTOList.get(i);
                addUrgencyTypeToView(UrgencyNameList.get(i), i, UrgencyRoot_Lout, UrgencyNameList, dto);
            }

            Log.e("----->", "propertyname list size...." + UrgencyNameList.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addPropertyTypeToView, with LeadUrgencyDto tags and UrgencyTypeAllCheckbox as the
     * group box.
     */
    private void addUrgencyTypeToView(String status, int i, LinearLayout statusRoot_Lout2, List<String> listItemService_new2, LeadUrgencyDto dto) {
        final View statuslistItem = LayoutInflater.from(mcontext).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        final CheckBox checkbox = (CheckBox) statuslistItem.findViewById(R.id.Checkbox);
        View dividerView = statuslistItem.findViewById(R.id.dividerView);
        if (i == listItemService_new2.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        checkbox.setText(status);
        checkbox.setTag(dto);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int j = 0;
                    for (int i = 0; i < UrgencyRoot_Lout.getChildCount(); i++) {
                        View childView = UrgencyRoot_Lout.getChildAt(i);
                        CheckBox checkbox = (CheckBox) childView.findViewById(R.id.Checkbox);
                        if (checkbox.isChecked()) {
                            j++;
                        }
                    }
                    if (j > 0) {
                        if (UrgencyRoot_Lout.getChildCount() == j) {
                            isUrgencyType_CheckedAllStatus = true;
                            UrgencyTypeAllCheckbox.setChecked(true);
                        }
                    }
                } else {//checkbox unchecked
                    // Same flag step, so unticking one urgency row leaves the others ticked.
                    isUrgencyType_CheckedAllStatus = false;
                    UrgencyTypeAllCheckbox.setChecked(false);
                    isUrgencyType_CheckedAllStatus = true;
                }
            }
        });
        statusRoot_Lout2.addView(statuslistItem);
    }

    /**
     * Dispatches clicks on the date fields, the clear-date button and the header buttons.
     */
    @Override
    public void onClick(View v) {
        if (v == edtFromDate) {
            // A picker opens only while no day range is chosen, keeping days and dates exclusive
            // from this side as well.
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
            // Clears both the range fields and the shown text, but leaves every checkbox as it is.
            startdate = "";
            enddate = "";
            edtFromDate.setText("");
            edtToDate.setText("");
        } else if (v == SaveBtn) {
            applyFilter();
        } else if (v == ClearBtn) {
            // Reset asks for confirmation first; Cancel only dismisses the dialog and keeps the
            // current choices.
            new AlertDialog.Builder(mcontext).setTitle("Alert!")
                    .setMessage(
                            "Clearing filter will set filter to default values. Are you sure to continue.?")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Unticking these boxes runs their listeners. Unticking
                            // StatusAllCheckbox while isCheckedAllStatus is true clears every
                            // status row.
                            UserCheckbox.setChecked(false);
                            EveryoneCheckbox.setChecked(false);
                            TodayCheckbox.setChecked(false);
                            TomorrowCheckbox.setChecked(false);
                            ThisWeekCheckbox.setChecked(false);
                            NextWeekCheckbox.setChecked(false);
                            YesterdayCheckbox.setChecked(false);
                            LastWeekCheckbox.setChecked(false);
                            edtFromDate.setText("");
                            edtToDate.setText("");
                            StatusAllCheckbox.setChecked(false);
                            Intent i = new Intent();
                            // The AssociateEntities caller gets empty extras. Other callers get an
                            // intent with no extras and find the preferences blanked by
                            // clearFilterData.
                            if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                                i.putExtra(ParameterUtill.FromDate, "");
                                i.putExtra(ParameterUtill.ToDate, "");
                                i.putExtra(ParameterUtill.Status, "");
                                i.putExtra(ParameterUtill.EmployeeNo, "");
                                i.putExtra(ParameterUtill.Overdue, "");
                            } else {
                                clearFilterData();
                            }
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (v == BackBtn) {
            // Back finishes without setResult, so the caller receives the default RESULT_CANCELED
            // and no filter change.
            finish();
        }
    }

    /**
     * Opens a DatePickerDialog that starts on today. The chosen date is written into the given
     * field and the matching startdate or enddate.
     */
    private void setDate(final EditText displayedtext) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        DatePickerDialog datePickerDialog = new DatePickerDialog(CRM_LeadFilterActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // set day of month , month and year value in the edit text
                displayedtext.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                // The text is month/day/year without zero padding; monthOfYear 0 and dayOfMonth 9
                // give text starting "1/9/". Picking a date then unticks every day box.
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                TodayCheckbox.setChecked(false);
                YesterdayCheckbox.setChecked(false);
                LastWeekCheckbox.setChecked(false);
                // overdueStr is also blanked directly, because a day box's untick branch does
                // nothing while a date is already held.
                overdueStr = "";
                // Only the field that opened the picker is updated, so picking a From date keeps
                // any earlier To date.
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
     * Drops the final character, so "a,b," becomes "a,b"; null or empty input gives "".
     */
    public static String removeLastCharacter(String str) {
        String result = "";
        if ((str != null) && (str.length() > 0)) {
            result = str.substring(0, str.length() - 1);
        }

        return result;
    }

    /**
     * Writes empty strings to the seven keys that onCreate reads and applyFilter writes. The next
     * open then shows Everyone checked, no day box and no ticked rows.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(CRM_LeadFilterActivity.this, "Filtered_Fromdate_lead", "");
        SharedPreferencesUtility.putStringPreferences(CRM_LeadFilterActivity.this, "Filtered_todate_lead", "");
        SharedPreferencesUtility.putStringPreferences(CRM_LeadFilterActivity.this, "Filtered_Status_lead", "");
        SharedPreferencesUtility.putStringPreferences(CRM_LeadFilterActivity.this, "Filtered_Overdue_lead", "");
        SharedPreferencesUtility.putStringPreferences(CRM_LeadFilterActivity.this, "Filtered_EmployeeNo_lead", "");
        SharedPreferencesUtility.putStringPreferences(CRM_LeadFilterActivity.this, "Filtered_PropertyAddressTypeID", "");
        SharedPreferencesUtility.putStringPreferences(CRM_LeadFilterActivity.this, "Filtered_UrgencyTypeID", "");
    }

}
