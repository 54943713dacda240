/*
 * Fetches the geofencing areas for the employee whose id is stored under the EmployeeId
 * preference. The URL comes from the D2DConst endpoint plus CompanyKey and Employeeid query
 * values, and the StringRequest carries headers from Const.getHeadersMap. A progress dialog shows
 * from the start and is dismissed on every exit path. A body that parses as a JSON array goes to
 * the callback as true under EMPLOYEE_GEO_FENCINGAREA. A null body, a parse failure or a network
 * error goes to the callback as false with no data.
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

public class D2D_GetAllEmployeeGeoFencingAreaByEmployeeId {
    /**
     * The Activity hosts the progress dialog and is used to build the headers. The method returns
     * as soon as the request is queued, so results arrive only through volleyCallback.
     */
    public static void GetAllEmployeeGeoFencingAreaByEmployeeId(final DoorToDoor_VolleyCallback volleyCallback, final Activity context) {
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Both preference values are read once, here, so a change to them later does not affect
        // this request. Uri.Builder percent-encodes each value it appends.
        final String URL = Uri.parse(D2DConst.GetAllEmployeeGeoFencingAreaByEmployeeId(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("Employeeid", SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"))
                .build().toString();
        StringRequest sr = new StringRequest(URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // The dialog is closed before any parsing, so it is gone even if parsing or
                    // the callback throws. The dismiss checks further down then do nothing,
                    // because isShowing is already false.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();


                    Log.e("onResponse GetAllEmployeeGeoFencingAreaByEmployeeId.....", " " + response);
                    Log.e("url GetAllEmployeeGeoFencingAreaByEmployeeId.....", " " + URL);
                    // Only a null body takes the else branch. An empty or malformed string reaches
                    // new JSONArray, which throws JSONException, and the catch below reports
                    // false.
                    if (response != null) {


                        // Convert String to json array

                        JSONArray jsonArr_opportunity = new JSONArray(response);
                        // The parsed array carries the data, so the text argument is left empty.
                        volleyCallback.onSuccess(true, SetupActions.EMPLOYEE_GEO_FENCINGAREA, jsonArr_opportunity, "");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                    } else {
                        volleyCallback.onSuccess(false, SetupActions.EMPLOYEE_GEO_FENCINGAREA, null, "");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                    }
                } catch (Exception e) {
                    // Exceptions thrown by the callback itself are also caught here. A callback
                    // that throws after a true report therefore gets a second call, this time with
                    // false.
                    Log.e("Exception", "Exception  " + e.toString());
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    volleyCallback.onSuccess(false, SetupActions.EMPLOYEE_GEO_FENCINGAREA, null, "");
                    e.printStackTrace();
                }

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);

                // hide the progress dialog
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // Connection failures, timeouts and non-2xx HTTP statuses all arrive here. They
                // are reported the same way as a bad body: false with no array.
                volleyCallback.onSuccess(false, SetupActions.EMPLOYEE_GEO_FENCINGAREA, null, "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers on each attempt, so a retry rebuilds them from the
                // context.
                Map<String, String> headersMap = Const.getHeadersMap(context);
                return headersMap;
            }
        };

        // With Volley's default of one retry and backoff multiplier 1, the retry timeout is 300000
        // + 300000 × 1 = 600000 ms. A server that never answers is therefore reported after up to
        // 900000 ms, or fifteen minutes.
        int socketTimeout = 300000;// 5 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        // Queuing starts the request. Anything that needs the areas must run in the callback, not
        // after this call returns.
        requestQueue.add(sr);
    }
}
