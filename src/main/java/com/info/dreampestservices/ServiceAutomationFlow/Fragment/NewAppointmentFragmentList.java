/*
 * Shows one sorted list that merges a technician's service work orders, sales appointments and
 * blocked time periods, read from the local database and saved preferences. The user can narrow it
 * with a search box or a filter dialog. setListData rebuilds the shared listItemSales list from
 * scratch: it loads, converts and merges all three kinds of rows, then sortAppontments orders them
 * by schedule or modified date as the preferences say. The search box (getList) and the dialog's
 * Apply button (getList1) both copy matching rows from listItemSales into a new list and swap the
 * ListView's adapter, so the merged list itself is never changed. onResume reloads the data when
 * no search text is pending, which also sets dpsFunctionFlow, and filterAlert depends on that.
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
import android.view.MenuItem;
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
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * A ListFragment that also serves as the click listener for its floating filter button. Every list
 * it shows comes from listItemSales or a filtered copy of it.
 */
public class NewAppointmentFragmentList extends ListFragment implements View.OnClickListener{
    /**
     * Bundle key under which newInstance stores its text argument.
     */
    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private ListView listView;
    FloatingActionButton FilterIcon;
    /**
     * Built only once, on the first filterAlert call, then shown again on later calls. onResume
     * dismisses it if it exists.
     */
    Dialog dialog=null;
    /**
     * Set in setListData. filterAlert reads it for the status table, so it needs a load to have
     * happened first.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Service rows that passed the status setting. They are copied into listItemSales at the end
     * of setListData, and only that list is displayed.
     */
    ArrayList<AppointmentInfoDto>listItemService=new ArrayList<>();
    /**
     * Despite its name, this ends up as the full merged list of block-time, sales and service
     * rows. Search and filter read from it, and it is always the list shown when no filter
     * applies.
     */
    ArrayList<AppointmentInfoDto>listItemSales=new ArrayList<>();
    private AdapterAppointment mAdapter;
    /**
     * Last text typed in the search box, kept even when it is only one character. onResume uses it
     * to choose between a full reload and a re-search.
     */
    String searchText="";
    AppointmentInfoDto appointmentInfoDto;
    /**
     * Date bounds for the filter dialog. They are worked out when the dialog is first built and
     * reused for the date pickers and for Clear Filter.
     */
    private String toDate_Sales;
    private String fromDate_Sales;
    /**
     * Choices for the dialog's status spinner, rebuilt each time the dialog is created.
     */
    private ArrayList<String> statusNameList;

    @Override
    public void onClick(View v) {
        // The dialog opens only when the list has rows. Rows exist only after setListData has run,
        // so by then dpsFunctionFlow is set.
        if (v == FilterIcon) {
            if (listItemSales.size() > 0) {
                filterAlert();
            }
        }
    }

