package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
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
import org.json.JSONObject;

public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener {
    Spinner category_spn;
    Spinner part_spn;
    ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category_dto_list;
    ArrayList<String> inventory_part_name_list;
    ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_list;

    private Activity mcontext;
    private AppointmentInfoDto appointmentInfoDto;
    private DpsFunctionFlow dpsFunctionFlow;
    private String UsernName;

    /**
     * Opens an edit dialog for an existing standard repair part. The form starts filled from the
     * record. On save, that same record object is changed in place and sent to updatePart, and
     * then the parent's part list is reloaded.
     */
    private void updatePartDialog_Standard(SubWOIssueRepairPartDTO selected_standard_part_dto, SubWorkOrderIssueDTO selected_dto, LinearLayout parentview_view) {
        SubWOIssueRepairPartDTO subWOIssueRepairPartDTO = selected_standard_part_dto;
        SubWorkOrderIssueDTO subWorkOrderIssueDTO = selected_dto;
        LinearLayout linearLayout = parentview_view;
        Dialog dialog = new Dialog(mcontext);

        // Resize mode lets the form shrink above the soft keyboard so the lower fields stay
        // reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Android only accepts window features before content is added, so this call must stay
        // ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_update_standardpart_dialog);

        final CheckBox iswarranty = dialog.findViewById(R.id.iswarranty);
        final Spinner category_spn = dialog.findViewById(R.id.category_spn);
        final Spinner part_spn = dialog.findViewById(R.id.part_spn);
        final EditText quantity_ed_text = dialog.findViewById(R.id.quantity_ed_text);
        final EditText unitprice_edtxt = dialog.findViewById(R.id.unitprice_edtxt);
        final EditText total_edtxt = dialog.findViewById(R.id.total_edtxt);
        final EditText serial_edtxt = dialog.findViewById(R.id.serial_edtxt);
        final EditText model_edtxt = dialog.findViewById(R.id.model_edtxt);
        final EditText manufacturer_edtxt = dialog.findViewById(R.id.manufacturer_edtxt);
        final EditText installationdate_edtxt = dialog.findViewById(R.id.installationdate_edtxt);
        final EditText description_ed_text = dialog.findViewById(R.id.Description_ed_text);
        LinearLayout category_lout = dialog.findViewById(R.id.category_lout);
        LinearLayout partname_spinner_lout = dialog.findViewById(R.id.partname_spinner_lout);

        quantity_ed_text.setText(subWOIssueRepairPartDTO.getQty() + "");
        quantity_ed_text.setSelection(quantity_ed_text.getText().length());
        unitprice_edtxt.setText(subWOIssueRepairPartDTO.getUnitPrice() + "");
        serial_edtxt.setText(subWOIssueRepairPartDTO.getSerialNumber());
        model_edtxt.setText(subWOIssueRepairPartDTO.getModelNumber());
        manufacturer_edtxt.setText(subWOIssueRepairPartDTO.getManufacturer());
        installationdate_edtxt.setText(subWOIssueRepairPartDTO.getInstallationDate());
        description_ed_text.setText(subWOIssueRepairPartDTO.getPartDesc());
        if (subWOIssueRepairPartDTO.getIsWarranty()) {
            iswarranty.setChecked(true);
        } else {
            iswarranty.setChecked(false);
        }

        // These lists are activity fields, so opening the dialog replaces whatever an earlier
        // dialog left in them.
        inventory_category_dto_list = new ArrayList<>();
        ArrayList<String> inventory_category_name_list = new ArrayList<>();
        // An empty DTO sits at index 0 next to the "Select Category" label. This keeps every DTO
        // index equal to its spinner position.
        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        inventory_category_name_list.add("Select Category");

        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category =
                DpsFunctionFlow.getInventoryCategoryMaster();


        for (int i = 0; i < inventory_category.size(); i++) {
            // A category is left out only when IsActive reads "false" in any letter case. Any
            // other value, including an empty one, counts as active.
            if (!inventory_category.get(i).getIsActive().equalsIgnoreCase("false")) {
                // Only categories from the appointment's department are offered.
                if (appointmentInfoDto.getDepartmentSysName().equals(inventory_category.get(i).getDepartmentSysName())) {
                    inventory_category_dto_list.add(inventory_category.get(i));
                    inventory_category_name_list.add(inventory_category.get(i).getName());
                }
            }
        }
        ArrayAdapter<String> category_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, inventory_category_name_list);
        category_spn.setAdapter(category_adapter);

        final ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part =
                DpsFunctionFlow.getInventoryItemsMaster();

        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The part lists are rebuilt every time the category changes. Index 0 is again an
                // empty placeholder, so part_spn positions map straight onto
                // inventory_part_dto_list.
                inventory_part_dto_list = new ArrayList<>();
                inventory_part_name_list = new ArrayList<>();
                inventory_part_dto_list.add(new DPServiceMasters.InventoryItemsDTO());
                inventory_part_name_list.add("Select Part");
                // With no category chosen, every active part is listed, with no department filter.
                if (position == 0) {
                    for (int i = 0; i < inventory_part.size(); i++) {
                        if (!inventory_part.get(i).getIsActive().equalsIgnoreCase("false")) {

                            inventory_part_dto_list.add(inventory_part.get(i));
                            inventory_part_name_list.add(inventory_part.get(i).getName());

                        }
                    }
                } else {
                    // The position is safe to use here because the category DTO list and name list
                    // were filled in step.
                    String Department_SysName = inventory_category_dto_list.get(position).getDepartmentSysName();
                    String CategoryMaster_Id = inventory_category_dto_list.get(position).getCategoryMasterId();
                    for (int i = 0; i < inventory_part.size(); i++) {
                        if (!inventory_part.get(i).getIsActive().equalsIgnoreCase("false")) {
                            if (inventory_part.get(i).getDepartmentSysName().equals(Department_SysName)) {
                                if (inventory_part.get(i).getCategoryId().equals(CategoryMaster_Id)) {
                                    inventory_part_dto_list.add(inventory_part.get(i));
                                    inventory_part_name_list.add(inventory_part.get(i).getName());
                                }
                            }
                        }
                    }
                }
                Log.e("call adapter", "---->" + inventory_part_name_list.size());
                ArrayAdapter<String> part_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, inventory_part_name_list);
                part_spn.setAdapter(part_adapter);
                // Preselect the part that is currently stored on the record
                try {
                    // The stored part is found by matching its part code against SysName, starting
                    // after the placeholder. If nothing matches, the spinner stays on "Select
                    // Part".
                    if (inventory_part_dto_list.size() > 1) {
                        int spinnerPosition = 0;
                        for (int i = 1; i < inventory_part_dto_list.size(); i++) {
                            if (inventory_part_dto_list.get(i).getSysName().equals(subWOIssueRepairPartDTO.getPartCode())) {
                                spinnerPosition = i;
                                break;
                            }
                        }
                        part_spn.setSelection(spinnerPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new part listener replaces the old one on each category change. It reads the
                // field list that was just rebuilt above.
                part_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Going back to the placeholder resets the form to quantity 1 and zero
                        // prices. Setting the quantity text also runs the quantity watcher below.
                        if (position == 0) {
                            unitprice_edtxt.setText("0.00");
                            quantity_ed_text.setText("1");
                            quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                            total_edtxt.setText("0.00");
                        } else {
                            try {
                                // Picking a part replaces the unit price with that part's lookup
                                // price, rounded to 2 places. For example, quantity 3 at 12.50
                                // gives a total of 37.50.
                                unitprice_edtxt.setText(CommonFunction.round_string(inventory_part_dto_list.get(position).getLookupPrice(), 2));
                                double total = Double.parseDouble(quantity_ed_text.getText().toString()) * Double.parseDouble(unitprice_edtxt.getText().toString());
                                total_edtxt.setText(CommonFunction.round_string(total, 2));
                                Log.e("quantity_ed_text", "---->" + Double.parseDouble(quantity_ed_text.getText().toString()));
                                Log.e("unitprice_edtxt", "---->" + Double.parseDouble(unitprice_edtxt.getText().toString()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The total is recalculated from the current unit price text whenever the quantity
        // changes.
        quantity_ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // If the text cannot be parsed, such as an empty field, the exception is logged
                // and the previous total stays.
                try {
                    double total = Double.parseDouble(editable.toString()) * Double.parseDouble(unitprice_edtxt.getText().toString());
                    total_edtxt.setText(CommonFunction.round_string(total, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        Button Clearbtn = dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        Button Savebtn = dialog.findViewById(R.id.Savebtn);

        Clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the category to 0 rebuilds the part list to show all active parts.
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
                description_ed_text.setText("");
                iswarranty.setChecked(false);
            }
        });

        installationdate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithoutPreviousDate(mcontext, installationdate_edtxt);
            }
        });
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isvalidated returns a two-item list. Item 0 is a Boolean pass flag and item 1 is
                // the list of messages to show.
                ArrayList<Object> issue_list = isvalidated(true);
                if ((Boolean) issue_list.get(0)) {
                    // This works because validation has already rejected position 0, and the DTO
                    // list is indexed the same way as part_spn.
                    String name = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getName();
                    String SysName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName();

                    // This is the same object that was passed in, not a copy, so the caller's
                    // record reflects these edits even if the update call fails.
                    SubWOIssueRepairPartDTO dto = subWOIssueRepairPartDTO;
                    if (iswarranty.isChecked()) {
                        dto.setIsWarranty(true);
                    } else {
                        dto.setIsWarranty(false);
                    }
                    dto.setPartDesc(description_ed_text.getText().toString());
                    dto.setPartCode(SysName);
                    dto.setPartName(name);
                    // Quantity is read as an integer and stored both as the quantity and as the
                    // actual quantity.
                    dto.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                    dto.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                    dto.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
                    dto.setSerialNumber(serial_edtxt.getText().toString());
                    dto.setModelNumber(model_edtxt.getText().toString());
                    dto.setManufacturer(manufacturer_edtxt.getText().toString());
                    dto.setInstallationDate(installationdate_edtxt.getText().toString());
                    // The multiplier is always 1.00 for standard parts edited here.
                    dto.setMultiplier(1.00);
                    dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    dto.setModifiedBy(UsernName);
                    dto.setCreatedByDevice("Mobile");

                    try {
                        Gson g = new Gson();
                        // The DTO is serialised with Gson and then wrapped as a JSONObject,
                        // because updatePart takes a JSONObject.
                        String data = g.toJson(dto, SubWOIssueRepairPartDTO.class);
                        JSONObject jsonObject = new JSONObject(data);
                        // The record is found by its workorder, sub work order, issue and issue
                        // repair part ids.
                        String issue_update = dpsFunctionFlow.updatePart(jsonObject, dto.getWorkorderId(),
                                dto.getSubWorkOrderId(), dto.getSubWorkOrderIssueId(),
                                dto.getIssueRepairPartId());
                        Log.e("----", "---update Standard Part---->" + issue_update);
                        // The parent layout is reloaded only after the update returns. If anything
                        // throws first, the list is not refreshed.
                        loadPartsList(subWorkOrderIssueDTO, linearLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog closes after a valid save, whether or not the update threw.
                    dialog.dismiss();
                } else {
                    ArrayList<CharSequence> message = (ArrayList<CharSequence>) issue_list.get(1);
                    CommonFunction.createMessageList(message.toArray(new CharSequence[message.size()]), mcontext);
                }


            }

            // A selected part and non-empty quantity, unit price and total are required. Every
            // failed check adds its own message, so all problems are reported together.
            private ArrayList<Object> isvalidated(boolean isSubmit) {
                ArrayList<Object> check_object_list = new ArrayList<>();
                boolean isvalidation = true;

                ArrayList<CharSequence> messagelist = new ArrayList<>();
                if (part_spn.getSelectedItemPosition() == 0) {
                    messagelist.add("Please select part");
                    isvalidation = false;
                }
                if (quantity_ed_text.getText().toString().equals("")) {
                    messagelist.add("Please enter quantity");
                    isvalidation = false;
                }
                if (unitprice_edtxt.getText().toString().equals("")) {
                    messagelist.add("Please enter unit price");
                    isvalidation = false;
                }
                if (total_edtxt.getText().toString().equals("")) {
                    messagelist.add("Please enter total price");
                    isvalidation = false;
                }
                check_object_list.add(isvalidation);
                check_object_list.add(messagelist);
                return check_object_list;
            }
        });
        Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
