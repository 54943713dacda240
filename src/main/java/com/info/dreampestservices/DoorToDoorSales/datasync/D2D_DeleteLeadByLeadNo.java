/*
 * Deletes a lead identified by its lead number through a GET request and reports the outcome to
 * the caller tagged with SetupActions.DeleteLeadByLeadNo. The URL is the D2DConst endpoint with
 * the stored company key and the lead number appended as query parameters. A progress dialog stays
 * up until either listener runs. The response body is read as a boolean. True yields
 * onSuccess(true, action, true). Any other body or an exception yields onSuccess(false, action,
 * false). A network error shows a generic alert and never calls back, so callers waiting on the
 * callback get no signal in that case.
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
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.Map;

public class D2D_DeleteLeadByLeadNo {

    public static void D2D_DeleteLeadByLeadNo(final DoorToDoor_VolleyCallback volleyCallback, final Activity context,
                                              final String leadNo) {

        // Shown before the request is queued; both listeners close it.
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        final String url = D2DConst.DeleteLeadByLeadNo(context);
        Uri baseUrl = Uri.parse(url);

        Uri.Builder uriBuilder = baseUrl.buildUpon();

        // The company key comes from shared preferences at call time, and the lead number is sent
        // under the parameter name held in ParameterUtill.leadNo.
        uriBuilder.appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
        uriBuilder.appendQueryParameter(ParameterUtill.leadNo, leadNo);

        // Final so the response listener can log the full URL it was sent to.
        final String uri = uriBuilder.build().toString();


            StringRequest stringRequest = new StringRequest(uri, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        // Closing the dialog before calling back keeps it from staying open if the
                        // callback throws.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.e("onResponse D2D_DeleteWebLeadById.....", uri + " " + response);
                        // Only the text "true", ignoring case, parses to true. For example "true"
                        // and "TRUE" give true, while "false", an empty body or "1" give false.
                        boolean res = Boolean.parseBoolean(response);

                        if (res) {
                            // The first argument and the payload are both the parsed result, so
                            // the caller can read success from either one.
                            volleyCallback.onSuccess(true, SetupActions.DeleteLeadByLeadNo, res);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } else {
                            // A server answer other than "true" is reported as a failed delete
                            // rather than an error.
                            volleyCallback.onSuccess(false, SetupActions.DeleteLeadByLeadNo, false);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "Exception  " + e.toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Reached when parsing or the callback throws, so a callback that throws
                        // after a true result is called a second time, with false.
                        volleyCallback.onSuccess(false, SetupActions.DeleteLeadByLeadNo, false);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("onErrorResponse", "  " + error);
                    // Unlike the response path, transport errors only show the alert and leave the
                    // callback uncalled.
                    CommonFunction.AlertBox("Some Problem", context);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }) {

                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers come from Const.getHeadersMap for each request.
                    return Const.getHeadersMap(context);
                }
            };


        // Allows up to 300000 ms (five minutes) per attempt, with Volley's default retries and
        // backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Asynchronous; the method returns before the server answers.
        queue.add(stringRequest);

    }

}
