/*
 * Downloads the sales leads for the company key and employee number held in shared preferences and
 * mirrors them into the local database through DpsFunctionFlow. sendRequestSales sends one Volley
 * request behind a progress dialog and hands the response body to insertSalesAppintmentToLocalDB.
 * For each lead, that method keeps either the server copy or the local copy, chosen by a
 * modified-date check and the sync flag. It rewrites the child tables of server copies and posts
 * kept local copies that are not "yesSynced" back to the server. It then queues image downloads,
 * drops local leads missing from the response unless they are still "notSynced", requests
 * inspection forms for the ids gathered in set, and reports through volleyCallback.onSuccess.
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
import com.android.volley.RetryPolicy;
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
 * The lead-id set and the timing fields belong to the instance, so repeated calls on the same
 * object share them.
 */
public class DownloadSalesAppointment {


    /**
     * These hold the sections of the lead being processed, filled from the matching keys of one
     * LeadExtSerDcs entry. They are fields rather than locals, which is why each loop pass sets
     * them back to null before it reads the next lead.
     */
    JSONArray jsLeadCommercialDetailExtDc, jsLeadCommercialDiscountExtDc, jsLeadCommercialInitialInfoExtDc, jsLeadCommercialMaintInfoExtDc,
            jsLeadCommercialScopeExtDc, jsLeadCommercialTargetExtDc, jsLeadCommercialTermsExtDc;
    JSONArray jsCurrentServices, jsArrayLeadAppliedDiscount;
    MenuItem synchMenuItem;
    VolleyCallback volleyCallback;
    DpsFunctionFlow dpsFunctionFlow;
    Activity context;
    int pendingrequest = 0;

    RequestQueue requestQueue;

