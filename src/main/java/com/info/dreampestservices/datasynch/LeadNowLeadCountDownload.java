/*
 * Fetches the lead count report for the stored employee and rebuilds the lead_dashboard table from
 * its LeadStageStatusList array. sendRequestService queues the GET request; its listener checks
 * that the array is present and clears the table. It then has insertLeadDashboard convert each
 * entry through LeadStageStatusListDto and add it as one row. Network errors are ignored and leave
 * the stored rows in place.
 */
package com.info.dreampestservices.datasynch;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadNowLeadCountDownload {

    private void sendRequestService(final Context context) {
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        String employeeId = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        // The Session preference supplies the host, which is joined to a path starting with a
        // slash. The employee id is appended as raw text without URL encoding.
        String serviceUrl = SharedPreferencesUtility.getStringPreferences(context, "Session") + "/api/LeadNowAppToSalesProcess/GetLeadCountReportAsync?employeeId=" + employeeId;
        StringRequest postRequest = new StringRequest(Request.Method.GET, serviceUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dashboard is cleared once the response is found to hold
                            // LeadStageStatusList, so invalid JSON leaves the stored rows, and
                            // exceptions are swallowed here.
                            new JSONObject(response.toString()).getJSONArray("LeadStageStatusList");
                            dpsFunctionFlow.deleteSelectedTableData1("lead_dashboard", null, null);
                            // The DpsFunctionFlow created for this request is passed along so the
                            // delete and the inserts use the same instance.
                            insertLeadDashboard(response.toString(), dpsFunctionFlow);
                        } catch (Exception e) {
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(context);
            }

        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(postRequest);
    }

    /**
     * Parses the response a second time; an empty LeadStageStatusList leaves the dashboard empty
     * after the caller's delete.
     */
    private void insertLeadDashboard(String response, DpsFunctionFlow dpsFunctionFlow) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("LeadStageStatusList");
            if (jsonArray.length() > 0) {
                // Gson keeps only the fields declared on LeadStageStatusListDto. Each DTO is then
                // serialized back to a JSONObject for addLeadDashboardDetail.
                List<LeadStageStatusListDto> serviceDatalist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
                }.getType());

                Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + serviceDatalist.size());
                // The loop bound is the JSON array length, which matches the list size because
                // Gson maps one DTO per element.
                for (int i = 0; i < jsonArray.length(); i++) {
                    LeadStageStatusListDto customersdata = serviceDatalist.get(i);
                    JSONObject serviceObject = new JSONObject(gson.toJson(customersdata));
                    dpsFunctionFlow.addLeadDashboardDetail(serviceObject);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
