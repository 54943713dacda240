/*
 * Uploads a batch of employee location points and reports the server's reply. The static method
 * shows a progress dialog, posts the given JSON array to the live-tracking endpoint with the
 * stored company key and a fixed CreatedDate query value, and passes the returned array to the
 * callback under the LIVElOCATION action. It builds a private Volley queue for this one request
 * and stops that queue once the request finishes.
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
import com.android.volley.toolbox.Volley;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.Map;

import org.json.JSONArray;

public class D2DLoadEmployeeLiveTracking {
    DoorToDoor_VolleyCallback volleyCallback;
    Activity context;

    /**
     * jsonArrayFinaLoc must be non-null; it is both logged and sent as the request body.
     */
    public static void LoadEmpLocation(final DoorToDoor_VolleyCallback
                                               volleyCallback, final Activity context,
                                       JSONArray jsonArrayFinaLoc) {
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        Log.e("jsFinalArray ", "jsFinalArray " + jsonArrayFinaLoc.toString());
        // Only the company key and a constant CreatedDate are query parameters; the location
        // points themselves travel in the POST body.
        String uri = Uri.parse(D2DConst.GetEmployeeLiveTracking(context)).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey")).appendQueryParameter("CreatedDate", "2021-01-21T00:00:00").build().toString();

        // JsonArrayRequest expects a JSON array back; a reply that does not parse as one goes to
        // the error listener rather than here.
        JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.POST, uri, jsonArrayFinaLoc,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.e("onResponse location tracking.....", " " + response);
                            if (response != null) {
                                // Success passes the whole array, with an empty trailing string,
                                // through the four-argument onSuccess overload.
                                volleyCallback.onSuccess(true, SetupActions.LIVElOCATION, response, "");
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                volleyCallback.onSuccess(false, SetupActions.LIVElOCATION, null, "");
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Exception", "Exception  " + e.toString());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // This path uses the three-argument onSuccess overload. It also runs
                            // when the callback on the success path throws, so the caller can be
                            // told true and then false.
                            volleyCallback.onSuccess(false, SetupActions.LIVElOCATION, null);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error closes the dialog and reports failure to the callback.
                        Log.e("onErrorResponse", "  " + error);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        volleyCallback.onSuccess(false, SetupActions.LIVElOCATION, null, "");
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers come from Const.getHeadersMap, a different helper from the
                // getBasicHeader used by the geofence fetch.
                return Const.getHeadersMap(context);
            }
        };
        // A new queue per call starts its own dispatcher threads; the listener below stops them
        // once this request has finished, whether it succeeded, failed or was cancelled.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                requestQueue.stop();
            }
        });
        // 300000 ms first timeout and one retry; the 1.0 backoff multiplier doubles the retry's
        // timeout to 600000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(jsonObjReq);
    }
}
