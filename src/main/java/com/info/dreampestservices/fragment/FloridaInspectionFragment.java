package com.info.dreampestservices.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.FloridaInspectionDTO;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * The Florida (WDO) termite inspection form of a work order. It edits the stored inspection
 * (TABLE_SERVICE_FLORIDA_INSPECTION, uploaded with the service visit as FloridaTermiteServiceDetail)
 * and goes on to the service detail step.
 */
public class FloridaInspectionFragment extends Fragment {
    EditText edt_address, edt_inspector, edt_date, edt_comments;
    CheckBox chk_novisiblesign, chk_visibleevidence, chk_livewdo;
    DpsFunctionFlow dpsFunctionFlow;
    Gson gson = new Gson();
    String workOrderID;
    FloridaInspectionDTO floridaInspectionDTO;
    boolean isStored;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutId(), null);
        edt_address = (EditText) rootView.findViewById(R.id.edt_address);
        edt_inspector = (EditText) rootView.findViewById(R.id.edt_inspector);
        edt_date = (EditText) rootView.findViewById(R.id.edt_date);
        edt_comments = (EditText) rootView.findViewById(R.id.edt_comments);
        chk_novisiblesign = (CheckBox) rootView.findViewById(R.id.chk_novisiblesign);
        chk_visibleevidence = (CheckBox) rootView.findViewById(R.id.chk_visibleevidence);
        chk_livewdo = (CheckBox) rootView.findViewById(R.id.chk_livewdo);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        workOrderID = getActivity().getIntent().getStringExtra(ParameterUtill.WorkorderId);

        String stored = dpsFunctionFlow.getFloridaInspection(workOrderID);
        isStored = !stored.equals("");
        floridaInspectionDTO = isStored ? gson.fromJson(stored, FloridaInspectionDTO.class) : new FloridaInspectionDTO();
        edt_address.setText(floridaInspectionDTO.getAddressOfPropertyInspected());
        edt_inspector.setText(floridaInspectionDTO.getInspectorName());
        edt_date.setText(floridaInspectionDTO.getDateOfInspection());
        edt_comments.setText(floridaInspectionDTO.getComments());
        chk_novisiblesign.setChecked(floridaInspectionDTO.isNoVisibleSignOfWDOObserved());
        chk_visibleevidence.setChecked(floridaInspectionDTO.isVisibleEvidenceOfWDOObserved());
        chk_livewdo.setChecked(floridaInspectionDTO.isLiveWDO());

        ((Button) rootView.findViewById(R.id.btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInspection();
                Fragment fragment = nextStep();
                fragment.setArguments(getActivity().getIntent().getExtras());
                getFragmentManager().beginTransaction().add(R.id.fragmentParentViewGroup, fragment)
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
        floridaInspectionDTO.setWorkorderId(Integer.parseInt(workOrderID));
        floridaInspectionDTO.setAddressOfPropertyInspected(edt_address.getText().toString().trim());
        floridaInspectionDTO.setInspectorName(edt_inspector.getText().toString().trim());
        floridaInspectionDTO.setDateOfInspection(edt_date.getText().toString().trim());
        floridaInspectionDTO.setComments(edt_comments.getText().toString().trim());
        floridaInspectionDTO.setNoVisibleSignOfWDOObserved(chk_novisiblesign.isChecked());
        floridaInspectionDTO.setVisibleEvidenceOfWDOObserved(chk_visibleevidence.isChecked());
        floridaInspectionDTO.setLiveWDO(chk_livewdo.isChecked());
        if (isStored) {
            dpsFunctionFlow.updateFloridaInspection(workOrderID, gson.toJson(floridaInspectionDTO), "true");
        } else {
            isStored = dpsFunctionFlow.insertServiceFloridaInspection(workOrderID, gson.toJson(floridaInspectionDTO), "true") > 0;
        }
    }
}
