/*
 * Binds standard sold-service entries to rows of sales_four_adapter_standard. Each service label
 * joins the looked-up service name, the package name and the looked-up bundle name with no
 * separators. Prices are printed as plain Double values with a "$ " prefix, and TBD entries show
 * "TBD" for both prices and "$ 0" as the final price. As a side effect, each bind overwrites the
 * entry's description with the looked-up one.
 */
package com.info.dreampestservices.adapter;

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

public class SalesStepFourAdapterStandard extends RecyclerView.Adapter<SalesStepFourAdapterStandard.MyViewHolder> {
    private List<SoldServiceStandardDTO> DataList;
    /**
     * The lookup helper is built once from the activity in the constructor and shared by every
     * row.
     */
    DpsFunctionFlow dpsFunctionFlow;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtInitialPrice, txtDiscount, txtFinalPrice, txtMaintenancePrice, txtFrequency, txtServices, txtDescription;

        public MyViewHolder(View view) {
            super(view);
            txtInitialPrice = view.findViewById(R.id.txtInitialPrice_fourStd);
            txtDiscount = view.findViewById(R.id.txtDiscount_fourStd);
            txtFinalPrice = view.findViewById(R.id.txtFinalPrice_fourStd);
            txtMaintenancePrice = view.findViewById(R.id.txtMaintenancePrice_fourStd);
            txtFrequency = view.findViewById(R.id.txtFrequency_fourStd);
            txtServices = view.findViewById(R.id.txtServices_fourStd);
            txtDescription = view.findViewById(R.id.txtDescription_fourStd);
        }
    }

    public SalesStepFourAdapterStandard(List<SoldServiceStandardDTO> list, Activity activity) {
        this.dpsFunctionFlow = new DpsFunctionFlow(activity);
        this.DataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_four_adapter_standard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SoldServiceStandardDTO soldServiceDto = DataList.get(position);
        // The three parts are concatenated directly, so a service name, a package name and an
        // empty bundle name produce one unbroken string.
        holder.txtServices.setText(dpsFunctionFlow.getServiceName(soldServiceDto.getServiceSysName()) +
                CommonFunction.removenull(soldServiceDto.getServicePackageName()) +
                dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceDto.getBundleId())));

        // The discount is shown for every entry, including TBD entries, and is parsed directly
        // from the stored string.
        holder.txtDiscount.setText("$ " + Double.parseDouble(soldServiceDto.getDiscount()));

        // TBD entries skip price parsing entirely; for all other entries the final price is
        // computed from the raw initial price and discount strings.
        if (soldServiceDto.getIsTBD().equals("true")) {

            holder.txtInitialPrice.setText("TBD");
            holder.txtMaintenancePrice.setText("TBD");
            holder.txtFinalPrice.setText("$ " + 0);

        } else {

            holder.txtInitialPrice.setText("$ " + Double.parseDouble(soldServiceDto.getInitialPrice()));
            holder.txtMaintenancePrice.setText("$ " + Double.parseDouble(soldServiceDto.getMaintenancePrice()));
            holder.txtFinalPrice.setText("$ " + CommonFunction.getfinalInitialPrice_int(soldServiceDto.getInitialPrice(), soldServiceDto.getDiscount()));

        }
        // Prefixing "" keeps the stored description non-null, and it is then shown as plain text
        // rather than parsed as HTML.
        soldServiceDto.setDescription("" + dpsFunctionFlow.getServiceDescription(soldServiceDto.getServiceSysName()));

        holder.txtDescription.setText(soldServiceDto.getDescription());
        // The frequency is shown only when it is neither null nor empty; otherwise it is cleared.
        if (soldServiceDto.getServiceFrequency() != null && !soldServiceDto.getServiceFrequency().equalsIgnoreCase("")) {
            holder.txtFrequency.setText(soldServiceDto.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }
}
