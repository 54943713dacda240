/*
 * Downloads the signed-in employee's web leads for a date range from the server and replaces the
 * locally stored copy for the current company. downloadAllLeadDetail works out the range from the
 * saved filter dates or from the display setting, sends one GET request with the company key,
 * employee number and dates as query parameters, and shows a progress dialog while it waits. A
 * non-empty JSON array is handed to insertAllWebLeadDetail, which rewrites the lead and company
 * tables; an empty array only clears the company's stored leads. Every path closes the dialog, and
 * every path except the network error path reports to the VolleyCallback under
 * WEBLEAD_DETAIL_DOWNLOAD.
 */
package com.info.dreampestservices.CRM.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.dto.CRM_WebLeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebLeadNowLeadDetailDownload_V2 {
    Context context;

    /**
     * Shows the progress dialog first and returns as soon as the request is queued. Results arrive
     * later through the listeners, so callers must wait for volleyCallback instead of reading the
     * tables when this method returns.
     */
    public static void downloadAllLeadDetail(final Context context, final VolleyCallback volleyCallback) {
        final CRM_DpsFunctionFlow dpsFunctionFlow = new CRM_DpsFunctionFlow(context);
        final AlertDialog v3_progress = new SpotsDialog(context, "Please wait while loading updates...");
        v3_progress.show();

        SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        String companykey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        String employeeNumber = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");

        String filtered_fromdate = SharedPreferencesUtility.getStringPreferences(context, "Filtered_Fromdate");
        String filtered_todate = SharedPreferencesUtility.getStringPreferences(context, "Filtered_todate");
        String from_date = filtered_fromdate;
        String to_date = filtered_todate;

        // The saved filter dates are used only when both are present; if either one resolves to
        // empty, the range comes from DISPLAY_WEBLEAD_FOR instead. If that setting matches none of
        // the three known values, from_date and to_date keep the saved filter values, so an empty
        // date can still be sent.
        if (CommonFunction.checkStringisNull(filtered_fromdate, "").equalsIgnoreCase("") || CommonFunction.checkStringisNull(filtered_todate, "").equalsIgnoreCase("")) {

            // get if current day or past/future or month days to display
            String DISPLAY_WEBLEAD_FOR = PreferenceConnector.readString(context, "DISPLAY_WEBLEAD_FOR", "");
            if(DISPLAY_WEBLEAD_FOR.equals("currentday")) {
                from_date = CommonFunction.getCurrentDate_MMDDYYYY();
                to_date = CommonFunction.getCurrentDate_MMDDYYYY();
            }else if(DISPLAY_WEBLEAD_FOR.equals("currentmonth")) {
                // Index 0 of the list is used as the start of the month and index 1 as the end.
                ArrayList<String> monthStartEndDate = CommonFunction.getMonthStartEndDate();
                from_date = monthStartEndDate.get(0);
                to_date = monthStartEndDate.get(1);
            }else if(DISPLAY_WEBLEAD_FOR.equals("pastfuture")) {
                String DISPLAY_WEBLEAD_DAYS = PreferenceConnector.readString(context, "DISPLAY_WEBLEAD_DAYS", "0");
                // With the default "0" both helpers receive 0. A stored value that is not a whole
                // number makes parseInt throw NumberFormatException before any request is made.
                int display_webleads_for_days = Integer.parseInt(DISPLAY_WEBLEAD_DAYS);
                from_date = CommonFunction.get_fromdate_fromdays(display_webleads_for_days);
                to_date = CommonFunction.get_todate_fromdays(display_webleads_for_days);
            }
        }
        // appendQueryParameter percent-encodes each value, so slashes and other reserved
        // characters in the dates are encoded in the query string.
        String WEBLEAD_LEADS_URL_Calendar_URL = Uri.parse(Const.getAllWebLeads_V2(context)).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("EmployeeNo", employeeNumber)
                .appendQueryParameter("startDate", from_date)
                .appendQueryParameter("endDate", to_date)
                .build().toString();
        final StringRequest stringRequest = new StringRequest(WEBLEAD_LEADS_URL_Calendar_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // A non-empty array is stored and then reported with true. This branch does
                    // not close the dialog because insertAllWebLeadDetail closes it.
                    if (jsonArray.length() > 0) {
                        insertAllWebLeadDetail(jsonArray, dpsFunctionFlow, v3_progress, context);
                        volleyCallback.onSuccess(true, SetupActions.WEBLEAD_DETAIL_DOWNLOAD);
                    } else {
                        // An empty array means there are no leads in the range, so the company's
                        // stored leads are deleted to keep old rows from remaining, and false is
                        // reported.
                        String comapny_key = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
                        dpsFunctionFlow.CRM_deleteAllWebLeadDetailByCompany(comapny_key);
                        volleyCallback.onSuccess(false, SetupActions.WEBLEAD_DETAIL_DOWNLOAD);

                        if (v3_progress != null && v3_progress.isShowing()) {
                            v3_progress.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON array, such as an object or plain error text, ends
                    // up here. The dialog is closed and false is reported, and the stored data is
                    // not changed.
                    if (v3_progress != null && v3_progress.isShowing()) {
                        v3_progress.dismiss();
                    }
                    volleyCallback.onSuccess(false, SetupActions.WEBLEAD_DETAIL_DOWNLOAD);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the callback is not called. The user chooses
                // between retry, which starts a whole new download with its own progress dialog,
                // and cancel, which only closes this alert.
                new AlertDialog.Builder(context)
                        .setTitle("Something went wrong")
                        .setMessage("Please try again, Are you sure you have working network connection?")
                        .setPositiveButton(R.string.Try_again, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                downloadAllLeadDetail(context, volleyCallback);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                if (v3_progress != null && v3_progress.isShowing()) {
                    v3_progress.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every attempt, including retries, sends the headers built by Const.getHeadersMap
                // from this context.
                return Const.getHeadersMap(context);
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Each attempt may run for up to 300000 ms (five minutes), with Volley's default retry
        // count and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        requestQueue.add(stringRequest);
        // Cancelling the progress dialog, for example with the back button, cancels the queued
        // request. Volley then delivers to neither listener, so the callback is not called in that
        // case.
        v3_progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("Dialog cancel", "Dialog cancel");
                stringRequest.cancel();
            }
        });
    }

    /**
     * Rewrites the local web-lead tables from a non-empty server array. It first flattens two
     * array fields in place, then parses every item with Gson, clears the old rows, and inserts
     * each lead together with its company record. Because jsonArray is changed in place, the
     * caller's array holds the flattened text afterwards.
     */
    private static void insertAllWebLeadDetail(JSONArray jsonArray, CRM_DpsFunctionFlow dpsFunctionFlow, AlertDialog v3_progress, Context context) {
        try {
            if (jsonArray.length() > 0) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        // Replaces the BranchesSysNames array with its JSON text, so [1,2] becomes
                        // the string "[1,2]" and reaches Gson as a string. If the key is missing
                        // or is not an array, getJSONArray throws and the item stays as it was.
                        JSONArray jsonArray_new = jsonArray.getJSONObject(j).getJSONArray("BranchesSysNames");
                        jsonArray.getJSONObject(j).put("BranchesSysNames", "" + jsonArray_new);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new JSONArray();
                    }
                    try {
                        // Does the same flattening for WebLeadSourceId in its own try block, so a
                        // failure on one key does not skip the other.
                        JSONArray jsonArray_new = jsonArray.getJSONObject(j).getJSONArray("WebLeadSourceId");
                        jsonArray.getJSONObject(j).put("WebLeadSourceId", "" + jsonArray_new);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new JSONArray();
                    }
                }
                Gson gson = new Gson();
                // Gson keeps the array order, so crm_webLead_dto.get(i) below matches item i of
                // jsonArray.
                List<CRM_WebLeadAllDetailDTO> crm_webLead_dto = gson.fromJson(jsonArray.toString(), new TypeToken<List<CRM_WebLeadAllDetailDTO>>() {
                }.getType());
                String comapny_key = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
                // delete selected company data
                dpsFunctionFlow.CRM_deleteAllWebLeadDetailByCompany(comapny_key);
                // The old rows are deleted before any insert, so rows from an earlier download are
                // gone before this one is written. The company table is cleared by passing empty
                // column and value arguments.
                dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_WEBLEAD_CRMCOMPANY", "", "");
                for (int i = 0; i < jsonArray.length(); i++) {
                    CRM_WebLeadAllDetailDTO crm_weblead = crm_webLead_dto.get(i);
                    // The company key from preferences is set on every lead before it is
                    // serialized back to a JSONObject, so the stored rows carry the key that the
                    // delete above matched on.
                    crm_weblead.setCompanyKey(comapny_key);
                    JSONObject j_lead = new JSONObject(new Gson().toJson(crm_weblead));
                    dpsFunctionFlow.CRM_addAllWebLeadDetail(j_lead, crm_weblead.getLeadId());
                    // crmcompany
                    try {
                        // The CrmCompany object is read from the raw item, not from the DTO, and
                        // tagged with the lead's LeadId to link the two rows. An item without
                        // CrmCompany skips only this insert.
                        JSONObject jsonCCompany = jsonArray.getJSONObject(i).getJSONObject("CrmCompany");
                        jsonCCompany.put("LeadId", crm_weblead.getLeadId());
                        dpsFunctionFlow.CRM_addAllLeadDetail_crmcompany(jsonCCompany);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new JSONObject();
                    }
                }
            }
            // This point is reached after a full pass or when the array is empty, and the dialog
            // is closed in both cases.
            if (v3_progress != null && v3_progress.isShowing()) {
                v3_progress.dismiss();
            }
        } catch (JSONException e) {
            // A JSONException stops the loop partway, which leaves only the leads inserted so far.
            // The dialog is still closed, and because this method returns normally the caller then
            // reports true.
            e.printStackTrace();
            if (v3_progress != null && v3_progress.isShowing()) {
                v3_progress.dismiss();
            }
        }
    }
}
