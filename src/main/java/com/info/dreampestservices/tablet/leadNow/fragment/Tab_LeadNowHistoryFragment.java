/*
 * Fetches the signed-in employee's lead history from the server and shows it in a list, with menu
 * actions for the outbox screen and a manual resync. onViewCreated starts syncHistory, which
 * builds a GET URL from stored preferences, shows a spinner and queues a Volley request. A good
 * response is parsed with Gson and bound through a new adapter; request errors, parse errors and
 * missing connectivity all end in netWorkError. Its RETRY action and the sync menu item both call
 * syncHistory again, reusing the shared listItem and historyDto fields.
 */
package com.info.dreampestservices.tablet.leadNow.fragment;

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
import com.info.dreampestservices.leadNow.dto.HistoryDto;
import com.info.dreampestservices.leadNow.dto.LeadHistoryListDto;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_OutBoxActivity;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_LeadNowHistoryAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Map;

public class Tab_LeadNowHistoryFragment extends ListFragment {
    /**
     * Key under which newInstance stores its text argument; nothing in this class reads it back.
     */
    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private Tab_LeadNowHistoryAdapter mAdapter;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Rows handed to the adapter; cleared on every response, so it only ever holds the latest
     * load.
     */
    ArrayList<HistoryDto> listItem = new ArrayList<>();
    private ListView listView;
    TextView textInternet;
    /**
     * Last parsed response, replaced on each successful load.
     */
    HistoryDto historyDto;

    /**
     * Return a new instance of {@link Tab_LeadNowHistoryFragment}.
     */
    public static Tab_LeadNowHistoryFragment newInstance(String text) {
        Tab_LeadNowHistoryFragment frag = new Tab_LeadNowHistoryFragment();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, text);
        frag.setArguments(args);
        return frag;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the handler for every thread that has none of its own, not just this fragment, and
        // does so again on each view creation.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View v = inflater.inflate(R.layout.history_activty_listview, container, false);

        // android.R.id.list is the id ListFragment looks for as its list.
        listView = (ListView) v.findViewById(android.R.id.list);
        textInternet = (TextView) v.findViewById(R.id.textInternet);
        coordinatorLayout = (CoordinatorLayout)v.findViewById(R.id.coordinatorLayout);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        // The policy built here permits all operations, lifting StrictMode's thread checks on the
        // calling (main) thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so returning to this fragment sends a fresh request.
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

    /**
     * With no connection, nothing is requested and only the retry snackbar is shown. Each call
     * goes through the app's shared Volley queue.
     */
    public void syncHistory() {
        if (CommonFunction.haveInternet(getActivity())) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Day count kept as a string in default preferences; e.g. a stored "30" gives
            // lastDaysCount 30, while an unset or empty value falls back to "100".
            String prefHistory = sharedPref.getString("prefHistory", "");
            // Holds the EmployeeId preference and is sent as the employeeId query parameter.
            String companyId = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeId");
            String lastDaysCount = prefHistory.equalsIgnoreCase("") ? "100" : prefHistory;

            // A new dialog for each call; both listeners capture it and dismiss it.
            final AlertDialog progressDialog = new SpotsDialog(getActivity(), "Please Wait...");
            progressDialog.show();

            // E.g. the session base followed by the path and "?lastDaysCount=100&employeeId=" plus
            // the stored id; the values are appended as stored, without URL encoding.
            String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNowAppToSalesProcess/GetEmployeeLeadHistoryAsync" + "?lastDaysCount=" + lastDaysCount + "&employeeId=" + companyId;

            final StringRequest eReq = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.i("History LEad", response + " ---> ");
                        // The list is cleared and the dialog closed before parsing. A parse
                        // failure therefore leaves the list empty and shows the retry snackbar.
                        listItem.clear();
                        progressDialog.dismiss();

                        historyDto = new Gson().fromJson(response, HistoryDto.class);
                        // The loop adds the parsed HistoryDto itself once per LeadHistoryListDto,
                        // so listItem's size equals the history list's length. A null list throws
                        // here and lands in the catch.
                        for (LeadHistoryListDto his : historyDto.getLeadHistoryList()) {
                            listItem.add(historyDto);

                        }

                        // The response can arrive after the fragment has left its activity; the
                        // adapter is then not rebuilt, but the visibility lines below still run.
                        if (getActivity() != null) {
                            mAdapter = new Tab_LeadNowHistoryAdapter(getActivity(), listItem);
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
                    progressDialog.dismiss();

                    // On a request error, the list is hidden and the no-internet text is shown,
                    // until a later successful load.
                    listView.setVisibility(View.INVISIBLE);

                    textInternet.setVisibility(View.VISIBLE);

                    netWorkError();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Every request carries the header map built from the current activity.
                    return Const.getHeadersMap(getActivity());
                }
            };
            // Uses the app-wide queue rather than a queue owned by this fragment.
            AppController.getInstance().getRequestQueue().add(eReq);
        } else {
            netWorkError();
        }

    }

    private void netWorkError() {
        // The snackbar is anchored on the layout found in onCreateView, so it needs the view to
        // have been created.
        View parentLayout = coordinatorLayout;

        Snackbar snackbar = Snackbar
                .make(parentLayout, "Please try again, Are you sure you have working network connection?", Snackbar.LENGTH_LONG)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        syncHistory();
                    }
                });

        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        // snackbar_text is the Material id of the snackbar's message view, recoloured here while
        // the action text is red.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_outbox, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Returns true, so the selection is consumed without reaching the superclass.
            case R.id.action_outbox_detail:
                Intent outboxIntent = new Intent(getActivity(), Tab_OutBoxActivity.class);
                startActivity(outboxIntent);
                return true;
            // After resyncing, break falls through to the superclass, whose result is returned.
            case R.id.action_sync:
                syncHistory();
                break;
            default:
        }


        return super.onOptionsItemSelected(item);
    }
}
