/*
 * Binds each non-standard sold service into a sales-step row showing its name, department, HTML
 * description, initial, billing and maintenance prices, frequency, discount fields, final price
 * and sold and taxable checkboxes. Two TextWatchers per holder keep the discount amount and
 * discount percent fields in step: whichever field has focus drives the other from the row's
 * initial price. Each such change is reported through BtnClickListener.onEdittxtClick. Checkbox,
 * edit and delete clicks and discount-field focus are also forwarded by adapter position to the
 * listener, which owns any change to the list or its DTOs. When the lead status is Complete and
 * its stage is Won, the row's delete, sold, taxable and edit controls are disabled.
 */
package com.info.dreampestservices.tablet.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tab_SalesStepThirdAdapterNonStandard extends RecyclerView.Adapter<Tab_SalesStepThirdAdapterNonStandard.MyViewHolder> {
    /**
     * Rows are read from this list by position; the adapter never adds, removes or edits entries
     * itself, so its owner changes the list and notifies.
     */
    private List<SoldServiceNonStandardDTO> soldServiceList = null;
    private DpsFunctionFlow dpsFunctionFlow;
    private BtnClickListener mClickListener = null;
    /**
     * Decides in onBindViewHolder whether the discount fields show the DTO's stored discount and
     * percent or zero.
     */
    private Boolean isCoupon;
    /**
     * Together with leadstagesysname, a Complete status with a Won stage locks the row's controls.
     */
    private String leadStatus;
    private String leadstagesysname;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtServiceName, txtInitialPrice, txtServiceDescription, txtServiceFrequency, txtBillingFrequency, txtFinalPrice,txtmaintainancePrice;
        private CheckBox isSold,isTaxable;
        private EditText txtDiscount, txtDiscountPercent;
        /**
         * The watchers currently attached to the two discount fields are kept here so a rebind can
         * detach them before adding new ones, and so each watcher can detach the other while it
         * writes.
         */
        private TextWatcher discountWatcher, discountPercentWatcher;
        private AppCompatButton deleteBtn,edit_nonstandard;
        private TextView txtDepartment;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtBillingFrequency = (TextView) itemView.findViewById(R.id.txtBillFrequency_threeNonStd);
            txtDepartment = itemView.findViewById(R.id.txtDepartment_threeStd);
            txtServiceName = (TextView) itemView.findViewById(R.id.txtServiceName_threeNonStd);
            txtServiceDescription = (TextView) itemView.findViewById(R.id.txtServiceDescription_threeNonStd);
            txtInitialPrice = (TextView) itemView.findViewById(R.id.txtInitialPrice_threeNonStd);
            txtDiscount = (EditText) itemView.findViewById(R.id.txtDiscount_threeNonStd);
            txtDiscount.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtServiceFrequency = (TextView) itemView.findViewById(R.id.txtServiceFrequency_threeNonStd);

            txtmaintainancePrice =  itemView.findViewById(R.id.txtmaintainancePrice);
            txtDiscountPercent = (EditText) itemView.findViewById(R.id.edtDiscount_percent_threenNonStd);
            txtDiscountPercent.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            txtFinalPrice = (TextView) itemView.findViewById(R.id.txtFinalPrice_threeNonStd);
            isSold = (CheckBox) itemView.findViewById(R.id.isSold_threeNonStd);
            deleteBtn = (AppCompatButton) itemView.findViewById(R.id.deleteBtn_threeNonStd);
            isTaxable = (CheckBox) itemView.findViewById(R.id.isTaxable);
            edit_nonstandard = (AppCompatButton) itemView.findViewById(R.id.edit_nonstandard);

        }
    }

    /**
     * Sets only the list and the database helper; the status, stage, coupon flag and listener stay
     * null.
     */
    public Tab_SalesStepThirdAdapterNonStandard(List<SoldServiceNonStandardDTO> soldServiceList, Activity activity) {
        this.soldServiceList = soldServiceList;
        dpsFunctionFlow = new DpsFunctionFlow(activity);
    }

    public Tab_SalesStepThirdAdapterNonStandard(List<SoldServiceNonStandardDTO> soldServiceList, String leadStatus,String leadstagesysname,Boolean isCoupon,
                                                Activity activity, BtnClickListener mClickListener) {
        // The DpsFunctionFlow built from the activity supplies the department and
        // billing-frequency names shown in each row.
        dpsFunctionFlow = new DpsFunctionFlow(activity);
        this.soldServiceList = soldServiceList;
        this.leadStatus = leadStatus;
        this.leadstagesysname = leadstagesysname;
        this.isCoupon=isCoupon;
        this.mClickListener = mClickListener;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_sales_third_adapter_non_standard, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Every watcher and listener created below captures this DTO and the bind-time position.
        final SoldServiceNonStandardDTO soldServiceStandardDTO = soldServiceList.get(position);
        holder.txtServiceName.setText(soldServiceStandardDTO.getServiceName());

        // When checkString returns the empty fallback, N/A is shown; otherwise the department name
        // is looked up from the sysname.
        String deptName = CommonFunction.checkString(soldServiceStandardDTO.getDepartmentSysname(), "");
        if (deptName.equals("")) {
            holder.txtDepartment.setText("N/A");
        } else
            holder.txtDepartment.setText(dpsFunctionFlow.getDeptName(soldServiceStandardDTO.getDepartmentSysname()));
        holder.txtServiceDescription.setText(Html.fromHtml(soldServiceStandardDTO.getServiceDescription()));
        // A missing price falls back to "00.00" before parsing, so a row with no initial price
        // shows 0 rounded to two places; Double.parseDouble throws NumberFormatException on
        // non-numeric text.
        holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")), 2));
        // Joins the rounded billing price with the frequency name looked up by sysname in the
        // master frequencies table, as "$", the price, "/" and that name.
        holder.txtBillingFrequency.setText("$" + (CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getBillingFrequencyPrice(), "00.00")), 2)) + "/"
                + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTO.getBillingFrequencySysName()));
        holder.txtServiceFrequency.setText(soldServiceStandardDTO.getServiceFrequency());
        holder.txtmaintainancePrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")), 2));

