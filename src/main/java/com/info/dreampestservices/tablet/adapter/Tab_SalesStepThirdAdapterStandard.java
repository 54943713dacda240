/*
 * Builds the rows of a sales-step list in a RecyclerView. Each row shows one sold standard service
 * with its prices, discount, unit count, bundle and section headers, and any extra pricing
 * parameters stored on the DTO as a JSON list. Every editable field has a TextWatcher that acts
 * only while that field has focus. The watcher moves the row's running initial and maintenance
 * totals by taking away the bound value and adding the typed one, then reports the change to
 * BtnClickListener with a type string. CalculateBillingFrequencyPrice turns the current totals
 * into a per-billing-period amount, shows it, and saves it through DpsFunctionFlow. The shared
 * DpsFunctionFlow field is assigned in each ViewHolder constructor, and RecyclerView always
 * creates a holder before binding it.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * There is one view type with one layout. What a row shows depends on the bundle, header and
 * footer flags of the DTO at that position, so grouping into sections comes from the order and
 * content of DataList.
 */
public class Tab_SalesStepThirdAdapterStandard extends RecyclerView.Adapter<Tab_SalesStepThirdAdapterStandard.MyViewHolder> {

    /**
     * The adapter keeps a reference to the caller's list, not a copy. It is indexed by adapter
     * position in binding, in getItemCount, and in the delete and edit callbacks.
     */
    private List<SoldServiceStandardDTO> DataList;
    /**
     * The click handlers check this for null, but binding itself calls onEdittxtClick_parameter on
     * every pass (the no-parameter branch or the last-parameter branch), so the listener must be
     * set before rows are bound.
     */
    private BtnClickListener mClickListener = null;
    /**
     * Both values are dereferenced on every bind, so neither may be null. "Complete" together with
     * "Won" locks the main row controls, while "Complete" alone locks the fields of the
     * pricing-parameter rows.
     */
    private String leadStatus, leadstagesysname;
    /**
     * Used to inflate pricing-parameter rows, to build DpsFunctionFlow in each holder, and to read
     * the maintenance-calculation preference in CalculateBillingFrequencyPrice.
     */
    private Context context;
    /**
     * This boxed flag is unboxed while binding, so a null value throws. When true, the stored
     * discount amount and percentage are shown; when false, they are replaced by "0" and "00.00".
     */
    private Boolean isCoupon;
    /**
     * Assigned from the ViewHolder constructor rather than the adapter constructor. Every lookup
     * of service names, unit-based flags, bundle names and frequencies goes through this field.
     */
    private DpsFunctionFlow dpsFunctionFlow;

    /**
     * Sets only the data list; the context, the status strings, the coupon flag and the listener
     * keep their default values of null.
     */
    public Tab_SalesStepThirdAdapterStandard(List<SoldServiceStandardDTO> DataList) {
        this.DataList = DataList;
    }

    /**
     * This is the constructor that supplies everything binding reads: the context, the coupon
     * flag, both lead status strings, and the listener.
     */
    public Tab_SalesStepThirdAdapterStandard(Context context, List<SoldServiceStandardDTO> DataList, Boolean isCoupon, String leadStatus, String leadstagesysname, BtnClickListener mClickListener) {
        this.DataList = DataList;
        this.leadStatus = leadStatus;
        this.leadstagesysname = leadstagesysname;
        this.mClickListener = mClickListener;
        this.context = context;
        this.isCoupon = isCoupon;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_sales_third_adapter_standard, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Every watcher and click handler created below captures this DTO and the bind-time
        // position. Their calculations therefore subtract the prices held when the row was bound,
        // not values updated later.
        final SoldServiceStandardDTO soldServiceStandardDTO = DataList.get(position);

        Log.e("", "" + dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName() + ": " + soldServiceStandardDTO.getServicePackageName()));


