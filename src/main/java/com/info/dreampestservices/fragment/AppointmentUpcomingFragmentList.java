/*
 * Shows a list of the appointments that CommonFunction.isTodaysTask accepts as today's and that
 * are still open, with text search and a filter dialog on top of it. setListData reads service
 * work orders and sales leads from the local database through DpsFunctionFlow, drops finished or
 * reset ones, and adds today's employee block times from preferences. It merges everything into
 * listItemSales, orders it with sortAppontments and binds it to a new AdapterAppointment. Search
 * (getList) and the filter dialog (getList1) each pick a subset of listItemSales and bind a fresh
 * adapter, leaving listItemSales itself untouched. onResume either reloads from the database or
 * reapplies the stored search text.
 */
package com.info.dreampestservices.fragment;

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
import com.info.dreampestservices.adapter.AdapterAppointment;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.EmployeeBlockTimeDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.utills.Appointment_Filter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * The only click this fragment handles is the floating filter button; the search box is wired up
 * separately in onCreateOptionsMenu.
 */
public class AppointmentUpcomingFragmentList extends ListFragment implements View.OnClickListener {

    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private ListView listView;
    private AdapterAppointment mAdapter;
    AppointmentInfoDto appointmentInfoDto;
    /**
     * After setListData this holds today's open service work orders only, each with its sort keys
     * filled; its items are also copied into listItemSales.
     */
    ArrayList<AppointmentInfoDto> listItemService = new ArrayList<AppointmentInfoDto>();
    /**
     * After setListData this is the whole displayed set: sales leads, block-time rows and service
     * items, sorted. Search and filter always start from it, so each of them works on the full
     * list rather than on the other's result.
     */
    ArrayList<AppointmentInfoDto> listItemSales = new ArrayList<AppointmentInfoDto>();
    /**
     * Assigned in setListData and used again by filterAlert, so setListData must have run before
     * the dialog is first built.
     */
    DpsFunctionFlow dpsFunctionFlow;
    FloatingActionButton FilterIcon;
    /**
     * Built once by filterAlert and reused afterwards, so entered filter values persist between
     * openings; onResume dismisses it if it exists.
     */
    Dialog dialog = null;
    /**
     * Holds the last text typed into the search view, even one character; onResume uses it to
     * decide between a full reload and reapplying the search.
     */
    String searchText = "";
    private ArrayList<String> statusidList, statusNameList;
    /**
     * Default date range worked out in filterAlert; it prefills the dialog, is passed to both date
     * pickers and is restored by Clear Filter.
     */
    private String fromDate_Sales, toDate_Sales;

    @Override
    public void onClick(View view) {

        if (view == FilterIcon) {

            // listItemSales starts empty and is only filled by setListData, so this check also
            // guarantees dpsFunctionFlow exists before filterAlert uses it.
            if (listItemSales.size() > 0) {
                filterAlert();
            } else {
                CommonFunction.AlertBox("No Data to filter", getActivity());

            }

        }
    }

