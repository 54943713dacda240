/*
 * Builds one batch of lead updates from the rows DpsFunctionFlow keeps pending and posts it with
 * Volley to the UpdateLead endpoint under the stored session URL. Each row carries its customer,
 * service-location, billing-location and point-of-contact details as JSON strings. These are
 * parsed into DTOs and nested back as objects under the keys UpdateLeadAllDetailDTO reads. The raw
 * rows that reached the batch are collected beside it, so the success listener deletes exactly
 * those and then signals the caller. A failure shows a dialog whose retry runs the whole method
 * again from the table, and an exception outside the per-row step ends the method without any
 * callback.
 */
package com.info.dreampestservices.datasynch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.BillingLocationDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerPocExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.ServiceLocationDcDTO;
import com.info.dreampestservices.leadNow.dto.leadUpdateDTO.UpdateLeadAllDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the locally updated lead details to the server and clears the ones sent from the database on success.
 */
public class LeadNowLeadDetailSynch {
    /**
     * Sends every pending lead update in one POST, then deletes the rows it sent from
     * lead_detail_customer_update once the server answers. volleyCallback gets LEAD_DETAIL_SYNC
     * when that succeeds or when nothing is pending. Without internet, no request is made and the
     * callback is not called.
     */
    public static void updateLeadDetailToServer(final Context context, final VolleyCallback volleyCallback)
    {
        // Final because the anonymous success listener uses it later to delete the sent rows.
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        try {
            // The pending rows are read and parsed before the internet check, so this work happens
            // even when the device is offline.
            JSONArray jsonArray = dpsFunctionFlow.getAllLeadUpdate();

            // Request payload: one converted update object for each row that converted without an
            // exception.
            JSONArray jsonArray1 = new JSONArray();
            // The stored rows whose update went into the batch, as they were read.
            final JSONArray sentRows = new JSONArray();
            ArrayList<LeadAllDetailDTOC> listExt = new ArrayList<>();
            // Gson maps the stored rows to LeadAllDetailDTOC objects in the same order, so index i
            // names the same row in listExt and in jsonArray.
            listExt = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadAllDetailDTOC>>(){}.getType());

            if (CommonFunction.haveInternet(context)){
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < listExt.size(); i++) {
                        try {
                            // serializeNulls writes null DTO fields as JSON null instead of
                            // dropping them, so every key stays in the rebuilt objects. A detail
                            // column holding null parses to a null DTO, and toJson then gives the
                            // text null, which new JSONObject rejects, so that row is skipped.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            CustomerExtDcDTO leadCustomerAllExtDTO = gson.fromJson(listExt.get(i).getCustomerExtDc(), CustomerExtDcDTO.class);
                            ServiceLocationDcDTO leadServiceLocationAllDto = gson.fromJson(listExt.get(i).getServiceLocationDc(), ServiceLocationDcDTO.class);
                            BillingLocationDcDTO leadBillingLocationAllDto = gson.fromJson(listExt.get(i).getBillingLocationDc(), BillingLocationDcDTO.class);
                            CustomerPocExtDcDTO leadPocExtAllDto = gson.fromJson(listExt.get(i).getCustomerPocExtDc(), CustomerPocExtDcDTO.class);

                            // The whole row is turned into a mutable JSONObject so its
                            // string-valued detail keys can be swapped for nested objects.
                            JSONObject jsonLeadDetail = new JSONObject(gson.toJson(listExt.get(i)));
                            JSONObject jsonLeadCustomer = new JSONObject(gson.toJson(leadCustomerAllExtDTO));
                            JSONObject jsonLeadSL = new JSONObject(gson.toJson(leadServiceLocationAllDto));
                            JSONObject jsonLeadBl = new JSONObject(gson.toJson(leadBillingLocationAllDto));
                            JSONObject jsonLeadPocExt = new JSONObject(gson.toJson(leadPocExtAllDto));

                            // Replace the stored detail strings with the objects the update API expects
                            jsonLeadDetail.remove("CustomerExtDc");
                            jsonLeadDetail.remove("ServiceLocationDc");
                            jsonLeadDetail.remove("BillingLocationDc");
                            jsonLeadDetail.remove("CustomerPocExtDc");


                            jsonLeadDetail.put("UpdateLeadCustomerExtDc",jsonLeadCustomer);
                            jsonLeadDetail.put("CustomerPrimaryServiceAddressDc",jsonLeadSL);
                            jsonLeadDetail.put("CustomerPrimaryBillingAddressDc",jsonLeadBl);
                            // The point-of-contact object goes back under the same key that was
                            // removed above, now holding an object instead of a string.
                            jsonLeadDetail.put("CustomerPocExtDc",jsonLeadPocExt);

                            // Gson fills only the fields UpdateLeadAllDetailDTO declares, so any
                            // other keys left on the row are dropped from the payload.
                            UpdateLeadAllDetailDTO updateLeadAllDetailDTO = gson.fromJson(jsonLeadDetail.toString(), UpdateLeadAllDetailDTO.class);
                            // The company id and POC id sit on the top-level row and are copied
                            // into the nested objects; if either nested object is null this throws
                            // and the row is skipped.
                            updateLeadAllDetailDTO.getUpdateLeadCustomerExtDc().setCompanyId(listExt.get(i).getCompanyId());
                            updateLeadAllDetailDTO.getCustomerPocExtDc().setPocId(listExt.get(i).getPocId());

                            JSONObject jsonObject = new JSONObject(gson.toJson(updateLeadAllDetailDTO));
                            jsonArray1.put(jsonObject);
                            // Added only after the payload put above has succeeded, so sentRows
                            // and jsonArray1 hold the same rows in the same order, and a failed
                            // row is in neither and stays in the table.
                            sentRows.put(jsonArray.getJSONObject(i));
                        }catch (Exception e){
                            // A failing row is logged and skipped, and the loop goes on with the
                            // next one.
                            e.printStackTrace();
                        }

                    }
                    // The dialog and the POST go ahead even when every row was skipped;
                    // updateLeadExtDcs is then an empty array and the success path deletes
                    // nothing.
                    final AlertDialog progressDialog= new SpotsDialog(context,"Please wait...");
                    progressDialog.show();

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("updateLeadExtDcs", jsonArray1);
                    Log.e("LeadUpdate",jsonObject.toString());
                    // The URL is the Session preference followed by the UpdateLead path, and the
                    // body is a single object wrapping the batch as updateLeadExtDcs.
                    JsonObjectRequest timeStampRequest = new JsonObjectRequest(Request.Method.POST, SharedPreferencesUtility.getStringPreferences(context, "Session") + "/api/LeadNowAppToSalesProcess/UpdateLead", jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The sent rows are deleted before the callback runs. A row that
                                // was skipped, or saved again while the request was out, stays for
                                // the next sync.
                                for (int i = 0; i < sentRows.length(); i++) {
                                    dpsFunctionFlow.deleteLeadUpdateAsSent(sentRows.getJSONObject(i));
                                }

                                volleyCallback.onSuccess(true, SetupActions.LEAD_DETAIL_SYNC);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                // A failed delete lands here: the dialog is closed, volleyCallback
                                // is not called, and rows not yet deleted stay pending.
                                e.printStackTrace();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The error path never calls volleyCallback; the user chooses between
                            // retrying and giving up.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            alertDialog.setTitle("Lead Update Failed").setMessage("Please try again, Are you sure you have working network connection?").setPositiveButton(R.string.Try_again, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry starts from scratch: the table is read again, so rows
                                    // saved since the first attempt are sent too.
                                    updateLeadDetailToServer(context, volleyCallback);
                                }
                            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel leaves every row pending for a later sync.
                                    dialog.dismiss();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        }
                    }) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {


                            return Const.getHeadersMap(context);
                        }
                    };


                    // Access the RequestQueue through your singleton class.
                    RequestQueue queue = AppController.getInstance().getRequestQueue();
                    // Each attempt waits up to 60000 ms before timing out, with Volley's default
                    // retry count and backoff multiplier.
                    timeStampRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(timeStampRequest);



                } else {
                    // Nothing is pending, so success is reported at once with no dialog and no
                    // request.
                    volleyCallback.onSuccess(true, SetupActions.LEAD_DETAIL_SYNC);
                }
            }



        } catch (Exception e) {

        }
    }
}
