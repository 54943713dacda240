/*
 * Shows the leads that have one status as a list, newest modified first, with a search menu that
 * filters them by name or account. Each resume starts a background task. The task reads the
 * "Status" argument, gets the matching rows from DpsFunctionFlow, parses them with Gson into
 * listItemService and sorts them. onPostExecute then builds a new adapter on the UI thread and
 * reapplies any text still in the search view. Filtering always reads listItemService, so closing
 * the search puts the full sorted list back.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadDetailView;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_LeadListDataWithStatusAdapter;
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

public class Tab_LeadListStatusFragment extends Fragment implements SearchView.OnQueryTextListener {

    private ListView listView;
    /**
     * Static, so it is shared by every instance; onPostExecute reads it to see whether a query
     * must be reapplied.
     */
    public static SearchView searchView;
    /**
     * Holds the full sorted result of the latest load; refreshList and sortArrayList replace the
     * reference, and filters build new lists from it.
     */
    ArrayList<LeadAllDetailDTOC> listItemService = new ArrayList<>();
    DpsFunctionFlow dpsFunctionFlow;
    private LayoutInflater layoutInflater;
    public static MenuItem item_lead;
    CustomerExtDcDTO CustomerExtDc = null;
    Tab_LeadListDataWithStatusAdapter mAdapter;

    String Status ;

    Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Sets TopExceptionHandler as the default for uncaught exceptions on all threads, again
        // each time a view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));

        View v = inflater.inflate(R.layout.lead_list_detail_status, container, false);
        layoutInflater = LayoutInflater.from(getActivity());
        listView = v.findViewById(android.R.id.list);

        // setNestedScrollingEnabled exists on View only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
           listView.setNestedScrollingEnabled(true);
        }

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                Log.e("position_lead", "" + position);
                Intent in_service_home = new Intent(getActivity(), LeadDetailView.class);
                // The row comes from mAdapter, so position refers to the filtered rows on screen,
                // not to listItemService.
                bundle.putSerializable("leadAllDetail", mAdapter.getItem(position));
                in_service_home.putExtras(bundle);
                startActivity(in_service_home);
            }
        });


        // Starts the view empty; rows appear only after the task started in onResume finishes.
        listItemService.clear();

        return v;
    }

    /**
     * Sorts a copy by ModifiedDate, parsed as "yyyy-MM-dd'T'HH:mm:ss" in UTC, newest first, and
     * then swaps the field to the copy. A row modified an hour after another sorts ahead of it.
     */
    public void sortArrayList() {
        ArrayList<LeadAllDetailDTOC> sorted = new ArrayList<>(listItemService);
        Collections.sort(sorted, new Comparator<LeadAllDetailDTOC>() {
            @Override
            public int compare(LeadAllDetailDTOC employee, LeadAllDetailDTOC employee1) {
                long startTime = 0, endTime = 0;
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Date startDate = simpleDateFormat.parse(employee.getModifiedDate());
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startDate);

                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                    simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date endDate = simpleDateFormat1.parse(employee1.getModifiedDate());
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(endDate);

                    startTime = startCalendar.getTimeInMillis();
                    endTime = endCalendar.getTimeInMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If either date fails to parse, the pair counts as equal, so such rows keep
                    // no set place among the others.
                    return 0;
                }

                // A larger millisecond value returns -1, which gives descending order.
                if (startTime > endTime) {
                    return -1;
                } else if (startTime == endTime) {
                    return 0;
                } else {
                    return +1;
                }
            }
        });
        listItemService = sorted;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the return from LeadDetailView, so edits made there
        // show up in the list.
        new AsyncTaskRunner().execute();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and no search item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_lead_search, menu);

        item_lead = menu.findItem(R.id.leadsearch);
        // The menu item's action view must be the androidx SearchView, or this cast fails.
        searchView = (SearchView) MenuItemCompat.getActionView(item_lead);
        searchView.setOnQueryTextListener(this);

        MenuItemCompat.setOnActionExpandListener(item_lead,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Restore the unfiltered list when the search is closed
                        if (mAdapter != null) {
                            mAdapter.setFilter(listItemService);
                        }
                        return true; // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true; // Return true to expand action view
                    }
                });

        // A non-empty search kept on the tab activity is replayed here. setQuery fires
        // onQueryTextChange, which filters only if a load has already produced rows; otherwise
        // onPostExecute applies the query later.
        if (Tab_LeadNowTabLayoutActivity.SerachValue.length() > 0) {
            MenuItemCompat.expandActionView(item_lead);
            searchView.setQuery(Tab_LeadNowTabLayoutActivity.SerachValue, true);
            searchView.clearFocus();
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {


        final List<LeadAllDetailDTOC> filteredModelList = filter(listItemService, query);
        // Skips filtering before the first load and when no rows were returned.
        if (mAdapter != null && listItemService != null && listItemService.size() > 0) {
            mAdapter.setFilter(filteredModelList);
        }
        return true;
    }

    /**
     * Expects mAdapter to exist, which means a load must already have finished.
     */
    public void ApplyFilterforSearch(String queryText) {
        // Called from onPostExecute just after mAdapter is assigned.
        final List<LeadAllDetailDTOC> filteredModelList = filter(listItemService, queryText);
        mAdapter.setFilter(filteredModelList);
    }

    private List<LeadAllDetailDTOC> filter(List<LeadAllDetailDTOC> models, String query) {
        // Matching is a case-insensitive substring test on name or account, so "ab" matches the
        // name "Cabin". An empty query matches every row.
        query = query.toLowerCase();

        final List<LeadAllDetailDTOC> filteredModelList = new ArrayList<>();
        for (LeadAllDetailDTOC model : models) {
            final String text = model.getName().toLowerCase();
            final String text1 = model.getAccount().toLowerCase();
            if (text.contains(query) || text1.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


    public void refreshList() {
        // Runs on the background thread. It passes the literal "Status" together with the
        // argument's value to getLeadDetailStatus.
        Status=this.getArguments().getString("Status");
        JSONArray leadDetailList = dpsFunctionFlow.getLeadDetailStatus("Status", Status);

        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds LeadAllDetailDTOC objects rather
        // than maps.
        listItemService = gson.fromJson(leadDetailList.toString(), new TypeToken<List<LeadAllDetailDTOC>>() {
        }.getType());
        // Sorting happens before the adapter is built, so the list first appears already ordered.
        sortArrayList();
        for (int i = 0; i < listItemService.size(); i++) {
            Log.e("ModifiedDate", "------" + listItemService.get(i).getModifiedDate());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; filtering happens as the
        // text changes.
        return false;
    }

    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Any failure is only logged, and listItemService keeps its previous rows, which
                // onPostExecute then shows again.
                refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The adapter is rebuilt from the current rows, even when none remain.
            if (listItemService != null) {
                // A new adapter replaces the old one on each load, which drops any filter the old
                // one had applied.
                mAdapter = new Tab_LeadListDataWithStatusAdapter(getActivity(), listItemService, layoutInflater);
                mAdapter.notifyDataSetChanged();
                listView.setAdapter(mAdapter);
                listView.invalidate();
                // Reapplies the filter only when the search view is visible and holds text.
                if (searchView != null && searchView.isShown() && searchView.getQuery().length() > 0) {
                    ApplyFilterforSearch(searchView.getQuery().toString());
                }
            }
        }
    }
}
