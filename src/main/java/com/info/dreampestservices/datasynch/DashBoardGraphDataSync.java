/*
 * Fetches the sales dashboard figures for a date range and caches the raw JSON response in shared
 * preferences. The no-argument overload fills in the current month to date and passes a null
 * employee id. The other overload builds the query from that range, the stored employee number,
 * the sales company id and the company key. The response is stored under DashboardServiceResponse
 * with a LastUpdate stamp added, and only then is the listener notified. The listener therefore
 * reads the data from preferences rather than from the callback.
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
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import org.json.JSONObject;

public class DashBoardGraphDataSync {
    OnResponse onResponse;
    Activity context;
    DpsFunctionFlow dpsFunctionFlow;
    Boolean isShowingDialog;
    AQuery aq;

    public DashBoardGraphDataSync(OnResponse onResponse, Activity context, Boolean isShowingDialog) {
        this.onResponse = onResponse;
        this.context = context;
        this.isShowingDialog = isShowingDialog;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        aq = new AQuery(context);
    }

    /**
     * The current month to date, both dates MM/dd/yyyy.
     */
    public void getDashBoardGraphData() {

        /****Start Date Information*******/
        String strStartDate = CommonFunction.getCurrentMonthFirstDay("MM/dd/yyyy");

        /****End Date Information*******/
        String strEndDate = CommonFunction.getCurrentDate("MM/dd/yyyy");
        // A null employee id is not equal to "", so this default call sends the logged-in user's
        // EmployeeNumber.
        getDashBoardGraphData(strStartDate, strEndDate, null);
    }

    /**
     * The range chosen in the dashboard's filter; either date empty stands for the current month's.
     * Its employee "" (everyone) asks for no one employee's number, else the user's is sent.
     */
    public void getDashBoardGraphData(String strStartDate, String strEndDate, String employeeId) {
        strStartDate = CommonFunction.checkString(strStartDate, CommonFunction.getCurrentMonthFirstDay("MM/dd/yyyy"));
        strEndDate = CommonFunction.checkString(strEndDate, CommonFunction.getCurrentDate("MM/dd/yyyy"));

        // For example, employeeId "" sends an empty employeeno, while "42" or null both send the
        // stored EmployeeNumber rather than the given id.
        String strEmployeeNo = "".equals(employeeId) ? "" : SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");

        String strSalesCompanyId = SharedPreferencesUtility.getStringPreferences(context, "SalesProcessCompanyId");
        String strCompanyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        AppController.getInstance().getRequestQueue();
        AlertDialog progressDialog = new SpotsDialog(context, "Loading Dashboard...");
        // When isShowingDialog is false the dialog is created but never shown, and the isShowing
        // check in the callback then skips dismissing it.
        if (isShowingDialog)
            progressDialog.show();

        String  url = Uri.parse(Const.getUrlGetDashbaordDetails(context)).buildUpon()
                .appendQueryParameter("sdate", strStartDate)
                .appendQueryParameter("edate", strEndDate)
                .appendQueryParameter("employeeno", strEmployeeNo)
                .appendQueryParameter("companyid", strSalesCompanyId)
                .appendQueryParameter("companykey",strCompanyKey).build().toString();
        Log.e("URL--->",url);

        final AlertDialog finalProgressDialog = progressDialog;
        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String object, AjaxStatus status) {
                final String TAG = "Dashboard";

                // Runs before parsing, so the dialog closes even when the response cannot be
                // parsed.
                if (finalProgressDialog.isShowing() ) {
                    finalProgressDialog.dismiss();
                }
                Log.e(TAG + " Response", TAG + " Response.." + object);

                try {
                    JSONObject jObject = new JSONObject(object);

                    // accumulate adds LastUpdate as a new key. If the server already sent a
                    // LastUpdate key, accumulate turns that key into a JSON array holding both
                    // values.
                    jObject.accumulate("LastUpdate", CommonFunction.lastUpdateTime());
                    // Storing the JSON in the preferences as a string
                    SharedPreferencesUtility.putStringPreferences(context, "DashboardServiceResponse", jObject.toString());
                    // Runs only after the JSON is stored. A null or malformed response throws
                    // inside the try block, so nothing is stored and the listener is not called.
                    onResponse.serviceResponse(ParameterUtill.DashboardResponse);

                } catch (Exception e) {
                }
            }
        };
        cb.headers(Const.getBasicHeader(context));
        aq.ajax(url,String.class, cb);
    }
}
