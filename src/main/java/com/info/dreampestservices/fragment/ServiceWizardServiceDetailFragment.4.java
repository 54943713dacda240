package com.info.dreampestservices.fragment;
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
import com.info.dreampestservices.dto.TargetMasterInfo;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterMinMax;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener{

    AppointmentInfoDto appointmentInfoDto;

    ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<WoOtherProductDetail>();

    ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<TargetMasterInfo>();
    /**
     * This list holds one entry per target offered in the picker, along with its checked state. It
     * is filled again on every open.
     */
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<TargetSelectedDTO>();

    ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<AppMethodInfoDTO>();
    /**
     * This list holds one entry per application method offered in the picker, along with its
     * checked state. It is filled again on every open.
     */
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<AppMethodSelectedDTO>();


    private LinearLayout llChemicalList_other;



    /**
     * Names and ids are kept at matching indexes, and spinner positions rely on that pairing.
     */
    ArrayList<String> unitNameList_Other = new ArrayList<String>();
    ArrayList<Integer> unitIDList_Other = new ArrayList<Integer>();

    ArrayList<String> targetNameList = new ArrayList<String>();
    ArrayList<Integer> targetIDList = new ArrayList<Integer>();

    ArrayList<String> appMethodNameList = new ArrayList<String>();
    ArrayList<Integer> appMethodIDList = new ArrayList<Integer>();


    /**
     * Each checkbox sits at the same index as its row's detail layout in chkchieldlist_other.
     */
    ArrayList<CheckBox> chklist_other = new ArrayList<CheckBox>();
    ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<LinearLayout>();




    /**
     * Builds the row view for one other product, wiring its spinners, text fields,
     * checkbox and the target and method pickers, and appends it to the list.
     */
    public void addOtherProductsToView(final WoOtherProductDetail item, final int listIndex, final int index) {

        //targets
        List<String> targets_id_list = new ArrayList<String>();
        String targets_str = CommonFunction.Check_Null_Value(item.getTargets());
        if (targets_str != null && !targets_str.equals("")) {
            // Ids are compared as the exact comma-split strings. For example, "3,7" gives
            // ["3","7"], but "3, 7" gives " 7", which matches no id. The list from Arrays.asList
            // is fixed-size, so it can be read but not grown.
            targets_id_list = Arrays.asList(targets_str.split(","));
        }
        String display_targets_str = "";
        for (int i = 0; i < targetMasterList.size(); i++) {
            // Only entries whose IsActive is not "false" (in any case) are listed. getIsActive()
            // must not return null here.
            if(!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(targetMasterList.get(i).getTargetId());

                // The int id is turned into a string so it can be compared with the split tokens.
                if (targets_id_list.contains(""+targetMasterList.get(i).getTargetId())) {
                    display_targets_str = display_targets_str + targetMasterList.get(i).getTargetName() + ", ";
                }
            }
        }
        // This drops the trailing separator, so "Ants, Mice, " becomes "Ants, Mice".
        if (display_targets_str.endsWith(", ")) {
            display_targets_str = display_targets_str.substring(0, display_targets_str.length() - 2);
        }


        //Methods
        List<String> methods_id_list = new ArrayList<String>();
        String methods_str = CommonFunction.Check_Null_Value(item.getApplicationMethods());
        if(methods_str!=null && !methods_str.equals("")) {
            methods_id_list = Arrays.asList(methods_str.split(","));
        }

        String display_methods_str = "";
        for(int i=0;i<appMethodMasterList.size();i++) {
            if(!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                if (methods_id_list.contains(""+appMethodMasterList.get(i).getApplicationMethodId())) {
                    display_methods_str = display_methods_str + appMethodMasterList.get(i).getApplicationMethodName() + ", ";
                }
            }
        }
        if(display_methods_str.endsWith(", ")) {
            display_methods_str = display_methods_str.substring(0, display_methods_str.length()-2);
        }


        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View rowView = inflater.inflate(R.layout.adapter_product_adapter_service, null);

        rowView.setBackgroundResource(R.drawable.product_item_background_new);

        final Gson gson = new Gson();
        gson.toJson(item, WoOtherProductDetail.class);


        LinearLayout llChild = (LinearLayout) rowView.findViewById(R.id.layoutChild);
        final CheckBox chkProduct = (CheckBox) rowView.findViewById(R.id.chkProductName);
        final Spinner spnUnit = (Spinner) rowView.findViewById(R.id.spnUnit);

        final Spinner spnMethod = (Spinner) rowView.findViewById(R.id.spnMethod);
        final Spinner spnTarget = (Spinner) rowView.findViewById(R.id.spnTarget);

        EditText edtAmount = (EditText) rowView.findViewById(R.id.edtAmount);
        EditText edtPercenetage = (EditText) rowView.findViewById(R.id.edtPercenetage);
        EditText edtEPAReg = (EditText) rowView.findViewById(R.id.edtEPAReg);

        final TextView tviewTargets = (TextView) rowView.findViewById(R.id.Targets_tview);
        final TextView tviewMethods = (TextView) rowView.findViewById(R.id.Methods_tview);

        edtPercenetage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The percentage field accepts decimals, and its filter holds entered values between 1 and
        // 100.
        edtPercenetage.setFilters(new InputFilter[]{ new InputFilterMinMax(1.0F, 100.0F)});

        chkProduct.setText(item.getProductName());

        // An empty string means no stored id matched an active target, so the "Select" prompt is
        // shown instead.
        if(display_targets_str.equals("")) {
            tviewTargets.setText("Select");
        } else  {
            tviewTargets.setText(display_targets_str);
        }

        if(display_methods_str.equals("")) {
            tviewMethods.setText("Select");
        } else {
            tviewMethods.setText(display_methods_str);
        }

        /*** check for visibility of laylout ***/
        if (item.getChecked()) {
            llChild.setVisibility(View.VISIBLE);
        } else {
            llChild.setVisibility(View.GONE);
        }

        tviewMethods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The selection list is shared by every row, so it is emptied and rebuilt from
                    // this row's stored ids each time the picker opens.
                    appMethodMasterList_GlobalDTO.clear();

                    List<String> methods_id_list = new ArrayList<String>();
                    // The stored ids are read again from woOtherProductList at listIndex, not from
                    // item, so the picker shows choices made since the row was built. listIndex
                    // must point at the same product as item.
                    String methods_str = CommonFunction.Check_Null_Value(woOtherProductList.get(listIndex).getApplicationMethods());
                    if (methods_str != null && !methods_str.equals("")) {
                        methods_id_list = Arrays.asList(methods_str.split(","));
                    }
                    Log.e("methods_id_list---", "->" + methods_id_list);

                    String display_methods_str = "";
                    for (int i = 0; i < appMethodMasterList.size(); i++) {
                        if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                            appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                            appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                            AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();
                            appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                            appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                            appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                            appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

                            if (methods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                                appMethodSelectedDTO.setIsChecked(true);
                                display_methods_str = display_methods_str + appMethodMasterList.get(i).getApplicationMethodName() + ",";
                                Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());

                            } else {
                                appMethodSelectedDTO.setIsChecked(false);
                                Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                            }

                            appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);

                        } else {
                            if (methods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId())) {

                                AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();
                                appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                                appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                                appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                                appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                                appMethodSelectedDTO.setIsChecked(true);

                                appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);
                            }
                        }
                    }

                    // The dialog opens only when at least one method was collected. With an empty
                    // master list, a tap does nothing.
                    if(appMethodMasterList_GlobalDTO.size() > 0) {
                        showAppMethods_Alert((TextView) view, listIndex, "OtherProductList_Change");
                    }
            }
        });

        tviewTargets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection list is shared by every row, so it is emptied and rebuilt from
                // this row's stored ids each time the picker opens.
                targetMasterList_GlobalDTO.clear();

                List<String> target_id_list = new ArrayList<String>();
                String target_str = CommonFunction.Check_Null_Value(woOtherProductList.get(listIndex).getTargets());
                if (target_str != null && !target_str.equals("")) {
                    target_id_list = Arrays.asList(target_str.split(","));
                }
                Log.e("target_id_list---", "->" + target_id_list);

                String display_target_str = "";
                for (int i = 0; i < targetMasterList.size(); i++) {
                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(targetMasterList.get(i).getTargetId());

                        TargetSelectedDTO targetMasterList_GlobalDTO_item = new TargetSelectedDTO();
                        targetMasterList_GlobalDTO_item.setTargetName(targetMasterList.get(i).getTargetName());
                        targetMasterList_GlobalDTO_item.setTargetId(targetMasterList.get(i).getTargetId());
                        targetMasterList_GlobalDTO_item.setIsActive(targetMasterList.get(i).getIsActive());
                        targetMasterList_GlobalDTO_item.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        if (target_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                            targetMasterList_GlobalDTO_item.setIsChecked(true);
                            display_target_str = display_target_str + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());


                        } else {
                            targetMasterList_GlobalDTO_item.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }

                        targetMasterList_GlobalDTO.add(targetMasterList_GlobalDTO_item);

                    } else {
                        if (target_id_list.contains(targetMasterList.get(i).getTargetId())) {

                            TargetSelectedDTO targetMasterList_GlobalDTO_item = new TargetSelectedDTO();
                            targetMasterList_GlobalDTO_item.setTargetName(targetMasterList.get(i).getTargetName());
                            targetMasterList_GlobalDTO_item.setTargetId(targetMasterList.get(i).getTargetId());
                            targetMasterList_GlobalDTO_item.setIsActive(targetMasterList.get(i).getIsActive());
                            targetMasterList_GlobalDTO_item.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                            targetMasterList_GlobalDTO_item.setIsChecked(true);

                            targetMasterList_GlobalDTO.add(targetMasterList_GlobalDTO_item);
                        }
                    }
                }
                // The dialog opens only when at least one target was collected. With an empty
                // master list, a tap does nothing.
                if (targetMasterList_GlobalDTO.size() > 0) {
                    showTargets_Alert((TextView) view, listIndex, "OtherProductList_Change");
                }
            }
        });

        // The checked state is set before the change listener is attached further down, so filling
        // the row does not fire that listener and flip the child layout a second time.
        chkProduct.setChecked(item.getChecked());
        // The amount is shown rounded to two decimal places.
        edtAmount.setText(CommonFunction.round_string(item.getProductAmount(), 2));
        edtPercenetage.setText("" + item.getDefaultPercentage());
        edtEPAReg.setText(item.getEPARegNumber());

        // A completed work order makes the whole row read-only. The picker listeners are removed
        // here, after they were attached above, so that this state overrides them.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            chkProduct.setClickable(false);
            spnUnit.setEnabled(false);
            spnTarget.setEnabled(false);
            spnMethod.setEnabled(false);
            edtAmount.setEnabled(false);
            edtPercenetage.setEnabled(false);
            edtEPAReg.setEnabled(false);

            tviewMethods.setOnClickListener(null);
            tviewTargets.setOnClickListener(null);
        }


        ArrayAdapter<String> unitsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, unitNameList_Other);
        spnUnit.setAdapter(unitsAdapter);
        // The spinner position is the unit id's index in unitIDList_Other, and the listener below
        // maps a position back through the same list. unitNameList_Other and unitIDList_Other must
        // stay parallel and in the same order.
        spnUnit.setSelection(unitIDList_Other.indexOf(item.getUnitId()));

        spnUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                // The selected unit's id is written straight into the product at listIndex, so the
                // list always holds the current choice.
                woOtherProductList.get(listIndex).setUnitId(unitIDList_Other.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });




        edtEPAReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setEPAReg(String.valueOf(s));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {setEPAReg(String.valueOf(s));}

            @Override
            public void afterTextChanged(Editable s) {
                setEPAReg(String.valueOf(s));
            }

            public void setEPAReg(String value){
                // Each text callback stores the field's text on the product at listIndex.
                woOtherProductList.get(listIndex).setEPARegNumber(value);
            }
        });


        chkProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state is written to the product first, so the model matches the
                // checkbox even when the row is not found in chklist_other.
                woOtherProductList.get(listIndex).setChecked(isChecked);

                CheckBox cb = (CheckBox) buttonView;
                // The listener finds its row by the checkbox's index in chklist_other and takes
                // the layout at that same index in chkchieldlist_other. The two adds at the end of
                // this method keep those lists paired one to one.
                if (chklist_other.contains(cb)) {
                    int pos = chklist_other.indexOf(cb);
                    LinearLayout llDetails = chkchieldlist_other.get(pos);
                    // This toggles visibility instead of setting it from isChecked, so it stays
                    // correct only while llChild's starting visibility matches item.getChecked().
                    if (llDetails.getVisibility() == View.VISIBLE) {
                        llDetails.setVisibility(View.GONE);
                        llDetails.invalidate();
                    } else {
                        llDetails.setVisibility(View.VISIBLE);
                        llDetails.invalidate();
                    }
                }
            }
        });

        chklist_other.add(chkProduct);
        chkchieldlist_other.add(llChild);


        // The finished row goes at the end of the container, so rows appear in the order this
        // method is called.
        llChemicalList_other.addView(rowView);
        llChemicalList_other.invalidate();
    }

}
