/*
 * Shows target names from a list of target master records in a RecyclerView, one user_row_item row
 * per record, and lets the list be narrowed by a text query. Two list fields are kept: the full
 * list given to the constructor and the list currently on screen. Binding, counting and click
 * lookups all read the on-screen list, while each filter pass searches the full list. The Filter
 * from getFilter builds the matching rows, swaps them in as the on-screen list and redraws, and a
 * tap on a row hands that row's record to the listener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DPServiceMasters;

import java.util.ArrayList;
import java.util.List;

public class PestCategorylistadapter extends RecyclerView.Adapter<PestCategorylistadapter.MyViewHolder> implements Filterable {

    /**
     * Stored by the constructor; no method in this class reads it.
     */
    private Context context;
    /**
     * Full source list, never reassigned after construction; every filter pass searches this one.
     */
    private List<DPServiceMasters.TargetMastersDTO> targetList;
    /**
     * Rows now displayed. It starts as the very same list object as the full list and is replaced
     * each time a filter result is published.
     */
    private List<DPServiceMasters.TargetMastersDTO> targetListFiltered;
    private ContactsAdapterListener listener;

    public PestCategorylistadapter(Context context, List<DPServiceMasters.TargetMastersDTO> targetList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.targetList = targetList;
        this.targetListFiltered = targetList;
    }
    /**
     * Only name is looked up in the row layout; phone and thumbnail are never assigned and stay
     * null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView name;
        public TextView phone;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.text);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so a row that is no longer bound
                    // (NO_POSITION, which is -1) is ignored instead of being used as a list index.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Looked up in the on-screen list, so after filtering the index matches
                        // the row the user actually tapped.
                        listener.onContactSelected(targetListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }

    }
    @NonNull
    @Override
    public PestCategorylistadapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.user_row_item, parent, false);

        return new PestCategorylistadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PestCategorylistadapter.MyViewHolder holder, int position) {

        final DPServiceMasters.TargetMastersDTO targetMastersDTO = targetListFiltered.get(position);
        // Logs every bound name at error level.
        Log.e("categoryname>>>>>",targetMastersDTO.getTargetName());
        holder.name.setText(targetMastersDTO.getTargetName());
    }

    @Override
    public int getItemCount() {
        return targetListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DPServiceMasters.TargetMastersDTO> resultList;
                // An empty query restores the full list object itself rather than a copy, so the
                // on-screen and full lists become the same object again.
                if (charString.isEmpty()) {
                    resultList = targetList;
                } else {
                    List<DPServiceMasters.TargetMastersDTO> filteredList = new ArrayList<>();
                    // Example: the query "Ant" against the name "Carpenter ants" lower-cases both,
                    // "carpenter ants" contains "ant", and the row is kept. Kept rows stay in
                    // their original order.
                    for (DPServiceMasters.TargetMastersDTO row : targetList) {

                        // name match, case-insensitive or exact substring
                        if (row.getTargetName().toLowerCase().contains(charString.toLowerCase()) || row.getTargetName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // Returned so publishResults can assign the list and redraw on the UI thread.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Assigning the list before notifyDataSetChanged makes the redraw, getItemCount
                // and later clicks all use the new rows.
                targetListFiltered = (ArrayList<DPServiceMasters.TargetMastersDTO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the record of the tapped row, taken from the on-screen list.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(DPServiceMasters.TargetMastersDTO targetMastersDTO);
    }
}
