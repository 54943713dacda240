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
import org.json.JSONObject;

import java.util.Map;

/**
 * Posts the technician comments changed on this device (ServiceNoteFavoriteDetailExtDcs) and reports the saved rows back as Service_Add_Tech_Comment.
 */
public class Service_Add_Tech_Comment {

    public static void AddTechComment(final Service_Automation_VolleyCallback volleyCallback, final Activity context, JSONObject jsonObject) {
        String url = Const.AddUpdateServiceTechCommentFavoriteDetail(context);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("Service_Add_Tech_Comment", "" + response);
                volleyCallback.onSuccess(true, SetupActions.Service_Add_Tech_Comment, response, "");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Service_Add_Tech_Comment", "" + error);
                volleyCallback.onSuccess(false, SetupActions.Service_Add_Tech_Comment, new JSONArray(), "");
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
