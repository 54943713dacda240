/*
 * Shows the leads whose status matches the "Status" argument, reloading them from local storage
 * each time the fragment resumes. onResume starts a background task that reads JSON rows through
 * DpsFunctionFlow, turns them into listItemService with Gson and sorts them newest first by
 * modified date. onPostExecute then builds a fresh adapter on the main thread. The search menu
 * filters listItemService by name or account and hands the matches to the adapter, and collapsing
 * the search restores the full list. Tapping a row opens LeadDetailView with that lead as a
 * serializable extra.
 */
package com.info.dreampestservices.leadNow.fragment;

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
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadDetailView;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;
import com.info.dreampestservices.leadNow.adapter.LeadListDataWithStatusAdapter;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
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

public class LeadListStatusFragment extends Fragment implements SearchView.OnQueryTextListener{
    private ListView listView;
    /**
     * Holds every lead loaded for the current status. refreshList and sortArrayList replace it as
     * a whole, and search only reads from it, so filtering never shrinks it.
     */
    ArrayList<LeadAllDetailDTOC> listItemService = new ArrayList<>();
    LeadListDataWithStatusAdapter mAdapter;
    private LayoutInflater layoutInflater;

    CustomerExtDcDTO CustomerExtDc =null;
    Gson gson = new Gson();
    String Status;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * These two fields are static, so every instance shares them and they hold whichever menu was
     * created last.
     */
    public static SearchView searchView=null;
    public static MenuItem item_lead=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs on each view creation and replaces the process-wide default handler for uncaught
        // exceptions on all threads.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View rootView =null;
        rootView = inflater.inflate(R.layout.lead_list_detail_status, container,false);
        layoutInflater = LayoutInflater.from(getActivity());
        listView = (ListView)rootView.findViewById(android.R.id.list);
        if (Build.VERSION.SDK_INT >= 21) {
            listView.setNestedScrollingEnabled(true);
        }
        dpsFunctionFlow =new DpsFunctionFlow(getActivity());
        /*Open the detail view of the clicked lead*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bundle bNeedy = new Bundle();
                // The clicked lead is read from the adapter rather than from listItemService, so
                // the lead sent is whatever the adapter holds at that position.
                Log.e("position_lead","" +position+" Lead "+ mAdapter.getItem(position).getLeadNumber());
                Intent i = new Intent(getActivity(), LeadDetailView.class);
                bNeedy.putSerializable("leadAllDetail",  mAdapter.getItem(position));
                i.putExtras(bNeedy);
                startActivity(i);
            }
        });

        // Empties the list before the first load; onResume fills it again.
        listItemService.clear();
        return rootView;
    }

    public void sortArrayList() {

        /*Sort the Data In DESC on the base of ModifiedDate*/
             ArrayList<LeadAllDetailDTOC> sorted = new ArrayList<>(listItemService);
             Collections.sort(sorted, new Comparator<LeadAllDetailDTOC>() {
                 @Override
                 public int compare(LeadAllDetailDTOC group1, LeadAllDetailDTOC group2) {
                        long milliseconds1 = 0,milliseconds2=0;
                        Date date1= null,date2=null;

                     try
                     {
                         // Both dates are parsed as UTC. If either value fails to parse, for
                         // example because of a different format, the pair compares as equal and
                         // keeps its relative order.
                         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                         sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                         date1= sdf.parse(group1.getModifiedDate());
                         Calendar calendar1 = Calendar.getInstance();
                         calendar1.setTime(date1);

                         SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                         sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
                         date2=sdf2.parse(group2.getModifiedDate());
                         Calendar calendar2 = Calendar.getInstance();
                         calendar2.setTime(date2);
                         milliseconds1 = calendar1.getTimeInMillis();
                         milliseconds2 = calendar2.getTimeInMillis();
                     }catch (Exception e){e.printStackTrace();return 0;}
                          // Sorts in descending order. For example, group1 at 10:00 and group2 at
                          // 09:00 give milliseconds1 greater than milliseconds2, so -1 places
                          // group1 first.
                          if (milliseconds1 > milliseconds2)
                        {
                            return -1;
                        } else if (milliseconds1 == milliseconds2) {
                            return 0;
                        } else {   return 1;}
                    }
                });
             listItemService = sorted;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning from the detail screen shows the stored data as it
        // is now.
        AsyncTaskRunner runner = new AsyncTaskRunner();//call refreshList()
        runner.execute();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the search menu does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        item_lead = menu.findItem(R.id.search);
        searchView = (SearchView) MenuItemCompat.getActionView(item_lead);
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(item_lead,new MenuItemCompat.OnActionExpandListener()
        {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    if(mAdapter!=null) {
                        // Collapsing the search resets the adapter to the full list. The check
                        // skips this when the first load has not finished yet.
                        mAdapter.setFilter(listItemService);
                    }
                    return true;
                }
        });
        /*If a search value is saved, expand the search view with it*/
        if(Tab_LeadNowTabLayoutActivity.SerachValue.length()>0){
            MenuItemCompat.expandActionView(item_lead);
            searchView.setQuery(Tab_LeadNowTabLayoutActivity.SerachValue,true);
            searchView.clearFocus();
        }

    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView. Filtering already happens as
        // the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Always filters from the full list, so deleting characters widens the results again.
        final List<LeadAllDetailDTOC> filteredModelList = filter(listItemService, newText);
        if(mAdapter!=null) {
            mAdapter.setFilter(filteredModelList);
        }
        return true;
    }

    private  List<LeadAllDetailDTOC> filter(List<LeadAllDetailDTOC> models, String query) {
        // Matching is a case-insensitive substring test on name or account. For example, "ac"
        // matches a lead whose account is "Acme", and an empty query matches every model.
        query = query.toLowerCase();
        final List<LeadAllDetailDTOC> filteredModelList = new ArrayList<>();
        for (LeadAllDetailDTOC model : models) {
            final String text = model.getName().toLowerCase();
            final String accountName = model.getAccount().toLowerCase();
            if (text.contains(query) || accountName.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    public  void refreshList(){/*Get Data from LocalTable Data */
        // Needs arguments that contain "Status". The literal "Status" passed next is the field
        // name that getLeadDetailStatus matches against this value.
        Status=getArguments().getString("Status");
        JSONArray jsonArrayInvoiceHD = dpsFunctionFlow.getLeadDetailStatus("Status", Status);
        /*Convert JSON Array to Arraylist*/
        Gson gsonSchedule = new Gson();
        // The TypeToken tells Gson the generic element type, so each JSON object becomes a
        // LeadAllDetailDTOC. The result replaces listItemService before sorting.
        listItemService = gsonSchedule.fromJson(jsonArrayInvoiceHD.toString(), new TypeToken<List<LeadAllDetailDTOC>>() {
        }.getType());
        Log.e("listItemService", listItemService.size()+","+Status);
        sortArrayList();
    for(int i =0;i<listItemService.size();i++){
        Log.e("ModifiedDate","------"+listItemService.get(i).getModifiedDate());
    }
  }

    /**
     * Runs refreshList on a background thread and then rebuilds the adapter in onPostExecute on
     * the main thread.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... params){
            try {
                // Any exception is printed and swallowed, so onPostExecute still runs. If the load
                // failed before reassigning listItemService, it shows the previous list.
                refreshList();//call refreshList()
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result){
            // Runs on the main thread; the adapter is rebuilt from the current rows, even when
            // none remain.
            if(listItemService!=null)
            { //update list
                // A new adapter is built on each resume instead of updating the existing one, so
                // any active search filter is not reapplied here.
                mAdapter = new LeadListDataWithStatusAdapter(getActivity(), listItemService,layoutInflater);
                mAdapter.notifyDataSetChanged();
                listView.setAdapter(mAdapter);
                listView.invalidate();

            }
        }
        @Override
        protected void onPreExecute() {
        }

    }
}
