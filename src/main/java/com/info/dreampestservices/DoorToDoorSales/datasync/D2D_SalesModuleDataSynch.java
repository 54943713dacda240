/*
 * Uploads a sales appointment's files to the server as Volley file requests, then posts the whole
 * appointment as one JSON object built from the appointment DTO, the lead/account/opportunity DTO
 * and stored preferences. postLeadDetailWithImages stores the appointment and starts a chain in
 * which each step reports a case number to uploadingImageStatus, which picks the next step: images
 * (209 or 204) lead to the payment signatures, signatures (203 or 206) to the documents, and
 * documents (301 or 302) to postLeadDataDetail. Image requests are only queued before the chain
 * moves on, while the signature and document steps move on only after a successful response or
 * when there is nothing to send. The electronic authorization form's signature goes on a separate
 * request that the chain neither waits for nor depends on. The From string given at construction
 * sets the SecondCall flag, the dialog text and which callback action reports the result.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DPaymentInfoSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_DocumentsDetailSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ImageDetailSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_lead_account_opportunity_DTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.DoorToDoorSales.utils.D2D_DpsFunctionFlow;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParamUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.info.dreampestservices.volley.PhotoMultipartRequest;
import com.info.dreampestservices.volley.UploadingServiceDataStatus;
import com.info.dreampestservices.volley.VolleyCallback;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance carries one appointment through the whole chain: the Volley listeners read
 * appointmentInfoDtoSales, From and the callbacks from its fields long after
 * postLeadDetailWithImages has returned, so starting a second appointment on the same instance
 * replaces the DTO that pending listeners will read.
 */
public class D2D_SalesModuleDataSynch implements UploadingServiceDataStatus {

    Activity context;
    String leadId;
    /**
     * Compared with exact, case-sensitive equals and must not be null, since every use calls
     * From.equals. For_secondcall_false sends SecondCall false, shows Please Wait... and reports
     * D2D_For_SecondCall_False; mark_as_lost and SENDTEXT report MARK_LOST_DECLINE and SendTEXT;
     * any other value, the empty default included, sends SecondCall true and reports SendEMAIL.
     */
    private String From = "";
    /**
     * Called with onSuccess(true) only when From is wdo_agreement_completed or
     * npma_agreement_completed.
     */
    VolleyCallback volleyCallback;

    /**
     * The appointment being sent, set by postLeadDetailWithImages; uploadingImageStatus and
     * postLeadDataDetail both read it, so the chain has to be started there rather than by calling
     * those methods on a fresh instance.
     */
    D2DAppointmentDTO appointmentInfoDtoSales;
    String clickhereurl;
    /**
     * Files picked for the latest document upload; uploadSalesDocuments replaces the list on every
     * call.
     */
    private ArrayList<File> salesDocFile;

    /**
     * Supplies WebLeadId, the visit fields, AccountId and CrmContactId for the lead post; when it
     * is null those fields are all sent as empty strings.
     */
    D2D_lead_account_opportunity_DTO d2D_lead_account_opportunity_dto;

    /**
     * Receives the outcome of a successful lead post through onSuccess(true, action, response);
     * only the constructors that take a DoorToDoor_VolleyCallback set it.
     */
    DoorToDoor_VolleyCallback crm_volleyCallback;


    D2D_DpsFunctionFlow d2d_dpsFunctionFlow;

    /**
     * Fills in only context, From and the D2D_DpsFunctionFlow; both callbacks and the
     * lead/account/opportunity DTO stay unset.
     */
    public D2D_SalesModuleDataSynch(Activity context, String from) {

        this.volleyCallback = volleyCallback;
        this.context = context;
        From = from;
        d2d_dpsFunctionFlow = new D2D_DpsFunctionFlow(context);

    }

    /**
     * Gives the lead post a success callback but no lead/account/opportunity DTO, so the identity
     * and visit fields in the body go out empty.
     */
    public D2D_SalesModuleDataSynch(DoorToDoor_VolleyCallback crm_volleyCallback, Activity context, String from) {

        this.crm_volleyCallback = crm_volleyCallback;
        this.context = context;
        From = from;
        d2d_dpsFunctionFlow = new D2D_DpsFunctionFlow(context);

    }

    /**
     * The only constructor that sets d2D_lead_account_opportunity_dto, so only posts from an
     * instance built this way carry WebLeadId, visit details, AccountId or CrmContactId.
     */
    public D2D_SalesModuleDataSynch(DoorToDoor_VolleyCallback crm_volleyCallback, Activity context, String from, D2D_lead_account_opportunity_DTO d2d_lead_account_opportunity_dto) {

        this.crm_volleyCallback = crm_volleyCallback;
        this.context = context;
        From = from;
        d2d_dpsFunctionFlow = new D2D_DpsFunctionFlow(context);
        d2D_lead_account_opportunity_dto = d2d_lead_account_opportunity_dto;

    }

    /**
     * Sets volleyCallback, which is used just by the error path of the lead post, but not crm_volleyCallback.
     */
    public D2D_SalesModuleDataSynch(VolleyCallback volleyCallback, Activity context, String from) {

        this.volleyCallback = volleyCallback;
        this.context = context;
        From = from;
        d2d_dpsFunctionFlow = new D2D_DpsFunctionFlow(context);

    }

