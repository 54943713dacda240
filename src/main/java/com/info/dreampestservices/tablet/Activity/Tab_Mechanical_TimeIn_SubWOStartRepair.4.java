package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.dto.SubWorkOrderNoteDcsDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for starting repair on a sub work order. It fills the helper spinner from the assigned-to
 * table and offers dialogs that save issues and notes through DpsFunctionFlow.
 */
public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener {

    private Activity mcontext;
    private ArrayList<String> employeeList;
    private ArrayList<String> employeeIdList;
    ArrayList<EmployeeDto> employeeDtoArrayList;
    private Spinner spinnerHelper;

    private String SubWorkOrderID,WorkOrderID,UsernName;
    private String EmployeeName;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;

    /**
     * Static lists are shared by every instance of this screen; both dialogs append to them and
     * render the new item at its list index.
     */
    public static ArrayList<SubWorkOrderIssueDTO> issuedtoList;
    public static ArrayList<SubWorkOrderNoteDcsDTO> notedtoList;
    private DpsFunctionFlow dpsFunctionFlow;

    /**
     * Rebuilds the three parallel employee lists and sets the helper spinner adapter. Any
     * exception is printed, and the spinner then keeps whatever adapter it had.
     */
    private void LoadEmployeeDetails() {
        try {
            employeeDtoArrayList = new ArrayList<>();
            employeeList = new ArrayList<>();
            employeeIdList = new ArrayList<>();
            // Index 0 of all three lists is a placeholder ("Select Technician", empty id, blank
            // DTO), so spinner position i maps to the same index in each list. Add or remove
            // entries in all three together.
            employeeDtoArrayList.add(new EmployeeDto());
            employeeList.add("Select Technician");
            employeeIdList.add("");
            JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
            ArrayList<EmployeeDto> EmpDetailList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<EmployeeDto>>() {
            }.getType());
            Log.e("", "employee list size...." + EmpDetailList.size());
            for (int i = 0; i < EmpDetailList.size(); i++) {
                // Only an entry whose IsActive is "true" in any letter case counts as active;
                // anything else goes to the inactive branch.
                if (EmpDetailList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    employeeList.add(EmpDetailList.get(i).getFullName());
                    employeeIdList.add(EmpDetailList.get(i).getEmployeeId());
                    employeeDtoArrayList.add(EmpDetailList.get(i));
                } else {
                    try {
                        // The lookup uses the sub work order's own employee, not entry i, so every
                        // inactive entry gets the same outcome: all are listed only when that
                        // employee is inactive.
                        String selectedEmpId = subworkorderInfoDto.getEmployeeNo();
                        JSONObject selectedEmpObj = dpsFunctionFlow.getEmployeeObjById(selectedEmpId);
                        String isActive = selectedEmpObj.getString("IsActive");
                        if (isActive.equalsIgnoreCase("false")) {
                            employeeList.add(EmpDetailList.get(i).getFullName());
                            employeeIdList.add(EmpDetailList.get(i).getEmployeeId());
                            employeeDtoArrayList.add(EmpDetailList.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ArrayAdapter<String> EmployeeAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, employeeList);
            spinnerHelper.setAdapter(EmployeeAdapter);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Shows the add-issue dialog with a priority spinner built from active urgency names. Save
     * stores the issue, appends it to issuedtoList and adds its view.
     */
    private void issueAlertDialog(String title,String hint)
    {
        ArrayList<String> urgency_list = new ArrayList<>();
        final Dialog dialog = new Dialog(mcontext);
        // Resizes the dialog when the soft keyboard opens so the input and buttons stay reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Android requires the window feature to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addissue_dialog);
        final EditText description_et = (EditText) dialog.findViewById(R.id.issue_ed_text);
        description_et.setHint(hint);
        Spinner priority_spn= (Spinner) dialog.findViewById(R.id.Priority_spn);
        JSONArray allUrgency_Data = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
        List<LeadUrgencyDto> urgencystatusItemslist = new Gson().fromJson(allUrgency_Data.toString(), new TypeToken<List<LeadUrgencyDto>>() {
        }.getType());
        for (int p=0;p<urgencystatusItemslist.size();p++) {
            // Here anything other than "false" counts as active, unlike the employee list, which
            // needs "true".
            if (!urgencystatusItemslist.get(p).getIsActive().equalsIgnoreCase("false")) {
                urgency_list.add(urgencystatusItemslist.get(p).getName());
            }
        }
        // The priorities are sorted by name, so their spinner order does not follow the table
        // order.
        Collections.sort(urgency_list);
        ArrayAdapter<String> urgencyAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, urgency_list);
        priority_spn.setAdapter(urgencyAdapter);
        TextView desc_title= (TextView) dialog.findViewById(R.id.description_title);
        desc_title.setVisibility(View.GONE);
        TextView header_title= (TextView) dialog.findViewById(R.id.dialog_title);
        header_title.setText(title);
        Button add_btn = (Button) dialog.findViewById(R.id.Savebtn);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc=description_et.getText().toString();
                // The issue text is not trimmed, so whitespace-only input passes this check; the
                // note dialog trims first.
                if (desc.equals(""))
                {
                    CommonFunction.showMessage("Please enter service issue...",mcontext);
                }
                else
                {
                    String uniqueID = CommonFunction.getUniqueID();
                    String curret_dateTime = CommonFunction.getCurrentDateTime();
                    SubWorkOrderIssueDTO subWorkOrderIssueDTO=new SubWorkOrderIssueDTO();
                    subWorkOrderIssueDTO.setWorkorderId(WorkOrderID);
                    subWorkOrderIssueDTO.setSubWorkOrderId(SubWorkOrderID);
                    subWorkOrderIssueDTO.setSubWorkOrderIssueId(uniqueID);
                    subWorkOrderIssueDTO.setServiceIssue(desc);
                    subWorkOrderIssueDTO.setPriority(priority_spn.getSelectedItem().toString());
                    subWorkOrderIssueDTO.setIsActive(true);
                    subWorkOrderIssueDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    subWorkOrderIssueDTO.setCreatedBy(UsernName);
                    subWorkOrderIssueDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWorkOrderIssueDTO.setModifiedBy(UsernName);
                    subWorkOrderIssueDTO.setCreatedByDevice("Mobile");
                    Log.e("----", "---CreatedDate---->" + curret_dateTime);
                    try {
                        String json2 = new Gson().toJson(subWorkOrderIssueDTO, SubWorkOrderIssueDTO.class);
                        Log.e("----", "---add_sub_wo_issue_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Issue(new JSONObject(json2)));
                        // The DTO is appended before the index is taken, so size() - 1 is the
                        // position of this new issue.
                        issuedtoList.add(subWorkOrderIssueDTO);
                        addIssueToView(subWorkOrderIssueDTO,(issuedtoList.size()-1));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the save above threw, because that exception is only
                    // printed.
                    Toast.makeText(mcontext, "Issue added successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the add-note dialog. A non-blank trimmed note is stored, appended to notedtoList and
     * added to the view.
     */
    private void noteAlertDialog(String title,String hint)
    {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addnote_dialog);
        final EditText description_et = (EditText) dialog.findViewById(R.id.note_ed_text);
        description_et.setHint(hint);
        TextView desc_title= (TextView) dialog.findViewById(R.id.description_title);
        desc_title.setVisibility(View.GONE);
        TextView header_title= (TextView) dialog.findViewById(R.id.dialog_title);
        header_title.setText(title);
        Button add_btn = (Button) dialog.findViewById(R.id.Savebtn);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc=description_et.getText().toString().trim();
                if (desc.equals(""))
                {
                    CommonFunction.showMessage("Please write note...",mcontext);
                }
                else
                {
                    // The work order is marked "notSynced" before the note is built, so this
                    // happens even if the note save below fails. It uses the appointment's work
                    // order id, while the note is stored under WorkOrderID.
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                    String uniqueID = CommonFunction.getUniqueID();
                    String curret_dateTime = CommonFunction.getCurrentDateTime();
                    SubWorkOrderNoteDcsDTO subWorkOrderNoteDcsDTO =new SubWorkOrderNoteDcsDTO();
                    subWorkOrderNoteDcsDTO.setWorkorderId(WorkOrderID);
                    subWorkOrderNoteDcsDTO.setSubWorkOrderId(SubWorkOrderID);
                    subWorkOrderNoteDcsDTO.setSubWorkOrderNoteId(uniqueID);
                    subWorkOrderNoteDcsDTO.setNote(desc);
                    subWorkOrderNoteDcsDTO.setIsActive(true);
                    subWorkOrderNoteDcsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    // Notes record EmployeeName as creator and modifier; issues record UsernName.
                    subWorkOrderNoteDcsDTO.setCreatedBy(EmployeeName);
                    subWorkOrderNoteDcsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWorkOrderNoteDcsDTO.setModifiedBy(EmployeeName);
                    subWorkOrderNoteDcsDTO.setCreatedByDevice("Mobile");
                    Log.e("----", "---CreatedDate---->" + curret_dateTime);
                    try {
                        String json2 = new Gson().toJson(subWorkOrderNoteDcsDTO, SubWorkOrderNoteDcsDTO.class);
                        Log.e("----", "---add_sub_wo_note_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Note(new JSONObject(json2)));
                        // Appending first makes size() - 1 the index of this note for
                        // addNoteToView.
                        notedtoList.add(subWorkOrderNoteDcsDTO);
                        addNoteToView(subWorkOrderNoteDcsDTO, (notedtoList.size() - 1));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(mcontext, "Note added successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
