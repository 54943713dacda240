/*
 * Posts an activity query for a reference, with a date range, an employee and optional log type
 * ids, through AQuery. The raw response text goes to a CRM_VolleyCallback with
 * SetupActions.ACTIVITY_DETAIL_DOWNLOAD. Nothing is parsed or stored here: the caller receives the
 * JSON string as the third argument, or "" when no usable body came back.
 */
package com.info.dreampestservices.CRM.datasync;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.CRM_VolleyCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRM_Download_ActivityDetail_V3 {
    Context context;

    /**
     * The POST body is built from the arguments as given. DisplayName goes into IsDefault,
     * SkipDefaultDate is always false and TakeRecords is an empty string. Android's JSONObject.put
     * removes a key when the value is null, so a null leadTypeId leaves LogTypeIds out of the
     * body, while ["1","3"] sends it as an array. If building the body or starting the request
     * throws, the exception is only logged and volleyCallback is not called.
     */
    public static void downloadActivityDetail(final AQuery aq, final Context context, String DisplayName, String refId, String refType, String fromdate, String todate, String employeeid, List<String> leadTypeId, final CRM_VolleyCallback volleyCallback) {
        try {
            JSONObject mJsonobj = null;
            mJsonobj = new JSONObject();
            mJsonobj.put("RefId", refId);
            mJsonobj.put("RefType", refType);
            mJsonobj.put("IsDefault", DisplayName);
            mJsonobj.put("SkipDefaultDate", false);
            mJsonobj.put("FromDate", fromdate);
            mJsonobj.put("ToDate", todate);
            mJsonobj.put("Employeeid", employeeid);
            mJsonobj.put("TakeRecords", "");
            mJsonobj.put("LogTypeIds", leadTypeId == null ? null : new JSONArray(leadTypeId));
            Log.e("Request Json", "------> " + mJsonobj);

            // No query parameters are added, so every filter travels in the POST body.
            String url = Uri.parse(CRM_Const.get_activityByRefIdAndRefTypeAsyncV3(context)).buildUpon().build().toString();
            AjaxCallback<String> cb = new AjaxCallback<String>() {
                public void callback(final String url, final String json, final AjaxStatus status) {
                    Log.e("activitylist Url", "--->" + url);
                    Log.e("activitylist ", "Response--->" + json);
                    Log.e("activitylist ", "status--->" + status.getMessage() + "---" + status.getCode());

                    Log.e("--", "Getactivitylist Url--->" + url);
                    Log.e("--", "Getactivitylist Res--->" + json);
                    // A null, empty or literal "null" body shows a message, and the callback is
                    // told the request failed.
                    if (json == null || json.equals("null") || json.equals("")) {
                        // The message is shown before the callback runs, so the caller does not
                        // need to report this failure again.
                        CommonFunction.showMessage("Something went wrong please try again later.", context);
                        volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_DOWNLOAD, "");
                    } else {
                        Log.e("GetActivity", "----->" + json);
                        try {
                            if (json != null) {
                                // Any non-empty body counts as success, including an error payload
                                // from the server, because the text is not inspected further.
                                volleyCallback.onSuccess(true, SetupActions.ACTIVITY_DETAIL_DOWNLOAD, json.toString());
                            } else {
                                volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_DOWNLOAD, json.toString());
                            }
                        } catch (Exception e) {
                            volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_DOWNLOAD, json.toString());
                            e.printStackTrace();
                        }
                    }
                }
            };

            cb.headers(Const.getHeadersMap(context));
            // 5 * 60 * 1000 is 300000 ms, five minutes, AQuery's expiry for cached responses of
            // this call.
            cb.expire(5 * 60 * 1000);
            // AQuery shows the dialog from Utility.GetDialog while the request runs and dismisses
            // it itself, so this method keeps no reference to it.
            aq.progress(Utility.GetDialog("Please wait...", context)).post(url, mJsonobj, String.class, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
