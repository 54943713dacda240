/*
 * Fetches the full detail of one or more sales leads from the sales-automation service and
 * replaces each lead's locally stored copy, table by table, with what the server sent.
 * sendRequestSales reads the company key and employee number from shared preferences, sends one
 * Volley request and shows a spinner until the reply or an error arrives. On a reply,
 * insertSalesAppintmentToLocalDB walks the LeadExtSerDcs array and writes each lead's sections to
 * the local database through DpsFunctionFlow. After all leads are written, it queues the image
 * downloads, starts the inspection-form download for the stored lead ids and calls
 * onSuccess(true). The JSON array fields and the lead-id set are state shared across that loop,
 * and the callback is not invoked when Volley reports an error.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CurrentServicesDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadAgreementChecklist_DTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.LeadCommercialDiscountExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialInitialInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialMaintInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialScopeExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialTermsExtDcDTO;
import com.info.dreampestservices.dto.LeadContactDetailextDCDTO;
import com.info.dreampestservices.dto.LeadMarketingContentExtDc;
import com.info.dreampestservices.dto.LeadPreferenceDTO;
import com.info.dreampestservices.dto.LeadTagExtDc;
import com.info.dreampestservices.dto.LeadcommercialDetailextDCDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.TargetImageDetailExtDcDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one download. The lead-id set is never cleared in this class, so a second
 * sendRequestSales on the same instance also passes the first call's ids on to the inspection-form
 * download.
 */
public class DownloadSalesAppointment_DetailInfo {
    VolleyCallback volleyCallback;
    Activity context;
    MenuItem synchMenuItem;
    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    public int counter;
    /**
     * These arrays are fields rather than locals, so each lead iteration sets them all back to
     * null before reading its own keys. A lead that lacks a key therefore never reuses the
     * previous lead's array, and a null array is treated the same as an empty one.
     */
    org.json.JSONArray imagesDetail, documentDetail, emailDetail, jsLeadPreference, jsSoldServiceNonStandardDetail,
            jsSoldServiceStandardDetail, jsRenewals, jsLeadCommercialMaintInfoExtDc, jsLeadCommercialDiscountExtDc,
            jsLeadCommercialInitialInfoExtDc, jsLeadCommercialScopeExtDc, jsLeadCommercialTargetExtDc,
            jsLeadCommercialTermsExtDc, jsLeadAgreementChecklistSetups, jsCurrentServices, jsLeadCommercialSalesmarketingcontent,
            jsleadtagextdc, jsArrayLeadAppliedDiscount;
    /**
     * This value is sent as is in the LeadIds query parameter. Inside the parse loop a local
     * variable of the same name, taken from each parsed lead, hides this field.
     */
    String leadId = "";
    RequestQueue requestQueue;
    int pendingrequest = 0;
    /**
     * Every local read, delete and insert in this class goes through this helper, built on the
     * activity passed in.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * The case-insensitive TreeSet stores ids that differ only in letter case once, and keeps them
     * in sorted order. Its toString form, such as "[L1, L2]", is turned into the comma list sent
     * to the inspection-form download.
     */
    Set<String> set;

