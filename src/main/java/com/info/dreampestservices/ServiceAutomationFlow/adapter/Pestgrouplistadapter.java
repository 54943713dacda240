/*
 * Lists target group names in a RecyclerView using the user_row_item layout and supports narrowing
 * them with a text query. The adapter holds the complete group list from the constructor plus the
 * list being shown, and binding, item count and taps read only the shown list. getFilter returns a
 * Filter that matches group names against the complete list and publishes the matches as the new
 * shown list before redrawing. Tapping a row passes its group record to the listener.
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

public class Pestgrouplistadapter extends RecyclerView.Adapter<Pestgrouplistadapter.MyViewHolder> implements Filterable {

    /**
     * Kept from the constructor; no code in this class uses it.
     */
    private Context context;
    /**
     * Complete group list; it is not reassigned, and each filter run scans it from the start.
     */
    private List<DPServiceMasters.TargetGroupMastersDTO> pestlist;
    /**
     * Groups on screen. It first points at the same object as pestlist and is swapped for the
     * filter result on each publish.
     */
    private List<DPServiceMasters.TargetGroupMastersDTO> pestListFiltered;
    private ContactsAdapterListener listener;

    public Pestgrouplistadapter(Context context, List<DPServiceMasters.TargetGroupMastersDTO> pestlist, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.pestlist = pestlist;
        this.pestListFiltered = pestlist;
    }
    /**
     * Only the name view is bound; phone and thumbnail remain null.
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
                    // Checking for NO_POSITION at tap time skips taps on a row that is being
                    // removed, which would otherwise index the list with -1.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reads the shown list so the reported group is the one under the finger
                        // even after filtering.
                        listener.onContactSelected(pestListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }

    }
    @NonNull
    @Override
    public Pestgrouplistadapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to the parent on its own.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.user_row_item, parent, false);

        return new Pestgrouplistadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Pestgrouplistadapter.MyViewHolder holder, int position) {
        final DPServiceMasters.TargetGroupMastersDTO targetGroupMastersDTO = pestListFiltered.get(position);
        // The empty-string concatenation turns a null group name into the text "null" in the log
        // instead of passing null to Log.e.
        Log.e("categoryname>>>>>",""+targetGroupMastersDTO.getTargetGroupName());
        holder.name.setText(targetGroupMastersDTO.getTargetGroupName());
    }

    @Override
    public int getItemCount() {
        return pestListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DPServiceMasters.TargetGroupMastersDTO> resultList;
                // With an empty query, the complete list object itself becomes the result, so
                // shown and complete lists are the same object again.
                if (charString.isEmpty()) {
                    resultList = pestlist;
                } else {
                    List<DPServiceMasters.TargetGroupMastersDTO> filteredList = new ArrayList<>();
                    // Example: the query "RODENT" against "Rodent Control" lower-cases to "rodent"
                    // and "rodent control", so the group matches. Matches keep the order of the
                    // complete list.
                    for (DPServiceMasters.TargetGroupMastersDTO row : pestlist) {

                        // name match, case-insensitive or exact substring
                        if (row.getTargetGroupName().toLowerCase().contains(charString.toLowerCase()) || row.getTargetGroupName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // Returned so publishResults can set the list and redraw on the UI thread.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list before notifyDataSetChanged is what makes the redraw and later
                // taps see the filtered groups.
                pestListFiltered = (ArrayList<DPServiceMasters.TargetGroupMastersDTO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Called with the group record of the tapped row.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(DPServiceMasters.TargetGroupMastersDTO targetGroupMastersDTO);
    }
}
