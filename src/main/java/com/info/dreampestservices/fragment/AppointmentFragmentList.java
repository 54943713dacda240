/*
 * Shows the signed-in employee's appointments as one sorted list. The list merges service work
 * orders, sales appointments, employee block times and appointment tasks read from the local
 * database and preferences. setListData builds the default view: rows that pass
 * CommonFunction.isTodaysTask and are not finished. getAllListData builds the same merge without
 * those limits, so the filter dialog can search every row. Both feed sortAppontments and hand
 * their result to AdapterAppointment, and listItemSales is the shared list that the adapter, the
 * search and onResume all read. Free-text search shows a narrowed copy of that list, whereas the
 * filter dialog and the Today/All radio group replace its contents and store their criteria in
 * preferences for the next dialog.
 */
package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.WeeklyCalendarActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.AdapterAppointment;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentTasksDTO;
import com.info.dreampestservices.dto.EmployeeBlockTimeDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.utills.Appointment_Filter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as its own click listener for the filter, clear and add icons, and as the checked-change
 * listener for the Today/All radio group, so each callback branches on which view or group fired.
 */
public class AppointmentFragmentList extends ListFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Argument key under which newInstance stores its text.
     */
    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * Service work orders kept by the status rules; their rows are appended to listItemSales after
     * loading, so this list is never handed to the adapter on its own.
     */
    ArrayList<AppointmentInfoDto> listItemService = new ArrayList<>();
    /**
     * Rows backing the adapter: block times, tasks, sales rows and then service rows, sorted
     * together. getList1 replaces its contents with filter results, so after a filter it holds
     * only the matches until setListData runs again.
     */
    ArrayList<AppointmentInfoDto> listItemSales = new ArrayList<>();
    private AdapterAppointment mAdapter;
    private ListView listView;
    private TabLayout TabLout;
    SwipeRefreshLayout mSwipeRefreshLayout;
    public EditText SearchLead_edtxt;
    private ImageView AddIcon, btn_Clear;
    /**
     * Hosting activity captured in onCreateView; the radio handler writes preferences through it
     * and the add action passes it to the dialog helper.
     */
    private Activity mcontext;
    /**
     * Default date range for the filter dialog, chosen in filterAlert and read later by the date
     * picker click listeners, which is why these are fields rather than locals.
     */
    private String fromDate_Sales;
    private String toDate_Sales;
    /**
     * Status choices for the dialog spinner, rebuilt on every filterAlert and kept so the clear
     * handler can look up the index of Incomplete.
     */
    private ArrayList<String> statusNameList;
    private TextView FilterDate_txt;
    private TextView FilterStatus_txt;
    private RadioGroup TodayAll_RadioGroup;
    private RadioButton Today_RadioBtn, All_RadioBtn;
    /**
     * Latest query from either the search field or the toolbar search view; both write it.
     */
    String searchText = "";
    ImageView FilterBtn;
    FloatingActionButton FilterIcon;
    AppointmentInfoDto appointmentInfoDto;
    /**
     * Database helper that setListData and getAllListData create anew. filterAlert reads the
     * status table through it, so it relies on a list load having run first, which onCreateView
     * ensures.
     */
    DpsFunctionFlow dpsFunctionFlow;


    @Override
    public void onClick(View v) {
        // FilterIcon and FilterBtn open the same dialog. Emptying the search text fires the text
        // watcher, which puts a new adapter over the full listItemSales back on the list.
        if (v == FilterIcon || v == FilterBtn) {
            filterAlert();
        } else if (v == btn_Clear) {
            SearchLead_edtxt.setText("");
        } else if (v == AddIcon) {
            // The add-appointment dialog opens only when CommonFunction.haveInternet reports a
            // connection; otherwise a network alert is shown and nothing is added.
            if (CommonFunction.haveInternet(mcontext)) {
                CommonFunction_2.appointmentAdd_Dialog(mcontext);
            } else {
                CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", mcontext);
            }
        }
    }

    /**
     * Stores the text in the fragment's arguments under TEXT_FRAGMENT, which the framework keeps
     * when it recreates the fragment.
     */
    public static AppointmentFragmentList newInstance(String text) {
        AppointmentFragmentList f = new AppointmentFragmentList();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);
        return f;
    }


    /**
     * Finds the views, wires the listeners, loads the list and adds the List/Calendar tabs.
     * listView must be found before setListData runs, and the radio listener is attached before
     * the Today button is checked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Replaces the process-wide default handler for uncaught exceptions with a
        // TopExceptionHandler for this activity, and does so again each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View view = inflater.inflate(R.layout.appointment_listview, container, false);
        mcontext = getActivity();
        AddIcon = (ImageView) view.findViewById(R.id.AddIcon);
        AddIcon.setOnClickListener(this);

        // ListFragment looks its list up by android.R.id.list, so this field and the fragment's
        // own list calls refer to the same ListView.
        listView = view.findViewById(android.R.id.list);
        FilterIcon = (FloatingActionButton) view.findViewById(R.id.FilterIcon);
        FilterBtn = (ImageView) view.findViewById(R.id.FilterBtn);
        FilterBtn.setOnClickListener(this);
        SearchLead_edtxt = (EditText) view.findViewById(R.id.SearchLead_edtxt);
        btn_Clear = (ImageView) view.findViewById(R.id.btn_Clear);
        btn_Clear.setOnClickListener(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Needed for onCreateOptionsMenu to be called, which adds the search action to the
        // toolbar.
        setHasOptionsMenu(true);

        //Filter Text view
        FilterDate_txt = view.findViewById(R.id.FilterDate_txt);
        FilterStatus_txt = view.findViewById(R.id.FilterStatus_txt);

        // Filter Radio Buttons for Tab
        Today_RadioBtn = view.findViewById(R.id.Today_RadioBtn);
        All_RadioBtn = view.findViewById(R.id.All_RadioBtn);
        TodayAll_RadioGroup = view.findViewById(R.id.TodayAll_RadioGroup);
        TodayAll_RadioGroup.setOnCheckedChangeListener(this);
        // The group's listener is attached just above. If the layout leaves Today unchecked, this
        // call therefore reaches onCheckedChanged, which loads today's rows and saves today's date
        // as the filter range.
        Today_RadioBtn.setChecked(true);

        // The header starts in the Today / Incomplete state, matching the rows setListData
        // produces.
        FilterDate_txt.setText("Today, " + DpsFunctionFlow.getDate_withday_YYYYMMDD(CommonFunction.getCurrentDateTime()));
        FilterStatus_txt.setText("Incomplete");

        // Pull-to-refresh does not reload in place. It stops the spinner and replaces the hosting
        // activity with a fresh AppointmentActivity, so the whole screen, this fragment included,
        // is built again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("setOnRefreshListener", "--->");
                mSwipeRefreshLayout.setRefreshing(false);
                Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                // Finishing the current activity keeps it from staying on the back stack beneath
                // the new one.
                getActivity().finish();
                startActivity(intent);
            }
        });

        SearchLead_edtxt.addTextChangedListener(new TextWatcher() {

            // The clear icon is visible only while there is text. A query of two or more
            // characters filters through getList; shorter text restores the full list. For
            // example, typing 'a' still shows every row, while 'ab' narrows it.
            @Override
            public void afterTextChanged(Editable arg0) {
                String text = arg0.toString();
                if (text.equals("")) {
                    btn_Clear.setVisibility(View.GONE);
                } else {
                    btn_Clear.setVisibility(View.VISIBLE);
                }
                searchText = text;
                if (text.length() > 1) {
                    getList(text);
                } else {
                    // A fresh adapter is attached instead of notifying the old one, because
                    // getList may have left an adapter over a different, narrowed list.
                    mAdapter = new AdapterAppointment(getActivity(), listItemSales);
                    listView.setAdapter(mAdapter);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Loads the list once the search and filter views exist and before the tabs are added.
        setListData();

        FilterIcon.setOnClickListener(this);

        TabLout = (TabLayout) view.findViewById(R.id.TabLout);
        TabLout.addTab(TabLout.newTab().setCustomView(addTabtoView(mcontext, "List")));
        TabLout.addTab(TabLout.newTab().setCustomView(addTabtoView(mcontext, "Calendar")));
        // Tab 0 is selected before the tab listener is attached, so this selection does not
        // trigger the calendar switch below.
        TabLout.getTabAt(0).select();
        TabLout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("========", "tab click" + tab.getPosition());
                // Only the Calendar tab at position 1 acts: it finishes this activity and opens
                // WeeklyCalendarActivity. Selecting List does nothing, since this screen already
                // is the list.
                if (tab.getPosition() == 1) {
                    Intent intent = new Intent(getActivity(), WeeklyCalendarActivity.class);
                    getActivity().finish();
                    startActivity(intent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    /**
     * Inflates one tab's custom view with no parent and sets its label. It is static because it
     * uses only the given context.
     */
    public static View addTabtoView(Context c, String str) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(c).inflate(R.layout.appointmentlist_calendar_tab_item, null);
        TextView txt = linearLayout.findViewById(R.id.TabName_txt);
        txt.setText(str);
        return linearLayout;
    }

    /**
     * Applies a pending row change that another screen leaves in ParameterUtill. Nothing happens
     * until an adapter exists and listItemSales has rows; the pending data then waits for a later
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            if (listItemSales.size() > 0) {
                if (!ParameterUtill.IsReopenOpportunityData.equalsIgnoreCase("")) {
                    // The data is comma-separated with spaces around commas removed, and its first
                    // five parts are status, stage, customer-not-present flag, modified date and
                    // synced flag. For example 'a , b,true,c,d' yields a, b, true, c and d.
                    List<String> strList = Arrays.asList(ParameterUtill.IsReopenOpportunityData.split("\\s*,\\s*"));
                    int position = Integer.valueOf(CommonFunction.checkString(ParameterUtill.IsReopenOpportunityPosition, "0"));
                    // The position indexes listItemSales as it stands now, which is the filtered
                    // list if getList1 replaced it. The size check skips an index that is out of
                    // range, for example position 5 on a list of 3 rows.
                    if (listItemSales.size() > position) {
                        listItemSales.get(position).setStatusSysName(strList.get(0));
                        listItemSales.get(position).setStageSysName(strList.get(1));
                        listItemSales.get(position).setIsCustomerNotPresent(Boolean.valueOf(strList.get(2)));
                        listItemSales.get(position).setModifiedDate(strList.get(3));
                        listItemSales.get(position).setSyncedToServer(strList.get(4));
                        mAdapter.notifyDataSetChanged();
                    }
                    // Cleared even when the index was out of range, so the same data is applied at
                    // most once.
                    ParameterUtill.IsReopenOpportunityData = "";
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds listItemSales from the database and preferences, keeping only rows for today that
     * are not finished, then sorts it and attaches a new adapter. Both lists are cleared first, so
     * calling it again never doubles rows.
     */
    public void setListData() {

        listItemService.clear();
        listItemSales.clear();

        // A new helper is made on each load, and filterAlert later uses whichever instance the
        // latest load created.
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        //Appointment Queries
        String employeeNo = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeNumber").trim();
        // Service rows are queried by the trimmed employee number, and sales rows by company key
        // plus employee number. Both come back as JSON arrays that Gson maps onto the same
        // AppointmentInfoDto type.
        JSONArray jsday = dpsFunctionFlow.getAllServiceDetailForTab(employeeNo);
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        JSONArray jsSalesdetails = dpsFunctionFlow.getAllSalesDetail_IsInvisible(companyKey, employeeNo);
        if (jsSalesdetails.length() <= 0) {
            jsSalesdetails = dpsFunctionFlow.getAllSalesDetail_IsInvisible(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"), employeeNo);
        }

        // Mapping both sources onto one DTO lets a single adapter, comparator and search filter
        // handle every row kind; each source fills a different set of fields.
        Gson gson = new Gson();
        List<AppointmentInfoDto> serList = gson.fromJson(jsday.toString(),
                new TypeToken<List<AppointmentInfoDto>>() {
                }.getType());
        List<AppointmentInfoDto> salesList = gson.fromJson(jsSalesdetails.toString(),
                new TypeToken<List<AppointmentInfoDto>>() {
                }.getType());

        List<AppointmentInfoDto> todayserList = new ArrayList<>();
        List<AppointmentInfoDto> todaysalesList = new ArrayList<>();

        //changes of today's task of appointment list
        for (int i = 0; i < serList.size(); i++) {
            // A service row stays only if its start date-time passes isTodaysTask and its work
            // order status is none of Completed, Reset or CompletePending, compared ignoring case.
            // For example, a row with status 'completed' is dropped.
            if (CommonFunction.isTodaysTask(serList.get(i).getScheduleStartDateTime())//set today's task at AppointmentFrgList
                    && !serList.get(i).getWorkorderStatus().equalsIgnoreCase("Completed")
                    && !serList.get(i).getWorkorderStatus().equalsIgnoreCase("Reset")
                    && !serList.get(i).getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                todayserList.add(serList.get(i));
            }
        }
        for (int i = 0; i < salesList.size(); i++) {
            // Sales rows are tested on ScheduleStartDate rather than the service date-time field.
            // Only Complete and Reset are excluded here; CompletePending is not checked for sales.
            if (CommonFunction.isTodaysTask(salesList.get(i).getScheduleStartDate())
                    && !salesList.get(i).getStatusSysName().equalsIgnoreCase("Complete")
                    && !salesList.get(i).getStatusSysName().equalsIgnoreCase("Reset")) {
                todaysalesList.add(salesList.get(i));
            }
        }

        // The kept rows are copied back into serList and salesList so the code below works on
        // those lists unchanged. The temporary lists are then emptied.
        serList.clear();
        salesList.clear();
        serList.addAll(todayserList);
        salesList.addAll(todaysalesList);
        todayserList.clear();
        todaysalesList.clear();

        // Each row kind keeps its dates in different fields, so they are copied into the shared
        // SortScheduleDate and SortModifiedDate that sortAppontments reads. Service rows use
        // ScheduleStartDateTime and sales rows use ScheduleStartDate.
        for (int j = 0; j < serList.size(); j++) {
            serList.get(j).setSortScheduleDate(serList.get(j).getScheduleStartDateTime());
            serList.get(j).setSortModifiedDate(serList.get(j).getModifiedDate());
        }
        for (int j = 0; j < salesList.size(); j++) {
            salesList.get(j).setSortScheduleDate(salesList.get(j).getScheduleStartDate());
            salesList.get(j).setSortModifiedDate(salesList.get(j).getModifiedDate());
        }

        // Block times come from a JSON array stored in preferences, defaulting to an empty array.
        // Each entry becomes a DTO flagged as a block time, sorted by FromDate and ModifyDate. A
        // failure ends this loop but keeps the entries already added, and the task loading below
        // still runs.
        try {
            //Employee Block Time
            String blockTime = PreferenceConnector.readString(getActivity(), "EMPLOYEE_BLOCK_TIME", "[]");

            JSONArray jBlockArray = new JSONArray(blockTime);
            EmployeeBlockTimeDTO employeeBlockTimeDTO;
            for (int b = 0; b < jBlockArray.length(); b++) {
                Gson gson1 = new Gson();
                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                employeeBlockTimeDTO = gson1.fromJson("" + jBlockArray.get(b), EmployeeBlockTimeDTO.class);
                appointmentInfoDto.setBlockTime_fromDate(employeeBlockTimeDTO.getFromDate());
                appointmentInfoDto.setBlockTime_Description(employeeBlockTimeDTO.getDescription());
                appointmentInfoDto.setBlockTime_modifyDate(employeeBlockTimeDTO.getModifyDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeId(employeeBlockTimeDTO.getEmployeeBlockTimeId());
                appointmentInfoDto.setBlockTime_BlockType(employeeBlockTimeDTO.getBlockType());
                appointmentInfoDto.setBlockTime_IsActive(employeeBlockTimeDTO.getIsActive());
                appointmentInfoDto.setBlockTime_toDate(employeeBlockTimeDTO.getToDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeAssignmentId(employeeBlockTimeDTO.getEmployeeBlockTimeAssignmentId());
                appointmentInfoDto.setBlockTime_Title(employeeBlockTimeDTO.getTitle());
                appointmentInfoDto.setBlockTime_EmployeeNo(employeeBlockTimeDTO.getEmployeeNo());
                appointmentInfoDto.setBlockTime_EmployeeName(employeeBlockTimeDTO.getEmployeeName());

                appointmentInfoDto.setSortScheduleDate(employeeBlockTimeDTO.getFromDate());
                appointmentInfoDto.setSortModifiedDate(employeeBlockTimeDTO.getModifyDate());

                // The flag lets _applyFilter tell block-time rows from appointments, since every
                // row shares one DTO type.
                appointmentInfoDto.setEmployeeBlockTime(true);

                if (CommonFunction.isTodaysTask(employeeBlockTimeDTO.getFromDate())) {
                    // Block times go straight into listItemSales, and only when FromDate passes
                    // isTodaysTask, so they bypass the display-by-status rule applied to
                    // appointments below.
                    listItemSales.add(appointmentInfoDto);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Appointment tasks follow the same pattern: each becomes a DTO flagged as a task, sorted
        // by DueDate and ModifiedDate. A failure while reading or mapping stops only this loop.
        try {
            //Appointment Tasks
            JSONArray jArray1 = dpsFunctionFlow.getAppointmentTasks();

            AppointmentTasksDTO appointmentTasksDTO;
            for (int j = 0; j < jArray1.length(); j++) {
                Gson gson2 = new Gson();
                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                appointmentTasksDTO = gson2.fromJson("" + jArray1.get(j), AppointmentTasksDTO.class);

                appointmentInfoDto.setTask_Status(appointmentTasksDTO.getStatus());
                appointmentInfoDto.setTask_ClientModifiedDate(appointmentTasksDTO.getClientModifiedDate());
                appointmentInfoDto.setTask_CreatedBy(appointmentTasksDTO.getCreatedBy());
                appointmentInfoDto.setTask_PriorityStr(appointmentTasksDTO.getPriorityStr());
                appointmentInfoDto.setTask_Priority(appointmentTasksDTO.getPriority());
                appointmentInfoDto.setTask_TaskTypeId(appointmentTasksDTO.getTaskTypeId());
                appointmentInfoDto.setTask_AssignedByStr(appointmentTasksDTO.getAssignedByStr());
                appointmentInfoDto.setTask_ReminderDate(appointmentTasksDTO.getReminderDate());
                appointmentInfoDto.setTask_FollowUpFromTaskId(appointmentTasksDTO.getFollowUpFromTaskId());
                appointmentInfoDto.setTask_CrmCompanyName(appointmentTasksDTO.getCrmCompanyName());
                appointmentInfoDto.setTask_ModifiedDate(appointmentTasksDTO.getModifiedDate());
                appointmentInfoDto.setTask_ModifiedBy(appointmentTasksDTO.getModifiedBy());
                appointmentInfoDto.setTask_EndDate(appointmentTasksDTO.getEndDate());
                appointmentInfoDto.setTask_AssignedToStr(appointmentTasksDTO.getAssignedToStr());
                appointmentInfoDto.setTask_LeadTaskId(appointmentTasksDTO.getLeadTaskId());
                appointmentInfoDto.setTask_AssignedTo(appointmentTasksDTO.getAssignedTo());
                appointmentInfoDto.setTask_ClientCreatedDate(appointmentTasksDTO.getClientCreatedDate());
                appointmentInfoDto.setTask_CrmContactName(appointmentTasksDTO.getCrmContactName());
                appointmentInfoDto.setTask_TaskName(appointmentTasksDTO.getTaskName());
                appointmentInfoDto.setTask_CreatedDate(appointmentTasksDTO.getCreatedDate());
                appointmentInfoDto.setTask_DueDate(appointmentTasksDTO.getDueDate());

                appointmentInfoDto.setSortScheduleDate(appointmentTasksDTO.getDueDate());
                appointmentInfoDto.setSortModifiedDate(appointmentTasksDTO.getModifiedDate());

                appointmentInfoDto.setTypeTask(true);

                // Like block times, tasks are kept only when DueDate passes isTodaysTask, and they
                // skip the status rule below.
                if (CommonFunction.isTodaysTask(appointmentTasksDTO.getDueDate())) {
                    listItemSales.add(appointmentInfoDto);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // With IS_DISPLAY_ALL_APPOINTMENTS unset or true, every remaining appointment is shown.
        // Otherwise APPOINTMENTLIST_DISPLAY_BY_STAUS is read as a comma-separated status list, and
        // a row stays only if its status matches one entry ignoring case. For example, 'Open,
        // Pending' keeps service rows whose work order status is 'open' and sales rows whose
        // StatusSysName is 'PENDING'.
        if (PreferenceConnector.readBoolean(getActivity(), "IS_DISPLAY_ALL_APPOINTMENTS", true)) {
            listItemService.addAll(serList);
            listItemSales.addAll(salesList);
        } else {
            String appointmentListDisplayByStaus = PreferenceConnector.readString(getActivity(),
                    "APPOINTMENTLIST_DISPLAY_BY_STAUS", "");
            List<String> strList = Arrays.asList(appointmentListDisplayByStaus.split("\\s*,\\s*"));
            List<String> strListLowerCase = new ArrayList<>();
            for (int i = 0; i < strList.size(); i++) {
                strListLowerCase.add(strList.get(i).toLowerCase());
            }

            for (int i = 0; i < serList.size(); i++) {
                AppointmentInfoDto appointmentInfoDto = serList.get(i);
                String strServiceStatus = CommonFunction.checkString(appointmentInfoDto.getWorkorderStatus(), "");
                if (strListLowerCase.contains(strServiceStatus.toLowerCase())) {
                    listItemService.add(appointmentInfoDto);
                }
            }

            for (int i = 0; i < salesList.size(); i++) {
                AppointmentInfoDto appointmentInfoDto = salesList.get(i);
                String strSaleStatus = CommonFunction.checkString(appointmentInfoDto.getStatusSysName(), "");
                if (strListLowerCase.contains(strSaleStatus.toLowerCase())) {
                    listItemSales.add(appointmentInfoDto);
                }
            }
        }

        // Service rows are appended after block times, tasks and sales rows. Collections.sort is
        // stable, so this order survives only among rows the comparator treats as equal.
        listItemSales.addAll(listItemService);
        sortAppontments(listItemSales);

        Log.e("total", "" + listItemSales.size());
        // The adapter wraps listItemSales itself, so in-place edits such as those in onResume
        // appear after notifyDataSetChanged.
        mAdapter = new AdapterAppointment(getActivity(), listItemSales);
        listView.setAdapter(mAdapter);
        listView.invalidate();
    }

    /**
     * Sorts the list in place by schedule date, or by modified date when
     * ISAPPOINTMENT_SORT_BY_SHEDULEDDATE is false. Each key has its own ascending/descending
     * preference, and all three preferences default to true. The flags are read once before
     * sorting, so every comparison in one sort uses the same settings.
     */
    private void sortAppontments(ArrayList<AppointmentInfoDto> listItemSales) {

        boolean isSortByScheduledDate = PreferenceConnector.readBoolean(getActivity(),
                "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);

        boolean isSortByScheduledDateAscending = PreferenceConnector.readBoolean(getActivity(),
                "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);

        boolean isSortByModifiedDateAscending = PreferenceConnector.readBoolean(getActivity(),
                "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

        Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto lhs, AppointmentInfoDto rhs) {

                // checkString turns null keys into empty strings for the emptiness test below; the
                // parse step reads the raw getters again.
                String lhsDate1 = CommonFunction.checkString(lhs.getSortScheduleDate(), "");
                String rhsDate1 = CommonFunction.checkString(rhs.getSortScheduleDate(), "");

                String lhsDate2 = CommonFunction.checkString(lhs.getSortModifiedDate(), "");
                String rhsDate2 = CommonFunction.checkString(rhs.getSortModifiedDate(), "");

                // Rows with no date for the active sort key sort after the rows that have one.
                if (isSortByScheduledDate) {
                    if (lhsDate1.equals("") || rhsDate1.equals("")) {
                        // Worked cases: left empty and right set gives 1, so the left row moves
                        // after; left set and right empty gives -1; both empty gives 0, which
                        // keeps their order. Only the active key is tested, so a row missing just
                        // its modified date still sorts normally by schedule date.
                        return lhsDate1.equals("") ? (rhsDate1.equals("") ? 0 : 1) : -1;
                    }
                } else {
                    if (lhsDate2.equals("") || rhsDate2.equals("")) {
                        return lhsDate2.equals("") ? (rhsDate2.equals("") ? 0 : 1) : -1;
                    }
                }

                // The formatter is created fresh for each comparison and used only within it.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date lhsDate = null;
                Date rhsDate = null;
                try {
                    if (isSortByScheduledDate) {
                        // Replacing 'T' with a space lets values of the form yyyy-MM-ddTHH:mm:ss
                        // fit the pattern. Parsing with a ParsePosition stops where the pattern
                        // ends, so trailing text such as fractional seconds is ignored. It returns
                        // null instead of throwing on a mismatch; formatting that null then
                        // throws, and the catch absorbs the error while the date stays null.
                        lhsDate1 = lhs.getSortScheduleDate().replace("T", " ");
                        rhsDate1 = rhs.getSortScheduleDate().replace("T", " ");

                        lhsDate = formatter.parse(lhsDate1, new java.text.ParsePosition(0));
                        rhsDate = formatter.parse(rhsDate1, new java.text.ParsePosition(0));
                        String datetime1 = formatter.format(lhsDate);
                        System.out.println(datetime1);

                        String datetime2 = formatter.format(rhsDate);
                        System.out.println(datetime2);
                    } else {
                        lhsDate2 = lhs.getSortModifiedDate().replace("T", " ");
                        rhsDate2 = rhs.getSortModifiedDate().replace("T", " ");

                        lhsDate = formatter.parse(lhsDate2, new java.text.ParsePosition(0));
                        rhsDate = formatter.parse(rhsDate2, new java.text.ParsePosition(0));
                        String datetime1 = formatter.format(lhsDate);
                        System.out.println(datetime1);

                        String datetime2 = formatter.format(rhsDate);
                        System.out.println(datetime2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A row whose date cannot be read goes after the rows that have one.
                if (lhsDate == null || rhsDate == null) {
                    // Boolean.compare orders false before true. So an unreadable left date with a
                    // parsed right one gives 1 and the left row moves after, and two unreadable
                    // dates compare equal.
                    return Boolean.compare(lhsDate == null, rhsDate == null);
                }

                // The descending cases swap the operands rather than negating the result. The
                // modified-date direction applies only when sorting by modified date.
                if (isSortByScheduledDate) {
                    if (isSortByScheduledDateAscending) {

                        return lhsDate.compareTo(rhsDate);
                    } else {

                        return rhsDate.compareTo(lhsDate);
                    }
                } else {
                    if (isSortByModifiedDateAscending) {

                        return lhsDate.compareTo(rhsDate);
                    } else {

                        return rhsDate.compareTo(lhsDate);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the search action from menu_existing, with a SearchView that follows the same rules
        // as the search field: two or more characters filter through getList, and shorter text
        // restores the full listItemSales. setIconifiedByDefault(false) keeps the query box
        // expanded.
        inflater.inflate(R.menu.menu_existing, menu);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                Log.e("Search", "" + query + " query");

                // Returning true marks the submit as handled, so the view starts no search intent.
                // The list is unchanged on submit because filtering already happened as the text
                // changed.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                searchText = newText;

                if (newText.length() > 1) {
                    getList(newText);
                } else {
                    if (newText.length() <= 3) {

                        mAdapter = new AdapterAppointment(getActivity(), listItemSales);
                        listView.setAdapter(mAdapter);
                    }

                }
                Log.e("Search", "" + newText + " query");

                return true;
            }
        });
        return;
    }


    /**
     * Filters listItemSales against the trimmed, lower-cased keyword and shows the matches through
     * a new adapter without touching listItemSales, so shorter text can bring back the full list.
     * A null keyword counts as empty and matches every row. The matches are also returned.
     */
    public List<AppointmentInfoDto> getList(String keyWord) {

        if (keyWord == null) keyWord = "";
        keyWord = keyWord.trim().toLowerCase();

        List<AppointmentInfoDto> list = new ArrayList<>();
        for (AppointmentInfoDto indexObj : listItemSales) {
            if (_applyFilter(indexObj, keyWord)) {
                list.add(indexObj);
            }
        }

        mAdapter = new AdapterAppointment(getActivity(), list);
        listView.setAdapter(mAdapter);
        return list;
    }

    /**
     * True when the keyword, already lower-cased by getList, occurs in any searched field of the
     * row, or when the keyword is empty. Every row kind checks customer, number, status, date,
     * company, instruction, lead, services and address fields; tasks add task name and block times
     * add title.
     */
    private boolean _applyFilter(AppointmentInfoDto indexObj, String keyWord) {

        if (keyWord.length() > 0) {
            // First, middle and last names are joined with no separator, so 'johnsmith' matches
            // first name John with last name Smith. A query such as 'john smith' can match only
            // through another field, for example CustomerName.
            String customerName = CommonFunction.checkString(indexObj.getFirstName(), "")
                    + CommonFunction.checkString(indexObj.getMiddleName(), "")
                    + CommonFunction.checkString(indexObj.getLastName(), "").trim();

            if (!CommonFunction.checkString(customerName, "").equals("")) {
                customerName = String.format("%s", customerName);
                customerName = customerName.toLowerCase();
            }

            String address = "";
            // The address parts are joined with ', ' even when a part is empty, so a keyword
            // spanning two parts, such as a city followed by ', ' and a state, can match.
            address = CommonFunction.checkString(indexObj.getServicesAddress1(), "").toLowerCase() + ", "
                    + CommonFunction.checkString(indexObj.getServiceAddress2(), "").toLowerCase() + ", "
                    + CommonFunction.checkString(indexObj.getServiceCity(), "").toLowerCase() + ", "
                    + CommonFunction.checkString(indexObj.getServiceState(), "").toLowerCase() + ", "
                    + CommonFunction.checkString(indexObj.getServiceZipcode(), "").toLowerCase();

            // WorkOrderNo, AccountNo and ThirdPartyAccountNo are matched by substring, so a query
            // like '12' hits any of them that contains it.
            String accountNo = CommonFunction.checkString(indexObj.getWorkOrderNo(), "").toLowerCase();
            String accountNo1 = CommonFunction.checkString(indexObj.getAccountNo(), "").toLowerCase();
            String accountNo2 = CommonFunction.checkString(indexObj.getThirdPartyAccountNo(), "").toLowerCase();
            String status = CommonFunction.checkString(indexObj.getWorkorderStatus(), "").toLowerCase();
            String serviceDateTime = CommonFunction.checkString(indexObj.getServiceDateTime(), "").toLowerCase();
            String companyName = CommonFunction.checkString(indexObj.getCompanyName(), "").toLowerCase();
            String instruction = CommonFunction.checkString(indexObj.getServiceInstruction(), "").toLowerCase();
            String leadName = CommonFunction.checkString(indexObj.getLeadName(), "").toLowerCase();
            String serCustomerName = CommonFunction.checkString(indexObj.getCustomerName(), "").toLowerCase();
            String LeadNumber = CommonFunction.checkString(indexObj.getLeadNumber(), "").toLowerCase();
            String services = CommonFunction.checkString(indexObj.getServices(), "").toLowerCase();
            boolean isTaskItem = indexObj.isTypeTask();
            boolean isBlockItem = indexObj.isEmployeeBlockTime();

            // The three branches differ only in the one extra field each adds. A row flagged as
            // both task and block time is checked as a task.
            if (isTaskItem) {
                String taskName = CommonFunction.checkString(indexObj.getTask_TaskName(), "").toLowerCase();

                return customerName.contains(keyWord)
                        || accountNo.contains(keyWord)
                        || accountNo1.contains(keyWord)
                        || accountNo2.contains(keyWord)
                        || status.contains(keyWord)
                        || serviceDateTime.contains(keyWord)
                        || companyName.contains(keyWord)
                        || instruction.contains(keyWord)
                        || leadName.contains(keyWord)
                        || serCustomerName.contains(keyWord)
                        || LeadNumber.contains(keyWord)
                        || services.contains(keyWord)
                        || address.contains(keyWord)
                        || taskName.contains(keyWord);

            } else if (isBlockItem) {
                String blockTitle = CommonFunction.checkString(indexObj.getBlockTime_Title(), "").toLowerCase();

                return customerName.contains(keyWord)
                        || accountNo.contains(keyWord)
                        || accountNo1.contains(keyWord)
                        || accountNo2.contains(keyWord)
                        || status.contains(keyWord)
                        || serviceDateTime.contains(keyWord)
                        || companyName.contains(keyWord)
                        || instruction.contains(keyWord)
                        || leadName.contains(keyWord)
                        || serCustomerName.contains(keyWord)
                        || LeadNumber.contains(keyWord)
                        || services.contains(keyWord)
                        || address.contains(keyWord)
                        || blockTitle.contains(keyWord);

            } else {
                return customerName.contains(keyWord)
                        || accountNo.contains(keyWord)
                        || accountNo1.contains(keyWord)
                        || accountNo2.contains(keyWord)
                        || status.contains(keyWord)
                        || serviceDateTime.contains(keyWord)
                        || companyName.contains(keyWord)
                        || instruction.contains(keyWord)
                        || leadName.contains(keyWord)
                        || serCustomerName.contains(keyWord)
                        || LeadNumber.contains(keyWord)
                        || services.contains(keyWord)
                        || address.contains(keyWord);
            }

        } else {
            // An empty keyword keeps every row. getList trims before calling, so a query of only
            // spaces also keeps all rows.
            return true;
        }

    }

    /**
     * Runs the dialog criteria through Appointment_Filter._applyFilter1 against every row from
     * getAllListData, not just today's, then replaces listItemSales with the matches. Later
     * searches and onResume updates therefore see only those matches until setListData reloads.
     * The caller passes the names of the criteria it filled in, such as FIRSTNAME or STATUS.
     */
    public List<AppointmentInfoDto> getList1(String FirstName, String LastName, String AccNum, String LeadNum, String WONum,
                                             String DateFrom, String DateTo, String SelStatus, ArrayList<String> sendFilterList) {

        List<AppointmentInfoDto> list = new ArrayList<>();
        // Each call reloads from the database, so a new filter never narrows a list that an
        // earlier filter already cut down.
        ArrayList<AppointmentInfoDto> ListAppo = getAllListData();
        for (AppointmentInfoDto indexObj : ListAppo) {
            if (Appointment_Filter._applyFilter1(indexObj, FirstName, LastName, AccNum, LeadNum, WONum,
                    DateFrom, DateTo, SelStatus, sendFilterList)) {
                list.add(indexObj);
            }
        }

        listItemSales.clear();
        listItemSales.addAll(list);
        mAdapter = new AdapterAppointment(getActivity(), listItemSales);
        listView.setAdapter(mAdapter);

        return list;
    }


    /**
     * Builds and shows the filter dialog. Fields start from the automation date range and
     * Incomplete, and any non-empty saved filter in preferences then overwrites them. Apply saves
     * the values back, updates the header and calls getList1; Clear only resets the fields, and
     * nothing is saved until Apply.
     */
    private void filterAlert() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_dialog);
        dialog.setTitle("Add Non Standard Service");
        final EditText firstName = (EditText) dialog.findViewById(R.id.firstName);
        final EditText lastName = (EditText) dialog.findViewById(R.id.lastName);
        final EditText accNumber = (EditText) dialog.findViewById(R.id.accNumber);
        final EditText leadNumber = (EditText) dialog.findViewById(R.id.leadNumber);
        final EditText workOrderNumber = (EditText) dialog.findViewById(R.id.workOrderNumber);

        // The default from-date is the sales automation from-date when
        // CommonFunction.checkdatefrom_filter accepts the sales/service pair, otherwise the
        // service one. The to-date below uses the same check with the outcome reversed, taking the
        // service to-date when the check passes.
        fromDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_FROM_DATE");
        String fromDate_Service = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_FROM_DATE");
        if (CommonFunction.checkdatefrom_filter(fromDate_Sales, fromDate_Service)) {
            fromDate_Sales = fromDate_Sales;
        } else {
            fromDate_Sales = fromDate_Service;
        }

        toDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_TO_DATE");
        String ToDate_Service = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_TO_DATE");
        if (CommonFunction.checkdatefrom_filter(toDate_Sales, ToDate_Service)) {
            toDate_Sales = ToDate_Service;
        } else {
            toDate_Sales = toDate_Sales;
        }
        final EditText fromDate = (EditText) dialog.findViewById(R.id.fromDate);
        final EditText toDate = (EditText) dialog.findViewById(R.id.toDate);
        final Spinner status_Spn = (Spinner) dialog.findViewById(R.id.status_Spn);

        //----------------Get Call Status-----------------------------------------
        ArrayList<LeadMastersDTO.LeadStatusMasters> leadStatus = new ArrayList<>();
        // Statuses come from the lead status table, dropping any whose IsActive is 'false' in any
        // letter case. Incomplete, Reset and All are always added and the list sorted
        // alphabetically, which shifts positions, so every selection below looks its index up by
        // name. A name already in the table appears twice, and indexOf picks the first.
        JSONArray leadDetailData = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
        Gson gson = new Gson();
        leadStatus = gson.fromJson(leadDetailData.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
        }.getType());
        statusNameList = new ArrayList<>();
        for (int i = 0; i < leadStatus.size(); i++) {

            if (!leadStatus.get(i).getIsActive().equalsIgnoreCase("false")) {
                statusNameList.add(leadStatus.get(i).getStatusName());
            }
        }

        statusNameList.add("Incomplete");
        statusNameList.add("Reset");
        statusNameList.add("All");

        Collections.sort(statusNameList);

        final ArrayAdapter<String> spinnerStatusArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_custom_row, statusNameList);


        status_Spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView parent, View view, int pos, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Both date pickers receive both fields and the default range; they differ only in the
        // mode argument, 3 for the from field and 4 for the to field.
        fromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment date = new DatePickerFragment();
                date.setDatePickerFragment(fromDate, toDate, 3, fromDate_Sales, toDate_Sales);
                date.show(getActivity().getFragmentManager(), "Date Picker");
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment date = new DatePickerFragment();
                date.setDatePickerFragment(fromDate, toDate, 4, fromDate_Sales, toDate_Sales);
                date.show(getActivity().getFragmentManager(), "Date Picker");
            }
        });

        // Defaults are written first so that a saved filter can overwrite them field by field
        // below. The Incomplete selection is likewise replaced once the saved status is checked.
        fromDate.setText(fromDate_Sales);
        toDate.setText(toDate_Sales);
        status_Spn.setAdapter(spinnerStatusArrayAdapter);
        status_Spn.setSelection(statusNameList.indexOf("Incomplete"));

        // Fetching all the values of Filter
        String AppFilterFirstName = PreferenceConnector.readString(getActivity(), "APPOINTMENT_LOCALFILTER_FIRSTNAME", "");
        String AppFilterLastName = PreferenceConnector.readString(getActivity(), "APPOINTMENT_LOCALFILTER_LASTNAME", "");
        String AppFilterAccount = PreferenceConnector.readString(getActivity(), "APPOINTMENT_LOCALFILTER_ACCOUNT", "");
        String AppFilterLeadNo = PreferenceConnector.readString(getActivity(), "APPOINTMENT_LOCALFILTER_LEADNO", "");
        String AppFilterWONo = PreferenceConnector.readString(getActivity(), "APPOINTMENT_LOCALFILTER_WONO", "");
        String AppFilterStatus = PreferenceConnector.readString(getActivity(), "APPOINTMENT_LOCALFILTER_STATUS", "");
        String AppFilterFromDate = PreferenceConnector.readString(getActivity(), "APPOINTMENT_LOCALFILTER_FROMDATE", "");
        String AppFilterToDate = PreferenceConnector.readString(getActivity(), "APPOINTMENT_LOCALFILTER_TODATE", "");

        // Condition to set previous data
        if (!AppFilterFirstName.equals("")) firstName.setText(AppFilterFirstName);
        if (!AppFilterLastName.equals("")) lastName.setText(AppFilterLastName);
        if (!AppFilterAccount.equals("")) accNumber.setText(AppFilterAccount);
        if (!AppFilterLeadNo.equals("")) leadNumber.setText(AppFilterLeadNo);
        if (!AppFilterWONo.equals("")) workOrderNumber.setText(AppFilterWONo);
        if (!AppFilterFromDate.equals("")) fromDate.setText(AppFilterFromDate);
        if (!AppFilterToDate.equals("")) toDate.setText(AppFilterToDate);

        // The saved status is used while it is still in the list; otherwise the choice follows the
        // radio group, Incomplete for Today and All for All. Both names are always added above, so
        // the index is never negative. For example, after the All radio clears the saved status,
        // the dialog opens on All.
        int spinnerIndex = -1;
        spinnerIndex = statusNameList.indexOf(AppFilterStatus);
        if (spinnerIndex < 0) {
            if (Today_RadioBtn.isChecked()) {
                spinnerIndex = statusNameList.indexOf("Incomplete");
            } else {
                spinnerIndex = statusNameList.indexOf("All");
            }
        }
        status_Spn.setSelection(spinnerIndex);

        Button button_apply = (Button) dialog.findViewById(R.id.apply);
        button_apply.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed first. Its field views are held in final locals, so they
                // can still be read below.
                dialog.dismiss();

                // Trimmed text is read from every field. These original-case values are saved to
                // preferences and shown in the header; only the copies passed to getList1 are
                // lower-cased.
                String strFirst_Name = firstName.getText().toString().trim();
                String strLast_Name = lastName.getText().toString().trim();
                String strAccount_Num = accNumber.getText().toString().trim();
                String strLead_Num = leadNumber.getText().toString().trim();
                String strWOrder_Num = workOrderNumber.getText().toString().trim();
                String strFrom_Date = fromDate.getText().toString().trim();
                String strTo_Date = toDate.getText().toString().trim();
                String strTask_Status = status_Spn.getSelectedItem().toString().trim();

                // Display forms of the two dates, used only for the range header.
                String FDate = DpsFunctionFlow.getDate_withday_MMDDYYYY(strFrom_Date);
                String TDate = DpsFunctionFlow.getDate_withday_MMDDYYYY(strTo_Date);

                // Writing filter value into preference
                PreferenceConnector.writeString(getActivity(), "APPOINTMENT_LOCALFILTER_FIRSTNAME", strFirst_Name);
                PreferenceConnector.writeString(getActivity(), "APPOINTMENT_LOCALFILTER_LASTNAME", strLast_Name);
                PreferenceConnector.writeString(getActivity(), "APPOINTMENT_LOCALFILTER_ACCOUNT", strAccount_Num);
                PreferenceConnector.writeString(getActivity(), "APPOINTMENT_LOCALFILTER_LEADNO", strLead_Num);
                PreferenceConnector.writeString(getActivity(), "APPOINTMENT_LOCALFILTER_WONO", strWOrder_Num);
                PreferenceConnector.writeString(getActivity(), "APPOINTMENT_LOCALFILTER_FROMDATE", strFrom_Date);
                PreferenceConnector.writeString(getActivity(), "APPOINTMENT_LOCALFILTER_TODATE", strTo_Date);
                PreferenceConnector.writeString(getActivity(), "APPOINTMENT_LOCALFILTER_STATUS", strTask_Status);

                // Compared as plain strings, so the date fields must hold the same text form that
                // getCurrentDate_MMDDYYYY returns for the today case to be recognised.
                String todayDate = CommonFunction.getCurrentDate_MMDDYYYY();

                // Setting Filter data
                if (strFrom_Date.equals(strTo_Date) && todayDate.equals(strFrom_Date)) {
                    // Three header forms: a single day equal to today shows 'Today, ' plus the
                    // date, a single other day shows that day, and a range shows both ends joined
                    // by ' - '.
                    FilterDate_txt.setText("Today, " + DpsFunctionFlow.getDate_withday_YYYYMMDD(CommonFunction.getCurrentDate()));
                    FilterStatus_txt.setText(strTask_Status);
                } else if (strFrom_Date.equals(strTo_Date) && !todayDate.equals(strFrom_Date)) {
                    FilterDate_txt.setText(DpsFunctionFlow.getDate_DayWithDay(strFrom_Date));
                    FilterStatus_txt.setText(strTask_Status);
                } else {
                    FilterDate_txt.setText(FDate + " - " + TDate);
                    FilterStatus_txt.setText(strTask_Status);
                }

                // Below code to show status of Filter//
                ArrayList<String> ListValues = new ArrayList<String>();
                // Only filled-in fields are named in ListValues. STATUS is present in practice
                // because the spinner always has a selection.
                if (!CommonFunction.Check_Null_Value(strFirst_Name).equals(""))
                    ListValues.add("FIRSTNAME");
                if (!CommonFunction.Check_Null_Value(strLast_Name).equals(""))
                    ListValues.add("LASTNAME");
                if (!CommonFunction.Check_Null_Value(strAccount_Num).equals(""))
                    ListValues.add("ACCOUNTNUMBER");
                if (!CommonFunction.Check_Null_Value(strLead_Num).equals(""))
                    ListValues.add("LEADNO");
                if (!CommonFunction.Check_Null_Value(strWOrder_Num).equals(""))
                    ListValues.add("WONO");
                if (!CommonFunction.Check_Null_Value(strFrom_Date).equals(""))
                    ListValues.add("FROMDATE");
                if (!CommonFunction.Check_Null_Value(strTo_Date).equals(""))
                    ListValues.add("TODATE");
                if (!CommonFunction.Check_Null_Value(strTask_Status).equals(""))
                    ListValues.add("STATUS");

                // ---------------Calling Filter Search------------------------------
                getList1(strFirst_Name.toLowerCase(), strLast_Name.toLowerCase(), strAccount_Num.toLowerCase(), strLead_Num.toLowerCase(),
                        strWOrder_Num.toLowerCase(), strFrom_Date.toLowerCase(), strTo_Date.toLowerCase(), strTask_Status.toLowerCase(), ListValues);

                // Runs after getList1 so the radio buttons match the applied filter. Its header
                // text replaces the one set above: any filter other than exactly today with
                // Incomplete checks All, and a single non-today day then shows as a from - to
                // range.
                setTodayAllTabSelection(strFrom_Date, strTo_Date, strTask_Status);
            }

        });
        Button button_cancel = (Button) dialog.findViewById(R.id.cancel);
        // if button is clicked, close the custom dialog
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button button_clear = (Button) dialog.findViewById(R.id.clearFilter);
        // if button is clicked, reset the filter fields to their defaults
        button_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstName.setText("");
                lastName.setText("");
                accNumber.setText("");
                leadNumber.setText("");
                workOrderNumber.setText("");
                // Clear sets both dates to today rather than to the automation range used when the
                // dialog first opens.
                fromDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
                toDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

                // The adapter is set again, then Incomplete is selected by its index in the sorted
                // list.
                status_Spn.setAdapter(spinnerStatusArrayAdapter);
                int incompleteIndex = statusNameList.indexOf("Incomplete");
                status_Spn.setSelection(incompleteIndex);
            }
        });
        dialog.show();
    }

    /**
     * Syncs the Today/All buttons and header with a filter the dialog applied. Only from and to
     * both equal to today with status Incomplete, in any letter case, selects Today.
     */
    private void setTodayAllTabSelection(String strFrom_Date, String strTo_Date, String strTask_Status) {

        // The listener is detached while a button is checked and reattached at the end. Otherwise
        // onCheckedChanged would reload today's rows or run the All filter, discarding what
        // getList1 just set.
        TodayAll_RadioGroup.setOnCheckedChangeListener(null);

        String todayDate = CommonFunction.getCurrentDate_MMDDYYYY();

        if (strFrom_Date.equals(strTo_Date) && todayDate.equals(strFrom_Date) && strTask_Status.equalsIgnoreCase("Incomplete")) {
            // Setting Filter data
            FilterDate_txt.setText("Today, " + DpsFunctionFlow.getDate_withday_YYYYMMDD(CommonFunction.getCurrentDate()));
            FilterStatus_txt.setText("Incomplete");
            Today_RadioBtn.setChecked(true);
        } else {
            String FDate = DpsFunctionFlow.getDate_withday_MMDDYYYY(strFrom_Date);
            String TDate = DpsFunctionFlow.getDate_withday_MMDDYYYY(strTo_Date);
            FilterDate_txt.setText(FDate + " - " + TDate);
            FilterStatus_txt.setText(strTask_Status);
            All_RadioBtn.setChecked(true);
        }

        TodayAll_RadioGroup.setOnCheckedChangeListener(this);

    }

    /**
     * Builds the same merged, sorted list as setListData from the same sources, but without the
     * today checks or the finished-status exclusions, and returns it instead of showing it. Its
     * lists are locals that shadow the fields, so the displayed list is untouched; only
     * dpsFunctionFlow is replaced.
     */
    public ArrayList<AppointmentInfoDto> getAllListData() {
        ArrayList<AppointmentInfoDto> listItemService = new ArrayList<>();
        ArrayList<AppointmentInfoDto> listItemSales = new ArrayList<>();

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        //Appointment Queries
        String employeeNo = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeNumber").trim();
        JSONArray jsday = dpsFunctionFlow.getAllServiceDetailForTab(employeeNo);
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        JSONArray jsSalesdetails = dpsFunctionFlow.getAllSalesDetail_IsInvisible(companyKey, employeeNo);
        if (jsSalesdetails.length() <= 0) {
            jsSalesdetails = dpsFunctionFlow.getAllSalesDetail_IsInvisible(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"), employeeNo);
        }

        Gson gson = new Gson();
        List<AppointmentInfoDto> serList = gson.fromJson(jsday.toString(),
                new TypeToken<List<AppointmentInfoDto>>() {
                }.getType());
        List<AppointmentInfoDto> salesList = gson.fromJson(jsSalesdetails.toString(),
                new TypeToken<List<AppointmentInfoDto>>() {
                }.getType());

        for (int j = 0; j < serList.size(); j++) {
            serList.get(j).setSortScheduleDate(serList.get(j).getScheduleStartDateTime());
            serList.get(j).setSortModifiedDate(serList.get(j).getModifiedDate());
        }
        for (int j = 0; j < salesList.size(); j++) {
            salesList.get(j).setSortScheduleDate(salesList.get(j).getScheduleStartDate());
            salesList.get(j).setSortModifiedDate(salesList.get(j).getModifiedDate());
        }

        try {
            //Employee Block Time
            String blockTime = PreferenceConnector.readString(getActivity(), "EMPLOYEE_BLOCK_TIME", "[]");

            JSONArray jBlockArray = new JSONArray(blockTime);
            EmployeeBlockTimeDTO employeeBlockTimeDTO;
            for (int b = 0; b < jBlockArray.length(); b++) {
                Gson gson1 = new Gson();
                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                employeeBlockTimeDTO = gson1.fromJson("" + jBlockArray.get(b), EmployeeBlockTimeDTO.class);
                appointmentInfoDto.setBlockTime_fromDate(employeeBlockTimeDTO.getFromDate());
                appointmentInfoDto.setBlockTime_Description(employeeBlockTimeDTO.getDescription());
                appointmentInfoDto.setBlockTime_modifyDate(employeeBlockTimeDTO.getModifyDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeId(employeeBlockTimeDTO.getEmployeeBlockTimeId());
                appointmentInfoDto.setBlockTime_BlockType(employeeBlockTimeDTO.getBlockType());
                appointmentInfoDto.setBlockTime_IsActive(employeeBlockTimeDTO.getIsActive());
                appointmentInfoDto.setBlockTime_toDate(employeeBlockTimeDTO.getToDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeAssignmentId(employeeBlockTimeDTO.getEmployeeBlockTimeAssignmentId());
                appointmentInfoDto.setBlockTime_Title(employeeBlockTimeDTO.getTitle());
                appointmentInfoDto.setBlockTime_EmployeeNo(employeeBlockTimeDTO.getEmployeeNo());
                appointmentInfoDto.setBlockTime_EmployeeName(employeeBlockTimeDTO.getEmployeeName());

                appointmentInfoDto.setSortScheduleDate(employeeBlockTimeDTO.getFromDate());
                appointmentInfoDto.setSortModifiedDate(employeeBlockTimeDTO.getModifyDate());

                appointmentInfoDto.setEmployeeBlockTime(true);

                // Every block time is kept here; any date or status limits are left to
                // Appointment_Filter.
                listItemSales.add(appointmentInfoDto);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            //Appointment Tasks
            JSONArray jArray1 = dpsFunctionFlow.getAppointmentTasks();

            AppointmentTasksDTO appointmentTasksDTO;
            for (int j = 0; j < jArray1.length(); j++) {
                Gson gson2 = new Gson();
                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                appointmentTasksDTO = gson2.fromJson("" + jArray1.get(j), AppointmentTasksDTO.class);

                appointmentInfoDto.setTask_Status(appointmentTasksDTO.getStatus());
                appointmentInfoDto.setTask_ClientModifiedDate(appointmentTasksDTO.getClientModifiedDate());
                appointmentInfoDto.setTask_CreatedBy(appointmentTasksDTO.getCreatedBy());
                appointmentInfoDto.setTask_PriorityStr(appointmentTasksDTO.getPriorityStr());
                appointmentInfoDto.setTask_Priority(appointmentTasksDTO.getPriority());
                appointmentInfoDto.setTask_TaskTypeId(appointmentTasksDTO.getTaskTypeId());
                appointmentInfoDto.setTask_AssignedByStr(appointmentTasksDTO.getAssignedByStr());
                appointmentInfoDto.setTask_ReminderDate(appointmentTasksDTO.getReminderDate());
                appointmentInfoDto.setTask_FollowUpFromTaskId(appointmentTasksDTO.getFollowUpFromTaskId());
                appointmentInfoDto.setTask_CrmCompanyName(appointmentTasksDTO.getCrmCompanyName());
                appointmentInfoDto.setTask_ModifiedDate(appointmentTasksDTO.getModifiedDate());
                appointmentInfoDto.setTask_ModifiedBy(appointmentTasksDTO.getModifiedBy());
                appointmentInfoDto.setTask_EndDate(appointmentTasksDTO.getEndDate());
                appointmentInfoDto.setTask_AssignedToStr(appointmentTasksDTO.getAssignedToStr());
                appointmentInfoDto.setTask_LeadTaskId(appointmentTasksDTO.getLeadTaskId());
                appointmentInfoDto.setTask_AssignedTo(appointmentTasksDTO.getAssignedTo());
                appointmentInfoDto.setTask_ClientCreatedDate(appointmentTasksDTO.getClientCreatedDate());
                appointmentInfoDto.setTask_CrmContactName(appointmentTasksDTO.getCrmContactName());
                appointmentInfoDto.setTask_TaskName(appointmentTasksDTO.getTaskName());
                appointmentInfoDto.setTask_CreatedDate(appointmentTasksDTO.getCreatedDate());
                appointmentInfoDto.setTask_DueDate(appointmentTasksDTO.getDueDate());

                appointmentInfoDto.setSortScheduleDate(appointmentTasksDTO.getDueDate());
                appointmentInfoDto.setSortModifiedDate(appointmentTasksDTO.getModifiedDate());

                appointmentInfoDto.setTypeTask(true);

                // Every task is kept, whatever its due date.
                listItemSales.add(appointmentInfoDto);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The display-by-status preference applies here too, so a status hidden by that setting
        // cannot be found through the filter dialog either.
        if (PreferenceConnector.readBoolean(getActivity(), "IS_DISPLAY_ALL_APPOINTMENTS", true)) {
            listItemService.addAll(serList);
            listItemSales.addAll(salesList);
        } else {
            String appointmentListDisplayByStaus = PreferenceConnector.readString(getActivity(),
                    "APPOINTMENTLIST_DISPLAY_BY_STAUS", "");
            List<String> strList = Arrays.asList(appointmentListDisplayByStaus.split("\\s*,\\s*"));
            List<String> strListLowerCase = new ArrayList<>();
            for (int i = 0; i < strList.size(); i++) {
                strListLowerCase.add(strList.get(i).toLowerCase());
            }

            for (int i = 0; i < serList.size(); i++) {
                AppointmentInfoDto appointmentInfoDto = serList.get(i);
                String strServiceStatus = CommonFunction.checkString(appointmentInfoDto.getWorkorderStatus(), "");
                if (strListLowerCase.contains(strServiceStatus.toLowerCase())) {
                    listItemService.add(appointmentInfoDto);
                }
            }

            for (int i = 0; i < salesList.size(); i++) {
                AppointmentInfoDto appointmentInfoDto = salesList.get(i);
                String strSaleStatus = CommonFunction.checkString(appointmentInfoDto.getStatusSysName(), "");
                if (strListLowerCase.contains(strSaleStatus.toLowerCase())) {
                    listItemSales.add(appointmentInfoDto);
                }
            }
        }

        // Same order as setListData: service rows go last, and the list is sorted with the same
        // preferences.
        listItemSales.addAll(listItemService);
        sortAppontments(listItemSales);

        Log.e("total", "" + listItemSales.size());
        return listItemSales;

    }

    /**
     * Switches between the Today and All views. It also resets the saved dialog filter so the
     * dialog next opens in the matching state.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (group == TodayAll_RadioGroup) {
            if (Today_RadioBtn.isChecked()) {
                // Today reloads through setListData rather than filtering, so it shows exactly the
                // default rows. The saved filter then holds today's date at both ends and empty
                // other fields; with the saved status empty, the dialog falls back to Incomplete
                // while Today is checked.
                setListData();
                FilterDate_txt.setText("Today, " + DpsFunctionFlow.getDate_withday_YYYYMMDD(CommonFunction.getCurrentDate()));
                FilterStatus_txt.setText("Incomplete");

                // If current date & 'Today' radio button clicked then save this date into filter dates
                String CurrentDate = CommonFunction.getCurrentDate_MMDDYYYY();
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_FIRSTNAME", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_LASTNAME", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_ACCOUNT", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_LEADNO", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_WONO", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_STATUS", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_FROMDATE", CurrentDate);
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_TODATE", CurrentDate);
            } else if (All_RadioBtn.isChecked()) {

                // All uses the automation range: for the start, the sales from-date unless
                // checkdatefrom_filter rejects the pair, then the service one. For the end, it
                // takes the service to-date unless the check rejects the pair, then the sales one.
                // These locals shadow the fields of the same names, which keep the values
                // filterAlert last set.
                String fromDate_Service = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_FROM_DATE");
                String fromDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_FROM_DATE");
                if (!CommonFunction.checkdatefrom_filter(fromDate_Sales, fromDate_Service)) {
                    fromDate_Sales = fromDate_Service;
                }

                String ToDate_Service = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_TO_DATE");
                String toDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_TO_DATE");
                if (!CommonFunction.checkdatefrom_filter(toDate_Sales, ToDate_Service)) {
                    ToDate_Service = toDate_Sales;
                }

                // Only dates and status are named as criteria, with empty name and number fields
                // and status All.
                ArrayList<String> ListValues = new ArrayList<String>();
                ListValues.add("FROMDATE");
                ListValues.add("TODATE");
                ListValues.add("STATUS");

                getList1("", "", "", "",
                        "", fromDate_Sales, ToDate_Service, "All", ListValues);

                String FDate = DpsFunctionFlow.getDate_withday_MMDDYYYY(fromDate_Sales);
                String TDate = DpsFunctionFlow.getDate_withday_MMDDYYYY(ToDate_Service);
                FilterDate_txt.setText(FDate + " - " + TDate);
                FilterStatus_txt.setText("All");

                // If 'All' radio button clicked then clear the saved filter values
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_FIRSTNAME", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_LASTNAME", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_ACCOUNT", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_LEADNO", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_WONO", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_STATUS", "");
                // Unlike Today, All clears the saved dates too, so the next dialog falls back to
                // the automation range and, with All checked, to the All status.
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_FROMDATE", "");
                PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_TODATE", "");
            }
        }
    }
}