        holder.txtFrequency.setText(soldServiceStandardDTO.getServiceFrequency());
        if (!CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("")
                && !CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("0")) {
            holder.txtService.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName()));
            holder.layoutServiceSoldHeader.setVisibility(View.GONE);
            holder.isSoldBundle.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceStandardDTO.getBundleId())));
        } else {
            // For an unbundled row with no package name, only the service name is shown. Otherwise
            // the text is "Name: Package" with the result of getBundleName for the bundle id
            // appended.
            if(CommonFunction.checkString(soldServiceStandardDTO.getServicePackageName(),"").equals("")){
                holder.txtService.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName()));
            }else{
                holder.txtService.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName()) + ": " + CommonFunction.removenull(soldServiceStandardDTO.getServicePackageName()) + dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceStandardDTO.getBundleId())));
            }
            holder.layoutServiceSoldHeader.setVisibility(View.VISIBLE);
            holder.isSoldBundle.setText("");
        }
        // For services flagged TBD, each price is parsed as a double and shown as "TBD" when it is
        // 0 or below. A positive price such as "45" is shown exactly as stored, with no rounding.
        if (CommonFunction.checkStringisNull(soldServiceStandardDTO.getIsTBD(), "").equals("true")) {
            if (Double.valueOf(soldServiceStandardDTO.getInitialPrice()) <= 0) {
                holder.txtInitialPrice.setText("TBD");
            } else {
                holder.txtInitialPrice.setText(soldServiceStandardDTO.getInitialPrice());
            }
            if (Double.valueOf(soldServiceStandardDTO.getMaintenancePrice()) <= 0) {
                holder.txtMaintenancePrice.setText("TBD");
            } else {
                holder.txtMaintenancePrice.setText(soldServiceStandardDTO.getMaintenancePrice());
            }
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        } else {
            // For services not flagged TBD, a blank price falls back to "00.00" and the value is
            // shown rounded to two places. The discount fields are disabled in both branches; the
            // coupon branch below may reset their text but never enables them.
            holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")), 2));
            holder.txtMaintenancePrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")), 2));
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        }

        // The unit-based flag comes back as a string, and only "true" shows the two final
        // unit-price rows. Bundled rows still hide the unit-count row, so their unit count cannot
        // be edited here.
        if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true")) {
            holder.tblFinalUnitInitialPrice.setVisibility(View.VISIBLE);
            holder.tblFinalUnitMaintPrice.setVisibility(View.VISIBLE);
            if (!CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("")
                    && !CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("0")) {
                holder.tblrowUnit.setVisibility(View.GONE);
            } else {
                holder.tblrowUnit.setVisibility(View.VISIBLE);
            }

            // Final unit-based prices are shown with a "$ " prefix. The unit watcher rewrites
            // these labels in the same format when the count changes.
            holder.txtFinalUnitBase_initialPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getFinalUnitBasedInitialPrice(), "00.00")), 2));
            holder.txtFinalUnitBase_maintPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getFinalUnitBasedMaintPrice(), "00.00")), 2));
            holder.txtUnit.setText(soldServiceStandardDTO.getUnit());
        } else {
            holder.tblFinalUnitInitialPrice.setVisibility(View.GONE);
            holder.tblFinalUnitMaintPrice.setVisibility(View.GONE);
            holder.tblrowUnit.setVisibility(View.GONE);
        }
        // This amount is overwritten by either branch below, so the coupon flag alone decides what
        // the discount fields end up showing.
        holder.txtDiscount.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(), "00.00")), 2));
        if (isCoupon) {
            holder.edtDiscount_percent.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscountPercentage(), "0")), 2));
            holder.txtDiscount.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(), "00.00")), 2));

            holder.txtDiscount.setEnabled(false);

            if (CommonFunction.checkStringisNull(soldServiceStandardDTO.getIsTBD(), "").equals("true")) {
                holder.txtDiscount.setEnabled(false);

            }
        } else {
            // Without a coupon, the row always shows a zero discount, whatever discount the DTO
            // holds.
            holder.edtDiscount_percent.setText("0");
            holder.txtDiscount.setText("00.00");
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        }

        holder.txtMaintenancePrice.setTag(position);
        // Holders are recycled. Removing the watcher stored on the holder before creating a new
        // one stops the previous row's watcher, with its old DTO and position, from reacting to
        // this row's edits.
        holder.txtMaintenancePrice.removeTextChangedListener(holder.maintenancePriceWatcher);
        holder.maintenancePriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus check limits the watcher to user typing. The setText calls made during
                // binding, or by other watchers, run while this field has no focus and so pass
                // through without any recalculation.
                if (holder.txtMaintenancePrice.hasFocus()) {
                    if (s.length() > 0) {
                        try {
                            double minus_maintenance, plus_maintenance;
                            if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true")) {
                                // For a unit-based service, the final maintenance price is the
                                // unit count times the typed price. For example, unit 3 and typed
                                // 20 give "$ 60.00", and the total becomes the total minus the
                                // stored final unit maintenance price plus 60.
                                String val = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getUnit(), "00.00")) * Double.valueOf(s.toString()), 2);
                                holder.txtFinalUnitBase_maintPrice.setText("$ " + val);

                                minus_maintenance = Double.valueOf(soldServiceStandardDTO.getFinalUnitBasedMaintPrice());
                                plus_maintenance = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                holder.txtTotalMaintenancePrice.setText("" + (plus_maintenance - minus_maintenance + Double.valueOf(val)));
                            } else {
                                // For a plain service, the total moves by the difference from the
                                // stored price. For example, total 150, stored maintenance 30 and
                                // typed 45 give 150 - 30 + 45 = 165. Joining "" with a double
                                // writes "165.0", which is not rounded.
                                minus_maintenance = Double.valueOf(soldServiceStandardDTO.getMaintenancePrice());
                                plus_maintenance = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                holder.txtTotalMaintenancePrice.setText("" + (plus_maintenance - minus_maintenance + Double.valueOf(s.toString())));
                            }
                            // The billing line is recalculated from the new totals before the
                            // listener is told, and CalculateBillingFrequencyPrice also saves the
                            // new billing amount.
                            CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                                    holder.txtTotalInitialPrice.getText().toString(),
                                    holder.txtTotalMaintenancePrice.getText().toString(),
                                    holder.txtBillFrequency);
                            // The typed maintenance text goes in the discount argument slot, and
                            // the "maint_price" type lets the listener tell this case apart.
                            mClickListener.onEdittxtClick(position, s.toString(),
                                    holder.edtDiscount_percent.getText().toString(),
                                    holder.txtDiscount,
                                    holder.edtDiscount_percent,
                                    holder.txtTotalInitialPrice.getText().toString(),
                                    holder.txtTotalMaintenancePrice.getText().toString(), "maint_price");
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as ".", clears the field. Because
                            // the field keeps focus, that setText runs this watcher again with
                            // empty text, which takes the empty branch and removes the stored
                            // price from the total.
                            holder.txtMaintenancePrice.setText("");
                        }
                    } else {
                        // Clearing the price sets the final unit label to "00.00" and takes the
                        // stored price out of the total. For example, total 150 with stored
                        // maintenance 30 becomes 120.0.
                        holder.txtFinalUnitBase_maintPrice.setText("00.00");


                        // Chooses the same stored price the non-empty branch subtracts: the final
                        // unit-based price for unit services, otherwise the plain maintenance
                        // price.
                        double minus_maintenance = Double.valueOf(dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true") ? soldServiceStandardDTO.getFinalUnitBasedMaintPrice() : soldServiceStandardDTO.getMaintenancePrice());
                        double plus_maintenance = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                        holder.txtTotalMaintenancePrice.setText("" + (plus_maintenance - minus_maintenance));
                        CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                                holder.txtTotalInitialPrice.getText().toString(),
                                holder.txtTotalMaintenancePrice.getText().toString(),
                                holder.txtBillFrequency);
                        mClickListener.onEdittxtClick(position, s.toString(),
                                holder.edtDiscount_percent.getText().toString(),
                                holder.txtDiscount,
                                holder.edtDiscount_percent,
                                holder.txtTotalInitialPrice.getText().toString(),
                                holder.txtTotalMaintenancePrice.getText().toString(), "maint_price");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.txtMaintenancePrice.addTextChangedListener(holder.maintenancePriceWatcher);


        holder.txtInitialPrice.setTag(position);
        // This watcher attaches itself to both discount fields at the end of each focused edit, so
        // it is removed from all three fields before a new one replaces it on the holder.
        holder.txtInitialPrice.removeTextChangedListener(holder.initialPriceWatcher);
        holder.edtDiscount_percent.removeTextChangedListener(holder.initialPriceWatcher);
        holder.txtDiscount.removeTextChangedListener(holder.initialPriceWatcher);
        holder.initialPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (holder.txtInitialPrice.hasFocus()) {
                    // The watcher detaches from the discount fields while it writes the
                    // percentage. Otherwise its own setText on the percent field would call it
                    // again with the percent text while the initial field still has focus.
                    holder.edtDiscount_percent.removeTextChangedListener(this);
                    holder.txtDiscount.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        try {
                            double minus_Initial, plus_Initial;
                            if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true")) {
                                // For a unit-based service, the percentage is computed against
                                // unit times typed price. For example, unit 2 and typed 25 give
                                // val 50, and a stored discount of 10 gives 10 / 50 × 100 = 20.
                                String val = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getUnit(), "00.00")) * Double.valueOf(s.toString()), 2);
                                holder.txtFinalUnitBase_initialPrice.setText("$ " + val);

                                holder.edtDiscount_percent.setText("" + CommonFunction.round_string(((Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(), "0"))) / Double.valueOf(val.toString())) * 100, 2));
                                minus_Initial = Double.valueOf(soldServiceStandardDTO.getFinalUnitBasedInitialPrice());
                                plus_Initial = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                                holder.txtTotalInitialPrice.setText("" + (plus_Initial - minus_Initial + Double.valueOf(val)));
                            } else {
                                // The discount amount comes from the DTO as bound, not from the
                                // discount field. For example, a stored discount of 15 with a
                                // typed initial price of 60 gives 25 percent.
                                holder.edtDiscount_percent.setText("" + CommonFunction.round_string(((Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(), "0"))) / Double.valueOf(s.toString())) * 100, 2));

                                // The total initial price moves the same way as maintenance. For
                                // example, total 200, stored initial 60 and typed 80 give 220.0.
                                minus_Initial = Double.valueOf(soldServiceStandardDTO.getInitialPrice());
                                plus_Initial = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                                holder.txtTotalInitialPrice.setText("" + (plus_Initial - minus_Initial + Double.valueOf(s.toString())));
                            }

                            // The call passes the typed initial price, the percentage just
                            // written, both discount fields, and the two totals, with the type
                            // "initial_price".
                            mClickListener.onEdittxtClick(position, s.toString(),
                                    holder.edtDiscount_percent.getText().toString(),
                                    holder.txtDiscount,
                                    holder.edtDiscount_percent,
                                    holder.txtTotalInitialPrice.getText().toString(),
                                    holder.txtTotalMaintenancePrice.getText().toString(), "initial_price");
                        } catch (NumberFormatException e) {
                            // Text that is not a number clears the initial field. The resulting
                            // empty text re-enters this watcher while focus remains, and the empty
                            // branch then clears both discount fields.
                            holder.txtInitialPrice.setText("");
                        }
                    } else {
                        // An empty initial price clears both discount fields and removes the
                        // stored initial price, unit-based or plain, from the running total.
                        holder.txtDiscount.setText("");
                        holder.edtDiscount_percent.setText("");

                        double minus_Initial = Double.valueOf(dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true") ? soldServiceStandardDTO.getFinalUnitBasedInitialPrice() : soldServiceStandardDTO.getInitialPrice());
                        double plus_Initial = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                        holder.txtTotalInitialPrice.setText("" + (plus_Initial - minus_Initial));

                        mClickListener.onEdittxtClick(position, s.toString(),
                                holder.edtDiscount_percent.getText().toString(),
                                holder.txtDiscount, holder.edtDiscount_percent,
                                holder.txtTotalInitialPrice.getText().toString(),
                                holder.txtTotalMaintenancePrice.getText().toString(),
                                "initial_price");
                    }
                    // The watcher is attached again so the next focused change starts detached as
                    // well. The focus check on the initial field keeps it from acting on text
                    // changes in the discount fields.
                    holder.edtDiscount_percent.addTextChangedListener(this);
                    holder.txtDiscount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.txtInitialPrice.addTextChangedListener(holder.initialPriceWatcher);

        holder.txtDiscount.setTag(position);
        // Recomputes the percentage from a typed discount amount. While it writes the percent
        // field, it detaches itself from that field and adds itself back afterwards.
        holder.txtDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (holder.txtDiscount.hasFocus()) {
                    holder.edtDiscount_percent.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        try {
                            double percentage = 0;
                            if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true")) {
                                // For unit-based services, the percentage uses the stored final
                                // unit initial price. For example, discount 12 over 48 gives 25. A
                                // blank price becomes "0", and dividing a double by zero gives
                                // Infinity rather than an exception.
                                percentage = ((Double.valueOf(s.toString())) / (Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getFinalUnitBasedInitialPrice(), "0")))) * 100;
                                holder.edtDiscount_percent.setText("" + CommonFunction.round_string(percentage, 2));
                            } else {
                                // For plain services, the percentage uses the stored initial
                                // price. For example, discount 15 over 60 gives 25.00.
                                percentage = ((Double.valueOf(s.toString())) / (Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "0")))) * 100;
                                holder.edtDiscount_percent.setText("" + CommonFunction.round_string(percentage, 2));
                            }
                            mClickListener.onEdittxtClick(position, s.toString(),
                                    holder.edtDiscount_percent.getText().toString(),
                                    holder.txtDiscount,
                                    holder.edtDiscount_percent,
                                    holder.txtTotalInitialPrice.getText().toString(),
                                    holder.txtTotalMaintenancePrice.getText().toString(),
                                    "discount");
                        } catch (NumberFormatException e) {
                            holder.edtDiscount_percent.setText("");
                        }
                    } else {
                        // An empty discount clears the percentage but still reports to the
                        // listener, so the caller sees the amount removed.
                        holder.edtDiscount_percent.setText("");
                        mClickListener.onEdittxtClick(position,
                                s.toString(), holder.edtDiscount_percent.getText().toString(),
                                holder.txtDiscount, holder.edtDiscount_percent,
                                holder.txtTotalInitialPrice.getText().toString(),
                                holder.txtTotalMaintenancePrice.getText().toString(), "discount");
                    }
                    // After this runs, the watcher also listens to the percent field. Its focus
                    // check on the discount field keeps it idle while the user types a percentage.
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
                if (holder.edtDiscount_percent.hasFocus()) {
                    // Detaching from the discount field stops this watcher's own setText of the
                    // amount from calling it again; it is attached again at the end.
                    holder.txtDiscount.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        try {
                            if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true")) {
                                // Converts the percentage back to an amount as price × percent ×
                                // 0.01. For example, a final unit price of 80 at 12.5 percent
                                // gives 10.00.
                                holder.txtDiscount.setText("" + CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getFinalUnitBasedInitialPrice(), "00.00")) * Double.valueOf(s.toString())
                                        * 0.01, 2));
                            } else {
                                holder.txtDiscount.setText("" + CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) * Double.valueOf(s.toString())
                                        * 0.01, 2));
                            }
                            // The amount comes first and the percentage second, matching the
                            // discount and discount_percent order of onEdittxtClick.
                            mClickListener.onEdittxtClick(position, holder.txtDiscount.getText().toString(),
                                    s.toString(), holder.txtDiscount,
                                    holder.edtDiscount_percent,
                                    holder.txtTotalInitialPrice.getText().toString(),
                                    holder.txtTotalMaintenancePrice.getText().toString(),
                                    "discount");
                        } catch (NumberFormatException e) {
                            holder.txtDiscount.setText("");
                        }
                    } else {
                        // An empty percentage resets the amount to "00.00" and reports that value.
                        holder.txtDiscount.setText("00.00");
                        mClickListener.onEdittxtClick(position, holder.txtDiscount.getText().toString(),
                                s.toString(), holder.txtDiscount,
                                holder.edtDiscount_percent,
                                holder.txtTotalInitialPrice.getText().toString(),
                                holder.txtTotalMaintenancePrice.getText().toString(),
                                "discount");
                    }
                    holder.txtDiscount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        holder.txtUnit.setTag(position);
        // Recalculates final unit prices and totals when the unit count is edited. It reads the
        // plain initial and maintenance prices as per-unit rates.
        holder.txtUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (holder.txtUnit.hasFocus()) {
                    if (s.length() > 0) {
                        // Prices are recomputed for a unit count of 1.00 or more. A count such as
                        // "0.5" leaves the final prices and totals untouched, but the listener is
                        // still called below. For example, unit 2 with initial 50 and maintenance
                        // 30 gives "$ 100.00" and "$ 60.00".
                        try {
                        if (Double.parseDouble(s.toString()) >= 1.00) {
                            String priceInitial = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) * (Double.parseDouble(s.toString())), 2);
                            holder.txtFinalUnitBase_initialPrice.setText("$ " + priceInitial);
                            String priceMaintenance = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")) * (Double.parseDouble(s.toString())), 2);
                            holder.txtFinalUnitBase_maintPrice.setText("$ " + priceMaintenance);
                            // Each total takes away the stored final unit price and adds the new
                            // one. For example, total 130, stored final initial 50 and new 100
                            // give 180.0.
                            double minus_Initial = Double.valueOf(soldServiceStandardDTO.getFinalUnitBasedInitialPrice());
                            double plus_Initial = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                            holder.txtTotalInitialPrice.setText("" + (plus_Initial - minus_Initial + Double.valueOf(priceInitial)));

                            double minus_maint = Double.valueOf(soldServiceStandardDTO.getFinalUnitBasedMaintPrice());
                            double plus_maint = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                            holder.txtTotalMaintenancePrice.setText("" + (plus_maint - minus_maint + Double.valueOf(priceMaintenance)));
                        }
                        } catch (NumberFormatException e) {
                            // Unit text that is not a number returns at once, so neither the
                            // billing line nor the listener is updated for that keystroke.
                            return;
                        }
                    } else {
                        // An empty unit count sets both final labels to "$ 00.00" and takes the
                        // stored final unit prices out of both totals.
                        holder.txtFinalUnitBase_initialPrice.setText("$ 00.00");
                        holder.txtFinalUnitBase_maintPrice.setText("$ 00.00");

                        double minus_Initial = Double.valueOf(soldServiceStandardDTO.getFinalUnitBasedInitialPrice());
                        double plus_Initial = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                        holder.txtTotalInitialPrice.setText("" + (plus_Initial - minus_Initial));

                        double minus_maint = Double.valueOf(soldServiceStandardDTO.getFinalUnitBasedMaintPrice());
                        double plus_maint = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                        holder.txtTotalMaintenancePrice.setText("" + (plus_maint - minus_maint));
                    }
                    // Billing is recalculated after every focused change to the unit count,
                    // including counts below 1 that left the totals as they were.
                    CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                            holder.txtTotalInitialPrice.getText().toString(),
                            holder.txtTotalMaintenancePrice.getText().toString(),
                            holder.txtBillFrequency);
                    // The percentage slot is "", and the unit field takes the place of the
                    // discount EditText argument, so the listener must use the "unit" type to read
                    // these arguments correctly.
                    mClickListener.onEdittxtClick(position, s.toString(),
                            "",
                            holder.txtUnit, holder.edtDiscount_percent,
                            holder.txtTotalInitialPrice.getText().toString(),
                            holder.txtTotalMaintenancePrice.getText().toString(), "unit");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The sold state comes from the DTO on every bind, so a recycled checkbox does not keep
        // another row's tick.
        holder.isSold.setChecked(soldServiceStandardDTO.isSold());
        holder.isSold.setTag(soldServiceStandardDTO);

        // Only when the status is "Complete" and the stage is "Won" are the buttons, checkboxes
        // and editable fields disabled. Nothing in the binding enables them again, so whether a
        // recycled holder's controls are enabled depends on the layout and the rows it showed
        // before.
        if (leadStatus.equalsIgnoreCase("Complete") && leadstagesysname.equalsIgnoreCase("Won")) {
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

        holder.deleteBtn.setTag(DataList.get(position));
        // setOnClickListener replaces any earlier click listener, so unlike the added
        // TextWatchers, recycling does not stack these handlers.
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

        // Reports the checkbox's new state after the click has toggled it, together with the
        // bind-time position.
        holder.isSold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick(position, cb.isChecked());
                }
            }
        });

        // The bundle checkbox shows the same isSold flag as the service checkbox, and its clicks
        // go to the same onCheckedBtnClick callback.
        holder.isSoldBundle.setChecked(soldServiceStandardDTO.isSold());
        holder.isSoldBundle.setTag(soldServiceStandardDTO);

        if (soldServiceStandardDTO.isMaintenanceHeader()) {
            holder.MaintainHeader.setVisibility(View.VISIBLE);
        } else {
            holder.MaintainHeader.setVisibility(View.GONE);
        }

        if (soldServiceStandardDTO.isBundleHeader()) {
            holder.bundleHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleHeader.setVisibility(View.GONE);
        }

        if (soldServiceStandardDTO.isBundleSubHeader()) {
            holder.bundleSubHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleSubHeader.setVisibility(View.GONE);
        }

        // The footer flag sets the totals section here, but the pricing-parameter loop below makes
        // it visible again whenever the row has at least one parameter.
        if (soldServiceStandardDTO.isBundleFooter()) {
            holder.layoutTotalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTotalPrice.setVisibility(View.GONE);
        }

        // Bundled rows show the stored bundle totals, with "00.00" for blanks, and report them as
        // "only_totalvalueset" so the caller gets totals without a parameter change.
        if (!CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("")
                && !CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("0")) {
            holder.txtTotalMaintenancePrice.setText(CommonFunction.checkString(soldServiceStandardDTO.getBundleTotalMainTenancePrice(), "00.00"));
            holder.txtTotalInitialPrice.setText(CommonFunction.checkString(soldServiceStandardDTO.getBundleTotalInitialPrice(), "00.00"));
            CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                    holder.txtTotalInitialPrice.getText().toString(),
                    holder.txtTotalMaintenancePrice.getText().toString(),
                    holder.txtBillFrequency);
            mClickListener.onEdittxtClick_parameter(position, 0,
                    "", "", "",
                    holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "only_totalvalueset");
        }


        holder.deleteBundleImg.setTag(DataList.get(position));
        holder.deleteBundleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onDeleteBtnClick(position);
                }
            }
        });

        holder.isSoldBundle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick(position, cb.isChecked());
                }
            }
        });

        holder.txtDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // The position is copied into a field at bind time. Only gaining focus is reported;
            // losing focus does nothing.
            private int pos = position;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mClickListener != null) {
                        mClickListener.onEdittxtFocus(pos);
                    }
                }
            }
        });

        holder.txtUnit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private int pos = position;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mClickListener != null) {
                        mClickListener.onEdittxtFocus(pos);
                    }
                }
            }
        });

        holder.edtDiscount_percent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        private int pos = position;
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mClickListener != null) {
                        mClickListener.onEdittxtFocus(pos);
                    }
                }
            }
        });

        // The additional parameters are a JSON array parsed with Gson into pricing-parameter DTOs.
        // A blank string leaves an empty list and skips parsing.
        String parameterData = soldServiceStandardDTO.getAdditionalParameterPriceDcs();
        List<SoldServiceStandard_PricingParamDTO> additionalParameterDataList = new ArrayList<>();
        if (!CommonFunction.checkString(parameterData, "").equals("")) {
            additionalParameterDataList = new Gson().fromJson(parameterData, new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
            }.getType());
        }
        // With no parameters, the totals are the bundle totals for bundled rows, otherwise the
        // base prices as stored strings, without rounding.
        if (additionalParameterDataList.size() <= 0) {

            if (!CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("")
                    && !CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("0")) {
                holder.txtTotalMaintenancePrice.setText(CommonFunction.checkString(soldServiceStandardDTO.getBundleTotalMainTenancePrice(), "00.00"));
                holder.txtTotalInitialPrice.setText(CommonFunction.checkString(soldServiceStandardDTO.getBundleTotalInitialPrice(), "00.00"));
            } else {
                // Unit-based services total their final unit prices, and other services their
                // plain initial and maintenance prices.
                if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true")) {
                    holder.txtTotalInitialPrice.setText(soldServiceStandardDTO.getFinalUnitBasedInitialPrice());
                    holder.txtTotalMaintenancePrice.setText(soldServiceStandardDTO.getFinalUnitBasedMaintPrice());
                } else {
                    holder.txtTotalInitialPrice.setText(soldServiceStandardDTO.getInitialPrice());
                    holder.txtTotalMaintenancePrice.setText(soldServiceStandardDTO.getMaintenancePrice());
                }
            }
            CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                    holder.txtTotalInitialPrice.getText().toString(),
                    holder.txtTotalMaintenancePrice.getText().toString(),
                    holder.txtBillFrequency);
            // This call reports the totals as "only_totalvalueset" with parameter index 0 and
            // empty unit and price strings.
            mClickListener.onEdittxtClick_parameter(position, 0,
                    "", "", "",
                    holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                    "only_totalvalueset");
        }

        // Removing old parameter rows first stops a recycled holder from showing the previous
        // service's parameters next to the new ones.
        holder.layoutServicePricingParameter.removeAllViews();
        double parameter_total_initial = 0;
        double parameter_total_maint = 0;
        for (int i = 0; i < additionalParameterDataList.size(); i++) {
            final SoldServiceStandard_PricingParamDTO soldServiceStandard_pricingParamDTO = additionalParameterDataList.get(i);
            // Each parameter row is inflated without a parent and then added to the container. The
            // fields looked up below belong to that row only.
            View rowDataView = LayoutInflater.from(context).inflate(R.layout.sales_third_adapter_standard_parameterbased, null);
            TextView txtFieldName_pricingParameter = rowDataView.findViewById(R.id.txtFieldName_pricingParameter_threeStd);

            EditText txtUnit = rowDataView.findViewById(R.id.txtParameterUnit_threeStd);
            // The unit and unit-price fields use the same decimal filter arguments as the main
            // price fields, and the two row-total fields use a larger first argument of 9.
            txtUnit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
            EditText txtUnitType = rowDataView.findViewById(R.id.txtParameterUnitType_threeStd);
            EditText edtInitailPrice_parameter = rowDataView.findViewById(R.id.edtInitailPrice_parameter_threeStd);
            edtInitailPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

            EditText edtMaintPrice_parameter = rowDataView.findViewById(R.id.edtMaintPrice_parameter_threeStd);
            edtMaintPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

            EditText edtTotalInitailPrice_parameter = rowDataView.findViewById(R.id.edtTotalInitailPrice_parameter_threeStd);
            edtTotalInitailPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(9,2)});


            EditText edtTotalMaintPrice_parameter = rowDataView.findViewById(R.id.edtTotalMaintPrice_parameter_threeStd);
            edtTotalMaintPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(9,2)});


            // A "Complete" status alone disables the unit, unit type and row-total fields. The
            // unit-price fields are not changed here.
            if (leadStatus.equalsIgnoreCase("Complete")) {
                txtUnit.setEnabled(false);
                txtUnitType.setEnabled(false);
                edtTotalInitailPrice_parameter.setEnabled(false);
                edtTotalMaintPrice_parameter.setEnabled(false);
            }

            txtFieldName_pricingParameter.setText(soldServiceStandard_pricingParamDTO.getAdditionalParameterName());
            txtUnitType.setText(soldServiceStandard_pricingParamDTO.getUnitName());
            edtInitailPrice_parameter.setText(soldServiceStandard_pricingParamDTO.getInitialUnitPrice());
            edtMaintPrice_parameter.setText(soldServiceStandard_pricingParamDTO.getMaintUnitPrice());
            txtUnit.setText(soldServiceStandard_pricingParamDTO.getUnit());
            edtTotalInitailPrice_parameter.setText(soldServiceStandard_pricingParamDTO.getFinalInitialUnitPrice());
            edtTotalMaintPrice_parameter.setText(soldServiceStandard_pricingParamDTO.getFinalMaintUnitPrice());

            holder.layoutServicePricingParameter.addView(rowDataView);
            // Tag holds the adapter position, the parameter index and the parameter container
            List<Object> paylist = new ArrayList<>();
            paylist.add(position);
            paylist.add(i);
            paylist.add(holder.layoutServicePricingParameter);
            // One list object is shared as the tag of the unit field and both row-total fields, so
            // all three watchers read the same position and parameter index.
            txtUnit.setTag(paylist);
            edtTotalInitailPrice_parameter.setTag(paylist);
            edtTotalMaintPrice_parameter.setTag(paylist);

            // Running sums of the stored row totals, with blanks counted as 0. They feed the
            // combined totals set on the last pass of the loop.
            parameter_total_initial += Double.valueOf(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getFinalInitialUnitPrice(), "00.00"));
            parameter_total_maint += Double.valueOf(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getFinalMaintUnitPrice(), "00.00"));

            // On the last parameter, the totals become base price plus all row totals. For
            // example, base initial 100 with rows of 20 and 15 gives 135.00.
            if (i == additionalParameterDataList.size() - 1) {
                holder.layoutTotalPrice.setVisibility(View.VISIBLE);
                double base_initial;
                double base_maint;
                if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true")) {
                    base_initial = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getFinalUnitBasedInitialPrice(), "00.00"));
                    base_maint = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getFinalUnitBasedMaintPrice(), "00.00"));
                } else {
                    base_initial = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));
                    base_maint = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00"));
                }
                holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string((parameter_total_initial + base_initial), 2));
                holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string((parameter_total_maint + base_maint), 2));

                CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                        holder.txtTotalInitialPrice.getText().toString(),
                        holder.txtTotalMaintenancePrice.getText().toString(),
                        holder.txtBillFrequency);
                // Reports the combined totals once per bind, after the whole parameter list has
                // been summed.
                mClickListener.onEdittxtClick_parameter(position, 0,
                        "", "", "",
                        holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                        "only_totalvalueset");
            }

            // Recalculates one parameter row from its unit count. While it writes the row totals
            // it detaches from those fields, then adds itself back; its focus check on the unit
            // field keeps it from acting on their edits.
            txtUnit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (txtUnit.hasFocus()) {
                        edtTotalInitailPrice_parameter.removeTextChangedListener(this);
                        edtTotalMaintPrice_parameter.removeTextChangedListener(this);
                        List<Object> paylist = (List<Object>) txtUnit.getTag();
                        int position = (int) paylist.get(0);
                        int parameter_pos = (int) paylist.get(1);
                        if (charSequence.length() > 0) {
                            // Only a positive count recalculates. A count of 0 leaves the row and
                            // the totals unchanged and sends nothing to the listener.
                            if (Double.valueOf(CommonFunction.checkString(charSequence.toString(), "0")) > 0) {
                                // Reads the row's current totals before they are overwritten:
                                // minus_parameter_maint_pricing holds the initial row total and
                                // minus_parameter_initial_pricing holds the maintenance row total.
                                double minus_parameter_maint_pricing = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edtTotalInitailPrice_parameter.getText().toString(), "00.00")), 2));
                                double minus_parameter_initial_pricing = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edtTotalMaintPrice_parameter.getText().toString(), "00.00")), 2));
                                // The initial row price is unit price × count, raised to the
                                // minimum price when below it. For example, unit price 5 and count
                                // 3 give 15; with a minimum of 25 the row shows 25.00 and 25 is
                                // used.
                                double paramater_initial_price = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getInitialUnitPrice(), "00.00")), 2)) * Double.parseDouble(CommonFunction.checkString(charSequence.toString(), "00.00"));
                                if (paramater_initial_price < Double.valueOf(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getMinimumPrice(), "00.00"))) {
                                    edtTotalInitailPrice_parameter.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getMinimumPrice(), "00.00")), 2));
                                    paramater_initial_price = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getMinimumPrice(), "00.00")), 2));
                                } else {
                                    edtTotalInitailPrice_parameter.setText("" + CommonFunction.round_string(paramater_initial_price, 2));
                                }


                                // The maintenance row price is maintenance unit price × count,
                                // with no minimum. For example, 4 × 3 gives 12.00.
                                String paramater_maint_price = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandard_pricingParamDTO.getMaintUnitPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(charSequence.toString(), "00.00")), 2);
                                edtTotalMaintPrice_parameter.setText(CommonFunction.checkString(CommonFunction.round_string(Double.parseDouble(paramater_maint_price), 2), "00.00"));

                                // By the same naming, minus_maint_price holds the service's
                                // current total initial price, and minus_initial_price its total
                                // maintenance price.
                                double minus_maint_price = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00")), 2));
                                double minus_initial_price = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));

                                // Each service total takes away the old row total and adds the new
                                // one. For example, total 135, old row 20 and new row 25 give
                                // 140.00.
                                holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string((minus_maint_price - minus_parameter_maint_pricing + Double.valueOf(paramater_initial_price)), 2));
                                holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string((minus_initial_price - minus_parameter_initial_pricing + Double.valueOf(paramater_maint_price)), 2));

                                CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                                        holder.txtTotalInitialPrice.getText().toString(),
                                        holder.txtTotalMaintenancePrice.getText().toString(),
                                        holder.txtBillFrequency);
                                mClickListener.onEdittxtClick_parameter(position, parameter_pos,
                                        charSequence.toString(), edtTotalInitailPrice_parameter.getText().toString(),
                                        edtTotalMaintPrice_parameter.getText().toString(),
                                        holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                        "parameter_unit");
                            }
                        } else {

                            // An empty count takes both current row totals out of the service
                            // totals, sets the row to "00.00", and reports zeros for the unit and
                            // both row prices.
                            double minus_parameter_maint_pricing = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edtTotalInitailPrice_parameter.getText().toString(), "00.00")), 2));
                            double minus_parameter_initial_pricing = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edtTotalMaintPrice_parameter.getText().toString(), "00.00")), 2));

                            double minus_maint_price = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00")), 2));
                            double minus_initial_price = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));

                            edtTotalInitailPrice_parameter.setText("00.00");
                            edtTotalMaintPrice_parameter.setText("00.00");

                            holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string((minus_maint_price - minus_parameter_maint_pricing), 2));
                            holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string((minus_initial_price - minus_parameter_initial_pricing), 2));

                            CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                                    holder.txtTotalInitialPrice.getText().toString(),
                                    holder.txtTotalMaintenancePrice.getText().toString(),
                                    holder.txtBillFrequency);
                            mClickListener.onEdittxtClick_parameter(position, parameter_pos,
                                    "0", "0", "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                    "parameter_unit");
                        }
                        edtTotalInitailPrice_parameter.addTextChangedListener(this);
                        edtTotalMaintPrice_parameter.addTextChangedListener(this);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            EditText finalEdtTotalInitailPrice_parameter3 = edtTotalInitailPrice_parameter;
            // Handles direct edits of a parameter row's initial total. The JSON is parsed again on
            // each keystroke so the stored row total at this index can be taken away.
            edtTotalInitailPrice_parameter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (finalEdtTotalInitailPrice_parameter3.hasFocus()) {
                        List<Object> paylist = (List<Object>) finalEdtTotalInitailPrice_parameter3.getTag();
                        int position = (int) paylist.get(0);
                        int parameter_pos = (int) paylist.get(1);
                        List<SoldServiceStandard_PricingParamDTO> additionalParameterDataList = new Gson().fromJson(soldServiceStandardDTO.getAdditionalParameterPriceDcs(), new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                        }.getType());
                        if (charSequence.length() > 0) {
                            // Only positive amounts apply. For example, total 140, stored row
                            // total 25 and typed 30 give 145.00; the listener gets the typed row
                            // total as pricing_initial.
                            if (Double.valueOf(CommonFunction.checkString(charSequence.toString(), "00.00")) > 0) {
                                double minus_parameter_full_initial_pricing = Double.valueOf(CommonFunction.checkString(additionalParameterDataList.get(parameter_pos).getFinalInitialUnitPrice(), "00.00"));
                                double minus_maint_price = Double.valueOf(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00"));

                                holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string((minus_maint_price - minus_parameter_full_initial_pricing + Double.valueOf(CommonFunction.checkString(charSequence.toString(), "00.00"))), 2));

                                mClickListener.onEdittxtClick_parameter(position, parameter_pos,
                                        "0", finalEdtTotalInitailPrice_parameter3.getText().toString(), "0",
                                        holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                        "parameter_total_initial");
                            }
                        } else {
                            // An empty entry takes the stored row total out of the service's
                            // initial total and reports zeros for the row.
                            double minus_parameter_full_initial_pricing = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(additionalParameterDataList.get(parameter_pos).getFinalInitialUnitPrice(), "00.00")), 2));
                            double minus_maint_price = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalInitialPrice.getText().toString(), "00.00")), 2));

                            holder.txtTotalInitialPrice.setText("" + CommonFunction.round_string((minus_maint_price - minus_parameter_full_initial_pricing), 2));

                            mClickListener.onEdittxtClick_parameter(position, parameter_pos,
                                    "0", "0", "0",
                                    holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                    "parameter_total_initial");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            EditText finalEdtTotalMaintPrice_parameter = edtTotalMaintPrice_parameter;
            // This is the maintenance version of the row-total watcher. It differs by also
            // recalculating the billing line, since recurring billing is based on the maintenance
            // total.
            edtTotalMaintPrice_parameter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (finalEdtTotalMaintPrice_parameter.hasFocus()) {
                        List<Object> paylist = (List<Object>) finalEdtTotalMaintPrice_parameter.getTag();
                        int position = (int) paylist.get(0);
                        int parameter_pos = (int) paylist.get(1);
                        List<SoldServiceStandard_PricingParamDTO> additionalParameterDataList = new Gson().fromJson(soldServiceStandardDTO.getAdditionalParameterPriceDcs(), new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                        }.getType());
                        if (charSequence.length() > 0) {
                            if (Double.valueOf(CommonFunction.checkString(charSequence.toString(), "00.00")) > 0) {
                                // For example, total maintenance 60, stored row maintenance 12 and
                                // typed 18 give 66.00, which is then passed to the billing
                                // calculation.
                                double minus_parameter_full_maint_pricing = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(additionalParameterDataList.get(parameter_pos).getFinalMaintUnitPrice(), "00.00")), 2));
                                double minus_maint_price = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));

                                holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string((minus_maint_price - minus_parameter_full_maint_pricing + Double.valueOf(CommonFunction.checkString(charSequence.toString(), "00.00"))), 2));

                                CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                                        holder.txtTotalInitialPrice.getText().toString(),
                                        holder.txtTotalMaintenancePrice.getText().toString(),
                                        holder.txtBillFrequency);
                                mClickListener.onEdittxtClick_parameter(position, parameter_pos,
                                        "0", "0",
                                        finalEdtTotalMaintPrice_parameter.getText().toString(),
                                        holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                        "parameter_total_maint");
                            }
                        } else {
                            double minus_parameter_full_maint_pricing = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(additionalParameterDataList.get(parameter_pos).getFinalMaintUnitPrice(), "00.00")), 2));
                            double minus_maint_price = Double.valueOf(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(holder.txtTotalMaintenancePrice.getText().toString(), "00.00")), 2));

                            holder.txtTotalMaintenancePrice.setText("" + CommonFunction.round_string((minus_maint_price - minus_parameter_full_maint_pricing), 2));

                            CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                                    holder.txtTotalInitialPrice.getText().toString(),
                                    holder.txtTotalMaintenancePrice.getText().toString(),
                                    holder.txtBillFrequency);
                            mClickListener.onEdittxtClick_parameter(position, parameter_pos,
                                    "0", "0", "0",
                                    holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(),
                                    "parameter_total_maint");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }

        // Runs at the end of every bind, so the billing line matches the totals as last set above,
        // and the billing amount is saved again each time a row is bound.
        CalculateBillingFrequencyPrice(soldServiceStandardDTO,
                holder.txtTotalInitialPrice.getText().toString(),
                holder.txtTotalMaintenancePrice.getText().toString(),
                holder.txtBillFrequency);
    }

    /**
     * Computes the amount per billing period from the service frequency and the billing frequency,
     * shows it as "$amount/label", and saves it for the lead and service.
     */
    private void CalculateBillingFrequencyPrice(SoldServiceStandardDTO soldServiceStandardDTO, String initialPrice, String maintPrice, TextView txtBillFrequency) {
        // Both frequency system names are looked up to get the number of times each occurs per
        // year. For example, monthly might give 12 and quarterly 4, depending on the frequency
        // table.
        String frequencyDurationOccurance = dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTO.getFrequencySysName());
        String billingFrequencyDurationOccurance = dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTO.getBillingFrequencySysName());
        // Blank counts become 0. These parses sit outside the try blocks below, so a count that is
        // not an integer passes NumberFormatException on to the caller.
        int frequencyOccurance = Integer.valueOf(CommonFunction.checkString(frequencyDurationOccurance, "0"));
        int billingFrequencyOccurance = Integer.valueOf(CommonFunction.checkString(billingFrequencyDurationOccurance, "0"));

        double initialCost = 0.00;
        double maintCost = 0.00;
        // A price that cannot be parsed, such as "TBD", leaves its cost at 0 instead of failing.
        try {
            initialCost = Double.valueOf(CommonFunction.checkString(initialPrice, "00.00"));
        } catch (NumberFormatException e) {
        }
        try {
            maintCost = Double.valueOf(CommonFunction.checkString(maintPrice, "00.00"));
        } catch (NumberFormatException e) {
        }
        double billingFrequencyCost = 0.00;
        // One-time and yearly services are billed on the initial price, recurring ones on the maintenance price
        if (soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime") || soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly")) {
            // For example, a one-time initial total of 300 with a frequency count of 1 and a
            // billing count of 1 gives 300. A billing count of 0 makes the double division give
            // Infinity or NaN instead of throwing.
            billingFrequencyCost = (initialCost * frequencyOccurance) / billingFrequencyOccurance;
        } else {
            // Recurring services spread the maintenance total over the year. For example, 30 × 12
            // / 4 = 90; when the stored preference is true the count drops to 11, giving 82.5.
            int recurrence_count = frequencyOccurance;
            if (PreferenceConnector.readBoolean(context, "MaintenancePriceCalculationUsing", false)) {
                recurrence_count = recurrence_count - 1;
            }
            billingFrequencyCost = (maintCost * recurrence_count) / billingFrequencyOccurance;

        }
        // The label comes from the billing frequency's display text in the same frequency table,
        // so it reads like "$90.00/" followed by that text.
        txtBillFrequency.setText("$" + CommonFunction.round_string(billingFrequencyCost, 2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTO.getBillingFrequencySysName()));
        // Saves the rounded amount by lead id and service system name. Every bind and most edits
        // call this method, so the stored billing amount follows the latest totals shown.
        dpsFunctionFlow.update_BillingFrequencyPrice(CommonFunction.round_string(billingFrequencyCost, 2), soldServiceStandardDTO.getLeadId(), soldServiceStandardDTO.getServiceSysName());
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Holds the view references for one row, plus the two watchers the adapter must remove before
     * a recycled holder is bound again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtService, txtFrequency, txtBillFrequency;
        private EditText txtInitialPrice, txtDiscount,edtDiscount_percent, txtMaintenancePrice;
        private CheckBox isSold;
        private AppCompatButton deleteBtn, editBtn_threeStd;
        private TableRow tblrowUnit, tblFinalUnitInitialPrice, tblFinalUnitMaintPrice, tblrowDiscount;
        private EditText txtUnit;
        private TextView txtFinalUnitBase_initialPrice, txtFinalUnitBase_maintPrice, txtTotalInitialPrice, txtTotalMaintenancePrice;
        private LinearLayout layoutTotalPrice, bundleHeader, MaintainHeader, bundleSubHeader, layoutServiceSoldHeader;
        private CheckBox isSoldBundle;
        private AppCompatImageView deleteBundleImg;

        private LinearLayout layoutServicePricingParameter;
        /**
         * Kept on the holder so the next bind can detach them; the other watchers attached in
         * binding are not stored.
         */
        private TextWatcher maintenancePriceWatcher, initialPriceWatcher;

        public MyViewHolder(View view) {
            super(view);
            txtService = view.findViewById(R.id.txtService_threeStd);
            txtFrequency = view.findViewById(R.id.txtFrequency_threeStd);
            txtBillFrequency = view.findViewById(R.id.txtBillFrequency_threeStd);
            txtInitialPrice = view.findViewById(R.id.txtInitialPrice_threeStd);
            // The same decimal filter is put on the price, discount, percent, unit and final unit
            // fields; the meaning of its arguments is defined by InputFilterClass.
            txtInitialPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
            txtDiscount = view.findViewById(R.id.edtDiscount_threeStd);
            txtDiscount.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
            edtDiscount_percent = view.findViewById(R.id.edtDiscount_percent_threeStd);
            edtDiscount_percent.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

            txtMaintenancePrice = view.findViewById(R.id.txtMaintenancePrice_threeStd);
            txtMaintenancePrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
            isSold = view.findViewById(R.id.isSold_threeStd);
            deleteBtn = view.findViewById(R.id.deleteBtn_threeStd);
            editBtn_threeStd = view.findViewById(R.id.editBtn_threeStd);
            tblrowUnit = view.findViewById(R.id.tblrowUnit);
            tblFinalUnitInitialPrice = view.findViewById(R.id.tblFinalUnitInitialPrice);
            tblFinalUnitMaintPrice = view.findViewById(R.id.tblFinalUnitMaintPrice);
            tblrowDiscount = view.findViewById(R.id.tblrowDiscount);
            txtUnit = view.findViewById(R.id.txtUnit_threeStd);
            txtUnit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
            txtFinalUnitBase_initialPrice = view.findViewById(R.id.txtFinalUnitBase_initialPrice);
            txtFinalUnitBase_initialPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
            txtFinalUnitBase_maintPrice = view.findViewById(R.id.txtFinalUnitBase_maintPrice);
            txtFinalUnitBase_maintPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

            // Each new holder replaces the adapter's shared DpsFunctionFlow using the adapter's
            // context. Binding depends on this having run at least once, which holds because
            // holders are created before they are bound.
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
     * Callbacks through which the adapter hands row edits and actions to its owner. Positions are
     * bind-time adapter positions.
     */
    public interface BtnClickListener {
        public void onDeleteBtnClick(int position);

        public void onEditBtnClick(int position);

        /**
         * The type is "maint_price", "initial_price", "discount" or "unit", and it decides what
         * the first text and EditText arguments hold: the unit call passes the unit field in the
         * discount EditText slot.
         */
        public void onEdittxtClick(int position, String discount, String discount_percent, EditText editText_txtDiscount, EditText editText_edtDiscount, String initialprice, String maintenanceprice, String type);

        /**
         * The type is "only_totalvalueset", "parameter_unit", "parameter_total_initial" or
         * "parameter_total_maint"; the unit and row-price strings are empty or "0" where a type
         * does not set them.
         */
        public void onEdittxtClick_parameter(int position, int parameter_position, String unit, String pricing_initial, String pricing_maintenance, String initialprice, String maintenanceprice, String type);

        public void onCheckedBtnClick(int position, boolean isSold);

        public void onEdittxtFocus(int position);
    }

    /**
     * An input filter that checks the field's existing text against a digit pattern built from the
     * two counts.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // For example, arguments 5 and 2 produce up to four digits, optionally followed by a
            // point and up to one digit, or an empty string, or a single point. "1234.5" matches
            // and "12345" does not.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The filter matches dest, the text before the change, not the text that would result.
            // An empty replacement rejects the insertion when the existing text already fails to
            // match, and null accepts the input unchanged.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }

}
