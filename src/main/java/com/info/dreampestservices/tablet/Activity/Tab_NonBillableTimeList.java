package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.NonBillableTimeDTO;
import com.info.dreampestservices.tablet.adapter.Tab_NonBillableTimeAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The employee's non-billable hours of past dates, one header row per date, filtered by
 * Tab_NonBillableTimeFilter; rows are edited through Tab_NonBillableTimeAdapter.
 */
public class Tab_NonBillableTimeList extends AppCompatActivity {
    // The last filter chosen ("" until one is) and the last answer, read by the filter screen and the adapter.
    public static String fromdate = "", todate = "";
    public static JSONArray nonBillableTimeJson = new JSONArray();
    private static final int FILTER_REQUEST = 101;

    private Activity mcontext;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_nonbillabletimelist);
        mcontext = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Non Billable Hours");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        getNonBillableHours();
    }

    private void getNonBillableHours() {
        ArrayList<String> dates = CommonFunction.getCurrentDate_OneDayBeforeDate();
        String url = Uri.parse(Const.getNonBillableHours(mcontext)).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
                .appendQueryParameter("employeeNo", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber"))
                .appendQueryParameter("fromDate", fromdate.equals("") ? dates.get(0) : fromdate)
                .appendQueryParameter("toDate", fromdate.equals("") ? dates.get(1) : todate)
                .build().toString();
        if (!CommonFunction.haveInternet(mcontext)) {
            CommonFunction.accountAlert("Please connect to internet", mcontext, "Non Billable Hours");
            return;
        }
        AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray res, AjaxStatus status) {
                Log.e("NonBillableHours", "Url--->" + url);
                Log.e("NonBillableHours", "Res--->" + res);
                if (res != null) {
                    nonBillableTimeJson = res;
                    showList();
                }
            }
        };
        callback.headers(Const.getBasicHeader(mcontext));
        new AQuery(mcontext).progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, callback);
    }

    private void showList() {
        ArrayList<Object> listdata = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < nonBillableTimeJson.length(); i++) {
            JSONObject day = nonBillableTimeJson.optJSONObject(i);
            JSONArray entries = day.optJSONArray("EmployeeNonBillableTimeExtSerDcss");
            listdata.add(CommonFunction.getDateFormatNew(day.optString("DateSlot")));
            for (int j = 0; entries != null && j < entries.length(); j++) {
                NonBillableTimeDTO dto = gson.fromJson(entries.optJSONObject(j).toString(), NonBillableTimeDTO.class);
                dto.setDateOfNonBillableHours(CommonFunction.getDateFormatNew(day.optString("DateSlot")));
                listdata.add(dto);
            }
        }
        recyclerView.setAdapter(new Tab_NonBillableTimeAdapter(listdata, new Tab_NonBillableTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View v) {
                // the adapter hands null after an entry is updated on the server
                if (item == null) {
                    getNonBillableHours();
                }
            }
        }, mcontext));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nearbyme_filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_filter) {
            startActivityForResult(new Intent(mcontext, Tab_NonBillableTimeFilter.class), FILTER_REQUEST);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST && resultCode == RESULT_OK && data != null) {
            fromdate = data.getStringExtra("FromDate");
            todate = data.getStringExtra("ToDate");
            getNonBillableHours();
        }
    }
}