    /**
     * Entry point of the sync. It stores the DTO in the field every later step reads, then either
     * queues the image uploads or, with no images, reports 209 directly; both routes continue into
     * the same signature, document and lead-post chain.
     */
    public void postLeadDetailWithImages(final D2DAppointmentDTO appointmentInfoDTOSales) {
        // Images are uploaded first, then the lead data is synced

        this.leadId = leadId;
        this.appointmentInfoDtoSales = appointmentInfoDTOSales;


        ArrayList<D2D_ImageDetailSalesDTO> leadImageDetailsList = new ArrayList<D2D_ImageDetailSalesDTO>();

        // getImagesDetail must not return null: size() is called on the result with no check, and
        // the NullPointerException would stop the sync before any request is made.
        leadImageDetailsList = appointmentInfoDTOSales.getImagesDetail();

        int size = leadImageDetailsList.size();

        if (size > 0) {

            String postImageUrl = Const.getUploadSalesImage(context);

            this.uploadSalesImages(leadImageDetailsList, postImageUrl);

        } else {

            // 209 is the same code uploadSalesImages reports once it has queued its requests, so
            // an empty image list moves straight on to the signature step.
            this.uploadingImageStatus(209, true);

        }

        // The form's signature goes outside the chain, as the sales sync sends it.
        if (appointmentInfoDTOSales.getElectronicAuthorizationform() != null) {
            uploadElectronicSignature();
        }
    }

