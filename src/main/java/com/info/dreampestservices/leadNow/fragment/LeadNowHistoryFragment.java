/*
 * Shows the signed-in employee's lead history in a list. Once the view exists, syncHistory checks
 * connectivity, builds a GET URL from the stored session base, day count and employee id, shows a
 * progress dialog and queues a Volley request with headers from Const. The response listener
 * parses the body with Gson into listItem and binds a new LeadNowHistoryAdapter. Offline, request
 * errors and parse failures all end in a snackbar whose RETRY reruns syncHistory. The options menu
 * either opens the outbox or triggers the same sync.
 */
package com.info.dreampestservices.leadNow.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.ListFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Activity.OutBoxActivity;
import com.info.dreampestservices.leadNow.adapter.LeadNowHistoryAdapter;
import com.info.dreampestservices.leadNow.dto.HistoryDto;
import com.info.dreampestservices.leadNow.dto.LeadHistoryListDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Map;

public class LeadNowHistoryFragment extends ListFragment {


	HistoryDto historyDto;
	ArrayList<HistoryDto> listItem = new ArrayList<HistoryDto>();
	private LeadNowHistoryAdapter mAdapter;
	private ListView listView;
	private CoordinatorLayout coordinatorLayout;
	/**
	 * Bundle key under which newInstance stores its text argument.
	 */
	public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
	/**
	 * Message view shown in place of the list after a request error and hidden again after a
	 * successful load.
	 */
	TextView textInternet;
	/**
	 * Created by syncHistory and stopped and cleared in onDestroy, so a sync after destruction
	 * would build a fresh queue.
	 */
	private RequestQueue requestQueue;


	/**
	 * Factory that puts the given text into the arguments bundle under TEXT_FRAGMENT, so it
	 * travels with the fragment when the system recreates it.
	 */
	public static LeadNowHistoryFragment newInstance(String text) {
		LeadNowHistoryFragment f = new LeadNowHistoryFragment();
		Bundle b = new Bundle();
		b.putString(TEXT_FRAGMENT, text);


		f.setArguments(b);

		return f;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Replaces the process-wide default uncaught-exception handler each time the view is
		// created, not only for this fragment.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				getActivity()));

		View view = inflater.inflate(R.layout.history_activty_listview,
				container, false);

		listView = (ListView) view.findViewById(android.R.id.list);
		textInternet = (TextView) view.findViewById(R.id.textInternet);
		coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
		// Required for onCreateOptionsMenu and onOptionsItemSelected below to be called for this
		// fragment.
		setHasOptionsMenu(true);
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first sync runs here because the list, message view and coordinator layout fields
		// must already be bound before any callback or snackbar uses them.
		syncHistory();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
	}

	public void syncHistory() {

		if (CommonFunction.haveInternet(getActivity())) {

			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(getActivity());

			String lastDays = sharedPrefs.getString("prefHistory", "");

			String employeeId = SharedPreferencesUtility.getStringPreferences(
					getActivity(), "EmployeeId");

			// The day count is stored as a string, and an absent preference reads as the empty
			// default; either way it becomes "100", so the query reads
			// ?lastDaysCount=100&employeeId= followed by the stored id.
			if (lastDays.equalsIgnoreCase("")) {
				lastDays = "100";
			}

			final AlertDialog spotsDialog;
			spotsDialog = new SpotsDialog(getActivity(), "Please wait...");
			spotsDialog.show();

			StringRequest obj = new StringRequest(
					SharedPreferencesUtility.getStringPreferences(getActivity(),
							"Session")
							+ "/api/LeadNowAppToSalesProcess/GetEmployeeLeadHistoryAsync"
							+ "?lastDaysCount=" + lastDays
							+ "&employeeId=" + employeeId,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							try {
								Log.i("History LEad", response + " ---> ");

								// Old rows are cleared first so a repeated sync or RETRY replaces
								// the list rather than appending to it.
								listItem.clear();
								// Dismissed before parsing, so a parse exception, which falls to
								// the catch below, does not leave the dialog on screen.
								spotsDialog.dismiss();
								Gson gson = new Gson();
								historyDto = gson.fromJson(response,
										HistoryDto.class);

								// One element is added per LeadHistoryListDto, and each element is
								// the whole parsed HistoryDto, so a history of 3 entries gives
								// listItem 3 references to the same object.
								for (LeadHistoryListDto historyListDto : historyDto
										.getLeadHistoryList()) {
									listItem.add(historyDto);
								}

								// The response can arrive after the fragment is detached; the
								// adapter needs a context, so binding is skipped then, though the
								// visibility changes below still run.
								if (getActivity() != null) {
									mAdapter = new LeadNowHistoryAdapter(
											getActivity(), listItem);

									mAdapter.notifyDataSetChanged();
									listView.setAdapter(mAdapter);
								}
								listView.setVisibility(View.VISIBLE);
								textInternet.setVisibility(View.GONE);

							} catch (Exception e) {

								Log.i("History LEad Error", response + " ---> ");
								netWorkError();

							}

						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// On a Volley error the list is hidden, keeping its space, the message
							// view is shown, and the retry snackbar follows.
							spotsDialog.dismiss();
							listView.setVisibility(View.INVISIBLE);
							textInternet.setVisibility(View.VISIBLE);
							netWorkError();
						}
					}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// Headers for each attempt are rebuilt by Const.getHeadersMap from the current
					// activity.
					return Const.getHeadersMap(getActivity());
				}
			};
			// The Volley request queue is built on the first sync and reused afterwards.
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(getActivity());
			}
			requestQueue.add(obj);
		} else {
			// Without connectivity no dialog or request is made; only the retry snackbar appears.
			netWorkError();
		}

	}

	/**
	 * Shared by the offline branch, parse failures and Volley errors. RETRY calls syncHistory
	 * again, so each failed attempt can be repeated from the snackbar as many times as needed.
	 */
	private void netWorkError() {
		Snackbar snackbar = Snackbar
				.make(coordinatorLayout,"Please try again, Are you sure you have working network connection?",
						Snackbar.LENGTH_LONG)
				.setAction("RETRY", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						syncHistory();
					}
				});
		// Changing action button text color
		snackbar.setActionTextColor(Color.RED);

		// Changing message text color
		View sbView = snackbar.getView();
		// Finds the snackbar's own message view through the material library id so it can be
		// recolored.
		TextView textView = (TextView) sbView
				.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.YELLOW);
		snackbar.show();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_outbox, menu);
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Opening the outbox consumes the event, while a sync falls through so the
			// superclass's return value decides.
			case R.id.action_outbox_detail:
				startActivity(new Intent(getActivity(), OutBoxActivity.class));
				return true;
			case R.id.action_sync:
				syncHistory();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

}
