/*
 * Shows the remaining details of the lead passed to the hosting activity under "leadAllDetail",
 * turning stored ids into display names by looking them up in master tables read through
 * DpsFunctionFlow. onViewCreated fetches the lead, resolves each id through name, and writes the
 * results into EditText fields that the private getters find on the fragment's view. The getters
 * call getView on every use, so they work only after onCreateView has returned a view.
 */
package com.info.dreampestservices.leadNow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.TopExceptionHandler;

import org.json.JSONArray;

public class LeadDetailOtherFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the process-wide uncaught exception handler each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View view = inflater.inflate(R.layout.lead_detail_other, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the lead of the hosting detail screen, its ids named from the lead masters
        LeadAllDetailDTOC lead = (LeadAllDetailDTOC) getActivity().getIntent().getSerializableExtra("leadAllDetail");
        // Each getAllTableData call reads a whole master table as a JSON array. tbl_assigned_to is
        // read twice, once for the submitter and once for the inside sales person.
        DpsFunctionFlow db = new DpsFunctionFlow(getActivity());
        getTxtUrgency().setText(name(db.getAllTableData("tbl_Lead_Urgency"), "UrgencyId", lead.getUrgencyId()));
        getTxtService().setText(name(db.getAllTableData("table_lead_detail_service"), "ServiceId", lead.getPrimaryServiceId()));
        // Joins schedule date and time with a space and trims the result, so the stray space
        // disappears when either part is empty.
        getTxtProposedTime().setText((CommonFunction.checkString(lead.getScheduleDate(), "") + " " + CommonFunction.checkString(lead.getScheduleTime(), "")).trim());
        getTxtLeadType().setText(name(db.getAllTableData("table_lead_detail_lead_type"), "LeadTypeId", lead.getLeadTypeId()));
        getTxtSubmitedBy().setText(name(db.getAllTableData("tbl_assigned_to"), "EmployeeId", lead.getSubmittedBy()));
        getTxtTechNote().setText(CommonFunction.checkString(lead.getTechNote(), ""));
        getTxtFollowUpDate().setText(DpsFunctionFlow.getDateFormatConvert(CommonFunction.checkString(lead.getFollowUpDate(), "")));
        getTxtSalesAppDate().setText(DpsFunctionFlow.getDateFormatConvert(CommonFunction.checkString(lead.getSalesAppDate(), "")));
        getTxtSize().setText(name(db.getAllTableData("table_lead_detail_size"), "SizeId", lead.getSizeId()));
        getTxtIndustry().setText(name(db.getAllTableData("table_lead_detail_industry"), "IndustryId", lead.getIndustryId()));
        getTxtInsideSales().setText(name(db.getAllTableData("tbl_assigned_to"), "EmployeeId", lead.getInsideSalesPerson()));
    }

    /** The Name (an employee's FullName) of the master row whose idField is id, or "". */
    private static String name(JSONArray rows, String idField, String id) {
        // Linear scan that returns on the first row whose idField text equals id. Ids compare as
        // strings, so "3" and "03" differ, and a null id never matches. Example: rows
        // [{"UrgencyId":"2","Name":"High"}] with id "2" give "High".
        for (int i = 0; i < rows.length(); i++) {
            if (rows.optJSONObject(i).optString(idField).equals(id)) {
                // optString falls back to FullName only when the row has no Name key.
                return rows.optJSONObject(i).optString("Name", rows.optJSONObject(i).optString("FullName"));
            }
        }
        return "";
    }

    /**
     * Each getter looks its view up again on every call instead of caching it.
     */
    private EditText getTxtUrgency() {
        return (EditText) getView().findViewById(R.id.txtUrgency);
    }

    private EditText getTxtService() {
        return (EditText) getView().findViewById(R.id.txtService);
    }

    private EditText getTxtProposedTime() {
        return (EditText) getView().findViewById(R.id.txtProposedTime);
    }

    private EditText getTxtLeadType() {
        return (EditText) getView().findViewById(R.id.txtLeadType);
    }

    private EditText getTxtSubmitedBy() {
        return (EditText) getView().findViewById(R.id.txtSubmitedBy);
    }

    private EditText getTxtTechNote() {
        return (EditText) getView().findViewById(R.id.txtTechNote);
    }

    private EditText getTxtFollowUpDate() {
        return (EditText) getView().findViewById(R.id.txtFollowUpDate);
    }

    private EditText getTxtSalesAppDate() {
        return (EditText) getView().findViewById(R.id.txtSalesAppDate);
    }

    private EditText getTxtSize() {
        return (EditText) getView().findViewById(R.id.txtSize);
    }

    private EditText getTxtIndustry() {
        return (EditText) getView().findViewById(R.id.txtIndustry);
    }

    private EditText getTxtInsideSales() {
        return (EditText) getView().findViewById(R.id.txtInsideSales);
    }
}
