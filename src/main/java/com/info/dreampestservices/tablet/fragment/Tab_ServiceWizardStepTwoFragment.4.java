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
import com.info.dreampestservices.dto.TargetMasterInfo;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterMinMax;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one row per other product into llChemicalList_other. Edits in a row write back to the
 * entry at the same index in woOtherProductList.
 */
public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener{

    private LinearLayout llChemicalList_other;
    AppointmentInfoDto appointmentInfoDto;
    ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<>();
    ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<>();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<>();
    ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<>();
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<>();
    ArrayList<String> unitNameList_Other = new ArrayList<>();
    ArrayList<Integer> unitIDList_Other = new ArrayList<>();
    ArrayList<String> targetNameList = new ArrayList<>();
    ArrayList<Integer> targetIDList = new ArrayList<>();
    ArrayList<String> appMethodNameList = new ArrayList<>();
    ArrayList<Integer> appMethodIDList = new ArrayList<>();
    /**
     * Parallel to chkchieldlist_other: a checkbox and its detail layout always share the same
     * index, because both are added together at the end of addOtherProductsToView.
     */
    ArrayList<CheckBox> chklist_other = new ArrayList<>();
    ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<>();


    /**
     * Inflates and binds one product row. listIndex must be a valid index into woOtherProductList,
     * since every listener reads and writes that entry, not the captured otherproduct.
     */
    public void addOtherProductsToView(final WoOtherProductDetail otherproduct, final int listIndex, int index) {

        String targetIDS = CommonFunction.Check_Null_Value(otherproduct.getTargets());

        List<String> targetID_List;
        // A missing or empty id string gives an empty list, so nothing matches and the label falls
        // back to "Select". Ids must be comma-separated with no spaces: "3, 7" splits into "3" and
        // " 7", and " 7" never equals "7".
        if (targetIDS != null && !targetIDS.equals("")) {
            targetID_List = Arrays.asList(targetIDS.split(","));

        } else {
            targetID_List = new ArrayList<>();
        }
        String targetName = "";
        // Inactive entries (isActive "false" in any case) are left out of both the label and the
        // choice lists. For example, targets "3,7" with active targets 3 "Ants" and 7 "Roaches"
        // give "Ants, Roaches, ", which is then trimmed.
        for (int i = 0; i < targetMasterList.size(); i++) {
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                if (targetID_List.contains("" + targetMasterList.get(i).getTargetId())) {
                    targetName = targetName + targetMasterList.get(i).getTargetName() + ", ";
                }
            }
        }
        // Drops the trailing separator left by the loop. An empty result stays empty and shows
        // "Select".
        if (targetName.endsWith(", ")) {
            targetName = targetName.substring(0, targetName.length() - 2);
        }

        String appMethodIDS = CommonFunction.Check_Null_Value(otherproduct.getApplicationMethods());
        List<String> appMethodID_List;
        if (appMethodIDS != null && !appMethodIDS.equals("")) {
            appMethodID_List = Arrays.asList(appMethodIDS.split(","));
        } else {
            appMethodID_List = new ArrayList<>();
        }
        String appMethodName = "";
        for (int i = 0; i < appMethodMasterList.size(); i++) {
            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));
                if (appMethodID_List.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                    appMethodName = appMethodName + appMethodMasterList.get(i).getApplicationMethodName() + ", ";
                }
            }
        }
        if (appMethodName.endsWith(", ")) {
            appMethodName = appMethodName.substring(0, appMethodName.length() - 2);
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent; the row is attached to llChemicalList_other at the end of
        // this method.
        View view = inflater.inflate(R.layout.tab_adapter_product_adapter_service, null);

        view.setBackgroundResource(R.drawable.product_item_background);

        final Gson gson = new Gson();
        final String productjson = gson.toJson(otherproduct, WoOtherProductDetail.class);

        LinearLayout llchield = view.findViewById(R.id.layoutChild);
        final CheckBox chkproductname =  view.findViewById(R.id.chkProductName);
        final Spinner spnunit =  view.findViewById(R.id.spnUnit);
        final Spinner spnmethod = view.findViewById(R.id.spnMethod);
        final Spinner spntarget =  view.findViewById(R.id.spnTarget);
        final EditText edtamount =  view.findViewById(R.id.edtAmount);
        final EditText edtpercentage =  view.findViewById(R.id.edtPercenetage);
        final EditText edtEPARegnum =  view.findViewById(R.id.edtEPAReg);
        final TextView tviewTargets = view.findViewById(R.id.Targets_tview);
        final TextView tviewMethods = view.findViewById(R.id.Methods_tview);

        edtpercentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Limits the percentage to 1 to 100, decimals allowed.
        edtpercentage.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 100.0F)});

        chkproductname.setText(otherproduct.getProductName());

        if (targetName.equals("")) {
            tviewTargets.setText("Select");
        } else {
            tviewTargets.setText(targetName);
        }

        if (appMethodName.equals("")) {
            tviewMethods.setText("Select");
        } else {
            tviewMethods.setText(appMethodName);
        }

        // Detail visibility must start in step with the checked state, because the checkbox
        // listener toggles visibility rather than setting it from isChecked.
        if (otherproduct.getChecked()){
            llchield.setVisibility(View.VISIBLE);
        }else{
            llchield.setVisibility(View.GONE);
        }

        //methods onclick
        tviewMethods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared selection list is rebuilt on every tap, so it holds only this row's
                // state before the dialog opens.
                appMethodMasterList_GlobalDTO.clear();
                // Reads the live list entry so the choices made in an earlier dialog are
                // pre-checked.
                String apmids = CommonFunction.Check_Null_Value(woOtherProductList.get(listIndex).getApplicationMethods());
                List<String> methods_id_list;
                if (apmids != null && !apmids.equals("")) {
                    methods_id_list = Arrays.asList(apmids.split(","));
                } else {
                    methods_id_list = new ArrayList<>();
                }
                Log.e("methods_id_list---", "->" + methods_id_list);
                String method_name = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {
                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));

                        AppMethodSelectedDTO dtoApp = new AppMethodSelectedDTO();
                        dtoApp.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        dtoApp.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        dtoApp.setIsActive(appMethodMasterList.get(i).getIsActive());
                        dtoApp.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

                        if (methods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                            dtoApp.setIsChecked(true);
                            method_name = method_name + appMethodMasterList.get(i).getApplicationMethodName() + ",";
                            Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        } else {
                            dtoApp.setIsChecked(false);
                            Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        }
                        appMethodMasterList_GlobalDTO.add(dtoApp);

                    } else {
                        if (methods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId())) {
                            AppMethodSelectedDTO dtoApp = new AppMethodSelectedDTO();
                            dtoApp.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                            dtoApp.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                            dtoApp.setIsActive(appMethodMasterList.get(i).getIsActive());
                            dtoApp.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                            dtoApp.setIsChecked(true);
                            appMethodMasterList_GlobalDTO.add(dtoApp);
                        }
                    }
                }
                showAppMethods_Alert((TextView)v, listIndex, "OtherProductList_Change");
            }
        });
        //targets onclick
        tviewTargets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetMasterList_GlobalDTO.clear();
                String tids = CommonFunction.Check_Null_Value(woOtherProductList.get(listIndex).getTargets());
                List<String> target_id_list;
                if (tids != null && !tids.equals("")) {
                    target_id_list = Arrays.asList(tids.split(","));
                } else {
                    target_id_list = new ArrayList<>();
                }

                Log.e("target_id_list---", "->" + target_id_list);
                String target_name = "";

                for (int i = 0; i < targetMasterList.size(); i++) {
                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                        TargetSelectedDTO dto = new TargetSelectedDTO();
                        dto.setTargetName(targetMasterList.get(i).getTargetName());
                        dto.setTargetId(targetMasterList.get(i).getTargetId());
                        dto.setIsActive(targetMasterList.get(i).getIsActive());
                        dto.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        if (target_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                            dto.setIsChecked(true);
                            target_name = target_name + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            dto.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }
                        targetMasterList_GlobalDTO.add(dto);

                    } else {

                        if (target_id_list.contains(targetMasterList.get(i).getTargetId())) {

                            TargetSelectedDTO dto = new TargetSelectedDTO();

                            dto.setTargetName(targetMasterList.get(i).getTargetName());
                            dto.setTargetId(targetMasterList.get(i).getTargetId());
                            dto.setIsActive(targetMasterList.get(i).getIsActive());
                            dto.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                            dto.setIsChecked(true);
                            targetMasterList_GlobalDTO.add(dto);
                        }
                    }
                }
                showTargets_Alert((TextView)v,listIndex,"OtherProductList_Change");
            }
        });


        // Set before the checked-change listener is attached below, so this initial value does not
        // toggle the detail layout or write back.
        chkproductname.setChecked(otherproduct.getChecked());
        edtamount.setText(CommonFunction.round_string((otherproduct.getProductAmount()),2));
        edtpercentage.setText(""+otherproduct.getDefaultPercentage());
        // Filled before the text watcher is attached, so the initial value is not written back
        // through it.
        edtEPARegnum.setText(otherproduct.getEPARegNumber());

        // A completed work order locks the row. Removing the label listeners stops the target and
        // method dialogs from opening.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {

            chkproductname.setClickable(false);
            spnunit.setEnabled(false);
            spntarget.setEnabled(false);
            spnmethod.setEnabled(false);

          edtamount.setEnabled(false);
          edtpercentage.setEnabled(false);
            edtEPARegnum.setEnabled(false);

            tviewMethods.setOnClickListener(null);
            tviewTargets.setOnClickListener(null);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, unitNameList_Other);
        spnunit.setAdapter(dataAdapter);
        // The spinner position comes from the unit id's index in unitIDList_Other. That list must
        // line up with unitNameList_Other, which feeds the adapter.
        spnunit.setSelection(unitIDList_Other.indexOf(Integer.valueOf(otherproduct.getUnitId())));

        spnunit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes the adapter built from unitNameList_Other, so unitIDList_Other must
                // be in the same order.
                woOtherProductList.get(listIndex).setUnitId(unitIDList_Other.get(pos).intValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Every callback stores the current text. The last call, afterTextChanged, leaves the
        // stored EPA number equal to the final field text.
        final TextWatcher textWatcher = new TextWatcher() {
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

            public void setEPAReg(String txt){
                woOtherProductList.get(listIndex).setEPARegNumber(txt);
            }
        };
        edtEPARegnum.addTextChangedListener(textWatcher);

        chkproductname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Recorded first, so the product's checked flag is set even when the checkbox is
                // not found in chklist_other.
                woOtherProductList.get(listIndex).setChecked(isChecked);

                CheckBox chk = (CheckBox) buttonView;
                // The detail layout is found through the parallel lists by the checkbox's
                // position. Visibility is flipped, which relies on the initial state set from
                // getChecked.
                if (chklist_other.contains(chk)){
                    int pos = chklist_other.indexOf(chk);
                    LinearLayout linearLayout = chkchieldlist_other.get(pos);

                    if (linearLayout.getVisibility()==View.VISIBLE){
                        linearLayout.setVisibility(View.GONE);
                        linearLayout.invalidate();
                    }else {
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout.invalidate();
                    }
                }
            }
        });

        // Both lists must be appended together to keep their indexes paired.
        chklist_other.add(chkproductname);
        chkchieldlist_other.add(llchield);
        llChemicalList_other.addView(view);
        llChemicalList_other.invalidate();
    }

}
