/*
 * Shows the leads whose status name matches this fragment's "Status" argument, taken from the
 * shared JSON array held in CRM_LeadActivity.lead_list_json and sorted by modified date, newest
 * first. Each onResume starts an AsyncTask: refreshList rebuilds listItemService on a background
 * thread, then onPostExecute builds a fresh CRM_LeadStatusAdapter over that list and attaches it
 * to the RecyclerView. Text from the in-page EditText, the toolbar SearchView, or the
 * LeadFilterSearch callback is passed to that adapter's filter. Tapping a lead either returns its
 * id and name to the calling activity or opens the lead detail screen.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.info.dreampestservices.CRM.adapter.CRM_LeadStatusAdapter;
import com.info.dreampestservices.CRM.crm_interface.LeadFilterSearch;
import com.info.dreampestservices.CRM.dto.CRM_LeadDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class CRM_LeadStatusFragment extends Fragment implements LeadFilterSearch, View.OnClickListener {

    private ListView listView;
    RecyclerView crm_recycler_view_lead;
    String Status;
    public CRM_LeadStatusAdapter mAdapter;
    public static SearchView searchView;
    private LayoutInflater layoutInflater;
    public static MenuItem item_weblead;
    public EditText SearchLead_edtxt;
    ImageView btn_search, btn_Clear;
    /**
     * Replaced, not cleared, by refreshList on the background thread, so an adapter built on an
     * earlier load keeps the list it was given.
     */
    ArrayList<CRM_LeadDTO> listItemService = new ArrayList<>();
    CRM_DpsFunctionFlow dpsFunctionFlow;
    CustomerExtDcDTO CustomerExtDc = null;


    Gson gson = new Gson();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Installs the handler for the whole process, not just this fragment, and does so again
        // each time the view is recreated.
        Thread.setDefaultUncaughtExceptionHandler( new TopExceptionHandler(getActivity()) );
        View view = inflater.inflate(R.layout.crm_lead_status_fragment, container, false);
        layoutInflater = LayoutInflater.from(getActivity());
        crm_recycler_view_lead = (RecyclerView) view.findViewById(R.id.crm_recycler_view_lead);
        SearchLead_edtxt = view.findViewById(R.id.SearchLead_edtxt);
        btn_search = view.findViewById(R.id.btn_search);
        btn_Clear = view.findViewById(R.id.btn_Clear);
        btn_Clear.setOnClickListener(this);
        dpsFunctionFlow = new CRM_DpsFunctionFlow(getActivity());

        // The list is filled only later, by the AsyncTask that onResume starts, so it stays empty
        // until that task finishes.
        listItemService.clear();
        SearchLead_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the search icon while the field is empty and the clear icon once it holds
                // text.
                if (s.toString().equals("")) {

                    btn_search.setVisibility(View.VISIBLE);
                    btn_Clear.setVisibility(View.GONE);
                } else {
                    btn_search.setVisibility(View.GONE);
                    btn_Clear.setVisibility(View.VISIBLE);
                }
                // Each edit re-filters this page's adapter. An empty string gives the adapter an
                // empty query.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        return view;

    }

    /**
     * Sorts listItemService in place and is called at the end of refreshList, so it runs on the
     * background thread before the adapter is built.
     */
    public void sortArrayList() {

        // Newest modified date first
        Collections.sort(listItemService, new Comparator<CRM_LeadDTO>() {
            @Override
            public int compare(CRM_LeadDTO lhs, CRM_LeadDTO rhs) {

                try {
                    // A new formatter is made for each side on every comparison. Dates are read as
                    // UTC, and parse ignores any text after the seconds field.
                    SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    sd1.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date dt1 = parseOrNull(sd1, lhs.getModifiedDate());

                    SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    sd2.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date dt2 = parseOrNull(sd2, rhs.getModifiedDate());
                    // Leads whose date does not parse are placed after those whose date parses.
                    if (dt1 == null || dt2 == null) {
                        // Example: an unparseable lhs against a valid rhs gives 1 - 0 = 1, so lhs
                        // sorts after it. Two unparseable dates give 0 and keep their relative
                        // order.
                        return (dt1 == null ? 1 : 0) - (dt2 == null ? 1 : 0);
                    }
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(dt1);

                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(dt2);

                    // The later time returns -1, which puts the most recently modified lead first.
                    if (calendar1.getTimeInMillis() > calendar2.getTimeInMillis()) {
                        return -1;
                    } else if (calendar1.getTimeInMillis() < calendar2.getTimeInMillis()) {
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when the try block throws; the pair is then treated as equal.
                return 0;
            }
        });
    }

    /**
     * Any exception thrown while parsing becomes a null, which the comparator sorts to the end.
     */
    private static Date parseOrNull(SimpleDateFormat sd, String value) {
        try {
            return sd.parse(value);
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail screen rebuilds the list from
        // whatever the shared JSON holds at that moment.
        new AsyncTaskRunner().execute();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the toolbar search is not
        // added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Stored in a static field, so the last fragment to build its menu owns this reference.
        searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Lets the expanded search field fill the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView's default submit handling in place after
                // the adapter is filtered.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

    }

    /**
     * Unlike the text-watcher and SearchView paths, this does not check for null, so it needs a
     * load to have already created mAdapter.
     */
    public void filterItem(String query){
        mAdapter.getFilter().filter(query);
    }

    private List<CRM_LeadDTO> filter(List<CRM_LeadDTO> models, String query) {
        final String lowerCaseQuery = query.toLowerCase();

        final List<CRM_LeadDTO> filteredModelList = new ArrayList<>();
        for (CRM_LeadDTO model : models) {




            final String text = model.getLeadName().toLowerCase();
            final String text1 = model.getLeadId().toLowerCase();
            final String text2 = model.getLeadNumber().toLowerCase();


            if (text.contains(lowerCaseQuery) || text1.contains(lowerCaseQuery) || text2.contains(lowerCaseQuery)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public void leadFilterSearch(String searchtxt) {
        // Entry point for the LeadFilterSearch interface. It has the same precondition as
        // filterItem: mAdapter must exist.
        mAdapter.getFilter().filter(searchtxt);
    }

    @Override
    public void onClick(View view) {
        if (view == btn_Clear) {
            // Setting empty text fires afterTextChanged, which swaps the icons back and re-filters
            // with an empty query.
            SearchLead_edtxt.setText("");
        }
    }


    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Exceptions are only printed. onPostExecute then still runs and builds the
                // adapter over whatever list exists.
                refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            if (listItemService != null) {
                Log.e("inside listItemService.size() > 0", "");
                // Each completed load replaces the adapter, so any filter applied to the earlier
                // adapter is not carried over.
                mAdapter = new CRM_LeadStatusAdapter(getActivity(), listItemService, new CRM_LeadStatusAdapter.BtnClickListener() {
                    @Override
                    public void onViewTaskBtnClick(int position) {

                    }

                    @Override
                    public void onViewTaskBtnClick_new(String leadId, String leadName) {
                        Bundle mBundle = new Bundle();
                        // Clears the three stored filter values before either branch below runs.
                        SharedPreferencesUtility.putStringPreferences(getActivity(), "Crm_Filtered_Fromdate", "");
                        SharedPreferencesUtility.putStringPreferences(getActivity(), "Crm_Filtered_todate", "");
                        SharedPreferencesUtility.putStringPreferences(getActivity(), "Crm_Filtered_Interactions", "");

                        // When the activity was opened to pick a lead (From equals
                        // AssociateEntities), the lead id and name go back as a RESULT_OK result
                        // and the activity closes.
                        if (CRM_LeadActivity.From.equalsIgnoreCase(ParameterUtill.AssociateEntities) ) {

                            Intent intent = new Intent();
                            intent.putExtra(ParameterUtill.LeadId, leadId);
                            intent.putExtra(ParameterUtill.LeadName, leadName);
                            getActivity().setResult(getActivity().RESULT_OK, intent);
                            getActivity().finish();


                        } else {
                            // Otherwise the detail activity is started, and only the lead id is
                            // passed to it.
                            Intent mIntent = new Intent(getActivity(), CRM_LeadDetailActivity.class);
                            mBundle.putString(ParameterUtill.LeadId, leadId);
                            mIntent.putExtras(mBundle);
                            startActivity(mIntent);
                        }

                    }

                    @Override
                    public void onDeleteBtnClick(int position) {

                    }
                });

            }


            // A new layout manager is set on every load, together with the new adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            crm_recycler_view_lead.setLayoutManager(layoutManager);
            crm_recycler_view_lead.setAdapter(mAdapter);


        }
    }

    public void refreshList() {
        listItemService = new ArrayList<>();

        // getArguments() must be non-null and should carry the "Status" string used to select
        // leads.
        Status = getArguments().getString("Status");


        if (CRM_LeadActivity.lead_list_json != null) {
            for (int i = 0; i < CRM_LeadActivity.lead_list_json.length(); i++) {

                try {
                    JSONObject object = CRM_LeadActivity.lead_list_json.getJSONObject(i);
                    Gson gson1 = new Gson();
                    // Each array element is turned into JSON text and mapped to a DTO. An element
                    // that fails here is printed and skipped, and the loop goes on.
                    CRM_LeadDTO crmLeadDTO = gson1.fromJson("" + object, CRM_LeadDTO.class);

                    // Matching ignores case. The status name first passes through
                    // CommonFunction.checkString with an empty default, and a lead is kept only
                    // when the result equals Status.
                    if (CommonFunction.checkString(crmLeadDTO.getStatusName(), "").equalsIgnoreCase(Status)) {
                        listItemService.add(crmLeadDTO);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }else {
            listItemService = new ArrayList<>();
        }

        Log.e("listItemService", listItemService.size() + "," + Status);
        // Sorting here keeps the list in its final order before onPostExecute hands it to the
        // adapter.
        sortArrayList();
        for (int i = 0; i < listItemService.size(); i++) {
            Log.e("ModifiedDate", "------" + listItemService.get(i).getModifiedDate());
        }

    }

}
