/*
 * Posts the stored company key and a comma-separated list of work order numbers with AQuery. A
 * non-empty reply is saved in preferences together with that work order list, and
 * ACTION_REFRESH_UNSIGNED_DOC is then broadcast so registered receivers can reload them. Without a
 * connection nothing is sent.
 */
package com.info.dreampestservices.datasynch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import org.json.JSONObject;

public class GetAllUnSignedDocument {
    static long starttime;
    static long endtime;

    public static void GetAllUnSignedDocument(final Context context, final String workorder_id_comma_separate) {
        String url = Const.getAllUnSignedDocument(context);

        // Parsing and rebuilding with no changes yields the same URL string.
        String uri1 = Uri.parse(url).buildUpon().build().toString();
        AQuery aq = new AQuery(context);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
            // Passed through as given; the string is not split or checked here.
            jsonObject.put("WorkOrderNos", workorder_id_comma_separate );
            if (CommonFunction.haveInternet(context)) {
                aq.post(uri1, jsonObject, String.class, new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String json, AjaxStatus status) {
                        Log.e("--", "GetAllUnSignedDocument Url--->" + url);
                        Log.e("--", "GetAllUnSignedDocument Res--->" + json);

                        // A null reply from a failed call, an empty body or the literal text null
                        // leaves the stored values untouched and sends no broadcast.
                        if (json != null && !json.equals("null") && !json.equals("")) {

                            Log.e("GetAllUnSignedDocument", "----->" + json);

                            PreferenceConnector.writeString(context, "UNSIGNED_DOCUMENT", "" + json);
                            // Keeping the work order list next to the response lets readers tell
                            // which work orders the stored document list belongs to.
                            PreferenceConnector.writeString(context, "UNSIGNED_DOCUMENT_WO_NUMBER", workorder_id_comma_separate);
                            Intent i = new Intent(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC);
                            context.sendBroadcast(i);
                        }


                    }

                });


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
