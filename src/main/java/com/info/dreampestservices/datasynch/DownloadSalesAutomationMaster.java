/*
 * Downloads the sales-automation master data for the company key stored in preferences and
 * replaces the local master tables with it. sendRequestSalesAutomationMaster shows a loading
 * dialog and queues a Volley GET whose URL ends with that key. On success it passes the raw body
 * to insertSalesAutomationMaster and then closes the dialog; a failed request only closes the
 * dialog and leaves the local tables untouched. The import reads every section first, then empties
 * the whole set of master tables, then refills each section in its own try block. Many sections
 * pass through a Gson DTO round trip before insertion.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AgreementChecklist_MasterDTO;
import com.info.dreampestservices.dto.CancelReasonDcDTO;
import com.info.dreampestservices.dto.DefaultEmailsDcDTO;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.dto.DiscountSetupCreditDTO;
import com.info.dreampestservices.dto.EmailTemplatesDTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.LetterofTemplateMasterDTO;
import com.info.dreampestservices.dto.LinearSqFtMasterExtServiceDcDTO;
import com.info.dreampestservices.dto.MultipleGeneralTermsConditionsDTO;
import com.info.dreampestservices.dto.PriceChangeReasonDTO;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.dto.SalesMarketingContentMasterDTO;
import com.info.dreampestservices.dto.ScopeMasterDTO;
import com.info.dreampestservices.dto.ServiceAttributeDTO;
import com.info.dreampestservices.dto.ServiceBundleDetailsDTO;
import com.info.dreampestservices.dto.ServiceBundlesDTO;
import com.info.dreampestservices.dto.ServiceTargetDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.dto.TermsOfServiceMasterDTO;
import com.info.dreampestservices.dto.TextTemplatesSelectListDcsDTO;
import com.info.dreampestservices.dto.TurfAreaMultiplier;
import com.info.dreampestservices.leadNow.dto.VisibilityDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state between calls; each download builds its own dialog,
 * request and database helper.
 */
public class DownloadSalesAutomationMaster {

