/*
 * Downloads the sales inspection forms for a lead and caches them in the local database, one JSON
 * array per lead. Records are grouped by LeadId ignoring case, and each group is stored as the
 * text of an array holding all of its records; an existing entry is updated, otherwise one is
 * inserted. The URL comes from Const with CompanyKey and LeadId query parameters, and the headers
 * come from Const.getBasicHeader.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class Download_All_Sales_InspectionForm {

    /**
     * Returns as soon as the request is queued. Results go only to the database, and failures are
     * neither reported nor logged.
     */
    public static void Download_All_Sales_InspectionForm(Activity context, String leadId) {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        Uri builtUri = Uri.parse(Const.getAllSalesInspectionForm(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("LeadId", leadId)
                .build();
        String downloaduri = builtUri.toString();

        StringRequest stringRequest = new StringRequest(downloaduri,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Sales Incepection"," Form----->" + response);

                        // A body that is the literal text null, or an empty body, stores nothing.
                        if (response.equals("null") || response.equals("")) {

                        } else {
                            // A case-insensitive TreeSet keeps the first spelling seen for each id
                            // and sorts the groups. For example, LeadIds a1, B2, A1 give the
                            // groups a1 and B2, and a1 then collects the first and third records.
                            Set<String> uniqueGroup = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                String LeadId ;
                                // A record without LeadId throws here before anything is stored,
                                // so the whole response is dropped.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    LeadId =jsonObject.getString("LeadId");
                                    uniqueGroup.add(LeadId);
                                }

                                //group and add data
                                ArrayList<String> groupList = new ArrayList<String>(uniqueGroup);

                                // Every group rescans all records, so the work grows as groups
                                // times records. Matching also ignores case, so it agrees with the
                                // set.
                                for (int i = 0; i < groupList.size(); i++) {

                                    JSONArray jsonArray2 = new JSONArray();
                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                                        String PrdSalesId = jsonObject.getString("LeadId");

                                        if (PrdSalesId.equalsIgnoreCase(groupList.get(i))) {
                                            jsonArray2.put(jsonObject);
                                        }
                                    }

                                    // check that sales inspection form related to respected lead is already added in local db or not
                                    if (dpsFunctionFlow.isSalesInspectionFormAlreadyAdded(groupList.get(i))) {
                                        dpsFunctionFlow.updateSalesStepSecondDetail(groupList.get(i), jsonArray2 + "", "false");

                                    } else {
                                        dpsFunctionFlow.insertSalesStepSecondDetail(groupList.get(i), jsonArray2 + "", "false");

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
                return Const.getBasicHeader(context);
            }
        };

        requestQueue.add(stringRequest);
    }
}
