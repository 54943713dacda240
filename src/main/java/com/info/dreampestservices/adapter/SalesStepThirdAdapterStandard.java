/*
 * Binds each sold standard service of a sales step to a card showing its name, frequency, prices,
 * discount, unit and any extra pricing-parameter rows, and keeps the card's total initial price,
 * total maintenance price and billing-frequency price in step as the user edits. Text watchers on
 * the editable fields take the model's stored amount out of the shown total, put the typed amount
 * in, and report the new figures to the host through BtnClickListener. They never call setters on
 * the models. The shared DpsFunctionFlow, created when a view holder is built, supplies service
 * and bundle names, the unit-based flag and frequency lookups. CalculateBillingFrequencyPrice
 * shows each billing price and writes it back through that helper.
 */
package com.info.dreampestservices.adapter;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter over SoldServiceStandardDTO rows. Each bind reads the model, fills one card, attaches
 * watchers and click handlers that capture that model and position, and builds the card's
 * pricing-parameter rows from the model's JSON.
 */
public class SalesStepThirdAdapterStandard extends RecyclerView.Adapter<SalesStepThirdAdapterStandard.MyViewHolder> {

    /**
     * Rows shown, one card per entry. It is read by position in onBindViewHolder and counted by
     * getItemCount. The reference is stored, not copied, so later changes the host makes to this
     * list are what the adapter sees.
     */
    private List<SoldServiceStandardDTO> DataList;
    private Context context;
    /**
     * Assigned in the MyViewHolder constructor, not in either adapter constructor. Holders are
     * created before any bind, so onBindViewHolder and CalculateBillingFrequencyPrice find it set.
     */
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Unboxed in onBindViewHolder, so it must not be null. True shows the stored discount
     * percentage and amount; false shows 0 and 00.00.
     */
    private Boolean isCoupon;
    /**
     * Both are compared with equalsIgnoreCase during binding, so neither may be null. "Complete"
     * together with "Won" locks the whole card; "Complete" alone locks the editable parameter-row
     * fields.
     */
    private String leadStatus, leadstagesysname;
    /**
     * Host callbacks. The click and focus handlers check it for null, but the text watchers and
     * the bind-time total reports call it directly, so it must be non-null whenever those paths
     * run.
     */
    private BtnClickListener mClickListener = null;

    /**
     * Stores the values the bind path reads; nothing is computed or looked up here.
     */
    public SalesStepThirdAdapterStandard(Context context, List<SoldServiceStandardDTO> DataList
            , Boolean isCoupon, String leadStatus, String leadstagesysname, BtnClickListener btnClickListener) {
        this.DataList = DataList;
        this.leadStatus = leadStatus;
        this.leadstagesysname = leadstagesysname;
        this.mClickListener = btnClickListener;
        this.context = context;
        this.isCoupon = isCoupon;
    }

    /**
     * Sets only the data list; context, coupon flag, lead status, stage name and listener keep
     * their default values.
     */
    public SalesStepThirdAdapterStandard(List<SoldServiceStandardDTO> DataList) {
        this.DataList = DataList;
    }

