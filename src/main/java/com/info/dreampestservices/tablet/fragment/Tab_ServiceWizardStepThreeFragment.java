package com.info.dreampestservices.tablet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.info.dreampestservices.fragment.ServiceWizardStepThreeFragment;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;

/** The tablet service wizard's last step: the same summary, signatures and Complete as the phone's. */
public class Tab_ServiceWizardStepThreeFragment extends ServiceWizardStepThreeFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Tab_ServiceWizardActivity.currentfrag = "3";
        return view;
    }
}
