/*
 * Downloads the accounts near a point, filtered by the door-to-door filter settings held in shared
 * preferences. The static method reads the stored company key, employee id, distance, coordinates
 * and three status filters, posts them as one JSON object, and passes the JSON reply to the
 * callback under the D2DAccountDownload action. A progress dialog covers the call and each
 * listener closes it. Headers come from a helper that needs an Activity.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class D2D_AccountList_Sync {

    Context context;

    /**
     * The method declares a local progressDialog of its own, which shadows this field; the
     * listeners use the local one, so the field is not set here.
     */
    static AlertDialog progressDialog;
    static int aVariable;
    static int max;

    /**
     * context must be an Activity even though the parameter is a Context: getHeaders casts it, and
     * with another Context type the cast throws when Volley asks for headers, which Volley passes
     * to the error listener.
     */
    public static void downloadAllAccount(final Context context, final String companyKey, final DoorToDoor_VolleyCallback
            volleyCallback) {
        // buildUpon adds nothing, so the endpoint is used as is; every filter goes in the body.
        final String url = Uri.parse(D2DConst.GetAccountListByAerialDistance(context)).buildUpon().build().toString();
        String companyKeyValue = SharedPreferencesUtility.getStringPreferences
                (context,"CompanyKey");
        String employeeId = SharedPreferencesUtility.getStringPreferences(context,"EmployeeId");
        // Filter values are sent as the stored strings without conversion; AerialDistance, for
        // example, is whatever text the miles setting holds.
        String milesValue = SharedPreferencesUtility.getStringPreferences(context,"KEY_D2D_Filter_By_Miles");
        String curremtLat = SharedPreferencesUtility.getStringPreferences(context,"Filter_D2D_Latitude");
        String currentLong = SharedPreferencesUtility.getStringPreferences(context,"Filter_D2D_Longitude");
        String opprunityStatus = SharedPreferencesUtility.getStringPreferences(context,"KEY_D2D_Filter_BY_OPPORTUNITY_STATUS");
        String leadStatus = SharedPreferencesUtility.getStringPreferences(context,"KEY_D2D_Filter_BY_WEB_LEAD_STATUS");
        String visitStatus = SharedPreferencesUtility.getStringPreferences(context,"KEY_D2D_Filter_BY_VISIT_STATUS");

        JSONObject jsonObject = new JSONObject();
        try {
            // The "" + prefix keeps Latitude and Longitude as strings even for a null stored
            // value, which goes out as the text "null"; the other keys, put raw, are dropped from
            // the object by org.json put when their value is null.
            jsonObject.put("Latitude", "" + curremtLat);
            jsonObject.put("CompanyKey", companyKeyValue);
            jsonObject.put("OpportunityStatus", opprunityStatus);
            jsonObject.put("EmployeeId", employeeId);
            jsonObject.put("VisitStatus", visitStatus);
            jsonObject.put("Longitude", "" + currentLong);
            jsonObject.put("AerialDistance", milesValue);
            jsonObject.put("LeadStatus", leadStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("uploadjson", "" + jsonObject);

        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        // POST with the filter object as body; a reply that is not a JSON object goes to the error
        // listener.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("--", "getnearby_Account Url--->" + url);
                        Log.e("--", "getnearbtme_Res_Account--->" + response);

                        try {
                            if (response != null) {
                                // The callback gets the parsed reply before the dialog is closed.
                                volleyCallback.onSuccess(true, SetupActions.D2DAccountDownload, response);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                volleyCallback.onSuccess(false, SetupActions.D2DAccountDownload, null);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Also runs if the callback on the success path throws, so it is then
                            // called a second time, with false.
                            volleyCallback.onSuccess(false, SetupActions.D2DAccountDownload, null);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        volleyCallback.onSuccess(false, SetupActions.D2DAccountDownload, null);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = Const.getHeadersMap_with_emp_email_sales(
                        (Activity) context);
                // Logs the header names and their count, not the header values.
                Log.e("getHeaders", "----->" + params.keySet());
                Log.e("Keys", params.keySet().toString());
                Log.e("Values", "" + params.size());
                return params;
            }
        };

        int socketTimeout = 180000; //180 seconds
        // 180000 ms first timeout with Volley's default of one retry and backoff multiplier 1, so
        // the retry waits 360000 ms and an unresponsive server keeps the dialog up for about 9
        // minutes.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // The app's one queue serves every download.
        AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
    }
}
