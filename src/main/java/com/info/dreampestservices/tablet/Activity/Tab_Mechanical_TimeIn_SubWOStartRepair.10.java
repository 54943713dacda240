package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener {

    Spinner category_spn,part_spn;


    /**
     * Holds index 2 of the most recent price calculation and is saved as the part's multiplier. It
     * stays 1 until a calculation runs.
     */
    double addpart_multiplier_final = 1;

    // Rejects input once the existing text no longer matches the allowed decimal format
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // With (6, 2) this builds "[0-9]{0,5}+((\.[0-9]{0,1})?)||(\.)?", which allows up to
            // five digits, then optionally a dot and one digit. The empty middle alternative lets
            // empty text match.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            // The match runs on dest, the text as it was before this edit, not on the text after
            // the insertion.
            Matcher matcher = mPattern.matcher(dest);
            // Returning "" drops the characters being inserted. Returning null keeps them as
            // typed.
            if (!matcher.matches())
                return "";
            return null;
        }

    }

    private String WorkOrderID, UsernName, SubWorkOrderID;


    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;

    private Gson gson;
    ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category_dto_list;
    ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_list;
    ArrayList<String> inventory_part_name_list;
    private AppointmentInfoDto appointmentInfoDto;

    /**
     * Shows the add-part dialog for one issue. On save it stores the part under that issue and
     * rebuilds the parts list in parentview_view.
     */
    private void addPartDialog(SubWorkOrderIssueDTO subWorkOrderIssueDTO, View lInflaterparts, LinearLayout parentview_view) {
        Dialog dialog = new Dialog(mcontext);
        // Resizes the dialog when the keyboard opens so the lower fields stay reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must come before setContentView, because Android rejects window feature requests after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_add_part_dialog);

        RadioGroup PartType_RadioGroup = (RadioGroup) dialog.findViewById(R.id.PartType_RadioGroup);
        CheckBox iswarranty = (CheckBox) dialog.findViewById(R.id.iswarranty);
        Spinner category_spn = (Spinner) dialog.findViewById(R.id.category_spn);
        Spinner part_spn = (Spinner) dialog.findViewById(R.id.part_spn);

        EditText quantity_ed_text = (EditText) dialog.findViewById(R.id.quantity_ed_text);
        EditText unitprice_edtxt = (EditText) dialog.findViewById(R.id.unitprice_edtxt);
        EditText total_edtxt = (EditText) dialog.findViewById(R.id.total_edtxt);
        EditText serial_edtxt = (EditText) dialog.findViewById(R.id.serial_edtxt);
        EditText model_edtxt = (EditText) dialog.findViewById(R.id.model_edtxt);
        EditText manufacturer_edtxt = (EditText) dialog.findViewById(R.id.manufacturer_edtxt);
        final EditText installationdate_edtxt = (EditText) dialog.findViewById(R.id.installationdate_edtxt);
        EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        EditText partname_edtxt = (EditText) dialog.findViewById(R.id.partname_edtxt);

        LinearLayout category_lout = (LinearLayout) dialog.findViewById(R.id.category_lout);
        LinearLayout partname_lout = (LinearLayout) dialog.findViewById(R.id.partname_lout);
        LinearLayout partname_spinner_lout = (LinearLayout) dialog.findViewById(R.id.partname_spinner_lout);

        TextView UnitPriceTitle = (TextView) dialog.findViewById(R.id.UnitPriceTitle);

        unitprice_edtxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 2)});

        RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

        PartType_RadioGroup.setOnCheckedChangeListener(onCheckedChangeListener =
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Standard parts take their price from the catalog, so unit price is
                        // locked. Non-standard parts take a typed name and vendor price.
                        if (checkedId == R.id.standard_radio_btn) {
                            category_spn.setSelection(0);
                            unitprice_edtxt.setFocusable(false);
                            unitprice_edtxt.setFocusableInTouchMode(false);
                            unitprice_edtxt.setClickable(false);

                            category_spn.setEnabled(true);
                            category_lout.setVisibility(View.VISIBLE);
                            partname_spinner_lout.setVisibility(View.VISIBLE);
                            partname_lout.setVisibility(View.GONE);
                            UnitPriceTitle.setText(Html.fromHtml(getResources().getString(R.string.UnitPrice)));
                        } else {
                            category_spn.setSelection(0);
                            unitprice_edtxt.setFocusable(true);
                            unitprice_edtxt.setFocusableInTouchMode(true);
                            unitprice_edtxt.setClickable(true);

                            category_spn.setEnabled(true);
                            category_lout.setVisibility(View.VISIBLE);
                            partname_spinner_lout.setVisibility(View.GONE);
                            partname_lout.setVisibility(View.VISIBLE);
                            total_edtxt.setFocusable(false);
                            total_edtxt.setEnabled(false);
                            category_spn.setSelection(0);
                            part_spn.setSelection(0);

                            // These setText calls also fire the quantity and unit price watchers,
                            // which recompute the total.
                            unitprice_edtxt.setText("0.00");
                            quantity_ed_text.setText("1");
                            quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                            total_edtxt.setText("0.00");
                            UnitPriceTitle.setText(Html.fromHtml(getResources().getString(R.string.VendorPrice)));
                        }
                    }
                });
        // Index 0 of both lists is a placeholder with an empty DTO. This keeps spinner positions
        // aligned with DTO list indexes.
        inventory_category_dto_list = new ArrayList<DPServiceMasters.InventoryCategoryMasterDTO>();
        ArrayList<String> inventory_category_name_list = new ArrayList<String>();
        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        inventory_category_name_list.add("Select Category");
        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> category_master_list =
                DpsFunctionFlow.getInventoryCategoryMaster();
        for (int i = 0; i < category_master_list.size(); i++) {
            // Only active categories that belong to the appointment's department are offered.
            if (category_master_list.get(i).getIsActive().equalsIgnoreCase("false"))
                continue;
            if (appointmentInfoDto.getDepartmentSysName().equals(category_master_list.get(i).getDepartmentSysName())) {
                inventory_category_dto_list.add(category_master_list.get(i));
                inventory_category_name_list.add(category_master_list.get(i).getName());
            }
        }

        ArrayAdapter category_spn_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item,
                inventory_category_name_list);
        category_spn.setAdapter(category_spn_adapter);

        final ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part = DpsFunctionFlow.getInventoryItemsMaster();

        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int category_position, long id) {
                // Rebuilt on every category change and kept in fields, because the watchers and
                // Save read the current part list by spinner position.
                inventory_part_dto_list = new ArrayList<DPServiceMasters.InventoryItemsDTO>();
                inventory_part_name_list = new ArrayList<String>();
                inventory_part_dto_list.add(new DPServiceMasters.InventoryItemsDTO());
                inventory_part_name_list.add("Select Part");
                // With no category chosen, every active part from every department is listed.
                // Otherwise a part must match both the category's department and its id.
                if (category_position == 0) {
                    for (int j = 0; j < inventory_part.size(); j++) {
                        if (inventory_part.get(j).getIsActive().equalsIgnoreCase("false"))
                            continue;
                        inventory_part_dto_list.add(inventory_part.get(j));
                        inventory_part_name_list.add(inventory_part.get(j).getName());
                    }
                } else {
                    String departmentSysName = inventory_category_dto_list.get(category_position).getDepartmentSysName();
                    String categoryMasterId = inventory_category_dto_list.get(category_position).getCategoryMasterId();

                    for (int j = 0; j < inventory_part.size(); j++) {
                        if (inventory_part.get(j).getIsActive().equalsIgnoreCase("false"))
                            continue;
                        if (inventory_part.get(j).getDepartmentSysName().equals(departmentSysName) &&
                                inventory_part.get(j).getCategoryId().equals(categoryMasterId)) {
                            inventory_part_dto_list.add(inventory_part.get(j));
                            inventory_part_name_list.add(inventory_part.get(j).getName());
                        }
                    }
                }
                Log.e("call adapter", "---->" + inventory_part_name_list.size());
                ArrayAdapter part_spn_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item,
                        inventory_part_name_list);
                part_spn.setAdapter(part_spn_adapter);

                // Re-registered on each category change so it always reads the lists built just
                // above.
                part_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int part_position,
                                               long id) {
                        // The placeholder row resets quantity to 1 and both prices to 0.00.
                        if (part_position == 0) {
                            unitprice_edtxt.setText("0.00");
                            quantity_ed_text.setText("1");
                            quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                            total_edtxt.setText("0.00");
                        } else {
                            // A missing best price falls back to "0.0" before rounding to two
                            // places. Setting this text also fires the unit price watcher before
                            // the total below is computed.
                            unitprice_edtxt.setText(""
                                    + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(inventory_part_dto_list.get(part_position).getBestPrice(),"0.0")), 2));
                            ArrayList<Double> price_list = new ArrayList<Double>();
                            if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                price_list = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_position).getSysName(),
                                        inventory_part_dto_list.get(part_position).getDepartmentSysName(),
                                        quantity_ed_text.getText().toString(),
                                        "true",
                                        gson, dpsFunctionFlow, appointmentInfoDto);
                            } else {
                                price_list = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                                        quantity_ed_text.getText().toString(),
                                        "false",
                                        unitprice_edtxt.getText().toString(),
                                        gson, dpsFunctionFlow, appointmentInfoDto,
                                        inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                            }
                            // Index 0 of the result is shown as the total, and index 2 is kept as
                            // the multiplier.
                            total_edtxt.setText(CommonFunction.round_string(price_list.get(0), 2));
                            addpart_multiplier_final = price_list.get(2);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // In non-standard mode, changing category clears quantity, description and part
                // name. An empty quantity then fails validation until re-entered.
                if (PartType_RadioGroup.getCheckedRadioButtonId() != R.id.standard_radio_btn) {
                    unitprice_edtxt.setText("0.00");
                    quantity_ed_text.setText("");
                    quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                    total_edtxt.setText("0.00");
                    Description_ed_text.setText("");
                    partname_edtxt.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Recomputes total and multiplier on every quantity edit. In standard mode this needs
        // inventory_part_dto_list to have been built by the category listener.
        quantity_ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ArrayList<Double> price_list = new ArrayList<Double>();
                // The standard branch passes the new quantity text directly. The non-standard
                // branch also passes the typed unit price and the selected category's sys name.
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    price_list = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                            s.toString(),
                            "true",
                            gson, dpsFunctionFlow, appointmentInfoDto);
                } else {
                    price_list = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                            s.toString(),
                            "false",
                            unitprice_edtxt.getText().toString(),
                            gson, dpsFunctionFlow, appointmentInfoDto,
                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                }
                total_edtxt.setText(CommonFunction.round_string(price_list.get(0), 2));
                addpart_multiplier_final = price_list.get(2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Same recalculation as the quantity watcher, driven by unit price edits, with the new
        // unit price text passed in non-standard mode.
        unitprice_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ArrayList<Double> price_list = new ArrayList<Double>();
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    price_list = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                            quantity_ed_text.getText().toString(),
                            "true",
                            gson, dpsFunctionFlow, appointmentInfoDto);
                } else {
                    price_list = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                            quantity_ed_text.getText().toString(),
                            "false",
                            s.toString(),
                            gson, dpsFunctionFlow, appointmentInfoDto,
                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                }
                total_edtxt.setText(CommonFunction.round_string(price_list.get(0), 2));
                addpart_multiplier_final = price_list.get(2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        Button Clearbtn = (Button) dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);

        final View.OnClickListener finalOnClickListener1;
        // Resets every field to its default. The typed part name is left as it is.
        Clearbtn.setOnClickListener(finalOnClickListener1 = new View.OnClickListener() {
            public void onClick(View v) {
                category_spn.setSelection(0);
                part_spn.setSelection(0);
                quantity_ed_text.setText("1");
                quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                unitprice_edtxt.setText("0.00");
                total_edtxt.setText("0.00");
                serial_edtxt.setText("");
                model_edtxt.setText("");
                manufacturer_edtxt.setText("");
                installationdate_edtxt.setText("");
                Description_ed_text.setText("");
                iswarranty.setChecked(false);
            }
        });
        installationdate_edtxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithoutPreviousDate(mcontext, installationdate_edtxt);
            }
        });
        // Final alias captured by the Save listener to dismiss the dialog.
        final Dialog dialog1 = dialog;
        View.OnClickListener finalOnClickListener;
        Savebtn.setOnClickListener(finalOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String partName = "", partCode = "", partType = "", partCategorySysName = "";
                // Standard parts take name, code and category from the selected inventory item.
                // Non-standard parts use the typed name and an empty code.
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    ArrayList<Object> obj = isvalidated(true);
                    if (!(Boolean) obj.get(0)) {
                        ArrayList<String> list_error = (ArrayList<String>) obj.get(1);
                        CommonFunction.createMessageList(list_error.toArray(new CharSequence[list_error.size()]), mcontext);
                        return;
                    }
                    partName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getName();
                    partCode = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName();
                    partCategorySysName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getCategorySysName();
                    partType = "Standard";
                } else {
                    ArrayList<Object> obj = isvalidated(false);
                    if (!(Boolean) obj.get(0)) {
                        ArrayList<String> list_error = (ArrayList<String>) obj.get(1);
                        CommonFunction.createMessageList(list_error.toArray(new CharSequence[list_error.size()]), mcontext);
                        return;
                    }
                    partName = partname_edtxt.getText().toString();
                    partCode = "";
                    partType = "Non-Standard";
                    // Position 0 is the placeholder, whose empty DTO must not supply a category.
                    if (category_spn.getSelectedItemPosition() > 0) {
                        partCategorySysName = inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName();
                    }
                }

                SubWOIssueRepairPartDTO dto = new SubWOIssueRepairPartDTO();

                if (iswarranty.isChecked()){
                    dto.setIsWarranty(true);
                }else {
                    dto.setIsWarranty(false);
                }

                dto.setWorkorderId(WorkOrderID);
                dto.setSubWorkOrderId(SubWorkOrderID);
                // Links the part to the issue the dialog was opened for.
                dto.setSubWorkOrderIssueId(subWorkOrderIssueDTO.getSubWorkOrderIssueId());
                dto.setIssueRepairId("");
                // Each saved part gets a fresh id. The repair id is left empty.
                dto.setIssueRepairPartId(CommonFunction.getUniqueID());
                dto.setPartDesc(Description_ed_text.getText().toString());
                dto.setPartCode(partCode);
                dto.setPartType(partType);
                dto.setPartName(partName);
                // Both quantities start as the entered value. Validation only guarantees the text
                // is non-empty.
                dto.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                dto.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                dto.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
                dto.setIsActive(true);
                dto.setIsDefault(true);
                dto.setSerialNumber(serial_edtxt.getText().toString());
                dto.setModelNumber(model_edtxt.getText().toString());
                dto.setManufacturer(manufacturer_edtxt.getText().toString());
                dto.setInstallationDate(installationdate_edtxt.getText().toString());
                // Uses whatever the last price calculation stored. This is 1 if none ran.
                dto.setMultiplier(addpart_multiplier_final);
                dto.setIsCompleted(false);
                dto.setCustomerFeedback(true);
                dto.setIsAddedAfterApproval(true);
                dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                dto.setCreatedBy(UsernName);
                dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                dto.setModifiedBy(UsernName);
                dto.setCreatedByDevice("Mobile");
                dto.setPartCategorySysName(partCategorySysName);

                // Serialization or storage errors are only printed. The list is still reloaded and
                // the dialog closed.
                try {
                    Gson gson = new Gson();
                    String discount_json = gson.toJson(dto,SubWOIssueRepairPartDTO.class);
                    Log.e("----", "---add_repair_part_obj---->" + dpsFunctionFlow.addMechanical_Repair_Issue_Part(new JSONObject(discount_json)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reloads before dismissing so the new part appears in the issue's list.
                loadPartsList(subWorkOrderIssueDTO, parentview_view);
                dialog1.dismiss();
            }

            // Returns [Boolean valid, ArrayList<String> errors]. type true means standard. Every
            // check runs, so all errors are shown together.
            private ArrayList<Object> isvalidated(boolean type) {
                ArrayList<Object> object = new ArrayList<Object>();
                ArrayList<String> list_error = new ArrayList<String>();
                boolean flag = true;

                if (type){
                    // Position 0 is the "Select Part" placeholder.
                    if (part_spn.getSelectedItemPosition() == 0) {
                        list_error.add("Please select part");
                        flag = false;
                    }
                }else {
                    if (partname_edtxt.getText().toString().equals("")) {
                        list_error.add("Please enter part name");
                        flag = false;
                    }
                }
                if (quantity_ed_text.getText().toString().equals("")) {
                    list_error.add("Please enter quantity");
                    flag = false;
                }
                if (unitprice_edtxt.getText().toString().equals("")) {
                    list_error.add("Please enter unit price");
                    flag = false;
                }
                if (total_edtxt.getText().toString().equals("")) {
                    list_error.add("Please enter total price");
                    flag = false;
                }

                object.add(flag);
                object.add(list_error);
                return object;
            }
        });
        // Final alias captured by the Cancel listener.
        final Dialog dialog2 = dialog;
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog.show();
    }
}
