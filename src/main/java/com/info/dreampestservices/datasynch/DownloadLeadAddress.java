/*
 * Downloads the addresses of one lead account and replaces that account's rows in
 * TABLE_LEAD_ADDRESS. Volley parses the reply as a JSON array. The listener deletes old rows
 * matching the account number, company key and stored user name, stamps those same three values
 * plus an empty MobileAccountNo onto every downloaded object, and bulk-inserts the array. Stamping
 * these keys is what lets the next download find and delete the rows.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadLeadAddress {

    public static void DownloadLeadAddress(final Activity context,
                                           final String account_no) {

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        final String companykey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        // Defaults to an empty string when no user name is stored, and that value is used both for
        // deletion and for tagging new rows.
        final String UsernName = PreferenceConnector.readString(context, "COMPANY_USERNAME", "");


        Uri builtUri = Uri.parse(Const.getURLLeadAddress(context)).buildUpon()
                .appendQueryParameter("accountNo", account_no)
                .appendQueryParameter("companyKey", companykey)
                .build();

        final String url = builtUri.toString();

        JsonArrayRequest jsonObjReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        Log.e("DownloadLeadAddress", "----->" + response);
                        try {

                            if (response != null) {

                                // Deletion happens even for an empty array, so an account with no
                                // addresses on the server ends up with none locally.
                                dpsFunctionFlow.deleteLeadAddress(account_no, companykey, UsernName);
                                // Objects are changed in place, so the array passed to
                                // insertMultipleRecords carries the added keys; e.g. two addresses
                                // for account A1 become two rows tagged with A1, the company key
                                // and the user name.
                                for (int i = 0; i < response.length(); i++) {

                                    JSONObject jsonObject = response.getJSONObject(i);
                                    jsonObject.put(ParameterUtill.AccountNo, account_no);
                                    jsonObject.put(ParameterUtill.CompanyKey, companykey);
                                    jsonObject.put(ParameterUtill.UserName, UsernName);
                                    jsonObject.put(ParameterUtill.MobileAccountNo, "");
                                }

                                dpsFunctionFlow.insertMultipleRecords(response, "TABLE_LEAD_ADDRESS");

                            }

                        } catch (Exception ex) {

                            // If an element is not an object, getJSONObject throws after the old
                            // rows are deleted, so nothing is inserted.
                            ex.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }
        };
        queue.add(jsonObjReq);
    }
}
