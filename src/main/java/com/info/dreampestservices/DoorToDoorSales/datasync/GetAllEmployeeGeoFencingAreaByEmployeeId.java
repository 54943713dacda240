/*
 * Fetches the geofencing areas for the employee whose id is stored in shared preferences. The
 * company key and that employee id become query parameters on a GET to the D2DConst address, and
 * the body is parsed as a JSON array. The array, or a failure, is handed to the
 * DoorToDoor_VolleyCallback under SetupActions.EMPLOYEE_GEO_FENCINGAREA while a progress dialog
 * covers the wait.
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
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.Map;

import org.json.JSONArray;

public class GetAllEmployeeGeoFencingAreaByEmployeeId {


    /**
     * Takes an Activity directly, so the header call needs no cast; it queues the request and
     * returns before any reply.
     */
    public static void GetAllEmployeeGeoFencingAreaByEmployeeId(final DoorToDoor_VolleyCallback volleyCallback, final Activity context) {


        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);

        RequestQueue mRequestQueue = AppController.getInstance().getRequestQueue();
        // appendQueryParameter encodes each value, giving a URL of the form
        // base?CompanyKey=…&employeeid=…, with the second name in lower case as written.
        Uri uri = Uri.parse(D2DConst.GetAllEmployeeGeoFencingAreaByEmployeeId(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("employeeid", SharedPreferencesUtility.getStringPreferences(context, "EmployeeId")).build();

        final String url = uri.toString();

        // This two-listener StringRequest constructor issues a GET, and the body arrives as raw
        // text for the parser below.
        StringRequest postRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog is closed first, before parsing, so a parse failure
                            // cannot leave it open; the later dismiss checks then find it already
                            // gone.
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            Log.e("onResponse View Schedule.....", " " + response);

                            if (response != null) {

                                // A body that is not a JSON array, such as an object or an empty
                                // string, throws here and ends in the catch with a false result.
                                JSONArray jsonArray = new JSONArray(response);
                                volleyCallback.onSuccess(true, SetupActions.EMPLOYEE_GEO_FENCINGAREA, jsonArray, "");


                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                volleyCallback.onSuccess(false, SetupActions.EMPLOYEE_GEO_FENCINGAREA, null, "");

                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        } catch (Exception e) {
                            Log.e("Exception", "Exception  " + e.toString());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // This branch calls the three-argument onSuccess, while the others
                            // pass a trailing empty string. A callback that throws after a true
                            // result also lands here, which gives it a second call, with false.
                            volleyCallback.onSuccess(false, SetupActions.EMPLOYEE_GEO_FENCINGAREA, null);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the dialog is closed and volleyCallback
                        // receives a false result.
                        Log.e("onErrorResponse", "  " + error);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        volleyCallback.onSuccess(false, SetupActions.EMPLOYEE_GEO_FENCINGAREA, null, "");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Uses the basic header set rather than the sales header map that the other two
                // sync calls send.
                Map<String, String> headers = Const.getBasicHeader(context);

                return headers;
            }
        };


        // The first try may take five minutes, and the single retry ten, because 300000 + 300000 ×
        // 1.0 gives 600000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,                      //time in milli second
                1,                        // max retry
                1.0f

        ));
        mRequestQueue.add(postRequest);


    }

}
