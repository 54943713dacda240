/*
 * Posts edited customer address notes as JSON to the D2DConst endpoint and reports the JSON reply
 * to the caller tagged with SetupActions.D2DEditViewSchedule. The progress dialog is stored in a
 * static field, so the listeners dismiss whatever dialog that field holds when they run. A reply
 * reports (true, action, reply). A null reply or an exception reports (false, action, null). On a
 * network error the caller gets a failure callback and then a long toast with the error message.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONObject;

public class D2D_EditViewSchedule {

        Context context;
        /**
         * Static and shared by all calls: a second edit started before the first finishes
         * overwrites this reference, and the first response then dismisses the second call's
         * dialog.
         */
        static AlertDialog progressDialog;
        static int aVariable = 0;
        static int max;

    public static void Edit( final Context context, JSONObject jsonObject, final DoorToDoor_VolleyCallback volleyCallback) {
        // Assigned before the request is built so the listeners, which read the field when they
        // run, can find it.
        progressDialog =  CommonFunction.showProgressDialog(context);
        // The endpoint is resolved once for logging and again for the request, and both calls use
        // the same context.
        Log.e("Edit Viewschedule---url",D2DConst.EditCustomerAddressNotes_DoorToDoor(context));
        Log.e("Edit Viewschedule---json",jsonObject.toString());

        JsonObjectRequest addReq = new JsonObjectRequest(Request.Method.POST,
                D2DConst.EditCustomerAddressNotes_DoorToDoor(context), jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // This log runs outside the try, so a failure here skips the catch and its
                        // dismiss.
                        Log.e("edit_ViewSchedule",response.toString());
                        try {
                            if (response != null) {
                                Log.e("edit ViewSchedule",response.toString());
                                // The whole reply object is handed back; the dialog is closed only
                                // after the callback returns.
                                volleyCallback.onSuccess(true, SetupActions.D2DEditViewSchedule, response);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }else {
                                // A null reply is reported as failure with a null payload, so
                                // callers should check the flag first.
                                volleyCallback.onSuccess(false,SetupActions.D2DEditViewSchedule, null );
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        } catch (Exception e) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Reached when the callback throws, so a caller can receive a success
                            // call followed by a failure call for one request.
                            volleyCallback.onSuccess(false,SetupActions.D2DEditViewSchedule, null );
                            e.printStackTrace();
                            Log.e("edit_ViewSchedule",e.toString());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The failure callback runs before the toast, so the caller learns of the
                        // error even if building the toast fails.
                        volleyCallback.onSuccess(false,SetupActions.D2DEditViewSchedule, null );
                        Toast.makeText(context,volleyError.getMessage(),Toast.LENGTH_LONG).show();
                        // the message is null for errors such as timeouts
                        Log.e("edit_ViewSchedule",String.valueOf(volleyError.getMessage()));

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
        // Each attempt may wait 60000 ms (one minute), using Volley's default retries and backoff
        // multiplier.
        addReq.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Asynchronous; results arrive later through the listeners.
        Queue.add(addReq);

    }
    }
