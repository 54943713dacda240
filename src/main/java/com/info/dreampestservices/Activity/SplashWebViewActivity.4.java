package com.info.dreampestservices.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The methods shown compute agreement price totals and sales tax for standard and non-standard
 * sold services. They store results in fields that are reset at the start of each calculation.
 */
public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener, Express.Listener, CRM_VolleyCallback {

    // region Initialization
    DpsFunctionFlow dpsFunctionFlow;
    private int i = 0;
    private double intTotalMaintenanceDiscount = 0.00;
    private double intTotalNonstdDiscount = 0.00;
    private double intInitialPriceNonstd = 0.00;

    private double intMaintenancePriceNonstd = 0.00;
    private double intInitialPriceMaintenance = 0.00;
    private double intMaintenancePriceMaintenance = 0.00;

    private double intTotalNonstdbillingprice = 0;
    private double intInitialPriceNonstd_taxable = 0.00;
    private double intTotalNonstdDiscount_taxable = 0.00;
    private double totalValueFinalPrice_nonstd_taxable = 0.00;
    private double intMaintenancePriceNonstd_taxable = 0.00;
    private double totalValueFinalMaintPrice_nonstd_taxable = 0.00;

    private double taxable_totalValueMaintenancePrice_std = 0.00;
    private double totalValueFinalPrice_std = 0.00;
    private double taxable_totalValueInitialPrice_std = 0.00;
    private double taxable_totalValueDiscount_std = 0.00;
    private double taxable_totalValueFinalPrice_std = 0.00;
    private double taxValue_nonstd = 0.00;

    private double taxable_total_maintenanceCredit = 0.00;
    private double taxable_total_initalCredit = 0.00;

    private double finalTaxStd = 0.00;
    private double finalTaxNonStd = 0.00;
    private double finalTaxNonStdmain = 0.00;


    private double totalValueFinalPrice_nonstd = 0.00;

    private Gson gson;

    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();

    /**
     * Both lists are filled only by appending and are never cleared in the methods shown, so
     * entries from earlier calls remain.
     */
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCouponList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCreditList = new ArrayList<>();
    private Double taxValue = 0.00;

    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();

    // endregion

    private void calculateMaintenanceServiceDiscount_prices() {
        // Every total this method produces is zeroed first, so repeated calls do not add onto
        // earlier results.
        intInitialPriceMaintenance = 0.00;
        intMaintenancePriceMaintenance = 0.00;
        intTotalMaintenanceDiscount = 0.00;
        totalValueFinalPrice_std = 0.00;
        taxable_totalValueInitialPrice_std = 0.00;
        taxable_totalValueFinalPrice_std = 0.00;
        taxable_totalValueDiscount_std = 0.00;
        taxable_totalValueMaintenancePrice_std = 0.00;
        finalTaxStd = 0.00;




        // region tryAddCouponToList
        JSONArray joLeadAppliedDiscount = dpsFunctionFlow.getAllCouponCreditByLeadId(appointmentInfoDtoSales.getLeadId());
        // A null result from the lookup skips discount loading entirely, and both lists keep
        // whatever they already hold.
        if (joLeadAppliedDiscount != null) {
            List<LeadAppliedDiscountsDTO> leadAppliedDiscountList = gson.fromJson(
                    joLeadAppliedDiscount.toString(),
                    new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                    }.getType());

            for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
                // The match is exact and case-sensitive. Every type other than "Credit", including
                // a differently cased "credit", goes to the coupon list. A null discount type
                // throws here.
                if (leadAppliedDiscountList.get(i).getDiscountType().equals("Credit")) {
                    leadAppliedDiscountCreditList.add(leadAppliedDiscountList.get(i));
                } else {
                    leadAppliedDiscountCouponList.add(leadAppliedDiscountList.get(i));

                }
            }

        }
        // endregion


        // region Standard (Maintenance Service only)

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            double initialPriceToSum = 0.00;
            double maintPriceToSum = 0.00;
            // If it was added thru a discount bundle
            if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("")
                    && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0")) {
                // checkString's fallback "00.00" parses to 0.0, so a missing price adds nothing. A
                // non-numeric price throws NumberFormatException and stops the whole calculation.
                initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            } else {
                // Else, use the final unit based prices or the total prices
                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "00.00"));
                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedMaintPrice(), "00.00"));
                } else {
                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getTotalInitialPrice(), "00.00"));
                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getTotalMaintPrice(), "00.00"));
                }
            }

            // Unit based service
            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {

                intInitialPriceMaintenance += initialPriceToSum;
                intMaintenancePriceMaintenance += maintPriceToSum;

                // On a Complete and Won appointment, taxability comes from the flags saved on the
                // sold service itself; otherwise it is looked up from the service type by system
                // name. Both unit-based and other services follow this same rule.
                if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")
                        && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won"))
                {

                    // The empty branch is how tax-exempt addresses skip taxable accumulation.
                    // Their prices still count toward the untaxed totals above.
                    if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

                    } else {
                        // The sub-type is matched case-insensitively against "Residential" and
                        // "Commercial". Any other or missing sub-type adds nothing to the taxable
                        // totals.
                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Residential")) {
                            // The flag is compared to the string "true", so any other text, such
                            // as "True" or "1", counts as not taxable. A null flag throws.
                            if (listSoldServiceStandardDTOs.get(i).getIsResidentialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Commercial")) {
                            if (listSoldServiceStandardDTOs.get(i).getIsCommercialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                    }



                }else{
                    if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

                    } else {
                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Residential")) {
                            if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Commercial")) {
                            if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }
                    }
                }

            } else {
                intInitialPriceMaintenance += initialPriceToSum;
                intMaintenancePriceMaintenance += maintPriceToSum;


                if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")
                        && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won"))
                {

                    if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

                    } else {
                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Residential")) {
                            if (listSoldServiceStandardDTOs.get(i).getIsResidentialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Commercial")) {
                            if (listSoldServiceStandardDTOs.get(i).getIsCommercialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                    }



                }else{
                    if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

                    } else {
                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Residential")) {
                            if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }

                        if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                                equalsIgnoreCase("Commercial")) {
                            if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                taxable_totalValueInitialPrice_std += initialPriceToSum;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                taxable_totalValueMaintenancePrice_std += maintPriceToSum;
                            }
                        }
                    }
                }
            }
            // The discount is summed for every service, taxable or not, so this total can exceed
            // the taxable discount.
            intTotalMaintenanceDiscount += Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
        }


        // Credits applied to the first sold standard service, if it is taxable
        if (listSoldServiceStandardDTOs.size() > 0){
            if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

            } else {

                // Credit totals are reset only on this non-exempt path. A tax-exempt address keeps
                // the values from the previous run, though its tax is forced to zero below.
                taxable_total_initalCredit = 0.0;
                taxable_total_maintenanceCredit = 0.0;
                if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                        equalsIgnoreCase("Residential")) {
                    if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {

                        for (int j = 0; j < leadAppliedDiscountCreditList.size(); j++) {

                            boolean isCreditAppliedforInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountCreditList.get(j).getDiscountSysName());
                            boolean isCreditAppliedforMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountCreditList.get(j).getDiscountSysName());

                            double initialPriceToSum = 0.00;
                            double maintPriceToSum = 0.00;

                            // If it was added thru a discount bundle
                            if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("")
                                    && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                                initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));
                                maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(), "00.00"));
                            } else {
                                // Else, use the final unit based prices or the total prices
                                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "00.00"));
                                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(), "00.00"));
                                } else {
                                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(), "00.00"));
                                }
                            }

                            // Whether a credit applies to initial and/or maintenance price is
                            // looked up by discount system name. One credit can add to both
                            // totals.
                            if (isCreditAppliedforInitial) {

                                double value = 0.00;
                                if (leadAppliedDiscountCreditList.get(j).getIsDiscountPercent().equals("true")) {
                                    // The percent is multiplied by 0.01. A credit of 15 on a price
                                    // of 80 gives 80 * 15 * 0.01 = 12.
                                    value = (initialPriceToSum * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountPercent(), "00.00"))) * 0.01;
                                } else {
                                    value = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountAmount(), "00.00"));
                                }

                                taxable_total_initalCredit += value;

                            }

                            if (isCreditAppliedforMaintenance) {

                                double value = 0.00;
                                if (leadAppliedDiscountCreditList.get(j).getIsDiscountPercent().equals("true")) {
                                    value = (maintPriceToSum * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountPercent(), "00.00"))) * 0.01;
                                } else {
                                    value = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountAmount(), "00.00"));
                                }
                                taxable_total_maintenanceCredit += value;

                            }
                        }
                    }
                }

                if ((CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(),"")).
                        equalsIgnoreCase("Commercial")) {
                    if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {

                        for (int j = 0; j < leadAppliedDiscountCreditList.size(); j++) {

                            boolean isCreditAppliedforInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountCreditList.get(j).getDiscountSysName());
                            boolean isCreditAppliedforMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountCreditList.get(j).getDiscountSysName());

                            double initialPriceToSum = 0.00;
                            double maintPriceToSum = 0.00;

                            // If it was added thru a discount bundle
                            if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("")
                                    && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                                initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));
                                maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(), "00.00"));
                            } else {
                                // Else, use the final unit based prices or the total prices
                                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "00.00"));
                                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(), "00.00"));
                                } else {
                                    initialPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                                    maintPriceToSum = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(), "00.00"));
                                }
                            }

                            if (isCreditAppliedforInitial) {

                                double value = 0.00;
                                if (leadAppliedDiscountCreditList.get(j).getIsDiscountPercent().equals("true")) {
                                    value = (initialPriceToSum * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountPercent(), "00.00"))) * 0.01;
                                } else {
                                    value = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountAmount(), "00.00"));
                                }

                                taxable_total_initalCredit += value;

                            }

                            if (isCreditAppliedforMaintenance) {

                                double value = 0.00;
                                if (leadAppliedDiscountCreditList.get(j).getIsDiscountPercent().equals("true")) {
                                    value = (maintPriceToSum * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountPercent(), "00.00"))) * 0.01;
                                } else {
                                    value = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(j).getDiscountAmount(), "00.00"));
                                }
                                taxable_total_maintenanceCredit += value;

                            }
                        }
                    }
                }
            }

        }

        // A tax-exempt address always yields zero standard tax, whatever the taxable totals hold.
        if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {
            finalTaxStd = Double.parseDouble("0.00");
        } else {

            if (!CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "").equals("") && !appointmentInfoDtoSales.getTax().equals("0.00")) {
                // The stored tax is a percentage, so "8.25" becomes 0.0825. An empty value or
                // exactly "0.00" leaves taxValue unchanged; any other zero form such as "0" passes
                // the check and gives a rate of 0.
                taxValue = (Double.parseDouble(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "00.00")) / 100);
            }

            // Taxable base is taxable initial price minus taxable discounts minus initial credits.
            // With 300 - 20 - 30 = 250 and a tax of "8.25" (rate 0.0825), the tax is 20.625. A
            // negative base gives zero tax rather than a refund.
            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std - taxable_totalValueDiscount_std - taxable_total_initalCredit;

            if (taxable_totalValueFinalPrice_std >= 0) {
                finalTaxStd = taxable_totalValueFinalPrice_std * taxValue;
            } else {
                finalTaxStd = Double.parseDouble("0.00");
            }
        }
    }

    // endregion

    private void setAgreementNonStandardService() {
        // Loads the non-standard services sold for the appointment's lead and recomputes their
        // totals. The lookup is expected to return a non-null array; null would throw on toString.
        intInitialPriceNonstd = 0.00;
        intTotalNonstdDiscount = 0.00;
        JSONArray joSoldServiceNonStandardList = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDtoSales.getLeadId());
        listSoldServiceNonStandardDTOs = new Gson().fromJson(joSoldServiceNonStandardList.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        calculateNonStdServiceDiscount_prices();
    }

    /**
     * Sums non-standard prices, discounts and billing prices over all sold non-standard services.
     * Taxable initial and maintenance prices come only from services marked taxable. Tax for
     * initial and maintenance is derived from these sums.
     */
    private void calculateNonStdServiceDiscount_prices() {
        intInitialPriceNonstd = 0.00;
        intInitialPriceNonstd_taxable = 0.00;
        intMaintenancePriceNonstd = 0.00;
        intMaintenancePriceNonstd_taxable = 0.00;
        intTotalNonstdDiscount = 0.00;
        intTotalNonstdDiscount_taxable = 0.00;
        intTotalNonstdbillingprice = 0.00;

        totalValueFinalPrice_nonstd = 0.00;
        totalValueFinalPrice_nonstd_taxable = 0.00;

        List<String> mFrequency = new ArrayList<>();

        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            intInitialPriceNonstd += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
            intMaintenancePriceNonstd += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            intTotalNonstdDiscount += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            intTotalNonstdbillingprice += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getBillingFrequencyPrice(), "00.00"));
            mFrequency.add(listSoldServiceNonStandardDTOs.get(i).getBillingFrequencySysName());
            // The taxable check runs for initial price and discount here, and again below for
            // maintenance price and discount. Both blocks add to the same discount total.
            if (listSoldServiceNonStandardDTOs.get(i).isTaxable()) {
                intInitialPriceNonstd_taxable += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
                intTotalNonstdDiscount_taxable += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            }

            if (listSoldServiceNonStandardDTOs.get(i).isTaxable()) {
                intMaintenancePriceNonstd_taxable += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
                intTotalNonstdDiscount_taxable += Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            }
        }

        // Count of sold services per billing frequency
        Map<String, Integer> freatMap = new HashMap<>();

        for (String s : mFrequency) {
            Integer value = freatMap.get(s);
            if (value == null) {
                value = 1;
            } else {
                value += 1;
            }
            freatMap.put(s, value);
        }


        if (appointmentInfoDtoSales.getServiceAddrTaxExempt() == true) {

        } else {
            // The same tax percentage as the standard calculation, divided by 100. It is kept in a
            // separate field so each calculation can run on its own. A tax-exempt address leaves
            // the rate unchanged.
            if (!CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "").equals("") && !appointmentInfoDtoSales.getTax().equals("0.00")) {
                taxValue_nonstd = (Double.parseDouble(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "00.00")) / 100);
            }
        }


        // The overall non-standard price is initial minus discount, over all services whether
        // taxable or not. Unlike the standard calculation, there is no floor at zero.
        totalValueFinalPrice_nonstd = intInitialPriceNonstd - intTotalNonstdDiscount;

        totalValueFinalPrice_nonstd_taxable = intInitialPriceNonstd_taxable - intTotalNonstdDiscount_taxable;

        totalValueFinalMaintPrice_nonstd_taxable = intMaintenancePriceNonstd_taxable - intTotalNonstdDiscount_taxable;

        // Example: taxable initial 150, taxable discount 10 and rate 0.07 give (150 - 10) * 0.07 =
        // 9.8. A negative base yields negative tax, since nothing clamps it.
        finalTaxNonStd = totalValueFinalPrice_nonstd_taxable * taxValue_nonstd;
        finalTaxNonStdmain = totalValueFinalMaintPrice_nonstd_taxable * taxValue_nonstd;

    }

}
