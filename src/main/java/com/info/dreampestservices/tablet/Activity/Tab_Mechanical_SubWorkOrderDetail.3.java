package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairLabourDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that lists the issues of one sub work order, with their repairs, labour and parts.
 * Building each issue row also recalculates the repair costs and writes them back to the local
 * database.
 */
public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements OnClickListener, OnTouchListener {
    
    /**
     * The issue DTOs. The add repair button reads this list by the row's listIndex, so its order
     * must match the order in which rows are added.
     */
    public static ArrayList<SubWorkOrderIssueDTO> issuedtoList;
    /**
     * The four lists below are parallel. Entry i of each belongs to the same issue row because
     * addIssueToView appends to all four together. Clearing or reordering one without the others
     * breaks the header lookup in issuevisible.
     */
    public static ArrayList<View> issue_view_list;
    public static ArrayList<RelativeLayout> issue_Headerlout_List;
    public static ArrayList<ImageView> issue_Headerimage_List;
    public static ArrayList<LinearLayout> issue_Hiddenlout_List;
    boolean click_restriction = false;
    private Activity mcontext;
    private LinearLayout IssueRootLout;
    private String WorkOrderID, SubWorkOrderID;
    private Gson gson;
    private DpsFunctionFlow dpsFunctionFlow;
    private String companyKey;
    private Boolean isExpand = false;
    private String issuerepairId_fromAddPart_Labor;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;

    

    
    /**
     * Inflates one issue row and adds a child row for each stored repair. For each repair it
     * recomputes labour and part costs, saves the new costs and amount, then appends the issue row
     * to IssueRootLout and to the parallel lists. A repair whose processing throws is skipped, and
     * the loop goes on with the next one.
     */
    public void addIssueToView(final SubWorkOrderIssueDTO subworkorderissue_dto, final int listIndex) {
        final LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.tab_mechanical_issue_row, null);
        view.setBackgroundResource(R.drawable.product_item_background);
        
        Log.e("view added", "...." + new Gson().toJson(subworkorderissue_dto, SubWorkOrderIssueDTO.class));
        
        
        final TextView IssueNameTxt = (TextView) view.findViewById(R.id.IssueNameTxt);

        final RelativeLayout IssueAccordian_Header = (RelativeLayout) view.findViewById(R.id.IssueAccordian_Header);

        final LinearLayout IssueHidden_lout = (LinearLayout) view.findViewById(R.id.IssueHidden_lout);

        final ImageView IssueAccordian_Img = (ImageView) view.findViewById(R.id.IssueAccordian_Img);

        final Button btnAddRepair = (Button) view.findViewById(R.id.btnAddRepair);

        
        // The equipment suffix is added only when a name is present, so "Leak" plus equipment
        // "Pump" gives "Leak : Pump", and without equipment just "Leak".
        String equipmentDetails = CommonFunction.checkString(subworkorderissue_dto.getEquipmentName(), "");
        if (!equipmentDetails.equals("")) {
            equipmentDetails = " : " + CommonFunction.checkString(subworkorderissue_dto.getEquipmentName(), "");
        }

        IssueNameTxt.setText(subworkorderissue_dto.getServiceIssue() + equipmentDetails);

        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWoId_SubwoId_SubWoIssueId("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, subworkorderissue_dto.getSubWorkOrderIssueId());
        // The boolean matches the warranty flag, and the number picks the labour type: 2 is used
        // for "H" labour and 1 for all other labour. The four rates are taken once per issue and
        // shared by all its repairs.
        String hourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, true, 2);
        String nonsthourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, false, 2);
        String thourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, true, 1);
        String nonssthourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, false, 1);
        
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final JSONObject posjson = jsonArray.getJSONObject(i);

                final Gson gson = new Gson();
                final SubWOIssueRepairDTO repair_dto = gson.fromJson(posjson + "", SubWOIssueRepairDTO.class);

                JSONArray labour_arr = dpsFunctionFlow.getLabour_Parts("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, subworkorderissue_dto.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, repair_dto.getIssueRepairId());
                // This query returns only parts not added after approval. The loop below checks
                // that flag again before pricing.
                JSONArray part_arr = dpsFunctionFlow.getLabour_Parts_IsAddedAfterApprovalFalse("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, subworkorderissue_dto.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, repair_dto.getIssueRepairId());
                
                List<SubWOIssueRepairLabourDTO> list_labour_parts = new Gson().fromJson(labour_arr.toString(), new TypeToken<List<SubWOIssueRepairLabourDTO>>() {
                }.getType());
                final List<SubWOIssueRepairPartDTO> list_part = new Gson().fromJson(part_arr.toString(), new TypeToken<List<SubWOIssueRepairPartDTO>>() {
                }.getType());

                /* for only repair info*/
                View repairview = inflater.inflate(R.layout.tab_mechanical_repair_row, null);
                repairview.setBackgroundResource(R.drawable.product_item_background);

                final TextView RepairTxt = (TextView) repairview.findViewById(R.id.RepairTxt);
                final TextView LRTxt = (TextView) repairview.findViewById(R.id.LRTxt);
                final TextView HLRTxt = (TextView) repairview.findViewById(R.id.HLRTxt);
                final TextView PartTxt = (TextView) repairview.findViewById(R.id.PartTxt);
                final TextView AmountTxt = (TextView) repairview.findViewById(R.id.AmountTxt);
                final TextView DescriptionTxt = (TextView) repairview.findViewById(R.id.DescriptionTxt);

                final Button EditPart_btn = (Button) repairview.findViewById(R.id.EditPart_btn);
                final Button EditLabour_btn = (Button) repairview.findViewById(R.id.EditLabour_btn);
                final Button DeleteRepair_btn = (Button) repairview.findViewById(R.id.DeleteRepair_btn);

                final EditText QtyTxt = (EditText) repairview.findViewById(R.id.QtyTxt);

                final TextView TotalAmountTxt = (TextView) repairview.findViewById(R.id.TotalAmountTxt);

                RepairTxt.setText(repair_dto.getRepairName());
                DescriptionTxt.setText(repair_dto.getRepairDesc());

                // The quantity is set before the watcher is attached, so this initial text does
                // not write to the database.
                QtyTxt.setText(repair_dto.getQty());
                ArrayList<Object> list = new ArrayList<>();
                list.add(AmountTxt);
                list.add(TotalAmountTxt);
                list.add(repair_dto);
                // The tag order is AmountTxt, TotalAmountTxt, repair DTO, and afterTextChanged
                // reads it in that order.
                QtyTxt.setTag(list);
                QtyTxt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        ArrayList<Object> list = (ArrayList<Object>) QtyTxt.getTag();
                        // The per-unit amount is read from whatever AmountTxt shows when the text
                        // changes, which includes the non-standard override applied further down.
                        double amount = Double.parseDouble(CommonFunction.checkString(((TextView) list.get(0)).getText().toString(), "0"));
                        TextView TotalAmountTxt = (TextView) list.get(1);

                        int qty = Integer.parseInt(CommonFunction.checkString(s.toString(), "0"));
                        // A quantity of 0 shows the total for a single unit and is not saved, so
                        // the stored quantity keeps its previous value.
                        if (qty == 0) {
                            CommonFunction.showMessage("Quantity should be greater than 0.", mcontext);
                            TotalAmountTxt.setText(CommonFunction.round_string(amount * 1, 2) + "");
                        } else {
                            // For example, 3 units at 40.50 show 121.50, and 3 is saved as the
                            // repair quantity.
                            TotalAmountTxt.setText(CommonFunction.round_string(qty * amount, 2) + "");
                            SubWOIssueRepairDTO repair_dto = (SubWOIssueRepairDTO) list.get(2);
                            dpsFunctionFlow.updateRepairQty(WorkOrderID, SubWorkOrderID, repair_dto.getSubWorkOrderIssueId(), repair_dto.getIssueRepairId(), qty + "");
                        }
                    }
                });
                double labor_cost = 0;
                for (int l = 0; l < list_labour_parts.size(); l++) {
                    SubWOIssueRepairLabourDTO labourDTO = list_labour_parts.get(l);
                    // "H" labour fills HLRTxt and all other labour fills LRTxt. When a repair has
                    // several rows of the same type, the last row's hours stay on screen.
                    if (labourDTO.getLaborType().equalsIgnoreCase("H")) {
                        HLRTxt.setText(CommonFunction.getHours_WithOutSeconds(labourDTO.getLaborHours()));
                        double cost = 0;
                        if (labourDTO.getIsWarranty()) {
                            cost = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(labourDTO.getLaborHours().toString(), hourly_rate), 2);
                        } else {
                            cost = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(labourDTO.getLaborHours().toString(), nonsthourly_rate), 2);
                        }
                        // Warranty labour still gets its cost calculated and stored, but it is
                        // left out of the repair total.
                        if (!labourDTO.getIsWarranty()) {
                            labor_cost = labor_cost + cost;
                        }

                        // The recalculated cost is saved on every build, so a change in rates
                        // reaches the stored labour rows the next time the screen is built.
                        labourDTO.setLaborCost(String.valueOf(cost));
                        JSONObject labourOBJ = new JSONObject(new Gson().toJson(labourDTO, SubWOIssueRepairLabourDTO.class));
                        int updatelabour = dpsFunctionFlow.updateLabour(labourOBJ, labourDTO.getWorkorderId(), labourDTO.getSubWorkOrderId(), labourDTO.getSubWorkOrderIssueId(), labourDTO.getIssueRepairId(), labourDTO.getIssueRepairLaborId());
                        Log.e("Update Helper", "---->" + updatelabour);
                    } else {
                        LRTxt.setText(CommonFunction.getHours_WithOutSeconds(labourDTO.getLaborHours()));
                        double cost = 0;
                        if (labourDTO.getIsWarranty()) {
                            cost = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(labourDTO.getLaborHours().toString(), thourly_rate), 2);
                        } else {
                            cost = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(labourDTO.getLaborHours().toString(), nonssthourly_rate), 2);
                        }
                        if (!labourDTO.getIsWarranty()) {
                            labor_cost = labor_cost + cost;
                        }

                        labourDTO.setLaborCost(String.valueOf(cost));
                        JSONObject labourOBJ = new JSONObject(new Gson().toJson(labourDTO, SubWOIssueRepairLabourDTO.class));
                        int updateLabour = dpsFunctionFlow.updateLabour(labourOBJ, labourDTO.getWorkorderId(), labourDTO.getSubWorkOrderId(), labourDTO.getSubWorkOrderIssueId(), labourDTO.getIssueRepairId(), labourDTO.getIssueRepairLaborId());
                        Log.e("Update Labor", "---->" + updateLabour);
                    }
                }

                String part_data = "";
                double part_cost = 0.0;
                for (int p = 0; p < list_part.size(); p++) {
                    SubWOIssueRepairPartDTO partDTO = list_part.get(p);
                    if (!partDTO.getIsAddedAfterApproval()) {
                        // This builds a list such as "Filter(Qty-2), Belt(Qty-1), ". The trailing
                        // ", " is cut off after the loop.
                        part_data = part_data + partDTO.getPartName() + "(Qty-" + partDTO.getQty() + "), ";
                        List<Double> pricelist = new ArrayList<Double>();
                        if (partDTO.getPartType().equals("Standard")) {
                            // Standard parts pass "true" and non-standard parts pass "false". From
                            // the returned list, index 0 is added to the part total, index 1 is
                            // stored as the unit price, and index 2 is stored as the multiplier.
                            pricelist = CommonFunction.calculate_standard_parts_price(partDTO.getPartCode(), appointmentInfoDto.getDepartmentSysName(), partDTO.getQty() + "", "true", this.gson, dpsFunctionFlow, appointmentInfoDto, partDTO.getUnitPrice() + "",partDTO.getIsChangeStdPartPrice(), partDTO.getPartCategorySysName());
                        } else {
                            pricelist = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(), partDTO.getQty() + "", "false", partDTO.getUnitPrice() + "", this.gson, dpsFunctionFlow, appointmentInfoDto, partDTO.getPartCategorySysName());
                        }
                        part_cost = part_cost + pricelist.get(0);
                        partDTO.setUnitPrice(pricelist.get(1));
                        partDTO.setMultiplier(pricelist.get(2));
                        JSONObject partOBJ = new JSONObject(new Gson().toJson(partDTO, SubWOIssueRepairPartDTO.class));
                        int updatePart = dpsFunctionFlow.updatePart(partOBJ, partDTO.getWorkorderId(), partDTO.getSubWorkOrderId(), partDTO.getSubWorkOrderIssueId(), partDTO.getIssueRepairId(), partDTO.getIssueRepairPartId());
                        Log.e("Update Part", "------->" + updatePart);
                    }

                }

                if (part_data.endsWith(", ")) {
                    int index = part_data.length() - 2;
                    part_data = part_data.substring(0, index);
                }

                String costAdjustment = repair_dto.getCostAdjustment();
                String partCostAdjustment = repair_dto.getPartCostAdjustment();
                // A missing adjustment falls back to "00.00", which parses as 0.0.
                double repair_CostAdjustment = Double.parseDouble(CommonFunction.checkString(costAdjustment, "00.00"));
                double part_CostAdjustment = Double.parseDouble(CommonFunction.checkString(partCostAdjustment, "00.00"));

                PartTxt.setText(part_data);
                String total_amount = "";
                // Without labour cost only the part adjustment applies. For example, parts 100,
                // part adjustment 5 and repair adjustment 10 give 105.00. With labour of 50 the
                // same values give 165.00.
                if (labor_cost == 0) {
                    total_amount = CommonFunction.round_string(labor_cost + part_cost + part_CostAdjustment, 2);
                } else {
                    total_amount = CommonFunction.round_string(labor_cost + part_cost + repair_CostAdjustment + part_CostAdjustment, 2);
                }

                AmountTxt.setText(total_amount);

                String qtystr = repair_dto.getQty();
                // A missing quantity counts as 0, which makes the row total 0.00.
                int quantity = Integer.parseInt(CommonFunction.checkString(qtystr, "0"));
                double total_amount_int = Double.parseDouble(CommonFunction.checkString(total_amount, "0"));
                TotalAmountTxt.setText(CommonFunction.round_string(total_amount_int * quantity, 2) + "");

                // Non-standard repair without labour and parts: use the amounts stored on the repair itself
                if (CommonFunction.checkString(repair_dto.getRepairMasterId(), "").equals("") && (labor_cost == 0 & part_cost == 0)) {
                    String nonStdLaborAmt = CommonFunction.checkString(repair_dto.getNonStdLaborAmt(), "00.00");
                    String nonStdPartAmt = CommonFunction.checkString(repair_dto.getNonStdPartAmt(), "00.00");
                    String non_std_repair_amt = CommonFunction.checkString(repair_dto.getNonStdRepairAmt(), "");
                    if (Double.parseDouble(nonStdLaborAmt) != 0 || Double.parseDouble(nonStdPartAmt) != 0) {
                        // This sum is not rounded before it is saved below. For example, 12.5 +
                        // 7.25 is stored as "19.75".
                        total_amount = Double.parseDouble(nonStdLaborAmt) + Double.parseDouble(nonStdPartAmt) + "";
                        AmountTxt.setText(CommonFunction.round_string(Double.valueOf(total_amount), 2) + "");
                        TotalAmountTxt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(total_amount, "0")) * quantity, 2) + "");
                    } else {
                        total_amount = Double.parseDouble(non_std_repair_amt) + "";
                        AmountTxt.setText(CommonFunction.round_string(Double.parseDouble(total_amount), 2) + "");
                        TotalAmountTxt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(total_amount, "0")) * quantity, 2) + "");
                    }
                    HLRTxt.setText("00:00");
                    LRTxt.setText("00:00");
                }

                // The saved amount is per unit. The quantity multiplication is used only for
                // TotalAmountTxt.
                int repair_amount_updated = dpsFunctionFlow.update_Repair_Amount(WorkOrderID, SubWorkOrderID, subworkorderissue_dto.getSubWorkOrderIssueId(), repair_dto.getIssueRepairId(), total_amount + "");
                Log.e("-----", "-->" + repair_amount_updated);
                
                
                // The tag order is the repair JSON, the repair row view, and the issue's hidden
                // layout. The delete handler reads the tag in that order.
                ArrayList<Object> listTag = new ArrayList<>();
                listTag.add(posjson);
                listTag.add(repairview);
                listTag.add(IssueHidden_lout);
                DeleteRepair_btn.setTag(listTag);
                // The edit buttons carry the repair JSON as it was loaded. Quantity edits made on
                // screen after loading are not included in the DTO sent to the next screen.
                EditPart_btn.setTag(posjson);
                EditLabour_btn.setTag(posjson);
                EditLabour_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject posjson = (JSONObject) v.getTag();
                            SubWOIssueRepairDTO dto = new Gson().fromJson(posjson + "", SubWOIssueRepairDTO.class);

                            Intent intent = new Intent(mcontext, Tab_Mechanical_LabourActivity.class);
                            intent.putExtra("WorkOrderID", WorkOrderID);
                            intent.putExtra("SubWorkOrderID", SubWorkOrderID);
                            intent.putExtra("IssueRepairOBJ", dto);
                            // Request code 309 marks the result as coming from the labour screen.
                            startActivityForResult(intent, 309);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                
                
                EditPart_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            JSONObject posjson = (JSONObject) v.getTag();

                            SubWOIssueRepairDTO dto = new Gson().fromJson(posjson + "", SubWOIssueRepairDTO.class);
                            Intent intent = new Intent(mcontext, Tab_Mechanical_PartsActivity.class);
                            intent.putExtra("WorkOrderID", WorkOrderID);
                            intent.putExtra("SubWorkOrderID", SubWorkOrderID);
                            intent.putExtra("IssueRepairOBJ", dto);
                            // Request code 306 marks the result as coming from the parts screen.
                            startActivityForResult(intent, 306);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                
                

                DeleteRepair_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Ask before deleting the repair.
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
                        dialog.setTitle("Delete Repair");
                        dialog.setMessage("Are you sure you want to remove this repair?");
                        dialog.setIcon(android.R.drawable.ic_dialog_alert);
                        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The work order is marked notSynced before the deletes run, so
                                // the status changes even if a delete throws.
                                dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                                ArrayList<Object> list = (ArrayList<Object>) v.getTag();
                                Log.e("posjson", "--" + list.get(0));
                                Log.e("repairview", "--" + list.get(1));
                                Log.e("IssueHidden_lout", "--" + list.get(2));
                                try {
                                    JSONObject posjson = (JSONObject) list.get(0);
                                    SubWOIssueRepairDTO dto = new Gson().fromJson(posjson + "", SubWOIssueRepairDTO.class);
                                    // Deletes the repair, then its FR part rows, and only then
                                    // removes the row view. A failure leaves the row on screen.
                                    dpsFunctionFlow.deleteRepairByWOid_SubWOid_SubWOIssueID(WorkOrderID, SubWorkOrderID, dto.getSubWorkOrderIssueId(), dto.getIssueRepairId());
                                    dpsFunctionFlow.delete_FR_Part(WorkOrderID, SubWorkOrderID, dto.getSubWorkOrderIssueId(), dto.getIssueRepairId());

                                    View repairview = (View) list.get(1);
                                    LinearLayout IssueHidden_lout = (LinearLayout) list.get(2);
                                    IssueHidden_lout.removeView(repairview);
                                    IssueHidden_lout.invalidate();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });

                        // Do nothing.
                        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        final AlertDialog alert = dialog.create();
                        alert.show();

                    }
                });



                IssueHidden_lout.addView(repairview);
                Log.e("repair id_3", issuerepairId_fromAddPart_Labor+repair_dto.getIssueRepairId());
                // This reopens the issue that holds the repair last edited on the part or labour
                // screen, so it shows expanded after the rebuild.
                if (repair_dto.getIssueRepairId().equals(issuerepairId_fromAddPart_Labor)) {
                    isExpand = true;
                    IssueAccordian_Img.setBackgroundResource(R.drawable.minus_green_icon);
                    IssueHidden_lout.setVisibility(View.VISIBLE);
                }

                // On completed sub work orders the delete listener is cleared after it was set, so
                // the button does nothing.
                if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")||subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")){
                    DeleteRepair_btn.setOnClickListener(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        IssueHidden_lout.invalidate();
        IssueAccordian_Header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completed or CompletePending sub work orders can always be expanded for viewing.
                // Other statuses need click_restriction to be true first.
                if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")||subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")){
                    issuevisible(v);
                }else if(!click_restriction){
                    CommonFunction.showMessage("Please start job.",mcontext);
                }else{
                    issuevisible(v);
                }
            }

            private void issuevisible(View v) {
                RelativeLayout IssueAccordian_Header = (RelativeLayout) v;
                // The header is found by its position in the parallel lists, and that index is
                // used to pick the matching hidden layout and icon.
                if (issue_Headerlout_List.contains(IssueAccordian_Header)) {
                    int index = issue_Headerlout_List.indexOf(IssueAccordian_Header);
                    LinearLayout IssueHidden_lout = issue_Hiddenlout_List.get(index);
                    ImageView IssueAccordian_Img = issue_Headerimage_List.get(index);

                    if (IssueHidden_lout.getVisibility() == View.VISIBLE) {
                        isExpand = false;
                        // Collapsing clears the remembered repair id, so the next rebuild does not
                        // expand this issue again on its own.
                        issuerepairId_fromAddPart_Labor="";
                        IssueAccordian_Img.setBackgroundResource(R.drawable.plus_green_icon);
                        IssueHidden_lout.setVisibility(View.GONE);
                        IssueHidden_lout.invalidate();
                    } else {
                        isExpand = true;
                        IssueAccordian_Img.setBackgroundResource(R.drawable.minus_green_icon);
                        IssueHidden_lout.setVisibility(View.VISIBLE);
                        IssueHidden_lout.invalidate();
                    }
                }
            }
        });
        
        btnAddRepair.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!click_restriction){
                    CommonFunction.showMessage("Please start job.",mcontext);
                }else{
                    // This passes the DTO at listIndex in the static list, not the DTO given to
                    // this method, so the two must refer to the same issue.
                    addRepairDialog(issuedtoList.get(listIndex));
                }


            }
        });

        // Adding repairs is disabled once the sub work order is Completed or CompletePending.
        if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")||subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")){
            btnAddRepair.setOnClickListener(null);
        }

        
        IssueRootLout.addView(view);
        IssueRootLout.invalidate();
        
        
        // All four lists are appended together so that index i refers to the same issue in each of
        // them.
        issue_view_list.add(view);
        issue_Headerlout_List.add(IssueAccordian_Header);
        issue_Headerimage_List.add(IssueAccordian_Img);
        issue_Hiddenlout_List.add(IssueHidden_lout);
        
    }

}
