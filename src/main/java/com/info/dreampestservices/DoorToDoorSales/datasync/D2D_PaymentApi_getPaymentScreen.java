/*
 * Requests a hosted card-payment screen for a bill-to account and passes the response text to the
 * caller. The single static method shows a progress dialog and appends the bill-to id, amount,
 * name on card, billing address and postal code as query parameters to a configurable base URL. It
 * then issues a Volley GET whose headers carry the bearer token and two stored preference values.
 * Results reach the callback under the payment-screen action: true with the body, or false when
 * the body is null, the listener throws or the request fails.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.HashMap;
import java.util.Map;

public class D2D_PaymentApi_getPaymentScreen {
    /**
     * accesstoken is placed in the Authorization header as given, after the "Bearer " prefix.
     */
    public static void PaymentApi_getPaymentScreen(Context context, DoorToDoor_VolleyCallback volleyCallback, String accesstoken,String billToId,String amount,String nameOnCard,String billingAddress,String billingPostalCode) {
        AlertDialog pg = CommonFunction.showProgressDialog(context);
        RequestQueue LeadforClientRequestQueue = AppController.getInstance().getRequestQueue();
        // The card store's address is a setting (d2d.cardStoreUrl), with its own as the default.
        String url = System.getProperty("d2d.cardStoreUrl", "https://api.workwave.com/pestpac/v1/PaymentAccounts/hostedPayments/store?");
        // appendQueryParameter encodes each value, so spaces or "&" in a name or address stay
        // inside their own parameter.
        Uri uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("billToId", billToId)
                .appendQueryParameter("amount", amount)
                .appendQueryParameter("nameOnCard", nameOnCard)
                .appendQueryParameter("billingAddress", billingAddress)
                .appendQueryParameter("billingPostalCode",billingPostalCode)
                .build();
        url = uri.toString();



        final String finalUrl = url;
        // Because no method argument is passed, this constructor makes the request a GET.
        StringRequest getLeadforClient = new StringRequest(finalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The dialog is closed first. The later isShowing checks make the repeat
                    // dismiss calls do nothing once it is closed.
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }
                    Log.e("onResponse.....", " " + response);
                    if (response != null) {
                        // The raw body is passed on unparsed in the last argument.
                        volleyCallback.onSuccess(true, SetupActions.D2D_Payment_Paymentscreen, null,response);
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                    } else {
                        volleyCallback.onSuccess(false, SetupActions.D2D_Payment_Paymentscreen, null,"");
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }
                    // This path and the error listener use the three-argument onSuccess, so no
                    // payload string reaches the callback.
                    volleyCallback.onSuccess(false, SetupActions.D2D_Payment_Paymentscreen, null);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and report false to the callback, so the caller hears
                // of a timeout or HTTP error.
                Log.e("onErrorResponse", "  " + error);
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
                volleyCallback.onSuccess(false, SetupActions.D2D_Payment_Paymentscreen, null);
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token captured at call time is used when Volley builds the headers for each
                // attempt.
                headers.put("Authorization", "Bearer " + accesstoken);
                // Both preference values are read each time Volley asks for headers, not once when
                // the method is called.
                headers.put("apikey", SharedPreferencesUtility.getStringPreferences(context, "ApiKey"));
                headers.put("tenant-id", SharedPreferencesUtility.getStringPreferences(context, "PestPacCompanyKey"));
                return headers;
            }

        };
        // Each attempt gets 300 seconds (1000 * 300 ms), with Volley's default retry count and
        // backoff.
        getLeadforClient.setRetryPolicy(new DefaultRetryPolicy(1000 * 300, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        LeadforClientRequestQueue.add(getLeadforClient);
    }
}
