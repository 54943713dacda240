/*
 * Shows an employee's working time for a chosen range of at most seven days as a grid built in
 * code. A search validates the two date fields, then calls the GetEmployeeWorkingTime service with
 * the company key and employee number stored in shared preferences. The response rows are split
 * into per-day "Total" rows, non-billable rows and work order rows. The callback fills one
 * container with a header row of day columns, one row per non-billable entry, one row per distinct
 * work order number, a totals row, and a summary line of hours per category. That container and
 * the loutid counter are the state shared across these steps. Each search clears the container
 * first. Every onResume after the first search runs the search again, and a broadcast with the
 * finish action closes the screen.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.info.dreampestservices.dto.WeeklyTimeSheetDisplay_DTO;
import com.info.dreampestservices.dto.WeeklyTimeSheetOverAllTotalDTO;
import com.info.dreampestservices.dto.WeeklyTimeSheet_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_WeeklyTimeSheet extends AppCompatActivity implements View.OnClickListener {
    /**
     * This activity, kept as the Context passed to every helper, dialog, toast and inflater below.
     */
    Activity ctx;
    /**
     * Runs the HTTP request and shows its progress dialog in getWeeklyEmployeeTimeSheet.
     */
    AQuery aq;
    /**
     * Looks up a work order by id on the device when a work order label cell is tapped.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Turns the JSON response array into WeeklyTimeSheet_DTO objects.
     */
    Gson gson;
    Toolbar mToolbar;

    /**
     * Date fields that open pickers when tapped; isvalidated reads their text as plain strings and
     * sends it unchanged as the query dates.
     */
    EditText StartDatetxt, EndDatetxt;
    Button btnSearch;
    /**
     * Holds every row the screen draws; getWeeklyEmployeeTimeSheet empties it before each new
     * request, so rows from one search never mix with another.
     */
    LinearLayout StopJobRootDynamicRootLout;
    /**
     * Closes this screen when a broadcast with the TAB_FINISHEMPLOYEETIMESHEET_WOCOMPLETION action
     * arrives; it is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                    .equals(ParameterUtill.TAB_FINISHEMPLOYEETIMESHEET_WOCOMPLETION)) {
                Tab_WeeklyTimeSheet.this.finish();
                Log.i("finish ", "Tab_WeeklyTimeSheet----->");
            }
        }
    };
    /**
     * slot_width and slot_height are set from the screen size by getScreenDimension. loutid is the
     * view id given to each header row, and it goes up by one after every header row and summary
     * view.
     */
    int slot_width = 0, slot_height = 0, loutid = 12054;
    /**
     * Keeps the first onResume after onCreate from searching before any dates are picked.
     * loadTimeSheet clears it, and after that each return to this screen reloads with the current
     * field values.
     */
    boolean isFirstTimeCallOnResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on all
        // threads of the process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_weekly_time_sheet);
        ctx = this;
        aq = new AQuery(ctx);
        dpsFunctionFlow = new DpsFunctionFlow(ctx);
        gson = new Gson();
        // Works out slot sizes from the display before any views are built.
        getScreenDimension();
        btnSearch = findViewById(R.id.btnSearch);
        EndDatetxt = findViewById(R.id.EndDatetxt);
        StartDatetxt = findViewById(R.id.StartDatetxt);
        StopJobRootDynamicRootLout = findViewById(R.id.StopJobRootDynamicRootLout);
        // The activity is the listener for both date fields and the search button; onClick tells
        // them apart by comparing view references.
        EndDatetxt.setOnClickListener(this);
        StartDatetxt.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        // The title is set outside the null check above, so it uses whatever support action bar
        // the activity has.
        getSupportActionBar().setTitle("Weekly Time Sheet");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ParameterUtill.TAB_FINISHEMPLOYEETIMESHEET_WOCOMPLETION);

        // Paired with unregisterReceiver in onDestroy; the filter holds a single action, so only
        // that broadcast reaches the receiver.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // try block only logs it, so closing the screen still finishes.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen; every other item goes to the default handling.
        if (id == android.R.id.home) {

            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == StartDatetxt) {
            // The start-date picker is also given the end-date field, while the end-date picker
            // gets only its own field.
            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate_new(ctx,
                    StartDatetxt, EndDatetxt);
        } else if (v == EndDatetxt) {
            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(ctx,
                    EndDatetxt);
        } else if (v == btnSearch) {
            loadTimeSheet();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstTimeCallOnResume) {
            loadTimeSheet();
        }
    }

    /**
     * Clears the first-resume flag before checking network or input, so even a search that fails
     * validation turns on reloading at later resumes.
     */
    private void loadTimeSheet() {
        isFirstTimeCallOnResume = false;
        if (CommonFunction.haveInternet(ctx)) {
            // The result is a positional list: index 0 is a Boolean, index 1 the list of messages,
            // 2 the start date and 3 the end date. The unchecked casts below depend on that order.
            ArrayList<Object> validationList = isvalidated();
            if (!(boolean) validationList.get(0)) {
                ArrayList<String> temp = (ArrayList<String>) validationList.get(1);
                // Copies the messages into a CharSequence array so that all failed checks show
                // together in one list dialog.
                CharSequence[] MessageArray = new CharSequence[temp.size()];
                MessageArray = temp.toArray(MessageArray);
                CommonFunction.createMessageList(MessageArray, ctx);
                return;
            }
            // Reached only when every check passed; the dates go to the request exactly as typed
            // in the fields.
            getWeeklyEmployeeTimeSheet((String) validationList.get(2), (String) validationList.get(3));
        } else {
            // Without a connection no request is made and the current grid stays as it is.
            CommonFunction.messageBox("Please connect to Interne.t", ctx);
        }
    }

    /**
     * Runs every check even after one fails, so the user sees all problems at once. For example,
     * with both fields empty the list gets both "select" messages, plus any the date helpers add
     * for empty input.
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> resultlist = new ArrayList<Object>();
        ArrayList<String> checklist = new ArrayList<String>();
        boolean isValidate = true;
        String StartDate = StartDatetxt.getText().toString();
        String EndDate = EndDatetxt.getText().toString();
        if (StartDate.equals("")) {
            isValidate = false;
            checklist.add("Please select start date.");
        }
        if (EndDate.equals("")) {
            isValidate = false;
            checklist.add("Please select end date.");
        }
        // The order and span checks also run when a field is empty; what they return then depends
        // on CommonFunction's helpers.
        if (CommonFunction.isStartDateGreaterThanEndDate(StartDate, EndDate)) {
            isValidate = false;
            checklist.add("Start date should be less than end date.");
        }
        long timediff = CommonFunction.daysBetween(StartDate, EndDate);
        Log.e("time diff", "----->" + timediff);
        // The limit lets a difference of 6 pass and rejects 7, which matches the seven day columns
        // that getNext7days builds from the start date.
        if (timediff > 6) {
            isValidate = false;
            checklist.add("Please select date within 7 days.");
        }
        // Each item is boxed into the Object list, and the order here is the one loadTimeSheet
        // reads back by index.
        resultlist.add(isValidate);
        resultlist.add(checklist);
        resultlist.add(StartDate);
        resultlist.add(EndDate);

        return resultlist;
    }

    /**
     * Clears the grid, builds the request URL from stored settings and the two dates, and sends an
     * asynchronous GET. The callback parses the rows and builds the whole grid in order: header,
     * non-billable rows, work order rows, totals row, summary line.
     */
    private void getWeeklyEmployeeTimeSheet(final String startdate,
                                            final String endDate) {
        // Old rows are removed before the request goes out, so a failed or empty response leaves a
        // blank grid instead of the previous week.
        StopJobRootDynamicRootLout.removeAllViews();
        StopJobRootDynamicRootLout.invalidate();
        // The stored base address is joined directly to the API path, so it must end with a slash
        // for the path to be valid.
        String Url = SharedPreferencesUtility.getStringPreferences(ctx,
                "ServiceAutoServiceUrl")
                + "api/MobileToServiceAuto/GetEmployeeWorkingTime";
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(
                ctx, "CompanyKey");
        String employeeno = SharedPreferencesUtility.getStringPreferences(ctx,
                "EmployeeNumber");

        // The Uri builder encodes each query value, so dates in MM/dd/yyyy form reach the server
        // with their slashes encoded.
        String varUrl = Uri.parse(Url).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("startDate", startdate)
                .appendQueryParameter("endDate", endDate)
                .appendQueryParameter("employeeNo", employeeno).build()
                .toString();

        // Receives the parsed JSON array, or null when there is no usable response; all view
        // building happens inside this callback.
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonObject,
                                 AjaxStatus status) {
                Log.e("get time sheet Url", "--->" + url);
                Log.e("get time sheet ", "Response--->" + jsonObject);
                Log.e("get time sheet ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null array leaves the cleared container empty and shows no message.
                if (jsonObject != null) {
                    try {
                        // Gson builds an ArrayList for a List type token, which is what makes the
                        // assignment to ArrayList work. Any exception in this block goes to the
                        // outer catch, which shows the error message.
                        ArrayList<WeeklyTimeSheet_DTO> WOtypelist = gson.fromJson(jsonObject.toString(),
                                new TypeToken<List<WeeklyTimeSheet_DTO>>() {
                                }.getType());
                        ArrayList<WeeklyTimeSheet_DTO> WOlist = new ArrayList<WeeklyTimeSheet_DTO>();
                        ArrayList<WeeklyTimeSheet_DTO> totallist = new ArrayList<WeeklyTimeSheet_DTO>();
                        ArrayList<WeeklyTimeSheet_DTO> nonBillableHourslist = new ArrayList<WeeklyTimeSheet_DTO>();
                        // Puts each row in one bucket. WorkOrderNo "Total" goes to the per-day
                        // totals. An empty WorkOrderNo with a non-empty non-billable id is
                        // non-billable time. Everything else is work order time. A null
                        // WorkOrderNo throws here and ends in the outer catch.
                        for (int i = 0; i < WOtypelist.size(); i++) {
                            if (WOtypelist.get(i).getWorkOrderNo().equals("Total")) {
                                totallist.add(WOtypelist.get(i));
                            } else if (WOtypelist.get(i).getWorkOrderNo().equals("")
                                    && !CommonFunction.checkString(WOtypelist.get(i).getEmployeeNonBillableTimeId(), "").equals("")) {
                                nonBillableHourslist.add(WOtypelist.get(i));
                            } else {
                                WOlist.add(WOtypelist.get(i));
                            }
                        }
                        // Cell lookups below take the first matching entry and compare only the
                        // date part. When one work order has several entries on the same day, the
                        // entry with the greatest full timestamp string, which comes first after
                        // this sort, fills the cell.
                        Collections.sort(WOlist,
                                new Comparator<WeeklyTimeSheet_DTO>() {
                                    @Override
                                    public int compare(WeeklyTimeSheet_DTO s1,
                                                       WeeklyTimeSheet_DTO s2) {
                                        String date1 = CommonFunction.checkString(s2.getWorkingDate(), "");
                                        String date2 = CommonFunction.checkString(s1.getWorkingDate(), "");
                                        // to compare descending order
                                        return date1.compareTo(date2);
                                    }
                                });
                        // TreeSets both drop duplicates and sort. Each row below takes its id
                        // from the first entry with that row's work order number.
                        Set<String> WO_no_unique = new TreeSet<String>();
                        Set<String> WO_id_unique = new TreeSet<String>();

                        // The number set orders rows by string comparison, so "1002" comes before
                        // "998".
                        for (int i = 0; i < WOlist.size(); i++) {
                            WO_no_unique.add(WOlist.get(i).getWorkOrderNo());
                            WO_id_unique.add(WOlist.get(i).getWorkOrderId());
                        }
                        // WO_no_distinct sets the order of the work order rows. Its index i is
                        // both the row position and the key matched in the cell search.
                        List<String> WO_no_distinct = new ArrayList<String>(WO_no_unique);
                        List<String> WO_id_distinct = new ArrayList<String>(WO_id_unique);
                        // Index 0 of slotlist is the label column and indexes 1 to 7 are days. A
                        // cell matches when its entry's date, after convertDateFormat, equals the
                        // slot string exactly, so both helpers must produce the same format.
                        ArrayList<String> slotlist = CommonFunction.getNext7days(startdate);
                        slotlist.add(0, "WO #");
                        // Header row: "WO #" in the first cell, then the weekday and date for each
                        // day column.
                        createHeaderofSlots(slotlist, false);
                        ArrayList<WeeklyTimeSheetDisplay_DTO> displaylist = new ArrayList<WeeklyTimeSheetDisplay_DTO>();
                        // Builds one row for each non-billable entry. For every day, the first
                        // entry in the list with the same non-billable id and date fills the cell.
                        for (int i = 0; i < nonBillableHourslist.size(); i++) {
                            String sub_wo_no = "";
                            String sub_wo_poc = "";
                            List<WeeklyTimeSheet_DTO> slotWisedatalist = new ArrayList<WeeklyTimeSheet_DTO>();

                            // Column 0 gets an empty placeholder so each row's weeksentry index
                            // stays aligned with slotlist, which has eight columns in total.
                            for (int j = 0; j < slotlist.size(); j++) {
                                WeeklyTimeSheet_DTO temp = null;
                                if (j != 0) {
                                    for (int k = 0; k < nonBillableHourslist.size(); k++) {
                                        String Wono = CommonFunction.checkString(nonBillableHourslist.get(k).getWorkOrderNo(), "");
                                        String date = CommonFunction.checkString(nonBillableHourslist.get(k).getWorkingDate(), "");
                                        // Keeps the text before the first "T", so
                                        // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd". A date with
                                        // no "T" makes indexOf return -1, substring throws, and
                                        // the outer catch shows the error message.
                                        String tempdate = date.substring(0, date.indexOf("T"));
                                        String nonBillableHoursId = CommonFunction.checkString(nonBillableHourslist.get(k).getEmployeeNonBillableTimeId(), "");
                                        Log.e(nonBillableHourslist.get(i).getEmployeeNonBillableTimeId() + "----" + Wono,
                                                slotlist.get(j) + "--" + CommonFunction.convertDateFormat(tempdate));
                                        // A cell is filled when this entry's non-billable id and
                                        // date both match the row's id and the column's day.
                                        if (nonBillableHourslist.get(i).getEmployeeNonBillableTimeId().equals(nonBillableHoursId)
                                                && slotlist.get(j).equals(CommonFunction.convertDateFormat(tempdate))) {
                                            // Copies only the fields the grid uses into a new DTO.
                                            // The sub work order issue and POC name are saved for
                                            // the row label, and since columns are scanned left to
                                            // right, the last day that matched supplies the label
                                            // values.
                                            WeeklyTimeSheet_DTO deatilsObj = new WeeklyTimeSheet_DTO();
                                            deatilsObj.setEmployeeNo(nonBillableHourslist.get(k).getEmployeeNo());
                                            deatilsObj.setWorkingDate(nonBillableHourslist.get(k).getWorkingDate());
                                            deatilsObj.setWorkOrderNo(nonBillableHourslist.get(k).getWorkOrderNo());
                                            deatilsObj.setWorkOrderId(nonBillableHourslist.get(k).getWorkOrderId());
                                            deatilsObj.setWorkingTime(nonBillableHourslist.get(k).getWorkingTime());
                                            deatilsObj.setServicePOCName(nonBillableHourslist.get(k).getServicePOCName());
                                            deatilsObj.setSubWorkOrderFirstIssue(nonBillableHourslist.get(k).getSubWorkOrderFirstIssue());
                                            sub_wo_no = nonBillableHourslist.get(k).getSubWorkOrderFirstIssue();
                                            sub_wo_poc = nonBillableHourslist.get(k).getServicePOCName();
                                            temp = deatilsObj;
                                            // Stops at the first match, so later entries for the
                                            // same id and day are not shown.
                                            break;
                                        }
                                    }

                                    // A day with no entry gets an empty DTO, which keeps that
                                    // column in its place.
                                    if (temp == null) {
                                        slotWisedatalist.add(new WeeklyTimeSheet_DTO());
                                    } else {
                                        slotWisedatalist.add(temp);
                                    }

                                } else {
                                    slotWisedatalist.add(new WeeklyTimeSheet_DTO());
                                }
                            }
                            // A non-billable row keeps its empty WorkOrderNo and its description;
                            // the drawing loop uses that empty number to show the description as
                            // the label.
                            WeeklyTimeSheetDisplay_DTO Displayobj = new WeeklyTimeSheetDisplay_DTO();
                            Displayobj.setWorkOrderNo(nonBillableHourslist.get(i).getWorkOrderNo());
                            Displayobj.setWorkOrderId(nonBillableHourslist.get(i).getWorkOrderId());
                            Displayobj.setWeeksentry(slotWisedatalist);
                            Displayobj.setDescription(nonBillableHourslist.get(i).getDescription());
                            Displayobj.setServicePOCName(sub_wo_poc);
                            Displayobj.setSubWorkOrderFirstIssue(sub_wo_no);

                            displaylist.add(Displayobj);
                        }


                        // Work order rows are added after the non-billable ones, so they are drawn
                        // below them, in the sorted order of their numbers.
                        for (int i = 0; i < WO_no_distinct.size(); i++) {
                            String sub_wo_no = "";
                            String sub_wo_poc = "";
                            List<WeeklyTimeSheet_DTO> slotWisedatalist = new ArrayList<WeeklyTimeSheet_DTO>();

                            for (int j = 0; j < slotlist.size(); j++) {
                                WeeklyTimeSheet_DTO temp = null;
                                if (j != 0) {
                                    for (int k = 0; k < WOlist.size(); k++) {
                                        String Wono = CommonFunction.checkString(WOlist.get(k).getWorkOrderNo(), "");
                                        String date = CommonFunction.checkString(WOlist.get(k).getWorkingDate(), "");
                                        String tempdate = date.substring(0, date.indexOf("T"));

                                        Log.e(WO_no_distinct.get(i) + "----" + Wono,
                                                slotlist.get(j) + "--" + CommonFunction.convertDateFormat(tempdate));
                                        // Matches on work order number and day. The date-sorted
                                        // WOlist decides which entry wins when several fit.
                                        if (WO_no_distinct.get(i).equals(Wono)
                                                && slotlist.get(j).equals(CommonFunction.convertDateFormat(tempdate))) {
                                            WeeklyTimeSheet_DTO deatilsObj = new WeeklyTimeSheet_DTO();
                                            deatilsObj.setEmployeeNo(WOlist.get(k).getEmployeeNo());
                                            deatilsObj.setWorkingDate(WOlist.get(k).getWorkingDate());
                                            deatilsObj.setWorkOrderNo(WOlist.get(k).getWorkOrderNo());
                                            deatilsObj.setWorkOrderId(WOlist.get(k).getWorkOrderId());
                                            deatilsObj.setWorkingTime(WOlist.get(k).getWorkingTime());
                                            deatilsObj.setServicePOCName(WOlist.get(k).getServicePOCName());
                                            deatilsObj.setSubWorkOrderFirstIssue(WOlist.get(k).getSubWorkOrderFirstIssue());
                                            sub_wo_no = WOlist.get(k).getSubWorkOrderFirstIssue();
                                            sub_wo_poc = WOlist.get(k).getServicePOCName();
                                            temp = deatilsObj;
                                            break;
                                        }

                                    }

                                    if (temp == null) {
                                        slotWisedatalist.add(new WeeklyTimeSheet_DTO());
                                    } else {
                                        slotWisedatalist.add(temp);
                                    }

                                } else {
                                    slotWisedatalist.add(new WeeklyTimeSheet_DTO());
                                }
                            }
                            WeeklyTimeSheetDisplay_DTO Displayobj = new WeeklyTimeSheetDisplay_DTO();
                            Displayobj.setWorkOrderNo(WO_no_distinct.get(i));
                            // Because WOlist is sorted by date, the first entry found here is the
                            // one from the latest working date string.
                            String woId = "";
                            for (WeeklyTimeSheet_DTO wo : WOlist) {
                                if (WO_no_distinct.get(i).equals(wo.getWorkOrderNo())) {
                                    woId = wo.getWorkOrderId();
                                    break;
                                }
                            }
                            Displayobj.setWorkOrderId(woId);
                            Displayobj.setWeeksentry(slotWisedatalist);
                            // Work order rows have an empty description; their label is built from
                            // the number, POC name and sub work order issue instead.
                            Displayobj.setDescription("");
                            Displayobj.setServicePOCName(sub_wo_poc);
                            Displayobj.setSubWorkOrderFirstIssue(sub_wo_no);

                            displaylist.add(Displayobj);
                        }
                        // create slot
                        for (int i = 0; i < displaylist.size(); i++) {

                            final WeeklyTimeSheetDisplay_DTO deatailsobj = displaylist
                                    .get(i);
                            List<WeeklyTimeSheet_DTO> weeksentry = deatailsobj
                                    .getWeeksentry();

                            // Row ids are 124536 plus the row index, so they are unique within one
                            // search.
                            LinearLayout lLayout = CommonFunction
                                    .createHorizontalLinearLayout(124536 + i, 0,
                                            ctx);
                            for (int j = 0; j < weeksentry.size(); j++) {

                                final WeeklyTimeSheet_DTO slotObj = weeksentry
                                        .get(j);
                                // Inflating with a null parent ignores the layout parameters on
                                // the item layout's root view.
                                View slotView = LayoutInflater.from(ctx)
                                        .inflate(R.layout.weekly_time_sheet_item,
                                                null);

                                // The white background sets data cells apart from header and
                                // totals cells, which use stopjobheaderbg.
                                slotView.setBackgroundResource(R.drawable.stopjobheaderbg_white);
                                TextView Combaination = (TextView) slotView
                                        .findViewById(R.id.item);

                                //WO #
                                if (j == 0) {

                                    // An empty WorkOrderNo marks a non-billable row, which shows
                                    // its description and gets no click listener.
                                    if (deatailsobj.getWorkOrderNo().equals("")) {
                                        Combaination.setText(deatailsobj.getDescription());
                                    } else {
                                        final String pocName = CommonFunction
                                                .checkString(deatailsobj
                                                        .getServicePOCName(), "");
                                        String subWOFirstIssue = CommonFunction
                                                .checkString(deatailsobj
                                                        .getSubWorkOrderFirstIssue(), "");

                                        // The sub work order issue goes through the helper with a
                                        // limit of 50 before the empty checks below.
                                        subWOFirstIssue = CommonFunction.getNumberOfCharactorFromString(subWOFirstIssue, 50);

                                        // Exactly one of the four cases applies, and the parts
                                        // that are present are joined with blank lines. For
                                        // example, with a POC name and no issue the label is the
                                        // number, a blank line, then the POC name.
                                        if (pocName.equals("") && subWOFirstIssue.equals("")) {
                                            Combaination.setText(deatailsobj.getWorkOrderNo());
                                        }
                                        else if (!pocName.equals("") && !subWOFirstIssue.equals("")) {
                                            Combaination.setText(deatailsobj.getWorkOrderNo() + "\n\n" + pocName + "\n\n" + subWOFirstIssue);
                                        }
                                        else if (!pocName.equals("") && subWOFirstIssue.equals("")) {
                                            Combaination.setText(deatailsobj.getWorkOrderNo() + "\n\n" + pocName);
                                        }
                                        else if (pocName.equals("") && !subWOFirstIssue.equals("")) {
                                            Combaination.setText(deatailsobj.getWorkOrderNo() + "\n\n" + subWOFirstIssue);
                                        }

                                        // The tag carries the work order id to the click listener.
                                        // checkString turns a null id into "", which the listener
                                        // treats as not found.
                                        Combaination.setTag(CommonFunction
                                                .checkString(deatailsobj.getWorkOrderId(), ""));

                                        Combaination.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                String WoId = (String) view
                                                        .getTag();
                                                if (!WoId.equals("")) {
                                                    // Opens the work order only if it exists on the
                                                    // device and its batch is not released. Otherwise a
                                                    // toast explains why it did not open.
                                                    AppointmentInfoDto obj = dpsFunctionFlow.checkIfWorkOrderExistLocally(WoId.trim());
                                                    if (obj == null) {
                                                        Toast.makeText(
                                                                ctx,
                                                                "Selected word order does not exist in display service work order range.",
                                                                Toast.LENGTH_SHORT)
                                                                .show();
                                                    } else {
                                                        if (obj.isBatchReleased()) {
                                                            Toast.makeText(ctx, "You can not edit employee time.", Toast.LENGTH_SHORT).show();
                                                        } else {

                                                            Intent serviceIntent = new Intent(ctx, Tab_MechanicalActivity.class);
                                                            serviceIntent.putExtra(ParameterUtill.WorkorderId, WoId);
                                                            startActivity(serviceIntent);
                                                        }
                                                    }


                                                } else {
                                                    Toast.makeText(
                                                            ctx,
                                                            "Selected word order does not exist in display service work order range.",
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }

                                            }
                                        });
                                    }
                                    // Applied to every label cell, including non-billable labels
                                    // that have no listener.
                                    Combaination.setFocusable(false);
                                    Combaination.setEnabled(true);
                                    Combaination.setClickable(true);
                                } else {
                                    // Day cells show the working time text exactly as the server
                                    // sent it.
                                    Combaination.setText(slotObj.getWorkingTime());
                                }
                                // Lets long text scroll inside the cell.
                                Combaination
                                        .setMovementMethod(new ScrollingMovementMethod());
                                lLayout.addView(slotView);
                            }

                            // Each finished row is added under the header, keeping displaylist
                            // order.
                            StopJobRootDynamicRootLout.addView(lLayout);
                            StopJobRootDynamicRootLout.invalidate();
                        }

                        // Builds the totals row. For each day column it takes the first "Total"
                        // entry with that date; a day with no total gets an empty string, and
                        // column 0 reads "Total".
                        ArrayList<String> totalmodilist1 = new ArrayList<String>();
                        for (int i = 0; i < slotlist.size(); i++) {
                            String temptotalhours = "";
                            if (i != 0) {
                                for (int j = 0; j < totallist.size(); j++) {
                                    String date = CommonFunction
                                            .checkString(totallist.get(j).getWorkingDate(), "");
                                    String tempdate = date.substring(0,
                                            date.indexOf("T"));
                                    Log.e("", slotlist.get(i) + "-----"
                                            + CommonFunction.convertDateFormat(tempdate));
                                    if (slotlist.get(i).equals(
                                            CommonFunction.convertDateFormat(tempdate))) {
                                        temptotalhours = totallist.get(j)
                                                .getWorkingTime();
                                        break;
                                    }
                                }
                                Log.e("-----", "---" + temptotalhours);
                                totalmodilist1.add(temptotalhours);
                            } else {
                                totalmodilist1.add("Total");
                            }
                        }
                        // With isTotal true, the values are shown as they are, without the weekday
                        // prefix that the top header adds.
                        createHeaderofSlots(totalmodilist1, true);

                        // Builds the summary line from the raw JSON. Any failure in this inner try
                        // is only logged, which leaves the grid in place without a summary.
                        Set<String> headSet = new HashSet<>();
                        JSONArray totalJsonArray = new JSONArray();
                        try {
                            for (int k = 0; k < jsonObject.length(); k++) {
                                // Matches "Total" ignoring case here, while the split into buckets
                                // above compares it exactly. getString throws if WorkOrderNo is
                                // missing, and the summary is then skipped.
                                if (jsonObject.getJSONObject(k).getString("WorkOrderNo").equalsIgnoreCase("Total")) {
                                    totalJsonArray.put(jsonObject.getJSONObject(k));
                                }
                            }

                            for (int k = 0; k < totalJsonArray.length(); k++) {
                                // Each total's WorkingTime holds one "category - duration" line
                                // per category, separated by newlines with any surrounding spaces.
                                // The text before the last " - " is the category key, so a line
                                // without " - " makes substring throw and skips the summary.
                                List<String> total_hours = Arrays.asList(totalJsonArray.getJSONObject(k).getString("WorkingTime").split("\\s*\n\\s*"));
                                for (int p = 0; p < total_hours.size(); p++) {
                                    headSet.add(total_hours.get(p).substring(0, total_hours.get(p).lastIndexOf(" - ")));
                                }
                            }
                            // A HashSet gives no fixed order; the order shown is set later by
                            // sorting and by placing Regular and Holiday.
                            List<String> headerList = new ArrayList<String>(headSet);
                            JSONArray newArray = new JSONArray();
                            // For each category, adds up its minutes across every day's total. For
                            // example, Regular at 120 minutes on one day and 90 on another gives
                            // 210, which minutesToString then formats.
                            for (int k = 0; k < headerList.size(); k++) {
                                int time = 0;
                                for (int j = 0; j < totalJsonArray.length(); j++) {
                                    List<String> total_hours = Arrays.asList(totalJsonArray.getJSONObject(j).getString("WorkingTime").split("\\s*\n\\s*"));
                                    for (int p = 0; p < total_hours.size(); p++) {
                                        String startTime = total_hours.get(p).substring(0, total_hours.get(p).lastIndexOf(" - "));
                                        String endTime = total_hours.get(p).substring(total_hours.get(p).lastIndexOf(" - ") + 3);
                                        if (startTime.equals(headerList.get(k))) {
                                            time = time + CommonFunction.getTotalTimeInMinute(endTime);
                                        }
                                    }
                                }
                                JSONObject durationObj = new JSONObject();
                                durationObj.put("duration", MillisecindstoStrings.minutesToString(time));
                                durationObj.put("title", headerList.get(k));
                                newArray.put(durationObj);

                            }
                            Log.e("totalJsonArray", "-->" + newArray);
                            JSONArray finalArray = new JSONArray();
                            JSONObject regularObj = null;
                            JSONObject holidayObj = null;
                            // Takes Regular and Holiday out, ignoring case, so they can go first
                            // and last; every other category goes into finalArray.
                            for (int i = 0; i < newArray.length(); i++) {

                                String title = newArray.getJSONObject(i).getString("title");
                                if (title.equalsIgnoreCase("Regular")) {
                                    regularObj = newArray.getJSONObject(i);
                                } else if (title.equalsIgnoreCase("Holiday")) {
                                    holidayObj = newArray.getJSONObject(i);
                                } else {
                                    finalArray.put(newArray.getJSONObject(i));
                                }
                            }


                            Gson gson = new Gson();
                            List<WeeklyTimeSheetOverAllTotalDTO> totalArray =
                                    gson.fromJson(finalArray.toString(),
                                            new TypeToken<List<WeeklyTimeSheetOverAllTotalDTO>>() {
                                            }.getType());
                            // Other categories are sorted alphabetically, ignoring case.
                            Collections.sort(totalArray,
                                    new Comparator<com.info.dreampestservices.dto.WeeklyTimeSheetOverAllTotalDTO>() {
                                        public int compare(com.info.dreampestservices.dto.WeeklyTimeSheetOverAllTotalDTO o1,
                                                           com.info.dreampestservices.dto.WeeklyTimeSheetOverAllTotalDTO o2) {
                                            return (o1.getTitle().compareToIgnoreCase(
                                                    o2.getTitle()));
                                        }
                                    });


                            // Regular is rebuilt as a DTO and put at the front, and Holiday goes
                            // at the end. For example, Drive, Holiday, Overtime and Regular end up
                            // in the order Regular, Drive, Overtime, Holiday.
                            if (regularObj != null) {

                                JSONObject regular = new JSONObject();
                                regular.put("duration", regularObj.getString("duration"));
                                regular.put("title", regularObj.getString("title"));

                                WeeklyTimeSheetOverAllTotalDTO regularDTO = new Gson().fromJson("" + regular, WeeklyTimeSheetOverAllTotalDTO.class);
                                totalArray.add(0, regularDTO);
                            }
                            if (holidayObj != null) {

                                JSONObject holiday = new JSONObject();
                                holiday.put("duration", holidayObj.getString("duration"));
                                holiday.put("title", holidayObj.getString("title"));

                                WeeklyTimeSheetOverAllTotalDTO holidayDTO = new Gson().fromJson("" + holiday, WeeklyTimeSheetOverAllTotalDTO.class);
                                totalArray.add(totalArray.size(), holidayDTO);
                                Log.e("test", "---->");
                            }


                            // The summary view is added below the totals row, as the last child of
                            // the container.
                            createTotalView(totalArray);


                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonFunction.messageBox("Unable to show the time sheet.", ctx);
                    }
                }
            }
        };

        // Adds the authentication headers from Const to the request.
        cb.headers(Const.getBasicHeader(ctx));

        // The progress dialog is shown while the request runs, and the response is requested as a
        // JSONArray.
        aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(varUrl, JSONArray.class, cb);
    }

    /**
     * Joins the entries into one HTML string of the form bold title, colon, duration, separated by
     * commas. The first entry has no leading comma, and an empty list gives an empty string.
     */
    private void createTotalView(List<WeeklyTimeSheetOverAllTotalDTO> totalArray) {

        String html = "";
        for (int i = 0; i < totalArray.size(); i++) {
            if (i == 0) {
                html = "<b>" + totalArray.get(i).getTitle() + "</b>: " + totalArray.get(i).getDuration();
            } else {
                html = html + ", <b>" + totalArray.get(i).getTitle() + "</b>: " + totalArray.get(i).getDuration();
            }

        }


        View slotView = LayoutInflater.from(ctx).inflate(R.layout.weekly_time_sheet_total_item, null);
        // Only the hours view is filled in here; the title view keeps whatever text the layout
        // gives it.
        TextView headerView = (TextView) slotView.findViewById(R.id.TitleName);
        TextView hoursView = (TextView) slotView.findViewById(R.id.SlotHours);

        try {

            // Html.fromHtml turns the bold tags into styled text. Any exception is only logged,
            // which leaves the hours view as the layout gives it.
            hoursView.setText(Html.fromHtml(html));
        } catch (Exception e) {
            e.printStackTrace();
        }

        headerView.setMovementMethod(new ScrollingMovementMethod());
        hoursView.setMovementMethod(new ScrollingMovementMethod());

        StopJobRootDynamicRootLout.addView(slotView);
        // The counter goes up even though this view gets no id, so the next header row gets a new
        // value.
        loutid = loutid + 1;
        StopJobRootDynamicRootLout.invalidate();
    }

    /**
     * Adds a single row with one header-styled cell per entry. The loop over i runs once, so i ==
     * 0 always holds, and the first cell shows its text as it is. Other cells show the text as it
     * is for the totals row, or the weekday and date on two lines for the top header.
     */
    private void createHeaderofSlots(ArrayList<String> headerlist,
                                     boolean isTotal) {
        for (int i = 0; i < 1; i++) {

            // The row takes the current loutid as its id, and the counter is raised once the row
            // is added.
            LinearLayout lLayout = CommonFunction.createHorizontalLinearLayout(
                    loutid, 0, ctx);
            for (int j = 0; j < headerlist.size(); j++) {
                View ColumnView = LayoutInflater.from(ctx).inflate(
                        R.layout.weekly_time_sheet_item, null);
                // Header cells use stopjobheaderbg, unlike the white data cells.
                ColumnView.setBackgroundResource(R.drawable.stopjobheaderbg);
                TextView Combaination = (TextView) ColumnView
                        .findViewById(R.id.item);

                if (i == 0 && j == 0) {
                    Combaination.setText(headerlist.get(j));
                } else {
                    if (isTotal) {
                        Combaination.setText(headerlist.get(j));
                    } else {
                        Combaination.setText(CommonFunction
                                .getday_from_date(headerlist.get(j))
                                + "\n\n" + headerlist.get(j));
                    }
                }
                Combaination.setMovementMethod(new ScrollingMovementMethod());
                lLayout.addView(ColumnView);
            }
            StopJobRootDynamicRootLout.addView(lLayout);
            loutid = loutid + 1;
        }
        StopJobRootDynamicRootLout.invalidate();
    }

    /**
     * Picks slot sizes from the display in pixels. Widths under 900 give 170 by 85, and widths of
     * 1300 or more give 240 by 100. Widths in between get a width of 230, with a height of 120
     * when the display is under 1900 pixels tall and 95 otherwise, so 1200 by 1920 gives 230 by
     * 95.
     */
    void getScreenDimension() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int hight = displaymetrics.heightPixels;

        if (width < 900) {
            slot_width = 170;
            slot_height = 85;
        } else if (width < 1300) {
            slot_width = 230;
            if (hight < 1900) {
                slot_height = 120;
            } else {
                slot_height = 95;
            }

        } else {
            slot_width = 240;
            slot_height = 100;
        }

    }


}
