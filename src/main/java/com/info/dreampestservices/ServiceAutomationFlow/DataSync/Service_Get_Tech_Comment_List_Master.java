package com.info.dreampestservices.ServiceAutomationFlow.DataSync;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.Service_Automation_VolleyCallback;

import org.json.JSONArray;

import java.util.Map;

/**
 * Gets the company's technician comment masters for the signed-in employee and reports them as Service_Get_Tech_Comment_List_Master.
 */
public class Service_Get_Tech_Comment_List_Master {

    public static void LoadServiceTechCommentList(final Service_Automation_VolleyCallback volleyCallback, final Activity context, JSONArray jsonArray) {
        // the array the caller holds is not sent: the list is the employee's, by the query
        String url = Uri.parse(Const.GetServiceTechCommentMaster(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("EmployeeId", SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"))
                .build().toString();
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, (String) null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("Service_Get_Tech_Comment_List_Master", "" + response);
                volleyCallback.onSuccess(true, SetupActions.Service_Get_Tech_Comment_List_Master, response, "");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Service_Get_Tech_Comment_List_Master", "" + error);
                volleyCallback.onSuccess(false, SetupActions.Service_Get_Tech_Comment_List_Master, new JSONArray(), "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(context);
            }
        };
        AppController.getInstance().getRequestQueue().add(request);
    }
}
