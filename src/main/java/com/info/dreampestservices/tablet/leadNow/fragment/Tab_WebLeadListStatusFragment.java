/*
 * Shows the web leads that have one status in a searchable list and opens a contact lead screen
 * for a tapped row. Each onResume starts a background task whose refreshList reads the status from
 * the fragment arguments, loads the matching leads from the local database helper as JSON, parses
 * them with Gson and sorts them newest-modified first. onPostExecute then binds a fresh adapter
 * over that list on the UI thread. The search menu passes query text to filter, which narrows
 * listItemService into the adapter, and collapsing the search hands the full list back.
 * listItemService is shared between the background and UI threads and is changed by refreshList
 * only through a single whole-list assignment.
 */
package com.info.dreampestservices.tablet.leadNow.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_ContactsLeadList;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_WebLeadListDataWithStatusAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParamUtil;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;

public class Tab_WebLeadListStatusFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * A new adapter is created after every completed load, and the field is null until the first
     * load finishes, which is why the search handlers check it first.
     */
    Tab_WebLeadListDataWithStatusAdapter mAdapter;
    private LayoutInflater layoutInflater;
    /**
     * The full, unfiltered list. It is volatile because refreshList assigns it on a background
     * thread while the UI thread reads it. Search results go only to the adapter and never replace
     * this list.
     */
    volatile ArrayList<WebLeadAllDetailDTO> listItemService = new ArrayList<WebLeadAllDetailDTO>();
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Filled in by refreshList from the fragment arguments and passed to the database query.
     */
    String Status;
    CustomerExtDcDTO CustomerExtDc = null;
    Gson gson = new Gson();

    private ListView listView;
    /**
     * These fields are static, so they hold the search view and menu item of whichever fragment
     * instance built its options menu last.
     */
    public static SearchView searchView;
    public static MenuItem item_weblead;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Installs a process-wide handler for uncaught exceptions. It runs each time the view is
        // created and replaces any handler set before.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View view = inflater.inflate(R.layout.lead_list_detail_status, container, false);
        layoutInflater = LayoutInflater.from(getActivity());

        listView = view.findViewById(android.R.id.list);
        // setNestedScrollingEnabled exists on ListView only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            listView.setNestedScrollingEnabled(true);
        }


        dpsFunctionFlow = new DpsFunctionFlow(getActivity());


        // Open the contact lead screen for the tapped web lead
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                Bundle bundle = new Bundle();

                Log.e("position_lead", position + mAdapter.getItem(position).getLeadName());
                Intent i = new Intent(getActivity(), Tab_ContactsLeadList.class);

                // The lead is looked up through the adapter by the tapped position, not in
                // listItemService.
                WebLeadAllDetailDTO leadBindData = mAdapter.getItem(position);

                ContactLeadDTO webLeadDetailDTO = new ContactLeadDTO();
                webLeadDetailDTO.setLeadId(leadBindData.getLeadId());
                webLeadDetailDTO.setCityName(leadBindData.getCityName());
                webLeadDetailDTO.setSecondaryEmail(leadBindData.getSecondaryEmail());
                webLeadDetailDTO.setLastName(leadBindData.getLastName());
                webLeadDetailDTO.setAssignedToName(leadBindData.getAssignedToName());
                webLeadDetailDTO.setZipcode(leadBindData.getZipcode());
                webLeadDetailDTO.setPrimaryPhone(leadBindData.getPrimaryPhone());
                webLeadDetailDTO.setAddress2(leadBindData.getAddress2());
                webLeadDetailDTO.setAddress1(leadBindData.getAddress1());
                webLeadDetailDTO.setStateId(leadBindData.getStateId());
                webLeadDetailDTO.setIndustryId(leadBindData.getIndustryId());
                // Branch names are stored as a JSON array string
                ArrayList<String> branches = new ArrayList<>();
                try {
                    // checkString supplies "[]" as the fallback for the field, so that case yields
                    // no branches. Each element is stored through toString, so the array ["A","B"]
                    // gives the branches A and B. If the JSON is malformed, the exception is
                    // printed and the entries added before the error are kept.
                    String strbranchesSysNames = CommonFunction.checkString(leadBindData.getBranchesSysNames(),"[]");
                    JSONArray jsonArraybranchesSysNames = new JSONArray(strbranchesSysNames);
                    for (int i1 = 0; i1 < jsonArraybranchesSysNames.length(); i1++) {
                        branches.add(jsonArraybranchesSysNames.get(i1).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                webLeadDetailDTO.setBranchesSysNames(branches);
                ArrayList<String> webleadsourceid = new ArrayList<>();
                try {
                    // Web lead source ids are parsed in the same way as branches, so a numeric
                    // element such as 5 is stored as the string "5".
                    String strwebleadsourceid = CommonFunction.checkString(leadBindData.getWebLeadSourceId(),"[]");
                    JSONArray jsonArraywebleadsourceid = new JSONArray(strwebleadsourceid);
                    for (int i1 = 0; i1 < jsonArraywebleadsourceid.length(); i1++) {
                        webleadsourceid.add(jsonArraywebleadsourceid.get(i1).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                webLeadDetailDTO.setWebLeadSourceId(webleadsourceid);


                webLeadDetailDTO.setFirstName(leadBindData.getFirstName());
                webLeadDetailDTO.setLeadNumber(leadBindData.getLeadNumber());
                webLeadDetailDTO.setStatusName(leadBindData.getStatusName());
                webLeadDetailDTO.setSchoolDistrict(leadBindData.getSchoolDistrict());
                webLeadDetailDTO.setAssignedToId(leadBindData.getAssignedToId());
                webLeadDetailDTO.setPrimaryEmail(leadBindData.getPrimaryEmail());
                webLeadDetailDTO.setLeadName(leadBindData.getLeadName());
                webLeadDetailDTO.setFlowType(leadBindData.getFlowType());
                webLeadDetailDTO.setModifiedBy(leadBindData.getModifiedBy());
                webLeadDetailDTO.setAssignedType(leadBindData.getAssignedType());

                webLeadDetailDTO.setCompanyName(leadBindData.getCompanyName());
                webLeadDetailDTO.setCellPhone1(leadBindData.getCellPhone1());
                webLeadDetailDTO.setModifiedDate(leadBindData.getModifiedDate());
                webLeadDetailDTO.setMiddleName(leadBindData.getMiddleName());
                webLeadDetailDTO.setCreatedBy(leadBindData.getCreatedBy());
                webLeadDetailDTO.setCreatedDate(leadBindData.getCreatedDate());
                webLeadDetailDTO.setCountryId(leadBindData.getCountryId());
                webLeadDetailDTO.setCountyName(leadBindData.getCountyName());
                webLeadDetailDTO.setCrmContactId(leadBindData.getCrmContactId());
                webLeadDetailDTO.setSecondaryPhone(leadBindData.getSecondaryPhone());

                bundle.putSerializable("leadDetail_from_ManageLeadTab", webLeadDetailDTO);
                i.putExtras(bundle);
                startActivity(i);

            }
        });


        // The view starts with an empty list. Its adapter is set only when the load started in
        // onResume completes.
        listItemService.clear();


        return view;

    }

    // Sorts the leads by modified date, newest first
    public void sortArrayList() {
        // Sorts the shared list in place.
        sortArrayList(listItemService);
    }

    // Sorts the given leads by modified date, newest first
    private void sortArrayList(List<WebLeadAllDetailDTO> list) {

        Collections.sort(list, new Comparator<WebLeadAllDetailDTO>() {
            @Override
            public int compare(WebLeadAllDetailDTO service2, WebLeadAllDetailDTO service1) {
                try {
                    String d1 = service2.getModifiedDate();
                    String d2 = service1.getModifiedDate();

                    // Both strings are read as UTC in this pattern. parse(String) reads from the
                    // start of the text, so any text after the seconds is not read.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Date date1 = sdf.parse(d1);
                    Calendar c = Calendar.getInstance();
                    c.setTime(date1);

                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Date date2 = sdf2.parse(d2);
                    Calendar c2 = Calendar.getInstance();
                    c2.setTime(date2);
                    long t1 = c.getTimeInMillis();
                    long t2 = c2.getTimeInMillis();
                    if (t1 > t2) {
                        return (-1);
                    }
                    if (t1 < t2) {
                        return (1);
                    }
                    return 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

    }



    /**
     * Loads the leads off the UI thread, then rebinds the ListView on the UI thread.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // Any exception from the load is printed and swallowed. onPostExecute still runs
                // afterwards and binds whatever listItemService already holds.
                refreshList();


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // Every result replaces the ListView's adapter, so an empty reload clears old leads.
            if (listItemService != null) {

                // The adapter is built directly over listItemService.
                mAdapter = new Tab_WebLeadListDataWithStatusAdapter(getActivity(), listItemService, layoutInflater);
                mAdapter.notifyDataSetChanged();
                listView.setAdapter(mAdapter);
                listView.invalidate();
                // Apply a query that was restored or typed before the load finished.
                if (searchView != null && searchView.isShown() && searchView.getQuery().length() > 0) {
                    ApplyFilterforSearch(searchView.getQuery().toString());
                }
            }
        }
    }


    @Override
    public void onResume() {
        // A new task starts on every resume, so returning to the fragment reloads the list from
        // the database.
        AsyncTaskRunner runner = new AsyncTaskRunner();
        runner.execute();

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater mMenuInflater) {
        mMenuInflater.inflate(R.menu.menu_web_lead_search, menu);

        item_weblead = menu.findItem(R.id.webleadsearch);

        searchView = (SearchView) MenuItemCompat.getActionView(item_weblead);
        searchView.setOnQueryTextListener(this);

        MenuItemCompat.setOnActionExpandListener(item_weblead, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Restore the unfiltered list
                if(mAdapter!=null){
                    // Hands the full list back to the adapter, undoing any filter.
                    mAdapter.setFilter(listItemService);
                }

                return true; // Return true to collapse action view

            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // Return true to expand action view

            }
        });

        // A search value held statically by the tab layout activity is applied again each time the
        // menu is built. setQuery triggers onQueryTextChange. If no adapter exists yet, that call
        // changes nothing, and onPostExecute applies the query once the load finishes. clearFocus
        // stops the search view from keeping input focus.
        if (Tab_LeadNowTabLayoutActivity.SerachValue.length() > 0) {

            MenuItemCompat.expandActionView(item_weblead);
            searchView.setQuery(Tab_LeadNowTabLayoutActivity.SerachValue, true);
            searchView.clearFocus();
        }


    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView. Filtering is done on every
        // text change in onQueryTextChange instead.
        return false;
    }


    @Override
    public boolean onQueryTextChange(String newText) {

        // The filter is computed every time, but it is applied only when an adapter exists and the
        // list is not empty. An empty query matches every lead, because contains("") is true, so
        // clearing the text shows the full list again.
        List<WebLeadAllDetailDTO> filteredModelList = filter(listItemService, newText);
        if (mAdapter != null && listItemService != null && listItemService.size() > 0) {
            mAdapter.setFilter(filteredModelList);
        }
        return true;
    }


    /**
     * Requires mAdapter to be set. onPostExecute calls this only after it assigns the adapter.
     */
    public void ApplyFilterforSearch(String pSearchValue) {
        List<WebLeadAllDetailDTO> filteredModelList = filter(listItemService, pSearchValue);
        mAdapter.setFilter(filteredModelList);
    }

    // Matches the query against lead name, id, number and company name
    private List<WebLeadAllDetailDTO> filter(List<WebLeadAllDetailDTO> models, String query) {
        // Matching is a case-insensitive substring test. For example, the query "AB" becomes "ab",
        // which matches the company "Fab Co" because "fab co" contains "ab". A lead that matches
        // in more than one field is still added only once.
        final String lowerCaseQuery = query.toLowerCase();

        final List<WebLeadAllDetailDTO> filteredModelList = new ArrayList<>();
        for (WebLeadAllDetailDTO model : models) {
            // A null field is treated as empty text.
            final String text = CommonFunction.checkString(model.getLeadName(), "").toLowerCase();
            final String textleadId = CommonFunction.checkString(model.getLeadId(), "").toLowerCase();
            final String textLeadNumber = CommonFunction.checkString(model.getLeadNumber(), "").toLowerCase();
            final String textCompanyName = CommonFunction.checkString(model.getCompanyName(), "").toLowerCase();

            if (text.contains(lowerCaseQuery) || textleadId.contains(lowerCaseQuery) || textLeadNumber.contains(lowerCaseQuery) || textCompanyName.contains(lowerCaseQuery) ) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


    public void refreshList() {

        // The leads are collected in a local list, so the shared field never holds a partly parsed
        // or unsorted list.
        ArrayList<WebLeadAllDetailDTO> loaded = new ArrayList<WebLeadAllDetailDTO>();
        Bundle bundle = this.getArguments();
        // getArguments() must carry a "Status" entry. A missing bundle throws here, and
        // doInBackground swallows it, leaving listItemService as it was.
        Status = bundle.getString("Status");
        // Gson parses the returned JSON array into DTOs. A result of "[]" gives an empty list,
        // which onPostExecute then binds, clearing the rows.
        JSONArray jsonArray = dpsFunctionFlow.getWebLeadDetailStatus(ParamUtil.StatusName, Status);
        Gson gson = new Gson();
        loaded = gson.fromJson(jsonArray.toString(), new TypeToken<List<WebLeadAllDetailDTO>>() {
        }.getType());
        Log.e("listItemService", loaded.size() + "," + Status);
        // The list is sorted before it is published, so readers only ever see the newest-first
        // order.
        sortArrayList(loaded);

        for(int i=0; i<loaded.size();i++){
            Log.e("ModifiedDate","------"+loaded.get(i).getModifiedDate());
        }
        // Only the fully loaded and sorted list is handed over to the shared field.
        listItemService = loaded;

    }


}