    /**
     * Standard factory: the text travels in the arguments Bundle, so it survives fragment
     * re-creation.
     */
    public static NewAppointmentFragmentList newInstance(String text) {
        NewAppointmentFragmentList f = new NewAppointmentFragmentList();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs a process-wide default handler every time this view is created. The latest call
        // replaces any earlier handler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));

        View v = inflater.inflate(R.layout.newappointment_listview, container, false);
        // ListFragment expects its list to carry the android.R.id.list id in the inflated layout.
        listView = (ListView) v.findViewById(android.R.id.list);
        FilterIcon = (FloatingActionButton) v.findViewById(R.id.FilterIcon);
        // Without this call, onCreateOptionsMenu is never invoked and the search view never
        // appears.
        setHasOptionsMenu(true);
        FilterIcon.setOnClickListener(this);
        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds all displayed data. Both lists are cleared first, so repeated calls from onResume
     * and Clear Filter do not duplicate rows. The final order is decided by sortAppontments, and a
     * new adapter is attached at the end.
     */
    public void setListData(){
        listItemService.clear();
        listItemSales.clear();

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        String empno= SharedPreferencesUtility.getStringPreferences(getActivity(),"EmployeeNumber");


        // Service rows are looked up by employee number. Sales rows are looked up by the company
        // key plus the employee number.
        JSONArray array=dpsFunctionFlow.getAllServiceDetail(empno.trim());
        JSONArray arrayS=dpsFunctionFlow.getAllSalesDetail(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"),empno.trim());
        JSONArray arrayList;
        if (arrayS.length() > 0) {
            arrayList  = arrayS;
        }
        else
        {
            arrayList=dpsFunctionFlow.getAllSalesDetail(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"),empno.trim());
        }


        // Gson maps each JSON object onto AppointmentInfoDto. The same DTO type holds service
        // rows, sales rows and, further down, block-time rows.
        List<AppointmentInfoDto> listService = new Gson().fromJson(array.toString(), new TypeToken<List<AppointmentInfoDto>>() {}.getType());

        List<AppointmentInfoDto> listSales = new Gson().fromJson(arrayList.toString(), new TypeToken<List<AppointmentInfoDto>>() {}.getType());
        // The common sort fields are filled from each source's own field names:
        // ScheduleStartDateTime for service rows and ScheduleStartDate for sales rows, with
        // ModifiedDate for both. This lets one comparator order every kind of row.
        for (int i = 0; i < listService.size(); i++) {
            listService.get(i).setSortScheduleDate(listService.get(i).getScheduleStartDateTime());
            listService.get(i).setSortModifiedDate(listService.get(i).getModifiedDate());
        }

        for (int i = 0; i < listSales.size(); i++) {
            listSales.get(i).setSortScheduleDate(listSales.get(i).getScheduleStartDate());
            listSales.get(i).setSortModifiedDate(listSales.get(i).getModifiedDate());
        }

        // Block times are stored as a JSON array string in preferences. The default "[]" gives an
        // empty loop. If an element fails to parse, the loop stops, but rows added before it stay
        // in the list.
        try {
            String EmployeeBlockTime = PreferenceConnector.readString(getActivity(), "EMPLOYEE_BLOCK_TIME", "[]");
            JSONArray jsonarray = new JSONArray(EmployeeBlockTime);
            for (int i = 0; i < jsonarray.length(); i++) {
                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                // Appending "" turns the array element back into JSON text so Gson can map it to
                // EmployeeBlockTimeDTO.
                EmployeeBlockTimeDTO EmployeeBlockTimeDto = new Gson().fromJson(jsonarray.get(i) + "", EmployeeBlockTimeDTO.class);
                appointmentInfoDto.setBlockTime_fromDate(EmployeeBlockTimeDto.getFromDate());
                appointmentInfoDto.setBlockTime_Description(EmployeeBlockTimeDto.getDescription());
                appointmentInfoDto.setBlockTime_modifyDate(EmployeeBlockTimeDto.getModifyDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeId(EmployeeBlockTimeDto.getEmployeeBlockTimeId());
                appointmentInfoDto.setBlockTime_BlockType(EmployeeBlockTimeDto.getBlockType());
                appointmentInfoDto.setBlockTime_IsActive(EmployeeBlockTimeDto.getIsActive());
                appointmentInfoDto.setBlockTime_toDate(EmployeeBlockTimeDto.getToDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeAssignmentId(EmployeeBlockTimeDto.getEmployeeBlockTimeAssignmentId());
                appointmentInfoDto.setBlockTime_Title(EmployeeBlockTimeDto.getTitle());
                appointmentInfoDto.setBlockTime_EmployeeNo(EmployeeBlockTimeDto.getEmployeeNo());
                appointmentInfoDto.setBlockTime_EmployeeName(EmployeeBlockTimeDto.getEmployeeName());

                // Block times sort by their FromDate and ModifyDate, in the same fields that
                // appointments use.
                appointmentInfoDto.setSortScheduleDate(EmployeeBlockTimeDto.getFromDate());
                appointmentInfoDto.setSortModifiedDate(EmployeeBlockTimeDto.getModifyDate());

                // Only these synthetic rows get the block-time flag. Rows read from the database
                // are never set to true here.
                appointmentInfoDto.setEmployeeBlockTime(true);
                // Block-time rows go straight into the merged list, ahead of any appointment, and
                // skip the status filtering below.
                listItemSales.add(appointmentInfoDto);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The default is true, so with no setting saved, every service and sales row is shown.
        boolean is_display_all_appointments = PreferenceConnector.readBoolean(getActivity(), "IS_DISPLAY_ALL_APPOINTMENTS", true);
        if (is_display_all_appointments) {
            listItemService.addAll(listService);
            listItemSales.addAll(listSales);
        }else {
            String appointmentStatus = PreferenceConnector.readString(getActivity(), "APPOINTMENTLIST_DISPLAY_BY_STAUS", "");
            // The regex splits on commas and removes the spaces around them, so "Open , Completed"
            // becomes "Open" and "Completed", which are then lowercased. An empty setting splits
            // into one empty entry, so then only rows whose status comes back empty from
            // checkString pass.
            List<String> settingStatusList = Arrays.asList(appointmentStatus.split("\\s*,\\s*"));
            List<String>displayList=new ArrayList<>();
            for (int i = 0; i < settingStatusList.size(); i++) {
                displayList.add(settingStatusList.get(i).toLowerCase());
            }

            for (int i = 0; i < listService.size(); i++) {
                // This is an exact, case-insensitive match of the whole status. Service rows are
                // tested on WorkorderStatus and sales rows on StatusSysName.
                if (displayList.contains(CommonFunction.checkString(listService.get(i).getWorkorderStatus(), "").toLowerCase())) {

                    listItemService.add(listService.get(i));
                }
            }

            for (int i = 0; i < listSales.size(); i++) {
                if (displayList.contains(CommonFunction.checkString(listSales.get(i).getStatusSysName(), "").toLowerCase())) {

                    listItemSales.add(listSales.get(i));
                }
            }
        }

        // Before sorting, the merged order is block times, then sales, then service. Because the
        // sort is stable, this order still decides ties.
        listItemSales.addAll(listItemService);

        // The sort has to run after the merge, so that all three kinds are ordered together on one
        // key.
        sortAppontments();

        Log.e("total", listItemSales.size() + "");

        // A new adapter is attached over listItemSales itself, so the adapter and the fragment
        // share one list object.
        mAdapter = new AdapterAppointment(getActivity(), listItemSales);
        listView.setAdapter(mAdapter);

        listView.invalidate();

    }

    /**
     * Sorts the merged list in place. The defaults are schedule date, ascending. The modified-date
     * direction setting is read only when schedule sorting is turned off.
     */
    private void sortAppontments() {
        final boolean is_sort_by_sheduledate = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
        final boolean is_sheduledate_ascending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
        final boolean is_sort_modified_ascending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

        Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto o1, AppointmentInfoDto o2) {
                // checkString is used only to test for an empty value. Parsing below still reads
                // the raw getters.
                String dt1 = CommonFunction.checkString(o1.getSortScheduleDate(), "");
                String dt2 = CommonFunction.checkString(o2.getSortScheduleDate(), "");
                String dtm1 = CommonFunction.checkString(o1.getSortModifiedDate(), "");
                String dtm2 = CommonFunction.checkString(o2.getSortModifiedDate(), "");

                // An entry whose key for the chosen mode is empty sorts after entries that have
                // one. Two empty entries compare as equal, and Collections.sort is stable, so such
                // pairs keep the order they were merged in.
                if (is_sort_by_sheduledate) {
                    if (dt1.equals("") || dt2.equals("")) {
                        return dt1.equals("") ? (dt2.equals("") ? 0 : 1) : -1;
                    }
                } else {
                    if (dtm1.equals("") || dtm2.equals("")) {
                        return dtm1.equals("") ? (dtm2.equals("") ? 0 : 1) : -1;
                    }
                }
                String givenDateString = "";
                String givenDateString1 = "";
                Date d1=null,d2=null;
                // The pattern expects a space between date and time, with seconds. A value without
                // seconds does not match it.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    if (is_sort_by_sheduledate) {
                        // Replacing "T" with a space turns a value shaped like yyyy-MM-ddTHH:mm:ss
                        // into yyyy-MM-dd HH:mm:ss, which this pattern can read. DateFormat.parse
                        // reads from the start of the string and may ignore trailing text, such as
                        // fractional seconds.
                        givenDateString = o1.getSortScheduleDate().replace("T", " ");
                        givenDateString1 = o2.getSortScheduleDate().replace("T", " ");
                    } else {
                        givenDateString = o1.getSortModifiedDate().replace("T", " ");
                        givenDateString1 = o2.getSortModifiedDate().replace("T", " ");
                    }

                    // The reformatted strings are only printed to standard output. The comparison
                    // uses the parsed Date objects.
                    d1 = sdf.parse(givenDateString);
                    String reformattedStr = sdf.format(d1);
                    System.out.println(reformattedStr);
                     d2 = sdf.parse(givenDateString1);
                    String reformattedStr1 = sdf.format(d2);
                    System.out.println(reformattedStr1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ascending returns d1.compareTo(d2) and descending swaps the two operands. Rows
                // with an empty key already returned earlier, so they stay last in either
                // direction.
                if (is_sort_by_sheduledate) {
                    if (is_sheduledate_ascending) {
                        return d1.compareTo(d2);
                    } else {
                        return d2.compareTo(d1);
                    }
                } else {
                    if (is_sort_modified_ascending) {
                        return d1.compareTo(d2);
                    } else {
                        return d2.compareTo(d1);
                    }
                }

            }
        });
    }

    /**
     * Same comparator shape, applied to listItemService. The empty check always reads
     * ScheduleStartDateTime, while in modified-date mode the parsed value comes from ModifiedDate.
     */
    void sortByDateService()
    {
        final boolean is_sort_by_sheduledate = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
        final boolean is_sheduledate_ascending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
        final boolean is_sort_modified_ascending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

        Collections.sort(listItemService, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto o1, AppointmentInfoDto o2) {
                String dt1 = CommonFunction.checkString(o1.getScheduleStartDateTime(), "");
                String dt2 = CommonFunction.checkString(o2.getScheduleStartDateTime(), "");

                if (dt1.equals("") || dt2.equals("")) {
                    return dt1.equals("") ? (dt2.equals("") ? 0 : 1) : -1;
                }

                String givenDateString = "";
                String givenDateString1 = "";
                Date d1 = null, d2 = null;
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    if (is_sort_by_sheduledate) {
                        givenDateString = o1.getScheduleStartDateTime().replace("T", " ");
                        givenDateString1 = o2.getScheduleStartDateTime().replace("T", " ");
                    } else {
                        givenDateString = o1.getModifiedDate().replace("T", " ");
                        givenDateString1 = o2.getModifiedDate().replace("T", " ");
                    }

                    d1 = sdf.parse(givenDateString);
                    String reformattedStr = sdf.format(d1);
                    System.out.println(reformattedStr);
                    d2 = sdf.parse(givenDateString1);
                    String reformattedStr1 = sdf.format(d2);
                    System.out.println(reformattedStr1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (is_sort_by_sheduledate) {
                    if (is_sheduledate_ascending) {
                        return d1.compareTo(d2);
                    } else {
                        return d2.compareTo(d1);
                    }
                } else {
                    if (is_sort_modified_ascending) {
                        return d1.compareTo(d2);
                    } else {
                        return d2.compareTo(d1);
                    }
                }

            }
        });
    }

    /**
     * Same shape again, applied to listItemSales. It reads ScheduleStartDate for the empty check
     * and, when schedule sorting is on, for parsing.
     */
    void sortByDateSales()
    {
        final boolean is_sort_by_sheduledate = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
        final boolean is_sheduledate_ascending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
        final boolean is_sort_modified_ascending = PreferenceConnector.readBoolean(getActivity(), "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);


        Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {
            @Override
            public int compare(AppointmentInfoDto o1, AppointmentInfoDto o2) {
                String dt1 = CommonFunction.checkString(o1.getScheduleStartDate(), "");
                String dt2 = CommonFunction.checkString(o2.getScheduleStartDate(), "");

                if (dt1.equals("") || dt2.equals("")) {
                    return dt1.equals("") ? (dt2.equals("") ? 0 : 1) : -1;
                }

                String givenDateString = "";
                String givenDateString1 = "";
                Date d1 = null, d2 = null;
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    if (is_sort_by_sheduledate) {
                        givenDateString = o1.getScheduleStartDate().replace("T", " ");
                        givenDateString1 = o2.getScheduleStartDate().replace("T", " ");
                    } else {
                        givenDateString = o1.getModifiedDate().replace("T", " ");
                        givenDateString1 = o2.getModifiedDate().replace("T", " ");
                    }

                    d1 = sdf.parse(givenDateString);
                    String reformattedStr = sdf.format(d1);
                    System.out.println(reformattedStr);
                    d2 = sdf.parse(givenDateString1);
                    String reformattedStr1 = sdf.format(d2);
                    System.out.println(reformattedStr1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (is_sort_by_sheduledate) {
                    if (is_sheduledate_ascending) {
                        return d1.compareTo(d2);
                    } else {
                        return d2.compareTo(d1);
                    }
                } else {
                    if (is_sort_modified_ascending) {
                        return d1.compareTo(d2);
                    } else {
                        return d2.compareTo(d1);
                    }
                }

            }
        });

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Runs each time the fragment becomes visible. With no search text it reloads everything from
     * the database. With search text it filters the list already in memory without reloading.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (searchText.equals("")) {
            setListData();
        } else {
            getList(searchText);
        }
        // Closes a filter dialog left open, for example when the user returns from another screen.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Adds the search menu and wires its SearchView to the text search. It needs
     * setHasOptionsMenu(true) from onCreateView.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_existing, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =(SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView;
        MenuItem myActionMenuItem = menu.findItem( R.id.action_search);
        searchView = (SearchView) myActionMenuItem.getActionView();
        // Uses the hosting activity's searchable configuration from the system SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                searchText=newText;
                // Queries of two or more characters filter the list. Empty or one-character
                // queries show the full merged list. For example, "s" shows all rows and "sm"
                // filters.
                if (newText.length()>1) {

                    getList(newText);
                } else {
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
     * Returns true on the first field that contains the filter, checking the fields in the order
     * written. An empty filter matches every row. Callers must pass the filter already trimmed and
     * lowercased, because only the entity's fields are lowercased here.
     */
    private boolean _applyFilter(AppointmentInfoDto entity, String filter) {

        boolean containFilter = true;

        if (filter.length() > 0) {
            containFilter = false;
            // The first and last names are joined with no space. "Ann" and "Lee" become "annlee",
            // so "annl" matches but "ann lee" does not.
            String fullName = entity.getFirstName()+entity.getLastName();
            if (!CommonFunction.checkString(fullName, "").equals("")) {
                fullName = String.format("%s", fullName.toLowerCase());
            }
            // Built as "address1, address2, city, state zip" so a single search can match any part
            // of the address. It is lowercased in the final branch.
            String completeAddress = "" + entity.getServicesAddress1() + ", " + entity.getServiceAddress2() + ", " + entity.getServiceCity() + ", " + entity.getServiceState() + " " + entity.getServiceZipcode();
            if (fullName != null && fullName.contains(filter)) {
                containFilter = true;
            } else if (entity.getWorkOrderNo() != null && entity.getWorkOrderNo().toLowerCase().contains(filter)) {
                containFilter = true;
            } else if (entity.getAccountNo() != null && entity.getAccountNo().toLowerCase().contains(filter)) {
                containFilter = true;
            } else if (entity.getThirdPartyAccountNo() != null && entity.getThirdPartyAccountNo().toLowerCase().contains(filter)) {
                containFilter = true;
            } else if (entity.getWorkorderStatus() != null && entity.getWorkorderStatus().toLowerCase().contains(filter)) {
                containFilter = true;
            } else if (entity.getServiceDateTime() != null && entity.getServiceDateTime().toLowerCase().contains(filter)) {
                containFilter = true;
            }else if (entity.getCompanyName() != null && entity.getCompanyName().toLowerCase().contains(filter)) {
                containFilter = true;
            }else if (entity.getServiceInstruction() != null && entity.getServiceInstruction().toLowerCase().contains(filter)) {
                containFilter = true;
            }else if (entity.getServiceInstruction() != null && entity.getServiceInstruction().toLowerCase().contains(filter)) {
                containFilter = true;
            }else if (entity.getLeadName() != null && entity.getLeadName().toLowerCase().contains(filter)) {
                containFilter = true;
            }else if (entity.getCustomerName() != null && entity.getCustomerName().toLowerCase().contains(filter)) {
                containFilter = true;
            }else if (entity.getLeadNumber() != null && entity.getLeadNumber().toLowerCase().contains(filter)) {
                containFilter = true;
            }else if (entity.getServices() != null && entity.getServices().toLowerCase().contains(filter)) {
                containFilter = true;
            }else if (completeAddress != null && completeAddress.toLowerCase().contains(filter)) {
                containFilter = true;
            }
        }

        return containFilter;
    }


        /**
         * A null filter becomes empty and matches every row. The result is a new list and
         * listItemSales is left intact, so a shorter query can bring back the full list later.
         */
        public List<AppointmentInfoDto> getList(String filter) {
        if (filter == null) {
            filter = "";
        } else {
            filter = filter.trim().toLowerCase();
        }
        ArrayList<AppointmentInfoDto> array = new ArrayList<>();
        for (AppointmentInfoDto entity : listItemSales) {
            if (_applyFilter(entity, filter)) {
                array.add(entity);
            }
        }

        // The ListView switches to an adapter over the filtered copy until the next reload or
        // search.
        mAdapter = new AdapterAppointment(getActivity(), array);
        listView.setAdapter(mAdapter);
        return array;
    }
    /**
     * Builds the dialog's filtered view. Each row is tested by Appointment_Filter._applyFilter1,
     * which receives both the entered values and the names of the fields that were filled in. As
     * with getList, the source list is left unchanged.
     */
    public List<AppointmentInfoDto> getList1(String firstName,String lastName,String accountNumber,String leadNumber,String workOrderNumber,String fromDate,String toDate,String status,ArrayList<String> filterFields)
    {
        ArrayList<AppointmentInfoDto> array = new ArrayList<>();
        for (AppointmentInfoDto entity : listItemSales) {
            if (Appointment_Filter._applyFilter1(entity,firstName,lastName,accountNumber,leadNumber,workOrderNumber,fromDate,toDate,status,filterFields)) {
               array.add(entity);
            }
        }
        mAdapter = new AdapterAppointment(getActivity(), array);
        listView.setAdapter(mAdapter);
        return array;
    }
    /**
     * The first call builds the dialog and stores it in the dialog field. Later calls only show
     * that same dialog again, so entered values, spinner choices and date defaults stay as they
     * were first set.
     */
    private void  filterAlert() {
        ArrayAdapter<String> spinnerStatusArrayAdapter;
        if (dialog == null) {
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.filter_dialog);
            dialog.setTitle("Add Non Standard Service");

            final EditText firstName=dialog.findViewById(R.id.firstName);
            final EditText lastName=dialog.findViewById(R.id.lastName);
            final EditText accNumber=dialog.findViewById(R.id.accNumber);
            final EditText leadNumber=dialog.findViewById(R.id.leadNumber);
            final EditText workOrderNumber=dialog.findViewById(R.id.workOrderNumber);

            // CommonFunction.checkdatefrom_filter chooses between the sales and service from-dates
            // stored in preferences. When it returns true, the service date is used. The to-date
            // below follows the same rule.
            fromDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_FROM_DATE");
            String fromDate_Service = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_FROM_DATE");
            if (CommonFunction.checkdatefrom_filter(fromDate_Sales, fromDate_Service)) {
                fromDate_Sales = fromDate_Service;
            } else {
                fromDate_Sales = fromDate_Sales;
            }

            toDate_Sales = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SALES_AUTOMATION_TO_DATE");
            String toDate_Service = SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_SERVICE_AUTOMATION_TO_DATE");
            if (CommonFunction.checkdatefrom_filter(toDate_Sales, toDate_Service)) {
                toDate_Sales = toDate_Service;
            } else {
                toDate_Sales = toDate_Sales;
            }

            final EditText fromDate = dialog.findViewById(R.id.fromDate);
            final EditText toDate = dialog.findViewById(R.id.toDate);
            final Spinner status_Spn=dialog.findViewById(R.id.status_Spn);

            List<LeadMastersDTO.LeadStatusMasters> addOnList = new ArrayList<>();
            // Status names come from the local "table_lead_detail_status" table. Entries whose
            // IsActive reads "false" in any letter case are skipped.
            JSONArray array = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
            addOnList = new Gson().fromJson(array.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {}.getType());
            statusNameList = new ArrayList<>();

            for (int i = 0; i < addOnList.size(); i++) {

                if (!addOnList.get(i).getIsActive().equalsIgnoreCase("false")) {
                    statusNameList.add(addOnList.get(i).getStatusName());
                }
            }

            // Three fixed choices are added before the alphabetical sort, so the list always has
            // at least three entries. "All" lands wherever its letters place it, not necessarily
            // first.
            statusNameList.add("Incomplete");
            statusNameList.add("Reset");
            statusNameList.add("All");
            Collections.sort(statusNameList);
            spinnerStatusArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, statusNameList);
            status_Spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Both date fields open the same picker. They differ only in the mode argument and
            // share the current from/to defaults as bounds.
            fromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerFragment datePickerFragment = new DatePickerFragment();

                    datePickerFragment.setDatePickerFragment(fromDate, toDate, 3, fromDate_Sales, toDate_Sales);
                    datePickerFragment.show(getActivity().getFragmentManager(), "Date Picker");

                }
            });
            toDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerFragment datePickerFragment = new DatePickerFragment();

                    datePickerFragment.setDatePickerFragment(fromDate, toDate, 4, fromDate_Sales, toDate_Sales);
                    datePickerFragment.show(getActivity().getFragmentManager(), "Date Picker");

                }
            });
            // The fields start at the computed defaults, so FROMDATE and TODATE are normally
            // included when Apply is pressed.
            fromDate.setText(fromDate_Sales);
            toDate.setText(toDate_Sales);
            status_Spn.setAdapter(spinnerStatusArrayAdapter);
            Button applyFilter = dialog.findViewById(R.id.apply);
            applyFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismissing first does not lose input, because the field views keep their
                    // text after the dialog closes.
                    dialog.dismiss();

                    String firstNameApply=firstName.getText().toString().trim();
                    String lastNameApply=lastName.getText().toString().trim();
                    String accNumberApply=accNumber.getText().toString().trim();
                    String leadNumberApply=leadNumber.getText().toString().trim();
                    String workOrderNumberApply=workOrderNumber.getText().toString().trim();
                    String fromDateApply=fromDate.getText().toString().trim();
                    String toDateApply=toDate.getText().toString().trim();
                    String statsApply=status_Spn.getSelectedItem().toString().trim();
                    // Collects the name of each criterion that has a value. The spinner always
                    // holds at least the three fixed entries, so its selection is never empty
                    // text.
                    ArrayList<String>filterFields=new ArrayList<>();
                    if(!CommonFunction.Check_Null_Value(firstNameApply).equals("")) {
                        filterFields.add("FIRSTNAME");
                    }
                    if(!CommonFunction.Check_Null_Value(lastNameApply).equals("")) {
                        filterFields.add("LASTNAME");
                    }
                    if(!CommonFunction.Check_Null_Value(accNumberApply).equals("")) {
                        filterFields.add("ACCOUNTNUMBER");
                    }
                    if(!CommonFunction.Check_Null_Value(leadNumberApply).equals("")) {
                        filterFields.add("LEADNO");
                    }
                    if(!CommonFunction.Check_Null_Value(workOrderNumberApply).equals("")) {
                        filterFields.add("WONO");
                    }
                    if(!CommonFunction.Check_Null_Value(fromDateApply).equals("")) {
                        filterFields.add("FROMDATE");
                    }
                    if(!CommonFunction.Check_Null_Value(toDateApply).equals("")) {
                        filterFields.add("TODATE");
                    }
                    if(!CommonFunction.Check_Null_Value(statsApply).equals("")) {
                        filterFields.add("STATUS");
                    }
                    // Names, dates and status are lowercased. Account, lead and work-order numbers
                    // are passed only trimmed, with their letter case kept.
                    getList1(firstNameApply.toLowerCase(),lastNameApply.toLowerCase(),accNumberApply,leadNumberApply,workOrderNumberApply,fromDateApply.toLowerCase(),toDateApply.toLowerCase(),statsApply.toLowerCase(),filterFields);

                }
            });
            Button cancel = dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            // Reloads the full list through setListData and resets the inputs to their starting
            // values, while the dialog stays open. Setting the adapter again puts the spinner back
            // on its first entry.
            Button clearFilter = dialog.findViewById(R.id.clearFilter);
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
                    status_Spn.setAdapter(spinnerStatusArrayAdapter);

                }
            });


            dialog.show();

        } else
        {

            // The reused dialog opens with whatever was last entered or cleared.
            dialog.show();
        }
    }
}
