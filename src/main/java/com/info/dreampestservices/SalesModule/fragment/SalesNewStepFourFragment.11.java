package com.info.dreampestservices.SalesModule.fragment;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountAlreadyAppliedCredit;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DiscountSetupCreditDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step four of the new sales flow. It totals standard and non-standard maintenance pricing, lists
 * credits already applied to the account, and offers the remaining active credits in a drop-down.
 * The DoorToDoor_VolleyCallback methods are implemented with empty bodies.
 */
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {

    View view;
    AQuery aq;
    private Activity mContext;
    private DpsFunctionFlow dpsFunctionFlow;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCouponList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCreditList = new ArrayList<>();
    private String leadID;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    private double totalCreditAmountMaintenance = 0;
    private List<AccountAlreadyAppliedCredit> listAccountsCredit = new ArrayList<>();
    ArrayList<DiscountSetupCreditDTO> listCreditMaster;
    private ArrayAdapter<String> spinnerCreditArrayAdapter;
    ArrayList<String> listCreditName = new ArrayList<>();
    LinearLayout layoutAppliedCreditDetailsOnAccount;
    private Spinner spnCredit_stepfive;
    // widget declarations for pricing info details

    private TextView txtSubtotal_maintenance;
    private TextView txtTotalCreditAmount_maintenance, txtTotalPrice_maintenance;
    private TextView txtTaxAmount_maintenance;
    private TextView txtTotalDueAmt_maintenance;

    LinearLayout layoutAccountsCreditMain;

    // calculations for non standard services
    private double intTotalNonstdDiscount = 0;
    private double intInitialPriceNonstd = 0;
    private double intMaintenancePriceNonstd = 0;
    private double intMaintenancePriceMaintenance = 0;
    private double intTotalNonstdbillingprice = 0;

    private double intInitialPriceNonstd_taxable = 0;
    private double intTotalNonstdDiscount_taxable = 0;
    private double totalValueFinalPrice_nonstd_taxable = 0;

    private double intMaintenancePriceNonstd_taxable = 0;
    private double totalValueFinalMaintPrice_nonstd_taxable = 0;

    private double taxable_totalValueMaintenancePrice_std = 0;
    private double taxValue_nonstd = 0;

    private double taxable_total_maintenanceCredit = 0;


    private double finalTaxNonStd = 0;
    private double finalTaxNonStdmain = 0;


    private double taxable_total_maintenanceAmount = 0;

    private double totalValueFinalPrice_nonstd = 0;
    private Double taxValue = 0.0;

    /**
     * *********************************************************************************************************************************************************************************
     * ********************************************************************* Common methods **********************************************************************************************
     * *********************************************************************************************************************************************************************************
     */

    private void setAgreementMaintenancePricinginfo() {
        double total_maintenancePrice = 0.0;
        // Reset here so a tax from an earlier call is not shown when the taxable base below is
        // negative.
        taxable_total_maintenanceAmount = 0;

        txtSubtotal_maintenance.setText(CommonFunction.round_string(intMaintenancePriceMaintenance + intMaintenancePriceNonstd, 2));
        txtTotalCreditAmount_maintenance.setText(CommonFunction.round_string(totalCreditAmountMaintenance, 2));

        // Example: maintenance 100 plus non-standard 50, minus credit 20, gives 130.
        total_maintenancePrice = (intMaintenancePriceMaintenance + intMaintenancePriceNonstd) - totalCreditAmountMaintenance;
        txtTotalPrice_maintenance.setText("" + CommonFunction.round_string(total_maintenancePrice, 2));

        // calculate tax amount

        if (taxable_totalValueMaintenancePrice_std - taxable_total_maintenanceCredit >= 0.0) {
            taxable_total_maintenanceAmount = (taxable_totalValueMaintenancePrice_std - taxable_total_maintenanceCredit) * taxValue;
        }

        txtTaxAmount_maintenance.setText(CommonFunction.round_string(taxable_total_maintenanceAmount + finalTaxNonStdmain, 2));
        // Total due is the price after credit, plus standard maintenance tax, plus non-standard
        // maintenance tax.
        txtTotalDueAmt_maintenance.setText(CommonFunction.round_string(total_maintenancePrice + taxable_total_maintenanceAmount + finalTaxNonStdmain, 2));

    }

    /**
     * *********************************************************************************************************************************************************************************
     * ********************************************************************* Non Standard service methods **********************************************************************************************
     * *********************************************************************************************************************************************************************************
     */

    private void calculateNonStdServiceDiscount_prices() {
        // Every accumulator is reset so that repeated calls do not add onto earlier totals.
        intInitialPriceNonstd = 0;
        intInitialPriceNonstd_taxable = 0;
        intMaintenancePriceNonstd = 0;
        intMaintenancePriceNonstd_taxable = 0;
        intTotalNonstdDiscount = 0;
        intTotalNonstdDiscount_taxable = 0;
        intTotalNonstdbillingprice = 0;
        totalValueFinalPrice_nonstd = 0;
        totalValueFinalPrice_nonstd_taxable = 0;

        List<String> nonstdBillingcodelist = new ArrayList<>();
        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            // A missing price defaults to "00.00" and counts as 0. A value that is not numeric
            // makes Double.valueOf throw NumberFormatException.
            intInitialPriceNonstd = intInitialPriceNonstd + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
            intMaintenancePriceNonstd = intMaintenancePriceNonstd + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            intTotalNonstdDiscount = intTotalNonstdDiscount + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            intTotalNonstdbillingprice = intTotalNonstdbillingprice + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getBillingFrequencyPrice(), "00.00"));
            nonstdBillingcodelist.add(listSoldServiceNonStandardDTOs.get(i).getBillingFrequencySysName());

            if (listSoldServiceNonStandardDTOs.get(i).isTaxable()) {
                intInitialPriceNonstd_taxable = intInitialPriceNonstd_taxable + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
                intTotalNonstdDiscount_taxable = intTotalNonstdDiscount_taxable + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            }
            if (listSoldServiceNonStandardDTOs.get(i).isTaxable()) {
                intMaintenancePriceNonstd_taxable = intMaintenancePriceNonstd_taxable + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
                intTotalNonstdDiscount_taxable = intTotalNonstdDiscount_taxable + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            }
        }

        // count each billing frequency and build a row with its total price
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (String type : nonstdBillingcodelist) {
            Integer val = map.get(type);
            map.put(type, val == null ? 1 : val + 1);
        }

        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            System.out.println("Key : " + entry.getKey() + " Value : " + entry.getValue());


            View frequencylayout = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_bill, null);
            TextView billfrequencyname = (TextView) frequencylayout.findViewById(R.id.billfrequencyname);
            TextView billfrequencyprice = (TextView) frequencylayout.findViewById(R.id.billfrequncyprice);
            billfrequencyname.setText(entry.getKey() + " :");

            double nonfrequencyprice = 0;
            for (int j = 0; j < listSoldServiceNonStandardDTOs.size(); j++) {
                // Services are matched to their frequency ignoring case.
                if (listSoldServiceNonStandardDTOs.get(j).getBillingFrequencySysName().equalsIgnoreCase(entry.getKey())) {
                    nonfrequencyprice = nonfrequencyprice + Double.parseDouble(listSoldServiceNonStandardDTOs.get(j).getBillingFrequencyPrice());
                }
            }

            billfrequencyprice.setText("$" + nonfrequencyprice);
        }


        // Tax applies only when the service address is not tax exempt and the tax string is
        // neither empty nor "0.00".
        if (!appointmentInfoDtoSales.getServiceAddrTaxExempt() &&
                !(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "").equals("")) &&
                !appointmentInfoDtoSales.getTax().equals("0.00")) {
            // Tax is stored as a percent. Example: "8.25" becomes 0.0825.
            taxValue_nonstd = (Double.parseDouble(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "00.00"))) / 100.0;
        }

        // Example: initial 200 minus discount 30 gives 170. A taxable initial of 120 minus a
        // taxable discount of 10 gives 110, and at 0.0825 the tax is 9.075.
        totalValueFinalPrice_nonstd = intInitialPriceNonstd - intTotalNonstdDiscount;
        totalValueFinalPrice_nonstd_taxable = intInitialPriceNonstd_taxable - intTotalNonstdDiscount_taxable;
        totalValueFinalMaintPrice_nonstd_taxable = intMaintenancePriceNonstd_taxable - intTotalNonstdDiscount_taxable;

        finalTaxNonStd = totalValueFinalPrice_nonstd_taxable * taxValue_nonstd;
        finalTaxNonStdmain = totalValueFinalMaintPrice_nonstd_taxable * taxValue_nonstd;
    }

    private void setCreditDropDown() {
        JSONArray jsonarr_creditMaster = dpsFunctionFlow.getCreditMaster();

        if (jsonarr_creditMaster != null) {
            Gson gsonObj = new Gson();
            Type type = new TypeToken<List<DiscountSetupCreditDTO>>() {
            }.getType();
            ArrayList<DiscountSetupCreditDTO> listCreditMasterA = gsonObj.fromJson(jsonarr_creditMaster.toString(), type);

            // Walks backwards so that removing index i does not shift the items still to be
            // checked. The break stops the inner loop from reading index i again after it has been
            // removed.
            for (int i = listCreditMasterA.size() - 1; i >= 0; i--) {
                for (int j = 0; j < listAccountsCredit.size(); j++) {
                    if (listCreditMasterA.get(i).getSysName().equals(listAccountsCredit.get(j).getSysName())) {
                        listCreditMasterA.remove(i);
                        break;
                    }
                }
            }

            // Second pass, also backwards, drops credits this lead already carries. Together with
            // the first pass, a credit is never offered twice for the same account.
            for (int i = listCreditMasterA.size() - 1; i >= 0; i--) {
                for (int j = 0; j < leadAppliedDiscountCreditList.size(); j++) {
                    if (listCreditMasterA.get(i).getSysName().equals(leadAppliedDiscountCreditList.get(j).getDiscountSysName())) {
                        listCreditMasterA.remove(i);
                        break;
                    }
                }
            }

            // Sorts by name, ignoring case, before the placeholder is added. "Select Credit"
            // therefore stays first.
            Collections.sort(listCreditMasterA, new Comparator<DiscountSetupCreditDTO>() {
                @Override
                public int compare(DiscountSetupCreditDTO obj1, DiscountSetupCreditDTO obj2) {
                    // Ascending order
                    return obj1.getName().compareToIgnoreCase(obj2.getName());
                }
            });

            // Index 0 of listCreditMaster is an empty DTO that pairs with "Select Credit" in
            // listCreditName. Both lists grow in step, so a spinner position maps to the same
            // index in listCreditMaster. Keep them aligned when adding or filtering.
            listCreditMaster = new ArrayList<>();
            DiscountSetupCreditDTO objDiscountSetupCreditDTO = new DiscountSetupCreditDTO();
            listCreditMaster.add(objDiscountSetupCreditDTO);
            listCreditName = new ArrayList<>();
            listCreditName.add("Select Credit");

            for (int i = 0; i < listCreditMasterA.size(); i++) {
                // This is a string comparison, so only an exact "true" counts as active. Inactive
                // credits are left out of both lists together.
                if (listCreditMasterA.get(i).getIsActive().equals("true")) {
                    listCreditMaster.add(listCreditMasterA.get(i));
                    listCreditName.add(listCreditMasterA.get(i).getName());
                }
            }


            spinnerCreditArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_custom_row, listCreditName);
            spnCredit_stepfive.setAdapter(spinnerCreditArrayAdapter);
        }
    }

    private void saveStandardServiceDetailandCouponDetails() {

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            long isDeleted = 0;

            // An empty or "0" bundle id marks a standalone service, which is deleted by its sold
            // service id. Bundled services are deleted by bundle id and service sys name.
            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("")
                    || CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))
                isDeleted = dpsFunctionFlow.deleteSalesServiceBySildServiceId(leadID, listSoldServiceStandardDTOs.get(i).getSoldServiceStandardId());
            else
                isDeleted = dpsFunctionFlow.deleteSalesBundleServiceByBundleId(leadID, listSoldServiceStandardDTOs.get(i).getBundleId(), listSoldServiceStandardDTOs.get(i).getServiceSysName());


            // The row is rewritten only when the delete removed at least one row.
            if (isDeleted > 0) {
                JSONObject jsonSalesStandardService = null;
                SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);
                try {
                    String jsonInString = new Gson().toJson(soldServiceStandardDTO);
                    jsonSalesStandardService = new JSONObject(jsonInString);

                    // These bundle and header flags are removed from the JSON before the row is
                    // written.
                    jsonSalesStandardService.remove("BundleTotalMainTenancePrice");
                    jsonSalesStandardService.remove("BundleTotalInitialPrice");
                    jsonSalesStandardService.remove("IsBundleHeader");
                    jsonSalesStandardService.remove("IsBundleSubHeader");
                    jsonSalesStandardService.remove("IsBundleFooter");
                    jsonSalesStandardService.remove("IsMaintenanceHeader");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                int updateVal = dpsFunctionFlow.updateAllSalesSoldService(jsonSalesStandardService);
                Log.e("updated val", updateVal + "....." + leadID);
            }
        }

        // Each coupon is deleted by sys name before it is added, so saving again replaces the row
        // instead of adding a second one.
        for (int i = 0; i < leadAppliedDiscountCouponList.size(); i++) {
            try {
                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountCouponList.get(i).getDiscountSysName());
                JSONObject jsonSales = new JSONObject(new Gson().toJson(leadAppliedDiscountCouponList.get(i)));
                dpsFunctionFlow.addAppliedCouponDetails(jsonSales, leadID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Credits go through the same coupon delete-and-add calls as coupons.
        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
            try {
                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                JSONObject jsonSales = new JSONObject(new Gson().toJson(leadAppliedDiscountCreditList.get(i)));
                dpsFunctionFlow.addAppliedCouponDetails(jsonSales, leadID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ****************************************************************************************************************************
     * ******************************************************** Already Applied Accounts credit methods ***************************
     * ****************************************************************************************************************************
     */

    private void getAlreadyAppliedCreditOnAccount() {

        String coreUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "SalesAutoServiceUrl");
        String path = "/api/CoreToSaleAuto/GetDiscountsForAccountExcludingLeadNo";
        coreUrl = coreUrl + path;
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

        // Uri.Builder encodes each query parameter value.
        Uri my_uri = Uri.parse(coreUrl);
        Uri.Builder uriBuilder = my_uri.buildUpon().appendQueryParameter("companyKey", companyKey)
                .appendQueryParameter("accountNo", appointmentInfoDtoSales.getAccountNo())
                .appendQueryParameter("leadNoToExclude", appointmentInfoDtoSales.getLeadNumber());
        String url = uriBuilder.build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("get Discounts Url", "--->" + url);
                Log.e("get discount ", "Response--->" + json);
                // The account-credit section is shown only when the response contains at least one
                // entry.
                if (json != null) {
                    try {
                        if (json.length() > 0) {
                            layoutAccountsCreditMain.setVisibility(View.VISIBLE);
                        } else {
                            layoutAccountsCreditMain.setVisibility(View.GONE);
                        }
                        Gson gsonObj = new Gson();
                        Type type = new TypeToken<List<AccountAlreadyAppliedCredit>>() {
                        }.getType();
                        // Replaces the field before the view and drop-down are built from it.
                        listAccountsCredit = gsonObj.fromJson(json.toString(), type);
                        setAppliedCreditDetailsOfAccountOnView(listAccountsCredit);


                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                } else {
                    // With no response body, listAccountsCredit keeps its previous contents. The
                    // drop-down is still built so credits can be picked.
                    setCreditDropDown();
                }
            }
        };
        // The basic header from Const is attached to the request.
        cb.headers(Const.getBasicHeader(mContext));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(url, JSONArray.class, cb);

    }

    private void setAppliedCreditDetailsOfAccountOnView(List<AccountAlreadyAppliedCredit> listAccountsCredit) {
        for (int i = 0; i < listAccountsCredit.size(); i++) {
            View couponslayout = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_creditdetails_stepfive_salesnew, null);
            TextView txtCreditName_pricingInfo = (TextView) couponslayout.findViewById(R.id.txtCreditName_pricingInfo);
            TextView txtCreditAmount_pricingInfo = (TextView) couponslayout.findViewById(R.id.txtCreditAmount_pricingInfo);
            txtCreditName_pricingInfo.setText(listAccountsCredit.get(i).getName() + ":");
            // When isDiscountPercent is true the percent is shown; otherwise the dollar amount is
            // shown.
            if (listAccountsCredit.get(i).isDiscountPercent()) {    //  if true discountPercent will be set
                txtCreditAmount_pricingInfo.setText(CommonFunction.checkString(listAccountsCredit.get(i).getDiscountPercent(), "0") + "%");
            } else
                txtCreditAmount_pricingInfo.setText("$" + CommonFunction.checkString(listAccountsCredit.get(i).getDiscountAmount(), "00.00"));
            layoutAppliedCreditDetailsOnAccount.addView(couponslayout);
        }

        // Runs only after listAccountsCredit has been filled from the response. The drop-down
        // filter needs it to exclude credits the account already has.
        setCreditDropDown();
    }

    @Override
    public void onSuccess(boolean result) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setupAction) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setupAction, boolean isFirst) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setupAction, JSONObject jObject) {

    }

    @Override
    public void customOnSuccess(boolean result) {

    }

}
