/*
 * Binds a list of sold-service records into editable RecyclerView rows, each showing frequency,
 * description, service or bundle name, initial and maintenance prices, an optional unit count and
 * a set of pricing-parameter sub-rows parsed from a JSON string on the record. Every numeric edit
 * is handled by a text watcher that reads the row's running totals back from the total TextViews,
 * subtracts the amount being replaced, adds the new one and writes the result back. Most watchers
 * then refresh the billing-frequency text through CalculateBillingFrequencyPrice and report the
 * change to the BtnClickListener with a purpose string. Buttons and check boxes pass the bound
 * position to the same listener. The records themselves are only read, never changed here.
 */
package com.info.dreampestservices.DoorToDoorSales.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_SoldServiceStandardDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceStandard_PricingParamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Row totals live only in the text of txtTotalInitialPrice and txtTotalMaintenancePrice. Every
 * watcher parses that text as a double, so it must always hold a plain number.
 */
public class D2D_ServiceAdapterStandard extends RecyclerView.Adapter<D2D_ServiceAdapterStandard.MyViewHolder>{

    /**
     * Kept by reference as passed in. getItemCount and every bind read it directly, so changes the
     * caller makes to this list show up on the next bind.
     */
    private List<D2D_SoldServiceStandardDTO> DataList;

    /**
     * The click handlers check this for null before calling it, but the text watchers and
     * onBindViewHolder call it directly. Binding therefore needs the six-argument constructor.
     */
    private BtnClickListener mClickListener = null;
    private Context context;
    /**
     * Compared case-insensitively with "Complete". Together with leadstagesysname, it decides
     * which controls a row hides or locks. Both values are fixed for the adapter, so every row
     * gets the same treatment.
     */
    private String leadStatus;
    private String leadstagesysname;
    private Boolean isCoupon;

    /**
     * The context passed here is used to inflate parameter rows, to read preferences for billing
     * and to build the dpsFunctionFlow helper in each view holder.
     */
    public D2D_ServiceAdapterStandard(Context context,List<D2D_SoldServiceStandardDTO> dataList, Boolean isCoupon,
                                      String leadstatus, String leadstagesysname, BtnClickListener clickListener) {
        this.DataList = dataList;
        this.leadStatus = leadstatus;
        this.leadstagesysname = leadstagesysname;
        this.mClickListener = clickListener;
        this.context = context;
        this.isCoupon = isCoupon;
    }

