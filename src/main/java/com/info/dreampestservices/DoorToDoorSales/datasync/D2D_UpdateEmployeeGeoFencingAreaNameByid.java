/*
 * Renames an employee geo-fencing area on the server and tells the caller whether the rename
 * succeeded. The static method shows a progress dialog and appends the stored company key, the
 * area id and the new name as query parameters to the configured endpoint. It then issues a Volley
 * GET with the shared basic headers. The response body is read as a boolean, so only text equal to
 * "true", ignoring case, counts as success; a request error reports false.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.Map;

public class D2D_UpdateEmployeeGeoFencingAreaNameByid {
    /**
     * The callback comes first and the activity second, the reverse of the other calls here.
     */
    public static void UpdateEmployeeGeoFencingAreaNameByid(DoorToDoor_VolleyCallback volleyCallback, Activity context,String
                                                            employeeGeoFencingAreaId,String AreaName) {
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        RequestQueue DeleteEmployeeGeoFencingAreaRequestQueue = AppController.getInstance().getRequestQueue();

        String url = D2DConst.UpdateEmployeeGeoFencingAreaNameById(context);
        // appendQueryParameter percent-encodes each value, so an area name such as "North & East"
        // is sent as a single parameter.
        Uri uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("employeeGeoFencingAreaId",employeeGeoFencingAreaId)
                .appendQueryParameter("area",AreaName)

                .build();
        url = uri.toString();



        // finalUrl is used only in the response listener's log line.
        final String finalUrl = url;


        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("onResponse updatefencingareabyid.....", finalUrl + " " + response);
                    if (response != null) {
                        // Boolean.parseBoolean gives true only for "true" in any case. For
                        // example, a body of "TRUE" gives true, while "1" or a JSON-quoted
                        // "\"true\"" gives false.
                        volleyCallback.onSuccess(Boolean.parseBoolean(response));
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        // parseBoolean returns false for null, so this branch reports false.
                        volleyCallback.onSuccess(Boolean.parseBoolean(response));

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The same parse runs here, so if the listener throws after the response
                    // arrives, the callback still gets the body's boolean reading.
                    volleyCallback.onSuccess(Boolean.parseBoolean(response));
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and report the rename as not done.
                Log.e("onErrorResponse", "  " + error);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                volleyCallback.onSuccess(false);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers come from the shared basic-header builder and are fetched for each
                // attempt.
                return Const.getBasicHeader(context);
            }


        };
        // Each attempt gets 300 seconds, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 300,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        DeleteEmployeeGeoFencingAreaRequestQueue.add(request);
    }
}
