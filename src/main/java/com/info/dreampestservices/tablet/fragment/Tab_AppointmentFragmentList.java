/*
 * Shows a tablet list of one employee's appointments that merges service rows, sales rows and
 * employee block-time rows, read from the local database and from preferences, into one list.
 * setListData builds that merged list in listItemSales, keeps only the statuses chosen in
 * preferences when that option is set, sorts the list by schedule or modified date as preferences
 * say, and binds it to a new adapter; onResume calls it each time the fragment returns unless a
 * search is active. The search box and the filter dialog do not change listItemSales: they build a
 * filtered copy and swap the adapter, so clearing the search or the filter shows the full list
 * again. setListData must run before searching or filtering, since both read listItemSales and the
 * dialog queries the database helper that setListData creates.
 */
package com.info.dreampestservices.tablet.fragment;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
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
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.ListFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.EmployeeBlockTimeDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.tablet.adapter.Tab_AdapterAppointment;
import com.info.dreampestservices.utills.Appointment_Filter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class Tab_AppointmentFragmentList extends ListFragment implements View.OnClickListener {

    /**
     * Adapter bound to the list at the moment; each change of the shown rows creates a new adapter
     * rather than changing this one.
     */
    private Tab_AdapterAppointment mAdapter;
    /**
     * Argument key under which newInstance stores its text.
     */
    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private ListView listView;
    /**
     * Default from and to dates for the filter dialog, picked from the sales and service
     * automation preferences when the dialog is first built, then reused by the date pickers and
     * by clear filter.
     */
    private String fromDate_Sales, toDate_Sales;
    private Gson gson;
    /**
     * Status names for the dialog spinner: the active statuses from table_lead_detail_status plus
     * three fixed entries, sorted.
     */
    private ArrayList<String> statusNameList;
    /**
     * Filter dialog, built on first use and shown again afterwards, so field values persist
     * between openings; onResume dismisses it.
     */
    Dialog dialog = null;
    FloatingActionButton FilterIcon;
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    /**
     * Service rows that passed the status filter; setListData also appends them to listItemSales.
     */
    ArrayList<AppointmentInfoDto> listItemService = new ArrayList<>();
    /**
     * After setListData, holds block times, sales rows and service rows together, sorted; search
     * and filter both read this list.
     */
    ArrayList<AppointmentInfoDto> listItemSales = new ArrayList<>();
    /**
     * Last text typed in the search box; when it is not empty, onResume refilters instead of
     * reloading.
     */
    String searchText = "";

    @Override
    public void onClick(View v) {
        // The filter button is the only view handled here; the dialog opens only when the merged
        // list has at least one row of any kind, otherwise an alert is shown.
        if (v == FilterIcon) {
            if (listItemSales.size() > 0) {
                filterAlert();
            } else {
                CommonFunction.AlertBox("No Data to filter", getActivity());
            }
        }
    }


    /**
     * Stores the given text in the arguments bundle under TEXT_FRAGMENT, which the framework keeps
     * when it recreates the fragment.
     */
    public static Tab_AppointmentFragmentList newInstance(String text) {

        Tab_AppointmentFragmentList f = new Tab_AppointmentFragmentList();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Replaces the process-wide default handler for uncaught exceptions with one tied to the
        // current activity, on every view creation.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));

        View view = inflater.inflate(R.layout.tab_appointment_listview,
                container, false);

        // ListFragment looks for its list under android.R.id.list; this field is also used
        // directly to swap adapters.
        listView = (ListView) view.findViewById(android.R.id.list);
        FilterIcon = (FloatingActionButton) view.findViewById(R.id.FilterIcon);

        // Without this the framework would not call onCreateOptionsMenu, where the search view is
        // set up.
        setHasOptionsMenu(true);
        gson = new Gson();
        FilterIcon.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Rebuilds the displayed list from scratch: reads service and sales rows for the employee
     * number in preferences, adds block times, applies the optional status filter, merges services
     * into listItemSales, sorts, and binds a new adapter.
     */
    public void setListData() {

        // Both lists are cleared first so that repeated calls, on each resume and on clear filter,
        // do not duplicate rows.
        listItemService.clear();
        listItemSales.clear();
        // A new database helper on each call; filterAlert later uses this same field to read the
        // status table.
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        String EmployeeNumber = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeNumber");

        /***************
         * GET ALL DETAILS FROM DATABASE
         **************/
        JSONArray jsonArray_SERVICES = dpsFunctionFlow.getAllServiceDetailForTab(EmployeeNumber.trim());

        // Sales rows for the company key and employee number; if the first read returns an empty
        // array the same query runs once more, and whatever that second read returns is used.
        JSONArray jsonArray_Sales = dpsFunctionFlow.getAllSalesDetail_IsInvisible(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"), EmployeeNumber.trim());
        if (jsonArray_Sales.length() <= 0) {
            jsonArray_Sales = dpsFunctionFlow.getAllSalesDetail_IsInvisible(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"), EmployeeNumber.trim());
        }

        Log.e("jsonArray appointment", "" + jsonArray_Sales.length());

        // A type token is needed so Gson can build a List of AppointmentInfoDto despite generic
        // erasure; each JSON object maps to one DTO by field name.
        Type listType = new TypeToken<List<AppointmentInfoDto>>() {
        }.getType();
        final List<AppointmentInfoDto> spn_listItemService = new Gson().fromJson(jsonArray_SERVICES.toString(), listType);
        final List<AppointmentInfoDto> spn_listItemSales = new Gson().fromJson(jsonArray_Sales.toString(), listType);

        // Service and sales rows keep their schedule dates in differently named fields,
        // ScheduleStartDateTime and ScheduleStartDate; copying both into the shared sort fields
        // lets one comparator order the merged list.
        for (int i = 0; i < spn_listItemService.size(); i++) {
            spn_listItemService.get(i).setSortScheduleDate(spn_listItemService.get(i).getScheduleStartDateTime());
            spn_listItemService.get(i).setSortModifiedDate(spn_listItemService.get(i).getModifiedDate());
        }

        for (int i = 0; i < spn_listItemSales.size(); i++) {
            spn_listItemSales.get(i).setSortScheduleDate(spn_listItemSales.get(i).getScheduleStartDate());
            spn_listItemSales.get(i).setSortModifiedDate(spn_listItemSales.get(i).getModifiedDate());
        }

        try {
            // Block times are stored as a JSON array string, defaulting to "[]" for none. Each
            // becomes an AppointmentInfoDto flagged as a block time, sorted by its from date and
            // modify date. They are added before the status filter and are not subject to it. An
            // exception on any entry ends the loop, but entries already added stay.
            String strblockedTimes_Lst = PreferenceConnector.readString(getActivity(), "EMPLOYEE_BLOCK_TIME", "[]");
            JSONArray jsnArrBlockTimes = new JSONArray(strblockedTimes_Lst);
            for (int i = 0; i < jsnArrBlockTimes.length(); i++) {
                AppointmentInfoDto appointmentInfoDto1 = new AppointmentInfoDto();

                EmployeeBlockTimeDTO blockTime_dto;
                blockTime_dto = gson.fromJson(jsnArrBlockTimes.get(i).toString(), EmployeeBlockTimeDTO.class);

                appointmentInfoDto1.setBlockTime_fromDate(blockTime_dto.getFromDate());
                appointmentInfoDto1.setBlockTime_Description(blockTime_dto.getDescription());
                appointmentInfoDto1.setBlockTime_modifyDate(blockTime_dto.getModifyDate());
                appointmentInfoDto1.setBlockTime_EmployeeBlockTimeId(blockTime_dto.getEmployeeBlockTimeId());
                appointmentInfoDto1.setBlockTime_BlockType(blockTime_dto.getBlockType());
                appointmentInfoDto1.setBlockTime_IsActive(blockTime_dto.getIsActive());
                appointmentInfoDto1.setBlockTime_toDate(blockTime_dto.getToDate());
                appointmentInfoDto1.setBlockTime_EmployeeBlockTimeAssignmentId(blockTime_dto.getEmployeeBlockTimeAssignmentId());
                appointmentInfoDto1.setBlockTime_Title(blockTime_dto.getTitle());
                appointmentInfoDto1.setBlockTime_EmployeeNo(blockTime_dto.getEmployeeNo());
                appointmentInfoDto1.setBlockTime_EmployeeName(blockTime_dto.getEmployeeName());
                appointmentInfoDto1.setSortScheduleDate(blockTime_dto.getFromDate());
                appointmentInfoDto1.setSortModifiedDate(blockTime_dto.getModifyDate());
                appointmentInfoDto1.setEmployeeBlockTime(true);
                listItemSales.add(appointmentInfoDto1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Defaults to true, which shows every row; otherwise only rows whose status is in the
        // comma-separated preference list are kept.
        if (PreferenceConnector.readBoolean(getActivity(), "IS_DISPLAY_ALL_APPOINTMENTS", true)) {
            listItemService.addAll(spn_listItemService);
            listItemSales.addAll(spn_listItemSales);

        } else {
            // Splits on commas with any surrounding whitespace, then lowercases, so "Open ,
            // Scheduled" becomes open and scheduled. An empty preference yields a single empty
            // entry, so only rows whose status checkString returns as empty would pass.
            List<String> list = Arrays.asList(PreferenceConnector.readString(getActivity(), "APPOINTMENTLIST_DISPLAY_BY_STAUS", "").split("\\s*,\\s*"));
            List<String> list1 = new ArrayList<>();

            for (int j = 0; j < list.size(); j++) {
                list1.add(list.get(j).toLowerCase());
            }

            // Service rows are matched by work-order status, and sales rows in the loop below by
            // status sys name; both sides are lowercased, so OPEN matches open.
            for (int i = 0; i < spn_listItemService.size(); i++) {
                AppointmentInfoDto appointmentInfoDtoObj_service = spn_listItemService.get(i);
                if (list1.contains(CommonFunction.checkString(appointmentInfoDtoObj_service.getWorkorderStatus(), "").toLowerCase())) {
                    listItemService.add(appointmentInfoDtoObj_service);
                }
            }

            for (int i = 0; i < spn_listItemSales.size(); i++) {
                AppointmentInfoDto appointmentInfoDtoObj_sales = spn_listItemSales.get(i);
                if (list1.contains(CommonFunction.checkString(appointmentInfoDtoObj_sales.getStatusSysName(), "").toLowerCase())) {
                    listItemSales.add(appointmentInfoDtoObj_sales);
                }
            }

        }

        String list_localAllService = new Gson().toJson(listItemService);
        String list_localAllSales = new Gson().toJson(listItemSales);
        // add all appointments in single arraylist
        listItemSales.addAll(listItemService);
        // sort appointments as per set values
        sortAppontments();
        // The adapter gets listItemSales itself, so rebinding to that list later shows the full
        // sorted list again.
        mAdapter = new Tab_AdapterAppointment(getActivity(), listItemSales);

        listView.setAdapter(mAdapter);
        listView.invalidate();
        listView.invalidate();

    }

    /**
     * Sorts listItemSales in place on the shared sort fields, so block times, sales and service
     * rows are ordered together. The key is the schedule date unless
     * ISAPPOINTMENT_SORT_BY_SHEDULEDDATE is false, then the modified date; each key has its own
     * ascending flag, and all three preferences default to true.
     */
    private void sortAppontments() {
        boolean SortByScheduledDate = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
        boolean SortByScheduledDateAscending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
        boolean SortByModifiedDateAscending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

        Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto o1, AppointmentInfoDto o2) {
                String service_scheduleStartDateTime1 = CommonFunction.checkString(o1.getSortScheduleDate(), "");
                String service_scheduleStartDateTime2 = CommonFunction.checkString(o2.getSortScheduleDate(), "");
                String service_modifiedDate1 = CommonFunction.checkString(o1.getSortModifiedDate(), "");
                String service_modifiedDate2 = CommonFunction.checkString(o2.getSortModifiedDate(), "");

                if (SortByScheduledDate) {
                    // A row missing the chosen date sorts after the rows that have one.
                    if (service_scheduleStartDateTime1.equals("") || service_scheduleStartDateTime2.equals("")) {
                        // This check comes before the ascending flag is read, so rows lacking the
                        // key stay at the end whichever direction is chosen.
                        return service_scheduleStartDateTime1.equals("") ? (service_scheduleStartDateTime2.equals("") ? 0 : 1) : -1;
                    }
                } else {
                    if (service_modifiedDate1.equals("") || service_modifiedDate2.equals("")) {
                        return service_modifiedDate1.equals("") ? (service_modifiedDate2.equals("") ? 0 : 1) : -1;
                    }
                }

                Date date1 = null;
                Date date2 = null;

                java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    String service_scheduleStartDateTimeValue1;
                    String service_scheduleStartDateTimeValue2;
                    if (SortByScheduledDate) {
                        service_scheduleStartDateTimeValue1 = o1.getSortScheduleDate();
                        service_scheduleStartDateTimeValue2 = o2.getSortScheduleDate();

                    } else {
                        service_scheduleStartDateTimeValue1 = o1.getSortModifiedDate();
                        service_scheduleStartDateTimeValue2 = o2.getSortModifiedDate();
                    }
                    // Replacing T turns the form yyyy-MM-ddTHH:mm:ss into the space-separated form
                    // the pattern expects.
                    String modified_String_Date1 = service_scheduleStartDateTimeValue1.replace("T", " ");
                    String modified_String_Date2 = service_scheduleStartDateTimeValue2.replace("T", " ");

                    // The ParsePosition form returns null instead of throwing when the text does
                    // not match, and stops at the end of the pattern, so trailing text such as
                    // fractional seconds .123 is ignored.
                    date1 = dateFormat.parse(modified_String_Date1, new java.text.ParsePosition(0));
                    date2 = dateFormat.parse(modified_String_Date2, new java.text.ParsePosition(0));
                    // Both dates are parsed before either is formatted, so if formatting a null
                    // date throws, the catch below still leaves both parse results in place for
                    // the comparison.
                    String formattedDate = dateFormat.format(date1);
                    System.out.println(formattedDate);

                    String formattedDate1 = dateFormat.format(date2);
                    System.out.println(formattedDate1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rows whose date cannot be read go after the rows that have one.
                if (date1 == null || date2 == null) {
                    return Boolean.compare(date1 == null, date2 == null);
                }
                // Each key has its own direction flag; descending just swaps the operands of
                // compareTo.
                if (SortByScheduledDate) {
                    if (SortByScheduledDateAscending) {
                        return ((date1.compareTo(date2)));
                    } else {
                        return ((date2.compareTo(date1)));
                    }
                } else {
                    if (SortByModifiedDateAscending) {
                        return ((date1.compareTo(date2)));
                    } else {
                        return ((date2.compareTo(date1)));
                    }
                }


            }
        });
    }

    /**
     * Sorts listItemService alone, reading the raw ScheduleStartDateTime or ModifiedDate fields
     * rather than the shared sort fields, with the same preference keys and the same rule that
     * rows lacking the key go last.
     */
    void sortByDateService() {
        boolean SortByScheduledDate = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
        boolean SortByScheduledDateAscending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
        boolean SortByModifiedDateAscending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

        // Logs the list as JSON before it is sorted.
        String list_localAllService = new Gson().toJson(listItemService);
        Log.e("listItemService", list_localAllService);

        Collections.sort(listItemService, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto o1, AppointmentInfoDto o2) {
                String service_scheduleStartDateTime1 = CommonFunction.checkString(o1.getScheduleStartDateTime(), "");
                String service_scheduleStartDateTime2 = CommonFunction.checkString(o2.getScheduleStartDateTime(), "");
                String service_modifiedDate1 = CommonFunction.checkString(o1.getModifiedDate(), "");
                String service_modifiedDate2 = CommonFunction.checkString(o2.getModifiedDate(), "");

                if (SortByScheduledDate) {
                    if (service_scheduleStartDateTime1.equals("") || service_scheduleStartDateTime2.equals("")) {
                        return service_scheduleStartDateTime1.equals("") ? (service_scheduleStartDateTime2.equals("") ? 0 : 1) : -1;
                    }
                } else {
                    if (service_modifiedDate1.equals("") || service_modifiedDate2.equals("")) {
                        return service_modifiedDate1.equals("") ? (service_modifiedDate2.equals("") ? 0 : 1) : -1;
                    }
                }

                Date date1 = null;
                Date date2 = null;

                java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    String service_scheduleStartDateTimeValue1;
                    String service_scheduleStartDateTimeValue2;
                    if (SortByScheduledDate) {
                        service_scheduleStartDateTimeValue1 = o1.getScheduleStartDateTime();
                        service_scheduleStartDateTimeValue2 = o2.getScheduleStartDateTime();

                    } else {
                        service_scheduleStartDateTimeValue1 = o1.getModifiedDate();
                        service_scheduleStartDateTimeValue2 = o2.getModifiedDate();
                    }
                    String modified_String_Date1 = service_scheduleStartDateTimeValue1.replace("T", " ");
                    String modified_String_Date2 = service_scheduleStartDateTimeValue2.replace("T", " ");

                    // parse(String) throws ParseException when the text does not match the
                    // pattern; the catch below leaves that date null. Text after the matched
                    // pattern is accepted.
                    date1 = dateFormat.parse(modified_String_Date1);
                    String formattedDate = dateFormat.format(date1);
                    System.out.println(formattedDate);

                    date2 = dateFormat.parse(modified_String_Date2);
                    String formattedDate1 = dateFormat.format(date2);
                    System.out.println(formattedDate1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (SortByScheduledDate) {
                    if (SortByScheduledDateAscending) {
                        return ((date1.compareTo(date2)));
                    } else {
                        return ((date2.compareTo(date1)));
                    }
                } else {
                    if (SortByModifiedDateAscending) {
                        return ((date1.compareTo(date2)));
                    } else {
                        return ((date2.compareTo(date1)));
                    }
                }


            }
        });
    }

    /**
     * Same ordering as sortByDateService, applied to listItemSales alone and keyed on the sales
     * ScheduleStartDate or ModifiedDate.
     */
    void sortByDateSales() {
        boolean SortByScheduledDate = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
        boolean SortByScheduledDateAscending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
        boolean SortByModifiedDateAscending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

        Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto o1, AppointmentInfoDto o2) {
                String service_scheduleStartDateTime1 = CommonFunction.checkString(o1.getScheduleStartDate(), "");
                String service_scheduleStartDateTime2 = CommonFunction.checkString(o2.getScheduleStartDate(), "");
                String service_modifiedDate1 = CommonFunction.checkString(o1.getModifiedDate(), "");
                String service_modifiedDate2 = CommonFunction.checkString(o2.getModifiedDate(), "");

                if (SortByScheduledDate) {
                    if (service_scheduleStartDateTime1.equals("") || service_scheduleStartDateTime2.equals("")) {
                        return service_scheduleStartDateTime1.equals("") ? (service_scheduleStartDateTime2.equals("") ? 0 : 1) : -1;
                    }
                } else {
                    if (service_modifiedDate1.equals("") || service_modifiedDate2.equals("")) {
                        return service_modifiedDate1.equals("") ? (service_modifiedDate2.equals("") ? 0 : 1) : -1;
                    }
                }

                Date date1 = null;
                Date date2 = null;

                java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    String service_scheduleStartDateTimeValue1;
                    String service_scheduleStartDateTimeValue2;
                    if (SortByScheduledDate) {
                        service_scheduleStartDateTimeValue1 = o1.getScheduleStartDate();
                        service_scheduleStartDateTimeValue2 = o2.getScheduleStartDate();

                    } else {
                        service_scheduleStartDateTimeValue1 = o1.getModifiedDate();
                        service_scheduleStartDateTimeValue2 = o2.getModifiedDate();
                    }
                    String modified_String_Date1 = service_scheduleStartDateTimeValue1.replace("T", " ");
                    String modified_String_Date2 = service_scheduleStartDateTimeValue2.replace("T", " ");

                    date1 = dateFormat.parse(modified_String_Date1);
                    String formattedDate = dateFormat.format(date1);
                    System.out.println(formattedDate);

                    date2 = dateFormat.parse(modified_String_Date2);
                    String formattedDate1 = dateFormat.format(date2);
                    System.out.println(formattedDate1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (SortByScheduledDate) {
                    if (SortByScheduledDateAscending) {
                        return ((date1.compareTo(date2)));
                    } else {
                        return ((date2.compareTo(date1)));
                    }
                } else {
                    if (SortByModifiedDateAscending) {
                        return ((date1.compareTo(date2)));
                    } else {
                        return ((date2.compareTo(date1)));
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
    public void onResume() {
        // Reloads from the database on each resume; with a search active, getList filters the
        // in-memory listItemSales instead. On the first resume searchText is empty, so the list is
        // loaded at least once.
        super.onResume();

        if (searchText.equals("")) {
            setListData();
        } else {
            getList(searchText);
        }

        // The dialog is only dismissed, not released, so filterAlert can show it again with its
        // previous values.
        if (dialog != null) {

            dialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates menu_existing and ties its search action view to this activity's searchable
        // configuration, expanded by default because iconified is off.
        inflater.inflate(R.menu.menu_existing, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView1 = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView1.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView1.setIconifiedByDefault(false);

        searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submitting only logs; filtering happens as the text changes.
                Log.e("Search", query + " query");
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Saved before filtering so onResume repeats the same search.
                searchText = query;
                // Two or more characters filter through getList; zero or one character reaches the
                // else branch, whose condition is then always true, and rebinds the full
                // listItemSales. Typing ab filters; deleting back to a shows every row.
                if (query.length() > 1) {
                    getList(query);
                } else if (query.length() <= 3) {
                    // Skips rebinding when the fragment is no longer attached to an activity.
                    if (getActivity() != null) {
                        mAdapter = new Tab_AdapterAppointment(getActivity(), listItemSales);
                        listView.setAdapter(mAdapter);
                    }
                }
                Log.e("Search", query + " query");


                return true;
            }
        });


    }

    /**
     * Case-insensitive match of one row against search text that getList has already trimmed and
     * lowercased. An empty filter keeps every row; otherwise the row is kept when any of the
     * listed fields contains the text.
     */
    private boolean _applyFilter(AppointmentInfoDto data, String filter) {
        boolean okay = true;
        if (filter.length() > 0) {
            // First and last names are joined without a space, so first name ab and last name cd
            // give abcd: searching bc matches, but b c does not. A null part appears as the text
            // null.
            String service_customerName = data.getFirstName() + data.getLastName();
            if (!CommonFunction.checkString(service_customerName, "").equals("")) {
                service_customerName = String.format("%s", service_customerName.toLowerCase());
            }

            // Address parts are joined with comma separators; null parts become the text null, and
            // the whole string is lowercased in the check below.
            String serviceAddress = data.getServicesAddress1() + ", " + data.getServiceAddress2()
                    + ", " + data.getServiceCity() + ", " + data.getServiceState() + " " + data.getServiceZipcode();

            if (!(service_customerName != null && service_customerName.contains(filter)
                    || (data.getWorkOrderNo() != null) && data.getWorkOrderNo().toLowerCase().contains(filter)
                    || (data.getAccountNo() != null) && data.getAccountNo().toLowerCase().contains(filter)
                    || (data.getThirdPartyAccountNo() != null) && data.getThirdPartyAccountNo().toLowerCase().contains(filter)
                    || (data.getWorkorderStatus() != null) && data.getWorkorderStatus().toLowerCase().contains(filter)
                    || (data.getServiceDateTime() != null) && data.getServiceDateTime().toLowerCase().contains(filter)
                    || (data.getCompanyName() != null) && data.getCompanyName().toLowerCase().contains(filter)
                    || (data.getServiceInstruction() != null) && data.getServiceInstruction().toLowerCase().contains(filter)
                    || (data.getServiceInstruction() != null) && data.getServiceInstruction().toLowerCase().contains(filter)
                    || (data.getLeadName() != null) && data.getLeadName().toLowerCase().contains(filter)
                    || (data.getCustomerName() != null) && data.getCustomerName().toLowerCase().contains(filter)
                    || (data.getLeadNumber() != null) && data.getLeadNumber().toLowerCase().contains(filter)
                    || (data.getServices() != null) && data.getServices().toLowerCase().contains(filter)
                    || (serviceAddress != null) && serviceAddress.toLowerCase().contains(filter))) {
                okay = false;
            }
        }
        return okay;
    }

    /**
     * Filters the full listItemSales with _applyFilter, binds the matches to a new adapter and
     * returns them; listItemSales itself is unchanged.
     */
    public List<AppointmentInfoDto> getList(String filter) {

        // Filter the list
        filter = (filter == null ? "" : filter.trim().toLowerCase());
        ArrayList<AppointmentInfoDto> filteresources = new ArrayList<AppointmentInfoDto>();
        for (AppointmentInfoDto resource : listItemSales) {
            if (_applyFilter(resource, filter)) {
                filteresources.add(resource);
            }
        }


        mAdapter = new Tab_AdapterAppointment(getActivity(), filteresources);
        listView.setAdapter(mAdapter);
        return filteresources;
    }


    /**
     * Used by the filter dialog: each row of listItemSales is kept when
     * Appointment_Filter._applyFilter1 returns true for the dialog values and key list; the
     * matches are bound to a new adapter and returned, leaving listItemSales unchanged.
     */
    public List<AppointmentInfoDto> getList1(String firstName, String lastName, String accNo, String leadIdNumber, String workOrder,
                                             String fromDate, String toDate, String status, ArrayList<String> listfilter) {

        // Filter the list
        ArrayList<AppointmentInfoDto> filteresources = new ArrayList<AppointmentInfoDto>();
        for (AppointmentInfoDto resource : listItemSales) {
            AppointmentInfoDto dto;
            dto = resource;

            if (Appointment_Filter._applyFilter1(dto, firstName, lastName, accNo, leadIdNumber, workOrder, fromDate, toDate, status, listfilter)) {
                filteresources.add(resource);
            }

        }

        mAdapter = new Tab_AdapterAppointment(getActivity(), filteresources);
        listView.setAdapter(mAdapter);
        return filteresources;
    }


    //get filter details from page
    private void filterAlert() {
        // The dialog is built only on the first call; later calls show the same dialog with its
        // fields, defaults and status list as left. Building it reads the status table through
        // dpsFunctionFlow, which setListData creates.
        if (dialog == null) {
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.tab_filter_dialog);
            dialog.setTitle("Add Non Standard Service");
            final EditText firstName = (EditText) dialog.findViewById(R.id.firstName);
            final EditText lastName = (EditText) dialog.findViewById(R.id.lastName);
            final EditText accNumber = (EditText) dialog.findViewById(R.id.accNumber);
            final EditText leadNumber = (EditText) dialog.findViewById(R.id.leadNumber);
            final EditText workOrderNumber = (EditText) dialog.findViewById(R.id.workOrderNumber);

            String from_salesSchedule = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_FROM_DATE");
            String from_serviceSchedule = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_FROM_DATE");
            // The from default is the sales from date when checkdatefrom_filter returns true for
            // the sales and service values, otherwise the service from date.
            if (CommonFunction.checkdatefrom_filter(from_salesSchedule, from_serviceSchedule)) {
                fromDate_Sales = from_salesSchedule;
            } else {
                fromDate_Sales = from_serviceSchedule;
            }
            String TO_salesSchedule = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_TO_DATE");
            String TO_serviceSchedule = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_TO_DATE");
            // The to default uses the opposite pairing: the service to date when the same check
            // returns true for the sales and service values, otherwise the sales to date.
            if (CommonFunction.checkdatefrom_filter(TO_salesSchedule, TO_serviceSchedule)) {
                toDate_Sales = TO_serviceSchedule;
            } else {
                toDate_Sales = TO_salesSchedule;
            }


            final EditText fromDate = (EditText) dialog.findViewById(R.id.fromDate);
            fromDate.setText(fromDate_Sales);
            final EditText toDate = (EditText) dialog.findViewById(R.id.toDate);
            toDate.setText(toDate_Sales);

            final Spinner status_Spn = (Spinner) dialog.findViewById(R.id.status_Spn);
            ArrayList<LeadMastersDTO.LeadStatusMasters> spinnerDatas = new ArrayList<>();//get status spinner data from database
            // Status master rows from the local table; rows whose IsActive is false, in any letter
            // case, are left out of the spinner.
            JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
            spinnerDatas = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
            }.getType());
            statusNameList = new ArrayList<>();
            for (int i = 0; i < spinnerDatas.size(); i++) {
                if (!spinnerDatas.get(i).getIsActive().equalsIgnoreCase("false")) {
                    statusNameList.add(spinnerDatas.get(i).getStatusName());
                }

            }

            // The three fixed names are added before sorting, so they sort in with the rest;
            // String order is case-sensitive, so names starting with a capital letter come before
            // names starting with a lowercase letter.
            statusNameList.add("Incomplete");
            statusNameList.add("Reset");
            statusNameList.add("All");

            Collections.sort(statusNameList);

            final ArrayAdapter spinnerStatusArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, statusNameList);
            status_Spn.setAdapter(spinnerStatusArrayAdapter);

            status_Spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Both pickers get both date fields and the default bounds; the from field passes 3
            // and the to field passes 4 to DatePickerFragment.
            fromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerFragment date = new DatePickerFragment();
                    date.setDatePickerFragment(fromDate, toDate, 3, fromDate_Sales, toDate_Sales);

                    /**
                     * Present to show dialog
                     */
                    date.show(getActivity().getFragmentManager(), "Date Picker");
                }
            });
            toDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerFragment date = new DatePickerFragment();
                    date.setDatePickerFragment(fromDate, toDate, 4, fromDate_Sales, toDate_Sales);
                    /**
                     * Present to show dialog
                     */
                    date.show(getActivity().getFragmentManager(), "Date Picker");
                }
            });

            Button applyDate = (Button) dialog.findViewById(R.id.apply);
            applyDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first; its views keep their text, so the values are still
                    // read from them afterwards.
                    dialog.dismiss();
                    String firstnameStr = firstName.getText().toString().trim();
                    String lastNameStr = lastName.getText().toString().trim();
                    String accNoStr = accNumber.getText().toString().trim();
                    String leadIdNumberStr = leadNumber.getText().toString().trim();
                    String workOrderStr = workOrderNumber.getText().toString().trim();
                    String fromDateStr = fromDate.getText().toString().trim();
                    String toDateStr = toDate.getText().toString().trim();
                    String statusStr = status_Spn.getSelectedItem().toString().trim();
                    // The key list names each dialog field that has a value and goes with the
                    // values to getList1 for _applyFilter1. The status spinner always holds at
                    // least the three fixed names, so a status is always selected.
                    ArrayList<String> listfilter = new ArrayList<>();
                    if (!CommonFunction.Check_Null_Value(firstnameStr).equals("")) {
                        listfilter.add("FIRSTNAME");
                    }
                    if (!CommonFunction.Check_Null_Value(lastNameStr).equals("")) {
                        listfilter.add("LASTNAME");
                    }
                    if (!CommonFunction.Check_Null_Value(accNoStr).equals("")) {
                        listfilter.add("ACCOUNTNUMBER");
                    }
                    if (!CommonFunction.Check_Null_Value(leadIdNumberStr).equals("")) {
                        listfilter.add("LEADNO");
                    }
                    if (!CommonFunction.Check_Null_Value(workOrderStr).equals("")) {
                        listfilter.add("WONO");
                    }
                    if (!CommonFunction.Check_Null_Value(fromDateStr).equals("")) {
                        listfilter.add("FROMDATE");
                    }
                    if (!CommonFunction.Check_Null_Value(toDateStr).equals("")) {
                        listfilter.add("TODATE");
                    }
                    if (!CommonFunction.Check_Null_Value(statusStr).equals("")) {
                        listfilter.add("STATUS");
                    }
                    // Names, dates and status are lowercased; account, lead and work-order numbers
                    // are passed only trimmed.
                    getList1(firstnameStr.toLowerCase(), lastNameStr.toLowerCase(), accNoStr, leadIdNumberStr, workOrderStr, fromDateStr.toLowerCase(), toDateStr.toLowerCase(), statusStr.toLowerCase(), listfilter);
                }
            });

            Button cancelDate = (Button) dialog.findViewById(R.id.cancel);
            cancelDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            // Clear filter reloads the full list through setListData and resets the fields to
            // their defaults, leaving the dialog open.
            Button clearFilter = (Button) dialog.findViewById(R.id.clearFilter);
            clearFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListData();
                    firstName.setText("");
                    lastName.setText("");
                    accNumber.setText("");
                    leadNumber.setText("");
                    workOrderNumber.setText("");
                    fromDate.setText(fromDate_Sales);
                    toDate.setText(toDate_Sales);
                    // Setting the same adapter again puts the spinner back on its first entry.
                    status_Spn.setAdapter(spinnerStatusArrayAdapter);
                }
            });
            dialog.show();
        } else {
            dialog.show();
        }


    }


}
