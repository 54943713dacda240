/*
 * Posts an edited door-to-door lead as JSON to the server and passes the JSON reply to the caller
 * tagged with SetupActions.D2DEditLead. The endpoint is the "Session" base URL from shared
 * preferences joined to a fixed relative path. A progress dialog local to each call is shown while
 * the POST runs and is closed by both listeners. The listeners also close the class-wide static
 * dialog if it is showing. A reply reports (true, action, reply). A null reply, an exception or a
 * network error reports (false, action, null).
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONObject;

public class D2D_EditLead_Sync {

    Context context;
    /**
     * Static, so it is shared by every call of this class; the listeners only dismiss it if some
     * caller has assigned and shown it, separately from the local dialog pg.
     */
    static AlertDialog progressDialog;
    static int aVariable = 0;
    static int max;

    public static void EditLead( final Context context, JSONObject jsonObjectLead, final DoorToDoor_VolleyCallback volleyCallback) {

      // Local to this call, so overlapping edits each close their own dialog.
      final AlertDialog pg =  CommonFunction.showProgressDialog(context);

        // The stored base is concatenated directly with a path that has no leading slash, so it
        // must end with "/". A base such as ".../" gives
        // ".../api/LeadNowAppToSalesProcess/EditWebLead_DoorToDoor_DetailResult", and the lead
        // JSON is sent as the POST body.
        JsonObjectRequest addReq = new JsonObjectRequest(Request.Method.POST,
                SharedPreferencesUtility.getStringPreferences(context, "Session")
                        + "api/LeadNowAppToSalesProcess/EditWebLead_DoorToDoor_DetailResult", jsonObjectLead,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Closed before the try so the dialog goes away even if the callback
                        // throws.
                        if (pg != null && pg.isShowing())
                            pg.dismiss();
                        try {
                            if (response != null) {
                                Log.e("editLead",response.toString());
                                // The caller receives the whole response object and must read any
                                // result fields from it.
                                volleyCallback.onSuccess(true, SetupActions.D2DEditLead, response);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }else {
                                // The else branch reports failure with a null payload, so callers
                                // must check the flag before using the payload.
                                volleyCallback.onSuccess(false,SetupActions.D2DEditLead, null );
                                if ((progressDialog != null) && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                        } catch (Exception e) {
                            if ((progressDialog != null) && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // If the success callback itself throws, it is called again here with
                            // false, so a caller may see two calls for one request.
                            volleyCallback.onSuccess(false,SetupActions.D2DEditLead, null );
                            e.printStackTrace();
                        }
                    }
                },

                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (pg != null && pg.isShowing())
                            pg.dismiss();

                        if ((progressDialog != null) && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Timeouts and HTTP errors report a plain failure, with no alert and no
                        // error detail passed on.
                        volleyCallback.onSuccess(false, SetupActions.D2DEditLead, null);

                    }
                }) {


            /* Passing some request headers
             */
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built per request from Const.getHeadersMap.
                return Const.getHeadersMap(context);
            }

        };
        //make the request to your server as indicated in your request url
        RequestQueue Queue = AppController.getInstance().getRequestQueue();
        // Each attempt may wait 60000 ms (one minute), with Volley's default retries and backoff.
        addReq.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued asynchronously; the method returns before the server replies.
        Queue.add(addReq);

    }
}
