/*
 * Posts a follow-up task as JSON to the AddUpdateTask endpoint and returns the JSON reply to the
 * caller tagged with SetupActions.D2D_Follow_up_Task. The URL is the "Session" base URL from
 * shared preferences with a fixed relative path appended. Each call shows its own progress dialog
 * and closes it from either listener. The listeners also close the class-wide static dialog when
 * it is showing. A reply reports (true, action, reply). A null reply, an exception or a network
 * error reports (false, action, null), and none of these shows an alert.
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

public class D2D_FollowUp_AddTask_Sync {

    Context context;
    /**
     * Static and shared across calls; dismissed by the listeners only when some caller has shown
     * it, independent of the per-call dialog pg.
     */
    static AlertDialog progressDialog;
    static int aVariable = 0;
    static int max;

    public static void addTaskReqMethod( final Context context, JSONObject addTaskObj, final DoorToDoor_VolleyCallback volleyCallback) {

      // Held locally so concurrent task submissions each close their own dialog.
      final AlertDialog pg =  CommonFunction.showProgressDialog(context);

        // The base from preferences is joined to a path with no leading slash, so it must end with
        // "/". The task JSON is the POST body, whatever its content, so the server handles both
        // adding and updating based on that body.
        JsonObjectRequest addReq = new JsonObjectRequest(Request.Method.POST,
                SharedPreferencesUtility.getStringPreferences(context, "Session")
                        + "api/LeadNowAppToSalesProcess/AddUpdateTask", addTaskObj,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Closed before the try so the dialog does not stay open if the callback
                        // throws.
                        if (pg != null && pg.isShowing())
                            pg.dismiss();
                        try {
                            if (response != null) {
                                Log.e("RESPONSE: addTaskReqMethod",""+response);
                                // The caller gets the raw reply object and must extract any task
                                // id or status itself.
                                volleyCallback.onSuccess(true, SetupActions.D2D_Follow_up_Task, response);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }else {
                                // A null reply is reported as failure with a null payload; callers
                                // should test the flag before reading it.
                                volleyCallback.onSuccess(false,SetupActions.D2D_Follow_up_Task, null );
                                if ((progressDialog != null) && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                        } catch (Exception e) {
                            if ((progressDialog != null) && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Also reached when the success callback throws, which produces a
                            // second, failing callback for the same request.
                            volleyCallback.onSuccess(false,SetupActions.D2D_Follow_up_Task, null );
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
                        // Network and HTTP errors are reported only as a false flag; the
                        // VolleyError is not passed on.
                        volleyCallback.onSuccess(false, SetupActions.D2D_Follow_up_Task, null);

                    }
                }) {


            /* Passing some request headers
             */
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built for each request from Const.getHeadersMap.
                return Const.getHeadersMap(context);
            }

        };
        //make the request to your server as indicated in your request url
        RequestQueue Queue = AppController.getInstance().getRequestQueue();
        // Allows 60000 ms (one minute) per attempt, with Volley's default retry count and backoff.
        addReq.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Returns immediately after queuing; the listeners deliver the outcome later.
        Queue.add(addReq);

    }
}
