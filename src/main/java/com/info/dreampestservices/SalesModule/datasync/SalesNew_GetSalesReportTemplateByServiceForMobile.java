/*
 * Fetches a sales report template for a given service, category and non-standard department, and
 * hands the raw server response to a callback. One static method shows a progress dialog and
 * builds a GET URL from the configured endpoint, the stored CompanyKey and the three names. It
 * then queues a Volley StringRequest on the app-wide queue. Volley delivers results on the main
 * thread, where the listeners report them under SetupActions.SalesNew_GetTemplateKey and close the
 * dialog.
 */
package com.info.dreampestservices.SalesModule.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import dmax.dialog.SpotsDialog;

public class SalesNew_GetSalesReportTemplateByServiceForMobile {

    /**
     * Returns at once. The outcome arrives only through volleyCallback, with true after a response
     * and false after a network error or a failure while handling the response.
     */
    public static void SalesNew_GetSalesReportTemplateByServiceForMobile(final Context mContext, final DoorToDoor_VolleyCallback volleyCallback, final String serviceSysName, final String categorySysName, final String nonStdDepartmentSysName) {

        final RequestQueue queue = AppController.getInstance().getRequestQueue();
        final AlertDialog progressDialog = new SpotsDialog(mContext, "Please wait...");

        // A failure to show the dialog is only logged, so the request is still sent.
        try {
            progressDialog.show();
        } catch (Exception e) {

            Log.e("ON", " TemplateByService if.." + e);

        }

        String progressURL = Const.GetSalesReportTemplateByServiceForMobile(mContext);
        // Uri.Builder encodes each appended value, so a name containing spaces or ampersands stays
        // one parameter.
        Uri buildURL = Uri.parse(progressURL).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(mContext, "CompanyKey"))
                .appendQueryParameter("serviceSysName", serviceSysName)
                .appendQueryParameter("categorySysName", categorySysName)
                .appendQueryParameter("nonStdDepartmentSysName", nonStdDepartmentSysName)
                .build();

        String url = buildURL.toString();


        Log.e("Get Template Key url ", " url : " + url);

        StringRequest objectRequest
                = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("TemplateByService ", response);
                Log.e("ONRESPONSE", response);
                try {
                    // Both branches pass the response text unchanged with success true. The
                    // callback receives it before the dialog is dismissed.
                    if (response != null) {
                        volleyCallback.onSuccess(true, SetupActions.SalesNew_GetTemplateKey, null, response);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        volleyCallback.onSuccess(true, SetupActions.SalesNew_GetTemplateKey, null, response);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                } catch (Exception e) {

                    // If the callback itself throws, the dialog is dismissed here and the callback
                    // is called a second time, now with false and the same response.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    volleyCallback.onSuccess(false, SetupActions.SalesNew_GetTemplateKey, null, response);
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);
                // The error path calls the callback overload that takes no response body.
                volleyCallback.onSuccess(false, SetupActions.SalesNew_GetTemplateKey, null);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
        };

        Log.e("VOLLEY", "  SALES APPOINTMENT DATA if..");
        // The timeout is 5 * 60 * 1000 = 300000 ms, five minutes per attempt, with Volley's
        // default retry count and backoff multiplier.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(objectRequest);


    }
}
