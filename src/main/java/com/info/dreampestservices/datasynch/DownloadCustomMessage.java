/*
 * Fetches the company's preset SMS texts from a survey service and hands them to the listener as a
 * String array. Both the success and error paths end in parseSMS. Each parse that succeeds stores
 * the array in shared preferences, and that stored copy is the fallback when the next request
 * fails. The progress dialog is dismissed only after parseSMS returns, so the listener runs while
 * it is still showing.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.GGQ.MessageDTO;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferenceData;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DownloadCustomMessage {
    OnResponse onResponse;
    Activity context;
    DpsFunctionFlow dpsFunctionFlow;

    public DownloadCustomMessage(OnResponse onResponse, Activity context) {
        this.onResponse = onResponse;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);

    }

    public void getCustomMessage() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        AlertDialog progressDialog = new SpotsDialog(context, "Fetching SMS...");
        progressDialog.show();
        String strGoGetQualityCompKey = SharedPreferencesUtility.getStringPreferences(context, "ggq_companykey");
        // The host comes from the dps.surveyHost system property when set, else the default. The
        // company key and the fixed key=getSms are appended as query parameters, with URI
        // encoding.
        Uri builder = Uri.parse(System.getProperty("dps.surveyHost", "https://www.survey-service.example/") + "survey/GoHandler.ashx").buildUpon()
                .appendQueryParameter("ComKey", strGoGetQualityCompKey)
                .appendQueryParameter("key", "getSms").build();
        StringRequest stringRequest = new StringRequest(builder.toString(), new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {
                parseSMS(response);
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Fall back to the last stored messages
                String response = SharedPreferenceData.getSharedPrefer(context, "CustomMessageArray");
                // If the stored value is not a JSON array, parseSMS passes an empty array to the
                // listener.
                parseSMS(response);
                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }
        };
        requestQueue.add(stringRequest);
    }

    public void parseSMS(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // Re-saves the parsed array on every successful parse, including when it was just read
            // back from the same preference, so the cache always holds the last array that parsed.
            SharedPreferenceData.setSharedPrefer(context, "CustomMessageArray", jsonArray.toString());

            Gson gson = new Gson();
            ArrayList<MessageDTO> itemSmsArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<List<MessageDTO>>() {
            }.getType());

            // Keeps the server's order: element i of the JSON array becomes arrSMS[i] via
            // getSMS_Message. For example, two messages give a length-2 array.
            String[] arrSMS = new String[itemSmsArrayList.size()];

            for (int i = 0; i < itemSmsArrayList.size(); i++) {
                arrSMS[i] = itemSmsArrayList.get(i).getSMS_Message();
            }
            onResponse.serviceResponse(arrSMS);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or mapping failure, including a null or non-array response, reports an
            // empty array rather than skipping the listener.
            onResponse.serviceResponse(new String[0]);
        }
    }

}