    /**
     * Takes an Activity because the spinner dialog needs a window context. The method returns as
     * soon as the request is queued. The import and the dismissal happen later in the Volley
     * listeners, so callers cannot assume the tables are refreshed when this returns.
     */
    public static void sendRequestSalesAutomationMaster(final Activity context) {
        new DpsFunctionFlow(context);
        // Shown before the request is queued. It is closed in the success listener after the
        // import and in the error listener.
        final AlertDialog progressDialog = new SpotsDialog(context,"Loading master...");
        progressDialog.show();
        // Runs before the company key and the URL are read below.
        Const.putStringInPreferences(context);
        String comKey = SharedPreferencesUtility.getStringPreferences(context,"CompanyKey");
        // Logs the full request URL, company key included, before the request is built.
        LoggerUtil.e("category master"," category master: "+Const.salesAutomationMaster(context)+comKey);

        // The endpoint is the configured sales master base URL with the company key appended as
        // is; no separator is added here.
        String URL = Const.salesAutomationMaster(context)+comKey ;

        // Uses the URL-only StringRequest constructor, which Volley sends as a GET, so the body
        // arrives unparsed as a String.
        StringRequest  jsonObjReq = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        // The download date is written by insertSalesAutomationMaster, only once
                        // the body and its company detail have parsed and the import has run.

                        insertSalesAutomationMaster(response.toString(),context);

                        // Dismissed only after insertSalesAutomationMaster returns, so the loading
                        // dialog stays up for the whole table import.
                        progressDialog.dismiss();
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any Volley error, including a timeout after the retry, nothing is
                        // deleted or written. The previous master tables and download date stay as
                        // they were.
                        progressDialog.dismiss();
                    }
                }){


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Volley asks for headers when it sends the request, so the basic header map is
                // taken from Const at that moment rather than when the request object is built.
                Map<String, String> params = Const.getBasicHeader(context);

                return params;
            }
        };
        // The first attempt waits 60000 ms. With Volley's default of one retry and a backoff
        // multiplier of 1, the timeout grows by itself times the multiplier. The retry therefore
        // waits 60000 + 60000 × 1 = 120000 ms before the error listener fires.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                60 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the application-wide request queue held by AppController rather than on a
        // queue created for this call.
        AppController.getInstance().getRequestQueue().add(jsonObjReq);
    }

    /**
     * Parses the master body and rebuilds the local master tables from it. Only CompanyDetail and
     * its CompanyKey are required. If either is missing, or the body is not a JSON object, the
     * outer catch ends the method before any table is touched. Every other section is optional,
     * and each insert step has its own try block, so one bad section leaves the rest to load.
     */
    private static void insertSalesAutomationMaster(String sales_master, Context context) {

        // One helper instance serves every delete, insert and read-back below.
        DpsFunctionFlow db=new DpsFunctionFlow(context);
        String companyKey;

        try {
            // A body that is not a JSON object throws here, and the outer catch returns with no
            // tables changed.
            JSONObject jsObjectSalesMaster= new JSONObject(sales_master);

            // getJSONObject and getString throw JSONException when the key is absent, which jumps
            // straight to the outer catch. The company key read here is later passed with the
            // business hours, pricing setup and categories strings.
            JSONObject jsObjectCompanyDetail = jsObjectSalesMaster.getJSONObject("CompanyDetail");
            companyKey = jsObjectCompanyDetail.getString("CompanyKey");

            // Each optional section is read in its own try, so a missing or wrongly typed key only
            // leaves that variable at its default. In this first group the default is null, and
            // each insert step below checks for null before using it.
            JSONArray jsonArrayCategories = null;
            try {
                jsonArrayCategories = jsObjectSalesMaster.getJSONArray("Categories");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            JSONArray jsonArrayFrequencies = null;
            try {
                jsonArrayFrequencies = jsObjectSalesMaster.getJSONArray("Frequencies");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            // The key is read exactly as spelled here; a response using any other spelling leaves
            // this null and loads no visibility rows.
            JSONArray jsObjectVisibility = null;
            try {
                jsObjectVisibility = jsObjectSalesMaster.getJSONArray("Visbilities");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            // Unlike most sections this one is a single object, not an array, and it is handed to
            // its helper whole.
            JSONObject jsObjectGenaralTC = null;
            try {
                jsObjectGenaralTC = jsObjectSalesMaster.getJSONObject("GeneralTermsConditions");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }


            JSONArray jsObjectServiceAttribute = null;
            try {
                jsObjectServiceAttribute = jsObjectSalesMaster.getJSONArray("Attributes");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            JSONArray jsObjectServiceTarget = null;
            try {
                jsObjectServiceTarget = jsObjectSalesMaster.getJSONArray("Targets");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            JSONArray jsObjectServiceLetterTemplate = null;
            try {
                jsObjectServiceLetterTemplate= jsObjectSalesMaster.getJSONArray("LetterTemplateMaster");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            JSONArray jsonArrayServiceScopeMaster = null;
            try {
                jsonArrayServiceScopeMaster = jsObjectSalesMaster.getJSONArray("ScopeMaster");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            JSONArray jsonArrayServiceTermOfService = null;
            try {
                jsonArrayServiceTermOfService = jsObjectSalesMaster.getJSONArray("TermsOfServiceMaster");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }


            JSONArray jsonArrayMultipleTerms = null;
            try {
                jsonArrayMultipleTerms=  jsObjectSalesMaster.getJSONArray("MultipleGeneralTermsConditions");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            JSONArray jsonArraySalesMarketingContents = null;
            try {
                jsonArraySalesMarketingContents=  jsObjectSalesMaster.getJSONArray("SalesMarketingContentMaster");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            JSONArray jsonArrayServiceBundles = null;
            try {
                jsonArrayServiceBundles= jsObjectSalesMaster.getJSONArray("ServiceBundles");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }


            JSONArray jsObjectOtherDocuments = null;
            try {
                jsObjectOtherDocuments = jsObjectSalesMaster.getJSONArray("OtherDocumentsMasterExts");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }



            JSONArray jsonArrayAgreementCheckList = null;
            try {
                jsonArrayAgreementCheckList = jsObjectSalesMaster.getJSONArray("AgreementChecklist");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }


            // The ServicePricingSetup section is held here and loaded later by the nested pricing
            // step.
            JSONArray jsObjectNonContractServices = null;
            try {
                jsObjectNonContractServices = jsObjectSalesMaster.getJSONArray("ServicePricingSetup");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }



            // getJSONArray declares only JSONException, so this narrower catch covers the same
            // missing-key case as the broader catches around it.
            JSONArray jsObjectPriceChangeReason = null;
            try {
                jsObjectPriceChangeReason = jsObjectSalesMaster.getJSONArray("PriceChangeReasons");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray jsObjectCompanyBusinessHour = null;
            try {
                jsObjectCompanyBusinessHour = jsObjectSalesMaster.getJSONArray("CompanyBusinessHour");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }

            JSONArray jsObjectDiscountSetupCredit = null;
            try {
                jsObjectDiscountSetupCredit = jsObjectSalesMaster.getJSONArray("DiscountSetupMasterCredit");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }
            JSONArray jsObjectDiscountSetupCoupon = null;
            try {
                jsObjectDiscountSetupCoupon = jsObjectSalesMaster.getJSONArray("DiscountSetupMasterCoupon");
            }catch (Exception ex){
                Log.d("Ex",ex.toString());
            }
            // From here on, the defaults are empty containers instead of null. The later length()
            // > 0 checks treat an absent section and an empty one the same way.
            JSONArray textTemplatesSelectArray = new JSONArray();
            try {
                textTemplatesSelectArray = jsObjectSalesMaster.getJSONArray("TextTemplatesSelectListDcs");
            }catch (Exception ex){
                ex.printStackTrace();
            }

            JSONArray defaultEmailList = new JSONArray();
            try {
                defaultEmailList = jsObjectSalesMaster.getJSONArray("DefaultEmails");
            }catch (Exception ex){
                ex.printStackTrace();
            }

            JSONArray linearSqFtMasterExtServiceDcDTOS = new JSONArray();
            try {
                linearSqFtMasterExtServiceDcDTOS = jsObjectSalesMaster.getJSONArray("LinearSqFtMasterExtServiceDc");
            }catch (Exception ex){
                ex.printStackTrace();
            }

            JSONArray turfAreaMultiplierDTOS = new JSONArray();
            try {
                turfAreaMultiplierDTOS = jsObjectSalesMaster.getJSONArray("TurfAreaStoryMultiplier");
            }catch (JSONException e) {
                e.printStackTrace();
            }

            // Also a single object. It defaults to an empty object, which the length check at its
            // insert step skips.
            JSONObject jsObjectForm = new JSONObject();
            try {
                jsObjectForm = jsObjectSalesMaster.getJSONObject("ElectronicAuthorizationFormMaster");
            }catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray jsonArrayTaxMaster = new JSONArray();
            try {
                jsonArrayTaxMaster = jsObjectSalesMaster.getJSONArray("TaxMaster");
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONArray addressPropertyTypeDTOS = new JSONArray();
            try {
                addressPropertyTypeDTOS = jsObjectSalesMaster.getJSONArray("AddressPropertyTypeMaster");
            }catch (Exception ex){
                ex.printStackTrace();
            }

            JSONArray emailTemplateDTOS = new JSONArray();
            try {
                emailTemplateDTOS = jsObjectSalesMaster.getJSONArray("EmailTemplates");
            }catch (Exception ex){
                ex.printStackTrace();
            }

            JSONArray cancelReasonDcDTOS = new JSONArray();
            try {
                cancelReasonDcDTOS = jsObjectSalesMaster.getJSONArray("CancelReasonDc");
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // Clearing happens only after every section has been read, so a body that fails the
            // required CompanyDetail check never gets here. Each listed table is emptied whether
            // or not its section arrived. A section missing from this download therefore leaves
            // its table empty rather than keeping the old rows.
            db.deleteAllTableData("TABLE_TAXMASTER");
            db.deleteAllTableData("TABLE_TURFAREA_STOREYMULTIPLIER");
            db.deleteAllTableData("TABLE_ELECTRONIC_FORM");
            db.deleteAllTableData("table_agreement_checklist_master");
            db.deleteAllTableData("TABLE_SALES_OTHER_DOCUMENTS");
            db.deleteAllTableData("table_sales_service_frequency_master");
            db.deleteAllTableData("table_service_bundle");
            db.deleteAllTableData("table_service_bundle_details");
            db.deleteAllTableData("TABLE_SERVICE_TARGET");
            db.deleteAllTableData("TABLE_SERVICE_SCOPEMASTER");
            db.deleteAllTableData("tbl_multipletermsandconditions");
            db.deleteAllTableData("tbl_salesmarketingcontentmaster");
            db.deleteAllTableData("TABLE_SERVICE_TERMS_OF_SERVICE_MASTER");
            db.deleteAllTableData("TABLE_SERVICE_LETTER_OF_TEMPLATE_MASTER");
            db.deleteAllTableData("TABLE_SERVICE_ATTRIBUTE");
            db.deleteAllTableData("table_sales_automation_master_categories_new");
            db.deleteAllTableData("table_sales_automation_master_frequencies");
            db.deleteAllTableData("tbl_visibility");
            db.deleteAllTableData("tbl_generaltermsandconditions");
            db.deleteAllTableData("table_sales_service_pakage_master");
            db.deleteAllTableData("table_sales_automation_master_categories");
            db.deleteAllTableData("table_sales_service_frequency_master");
            db.deleteAllTableData("TABLE_SERVICE_PRICING_SETUP");
            db.deleteAllTableData("TABLE_SERVICE_PRICING_DETAIL");
            db.deleteAllTableData("TABLE_SERVICE_PRICING_PARAMETER");
            db.deleteAllTableData("TABLE_SERVICE_PRICING_JSON");
            db.deleteAllTableData("TABLE_COMPANY_BUSINESS_HOURS");
            db.deleteAllTableData("TABLE_DISCOUNT_SETUPMASTER_COUPON");
            db.deleteAllTableData("TABLE_DISCOUNT_SETUPMASTER_CREDIT");
            db.deleteAllTableData("TABLE_Propertytype");
            db.deleteAllTableData("TABLE_LinearSqFtMasterExtService");
            db.deleteAllTableData("TABLE_Sales_DefaultEmails");
            db.deleteAllTableData("TABLE_TextTemplatesSelectListDcs");
            db.deleteAllTableData("Email_Templates");
            db.deleteAllTableData("TABLE_SALES_AUTOMATION_MASTER_PRICE_CHANGE_REASON");
            db.deleteAllTableData("TABLE_CANCEL_REASON");

            // Other documents are inserted from the raw server array without a DTO round trip, so
            // every key in each element reaches the insert call.
            if(jsObjectOtherDocuments!=null){
                try {

                    if (jsObjectOtherDocuments.length() > 0)
                        db.insertMultipleRecords(jsObjectOtherDocuments, "TABLE_SALES_OTHER_DOCUMENTS");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            try {
                // Each DTO step follows one pattern: Gson reads the section into a list of the DTO
                // type, writes it back out, and the result is reparsed as a JSONArray. Only keys
                // that map to a DTO field survive. Fields left null are dropped, because a default
                // Gson does not write nulls. For example, an element carrying a key unknown to
                // TaxMasterDTO reaches the table without that key.
                if (jsonArrayTaxMaster != null && jsonArrayTaxMaster.length() > 0) {
                    Gson gson = new Gson();
                    // The TypeToken supplies the generic list type that Gson cannot learn from the
                    // variable. Gson builds an ArrayList for a List type by default, which this
                    // assignment relies on.
                    ArrayList<TaxMasterDTO> array = gson.fromJson(jsonArrayTaxMaster.toString(),
                            new TypeToken<List<TaxMasterDTO>>() {
                            }.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_TAXMASTER");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (addressPropertyTypeDTOS != null && addressPropertyTypeDTOS.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<PropertyTypeDTO> array = gson.fromJson(addressPropertyTypeDTOS.toString(),
                            new TypeToken<List<PropertyTypeDTO>>() {
                            }.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_Propertytype");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (turfAreaMultiplierDTOS != null && turfAreaMultiplierDTOS.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<TurfAreaMultiplier> array = gson.fromJson(turfAreaMultiplierDTOS.toString(),
                            new TypeToken<List<TurfAreaMultiplier>>() {
                            }.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_TURFAREA_STOREYMULTIPLIER");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {
                // Credit and coupon discounts are separate sections with separate DTOs and tables,
                // so each is checked and inserted on its own.
                if (jsObjectDiscountSetupCredit != null && jsObjectDiscountSetupCredit.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<DiscountSetupCreditDTO> array = gson.fromJson(jsObjectDiscountSetupCredit.toString(),
                            new TypeToken<List<DiscountSetupCreditDTO>>() {
                            }.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_DISCOUNT_SETUPMASTER_CREDIT");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (jsObjectDiscountSetupCoupon != null && jsObjectDiscountSetupCoupon.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<DiscountSetupCouponDTO> array = gson.fromJson(jsObjectDiscountSetupCoupon.toString(),
                            new TypeToken<List<DiscountSetupCouponDTO>>() {
                            }.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_DISCOUNT_SETUPMASTER_COUPON");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (linearSqFtMasterExtServiceDcDTOS != null && linearSqFtMasterExtServiceDcDTOS.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<LinearSqFtMasterExtServiceDcDTO> array = gson.fromJson(linearSqFtMasterExtServiceDcDTOS.toString(),
                            new TypeToken<List<LinearSqFtMasterExtServiceDcDTO>>() {
                            }.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_LinearSqFtMasterExtService");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (defaultEmailList != null && defaultEmailList.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<DefaultEmailsDcDTO> array = gson.fromJson(defaultEmailList.toString(),
                            new TypeToken<List<DefaultEmailsDcDTO>>() {
                            }.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_Sales_DefaultEmails");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (textTemplatesSelectArray != null && textTemplatesSelectArray.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<TextTemplatesSelectListDcsDTO> array = gson.fromJson(textTemplatesSelectArray.toString(),
                            new TypeToken<List<TextTemplatesSelectListDcsDTO>>() {}.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_TextTemplatesSelectListDcs");
                    // Reads the text template table back after the insert and logs only its
                    // length.
                    Log.e("jsonArray",""+db.gettexttemplateselectiondc().length());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (emailTemplateDTOS != null && emailTemplateDTOS.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<EmailTemplatesDTO> array = gson.fromJson(emailTemplateDTOS.toString(),
                            new TypeToken<List<EmailTemplatesDTO>>() {}.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "Email_Templates");
                    Log.e("jsonArray",""+db.gettexttemplateselectiondc().length());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (cancelReasonDcDTOS != null && cancelReasonDcDTOS.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<CancelReasonDcDTO> array = gson.fromJson(cancelReasonDcDTOS.toString(),
                            new TypeToken<List<CancelReasonDcDTO>>() {}.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_CANCEL_REASON");
                    // Reads the cancel reasons back after the insert and logs how many there are.
                    Log.e("jsonArray",""+db.getcancelreason().length());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Business hours go through a dedicated helper that takes the whole array as a
                // string plus the company key, instead of a row-by-row insert here.
                if(jsObjectCompanyBusinessHour != null && jsObjectCompanyBusinessHour.length()>0)
                    db.addCompanyBusinessHours(jsObjectCompanyBusinessHour.toString(),companyKey);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            try{
                // Pricing setup is loaded in three nested levels: each setup object, each of its
                // ServicePricingDetailDcs and each detail's ServicePricingParameterDcs becomes its
                // own row. Take 2 setups where the first has 3 details with 2 parameters each. The
                // first pass adds 1 + 3 + 6 = 10 rows before the second setup starts.
                if(jsObjectNonContractServices!=null && jsObjectNonContractServices.length()>0){
                    for(int i = 0; i < jsObjectNonContractServices.length() ; i++){
                        JSONObject jsObject = jsObjectNonContractServices.getJSONObject(i);
                        db.addJsonObject(jsObject, "TABLE_SERVICE_PRICING_SETUP");

                        // getJSONArray throws if a setup has no detail array, or further down if a
                        // detail has no parameter array. The catch below then ends the whole
                        // pricing step. Rows already added stay, and later setups and the string
                        // copy are skipped.
                        JSONArray jsonArrayDetails = jsObject.getJSONArray("ServicePricingDetailDcs");
                        for(int j=0; j < jsonArrayDetails.length() ; j++){
                            JSONObject jsObjectDetails = jsonArrayDetails.getJSONObject(j);
                            db.addJsonObject(jsObjectDetails,"TABLE_SERVICE_PRICING_DETAIL"  );

                            JSONArray jsonArrayParameters =jsObjectDetails.getJSONArray("ServicePricingParameterDcs");
                            for(int k=0;k<jsonArrayParameters.length();k++){
                                JSONObject jsObjectParameters = jsonArrayParameters.getJSONObject(k);

                                db.addJsonObject(jsObjectParameters,"TABLE_SERVICE_PRICING_PARAMETER");
                            }

                        }

                    }
                    // After all the rows, the complete original array is also stored as one string
                    // with the company key. This runs only when every nested array was present.
                    db.addPricingSetupAsString(jsObjectNonContractServices.toString(), companyKey);
                }

            }catch (Exception ex){
                Log.e("",""+ex);
            }
            try {
                if (jsonArrayAgreementCheckList != null && jsonArrayAgreementCheckList.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<AgreementChecklist_MasterDTO> array = gson.fromJson(jsonArrayAgreementCheckList.toString(),
                            new TypeToken<List<AgreementChecklist_MasterDTO>>() {
                            }.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "table_agreement_checklist_master");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                JSONArray jsonArrayServiceBundleDetails=null;
                // Bundle rows come from the DTO round trip. Their details are read from the
                // original jsonArrayServiceBundles, not from the reserialized array, so they do
                // not depend on what ServiceBundlesDTO declares.
                if (jsonArrayServiceBundles != null && jsonArrayServiceBundles.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<ServiceBundlesDTO> array = gson.fromJson(jsonArrayServiceBundles.toString(),
                            new TypeToken<List<ServiceBundlesDTO>>() {
                            }.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));



                    db.insertMultipleRecords_ContentValues(jsonArray, "table_service_bundle");
                    // Each bundle's detail array is converted and inserted separately, one insert
                    // call per bundle. A bundle without ServiceBundleDetails throws out of the
                    // loop. Bundle rows and details from earlier bundles remain, while later
                    // bundles get no details.
                    for(int i=0;i<jsonArrayServiceBundles.length();i++){
                        JSONObject jsonObject =jsonArrayServiceBundles.getJSONObject(i);
                        // Reassigned on every pass; only the current bundle's details are ever
                        // converted.
                        jsonArrayServiceBundleDetails = jsonObject.getJSONArray("ServiceBundleDetails");
                        Gson gsonDetails = new Gson();
                        ArrayList<ServiceBundleDetailsDTO> arrayDetails = gsonDetails.fromJson(jsonArrayServiceBundleDetails.toString(),
                                new TypeToken<List<ServiceBundleDetailsDTO>>() {
                                }.getType());
                        JSONArray jsonArrayDetails = new JSONArray(gsonDetails.toJson(arrayDetails));
                        db.insertMultipleRecords_ContentValues(jsonArrayDetails, "table_service_bundle_details");

                    }


                }
            } catch (Exception ex) {

            }

            try {
                if (jsObjectServiceTarget != null && jsObjectServiceTarget.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<ServiceTargetDTO> array = gson.fromJson(jsObjectServiceTarget.toString(),
                            new TypeToken<List<ServiceTargetDTO>>(){}.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    // Targets use insertMultipleRecords after the round trip, while most DTO
                    // sections use the ContentValues variant.
                    db.insertMultipleRecords(jsonArray, "TABLE_SERVICE_TARGET");
                }
            } catch (Exception ex) {

            }

            /*-------------Scope master ---------------------*/
            try {
                // The input length is logged before conversion so it can be set against the
                // inserted count logged after.
                if (jsonArrayServiceScopeMaster != null && jsonArrayServiceScopeMaster.length() > 0) {
                    Log.e("length", "" + jsonArrayServiceScopeMaster.length());
                    Gson gson = new Gson();
                    ArrayList<ScopeMasterDTO> array = gson.fromJson(jsonArrayServiceScopeMaster.toString(),
                            new TypeToken<List<ScopeMasterDTO>>(){}.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    int countProds= db.insertMultipleRecords(jsonArray, "TABLE_SERVICE_SCOPEMASTER");
                    Log.e("count_length",""+countProds);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            /*-------------Multiple terms and condition master ---------------------*/
            try {
                if (jsonArrayMultipleTerms != null && jsonArrayMultipleTerms.length() > 0) {
                    Log.e("length_jsObjectMultipleTermsCondition", "" + jsonArrayMultipleTerms);
                    Gson gson = new Gson();
                    ArrayList<MultipleGeneralTermsConditionsDTO> array = gson.fromJson(jsonArrayMultipleTerms.toString(),
                            new TypeToken<List<MultipleGeneralTermsConditionsDTO>>(){}.getType());
                    Log.e("list_jsObjectMultipleTermsCondition", array.toString());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    // The returned count and a read-back of the table are logged together after
                    // the insert.
                    int countlength= db.insertMultipleRecords_ContentValues(jsonArray, "tbl_multipletermsandconditions");
                    Log.e("count_length",""+countlength);
                    Log.e("count_length",countlength+","+db.getMultipleTermsAndConditions());
                }
            } catch (Exception ex) {}


            /*-------------Sales Marketing Content Master  ---------*/
            try {
                if (jsonArraySalesMarketingContents != null && jsonArraySalesMarketingContents.length() > 0) {
                    Log.e("length_jsObjectSalesMarketingContentMasterDTO", "" + jsonArraySalesMarketingContents);
                    Gson gson = new Gson();
                    ArrayList<SalesMarketingContentMasterDTO> array = gson.fromJson(jsonArraySalesMarketingContents.toString(),
                            new TypeToken<List<SalesMarketingContentMasterDTO>>() {
                            }.getType());
                    Log.e("list_jsObjectMultipleTermsCondition", array.toString());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    int countlength = db.insertMultipleRecords_ContentValues(jsonArray, "tbl_salesmarketingcontentmaster");
                    Log.e("count_length", "" + countlength);
                    Log.e("count_length", countlength + "," + db.getSalesMarketingContentMasterDTO());
                }
            } catch (Exception ex) {
            }


            /*-------------Terms of Service master ---------------------*/
            try {
                if (jsonArrayServiceTermOfService != null && jsonArrayServiceTermOfService.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<TermsOfServiceMasterDTO> array = gson.fromJson(jsonArrayServiceTermOfService.toString(),
                            new TypeToken<List<TermsOfServiceMasterDTO>>(){}.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_SERVICE_TERMS_OF_SERVICE_MASTER");
                }
            } catch (Exception ex) {

            }

            /*-------------Letter of Template master ---------------------*/
            try {
                if (jsObjectServiceLetterTemplate != null && jsObjectServiceLetterTemplate.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<LetterofTemplateMasterDTO> array = gson.fromJson(jsObjectServiceLetterTemplate.toString(),
                            new TypeToken<List<LetterofTemplateMasterDTO>>(){}.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "TABLE_SERVICE_LETTER_OF_TEMPLATE_MASTER");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            /*-------------Service Attributes ---------------------*/
            try
            {
                // Attributes, like targets and scope master, use insertMultipleRecords after the
                // DTO round trip.
                if(jsObjectServiceAttribute!=null && jsObjectServiceAttribute.length()>0)
                {
                    Gson gson = new Gson();
                    ArrayList<ServiceAttributeDTO> array = gson.fromJson(jsObjectServiceAttribute.toString(),
                            new TypeToken<List<ServiceAttributeDTO>>(){}.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords(jsonArray, "TABLE_SERVICE_ATTRIBUTE");
                }
            }catch (Exception ex){

            }

            /*-------------Visibility ---------------------*/
            try {
                if (jsObjectVisibility != null && jsObjectVisibility.length() > 0) {
                    Gson gson = new Gson();
                    ArrayList<VisibilityDto> array = gson.fromJson(jsObjectVisibility.toString(),
                            new TypeToken<List<VisibilityDto>>(){}.getType());
                    JSONArray jsonArray = new JSONArray(gson.toJson(array));

                    db.insertMultipleRecords_ContentValues(jsonArray, "tbl_visibility");
                }
            } catch (Exception ex) {

            }

            /*-------------Genaral Terms & Conditions ---------------------*/
            try
            {
                // Only a null check applies here. A missing section stays null and is skipped,
                // while an object that is present but empty is still passed to the helper.
                if(jsObjectGenaralTC!=null) {
                    db.addGeneralTermsandCondtn(jsObjectGenaralTC);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }


            try{
                // This length check skips both a missing form, left as the empty default object,
                // and an empty object sent by the server.
                if(jsObjectForm!=null && jsObjectForm.length()>0){
                    db.addElectronicAuthForm(jsObjectForm);
                }

            }catch (Exception ex){

            }

            try {
                // Categories feed two tables. Every package's ServicePackageDetails go to the
                // frequency master table, and each category's Services array goes to the package
                // master table. After that, one string copy of all categories is stored.
                if(jsonArrayCategories!=null && jsonArrayCategories.length()>0){

                    for(int i =0; i < jsonArrayCategories.length() ; i++){

                        JSONObject obj = jsonArrayCategories.getJSONObject(i);
                        JSONArray jsonArrayD = obj.getJSONArray("Services");

                        for(int j=0 ;j < jsonArrayD.length() ; j++) {
                            JSONObject jsonObject = jsonArrayD.getJSONObject(j);
                            // The category's SysName, DepartmentSysName and DepartmentId are
                            // copied onto each service object in place; a category lacking any of
                            // them throws and ends the category step. Because getJSONObject
                            // returns the stored element itself, the added keys are also present
                            // when jsonArrayD is inserted and when the categories array is
                            // stringified.
                            jsonObject.put(ParameterUtill.CategorySysName, jsonArrayCategories.getJSONObject(i).get("SysName"));
                            jsonObject.put(ParameterUtill.DepartmentSysName, jsonArrayCategories.getJSONObject(i).get("DepartmentSysName"));
                            jsonObject.put(ParameterUtill.DepartmentId, jsonArrayCategories.getJSONObject(i).get("DepartmentId"));

                            // This is the same service object as jsonObject above, fetched again
                            // by index.
                            JSONObject jsonObj = jsonArrayD.getJSONObject(j);
                            JSONArray jsonArrayPackage = jsonObj.getJSONArray("ServicePackageDcs");
                            // a service without renewal prices aborts the category import
                            jsonObj.getJSONArray("ServiceMasterRenewalPrices");

                            for(int m =0; m < jsonArrayPackage.length() ; m++){
                                JSONObject jsonObjD = jsonArrayPackage.getJSONObject(m);
                                JSONArray jsonArray = jsonObjD.getJSONArray("ServicePackageDetails");
                                // One insert call per package. A category with 2 services of 3
                                // packages each makes 6 frequency-table inserts, then 1
                                // package-master insert for its Services array.
                                db.insertMultipleRecords(jsonArray, "table_sales_service_frequency_master");
                            }
                        }
                        // Runs after the service loop, so the inserted service objects already
                        // carry the copied category and department keys.
                        db.insertMultipleRecords(jsonArrayD, "table_sales_service_pakage_master");

                    }
                    // Reached only when every category, service and package had the arrays read
                    // above. If any is missing, this string copy is skipped, while rows inserted
                    // for earlier categories stay in the tables.
                    db.addCategoriesAsString(jsonArrayCategories.toString(), companyKey);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }


            /*------------------------Frequencies  table---------*/

            try {
                if(jsonArrayFrequencies!=null && jsonArrayFrequencies.length()>0){
                    Gson gson = new Gson();
                    ArrayList<FrequenciesDTO> array = gson.fromJson(jsonArrayFrequencies.toString(),
                            new TypeToken<List<FrequenciesDTO>>(){}.getType());
                    JSONArray jsObject = new JSONArray(gson.toJson(array));

                    // The returned count is only logged; a short count does not stop the import.
                    int count = db.insertMultipleRecords_ContentValues(jsObject, "table_sales_automation_master_frequencies");
                    Log.e("count","----->"+count);



                }

            }catch (Exception ex){
                ex.printStackTrace();
            }

            try {
                // Uses length() != 0 rather than > 0; since length() is never negative, the result
                // is the same.
                if(jsObjectPriceChangeReason!=null && jsObjectPriceChangeReason.length()!=0){
                    Gson gson = new Gson();
                    ArrayList<PriceChangeReasonDTO> array = gson.fromJson(jsObjectPriceChangeReason.toString(),
                            new TypeToken<List<PriceChangeReasonDTO>>(){}.getType());
                    JSONArray jsObject = new JSONArray(gson.toJson(array));

                    int count = db.insertMultipleRecords_ContentValues(jsObject, "TABLE_SALES_AUTOMATION_MASTER_PRICE_CHANGE_REASON");
                    Log.e("count","----->"+count);

                }

            }catch (Exception ex){
            }

            // Written whenever the outer parse reaches this point, even if some section steps
            // failed and left their tables empty, because those failures are caught inside their
            // own blocks.
            PreferenceConnector.writeString(context, "SALES_MASTER_DOWNLOAD_DATE", CommonFunction.getCurrentDate());

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
