/*
 * Shows department names as tappable cards and filters them by a case-insensitive substring of the
 * name. The full list and the shown list start as one shared reference. The Filter computes a new
 * shown list from the full one and publishes it, after which the view is notified.
 * onBindViewHolder and getItemCount read only the shown list, and tapping a card passes that row's
 * DepartmentMasterDTO to the listener.
 */
package com.info.dreampestservices.SalesModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class Sales_DepartmentListAdapter extends RecyclerView.Adapter<Sales_DepartmentListAdapter.MyViewHolder> implements Filterable{
    private Context mcontext;
    private Sales_DepartmentListAdapter.BtnClickListener listener;
    /**
     * The complete department list; the filter always starts from this list, never from the
     * current results.
     */
    ArrayList<DepartmentMasterDTO> servicedepartmentDTOs;
    /**
     * The rows now on screen; until the first filter runs, this is the same list object as the
     * complete list.
     */
    ArrayList<DepartmentMasterDTO> servicedepartmentDTOsfiltered;
    private boolean onBind;
    public Sales_DepartmentListAdapter(Context mcontext, ArrayList<DepartmentMasterDTO> servicedepartmentDTOs, BtnClickListener listener) {
        this.mcontext = mcontext;
        this.listener = listener;
        this.servicedepartmentDTOs = servicedepartmentDTOs;
        this.servicedepartmentDTOsfiltered = servicedepartmentDTOs;
        // getItemId returns the position, so the stable id of a row is just its index in the shown
        // list.
        setHasStableIds(true);
    }
    public interface BtnClickListener {
        void onViewBtnClick(DepartmentMasterDTO departmentMasterDTO);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtBundleName;
        public CardView cardview_bundlelout;

        public MyViewHolder(View view) {
            super(view);
            txtBundleName = view.findViewById(R.id.txtBundleName);
            cardview_bundlelout = view.findViewById(R.id.cardview_bundlelout);
        }
    }

    @Override
    public Sales_DepartmentListAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_bundle_list_view, parent, false);
        return new Sales_DepartmentListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Sales_DepartmentListAdapter.MyViewHolder holder, final int position) {
        final DepartmentMasterDTO departmentMasterDTO = servicedepartmentDTOsfiltered.get(position);

        holder.txtBundleName.setText(CommonFunction.removenull(departmentMasterDTO.getName()));


        holder.cardview_bundlelout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DTO captured at bind time is passed to the listener, which needs no position
                // lookup.
                listener.onViewBtnClick(departmentMasterDTO);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position as the view type keeps a separate holder pool for every position.
        return position;
    }
    @Override
    public int getItemCount() {
        return servicedepartmentDTOsfiltered.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<DepartmentMasterDTO> resultList;
                // A blank query shows the complete list again, reusing that list object.
                if (charString.isEmpty()) {
                    resultList = servicedepartmentDTOs;
                } else {
                    ArrayList<DepartmentMasterDTO> filteredList = new ArrayList<>();
                    for (DepartmentMasterDTO row : servicedepartmentDTOs) {

                        // Names are lowercased on both sides before the contains test, so "ENT"
                        // and "ent" match the same rows.
                        if (CommonFunction.removenull(row.getName()).toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the filtered results on the main thread and refreshes all rows at once.
                servicedepartmentDTOsfiltered = (ArrayList<DepartmentMasterDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