    public static AppointmentUpcomingFragmentList newInstance(String strContent) {
        AppointmentUpcomingFragmentList fragment = new AppointmentUpcomingFragmentList();
        Bundle args = new Bundle();
        // The argument is stored under the literal key "TEXT_FRAGMENT".
        args.putString("TEXT_FRAGMENT", strContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on every
        // thread of the process, each time this view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View view = inflater.inflate(R.layout.appointment_listview, container, false);


        // ListFragment expects its layout to contain a ListView with the id android.R.id.list;
        // this field points at that same view.
        listView = view.findViewById(android.R.id.list);
        FilterIcon = (FloatingActionButton) view.findViewById(R.id.FilterIcon);
        // Without this call onCreateOptionsMenu is not invoked and the search view never appears.
        setHasOptionsMenu(true);

        FilterIcon.setOnClickListener(this);

        return view;
    }

    /**
     * Rebuilds the displayed list from scratch and replaces the adapter. It is called from
     * onResume when no search text is set and from Clear Filter. Any active search or dialog
     * filter is therefore dropped on the screen.
     */
    public void setListData() {
        listItemService.clear();
        listItemSales.clear();
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        String employeeNo = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeNumber");

        JSONArray JsonServiceArray = dpsFunctionFlow.getAllServiceDetail(employeeNo.trim());
        JSONArray jsonArray = dpsFunctionFlow.getAllSalesDetail_IsInvisible(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"), employeeNo.trim());

        if(jsonArray.length()<=0)
        {
            jsonArray = dpsFunctionFlow.getAllSalesDetail_IsInvisible(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"), employeeNo.trim());
        }
        Log.e("jsonArray appointment", "" + jsonArray.length());
        // Gson maps each JSON object onto AppointmentInfoDto by field name; both fields are
        // replaced by the new lists returned here.
        listItemService = new Gson().fromJson(JsonServiceArray.toString(), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());
        listItemSales = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());

        ArrayList<AppointmentInfoDto> itemService = new ArrayList<>();
        ArrayList<AppointmentInfoDto> itemSales = new ArrayList<>();

        // A service item is kept when its ScheduleStartDateTime is today and its WorkorderStatus
        // is none of Completed, Reset or CompletePending, ignoring case. For example
        // "completepending" is dropped while "InProgress" stays. WorkorderStatus must be non-null
        // for today's items, since equalsIgnoreCase is called on it.
        for (int i = 0; i < listItemService.size(); i++) {

            if (CommonFunction.isTodaysTask(listItemService.get(i).getScheduleStartDateTime())) {
                if (!listItemService.get(i).getWorkorderStatus().equalsIgnoreCase("Completed") && !listItemService.get(i).getWorkorderStatus().equalsIgnoreCase("Reset") &&
                        !listItemService.get(i).getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                    itemService.add(listItemService.get(i));
                }
            }

            Log.e("-->>>>", "-call1111");
        }

        // Sales items use different fields: ScheduleStartDate for the day and StatusSysName for
        // the state, where "Complete" (not "Completed") and "Reset" are excluded.
        for (int i = 0; i < listItemSales.size(); i++) {
            if (CommonFunction.isTodaysTask(listItemSales.get(i).getScheduleStartDate())) {
                if (!listItemSales.get(i).getStatusSysName().equalsIgnoreCase("Complete") && !listItemSales.get(i).getStatusSysName().equalsIgnoreCase("Reset")) {
                    itemSales.add(listItemSales.get(i));
                }
            }
        }

        // The filtered results are copied back into the existing field lists rather than assigning
        // the temporary lists, and the temporaries are then cleared.
        listItemService.clear();
        listItemSales.clear();

        listItemService.addAll(itemService);
        listItemSales.addAll(itemSales);

        itemService.clear();
        itemSales.clear();

        // Services and sales keep their start time in differently named fields, so both are copied
        // into the shared sort keys that sortAppontments reads.
        for (int i = 0; i < listItemService.size(); i++) {

            listItemService.get(i).setSortScheduleDate(listItemService.get(i).getScheduleStartDateTime());
            listItemService.get(i).setSortModifiedDate(listItemService.get(i).getModifiedDate());
        }

        for (int i = 0; i < listItemSales.size(); i++) {
            listItemSales.get(i).setSortScheduleDate(listItemSales.get(i).getScheduleStartDate());
            listItemSales.get(i).setSortModifiedDate(listItemSales.get(i).getModifiedDate());
        }

        // Today's employee block times are listed alongside the appointments
        try {

            // The block times are kept as a JSON array string; the "[]" default makes a missing
            // key yield no rows.
            String strModuleMasters = PreferenceConnector.readString(getActivity(), "EMPLOYEE_BLOCK_TIME", "[]");

            JSONArray jsonArray1 = new JSONArray(strModuleMasters);

            // Each block time becomes an AppointmentInfoDto flagged as an employee block time,
            // with FromDate and ModifyDate as its sort keys. A DTO is built for every entry, but
            // only entries whose FromDate is today are added.
            for (int i = 0; i < jsonArray1.length(); i++) {

                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                // Concatenating with "" turns the array element into its JSON text so Gson can
                // parse it into EmployeeBlockTimeDTO.
                String strItem = "" + jsonArray1.get(i);
                EmployeeBlockTimeDTO employeeBlockTimeDTO = new Gson().fromJson(strItem, EmployeeBlockTimeDTO.class);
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
                if (CommonFunction.isTodaysTask(employeeBlockTimeDTO.getFromDate()))
                    listItemSales.add(appointmentInfoDto);
            }
        } catch (Exception e) {
            // An exception stops processing of the remaining block times, but rows already added
            // stay in listItemSales.
            e.printStackTrace();
        }
        // Service items go after sales and block times. Collections.sort is stable, so items whose
        // dates compare equal keep this order.
        listItemSales.addAll(listItemService);

        sortAppontments();
        // A new adapter is created over listItemSales itself, so search and filter later select
        // subsets of exactly what is shown here.
        mAdapter = new AdapterAppointment(getActivity(), listItemSales);
        listView.setAdapter(mAdapter);
        listView.invalidate();
    }

    /**
     * Sorts listItemSales in place, using three stored preferences that all default to true. The
     * first picks either the schedule key or the modified key. The other two set ascending or
     * descending order for each key, and only the flag for the chosen key is used.
     */
    private void sortAppontments() {

        boolean isSheduledSort = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
        boolean isScheduledAsc = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
        boolean isModifiyAsc = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

        Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto s1, AppointmentInfoDto s2) {

                // Both pairs of sort keys are normalised through checkString with "" as the
                // fallback, so the emptiness checks below compare against "".
                String date1 = CommonFunction.checkString(s1.getSortScheduleDate(), "");
                String date2 = CommonFunction.checkString(s2.getSortScheduleDate(), "");
                String date3 = CommonFunction.checkString(s1.getSortModifiedDate(), "");
                String date4 = CommonFunction.checkString(s2.getSortModifiedDate(), "");
                // An item whose active sort key is empty sorts after the items that have one.
                if (isSheduledSort) {
                    // Empty keys sort last whatever the direction. With date1 empty and date2
                    // filled the result is 1, so s1 moves after s2. With both empty the result is
                    // 0.
                    if (date1.equals("") || date2.equals(""))
                        return date1.equals("") ? (date2.equals("") ? 0 : 1) : -1;
                } else {
                    if (date3.equals("") || date4.equals(""))
                        return date3.equals("") ? (date4.equals("") ? 0 : 1) : -1;
                }

                // A new SimpleDateFormat is created for every comparison, so no formatter instance
                // is shared between calls.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1Temp = null;
                Date date2Temp = null;
                try {

                    String strDate1 = "";
                    String strDate2 = "";
                    if (isSheduledSort) {
                        strDate1 = s1.getSortScheduleDate();
                        strDate2 = s2.getSortScheduleDate();
                    } else {
                        strDate1 = s1.getSortModifiedDate();
                        strDate2 = s2.getSortModifiedDate();
                    }
                    // Replacing "T" lets ISO-style values such as yyyy-MM-ddTHH:mm:ss parse with
                    // the space-separated pattern.
                    strDate1 = strDate1.replace("T", " ");
                    strDate2 = strDate2.replace("T", " ");
                    // The ParsePosition form returns null instead of throwing on text it cannot
                    // read, and it ignores anything after the seconds, such as a fractional part.
                    // A value without the time part does not match the pattern and gives null.
                    // Formatting a null date then throws, which lands in the catch and leaves that
                    // date null.
                    date1Temp = formatter.parse(strDate1, new java.text.ParsePosition(0));
                    date2Temp = formatter.parse(strDate2, new java.text.ParsePosition(0));
                    String strTime1 = formatter.format(date1Temp);
                    System.out.println(strTime1);
                    String strTime2 = formatter.format(date2Temp);
                    System.out.println(strTime2);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // An item whose date cannot be read sorts last too.
                if (date1Temp == null || date2Temp == null)
                    return Boolean.compare(date1Temp == null, date2Temp == null);

                // Descending order is produced by swapping the operands, so empty or unreadable
                // dates stay at the end in both directions.
                if (isSheduledSort) {
                    if (isScheduledAsc) {
                        return date1Temp.compareTo(date2Temp);
                    } else {
                        return date2Temp.compareTo(date1Temp);
                    }
                } else {
                    if (isModifiyAsc) {
                        return date1Temp.compareTo(date2Temp);
                    } else {
                        return date2Temp.compareTo(date1Temp);
                    }
                }
            }
        });
    }

