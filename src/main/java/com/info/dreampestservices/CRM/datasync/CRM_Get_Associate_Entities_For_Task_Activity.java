/*
 * Fetches the entities associated with one task or activity entity through an AQuery GET, showing
 * a progress dialog while it waits. The raw response and the requested entity type go to a
 * CRM_OnResponse callback, and then the dialog is closed.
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
import com.info.dreampestservices.Interfaces.CRM_OnResponse;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;

public class CRM_Get_Associate_Entities_For_Task_Activity {
    Context context;

    /**
     * Uri.Builder percent-encodes both values, so entityType "Lead" and entityid "42" add
     * EntityType=Lead&EntityId=42 to the endpoint from CRM_Const. Passing entityType back lets one
     * callback tell apart answers to requests for different types. If building the URL throws, the
     * exception is only logged and no callback is made.
     */
    public static void getRequestForAssociateEntities(Context context, String entityType, String entityid, CRM_OnResponse<String, String> resCallback) {

        AlertDialog pg = CommonFunction.showProgressDialog(context);
        AQuery aq = new AQuery(context);
        try {
            String url = Uri.parse(CRM_Const.getAssociatedEntitiesFor_Task_Activity(context)).buildUpon().appendQueryParameter("EntityType", entityType)
                    .appendQueryParameter("EntityId", entityid).build().toString();
            AjaxCallback<String> cb = new AjaxCallback<String>() {
                public void callback(final String url, final String json, final AjaxStatus status) {
                    Log.e("CrmCompanyTask Url", "--->" + url);
                    Log.e("CrmCompanyTaskActivity ", "Response--->" + json);
                    Log.e("CrmCompanyTaskActivity", "status--->" + status.getMessage() + "---" + status.getCode());
                    // The response is passed unchecked and can be null. The dialog is dismissed
                    // only after the callback returns.
                    resCallback.serviceResponse(json, entityType);
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }
                }
            };
            cb.headers(Const.getHeadersMap(context));
            // 300000 ms, five minutes, is AQuery's cache expiry for this GET, so a repeated
            // request for the same URL within it can be answered from the cache.
            cb.expire(5 * 60 * 1000);
            aq.ajax(url, String.class, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
