/*
 * Downloads web leads near a stored location for the door-to-door screens. Filter values saved in
 * shared preferences (company, employee, centre point, distance, and opportunity, lead and visit
 * statuses) are packed into one JSON body and posted to the aerial-distance lead address. A
 * progress dialog covers the wait, and the reply or the failure goes back through the
 * DoorToDoor_VolleyCallback under SetupActions.D2DWebleadDownload. The method only reads those
 * preference keys, so they need to be written before it is called.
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

public class D2D_WebLeadList_Sync {
    static AlertDialog progressDialog;
    static int aVariable;
    static int max;
    Context context;


    /**
     * The Context must be an Activity, since getHeaders casts it when the headers are built; the
     * method returns right after queuing, and the result arrives later in a listener.
     */
    public static void downloadAllWebLead(final Context context, String gpsTracking, final DoorToDoor_VolleyCallback volleyCallback) {

        Uri uri = Uri.parse(D2DConst.GetWebleadListByAerialDistanceV2(context));
        final Uri.Builder builder = uri.buildUpon();
        // No query parameters are appended, so url is the parsed base address turned back into a
        // string; it is final so the response listener can log it.
        final String url = builder.build().toString();
        String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        // userType holds the EmployeeId preference and is sent under the EmployeeId key.
        String userType = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");


        String Filter_D2D_Miles = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_By_Miles");
        String latitude = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Latitude");
        String longitude = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Longitude");
        String oppStatus = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS");
        String leadStatus = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS");
        String VisitStatus = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_VISIT_STATUS");


        JSONObject uploadjson = new JSONObject();
        try {


            // Latitude and Longitude are joined to an empty string, so a null preference goes out
            // as the text "null". The other fields are put as they are, and org.json's put removes
            // the key when the value is null.
            uploadjson.put("Latitude", "" + latitude);
            uploadjson.put("CompanyKey", companyKey);
            uploadjson.put("OpportunityStatus", oppStatus);
            uploadjson.put("EmployeeId", userType);
            uploadjson.put("VisitStatus", VisitStatus);
            uploadjson.put("Longitude", "" + longitude);
            uploadjson.put("AerialDistance", Filter_D2D_Miles);
            uploadjson.put("LeadStatus",leadStatus);



        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent with whatever fields were
            // added before it.
            e.printStackTrace();
            Log.e("exception", e.toString());
        }


        Log.e("uploadjson", "" + uploadjson);
        // This local dialog hides the static field of the same name, and it is the one both
        // listeners close.
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        JsonRequest<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url, uploadjson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("--", "getnearby_Weblead Url--->" + url);
                        Log.e("--", "getnearbtme_Res_Weblead--->" + response);
                        try {
                            if (response != null) {
                                // Unlike the card update, the callback runs before the dialog is
                                // dismissed. A callback that throws skips this dismiss and reaches
                                // the catch, which closes the dialog and reports false as well.
                                volleyCallback.onSuccess(true, SetupActions.D2DWebleadDownload, response);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                volleyCallback.onSuccess(false, SetupActions.D2DWebleadDownload, null);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            volleyCallback.onSuccess(false, SetupActions.D2DWebleadDownload, null);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("onErrorResponse", "  " + error);
                        volleyCallback.onSuccess(false, SetupActions.D2DWebleadDownload, null);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Only the header names are logged, not their values.
                Map<String, String> map = Const.getHeadersMap_with_emp_email_sales((Activity) context);
                Log.e("Keys", map.keySet().toString());
                return map;
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The first attempt may wait 600000 ms, or ten minutes. The single retry doubles that to
        // 1200000 ms, so an unanswered request can keep the dialog up for about thirty minutes
        // before the error listener runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                600000,                      //time in milli second
                1,                        // max retry
                1.0f

        ));
        requestQueue.add(jsonObjectRequest);
    }

}
