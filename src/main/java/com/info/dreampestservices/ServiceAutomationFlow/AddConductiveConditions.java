package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceConditionsDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits one conducive condition of an area of the work order. "From" "Add" stores a new,
 * active condition of the master picked ("ConditionId"); any other value edits the condition whose
 * id comes in "ServiceConditionsDTO", now for that master. It takes the responsibility, priority,
 * status and corrective action as the NPMA twin CondusiveConditionActivity does, responsibility and
 * priority required. Saving goes back to the condition list.
 */
public class AddConductiveConditions extends AppCompatActivity {
    EditText condition_edt, detail_edt;
    Spinner Responsibility_spn, Priority_spn, Status_spn, CorrectiveAction_spn;
    List<String> resposibility_strlist = new ArrayList<>(), resposibility_id_strlist = new ArrayList<>(), priority_strlist = new ArrayList<>(),
            priority_strvalue = new ArrayList<>(), correctiveaction_strlist = new ArrayList<>(), correctiveaction_id_strlist = new ArrayList<>(),
            status_strlist = new ArrayList<>(), status_id_strlist = new ArrayList<>();
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    DPServiceMasters.ConduciveConditionMastersDTO master;
    ServiceConditionsDTO serviceConditionsDTO;
    String From, workOrderID, conditionId, conditionGroupId, serviceConditionId, Associationid, Associationtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addconductivecondition);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Conducive Condition");
        condition_edt = findViewById(R.id.condition_edt);
        detail_edt = findViewById(R.id.detail_edt);
        Responsibility_spn = findViewById(R.id.Responsibility_spn);
        Priority_spn = findViewById(R.id.Priority_spn);
        Status_spn = findViewById(R.id.Status_spn);
        CorrectiveAction_spn = findViewById(R.id.CorrectiveAction_spn);
        loadMasters();

        dpsFunctionFlow = new DpsFunctionFlow(this);
        Intent i = getIntent();
        workOrderID = i.getStringExtra(ParameterUtill.WorkorderId);
        Associationid = CommonFunction.checkString(i.getStringExtra(ParameterUtill.AssociationId), "");
        Associationtype = i.getStringExtra(ParameterUtill.AssociationType);
        conditionId = i.getStringExtra("ConditionId");
        conditionGroupId = i.getStringExtra("ConduciveConditionGroupid");
        serviceConditionId = i.getStringExtra("ServiceConditionsDTO");
        From = CommonFunction.checkString(i.getStringExtra("From"), "Add");
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);

        for (DPServiceMasters.ConduciveConditionMastersDTO condition : DpsFunctionFlow.getConduciveConditionMasters()) {
            if (condition.getConditionId().equalsIgnoreCase(conditionId)) {
                master = condition;
            }
        }
        if (From.equalsIgnoreCase("Add")) {
            detail_edt.setText(master == null ? "" : master.getConditionDetail());
            if (master != null) { // the master's own responsibility, severity and corrective action first
                select(Responsibility_spn, resposibility_id_strlist, master.getResponsibilityId());
                select(Priority_spn, priority_strvalue, master.getSeverity());
                select(CorrectiveAction_spn, correctiveaction_id_strlist, master.getCorrectiveActionId());
            }
        } else {
            serviceConditionsDTO = dpsFunctionFlow.getconditionby_ID(serviceConditionId);
            detail_edt.setText(serviceConditionsDTO.getConduciveConditiondDetail());
            select(Responsibility_spn, resposibility_id_strlist, serviceConditionsDTO.getResponsibilityId());
            select(Priority_spn, priority_strvalue, serviceConditionsDTO.getPriorityId());
            select(Status_spn, status_id_strlist, serviceConditionsDTO.getConditionStatus());
            select(CorrectiveAction_spn, correctiveaction_id_strlist, serviceConditionsDTO.getCorrectiveActionId());
        }
        condition_edt.setText(master == null ? "" : master.getConditionName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.save) {
            if (Responsibility_spn.getSelectedItemPosition() == 0) {
                CommonFunction.AlertBox("Please Select Responsibility.", this);
            } else if (Priority_spn.getSelectedItemPosition() == 0) {
                CommonFunction.AlertBox("Please Select Priority.", this);
            } else {
                save();
            }
            return true;
        } else if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void save() {
        ServiceConditionsDTO row = From.equalsIgnoreCase("Add") ? new ServiceConditionsDTO() : serviceConditionsDTO;
        if (From.equalsIgnoreCase("Add")) {
            row.setSAConduciveConditionId("");
            row.setMobileSAConduciveConditionId(CommonFunction.getUniqueID());
            row.setServiceAddressAreaId(Associationid);
            row.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
            row.setWorkOrderId(workOrderID);
            row.setIsActive(true);
            row.setCreatedDate(CommonFunction.getCurrentDateTime());
        }
        row.setConduciveConditionId(conditionId);
        row.setConditionGroupId(master == null ? conditionGroupId : master.getConditionGroupId());
        row.setSAConduciveConditionName(master == null ? "" : master.getConditionName());
        row.setResponsibilityId(resposibility_id_strlist.get(Responsibility_spn.getSelectedItemPosition()));
        row.setResponsibilityName(resposibility_strlist.get(Responsibility_spn.getSelectedItemPosition()));
        row.setPriorityId(priority_strvalue.get(Priority_spn.getSelectedItemPosition()));
        row.setConditionStatus(status_id_strlist.get(Status_spn.getSelectedItemPosition()));
        row.setCorrectiveActionId(correctiveaction_id_strlist.get(CorrectiveAction_spn.getSelectedItemPosition()));
        row.setCorrectiveActionName(CorrectiveAction_spn.getSelectedItemPosition() == 0 ? "" : correctiveaction_strlist.get(CorrectiveAction_spn.getSelectedItemPosition()));
        row.setConduciveConditiondDetail(detail_edt.getText().toString().trim());
        row.setModifyDate(CommonFunction.getCurrentDateTime());
        try {
            if (From.equalsIgnoreCase("Add")) {
                dpsFunctionFlow.addServicecondition(new JSONObject(new Gson().toJson(row)));
            } else {
                dpsFunctionFlow.updateServiceConditionDetail(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, ShowConductiveConditions.class);
        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
        intent.putExtra(ParameterUtill.AssociationId, Associationid);
        intent.putExtra(ParameterUtill.AssociationType, Associationtype);
        startActivity(intent);
        finish();
    }

    /** The twin's choices: "Select" first for responsibility, priority and corrective action (active ones), then Open, Resolve and Void. */
    private void loadMasters() {
        resposibility_strlist.add("Select");
        resposibility_id_strlist.add("");
        for (DPServiceMasters.ResponsibilityMastersDTO responsibility : DpsFunctionFlow.getResponsibilityMasters()) {
            if (responsibility.getIsActive().equalsIgnoreCase("true")) {
                resposibility_strlist.add(responsibility.getResponsibilityName());
                resposibility_id_strlist.add(responsibility.getResponsibilityId());
            }
        }
        priority_strlist.add("Select");
        priority_strvalue.add("");
        for (DPServiceMasters.PrioritysDTO priority : DpsFunctionFlow.getPrioritysMasters()) {
            priority_strlist.add(priority.getText());
            priority_strvalue.add(priority.getValue());
        }
        correctiveaction_strlist.add("Select");
        correctiveaction_id_strlist.add("");
        for (DPServiceMasters.CorrectiveActionMastersDTO action : DpsFunctionFlow.getCorrectiveActionMasters()) {
            if (action.getIsActive().equalsIgnoreCase("true")) {
                correctiveaction_strlist.add(action.getCorrectiveActionName());
                correctiveaction_id_strlist.add(action.getCorrectiveActionId());
            }
        }
        status_strlist.add("Open");
        status_id_strlist.add("1");
        status_strlist.add("Resolve");
        status_id_strlist.add("3");
        status_strlist.add("Void");
        status_id_strlist.add("2");
        Responsibility_spn.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_custom_row, resposibility_strlist));
        Priority_spn.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_custom_row, priority_strlist));
        Status_spn.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_custom_row, status_strlist));
        CorrectiveAction_spn.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_custom_row, correctiveaction_strlist));
    }

    private static void select(Spinner spinner, List<String> ids, String id) {
        if (ids.indexOf(CommonFunction.checkString(id, "")) >= 0) {
            spinner.setSelection(ids.indexOf(CommonFunction.checkString(id, "")));
        }
    }
}