    /**
     * Builds the database helper from the activity and creates an empty lead-id set. Nothing is
     * sent until sendRequestSales is called. The same activity is later used for preferences, the
     * dialog and URL building.
     */
    public DownloadSalesAppointment(VolleyCallback volleyCallback, Activity context) {
        this.volleyCallback = volleyCallback;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        // Case-insensitive ordering makes ids that differ only in letter case count as one entry.
        // No shown method empties this set, so ids added in an earlier run on this instance are
        // still present in the next inspection-form request.
        set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * These are more per-lead section arrays. Each is null when the current lead lacks the key,
     * and a null or empty array makes the matching block below only clear the lead's old rows.
     */
    JSONArray jsRenewals, jsSoldServiceStandardDetail, jsSoldServiceNonStandardDetail, jsLeadPreference;
    JSONArray jsLeadCommercialSalesmarketingcontent, jsleadtagextdc;
    /**
     * Wall-clock times in milliseconds around one request. They are used only to log how long the
     * download and insert took.
     */
    long startTime, endTime;
    JSONArray jsLeadAgreementChecklistSetups;
    JSONArray imagesDetail, documentDetail, emailDetail;
    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    public int counter;
    /**
     * Lead ids whose server copy was written locally during a run. At the end they are joined into
     * one comma-separated list for Download_All_Sales_InspectionForm.
     */
    Set<String> set;

    /**
     * Sends one request to the sales automation endpoint and returns at once; the response or
     * error arrives later through the listeners below. The result is reported only through
     * volleyCallback. On the success path that happens from inside insertSalesAppintmentToLocalDB.
     */
    public void sendRequestSales() {
        // The shared queue comes from AppController. This local variable hides the requestQueue
        // field of the same name.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The dialog is final so the anonymous listeners can dismiss it. Both listeners check
        // isShowing first, so a dialog that failed to show or was already closed is left alone.
        final AlertDialog progressDialog = new SpotsDialog(context, "Please wait...");
        // If show throws, the exception is only logged and the request is still sent, with
        // startTime already recorded.
        try {
            startTime = System.currentTimeMillis();
            progressDialog.show();
        } catch (Exception e) {
            Log.e("ON", "  ERROR SALES APPOINTMENT DATA if.." + e);
        }
        Log.e("issue.. sales appointmnet: ", "sales appointmnet sync");
        // Both values are read from preferences with no check and concatenated unencoded into the
        // URL. The company key goes directly after the base URL, and the employee number goes
        // after "&EmployeeNo=".
        String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        String employeeNo = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");
        final String empNoAndCompKey = companyKey;
        Log.e("DOWNLOAD", "  SALES APPOINTMENT DATA if.." + empNoAndCompKey);

        // urlStr is built only for the log line. The request below repeats the same concatenation,
        // so a change to the URL has to be made in both places.
        String urlStr = Const.salesAutomationBaseURL(context) + companyKey + "&EmployeeNo=" + employeeNo;
        Log.e("DOWNLOAD Sales Appointments url ", " url : " + urlStr);
        // With no method argument, this StringRequest constructor issues a GET. The body arrives
        // as a String and is parsed in insertSalesAppintmentToLocalDB.
        StringRequest stringRequest = new StringRequest(Const.salesAutomationBaseURL(context) + companyKey + "&EmployeeNo=" + employeeNo,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("issue.. sales appointmnet: ", "sales appointmnet response");
                        Log.e("ONRESPONSE", "  SALES APPOINTMENT DATA if..");
                        // A fresh DpsFunctionFlow replaces the one made in the constructor before
                        // the insert uses it.
                        dpsFunctionFlow = new DpsFunctionFlow(context);

                        // Volley delivers this listener on the main thread by default, so the
                        // whole parse and every database write run there before the dialog is
                        // dismissed. volleyCallback.onSuccess is called inside this call, so the
                        // caller learns the result while the dialog may still be showing.
                        insertSalesAppintmentToLocalDB(response.toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            endTime = System.currentTimeMillis();
                            // These are two views of the same span. elapsedMinutes is the
                            // fractional total, and secondsDisplay is the whole seconds modulo 60.
                            // For 95,500 ms the log reads about 1.59 minutes and 35 seconds,
                            // because 95,500 / 60,000 ≈ 1.59 and 95 % 60 = 35.
                            double elapsedSeconds = (endTime - startTime) / 1000.0;
                            double elapsedMinutes = elapsedSeconds / 60.0;

                            // Integer division drops the milliseconds before the modulo, so 95,500
                            // ms becomes 95 seconds.
                            long elapsedTime = (endTime - startTime) / 1000;
                            long secondsDisplay = elapsedTime % 60;
                            Log.e("Total time in data insertion...............", elapsedMinutes + " minutes and " + secondsDisplay + " seconds.");


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("issue.. sales appointmnet: ", "sales appointmnet error");
                // On failure the dialog is dismissed and volleyCallback is told the sync did not
                // succeed; nothing local changes.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                volleyCallback.onSuccess(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built by Const.getHeadersMap when Volley asks for them. Only the key
                // names are logged, not their values.
                Map<String, String> params = Const.getHeadersMap(context);
                Log.e("Sales Headers -", "--->" + params.keySet());
                return params;

            }
        };
        Log.e("VOLLEY", "  SALES APPOINTMENT DATA if..");
        // 300000 ms is five minutes. The whole response body must arrive within this window,
        // because parsing starts only once it is complete.
        int socketTimeout = 300000;//5 minutes
        // Volley's default retry count and backoff multiplier are kept; only the initial timeout
        // differs from the library default.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Adding the request to the queue starts it asynchronously, so sendRequestSales returns
        // before any result arrives.
        requestQueue.add(stringRequest);

    }

    /**
     * Parses the response body and updates the local tables. The required keys are CompanyDetail,
     * LeadExtSerDcs and each lead's LeadDetail. getJSONObject and getJSONArray throw when a key is
     * absent, so a missing required key ends the run in the catch below. Only JSONException is
     * caught; other runtime exceptions, such as a null lead id reaching trim, leave the method
     * without any volleyCallback call.
     */
    private void insertSalesAppintmentToLocalDB(String jsonString) {

        // A JSONException stops processing where it happens. Rows already written stay, both
        // cleanup passes are skipped, and volleyCallback.onSuccess is called with false.
        try {
            JSONObject jsonObjectAppointment = new JSONObject(jsonString);

            final Gson gson = new Gson();
            // getJSONObject throws instead of returning null, so the null test below always passes
            // when it is reached. An absent CompanyDetail aborts the whole run.
            JSONObject jsCompanyDetail = jsonObjectAppointment.getJSONObject("CompanyDetail");
            if (jsCompanyDetail != null) {
                // The company row is replaced, not merged. Rows with this CompanyId are deleted
                // first, so repeated syncs do not pile up copies.
                dpsFunctionFlow.deleteSelectedTableData("table_sales_company_detail", ParameterUtill.CompanyId, String.valueOf(jsCompanyDetail.get("CompanyId")));
                long companydetail = dpsFunctionFlow.addRecordInTable(jsCompanyDetail, "table_sales_company_detail");
                Log.d("Company Count", companydetail + "");
            }


            // LeadExtSerDcs must be present. An empty array means no lead is processed, yet both
            // cleanup passes below still run and can delete local leads.
            JSONArray jsLeadExtSerDcs = jsonObjectAppointment.getJSONArray("LeadExtSerDcs");
            // Collects the leads whose local copy wins over the server copy in this run, keyed by
            // lead id. Whether a lead is in this map decides below what happens next. If absent,
            // its child tables are rewritten; if present, its local data is uploaded instead.
            Map<String, AppointmentInfoDtoSales> appointmentInfoDtoSalesMap = new HashMap<String, AppointmentInfoDtoSales>();
            AppointmentInfoDtoSales appointmentListInfo = null;

            // Snapshot of all local leads for the company key. Each lead found in the response is
            // removed from it, so after the loop only local leads the server no longer returns
            // remain for the first cleanup pass.
            HashMap<String, AppointmentInfoDtoSales> localAppointmentDetail = dpsFunctionFlow.getAllLocalAppointmentSalesDetail(SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
            // These lists gather data across all leads: image paths for the download after the
            // loop, and document file names.
            ArrayList<String> imgArrayList = new ArrayList<>();
            ArrayList<String> documentArrayList = new ArrayList<>();
            // Every lead id in the response, in order. The second cleanup pass uses it to find
            // local leads the server dropped. contains is an exact, case-sensitive match.
            ArrayList<String> leadIdList = new ArrayList<>();
            for (int i = 0; i < jsLeadExtSerDcs.length(); i++) {
                JSONObject leadDetail = null, paymentDetail = null, leadCommercialDetail = null,
                        leadContactDetail = null, eletronicAuthDetail = null;
                // Each entry is re-parsed from its string form, which gives a standalone
                // JSONObject for this lead.
                JSONObject jsonObject = new JSONObject(jsLeadExtSerDcs.get(i).toString());
                // The reset is required because these fields outlive a loop pass. Without it, a
                // lead that lacks ImagesDetail would reuse the previous lead's array and store
                // that lead's images under its own id.
                imagesDetail = documentDetail = emailDetail = jsLeadPreference = jsSoldServiceNonStandardDetail = jsSoldServiceStandardDetail = jsRenewals = null;
                jsArrayLeadAppliedDiscount = jsLeadAgreementChecklistSetups = jsCurrentServices = jsLeadCommercialDiscountExtDc = jsLeadCommercialInitialInfoExtDc = null;
                jsLeadCommercialMaintInfoExtDc = jsLeadCommercialScopeExtDc = jsLeadCommercialTargetExtDc = jsLeadCommercialTermsExtDc = jsLeadCommercialSalesmarketingcontent = jsleadtagextdc = null;

                // LeadDetail is the only per-lead key read without a try. If it is absent, the
                // exception leaves the loop and fails the whole sync.
                leadDetail = jsonObject.getJSONObject("LeadDetail");
                // Every other section is optional. A missing key, or a value of the wrong type,
                // throws; the catch swallows it and the variable stays null. Only these first
                // three sections log the exception.
                try {
                    paymentDetail = jsonObject.getJSONObject("PaymentInfo");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }
                try {
                    leadCommercialDetail = jsonObject.getJSONObject("LeadCommercialDetailExtDc");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }
                try {
                    leadContactDetail = jsonObject.getJSONObject("LeadContactDetailExtSerDc");
                } catch (Exception ex) {
                    Log.d("Ex", ex.toString());
                }

                try {
                    imagesDetail = jsonObject.getJSONArray("ImagesDetail");
                } catch (Exception ex) {
                }
                try {
                    documentDetail = jsonObject.getJSONArray("DocumentsDetail");
                } catch (Exception ex) {
                }
                try {
                    emailDetail = jsonObject.getJSONArray("EmailDetail");
                } catch (Exception ex) {
                }
                try {
                    jsLeadPreference = jsonObject.getJSONArray("LeadPreference");
                } catch (Exception ex) {
                }

                try {
                    jsSoldServiceNonStandardDetail = jsonObject.getJSONArray("SoldServiceNonStandardDetail");
                } catch (Exception ex) {
                }

                try {
                    jsSoldServiceStandardDetail = jsonObject.getJSONArray("SoldServiceStandardDetail");
                } catch (Exception ex) {
                }
                try {
                    jsRenewals = jsonObject.getJSONArray("RenewalServiceExtDcs");
                } catch (Exception ex) {
                }

                try {
                    jsArrayLeadAppliedDiscount = jsonObject.getJSONArray("LeadAppliedDiscounts");
                } catch (Exception ex) {
                }
                try {
                    jsLeadAgreementChecklistSetups = jsonObject.getJSONArray("LeadAgreementChecklistSetups");
                } catch (Exception ex) {
                }
                try {
                    jsCurrentServices = jsonObject.getJSONArray("CurrentService");
                } catch (Exception ex) {
                }
                // electronic authorization form
                try {
                    eletronicAuthDetail = jsonObject.getJSONObject("ElectronicAuthorizationForm");
                } catch (Exception ex) {
                }

                // general measurement data
                try {
                    jsLeadCommercialDiscountExtDc = jsonObject.getJSONArray("LeadCommercialDiscountExtDc");
                } catch (Exception ex) {
                }
                try {
                    jsLeadCommercialInitialInfoExtDc = jsonObject.getJSONArray("LeadCommercialInitialInfoExtDc");
                } catch (Exception ex) {
                }
                try {
                    jsLeadCommercialMaintInfoExtDc = jsonObject.getJSONArray("LeadCommercialMaintInfoExtDc");
                } catch (Exception ex) {
                }
                try {
                    jsLeadCommercialScopeExtDc = jsonObject.getJSONArray("LeadCommercialScopeExtDc");
                } catch (Exception ex) {
                }
                try {
                    jsLeadCommercialTargetExtDc = jsonObject.getJSONArray("LeadCommercialTargetExtDc");
                } catch (Exception ex) {
                }
                try {
                    jsLeadCommercialTermsExtDc = jsonObject.getJSONArray("LeadCommercialTermsExtDc");
                } catch (Exception ex) {
                }
                try {
                    jsLeadCommercialSalesmarketingcontent = jsonObject.getJSONArray("LeadMarketingContentExtDc");
                } catch (Exception ex) {
                }

                try {
                    jsleadtagextdc = jsonObject.getJSONArray("LeadTagExtDc");
                } catch (Exception ex) {
                }

                // parse the lead detail
                Gson gson2 = new Gson();
                // The DTO is built from LeadDetail and then flagged "newSynced", which is the flag
                // stored for server copies. Later code compares flags against "notSynced" and
                // "yesSynced".
                appointmentListInfo = gson2.fromJson(leadDetail.toString(), AppointmentInfoDtoSales.class);
                appointmentListInfo.setSyncedToServer("newSynced");
                // localIdAppointment is the untrimmed server id. Child rows use it or getLeadId,
                // which hold the same value, while the local lookup below uses the trimmed form.
                String localIdAppointment = appointmentListInfo.getLeadId();

                leadIdList.add(appointmentListInfo.getLeadId());

                // Removing the id here leaves in localAppointmentDetail only local leads that are
                // absent from the response. The key used is the raw, untrimmed id.
                if (localAppointmentDetail.get(localIdAppointment) != null) {
                    localAppointmentDetail.remove(localIdAppointment);
                }

                // add appointment detail
                JSONObject tempAppointmentListInfoJsonObject = new JSONObject(gson2.toJson(appointmentListInfo));

                // Local copy of the same lead, looked up by trimmed id. It is null when the lead
                // has never been stored.
                AppointmentInfoDtoSales tempAppointmentInfo = dpsFunctionFlow.getSalesDTODetail(appointmentListInfo.getLeadId().trim());
                // Decision table. With no local copy, the server copy is inserted. If
                // isLocalRecordIsOld is true and the local flag is not "notSynced", the local copy
                // is replaced. If the check is true with "notSynced", or false, the local copy is
                // kept and recorded in appointmentInfoDtoSalesMap. Only the insert and replace
                // cases add the id to set.
                if (appointmentListInfo != null)
                    if (tempAppointmentInfo != null) {
                        String newRecordModifyDate = appointmentListInfo.getModifiedDate();
                        String existingRecordModifyDate = tempAppointmentInfo.getModifiedDate();

                        // The local date is passed first and the server date second. Example: a
                        // "yesSynced" local copy for which the check returns true is deleted and
                        // replaced, while a "notSynced" copy with the same dates is kept.
                        // getSyncedToServer must not be null here.
                        if (dpsFunctionFlow.isLocalRecordIsOld(existingRecordModifyDate, newRecordModifyDate)) {
                            if (tempAppointmentInfo.getSyncedToServer().equals("notSynced")) {
                                appointmentInfoDtoSalesMap.put(tempAppointmentInfo.getLeadId(), tempAppointmentInfo);
                            } else {
                                // The old lead row is deleted before the insert so the table holds
                                // one row for this id. Because this lead is not put in the map,
                                // its child tables are rewritten in the else branch below.
                                int count = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                                Log.e("getLeadNumber", "getLeadNumber.." + count);
                                long addAppointmentDetail = dpsFunctionFlow.addAppointmentDetailSales(tempAppointmentListInfoJsonObject);
                                Log.e("ADD ", "SALES APPOINTMENT DATA if.." + addAppointmentDetail);

                                set.add(appointmentListInfo.getLeadId());
                            }
                        } else {

                            // When the date check returns false, the local copy is kept whatever
                            // its flag. Whether it is uploaded is decided just below.
                            appointmentInfoDtoSalesMap.put(tempAppointmentInfo.getLeadId(), tempAppointmentInfo);
                        }


                    } else {
                        // New lead: stored as received with the "newSynced" flag. Its id goes into
                        // set so its inspection form is fetched at the end.
                        long addAppointmentDetail = dpsFunctionFlow.addAppointmentDetailSales(tempAppointmentListInfoJsonObject);
                        Log.e("ADD ", "SALES APPOINTMENT DATA else.." + addAppointmentDetail);

                        set.add(appointmentListInfo.getLeadId());
                    }


                // Leads kept locally skip every child-table write below. The server's payment,
                // services, images and other sections therefore do not overwrite their local data.
                if (appointmentInfoDtoSalesMap.get(appointmentListInfo.getLeadId()) != null) {
                    // Any kept copy whose flag is not exactly "yesSynced", including "notSynced"
                    // or "newSynced", is pushed to the server. A null flag here throws outside the
                    // JSONException catch.
                    if (!appointmentInfoDtoSalesMap.get(appointmentListInfo.getLeadId()).getSyncedToServer().equals("yesSynced")) {
                        // A new SalesModuleDataSynch is created for each lead. The second-step
                        // form data read from the database is uploaded first, then the lead with
                        // its images. Both calls use the server's lead id, which equals the kept
                        // copy's key.
                        SalesModuleDataSynch SalesmoduleminDownloadCall = new SalesModuleDataSynch(context, "");
                        String jsArrInspectionForm = dpsFunctionFlow.getSalesStepSecondDetail(appointmentListInfo.getLeadId());
                        SalesmoduleminDownloadCall.UploadDynamicFormDetail(jsArrInspectionForm, appointmentListInfo.getLeadId());

                        SalesmoduleminDownloadCall.postLeadDetailWithImages(appointmentListInfo.getLeadId());

                    }
                } else {
                    // add payment info
                    if (paymentDetail != null) {

                        // From here on, the server copy was written in this run and its sections
                        // replace the local ones. Most blocks delete the lead's rows first and
                        // then insert the response data. An absent or empty section therefore
                        // leaves the lead with no rows in that table.
                        PaymentInfoSalesDTO paymentsDetailMobileDTO = gson.fromJson(paymentDetail.toString(), PaymentInfoSalesDTO.class);
                        // The lead id is set on the payment DTO so the row links to this lead,
                        // whatever the payment JSON carried.
                        paymentsDetailMobileDTO.setLeadId(localIdAppointment);

                        Log.e("SIGNATURE", paymentsDetailMobileDTO.getCustomerSignature() + "........." + paymentsDetailMobileDTO.getSalesSignature());
                        // keep only the file name part of the signature paths
                        if (!CommonFunction.checkString(paymentsDetailMobileDTO.getCustomerSignature(), "").equals("")) {
                            // The cut keeps the separator: "a/b/sig.png" becomes "/sig.png". A
                            // backslash path is cut only when the value has no forward slash, so
                            // "dir\\sig.png" becomes "\\sig.png".
                            if (paymentsDetailMobileDTO.getCustomerSignature().contains("/")) {
                                paymentsDetailMobileDTO.setCustomerSignature(paymentsDetailMobileDTO.getCustomerSignature().substring(paymentsDetailMobileDTO.getCustomerSignature().lastIndexOf("/")));
                            } else if (paymentsDetailMobileDTO.getCustomerSignature().contains("\\")) {
                                paymentsDetailMobileDTO.setCustomerSignature(paymentsDetailMobileDTO.getCustomerSignature().substring(paymentsDetailMobileDTO.getCustomerSignature().lastIndexOf("\\")));
                            }
                        }


                        // The salesperson's signature is trimmed the same way, independently of
                        // the customer's. Values that checkString maps to empty are left
                        // unchanged.
                        if (!CommonFunction.checkString(paymentsDetailMobileDTO.getSalesSignature(), "").equals("")) {
                            if (paymentsDetailMobileDTO.getSalesSignature().contains("/")) {
                                paymentsDetailMobileDTO.setSalesSignature(paymentsDetailMobileDTO.getSalesSignature().substring(paymentsDetailMobileDTO.getSalesSignature().lastIndexOf("/")));
                            } else if (paymentsDetailMobileDTO.getSalesSignature().contains("\\")) {
                                paymentsDetailMobileDTO.setSalesSignature(paymentsDetailMobileDTO.getSalesSignature().substring(paymentsDetailMobileDTO.getSalesSignature().lastIndexOf("\\")));
                            }
                        }

                        // check payment info

                        JSONObject paymentInfo = new JSONObject(gson.toJson(paymentsDetailMobileDTO));
                        if (paymentsDetailMobileDTO != null) {
                            // An existing payment row is replaced only if the same date check on
                            // the lead rows returns true. With no local payment row, the new one
                            // is inserted directly.
                            PaymentInfoSalesDTO localPaymentInfo = dpsFunctionFlow.getPaymentInfoSalesDetail(appointmentListInfo.getLeadId());
                            if (localPaymentInfo == null) {
                                long rowId = dpsFunctionFlow.addRecordInTable(paymentInfo, "appointment_listInfoSales_paymentInfo");

                            } else {
                                // When the lead had no local copy, tempAppointmentInfo is null and
                                // getModifiedDate throws. The empty catch then leaves any existing
                                // payment row for this id as it is.
                                try {
                                    String newRecordModifyDate = appointmentListInfo.getModifiedDate();
                                    String existingRecordModifyDate = tempAppointmentInfo.getModifiedDate();
                                    if (dpsFunctionFlow.isLocalRecordIsOld(existingRecordModifyDate, newRecordModifyDate)) {
                                        int deletedRows = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_paymentInfo", ParameterUtill.LeadId, localIdAppointment);
                                        long rowId = dpsFunctionFlow.addRecordInTable(paymentInfo, "appointment_listInfoSales_paymentInfo");
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }
                    } else {

                        // A response with no payment section still leaves a payment row. The old
                        // row is deleted and a DTO holding only the lead id is inserted, so later
                        // reads find a payment row for each lead written in this branch.
                        PaymentInfoSalesDTO paymentsDetailMobileDTO = new PaymentInfoSalesDTO();
                        paymentsDetailMobileDTO.setLeadId(localIdAppointment);
                        JSONObject paymentInfo = new JSONObject(gson.toJson(paymentsDetailMobileDTO));

                        int counts = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_paymentInfo", ParameterUtill.LeadId, localIdAppointment);
                        long countinsert = dpsFunctionFlow.addRecordInTable(paymentInfo, "appointment_listInfoSales_paymentInfo");

                    }


                    //add Lead preferences

                    int rowDelete = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_leadPreference", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // The preference rows were cleared unconditionally just above. This block
                    // refills them only when the section has items, and stamps each item with the
                    // lead id.
                    if (jsLeadPreference != null && jsLeadPreference.length() != 0) {
                        List<LeadPreferenceDTO> leadPreferenceList = new ArrayList<>();
                        leadPreferenceList = gson.fromJson(jsLeadPreference.toString(), new TypeToken<List<LeadPreferenceDTO>>() {
                        }.getType());

                        for (int k = 0; k < leadPreferenceList.size(); k++) {
                            leadPreferenceList.get(k).setLeadId(appointmentListInfo.getLeadId());
                        }
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(leadPreferenceList)),
                                "appointment_listInfoSales_leadPreference");
                    }


                    // add sold service non standard
                    JSONArray jsSoldServiceNonStandard = jsSoldServiceNonStandardDetail;
                    // Non-standard sold services follow the same delete-then-refill pattern, with
                    // each row given this lead id.
                    int countDelete = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_SoldServiceNonStandardDetail", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    if (jsSoldServiceNonStandard != null && jsSoldServiceNonStandard.length() != 0
                            ) {
                        List<SoldServiceNonStandardDTO> listServiceNonStandardDTO = new ArrayList<>();
                        listServiceNonStandardDTO = gson.fromJson(jsSoldServiceNonStandardDetail.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
                        }.getType());

                        for (int k = 0; k < listServiceNonStandardDTO.size(); k++) {
                            listServiceNonStandardDTO.get(k).setLeadId(appointmentListInfo.getLeadId());
                        }
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(listServiceNonStandardDTO)),
                                "appointment_listInfoSales_SoldServiceNonStandardDetail");
                    }

                    // Standard sold services are cleared here but refilled one row at a time
                    // through updateAllSalesSoldService, not with a bulk insert.
                    int countSolodService = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_SoldServiceStandardDetail", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // add sold service standard
                    JSONArray jsSoldServiceStandard = jsSoldServiceStandardDetail;

                    if (jsSoldServiceStandard != null && jsSoldServiceStandard.length() != 0
                            ) {

                        // store the additional parameter prices as a JSON string
                        for (int rateCardService = 0; rateCardService < jsSoldServiceStandardDetail.length(); rateCardService++) {
                            // The array objects are edited in place, so the later Gson parse of
                            // jsSoldServiceStandardDetail sees the string form. getJSONArray
                            // throws if any service lacks AdditionalParameterPriceDcs, which
                            // aborts the whole run. Example: [{"A":1}] becomes the string
                            // "[{\"A\":1}]".
                            JSONObject objSoldService = jsSoldServiceStandardDetail.getJSONObject(rateCardService);
                            JSONArray jsArrAdditionalParameterPriceDc = objSoldService.getJSONArray("AdditionalParameterPriceDcs");
                            objSoldService.remove("AdditionalParameterPriceDcs");
                            objSoldService.put("AdditionalParameterPriceDcs", jsArrAdditionalParameterPriceDc.toString());

                        }
                        List<SoldServiceStandardDTO> soldServiceStandard = new ArrayList<>();
                        soldServiceStandard = gson.fromJson(jsSoldServiceStandardDetail.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                        }.getType());

                        // Derived fields are looked up locally for each service. Taxable and the
                        // department system name come from the service system name. The department
                        // id is then looked up by that department name, so it must come after the
                        // setDepartmentSysName call.
                        for (int k = 0; k < soldServiceStandard.size(); k++) {
                            soldServiceStandard.get(k).setLeadId(appointmentListInfo.getLeadId());
                            boolean taxable = dpsFunctionFlow.getIsTaxable_byServiceSysName(soldServiceStandard.get(k).getServiceSysName());
                            soldServiceStandard.get(k).setTaxable(taxable);
                            soldServiceStandard.get(k).setDepartmentSysName(dpsFunctionFlow.getDepartmentSysnameByServiceSysName(soldServiceStandard.get(k).getServiceSysName()));
                            soldServiceStandard.get(k).setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(soldServiceStandard.get(k).getDepartmentSysName()));


                            JSONObject updateObj = null;
                            // Each service is serialized to JSON again so the bundle and
                            // maintenance-header keys can be dropped before the row is written.
                            // Each key is removed if present and ignored if absent.
                            updateObj = new JSONObject(new Gson().toJson(soldServiceStandard.get(k)));

                            updateObj.remove("BundleTotalMainTenancePrice");
                            updateObj.remove("BundleTotalInitialPrice");
                            updateObj.remove("IsBundleHeader");
                            updateObj.remove("IsBundleSubHeader");
                            updateObj.remove("IsBundleFooter");
                            updateObj.remove("IsMaintenanceHeader");
                            // One call is made per service, and the returned number is only
                            // logged.
                            long insertCount = dpsFunctionFlow.updateAllSalesSoldService(updateObj);

                            Log.e("insert sold service ", insertCount + "....." + appointmentListInfo.getLeadId());
                        }
                    }


                    // add renewal services
                    int countRenewalsService = dpsFunctionFlow.deleteSelectedTableData("TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // Renewal rows are cleared for the lead and refilled one at a time through
                    // updateAll_RenewableSalesSoldService. No lead id is set on these items here.
                    JSONArray jsRenewalsService = jsRenewals;

                    if (jsRenewalsService != null && jsRenewalsService.length() != 0
                            ) {

                        for (int rateCardService = 0; rateCardService < jsRenewals.length(); rateCardService++) {
                            JSONObject objSoldService = jsRenewals.getJSONObject(rateCardService);
                        }

                        List<RenewalServiceExtDcs> soldRenewalServiceStandard = new ArrayList<>();
                        soldRenewalServiceStandard = gson.fromJson(jsRenewals.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
                        }.getType());

                        for (int k = 0; k < soldRenewalServiceStandard.size(); k++) {

                            RenewalServiceExtDcs service = soldRenewalServiceStandard.get(k);
                            JSONObject updateObj = null;
                            updateObj = new JSONObject(new Gson().toJson(service));

                            long insertCount = dpsFunctionFlow.updateAll_RenewableSalesSoldService(updateObj);

                            Log.e("insert renewals service ", insertCount + "....." + appointmentListInfo.getLeadId());
                        }
                    }

                    // add applied discounts
                    dpsFunctionFlow.deleteAllCouponByLeadId(appointmentListInfo.getLeadId());
                    // Discounts are cleared by a dedicated delete before the try. Any failure
                    // while parsing or inserting is then swallowed and the sync carries on with
                    // the next section.
                    try {
                        // Only a null array skips the insert; an empty array is still passed
                        // through. No lead id is set on these items here.
                        if (jsArrayLeadAppliedDiscount != null) {
                            List<LeadAppliedDiscountsDTO> preApplableCouponse = new ArrayList<>();
                            preApplableCouponse = new Gson().fromJson(jsArrayLeadAppliedDiscount.toString(), new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                            }.getType());
                            JSONArray js = new JSONArray(new Gson().toJson(preApplableCouponse));
                            dpsFunctionFlow.insertMultipleRecords_ContentValues(js, "TABLE_LEAD_APPLIED_DISCOUNTS");
                        }
                    } catch (Exception e) {

                    }


