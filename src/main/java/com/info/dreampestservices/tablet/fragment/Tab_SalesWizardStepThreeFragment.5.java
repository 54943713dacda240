package com.info.dreampestservices.tablet.fragment;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.html_text_editor.RichEditorActivity;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepThirdAdapterNonStandard;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

/**
 * This tablet step-three screen opens the dialog for adding and editing non-standard services, and
 * keeps each service's applied credits and discounts in step with its prices.
 */
public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {

    private String leadID;
    private ArrayList<String> departmentNameList;

    private ArrayList<String> service_frequencyNameList;
    private ArrayList<String> service_frequencySysNameList;

    private ArrayList<String> bill_frequencyNameList;
    private ArrayList<String> bill_frequencySysNameList;

    private String branchSysName;
    private EditText objectFocus;

    private ArrayList<DepartmentMasterDTO> departmentDtoArrayList;
    private DpsFunctionFlow dpsFunctionFlow;
    Dialog dialog = null;
    Tab_SalesStepThirdAdapterNonStandard salesStepThirdAdapterNonStandard;
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();

    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<>();

    private CharSequence[] charSequenceItemsStd;

    EditText edtNonstd_termsandcondition;
    EditText edtNonStandardDescription;

    ArrayList<String> MandatoryList = new ArrayList<>();


    /****************************
     * Sales Step 3 Non Standard Service add/edit service Dialog...
     *************************/
    private void NonStandardServiceAlert(final boolean isedit, final int position) {

        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.activity_sales_wizard_step_three_non_standard_dialog);
        dialog.setTitle("Add Non Standard Service");
        // Let the dialog take focus and show the soft keyboard
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final EditText edtNonStandardServicename = dialog.findViewById(R.id.edtServiceName_salesThree_NonStandard);
        // These two fields are held as class fields rather than locals, so they always refer to
        // the editors in the most recently opened dialog.
        edtNonStandardDescription = dialog.findViewById(R.id.edtDescription_salesThree_NonStandard);
        edtNonstd_termsandcondition = dialog.findViewById(R.id.edtNonstd_termsandcondition);
        final EditText edtmaintPrice_salesThree_NonStandard = dialog.findViewById(R.id.edtmaintPrice_salesThree_NonStandard);
        final Spinner spnDepartment_nonstd = dialog.findViewById(R.id.departmentSpinner_salesThree_NonStandardService);
        final Spinner spnBillingFrequency_nonstd = dialog.findViewById(R.id.spnBillingFrequency_nonstd);
        final Spinner spnFrequency_nonstd = dialog.findViewById(R.id.frequencySpinner_salesThree_Non_StandardService);
        ImageView ivTermsCondition = dialog.findViewById(R.id.edit_termsandcondition);
        ImageView ivDesc = dialog.findViewById(R.id.edit_desc);


        departmentDtoArrayList = new ArrayList<>();
        departmentNameList = new ArrayList<>();
        if (!isedit)
            departmentNameList.add("Select Department");

        final JSONArray jDepartment = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", branchSysName);

        List<DepartmentMasterDTO> departmentMasterDTOs = new ArrayList<>();
        if (jDepartment.length() > 0) {
            Gson gson = new Gson();
            departmentMasterDTOs = gson.fromJson(jDepartment.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
            }.getType());
        }

        // Sorting by name, ignoring case, happens before the lists are built. This keeps
        // departmentNameList and departmentDtoArrayList in the same order, so a spinner position
        // can index either list.
        Collections.sort(departmentMasterDTOs, new Comparator<DepartmentMasterDTO>() {
            @Override
            public int compare(DepartmentMasterDTO lhs, DepartmentMasterDTO rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        String departmentName = null;
        try {
            for (int i = 0; i < departmentMasterDTOs.size(); i++) {
                DepartmentMasterDTO departmentMasterDTO = new DepartmentMasterDTO();
                // Only departments whose isActive is the string "true" are offered. An empty
                // result from the store leaves only the placeholder in add mode and an empty
                // spinner in edit mode.
                if (departmentMasterDTOs.get(i).getIsActive().equals("true")) {
                    departmentMasterDTO.setDepartmentMasterId(departmentMasterDTOs.get(i).getDepartmentMasterId());
                    departmentMasterDTO.setSysName(departmentMasterDTOs.get(i).getSysName());
                    departmentMasterDTO.setName(departmentMasterDTOs.get(i).getName());
                    departmentMasterDTO.setIsActive(departmentMasterDTOs.get(i).getIsActive());
                    departmentMasterDTO.setIsSystem(departmentMasterDTOs.get(i).getIsSystem());
                    departmentDtoArrayList.add(departmentMasterDTO);
                    departmentNameList.add(departmentMasterDTO.getName());

                    // In edit mode this remembers the display name of the department matching the
                    // service's stored sys name, so the spinner can be preselected after the
                    // adapter is set.
                    if (isedit)
                        if (listSoldServiceNonStandardDTOs.get(position).getDepartmentSysname().equalsIgnoreCase(departmentMasterDTOs.get(i).getSysName()))
                            departmentName = departmentMasterDTOs.get(i).getName();
                }
            }

            spnDepartment_nonstd.setAdapter(new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, departmentNameList));

            if (isedit) {
                spnDepartment_nonstd.setSelection(departmentNameList.indexOf(departmentName));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        final EditText edtInitPrice_salesThree_NonStandard = dialog.findViewById(R.id.edtInitialPrice_salesThree_NonStandard);
        // The initial price, discount amount, discount percentage and final price all use the same
        // decimal input filter.
        edtInitPrice_salesThree_NonStandard.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        edtInitPrice_salesThree_NonStandard.setEnabled(true);
        final EditText edtDiscount_salesThree_NonStandard = (EditText) dialog.findViewById(R.id.edtDiscount_salesThree_NonStandard);
        edtDiscount_salesThree_NonStandard.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        final EditText edtDiscountPer = (EditText) dialog.findViewById(R.id.edtDiscountPercent_salesThree_NonStandardService);
        edtDiscountPer.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

        // Recalculate the discount amount from the percentage when the initial price changes
        edtInitPrice_salesThree_NonStandard.addTextChangedListener(new TextWatcher() {

            // These values are kept on the watcher instance, but they are reassigned on every
            // change before use.
            double discountPercentvalue = 0, initValue = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hasFocus check makes the watcher react only while the user is typing in this
                // field. When another watcher calls setText on this field, it does not have focus,
                // so the update does not bounce back and start a loop between the three fields.
                if (edtInitPrice_salesThree_NonStandard.hasFocus()) {
                    edtDiscount_salesThree_NonStandard.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edtDiscountPer.getText().toString(), "").
                            equals("")) {
                        if (s.length() > 0) {
                            try {
                                discountPercentvalue = Double.valueOf(edtDiscountPer.getText()
                                        .toString());
                                initValue = Double.valueOf(s.toString());
                                // Worked example: 10 percent of an initial price of 250 gives 10 *
                                // 0.01 * 250 = 25.0, rounded to two places. If the percentage
                                // field is empty, the amount field is left as it is.
                                double discount = discountPercentvalue * 0.01 * initValue;
                                edtDiscount_salesThree_NonStandard.setText(CommonFunction
                                        .round(discount, 2) + "");
                            } catch (NumberFormatException nfe) {
                                edtDiscount_salesThree_NonStandard.setText("");
                            }
                        } else {
                            edtDiscount_salesThree_NonStandard.setText("");
                        }
                    }

                    edtDiscount_salesThree_NonStandard.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recalculate the discount percentage when the discount amount changes
        edtDiscount_salesThree_NonStandard.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtDiscount_salesThree_NonStandard.hasFocus()) {
                    edtDiscountPer.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edtInitPrice_salesThree_NonStandard.getText()
                            .toString(), "").equals("")) {
                        // A "TBD" initial price has no numeric value, so the percentage is cleared
                        // rather than calculated.
                        if (s.length() > 0 && !edtInitPrice_salesThree_NonStandard.getText()
                                .toString().equalsIgnoreCase("TBD")) {
                            try {
                                // This guard against a zero or negative initial price avoids
                                // dividing by zero. In that case the percentage field is left
                                // unchanged.
                                if (Double.valueOf(edtInitPrice_salesThree_NonStandard.getText()
                                        .toString()) > 0) {
                                    // Worked example: a discount of 25 on an initial price of 250
                                    // gives 25 / 250 * 100 = 10.0 percent.
                                    double discountPercentage = Double.valueOf(s.toString()) /
                                            Double.valueOf(edtInitPrice_salesThree_NonStandard.getText()
                                                    .toString()) * 100;
                                    edtDiscountPer.setText(CommonFunction.round
                                            (discountPercentage, 2) + "");
                                }
                            } catch (NumberFormatException nfe) {
                                edtDiscountPer.setText("");
                            }
                        } else {
                            edtDiscountPer.setText("");
                        }
                    }

                    edtDiscountPer.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recalculate the discount amount when the discount percentage changes
        edtDiscountPer.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtDiscountPer.hasFocus()) {
                    edtDiscount_salesThree_NonStandard.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edtInitPrice_salesThree_NonStandard.getText()
                            .toString(), "").equals("")) {
                        if (s.length() > 0 && !edtInitPrice_salesThree_NonStandard.getText()
                                .toString().equalsIgnoreCase("TBD")) {
                            try {
                                // Worked example: an initial price of 250 at 10 percent gives 250
                                // * 10 * 0.01 = 25.0. An empty initial price skips the calculation
                                // entirely.
                                double vlaf = Double.valueOf(edtInitPrice_salesThree_NonStandard.getText()
                                        .toString()) * Double.valueOf(s.toString()) * 0.01;
                                edtDiscount_salesThree_NonStandard.setText(CommonFunction.round(vlaf,
                                        2) + "");
                            } catch (NumberFormatException nfe) {
                                edtDiscount_salesThree_NonStandard.setText("");
                            }

                        } else {
                            edtDiscount_salesThree_NonStandard.setText("");
                        }
                    }
                    edtDiscount_salesThree_NonStandard.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ArrayAdapter dataAdapter3 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, service_frequencyNameList);
        spnFrequency_nonstd.setAdapter(dataAdapter3);

        if (isedit) {
            spnFrequency_nonstd.setSelection(service_frequencyNameList.indexOf(listSoldServiceNonStandardDTOs.get(position).getServiceFrequency()));
        } else {
            // In add mode the default selection is one position past "Monthly" in the name list.
            spnFrequency_nonstd.setSelection(service_frequencyNameList.indexOf("Monthly") + 1);
        }

        ArrayAdapter dataAdapter4 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, bill_frequencyNameList);
        spnBillingFrequency_nonstd.setAdapter(dataAdapter4);

        if (isedit) {
            // The billing name list runs one entry ahead of the billing sys-name list, so a
            // sys-name index plus one gives the spinner position. For example, sys index 2 selects
            // position 3. An unknown sys name gives indexOf -1, which becomes position 0, the
            // leading entry.
            spnBillingFrequency_nonstd.setSelection(bill_frequencySysNameList.indexOf(listSoldServiceNonStandardDTOs.get(position).getBillingFrequencySysName()) + 1);
        } else {
            spnBillingFrequency_nonstd.setSelection(bill_frequencySysNameList.indexOf("Monthly") + 1);
        }

        spnFrequency_nonstd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {

                // A one-time service frequency narrows billing to the single "One Time" choice.
                // Any other frequency restores the full billing list and selects the stored value
                // again, or "Monthly" when adding.
                if (spnFrequency_nonstd.getItemAtPosition(itemPosition).equals("OneTime") || spnFrequency_nonstd.getItemAtPosition(itemPosition).equals("One Time")) {
                    ArrayList billfrequency = new ArrayList<>();
                    billfrequency.add("One Time");
                    ArrayAdapter dataAdapter4 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, billfrequency);
                    spnBillingFrequency_nonstd.setAdapter(dataAdapter4);
                } else {
                    ArrayAdapter dataAdapter4 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, bill_frequencyNameList);
                    spnBillingFrequency_nonstd.setAdapter(dataAdapter4);

                    if (isedit) {
                        spnBillingFrequency_nonstd.setSelection(bill_frequencySysNameList.indexOf(listSoldServiceNonStandardDTOs.get(position).getBillingFrequencySysName()) + 1);
                    } else {
                        spnBillingFrequency_nonstd.setSelection(bill_frequencySysNameList.indexOf("Monthly") + 1);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final EditText initPrice = (EditText) dialog.findViewById(R.id.edtFinalPrice_salesThree_NonStandard);
        initPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        initPrice.setEnabled(true);

        Button btnAdd = (Button) dialog.findViewById(R.id.btnAdd_salesThree_NonStandard);
        if (isedit) {
            btnAdd.setText("Edit");
            edtInitPrice_salesThree_NonStandard.setText(listSoldServiceNonStandardDTOs.get(position).getInitialPrice());
            edtNonStandardServicename.setText(listSoldServiceNonStandardDTOs.get(position).getServiceName());
            edtDiscount_salesThree_NonStandard.setText(listSoldServiceNonStandardDTOs.get(position).getDiscount());
            edtDiscountPer.setText(listSoldServiceNonStandardDTOs.get(position).getDiscountPercentage());
            edtmaintPrice_salesThree_NonStandard.setText(listSoldServiceNonStandardDTOs.get(position).getMaintenancePrice());
            edtNonstd_termsandcondition.setText(listSoldServiceNonStandardDTOs.get(position).getNonStdServiceTermsConditions());
            edtNonStandardDescription.setText(listSoldServiceNonStandardDTOs.get(position).getServiceDescription());
        }

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isedit) {
                    // edit
                    if (isValidateNonStandard_edit(edtInitPrice_salesThree_NonStandard, edtNonStandardServicename, edtDiscount_salesThree_NonStandard, edtDiscountPer, jDepartment.length(), spnDepartment_nonstd, spnFrequency_nonstd)) {

                        String SoldServiceNonStandardId = listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId();
                        String InitPrice = "";
                        String servicename = "";
                        String servicedescription = "";
                        String discount = "";
                        String discountpercentage = "";
                        String maintprice = "";


                        // When price and discount fields are empty they are stored as "0.0". Empty
                        // name and description fields are stored as "".
                        if (!(edtInitPrice_salesThree_NonStandard.getText().toString().equalsIgnoreCase(""))) {
                            InitPrice = edtInitPrice_salesThree_NonStandard.getText().toString();
                        } else {
                            InitPrice = "0.0";
                        }
                        if (!(edtNonStandardServicename.getText().toString().equalsIgnoreCase(""))) {
                            servicename = edtNonStandardServicename.getText().toString();
                        } else {
                            servicename = "";
                        }
                        if (!(edtNonStandardDescription.getText().toString().equalsIgnoreCase(""))) {
                            servicedescription = edtNonStandardDescription.getText().toString();
                        } else {
                            servicedescription = "";
                        }
                        if (!(edtmaintPrice_salesThree_NonStandard.getText().toString().equalsIgnoreCase(""))) {
                            maintprice = edtmaintPrice_salesThree_NonStandard.getText().toString();
                        } else {
                            maintprice = "0.0";
                        }
                        if (!(edtDiscount_salesThree_NonStandard.getText().toString().equalsIgnoreCase(""))) {
                            discount = edtDiscount_salesThree_NonStandard.getText().toString();
                        } else {
                            discount = "0.0";
                        }
                        if (!(edtDiscountPer.getText().toString().equalsIgnoreCase(""))) {
                            discountpercentage = edtDiscountPer.getText().toString();
                        } else {
                            discountpercentage = "0.0";
                        }
                        // The dialog is closed first, and then the coupon cleanup and the update
                        // run.
                        dialog.cancel();
                        // This is a plain string comparison, so "100" and "100.0" count as a price
                        // change. Any change removes the credits and discounts tied to this sold
                        // service, both from storage and from the lists, and then refreshes the
                        // coupon view.
                        if (!InitPrice.equalsIgnoreCase(listSoldServiceNonStandardDTOs.get(position).getInitialPrice()) ||
                                !maintprice.equalsIgnoreCase(listSoldServiceNonStandardDTOs.get(position).getMaintenancePrice())) {
                            ArrayList<LeadAppliedDiscountsDTO> lAdDTOs = leadAppliedCreditList;
                            for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                                if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId())) {
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(i).getDiscountSysName());
                                    lAdDTOs.remove(i);
                                }
                            }

                            leadAppliedCreditList.clear();
                            Collections.copy(leadAppliedCreditList, lAdDTOs);
                            // This loop walks backwards so that removing an entry does not shift
                            // later entries into an index the loop has already passed.
                            for (int i = leadAppliedCreditList.size() - 1; i >= 0; i--) {
                                if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId())) {
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(i).getDiscountSysName());
                                    leadAppliedCreditList.remove(i);
                                }
                            }

                            for (int i = leadAppliedDiscountList.size() - 1; i >= 0; i--) {
                                if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId())) {
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountList.get(i).getDiscountSysName());
                                    leadAppliedDiscountList.remove(i);
                                }
                            }

                            setCouponDetailsOnView(leadAppliedDiscountList);

                        }


                        listSoldServiceNonStandardDTOs.get(position).setServiceFrequency(service_frequencyNameList.get(spnFrequency_nonstd.getSelectedItemPosition()));
                        // The frequency name list has one more leading entry than the frequency
                        // sys-name list, so the spinner position is shifted down by one here but
                        // used directly for the name above.
                        listSoldServiceNonStandardDTOs.get(position).setFrequencySysName(service_frequencySysNameList.get(spnFrequency_nonstd.getSelectedItemPosition() - 1));
                        // This maps the spinner position back to a sys name by subtracting one,
                        // the reverse of the +1 used when the selection was set.
                        listSoldServiceNonStandardDTOs.get(position).setBillingFrequencySysName(bill_frequencySysNameList.get(spnBillingFrequency_nonstd.getSelectedItemPosition() - 1));

                        // The modified prices are reset to the newly entered values, so both
                        // stored pairs agree after an edit.
                        listSoldServiceNonStandardDTOs.get(position).setInitialPrice(InitPrice);
                        listSoldServiceNonStandardDTOs.get(position).setModifiedInitialPrice(InitPrice);
                        listSoldServiceNonStandardDTOs.get(position).setMaintenancePrice(maintprice);
                        listSoldServiceNonStandardDTOs.get(position).setModifiedMaintenancePrice(maintprice);
                        listSoldServiceNonStandardDTOs.get(position).setDiscount(discount);
                        listSoldServiceNonStandardDTOs.get(position).setDiscountPercentage(discountpercentage);
                        // Edit mode builds the department list without the "Select Department"
                        // placeholder, so the spinner position indexes departmentDtoArrayList
                        // directly; the add branch subtracts one instead.
                        listSoldServiceNonStandardDTOs.get(position).setDepartmentSysname(departmentDtoArrayList.get(spnDepartment_nonstd.getSelectedItemPosition()).getSysName());

                        // The frequency sys name is passed twice, in both of the first two
                        // frequency arguments.
                        dpsFunctionFlow.update_Sales_NonStandard_Service_res(
                                departmentDtoArrayList.get(spnDepartment_nonstd.getSelectedItemPosition()).getSysName(),
                                service_frequencySysNameList.get(spnFrequency_nonstd.getSelectedItemPosition() - 1),
                                service_frequencySysNameList.get(spnFrequency_nonstd.getSelectedItemPosition() - 1),
                                bill_frequencySysNameList.get(spnBillingFrequency_nonstd.getSelectedItemPosition() - 1),
                                InitPrice, discount, discountpercentage, maintprice, edtNonstd_termsandcondition.getText().toString(),
                                leadID,
                                SoldServiceNonStandardId, servicename, servicedescription, ""
                        );

                        // The DTO at position was changed in place, so the adapter is notified to
                        // redraw it.
                        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
                    } else {
                        // When validation fails, MandatoryList is turned into an array and shown
                        // through createMessageList, together with objectFocus.
                        charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItemsStd, objectFocus);
                    }
                    // add
                } else {
                    if (isValidateNonStandard(edtInitPrice_salesThree_NonStandard, edtNonStandardServicename, edtDiscount_salesThree_NonStandard, edtDiscountPer, jDepartment.length(), spnDepartment_nonstd, spnFrequency_nonstd)) {

                        String departmentSysName;

                        // In add mode position 0 is the "Select Department" placeholder, so real
                        // departments start at 1 and map to index position - 1 in
                        // departmentDtoArrayList. Choosing the placeholder stores an empty sys
                        // name.
                        if (spnDepartment_nonstd.getSelectedItemPosition() != 0) {
                            departmentSysName = departmentDtoArrayList.get(spnDepartment_nonstd.getSelectedItemPosition() - 1).getSysName();
                        } else {
                            departmentSysName = "";
                        }

                        addNonStandardService(edtNonStandardServicename, edtNonStandardDescription, edtInitPrice_salesThree_NonStandard, edtDiscount_salesThree_NonStandard, edtDiscountPer, edtmaintPrice_salesThree_NonStandard, departmentSysName, edtNonstd_termsandcondition, spnBillingFrequency_nonstd, spnFrequency_nonstd);
                        dialog.cancel();
                    } else {
                        charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItemsStd, objectFocus);
                    }
                }
            }
        });

        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_salesThree_NonStandard);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        ivTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String html = Html.toHtml(edtNonstd_termsandcondition.getEditableText()).toString();
                // Html.toHtml ends its output with a newline. That trailing newline is trimmed
                // before the text goes to the editor.
                if (html.endsWith("\n")) {
                    html = html.substring(0, html.lastIndexOf("\n"));
                }
                Intent intent = new Intent(getActivity(), RichEditorActivity.class);
                intent.putExtra(ParameterUtill.ModuleType, "");
                intent.putExtra(ParameterUtill.WorkorderId, "");
                intent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, html);
                intent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DESCRIPTION_HTML);
                // Distinct request codes, 319 here and 320 for the description, let the editor
                // result be matched to the field it came from.
                startActivityForResult(intent, 319);
            }
        });

        ivDesc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String html = Html.toHtml(edtNonStandardDescription.getEditableText()).toString();
                if (html.endsWith("\n")) {
                    html = html.substring(0, html.lastIndexOf("\n"));
                }
                Intent intent = new Intent(getActivity(), RichEditorActivity.class);
                intent.putExtra(ParameterUtill.ModuleType, "");
                intent.putExtra(ParameterUtill.WorkorderId, "");
                intent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, html);
                intent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DESCRIPTION_HTML);
                startActivityForResult(intent, 320);
            }
        });

        dialog.show();

    }


}
