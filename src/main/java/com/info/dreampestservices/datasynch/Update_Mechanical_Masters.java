/*
 * Posts the caller's JSON body to the mechanical-masters endpoint, with the stored CompanyKey
 * added as a query parameter. From the reply, three arrays are saved to local tables through
 * DpsFunctionFlow: hour-rate configuration, lookup pricing and charge master. Nothing is returned
 * to the caller. Any result shows up only as local table changes made when the asynchronous reply
 * arrives.
 */
package com.info.dreampestservices.datasynch;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Update_Mechanical_Masters {

    /**
     * Static and void, so it is a plain method that happens to share the class name, not a
     * constructor.
     */
    public static void Update_Mechanical_Masters(final Context context, final JSONObject jsonObject) {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        // The base URL comes from Const.getUpdateMechanicalMasters. The CompanyKey from shared
        // preferences is URL-encoded and appended to it.
        String url = Uri.parse(Const.getUpdateMechanicalMasters(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .build().toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method
                    .POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    // A null reply skips all three stores.
                    if (obj != null) {
                        // Each array is read in its own try, because getJSONArray throws when a
                        // key is missing. A reply without "LookupPricingExtSerDc" still stores the
                        // hour-rate and charge data.
                        try {
                            JSONArray jsonArray = obj.getJSONArray("HourConfigMasterExtSerDc");
                            dpsFunctionFlow.addHoursRateConfig(jsonArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray jsonArray = obj.getJSONArray("LookupPricingExtSerDc");
                            dpsFunctionFlow.addLookUpPricingMaster(jsonArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray jsonArray = obj.getJSONArray("ChargeMasterExtSerDc");
                            dpsFunctionFlow.addChargeMaster(jsonArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged. The local tables are left as they were.
                    Log.e("onErrorResponse", "  " + error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The headers come from Const.getHeadersMap, not the basic header set.
                    return Const.getHeadersMap(context);
                }
            };

            // The request goes through the shared AppController queue fetched above.
            // 300000 ms gives each attempt a five-minute timeout. The retry count and backoff
            // multiplier are Volley's defaults.
            jsonObjectRequest.setRetryPolicy(new
                    DefaultRetryPolicy(300000, DefaultRetryPolicy
                    .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
