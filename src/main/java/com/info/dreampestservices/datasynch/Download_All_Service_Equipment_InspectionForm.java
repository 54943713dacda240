/*
 * Downloads the service equipment inspection forms of one work order and caches each record
 * locally as JSON text. Each record becomes a one-element array keyed by its WorkorderId and
 * WOEquipmentId. The pair's entry is updated if it exists and inserted otherwise. The URL is built
 * from Const with CompanyKey and WorkorderId query parameters, and headers come from
 * Const.getBasicHeader.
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
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Download_All_Service_Equipment_InspectionForm {
    /**
     * Returns once the request is queued. Nothing is reported to the caller, and the error handler
     * does nothing.
     */
    public static void Download_All_Service_Equipment_InspectionForm(Activity context, final String WorkOrderId) {

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        Uri builtUri = Uri.parse(Const.getAllServiceEquipmentInspectionForm(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("WorkorderId", WorkOrderId)
                .build();
        String downloaduri = builtUri.toString();
        StringRequest stringRequest = new StringRequest(downloaduri,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Service Equipment "," Incepection Form----->" + response);
                        // A body that is the literal text null, or an empty body, leaves the
                        // database unchanged.
                        if (response.equals("null") || response.equals("")) {

                        } else {

                            try {
                                JSONArray jsonArray = new JSONArray(response);


                                String wdid ="";
                                String EquipmentInspectionId ="";

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    wdid =jsonObject.getString("WorkorderId");
                                    // The key is read from the record rather than from
                                    // WorkOrderId. A record lacking WorkorderId or WOEquipmentId
                                    // throws and stops the loop, with earlier records already
                                    // stored.
                                    EquipmentInspectionId =jsonObject.getString("WOEquipmentId");

                                    JSONArray jsonArray2 = new JSONArray();
                                    jsonArray2.put(jsonObject);


                                    // check that service equipment inspection form related to respected work order is already added in local db or not
                                    if (dpsFunctionFlow.isServiceEquipmentInspectionFormAlreadyAdded(wdid,EquipmentInspectionId)) {
                                        dpsFunctionFlow.updateServiceEquipmentInspection(wdid, jsonArray2 + "", "false",EquipmentInspectionId);

                                    } else {

                                        // The insert's extra final argument is passed as an empty
                                        // string; the update has no matching argument.
                                        dpsFunctionFlow.insertServiceEquipmentInspection(wdid, jsonArray2 + "", "false",EquipmentInspectionId, "");

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }
        };

        requestQueue.add(stringRequest);
    }
}
