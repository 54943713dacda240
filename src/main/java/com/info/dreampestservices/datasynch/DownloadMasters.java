/*
 * Fetches master data for the stored CompanyKey and caches the whole response body as a string in
 * shared preferences under master_detail. The body is parsed only to check that it is a JSON
 * object. When it is, the raw text is saved and SERVICEAUTO_MASTER_DOWNLOAD_DATE is set to the
 * current date; otherwise neither value is written.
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
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferenceData;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadMasters {

    DpsFunctionFlow dpsFunctionFlow;

    public static void downloadMastersByCompanyKey(final Activity context) {
        RequestQueue mRequestQueue = AppController.getInstance().getRequestQueue();
        Uri uri = Uri.parse(Const.getMasterByCompanyKeyURL(context));
        // Uri.Builder encodes the key and keeps any query that the base URL from Const already
        // has.
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context,"CompanyKey"));
        String url = builder.build().toString();
        Request<String> request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsInvoiceFormDetail = new JSONObject(response);
                    Log.d("jsInvoiceFormDetail", jsInvoiceFormDetail.toString() + "dATA");
                    // The raw string is stored, not the parsed object, so readers must parse it
                    // again.
                    SharedPreferenceData.setSharedPrefer(context, "master_detail", response);
                    PreferenceConnector.writeString(context, "SERVICEAUTO_MASTER_DOWNLOAD_DATE", CommonFunction.getCurrentDate());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            // Errors are dropped without notice, so the cached masters and the date stay as they
            // were.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }
        };
        // 300000 ms, five minutes, is the first timeout; Volley's single default retry doubles it
        // to ten minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(request);
    }
}
