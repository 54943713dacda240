package com.info.dreampestservices.tablet.Activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.dto.SignedAgreementDTO;
import com.info.dreampestservices.tablet.adapter.Tab_SignedAgreementAdapter;
import com.info.dreampestservices.utills.ParameterUtill;

/** The tablet's signed agreements: the phone's list in the tablet's rows, a row opening the tablet's documents. */
public class Tab_SignedAgreement extends SignedAgreement implements Tab_SignedAgreementAdapter.OnItemClickListener {

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new Tab_SignedAgreementAdapter(signedAgreements, (Tab_SignedAgreementAdapter.OnItemClickListener) this, this);
    }

    @Override
    public void onItemClick(SignedAgreementDTO item, View view) {
        Intent intent = new Intent(this, Tab_PrintDocument.class);
        intent.putExtra(ParameterUtill.LeadId, item.getLeadId());
        intent.putExtra(ParameterUtill.LeadNumber, item.getOpportunityNo());
        startActivity(intent);
    }
}
