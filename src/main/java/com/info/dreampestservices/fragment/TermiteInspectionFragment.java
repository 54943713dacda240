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
import com.info.dreampestservices.dto.TermiteInspectionDTO;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * The Texas termite inspection form of a work order. It edits the stored inspection
 * (TABLE_SERVICE_TERMITE_INSPECTION, uploaded with the service visit as TexasTermiteServiceDetail)
 * and goes on to the service detail step.
 */
public class TermiteInspectionFragment extends Fragment {
    EditText edt_address, edt_city, edt_zip, edt_inspector, edt_date;
    CheckBox chk_subterranean, chk_drywood, chk_conducive;
    DpsFunctionFlow dpsFunctionFlow;
    Gson gson = new Gson();
    String workOrderID;
    TermiteInspectionDTO termiteInspectionDTO;
    boolean isStored;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutId(), null);
        edt_address = (EditText) rootView.findViewById(R.id.edt_address);
        edt_city = (EditText) rootView.findViewById(R.id.edt_city);
        edt_zip = (EditText) rootView.findViewById(R.id.edt_zip);
        edt_inspector = (EditText) rootView.findViewById(R.id.edt_inspector);
        edt_date = (EditText) rootView.findViewById(R.id.edt_date);
        chk_subterranean = (CheckBox) rootView.findViewById(R.id.chk_subterranean);
        chk_drywood = (CheckBox) rootView.findViewById(R.id.chk_drywood);
        chk_conducive = (CheckBox) rootView.findViewById(R.id.chk_conducive);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        workOrderID = getActivity().getIntent().getStringExtra(ParameterUtill.WorkorderId);

        String stored = dpsFunctionFlow.getTermiteInspection(workOrderID);
        isStored = !stored.equals("");
        termiteInspectionDTO = isStored ? gson.fromJson(stored, TermiteInspectionDTO.class) : new TermiteInspectionDTO();
        edt_address.setText(termiteInspectionDTO.getInspectedAddress());
        edt_city.setText(termiteInspectionDTO.getCity());
        edt_zip.setText(termiteInspectionDTO.getZipCode());
        edt_inspector.setText(termiteInspectionDTO.getInspectorName());
        edt_date.setText(termiteInspectionDTO.getInspectionDate());
        chk_subterranean.setChecked(termiteInspectionDTO.getSubterraneanTermites_ActiveInfestation());
        chk_drywood.setChecked(termiteInspectionDTO.getDrywoodTermites_ActiveInfestation());
        chk_conducive.setChecked(termiteInspectionDTO.getIsConduciveConditions());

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
        return R.layout.termite_inspection;
    }

    protected Fragment nextStep() {
        return new ServiceWizardServiceDetailFragment();
    }

    /** Stores the form as the work order's inspection, marked for the next upload. */
    void saveInspection() {
        termiteInspectionDTO.setWorkorderId(Integer.parseInt(workOrderID));
        termiteInspectionDTO.setInspectedAddress(edt_address.getText().toString().trim());
        termiteInspectionDTO.setCity(edt_city.getText().toString().trim());
        termiteInspectionDTO.setZipCode(edt_zip.getText().toString().trim());
        termiteInspectionDTO.setInspectorName(edt_inspector.getText().toString().trim());
        termiteInspectionDTO.setInspectionDate(edt_date.getText().toString().trim());
        termiteInspectionDTO.setSubterraneanTermites_ActiveInfestation(chk_subterranean.isChecked());
        termiteInspectionDTO.setDrywoodTermites_ActiveInfestation(chk_drywood.isChecked());
        termiteInspectionDTO.setIsConduciveConditions(chk_conducive.isChecked());
        if (isStored) {
            dpsFunctionFlow.updateTermiteInspection(workOrderID, gson.toJson(termiteInspectionDTO), "true");
        } else {
            isStored = dpsFunctionFlow.insertServiceTermiteInspection(workOrderID, gson.toJson(termiteInspectionDTO), "true") > 0;
        }
    }
}
