/*
 * Downloads the invoice form detail list for department 1 and caches the raw JSON array text in
 * shared preferences under invoice_form_detail. The callback reports success once that text is
 * stored.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferenceData;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class InvoiceDynamicFormDetailSynch {

    public static void downloadFormDetailList(final Activity context, final VolleyCallback volleyCallback) {

        // Despite its name this variable is the shared request queue, not a request.
        RequestQueue postRequest = AppController.getInstance().getRequestQueue();
        Uri builtUri = Uri.parse(Const.getInvoiceFormDetailURL(context)).buildUpon()
                .appendQueryParameter("DepartmentId", "1")
                .build();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, builtUri.toString(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        // Only store the response if it is a valid JSON array
                        new JSONArray(response);
                        SharedPreferenceData.setSharedPrefer(context, "invoice_form_detail", response);
                        // The callback fires only here and only with true. A non-array body or a
                        // network error stores nothing and never calls it, so callers must not
                        // wait on it.
                        volleyCallback.onSuccess(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Uses the basic header set, the same one the service-history request sends.
                return Const.getBasicHeader(context);
            }
        };
        postRequest.add(stringRequest);
    }
}
