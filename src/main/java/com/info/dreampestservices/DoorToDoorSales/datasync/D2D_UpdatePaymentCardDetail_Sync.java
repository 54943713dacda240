/*
 * Sends a card-payment update for the door-to-door sales flow: the caller's JSON is posted to an
 * address from D2DConst, a progress dialog stays up while the request is in flight, and the
 * outcome goes back through the DoorToDoor_VolleyCallback tagged with
 * SetupActions.D2DUpdatePaymentCardDetail. The static method returns as soon as the request is
 * queued. The listeners run later, when Volley delivers the reply, and they are the only place the
 * dialog is closed.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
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
import com.android.volley.toolbox.JsonRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONObject;

public class D2D_UpdatePaymentCardDetail_Sync {

    static AlertDialog progressDialog;
    static int aVariable, max;
    Context context;

    /**
     * The context must be an Activity, because getHeaders casts it when Volley builds the request
     * headers; uploadJson is sent as the POST body.
     */
    public static void UpdatePaymentCardDetail(final Context context, JSONObject uploadJson, final DoorToDoor_VolleyCallback volleyCallback) {
        // The dialog is shown before the request is queued, so each listener below has to dismiss
        // it or it stays on screen.
        final AlertDialog pg = CommonFunction.showProgressDialog(context);

        JsonRequest<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                D2DConst.D2DUpdateCardInfoDetail(context), uploadJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The isShowing check keeps a dialog that was already closed, for example
                        // by the user, from being dismissed twice.
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                        try {
                            // A null body is reported as a false result with no payload, the same
                            // way the error listener reports a network failure.
                            if (response != null) {
                                Log.e("UpdatePaymentCardDetail" , response.toString());
                                volleyCallback.onSuccess(true, SetupActions.D2DUpdatePaymentCardDetail, response);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                volleyCallback.onSuccess(false, SetupActions.D2DUpdatePaymentCardDetail, null);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        } catch (Exception e) {
                            // If onSuccess itself throws after a true result, this branch runs
                            // too, so the callback can receive a true call followed by a false
                            // one.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            volleyCallback.onSuccess(false, SetupActions.D2DUpdatePaymentCardDetail, null);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A failed HTTP status or a timeout after the retry lands here, and the
                        // dialog is closed before the callback is told false with no payload.
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        volleyCallback.onSuccess(false, SetupActions.D2DUpdatePaymentCardDetail, null);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap_with_emp_email_sales((Activity) context);
            }
        };

        // All calls share the app's one RequestQueue and its worker threads.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Each attempt waits up to 60000 ms. With one retry and a multiplier of 1.0 the retry's
        // timeout grows by 60000 × 1.0 to 120000 ms, so the worst case is about three minutes
        // before the error listener runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,                      //time in milli second
                1,                        // max retry
                1.0f

        ));
        requestQueue.add(jsonObjectRequest);

    }
}
