/*
 * Fills each row of the step-four list of standard sold services, combining SoldServiceStandardDTO
 * data with names and descriptions from a DpsFunctionFlow built from the caller's activity. Each
 * bind shows discount, initial, maintenance and final prices, or fixed placeholders for TBD items.
 * It also writes the looked-up description into the DTO before displaying it.
 */
package com.info.dreampestservices.tablet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.List;

public class Tab_SalesStepFourAdapterStandard extends RecyclerView.Adapter<Tab_SalesStepFourAdapterStandard.MyViewHolder> {

    private List<SoldServiceStandardDTO> DataList;
    DpsFunctionFlow dpsFunctionFlow;

    public Tab_SalesStepFourAdapterStandard(List<SoldServiceStandardDTO> list, Activity activity) {
        dpsFunctionFlow = new DpsFunctionFlow(activity);
        // The list is kept by reference, and binding writes descriptions into its DTOs.
        this.DataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_sales_four_adapter_standard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SoldServiceStandardDTO dtos = DataList.get(position);

        // Service name, package name and bundle name are joined with no separator between them.
        holder.txtServices.setText(dpsFunctionFlow.getServiceName(dtos.getServiceSysName()) + CommonFunction.removenull(dtos.getServicePackageName()) + dpsFunctionFlow.getBundleName(CommonFunction.removenull((dtos.getBundleId()))));
        // The discount is parsed with no fallback, so it must be a numeric string. It appears in
        // Java's default double form, so 10 shows as "$ 10.0".
        holder.txtDiscount.setText("$ " + Double.parseDouble(dtos.getDiscount()));
        // TBD items show "TBD" for both prices and a fixed "$ 0" final price. Otherwise both
        // prices must parse as numbers, and the final price comes from getfinalInitialPrice_int
        // applied to the initial price and the discount.
        if (dtos.getIsTBD().equals("true")) {
            holder.txtInitialPrice.setText("TBD");
            holder.txtMaintenancePrice.setText("TBD");
            holder.txtFinalPrice.setText("$ 0");
        } else {
            holder.txtInitialPrice.setText("$ " + Double.parseDouble(dtos.getInitialPrice()));
            holder.txtMaintenancePrice.setText("$ " + Double.parseDouble(dtos.getMaintenancePrice()));
            holder.txtFinalPrice.setText("$ " + CommonFunction.getfinalInitialPrice_int(dtos.getInitialPrice(), dtos.getDiscount()));
        }

        // The description is looked up by service sys name on every bind and stored into the DTO
        // in DataList, replacing whatever description it carried.
        dtos.setDescription(""+ dpsFunctionFlow.getServiceDescription(dtos.getServiceSysName()));
        holder.txtDescription.setText(dtos.getDescription());

        // Null or empty frequencies clear the field so a recycled row does not keep the previous
        // text.
        if (dtos.getServiceFrequency() != null && !dtos.getServiceFrequency().equalsIgnoreCase("")) {
            holder.txtFrequency.setText(dtos.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtInitialPrice, txtDiscount, txtFinalPrice, txtMaintenancePrice, txtFrequency, txtServices, txtDescription;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtInitialPrice = itemView.findViewById(R.id.txtInitialPrice_fourStd);
            txtDiscount = itemView.findViewById(R.id.txtDiscount_fourStd);
            txtFinalPrice = itemView.findViewById(R.id.txtFinalPrice_fourStd);
            txtMaintenancePrice = itemView.findViewById(R.id.txtMaintenancePrice_fourStd);
            txtFrequency = itemView.findViewById(R.id.txtFrequency_fourStd);
            txtServices = itemView.findViewById(R.id.txtServices_fourStd);
            txtDescription = itemView.findViewById(R.id.txtDescription_fourStd);
        }
    }
}
