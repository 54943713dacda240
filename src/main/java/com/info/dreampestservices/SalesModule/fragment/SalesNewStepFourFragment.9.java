package com.info.dreampestservices.SalesModule.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DiscountSetupCreditDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Step four of a new sale: shows applied coupons and credits against the sold services and keeps
 * the running credit and discount totals used by the pricing summary.
 */
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {

    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCouponList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCreditList = new ArrayList<>();
    private String leadID;
    private DpsFunctionFlow dpsFunctionFlow;
    private LinearLayout layoutCouponDiscount, layoutOtherDiscount, layoutMaintenanceCreditDetail;
    private TextView tvCouponDiscount_pricinginfo, txtPriceInfo_otherdiscount;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private BroadcastReceiver mReceiver;
    private TextView txtPriceInfo_totalCredit;
    private TextView txtSubtotalCreditAmount;
    LinearLayout layoutCreditHeader;
    LinearLayout layoutCreditList_pricinginfo;
    LinearLayout layoutCreditHeader_maintenance;
    LinearLayout layoutAppliedCreditDetails;
    TextView txtOtherDiscountAmount;
    View view;

    /**
     * Recomputed on each redraw; doubles are shown through CommonFunction.round_string with two
     * decimals.
     */
    private double totalCreditAmountMaintenance = 0.00, totalCreditAmount = 0.00, totalCouponDiscountedAmount = 0.00, totalDiscount_serviceAmount = 0.00, totalDiscount_nonstd_serviceAmount = 0.00;
    private String final_initial_appliedcredit = "$00.00", final_maintenance_appliedcredit = "$00.00";

    /**
     * Builds an applied-credit record for one sold standard service, appends it and redraws all
     * credits. The redraw may lower its amounts or drop it if nothing is left to credit.
     */
    private void addCreditDetails(DiscountSetupCreditDTO discountSetupCreditDTO, SoldServiceStandardDTO soldServiceDtoData, Double appliedInitialDiscount, Double appliedMaintDiscount) {
        LeadAppliedDiscountsDTO leadAppliedDiscountsDTO = new LeadAppliedDiscountsDTO();

        // Stored as text; the redraw parses it back, so it has to stay a plain number string.
        leadAppliedDiscountsDTO.setAppliedInitialDiscount(""+appliedInitialDiscount);
        leadAppliedDiscountsDTO.setAppliedMaintDiscount(""+appliedMaintDiscount);

        leadAppliedDiscountsDTO.setDiscountAmount(discountSetupCreditDTO.getDiscountAmount());
        leadAppliedDiscountsDTO.setDiscountCode(discountSetupCreditDTO.getDiscountCode());
        leadAppliedDiscountsDTO.setDiscountDescription(discountSetupCreditDTO.getDescription());
        leadAppliedDiscountsDTO.setDiscountPercent(discountSetupCreditDTO.getDiscountPercent());
        leadAppliedDiscountsDTO.setDiscountSysName(discountSetupCreditDTO.getSysName());
        leadAppliedDiscountsDTO.setDiscountType(discountSetupCreditDTO.getType());
        leadAppliedDiscountsDTO.setIsActive("true");
        leadAppliedDiscountsDTO.setLeadAppliedDiscountId(discountSetupCreditDTO.getDiscountSetupId());
        leadAppliedDiscountsDTO.setLeadId(leadID);
        leadAppliedDiscountsDTO.setServiceSysName(soldServiceDtoData.getServiceSysName());
        leadAppliedDiscountsDTO.setServiceType("Standard");
        leadAppliedDiscountsDTO.setSoldServiceId(soldServiceDtoData.getSoldServiceStandardId());
        leadAppliedDiscountsDTO.setName(discountSetupCreditDTO.getName());
        leadAppliedDiscountsDTO.setIsDiscountPercent("" + discountSetupCreditDTO.isDiscountPercent());
        leadAppliedDiscountsDTO.setApplicableForInitial(discountSetupCreditDTO.isApplicableForInitial());
        leadAppliedDiscountsDTO.setApplicableForMaintenance(discountSetupCreditDTO.isApplicableForMaintenance());
        leadAppliedDiscountsDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
        leadAppliedDiscountsDTO.setApplied(soldServiceDtoData.isSold());


        leadAppliedDiscountCreditList.add(leadAppliedDiscountsDTO);
        setCreditDetailsOnView(leadAppliedDiscountCreditList);

    }


    /**
     * Rebuilds all three credit containers from scratch and recomputes both credit totals. Credits
     * use up the remaining price in list order. Example with initial price 100, service discount
     * 10, credits of 50 and 60: the first takes 50, the second is capped at 40 and the total is
     * 90. A third credit would find 0 left and get no initial row.
     */
    private void setCreditDetailsOnView(ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountsDTOArrayList) {
        ArrayList<LeadAppliedDiscountsDTO> tempArray = new ArrayList<>();
        // Views are re-added below, so old rows must go first or every redraw would duplicate
        // them.
        layoutAppliedCreditDetails.removeAllViews();
        layoutCreditList_pricinginfo.removeAllViews();
        layoutMaintenanceCreditDetail.removeAllViews();

        totalCreditAmount = 0.00;
        totalCreditAmountMaintenance = 0.00;
        // Running amounts already credited, so each later credit only sees what earlier ones left.
        double tempApplied = 0.00;
        double tempMaintApplied = 0.00;


        for (int i = 0; i < leadAppliedDiscountsDTOArrayList.size(); i++) {


            // Three separate rows per credit, because a view can have only one parent and each row
            // goes into a different container.
            final View pricing_view = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_creditdetails_stepfive_salesnew, null);
            TextView txtCreditName = (TextView) pricing_view.findViewById(R.id.txtCreditName_pricingInfo);
            txtCreditName.setText(leadAppliedDiscountsDTOArrayList.get(i).getName() + ":");
            TextView txtCreditAmount = (TextView) pricing_view.findViewById(R.id.txtCreditAmount_pricingInfo);

            final View pricing_view_maintenance = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_creditdetails_stepfive_salesnew, null);
            TextView txtCreditName_maintenance = (TextView) pricing_view_maintenance.findViewById(R.id.txtCreditName_pricingInfo);
            txtCreditName_maintenance.setText(leadAppliedDiscountsDTOArrayList.get(i).getName() + ":");
            TextView txtCreditAmount_maintenance = (TextView) pricing_view_maintenance.findViewById(R.id.txtCreditAmount_pricingInfo);


            final View view_maintenance = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_credit_view_salesnew, null);
            TextView txtCreditName_view = (TextView) view_maintenance.findViewById(R.id.txtCreditName);
            txtCreditName_view.setText(leadAppliedDiscountsDTOArrayList.get(i).getName());
            final TextView txtCreditAmount_view = (TextView) view_maintenance.findViewById(R.id.txtCreditAmount);

            // A missing amount falls back to "00.00", which parses to 0. Non-numeric text would
            // make parseDouble throw.
            String initialCredit = (CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedInitialDiscount(), "00.00")), 2));
            String maintCredit = (CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedMaintDiscount(), "00.00")), 2));
            final_initial_appliedcredit = "$ " + initialCredit;
            final_maintenance_appliedcredit = "$ " + maintCredit;


            txtCreditAmount_maintenance.setText("$ " + maintCredit);
            txtCreditAmount.setText("$ " + initialCredit);


            TextView txtCreditDescription = (TextView) view_maintenance.findViewById(R.id.txtCreditDescription);
            txtCreditDescription.setText(leadAppliedDiscountsDTOArrayList.get(i).getDiscountDescription());


            ImageView imgDeleteCredit = (ImageView) view_maintenance.findViewById(R.id.imgDeleteCredit);
            // Credits cannot be deleted once the appointment is complete and won.
            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                imgDeleteCredit.setEnabled(false);
            }
            // The listener keeps this index. It is only valid until the list changes, which is why
            // a delete redraws everything and rebuilds the listeners.
            int finalI = i;
            imgDeleteCredit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle("Delete Credit");
                    alertDialogBuilder.setMessage("Are you sure you want to delete this Credit?");

                    alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);

                    alertDialogBuilder
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Order matters. The stored credit is removed first,
                                            // then the in-memory entry, then the redraw recomputes
                                            // the credit totals before the dependent discounts,
                                            // pricing and drop-down are refreshed from them.
                                            dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountCreditList.get(finalI).getDiscountSysName());
                                            leadAppliedDiscountCreditList.remove(finalI);
                                            setCreditDetailsOnView(leadAppliedDiscountCreditList);
                                            calculateMaintenanceServiceDiscount_prices();
                                            calculateNonStdServiceDiscount_prices();
                                            setAgreementPricingInfo();
                                            setAgreementMaintenancePricinginfo();
                                            setCreditDropDown();

                                        }
                                    });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.show();
                }
            });


            // Each credit belongs to the sold standard service with the same id. Only the first
            // match is used. A credit with no matching service gets no rows and is dropped from
            // the list at the end.
            for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {

                if (listSoldServiceStandardDTOs.get(j).getSoldServiceStandardId().equals(leadAppliedDiscountsDTOArrayList.get(i).getSoldServiceId())) {

                    // Set when the initial branch already added the shared row and list entry, so
                    // the maintenance branch does not add them a second time.
                    boolean isInitialCreditNecessary = false;
                    boolean isCreditAppliedForInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountsDTOArrayList.get(i).getDiscountSysName());
                    if (isCreditAppliedForInitial) {

                        double nonmaintenance_initial;
                        // An empty or "0" bundle id means no bundle. Bundled services use the
                        // plain initial price, unit-based ones the final unit-based price, others
                        // the total initial price.
                        if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("") && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                            nonmaintenance_initial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));
                        } else {

                            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                nonmaintenance_initial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "00.00"));
                            } else {
                                nonmaintenance_initial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                            }
                        }


                        double applied_initial_discount = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedInitialDiscount(), "00.00"));

                        // Initial price still open after earlier credits and the service discount
                        nonmaintenance_initial = nonmaintenance_initial - tempApplied - Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getDiscount(), "00.00"));


                        // Nothing left to credit: no row is added and the credit is not kept for
                        // the initial side.
                        if (nonmaintenance_initial <= 0.00) {
                            final_initial_appliedcredit = "$00.00";
                            isInitialCreditNecessary = false;
                        } else if (nonmaintenance_initial < applied_initial_discount) {
                            layoutAppliedCreditDetails.addView(view_maintenance);
                            layoutCreditList_pricinginfo.addView(pricing_view);
                            totalCreditAmount = totalCreditAmount + nonmaintenance_initial;
                            isInitialCreditNecessary = true;
                            final_initial_appliedcredit = "$" + CommonFunction.round_string(nonmaintenance_initial, 2);

                            // The capped amount is written back, so later redraws and totals use
                            // the reduced value and not the original amount.
                            leadAppliedDiscountsDTOArrayList.get(i).setAppliedInitialDiscount("" + nonmaintenance_initial);
                            txtCreditAmount.setText("$ " + CommonFunction.round_string(nonmaintenance_initial, 2));
                            tempArray.add(leadAppliedDiscountsDTOArrayList.get(i));
                        } else {
                            isInitialCreditNecessary = true;
                            layoutAppliedCreditDetails.addView(view_maintenance);
                            layoutCreditList_pricinginfo.addView(pricing_view);

                            tempArray.add(leadAppliedDiscountsDTOArrayList.get(i));
                            totalCreditAmount = totalCreditAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedInitialDiscount(), "00.00"));
                        }
                        // The running total carries into the next credit's remaining price.
                        tempApplied = totalCreditAmount;
                    } else {
                        final_initial_appliedcredit = "$00.00";
                    }


                    boolean isCreditAppliedForMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountsDTOArrayList.get(i).getDiscountSysName());
                    if (isCreditAppliedForMaintenance) {
                        double nonmaintenance_maint;
                        if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("") && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                            nonmaintenance_maint = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(), "00.00"));
                        } else {
                            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                nonmaintenance_maint = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(), "00.00"));
                            } else {
                                nonmaintenance_maint = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(), "00.00"));
                            }
                        }
                        double old_maint = nonmaintenance_maint;
                        double applied_maint_discount = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedMaintDiscount(), "00.00"));

                        // Unlike the initial side, the service discount is not subtracted from the
                        // maintenance price.
                        nonmaintenance_maint = nonmaintenance_maint - tempMaintApplied;

                        if (nonmaintenance_maint <= 0.00) {
                            final_maintenance_appliedcredit = "$00.00";
                        } else if (nonmaintenance_maint < applied_maint_discount) {
                            // old_maint minus tempMaintApplied equals the remaining amount, so the
                            // total reaches exactly the maintenance price. Example: price 30,
                            // earlier credits 20, this credit 15 gives 10 credited and a total of
                            // 30.
                            totalCreditAmountMaintenance = totalCreditAmountMaintenance + old_maint - tempMaintApplied;

                            if (isInitialCreditNecessary == false) {
                                layoutAppliedCreditDetails.addView(view_maintenance);
                                final_maintenance_appliedcredit = "$" + CommonFunction.round_string(nonmaintenance_maint, 2);
                                txtCreditAmount_maintenance.setText("$" + CommonFunction.round_string(nonmaintenance_maint, 2));


                                leadAppliedDiscountsDTOArrayList.get(i).setAppliedMaintDiscount("" + nonmaintenance_maint);
                                tempArray.add(leadAppliedDiscountsDTOArrayList.get(i));
                            }
                            // The maintenance pricing row goes into its own container, so it is
                            // added even when the initial branch already placed the shared row.
                            layoutMaintenanceCreditDetail.addView(pricing_view_maintenance);
                        } else {
                            if (isInitialCreditNecessary == false) {
                                layoutAppliedCreditDetails.addView(view_maintenance);

                                tempArray.add(leadAppliedDiscountsDTOArrayList.get(i));
                            }

                            layoutMaintenanceCreditDetail.addView(pricing_view_maintenance);
                            totalCreditAmountMaintenance = totalCreditAmountMaintenance + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedMaintDiscount(), "00.00"));
                        }

                        tempMaintApplied = totalCreditAmountMaintenance;
                    } else {
                        final_maintenance_appliedcredit = "$00.00";
                    }

                    // Shows initial and maintenance amounts as "initial / maintenance", each
                    // "$00.00" when not applied.
                    txtCreditAmount_view.setText(final_initial_appliedcredit + " / " + final_maintenance_appliedcredit);
                    break;

                }
            }
        }
        // Only credits that received a row survive. Clearing happens after the loop because the
        // argument is normally this same list.
        leadAppliedDiscountCreditList.clear();
        leadAppliedDiscountCreditList = tempArray;


        if (layoutCreditList_pricinginfo.getChildCount() > 0) {
            layoutCreditHeader.setVisibility(View.VISIBLE);
        } else {
            layoutCreditHeader.setVisibility(View.GONE);
        }

        if (layoutMaintenanceCreditDetail.getChildCount() > 0) {
            layoutCreditHeader_maintenance.setVisibility(View.VISIBLE);
        } else {
            layoutCreditHeader_maintenance.setVisibility(View.GONE);
        }

        txtSubtotalCreditAmount.setText(CommonFunction.round_string(totalCreditAmount, 2));
        txtPriceInfo_totalCredit.setText(CommonFunction.round_string(totalCreditAmount, 2));


        // This overrides the child-count check above: the initial header is shown only when the
        // credited total is positive.
        if (totalCreditAmount <= 0.00) {
            layoutCreditHeader.setVisibility(View.GONE);
        } else {
            layoutCreditHeader.setVisibility(View.VISIBLE);
        }
        // Billing totals depend on the credit totals just computed, so they are refreshed last.
        setBillingFrequenciesTotal();

    }

    /**
     * "Other discount" is the standard plus non-standard service discounts minus the coupon
     * amounts. Example: 20 + 5 - 15 = 10.
     */
    private void showOtherDiscount() {

        totalDiscount_serviceAmount = 0.00;
        totalDiscount_nonstd_serviceAmount = 0.00;
        totalCouponDiscountedAmount = 0.00;
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            totalDiscount_serviceAmount = totalDiscount_serviceAmount + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
        }
        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            totalDiscount_nonstd_serviceAmount = totalDiscount_nonstd_serviceAmount + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
        }
        for (int i = 0; i < leadAppliedDiscountCouponList.size(); i++) {
            totalCouponDiscountedAmount = totalCouponDiscountedAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCouponList.get(i).getAppliedInitialDiscount(), "00.00"));
        }


        if (totalCouponDiscountedAmount <= 0.00) {
            tvCouponDiscount_pricinginfo.setText("00.00");
            layoutCouponDiscount.setVisibility(View.GONE);
        } else {
            tvCouponDiscount_pricinginfo.setText(CommonFunction.round_string(totalCouponDiscountedAmount, 2));
            layoutCouponDiscount.setVisibility(View.VISIBLE);
        }

        // When coupons exceed the standard service discounts, the other discount shows "00.00" and
        // is hidden, even if non-standard discounts exist.
        if (totalCouponDiscountedAmount > totalDiscount_serviceAmount) {
            txtOtherDiscountAmount.setText("00.00");
            txtPriceInfo_otherdiscount.setText("00.00");
            layoutOtherDiscount.setVisibility(View.GONE);
        } else {
            layoutOtherDiscount.setVisibility(View.VISIBLE);
            txtOtherDiscountAmount.setText(CommonFunction.round_string(totalDiscount_nonstd_serviceAmount + totalDiscount_serviceAmount - totalCouponDiscountedAmount, 2));
            txtPriceInfo_otherdiscount.setText(CommonFunction.round_string(totalDiscount_nonstd_serviceAmount + totalDiscount_serviceAmount - totalCouponDiscountedAmount, 2));

            // A result of zero or less is hidden, but the text fields still hold the computed
            // value.
            if (totalDiscount_nonstd_serviceAmount + totalDiscount_serviceAmount - totalCouponDiscountedAmount <= 0.00) {
                layoutOtherDiscount.setVisibility(View.GONE);
            } else {
                layoutOtherDiscount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Matches on the discount sys name only and stops at the first hit.
     */
    private boolean IsCouponAlreadyApplied(String sysName, String discountSysName) {
        for (int i = 0; i < leadAppliedDiscountCouponList.size(); i++) {
            if (leadAppliedDiscountCouponList.get(i).getDiscountSysName().equals(discountSysName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as for coupons, against the applied credits.
     */
    private boolean IsCreditAlreadyApplied(String sysName, String discountSysName) {
        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
            if (leadAppliedDiscountCreditList.get(i).getDiscountSysName().equals(discountSysName)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Saves only while the status is not complete and the stage is not won. If either holds,
        // nothing is saved.
        if (!appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            saveStandardServiceDetailandCouponDetails();
            Log.e("on stop val", "....." + leadID);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver was never registered. Any failure is only
            // logged, so destruction always reaches super.onDestroy().
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
