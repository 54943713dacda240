/*
 * Binds non-standard sold-service entries to rows of sales_four_non_standard_adapter, using only
 * the values stored on each entry and no database lookups. Prices are printed as plain Double
 * values after a "$ " prefix. A final price appears only when both the initial price and the
 * discount are present. An empty department shows as "N/A", and a missing frequency leaves its
 * field blank.
 */
package com.info.dreampestservices.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.List;

public class SalesStepFourAdapterNonStandard extends RecyclerView.Adapter<SalesStepFourAdapterNonStandard.MyViewHolder> {
    /**
     * Holds the caller's list, read by position; this adapter never modifies the entries.
     */
    private List<SoldServiceNonStandardDTO> soldServiceList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtServices, txtDescription, txtInitialPrice, txtDiscount, txtFinalPrice, txtFrequency, txtDepartment;

        public MyViewHolder(View view) {
            super(view);
            txtServices = view.findViewById(R.id.txtServices_fourNonStd);
            txtDescription = view.findViewById(R.id.txtDescription_fourNonStd);
            txtInitialPrice = view.findViewById(R.id.txtInitialPrice_fourNonStd);
            txtDiscount = view.findViewById(R.id.txtDiscount_fourNonStd);
            txtFinalPrice = view.findViewById(R.id.txtFinalPrice_fourNonStd);
            txtFrequency = view.findViewById(R.id.txtFrequency_fourNonStd);
            txtDepartment = view.findViewById(R.id.txtDepartment_fourNonStd);
        }
    }

    public SalesStepFourAdapterNonStandard(List<SoldServiceNonStandardDTO> list) {
        this.soldServiceList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_four_non_standard_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SoldServiceNonStandardDTO soldServiceNonStandardDTO = soldServiceList.get(position);
        // The name and description are set straight from the entry, with no fallback.
        holder.txtServices.setText(soldServiceNonStandardDTO.getServiceName());
        // Initial price and discount are parsed only when present; an empty or missing value blanks the field.
        // A Double prints with at least one decimal, for example "100" gives "$ 100.0".
        holder.txtInitialPrice.setText(soldServiceNonStandardDTO.getInitialPrice() == null || soldServiceNonStandardDTO.getInitialPrice().equals("") ? "" : "$ " + Double.parseDouble(soldServiceNonStandardDTO.getInitialPrice()));
        holder.txtDiscount.setText(soldServiceNonStandardDTO.getDiscount() == null || soldServiceNonStandardDTO.getDiscount().equals("") ? "" : "$ " + Double.parseDouble(soldServiceNonStandardDTO.getDiscount()));
        holder.txtDescription.setText(soldServiceNonStandardDTO.getServiceDescription());
        // The department sys name is checked with an empty fallback and shown as stored, or as
        // "N/A" when empty.
        if (CommonFunction.checkString(soldServiceNonStandardDTO.getDepartmentSysname(), "").equals("")) {
            holder.txtDepartment.setText("N/A");
        } else {
            holder.txtDepartment.setText(soldServiceNonStandardDTO.getDepartmentSysname());
        }

        // The frequency is written only when it is neither null nor empty; otherwise the field is blanked.
        if (soldServiceNonStandardDTO.getServiceFrequency() != null && !soldServiceNonStandardDTO.getServiceFrequency().equalsIgnoreCase("")) {
            holder.txtFrequency.setText(soldServiceNonStandardDTO.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }
        // The final price needs both values: a missing initial price or a missing discount leaves
        // it blank. Otherwise getfinalInitialPrice_int computes it from the two raw strings.
        if (soldServiceNonStandardDTO.getInitialPrice() == null || soldServiceNonStandardDTO.getInitialPrice().equals("")) {
            holder.txtFinalPrice.setText("");
        } else {
            if (soldServiceNonStandardDTO.getDiscount() == null || soldServiceNonStandardDTO.getDiscount().equals("")) {
                holder.txtFinalPrice.setText("");
            } else {
                holder.txtFinalPrice.setText("$ " + CommonFunction.getfinalInitialPrice_int(soldServiceNonStandardDTO.getInitialPrice(), soldServiceNonStandardDTO.getDiscount()));
            }
        }


    }

    @Override
    public int getItemCount() {
        return soldServiceList.size();
    }
}
