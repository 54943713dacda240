package com.info.dreampestservices.tablet.fragment;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepThirdAdapterNonStandard;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.List;

/**
 * Third step of the sales wizard: validates and collects non-standard services for the lead, lists
 * them in a RecyclerView and moves on to step four.
 */
public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {
    RecyclerView recyclerViewNonStandard;
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private boolean isValidateStd;
    ArrayList<String> MandatoryList = new ArrayList<String>();
    private String createdBy;
    private String leadID;
    private String leadStage, leadStatus;
    private DpsFunctionFlow dpsFunctionFlow;
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    private ArrayList<String> bill_frequencySysNameList, service_frequencySysNameList;
    Boolean isCoupon = true;
    Tab_SalesStepThirdAdapterNonStandard salesStepThirdAdapterNonStandard;

    /**
     * Checks the standard price fields and returns true only when all pass. Messages go into
     * MandatoryList, which is cleared first. Most checks return on the first failure, but a
     * missing billing frequency and an empty maintenance price are only recorded, so those two can
     * appear together with one other message.
     */
    private boolean isValidateStandard_edit(Spinner spinnerFrequency, EditText initialprice, EditText discount, EditText discount_per, EditText maintainaceprice, EditText periodMult) {
        isValidateStd = true;
        MandatoryList.clear();

        // Position 0 is the leading prompt entry. The frequency lists are read with position - 1
        // elsewhere, so the spinner holds one more entry than those lists.
        if (spinnerFrequency.getSelectedItemPosition() == 0) {
            MandatoryList.add("Please select Billing Frequency");
            isValidateStd = false;

        }
        if (initialprice.getText().toString().length()==0) {
            MandatoryList.add("Please enter Initial price");
            isValidateStd = false;
            return false;
        }
        try {
            // A missing minimum-cost preference defaults to "0", so no minimum applies. A
            // non-numeric price such as "TBD", or an empty maintenance price, throws
            // NumberFormatException here. The rest of the try is skipped and validation carries
            // on.
            if (Double.parseDouble(initialprice.getText().toString()) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(), "MinimumPackageCost"), "0"))) {
                MandatoryList.add("Minimum package initial cost is " + SharedPreferencesUtility.getStringPreferences(getActivity(), "MinimumPackageCost"));
                isValidateStd = false;
                return false;
            }
            if (Double.parseDouble(maintainaceprice.getText().toString()) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(), "MinimumPackageMaintCost"), "0"))) {
                MandatoryList.add("Minimum package maintainance cost is " + SharedPreferencesUtility.getStringPreferences(getActivity(), "MinimumPackageMaintCost"));
                isValidateStd = false;
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String d, dp;
        // An empty discount or discount % is treated as "0" for the format checks below.
        if (discount.getText().toString().equals("")) {
            d = "0";
        } else {
            d = discount.getText().toString();
        }
        if (discount_per.getText().toString().equals("")) {
            dp = "0";
        } else {
            dp = discount_per.getText().toString();
        }

        // Rejects more than one dot or a trailing dot, e.g. "1.2.3" or "5.".
        if (d.length() > 0) {
            int count = 0;
            for (int i = 0; i < d.length(); i++) {
                if (d.charAt(i) == '.') {
                    count++;
                }
            }

            if (count > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            } else if (d.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;

            }
        }
        if (initialprice.getText().toString().length() > 0) {
            String ip = initialprice.getText().toString();
            int count = 0;
            for (int i = 0; i < ip.length(); i++) {
                if (ip.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            } else if (ip.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
        }
        if (maintainaceprice.getText().toString().length() > 0) {
            String mp = maintainaceprice.getText().toString();
            int count = 0;
            for (int i = 0; i < mp.length(); i++) {
                if (mp.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;
            } else if (mp.endsWith(".")) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;
            }
        }
        Log.e("initial", "" + initialprice.getText().toString());
        // "TBD" as the initial price skips the discount-against-price comparison.
        if (initialprice.getText().toString().equals("TBD")) {

        } else {
            Log.e("initial", "" + initialprice.getText().toString());
            double init_value = Double.parseDouble(initialprice.getText().toString());
            String pm = periodMult.getText().toString();
            pm = CommonFunction.checkString(pm, "0");
            double pmd = Double.parseDouble(pm);
            // With a period multiplier above 1, the discount is compared against the multiplied
            // price. For example, an initial price of 50 with a multiplier of 3 allows a discount
            // of up to 150.
            if (pmd > 1) {
                init_value = initialprice.getText().toString().length() > 0 ? Double.parseDouble(initialprice.getText().toString()) * Double.parseDouble(periodMult.getText().toString()) : 0.00;
            }
            double d_value = d.length() > 0 ? Double.parseDouble(d) : 0.00;

           // When the price and the discount are both zero, there is nothing to compare.
           if ((init_value != 0) || (d_value != 0)) {
                if ((init_value > 0.0 && d_value <= 0.0) || init_value >= d_value) {

                } else {
                    MandatoryList.add("Discount should be less than Initial Price");
                    isValidateStd = false;
                    return false;
                }
            }
        }
        if (dp.length() > 0) {
            int countdp = 0;
            for (int i = 0; i < dp.length(); i++) {
                if (dp.charAt(i) == '.') {
                    countdp++;
                }
            }

            if (countdp > 1) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;
            } else if (dp.endsWith(".")) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;

            } else {
                // A percentage of exactly 100 passes; anything above it fails.
                if (Double.parseDouble(dp) <= 100) {

                } else {
                    MandatoryList.add("Discount cannot be greater than 100%");
                    isValidateStd = false;
                    return false;
                }
            }
        }

        // Recorded without returning, so the result still comes back through isValidateStd.
        if (maintainaceprice.getText().toString().length() == 0) {
            MandatoryList.add("Please enter Maintenance price");
            isValidateStd = false;

        }

        return isValidateStd;
    }

    /**
     * Hands the lead ID to step four under the "salesDetailData" key. The back stack entry lets
     * Back return to this step.
     */
    private void goToStepFour() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("salesDetailData", leadID);
        Fragment fragment = new Tab_SalesWizardStepFourFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentParentViewGroup, fragment);
        fragmentTransaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
        fragmentTransaction.commit();
    }

    /**
     * Builds a DTO from the entry form, appends it to the list and rebuilds the list view. New
     * entries start unsold and taxable, with ID "0".
     */
    private void addNonStandardService(EditText edit_ServiceName, EditText edit_Description, EditText edit_Initialprice, EditText discountPrice, EditText discount_Per, EditText edit_Maintenance, String departmentSysName, EditText edit_Terms, Spinner spin_BillingFrequency, Spinner spin_serviceFrequency) {

        String totDis = discountPrice.getText().toString();
        Log.e("x", "" + totDis);
        SoldServiceNonStandardDTO soldServiceNonStandardDTO = new SoldServiceNonStandardDTO();
        soldServiceNonStandardDTO.setServiceName(edit_ServiceName.getText().toString().trim());
        soldServiceNonStandardDTO.setServiceDescription(edit_Description.getText().toString().trim());
        soldServiceNonStandardDTO.setTaxable(true);
        // Empty price fields are written back as "00.00" so that the parses below get a number.
        if (edit_Initialprice.getText().toString().equals("")) {
            edit_Initialprice.setText("00.00");
        }
        if (discountPrice.getText().toString().equals("")) {
            discountPrice.setText("00.00");
        }
        if (edit_Maintenance.getText().toString().equals("")) {
            edit_Maintenance.setText("00.00");
        }
        soldServiceNonStandardDTO.setInitialPrice(edit_Initialprice.getText().toString());
        if (CommonFunction.checkString(edit_Initialprice.getText().toString(), "").equals("")) {
            soldServiceNonStandardDTO.setDiscount("00.00");
            soldServiceNonStandardDTO.setDiscountPercentage("0");
        } else {
            if (Double.valueOf(edit_Initialprice.getText().toString()) > 0) {
                soldServiceNonStandardDTO.setDiscount(CommonFunction.checkString(totDis, "00.00"));
                // A positive discount amount sets the percentage. For example, 25 off 200 gives 25
                // / 200 * 100 = 12.5, rounded to two places. Otherwise the typed percentage is
                // kept.
                if (Double.valueOf(soldServiceNonStandardDTO.getDiscount()) > 0) {
                    soldServiceNonStandardDTO.setDiscountPercentage(CommonFunction.round_string(Double.valueOf(soldServiceNonStandardDTO.getDiscount()) / Double.valueOf(edit_Initialprice.getText().toString()) * 100, 2));
                } else {
                    soldServiceNonStandardDTO.setDiscountPercentage(CommonFunction.checkString(discount_Per.getText().toString(), "0"));
                }
            } else {
                soldServiceNonStandardDTO.setDiscount("00.00");
                soldServiceNonStandardDTO.setDiscountPercentage("0");
            }
        }
        soldServiceNonStandardDTO.setSold(false);

        // Position - 1 skips the spinner's leading prompt entry. Unlike the billing frequency
        // below, there is no fallback here.
        soldServiceNonStandardDTO.setServiceFrequency(service_frequencySysNameList.get(spin_serviceFrequency.getSelectedItemPosition() - 1));
        Log.e("servicefrequency", service_frequencySysNameList.get(spin_serviceFrequency.getSelectedItemPosition() - 1));
        // Final price is initial minus discount as a double, e.g. 200 - 25 gives "175.0".
        soldServiceNonStandardDTO
                .setFinalPrice(""
                        + (Double.parseDouble(soldServiceNonStandardDTO
                        .getInitialPrice()) - Double
                        .parseDouble(soldServiceNonStandardDTO
                                .getDiscount())));
        soldServiceNonStandardDTO.setCreatedDate(CommonFunction
                .getCurrentDateTime());
        soldServiceNonStandardDTO.setCreatedBy(createdBy);
        soldServiceNonStandardDTO.setModifiedDate(CommonFunction
                .getCurrentDateTime());
        soldServiceNonStandardDTO.setModifiedBy(createdBy);
        soldServiceNonStandardDTO.setModifiedInitialPrice(edit_Initialprice.getText().toString());
        soldServiceNonStandardDTO.setModifiedMaintenancePrice("0");
        soldServiceNonStandardDTO.setDepartmentSysname(departmentSysName);
        soldServiceNonStandardDTO.setSoldServiceNonStandardId("0");
        soldServiceNonStandardDTO.setNonStdServiceTermsConditions(edit_Terms.getText().toString());
        try {
            // Any lookup failure, such as the prompt entry giving index -1, falls back to
            // "OneTime".
            soldServiceNonStandardDTO.setBillingFrequencySysName(bill_frequencySysNameList.get(spin_BillingFrequency.getSelectedItemPosition() - 1));
        } catch (Exception e) {
            soldServiceNonStandardDTO.setBillingFrequencySysName("OneTime");
            e.printStackTrace();
        }


        soldServiceNonStandardDTO
                .setMaintenancePrice(edit_Maintenance.getText().toString());
        soldServiceNonStandardDTO.setFrequencySysName(service_frequencySysNameList.get(spin_serviceFrequency.getSelectedItemPosition() - 1));
        Log.e("frequencysysname", service_frequencySysNameList.get(spin_serviceFrequency.getSelectedItemPosition() - 1));
        String initial_price = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edit_Initialprice.getText().toString(), "00.00")), 2);
        String maintainance_price = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edit_Maintenance.getText().toString(), "00.00")), 2);

        // Yearly occurrence counts for the service and billing frequencies. They default to 0 when
        // the lookup returns nothing. A zero billing count makes the division below produce
        // Infinity or NaN, not an exception.
        int yearfrequency = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getFrequencySysName()), "0"));
        int billing_yearfrequency = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getBillingFrequencySysName()), "0"));
        double oneTimeInitialPrice = 0;
        double maintenancePrice = 0;
        // An unparsable price leaves the value at 0.
        try {
            oneTimeInitialPrice = Double.valueOf(CommonFunction.checkString(initial_price, "00.00"));
        } catch (NumberFormatException e) {

        }
        try {
            maintenancePrice = Double.valueOf(CommonFunction.checkString(maintainance_price, "00.00"));
        } catch (NumberFormatException e) {

        }
        double finalBillingPrice = 0;
        // One-time services bill from the initial price. Recurring services bill from the
        // maintenance price.
        if (soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime")) {
            finalBillingPrice = (oneTimeInitialPrice * yearfrequency) / billing_yearfrequency;
        } else {
            boolean maintprice_flag = PreferenceConnector.readBoolean(getActivity(), "MaintenancePriceCalculationUsing", false);

            if (soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly")) {
                finalBillingPrice = (maintenancePrice * yearfrequency) / billing_yearfrequency;
            } else {
                // When the preference is set, non-yearly services count one occurrence fewer. For
                // example, maintenance 40, serviced 12 times a year and billed 4 times a year,
                // gives 40 * 12 / 4 = 120, or 40 * 11 / 4 = 110 with the flag.
                if (maintprice_flag) {
                    finalBillingPrice = (maintenancePrice * (yearfrequency - 1)) / billing_yearfrequency;
                } else {
                    finalBillingPrice = (maintenancePrice * (yearfrequency)) / billing_yearfrequency;
                }
            }
        }
        soldServiceNonStandardDTO.setBillingFrequencyPrice(CommonFunction.round_string(finalBillingPrice, 2));
        listSoldServiceNonStandardDTOs.add(soldServiceNonStandardDTO);
        setupNonStandard();
        Toast.makeText(getActivity(), "Service added sucessfully",
                Toast.LENGTH_LONG).show();
        // Hides the soft keyboard if a view still has focus after adding.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Builds a new adapter over the shared list on every call, so row callbacks always act on
     * listSoldServiceNonStandardDTOs by position.
     */
    private void setupNonStandard() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewNonStandard.setLayoutManager(layoutManager);
        salesStepThirdAdapterNonStandard = new Tab_SalesStepThirdAdapterNonStandard(listSoldServiceNonStandardDTOs, leadStatus, leadStage, isCoupon, getActivity(), new Tab_SalesStepThirdAdapterNonStandard.BtnClickListener() {

            @Override
            public void onDeleteBtnClick(final int position) {

                final AlertDialog.Builder alDelstandardService = new AlertDialog.Builder(getActivity());
                alDelstandardService.setTitle("Delete Sevice");
                alDelstandardService.setMessage("Do you want to delete Service?");
                alDelstandardService.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes by the position passed when the delete was requested, then
                        // redraws the whole list.
                        listSoldServiceNonStandardDTOs.remove(position);
                        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "Service deleted sucessfully",
                                Toast.LENGTH_LONG).show();
                    }
                });
                alDelstandardService.setNegativeButton("Cancel", null);
                alDelstandardService.show();
            }

            @Override
            public void onCheckedBtnClick(int position, boolean checkedBtnClick) {
                listSoldServiceNonStandardDTOs.get(position).setSold(
                        checkedBtnClick);
            }

            @Override
            public void onCheckedBtnClick_taxable(int position, boolean checkedBtnClick) {
                listSoldServiceNonStandardDTOs.get(position).setTaxable(
                        checkedBtnClick);
            }


            @Override
            public void onEdittxtClick(final int positionn, String discount, String discount_per, final EditText edit_discount, final EditText edit_discount_per) {

                // The typed discount and percentage are stored before the check, so a value above
                // the initial price stays on the DTO until the dialog is confirmed.
                listSoldServiceNonStandardDTOs.get(positionn).setDiscount(
                        discount.toString());
                listSoldServiceNonStandardDTOs.get(positionn).setDiscountPercentage(discount_per);
                Double iniPrice = Double.valueOf(0);
                iniPrice = Double.parseDouble(listSoldServiceNonStandardDTOs.get(positionn).getInitialPrice());
                if ((Double.parseDouble(discount.toString()) > iniPrice)) {
                    final AlertDialog.Builder alDiscountPrice = new AlertDialog.Builder(getActivity());
                    alDiscountPrice.setMessage("Discount should be less than Initial Price");
                    // The dialog cannot be dismissed by cancelling, so its button is the only way
                    // out, and that button resets the discount.
                    alDiscountPrice.setCancelable(false);
                    alDiscountPrice.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            (edit_discount).setText("00.00");

                            (edit_discount_per).setText("0");
                            listSoldServiceNonStandardDTOs
                                    .get(positionn).setDiscount("00.00");
                            listSoldServiceNonStandardDTOs.get(positionn).setDiscountPercentage("0");
                        }
                    });
                    alDiscountPrice.show();
                }

            }


            @Override
            public void onEdittxtFocus(int position) {
                // Hides both bottom sheet layouts whenever a row's field gains focus.
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                }
                if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_addimage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEditnonService(int position) {

                // Reopens the service form in edit mode for this row.
                NonStandardServiceAlert(true, position);
            }
        });
        recyclerViewNonStandard.setAdapter(salesStepThirdAdapterNonStandard);
        recyclerViewNonStandard.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
    }
}
