package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.tagsedittext.TagsEditText;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that lists the sub work-orders of one mechanical appointment as rows. Exactly one row's
 * checkbox acts as the current selection, and its status drives the shared status label and
 * button.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {
    /**
     * Rows look up their data here by index, so an index passed to addSubWorkOrderToView must be
     * that row's position in this list.
     */
    public static ArrayList<SubWorkOrderDetailDTO> subworkorderList;
    private static DpsFunctionFlow dpsFunctionFlow;
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    Activity mcontext;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    private Gson gson;
    private LinearLayout Subworkorder_lout1;
    private TextView currentstatus;
    private Button currentstatusbtn;
    private ArrayList<CheckBox> subworkorder_selection_checkList;
    /**
     * Index of the selected row, or -1 when no row is selected. It is kept while the rows are
     * rebuilt, so a reload can re-check the same position.
     */
    private int Selected_SubWorkOrder = -1;
    Boolean IsPageLoadFirstTime;

    /*--------------- SubWorkOrderlist-------------*/
    public void addSubWorkOrderToView(SubWorkOrderDetailDTO subwo_obj, int index) {
        /*------------------------ Sub Work Order Layout----------------*/

        LayoutInflater vi1 = LayoutInflater.from(mcontext);
        // Builds one row for subwo_obj and appends it to Subworkorder_lout1. Calls must be made in
        // order 0, 1, 2..., because the checkbox tag, this list index and the
        // subworkorder_selection_checkList position are all assumed to be the same number.
        View v = vi1.inflate(R.layout.tab_mechanical_subworkorder_row, null);

        v.setBackgroundResource(R.drawable.product_item_background);
        String sosInasJson = new Gson().toJson(subwo_obj,
                SubWorkOrderDetailDTO.class);
        LinearLayout sot_section6 = (LinearLayout) v
                .findViewById(R.id.layoutChild);
        Button ChangeStatus_btn = (Button) v.findViewById(R.id.ChangeStatus_btn);

        Button Subworkorder_Detail = (Button) v.findViewById(R.id.ViewSubWO_Detail);
        Button CopySubWO = (Button) v.findViewById(R.id.CopySubWO);
        AppCompatImageButton empworkingtime_btn = (AppCompatImageButton) v.findViewById(R.id.empworkingtime_btn);

        EditText edtSubworkorder = (EditText) v.findViewById(R.id.edtSubworkorder);
        EditText edtServiceDate = (EditText) v.findViewById(R.id.edtServiceDate);
        EditText edtJobDescription = (EditText) v
                .findViewById(R.id.edtJobDescription);
        EditText edtAssignedTo = (EditText) v.findViewById(R.id.edtAssignedTo);
        EditText edtEstTime = (EditText) v.findViewById(R.id.edtEstTime);
        EditText edtActualTime = (EditText) v.findViewById(R.id.edtActualTime);
        EditText edtSubWOType = (EditText) v.findViewById(R.id.edtSubWOType);
        EditText edtStatus = (EditText) v.findViewById(R.id.edtStatus);
        CheckBox subworkorder_selection = (CheckBox) v.findViewById(R.id.subworkorder_selection);

        edtSubworkorder.setText(subwo_obj.getSubWorkOrderNo());
        edtServiceDate.setText(CommonFunction.get_dateMMDDYYYYAMPM_Dash(subwo_obj.getServiceDateTime()));
        edtJobDescription.setText(subwo_obj.getJobDesc());
        edtAssignedTo.setText(dpsFunctionFlow.getEmployeeByNumber(subwo_obj.getEmployeeNo()));

        // Stored times have the form HH:mm:ss and the seconds are cut at the last colon, so
        // "02:30:00" shows as "02:30". A value with no colon makes lastIndexOf return -1 and
        // substring throw, and the catch falls back to "00:00".
        String estTime = CommonFunction.checkString(subwo_obj.getTotalEstimationTime(), "00:00:00");
        try {
            String modifiedTime = estTime.substring(0, estTime.lastIndexOf(":"));
            edtEstTime.setText(modifiedTime);
        } catch (Exception e) {
            edtEstTime.setText("00:00");
            e.printStackTrace();
        }

        String actualTime = CommonFunction.checkString(subwo_obj.getActualTime(), "00:00:00");
        try {
            String modifiedTime = actualTime.substring(0, actualTime.lastIndexOf(":"));
            edtActualTime.setText(modifiedTime);
        } catch (Exception e) {
            edtActualTime.setText("00:00");
            e.printStackTrace();
        }

        edtStatus.setText(subwo_obj.getSubWOStatus());
        // This reads the type from subworkorderList by index instead of from subwo_obj, so the two
        // must describe the same record. Any type other than "FR" is shown as Time & Material.
        if (subworkorderList.get(index).getSubWOType()
                .equalsIgnoreCase("FR")) {
            edtSubWOType.setText("Flat Rate");
        } else {
            edtSubWOType.setText("Time & Material");
        }
        String status = CommonFunction.checkString(
                subwo_obj.getSubWOStatus(), "");
        // Maps the status to the next action: New or Not Started gives Receive, Dispatch gives On
        // My Way, and OnRoute gives Arrive. OnRoute is matched case-sensitively. Any other status
        // hides the button.
        if (status.equalsIgnoreCase("New")
                || status.equalsIgnoreCase("Not Started")) {
            ChangeStatus_btn.setText("Receive");
        } else if (status.equalsIgnoreCase("Dispatch")) {
            ChangeStatus_btn.setText("On My Way");
        } else if (status.equals("OnRoute")) {
            ChangeStatus_btn.setText("Arrive");
        } else {
            ChangeStatus_btn.setVisibility(View.GONE);
        }
        // The listeners read the DTO back from the view tag instead of the captured variable.
        empworkingtime_btn.setTag(subwo_obj);
        empworkingtime_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SubWorkOrderDetailDTO subwo_obj = (SubWorkOrderDetailDTO) view.getTag();
                // Only the assigned employee may open working time, and only once the status is
                // past New, Not Started, Dispatch and OnRoute.
                if (SharedPreferencesUtility.getStringPreferences(Tab_MechanicalActivity.this.mcontext, "EmployeeNumber").equals(subwo_obj.getEmployeeNo())) {
                    if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")
                            || subwo_obj.getSubWOStatus().equals("Dispatch") || subwo_obj.getSubWOStatus().equals("OnRoute")) {

                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                    } else {
                        Intent intent = new Intent(Tab_MechanicalActivity.this.mcontext, Tab_Mechanical_EmpWorkingTime_SeparateActivity.class);
                        intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                        intent.putExtra("SubWorkOrderID", subwo_obj.getSubWorkOrderId());
                        Tab_MechanicalActivity.this.startActivity(intent);
                    }
                } else {
                    CommonFunction.showMessage("Sub Work-Order Assigned to other Technician you can not process it.", mcontext);
                }
            }
        });

        /*------------------------ Checkbox Select Record----------------*/

        subworkorder_selection.setTag(index);
        subworkorder_selection
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The tag is the row index and is used as the position in both
                        // subworkorder_selection_checkList and subworkorderList.
                        int subworkorderPos = (Integer) buttonView.getTag();
                        try {
                            // Tapping the already selected box forces it back to checked and
                            // stops. The user therefore cannot clear the selection, only move it
                            // to another row.
                            if (Selected_SubWorkOrder >= 0
                                    && subworkorder_selection_checkList.size() > 0) {
                                if (Selected_SubWorkOrder == subworkorderPos) {
                                    subworkorder_selection_checkList.get(
                                            subworkorderPos).setChecked(true);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (isChecked) {
                            Selected_SubWorkOrder = subworkorderPos;
                            // The other boxes' listeners are detached before they are unchecked.
                            // Otherwise each uncheck would re-enter this method, take the else
                            // branch, reset Selected_SubWorkOrder to -1 and blank the status
                            // label.
                            for (int i = 0; i < subworkorder_selection_checkList
                                    .size(); i++) {
                                subworkorder_selection_checkList.get(i)
                                        .setOnCheckedChangeListener(null);
                                if (buttonView.equals(subworkorder_selection_checkList
                                        .get(i))) {

                                } else {
                                    subworkorder_selection_checkList.get(i)
                                            .setChecked(false);
                                }
                            }
                            // The same listener instance is reattached to every box. That is safe
                            // because the row position comes from the tag and not from the
                            // closure.
                            for (int j = 0; j < subworkorder_selection_checkList
                                    .size(); j++) {
                                subworkorder_selection_checkList.get(j)
                                        .setOnCheckedChangeListener(this);
                            }

                            String status = subworkorderList.get(
                                    subworkorderPos).getSubWOStatus();
                            status = CommonFunction.checkString(status, "");
                            currentstatus.setText("Current Status: " + status);
                            currentstatusbtn.setVisibility(View.VISIBLE);
                            // ChangeStatus_btn is the button of the row that built this listener,
                            // which is the same row whose box was checked.
                            ChangeStatus_btn.setVisibility(View.VISIBLE);
                            if (status.equalsIgnoreCase("New")
                                    || status.equalsIgnoreCase("Not Started")) {
                                // Dispatch is shown to the user as "Received", the state reached
                                // after pressing Receive.
                                currentstatus.setText("Current Status: New");
                                ChangeStatus_btn.setText("Receive");
                                currentstatusbtn.setText("Receive");
                            } else if (status.equalsIgnoreCase("Dispatch")) {
                                currentstatus.setText("Current Status: Received");
                                ChangeStatus_btn.setText("On My Way");
                                currentstatusbtn.setText("On My Way");
                            } else if (status.equals("OnRoute")) {
                                currentstatus.setText("Current Status: "
                                        + status);
                                ChangeStatus_btn.setText("Arrive");
                                currentstatusbtn.setText("Arrive");
                            } else {
                                currentstatusbtn.setVisibility(View.INVISIBLE);
                                ChangeStatus_btn.setVisibility(View.GONE);
                            }

                        } else {
                            // Unchecking clears the selection and the shared label text.
                            Selected_SubWorkOrder = -1;
                            currentstatus.setText("Current Status: ");
                            currentstatusbtn.setText("");

                        }
                        Log.e("Tab_MechanicalActivity", "Selected_SubWorkOrder:" + Selected_SubWorkOrder);

                    }
                });

        // On first load the first row is auto-selected. On later loads no row is selected unless a
        // previous selection exists, and then the row at that index is re-checked.
        if (Selected_SubWorkOrder == -1) {
            if (IsPageLoadFirstTime) {
                if (index == 0) {
                    // The box is checked before it is added to subworkorder_selection_checkList at
                    // the end of this block. The listener therefore runs while the list holds only
                    // the earlier rows.
                    subworkorder_selection.setChecked(true);
                    Selected_SubWorkOrder = 0;
                }
            } else {
                Selected_SubWorkOrder = -1;
            }

        } else {
            if (index == Selected_SubWorkOrder) {

                subworkorder_selection.setChecked(true);
            }
        }

        // Appending here keeps the list position equal to index, which the checkbox listener
        // relies on.
        subworkorder_selection_checkList.add(subworkorder_selection);


        /*---------------------- Button Subworkorder Detail--------------------*/

        Subworkorder_Detail.setTag(subwo_obj);
        Subworkorder_Detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Location is read when the button is clicked and kept as text for the dialog
                // callback, which may run later.
                final String latitude = getLocationLatitudeLongitude.getLatitude() + "";
                final String longitude = getLocationLatitudeLongitude.getLongitude() + "";
                final SubWorkOrderDetailDTO subwo_obj = (SubWorkOrderDetailDTO) v.getTag();

                if (SharedPreferencesUtility.getStringPreferences(Tab_MechanicalActivity.this.mcontext, "EmployeeNumber").equals(subwo_obj.getEmployeeNo())) {
                    // Completed or CompletePending sub work-orders open directly without the
                    // running-job check.
                    if (subwo_obj.getSubWOStatus().equalsIgnoreCase("Completed") || subwo_obj.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                        saveAndContinue(index);

                    } else if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")
                            || subwo_obj.getSubWOStatus().equals("Dispatch") || subwo_obj.getSubWOStatus().equals("OnRoute")) {
                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                    } else {
                        // Another sub work-order of this employee is still running. The user must
                        // confirm before those are paused and this one is started. The action key
                        // passed on depends on the current status.
                        if (dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo())) {
                            String str = dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
                            String message = "Can't process this work-order because other work-orders (" + str + ") is in process. Are you sure you want to stop all running work-order?";
                            new AlertDialog.Builder(Tab_MechanicalActivity.this.mcontext)
                                    .setTitle("Alert!")
                                    .setMessage(message)
                                    .setCancelable(false)
                                    .setPositiveButton("Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                    if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")) {
                                                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                                                    } else {
                                                        if (subwo_obj.getSubWOStatus().equals("Dispatch")) {
                                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "setOnRouteStatus", latitude, longitude, index);

                                                        } else if (subwo_obj.getSubWOStatus().equals("OnRoute")) {
                                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "StartNewJob", latitude, longitude, index);

                                                        } else {
                                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "DirectPass", latitude, longitude, index);
                                                        }
                                                    }
                                                }
                                            }
                                    ).setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            // With nothing else running, any status past Dispatch continues to the
                            // detail screen.
                            if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")
                                    || subwo_obj.getSubWOStatus().equals("Dispatch")) {
                                CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                            } else {
                                saveAndContinue(index);
                            }
                        }
                    }
                } else {
                    CommonFunction.showMessage("Sub Work-Order Assigned to other Technician you can not process it.", mcontext);
                }
            }
        });

        ChangeStatus_btn.setTag(subwo_obj);
        ChangeStatus_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SubWorkOrderDetailDTO subwo_obj = (SubWorkOrderDetailDTO) v.getTag();
                changeSubWOStatus(subwo_obj, false);

            }

        });

        CopySubWO.setTag(subwo_obj);
        CopySubWO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Copying needs a connection. This is checked only when the button is pressed, not
                // when the dialog is confirmed.
                if (CommonFunction.haveInternet(mcontext)) {
                    AlertDialog alert = new AlertDialog.Builder(Tab_MechanicalActivity.this.mcontext).setTitle("Copy Sub Work-Order").setMessage("Are you sure you want to copy this sub work-order?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    JSONObject payment_array = null;
                                    try {
                                        SubWorkOrderDetailDTO subWODetailDTo = (SubWorkOrderDetailDTO) v.getTag();
                                        // The copy payload is the sub work-order JSON plus its
                                        // issues, notes and tech helpers. These are attached under
                                        // the Dcs keys below.
                                        payment_array = new JSONObject(gson.toJson(subWODetailDTo));

                                        // Notes
                                        JSONArray NotesArray = dpsFunctionFlow.getMechanical_SubWO_Notes(appointmentInfoDto.getWorkorderId(), subWODetailDTo.getSubWorkOrderId());
                                        // Tech Helper
                                        JSONArray SubWorkOrderTechHelperDcs = dpsFunctionFlow.getMechanical_SubWO_TechHelper(appointmentInfoDto.getWorkorderId(), subWODetailDTo.getSubWorkOrderId());

                                        JSONArray subWorkorder_Issues_array = dpsFunctionFlow
                                                .getSubWO_Issues(appointmentInfoDto.getWorkorderId(), subWODetailDTo.getSubWorkOrderId());
                                        JSONArray subWOIssueDcs = new JSONArray();
                                        for (int si = 0; si < subWorkorder_Issues_array.length(); si++) {
                                            // SubWOIssue
                                            JSONObject subWOIssueObj = subWorkorder_Issues_array.getJSONObject(si);
                                            SubWorkOrderIssueDTO subWOIssueDTO = gson.fromJson("" + subWOIssueObj,
                                                    SubWorkOrderIssueDTO.class);
                                            // Flat-rate issues carry their repairs, each with
                                            // labor and parts, and an empty issue-level parts
                                            // list. Other types carry issue-level parts and an
                                            // empty repairs list. Both keys are always present.
                                            if (subWODetailDTo.getSubWOType().equalsIgnoreCase("FR")) {
                                                // Repair rows are filtered by the issue's own
                                                // SubWorkOrderId together with the appointment's
                                                // WorkorderId.
                                                JSONArray subWorkorder_Issues_Repair_array = dpsFunctionFlow.getAllRecordByWoId_SubwoId_SubWoIssueId("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId(), ParameterUtill.SubWorkOrderId, subWOIssueDTO.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, subWOIssueDTO.getSubWorkOrderIssueId());
                                                //  SubWOIssueRepair
                                                JSONArray subWorkorder_Issues_Repair_list = new JSONArray();
                                                for (int sr = 0; sr < subWorkorder_Issues_Repair_array.length(); sr++) {
                                                    JSONObject subWoIssueRepairObj = subWorkorder_Issues_Repair_array.getJSONObject(sr);
                                                    SubWOIssueRepairDTO subWOIssueRepairDTO = gson.fromJson("" + subWoIssueRepairObj,
                                                            SubWOIssueRepairDTO.class);
                                                    JSONArray repairLabour_Array = dpsFunctionFlow.getLabour_Parts("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId(), ParameterUtill.SubWorkOrderId, subWOIssueDTO.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, subWOIssueDTO.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, subWOIssueRepairDTO.getIssueRepairId());
                                                    // SubWOIssueRepairPartDcs
                                                    JSONArray repairPart_Array = dpsFunctionFlow.getLabour_Parts_IsAddedAfterApprovalFalse("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId(), ParameterUtill.SubWorkOrderId, subWOIssueDTO.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, subWOIssueDTO.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, subWOIssueRepairDTO.getIssueRepairId());

                                                    subWoIssueRepairObj.put("SubWOIssueRepairLaborDcs", repairLabour_Array);
                                                    subWoIssueRepairObj.put("SubWOIssueRepairPartDcs", repairPart_Array);
                                                    subWorkorder_Issues_Repair_list.put(subWoIssueRepairObj);
                                                }
                                                subWOIssueObj.put("SubWOIssueRepairDcs", subWorkorder_Issues_Repair_list);
                                                subWOIssueObj.put("SubWOIssueRepairPartDcs", new JSONArray());
                                            } else {
                                                // SubWOIssueRepairPartDcs
                                                JSONArray repairPart_Array = dpsFunctionFlow.getAllPartsBy_WOId_SubWOId_Issueid("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId(), ParameterUtill.SubWorkOrderId, subWOIssueDTO.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, subWOIssueDTO.getSubWorkOrderIssueId());
                                                subWOIssueObj.put("SubWOIssueRepairDcs", new JSONArray());
                                                subWOIssueObj.put("SubWOIssueRepairPartDcs", repairPart_Array);
                                            }
                                            subWOIssueDcs.put(subWOIssueObj);
                                        }

                                        payment_array.put("SubWorkOrderIssueDcs", subWOIssueDcs);
                                        payment_array.put("SubWorkOrderNoteDcs", NotesArray);
                                        payment_array.put("SubWOTechHelperDcs", SubWorkOrderTechHelperDcs);
                                        Log.e("jsWorkorderDetail", "payment_array  " + payment_array);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    copySubWorkOrder(payment_array);
                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    CommonFunction.accountAlert("Please connect to Internet.", Tab_MechanicalActivity.this.mcontext, "No Connection");
                }
            }
        });

        // Once the whole work-order is Completed or CompletePending, the copy button stays visible
        // but does nothing.
        if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
            CopySubWO.setOnClickListener(null);

        }
        // Rows appear in call order. Invalidate requests a redraw of the container.
        Subworkorder_lout1.addView(v);

        Subworkorder_lout1.invalidate();
    }


}
