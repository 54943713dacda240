package com.info.dreampestservices.tablet.fragment;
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
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Step two of the service wizard. It holds parallel name and ID lists for the spinners, where
 * position n in a name list matches position n in its ID list.
 */
public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {

    private Spinner spnUnit_Other;

    private Spinner spnMethod_Other;

    View view;

    String workOrderID;

    ArrayList<ProductMasterInfo> woProductList = new ArrayList<>();

    ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<>();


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

    DpsFunctionFlow dpsFunctionFlow;


    Gson gson;

    AppointmentInfoDto appointmentInfoDto;


    /*
     * Loads the product, unit, application method and target masters, fills the
     * spinners and lists, and adds saved product and other-product rows to the view.
     */
    public void initializeProductModule() {

        //get Product list from DB
        try {
            ArrayList<DPServiceMasters.ProductMastersDTO> resultProductLists = DpsFunctionFlow.getProductMasters();
            // Round-trips the master DTOs through JSON so that fields with matching names fill
            // ProductMasterInfo. If this throws, the stack trace is printed and the list keeps its
            // earlier contents.
            woProductList = gson.fromJson(gson.toJson(resultProductLists).toString(), new TypeToken<List<ProductMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Serializing a null result gives "null", and parsing that gives null back, so an empty
        // list is used instead.
        if (woProductList == null) {
            woProductList = new ArrayList<>();
        }

        //get Unit list from DB
        try {
            ArrayList<DPServiceMasters.UnitMastersDTO> resultUnitLists = DpsFunctionFlow.getUnitMasters();
            unitMasterList = gson.fromJson(gson.toJson(resultUnitLists).toString(), new TypeToken<List<UnitMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (unitMasterList == null) {
            unitMasterList = new ArrayList<>();
        }

        for (int i = 0; i < unitMasterList.size(); i++) {
            // Only the exact text "false", in any case, hides a unit. Any other value counts as
            // active.
            if (!unitMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                unitNameList.add(unitMasterList.get(i).getUnitName());
                unitIDList.add(unitMasterList.get(i).getUnitId());
            }
        }

        //get AppMethod list from DB
        try {
            ArrayList<DPServiceMasters.ApplicationMethodMastersDTO> resultAppMethodMasterList = DpsFunctionFlow.getApplicationMethodMasters();
            appMethodMasterList = gson.fromJson(gson.toJson(resultAppMethodMasterList).toString(), new TypeToken<List<AppMethodInfoDTO>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (appMethodMasterList == null) {
            appMethodMasterList = new ArrayList<>();
        }

        // Application methods use 0 as the "Select" ID, while the unit and target lists use -1.
        // Checks on the selected ID must use the matching value.
        appMethodNameList.add("Select");
        appMethodIDList.add(0);

        for (int i = 0; i < appMethodMasterList.size(); i++) {

            if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                // The global list has no "Select" entry, so spinner position n matches index n - 1
                // here. For example, position 3 maps to index 2.
                AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();

                appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                // Every method starts unchecked. Saved choices are applied per product later, not
                // here.
                appMethodSelectedDTO.setIsChecked(false);

                appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);

            }
        }

        //get Target list from DB
        try {
            ArrayList<DPServiceMasters.TargetMastersDTO> resultTargetMasterList = DpsFunctionFlow.getTargetMasters();
            targetMasterList = gson.fromJson(gson.toJson(resultTargetMasterList).toString(), new TypeToken<List<TargetMasterInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (targetMasterList == null) {
            targetMasterList = new ArrayList<>();
        }

        for (int i = 0; i < targetMasterList.size(); i++) {

            // Targets use the same active rule as units: only "false" in any case excludes an
            // entry.
            if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetNameList.add(targetMasterList.get(i).getTargetName());
                targetIDList.add(targetMasterList.get(i).getTargetId());

                TargetSelectedDTO targetSelectedDTO = new TargetSelectedDTO();

                targetSelectedDTO.setTargetName(targetMasterList.get(i).getTargetName());
                targetSelectedDTO.setTargetId(targetMasterList.get(i).getTargetId());
                targetSelectedDTO.setIsActive(targetMasterList.get(i).getIsActive());
                targetSelectedDTO.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                targetSelectedDTO.setIsChecked(false);
                targetMasterList_GlobalDTO.add(targetSelectedDTO);
            }
        }


//      Set Unit Master to Spinner (Other Product)

        unitNameList_Other.add("Select");
        // A placeholder at index 0 shifts every real unit by one. For example, two active units
        // give three entries, and position 1 maps to unitIDList.get(0).
        unitIDList_Other.add(-1);

        // The lists are only ever appended to, so each call to this method adds another "Select"
        // entry and another copy of the masters.
        unitNameList_Other.addAll(unitNameList);
        unitIDList_Other.addAll(unitIDList);

        ArrayAdapter<String> dataAdapterUnit = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, unitNameList_Other);
        spnUnit_Other.setAdapter(dataAdapterUnit);

        spnUnit_Other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


//      Set Application Method List to Spinner (Other Product)

        ArrayAdapter<String> dataAdapterAppMethod = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, appMethodNameList);
        spnMethod_Other.setAdapter(dataAdapterAppMethod);

        spnMethod_Other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


//      Target list with a leading "Select" entry (Other Product)

        targetNameList_Other.add("Select");
        // Target lists for other products keep the same offset-by-one layout as the unit lists.
        targetIDList_Other.add(-1);

        targetNameList_Other.addAll(targetNameList);
        targetIDList_Other.addAll(targetIDList);



//      Add existing Product List of Service Provided

        for (int i = 0; i < woProductList.size(); i++) {
            //Pass product ID and Workorder ID
            WoProductDetail woProductDetail = dpsFunctionFlow.getWoProductDetail(woProductList.get(i).getProductId(), workOrderID);

            // A product with no saved row for this work order keeps its master values.
            if (woProductDetail != null) {
                woProductList.get(i).setChecked(woProductDetail.isChecked());
                woProductList.get(i).setDefaultPercentage(woProductDetail.getDefaultPercentage());
                woProductList.get(i).setProductAmount(woProductDetail.getProductAmount());
                woProductList.get(i).setUnitId(woProductDetail.getUnitId());
                woProductList.get(i).setEPARegNumber(woProductDetail.getEPARegNumber());
                woProductList.get(i).setApplicationMethods(woProductDetail.getApplicationMethods());
                woProductList.get(i).setTargets(woProductDetail.getTargets());

            }


            // Each product is passed with its position and the total count, including products
            // that were never selected.
            addProductsToView(woProductList.get(i), i, woProductList.size());
        }


        // Other-product rows are looked up by the appointment's work order ID rather than by the
        // workOrderID field.
        JSONArray array = dpsFunctionFlow.getAllRecordByWorkOrderId("Product_WorkOrder_Other", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));

        // This uses a new Gson instance and reads the rows straight into WoOtherProductDetail,
        // with no conversion step through the DTO types.
        woOtherProductList = new Gson().fromJson(array.toString(), new TypeToken<List<WoOtherProductDetail>>() {
        }.getType());

        for (int i = 0; i < woOtherProductList.size(); i++) {
            addOtherProductsToView(woOtherProductList.get(i), i, woOtherProductList.size());
        }

    }

}
