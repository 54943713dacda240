/*
 * Sends a GET request to the survey handler carrying the aId, key and CompanyKey query parameters,
 * and shows a progress dialog while it runs. The reply text decides which alert the user sees. The
 * base host comes from the JVM system property dps.surveyHost when it is set, otherwise from the
 * built-in default. Create one instance per send, because key and recordUpdate are fixed at
 * construction and read later inside the asynchronous callbacks.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.Map;

public class SendNoEmailRequest {

    /**
     * Sent unchanged as the "key" query parameter. It is also compared with "noEmail" in the
     * success callback.
     */
    String key;
    Activity context;
    /**
     * Chooses the success message only. If true, the alert says the order was updated as well as
     * emailed.
     */
    boolean recordUpdate;

    public SendNoEmailRequest(Activity context,String key,boolean recordUpdate) {
        this.context = context;
        this.key=key;
        this.recordUpdate=recordUpdate;
    }

    /**
     * Returns as soon as the request is queued. The result only reaches the user through the
     * dialog and alert callbacks below.
     */
    public void sendEmail(String aId, String CompanyKey) {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final AlertDialog progressDialog = new SpotsDialog(context, "Sending...");
        progressDialog.show();
        // appendQueryParameter URL-encodes each value. A value with spaces or '&' therefore
        // arrives intact as one parameter.
        Uri builder = Uri.parse(System.getProperty("dps.surveyHost", "https://www.service-portal.example/") + "survey/GoHandler.ashx").buildUpon()
                .appendQueryParameter("aId", aId)
                .appendQueryParameter("key", key)
                .appendQueryParameter("CompanyKey", CompanyKey).build();
        String URL = builder.toString();
        // This constructor, which takes only a URL and two listeners, makes Volley issue a GET.
        StringRequest postRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is closed before any alert opens, so the two never
                        // stack.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The reply is trimmed and lower-cased first, so "Successful" with a
                        // trailing newline counts as success. Any other text, including an empty
                        // body, leads to "Email not sent".
                        if (response.toLowerCase().trim().equals("successful")) {
                            if(key.equals("noEmail")){

                            }else{

                            }
                            if(!recordUpdate){
                                CommonFunction.AlertBox("Email Sent Successfully",context);
                            }else{
                                CommonFunction.AlertBox("Order Updated and email Sent Successfully",context);
                            }

                        } else {
                            CommonFunction.AlertBox("Email not sent",context);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the dialog is closed and no alert is shown.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                    }
                }
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the basic headers built by Const.getBasicHeader for this
                // context.
                return Const.getBasicHeader(context);
            }
        };
        requestQueue.add(postRequest);
    }

}
