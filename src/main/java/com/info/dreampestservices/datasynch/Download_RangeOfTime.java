/*
 * Downloads the range-of-time list for the stored company key and mirrors it into
 * TABLE_RANGE_OF_TIME_MASTER. Download_RangeOfTime puts a DpsFunctionFlow in the shared static
 * field and queues a GET request. When the response parses as a JSON array, the listener clears
 * the table and hands the text to insertRangeofTimeList, which writes the rows through that same
 * field. Network errors are only logged and leave the table as it was.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.RangeOfTimeDTO;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Download_RangeOfTime {
    /**
     * Shared by both methods and replaced on each download call. insertRangeofTimeList uses
     * whichever instance the latest call set, so before any download it is null.
     */
    static DpsFunctionFlow dpsFunctionFlow;

    public static void Download_RangeOfTime(Activity context) {
        dpsFunctionFlow = new DpsFunctionFlow(context);
        // The stored base URL is joined to the path by plain concatenation, so the base must end
        // with a slash for the two to meet correctly.
        String serviceUrl = SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/GetAllRangeofTimeAsync";
        String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        // appendQueryParameter encodes the company key and joins it with '&' if the stored URL
        // already carries a query.
        String url = Uri.parse(serviceUrl).buildUpon()
                .appendQueryParameter("companyKey", companyKey).build().toString();

        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            new JSONArray(response);
                        } catch (JSONException e) {
                            Log.e("range of time Response", "unparseable range of time Response..." + response);
                            return;
                        }
                        // Replace the stored range of time list with the downloaded one
                        dpsFunctionFlow.deleteSelectedTableData("TABLE_RANGE_OF_TIME_MASTER",null,null);
                        // The table is cleared only once the response parses as a JSON array, so an
                        // empty array leaves it empty.
                        insertRangeofTimeList(response.toString());
                        Log.e("range of time Response", "inside on response range of time Response..." + response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error ", "inside error Response...");
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = Const.getHeadersMap_with_emp_email(context);
                return headers;
            }
        };
        // Each call uses the shared application queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(postRequest);

    }

    public static void insertRangeofTimeList(String response) {
        Gson gson = new Gson();
        try {
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() > 0) {
                // Mapping to RangeOfTimeDTO and back with Gson keeps only the fields that class
                // declares before the rows reach insertMultipleRecords_ContentValues.
                List<RangeOfTimeDTO> rangeOfTimeDTOList= new Gson().fromJson(jsonArray.toString(), new TypeToken<List<RangeOfTimeDTO>>() {
                }.getType());
                dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(rangeOfTimeDTOList)),"TABLE_RANGE_OF_TIME_MASTER");


            }

        } catch (Exception e) {
            // Failures are only printed. The delete already done by the response listener is not
            // undone, so the table stays empty.
            e.printStackTrace();
        }

    }

}
