/*
 * Asks the door-to-door service to refresh one lead, identified by the LeadId query value along
 * with the stored CompanyKey. It shows a SpotsDialog while waiting. The response text is handed
 * unparsed to the callback under GetDoorToDoorRefreshLeadId, so the caller does any parsing. The
 * request adds no headers of its own, because the anonymous subclass overrides nothing. Errors go
 * through the three-argument callback form without any response text.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import dmax.dialog.SpotsDialog;

public class D2D_Get_Door_To_Door_Refresh_LeadID {
    /**
     * lead_id is appended exactly as given. The method returns right after queuing.
     */
    public static void Get_Door_To_Door_Refresh_LeadID(final Context context, final DoorToDoor_VolleyCallback volleyCallback, final String lead_id) {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final AlertDialog my_dialog = new SpotsDialog(context, "Please wait...");
        // show() throws if the context cannot host a window, such as an application Context or a
        // finishing Activity. That failure is only logged, and the request is still sent.
        try {

            my_dialog.show();
        } catch (Exception e) {

            Log.e("ON", "  ERROR SALES APPOINTMENT DATA if.." + e);
        }
        String url = D2DConst.GetDoorToDoorRefreshLeadId(context);
        String final_url = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("LeadId", lead_id)
                .build().toString();

        Log.e("DOWNLOAD Sales Appointments url ", " url : " + final_url);
        // With only a URL and two listeners, StringRequest issues a GET.
        StringRequest sr = new StringRequest(final_url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                Log.e("GetDoorToDoorRefreshLeadId ", response);

                Log.e("ONRESPONSE", response);
                try {

                    if (response != null) {

                        // The raw text goes in the last argument, and the array slot is null.
                        volleyCallback.onSuccess(true, SetupActions.GetDoorToDoorRefreshLeadId, null, response);
                        if (my_dialog != null && my_dialog.isShowing())
                            my_dialog.dismiss();
                    } else {

                          volleyCallback.onSuccess(true, SetupActions.GetDoorToDoorRefreshLeadId, null, response);
                        if (my_dialog != null && my_dialog.isShowing())
                            my_dialog.dismiss();

                    }
                } catch (Exception e) {
                    // Nothing inside the try parses the body, so only an exception from the
                    // callback or the dismiss code lands here. The response is still passed along,
                    // flagged false.
                    if (my_dialog != null && my_dialog.isShowing())
                        my_dialog.dismiss();
                    volleyCallback.onSuccess(false, SetupActions.GetDoorToDoorRefreshLeadId, null, response);
                    e.printStackTrace();
                }

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);
                // The three-argument overload is used, so no response text reaches the caller on
                // failure. The dialog is closed only after the callback returns.
                volleyCallback.onSuccess(false, SetupActions.GetDoorToDoorRefreshLeadId, null);
                if (my_dialog != null && my_dialog.isShowing())
                    my_dialog.dismiss();
            }
        }) {
        };

        Log.e("VOLLEY", "  SALES APPOINTMENT DATA if..");
        // With one default retry and multiplier 1, the second attempt gets 600000 ms, so a silent
        // server is reported after up to 900000 ms.
        int socketTimeout = 300000;// 5 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        requestQueue.add(sr);

    }


}
