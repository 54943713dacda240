/*
 * Lets the user pick a lead filter and returns it to the calling screen. The filter is either one
 * relative day range from six checkboxes or an explicit from/to date pair, plus any number of
 * branches. onCreate reads the last applied values from four LEADERS_FILTER_* preference keys,
 * uiinitialization binds views and listeners, and setData pushes the saved values back into the
 * widgets. The fields startdate, enddate and Day_Type_Str are shared by the checkbox listener, the
 * date picker and applyFilter, and those handlers keep a day type and a date range from being set
 * together. Apply writes the values back to preferences and into the result intent, while Clear
 * erases them.
 */
package com.info.dreampestservices.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as its own click and checked-change listener, so each handler dispatches by comparing the
 * source view against the stored widget fields.
 */
public class LeadersFilterActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mcontext;

    private EditText edtFromDate, edtToDate;


    private Button cleardate_btn;
    /**
     * Hold the chosen dates exactly as the picker writes them into the text fields, in
     * month/day/year form without zero padding; empty means no date range.
     */
    private String startdate = "", enddate = "";


    private CheckBox TodayCheckbox, TomorrowCheckbox, ThisWeekCheckbox, NextWeekCheckbox, YesterdayCheckbox, LastWeekCheckbox;


    private TextView Titletxt;

    /**
     * One of Today, Tomorrow, ThisWeek, NextWeek, Yesterday or LastWeek, or empty when no day
     * checkbox is ticked; a non-empty value stops the date pickers from opening.
     */
    private String Day_Type_Str = "";



    private ImageView BackBtn;
    private TextView SaveBtn;
    private MultiSelectionSpinner BranchSPN;

    /**
     * Filled together from the same branch records, so spinner index a names the branch whose
     * system name is branchSysNameList at a; applyFilter relies on this alignment.
     */
    private ArrayList<String> branchNameList, branchSysNameList;
    /**
     * Saved branch selection as a JSON array string of system names, or empty when none is stored.
     */
    private String Branches = "";
    private ArrayList<BranchMasterDTO> branchDtoArrayList;
    private Toolbar toolbar;
    private TextView ClearBtn;
    DpsFunctionFlow dpsFunctionFlow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes uncaught exceptions from any thread without its own handler to
        // TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        setContentView(R.layout.leaders_filter);

        mcontext = this;

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        // Restore the last applied filter; each key falls back to an empty string when it was
        // never written or was erased by Clear.
        startdate= PreferenceConnector.readString(mcontext,"LEADERS_FILTER_START_DATE","");
        enddate=PreferenceConnector.readString(mcontext,"LEADERS_FILTER_END_DATE","");
        Day_Type_Str=PreferenceConnector.readString(mcontext,"LEADERS_FILTER_DAY_TYPE","");
        Branches= PreferenceConnector.readString(mcontext,"LEADERS_FILTER_BRANCHES","");

        // Views must be bound before setData, which writes into them.
        uiinitialization();
        setData();

    }

    /**
     * Pushes the restored values into the widgets and loads the branch list; ticking a day
     * checkbox here runs onCheckedChanged just as a user tick would.
     */
    private void setData() {
        // Dates are shown only when both were saved; a lone saved date stays out of the text
        // fields but remains in startdate or enddate.
        if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")){
            edtFromDate.setText(startdate);
            edtToDate.setText(enddate);

        }
        String dayType=CommonFunction.checkString(Day_Type_Str,"");

        try {
            if (dayType.equalsIgnoreCase("Today")) {
                TodayCheckbox.setChecked(true);
            } else if (dayType.equalsIgnoreCase("Tomorrow")) {
                TomorrowCheckbox.setChecked(true);
            } else if (dayType.equalsIgnoreCase("ThisWeek")) {
                ThisWeekCheckbox.setChecked(true);
            } else if (dayType.equalsIgnoreCase("NextWeek")) {
                NextWeekCheckbox.setChecked(true);
            } else if (dayType.equalsIgnoreCase("Yesterday")) {
                YesterdayCheckbox.setChecked(true);
            } else if (dayType.equalsIgnoreCase("LastWeek")) {
                LastWeekCheckbox.setChecked(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Active branches arrive as JSON from the local helper and Gson maps them to
        // BranchMasterDTO through a TypeToken, since a generic list type cannot be passed as a
        // plain class.
        JSONArray branchesList = dpsFunctionFlow.getAllActiveBranches();

        ArrayList<BranchMasterDTO> dtolist=(ArrayList<BranchMasterDTO>)new Gson().fromJson(branchesList.toString(), new TypeToken<List<BranchMasterDTO>>() {
        }.getType());
        branchDtoArrayList=new ArrayList<BranchMasterDTO>();
        branchNameList=new ArrayList<String>();
        branchSysNameList=new ArrayList<String>();
        for (int a = 0; a < dtolist.size(); a++) {
            branchSysNameList.add(dtolist.get(a).getSysName());
            branchNameList.add(dtolist.get(a).getName());
            branchDtoArrayList.add(dtolist.get(a));
        }
        // With no active branches the spinner is given no items, but the selection calls below
        // still run.
        String[] AllBranchItems = new String[branchNameList.size()];
        AllBranchItems = branchNameList.toArray(AllBranchItems);
        if (AllBranchItems.length > 0) {
            BranchSPN.setItems(AllBranchItems);
        }
        // preselect the employee's own branch (the first entry is never matched)
        String empBranchSysName=SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeBranchSysName");
        int currentlySelectedBranch=0;
        for(int a=0;a<branchDtoArrayList.size();a++){
            if(a>0 && branchDtoArrayList.get(a).getSysName().equals(empBranchSysName)){
                currentlySelectedBranch=a;
                break;
            }
        }

        // This default is replaced below when a saved selection exists.
        BranchSPN.setSelection(currentlySelectedBranch);

        // Saved system names are matched against the current list, so a saved branch that is no
        // longer active is dropped; for example, saved ["B","D"] with current names A, B, C
        // selects only index 1.
        if(!Branches.equals("")) {
            List<String> branches = new Gson().fromJson(Branches.toString(),new TypeToken<List<String>>() {}.getType());
            List<Integer> selectedIndices = new ArrayList<Integer>();
            for(int a=0;a<branchSysNameList.size();a++){
                if(branches.contains(branchSysNameList.get(a))){
                    selectedIndices.add(a);
                }
            }
            int[] array = new int[selectedIndices.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = selectedIndices.get(i);
                System.out.println(array[i]);
            }
            // Replaces the single default selection with the saved set; when nothing matched, an
            // empty array is passed.
            BranchSPN.setSelection(array);
        }
    }

    /**
     * Binds every widget and registers this activity as the listener; the header's Save button is
     * relabelled Apply, and both it and Clear are made visible.
     */
    private void uiinitialization() {



        BranchSPN = (MultiSelectionSpinner) findViewById(R.id.BranchSPN);

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(LeadersFilterActivity.this);

        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(LeadersFilterActivity.this);

        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Filter");


        ClearBtn = (TextView) findViewById(R.id.Clearbtn);
        ClearBtn.setOnClickListener(LeadersFilterActivity.this);


        SaveBtn.setText("Apply");

        SaveBtn.setVisibility(View.VISIBLE);
        ClearBtn.setVisibility(View.VISIBLE);



        TodayCheckbox = (CheckBox) findViewById(R.id.TodayCheckbox);
        TomorrowCheckbox = (CheckBox) findViewById(R.id.TomorrowCheckbox);
        ThisWeekCheckbox = (CheckBox) findViewById(R.id.ThisWeekCheckbox);
        NextWeekCheckbox = (CheckBox) findViewById(R.id.NextWeekCheckbox);
        YesterdayCheckbox = (CheckBox) findViewById(R.id.YesterdayCheckbox);
        LastWeekCheckbox = (CheckBox) findViewById(R.id.LastWeekCheckbox);

        cleardate_btn = (Button) findViewById(R.id.cleardate_btn);
        cleardate_btn.setOnClickListener(LeadersFilterActivity.this);
        edtFromDate = (EditText) findViewById(R.id.edtFromDate);
        edtToDate = (EditText) findViewById(R.id.edtToDate);

        TodayCheckbox.setOnCheckedChangeListener(this);
        TomorrowCheckbox.setOnCheckedChangeListener(this);
        ThisWeekCheckbox.setOnCheckedChangeListener(this);
        NextWeekCheckbox.setOnCheckedChangeListener(this);
        YesterdayCheckbox.setOnCheckedChangeListener(this);
        LastWeekCheckbox.setOnCheckedChangeListener(this);
        edtFromDate.setOnClickListener(LeadersFilterActivity.this);
        edtToDate.setOnClickListener(LeadersFilterActivity.this);

    }

    /**
     * Keeps the six day checkboxes mutually exclusive and exclusive of a date range. With no dates
     * set, ticking a box unticks the other five and records its label, and unticking records an
     * empty day type. With dates set, a tick is undone and an alert shown; undoing it re-enters
     * this method with isChecked false, which changes nothing because the dates are still set.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == TodayCheckbox) {
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {

                    // The other boxes are unticked before Day_Type_Str is assigned because each
                    // untick re-enters this method and sets it to empty. For example, with
                    // Tomorrow ticked and then Today ticked, the Tomorrow untick sets empty and
                    // this branch then sets Today.
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    Day_Type_Str = "Today";

                    startdate = "";
                    enddate = "";
                } else {
                    Day_Type_Str = "";
                }
            } else if (isChecked) {

                TodayCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", this);
            }

        } else if (buttonView == TomorrowCheckbox) {
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {

                    TodayCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    Day_Type_Str = "Tomorrow";

                    startdate = "";
                    enddate = "";
                } else {
                    Day_Type_Str = "";
                }
            } else if (isChecked) {
                TomorrowCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", this);
            }

        } else if (buttonView == ThisWeekCheckbox) {
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {

                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    Day_Type_Str = "ThisWeek";

                    startdate = "";
                    enddate = "";
                } else {
                    Day_Type_Str = "";
                }
            } else if (isChecked) {
                ThisWeekCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", this);
            }

        } else if (buttonView == NextWeekCheckbox) {
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {

                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    Day_Type_Str = "NextWeek";

                    startdate = "";
                    enddate = "";
                } else {
                    Day_Type_Str = "";
                }
            } else if (isChecked) {

                NextWeekCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", this);
            }

        } else if (buttonView == YesterdayCheckbox) {
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {

                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    LastWeekCheckbox.setChecked(false);
                    Day_Type_Str = "Yesterday";

                    startdate = "";
                    enddate = "";
                } else {
                    Day_Type_Str = "";
                }
            } else if (isChecked) {

                YesterdayCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", this);
            }

        } else if (buttonView == LastWeekCheckbox) {
            if (CommonFunction.checkString(startdate, "").equalsIgnoreCase("") && CommonFunction.checkString(enddate, "").equalsIgnoreCase("")) {
                if (isChecked) {

                    TodayCheckbox.setChecked(false);
                    TomorrowCheckbox.setChecked(false);
                    ThisWeekCheckbox.setChecked(false);
                    NextWeekCheckbox.setChecked(false);
                    YesterdayCheckbox.setChecked(false);
                    Day_Type_Str = "LastWeek";

                    startdate = "";
                    enddate = "";
                } else {
                    Day_Type_Str = "";
                }
            } else if (isChecked) {

                LastWeekCheckbox.setChecked(false);
                CommonFunction.AlertBox("Please Select either days or date", this);
            }
        }
    }

    /**
     * Validates and returns the filter; the one-sided check reads the text fields while the
     * ordering check reads startdate and enddate, which agree because only the date picker and the
     * clear-date button change either.
     */
    private void applyFilter() {
        String from_date = edtFromDate.getText().toString();
        String to_date = edtToDate.getText().toString();
        if ((from_date.equals("") && !to_date.equals("")) || (!from_date.equals("") && to_date.equals(""))) {
            CommonFunction.AlertBox("Please set from date & to date.", LeadersFilterActivity.this);
        } else {
            // Reached only when both fields are filled or both are empty.
            if (CommonFunction.isStartDateGreaterThanEndDate(startdate, enddate)) {
                CommonFunction.AlertBox("Start date should be less than end date.", LeadersFilterActivity.this);
            } else {
                Log.e("startdate", "" + startdate);
                Log.e("enddate", "" + enddate);
                Intent data = new Intent();
                PreferenceConnector.writeString(mcontext,"LEADERS_FILTER_START_DATE",startdate);
                PreferenceConnector.writeString(mcontext,"LEADERS_FILTER_END_DATE",enddate);
                PreferenceConnector.writeString(mcontext,"LEADERS_FILTER_DAY_TYPE",Day_Type_Str);

                // Spinner indices are turned back into system names through the aligned list; for
                // example, selected indices [0, 2] become the names at those two positions.
                ArrayList<String> branches = new ArrayList<>();

                List<Integer> selectedDepartments = BranchSPN.getSelectedIndices();
                if (selectedDepartments.size() > 0) {
                    for (int s = 0; s < selectedDepartments.size(); s++) {
                        branches.add(branchSysNameList.get(selectedDepartments.get(s)));
                    }
                }
                JSONArray sysNames = new JSONArray();
                for (int a = 0; a < branches.size(); a++) {
                    sysNames.put(branches.get(a));
                }
                // Stored in the JSONArray's string form such as ["X","Y"], which setData parses
                // back with Gson; an empty selection stores an empty string, so setData skips
                // parsing.
                if(sysNames.length()>0) {
                    PreferenceConnector.writeString(mcontext,"LEADERS_FILTER_BRANCHES",""+sysNames);
                    data.putExtra(ParameterUtill.BRANCHES, "" + sysNames);
                } else {
                    PreferenceConnector.writeString(mcontext,"LEADERS_FILTER_BRANCHES","");
                    data.putExtra(ParameterUtill.BRANCHES, "");
                }

                data.putExtra(ParameterUtill.FROM_DATE, startdate);
                data.putExtra(ParameterUtill.TO_DATE, enddate);
                data.putExtra(ParameterUtill.DAYS_TYPE, Day_Type_Str);

                // The caller receives dates, day type and branches as extras, and the same values
                // are also in the preferences just written.
                setResult(RESULT_OK, data);

                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == edtFromDate) {
            if (Day_Type_Str.equalsIgnoreCase("")) {
                setDate(edtFromDate);
            } else {

                CommonFunction.AlertBox("Please select either days or date", mcontext);
            }
        } else if (v == edtToDate) {
            if (Day_Type_Str.equalsIgnoreCase("")) {
                setDate(edtToDate);
            } else {
                CommonFunction.AlertBox("Please select either days or date", mcontext);
            }
        } else if (v == cleardate_btn) {
            // Clears only the dates; the day type and branch selection are untouched, and nothing
            // is saved until Apply.
            startdate = "";
            enddate = "";
            edtFromDate.setText("");
            edtToDate.setText("");
        } else if (v == SaveBtn) {
            applyFilter();
        }else if(v==ClearBtn){
            // Asks for confirmation first. On Ok the widgets are reset, all four preference keys
            // are emptied, and an OK result with no extras is returned.
            new AlertDialog.Builder(mcontext)

                    .setTitle("Alert!")

                    .setMessage("Clearing filter will set filter to default values. Are you sure to continue.?")

                    .setCancelable(false)

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            TodayCheckbox.setChecked(false);
                            TomorrowCheckbox.setChecked(false);
                            ThisWeekCheckbox.setChecked(false);
                            NextWeekCheckbox.setChecked(false);
                            YesterdayCheckbox.setChecked(false);
                            LastWeekCheckbox.setChecked(false);

                            edtFromDate.setText("");
                            edtToDate.setText("");


                            Intent data = new Intent();

                            clearFilterData();
                            setResult(RESULT_OK, data);
                            finish();

                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (v == BackBtn) {
            // Leaves without setResult, so the caller gets the default canceled result and the
            // preferences keep their previous values.
            finish();
        }
    }

    /**
     * Opens a date picker set to today and, on confirmation, writes the choice into the given
     * field and the matching startdate or enddate.
     */
    private void setDate(final EditText displayedtext) {
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, and the int sum is evaluated before string
                // concatenation; for example, monthOfYear 2 and dayOfMonth 5 give "3/5/" followed
                // by the year.
                displayedtext.setText(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
                // Choosing a date clears every day checkbox so the two kinds of filter never
                // coexist.
                TomorrowCheckbox.setChecked(false);
                ThisWeekCheckbox.setChecked(false);
                NextWeekCheckbox.setChecked(false);
                TodayCheckbox.setChecked(false);
                YesterdayCheckbox.setChecked(false);
                LastWeekCheckbox.setChecked(false);

                Day_Type_Str = "";

                // The target date is chosen by which field the picker was opened for, compared by
                // reference.
                if (displayedtext == edtFromDate) {

                    startdate = displayedtext.getText().toString().trim();

                } else {

                    enddate = displayedtext.getText().toString().trim();
                }

            }

        }, year, month, day);
        dp.show();
    }


    /**
     * Returns str without its final character; for example, "abc" gives "ab", while null or empty
     * input gives an empty string.
     */
    public static String removeLastCharacter(String str) {
        String result = "";
        if (str != null && str.length() > 0) {
            result = str.substring(0, str.length() - 1);
        }
        return result;
    }
    /**
     * Resets all four saved keys to empty so the next visit to this screen starts with no filter.
     */
    private void clearFilterData() {
        PreferenceConnector.writeString(mcontext,"LEADERS_FILTER_START_DATE","");
        PreferenceConnector.writeString(mcontext,"LEADERS_FILTER_END_DATE","");
        PreferenceConnector.writeString(mcontext,"LEADERS_FILTER_DAY_TYPE","");
        PreferenceConnector.writeString(mcontext,"LEADERS_FILTER_BRANCHES","");
    }
}
