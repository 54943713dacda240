package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.info.dreampestservices.dto.WoOtherProductDetail;
import com.info.dreampestservices.dto.WoProductDetail;
import com.info.dreampestservices.tablet.Activity.Tab_GraphImageEditActivity;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ServiceHistory;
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
 * Second step of the service wizard. It saves the job description, inspection form, products and
 * payment, opens the image sheets and account history, notes and documents, and manages other
 * products with their targets and methods.
 */
public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {

    Activity mcontext;
    AppointmentInfoDto appointmentInfoDto;
    String workOrderID;
    DpsFunctionFlow dpsFunctionFlow;

    private EditText edtOtherProductTitle, edtEPAReg_Other, edtAmount_Other, edtPercenetage_Other;
    private Spinner spnUnit_Other;
    private Spinner spnServiceJobDescTitle;
    private EditText edtServiceJobDescription;
    private Spinner spnMethod_Other;

    TextView OtherTargets_tview, OtherMethods_tview;
    TextView OtherTargets_ID_tview, OtherMethods_ID_tview;

    ArrayList<String> MandatoryList;
    PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
    Gson gson;
    private String createdby;
    private EditText objectFocus;
    private CharSequence[] charSequenceItems;
    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
    /**
     * Holds every master product with a checked flag. Only the checked ones are saved.
     */
    ArrayList<ProductMasterInfo> woProductList = new ArrayList<>();
    ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<>();
    ArrayList<TargetMasterInfo> targetMasterList = new ArrayList<>();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<>();
    ArrayList<AppMethodInfoDTO> appMethodMasterList = new ArrayList<>();
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<>();
    /**
     * Parallel to unitIDList_Other: a name and its id share the same index.
     */
    ArrayList<String> unitNameList_Other = new ArrayList<>();
    ArrayList<Integer> unitIDList_Other = new ArrayList<>();
    ArrayList<String> targetNameList = new ArrayList<>();
    ArrayList<Integer> targetIDList = new ArrayList<>();
    ArrayList<String> appMethodNameList = new ArrayList<>();
    ArrayList<Integer> appMethodIDList = new ArrayList<>();
    private LinearLayout bottomsheet_lout,bottomsheet_lout_graphimage;
    String beforeImages ="";
    /**
     * Comma-separated graph image names. The count of entries enforces the five-image limit.
     */
    String graphImages = "";
    ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel_serviceSecond:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btnsaveandcontinue_serviceSecond:
                Log.d("invoiceMasterList", "" + new Gson().toJson(invoiceMasterList));
                // Runs before the mandatory-field check, so an invalid inspection email blocks
                // saving even when every other field is filled.
                ArrayList<String> list = checkIncpectionEmailValidation(new Gson().toJson(invoiceMasterList));
                if (list.size() > 0) {
                    // The substring drops the brackets of List.toString(), turning "[A, B]" into
                    // "A, B".
                    CommonFunction.showMessage("Please enter valid mail for " + list.toString().substring(1, list.toString().length() - 1), getActivity());
                } else {
                    if (validation()) {
                        // A completed work order skips every save below but still moves on to step
                        // three.
                        if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                            appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());

                            // Position 0 is the placeholder entry and is stored as an empty id.
                            // Any other position indexes servicejobdescDTOs directly, so that list
                            // must be in the same order as the spinner items, with its own entry
                            // at index 0.
                            int style = spnServiceJobDescTitle.getSelectedItemPosition();
                            if (style == 0) {
                                appointmentInfoDto.setServiceJobDescriptionId("");
                            } else if (style > 0) {
                                appointmentInfoDto.setServiceJobDescriptionId(servicejobdescDTOs.get(spnServiceJobDescTitle.getSelectedItemPosition()).getServiceJobDescriptionId());
                            }
                            appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());

                            long res = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                            Log.e("update job description", "----->" + res);
                            Gson gson = new Gson();

                            Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                            String json = new Gson().toJson(invoiceMasterList);
                            // The value -5 survives only when the insert or update throws. It is
                            // only logged.
                            long result = -5;
                            try {

                                // Update when an inspection form row already exists for the work
                                // order, otherwise insert, so each work order keeps one row.
                                if (dpsFunctionFlow.isServiceInspectionFormAlreadyAdded(workOrderID)) {
                                    result = dpsFunctionFlow.updateServiceStepSecondDetail(workOrderID, String.valueOf(json),  "true");
                                } else {
                                    result = dpsFunctionFlow.insertServiceStepSecondDetail(workOrderID, String.valueOf(json), "true");
                                }
                                Log.e("Update ", "Service dynamic response------>" + result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Product rows are replaced wholesale. Every row for this work order
                            // is deleted just before each insert, so the insert must carry the
                            // full set. Only checked master products are copied, and an empty
                            // selection leaves the work order with no product rows.
                            ArrayList<WoProductDetail> woProductDetailslist = new ArrayList<>();
                            for (int i = 0; i < woProductList.size(); i++) {
                                if (woProductList.get(i).isChecked()) {
                                    ProductMasterInfo productMasterInfo = woProductList.get(i);

                                    WoProductDetail woProductDetail = new WoProductDetail();

                                    woProductDetail.setDefaultPercentage(productMasterInfo.getDefaultPercentage());
                                    woProductDetail.setChecked(productMasterInfo.isChecked());
                                    woProductDetail.setProductAmount(productMasterInfo.getProductAmount());
                                    woProductDetail.setUnitId(productMasterInfo.getUnitId());
                                    woProductDetail.setWoProductId(productMasterInfo.getWoProductId());
                                    woProductDetail.setProductId(productMasterInfo.getProductId());
                                    woProductDetail.setWorkorderId(workOrderID);
                                    woProductDetail.setProductName(productMasterInfo.getProductName());
                                    woProductDetail.setEPARegNumber(productMasterInfo.getEPARegNumber());
                                    woProductDetail.setApplicationMethods(productMasterInfo.getApplicationMethods());
                                    woProductDetail.setTargets(productMasterInfo.getTargets());
                                    woProductDetailslist.add(woProductDetail);
                                }
                            }

                            /*** Add Work Order Product ***/
                            dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, workOrderID);
                            gson = new Gson();
                            try {
                                JSONArray addworkorderProductArray = new JSONArray(gson.toJson(woProductDetailslist));
                                long response = dpsFunctionFlow.insertMultipleRecords(addworkorderProductArray, "Product_WorkOrder");
                                Log.e("Inserted Product Count", "" + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            /***Add Other Work Order Product***/
                            dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder_Other", ParameterUtill.WorkorderId, workOrderID);
                            // The whole other-product list is written back after the delete above,
                            // including rows added in this session. Those new rows carry an empty
                            // woOtherProductId.
                            try {
                                JSONArray addworkorderOtherProductArray = new JSONArray(gson.toJson(woOtherProductList));
                                long responseother = dpsFunctionFlow.insertMultipleRecords(addworkorderOtherProductArray, "Product_WorkOrder_Other");
                                Log.e("Inserted ", " Other Product Count " + responseother);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Created-by and modified-by are both set to the current user on each
                            // save.
                            paymentInfoDTO.setCreatedBy(createdby);
                            paymentInfoDTO.setModifiedBy(createdby);
                            paymentInfoDTO.setCheckNo(getEdtCheckNo().getText().toString());
                            paymentInfoDTO.setDrivingLicenseNo(getEdtDrivingLicence().getText().toString());
                            paymentInfoDTO.setPaidAmount(CommonFunction.stringToFloat(getEdtPaidAmount().getText().toString().trim(), 0));
                            paymentInfoDTO.setExpirationDate(getEdtExpirationDate().getText().toString());
                            paymentInfoDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                            Log.e("Payment Updated Count", "" + (long) dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO));
                        }
                        // The next step is added on top rather than replacing this one, so Back
                        // returns here. The same arguments Bundle is handed on unchanged.
                        Fragment fragment = new Tab_ServiceWizardStepThreeFragment();
                        Bundle bundle = getArguments();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.add(R.id.fragmentParentViewGroup, fragment);
                        ft.addToBackStack(ParameterUtill.SERVICE_SUMMERY_FRAGMENT);
                        ft.commit();
                    } else {
                        // The array is sized to MandatoryList and kept in the charSequenceItems
                        // field before the message is shown.
                        MandatoryList.toArray(charSequenceItems = new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems, objectFocus);
                    }
                }
                break;

            case R.id.AddImage_Icon:
                // Opening the image sheet hides the graph sheet, so at most one bottom sheet is
                // visible at a time.
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
                if (bottomsheet_lout.getVisibility()==View.VISIBLE){
                    bottomsheet_lout.setVisibility(View.GONE);
                }else {
                    bottomsheet_lout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.GraphImage_Icon:
                // Opening the graph sheet hides the image sheet, so at most one bottom sheet is
                // visible at a time.
                bottomsheet_lout.setVisibility(View.GONE);
                if (bottomsheet_lout_graphimage.getVisibility()==View.VISIBLE){
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                }else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            // The hide control toggles only its own sheet and leaves the other as it is.
            case R.id.HideBottomView:
                if (bottomsheet_lout.getVisibility()==View.VISIBLE){
                    bottomsheet_lout.setVisibility(View.GONE);
                }else {
                    bottomsheet_lout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.HideBottomView_graph:
                if (bottomsheet_lout_graphimage.getVisibility()==View.VISIBLE){
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                }else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.History_Icon:
                // History needs a network connection. Offline, the user only gets a message.
                if (CommonFunction.haveInternet(getActivity())) {
                    Intent i = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
                    i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(i);
                } else {
                    CommonFunction.showMessage("No History Available",getActivity());
                }
                break;
            case R.id.Notes_Icon:
                // Online notes come from getAccountNotes(). Offline they are read from the local
                // database by company key and account number.
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {

                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

                    JSONArray localDetailArrayList = dpsFunctionFlow.getAllAccountNotes(companyKey,appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + localDetailArrayList);
                    Gson gson = new Gson();
                    java.lang.reflect.Type listOfTeamMates = new TypeToken<List<AccountNotesDTO>>() {}.getType();
                    List<AccountNotesDTO>workorderNotesListDTOS = (List<AccountNotesDTO>) gson.fromJson(localDetailArrayList.toString(), listOfTeamMates);

                    if (localDetailArrayList != null && localDetailArrayList.length() > 0) {
                        showAccountNotesAlert(workorderNotesListDTOS);
                    } else {
                        CommonFunction.showMessage("No Notes Available",getActivity());
                    }

                }
                break;
            case R.id.Document_Icon:
                // Documents follow the same pattern: fetched online, otherwise read from local
                // storage by company key and account number.
                if (CommonFunction.haveInternet(getActivity())) {
                    getDocument();
                } else {

                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

                    JSONArray localDetailArrayList = dpsFunctionFlow.getAllServiceDocument(companyKey,appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + localDetailArrayList);
                    Gson gson = new Gson();
                    java.lang.reflect.Type listOfTeamMates = new TypeToken<List<Document_Service_DTO>>() {}.getType();
                    List<Document_Service_DTO> documentDTOs = (List<Document_Service_DTO>) gson.fromJson(localDetailArrayList.toString(), listOfTeamMates);

                    if (localDetailArrayList != null && localDetailArrayList.length() > 0) {
                        showDocumentAlert(documentDTOs);
                    } else {
                        CommonFunction.showMessage("No Document Available",getActivity());
                    }
                }
                break;



            case R.id.btnFrontImage:
                // The front and back check images use distinct request codes (107 and 108) along
                // with their own image type and current path.
                showSelectImageDialog(107,getActivity(),paymentInfoDTO.getCheckFrontImagePath(),ParameterUtill.FRONT_IMAGE_TYPE);
                break;

            case R.id.btnBackImage:
                showSelectImageDialog(108,getActivity(),paymentInfoDTO.getCheckBackImagePath(),ParameterUtill.BACK_IMAGE_TYPE);
                break;

            case R.id.btnCamera:
                // A picture can be taken only while GPS is on. Otherwise the activity's location
                // helper is asked to prompt for location settings, and no picker opens.
                if(CommonFunction.CheckGpsStatus(getActivity())){
                    showSelectImageDialog(104,getActivity(),beforeImages);
                    LoggerUtil.e("Location Setting is enabled","Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled","Location setting is disabled");
                    Tab_ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }

                break;

            case R.id.btnGraphCamera_bottonsheet:
                // at most five graph images may be attached
                if (CommonFunction.checkString(graphImages,"").equals("")? false:(graphImages.split(",").length >= 5)) {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                } else {
                    if(CommonFunction.CheckGpsStatus(getActivity())){
                        // The "graph_" prefix sets graph image names apart from other captured
                        // images.
                        String imageName = "graph_" + Constant.createImageName();
                        Intent graphImage = new Intent(getActivity(), Tab_GraphImageEditActivity.class);
                        graphImage.putExtra("ImageName", imageName);
                        graphImage.putExtra("From", "");
                        graphImage.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        graphImage.putExtra(ParameterUtill.lead_id, workOrderID);
                        // Request code 303 marks results returned from the graph image editor.
                        startActivityForResult(graphImage, 303);
                        LoggerUtil.e("Location Setting is enabled","Location setting is enabled");
                    } else {
                        LoggerUtil.e("Location Setting is disabled","Location setting is disabled");
                        Tab_ServiceWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                    }
                }
                break;

            case R.id.btnAddEquipment:
                // The equipment screen is added on top with the same arguments, so Back returns to
                // this step.
                Fragment fragment = new Tab_ServiceWizardStepEquipmentFragments();
                Bundle bundle = getArguments();
                fragment.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(R.id.fragmentParentViewGroup, fragment);
                ft.addToBackStack(ParameterUtill.SERVICE_EQUIPMENT_FRAGMENT);
                ft.commit();
                break;


            case R.id.btnAddOtherProduct:
                // The name and EPA number are trimmed, but the amount and percentage are not.
                String productName = edtOtherProductTitle.getText().toString().trim();
                String EPARegNumber = edtEPAReg_Other.getText().toString().trim();
                String productAmount = edtAmount_Other.getText().toString();
                String defaultPercentage = edtPercenetage_Other.getText().toString();

                if (productName.equals("")) {
                    CommonFunction.showMessage("Please enter product name.",getActivity());
                    return;
                } else {
                    WoOtherProductDetail woOtherProductDetail = new WoOtherProductDetail();
                    woOtherProductDetail.setProductName(productName);
                    woOtherProductDetail.setEPARegNumber(EPARegNumber);
                    // A blank amount or percentage is stored as 0.
                    if (productAmount.equals("")) {
                        woOtherProductDetail.setProductAmount(0);
                    } else {
                        woOtherProductDetail.setProductAmount(Float.valueOf(productAmount));
                    }
                    if (defaultPercentage.equals("")) {
                        woOtherProductDetail.setDefaultPercentage(0);
                    } else {
                        woOtherProductDetail.setDefaultPercentage(Float.valueOf(defaultPercentage));
                    }
                    String unit = spnUnit_Other.getSelectedItem().toString();
                    String department = spnMethod_Other.getSelectedItem().toString();

                    // "Select" is the placeholder item. Returning here leaves woOtherProductList
                    // unchanged, because the new product has not been added yet.
                    if (unit.equals("Select")) {
                        CommonFunction.showMessage("Please select unit.",getActivity());
                        return;
                    }

                    woOtherProductDetail.setTargets(OtherTargets_ID_tview.getText().toString());
                    woOtherProductDetail.setApplicationMethods(OtherMethods_ID_tview.getText().toString());
                    // The unit id is found by the selected name's position in unitNameList_Other.
                    // The two lists must stay index-aligned, and a duplicated unit name resolves
                    // to its first occurrence.
                    woOtherProductDetail.setUnitId(unitIDList_Other.get(unitNameList_Other.indexOf(unit)));
                    woOtherProductDetail.setChecked(true);
                    // An empty id marks an other product that has not been saved yet.
                    woOtherProductDetail.setWoOtherProductId("");
                    woOtherProductDetail.setWorkorderId(workOrderID);

                    woOtherProductList.add(woOtherProductDetail);

                    // The new item's index is size - 1, and the current count is passed alongside
                    // it.
                    addOtherProductsToView(woOtherProductDetail, woOtherProductList.size() - 1, woOtherProductList.size());

                    // Every input goes back to its placeholder. The ID text views are cleared
                    // while the display views show "Select" again.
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
                break;

            case R.id.OtherTargets_tview:
                // The selection list is rebuilt from the master list on every tap, so its checked
                // flags reflect only the ids currently in OtherTargets_ID_tview.
                targetMasterList_GlobalDTO.clear();
                // The hidden ID view holds comma-separated ids such as "3,7", which become
                // ["3","7"]. Ids are compared as strings, so target id 3 matches "3".
                String targets = CommonFunction.Check_Null_Value(OtherTargets_ID_tview.getText().toString());
                List<String> target_id_list = new ArrayList<>();
                if (targets != null && !targets.equals("")) {
                    target_id_list = Arrays.asList(targets.split(","));
                } else {
                    target_id_list = new ArrayList<>();
                }
                Log.e("target_id_list---", "->" + target_id_list);
                String targetname = "";
                for (int i = 0; i < targetMasterList.size(); i++) {
                    // An entry counts as inactive only when isActive equals "false" in any case.
                    // Every other value is listed.
                    if (!targetMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        targetNameList.add(targetMasterList.get(i).getTargetName());
                        targetIDList.add(targetMasterList.get(i).getTargetId());
                        TargetSelectedDTO targetSelected = new TargetSelectedDTO();
                        targetSelected.setTargetName(targetMasterList.get(i).getTargetName());
                        targetSelected.setTargetId(targetMasterList.get(i).getTargetId());
                        targetSelected.setIsActive(targetMasterList.get(i).getIsActive());
                        targetSelected.setDepartmentId(targetMasterList.get(i).getDepartmentId());
                        if (target_id_list.contains(targetMasterList.get(i).getTargetId() + "")) {
                            targetSelected.setIsChecked(true);
                            targetname = targetname + (targetMasterList.get(i).getTargetName() + ",");
                            Log.e("Checked---", "->" + targetMasterList.get(i).getTargetId());
                        } else {
                            targetSelected.setIsChecked(false);
                            Log.e("Unchecked---", "->" + targetMasterList.get(i).getTargetId());
                        }
                        targetMasterList_GlobalDTO.add(targetSelected);
                    }
                }
                showTargets_Alert((TextView) v, -1, "ADDOtherWOProduct");
                break;

            case R.id.OtherMethods_tview:
                // Rebuilt on every tap like the target list. Checked flags come from the ids held
                // in OtherMethods_ID_tview.
                appMethodMasterList_GlobalDTO.clear();
                String methods = CommonFunction.Check_Null_Value(OtherMethods_ID_tview.getText().toString());
                List<String> appmethods_id_list = new ArrayList<>();
                if (methods != null && !methods.equals("")) {
                    appmethods_id_list = Arrays.asList(methods.split(","));
                } else {
                    appmethods_id_list = new ArrayList<>();
                }
                Log.e("appmethods_id_list---", "->" + appmethods_id_list);
                String appmethod_name = "";
                for (int i = 0; i < appMethodMasterList.size(); i++) {
                    if (!appMethodMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        appMethodNameList.add(appMethodMasterList.get(i).getApplicationMethodName());
                        appMethodIDList.add(appMethodMasterList.get(i).getApplicationMethodId());

                        AppMethodSelectedDTO appMethodSelectedDTO = new AppMethodSelectedDTO();
                        appMethodSelectedDTO.setApplicationMethodId(appMethodMasterList.get(i).getApplicationMethodId());
                        appMethodSelectedDTO.setDepartmentId(appMethodMasterList.get(i).getDepartmentId());
                        appMethodSelectedDTO.setIsActive(appMethodMasterList.get(i).getIsActive());
                        appMethodSelectedDTO.setApplicationMethodName(appMethodMasterList.get(i).getApplicationMethodName());
                        if (appmethods_id_list.contains(appMethodMasterList.get(i).getApplicationMethodId() + "")) {
                            appMethodSelectedDTO.setIsChecked(true);
                            appmethod_name = appmethod_name + (appMethodMasterList.get(i).getApplicationMethodName() + ",");
                            Log.e("Checked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        } else {
                            appMethodSelectedDTO.setIsChecked(false);
                            Log.e("Unchecked---", "->" + appMethodMasterList.get(i).getApplicationMethodId());
                        }
                        appMethodMasterList_GlobalDTO.add(appMethodSelectedDTO);
                    }
                }
                showAppMethods_Alert((TextView) v, -1, "ADDOtherWOProduct");
                break;
            default:
                break;
        }
    }

}
