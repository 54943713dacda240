/*
 * Downloads the basic list of sales leads for the stored company key and employee number,
 * reconciles it with the local database, then either starts a detailed download or reports
 * success. sendRequestSales sends the Volley GET, and its response handler passes the body to
 * insertSalesAppintmentToLocalDB. That method compares each lead with its local copy, collects ids
 * to fetch in the shared set, pushes local changes through SalesModuleDataSynch, and deletes local
 * leads the server did not return. A non-empty set goes to DownloadSalesAppointment_DetailInfo
 * with the same callback; an empty one ends with onSuccess(true). downloadAllImages separately
 * loads one URL into the image loader's cache.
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
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.AppointmentInfoSales_BasicInfoDTO;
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
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadSalesAppointment_BasicInfo
{
	Activity context;
	VolleyCallback volleyCallback;
	public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
	public int counter;
	RequestQueue requestQueue;
	JSONArray jsArrayLeadAppliedDiscount, jsLeadCommercialSalesmarketingcontent, jsLeadAgreementChecklistSetups, jsleadtagextdc, jsRenewals, jsCurrentServices, documentDetail, emailDetail, jsLeadCommercialInitialInfoExtDc, jsLeadCommercialTermsExtDc, jsLeadCommercialScopeExtDc, jsLeadPreference, jsLeadCommercialMaintInfoExtDc, jsLeadCommercialTargetExtDc, jsLeadCommercialDetailExtDc, jsLeadCommercialDiscountExtDc, jsSoldServiceStandardDetail, jsSoldServiceNonStandardDetail, imagesDetail;

	DpsFunctionFlow dpsFunctionFlow;
	MenuItem synchMenuItem;
	/**
	 * Lead ids whose details must be fetched. The case-insensitive TreeSet counts ids that differ
	 * only in letter case once and keeps them sorted. Because it is a field, ids added while
	 * handling an earlier response on the same instance remain in it.
	 */
	Set<String> set;
	int pendingrequest = 0;

	public DownloadSalesAppointment_BasicInfo(VolleyCallback volleyCallback, Activity context)
	{
		this.volleyCallback = volleyCallback;
		this.context = context;
		dpsFunctionFlow = new DpsFunctionFlow(context);
		set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
	}

	public void sendRequestSales()
	{
		RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
		// The dialog is shown before the request is queued and is dismissed by either listener. If
		// showing it fails, the failure is only logged and the request still goes out.
		final android.app.AlertDialog progressDialog = new SpotsDialog(context, "Please wait...");
		try
		{
			progressDialog.show();
		}
		catch (Exception ex)
		{
			Log.e("ON", "  ERROR SALES APPOINTMENT DATA if.." + ex);
		}

		Log.e("issue.. sales appointmnet: ", "sales appointmnet sync");

		String companykey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
		String employeeNumber = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");

		Log.e("DOWNLOAD", "  SALES APPOINTMENT DATA if.." + companykey);
		String url = Const.salesAutomationBasicInfoURL(context) + companykey + "&EmployeeNo=" + employeeNumber;
		Log.e("DOWNLOAD Sales Appointments url ", " url : " + url);

		// The company key is appended directly to the base URL, followed by the employee number as
		// the EmployeeNo query parameter.
		StringRequest stringRequest = new StringRequest(Const.salesAutomationBasicInfoURL(context) + companykey + "&EmployeeNo=" + employeeNumber,
				new Response.Listener<String>()
				{
					@Override
					public void onResponse(String response)
					{
						Log.e("issue.. sales appointmnet: ", "sales appointmnet response");
						Log.e("ONRESPONSE", "  SALES APPOINTMENT DATA if..");

						// The dialog is dismissed only after insertSalesAppintmentToLocalDB
						// returns, including when that call has started the detail download.
						dpsFunctionFlow = new DpsFunctionFlow(context);
						insertSalesAppintmentToLocalDB(response.toString());

						if (progressDialog != null)
							if (progressDialog.isShowing()) { progressDialog.dismiss(); }

					}
				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// Only the dialog is dismissed here; volleyCallback gets no call on a
						// network error.
						Log.e("issue.. sales appointmnet: ", "sales appointmnet error");
						if (progressDialog != null)
							if (progressDialog.isShowing()) { progressDialog.dismiss(); }
					}
				}
		)
		{
			//This is for Headers If You Needed
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError
			{
				Map<String, String> params = Const.getHeadersMap(context);
				Log.e("Sales Headers -", "--->" + params.keySet());
				return params;
			}
		};

		Log.e("VOLLEY", "  SALES APPOINTMENT DATA if..");

		// 300000 ms gives the first attempt a five-minute timeout, with one retry and a backoff
		// multiplier of 1.0.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
		requestQueue.add(stringRequest);
	}

	private void insertSalesAppintmentToLocalDB(String response)
	{
		JSONArray lstApps = null;
		try
		{
			lstApps = new JSONArray(response);

			HashMap<String, AppointmentInfoDtoSales> map = new HashMap<String, AppointmentInfoDtoSales>();

			String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
			// Starts as every local lead for the company key. Ids found in the response are
			// removed inside the loop, so afterwards it holds only local leads the server did not
			// return.
			HashMap<String, AppointmentInfoDtoSales> appointListHashmap = dpsFunctionFlow.getAllLocalAppointmentSalesDetail(companyKey);

			// Collects every lead id in the response; the later deletion pass uses it to tell
			// returned leads from absent ones.
			ArrayList<String> arrtemp = new ArrayList<>();
			for (int j = 0; j < lstApps.length(); j++)
			{
				// Each element is re-parsed from its string form before Gson maps it to the
				// basic-info DTO.
				JSONObject jsonObject = new JSONObject(lstApps.get(j).toString());

				AppointmentInfoSales_BasicInfoDTO appointmentInfoSales_basicInfoDTO = new Gson().fromJson(jsonObject.toString(), AppointmentInfoSales_BasicInfoDTO.class);

				String appintmentId = appointmentInfoSales_basicInfoDTO.getLeadId();
				arrtemp.add(appointmentInfoSales_basicInfoDTO.getLeadId());
				if (appointListHashmap.get(appintmentId) != null)
				{
					appointListHashmap.remove(appintmentId);
				}

				// The id is trimmed for this local lookup but used untrimmed for the map, the set
				// and the deletion lists.
				AppointmentInfoDtoSales appointmentInfoDTO = dpsFunctionFlow.getSalesDTODetail(appointmentInfoSales_basicInfoDTO.getLeadId().trim());

				//this is for local database lead list and api list
				if (appointmentInfoSales_basicInfoDTO != null)
				{
					if (appointmentInfoDTO != null)
					{
						String ModifiedAPi = appointmentInfoSales_basicInfoDTO.getModifiedDate();
						String ModifiedLocal = appointmentInfoDTO.getModifiedDate();

						// When this returns true, a notSynced local record is queued in map for
						// upload and any other status may join set for download. When it returns
						// false, the local record goes to map. A lead with no local record always
						// joins set.
						boolean isLocalUpdate = dpsFunctionFlow.isLocalRecordIsOld(ModifiedLocal, ModifiedAPi);
						if (isLocalUpdate)
						{
							if (appointmentInfoDTO.getSyncedToServer().equals("notSynced"))
							{
								map.put(appointmentInfoDTO.getLeadId(), appointmentInfoDTO);
							}
							else
							{
								// Example: equal dates with status newSynced means the lead is not
								// fetched again, while a date mismatch or any other status adds it
								// to set.
								if (!ModifiedAPi.equalsIgnoreCase(ModifiedLocal) || !appointmentInfoDTO.getSyncedToServer().equals("newSynced"))
								{
									set.add(appointmentInfoSales_basicInfoDTO.getLeadId());
								}
							}
						}
						else
						{
							map.put(appointmentInfoDTO.getLeadId(), appointmentInfoDTO);
						}
					}
					else
					{
						set.add(appointmentInfoSales_basicInfoDTO.getLeadId());
					}
				}

				// Leads placed in map and not marked yesSynced are pushed to the server: first the
				// second-step form detail, then the lead with its images.
				if (map.get(appointmentInfoSales_basicInfoDTO.getLeadId()) != null)
				{
					if (!map.get(appointmentInfoSales_basicInfoDTO.getLeadId()).getSyncedToServer().equals("yesSynced"))
					{
						SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(context, "");
						String contarray = dpsFunctionFlow.getSalesStepSecondDetail(appointmentInfoSales_basicInfoDTO.getLeadId());
						salesModuleDataSynch.UploadDynamicFormDetail(contarray, appointmentInfoSales_basicInfoDTO.getLeadId());
						salesModuleDataSynch.postLeadDetailWithImages(appointmentInfoSales_basicInfoDTO.getLeadId());
					}
				}

			}
			// These are local leads absent from the response. Only those whose status equals
			// ParameterUtill.syncedToServer are removed, from five tables.
			for (String key : appointListHashmap.keySet())
			{
				if (appointListHashmap.get(key).getSyncedToServer().equals(ParameterUtill.syncedToServer))
				{
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales", ParameterUtill.LeadId, key);
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_paymentInfo", ParameterUtill.LeadId, key);
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_leadPreference", ParameterUtill.LeadId, key);
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_image", ParameterUtill.LeadId, key);
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, key);
				}
			}


			String companykey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
			String employeeNumber = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");

			Log.e("All IDS--->", "--" + dpsFunctionFlow.getAllSalesLeadID(companykey, employeeNumber));

			// Queried by company key and employee number, while appointListHashmap was filtered by
			// company key alone.
			JSONArray data = dpsFunctionFlow.getAllSalesLeadID(companykey, employeeNumber);

			// Every local lead id missing from this response is deleted from all six tables,
			// unless its status is "notSynced".
			for (int u = 0; u < data.length(); u++)
			{
				String leadId = data.getJSONObject(u).getString("LeadId");
				// The local record is looked up only for ids absent from the response. A null
				// result from that lookup also leads to deletion.
				AppointmentInfoDtoSales localLead = arrtemp.contains(leadId) ? null : dpsFunctionFlow.getSalesDTODetail(leadId);

				if (!arrtemp.contains(leadId) && (localLead == null || !"notSynced".equals(localLead.getSyncedToServer())))
				{
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales", ParameterUtill.LeadId, leadId);
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_paymentInfo", ParameterUtill.LeadId, leadId);
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_leadPreference", ParameterUtill.LeadId, leadId);
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_image", ParameterUtill.LeadId, leadId);
					dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, leadId);
					dpsFunctionFlow.deleteSelectedTableData("table_sales_lead_second_step", ParameterUtill.Sales_Lead_Id, leadId);
				}
			}

			// Example: the set {"B12","a7"} prints as "[a7, B12]"; dropping the brackets and all
			// spaces gives "a7,B12", the comma list sent to the detail download. Spaces inside an
			// id would be removed too.
			if (set.size() > 0)
			{
				String appointmentIdString = "" + set;
				appointmentIdString = appointmentIdString.substring(1, appointmentIdString.length() - 1);
				appointmentIdString = appointmentIdString.replaceAll(" ", "");

				// The detail request receives the same volleyCallback, so in this branch it is
				// left to that request to report the outcome.
				new DownloadSalesAppointment_DetailInfo(volleyCallback, context, appointmentIdString).sendRequestSales();
			}
			else
			{
				volleyCallback.onSuccess(true);
			}
		}
		catch (JSONException e)
		{
			// A malformed body stops processing here with only a log entry. volleyCallback is not
			// called, and rows already deleted or uploads already started are not undone.
			Log.d("Exception Insert Sales", "" + e.toString());
		}
	}

	/**
	 * Loads the image at url into the loader's cache without a target view. The listener ignores
	 * every outcome, so a failed load leaves no trace. Disk caching is on, and RGB_565 uses two
	 * bytes per pixel.
	 */
	public void downloadAllImages(String url)
	{

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();

		ImageLoader.getInstance().loadImage(
				url, options, new ImageLoadingListener()
				{
					@Override
					public void onLoadingStarted(String url, View view)
					{
					}

					@Override
					public void onLoadingFailed(String url, View view, FailReason
							failReason)
					{
					}

					@Override
					public void onLoadingComplete(String url, View view, Bitmap
							bitmap)
					{
					}

					@Override
					public void onLoadingCancelled(String url, View view)
					{
					}
				});


	}


}
