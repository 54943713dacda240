package com.info.dreampestservices.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.SalesStepFourAdapterStandard;
import com.info.dreampestservices.adapter.SalesStep_NonstandardCommercialServiceAdapter_stepfour;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Step four of the commercial sales wizard: the lead's standard and non-standard services with
 * their prices and totals; the non-standard ones are marked for the agreement here. Send Proposal
 * or Continue to Agreement stores the choice on the lead and opens step five.
 */
public class SalesWizardCommercialStepFourFragment extends Fragment {

    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String leadID;
    private List<SoldServiceNonStandardDTO> soldServiceNonStandardDTOs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sales_wizard_commercial_step_four, container, false);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        // The wizard's header opens this step without arguments; the lead is then the screen's.
        leadID = getArguments() != null ? getArguments().getString("salesDetailData")
                : getActivity().getIntent().getStringExtra(ParameterUtill.LeadId);
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Gson gson = new Gson();
        List<SoldServiceStandardDTO> soldServiceStandardDTOs = gson.fromJson(dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID).toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        soldServiceNonStandardDTOs = gson.fromJson(dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID).toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        RecyclerView recyclerStandard = view.findViewById(R.id.recycler_standard_commercial_four);
        recyclerStandard.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerStandard.setAdapter(new SalesStepFourAdapterStandard(soldServiceStandardDTOs, getActivity()));
        RecyclerView recyclerNonStandard = view.findViewById(R.id.recycler_nonstandard_commercial_four);
        recyclerNonStandard.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerNonStandard.setAdapter(new SalesStep_NonstandardCommercialServiceAdapter_stepfour(soldServiceNonStandardDTOs,
                CommonFunction.checkString(appointmentInfoDto.getStatusSysName(), ""), CommonFunction.checkString(appointmentInfoDto.getStageSysName(), ""),
                getActivity(), new SalesStep_NonstandardCommercialServiceAdapter_stepfour.BtnClickListener() {
            @Override
            public void onCheckedBtnClick(int position, boolean isAgreedChecked) {
                SoldServiceNonStandardDTO service = soldServiceNonStandardDTOs.get(position);
                service.setSold(isAgreedChecked);
                try {
                    dpsFunctionFlow.updateAllSalesNonSoldService(new JSONObject(new Gson().toJson(service)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDeleteBtnClick(int position) {
            }
        }));

        double initial = 0, maintenance = 0;
        for (SoldServiceStandardDTO service : soldServiceStandardDTOs) {
            initial += SalesWizardStepFiveFragment.price(service.getTotalInitialPrice());
            maintenance += SalesWizardStepFiveFragment.price(service.getTotalMaintPrice());
        }
        for (SoldServiceNonStandardDTO service : soldServiceNonStandardDTOs) {
            initial += SalesWizardStepFiveFragment.price(service.getInitialPrice());
            maintenance += SalesWizardStepFiveFragment.price(service.getMaintenancePrice());
        }
        ((TextView) view.findViewById(R.id.txt_total_initial_commercial_four)).setText("Total Initial Price: $" + CommonFunction.round_string(initial, 2));
        ((TextView) view.findViewById(R.id.txt_total_maintenance_commercial_four)).setText("Total Maintenance Price: $" + CommonFunction.round_string(maintenance, 2));

        view.findViewById(R.id.btnsendproposal_commercial_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStepFive("proposal");
            }
        });
        view.findViewById(R.id.btnsaveandcontinue_commercial_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStepFive("agreement");
            }
        });
        return view;
    }

    private void gotoStepFive(String requestType) {
        appointmentInfoDto.setIsProposalFromMobile(requestType.equals("proposal") ? "true" : "false");
        try {
            dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("salesDetailData", leadID);
        bundle.putSerializable("request_type", requestType);
        Fragment fragment = new SalesWizardCommercialStepFiveFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentParentViewGroup, fragment);
        transaction.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
        transaction.commit();
    }
}
