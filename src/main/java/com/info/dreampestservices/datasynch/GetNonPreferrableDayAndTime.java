/*
 * Posts a JSON array supplied by the caller to the non-preferable day and time endpoint, with the
 * stored company key as a query parameter. The reply and any error are only logged, so nothing is
 * stored or handed back to the caller. The request is queued only when a connection is available.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONArray;

public class GetNonPreferrableDayAndTime {

    public static void GetNonPreferrableDayAndTime(final Activity context, final JSONArray jsonArray) {
        new DpsFunctionFlow(context);
        final String companykey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        String serviceUrl = Const.GetNonPreferrableDayAndTime(context);
        String url = Uri.parse(serviceUrl).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .build().toString();
        try {
            if (CommonFunction.haveInternet(context)) {
                // The caller's jsonArray becomes the request body. The response listener's
                // parameter of the same name shadows it and holds the server reply.
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url,jsonArray,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray jsonArray) {
                                if (jsonArray != null) {
                                    Log.e("==========", "==non==" + jsonArray.toString());
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("onErrorResponse", "==non==" + error);

                    }
                }
                ) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Uses the sales variant of the header map, not the employee-email headers
                        // the range-of-time download sends.
                        return Const.getHeadersMap_with_emp_email_sales(context);
                    }
                };
                // All calls share the application's request queue.
                RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
                // A five-minute initial timeout, with Volley's default retry count and backoff
                // multiplier, is set before queuing so the first attempt already uses it.
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(300000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(jsonArrayRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
