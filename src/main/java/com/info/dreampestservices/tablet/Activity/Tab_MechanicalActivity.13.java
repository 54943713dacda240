package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetIPAddress;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;
import com.info.tagsedittext.TagsEditText;

import dmax.dialog.SpotsDialog;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for a mechanical work order that handles its sub work orders and other documents, keeping
 * the local tables in step with server replies.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {

    /**
     * Static, so this helper and the appointment below are shared by every instance of this
     * screen.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private String companyKey;
    private Gson gson;
    Activity mcontext;
    private boolean isWorkOrderModidied;

    /**
     * Shows a list of required-information messages. Both listeners do nothing because tapping an
     * item or OK already closes an AlertDialog.
     */
    private final Dialog createMessageList(CharSequence[] cs) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Set the dialog title
        dialogBuilder.setTitle("Required Information")
                .setItems(cs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


        return dialogBuilder.show();
    }





    /**
     * Deletes one other document on the server and removes it locally only if the server confirms.
     */
    private void deleteWODocument(final MechanicalWOOtherDocument_DTO dto, final LinearLayout listofotherdocument, final LinearLayout layout_ofotherdocument) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        final AlertDialog progressDialog = new SpotsDialog(this, "Please wait...");
        progressDialog.show();
        String url = Const.deleteUrlWorkOrderOtherDoc(mcontext);
        Uri uriUrl = Uri.parse(url);
        Uri.Builder builder = uriUrl.buildUpon();
        // Uri.Builder encodes the id, so characters that are special in a URL cannot break the
        // query string.
        builder.appendQueryParameter("woOtherDocId", dto.getWOOtherDocId());
        url = builder.build().toString();

        StringRequest stringRequest = new StringRequest(url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("isQuoteNumberExist", "" + response.toString());
                // A literal "null" or empty reply is neither success nor failure, so no toast is
                // shown and only the progress dialog is closed.
                if (!response.equals("null") && !response.equals("")) {
                    try {

                        if (response.equalsIgnoreCase("true")) {

                            // The local row is removed only after the server reports success, so a
                            // failed call leaves the document listed.
                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WOOtherDocId, dto.getWOOtherDocId());
                            Toast.makeText(getApplicationContext(), "Document deleted Successfully.", Toast.LENGTH_LONG).show();
                            // The list is re-read from the local table, not trimmed in memory, so
                            // it shows what is actually stored after the delete.
                            JSONArray mechanicalOtherDocument = dpsFunctionFlow.getMechanicalOtherDocument(companyKey, appointmentInfoDto.getWorkorderId());
                            final Gson gson = new Gson();
                            Type type = new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                            }.getType();
                            List<MechanicalWOOtherDocument_DTO> listOfOtherDcDTO = gson.fromJson(mechanicalOtherDocument.toString(), type);
                            // The section is hidden when no documents remain.
                            if (listOfOtherDcDTO.size() > 0)
                                layout_ofotherdocument.setVisibility(View.VISIBLE);
                            else layout_ofotherdocument.setVisibility(View.GONE);
                            loadOtherDocumentList(listOfOtherDcDTO, listofotherdocument, layout_ofotherdocument);

                        } else
                            Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This runs after the try/catch, so the dialog closes even when handling the reply
                // throws.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, with no toast; closing the dialog is the only visible
                // result.
                error.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(Tab_MechanicalActivity.this);
            }
        };


        queue.add(stringRequest);
    }



    /**
     * Posts a new sub work order with its issues, then stores the server's copy locally.
     */
    private void createSubWorkOrder(SubWorkOrderDetailDTO subWorkOrderDetailDTO, final JSONArray mechanicArray) {

        AQuery aq = new AQuery(mcontext);

        JSONObject postjsonData = null;
        try {
            postjsonData = new JSONObject(gson.toJson(subWorkOrderDetailDTO));
            // The issue array is added after Gson serialization, so it replaces any
            // SubWorkOrderIssueDcs field produced from the DTO.
            postjsonData.put("SubWorkOrderIssueDcs", mechanicArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("post json", "Url--->" + postjsonData);
        String cmpUrl = Const.get_CreateSubWorkOrderURL(mcontext);
        Uri.Builder builder = Uri.parse(cmpUrl).buildUpon();

        cmpUrl = builder.build().toString();

        AjaxCallback<String> callbackSave = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("createSubWorkOrder", "Url--->" + url);
                Log.e("createSubWorkOrder ", "Res--->" + json);


                // A null body means no usable reply; nothing is stored or shown.
                if (json != null) {
                    try {
                        JSONObject pobj = new JSONObject(json);

                        String result = pobj.getString("status");
                        if (result.equalsIgnoreCase("true")) {
                            JSONObject createdworkorderDetailDTO = pobj.getJSONObject("SubWorkOrderExtSerDc");
                            final SubWorkOrderDetailDTO detailDTO = gson.fromJson("" + createdworkorderDetailDTO, SubWorkOrderDetailDTO.class);
                            dpsFunctionFlow.addSubWorkOrder(detailDTO);
                            // If this array is missing, getJSONArray throws after the sub work
                            // order is already stored, and the outer catch skips the flag and the
                            // list reload.
                            JSONArray mechanicalIssueNewData = createdworkorderDetailDTO.getJSONArray("SubWorkOrderIssueDcs");
                            for (int i = 0; i < mechanicalIssueNewData.length(); i++) {
                                // Each issue has its own try, so one bad item does not stop the
                                // rest from being stored.
                                try {
                                    JSONObject mechanicalIssueNewDataobject = mechanicalIssueNewData.getJSONObject(i);
                                    // The server's issue objects are stamped with this work
                                    // order's id before being stored locally.
                                    mechanicalIssueNewDataobject.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                    SubWorkOrderIssueDTO dto = gson.fromJson("" + mechanicalIssueNewDataobject, SubWorkOrderIssueDTO.class);
                                    dpsFunctionFlow.addSubWorkOrder_Issue(dto);


                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // Set only after the local store succeeds, to record that the work
                            // order changed on this screen.
                            isWorkOrderModidied = true;
                            loadSubWorkOrderList();
                            Toast.makeText(mcontext, "SubWorkOrder Added Successfully.", Toast.LENGTH_SHORT).show();
                        } else {
                            CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong), mcontext);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        };
        // The branch and IP headers are read when the request is built, not when it is sent.
        callbackSave.header("Content-Type", "application/json; charset=utf-8");
        callbackSave.header("VisitorIP", GetIPAddress.NetwordDetect(this.getApplicationContext()));
        callbackSave.header("Browser", "Android");
        callbackSave.header("BranchId", SharedPreferencesUtility.getStringPreferences(this.getApplicationContext(), "EmployeeBranchId"));
        callbackSave.header("BranchSysName", SharedPreferencesUtility.getStringPreferences(this.getApplicationContext(), "EmployeeBranchSysName"));
        callbackSave.header("IsCorporateUser", "false");

        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(cmpUrl, postjsonData, String.class, callbackSave);
    }

}
