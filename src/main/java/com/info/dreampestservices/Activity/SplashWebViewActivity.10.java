package com.info.dreampestservices.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.GGQ.BeginAuditActivity;
import com.info.dreampestservices.datasynch.ResendContactSalesModule;
import com.info.dreampestservices.datasynch.ResendEmailSalesModule;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.LeadContactDetailextDCDTO;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import dmax.dialog.SpotsDialog;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that implements the volley, click and Express listener callbacks. The methods shown here
 * send a payment record, push stored emails or contacts, and collect the documents for a lead's
 * sold services.
 */
public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback,View.OnClickListener, Express.Listener, CRM_VolleyCallback {
    DpsFunctionFlow dpsFunctionFlow;
    private int i = 0;
    AQuery aq;
    EditText edtPaidAmount_pricinginfo;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    private ProgressBar progress;
    private String transactionId = "";

    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private ArrayList<OtherDocumentsMasterDto> documentlist1, documentlist2, documentlist3, documentlist4, documentlist5,documentlist6;
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new, documentsSalesDtos_new1, documentsSalesDtos_new2, final_documentsSalesDtos_new2;


    /**
     * Posts the active credit-card payment for this lead to the core service URL taken from
     * preferences. When there is no connection nothing is sent and no message is shown.
     */
    private void saveActiveTransaction() {
        String SaleseUrl = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CoreServiceUrlServiceUrl");
        String mUrl = SaleseUrl + "api/MobileAppToCore/ActivePayment";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TransactionId", transactionId);
            jsonObject.put("AccountNo ", appointmentInfoDtoSales.getAccountNo());
            jsonObject.put("Companykey", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            // The amount is sent exactly as typed in the field, as a string, with no parsing or
            // range check here.
            jsonObject.put("TransactionAmount", edtPaidAmount_pricinginfo.getText().toString());
            jsonObject.put("EntityNo", appointmentInfoDtoSales.getLeadNumber());
            jsonObject.put("PaymentMode", "Credit Card");
            jsonObject.put("InvoicePayType", "CurrentInvoice");
            jsonObject.put("AppointmentType", "Lead");
            Log.e("FINAL ", "saveActiveTransaction JSON--->" + jsonObject);

            if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                final AlertDialog pDialog = new SpotsDialog(SplashWebViewActivity.this, "Payment progress...");
                // The dialog is shown only while the activity is alive, so it is never attached to
                // a finishing window.
                if (!isFinishing()){
                    pDialog.show();
                }
                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String result, AjaxStatus status) {
                        Log.e("--","getTransactionId Url--->"+url);
                        Log.e("--","getTransactionId Res--->"+result);
                        // The progress dialog is dismissed only when a response body arrived.
                        if (result != null){
                            try {
                                if (!isFinishing()){
                                    pDialog.dismiss();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                    }
                };
                cb.headers(Const.getBasicHeader(SplashWebViewActivity.this));
                aq.progress(Utility.GetDialog("Please wait...", SplashWebViewActivity.this)).post(mUrl, jsonObject, String.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sends the lead's stored emails before completing. With no emails, only TAKE_SURVEY goes on
     * to completeWorkOrder, "synctoserver" shows a message, and any other caller does nothing.
     * Leads not in Complete status skip sending and complete directly.
     */
    private void saveFinalData(String whereComing) {


        // check for email then send and email else just pass step
        ArrayList<EmailDetailSalesDTO> emailDetailSalesDTOs = new ArrayList<>();
        JSONArray jsonArr_getAllEmail = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId()));
        emailDetailSalesDTOs = new Gson().fromJson(jsonArr_getAllEmail.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());
        if (emailDetailSalesDTOs.size() < 1) {
            if (whereComing.equals(ParameterUtill.TAKE_SURVEY)) {
                completeWorkOrder(whereComing);
            } else if (whereComing.equals("synctoserver")) {
                CommonFunction.showMessage("No email to send", SplashWebViewActivity.this);
            }

        } else {
            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)) {
                if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                    // For a completed lead the survey path opens BeginAuditActivity with request
                    // code 304 instead of resending. Any other caller resends the emails for this
                    // lead.
                    if (whereComing.equals(ParameterUtill.TAKE_SURVEY)) {
                        Intent newActivity = new Intent(SplashWebViewActivity.this, BeginAuditActivity.class);
                        newActivity.putExtra("SurveyID", appointmentInfoDtoSales.getSurveyID());
                        newActivity.putExtra("LeadID", appointmentInfoDtoSales.getLeadId());
                        newActivity.putExtra("where", "fromSales");
                        startActivityForResult(newActivity, 304);
                    } else {
                        ResendEmailSalesModule resendEmailTechnicianClass = new ResendEmailSalesModule(SplashWebViewActivity.this, "sales", "last_step");
                        resendEmailTechnicianClass.postResendEmailData(appointmentInfoDtoSales.getLeadId());
                    }
                } else {
                    // Offline, a completed lead neither resends nor completes. The user only sees
                    // the message.
                    CommonFunction.messageBox("Please connect to internet", SplashWebViewActivity.this);
                }
            } else {
                completeWorkOrder(whereComing);
            }
        }
    }
    /**
     * Follows the same flow as saveFinalData, but for stored lead contacts and the contact resend
     * module.
     */
    private void saveFinalData_contact(String whereComing) {


        // check for contacts then send them else just pass step
        ArrayList<LeadContactDetailextDCDTO> leadContactDetailextDCDTOS = new ArrayList<>();
        JSONArray jsonArr_getAllContact = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId()));
        leadContactDetailextDCDTOS = new Gson().fromJson(jsonArr_getAllContact.toString(), new TypeToken<List<LeadContactDetailextDCDTO>>() {
        }.getType());
        if (leadContactDetailextDCDTOS.size() < 1) {
            if (whereComing.equals(ParameterUtill.TAKE_SURVEY)) {
                completeWorkOrder(whereComing);
            } else if (whereComing.equals("synctoserver")) {
                CommonFunction.showMessage("No contacts to send", SplashWebViewActivity.this);
            }

        } else {
            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)) {
                if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                    if (whereComing.equals(ParameterUtill.TAKE_SURVEY)) {
                        Intent newActivity = new Intent(SplashWebViewActivity.this, BeginAuditActivity.class);
                        newActivity.putExtra("SurveyID", appointmentInfoDtoSales.getSurveyID());
                        newActivity.putExtra("LeadID", appointmentInfoDtoSales.getLeadId());
                        newActivity.putExtra("where", "fromSales");
                        startActivityForResult(newActivity, 304);
                    } else {
                        ResendContactSalesModule resendContactSalesModule = new ResendContactSalesModule(SplashWebViewActivity.this, "sales", "last_step");
                        resendContactSalesModule.postResendContactData(appointmentInfoDtoSales.getLeadId());
                    }
                } else {
                    CommonFunction.messageBox("Please connect to internet", SplashWebViewActivity.this);
                }
            } else {
                completeWorkOrder(whereComing);
            }

        }
    }

    /**
     * Builds the documents that apply to this lead's sold services. Standard services match by
     * department, service and category; non-standard services match by department only. The result
     * is de-duplicated in insertion order, and it is empty when nothing is sold.
     */
    private ArrayList<OtherDocumentsMasterDto> getOtherDocumentList() {
        // get all documents
        JSONArray jArrayOtherDocument = dpsFunctionFlow.getAllOtherDocuments();
        ArrayList<OtherDocumentsMasterDto> otherDocumentsMasterDtos = new Gson().fromJson(jArrayOtherDocument.toString(), new TypeToken<List<OtherDocumentsMasterDto>>() {
        }.getType());
        documentsSalesDtos_new = new ArrayList<>();
        documentsSalesDtos_new1 = new ArrayList<>();
        documentsSalesDtos_new2 = new ArrayList<>();
        final_documentsSalesDtos_new2 = new ArrayList<>();

        // get all non standard sold service
        dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", appointmentInfoDtoSales.getLeadId());
        JSONArray sanStepJsonArrSold = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDtoSales.getLeadId());
        ArrayList<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
        listSoldServiceNonStandardDTOs = new Gson().fromJson(sanStepJsonArrSold.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {}.getType());

        // get all standard sold service
        JSONArray sanDetJsonArrsold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
        dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", appointmentInfoDtoSales.getLeadId());

        listSoldServiceStandardDTOs = new Gson().fromJson(sanDetJsonArrsold.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {}.getType());

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < otherDocumentsMasterDtos.size(); j++) {
                // Documents whose department sys name is empty after checkString never match by
                // department.
                if (!CommonFunction.checkString(otherDocumentsMasterDtos.get(j).getDepartmentSysName(),"").equals("")){
                    if (listSoldServiceStandardDTOs.get(i).getDepartmentSysName().equals(otherDocumentsMasterDtos.get(j).getDepartmentSysName())) {
                        documentsSalesDtos_new.add(otherDocumentsMasterDtos.get(j));
                        Log.e("documentsdepartment", documentsSalesDtos_new.size() + "");
                    }
                }
            }
        }
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < otherDocumentsMasterDtos.size(); j++) {
                // Documents whose service sys name is "0" are kept out of the service match. Those
                // are picked up by the category rule for documentlist2 and the
                // "0"-with-empty-category rule for documentlist4.
                if (!CommonFunction.checkString(otherDocumentsMasterDtos.get(j).getServiceSysName(),"").equals("0")){
                    if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(otherDocumentsMasterDtos.get(j).getServiceSysName())) {
                        documentsSalesDtos_new1.add(otherDocumentsMasterDtos.get(j));
                        Log.e("documentsservice", documentsSalesDtos_new1.size() + "");
                    }
                }
            }
        }
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < otherDocumentsMasterDtos.size(); j++) {
                if (!CommonFunction.checkString(otherDocumentsMasterDtos.get(j).getCategorySysName(),"").equals("")){
                    // The sold service's category is looked up from its service sys name, because
                    // the standard DTO is only compared by service here.
                    if (dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals(otherDocumentsMasterDtos.get(j).getCategorySysName())) {
                        documentsSalesDtos_new2.add(otherDocumentsMasterDtos.get(j));
                        Log.e("documentscategory", documentsSalesDtos_new2.size() + "");
                    }
                }
            }
        }
        final_documentsSalesDtos_new2.addAll(documentsSalesDtos_new);
        final_documentsSalesDtos_new2.addAll(documentsSalesDtos_new1);
        final_documentsSalesDtos_new2.addAll(documentsSalesDtos_new2);

        Log.e("final_documents", final_documentsSalesDtos_new2.size() + "");
        // The LinkedHashSet drops repeated entries but keeps first-seen order. Every entry came
        // from otherDocumentsMasterDtos, so a document matched by department, service and category
        // at once is the same instance three times and collapses to one.
        Set<OtherDocumentsMasterDto> set = new LinkedHashSet<>();
        // Add the elements to set
        set.addAll(final_documentsSalesDtos_new2);
        // Clear the list
        final_documentsSalesDtos_new2.clear();
        // add the elements of set
        // with no duplicates to the list
        final_documentsSalesDtos_new2.addAll(set);

        documentlist1 = new ArrayList<>();
        documentlist2 = new ArrayList<>();
        documentlist3 = new ArrayList<>();
        documentlist4 = new ArrayList<>();
        documentlist5 = new ArrayList<>();
        documentlist6 = new ArrayList<>();
        Log.e("", final_documentsSalesDtos_new2.size() + "");
        // documentlist1 needs all four names to be non-empty, and both the service and the
        // category to equal the sold service's values.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                String categorySysNameP = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (!CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getServiceSysName(),"").equalsIgnoreCase("")){
                        if (!CommonFunction.checkStringisNull(categorySysNameP,"").equalsIgnoreCase("")){
                            if (!CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")){
                                if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(final_documentsSalesDtos_new2.get(j).getServiceSysName()) &&
                                        categorySysNameP.equals(final_documentsSalesDtos_new2.get(j).getCategorySysName())) {
                                    documentlist1.add(final_documentsSalesDtos_new2.get(j));
                                }
                            }
                        }
                    }
                }
            }
        }
        // documentlist2 holds documents with service "0" whose category equals the category of a
        // sold standard service.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                String categorySysNameP = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (!CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getServiceSysName(),"").equalsIgnoreCase("")){
                        if (!CommonFunction.checkStringisNull(categorySysNameP,"").equalsIgnoreCase("")){
                            if (!CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")){
                                if (final_documentsSalesDtos_new2.get(j).getServiceSysName().equalsIgnoreCase("0") &&
                                        categorySysNameP.equals(final_documentsSalesDtos_new2.get(j).getCategorySysName())) {
                                    documentlist2.add(final_documentsSalesDtos_new2.get(j));
                                }
                            }
                        }
                    }
                }
            }
        }
        // The outer index is not used, so each qualifying document is added once per sold standard
        // service. When no standard service is sold, nothing is added here.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                if (CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")){
                        documentlist3.add(final_documentsSalesDtos_new2.get(j));
                    }
                }
            }
        }
        // The first documentlist4 rule takes documents that match a sold service exactly and have
        // an empty category.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(final_documentsSalesDtos_new2.get(j).getServiceSysName()) &&
                            CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")) {
                        documentlist4.add(final_documentsSalesDtos_new2.get(j));
                    }
                }
            }
        }
        // The second documentlist4 rule takes documents with an empty service whose category
        // matches the sold service's category, ignoring case.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                String categorySysNameP = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (final_documentsSalesDtos_new2.get(j).getServiceSysName().equals("")&&
                            CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase(categorySysNameP)) {
                        documentlist4.add(final_documentsSalesDtos_new2.get(j));
                    }
                }
            }
        }

        // The third documentlist4 rule takes documents with service "0" and an empty category, for
        // any sold service that has a service sys name.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            for (int j = 0; j < final_documentsSalesDtos_new2.size(); j++) {
                dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(i).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(i).getServiceSysName(),"").equalsIgnoreCase("")){
                    if (final_documentsSalesDtos_new2.get(j).getServiceSysName().equals("0")&&
                            CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(j).getCategorySysName(),"").equalsIgnoreCase("")) {
                        documentlist4.add(final_documentsSalesDtos_new2.get(j));
                    }
                }
            }
        }

        // Unlike the loops above, this one scans the full master list rather than the merged list.
        // It takes a document only when its department matches a sold non-standard service and
        // both its category and service sys names are empty.
        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            for (int j = 0; j < otherDocumentsMasterDtos.size(); j++) {
                if (!CommonFunction.checkString(otherDocumentsMasterDtos.get(j).getDepartmentSysName(),"").equals("")){
                    if (listSoldServiceNonStandardDTOs.get(i).getDepartmentSysname().equals(otherDocumentsMasterDtos.get(j).getDepartmentSysName()) &&
                            otherDocumentsMasterDtos.get(j).getCategorySysName().equalsIgnoreCase("") &&
                            otherDocumentsMasterDtos.get(j).getServiceSysName().equalsIgnoreCase("")) {
                        documentlist6.add(otherDocumentsMasterDtos.get(j));
                        Log.e("documentsdepartment", documentsSalesDtos_new.size() + "");
                    }
                }
            }
        }

        // The concatenation order decides the final order, since the set keeps the first
        // occurrence. Department-only documents for non-standard services come first, then exact
        // service and category matches, then category matches with service "0", then documents
        // with neither, then the documentlist4 cases.
        documentlist5.addAll(documentlist6);
        documentlist5.addAll(documentlist1);
        documentlist5.addAll(documentlist2);
        documentlist5.addAll(documentlist3);
        documentlist5.addAll(documentlist4);
        Log.e("final_documents", documentlist5.size() + "");
        // The second de-duplication is needed because the nested loops add a document once per
        // sold service that matches it. With two sold standard services, a document with empty
        // service and category enters documentlist3 twice and leaves here once.
        Set<OtherDocumentsMasterDto> set1 = new LinkedHashSet<>();
        // Add the elements to set
        set1.addAll(documentlist5);

        // Clear the list
        documentlist5.clear();
        // add the elements of set
        // with no duplicates to the list
        documentlist5.addAll(set1);

        return documentlist5;

    }


}
