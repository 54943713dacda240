package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.info.dreampestservices.dto.RepairLaborMasterDTO;
import com.info.dreampestservices.dto.RepairMasterDTO;
import com.info.dreampestservices.dto.RepairPartMasterDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairLabourDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private String WorkOrderID, SubWorkOrderID, UsernName;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    private Activity mcontext;
    private Gson gson;

    private LinearLayout IssueRootLout;
    /**
     * Read in addrepair to set the repair's labour id. It must be filled in the same order as
     * option_spn for the index to match.
     */
    ArrayList<RepairLaborMasterDTO> option_dto_list;

    /**
     * Builds and shows the add-repair dialog for one issue. On save it inserts a repair row, a
     * labour row and a helper row for that issue. For standard repairs it also inserts the default
     * part rows, then reloads the issue list.
     */
    private void addRepairDialog(final SubWorkOrderIssueDTO subworkorderissue_dto) {

        ArrayList<String> repair_name_list = new ArrayList<>();
        final ArrayList<RepairMasterDTO> repairmaster_dto_list = new ArrayList<>();
        // Index 0 is a placeholder in both lists, so a spinner position indexes
        // repairmaster_dto_list directly. Position 0 means no repair was chosen, and save rejects
        // it.
        repair_name_list.add("Select Repair");
        repairmaster_dto_list.add(new RepairMasterDTO());

        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addrepair_dialog);

        LinearLayout option_lout = dialog.findViewById(R.id.option_lout);
        Spinner option_spn = dialog.findViewById(R.id.option_spn);
        final EditText repairamount_edtxt = dialog.findViewById(R.id.repairamount_edtxt);
        final EditText Description_ed_text = dialog.findViewById(R.id.Description_ed_text);
        final EditText repairname_ed_text = dialog.findViewById(R.id.repairname_ed_text);
        final RadioButton standard_radio_btn = (RadioButton) dialog.findViewById(R.id.standard_radio_btn);
        final LinearLayout Repair_lout = dialog.findViewById(R.id.Repair_lout);
        final LinearLayout RepairName_lout = dialog.findViewById(R.id.RepairName_lout);
        final RadioGroup TimeRadioGroup = (RadioGroup) dialog.findViewById(R.id.TimeRadioGroup);
        final Spinner repair_spn = dialog.findViewById(R.id.repair_spn);
        final Button Savebtn = dialog.findViewById(R.id.Savebtn);
        final RadioGroup RepairAmountRadioGroup = (RadioGroup) dialog.findViewById(R.id.RepairAmountRadioGroup);
        final RadioButton TotalRepairCost_radio_btn = (RadioButton) dialog.findViewById(R.id.TotalRepairCost_radio_btn);
        final RadioButton SpecifyPartLaborCost_radio_btn = (RadioButton) dialog.findViewById(R.id.SpecifyPartLaborCost_radio_btn);
        final LinearLayout specifylaborpartcost_lout = dialog.findViewById(R.id.specifylaborpartcost_lout);
        final LinearLayout totalrepaircost_lout = dialog.findViewById(R.id.totalrepaircost_lout);

        final LinearLayout nonstandard_amount_lout = dialog.findViewById(R.id.nonstandard_amount_lout);
        final LinearLayout standard_amount_lout = dialog.findViewById(R.id.standard_amount_lout);
        final EditText nonstandard_totalcost_edtxt = dialog.findViewById(R.id.nonstandard_totalcost_edtxt);
        final EditText LaborCost_edtxt = dialog.findViewById(R.id.LaborCost_edtxt);
        final EditText PartCost_edtxt = dialog.findViewById(R.id.PartCost_edtxt);
        final EditText repairQty_edtxt = dialog.findViewById(R.id.repairQty_edtxt);
        final EditText totalrepairamount_edtxt = dialog.findViewById(R.id.totalrepairamount_edtxt);

        // Only the three cost fields have the decimal filter. Quantity has none because it is
        // parsed as an int.
        nonstandard_totalcost_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        LaborCost_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        PartCost_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        // These fields record themselves in focusableedtxt when they gain focus.
        repairQty_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        Description_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        repairname_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        nonstandard_totalcost_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());


        // Spinner touches are routed to this activity's onTouch.
        repair_spn.setOnTouchListener(this);
        option_spn.setOnTouchListener(this);

        RadioGroup.OnCheckedChangeListener RepairAmountRadioGroupe = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected

                RadioButton rb = group.findViewById(checkedId);

                if (rb == TotalRepairCost_radio_btn) {

                    totalrepaircost_lout.setVisibility(View.VISIBLE);
                    specifylaborpartcost_lout.setVisibility(View.GONE);
                    // Clearing the hidden mode's fields fires their watchers, which recompute the
                    // total to 0 until a new amount is typed. It also keeps stale values out of
                    // what save passes along.
                    LaborCost_edtxt.setText("");
                    PartCost_edtxt.setText("");

                } else if (rb == SpecifyPartLaborCost_radio_btn) {

                    totalrepaircost_lout.setVisibility(View.GONE);
                    specifylaborpartcost_lout.setVisibility(View.VISIBLE);
                    nonstandard_totalcost_edtxt.setText("");

                }

            }
        };
        RepairAmountRadioGroup.setOnCheckedChangeListener(RepairAmountRadioGroupe);
        //Qty Edittext
        repairQty_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty quantity is parsed with "0" as the fallback passed to checkString,
                // giving a total of 0. The total is cost × qty rounded to 2 places, e.g. 12.50 × 3
                // = 37.50.
                int qty = Integer.parseInt(CommonFunction.checkString(charSequence.toString(), "0"));

                // The total is computed from whichever inputs the current mode shows: the
                // read-only repair amount for standard, otherwise the non-standard total or labour
                // plus part.
                if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {

                    double repaircost = Double.parseDouble(CommonFunction.checkString(repairamount_edtxt.getText().toString(), "0"));

                    totalrepairamount_edtxt.setText("" + CommonFunction.round_string(repaircost * qty, 2));

                } else {

                    if (RepairAmountRadioGroup.getCheckedRadioButtonId() == R.id.TotalRepairCost_radio_btn) {

                        double repaircost = Double.parseDouble(CommonFunction.checkString(nonstandard_totalcost_edtxt.getText().toString(), "0"));

                        totalrepairamount_edtxt.setText("" + CommonFunction.round_string(repaircost * qty, 2));

                    } else {

                        double labourcost = Double.parseDouble(CommonFunction.checkString(LaborCost_edtxt.getText().toString(), "0"));
                        double partcost = Double.parseDouble(CommonFunction.checkString(PartCost_edtxt.getText().toString(), "0"));

                        // For example, labour 40 + part 15.25 at qty 2 gives 110.50.
                        totalrepairamount_edtxt.setText("" + CommonFunction.round_string((labourcost + partcost) * qty, 2));

                    }

                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        nonstandard_totalcost_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs2, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs2, int i, int i1, int i2) {
                double repaircost = Double.parseDouble(CommonFunction.checkString(cs2.toString(), "0"));
                // Quantity is parsed as an int and then widened to double for the multiplication.
                double qty = Integer.parseInt(CommonFunction.checkString(repairQty_edtxt.getText().toString(), "0"));

                totalrepairamount_edtxt.setText("" + CommonFunction.round_string(repaircost * qty, 2));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //SpecifyPartLaborCost Labour
        LaborCost_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs2, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs2, int i, int i1, int i2) {

                // Each cost watcher recomputes the total from its own new text plus the current
                // values of the other fields, so field edits can happen in any order.
                double labourcost = Double.parseDouble(CommonFunction.checkString(cs2.toString(), "0"));
                double partcost = Double.parseDouble(CommonFunction.checkString(PartCost_edtxt.getText().toString(), "0"));
                double qty = Integer.parseInt(CommonFunction.checkString(repairQty_edtxt.getText().toString(), "0"));

                totalrepairamount_edtxt.setText("" + CommonFunction.round_string((labourcost + partcost) * qty, 2));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //SpecifyPartLaborCost Part
        PartCost_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs2, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs2, int i, int i1, int i2) {

                double partcost = Double.parseDouble(CommonFunction.checkString(cs2.toString(), "0"));
                double labourcost = Double.parseDouble(CommonFunction.checkString(LaborCost_edtxt.getText().toString(), "0"));
                double qty = Integer.parseInt(CommonFunction.checkString(repairQty_edtxt.getText().toString(), "0"));

                totalrepairamount_edtxt.setText("" + CommonFunction.round_string((partcost + labourcost) * qty, 2));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String repairamount_str = repairamount_edtxt.getText().toString().trim();
                String Description_str = Description_ed_text.getText().toString().trim();
                String repairname_str = repairname_ed_text.getText().toString().trim();
                String repairQty_str = repairQty_edtxt.getText().toString().trim();

                // Quantity must be non-empty and not the literal "0" before either repair mode is
                // checked.
                if (repairQty_str.equals("")) {

                    CommonFunction.showMessage("Please enter repair quantity.", mcontext);

                } else if (repairQty_str.equals("0")) {
                    CommonFunction.showMessage("Quantity should be greater than 0.", mcontext);

                } else {
                    if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {

                        // Position 0 is the "Select Repair" placeholder.
                        if (repair_spn.getSelectedItemPosition() == 0) {
                            CommonFunction.showMessage("Please select repair.", mcontext);
                        } else {
                            // The dialog closes before the rows are written. The save itself runs
                            // synchronously on this click.
                            dialog.dismiss();
                            addrepair(true, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()), repairamount_str, Description_str, "", -1, null, null, null, repairQty_str);
                        }

                    } else {

                        if (repairname_str.equals("")) {

                            CommonFunction.showMessage("Please enter repair name.", mcontext);

                        } else {

                            dialog.dismiss();
                            // The checked id of the amount group is passed through so addrepair
                            // knows which non-standard amount fields apply. All three amount texts
                            // are sent regardless.
                            addrepair(false, null, repairamount_str, Description_str, repairname_str, RepairAmountRadioGroup.getCheckedRadioButtonId(), nonstandard_totalcost_edtxt.getText().toString(), LaborCost_edtxt.getText().toString(), PartCost_edtxt.getText().toString(), repairQty_str);

                        }

                    }

                }
            }

            private void addrepair(boolean isstandard, RepairMasterDTO repairmaster, String repairamount_str, String Description_str, String repairname_str, int selectedRepairType, String totalrepairamnt_str, String laborcost, String partcost, String repairQty_str) {
                // The work order is marked "notSynced" with the current EST time before any repair
                // rows are written.
                dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                // One id links the repair row to its labour, helper and part rows written below.
                final String IssueRepairId = CommonFunction.getUniqueID();
                //Main repair obj
                SubWOIssueRepairDTO repairinfo_dto = new SubWOIssueRepairDTO();
                repairinfo_dto.setWorkorderId(WorkOrderID);
                repairinfo_dto.setSubWorkOrderId(SubWorkOrderID);
                repairinfo_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                repairinfo_dto.setIssueRepairId(IssueRepairId);
                repairinfo_dto.setQty(repairQty_str);

                if (isstandard) {

                    repairinfo_dto.setRepairMasterId(repairmaster.getRepairMasterId());
                    repairinfo_dto.setRepairName(repairmaster.getRepairName());
                    repairinfo_dto.setCostAdjustment(repairmaster.getCostAdjustment());
                    repairinfo_dto.setPartCostAdjustment(repairmaster.getPartCostAdjustment());
                    try {
                        // If this query returns no rows, get(0) throws and is caught below, so
                        // RepairLaborId stays unset even when option_dto_list has entries.
                        JSONArray repairlabourmasters = dpsFunctionFlow.getLabour_Helper_Hours_RepairMaster("TABLE_MECHANICAL_REPAIR_LABOUR_MASTER", ParameterUtill.RepairMasterId, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId(), ParameterUtill.IsDefault, "true");
                        RepairLaborMasterDTO selected_labour_dto = gson.fromJson("" + repairlabourmasters.get(0), RepairLaborMasterDTO.class);
                        // This reads the activity field option_dto_list, not the lists of the same
                        // name declared further down, which are locals inside the labour, helper
                        // and part blocks.
                        if (option_dto_list != null && option_dto_list.size() > 0) {
                            repairinfo_dto.setRepairLaborId("" + option_dto_list.get(option_spn.getSelectedItemPosition()).getRepairLaborMasterId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    repairinfo_dto.setRepairAmt(repairamount_str);
                    // Standard repairs keep all three non-standard amounts at "0.0".
                    repairinfo_dto.setNonStdRepairAmt("0.0");
                    repairinfo_dto.setNonStdLaborAmt("0.0");
                    repairinfo_dto.setNonStdPartAmt("0.0");

                } else {

                    repairinfo_dto.setRepairMasterId("");
                    repairinfo_dto.setRepairName(repairname_str);
                    repairinfo_dto.setCostAdjustment("0");
                    // Non-standard repairs have no repair master and no labour option, so these
                    // ids are empty.
                    repairinfo_dto.setRepairLaborId("");

                    // If neither amount option is checked (id -1), no amount fields are set on a
                    // non-standard repair.
                    if (selectedRepairType == R.id.TotalRepairCost_radio_btn) {

                        repairinfo_dto.setNonStdRepairAmt(CommonFunction.checkString(totalrepairamnt_str, "0.0"));
                        repairinfo_dto.setNonStdLaborAmt("0.0");
                        repairinfo_dto.setNonStdPartAmt("0.0");
                        repairinfo_dto.setRepairAmt(totalrepairamnt_str);
                        Log.e("total_repaircost---", "---" + totalrepairamnt_str);

                    } else if (selectedRepairType == R.id.SpecifyPartLaborCost_radio_btn) {

                        repairinfo_dto.setNonStdRepairAmt("0.0");
                        repairinfo_dto.setNonStdLaborAmt(CommonFunction.checkString(laborcost, "0.0"));
                        repairinfo_dto.setNonStdPartAmt(CommonFunction.checkString(partcost, "0.0"));

                        // RepairAmt here is labour plus part for a single unit, not times
                        // quantity. For example, 40 + 15.25 stores "55.25", while the on-screen
                        // total for qty 2 shows 110.50.
                        double repaircost = Double.parseDouble(CommonFunction.checkString(laborcost, "0.0")) + Double.parseDouble(CommonFunction.checkString(partcost, "0.0"));
                        repairinfo_dto.setRepairAmt(String.valueOf(repaircost));
                        Log.e("repairamnt---", "---" + repaircost);

                    }

                }

                repairinfo_dto.setRepairDesc(Description_str);
                repairinfo_dto.setIsWarranty(false);
                repairinfo_dto.setIsCompleted(false);
                repairinfo_dto.setCustomerFeedback(true);
                repairinfo_dto.setIsActive(true);
                repairinfo_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                repairinfo_dto.setCreatedBy(UsernName);
                repairinfo_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                repairinfo_dto.setModifiedBy(UsernName);
                repairinfo_dto.setCreatedByDevice("Mobile");
                Log.e("----", "---CreatedDate---->" + CommonFunction.getCurrentDateTime());
                // Any exception from here on is only logged. Rows already inserted stay, and the
                // list reload and success toast below still run.
                try {

                    Gson gson_repairobj = new Gson();
                    String repair_jsonObj = gson_repairobj.toJson(repairinfo_dto, SubWOIssueRepairDTO.class);
                    Log.e("----", "---add_sub_wo_repair_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Repair(new JSONObject(repair_jsonObj)));

                    //Labour obj
                    SubWOIssueRepairLabourDTO repairlabouinfo_dto = new SubWOIssueRepairLabourDTO();
                    repairlabouinfo_dto.setWorkorderId(WorkOrderID);
                    repairlabouinfo_dto.setSubWorkOrderId(SubWorkOrderID);
                    repairlabouinfo_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                    repairlabouinfo_dto.setIssueRepairLaborId(CommonFunction.getUniqueID());

                    if (isstandard) {

                        // The third argument is 1 for the labour row here and 2 for the helper row
                        // below. The rate also depends on the sub work order's standard-price
                        // flag.
                        String hourly_rate_string = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getDepartmentSysName(), 1, subworkorderInfoDto.getIsStdPrice());
                        JSONArray repairlabourmasters = dpsFunctionFlow.getAllRepairlabourMasters(repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
                        ArrayList<RepairLaborMasterDTO> option_dto_list = new Gson().fromJson(repairlabourmasters.toString(), new TypeToken<List<RepairLaborMasterDTO>>() {
                        }.getType());

                        // Labour options are sorted by title, ignoring case, before being indexed
                        // with option_spn's position. The index only matches if the option spinner
                        // lists the same records in the same order.
                        Collections.sort(option_dto_list, new Comparator<RepairLaborMasterDTO>() {
                            public int compare(RepairLaborMasterDTO o1, RepairLaborMasterDTO o2) {
                                return o1.getRepairLaborTitle().compareToIgnoreCase(o2.getRepairLaborTitle());
                            }
                        });

                        RepairLaborMasterDTO selected_labour_dto = option_dto_list.get(option_spn.getSelectedItemPosition());
                        repairlabouinfo_dto.setLaborHours(selected_labour_dto.getLaborHours());
                        repairlabouinfo_dto.setLaborCost(CommonFunction.round_string(CommonFunction.getTotalPriceByHours_WithOutSeconds(selected_labour_dto.getLaborHours(), hourly_rate_string), 2));
                    } else {

                        // Non-standard repairs still get a labour row and a helper row, with
                        // "00:00" hours and a cost of "0.00".
                        repairlabouinfo_dto.setLaborHours("00:00");
                        repairlabouinfo_dto.setLaborCost("0.00");

                    }

                    // The cost type follows the sub work order's pricing flag: "SC" when standard
                    // pricing is set, otherwise "AHC".
                    if (subworkorderInfoDto.getIsStdPrice()) {
                        repairlabouinfo_dto.setLaborCostType("SC");
                    } else {
                        repairlabouinfo_dto.setLaborCostType("AHC");
                    }
                    repairlabouinfo_dto.setIssueRepairId(IssueRepairId);
                    // Labour and helper rows share the same DTO type and insert call, and only
                    // LaborType tells them apart: "L" for labour, "H" for helper.
                    repairlabouinfo_dto.setLaborType("L");
                    repairlabouinfo_dto.setLaborDescription("");
                    repairlabouinfo_dto.setIsActive(true);
                    repairlabouinfo_dto.setIsDefault(true);
                    repairlabouinfo_dto.setIsWarranty(false);
                    repairlabouinfo_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    repairlabouinfo_dto.setCreatedBy(UsernName);
                    repairlabouinfo_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    repairlabouinfo_dto.setModifiedBy(UsernName);
                    repairlabouinfo_dto.setCreatedByDevice("Mobile");

                    Gson gson_repairlabouobj = new Gson();
                    String labour_jsonObj = gson_repairlabouobj.toJson(repairlabouinfo_dto, SubWOIssueRepairLabourDTO.class);
                    Log.e("----", "---add_sub_wo_repair_labour_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Repair_Labour(new JSONObject(labour_jsonObj)));


                    //Helper obj
                    SubWOIssueRepairLabourDTO repairhelperinfo_dto = new SubWOIssueRepairLabourDTO();
                    repairhelperinfo_dto.setWorkorderId(WorkOrderID);
                    repairhelperinfo_dto.setSubWorkOrderId(SubWorkOrderID);
                    repairhelperinfo_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                    repairhelperinfo_dto.setIssueRepairLaborId(CommonFunction.getUniqueID());

                    if (isstandard) {

                        String hourly_rate_string = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getDepartmentSysName(), 2, subworkorderInfoDto.getIsStdPrice());
                        JSONArray repairlabourmasters = dpsFunctionFlow.getAllRepairlabourMasters(repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
                        ArrayList<RepairLaborMasterDTO> option_dto_list = new Gson().fromJson(repairlabourmasters.toString(), new TypeToken<List<RepairLaborMasterDTO>>() {
                        }.getType());

                        Collections.sort(option_dto_list, new Comparator<RepairLaborMasterDTO>() {
                            public int compare(RepairLaborMasterDTO o1, RepairLaborMasterDTO o2) {
                                return o1.getRepairLaborTitle().compareToIgnoreCase(o2.getRepairLaborTitle());
                            }
                        });

                        RepairLaborMasterDTO selected_labour_dto = option_dto_list.get(option_spn.getSelectedItemPosition());
                        repairhelperinfo_dto.setLaborHours(selected_labour_dto.getHelperHours());
                        repairhelperinfo_dto.setLaborCost(CommonFunction.round_string(CommonFunction.getTotalPriceByHours_WithOutSeconds(selected_labour_dto.getHelperHours(), hourly_rate_string), 2));
                    } else {

                        repairhelperinfo_dto.setLaborHours("00:00");
                        repairhelperinfo_dto.setLaborCost("0.00");

                    }

                    if (subworkorderInfoDto.getIsStdPrice()) {
                        repairhelperinfo_dto.setLaborCostType("SC");
                    } else {
                        repairhelperinfo_dto.setLaborCostType("AHC");
                    }
                    repairhelperinfo_dto.setIssueRepairId(IssueRepairId);
                    repairhelperinfo_dto.setLaborType("H");
                    repairhelperinfo_dto.setLaborDescription("");
                    repairhelperinfo_dto.setIsActive(true);
                    repairhelperinfo_dto.setIsDefault(true);
                    repairhelperinfo_dto.setIsWarranty(false);
                    repairhelperinfo_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    repairhelperinfo_dto.setCreatedBy(UsernName);
                    repairhelperinfo_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    repairhelperinfo_dto.setModifiedBy(UsernName);
                    repairhelperinfo_dto.setCreatedByDevice("Mobile");

                    Gson gson_repairhelperobj = new Gson();
                    String helper_jsonObj = gson_repairhelperobj.toJson(repairhelperinfo_dto, SubWOIssueRepairLabourDTO.class);
                    Log.e("----", "---add_sub_wo_repair_helper_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Repair_Labour(new JSONObject(helper_jsonObj)));

                    if (isstandard) {

                        JSONArray repairlabourmasters = dpsFunctionFlow.getAllRepairlabourMasters(repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
                        ArrayList<RepairLaborMasterDTO> option_dto_list = new Gson().fromJson(repairlabourmasters.toString(), new TypeToken<List<RepairLaborMasterDTO>>() {
                        }.getType());

                        Collections.sort(option_dto_list, new Comparator<RepairLaborMasterDTO>() {
                            public int compare(RepairLaborMasterDTO o1, RepairLaborMasterDTO o2) {
                                return o1.getRepairLaborTitle().compareToIgnoreCase(o2.getRepairLaborTitle());
                            }
                        });

                        RepairLaborMasterDTO selected_labour_dto = option_dto_list.get(option_spn.getSelectedItemPosition());
                        // Default parts are looked up by repair master and by the selected labour
                        // option, so changing the option changes which parts get written.
                        JSONArray parts_of_repair = dpsFunctionFlow.getAllPartsofRepair("TABLE_MECHANICAL_REPAIR_PART_MASTER", ParameterUtill.RepairMasterId, "" + selected_labour_dto.getRepairMasterId(), ParameterUtill.RepairLaborMasterId, "" + selected_labour_dto.getRepairLaborMasterId());

                        ArrayList<DPServiceMasters.InventoryItemsDTO> inv_part_dto_list = DpsFunctionFlow.getInventoryItemsMaster();

                        for (int i = 0; i < parts_of_repair.length(); i++) {
                            // Each part has its own try block, so one bad part is logged and the
                            // remaining parts are still written.
                            try {
                                JSONObject jsonObject = parts_of_repair.getJSONObject(i);
                                RepairPartMasterDTO repairpart = new Gson().fromJson("" + jsonObject, RepairPartMasterDTO.class);
                                String partcode = repairpart.getPartCode();

                                // Each part code is matched against inventory SysName, ignoring
                                // case. A part with no match writes no row, and every matching
                                // inventory item writes its own row.
                                for (int x = 0; x < inv_part_dto_list.size(); x++) {

                                    if (inv_part_dto_list.get(x).getSysName().equalsIgnoreCase(partcode)) {

                                        DPServiceMasters.InventoryItemsDTO inv_part_dto = inv_part_dto_list.get(x);

                                        SubWOIssueRepairPartDTO repairpartsinfo_dto = new SubWOIssueRepairPartDTO();
                                        repairpartsinfo_dto.setWorkorderId(WorkOrderID);
                                        repairpartsinfo_dto.setSubWorkOrderId(SubWorkOrderID);
                                        repairpartsinfo_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                                        repairpartsinfo_dto.setIssueRepairPartId(CommonFunction.getUniqueID());
                                        repairpartsinfo_dto.setIssueRepairId(IssueRepairId);
                                        repairpartsinfo_dto.setPartType("Standard");
                                        repairpartsinfo_dto.setPartCode(inv_part_dto_list.get(x).getSysName());
                                        repairpartsinfo_dto.setPartName(inv_part_dto.getName());
                                        // Name and description come from the inventory item, not
                                        // from the repair part master.
                                        repairpartsinfo_dto.setPartDesc(inv_part_dto.getDescription());
                                        // Qty and ActualQty both start at the repair part master's
                                        // quantity. The unit price comes from the inventory lookup
                                        // price.
                                        repairpartsinfo_dto.setQty(repairpart.getQty());
                                        repairpartsinfo_dto.setActualQty(repairpart.getQty());
                                        repairpartsinfo_dto.setUnitPrice(inv_part_dto_list.get(x).getLookupPrice());
                                        repairpartsinfo_dto.setIsActive(true);
                                        repairpartsinfo_dto.setIsDefault(true);
                                        repairpartsinfo_dto.setIsWarranty(false);
                                        repairpartsinfo_dto.setSerialNumber("");
                                        repairpartsinfo_dto.setModelNumber("");
                                        repairpartsinfo_dto.setManufacturer("");
                                        repairpartsinfo_dto.setInstallationDate("");
                                        repairpartsinfo_dto.setMultiplier(1.0);
                                        repairpartsinfo_dto.setIsCompleted(false);
                                        repairpartsinfo_dto.setCustomerFeedback(true);
                                        repairpartsinfo_dto.setIsAddedAfterApproval(false);
                                        repairpartsinfo_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                        repairpartsinfo_dto.setCreatedBy(UsernName);
                                        repairpartsinfo_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                        repairpartsinfo_dto.setModifiedBy(UsernName);
                                        repairpartsinfo_dto.setCreatedByDevice("Mobile");

                                        Gson gson_repairpartobj = new Gson();
                                        String part_jsonObj = gson_repairpartobj.toJson(repairpartsinfo_dto, SubWOIssueRepairPartDTO.class);
                                        Log.e("----", "---add_sub_wo_repair_part_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(new JSONObject(part_jsonObj)));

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

                // The issue list is rebuilt from storage so the new repair shows up. Old views are
                // removed first so issues are not listed twice.
                IssueRootLout.removeAllViews();
                IssueRootLout.invalidate();
                loadIssueList();

                Toast.makeText(mcontext, "Repair added successfully", Toast.LENGTH_SHORT).show();

            }
        });
        dialog.findViewById(R.id.Cancelbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Only repairs for the appointment's department are offered.
        JSONArray repairmaster_json_array = dpsFunctionFlow.getAllRepairsByDepartmentSysname("TABLE_MECHANICAL_REPAIR_MASTER", appointmentInfoDto.getDepartmentSysName());

        List<RepairMasterDTO> repairmaster__list = (List) new Gson().fromJson(repairmaster_json_array.toString(), new TypeToken<List<RepairMasterDTO>>() {
        }.getType());
        // Repairs are sorted by name before both the name list and the DTO list are filled, so the
        // spinner text and the DTO at each position stay paired.
        Collections.sort(repairmaster__list, new Comparator<RepairMasterDTO>() {
            @Override
            public int compare(RepairMasterDTO lhs, RepairMasterDTO rhs) {
                return lhs.getRepairName().compareToIgnoreCase(rhs.getRepairName());
            }
        });
        for (int i = 0; i < repairmaster__list.size(); i++) {
            repair_name_list.add(repairmaster__list.get(i).getRepairName());
        }
        // Added after the placeholder and in the same sorted order as the names, which keeps the
        // indices aligned.
        repairmaster_dto_list.addAll(repairmaster__list);

        ArrayAdapter<String> repairmaster_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, repair_name_list);
        repair_spn.setAdapter(repairmaster_adapter);
        repair_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder resets the description, amount and quantity (to "1")
                // and empties the option spinner.
                if (position == 0) {
                    Description_ed_text.setText("");
                    repairamount_edtxt.setText("0.00");
                    repairQty_edtxt.setText("1");
                    ArrayAdapter<String> option_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, new ArrayList<String>());
                    option_spn.setAdapter(option_adapter);
                } else {

                    Description_ed_text.setText(repairmaster_dto_list.get(position).getRepairDesc());
                    Description_ed_text.setSelection(Description_ed_text.getText().length());
                    // The spinner position is used directly as an index into repairmaster_dto_list
                    // because of the shared placeholder at 0.
                    calculate_amount(position, repairmaster_dto_list, repair_spn, repairamount_edtxt, option_spn, totalrepairamount_edtxt, repairQty_edtxt.getText().toString());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Radio Group repair Time
        RadioGroup.OnCheckedChangeListener radioGroupe = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected

                RadioButton rb = group.findViewById(checkedId);

                if (rb == standard_radio_btn) {

                    // Switching to standard puts the repair spinner back on its placeholder, so a
                    // repair must be chosen again.
                    repair_spn.setSelection(0);
                    Description_ed_text.setText("");
                    // The standard repair amount is never typed. It is only filled by code.
                    repairamount_edtxt.setEnabled(false);
                    repairamount_edtxt.setFocusable(false);
                    repairamount_edtxt.setFocusableInTouchMode(false);
                    repairamount_edtxt.setClickable(false);
                    Repair_lout.setVisibility(View.VISIBLE);
                    option_lout.setVisibility(View.VISIBLE);
                    RepairName_lout.setVisibility(View.GONE);
                    standard_amount_lout.setVisibility(View.VISIBLE);
                    nonstandard_amount_lout.setVisibility(View.GONE);
                    repairname_ed_text.requestFocus();

                } else {
                    // Switching to non-standard resets the name, description, amounts and
                    // quantity. Setting qty to "1" fires the quantity watcher.
                    repairname_ed_text.setText("");
                    Description_ed_text.setText("");
                    repairamount_edtxt.setText("0.00");
                    totalrepairamount_edtxt.setText("0.00");
                    repairQty_edtxt.setText("1");
                    repairamount_edtxt.setFocusable(false);
                    repairamount_edtxt.setEnabled(false);
                    repairamount_edtxt.setFocusableInTouchMode(false);
                    repairamount_edtxt.setClickable(false);
                    Repair_lout.setVisibility(View.GONE);
                    option_lout.setVisibility(View.GONE);
                    RepairName_lout.setVisibility(View.VISIBLE);
                    standard_amount_lout.setVisibility(View.GONE);
                    nonstandard_amount_lout.setVisibility(View.VISIBLE);

                }

            }
        };

        TimeRadioGroup.setOnCheckedChangeListener(radioGroupe);

        // Both amount fields start read-only. The total is only ever written by the watchers and
        // by the reset code.
        repairamount_edtxt.setEnabled(false);
        repairamount_edtxt.setFocusable(false);
        repairamount_edtxt.setFocusableInTouchMode(false);
        repairamount_edtxt.setClickable(false);
        totalrepairamount_edtxt.setEnabled(false);
        totalrepairamount_edtxt.setFocusable(false);
        totalrepairamount_edtxt.setFocusableInTouchMode(false);
        totalrepairamount_edtxt.setClickable(false);
        dialog.show();
    }

 /**
  * Remembers the EditText that most recently gained focus. Losing focus does not clear it.
  */
 private class MyFocusChangeListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusableedtxt = (EditText) v;
            }
        }
    }
}
