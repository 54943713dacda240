package com.info.dreampestservices.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppMethodInfoDTO;
import com.info.dreampestservices.dto.AppMethodSelectedDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ProductMasterInfo;
import com.info.dreampestservices.dto.TargetMasterInfo;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.dto.UnitMasterInfo;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.dto.WoProductDetail;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener {
    View view;

    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    Gson gson;

    int departmentID;

    ArrayList<ProductMasterInfo> woProductList = new ArrayList<>();
    ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<>();
    private Spinner spnMethod_Other, spnUnit_Other;

    String workOrderID;



    ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<>();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<>();
    ArrayList<UnitMasterInfo> unitMasterList = new ArrayList<>();
    ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<>();
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<>();


    ArrayList<String> unitNameList = new ArrayList<>();
    ArrayList<Integer> unitIDList = new ArrayList<>();
    ArrayList<String> unitNameList_Other = new ArrayList<>();
    ArrayList<Integer> unitIDList_Other = new ArrayList<>();


    ArrayList<String> targetNameList_Other = new ArrayList<>();
    ArrayList<Integer> targetIDList_Other = new ArrayList<>();

    ArrayList<String> targetNameList = new ArrayList<>();
    ArrayList<Integer> targetIDList = new ArrayList<>();

    ArrayList<String> appMethodNameList = new ArrayList<>();
    ArrayList<Integer> appMethodIDList = new ArrayList<>();


    /**
     * Loads the product, unit, method and target masters, builds the spinner lists, then adds one
     * row per product and per other product. The name and ID lists are only ever appended to, so a
     * second call would show every entry twice. appointmentInfoDto, dpsFunctionFlow, gson and both
     * spinners must be set first.
     */
    public void initializeProductModule() {

        departmentID = appointmentInfoDto.getDepartmentId();

        try {
            ArrayList<DPServiceMasters.ProductMastersDTO> productMastersDTO = dpsFunctionFlow.getProductMasters();
            // The Gson round trip copies the stored master DTOs into the view-model type by
            // matching JSON field names. If it throws, the list keeps its earlier value, which is
            // empty on a fresh fragment.
            woProductList = gson.fromJson(gson.toJson(productMastersDTO).toString(), new TypeToken<List<ProductMasterInfo>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null source list serializes to "null", and Gson reads that back as null, so each list
        // is reset to empty before it is used.
        if (woProductList == null) {
            woProductList = new ArrayList<>();
        }
        try {
            ArrayList<DPServiceMasters.UnitMastersDTO> unitMastersDTO = dpsFunctionFlow.getUnitMasters();
            unitMasterList = gson.fromJson(gson.toJson(unitMastersDTO).toString(), new TypeToken<List<UnitMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unitMasterList == null) {
            unitMasterList = new ArrayList<>();
        }
        // Sorting happens before the active filter, so the unit spinner lists alphabetically
        // regardless of case.
        Collections.sort(unitMasterList, new Comparator<UnitMasterInfo>() {
            @Override
            public int compare(UnitMasterInfo o1, UnitMasterInfo o2) {
                return CommonFunction.checkString(o1.getUnitName(), "").toLowerCase().compareToIgnoreCase(CommonFunction.checkString(o2.getUnitName(), "").toLowerCase());
            }
        });
        for (int i = 0; i < unitMasterList.size(); i++) {
            // Only an explicit "false" (any case) hides an entry; every other value is treated as
            // active.
            if (!unitMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                // Name and ID lists are parallel: the same index in both refers to the same master
                // row.
                unitNameList.add(unitMasterList.get(i).getUnitName());
                unitIDList.add(unitMasterList.get(i).getUnitId());
            }
        }

        try {
            ArrayList<DPServiceMasters.ApplicationMethodMastersDTO> applicationMethodMasters = dpsFunctionFlow.getApplicationMethodMasters();
            appMethodMasterList = gson.fromJson(gson.toJson(applicationMethodMasters).toString(), new TypeToken<List<AppMethodInfoDTO>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appMethodMasterList == null) {
            appMethodMasterList = new ArrayList<>();
        }
        // The method placeholder takes ID 0, while the unit and target placeholders use -1. A
        // check for "nothing chosen" must compare against the right one.
        appMethodNameList.add("Select");
        appMethodIDList.add(0);
        for (int i = 0; i < appMethodMasterList.size(); i++) {
            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                // Each active method also gets an unchecked selection entry. That list has no
                // placeholder, so spinner position 3 matches entry 2.
                AppMethodSelectedDTO selected = new AppMethodSelectedDTO();

                selected.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                selected.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                selected.setIsActive(appMethodMasterList.get(i).getIsActive());
                selected.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                selected.setIsChecked(false);

                appMethodMasterList_GlobalDTO.add(selected);

            }
        }
        try {
            ArrayList<DPServiceMasters.TargetMastersDTO> targetMasters = dpsFunctionFlow.getTargetMasters();
            targetMasterList = gson.fromJson(gson.toJson(targetMasters).toString(), new TypeToken<List<TargetMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (targetMasterList == null) {
            targetMasterList = new ArrayList<>();
        }
        for (int i = 0; i < targetMasterList.size(); i++) {
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(targetMasterList.get(i).getTargetId());

                TargetSelectedDTO selected = new TargetSelectedDTO();
                selected.setTargetName(targetMasterList.get(i).getTargetName());
                selected.setTargetId(targetMasterList.get(i).getTargetId());
                selected.setIsActive(targetMasterList.get(i).getIsActive());
                selected.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                selected.setIsChecked(false);

                targetMasterList_GlobalDTO.add(selected);
            }
        }

        // These lists are shifted by one for the placeholder. Spinner position 2 maps to
        // targetIDList_Other.get(2), which equals targetIDList.get(1).
        targetNameList_Other.add("Select");
        targetIDList_Other.add(-1);
        targetNameList_Other.addAll(targetNameList);
        targetIDList_Other.addAll(targetIDList);

        unitNameList_Other.add("Select");
        unitIDList_Other.add(-1);
        unitNameList_Other.addAll(unitNameList);
        unitIDList_Other.addAll(unitIDList);
        // getActivity() is used as the adapter context, so this needs the fragment attached.
        ArrayAdapter<String> unitDataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, unitNameList_Other);
        spnUnit_Other.setAdapter(unitDataAdapter);
        spnUnit_Other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<String> appDataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, appMethodNameList);
        spnMethod_Other.setAdapter(appDataAdapter);
        spnMethod_Other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A product with no saved work-order record keeps the master values as loaded.
        for (int i = 0; i < woProductList.size(); i++) {
            // Restore the values already stored for this product on the work order
            WoProductDetail workOrderFields = dpsFunctionFlow.getWoProductDetail(woProductList.get(i).getProductId(), workOrderID);
            if (workOrderFields != null) {
                woProductList.get(i).setChecked(workOrderFields.isChecked());
                woProductList.get(i).setDefaultPercentage(workOrderFields.getDefaultPercentage());
                woProductList.get(i).setProductAmount(workOrderFields.getProductAmount());
                woProductList.get(i).setUnitId(workOrderFields.getUnitId());
                woProductList.get(i).setEPARegNumber(workOrderFields.getEPARegNumber());
                woProductList.get(i).setApplicationMethods(workOrderFields.getApplicationMethods());
                woProductList.get(i).setTargets(workOrderFields.getTargets());
            }
            // The row index and total count are passed along with each product.
            addProductsToView(woProductList.get(i), i, woProductList.size());
        }

        // Other products come from the Product_WorkOrder_Other table, keyed by the appointment's
        // work order ID.
        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("Product_WorkOrder_Other", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
        woOtherProductList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<WoOtherProductDetail>>() {
        }.getType());
        // If the table has no rows for the work order, the JSON array is empty and no rows are
        // added.
        for (int j = 0; j < woOtherProductList.size(); j++) {
            addOtherProductsToView(woOtherProductList.get(j), j, woOtherProductList.size());
        }

    }

    }
