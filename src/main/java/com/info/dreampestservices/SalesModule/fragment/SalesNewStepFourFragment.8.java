package com.info.dreampestservices.SalesModule.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.SplashWebViewActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AgreementChecklist_MasterDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.dto.LeadAgreementChecklist_DTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.info.dreampestservices.volley.PhotoMultipartRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the agreement step for a lead: sold services, applied coupons and the agreement checklist.
 * It also receives the template-key lookup result through DoorToDoor_VolleyCallback.
 */
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {

    private String leadID;
    private DpsFunctionFlow dpsFunctionFlow;
    View view;
    LinearLayout layoutCouponList_pricinginfo, layoutAppliedCouponDetails,lstAgreementCheckList;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    EditText  edtCouponBox;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOsnew = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOsnew = new ArrayList<>();
    ArrayList<LeadAgreementChecklist_DTO> leadAgreementChecklist_dtos = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCouponList = new ArrayList<>();

    String TemplateKey ="";

    private void SaveStandardService(){

        // All standard rows for the lead are deleted first, so each save replaces the stored set
        // rather than adding to it.
        dpsFunctionFlow.deleteAllSalesStandardDetail(leadID);
        for (int i = 0; i<listSoldServiceStandardDTOs.size(); i++){
            SoldServiceStandardDTO objectStandardServiceDTO = listSoldServiceStandardDTOs.get(i);
            // This writes the lead id into the DTO held in the list itself, not into a copy.
            objectStandardServiceDTO.setLeadId(leadID);


            String IsResidentialTaxableService = dpsFunctionFlow.getResidentialTaxable(objectStandardServiceDTO.getServiceSysName());
            String IsCommercialTaxableService = dpsFunctionFlow.getCommercialTaxable(objectStandardServiceDTO.getServiceSysName());

            objectStandardServiceDTO.setIsResidentialTaxable("" + IsResidentialTaxableService);
            objectStandardServiceDTO.setIsCommercialTaxable("" + IsCommercialTaxableService);

            JSONObject sendObject = null;
            try {
                sendObject = new JSONObject(new Gson().toJson(objectStandardServiceDTO));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // These bundle and header keys exist only on the DTO and are removed before the object
            // is passed to updateAllSalesSoldService.
            sendObject.remove("BundleTotalMainTenancePrice");
            sendObject.remove("BundleTotalInitialPrice");
            sendObject.remove("IsBundleHeader");
            sendObject.remove("IsBundleSubHeader");
            sendObject.remove("IsBundleFooter");
            sendObject.remove("IsMaintenanceHeader");

            String insertValue = dpsFunctionFlow.updateAllSalesSoldService(sendObject);

            Log.e("updated val",""+insertValue+"....."+leadID);
        }

    }


    @Override
    public void onSuccess(boolean isSuccess, SetupActions action, JSONArray data, String msg) {
        switch (action) {
            case SalesNew_GetTemplateKey:
                if (isSuccess) {
                    Log.e("SalesNew_GetTemplateKey",msg);
                    try {
                        JSONObject objData = new JSONObject(msg);

                        String ReportTemplateMappingId = objData.getString("ReportTemplateMappingId");
                        String SalesReportType = objData.getString("SalesReportType");
                        // This local shadows the field. Line 115 copies it to the field because
                        // the image-upload callback reads the field when it opens the web view.
                        String TemplateKey = objData.getString("TemplateKey");
                        this.TemplateKey = TemplateKey;
                        String TemplateType = objData.getString("TemplateType");

                        // With no template key, the flow can continue only if at least one
                        // standard or non-standard service is sold; otherwise the user is told to
                        // add one.
                        if(CommonFunction.checkString(TemplateKey, "").equalsIgnoreCase("")){

                            if(listSoldServiceStandardDTOsnew.size() > 0 || listSoldServiceNonStandardDTOsnew.size() > 0 ){
                                updateValueInDatabase();
                            }else{
                                CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement." ,
                                        getActivity());
                            }

                        }else{

                            // With a template key, the key is saved into the lead's general info
                            // before any images are uploaded or the web view opens.
                            appointmentInfoDtoSales.setTemplateKey(TemplateKey);

                            JSONObject objectJsonObject = new JSONObject(new Gson().toJson(appointmentInfoDtoSales));
                            dpsFunctionFlow.addSalesAutoGeneralInfo(objectJsonObject, leadID);

                            JSONArray jsonArrayLeadImages = dpsFunctionFlow.getAllLeadImages(appointmentInfoDtoSales.getLeadId());

                            // Images are uploaded first when the lead has any; otherwise the web
                            // view opens at once.
                            if(jsonArrayLeadImages.length()>0){

                                uploadSalesImages(jsonArrayLeadImages, Const.getUploadSalesImage(getActivity()));

                            }else{
                                Intent intent_splash = new Intent(getActivity(), SplashWebViewActivity.class);
                                intent_splash.putExtra(ParameterUtill.leadId, leadID);
                                intent_splash.putExtra("TemplateKey", TemplateKey);
                                startActivity(intent_splash);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(listSoldServiceStandardDTOsnew.size() > 0 || listSoldServiceNonStandardDTOsnew.size() > 0 ){
                            updateValueInDatabase();
                        }else{
                            CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement." ,
                                    getActivity());
                        }
                    }

                }else{
                    if(listSoldServiceStandardDTOsnew.size() > 0 || listSoldServiceNonStandardDTOsnew.size() > 0 ){
                        updateValueInDatabase();
                    }else{
                        CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement." ,
                                getActivity());
                    }
                }

                break;
        }
    }



    private void uploadSalesImages(JSONArray jsonArrayLeadImages, String requestUrl){

        ArrayList<File> list_files = new ArrayList<>();

        try {

            for (int i=0; i< jsonArrayLeadImages.length(); i++){
                JSONObject jsonObject_one = jsonArrayLeadImages.getJSONObject(i);

                String LeadImagePath = jsonObject_one.getString(ParameterUtill.LeadImagePath);
                File LeadImagePath_file = CommonFunction.getFileLocation(getActivity() ,LeadImagePath);

                // Only paths that resolve to an existing file are uploaded; missing files are
                // skipped without error.
                if(LeadImagePath_file!=null && LeadImagePath_file.exists()){
                    list_files.add(LeadImagePath_file);
                }
            }

            // If none of the lead's image files exist, no request is sent and the web view opens
            // directly.
            if(list_files.size()>0){
                getActivity().isFinishing();

                PhotoMultipartRequest multipartRequest = new PhotoMultipartRequest(requestUrl,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("Image Not Uploaded", "" + error);
                                getActivity().isFinishing();
                            }
                        },
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                getActivity().isFinishing();

                                Log.e("SalesImageUploaded", response.toString());
                                for(int i=0; i< response.length(); i++) {

                                    DpsFunctionFlow dpsFunctionFlowOBJ = new DpsFunctionFlow(getActivity());
                                    try {

                                        JSONObject jsonObject = response.getJSONObject(i);

                                        String Name = jsonObject.getString("Name");
                                        String RelativePath = jsonObject.getString("RelativePath");
                                        String Extension = jsonObject.getString("Extension");
                                        String Length = jsonObject.getString("Length");

                                        // Name, extension and length are read from each entry but
                                        // not used apart from building this path.
                                        String path = RelativePath + Name;

                                        Intent intent = new Intent(getActivity(), SplashWebViewActivity.class);
                                        intent.putExtra(ParameterUtill.leadId, leadID);
                                        intent.putExtra("TemplateKey", TemplateKey);
                                        startActivity(intent);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                            }
                        }, list_files);

                if (list_files.size() > 0) {
                    AppController.getInstance().addToRequestQueue(multipartRequest, "salesimage");
                    // Allows 180000 ms, which is three minutes, per attempt, with one retry and no
                    // growth in the timeout between attempts.
                    multipartRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
                }

            }else {

                Intent intent_splash = new Intent(getActivity(), SplashWebViewActivity.class);
                intent_splash.putExtra(ParameterUtill.leadId, leadID);
                intent_splash.putExtra("TemplateKey", TemplateKey);
                startActivity(intent_splash);

            }

        } catch (JSONException e) {
            Log.e("Exception ", "in Sales Image Upload " + e.toString());
        }

    }

    private void setAgreementChecklist() {
        ArrayList<String> checkId = new ArrayList<>();
        JSONArray jsonArray = dpsFunctionFlow.getLeadAgreementData(leadID);


        leadAgreementChecklist_dtos = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadAgreementChecklist_DTO>>() {
        }.getType());

        // Collects the ids of checklist items already saved for this lead, so the master list can
        // be matched against them.
        for (int i = 0; i < leadAgreementChecklist_dtos.size(); i++) {
            checkId.add(leadAgreementChecklist_dtos.get(i).getAgreementChecklistId());
        }

        JSONArray jsonArrayMaster = dpsFunctionFlow.getAllAgreementChecklist();
        final ArrayList<AgreementChecklist_MasterDTO> list = new Gson().fromJson(jsonArrayMaster.toString(), new TypeToken<List<AgreementChecklist_MasterDTO>>() {
        }.getType());

        {
            // For a Complete lead whose stage is Won, only checklist items already saved for the
            // lead are shown, checked and disabled. Otherwise every master item is shown unchecked
            // and can be edited.
            if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {

                for (int i = 0; i < list.size(); i++) {
                    final AgreementChecklist_MasterDTO agreementChecklist_masterDTO = list.get(i);

                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_check_list_item, null);

                    TextView itemname = (TextView) view1.findViewById(R.id.listview_TeamWins);
                    final AgreementChecklist_MasterDTO objChecklist = list.get(i);
                    itemname.setText(objChecklist.getTitle());
                    final CheckBox itemchange = view1.findViewById(R.id.chkemailAddress);
                    if (checkId.contains(agreementChecklist_masterDTO.getAgreementChecklistId())) {
                        // The box is checked before the listener is attached, so preloading does
                        // not append a duplicate entry to leadAgreementChecklist_dtos.
                        itemchange.setChecked(true);
                        itemchange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    LeadAgreementChecklist_DTO leadAgreementChecklist_dto = new LeadAgreementChecklist_DTO();
                                    leadAgreementChecklist_dto.setAgreementChecklistId(agreementChecklist_masterDTO.getAgreementChecklistId());
                                    leadAgreementChecklist_dto.setAgreementChecklistSysName(agreementChecklist_masterDTO.getSysName());
                                    leadAgreementChecklist_dto.setLeadId(leadID);
                                    leadAgreementChecklist_dto.setIsActive("true");
                                    // A setup id of "0" marks an entry created on this screen
                                    // rather than loaded from storage.
                                    leadAgreementChecklist_dto.setLeadAgreementChecklistSetupId("0");
                                    leadAgreementChecklist_dtos.add(leadAgreementChecklist_dto);
                                    itemchange.setTag(leadAgreementChecklist_dto);

                                } else {
                                    LeadAgreementChecklist_DTO checklist_dto = (LeadAgreementChecklist_DTO) itemchange.getTag();
                                    leadAgreementChecklist_dtos.remove(checklist_dto);
                                }
                            }
                        });
                        itemchange.setEnabled(false);
                        lstAgreementCheckList.addView(view1);

                    }
                }
                lstAgreementCheckList.setEnabled(false);

            } else {
                for (int i = 0; i < list.size(); i++) {
                    final AgreementChecklist_MasterDTO agreementChecklist_masterDTO = list.get(i);

                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_check_list_item, null);

                    TextView itemname = (TextView) view1.findViewById(R.id.listview_TeamWins);
                    final AgreementChecklist_MasterDTO objChecklist = list.get(i);
                    itemname.setText(objChecklist.getTitle());
                    final CheckBox itemchange = view1.findViewById(R.id.chkemailAddress);

                    itemchange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                LeadAgreementChecklist_DTO leadAgreementChecklist_dto = new LeadAgreementChecklist_DTO();
                                leadAgreementChecklist_dto.setAgreementChecklistId(agreementChecklist_masterDTO.getAgreementChecklistId());
                                leadAgreementChecklist_dto.setAgreementChecklistSysName(agreementChecklist_masterDTO.getSysName());
                                leadAgreementChecklist_dto.setLeadId(leadID);
                                leadAgreementChecklist_dto.setIsActive("true");
                                leadAgreementChecklist_dto.setLeadAgreementChecklistSetupId("0");
                                leadAgreementChecklist_dtos.add(leadAgreementChecklist_dto);
                                // The new entry is kept on the checkbox so that unchecking removes
                                // exactly that object; a box with no tag removes nothing.
                                itemchange.setTag(leadAgreementChecklist_dto);

                            } else {
                                LeadAgreementChecklist_DTO checklist_dto = (LeadAgreementChecklist_DTO) itemchange.getTag();
                                leadAgreementChecklist_dtos.remove(checklist_dto);
                            }
                        }
                    });
                    lstAgreementCheckList.addView(view1);
                }

            }
        }

    }

    private boolean validateCoupon() {
        // A code made only of spaces counts as empty.
        if (edtCouponBox.getText().toString().trim().equals("")) {
            CommonFunction.showMessage("Coupon Code is required", getActivity());
            return false;
        }
        return true;
    }

    /**
     * Records a coupon applied to one standard sold service and redraws the coupon rows. Only the
     * initial discount is filled in: the maintenance discount is fixed at "00.00" and both
     * applicable flags are false.
     */
    private void addCouponDetails(DiscountSetupCouponDTO discountSetup, SoldServiceStandardDTO standardSoldService, double discountAmount) {
        LeadAppliedDiscountsDTO leadAppliedDiscountsDTO = new LeadAppliedDiscountsDTO();
        leadAppliedDiscountsDTO.setAppliedInitialDiscount("" + discountAmount);
        leadAppliedDiscountsDTO.setAppliedMaintDiscount("00.00");
        leadAppliedDiscountsDTO.setDiscountAmount(discountSetup.getDiscountAmount());
        leadAppliedDiscountsDTO.setDiscountCode(discountSetup.getDiscountCode());
        leadAppliedDiscountsDTO.setDiscountDescription(discountSetup.getDescription());
        leadAppliedDiscountsDTO.setDiscountPercent(discountSetup.getDiscountPercent());
        leadAppliedDiscountsDTO.setDiscountSysName(discountSetup.getSysName());
        leadAppliedDiscountsDTO.setDiscountType(discountSetup.getType());
        leadAppliedDiscountsDTO.setIsActive("true");
        // The applied-discount id is taken from the coupon's DiscountSetupId.
        leadAppliedDiscountsDTO.setLeadAppliedDiscountId(discountSetup.getDiscountSetupId());
        leadAppliedDiscountsDTO.setLeadId(leadID);
        leadAppliedDiscountsDTO.setServiceSysName(standardSoldService.getServiceSysName());
        leadAppliedDiscountsDTO.setServiceType("Standard");
        leadAppliedDiscountsDTO.setSoldServiceId(standardSoldService.getSoldServiceStandardId());
        leadAppliedDiscountsDTO.setName(discountSetup.getName());
        leadAppliedDiscountsDTO.setIsDiscountPercent("" + discountSetup.isDiscountPercent());
        leadAppliedDiscountsDTO.setApplicableForInitial(false);
        leadAppliedDiscountsDTO.setApplicableForMaintenance(false);
        leadAppliedDiscountsDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
        // The coupon counts as applied only when the service it belongs to is sold.
        leadAppliedDiscountsDTO.setApplied(standardSoldService.isSold());
        leadAppliedDiscountCouponList.add(leadAppliedDiscountsDTO);
        setCouponDetailsOnView(leadAppliedDiscountCouponList);
    }

    private boolean isCouponValid(DiscountSetupCouponDTO discountSetupCoupon) {
        boolean isValid = true;
        // Dates are checked only when both ValidFrom and ValidTo are present; a coupon missing
        // either date counts as valid.
        if (!CommonFunction.checkString(discountSetupCoupon.getValidFrom(), "").equals("") && !CommonFunction.checkString(discountSetupCoupon.getValidTo(), "").equals("")) {
            // The first call compares now against ValidFrom and the second compares ValidTo
            // against now; both must pass.
            isValid = CommonFunction.checkDatesfor_couponValidity(CommonFunction.getCurrentDateTime(), discountSetupCoupon.getValidFrom());
            if (isValid)
                isValid = CommonFunction.checkDatesfor_couponValidity(discountSetupCoupon.getValidTo(), CommonFunction.getCurrentDateTime());
            else
                return false;
        }
        return isValid;
    }

    private void setCouponDetailsOnView(final ArrayList<LeadAppliedDiscountsDTO> tempAppliedDiscountCouponList) {
        final ArrayList<LeadAppliedDiscountsDTO> tempList = new ArrayList<>();
        layoutAppliedCouponDetails.removeAllViews();
        layoutCouponList_pricinginfo.removeAllViews();
        for (int i = 0; i < tempAppliedDiscountCouponList.size(); i++) {
            // This is the index in the list passed in, captured so that the delete handler removes
            // the row that was clicked.
            final int finalI = i;
            View rowCouponInfo = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_coupondetails_salesnew, null);
            View rowCouponInfo_pracingInfo = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_coupondetails_stepfive_salesnew, null);
             TextView txtCouponName_pricingInfo = (TextView) rowCouponInfo_pracingInfo.findViewById(R.id.txtCouponName_pricingInfo);
            txtCouponName_pricingInfo.setText(tempAppliedDiscountCouponList.get(i).getDiscountCode() + ":");

            TextView txtCouponAmount_pricingInfo = (TextView) rowCouponInfo_pracingInfo.findViewById(R.id.txtCouponAmount_pricingInfo);
            // A missing applied discount shows as 0.00; the value is rounded to two places in both
            // rows.
            double appliedInitialDiscount = Double.parseDouble(CommonFunction.checkString(tempAppliedDiscountCouponList.get(i).getAppliedInitialDiscount(), "00.00"));
            txtCouponAmount_pricingInfo.setText(CommonFunction.round_string(appliedInitialDiscount, 2));
            TextView txtCouponName = (TextView) rowCouponInfo.findViewById(R.id.txtCouponName);
            txtCouponName.setText(tempAppliedDiscountCouponList.get(i).getDiscountCode());
            TextView txtAmount = (TextView) rowCouponInfo.findViewById(R.id.txtAmount);
            appliedInitialDiscount = Double.parseDouble(CommonFunction.checkString(tempAppliedDiscountCouponList.get(i).getAppliedInitialDiscount(), "00.00"));
            txtAmount.setText("" + CommonFunction.round_string(appliedInitialDiscount, 2));
            TextView txtDescription = (TextView) rowCouponInfo.findViewById(R.id.txtDescription);
            txtDescription.setText(tempAppliedDiscountCouponList.get(i).getDiscountDescription());
            ImageView imgDeleteCoupon = (ImageView) rowCouponInfo.findViewById(R.id.imgDeleteCoupon_threeStd);
            // Once the lead is Complete and the stage is Won, the delete icon is disabled, so the
            // confirmation dialog cannot open.
            if(appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")){
                imgDeleteCoupon.setEnabled(false);
            }
            imgDeleteCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Coupon");
                    builder.setMessage("Are you sure you want to delete this Coupon?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Take the coupon's share back out of the discount of the service it was applied to
                            for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                // Only the first standard service with the coupon's SoldServiceId
                                // is adjusted; the break stops the search after it.
                                if (listSoldServiceStandardDTOs.get(i).getSoldServiceStandardId().equals(leadAppliedDiscountCouponList.get(finalI).getSoldServiceId())) {
                                    double prevStandardDiscount = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                    double discountToBeAdded = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCouponList.get(finalI).getAppliedInitialDiscount(), "00.00"));
                                    // Takes this coupon's share back out of the service's total
                                    // discount. Example: discount 30.00 minus coupon 10.00 leaves
                                    // 20.00.
                                    double finalDisc = prevStandardDiscount - discountToBeAdded;
                                    double finalDiscountPercent = 0.0;
                                    // A result below zero is stored as "00.00" with percent 0.0,
                                    // so the service never carries a negative discount.
                                    if (finalDisc < 0) {
                                        listSoldServiceStandardDTOs.get(i).setDiscount("00.00");
                                    } else {
                                        listSoldServiceStandardDTOs.get(i).setDiscount("" + finalDisc);

                                        // The percent is measured against the unit-based final
                                        // initial price for unit-based services, and against the
                                        // plain initial price otherwise. Example: 20.00 off an
                                        // initial price of 200.00 gives 10.0.
                                        finalDiscountPercent = finalDisc / (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")
                                                ? (Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "0")))
                                                : (Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "0")))) * 100;
                                    }

                                    listSoldServiceStandardDTOs.get(i).setDiscountPercentage("" + finalDiscountPercent);
                                    // Rebuilds the service views so they show the restored
                                    // discount before the coupon itself is deleted.
                                    SetupService();
                                    setNonStandard();
                                    break;
                                }
                            }

                            // The sys name must be read before remove(finalI), since removing
                            // first would shift the index onto the next coupon.
                            dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountCouponList.get(finalI).getDiscountSysName());
                            leadAppliedDiscountCouponList.remove(finalI);
                            // Redraws before the recalculations below so the maintenance,
                            // non-standard and pricing totals see the shortened coupon list.
                            setCouponDetailsOnView(leadAppliedDiscountCouponList);
                            calculateMaintenanceServiceDiscount_prices();
                            calculateNonStdServiceDiscount_prices();
                            setAgreementPricingInfo();
                            setAgreementMaintenancePricinginfo();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
                if (listSoldServiceStandardDTOs.get(j).getSoldServiceStandardId().equals(tempAppliedDiscountCouponList.get(i).getSoldServiceId())) {
                    tempList.add(tempAppliedDiscountCouponList.get(i));
                    layoutAppliedCouponDetails.addView(rowCouponInfo);
                    layoutCouponList_pricinginfo.addView(rowCouponInfo_pracingInfo);
                    break;
                }
            }
        }
        // Clearing happens only after the loop because the argument is usually this same list;
        // clearing first would empty it before any row was built. Coupons whose SoldServiceId
        // matches no current standard service get no row and are dropped from the list here.
        leadAppliedDiscountCouponList.clear();
        leadAppliedDiscountCouponList = tempList;
        showOtherDiscount();
    }

}
