/*
 * Asks the server to associate an existing CRM company with another record, identified by RefId
 * and RefType, on behalf of an employee. The single static method shows a progress dialog and
 * builds a GET URL carrying the four values as query parameters. It sends the URL asynchronously
 * with AQuery, hands the raw response text to resCallback, and then dismisses the dialog.
 */
package com.info.dreampestservices.CRM.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;

public class CRM_Associate_ExistingCompany_With_Entities {

    Context context;

    /**
     * Returns at once; the result arrives later through resCallback. context must be able to show
     * a dialog.
     */
    public static void addRequestForAssociateEntities(Context context, String crmCompanyId, String  refId, String refType, String employeeId, OnResponse<String> resCallback) {
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        AQuery aQuery = new AQuery(context);

        try {
            // Uri.Builder URL-encodes each appended query value.
            String url = Uri.parse(CRM_Const.AssociateCompanyWithRefTypeRefId(context)).buildUpon()
                    .appendQueryParameter("CrmCompanyId", crmCompanyId)
                    .appendQueryParameter("RefId",refId)
                    .appendQueryParameter("RefType", refType)
                    .appendQueryParameter("EmployeeId",employeeId)

                    .build().toString();

            AjaxCallback<String> cb = new
                    AjaxCallback<String>() {
                        @Override
                        public void callback(String url, String response, AjaxStatus status) {
                            Log.e("CrmCompanyTask Url", "--->" + url);
                            Log.e("CrmCompanyTaskActivity ", "Response--->" + response);
                            Log.e("CrmCompanyTaskActivity", "status--->" + status.getMessage() + "---" + status.getCode());

                            // The body is passed on as text with no parsing and no status check.
                            // The status is only logged.
                            resCallback.serviceResponse(response);


                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    };

            cb.headers(Const.getHeadersMap(context));
            // 5 * 60000 ms is 5 minutes. For that long, AQuery may answer an identical URL from
            // its cache without sending a new request.
            cb.expire(5 * 60000);
            aQuery.ajax(url, String.class, cb);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
