/*
 * Downloads the visit history of one geofencing area, identified by the area id passed in and the
 * stored CompanyKey. The GET carries headers from Const.getBasicHeader. A progress dialog covers
 * the wait. A body that parses as a JSON array reaches the callback as true under
 * EMPLOYEE_HISTORY_FENCINGAREA. A null body reports false with an empty text argument. A parse or
 * callback exception reports false through the three-argument form. The error listener logs the
 * error and closes the dialog.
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

public class D2D_History {


    /**
     * GeoFencingAreaId is sent as the employeeGeoFencingAreaId query value, exactly as given. It
     * typically comes from an area returned by the geofencing list call.
     */
    public static void GetEmployeeGeoFencingAreaHistoryByAreaId(final DoorToDoor_VolleyCallback volleyCallback, final Activity context, String GeoFencingAreaId) {
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Only CompanyKey is read from preferences. The area id is the sole per-call input.
        final String URL = Uri.parse(D2DConst.GetEmployeeGeoFencingAreaHistoryByAreaId(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("employeeGeoFencingAreaId", GeoFencingAreaId)
                .build().toString();

        StringRequest sr = new StringRequest(URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {


                    // Dismissing first guarantees that the dialog closes before the callback can
                    // open new UI. The later checks find it already gone.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();


                    Log.e("onResponse History.....", " " + response);

                    // An empty string is not null, so it goes on to new JSONArray, fails there,
                    // and is reported by the catch.
                    if (response != null) {


                        // Convert String to json array

                        JSONArray jsonArr_opportunity = new JSONArray(response);
                        // The parsed array is passed as the data argument, and the text argument
                        // is an empty string.
                        volleyCallback.onSuccess(true, SetupActions.EMPLOYEE_HISTORY_FENCINGAREA, jsonArr_opportunity, "");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                    } else {
                        volleyCallback.onSuccess(false, SetupActions.EMPLOYEE_HISTORY_FENCINGAREA, null, "");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                    }
                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // This report uses the three-argument overload, whereas the null-body branch
                    // above uses four. Callers must handle both forms for
                    // EMPLOYEE_HISTORY_FENCINGAREA.
                    volleyCallback.onSuccess(false, SetupActions.EMPLOYEE_HISTORY_FENCINGAREA, null);
                    e.printStackTrace();
                }

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection errors and non-2xx statuses end here.
                Log.e("onErrorResponse", "  " + error);

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // getBasicHeader is used here, not the getHeadersMap used by the geofence list
                // request.
                Map<String, String> headersMap = Const.getBasicHeader(context);
                return headersMap;
            }
        };

        // With one default retry at multiplier 1, attempts get 300000 and 600000 ms, so a failure
        // can take up to 900000 ms, or fifteen minutes.
        int socketTimeout = 300000;// 5 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        requestQueue.add(sr);
    }
}
