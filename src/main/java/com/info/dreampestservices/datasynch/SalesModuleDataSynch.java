/*
 * Uploads a sales lead's locally stored files and then its full record to the server, and applies
 * the server's reply to the local database. postLeadDetailWithImages starts a chain in which each
 * upload method reports a numeric status to uploadingImageStatus, and that status picks the next
 * step: lead images, signatures, check images, other documents, target images, graph XML, the
 * service address image, and finally postLeadDataDetail. The chain shares the leadId,
 * dpsFunctionFlow and appointmentInfoDtoSales fields set at its start, so those must be set before
 * any later step runs. Once the final post succeeds, the From string given at construction decides
 * which screen opens or which callback fires. Audio and electronic signature uploads run alongside
 * the chain without reporting a status, and UploadDynamicFormDetail posts inspection form data on
 * its own.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.GenerateWOActviy;
import com.info.dreampestservices.Activity.InitialSetupActviy;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.LeadcommercialDetailextDCDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.TargetImageDetailExtDcDTO;
import com.info.dreampestservices.tablet.Activity.Tab_GenerateWOActviy;
import com.info.dreampestservices.tablet.Activity.Tab_InitialSetupActviy;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParamUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.PhotoMultipartRequest;
import com.info.dreampestservices.volley.UploadingServiceDataStatus;
import com.info.dreampestservices.volley.VolleyCallback;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the two status callbacks, only uploadingImageStatus carries logic; it drives every step of
 * the upload chain from one switch.
 */
public class SalesModuleDataSynch implements UploadingServiceDataStatus {

	/**
	 * Receives onSuccess(true) for the wdo and npma agreement From values, both when the final
	 * post succeeds and when it fails.
	 */
	VolleyCallback volleyCallback;
	/**
	 * Receives the SendTEXT action and the server's clickHereUrl when From is
	 * sendtext_completeLead_stayOnFive.
	 */
	CRM_VolleyCallback crm_volleyCallback;
	/**
	 * Used to build dialogs, resolve local files and start the next screen. Every dialog show or
	 * dismiss is skipped while the activity is finishing.
	 */
	Activity context;
	/**
	 * Lead being synced. postLeadDetailWithImages sets it, and every later status case reads it
	 * from here rather than from a parameter.
	 */
	String leadId;
	/**
	 * Helper shared by the chain steps. Only postLeadDetailWithImages creates it, so
	 * uploadingImageStatus, uploadElectronicSignature, uploadProblemIdentificationXML and
	 * UploadDynamicFormDetail need that method to have run on this object first.
	 */
	private DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Lead record read at the start of the chain. Cases 401 and 402 take the service address image
	 * path from it, in the form it had before postLeadDataDetail adds the folder prefix.
	 */
	AppointmentInfoDtoSales appointmentInfoDtoSales;
	/**
	 * Files gathered by the latest uploadSalesDocuments call. MyAsyncTask reads this list, so it
	 * is null until that method has run.
	 */
	private ArrayList<File> salesDocFile;
	/**
	 * Caller tag that picks the navigation or callback after the final post. It is compared with
	 * equals, so it must match one of the listed values exactly, case included.
	 */
	private String From = "";

	/**
	 * Used by callers that need the text-sending result through crm_volleyCallback; volleyCallback
	 * is left unset.
	 */
	public SalesModuleDataSynch(CRM_VolleyCallback crm_volleyCallback,
			Activity context, String from) {
		this.crm_volleyCallback = crm_volleyCallback;
		this.context = context;
		this.From = from;
	}

	/**
	 * Used by callers that expect onSuccess(true) for the agreement flows; crm_volleyCallback is
	 * left unset.
	 */
	public SalesModuleDataSynch(VolleyCallback volleyCallback, Activity context,
			String from) {
		this.volleyCallback = volleyCallback;
		this.context = context;
		this.From = from;
	}

	public SalesModuleDataSynch(Activity context, String from) {
		this.volleyCallback = volleyCallback;
		this.context = context;
		this.From = from;
	}

	/**
	 * Starts the upload chain for a lead (images, audio, electronic
	 * signature); the lead data is posted once the chain completes.
	 */
	public void postLeadDetailWithImages(String leadId) {
		// Both fields below must be set before any status case runs, because those cases read
		// them.
		this.leadId = leadId;
		dpsFunctionFlow = new DpsFunctionFlow(context);
		Gson gson = new Gson();

		// Kept in appointmentInfoDtoSales so that the service address step later uses the path as
		// it was stored at this point.
		final AppointmentInfoDtoSales salesApp = dpsFunctionFlow
				.getSalesDTODetail(leadId);

		appointmentInfoDtoSales = salesApp;
		JSONArray leadImagesArray = dpsFunctionFlow.getAllLeadImages(leadId);

		/**
		 * call uploadSalesImages() method to upload all lead related images
		 */
		if (leadImagesArray.length() > 0) {
			String uploadServiceUrl = Const.getUploadSalesImage(context);
			uploadSalesImages(leadImagesArray, uploadServiceUrl);
		} else {
			// With no lead images the chain starts at the signature step right away. When no files
			// are found at all, several steps can run synchronously, even as far as queueing the
			// final post, before the audio and electronic signature uploads below are queued.
			uploadingImageStatus(209, true);
		}

		// upload audio file
		String audioFilePath = salesApp.getAudioFilePath();
		// When checkStringisNull returns the empty default, the audio step is skipped. Otherwise
		// the name after the last '/' is used, e.g. "/rec/lead12.3gp" gives "lead12.3gp".
		if (!CommonFunction.checkStringisNull(audioFilePath, "").equals("")) {
			String audioFileName = audioFilePath.substring(audioFilePath
					.lastIndexOf('/') + 1);

			// A path ending in '/' gives an empty name and skips the upload.
			if (audioFileName.length() > 0)
				uploadAudio(audioFileName, Const.getUploadSalesAudio(context),
						leadId);
		}

		// Runs whether or not the chain has finished. Its outcome is only logged and does not feed
		// uploadingImageStatus.
		uploadElectronicSignature();
	}

	/**
	 * Uploads one audio file found locally by name in a single multipart request, and only logs
	 * the reply.
	 */
	protected void uploadAudio(final String fileName, String uploadUrl,
			final String leadId2) {
		final ArrayList<File> audioFile = new ArrayList<File>();
		File audiofile = CommonFunction.getFileLocation(context, fileName);
		if (audiofile != null && audiofile.exists())
			audioFile.add(audiofile);
		if (audioFile.size() > 0) {
			final AlertDialog audio_progressDialog = new SpotsDialog(context,
					"Updating Appointment...");
			if (!context.isFinishing())
				audio_progressDialog.show();
			if (CommonFunction.checkString(uploadUrl, "").equals(""))
				return;

			try {

				PhotoMultipartRequest jr = new PhotoMultipartRequest(uploadUrl,
						new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								if (!context.isFinishing())
									audio_progressDialog.dismiss();
								Log.e("Audio Not Uploaded", "" + error);
							}
						}, new Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {

								if (!context.isFinishing())
									audio_progressDialog.dismiss();
								Log.e("Audio Uploaded", "" + response);
							}
						}, audioFile);