    /**
     * leadId2 is the LeadIds query value and is not checked or split here. The set is created once
     * here, so it collects ids across every response this instance handles.
     */
    public DownloadSalesAppointment_DetailInfo(VolleyCallback volleyCallback2, Activity context2, String leadId2) {
        volleyCallback = volleyCallback2;
        context = context2;
        leadId = leadId2;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Sends a GET request (the Volley StringRequest constructor without a method uses GET), so the
     * call returns at once. All parsing and database work happens later in the response listener,
     * which Volley runs on the main thread.
     */
    public void sendRequestSales() {

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The spinner is final so that both listeners can dismiss it. Each listener checks
        // isShowing first, because show may have failed.
        final AlertDialog progressDialog = new SpotsDialog(context, "Please wait...");
        try {
            // show can throw if the activity window is no longer valid. The error is logged and
            // the request is still sent.
            progressDialog.show();
        } catch (Exception e) {
            Log.e("ON", "  ERROR SALES APPOINTMENT DATA if.." + e);
        }
        Log.e("issue.. sales appointmnet: ", "sales appointmnet sync");
        // Both values are read at call time. The company key is read again inside the insert to
        // load the local appointment map.
        final String CompanyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        final String EmployeeNumber = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");

        Log.e("DOWNLOAD", "  SALES APPOINTMENT DATA if.." + CompanyKey);
        // The base URL from Const is followed directly by the company key, so it must already end
        // with that parameter's name. The same string is built again below for the request itself.
        String url = Const.salesAutomationDetailInfoURL(context) + CompanyKey + "&EmployeeNo=" + EmployeeNumber + "&LeadIds=" + leadId;
        Log.e("DOWNLOAD Sales Appointments url ", " url : " + url);
        StringRequest strRequest = new StringRequest(Const.salesAutomationDetailInfoURL(context) + CompanyKey
                + "&EmployeeNo=" + EmployeeNumber
                + "&LeadIds=" + leadId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("issue.. sales appointmnet: ", "sales appointmnet response");
                        Log.e("ONRESPONSE", "  SALES APPOINTMENT DATA if..");
                        // This replaces the helper made in the constructor with a fresh one before
                        // the whole response is written.
                        dpsFunctionFlow = new DpsFunctionFlow(context);
                        // The spinner is dismissed only after the insert returns, so it stays
                        // visible during the database work on the main thread.
                        insertSalesAppintmentToLocalDB(response.toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("issue.. sales appointmnet: ", "sales appointmnet error");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = Const.getHeadersMap(context);
                Log.e("Sales Headers -", "--->" + params.keySet());
                return params;
            }
        };
        Log.e("VOLLEY", "  SALES APPOINTMENT DATA if..");
        // The timeout is 300000 ms with one retry and a backoff multiplier of 1.0. Volley grows
        // the timeout by timeout × multiplier on each retry, so the retry waits 600000 ms, for up
        // to 15 minutes in all.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(strRequest);
    }

    /**
     * Writes every lead in the response. For most sections, the lead's rows are deleted first and
     * the server's rows are inserted after. A JSONException thrown anywhere stops the rest: leads
     * already written stay written, and the image download, inspection-form download and success
     * callback are all skipped.
     */
    private void insertSalesAppintmentToLocalDB(String response) {
        try {
            JSONObject finalSalesAutoJson = new JSONObject(response);
            Gson gson = new Gson();
            HashMap<String, AppointmentInfoDtoSales> localDbsalesDtoMap = new HashMap<>();
            // LeadExtSerDcs is required. If it is missing, getJSONArray throws and the catch at
            // the end ends the method before any lead is written.
            JSONArray jsonArray = finalSalesAutoJson.getJSONArray("LeadExtSerDcs");
            // Each downloaded lead is removed from this map below, so what is left are local leads
            // for this company that this response did not contain.
            localDbsalesDtoMap = dpsFunctionFlow.getAllLocalAppointmentSalesDetail(SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
            // This list collects trimmed image paths from every lead in the response. Downloads
            // start only after the loop, once every lead has been written.
            ArrayList AllLeadImagePath = new ArrayList();
            ArrayList AllFileName = new ArrayList();
            ArrayList allLeadIds = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                // This starts as an empty object rather than null. A lead without
                // ElectronicAuthorizationForm therefore has length 0 and skips the form
                // replacement further down.
                JSONObject electronicfromJsonObject = new JSONObject();
                imagesDetail = documentDetail = emailDetail = jsLeadPreference = jsSoldServiceNonStandardDetail = jsSoldServiceStandardDetail = jsRenewals = jsLeadCommercialMaintInfoExtDc = jsLeadCommercialDiscountExtDc = jsLeadCommercialInitialInfoExtDc = jsLeadCommercialScopeExtDc = jsLeadCommercialTargetExtDc = jsLeadCommercialTermsExtDc = jsLeadAgreementChecklistSetups = jsCurrentServices = jsLeadCommercialSalesmarketingcontent = jsleadtagextdc = jsArrayLeadAppliedDiscount = null;
                // Each element is parsed again from its text, so the in-place changes made to
                // sold-service objects below act on this copy.
                JSONObject finalJsonObject = new JSONObject(jsonArray.get(i).toString());
                // LeadDetail is mandatory. Unlike the optional sections below, a missing value
                // throws here and stops every remaining lead.
                JSONObject leadDetailObject = finalJsonObject.getJSONObject("LeadDetail");
                JSONObject paymentInfoObject = null, commercialDetailObject = null, contactDetailObject = null;
                // For the three optional objects, a missing key or a non-object value only logs at
                // debug level and leaves the reference null.
                try {
                    paymentInfoObject = finalJsonObject.getJSONObject("PaymentInfo");
                } catch (Exception jSonE) {
                    Log.d("Ex", "" + jSonE.toString());
                }
                try {
                    commercialDetailObject = finalJsonObject.getJSONObject("LeadCommercialDetailExtDc");
                } catch (Exception jSonE) {
                    Log.d("Ex", "" + jSonE.toString());
                }

                try {
                    contactDetailObject = finalJsonObject.getJSONObject("LeadContactDetailExtSerDc");
                } catch (Exception jSonE) {
                    Log.d("Ex", "" + jSonE.toString());
                }
                // For every optional array, a missing key or a wrong type is ignored silently and
                // the field stays null.
                try {
                    imagesDetail = finalJsonObject.getJSONArray("ImagesDetail");
                } catch (Exception jSonE) {
                }
                try {
                    documentDetail = finalJsonObject.getJSONArray("DocumentsDetail");
                } catch (Exception jSonE) {
                }
                try {
                    emailDetail = finalJsonObject.getJSONArray("EmailDetail");
                } catch (Exception jSonE) {
                }
                try {
                    jsLeadPreference = finalJsonObject.getJSONArray("LeadPreference");
                } catch (Exception jSonE) {
                }

                try {
                    jsSoldServiceNonStandardDetail = finalJsonObject.getJSONArray("SoldServiceNonStandardDetail");
                } catch (Exception jSonE) {
                }
                try {
                    jsSoldServiceStandardDetail = finalJsonObject.getJSONArray("SoldServiceStandardDetail");
                } catch (Exception jSonE) {
                }
                try {
                    jsRenewals = finalJsonObject.getJSONArray("RenewalServiceExtDcs");
                } catch (Exception jSonE) {

                }
                try {
                    jsArrayLeadAppliedDiscount = finalJsonObject.getJSONArray("LeadAppliedDiscounts");
                } catch (Exception jSonE) {

                }

                try {
                    jsLeadAgreementChecklistSetups = finalJsonObject.getJSONArray("LeadAgreementChecklistSetups");
                } catch (Exception e) {
                }
                try {
                    jsCurrentServices = finalJsonObject.getJSONArray("CurrentService");
                } catch (Exception e) {
                }
                try {
                    electronicfromJsonObject = finalJsonObject.getJSONObject("ElectronicAuthorizationForm");
                } catch (Exception jSonE) {

                }

                try {
                    jsLeadCommercialDiscountExtDc = finalJsonObject.getJSONArray("LeadCommercialDiscountExtDc");
                } catch (Exception e) {
                }
                try {
                    jsLeadCommercialInitialInfoExtDc = finalJsonObject.getJSONArray("LeadCommercialInitialInfoExtDc");
                } catch (Exception e) {
                }
                try {
                    jsLeadCommercialMaintInfoExtDc = finalJsonObject.getJSONArray("LeadCommercialMaintInfoExtDc");
                } catch (Exception e) {
                }
                try {
                    jsLeadCommercialScopeExtDc = finalJsonObject.getJSONArray("LeadCommercialScopeExtDc");
                } catch (Exception e) {
                }

                try {
                    jsLeadCommercialTargetExtDc = finalJsonObject.getJSONArray("LeadCommercialTargetExtDc");
                } catch (Exception e) {
                }
                try {
                    jsLeadCommercialTermsExtDc = finalJsonObject.getJSONArray("LeadCommercialTermsExtDc");
                } catch (Exception e) {
                }
                try {
                    jsLeadCommercialSalesmarketingcontent = finalJsonObject.getJSONArray("LeadMarketingContentExtDc");
                } catch (Exception e) {
                }
                try {
                    jsleadtagextdc = finalJsonObject.getJSONArray("LeadTagExtDcs");
                    Log.e("jsonArray_tag", "Detail " + jsleadtagextdc.toString());

                } catch (Exception e) {
                }

                // Gson maps LeadDetail straight into the DTO. The lead id used by every later
                // section comes from this object, not from the request's leadId field.
                AppointmentInfoDtoSales appointmentInfoSALESDetailObject = gson.fromJson(leadDetailObject.toString(), AppointmentInfoDtoSales.class);

                // The flag is set before the DTO is turned back into JSON, so the stored
                // appointment row carries it.
                appointmentInfoSALESDetailObject.setSyncedToServer("newSynced");
                String leadId = appointmentInfoSALESDetailObject.getLeadId();
                allLeadIds.add(appointmentInfoSALESDetailObject.getLeadId());
                // Removing a key that is absent would also be harmless; the check only guards the
                // remove call.
                if (localDbsalesDtoMap.get(leadId) != null) {
                    localDbsalesDtoMap.remove(leadId);
                }
                JSONObject leadDetailJsonObject = new JSONObject(gson.toJson(appointmentInfoSALESDetailObject));
                // The id is trimmed for this lookup only. The same result is used later to compare
                // modified dates when the payment info is replaced.
                AppointmentInfoDtoSales dbAppointmentInfoSALESDetailDTO = dpsFunctionFlow.getSalesDTODetail(appointmentInfoSALESDetailObject.getLeadId().trim());
                if (appointmentInfoSALESDetailObject != null) {
                    // When a local row exists, it is deleted before the add, so the lead ends up
                    // with exactly one appointment row instead of a duplicate. Both branches
                    // record the lead id for the inspection-form download.
                    if (dbAppointmentInfoSALESDetailDTO != null) {
                        String getLeadNumber = "" + dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales", ParameterUtill.LeadId,
                                appointmentInfoSALESDetailObject.getLeadId());
                        Log.e("getLeadNumber", "getLeadNumber.." + getLeadNumber);

                        String addSales = "" + dpsFunctionFlow.addAppointmentDetailSales(leadDetailJsonObject);
                        Log.e("ADD ", "SALES APPOINTMENT DATA if.." + addSales);
                        set.add(appointmentInfoSALESDetailObject.getLeadId());
                    }
                    if (dbAppointmentInfoSALESDetailDTO == null) {
                        String addSales = "" + dpsFunctionFlow.addAppointmentDetailSales(leadDetailJsonObject);
                        Log.e("ADD ", "SALES APPOINTMENT DATA else.." + addSales);
                        set.add(appointmentInfoSALESDetailObject.getLeadId());
                    }
                }
                if (paymentInfoObject != null) {
                    PaymentInfoSalesDTO paymentInfoSalesObject = gson.fromJson(paymentInfoObject.toString(), PaymentInfoSalesDTO.class);
                    paymentInfoSalesObject.setLeadId(leadId);
                    Log.e("SIGNATURE", paymentInfoSalesObject.getCustomerSignature() + "........." + paymentInfoSalesObject.getSalesSignature());

                    // Only a signature that checkString does not turn into an empty string is
                    // trimmed. The cut keeps the last separator. For example, "files/sig/c1.png"
                    // becomes "/c1.png".
                    if (!CommonFunction.checkString(paymentInfoSalesObject.getCustomerSignature(), "").equals("")) {
                        // Forward slash is tested first. "a\b/c.png" becomes "/c.png", but
                        // "a/b\c.png" becomes "/b\c.png", because only the last '/' is used once
                        // any '/' is present.
                        if (paymentInfoSalesObject.getCustomerSignature().contains("/")) {
                            paymentInfoSalesObject.setCustomerSignature(paymentInfoSalesObject.getCustomerSignature().substring(paymentInfoSalesObject.getCustomerSignature().lastIndexOf("/")));
                        } else if (paymentInfoSalesObject.getCustomerSignature().contains("\\")) {
                            paymentInfoSalesObject.setCustomerSignature(paymentInfoSalesObject.getCustomerSignature().substring(paymentInfoSalesObject.getCustomerSignature().lastIndexOf("\\")));
                        }
                    }

                    if (!CommonFunction.checkString(paymentInfoSalesObject.getSalesSignature(), "").equals("")) {
                        if (paymentInfoSalesObject.getSalesSignature().contains("/")) {
                            paymentInfoSalesObject.setSalesSignature(paymentInfoSalesObject.getSalesSignature().substring(paymentInfoSalesObject.getSalesSignature().lastIndexOf("/")));
                        } else if (paymentInfoSalesObject.getSalesSignature().contains("\\")) {
                            paymentInfoSalesObject.setSalesSignature(paymentInfoSalesObject.getSalesSignature().substring(paymentInfoSalesObject.getSalesSignature().lastIndexOf("\\")));
                        }
                    }


                    JSONObject paymentInfoDetailJsonObject = new JSONObject(gson.toJson(paymentInfoSalesObject));
                    if (paymentInfoSalesObject != null) {
                        // An existing local payment row decides between a plain insert and a
                        // replacement that depends on the dates.
                        PaymentInfoSalesDTO dBpaymentInfoDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(appointmentInfoSALESDetailObject.getLeadId());
                        String tablePaymentInfo = "appointment_listInfoSales_paymentInfo";
                        if (dBpaymentInfoDTO == null) {
                            dpsFunctionFlow.addRecordInTable(paymentInfoDetailJsonObject, tablePaymentInfo);
                        } else {
                            try {
                                // The dates compared are the appointment's own, server and local,
                                // not the payment row's. The local payment row is replaced only
                                // when isLocalRecordIsOld reports the local date as older. Any
                                // exception in this block, for example when no local appointment
                                // row was found earlier, leaves the local payment row unchanged.
                                String DowserModifiedDate = appointmentInfoSALESDetailObject.getModifiedDate();
                                String localModifiedDate = dbAppointmentInfoSALESDetailDTO.getModifiedDate();
                                boolean isOldRecord = dpsFunctionFlow.isLocalRecordIsOld(localModifiedDate, DowserModifiedDate);
                                if (isOldRecord) {
                                    dpsFunctionFlow.deleteSelectedTableData(tablePaymentInfo, ParameterUtill.LeadId, leadId);
                                    dpsFunctionFlow.addRecordInTable(paymentInfoDetailJsonObject, tablePaymentInfo);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                } else {
                    // With no PaymentInfo in the response, the lead's payment row is replaced by
                    // one that holds only the lead id, so later reads by LeadId still find a row.
                    PaymentInfoSalesDTO paymentInfoSalesObject = new PaymentInfoSalesDTO();
                    paymentInfoSalesObject.setLeadId(leadId);
                    JSONObject paymentInfoDetailJsonObject = new JSONObject(gson.toJson(paymentInfoSalesObject));
                    String tablePaymentInfo = "appointment_listInfoSales_paymentInfo";
                    dpsFunctionFlow.deleteSelectedTableData(tablePaymentInfo, ParameterUtill.LeadId, leadId);
                    dpsFunctionFlow.addRecordInTable(paymentInfoDetailJsonObject, tablePaymentInfo);
                }
                String leadPreferenceTbl = "appointment_listInfoSales_leadPreference";

                // The delete runs before the null check. A missing or empty LeadPreference array
                // therefore clears the lead's stored preferences instead of keeping the old ones,
                // and the sections below follow the same order.
                dpsFunctionFlow.deleteSelectedTableData(leadPreferenceTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());

                if (jsLeadPreference != null && jsLeadPreference.length() != 0) {
                    ArrayList<LeadPreferenceDTO> leadPreferenceDTOList = new ArrayList<>();
                    leadPreferenceDTOList = gson.fromJson(jsLeadPreference.toString(), new TypeToken<List<LeadPreferenceDTO>>() {
                    }.getType());
                    // Each item gets the lead id so that the LeadId delete at the next sync finds
                    // and removes these rows.
                    for (int j = 0; j < leadPreferenceDTOList.size(); j++) {
                        leadPreferenceDTOList.get(j).setLeadId(appointmentInfoSALESDetailObject.getLeadId());
                    }
                    String leadPreferenceStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadPreferenceDTOList)), leadPreferenceTbl);
                }
                dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_SoldServiceNonStandardDetail", ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());

                // Non-standard sold services are handled the same way: delete by lead, then tag
                // each item with the lead id and insert them in one batch.
                if (jsSoldServiceNonStandardDetail != null && jsSoldServiceNonStandardDetail.length() != 0) {
                    ArrayList<SoldServiceNonStandardDTO> soldServiceNonStandardDTOList = new ArrayList<>();
                    soldServiceNonStandardDTOList = gson.fromJson(jsSoldServiceNonStandardDetail.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
                    }.getType());
                    for (int j = 0; j < soldServiceNonStandardDTOList.size(); j++) {
                        soldServiceNonStandardDTOList.get(j).setLeadId(appointmentInfoSALESDetailObject.getLeadId());
                    }
                    String soldServiceNonSatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(soldServiceNonStandardDTOList)), "appointment_listInfoSales_SoldServiceNonStandardDetail");
                }
                dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_SoldServiceStandardDetail", ParameterUtill.LeadId,
                        appointmentInfoSALESDetailObject.getLeadId());

