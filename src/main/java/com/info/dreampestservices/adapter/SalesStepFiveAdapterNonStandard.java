/*
 * Binds non-standard sold-service entries to rows of row_salesfive_nonstandard, showing each
 * entry's own name, HTML description and prices instead of looking them up. Amounts are rounded to
 * two places and carry no dollar sign, except on the billing line. DpsFunctionFlow is used only to
 * turn the billing frequency sys name into a label. The helper is built from the adapter's context
 * inside each view holder's constructor, which relies on the adapter constructor having stored
 * that context before RecyclerView creates any holder.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.List;

public class SalesStepFiveAdapterNonStandard extends RecyclerView.Adapter<SalesStepFiveAdapterNonStandard.MyViewHolder> {
    private List<SoldServiceNonStandardDTO> DataList;
    /**
     * Shared by all rows but reassigned each time a view holder is created, each time from the
     * same context.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Stored by the constructor and read during holder construction, so it must be set before the
     * first holder exists.
     */
    private Context context;
    private String tab_type;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtServiceName, txtInitialPrice, txtFrequency, txtDiscount, txtBillingFrequncy,tv_salesfivenonstd_maintpricevalue,tv_salesfivenonstd_description;
        private LinearLayout layoutDiscountPrice;

        public MyViewHolder(View view) {
            super(view);
            txtServiceName = view.findViewById(R.id.tv_salesfivenonstd_servicename);
            txtInitialPrice = view.findViewById(R.id.tv_salesfivenonstd_initialpricevalue);
            txtFrequency = view.findViewById(R.id.tv_salesfivenonstd_frequency);
            txtDiscount = view.findViewById(R.id.tv_salesfivenonstd_discount);
            txtBillingFrequncy = view.findViewById(R.id.tv_salesfivenonstd_billingfrequency);
            // Reads the outer adapter's context field, so this line depends on the constructor's
            // assignment having already run.
            dpsFunctionFlow = new DpsFunctionFlow(context);
            layoutDiscountPrice = view.findViewById(R.id.layoutDiscountPrice);
            tv_salesfivenonstd_description = view.findViewById(R.id.tv_salesfivenonstd_description);
            tv_salesfivenonstd_maintpricevalue = view.findViewById(R.id.tv_salesfivenonstd_maintpricevalue);
        }
    }

    public SalesStepFiveAdapterNonStandard(Context context, List<SoldServiceNonStandardDTO> list, String tab_type) {
        this.tab_type = tab_type;
        this.DataList = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_salesfive_nonstandard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SoldServiceNonStandardDTO soldServiceNonStandardDTO = DataList.get(position);
        // The discount row is hidden in the proposal tab, and both branches set visibility because
        // holders are recycled.
        if (tab_type.equals("proposal")) {
            holder.layoutDiscountPrice.setVisibility(View.GONE);
        } else {
            holder.layoutDiscountPrice.setVisibility(View.VISIBLE);
        }

        holder.txtServiceName.setText(soldServiceNonStandardDTO.getServiceName());
        // Each amount passes through checkString with "00.00" as the fallback before parsing, so a
        // missing price shows as a zero amount rounded to two places.
        holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTO.getInitialPrice(), "00.00")), 2));
        holder.txtDiscount.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTO.getDiscount(), "00.00")), 2));
        // The billing line joins the rounded billing price and, after a slash, the frequency name
        // looked up by sys name in table_sales_automation_master_frequencies.
        holder.txtBillingFrequncy.setText("Billing Frequncy : $" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTO.getBillingFrequencyPrice(), "00.00")), 2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getBillingFrequencySysName()));
        holder.tv_salesfivenonstd_maintpricevalue.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTO.getMaintenancePrice(), "00.00")), 2));

        // API 24 and later use the flags overload in legacy mode, and earlier versions use the
        // single-argument Html.fromHtml; in both cases the description is passed with an empty
        // fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            holder.tv_salesfivenonstd_description.setText(Html.fromHtml(CommonFunction.checkString(soldServiceNonStandardDTO.getServiceDescription(), ""), Html.FROM_HTML_MODE_LEGACY));

        } else {

            holder.tv_salesfivenonstd_description.setText(Html.fromHtml(CommonFunction.checkString(soldServiceNonStandardDTO.getServiceDescription(), "")));
        }
        // The frequency text is written when a non-empty frequency exists and cleared otherwise.
        if (!CommonFunction.checkString(soldServiceNonStandardDTO.getServiceFrequency(), "").equals("")) {
            holder.txtFrequency.setText("Frequency : " + soldServiceNonStandardDTO.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }
}
