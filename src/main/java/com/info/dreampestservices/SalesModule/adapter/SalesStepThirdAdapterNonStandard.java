/*
 * Shows each non-standard sold service of a sale as a card and forwards every user action on a row
 * to a BtnClickListener, identified by row position. onBindViewHolder reads all values from the
 * SoldServiceNonStandardDTO at that position. It formats money to two places through
 * CommonFunction and resolves department names and frequency labels through DpsFunctionFlow. The
 * discount amount and percent fields are linked by a pair of TextWatchers stored on the holder, so
 * each rebind must detach the previous pair before attaching new ones. The coupon flag decides
 * whether the stored discount values are shown, and a completed, won lead disables the row's
 * editing controls.
 */
package com.info.dreampestservices.SalesModule.adapter;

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
     * Backing list read by position in onBindViewHolder and getItemCount; the adapter holds the
     * reference passed in.
     */
    private List<SoldServiceNonStandardDTO> soldServiceList;
    /**
     * Compared case-insensitively against "Complete" and "Won" in onBindViewHolder to lock a row's
     * controls.
     */
    private  String leadStatus,leadstagesysname;
    /**
     * Does lookups by system name: department names, billing-frequency labels and yearly
     * occurrence counts.
     */
    private DpsFunctionFlow dpsFunctionFlow;
    private Context context;
    /**
     * Receives the row actions; the two-argument constructor leaves it null, and the click and
     * focus handlers check for null before calling it.
     */
    private BtnClickListener mClickListener = null;
    /**
     * Boxed flag; Boolean.TRUE.equals treats null like false, so a null value shows zeroed
     * discounts.
     */
    private  Boolean isCoupon;

    /**
     * Full constructor; builds its own DpsFunctionFlow from the activity and keeps context for the
     * preference read in CalculateBillingFrequencyPrice.
     */
    public SalesStepThirdAdapterNonStandard(Context context,List<SoldServiceNonStandardDTO> soldServiceList, String leadEditStatus, String leadstagesysname, Boolean isCoupon, Activity activity, BtnClickListener isChecked) {

        dpsFunctionFlow =new DpsFunctionFlow(activity);
        this.soldServiceList = soldServiceList;
        this.leadStatus = leadEditStatus;
        this.leadstagesysname = leadstagesysname;
        this.isCoupon = isCoupon;
        this.context = context;
        mClickListener = isChecked;

    }

    /**
     * Caches the row's views once per inflated item and keeps the two discount watchers so that a
     * later bind can remove them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtBillingFrequency,txtmaintainancePrice_threeNonStd,txtDepartment,txtServiceName,txtServiceDescription,txtInitialPrice,txtServiceFrequency,
                txtmaintainancePrice,txtFinalPrice;
        private CheckBox isSold, isTaxable;
        private EditText txtDiscount,txtDiscountPercent;
        private AppCompatButton deleteBtn,edit_nonstandard;
        /**
         * The watchers last attached to txtDiscount and txtDiscountPercent; null until the holder
         * is first bound.
         */
        private TextWatcher discountWatcher, discountPercentWatcher;



        public MyViewHolder(View view) {
            super(view);
            txtBillingFrequency = view.findViewById(R.id.txtBillFrequency_threeNonStd);
            txtmaintainancePrice_threeNonStd = view.findViewById(R.id.txtmaintainancePrice_threeNonStd);
            txtDepartment =  view.findViewById(R.id.txtDepartment_threeStd);
            txtServiceName = view.findViewById(R.id.txtServiceName_threeNonStd);
            txtServiceDescription = view.findViewById(R.id.txtServiceDescription_threeNonStd);
            txtInitialPrice = view.findViewById(R.id.txtInitialPrice_threeNonStd);
            txtDiscount = view.findViewById(R.id.txtDiscount_threeNonStd);
            txtServiceFrequency = view.findViewById(R.id.txtServiceFrequency_threeNonStd);
            txtmaintainancePrice = view.findViewById(R.id.txtmaintainancePrice);
            txtDiscount.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

            txtDiscountPercent  = view.findViewById(R.id.edtDiscount_percent_threenNonStd);
            txtDiscountPercent.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

            txtFinalPrice = view.findViewById(R.id.txtFinalPrice_threeNonStd);
            isSold =  view.findViewById(R.id.isSold_threeNonStd);
            deleteBtn = view.findViewById(R.id.deleteBtn_threeNonStd);
            isTaxable = view.findViewById(R.id.isTaxable);
            edit_nonstandard = view.findViewById(R.id.edit_nonstandard);
        }
    }

    /**
     * Minimal constructor: sets only the list and DpsFunctionFlow, so context, lead status, stage,
     * coupon flag and listener stay null.
     */
    public SalesStepThirdAdapterNonStandard(List<SoldServiceNonStandardDTO> soldServiceList, Activity activity) {
        this.soldServiceList = soldServiceList;
        dpsFunctionFlow =new DpsFunctionFlow(activity);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.salesnew_third_adapter_non_standard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final SoldServiceNonStandardDTO soldServiceStandardDTO = soldServiceList.get(position);
        holder.txtServiceName.setText(soldServiceStandardDTO.getServiceName());
        // When checkString yields an empty string for the department system name, the row shows
        // N/A instead of a lookup.
        if (CommonFunction.checkString(soldServiceStandardDTO.getDepartmentSysname(),"")
                .equals("")) {
            holder.txtDepartment.setText("N/A");
        } else {
            holder.txtDepartment.setText(dpsFunctionFlow.getDeptName(soldServiceStandardDTO.getDepartmentSysname()));
        }
        holder.txtServiceDescription.setText(Html.fromHtml(soldServiceStandardDTO.getServiceDescription()));
        // Each price passes through checkString with "00.00" as the default, which parses to 0.0,
        // and is then rounded to two decimal places by round_string.
        holder.txtInitialPrice.setText("$"+ CommonFunction
                .round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(),
                        "00.00")),2));

        // Billing text is the rounded billing-frequency price, a slash, then the label looked up
        // by the billing frequency system name.
        holder.txtBillingFrequency.setText(
                CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getBillingFrequencyPrice(),
                        "00.00")),2) +"/"+ dpsFunctionFlow.getBillFrequencyBySysName(
                        "table_sales_automation_master_frequencies",
                soldServiceStandardDTO.getBillingFrequencySysName()));
        holder.txtServiceFrequency.setText(soldServiceStandardDTO.getServiceFrequency());
        // The same maintenance price is written to two separate views of the layout.
        holder.txtmaintainancePrice.setText(CommonFunction
                .round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(),
                        "00.00")),2));

        holder.txtmaintainancePrice_threeNonStd.setText(CommonFunction
                .round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(),
                        "00.00")),2));





        // With a coupon, the stored discount amount and percent are shown; without one, both
        // fields are reset to zero. Both fields end up disabled in either case.
        if (Boolean.TRUE.equals(isCoupon)){
            holder.txtDiscount.setText(CommonFunction
                    .round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(),
                            "00.00")),2));
            holder.txtDiscountPercent.setText(CommonFunction
                    .round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscountPercentage(),
                            "00.00")),2));
            holder.txtDiscount.setEnabled(false);
            holder.txtDiscountPercent.setEnabled(false);
        }else {
            holder.txtDiscountPercent.setText("0");
            holder.txtDiscount.setText("00.00");
            holder.txtDiscount.setEnabled(false);
            holder.txtDiscountPercent.setEnabled(false);
        }
        // Discount amount and percentage keep each other in sync while the user edits one of them
        holder.txtDiscount.setTag(position);
        // Holders are recycled across positions, so the watcher from the previous bind is removed
        // first; otherwise it would keep firing with the old row's DTO and position.
        if (holder.discountWatcher != null)
            holder.txtDiscount.removeTextChangedListener(holder.discountWatcher);
        holder.discountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Reacts only while this field has focus, so programmatic setText calls on it,
                // including those made during binding, cause no sync.
                if (holder.txtDiscount.hasFocus()) {
                    // The partner's watcher is detached during the update and reattached
                    // afterwards, which stops the two watchers from triggering each other in a
                    // loop.
                    holder.txtDiscountPercent.removeTextChangedListener(holder.discountPercentWatcher);
                    if (charSequence.length()>0) {
                        // Percent is the amount divided by the initial price times 100; for
                        // example, a discount of 30 on an initial price of 200 gives 15.00.
                        holder.txtDiscountPercent.setText("" + CommonFunction.round_string
                                (Double.valueOf(charSequence.toString())
                                        /
                                        Double.valueOf(CommonFunction
                                                .checkString(soldServiceStandardDTO.getInitialPrice(),
                                                        "00.00"))
                                        * 100,2));
                        // Passes the typed amount first and the recomputed percent second, along
                        // with both fields.
                        mClickListener
                                .onEdittxtClick(position, charSequence.toString(),
                                        holder.txtDiscountPercent.getText().toString(),holder.txtDiscount,holder.txtDiscountPercent);
                    }
                    else {
                        // Clearing the amount blanks the percent rather than writing zero.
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
        if (holder.discountPercentWatcher != null)
            holder.txtDiscountPercent.removeTextChangedListener(holder.discountPercentWatcher);
        // Mirror of the amount watcher, driven by typing in the percent field.
        holder.discountPercentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (holder.txtDiscountPercent.hasFocus()) {
                    holder.txtDiscount.removeTextChangedListener(holder.discountWatcher);
                    if(charSequence.length() > 0) {
                        // Amount is the initial price times the percent times 0.01; for example,
                        // 10 percent of 200 gives 20.00.
                        holder.txtDiscount.setText("" + CommonFunction.round_string(
                                Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO
                                        .getInitialPrice(), "00.00"))
                                        * Double.valueOf(charSequence.toString()) * 0.01,2));
                        // Uses the same argument order as the amount watcher: amount first, then
                        // percent.
                        mClickListener
                                .onEdittxtClick(position, holder.txtDiscount.getText().toString(),
                                        charSequence.toString(),holder.txtDiscount,holder.txtDiscountPercent);
                    }
                    else {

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

        // Final price is the initial price minus the stored discount amount, worked out at bind
        // time; for example, 200 minus 30 shows 170.00.
        holder.txtFinalPrice.setText(CommonFunction
                .round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(),
                        "00.00")) - Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getDiscount(),
                        "00.00")),2));
        holder.isSold.setChecked(soldServiceStandardDTO.isSold());
        // The two checkboxes and the delete button carry the row's DTO as their tag.
        holder.isSold.setTag(soldServiceStandardDTO);
        holder.isTaxable.setChecked(soldServiceStandardDTO.isTaxable());
        holder.isTaxable.setTag(soldServiceStandardDTO);
        holder.deleteBtn.setTag(soldServiceList.get(position));
        // A lead with status Complete and stage Won disables the delete, sold, taxable and edit
        // controls.
        if ("Complete".equalsIgnoreCase(leadStatus) && "Won".equalsIgnoreCase(leadstagesysname)) {
            holder.deleteBtn.setEnabled(false);
            holder.isSold.setEnabled(false);
            holder.isTaxable.setEnabled(false);
            holder.edit_nonstandard.setEnabled(false);
        }
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null)
                    mClickListener.onDeleteBtnClick(position);
            }
        });
        holder.edit_nonstandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null)
                    mClickListener.onEditnonService(position);
            }
        });
        // A click listener fires only on user taps, so the setChecked call made during binding
        // reports nothing.
        holder.isSold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (mClickListener != null)
                    mClickListener.onCheckedBtnClick(position, checkBox.isChecked());

            }
        });
        holder.isTaxable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (mClickListener != null)
                    mClickListener.onCheckedBtnClick_taxable(position, checkBox.isChecked());
            }
        });

        // Gaining focus in either discount field reports the position; losing focus reports
        // nothing.
        holder.txtDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                if (mClickListener != null)
                    mClickListener.onEdittxtFocus(position);
            }
        });
        holder.txtDiscountPercent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    if (mClickListener != null)
                        mClickListener.onEdittxtFocus(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the backing list, since this adapter does no filtering.
        return soldServiceList.size();
    }

    /**
     * Works out a per-billing-period price and writes it with its frequency label into txtView.
     * Yearly occurrence counts for the service and billing frequencies are read as strings, with
     * "0" as the checkString default. OneTime and Yearly services spread the initial price; the
     * others spread the maintenance value. For example, a maintenance value of 50 with 12 visits
     * and 12 billing periods gives 50*12/12 = 50.00; with the MaintenancePriceCalculationUsing
     * preference on, visits count as 11, which gives 45.83.
     */
    private void CalculateBillingFrequencyPrice(SoldServiceNonStandardDTO soldServiceNonStandardDTO,
                                                String initialPrice,
                                                String mintinacePrice,
                                                TextView txtView){
        int frequency,billfrequency;
        frequency = Integer.valueOf(CommonFunction.checkString(
                dpsFunctionFlow.getYearOccuranceFrequencyBySysName(
                        "table_sales_automation_master_frequencies",
                        soldServiceNonStandardDTO.getFrequencySysName()),"0"));
        billfrequency = Integer.valueOf(CommonFunction.checkString(
                dpsFunctionFlow.getYearOccuranceFrequencyBySysName(
                        "table_sales_automation_master_frequencies",
                        soldServiceNonStandardDTO.getBillingFrequencySysName()),"0"));
        double billfrequencyPrice = 0, ip = 0,percentage = 0;
        // Unparseable text leaves ip at 0 instead of throwing; the maintenance value below is
        // handled the same way.
        try{
             ip = Double.valueOf(CommonFunction.checkString(initialPrice,"00.00"));
        }
        catch (NumberFormatException e){

        }
        try{
             percentage = Double.valueOf(CommonFunction.checkString(mintinacePrice,"00.00"));
        }
        catch (NumberFormatException e){

        }
        int occurenceYear = frequency;
        // When this preference is set, one occurrence per year is left out of the maintenance
        // calculation.
        if (PreferenceConnector.readBoolean(context,"MaintenancePriceCalculationUsing",false))
            occurenceYear = frequency -1;
        // The service frequency system name must not be null here, since equalsIgnoreCase is
        // called on it.
        if (soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime")||
                soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly"))
            billfrequencyPrice =( ip * frequency )/ billfrequency;
        else
            billfrequencyPrice =( percentage * occurenceYear )/ billfrequency;

        txtView.setText( CommonFunction.round_string(billfrequencyPrice,2)+"/"+ dpsFunctionFlow.getBillFrequencyBySysName(
                "table_sales_automation_master_frequencies",
                soldServiceNonStandardDTO.getBillingFrequencySysName()));


    }


    /**
     * Callbacks that the hosting screen implements; each one that takes a position gets the
     * position captured when the row was bound.
     */
    public interface BtnClickListener {

        void onDeleteBtnClick(int position);
        void onCheckedBtnClick(int position, boolean isChecked);
        void onCheckedBtnClick_taxable(int position, boolean isChecked);
        void onEditnonService(int posi);
        /**
         * Called with the discount amount as the second argument and the percent as the third,
         * followed by the amount field and the percent field.
         */
        void onEdittxtClick(int postion, String dispercentage, String discount, EditText editText, EditText editText1);
        void onEdittxtFocus(int postion);
    }

    /**
     * Rejects an edit by returning an empty string when the field's current text does not match
     * the pattern; returning null keeps the input as typed.
     */
    public class DecimalDigitsInputFilter implements InputFilter
    {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
            // With arguments 6 and 2 the pattern is [0-9]{0,5}+((\.[0-9]{0,1})?)||(\.)?, so each
            // limit is one less than the value given; the empty middle alternative also matches
            // empty text.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher=mPattern.matcher(dest);
            if(!matcher.matches())
                return "";
            return null;
        }
    }
}
