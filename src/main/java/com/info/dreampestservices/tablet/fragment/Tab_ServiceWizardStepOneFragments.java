package com.info.dreampestservices.tablet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.fragment.ServiceWizardStepOneFragments;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * The tablet service wizard's first step (general info): the phone's step, reporting to the tablet
 * wizard, taking its location and going on to the tablet's second step.
 */
public class Tab_ServiceWizardStepOneFragments extends ServiceWizardStepOneFragments {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Tab_ServiceWizardActivity.currentfrag = "1";
        ServiceWizardActivity.getLocationLatitudeLongitude = Tab_ServiceWizardActivity.getLocationLatitudeLongitude;
        return view;
    }

    /** A termite work order goes on to the termite inspection, any other to the service detail. */
    @Override
    public void goToSecondStep() {
        AppointmentInfoDto workOrder = new DpsFunctionFlow(getActivity()).getServiceDTODetial(getArguments().getString(ParameterUtill.WorkorderId));
        ((Tab_ServiceWizardActivity) getActivity()).onItemClick(workOrder.getDepartmentType().equalsIgnoreCase(Const.WORKORDER_TYPE) ? 4 : 1);
    }
}
