/*
 * Deletes a web lead by its id through a GET request and hands the boolean outcome to the caller
 * tagged with SetupActions.D2D_DeleteWebLeadById. The only query parameter is the web lead id,
 * under the name held in ParameterUtill.webLeadId. A progress dialog covers the whole round trip.
 * The response body is parsed as a boolean. A true result reports (true, action, true), and any
 * other body or a thrown exception reports (false, action, false). A network error shows a generic
 * alert without calling the callback.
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
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.Map;

public class D2D_DeleteWebLeadById {

    public static void D2D_DeleteWebLeadById(final DoorToDoor_VolleyCallback volleyCallback, final Activity context,
                                             final String webLeadId) {

        // Shown before queuing; both listeners close it.
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        final String url = D2DConst.DeleteWebLeadById(context);
        Uri baseUrl = Uri.parse(url);

        Uri.Builder uriBuilder = baseUrl.buildUpon();

        // No company key is added here, so the endpoint receives only the lead id.
        uriBuilder.appendQueryParameter(ParameterUtill.webLeadId, webLeadId);

        final String uri = uriBuilder.build().toString();

        StringRequest stringRequest = new StringRequest(uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Dismissed before the callback so the dialog cannot stay open if the callback
                    // fails.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("onResponse D2D_DeleteWebLeadById.....", uri + " " + response);
                    // For example, "true" or "True" gives true, and "false", an empty body or a
                    // JSON object give false.
                    boolean res = Boolean.parseBoolean(response);

                    if (res) {
                        // The success flag and the payload carry the same value.
                        volleyCallback.onSuccess(true, SetupActions.D2D_DeleteWebLeadById, res);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        // A server reply other than "true" is reported as a normal false outcome,
                        // not as an error.
                        volleyCallback.onSuccess(false, SetupActions.D2D_DeleteWebLeadById, false);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Exceptions, including ones thrown inside the callback after a true result,
                    // are reported as false, so the callback can run twice for one request.
                    volleyCallback.onSuccess(false, SetupActions.D2D_DeleteWebLeadById, false);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);
                // Transport failures only show the alert; the caller is not called back.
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

        // Each attempt may take up to 300000 ms (five minutes) before Volley retries with default
        // count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Returns immediately; the outcome arrives through the listeners.
        queue.add(stringRequest);
    }


}