				// No retry policy is set here, unlike the chain uploads.
				AppController.getInstance().addToRequestQueue(jr);
			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}

		}

	}

	/**
	 * postLeadDataDetail() method used to get All lead detail from local
	 * database in json format and post to server for further processing.
	 */
	@SuppressWarnings("unchecked")
	public void postLeadDataDetail(String leadId) {
		// Creates its own helper from context, so this method also works when called directly
		// without postLeadDetailWithImages.
		final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
		final Gson gson = new Gson();

		// Read again here, so changes written during the upload chain are included in the payload.
		final AppointmentInfoDtoSales salesApp = dpsFunctionFlow
				.getSalesDTODetail(leadId);

		// The folder prefix is written back to the local row once, e.g. "addr1.jpg" becomes
		// "/Documents/CustomerAddressImages/addr1.jpg". The address image upload earlier in the
		// chain used the unprefixed name from appointmentInfoDtoSales.
		String addressImagePath = CommonFunction.checkString(salesApp.getServiceAddressImagePath(), "");
		if (!addressImagePath.equals("") && !addressImagePath.startsWith("/Documents/CustomerAddressImages/")) {
		salesApp.setServiceAddressImagePath("/Documents/CustomerAddressImages/"+salesApp.getServiceAddressImagePath());
		 dpsFunctionFlow.update_imagesales(salesApp.getServiceAddressImagePath(),salesApp.getLeadId());
		}
		// May be null. paymentInfoJson then becomes null, and the PaymentInfo key is left out,
		// because org.json's put with a null value removes the key.
		PaymentInfoSalesDTO paymentInfoSalesDto = dpsFunctionFlow
				.getPaymentInfoSalesDetail(leadId);

		// Each part starts empty, so parts read before a JSONException keep their values and the
		// rest are sent empty. An empty leadDetailsJson, however, makes the StageSysName read
		// below throw, and then nothing is posted.
		JSONObject leadDetailsJson = new JSONObject();
		JSONObject paymentInfoJson = new JSONObject();
		JSONArray imagesDetails = new JSONArray();
		JSONObject leadreference = new JSONObject();
		JSONArray primaryEmails = new JSONArray();
		JSONArray salesContactDetail = new JSONArray();
		JSONArray salesnonstandarddetail = new JSONArray();
		JSONArray soldServicestandard = new JSONArray();
		JSONArray salesRenewableDetail = new JSONArray();
		JSONArray appliedDiscounts = new JSONArray();
		JSONArray salesDocuments = new JSONArray();
		JSONArray currentServicePest = new JSONArray();
		JSONObject leadFollowUpJson = new JSONObject();
		JSONArray serviceFollowUp = new JSONArray();
		JSONArray propsalFollowUp = new JSONArray();
		JSONArray salesAgreeMent = new JSONArray();
		JSONObject electronicAuthForm = new JSONObject();

		JSONArray leadCommercialTarget = new JSONArray();
		JSONArray leadCommercialScope = new JSONArray();
		JSONArray leadCommercialInitialInfo = new JSONArray();
		JSONArray leadCommercialMaintInfo = new JSONArray();
		JSONObject leadCommercialDetail = new JSONObject();
		JSONArray leadCommercialTerms = new JSONArray();
		JSONArray leadMarketingContent = new JSONArray();
		JSONArray leadCommercialDiscount = new JSONArray();
		JSONArray leadTagExtDcs = new JSONArray();

		JSONObject finalJson = new JSONObject();

		try {

			// Gson turns the DTO fields into the LeadDetail object. StageSysName must be among
			// them for the request to be built.
			leadDetailsJson = new JSONObject(gson.toJson(salesApp));
			imagesDetails = dpsFunctionFlow.getAllLeadImages(leadId);

			primaryEmails = dpsFunctionFlow.getAllSalesEmail(leadId);
			salesContactDetail = dpsFunctionFlow.getAllSalesPhones(leadId);
			// Only documents of type "Other" are listed, the same set that case 107 uploads.
			salesDocuments = dpsFunctionFlow.getLeadDocuments(leadId,
					"Other");

			salesnonstandarddetail = dpsFunctionFlow
					.getAllSalesNonStandardDetail(ParameterUtill.LeadId, leadId);
			salesRenewableDetail = dpsFunctionFlow
					.getAllSales_RENEWABLE_StandardDetail(
							ParameterUtill.LeadId, leadId);
			soldServicestandard = dpsFunctionFlow.getAllSalesStandardDetail(
					ParameterUtill.LeadId, leadId);
			// replace the stored price string of each standard service with a JSON array
			for (int i = 0; i < soldServicestandard.length(); i++) {

				String additionalPriceDcs = soldServicestandard
						.getJSONObject(i).getString(
								"AdditionalParameterPriceDcs");
				JSONArray jsonArray;
				// The column holds JSON array text, e.g. "[{\"Price\":5}]" becomes a nested array,
				// while an empty value becomes []. Each standard row therefore sends an array.
				// Text that is not valid JSON throws, and the remaining parts are left empty.
				if (!CommonFunction.checkString(additionalPriceDcs, "").equals(
						"")) {
					jsonArray = new JSONArray(additionalPriceDcs);
				} else {
					jsonArray = new JSONArray();
				}

				JSONObject standardDetail = soldServicestandard
						.getJSONObject(i);
				standardDetail
						.remove("AdditionalParameterPriceDcs");
				standardDetail
						.put("AdditionalParameterPriceDcs",
								jsonArray);
			}

			appliedDiscounts = dpsFunctionFlow
					.getAllCouponCreditByLeadId(leadId);
			currentServicePest = dpsFunctionFlow.getCurrentServicesByLeadId(leadId);
			
			
			serviceFollowUp = dpsFunctionFlow.getServiceFollowupByLeadId(leadId);
			propsalFollowUp=  dpsFunctionFlow.getProposalFollowupByLeadId(leadId);
			
			salesAgreeMent = dpsFunctionFlow.getLeadAgreementData(leadId);
			
			leadCommercialTarget = dpsFunctionFlow.getfinalCommercialTarget(leadId);

			ArrayList<LeadCommercialTargetExtDcDTO> commercialTargetList = new ArrayList<LeadCommercialTargetExtDcDTO>();
			// Round-trips the rows through the DTO so that each target can carry its image list as
			// a typed field, which is serialised back as a nested array.
			commercialTargetList = gson.fromJson(
					leadCommercialTarget.toString(),
					new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
					}.getType());

			// attach the images of each commercial target
			for (int i = 0; i < commercialTargetList.size(); i++) {
				
				
				String targetId = commercialTargetList.get(i).getLeadCommercialTargetId();

				
				
				// Images are matched by lead, the "Target" type, the server target id and the
				// mobile target id.
				JSONArray targetImageArray = dpsFunctionFlow.getTargetImages(leadId, "Target" , targetId, commercialTargetList.get(i).getMobileTargetId());
				if(targetImageArray != null )
				{
					ArrayList<TargetImageDetailExtDcDTO> targetImageListDc = new ArrayList<TargetImageDetailExtDcDTO>();
					// An empty result still sets an empty list, which serialises as []. A null
					// result leaves the field unset, and Gson omits null fields by default.
					if(targetImageArray.length() > 0)
						targetImageListDc = gson.fromJson(
								targetImageArray.toString(),
								new TypeToken<List<TargetImageDetailExtDcDTO>>() {
								}.getType());
					
					 commercialTargetList.get(i).setTargetImageDetailExtDcArrayList(targetImageListDc);
					
				}
				
				
				
			}
			
			// Serialised with the explicit list type and parsed back, so the payload holds plain
			// JSON objects again.
			String strCommercialTarget = new Gson().toJson(commercialTargetList,
					new TypeToken<ArrayList<LeadCommercialTargetExtDcDTO>>(){}.getType());
			
			
			leadCommercialTarget = new JSONArray(strCommercialTarget);
			
			Log.e("jsonarray", "" + leadCommercialTarget);

			
			leadCommercialScope = dpsFunctionFlow.getfinalCommercialScope(leadId);
			leadCommercialInitialInfo = dpsFunctionFlow.getfinalCommercialInitialInfo(leadId);
			leadCommercialMaintInfo = dpsFunctionFlow.getfinalCommercialMaintInfo(leadId);
			leadCommercialTerms = dpsFunctionFlow.getfinalCommercialTerms(leadId);
			leadMarketingContent = dpsFunctionFlow.getfinalCommercialMarketingContent(leadId);
			leadCommercialDiscount = dpsFunctionFlow.getLeadCommercialDiscounts(leadId);
			leadTagExtDcs = dpsFunctionFlow.getleadtagextdc(leadId);
			
			Log.e("jsonArray_tag",""+leadTagExtDcs.toString());
			if(paymentInfoSalesDto!=null)
			paymentInfoJson = new JSONObject(
					gson.toJson(paymentInfoSalesDto));
			else
				paymentInfoJson = null;
			// An empty string means there is no stored form, and ElectronicAuthorizationForm is
			// then sent as "".
			String electronicForm = dpsFunctionFlow.getElectronicAuthForm(leadId);
			if(!electronicForm.equals(""))
			electronicAuthForm = new JSONObject( electronicForm);
			else
				electronicAuthForm = null;
			
		} catch (JSONException e) {
			// Parts not reached keep their defaults. For example, a failure before the payment
			// read sends PaymentInfo as {}.
			e.printStackTrace();
		}

		JSONObject jsonSend = new JSONObject();

		try {
			jsonSend.put("LeadDetail",
					leadDetailsJson);
			
			// A lost lead sends PaymentInfo as an empty string whatever payment data is stored;
			// the stage comparison ignores case.
			if(leadDetailsJson.getString("StageSysName").equalsIgnoreCase("Lost"))
			{
				jsonSend.put("PaymentInfo", "");
			}else
			{
				jsonSend.put("PaymentInfo",
						paymentInfoJson);
			}
			jsonSend.put("ImagesDetail", imagesDetails);
			jsonSend.put("DocumentsDetail", salesDocuments);
			jsonSend.put("EmailDetail",
					primaryEmails);
			// A null contact list is sent as "" rather than left out.
			if(salesContactDetail!=null)
			jsonSend.put("LeadContactDetailExtSerDc",
					salesContactDetail);
			else
				jsonSend.put("LeadContactDetailExtSerDc","");
			// LeadPreference is always sent as an empty string.
			jsonSend.put("LeadPreference", "");
			jsonSend.put("SoldServiceNonStandardDetail",
					salesnonstandarddetail);
			jsonSend.put("SoldServiceStandardDetail",
					soldServicestandard);
			jsonSend.put("RenewalServiceExtDcs",
					salesRenewableDetail);
			jsonSend.put("CurrentService",
					currentServicePest);
			jsonSend.put("CurrentService",
					currentServicePest);
			
			// Service and proposal follow-ups go under one LeadFollowup object.
			leadFollowUpJson.put("serviceFollowUpDcs", serviceFollowUp);
			leadFollowUpJson.put("proposalFollowUpDcs", propsalFollowUp);
			
			jsonSend.put("LeadFollowup",
					leadFollowUpJson);
			jsonSend.put("LeadAgreementChecklistSetups",
					salesAgreeMent);
			jsonSend.put("LeadAppliedDiscounts",
					appliedDiscounts);
			
			if(electronicAuthForm!=null)
			jsonSend.put("ElectronicAuthorizationForm",
					electronicAuthForm);
			else
				jsonSend.put("ElectronicAuthorizationForm","");
			
			jsonSend.put("LeadCommercialTargetExtDc",
					leadCommercialTarget);
			jsonSend.put("LeadCommercialScopeExtDc",
					leadCommercialScope);
			jsonSend.put("LeadCommercialInitialInfoExtDc",
					leadCommercialInitialInfo);
			jsonSend.put("LeadCommercialMaintInfoExtDc",
					leadCommercialMaintInfo);
			jsonSend.put("LeadMarketingContentExtDc",
					leadMarketingContent);
			Log.e("Flowtype", ""+"-"+salesApp.getFlowType());
			// Only commercial-flow leads send the commercial detail object. A JSONException while
			// building it falls back to "", so the rest of the payload is still posted.
			if(salesApp.getFlowType().equalsIgnoreCase("Commercial"))
			{
				try{
					LeadcommercialDetailextDCDTO leadcommercialdetailextdcDTO = dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadId);
					leadCommercialDetail = new JSONObject(gson.toJson(leadcommercialdetailextdcDTO));
					jsonSend.put("LeadCommercialDetailExtDc",
							leadCommercialDetail);
					
				}catch (JSONException e) {
					jsonSend.put("LeadCommercialDetailExtDc",
							"");
				}
			}else
			{
				jsonSend.put("LeadCommercialDetailExtDc",
						"");
			}
			
			jsonSend.put("LeadCommercialTermsExtDc",
					leadCommercialTerms);
			jsonSend.put("LeadCommercialDiscountExtDc",
					leadCommercialDiscount);
			
			jsonSend.put("LeadTagExtDcs",
					leadTagExtDcs);

			Log.e("FINAL SALES AUTO JSON", "----->" + jsonSend);
			Log.e("sync tag", "---sync tag-->" + leadTagExtDcs.toString());

			
			AlertDialog progressDialog = null;
			
			// Only the dialog text depends on whether this post sends a proposal; the request is
			// the same either way.
			if(salesApp.getIsProposalFromMobile().equalsIgnoreCase("true"))
			{
				progressDialog = new SpotsDialog(context,"Sending Proposal...");
			}else
			{
				progressDialog = new SpotsDialog(context,"Updating Appointment...");
			}
			
			if (!context.isFinishing())
				progressDialog.show();

			// Final copies let the anonymous listener reach the helper and the dialog.
			final DpsFunctionFlow finalDFF = dpsFunctionFlow;
			final AlertDialog finalProgressDialog = progressDialog;
			final JsonObjectRequest req = new JsonObjectRequest(
					Request.Method.POST, Const.getSalesAppointmentUploadURL(context),
					jsonSend, new Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							if (!context.isFinishing())
								finalProgressDialog.dismiss();
							// getInt and getString throw when LeadId, LeadStatus, Result or
							// clickHereUrl is missing. That jumps to the catch at the end and
							// skips every local update and all navigation.
							JSONObject paymentInfoJson = null;
							try {
								Log.e("FINAL ", "SALES AUTO RESPONSE " + response);
								int leadId = response.getInt("LeadId");
								String leadStatus = response.getString("LeadStatus");
								String Result = response.getString("Result");
								String clickHereUrl = response.getString("clickHereUrl");
								JSONObject paymentInfoSalesJson = new JSONObject();
								try{
								 // A missing payment object sets null, which picks the branch that
								 // resets the local payment row.
								 paymentInfoSalesJson = response.getJSONObject("paymentInfoExtSerDc");
								}catch (JSONException e) {
									e.printStackTrace();
									paymentInfoSalesJson = null;
								}
								if(paymentInfoSalesJson!=null){
									PaymentInfoSalesDTO paymentInfoSalesDTO = gson.fromJson(paymentInfoSalesJson.toString(), PaymentInfoSalesDTO.class);
									paymentInfoSalesDTO.setLeadId(String.valueOf(leadId));

									Log.e("SIGNATURE", paymentInfoSalesDTO.getCustomerSignature()+"........."+paymentInfoSalesDTO.getSalesSignature());
									
									if(!CommonFunction.checkString(paymentInfoSalesDTO.getCustomerSignature(), "").equals(""))
									{
										// Keeps the part from the last separator onward, separator
										// included, e.g. "Sign/cust1.png" becomes "/cust1.png".
										// '/' is checked before '\\'.
										if(paymentInfoSalesDTO.getCustomerSignature().contains("/"))
											paymentInfoSalesDTO.setCustomerSignature(paymentInfoSalesDTO.getCustomerSignature().substring(paymentInfoSalesDTO.getCustomerSignature().lastIndexOf("/")));
										else if(paymentInfoSalesDTO.getCustomerSignature().contains("\\"))
											paymentInfoSalesDTO.setCustomerSignature(paymentInfoSalesDTO.getCustomerSignature().substring(paymentInfoSalesDTO.getCustomerSignature().lastIndexOf("\\")));
									}
									if(!CommonFunction.checkString(paymentInfoSalesDTO.getSalesSignature(), "").equals(""))
									{
										if(paymentInfoSalesDTO.getSalesSignature().contains("/"))
										paymentInfoSalesDTO.setSalesSignature(paymentInfoSalesDTO.getSalesSignature().substring(paymentInfoSalesDTO.getSalesSignature().lastIndexOf("/")));
										else if(paymentInfoSalesDTO.getSalesSignature().contains("\\"))
											paymentInfoSalesDTO.setSalesSignature(paymentInfoSalesDTO.getSalesSignature().substring(paymentInfoSalesDTO.getSalesSignature().lastIndexOf("\\")));
									}

									paymentInfoJson = new JSONObject(
											gson.toJson(paymentInfoSalesDTO));

									if(paymentInfoSalesDTO!=null)
									{
										// Inserts when the lead has no local payment row and
										// updates it otherwise, so the lead keeps a single row.
										if(dpsFunctionFlow.getPaymentInfoSalesDetail(String.valueOf(leadId))==null)
										{
											dpsFunctionFlow.addRecordInTable(paymentInfoJson, "appointment_listInfoSales_paymentInfo");
										}else
										{
											dpsFunctionFlow.updateSalesPaymentDetail(paymentInfoSalesDTO);
										}
									}
								}else
								{
									// With no server payment data, the local row is deleted and
									// replaced by an empty one that carries only the lead id.
									PaymentInfoSalesDTO paymentInfoSalesDTO = new PaymentInfoSalesDTO();
									paymentInfoSalesDTO.setLeadId(String.valueOf(leadId));
									paymentInfoJson = new JSONObject(
											gson.toJson(paymentInfoSalesDTO));
									dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_paymentInfo", ParameterUtill.LeadId, String.valueOf(leadId));
									dpsFunctionFlow.addRecordInTable(paymentInfoJson, "appointment_listInfoSales_paymentInfo");
								}
								
								
								
								
								
								// Stays empty when the reply has no leadCommercialTargetExtDcs, so
								// the tables below are only cleared.
								JSONArray JSONArrayleadCommercialTargetExtDcs = new JSONArray();
								try {
									JSONArrayleadCommercialTargetExtDcs = response.getJSONArray("leadCommercialTargetExtDcs");
								} catch (Exception e) {
									// no commercial targets in the response
								} 
								
								
								
								// Both final target tables are cleared for the lead before
								// inserting, so the server reply replaces the local set instead of
								// adding to it.
								dpsFunctionFlow.deleteSelectedTableData("TABLE_COMMERCIAL_TARGET_FINAL", ParameterUtill.LeadId, String.valueOf(leadId));
								dpsFunctionFlow.deleteSelectedTableData("TABLE_COMMERCIAL_TARGET_IMAGE_FINAL", ParameterUtill.LeadId, String.valueOf(leadId));
								
								if(JSONArrayleadCommercialTargetExtDcs!=null && JSONArrayleadCommercialTargetExtDcs.length()>0 )
								{
									
									
									ArrayList<LeadCommercialTargetExtDcDTO> commercialTargetListFINAL = new ArrayList<LeadCommercialTargetExtDcDTO>();
									// Going through the DTO keeps only the fields it declares
									// before the rows are inserted.
									commercialTargetListFINAL = gson.fromJson(JSONArrayleadCommercialTargetExtDcs.toString(),
											new TypeToken<List<LeadCommercialTargetExtDcDTO>>(){}.getType());
									
									String strCommercialTargetFINAL = new Gson().toJson(commercialTargetListFINAL,
											new TypeToken<ArrayList<LeadCommercialTargetExtDcDTO>>(){}.getType());
									
									
									JSONArray jsonarrayCommercialTarget = new JSONArray(strCommercialTargetFINAL);
									dpsFunctionFlow.insertMultipleRecords(jsonarrayCommercialTarget, "TABLE_COMMERCIAL_TARGET_FINAL");
									
									for (int i = 0; i < JSONArrayleadCommercialTargetExtDcs.length(); i++) {
										JSONObject targetObjct = JSONArrayleadCommercialTargetExtDcs.getJSONObject(i);
										
										// A target without TargetImageDetailExtDc gives null and
										// is skipped, so the other targets' images are still
										// stored.
										JSONArray targetImageDetailExtDc = targetObjct.optJSONArray("TargetImageDetailExtDc");
										
										if(targetImageDetailExtDc!=null && targetImageDetailExtDc.length()>0 )
										{
											ArrayList<TargetImageDetailExtDcDTO> targetImageListFINAL = new ArrayList<TargetImageDetailExtDcDTO>();
											targetImageListFINAL = gson.fromJson(
													targetImageDetailExtDc.toString(),
													new TypeToken<List<TargetImageDetailExtDcDTO>>() {
													}.getType());
											// Each image gets the lead id, so these rows match the
											// lead-keyed delete above on the next sync.
											for (int j = 0; j < targetImageListFINAL.size(); j++) {
												targetImageListFINAL.get(j).setLeadId(String.valueOf(leadId));
											}
											JSONArray jsonarrayTargetImage = new JSONArray(gson.toJson(targetImageListFINAL));
											dpsFunctionFlow.insertMultipleRecords(jsonarrayTargetImage, "TABLE_COMMERCIAL_TARGET_IMAGE_FINAL");
										}
										
									}
								}
								
								

								// Marks the lead synced when Result echoes the lead id or is
								// empty, e.g. LeadId 1234 with Result "1234". Any other Result
								// leaves the local row unsynced, yet the navigation below still
								// runs.
								if (String.valueOf(leadId).equals(Result)) {
									// ModifiedDate is cleared, SyncedToServer set to yesSynced and
									// MailSend reset before the row is saved.
									salesApp.setModifiedDate("");
									salesApp
											.setSyncedToServer("yesSynced");
									salesApp.setMailSend(false);
									finalDFF.updateSalesAppointmentDetail(salesApp);
									// updatingDataStatus is empty in this class, so 208 triggers
									// nothing further here.
									updatingDataStatus(208, true);
								} else if (Result.equals("")) {
									salesApp.setModifiedDate("");
									salesApp
											.setSyncedToServer("yesSynced");
									salesApp.setMailSend(false);
									finalDFF.updateSalesAppointmentDetail(salesApp);
									updatingDataStatus(208, true);
								}
								Log.e("from where", "..." + From);
								// Several values return to AppointmentActivity and finish this
								// screen. goToWO and goToSetup open the tablet or phone screen
								// with the lead DTO. The stayOnFive and agreement values stay on
								// this screen and notify instead. A From value not listed here
								// does nothing after the sync.
								if (From.equals("SalesStepFive")) {  
									Intent a = new Intent(context,
											AppointmentActivity.class);
									context.startActivity(a);										
									context.finish();
								} 
								else if (From.equals("mark_as_lost")) {
											Intent a = new Intent(context,
													AppointmentActivity.class);
											context.startActivity(a);															
											context.finish();
								}else if (From.equals("goToWO")) {
									
									// Picks the tablet or phone activity. Both get salesApp under
									// LeadDetailDto, which putExtra accepts only for Serializable
									// or Parcelable types.
									if (CompatibilityUtil.isTablet(context)) {
										Intent a = new Intent(context,
												Tab_GenerateWOActviy.class);
										a.putExtra("LeadDetailDto",
												salesApp);
										context.startActivity(a);
									}
									else {
										Intent a = new Intent(context,
												GenerateWOActviy.class);
										a.putExtra("LeadDetailDto",
												salesApp);
										context.startActivity(a);
									}									
									context.finish();

								} else if (From.equals("goToSetup")) {
									
									if (CompatibilityUtil.isTablet(context)) {
										Intent a = new Intent(context, Tab_InitialSetupActviy.class);
										
										a.putExtra("LeadDetailDto",
												salesApp);
										context.startActivity(a);
									}else {
										Intent a = new Intent(context,
												InitialSetupActviy.class);
										a.putExtra("LeadDetailDto",
												salesApp);
										context.startActivity(a);
									}
									
									context.finish();
									}else if (From.equals("sendemailComplete")) {
											
											Intent a = new Intent(context,
													AppointmentActivity.class);
											context.startActivity(a);	
											context.finish();
											
									
									
								} else if(From.equals("sendemailCompleteFinish")){
									Intent a = new Intent(context,
											AppointmentActivity.class);
									context.startActivity(a);															
									context.finish();
								}
								else if (From.equals("sendemail_completeLead_stayOnFive")) {
									// Shows a confirmation and stays on the current screen.
									CommonFunction.AlertBox("Email Send Successfully", context);
								}else if (From.equals("sendtext_completeLead_stayOnFive")) {
									// Needs the crm_volleyCallback constructor; the server's
									// clickHereUrl is handed to the text-sending caller.
									crm_volleyCallback.onSuccess(true, SetupActions.SendTEXT,clickHereUrl);
								} else if (From.equals("wdo_agreement_completed")) {
									// Needs the volleyCallback constructor.
									volleyCallback.onSuccess(true);
								} else if (From.equals("npma_agreement_completed")) {
									volleyCallback.onSuccess(true);
								} else if (From.equals("send_proposal")) {
									// Broadcasts first so that any receiver registered for this
									// action can close, then returns to the appointment list.
									Intent intent = new Intent(ParameterUtill.FINISH_SALES_MAIN_ACTIVITY_ACTION);
									context.sendBroadcast(intent);
									Intent a = new Intent(context, AppointmentActivity.class);
									context.startActivity(a);															
									context.finish();

								}
							} catch (Exception e) {
								// Failures while applying the reply are only logged; the dialog
								// has already been dismissed.
								e.printStackTrace();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// On a network or server error the lead stays unsynced. Only the
							// agreement flows are told to go on, through onSuccess(true).
							Log.e("Error in Posting", error.toString());
							if (!context.isFinishing())
								finalProgressDialog.dismiss();
							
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

					// Headers come from Const; only their key names are logged.
					Map<String, String> headers = Const
							.getHeadersMap_with_emp_email_sales(context);
					Log.e("Keys", "on response of api: " + headers.keySet().toString());

					return headers;
				}
			};

			AppController.getInstance().addToRequestQueue(req, leadId);
			// Allows 180000 ms (three minutes) per attempt, with Volley's default retry count and
			// backoff multiplier.
			req.setRetryPolicy(new DefaultRetryPolicy(180000,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Logs each path in salesDocFile off the main thread. onPreExecute only creates the dialog and
	 * does not show it. salesDocFile must already be set by uploadSalesDocuments, or the loop
	 * throws.
	 */
	private class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		AlertDialog mProgressDialog;

		@Override
		protected void onPostExecute(Void resut) {

			if (!context.isFinishing())
				mProgressDialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = new SpotsDialog(context, "Data is Loading...");
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			for (int i = 0; i < salesDocFile.size(); i++) {
				Log.e("Sales Doc Path", "" + salesDocFile.get(i).getPath());
			}
			return null;
		}

	}

	/**
	 * uploadSalesDocuments() method uploads the other lead documents to server
	 * 
	 * @param otherLeadDocumentsArray
	 * @param uploadServiceUrl
	 */

	public void uploadSalesDocuments(JSONArray otherLeadDocumentsArray,
			String uploadServiceUrl) {

		// A new list on each call, so only the files from this call are sent.
		salesDocFile = new ArrayList<File>();
		try {
			for (int i = 0; i < otherLeadDocumentsArray.length(); i++) {

				JSONObject leadImageJsonObj = otherLeadDocumentsArray
						.getJSONObject(i);
				String filePath = leadImageJsonObj
						.getString(ParameterUtill.FileName);

				// Names containing a backslash are skipped. Only bare names such as "a.pdf" are
				// looked up locally.
				if (!filePath.contains("\\")) {

					// create file from local file path

					File localFile = CommonFunction.getFileLocation(context,
							filePath);
					if (localFile != null && localFile.exists()) {
						salesDocFile.add(localFile);
					}
				}

			}
		} catch (JSONException e) {
			// A malformed entry stops the loop, but files found before it are still uploaded.
			Log.e("Exception  ", "in Sales Document " + e.toString());
		}
		// All found files go in one multipart request. If none were found, status 302 is reported
		// at once, which leads to the same target image step as 301.
		if (salesDocFile.size() > 0) {
			final AlertDialog uploadimages_progressDialog = new SpotsDialog(
					context, "Updating Appointment...");
			if (!context.isFinishing())
				uploadimages_progressDialog.show();

			PhotoMultipartRequest jsObjRequest = new PhotoMultipartRequest(
					uploadServiceUrl, new ErrorListener() {
						@Override

						public void onErrorResponse(VolleyError error) {
							Log.e("Document Not Uploaded", "" + error);
							if (!context.isFinishing())
								uploadimages_progressDialog.dismiss();
						}
					}, new Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							if (!context.isFinishing())
								uploadimages_progressDialog.dismiss();
							Log.e("Sales_docUploaded", response.toString());
							for (int i = 0; i < response.length(); i++) {
								DpsFunctionFlow functionFlow = new DpsFunctionFlow(
										context);
								try {
									JSONObject filesResponceObject = response
											.getJSONObject(i);
									String name = filesResponceObject
											.getString("Name");
									String relativePath = filesResponceObject
											.getString("RelativePath")
											+ name;
									String extension = filesResponceObject
											.getString("Extension");
									String length = filesResponceObject
											.getString("Length");
									Log.e("name", name);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							

							// Only a successful reply moves on to 301; the error listener reports
							// no status.
							uploadingImageStatus(301, true);
						}

					}, salesDocFile);

			if (salesDocFile.size() > 0) {
				AppController.getInstance().addToRequestQueue(jsObjRequest,
						"salesimage");
				// Three minutes per attempt, with the default retry count and backoff.
				jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			} else {
				uploadingImageStatus(302, true);
			}
		}else
			uploadingImageStatus(302, true);

	}

	/**
	 * uploadSalesTargetImages() method uploads the target images to server
	 * 
	 * @param leadImagesArray
	 * @param uploadServiceUrl
	 */

	private void uploadSalesTargetImages(JSONArray leadImagesArray,
			String uploadServiceUrl) {

		// Every target image row found locally through LeadImagePath goes into one multipart
		// request.
		ArrayList<File> fileArrayList = new ArrayList<File>();
		try {
			for (int i = 0; i < leadImagesArray.length(); i++) {

				JSONObject leadImageJsonObj = leadImagesArray.getJSONObject(i);
				String filePath = leadImageJsonObj
						.getString(ParameterUtill.LeadImagePath);

				// create file from local file path
				File localFile = CommonFunction.getFileLocation(context,
						filePath);
				if (localFile != null && localFile.exists()) {
					fileArrayList.add(localFile);
				}
			}
		} catch (JSONException e) {
			Log.e("Exception ", "in Sales Image Upload " + e.toString());
		}
		if (fileArrayList.size() > 0) {
			final AlertDialog uploadimages_progressDialog = new SpotsDialog(
					context, "Updating Appointment...");
			if (!context.isFinishing())
				uploadimages_progressDialog.show();

			PhotoMultipartRequest jsObjRequest = new PhotoMultipartRequest(
					uploadServiceUrl, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("Image Not Uploaded", "" + error);
							if (!context.isFinishing())
								uploadimages_progressDialog.dismiss();
						}
					}, new Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							if (!context.isFinishing())
								uploadimages_progressDialog.dismiss();
							Log.e("Sales Image  Uploaded", response.toString());
							for (int i = 0; i < response.length(); i++) {
								DpsFunctionFlow functionFlow = new DpsFunctionFlow(
										context);
								try {
									JSONObject filesResponceObject = response
											.getJSONObject(i);
									String name = filesResponceObject
											.getString("Name");
									String relativePath = filesResponceObject
											.getString("RelativePath") + name;
									String extension = filesResponceObject
											.getString("Extension");
									String length = filesResponceObject
											.getString("Length");
									Log.e("name", name);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							// 403 moves on to the graph record check.
							uploadingImageStatus(403, true);
						}
					}, fileArrayList);

			if (fileArrayList.size() > 0) {
				AppController.getInstance().addToRequestQueue(jsObjRequest,
						"salesimage");
				jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			} else {
				// 404 goes straight to uploadProblemIdentificationXML.
				uploadingImageStatus(404, true);
			}
		} else
			uploadingImageStatus(404, true);
	}

	/**
	 * uploadSalesImages() method uploads the lead images to server, one
	 * request per image
	 * 
	 * @param leadImagesArray
	 * @param uploadServiceUrl
	 */

	private void uploadSalesImages(JSONArray leadImagesArray,
			String uploadServiceUrl) {
		try {
		
				// A new list for each row makes one multipart request per image, so one failed
				// image does not hold back the others.
				for (int i = 0; i < leadImagesArray.length(); i++) {
					
					ArrayList<File> fileArrayList = new ArrayList<File>();	
					JSONObject leadImageJsonObj = leadImagesArray
							.getJSONObject(i);
					String filePath = leadImageJsonObj
							.getString(ParameterUtill.LeadImagePath);

					// create file from local file path
					File localFile = CommonFunction.getFileLocation(context,
							filePath);
					if (localFile != null && localFile.exists()) {
						fileArrayList.add(localFile);
					}

					if (fileArrayList.size() > 0) {
						final boolean isFinish = context.isFinishing();

						PhotoMultipartRequest jsObjRequest = new PhotoMultipartRequest(
								uploadServiceUrl, new ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError error) {
										Log.e("Image Not Uploaded", "" + error);

										if (!context.isFinishing()) {

										}
									}
								}, new Listener<JSONArray>() {
									@Override
									public void onResponse(JSONArray response) {
										if (!context.isFinishing()) {

										}
										Log.e("SalesImageUploaded",
												response.toString());
										for (int i = 0; i < response.length(); i++) {
											DpsFunctionFlow functionFlow = new DpsFunctionFlow(
													context);
											try {
												JSONObject filesResponceObject = response
														.getJSONObject(i);

												String name = filesResponceObject
														.getString("Name");
												String relativePath = filesResponceObject
														.getString("RelativePath")
														+ name;
												String extension = filesResponceObject
														.getString("Extension");
												String length = filesResponceObject
														.getString("Length");

											} catch (JSONException e) {
												e.printStackTrace();
											}
										}

									}
								}, fileArrayList);
						if (fileArrayList.size() > 0) {
							AppController.getInstance().addToRequestQueue(
									jsObjRequest, "salesimage");
							jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
									180000,
									DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
									DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
						}
					}
				}
				// Reported once the loop has queued every request, without waiting for their
				// replies, so the signature step starts while images may still be uploading.
				uploadingImageStatus(209, true);
			}
		 catch (JSONException e) {
			// A malformed row ends the loop here. Requests already queued still run, and 204 moves
			// on to the signature step just as 209 does.
			uploadingImageStatus(204, true);
			Log.e("Exception ", "in Sales Image Upload " + e.toString());
		}
	}

	/**
	 * uploadSalesSignatureImages() method uploads the customer and sales
	 * signature images to server
	 * 
	 * @param leadCustomerNo
	 * @param leadAddress
	 * @param uploadServiceUrl
	 */

	private void uploadSalesSignatureImages(String leadCustomerNo,
			String leadAddress, String uploadServiceUrl) {

		Log.e("Signature uploding url", "" + uploadServiceUrl);
		// leadCustomerNo and leadAddress carry the customer and sales signature paths supplied by
		// case 209 or 204.
		ArrayList<File> signatureImageFile = new ArrayList<File>();
		ArrayList<String> SignatureName = new ArrayList<String>();
		File localFile = CommonFunction.getFileLocation(context, leadCustomerNo);
		if (localFile != null && localFile.exists()) {
			signatureImageFile.add(localFile);
			// Both entries get the label SalesSignature; the list is read only for its size below.
			SignatureName.add(ParamUtil.SalesSignature);
		}
		localFile = CommonFunction.getFileLocation(context, leadAddress);
		if (localFile != null && localFile.exists()) {
			signatureImageFile.add(localFile);
			SignatureName.add(ParamUtil.SalesSignature);
		}
		
		Log.e("--", "signatureImageFile.size()..." + uploadServiceUrl);

		if (signatureImageFile.size() > 0) {

			final boolean isFinish = context.isFinishing();

			PhotoMultipartRequest jsObjRequest = new PhotoMultipartRequest(
					uploadServiceUrl,
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							Log.e("Signature Not Uploaded", "" + error);

							if (!context.isFinishing()) {

							}
						}
					},
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							Log.e("Signature ", "Image  Uploaded-->"
									+ response.toString());
							if (!context.isFinishing()) {

							}

							for (int i = 0; i < response.length(); i++) {
								DpsFunctionFlow functionFlow = new DpsFunctionFlow(
										context);
								try {
									JSONObject filesResponceObject = response
											.getJSONObject(i);
									String name = filesResponceObject
											.getString("Name");
									String relativePath = filesResponceObject
											.getString("RelativePath") + name;
									String extension = filesResponceObject
											.getString("Extension");
									String length = filesResponceObject
											.getString("Length");
									Log.e("name Signature", "" + name);

								} catch (JSONException e) {
									Log.e("Error", " In Uploading Signature"
											+ e.toString());
								}
							}

							// Only a successful reply moves on to 203, the check image step.
							uploadingImageStatus(203, true);

						}
					}, signatureImageFile);

			// Allows 500000 ms per attempt, set before the request is queued.
			jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

			// SignatureName grows in step with signatureImageFile, so this check passes whenever
			// this branch runs.
			if (SignatureName.size() > 0) {
				AppController.getInstance().addToRequestQueue(jsObjRequest,
						"signature");
			}
		} else {
			// 206 is reported when neither signature file exists locally, and it also leads to the
			// check images.
			uploadingImageStatus(206, true);
		}

	}
	
	
	

	

	/**
	 * Uploads the signature image of the stored electronic authorization form, outside the status
	 * chain. Needs dpsFunctionFlow and leadId set by postLeadDetailWithImages.
	 */
	private void uploadElectronicSignature() {

		if (CommonFunction.haveInternet(context)) {			
			final ArrayList<File> signatureImageFile = new ArrayList<File>();
			File localFile;
			
			try {
				// A stored value that does not parse as a JSON object is caught, which leaves the
				// file list empty and skips the upload.
				JSONObject jsonobj = new JSONObject(CommonFunction.checkString(dpsFunctionFlow.getElectronicAuthForm(leadId),""));
				if(!CommonFunction.checkString(jsonobj.optString("SignaturePath"),"").equals("")){
					String filePath = jsonobj.optString("SignaturePath");
					// Only the file name is used to find the local copy, e.g. "/Forms/Sign/e1.png"
					// gives "e1.png".
					filePath = filePath.substring(filePath.lastIndexOf('/') + 1, filePath.length());
					localFile = CommonFunction.getFileLocation(context, filePath);
					if (localFile != null && localFile.exists()) {
						signatureImageFile.add(localFile);
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			
			if (signatureImageFile.size() > 0) {
				final String url = Const.getUploadSignatureImageElectronicForm(context);
				Log.e("electronic ", "electronic uploadingUrl-->" + url);
				final AlertDialog uploadimages_progressDialog = new SpotsDialog(
						context, "Updating Appointment...");
				if (!context.isFinishing())
					uploadimages_progressDialog.show();
				PhotoMultipartRequest jsObjRequest = new PhotoMultipartRequest(
						url, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Log.e("electrsign Not Uploaded", "" + error);
								if (!context.isFinishing())
									uploadimages_progressDialog.dismiss();
							}
						}, new Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								if (!context.isFinishing())
									uploadimages_progressDialog.dismiss();
								Log.e("electronicsign Uploaded",
										"" + response.toString());
							}
						}, signatureImageFile);

				// Five minutes per attempt, with the default retry count and backoff.
				jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				// Added straight to the queue, without a tag.
				AppController.getInstance().getRequestQueue().add(jsObjRequest);
			}

		} else {
			// Offline, only a message is shown; the status chain, started earlier in
			// postLeadDetailWithImages, is not touched.
			CommonFunction.showMessage("Please connect to internet", context);
			return;
		}

	}
	

	/**
	 * uploadSalesCheckImages() method uploads the check front and back images
	 * to server
	 * 
	 * @param leadCustomerNo
	 * @param leadAddress
	 * @param uploadServiceUrl
	 */

	private void uploadSalesCheckImages(String leadCustomerNo,
			String leadAddress, String uploadServiceUrl) {

		// The two path arguments are the check front and back image paths passed in by case 203 or
		// 206.
		Log.e("Signature uploding url", "" + uploadServiceUrl);
		ArrayList<File> signatureImageFile = new ArrayList<File>();
		File localFile = CommonFunction.getFileLocation(context, leadCustomerNo);
		if (localFile != null && localFile.exists()) {
			signatureImageFile.add(localFile);
		}
		localFile = CommonFunction.getFileLocation(context, leadAddress);
		if (localFile != null && localFile.exists()) {
			signatureImageFile.add(localFile);
		}
		Log.e("--", "signatureImageFile.size()..." + uploadServiceUrl);

		if (signatureImageFile.size() > 0) {

			final boolean isFinish = context.isFinishing();

			PhotoMultipartRequest jsObjRequest = new PhotoMultipartRequest(
					uploadServiceUrl, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							Log.e("checkimage Not Uploaded", "" + error);

							if (!context.isFinishing()) {

							}
						}
					}, new Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							Log.e("check image ",
									"Image  Uploaded-->" + response.toString());
							if (!context.isFinishing()) {

							}

							for (int i = 0; i < response.length(); i++) {
								DpsFunctionFlow functionFlow = new DpsFunctionFlow(
										context);
								try {
									JSONObject filesResponceObject = response
											.getJSONObject(i);
									String name = filesResponceObject
											.getString("Name");
									String relativePath = filesResponceObject
											.getString("RelativePath") + name;
									String extension = filesResponceObject
											.getString("Extension");
									String length = filesResponceObject
											.getString("Length");
									Log.e("name check image", "" + name);

								} catch (JSONException e) {
									Log.e("Error", " In Uploading check image"
											+ e.toString());
								}
							}

							// 107 moves on to the other documents only after a successful reply.
							uploadingImageStatus(107, true);

						}
					}, signatureImageFile);

			if (signatureImageFile.size() > 0) {
				AppController.getInstance().addToRequestQueue(jsObjRequest,
						"salesimage");
				jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			} else {
				uploadingImageStatus(107, true);
			}
		} else {
			// 107 is reported even when neither check image exists, so the documents step still
			// runs.
			uploadingImageStatus(107, true);
		}

	}

	// Each upload step reports its status code here, which starts the next step.
	@Override
	public void uploadingImageStatus(int progress, boolean isSuccess) {
		// Statuses come in pairs that lead to the same next step: 209/204 signatures, 203/206
		// check images, 107 documents, 301/302 target images, 403/404 graph XML, 401/402 service
		// address image, and 405/406 the final post. Each step reads the lead through the leadId
		// field.
		switch (progress) {
		
		case 209:
			if (isSuccess) {
				// Signature paths come from the stored payment row. With no row, the signature
				// step is skipped as if it had succeeded.
				PaymentInfoSalesDTO paymentInfoSalesDto = dpsFunctionFlow
						.getPaymentInfoSalesDetail(leadId);
				if (paymentInfoSalesDto != null) {
					uploadSalesSignatureImages(
							paymentInfoSalesDto.getCustomerSignature(),
							paymentInfoSalesDto.getSalesSignature(),
							Const.getUploadSalesSignatureImage(context));
				} else {
					uploadingImageStatus(203, true);
				}

			}
			break;

		case 204:

			// Unlike 209, this case runs without checking isSuccess.
			Log.e("No Sales Image", "" + leadId);

			PaymentInfoSalesDTO paymentInfoSalesDto = dpsFunctionFlow
					.getPaymentInfoSalesDetail(leadId);
			if (paymentInfoSalesDto != null) {
				uploadSalesSignatureImages(
						paymentInfoSalesDto.getCustomerSignature(),
						paymentInfoSalesDto.getSalesSignature(),
						Const.getUploadSalesSignatureImage(context));
			} else {
				uploadingImageStatus(203, true);
			}

			break;

		case 203:

			if (isSuccess) {

				// Check image paths also come from the payment row; with no row, the step goes
				// straight to 107.
				PaymentInfoSalesDTO paymentInfoSalesDTO = dpsFunctionFlow
						.getPaymentInfoSalesDetail(leadId);

				if (paymentInfoSalesDTO != null) {
					uploadSalesCheckImages(
							paymentInfoSalesDTO.getCheckFrontImagePath(),
							paymentInfoSalesDTO.getCheckBackImagePath(),
							Const.getUploadSalesCheckImage(context));
				} else {

					uploadingImageStatus(107, true);
				}

			}
			break;

		case 206:
			Log.e("No Signature", "" + leadId);
			if (isSuccess) {
				PaymentInfoSalesDTO paymentInfoSalesDTO = dpsFunctionFlow
						.getPaymentInfoSalesDetail(leadId);

				if (paymentInfoSalesDTO != null) {
					uploadSalesCheckImages(
							paymentInfoSalesDTO.getCheckFrontImagePath(),
							paymentInfoSalesDTO.getCheckBackImagePath(),
							Const.getUploadSalesCheckImage(context));
				} else {

					uploadingImageStatus(107, true);
				}

			}
			break;

		case 107:
			if (isSuccess) {
				// upload documents
				JSONArray salesDocArray = dpsFunctionFlow.getLeadDocuments(
						leadId, "Other");

				
				
				if(salesDocArray.length()>0){

					String uploadDocUrl = Const
							.getURL_UploadOtherDocsAsync(context);
					uploadSalesDocuments(salesDocArray, uploadDocUrl);
				}else{
					uploadingImageStatus(301, true);
				}
			}

			break;

		case 301:

			
			if (isSuccess) {
				// The single-argument getTargetImages lists the lead's target images without the
				// per-target filter used when the payload is built.
				JSONArray salesImages = dpsFunctionFlow.getTargetImages(leadId);
				Log.e("FINAL ", "SALES AUTO IMAGES JSON----->" + salesImages);				
				if (salesImages.length() > 0) {
					uploadSalesTargetImages(salesImages, Const.getUploadTargetImage(context));
				} else {
					uploadingImageStatus(403, true);
				}
			}
			break;

		case 302:

			if (isSuccess) {
				JSONArray salesImages = dpsFunctionFlow.getTargetImages(leadId);
				Log.e("FINAL ", "SALES AUTO IMAGES JSON----->" + salesImages);				
				if (salesImages.length() > 0) {
					uploadSalesTargetImages(salesImages, Const.getUploadTargetImage(context));
				} else {
					uploadingImageStatus(403, true);
				}
			}
			break;
			
		case 403:
			if (isSuccess) {				
				// The graph XML step runs only when the lead has a graph image record; otherwise
				// the chain goes to 402.
				ImagesDetailSalesDTO imagesDetailSalesDTO = dpsFunctionFlow
						.getSales_New_GraphImageDTO(leadId,ParameterUtill.GRAPH_IMAGE_TYPE);
				
				if (imagesDetailSalesDTO != null) {
					uploadProblemIdentificationXML();
				}else
				{
					uploadingImageStatus(402, true);
				}
				
			}

			break;

		case 404:
			if (isSuccess) {
				// Both callers pass true, so uploadProblemIdentificationXML runs, and it checks
				// the graph record again itself.
				uploadProblemIdentificationXML();
			}else
			{
				uploadingImageStatus(402, true);
			}
			break;
			
			
		

		case 401:
			if (isSuccess) {
				// Uses the path read at the start of the chain, before postLeadDataDetail adds the
				// folder prefix.
				uploadServiceAddressImage(appointmentInfoDtoSales.getServiceAddressImagePath(), Const.getUploadServiceAddressImage(context));
			}else
			{
				uploadingImageStatus(405, true);
			}
			break;

		case 402:

			if (isSuccess) {
				uploadServiceAddressImage(appointmentInfoDtoSales.getServiceAddressImagePath(), Const.getUploadServiceAddressImage(context));
			}else
			{
				uploadingImageStatus(405, true);
			}
			break;

		case 405:
			if(isSuccess)
			{
				 // The address image upload reports 405 on success and 406 on error or a missing
				 // file. Both post the lead data, so a failed image does not block the record.
				 postLeadDataDetail(leadId);
			}			
			break;

		case 406:
			
			if(isSuccess)
			{
				 postLeadDataDetail(leadId);
			}
			
			break;

		default:
			break;
		}

	}
	
	/**
	 * Uploads the service address image if it is found locally. Success reports 405; an error or a
	 * missing file reports 406. Both continue to postLeadDataDetail.
	 */
	private void uploadServiceAddressImage(String filePath, String uploadServiceUrl) {
		
		ArrayList<File> fileArrayList = new ArrayList<File>();
				
				// create file from local file path
				File localFile = CommonFunction.getFileLocation(context,filePath);
				if (localFile != null && localFile.exists()) {
					fileArrayList.add(localFile);
				}

				if (fileArrayList.size() > 0) {
					final AlertDialog upload_service_add_images_progressDialog = new SpotsDialog(context, "Updating Appointment...");
					if (!context.isFinishing())
						upload_service_add_images_progressDialog.show();

					PhotoMultipartRequest jsObjRequest = new PhotoMultipartRequest(
							uploadServiceUrl, new ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									Log.e("Service address image", " Not Uploaded" + error);
									if (!context.isFinishing())
										upload_service_add_images_progressDialog.dismiss();
									uploadingImageStatus(406, true);
								}
							}, new Listener<JSONArray>() {
								@Override
								public void onResponse(JSONArray response) {
									if (!context.isFinishing())
										upload_service_add_images_progressDialog.dismiss();
									Log.e("Service address image", "  Uploaded " + response.toString());
									for (int i = 0; i < response.length(); i++) {
										DpsFunctionFlow functionFlow = new DpsFunctionFlow(context);
										try {
											JSONObject filesResponceObject = response.getJSONObject(i);
											String name = filesResponceObject.getString("Name");
											String relativePath = filesResponceObject.getString("RelativePath") + "/" + name;
											String extension = filesResponceObject.getString("Extension");
											String length = filesResponceObject.getString("Length");
											name.equals(filePath);

										} catch (JSONException e) {
											Log.e("Error", " In Uploading Service address image " + e.toString());
										}
									}
									uploadingImageStatus(405, true);
								}
							}, fileArrayList);

					if (fileArrayList.size() > 0) {
						AppController.getInstance().addToRequestQueue(jsObjRequest, "serviceaddressimage");						
					}
				} else {					
					uploadingImageStatus(406, true);
				}

	}
	
	

	/**
	 * Left empty, so the 208 reported after a successful post triggers nothing here.
	 */
	@Override
	public void updatingDataStatus(int progress, boolean isSuccess) {
	}

	/**
	 * Posts inspection form JSON for a lead, apart from the upload chain. It uses the
	 * dpsFunctionFlow field, so postLeadDetailWithImages must have run on this object.
	 */
	public void UploadDynamicFormDetail(final String formStringJson,
			final String leadId) {

		String urlToCall = "";
		// The path is appended straight onto the SalesAutoServiceUrl preference, so the stored
		// base must end with a separator.
		Uri.Builder builder = Uri
				.parse(SharedPreferencesUtility.getStringPreferences(context,"SalesAutoServiceUrl")+"api/MobileToSaleAuto/UpdateJsonFormsByCompanyId")
				.buildUpon();

		urlToCall = builder.build().toString();
		try {
			JSONObject FinalJson = new JSONObject();

			// formStringJson must be JSON array text. Null or empty sends an empty array, while
			// invalid text throws into the catch below and nothing is posted.
			if(formStringJson!=null && !formStringJson.equals(""))
				 FinalJson.put("InspectionFormsData", new JSONArray(formStringJson));
			else FinalJson.put("InspectionFormsData", new JSONArray());


			Log.e("FINAL INSPECTION JSON", "--->" + FinalJson);

			// Offline, nothing is posted and no message is shown.
			if (CommonFunction.haveInternet(context)) {
				AQuery aQuery = new AQuery(context);

				AjaxCallback<String> apiResponseCB = new AjaxCallback<String>() {

					@Override
					public void callback(String url, String response,
							AjaxStatus responce) {
						Log.e("--", "Update InspectionFormsData Url--->" + url);
						Log.e("--", "Update InspectionFormsData Res--->"
								+ response);
						// Any non-null reply, whatever its content, saves the form locally with
						// the flag "false". A failed call gives null and leaves the row as it was.
						if (response != null) {
							dpsFunctionFlow.updateSalesStepSecondDetail(leadId,
									formStringJson, "false");

						}

					}
				};

				apiResponseCB.headers(Const.getBasicHeader(context));
				// AQuery shows the given dialog while the call runs.
				aQuery.progress(Utility.GetDialog("Please wait...", context))
						.post(urlToCall, FinalJson, String.class, apiResponseCB);

			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}

	/**
	 * Writes data to a fixed file path and replaces any earlier contents, because FileOutputStream
	 * opens without append. Any failure is shown as a toast.
	 */
	private void writeToFile(String data) {
		try {
			File file = new File("/sdcard/mysdfile.txt");
			file.createNewFile();
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
			writer.append(data);
			writer.close();
			fileOutputStream.close();
		} catch (Exception e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uploads the graph XML of the lead's graph image record. A missing record, a missing file, an
	 * exception or a successful reply reports 401, and an upload error reports 402. Both lead on
	 * to the service address image.
	 */
	private void uploadProblemIdentificationXML() {

		ImagesDetailSalesDTO imagesDetailSalesDTO = dpsFunctionFlow
				.getSales_New_GraphImageDTO(leadId,
						ParameterUtill.GRAPH_IMAGE_TYPE);
		if (imagesDetailSalesDTO != null) {

			ArrayList<File> graphXmlFile = new ArrayList<File>();
			String xmlPath = CommonFunction.checkString(imagesDetailSalesDTO
					.getLeadXmlPath(), "");
			try {
				// Only the name after the last '/' is resolved locally; an empty xmlPath gives an
				// empty name.
				String serverName = xmlPath.substring(xmlPath
						.lastIndexOf('/') + 1);
				File localFile = CommonFunction.getFileLocation(context,
						serverName);
				if (localFile != null && localFile.exists())
					graphXmlFile.add(localFile);

				if (graphXmlFile.size() > 0) {
					final AlertDialog uploadaudio_progressDialog = new SpotsDialog(
							context, "Updating Appointment...");
					if (!context.isFinishing())
						uploadaudio_progressDialog.show();
					final String uploadingUrl = Const.getUploadGraphXML(context);
					if (CommonFunction.checkString(uploadingUrl, "").equals(""))
						return;

					try {

						PhotoMultipartRequest jsObjRequest = new PhotoMultipartRequest(
								Const.getUploadGraphXML_Sales(context),
								new ErrorListener() {

									@Override
									public void onErrorResponse(
											VolleyError error) {
										Log
												.e("GraphXML Not Uploaded", ""
														+ error);
										if (!context.isFinishing())
											uploadaudio_progressDialog
													.dismiss();
										// An error still moves the chain on, through 402.
										uploadingImageStatus(402, true);
									}
								}, new Listener<JSONArray>() {

									@Override
									public void onResponse(JSONArray response) {

										if (!context.isFinishing())
											uploadaudio_progressDialog
													.dismiss();
										uploadingImageStatus(401, true);
										Log.e("GraphXML Uploaded", ""
												+ response);
									}
								}, graphXmlFile);

						AppController.getInstance().addToRequestQueue(
								jsObjRequest);
					} catch (Exception e) {
						Log.e("Exception", e.toString());
					}

				} else {
					uploadingImageStatus(401, true);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any exception here still reports 401, so the chain goes on.
				uploadingImageStatus(401, true);
			}

		} else {
			uploadingImageStatus(401, true);
		}
	}

	

}
