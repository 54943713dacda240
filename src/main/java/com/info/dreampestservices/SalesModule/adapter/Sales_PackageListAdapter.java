/*
 * Shows sales packages as a list of name cards that can be narrowed by a text query, and reports
 * which package the user tapped. Two list references do the work. The full list given to the
 * constructor is what filtering reads. The displayed list is what binding, the item count and
 * positions use. A query run through the Filter from getFilter replaces the displayed list and
 * redraws every row. A tap on a card hands that row's DTO to the BtnClickListener passed in at
 * construction.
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
import com.info.dreampestservices.dto.SalesServicesPakageDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class Sales_PackageListAdapter extends  RecyclerView.Adapter<Sales_PackageListAdapter.MyViewHolder> implements Filterable {
    private Context mcontext;
    /**
     * Both start as the same list object. serviceServicePackageDTOs stays the source for
     * filtering, while servicePackageDTOsfiltered is swapped for a new list each time a filter
     * result is published.
     */
    ArrayList<SalesServicesPakageDTO> serviceServicePackageDTOs, servicePackageDTOsfiltered;
    private BtnClickListener listener;
    private boolean onBind;

    public Sales_PackageListAdapter(Context mcontext, ArrayList<SalesServicesPakageDTO> serviceServicePackageDTOs, BtnClickListener listener) {
        this.mcontext = mcontext;
        this.listener = listener;
        this.serviceServicePackageDTOs = serviceServicePackageDTOs;
        this.servicePackageDTOsfiltered = serviceServicePackageDTOs;
        // Stable ids are declared here, and getItemId supplies each row's position as its id.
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
        // Positions index the displayed list, so after filtering position 0 is the first match,
        // not the first package given.
        final SalesServicesPakageDTO salesServicesPakageDTO = servicePackageDTOsfiltered.get(position);
        holder.txtBundleName.setText(CommonFunction.removenull(salesServicesPakageDTO.getPackageName()));

        // The click listener is set again on every bind and captures this row's DTO, so the
        // callback reports the package the card currently shows.
        holder.cardview_bundlelout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewBtnClick(salesServicesPakageDTO);
            }
        });
    }

    public interface BtnClickListener {
        void onViewBtnClick(SalesServicesPakageDTO salesServicesPakageDTO);
    }

    @Override
    public int getItemCount() {
        return servicePackageDTOsfiltered.size();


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
                // Android's Filter runs this method off the main thread; it only builds a result
                // and leaves the displayed list untouched.
                String charString = charSequence.toString();
                ArrayList<SalesServicesPakageDTO> resultList;
                // An empty query restores the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    resultList = serviceServicePackageDTOs;
                } else {
                    ArrayList<SalesServicesPakageDTO> filteredList = new ArrayList<>();
                    // Example: the query "TER" lowercases to "ter", which "termite plan" contains,
                    // so a package named "Termite Plan" is kept.
                    for (SalesServicesPakageDTO row : serviceServicePackageDTOs) {

                        // case-insensitive match on the package name
                        if (CommonFunction.removenull(row.getPackageName()).toLowerCase().contains(charString.toLowerCase()) ) {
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
                // Runs on the main thread; the unchecked cast holds because performFiltering
                // always stores an ArrayList of this DTO type.
                servicePackageDTOsfiltered = (ArrayList<SalesServicesPakageDTO>) filterResults.values;
                // The whole list is redrawn because any row can appear, vanish or move after a new
                // query.
                notifyDataSetChanged();
            }

        };
    }
    @Override
    public long getItemId(int position) {
        // With stable ids on, a row's id is its position in the displayed list, so ids change
        // whenever filtering changes the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only reuses a holder at the
        // position it was created for. onCreateViewHolder ignores the type and inflates the same
        // layout for every row.
        return position;
    }

}
