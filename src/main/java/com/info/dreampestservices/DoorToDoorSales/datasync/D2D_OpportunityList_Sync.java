/*
 * Downloads door-to-door opportunities near a stored location. All filter values come from
 * preferences and are POSTed as a JSON body to the aerial-distance endpoint: company, employee,
 * coordinates, distance and three status filters. The JsonObjectRequest carries headers from
 * Const.getHeadersMap_with_emp_email_sales. The returned JSONObject goes unchanged to the callback
 * under D2DOpportunityDownload, using the three-argument form. Exceptions and network errors
 * report false with no data. A progress dialog shows after the body is built and is dismissed on
 * every exit. The request uses the shared AppController queue and a ten-minute timeout.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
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

public class D2D_OpportunityList_Sync {
    static AlertDialog progressDialog;
    Context context;
    static int aVariable;
    static int max;


    /**
     * context must be an Activity: the dialog needs a window, and getHeaders casts it. The value
     * parameter plays no part in the request. The method returns once the request is queued.
     */
    public static void downloadAllOpportunity(final Context context, String value, final DoorToDoor_VolleyCallback volleyCallback) {
        // The endpoint has no query string. Every filter travels in the POST body built below.
        String URL = Uri.parse(D2DConst.GetOpportunityListByAerialDistanceV2(context)).buildUpon()
                .build().toString();

        final String final_opportunity_url = URL;
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        String EmployeeId = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        // Distance, coordinates and the status filters are the ones stored under the D2D filter
        // keys. The caller must save them before calling this method.
        String AerialDistance = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_By_Miles");
        String Latitude = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Latitude");
        String Longitude = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Longitude");
        String OpportunityStatus = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS");

        String LeadStatus = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS");
        String VisitStatus = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_VISIT_STATUS");

        // In org.json, put with a null value removes the key. A preference that comes back null is
        // therefore left out of the body, not sent as null.
        JSONObject jsonRNUrl = new JSONObject();
        try {
            // Concatenating with "" turns Latitude and Longitude into non-null strings, so these
            // two keys are never dropped by that rule.
            jsonRNUrl.put("Latitude", "" + Latitude);
            jsonRNUrl.put("CompanyKey", CompanyKey);
            jsonRNUrl.put("OpportunityStatus", OpportunityStatus);
            jsonRNUrl.put("EmployeeId", EmployeeId);
            jsonRNUrl.put("VisitStatus", VisitStatus);
            jsonRNUrl.put("Longitude", "" + Longitude);
            jsonRNUrl.put("AerialDistance", AerialDistance);
            jsonRNUrl.put("LeadStatus", LeadStatus);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        Log.e("uploadjson", "" + jsonRNUrl);

        // This local variable, not the static field of the same name, is the dialog that the
        // listeners below dismiss.
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);

        // JsonObjectRequest sends jsonRNUrl.toString() as a JSON body and parses the reply as a
        // JSON object. A reply that is not an object is delivered to the error listener, not here.
        JsonRequest<JSONObject> mJsonRequestObject = new JsonObjectRequest(Request.Method.POST,
                final_opportunity_url,
                jsonRNUrl,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("--", "getnearby_Opportunity Url--->" + final_opportunity_url);
                        Log.e("--", "getnearbtme_Res_opportunity--->" + response);
                        try {

                            if (response != null) {

                                // The whole response object is passed on unchanged, and the caller
                                // extracts the opportunity list from it.
                                volleyCallback.onSuccess(true, SetupActions.D2DOpportunityDownload, response);

                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();

                            } else {

                                // Volley only delivers a parsed object, so this branch runs only
                                // if the response really is null.
                                volleyCallback.onSuccess(false, SetupActions.D2DOpportunityDownload, null);

                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();


                            }
                        } catch (Exception e) {

                            // Only a throw from the callback or the dismiss code reaches this
                            // catch. The callback may then be called twice, first with true and
                            // then with false.
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();

                            volleyCallback.onSuccess(false, SetupActions.D2DOpportunityDownload, null);
                            e.printStackTrace();
                        }

                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);

                // The callback runs before the dialog closes. A callback that shows UI can
                // therefore briefly overlap the dialog.
                volleyCallback.onSuccess(false, SetupActions.D2DOpportunityDownload, null);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The cast throws ClassCastException if a plain Context was passed in. Volley
                // calls this method on each attempt, including the retry.
                Map<String, String> headersMap_with_emp_email_sales = Const.getHeadersMap_with_emp_email_sales((Activity) context);
                Log.e("getHeaders", "----->" + headersMap_with_emp_email_sales.keySet());
                Log.e("Keys", headersMap_with_emp_email_sales.keySet().toString());
                Log.e("Values", "" + headersMap_with_emp_email_sales.size());
                return headersMap_with_emp_email_sales;
            }
        };

        // The app's one queue, AppController's, serves every call.
        RequestQueue queue = AppController.getInstance().getRequestQueue();

        // With the default single retry and multiplier 1, the retry gets 600000 + 600000 × 1 =
        // 1200000 ms. A silent server is therefore reported after up to 1800000 ms, or thirty
        // minutes.
        int socketTimeout =  600000;// 10 minutes
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        mJsonRequestObject.setRetryPolicy(policy);

        // Queuing starts the POST. The opportunities are available only inside the callback.
        queue.add(mJsonRequestObject);


    }

}
