package com.info.dreampestservices.tablet.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandard_PricingParamDTO;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepThirdAdapterStandard;
import com.info.dreampestservices.utills.CommonFunction;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Third wizard step for standard services. Edits from the adapter callbacks are written into
 * listSoldServiceStandardDTOs and into the applied discount and credit lists. Those lists tie each
 * entry to a service through soldServiceId matching the service's soldServiceStandardId.
 */
public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {
    private DpsFunctionFlow dpsFunctionFlow;
    Tab_SalesStepThirdAdapterStandard salesStepThirdAdapterStandard;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<SoldServiceStandardDTO>();
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String leadID, leadStage, leadStatus;
    LinearLayout  bottomsheet_lout_graphimage, bottomsheet_lout_addimage;

    Boolean isCoupon = true;
    RecyclerView recyclerViewStandard;

    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<>();
    /**
     * Items are removed at the same index as the matching row of listSoldServiceStandardDTOs, so
     * the two lists are kept in step by position.
     */
    private ArrayList<String> serviceSysNameFromServerList;

    /**
     * appointmentInfoDto and recyclerViewStandard must already be set. Status and stage are read
     * first because the adapter receives them in its constructor.
     */
    private void setupStandardService() {

        leadStatus = appointmentInfoDto.getStatusSysName();
        leadStage = appointmentInfoDto.getStageSysName();
        showOtherDiscount();

        //Header
        setStandardServiceBundleHeader();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Lets the list wrap its height to its rows instead of filling the parent.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerViewStandard.setLayoutManager(linearLayoutManager);
        // The adapter gets this same list instance, so every mutation below is what it shows after
        // notifyDataSetChanged.
        salesStepThirdAdapterStandard = new Tab_SalesStepThirdAdapterStandard(getActivity(), listSoldServiceStandardDTOs,isCoupon,leadStatus,leadStage, new Tab_SalesStepThirdAdapterStandard.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(final int position) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Delete Sevice");
                alert.setMessage("Do you want to delete Service?");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
//                        remove credits
                        ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditListTemp = leadAppliedCreditList;
                        for (int k = 0; k < leadAppliedCreditList.size(); k++) {
                            if (leadAppliedCreditList.get(k).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(k).getDiscountSysName());

                                leadAppliedCreditListTemp.remove(k);
                            }
                        }
                        leadAppliedCreditList.clear();
                        Collections.copy(leadAppliedCreditList, leadAppliedCreditListTemp);

                        // Walks backwards so remove(k) never shifts an entry that has not been
                        // visited yet. The discount and bundle loops below use the same pattern.
                        for (int k = leadAppliedCreditList.size() - 1; k >= 0; k--) {
                            if (leadAppliedCreditList.get(k).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(k).getDiscountSysName());

                                leadAppliedCreditList.remove(k);
                            }
                        }
//                        remove Discount
                        for (int i = leadAppliedDiscountList.size() - 1; i >= 0; i--) {
                            // Every applied discount bound to the deleted service is removed from
                            // storage by lead and discount sys name, then from memory.
                            if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountList.get(i).getDiscountSysName());

                                leadAppliedDiscountList.remove(i);
                            }
                        }
                        // The coupon view is refreshed from the trimmed discount list before the
                        // service rows change.
                        setCouponDetailsOnView(leadAppliedDiscountList);

                        // A bundle id that is empty or "0" marks a standalone service. Any other
                        // value groups the row with every row sharing that id.
                        if (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("")) &&
                                !(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("0"))) {

                            // a bundled service is deleted together with every service of its bundle
                            String bundleId=listSoldServiceStandardDTOs.get(position).getBundleId();
                            // Each member of the bundle is removed from both the renewable table
                            // and the service table, then from the list. The list is saved and
                            // renewable data rebuilt once per member.
                            for (int i=listSoldServiceStandardDTOs.size()-1;i>=0;i--) {
                                if (bundleId.equals(listSoldServiceStandardDTOs.get(i).getBundleId())){
                                    dpsFunctionFlow.delete_servicelist_item_Renewable(listSoldServiceStandardDTOs.get(i).getServiceId());
                                    dpsFunctionFlow.delete_servicelist_item(listSoldServiceStandardDTOs.get(i).getServiceId());
                                    listSoldServiceStandardDTOs.remove(i);
                                    SaveStandardService();
                                    setupRenewabledata();
                                    serviceSysNameFromServerList.remove(i);
                                }
                            }

                        } else {
                            // A standalone service only removes the row at position.
                            dpsFunctionFlow.delete_servicelist_item_Renewable(listSoldServiceStandardDTOs.get(position).getServiceId());
                            dpsFunctionFlow.delete_servicelist_item(listSoldServiceStandardDTOs.get(position).getServiceId());
                            listSoldServiceStandardDTOs.remove(position);
                            setupRenewabledata();
                            SaveStandardService();
                            serviceSysNameFromServerList.remove(position);
                            salesStepThirdAdapterStandard.notifyDataSetChanged();
                        }
                        // The bundle header and other-discount display are recomputed after the
                        // list has shrunk.
                        setStandardServiceBundleHeader();
                        showOtherDiscount();
                        salesStepThirdAdapterStandard.notifyDataSetChanged();

                        Toast.makeText(getActivity(), "Service deleted sucessfully", Toast.LENGTH_LONG).show();
                    }
                });
                alert.setNegativeButton("Cancel",null);
                alert.show();
            }

            @Override
            public void onEditBtnClick(int position) {
                boolean is_plus_service = dpsFunctionFlow.get_isplus_present(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                StandardPlusServiceAlert(is_plus_service, true, position);
            }

            @Override
            public void onCheckedBtnClick(final int position, final boolean checked) {
                // Sold state is shared across a bundle: ticking or unticking one member sets every
                // member with the same bundle id.
                if (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("")) &&
                        !(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("0"))) {
                    listSoldServiceStandardDTOs.get(position).setSold(checked);

                    String bundleId=listSoldServiceStandardDTOs.get(position).getBundleId();
                    for (int i=listSoldServiceStandardDTOs.size()-1;i>=0;i--) {
                        if (bundleId.equals(listSoldServiceStandardDTOs.get(i).getBundleId())){
                            listSoldServiceStandardDTOs.get(i).setSold(checked);
                        }
                    }

                } else {
                    // For a standalone service, ticking it while another sold row has the same
                    // service sys name asks for confirmation instead of applying directly. One
                    // dialog is shown per matching row.
                    if (checked) {
                        boolean isChecked = false;
                        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                            if (listSoldServiceStandardDTOs.get(i).isSold() && listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(listSoldServiceStandardDTOs.get(position).getServiceSysName())) {

                                final int finalI = i;
                                //  Yes-No Alert Dialog
                                new AlertDialog.Builder(getActivity())
                                        .setMessage("Are you sure you want to sold this Service?")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Yes moves the sale: this row becomes sold, the
                                                // matching row unsold. Credits and discounts of each
                                                // row follow that row's new sold flag.
                                                listSoldServiceStandardDTOs.get(position).setSold(checked);
                                                listSoldServiceStandardDTOs.get(finalI).setSold(!checked);
                                                salesStepThirdAdapterStandard.notifyDataSetChanged();
                                                for (int j = 0; j < leadAppliedCreditList.size(); j++) {
                                                    if (leadAppliedCreditList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                                        leadAppliedCreditList.get(j).setApplied(checked);
                                                    }
                                                    if (leadAppliedCreditList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(finalI).getSoldServiceStandardId())){
                                                        leadAppliedCreditList.get(j).setApplied(!checked);
                                                    }
                                                }
                                                for (int j = 0; j < leadAppliedDiscountList.size(); j++) {
                                                    if (leadAppliedDiscountList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                                        leadAppliedDiscountList.get(j).setApplied(checked);
                                                    }
                                                    if (leadAppliedDiscountList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(finalI).getSoldServiceStandardId())){
                                                        leadAppliedDiscountList.get(j).setApplied(!checked);
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // No puts this row back to unsold, since checked is
                                                // true on this path.
                                                listSoldServiceStandardDTOs.get(position).setSold(!checked);
                                                dialog.dismiss();
                                                salesStepThirdAdapterStandard.notifyDataSetChanged();
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                                // Marks that a dialog now owns the decision, so the direct apply
                                // below is skipped.
                                isChecked = true;
                            }
                        }
                        // No other sold row shares the sys name, so the row and its credits and
                        // discounts are set without asking.
                        if (!isChecked) {
                            listSoldServiceStandardDTOs.get(position).setSold(checked);
                            for (int k = 0; k < leadAppliedCreditList.size(); k++) {
                                if (leadAppliedCreditList.get(k).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                    leadAppliedCreditList.get(k).setApplied(checked);
                                }
                            }
                            for (int j = 0; j < leadAppliedDiscountList.size(); j++) {
                                if (leadAppliedDiscountList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                    leadAppliedDiscountList.get(j).setApplied(checked);
                                }
                            }
                        }
                    } else {
                        // Unticking never asks. The row and its credits and discounts are cleared
                        // at once.
                        listSoldServiceStandardDTOs.get(position).setSold(checked);
                        for (int k = 0; k < leadAppliedCreditList.size(); k++) {
                            if (leadAppliedCreditList.get(k).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                leadAppliedCreditList.get(k).setApplied(checked);
                            }
                        }
                        for (int j = 0; j < leadAppliedDiscountList.size(); j++) {
                            if (leadAppliedDiscountList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                leadAppliedDiscountList.get(j).setApplied(checked);
                            }
                        }
                    }

                }
                // Dialogs return before the user answers, so this refresh shows the state before
                // any dialog choice. The dialog handlers refresh again.
                salesStepThirdAdapterStandard.notifyDataSetChanged();
            }

            @Override
            public void onEdittxtFocus(int position) {
                // Bottom-sheet image panels are hidden whenever a row's field gains focus.
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                }
                if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_addimage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEdittxtClick(int position, String value, String discountPercent, final EditText editTextDiscount, final EditText editTextDiscount_percent, String totalInitialPrice, String totalMaintPrice, String fieldType) {
                // A non-empty value is stored and derived prices are recomputed. An empty value
                // falls to the reset branch below.
                if (value.length() > 0) {
                    if (fieldType.equalsIgnoreCase("unit")) {
                        listSoldServiceStandardDTOs.get(position).setUnit(value);
                        // Unit-based final price is base price times units, rounded to two places.
                        // For example 25.50 × 3 = 76.50. A missing base price falls back to
                        // "00.00", giving 0.
                        String initialPrice_post = CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getInitialPrice(), "00.00")) * Double.parseDouble(value.toString())), 2);
                        String maintPrice_post = CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getMaintenancePrice(), "00.00")) * Double.parseDouble(value.toString())), 2);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice(initialPrice_post);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice(maintPrice_post);
                        // Renewable price is computed here from the unit-based initial price. It
                        // is computed again further down from the total initial price.
                        Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getFinalUnitBasedInitialPrice());
                    } else if (fieldType.equalsIgnoreCase("initial_price")) {
                        listSoldServiceStandardDTOs.get(position).setInitialPrice(value);
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage(discountPercent);

                        // Editing the price multiplies by the stored unit. For example, unit 2 ×
                        // 40 gives 80.00. A missing unit gives 0.
                        String initialPrice_post = CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getUnit(), "00.00")) * Double.parseDouble(value.toString())), 2);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice(initialPrice_post);

                    } else if (fieldType.equalsIgnoreCase("maint_price")) {
                        listSoldServiceStandardDTOs.get(position).setMaintenancePrice(value);
                        String maintPrice_post = CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getUnit(), "00.00")) * Double.parseDouble(value.toString())), 2);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice(maintPrice_post);

                    } else {

                        listSoldServiceStandardDTOs.get(position).setDiscount("" + value);
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage(discountPercent);

                        Double initialPrice = Double.valueOf(0);
                        // The initial price is parsed with no fallback, so it must hold a numeric
                        // string on this path.
                        initialPrice = Double.parseDouble(listSoldServiceStandardDTOs.get(position).getInitialPrice());

                        // A discount above the initial price raises a non-cancelable alert, and
                        // its Ok resets field, percent and DTO to zero. A discount equal to the
                        // initial price is accepted. Until Ok is pressed, the too-large value
                        // stays on the DTO, and the code after this block runs with it.
                        if (Double.parseDouble(value.toString()) > initialPrice) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("Discount should be less than Initial Price");
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    "Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            editTextDiscount.setText("00.00");
                                            editTextDiscount_percent.setText("0");
                                            listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                                            listSoldServiceStandardDTOs.get(position).setDiscountPercentage("0");

                                        }
                                    });

                            AlertDialog alert = builder.create();

                            alert.show();
                        }

                    }
                    showOtherDiscount();
                    // Totals arrive already computed by the adapter and are stored as given.
                    listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(totalInitialPrice);
                    listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(totalMaintPrice);
                    // "only_totalvalueset" rebuilds all renewable data rather than recalculating
                    // the one service.
                    if (fieldType.equalsIgnoreCase("only_totalvalueset")) {
                        setupRenewabledata();
                    } else {
                        Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                    }
                } else {
                    // Clearing a field resets it to zero strings. For "unit", the empty value
                    // itself is stored while both unit-based finals become "00.00".
                    if (fieldType.equalsIgnoreCase("unit")) {
                        listSoldServiceStandardDTOs.get(position).setUnit(value);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice("00.00");
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice("00.00");
                    } else if (fieldType.equalsIgnoreCase("maint_price")) {
                        listSoldServiceStandardDTOs.get(position).setMaintenancePrice("00.00");
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice("00.00");
                    } else if (fieldType.equalsIgnoreCase("initial_price")) {
                        // Clearing the initial price also clears the discount and its percentage.
                        listSoldServiceStandardDTOs.get(position).setInitialPrice("00.00");
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage("0");
                        listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice("00.00");
                    } else if (fieldType.equalsIgnoreCase("discount")) {
                        listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage("0");
                    }

                    showOtherDiscount();
                    listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(totalInitialPrice);
                    listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(totalMaintPrice);
                    if (fieldType.equalsIgnoreCase("only_totalvalueset")) {
                        setupRenewabledata();
                    } else {
                        Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                    }
                }


                // For a bundled row, bundle totals are re-summed over all members and written onto
                // the member flagged as bundle footer.
                if (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("")) &&
                        !(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("0"))) {

                    String bundleId=listSoldServiceStandardDTOs.get(position).getBundleId();
                    double _BundletotalInitialPrice=0, _BundltotalMaintPrice=0;
                    // If no member carries the footer flag, the totals land on row 0.
                    int indexbundleFooter=0;
                    for (int i=0;i<listSoldServiceStandardDTOs.size();i++) {
                        if (bundleId.equals(listSoldServiceStandardDTOs.get(i).getBundleId())){

                            boolean isUnitBased = false;
                            // The stored flag is a string, and only the exact text "true" counts
                            // as unit-based.
                            isUnitBased = dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true") ? true : false;
                            // Unit-based members add their unit-multiplied finals, others their
                            // base prices. For example, a unit-based 2 × 15 = 30.00 plus a plain
                            // 50.00 gives 80.00.
                            if (isUnitBased) {
                                _BundletotalInitialPrice = _BundletotalInitialPrice + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "00.00"));
                                _BundltotalMaintPrice = _BundltotalMaintPrice + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedMaintPrice(), "00.00"));
                            } else {
                                _BundletotalInitialPrice = _BundletotalInitialPrice + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                                _BundltotalMaintPrice = _BundltotalMaintPrice + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
                            }

                            if (listSoldServiceStandardDTOs.get(i).isBundleFooter()) {
                                indexbundleFooter=i;
                            }
                        }
                    }

                    listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(totalInitialPrice);
                    listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(totalMaintPrice);

                    listSoldServiceStandardDTOs.get(indexbundleFooter).setBundleTotalInitialPrice(CommonFunction.round_string(_BundletotalInitialPrice,2));
                    listSoldServiceStandardDTOs.get(indexbundleFooter).setBundleTotalMainTenancePrice(CommonFunction.round_string(_BundltotalMaintPrice,2));

                    Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());

                }

            }

            @Override
            public void onEdittxtClick_parameter(int position, int parameterPosition, String unit, String initialUnitPrice, String maintUnitPrice, String totalInitialPrice, String totalMaintPrice, String fieldType) {
                // Parameter pricing lives on the service as a JSON text. It is decoded to a list,
                // one entry is updated at parameterPosition, and the list is encoded back. The
                // text must hold a JSON array with an entry at that position.
                Gson gson = new Gson();
                Type type = new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                }.getType();
                ArrayList<SoldServiceStandard_PricingParamDTO> soldServiceStandard_pricingParamDTOS = gson.fromJson( listSoldServiceStandardDTOs.get(position).getAdditionalParameterPriceDcs(), type);

                if (fieldType.equals("parameter_unit")) {
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setUnit(unit);
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setFinalInitialUnitPrice(initialUnitPrice);
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setFinalMaintUnitPrice(maintUnitPrice);
                } else if (fieldType.equals("parameter_total_initial")) {
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setFinalInitialUnitPrice(initialUnitPrice);
                } else if (fieldType.equals("parameter_total_maint")) {
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setFinalMaintUnitPrice(maintUnitPrice);
                }
                // Service totals are stored for every field type, even when no parameter field
                // matched.
                listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(totalInitialPrice);
                listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(totalMaintPrice);

                // Renewable pricing runs while the service still holds the previous parameter
                // JSON, since the updated list is written back only afterwards.
                if (fieldType.equalsIgnoreCase("only_totalvalueset")) {
                    setupRenewabledata();
                } else {
                    Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                }
                JsonElement jsonElement = gson.toJsonTree(soldServiceStandard_pricingParamDTOS, new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                }.getType());


                // Non-empty serialized text is stored as the array string, otherwise an empty
                // string.
                if (!CommonFunction.checkString(jsonElement.toString(), "").equals("")) {
                    JsonArray array = jsonElement.getAsJsonArray();
                    listSoldServiceStandardDTOs.get(position).setAdditionalParameterPriceDcs(array.toString());
                } else {
                    listSoldServiceStandardDTOs.get(position).setAdditionalParameterPriceDcs("");
                }

            }
        });
        // The adapter is attached after the layout manager so the first layout pass has one.
        recyclerViewStandard.setAdapter(salesStepThirdAdapterStandard);
        recyclerViewStandard.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterStandard.notifyDataSetChanged();
    }

}
