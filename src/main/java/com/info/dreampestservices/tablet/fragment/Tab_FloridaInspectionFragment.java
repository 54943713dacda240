package com.info.dreampestservices.tablet.fragment;

import androidx.fragment.app.Fragment;

import com.info.dreampestservices.R;
import com.info.dreampestservices.fragment.FloridaInspectionFragment;

/** The tablet's Florida termite inspection form: the phone form in the tablet layout, going on to step three. */
public class Tab_FloridaInspectionFragment extends FloridaInspectionFragment {

    @Override
    protected int layoutId() {
        return R.layout.tab_florida_inspection;
    }

    @Override
    protected Fragment nextStep() {
        return new Tab_ServiceWizardStepThreeFragment();
    }
}
