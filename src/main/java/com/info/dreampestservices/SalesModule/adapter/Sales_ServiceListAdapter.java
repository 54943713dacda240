/*
 * Shows sales services by name in a card list that a text query can narrow, and passes a tapped
 * service to a listener. The constructor's list stays the full source that filtering scans. A
 * second reference, first pointing at that same list, holds what is displayed and counted. The
 * Filter from getFilter builds a matching list in the background, then swaps it in on the main
 * thread and redraws. Each card's click hands the bound SalesServicesDTO to the BtnClickListener.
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
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class Sales_ServiceListAdapter extends  RecyclerView.Adapter<Sales_ServiceListAdapter.MyViewHolder> implements Filterable {
    private Context mcontext;
    /**
     * serviceServiceDTOs is only read, by filtering. serviceServiceDTOsfiltered drives binding and
     * getItemCount and is reassigned on each published filter result.
     */
    ArrayList<SalesServicesDTO> serviceServiceDTOs, serviceServiceDTOsfiltered;
    private BtnClickListener listener;
    private boolean onBind;

    public Sales_ServiceListAdapter(Context mcontext, ArrayList<SalesServicesDTO> serviceServiceDTOs, BtnClickListener listener) {
        this.mcontext = mcontext;
        this.listener = listener;
        this.serviceServiceDTOs = serviceServiceDTOs;
        this.serviceServiceDTOsfiltered = serviceServiceDTOs;
        // Declares stable ids, which getItemId answers with the row position.
        setHasStableIds(true);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_bundle_list_view, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position refers to the filtered list, not the original order.
        final SalesServicesDTO salesServicesDTO = serviceServiceDTOsfiltered.get(position);
        holder.txtBundleName.setText(CommonFunction.removenull(salesServicesDTO.getName()));

        // Set on every bind so the captured DTO always matches the card's current row.
        holder.cardview_bundlelout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewBtnClick(salesServicesDTO);
            }
        });
    }

    public interface BtnClickListener {
        void onViewBtnClick(SalesServicesDTO salesServicesDTO);
    }

    @Override
    public int getItemCount() {
        return serviceServiceDTOsfiltered.size();


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView cardview_bundlelout;
        public TextView txtBundleName;

        public MyViewHolder(View view) {
            super(view);
            txtBundleName = view.findViewById(R.id.txtBundleName);
            cardview_bundlelout = view.findViewById(R.id.cardview_bundlelout);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Executed on a background thread by Android's Filter. An empty query yields the
                // full list object, while any other text yields a fresh list of matches.
                String charString = charSequence.toString();
                ArrayList<SalesServicesDTO> resultList;
                if (charString.isEmpty()) {
                    resultList = serviceServiceDTOs;
                } else {
                    ArrayList<SalesServicesDTO> filteredList = new ArrayList<>();
                    // Example: the query "Rod" becomes "rod", and "rodent control" contains it, so
                    // a service named "Rodent Control" survives.
                    for (SalesServicesDTO row : serviceServiceDTOs) {

                        // case-insensitive match on the service name
                        if (CommonFunction.removenull(row.getName()).toLowerCase().contains(charString.toLowerCase()) ) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only ever stores an ArrayList of
                // SalesServicesDTO.
                serviceServiceDTOsfiltered = (ArrayList<SalesServicesDTO>) filterResults.values;
                // A full redraw is used because the new list may differ at every position.
                notifyDataSetChanged();
            }

        };
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions in the displayed list, so they shift after each filter.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only reused at the position it
        // was created for, though the layout inflated is always the same.
        return position;
    }
}
