package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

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

/**
 * Adds or edits one conducive condition of an area of the work order. "From" "Add" stores a new,
 * active condition of the master picked ("ConditionId"); any other value edits the condition whose
 * id comes in "ServiceConditionsDTO", now for that master. Saving goes back to the condition list.
 */
public class AddConductiveConditions extends AppCompatActivity {
    EditText condition_edt, detail_edt;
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
        } else {
            serviceConditionsDTO = dpsFunctionFlow.getconditionby_ID(serviceConditionId);
            detail_edt.setText(serviceConditionsDTO.getConduciveConditiondDetail());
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
            save();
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
        row.setResponsibilityId(master == null ? "" : master.getResponsibilityId());
        row.setCorrectiveActionId(master == null ? "" : master.getCorrectiveActionId());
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
}
