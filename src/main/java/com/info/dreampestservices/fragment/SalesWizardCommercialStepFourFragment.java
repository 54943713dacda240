package com.info.dreampestservices.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.SalesModule.Tab_Sales_MainActivity;
import com.info.dreampestservices.adapter.SalesStepFourAdapterStandard;
import com.info.dreampestservices.adapter.SalesStep_NonstandardCommercialServiceAdapter_stepfour;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.dto.LeadCommercialDiscountExtDcDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Step four of the commercial sales wizard: the lead's standard and non-standard services with
 * their prices, the totals by billing frequency and after the applied coupons (kept as the lead's
 * commercial discounts), and the lead's documents and images; the non-standard ones are marked for
 * the agreement here. Send Proposal or Continue to Agreement stores the choice on the lead and opens step five.
 */
public class SalesWizardCommercialStepFourFragment extends Fragment {

    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String leadID;
    private List<SoldServiceNonStandardDTO> soldServiceNonStandardDTOs;
    private List<SoldServiceStandardDTO> soldServiceStandardDTOs;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sales_wizard_commercial_step_four, container, false);
        // the results of the screens this step starts come back to it
        Sales_MainActivity.currentfrag_sales = "8";
        Tab_Sales_MainActivity.currentfrag_sales = "8";
        SalesWizardActivity.currentfrag_sales = "8";
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        // The wizard's header opens this step without arguments; the lead is then the screen's. The tablet's
        // step three hands it on as leadId when a standard service is chosen, else as "salesDetailData".
        leadID = getArguments() != null ? getArguments().getString("salesDetailData", getArguments().getString(ParameterUtill.leadId))
                : getActivity().getIntent().getStringExtra(ParameterUtill.LeadId);
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Gson gson = new Gson();
        soldServiceStandardDTOs = gson.fromJson(dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID).toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        soldServiceNonStandardDTOs = gson.fromJson(dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID).toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        RecyclerView recyclerStandard = view.findViewById(R.id.recycler_standard_commercial_four);
        recyclerStandard.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerStandard.setAdapter(new SalesStepFourAdapterStandard(soldServiceStandardDTOs, getActivity()));
        RecyclerView recyclerNonStandard = view.findViewById(R.id.recycler_nonstandard_commercial_four);
        recyclerNonStandard.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerNonStandard.setAdapter(new SalesStep_NonstandardCommercialServiceAdapter_stepfour(soldServiceNonStandardDTOs,
                CommonFunction.checkString(appointmentInfoDto.getStatusSysName(), ""), CommonFunction.checkString(appointmentInfoDto.getStageSysName(), ""),
                getActivity(), new SalesStep_NonstandardCommercialServiceAdapter_stepfour.BtnClickListener() {
            @Override
            public void onCheckedBtnClick(int position, boolean isAgreedChecked) {
                SoldServiceNonStandardDTO service = soldServiceNonStandardDTOs.get(position);
                service.setSold(isAgreedChecked);
                try {
                    dpsFunctionFlow.updateAllSalesNonSoldService(new JSONObject(new Gson().toJson(service)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTotals();
            }

            @Override
            public void onDeleteBtnClick(int position) {
            }
        }));

        setTotals();
        JSONArray billingFrequencySum = dpsFunctionFlow.getBillingFreqSum(leadID);
        for (int i = 0; i < billingFrequencySum.length(); i++) {
            JSONObject sum = billingFrequencySum.optJSONObject(i);
            View row = inflater.inflate(R.layout.row_billing_frequencies, null);
            ((TextView) row.findViewById(R.id.tvbillingFrequencyTotal)).setText("$" + CommonFunction.round_string(
                    SalesWizardStepFiveFragment.price(sum.optString("SUM(BillingFrequencyPrice)")), 2) + "/" + sum.optString("BillingFrequencySysName"));
            ((LinearLayout) view.findViewById(R.id.layoutBillingFrequency)).addView(row);
        }
        view.findViewById(R.id.txtApplyCoupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCoupon(((EditText) view.findViewById(R.id.edtCouponBox)).getText().toString().trim());
            }
        });
        view.findViewById(R.id.AfterImage_Icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDocumentsAndImages();
            }
        });

        view.findViewById(R.id.btnsendproposal_commercial_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStepFive("proposal");
            }
        });
        view.findViewById(R.id.btnsaveandcontinue_commercial_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStepFive("agreement");
            }
        });
        return view;
    }

    /** The totals of the agreed services, less the applied coupons, with a row for each coupon. */
    private void setTotals() {
        double initial = 0, maintenance = 0, initialDiscount = 0, maintenanceDiscount = 0;
        for (SoldServiceStandardDTO service : soldServiceStandardDTOs) {
            if (!service.isSold()) continue;
            initial += SalesWizardStepFiveFragment.price(service.getTotalInitialPrice());
            maintenance += SalesWizardStepFiveFragment.price(service.getTotalMaintPrice());
        }
        for (SoldServiceNonStandardDTO service : soldServiceNonStandardDTOs) {
            if (!service.isSold()) continue;
            initial += SalesWizardStepFiveFragment.price(service.getInitialPrice());
            maintenance += SalesWizardStepFiveFragment.price(service.getMaintenancePrice());
        }
        LinearLayout applied = view.findViewById(R.id.layoutAppliedCouponDetails);
        applied.removeAllViews();
        for (LeadCommercialDiscountExtDcDTO discount : discounts()) {
            initialDiscount += SalesWizardStepFiveFragment.price(discount.getAppliedInitialDiscount());
            maintenanceDiscount += SalesWizardStepFiveFragment.price(discount.getAppliedMaintDiscount());
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_coupondetails_stepfour, null);
            ((TextView) row.findViewById(R.id.txtCouponName)).setText(discount.getDiscountCode());
            ((TextView) row.findViewById(R.id.txtAmount)).setText(discount.getAppliedInitialDiscount());
            ((TextView) row.findViewById(R.id.txtDescription)).setText(discount.getDiscountDescription());
            applied.addView(row);
        }
        ((TextView) view.findViewById(R.id.txtCouponDiscount)).setText("Coupon Discount: $" + CommonFunction.round_string(initialDiscount, 2));
        ((TextView) view.findViewById(R.id.txt_total_initial_commercial_four)).setText("Total Initial Price: $" + CommonFunction.round_string(initial - initialDiscount, 2));
        ((TextView) view.findViewById(R.id.txt_total_maintenance_commercial_four)).setText("Total Maintenance Price: $"
                + CommonFunction.round_string(maintenance - maintenanceDiscount, 2));
        appointmentInfoDto.setCouponDiscount(CommonFunction.round_string(initialDiscount, 2));
        appointmentInfoDto.setBilledAmount(CommonFunction.round_string(initial - initialDiscount, 2));
    }

    private List<LeadCommercialDiscountExtDcDTO> discounts() {
        return new Gson().fromJson(dpsFunctionFlow.getLeadCommercialDiscounts(leadID).toString(), new TypeToken<List<LeadCommercialDiscountExtDcDTO>>() {
        }.getType());
    }

    /** Applies an active coupon of the company's coupons once to the lead, on the initial and, where it applies, the maintenance prices. */
    private void applyCoupon(String code) {
        DiscountSetupCouponDTO coupon = dpsFunctionFlow.getAllCouponDetailByCouponCode(code);
        if (coupon == null || !coupon.isActive()) {
            CommonFunction.AlertBox("Invalid coupon", getActivity());
            return;
        }
        for (LeadCommercialDiscountExtDcDTO discount : discounts()) {
            if (coupon.getSysName().equalsIgnoreCase(discount.getDiscountSysName())) {
                CommonFunction.AlertBox("Coupon already applied", getActivity());
                return;
            }
        }
        double initial = 0, maintenance = 0;
        for (SoldServiceStandardDTO service : soldServiceStandardDTOs) {
            if (!service.isSold()) continue;
            initial += SalesWizardStepFiveFragment.price(service.getTotalInitialPrice());
            maintenance += SalesWizardStepFiveFragment.price(service.getTotalMaintPrice());
        }
        for (SoldServiceNonStandardDTO service : soldServiceNonStandardDTOs) {
            if (!service.isSold()) continue;
            initial += SalesWizardStepFiveFragment.price(service.getInitialPrice());
            maintenance += SalesWizardStepFiveFragment.price(service.getMaintenancePrice());
        }
        for (LeadCommercialDiscountExtDcDTO applied : discounts()) {
            initial -= SalesWizardStepFiveFragment.price(applied.getAppliedInitialDiscount());
            maintenance -= SalesWizardStepFiveFragment.price(applied.getAppliedMaintDiscount());
        }
        LeadCommercialDiscountExtDcDTO discount = new LeadCommercialDiscountExtDcDTO();
        discount.setLeadCommercialDiscountId(CommonFunction.getUniqueID_WithAndroid());
        discount.setLeadId(leadID);
        discount.setAccountNo(appointmentInfoDto.getAccountNo());
        discount.setDiscountSysName(coupon.getSysName());
        discount.setDiscountCode(coupon.getDiscountCode());
        discount.setName(coupon.getName());
        discount.setDiscountDescription(coupon.getDescription());
        discount.setDiscountType(coupon.getType());
        discount.setIsDiscountPercent(String.valueOf(coupon.isDiscountPercent()));
        discount.setDiscountPercent(coupon.getDiscountPercent());
        discount.setDiscountAmount(coupon.getDiscountAmount());
        discount.setApplicableForInitial(coupon.getApplicableForInitial());
        discount.setApplicableForMaintenance(coupon.getApplicableForMaintenance());
        discount.setAppliedInitialDiscount(CommonFunction.round_string("true".equalsIgnoreCase(coupon.getApplicableForInitial()) ? discountOf(coupon, initial) : 0, 2));
        discount.setAppliedMaintDiscount(CommonFunction.round_string("true".equalsIgnoreCase(coupon.getApplicableForMaintenance()) ? discountOf(coupon, maintenance) : 0, 2));
        discount.setIsApplied("true");
        discount.setCreatedBy(SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy"));
        discount.setCreatedDate(CommonFunction.getCurrentDateTime());
        try {
            dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray().put(new JSONObject(new Gson().toJson(discount))), "appointment_lead_commercial_discountdcs");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTotals();
    }

    /** The coupon's amount or percent of a price, at most the price. */
    private static double discountOf(DiscountSetupCouponDTO coupon, double price) {
        double discount = coupon.isDiscountPercent() ? price * SalesWizardStepFiveFragment.price(coupon.getDiscountPercent()) / 100
                : SalesWizardStepFiveFragment.price(coupon.getDiscountAmount());
        return Math.max(0, Math.min(discount, price));
    }

    /** The lead's documents and images, as the residential step four offers them. */
    private void showDocumentsAndImages() {
        final Dialog sheet = new BottomSheetDialog(getActivity());
        sheet.setContentView(R.layout.sales_addselection);
        sheet.findViewById(R.id.btndismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
            }
        });
        sheet.findViewById(R.id.AddDocument).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddDocument_Sales.class).putExtra("LeadId", leadID));
                sheet.dismiss();
            }
        });
        sheet.findViewById(R.id.AddImage_lout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BeforeAfterImages_Sales.class).putExtra("LeadId", leadID)
                        .putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE).putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES));
                sheet.dismiss();
            }
        });
        sheet.show();
    }

    private void gotoStepFive(String requestType) {
        appointmentInfoDto.setIsProposalFromMobile(requestType.equals("proposal") ? "true" : "false");
        try {
            dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("salesDetailData", leadID);
        bundle.putSerializable("request_type", requestType);
        Fragment fragment = new SalesWizardCommercialStepFiveFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentParentViewGroup, fragment);
        transaction.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
        transaction.commit();
    }
}
