/*
 * Tells the server to remove employees from geofencing areas. The static method shows a progress
 * dialog, posts the given JSON array to the unassign endpoint with the stored company key as a
 * query parameter, and reports the outcome to the callback under the UnAssignedEmployee action. It
 * uses a two-argument onSuccess that carries no data. The request goes on the app-wide Volley
 * queue from AppController.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONArray;

public class D2DUnassignEmployee {
    DoorToDoor_VolleyCallback volleyCallback;
    Activity context;

    /**
     * The callback gets true on success and on any exception. A network error, or a non-null
     * response that later fails the null check, gives false.
     */
    public static void UnassignedEmployeeGeoFencingAreaById(final DoorToDoor_VolleyCallback
                                                                    volleyCallback, final Activity context,
                                                            JSONArray jsonArrayFinaLoc) {
        // Shown before the request is built and closed by whichever listener runs; each later
        // dismiss is guarded by isShowing, so repeats do nothing.
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        // jsonArrayFinaLoc must be non-null; it is logged here and sent as the POST body.
        Log.e("jsFinalArray ", "jsFinalArray " + jsonArrayFinaLoc.toString());
        // The company key is the only query parameter; the employee data itself goes in the body.
        String uri = Uri.parse(D2DConst.UnassignedEmployeeGeoFencingAreaById(context)).buildUpon()
                .appendQueryParameter("companyKey",
                        SharedPreferencesUtility.getStringPreferences(context, "CompanyKey")).build().toString();

        // A reply that does not parse as a JSON array is treated by Volley as an error and goes to
        // the error listener.
        JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.POST, uri, jsonArrayFinaLoc,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            response.optBoolean(0);

                            Log.e("onResponse location tracking.....", " " + response);
                            if (response != null) {
                                // The reply's content is not examined: any array, even an empty
                                // one, counts as success.
                                volleyCallback.onSuccess(true, SetupActions.UnAssignedEmployee);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                volleyCallback.onSuccess(false, SetupActions.UnAssignedEmployee);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Exception", "Exception  " + e.toString());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            volleyCallback.onSuccess(true, SetupActions.UnAssignedEmployee);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("onErrorResponse", "  " + error);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Network failures are reported with the false flag.
                        volleyCallback.onSuccess(false, SetupActions.UnAssignedEmployee);
                        error.printStackTrace();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers come from Const.getHeadersMap, as in the live-tracking upload.
                return Const.getHeadersMap(context);
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // 300000 ms first timeout and one retry; the 1.0 backoff multiplier doubles the retry's
        // timeout to 600000 ms, so the error listener can wait about 15 minutes.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(jsonObjReq);
    }
}
