/*
 * Posts a caller-built task query to the V3 tasks endpoint with AQuery while a progress dialog is
 * shown. The raw response string is handed to an OnResponse callback, and then the dialog is
 * closed. The response is not checked, so the callback receives it as is, and it can be null.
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

import org.json.JSONObject;

public class CRM_Download_TaskDetail_V3 {
    Context context;

    /**
     * mJsonobj is sent unchanged as the POST body, so its keys are the caller's to set. If
     * starting the request throws, the exception is only logged and resCallback is not called.
     */
    public static void downloadTaskDetail(Context context, JSONObject mJsonobj, OnResponse<String> resCallback) {
        AlertDialog pg = CommonFunction.showProgressDialog(context);
        AQuery aq = new AQuery(context);
        try {
            Log.e("Request Json", "------> " + mJsonobj);
            String url = Uri.parse(CRM_Const.get_tasksByRefIdAndRefTypeAsyncV3(context)).buildUpon().build().toString();
            AjaxCallback<String> cb = new AjaxCallback<String>() {
                public void callback(final String url, final String json, final AjaxStatus status) {
                    Log.e("CrmCompanyTask Url", "--->" + url);
                    Log.e("CrmCompanyTaskActivity ", "Response--->" + json);
                    Log.e("CrmCompanyTaskActivity", "status--->" + status.getMessage() + "---" + status.getCode());
                    // The callback runs before the dialog is dismissed, so work it starts sees the
                    // dialog still open.
                    resCallback.serviceResponse(json);
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }
                }
            };
            cb.headers(Const.getHeadersMap(context));
            // 300000 ms, five minutes, is AQuery's cache expiry for this call.
            cb.expire(5 * 60 * 1000);
            aq.post(url, mJsonobj, String.class, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
