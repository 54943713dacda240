/*
 * Fetches the signed-in employee's geofencing area from the server and caches parts of it in
 * shared preferences. The static method builds a GET URL from the endpoint plus the stored
 * CompanyKey and EmployeeId, shows a progress dialog, and queues a string request on the app-wide
 * Volley queue. The response listener hands the parsed JSON object to the caller's callback first
 * and only then writes a mode flag and the map centre to preferences, so a caller reading those
 * preferences inside its callback still sees the previous values. Network errors close the dialog
 * without calling the callback.
 */
package com.info.dreampestservices.DoorToDoorSales.datasync;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class D2DGetEmployeeGeoFencingAreaByEmployeeId {

    /**
     * Needs a live Activity, since the dialog is shown on it and preferences are read and written
     * through it. Returns as soon as the request is queued; the result arrives later through
     * volleyCallback on Volley's delivery thread, the main thread by default.
     */
    public static void D2DLoad_GetEmployeeGeoFencingAreaByEmployeeId(final DoorToDoor_VolleyCallback
                                                                             volleyCallback, final Activity context) {
        final AlertDialog progressDialog = CommonFunction.showProgressDialog(context);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // StringRequest with no method argument sends a GET, so both keys travel as query
        // parameters; appendQueryParameter encodes their values.
        String uri = Uri.parse(D2DConst.GetEmployeeGeoFencingAreaByEmployeeId(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.
                        getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("employeeid", SharedPreferencesUtility.
                        getStringPreferences(context, "EmployeeId")).build().toString();
        Log.e("uri", uri.toString());

        StringRequest jsonObjReq = new StringRequest(uri,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Set just before each onSuccess call so the catch block reports failure
                        // only if no result has been delivered yet; without it, a missing ModeType
                        // after a successful callback would produce a second, false callback.
                        boolean delivered = false;
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            Log.e("onResponse_GetEmployeeGeoFencingAreaByEmployeeId.............................dana here", " " + response);
                            if (response != null) {
                                // Text that is not a JSON object throws here, before delivered is
                                // set, so the catch reports false with a null object.
                                JSONObject obj = new JSONObject(response);
                                delivered = true;
                                volleyCallback.onSuccess(true, SetupActions.D2DGetEmployeeGeoFencingAreaByEmployeeId, obj);
                                // The dialog was already dismissed at the top of the listener; the
                                // isShowing guard turns this repeat into a no-op.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // getString throws JSONException if ModeType is absent; the caller
                                // has already had its true callback, and neither the flag nor the
                                // coordinates are written in that case.
                                String modeType = obj.getString("ModeType");
                                // Any non-empty ModeType stores "true" under the geofence flag
                                // key; an empty value stores "false".
                                if (!CommonFunction.checkString(modeType, "").equalsIgnoreCase("")) {
                                    SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.
                                            D2d_GetEmployeeGeoFencingAreaByEmployeeId, "true");

                                } else {
                                    SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.
                                            D2d_GetEmployeeGeoFencingAreaByEmployeeId, "false");

                                }
                                try {
                                    // Zero is the fallback: if MapCenterLatLng is absent or does
                                    // not parse as a JSON object, the JSONException is swallowed
                                    // and "0.0" is stored for both coordinates.
                                    Double doubleLat = 0.0;
                                    Double doubleLng = 0.0;
                                    try {
                                        // getString returns the value as text, which is parsed
                                        // again as an object holding lat and lng; for example
                                        // {"lat":"40.5","lng":"-74.25"} yields 40.5 and -74.25.
                                        String latLngBounds = obj.getString("MapCenterLatLng");
                                        JSONObject jsonObject = new JSONObject(latLngBounds);
                                        // Double.valueOf throws NumberFormatException on
                                        // non-numeric text; that passes the inner catch, so none
                                        // of the three preferences below are written and the old
                                        // values remain.
                                        doubleLat = Double.valueOf(jsonObject.getString("lat"));
                                        doubleLng = Double.valueOf(jsonObject.getString("lng"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Coordinates are saved as text through String.valueOf, so
                                    // 40.5 is stored as "40.5".
                                    SharedPreferencesUtility.putStringPreferences(context, "AssignAreaLat",
                                                    String.valueOf(doubleLat));
                                    SharedPreferencesUtility.putStringPreferences(context, "AssignAreaLon",
                                                    String.valueOf(doubleLng));
                                    // The assigned-area address is cleared on every response that
                                    // reaches this point.
                                    SharedPreferencesUtility.putStringPreferences(context, "Assign_Area_Adress", "");
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                delivered = true;
                                volleyCallback.onSuccess(false, SetupActions.D2DGetEmployeeGeoFencingAreaByEmployeeId, null);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            // Reached on text that is not a JSON object, or when the callback or a
                            // preference write throws.
                            Log.e("Exception", "Exception  " + e.toString());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (!delivered) {
                                volleyCallback.onSuccess(false, SetupActions.D2DGetEmployeeGeoFencingAreaByEmployeeId, null);
                            }
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the dialog is closed here; the callback is not called, so callers
                        // get no result on timeouts or HTTP errors.
                        Log.e("onErrorResponse", "  " + error);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers on each attempt, so they are rebuilt from
                // Const.getBasicHeader for the retry too.
                return Const.getBasicHeader(context);
            }
        };
        // 300000 ms first timeout and one retry; with a backoff multiplier of 1.0 the retry's
        // timeout grows to 300000 + 300000 × 1.0 = 600000 ms, so an unresponsive server can hold
        // the dialog for about 15 minutes.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(jsonObjReq);
    }
}
