/*
 * Shows the first step of the pest service wizard by inflating its fixed layout, with no state or
 * behaviour of its own.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.info.dreampestservices.R;

public class Service_Pest_WizardStepOne extends Fragment {
    View rootview;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from the container are not applied to
        // the root view.
        rootview = inflater.inflate(R.layout.fragment_service_pest_wizard_step_one, null);

        return rootview;
    }
}
