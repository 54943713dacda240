/*
 * Presents an edit form for a sales record's main information: names, emails, phones, description
 * and several selector-style fields under a custom toolbar whose title is set in code. onCreate
 * inflates the layout first, then setToolbar and initialize look up views by id, so both depend on
 * setContentView having already run. Clicks on five of the selector fields and on the save button
 * are routed to the activity's own onClick, while the back icon closes the screen.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;

public class SalesNewEditMainInformationActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edt_first_name, edt_middle_name, edt_last_name, edtResidential, edt_Primary_email, edt_secondary_email, edt_Primary_phone,edt_cell_phone,edt_secondary_phone;
    EditText edtSource, edtSalse, edtUrgency, edtTags,edtdescription;
    Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers below search this layout with findViewById, so it must be set before they
        // run or their lookups come back null.
        setContentView(R.layout.activity_sales_new_edit_main_information);
        setToolbar();
        initialize();
    }

    private void setToolbar() {
        TextView Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Edit Main Information");
        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);
        // The back icon gets its own anonymous listener instead of the shared onClick, so it
        // always finishes the activity directly.
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initialize() {
        edt_first_name = (EditText) findViewById(R.id.edt_first_name);
        edt_middle_name = (EditText) findViewById(R.id.edt_middle_name);
        edt_last_name = (EditText) findViewById(R.id.edt_last_name);
        edt_Primary_email = (EditText) findViewById(R.id.edt_Primary_email);
        edt_secondary_email = (EditText) findViewById(R.id.edt_secondary_email);
        edt_Primary_phone = (EditText) findViewById(R.id.edt_Primary_phone);
        edt_secondary_phone = (EditText) findViewById(R.id.edt_secondary_phone);
        edt_cell_phone = (EditText) findViewById(R.id.edt_cell_phone);
        edtdescription = (EditText) findViewById(R.id.edtdescription);
        // Field names and view ids differ here: edtResidential binds to edtType, and edtSalse
        // below binds to edtSalseType.
        edtResidential = (EditText) findViewById(R.id.edtType);
        edtSource = (EditText) findViewById(R.id.edtSource);
        edtSalse = (EditText) findViewById(R.id.edtSalseType);
        edtUrgency = (EditText) findViewById(R.id.edtUrgency);
        edtTags = (EditText) findViewById(R.id.edtTags);

        btn_save = (Button) findViewById(R.id.btn_save);
        // Only these five fields and the save button are wired to this activity's onClick; the
        // name, email, phone and description fields get no click listener.
        edtResidential.setOnClickListener(this);
        edtSource.setOnClickListener(this);
        edtSalse.setOnClickListener(this);
        edtUrgency.setOnClickListener(this);
        edtTags.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
