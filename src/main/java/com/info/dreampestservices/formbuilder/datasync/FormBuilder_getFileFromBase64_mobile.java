package com.info.dreampestservices.formbuilder.datasync;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import org.json.JSONObject;

/**
 * Sends the contract PDF that the form-builder page made (its bytes, with the contract id the page
 * stored) to the sales server, which keeps it as a file; the file's URL that the server answers is
 * kept in the FormBuilderPDf preference, from which the review step shows the PDF.
 */
public class FormBuilder_getFileFromBase64_mobile {

    public static final String URL_GET_FILE_FROM_BASE64 = "/api/FormBuilder/GetFileFromBase64_Mobile";

    private final Context context;

    public FormBuilder_getFileFromBase64_mobile(Context context) {
        this.context = context;
    }

    public void postResendEmailData(String contractId, byte[] pdf) {
        final JSONObject body = new JSONObject();
        try {
            // The page's stored id comes JSON-encoded, with its quotes.
            body.put("ContractId", contractId == null ? "" : contractId.replace("\"", ""));
            body.put("Base64String", pdf == null ? "" : Base64.encodeToString(pdf, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest request = new StringRequest(Request.Method.POST,
                Const.salesAutomationBaseURL_Base(context) + URL_GET_FILE_FROM_BASE64,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("FormBuilder pdf", response);
                        SharedPreferencesUtility.putStringPreferences(context, SharedPreferencesUtility.FormBuilderPDf, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("FormBuilder pdf", "" + error);
            }
        }) {
            @Override
            public byte[] getBody() {
                return body.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
