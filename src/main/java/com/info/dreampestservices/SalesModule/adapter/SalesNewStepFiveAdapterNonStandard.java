/*
 * Renders each sold non-standard service on the step-five review screen as a row with name,
 * initial and maintenance prices, discount, billing line, frequency and an optional HTML
 * description. The adapter keeps the caller's list and a context; the DpsFunctionFlow used for the
 * billing frequency label is created inside each view holder's constructor. Binding relies on that
 * order: RecyclerView always creates a holder before it binds one, so the field is set before
 * onBindViewHolder reads it. Prices are shown as rounded numbers without a currency sign.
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

public class SalesNewStepFiveAdapterNonStandard extends RecyclerView.Adapter<SalesNewStepFiveAdapterNonStandard.MyViewHolder> {

    private List<SoldServiceNonStandardDTO> DataList;
    /**
     * Assigned only by MyViewHolder's constructor and overwritten with a new instance each time a
     * holder is created.
     */
    DpsFunctionFlow dpsFunctionFlow;
    private Context context;
    private String tab_type;
    /**
     * The context is stored so that the view holders can build their DpsFunctionFlow from it.
     */
    public SalesNewStepFiveAdapterNonStandard(Context activity, List<SoldServiceNonStandardDTO> dataList, String tb_type) {
        this.tab_type  = tb_type;
        DataList = dataList;
        this.context = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.salesnew_reviewscreen_nonstandard_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SoldServiceNonStandardDTO currentItem = DataList.get(position);
        // Set on both branches so a recycled holder does not keep the previous row's visibility;
        // the "proposal" tab hides the discount.
        if(tab_type.equals("proposal")){
            holder.layoutDiscountPrice.setVisibility(View.GONE);
        }else {
            holder.layoutDiscountPrice.setVisibility(View.VISIBLE);
        }
        holder.txtServiceName.setText(currentItem.getServiceName());
        String initialprice = currentItem.getInitialPrice();
        // A null or empty price becomes "00.00", which parses to 0.0 and is rounded to two places.
        initialprice = CommonFunction.checkString(initialprice,"00.00");
        initialprice = CommonFunction.round_string(Double.parseDouble(initialprice), 2);
        holder.txtInitialPrice.setText(initialprice);
        holder.txtDiscount.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(currentItem.getDiscount(),"00.00")), 2));
        // Unlike the other prices this one reads "Billed : $", followed by the rounded amount, a
        // slash and the frequency label looked up by sys name.
        holder.txtBillingFrequncy.setText("Billed : $"+ CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(currentItem.getBillingFrequencyPrice(),"00.00")), 2)+"/"+dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", currentItem.getBillingFrequencySysName()));
        // The initialprice variable is reused for the maintenance price, which goes through the
        // same default-and-round steps.
        initialprice = currentItem.getMaintenancePrice();
        initialprice = CommonFunction.checkString(initialprice,"00.00");
        initialprice = CommonFunction.round_string(Double.parseDouble(initialprice), 2);
        holder.tv_salesfivenonstd_maintpricevalue.setText(initialprice);
        // An empty description only hides the view; its text is set only when there is something
        // to show.
        if(CommonFunction.checkString(currentItem.getServiceDescription(),"").equals("")){
            holder.tv_salesfivenonstd_description.setVisibility(View.GONE);
        }else {
            holder.tv_salesfivenonstd_description.setVisibility(View.VISIBLE);
            // API 24 and above take the flag overload of Html.fromHtml; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.tv_salesfivenonstd_description.setText(Html.fromHtml(currentItem.getServiceDescription(), Html.FROM_HTML_MODE_LEGACY)); //for 24 api and more
            } else {
                holder.tv_salesfivenonstd_description.setText(Html.fromHtml(currentItem.getServiceDescription())); //or for older api
            }
        }
        // Frequency text is set when non-empty and cleared otherwise.
        if (!CommonFunction.checkString(currentItem.getServiceFrequency(),
                "").equals("")) {
            holder.txtFrequency.setText(currentItem.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtServiceName, txtInitialPrice, txtFrequency, txtDiscount
                , txtBillingFrequncy;
        private LinearLayout layoutDiscountPrice;
        TextView tv_salesfivenonstd_description;
        private TextView tv_salesfivenonstd_maintpricevalue;

        /**
         * Besides finding the row views, this constructor creates the adapter's shared
         * DpsFunctionFlow from the stored context.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            txtServiceName = (TextView) itemView.findViewById(R.id.tv_salesfivenonstd_servicename);
            txtInitialPrice = (TextView) itemView.findViewById(R.id.tv_salesfivenonstd_initialpricevalue);
            txtFrequency = (TextView) itemView.findViewById(R.id.tv_salesfivenonstd_frequency);
            txtDiscount = (TextView) itemView.findViewById(R.id.tv_salesfivenonstd_discount);
            txtBillingFrequncy = (TextView) itemView.findViewById(R.id.tv_salesfivenonstd_billingfrequency);
            dpsFunctionFlow = new DpsFunctionFlow(context);
            layoutDiscountPrice = itemView.findViewById(R.id.layoutDiscountPrice);
            tv_salesfivenonstd_description = itemView.findViewById(R.id.tv_salesfivenonstd_description);
            tv_salesfivenonstd_maintpricevalue = itemView.findViewById(R.id.tv_salesfivenonstd_maintpricevalue);
        }
    }
}
