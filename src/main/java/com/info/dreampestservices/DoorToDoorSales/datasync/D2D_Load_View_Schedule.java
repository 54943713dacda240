/*
 * Loads the schedule-status view of leads for the employee stored under the EmployeeId preference.
 * It sends a GET with CompanyKey and employeeid query values, plus headers from
 * Const.getBasicHeader. A progress dialog shows until the response or error arrives, and every
 * exit path dismisses it. A body that parses as a JSON array reaches the callback as true under
 * LOAD_VIEW_SCHEDULE. A null body sends false with an empty text. Parse failures, callback
 * exceptions and network errors send false through the three-argument form.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.Map;

import org.json.JSONArray;

public class D2D_Load_View_Schedule {
    /**
     * The request is built entirely from preferences, and playArray plays no part in it. The
     * method returns once the request is queued.
     */
    public static void D2DLoadViewSchedule(final DoorToDoor_VolleyCallback volleyCallback, final Activity context, JSONArray playArray) {
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // This endpoint takes the query key in lowercase, as employeeid. The value is still read
        // from the EmployeeId preference.
        final String URL = Uri.parse(D2DConst.GetLeadViewScheduleStatusByEmployee(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("employeeid", SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"))
                .build().toString();

        StringRequest sr = new StringRequest(URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // The dialog is closed before anything else, so an exception thrown later in
                    // this method cannot leave it on screen.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();


                    Log.e(" View Schedule.....", " " + URL);

                    Log.e("onResponse View Schedule.....", " " + response);


                    // Only null skips parsing. Any non-null text must be a JSON array, or new
                    // JSONArray throws and the catch reports false.
                    if (response != null) {


                        // Convert String to json array

                        JSONArray jsonArr_opportunity = new JSONArray(response);
                        // The array is the data argument. The empty string fills the text slot of
                        // the four-argument form.
                        volleyCallback.onSuccess(true, SetupActions.LOAD_VIEW_SCHEDULE, jsonArr_opportunity, "");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                    } else {
                        volleyCallback.onSuccess(false, SetupActions.LOAD_VIEW_SCHEDULE, null, "");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                    }
                } catch (Exception e) {
                    // This catch also receives exceptions thrown by the callback. A callback that
                    // fails while handling true is then called again with false.
                    Log.e("Exception", "Exception  " + e.toString());
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    volleyCallback.onSuccess(false, SetupActions.LOAD_VIEW_SCHEDULE, null);
                    e.printStackTrace();
                }

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Errors are reported after the dialog closes, so the callback can show its own
                // message on a clear screen.
                volleyCallback.onSuccess(false, SetupActions.LOAD_VIEW_SCHEDULE, null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The basic header set is rebuilt from the Activity on each attempt Volley makes.
                Map<String, String> headersMap = Const.getBasicHeader(context);
                return headersMap;
            }
        };

        // The default single retry with multiplier 1 gives the second attempt 600000 ms, so
        // failure may take up to 900000 ms in total.
        int socketTimeout = 300000;// 5 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        requestQueue.add(sr);
    }
}
