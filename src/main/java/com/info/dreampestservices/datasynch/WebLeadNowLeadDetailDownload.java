/*
 * Downloads the web leads for the signed-in employee's company over a date range and replaces that
 * company's locally stored web-lead rows with the result. downloadAllLeadDetail reads the company
 * key, employee number and filter dates from shared preferences, builds the query URL and queues a
 * Volley GET while a loading dialog is shown. A non-empty JSON array is handed to
 * insertAllWebLeadDetail, which flattens two nested arrays to strings, maps the items to DTOs,
 * deletes the company's rows and inserts each lead. An empty array only clears the rows. The
 * callback then reports true or false; a network error shows a retry dialog instead.
 */
package com.info.dreampestservices.datasynch;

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
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO;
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

public class WebLeadNowLeadDetailDownload {
    Context context;

    /**
     * The context must be able to show dialogs, because both the loading dialog and the error
     * dialog are built from it. The callback runs only after a response is parsed, never straight
     * from this call.
     */
    public static void downloadAllLeadDetail(Context context, final VolleyCallback volleyCallback) {
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        final AlertDialog dialog = new SpotsDialog(context, "Please wait while loading updates...");
        dialog.show();
        String empid = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        String empno = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");
        String fromDate = SharedPreferencesUtility.getStringPreferences(context, "Filtered_Fromdate");
        String toDate = SharedPreferencesUtility.getStringPreferences(context, "Filtered_todate");
        // When either stored filter date is blank, both dates are recomputed from the display
        // preference. With an unrecognised or empty preference, they stay as they were read.
        if (CommonFunction.checkStringisNull(fromDate, "").equalsIgnoreCase("") || CommonFunction.checkStringisNull(toDate, "").equalsIgnoreCase("")) {
            String pref_WEBLEAD = PreferenceConnector.readString(context, "DISPLAY_WEBLEAD_FOR", "");
            if (pref_WEBLEAD.equals("currentday")) {
                fromDate = CommonFunction.getCurrentDate_MMDDYYYY();
                toDate = CommonFunction.getCurrentDate_MMDDYYYY();
            } else if (pref_WEBLEAD.equals("currentmonth")) {
                ArrayList<String> startEndDates = CommonFunction.getMonthStartEndDate();
                fromDate = startEndDates.get(0);
                toDate = startEndDates.get(1);
            } else if (pref_WEBLEAD.equals("pastfuture")) {
                // A non-numeric DISPLAY_WEBLEAD_DAYS value makes parseInt throw here, before any
                // request is queued. The exception then reaches the caller and leaves the loading
                // dialog showing.
                fromDate = CommonFunction.get_fromdate_fromdays(Integer.parseInt(PreferenceConnector.readString(context, "DISPLAY_WEBLEAD_DAYS", "0")));
                toDate = CommonFunction.get_todate_fromdays(Integer.parseInt(PreferenceConnector.readString(context, "DISPLAY_WEBLEAD_DAYS", "0")));
            }
        }

        // appendQueryParameter percent-encodes each value, so a date in MM/DD/YYYY form is sent as
        // MM%2FDD%2FYYYY.
        Uri builtUri = Uri.parse(Const.getAllWebLeads(context)).buildUpon().appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("EmployeeNo", empno)
                .appendQueryParameter("startDate", fromDate)
                .appendQueryParameter("endDate", toDate)
                .build();

        final StringRequest stringRequest = new StringRequest(builtUri.toString(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                JSONArray checkArray = null;
                try {
                    // The body must be a top-level JSON array. An object or plain text throws
                    // JSONException, which the catch below turns into a false callback.
                    checkArray = new JSONArray(response);
                    if (checkArray.length() > 0) {
                        // The rows are stored before the callback fires, so the caller sees the
                        // new data. insertAllWebLeadDetail dismisses the dialog itself.
                        insertAllWebLeadDetail(checkArray, dpsFunctionFlow, dialog, context);
                        volleyCallback.onSuccess(true, SetupActions.WEBLEAD_DETAIL_DOWNLOAD);
                    } else {
                        String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
                        // An empty array is taken to mean there are no leads in range, so the
                        // company's stored leads are removed and the callback reports false.
                        dpsFunctionFlow.deleteAllWebLeadDetailByCompany(companyKey);
                        volleyCallback.onSuccess(false, SetupActions.WEBLEAD_DETAIL_DOWNLOAD);
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                    }
                } catch (JSONException | RuntimeException e) {
                    // On an unparseable body the stored leads are left untouched; a failed store
                    // may leave them partly replaced.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // A RuntimeException here is usually a store failure rethrown by
                    // insertAllWebLeadDetail.
                    volleyCallback.onSuccess(false, SetupActions.WEBLEAD_DETAIL_DOWNLOAD);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // On a network error the callback is not invoked. Try again restarts the whole
                // download with a new loading dialog and fresh preference reads. Cancel only
                // closes this dialog, so the caller never hears back.
                new AlertDialog.Builder(context)
                        .setTitle("Something went wrong")
                        .setMessage("Please try again, Are you sure you have working network connection?")
                        .setPositiveButton(R.string.Try_again, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The same callback is passed on, so a later retry that succeeds
                                // still reports to the original caller.
                                WebLeadNowLeadDetailDownload.downloadAllLeadDetail(context, volleyCallback);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                // The dialog here is the outer loading dialog, not the click handler's parameter.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are fetched each time Volley asks, so they reflect the preferences
                // current at send time.
                return Const.getHeadersMap(context);
            }

        };
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Each attempt may wait up to 300000 ms (five minutes). With the default retry count and
        // backoff multiplier, the total wait can be longer.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
        // Cancelling the loading dialog cancels the request, and Volley then delivers neither
        // response nor error, so the callback never fires.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("Dialog cancel", "Dialog cancel");
                stringRequest.cancel();
            }
        });
    }

    /**
     * Callers pass the raw response array, which this method changes in place before mapping it to
     * DTOs.
     */
    private static void insertAllWebLeadDetail(JSONArray responseArray, DpsFunctionFlow dpsFunctionFlow, AlertDialog dialog, Context context) {
        try {
            if (responseArray.length() > 0) {

                // Nested arrays are stored as their string form
                for (int i = 0; i < responseArray.length(); i++) {
                    try {
                        // The nested array is replaced by its compact string form, so ["A","B"] is
                        // stored as the text ["A","B"].
                        JSONArray oldBranches = responseArray.getJSONObject(i).getJSONArray("BranchesSysNames");
                        responseArray.getJSONObject(i).put("BranchesSysNames", "" + oldBranches);
                    } catch (Exception e) {
                        e.printStackTrace();
                        JSONArray oldBranches = new JSONArray();
                        responseArray.getJSONObject(i).put("BranchesSysNames", "" + oldBranches);
                    }
                    try {
                        JSONArray webLeadSourceIdsArray = responseArray.getJSONObject(i).getJSONArray("WebLeadSourceId");
                        responseArray.getJSONObject(i).put("WebLeadSourceId", "" + webLeadSourceIdsArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                        JSONArray webLeadSource = new JSONArray();
                        responseArray.getJSONObject(i).put("WebLeadSourceId", "" + webLeadSource);
                    }
                }
                // Gson maps each element through the DTO's fields. Thanks to the flattening above,
                // BranchesSysNames and WebLeadSourceId arrive as strings.
                List<WebLeadAllDetailDTO> webLeadAllDetail = new Gson().fromJson(responseArray.toString(), new TypeToken<List<WebLeadAllDetailDTO>>() {
                }.getType());

                String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
                // The old rows are deleted only after parsing succeeds, so a Gson failure leaves
                // them intact. Deleting before inserting keeps earlier syncs from duplicating
                // leads.
                dpsFunctionFlow.deleteAllWebLeadDetailByCompany(companyKey);
                for (int i = 0; i < responseArray.length(); i++) {
                    // Gson yields one DTO per array element, so index i matches the source array.
                    WebLeadAllDetailDTO lfDetail = webLeadAllDetail.get(i);
                    lfDetail.setCompanyKey(companyKey);
                    // The DTO is turned back into a JSONObject, now carrying the company key,
                    // because addAllWebLeadDetail takes JSON along with the lead id.
                    JSONObject reqObject = new JSONObject(new Gson().toJson(lfDetail));
                    dpsFunctionFlow.addAllWebLeadDetail(reqObject, lfDetail.getLeadId());
                }
            }
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            // Wrapping the error lets the catch in onResponse dismiss the dialog and report false
            // to the callback.
            throw new RuntimeException(e);
        }


    }
}
