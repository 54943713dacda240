/*
 * Resends a sales proposal email for a lead by posting a JSON summary of the appointment with
 * AQuery. The constructor stores the activity, a source tag, an action and the appointment data.
 * postResendEmailData then acts only when the source is "sales": it converts the email and
 * document details to JSON arrays with Gson, adds lead fields, shows progress and posts. Any reply
 * closes the activity; no reply leaves it open and shows a toast.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Utility;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class D2D_ResendEmailSalesModule {


	Activity context;
	String leadId;
	private String From = "";
	private String action = "";
	private ArrayList<File> salesDocFile;
	D2DAppointmentDTO appointmentInfoDtoSales;

	public D2D_ResendEmailSalesModule(Activity context, String from,
			String action, D2DAppointmentDTO appointmentInfoDtoSales) {
		this.context = context;
		this.From = from;
		this.action = action;
		this.appointmentInfoDtoSales = appointmentInfoDtoSales;
	}

	public void postResendEmailData(String leadId) {

		// Any other source value does nothing. From must not be null, because equals is called on
		// it.
		if (From.equals("sales")) {
			JSONArray arrEmail = new JSONArray();
			JSONArray arrDoc = new JSONArray();

			try {
				Gson gson = new Gson();
				String jsonEmail = gson.toJson(appointmentInfoDtoSales
						.getEmailDetail());

				// If serialization or parsing fails, the arrays stay empty and the request still
				// goes out with them.
				arrEmail = new JSONArray(jsonEmail);

				Gson gsons = new Gson();
				String jsonDocument = gsons.toJson(appointmentInfoDtoSales
						.getDocumentsDetail());

				arrDoc = new JSONArray(jsonDocument);

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				JSONObject jsonObj = null;
				jsonObj = new JSONObject();

				// The leadId argument is used here. The lead number, company id and proposal flag
				// come from the appointment's lead detail, which must be non-null or the catch
				// below skips the send.
				jsonObj.put("LeadId", leadId);
				jsonObj.put("LeadNumber", appointmentInfoDtoSales
						.getLeadDetail().getLeadNumber());
				jsonObj.put("CompanyId", appointmentInfoDtoSales
						.getLeadDetail().getCompanyId());
				jsonObj.put("IsProposalFromMobile", appointmentInfoDtoSales
						.getLeadDetail().getIsProposalFromMobile());
				jsonObj.put("DocumentsDetail", arrDoc);
				jsonObj.put("EmailDetail", arrEmail);

				Log.e("FINAL RESEND SALES JSON", "----->" + jsonObj);

				final AlertDialog progressDialog = new SpotsDialog(context,
						"Sending email...");
				// The dialog is shown only while the activity is not finishing, so no window is
				// opened for an activity that is closing.
				if (!context.isFinishing()) {
					progressDialog.show();
				}
				AQuery aq = new AQuery(context);
				AjaxCallback<String> ajaxCb = new AjaxCallback<String>() {

					public void callback(String url, String html,
							AjaxStatus status) {
						Log.e("--", "Resend Url--->" + url);
						Log.e("--", "Resend Res--->" + html);
						// Runs for any status; the activity finishes only when a response arrived.
						progressDialog.dismiss(); // stop progress

						if (html == null) {
							Toast.makeText(context,
									"Unable to send email. Please try again.",
									Toast.LENGTH_LONG).show();
							return;
						}

						context.finish();

					};
				};
				// AQuery shows this second dialog while the next request runs, in addition to the
				// SpotsDialog above.
				aq.progress(Utility.GetDialog("Please wait...", context));
				// The headers are attached to the callback object, which AQuery uses for this
				// post.
				ajaxCb.headers(Const.getBasicHeader(context));
				aq.post(
						Const
								.getSalesAppointmentResendEmailURL(context),
						jsonObj, String.class, ajaxCb);
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

}
