/*
 * Binds non-standard sold services to the send-proposal list, one recycled row per service. Name
 * and description come straight from each SoldServiceNonStandardDTO. Only the billing frequency
 * name is looked up, through a DpsFunctionFlow that each new view holder creates and stores in the
 * adapter field, so onCreateViewHolder must run before any bind uses it. Prices are rounded to two
 * places, and missing values are read as 0.
 */
package com.info.dreampestservices.SalesModule.adapter;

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

public class SalesNewSendProposalAdapterNonStandard extends RecyclerView.Adapter<SalesNewSendProposalAdapterNonStandard.MyViewHolder> {

    private List<SoldServiceNonStandardDTO> DataList;

    private Context context;

    public SalesNewSendProposalAdapterNonStandard(Context context, List<SoldServiceNonStandardDTO> DataList) {
        this.DataList = DataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_send_proposal_non_standerd_service_list_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SoldServiceNonStandardDTO soldServiceNonStandardDTO = DataList.get(position);

        // The discount block is hidden on every row, although the discount value is still written
        // into its text view.
        holder.layoutDiscountPrice.setVisibility(View.GONE);
        holder.txtServiceName.setText(soldServiceNonStandardDTO.getServiceName());

        // Initial, discount and maintenance values are shown without a currency sign, while the
        // billing text below carries "$". Missing numbers fall back to "00.00", which parses to 0.
        holder.txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble( CommonFunction.checkString(soldServiceNonStandardDTO.getInitialPrice(),"00.00")),2));
        holder.txtDiscount.setText(CommonFunction.round_string(Double.parseDouble( CommonFunction.checkString(soldServiceNonStandardDTO.getDiscount(),"00.00")),2));
        // The billing frequency name is read from the master frequencies table by sys name, using
        // the DpsFunctionFlow set when a holder was created.
        holder.txtBillingFrequncy.setText("$" + CommonFunction.round_string(Double.parseDouble( CommonFunction.checkString(soldServiceNonStandardDTO.getBillingFrequencyPrice(),"00.00")),2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getBillingFrequencySysName()));
        holder.tv_salesfivenonstd_maintpricevalue.setText(CommonFunction.round_string(Double.parseDouble( CommonFunction.checkString(soldServiceNonStandardDTO.getMaintenancePrice(),"00.00")),2));
        // From API 24 the overload with FROM_HTML_MODE_LEGACY is used; a missing description
        // becomes an empty string before parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tv_salesfivenonstd_description.setText(Html.fromHtml(CommonFunction.checkString(soldServiceNonStandardDTO.getServiceDescription(), ""), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.tv_salesfivenonstd_description.setText(Html.fromHtml(CommonFunction.checkString(soldServiceNonStandardDTO.getServiceDescription(), "")));
        }
        // Frequency text is only written when one is present; otherwise it is cleared.
        if (!CommonFunction.checkString(soldServiceNonStandardDTO.getServiceFrequency(), "").equals("")) {
            holder.txtFrequency.setText(soldServiceNonStandardDTO.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }

        // Hiding an empty description keeps a blank line out of the row. Both branches set
        // visibility because the holder may be reused from a row that had a description.
        if (!CommonFunction.checkString(soldServiceNonStandardDTO.getServiceDescription(), "").equals("")) {
            holder.tv_salesfivenonstd_description.setVisibility(View.VISIBLE);
        } else {
            holder.tv_salesfivenonstd_description.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
       return DataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtServiceName, txtInitialPrice,  txtFrequency, txtDiscount, txtBillingFrequncy;
        private LinearLayout layoutDiscountPrice;
        TextView tv_salesfivenonstd_description;private TextView tv_salesfivenonstd_maintpricevalue;

        public MyViewHolder(View view) {
            super(view);

            txtServiceName = view.findViewById(R.id.tv_salesfivenonstd_servicename);
            txtInitialPrice = view.findViewById(R.id.tv_salesfivenonstd_initialpricevalue);
            txtFrequency = view.findViewById(R.id.tv_salesfivenonstd_frequency);
            txtDiscount = view.findViewById(R.id.tv_salesfivenonstd_discount);
            txtBillingFrequncy = view.findViewById(R.id.tv_salesfivenonstd_billingfrequency);
            // Each new holder replaces the adapter's shared DpsFunctionFlow with a fresh one built
            // from the context given to the adapter's constructor.
            dpsFunctionFlow = new DpsFunctionFlow(context);
            layoutDiscountPrice = view.findViewById(R.id.layoutDiscountPrice);
            tv_salesfivenonstd_description = view.findViewById(R.id.tv_salesfivenonstd_description);
            tv_salesfivenonstd_maintpricevalue = view.findViewById(R.id.tv_salesfivenonstd_maintpricevalue);


        }
    }

    /**
     * Assigned only from the view holder constructor, never from the adapter's own constructor.
     */
    DpsFunctionFlow dpsFunctionFlow;

}
