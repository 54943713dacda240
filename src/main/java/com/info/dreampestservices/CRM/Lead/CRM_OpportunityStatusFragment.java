/*
 * Shows the opportunities whose status matches this fragment's "Status" argument, taken from the
 * shared JSON array held statically in CRM_OpportunityActivity.opportunity_list_json. Each resume
 * starts an AsyncTaskRunner: its background step rebuilds listItemService through refreshList,
 * then its UI-thread step builds a new CRM_OpportunityStatusAdapter and attaches it to the
 * RecyclerView. Tapping a row either returns the opportunity id and name to the calling activity
 * when CRM_OpportunityActivity.From equals ParameterUtill.AssociateEntities, or opens
 * CRM_OpportunityDetailActivity for that id.
 */
package com.info.dreampestservices.CRM.Lead;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.info.dreampestservices.CRM.adapter.CRM_OpportunityStatusAdapter;
import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CRM_OpportunityStatusFragment extends Fragment {
    /**
     * Rows matching this fragment's status; refreshList replaces it with a new list, and
     * onPostExecute hands that list to the adapter.
     */
    ArrayList<CRM_LeadAllDetailDTO> listItemService = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private RecyclerView recycleview;
    /**
     * Static, so it is shared by every instance of this fragment and replaced each time a load
     * finishes.
     */
    public static CRM_OpportunityStatusAdapter mAdapter;
    String Status;
    public static MenuItem item_lead;
    public static SearchView searchView;
    CustomerExtDcDTO CustomerExtDc = null;
    Gson gson = new Gson();
    CRM_DpsFunctionFlow dpsFunctionFlow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets the process-wide default handler for uncaught exceptions on all threads, again each
        // time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        final View view = inflater.inflate(R.layout.crm_opportunity_list_detail_status, container, false);
        layoutInflater = LayoutInflater.from(getActivity());
        recycleview = view.findViewById(R.id.crm_recycler_view_opportunity);

        dpsFunctionFlow = new CRM_DpsFunctionFlow(getActivity());
        listItemService.clear();


        return view;
    }

    @Override
    public void onResume() {
        // Reloading on every resume lets the list pick up changes made to the shared JSON array
        // while another screen was shown.
        new AsyncTaskRunner().execute();
        super.onResume();
    }

    /**
     * Case-insensitive substring match on opportunity name or account number, e.g. query "AB"
     * keeps a row named "Lab Visit"; returns a new list and leaves the input unchanged.
     */
    private List<CRM_LeadAllDetailDTO> filter(List<CRM_LeadAllDetailDTO> arrayLists, String query) {
        query = query.toLowerCase();
        final List<CRM_LeadAllDetailDTO> filteredModeList = new ArrayList<>();
        for (CRM_LeadAllDetailDTO model : arrayLists) {
            final String text = model.getOpportunityName().toLowerCase();
            final String number = model.getAccountNo().toLowerCase();
            if (text.contains(query) || number.contains(query)) {
                filteredModeList.add(model);
            }
        }
        return filteredModeList;
    }

    public void refreshList() {
        listItemService = new ArrayList<>();
        // The status comes from the fragment arguments, so the fragment must be created with a
        // "Status" entry.
        Status = getArguments().getString("Status");
        if (CRM_OpportunityActivity.opportunity_list_json != null) {
            for (int i = 0; i < CRM_OpportunityActivity.opportunity_list_json.length(); i++) {
                JSONObject mJsonObject = null;
                try {
                    mJsonObject = CRM_OpportunityActivity.opportunity_list_json.getJSONObject(i);
                    // Each element is turned back into a JSON string and mapped with Gson; an
                    // element that fails to parse is caught below and skipped while the loop goes
                    // on.
                    CRM_LeadAllDetailDTO mPojoClass = new Gson().fromJson(mJsonObject + "", CRM_LeadAllDetailDTO.class);
                    // The row's status goes through CommonFunction.checkString with an empty
                    // default, then is compared with Status ignoring case, so "open" matches
                    // "Open".
                    if (CommonFunction.checkString(mPojoClass.getOpportunityStatus(), "").equalsIgnoreCase(Status)) {
                        listItemService.add(mPojoClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            // With no shared array loaded, the list is left empty and the adapter shows no rows.
            listItemService = new ArrayList<>();

        }

        Log.e("listItemService", listItemService.size() + "," + Status);
        for (int i = 0; i < listItemService.size(); i++) {
            Log.e("ModifiedDate", "------" + listItemService.get(i).getOpportunityName());
        }
    }


    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Catching here lets onPostExecute still run and show whatever rows were
                // collected.
                refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (listItemService != null) {
                mAdapter = new CRM_OpportunityStatusAdapter(dpsFunctionFlow, getActivity(), listItemService, new CRM_OpportunityStatusAdapter.BtnClickListener() {
                    @Override
                    public void onViewTaskBtnClick(int position) {

                    }

                    @Override
                    public void onDeleteBtnClick(int position) {


                    }

                    @Override
                    public void onViewTaskBtnClick_new(String member_id, String member_name) {


                        // In associate mode the pick is handed back as the activity result with id
                        // and name extras, and the activity closes.
                        if (CRM_OpportunityActivity.From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra(ParameterUtill.OpportunityId, member_id);
                            returnIntent.putExtra(ParameterUtill.OpportunityName, member_name);
                            getActivity().setResult(getActivity().RESULT_OK, returnIntent);
                            getActivity().finish();


                        } else {


                            // Otherwise the id is put in a Bundle under
                            // ParameterUtill.OpportunityId and the detail screen is started on top
                            // of this one.
                            Bundle b_4 = new Bundle();
                            Log.e("OpportunityId", member_id);
                            Intent i_4 = new Intent(getActivity(), CRM_OpportunityDetailActivity.class);
                            b_4.putSerializable(ParameterUtill.OpportunityId, member_id);
                            i_4.putExtras(b_4);
                            startActivity(i_4);
                        }


                    }
                });

            }

            // A new layout manager and adapter are set on every load; the tag records which status
            // this list shows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recycleview.setLayoutManager(layoutManager);
            recycleview.setAdapter(mAdapter);
            recycleview.setTag(Status);
        }
    }
}
