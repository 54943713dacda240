/*
 * Downloads all opportunity lead details for a date range and replaces the locally stored lead
 * rows and their address and account-company child rows. The range comes from saved filter
 * preferences or, when either is blank, from the `DISPLAY_LEAD_FOR` setting. A progress dialog
 * stays up during the request, and cancelling it cancels the request. A network error shows a
 * dialog whose Try again button reruns the whole download. Results go to the caller's callback
 * tagged `SetupActions.LEAD_DETAIL_DOWNLOAD`: true only when a non-empty array was received and
 * stored.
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
import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.R;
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

public class LeadNowLeadDetailDownload_V2 {
    Context context;

    /**
     * Asynchronous; it returns after queueing the request. Each call, including a retry from the
     * error dialog, creates its own progress dialog and request.
     */
    public static void downloadAllLeadDetail(final Context context , final VolleyCallback volleyCallback) {
       final CRM_DpsFunctionFlow dpsFunctionFlow = new CRM_DpsFunctionFlow(context);
        final AlertDialog progressDialog = new SpotsDialog(context, "Please wait while loading updates...");
        progressDialog.show();
        String employeeID = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        String lastModifiedDate = SharedPreferenceData.getSharedPrefer(context, "leadDetailLastModifiedDate"+employeeID);
        lastModifiedDate = CommonFunction.checkString(lastModifiedDate, "");
        String startDate = SharedPreferencesUtility.getStringPreferences(context, "Filtered_Fromdate_opportunity");
        String endDate = SharedPreferencesUtility.getStringPreferences(context, "Filtered_todate_opportunity");
        // Both filter dates must be non-blank to be used as they are. Otherwise the range comes
        // from `DISPLAY_LEAD_FOR`: `currentday` gives today for both ends, `currentmonth` takes
        // elements 0 and 1 of the month list, and `pastfuture` derives both ends from
        // `DISPLAY_OPPORTUNITY_DAYS`. Any other value leaves the stored, possibly blank, dates in
        // place.
        if (CommonFunction.checkStringisNull(startDate,"").equalsIgnoreCase("") ||
                CommonFunction.checkStringisNull(endDate,"").equalsIgnoreCase("")){
            String leadDetailFor = PreferenceConnector.readString(context, "DISPLAY_LEAD_FOR", "");
            if(leadDetailFor.equals("currentday")){
                startDate = CommonFunction.getCurrentDate_MMDDYYYY();
                endDate = CommonFunction.getCurrentDate_MMDDYYYY();
            }else if(leadDetailFor.equals("currentmonth")){
                ArrayList<String> startEndDate = CommonFunction.getMonthStartEndDate();
                startDate = startEndDate.get(0);
                endDate = startEndDate.get(1);
            }else if(leadDetailFor.equals("pastfuture")){
                // The day count defaults to "0" when unset. A non-numeric stored value makes
                // `parseInt` throw `NumberFormatException` here, before any request is made.
                startDate = CommonFunction.get_fromdate_fromdays(Integer.parseInt(PreferenceConnector.readString(context, "DISPLAY_OPPORTUNITY_DAYS", "0")));
                endDate = CommonFunction.get_todate_fromdays(Integer.parseInt(PreferenceConnector.readString(context, "DISPLAY_OPPORTUNITY_DAYS", "0")));
            }
        }

        String URLWEService = Const.getAllOpportunity_V2(context);

        // `appendQueryParameter` percent-encodes each value, so slashes in the dates are sent
        // encoded.
        String urlString = Uri.parse(URLWEService).buildUpon()
                .appendQueryParameter("lastModifiedDate", "")
                .appendQueryParameter("startDate", startDate)
                .appendQueryParameter("endDate", endDate)
                .build().toString();
        // Uses the two-listener `StringRequest` constructor, which issues a GET.
        final StringRequest stringRequest = new StringRequest(urlString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response",response);
                        try {
                            if (response != null) {
                                // The body must be a JSON array. Any other text throws
                                // `JSONException`, which dismisses the dialog and reports false
                                // without touching stored data.
                                JSONArray responseObj = new JSONArray(response);
                                if (responseObj.length()>0) {
                                    // Storing runs synchronously on this thread, so the true
                                    // callback fires only after the rows are written and the
                                    // dialog is dismissed.
                                    insertAllLeadDetail(responseObj, dpsFunctionFlow, progressDialog, context);
                                    volleyCallback.onSuccess(true, SetupActions.LEAD_DETAIL_DOWNLOAD);
                                }else {
                                    String company_id = SharedPreferencesUtility.getStringPreferences(
                                            context, "CompanyKey");
                                    dpsFunctionFlow.CRM_deleteAllLeadDetailByCompany(company_id);
                                    volleyCallback.onSuccess(false, SetupActions.LEAD_DETAIL_DOWNLOAD);
                                    SharedPreferenceData.setSharedPrefer(context, "leadDetailLastModifiedDate"+employeeID, "null");

                                    if(progressDialog!=null && progressDialog.isShowing()){
                                        progressDialog.dismiss();
                                    }
                                }

                            } else {
                                String company_id = SharedPreferencesUtility.getStringPreferences(
                                        context, "CompanyKey");
                                dpsFunctionFlow.CRM_deleteAllLeadDetailByCompany(company_id);
                                volleyCallback.onSuccess(false, SetupActions.LEAD_DETAIL_DOWNLOAD);
                                SharedPreferenceData.setSharedPrefer(context, "leadDetailLastModifiedDate"+employeeID, "null");

                                if(progressDialog!=null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            if(progressDialog!=null && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            volleyCallback.onSuccess(false, SetupActions.LEAD_DETAIL_DOWNLOAD);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The error dialog is built before the progress dialog is dismissed. Try again
                // calls the method anew rather than re-adding this request, and Cancel only closes
                // the dialog, so the callback is never invoked on this path.
                new AlertDialog.Builder(context)
                        .setTitle("Something went wrong")
                        .setMessage("Please try again, Are you sure you have working network connection?")
                        .setPositiveButton(R.string.Try_again, new DialogInterface.OnClickListener() {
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

                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = Const.getHeadersMap(context);
                return params;
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // Allows up to 300000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

        // The listener is attached after queueing. Cancelling the dialog cancels the request, and
        // Volley then delivers neither listener, so no callback is made.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("Dialog cancel", "Dialog cancel");
                stringRequest.cancel();
            }
        });


    }

    /**
     * Each item's `SourceIdsList` is turned into text so Gson maps it as a string. Example: the
     * array [4,9] becomes the string "[4,9]". Gson then maps the whole array to DTOs, existing
     * rows are deleted, and each item is re-inserted with its four child objects.
     */
    private static void insertAllLeadDetail(JSONArray responseObj, CRM_DpsFunctionFlow dpsFunctionFlow
            , AlertDialog progressDialog, Context context) {
        try {

            for(int i=0;i<responseObj.length();i++){
                // A missing or null SourceIdsList is stored as "[]". getJSONArray throws when it is
                // any other non-array value. That ends the method before any delete, so existing
                // rows stay.
                JSONArray sourceIdjson = responseObj.getJSONObject(i).isNull("SourceIdsList")
                        ? null : responseObj.getJSONObject(i).getJSONArray("SourceIdsList");

                if(sourceIdjson == null){
                    responseObj.getJSONObject(i).put("SourceIdsList", "[]");
               }else {
                    responseObj
                            .getJSONObject(i)
                            .put("SourceIdsList", sourceIdjson+"");
                }

            }
            // The only caller passes a non-empty array, so this branch always runs there.
            if (responseObj.length() > 0) {
                Gson gson = new Gson();
                List<CRM_LeadAllDetailDTO> leadDetailDB_dtoList = gson.fromJson(responseObj.toString(), new TypeToken<List<CRM_LeadAllDetailDTO>>() {
                }.getType());
                String company_id = SharedPreferencesUtility.getStringPreferences(
                        context, "CompanyKey");
                // Deletion happens only after Gson has mapped the whole array, so a mapping
                // failure leaves the old rows in place.
                dpsFunctionFlow.CRM_deleteAllLeadDetailByCompany(company_id);
                dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_LEAD_DETAIL_CUSTOMER_SERVICE_ADDRESS","","");
                dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS","","");
                dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS","","");
                dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY","","");
                for (int i =0; i<responseObj.length(); i ++){

                // Gson keeps array order, so DTO i and JSON object i describe the same lead.
                CRM_LeadAllDetailDTO leadAllDetailDTO = leadDetailDB_dtoList.get(i);
                    // The company key is stamped on each lead so the company-scoped delete above
                    // finds these rows on the next download. The DTO is then re-serialised into
                    // the JSON form the insert expects.
                    leadAllDetailDTO.setCompanykey(SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
                    String crmleadNewString = new Gson().toJson(leadAllDetailDTO);
                    JSONObject crmleadNewJsonobj = new JSONObject(crmleadNewString);
                    dpsFunctionFlow.CRM_addAllLeadDetail(crmleadNewJsonobj);
                    JSONObject serviceAddress = new JSONObject();
                    JSONObject billingAddress = new JSONObject();
                    JSONObject oppAddress = new JSONObject();
                    JSONObject acctcompany = new JSONObject();
                    // Each child object is tagged with its lead's `OpportunityId` to link it to
                    // the parent row. A missing or non-object key throws here, so only that child
                    // is skipped and the rest of the lead and later leads still insert.
                    try {

                        serviceAddress = responseObj.getJSONObject(i).getJSONObject("ServiceAddress");
                        serviceAddress.put("OpportunityId", leadAllDetailDTO.getOpportunityId());
                        dpsFunctionFlow.CRM_addAllLeadDetail_serviceaddress(serviceAddress);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        serviceAddress = new JSONObject();
                    }
                    try {
                        billingAddress = responseObj.getJSONObject(i).getJSONObject("BillingAddress");
                        billingAddress.put("OpportunityId", leadAllDetailDTO.getOpportunityId());
                        dpsFunctionFlow.CRM_addAllLeadDetail_billingaddress(billingAddress);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        billingAddress = new JSONObject();
                    }

                    try {
                        oppAddress = responseObj.getJSONObject(i).getJSONObject("OpportunityContactAddress");
                        oppAddress.put("OpportunityId", leadAllDetailDTO.getOpportunityId());
                        dpsFunctionFlow.CRM_addAllLeadDetail_opportunityaddress(oppAddress);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        oppAddress = new JSONObject();
                    }

                    try {
                        acctcompany = responseObj.getJSONObject(i).getJSONObject("AccountCompany");
                        acctcompany.put("OpportunityId", leadAllDetailDTO.getOpportunityId());
                        dpsFunctionFlow.CRM_addAllLeadDetail_accountcompany(acctcompany);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        acctcompany = new JSONObject();
                    }
                }
            }
            // Dismissed here on the success path. The `JSONException` catch below dismisses it
            // too, leaving any rows already inserted in place.
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();

            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

    }
}
