/*
 * Fetches a service-history JSON array for one fixed company key and account number and logs it;
 * nothing is stored or returned.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONArray;

public class Download_Test {
    public static void Download_Test(Activity context){

        // With no method argument JsonArrayRequest issues a GET, and the query values are written
        // into the URL rather than read from preferences.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://192.168.0.44/api/MobileToServiceAuto/GetServiceHistoryByAccountNo?Companykey=samplecompany&AccountNo=1242",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        Log.e("jsonArray ", " jsonArray ----->" + array);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the error message is logged, which is null for errors that carry none.
                Log.e("onErrorResponse ", "  ----->" + error.getMessage());


            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }

        };

        AppController.getInstance().getRequestQueue().add(jsonArrayRequest);
    }
}
