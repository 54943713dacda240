/*
 * Loads a payment result page from a given URL, pulls one value out of the body's onload script
 * and passes it to the caller. The static method shows a progress dialog and issues a Volley GET
 * on the shared queue. It parses the returned HTML with Jsoup and extracts the innermost bracketed
 * argument of the onload attribute in two rounds of bracket search. On every path the callback's
 * first argument is false under the final-response action; the extracted text, an empty string or
 * no payload tells the caller what happened.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class D2D_PaymentFinalResponse {
    public static void GetPaymentFinalResponse(Activity context,String url,DoorToDoor_VolleyCallback volleyCallback) {
        AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        RequestQueue PaymentFinalResponseRequestQueue = AppController.getInstance().getRequestQueue();

        StringRequest PaymentFinalResponse = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("onPaymentfinalresponse.....", " " + response);
                    if (response != null) {
                        Document document = Jsoup.parse(response);
                        // attr returns an empty string when the body has no onload attribute. Both
                        // indexOf calls then give -1, and substring(0, -1) throws into the catch
                        // below.
                        String attrstr = document.body().attr("onload");
                        Log.e("attrstr>>>>>>>>", attrstr);
                        // take the argument text of the body's onload call, then unwrap one more level
                        int first = attrstr.indexOf('(');
                        // The search starts at the opening bracket, so the first ")" after it ends
                        // the slice. With a nested call, that is the inner call's closing bracket.
                        int last = attrstr.indexOf(')',first);

                        String contentOfBrackets = attrstr.substring(first+1,last);
                        Log.e("contentOfBrackets", contentOfBrackets);
                        // The first slice stops before the inner call's own ")", so one is added
                        // back before the second search. For example, "f(g(x))" gives "g(x", then
                        // "g(x)", then "x"; with no inner call, "f(x)" gives "x)", and because
                        // indexOf('(') is -1 the slice from index 0 also yields "x".
                        contentOfBrackets=contentOfBrackets+")";
                        int first1 = contentOfBrackets.indexOf('(');
                        int last1 = contentOfBrackets.indexOf(')',first1);
                        String contentOfBrackets1 = contentOfBrackets.substring(first1+1,last1);
                        Log.e("contentOfBrackets1", contentOfBrackets1);
                        // The extracted text goes in the last argument; the first argument is
                        // false here, as it is on the other paths of this request.
                        volleyCallback.onSuccess(false, SetupActions.Payment_Final_Response, null, contentOfBrackets1);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        volleyCallback.onSuccess(false, SetupActions.Payment_Final_Response, null,"");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The three-argument form sends no payload string, unlike the null-body and
                    // error paths, which send an empty string.
                    volleyCallback.onSuccess(false, SetupActions.Payment_Final_Response, null);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and report failure with an empty payload, as a missing
                // response does.
                Log.e("onErrorResponse", "  " + error);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                volleyCallback.onSuccess(false, SetupActions.Payment_Final_Response, null, "");
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // This content type is sent as a header even though the GET carries no body.
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };
        // Each attempt gets 300 seconds, with Volley's default retry count and backoff.
        PaymentFinalResponse.setRetryPolicy(new DefaultRetryPolicy(1000 * 300, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        PaymentFinalResponseRequestQueue.add(PaymentFinalResponse);
    }
}
