package com.info.dreampestservices.SalesModule.fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pricing step of the sales flow. It shows per-billing-frequency totals and the agreement
 * subtotal, discount, tax and billing amount for the lead in leadID.
 */
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {
    private TextView tvSubtotal_pricinginfo, tvTaxamount_pricinginfo, tvTotalprice_pricinginfo, tvBillingAmount_pricinginfo;
    TextView txtSubtotalDiscountAmount;
    private LinearLayout layoutBillingFrequency;
    private String leadID;
    private DpsFunctionFlow dpsFunctionFlow;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCreditList = new ArrayList<>();
    /**
     * Despite the int prefix, every one of these is a double. They accumulate across a pass, so
     * each calculation resets the ones it owns before summing.
     */
    private double totalCreditAmountMaintenance = 0.0, totalCreditAmount = 0.0, intTotalMaintenanceDiscount = 0.0, intTotalNonstdDiscount = 0.0, intInitialPriceNonstd = 0.0, intInitialPriceMaintenance = 0.0, intMaintenancePriceMaintenance = 0.0;

    private double taxable_totalValueMaintenancePrice_std=0.0, totalValueFinalPrice_std=0.0 ,taxable_totalValueInitialPrice_std=0.0, taxable_totalValueDiscount_std=0.0, taxable_totalValueFinalPrice_std=0.0 ,taxable_total_maintenanceCredit =0.0,taxable_total_initalCredit = 0.0,finalTaxStd=0.0,finalTaxNonStd=0.0;
    /**
     * Holds the tax rate as a fraction, not a percent. It keeps its last value when the
     * appointment's tax is empty or "0.00".
     */
    private Double taxValue=0.0;

    View view;


        /**
         * Builds one row per entry from getBillingFreqSum_main. Only the row whose frequency
         * matches the first sold service has its total recomputed; the other rows show the stored
         * total as is.
         */
        private void setBillingFrequenciesTotal() {
        JSONArray listBillingTotal = dpsFunctionFlow.getBillingFreqSum_main(leadID);
        double newValue = 0.0;
        LinearLayout.LayoutParams textViewParams = null;
        // Clears old rows first, so calling this again replaces the list instead of stacking a
        // second copy.
        layoutBillingFrequency.removeAllViews();
        for (int j = 0; j < listBillingTotal.length(); j++) {

            try {
                JSONObject objMain = listBillingTotal.getJSONObject(j);
                // Inflated with no parent, then added to layoutBillingFrequency at the end of the
                // iteration.
                final View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.row_billing_frequencies_salesnew, null);
                textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.weight = 0.0f;
                TextView tvbillingFrequencyTotal = (TextView) rowView.findViewById(R.id.tvbillingFrequencyTotal);
                tvbillingFrequencyTotal.setLayoutParams(textViewParams);

                String strFreqSysName = objMain.optString("BillingFrequencySysName");

                if (listSoldServiceStandardDTOs.size() > 0) {

                    int intBillingFreqMonth, intFreqMonth;
                    double intInitialPrice, intMaintenancePrice, maintPrice = 0.0, secondVal;

                    // Only the first sold service takes part in the adjustment. Later services
                    // never change any row here.
                    String StrFrequencSysName = listSoldServiceStandardDTOs.get(0).getBillingFrequencySysName();


                    if (strFreqSysName.equalsIgnoreCase(CommonFunction.checkString(StrFrequencSysName, ""))) {

                        // Both counts come from the year-occurrence lookup and are "0" when the
                        // lookup yields nothing.
                        intFreqMonth = Integer.valueOf(CommonFunction.checkStringisNull(
                                dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", listSoldServiceStandardDTOs.get(0).getFrequencySysName())
                                , "0"));

                        intBillingFreqMonth = Integer.valueOf(CommonFunction.checkStringisNull(
                                dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", listSoldServiceStandardDTOs.get(0).getBillingFrequencySysName())
                                , "0"));

                        // Parsed up front, so a row that doesn't match never needs these prices.
                        intInitialPrice = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                        intMaintenancePrice = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(), "00.00"));

                        boolean isPriceCalcMainOneTime = PreferenceConnector.readBoolean(getActivity(),"MaintenancePriceCalculationUsing",false);

                        // OneTime spreads the initial price, Yearly spreads the maintenance price
                        // with no adjustment, and every other frequency spreads the maintenance
                        // price and may drop one occurrence. The maintenance credit is taken off
                        // each occurrence before multiplying.
                        if ( listSoldServiceStandardDTOs.get(0).getFrequencySysName().equalsIgnoreCase("OneTime")) {

                            // The numerator is a double, so this is floating-point division with
                            // no integer truncation. A zero billing count gives Infinity or NaN,
                            // not an exception.
                            secondVal = CommonFunction.round((((intInitialPrice - totalCreditAmountMaintenance)) * intFreqMonth)  / intBillingFreqMonth, 2);
                            maintPrice = secondVal;

                        }else if(listSoldServiceStandardDTOs.get(0).getFrequencySysName().equalsIgnoreCase("Yearly")){

                            secondVal = CommonFunction.round((((intMaintenancePrice  - totalCreditAmountMaintenance)) * intFreqMonth)  / intBillingFreqMonth, 2);
                            maintPrice = secondVal;
                        }else {

                            // With the preference on, one occurrence is left out. For example, 30
                            // maintenance, no credit, 12 occurrences, billed 4 times a year gives
                            // (30 × 11) / 4 = 82.5 instead of (30 × 12) / 4 = 90.
                            if(isPriceCalcMainOneTime) {

                                secondVal = CommonFunction.round((((intMaintenancePrice - totalCreditAmountMaintenance)) * (intFreqMonth-1)) / intBillingFreqMonth, 2);
                            }else {
                                secondVal = CommonFunction.round((((intMaintenancePrice - totalCreditAmountMaintenance)) * intFreqMonth) / intBillingFreqMonth, 2);
                            }
                            maintPrice = secondVal;
                        }

                        // Swaps the first service's stored billing frequency price for the
                        // recomputed one. For example, total 150, stored price 90 and recomputed
                        // 82.5 give 150 + 82.5 − 90 = 142.5.
                        newValue = Double.parseDouble(objMain.optString("total")) + maintPrice ;
                        newValue = newValue - Double.parseDouble(listSoldServiceStandardDTOs.get(0).getBillingFrequencyPrice());


                    } else {
                        newValue = Double.parseDouble(objMain.optString("total"));

                    }
                } else {
                    newValue = Double.parseDouble(objMain.optString("total"));
                }

                // A zero or negative total is shown as "00.00" rather than a negative amount.
                if (newValue <= 0.0) {
                    tvbillingFrequencyTotal.setText("00.00/" + strFreqSysName);

                } else {
                    tvbillingFrequencyTotal.setText(CommonFunction.round_string(newValue, 2) + "/" + strFreqSysName);
                }

                layoutBillingFrequency.addView(rowView);

            }  catch (
                    JSONException e) {
                // A row whose JSON can't be read is skipped and the remaining rows still render.
                e.printStackTrace();
            }
        }


    }

    /**
     * Sums prices, discounts and the taxable base over all sold services, then works out the
     * standard tax in finalTaxStd. This must run before setAgreementPricingInfo, which only reads
     * these fields.
     */
    private void calculateMaintenanceServiceDiscount_prices() {
        // Resets the accumulators so a repeat call doesn't add the same services twice.
        intInitialPriceMaintenance=0.0;
        intMaintenancePriceMaintenance=0.0;
        intTotalMaintenanceDiscount=0.0;
        totalValueFinalPrice_std=0.0;
        taxable_totalValueInitialPrice_std=0.0;
        taxable_totalValueFinalPrice_std=0.0;
        taxable_totalValueDiscount_std=0.0;
        taxable_totalValueMaintenancePrice_std=0.0;
        finalTaxStd= 0.0;
        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {

            double intinitialprice = 0.0;
            double intmaintprice = 0.0;
            // Items with no bundle id (empty or "0") take unit-based final prices when the service
            // is unit based, or total prices otherwise. Items with a bundle id take InitialPrice
            // and MaintenancePrice.
            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getBundleId(),"").equals("") || CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getBundleId(),"").equals("0")) {

                    if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                        intinitialprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getFinalUnitBasedInitialPrice(),"00.00"));
                        intmaintprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getFinalUnitBasedMaintPrice(),"00.00"));
                    } else {
                        intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getTotalInitialPrice(),"00.00"));
                        intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getTotalMaintPrice(),"00.00"));
                    }
            } else {
                intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getInitialPrice(),"00.00"));
                intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getMaintenancePrice(),"00.00"));
            }

            // Both branches add the item to the totals the same way. Taxability comes from the
            // flags stored on each sold service once the appointment is Complete and Won;
            // otherwise it comes from the service-type lookup.
            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                intInitialPriceMaintenance = intInitialPriceMaintenance + intinitialprice;
                intMaintenancePriceMaintenance = intMaintenancePriceMaintenance + intmaintprice;

                if(appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")&&appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")){
                    // A tax-exempt address, or a subtype that is neither Residential nor
                    // Commercial, adds nothing to the taxable sums.
                    if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()) {
                        if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                            if (listSoldServiceStandardDTOs.get(j).getIsResidentialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += intinitialprice;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                                taxable_totalValueMaintenancePrice_std += intmaintprice;
                            }
                        }
                        if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                            if (listSoldServiceStandardDTOs.get(j).getIsCommercialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += intinitialprice;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                                taxable_totalValueMaintenancePrice_std += intmaintprice;                            }
                        }
                    }

                }else if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()){

                    if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std += intinitialprice;
                            taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                            taxable_totalValueMaintenancePrice_std += intmaintprice;                        }
                    }
                    if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std += intinitialprice;
                            taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                            taxable_totalValueMaintenancePrice_std += intmaintprice;                           }
                    }
                }

            } else {
                intInitialPriceMaintenance = intInitialPriceMaintenance + intinitialprice;
                intMaintenancePriceMaintenance = intMaintenancePriceMaintenance + intmaintprice;

                if(appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")&&appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")){
                    if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()) {
                        if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                            if (listSoldServiceStandardDTOs.get(j).getIsResidentialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += intinitialprice;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                                taxable_totalValueMaintenancePrice_std += intmaintprice;                            }
                        }
                        if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                            if (listSoldServiceStandardDTOs.get(j).getIsCommercialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += intinitialprice;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                                taxable_totalValueMaintenancePrice_std += intmaintprice;                            }
                        }
                    }

                }else if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()){

                    if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std += intinitialprice;
                            taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                            taxable_totalValueMaintenancePrice_std += intmaintprice;                        }
                    }
                    if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std += intinitialprice;
                            taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                            taxable_totalValueMaintenancePrice_std += intmaintprice;                        }
                    }
                }
            }
            // The discount counts toward the total discount whether or not the item is taxable.
            intTotalMaintenanceDiscount += Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
        }


        /**************Discount Calculation BEGIN ****************/
        if (listSoldServiceStandardDTOs.size() > 0) {
            if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()){
                // Reset here because the loops below add to them.
                taxable_total_initalCredit = 0.0;
                taxable_total_maintenanceCredit = 0.0;
                if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                    if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
                            boolean isCreditApplyInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                            boolean isCreditApplyMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                            double intinitialprice = 0.0;
                            double intmaintprice = 0.0;
                            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(),"").equals("") || CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(),"").equals("0")) {

                                    if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                        intinitialprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(),"00.00"));
                                        intmaintprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(),"00.00"));
                                    } else {
                                        intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(),"00.00"));
                                        intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(),"00.00"));
                                    }

                            } else {
                                intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(),"00.00"));
                                intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(),"00.00"));
                            }
                            // One applied credit can count toward both the initial and the
                            // maintenance credit.
                            if (isCreditApplyInitial) {
                                double total1 = 0.0;
                                // A percent credit is a share of the price, for example 200 × 10 ×
                                // 0.01 = 20. A flat credit is taken as its amount.
                                if (leadAppliedDiscountCreditList.get(i).getIsDiscountPercent().equals("true")) {
                                    total1 = (intinitialprice * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountPercent(),"00.00"))) * 0.01;
                                } else {
                                    total1 = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountAmount(),"00.00"));
                                }
                                taxable_total_initalCredit = taxable_total_initalCredit + total1;
                            }
                            if (isCreditApplyMaintenance) {
                                double total2 = 0.0;
                                if (leadAppliedDiscountCreditList.get(i).getIsDiscountPercent().equals("true")) {
                                    total2 = (intmaintprice * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountPercent(),"00.00"))) * 0.01;
                                } else {
                                    total2 = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountAmount(),"00.00"));
                                }
                                taxable_total_maintenanceCredit = taxable_total_maintenanceCredit + total2;
                            }
                        }
                    }
                }
                if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                    if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
                            boolean isCreditApplyInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                            boolean isCreditApplyMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                            double intinitialprice = 0.0;
                            double intmaintprice = 0.0;
                            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(),"").equals("") || CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(),"").equals("0")) {

                                    if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                        intinitialprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(),"00.00"));
                                        intmaintprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(),"00.00"));
                                    } else {
                                        intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(),"00.00"));
                                        intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(),"00.00"));
                                    }
                            } else {
                                intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(),"00.00"));
                                intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(),"00.00"));
                            }
                            if (isCreditApplyInitial) {
                                double total1 = 0.0;
                                if (leadAppliedDiscountCreditList.get(i).getIsDiscountPercent().equals("true")) {
                                    total1 = (intinitialprice * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountPercent(),"00.00"))) * 0.01;
                                } else {
                                    total1 = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountAmount(),"00.00"));
                                }
                                taxable_total_initalCredit = taxable_total_initalCredit + total1;
                            }
                            if (isCreditApplyMaintenance) {
                                double total2 = 0.0;
                                if (leadAppliedDiscountCreditList.get(i).getIsDiscountPercent().equals("true")) {
                                    total2 = (intmaintprice * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountPercent(),"00.00"))) * 0.01;
                                } else {
                                    total2 = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountAmount(),"00.00"));
                                }
                                taxable_total_maintenanceCredit = taxable_total_maintenanceCredit + total2;
                            }
                        }
                    }
                }
            }
        }
        /***********Discount Calculation END***********/

        if(appointmentInfoDtoSales.getServiceAddrTaxExempt()){

            finalTaxStd=0.0;

        }else {
            //Tax Calculation
            if (!CommonFunction.checkString(appointmentInfoDtoSales.getTax(),"").equals("")&&!appointmentInfoDtoSales.getTax().equals("0.00")) {
                // Turns a percent into a fraction, for example "8.25" becomes 0.0825.
                taxValue = Double.parseDouble(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "00.00"))/100;
            }

            // Only initial prices form the tax base, net of discounts and initial credits. For
            // example, 200 − 20 − 10 = 170, and at 0.0825 the tax is 14.025.
            taxable_totalValueFinalPrice_std=taxable_totalValueInitialPrice_std-taxable_totalValueDiscount_std-taxable_total_initalCredit;
            // A negative base yields no tax instead of a negative tax.
            if(taxable_totalValueFinalPrice_std>=0.0) {
                finalTaxStd = taxable_totalValueFinalPrice_std * taxValue;
            }else{
                finalTaxStd=0.0;
            }
        }
    }

    /**
     * Fills the summary fields. The subtotal and total are read back from their text views after
     * rounding, so each must be set before it is read. The rounded figures shown are the ones
     * carried into later sums.
     */
    private void setAgreementPricingInfo() {
        tvSubtotal_pricinginfo.setText(CommonFunction.round_string((intInitialPriceMaintenance + intInitialPriceNonstd), 2));
        txtSubtotalDiscountAmount.setText(CommonFunction.round_string((intTotalMaintenanceDiscount + intTotalNonstdDiscount), 2));

        String priceMaint = tvSubtotal_pricinginfo.getText().toString();
        String PriceServic = CommonFunction.round_string((intTotalMaintenanceDiscount + intTotalNonstdDiscount), 2);
        // Total = subtotal − all discounts − totalCreditAmount. For example, 200 − 20 − 10 = 170.
        tvTotalprice_pricinginfo.setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(priceMaint, "00.00")) - Double.valueOf(CommonFunction.checkString(PriceServic, "00.00"))- totalCreditAmount, 2));

        String textTotal = tvTotalprice_pricinginfo.getText().toString();
        // Combines standard and non-standard tax, so both must already be computed.
        tvTaxamount_pricinginfo.setText(CommonFunction.round_string(finalTaxStd +finalTaxNonStd, 2));


        // Billing amount = rounded total + both taxes. For example, 170 + 14.025 rounds to 184.03.
        tvBillingAmount_pricinginfo.setText(CommonFunction.round_string((Double.valueOf(CommonFunction.checkString(textTotal, "00.00")) + finalTaxStd + finalTaxNonStd  ), 2));
    }



}
