package com.info.dreampestservices.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.FloridaInspectionDTO;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * The Florida (WDO) termite inspection form of a work order: one labelled row for each field of the
 * report (FloridaInspectionDTO), as the Texas form. It edits the stored inspection
 * (TABLE_SERVICE_FLORIDA_INSPECTION, uploaded with the service visit as FloridaTermiteServiceDetail),
 * keeps Florida as the work order's TermiteStateType and goes on to the service detail step.
 */
public class FloridaInspectionFragment extends Fragment {
    LinearLayout lout_fields;
    DpsFunctionFlow dpsFunctionFlow;
    Gson gson = new Gson();
    String workOrderID;
    FloridaInspectionDTO floridaInspectionDTO;
    boolean isStored;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutId(), null);
        lout_fields = (LinearLayout) rootView.findViewById(R.id.lout_fields);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        workOrderID = getActivity().getIntent().getStringExtra(ParameterUtill.WorkorderId);

        String stored = dpsFunctionFlow.getFloridaInspection(workOrderID);
        isStored = !stored.equals("");
        floridaInspectionDTO = isStored ? gson.fromJson(stored, FloridaInspectionDTO.class) : new FloridaInspectionDTO();
        TermiteInspectionFragment.addRows(lout_fields, floridaInspectionDTO);

        ((Button) rootView.findViewById(R.id.btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInspection();
                TermiteInspectionFragment.keepStateType(dpsFunctionFlow, workOrderID, ParameterUtill.Florida);
                Fragment fragment = nextStep();
                fragment.setArguments(getActivity().getIntent().getExtras());
                getFragmentManager().beginTransaction().replace(R.id.fragmentParentViewGroup, fragment)
                        .addToBackStack(ParameterUtill.SERVICE_SERVICEDETAIL_FRAGMENT).commit();
            }
        });
        return rootView;
    }

    protected int layoutId() {
        return R.layout.florida_inspection;
    }

    protected Fragment nextStep() {
        return new ServiceWizardServiceDetailFragment();
    }

    /** Stores the form as the work order's inspection, marked for the next upload. */
    void saveInspection() {
        TermiteInspectionFragment.readRows(lout_fields, floridaInspectionDTO, workOrderID);
        floridaInspectionDTO.setWorkorderId(Integer.parseInt(workOrderID));
        if (isStored) {
            dpsFunctionFlow.updateFloridaInspection(workOrderID, gson.toJson(floridaInspectionDTO), "true");
        } else {
            isStored = dpsFunctionFlow.insertServiceFloridaInspection(workOrderID, gson.toJson(floridaInspectionDTO), "true") > 0;
        }
    }
}
