package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.RepairMasterDTO;
import com.info.dreampestservices.dto.RepairPartMasterDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairLabourDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for a mechanical sub work order where repairs are added to an issue. Each repair is saved
 * locally together with its labour, helper and part rows.
 */
public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener {

    private Activity mcontext;
    private LinearLayout IssueRootLout;
    private String WorkOrderID, SubWorkOrderID, UsernName;
    private DpsFunctionFlow dpsFunctionFlow;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private AppointmentInfoDto appointmentInfoDto;

    /**
     * Builds and shows the add-repair dialog for one issue. The dialog offers either a standard
     * repair from the department's master list, with an estimated amount, or a custom named
     * repair.
     */
    private void addRepairDialog(SubWorkOrderIssueDTO subworkorderissue_dto) {
        final ArrayList<String> repairnames_list = new ArrayList<>();
        final ArrayList<RepairMasterDTO> repairmaster_dto_list = new ArrayList<>();
        // Index 0 holds a placeholder in both lists, so a spinner position is also an index into
        // repairmaster_dto_list. Position 0 is rejected on save, so the empty RepairMasterDTO is
        // never used to build a repair.
        repairnames_list.add("Select Repair");
        repairmaster_dto_list.add(new RepairMasterDTO());

        final Dialog dialog = new Dialog(mcontext);
        // Resizes the dialog when the keyboard opens, so the amount and description fields stay
        // reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must come before setContentView. Android rejects window features requested after content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addrepair_dialog);

        final EditText repairamount_edtxt = (EditText) dialog.findViewById(R.id.repairamount_edtxt);
        final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        final EditText repairname_ed_text = (EditText) dialog.findViewById(R.id.repairname_ed_text);
        final RadioButton standard_radio_btn = (RadioButton) dialog.findViewById(R.id.standard_radio_btn);
        final LinearLayout Repair_lout = (LinearLayout) dialog.findViewById(R.id.Repair_lout);
        final LinearLayout RepairName_lout = (LinearLayout) dialog.findViewById(R.id.RepairName_lout);
        final RadioGroup TimeRadioGroup = (RadioGroup) dialog.findViewById(R.id.TimeRadioGroup);
        final Spinner repair_spn = dialog.findViewById(R.id.repair_spn);


        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so a missing selection shows the message
                // with the dialog already gone. The user has to open it again to retry.
                dialog.dismiss();

                String repairamount_str = repairamount_edtxt.getText().toString();
                String description_str = Description_ed_text.getText().toString();
                String repairname_str = repairname_ed_text.getText().toString();

                if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    if (repair_spn.getSelectedItemPosition() == 0)
                        CommonFunction.showMessage("Please select repair", mcontext);
                    else
                        addrepair(true, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()), repairamount_str, description_str, "");
                } else
                    addrepair(false, null, repairamount_str, description_str, repairname_str);

            }

            // Saves one repair, then its labour row, its helper row and, for standard repairs, one
            // part row per matching inventory item. Every row shares rand_id as IssueRepairId. For
            // a custom repair repairmaster_dto is null, and every use of it sits behind
            // isStandard.
            private void addrepair(boolean isStandard, RepairMasterDTO repairmaster_dto, String repairamount_str, String description_str, String repairname_str) {
                String rand_id = CommonFunction.getUniqueID();

                SubWOIssueRepairDTO subWOIssueRepairDTO = new SubWOIssueRepairDTO();
                subWOIssueRepairDTO.setWorkorderId(WorkOrderID);
                subWOIssueRepairDTO.setSubWorkOrderId(SubWorkOrderID);
                subWOIssueRepairDTO.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());

                subWOIssueRepairDTO.setIssueRepairId(rand_id);
                if (isStandard) {
                    subWOIssueRepairDTO.setRepairMasterId(repairmaster_dto.getRepairMasterId());
                    subWOIssueRepairDTO.setRepairName(repairmaster_dto.getRepairName());
                    subWOIssueRepairDTO.setCostAdjustment(repairmaster_dto.getCostAdjustment());
                } else {
                    // A custom repair has no master id and no cost adjustment. Its labour and
                    // helper rows are saved with zero hours and zero cost.
                    subWOIssueRepairDTO.setRepairMasterId("");
                    subWOIssueRepairDTO.setRepairName(repairname_str);
                    subWOIssueRepairDTO.setCostAdjustment("0");
                }
                subWOIssueRepairDTO.setRepairDesc(description_str);
                subWOIssueRepairDTO.setIsWarranty(false);
                subWOIssueRepairDTO.setIsCompleted(false);
                subWOIssueRepairDTO.setCustomerFeedback(true);
                subWOIssueRepairDTO.setIsActive(true);
                subWOIssueRepairDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                subWOIssueRepairDTO.setCreatedBy(UsernName);
                subWOIssueRepairDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                subWOIssueRepairDTO.setModifiedBy(UsernName);

                subWOIssueRepairDTO.setCreatedByDevice("Mobile");
                Log.e("----", "---CreatedDate---->" + CommonFunction.getCurrentDateTime());


                try {
                    Gson gson = new Gson();
                    // Rows are handed to dpsFunctionFlow as JSONObjects built from the Gson form
                    // of each DTO.
                    JSONObject contact_object = new JSONObject(gson.toJson(subWOIssueRepairDTO, SubWOIssueRepairDTO.class));
                    String result = dpsFunctionFlow.addMechanical_SubWO_Repair(contact_object);
                    Log.e("----", "---add_sub_wo_repair_obj---->" + result);

                    // The issue list is rebuilt right after the repair row is saved. This happens
                    // before the labour, helper and part rows below are added.
                    IssueRootLout.removeAllViews();
                    IssueRootLout.invalidate();
                    loadIssueList();

                    SubWOIssueRepairLabourDTO subWOIssueRepair_Labour_dto = new SubWOIssueRepairLabourDTO();
                    subWOIssueRepair_Labour_dto.setWorkorderId(WorkOrderID);
                    subWOIssueRepair_Labour_dto.setSubWorkOrderId(SubWorkOrderID);
                    subWOIssueRepair_Labour_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                    subWOIssueRepair_Labour_dto.setIssueRepairLaborId(CommonFunction.getUniqueID());

                    if (isStandard) {
                        // Rate kind 1 is used for the labour row (LaborType "L") and kind 2 for
                        // the helper row (LaborType "H"). This reads the spinner's current
                        // position, which is the same item passed in as repairmaster_dto.
                        String labourHourlyRate = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getDepartmentSysName(), 1, subworkorderInfoDto.getIsStdPrice());
                        String laborhours = repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getLaborHours();
                        String laborhours_str = CommonFunction.checkString(laborhours, "00.00");
                        subWOIssueRepair_Labour_dto.setLaborHours(laborhours_str);
                        String costprice = CommonFunction.getTotalPriceByHours_WithOutSeconds(laborhours_str, labourHourlyRate);
                        subWOIssueRepair_Labour_dto.setLaborCost(CommonFunction.round_string(costprice, 2));
                    } else {
                        subWOIssueRepair_Labour_dto.setLaborHours("0:0");
                        subWOIssueRepair_Labour_dto.setLaborCost("0.00");
                    }
                    // "SC" goes with standard pricing and "AHC" with the other pricing. This
                    // matches the StdPrice versus AftHrsStdPrice columns used for the estimate.
                    if (subworkorderInfoDto.getIsStdPrice())
                        subWOIssueRepair_Labour_dto.setLaborCostType("SC");
                    else
                        subWOIssueRepair_Labour_dto.setLaborCostType("AHC");
                    subWOIssueRepair_Labour_dto.setIssueRepairId(rand_id);
                    subWOIssueRepair_Labour_dto.setLaborType("L");
                    subWOIssueRepair_Labour_dto.setLaborDescription("");
                    subWOIssueRepair_Labour_dto.setIsActive(true);
                    subWOIssueRepair_Labour_dto.setIsDefault(true);
                    subWOIssueRepair_Labour_dto.setIsWarranty(false);
                    subWOIssueRepair_Labour_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    subWOIssueRepair_Labour_dto.setCreatedBy(UsernName);
                    subWOIssueRepair_Labour_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWOIssueRepair_Labour_dto.setModifiedBy(UsernName);
                    subWOIssueRepair_Labour_dto.setCreatedByDevice("Mobile");

                    Gson gson_Labour_Labour = new Gson();
                    JSONObject contact_object_Labour_Labour = new JSONObject(gson_Labour_Labour.toJson(subWOIssueRepair_Labour_dto, SubWOIssueRepairLabourDTO.class));
                    result = dpsFunctionFlow.addMechanical_SubWO_Repair_Labour(contact_object_Labour_Labour);
                    Log.e("----", "---add_sub_wo_repair_labour_obj---->" + result);

                    SubWOIssueRepairLabourDTO subWOIssueRepair_Helper_dto = new SubWOIssueRepairLabourDTO();
                    subWOIssueRepair_Helper_dto.setWorkorderId(WorkOrderID);
                    subWOIssueRepair_Helper_dto.setSubWorkOrderId(SubWorkOrderID);
                    subWOIssueRepair_Helper_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                    subWOIssueRepair_Helper_dto.setIssueRepairLaborId(CommonFunction.getUniqueID());

                    if (isStandard) {
                        String labourHourlyRate = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getDepartmentSysName(), 2, subworkorderInfoDto.getIsStdPrice());
                        String laborhours = repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getHelperHours();
                        String laborhours_str = CommonFunction.checkString(laborhours, "00.00");
                        subWOIssueRepair_Helper_dto.setLaborHours(laborhours_str);
                        String costprice = CommonFunction.getTotalPriceByHours_WithOutSeconds(laborhours_str, labourHourlyRate);
                        subWOIssueRepair_Helper_dto.setLaborCost(CommonFunction.round_string(costprice, 2));
                    } else {
                        subWOIssueRepair_Helper_dto.setLaborHours("0:0");
                        subWOIssueRepair_Helper_dto.setLaborCost("0.00");
                    }
                    if (subworkorderInfoDto.getIsStdPrice())
                        subWOIssueRepair_Helper_dto.setLaborCostType("SC");
                    else
                        subWOIssueRepair_Helper_dto.setLaborCostType("AHC");
                    subWOIssueRepair_Helper_dto.setIssueRepairId(rand_id);
                    subWOIssueRepair_Helper_dto.setLaborType("H");
                    subWOIssueRepair_Helper_dto.setLaborDescription("");
                    subWOIssueRepair_Helper_dto.setIsActive(true);
                    subWOIssueRepair_Helper_dto.setIsDefault(true);
                    subWOIssueRepair_Helper_dto.setIsWarranty(false);
                    subWOIssueRepair_Helper_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    subWOIssueRepair_Helper_dto.setCreatedBy(UsernName);
                    subWOIssueRepair_Helper_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWOIssueRepair_Helper_dto.setModifiedBy(UsernName);
                    subWOIssueRepair_Helper_dto.setCreatedByDevice("Mobile");

                    Gson gson_Labour_Helper = new Gson();
                    JSONObject contact_object_Labour_Helper = new JSONObject(gson_Labour_Helper.toJson(subWOIssueRepair_Helper_dto, SubWOIssueRepairLabourDTO.class));
                    result = dpsFunctionFlow.addMechanical_SubWO_Repair_Labour(contact_object_Labour_Helper);
                    Log.e("----", "---add_sub_wo_repair_helper_obj---->" + result);

                    if (isStandard) {
                        // Parts are looked up by the chosen repair's RepairMasterId in the local
                        // part-master table.
                        JSONArray allpartfromRepair = dpsFunctionFlow.getAllPartsofRepair_By_RepairMasterID("TABLE_MECHANICAL_REPAIR_PART_MASTER", ParameterUtill.RepairMasterId, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
                        // The inventory list is fetched once, before the part loop, and reused for
                        // every part.
                        ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsDTO_list = DpsFunctionFlow.getInventoryItemsMaster();
                        for (int i = 0; i < allpartfromRepair.length(); i++) {
                            // Each part has its own try, so one malformed part row is logged and
                            // skipped without stopping the remaining parts.
                            try {
                                JSONObject allpartfromRepair_obj = allpartfromRepair.getJSONObject(i);
                                RepairPartMasterDTO repaipartMasterDTO = new Gson().fromJson("" + allpartfromRepair_obj, RepairPartMasterDTO.class);
                                String partcode = repaipartMasterDTO.getPartCode();

                                // There is no break here, so every inventory item whose SysName
                                // equals the part code (ignoring case) adds its own part row.
                                for (int j = 0; j < InventoryItemsDTO_list.size(); j++) {
                                    if (InventoryItemsDTO_list.get(j).getSysName().equalsIgnoreCase(partcode)) {
                                        DPServiceMasters.InventoryItemsDTO inventoryItemsDTO = InventoryItemsDTO_list.get(j);
                                        SubWOIssueRepairPartDTO subWOIssueRepair_Part_dto = new SubWOIssueRepairPartDTO();
                                        subWOIssueRepair_Part_dto.setWorkorderId(WorkOrderID);
                                        subWOIssueRepair_Part_dto.setSubWorkOrderId(SubWorkOrderID);
                                        subWOIssueRepair_Part_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                                        subWOIssueRepair_Part_dto.setIssueRepairPartId(CommonFunction.getUniqueID());

                                        subWOIssueRepair_Part_dto.setIssueRepairId(rand_id);
                                        subWOIssueRepair_Part_dto.setPartType("Standard");
                                        subWOIssueRepair_Part_dto.setPartCode(InventoryItemsDTO_list.get(j).getSysName());
                                        subWOIssueRepair_Part_dto.setPartName(inventoryItemsDTO.getName());
                                        subWOIssueRepair_Part_dto.setPartDesc(inventoryItemsDTO.getDescription());

                                        subWOIssueRepair_Part_dto.setQty(repaipartMasterDTO.getQty());
                                        // ActualQty starts equal to the planned Qty from the part
                                        // master, and the multiplier starts at 1.0.
                                        subWOIssueRepair_Part_dto.setActualQty(repaipartMasterDTO.getQty());
                                        subWOIssueRepair_Part_dto.setUnitPrice(InventoryItemsDTO_list.get(j).getLookupPrice());
                                        subWOIssueRepair_Part_dto.setIsActive(true);
                                        subWOIssueRepair_Part_dto.setIsDefault(true);
                                        subWOIssueRepair_Part_dto.setIsWarranty(false);
                                        subWOIssueRepair_Part_dto.setSerialNumber("");
                                        subWOIssueRepair_Part_dto.setModelNumber("");

                                        subWOIssueRepair_Part_dto.setManufacturer("");
                                        subWOIssueRepair_Part_dto.setInstallationDate("");
                                        subWOIssueRepair_Part_dto.setMultiplier(1.0);
                                        subWOIssueRepair_Part_dto.setIsCompleted(false);
                                        subWOIssueRepair_Part_dto.setCustomerFeedback(false);
                                        subWOIssueRepair_Part_dto.setIsAddedAfterApproval(false);
                                        subWOIssueRepair_Part_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                        subWOIssueRepair_Part_dto.setCreatedBy(UsernName);
                                        subWOIssueRepair_Part_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                        subWOIssueRepair_Part_dto.setModifiedBy(UsernName);
                                        subWOIssueRepair_Part_dto.setCreatedByDevice("Mobile");

                                        Gson gson_Labour_Part = new Gson();
                                        JSONObject contact_object_Labour_Part = new JSONObject(gson_Labour_Part.toJson(subWOIssueRepair_Part_dto, SubWOIssueRepairPartDTO.class));
                                        result = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(contact_object_Labour_Part);
                                        Log.e("----", "---add_sub_wo_repair_part_obj---->" + result);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try block, so the toast appears even when a save above
                // threw and was only logged.
                Toast.makeText(mcontext, "Repair added successfully", Toast.LENGTH_SHORT).show();
            }
        });
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        // Repairs offered are those of the appointment's department. Their order after the
        // placeholder is the order returned by the table query.
        JSONArray allRepairs = dpsFunctionFlow.getAllRepairsByDepartmentSysname("TABLE_MECHANICAL_REPAIR_MASTER", appointmentInfoDto.getDepartmentSysName());
        List<RepairMasterDTO> RepairMasterDTO_list = new Gson().fromJson(allRepairs.toString(), new TypeToken<List<RepairMasterDTO>>() {
        }.getType());
        for (int i = 0; i < RepairMasterDTO_list.size(); i++) {
            repairnames_list.add(RepairMasterDTO_list.get(i).getRepairName());
        }
        repairmaster_dto_list.addAll(RepairMasterDTO_list);


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, repairnames_list);
        repair_spn.setAdapter(dataAdapter);
        repair_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder row clears the amount instead of estimating.
                if (position == 0) {
                    repairamount_edtxt.setText("");
                } else {
                    // Hourly rates of the repair's department
                    JSONArray HRC_Master = dpsFunctionFlow.getActualHoursBy_DepartmentSysname("TABLE_MECHANICAL_HOURSCONFIG_MASTER", ParameterUtill.DepartmentSysName, repairmaster_dto_list.get(position).getDepartmentSysName());
                    String labourHourlyRate = "00.00";
                    String helperHourlyRate = "00.00";
                    if (HRC_Master.length() > 0) {
                        // Only the first hours-config row for the department is read. With no
                        // rows, both rates stay "00.00", so labour and helper cost come to 0.
                        for (int i = 0; i < 1; i++) {
                            try {
                                // Standard pricing reads StdPrice and HelperStdPrice. Otherwise
                                // the after-hours columns are used.
                                if (subworkorderInfoDto.getIsStdPrice()) {
                                    labourHourlyRate = HRC_Master.getJSONObject(i).getString("StdPrice");
                                    helperHourlyRate = HRC_Master.getJSONObject(i).getString("HelperStdPrice");
                                } else {
                                    labourHourlyRate = HRC_Master.getJSONObject(i).getString("AftHrsStdPrice");
                                    helperHourlyRate = HRC_Master.getJSONObject(i).getString("HelperAftHrsStdPrice");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Labour, helper and parts cost of the chosen repair
                    String labourHours = repairmaster_dto_list.get(position).getLaborHours();
                    // Hours are expected as "H:M:S", with "0:0:0" given to checkString as the
                    // fallback. The split tolerates spaces around the colons. A value with fewer
                    // than three parts throws here, because this step is not inside a try.
                    String labourHours_str = CommonFunction.checkString(labourHours, "0:0:0");

                    String helperHours = repairmaster_dto_list.get(position).getHelperHours();
                    String helperHours_str = CommonFunction.checkString(helperHours, "0:0:0");

                    double labourTotal = 0.0, helperTotal = 0.0, partsTotal = 0.0, parttotal = 0.0;

                    List<String> labourHRS = Arrays.asList(labourHours_str.split("\\s*:\\s*"));
                    // Converts to seconds, then to hours, then multiplies by the rate. For
                    // example, "1:30:0" is 5400 s, which is 1.5 h, and at a rate of 40 that gives
                    // 60.0.
                    labourTotal = Double.parseDouble((labourHRS.get(0))) * 60 * 60;
                    labourTotal = labourTotal + (Double.parseDouble(labourHRS.get(1))) * 60;
                    labourTotal = labourTotal + Double.parseDouble(labourHRS.get(2));
                    labourTotal = labourTotal / 3600;
                    labourTotal = labourTotal * (Double.parseDouble(labourHourlyRate));

                    List<String> helperHRS = Arrays.asList(helperHours_str.split("\\s*:\\s*"));
                    helperTotal = Double.parseDouble(helperHRS.get(0)) * 60 * 60;
                    helperTotal = helperTotal + ((Double.parseDouble(helperHRS.get(1))) * 60);
                    helperTotal = helperTotal + Double.parseDouble(helperHRS.get(2));
                    helperTotal = helperTotal / 3600;
                    helperTotal = helperTotal * (Double.parseDouble(helperHourlyRate));

                    JSONArray allpartfromRepair = dpsFunctionFlow.getAllPartsofRepair_By_RepairMasterID("TABLE_MECHANICAL_REPAIR_PART_MASTER", ParameterUtill.RepairMasterId, repairmaster_dto_list.get(position).getRepairMasterId());
                    for (int i = 0; i < allpartfromRepair.length(); i++) {
                        try {
                            JSONObject allpartfromRepair_obj = allpartfromRepair.getJSONObject(i);

                            String partCode = allpartfromRepair_obj.getString("PartCode");
                            ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsDTO_list = DpsFunctionFlow.getInventoryItemsMaster();
                            double uniteprice = 0.0;
                            for (int j = 0; j < InventoryItemsDTO_list.size(); j++) {
                                // In this estimate the unit price comes from the first item whose
                                // CategorySysName matches the part code. With no match the price
                                // stays 0, so that part adds nothing.
                                if (InventoryItemsDTO_list.get(j).getCategorySysName().equalsIgnoreCase(partCode)) {
                                    uniteprice = InventoryItemsDTO_list.get(j).getLookupPrice();
                                    break;
                                }
                            }
                            // Line cost is unit price times Qty. For example, 12.5 × "2" gives
                            // 25.0. A non-numeric Qty is caught, and only that part is left out.
                            uniteprice = uniteprice * (Double.parseDouble(allpartfromRepair_obj.getString("Qty")));
                            parttotal = parttotal + uniteprice;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    partsTotal = parttotal;
                    // CostAdjustment must parse as a number. It is added unchanged on top of the
                    // labour, helper and parts totals.
                    double repair_price = (Double.parseDouble(repairmaster_dto_list.get(position).getCostAdjustment()));

                    // The total is labour + helper + parts + adjustment. For example, 60 + 20 + 25
                    // + 10 gives 105.0. It is written unrounded through String.valueOf, so the
                    // field can show many decimals.
                    labourTotal = labourTotal + helperTotal + partsTotal + repair_price;
                    repairamount_edtxt.setText(String.valueOf(labourTotal));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The standard option shows the repair spinner. Any other option shows the free-text
        // repair name instead. Save checks the same radio id to pick the path.
        TimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                if (group.findViewById(checkedId) == standard_radio_btn) {
                    Repair_lout.setVisibility(View.VISIBLE);
                    RepairName_lout.setVisibility(View.GONE);
                } else {
                    Repair_lout.setVisibility(View.GONE);
                    RepairName_lout.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();

    }


}
