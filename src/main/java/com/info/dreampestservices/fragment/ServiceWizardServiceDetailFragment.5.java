package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterMinMax;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener {


     Activity mcontext;
    private LinearLayout llChemicalList;
    ArrayList<ProductMasterInfo> woProductList = new ArrayList<ProductMasterInfo>();
    ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<WoOtherProductDetail>();

    AppointmentInfoDto appointmentInfoDto;


    ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<TargetMasterInfo>();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<TargetSelectedDTO>();

    ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<AppMethodInfoDTO>();
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<AppMethodSelectedDTO>();

    ArrayList<String> unitNameList = new ArrayList<>();
    ArrayList<Integer> unitIDList = new ArrayList<>();

    ArrayList<String> targetNameList = new ArrayList<>();
    ArrayList<Integer> targetIDList = new ArrayList<>();

    ArrayList<String> appMethodNameList = new ArrayList<>();
    ArrayList<Integer> appMethodIDList = new ArrayList<>();

    AppMethodsAdapter appMethodsAdapter;
    TextView OtherMethods_ID_tview;


    ArrayList<CheckBox> chklist = new ArrayList<CheckBox>();
    ArrayList<LinearLayout> chkchieldlist = new ArrayList<LinearLayout>();

    // Toggles the checked state of a method row in the selection dialog
    AdapterView.OnItemClickListener appmethodsOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            appMethodsAdapter.toggleChecked(position);
        }
    };

    /**
     * Inflates one product row into llChemicalList and binds its edits to
     * woProductList.get(listIndex). The target and method master lists, the unit lists and
     * appointmentInfoDto must be filled before this is called.
     */
    public void addProductsToView(ProductMasterInfo woProductItem, final int listIndex, int position) {


        String strTargetLists = CommonFunction.Check_Null_Value(woProductItem.getTargets());
        List<String> matchTarget_id_list;
        // IDs are split on "," with no trimming, so "3,5" matches IDs 3 and 5 but "3, 5" yields "
        // 5", which matches nothing.
        if (strTargetLists != null && !strTargetLists.equals("")) {
            matchTarget_id_list = Arrays.asList(strTargetLists.split(","));
        } else {
            matchTarget_id_list = new ArrayList<>();
        }


        String showTargetNames = "";
        for (int i = 0; i < targetMasterList.size(); i++) {
            // Only entries whose IsActive is not "false" (any case) are offered; any other value,
            // including empty, counts as active.
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                // The ID is turned into a string before the lookup because the split list holds
                // strings. For example, targets "4,7" against active IDs 4, 7 and 9 gives the
                // names of 4 and 7.
                if (matchTarget_id_list.contains(targetMasterList.get(i).getTargetId() + "")) {
                    showTargetNames = showTargetNames + targetMasterList.get(i).getTargetName() + ", ";
                }
            }
        }

        // Drops the trailing separator: "Ants, Roaches, " becomes "Ants, Roaches".
        if (showTargetNames.endsWith(", ")) {
            showTargetNames = showTargetNames.substring(0, showTargetNames.length() - 2);
        }


        String strAppMethodLists = CommonFunction.Check_Null_Value(woProductItem.getApplicationMethods());
        List<String> matchAppMethod_id_list;
        if (strAppMethodLists != null && !strAppMethodLists.equals("")) {
            matchAppMethod_id_list = Arrays.asList(strAppMethodLists.split(","));
        } else {
            matchAppMethod_id_list = new ArrayList<>();
        }
        String showAppMethodNames = "";
        for (int i = 0; i < appMethodMasterList.size(); i++) {
            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));
                if (matchAppMethod_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId() + "")) {
                    showAppMethodNames = showAppMethodNames + appMethodMasterList.get(i).getApplicationMethodName() + ", ";
                }
            }
        }

        if (showAppMethodNames.endsWith(", ")) {
            showAppMethodNames = showAppMethodNames.substring(0, showAppMethodNames.length() - 2);
        }


        final View subView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_product_adapter_service, null);
        subView.setBackgroundResource(R.drawable.product_item_background);
        new Gson().toJson(woProductItem, ProductMasterInfo.class);

        final LinearLayout layoutChild = subView.findViewById(R.id.layoutChild);
        final CheckBox chkProductName = subView.findViewById(R.id.chkProductName);
        final Spinner spnUnit = subView.findViewById(R.id.spnUnit);
        final Spinner spnMethod = subView.findViewById(R.id.spnMethod);
        final Spinner spnTarget = subView.findViewById(R.id.spnTarget);
        final EditText edtAmount = subView.findViewById(R.id.edtAmount);
        final EditText edtPercenetage = subView.findViewById(R.id.edtPercenetage);
        final EditText edtEPAReg = subView.findViewById(R.id.edtEPAReg);

        final TextView Targets_tview = subView.findViewById(R.id.Targets_tview);
        final TextView Methods_tview = subView.findViewById(R.id.Methods_tview);


        // Allows decimal input; the filter is built with bounds 1.0 and 100.0.
        edtPercenetage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtPercenetage.setFilters(new InputFilter[]{new InputFilterMinMax(1.0f, 100.0f)});

        chkProductName.setText(woProductItem.getProductName());


        // "Select" is shown both when the product has no targets and when none of its IDs match an
        // active target.
        if (showTargetNames.equals("")) {
            Targets_tview.setText("Select");
        } else {
            Targets_tview.setText(showTargetNames);
        }


        if (showAppMethodNames.equals("")) {
            Methods_tview.setText("Select");
        } else {
            Methods_tview.setText(showAppMethodNames);
        }


        // The detail panel opens only for products already checked.
        if (woProductItem.isChecked()) {
            layoutChild.setVisibility(View.VISIBLE);
        } else {
            layoutChild.setVisibility(View.GONE);
        }

        // Rebuilds the dialog list from woProductList.get(listIndex) at click time, not from the
        // IDs read when the row was built, so it shows choices saved since then.
        Methods_tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This list is shared by every row and backs the dialog adapter, so it is emptied
                // before being filled for this row.
                appMethodMasterList_GlobalDTO.clear();

                String strAppMethodLists = CommonFunction.Check_Null_Value(woProductList.get(listIndex).getApplicationMethods());
                List<String> methods_id_list;
                if (strAppMethodLists != null && !strAppMethodLists.equals("")) {
                    methods_id_list = Arrays.asList(strAppMethodLists.split(","));
                } else {
                    methods_id_list = new ArrayList<>();
                }
                Log.e("methods_id_list---", "->" + methods_id_list);
                String showAppMethodNames = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {
                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));

                        AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();
                        appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                        appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

                        if (methods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId() + "")) {
                            appMethodSelectedDTO.setIsChecked(true);
                            showAppMethodNames = showAppMethodNames + appMethodMasterList.get(i).getApplicationMethodName() + ",";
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


                // No dialog opens when nothing is active and nothing is selected.
                if (appMethodMasterList_GlobalDTO.size() > 0) {
                    showAppMethods_Alert(Methods_tview, listIndex, "");
                }

            }
        });


        // Same rebuild as the methods label, for targets: active entries are listed with their
        // saved checked state, and inactive ones appear only when already selected.
        Targets_tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetMasterList_GlobalDTO.clear();

                String strTargetLists = CommonFunction.Check_Null_Value(woProductList.get(listIndex).getTargets());
                List<String> target_id_list;
                if (strTargetLists != null && !strTargetLists.equals("")) {
                    target_id_list = Arrays.asList(strTargetLists.split(","));
                } else {
                    target_id_list = new ArrayList<>();
                }
                Log.e("target_id_list---", "->" + target_id_list);
                String showTargetNames = "";
                for (int i = 0; i < targetMasterList.size(); i++) {

                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));


                        TargetSelectedDTO targetSelectedDTO = new TargetSelectedDTO();
                        targetSelectedDTO.setTargetName(targetMasterList.get(i).getTargetName());
                        targetSelectedDTO.setTargetId(targetMasterList.get(i).getTargetId());
                        targetSelectedDTO.setIsActive(targetMasterList.get(i).getIsActive());
                        targetSelectedDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        if (target_id_list.contains(targetMasterList.get(i).getTargetId() + "")) {
                            targetSelectedDTO.setIsChecked(true);
                            showTargetNames = showTargetNames + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            targetSelectedDTO.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }


                        targetMasterList_GlobalDTO.add(targetSelectedDTO);
                    } else {


                        if (target_id_list.contains(targetMasterList.get(i).getTargetId())) {

                            TargetSelectedDTO targetSelectedDTO = new TargetSelectedDTO();
                            targetSelectedDTO.setTargetName(targetMasterList.get(i).getTargetName());
                            targetSelectedDTO.setTargetId(targetMasterList.get(i).getTargetId());
                            targetSelectedDTO.setIsActive(targetMasterList.get(i).getIsActive());
                            targetSelectedDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                            targetSelectedDTO.setIsChecked(true);
                            targetMasterList_GlobalDTO.add(targetSelectedDTO);
                        }
                    }
                }


                if (targetMasterList_GlobalDTO.size() > 0) {
                    showTargets_Alert(Targets_tview, listIndex, "");
                }


            }
        });


        // Checked state and field texts are set before the listeners below are attached, so
        // filling the row does not toggle the child panel or write back into woProductList.
        chkProductName.setChecked(woProductItem.isChecked());
        edtAmount.setText(String.valueOf(woProductItem.getProductAmount()));
        edtPercenetage.setText(woProductItem.getDefaultPercentage() + "");
        edtEPAReg.setText(woProductItem.getEPARegNumber());


        // For a "Completed" work order (exact, case-sensitive match) the row becomes read-only,
        // and the label listeners are removed so the selection dialogs cannot open.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {

            chkProductName.setClickable(false);
            spnUnit.setEnabled(false);
            spnTarget.setEnabled(false);
            spnMethod.setEnabled(false);
            edtAmount.setEnabled(false);
            edtPercenetage.setEnabled(false);
            edtEPAReg.setEnabled(false);
            Methods_tview.setOnClickListener(null);
            Targets_tview.setOnClickListener(null);
        }


        // unitNameList and unitIDList are parallel, so a spinner position indexes both.
        spnUnit.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, unitNameList));

        spnUnit.setSelection(unitIDList.indexOf(woProductItem.getUnitId()));

        spnUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner calls this once after setup as well, so the unit shown at start is
                // written back to the product.
                woProductList.get(listIndex).setUnitId(unitIDList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        edtEPAReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three callbacks write the field; beforeTextChanged passes the old text, and
                // afterTextChanged runs last, so the product ends with the new text.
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
            public void setEPAReg(String EPARegNumber) {
                woProductList.get(listIndex).setEPARegNumber(EPARegNumber);
            }
        });


        edtAmount.addTextChangedListener(new TextWatcher() {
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


            public void setProductAmount(String productAmount) {
                // Text is parsed with 0 passed as the fallback, so clearing the field or typing a
                // lone "." stores 0.
                float amount = CommonFunction.stringToFloat(String.valueOf(productAmount), 0);
                woProductList.get(listIndex).setProductAmount(amount);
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


            public void setPercentageValues(String productDefaultPercentage) {
                float amount = CommonFunction.stringToFloat(String.valueOf(productDefaultPercentage), 0);
                woProductList.get(listIndex).setDefaultPercentage(amount);
            }
        });


        // Flips the panel's current visibility instead of reading isChecked, so this only stays in
        // step because the panel starts matching the saved checked state.
        chkProductName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                woProductList.get(listIndex).setChecked(isChecked);

                CheckBox my_checkbox = (CheckBox) buttonView;

                if (chklist.contains(my_checkbox)) {
                    int pos = chklist.indexOf(my_checkbox);
                    LinearLayout childLayout = chkchieldlist.get(pos);
                    if (childLayout.getVisibility() == View.VISIBLE) {

                        //collapse
                        childLayout.setVisibility(View.GONE);
                        childLayout.invalidate();
                    } else {
                        //expand
                        childLayout.setVisibility(View.VISIBLE);
                        childLayout.invalidate();
                    }
                }


            }
        });
        // chklist and chkchieldlist are parallel: a checkbox and its child panel must be added
        // together so they share an index for the lookup in onCheckedChanged.
        chklist.add(chkProductName);
        chkchieldlist.add(layoutChild);
        llChemicalList.addView(subView);

    }


    /**
     * The from value picks where the chosen IDs go: "ADDOtherWOProduct" writes them to
     * OtherMethods_ID_tview, "OtherProductList_Change" to woOtherProductList at listIndex, and
     * anything else to woProductList at listIndex.
     */
    private void showAppMethods_Alert(final TextView textView, final int listIndex, final String from) {
        final Dialog dialog = new Dialog(getActivity());
        // Not cancelable, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_appointment_dialog);
        ListView list = (ListView) dialog.findViewById(R.id.list);


        // The adapter is kept in a field because appmethodsOnItemClickListener toggles whatever
        // adapter was created last.
        appMethodsAdapter = new AppMethodsAdapter(mcontext,
                R.layout.viewappointment_row, android.R.id.text1,appMethodMasterList_GlobalDTO);
        list.setAdapter(appMethodsAdapter);

        list.setOnItemClickListener(appmethodsOnItemClickListener);


        Button getres = (Button) dialog.findViewById(R.id.getresult_route);

        getres.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                List checkedItems = appMethodsAdapter.getCheckedItems();
                String app_appointmentTypenames = "";

               String str_single_industry_individual="";

                for (int i = 0; i < checkedItems.size(); i++) {
                    // Checked names are joined with ", " and the trailing separator is cut, so
                    // "Spray, Bait, " becomes "Spray, Bait".
                    app_appointmentTypenames = app_appointmentTypenames + checkedItems.get(i) + "\n";
                    str_single_industry_individual=str_single_industry_individual+checkedItems.get(i)+", ";
                }

                if (str_single_industry_individual.endsWith(", ")) {
                    str_single_industry_individual = str_single_industry_individual.substring(0, str_single_industry_individual.length() - 2);
                }

                textView.setText(str_single_industry_individual);

                appMethodsAdapter.getCheckedItemPositions().toString();

                // The ID string returned by the adapter is what gets stored, while the label shows
                // names only.
                String app_appointment_type_id = appMethodsAdapter.getCheckedAppMethodItemID();

                if (from.equals("ADDOtherWOProduct")) {
                    OtherMethods_ID_tview.setText(app_appointment_type_id);
                }else if (from.equals("OtherProductList_Change")) {
                    woOtherProductList.get(listIndex).setApplicationMethods(app_appointment_type_id);
                } else {
                    woProductList.get(listIndex).setApplicationMethods(app_appointment_type_id);
                }


                // With no IDs chosen, "Select" replaces the empty joined text so the label stays
                // tappable and readable.
                if (app_appointment_type_id.equals("")) {
                    textView.setText("Select");
                }


                dialog.dismiss();
            }
        });

        Button cancelroute = (Button) dialog.findViewById(R.id.cancel_route);
        cancelroute.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel leaves the label and the product's stored methods unchanged.
                dialog.dismiss();

            }
        });

        dialog.show();
    }

}
