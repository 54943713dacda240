/*
 * Fills each row of the step-five list of non-standard sold services with name, initial price,
 * discount, billing price per period, service frequency and description from
 * SoldServiceNonStandardDTO data. The DpsFunctionFlow that supplies the billing-period label is
 * not built in the adapter's constructor. It is built from the stored context inside each view
 * holder's constructor. It therefore exists before the first bind, and it is replaced every time
 * RecyclerView creates another holder.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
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

public class Tab_SalesStepFiveAdapterNonStandard extends RecyclerView.Adapter<Tab_SalesStepFiveAdapterNonStandard.MyViewHolder> {

    private List<SoldServiceNonStandardDTO> DataList;
    private String tab_type;
    private Context context;
    /**
     * Assigned only when a MyViewHolder is constructed. RecyclerView constructs a holder before
     * binding it, so onBindViewHolder can use this field.
     */
    DpsFunctionFlow dpsFunctionFlow;

    public Tab_SalesStepFiveAdapterNonStandard(Context context, List<SoldServiceNonStandardDTO> DataList, String tab_type) {
        this.DataList = DataList;
        this.tab_type = tab_type;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_row_salesfive_nonstandard, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SoldServiceNonStandardDTO dtos = DataList.get(position);
        // "proposal" hides the discount section and any other value shows it. tab_type must not be
        // null.
        if (tab_type.equals("proposal")) {
            holder.layoutDiscountPrice.setVisibility(View.GONE);
        } else {
            holder.layoutDiscountPrice.setVisibility(View.VISIBLE);
        }
        holder.txtServiceName.setText(dtos.getServiceName());
        // Prices go through checkString with "00.00" as the fallback before parsing, then are
        // rounded to two places.
        holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dtos.getInitialPrice(), "00.00")), 2));
        holder.txtDiscount.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dtos.getDiscount(), "00.00")), 2));
        // The period after the slash is the label found in the frequencies master table for the
        // billing frequency sys name.
        holder.txtBillingFrequncy.setText("Billing Frequncy : $" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dtos.getBillingFrequencyPrice(), "00.00")), 2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", dtos.getBillingFrequencySysName()));
        if (!CommonFunction.checkString(dtos.getServiceFrequency(), "").equals("")) {
            holder.txtFrequency.setText("Frequency : " + dtos.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }

        // The description is set as plain text, not parsed as HTML.
        holder.tv_salesfivenonstd_description.setText(dtos.getServiceDescription());
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtServiceName, txtInitialPrice, txtFrequency, txtDiscount, txtBillingFrequncy;
        private LinearLayout layoutDiscountPrice;
        TextView tv_salesfivenonstd_description;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtServiceName = itemView.findViewById(R.id.tv_salesfivenonstd_servicename);
            txtInitialPrice = itemView.findViewById(R.id.tv_salesfivenonstd_initialpricevalue);
            txtFrequency = itemView.findViewById(R.id.tv_salesfivenonstd_frequency);
            txtDiscount = itemView.findViewById(R.id.tv_salesfivenonstd_discount);
            txtBillingFrequncy = itemView.findViewById(R.id.tv_salesfivenonstd_billingfrequency);
            // Every new holder overwrites the adapter-wide dpsFunctionFlow, so all binds use the
            // most recently built instance.
            dpsFunctionFlow = new DpsFunctionFlow(context);
            layoutDiscountPrice = itemView.findViewById(R.id.layoutDiscountPrice);
            tv_salesfivenonstd_description = itemView.findViewById(R.id.tv_salesfivenonstd_description);
        }
    }
}
