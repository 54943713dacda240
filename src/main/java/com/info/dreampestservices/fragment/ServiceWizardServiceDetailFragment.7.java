package com.info.dreampestservices.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppMethodInfoDTO;
import com.info.dreampestservices.dto.AppMethodSelectedDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.ProductMasterInfo;
import com.info.dreampestservices.dto.TargetMasterInfo;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.dto.WOEquipmentDcsDTO;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.dto.WoProductDetail;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import de.ecotastic.android.camerautil.lib.Constant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Service-detail step of the service wizard. It saves the job description, products, other
 * products and payment details for the work order, then opens the summary step; it also opens
 * equipment, notes, documents, history and image screens.
 */
public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener {

    /* views of  the screen*/
    private EditText edtServiceJobDescription;
    /* Table */
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    String workOrderID;
    Gson gson;
    PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
    private EditText objectFocus;
    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
    private Spinner spnServiceJobDescTitle;
    private String createdby;


    ArrayList<ProductMasterInfo> woProductList = new ArrayList<ProductMasterInfo>();

    /*Block of code for other product*/
    ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<WoOtherProductDetail>();
    private EditText edtOtherProductTitle;
    private EditText edtEPAReg_Other;
    private Spinner spnUnit_Other;
    private EditText edtAmount_Other;
    private EditText edtPercenetage_Other;
    private Spinner spnMethod_Other;
    private Button btnAddOtherProduct;
    ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<TargetMasterInfo>();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<TargetSelectedDTO>();
    ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<AppMethodInfoDTO>();
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<AppMethodSelectedDTO>();
    ArrayList<String> MandatoryList;
    private CharSequence[] charSequenceItems;
    ArrayList<String> unitNameList_Other = new ArrayList<String>();
    ArrayList<Integer> unitIDList_Other = new ArrayList<Integer>();
    ArrayList<String> targetNameList = new ArrayList<String>();
    ArrayList<Integer> targetIDList = new ArrayList<Integer>();
    ArrayList<String> appMethodNameList = new ArrayList<String>();
    ArrayList<Integer> appMethodIDList = new ArrayList<Integer>();
    TextView OtherTargets_tview;
    TextView OtherMethods_tview;
    TextView OtherTargets_ID_tview;
    TextView OtherMethods_ID_tview;
    String beforeImages = "";
    String graphImages = "";
    private ImageView btnCamera;
    /*Block of code for other product*/


    /* Icons*/
    private ImageView Notes_Icon;
    private ImageView Document_Icon;
    private ImageView AddImage_Icon;
    private ImageView GraphImage_Icon;
    private ImageView History_Icon;
    private Button btnAddEquipment;
    private LinearLayout bottomsheet_lout;
    private LinearLayout bottomsheet_lout_graphimage;


    /* Other Data*/
    private ImageView HideBottomView;
    private ImageView HideBottomView_graph;
    private ImageView btnGraphCamera_bottonsheet;
    ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<InvoiceFormDTO>();


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddEquipment: {
                // The equipment step is added on top of this fragment with the same arguments and
                // put on the back stack, so Back returns here.
                Fragment fragment_Equipment = new ServiceWizardStepEquipmentFragments();
                Bundle bundle = getArguments();
                fragment_Equipment.setArguments(bundle);

                FragmentTransaction fragmentTransaction_Equipment = getFragmentManager().beginTransaction();
                fragmentTransaction_Equipment.add(R.id.fragmentParentViewGroup, fragment_Equipment);
                fragmentTransaction_Equipment.addToBackStack(ParameterUtill.SERVICE_EQUIPMENT_FRAGMENT);
                fragmentTransaction_Equipment.commit();
                break;
            }

            case R.id.btnsaveandcontinue:

                String[] units = {""};

                /*----Equipment Related Code------*/
                Log.d("invoiceMasterList", "" + new Gson().toJson(invoiceMasterList));
                String invoiceArray = new Gson().toJson(invoiceMasterList);
                // Loads this work order's equipment from the local table. count is the number of
                // rows whose service status is false, and any such row triggers the warning dialog
                // below. If an exception is thrown while counting, the rows counted up to that
                // point still decide.
                JSONArray equipmentTmp = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
                ArrayList<WOEquipmentDcsDTO> woEquipmentDcsList = new ArrayList<>();
                woEquipmentDcsList = new Gson().fromJson(equipmentTmp.toString(), new TypeToken<List<WOEquipmentDcsDTO>>() {
                }.getType());
                int count = 0;
                try {
                    for (int index = 0; index < woEquipmentDcsList.size(); index++) {
                        WOEquipmentDcsDTO tmpSelectEquipment = woEquipmentDcsList.get(index);
                        if (!tmpSelectEquipment.getIsServiceStatus()) {
                            count++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Mandatory fields are checked before the equipment warning, so the warning never
                // appears while required fields are missing.
                if (!validation()) {
                    // Show the list of missing mandatory fields
                    charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItems, objectFocus);

                } else if (count > 0) {
                    // Yes runs the same save and navigation as the else branch below. No only
                    // closes the dialog, leaving the user on this step with nothing saved.
                    new android.app.AlertDialog.Builder(getActivity())
                            .setTitle("Warning!")
                            .setMessage("You have not inspect any equipment .Do you still want to continue ? ")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A work order whose status is exactly "Completed"
                                    // (case-sensitive) is not written again; only the navigation
                                    // to the summary step runs.
                                    if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                                        appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());
                                        int selectedPosition = spnServiceJobDescTitle.getSelectedItemPosition();
                                        // Spinner position 0 is the placeholder and clears the ID.
                                        // Any other position is used directly as an index into
                                        // servicejobdescDTOs, so that list must stay in the same
                                        // order as the spinner items; its element 0 is never read.
                                        if (selectedPosition == 0) {
                                            appointmentInfoDto.setServiceJobDescriptionId("");
                                        } else if (selectedPosition > 0) {
                                            appointmentInfoDto.setServiceJobDescriptionId(servicejobdescDTOs.get(selectedPosition).getServiceJobDescriptionId());
                                        }
                                        appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());
                                        long updatedAppointmentDetailJobDescriptionCount = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                                        Log.e("update job description", "----->" + updatedAppointmentDetailJobDescriptionCount);
                                        Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                                        String invoiceArray = new Gson().toJson(invoiceMasterList);

                                        ArrayList<WoProductDetail> arrayList = new ArrayList<WoProductDetail>();
                                        // Only checked products are copied. Each one is stamped
                                        // with this fragment's workOrderID rather than an ID taken
                                        // from the product.
                                        for (int k = 0; k < woProductList.size(); k++) {
                                            if (woProductList.get(k).isChecked()) {

                                                ProductMasterInfo tmpList = woProductList.get(k);
                                                WoProductDetail woProductDetail = new WoProductDetail();
                                                woProductDetail.setDefaultPercentage(tmpList.getDefaultPercentage());
                                                woProductDetail.setChecked(tmpList.isChecked());
                                                woProductDetail.setProductAmount(tmpList.getProductAmount());
                                                woProductDetail.setUnitId(tmpList.getUnitId());
                                                woProductDetail.setWoProductId(tmpList.getWoProductId());
                                                woProductDetail.setProductId(tmpList.getProductId());
                                                woProductDetail.setWorkorderId(workOrderID);
                                                woProductDetail.setProductName(tmpList.getProductName());
                                                woProductDetail.setEPARegNumber(tmpList.getEPARegNumber());
                                                woProductDetail.setApplicationMethods(tmpList.getApplicationMethods());
                                                woProductDetail.setTargets(tmpList.getTargets());

                                                arrayList.add(woProductDetail);

                                            }


                                        }

                              /*Delet existing data*/
                                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, workOrderID);
                                        // The delete just above runs before the new rows are
                                        // serialised, so saving replaces this work order's product
                                        // rows rather than merging with them. If serialising or
                                        // inserting throws, the exception is only logged and the
                                        // earlier rows are already gone.
                                        try {
                                            Gson gson = new Gson();
                                            JSONArray woProductJsonArray = new JSONArray(gson.toJson(arrayList));
                                            int inserted = dpsFunctionFlow.insertMultipleRecords(woProductJsonArray, "Product_WorkOrder");
                                            Log.e("Inserted Product Count", "" + inserted);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Other products are replaced the same way, but the whole
                                        // in-memory list is written, not just checked entries.
                                        // Only JSONException is caught here, so any other
                                        // exception from the insert propagates out of this click
                                        // handler.
                                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, workOrderID);
                                        try {
                                            Gson gson = new Gson();
                                            JSONArray otherWoProductJsonArray = new JSONArray(gson.toJson(woOtherProductList));
                                            int inserted = dpsFunctionFlow.insertMultipleRecords(otherWoProductJsonArray, "Product_WorkOrder_Other");
                                            Log.e("Inserted ", " Other Product Count " + inserted);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // createdby fills both the created-by and modified-by
                                        // fields; the modified date is the current UTC time.
                                        paymentInfoDTO.setCreatedBy(createdby);
                                        paymentInfoDTO.setModifiedBy(createdby);
                                        paymentInfoDTO.setCheckNo(getEdtCheckNo().getText().toString());
                                        paymentInfoDTO.setDrivingLicenseNo(getEdtDrivingLicence().getText().toString());
                                        paymentInfoDTO.setPaidAmount(CommonFunction.stringToFloat(getEdtPaidAmount().getText().toString().trim(), 0));
                                        paymentInfoDTO.setExpirationDate(getEdtExpirationDate().getText().toString());
                                        paymentInfoDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

                                        long updateCount = dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
                                        Log.e("Payment Updated Count", "" + updateCount);
                                    }
                                    // add rather than replace keeps this fragment in the container
                                    // under the summary step, and the back stack entry lets Back
                                    // return here. The summary step receives this fragment's
                                    // arguments.
                                    Fragment fragment_Equipment = new ServiceWizardStepThreeFragment();
                                    Bundle bundle = getArguments();
                                    fragment_Equipment.setArguments(bundle);

                                    FragmentTransaction fragmentTransaction_Equipment = getFragmentManager().beginTransaction();
                                    fragmentTransaction_Equipment.add(R.id.fragmentParentViewGroup, fragment_Equipment);
                                    fragmentTransaction_Equipment.addToBackStack(ParameterUtill.SERVICE_SUMMERY_FRAGMENT);
                                    fragmentTransaction_Equipment.commit();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                } else {
                    // Completed work orders skip every write below and go straight to the summary
                    // step.
                    if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                        appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());
                        int selectedPosition = spnServiceJobDescTitle.getSelectedItemPosition();
                        // Position 0 clears the ID; other positions index servicejobdescDTOs
                        // directly, so the list and the spinner items must stay in the same order.
                        if (selectedPosition == 0) {
                            appointmentInfoDto.setServiceJobDescriptionId("");
                        } else if (selectedPosition > 0) {
                            appointmentInfoDto.setServiceJobDescriptionId(servicejobdescDTOs.get(selectedPosition).getServiceJobDescriptionId());
                        }
                        appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());
                        long updatedAppointmentDetailJobDescriptionCount = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                        Log.e("update job description", "----->" + updatedAppointmentDetailJobDescriptionCount);
                        Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                        String invoiceArray1 = new Gson().toJson(invoiceMasterList);
                        ArrayList<WoProductDetail> arrayList = new ArrayList<WoProductDetail>();
                        for (int k = 0; k < woProductList.size(); k++) {
                            if (woProductList.get(k).isChecked()) {
                                ProductMasterInfo tmpList = woProductList.get(k);
                                WoProductDetail woProductDetail = new WoProductDetail();
                                woProductDetail.setDefaultPercentage(tmpList.getDefaultPercentage());
                                woProductDetail.setChecked(tmpList.isChecked());
                                woProductDetail.setProductAmount(tmpList.getProductAmount());
                                woProductDetail.setUnitId(tmpList.getUnitId());
                                woProductDetail.setWoProductId(tmpList.getWoProductId());
                                woProductDetail.setProductId(tmpList.getProductId());
                                woProductDetail.setWorkorderId(workOrderID);
                                woProductDetail.setProductName(tmpList.getProductName());
                                woProductDetail.setEPARegNumber(tmpList.getEPARegNumber());
                                woProductDetail.setApplicationMethods(tmpList.getApplicationMethods());
                                woProductDetail.setTargets(tmpList.getTargets());
                                arrayList.add(woProductDetail);
                            }
                        }


                    /*Delet existing data*/
                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, workOrderID);
                        try {
                            Gson gson = new Gson();
                            JSONArray woProductJsonArray = new JSONArray(gson.toJson(arrayList));
                            int inserted = dpsFunctionFlow.insertMultipleRecords(woProductJsonArray, "Product_WorkOrder");
                            Log.e("Inserted Product Count", "" + inserted);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The whole woOtherProductList is written, unchecked entries included.
                        // Only JSONException is caught; other exceptions leave onClick.
                        dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, workOrderID);
                        try {
                            Gson gson = new Gson();
                            JSONArray otherWoProductJsonArray = new JSONArray(gson.toJson(woOtherProductList));
                            int inserted = dpsFunctionFlow.insertMultipleRecords(otherWoProductJsonArray, "Product_WorkOrder_Other");
                            Log.e("Inserted ", " Other Product Count " + inserted);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        paymentInfoDTO.setCreatedBy(createdby);
                        paymentInfoDTO.setModifiedBy(createdby);
                        paymentInfoDTO.setCheckNo(getEdtCheckNo().getText().toString());

                        paymentInfoDTO.setDrivingLicenseNo(getEdtDrivingLicence().getText().toString());
                        paymentInfoDTO.setPaidAmount(CommonFunction.stringToFloat(getEdtPaidAmount().getText().toString().trim(), 0));
                        paymentInfoDTO.setExpirationDate(getEdtExpirationDate().getText().toString());
                        paymentInfoDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

                        long updateCount = dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
                        Log.e("Payment Updated Count", "" + updateCount);
                    }
                    // The summary step is added on top of this one and put on the back stack, so
                    // Back returns to this step.
                    Fragment fragment_Equipment = new ServiceWizardStepThreeFragment();
                    Bundle bundle = getArguments();
                    fragment_Equipment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction_Equipment = getFragmentManager().beginTransaction();
                    fragmentTransaction_Equipment.add(R.id.fragmentParentViewGroup, fragment_Equipment);
                    fragmentTransaction_Equipment.addToBackStack(ParameterUtill.SERVICE_SUMMERY_FRAGMENT);
                    fragmentTransaction_Equipment.commit();

                }

                break;



            /* Other Product*/
            case R.id.btnAddOtherProduct:
                String str_productName = edtOtherProductTitle.getText().toString().trim();
                String str_eparegNumber = edtEPAReg_Other.getText().toString().trim();
                String str_productAmount = edtAmount_Other.getText().toString();
                String str_productDefaultPercentage = edtPercenetage_Other.getText().toString();

                if (str_productName.equals("")) {
                    CommonFunction.showMessage("Please enter product name.", getActivity());
                } else {

                    WoOtherProductDetail woOtherProductDetail = new WoOtherProductDetail();
                    woOtherProductDetail.setProductName(str_productName);

                    woOtherProductDetail.setEPARegNumber(str_eparegNumber);

                    // Empty text is stored as 0. Unlike the name, these fields are not trimmed, so
                    // text made only of spaces is not treated as empty. Like any non-numeric text,
                    // it makes Float.valueOf throw NumberFormatException.
                    if (str_productAmount.equals(""))
                        woOtherProductDetail.setProductAmount(0.0F);
                    else
                        woOtherProductDetail.setProductAmount(Float.valueOf(str_productAmount));

                    if (str_productDefaultPercentage.equals(""))
                        woOtherProductDetail.setDefaultPercentage(0.0F);
                    else
                        woOtherProductDetail.setDefaultPercentage(Float.valueOf(str_productDefaultPercentage));

                    String selected_unitName = spnUnit_Other.getSelectedItem().toString();
                    String selected_methodName = spnMethod_Other.getSelectedItem().toString();


                    // "Select" is the placeholder entry. Without a real unit nothing is added, the
                    // object built above is dropped and the inputs keep what the user typed.
                    if (selected_unitName.equals("Select")) {
                        CommonFunction.showMessage("Please select unit.", getActivity());
                    } else {
                        // Targets and methods are stored as the comma-separated ID strings held in
                        // the ID text views, not the names shown to the user.
                        woOtherProductDetail.setTargets(OtherTargets_ID_tview.getText().toString());
                        woOtherProductDetail.setApplicationMethods(OtherMethods_ID_tview.getText().toString());

                        // unitNameList_Other and unitIDList_Other are parallel lists, and the
                        // name's position picks the ID. indexOf returns the first match, so
                        // duplicate unit names all map to the first ID. A name missing from the
                        // list gives -1, and get then throws IndexOutOfBoundsException.
                        int unit_id = unitIDList_Other.get(unitNameList_Other.indexOf(selected_unitName));

                        woOtherProductDetail.setUnitId(unit_id);

                        woOtherProductDetail.setChecked(true);
                        woOtherProductDetail.setWoOtherProductId("");
                        woOtherProductDetail.setWorkorderId(workOrderID);

                        woOtherProductList.add(woOtherProductDetail);

                        // The new item's index is size - 1 and the new size is passed as the
                        // count; for example, the third product gives index 2 and size 3.
                        addOtherProductsToView(woOtherProductDetail, woOtherProductList.size() - 1, woOtherProductList.size());

                        // Every input is reset, the ID views included, so the next product does
                        // not inherit this one's targets or methods. "Select" restores the
                        // placeholder labels.
                        edtOtherProductTitle.setText("");
                        edtEPAReg_Other.setText("");
                        edtAmount_Other.setText("");
                        edtPercenetage_Other.setText("");
                        spnUnit_Other.setSelection(0);
                        spnMethod_Other.setSelection(0);
                        OtherTargets_tview.setText("Select");
                        OtherTargets_ID_tview.setText("");
                        OtherMethods_tview.setText("Select");
                        OtherMethods_ID_tview.setText("");
                    }
                }
                break;


            case R.id.OtherTargets_tview:
                // The selection list is rebuilt from the master list on every tap. Ticks come only
                // from the IDs currently in OtherTargets_ID_tview: "3,7" splits into "3" and "7".
                // Matching is an exact string comparison, so "3, 7" would not tick 7.
                targetMasterList_GlobalDTO.clear();
                String selected_targets = CommonFunction.Check_Null_Value(OtherTargets_ID_tview.getText().toString());
                List<String> target_id_list;
                if (selected_targets != null && !selected_targets.equals(""))
                    target_id_list = Arrays.asList(selected_targets.split(","));
                else
                    target_id_list = new ArrayList<String>();

                Log.e("target_id_list---", "->" + target_id_list);

                String mCount = "";
                for (int i = 0; i < targetMasterList.size(); i++) {
                    // Only entries whose IsActive is not "false", in any letter case, are offered;
                    // every other value counts as active.
                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(Integer.valueOf(targetMasterList.get(i).getTargetId()));

                        TargetSelectedDTO tmpTargetSelected = new TargetSelectedDTO();
                        tmpTargetSelected.setTargetName(targetMasterList.get(i).getTargetName());
                        tmpTargetSelected.setTargetId(targetMasterList.get(i).getTargetId());
                        tmpTargetSelected.setIsActive(targetMasterList.get(i).getIsActive());
                        tmpTargetSelected.setDepartmentId(targetMasterList.get(i).getDepartmentId());

                        // The ID is turned into a string so that it compares with the split text.
                        if (target_id_list.contains("" + targetMasterList.get(i).getTargetId())) {
                            tmpTargetSelected.setIsChecked(true);
                            mCount = mCount + targetMasterList.get(i).getTargetName() + ",";
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            tmpTargetSelected.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }
                        targetMasterList_GlobalDTO.add(tmpTargetSelected);
                    }
                }

                // With no active targets, no dialog opens and the tap has no visible effect.
                if (targetMasterList_GlobalDTO != null && targetMasterList_GlobalDTO.size() > 0)
                    showTargets_Alert((TextView) v, -1, "ADDOtherWOProduct");
                break;

            case R.id.OtherMethods_tview:
                // Same rebuild as for targets: ticks come from the comma-separated IDs in
                // OtherMethods_ID_tview, matched as exact strings, and only methods whose IsActive
                // is not "false" are offered.
                appMethodMasterList_GlobalDTO.clear();
                String selected_methods = CommonFunction.Check_Null_Value(OtherMethods_ID_tview.getText().toString());
                List<String> appmethods_id_list;
                if (selected_methods != null && !selected_methods.equals(""))
                    appmethods_id_list = Arrays.asList(selected_methods.split(","));
                else
                    appmethods_id_list = new ArrayList<String>();

                Log.e("appmethods_id_list---", "->" + appmethods_id_list);

                String mCount_methods = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {
                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {

                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(Integer.valueOf(appMethodMasterList.get(i).getApplicationMethodId()));

                        AppMethodSelectedDTO tmpAppMethodSelected = new AppMethodSelectedDTO();
                        tmpAppMethodSelected.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        tmpAppMethodSelected.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        tmpAppMethodSelected.setIsActive(appMethodMasterList.get(i).getIsActive());
                        tmpAppMethodSelected.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());

                        if (appmethods_id_list.contains("" + appMethodMasterList.get(i).getApplicationMethodId())) {
                            tmpAppMethodSelected.setIsChecked(true);
                            mCount_methods = mCount_methods + appMethodMasterList.get(i).getApplicationMethodName() + ",";
                            Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        } else {
                            tmpAppMethodSelected.setIsChecked(false);
                            Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        }

                        appMethodMasterList_GlobalDTO.add(tmpAppMethodSelected);
                    }
                }

                // No dialog opens when no active method exists.
                if (appMethodMasterList_GlobalDTO != null && appMethodMasterList_GlobalDTO.size() > 0)
                    showAppMethods_Alert((TextView) v, -1, "ADDOtherWOProduct");
                break;
                /* Other Product*/

            case R.id.Notes_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    /* Offline: read notes from the local database */
                    String mCompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

                    // Offline, notes come from the local database, keyed by the company key stored
                    // in shared preferences and the appointment's account number.
                    JSONArray documentList = dpsFunctionFlow.getAllAccountNotes(mCompanyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + documentList);
                    List<AccountNotesDTO> document_ArrayList = new ArrayList<>();
                    document_ArrayList = new Gson().fromJson(documentList.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());

                    // An empty result shows a message instead of the notes dialog.
                    if (documentList != null && documentList.length() > 0) {
                        showAccountNotesAlert(document_ArrayList);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }
                }
                break;

            case R.id.Document_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    getDocument();
                } else {
                    /* ----Non Network Portion----*/
                    String mCompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    // Offline, documents are read locally by company key and account number; an
                    // empty result shows a message instead of the dialog.
                    JSONArray documentList = dpsFunctionFlow.getAllServiceDocument(mCompanyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + documentList);
                    List<Document_Service_DTO> document_ArrayList = new ArrayList<>();
                    document_ArrayList = new Gson().fromJson(documentList.toString(), new TypeToken<List<Document_Service_DTO>>() {
                    }.getType());

                    if (documentList != null && documentList.length() > 0) {
                        showDocumentAlert(document_ArrayList);
                    } else {
                        CommonFunction.showMessage("No Document Available", getActivity());
                    }
                }
                break;


            case R.id.AddImage_Icon:
                // Without an appointment there is no work order ID to pass, so nothing opens.
                if (appointmentInfoDto != null) {
                    Intent intent_one = new Intent(getActivity(), BeforeAfterImages.class);
                    intent_one.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent_one.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent_one.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(intent_one);
                }
                break;


            case R.id.GraphImage_Icon:
                if (appointmentInfoDto != null) {
                    Intent intent_one = new Intent(getActivity(), BeforeAfterImages.class);
                    intent_one.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent_one.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent_one.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(intent_one);
                }

                break;


            case R.id.History_Icon:
                // History needs a connection; offline, only a message is shown.
                if (CommonFunction.haveInternet(getActivity())) {
                    Intent intent_one = new Intent(getActivity(), ServiceHistory.class);
                    intent_one.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(intent_one);
                } else {
                    CommonFunction.showMessage("No History Available", getActivity());
                }
                break;


            // Toggles the bottom sheet between visible and gone.
            case R.id.HideBottomView:
                if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.HideBottomView_graph:
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btnCamera:
                // A photo is offered only when location is enabled. Otherwise the activity's
                // location helper is asked to check settings, and no dialog opens. 104 identifies
                // this request.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    showSelectImageDialog(104, getActivity(), beforeImages);
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;

            case R.id.btnGraphCamera_bottonsheet:
                // At most five graph images may be uploaded
                if (!CommonFunction.checkString(graphImages, "").equals("") && graphImages.split(",").length >= 5) {
                    // graphImages is a comma-separated list of names, and an empty string counts
                    // as none. Five names give a split length of 5, so a sixth upload is refused.
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                } else if (CommonFunction.CheckGpsStatus(getActivity())) {
                    // The "graph_" prefix keeps these file names apart from other images.
                    String Imagepath = "graph_" + Constant.createImageName();
                    Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                    intent.putExtra("ImageName", Imagepath);
                    intent.putExtra("From", "");
                    intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra(ParameterUtill.lead_id, workOrderID);
                    // 303 identifies this request when the edited graph image is returned.
                    startActivityForResult(intent, 303);

                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnFrontImage:
                // 107 and 108 keep the front and back check images apart; each call passes the
                // path already stored for that side.
                showSelectImageDialog(107, getActivity(), paymentInfoDTO.getCheckFrontImagePath(), ParameterUtill.FRONT_IMAGE_TYPE);
                break;

            case R.id.btnBackImage:
                showSelectImageDialog(108, getActivity(), paymentInfoDTO.getCheckBackImagePath(), ParameterUtill.BACK_IMAGE_TYPE);
                break;
        }
    }
}
