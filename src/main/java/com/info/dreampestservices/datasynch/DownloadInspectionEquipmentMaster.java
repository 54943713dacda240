/*
 * Refreshes the local equipment inspection master table from the server for the stored company
 * key. The Volley response listener replaces every row of
 * TABLE_SERVICE_INSPECTION_MASTER_EQUIPMENT with the downloaded data through DpsFunctionFlow. It
 * then saves the raw response and the current date in preferences, as a cache and a last-download
 * marker.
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

public class DownloadInspectionEquipmentMaster {


    public static void DownloadInspectionEquipmentMaster(final Activity context) {

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        Uri builtUri = Uri.parse(Const.getInspectionEquipmentsMasterURL(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))

                .build();
        final String url = builtUri.toString();

        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Equipment Incepection", " Master Form----->" + response);
                        // A body that is empty or the literal text "null" is skipped, so the
                        // table, cached response and download date all keep their previous values.
                        if (response.equals("null") || response.equals("")) {
                        } else {

                            // Clearing first means the table ends up holding only this download
                            // instead of old rows plus new ones.
                            dpsFunctionFlow.deleteAllTableData("TABLE_SERVICE_INSPECTION_MASTER_EQUIPMENT");
                            dpsFunctionFlow.insert_service_equipment_inspection_master_response(response);

                            PreferenceConnector.writeString(context, "RESPONSE_INSPECTION_SERVICE_MASTERS_EQUIPMENT", response);
                            // The date is written last, only after the table and cached response
                            // are updated.
                            PreferenceConnector.writeString(context, "DOWNLOAD_INSPECTION_SERVICE_MASTERS_EQUIPMENT"
                                    , CommonFunction.getCurrentDate());
                        }
                    }
                }, new Response.ErrorListener() {
            // Network or HTTP failures change nothing stored.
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
