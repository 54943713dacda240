package com.info.dreampestservices.NPMA.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.fragment.SalesWizardStepFiveFragment;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * The agreement of an inspection's proposal: the sales agreement step of the lead that the work
 * order's related opportunity names, where the customer's choice completes the lead.
 */
public class NPMA_AgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        if (savedInstanceState == null) {
            DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(this);
            String workOrderID = getIntent().getStringExtra(ParameterUtill.WorkorderId);
            Bundle bundle = new Bundle();
            bundle.putString(ParameterUtill.leadId, dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(
                    dpsFunctionFlow.getServiceDTODetial(workOrderID).getRelatedOpportunityNo()));
            bundle.putString("request_type", "proposal"); // the proposal's services, stored unsold
            Fragment fragment = new SalesWizardStepFiveFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentParentViewGroup, fragment).commit();
        }
    }

    protected int layoutId() {
        return R.layout.npma_agreement_activity;
    }
}
