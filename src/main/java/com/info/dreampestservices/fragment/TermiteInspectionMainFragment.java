package com.info.dreampestservices.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * Entry screen of a work order's termite inspection on the phone. It opens either the Texas or the
 * Florida form in place of itself. The work order is the wizard's (its WorkorderId extra).
 */
public class TermiteInspectionMainFragment extends Fragment {
    Button btn_texas, btn_florida;
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.termite_inspectionmain, null);
        btn_texas = (Button) rootView.findViewById(R.id.btn_texas);
        btn_florida = (Button) rootView.findViewById(R.id.btn_florida);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(getActivity().getIntent().getStringExtra(ParameterUtill.WorkorderId));

        // A completed order shows only the form of the state it was inspected under.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            if (appointmentInfoDto.getTermiteStateType().equals("Texas")) {
                btn_florida.setVisibility(View.GONE);
            } else if (appointmentInfoDto.getTermiteStateType().equals(ParameterUtill.Florida)) {
                btn_texas.setVisibility(View.GONE);
            }
        }
        btn_texas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new TermiteInspectionFragment(), ParameterUtill.TERMITE_INSPECTION_FRAGMENT);
            }
        });
        btn_florida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new FloridaInspectionFragment(), ParameterUtill.FLORIDA_INSPECTION_FRAGMENT);
            }
        });
        return rootView;
    }

    private void open(Fragment fragment, String backStackName) {
        getFragmentManager().beginTransaction().replace(R.id.fragmentParentViewGroup, fragment)
                .addToBackStack(backStackName).commit();
    }
}