                if (jsSoldServiceStandardDetail != null && jsSoldServiceStandardDetail.length() != 0) {
                    // Each item's AdditionalParameterPriceDcs array is replaced in place by its
                    // JSON text before Gson reads the array. An item without that key makes
                    // getJSONArray throw, which ends the whole insert.
                    for (int j = 0; j < jsSoldServiceStandardDetail.length(); j++) {

                        JSONObject singleSoldServiceObj = jsSoldServiceStandardDetail.getJSONObject(j);
                        org.json.JSONArray jsArrayPriceDetails = singleSoldServiceObj.getJSONArray("AdditionalParameterPriceDcs");
                        singleSoldServiceObj.remove("AdditionalParameterPriceDcs");
                        singleSoldServiceObj.put("AdditionalParameterPriceDcs", jsArrayPriceDetails.toString());
                    }

                    ArrayList<SoldServiceStandardDTO> gsonsoldServicesStndDTOs = new ArrayList<>();
                    gsonsoldServicesStndDTOs = gson.fromJson(jsSoldServiceStandardDetail.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                    }.getType());

                    // Standard sold services are written one by one through
                    // updateAllSalesSoldService, not by the batch insert used elsewhere, after
                    // being filled with data looked up from local setup tables.
                    for (int j = 0; j < gsonsoldServicesStndDTOs.size(); j++) {
                        SoldServiceStandardDTO soldServiceNonStandardDto = gsonsoldServicesStndDTOs.get(j);
                        soldServiceNonStandardDto.setLeadId(appointmentInfoSALESDetailObject.getLeadId());
                        // Both lookups key on ServiceSysName from the server item. An unknown name
                        // yields whatever DpsFunctionFlow returns for a miss.
                        soldServiceNonStandardDto.setTaxable(dpsFunctionFlow.getIsTaxable_byServiceSysName(gsonsoldServicesStndDTOs.get(j).getServiceSysName()));
                        soldServiceNonStandardDto.setDepartmentSysName(dpsFunctionFlow.getDepartmentSysnameByServiceSysName(gsonsoldServicesStndDTOs.get(j).getServiceSysName()));
                        // This must run after the line above, because it reads the department sys
                        // name that line has just set.
                        soldServiceNonStandardDto.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(gsonsoldServicesStndDTOs.get(j).getDepartmentSysName()));
                        JSONObject soldServicesStndJO = new JSONObject(gson.toJson(soldServiceNonStandardDto));
                        // These six keys are removed from the JSON so they are not passed to
                        // updateAllSalesSoldService with the rest of the row.
                        soldServicesStndJO.remove("BundleTotalMainTenancePrice");
                        soldServicesStndJO.remove("BundleTotalInitialPrice");
                        soldServicesStndJO.remove("IsBundleHeader");
                        soldServicesStndJO.remove("IsBundleSubHeader");
                        soldServicesStndJO.remove("IsBundleFooter");
                        soldServicesStndJO.remove("IsMaintenanceHeader");
                        String soldServicesSatus = "" + dpsFunctionFlow.updateAllSalesSoldService(soldServicesStndJO);
                        Log.e("insert sold service ", "" + soldServicesSatus + "....." + appointmentInfoSALESDetailObject.getLeadId());
                    }
                }
                // Renewal rows for the lead are cleared even when the response has no renewals.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL", ParameterUtill.LeadId,
                        appointmentInfoSALESDetailObject.getLeadId());
                if (jsRenewals != null && jsRenewals.length() != 0) {
                    for (int j = 0; j < jsRenewals.length(); j++) {
                        JSONObject singleRenewalObj = jsRenewals.getJSONObject(j);
                    }
                    ArrayList<RenewalServiceExtDcs> renewalServiceExtDcses = new ArrayList<>();
                    renewalServiceExtDcses = gson.fromJson(jsRenewals.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
                    }.getType());

                    // Each renewal is serialized and written on its own through
                    // updateAll_RenewableSalesSoldService.
                    for (int j = 0; j < renewalServiceExtDcses.size(); j++) {
                        RenewalServiceExtDcs renewalServiceExtDcsO = renewalServiceExtDcses.get(j);
                        JSONObject renewaljsonService = new JSONObject(gson.toJson(renewalServiceExtDcsO));
                        String soldServicesSatus = "" + dpsFunctionFlow.updateAll_RenewableSalesSoldService(renewaljsonService);
                        Log.e("insert renewals service ", "" + soldServicesSatus + "....." + appointmentInfoSALESDetailObject.getLeadId());
                    }
                }

                // Coupons are cleared before the try, so they are removed even if the discount
                // insert below fails.
                dpsFunctionFlow.deleteAllCouponByLeadId(appointmentInfoSALESDetailObject.getLeadId());
                try {
                    // Only null is tested, so an empty array still reaches the batch insert. Any
                    // exception in this block is swallowed and the remaining sections still run.
                    if (null != jsArrayLeadAppliedDiscount) {
                        ArrayList<LeadAppliedDiscountsDTO> arrayLeadAppliedDiscountsDTOs = gson.fromJson(jsArrayLeadAppliedDiscount.toString(), new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                        }.getType());
                        dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(arrayLeadAppliedDiscountsDTOs)), "TABLE_LEAD_APPLIED_DISCOUNTS");
                    }
                } catch (Exception e) {

                }
                // Unlike the other sections, the electronic form is deleted and replaced only when
                // the response has a non-empty one. Otherwise the local form is kept.
                if (electronicfromJsonObject != null && electronicfromJsonObject.length() != 0) {
                    dpsFunctionFlow.deleteElectronicAuthBtLeadNumber(appointmentInfoSALESDetailObject.getLeadId());
                    dpsFunctionFlow.addElectronicFormByLeadId(electronicfromJsonObject.toString(), appointmentInfoSALESDetailObject.getLeadId());


                }

                String leadAgreementCHeckListTbl = "appointment_agreement_checklist_document";
                dpsFunctionFlow.deleteSelectedTableData(leadAgreementCHeckListTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                // Checklist items are inserted as Gson produced them, with no lead id set here.
                if (jsLeadAgreementChecklistSetups != null && jsLeadAgreementChecklistSetups.length() != 0) {
                    ArrayList<LeadAgreementChecklist_DTO> leadAgreementChecklistDTOs = new ArrayList<>();
                    leadAgreementChecklistDTOs = gson.fromJson(jsLeadAgreementChecklistSetups.toString(), new TypeToken<List<LeadAgreementChecklist_DTO>>() {
                    }.getType());
                    String leadAgChkListStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadAgreementChecklistDTOs)), leadAgreementCHeckListTbl);
                }


                String currentServicesTbl = "currenct_services_sales";

                dpsFunctionFlow.deleteSelectedTableData(currentServicesTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());

                if (jsCurrentServices != null && jsCurrentServices.length() != 0) {
                    ArrayList<CurrentServicesDTO> currentServicesList = new ArrayList<>();
                    currentServicesList = gson.fromJson(jsCurrentServices.toString(), new TypeToken<List<CurrentServicesDTO>>() {
                    }.getType());
                    // Current services get the lead id so the LeadId delete at the next sync
                    // removes them.
                    for (int j = 0; j < currentServicesList.size(); j++) {
                        currentServicesList.get(j).setLeadId(appointmentInfoSALESDetailObject.getLeadId());
                    }
                    String currenctServicesStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(currentServicesList)), currentServicesTbl);
                }

                String imgDetailTbl = "appointment_listInfoSales_image";
                dpsFunctionFlow.deleteSelectedTableData(imgDetailTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                if (imagesDetail != null && imagesDetail.length() != 0) {
                    ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();

                    // Every occurrence of the text LeadImagePath in the raw JSON, values included,
                    // is replaced by ParameterUtill.LeadImagePath before Gson reads it, so the key
                    // matches that constant.
                    imagesDetailList = gson.fromJson(imagesDetail.toString().replace("LeadImagePath", ParameterUtill.LeadImagePath), new TypeToken<List<ImagesDetailSalesDTO>>() {
                    }.getType());
                    for (int j = 0; j < imagesDetailList.size(); j++) {
                        try {
                            imagesDetailList.get(j).setLeadId(appointmentInfoSALESDetailObject.getLeadId());
                            // The path is cut at its last backslash or forward slash, which is
                            // kept. For example, "C:\img\a.jpg" becomes "\a.jpg". With neither
                            // separator the index is -1 and substring throws. The catch then keeps
                            // the image row but does not queue it for download.
                            int pos = Math.max(imagesDetailList.get(j).getLeadImagePath().lastIndexOf("\\"), imagesDetailList.get(j).getLeadImagePath().lastIndexOf("/"));
                            imagesDetailList.get(j).setLeadImagePath(imagesDetailList.get(j).getLeadImagePath().substring(pos));
                            AllLeadImagePath.add(imagesDetailList.get(j).getLeadImagePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // All image rows are inserted, including any whose path could not be trimmed.
                    String imgDetailStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(imagesDetailList)), imgDetailTbl);
                }

                String documentDetailTbl = "appointment_listInfoSales_document";
                dpsFunctionFlow.deleteSelectedTableData(documentDetailTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());

                if (documentDetail != null && documentDetail.length() != 0) {
                    ArrayList<DocumentsDetailSalesDTO> documentsDetailList = new ArrayList<>();
                    documentsDetailList = gson.fromJson(documentDetail.toString(), new TypeToken<List<DocumentsDetailSalesDTO>>() {
                    }.getType());
                    for (int j = 0; j < documentsDetailList.size(); j++) {
                        documentsDetailList.get(j).setLeadId(appointmentInfoSALESDetailObject.getLeadId());
                        // File names are collected across all leads in addition to the rows stored
                        // here.
                        AllFileName.add(documentsDetailList.get(j).getFileName());
                    }
                    String documentDetailStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(documentsDetailList)), documentDetailTbl);
                }


                String emailDetailTbl = "appointment_listInfoSales_email";
                dpsFunctionFlow.deleteSelectedTableData(emailDetailTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());

                if (emailDetail != null && emailDetail.length() != 0) {
                    ArrayList<EmailDetailSalesDTO> emailDetailList = new ArrayList<>();
                    emailDetailList = gson.fromJson(emailDetail.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
                    }.getType());
                    for (int j = 0; j < emailDetailList.size(); j++) {
                        emailDetailList.get(j).setLeadId(appointmentInfoSALESDetailObject.getLeadId());
                    }
                    String emailDetailStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(emailDetailList)), emailDetailTbl);
                }

                String leadCommercialDetailTbl = "appointment_lead_commercial_detaildcs";
                dpsFunctionFlow.deleteSelectedTableData(leadCommercialDetailTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                // The commercial detail object is stored as received through addRecordInTable. The
                // object built on the next lines is not passed to that call.
                if (commercialDetailObject != null && commercialDetailObject.length() != 0) {
                    LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO = new LeadcommercialDetailextDCDTO();
                    leadcommercialDetailextDCDTO.setLeadId(leadId);
                    dpsFunctionFlow.addRecordInTable(commercialDetailObject, leadCommercialDetailTbl);
                }

                String leadCommercialDiscountTbl = "appointment_lead_commercial_discountdcs";
                dpsFunctionFlow.deleteSelectedTableData(leadCommercialDiscountTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                if (jsLeadCommercialDiscountExtDc != null && jsLeadCommercialDiscountExtDc.length() != 0) {
                    ArrayList<LeadCommercialDiscountExtDcDTO> leadCommercialDiscountExtDcDTOs = new ArrayList<>();
                    leadCommercialDiscountExtDcDTOs = gson.fromJson(jsLeadCommercialDiscountExtDc.toString(), new TypeToken<List<LeadCommercialDiscountExtDcDTO>>() {
                    }.getType());
                    for (int j = 0; j < leadCommercialDiscountExtDcDTOs.size(); j++) {
                        leadCommercialDiscountExtDcDTOs.get(j).setLeadId(appointmentInfoSALESDetailObject.getLeadId());
                    }
                    String commercialDiscountStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadCommercialDiscountExtDcDTOs)), leadCommercialDiscountTbl);
                }

                // Despite its name, this variable holds the commercial initial-info table. Its
                // rows are inserted as Gson produced them, with no lead id set here.
                String commercialDiscountTbl = "TABLE_Commercial_InitialInfo_final";
                dpsFunctionFlow.deleteSelectedTableData(commercialDiscountTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                if (jsLeadCommercialInitialInfoExtDc != null && jsLeadCommercialInitialInfoExtDc.length() != 0) {
                    ArrayList<LeadCommercialInitialInfoExtDcDTO> leadCommercialInitialInfoExtDcDTOs = new ArrayList<>();
                    leadCommercialInitialInfoExtDcDTOs = gson.fromJson(jsLeadCommercialInitialInfoExtDc.toString(), new TypeToken<List<LeadCommercialInitialInfoExtDcDTO>>() {
                    }.getType());
                    String commercialDiscountStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadCommercialInitialInfoExtDcDTOs)), "TABLE_Commercial_InitialInfo_final");
                }

                // Maintenance info follows the same pattern: delete by lead id, then batch insert
                // of the server rows as given.
                String commercialMaintTbl = "TABLE_Commercial_Maint_Info_final";
                dpsFunctionFlow.deleteSelectedTableData(commercialMaintTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                if (jsLeadCommercialMaintInfoExtDc != null && jsLeadCommercialMaintInfoExtDc.length() != 0) {
                    ArrayList<LeadCommercialMaintInfoExtDcDTO> leadCommercialMaintInfoExtDcDTOs = new ArrayList<>();
                    leadCommercialMaintInfoExtDcDTOs = gson.fromJson(jsLeadCommercialMaintInfoExtDc.toString(), new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {
                    }.getType());
                    String commercialMaintStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadCommercialMaintInfoExtDcDTOs)), "TABLE_Commercial_Maint_Info_final");
                }

                // Scope rows follow the same delete-then-insert pattern, with no lead id set on
                // the items.
                String leadCommercialScopeTbl = "TABLE_COMMERCIAL_SCOPE_FINAL";
                dpsFunctionFlow.deleteSelectedTableData(leadCommercialScopeTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                if (jsLeadCommercialScopeExtDc != null && jsLeadCommercialScopeExtDc.length() != 0) {
                    ArrayList<LeadCommercialScopeExtDcDTO> leadCommercialScopeExtDcDTOs = new ArrayList<>();
                    leadCommercialScopeExtDcDTOs = gson.fromJson(jsLeadCommercialScopeExtDc.toString(), new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                    }.getType());
                    String commercialScopeStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadCommercialScopeExtDcDTOs)), "TABLE_COMMERCIAL_SCOPE_FINAL");
                }

                String LeadCommercialTargetTbl = "TABLE_COMMERCIAL_TARGET_FINAL";
                dpsFunctionFlow.deleteSelectedTableData(LeadCommercialTargetTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                // Target images are cleared together with the targets, because they are rebuilt
                // below only from the image arrays nested in each target.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_COMMERCIAL_TARGET_IMAGE_FINAL", ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                if (jsLeadCommercialTargetExtDc != null && jsLeadCommercialTargetExtDc.length() != 0) {
                    ArrayList<LeadCommercialTargetExtDcDTO> leadCommercialTargetExtDcDTOs = new ArrayList<>();
                    leadCommercialTargetExtDcDTOs = gson.fromJson(jsLeadCommercialTargetExtDc.toString(), new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                    }.getType());
                    // Targets use insertMultipleRecords, not the _ContentValues variant used for
                    // the other sections.
                    String LeadCommercialTargetStatus = "" + dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(leadCommercialTargetExtDcDTOs)), "TABLE_COMMERCIAL_TARGET_FINAL");


                    // The images are read from the raw JSON objects, not from the target DTOs, and
                    // each image gets the lead id before its batch insert.
                    for (int i1 = 0; i1 < jsLeadCommercialTargetExtDc.length(); i1++) {
                        JSONObject singleObject = jsLeadCommercialTargetExtDc.getJSONObject(i1);
                        // optJSONArray returns null when TargetImageDetailExtDc is absent, so
                        // such a target is skipped by the null test on the next line.
                        JSONArray targetImagesArray = singleObject.optJSONArray("TargetImageDetailExtDc");
                        if (targetImagesArray != null && targetImagesArray.length() > 0) {
                            ArrayList<TargetImageDetailExtDcDTO> targetImageDetailExtDcDTOList = new ArrayList<>();
                            targetImageDetailExtDcDTOList = gson.fromJson(targetImagesArray.toString(), new TypeToken<List<TargetImageDetailExtDcDTO>>() {
                            }.getType());

                            for (int j1 = 0; j1 < targetImageDetailExtDcDTOList.size(); j1++) {
                                targetImageDetailExtDcDTOList.get(j1).setLeadId(appointmentInfoSALESDetailObject.getLeadId());
                            }

                            String targetImageDetailDTOStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(targetImageDetailExtDcDTOList)), "TABLE_COMMERCIAL_TARGET_IMAGE_FINAL");
                        }
                    }
                }

                String leadCommercialTermsTbl = "appointment_leadCommercialTermsExtDc";
                dpsFunctionFlow.deleteSelectedTableData(leadCommercialTermsTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());

                // Commercial terms are replaced in one batch. The count is logged only.
                if (jsLeadCommercialTermsExtDc != null && jsLeadCommercialTermsExtDc.length() != 0) {
                    ArrayList<LeadCommercialTermsExtDcDTO> leadCommercialTermsExtDcDTOS = new ArrayList<>();
                    leadCommercialTermsExtDcDTOS = gson.fromJson(jsLeadCommercialTermsExtDc.toString(), new TypeToken<List<LeadCommercialTermsExtDcDTO>>() {
                    }.getType());
                    String driodLeadCommercialTermsExtDcDCsStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadCommercialTermsExtDcDTOS)), leadCommercialTermsTbl);
                    Log.e("FINAL SALES AUTO JSON tag count", "----->" + driodLeadCommercialTermsExtDcDCsStatus);
                }

                String leadCommercialSalesmarketTbl = "appointment_leadCommercialsalesmarketing";
                dpsFunctionFlow.deleteSelectedTableData(leadCommercialSalesmarketTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                // Marketing content rows are inserted as Gson produced them, after the lead's old
                // rows are deleted.
                if (jsLeadCommercialSalesmarketingcontent != null && jsLeadCommercialSalesmarketingcontent.length() != 0) {
                    ArrayList<LeadMarketingContentExtDc> leadMarketingContentExtDcDTOS = new ArrayList<>();
                    leadMarketingContentExtDcDTOS = gson.fromJson(jsLeadCommercialSalesmarketingcontent.toString(), new TypeToken<List<LeadMarketingContentExtDc>>() {
                    }.getType());
                    String leadCommercialSalesmarketStatus = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadMarketingContentExtDcDTOS)), leadCommercialSalesmarketTbl);
                }

                String leadtagextdctbl = "table_lead_tag_ext_dc";
                dpsFunctionFlow.deleteSelectedTableData(leadtagextdctbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                // Tag rows follow the same delete-then-insert order, so a lead without
                // LeadTagExtDcs ends up with no local tags.
                if (jsleadtagextdc != null && jsleadtagextdc.length() != 0) {
                    ArrayList<LeadTagExtDc> leadTagExtDcs = new ArrayList<>();
                    leadTagExtDcs = gson.fromJson(jsleadtagextdc.toString(), new TypeToken<List<LeadTagExtDc>>() {
                    }.getType());
                    String jsArraytagcount = "" + dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadTagExtDcs)), leadtagextdctbl);
                    Log.e("sync tag count", "---sync tag-->" + jsArraytagcount);

                }


                String contactDetailTbl = "TABLE_Sales_LeadContactDetailExtDc";
                dpsFunctionFlow.deleteSelectedTableData(contactDetailTbl, ParameterUtill.LeadId, appointmentInfoSALESDetailObject.getLeadId());
                // The contact detail object is stored as received. The DTO given the lead id on
                // the next lines is not the object written.
                if (contactDetailObject != null && contactDetailObject.length() != 0) {
                    LeadContactDetailextDCDTO leadContactDetailextDCDTO = new LeadContactDetailextDCDTO();
                    leadContactDetailextDCDTO.setLeadId(leadId);
                    dpsFunctionFlow.addRecordInTable(contactDetailObject, contactDetailTbl);
                }

            }


            // URLs are the download base plus the trimmed path. For example, a path "/a.jpg" is
            // appended as is, so the separator kept by the trim joins the two parts.
            if (AllLeadImagePath != null && AllLeadImagePath.size() > 0) {
                for (int j = 0; j < AllLeadImagePath.size(); j++) {
                    downloadAllImages(Const.salesAutomationDownloadURL(context) + AllLeadImagePath.get(j));
                }
            }
            if (set.size() > 0) {

                // Set.toString gives "[L1, L2]". The substring drops the brackets and replaceAll
                // removes every space, giving "L1,L2". A space inside an id would be removed as
                // well.
                String finalString = set + "";
                finalString = finalString.substring(1, finalString.length() - 1).replaceAll(" ", "");
                Download_All_Sales_InspectionForm.Download_All_Sales_InspectionForm(context, finalString);
            }

            // This is reached only when every lead was written without a JSONException. No failure
            // callback is sent from this class.
            volleyCallback.onSuccess(true);
        } catch (JSONException e) {

            Log.d("Exception Insert Sales", "" + e.toString());
        }
    }


    /**
     * Starts an asynchronous load into ImageLoader's cache and returns at once. ImageLoader must
     * already be initialised elsewhere, or getInstance().loadImage throws.
     */
    public void downloadAllImages(String url) {
        // Disk caching keeps the downloaded file for later offline display. RGB_565 uses 2 bytes
        // per pixel instead of the 4 of ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // Every listener method is empty, so a failed or cancelled download is not reported or
        // retried.
        ImageLoader.getInstance().loadImage(url, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }
}