    /**
     * Inflates one card per holder with attachToRoot false, because the RecyclerView attaches the
     * item view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_third_adapter_standard, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Fills the card in a fixed order: names, base prices, unit block, discount, text watchers,
     * lock state, click handlers, header visibility, bundle totals, then the pricing-parameter
     * rows. The last-row step of the parameter loop overwrites the totals set earlier, and a final
     * billing refresh closes the bind.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SoldServiceStandardDTO model = DataList.get(position);
        // One-element arrays so the loop below can add to running sums; they collect every
        // parameter row's final initial and maintenance price, and the last row adds them to the
        // service price.
        final double[] totalAdditionalPricingParameterInitialPrice = {0.00};
        final double[] totalAdditionalPricingParameterMaintPrice = {0.00};

        Log.e("", "" + dpsFunctionFlow.getServiceName(model.getServiceSysName() + ": " + model.getServicePackageName()));

        holder.txtFrequency.setText(model.getServiceFrequency());
        // A bundle id that is neither empty nor "0" marks a bundled service. For example, an id of
        // "7" takes this branch: the package name is left out, the sold header is hidden and the
        // bundle name goes on the bundle checkbox. An id of "0" takes the else branch.
        if (!CommonFunction.checkString(model.getBundleId(), "").equals("") &&
                !CommonFunction.checkString(model.getBundleId(), "").equals("0")) {
            holder.txtService.setText(dpsFunctionFlow.getServiceName(model.getServiceSysName()));
            holder.layoutServiceSoldHeader.setVisibility(View.GONE);
            holder.isSoldBundle.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(model.getBundleId())));
        } else {
            if (CommonFunction.checkString(model.getServicePackageName(), "").equals("")) {
                holder.txtService.setText(dpsFunctionFlow.getServiceName(model.getServiceSysName()));
            } else {
                // The service name and package are joined with ": ", and the bundle-name lookup
                // for the id is appended straight after with no separator.
                holder.txtService.setText(dpsFunctionFlow.getServiceName(model.getServiceSysName())
                        + ": " + CommonFunction.removenull(model.getServicePackageName())
                        + dpsFunctionFlow.getBundleName(CommonFunction.removenull(model.getBundleId())));
            }
            holder.layoutServiceSoldHeader.setVisibility(View.VISIBLE);
            holder.isSoldBundle.setText("");
        }
        // Only the literal "true" marks TBD. The raw price strings reach Double.valueOf without a
        // default, so a null price throws NullPointerException and a non-numeric one throws
        // NumberFormatException here.
        if (CommonFunction.checkStringisNull(model.getIsTBD(), "").equals("true")) {
            // For TBD service a price of zero or less is shown as TBD
            if (Double.valueOf(model.getInitialPrice()) <= 0) {
                holder.txtInitialPrice.setText("TBD");
            } else {
                holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(model.getInitialPrice(), "00.00")), 2));
            }
            if (Double.valueOf(model.getMaintenancePrice()) <= 0) {
                holder.txtMaintenancePrice.setText("TBD");
            } else {
                holder.txtMaintenancePrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(model.getMaintenancePrice(), "00.00")), 2));
            }

            // Both TBD and non-TBD branches leave the discount amount and percentage fields
            // disabled.
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        } else {
            // In the non-TBD branch a zero price is shown as a number, not as TBD.
            holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(model.getInitialPrice(), "00.00")), 2));
            holder.txtMaintenancePrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(model.getMaintenancePrice(), "00.00")), 2));
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        }
        // For unit based pricing
        if (dpsFunctionFlow.getIsUnitBasedService(model.getServiceSysName()).equals("true")) {
            // Unit-based services show the model's final unit-based prices with a "$ " prefix. The
            // unit row is hidden for bundled services, so their unit field is not shown.
            holder.tblFinalUnitInitialPrice.setVisibility(View.VISIBLE);
            holder.tblFinalUnitMaintPrice.setVisibility(View.VISIBLE);

            if (!CommonFunction.checkString(model.getBundleId(), "").equals("") &&
                    !CommonFunction.checkString(model.getBundleId(), "").equals("0")) {
                holder.tblrowUnit.setVisibility(View.GONE);
            } else {
                holder.tblrowUnit.setVisibility(View.VISIBLE);
            }

            holder.txtFinalUnitBase_initialPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(model.getFinalUnitBasedInitialPrice()
                    , "00.00")), 2));
            holder.txtFinalUnitBase_maintPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(model.getFinalUnitBasedMaintPrice()
                    , "00.00")), 2));
            holder.txtUnit.setText(model.getUnit());
        } else {
            // Plain services hide all three unit rows.
            holder.tblFinalUnitInitialPrice.setVisibility(View.GONE);
            holder.tblFinalUnitMaintPrice.setVisibility(View.GONE);
            holder.tblrowUnit.setVisibility(View.GONE);
        }

        // Shows the stored discount amount first; the coupon branch below sets it again, and the
        // non-coupon branch replaces it with 00.00.
        holder.txtDiscount.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(model.getDiscount(), "00.00")), 2) + "");

        // The coupon branch changes only the displayed values: the stored percentage and amount
        // are shown, and the amount field is disabled again. The TBD check inside it repeats that
        // same disable.
        if (isCoupon) {
            holder.edtDiscount_percent.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(model.getDiscountPercentage(), "0")), 2) + "");
            holder.txtDiscount.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(model.getDiscount(), "00.00")), 2) + "");
            holder.txtDiscount.setEnabled(false);
            if (CommonFunction.checkStringisNull(model.getIsTBD(), "").equals("true")) {
                holder.txtDiscount.setEnabled(false);
            }
        } else {
            // Without coupons both discount fields show zero and are disabled.
            holder.edtDiscount_percent.setText("0");
            holder.txtDiscount.setText("00.00");
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        }

        // Use for Maintainace price change event will calculate total price
        holder.txtMaintenancePrice.setTag(position);
        // Works only while this field has focus, so setText calls made during binding or by other
        // watchers do not trigger it. Each change rebuilds the maintenance total, refreshes the
        // billing text, and reports the typed value with the "maint_price" tag.
        holder.txtMaintenancePrice.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (holder.txtMaintenancePrice.hasFocus()) {
                    if (s.length() > 0) {
                        try {
                            // For unit-based services the typed value is a per-unit price. With
                            // unit 3 and a typed 20, the final maintenance label shows the product
                            // 60. The total becomes total - stored final maintenance + 60, for
                            // example 200 - 45 + 60 = 215.0.
                            if (dpsFunctionFlow.getIsUnitBasedService(model.getServiceSysName()).equals("true")) {
                                String finalUnitBasedMaintPrice = CommonFunction.round_string(
                                        Double.parseDouble(CommonFunction.checkString(model.getUnit(), "00.00"))
                                                * Double.valueOf(s.toString()), 2);
                                holder.txtFinalUnitBase_maintPrice.setText("$ " + finalUnitBasedMaintPrice);

                                // get existing total maintInitial price and subtract unit based maint price to selected service maint price and add with textbox value
                                double finalUnitBasedMaintPrice_value = Double.valueOf(model.getFinalUnitBasedMaintPrice());
                                double finalTotalMaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                holder.txtTotalMaintenancePrice.setText((finalTotalMaintPrice - finalUnitBasedMaintPrice_value)
                                        + Double.valueOf(finalUnitBasedMaintPrice) + "");
                            } else {
                                // get existing total maintInitial price and subtract initial price to selected service maint price and add with textbox value
                                double existingMaintPrice = Double.valueOf(model.getMaintenancePrice());
                                double finalTotalMaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                holder.txtTotalMaintenancePrice.setText((finalTotalMaintPrice - existingMaintPrice) + Double.valueOf(s.toString()) + "");
                            }
                            CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                            mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(),
                                    holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "maint_price");
                        } catch (NumberFormatException e) {
                            // Text that Double.valueOf rejects clears the field. Because the field
                            // still has focus, that clearing re-enters this watcher with empty
                            // text and takes the else branch.
                            holder.txtMaintenancePrice.setText("");
                        }
                    } else {
                        // Emptying the field removes the stored maintenance price from the total,
                        // for example 115.0 - 40 = 75.0. It then refreshes billing and reports an
                        // empty value.
                        holder.txtFinalUnitBase_maintPrice.setText("00.00");
                        // get existing total maintInitial price and subtract initial price to selected service maint price and add with textbox value
                        double existingMaintPrice = Double.valueOf(model.getMaintenancePrice());
                        double finalTotalMaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                        holder.txtTotalMaintenancePrice.setText((finalTotalMaintPrice - existingMaintPrice) + "");
                        CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                        mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(),
                                holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "maint_price");
                    }
                }
            }
        });

        // Use for Initial price change event will calculate total price and maintenance price
        holder.txtInitialPrice.setTag(position);
        // Works only while the field has focus. It rebuilds the initial total and recomputes the
        // discount percentage from the model's stored discount amount, then reports with the
        // "initial_price" tag. It does not refresh the billing text.
        holder.txtInitialPrice.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (holder.txtInitialPrice.hasFocus()) {
                    holder.edtDiscount_percent.removeTextChangedListener(this);
                    holder.txtDiscount.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        try {
                            // Here re calculate discount percentage based on discount
                            if (dpsFunctionFlow.getIsUnitBasedService(model.getServiceSysName()).equals("true")) {
                                // set finalBasedinitial price  = unit * initial price
                                String finalUnitBasedInitialPrice = CommonFunction.round_string(
                                        Double.parseDouble(CommonFunction.checkString(model.getUnit(), "00.00"))
                                                * Double.valueOf(s.toString()), 2);
                                // For unit-based services the percentage divides the stored
                                // discount by unit × typed price. For example, a discount of 30,
                                // unit 3 and a typed 50 give 30 / 150 × 100 = 20.
                                holder.txtFinalUnitBase_initialPrice.setText("$ " + finalUnitBasedInitialPrice);
                                // re calculate discount % based on discount

                                holder.edtDiscount_percent.setText(CommonFunction.round_string(
                                        (Double.valueOf(CommonFunction.checkString(model.getDiscount(), "0"))
                                                / Double.valueOf(finalUnitBasedInitialPrice.toString())) * 100, 2) + "");
                                // get existing total initial price and subtract unit based initial price to selected service initial price and add with textbox value
                                double finalUnitBasedInitialPrice_value = Double.valueOf(CommonFunction.round_string(Double.parseDouble(model.getFinalUnitBasedInitialPrice()), 2));
                                double finalTotalInitialPrice = Double.valueOf(CommonFunction.round_string(Double.valueOf(holder.txtTotalInitialPrice.getText().toString()), 2));
                                holder.txtTotalInitialPrice.setText((finalTotalInitialPrice - finalUnitBasedInitialPrice_value)
                                        + Double.valueOf(finalUnitBasedInitialPrice) + "");
                            } else {
                                // for simple service
                                holder.edtDiscount_percent.setText(CommonFunction.round_string(
                                        (Double.valueOf(CommonFunction.checkString(model.getDiscount(), "0"))
                                                / Double.valueOf(s.toString())) * 100, 2) + "");
                                // get existing total initial price and subtract initial price to selected service initial price and add with textbox value
                                double existingInitialPrice = Double.valueOf(model.getInitialPrice());
                                double finalTotalInitialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                                // Example: a total of 500, a stored initial price of 120 and a
                                // typed 150 give 500 - 120 + 150 = 530.0.
                                holder.txtTotalInitialPrice.setText((finalTotalInitialPrice - existingInitialPrice) + Double.valueOf(s.toString()) + "");
                            }
                            mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(),
                                    holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "initial_price");
                        } catch (NumberFormatException e) {
                            // Text that Double.valueOf rejects clears the field, which re-enters
                            // this watcher through the empty branch.
                            holder.txtInitialPrice.setText("");
                        }
                    } else {
                        // Emptying the price blanks both discount fields and removes the stored
                        // initial price from the total before reporting.
                        holder.txtDiscount.setText("");
                        holder.edtDiscount_percent.setText("");
                        // get existing total initial price and subtract initial price to selected service initial price and add with textbox value
                        double existingInitialPrice = Double.valueOf(model.getInitialPrice());
                        double finalTotalInitialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                        holder.txtTotalInitialPrice.setText((finalTotalInitialPrice - existingInitialPrice) + "");
                        mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(),
                                holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "initial_price");
                    }
                    holder.edtDiscount_percent.addTextChangedListener(this);
                    holder.txtDiscount.addTextChangedListener(this);
                }
            }
        });

        // Use for discount price change event will calculate discount percentage
        holder.txtDiscount.setTag(position);
        // Works only while the field has focus and recomputes only the percentage from a typed
        // discount amount. For example, 12 off an initial price of 80 gives 12 / 80 × 100 = 15.
        // Unit-based services divide by the stored final unit-based price instead. Totals are left
        // alone, and the change goes to the host with the "discount" tag.
        holder.txtDiscount.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (holder.txtDiscount.hasFocus()) {
                    holder.edtDiscount_percent.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        try {
                            if (dpsFunctionFlow.getIsUnitBasedService(model.getServiceSysName()).equals("true")) {
                                holder.edtDiscount_percent.setText(CommonFunction.round_string(
                                        (Double.valueOf(s.toString())
                                                / Double.valueOf(CommonFunction.checkString(model.getFinalUnitBasedInitialPrice(), "0")))
                                                * 100, 2) + "");
                            } else {
                                holder.edtDiscount_percent.setText(CommonFunction.round_string(
                                        (Double.valueOf(s.toString())
                                                / Double.valueOf(CommonFunction.checkString(model.getInitialPrice(), "0")))
                                                * 100, 2) + "");

                            }
                            mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(),
                                    holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "discount");
                        } catch (NumberFormatException e) {
                            // An amount that does not parse blanks the percentage and leaves the
                            // typed amount in place.
                            holder.edtDiscount_percent.setText("");
                        }
                    } else {
                        // An empty amount blanks the percentage and still reports, so the host
                        // sees the cleared state.
                        holder.edtDiscount_percent.setText("");
                        mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(),
                                holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "discount");
                    }
                    holder.edtDiscount_percent.addTextChangedListener(this);
                }
            }
        });

        // Use for discount percentage price change event will calculate discount value
        holder.edtDiscount_percent.setTag(position);
        // The reverse of the discount watcher: amount = price × percent × .01, for example 80 × 15
        // × .01 = 12. Unit-based services use the stored final unit-based price. As in the
        // discount watcher, the host gets the amount as the second argument and the percentage as
        // the third.
        holder.edtDiscount_percent.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (holder.edtDiscount_percent.hasFocus()) {
                    holder.txtDiscount.removeTextChangedListener(this);

                    if (s.length() > 0) {
                        try {
                            if (dpsFunctionFlow.getIsUnitBasedService(model.getServiceSysName()).equals("true")) {
                                holder.txtDiscount.setText(CommonFunction.round_string((Double.valueOf(CommonFunction.checkString(model.getFinalUnitBasedInitialPrice(), "00.00"))
                                        * Double.valueOf(s.toString()))
                                        * .01, 2) + "");
                            } else {
                                holder.txtDiscount.setText(CommonFunction.round_string((Double.valueOf(CommonFunction.checkString(model.getInitialPrice(), "00.00"))
                                        * Double.valueOf(s.toString()))
                                        * .01, 2) + "");

                            }
                            mClickListener.onEdittxtClick(position, holder.txtDiscount.getText().toString(), s.toString(),
                                    holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "discount");
                        } catch (NumberFormatException e) {
                            holder.txtDiscount.setText("");
                        }
                    } else {
                        // An empty percentage resets the amount to 00.00 and still reports it.
                        holder.txtDiscount.setText("00.00");
                        mClickListener.onEdittxtClick(position, holder.txtDiscount.getText().toString(), s.toString(),
                                holder.txtDiscount, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "discount");
                    }

                    holder.txtDiscount.addTextChangedListener(this);
                }

            }
        });

        // Use for Unit price change event will calculate total initial and maint price
        holder.txtUnit.setTag(position);
        // For the main unit field of unit-based services. It rebuilds both final unit prices from
        // the model's per-unit prices and swaps them into the totals. Whenever this field has
        // focus it also refreshes billing and reports with the "unit" tag, passing the unit field
        // itself as the EditText argument.
        holder.txtUnit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (holder.txtUnit.hasFocus()) {
                    if (s.length() > 0) {
                        // Only a unit of 1 or more recomputes the final prices and totals. Unit 3
                        // with an initial price of 40 and a maintenance price of 15 gives 120.00
                        // and 45.00. A unit below 1 leaves them as they are, but the billing
                        // price and the callback below still run.
                        if (Double.valueOf(s.toString()) >= 1) {
                            // set finalBasedinitial price  = unit * initial price
                            String finalUnitBasedInitialPrice = CommonFunction.round_string(
                                    Double.parseDouble(CommonFunction.checkString(model.getInitialPrice(), "00.00"))
                                            * Double.parseDouble(s.toString()), 2);
                            holder.txtFinalUnitBase_initialPrice.setText("$ " + finalUnitBasedInitialPrice);
                            // re calculate Maintance price based on unit
                            String finalUnitBasedMaintPrice = CommonFunction.round_string(
                                    Double.parseDouble(CommonFunction.checkString(model.getMaintenancePrice(), "00.00"))
                                            * Double.parseDouble(s.toString()), 2);
                            holder.txtFinalUnitBase_maintPrice.setText("$ " + finalUnitBasedMaintPrice);

                            // get existing total initial price and subtract unit based initial price to selected service initial price and add with textbox value
                            double finalUnitBasedInitialPrice_value = Double.valueOf(model.getFinalUnitBasedInitialPrice());
                            double finalTotalInitialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                            holder.txtTotalInitialPrice.setText((finalTotalInitialPrice - finalUnitBasedInitialPrice_value)
                                    + Double.valueOf(finalUnitBasedInitialPrice) + "");
                            // get existing total maintInitial price and subtract unit based maint price to selected service maint price and add with textbox value
                            double finalUnitBasedMaintPrice_value = Double.valueOf(model.getFinalUnitBasedMaintPrice());
                            double finalTotalMaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                            holder.txtTotalMaintenancePrice.setText((finalTotalMaintPrice - finalUnitBasedMaintPrice_value)
                                    + Double.valueOf(finalUnitBasedMaintPrice) + "");
                        }
                    } else {
                        // Emptying the unit shows $ 00.00 for both final prices and takes both
                        // stored final prices out of the totals.
                        holder.txtFinalUnitBase_initialPrice.setText("$ 00.00");
                        holder.txtFinalUnitBase_maintPrice.setText("$ 00.00");
                        // get existing total initial price and subtract unit based initial price to selected service initial price and add with textbox value
                        double finalUnitBasedInitialPrice_value = Double.valueOf(model.getFinalUnitBasedInitialPrice());
                        double finalTotalInitialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                        holder.txtTotalInitialPrice.setText((finalTotalInitialPrice - finalUnitBasedInitialPrice_value) + "");
                        // get existing total maintInitial price and subtract unit based maint price to selected service maint price and add with textbox value
                        double finalUnitBasedMaintPrice_value = Double.valueOf(model.getFinalUnitBasedMaintPrice());
                        double finalTotalMaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                        holder.txtTotalMaintenancePrice.setText((finalTotalMaintPrice - finalUnitBasedMaintPrice_value) + "");
                    }
                    CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                    mClickListener.onEdittxtClick(position, s.toString(), "",
                            holder.txtUnit, holder.edtDiscount_percent, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "unit");
                }
            }
        });

        // The sold checkbox reflects the model's flag and carries the model as its tag; its click
        // handler below reports the new state by position.
        holder.isSold.setChecked(model.isSold());
        holder.isSold.setTag(model);

        // Complete plus Won disables every editable control and button on the card. This block
        // only disables; nothing later in binding enables these views.
        if (leadStatus.equalsIgnoreCase("Complete") &&
                leadstagesysname.equalsIgnoreCase("Won")) {
            holder.deleteBtn.setEnabled(false);
            holder.isSold.setEnabled(false);
            holder.editBtn_threeStd.setEnabled(false);
            holder.deleteBundleImg.setEnabled(false);
            holder.isSoldBundle.setEnabled(false);
            holder.txtInitialPrice.setEnabled(false);
            holder.txtMaintenancePrice.setEnabled(false);
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
            holder.txtUnit.setEnabled(false);
        }

        // The card's delete button reports this position through onDeleteBtnClick; the bundle
        // delete image further down reports through the same callback.
        holder.deleteBtn.setTag(DataList.get(position));
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onDeleteBtnClick(position);
                }
            }
        });

        // Asks the host to edit the service at the position captured for this bind.
        holder.editBtn_threeStd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onEditBtnClick(position);
                }
            }
        });

        // By the time onClick runs the checkbox has already toggled, so the host receives the new
        // checked value.
        holder.isSold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick(position, cb.isChecked());
                }
            }
        });

        // The bundle checkbox mirrors the same sold flag and reports through the same callback as
        // the plain checkbox.
        holder.isSoldBundle.setChecked(model.isSold());
        holder.isSoldBundle.setTag(model);
        // Model flags alone decide which header strips appear; the bundle-footer flag shows the
        // total-price block, and a parameter list can show that block again at its last row.
        if (model.isMaintenanceHeader()) {
            holder.MaintainHeader.setVisibility(View.VISIBLE);
        } else {
            holder.MaintainHeader.setVisibility(View.GONE);
        }
        if (model.isBundleHeader()) {
            holder.bundleHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleHeader.setVisibility(View.GONE);
        }
        if (model.isBundleSubHeader()) {
            holder.bundleSubHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleSubHeader.setVisibility(View.GONE);
        }
        if (model.isBundleFooter()) {
            holder.layoutTotalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTotalPrice.setVisibility(View.GONE);
        }

        // Bundled rows show the bundle-wide totals from the model, compute billing from them and
        // report them with "only_totalvalueset". If the row also has no parameters, the block
        // after the JSON parse sets and reports the same totals again.
        if (!CommonFunction.checkString(model.getBundleId(), "").equals("") &&
                !CommonFunction.checkString(model.getBundleId(), "").equals("0")) {
            holder.txtTotalMaintenancePrice.setText(CommonFunction.checkString(model.getBundleTotalMainTenancePrice(), "00.00"));
            holder.txtTotalInitialPrice.setText(CommonFunction.checkString(model.getBundleTotalInitialPrice(), "00.00"));
            CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
            mClickListener.onEdittxtClick_parameter(position, 0, "", "", "", holder.txtTotalInitialPrice.getText().toString()
                    , holder.txtTotalMaintenancePrice.getText().toString(), "only_totalvalueset");
        }

        holder.deleteBundleImg.setTag(DataList.get(position));
        holder.deleteBundleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onDeleteBtnClick(position);
                }
            }
        });

        holder.isSoldBundle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick(position, cb.isChecked());
                }
            }
        });

        holder.txtDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mClickListener != null) {
                        mClickListener.onEdittxtFocus(position);
                    }
                }
            }
        });

        holder.txtUnit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mClickListener != null) {
                        mClickListener.onEdittxtFocus(position);
                    }
                }
            }
        });

        holder.edtDiscount_percent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mClickListener != null) {
                        mClickListener.onEdittxtFocus(position);
                    }
                }
            }
        });

        // below code wil add pricing parameter to adapter
        String pricingParam = model.getAdditionalParameterPriceDcs();
        // Stays empty unless the model carries parameter JSON; otherwise Gson turns each array
        // element into one parameter row.
        ArrayList<SoldServiceStandard_PricingParamDTO> additionalParameterList = new ArrayList<>();
        if (!CommonFunction.checkString(pricingParam, "").equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
            }.getType();
            additionalParameterList = gson.fromJson(pricingParam, type);
        }
        // Without parameter rows the totals come straight from the model: bundle totals for
        // bundled rows, final unit-based prices for unit-based services, and plain prices
        // otherwise. Billing is then computed and the totals reported.
        if (additionalParameterList.size() <= 0) {
            // set text value
            if (!CommonFunction.checkString(model.getBundleId(), "").equals("") &&
                    !CommonFunction.checkString(model.getBundleId(), "").equals("0")) {
                holder.txtTotalMaintenancePrice.setText(CommonFunction.checkString(model.getBundleTotalMainTenancePrice(), "00.00"));
                holder.txtTotalInitialPrice.setText(CommonFunction.checkString(model.getBundleTotalInitialPrice(), "00.00"));
            } else {
                if (dpsFunctionFlow.getIsUnitBasedService(model.getServiceSysName()).equals("true")) {
                    holder.txtTotalInitialPrice.setText(model.getFinalUnitBasedInitialPrice());
                    holder.txtTotalMaintenancePrice.setText(model.getFinalUnitBasedMaintPrice());
                } else {
                    holder.txtTotalInitialPrice.setText(model.getInitialPrice());
                    holder.txtTotalMaintenancePrice.setText(model.getMaintenancePrice());
                }
            }
            CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
            mClickListener.onEdittxtClick_parameter(position, 0, "", "", "", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "only_totalvalueset");
        }

        // Parameter rows are rebuilt from scratch on every bind, so a reused card drops the rows
        // it showed for an earlier position.
        holder.layoutServicePricingParameter.removeAllViews();

        for (int index = 0; index < additionalParameterList.size(); index++) {
            SoldServiceStandard_PricingParamDTO dto_sub = additionalParameterList.get(index);

            // Inflated without a parent; layout parameters come from addView when the row is
            // attached below.
            View rowView = LayoutInflater.from(context).inflate(R.layout.sales_third_adapter_standard_parameterbased, null);

            TextView txtFieldName_pricingParameter = (TextView) rowView.findViewById(R.id.txtFieldName_pricingParameter_threeStd);
            final EditText txtParameterUnit = (EditText) rowView.findViewById(R.id.txtParameterUnit_threeStd);   // unit
            // The unit and per-unit price fields get InputFilterDecimal with 6 and 2; the two row
            // totals get 9 and 2.
            txtParameterUnit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            final EditText txtParameterUnitType = (EditText) rowView.findViewById(R.id.txtParameterUnitType_threeStd); // unit name
            final EditText edtInitailPrice_parameter = (EditText) rowView.findViewById(R.id.edtInitailPrice_parameter_threeStd); // unit initial price
            edtInitailPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            final EditText edtMaintPrice_parameter = (EditText) rowView.findViewById(R.id.edtMaintPrice_parameter_threeStd); //unit maint price
            edtMaintPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            final EditText edtTotalInitialPrice_parameter = (EditText) rowView.findViewById(R.id.edtTotalInitailPrice_parameter_threeStd); //initial total price
            edtTotalInitialPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(9, 2)});
            final EditText edtTotalMaintPrice_parameter = (EditText) rowView.findViewById(R.id.edtTotalMaintPrice_parameter_threeStd); // maint total price
            edtTotalMaintPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(9, 2)});

            // A Complete lead disables the unit, the unit name and the two row totals. The
            // per-unit price fields keep whatever state they have.
            if (leadStatus.equalsIgnoreCase("Complete")) {
                txtParameterUnit.setEnabled(false);
                txtParameterUnitType.setEnabled(false);
                edtTotalInitialPrice_parameter.setEnabled(false);
                edtTotalMaintPrice_parameter.setEnabled(false);
            }

            // Per-row holders written by this row's unit watcher with the latest computed row
            // totals.
            final double[] unitTotalIntialPrice = {0};
            final double[] unitTotalMaintPrice = {0};
            txtFieldName_pricingParameter.setText(dto_sub.getAdditionalParameterName());
            txtParameterUnitType.setText(dto_sub.getUnitName());
            edtInitailPrice_parameter.setText(dto_sub.getInitialUnitPrice());
            edtMaintPrice_parameter.setText(dto_sub.getMaintUnitPrice());
            txtParameterUnit.setText(dto_sub.getUnit());

            // Row totals show the stored final prices as they are, not unit × per-unit price.
            edtTotalInitialPrice_parameter.setText(dto_sub.getFinalInitialUnitPrice());
            edtTotalMaintPrice_parameter.setText(dto_sub.getFinalMaintUnitPrice());

            holder.layoutServicePricingParameter.addView(rowView);

            // One tag shared by the row's three editable fields: [card position, row index,
            // parameter layout]. The watchers read entries 0 and 1 to tell the host which row
            // changed.
            ArrayList<Object> myTagList = new ArrayList<Object>();
            myTagList.add(position); //index 0 nested position
            myTagList.add(index); //index 1 layout list position
            myTagList.add(holder.layoutServicePricingParameter); //index 2 parameter layout

            txtParameterUnit.setTag(myTagList);
            edtTotalInitialPrice_parameter.setTag(myTagList);
            edtTotalMaintPrice_parameter.setTag(myTagList);

            // Running sums across the rows, for example rows with final initial prices of 400 and
            // 30 add up to 430.
            totalAdditionalPricingParameterInitialPrice[0] += Double.valueOf(CommonFunction.checkString(dto_sub.getFinalInitialUnitPrice(), "00.00"));
            totalAdditionalPricingParameterMaintPrice[0] += Double.valueOf(CommonFunction.checkString(dto_sub.getFinalMaintUnitPrice(), "00.00"));

            // At the last row the totals become the parameter sums plus the service's own price:
            // the final unit-based price for unit-based services, the plain price otherwise. For
            // example, sums of 430 and 25 with a service price of 120 and 40 give 550 and 65.
            // Billing is then refreshed and the totals reported.
            if (index == additionalParameterList.size() - 1) {
                holder.layoutTotalPrice.setVisibility(View.VISIBLE);
                double serviceBasedInitialPrice = 0;
                double serviceBasedMaintPrice = 0;
                if (dpsFunctionFlow.getIsUnitBasedService(model.getServiceSysName()).equals("true")) {
                    serviceBasedInitialPrice = Double.parseDouble(CommonFunction.checkString(model.getFinalUnitBasedInitialPrice(), "00.00"));
                    serviceBasedMaintPrice = Double.parseDouble(CommonFunction.checkString(model.getFinalUnitBasedMaintPrice(), "00.00"));
                } else {
                    serviceBasedInitialPrice = Double.parseDouble(CommonFunction.checkString(model.getInitialPrice(), "00.00"));
                    serviceBasedMaintPrice = Double.parseDouble(CommonFunction.checkString(model.getMaintenancePrice(), "00.00"));
                }
                holder.txtTotalInitialPrice.setText(CommonFunction.round_string(
                        totalAdditionalPricingParameterInitialPrice[0] + serviceBasedInitialPrice, 2) + "");
                holder.txtTotalMaintenancePrice.setText(CommonFunction.round_string(
                        totalAdditionalPricingParameterMaintPrice[0] + serviceBasedMaintPrice, 2) + "");
                CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                mClickListener.onEdittxtClick_parameter(position, 0, "", "", "", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "only_totalvalueset");
            }

            // Works only while the row's unit field has focus. It recomputes the row's initial
            // total with the minimum price as a floor and the maintenance total with no floor,
            // swaps both into the card totals, and reports with "parameter_unit".
            txtParameterUnit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (txtParameterUnit.hasFocus()) {
                        edtTotalInitialPrice_parameter.removeTextChangedListener(this);
                        edtTotalMaintPrice_parameter.removeTextChangedListener(this);

                        ArrayList<Object> myTagList = (ArrayList<Object>) txtParameterUnit.getTag();
                        int nestedLayoutPosition = (int) myTagList.get(0);
                        int parameterLayoutIndex = (int) myTagList.get(1);
                        if (s.length() > 0) {
                            // CALCULATE INITIAL AND MAINT PRICE BASED ON UNIT AND MIN PRICE
                            // ex unit intial price = 50 and min price = 400 then if user enter unit value 10 then final price will come minimum price
                            if (Double.valueOf(CommonFunction.checkString(s.toString(), "0")) > 0) {
                                //get existing value
                                double exisitngInitialUnitPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edtTotalInitialPrice_parameter.getText().toString(), "00.00")), 2));
                                double exisitngMaintPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edtTotalMaintPrice_parameter.getText().toString(), "00.00")), 2));
                                // calculate parameter initial price
                                double perUnitPrice_initial = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto_sub.getInitialUnitPrice(), "00.00")), 2));
                                // For example, a per-unit price of 50 and unit 6 give 300, which
                                // is below a minimum of 400, so the row shows 400 and 400 enters
                                // the total. Unit 10 gives 500, which is kept.
                                unitTotalIntialPrice[0] = Double.parseDouble(CommonFunction.round_string(perUnitPrice_initial, 2)) * Double.parseDouble(CommonFunction.checkString(s.toString(), "00.00"));
                                if (unitTotalIntialPrice[0] < Double.valueOf(CommonFunction.checkString(dto_sub.getMinimumPrice(), "00.00"))) {
                                    edtTotalInitialPrice_parameter.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto_sub.getMinimumPrice(), "00.00")), 2));
                                    unitTotalIntialPrice[0] = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto_sub.getMinimumPrice(), "00.00")), 2));
                                } else {
                                    edtTotalInitialPrice_parameter.setText(CommonFunction.round_string(unitTotalIntialPrice[0], 2) + "");
                                }
                                // calculate parameter maint price
                                unitTotalMaintPrice[0] = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto_sub.getMaintUnitPrice(), "00.00"))
                                        * Double.parseDouble(CommonFunction.checkString(s.toString(), "00.00")), 2));

                                edtTotalMaintPrice_parameter.setText(CommonFunction.checkString(CommonFunction.round_string(Double.parseDouble(unitTotalMaintPrice[0] + ""), 2), "00.00"));

                                // update initial and maint total price
                                double initTotal = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00"))
                                        , 2));
                                double maintTotal = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00"))
                                        , 2));
                                // The old row totals were read from the fields before they were
                                // overwritten above, so the card total swaps old for new. For
                                // example, a total of 900, an old row total of 400 and a new one
                                // of 500 give 1000.
                                holder.txtTotalInitialPrice.setText(CommonFunction.round_string((initTotal - exisitngInitialUnitPrice) +
                                        Double.valueOf(unitTotalIntialPrice[0]), 2) + "");
                                holder.txtTotalMaintenancePrice.setText(CommonFunction.round_string((maintTotal - exisitngMaintPrice) +
                                        Double.valueOf(unitTotalMaintPrice[0]), 2) + "");
                                CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);

                                // update to pricing parameter
                                mClickListener.onEdittxtClick_parameter(nestedLayoutPosition, parameterLayoutIndex, s.toString(), edtTotalInitialPrice_parameter.getText().toString(),
                                        edtTotalMaintPrice_parameter.getText().toString(), holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                        "parameter_unit");

                            }
                        } else {
                            // get existing unit based initial/maint value anf also service based total initial/maint price
                            double exisitngInitialUnitPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edtTotalInitialPrice_parameter.getText().toString(), "00.00")), 2));
                            double exisitngMaintPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edtTotalMaintPrice_parameter.getText().toString(), "00.00")), 2));

                            double initTotal = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00"))
                                    , 2));
                            double maintTotal = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00"))
                                    , 2));

                            edtTotalInitialPrice_parameter.setText("00.00");
                            edtTotalMaintPrice_parameter.setText("00.00");

                            holder.txtTotalInitialPrice.setText(CommonFunction.round_string((initTotal - exisitngInitialUnitPrice), 2) + "");
                            holder.txtTotalMaintenancePrice.setText(CommonFunction.round_string((maintTotal - exisitngMaintPrice), 2) + "");

                            CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                            // update to pricing parameter
                            mClickListener.onEdittxtClick_parameter(nestedLayoutPosition, parameterLayoutIndex, "0", "0",
                                    "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                    "parameter_unit");

                        }
                        edtTotalInitialPrice_parameter.addTextChangedListener(this);
                        edtTotalMaintPrice_parameter.addTextChangedListener(this);
                    }
                }
            });

            // Works only while the field has focus and lets the user set the row's initial total
            // directly. The amount subtracted comes from the stored JSON at this row index, not
            // from the field: a total of 1000, a stored row value of 400 and a typed 450 give
            // 1050. A value of 0 or less changes nothing, and billing is not refreshed here.
            edtTotalInitialPrice_parameter.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (edtTotalInitialPrice_parameter.hasFocus()) {

                        ArrayList<Object> myTagList = (ArrayList<Object>) edtTotalInitialPrice_parameter.getTag();
                        int nestedLayoutPosition = (int) myTagList.get(0);
                        int parameterLayoutIndex = (int) myTagList.get(1);

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                        }.getType();
                        // Parsed again from the model on each change, so the subtracted amount is
                        // the model's stored value for this row index.
                        ArrayList<SoldServiceStandard_PricingParamDTO> additionalParameterList_local = gson.fromJson(model.getAdditionalParameterPriceDcs(), type);

                        if (s.length() > 0) {
                            if (Double.valueOf(CommonFunction.checkString(s.toString(), "00.00")) > 0) {
                                // subtract unit price with additional list price based on position and their in service base total initial price parameter and then again re add to txtboc value
                                double exisitngInitialUnitPrice = Double.valueOf(CommonFunction.checkString(additionalParameterList_local.get(parameterLayoutIndex).getFinalInitialUnitPrice(), "00.00"));
                                double initTotal = Double.valueOf(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00"));

                                holder.txtTotalInitialPrice.setText(CommonFunction.round_string((initTotal - exisitngInitialUnitPrice) +
                                        Double.valueOf(CommonFunction.checkString(s.toString(), "00.00")), 2) + "");
                                // update to pricing parameter
                                mClickListener.onEdittxtClick_parameter(nestedLayoutPosition, parameterLayoutIndex, "0", edtTotalInitialPrice_parameter.getText().toString(),
                                        "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                        "parameter_total_initial");
                            }
                        } else {
                            // subtract unit price with additional list price based on position and their in service base total initial price parameter and we will make blank or null
                            double exisitngInitialUnitPrice = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(additionalParameterList_local.get(parameterLayoutIndex).getFinalInitialUnitPrice(), "00.00")),
                                    2));
                            double initTotal = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00")), 2));
                            holder.txtTotalInitialPrice.setText(CommonFunction.round_string((initTotal - exisitngInitialUnitPrice), 2) + "");
                            // update to pricing parameter
                            mClickListener.onEdittxtClick_parameter(nestedLayoutPosition, parameterLayoutIndex, "0", "0",
                                    "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                    "parameter_total_initial");
                        }
                    }
                }

            });

            // Same as the initial-total watcher but for maintenance, and it also refreshes
            // billing. For example, a total of 65, a stored row value of 25 and a typed 40 give
            // 80. It reports with "parameter_total_maint".
            edtTotalMaintPrice_parameter.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (edtTotalMaintPrice_parameter.hasFocus()) {

                        ArrayList<Object> myTagList = (ArrayList<Object>) edtTotalMaintPrice_parameter.getTag();
                        int nestedLayoutPosition = (int) myTagList.get(0);
                        int parameterLayoutIndex = (int) myTagList.get(1);
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                        }.getType();
                        ArrayList<SoldServiceStandard_PricingParamDTO> additionalParameterList_maint = gson.fromJson(model.getAdditionalParameterPriceDcs(), type);

                        if (s.length() > 0) {
                            if (Double.valueOf(CommonFunction.checkString(s.toString(), "00.00")) > 0) {
                                // subtract unit price with additional list price based on position and their in service base total Maint price parameter and then again re add to txtboc value
                                double exisitngMaintPrice = Double.valueOf(CommonFunction.round_string(
                                        Double.parseDouble(CommonFunction.checkString(additionalParameterList_maint.get(parameterLayoutIndex).getFinalMaintUnitPrice(), "00.00")), 2));
                                double maintTotal = Double.valueOf(CommonFunction.round_string(
                                        Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));

                                holder.txtTotalMaintenancePrice.setText(CommonFunction.round_string(
                                        (maintTotal - exisitngMaintPrice) + Double.valueOf(CommonFunction.checkString(s.toString(), "00.00")), 2) + "");

                                CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                                // update to pricing parameter
                                mClickListener.onEdittxtClick_parameter(nestedLayoutPosition, parameterLayoutIndex, "0", "0",
                                        edtTotalMaintPrice_parameter.getText().toString(), holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                        "parameter_total_maint");
                            }
                        } else {
                            // subtract unit price with additional list price based on position and their in service base total Maint price parameter as u will be make blank or empty value

                            double exisitngMaintPrice = Double.valueOf(CommonFunction.round_string(
                                    Double.parseDouble(CommonFunction.checkString(additionalParameterList_maint.get(parameterLayoutIndex).getFinalMaintUnitPrice(), "00.00"))
                                    , 2));
                            double maintTotal = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));
                            holder.txtTotalMaintenancePrice.setText(CommonFunction.round_string((maintTotal - exisitngMaintPrice), 2) + "");
                            CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                            // update to pricing parameter
                            mClickListener.onEdittxtClick_parameter(nestedLayoutPosition, parameterLayoutIndex, "0", "0",
                                    "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                    "parameter_total_maint");
                        }
                    }
                }

            });
        }
        // Recomputes the billing text from the totals now shown on the card, after every earlier
        // step has set them.
        CalculateBillingFrequencyPrice(model, holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
    }

    /**
     * Converts a total into a price per billing period: total × the service frequency's
     * year-occurrence count ÷ the billing frequency's count. OneTime and Yearly services bill from
     * the initial total, and all others from the maintenance total. With counts of 4 and 12 and a
     * maintenance total of 30 the price is 30 × 4 / 12 = 10. The result is shown as
     * "$<price>/<billing label>" and also stored for the lead and service.
     */
    private void CalculateBillingFrequencyPrice(SoldServiceStandardDTO model, String totalInitialPrice, String totalMaintPrice, TextView txtBillFrequency) {
        // Counts pass through checkString with a "0" default and Integer.valueOf, so they must be
        // whole numbers. A billing count of 0 makes the double division give Infinity or NaN
        // instead of throwing.
        int frequency_monthAcc = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",
                model.getFrequencySysName()), "0"));
        int billingfrequency_monthAcc = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",
                model.getBillingFrequencySysName()), "0"));
        double txtInitialPrice = 0.00;
        double txtMaintnancePrice = 0.00;
        // Totals come from editable text, so one that does not parse leaves its value at 0.00
        // instead of failing.
        try {
            txtInitialPrice = Double.valueOf(CommonFunction.checkString(totalInitialPrice, "00.00"));
        } catch (NumberFormatException e) {
        }
        try {
            txtMaintnancePrice = Double.valueOf(CommonFunction.checkString(totalMaintPrice, "00.00"));
        } catch (NumberFormatException e) {
        }
        double billingPrice = 0.00;
        // getFrequencySysName is called on directly, so the service frequency name must not be
        // null.
        if (model.getFrequencySysName().equalsIgnoreCase("OneTime") || model.getFrequencySysName().equalsIgnoreCase("Yearly")) {
            billingPrice = (txtInitialPrice * frequency_monthAcc) / billingfrequency_monthAcc;
        } else {
            // When the MaintenancePriceCalculationUsing preference is set, recurring services drop
            // one occurrence. For example, counts of 12 and 12 with a total of 30 give 30 × 11 /
            // 12 = 27.5.
            if (PreferenceConnector.readBoolean(context, "MaintenancePriceCalculationUsing", false)) {
                frequency_monthAcc = frequency_monthAcc - 1;
            }
            billingPrice = (txtMaintnancePrice * frequency_monthAcc) / billingfrequency_monthAcc;
        }
        String billingFrequency = dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies",
                model.getBillingFrequencySysName());
        txtBillFrequency.setText("$" + CommonFunction.round_string(billingPrice, 2) + "/" + billingFrequency);
        // update in to sales table
        dpsFunctionFlow.update_BillingFrequencyPrice(CommonFunction.round_string(billingPrice, 2), model.getLeadId(), model.getServiceSysName());
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Host callbacks; positions are the adapter positions captured at bind time. fieldValidation
     * names the source: "maint_price", "initial_price", "discount", "unit", "parameter_unit",
     * "parameter_total_initial", "parameter_total_maint", or "only_totalvalueset" for bind-time
     * total reports.
     */
    public interface BtnClickListener {
        void onDeleteBtnClick(int position);

        void onEditBtnClick(int position);

        void onCheckedBtnClick(int position, boolean isChecked);

        /**
         * The meaning of the second argument depends on the tag: the typed price for price fields,
         * the discount amount for both discount fields, and the unit for "unit". The two totals
         * are the card's shown totals after recalculation.
         */
        void onEdittxtClick(int position, String initialPrice, String discountPercentage, EditText discount, EditText discountPercent, String totalInitialPrice, String totalMaintPrice, String fieldValidation);

        void onEdittxtFocus(int position);

        /**
         * layoutPosition is the parameter row index. Bind-time "only_totalvalueset" reports pass 0
         * and empty strings, and cleared row fields report "0".
         */
        void onEdittxtClick_parameter(int position, int layoutPosition, String unitPrice, String unitInitialPrice
                , String unitMaintPrice, String totalInitialPrice, String totalMaintPrice, String fieldValidation);
    }

    /**
     * Input filter built from digit counts. With 6 and 2 the pattern is
     * [0-9]{0,5}+((\.[0-9]{0,1})?)||(\.)? .
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        /**
         * Tests the pattern against dest, the field's text before the edit. It returns "" to drop
         * the incoming text when that text does not match, and null to keep the source as typed.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }

    }

    /**
     * Looks up every card view once per holder and installs the decimal input filters on the
     * price, discount and unit fields. As an inner class it also creates the adapter's shared
     * DpsFunctionFlow from the adapter's context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtService, txtFrequency, txtBillFrequency;
        private EditText txtInitialPrice, txtMaintenancePrice, txtDiscount, edtDiscount_percent, txtUnit;
        private CheckBox isSold, isSoldBundle;
        private AppCompatButton deleteBtn, editBtn_threeStd;
        private TableRow tblrowUnit, tblFinalUnitInitialPrice, tblFinalUnitMaintPrice, tblrowDiscount;
        private TextView txtFinalUnitBase_initialPrice, txtFinalUnitBase_maintPrice;
        private TextView txtTotalInitialPrice, txtTotalMaintenancePrice;
        private LinearLayout layoutTotalPrice, bundleHeader, MaintainHeader, bundleSubHeader, layoutServiceSoldHeader, layoutServicePricingParameter;
        private AppCompatImageView deleteBundleImg;
        public MyViewHolder(View view) {
            super(view);
            txtService = view.findViewById(R.id.txtService_threeStd);
            txtFrequency = view.findViewById(R.id.txtFrequency_threeStd);
            txtBillFrequency = view.findViewById(R.id.txtBillFrequency_threeStd);
            txtInitialPrice = view.findViewById(R.id.txtInitialPrice_threeStd);
            txtInitialPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtDiscount = view.findViewById(R.id.edtDiscount_threeStd);
            txtDiscount.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            edtDiscount_percent = view.findViewById(R.id.edtDiscount_percent_threeStd);
            edtDiscount_percent.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtMaintenancePrice = view.findViewById(R.id.txtMaintenancePrice_threeStd);
            txtMaintenancePrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            isSold = view.findViewById(R.id.isSold_threeStd);
            deleteBtn = view.findViewById(R.id.deleteBtn_threeStd);
            editBtn_threeStd = view.findViewById(R.id.editBtn_threeStd);
            tblrowUnit = view.findViewById(R.id.tblrowUnit);
            tblFinalUnitInitialPrice = view.findViewById(R.id.tblFinalUnitInitialPrice);
            tblFinalUnitMaintPrice = view.findViewById(R.id.tblFinalUnitMaintPrice);
            tblrowDiscount = view.findViewById(R.id.tblrowDiscount);
            txtUnit = view.findViewById(R.id.txtUnit_threeStd);
            txtUnit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtFinalUnitBase_initialPrice = view.findViewById(R.id.txtFinalUnitBase_initialPrice);
            txtFinalUnitBase_initialPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtFinalUnitBase_maintPrice = view.findViewById(R.id.txtFinalUnitBase_maintPrice);
            txtFinalUnitBase_maintPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            // Runs for each new holder and replaces the adapter-wide instance, so it is set before
            // any bind reads it.
            dpsFunctionFlow = new DpsFunctionFlow(context);
            txtTotalInitialPrice = view.findViewById(R.id.txtTotalInitialPrice_threeStd);
            txtTotalMaintenancePrice = view.findViewById(R.id.txtTotalMaintenancePrice_threeStd);
            layoutTotalPrice = view.findViewById(R.id.layoutTotalPrice_threeStd);
            bundleHeader = view.findViewById(R.id.bundleHeader_threeStd);
            MaintainHeader = view.findViewById(R.id.MaintainHeader_threeStd);
            bundleSubHeader = view.findViewById(R.id.bundleSubHeader_threeStd);
            layoutServiceSoldHeader = view.findViewById(R.id.layoutServiceSoldHeader_threeStd);
            isSoldBundle = view.findViewById(R.id.isSoldBundle_threeStd);
            deleteBundleImg = view.findViewById(R.id.deleteBundleImg_threeStd);
            layoutServicePricingParameter = view.findViewById(R.id.layoutServicePricingParameter_adapter);
        }
    }

    /**
     * Static helper that hides the soft keyboard for the window holding the given view; the
     * activity only supplies the input method service.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                view.getApplicationWindowToken(), 0);
    }
}
