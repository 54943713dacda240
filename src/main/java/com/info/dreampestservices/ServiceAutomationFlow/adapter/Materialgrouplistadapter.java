/*
 * Shows product categories in a RecyclerView as one-line rows of their names, searchable through a
 * Filter and clickable through a listener. The constructor's list is kept whole, and a separate
 * reference, at first the same list, holds the rows that binding, counting and clicks read.
 * Filtering scans the whole list, skips categories with no name, and publishes the matches as the
 * new shown list, after which every row is redrawn.
 */
package com.info.dreampestservices.ServiceAutomationFlow.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DPServiceMasters;

import java.util.ArrayList;
import java.util.List;

public class Materialgrouplistadapter extends RecyclerView.Adapter<Materialgrouplistadapter.MyViewHolder> implements Filterable {

    private Context context;
    private List<DPServiceMasters.ProductCategoryMastersDTO> materialList;
    /**
     * The shown rows; only publishResults reassigns this, and the full list stays as given.
     */
    private List<DPServiceMasters.ProductCategoryMastersDTO> materialListFiltered;
    private ContactsAdapterListener listener;

    /**
     * The listener must not be null, since every row click calls it directly.
     */
    public Materialgrouplistadapter(Context context, List<DPServiceMasters.ProductCategoryMastersDTO> materialList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.materialList = materialList;
        this.materialListFiltered = materialList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Position indexes the shown list, which getItemCount also measures.
        DPServiceMasters.ProductCategoryMastersDTO dto = materialListFiltered.get(position);
        // String.valueOf writes a category with no name to the log as "null".
        Log.e("categoryname>>>>>", String.valueOf(dto.getProductCategoryName()));
        holder.name.setText(dto.getProductCategoryName());

    }

    @Override
    public int getItemCount() {
        return materialListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a worker thread; the result reaches the adapter on the main thread
                // through publishResults.
                String charString = charSequence.toString();
                List<DPServiceMasters.ProductCategoryMastersDTO> resultList;
                // An empty query returns the full list object itself, so categories with no name
                // come back as well.
                if (charString.isEmpty()) {
                    resultList = materialList;
                } else {
                    List<DPServiceMasters.ProductCategoryMastersDTO> filteredList = new ArrayList<>();
                    for (DPServiceMasters.ProductCategoryMastersDTO row : materialList) {

                        // The category name must contain the query, compared case-insensitively
                        // and then as typed. A category with no name is left out.
                        if (row.getProductCategoryName() != null && (row.getProductCategoryName().toLowerCase().contains(charString.toLowerCase()) || row.getProductCategoryName().contains(charSequence))) {
                            filteredList.add(row);
                        }
                    }

                    // For example, the query "bait" over "Bait Stations", a category with no name,
                    // and "Traps" keeps only "Bait Stations".
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Because an empty query passes the constructor's list through, this cast holds
                // only when that list is an ArrayList.
                materialListFiltered = (ArrayList<DPServiceMasters.ProductCategoryMastersDTO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, phone;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.text);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // send selected contact in callback
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The guard above skips clicks while the row has no adapter position; the
                        // index then reads the shown list, so the listener gets the tapped
                        // category.
                        listener.onContactSelected(materialListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }
    }


    /**
     * Receives the category whose row was tapped.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(DPServiceMasters.ProductCategoryMastersDTO conditionMastersDTO);
    }
}
