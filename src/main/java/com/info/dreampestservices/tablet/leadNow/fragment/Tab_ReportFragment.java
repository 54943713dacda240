/*
 * Shows lead counts per stage or status, loaded from the server when online and from the local
 * lead_dashboard table otherwise. onCreateView shows a spinner, then either queues a Volley
 * request or reads cached rows through DpsFunctionFlow and binds them directly. A server response
 * goes to insertLeadDashboard, which replaces the table contents, reads them back and binds them,
 * so both paths display what is stored locally. The pg dialog is shared and dismissed by whichever
 * path finishes.
 */
package com.info.dreampestservices.tablet.leadNow.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.adapter.LeadnowDashboardItemsAdapter;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_LeadnowDashboardItemsAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_ReportFragment extends Fragment {

    /**
     * Rows behind the adapter, replaced by parsing the JSON read back from the table.
     */
    ArrayList<LeadStageStatusListDto> listItemService = new ArrayList<>();
    private ListView listView;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Shown at view creation; closed by the offline branch, the response, the error listener or a
     * parse failure.
     */
    AlertDialog pg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View v = inflater.inflate(R.layout.dashboard_listview, container, false);
        pg = new SpotsDialog(getActivity(), "Please Wait...");
        pg.show();
        listView = (ListView) v.findViewById(android.R.id.list);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        if (CommonFunction.haveInternet(getActivity())) {
            sendRequestService();
        } else {
            pg.dismiss();
            // Offline, these are rows kept from an earlier online load; with none stored the list
            // is empty.
            JSONArray dashboardDetail = dpsFunctionFlow.getAllLeadDashboardDetail();
            // The cast holds because Gson builds an ArrayList when asked for a List type.
            listItemService = (ArrayList<LeadStageStatusListDto>) new Gson().fromJson(dashboardDetail.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
            }.getType());
            Tab_LeadnowDashboardItemsAdapter itemsAdapter = new Tab_LeadnowDashboardItemsAdapter(getActivity(), listItemService);
            listView.setAdapter(itemsAdapter);
            listView.invalidate();
        }
        return v;
    }


    private void sendRequestService() {
        // The session base plus the report path, with the stored EmployeeId as the only query
        // parameter.
        String serviceListUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNowAppToSalesProcess/GetLeadCountReportAsync?employeeId="
                + SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeId");
        StringRequest sReq = new StringRequest(serviceListUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The table is emptied in insertLeadDashboard once the list is read, before
                        // the new rows are inserted, so repeated loads do not duplicate rows. If the
                        // list is empty, the table stays empty.
                        insertLeadDashboard(response.toString());
                        if (pg != null) {
                            pg.dismiss();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pg != null) {
                    pg.dismiss();
                }
                // Shows Volley's own error message to the user.
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // This request sends the basic header set, not a full header map.
                return Const.getBasicHeader(getActivity());
            }
        };

        AppController.getInstance().getRequestQueue().add(sReq);
    }

    private void insertLeadDashboard(String response) {
        try {
            JSONObject dashboardJsonObj = new JSONObject(response);
            // A missing LeadStageStatusList key throws here, before the delete, so cached rows
            // survive a malformed response.
            JSONArray dashboardList = dashboardJsonObj.getJSONArray("LeadStageStatusList");
            dpsFunctionFlow.deleteSelectedTableData1("lead_dashboard", null, null);
            if (dashboardList.length() > 0) {
                ArrayList<LeadStageStatusListDto> dashboardDatalist =
                        (ArrayList<LeadStageStatusListDto>) new Gson().fromJson(dashboardList.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
                        }.getType());
                Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + dashboardDatalist.size());
                // The bound is the JSON array's length, which matches the Gson list's size because
                // both come from the same array.
                for (int i = 0; i < dashboardList.length(); i++) {
                    LeadStageStatusListDto serObj = dashboardDatalist.get(i);
                    // Each DTO is turned back into a JSONObject because addLeadDashboardDetail
                    // takes JSON; field names follow Gson's serialization of the DTO.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(serObj));
                    dpsFunctionFlow.addLeadDashboardDetail(jsonObject);
                }
                // Reading back from the table makes the on-screen list match exactly what was
                // stored.
                JSONArray dashboardDetail = dpsFunctionFlow.getAllLeadDashboardDetail();
                listItemService = new Gson().fromJson(dashboardDetail.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
                }.getType());
                Tab_LeadnowDashboardItemsAdapter itemsAdapter = new Tab_LeadnowDashboardItemsAdapter(getActivity(), listItemService);
                listView.setAdapter(itemsAdapter);
                listView.invalidate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure closes the dialog and shows a toast; onResponse then calls dismiss
            // again on return.
            pg.dismiss();
            Toast.makeText(getActivity(), "Unable to load dashboard", Toast.LENGTH_LONG).show();
        }
    }


}
