/*
 * Shows the signed-in employee's open appointments for today, a mix of service work orders, sales
 * appointments and blocked time, with free-text search and a filter dialog. setListData reads both
 * appointment kinds from DpsFunctionFlow and keeps those whose start CommonFunction.isTodaysTask
 * accepts and whose status is not closed. It then adds today's block-time entries from
 * preferences, merges everything into listItemSales, sorts it by the date field and direction
 * stored in preferences, and binds it to an AdapterAppointment. The search view and the filter
 * dialog both read listItemSales without changing it; each shows a filtered copy through a new
 * adapter. onResume reloads the data, or reapplies the last search text, and hides the dialog,
 * which is built once and then reused.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Fragment;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.info.dreampestservices.utills.DatePickerFragment;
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

public class NewAppointmentUpcomingFragmentList extends ListFragment implements OnClickListener {

    /**
     * Replaced with a new adapter each time the shown list changes: on reload, on each search and
     * on each dialog filter.
     */
    private AdapterAppointment mAdapter;
    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private ListView listView;
    /**
     * Built on the first click of the filter button and kept. Later clicks show the same dialog,
     * with the values left from before.
     */
    Dialog dialog = null;
    FloatingActionButton FilterIcon;
    /**
     * Service work orders for today. After setListData these are also appended to listItemSales,
     * so the display list holds them too.
     */
    ArrayList<AppointmentInfoDto> listItemService = new ArrayList<>();
    /**
     * The merged display list: today's sales appointments, today's block-time entries and today's
     * service orders. Both search paths filter this list.
     */
    ArrayList<AppointmentInfoDto> listItemSales = new ArrayList<>();
    /**
     * The last text typed in the search view. A non-empty value makes onResume reapply the search
     * instead of reloading.
     */
    String searchText = "";
    AppointmentInfoDto appointmentInfoDto;
    /**
     * Created in setListData and reused by filterAlert for the status table, so setListData must
     * have run before the dialog is first built.
     */
    DpsFunctionFlow dpsFunctionFlow;
   /**
    * Default date range for the filter dialog. It is chosen in filterAlert, handed to the date
    * pickers and restored by the clear button.
    */
   private String fromDate_Sales, toDate_Sales;
    /**
     * Built in filterAlert from the active lead statuses. Names feed the spinner; the sysnames are
     * collected in the same loop.
     */
    private ArrayList<String> statusNameList, statusidList;

    @Override
    public void onClick(View view) {
        // The dialog opens only when the merged list has at least one entry. So nothing happens
        // before setListData has loaded data or when today has no entries.
        if (view == FilterIcon) {
            if (listItemSales.size() > 0) {
                filterAlert();
            }

        }

    }

    /**
     * Builds the fragment and stores the given text in its arguments under TEXT_FRAGMENT.
     */
    public static NewAppointmentUpcomingFragmentList newInstance(final String text) {
        final NewAppointmentUpcomingFragmentList f = new NewAppointmentUpcomingFragmentList();
        final Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, text);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TopExceptionHandler handler = new TopExceptionHandler(getActivity());
        // Sets the JVM-wide default handler for uncaught exceptions, for every thread, each time
        // this view is created.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        View view = inflater.inflate(R.layout.newappointment_listview, container, false);
        // ListFragment looks for a ListView with the id android.R.id.list, so the layout has to
        // supply that id.
        listView = (ListView) view.findViewById(android.R.id.list);
        FilterIcon = (FloatingActionButton) view.findViewById(R.id.FilterIcon);
        // Without this the host would not call onCreateOptionsMenu, and the search view would
        // never be set up.
        setHasOptionsMenu(true);
        FilterIcon.setOnClickListener(this);
        return view;
    }


    /**
     * Rebuilds the display list from the database. It filters each appointment kind to today's
     * open entries, copies each kind's date fields into shared sort fields, adds block time,
     * merges, sorts and binds. It runs from onResume and from the dialog's clear button.
     */
    public void setListData() {
        listItemService.clear();
        listItemSales.clear();
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        // The stored employee number is trimmed before each query. A value saved with surrounding
        // spaces still selects that employee's records.
        String employeeNo = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeNumber");
        //Get All List Of Appointment
        JSONArray jsonArray = dpsFunctionFlow.getAllServiceDetail(employeeNo.trim());

        JSONArray jsonArray_sales = dpsFunctionFlow.getAllSalesDetail(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"), employeeNo.trim());
        if (jsonArray_sales.length() <= 0) {
            // When the first sales query returns nothing, the identical query is issued once more
            // and its result is used as is.
            jsonArray_sales = dpsFunctionFlow.getAllSalesDetail(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"), employeeNo.trim());
        }
        Log.e("jsonArray appointment", jsonArray_sales.length() + "");
        // Gson returns new list objects here, so the two lists cleared above are replaced rather
        // than filled.
        listItemService = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());
        listItemSales = new Gson().fromJson(jsonArray_sales.toString(), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());
        ArrayList<AppointmentInfoDto> list = new ArrayList<>();
        ArrayList<AppointmentInfoDto> list1 = new ArrayList<>();
        for (int i = 0; i < listItemService.size(); i++) {
            // A service order stays only if its start falls today and its status is none of
            // Completed, Reset or CompletePending, compared ignoring case. Each record needs a
            // non-null work order status for these checks.
            if (CommonFunction.isTodaysTask(listItemService.get(i).getScheduleStartDateTime()) && !listItemService.get(i).getWorkorderStatus().equalsIgnoreCase("Completed") && !listItemService.get(i).getWorkorderStatus().equalsIgnoreCase("Reset") && !listItemService.get(i).getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                list.add(listItemService.get(i));
            }
            Log.e("-->>>>", "-call1111");
        }

        for (int i = 0; i < listItemSales.size(); i++) {
            // Sales records are checked against different fields: the start date and the status
            // sysname. Only Complete and Reset are excluded here.
            if (CommonFunction.isTodaysTask(listItemSales.get(i).getScheduleStartDate()) && !listItemSales.get(i).getStatusSysName().equalsIgnoreCase("Complete") && !listItemSales.get(i).getStatusSysName().equalsIgnoreCase("Reset")) {
                list1.add(listItemSales.get(i));
            }
        }

        // The filtered copies are moved back into the fields so later steps and the search paths
        // see only today's open entries.
        listItemService.clear();
        listItemSales.clear();

        listItemService.addAll(list);
        listItemSales.addAll(list1);
        list.clear();
        list1.clear();


        // Service and sales records keep their start time in differently named fields. Copying
        // both into the shared sort fields lets one comparator order the mixed list.
        for (int i = 0; i < listItemService.size(); i++) {
            listItemService.get(i).setSortScheduleDate(listItemService.get(i).getScheduleStartDateTime());
            listItemService.get(i).setSortModifiedDate(listItemService.get(i).getModifiedDate());
        }

        for (int i = 0; i < listItemSales.size(); i++) {
            listItemSales.get(i).setSortScheduleDate(listItemSales.get(i).getScheduleStartDate());
            listItemSales.get(i).setSortModifiedDate(listItemSales.get(i).getModifiedDate());
        }


        // add time block in list sales
        try {

            // Block time is stored in preferences as a JSON array string. The default "[]" yields
            // no entries, so nothing is added when the key is missing.
            String EMPLOYEE_BLOCK_TIME = PreferenceConnector.readString(getActivity(), "EMPLOYEE_BLOCK_TIME", "[]");
            JSONArray jsonArray_Employee_Block_Time = new JSONArray(EMPLOYEE_BLOCK_TIME);
            for (int i = 0; i < jsonArray_Employee_Block_Time.length(); i++) {
                // Each block-time record is wrapped in an AppointmentInfoDto flagged as employee
                // block time, so the adapter can show it beside real appointments. Its from and
                // modify dates become the sort fields.
                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                String json = "" + jsonArray_Employee_Block_Time.get(i);
                EmployeeBlockTimeDTO employeeBlockTimeDTO = new Gson().fromJson(json, EmployeeBlockTimeDTO.class);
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
                // Only block time whose from date is today is added, the same day test that the
                // appointments pass.
                if (CommonFunction.isTodaysTask(employeeBlockTimeDTO.getFromDate())) {
                    listItemSales.add(appointmentInfoDto);
                }

            }


        } catch (Exception ex) {

            // A failure here stops adding further block-time entries. Those already added stay,
            // and the rest of setListData still runs.
            ex.printStackTrace();

        }

        // After this line listItemSales holds all three kinds. listItemService still holds only
        // the service orders.
        listItemSales.addAll(listItemService);

        sortAppontments();


        mAdapter = new AdapterAppointment(getActivity(), listItemSales);
        listView.setAdapter(mAdapter);
        listView.invalidate();

    }

    /**
     * Sorts the merged list in place using three stored preferences, each defaulting to true. The
     * first picks schedule date or modified date. The other two set the direction for that field.
     */
    private void sortAppontments() {
        final boolean is_sort_by_sheduledate= PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE",true);
        final boolean is_sheduledate_ascending= PreferenceConnector.readBoolean(getActivity(),"ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING",true);
        final boolean is_sort_modified_ascending= PreferenceConnector.readBoolean(getActivity(),"ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING",true);

        // The comparator reads the preferences once, captured in the final locals above, not on
        // every comparison.
        Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {

            @Override
            public int compare(AppointmentInfoDto a1, AppointmentInfoDto a2) {
                String scheduleDate1=CommonFunction.checkString(a1.getSortScheduleDate(),"");
                String scheduleDate2=CommonFunction.checkString(a2.getSortScheduleDate(),"");
                String modifiedDate1=CommonFunction.checkString(a1.getSortModifiedDate(),"");
                String modifiedDate2=CommonFunction.checkString(a2.getSortModifiedDate(),"");

                // An entry whose active sort date is empty sorts after the entries that have one.
                if(is_sort_by_sheduledate) {
                    if (scheduleDate1.equals("") || scheduleDate2.equals(""))
                        return scheduleDate1.equals("") ? (scheduleDate2.equals("") ? 0 : 1) : -1;

                } else {
                    if (modifiedDate1.equals("") || modifiedDate2.equals(""))
                        return modifiedDate1.equals("") ? (modifiedDate2.equals("") ? 0 : 1) : -1;
                }
                // The pattern expects a full date, a time and seconds. A value with only a date
                // does not parse.
                DateFormat formatter = null;
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = null;
                Date date2 = null;
                try {
                    String sortDate1="";
                    String sortDate2="";

                    if(is_sort_by_sheduledate) {
                        sortDate1 = a1.getSortScheduleDate();
                        sortDate2 = a2.getSortScheduleDate();
                    } else {
                        sortDate1=a1.getSortModifiedDate();
                        sortDate2=a2.getSortModifiedDate();
                    }
                    // Replacing "T" with a space lets a timestamp written with a "T" between date
                    // and time parse with the "yyyy-MM-dd HH:mm:ss" pattern. Without it the parse
                    // throws and the exception is only printed.
                    sortDate1 = sortDate1.replace("T", " ");
                    sortDate2 = sortDate2.replace("T", " ");

                    // Both sort dates must match the pattern once "T" is replaced. If either parse
                    // fails, date1 or date2 is still null when the comparison below runs.
                    date1 = formatter.parse(sortDate1);
                    String date11 = formatter.format(date1);
                    // Each parsed date is formatted again and printed to standard output, on every
                    // comparison.
                    System.out.println(date11);


                    date2 = formatter.parse(sortDate2);
                    String date22 = formatter.format(date2);
                    System.out.println(date22);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the direction flag for the active field matters. For example, when sorting
                // by modified date, the schedule-direction preference is ignored. Ascending
                // returns date1.compareTo(date2), so the earlier date comes first. Descending
                // swaps the operands. Empty dates were already placed last above in both
                // directions.
                if(is_sort_by_sheduledate) {
                    if(is_sheduledate_ascending) {
                        return date1.compareTo(date2);
                    } else {
                        return date2.compareTo(date1);
                    }
                } else {
                    if(is_sort_modified_ascending) {
                        return date1.compareTo(date2);
                    }else {
                        return date2.compareTo(date1);
                    }
                }
            }
        });

    }

    /**
     * Orders the service list by its own start field, oldest first. Entries with an empty start
     * sort last.
     */
    void sortByDateService() {
        // Sorts only listItemService, in place, reading getScheduleStartDateTime directly rather
        // than the shared sort field.
        Collections.sort(listItemService, new Comparator<AppointmentInfoDto>() {

            @Override
            public int compare(AppointmentInfoDto a1, AppointmentInfoDto a2) {
                String shedule1 = CommonFunction.checkString(a1.getScheduleStartDateTime(), "");
                String shedule2 = CommonFunction.checkString(a2.getScheduleStartDateTime(), "");
                // Example: an empty start against a non-empty one returns 1, so the empty entry
                // moves after it; two empty starts compare equal.
                if (shedule1.equals("") || shedule2.equals(""))
                    return shedule1.equals("") ? (shedule2.equals("") ? 0 : 1) : -1;
                DateFormat formatter = null;

                // Uses the same pattern as the merged-list sort, so the same date format is
                // required.
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date date1 = null;
                Date date2 = null;
                try {
                    String Shedule_string1 = a1.getScheduleStartDateTime();
                    String Shedule_string2 = a2.getScheduleStartDateTime();
                    Shedule_string1 = Shedule_string1.replace("T", " ");
                    Shedule_string2 = Shedule_string2.replace("T", " ");

                    date1 = formatter.parse(Shedule_string1);
                    String date11 = formatter.format(date1);
                    System.out.println(date11);


                    date2 = formatter.parse(Shedule_string2);
                    String date22 = formatter.format(date2);
                    System.out.println(date22);


                } catch (Exception e) {
                    // A failed parse is only printed here; the comparison below still runs.
                    e.printStackTrace();
                }
                //ascending order
                return date1.compareTo(date2);
            }
        });
    }


    /**
     * Orders listItemSales by getScheduleStartDate, oldest first. Entries with an empty start
     * sort last.
     */
    void sortByDateSales() {
        // Sorts only listItemSales, in place, by the sales start date field. Block-time and
        // service entries merged into this list leave that field unset, so they count as empty and
        // go last.
        Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {

            @Override
            public int compare(AppointmentInfoDto a1, AppointmentInfoDto a2) {
                String shedule1 = CommonFunction.checkString(a1.getScheduleStartDate(), "");
                String shedule2 = CommonFunction.checkString(a2.getScheduleStartDate(), "");
                if (shedule1.equals("") || shedule2.equals(""))
                    return shedule1.equals("") ? (shedule2.equals("") ? 0 : 1) : -1;
                DateFormat formatter = null;

                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date date1 = null;
                Date date2 = null;
                try {
                    String Shedule_string1 = a1.getScheduleStartDate();
                    String Shedule_string2 = a2.getScheduleStartDate();
                    Shedule_string1 = Shedule_string1.replace("T", " ");
                    Shedule_string2 = Shedule_string2.replace("T", " ");

                    date1 = formatter.parse(Shedule_string1);
                    String date11 = formatter.format(date1);
                    System.out.println(date11);


                    date2 = formatter.parse(Shedule_string2);
                    String date22 = formatter.format(date2);
                    System.out.println(date22);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                //ascending order
                return date1.compareTo(date2);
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
        // With search text present, the filter is reapplied to the list already in memory, and no
        // database reload happens.
        if (searchText.equals("")) {

            setListData();
        } else {
            getList(searchText);
        }

        // The dialog is only hidden here, not released, so the next filter click reuses it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_existing, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The search view comes from the action_search item in menu_existing. The layout is
        // expected to use the appcompat SearchView class, or this cast fails.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Keeps the search field expanded rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Saved before filtering, so onResume can restore the same search.
                searchText = newText;
                // Two or more characters filter the list. Zero or one character rebinds the full
                // merged list, so clearing the field restores everything.
                if (newText.length() > 1) {
                    getList(newText);
                } else if (newText.length() <= 3) {
                    mAdapter = new AdapterAppointment(getActivity(), listItemSales);
                    listView.setAdapter(mAdapter);
                }

                Log.e("Search", newText + " query");
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.e("Search", query + " query");
                return true;
            }
        });
    }


    /**
     * Returns true when the lowercase query occurs in any of the searched fields. An empty query
     * matches every entry. The query should already be trimmed and lowercased, as getList does.
     * Each field is lowercased before the check.
     */
    private boolean _applyFilter(AppointmentInfoDto appointmentInfo, String constraint) {
        boolean check = false;
        int length = constraint.length();
        if (length > 0) {
            // First and last name are joined with no separator. For example, "ab" and "cd" give
            // "abcd", so the query "bc" matches across the boundary.
            String firstNameLastName = appointmentInfo.getFirstName() + appointmentInfo.getLastName();
            if (!CommonFunction.checkString(firstNameLastName, "").equals("")) {
                firstNameLastName = String.format("%s", firstNameLastName.toLowerCase());
            }

            // Parts are joined with ", " and a space before the zip code. String concatenation
            // writes a null part as the text "null".
            String address = appointmentInfo.getServicesAddress1() + ", " + appointmentInfo.getServiceAddress2()
                    + ", " + appointmentInfo.getServiceCity() + ", " + appointmentInfo.getServiceState() + " " + appointmentInfo.getServiceZipcode();

            // Each field is tested only when non-null, so a missing field is skipped rather than
            // failing the match.
            if ((firstNameLastName != null && firstNameLastName.contains(constraint))
                    || (appointmentInfo.getWorkOrderNo() != null && appointmentInfo.getWorkOrderNo().toLowerCase().contains(constraint))
                    || (appointmentInfo.getAccountNo() != null && appointmentInfo.getAccountNo().toLowerCase().contains(constraint))
                    || (appointmentInfo.getThirdPartyAccountNo() != null && appointmentInfo.getThirdPartyAccountNo().toLowerCase().contains(constraint))
                    || (appointmentInfo.getWorkorderStatus() != null && appointmentInfo.getWorkorderStatus().toLowerCase().contains(constraint))
                    || (appointmentInfo.getServiceDateTime() != null && appointmentInfo.getServiceDateTime().toLowerCase().contains(constraint))
                    || (appointmentInfo.getCompanyName() != null && appointmentInfo.getCompanyName().toLowerCase().contains(constraint))
                    || (appointmentInfo.getServiceInstruction() != null && appointmentInfo.getServiceInstruction().toLowerCase().contains(constraint))
                    || (appointmentInfo.getServiceInstruction() != null && appointmentInfo.getServiceInstruction().toLowerCase().contains(constraint))
                    || (appointmentInfo.getLeadName() != null && appointmentInfo.getLeadName().toLowerCase().contains(constraint))
                    || (appointmentInfo.getCustomerName() != null && appointmentInfo.getCustomerName().toLowerCase().contains(constraint))
                    || (appointmentInfo.getLeadNumber() != null && appointmentInfo.getLeadNumber().toLowerCase().contains(constraint))
                    || (appointmentInfo.getServices() != null && appointmentInfo.getServices().toLowerCase().contains(constraint))
                    || (address != null && address.toLowerCase().contains(constraint))
                    ) {
                check = true;
            }
        } else {
            check = true;
        }
        return check;
    }

    /**
     * Filters the merged list with _applyFilter and shows the result. A null query becomes empty,
     * and an empty query shows everything. The source list is left unchanged, so a shorter query
     * can widen the result again.
     */
    public List<AppointmentInfoDto> getList(String query) {
        if (query == null)
            query = "";
        String filterStr = query.trim().toLowerCase();
        List<AppointmentInfoDto> list = new ArrayList<AppointmentInfoDto>();
        for (AppointmentInfoDto itemValueKey : listItemSales) {
            if (_applyFilter(itemValueKey, filterStr)) {
                list.add(itemValueKey);
            }
        }
        mAdapter = new AdapterAppointment(getActivity(), list);
        listView.setAdapter(mAdapter);
        return list;
    }

    /**
     * Shows the entries of the merged list that Appointment_Filter._applyFilter1 accepts.
     * arrFilter names the criteria the user filled in, and the values are passed through as
     * received.
     */
    public List<AppointmentInfoDto> getList1(String firstName, String lastName, String accountNo, String leadNumber, String workOrderNo,
                                             String fromDate, String toDate, String statusValue, ArrayList<String> arrFilter) {
        List<AppointmentInfoDto> list = new ArrayList<AppointmentInfoDto>();
        for(AppointmentInfoDto itemValueKey : listItemSales) {
            if(Appointment_Filter._applyFilter1(itemValueKey, firstName, lastName, accountNo, leadNumber, workOrderNo, fromDate, toDate, statusValue, arrFilter)) {
                list.add(itemValueKey);
            }
        }
        mAdapter = new AdapterAppointment(getActivity(), list);
        listView.setAdapter(mAdapter);
        return list;
    }



    ///////Filter  alert////////
    private void filterAlert() {
            if (dialog == null) {
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


                dialog.setContentView(R.layout.filter_dialog);
                dialog.setTitle("Add Non Standard Service");


                final EditText firstName = (EditText) dialog.findViewById(R.id.firstName);
                final EditText lastName = (EditText) dialog.findViewById(R.id.lastName);
                final EditText accNumber = (EditText) dialog.findViewById(R.id.accNumber);
                final EditText leadNumber = (EditText) dialog.findViewById(R.id.leadNumber);
                final EditText workOrderNumber = (EditText) dialog.findViewById(R.id.workOrderNumber);



                // Both the sales and the service preference hold a from date.
                // CommonFunction.checkdatefrom_filter decides which one becomes the default: when
                // it returns true, the service date is used.
                fromDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_FROM_DATE");
                String fromDate_Service_New = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_FROM_DATE");

                if (CommonFunction.checkdatefrom_filter(fromDate_Sales,fromDate_Service_New))
                {
                    fromDate_Sales = fromDate_Service_New;
                }
                else
                {
                    fromDate_Sales = fromDate_Sales;
                }

                // The default to date is chosen the same way from the sales and service to-date
                // preferences.
                toDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_TO_DATE");
                String toDate_Service_New = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_TO_DATE");

                if (CommonFunction.checkdatefrom_filter(toDate_Sales,toDate_Service_New))
                {
                    toDate_Sales = toDate_Service_New;
                }
                else
                {
                    toDate_Sales = toDate_Sales;
                }

                final EditText fromDate = (EditText) dialog.findViewById(R.id.fromDate);
                fromDate.setText(fromDate_Sales);

                final EditText toDate = (EditText) dialog.findViewById(R.id.toDate);
                toDate.setText(toDate_Sales);


                final Spinner statusSpinner = (Spinner) dialog.findViewById(R.id.status_Spn);


                ArrayList<LeadMastersDTO.LeadStatusMasters> leadStatusList = new ArrayList<>();
                // Reads every row of the lead status table and converts it with Gson into status
                // objects.
                JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
                leadStatusList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
                }.getType());


                statusNameList = new ArrayList<>();
                statusidList = new ArrayList<>();

                for (int i = 0; i < leadStatusList.size(); i++) {
                    // A status is left out only when its IsActive text equals "false", ignoring
                    // case. Any other value keeps it. Each kept status needs a non-null IsActive.
                    if (!leadStatusList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        statusNameList.add(leadStatusList.get(i).getStatusName());
                        statusidList.add(leadStatusList.get(i).getSysName());
                    }
                }

                // Three fixed labels are added to the names only, not to statusidList.
                statusNameList.add("Incomplete");
                statusNameList.add("Reset");
                statusNameList.add("All");

                // The sort reorders only statusNameList. A name's position there need not match
                // its sysname's position in statusidList.
                Collections.sort(statusNameList);

                final ArrayAdapter spinnerStatusArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, statusNameList);
                statusSpinner.setAdapter(spinnerStatusArrayAdapter);

                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DatePickerFragment datePickerFragment = new DatePickerFragment();
                        // Both date fields and the default range are passed in. The integer
                        // argument is 3 here and 4 for the to-date picker.
                        datePickerFragment.setDatePickerFragment(fromDate, toDate, 3, fromDate_Sales, toDate_Sales);
                        datePickerFragment.show(getActivity().getFragmentManager(), "Date Picker");
                    }
                });


                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DatePickerFragment datePickerFragment = new DatePickerFragment();
                        datePickerFragment.setDatePickerFragment(fromDate, toDate, 4, fromDate_Sales, toDate_Sales);
                        datePickerFragment.show(getActivity().getFragmentManager(), "Date Picker");
                    }
                });


                Button applyBtn = (Button) dialog.findViewById(R.id.apply);
                applyBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first. Its views are still readable afterwards,
                        // so the values below are intact.
                        dialog.dismiss();
                        String firstNameValue = firstName.getText().toString().trim();
                        String lastNameValue = lastName.getText().toString().trim();
                        String accNumberValue = accNumber.getText().toString().trim();
                        String leadNumberValue = leadNumber.getText().toString().trim();
                        String workorderValue= workOrderNumber.getText().toString().trim();
                        String fromDateValue=fromDate.getText().toString().trim();
                        String toDateValue=toDate.getText().toString().trim();
                        // The spinner always holds at least the three fixed labels, so a selected
                        // item is present to read.
                        String statusValue=statusSpinner.getSelectedItem().toString().trim();

                        // Records which fields hold a value, so the filter applies only those
                        // criteria. STATUS is added whenever the selected label is non-empty.
                        ArrayList<String> arrFilter = new ArrayList<>();
                        if(!CommonFunction.Check_Null_Value(firstNameValue).equals("")) {
                            arrFilter.add("FIRSTNAME");
                        }
                        if(!CommonFunction.Check_Null_Value(lastNameValue).equals("")) {
                            arrFilter.add("LASTNAME");
                        }
                        if(!CommonFunction.Check_Null_Value(accNumberValue).equals("")) {
                            arrFilter.add("ACCOUNTNUMBER");
                        }
                        if(!CommonFunction.Check_Null_Value(leadNumberValue).equals("")) {
                            arrFilter.add("LEADNO");
                        }
                        if(!CommonFunction.Check_Null_Value(workorderValue).equals("")) {
                            arrFilter.add("WONO");
                        }
                        if(!CommonFunction.Check_Null_Value(fromDateValue).equals("")) {
                            arrFilter.add("FROMDATE");
                        }
                        if(!CommonFunction.Check_Null_Value(toDateValue).equals("")) {
                            arrFilter.add("TODATE");
                        }
                        if(!CommonFunction.Check_Null_Value(statusValue).equals("")) {
                            arrFilter.add("STATUS");
                        }

                        // Names, dates and status are lowercased before filtering. Account, lead
                        // and work order numbers are passed trimmed but in their typed case.
                        getList1(firstNameValue.toLowerCase(), lastNameValue.toLowerCase(), accNumberValue,
                                leadNumberValue, workorderValue, fromDateValue.toLowerCase(), toDateValue.toLowerCase(),
                                statusValue.toLowerCase(), arrFilter);


                    }
                });

                Button cancelBtn = (Button) dialog.findViewById(R.id.cancel);
                cancelBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes without filtering. The typed values stay in the fields for the
                        // next time the dialog opens.
                        dialog.dismiss();

                    }
                });

                Button clearFilterBtn = (Button) dialog.findViewById(R.id.clearFilter);
                clearFilterBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reloads and re-sorts the full list from the database, then resets the
                        // fields. The dates go back to the defaults chosen when the dialog was
                        // built. Setting the adapter again returns the spinner to its first label.
                        // The dialog stays open.
                        setListData();
                        firstName.setText("");
                        lastName.setText("");
                        accNumber.setText("");
                        leadNumber.setText("");
                        workOrderNumber.setText("");
                        fromDate.setText(fromDate_Sales);
                        toDate.setText(toDate_Sales);
                        statusSpinner.setAdapter(spinnerStatusArrayAdapter);

                    }
                });


                dialog.show();

            } else {
                // Shows the existing dialog. The default dates and status list are not recomputed,
                // so they stay as they were when the dialog was first built.
                dialog.show();
            }
    }
}