// With a coupon, the stored discount amount and percent are shown rounded to two places; otherwise
// both fields show zero. Both branches disable the two fields.
if (isCoupon) {
    holder.txtDiscount.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(), "00.00")), 2));
    holder.txtDiscountPercent.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscountPercentage(), "00.00")), 2));
    holder.txtDiscount.setEnabled(false);
    holder.txtDiscountPercent.setEnabled(false);
}
else
    {
        holder.txtDiscountPercent.setText("0");
        holder.txtDiscount.setText("00.00");
        holder.txtDiscount.setEnabled(false);
        holder.txtDiscountPercent.setEnabled(false);
    }

        holder.txtDiscount.setTag(position);
        // Holders are recycled, so the watcher from an earlier bind, which still refers to the old
        // row's DTO and position, is removed first; otherwise one edit would be handled for two
        // rows.
        if (holder.discountWatcher != null) {
            holder.txtDiscount.removeTextChangedListener(holder.discountWatcher);
        }
        holder.discountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only text that changes while this field has focus drives the percent field, so
                // setText calls from binding or from the other watcher are ignored here.
                if (holder.txtDiscount.hasFocus()) {
                    // The percent watcher is detached while its text is set, so it does not
                    // convert the value back and rewrite this field. It is reattached after the
                    // write.
                    holder.txtDiscountPercent.removeTextChangedListener(holder.discountPercentWatcher);
                    if (charSequence.length() > 0) {
                        // Percent is the discount divided by the initial price, times 100: a
                        // discount of 50 on a price of 200 gives 25, shown rounded to two places.
                        // With a zero initial price, the double division gives infinity or NaN.
                        double dperc = (Double.parseDouble(charSequence.toString()) / Double.parseDouble(
                                CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"))) * 100;
                        holder.txtDiscountPercent.setText(CommonFunction.round_string(dperc, 2) + "");
                        // Passes the position, both texts and both fields so the owner can store
                        // the new discount.
                        mClickListener.onEdittxtClick(position, charSequence.toString(), holder.txtDiscountPercent.getText().toString()
                                , holder.txtDiscount, holder.txtDiscountPercent);
                    } else {
                        // Clearing the amount clears the percent too, and the listener is not
                        // called for an empty value.
                        holder.txtDiscountPercent.setText("");
                    }
                    holder.txtDiscountPercent.addTextChangedListener(holder.discountPercentWatcher);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.txtDiscount.addTextChangedListener(holder.discountWatcher);


        holder.txtDiscountPercent.setTag(position);
        // The same recycling guard as for discountWatcher applies to the percent field.
        if (holder.discountPercentWatcher != null) {
            holder.txtDiscountPercent.removeTextChangedListener(holder.discountPercentWatcher);
        }
        holder.discountPercentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This mirrors the amount watcher: only a focused percent field drives the amount,
                // and the amount watcher is detached while the amount text is written.
                if (holder.txtDiscountPercent.hasFocus()) {
                    holder.txtDiscount.removeTextChangedListener(holder.discountWatcher);
                    if (charSequence.length() > 0) {
                        double dPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));

                        // The amount is the price times the percent times 0.01: 10 percent of 200
                        // gives 20.
                        double val = (dPrice * Double.parseDouble(charSequence.toString())) * 0.01;
                        holder.txtDiscount.setText(CommonFunction.round_string(val, 2) + "");
                        mClickListener.onEdittxtClick(position, holder.txtDiscount.getText().toString()
                                , charSequence.toString(), holder.txtDiscount, holder.txtDiscountPercent);
                    } else {
                        // An empty percent clears the amount without notifying the listener.
                        holder.txtDiscount.setText("");
                    }
                    holder.txtDiscount.addTextChangedListener(holder.discountWatcher);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.txtDiscountPercent.addTextChangedListener(holder.discountPercentWatcher);

        // The final price is the initial price minus the DTO's stored discount, not the text in
        // the discount field, so it only changes when the row is rebound: 200 minus 50 shows 150.
        holder.txtFinalPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) -
                Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(), "00.00")), 2));
        holder.isSold.setChecked(soldServiceStandardDTO.isSold());
        // The checkboxes and the delete button carry the DTO as their tag, while the discount
        // fields carry the position.
        holder.isSold.setTag(soldServiceStandardDTO);

        holder.isTaxable.setChecked(soldServiceStandardDTO.isTaxable());
        holder.isTaxable.setTag(soldServiceStandardDTO);

        holder.deleteBtn.setTag(soldServiceList.get(position));
        // Both the status and the stage must match, ignoring case, before the row's delete, sold,
        // taxable and edit controls are disabled.
        if (leadStatus.equalsIgnoreCase("Complete") && leadstagesysname.equalsIgnoreCase("Won"))
        {
            holder.deleteBtn.setEnabled(false);
            holder.isSold.setEnabled(false);
            holder.isTaxable.setEnabled(false);
            holder.edit_nonstandard.setEnabled(false);

        }

        // Click handlers pass the bind-time position and do nothing when no listener was given.
        holder.edit_nonstandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onEditnonService(position);
                }
            }
        });

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onDeleteBtnClick(position);
                }
            }
        });

        // Reports the box's state after the click. The DTO is not updated here, so a rebind
        // restores isSold unless the listener stores the change.
        holder.isSold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox isChecked = (CheckBox) view;
                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick(position, isChecked.isChecked());
                }
            }
        });
        holder.isTaxable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox isTaxableChecked  = (CheckBox) view;
                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick_taxable(position, isTaxableChecked.isChecked());
                }
            }
        });
        // When either discount field gains focus, the row position is reported before any text
        // change from that field.
        holder.txtDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && mClickListener != null) {
                    mClickListener.onEdittxtFocus(position);
                }
            }
        });
        holder.txtDiscountPercent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && mClickListener != null) {
                    mClickListener.onEdittxtFocus(position);
                }
            }
        });
    }

    /**
     * The owning screen implements these callbacks and applies every change to the list or its
     * DTOs.
     */
    public interface BtnClickListener {

        void onCheckedBtnClick(int position, boolean isChecked);

        void onCheckedBtnClick_taxable(int position, boolean isTaxableChecked);

        void onDeleteBtnClick(int position);

        void onEdittxtFocus(int position);

        void onEdittxtClick(int position, String dcharges,
                            String dcharges_percent, EditText txtDiscount, EditText txtDiscountPercent);

        void onEditnonService(int position);
    }


    @Override
    public int getItemCount() {
        return soldServiceList.size();
    }

    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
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
