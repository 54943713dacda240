package com.info.dreampestservices.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

/**
 * Edits the description of a commercial target or scope of the lead, named by the "case"
 * ("Target" or "Scope") and "id" extras (a target also by "MobileTargetId"), starting from the "Description" extra. Save stores it;
 * the commercial step reloads its targets and scopes when it resumes.
 */
public class Sales_EditdescriptionActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText Notes_Description_edt;
    private String caseName, id, mobileTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_editnotesdescription_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        Bundle extras = getIntent().getExtras();
        caseName = extras.getString("case");
        id = extras.getString("id");
        mobileTargetId = extras.getString("MobileTargetId");
        ((TextView) findViewById(R.id.toolbar_title)).setText(caseName + " Description");
        Notes_Description_edt = findViewById(R.id.Notes_Description_edt);
        Notes_Description_edt.setText(CommonFunction.checkString(extras.getString("Description"), ""));
        Button Save_btn = findViewById(R.id.Save_btn);
        Save_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Save_btn) {
            new DpsFunctionFlow(this).updateCommercialDescription(caseName, id, mobileTargetId, Notes_Description_edt.getText().toString().trim());
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
