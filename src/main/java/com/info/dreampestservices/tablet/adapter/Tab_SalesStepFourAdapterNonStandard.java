/*
 * Fills each row of the step-four list of non-standard sold services with name, description,
 * department, frequency, initial price, discount and a final price. Every value comes straight
 * from the SoldServiceNonStandardDTO list passed to the constructor, with no database lookups. The
 * final price is computed by CommonFunction.getfinalInitialPrice_int.
 */
package com.info.dreampestservices.tablet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.List;

public class Tab_SalesStepFourAdapterNonStandard extends RecyclerView.Adapter<Tab_SalesStepFourAdapterNonStandard.MyViewHolder> {

    /**
     * Kept by reference, so getItemCount reports the caller's list as it currently stands.
     */
    private List<SoldServiceNonStandardDTO> soldServiceList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtServices, txtDescription, txtInitialPrice, txtDiscount, txtFinalPrice, txtFrequency, txtDepartment;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtServices = itemView.findViewById(R.id.txtServices_fourNonStd);
            txtDescription = itemView.findViewById(R.id.txtDescription_fourNonStd);
            txtInitialPrice = itemView.findViewById(R.id.txtInitialPrice_fourNonStd);
            txtDiscount = itemView.findViewById(R.id.txtDiscount_fourNonStd);
            txtFinalPrice = itemView.findViewById(R.id.txtFinalPrice_fourNonStd);
            txtFrequency = itemView.findViewById(R.id.txtFrequency_fourNonStd);
            txtDepartment = itemView.findViewById(R.id.txtDepartment_fourNonStd);
        }
    }

    public Tab_SalesStepFourAdapterNonStandard(List<SoldServiceNonStandardDTO> soldServiceList) {
        this.soldServiceList = soldServiceList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_sales_four_non_standard_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        SoldServiceNonStandardDTO soldService = soldServiceList.get(position);

        // The service name is shown as stored, with no fallback text.
        holder.txtServices.setText(soldService.getServiceName());
        // Initial price and discount show empty when null or empty; otherwise they must be numeric
        // strings. Values appear in Java's default double form, so 25 shows as "$
        // 25.0".
        holder.txtInitialPrice.setText(soldService.getInitialPrice() == null || soldService.getInitialPrice().equals("") ? "" : "$ " + Double.parseDouble(soldService.getInitialPrice()));
        holder.txtDiscount.setText(soldService.getDiscount() == null || soldService.getDiscount().equals("") ? "" : "$ " + Double.parseDouble(soldService.getDiscount()));

        // The description is shown as plain text straight from the DTO.
        holder.txtDescription.setText(soldService.getServiceDescription());

        // An empty department sys name shows "N/A". Otherwise the raw sys name is shown, not a
        // looked-up label.
        if (CommonFunction.checkString(soldService.getDepartmentSysname(), "").equals("")) {
            holder.txtDepartment.setText("N/A");
        } else {
            holder.txtDepartment.setText(soldService.getDepartmentSysname());
        }

        // Frequency text is cleared when it is empty.
        if (soldService.getServiceFrequency() != null && !soldService.getServiceFrequency().equalsIgnoreCase("")) {
            holder.txtFrequency.setText(soldService.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }
        // The final price is computed only when both the initial price and the discount are
        // non-null and non-empty. If either is missing the field is cleared, so a recycled row
        // never keeps an old amount.
        if (soldService.getInitialPrice() == null || soldService.getInitialPrice().equals("")) {
            holder.txtFinalPrice.setText("");
        } else {
            if (soldService.getDiscount() == null || soldService.getDiscount().equals("")) {
                holder.txtFinalPrice.setText("");
            } else {
                // getfinalInitialPrice_int receives the raw strings, so both must be in a form
                // that method accepts.
                holder.txtFinalPrice.setText("$ " + CommonFunction.getfinalInitialPrice_int(soldService.getInitialPrice(), soldService.getDiscount()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return soldServiceList.size();
    }
}
