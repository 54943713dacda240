/*
 * Downloads every lead for a date range and replaces the current company's stored lead details
 * with them, with a progress dialog on screen while the request runs. downloadAllLeadDetail works
 * out the start and end dates, queues a GET request and reports the outcome through the
 * VolleyCallback with SetupActions.LEAD_DETAIL_DOWNLOAD. A non-empty Leads array goes to
 * insertAllLeadDetail, which normalises each lead's SourceIdsList, converts the leads through
 * LeadAllDetailDTO, deletes the company's old rows and inserts the new ones. An empty or missing
 * array clears those rows instead, and a network error offers a retry dialog.
 */
package com.info.dreampestservices.datasynch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferenceData;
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

public class LeadNowLeadDetailDownload {
    Context context;

    /**
     * Must run on the UI thread with a Context that can show dialogs, since it shows a progress
     * dialog at once and the error path builds an AlertDialog. The callback gets true only when
     * leads were stored; false covers both an empty result and a parse or storage failure.
     */
    public static void downloadAllLeadDetail(final Context context, final VolleyCallback volleyCallback) {
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        // Shown before the request is queued. Each handled outcome dismisses it, and cancelling it
        // cancels the request.
        final AlertDialog progressDialog = new SpotsDialog(context, "Please wait while loading updates...");
        progressDialog.show();

        // Builds the per-employee key, leadDetailLastModifiedDate followed by this id, for the
        // marker written when no leads come back.
        String employeeID = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        CommonFunction.checkString(SharedPreferenceData.getSharedPrefer(context, "leadDetailLastModifiedDate" + employeeID), "");


        String fromDate = SharedPreferencesUtility.getStringPreferences(context, "Filtered_Fromdate_opportunity");
        String toDate = SharedPreferencesUtility.getStringPreferences(context, "Filtered_todate_opportunity");
        // Without a saved filter, derive the date range from the display setting
        if (CommonFunction.checkStringisNull(fromDate, "").equalsIgnoreCase("") || CommonFunction.checkStringisNull(toDate, "").equalsIgnoreCase("")) {
            String displayDateType = PreferenceConnector.readString(context, "DISPLAY_LEAD_FOR", "");

            // Both bounds are the same current date, so the range covers one day.
            if (displayDateType.equals("currentday")) {
                fromDate = CommonFunction.getCurrentDate_MMDDYYYY();
                toDate = CommonFunction.getCurrentDate_MMDDYYYY();
            } else if (displayDateType.equals("currentmonth")) {
                // Index 0 of the returned list is used as the start and index 1 as the end.
                ArrayList<String> dates = CommonFunction.getMonthStartEndDate();
                fromDate = dates.get(0);
                toDate = dates.get(1);
            } else if (displayDateType.equals("pastfuture")) {
                // The same DISPLAY_OPPORTUNITY_DAYS count, defaulting to "0", feeds both bounds. A
                // non-numeric stored value makes Integer.parseInt throw NumberFormatException
                // here, before any request exists.
                fromDate = CommonFunction.get_fromdate_fromdays(Integer.parseInt(PreferenceConnector.readString(context, "DISPLAY_OPPORTUNITY_DAYS", "0")));
                toDate = CommonFunction.get_todate_fromdays(Integer.parseInt(PreferenceConnector.readString(context, "DISPLAY_OPPORTUNITY_DAYS", "0")));

            }
        }


        final String serviceUrl = Const.getAllOpportunity(context);

        // lastModifiedDate is always sent empty. appendQueryParameter URL-encodes the start and
        // end dates.
        String url = Uri.parse(serviceUrl).buildUpon().appendQueryParameter("lastModifiedDate", "")
                .appendQueryParameter("startDate", fromDate)
                .appendQueryParameter("endDate", toDate)
                .build().toString();

        final StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body without a Leads key is handled like an empty Leads array.
                            if (jsonObject.has("Leads")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Leads");
                                if (jsonArray.length() > 0) {
                                    String leadDetailLastModifiedDate = jsonObject.getString("lastModifiedDate");
                                    if (CommonFunction.checkString(leadDetailLastModifiedDate, "").equals("")) {
                                        insertAllLeadDetail(jsonArray, dpsFunctionFlow, progressDialog, context);
                                    } else {
                                        insertAllLeadDetail(jsonArray, dpsFunctionFlow, progressDialog, context);
                                    }
                                    // insertAllLeadDetail rethrows a JSONException as an
                                    // IllegalStateException, so true is reported only after every lead was stored.
                                    volleyCallback.onSuccess(true, SetupActions.LEAD_DETAIL_DOWNLOAD);
                                } else {
                                    // With no leads, the company's stored lead details are deleted
                                    // and the per-employee marker is set to the literal string
                                    // null before the dialog closes.
                                    String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
                                    dpsFunctionFlow.deleteAllLeadDetailByCompany(companyKey);
                                    volleyCallback.onSuccess(false, SetupActions.LEAD_DETAIL_DOWNLOAD);
                                    SharedPreferenceData.setSharedPrefer(context, "leadDetailLastModifiedDate" + employeeID, "null");
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }

                            } else {
                                String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
                                dpsFunctionFlow.deleteAllLeadDetailByCompany(companyKey);
                                volleyCallback.onSuccess(false, SetupActions.LEAD_DETAIL_DOWNLOAD);
                                SharedPreferenceData.setSharedPrefer(context, "leadDetailLastModifiedDate" + employeeID, "null");
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }


                        } catch (JSONException | IllegalStateException e) {
                            // Invalid JSON, a missing lastModifiedDate or a lead that cannot be
                            // converted or stored closes the dialog and reports false.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            volleyCallback.onSuccess(false, SetupActions.LEAD_DETAIL_DOWNLOAD);
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Try again calls downloadAllLeadDetail afresh, which shows a new progress
                        // dialog and recomputes the dates. Cancel only closes the alert, and the
                        // callback is not called on this path.
                        new AlertDialog.Builder(context)
                                .setTitle("Something went wrong")
                                .setMessage("Please try again, Are you sure you have working network connection?")
                                .setPositiveButton(R.string.Try_again, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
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
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = Const.getHeadersMap(context);
                return headers;
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Volley's default retry count and backoff multiplier still apply on top of the long
        // timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,//5*60*1000
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);

        // Cancelling the progress dialog cancels the queued request, and Volley then delivers no
        // response to either listener.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("Dialog cancel", "Dialog cancel");
                postRequest.cancel();
            }
        });

    }

    /**
     * Changes jsonArray in place, then maps it to LeadAllDetailDTO objects; the company's old rows
     * are deleted only after that mapping succeeds. Any JSONException dismisses the dialog and is
     * rethrown as IllegalStateException so the caller reports false.
     */
    private static void insertAllLeadDetail(JSONArray jsonArray, DpsFunctionFlow dpsFunctionFlow, AlertDialog progressDialog, Context context) {
        Gson gson = new Gson();
        try {
            // Store each lead's source id list as a string
            for (int i = 0; i < jsonArray.length(); i++)
            {
                // A missing or null SourceIdsList is stored as "[]". getJSONArray throws when it is
                // any other non-array value. That aborts before the delete, so the existing leads
                // survive.
                JSONArray sourceIdsList = jsonArray.getJSONObject(i).isNull("SourceIdsList")
                        ? null : jsonArray.getJSONObject(i).getJSONArray("SourceIdsList");
                if (sourceIdsList == null)
                {
                    jsonArray.getJSONObject(i).put("SourceIdsList","[]");
                }
                else
                {
                    // String concatenation stores the array's JSON text, so [3,7] becomes the
                    // string "[3,7]".
                    jsonArray.getJSONObject(i).put("SourceIdsList",""+sourceIdsList);
                }
            }
            // With an empty array nothing is deleted or inserted, and only the dialog is closed.
            if (jsonArray.length() > 0)
            {
                List<LeadAllDetailDTO> leadAllDetailDTOList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadAllDetailDTO>>() {
                }.getType());
                String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
                // Deleting after the Gson mapping means a conversion failure keeps the existing
                // leads. A failure during the inserts below leaves only the leads added before it.
                dpsFunctionFlow.deleteAllLeadDetailByCompany(companyKey);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    LeadAllDetailDTO leadAllDetailDTO = leadAllDetailDTOList.get(i);
                    // Every stored lead is stamped with the current EmployeeId preference,
                    // replacing any value from the server.
                    leadAllDetailDTO.setEmployeeId(SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"));
                    JSONObject leadDetailObject = new JSONObject(gson.toJson(leadAllDetailDTO));
                    // The lead id is passed separately alongside the serialized DTO.
                    dpsFunctionFlow.addAllLeadDetail(leadDetailObject,leadAllDetailDTO.getLeadId());

                }
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Wrapping the error in an unchecked exception lets it reach the response listener's
            // catch, which reports false instead of true.
            throw new IllegalStateException(e);
        }
    }
}
