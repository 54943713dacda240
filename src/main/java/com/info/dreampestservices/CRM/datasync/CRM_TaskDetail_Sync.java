/*
 * Pushes locally queued task records to the server one POST per record, deleting each local row
 * once the server answers for it, and reports the batch outcome through the callback. Every
 * request shares a countdown array and a static progress dialog. The countdown drops once per
 * response, error or offline skip. When it reaches zero, the dialog is dismissed and cleared and
 * `onSuccess` fires once, with a flag taken from whichever request finished last.
 */
package com.info.dreampestservices.CRM.datasync;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRM_TaskDetail_Sync {
    static int aVariable;
    /**
     * Shared across calls and requests. It is only replaced when no dialog is showing, so one
     * dialog covers the whole batch, and it is reset to null when the countdown ends.
     */
    static AlertDialog progressDialog;

    /**
     * Returns at once; the result arrives later through `volleyCallback` tagged
     * `SetupActions.TASK_DETAIL_SYNC`. With no queued tasks, the callback gets false synchronously
     * and no dialog is shown.
     */
    public static void updateTaskDetailToServer(final Context context, final VolleyCallback volleyCallback) {
        final CRM_DpsFunctionFlow functionFlow = new CRM_DpsFunctionFlow(context);
        try {
            JSONArray jsontaskarray = functionFlow.getAllAddedtaskArray_CRM_Optimize();
            if (jsontaskarray != null && jsontaskarray.length() > 0) {
                // number of this call's requests still waiting for a response
                final int[] max = {jsontaskarray.length()};
                for (int i = 0; i < jsontaskarray.length(); i++) {
                    try {
                        final JSONObject jsontaskObject = jsontaskarray.getJSONObject(i);

                        Log.e("AddNewtask", "jsontaskObject" + jsontaskObject);


                        // The stored record keeps `ChildActivities` as text. It is re-parsed and
                        // put back as a real JSON array so the request body nests it rather than
                        // sending a quoted string. If the key is missing or unparsable, the error
                        // is printed and the object is posted unchanged.
                        try {
                            // convert string to json array
                            String arra = jsontaskObject.getString("ChildActivities");
                            JSONArray jsonArray = new JSONArray(arra);
                            jsontaskObject.remove("ChildActivities");
                            jsontaskObject.put("ChildActivities", jsonArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Offline, the task is counted as finished without sending. Its row stays
                        // in the table, so it is retried on a later sync.
                        if (CommonFunction.haveInternet(context)) {
                            if (progressDialog == null || !progressDialog.isShowing())
                                progressDialog = CommonFunction.showProgressDialog(context);

                            // The endpoint is the `Session` preference used as a base URL with the
                            // API path appended, so that stored value must end with a slash.
                            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, SharedPreferencesUtility.getStringPreferences(context, "Session") + "api/LeadNowAppToSalesProcess/AddUpdateTask", jsontaskObject, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {

                                        // The local row is removed only after the server has
                                        // answered. If reading `Id` throws, the catch below still
                                        // counts the request down but reports false.
                                        functionFlow.deleteSelectedTableData("TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE", "Id", jsontaskObject.getString("Id"));
                                        Log.e("onResponse", " " + response);
                                        // Example: three queued tasks start the count at 3. Two
                                        // responses bring it to 1, and the third (success or
                                        // error) brings it to 0, which closes the dialog and fires
                                        // the callback exactly once.
                                        max[0]--;
                                        if (max[0] <= 0) {
                                            if (progressDialog != null && progressDialog.isShowing())
                                                progressDialog.dismiss();
                                            progressDialog = null;
                                            volleyCallback.onSuccess(true, SetupActions.TASK_DETAIL_SYNC);
                                        }
                                    } catch (Exception e) {
                                        Log.e("Exception", "Exception  " + e.toString());
                                        max[0]--;
                                        if (max[0] <= 0) {
                                            if (progressDialog != null && progressDialog.isShowing())
                                                progressDialog.dismiss();
                                            progressDialog = null;
                                            volleyCallback.onSuccess(false, SetupActions.TASK_DETAIL_SYNC);
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e("onErrorResponse", "  " + error);
                                    max[0]--;
                                    if (max[0] <= 0) {
                                        if (progressDialog != null && progressDialog.isShowing())
                                            progressDialog.dismiss();
                                        progressDialog = null;
                                        volleyCallback.onSuccess(false, SetupActions.TASK_DETAIL_SYNC);
                                    }
                                }
                            }) {
                                @Override
                                public Map<String, String> getHeaders() throws AuthFailureError {
                                    return Const.getHeadersMap(context);
                                }
                            };
                            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
                            // A 60000 ms timeout with one retry. Volley grows the timeout by the
                            // 1.0 multiplier, so the retry waits up to 120000 ms.
                            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 1, 1.0f);
                            jsonRequest.setRetryPolicy(retryPolicy);
                            requestQueue.add(jsonRequest);
                        } else {
                            max[0]--;
                            if (max[0] <= 0) {
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                                progressDialog = null;
                                volleyCallback.onSuccess(false, SetupActions.TASK_DETAIL_SYNC);
                            }
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "Exception  " + e.toString());
                    }
                }

            } else {
                volleyCallback.onSuccess(false, SetupActions.TASK_DETAIL_SYNC);
            }
        } catch (Exception e) {
        }
    }
}
