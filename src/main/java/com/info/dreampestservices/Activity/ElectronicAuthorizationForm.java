package com.info.dreampestservices.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.paint.utils.BitMapUtils;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.PhotoMultipartRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The electronic authorization form of the lead named by the LeadId extra: each value of the form
 * handed in (ElectronicAuthForm extra, a door-to-door quote's), else of the lead's stored form, else
 * of the company's blank form, to fill in (text, a box to tick for a yes/no value, an amount for a
 * number, a date picked for a date), and the customer's signature on the pad. Save keeps the
 * signature as SignaturePath and hands the form back; a lead's form is stored as the lead's and
 * sent with it, and a lead already Complete and Won saves its form and signature online.
 */
public class ElectronicAuthorizationForm extends AppCompatActivity {

    private final List<String> keys = new ArrayList<>();
    private final List<View> fields = new ArrayList<>();
    private JSONObject form;
    private PaintView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_authorization_form);
        final String leadId = CommonFunction.checkString(getIntent().getStringExtra(ParameterUtill.LeadId), "");
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(this);
        String stored = CommonFunction.checkString(getIntent().getStringExtra(ParameterUtill.ElectronicAuthForm),
                CommonFunction.checkString(dpsFunctionFlow.getElectronicAuthForm(leadId), ""));
        try {
            form = new JSONObject(stored.isEmpty() ? CommonFunction.checkString(dpsFunctionFlow.getElectronicAuthFormMaster(), "{}") : stored);
        } catch (Exception e) {
            form = new JSONObject();
        }
        LinearLayout llFields = findViewById(R.id.ll_fields_electronic_form);
        for (Iterator<String> it = form.keys(); it.hasNext(); ) {
            final String key = it.next();
            Object value = form.opt(key);
            String label = key.replaceAll("(?<=[a-z])(?=[A-Z])", " ");
            View field;
            if (key.equals("LeadId") || key.equals("SignaturePath")) {
                continue;
            } else if (value instanceof Boolean) {
                CheckBox box = new CheckBox(this);
                box.setText(label);
                box.setChecked((Boolean) value);
                field = box;
            } else if (value instanceof String || value instanceof Number) {
                TextView title = new TextView(this);
                title.setText(label);
                llFields.addView(title);
                final EditText text = new EditText(this);
                text.setText(value.toString());
                if (value instanceof Number) {
                    text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if (key.endsWith("Date")) {
                    text.setFocusable(false);
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(ElectronicAuthorizationForm.this, text);
                        }
                    });
                }
                field = text;
            } else {
                continue;
            }
            llFields.addView(field);
            keys.add(key);
            fields.add(field);
        }
        signView = findViewById(R.id.electronicSignView);
        findViewById(R.id.btnClearElectronicSign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clearAll(false);
            }
        });
        Button btnSave = findViewById(R.id.btn_save_electronic_form);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!signView.canUndo() && form.optString("SignaturePath").isEmpty()) {
                    CommonFunction.AlertBox("Please take customer signature", ElectronicAuthorizationForm.this);
                    return;
                }
                try {
                    for (int i = 0; i < keys.size(); i++) {
                        View field = fields.get(i);
                        if (field instanceof CheckBox) {
                            form.put(keys.get(i), ((CheckBox) field).isChecked());
                        } else if (form.opt(keys.get(i)) instanceof Number) {
                            form.put(keys.get(i), Double.parseDouble(CommonFunction.checkString(((EditText) field).getText().toString(), "0")));
                        } else {
                            form.put(keys.get(i), ((EditText) field).getText().toString());
                        }
                    }
                    if (signView.canUndo()) {
                        String name = "ElectronicSign_" + leadId + "_" + System.currentTimeMillis() + ".png";
                        BitMapUtils.saveToSdCard(CommonFunction.getFileLocation(ElectronicAuthorizationForm.this, name).getPath(),
                                BitMapUtils.getScreenShot(findViewById(R.id.electronicSignLout)));
                        form.put("SignaturePath", name);
                    }
                    form.put("LeadId", leadId);
                } catch (Exception e) {
                    CommonFunction.AlertBox("Please enter a valid amount", ElectronicAuthorizationForm.this);
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(ParameterUtill.ElectronicAuthForm, form.toString()));
                if (leadId.isEmpty()) {
                    finish();
                    return;
                }
                dpsFunctionFlow.deleteElectronicAuthBtLeadNumber(leadId);
                dpsFunctionFlow.addElectronicFormByLeadId(form.toString(), leadId);
                AppointmentInfoDtoSales lead = dpsFunctionFlow.getSalesDTODetail(leadId);
                if (lead != null && "Complete".equalsIgnoreCase(lead.getStatusSysName()) && "Won".equalsIgnoreCase(lead.getStageSysName())) {
                    saveOnline();
                } else {
                    finish();
                }
            }
        });
    }

    /** A completed, won lead is not uploaded again: its signature and form go to the server now. */
    private void saveOnline() {
        File signature = CommonFunction.getFileLocation(this, form.optString("SignaturePath"));
        if (signature != null && signature.exists()) {
            ArrayList<File> files = new ArrayList<>();
            files.add(signature);
            AppController.getInstance().getRequestQueue().add(new PhotoMultipartRequest(Const.getUploadSignatureImageElectronicForm(this),
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            CommonFunction.showMessage("Signature not uploaded", ElectronicAuthorizationForm.this);
                        }
                    }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                }
            }, files));
        }
        String url = SharedPreferencesUtility.getStringPreferences(this, "Session") + Const.URL_SAVE_ELECTRONICAUTH_FORM_ONCOMPLETE;
        new AQuery(this).post(url, form, String.class, new AjaxCallback<String>() {
            @Override
            public void callback(String url, String response, AjaxStatus status) {
                if (response == null) {
                    CommonFunction.AlertBox("Electronic authorization form not saved, please try again", ElectronicAuthorizationForm.this);
                } else {
                    finish();
                }
            }
        });
    }
}
