package com.info.dreampestservices.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadTagExtDc;
import com.info.dreampestservices.dto.TagMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {
    private Spinner spnStage;
    private ArrayList<String> stageNameList;
    private ArrayList<String> stageSysNameList;
    private int positionStatus;
    private ArrayList<LeadMastersDTO.LeadStatusMasters> statusDtoArrayList = new ArrayList<>();
    private AppointmentInfoDtoSales appointmentInfoDto;
    private DpsFunctionFlow dpsFunctionFlow;
    private String leadID;
    private ArrayList<LeadMastersDTO.LeadStageMasters> stageDtoArrayList = new ArrayList<>();
    MultiSelectionSpinner spinner_multiselectspinner;
    ArrayList<TagMasterDTO> tagMasterDTOS = new ArrayList<>();
    private ArrayList<String> tagslist;
    private ArrayList<String> tagmasterid;

    /**
     * Loads the active tag masters into the multi-selection spinner and preselects the tags
     * already linked to the current lead.
     */
    private void settagsmasters() {
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_tag_masters");
        tagMasterDTOS = new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<TagMasterDTO>>() {}.getType());

        tagmasterid = new ArrayList<>();
        tagslist = new ArrayList<>();
        for (int i = 0; tagMasterDTOS.size() > i; i++) {
            // Only active tags with a non-empty name are offered. Both lists are appended
            // together, so index j in tagslist and tagmasterid always refers to the same tag.
            if (tagMasterDTOS.get(i).getIsActive().equalsIgnoreCase("true")) {
                if (!CommonFunction.checkStringisNull(tagMasterDTOS.get(i).getTag(), "").equalsIgnoreCase("")) {
                    tagslist.add(tagMasterDTOS.get(i).getTag());
                    tagmasterid.add(tagMasterDTOS.get(i).getTagMasterId());
                }
            }
        }

        String[] mArray = new String[tagslist.size()];
        mArray = tagslist.toArray(mArray);
        // With no usable tags, setItems is not called and the spinner keeps whatever items it
        // already had.
        if (mArray.length > 0) {
            spinner_multiselectspinner.setItems(mArray);
        }
        try {
            JSONArray leadTabList = dpsFunctionFlow.getleadtagextdc(leadID);
            Log.e("leadtag", "" + leadTabList.toString());

            List<LeadTagExtDc> leadTagExtDcs = new Gson().fromJson(leadTabList.toString(),
                    new TypeToken<List<LeadTagExtDc>>() {}.getType());

            ArrayList<String> strings = new ArrayList<>();

            for (int i = 0; leadTagExtDcs.size() > i; i++) {
                // Maps each linked tag id to its display name through the shared index. The id
                // match ignores case. A linked id with no active master adds nothing.
                for (int j = 0; tagmasterid.size() > j; j++) {
                    if (leadTagExtDcs.get(i).getTagMasterId().equalsIgnoreCase(tagmasterid.get(j))) {
                        strings.add(tagslist.get(j));
                    }
                }
            }
            // Preselection only happens when at least one linked tag matched an offered tag.
            if (strings.size() > 0) {

                String[] mArray1 = new String[strings.size()];
                mArray1 = strings.toArray(mArray1);
                spinner_multiselectspinner.setSelection(mArray1);
            }


        } catch (Exception ex) {

        }
    }

    /**
     * Reloads the stage spinner with the stages of the selected status and selects the
     * appointment's current stage.
     */
    private void changeStageByStatus() {
        try {

            // Stages are filtered by the id of the status at positionStatus, so positionStatus
            // must index statusDtoArrayList.
            JSONArray jsonArray = dpsFunctionFlow.getAllTableDataStagesByStatus("table_lead_detail_stages", "" + statusDtoArrayList.get(positionStatus).getStatusId());
            stageDtoArrayList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadMastersDTO.LeadStageMasters>>() {
            }.getType());
            stageNameList = new ArrayList<>();
            stageSysNameList = new ArrayList<>();
            // Names and sys names are filled in the same order. The adapter shows names, while the
            // current stage is found by its sys name at the same index.
            for (int k = 0; k < stageDtoArrayList.size(); k++) {
                stageNameList.add(stageDtoArrayList.get(k).getName());
                stageSysNameList.add(stageDtoArrayList.get(k).getSysName());
            }
            final ArrayAdapter<String> sarrayAdapter2 = new ArrayAdapter(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, stageNameList);
            spnStage.setAdapter(sarrayAdapter2);
            // Unlike the tag match, this lookup is case-sensitive and exact.
            int position1 = stageSysNameList.indexOf(appointmentInfoDto.getStageSysName());
            spnStage.setSelection(position1);

        } catch (Exception e) {

        }
    }
}
