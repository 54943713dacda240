/*
 * Lists target group names in a RecyclerView, one user_row_item row per group, and filters them by
 * a text query. It keeps the full group list from the constructor and the list being displayed.
 * Binding, item count and click lookups read the displayed list, and filtering always scans the
 * full one. The Filter from getFilter collects the matching groups, publishes them as the
 * displayed list and redraws, and a row tap hands that group record to the listener.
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

public class Targetgrouplistadapter extends RecyclerView.Adapter<Targetgrouplistadapter.MyViewHolder> implements Filterable {

    /**
     * Saved by the constructor; nothing in this class reads it afterwards.
     */
    private Context context;
    /**
     * Full list of groups, never reassigned; each filter pass starts from it.
     */
    private List<DPServiceMasters.TargetGroupMastersDTO> targetgroupList;
    /**
     * Groups shown now. It begins as the same object as the full list and is replaced whenever a
     * filter result is published.
     */
    private List<DPServiceMasters.TargetGroupMastersDTO> targetgroupListFiltered;
    private ContactsAdapterListener listener;

    public Targetgrouplistadapter(Context context, List<DPServiceMasters.TargetGroupMastersDTO> targetgroupList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.targetgroupList = targetgroupList;
        this.targetgroupListFiltered = targetgroupList;
    }
    /**
     * Only name is found in the row layout; phone and thumbnail stay null.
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
                    // The position is checked when the tap happens, so a row already detached from
                    // the data (NO_POSITION, -1) does nothing instead of failing the list lookup.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Taken from the displayed list so the index matches the visible, possibly
                        // filtered, rows.
                        listener.onContactSelected(targetgroupListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }

    }
    @NonNull
    @Override
    public Targetgrouplistadapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here, since RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.user_row_item, parent, false);

        return new Targetgrouplistadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Targetgrouplistadapter.MyViewHolder holder, int position) {
        final DPServiceMasters.TargetGroupMastersDTO targetGroupMastersDTO = targetgroupListFiltered.get(position);
        // Logs each bound group name at error level.
        Log.e("categoryname>>>>>",targetGroupMastersDTO.getTargetGroupName());
        holder.name.setText(targetGroupMastersDTO.getTargetGroupName());
    }

    @Override
    public int getItemCount() {
        return targetgroupListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DPServiceMasters.TargetGroupMastersDTO> resultList;
                // An empty query hands back the full list object, not a copy, so both fields point
                // at the same list again.
                if (charString.isEmpty()) {
                    resultList = targetgroupList;
                } else {
                    List<DPServiceMasters.TargetGroupMastersDTO> filteredList = new ArrayList<>();
                    // Example: the query "Fly" against "House flies" lower-cases both; "house
                    // flies" contains "fly"? No, it holds "flie", so that group is dropped, while
                    // "Fly Control" matches. Kept groups retain their order.
                    for (DPServiceMasters.TargetGroupMastersDTO row : targetgroupList) {

                        // name match, case-insensitive or exact substring
                        if (row.getTargetGroupName().toLowerCase().contains(charString.toLowerCase()) || row.getTargetGroupName().contains(charSequence)) {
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
                // The displayed list is replaced before notifyDataSetChanged, so the redraw and
                // any later click read the filtered groups.
                targetgroupListFiltered = (ArrayList<DPServiceMasters.TargetGroupMastersDTO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Implemented by the host; gets the record of the tapped group.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(DPServiceMasters.TargetGroupMastersDTO targetGroupMastersDTO);
    }
}