    /**
     * Sets only the list. Context, listener and lead fields stay null, and onBindViewHolder reads
     * leadStatus and mClickListener without a check.
     */
    public D2D_ServiceAdapterStandard(List<D2D_SoldServiceStandardDTO> DataList) {
        this.DataList = DataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it to RecyclerView to attach.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.d2d_sales_third_adapter_standard, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Not set by the adapter constructors. Each MyViewHolder constructor assigns it, because the
     * holder is an inner class. onCreateViewHolder always runs before the first bind, so the field
     * is filled by the time onBindViewHolder uses it.
     */
    private DpsFunctionFlow dpsFunctionFlow;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // This record and the holder are captured by every watcher and listener created below. A
        // row therefore works with the record it was last bound to until it is bound again.
        D2D_SoldServiceStandardDTO dto = DataList.get(position);
        Log.e("","" + dpsFunctionFlow.getServiceName(dto.getServiceSysName() + ": " + dto.getServicePackageName()));
        holder.txtFrequency.setText(dto.getServiceFrequency());
        // A non-empty getDescription takes precedence over getServiceDescription. Only when both
        // come back empty are the container and the text hidden. Either text is rendered as HTML
        // markup.
        if (CommonFunction.checkString(dto.getDescription(), "").equalsIgnoreCase(""))
        {
            if (CommonFunction.checkString(dto.getServiceDescription(), "").equalsIgnoreCase(""))
            {
                holder.layout.setVisibility(View.GONE);
                holder.txt_description.setVisibility(View.GONE);
            }
            else
            {
                holder.layout.setVisibility(View.VISIBLE);
                holder.txt_description.setVisibility(View.VISIBLE);
                holder.txt_description.setText(Html.fromHtml(dto.getServiceDescription()));
            }
        }
        else
        {
            holder.layout.setVisibility(View.VISIBLE);
            holder.txt_description.setVisibility(View.VISIBLE);
            holder.txt_description.setText(Html.fromHtml(dto.getDescription()));
        }

        // A bundle id that is empty or "0" marks a standalone service: the sold header stays
        // visible and the bundle check box text is cleared. Any other id hides that header and
        // labels the bundle check box with the bundle name lookup.
        if(CommonFunction.checkString(dto.getBundleId(), "").equals("") || CommonFunction.checkString(dto.getBundleId(), "").equals("0"))
        {
            if(CommonFunction.checkString(dto.getServicePackageName(), "").equals(""))
            {
                holder.txtService.setText(dpsFunctionFlow.getServiceName(dto.getServiceSysName()));
            }
            else
            {
                holder.txtService.setText(dpsFunctionFlow.getServiceName(dto.getServiceSysName()));
            }
            holder.layoutServiceSoldHeader.setVisibility(View.VISIBLE);
            holder.isSoldBundle.setText("");
        }
        else
        {
            holder.txtService.setText(dpsFunctionFlow.getServiceName(dto.getServiceSysName()));
            holder.layoutServiceSoldHeader.setVisibility(View.GONE);
            holder.isSoldBundle.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(dto.getBundleId())));
        }
        // The TBD flag is compared with the exact lowercase string "true". Base prices of 0 or
        // less show "00.00" instead of the totals. For example, an initial price of "0" displays
        // "00.00", while "45" displays the total initial price rounded to two places.
        if(dto.getIsTBD().equals("true"))
        {
            // The base initial price from the record is tested here, but the displayed value comes
            // from getTotalInitialPrice.
            if (Double.valueOf(dto.getInitialPrice()) <= 0) {
                holder.txtInitialPrice.setText("00.00");
            } else {
                holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getTotalInitialPrice(), "00.00")), 2));
            }
            if (Double.valueOf(dto.getMaintenancePrice()) <= 0) {
                holder.txtMaintenancePrice.setText("00.00");
            } else {
                holder.txtMaintenancePrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getTotalMaintPrice(), "00.00")), 2));
            }
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        }
        else
        {
            // A non-TBD service always shows both totals, rounded to two places, with "00.00" as
            // the fallback text. In both branches the discount fields end up disabled.
            holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getTotalInitialPrice(),"00.00")), 2));
            holder.txtMaintenancePrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getTotalMaintPrice(),"00.00")), 2));
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
        }

        // For a unit-based service, all three unit table rows end up hidden in every branch. Their
        // texts are still filled in because the watchers below read and update them.
        if(dpsFunctionFlow.getIsUnitBasedService(dto.getServiceSysName()).equals("true"))
        {
            holder.tblFinalUnitInitialPrice.setVisibility(View.GONE);
            holder.tblFinalUnitMaintPrice.setVisibility(View.GONE);
            if(CommonFunction.checkString(dto.getBundleId(), "").equals("") || CommonFunction.checkString(dto.getBundleId(), "").equals("0"))
            {
                holder.tblrowUnit.setVisibility(View.GONE);
            }
            else
            {
                holder.tblrowUnit.setVisibility(View.GONE);
            }


            // The "$ " prefix matches what the unit and price watchers write into these labels
            // later.
            holder.txtFinalUnitBase_initialPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getFinalUnitBasedInitialPrice(),"00.00")), 2));
            holder.txtFinalUnitBase_maintPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getFinalUnitBasedMaintPrice(),"00.00")), 2));
            holder.txtUnit.setText(dto.getUnit());
        }
        else
        {
            holder.tblFinalUnitInitialPrice.setVisibility(View.GONE);
            holder.tblFinalUnitMaintPrice.setVisibility(View.GONE);
            holder.tblrowUnit.setVisibility(View.GONE);
        }

        // Tags the field with the bound position. Recycled holders have it overwritten on each
        // bind.
        holder.txtMaintenancePrice.setTag(position);
        // A recycled row drops the watchers of its last binding, which would run with these.
        holder.txtMaintenancePrice.removeTextChangedListener(holder.maintPriceWatcher);
        // The watcher is stored in the holder so the next bind of this holder can remove it before
        // adding its replacement.
        holder.txtMaintenancePrice.addTextChangedListener(holder.maintPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // The focus check makes the watcher ignore programmatic setText calls. It reacts
                // only to what the user types into a focused field.
                if (holder.txtMaintenancePrice.hasFocus()) {
                    if (s.length() > 0) {
                        try {

                            // Unit-based case. The new final maintenance amount is units times the
                            // typed price. The row total drops the record's stored final unit
                            // maintenance price and adds the new amount. Example: units 3 and
                            // typed 20 give 60.00, so a total of 100 with a stored final of 45
                            // becomes 115.0.
                            if (dpsFunctionFlow.getIsUnitBasedService(dto.getServiceSysName()).equals("true")) {

                                String maintFinalPrice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getUnit(), "00.00")) * Double.valueOf(s.toString()), 2);
                                holder.txtFinalUnitBase_maintPrice.setText("$ " + maintFinalPrice);
                                double finalUnitMaintprice = Double.valueOf(dto.getFinalUnitBasedMaintPrice());
                                double totalmaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                holder.txtTotalMaintenancePrice.setText("" + (totalmaintPrice - finalUnitMaintprice + Double.valueOf(maintFinalPrice)));
                            } else {
                                // Non-unit case. The total swaps the record's base maintenance
                                // price for the typed value. Example: total 100, base 30, typed 40
                                // gives 110.0.
                                double initialprice = Double.valueOf(dto.getMaintenancePrice());
                                double totalintialPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                holder.txtTotalMaintenancePrice.setText("" + (totalintialPrice - initialprice + Double.valueOf(s.toString())));
                            }

                            // Billing text is refreshed from the totals just written, so it has to
                            // run after the total update above.
                            CalculateBillingFrequencyPrice(dto,  holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                            // The listener receives the typed text, the current discount percent,
                            // both discount fields and both totals under purpose "maint_price".
                            mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(),
                                    holder.txtDiscount,
                                    holder.edtDiscount_percent,
                                    holder.txtTotalInitialPrice.getText().toString(),
                                    holder.txtTotalMaintenancePrice.getText().toString(),
                                    "maint_price");
                        } catch (NumberFormatException e) {
                            // Clearing the still-focused field fires this watcher again with empty
                            // text. That pass runs the empty-text branch, which removes the base
                            // price from the total.
                            holder.txtMaintenancePrice.setText("");
                        }
                    } else {
                        // The final unit maintenance label gets "00.00" without the "$ " prefix.
                        // The total loses the record's base maintenance price: a total of 100 with
                        // a base of 30 becomes 70.0.
                        holder.txtFinalUnitBase_maintPrice.setText("00.00");
                        double initialprice = Double.valueOf(dto.getMaintenancePrice());
                        double totalmaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                        holder.txtTotalMaintenancePrice.setText("" + (totalmaintPrice - initialprice));
                        CalculateBillingFrequencyPrice(dto,  holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                        mClickListener.onEdittxtClick(position, s.toString(), holder.edtDiscount_percent.getText().toString(),
                                holder.txtDiscount,
                                holder.edtDiscount_percent,
                                holder.txtTotalInitialPrice.getText().toString(),
                                holder.txtTotalMaintenancePrice.getText().toString(),
                                "maint_price");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The initial-price watcher also ends up attached to both discount fields (see the end of
        // its onTextChanged). The previous one is therefore removed from all three fields before
        // the new one is added.
        holder.txtInitialPrice.setTag(position);
        holder.txtInitialPrice.removeTextChangedListener(holder.initialPriceWatcher);
        holder.txtDiscount.removeTextChangedListener(holder.initialPriceWatcher);
        holder.edtDiscount_percent.removeTextChangedListener(holder.initialPriceWatcher);
        holder.txtInitialPrice.addTextChangedListener(holder.initialPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // The watcher detaches itself from the two discount fields before setting the
                // discount percent below. It re-attaches at the end, so those programmatic changes
                // never re-enter it. On the discount fields it stays inert because this check
                // tests txtInitialPrice's focus.
                if (holder.txtInitialPrice.hasFocus()) {
                    holder.edtDiscount_percent.removeTextChangedListener(this);
                    holder.txtDiscount.removeTextChangedListener(this);

                    if (s.length() > 0) {
                        try {
                            // Unit-based case. Final initial is units times the typed price. The
                            // discount percent is the record's discount divided by that final
                            // price times 100. Example: discount 5, units 2, typed 25 give a final
                            // of 50.00 and a 10 percent discount. The total then swaps the stored
                            // final unit initial price for 50.
                            if (dpsFunctionFlow.getIsUnitBasedService(dto.getServiceSysName()).equals("true")) {
                                String initialFinalprice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getUnit(), "00.00")) * Double.valueOf(s.toString()), 2);
                                holder.txtFinalUnitBase_initialPrice.setText("$ " + initialFinalprice);

                                // Numbers are doubles, so a typed price of 0 divides without
                                // throwing.
                                holder.edtDiscount_percent.setText(CommonFunction.round_string((Double.valueOf(CommonFunction.checkString(dto.getDiscount(), "0"))) / (Double.valueOf(initialFinalprice.toString())) * 100, 2));
                                double initialFinalPrice = Double.valueOf(dto.getFinalUnitBasedInitialPrice());
                                double totalintialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                                holder.txtTotalInitialPrice.setText("" + (totalintialPrice - initialFinalPrice + Double.valueOf(initialFinalprice)));
                            } else {
                                // Non-unit case. The percent uses the typed price directly:
                                // discount 5 on a typed 50 gives 10. The total swaps the record's
                                // base initial price for the typed value.
                                holder.edtDiscount_percent.setText(CommonFunction.round_string((Double.valueOf(CommonFunction.checkString(dto.getDiscount(), "0"))) / (Double.valueOf(s.toString())) * 100, 2));
                                double initialprice = Double.valueOf(dto.getInitialPrice());
                                double totalintialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                                holder.txtTotalInitialPrice.setText("" + (totalintialPrice - initialprice + Double.valueOf(s.toString())));
                            }
                            // Reports under purpose "initial_price". Unlike the maintenance
                            // watcher, this one does not refresh the billing text itself.
                            mClickListener.onEdittxtClick(position,s.toString(), holder.edtDiscount_percent.getText().toString(),
                                                    holder.txtDiscount,
                                                    holder.edtDiscount_percent,
                                                    holder.txtTotalInitialPrice.getText().toString(),
                                                    holder.txtTotalMaintenancePrice.getText().toString(),
                                                    "initial_price");
                        }
                        catch(NumberFormatException e)
                        {
                            // Non-numeric input is replaced with "0.00". Because the field still
                            // has focus, the watcher immediately runs again with that text on the
                            // numeric path.
                            holder.txtInitialPrice.setText("0.00");
                        }
                    }
                    else
                    {
                        // Emptying the field clears both discount fields and removes the record's
                        // base initial price from the total.
                        holder.txtDiscount.setText("");
                        holder.edtDiscount_percent.setText("");
                        double initialprice = Double.valueOf(dto.getInitialPrice());
                        double totalintialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                        holder.txtTotalInitialPrice.setText("" + (totalintialPrice - initialprice));

                        mClickListener.onEdittxtClick(position,s.toString(), holder.edtDiscount_percent.getText().toString(),
                                holder.txtDiscount,
                                holder.edtDiscount_percent,
                                holder.txtTotalInitialPrice.getText().toString(),
                                holder.txtTotalMaintenancePrice.getText().toString(),
                                "initial_price");
                    }
                    // Adding the watcher here also attaches it to discount fields that did not
                    // have it before this edit.
                    holder.edtDiscount_percent.addTextChangedListener(this);
                    holder.txtDiscount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.txtUnit.setTag(position);
        holder.txtUnit.removeTextChangedListener(holder.unitWatcher);
        // The unit count drives both the final unit prices and both totals at once.
        holder.txtUnit.addTextChangedListener(holder.unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // Only user edits in the focused unit field are handled, so programmatic text
                // changes pass through.
                if (holder.txtUnit.hasFocus()) {


                    if (s.length() > 0) {
                        // Totals are recomputed only for a unit count of 1.0 or more. Counts below
                        // 1 leave the final and total amounts unchanged, but the billing text and
                        // the listener below still run.
                        if (Double.valueOf(s.toString()) >= 1.0) {
                            // Final prices are base price times units, rounded to two places.
                            // Example: initial 15, maintenance 10 and 4 units give 60.00 and
                            // 40.00.
                            String initialFinalprice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getInitialPrice(), "00.00")) * Double.parseDouble(s.toString()), 2);
                            holder.txtFinalUnitBase_initialPrice.setText("$ " + initialFinalprice);

                            String maintFinalPrice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getMaintenancePrice(), "00.00")) * Double.parseDouble(s.toString()), 2);

                            holder.txtFinalUnitBase_maintPrice.setText("$ " + maintFinalPrice);

                            //UNIT BASED INITIAL

                            double fainalUnitPrice_initial = Double.valueOf(dto.getFinalUnitBasedInitialPrice());
                            // Each total drops the record's stored final unit price and adds the
                            // newly computed one. With a stored final initial of 45 and a total of
                            // 100, the 60.00 above makes the total 115.0.
                            double totalintialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                            holder.txtTotalInitialPrice.setText("" + (totalintialPrice - fainalUnitPrice_initial + Double.valueOf(initialFinalprice)));

                            //UNIT BASED MAINT
                            double fainalUnitPrice_main = Double.valueOf(dto.getFinalUnitBasedMaintPrice());
                            double totalMaintprice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                            holder.txtTotalMaintenancePrice.setText("" + (totalMaintprice - fainalUnitPrice_main + Double.valueOf(maintFinalPrice)));
                        }
                    } else {
                        // Clearing the unit count zeroes both final labels and removes the stored
                        // final unit prices from both totals.
                        holder.txtFinalUnitBase_initialPrice.setText("$ 00.00");
                        holder.txtFinalUnitBase_maintPrice.setText("$ 00.00");
                        //UNIT BASED INITIAL
                        double fainalUnitPrice_initial = Double.valueOf(dto.getFinalUnitBasedInitialPrice());
                        double totalintialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                        holder.txtTotalInitialPrice.setText("" + (totalintialPrice - fainalUnitPrice_initial));

                        //UNIT BASED MAINT
                        double fainalUnitPrice_main = Double.valueOf(dto.getFinalUnitBasedMaintPrice());
                        double totalMaintprice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                        holder.txtTotalMaintenancePrice.setText("" + (totalMaintprice - fainalUnitPrice_main));
                    }

                    CalculateBillingFrequencyPrice(dto,  holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                    // For this purpose the listener gets the unit field in place of the discount
                    // field and an empty percent string, under purpose "unit".
                    mClickListener.onEdittxtClick(position, s.toString(), "", holder.txtUnit,
                            holder.edtDiscount_percent,
                            holder.txtTotalInitialPrice.getText().toString(),
                            holder.txtTotalMaintenancePrice.getText().toString(), "unit");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The record's sold flag sets the check box state and the record is kept as its tag. The
        // same is repeated for the bundle check box further down.
        holder.isSold.setChecked(dto.isSold());
        holder.isSold.setTag(dto);

        // A completed, won lead locks the row. Delete, both sold boxes, the bundle image, the
        // add-on and edit buttons are hidden, and the price, discount and unit fields are
        // disabled. The CompletePending and Lost stages only hide the bundle image and bundle
        // check box.
        if(leadStatus.equalsIgnoreCase("Complete") && leadstagesysname.equalsIgnoreCase("Won"))
        {
            holder.deleteBtn.setVisibility(View.GONE);
            holder.isSold.setVisibility(View.GONE);
            holder.deleteBundleImg.setVisibility(View.GONE);
            holder.isSoldBundle.setVisibility(View.GONE);
            holder.btn_addon_plusservice.setVisibility(View.GONE);
            holder.txtInitialPrice.setEnabled(false);
            holder.txtMaintenancePrice.setEnabled(false);
            holder.txtDiscount.setEnabled(false);
            holder.edtDiscount_percent.setEnabled(false);
            holder.txtUnit.setEnabled(false);
            holder.edt_service.setVisibility(View.GONE);
        }
        else if(leadStatus.equalsIgnoreCase("Complete") && leadstagesysname.equalsIgnoreCase("CompletePending"))
        {
            holder.deleteBundleImg.setVisibility(View.GONE);
            holder.isSoldBundle.setVisibility(View.GONE);
        }
        else if(leadStatus.equalsIgnoreCase("Complete") && leadstagesysname.equalsIgnoreCase("Lost"))
        {
            holder.deleteBundleImg.setVisibility(View.GONE);
            holder.isSoldBundle.setVisibility(View.GONE);
        }

        // Each click handler passes the position captured at bind time. It is refreshed whenever
        // the row is bound again.
        holder.deleteBtn.setTag(DataList.get(position));
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onDeleteBtnClick(position);
                }
            }
        });
        holder.btn_addon_plusservice.setTag(DataList.get(position));
        holder.btn_addon_plusservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onbtn_click_addon(position);
                }
            }
        });

        holder.edt_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.oneditservice(position);
                }
            }
        });

        // CompoundButton toggles its state before the click listener runs, so isChecked here is
        // the new state.
        holder.isSold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox box = (CheckBox) v;
                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick(position, box.isChecked());
                }
            }
        });

        holder.isSoldBundle.setChecked(dto.isSold());
        holder.isSoldBundle.setTag(dto);

        // The add-on button is only offered when the service has plus-services configured
        String servicemasterid = dpsFunctionFlow.getServicemasterid(dto.getServiceSysName());
        // This visibility check runs after the lead-status block. A Won lead keeps the add-on
        // button hidden here, and every other status shows it whenever plus-service data exists.
        if (dpsFunctionFlow.get_data_plusservice(servicemasterid).length() > 0)
        {
            if(leadStatus.equalsIgnoreCase("Complete") && leadstagesysname.equalsIgnoreCase("Won"))
            {
                holder.btn_addon_plusservice.setVisibility(View.GONE);
            }
            else
            {
                holder.btn_addon_plusservice.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            holder.btn_addon_plusservice.setVisibility(View.GONE);
        }

        // The bundle check box reports through the same callback as the sold box, with the same
        // position, so the listener cannot tell the two apart.
        holder.isSoldBundle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox box = (CheckBox) v;
                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick(position, box.isChecked());
                }
            }
        });

        // Only gaining focus is reported. Losing focus on the unit field triggers nothing.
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

        // Pricing parameters arrive as a JSON array string on the record. An empty string leaves
        // the list empty, which selects the no-parameter path below.
        String parameterOption = dto.getAdditionalParameterPriceDcs();
        Gson gson = new Gson();
        List<SoldServiceStandard_PricingParamDTO> causeList = new ArrayList<SoldServiceStandard_PricingParamDTO>();
        if (!CommonFunction.checkString(parameterOption, "").equals("")) {
            causeList = gson.fromJson(parameterOption, new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
            }.getType());
        }

        // With no parameters, the totals come from the bundle totals for a bundled row, from the
        // final unit prices for a unit-based service, or else from the base prices. They are then
        // reported under purpose "only_totalvalueset" with parameter index 0.
        if (causeList.size() <= 0) {

            if (!CommonFunction.checkString(dto.getBundleId(), "").equals("") && !CommonFunction.checkString(dto.getBundleId(), "").equals("0")) {
                holder.txtTotalMaintenancePrice.setText(CommonFunction.checkString(dto.getBundleTotalMainTenancePrice(), "00.00"));
                holder.txtTotalInitialPrice.setText(CommonFunction.checkString(dto.getBundleTotalInitialPrice(), "00.00"));
            } else if (dpsFunctionFlow.getIsUnitBasedService(dto.getServiceSysName()).equals("true")) {
                holder.txtTotalInitialPrice.setText(dto.getFinalUnitBasedInitialPrice());
                holder.txtTotalMaintenancePrice.setText(dto.getFinalUnitBasedMaintPrice());
            } else {
                holder.txtTotalInitialPrice.setText(dto.getInitialPrice());
                holder.txtTotalMaintenancePrice.setText(dto.getMaintenancePrice());
            }

                    CalculateBillingFrequencyPrice(dto,  holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
            mClickListener.onEdittxtClick_parameter(position,  0, "", "", "", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "only_totalvalueset");
        }


        // Recycled rows would otherwise keep the parameter sub-rows of the record they showed
        // before.
        holder.layoutServicePricingParameter.removeAllViews();
        double totalAdditionInitial = 0;
        double totalAdditionMaint = 0;
        // Each parameter inflates its own sub-row without a parent. The sub-row is filled before
        // its watchers are attached, so these setText calls don't trigger them.
        for (int i = 0; i < causeList.size(); i++) {
            SoldServiceStandard_PricingParamDTO additionParamObj = causeList.get(i);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layoutView = inflater.inflate(R.layout.sales_third_adapter_standard_parameterbased, null);

            TextView txtFieldNamePricingParameter = (TextView) layoutView.findViewById(R.id.txtFieldName_pricingParameter_threeStd);
            EditText edtUnitPrice = (EditText) layoutView.findViewById(R.id.txtParameterUnit_threeStd);
            EditText edtUnitType = (EditText) layoutView.findViewById(R.id.txtParameterUnitType_threeStd);
            EditText edtInitailUnitPrice_parameter = (EditText) layoutView.findViewById(R.id.edtInitailPrice_parameter_threeStd);
            edtInitailUnitPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            EditText edtMaintUnitPrice_parameter = (EditText) layoutView.findViewById(R.id.edtMaintPrice_parameter_threeStd);
            edtMaintUnitPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            EditText edtTotalInitialPrice_parameter = (EditText) layoutView.findViewById(R.id.edtTotalInitailPrice_parameter_threeStd);
            edtTotalInitialPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            EditText edtTotalMaintPrice_parameter = (EditText) layoutView.findViewById(R.id.edtTotalMaintPrice_parameter_threeStd);
            edtTotalInitialPrice_parameter.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});


            // Any lead status of "Complete", whatever the stage, disables the unit, unit-type and
            // both total fields of each parameter.
            if(leadStatus.equalsIgnoreCase("Complete"))
            {
                edtUnitPrice.setEnabled(false);
                edtUnitType.setEnabled(false);
                edtTotalInitialPrice_parameter.setEnabled(false);
                edtTotalMaintPrice_parameter.setEnabled(false);
            }

            txtFieldNamePricingParameter.setText(additionParamObj.getAdditionalParameterName());
            edtUnitType.setText(additionParamObj.getUnitName());
            edtInitailUnitPrice_parameter.setText(additionParamObj.getInitialUnitPrice());
            edtMaintUnitPrice_parameter.setText(additionParamObj.getMaintUnitPrice());
            edtUnitPrice.setText(additionParamObj.getUnit());
            edtTotalInitialPrice_parameter.setText(additionParamObj.getFinalInitialUnitPrice());
            edtTotalMaintPrice_parameter.setText(additionParamObj.getFinalMaintUnitPrice());
            // The sub-row is added to the container before its watchers exist, in the same order
            // as the parsed list.
            holder.layoutServicePricingParameter.addView(layoutView);

            // The tag list holds the row position, the parameter index and the container. Watchers
            // read back entries 0 and 1 as the bundle and parameter positions.
            final ArrayList<Object> objTag = new ArrayList<Object>();
            objTag.add(position);
            objTag.add(i);
            objTag.add(holder.layoutServicePricingParameter);
            edtUnitPrice.setTag(objTag);
            edtTotalInitialPrice_parameter.setTag(objTag);
            edtTotalMaintPrice_parameter.setTag(objTag);

            double initialUnitPrice = 0;
            double maintUnitPrice = 0;


            // Running sums of the parameters' final prices. A missing value falls back to the
            // "00.00" text.
            initialUnitPrice = Double.valueOf(CommonFunction.checkString(additionParamObj.getFinalInitialUnitPrice(), "00.00"));
            totalAdditionInitial = totalAdditionInitial + initialUnitPrice;

            maintUnitPrice = Double.valueOf(CommonFunction.checkString(additionParamObj.getFinalMaintUnitPrice(), "00.00"));
            totalAdditionMaint = totalAdditionMaint + maintUnitPrice;

            // After the last parameter, each total is the parameter sum plus the base amount.
            // Example: parameter finals of 20 and 30 with a base initial price of 100 give a total
            // initial of 150.0. The totals are then reported as "only_totalvalueset".
            if(i == causeList.size()-1)
            {
                holder.layoutTotalPrice.setVisibility(View.VISIBLE);
                double initialPrice = 0;
                double mainTainPrice = 0;
                if(dpsFunctionFlow.getIsUnitBasedService(dto.getServiceSysName()).equals("true"))
                {
                    initialPrice = Double.parseDouble(CommonFunction.checkString(dto.getFinalUnitBasedInitialPrice(), "00.00"));
                    mainTainPrice = Double.parseDouble(CommonFunction.checkString(dto.getFinalUnitBasedMaintPrice(), "00.00"));
                }
                else
                {
                    initialPrice = Double.parseDouble(CommonFunction.checkString(dto.getInitialPrice(), "00.00"));
                    mainTainPrice = Double.parseDouble(CommonFunction.checkString(dto.getMaintenancePrice(), "00.00"));
                }

                holder.txtTotalInitialPrice.setText("" + (totalAdditionInitial + initialPrice));
                holder.txtTotalMaintenancePrice.setText("" + (totalAdditionMaint + mainTainPrice));

                CalculateBillingFrequencyPrice(dto,  holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                mClickListener.onEdittxtClick_parameter(position,  0, "", "", "", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "only_totalvalueset");
            }
            // A new watcher is added on every bind. Recycled sub-rows are discarded by
            // removeAllViews above, so their watchers go with them.
            edtUnitPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    if (edtUnitPrice.hasFocus()) {

                        // This watcher detaches itself from the total fields while it writes to
                        // them and re-attaches afterwards, so it stays attached there. On those
                        // fields its own focus check keeps it inert. The separate total watchers
                        // also skip these writes because their fields lack focus.
                        edtTotalInitialPrice_parameter.removeTextChangedListener(this);
                        edtTotalMaintPrice_parameter.removeTextChangedListener(this);

                        ArrayList<Object> arrayList = (ArrayList<Object>) edtUnitPrice.getTag();
                        int bundlePostion = (int) arrayList.get(0);
                        int causePosition = (int) arrayList.get(1);


                        if (s.length() > 0) {

                            // A unit count of 0 or less leaves everything unchanged and reports
                            // nothing.
                            if (Double.valueOf(s.toString()) > 0) {
                                double initialpreviousVal = Double.valueOf(CommonFunction.checkString(edtTotalInitialPrice_parameter.getText().toString(), "00.00"));
                                double maintpreviousVal = Double.valueOf(CommonFunction.checkString(edtTotalMaintPrice_parameter.getText().toString(), "00.00"));

                                // The previous totals are read from the fields before they are
                                // overwritten, since the row total must subtract exactly what was
                                // shown. The new initial is the unit price times the units, e.g.
                                // 12 times 3 gives 36.
                                double totalInitialValue = Double.parseDouble(CommonFunction.checkString(additionParamObj.getInitialUnitPrice(), "00.00")) * Double.parseDouble(s.toString());

                                // An initial amount below the parameter's minimum price is raised
                                // to it. With a minimum of 50, the 36 above shows as the minimum
                                // text and 50 is used in the total. Maintenance has no minimum.
                                if (totalInitialValue < Double.valueOf(CommonFunction.checkString(additionParamObj.getMinimumPrice(), "00.00"))) {
                                    edtTotalInitialPrice_parameter.setText(additionParamObj.getMinimumPrice());
                                    totalInitialValue = Double.valueOf(additionParamObj.getMinimumPrice());
                                } else {
                                    edtTotalInitialPrice_parameter.setText("" + totalInitialValue);
                                }


                                String unitMaintPrice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(additionParamObj.getMaintUnitPrice(), "00.00")) * Double.parseDouble(s.toString()), 2);
                                edtTotalMaintPrice_parameter.setText(unitMaintPrice);


                                // Each row total swaps the old parameter amount for the new one.
                                // With a total initial of 150, a previous field value of 20 and a
                                // new value of 36, the total becomes 166.0.
                                double totalIntialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                                double totalMaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                holder.txtTotalInitialPrice.setText("" + (totalIntialPrice - initialpreviousVal + Double.valueOf(totalInitialValue)));
                                holder.txtTotalMaintenancePrice.setText("" + (totalMaintPrice - maintpreviousVal + Double.valueOf(unitMaintPrice)));


                                CalculateBillingFrequencyPrice(dto,  holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);

                                // Reports the row and parameter positions, the typed units, both
                                // parameter totals and both row totals under purpose
                                // "parameter_unit".
                                mClickListener.onEdittxtClick_parameter(bundlePostion, causePosition, s.toString(),
                                        edtTotalInitialPrice_parameter.getText().toString(),
                                        edtTotalMaintPrice_parameter.getText().toString(),
                                        holder.txtTotalInitialPrice.getText().toString(),
                                        holder.txtTotalMaintenancePrice.getText().toString(),
                                        "parameter_unit");
                            }

                        } else {
                            // Clearing the units removes both previous parameter amounts from the
                            // row totals, shows "00.00" in both parameter fields and reports
                            // zeros.
                            double initialpreviousVal = Double.valueOf(CommonFunction.checkString(edtTotalInitialPrice_parameter.getText().toString(), "00.00"));
                            double maintpreviousVal = Double.valueOf(CommonFunction.checkString(edtTotalMaintPrice_parameter.getText().toString(), "00.00"));

                            double totalIntialUnitPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                            double totalMaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                            edtTotalInitialPrice_parameter.setText("00.00");
                            edtTotalMaintPrice_parameter.setText("00.00");
                            holder.txtTotalInitialPrice.setText("" + (totalIntialUnitPrice - initialpreviousVal));
                            holder.txtTotalMaintenancePrice.setText("" + (totalMaintPrice - maintpreviousVal));

                            CalculateBillingFrequencyPrice(dto,  holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);
                            mClickListener.onEdittxtClick_parameter(bundlePostion, causePosition, "0", "0", "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_unit");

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
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    // Only a user edit in the focused total field counts. The JSON is parsed again
                    // on each edit to find the parameter's stored final price.
                    if (edtTotalInitialPrice_parameter.hasFocus()) {
                        ArrayList<Object> arrayList = (ArrayList<Object>) edtTotalInitialPrice_parameter.getTag();
                        int bundlePostion = (int) arrayList.get(0);
                        int causePosition = (int) arrayList.get(1);

                        Gson gson = new Gson();
                        List<SoldServiceStandard_PricingParamDTO> causeList = gson.fromJson(dto.getAdditionalParameterPriceDcs(), new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                        }.getType());

                        if (s.length() > 0) {

                            if (Double.valueOf(s.toString()) > 0) {
                                // The stored final initial from the record, not the previous
                                // keystroke, is swapped for the typed value. A stored 36 against a
                                // total of 150 with a typed 40 gives 154.0. This path does not
                                // refresh the billing text.
                                double initialpreviousVal = Double.valueOf(causeList.get(causePosition).getFinalInitialUnitPrice());
                                double totalIntialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                                holder.txtTotalInitialPrice.setText("" + (totalIntialPrice - initialpreviousVal + Double.valueOf(s.toString())));

                                mClickListener.onEdittxtClick_parameter(bundlePostion, causePosition, "0", edtTotalInitialPrice_parameter.getText().toString(), "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_total_initial");

                            }

                        } else {
                            // Emptying the field removes the stored final initial price from the
                            // row total and reports zeros under "parameter_total_initial".
                            double initialpreviousVal = Double.valueOf(causeList.get(causePosition).getFinalInitialUnitPrice());
                            double totalIntialPrice = Double.valueOf(holder.txtTotalInitialPrice.getText().toString());
                            holder.txtTotalInitialPrice.setText("" + (totalIntialPrice - initialpreviousVal));
                            mClickListener.onEdittxtClick_parameter(bundlePostion, causePosition, "0", "0", "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_total_initial");

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Same scheme as the initial total watcher, applied to the maintenance total and the
            // parameter's stored final maintenance price.
            edtTotalMaintPrice_parameter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    if (edtTotalMaintPrice_parameter.hasFocus()) {
                        ArrayList<Object> arrayList = (ArrayList<Object>) edtTotalMaintPrice_parameter.getTag();
                        int bundlePostion = (int) arrayList.get(0);
                        int causePosition = (int) arrayList.get(1);

                        Gson gson = new Gson();
                        List<SoldServiceStandard_PricingParamDTO> causeList = gson.fromJson(dto.getAdditionalParameterPriceDcs(), new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                        }.getType());

                        if (s.length() > 0) {

                            if (Double.valueOf(s.toString()) > 0) {
                                // Example: a stored 15 against a total of 80 with a typed 20 gives
                                // 85.0, after which the billing text is refreshed.
                                double intialPreviousVal = Double.valueOf(causeList.get(causePosition).getFinalMaintUnitPrice());
                                double totalMaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                                holder.txtTotalMaintenancePrice.setText("" + (totalMaintPrice - intialPreviousVal + Double.valueOf(s.toString())));

                                CalculateBillingFrequencyPrice(dto,  holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);

                                mClickListener.onEdittxtClick_parameter(bundlePostion, causePosition, "0", "0", edtTotalMaintPrice_parameter.getText().toString(), holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_total_maint");

                            }

                        } else {
                            // Emptying removes the stored final maintenance price from the total,
                            // refreshes billing and reports zeros under "parameter_total_maint".
                            double intialPreviousVal = Double.valueOf(causeList.get(causePosition).getFinalMaintUnitPrice());
                            double totalMaintPrice = Double.valueOf(holder.txtTotalMaintenancePrice.getText().toString());
                            holder.txtTotalMaintenancePrice.setText("" + (totalMaintPrice - intialPreviousVal));

                            CalculateBillingFrequencyPrice(dto,  holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);

                            mClickListener.onEdittxtClick_parameter(bundlePostion, causePosition, "0", "0", "0", holder.txtTotalInitialPrice.getText().toString(), holder.txtTotalMaintenancePrice.getText().toString(), "parameter_total_maint");

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }


//        Billing frequency price
        CalculateBillingFrequencyPrice(dto, holder.txtTotalInitialPrice.getText().toString(),holder.txtTotalMaintenancePrice.getText().toString(), holder.txtBillFrequency);


    }

    /**
     * Computes the per-billing-period amount shown in the row, using year-occurrence counts looked
     * up for the service frequency and for the billing frequency. Price text that fails to parse
     * counts as 0. Counts are doubles in the division, so a billing count of 0 yields Infinity, or
     * NaN when the numerator is also 0, instead of throwing.
     */
    private void CalculateBillingFrequencyPrice(D2D_SoldServiceStandardDTO dto, String initialPrice, String maintPrice, TextView txtBillFrequency)
    {
        // A missing lookup result falls back to "0" before Integer.valueOf parses it.
        int frequencyYearCount = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", dto.getFrequencySysName()), "0"));
        int billFrequencyCount = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", dto.getBillingFrequencySysName()), "0"));
        double billMainTainPrice = 0;
        double billInitialPrice = 0;
        try {
            billInitialPrice = Double.valueOf(CommonFunction.checkString(initialPrice, "00.00"));
        } catch (NumberFormatException e) {
            billInitialPrice = 0;
        }
        try {
            billMainTainPrice = Double.valueOf(CommonFunction.checkString(maintPrice, "00.00"));
        } catch (NumberFormatException e) {
            billMainTainPrice = 0;
        }
        double billingPrice = 0;

        // "OneTime" and "Yearly" services bill from the initial price. Example: initial 120 with a
        // frequency count of 1 and a billing count of 1 gives 120.00.
        if(dto.getFrequencySysName().equalsIgnoreCase("OneTime") || dto.getFrequencySysName().equalsIgnoreCase("Yearly"))
        {
            billingPrice = billInitialPrice * frequencyYearCount / billFrequencyCount;
        }
        else
        {
            // The "MaintenancePriceCalculationUsing" preference, false by default, subtracts one
            // service occurrence from the year count. Example: maintenance 30 with 12 occurrences
            // and 12 billings gives 30.00 without the preference and 27.50 with it.
            boolean showMainTainPriceWithInitial = PreferenceConnector.readBoolean(context, "MaintenancePriceCalculationUsing", false);
            if(showMainTainPriceWithInitial)
            {
                billingPrice = ((billMainTainPrice * (frequencyYearCount -1)) / billFrequencyCount);
            }
            else
            {
                billingPrice = ((billMainTainPrice * (frequencyYearCount)) / billFrequencyCount);
            }
        }

        // Shown as "$", the amount rounded to two places, "/" and the billing frequency lookup for
        // the billing sys name.
        txtBillFrequency.setText("$" + CommonFunction.round_string(billingPrice, 2) + "/" +  dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", dto.getBillingFrequencySysName()));
    }
    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Caches the row's views once per holder and applies the decimal input filters to the editable
     * price fields. The holder's constructor also assigns the adapter's dpsFunctionFlow.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_description;
        LinearLayout layout;
        Button edt_service;
        Button btn_addon_plusservice;
        private TextView  txtService,txtFrequency,txtBillFrequency;
        private EditText  txtInitialPrice,txtDiscount,edtDiscount_percent,txtMaintenancePrice;
        private CheckBox isSold;
        private AppCompatButton deleteBtn;
        private TableRow tblrowUnit, tblFinalUnitInitialPrice, tblFinalUnitMaintPrice, tblrowDiscount;
        private EditText txtUnit;
        private TextView txtFinalUnitBase_initialPrice;
        private TextView txtFinalUnitBase_maintPrice;
        private TextView txtTotalInitialPrice;
        private TextView txtTotalMaintenancePrice;
        private  LinearLayout layoutTotalPrice;
        private LinearLayout bundleHeader,MaintainHeader,bundleSubHeader;
        private RelativeLayout layoutServiceSoldHeader;
        private CheckBox isSoldBundle;
        private AppCompatImageView deleteBundleImg;
        /**
         * Last watchers attached to the main price and unit fields. Binding uses them to remove
         * the previous watcher before adding a new one.
         */
        private TextWatcher initialPriceWatcher, maintPriceWatcher, unitWatcher;


        private LinearLayout layoutServicePricingParameter;
        public MyViewHolder(View view) {
            super(view);

            txt_description = (TextView) view.findViewById(R.id.txt_description);
            layout = (LinearLayout) view.findViewById(R.id.layout);

            edt_service = (Button) view.findViewById(R.id.edt_service);
            btn_addon_plusservice = (Button) view.findViewById(R.id.btn_addon_plusservice);

            txtService = (TextView) view.findViewById(R.id.txtService_threeStd);
            txtFrequency = (TextView) view.findViewById(R.id.txtFrequency_threeStd);
            txtBillFrequency = (TextView) view.findViewById(R.id.txtBillFrequency_threeStd);
            txtInitialPrice = (EditText) view.findViewById(R.id.txtInitialPrice_threeStd);
            txtInitialPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtDiscount = (EditText) view.findViewById(R.id.edtDiscount_threeStd);
            txtDiscount.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            edtDiscount_percent = (EditText) view.findViewById(R.id.edtDiscount_percent_threeStd);
            edtDiscount_percent.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtMaintenancePrice = (EditText) view.findViewById(R.id.txtMaintenancePrice_threeStd);
            txtMaintenancePrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            isSold = (CheckBox) view.findViewById(R.id.isSold_threeStd);
            deleteBtn = (AppCompatButton) view.findViewById(R.id.deleteBtn_threeStd);
            tblrowUnit = (TableRow) view.findViewById(R.id.tblrowUnit);
            tblFinalUnitInitialPrice = (TableRow) view.findViewById(R.id.tblFinalUnitInitialPrice);
            tblFinalUnitMaintPrice = (TableRow) view.findViewById(R.id.tblFinalUnitMaintPrice);
            tblrowDiscount = (TableRow) view.findViewById(R.id.tblrowDiscount);
            txtUnit = (EditText) view.findViewById(R.id.txtUnit_threeStd);
            txtUnit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtFinalUnitBase_initialPrice = (TextView) view.findViewById(R.id.txtFinalUnitBase_initialPrice);
            txtFinalUnitBase_maintPrice = (TextView) view.findViewById(R.id.txtFinalUnitBase_maintPrice);
            // Writes the adapter's shared field, since this is an inner class. Every new holder
            // replaces it with a fresh instance built on the adapter's context.
            dpsFunctionFlow = new DpsFunctionFlow(context);
            txtTotalInitialPrice = (TextView) view.findViewById(R.id.txtTotalInitialPrice_threeStd);
            txtTotalMaintenancePrice = (TextView) view.findViewById(R.id.txtTotalMaintenancePrice_threeStd);
            layoutTotalPrice = (LinearLayout) view.findViewById(R.id.layoutTotalPrice_threeStd);

            bundleHeader = (LinearLayout) view.findViewById(R.id.bundleHeader_threeStd);
            MaintainHeader = (LinearLayout) view.findViewById(R.id.MaintainHeader_threeStd);
            bundleSubHeader = (LinearLayout) view.findViewById(R.id.bundleSubHeader_threeStd);
            layoutServiceSoldHeader = (RelativeLayout) view.findViewById(R.id.layoutServiceSoldHeader_threeStd);
            isSoldBundle = (CheckBox) view.findViewById(R.id.isSoldBundle_threeStd);
            deleteBundleImg = (AppCompatImageView) view.findViewById(R.id.deleteBundleImg_threeStd);

            layoutServicePricingParameter = (LinearLayout) view.findViewById(R.id.layoutServicePricingParameter_adapter);


        }
    }

    /**
     * Asks the input method service to hide the soft keyboard for the window that holds the given
     * view. It needs an activity to reach that service.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                view.getApplicationWindowToken(), 0);
    }

    /**
     * Row events go out through this interface. The purpose strings sent are "maint_price",
     * "initial_price" and "unit" for onEdittxtClick, and "only_totalvalueset", "parameter_unit",
     * "parameter_total_initial" and "parameter_total_maint" for onEdittxtClick_parameter.
     */
    public interface BtnClickListener {
        void onDeleteBtnClick(int position);
        void onbtn_click_addon(int position);

        void oneditservice(int position);

        /**
         * Carries the typed text, the discount percent text, two edit fields, both row totals as
         * text and the purpose.
         */
        void onEdittxtClick(int position, String txtVal, String txtVal_percent, EditText editText, EditText editText_Percent, String totalInitialPrice, String totalMaintenancePrice, String purpose);
        void onEdittxtFocus(int position);
        void onCheckedBtnClick(int position, boolean isChecked);
        /**
         * bundlePosition is the row position and causePosition the parameter index. The three
         * middle strings are the units and the two parameter totals, followed by the row totals
         * and the purpose. Whole-row total updates send 0 and empty strings for the parameter
         * values.
         */
        void onEdittxtClick_parameter(int bundlePosition, int causePosition, String newUnitValue, String totalInitialPrice, String totalMaintPrice, String totalfinalInitialPrice, String totalfinalMaintPrice, String purpose);

    }

    /**
     * Accepts or drops an edit by matching a regex against the field's current text. The text
     * before the edit is tested, not the text the edit would produce.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // The limits are reduced by one inside the quantifiers. For (6, 2) the pattern is
            // "[0-9]{0,5}+((\.[0-9]{0,1})?)||(\.)?", and its empty alternative also matches an
            // empty field.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int sourceStart,
                                   int sourceEnd, Spanned dest, int destinationStart,
                                   int destinationEnd) {

            // Returning "" drops the incoming characters when the current text fails the pattern.
            // Returning null keeps the edit unchanged.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }


    }
}
