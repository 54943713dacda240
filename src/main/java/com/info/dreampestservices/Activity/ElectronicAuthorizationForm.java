package com.info.dreampestservices.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The electronic authorization form of the lead named by the LeadId extra: each text field of the
 * lead's stored form (or, before it has one, of the company's blank form) to fill in. Save stores
 * it as the lead's form, which is sent with the lead.
 */
public class ElectronicAuthorizationForm extends AppCompatActivity {

    private final List<String> keys = new ArrayList<>();
    private final List<EditText> fields = new ArrayList<>();
    private JSONObject form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_authorization_form);
        final String leadId = getIntent().getStringExtra(ParameterUtill.LeadId);
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(this);
        String stored = dpsFunctionFlow.getElectronicAuthForm(leadId);
        try {
            form = new JSONObject(stored.isEmpty() ? CommonFunction.checkString(dpsFunctionFlow.getElectronicAuthFormMaster(), "{}") : stored);
        } catch (Exception e) {
            form = new JSONObject();
        }
        LinearLayout llFields = findViewById(R.id.ll_fields_electronic_form);
        for (Iterator<String> it = form.keys(); it.hasNext(); ) {
            String key = it.next();
            if (form.opt(key) instanceof String) {
                TextView label = new TextView(this);
                label.setText(key);
                EditText field = new EditText(this);
                field.setText(form.optString(key));
                llFields.addView(label);
                llFields.addView(field);
                keys.add(key);
                fields.add(field);
            }
        }
        Button btnSave = findViewById(R.id.btn_save_electronic_form);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    for (int i = 0; i < keys.size(); i++) {
                        form.put(keys.get(i), fields.get(i).getText().toString());
                    }
                    form.put("LeadId", leadId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dpsFunctionFlow.deleteElectronicAuthBtLeadNumber(leadId);
                dpsFunctionFlow.addElectronicFormByLeadId(form.toString(), leadId);
                finish();
            }
        });
    }
}
