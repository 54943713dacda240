/*
 * Shows service bundles as tappable cards in a RecyclerView and narrows them by name as the user
 * searches. The adapter keeps the full list and a filtered list. Rows are always drawn from the
 * filtered list, and the Filter replaces that list on each search. A tap on a card hands that
 * row's bundle to the BtnClickListener supplied by the host.
 */
package com.info.dreampestservices.SalesModule.Activity;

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
import com.info.dreampestservices.dto.ServiceBundlesDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class Sales_BundleListAdapter extends RecyclerView.Adapter<Sales_BundleListAdapter.MyViewHolder> implements Filterable {
    private boolean onBind;
    private BtnClickListener listener;
    /**
     * serviceBundlesDTOs is the full source list. serviceBundlesDTOsfiltered is what the rows
     * show; it starts as the same list object until a filter result replaces it.
     */
    ArrayList<ServiceBundlesDTO> serviceBundlesDTOs,serviceBundlesDTOsfiltered;
    private Context mcontext;

    public interface BtnClickListener {
        void onViewBtnClick(ServiceBundlesDTO serviceBundlesDTO);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtBundleName;
        public CardView cardview_bundlelout;

        public MyViewHolder(View view) {
            super(view);

            txtBundleName = (TextView) view.findViewById(R.id.txtBundleName);
            cardview_bundlelout=(CardView)view.findViewById(R.id.cardview_bundlelout);
        }


    }

    public Sales_BundleListAdapter(Context context, ArrayList<ServiceBundlesDTO> serviceBundlesDTOS, BtnClickListener listener) {
        this.mcontext = context;
        this.listener = listener;
        this.serviceBundlesDTOs = serviceBundlesDTOS;
        this.serviceBundlesDTOsfiltered = serviceBundlesDTOS;
        setHasStableIds(true);
    }

    @Override
    public Sales_BundleListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_bundle_list_view, parent, false);
        return new Sales_BundleListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Sales_BundleListAdapter.MyViewHolder holder, int position) {
        // Reads from the filtered list, so position indexes the rows as currently filtered, not
        // the full list.
        final ServiceBundlesDTO serviceBundlesDTO = serviceBundlesDTOsfiltered.get(position);

        holder.txtBundleName.setText(CommonFunction.removenull(serviceBundlesDTO.getBundleName()));
        // The listener captures this row's bundle, so a rebound holder reports the bundle it now
        // shows rather than an earlier one.
        holder.cardview_bundlelout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewBtnClick(serviceBundlesDTO);
            }
        });

    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so a holder made for one row index is only
        // reused for that same index.
        return position;
    }

    @Override
    public int getItemCount() {
        return serviceBundlesDTOsfiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String Key = constraint.toString();
                ArrayList<ServiceBundlesDTO> resultList;
                // An empty key restores the full list object itself rather than a copy.
                if (Key.isEmpty()) {
                    resultList = serviceBundlesDTOs;
                } else {
                    ArrayList<ServiceBundlesDTO> filteredList = new ArrayList<>();
                    for (ServiceBundlesDTO row : serviceBundlesDTOs) {
                        // Case-insensitive substring match on the name after
                        // CommonFunction.removenull. For example, key "ter" keeps a bundle named
                        // "Termite Plan".
                        if (CommonFunction.removenull(row.getBundleName()).toLowerCase().contains(Key.toLowerCase())) {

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
                // Runs on the UI thread once filtering is done. Swapping the list and then
                // notifying redraws the RecyclerView with only the matches.
                serviceBundlesDTOsfiltered = (ArrayList<ServiceBundlesDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }

}
