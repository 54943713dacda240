/*
 * Sends a GET with AQuery to the reopen-opportunity URL, passing the company key from shared
 * preferences and the given lead number as query parameters, and shows a progress dialog
 * meanwhile. The raw response text reaches resCallback only when it is non-null, so a request that
 * yields no body leaves the caller uncalled.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

public class ReopenOpportunityAsync {

    Context context;

    /**
     * context must be an Activity, because it is cast to one for the request headers; any other
     * Context throws ClassCastException before the request is sent.
     */
    public static void ReopenOpportunityOnServer(Context context, String leadnumber,String silentorPopup, final OnResponse<String> resCallback) {
        String companykey = SharedPreferencesUtility.getStringPreferences(context,"CompanyKey");
        AQuery aquery = new AQuery(context);

        // Uri.Builder encodes each parameter, so a lead number containing spaces or an ampersand
        // still arrives as one value.
        Uri builtUri = Uri.parse(Const.ReOpenOpportunityURL(context)).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("leadnumber", leadnumber)
                .build();
        String url = builtUri.toString();

        AjaxCallback<String> callback = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String object, AjaxStatus status) {
                Log.e("---", "reopen opportunity url--->" + url);
                Log.e("--- ", "reopen opportunity Response--->" + object);
                Log.e("--- ", "reopen opportunity status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    resCallback.serviceResponse(object.toString());
                }
            }
        };
        callback.headers(Const.getBasicHeader((Activity) context));

        aquery.progress(Utility.GetDialog("Please wait...", context)).ajax(url, String.class, callback);
    }

}
