package com.info.dreampestservices.tablet.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {


    private AppointmentInfoDtoSales appointmentInfoDto;
    private DpsFunctionFlow dpsFunctionFlow;
    EditText edtCouponBox;
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();

    Boolean isCoupon=true;
    private String createdBy;
    private String leadStage;
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<LeadAppliedDiscountsDTO>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<LeadAppliedDiscountsDTO>();
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();
    private String leadID;

    private void addCouponDetails(DiscountSetupCouponDTO couponDto, SoldServiceStandardDTO soldServiceDto, double totalDiscount) {

        LeadAppliedDiscountsDTO discountTbl= new LeadAppliedDiscountsDTO();
        // The total is stored as text, for example 12.5 becomes "12.5". The maintenance discount
        // is fixed at "00.00".
        discountTbl.setAppliedInitialDiscount(totalDiscount + "");
        discountTbl.setAppliedMaintDiscount("00.00");
        discountTbl.setDiscountAmount(couponDto.getDiscountAmount());
        discountTbl.setDiscountCode(couponDto.getDiscountCode());
        discountTbl.setDiscountDescription(couponDto.getDescription());
        discountTbl.setDiscountPercent(couponDto.getDiscountPercent());
        discountTbl.setDiscountSysName(couponDto.getSysName());
        discountTbl.setDiscountType(couponDto.getType());
        discountTbl.setIsActive("true");
        discountTbl.setLeadAppliedDiscountId(couponDto.getDiscountSetupId());
        discountTbl.setLeadId(leadID);
        discountTbl.setServiceSysName(soldServiceDto.getServiceSysName());
        discountTbl.setServiceType("Standard");
        discountTbl.setSoldServiceId(soldServiceDto.getSoldServiceStandardId());
        discountTbl.setName(couponDto.getName());
        discountTbl.setIsDiscountPercent(couponDto.isDiscountPercent()+"");
        // The coupon is recorded as not applicable to initial or maintenance pricing. Its applied
        // state follows whether the service is sold.
        discountTbl.setApplicableForInitial(false);
        discountTbl.setApplicableForMaintenance(false);
        discountTbl.setAccountNo(appointmentInfoDto.getAccountNo());
        discountTbl.setApplied(soldServiceDto.isSold());

        leadAppliedDiscountList.add(discountTbl);
        // The view is redrawn from the whole list, not only the coupon just added.
        setCouponDetailsOnView(leadAppliedDiscountList);
    }

    /**
     * A coupon with a blank start or end date has no date window and always counts as valid.
     */
    private boolean isCouponValid(DiscountSetupCouponDTO couponDto) {
        // here we are checking For Expired of Coupon

        if (CommonFunction.checkString(couponDto.getValidFrom(),"").equals("") ||
        CommonFunction.checkString(couponDto.getValidTo(),"").equals(""))
            return true;

        // The two calls pass their dates in opposite order, so the current time is checked against
        // the start and the end of the window.
        return CommonFunction.checkDatesfor_couponValidity(CommonFunction.getCurrentDateTime(), couponDto.getValidFrom())
                && CommonFunction.checkDatesfor_couponValidity(couponDto.getValidTo(),CommonFunction.getCurrentDateTime());
    }

    private boolean validateCoupon() {
        boolean flag = true;

        // 1- Get Coupon Code
        if (edtCouponBox.getText().toString().trim().equals("")) {
            CommonFunction.showMessage("Coupon Code is required", getActivity());
            return false;
        }

        return flag;
    }




    private void syncLeadMarkasLost() {

        appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDto.setStageSysName(ParameterUtill.lost);

        appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        appointmentInfoDto.setSyncedToServer("notSynced");

        // The follow-up runs only when exactly one row was updated.
        if (dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto) == 1) {
            // With no connection, the lead stays marked "notSynced" for a later upload, and the
            // screen returns to the appointment list.
            if (CommonFunction.haveInternet(getContext())) {
                SyncLeadOnServer("mark_as_lost");
            } else {
                Intent intent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                getContext().sendBroadcast(intent);
                Intent i = new Intent(getActivity(), AppointmentActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();
            }
        }
    }


    /**
     * calls the post task method to sync data on server
     *
     * @param syncCall
     */
    private void SyncLeadOnServer(String syncCall) {
        SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(getActivity(), syncCall);
        // The dynamic form is uploaded before the lead details and images.
        salesModuleDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(leadID), leadID);
        salesModuleDataSynch.postLeadDetailWithImages(leadID);
    }


    /**
     * Nothing is saved once the lead stage is "Won", matched ignoring case. The stage must be
     * non-null before this runs.
     */
    private void saveServiceData() {

        // 1- Save Service Customer Detail

        if (!leadStage.equalsIgnoreCase("Won")) {
            try {
                // 1- Save Customer Information
                appointmentInfoDto.setIsCouponApplied(isCoupon + "");
                appointmentInfoDto.setModifiedBy(createdBy);
                appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);

                // 2- Save Standard Service Detail
                SaveStandardService();

                // 2- Renewable Save
                JSONArray jsonArray = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail("LeadId", leadID);
                // Renewal rows are read into memory before they are deleted below; swapping these
                // steps would leave nothing to write back.
                renewableDTOS = new Gson().fromJson(jsonArray.toString(),
                        new TypeToken<List<RenewalServiceExtDcs>>() {
                        }.getType());

                // Renewal rows for this lead are cleared and rewritten from the list just read, so
                // each one is saved once rather than added again.
                dpsFunctionFlow.deleteAllSalesRenewableStandardDetail(leadID);

                for (int i = 0; i < renewableDTOS.size(); i++) {
                    RenewalServiceExtDcs renewalServiceExtDcs = renewableDTOS.get(i);
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(renewalServiceExtDcs));
                    String updateSoldService = dpsFunctionFlow.updateAll_RenewableSalesSoldService(jsonObject) + "";
                    Log.e("updated val", updateSoldService + "....." + leadID);
                }


                // 3- Coupons save
                dpsFunctionFlow.deleteAllCouponByLeadId(leadID);

                for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
                    try {
                        // A JSON failure here drops only this one discount, and the loop goes on.
                        dpsFunctionFlow.addAppliedCouponDetails(new JSONObject(
                                new Gson().toJson(leadAppliedDiscountList.get(i))), leadID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                    try {
                        // Credits go to the same applied-coupon store as discounts, after the old
                        // rows for the lead were removed above.
                        dpsFunctionFlow.addAppliedCouponDetails(new JSONObject(
                                new Gson().toJson(leadAppliedCreditList.get(i))), leadID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // 4- NonStandard Service Detail Service
                dpsFunctionFlow.deleteAllSalesNonStandardDetail(leadID);
                // Non-standard services are deleted and rewritten, each stamped with this lead's
                // id first.
                for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
                    SoldServiceNonStandardDTO soldServiceNonStandardDTO = listSoldServiceNonStandardDTOs.get(i);
                    soldServiceNonStandardDTO.setLeadId(leadID);
                    String updateSoldService = dpsFunctionFlow.updateAllSalesNonSoldService(new JSONObject(new Gson().toJson(soldServiceNonStandardDTO))) + "";
                    Log.e("updated val", updateSoldService + "....." + leadID);
                }

            } catch (JSONException e) {
                // A JSON failure in any earlier step skips every step after it. Rows already
                // deleted by then stay deleted.
                e.printStackTrace();
            }
        }
    }

}
