/*
 * Shows per-stage lead counts for the employee, backed by a local lead_dashboard table. When
 * online, onCreateView requests the count report, and insertLeadDashboard replaces the table with
 * the response's rows, reads them back and binds them. Offline, the cached rows are read and bound
 * at once. The progress dialog opened in onCreateView is dismissed on the offline path, after a
 * response, on a request error, or on a JSON error.
 */
package com.info.dreampestservices.leadNow.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.adapter.LeadnowDashboardItemsAdapter;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportFragment extends Fragment {
	private ListView listView;
	/**
	 * Rows shown in the list; always reassigned from what the database returns, not taken from the
	 * response directly.
	 */
	ArrayList<LeadStageStatusListDto> listItemService = new ArrayList<LeadStageStatusListDto>();
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Progress dialog shown while the report loads; the request callbacks check it for null before
	 * dismissing.
	 */
	AlertDialog pg;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				getActivity()));

		View view = inflater.inflate(R.layout.dashboard_listview, container,
				false);
		pg = new SpotsDialog(getActivity(), "Please wait...");
		pg.show();

		listView = (ListView) view.findViewById(android.R.id.list);
		dpsFunctionFlow = new DpsFunctionFlow(getActivity());

		if (CommonFunction.haveInternet(getActivity())) {
			sendRequestService();

		} else {
			pg.dismiss();
			// Offline path: whatever the last successful sync stored is shown, so an empty table
			// yields an empty list.
			JSONArray allLeadDashboardDetail = dpsFunctionFlow
					.getAllLeadDashboardDetail();

			Gson gson = new Gson();
			listItemService = gson.fromJson(
					allLeadDashboardDetail.toString(),
					new TypeToken<List<LeadStageStatusListDto>>() {
					}.getType());

			LeadnowDashboardItemsAdapter mAdapter = new LeadnowDashboardItemsAdapter(
					getActivity(), listItemService);

			listView.setAdapter(mAdapter);
			listView.invalidate();

		}
		return view;
	}

	private void sendRequestService() {
		// URL is the stored session base plus the report path and employee id; headers come from
		// Const.getBasicHeader, and the request goes on AppController's shared queue rather than
		// one owned by this fragment.
		StringRequest obj = new StringRequest(
				SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNowAppToSalesProcess/GetLeadCountReportAsync?employeeId="
						+ SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeId"),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The cached table is replaced only once the response's
						// LeadStageStatusList is read; a body without it keeps the cached rows.
						insertLeadDashboard(response.toString());
						if (pg != null)
							pg.dismiss();
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (pg != null)
							pg.dismiss();
						// Errors surface as a long toast with the Volley message; the list is left
						// as it was.
						Toast.makeText(getActivity(), error.getMessage(),
								Toast.LENGTH_LONG).show();

					}
				}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return Const.getBasicHeader(getActivity());

			}
		};
		AppController.getInstance().getRequestQueue().add(obj);
	}

	private void insertLeadDashboard(String jsonData) {
		try {

			JSONObject obj = new JSONObject(jsonData);
			JSONArray array = obj.getJSONArray("LeadStageStatusList");
			// Clearing happens right after the array is found, so an empty LeadStageStatusList
			// leaves the table empty and the list is not rebound.
			dpsFunctionFlow.deleteSelectedTableData1("lead_dashboard",
					null, null);

			if (array.length() > 0) {

				Gson gson = new Gson();

				ArrayList<LeadStageStatusListDto> lead = gson.fromJson(
						array.toString(),
						new TypeToken<List<LeadStageStatusListDto>>() {
						}.getType());
				Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + lead.size());

				// array and lead have the same length because lead was parsed from array; each DTO
				// is turned back into a JSONObject because addLeadDashboardDetail takes JSON.
				for (int i = 0; i < array.length(); i++) {

					LeadStageStatusListDto leadStageStatusListDto = lead.get(i);

					String leadDetail = gson.toJson(leadStageStatusListDto);
					JSONObject data_jobj = new JSONObject(leadDetail);

					dpsFunctionFlow.addLeadDashboardDetail(data_jobj);
				}

				// Reading back from the table makes the list show exactly what was stored, in the
				// order the database returns it.
				JSONArray allLeadDashboardDetail = dpsFunctionFlow
						.getAllLeadDashboardDetail();

				listItemService = gson.fromJson(
						allLeadDashboardDetail.toString(),
						new TypeToken<List<LeadStageStatusListDto>>() {
						}.getType());

				LeadnowDashboardItemsAdapter mAdapter = new LeadnowDashboardItemsAdapter(
						getActivity(), listItemService);

				listView.setAdapter(mAdapter);
				listView.invalidate();

			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A body without the key or with malformed JSON ends here before the table is touched;
			// the dialog is dismissed, and the listener's own dismiss still runs afterwards.
			pg.dismiss();

		}
	}
}
