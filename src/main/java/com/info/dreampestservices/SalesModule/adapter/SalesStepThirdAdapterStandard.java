/*
 * Shows each sold standard service of a sales step as one RecyclerView row, with its prices,
 * discount, unit-based prices and any extra pricing-parameter rows. Each edit to a row field
 * recomputes the row's running totals: it subtracts the price stored in the SoldServiceStandardDTO
 * and adds the new entry, redoes the per-bill amount, then hands the values to the
 * BtnClickListener. The adapter never writes edits into the DTOs; it reads their stored prices as
 * the amounts to replace. DpsFunctionFlow supplies service and bundle names, the unit-based flag
 * and frequency counts, and stores each computed billing amount. Rows of a lead whose status is
 * Complete and whose stage is Won are made read-only.
 */
package com.info.dreampestservices.SalesModule.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandard_PricingParamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RecyclerView adapter over a list of SoldServiceStandardDTO items. All pricing logic runs inside
 * the TextWatchers that onBindViewHolder attaches, so each row's behaviour is fixed when it is
 * bound, and every change is reported through BtnClickListener.
 */
public class SalesStepThirdAdapterStandard extends RecyclerView.Adapter<SalesStepThirdAdapterStandard.MyViewHolder> {
    /**
     * Backing list; getItemCount returns its size, and each row reads its DTO by adapter position.
     */
    private List<SoldServiceStandardDTO> DataList;
    /**
     * Receiver of every click, edit and focus event. Many text watchers call it without a null
     * check, while the buttons check for null first.
     */
    private BtnClickListener mClickListener = null;
    private Context context;
    /**
     * When true, the row shows the DTO's stored discount amount and percentage; when false, both
     * fields are forced to zero.
     */
    private Boolean isCoupon;
    /**
     * Lead status and stage system name. Complete together with Won locks the row, and Complete
     * alone locks the parameter-row fields.
     */
    private String leadStatus, leadstagesysname;
    /**
     * Assigned in MyViewHolder's constructor rather than here, so binding depends on
     * onCreateViewHolder having built at least one holder first.
     */
    private DpsFunctionFlow dpsFunctionFlow;

    /**
     * Full constructor used for interactive rows; it keeps references to the given list and
     * listener.
     */
    public SalesStepThirdAdapterStandard(Context context, List<SoldServiceStandardDTO> dataList, Boolean isCoupon, String leadStatus, String leadstagesysname, BtnClickListener btnClickListener) {
        this.DataList = dataList;
        this.leadStatus = leadStatus;
        this.leadstagesysname = leadstagesysname;
        this.mClickListener = btnClickListener;
        this.context = context;
        this.isCoupon = isCoupon;

    }

    /**
     * Sets only the list; context, flags, lead state and listener keep their default values.
     */
    public SalesStepThirdAdapterStandard(List<SoldServiceStandardDTO> dataList) {
        this.DataList = dataList;
    }

