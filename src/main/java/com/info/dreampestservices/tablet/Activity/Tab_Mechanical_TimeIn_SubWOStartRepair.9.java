package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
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
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.dto.VendorDTO;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

/**
 * Sub work order repair screen; adds parts to an issue through a dialog and stores them for later
 * sync.
 */
public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener{
    public static int SCANNER_REQUEST_CODE = 107;

    private DpsFunctionFlow dpsFunctionFlow;
    private Activity mcontext;
    private String WorkOrderID, SubWorkOrderID,UsernName;
    private Gson gson;
    private AppointmentInfoDto appointmentInfoDto;
    private ArrayList<VendorDTO> vendorDTOArrayList = new ArrayList<>();


    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static ArrayList<SubWorkOrderIssueDTO> issuedtoList;


    ArrayList<SubWorkOrderIssueDTO> issue_dtolist;

    Spinner category_spn;
    Spinner part_spn;

    /**
     * Each DTO list runs parallel to its spinner's name list, and index 0 in both is a
     * placeholder. A spinner position can therefore index the DTO list directly, and position 0
     * means nothing chosen.
     */
    ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category_dto_list;
    ArrayList<String> inventory_category_name_list = new ArrayList<>();
    ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_list;
    ArrayList<String> inventory_part_name_list;
    /**
     * These fields are not reset when the dialog opens. They keep 1.0 and 0.00 until a part
     * selection or a price or quantity change sets them, and otherwise hold values from an earlier
     * dialog.
     */
    double addpart_issue_multiplier_final = 1.0;
    double addpart_unitprice_final = 0.00;

    // Remembers the last focused edit text so the keyboard can be hidden when a spinner is touched
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only focus gains are recorded. The cast requires that this listener is attached only
            // to EditText views.
            if (hasFocus) {
                focusableedtxt = ((EditText) v);
            }
        }
    }

    EditText focusableedtxt = null;
    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // The pattern is checked against the text already in the field, not the text after the
            // keystroke. That is why each limit is one less than its argument. With (6, 2),
            // "12345" still matches, so a sixth digit is accepted; "123456" no longer matches, so
            // any further input is blocked. In the same way, "12.3" accepts a second decimal and
            // "12.34" blocks a third. An empty field and a lone "." both match.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = mPattern.matcher(dest);
            // Returning an empty string drops the characters being inserted. A deletion still goes
            // through, because its replacement is already empty.
            if (!matcher.matches())
                return "";
            // Returning null keeps the input as typed.
            return null;
        }
    }

    /**
     * True once the unit price field has changed since the dialog opened or the part was last
     * selected. It decides which price is saved and which standard price calculation the quantity
     * watcher uses.
     */
    boolean isuseredited = false;
    /**
     * Builds and shows the dialog that adds a standard catalogue part or a non-standard typed part
     * to one issue, storing it locally as unsynced.
     */
    private void addPart_of_IssueDialog() {
        isuseredited = false;
        final Dialog dialog = new Dialog(mcontext);
        // Resizing the window keeps the fields reachable above the soft keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Window features must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_add_part_for_repair_dialog);

        RadioGroup PartType_RadioGroup = (RadioGroup) dialog.findViewById(R.id.PartType_RadioGroup);
        CheckBox iswarranty = (CheckBox) dialog.findViewById(R.id.iswarranty);
        CheckBox pChargeCustomer = (CheckBox) dialog.findViewById(R.id.isChargeToCustomer);
        // The charge-to-customer option is hidden here and never read on save.
        pChargeCustomer.setVisibility(View.GONE);

        category_spn = (Spinner) dialog.findViewById(R.id.category_spn);
        part_spn = (Spinner) dialog.findViewById(R.id.part_spn);
        Spinner issue_spn = (Spinner) dialog.findViewById(R.id.issue_spn);
        Spinner repair_spn = (Spinner) dialog.findViewById(R.id.repair_spn);

        LinearLayout repair_lout = (LinearLayout) dialog.findViewById(R.id.repair_lout);
        final EditText quantity_ed_text = (EditText) dialog.findViewById(R.id.quantity_ed_text);
        final EditText unitprice_edtxt = (EditText) dialog.findViewById(R.id.unitprice_edtxt);
        final EditText total_edtxt = (EditText) dialog.findViewById(R.id.total_edtxt);
        final EditText serial_edtxt = (EditText) dialog.findViewById(R.id.serial_edtxt);
        final EditText model_edtxt = (EditText) dialog.findViewById(R.id.model_edtxt);
        final EditText manufacturer_edtxt = (EditText) dialog.findViewById(R.id.manufacturer_edtxt);
        final EditText installationdate_edtxt = (EditText) dialog.findViewById(R.id.installationdate_edtxt);
        final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        final EditText partname_edtxt = (EditText) dialog.findViewById(R.id.partname_edtxt);

        final LinearLayout category_lout = (LinearLayout) dialog.findViewById(R.id.category_lout);
        final LinearLayout partname_lout = (LinearLayout) dialog.findViewById(R.id.partname_lout);
        final LinearLayout partname_spinner_lout = (LinearLayout) dialog.findViewById(R.id.partname_spinner_lout);
        final TextView UnitPriceTitle = (TextView) dialog.findViewById(R.id.UnitPriceTitle);

        Spinner vendor_spn = (Spinner) dialog.findViewById(R.id.vendor_spn);
        EditText vendername_edtxt = (EditText) dialog.findViewById(R.id.vendername_edtxt);
        EditText venderpartno_edtxt = (EditText) dialog.findViewById(R.id.venderpartno_edtxt);
        EditText venderquotono_edtxt = (EditText) dialog.findViewById(R.id.venderquotono_edtxt);

        // The vendor spinner is filled before any part type is chosen and is refilled when the
        // type changes.
        setNonSTDVenderSpn(vendor_spn);

        quantity_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        unitprice_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        total_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        serial_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        model_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        manufacturer_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        installationdate_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        Description_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        partname_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        vendername_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderpartno_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderquotono_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());

        // Returning false lets the spinner still handle the touch and open its list after the
        // keyboard is hidden.
        category_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });
        vendor_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });
        part_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });
        issue_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });
        repair_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });

        repair_lout.setVisibility(View.GONE);
        unitprice_edtxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 2)});

        PartType_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.standard_radio_btn) {
                    // A size of 2 means the placeholder plus exactly one category, so that
                    // category is preselected and the part and quantity fields are enabled.
                    if (inventory_category_name_list.size() == 2) {
                        category_spn.setSelection(1);
                        part_spn.setEnabled(true);
                        quantity_ed_text.setEnabled(true);
                    } else {
                        category_spn.setSelection(0);
                        part_spn.setEnabled(false);
                        quantity_ed_text.setEnabled(false);
                    }
                    // A standard part takes its price from the catalogue, so the field cannot be
                    // focused by touch.
                    unitprice_edtxt.setFocusable(false);
                    unitprice_edtxt.setFocusableInTouchMode(false);
                    unitprice_edtxt.setClickable(false);
                    category_spn.setEnabled(true);


                    category_lout.setVisibility(View.VISIBLE);
                    partname_spinner_lout.setVisibility(View.VISIBLE);
                    partname_lout.setVisibility(View.GONE);

                    Description_ed_text.setText("");
                    quantity_ed_text.setText("");

                    vendor_spn.setSelection(0);
                    vendor_spn.setEnabled(true);
                    setSTDVenderSpn(vendor_spn, false, null);

                    UnitPriceTitle.setText(Html.fromHtml("<font color=#333333>Unit Price:</font> <font color=#FF0303>*</font>"));
                    unitprice_edtxt.setHint("Unit Price");

                } else {
                    if (inventory_category_name_list.size() == 2) {
                        category_spn.setSelection(1);
                        part_spn.setEnabled(true);
                    } else {
                        category_spn.setSelection(0);
                        part_spn.setEnabled(false);
                    }
                    // A non-standard part is priced by typing a vendor price, so the field is
                    // editable and the total is computed, not typed.
                    unitprice_edtxt.setFocusable(true);
                    unitprice_edtxt.setFocusableInTouchMode(true);
                    unitprice_edtxt.setClickable(true);
                    category_spn.setEnabled(true);


                    category_lout.setVisibility(View.VISIBLE);
                    partname_spinner_lout.setVisibility(View.GONE);
                    partname_lout.setVisibility(View.VISIBLE);

                    total_edtxt.setFocusable(false);
                    total_edtxt.setEnabled(false);
                    part_spn.setSelection(0);
                    unitprice_edtxt.setText("");
                    quantity_ed_text.setText("");
                    quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                    quantity_ed_text.setEnabled(true);
                    total_edtxt.setText("0.00");
                    partname_edtxt.setText("");
                    Description_ed_text.setText("");

                    vendor_spn.setSelection(0);
                    vendor_spn.setEnabled(true);
                    setNonSTDVenderSpn(vendor_spn);

                    UnitPriceTitle.setText(Html.fromHtml("<font color=#333333>Vendor Price:</font> <font color=#FF0303>*</font>"));
                    unitprice_edtxt.setHint("Vendor Price");
                }
            }
        });

        TextWatcher unitprice_edtxtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {Log.e("--","unitprice_edtxtTextWatcher");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {Log.e("--","onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {Log.e("--","afterTextChanged");
                // Any change to this field marks the price as user edited, including setText calls
                // made elsewhere in this dialog. Only the watcher swap around the best-price
                // display avoids setting the flag.
                isuseredited = true;
                ArrayList<Double> prices = new ArrayList<>();
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    prices = CommonFunction.calculate_standard_parts_price(
                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                            quantity_ed_text.getText().toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto,
                            s.toString(), true,inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                } else {
                    prices = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                            quantity_ed_text.getText().toString(), "false", s.toString(), gson, dpsFunctionFlow, appointmentInfoDto,
                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                }
                // The code reads the calculation result as index 0 total, 1 unit price, 2
                // multiplier. This watcher updates only the total and the multiplier.
                total_edtxt.setText(CommonFunction.round_string(prices.get(0), 2));
                addpart_issue_multiplier_final = prices.get(2);
            }
        };
        unitprice_edtxt.addTextChangedListener(unitprice_edtxtTextWatcher);

        ArrayList<String> issue_list = new ArrayList<String>();
        // An empty DTO at index 0 keeps issue positions aligned with the spinner's "Select Issue"
        // entry.
        issue_dtolist = new ArrayList<SubWorkOrderIssueDTO>();
        issue_list.add("Select Issue");
        issue_dtolist.add(new SubWorkOrderIssueDTO());
        // issuedtoList must be filled before this dialog opens; it is read directly here.
        for (int i = 0; i < issuedtoList.size(); i++) {
          SubWorkOrderIssueDTO SubWorkOrderIssueDTO = issuedtoList.get(i);
            issue_list.add(SubWorkOrderIssueDTO.getServiceIssue());
            issue_dtolist.add(SubWorkOrderIssueDTO);
        }
        ArrayAdapter<String> issueAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, issue_list);
        issue_spn.setAdapter(issueAdapter);

        // Both lists are rebuilt on every dialog show. The part type listener reads the size of
        // the name list field, so it sees this rebuilt list.
        inventory_category_dto_list = new ArrayList<>();
        inventory_category_name_list = new ArrayList<>();
        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        inventory_category_name_list.add("Select Category");

        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> category_list = DpsFunctionFlow.getInventoryCategoryMaster();


        // Sorting runs before filtering, so the category spinner is alphabetical, ignoring case.
        Collections.sort(category_list, new Comparator<DPServiceMasters.InventoryCategoryMasterDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryCategoryMasterDTO p1, DPServiceMasters.InventoryCategoryMasterDTO p2) {
                return p1.getName().compareToIgnoreCase(p2.getName());
            }
        });

        for (int i = 0; i < category_list.size(); i++) {
            // Any IsActive value other than "false", ignoring case, counts as active. Only
            // categories of the appointment's department are listed.
            if (!category_list.get(i).getIsActive().equalsIgnoreCase("false")) {
                if (appointmentInfoDto.getDepartmentSysName().equals(category_list.get(i).getDepartmentSysName())) {
                    inventory_category_dto_list.add(category_list.get(i));
                    inventory_category_name_list.add(category_list.get(i).getName());
                }
            }
        }

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, inventory_category_name_list);
        category_spn.setAdapter(categoryAdapter);

        // The same single-category preselection as in the part type listener, applied when the
        // dialog first opens.
        if (inventory_category_name_list.size() == 2)
            category_spn.setSelection(1);

        ArrayList<DPServiceMasters.InventoryItemsDTO> part_list = DpsFunctionFlow.getInventoryItemsMaster();


        // Sorted once here; the category listener filters this list on every selection.
        Collections.sort(part_list, new Comparator<DPServiceMasters.InventoryItemsDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryItemsDTO p1, DPServiceMasters.InventoryItemsDTO p2) {
                return p1.getName().compareToIgnoreCase(p2.getName());
            }
        });
        // Each category change rebuilds the part list and attaches a new part listener. The
        // placeholder category lists every active part. A real category lists active parts whose
        // department matches and whose category id equals the category's master id.
        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       inventory_part_dto_list = new ArrayList<>();
                                                       inventory_part_name_list = new ArrayList<>();
                                                       inventory_part_dto_list.add(new DPServiceMasters.InventoryItemsDTO());
                                                       inventory_part_name_list.add("Select Part");
                                                       // With the placeholder category, standard mode
                                                       // cannot pick a part or enter a quantity.
                                                       if (position == 0) {
                                                           if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                                               part_spn.setEnabled(false);
                                                               quantity_ed_text.setEnabled(false);

                                                           }

                                                           for (int i = 0; i < part_list.size(); i++) {
                                                               if (!part_list.get(i).getIsActive().equalsIgnoreCase("false")) {
                                                                   inventory_part_dto_list.add(part_list.get(i));
                                                                   inventory_part_name_list.add(part_list.get(i).getName());
                                                               }
                                                           }
                                                       } else {
                                                           if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                                               part_spn.setEnabled(true);
                                                               quantity_ed_text.setEnabled(true);
                                                           }
                                                           String departmentSysName = inventory_category_dto_list.get(position).getDepartmentSysName();
                                                           String CategorySysName = inventory_category_dto_list.get(position).getCategoryMasterId();
                                                           for (int i = 0; i < part_list.size(); i++) {

                                                               if (!part_list.get(i).getIsActive().equalsIgnoreCase("false")) {

                                                                   if (part_list.get(i).getDepartmentSysName().equals(departmentSysName)) {
                                                                       if (part_list.get(i).getCategoryId().equals(CategorySysName)) {
                                                                           inventory_part_dto_list.add(part_list.get(i));
                                                                           inventory_part_name_list.add(part_list.get(i).getName());
                                                                       }
                                                                   }
                                                               }
                                                           }
                                                       }
                                                       Log.e("call adapter", "---->" + inventory_part_name_list.size());
                                                       ArrayAdapter<String> partAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, inventory_part_name_list);
                                                       part_spn.setAdapter(partAdapter);
                                                       part_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                           @Override
                                                           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                               // A fresh part selection drops any earlier price
                                                               // edit so that the catalogue price applies.
                                                               isuseredited = false;
                                                               if (position == 0) {
                                                                   unitprice_edtxt.setText("");
                                                                   quantity_ed_text.setText("");
                                                                   quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                                                                   total_edtxt.setText("0.00");
                                                                   Description_ed_text.setText("");
                                                               } else {
                                                                   try {
                                                                       ArrayList<Double> prices = new ArrayList<Double>();
                                                                       if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {

                                                                           prices = CommonFunction.calculate_standard_parts_price(
                                                                                   inventory_part_dto_list.get(position).getSysName(),
                                                                                   inventory_part_dto_list.get(position).getDepartmentSysName(),
                                                                                   quantity_ed_text.getText().toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto);

                                                                           // Only standard parts fill the description from the
                                                                           // catalogue.
                                                                           Description_ed_text.setText(inventory_part_dto_list.get(position).getDescription());
                                                                       } else {
                                                                           prices = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                                                                                   quantity_ed_text.getText().toString(), "false", unitprice_edtxt.getText().toString(),
                                                                                   gson, dpsFunctionFlow, appointmentInfoDto,
                                                                                   inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                                                       }
                                                                       total_edtxt.setText("" + CommonFunction.round_string(prices.get(0), 2));
                                                                       addpart_unitprice_final = prices.get(1);
                                                                       addpart_issue_multiplier_final = prices.get(2);

                                                                       // Show the best price without it counting as a user edit
                                                                       unitprice_edtxt.removeTextChangedListener(unitprice_edtxtTextWatcher);
                                                                       // The field shows the best price times the
                                                                       // multiplier, for example 12.50 × 1.2 = 15.00. A
                                                                       // save without a user edit stores
                                                                       // addpart_unitprice_final (index 1 from the price
                                                                       // calculation), not this displayed figure.
                                                                       double BestPrice = Double.parseDouble(CommonFunction.checkString(inventory_part_dto_list.get(position).getBestPrice(), "00.00"));
                                                                       unitprice_edtxt.setText(CommonFunction.round_string(BestPrice * addpart_issue_multiplier_final, 2));
                                                                       unitprice_edtxt.addTextChangedListener(unitprice_edtxtTextWatcher);
                                                                       if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                                                           setSTDVenderSpn(vendor_spn, false, null);
                                                                       }
                                                                   } catch (Exception e) {
                                                                       e.printStackTrace();
                                                                   }
                                                               }
                                                           }

                                                           @Override
                                                           public void onNothingSelected(AdapterView<?> parent) {
                                                           }
                                                       });
                                                       // In non-standard mode, any category change clears
                                                       // the price, quantity, total, description and part
                                                       // name.
                                                       if (PartType_RadioGroup.getCheckedRadioButtonId() != R.id.standard_radio_btn) {
                                                           unitprice_edtxt.setText("");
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
                                               }
        );


        quantity_ed_text.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {
                                                        // A failed calculation, for example while the
                                                        // placeholder part is selected, is only printed. The
                                                        // total and multiplier then keep their previous
                                                        // values.
                                                        try {

                                                            ArrayList<Double> prices = new ArrayList<Double>();
                                                            if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                                                // After a user price edit, the standard total is
                                                                // recalculated from the typed unit price. Otherwise
                                                                // it uses the catalogue price, passing an empty
                                                                // price and false.
                                                                if (isuseredited) {
                                                                    prices = CommonFunction.calculate_standard_parts_price(
                                                                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                                                                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                                                                            s.toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, unitprice_edtxt.getText().toString(), true,
                                                                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                                                } else {
                                                                    prices = CommonFunction.calculate_standard_parts_price(
                                                                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                                                                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                                                                            s.toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, "", false,
                                                                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                                                }
                                                            } else {
                                                                prices = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                                                                        s.toString(), "false", unitprice_edtxt.getText().toString(),
                                                                        gson, dpsFunctionFlow, appointmentInfoDto,
                                                                        inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                                            }
                                                            total_edtxt.setText(CommonFunction.round_string(prices.get(0), 2));
                                                            addpart_issue_multiplier_final = prices.get(2);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
        );
        Button Clearbtn = (Button) dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button ScanBarCodebtn = (Button) dialog.findViewById(R.id.ScanBarCodebtn);
        ScanBarCodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, QRCodeScaneerActivity.class);
                intent.putExtra("from", "fromQrCode");
                // The request code tells the scanner's result apart from other results delivered
                // to this activity.
                startActivityForResult(intent, SCANNER_REQUEST_CODE);
            }
        });
        Clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear keeps the chosen issue, the part type and the vendor text fields.
                category_spn.setSelection(0);
                quantity_ed_text.setText("");
                quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                unitprice_edtxt.setText("");
                total_edtxt.setText("0.00");

                serial_edtxt.setText("");
                model_edtxt.setText("");
                manufacturer_edtxt.setText("");
                installationdate_edtxt.setText("");
                Description_ed_text.setText("");
                iswarranty.setChecked(false);
                partname_edtxt.setText("");
                // The category reset above rebuilds the part adapter in the category listener. The
                // delay lets that happen before the part and vendor spinners return to their
                // placeholders.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        part_spn.setSelection(0);
                        vendor_spn.setSelection(0);
                    }
                }, 200);

            }
        });

        installationdate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, installationdate_edtxt);
            }
        });
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String partType = "";
                String categorySysName = "";
                String partCode = "";
                String partName = "";
                // Validation runs first. Returning leaves the dialog open with the entered values
                // so the user can correct them.
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {


                    ArrayList<Object> data = isvalidated(true);
                    if (!((boolean) data.get(0))) {
                        ArrayList<String> message = (ArrayList<String>) data.get(1);
                        CharSequence[] messagelist = message.toArray(new CharSequence[message.size()]);
                        CommonFunction.createMessageList(messagelist, mcontext);
                        return;
                    }
                    partType = "Standard";
                    // For a standard part, name, code and category all come from the selected part
                    // record.
                    partName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getName();
                    partCode = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName();
                    categorySysName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getCategorySysName();

                } else {

                    ArrayList<Object> data = isvalidated(false);
                    if (!((boolean) data.get(0))) {
                        ArrayList<String> message = (ArrayList<String>) data.get(1);
                        CharSequence[] messagelist = message.toArray(new CharSequence[message.size()]);
                        CommonFunction.createMessageList(messagelist, mcontext);
                        return;
                    }

                    partType = "Non-Standard";
                    partCode = "";
                    partName = partname_edtxt.getText().toString();
                    // A non-standard part keeps an empty category unless a real category is
                    // selected.
                    if (category_spn.getSelectedItemPosition() > 0) {
                        categorySysName = inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName();
                    }
                }
                // The work order is flagged "notSynced" before the part is written. The flag stays
                // even if the write below throws.
                dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                String venderpartNo = venderpartno_edtxt.getText().toString();
                String venderName = vendername_edtxt.getText().toString();
                String venderQuotoNo = venderquotono_edtxt.getText().toString();

                SubWOIssueRepairPartDTO addnewPartIssueRepair = new SubWOIssueRepairPartDTO();
                if (iswarranty.isChecked()) {
                    addnewPartIssueRepair.setIsWarranty(true);
                } else {
                    addnewPartIssueRepair.setIsWarranty(false);
                }
                addnewPartIssueRepair.setWorkorderId(WorkOrderID);
                addnewPartIssueRepair.setSubWorkOrderId(SubWorkOrderID);
                addnewPartIssueRepair.setSubWorkOrderIssueId(issue_dtolist.get(issue_spn.getSelectedItemPosition()).getSubWorkOrderIssueId());
                // The repair id is left empty. Every save gets a new unique part id.
                addnewPartIssueRepair.setIssueRepairId("");
                addnewPartIssueRepair.setIssueRepairPartId(CommonFunction.getUniqueID());
                addnewPartIssueRepair.setPartDesc(Description_ed_text.getText().toString());
                addnewPartIssueRepair.setPartCode(partCode);
                addnewPartIssueRepair.setPartType(partType);
                addnewPartIssueRepair.setPartName(partName);
                // Validation has ensured the quantity text is not empty. Quantity and actual
                // quantity start equal.
                addnewPartIssueRepair.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                addnewPartIssueRepair.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                // A price the user changed is saved as typed. Otherwise the unit price taken at
                // part selection is used. The same flag is stored as IsChangeStdPartPrice.
                if (isuseredited) {
                    addnewPartIssueRepair.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
                } else {
                    addnewPartIssueRepair.setUnitPrice(addpart_unitprice_final);
                }
                addnewPartIssueRepair.setIsActive(true);
                addnewPartIssueRepair.setIsDefault(true);
                addnewPartIssueRepair.setSerialNumber(serial_edtxt.getText().toString());
                addnewPartIssueRepair.setModelNumber(model_edtxt.getText().toString());
                addnewPartIssueRepair.setManufacturer(manufacturer_edtxt.getText().toString());
                addnewPartIssueRepair.setInstallationDate(installationdate_edtxt.getText().toString());
                addnewPartIssueRepair.setMultiplier(addpart_issue_multiplier_final);

                addnewPartIssueRepair.setIsCompleted(false);
                addnewPartIssueRepair.setCustomerFeedback(true);
                // Parts saved here are marked as added after approval, not completed, with
                // customer feedback set.
                addnewPartIssueRepair.setIsAddedAfterApproval(true);
                addnewPartIssueRepair.setCreatedDate(CommonFunction.getCurrentDateTime());
                addnewPartIssueRepair.setCreatedBy(UsernName);
                addnewPartIssueRepair.setModifiedDate(CommonFunction.getCurrentDateTime());
                addnewPartIssueRepair.setModifiedBy(UsernName);
                addnewPartIssueRepair.setCreatedByDevice("Mobile");
                addnewPartIssueRepair.setIsChangeStdPartPrice(isuseredited);
                addnewPartIssueRepair.setPartCategorySysName(categorySysName);
                addnewPartIssueRepair.setVendorPartNo(venderpartNo);
                addnewPartIssueRepair.setVendorQuoteNo(venderQuotoNo);
                if (vendor_spn.getSelectedItemPosition() > 0) {
                    Log.e("getSysName",vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                    Log.e("getName",vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getName());
                    // The vendor name is stored as the vendor's SysName, not its display name.
                    // Position 0 counts as no vendor and stores an empty string.
                    addnewPartIssueRepair.setVendorName(vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                }else {
                    addnewPartIssueRepair.setVendorName("");
                }

                try {
                    // The DTO goes through Gson and then JSONObject for the database helper. A
                    // failure here is only printed, and the dialog still reloads the lists and
                    // closes.
                    String add_repair_part = new Gson().toJson(addnewPartIssueRepair, SubWOIssueRepairPartDTO.class);
                    JSONObject add_repair_part_obj = new JSONObject(add_repair_part);
                    dpsFunctionFlow.addMechanical_Repair_Issue_Part(add_repair_part_obj);
                    Log.e("----", "---add_repair_part_obj---->" + add_repair_part);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The lists are reloaded before dismissing so the screen shows the new part.
                loadIssueList();
                loadPartsList_ofIssue();


                dialog.dismiss();
            }

            // Returns a list of two items: a Boolean validity flag, then the messages for every
            // failed check, not just the first. Only emptiness is checked, so a quantity of 0
            // passes.
            private ArrayList<Object> isvalidated(boolean IsStandard) {
                ArrayList<Object> data = new ArrayList<>();
                ArrayList<String> message = new ArrayList<>();
                boolean isvalid = true;

                if (issue_spn.getSelectedItemPosition() == 0) {
                    isvalid = false;
                    message.add("Please select issue");
                }
                if (IsStandard) {
                    if (part_spn.getSelectedItemPosition() == 0) {
                        isvalid = false;
                        message.add("Please select part");
                    }
                } else {
                    if (partname_edtxt.getText().toString().equals("")) {
                        isvalid = false;
                        message.add("Please enter part name");
                    }
                }
                if (quantity_ed_text.getText().toString().equals("")) {
                    isvalid = false;
                    message.add("Please enter quantity");
                }
                if (unitprice_edtxt.getText().toString().equals("")) {
                    isvalid = false;
                    if (IsStandard) {
                        message.add("Please enter unit price");
                    } else {
                        message.add("Please enter vendor price");
                    }

                }
                if (total_edtxt.getText().toString().equals("")) {
                    isvalid = false;
                    message.add("Please enter total price");
                }
                data.add(isvalid);
                data.add(message);

                return data;
            }


        });

        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();

    }


}
