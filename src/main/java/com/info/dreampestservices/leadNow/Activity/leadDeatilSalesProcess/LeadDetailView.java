package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Activity.LeadMediaActivity;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.TopExceptionHandler;

/**
 * One lead of the lead lists, passed in the "leadAllDetail" extra: its name, description and
 * dates, and the ways on to its customer detail (with its activities and tasks), its edit form and
 * its media.
 */
public class LeadDetailView extends AppCompatActivity implements View.OnClickListener {

    LeadAllDetailDTOC leadAllDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.lead_detail_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        leadAllDetail = (LeadAllDetailDTOC) getIntent().getSerializableExtra("leadAllDetail");
        getSupportActionBar().setTitle("Lead# " + CommonFunction.checkString(leadAllDetail.getLeadNumber(), ""));
        ((TextView) findViewById(R.id.leadNameTxt)).setText(CommonFunction.checkString(leadAllDetail.getName(), ""));
        ((TextView) findViewById(R.id.leadDescriptionTxt)).setText(CommonFunction.checkString(leadAllDetail.getDescription(), ""));
        ((TextView) findViewById(R.id.leadDatesTxt)).setText("Created: " + CommonFunction.checkString(leadAllDetail.getCreatedDate(), "")
                + "\nModified: " + CommonFunction.checkString(leadAllDetail.getModifiedDate(), ""));
        findViewById(R.id.leadCustomerDetailBtn).setOnClickListener(this);
        findViewById(R.id.leadEditBtn).setOnClickListener(this);
        findViewById(R.id.leadMediaBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.leadCustomerDetailBtn) {
            intent = new Intent(this, LeadCustomerDetail.class);
            intent.putExtra("leadAllDetail", leadAllDetail);
        } else if (v.getId() == R.id.leadEditBtn) {
            intent = new Intent(this, EditOpportunity.class);
            intent.putExtra("leadAllDetail", leadAllDetail);
        } else {
            intent = new Intent(this, LeadMediaActivity.class);
            intent.putExtra("leadMediaDc", CommonFunction.checkString(leadAllDetail.getLeadMediaExtDcs(), "[]"));
        }
        startActivity(intent);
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
