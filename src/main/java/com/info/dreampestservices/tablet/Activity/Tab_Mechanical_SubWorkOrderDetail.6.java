package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.LookupPricingMasterDTO;
import com.info.dreampestservices.dto.RepairLaborMasterDTO;
import com.info.dreampestservices.dto.RepairMasterDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener{
    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;
    private AppointmentInfoDto appointmentInfoDto;
    ArrayList<RepairLaborMasterDTO> option_dto_list;
    private SubWorkOrderDetailDTO subworkorderInfoDto;

    /**
     * Works out the hourly labour and helper rates for the repair at position. It then fills
     * spn_option with that repair's labour options, and each option choice recomputes the unit and
     * total amounts.
     */
    private void calculate_amount(final int position, final ArrayList<RepairMasterDTO> repairmaster_dto_list, Spinner repair_spn, final TextView repairamount_edtxt, Spinner spn_option, EditText totalrepairamount_edtxt, String qty) {
        //Labour And helper Price By hour
        JSONArray all_configMasters_data = dpsFunctionFlow.getActualHoursNew(repairmaster_dto_list.get(position).getCompanyKey(), repairmaster_dto_list.get(position).getDepartmentSysName(), appointmentInfoDto.getAccountNo(), appointmentInfoDto.getServiceAddressId(), appointmentInfoDto.getAddressSubType());
        String labourHours_1HrsRate = "0.0";
        String helperHours_1HrsRate = "0.0";
        repairmaster_dto_list.get(position).getCostAdjustment();
        // With no hour configuration, both rates stay "0.0", so labour and helper prices come out
        // as zero.
        if (all_configMasters_data.length() > 0) {
            // Only the first hour configuration is used
            for (int i = 0; i < 1; i++) {
                try {
                    // Standard price wins over holiday price, and holiday price wins over the
                    // after-hours rate.
                    if (subworkorderInfoDto.getIsStdPrice()) {
                        labourHours_1HrsRate = all_configMasters_data.getJSONObject(i).getString("StdPrice");
                        helperHours_1HrsRate = all_configMasters_data.getJSONObject(i).getString("HelperStdPrice");
                    } else {
                        if (subworkorderInfoDto.getIsHolidayHrs()) {
                            labourHours_1HrsRate = all_configMasters_data.getJSONObject(i).getString("HolidayLaborPrice");
                            helperHours_1HrsRate = all_configMasters_data.getJSONObject(i).getString("HolidayHelperPrice");
                        } else {

                            try {
                                String afterHrsDuration = subworkorderInfoDto.getAfterHrsDuration();
                                // The duration is expected as "start - end". The end time begins
                                // three characters past the separator, so "6:00 PM - 8:00 AM"
                                // splits into "6:00 PM" and "8:00 AM". A text without " - " throws
                                // here, and the rates stay at "0.0".
                                String startTime = afterHrsDuration.substring(0, afterHrsDuration.indexOf(" - "));
                                String endTime = afterHrsDuration.substring((afterHrsDuration.indexOf(" - ") + 3));
                                JSONArray afterHourRateMasters = dpsFunctionFlow.getAfterHourRate(all_configMasters_data.getJSONObject(i).getString("HourConfigMasterId"), CommonFunction.getTimeIn24Hours(startTime), CommonFunction.getTimeIn24Hours(endTime));
                                // Only the first matching after-hour rate row is used. An empty
                                // result throws, and the rates stay at "0.0".
                                AfterHourRateDTO afterhourrateDTO = new Gson().fromJson("" + afterHourRateMasters.get(0), AfterHourRateDTO.class);
                                labourHours_1HrsRate = "" + afterhourrateDTO.getLaborPrice();
                                helperHours_1HrsRate = "" + afterhourrateDTO.getHelperPrice();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        final String finalLabourHours_1HrsRate = labourHours_1HrsRate;
        final String finalHelperHours_1HrsRate = helperHours_1HrsRate;

        ArrayList<String> repair_spr = new ArrayList<String>();

        option_dto_list = new ArrayList<RepairLaborMasterDTO>();
        JSONArray repair_options = dpsFunctionFlow.getAllRepairlabourMasters(repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
        Gson gson = new Gson();
        ArrayList<RepairLaborMasterDTO> repair_options_dto_list = gson.fromJson(repair_options.toString(), new TypeToken<List<RepairLaborMasterDTO>>() {
        }.getType());
        // Options are sorted by title ignoring case. selected and position1 therefore index the
        // sorted list.
        Collections.sort(repair_options_dto_list, new Comparator<RepairLaborMasterDTO>() {
            @Override
            public int compare(RepairLaborMasterDTO lhs, RepairLaborMasterDTO rhs) {
                return lhs.getRepairLaborTitle().compareToIgnoreCase(rhs.getRepairLaborTitle());
            }
        });
        int selected = 0;
        for (int i = 0; i < repair_options_dto_list.size(); i++) {
            try {
                RepairLaborMasterDTO repairLaborMasterDTO = repair_options_dto_list.get(i);
                repair_spr.add(repairLaborMasterDTO.getRepairLaborTitle());
                // The title and the DTO are added before the default check. This keeps spinner
                // positions and option_dto_list indexes in step even when getIsDefault throws.
                option_dto_list.add(repairLaborMasterDTO);
                // When several options are marked default, the last one wins.
                if (repairLaborMasterDTO.getIsDefault().equals("true")) {
                    selected = i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        spn_option.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, repair_spr));
        spn_option.setSelection(selected);
        spn_option.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                RepairMasterDTO repairMasterDTO = repairmaster_dto_list.get(repair_spn.getSelectedItemPosition());
                double labour_price = CommonFunction.getTotalPriceByHours_WithSeconds(option_dto_list.get(position1).getLaborHours(), finalLabourHours_1HrsRate);
                double helper_price = CommonFunction.getTotalPriceByHours_WithSeconds(option_dto_list.get(position1).getHelperHours(), finalHelperHours_1HrsRate);
                double parts_price = calculate_parts_price(option_dto_list.get(position1).getRepairMasterId() + "", option_dto_list.get(position1).getRepairLaborMasterId() + "", repairMasterDTO);
                // Unit total is labour plus helper plus parts plus both cost adjustments, with
                // "0.0" passed as the fallback for each adjustment.
                double total = labour_price + helper_price + parts_price + Double.parseDouble(CommonFunction.checkString(repairMasterDTO.getCostAdjustment(), "0.0")) + Double.parseDouble(CommonFunction.checkString(repairMasterDTO.getPartCostAdjustment(), "0.0"));

                repairamount_edtxt.setText(CommonFunction.round_string(total, 2));

                // qty is the value passed in when the listener was built. A later quantity edit
                // does not reach it until calculate_amount runs again. A unit total of 45.50 with
                // qty 3 shows 136.50.
                int qty1 = Integer.parseInt(CommonFunction.checkString(qty, "0"));
                double total_price = (qty1) * total;
                totalrepairamount_edtxt.setText(CommonFunction.round_string(total_price, 2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Sums each part's marked-up price times its Qty. Example: best price 20 in range 10–50 with
     * multiplier 1.5 gives 30, and Qty 2 adds 60.
     */
    private double calculate_parts_price(String repairMasterId, String repairLaborMasterId, RepairMasterDTO repairMasterDTO) {
        //Parts Price
        double dpsParts_total = 0.0;

        JSONArray repairPartsMasters_1 = dpsFunctionFlow.getAllParts(repairMasterId, repairLaborMasterId);
        double parts_price = 0.0;
        for (int j = 0; j < repairPartsMasters_1.length(); j++) {
            try {
                JSONObject dpsrepair_object = repairPartsMasters_1.getJSONObject(j);
                // Reset for each part, so a part code with no inventory match adds nothing.
                parts_price = 0.0;
                String PartCode = dpsrepair_object.getString("PartCode");
                JSONArray InventoryItemsMaster = new JSONArray();
                String BestPrice = "0";
                ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsMaster_dto = DpsFunctionFlow.getInventoryItemsMaster();
                for (int i = 0; i < InventoryItemsMaster_dto.size(); i++) {
                    InventoryItemsMaster = new JSONArray();
                    Log.e("---" + InventoryItemsMaster_dto.get(i).getSysName(), "---" + PartCode);
                    if (InventoryItemsMaster_dto.get(i).getSysName().equalsIgnoreCase(PartCode)) {
                        BestPrice = InventoryItemsMaster_dto.get(i).getBestPrice();

                        if (BestPrice == null) {
                            BestPrice = "0";
                        }
                        double itemPrice = Double.parseDouble(BestPrice);
                        JSONArray lookup_price = dpsFunctionFlow.getLookUpPrice(repairMasterDTO.getDepartmentSysName(), appointmentInfoDto.getAccountNo(), appointmentInfoDto.getServiceAddressId(), "true");
                        parts_price = itemPrice * 1;
                        boolean isTrue = false;
                        // Prefer a price range that also matches the item's category
                        for (int k = 0; k < lookup_price.length(); k++) {

                            LookupPricingMasterDTO lookupPricingMasterDTO = gson.fromJson(lookup_price.get(k) + "", LookupPricingMasterDTO.class);

                            double from = lookupPricingMasterDTO.getRangeFrom();
                            double to = lookupPricingMasterDTO.getRangeTo();
                            // Ranges include both ends. If the first pass finds nothing, the
                            // second pass takes the first range that holds the price, whatever its
                            // category. With neither, the part is priced at its best price
                            // unchanged.
                            if (itemPrice >= from && itemPrice <= to && InventoryItemsMaster_dto.get(i).getCategorySysName().equals(lookupPricingMasterDTO.getCategorySysName())) {
                                double multiplier = lookupPricingMasterDTO.getMultiplier();

                                // A multiplier of 0 is treated as 1 so that a matching range never
                                // prices the part at zero.
                                if (multiplier == 0) {
                                    multiplier = 1;
                                }
                                parts_price = itemPrice * multiplier;
                                isTrue = true;
                                break;
                            }
                        }

                        // Otherwise fall back to any matching price range
                        if (!isTrue) {
                            for (int k = 0; k < lookup_price.length(); k++) {
                                LookupPricingMasterDTO lookupPricingMasterDTO = gson.fromJson("" + lookup_price.get(k), LookupPricingMasterDTO.class);
                                double from = lookupPricingMasterDTO.getRangeFrom();
                                double to = lookupPricingMasterDTO.getRangeTo();
                                if (itemPrice >= from && itemPrice <= to) {
                                    double multiplier = lookupPricingMasterDTO.getMultiplier();

                                    if (multiplier == 0) {
                                        multiplier = 1;
                                    }
                                    parts_price = itemPrice * multiplier;
                                    break;
                                }
                            }
                        }
                        // Stop at the first inventory item whose SysName matches the part code.
                        break;
                    }
                }

                double qtyNumber = 1;
                // A Qty that fails to parse skips this part's whole amount, because the exception
                // is caught below.
                qtyNumber = Double.parseDouble((dpsrepair_object.getString("Qty")));
                dpsParts_total = dpsParts_total + (parts_price * qtyNumber);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dpsParts_total;
    }
}