                    // Added for electronic form
                    if (eletronicAuthDetail != null && eletronicAuthDetail.length() != 0) {
                        // Unlike the other sections, the electronic form is deleted only when a
                        // new one arrives. A lead whose response lacks the form keeps its stored
                        // form.
                        dpsFunctionFlow.deleteElectronicAuthBtLeadNumber(appointmentListInfo.getLeadId());
                        long insertStatuselectronic = dpsFunctionFlow.addElectronicFormByLeadId(eletronicAuthDetail.toString(), appointmentListInfo.getLeadId());
                    }


                    // add agreement checklist
                    int countChecklist = dpsFunctionFlow.deleteSelectedTableData("appointment_agreement_checklist_document", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // Checklist rows are cleared for the lead and refilled as received, with no
                    // lead id set on the items.
                    JSONArray jsChecklist = jsLeadAgreementChecklistSetups;

                    if (jsChecklist != null && jsChecklist.length() != 0
                            ) {


                        List<LeadAgreementChecklist_DTO> checklistList = new ArrayList<>();
                        checklistList = gson.fromJson(jsLeadAgreementChecklistSetups.toString(), new TypeToken<List<LeadAgreementChecklist_DTO>>() {
                        }.getType());

                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(checklistList)),
                                "appointment_agreement_checklist_document");

                    }


                    // add current services
                    int count = dpsFunctionFlow.deleteSelectedTableData("currenct_services_sales", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // Current services are cleared and refilled, with each row stamped with the
                    // lead id.
                    JSONArray jsCurrentServicesTemp = jsCurrentServices;
                    if (jsCurrentServicesTemp != null && jsCurrentServicesTemp.length() != 0
                            ) {
                        List<CurrentServicesDTO> currentServicesDTOs = new ArrayList<>();
                        currentServicesDTOs = gson.fromJson(jsCurrentServices.toString(), new TypeToken<List<CurrentServicesDTO>>() {
                        }.getType());

                        for (int k = 0; k < currentServicesDTOs.size(); k++) {
                            currentServicesDTOs.get(k).setLeadId(appointmentListInfo.getLeadId());
                        }
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(currentServicesDTOs)),
                                "currenct_services_sales");
                    }


                    // add images from URL
                    int rowCountImages = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_image", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // Image rows for the lead are refilled from the response. Each stored path
                    // also joins imgArrayList for the download after the loop.
                    if (imagesDetail != null && imagesDetail.length() != 0) {
                        List<ImagesDetailSalesDTO> imagesDetailsList = new ArrayList<>();
                        // The replace runs on the whole JSON text. It renames every occurrence of
                        // LeadImagePath, in keys and values alike, to the name held in
                        // ParameterUtill.LeadImagePath before Gson maps the text into the DTO.
                        imagesDetailsList = gson.fromJson(imagesDetail.toString().replace("LeadImagePath", ParameterUtill.LeadImagePath), new TypeToken<List<ImagesDetailSalesDTO>>() {
                        }.getType());
                        for (int i2 = 0; i2 < imagesDetailsList.size(); i2++) {
                            imagesDetailsList.get(i2).setLeadId(appointmentListInfo.getLeadId());
                            // Only the part from the last backslash on is kept, separator
                            // included. With no backslash, lastIndexOf gives -1 and Math.max turns
                            // it into 0, so the whole path stays. Example: "Leads\\img1.jpg"
                            // becomes "\\img1.jpg", while "img1.jpg" is unchanged. A null path
                            // throws outside the JSONException catch.
                            int index = imagesDetailsList.get(i2).getLeadImagePath().lastIndexOf("\\");
                            imagesDetailsList.get(i2).setLeadImagePath(imagesDetailsList.get(i2).getLeadImagePath().substring(Math.max(index, 0)));
                            // The trimmed value is later appended to the download base URL, so the
                            // stored path and the download URL use the same trimmed form.
                            imgArrayList.add(imagesDetailsList.get(i2).getLeadImagePath());
                        }
                        long insertImagestatus = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(imagesDetailsList)), "appointment_listInfoSales_image");
                    }


                    // add document
                    int rowCountDocuments = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_document", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // Document rows are cleared and refilled, each stamped with the lead id. Their
                    // file names go into documentArrayList.
                    if (documentDetail != null && documentDetail.length() != 0) {
                        List<DocumentsDetailSalesDTO> documentsDetailsList = new ArrayList<>();
                        documentsDetailsList = gson.fromJson(documentDetail.toString(), new TypeToken<List<DocumentsDetailSalesDTO>>() {
                        }.getType());
                        for (int i2 = 0; i2 < documentsDetailsList.size(); i2++) {
                            documentsDetailsList.get(i2).setLeadId(appointmentListInfo.getLeadId());
                            documentArrayList.add(documentsDetailsList.get(i2).getFileName());
                        }
                        long insertImagestatus = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(documentsDetailsList)), "appointment_listInfoSales_document");

                    }


                    // add email
                    int rowCountEmail = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // Email rows follow the same clear-and-refill pattern, with the lead id set on
                    // each.
                    if (emailDetail != null && emailDetail.length() != 0) {
                        List<EmailDetailSalesDTO> emailsDetailsList = new ArrayList<>();
                        emailsDetailsList = gson.fromJson(emailDetail.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
                        }.getType());
                        for (int i2 = 0; i2 < emailsDetailsList.size(); i2++) {
                            emailsDetailsList.get(i2).setLeadId(appointmentListInfo.getLeadId());
                        }
                        long insertEmailstatus = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(emailsDetailsList)), "appointment_listInfoSales_email");
                    }


                    // <-  ------------------------General Measurement Part ---------------------------------->
                    // add LeadCommercialDetailExtDc
                    int commercialCountDelete = dpsFunctionFlow.deleteSelectedTableData("appointment_lead_commercial_detaildcs", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    if (leadCommercialDetail != null && leadCommercialDetail.length() != 0) {
                        LeadcommercialDetailextDCDTO LeadCommercialDetailExtDc = new LeadcommercialDetailextDCDTO();
                        LeadCommercialDetailExtDc.setLeadId(localIdAppointment);
                        // The row written is leadCommercialDetail exactly as received, after the
                        // lead's old row was deleted just above.
                        long insertCount = dpsFunctionFlow.addRecordInTable(leadCommercialDetail, "appointment_lead_commercial_detaildcs");
                    }
                    // add LeadCommercialDiscountExtDc
                    JSONArray jsSoldServiceStandardTemp = jsLeadCommercialDiscountExtDc;
                    // Commercial discounts are cleared and refilled, with the lead id stamped on
                    // each row.
                    int discountCountDelete = dpsFunctionFlow.deleteSelectedTableData("appointment_lead_commercial_discountdcs", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    if (jsSoldServiceStandardTemp != null && jsSoldServiceStandardTemp.length() != 0
                            ) {
                        List<LeadCommercialDiscountExtDcDTO> discountExtDcList = new ArrayList<>();
                        discountExtDcList = gson.fromJson(jsLeadCommercialDiscountExtDc.toString(), new TypeToken<List<LeadCommercialDiscountExtDcDTO>>() {
                        }.getType());
                        for (int k = 0; k < discountExtDcList.size(); k++) {
                            discountExtDcList.get(k).setLeadId(appointmentListInfo.getLeadId());
                        }
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(discountExtDcList)),
                                "appointment_lead_commercial_discountdcs");
                    }

                    // add LeadCommercialInitialInfoExtDc
                    int initialInfoCountDelete = dpsFunctionFlow.deleteSelectedTableData("TABLE_Commercial_InitialInfo_final", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // Initial info, maintenance info and scope rows below are cleared and refilled
                    // as received, with no lead id set on the items.
                    JSONArray jsInitialInfo = jsLeadCommercialInitialInfoExtDc;
                    if (jsInitialInfo != null && jsInitialInfo.length() != 0
                            ) {
                        List<LeadCommercialInitialInfoExtDcDTO> initialInfoExtDcList = new ArrayList<>();
                        initialInfoExtDcList = gson.fromJson(jsLeadCommercialInitialInfoExtDc.toString(), new TypeToken<List<LeadCommercialInitialInfoExtDcDTO>>() {
                        }.getType());
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(initialInfoExtDcList)),
                                "TABLE_Commercial_InitialInfo_final");
                    }

                    //add LeadCommercialMaintInfoExtDc
                    int maintenanceInfoCountDelete = dpsFunctionFlow.deleteSelectedTableData("TABLE_Commercial_Maint_Info_final", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    JSONArray jsMaintenanceInfo = jsLeadCommercialMaintInfoExtDc;
                    if (jsMaintenanceInfo != null && jsMaintenanceInfo.length() != 0
                            ) {
                        List<LeadCommercialMaintInfoExtDcDTO> maintInfoExtDcList = new ArrayList<>();
                        maintInfoExtDcList = gson.fromJson(jsLeadCommercialMaintInfoExtDc.toString(), new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {
                        }.getType());
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(maintInfoExtDcList)),
                                "TABLE_Commercial_Maint_Info_final");
                    }

                    // add LeadCommercialScopeExtDc
                    int scopeCountDelete = dpsFunctionFlow.deleteSelectedTableData("TABLE_COMMERCIAL_SCOPE_FINAL", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    JSONArray jsScope = jsLeadCommercialScopeExtDc;
                    if (jsScope != null && jsScope.length() != 0
                            ) {
                        List<LeadCommercialScopeExtDcDTO> scopeExtDcList = new ArrayList<>();
                        scopeExtDcList = gson.fromJson(jsLeadCommercialScopeExtDc.toString(), new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                        }.getType());
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(scopeExtDcList)),
                                "TABLE_COMMERCIAL_SCOPE_FINAL");
                    }

                    // Targets and their images are both cleared before either is refilled. Images
                    // of targets that the new response no longer lists therefore do not remain.
                    int targetCountDelete = dpsFunctionFlow.deleteSelectedTableData("TABLE_COMMERCIAL_TARGET_FINAL", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    int targetscountdelete = dpsFunctionFlow.deleteSelectedTableData("TABLE_COMMERCIAL_TARGET_IMAGE_FINAL", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    JSONArray jsTarget = jsLeadCommercialTargetExtDc;
                    if (jsTarget != null && jsTarget.length() != 0

                            ) {
                        List<LeadCommercialTargetExtDcDTO> targetExtDcList = new ArrayList<>();
                        targetExtDcList = gson.fromJson(jsLeadCommercialTargetExtDc.toString(), new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                        }.getType());
                        // Target rows go through insertMultipleRecords, while their images use
                        // insertMultipleRecords_ContentValues like the other sections.
                        long insertCount = dpsFunctionFlow.insertMultipleRecords(new JSONArray
                                (gson.toJson(targetExtDcList)), "TABLE_COMMERCIAL_TARGET_FINAL");

                        // Images are read from the raw target JSON, not from the DTO list, one
                        // nested array per target. Each image row gets the lead id.
                        for (int b = 0; b < jsLeadCommercialTargetExtDc.length(); b++) {
                            JSONObject jsTargetImageDetail = jsLeadCommercialTargetExtDc.getJSONObject(b);
                            // optJSONArray returns null when TargetImageDetailExtDc is absent, so
                            // such a target is skipped by the null test on the next line.
                            JSONArray jsArrTarget = jsTargetImageDetail.optJSONArray("TargetImageDetailExtDc");

                            if (jsArrTarget != null && jsArrTarget.length() > 0) {
                                List<TargetImageDetailExtDcDTO> targetImgExtDcList = new ArrayList<>();
                                targetImgExtDcList = gson.fromJson(jsArrTarget.toString(), new TypeToken<List<TargetImageDetailExtDcDTO>>() {
                                }.getType());

                                for (int a = 0; a < targetImgExtDcList.size(); a++) {
                                    targetImgExtDcList.get(a).setLeadId(appointmentListInfo.getLeadId());
                                }

                                long noOfImages = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(targetImgExtDcList)), "TABLE_COMMERCIAL_TARGET_IMAGE_FINAL");
                            }
                        }
                    }

                    // add LeadCommercialTermsExtDc
                    int termsCountDelete = dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialTermsExtDc", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // Terms, marketing content and tags below are cleared and refilled as
                    // received, with no lead id set on the items.
                    JSONArray jsTerms = jsLeadCommercialTermsExtDc;
                    if (jsTerms != null && jsTerms.length() != 0
                            ) {
                        List<LeadCommercialTermsExtDcDTO> targetExtDcList = new ArrayList<>();
                        targetExtDcList = gson.fromJson(jsLeadCommercialTermsExtDc.toString(), new TypeToken<List<LeadCommercialTermsExtDcDTO>>() {
                        }.getType());
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(targetExtDcList)),
                                "appointment_leadCommercialTermsExtDc");
                    }
                    //add LeadCommercialSalesmarketingcontentExtDC
                    int salesMarketingCountDelete = dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialsalesmarketing", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    JSONArray jsSalesMarketing = jsLeadCommercialSalesmarketingcontent;
                    if (jsSalesMarketing != null && jsSalesMarketing.length() != 0
                            ) {
                        List<LeadMarketingContentExtDc> SalesMarketingExtDcList = new ArrayList<>();
                        SalesMarketingExtDcList = gson.fromJson(jsLeadCommercialSalesmarketingcontent.toString(), new TypeToken<List<LeadMarketingContentExtDc>>() {
                        }.getType());
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(SalesMarketingExtDcList)),
                                "appointment_leadCommercialsalesmarketing");
                    }

                    // add TABLE_lead_tag_ext_dc
                    int tableleadextdcCountDelete = dpsFunctionFlow.deleteSelectedTableData("table_lead_tag_ext_dc", ParameterUtill.LeadId,
                            appointmentListInfo.getLeadId());
                    JSONArray jstableleadextdc = jsleadtagextdc;
                    if (jstableleadextdc != null && jstableleadextdc.length() != 0
                            ) {
                        List<LeadTagExtDc> tableleadextdcList = new ArrayList<>();
                        tableleadextdcList = gson.fromJson(jsleadtagextdc.toString(), new TypeToken<List<LeadTagExtDc>>() {
                        }.getType());
                        long insertCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(gson.toJson(tableleadextdcList)),
                                "table_lead_tag_ext_dc");
                    }

                    //add LeadContactDetailExtDc
                    int contactDetailCountDelete = dpsFunctionFlow.deleteSelectedTableData("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, appointmentListInfo.getLeadId());
                    // Contact detail is stored as the raw JSON object after the lead's old row is
                    // deleted, the same way as the commercial detail.
                    if (leadContactDetail != null && leadContactDetail.length() != 0) {
                        LeadContactDetailextDCDTO leadContactDetailExtDc = new LeadContactDetailextDCDTO();
                        leadContactDetailExtDc.setLeadId(localIdAppointment);
                        long insertCount = dpsFunctionFlow.addRecordInTable(leadContactDetail, "TABLE_Sales_LeadContactDetailExtDc");
                    }
                    // <-  ------------------------End Of General Measurement Part ---------------------------------->

                }

            }// for loop end

            // Images are downloaded only for leads whose data was written in this run, because
            // imgArrayList is filled only in that branch. Each URL is the download base plus the
            // trimmed stored path.
            if (imgArrayList.size() > 0) {
                String url = "";
                for (int img = 0; img < imgArrayList.size(); img++) {
                    url = Const.salesAutomationDownloadURL(context) + imgArrayList.get(img);

                    // Each download is queued and returns at once. The sync continues and reports
                    // success without waiting for any image.
                    downloadAllImages(url);
                }
            }
            // delete synced local appointments that did not come in the network call
            for (String deleteLeadrecordKey : localAppointmentDetail.keySet()) {
                // getSyncedToServer is called on every leftover entry, so each such local lead
                // needs a non-null flag. This pass deletes from five tables and leaves second-step
                // data to the pass below.
                if (localAppointmentDetail.get(deleteLeadrecordKey).getSyncedToServer().equals(ParameterUtill.syncedToServer)) {
                    int deleteListInfoSales = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales", ParameterUtill.LeadId, deleteLeadrecordKey);

                    int paymentInfoSales = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_paymentInfo", ParameterUtill.LeadId, deleteLeadrecordKey);

                    int appointment_listInfoSales_leadPreference = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_leadPreference", ParameterUtill.LeadId, deleteLeadrecordKey);

                    int deleteImageSales = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_image", ParameterUtill.LeadId, deleteLeadrecordKey);

                    int appointment_listInfoSales_emaildelete = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, deleteLeadrecordKey);
                }
            }

            // Preferences are read again here because this method receives only the response text.
            String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
            String employeeNo = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");

            Log.e("All IDS--->", "--" + dpsFunctionFlow.getAllSalesLeadID(companyKey, employeeNo));
            // Each element must be an object with a LeadId string. Otherwise getJSONObject or
            // getString throws, and the run fails before onSuccess(true).
            JSONArray array = dpsFunctionFlow.getAllSalesLeadID(companyKey, employeeNo);

            // This second pass covers every local lead of this company key and employee. A lead
            // missing from the response is deleted unless it is still notSynced, together with its
            // second-step inspection data.
            for (int j = 0; j < array.length(); j++) {

                JSONObject obj = array.getJSONObject(j);
                String id = obj.getString("LeadId");
                // The local lead is read back by trimmed id to learn its flag. A null result
                // counts as deletable.
                AppointmentInfoDtoSales localLead = dpsFunctionFlow.getSalesDTODetail(id.trim());

                // Example: the response lists only lead C, and the device holds A flagged
                // "yesSynced" and B flagged "notSynced". A is deleted from all six tables, B
                // stays, and C is untouched.
                if (!leadIdList.contains(id) && (localLead == null || !"notSynced".equals(localLead.getSyncedToServer()))) {

                    int deleteListInfoSales = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales", ParameterUtill.LeadId, id);
                    int paymentInfoSales = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_paymentInfo", ParameterUtill.LeadId, id);
                    int appointment_listInfoSales_leadPreference = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_leadPreference", ParameterUtill.LeadId, id);
                    int deleteImageSales = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_image", ParameterUtill.LeadId, id);
                    int appointment_listInfoSales_emaildelete = dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, id);
                    // Second-step data is keyed by Sales_Lead_Id, a different column from the
                    // LeadId used by the other five deletes.
                    int inspectionmeasurementdelete = dpsFunctionFlow.deleteSelectedTableData("table_sales_lead_second_step", ParameterUtill.Sales_Lead_Id, id);

                }
            }


            if (set.size() > 0) {

                // comma separated lead ids without brackets and spaces
                String leadIds = set + "";
                // A TreeSet prints as "[a, b]". Dropping the first and last characters and then
                // all spaces gives "a,b", and spaces inside an id are removed too. Example: {"L2",
                // "l1"} sorts case-insensitively to "[l1, L2]" and becomes "l1,L2".
                String newLeadIds = leadIds.substring(1, leadIds
                        .length() - 1).replaceAll(" ", "");
                // Runs only when set holds at least one id, which happens when a lead was inserted
                // or replaced in this run or in an earlier run on this instance.
                Download_All_Sales_InspectionForm.Download_All_Sales_InspectionForm(context, newLeadIds);

            }


            // Success is reported after every database write here, but before any queued image
            // download has finished.
            volleyCallback.onSuccess(true);

        } catch (JSONException e) {
            Log.d("Exception Insert Sales", e.toString() + "");
            volleyCallback.onSuccess(false);
        }
    }

    /**
     * Asks Universal Image Loader to fetch one image with disk caching on, so the file lands in
     * its disk cache. No view is involved and every listener callback is empty, so success or
     * failure is not reported anywhere.
     */
    public void downloadAllImages(final String imgUrl) {
        // RGB_565 decodes at two bytes per pixel instead of four, halving bitmap memory. The
        // EXACTLY scale type and the 300 ms fade-in are display options.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        // loadImage returns at once, and the listener callbacks run later when loading progresses.
        ImageLoader.getInstance().loadImage(imgUrl, options, new ImageLoadingListener() {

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
