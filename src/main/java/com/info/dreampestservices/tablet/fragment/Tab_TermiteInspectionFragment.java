package com.info.dreampestservices.tablet.fragment;

import androidx.fragment.app.Fragment;

import com.info.dreampestservices.R;
import com.info.dreampestservices.fragment.TermiteInspectionFragment;

/** The tablet's Texas termite inspection form: the phone form in the tablet layout, going on to step three. */
public class Tab_TermiteInspectionFragment extends TermiteInspectionFragment {

    @Override
    protected int layoutId() {
        return R.layout.tab_termite_inspection;
    }

    @Override
    protected Fragment nextStep() {
        return new Tab_ServiceWizardStepThreeFragment();
    }
}
