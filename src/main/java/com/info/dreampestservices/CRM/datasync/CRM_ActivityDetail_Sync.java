/*
 * Uploads the CRM activities queued in the local database, one POST per activity, and reports a
 * single outcome through volleyCallback once each request has been answered or skipped. Each
 * queued JSON object is reshaped into the request body before it is sent. A successful response
 * replaces the local records: the queued row is deleted by its Id, any listed activity with the
 * returned ActivityId is deleted, and the response is stored. One progress dialog stays up until
 * the last item is counted off.
 */
package com.info.dreampestservices.CRM.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRM_ActivityDetail_Sync {

    /**
     * Both fields are static, so all calls would share them. Each call tracks its own pending count
     * and dialog locally instead, so a new sync does not disturb one still running and no finished
     * sync's dialog keeps its screen reachable.
     */
    static AlertDialog progressDialog;
    static int max;

    /**
     * context must be an Activity, because getHeaders casts it. With nothing queued, the callback
     * fires at once with false. Example: with 3 items, two succeeding and the third failing last,
     * pending goes 3, 2, 1, 0 and the callback receives false. The flag reflects only the response
     * that brings the count to zero.
     */
    public static void updateActivityDetailToServer(final Context context, final VolleyCallback volleyCallback) {


        CRM_DpsFunctionFlow crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(context);
        JSONObject jsonActivityObject=null;
        try {
            JSONArray allacitivtiesarray = crm_dpsFunctionFlow.getAllacitivtiesarray_CRM_Optimize();
            if(allacitivtiesarray!=null && allacitivtiesarray.length()>0){
                // Number of pending responses; the callback fires when all have arrived
                max = allacitivtiesarray.length();
            }else{
                volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_SYNC);
                return;
            }

            // Single-element arrays let the anonymous listeners below change the count and the
            // dialog, which captured plain locals could not.
            final int[] pending = {allacitivtiesarray.length()};
            final AlertDialog[] dialog = {null};

            for(int i=0;i<allacitivtiesarray.length();i++) {
                try {

                    jsonActivityObject = allacitivtiesarray.getJSONObject(i);

                    // The same empty array is reused for all four list keys below, so each is sent
                    // as [].
                    JSONArray shipArray = new JSONArray();
                    try {
                        // ChildTasks is stored as JSON text and is replaced here by the parsed
                        // array, so the body nests it. If the key is missing or not parsable, the
                        // exception is printed and the object keeps its original value.
                        JSONArray ChildJsonArray = new JSONArray(jsonActivityObject.getString("ChildTasks"));
                        jsonActivityObject.remove("ChildTasks");
                        jsonActivityObject.put("ChildTasks", ChildJsonArray);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // This makes the ActivityId key always present in the body.
                    if (!jsonActivityObject.has("ActivityId")) {
                        jsonActivityObject.put("ActivityId", "");
                    }
                    jsonActivityObject.put("ActivityLogTypeMasterExtDc", shipArray);
                    jsonActivityObject.put("ActivityCommentExtDcs", shipArray);
                    jsonActivityObject.put("LeadExtDcs", shipArray);
                    jsonActivityObject.put("EmployeeExtDcs", shipArray);

                    // CreatedBy comes from the EmployeeId preference, and ModifiedBy is always
                    // sent empty.
                    jsonActivityObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(context,"EmployeeId"));
                    jsonActivityObject.put("ModifiedBy", "");

                    Log.e("jsonActivityObject", "jsonActivityObject" + jsonActivityObject);

                    // An offline item sends nothing and counts down as a failure.
                    if (CommonFunction.haveInternet(context)) {

                        // The first online item shows the dialog and later items reuse it. A new
                        // dialog appears only when none is showing.
                        if (dialog[0] == null || !dialog[0].isShowing()) {
                            dialog[0] = CommonFunction.showProgressDialog(context);
                        }



                        // jsonActivityObject is reassigned on each pass of the loop. This final
                        // copy pins this item's object, so its response deletes this item's own Id
                        // row.
                        final JSONObject finalJsonActivityObject = jsonActivityObject;
                        JsonObjectRequest jsArrRequest =
                                new JsonObjectRequest(Request.Method.POST, SharedPreferencesUtility.getStringPreferences(context,"Session") +
                                        "/api/LeadNowAppToSalesProcess/AddUpdateActivity", jsonActivityObject, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {


                                        try {

                                            // A response without ActivityId throws here and jumps
                                            // to the catch. That counts as a failure and leaves
                                            // local data untouched.
                                            String activity_id = response.getString("ActivityId");
                                            int deletedAddUpdateActivity = crm_dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE",
                                                    ParameterUtill.Id,
                                                    finalJsonActivityObject.getString("Id"));

                                            // This delete runs before
                                            // addActivityDetail_CRM_Optimize stores the response.
                                            crm_dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE",
                                                    ParameterUtill.ActivityId,
                                                    activity_id);

                                            crm_dpsFunctionFlow.addActivityDetail_CRM_Optimize(response);

                                            Log.e("deletedActivity"," "+deletedAddUpdateActivity);





                                        } catch (Exception ex) {

                                            Log.e("Exception", "Exception  " + ex.toString());
                                            // Every response path decrements the pending count
                                            // exactly once. The last response to arrive dismisses
                                            // the dialog and fires the callback.
                                            pending[0] = pending[0] - 1;
                                            if (pending[0] <= 0) {
                                                if (dialog[0] != null && dialog[0].isShowing())
                                                    dialog[0].dismiss();

                                                volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_SYNC);
                                            }
                                            return;
                                        }
                                        pending[0] = pending[0] - 1;
                                        if (pending[0] <= 0) {
                                            if (dialog[0] != null && dialog[0].isShowing())
                                                dialog[0].dismiss();

                                            volleyCallback.onSuccess(true, SetupActions.ACTIVITY_DETAIL_SYNC);
                                        }

                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A network or server error counts off this item without
                                        // deleting its queued row, so the row remains in the
                                        // table.
                                        pending[0] = pending[0] - 1;
                                        if (pending[0] <= 0) {
                                            if (dialog[0] != null && dialog[0].isShowing())
                                                dialog[0].dismiss();
                                            volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_SYNC);
                                        }


                                    }
                                }) {
                                    @Override
                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                        // Casts context to Activity, so a non-Activity context
                                        // throws ClassCastException when the request is sent.
                                        return Const.getBasicHeader((Activity) context);
                                    }
                                };
                        // Volley delivers responses and errors on the main thread, so the pending
                        // decrements never run concurrently.
                        AppController.getInstance().getRequestQueue().add(jsArrRequest);


                    } else {
                        pending[0] = pending[0] - 1;
                        if (pending[0] <= 0) {
                            if (dialog[0] != null && dialog[0].isShowing())
                                dialog[0].dismiss();
                            volleyCallback.onSuccess(false, SetupActions.ACTIVITY_DETAIL_SYNC);
                        }
                    }

                } catch (Exception ex) {
                    // An exception here abandons the rest of this item, and the loop moves on to
                    // the next one.
                    Log.e("Exception", "Exception  " + ex.toString());
                }
            }



        } catch (Exception ex) {

        }
    }
}
