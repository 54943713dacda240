/*
 * Looks up the branch data for the employee stored under the EmployeeId preference, scoped by
 * CompanyKey. It sends a GET to the D2DConst branch endpoint with no extra headers and shows a
 * SpotsDialog until the request ends. The response string goes to the callback untouched under
 * GetEmployeeBranchByEmployeeId. Exceptions inside the listener send the same text again, flagged
 * false. Network errors send false with nothing attached.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import dmax.dialog.SpotsDialog;

public class D2D_Get_Emploee_Branch_By_Employeeid {
    /**
     * Both query values come from preferences, so the caller passes only a Context for the dialog
     * and the callback. The call returns before any result exists.
     */
    public static void Get_Emploee_Branch_By_Employeeid(final Context context, final DoorToDoor_VolleyCallback volleyCallback) {


        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final AlertDialog my_dialog = new SpotsDialog(context, "Please wait...");
        // SpotsDialog needs a window. If show() fails here, the exception is logged and the
        // request still runs without a visible dialog.
        try {

            my_dialog.show();
        } catch (Exception e) {

            Log.e("ON", "  ERROR SALES APPOINTMENT DATA if.." + e);
        }


        String url = D2DConst.GetEmployeeBranchByEmployeeId(context);
        // The query key is Employeeid, spelled that way. The value comes from the EmployeeId
        // preference. Uri.Builder percent-encodes each value.
        String final_url = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("Employeeid", SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"))
                .build().toString();

        Log.e("DOWNLOAD Sales Appointments url ", " url : " + final_url);

        StringRequest sr = new StringRequest(final_url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                Log.e("GetEmployeeBranchByEmployeeId ", response);

                Log.e("ONRESPONSE", response);
                try {

                    // The body is not parsed here. The caller receives it in the fourth argument,
                    // with null in the array slot.
                    if (response != null) {

                        volleyCallback.onSuccess(true, SetupActions.GetEmployeeBranchByEmployeeId, null, response);
                        if (my_dialog != null && my_dialog.isShowing())
                            my_dialog.dismiss();
                    } else {

                         volleyCallback.onSuccess(true, SetupActions.GetEmployeeBranchByEmployeeId, null, response);
                        if (my_dialog != null && my_dialog.isShowing())
                            my_dialog.dismiss();
                    }
                } catch (Exception e) {
                    // Only a throw from the callback or the dismiss code reaches this catch. The
                    // caller may then be notified twice, first true and then false.
                    if (my_dialog != null && my_dialog.isShowing())
                        my_dialog.dismiss();
                    volleyCallback.onSuccess(false, SetupActions.GetEmployeeBranchByEmployeeId, null, response);
                    e.printStackTrace();
                }

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);
                // Failures use the three-argument form, so the caller gets neither an array nor
                // text.
                volleyCallback.onSuccess(false, SetupActions.GetEmployeeBranchByEmployeeId, null);
                if (my_dialog != null && my_dialog.isShowing())
                    my_dialog.dismiss();
            }
        }) {
        };

        Log.e("VOLLEY", "  SALES APPOINTMENT DATA if..");
        // The default retry policy with multiplier 1 doubles this to 600000 ms on the one retry,
        // so failure can take up to 900000 ms in total.
        int socketTimeout = 300000;// 5 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        // Queuing is the last step. Everything above only prepares the request.
        requestQueue.add(sr);

    }


}
