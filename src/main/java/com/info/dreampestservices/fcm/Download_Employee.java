package com.info.dreampestservices.fcm;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Downloads the company's employees into tbl_assigned_to, the list the assign-to pickers read.
 */
public class Download_Employee {

    /**
     * Fire-and-forget on the shared Volley queue. The table is replaced only on a response that
     * parses, so a network error keeps the old list.
     */
    public static void Download_Employee(final Activity context) {

        String url = SharedPreferencesUtility.getStringPreferences(context, "Session") + Const.URL_GET_EMPLOYE
                + SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");

        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray employeejsonArray = new JSONArray(response);
                            ArrayList<EmployeeDto> mList = new Gson().fromJson(employeejsonArray.toString(), new TypeToken<List<EmployeeDto>>() {
                            }.getType());
                            DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                            dpsFunctionFlow.deleteSelectedTableData1("tbl_assigned_to", null, null);
                            for (EmployeeDto mDto : mList) {
                                dpsFunctionFlow.addEmployeeDetail(new JSONObject(new Gson().toJson(mDto)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
