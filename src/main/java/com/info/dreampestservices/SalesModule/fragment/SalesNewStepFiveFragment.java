package com.info.dreampestservices.SalesModule.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.SalesModule.adapter.SalesNewStepFiveAdapterMaintenance;
import com.info.dreampestservices.SalesModule.adapter.SalesNewStepFiveAdapterNonStandard;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.fragment.SalesWizardStepFiveFragment;

import java.util.List;

/**
 * Step five of the new sales flow, the review: the lead's sold maintenance and non-standard services in the new
 * flow's review rows, then the agreement's payment and completion as in the wizard's step five.
 */
public class SalesNewStepFiveFragment extends SalesWizardStepFiveFragment {

    @Override
    protected RecyclerView.Adapter<?> maintenanceAdapter(List<SoldServiceStandardDTO> services, String requestType) {
        return new SalesNewStepFiveAdapterMaintenance(services, requestType, getActivity());
    }

    @Override
    protected RecyclerView.Adapter<?> nonStandardAdapter(List<SoldServiceNonStandardDTO> services, String requestType) {
        return new SalesNewStepFiveAdapterNonStandard(getActivity(), services, requestType);
    }
}
