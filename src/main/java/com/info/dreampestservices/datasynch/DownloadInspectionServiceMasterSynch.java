/*
 * Refreshes the local service inspection master table for the stored company key. Once Volley
 * delivers the body, the listener replaces all rows of tbl_service_inspection_master with the
 * response through DpsFunctionFlow and stamps DOWNLOAD_INSPECTION_SERVICE_MASTERS with the current
 * date. Unlike the equipment master, the raw response is not cached in preferences.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

public class DownloadInspectionServiceMasterSynch {

    public static void DownloadInspectionServiceMasterSynch(final Activity context) {

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        Uri builtUri = Uri.parse(Const.getInspectionServiceMasterURL(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))

                .build();
        final String url = builtUri.toString();

        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Service Incepection", " Form----->" + response);
                        // Skips the refresh when the server returns nothing or the text "null", so
                        // a blank reply never wipes the stored masters.
                        if (response.equals("null") || response.equals("")) {
                        } else {

                            // Emptied first so the insert below produces exactly the downloaded
                            // set.
                            dpsFunctionFlow.deleteAllTableData("tbl_service_inspection_master");

                            dpsFunctionFlow.insert_service_inspection_master_response(response);

                            // Recorded only on a non-empty reply, so the date shows the last
                            // refresh that actually replaced data.
                            PreferenceConnector.writeString(context, "DOWNLOAD_INSPECTION_SERVICE_MASTERS"
                                    , CommonFunction.getCurrentDate());
                        }
                    }
                }, new Response.ErrorListener() {
            // Errors leave both the table and the stored date unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }
        };
        queue.add(stringRequest);

    }
}
