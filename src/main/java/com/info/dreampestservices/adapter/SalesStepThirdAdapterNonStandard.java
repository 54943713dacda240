/*
 * Shows one row per non-standard sold service: name, department, HTML description, rounded prices,
 * billing and service frequency, two linked discount fields, a final price, sold and taxable
 * boxes, and delete and edit buttons. onBindViewHolder reads the DTO at the row's position, fills
 * the views, and resolves department and frequency labels through DpsFunctionFlow. User actions
 * are not applied to the data here; each is passed with the row position to the BtnClickListener
 * supplied by the caller. The discount amount and percent fields convert into each other as the
 * user types, based on the row's initial price, and the field holding focus decides which
 * direction runs.
 */
package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.content.Context;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.PreferenceConnector;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SalesStepThirdAdapterNonStandard extends RecyclerView.Adapter<SalesStepThirdAdapterNonStandard.MyViewHolder> {


    /**
     * Built from the Activity in both constructors; used for department names, billing-frequency
     * labels and yearly occurrence counts.
     */
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Backing list read by position; the adapter keeps the caller's reference, so the caller's
     * changes show once RecyclerView is notified.
     */
    private List<SoldServiceNonStandardDTO> soldServiceList;
    /**
     * Compared case-insensitively with "Complete" and "Won" to decide whether a row's controls are
     * disabled.
     */
    private String leadstagesysname, leadStatus;
    private Context context;
    /**
     * Receives every row action; when null, the click and focus handlers skip their callbacks.
     */
    private BtnClickListener mClickListener = null;
    /**
     * Chooses whether stored discount values are shown; null acts as false.
     */
    private Boolean isCoupon;

    /**
     * Full constructor for rows that report actions and respect lead state; context is kept for
     * reading preferences.
     */
    public SalesStepThirdAdapterNonStandard(Context context, List<SoldServiceNonStandardDTO> soldServiceList, String leadStatus, String leadstagesysname, Boolean isCoupon, Activity activity, BtnClickListener mClickListener){
        this.dpsFunctionFlow = new DpsFunctionFlow(activity);
        this.soldServiceList=soldServiceList;
        this.leadStatus=leadStatus;
        this.leadstagesysname=leadstagesysname;
        this.isCoupon=isCoupon;
        this.context=context;
        this.mClickListener =mClickListener;
    }

    /**
     * With this constructor leadStatus, leadstagesysname, context, isCoupon and the listener stay
     * null, so no row is disabled and the click and focus handlers send nothing.
     */
    public SalesStepThirdAdapterNonStandard(List<SoldServiceNonStandardDTO> soldServiceList, Activity activity) {
        this.soldServiceList=soldServiceList;
        this.dpsFunctionFlow = new DpsFunctionFlow(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_third_adapter_non_standard, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listeners created below capture this DTO and the bind-time position, which is why
        // they are rebuilt on every bind.
        final SoldServiceNonStandardDTO soldServiceStandardDTO = soldServiceList.get(position);
        holder.txtServiceName.setText(soldServiceStandardDTO.getServiceName());

        // When checkString yields an empty string for the department sysname, "N/A" is shown
        // instead of a lookup.
        if( CommonFunction.checkString(soldServiceStandardDTO.getDepartmentSysname(),"").equals("")){
            holder.txtDepartment.setText("N/A");
        }else {
            holder.txtDepartment.setText(dpsFunctionFlow.getDeptName(soldServiceStandardDTO.getDepartmentSysname()));
        }
        // The description is stored as HTML and rendered as styled text.
        Spanned spanned2 = Html.fromHtml(soldServiceStandardDTO.getServiceDescription());
        holder.txtServiceDescription.setText(spanned2);
        // Prices are stored as strings; "00.00" is the fallback passed to checkString before
        // parsing, and the value is rounded to 2 places.
        holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(),"00.00")),2));
        // Shown as the rounded billing amount, a slash, then the label looked up in
        // table_sales_automation_master_frequencies by the billing-frequency sysname.
        holder.txtBillingFrequency.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getBillingFrequencyPrice(),"00.00")),2)
                +"/"+dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies",soldServiceStandardDTO.getBillingFrequencySysName()));
        holder.txtServiceFrequency.setText(soldServiceStandardDTO.getServiceFrequency());
        holder.txtmaintainancePrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(),"00.00")),2));
        // A null isCoupon counts as false. Both discount fields end up disabled in either branch.
        // Only the shown values differ.
        if(Boolean.TRUE.equals(isCoupon)) {
            holder.txtDiscount.setText(CommonFunction.round_string( Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(), "00.00")),2));
            holder.txtDiscountPercent.setText(CommonFunction.round_string( Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscountPercentage(),"00.00")),2));
            holder.txtDiscount.setEnabled(false);
            holder.txtDiscountPercent.setEnabled(false);
        }else {
            holder.txtDiscountPercent.setText("0");
            holder.txtDiscount.setText("00.00");
            holder.txtDiscount.setEnabled(false);
            holder.txtDiscountPercent.setEnabled(false);
        }
        holder.txtDiscount.setTag(position);
        // A recycled holder still carries the watcher from its previous bind, tied to another
        // row's DTO and position, so it is detached from both fields before a new one is made.
        holder.txtDiscount.removeTextChangedListener(holder.discountWatcher);
        holder.txtDiscountPercent.removeTextChangedListener(holder.discountWatcher);
        holder.discountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the field holding focus drives the conversion. Setting the percent text
                // below fires the percent watcher, but that field lacks focus, so it does nothing
                // and the two watchers don't loop.
                if (holder.txtDiscount.hasFocus()) {
                    holder.txtDiscountPercent.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        // Percent = discount / initial price * 100, rounded to 2 places; for
                        // example 50 off an initial price of 200 gives 25.
                        holder.txtDiscountPercent.setText("" + CommonFunction.round_string(Double.valueOf(s.toString()) / Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) * 100,2));
                        // The listener gets the position, the typed amount, the computed percent
                        // and both fields.
                        mClickListener.onEdittxtClick(position, s.toString(),holder.txtDiscountPercent.getText().toString(),holder.txtDiscount, holder.txtDiscountPercent);
                    }  else
                    {
                        // Clearing the amount clears the percent and sends no callback.
                        holder.txtDiscountPercent.setText("");
                    }
                    holder.txtDiscountPercent.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.txtDiscount.addTextChangedListener(holder.discountWatcher);


        holder.txtDiscountPercent.setTag(position);
        // Same reason as for the amount watcher: the previous bind's percent watcher is detached
        // before it is replaced.
        holder.txtDiscount.removeTextChangedListener(holder.discountPercentWatcher);
        holder.txtDiscountPercent.removeTextChangedListener(holder.discountPercentWatcher);
        holder.discountPercentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (holder.txtDiscountPercent.hasFocus()) {
                    holder.txtDiscount.removeTextChangedListener(this);
                    if (s.length() > 0) {
                        // Amount = initial price * percent * 0.01, rounded to 2 places; for
                        // example 10 percent of 200 gives 20.
                        holder.txtDiscount.setText("" + CommonFunction.round_string((Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(),"00.00"))) * (Double.valueOf(s.toString())) * 0.01,2));
                        // Mirrors the amount watcher: amount first, then the typed percent.
                        mClickListener.onEdittxtClick(position, holder.txtDiscount.getText().toString(), s.toString(),holder.txtDiscount,holder.txtDiscountPercent);
                    }  else
                    {
                        holder.txtDiscount.setText("");
                    }
                    holder.txtDiscount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.txtDiscountPercent.addTextChangedListener(holder.discountPercentWatcher);

        // Final price = initial price minus the stored discount, for example 200 - 20 = 180; it is
        // set at bind and the watchers above do not change it.
        holder.txtFinalPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(),"00.00")) - (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(),"00.00"))),2));
        holder.isSold.setChecked(soldServiceStandardDTO.isSold());
        // The sold and taxable boxes carry the row DTO as their tag; the delete button gets the
        // same list element.
        holder.isSold.setTag(soldServiceStandardDTO);
        holder.isTaxable.setChecked(soldServiceStandardDTO.isTaxable());
        holder.isTaxable.setTag(soldServiceStandardDTO);
        holder.deleteBtn.setTag(soldServiceList.get(position));
        // A lead that is "Complete" and "Won" (case ignored) gets its delete, sold, taxable and
        // edit controls disabled. A null lead string counts as no match.
        if("Complete".equalsIgnoreCase(leadStatus) && "Won".equalsIgnoreCase(leadstagesysname)) {
            //disable
            holder.deleteBtn.setEnabled(false);
            holder.isSold.setEnabled(false);
            holder.isTaxable.setEnabled(false);
            holder.edit_nonstandard.setEnabled(false);
        }

        // Delete, edit and both checkboxes report only the position, plus the checked state for
        // the boxes; the listener updates the data.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SalesStepThirdAdapterNonStandard.this.mClickListener != null)
                    mClickListener.onDeleteBtnClick(position);
            }
        });

        holder.edit_nonstandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SalesStepThirdAdapterNonStandard.this.mClickListener != null)
                    mClickListener.onEditnonService(position);
            }
        });

        holder.isSold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is the clicked box itself, so its state after the click is read from
                // it.
                CheckBox cb = (CheckBox) v;

                if (SalesStepThirdAdapterNonStandard.this.mClickListener != null)
                    mClickListener.onCheckedBtnClick(position, cb.isChecked());
            }
        });

        holder.isTaxable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;

                if (SalesStepThirdAdapterNonStandard.this.mClickListener != null)
                    mClickListener.onCheckedBtnClick_taxable(position, cb.isChecked());
            }
        });
        // Gaining focus on either discount field is reported with the position; losing focus sends
        // nothing.
        holder.txtDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (SalesStepThirdAdapterNonStandard.this.mClickListener != null) {
                        mClickListener.onEdittxtFocus(position);
                    }

                }
            }
        });
        holder.txtDiscountPercent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (SalesStepThirdAdapterNonStandard.this.mClickListener != null) {
                        mClickListener.onEdittxtFocus(position);
                    }

                }
            }
        });


    }
    @Override
    public int getItemCount() {
        // Row count follows the backing list size.
        return soldServiceList.size();
    }


    /**
     * Looks up each row view once; the two watcher fields keep the current TextWatcher so the next
     * bind can remove it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView  txtDepartment, txtServiceName, txtServiceDescription, txtInitialPrice, txtServiceFrequency,txtmaintainancePrice, txtBillingFrequency, txtFinalPrice;
        private EditText txtDiscount, txtDiscountPercent;
        private CheckBox isSold, isTaxable;
        private AppCompatButton deleteBtn, edit_nonstandard;
        private TextWatcher discountWatcher, discountPercentWatcher;

        public MyViewHolder(View view) {
            super(view);
            txtBillingFrequency = (TextView) view.findViewById(R.id.txtBillFrequency_threeNonStd);
            txtDepartment = (TextView) view.findViewById(R.id.txtDepartment_threeStd);
            txtServiceName = (TextView) view.findViewById(R.id.txtServiceName_threeNonStd);
            txtServiceDescription= (TextView)view.findViewById(R.id.txtServiceDescription_threeNonStd);
            txtInitialPrice= (TextView)view.findViewById(R.id.txtInitialPrice_threeNonStd);
            txtDiscount = (EditText)view.findViewById(R.id.txtDiscount_threeNonStd);
            txtServiceFrequency= (TextView)view.findViewById(R.id.txtServiceFrequency_threeNonStd);

            txtmaintainancePrice = (TextView)view.findViewById(R.id.txtmaintainancePrice);
            // Both discount fields get the same InputFilterDecimal(6,2) filter, replacing any
            // filters set in the layout.
            txtDiscount.setFilters(new InputFilter[]{ new InputFilterClass.InputFilterDecimal(6,2)});
            txtDiscountPercent = (EditText)view.findViewById(R.id.edtDiscount_percent_threenNonStd);
            txtDiscountPercent.setFilters(new InputFilter[]{ new InputFilterClass.InputFilterDecimal(6,2)});
            txtFinalPrice= (TextView)view.findViewById(R.id.txtFinalPrice_threeNonStd);
            isSold= (CheckBox)view.findViewById(R.id.isSold_threeNonStd);
            deleteBtn= (AppCompatButton) view.findViewById(R.id.deleteBtn_threeNonStd);
            isTaxable = (CheckBox) view.findViewById(R.id.isTaxable);
            edit_nonstandard = view.findViewById(R.id.edit_nonstandard);

        }
    }

    /**
     * Computes the billing amount from the counts getYearOccuranceFrequencyBySysName returns for
     * the service frequency (year) and the billing frequency (value_25), then writes amount/label
     * into txtBillingFrequency.
     */
    private void CalculateBillingFrequencyPrice(SoldServiceNonStandardDTO sp,String initialPrice,String maintenancePrice,TextView txtBillingFrequency) {

        // A missing count falls back to "0" through checkString before Integer.valueOf.
        int year = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",sp.getFrequencySysName()),"0"));
        int value_25 = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",sp.getBillingFrequencySysName()),"0"));
        double bilfrequenctprice = 0;

        double initial_price_d=0;
        double maintanence_price_d=0;
        // A price string that fails to parse becomes 0 instead of throwing; the maintenance price
        // below is handled the same way.
        try {
            initial_price_d=  Double.valueOf(CommonFunction.checkString(initialPrice,"00.00"));
        } catch (NumberFormatException e) {
            initial_price_d=0;
        }

        try {
            maintanence_price_d=  Double.valueOf(CommonFunction.checkString(maintenancePrice,"00.00"));
        } catch (NumberFormatException e) {
            maintanence_price_d=0;
        }

        // One-time and yearly services are billed from the initial price, others from the maintenance price
        if (sp.getFrequencySysName().equalsIgnoreCase("OneTime") || sp.getFrequencySysName().equalsIgnoreCase("Yearly")) {
            // For example an initial price of 600 with year 1 and value_25 1 gives 600.
            bilfrequenctprice = (initial_price_d * year) / value_25;
        } else {
            // With the MaintenancePriceCalculationUsing preference on, one occurrence is left out:
            // maintenance 100, year 12, value_25 4 gives 100*11/4 = 275 instead of 100*12/4 = 300.
            if(PreferenceConnector.readBoolean(context,"MaintenancePriceCalculationUsing",false)){
                bilfrequenctprice = (maintanence_price_d * (year - 1)) / value_25;
            }
            else {
                bilfrequenctprice = (maintanence_price_d * year) / value_25;
            }
        }

        txtBillingFrequency.setText(CommonFunction.round_string(bilfrequenctprice,2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", sp.getBillingFrequencySysName()));
    }

    /**
     * Checks the text already in the field (dest) against the pattern; returning "" drops the
     * inserted characters and returning null keeps them as typed.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // The counts are the arguments minus one: with 6 and 2 the pattern accepts up to 5
            // digits with an optional point and 1 digit, an empty string, or a lone point.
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

    /**
     * Row callbacks, each keyed by the adapter position captured at bind time.
     */
    public interface BtnClickListener {
        void onDeleteBtnClick(int position);

        void onCheckedBtnClick(int position, boolean isChecked);
        void onEditnonService(int position);
        void onCheckedBtnClick_taxable(int position, boolean isChecked);

        void onEdittxtFocus(int position);
        /**
         * s is the discount amount and s1 the percent, both as the text shown in the fields.
         */
        void onEdittxtClick(int position, String s, String s1, EditText txtDiscount, EditText txtDiscountPercent);
    }
}
