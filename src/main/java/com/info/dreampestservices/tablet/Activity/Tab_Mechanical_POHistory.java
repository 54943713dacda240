/*
 * Shows the current employee's purchase order history, fetched from a web service each time the
 * screen resumes. onResume checks for a connection and calls downloadPoHistoryData. That method
 * shows a progress dialog, requests the company's and employee's orders and parses the JSON array
 * with Gson. It then sorts the orders by purchase order number, newest first, and binds them to
 * the list adapter. The dialog is dismissed on both success and error.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.PurchaseOrdersHistoryDTO;
import com.info.dreampestservices.tablet.adapter.Tab_History_PO_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Tab_Mechanical_POHistory extends AppCompatActivity {

    private Toolbar toolbar;
    private Activity mcontext;

    private ListView list;
    /**
     * Replaced with a freshly parsed list on each successful download.
     */
    ArrayList<PurchaseOrdersHistoryDTO> ordersHistoryDTOS;
    public Tab_History_PO_Adapter tab_history_po_adapter;

    private TextView textInternet;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_po_history);
        gson = new Gson();
        mcontext = this;
        initializeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means returning to this screen refreshes the list. Without a
        // connection only an alert appears, and whatever list is already shown stays.
        if (CommonFunction.haveInternet(this)) {
            downloadPoHistoryData();
        } else {
            CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
        }
    }

    private void initializeView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Purchase Order History");
        mcontext = this;

        list = (ListView) findViewById(R.id.list);
        textInternet = (TextView) findViewById(R.id.textInternet);
    }

    private void downloadPoHistoryData() {

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Shown before the request is queued and dismissed in both the success and error
        // callbacks.
        final AlertDialog progressDialog = new SpotsDialog(this, "Please wait...");
        progressDialog.show();

        // The Uri builder encodes the company key and employee number from shared preferences as
        // query parameters on the base history URL.
        String link = Uri.parse(Const.getPurchaseOrderHistory(this)).buildUpon().appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(this, "CompanyKey")).appendQueryParameter("employeeNo", SharedPreferencesUtility.getStringPreferences(this, "EmployeeNumber")).build().toString();
        StringRequest jsonReq = new StringRequest(link,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A literal "null" or empty body skips parsing, so the adapter is left as
                        // it was, and only the dialog is dismissed.
                        if (!response.equals("null") && !response.equals("")) {
                            JSONArray jsonarray = null;
                            try {
                                jsonarray = new JSONArray(response);
                                ordersHistoryDTOS = new Gson().fromJson(jsonarray.toString(), new TypeToken<List<PurchaseOrdersHistoryDTO>>() {
                                }.getType());

                                // Newest purchase order numbers first
                                Collections.sort(ordersHistoryDTOS, new Comparator<PurchaseOrdersHistoryDTO>() {
                                    public int compare(PurchaseOrdersHistoryDTO one, PurchaseOrdersHistoryDTO other) {
                                        // Arguments are swapped for descending order, and the
                                        // comparison works on strings, not numbers. For example,
                                        // "9" sorts before "10" because '9' is greater than '1'. A
                                        // number of "" sorts last, since every non-empty string
                                        // compares greater.
                                        return CommonFunction.checkString(other.getPurchaseOrderNumber(), "").compareTo(CommonFunction.checkString(one.getPurchaseOrderNumber(), ""));
                                    }
                                });

                                tab_history_po_adapter = new Tab_History_PO_Adapter(mcontext, ordersHistoryDTOS);
                                list.setAdapter(tab_history_po_adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if ((progressDialog != null) && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if ((progressDialog != null) && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the headers built by Const.getBasicHeader for this
                // activity.
                return Const.getBasicHeader(mcontext);
            }
        };

        // Volley delivers both callbacks on the main thread, so they can touch the ListView and
        // the dialog directly.
        queue.add(jsonReq);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // After finish() for Up, the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
