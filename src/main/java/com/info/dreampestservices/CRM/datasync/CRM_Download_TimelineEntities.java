/*
 * Asks the GetTimelineEntities endpoint for a reference's timeline over a date range, limited to
 * the given entities, with a Volley JSON POST. The reply is passed as text to a CRM_VolleyCallback
 * with SetupActions.TIMELINE_DETAIL_DOWNLOAD. A progress dialog is shown while the request runs
 * and is closed on both the reply and error paths. Nothing is parsed further or stored here.
 */
package com.info.dreampestservices.CRM.datasync;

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
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.CRM_VolleyCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_Download_TimelineEntities {
    Context context;

    /**
     * The body keys are camelCase except Entities, which carries the entities array as given. A
     * JSONException while filling the body is only logged, so the request is still sent with the
     * keys put before it. The URL is the Session preference followed by the fixed API path.
     */
    public static void downloadTimelineEntitiesDetail(Context context, String refID, String refTYPE, String fromdate, String todate, String employeeid, JSONArray entities, final CRM_VolleyCallback volleyCallback) {
        JSONObject jsonBodyObj = new JSONObject();
        try {
            jsonBodyObj.put("refId", refID);
            jsonBodyObj.put("refType", refTYPE);
            jsonBodyObj.put("fromDate", fromdate);
            jsonBodyObj.put("toDate", todate);
            jsonBodyObj.put("employeeid", employeeid);
            jsonBodyObj.put("Entities", entities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final AlertDialog pg = CommonFunction.showProgressDialog(context);
        // JsonObjectRequest parses the reply as a JSON object. A reply that is not a JSON object
        // goes to the error listener rather than to onResponse.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                SharedPreferencesUtility.getStringPreferences(context, "Session")
                        + "/api/LeadNowAppToSalesProcess/GetTimelineEntities", jsonBodyObj,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        try {
                            if (jsonObject != null) {
                                // The callback gets true and the whole reply object as a string.
                                // Its content, including any error fields from the server, is not
                                // inspected.
                                volleyCallback.onSuccess(true, SetupActions.TIMELINE_DETAIL_DOWNLOAD, jsonObject.toString());

                                if (pg != null && pg.isShowing()) {
                                    pg.dismiss();
                                }
                            } else {
                                volleyCallback.onSuccess(false, SetupActions.TIMELINE_DETAIL_DOWNLOAD, jsonObject.toString());
                                if (pg != null && pg.isShowing()) {
                                    pg.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            if (pg != null && pg.isShowing()) {
                                pg.dismiss();
                            }
                            volleyCallback.onSuccess(false, SetupActions.TIMELINE_DETAIL_DOWNLOAD, jsonObject.toString());
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error, the error is logged, the dialog
                        // dismissed, and onSuccess is called with false.
                        Log.e("onErrorResponse", "  " + error);
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                        // The third argument is the VolleyError's string form, so callers tell a
                        // failure from a reply only by the false flag.
                        volleyCallback.onSuccess(false, SetupActions.TIMELINE_DETAIL_DOWNLOAD, String.valueOf(error));
                    }
                }
        ) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley reads these headers when it sends each attempt.
                return Const.getHeadersMap(context);
            }
        };
        // 180000 ms gives each attempt a three-minute timeout. Volley's default retry count and
        // backoff multiplier govern any further attempts.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(jsonObjReq);
    }


}
