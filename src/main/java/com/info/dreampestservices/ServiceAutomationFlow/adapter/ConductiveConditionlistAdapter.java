/*
 * Shows conducive conditions in a RecyclerView as one-line rows of their names, searchable through
 * a Filter and clickable through a listener. The constructor's list is kept whole, and a second
 * reference, first the same list, holds what is shown. Filtering scans the whole list and
 * publishes a new shown list, and binding, item count and clicks all read that shown list. Each
 * bind also writes the condition name to the error log.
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

public class ConductiveConditionlistAdapter extends RecyclerView.Adapter<ConductiveConditionlistAdapter.MyViewHolder> implements Filterable {

    private Context context;
    private List<DPServiceMasters.ConduciveConditionMastersDTO> conditionMastersDTOListList;
    /**
     * The shown list; only publishResults reassigns it, and the full list is never changed.
     */
    private List<DPServiceMasters.ConduciveConditionMastersDTO> conditionMastersDTOfilteredList;
    private ContactsAdapterListener listener;

    /**
     * The listener must not be null, since each row click calls it directly.
     */
    public ConductiveConditionlistAdapter(Context context, List<DPServiceMasters.ConduciveConditionMastersDTO> conditionMastersDTOListList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.conditionMastersDTOListList = conditionMastersDTOListList;
        this.conditionMastersDTOfilteredList = conditionMastersDTOListList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Position indexes the shown list, the same list getItemCount measures.
        DPServiceMasters.ConduciveConditionMastersDTO dto = conditionMastersDTOfilteredList.get(position);
        Log.e("categoryname>>>>>", dto.getConditionName());
        holder.name.setText(dto.getConditionName());
    }

    @Override
    public int getItemCount() {
        return conditionMastersDTOfilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a worker thread; the result is applied later on the main thread in
                // publishResults.
                String charString = charSequence.toString();
                List<DPServiceMasters.ConduciveConditionMastersDTO> resultList;
                // An empty query republishes the full list object itself, which brings back every
                // condition.
                if (charString.isEmpty()) {
                    resultList = conditionMastersDTOListList;
                } else {
                    List<DPServiceMasters.ConduciveConditionMastersDTO> filteredList = new ArrayList<>();
                    for (DPServiceMasters.ConduciveConditionMastersDTO row : conditionMastersDTOListList) {

                        // Case-insensitive containment, with an exact-case check as a second
                        // chance; for example the query "ANT" keeps "Carpenter ants" because
                        // "carpenter ants" contains "ant".
                        if (row.getConditionName().toLowerCase().contains(charString.toLowerCase()) || row.getConditionName().contains(charSequence)) {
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
                // An empty query publishes the constructor's list unchanged, so the cast holds
                // only when that list is an ArrayList.
                conditionMastersDTOfilteredList = (ArrayList<DPServiceMasters.ConduciveConditionMastersDTO>) filterResults.values;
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
                        // position then indexes the shown list, so the listener gets the tapped
                        // condition.
                        listener.onContactSelected(conditionMastersDTOfilteredList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }


    /**
     * Receives the condition whose row was tapped.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(DPServiceMasters.ConduciveConditionMastersDTO conditionMastersDTO);
    }
}
