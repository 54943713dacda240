/*
 * Shows condition groups in a RecyclerView as one-line rows of their names, with a search filter
 * and a click callback. Two lists are kept: the full list from the constructor and the filtered
 * list that binding, counting and clicks all read. The filter builds its result from the full
 * list, and publishResults swaps that result in as the filtered list and redraws every row. The
 * group behind a tapped row, read from the filtered list, goes to the listener.
 */
package com.info.dreampestservices.ServiceAutomationFlow.adapter;

import android.content.Context;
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

public class ConduciveConditiongrouplistadapter extends RecyclerView.Adapter<ConduciveConditiongrouplistadapter.MyViewHolder> implements Filterable {

    private Context context;
    private List<DPServiceMasters.ConduciveConditionGroupMastersDTO> conductiveconditionList;
    /**
     * Starts as the same object as the full list; filtering only ever replaces this reference and
     * never changes the full list.
     */
    private List<DPServiceMasters.ConduciveConditionGroupMastersDTO> conductiveconditionListFiltered;
    private ContactsAdapterListener listener;

    /**
     * The listener is called on every row click without a null check, so it must not be null.
     */
    public ConduciveConditiongrouplistadapter(Context context, List<DPServiceMasters.ConduciveConditionGroupMastersDTO> conductiveconditionList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.conductiveconditionList = conductiveconditionList;
        this.conductiveconditionListFiltered = conductiveconditionList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Position indexes the filtered list, which getItemCount also measures, so binding and
        // counting stay in step.
        DPServiceMasters.ConduciveConditionGroupMastersDTO dto = conductiveconditionListFiltered.get(position);
        holder.name.setText(dto.getConditionGroupName());

    }

    @Override
    public int getItemCount() {
        return conductiveconditionListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Android runs this on a worker thread and publishResults on the main thread.
                String charString = charSequence.toString();
                List<DPServiceMasters.ConduciveConditionGroupMastersDTO> resultList;
                // An empty query returns the full list itself, not a copy, which brings back every
                // row.
                if (charString.isEmpty()) {
                    resultList = conductiveconditionList;
                } else {
                    List<DPServiceMasters.ConduciveConditionGroupMastersDTO> filteredList = new ArrayList<>();
                    for (DPServiceMasters.ConduciveConditionGroupMastersDTO row : conductiveconditionList) {

                        // A row matches when its name contains the query ignoring case, or
                        // contains it exactly as typed; for example "Moist" matches "Excess
                        // Moisture" because "excess moisture" contains "moist".
                        if (row.getConditionGroupName().toLowerCase().contains(charString.toLowerCase()) || row.getConditionGroupName().contains(charSequence)) {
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
                // An empty query passes the constructor's list straight through, so this cast
                // holds only when that list is an ArrayList.
                conductiveconditionListFiltered = (ArrayList<DPServiceMasters.ConduciveConditionGroupMastersDTO>) filterResults.values;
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
                        // Reads the filtered list, the one on screen, so the listener gets the
                        // tapped row; the guard above skips clicks while the row has no adapter
                        // position.
                        listener.onContactSelected(conductiveconditionListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }
    }


    /**
     * Receives the group whose row was tapped.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(DPServiceMasters.ConduciveConditionGroupMastersDTO conductiveconditionList);
    }
}
