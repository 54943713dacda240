package com.info.dreampestservices.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * Picks which of the account's work orders the service history shows: all of them, or the termite
 * work orders ("TermiteWorkOrder"); hands the choice back with the account number it was given.
 */
public class ServiceHistoryFilterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_history_filter_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Filter");
        final RadioGroup filterGroup = findViewById(R.id.filterRadioGroup);
        findViewById(R.id.btnApply).setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra(ParameterUtill.CRM_SERVICEHISTORY_FILTER_TEXT,
                    filterGroup.getCheckedRadioButtonId() == R.id.termiteWorkOrderRadio ? "TermiteWorkOrder" : "All");
            result.putExtra("Accountno", getIntent().getStringExtra("Accountno"));
            setResult(RESULT_OK, result);
            finish();
        });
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