    /**
     * Builds the body in three stages: each DTO part is turned into org.json form with a fallback
     * to an empty object or array, the top-level object is filled from the DTO, the
     * lead/account/opportunity DTO and shared preferences, and then it is POSTed behind a progress
     * dialog, with tag handed to the queue. A JSONException while filling the object ends the
     * method before any dialog is shown or request sent.
     */
    public void postLeadDataDetail(final String tag) {

        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        Gson gson = new Gson();
        JSONObject jsonLeadDetail = new JSONObject();

        JSONObject jsonPaymentInfo = new JSONObject();
        JSONArray jsonImageDetail = new JSONArray();
        JSONArray jsonEmailDetail = new JSONArray();
        JSONArray jsonContactDetail = new JSONArray();
        JSONArray jsonDocumentDetail = new JSONArray();
        JSONArray jsonSoldServiceStandardDetail = new JSONArray();
        JSONObject jsonElectronicAuthForm = new JSONObject();

        JSONArray jsonLeadAppliedDiscounts = new JSONArray();

        try

        {

            try {

                // Gson writes the DTO part to a JSON string and org.json parses it back so it can
                // be nested in the body; Gson writes a null value as the text null, which fails to
                // parse as an object and falls back to an empty one.
                String json_LeadDetail = gson.toJson(appointmentInfoDtoSales.getLeadDetail());

                jsonLeadDetail = new JSONObject(json_LeadDetail);

            } catch (JSONException e) {
                e.printStackTrace();
                jsonLeadDetail = new JSONObject();
            }


            try {

                // Same round trip for lists: a null list becomes the text null, which cannot parse
                // as an array, so the key is sent as an empty array.
                String json_applied_discount = gson.toJson(appointmentInfoDtoSales.getLeadAppliedDiscounts());

                jsonLeadAppliedDiscounts = new JSONArray(json_applied_discount);

            } catch (JSONException e1) {
                e1.printStackTrace();
                jsonLeadAppliedDiscounts = new JSONArray();
            }


            try {
                String json_ImageDetail = gson.toJson(appointmentInfoDtoSales.getImagesDetail());
                jsonImageDetail = new JSONArray(json_ImageDetail);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonImageDetail = new JSONArray();
            }

            try {
                String json_EmailDetail = gson.toJson(appointmentInfoDtoSales.getEmailDetail());
                jsonEmailDetail = new JSONArray(json_EmailDetail);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonEmailDetail = new JSONArray();
            }
            try {
                String json_ContactDetail = gson.toJson(appointmentInfoDtoSales.getContactDetail());
                jsonContactDetail = new JSONArray(json_ContactDetail);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonContactDetail = new JSONArray();
            }
            try {
                // getDocumentsDetail is dereferenced here and must not be null; a null list raises
                // a NullPointerException that only the outer catch handles.
                if (appointmentInfoDtoSales.getDocumentsDetail().size() > 0) {
                    String json_DocumentDetail = gson.toJson(appointmentInfoDtoSales.getDocumentsDetail());
                    jsonDocumentDetail = new JSONArray(json_DocumentDetail);
                } else {
                    jsonDocumentDetail = new JSONArray();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                jsonDocumentDetail = new JSONArray();
            }

            try {
                String json_SoldServiceStandardDetail = gson.toJson(appointmentInfoDtoSales.getSoldServiceStandardDetail());
                jsonSoldServiceStandardDetail = new JSONArray(json_SoldServiceStandardDetail);

                // AdditionalParameterPriceDcs arrives as a JSON string and is replaced by the parsed array
                for (int i = 0; i < jsonSoldServiceStandardDetail.length(); i++) {

                    // optString gives an empty string when the key is missing, which yields an
                    // empty array. A non-empty value must itself be JSON array text: a text
                    // holding a one-object array becomes that one-element array, while a value
                    // that fails to parse in any entry sends the catch below to replace the whole
                    // sold-service array with an empty one, not just that entry.
                    String AdditionalParameterPriceStr = jsonSoldServiceStandardDetail.getJSONObject(i).optString("AdditionalParameterPriceDcs");
                    JSONArray addparams = new JSONArray();

                    if (!CommonFunction.checkString(AdditionalParameterPriceStr, "").equals("")) {

                        addparams = new JSONArray(AdditionalParameterPriceStr);
                    }

                    jsonSoldServiceStandardDetail.getJSONObject(i).remove("AdditionalParameterPriceDcs");
                    jsonSoldServiceStandardDetail.getJSONObject(i).put("AdditionalParameterPriceDcs", addparams);

                }

            } catch (JSONException e) {
                e.printStackTrace();
                jsonSoldServiceStandardDetail = new JSONArray();
            }


            // A null payment DTO makes jsonPaymentInfo null rather than an empty object, which
            // changes how PaymentInfo is written below.
            if (appointmentInfoDtoSales.getPaymentInfoDTOFromServer() != null) {
                try {
                    String paymentInfoStr = gson.toJson(appointmentInfoDtoSales.getPaymentInfoDTOFromServer());
                    jsonPaymentInfo = new JSONObject(paymentInfoStr);
                } catch (JSONException e) {
                    e.printStackTrace();

                    jsonPaymentInfo = new JSONObject();
                }
            } else {
                jsonPaymentInfo = null;
            }

            // The quote's form as the form screen handed it back, else an empty string below.
            jsonElectronicAuthForm = appointmentInfoDtoSales.getElectronicAuthorizationform() == null ? null
                    : new JSONObject(appointmentInfoDtoSales.getElectronicAuthorizationform().getElectronicAuthorizationForm());
        } catch (Exception e) {

            // Reached, for example, when the form string is not valid JSON or getDocumentsDetail
            // is null. Parts not yet built keep their starting values, so
            // ElectronicAuthorizationForm goes out as an empty object instead of the empty string
            // used for a missing form, and PaymentInfo as an empty object unless the lead is Lost.
            e.printStackTrace();
        }

        String statusFromServer = null;

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("LeadDetail", jsonLeadDetail);

            // LeadDetail must contain StageSysName: getString throws a JSONException when it is
            // absent, which jumps to the final catch, so no dialog is shown and nothing is posted.
            // The same happens when LeadDetail fell back to an empty object above.
            statusFromServer = jsonLeadDetail.getString("StageSysName");

            // For a Lost stage, in any letter case, PaymentInfo is always an empty string, whether
            // or not payment info exists.
            if (statusFromServer.equalsIgnoreCase("Lost")) {

                jsonObject.put("PaymentInfo", "");

            } else {

                // org.json drops the key when put is given null, so with no payment DTO the body
                // has no PaymentInfo key at all, unlike the Lost case, which sends an empty
                // string.
                jsonObject.put("PaymentInfo", jsonPaymentInfo);

            }


            jsonObject.put("ImagesDetail", jsonImageDetail);
            jsonObject.put("DocumentsDetail", jsonDocumentDetail);
            jsonObject.put("EmailDetail", jsonEmailDetail);
            jsonObject.put("LeadContactDetailExtSerDc", jsonContactDetail);
            jsonObject.put("SoldServiceStandardDetail", jsonSoldServiceStandardDetail);

            jsonObject.put("LeadAppliedDiscounts", jsonLeadAppliedDiscounts);


            if (jsonElectronicAuthForm != null) {
                jsonObject.put("ElectronicAuthorizationForm", jsonElectronicAuthForm);
            } else {
                jsonObject.put("ElectronicAuthorizationForm", "");
            }

            // POST PARAMS
            jsonObject.put("AddressSubType", "Residential");
            // Branch, employee and company values come from SharedPreferencesUtility at send time,
            // not from the DTO, so they reflect whatever is stored at the moment this step runs.
            jsonObject.put("BranchSysName", SharedPreferencesUtility.getStringPreferences(context, "EmployeeBranchSysName"));
            // Taken from the first sold service entry. An empty list sends an empty string.
            if (appointmentInfoDtoSales.getSoldServiceStandardDetail().size() > 0) {
                jsonObject.put("DepartmentSysName", appointmentInfoDtoSales.getSoldServiceStandardDetail().get(0).getDepartmentSysName());
            } else {
                jsonObject.put("DepartmentSysName", "");
            }

            // d2d_dpsFunctionFlow is created by every constructor.
            jsonObject.put("SourceIds", d2d_dpsFunctionFlow.getAlld2d_sourceid());

            jsonObject.put("FieldSalesPerson", SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"));

            jsonObject.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
            jsonObject.put("AssignedToId", SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"));
            jsonObject.put("ScheduleDate", appointmentInfoDtoSales.getLeadDetail().getScheduleDate());
            jsonObject.put("ScheduleTime", appointmentInfoDtoSales.getLeadDetail().getScheduleTime());
            jsonObject.put("Country", "USA");

            jsonObject.put("FirstName", appointmentInfoDtoSales.getLeadDetail().getFirstName());
            jsonObject.put("FlowType", "Residential");

            jsonObject.put("Address1", appointmentInfoDtoSales.getLeadDetail().getServicesAddress1());
            jsonObject.put("CityName", appointmentInfoDtoSales.getLeadDetail().getServiceCity());
            // Resolved through getStateIdFromGoogleSearch, which returns an empty string for a
            // blank state; the state text itself is sent beside it under State.
            jsonObject.put("StateId", getStateIdFromGoogleSearch(appointmentInfoDtoSales.getLeadDetail().getServiceState()));
            jsonObject.put("State", appointmentInfoDtoSales.getLeadDetail().getServiceState());
            jsonObject.put("Zipcode", appointmentInfoDtoSales.getLeadDetail().getServiceZipcode());
            // CountryId is fixed at 1 whatever the Country text; BillingCountryId below uses the
            // same value, but only when a billing country is present.
            jsonObject.put("CountryId", "1");

            String WebLeadId = "";
            String AddressImagePath = "";
            String VisitStatusId = "";
            String VisitDescription = "";
            String ObjectionIds = "";
            String VisitCount = "";
            String CurrentServicesProvider = "";
            String AccountId = "";
            String CrmContactId = "";
            String CustomerAddressId = "";

            // Values depend on whether the lead came from a contact, an account or an opportunity
            try {
                // Only the first non-null of contact, account and opportunity is used, checked in
                // that order: a contact fills the lead and visit fields, an account or opportunity
                // fills only AccountId and CrmContactId. With a null
                // d2D_lead_account_opportunity_dto the NullPointerException is caught below and
                // every one of these values stays empty.
                if (d2D_lead_account_opportunity_dto.getContactdto() != null) {

                    WebLeadId = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getContactdto().getLeadId(), "");

                    AddressImagePath = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getContactdto().getAddressImagePath(), "");

                    VisitCount = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getContactdto().getVisitCount(), "");
                    VisitStatusId = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getContactdto().getVisitStatusId(), "");
                    VisitDescription = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getContactdto().getVisitDescription(), "");
                    CurrentServicesProvider = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getContactdto().getCurrentServicesProvider(), "");

                } else if (d2D_lead_account_opportunity_dto.getAccountdto() != null) {

                    AccountId = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getAccountdto().getAccountId(), "");
                    CrmContactId = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getAccountdto().getCrmContactId(), "");


                } else if (d2D_lead_account_opportunity_dto.getOpportunitydto() != null) {
                    AccountId = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getOpportunitydto().getAccountId(), "");
                    CrmContactId = CommonFunction.checkStringisNull(d2D_lead_account_opportunity_dto.getOpportunitydto().getCrmContactId(), "");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            jsonObject.put("WebLeadId", WebLeadId);
            // Concatenating with an empty string sends the lead number as text whatever its type
            // in the DTO.
            jsonObject.put("LeadNumber", appointmentInfoDtoSales.getLeadDetail().getLeadNumber() + "");
            jsonObject.put("AddressImagePath", AddressImagePath);
            jsonObject.put("VisitStatusId", VisitStatusId);
            jsonObject.put("VisitDescription", VisitDescription);

            // ObjectionIds and CustomerAddressId are never assigned above, so both always go as
            // empty strings.
            jsonObject.put("ObjectionIds", ObjectionIds);
            jsonObject.put("VisitCount", VisitCount);
            jsonObject.put("CurrentServicesProvider", CurrentServicesProvider);

            jsonObject.put("AccountId", AccountId);
            jsonObject.put("CrmContactId", CrmContactId);

            jsonObject.put("CustomerAddressId", CustomerAddressId);
            jsonObject.put("Address2", appointmentInfoDtoSales.getLeadDetail().getServiceAddress2());

            jsonObject.put("SchoolDistrict", "");


            jsonObject.put("TaxSysName", appointmentInfoDtoSales.getLeadDetail().getTaxSysName());


            jsonObject.put("AssignedToType", "Individual");
            // Sends a JSON boolean: true in any letter case gives true, anything else false.
            // getIsBillingAddressSame must not return null, since that NullPointerException is not
            // a JSONException and propagates out of postLeadDataDetail.
            if (appointmentInfoDtoSales.getLeadDetail().getIsBillingAddressSame().equalsIgnoreCase("true")) {
                jsonObject.put("BillingAddressSameAsService", true);
            } else {
                jsonObject.put("BillingAddressSameAsService", false);
            }

            jsonObject.put("BillingPOCId", "");
            jsonObject.put("BillingFirstName", appointmentInfoDtoSales.getLeadDetail().getBillingFirstName());
            jsonObject.put("BillingLastName", appointmentInfoDtoSales.getLeadDetail().getBillingLastName());
            jsonObject.put("BillingPrimaryEmail", appointmentInfoDtoSales.getLeadDetail().getBillingPrimaryEmail());
            jsonObject.put("BillingCellPhone1", appointmentInfoDtoSales.getLeadDetail().getBillingCellNo());
            jsonObject.put("BillingAddress1", appointmentInfoDtoSales.getLeadDetail().getBillingAddress1());
            jsonObject.put("BillingAddress2", appointmentInfoDtoSales.getLeadDetail().getBillingAddress2());
            jsonObject.put("BillingCityName", appointmentInfoDtoSales.getLeadDetail().getBillingCity());

            jsonObject.put("BillingStateId", getStateIdFromGoogleSearch(appointmentInfoDtoSales.getLeadDetail().getBillingState()));
            jsonObject.put("BillingCountry", appointmentInfoDtoSales.getLeadDetail().getBillingCountry());

            // Example: a billing country of USA sends BillingCountryId 1, while an empty one sends
            // an empty string.
            String BillingCountry_CountryId = CommonFunction.checkString(appointmentInfoDtoSales.getLeadDetail().getBillingCountry(), "");
            if (BillingCountry_CountryId.equalsIgnoreCase("")) {
                jsonObject.put("BillingCountryId", "");
            } else {
                jsonObject.put("BillingCountryId", "1");
            }

            jsonObject.put("BillingZipcode", appointmentInfoDtoSales.getLeadDetail().getBillingZipcode());

            jsonObject.put("PrimaryEmail", appointmentInfoDtoSales.getLeadDetail().getPrimaryEmail());
            jsonObject.put("AssignedToType", "Individual");

            jsonObject.put("Area", appointmentInfoDtoSales.getLeadDetail().getArea());
            jsonObject.put("NoofBedroom", appointmentInfoDtoSales.getLeadDetail().getNoofBedroom());
            jsonObject.put("NoofBathroom", appointmentInfoDtoSales.getLeadDetail().getNoofBathroom());
            jsonObject.put("NoofStory", appointmentInfoDtoSales.getLeadDetail().getNoOfStory());

            jsonObject.put("LastName", appointmentInfoDtoSales.getLeadDetail().getLastName());


            jsonObject.put("CellPhone1", appointmentInfoDtoSales.getLeadDetail().getPrimaryPhone());


            jsonObject.put("CancelReasonMasterId", appointmentInfoDtoSales.getLeadDetail().getCancelReasonMasterId());
            jsonObject.put("CancelReasonDescription", appointmentInfoDtoSales.getLeadDetail().getCancelReasonDescription());

            jsonObject.put("latitude", appointmentInfoDtoSales.getLeadDetail().getLatitude());
            jsonObject.put("longitude", appointmentInfoDtoSales.getLeadDetail().getLongitude());

            // The key is written twice and the second put replaces the string, so the body carries
            // SecondCall as a JSON boolean.
            if (From.equals("For_secondcall_false")) {
                jsonObject.put("SecondCall", "false");
                jsonObject.put("SecondCall", false);
            } else {
                jsonObject.put("SecondCall", "true");
                jsonObject.put("SecondCall", true);
            }


            final AlertDialog progressDialog;

            // Example: From of For_secondcall_false shows Please Wait...; mark_as_lost, SENDTEXT
            // or anything else shows Updating Appointment....
            if (From.equals("For_secondcall_false")) {
                progressDialog = new SpotsDialog(context, "Please Wait...");
            } else {
                progressDialog = new SpotsDialog(context, "Updating Appointment...");

            }


            Log.e("FINAL SALES AUTO JSON", "----->" + jsonObject);


            // Showing or dismissing a dialog for a finishing Activity can fail, so every show and
            // dismiss in this class is guarded by isFinishing.
            if (!context.isFinishing()) {

                progressDialog.show();
            }

            String url = D2DConst.getSalesAppointmentUploadURL(context);

            // POSTs the body to D2DConst's sales appointment URL; both listeners close the
            // progress dialog before anything else.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            if (!context.isFinishing()) {
                                progressDialog.dismiss();
                            }

                            try {

                                Log.e("FINAL ", "SALES AUTO RESPONSE " + response);

                                {

                                    // Maps From to the action passed to crm_volleyCallback; any
                                    // From other than the three checked values, including the two
                                    // agreement values, reports SendEMAIL. An exception thrown by
                                    // the callback is caught and only printed.
                                    if (From.equals("For_secondcall_false")) {

                                        crm_volleyCallback.onSuccess(true, SetupActions.D2D_For_SecondCall_False, response);

                                    } else if (From.equals("mark_as_lost")) {

                                        crm_volleyCallback.onSuccess(true, SetupActions.MARK_LOST_DECLINE, response);


                                    } else if (From.equals("SENDTEXT")) {

                                        crm_volleyCallback.onSuccess(true, SetupActions.SendTEXT, response);

                                    } else {

                                        crm_volleyCallback.onSuccess(true, SetupActions.SendEMAIL, response);
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.e("Error in Posting", error.toString());
                    if (!context.isFinishing()) {
                        progressDialog.dismiss();
                    }


                    // On failure only these two From values notify anyone, through volleyCallback;
                    // for every other From the error is only logged and the dialog closed.
                    if (From.equals("wdo_agreement_completed")) {
                        volleyCallback.onSuccess(true);
                    }

                    if (From.equals("npma_agreement_completed")) {
                        volleyCallback.onSuccess(true);
                    }

                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Headers come from Const.getHeadersMap_with_emp_email_sales; only the key set
                    // and the header count are logged, not the values.
                    Map<String, String> headers = Const.getHeadersMap_with_emp_email_sales(context);

                    Log.e("getHeaders", "----->" + headers.keySet());

                    Log.e("Keys", headers.keySet().toString());
                    Log.e("Values", "" + headers.size());

                    return headers;
                }

            };

            AppController.getInstance().addToRequestQueue(jsonObjectRequest, tag);

            // 180 seconds becomes an initial timeout of 180000 ms; with Volley's default of one
            // retry and backoff multiplier 1, a timed-out first try is retried once with 360000
            // ms. The policy is set on the request after it has been queued.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(180), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Collects the local files for the given documents and sends them together in one
     * PhotoMultipartRequest. A successful response continues with 301 and an empty file list with
     * 302, both of which post the lead data; the error listener only logs and closes the dialog,
     * so after a failed upload the lead post is not sent.
     */
    public void uploadSalesDocuments(final ArrayList<D2D_DocumentsDetailSalesDTO> salesDocs, String uploadingUrl) {

        salesDocFile = new ArrayList<File>();

        try {

            for (int i = 0; i < salesDocs.size(); i++) {

                String OtherdocPath = salesDocs.get(i).getFileName();

                // Names containing a backslash are skipped without a lookup; the others are
                // resolved by CommonFunction.getFileLocation and kept only when the file exists.
                if (!OtherdocPath.contains("\\")) {

                    File OtherFile = CommonFunction.getFileLocation(context, OtherdocPath);

                    if (OtherFile != null) {
                        if (OtherFile.exists()) {
                            salesDocFile.add(OtherFile);
                        }
                    }

                }
            }

        } catch (Exception e) {

            // An exception part way through keeps the files found so far, and they are still
            // uploaded below.
            Log.e("Exception  ", "in Sales Document " + e.toString());

        }

        if (salesDocFile.size() > 0) {

            final AlertDialog uploadimages_progressDialog = new SpotsDialog(context, "Updating Appointment...");

            if (!context.isFinishing()) {

                uploadimages_progressDialog.show();
            }

            PhotoMultipartRequest jsonArrayRequest = new PhotoMultipartRequest(uploadingUrl,
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Document Not Uploaded", error + "");

                            if (!context.isFinishing()) {
                                uploadimages_progressDialog.dismiss();
                            }
                        }
                    }, new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    if (!context.isFinishing()) {
                        uploadimages_progressDialog.dismiss();
                    }

                    Log.e("Sales_docUploaded", response.toString());

                    for (int i = 0; i < response.length(); i++) {

                        DpsFunctionFlow dpsFn = new DpsFunctionFlow(context);
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            String name = obj.getString("Name");
                            String Path = obj.getString("RelativePath");
                            String fullPath = Path + name;
                            String Extension = obj.getString("Extension");
                            String Length = obj.getString("Length");

                            Log.e("name", name);

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }


                    // 301 hands over to postLeadDataDetail, the last step of the chain.
                    uploadingImageStatus(301, true);


                }
            }, salesDocFile);


            if (salesDocFile.size() > 0) {

                // adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonArrayRequest, "salesimage");

                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(180), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            } else {

                this.uploadingImageStatus(302, true);
            }
        } else {

            // No listed document resolved to an existing file: 302 posts the lead data without any
            // document upload.
            this.uploadingImageStatus(302, true);

        }

    }

    private void uploadSalesTargetImages(JSONArray imagesDetail, String uploadingUrl) {
        ArrayList<File> imagePathList = new ArrayList<File>();

        try {
            for (int i = 0; i < imagesDetail.length(); i++) {
                JSONObject obj = imagesDetail.getJSONObject(i);
                String imagePath = obj.getString(ParameterUtill.LeadImagePath);

                File myFile = CommonFunction.getFileLocation(context, imagePath);

                if (myFile != null) {
                    if (myFile.exists()) {
                        imagePathList.add(myFile);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("Exception ", "in Sales Image Upload " + e.toString());
        }

        if (imagePathList.size() > 0) {

            final AlertDialog uploadimages_progressDialog = new SpotsDialog(context, "Updating Appointment...");

            if (!context.isFinishing()) {

                uploadimages_progressDialog.show();
            }

            PhotoMultipartRequest jsonArrayRequest = new PhotoMultipartRequest(uploadingUrl,
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Image Not Uploaded", error + "");

                            if (!context.isFinishing()) {
                                uploadimages_progressDialog.dismiss();
                            }
                        }
                    }, new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    if (!context.isFinishing()) {
                        uploadimages_progressDialog.dismiss();
                    }

                    Log.e("Sales Image  Uploaded", response.toString());

                    for (int i = 0; i < response.length(); i++) {

                        DpsFunctionFlow dpsFn = new DpsFunctionFlow(context);
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            String name = obj.getString("Name");
                            String Path = obj.getString("RelativePath");
                            String fullPath = Path + name;
                            String Extension = obj.getString("Extension");
                            String Length = obj.getString("Length");

                            Log.e("name", name);

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }


                    uploadingImageStatus(403, true);

                }
            }, imagePathList);


            if (imagePathList.size() > 0) {

                // adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonArrayRequest, "salesimage");

                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(180), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            } else {
                this.uploadingImageStatus(404, true);
            }

        } else {
            this.uploadingImageStatus(404, true);
        }
    }

    /**
     * Gives each image its own request but waits for none of them: the loop only queues requests
     * and then reports 209, so the signature, document and lead-post steps run while images may
     * still be uploading, and an image's success or failure changes nothing in the chain.
     */
    private void uploadSalesImages(final ArrayList<D2D_ImageDetailSalesDTO> leadDetailLeadImage, String uploadingUrl) {

        try {
            // One request per image
            for (int i = 0; i < leadDetailLeadImage.size(); i++) {

                ArrayList<File> imagePathList = new ArrayList<File>();

                String imagePath = leadDetailLeadImage.get(i).getLeadImagePath();

                // An image whose path does not resolve to an existing file is left out with no
                // log.
                File myFile = CommonFunction.getFileLocation(context, imagePath);

                if (myFile != null) {
                    if (myFile.exists()) {
                        imagePathList.add(myFile);
                    }
                }


                if (imagePathList.size() > 0) {

                    if (!context.isFinishing()) {
                    }


                    // Both listeners only log; neither reports a status, so these responses never
                    // drive the chain.
                    PhotoMultipartRequest jsonArrayRequest = new PhotoMultipartRequest(uploadingUrl,
                            new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e("Image Not Uploaded", error + "");

                                    if (!context.isFinishing()) {

                                    }

                                }
                            }, new com.android.volley.Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {


                            if (!context.isFinishing()) {

                            }

                            Log.e("SalesImageUploaded", response.toString());

                            for (int i = 0; i < response.length(); i++) {


                                DpsFunctionFlow d2DBhelper = new DpsFunctionFlow(context);
                                try {
                                    JSONObject obj = response.getJSONObject(i);
                                    String name = obj.getString("Name");
                                    String Path = obj.getString("RelativePath");
                                    String fullPath = Path + name;
                                    String Extension = obj.getString("Extension");
                                    String Length = obj.getString("Length");

                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }


                            }

                        }
                    }, imagePathList);

                    if (imagePathList.size() > 0) {

                        // adding request to request queue
                        AppController.getInstance().addToRequestQueue(jsonArrayRequest, "salesimage");

                        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(180), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    }

                }
            }

            this.uploadingImageStatus(209, true);

        } catch (Exception e) {


            // An exception in the loop reports 204 instead, which also starts the signature step;
            // requests queued before the exception still go out.
            this.uploadingImageStatus(204, true);
            Log.e("Exception ", "in Sales Image Upload " + e.toString());
        }
    }

    /**
     * Gathers the customer signature and then the sales signature, each only when its file exists,
     * and sends them in one request. Success reports 203 and having no file at all reports 206,
     * both going on to the documents; the error listener reports nothing, so a failed signature
     * upload ends the chain there.
     */
    private void uploadSalesSignatureImages(String customerSignature, String salesSignature, String uploadingUrl) {


        Log.e("Signature uploding url", "" + uploadingUrl);

        ArrayList<File> signatureImageFile = new ArrayList<File>();
        ArrayList<String> paramKeyName = new ArrayList<String>();

        File myFile = CommonFunction.getFileLocation(context, customerSignature);

        if (myFile != null) {
            if (myFile.exists()) {
                signatureImageFile.add(myFile);
                paramKeyName.add(ParamUtil.SalesSignature);
            }
        }

        myFile = CommonFunction.getFileLocation(context, salesSignature);

        if (myFile != null) {
            if (myFile.exists()) {
                signatureImageFile.add(myFile);
                paramKeyName.add(ParamUtil.SalesSignature);
            }
        }

        Log.e("--", "signatureImageFile.size()..." + uploadingUrl);

        if (signatureImageFile.size() > 0) {
            if (!context.isFinishing()) {

            }

            PhotoMultipartRequest jsonArrayRequest = new PhotoMultipartRequest(uploadingUrl,
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Signature Not Uploaded", error + "");

                            if (!context.isFinishing()) {

                            }

                        }
                    }, new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    Log.e("Signature ", "Image  Uploaded-->" + response.toString());

                    if (!context.isFinishing()) {

                    }

                    for (int i = 0; i < response.length(); i++) {

                        DpsFunctionFlow d2DBhelper = new DpsFunctionFlow(context);
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            String name = obj.getString("Name");
                            String Path = obj.getString("RelativePath");
                            String fullPath = Path + name;
                            String Extension = obj.getString("Extension");
                            String Length = obj.getString("Length");

                            Log.e("name Signature", "" + name);

                        } catch (JSONException e) {

                            Log.e("Error", " In Uploading Signature" + e.toString());
                        }


                    }

                    uploadingImageStatus(203, true);

                }
            }, signatureImageFile);

            // 500 seconds gives 500000 ms for the first try and 1000000 ms for Volley's single
            // default retry; here, unlike the other uploads, the policy is set before queueing.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(500), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            if (paramKeyName.size() > 0) {

                // adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonArrayRequest, "signature");

            }

        } else {
            // No signature file exists: 206 continues with the documents just as 203 would.
            this.uploadingImageStatus(206, true);
        }
    }

    /**
     * Sends the signature file named in the electronic authorization form. Neither listener
     * reports a status, so this upload runs beside the main chain, which neither waits for it nor
     * stops when it fails. getElectronicAuthorizationform must be non-null, which
     * postLeadDetailWithImages checks before calling.
     */
    private void uploadElectronicSignature() {

        if (CommonFunction.haveInternet(context)) {
            ArrayList<File> signatureImageFile = new ArrayList<File>();

            File myFile = null;
            try {
                // The form is held as a JSON string; if it does not parse, the JSONException is
                // printed and nothing is sent.
                JSONObject electronicFormJSONObject = new JSONObject(appointmentInfoDtoSales.getElectronicAuthorizationform().getElectronicAuthorizationForm());
                if (!CommonFunction.checkString(electronicFormJSONObject.optString("SignaturePath"), "").equals("")) {

                    String imagePath = electronicFormJSONObject.optString("SignaturePath");
                    // Keeps only the text after the last slash as the file name: a path of
                    // a/b/sign.png gives sign.png, and a path with no slash makes lastIndexOf
                    // return -1, so substring(0) keeps the whole path.
                    int index = imagePath.lastIndexOf('/');
                    String imageName = imagePath.substring(index + 1);

                    myFile = CommonFunction.getFileLocation(context, imageName);

                    if (myFile != null) {
                        if (myFile.exists()) {
                            signatureImageFile.add(myFile);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (signatureImageFile.size() > 0) {

                String uploadingUrl = Const.getUploadSignatureImageElectronicForm(context);
                Log.e("electronic ", "electronic uploadingUrl-->" + uploadingUrl);

                final AlertDialog uploadimages_progressDialog = new SpotsDialog(context, "Updating Appointment...");

                if (!context.isFinishing()) {

                    uploadimages_progressDialog.show();
                }

                PhotoMultipartRequest jsonArrayRequest = new PhotoMultipartRequest(uploadingUrl,
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("electrsign Not Uploaded", error + "");

                                if (!context.isFinishing()) {
                                    uploadimages_progressDialog.dismiss();
                                }

                            }
                        }, new com.android.volley.Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        if (!context.isFinishing()) {
                            uploadimages_progressDialog.dismiss();
                        }

                        Log.e("electronicsign Uploaded", response + "");

                    }
                }, signatureImageFile);

                // 300 seconds gives 300000 ms, then 600000 ms on Volley's single default retry.
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(300), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                // Added to the queue directly rather than through addToRequestQueue, so no tag is
                // given.
                AppController.getInstance().getRequestQueue().add(jsonArrayRequest);
            }
        } else {
            // Without a connection only a message is shown; the main sync chain started alongside
            // this call is not affected by this branch.
            CommonFunction.showMessage("Please connect to internet", context);
        }
    }

    private void uploadSalesCheckImages(String imageFrontPath, String imageBackPath, String uploadingUrl) {

        Log.e("Signature uploding url", "" + uploadingUrl);

        ArrayList<File> signatureImageFile = new ArrayList<File>();

        File myFile = CommonFunction.getFileLocation(context, imageFrontPath);

        if (myFile != null) {
            if (myFile.exists()) {
                signatureImageFile.add(myFile);
            }
        }

        myFile = CommonFunction.getFileLocation(context, imageBackPath);

        if (myFile != null) {
            if (myFile.exists()) {
                signatureImageFile.add(myFile);
            }
        }
        Log.e("--", "signatureImageFile.size()..." + uploadingUrl);

        if (signatureImageFile.size() > 0) {
            if (!context.isFinishing()) {

            }

            PhotoMultipartRequest jsonArrayRequest = new PhotoMultipartRequest(uploadingUrl,
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("checkimage Not Uploaded", error + "");

                            if (!context.isFinishing()) {

                            }

                        }
                    }, new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    Log.e("check image ", "Image  Uploaded-->" + response.toString());

                    if (!context.isFinishing()) {

                    }

                    for (int i = 0; i < response.length(); i++) {

                        DpsFunctionFlow d2DBhelper = new DpsFunctionFlow(context);
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            String name = obj.getString("Name");
                            String Path = obj.getString("RelativePath");
                            String fullPath = Path + name;
                            String Extension = obj.getString("Extension");
                            String Length = obj.getString("Length");

                            Log.e("name check image", "" + name);

                        } catch (JSONException e) {

                            Log.e("Error", " In Uploading check image" + e.toString());
                        }


                    }

                    uploadingImageStatus(107, true);

                }
            }, signatureImageFile);

            if (signatureImageFile.size() > 0) {

                // adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonArrayRequest, "salesimage");

                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(180), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            } else {

                this.uploadingImageStatus(107, true);

            }
        } else {
            this.uploadingImageStatus(107, true);
        }
    }

    /**
     * Chooses the next step from the code a step reports; every caller in this class passes true,
     * and for the codes that check status a false value does nothing. Codes with no case, or a
     * false status, end the chain without a lead post.
     */
    @Override
    public void uploadingImageStatus(int caseNumber, boolean status) {
        // Sync chain: sales images -> signatures -> documents -> lead data

        switch (caseNumber) {


            // Reached after the image step, or at once when there are no images: with payment info
            // it uploads the two signatures named there, otherwise it moves to 203 as if
            // signatures were done.
            case 209:
                if (status) {

                    D2DPaymentInfoSalesDTO payment = appointmentInfoDtoSales.getPaymentInfoDTOFromServer();

                    if (payment != null) {

                        uploadSalesSignatureImages(payment.getCustomerSignature(), payment.getSalesSignature(), Const.getUploadSalesSignatureImage(context));

                    } else {

                        uploadingImageStatus(203, true);
                    }
                }

                break;

            // Both document outcomes end in the lead post; the leadId field is passed on as the
            // request tag.
            case 301:
                if (status) {
                    postLeadDataDetail(leadId);

                }

                break;


            case 302:
                if (status) {
                    postLeadDataDetail(leadId);

                }

                break;

            // Reported when the image loop throws; routed like 209 but without checking status.
            case 204:

                Log.e("No Sales Image", "" + leadId);

                D2DPaymentInfoSalesDTO payment = appointmentInfoDtoSales.getPaymentInfoDTOFromServer();

                if (payment != null) {
                    uploadSalesSignatureImages(payment.getCustomerSignature(), payment.getSalesSignature(), Const.getUploadSalesSignatureImage(context));


                } else {
                    uploadingImageStatus(203, true);
                }
                break;

            // Reached after signatures succeed or are skipped: documents go next when the DTO
            // lists any, otherwise 301 posts the lead data at once. getDocumentsDetail must not be
            // null here.
            case 203:
                if (status) {

                    ArrayList<D2D_DocumentsDetailSalesDTO> docsList = new ArrayList<>();

                    docsList = appointmentInfoDtoSales.getDocumentsDetail();


                    if (docsList.size() > 0) {

                        this.uploadSalesDocuments(docsList, Const.getURL_UploadOtherDocsAsync(context));

                    } else {
                        this.uploadingImageStatus(301, true);

                    }

                }

                break;

            // 206 means no signature file existed; it routes exactly like 203.
            case 206:
                if (status) {

                    ArrayList<D2D_DocumentsDetailSalesDTO> docsList = new ArrayList<>();

                    docsList = appointmentInfoDtoSales.getDocumentsDetail();


                    if (docsList.size() > 0) {

                        this.uploadSalesDocuments(docsList, Const.getURL_UploadOtherDocsAsync(context));

                    } else {
                        this.uploadingImageStatus(301, true);

                    }

                }
                break;

            // Any other code ends the chain without posting the lead.
            default:
                break;
        }
    }

    private void writeToFile(String data) {
        try {
            File myFile = new File("/sdcard/mysdfile.txt");
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(fOut);
            myOutWriter.append(data);
            myOutWriter.close();
            fOut.close();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    private class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        AlertDialog mProgressDialog;

        @Override
        protected void onPostExecute(Void result) {
            if (!context.isFinishing()) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // Create a progressdialog

            mProgressDialog = new SpotsDialog(context, "Data is Loading...");

        }

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < salesDocFile.size(); i++) {
                Log.e("Sales Doc Path", "" + salesDocFile.get(i).getPath());
            }

            return null;
        }
    }


    /**
     * Turns a state value into the server's state id. A blank value returns an empty string at
     * once; otherwise the map from StateHelper.getJSONStateFromAsset is tried by exact key, and
     * when that yields nothing StateHelper.getStateIDByShortName is asked instead.
     */
    public String getStateIdFromGoogleSearch(String state) {

        if (CommonFunction.checkString(state, "").equalsIgnoreCase("")) {

            return "";
        }
        // The map is fetched on every call, so one lead post fetches it twice, once for the
        // service state and once for the billing state.
        HashMap<String, StateDto> stateDetailList = StateHelper.getJSONStateFromAsset(context);
        String id = "";
        try {
            // A missing key makes get return null and getStateId throw a NullPointerException,
            // which is caught and leaves the id empty.
            id = stateDetailList.get(state).getStateId();
        } catch (Exception e) {
            e.printStackTrace();
            id = "";
        }
        // Second attempt: the same value is looked up as a short name.
        if (CommonFunction.checkString(id, "").equalsIgnoreCase("")) {
            id = StateHelper.getStateIDByShortName(context, state);
        }
        return id;
    }

    /**
     * Has no body; this class steers its upload chain only through uploadingImageStatus.
     */
    @Override
    public void updatingDataStatus(int statusCode, boolean status) {

    }


}
