/*
 * Posts a device registration JSON object to the server through the shared Volley request queue,
 * sending the app's header map with the request. On success the server's JSON reply is turned into
 * a string and handed to the listener. On failure the error is only logged and the listener is not
 * called.
 */
package com.info.dreampestservices.datasynch;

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
import com.android.volley.toolbox.Volley;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.Map;

import org.json.JSONObject;

public class DeviceRegistrationSync {
    public static void sendDeviceRegistrationDetail(JSONObject jsonObject, Context activity, OnResponse<String> onResponse) {
        // Only dismissed in the error listener below; the success path does not touch it.
        AlertDialog pg = new SpotsDialog(activity, "Please Wait...");
        try {
            JsonRequest<JSONObject> employeeRequest = new JsonObjectRequest(Request.Method.POST, Const.getUrlDeviceRegistration(activity),
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("onResponse", "  " + response);
                            onResponse.serviceResponse(response.toString());


                        }

                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("onErrorResponse", "  " + error);
                    if (pg != null) {
                        pg.dismiss();
                    }

                }

            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Const.getHeadersMap(activity);
                }
            };
            // Adding the request to the queue
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            // Sets a 60 s timeout with 1 retry. With a backoff multiplier of 1.0, Volley raises
            // the retry's timeout by 60000 × 1.0, so the second attempt waits up to 120 s.
            employeeRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
            requestQueue.add(employeeRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
