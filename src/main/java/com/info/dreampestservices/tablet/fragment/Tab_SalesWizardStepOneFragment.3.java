package com.info.dreampestservices.tablet.fragment;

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

public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener,
        View.OnFocusChangeListener, OnResponse<String> {

    MultiSelectionSpinner spinner_multiselectspinner;
    protected DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String leadID;
    private int positionStatus;
    private Spinner spnStage;
    private ArrayList<LeadMastersDTO.LeadStageMasters> stageDtoArrayList = new ArrayList<>();
    private ArrayList<LeadMastersDTO.LeadStatusMasters> statusDtoArrayList = new ArrayList<>();
    ArrayList<TagMasterDTO> tagMasterDTOS = new ArrayList<>();

    private ArrayList<String> tagslist;
    private ArrayList<String> tagmasterid;
    private ArrayList<String> stageNameList;
    private ArrayList<String> stageSysNameList;

    // Fills the tag spinner with active tags and preselects the tags stored for this lead.
    private void settagsmasters() {
        JSONArray tagdata = dpsFunctionFlow.getAllTableData("table_lead_tag_masters");
        tagMasterDTOS = new Gson().fromJson(tagdata.toString(), new TypeToken<List<TagMasterDTO>>() {
        }.getType());
        tagmasterid = new ArrayList<>();
        tagslist = new ArrayList<>();
        for (int i = 0; i < tagMasterDTOS.size(); i++) {
            // The active flag is compared as text, case-insensitively, so "TRUE" and "true" both
            // count.
            if (tagMasterDTOS.get(i).getIsActive().equalsIgnoreCase("true")) {

                String tagstrname = CommonFunction.checkStringisNull(tagMasterDTOS.get(i).getTag(), "");
                if (!tagstrname.equalsIgnoreCase("")) {
                    tagslist.add(tagMasterDTOS.get(i).getTag());
                    tagmasterid.add(tagMasterDTOS.get(i).getTagMasterId());
                }
            }
        }
        String[] strings = tagslist.toArray(new String[tagslist.size()]);

        // With no usable tags the spinner keeps whatever items it already had.
        if (strings.length > 0) {
            spinner_multiselectspinner.setItems(strings);
        }

        // Any exception while reading or matching the lead's tags ends this block, leaving the tag
        // items set but nothing selected.
        try {
            JSONArray filterdata = dpsFunctionFlow.getleadtagextdc(leadID);
            Log.e("leadtag", "" + filterdata.toString());
            List<LeadTagExtDc> filterlist = new Gson().fromJson(filterdata.toString(), new TypeToken<List<LeadTagExtDc>>() {
            }.getType());
            ArrayList<String> selectedtag = new ArrayList<>();
            for (int i = 0; i < filterlist.size(); i++) {
                // tagslist and tagmasterid are filled together, so index j names the same tag in
                // both. Stored tags that are inactive or have no name have no entry and are never
                // preselected.
                for (int j = 0; j < tagmasterid.size(); j++) {
                    if (filterlist.get(i).getTagMasterId().equalsIgnoreCase(tagmasterid.get(j))) {
                        selectedtag.add(tagslist.get(j));
                    }
                }
            }
            // Selection is only applied when at least one stored tag matched, so an empty match
            // leaves the current selection alone.
            if (selectedtag.size() > 0) {
                String[] strings_new = selectedtag.toArray(new String[selectedtag.size()]);
                spinner_multiselectspinner.setSelection(strings_new);
            }
        } catch (Exception e) {

        }
    }


    // Reloads the stage spinner with the stages of the selected status.
    private void changeStageByStatus() {
        try {
            // positionStatus must be a valid index into statusDtoArrayList. Otherwise the
            // exception skips the reload and the stage spinner keeps its previous adapter.
            JSONArray stageDate = dpsFunctionFlow.getAllTableDataStagesByStatus("table_lead_detail_stages", "" + statusDtoArrayList.get(positionStatus).getStatusId());
            stageDtoArrayList = new Gson().fromJson(stageDate.toString(), new TypeToken<List<LeadMastersDTO.LeadStageMasters>>() {
            }.getType());
            stageNameList = new ArrayList<>();
            stageSysNameList = new ArrayList<>();

            for (int i = 0; i < stageDtoArrayList.size(); i++) {
                stageNameList.add(stageDtoArrayList.get(i).getName());
                stageSysNameList.add(stageDtoArrayList.get(i).getSysName());
            }
            ArrayAdapter<String> stageAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stageNameList);
            spnStage.setAdapter(stageAdapter);
            // stageNameList and stageSysNameList are parallel, so the index found by the
            // appointment's system name also selects the matching display name.
            int stageIndex = stageSysNameList.indexOf(appointmentInfoDto.getStageSysName());
            spnStage.setSelection(stageIndex);
        } catch (Exception e) {
        }
    }
}
