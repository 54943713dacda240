/*
 * Fetches the two dashboard datasets, employee performance and chart data, with AQuery and caches
 * each JSON response in shared preferences. Each method shows a SpotsDialog, builds a GET URL from
 * a Const base address plus query parameters, attaches Const's basic headers and sends the request
 * asynchronously. The callback dismisses the dialog, stores the data and then signals the
 * OnResponse listener with a constant naming which cache was refreshed. Callers read the stored
 * preference after that signal rather than receiving the data directly.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import dmax.dialog.SpotsDialog;

import org.json.JSONObject;

public class DownloadDashboardData {

    Activity context;
    OnResponse onResponse;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Set by getDashBoardEmpPerformanceData and dismissed by its callback through this field;
     * getDashBoardChartData uses its own local dialog instead.
     */
    AlertDialog progressDialog;
    AQuery aq;


    Boolean isDownload = false;

    public DownloadDashboardData(OnResponse onResponse, Activity context) {

        this.onResponse = onResponse;
        this.context = context;

        dpsFunctionFlow = new DpsFunctionFlow(context);
        aq = new AQuery(context);
    }


    /**
     * Both dates are sent exactly as passed, with no format check here; the employee id is the one
     * chosen in the filter ("" for everyone), else the stored "EmployeeId" preference.
     */
    public void getDashBoardEmpPerformanceData(String fromDate, String todate, String employeeId) {

        String EmpId = employeeId != null ? employeeId : SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        progressDialog = new SpotsDialog(context, "Loading Dashboard...");
        progressDialog.show();

        // appendQueryParameter percent-encodes each value, so dates containing slashes or spaces
        // reach the server encoded.
        Uri builtUri = Uri.parse(Const.getUrlGetDashbaordEmpPerformanceDetails(context)).buildUpon()
                .appendQueryParameter("FromDate", fromDate)
                .appendQueryParameter("ToDate", todate)
                .appendQueryParameter("EmployeeId", EmpId)
                .build();
        final String url = builtUri.toString();
        Log.e("URL--->", url);
        AjaxCallback<String> panelcallback = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String response, AjaxStatus status) {
                // Closed before parsing, so the dialog goes away even if parsing then fails.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("Dashboard Response", "Dashboard Response.." + response);

                try {

                    JSONObject employeePerformanceData = new JSONObject(response);
                    // accumulate adds the key when it is absent; if the server already sent
                    // LastUpdate, the two values become a JSONArray, e.g. "a" plus the new time
                    // gives ["a", time].
                    employeePerformanceData.accumulate("LastUpdate", CommonFunction.lastUpdateTime());

                    // Stored before notifying so the listener reads this fresh copy; the whole
                    // object, including LastUpdate, is saved as one string.
                    SharedPreferencesUtility.putStringPreferences(context,
                            "KEY_DASHBOARD_EMPLOYEE_PERFORMANCE_RESPONSE", employeePerformanceData.toString());


                    // Reached only when the response parsed as a JSON object; a null or non-object
                    // body throws first, so neither the cache nor the listener changes.
                    onResponse.serviceResponse(ParameterUtill.DashboardResponse);

                } catch (Exception e) {
                }
            }
        };
        panelcallback.headers(Const.getBasicHeader(context));
        aq.ajax(url, String.class, panelcallback);

    }


    /**
     * Unlike the performance call, always filters by the stored EmployeeId and takes no date
     * range; the dialog is local, so overlapping calls each dismiss their own.
     */
    public void getDashBoardChartData() {

        String EmpId = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        final AlertDialog progressDialog = new SpotsDialog(context, "Loading Dashboard...");
        progressDialog.show();

        Uri builtUri = Uri.parse(Const.getUrlGetDashbaordChartDetails(context)).buildUpon()
                .appendQueryParameter("EmployeeId", EmpId)
                .build();
        final String url = builtUri.toString();
        Log.e("URL--->", url);
        AjaxCallback<String> panelcallback = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String response, AjaxStatus status) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("Dashboard Response", "Dashboard Response.." + response);

                try {

                    // Parsing and re-serializing means only a valid JSON object is cached;
                    // anything else goes to the catch and leaves the previous value.
                    JSONObject chartData = new JSONObject(response);
                    SharedPreferencesUtility.putStringPreferences(context,
                            "KEY_DASHBOARD_CHART_PERFORMANCE_RESPONSE", chartData.toString());

                    onResponse.serviceResponse(ParameterUtill.DashboardChartResponse);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        panelcallback.headers(Const.getBasicHeader(context));
        aq.ajax(url, String.class, panelcallback);

    }
}
