/*
 * Downloads one door-to-door lead by its number and hands the parsed JSON object to the caller.
 * The static method shows a progress dialog and builds the URL from the configured lead endpoint,
 * the stored company key and the lead value. It then queues a Volley GET that allows 300 seconds
 * per attempt. A body that parses as a JSON object reaches the callback with true; a parse failure
 * or a request error reports false with no object.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import dmax.dialog.SpotsDialog;

import org.json.JSONObject;

public class D2D_Sales_GetDoor_To_Door_lead_by_leadid {


    public static void downloadAllSaleslead(Context cuentryctx, String leadId, final DoorToDoor_VolleyCallback volleyCallback) {

        final RequestQueue appointmentRequestQueue = AppController.getInstance().getRequestQueue();

        final AlertDialog progressDialog = new SpotsDialog(cuentryctx, "Please wait...");
        try {
            // Showing the dialog can throw for a context that cannot host a window. The catch only
            // logs this, so the download still runs without the dialog.
            progressDialog.show();
        } catch (Exception e) {
            Log.e("ON", "  ERROR SALES APPOINTMENT DATA if.." + e);
        }

        final String companyKey = SharedPreferencesUtility.getStringPreferences(cuentryctx, "CompanyKey");
        final String employee_id = SharedPreferencesUtility.getStringPreferences(cuentryctx, "EmployeeId");

        // The key is appended directly after the endpoint text, followed by the leadId argument as
        // LeadNumber. For example, key "K1" and lead "42" add "K1&LeadNumber=42".
        final String finalUrl = D2DConst.GetDoorToDoorLeadByLeadId(cuentryctx) + companyKey + "&LeadNumber=" + leadId;
        Log.e("DOWNLOAD Sales Appointments url ", " url : " + finalUrl);

        StringRequest LeadByLeadID = new StringRequest(finalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("D2D_Sales_Appointment ", "sales appointmnet response");
                Log.e("ONRESPONSE", response);
                try {
                    // Parsing comes first, so a body that is not a JSON object throws here and
                    // goes to the catch, which reports false with null.
                    JSONObject jsonObject=new JSONObject(response);
                    if (response != null) {

                        // The parsed object is the payload; the raw text is only logged above.
                        volleyCallback.onSuccess(true, SetupActions.D2D_Sales_Appointment, jsonObject);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } else {
                        volleyCallback.onSuccess(true, SetupActions.D2D_Sales_Appointment,jsonObject);

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    volleyCallback.onSuccess(false, SetupActions.D2D_Sales_Appointment, null);

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);
                // A request error reports false with no object, and the dialog is closed
                // afterwards.
                volleyCallback.onSuccess(false, SetupActions.D2D_Sales_Appointment, null);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }) {
        };
        Log.e("VOLLEY", "  SALES APPOINTMENT DATA if..");

        // Each attempt gets 300 seconds, with Volley's default retry count and backoff.
        LeadByLeadID.setRetryPolicy(new DefaultRetryPolicy(1000 * 300, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        appointmentRequestQueue.add(LeadByLeadID);

    }

}
