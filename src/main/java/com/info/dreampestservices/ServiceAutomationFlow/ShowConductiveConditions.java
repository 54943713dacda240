/*
 * Lists the conducive conditions recorded for one work order and area, and lets the user add or
 * edit them. The list is loaded from DpsFunctionFlow as a JSON array, parsed with Gson into
 * ServiceConditionsDTO objects, and each object is drawn into its own inflated row. The floating
 * button opens ConductiveGroupMasterlistActivity in "Add" mode, and tapping a row opens
 * AddConductiveConditions in "Update" mode. Both paths finish this screen, so it is rebuilt when
 * the user comes back. Leaving through home or back sends a broadcast with the
 * ParameterUtill.Condition action.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceConditionsDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShowConductiveConditions extends AppCompatActivity {
    Context context = this;
    LinearLayout linear_conduciveconditions;
    /**
     * areaname starts empty and is filled by gettoolbar before it becomes the toolbar title.
     */
    String workOrderID, AssociationType, AssociationId, areaname = "";
    FloatingActionButton floatingActionButton;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Replaced by the list Gson builds in getview, and then rendered by setmateriallistOnView.
     */
    ArrayList<ServiceConditionsDTO> ConductiveConditionListDTOSlist;
    /**
     * Loaded in setViewForCompleteWorkorder and read again by the row click listeners, which can
     * only fire after onCreate has finished.
     */
    private AppointmentInfoDto appointmentInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showconductivecondition);
        Intent intent = getIntent();
        dpsFunctionFlow = new DpsFunctionFlow(context);
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        // Order matters. gettoolbar needs AssociationId, and getview must run before
        // setViewForCompleteWorkorder because floatingActionButton is only looked up inside
        // getview.
        gettoolbar();
        getview();
        setViewForCompleteWorkorder();
    }

    /**
     * The status check uses case-sensitive equals, so only the exact value "Completed" disables
     * adding new conditions.
     */
    private void setViewForCompleteWorkorder() {
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            floatingActionButton.setEnabled(false);
        }
    }

    private void getview() {
        ConductiveConditionListDTOSlist = new ArrayList<ServiceConditionsDTO>();

        JSONArray jsonArray_condition = dpsFunctionFlow.getAllcondition(AssociationId, workOrderID);
        Log.e("jsonArray_condition", "" + jsonArray_condition.toString());

        // The anonymous TypeToken subclass captures the generic List<ServiceConditionsDTO> type,
        // so Gson builds typed DTOs instead of untyped maps.
        ConductiveConditionListDTOSlist = new Gson()
                .fromJson(jsonArray_condition.toString(), new TypeToken<List<ServiceConditionsDTO>>() {
                }.getType());
        Log.e("conditionlist_SIZE", "" + ConductiveConditionListDTOSlist.size());

        linear_conduciveconditions = (LinearLayout) findViewById(R.id.linear_conduciveconditions);

        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab_bundle);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the condition picker in "Add" mode with an empty DTO id, and finishes this
                // screen so the list is reloaded when it is opened again.
                Intent intent = new Intent(ShowConductiveConditions.this, ConductiveGroupMasterlistActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.AssociationId, AssociationId);
                intent.putExtra(ParameterUtill.AssociationType, AssociationType);
                intent.putExtra("From", "Add");
                intent.putExtra("ServiceConditionsDTO", "");
                startActivity(intent);
                finish();
            }
        });
        setmateriallistOnView(ConductiveConditionListDTOSlist);
    }

    private void gettoolbar() {
        // An empty AssociationId gives the fixed title "Area". Any other value is looked up as an
        // area name.
        if (AssociationId.equalsIgnoreCase("")) {
            areaname = "Area";
        } else {
            areaname = dpsFunctionFlow.getAreaNameById(AssociationId);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(areaname);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The broadcast goes out before finishing, so receivers of ParameterUtill.Condition
            // learn that the list screen closed. Other menu items fall through to the default
            // handling.
            Intent intent = new Intent(ParameterUtill.Condition);
            sendBroadcast(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ParameterUtill.Condition);
        sendBroadcast(intent);
        finish();
    }

    private void setmateriallistOnView(final ArrayList<ServiceConditionsDTO> conditionListDTOSlist) {
        // Clears earlier rows so that calling this again does not stack duplicate rows.
        linear_conduciveconditions.removeAllViews();
        for (int i = 0; i < conditionListDTOSlist.size(); i++) {
            // Copies the loop index into a final local so the anonymous click listener can capture
            // it.
            final int conditionList = i;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            final View viewforconditions = layoutInflater.inflate(R.layout.dynamic_viewforconditions, null);
            TextView conditiontxt = (TextView) viewforconditions.findViewById(R.id.conditiontxt);
            TextView date = (TextView) viewforconditions.findViewById(R.id.date);
            TextView statustext = (TextView) viewforconditions.findViewById(R.id.statustext);
            conditiontxt.setText(conditionListDTOSlist.get(i).getSAConduciveConditionName());
            date.setText(CommonFunction.getdateMMDDYYYY(conditionListDTOSlist.get(i).getCreatedDate()));
            String conditionstatus = conditionListDTOSlist.get(i).getConditionStatus();
            String priorityText = "";
            // The status text is set only when the status, passed through checkStringisNull with
            // an empty default, is non-empty. "1" shows Open, "2" shows Void, and any other value
            // shows Resolve. For example, "3" gives "Status:Resolve".
            if (!CommonFunction.checkStringisNull(conditionstatus, "").equalsIgnoreCase("")) {
                if (conditionListDTOSlist.get(i).getConditionStatus().equalsIgnoreCase("1")) {
                    statustext.setText("Status:" + "Open");
                } else if (conditionListDTOSlist.get(i).getConditionStatus().equalsIgnoreCase("2")) {
                    statustext.setText("Status:" + "Void");
                } else {
                    statustext.setText("Status:" + "Resolve");
                }
            }
            TextView priority = (TextView) viewforconditions.findViewById(R.id.priority);

            new DPServiceMasters();

            // The priority masters are fetched again for every row. The loop keeps the text of the
            // first entry whose value matches the row's PriorityId, ignoring case. If nothing
            // matches, the priority label stays empty.
            ArrayList<DPServiceMasters.PrioritysDTO> prioritylist = DpsFunctionFlow.getPrioritysMasters();
            for (int j = 0; j < prioritylist.size(); j++) {
                if (prioritylist.get(j).getValue().equalsIgnoreCase(conditionListDTOSlist.get(i).getPriorityId())) {
                    priorityText = prioritylist.get(j).getText();
                    break;
                }
            }
            priority.setText(priorityText);

            viewforconditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a completed work order, a tap only disables the tapped row. Otherwise
                    // the condition opens for editing.
                    if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                        viewforconditions.setEnabled(false);
                    } else {
                        Intent intent = new Intent(ShowConductiveConditions.this, AddConductiveConditions.class);
                        intent.putExtra("ConditionId", conditionListDTOSlist.get(conditionList).getConduciveConditionId());
                        intent.putExtra("From", "Update");
                        // Prefers the mobile-side condition id unless it is "0" or empty, in which
                        // case the SA id is sent. For example, a mobile id "0" with an SA id "57"
                        // passes "57".
                        if (!CommonFunction.checkString(conditionListDTOSlist.get(conditionList).getMobileSAConduciveConditionId(), "").equalsIgnoreCase("0") && !CommonFunction.checkString(conditionListDTOSlist.get(conditionList).getMobileSAConduciveConditionId(), "").equalsIgnoreCase("")) {
                            intent.putExtra("ServiceConditionsDTO", conditionListDTOSlist.get(conditionList).getMobileSAConduciveConditionId());
                        } else {
                            intent.putExtra("ServiceConditionsDTO", conditionListDTOSlist.get(conditionList).getSAConduciveConditionId());
                        }
                        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        intent.putExtra(ParameterUtill.AssociationId, AssociationId);
                        intent.putExtra(ParameterUtill.AssociationType, AssociationType);
                        startActivity(intent);
                        // Finishing here means returning from the edit screen needs a new launch,
                        // which reloads the list.
                        finish();
                    }
                }
            });
            linear_conduciveconditions.addView(viewforconditions);
        }
    }
}