    @Override
    public SalesStepThirdAdapterStandard.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout without attaching it, since RecyclerView attaches the view
        // itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.salesnew_third_adapter_standard, parent, false);
        return new SalesStepThirdAdapterStandard.MyViewHolder(v);
    }

    /**
     * Fills a recycled holder from the DTO at the given position and replaces its listeners, in
     * this order: labels, visibility, prices, discount, watchers, lock state, headers, totals,
     * then pricing-parameter rows. The position captured here is the one every click and watcher
     * reports, so a later data change needs a rebind for those reports to stay correct.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final SoldServiceStandardDTO listPojo = DataList.get(position);
        Log.e("", "" + dpsFunctionFlow.getServiceName(listPojo.getServiceSysName() + ": " + listPojo.getServicePackageName()));

        // Master id of the service, used only to check whether add-on (plus) services exist for
        // it.
        String serviceId = dpsFunctionFlow.getServicemasterid(listPojo.getServiceSysName());
        // A one-time service has no maintenance price, so the maintenance rows are hidden and the
        // initial labels say "One Time". Every other frequency shows both the initial and the
        // maintenance rows.
        if (listPojo.getFrequencySysName().equalsIgnoreCase("OneTime")) {
            holder.text_initial.setText("One Time Price");
            holder.text_final_initial.setText("Final One Time Price");
            holder.tblFinalMaintPrice.setVisibility(View.GONE);
            holder.tbl_maintainanceprice.setVisibility(View.GONE);

        } else {
            holder.text_initial.setText("Initial Price");
            holder.text_final_initial.setText("Final Initial Price");
            holder.tblFinalMaintPrice.setVisibility(View.VISIBLE);
            holder.tbl_maintainanceprice.setVisibility(View.VISIBLE);
        }
        // The add-on icon shows only when DpsFunctionFlow returns non-empty plus-service data for
        // this service and the lead is not both Complete and Won.
        if (dpsFunctionFlow.get_data_plusservice(serviceId).length() > 0) {
            if (leadStatus.equalsIgnoreCase("Complete") && leadstagesysname.equalsIgnoreCase("Won")) {
                holder.addplusicon.setVisibility(View.INVISIBLE);
            } else {
                holder.addplusicon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.addplusicon.setVisibility(View.INVISIBLE);
        }


        // The tag holds the DTO, while the click handler reports only the position.
        holder.addplusicon.setTag(DataList.get(position));
        holder.addplusicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onbtn_click_addon(position);
                }

            }
        });
        holder.txtService.setText(listPojo.getServiceName());
        holder.txtFrequency.setText(listPojo.getServiceFrequency());
        // A bundle id that is neither empty nor "0" marks the item as part of a bundle. It then
        // shows the plain service name, hides the sold-service header and puts the bundle name in
        // isSoldBundle. The same bundle test recurs below for the unit row and the totals.
        if (!CommonFunction.checkString(listPojo.getBundleId(), "").equals("") && !CommonFunction.checkString(listPojo.getBundleId(), "").equals("0")) {
            holder.txtService.setText(dpsFunctionFlow.getServiceName(listPojo.getServiceSysName()));
            holder.layoutServiceSoldHeader.setVisibility(View.GONE);
            holder.isSoldBundle.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(listPojo.getBundleId())));
        } else {
            // For items outside a bundle, the service name is followed by ": " and the package
            // name when one exists. The text then appends whatever getBundleName returns for the
            // empty or "0" bundle id.
            if (CommonFunction.checkString(listPojo.getServicePackageName(), "").equals("")) {
                holder.txtService.setText(dpsFunctionFlow.getServiceName(listPojo.getServiceSysName()));
            } else {
                holder.txtService.setText(dpsFunctionFlow.getServiceName(listPojo.getServiceSysName()) + ": " + CommonFunction.removenull(listPojo.getServicePackageName()) + dpsFunctionFlow.getBundleName(CommonFunction.removenull(listPojo.getBundleId())));
            }


            holder.layoutServiceSoldHeader.setVisibility(View.VISIBLE);
            holder.isSoldBundle.setText("");
        }

        // A service flagged TBD shows "TBD" instead of any price that is zero or negative. A
        // positive price is shown as normal, and the final initial price then includes the stored
        // discount, while the final maintenance price equals the maintenance price.
        if (CommonFunction.checkStringisNull(listPojo.getIsTBD(), "").equals("true")) {

            if (Double.valueOf(listPojo.getInitialPrice()) <= 0) {
                holder.txtInitialPrice.setText("TBD");
            } else {
                holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getInitialPrice(), "00.00")), 2));
                holder.txtFinal_initialPrice.setText(CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(String.valueOf(listPojo.getInitialPrice()), listPojo.getDiscount()), 2));
            }

            if (Double.valueOf(listPojo.getMaintenancePrice()) <= 0) {
                holder.txtMaintenancePrice.setText("TBD");
            } else {
                holder.txtMaintenancePrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getMaintenancePrice(), "00.00")), 2));
                holder.txtFinal_maintPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getMaintenancePrice(), "00.00")), 2));
            }
            // The discount fields are disabled in both branches of this TBD check.
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        } else {

            // Missing prices default to "00.00" before parsing, so an item without prices shows
            // 0.00. The final initial price comes from getfinalInitialPrice_int with the stored
            // discount.
            holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getInitialPrice(), "00.00")), 2));
            holder.txtMaintenancePrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getMaintenancePrice(), "00.00")), 2));
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
            holder.txtFinal_initialPrice.setText(CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(String.valueOf(listPojo.getInitialPrice()), listPojo.getDiscount()), 2));
            holder.txtFinal_maintPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getMaintenancePrice(), "00.00")), 2));
        }
        // A unit-based service swaps the plain final-price rows for the final unit-based rows. The
        // editable unit row shows only for items outside a bundle.
        if (dpsFunctionFlow.getIsUnitBasedService(listPojo.getServiceSysName()).equals("true")) {
            holder.tblFinalUnitInitialPrice.setVisibility(View.VISIBLE);
            holder.tblFinalUnitMaintPrice.setVisibility(View.VISIBLE);
            holder.tblFinalInitialPrice.setVisibility(View.GONE);
            holder.tblFinalMaintPrice.setVisibility(View.GONE);

            if (!CommonFunction.checkString(listPojo.getBundleId(), "").equals("") && !CommonFunction.checkString(listPojo.getBundleId(), "").equals("0")) {
                holder.tblrowUnit.setVisibility(View.GONE);
            } else {

                holder.tblrowUnit.setVisibility(View.VISIBLE);
            }

            // Final unit-based prices come from the DTO as stored, with a "$ " prefix. The
            // watchers below recompute them as unit times price.
            holder.txtFinalUnitBase_initialPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getFinalUnitBasedInitialPrice(), "00.00")), 2));
            holder.txtFinalUnitBase_maintPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getFinalUnitBasedMaintPrice(), "00.00")), 2));
            holder.txtUnit.setText(listPojo.getUnit());

        } else {
            holder.tblFinalUnitInitialPrice.setVisibility(View.GONE);
            holder.tblFinalUnitMaintPrice.setVisibility(View.GONE);
            holder.tblrowUnit.setVisibility(View.GONE);
            // Only the final initial row is restored here. The final maintenance row keeps the
            // visibility set by the frequency check above.
            holder.tblFinalInitialPrice.setVisibility(View.VISIBLE);

        }

        // Sets the discount amount from the DTO first; the coupon check below overwrites it in
        // both branches.
        holder.txtDiscount.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getDiscount(), "00.00")), 2));

        // With a coupon, the stored percentage and amount are shown. Without one, the fields read
        // "0" and "00.00". The amount field stays disabled in both cases.
        if (isCoupon) {
            holder.edtDiscount_percent.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getDiscountPercentage(), "0")), 2));
            holder.txtDiscount.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getDiscount(), "00.00")), 2));

            holder.txtDiscount.setEnabled(false);
            if (CommonFunction.checkStringisNull(listPojo.getIsTBD(), "").equals("true")) {
                holder.txtDiscount.setEnabled(false);
            }
        } else {
            holder.edtDiscount_percent.setText("0");
            holder.txtDiscount.setText("00.00");
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        }


        // Marks the field with the position this holder is bound to.
        holder.txtMaintenancePrice.setTag(position);
        // A recycled holder still carries the watcher from its previous binding, which is tied to
        // another position and DTO. It is removed before a new one is attached so that only the
        // current item reacts.
        holder.txtMaintenancePrice.removeTextChangedListener(holder.maintenancePriceWatcher);
        holder.maintenancePriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only while the field has focus, so text set during binding, or set by
                // another watcher, does not start a recalculation.
                if (holder.txtMaintenancePrice.hasFocus() == true) {
                    if (s.length() > 0) {
                        try {
                            if (dpsFunctionFlow.getIsUnitBasedService(listPojo.getServiceSysName()).equals("true")) {
                                // For a unit-based service the typed value is a price per unit:
                                // the final amount equals the stored unit count times the typed
                                // value. For example, 3 units at 40 give "120.00".
                                String finalbasedmain = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getUnit(), "00.00")) * Double.valueOf(s.toString()), 2);
                                holder.txtFinalUnitBase_maintPrice.setText("$ " + finalbasedmain);

                                // Running total = displayed total − stored final unit-based
                                // maintenance price + new final amount. For example, a total of
                                // 300 with 120 stored and 150 new becomes 330.
                                double hold_prevprice = Double.valueOf(listPojo.getFinalUnitBasedMaintPrice());
                                double hold_sum = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                double final_maintenancePrice = Double.valueOf(finalbasedmain);
                                holder.txtTotalMaintenancePrice.setText("" + (hold_sum - hold_prevprice + final_maintenancePrice));
                            } else {
                                // For a plain service the typed value is itself the new
                                // maintenance price, and it replaces the stored maintenance price
                                // in the total.
                                double hold_prevprice = Double.valueOf(listPojo.getMaintenancePrice());
                                double hold_sum = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                double parameterSold_MaintPrice = Double.valueOf(s.toString());
                                holder.txtTotalMaintenancePrice.setText("" + ((hold_sum - hold_prevprice) + parameterSold_MaintPrice));
                            }
                            // Refreshes the per-bill label from the new totals before the listener
                            // receives them.
                            CalculateBillingFrequencyPrice(listPojo, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);

                            mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(), holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "maint_price");
                        } catch (NumberFormatException e) {
                            holder.txtMaintenancePrice.setText("");
                        }
                    } else {
                        // An empty price drops the item's stored maintenance price from the total
                        // (for a unit-based service its final unit-based price). The unit-based
                        // amount is reset whatever the service type.
                        holder.txtFinalUnitBase_maintPrice.setText("00.00");
                        double hold_prevprice = Double.valueOf(dpsFunctionFlow.getIsUnitBasedService(listPojo.getServiceSysName()).equals("true") ? listPojo.getFinalUnitBasedMaintPrice() : listPojo.getMaintenancePrice());
                        double hold_sum = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                        holder.txtTotalMaintenancePrice.setText("" + (hold_sum - hold_prevprice));
                        CalculateBillingFrequencyPrice(listPojo, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                        mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(), holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "maint_price");

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.txtMaintenancePrice.addTextChangedListener(holder.maintenancePriceWatcher);

        holder.txtInitialPrice.setTag(position);

        holder.txtInitialPrice.removeTextChangedListener(holder.initialPriceWatcher);
        holder.edtDiscount_percent.removeTextChangedListener(holder.initialPriceWatcher);
        holder.txtDiscount.removeTextChangedListener(holder.initialPriceWatcher);
        holder.initialPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs only for typing in the initial price field. The watcher is first detached
                // from the two discount fields: the initial field still has focus, so the discount
                // texts set below would otherwise re-enter this watcher with those texts.
                if (holder.txtInitialPrice.hasFocus() == true) {
                    holder.edtDiscount_percent.removeTextChangedListener(this);
                    holder.txtDiscount.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        try {
                            if (dpsFunctionFlow.getIsUnitBasedService(listPojo.getServiceSysName()).equals("true")) {

                                // A unit-based initial price is per unit, so final amount = unit
                                // count × typed price, for example 2 × 75 = "150.00".
                                String finalbasedinit = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getUnit(), "00.00")) * Double.valueOf(s.toString()), 2);
                                holder.txtFinalUnitBase_initialPrice.setText("$ " + finalbasedinit);

                                // Keeps the stored discount amount fixed and derives its share of
                                // the new price. For example, a discount of 15 on 150 gives a
                                // percentage of 10.00.
                                double mainPrice = Double.valueOf(CommonFunction.checkString(listPojo.getDiscount(), "0"));
                                double basePrice = Double.valueOf(finalbasedinit.toString());
                                double result = (mainPrice / basePrice) * 100;
                                holder.edtDiscount_percent.setText("" + CommonFunction.round_string(result, 2));


                                // The stored final unit-based initial price and the displayed
                                // total are both rounded to two places before the old price is
                                // swapped for the new one. This relies on
                                // getFinalUnitBasedInitialPrice returning a number, since it is
                                // parsed without a default.
                                double hold_prevprice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(listPojo.getFinalUnitBasedInitialPrice()), 2));
                                double hold_sum = Double.valueOf(CommonFunction.round_string(Double.valueOf(holder.txtTotalInitialPrice.getText().toString()), 2));
                                double final_initialPrice = Double.valueOf(finalbasedinit);

                                holder.txtTotalInitialPrice.setText("" + (hold_sum - hold_prevprice + final_initialPrice));

                            } else {
                                // For a plain service the typed value is the base price. A
                                // discount of 20 on a typed 250 shows 8.00 percent.
                                double mainPrice = Double.valueOf(CommonFunction.checkString(listPojo.getDiscount(), "0"));
                                double basePrice = Double.valueOf(s.toString());
                                double result = (mainPrice / basePrice) * 100;
                                holder.edtDiscount_percent.setText("" + CommonFunction.round_string(result, 2));

                                // Running total = displayed total − stored initial price + typed
                                // price. For example, 300 − 100 + 120 = 320.
                                double hold_prevprice = Double.valueOf(listPojo.getInitialPrice());
                                double hold_sum = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                                double parameterSold_InitPrice = Double.valueOf(s.toString());
                                holder.txtTotalInitialPrice.setText("" + (hold_sum - hold_prevprice + parameterSold_InitPrice));
                            }
                            // Sends the typed price, the recalculated percentage, both discount
                            // fields and the new totals, tagged "initial_price".
                            mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(), holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "initial_price");

                        } catch (NumberFormatException e) {
                            holder.txtInitialPrice.setText("");
                        }
                    } else {
                        // Emptying the initial price clears both discount fields and takes the
                        // stored initial price (for a unit-based service its final unit-based
                        // price) out of the running total.
                        holder.txtDiscount.setText("");
                        // Both discount fields are emptied while this watcher is detached from
                        // them, so neither reacts back into this recalculation.
                        holder.edtDiscount_percent.setText("");
                        double hold_prevprice = Double.valueOf(dpsFunctionFlow.getIsUnitBasedService(listPojo.getServiceSysName()).equals("true") ? listPojo.getFinalUnitBasedInitialPrice() : listPojo.getInitialPrice());
                        double hold_sum = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                        holder.txtTotalInitialPrice.setText("" + (hold_sum - hold_prevprice));
                        mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(), holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "initial_price");

                    }
                    // Reattaches this watcher to the discount fields after all of their text
                    // updates; the focus check keeps it inactive while the user types in those
                    // fields.
                    holder.edtDiscount_percent.addTextChangedListener(this);
                    holder.txtDiscount.addTextChangedListener(this);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.txtInitialPrice.addTextChangedListener(holder.initialPriceWatcher);

        // The discount amount watcher is attached fresh on each bind, and its effect depends on
        // the amount field having focus.
        holder.txtDiscount.setTag(position);
        holder.txtDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Detaches this watcher from the percentage field before writing to it: the amount
                // field keeps focus, so the write would otherwise re-enter here with the
                // percentage text.
                if (holder.txtDiscount.hasFocus() == true) {
                    holder.edtDiscount_percent.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        try {
                            if (dpsFunctionFlow.getIsUnitBasedService(listPojo.getServiceSysName()).equals("true")) {
                                // The percentage is computed against the stored final unit-based
                                // initial price. For example, 30 off 120 gives 25.00.
                                double mainPrice = Double.valueOf(s.toString());
                                double basePrice = Double.valueOf(CommonFunction.checkString(listPojo.getFinalUnitBasedInitialPrice(), "0"));
                                double result = (mainPrice / basePrice) * 100;
                                holder.edtDiscount_percent.setText("" + CommonFunction.round_string(result, 2));
                            } else {
                                // For a plain service the base is the stored initial price, which
                                // defaults to "0" when missing. For example, 15 off 150 gives
                                // 10.00.
                                double mainPrice = Double.valueOf(s.toString());
                                double basePrice = Double.valueOf(CommonFunction.checkString(listPojo.getInitialPrice(), "0"));
                                double result = (mainPrice / basePrice) * 100;
                                holder.edtDiscount_percent.setText("" + CommonFunction.round_string(result, 2));
                            }


                            // Sends the typed amount and the computed percentage, tagged
                            // "discount". Totals are passed on as displayed, without being changed
                            // here.
                            mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(), holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "discount");
                        } catch (NumberFormatException e) {
                            // An amount that does not parse clears the percentage only and sends
                            // nothing to the listener.
                            holder.edtDiscount_percent.setText("");
                        }
                    } else {
                        // Emptying the amount empties the percentage and still reports the change
                        // with the tag "discount".
                        holder.edtDiscount_percent.setText("");
                        mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(), holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "discount");
                    }
                    // Reattaches this watcher to the percentage field; the focus check on the
                    // amount field keeps it from reacting to typing there.
                    holder.edtDiscount_percent.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        holder.edtDiscount_percent.setTag(position);
        holder.edtDiscount_percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The mirror of the amount watcher: it detaches itself from the amount field
                // before writing to it, so it does not re-enter while the percentage field has
                // focus.
                if (holder.edtDiscount_percent.hasFocus() == true) {
                    holder.txtDiscount.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        try {
                            if (dpsFunctionFlow.getIsUnitBasedService(listPojo.getServiceSysName()).equals("true")) {
                                // Amount = base price × percentage × 0.01, where the base is the
                                // final unit-based initial price. For example, 200 at 12.5 percent
                                // gives 25.00.
                                double hold_unit_baserlinitial = Double.valueOf(CommonFunction.checkString(listPojo.getFinalUnitBasedInitialPrice(), "00.00"));
                                double result = (hold_unit_baserlinitial * Double.valueOf(s.toString())) * 0.01;
                                holder.txtDiscount.setText("" + CommonFunction.round_string(result, 2));
                            } else {
                                // For a plain service the base is the stored initial price, so 150
                                // at 10 percent gives 15.00.
                                double hold_unit_baserlinitial = Double.valueOf(CommonFunction.checkString(listPojo.getInitialPrice(), "00.00"));
                                double result = (hold_unit_baserlinitial * Double.valueOf(s.toString())) * 0.01;
                                holder.txtDiscount.setText("" + CommonFunction.round_string(result, 2));
                            }
                            // The listener receives the computed amount first and the typed
                            // percentage second, the same order the amount watcher uses, so one
                            // handler can serve both fields under the tag "discount".
                            mClickListener.onEdittxtClick(position, holder.txtDiscount.getText().toString(), s.toString(), holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "discount");

                        } catch (NumberFormatException e) {
                            // A percentage that does not parse empties the amount field and
                            // reports nothing.
                            holder.txtDiscount.setText("");
                        }
                    } else {
                        // An empty percentage resets the amount to "00.00" and reports that zero
                        // amount.
                        holder.txtDiscount.setText("00.00");
                        mClickListener.onEdittxtClick(position, holder.txtDiscount.getText().toString(), s.toString(), holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "discount");
                    }
                    holder.txtDiscount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The unit count field applies only to unit-based rows, where it scales both stored
        // per-unit prices at once.
        holder.txtUnit.setTag(position);
        holder.txtUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Acts only while the unit field has focus, so the setText during binding is not
                // taken as an edit.
                if (holder.txtUnit.hasFocus() == true) {

                    if (s.length() > 0) {

                        // Only a unit count of 1 or more recalculates. An entry below 1, such as
                        // 0.5, leaves the unit-based prices and totals as they were, though the
                        // billing line and the listener below still run. A lone "." is no number
                        // yet: nothing is recalculated or passed on.
                        try {
                        if (Double.valueOf(s.toString()) >= 1) {
                            // Both final unit-based prices are recomputed from the same count. For
                            // example, 2.5 units at an initial price of 40 and a maintenance price
                            // of 20 give "100.00" and "50.00".
                            String init = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getInitialPrice(), "00.00")) * Double.parseDouble(s.toString()), 2);
                            holder.txtFinalUnitBase_initialPrice.setText("$ " + init);

                            String maint = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listPojo.getMaintenancePrice(), "00.00")) * Double.parseDouble(s.toString()), 2);
                            holder.txtFinalUnitBase_maintPrice.setText("$ " + maint);

                            // Each running total drops the stored final unit-based price and adds
                            // the new one. For example, an initial total of 180 with 80 stored
                            // becomes 180 − 80 + 100 = 200.
                            double hold_prevprice = Double.valueOf(listPojo.getFinalUnitBasedInitialPrice());
                            double hold_sum = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                            double final_initialPrice = Double.valueOf(init);
                            holder.txtTotalInitialPrice.setText("" + (hold_sum - hold_prevprice + final_initialPrice));

                            double maintnanceprice_prevprice = Double.valueOf(listPojo.getFinalUnitBasedMaintPrice());
                            double final_totalMainPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                            double final_maintPrice = Double.valueOf(maint);
                            holder.txtTotalMaintenancePrice.setText("" + (final_totalMainPrice - maintnanceprice_prevprice + final_maintPrice));
                        }
                        } catch (NumberFormatException e) {
                            // Returns before the billing line and the listener, so an unparsable
                            // count reports nothing.
                            return;
                        }

                    } else {

                        // An empty count zeroes both final unit-based displays and removes the
                        // stored final unit-based prices from both totals.
                        holder.txtFinalUnitBase_initialPrice.setText("$ 00.00");
                        holder.txtFinalUnitBase_maintPrice.setText("$ 00.00");

                        double hold_prevprice = Double.valueOf(listPojo.getFinalUnitBasedInitialPrice());
                        double hold_sum = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                        holder.txtTotalInitialPrice.setText("" + (hold_sum - hold_prevprice));

                        double maintnanceprice_prevprice = Double.valueOf(listPojo.getFinalUnitBasedMaintPrice());
                        double final_totalMainPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                        holder.txtTotalMaintenancePrice.setText("" + (final_totalMainPrice - maintnanceprice_prevprice));
                    }

                    // Runs for every count that parses, including values below 1 that leave the
                    // totals unchanged.
                    CalculateBillingFrequencyPrice(listPojo, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                    // Reports the count as typed, an empty percentage, and the unit field in the
                    // discount-field slot, tagged "unit".
                    mClickListener.onEdittxtClick(position, s.toString(), "", holder.txtUnit, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "unit");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The checkbox shows the DTO's sold flag; its tag holds the DTO.
        holder.isSold.setChecked(listPojo.isSold());
        holder.isSold.setTag(listPojo);
        // A lead that is both Complete and Won makes the row read-only: the delete, edit and
        // checkbox controls and every price field are disabled.
        if (leadStatus.equalsIgnoreCase("Complete") && leadstagesysname.equalsIgnoreCase("Won")) {
            holder.deleteBtn.setEnabled(false);
            holder.isSold.setEnabled(false);
            holder.editBtn_threeStd.setEnabled(false);
            holder.deleteBundleImg.setEnabled(false);
            holder.txtInitialPrice.setEnabled(false);
            holder.txtMaintenancePrice.setEnabled(false);
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
            holder.txtUnit.setEnabled(false);

        }
        // The delete button's tag is the DTO, while its click reports the bound position.
        holder.deleteBtn.setTag(DataList.get(position));
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onDeleteBtnClick(position);
                }
            }
        });
        holder.editBtn_threeStd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onEditBtnClick(position);
                }
            }
        });


        // Uses a click listener rather than a checked-change listener, so the state set during
        // binding is not reported; only a user tap sends the new checked state.
        holder.isSold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox check = (CheckBox) v;

                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick(position, check.isChecked());
                }
            }
        });

        // The DTO's header flags decide which section headers this row shows: maintenance, bundle
        // and bundle sub-header.
        if (listPojo.isMaintenanceHeader() == true) {
            holder.MaintainHeader.setVisibility(View.VISIBLE);
        } else {
            holder.MaintainHeader.setVisibility(View.GONE);
        }

        if (listPojo.isBundleHeader() == true) {
            holder.bundleHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleHeader.setVisibility(View.GONE);
        }

        if (listPojo.isBundleSubHeader() == true) {
            holder.bundleSubHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleSubHeader.setVisibility(View.GONE);
        }

        // Only a row flagged as a bundle footer shows the totals block here. The last parameter
        // row below also makes it visible.
        if (listPojo.isBundleFooter() == true) {
            holder.layoutTotalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTotalPrice.setVisibility(View.GONE);
        }

        // A bundle item shows the bundle's stored totals, defaulting to "00.00". It recomputes the
        // billing line and reports the totals with the tag "only_totalvalueset" and sub-position
        // 0.
        if ((!CommonFunction.checkString(listPojo.getBundleId(), "").equals("") && !CommonFunction.checkString(listPojo.getBundleId(), "").equals("0"))) {
            holder.txtTotalMaintenancePrice.setText(CommonFunction.checkString(listPojo.getBundleTotalMainTenancePrice(), "00.00"));
            holder.txtTotalInitialPrice.setText(CommonFunction.checkString(listPojo.getBundleTotalInitialPrice(), "00.00"));

            CalculateBillingFrequencyPrice(listPojo, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
            mClickListener.onEdittxtClick_parameter(position, 0, "", "", "", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "only_totalvalueset");
        }

        // Deleting through the bundle image reports the same position as the row's delete button.
        holder.deleteBundleImg.setTag(DataList.get(position));
        holder.deleteBundleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onDeleteBtnClick(position);
                }
            }
        });

        // Each of the three focus listeners reports the position when the field gains focus, and
        // nothing when it loses focus.
        holder.txtDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mClickListener != null) {
                    mClickListener.onEdittxtFocus(position);
                }
            }
        });

        holder.txtUnit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mClickListener != null) {
                    mClickListener.onEdittxtFocus(position);
                }
            }
        });
        holder.edtDiscount_percent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mClickListener != null) {
                    mClickListener.onEdittxtFocus(position);
                }
            }
        });


        // Extra pricing parameters are stored on the DTO as a JSON array, which Gson turns into a
        // list. A missing or empty string leaves the list empty.
        String additionalParameterPriceDcs = listPojo.getAdditionalParameterPriceDcs();

        List<SoldServiceStandard_PricingParamDTO> additionalParameterPriceDcs_arrayList = new ArrayList<>();
        if (!CommonFunction.checkString(additionalParameterPriceDcs, "").equals("")) {
            additionalParameterPriceDcs_arrayList = new Gson().fromJson(
                    additionalParameterPriceDcs, new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {

                    }.getType());
        }

        // With no parameters, the totals are just the item's own prices. For a bundle item these
        // are the bundle totals; for a unit-based service, its final unit-based prices; otherwise
        // its initial and maintenance prices. The totals are then reported with the tag
        // "only_totalvalueset".
        if (additionalParameterPriceDcs_arrayList.size() <= 0) {

            if (!CommonFunction.checkString(listPojo.getBundleId(), "").equals("") && !CommonFunction.checkString(listPojo.getBundleId(), "").equals("0")) {
                holder.txtTotalMaintenancePrice.setText(CommonFunction.checkString(listPojo.getBundleTotalMainTenancePrice(), "00.00"));
                holder.txtTotalInitialPrice.setText(CommonFunction.checkString(listPojo.getBundleTotalInitialPrice(), "00.00"));
            } else {
                if (dpsFunctionFlow.getIsUnitBasedService(listPojo.getServiceSysName()).equals("true")) {
                    holder.txtTotalInitialPrice.setText(listPojo.getFinalUnitBasedInitialPrice());
                    holder.txtTotalMaintenancePrice.setText(listPojo.getFinalUnitBasedMaintPrice());
                } else {
                    holder.txtTotalInitialPrice.setText(listPojo.getInitialPrice());
                    holder.txtTotalMaintenancePrice.setText(listPojo.getMaintenancePrice());
                }
           }

            CalculateBillingFrequencyPrice(listPojo, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
            mClickListener.onEdittxtClick_parameter(position, 0, "", "", "", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "only_totalvalueset");
        }

        // A recycled holder may still hold parameter rows from another item, so all of them are
        // cleared and rebuilt on every bind.
        holder.layoutServicePricingParameter.removeAllViews();
        int rowIndex0 = 0;
        // Running sums of the parameters' final initial and maintenance prices, used when the last
        // parameter row is reached.
        double holdtotalinit_parser = 0, holdtotalmaint_parser = 0;
        for (final SoldServiceStandard_PricingParamDTO soldServiceStandard_pricingParamDTO : additionalParameterPriceDcs_arrayList) {

            // Each parameter gets its own inflated row, with inputs for unit count, unit type,
            // per-unit prices and row totals.
            final View rowView = LayoutInflater.from(context).inflate(R.layout.salesnew_third_adapter_standard_parameterbased, null);

            TextView txtFieldName = (TextView) rowView.findViewById(R.id.txtFieldName_pricingParameter_threeStd);

            EditText edtUnitPrice = (EditText) rowView.findViewById(R.id.txtParameterUnit_threeStd);
            edtUnitPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

            EditText edtUnitType = (EditText) rowView.findViewById(R.id.txtParameterUnitType_threeStd);

            EditText edtInitialPrice_parameter = (EditText) rowView.findViewById(R.id.edtInitailPrice_parameter_threeStd);
            edtInitialPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

            EditText edtMaintPrice_parameter = (EditText) rowView.findViewById(R.id.edtMaintPrice_parameter_threeStd);
            edtMaintPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

            EditText edtTotalInitialPrice_parameter = (EditText) rowView.findViewById(R.id.edtTotalInitailPrice_parameter_threeStd);
            // The two total fields of a parameter row take a wider InputFilterDecimal than its
            // unit and per-unit price fields.
            edtTotalInitialPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(9, 2)});

            EditText edtTotalMaintPrice_parameter = (EditText) rowView.findViewById(R.id.edtTotalMaintPrice_parameter_threeStd);
            edtTotalMaintPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(9, 2)});

            // A Complete lead, whatever its stage, disables the count, unit type and both total
            // fields of every parameter row. The per-unit price fields are left as they are.
            if (leadStatus.equalsIgnoreCase("Complete")) {
                edtUnitPrice.setEnabled(false);
                edtUnitType.setEnabled(false);
                edtTotalInitialPrice_parameter.setEnabled(false);
                edtTotalMaintPrice_parameter.setEnabled(false);
            }
            // Every field of the parameter row is filled from the parsed entry as stored; the
            // focus checks in the watchers keep these writes from counting as edits.
            txtFieldName.setText(soldServiceStandard_pricingParamDTO.getAdditionalParameterName());
            edtUnitType.setText(soldServiceStandard_pricingParamDTO.getUnitName());
            edtInitialPrice_parameter.setText(soldServiceStandard_pricingParamDTO.getInitialUnitPrice());
            edtMaintPrice_parameter.setText(soldServiceStandard_pricingParamDTO.getMaintUnitPrice());
            edtUnitPrice.setText(soldServiceStandard_pricingParamDTO.getUnit());
            edtTotalInitialPrice_parameter.setText(soldServiceStandard_pricingParamDTO.getFinalInitialUnitPrice());
            edtTotalMaintPrice_parameter.setText(soldServiceStandard_pricingParamDTO.getFinalMaintUnitPrice());

            holder.layoutServicePricingParameter.addView(rowView);

            // Tag holds: adapter position, parameter row index, parameter container
            ArrayList tagList = new ArrayList();

            // The three editable fields of a row share the same list, so each of their watchers
            // can read back the item position and the parameter index.
            tagList.add(position);
            tagList.add(rowIndex0);
            tagList.add(holder.layoutServicePricingParameter);
            edtUnitPrice.setTag(tagList);
            edtTotalInitialPrice_parameter.setTag(tagList);
            edtTotalMaintPrice_parameter.setTag(tagList);


            // A missing final price adds 0, since "00.00" is used in its place.
            holdtotalinit_parser = holdtotalinit_parser + Double.valueOf(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getFinalInitialUnitPrice(), "00.00"));
            holdtotalmaint_parser = holdtotalmaint_parser + Double.valueOf(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getFinalMaintUnitPrice(), "00.00"));

            // On the last parameter row, the totals become the parameter sums plus the item's own
            // price (final unit-based for unit-based services). For example, parameter totals of
            // 30 and 20 plus an initial price of 100 give 150.00. The totals are then reported
            // with the tag "only_totalvalueset".
            if (rowIndex0 == additionalParameterPriceDcs_arrayList.size() - 1) {

                holder.layoutTotalPrice.setVisibility(View.VISIBLE);
                double initprice, maintprice;

                if (dpsFunctionFlow.getIsUnitBasedService(listPojo.getServiceSysName()).equals("true")) {
                    initprice = Double.parseDouble(CommonFunction.checkString(listPojo.getFinalUnitBasedInitialPrice(), "00.00"));
                    maintprice = Double.parseDouble(CommonFunction.checkString(listPojo.getFinalUnitBasedMaintPrice(), "00.00"));
                } else {
                    initprice = Double.parseDouble(CommonFunction.checkString(listPojo.getInitialPrice(), "00.00"));
                    maintprice = Double.parseDouble(CommonFunction.checkString(listPojo.getMaintenancePrice(), "00.00"));
                }

                holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string((holdtotalinit_parser + initprice), 2));
                holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string((holdtotalmaint_parser + maintprice), 2));

                CalculateBillingFrequencyPrice(listPojo, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                mClickListener.onEdittxtClick_parameter(position, 0, "", "", "", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "only_totalvalueset");
            }

            final SoldServiceStandardDTO finalListPojo = listPojo;
            edtUnitPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Runs only while the count field has focus. It detaches itself from both
                    // total fields before writing them, so the writes do not re-enter it.
                    if (edtUnitPrice.hasFocus() == true) {
                        edtTotalInitialPrice_parameter.removeTextChangedListener(this);
                        edtTotalMaintPrice_parameter.removeTextChangedListener(this);
                        ArrayList tagList = (ArrayList) edtUnitPrice.getTag();
                        int rowPosition = (int) tagList.get(0);
                        int rowIndex = (int) tagList.get(1);


                        if (s.length() > 0) {
                            // Only a positive count recalculates. A zero count changes nothing,
                            // though the watcher is still reattached.
                            if (Double.valueOf(CommonFunction.checkString(s.toString(), "0")) > 0) {

                                // The row's totals are read from the fields before they are
                                // overwritten, because they are the amounts the running totals
                                // must drop.
                                double hold_unitbased_parameterinitialtotal = Double.valueOf(CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(edtTotalInitialPrice_parameter.getText().toString(), "00.00"))), 2));
                                double hold_unitbased_parametermaintotaltotal = Double.valueOf(CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(edtTotalMaintPrice_parameter.getText().toString(), "00.00"))), 2));

                                // New initial amount = per-unit initial price rounded to two
                                // places × count. For example, 5 × 4 = 20.
                                double initbaseprice = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getInitialUnitPrice(), "00.00")), 2)) * (Double.parseDouble(CommonFunction.checkString(s.toString(), "00.00")));

                                // The initial amount never goes below the parameter's minimum
                                // price. With a minimum of 25, a computed 20 becomes 25.00 both in
                                // the field and in the running total.
                                if (initbaseprice < Double.valueOf(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getMinimumPrice(), "00.00"))) {
                                    edtTotalInitialPrice_parameter.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getMinimumPrice(), "00.00")), 2));
                                    initbaseprice = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getMinimumPrice(), "00.00")), 2));// store the minimum price
                                } else {
                                    edtTotalInitialPrice_parameter.setText("" + (CommonFunction.round_string(initbaseprice, 2)));
                                }

                                // The maintenance amount is per-unit maintenance price × count,
                                // with no minimum applied.
                                String maintbaseprice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getMaintUnitPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(s.toString(), "00.00")), 2);
                                edtTotalMaintPrice_parameter.setText(CommonFunction.checkString(CommonFunction.round_string(Double.parseDouble(maintbaseprice), 2), "00.00"));

                                // Each running total swaps the row's old amount for the new one.
                                // For example, an initial total of 150 with an old amount of 30
                                // and a new one of 25 becomes 145.00.
                                double hold_initTotalPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00")), 2));
                                double hold_maintTotalPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));
                                holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string(((hold_initTotalPrice - hold_unitbased_parameterinitialtotal) + Double.valueOf(initbaseprice)), 2));
                                holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string(((hold_maintTotalPrice - hold_unitbased_parametermaintotaltotal) + Double.valueOf(maintbaseprice)), 2));

                                CalculateBillingFrequencyPrice(finalListPojo, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                                // Reports the item position, the parameter index, the count and
                                // both new row totals, tagged "parameter_unit".
                                mClickListener.onEdittxtClick_parameter(rowPosition, rowIndex, s.toString(), edtTotalInitialPrice_parameter.getText().toString(), edtTotalMaintPrice_parameter.getText().toString(), holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_unit");

                            }
                        } else {

                            // An empty count removes both row amounts from the running totals,
                            // zeroes the row fields and reports zeros.
                            double hold_unitbased_parameterinitialtotal = Double.valueOf(CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(edtTotalInitialPrice_parameter.getText().toString(), "00.00"))), 2));
                            double hold_unitbased_parametermaintotaltotal = Double.valueOf(CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(edtTotalMaintPrice_parameter.getText().toString(), "00.00"))), 2));

                            double hold_initTotalPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00")), 2));
                            double hold_maintTotalPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));


                            edtTotalInitialPrice_parameter.setText("00.00");
                            edtTotalMaintPrice_parameter.setText("00.00");

                            holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string((hold_initTotalPrice - hold_unitbased_parameterinitialtotal), 2));
                            holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string((hold_maintTotalPrice - hold_unitbased_parametermaintotaltotal), 2));

                            CalculateBillingFrequencyPrice(finalListPojo, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                            mClickListener.onEdittxtClick_parameter(rowPosition, rowIndex, "0", "0", "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_unit");

                        }
                        edtTotalInitialPrice_parameter.addTextChangedListener(this);
                        edtTotalMaintPrice_parameter.addTextChangedListener(this);

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtTotalInitialPrice_parameter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs only while the total field itself has focus. The stored JSON is parsed
                    // again on each change so the row's previous amount can be read by its index.
                    if (edtTotalInitialPrice_parameter.hasFocus() == true) {

                        ArrayList tagList = (ArrayList) edtTotalInitialPrice_parameter.getTag();
                        int rowPosition = (int) tagList.get(0);
                        int rowIndex = (int) tagList.get(1);

                        Gson gson;
                        List<SoldServiceStandard_PricingParamDTO> pricing_list;
                        gson = new Gson();
                        pricing_list = gson.fromJson(finalListPojo.getAdditionalParameterPriceDcs(), new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                        }.getType());

                        if (s.length() > 0) {
                            // Only a positive total is applied; zero is ignored.
                            if (Double.valueOf(CommonFunction.checkString(s.toString(), "00.00")) > 0) {

                                // The old amount comes from the stored JSON, not from the field,
                                // because the field already shows the new text. For example, a
                                // running total of 150 with a stored 30 and a typed 40 becomes
                                // 160.00.
                                double hold_unitbased_parameterinitialtotal = Double.valueOf(CommonFunction.checkString(pricing_list.get(rowIndex).getFinalInitialUnitPrice(), "00.00"));
                                double hold_initTotalPrice = Double.valueOf(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00"));


                                holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string(((hold_initTotalPrice - hold_unitbased_parameterinitialtotal) + (Double.valueOf(CommonFunction.checkString(s.toString(), "00.00")))), 2));
                                mClickListener.onEdittxtClick_parameter(rowPosition, rowIndex, "0", edtTotalInitialPrice_parameter.getText().toString(), "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_total_initial");
                            }

                        } else {
                            // An empty total removes the row's stored initial amount from the
                            // running total and reports zeros, tagged "parameter_total_initial".
                            double hold_unitbased_parameterinitialtotal = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(pricing_list.get(rowIndex).getFinalInitialUnitPrice(), "00.00")), 2));
                            double hold_initTotalPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00")), 2));

                            holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string((hold_initTotalPrice - hold_unitbased_parameterinitialtotal), 2));
                            mClickListener.onEdittxtClick_parameter(rowPosition, rowIndex, "0", "0", "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_total_initial");
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            final SoldServiceStandardDTO finalListPojo2 = listPojo;
            edtTotalMaintPrice_parameter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Works like the initial total watcher but for maintenance, and it also
                    // refreshes the billing line, because recurring bills are based on the
                    // maintenance total.
                    if (edtTotalMaintPrice_parameter.hasFocus() == true) {

                        ArrayList tagList = (ArrayList) edtTotalMaintPrice_parameter.getTag();
                        int rowPosition = (int) tagList.get(0);
                        int rowIndex = (int) tagList.get(1);

                        Gson gson;
                        List<SoldServiceStandard_PricingParamDTO> pricing_list;
                        gson = new Gson();
                        pricing_list = gson.fromJson(finalListPojo2.getAdditionalParameterPriceDcs(), new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                        }.getType());


                        if (s.length() > 0) {
                            if (Double.valueOf(CommonFunction.checkString(s.toString(), "00.00")) > 0) {

                                // Running maintenance total = displayed total − stored final
                                // maintenance amount + typed amount, with both values rounded to
                                // two places first.
                                double hold_unitbased_parameterinitialtotal = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(pricing_list.get(rowIndex).getFinalMaintUnitPrice(), "00.00")), 2));
                                double hold_initTotalPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));

                                holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string(((hold_initTotalPrice - hold_unitbased_parameterinitialtotal) + (Double.valueOf(CommonFunction.checkString(s.toString(), "00.00")))), 2));

                                CalculateBillingFrequencyPrice(finalListPojo2, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);

                                mClickListener.onEdittxtClick_parameter(rowPosition, rowIndex, "0", "0", edtTotalMaintPrice_parameter.getText().toString(), holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_total_maint");

                            }
                        } else {
                            // An empty maintenance total drops the row's stored amount, recomputes
                            // the billing line and reports zeros, tagged "parameter_total_maint".
                            double hold_unitbased_parameterinitialtotal = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(pricing_list.get(rowIndex).getFinalMaintUnitPrice(), "00.00")), 2));
                            double hold_initTotalPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));

                            holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string((hold_initTotalPrice - hold_unitbased_parameterinitialtotal), 2));
                            CalculateBillingFrequencyPrice(finalListPojo2, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);

                            mClickListener.onEdittxtClick_parameter(rowPosition, rowIndex, "0", "0", "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_total_maint");

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Keeps the row index in step with the list, so the tags and the last-row check refer
            // to the right entry.
            rowIndex0 += 1;
        }
        // Runs after every bind, whether or not there are parameters, so the billing line matches
        // the totals as they stand at the end.
        CalculateBillingFrequencyPrice(listPojo, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);

    }


    // Spreads the yearly price over the billing frequency and stores the per-bill amount
    private void CalculateBillingFrequencyPrice(SoldServiceStandardDTO listPojo, String initialPrice, String maintPrice, TextView txtBillFrequency) {
        // Both frequency lookups go to the master frequency table; a lookup that finds nothing
        // gives "0", which parses to 0.
        int holdfrequency, holdAgreementFrequency_real;
        double holdinital_price = 0, amount;

        double holdmain_price = 0;
        holdfrequency = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", listPojo.getFrequencySysName()), "0"));

        holdAgreementFrequency_real = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", listPojo.getBillingFrequencySysName()), "0"));

        // A total that does not parse leaves its price at 0, so the amount falls back to zero
        // rather than throwing.
        try {
            holdinital_price = Double.valueOf(CommonFunction.checkString(initialPrice, "00.00"));
        } catch (NumberFormatException e) {
        }
        try {
            holdmain_price = Double.valueOf(CommonFunction.checkString(maintPrice, "00.00"));
        } catch (NumberFormatException e) {
        }

        // One-time and yearly services bill from the initial total; every other frequency bills
        // from the maintenance total. For example, a service count of 12, a billing count of 4 and
        // a maintenance total of 50 give 12 × 50 / 4 = 150.
        if (!listPojo.getFrequencySysName().equalsIgnoreCase("OneTime")) {
            if (listPojo.getFrequencySysName().equalsIgnoreCase("Yearly")) {
                amount = (holdfrequency * (holdinital_price)) / holdAgreementFrequency_real;
            } else {
                // When the MaintenancePriceCalculationUsing preference is set, one occurrence is
                // left out of the maintenance total: (12 − 1) × 50 / 4 = 137.5.
                if (PreferenceConnector.readBoolean(context, "MaintenancePriceCalculationUsing", false)) {
                    amount = ((holdfrequency - 1) * (holdmain_price)) / holdAgreementFrequency_real;
                } else {
                    amount = (holdfrequency * (holdmain_price)) / holdAgreementFrequency_real;
                }

            }

        } else {
            amount = (holdfrequency * (holdinital_price)) / holdAgreementFrequency_real;
        }


        // The amount is logged under the tag "Infinity" before the check below.
        Log.e("Infinity", String.valueOf(amount));
        // A billing count of 0 with a positive price makes the double division give Infinity. The
        // check skips that case, so neither the label nor the stored value changes.
        if (!String.valueOf(amount).equalsIgnoreCase("Infinity")) {
            // The label reads "$" plus the amount rounded to two places, "/", and the billing
            // frequency name. The same rounded amount is stored for this lead and service.
            txtBillFrequency.setText("$" + CommonFunction.round_string(amount, 2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", listPojo.getBillingFrequencySysName()));
            dpsFunctionFlow.update_BillingFrequencyPrice(CommonFunction.round_string(amount, 2), listPojo.getLeadId(), listPojo.getServiceSysName());
        }
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }


    /**
     * Static helper that hides the soft keyboard for the window the given view belongs to.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                view.getApplicationWindowToken(), 0);
    }

    /**
     * Callbacks through which the hosting screen receives every row event.
     */
    public interface BtnClickListener {
        void onDeleteBtnClick(int position);

        void onEditBtnClick(int position);

        void onCheckedBtnClick(int position, boolean status);

        /**
         * Row-field edits. After the position come the typed value (for "discount" edits, the
         * amount), the percentage text, two EditTexts (the unit field takes the first slot for
         * "unit"), the two running totals, and a tag: "maint_price", "initial_price", "discount"
         * or "unit".
         */
        void onEdittxtClick(int position, String unit, String discount_percentage, EditText txtDiscount, EditText edtDiscount_percent, String totalinit, String totalmaint, String priceupdate);

        /**
         * Parameter-row edits and total refreshes. After the position come the parameter index,
         * the count, the row's initial and maintenance totals, the running totals, and a tag:
         * "parameter_unit", "parameter_total_initial", "parameter_total_maint" or
         * "only_totalvalueset". The refresh uses index 0 and empty strings.
         */
        void onEdittxtClick_parameter(int position, int sub_position, String unit, String initial_total, String maint_total, String totalinit_main, String totalmaint_main, String priceupdate);

        void onEdittxtFocus(int position);

        void onbtn_click_addon(int position);

    }


    /**
     * Holds one row's views together with the two watchers that binding must detach before it
     * attaches new ones.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtService, txtFrequency, txtBillFrequency, txtTotalInitialPrice, txtTotalMaintenancePrice, isSoldBundle, text_initial, text_final_initial;
        private EditText txtInitialPrice, txtDiscount, edtDiscount_percent, txtMaintenancePrice, txtUnit;
        private CheckBox isSold;
        private AppCompatButton deleteBtn, editBtn_threeStd;
        private TableRow tblrowUnit, tblFinalUnitInitialPrice, tblFinalUnitMaintPrice, tblrowDiscount, tblFinalInitialPrice, tblFinalMaintPrice, tbl_maintainanceprice;
        private TextView txtFinalUnitBase_initialPrice, txtFinalUnitBase_maintPrice, txtFinal_initialPrice, txtFinal_maintPrice;
        private LinearLayout layoutTotalPrice, bundleHeader, MaintainHeader, bundleSubHeader, layoutServiceSoldHeader, layoutServicePricingParameter;
        private ImageView addplusicon;
        private AppCompatImageView deleteBundleImg;
        /**
         * The watchers last attached to the maintenance and initial price fields, kept so that the
         * next bind can remove them.
         */
        private TextWatcher maintenancePriceWatcher, initialPriceWatcher;

        public MyViewHolder(View view) {
            super(view);
            txtFinal_initialPrice = (TextView) view.findViewById(R.id.txtFinal_initialPrice);
            txtFinal_maintPrice = (TextView) view.findViewById(R.id.txtFinal_maintPrice);
            tblFinalInitialPrice = (TableRow) view.findViewById(R.id.tblFinalInitialPrice);
            tblFinalMaintPrice = (TableRow) view.findViewById(R.id.tblFinalMaintPrice);
            tbl_maintainanceprice = (TableRow) view.findViewById(R.id.tbl_maintainanceprice);
            txtService = (TextView) view.findViewById(R.id.txtService_threeStd);
            txtFrequency = (TextView) view.findViewById(R.id.txtFrequency_threeStd);
            txtBillFrequency = (TextView) view.findViewById(R.id.txtBillFrequency_threeStd);
            txtInitialPrice = (EditText) view.findViewById(R.id.txtInitialPrice_threeStd);
            // InputFilterDecimal limits the price, discount, percentage and unit fields; the row's
            // running totals are plain TextViews with no filter.
            txtInitialPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtDiscount = (EditText) view.findViewById(R.id.edtDiscount_threeStd);
            txtDiscount.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

            edtDiscount_percent = (EditText) view.findViewById(R.id.edtDiscount_percent_threeStd);
            edtDiscount_percent.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

            txtMaintenancePrice = (EditText) view.findViewById(R.id.txtMaintenancePrice_threeStd);
            txtMaintenancePrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            isSold = (CheckBox) view.findViewById(R.id.isSold_threeStd);

            deleteBtn = (AppCompatButton) view.findViewById(R.id.deleteBtn_threeStd);
            editBtn_threeStd = (AppCompatButton) view.findViewById(R.id.editBtn_threeStd);
            tblrowUnit = (TableRow) view.findViewById(R.id.tblrowUnit);
            tblFinalUnitInitialPrice = (TableRow) view.findViewById(R.id.tblFinalUnitInitialPrice);
            tblFinalUnitMaintPrice = (TableRow) view.findViewById(R.id.tblFinalUnitMaintPrice);
            tblrowDiscount = (TableRow) view.findViewById(R.id.tblrowDiscount);
            txtUnit = (EditText) view.findViewById(R.id.txtUnit_threeStd);
            txtUnit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtFinalUnitBase_initialPrice = (TextView) view.findViewById(R.id.txtFinalUnitBase_initialPrice);
            // The final unit-based displays also get a decimal filter, though the adapter sets
            // their text itself.
            txtFinalUnitBase_initialPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtFinalUnitBase_maintPrice = (TextView) view.findViewById(R.id.txtFinalUnitBase_maintPrice);
            txtFinalUnitBase_maintPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            // Each new holder replaces the adapter's shared DpsFunctionFlow, built from the
            // adapter's context, which all rows then use.
            dpsFunctionFlow = new DpsFunctionFlow(context);
            txtTotalInitialPrice = (TextView) view.findViewById(R.id.txtTotalInitialPrice_threeStd);
            txtTotalMaintenancePrice = (TextView) view.findViewById(R.id.txtTotalMaintenancePrice_threeStd);
            layoutTotalPrice = (LinearLayout) view.findViewById(R.id.layoutTotalPrice_threeStd);
            bundleHeader = (LinearLayout) view.findViewById(R.id.bundleHeader_threeStd);
            MaintainHeader = (LinearLayout) view.findViewById(R.id.MaintainHeader_threeStd);
            bundleSubHeader = (LinearLayout) view.findViewById(R.id.bundleSubHeader_threeStd);
            layoutServiceSoldHeader = (LinearLayout) view.findViewById(R.id.layoutServiceSoldHeader_threeStd);
            isSoldBundle = (TextView) view.findViewById(R.id.isSoldBundle_threeStd);
            deleteBundleImg = (AppCompatImageView) view.findViewById(R.id.deleteBundleImg_threeStd);

            layoutServicePricingParameter = (LinearLayout) view.findViewById(R.id.layoutServicePricingParameter_adapter);
            addplusicon = (ImageView) view.findViewById(R.id.addplusicon);

            text_initial = (TextView) view.findViewById(R.id.text_initial);
            text_final_initial = (TextView) view.findViewById(R.id.text_final_initial);
        }
    }

    /**
     * Input filter that checks the field's text as it stands before the edit, not the text that
     * would result. Returning "" drops the inserted characters; returning null accepts them
     * unchanged.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // The pattern accepts up to digitsBeforeZero − 1 digits, optionally followed by a
            // point and up to digitsAfterZero − 1 digits, an empty text, or a lone point. For
            // example, arguments (6, 2) allow text such as "12345.6".
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }
}
