/*
 * Fetches an access token for the payment calls by posting the stored credentials as a
 * password-grant form to a token endpoint, and hands the raw response body to the caller's
 * callback. The single static method reads five stored preference values, shows a progress dialog,
 * and builds a Volley POST whose form body and header come from overridden methods before queueing
 * it. The callback receives true with the body on success, or false with an empty string on error,
 * and the dialog is dismissed on both paths.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.info.dreampestservices.volley.AppController;

import java.util.HashMap;
import java.util.Map;

public class D2D_PaymentApi_getAccessToken_Sync {

    public static void PaymentApi_getAccessToken( Context context, DoorToDoor_VolleyCallback volleyCallback) {
        // The sign-in service's address is a setting (d2d.tokenUrl), with its own as the default.
        String url = System.getProperty("d2d.tokenUrl", "https://is.workwave.com/oauth2/token?scope=openid");
        // Parsing and rebuilding adds no parameters, so any query already in the URL, such as the
        // scope in the default, is kept as it is.
        Uri uri = Uri.parse(url)
                .buildUpon()
                .build();
        url = uri.toString();

        // The values are read once, at call time, and held as finals so the anonymous request can
        // use them when Volley later asks for the body.
        final String companyKey = SharedPreferencesUtility.getStringPreferences(context, "PestPacCompanyKey");
        final String username = SharedPreferencesUtility.getStringPreferences(context, "UserName");
        final String password = SharedPreferencesUtility.getStringPreferences(context, "Password");
        final String clientid = SharedPreferencesUtility.getStringPreferences(context, "OAuthClientID");
        final String clientsecretid = SharedPreferencesUtility.getStringPreferences(context, "OAuthClientSecret");
        // The dialog is shown before the request is queued and is closed in whichever listener
        // runs.
        AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("response_payment", "access token response received");
                        progressDialog.dismiss();
                        // The unparsed response text goes in the last argument, so pulling the
                        // token out of it is left to the callback.
                        volleyCallback.onSuccess(true, SetupActions.D2D_Payment_AccessToken, null,response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure passes an empty string rather than null, so a caller reading the
                        // last argument gets text on either path.
                        volleyCallback.onSuccess(false, SetupActions.D2D_Payment_AccessToken, null,"");
                        progressDialog.dismiss();
                        Log.e("response_payment_error", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", username);
                params.put("password", password);
                params.put("companyKey", companyKey);
                params.put("client_id", clientid);
                params.put("client_secret", clientsecretid);
                params.put("grant_type", "password");

                return params;
            }

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // This matches the form-encoded body that Volley builds from getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // Each attempt gets 180 seconds (1000 * 180 ms), with Volley's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy( 1000 * 180,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one queue serves every call.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(request);
    }


}
