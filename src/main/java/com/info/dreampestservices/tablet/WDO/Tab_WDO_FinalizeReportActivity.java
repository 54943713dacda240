package com.info.dreampestservices.tablet.WDO;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;
import com.info.dreampestservices.tablet.fragment.Tab_ServiceWizardStepThreeFragment;

/**
 * Finalizes a WDO inspection report: the saved inspection (general info, problems, images,
 * disclaimers, notes) goes up with the service visit once it is signed and completed here.
 */
public class Tab_WDO_FinalizeReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_wdo_finalizereport_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentParentViewGroup, new Tab_ServiceWizardStepThreeFragment()).commit();
        }
    }
}
