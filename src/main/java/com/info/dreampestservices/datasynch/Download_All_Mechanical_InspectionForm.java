/*
 * Downloads the mechanical inspection forms for one sub work order and caches each one in the
 * local database as JSON text. The request URL comes from Const plus CompanyKey and SubWorkorderId
 * query parameters, and it is sent with Const's basic headers on the shared Volley queue. Each
 * returned record is wrapped in a one-element array and stored under the SubWorkorderId it
 * carries, updating an existing entry or inserting a new one.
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

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Download_All_Mechanical_InspectionForm {

    /**
     * Fire-and-forget: the method returns once the request is queued and reports nothing back to
     * the caller. A network error is only logged.
     */
    public static void Download_All_Mechanical_InspectionForm(Activity context, final String SubWorkOrderId) {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        // Uri.Builder encodes the query values, so ids containing spaces or ampersands reach the
        // server intact.
        Uri builtUri = Uri.parse(Const.getAllMechanicalInspectionForm(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("SubWorkorderId", SubWorkOrderId)
                .build();
        String downloaduri = builtUri.toString();

        StringRequest stringRequest = new StringRequest(downloaduri,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Mechanical "," Incepection Form----->" + response);
                        // A body that is the literal text null, or an empty body, stores nothing.
                        if (response.equals("null") || response.equals("")) {

                        } else {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                Log.e("nunber of record", "on response of api: " +jsonArray.length());

                                String subwoId ="";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // The storage key is read from each record, not taken from the
                                    // SubWorkOrderId argument. A record without this field throws
                                    // and stops the remaining records, while earlier ones stay
                                    // saved.
                                    subwoId =jsonObject.getString("SubWorkorderId");

                                    JSONArray jsonArray2 = new JSONArray();
                                    jsonArray2.put(jsonObject);


                                    // check that mechanical inspection form related to respected sub work order is already added in local db or not
                                    if (dpsFunctionFlow.isMechanicalInspectionFormAlreadyAdded(subwoId)) {
                                        dpsFunctionFlow.updateMechanicalInspection(subwoId, jsonArray2 + "", "false");

                                    } else {
                                        dpsFunctionFlow.insertMechanicalInspection(subwoId, jsonArray2 + "", "false");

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
                        Log.e("Mechanical "," Incepection Form----->" + "Error");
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
