/*
 * Downloads an employee's block-time data for the stored company key and employee number and saves
 * the raw response body in preferences under EMPLOYEE_BLOCK_TIME. The request runs on the app-wide
 * Volley queue, so the static method returns at once and the write happens later in the response
 * listener.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

public class DownloadEmployeeBlockTime {
    DpsFunctionFlow dpsFunctionFlow;

    public static void DownloadEmployeeBlockTime(final Activity context) {

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        Uri buildUri = Uri.parse(Const.getEmployeeBlockTime(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("employeeno", SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"))
                .build();

        final String url = buildUri.toString();
        // A StringRequest built from only a URL and listeners issues a GET; the body is saved
        // unparsed, so an empty or non-JSON body still overwrites the stored value.
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            PreferenceConnector.writeString(context, "EMPLOYEE_BLOCK_TIME", response);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Failures write nothing, leaving any earlier saved value in place.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            // Volley calls this when sending, so the headers come from Const at that time rather
            // than when the request was built.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }
        };
        queue.add(stringRequest);

    }
}
