package com.info.dreampestservices.tablet.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppMethodInfoDTO;
import com.info.dreampestservices.dto.AppMethodSelectedDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ProductMasterInfo;
import com.info.dreampestservices.dto.TargetMasterInfo;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterMinMax;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {

    AppointmentInfoDto appointmentInfoDto;
    private LinearLayout llChemicalList;
    ArrayList<ProductMasterInfo> woProductList = new ArrayList<>();
    ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<>();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<>();
    ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<>();
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<>();
    ArrayList<String> unitNameList = new ArrayList<>();
    ArrayList<Integer> unitIDList = new ArrayList<>();

    ArrayList<String> targetNameList = new ArrayList<>();
    ArrayList<Integer> targetIDList = new ArrayList<>();
    ArrayList<String> appMethodNameList = new ArrayList<>();
    ArrayList<Integer> appMethodIDList = new ArrayList<>();
    /**
     * Parallel to chkchieldlist: the checkbox at index n belongs to the row whose child layout is
     * at index n.
     */
    ArrayList<CheckBox> chklist = new ArrayList<>();
    ArrayList<LinearLayout> chkchieldlist = new ArrayList<>();

    /**
     * Builds one product row: fills the target and application method lists, binds the row's
     * views and listeners, and adds the row to the chemical list layout.
     */
    public void addProductsToView(ProductMasterInfo productMaster, final int listIndex, final int ch) {

        String str_targets = CommonFunction.Check_Null_Value(productMaster.getTargets());
        List<String> targets_id_list;
        // Targets are a comma-separated id list; "3,7" gives ["3","7"]. Spaces are not trimmed, so
        // "3, 7" yields " 7", which matches no id.
        if (str_targets != null && !str_targets.equals("")) {
            targets_id_list = Arrays.asList(str_targets.split(","));
        } else {
            targets_id_list = new ArrayList<String>();
        }

        String checked_targets = "";
        for (int i = 0; i < targetMasterList.size(); i++) {
            // Entries whose isActive is "false", in any letter case, are skipped.
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));
                // Ids are compared as text, so the id is turned into a string before the lookup.
                if (targets_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                    checked_targets = checked_targets + targetMasterList.get(i).getTargetName() + ", ";
                }
            }
        }

        // Drops the trailing separator: "Ants, Roaches, " becomes "Ants, Roaches". A string with
        // no matches stays empty and shows "Select".
        if (checked_targets.endsWith(", ")) {
            checked_targets = checked_targets.substring(0, checked_targets.length() - 2);
        }

        String str_methods = CommonFunction.Check_Null_Value(productMaster.getApplicationMethods());
        List<String> methods_id_list;
        // Same format as targets: comma-separated ids, compared as untrimmed text.
        if (str_methods != null && !str_methods.equals("")) {
            methods_id_list = Arrays.asList(str_methods.split(","));
        } else {
            methods_id_list = new ArrayList<String>();
        }

        String checked_methods = "";
        for (int i = 0; i < appMethodMasterList.size(); i++) {
            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));
                if (methods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                    checked_methods = checked_methods + appMethodMasterList.get(i).getApplicationMethodName() + ", ";
                }
            }
        }

        if (checked_methods.endsWith(", ")) {
            checked_methods = checked_methods.substring(0, checked_methods.length() - 2);
        }

        View product_view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_adapter_product_adapter_service, null);
        product_view.setBackgroundResource(R.drawable.product_item_background);

        Gson gson = new Gson();
        gson.toJson(productMaster, ProductMasterInfo.class);

        final LinearLayout layoutChild = product_view.findViewById(R.id.layoutChild);
        final CheckBox chkProductName = product_view.findViewById(R.id.chkProductName);
        final Spinner spnUnits = product_view.findViewById(R.id.spnUnit);
        final Spinner spnMethod = product_view.findViewById(R.id.spnMethod);
        final Spinner spnTarget = product_view.findViewById(R.id.spnTarget);
        final EditText edtAmounts = product_view.findViewById(R.id.edtAmount);
        final EditText edtPercenetage = product_view.findViewById(R.id.edtPercenetage);
        final EditText edtEPARegNo = product_view.findViewById(R.id.edtEPAReg);
        final TextView Targets_tview = product_view.findViewById(R.id.Targets_tview);
        final TextView Methods_tview = product_view.findViewById(R.id.Methods_tview);

        //Set a input filter for Percentage EditText
        edtPercenetage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The bounds passed are 1.0 and 100.0.
        edtPercenetage.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 100.0F)});

        chkProductName.setText(productMaster.getProductName());

        if (checked_targets.equals("")) {
            Targets_tview.setText("Select");
        } else {
            Targets_tview.setText(checked_targets);
        }

        if (checked_methods.equals("")) {
            Methods_tview.setText("Select");
        } else {
            Methods_tview.setText(checked_methods);
        }

        // Matches the child layout to the saved checked state; the checkbox listener later flips
        // it from this starting point.
        if (productMaster.isChecked()) {
            layoutChild.setVisibility(View.VISIBLE);
        } else {
            layoutChild.setVisibility(View.GONE);
        }

        //----------- Application method list item click handler
        Methods_tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so the dialog sees only this row's methods, not those of a
                // previously opened row.
                appMethodMasterList_GlobalDTO.clear();
                // Reads the row's entry at click time, not the productMaster passed in, so changes
                // saved to the entry after the row was built are reflected.
                String str_methods = CommonFunction.Check_Null_Value(woProductList.get(listIndex).getApplicationMethods());
                List<String> methods_id_list;
                if (str_methods != null && !str_methods.equals("")) {
                    methods_id_list = Arrays.asList(str_methods.split(","));
                } else {
                    methods_id_list = new ArrayList<String>();
                }
                Log.e("methods_id_list---", "->" + methods_id_list);

                String checked_methods = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {

                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));

                        AppMethodSelectedDTO appMethodInfoDTO = new AppMethodSelectedDTO();
                        appMethodInfoDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        appMethodInfoDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        appMethodInfoDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                        appMethodInfoDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                        if (methods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                            appMethodInfoDTO.setIsChecked(true);
                            checked_methods = checked_methods + appMethodMasterList.get(i).getApplicationMethodName() + ",";
                            Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        } else {
                            appMethodInfoDTO.setIsChecked(false);
                            Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        }

                        appMethodMasterList_GlobalDTO.add(appMethodInfoDTO);

                    } else {
                        // An inactive method is added, always pre-checked, only when
                        // methods_id_list contains its id; inactive ones that fail this test are
                        // left out.
                        if (methods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId())) {
                            AppMethodSelectedDTO appMethodInfoDTO = new AppMethodSelectedDTO();
                            appMethodInfoDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                            appMethodInfoDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                            appMethodInfoDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                            appMethodInfoDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                            appMethodInfoDTO.setIsChecked(true);
                            appMethodMasterList_GlobalDTO.add(appMethodInfoDTO);
                        }
                    }
                }
                // Passes the tapped view and this row's index to the dialog.
                showAppMethods_Alert((TextView) v, listIndex, "");
            }
        });

        //----------- Target list item click handler
        Targets_tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared first so the dialog sees only this row's targets.
                targetMasterList_GlobalDTO.clear();

                String str_targets = CommonFunction.Check_Null_Value(woProductList.get(listIndex).getTargets());
                List<String> targets_id_list;
                if (str_targets != null && !str_targets.equals("")) {
                    targets_id_list = Arrays.asList(str_targets.split(","));
                } else {
                    targets_id_list = new ArrayList<String>();
                }
                Log.e("target_id_list---", "->" + targets_id_list);
                String checked_targets = "";
                for (int i = 0; i < targetMasterList.size(); i++) {

                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                        TargetSelectedDTO targetInfoDTO = new TargetSelectedDTO();
                        targetInfoDTO.setTargetName(targetMasterList.get(i).getTargetName());
                        targetInfoDTO.setTargetId(targetMasterList.get(i).getTargetId());
                        targetInfoDTO.setIsActive(targetMasterList.get(i).getIsActive());
                        targetInfoDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        if (targets_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                            targetInfoDTO.setIsChecked(true);
                            checked_targets = checked_targets + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            targetInfoDTO.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }

                        targetMasterList_GlobalDTO.add(targetInfoDTO);

                    } else {
                        // An inactive target is added, always pre-checked, only when
                        // targets_id_list contains its id.
                        if (targets_id_list.contains(targetMasterList.get(i).getTargetId())) {
                            TargetSelectedDTO targetInfoDTO = new TargetSelectedDTO();
                            targetInfoDTO.setTargetName(targetMasterList.get(i).getTargetName());
                            targetInfoDTO.setTargetId(targetMasterList.get(i).getTargetId());
                            targetInfoDTO.setIsActive(targetMasterList.get(i).getIsActive());
                            targetInfoDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                            targetInfoDTO.setIsChecked(true);
                            targetMasterList_GlobalDTO.add(targetInfoDTO);
                        }
                    }
                }

                showTargets_Alert((TextView) v, listIndex, "");

            }
        });

        // Runs before the checked-change listener is attached, so the initial state does not
        // trigger a visibility toggle.
        chkProductName.setChecked(productMaster.isChecked());

        // The fields are filled before their TextWatchers are attached, so these setText calls do
        // not write back into woProductList.
        edtAmounts.setText(String.valueOf(productMaster.getProductAmount()));
        edtPercenetage.setText(productMaster.getDefaultPercentage() + "");
        edtEPARegNo.setText(productMaster.getEPARegNumber());

        //Disable Child Views if already the workorder is Completed
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            // The checkbox is made non-clickable rather than disabled, so its checked state still
            // displays normally.
            chkProductName.setClickable(false);
            spnUnits.setEnabled(false);
            spnTarget.setEnabled(false);
            spnMethod.setEnabled(false);
            edtAmounts.setEnabled(false);
            edtPercenetage.setEnabled(false);
            edtEPARegNo.setEnabled(false);

            Methods_tview.setOnClickListener(null);
            Targets_tview.setOnClickListener(null);
        }

        spnUnits.setAdapter(new ArrayAdapter<String>(getActivity(),
                R.layout.simple_spinner_item, unitNameList));

        // Spinner positions line up with unitIDList, so the unit's position is found by its id
        // there.
        spnUnits.setSelection(unitIDList.indexOf(Integer.valueOf(productMaster.getUnitId())));

        // Attached after setSelection; any later selection, including one the Spinner reports on
        // layout, writes the unit id back to the row's entry.
        spnUnits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes unitIDList, so unitNameList and unitIDList must keep the same
                // order and length.
                woProductList.get(listIndex).setUnitId(unitIDList.get(position).intValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // All three callbacks write the text, so beforeTextChanged stores the old text for a
        // moment, but afterTextChanged leaves the entry holding the current text.
        edtEPARegNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setEPAReg(String.valueOf(s));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setEPAReg(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                setEPAReg(String.valueOf(s));
            }

            public void setEPAReg(String str) {
                woProductList.get(listIndex).setEPARegNumber(str);
            }
        });


        edtAmounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setProductAmount(String.valueOf(s));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setProductAmount(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

                setProductAmount(String.valueOf(s));
            }

            public void setProductAmount(String amount) {
                // Converts on every keystroke, so the entry holds whatever the partial text
                // converts to at that moment.
                float dAmount = CommonFunction.stringToFloat(String.valueOf(amount), 0);
                woProductList.get(listIndex).setProductAmount(dAmount);
            }


        });

        edtPercenetage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setPercentageValues(String.valueOf(s));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setPercentageValues(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                setPercentageValues(String.valueOf(s));
            }

            public void setPercentageValues(String str) {
                float dPercentage = CommonFunction.stringToFloat(String.valueOf(str), 0);
                woProductList.get(listIndex).setDefaultPercentage(dPercentage);
            }
        });

        // Toggles the child layout instead of setting it from isChecked, so it stays in step only
        // because visibility was matched to isChecked earlier and setChecked ran before this
        // listener was attached.
        chkProductName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The model is updated first, then the matching child layout is found through
                // chklist and flipped.
                woProductList.get(listIndex).setChecked(isChecked);
                CheckBox checkBox = (CheckBox) buttonView;
                // Only checkboxes registered in chklist have a child layout to flip.
                if (chklist.contains(checkBox)) {
                    int currentPosition = chklist.indexOf(checkBox);
                    LinearLayout Layoutchild = chkchieldlist.get(currentPosition);
                    if (Layoutchild.getVisibility() == View.VISIBLE) {
                        Layoutchild.setVisibility(View.GONE);
                        Layoutchild.invalidate();
                    } else {
                        Layoutchild.setVisibility(View.VISIBLE);
                        Layoutchild.invalidate();

                    }
                }
            }
        });
        // Both lists are appended together so their indexes stay aligned; the checked-change
        // listener relies on that to find this row's child layout.
        chklist.add(chkProductName);
        chkchieldlist.add(layoutChild);

        llChemicalList.addView(product_view);
    }
}
