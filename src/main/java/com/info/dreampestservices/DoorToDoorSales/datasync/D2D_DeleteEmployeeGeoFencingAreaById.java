/*
 * Deletes one employee geo-fencing area on the server through a GET request and reports the
 * server's yes/no answer to the caller. The URL is the endpoint from D2DConst plus two query
 * parameters: the company key stored in shared preferences and the area id. A progress dialog is
 * shown before the request is queued and is closed by both the response listener and the error
 * listener. A response body is read as a boolean and passed to the single-argument onSuccess. A
 * network error, a null body or an exception shows a "Some Problem" alert and does not reach the
 * callback.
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

public class D2D_DeleteEmployeeGeoFencingAreaById {

    public static void DeleteEmployeeGeoFencingAreaById(final DoorToDoor_VolleyCallback volleyCallback, final Activity context,
                                                        final String employeeGeoFencingAreaId) {

        // The dialog is created before anything is queued, so it is already visible while the URL
        // is built and the request waits in the queue.
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        RequestQueue queue = AppController.getInstance().getRequestQueue();

        final String url = D2DConst.DeleteEmployeeGeoFencingAreaById(context);
        Uri baseUrl = Uri.parse(url);
        Uri.Builder uriBuilder = baseUrl.buildUpon();
        // The company key is read from preferences on every call, so a changed key takes effect on
        // the next delete; Uri.Builder percent-encodes both values.
        uriBuilder.appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
        uriBuilder.appendQueryParameter("employeeGeoFencingAreaId", employeeGeoFencingAreaId);
        // Kept final so the anonymous listener can log the exact URL that was sent.
        final String uri = uriBuilder.build().toString();

        StringRequest stringRequest = new StringRequest(uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Dismissed first so the dialog closes even if the callback below throws; the
                    // later dismiss checks then do nothing because isShowing is false.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("onResponse updatefencingareabyid.....", uri + " " + response);


                    if (response != null) {
                        // Boolean.parseBoolean gives true only for the text "true" in any case, so
                        // "True" gives true while "1", "ok" or a JSON body give false.
                        volleyCallback.onSuccess(Boolean.parseBoolean(response));
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        // On a null body the caller is not called back and only sees the alert.
                        CommonFunction.AlertBox("Some Problem", context);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                } catch (Exception e) {
                    // Exceptions thrown from the callback also land here and are turned into the
                    // same generic alert.
                    Log.e("Exception", "Exception  " + e.toString());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    CommonFunction.AlertBox("Some Problem", context);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, HTTP error codes and connection failures all end here; the callback is
                // not invoked.
                Log.e("onErrorResponse", "  " + error);
                CommonFunction.AlertBox("Some Problem", context);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {

            // Headers are built per request from Const.getBasicHeader, unlike the sibling delete
            // calls, which use getHeadersMap.
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }
        };



        // Each attempt may wait 300000 ms (five minutes), with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queuing returns at once; the result only arrives later through the listeners above.
        queue.add(stringRequest);

    }

}
