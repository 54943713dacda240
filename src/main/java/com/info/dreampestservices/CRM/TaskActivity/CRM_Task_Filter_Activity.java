/*
 * Lets the user choose filters and a sort order for the CRM task list, and returns them to the
 * calling screen as result extras. onCreate reads the last applied values from SharedPreferences
 * into string fields and builds the static checkboxes. It then fills two LinearLayouts with one
 * checkbox row for each active priority and task type from the local database, and ticks the boxes
 * that match the saved values. Checkbox listeners keep each group single-choice and update the
 * string fields as the user clicks. Apply, from the toolbar button or the menu item, joins the
 * ticked row ids, checks the date range, writes every value back to the same preference keys and
 * finishes with RESULT_OK; Clear writes empty strings everywhere instead.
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
import com.info.dreampestservices.CRM.dto.CRM_TaskTypeDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.PriorityDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

/**
 * One instance is the click listener for the date fields and the clear-date button, and the
 * checked-change listener for every static checkbox, so onClick and onCheckedChanged branch on
 * which view fired. The dynamic priority and task type rows get their own anonymous listeners.
 */
public class CRM_Task_Filter_Activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    Toolbar toolbar;
    ImageView BackBtn;
    TextView SaveBtn, Clearbtn, Titletxt;
    CheckBox UserCheckbox, EveryoneCheckbox, TodayCheckbox, TomorrowCheckbox, ThisWeekCheckbox, NextWeekCheckbox, OpenCheckbox, DoneCheckbox;
    EditText edtFromDate, edtToDate;
    Button btnClearDate;
    /**
     * The current filter selection, first loaded from preferences and then rewritten by the
     * listeners. Dates are month/day/year text as produced by setDate, priorityId and taskTypeId
     * are comma-joined row tags, and sortBy is the decimal text of one CRM_TaskMainActivity sort
     * constant.
     */
    String startdate = "", enddate = "", status = "", priorityId = "", employeeId = "", overdueStr = "", taskTypeId = "", sortByAlphabetic = "", sortBy = "";
    DpsFunctionFlow dpsFunctionFlow;
    Context mcontext;

    CheckBox Sortby_DateCheckbox, Sortby_PriorityCheckbox, Sortby_TaskTypeCheckbox, Sortby_StatusCheckbox, Sortby_AssendingCheckbox, Sortby_DecendingCheckbox, TaskTypeAllCheckbox, PriorityAllCheckbox;
    /**
     * priorityList and priorityIdList are parallel: entry i of each belongs to the same active
     * priority, and addPriorityToView relies on that to tag row i with its id.
     */
    ArrayList<String> priorityList, priorityIdList;
    ArrayList<PriorityDto> priorityDtoArrayList;
    /**
     * Same parallel layout as the priority lists, holding the names and ids of active task types.
     */
    ArrayList<String> taskTypList, taskTypIdList;
    ArrayList<CRM_TaskTypeDTO> taskTypeDtoArrayList;
    LinearLayout priorityRoot_Lout, taskTypeRoot_Lout;
    /**
     * When a flag is false, the handler of the matching All box skips its loop over the rows. The
     * row listeners set a flag to false only while they untick the All box, then set it back to
     * true.
     */
    Boolean isCheckedAllPriority = true, isCheckedAllTaskType = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers TopExceptionHandler for uncaught exceptions on any thread that has no handler
        // of its own. It is set before the layout is inflated, so failures during setup reach it
        // too.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_task_filter_activity);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        // These are the same keys that Apply writes and clearFilterData empties, so the screen
        // reopens with the last applied filter.
        startdate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Startdate_Task");
        enddate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Enddate_Task");
        priorityId = SharedPreferencesUtility.getStringPreferences(this, "Filtered_PriorityId_Task");
        status = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Status_Task");
        employeeId = SharedPreferencesUtility.getStringPreferences(this, "Filtered_EmployeeId_Task");
        overdueStr = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Overdue_Task");
        taskTypeId = SharedPreferencesUtility.getStringPreferences(this, "Filtered_TaskTypeId_Task");

        sortBy = SharedPreferencesUtility.getStringPreferences(this, "Filtered_SortBy_Task");
        sortByAlphabetic = SharedPreferencesUtility.getStringPreferences(this, "Filtered_SortByAlphabetic_Task");


        // Order matters here. uiinitialization assigns priorityRoot_Lout and taskTypeRoot_Lout,
        // which the two loaders fill, and setData can only tick a priority or task type row once
        // that row exists.
        uiinitialization();
        loadPriorityList();
        loadTasTypeList();
        setData();

    }

    /**
     * Pushes the loaded string fields back into the checkboxes. Each setChecked(true) fires the
     * same listeners a user tap would, so this also rewrites fields as a side effect; for example,
     * ticking UserCheckbox replaces employeeId with the "EmployeeId" preference.
     */
    private void setData() {
        // The "me" option is labelled with the name stored under the "EmployeeName" preference.
        UserCheckbox.setText(SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeName"));

        // The dates are shown only if both ends were saved. A lone start or end is not written
        // into the fields, though it stays in startdate or enddate.
        if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")) {
            edtFromDate.setText(startdate);
            edtToDate.setText(enddate);
        }

        // Ticking one of these four runs its listener, which empties startdate, enddate and both
        // date fields and unticks Open and Done. That is why status is restored further down,
        // after this block.
        String str = CommonFunction.checkString(overdueStr, "");
        if (str.equalsIgnoreCase("Today")) {
            TodayCheckbox.setChecked(true);
        } else if (str.equalsIgnoreCase("Tomorrow")) {
            TomorrowCheckbox.setChecked(true);
        } else if (str.equalsIgnoreCase("ThisWeek")) {
            ThisWeekCheckbox.setChecked(true);
        } else if (str.equalsIgnoreCase("NextWeek")) {
            NextWeekCheckbox.setChecked(true);
        }
        // Counts matched rows so the All box can be ticked when every row is restored.
        int isPriorityCount = 0;
        if (!CommonFunction.checkString(priorityId, "").equals("")) {
            // The saved list may have spaces around the commas: "2, 5 ,7" splits into "2", "5" and
            // "7". Each piece is then matched against the row tags by string equality.
            List<String> itemsList = Arrays.asList(priorityId.split("\\s*,\\s*"));

            Log.e("after new", "--->" + itemsList);

            // Ticking a row runs its listener, which ticks PriorityAllCheckbox as soon as every
            // row is ticked.
            for (int i = 0; i < priorityRoot_Lout.getChildCount(); i++) {
                CheckBox checkBox = priorityRoot_Lout.getChildAt(i).findViewById(R.id.Checkbox);
                String tag = (String) checkBox.getTag();
                if (itemsList.contains(tag)) {
                    checkBox.setChecked(true);
                    isPriorityCount = isPriorityCount + 1;
                }
            }
        }

        // Ticks the All box only when every row matched. With zero rows or zero matches it stays
        // as it was.
        if (isPriorityCount > 0 && priorityRoot_Lout.getChildCount() == isPriorityCount) {
            isCheckedAllPriority = true;
            PriorityAllCheckbox.setChecked(true);
        }
        // Task type rows are restored the same way as priorities, by matching the split ids
        // against the row tags.
        int isTaskCount = 0;
        if (!CommonFunction.checkString(taskTypeId, "").equals("")) {
            List<String> itemsList = Arrays.asList(taskTypeId.split("\\s*,\\s*"));
            Log.e("after new", "--->" + itemsList);
            for (int i = 0; i < taskTypeRoot_Lout.getChildCount(); i++) {
                CheckBox checkBox = taskTypeRoot_Lout.getChildAt(i).findViewById(R.id.Checkbox);
                String tag = (String) checkBox.getTag();
                if (itemsList.contains(tag)) {
                    checkBox.setChecked(true);
                    isTaskCount = isTaskCount + 1;
                }
            }
        }

        if (isTaskCount > 0 && taskTypeRoot_Lout.getChildCount() == isTaskCount) {
            isCheckedAllTaskType = true;
            TaskTypeAllCheckbox.setChecked(true);
        }
        // Only the words Open or Done, in any letter case, tick a box. Any other saved text leaves
        // both unticked.
        if (!CommonFunction.checkString(status, "").equals("")) {
            if (status.equalsIgnoreCase("Open")) {
                OpenCheckbox.setChecked(true);
            } else if (status.equalsIgnoreCase("Done")) {
                DoneCheckbox.setChecked(true);
            }
        }
        // An empty saved employee id means Everyone. Ticking either box runs its listener, which
        // unticks the other.
        if (!CommonFunction.checkString(employeeId, "").equals("")) {
            UserCheckbox.setChecked(true);
        } else {
            EveryoneCheckbox.setChecked(true);
        }
        // sortBy must be digits here, since Integer.valueOf throws NumberFormatException for any
        // other non-empty text.
        if (!CommonFunction.checkString(sortBy, "").equals("")) {
            int sortID = Integer.valueOf(sortBy);
            // Ticking one of these runs its listener, which sets sortBy to the same constant again
            // and empties sortByAlphabetic.
            if (sortID == CRM_TaskMainActivity.SORT_BY_DATE) {
                Sortby_DateCheckbox.setChecked(true);
            } else if (sortID == CRM_TaskMainActivity.SORT_BY_PRIORITY) {
                Sortby_PriorityCheckbox.setChecked(true);
            } else if (sortID == CRM_TaskMainActivity.SORT_BY_TASK_TYPE) {
                Sortby_TaskTypeCheckbox.setChecked(true);
            } else if (sortID == CRM_TaskMainActivity.SORT_BY_STATUS) {
                Sortby_StatusCheckbox.setChecked(true);
            } else if (sortID == CRM_TaskMainActivity.SORT_BY_ALPHABETIC) {
                // The alphabetic constant alone does not pick a box; the direction comes from
                // sortByAlphabetic. "A to Z" in any letter case ticks ascending, any other
                // non-empty text ticks descending, and empty text ticks neither.
                if (!CommonFunction.checkString(sortByAlphabetic, "").equals("")) {
                    if (sortByAlphabetic.equalsIgnoreCase("A to Z")) {
                        Sortby_AssendingCheckbox.setChecked(true);
                    } else {
                        Sortby_DecendingCheckbox.setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Binds the views and attaches the listeners. It must run before anything touches the checkbox
     * fields, since they are null until assigned here.
     */
    private void uiinitialization() {
        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by the back button sets no result, so the caller gets RESULT_CANCELED
                // and the preferences keep their previous values.
                finish();
            }
        });
        // Clearbtn asks for confirmation first. Because of setCancelable(false), the back key
        // cannot dismiss the dialog, so the user must choose Ok or Cancel.
        Clearbtn = findViewById(R.id.Clearbtn);
        Clearbtn.setVisibility(View.VISIBLE);
        Clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                builder.setTitle("Alert!")
                        .setMessage("Clearing filter will set filter to default values. Are you sure to continue.?")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // The preferences are emptied before the boxes are
                                        // unticked. Unticking fires listeners that reset some
                                        // fields (unticking UserCheckbox sets employeeId to ""),
                                        // but the returned intent carries literal empty strings,
                                        // so the field values do not matter here.
                                        clearFilterData();
                                        UserCheckbox.setChecked(false);
                                        EveryoneCheckbox.setChecked(false);
                                        TodayCheckbox.setChecked(false);
                                        TomorrowCheckbox.setChecked(false);
                                        ThisWeekCheckbox.setChecked(false);
                                        NextWeekCheckbox.setChecked(false);
                                        OpenCheckbox.setChecked(false);
                                        DoneCheckbox.setChecked(false);

                                        edtFromDate.setText("");
                                        edtToDate.setText("");
                                        Sortby_DateCheckbox.setChecked(false);
                                        Sortby_PriorityCheckbox.setChecked(false);
                                        Sortby_TaskTypeCheckbox.setChecked(false);
                                        Sortby_StatusCheckbox.setChecked(false);
                                        Sortby_AssendingCheckbox.setChecked(false);
                                        Sortby_DecendingCheckbox.setChecked(false);
                                        // The isCheckedAll flags are true at this point, so
                                        // unticking the All boxes also unticks every priority and
                                        // task type row.
                                        TaskTypeAllCheckbox.setChecked(false);
                                        PriorityAllCheckbox.setChecked(false);
                                        // The caller receives RESULT_OK with every extra set to an
                                        // empty string, under the same keys that Apply sends.
                                        Intent intent = new Intent();
                                        intent.putExtra(ParameterUtill.StartDate, "");
                                        intent.putExtra(ParameterUtill.EndDate, "");
                                        intent.putExtra(ParameterUtill.PriorityId, "");
                                        intent.putExtra(ParameterUtill.EmployeeId, "");
                                        intent.putExtra(ParameterUtill.Overdue, "");
                                        intent.putExtra(ParameterUtill.TaskTypeId, "");
                                        intent.putExtra(ParameterUtill.Status, "");

                                        intent.putExtra(ParameterUtill.SortByAlphabetic, "");
                                        intent.putExtra(ParameterUtill.SortBy, "");
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                        .show();
            }
        });
        // Relabels the shared toolbar widgets for this screen: the title reads Filter and the save
        // button reads Apply.
        SaveBtn = findViewById(R.id.SaveBtn);
        Titletxt = findViewById(R.id.Titletxt);
        Titletxt.setText("Filter");
        SaveBtn.setVisibility(View.VISIBLE);
        SaveBtn.setText("Apply");
        // Apply reads the row checkboxes directly rather than tracking them in listeners, so
        // priorityId and taskTypeId reflect only what is ticked at this moment.
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priorityId = "";
                // Builds a list with a trailing comma, then trims it. Rows tagged "2" and "5"
                // ticked give "2,5," and then "2,5"; with nothing ticked the string stays empty
                // because the length test fails.
                for (int i = 0; i < priorityRoot_Lout.getChildCount(); ++i) {
                    CheckBox checkBox = priorityRoot_Lout.getChildAt(i).findViewById(R.id.Checkbox);
                    if (checkBox.isChecked()) {
                        priorityId = priorityId + checkBox.getTag() + ",";
                    }
                }
                if (priorityId.length() > 1) {
                    priorityId = removeLastCharacter(priorityId);
                }
                taskTypeId = "";
                for (int i = 0; i < taskTypeRoot_Lout.getChildCount(); ++i) {
                    View view1 = taskTypeRoot_Lout.getChildAt(i);
                    CheckBox checkBox = view1.findViewById(R.id.Checkbox);
                    if (checkBox.isChecked()) {
                        taskTypeId = taskTypeId + checkBox.getTag() + ",";
                    }
                }
                if (taskTypeId.length() > 1) {
                    taskTypeId = removeLastCharacter(taskTypeId);
                }

                // If exactly one date is filled, an alert is shown and the screen stays open. With
                // both filled or both empty, the pair goes to
                // CommonFunction.isStartDateGreaterThanEndDate, and the result is built only when
                // that returns false.
                if (!CommonFunction.checkString(startdate, "").equalsIgnoreCase("")
                        && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Select to date", CRM_Task_Filter_Activity.this);
                } else if (!CommonFunction.checkString(enddate, "").equalsIgnoreCase("")
                        && CommonFunction.checkString(startdate, "").equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Select from date", CRM_Task_Filter_Activity.this);
                } else if (CommonFunction.isStartDateGreaterThanEndDate(
                        CommonFunction.checkString(startdate, ""), CommonFunction.checkString(enddate, ""))) {
                    CommonFunction.AlertBox("Start date should be less than end date.",
                            CRM_Task_Filter_Activity.this);
                } else {

                    Intent intent = new Intent();
                    intent.putExtra(ParameterUtill.StartDate, startdate);
                    intent.putExtra(ParameterUtill.EndDate, enddate);
                    intent.putExtra(ParameterUtill.PriorityId, priorityId);
                    intent.putExtra(ParameterUtill.EmployeeId, employeeId);
                    intent.putExtra(ParameterUtill.Overdue, overdueStr);
                    intent.putExtra(ParameterUtill.TaskTypeId, taskTypeId);
                    // Saving here is what lets setData restore this selection the next time the
                    // screen opens.
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                            "Filtered_Startdate_Task", startdate);
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                            "Filtered_Enddate_Task", enddate);
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                            "Filtered_PriorityId_Task", priorityId);
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                            "Filtered_EmployeeId_Task", employeeId);
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                            "Filtered_Overdue_Task", overdueStr);
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                            "Filtered_TaskTypeId_Task", taskTypeId);
                    // status is not reset when Open or Done is unticked, so the boxes decide
                    // rather than the field. With both unticked, an empty status is saved and sent
                    // even if the field still holds "Open".
                    if (!OpenCheckbox.isChecked() && !DoneCheckbox.isChecked()) {
                        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                                "Filtered_Status_Task", "");
                        intent.putExtra(ParameterUtill.Status, "");
                    } else {
                        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                                "Filtered_Status_Task", status);
                        intent.putExtra(ParameterUtill.Status, status);
                    }
                    // The same gate applies to sorting, because sortBy and sortByAlphabetic keep
                    // their last values after their box is unticked. With no sort box ticked, both
                    // are saved and sent as empty.
                    if (Sortby_DateCheckbox.isChecked() || Sortby_PriorityCheckbox.isChecked() || Sortby_StatusCheckbox.isChecked() ||
                            Sortby_TaskTypeCheckbox.isChecked() || Sortby_AssendingCheckbox.isChecked() || Sortby_DecendingCheckbox.isChecked()) {
                        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortByAlphabetic_Task", sortByAlphabetic);
                        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortBy_Task", sortBy);
                        intent.putExtra(ParameterUtill.SortByAlphabetic, sortByAlphabetic);
                        intent.putExtra(ParameterUtill.SortBy, sortBy);
                    } else {
                        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortByAlphabetic_Task", "");
                        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortBy_Task", "");
                        intent.putExtra(ParameterUtill.SortByAlphabetic, "");
                        intent.putExtra(ParameterUtill.SortBy, "");
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // The row containers are assigned here, before loadPriorityList and loadTasTypeList run in
        // onCreate.
        priorityRoot_Lout = findViewById(R.id.priorityRoot_Lout);
        taskTypeRoot_Lout = findViewById(R.id.taskTypeRoot_Lout);
        UserCheckbox = findViewById(R.id.UserCheckbox);
        EveryoneCheckbox = findViewById(R.id.EveryoneCheckbox);
        TodayCheckbox = findViewById(R.id.TodayCheckbox);
        TomorrowCheckbox = findViewById(R.id.TomorrowCheckbox);
        ThisWeekCheckbox = findViewById(R.id.ThisWeekCheckbox);
        NextWeekCheckbox = findViewById(R.id.NextWeekCheckbox);
        OpenCheckbox = findViewById(R.id.OpenCheckbox);
        DoneCheckbox = findViewById(R.id.DoneCheckbox);
        edtFromDate = findViewById(R.id.edtFromDate);
        edtToDate = findViewById(R.id.edtToDate);
        btnClearDate = findViewById(R.id.btnClearDate);
        // All these boxes share this activity's onCheckedChanged, which tells them apart by
        // reference.
        UserCheckbox.setOnCheckedChangeListener(this);
        EveryoneCheckbox.setOnCheckedChangeListener(this);
        TodayCheckbox.setOnCheckedChangeListener(this);
        TomorrowCheckbox.setOnCheckedChangeListener(this);
        ThisWeekCheckbox.setOnCheckedChangeListener(this);
        NextWeekCheckbox.setOnCheckedChangeListener(this);
        OpenCheckbox.setOnCheckedChangeListener(this);
        DoneCheckbox.setOnCheckedChangeListener(this);
        edtFromDate.setOnClickListener(this);
        edtToDate.setOnClickListener(this);
        btnClearDate.setOnClickListener(this);

        Sortby_DateCheckbox = findViewById(R.id.Sortby_DateCheckbox);
        Sortby_PriorityCheckbox = findViewById(R.id.Sortby_PriorityCheckbox);
        Sortby_TaskTypeCheckbox = findViewById(R.id.Sortby_TaskTypeCheckbox);
        Sortby_StatusCheckbox = findViewById(R.id.Sortby_StatusCheckbox);
        Sortby_AssendingCheckbox = findViewById(R.id.Sortby_AssendingCheckbox);
        Sortby_DecendingCheckbox = findViewById(R.id.Sortby_DecendingCheckbox);
        OpenCheckbox = findViewById(R.id.OpenCheckbox);
        DoneCheckbox = findViewById(R.id.DoneCheckbox);
        Sortby_DateCheckbox.setOnCheckedChangeListener(this);
        Sortby_PriorityCheckbox.setOnCheckedChangeListener(this);
        Sortby_TaskTypeCheckbox.setOnCheckedChangeListener(this);
        Sortby_StatusCheckbox.setOnCheckedChangeListener(this);
        Sortby_AssendingCheckbox.setOnCheckedChangeListener(this);
        Sortby_DecendingCheckbox.setOnCheckedChangeListener(this);
        // The All boxes use the same shared listener. Their branches there loop over the dynamic
        // rows, guarded by the isCheckedAll flags.
        TaskTypeAllCheckbox = findViewById(R.id.TaskTypeAllCheckbox);
        PriorityAllCheckbox = findViewById(R.id.PriorityAllCheckbox);

        TaskTypeAllCheckbox.setOnCheckedChangeListener(this);
        PriorityAllCheckbox.setOnCheckedChangeListener(this);
    }

    /**
     * Rebuilds the priority rows. It clears the container, loads every row of tbl_priority as JSON
     * through DpsFunctionFlow, maps the rows to PriorityDto with Gson, sorts them by name and adds
     * one checkbox row per active entry. Any exception is printed and swallowed, which leaves the
     * container empty or partly filled.
     */
    private void loadPriorityList() {

        // Clearing first means a repeated call does not duplicate the rows.
        priorityRoot_Lout.removeAllViews();
        priorityRoot_Lout.invalidate();
        try {
            JSONArray jArry = dpsFunctionFlow.getAllTableData("tbl_priority");
            // The TypeToken keeps the generic List<PriorityDto> type at runtime, so Gson builds
            // typed DTOs rather than generic maps.
            priorityDtoArrayList = new Gson().fromJson(jArry.toString(),
                    new TypeToken<List<PriorityDto>>() {
                    }.getType());
            Log.e("", "priority list size...." + priorityDtoArrayList.size());

            priorityList = new ArrayList<>();
            priorityIdList = new ArrayList<>();
            // String.compareTo orders by UTF-16 code units, so all upper-case initials sort before
            // lower-case ones: "Zeta" comes before "alpha". A null name throws here, and the catch
            // below absorbs it with no rows shown.
            Collections.sort(priorityDtoArrayList, new Comparator<PriorityDto>() {
                public int compare(PriorityDto s1, PriorityDto s2) {
                    return s1.getName().compareTo(s2.getName());
                }
            });
            for (int i = 0; i < priorityDtoArrayList.size(); i++) {
                // Only entries whose isActive text equals "true" in any letter case get a row.
                // Inactive entries never appear, so their ids can neither be ticked nor restored.
                if (priorityDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    priorityList.add(priorityDtoArrayList.get(i).getName());
                    priorityIdList.add(priorityDtoArrayList.get(i).getPriorityId());
                }
            }
            // Passing the filtered name list lets addPriorityToView see the last index and hide
            // its divider.
            for (int i = 0; i < priorityList.size(); i++) {
                addPriorityToView(priorityList.get(i), i, priorityRoot_Lout, priorityList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pipeline as loadPriorityList, applied to task types: reads
     * TABLE_LEAD_DETAIL_TASKTYPEMASTER and maps each row to CRM_TaskTypeDTO.
     */
    private void loadTasTypeList() {

        taskTypeRoot_Lout.removeAllViews();
        taskTypeRoot_Lout.invalidate();
        try {
            JSONArray jArry = dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_TASKTYPEMASTER");
            taskTypeDtoArrayList = new Gson().fromJson(jArry.toString(),
                    new TypeToken<List<CRM_TaskTypeDTO>>() {
                    }.getType());
            Log.e("", "task Type list size...." + taskTypeDtoArrayList.size());

            taskTypList = new ArrayList<>();
            taskTypIdList = new ArrayList<>();
            // Uses the same case-sensitive name order as the priorities.
            Collections.sort(taskTypeDtoArrayList, new Comparator<CRM_TaskTypeDTO>() {
                public int compare(CRM_TaskTypeDTO s1, CRM_TaskTypeDTO s2) {
                    return s1.getName().compareTo(s2.getName());
                }
            });
            for (int i = 0; i < taskTypeDtoArrayList.size(); i++) {
                // Only active task types get a row, using the same case-insensitive "true" test.
                if (taskTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    taskTypList.add(taskTypeDtoArrayList.get(i).getName());
                    taskTypIdList.add(taskTypeDtoArrayList.get(i).getTaskTypeId());
                }
            }
            for (int i = 0; i < taskTypList.size(); i++) {
                addTaskTypeToView(taskTypList.get(i), i, taskTypeRoot_Lout, taskTypList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one checkbox row for the priority at index, tags its checkbox with the id at the
     * same index of priorityIdList and appends the row to layout. index must be valid for both
     * priorityIdList and list; the list parameter only decides the divider.
     */
    private void addPriorityToView(String name, final int index, LinearLayout layout, ArrayList<String> list) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        Log.e("view added", "...." + name);
        CheckBox checkBox = view.findViewById(R.id.Checkbox);
        View dividerView = view.findViewById(R.id.dividerView);
        // Hides the divider on the last row only. With three priorities, index 2 has no divider
        // while indexes 0 and 1 keep theirs.
        if (index == list.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        checkBox.setTag(priorityIdList.get(index));
        checkBox.setText(name);
        // Keeps PriorityAllCheckbox in step with the rows without letting it override them.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On tick, counts the ticked rows. When all are ticked, the All box is ticked, and
                // its own handler then ticks every row, which changes nothing because they are
                // already ticked.
                if (isChecked) {
                    int isPriorityCount = 0;
                    for (int i = 0; i < priorityRoot_Lout.getChildCount(); i++) {
                        View child = priorityRoot_Lout.getChildAt(i);
                        CheckBox checkBox1 = child.findViewById(R.id.Checkbox);
                        String tag = (String) checkBox1.getTag();
                        if (checkBox1.isChecked()) {
                            isPriorityCount = isPriorityCount + 1;
                        }
                    }
                    if (isPriorityCount > 0 && priorityRoot_Lout.getChildCount() == isPriorityCount) {
                        isCheckedAllPriority = true;
                        PriorityAllCheckbox.setChecked(true);
                    }
                } else {
                    // Setting the flag to false before unticking the All box makes its handler
                    // skip the loop, so only this row ends up unticked instead of every row. The
                    // flag goes back to true right after, so a later tap on All still ticks or
                    // unticks everything.
                    isCheckedAllPriority = false;
                    PriorityAllCheckbox.setChecked(false);
                    isCheckedAllPriority = true;
                }
            }
        });
        layout.addView(view);
        layout.invalidate();
    }

    /**
     * Builds a task type row the same way addPriorityToView builds a priority row. The id is also
     * set as the tag of the whole row view, which the All handler logs.
     */
    private void addTaskTypeToView(String name, final int index, LinearLayout layout, ArrayList<String> list) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        Log.e("view added", "...." + name);
        CheckBox checkBox = view.findViewById(R.id.Checkbox);
        View dividerView = view.findViewById(R.id.dividerView);
        if (index == list.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        view.setTag(taskTypIdList.get(index));
        checkBox.setTag(taskTypIdList.get(index));
        checkBox.setText(name);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("view added", "...." + isChecked);
                // Same counting as the priority rows: ticking the last unticked row ticks
                // TaskTypeAllCheckbox.
                if (isChecked) {
                    int isTaskCount = 0;
                    for (int i = 0; i < taskTypeRoot_Lout.getChildCount(); i++) {
                        View child = taskTypeRoot_Lout.getChildAt(i);
                        CheckBox checkBox1 = child.findViewById(R.id.Checkbox);
                        String tag = (String) checkBox1.getTag();
                        if (checkBox1.isChecked()) {
                            isTaskCount = isTaskCount + 1;
                        }
                    }
                    if (isTaskCount > 0 && taskTypeRoot_Lout.getChildCount() == isTaskCount) {
                        isCheckedAllTaskType = true;
                        TaskTypeAllCheckbox.setChecked(true);
                    }
                } else {
                    // Same flag pattern as the priority rows: with isCheckedAllTaskType false, the
                    // All box is unticked without its handler unticking the other rows.
                    isCheckedAllTaskType = false;
                    TaskTypeAllCheckbox.setChecked(false);
                    isCheckedAllTaskType = true;
                }
            }
        });
        layout.addView(view);
        layout.invalidate();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ticking User copies the "EmployeeId" preference into employeeId, and unticking it
        // empties employeeId. Unticking Everyone changes nothing, since employeeId is already
        // empty while Everyone is ticked.
        if (compoundButton == UserCheckbox) {
            if (isChecked) {
                EveryoneCheckbox.setChecked(false);
                employeeId = SharedPreferencesUtility.getStringPreferences(
                        getApplicationContext(), "EmployeeId");
            } else {
                employeeId = "";
            }
        } else if (compoundButton == EveryoneCheckbox) {
            if (isChecked) {
                UserCheckbox.setChecked(false);
                employeeId = "";
            }
        } else if (compoundButton == TodayCheckbox) {
            // The four overdue boxes are single-choice and exclude both a date range and a status,
            // so ticking one clears the dates and unticks Open and Done. For example, with
            // Tomorrow ticked, ticking Today unticks Tomorrow, whose branch sets overdueStr to "";
            // only then is overdueStr set to "Today". Assigning it first would let that nested
            // call wipe it.
            if (isChecked) {
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                OpenCheckbox.setChecked(false);
                DoneCheckbox.setChecked(false);

                overdueStr = "Today";
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else {
                // Unticking the box by hand leaves no overdue filter.
                overdueStr = "";
            }
        } else if (compoundButton == TomorrowCheckbox) {
            if (isChecked) {
                TodayCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                OpenCheckbox.setChecked(false);
                DoneCheckbox.setChecked(false);

                overdueStr = "Tomorrow";
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else {
                overdueStr = "";
            }
        } else if (compoundButton == ThisWeekCheckbox) {
            if (isChecked) {
                TodayCheckbox.setChecked(false);
                TomorrowCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                OpenCheckbox.setChecked(false);
                DoneCheckbox.setChecked(false);

                overdueStr = "ThisWeek";
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else {
                overdueStr = "";
            }
        } else if (compoundButton == NextWeekCheckbox) {
            if (isChecked) {
                TodayCheckbox.setChecked(false);
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                OpenCheckbox.setChecked(false);
                DoneCheckbox.setChecked(false);

                overdueStr = "NextWeek";
                startdate = "";
                enddate = "";
                edtFromDate.setText("");
                edtToDate.setText("");
            } else {
                overdueStr = "";
            }
        } else if (compoundButton == OpenCheckbox) {
            // Open and Done exclude each other. Unticking either leaves status as it was, which is
            // why Apply checks the boxes rather than the field.
            if (isChecked) {
                status = "Open";
                DoneCheckbox.setChecked(false);
            }
        } else if (compoundButton == DoneCheckbox) {
            if (isChecked) {
                status = "Done";
                OpenCheckbox.setChecked(false);
            }
        } else if (compoundButton == Sortby_DateCheckbox) {
            if (isChecked) {
                sortBy = String.valueOf(CRM_TaskMainActivity.SORT_BY_DATE);
                sortByAlphabetic = "";
                Sortby_PriorityCheckbox.setChecked(false);
                Sortby_TaskTypeCheckbox.setChecked(false);
                Sortby_StatusCheckbox.setChecked(false);
                Sortby_AssendingCheckbox.setChecked(false);
                Sortby_DecendingCheckbox.setChecked(false);
            }
        } else if (compoundButton == Sortby_PriorityCheckbox) {
            if (isChecked) {
                sortBy = String.valueOf(CRM_TaskMainActivity.SORT_BY_PRIORITY);
                sortByAlphabetic = "";
                Sortby_DateCheckbox.setChecked(false);
                Sortby_TaskTypeCheckbox.setChecked(false);
                Sortby_StatusCheckbox.setChecked(false);
                Sortby_AssendingCheckbox.setChecked(false);
                Sortby_DecendingCheckbox.setChecked(false);
            }
        } else if (compoundButton == Sortby_TaskTypeCheckbox) {
            if (isChecked) {
                sortBy = String.valueOf(CRM_TaskMainActivity.SORT_BY_TASK_TYPE);
                sortByAlphabetic = "";
                Sortby_DateCheckbox.setChecked(false);
                Sortby_PriorityCheckbox.setChecked(false);
                Sortby_StatusCheckbox.setChecked(false);
                Sortby_AssendingCheckbox.setChecked(false);
                Sortby_DecendingCheckbox.setChecked(false);
            }
        } else if (compoundButton == Sortby_StatusCheckbox) {
            if (isChecked) {
                sortBy = String.valueOf(CRM_TaskMainActivity.SORT_BY_STATUS);
                sortByAlphabetic = "";
                Sortby_DateCheckbox.setChecked(false);
                Sortby_PriorityCheckbox.setChecked(false);
                Sortby_TaskTypeCheckbox.setChecked(false);
                Sortby_AssendingCheckbox.setChecked(false);
                Sortby_DecendingCheckbox.setChecked(false);
            }
        } else if (compoundButton == Sortby_AssendingCheckbox) {
            // Both direction boxes share SORT_BY_ALPHABETIC and differ only in sortByAlphabetic,
            // "A to Z" or "Z to A". setData reads that value back to choose between them.
            if (isChecked) {
                sortBy = String.valueOf(CRM_TaskMainActivity.SORT_BY_ALPHABETIC);
                sortByAlphabetic = "A to Z";
                Sortby_DateCheckbox.setChecked(false);
                Sortby_PriorityCheckbox.setChecked(false);
                Sortby_TaskTypeCheckbox.setChecked(false);
                Sortby_StatusCheckbox.setChecked(false);
                Sortby_DecendingCheckbox.setChecked(false);
            }
        } else if (compoundButton == Sortby_DecendingCheckbox) {
            if (isChecked) {
                sortBy = String.valueOf(CRM_TaskMainActivity.SORT_BY_ALPHABETIC);
                sortByAlphabetic = "Z to A";
                Sortby_DateCheckbox.setChecked(false);
                Sortby_PriorityCheckbox.setChecked(false);
                Sortby_TaskTypeCheckbox.setChecked(false);
                Sortby_StatusCheckbox.setChecked(false);
                Sortby_AssendingCheckbox.setChecked(false);
            }
        } else if (compoundButton == TaskTypeAllCheckbox) {
            // Skipped while a task type row is unticking this box. Otherwise every row is set to
            // this box's new state, and each row's own listener runs in turn without changing the
            // All box again.
            if (isCheckedAllTaskType) {
                for (int i = 0; i < taskTypeRoot_Lout.getChildCount(); i++) {
                    View view = taskTypeRoot_Lout.getChildAt(i);
                    Log.e("task tag", "..value.." + (String) view.getTag());

                    if (view != null) {
                        CheckBox checkBox1 = view.findViewById(R.id.Checkbox);
                        String tag = (String) checkBox1.getTag();
                        if (isChecked) {
                            checkBox1.setChecked(true);
                        } else {
                            checkBox1.setChecked(false);
                        }
                    }

                }
            }
        } else if (compoundButton == PriorityAllCheckbox) {
            // Every priority row follows the All box, both when it is checked and when it is
            // unchecked, except while a single priority row is unchecking it; see addPriorityToView.
            for (int i = 0; isCheckedAllPriority && i < priorityRoot_Lout.getChildCount(); i++) {
                View view = priorityRoot_Lout.getChildAt(i);
                if (view != null) {
                    CheckBox checkBox1 = view.findViewById(R.id.Checkbox);
                    String tag = (String) checkBox1.getTag();
                    if (isChecked) {
                        checkBox1.setChecked(true);
                    } else {
                        checkBox1.setChecked(false);
                    }
                }
            }
        }
    }

    private void setUncheckCharacterWiseSortingList() {
        for (int i = 0; i < priorityRoot_Lout.getChildCount(); i++) {
            View child = priorityRoot_Lout.getChildAt(i);
            CheckBox checkBox1 = child.findViewById(R.id.Checkbox);
            checkBox1.setChecked(false);
        }
    }

    /**
     * Inflates crm_filter_menu, whose save and clear items repeat the Apply and Clear buttons.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crm_filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * save and clear mirror the toolbar buttons step by step, so a change to one path has to be
     * made in the other as well. home finishes without setting a result and then still falls
     * through to the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save) {
            // Same id joining as the Apply button: ticked tags "1" and "4" become "1,4".
            priorityId = "";
            for (int i = 0; i < priorityRoot_Lout.getChildCount(); ++i) {
                CheckBox checkBox = priorityRoot_Lout.getChildAt(i).findViewById(R.id.Checkbox);
                if (checkBox.isChecked()) {
                    priorityId = priorityId + checkBox.getTag() + ",";
                }
            }
            if (priorityId.length() > 1) {
                priorityId = removeLastCharacter(priorityId);
            }
            taskTypeId = "";
            for (int i = 0; i < taskTypeRoot_Lout.getChildCount(); ++i) {
                View view = taskTypeRoot_Lout.getChildAt(i);
                CheckBox checkBox = view.findViewById(R.id.Checkbox);
                if (checkBox.isChecked()) {
                    taskTypeId = taskTypeId + checkBox.getTag() + ",";
                }
            }
            if (taskTypeId.length() > 1) {
                taskTypeId = removeLastCharacter(taskTypeId);
            }

            // Same date checks as Apply: a lone date shows an alert, and a start after the end
            // shows an alert. In both cases the screen stays open and the method still returns
            // true.
            if (!CommonFunction.checkString(startdate, "").equalsIgnoreCase("")
                    && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                CommonFunction.AlertBox("Please Select to date", CRM_Task_Filter_Activity.this);
            } else if (!CommonFunction.checkString(enddate, "").equalsIgnoreCase("")
                    && CommonFunction.checkString(startdate, "").equalsIgnoreCase("")) {
                CommonFunction.AlertBox("Please Select from date", CRM_Task_Filter_Activity.this);
            } else if (CommonFunction.isStartDateGreaterThanEndDate(
                    CommonFunction.checkString(startdate, ""), CommonFunction.checkString(enddate, ""))) {
                CommonFunction.AlertBox("Start date should be less than end date.",
                        CRM_Task_Filter_Activity.this);
            } else {
                Intent intent = new Intent();
                intent.putExtra(ParameterUtill.StartDate, startdate);
                intent.putExtra(ParameterUtill.EndDate, enddate);
                intent.putExtra(ParameterUtill.PriorityId, priorityId);
                intent.putExtra(ParameterUtill.EmployeeId, employeeId);
                intent.putExtra(ParameterUtill.Overdue, overdueStr);
                intent.putExtra(ParameterUtill.TaskTypeId, taskTypeId);
                SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                        "Filtered_Startdate_Task", startdate);
                SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                        "Filtered_Enddate_Task", enddate);
                SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                        "Filtered_PriorityId_Task", priorityId);
                SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                        "Filtered_EmployeeId_Task", employeeId);
                SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                        "Filtered_Overdue_Task", overdueStr);
                SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                        "Filtered_TaskTypeId_Task", taskTypeId);
                if (!OpenCheckbox.isChecked() && !DoneCheckbox.isChecked()) {
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                            "Filtered_Status_Task", "");
                    intent.putExtra(ParameterUtill.Status, "");
                } else {
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this,
                            "Filtered_Status_Task", status);
                    intent.putExtra(ParameterUtill.Status, status);
                }
                // Written as the negation of the Apply button's test, with the branches swapped.
                // The outcome is the same: with no sort box ticked, empty sort values are saved
                // and sent.
                if (!Sortby_DateCheckbox.isChecked() && !Sortby_PriorityCheckbox.isChecked() &&
                        !Sortby_StatusCheckbox.isChecked() && !Sortby_TaskTypeCheckbox.isChecked()
                        && !Sortby_AssendingCheckbox.isChecked() && !Sortby_DecendingCheckbox.isChecked()) {
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortByAlphabetic_Task", "");
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortBy_Task", "");
                    intent.putExtra(ParameterUtill.SortByAlphabetic, "");
                    intent.putExtra(ParameterUtill.SortBy, "");
                } else {
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortByAlphabetic_Task", sortByAlphabetic);
                    SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortBy_Task", sortBy);
                    intent.putExtra(ParameterUtill.SortByAlphabetic, sortByAlphabetic);
                    intent.putExtra(ParameterUtill.SortBy, sortBy);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
            // Returning true marks the item as handled whether or not validation passed.
            return true;
        } else if (id == R.id.clear) {
            // Same confirm-then-reset sequence as the Clear button, ending with all-empty extras
            // and RESULT_OK.
            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
            builder.setTitle("Alert!")
                    .setMessage("Clearing filter will set filter to default values. Are you sure to continue.?")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    clearFilterData();
                                    UserCheckbox.setChecked(false);
                                    EveryoneCheckbox.setChecked(false);
                                    TodayCheckbox.setChecked(false);
                                    TomorrowCheckbox.setChecked(false);
                                    ThisWeekCheckbox.setChecked(false);
                                    NextWeekCheckbox.setChecked(false);
                                    OpenCheckbox.setChecked(false);
                                    DoneCheckbox.setChecked(false);

                                    edtFromDate.setText("");
                                    edtToDate.setText("");
                                    Sortby_DateCheckbox.setChecked(false);
                                    Sortby_PriorityCheckbox.setChecked(false);
                                    Sortby_TaskTypeCheckbox.setChecked(false);
                                    Sortby_StatusCheckbox.setChecked(false);
                                    Sortby_AssendingCheckbox.setChecked(false);
                                    Sortby_DecendingCheckbox.setChecked(false);
                                    TaskTypeAllCheckbox.setChecked(false);
                                    PriorityAllCheckbox.setChecked(false);
                                    Intent intent = new Intent();
                                    intent.putExtra(ParameterUtill.StartDate, "");
                                    intent.putExtra(ParameterUtill.EndDate, "");
                                    intent.putExtra(ParameterUtill.PriorityId, "");
                                    intent.putExtra(ParameterUtill.EmployeeId, "");
                                    intent.putExtra(ParameterUtill.Overdue, "");
                                    intent.putExtra(ParameterUtill.TaskTypeId, "");
                                    intent.putExtra(ParameterUtill.Status, "");
                                    intent.putExtra(ParameterUtill.SortByAlphabetic, "");
                                    intent.putExtra(ParameterUtill.SortBy, "");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                    .show();
            return true;
        } else if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A tap on either date field opens a picker bound to that field. The clear-date button empties
     * both the text and the startdate and enddate fields, which Apply then treats as no range.
     */
    @Override
    public void onClick(View view) {
        if (view == edtFromDate) {
            setDate(edtFromDate);
        } else if (view == edtToDate) {
            setDate(edtToDate);
        } else if (view == btnClearDate) {
            edtFromDate.setText("");
            edtToDate.setText("");
            startdate = "";
            enddate = "";
        }
    }

    /**
     * Opens a DatePickerDialog that starts at today's date and writes the chosen day into
     * displayedtext as month/day/year without zero padding: month index 2 and day 5 give "3/5/"
     * followed by the year. The field must be edtFromDate or edtToDate, because any other field is
     * treated as the end date.
     */
    private void setDate(final EditText displayedtext) {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mdate = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayofmonth) {

                        // DatePicker months are zero-based, hence the + 1.
                        displayedtext.setText((month + 1) + "/" + dayofmonth + "/" + year);
                        // A picked date replaces any overdue choice and any status: all six boxes
                        // are unticked, and overdueStr is also emptied explicitly.
                        TomorrowCheckbox.setChecked(false);
                        ThisWeekCheckbox.setChecked(false);
                        NextWeekCheckbox.setChecked(false);
                        OpenCheckbox.setChecked(false);
                        DoneCheckbox.setChecked(false);
                        TodayCheckbox.setChecked(false);

                        overdueStr = "";
                        // Reads back the text just set, so startdate and enddate hold exactly what
                        // the field shows.
                        if (displayedtext == edtFromDate) {
                            startdate = displayedtext.getText().toString().trim();
                        } else {
                            enddate = displayedtext.getText().toString().trim();
                        }
                    }

                }, mYear, mMonth, mDay);
        mdate.show();
    }

    /**
     * Drops the final character and is used to trim the trailing comma of an id list: "2,5,"
     * becomes "2,5". Null or empty input returns an empty string instead of throwing.
     */
    public static String removeLastCharacter(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Writes empty strings to all nine preference keys that onCreate reads. The next visit
     * therefore starts with nothing ticked except Everyone, which setData ticks when employeeId is
     * empty.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_Startdate_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_Enddate_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_PriorityId_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_Status_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_EmployeeId_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_Overdue_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_TaskTypeId_Task", "");

        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortBy_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Task_Filter_Activity.this, "Filtered_SortByAlphabetic_Task", "");
    }
}