    /**
     * Sorts listItemService ascending by ScheduleStartDateTime, ignoring the stored sort
     * preferences; empty values go last. Non-empty values must parse with the pattern, because
     * compareTo is called on the parsed dates at the end with no null check.
     */
    void sortByDateService() {
        Collections.sort(listItemService, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto s1, AppointmentInfoDto s2) {

                String date1 = CommonFunction.checkString(s1.getScheduleStartDateTime(), "");
                String date2 = CommonFunction.checkString(s2.getScheduleStartDateTime(), "");
                if (date1.equals("") || date2.equals(""))
                    return date1.equals("") ? (date2.equals("") ? 0 : 1) : -1;
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1Temp = null;
                Date date2Temp = null;
                try {

                    String strDate1 = s1.getScheduleStartDateTime();
                    String strDate2 = s2.getScheduleStartDateTime();
                    strDate1 = strDate1.replace("T", " ");
                    strDate2 = strDate2.replace("T", " ");
                    // The single-argument parse throws ParseException on unreadable text; the
                    // catch then leaves that date null.
                    date1Temp = formatter.parse(strDate1);
                    String strTime1 = formatter.format(date1Temp);
                    System.out.println(strTime1);
                    date2Temp = formatter.parse(strDate2);
                    String strTime2 = formatter.format(date2Temp);
                    System.out.println(strTime2);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return date1Temp.compareTo(date2Temp);
            }
        });
    }

    /**
     * Orders listItemSales only, ascending by ScheduleStartDate. An empty date sorts last.
     */
    void sortByDateSales() {
        Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto s1, AppointmentInfoDto s2) {

                String date1 = CommonFunction.checkString(s1.getScheduleStartDate(), "");
                String date2 = CommonFunction.checkString(s2.getScheduleStartDate(), "");
                if (date1.equals("") || date2.equals(""))
                    return date1.equals("") ? (date2.equals("") ? 0 : 1) : -1;
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1Temp = null;
                Date date2Temp = null;
                try {

                    String strDate1 = s1.getScheduleStartDate();
                    String strDate2 = s2.getScheduleStartDate();
                    strDate1 = strDate1.replace("T", " ");
                    strDate2 = strDate2.replace("T", " ");
                    // As in sortByDateService, both non-empty dates must parse, since the final
                    // compareTo has no null check.
                    date1Temp = formatter.parse(strDate1);
                    String strTime1 = formatter.format(date1Temp);
                    System.out.println(strTime1);
                    date2Temp = formatter.parse(strDate2);
                    String strTime2 = formatter.format(date2Temp);
                    System.out.println(strTime2);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return date1Temp.compareTo(date2Temp);

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // With no search text the data is reloaded from the database. Otherwise the existing
        // listItemSales is filtered again without a reload. A filter chosen in the dialog is not
        // reapplied in either case.
        if (searchText.equals("")) {
            setListData();
        } else {

            getList(searchText);
        }
        // Dismisses the filter dialog if it exists, so it is not left showing when the fragment
        // resumes.
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search view is tied to the host activity's searchable configuration and shown
        // expanded rather than as an icon.
        inflater.inflate(R.menu.menu_existing, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.e("Search", query + " query");
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The text is remembered before the length check, so onResume reuses even a
                // one-character entry.
                searchText = newText;

                // Two or more characters filter the list. Zero or one character restores the full
                // listItemSales. For example "a" shows everything and "ab" calls getList("ab").
                if (newText.length() > 1) {
                    getList(newText);

                } else {


                    if (newText.length() <= 3) {
                        mAdapter = new AdapterAppointment(getActivity(), listItemSales);
                        listView.setAdapter(mAdapter);
                    }

                }

                Log.e("Search", newText + " query");
                return true;
            }
        });
    }


    /**
     * Returns true when the query is empty or when any listed field contains it. The query must
     * already be trimmed and lower-cased, as getList does. Each field is lower-cased before the
     * contains check, and null fields are skipped.
     */
    private boolean _applyFilter(AppointmentInfoDto item, String query) {

        if (query.length() > 0) {

            // First and last name are joined without a space, so a query spanning both names
            // matches only when typed without the space.
            String customerName = item.getFirstName() + item.getLastName();

            if (!CommonFunction.checkString(customerName, "").equals("")) {

                // The "%s" format returns the lower-cased string unchanged; lower-casing happens
                // only when checkString does not give "".
                customerName = String.format("%s", customerName.toLowerCase());
            }

            String address = item.getServicesAddress1() + ", " + item.getServiceAddress2() + ", " + item.getServiceCity() + ", " + item.getServiceState() + " " + item.getServiceZipcode();
            // Each clause is true when its field does not match. The whole condition, and the
            // false result, therefore holds only when no field contains the query, so any one
            // match keeps the item.
            if (((customerName == null) || !customerName.contains(query)) &&
                    ((item.getWorkOrderNo() == null) || !item.getWorkOrderNo().toLowerCase().contains(query))
                    && ((item.getAccountNo() == null) || !item.getAccountNo().toLowerCase().contains(query))
                    && ((item.getThirdPartyAccountNo() == null) || !item.getThirdPartyAccountNo().toLowerCase().contains(query))
                    && ((item.getWorkorderStatus() == null) || !item.getWorkorderStatus().toLowerCase().contains(query))
                    && ((item.getServiceDateTime() == null) || !item.getServiceDateTime().toLowerCase().contains(query))
                    && ((item.getCompanyName() == null) || !item.getCompanyName().toLowerCase().contains(query))
                    && ((item.getServiceInstruction() == null) || !item.getServiceInstruction().toLowerCase().contains(query))
                    && ((item.getServiceInstruction() == null) || !item.getServiceInstruction().toLowerCase().contains(query))
                    && ((item.getLeadName() == null) || !item.getLeadName().toLowerCase().contains(query))
                    && ((item.getCustomerName() == null) || !item.getCustomerName().toLowerCase().contains(query))
                    && ((item.getLeadNumber() == null) || !item.getLeadNumber().toLowerCase().contains(query))
                    && ((item.getServices() == null) || !item.getServices().toLowerCase().contains(query))

                    && ((address == null) || !address.toLowerCase().contains(query))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Normalises the query (null becomes "", then trimmed and lower-cased, so "  AB " becomes
     * "ab") and keeps the items of listItemSales that _applyFilter accepts. The adapter is bound
     * to the new result list, leaving listItemSales intact so clearing the search can restore it.
     */
    public List<AppointmentInfoDto> getList(String query) {

        if (query == null) query = "";
        query = query.trim().toLowerCase();

        List<AppointmentInfoDto> result = new ArrayList<AppointmentInfoDto>();

        for (AppointmentInfoDto item : listItemSales) {

            if (_applyFilter(item, query)) {
                result.add(item);
            }
        }

        mAdapter = new AdapterAppointment(getActivity(), result);
        listView.setAdapter(mAdapter);
        return result;
    }

    /**
     * Lets Appointment_Filter._applyFilter1 decide for each item of the full listItemSales, then
     * binds a new adapter to the matches. Because it starts from listItemSales, it does not narrow
     * an active text search.
     */
    public List<AppointmentInfoDto> getList1(String firstName, String
            lastName, String accNumber, String leadNumber, String workOrderNumber, String fromDate, String toDate, String
                                                     status, ArrayList<String> filterList) {

        List<AppointmentInfoDto> result = new ArrayList<AppointmentInfoDto>();

        for (AppointmentInfoDto item : listItemSales) {

            if (Appointment_Filter._applyFilter1(item, firstName, lastName, accNumber, leadNumber, workOrderNumber, fromDate, toDate, status, filterList)) {
                result.add(item);
            }
        }

        mAdapter = new AdapterAppointment(getActivity(), result);
        listView.setAdapter(mAdapter);
        return result;
    }

    /**
     * Builds the filter dialog on first use and stores it in dialog; later calls only show it
     * again, with the previous entries still in the fields.
     */
    private void filterAlert() {

        if (dialog == null) {

            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.filter_dialog);
            dialog.setTitle("Add Non Standard Service");

            final EditText firstName, lastName, accNumber, leadNumber, workOrderNumber;

            firstName = (EditText) dialog.findViewById(R.id.firstName);
            lastName = (EditText) dialog.findViewById(R.id.lastName);
            accNumber = (EditText) dialog.findViewById(R.id.accNumber);
            leadNumber = (EditText) dialog.findViewById(R.id.leadNumber);
            workOrderNumber = (EditText) dialog.findViewById(R.id.workOrderNumber);

            // The default from-date is the sales value when checkdatefrom_filter returns true and
            // the service value otherwise. The to-date branches are mirrored: true picks the
            // service value.
            fromDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_FROM_DATE");
            String fromDate_Service = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_FROM_DATE");
            if (CommonFunction.checkdatefrom_filter(fromDate_Sales, fromDate_Service))
                fromDate_Sales = fromDate_Sales;
            else
                fromDate_Sales = fromDate_Service;
            toDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_TO_DATE");
            String toDate_Service = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_TO_DATE");
            if (CommonFunction.checkdatefrom_filter(toDate_Sales, toDate_Service))
                toDate_Sales = toDate_Service;
            else
                toDate_Sales = toDate_Sales;

            final EditText fromDate = (EditText) dialog.findViewById(R.id.fromDate);
            fromDate.setText(fromDate_Sales);
            final EditText toDate = (EditText) dialog.findViewById(R.id.toDate);
            toDate.setText(toDate_Sales);
            final Spinner status_Spn = (Spinner) dialog.findViewById(R.id.status_Spn);
            ArrayList<LeadMastersDTO.LeadStatusMasters> leadStatusMastersList = new ArrayList<LeadMastersDTO.LeadStatusMasters>();

            // Relies on dpsFunctionFlow having been set by setListData. onClick ensures this by
            // opening the dialog only when listItemSales has items.
            JSONArray jArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");

            // Lead status masters for the status spinner
            leadStatusMastersList = new Gson().fromJson(jArray.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
            }.getType());

            statusNameList = new ArrayList<>();
            statusidList = new ArrayList<>();
            // Any status whose IsActive is not "false" (ignoring case) is kept, so IsActive must
            // be non-null. Names and sys names are appended in step.
            for (int i = 0; i < leadStatusMastersList.size(); i++) {
                if (!leadStatusMastersList.get(i).getIsActive().equalsIgnoreCase("false")) {
                    statusNameList.add(leadStatusMastersList.get(i).getStatusName());
                    statusidList.add(leadStatusMastersList.get(i).getSysName());

                }
            }
            // The three fixed choices are added before sorting, so they are mixed alphabetically
            // among the lead statuses. The spinner starts on whichever name sorts first.
            statusNameList.add("Incomplete");
            statusNameList.add("Reset");
            statusNameList.add("All");

            Collections.sort(statusNameList);

            final ArrayAdapter<String> spinnerStatusArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, statusNameList);
            status_Spn.setAdapter(spinnerStatusArrayAdapter);

            // The selection is not tracked here; Apply reads it directly from the spinner.
            status_Spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {


                }

                public void onNothingSelected(AdapterView<?> parent) {


                }
            });


            // Both date fields open the same picker, given both fields and the default range; only
            // the integer argument differs between the from and to pickers.
            fromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.info.dreampestservices.utills.DatePickerFragment fragment = new com.info.dreampestservices.utills.DatePickerFragment();
                    fragment.setDatePickerFragment(fromDate, toDate, 3, fromDate_Sales, toDate_Sales);
                    fragment.show(getActivity().getFragmentManager(), "Date Picker");
                }
            });

            toDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.info.dreampestservices.utills.DatePickerFragment fragment = new com.info.dreampestservices.utills.DatePickerFragment();
                    fragment.setDatePickerFragment(fromDate, toDate, 4, fromDate_Sales, toDate_Sales);
                    fragment.show(getActivity().getFragmentManager(), "Date Picker");
                }
            });

            Button apply = (Button) dialog.findViewById(R.id.apply);
            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the values are read; its views keep their
                    // text, so the reads below still work.
                    dialog.dismiss();

                    String firstName_val = firstName.getText().toString().trim();
                    String lastName_val = lastName.getText().toString().trim();
                    String accNumber_val = accNumber.getText().toString().trim();
                    String leadNumber_val = leadNumber.getText().toString().trim();
                    String workOrderNumber_val = workOrderNumber.getText().toString().trim();
                    String fromDate_val = fromDate.getText().toString().trim();
                    String toDate_val = toDate.getText().toString().trim();
                    String status_val = status_Spn.getSelectedItem().toString().trim();
                    ArrayList<String> filterList = new ArrayList<String>();
                    // filterList records which fields have a value, using the tags FIRSTNAME,
                    // LASTNAME, ACCOUNTNUMBER, LEADNO, WONO, FROMDATE, TODATE and STATUS.
                    if (!CommonFunction.Check_Null_Value(firstName_val).equals(""))
                        filterList.add("FIRSTNAME");
                    if (!CommonFunction.Check_Null_Value(lastName_val).equals(""))
                        filterList.add("LASTNAME");
                    if (!CommonFunction.Check_Null_Value(accNumber_val).equals(""))
                        filterList.add("ACCOUNTNUMBER");
                    if (!CommonFunction.Check_Null_Value(leadNumber_val).equals(""))
                        filterList.add("LEADNO");
                    if (!CommonFunction.Check_Null_Value(workOrderNumber_val).equals(""))
                        filterList.add("WONO");
                    if (!CommonFunction.Check_Null_Value(fromDate_val).equals(""))
                        filterList.add("FROMDATE");
                    if (!CommonFunction.Check_Null_Value(toDate_val).equals(""))
                        filterList.add("TODATE");
                    // The spinner always holds at least the three fixed entries, so it always has
                    // a selection and STATUS is always added to filterList.
                    if (!CommonFunction.Check_Null_Value(status_val).equals(""))
                        filterList.add("STATUS");


                    // Names, dates and status are lower-cased here, while account, lead and
                    // work-order numbers are passed as typed after trimming.
                    getList1(firstName_val.toLowerCase(), lastName_val.toLowerCase(), accNumber_val,
                            leadNumber_val, workOrderNumber_val, fromDate_val.toLowerCase(),
                            toDate_val.toLowerCase(), status_val.toLowerCase(), filterList);
                }
            });
            Button cancel = (Button) dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only hides the dialog; the entered values stay for the next time it
                    // is shown.
                    dialog.dismiss();
                }
            });

            Button clearFilter = (Button) dialog.findViewById(R.id.clearFilter);
            clearFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clear Filter reloads the full sorted list from the database and resets the
                    // fields to their defaults while the dialog stays open. Setting the adapter
                    // again moves the spinner back to its first item.
                    setListData();
                    firstName.setText("");
                    lastName.setText("");
                    accNumber.setText("");
                    leadNumber.setText("");
                    workOrderNumber.setText("");
                    fromDate.setText(fromDate_Sales);
                    toDate.setText(toDate_Sales);
                    status_Spn.setAdapter(spinnerStatusArrayAdapter);

                }
            });

            dialog.show();
        } else {

            // The stored dialog is shown again as-is, without rebuilding the status list or
            // recomputing the default dates.
            dialog.show();

        }
    }
}
