/*
 * Shows products in a RecyclerView as one-line rows of their names, with a text filter and a click
 * listener. The full product list from the constructor is kept, and a second reference holds the
 * rows on screen, which binding, counting and clicks all read. The filter builds a new list of
 * matching products from the full list, and publishResults installs it and redraws every row. Each
 * bind also logs the product name at error level.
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

public class MaterialCategorylistadapter extends RecyclerView.Adapter<MaterialCategorylistadapter.MyViewHolder> implements Filterable {

    private Context context;
    private List<DPServiceMasters.ProductMastersDTO> materialList;
    /**
     * Rows on screen; starts as the same object as the full list and is replaced, never edited, by
     * publishResults.
     */
    private List<DPServiceMasters.ProductMastersDTO> materialListFiltered;
    private ContactsAdapterListener listener;

    /**
     * The listener is called on each row click without a null check, so it must be set.
     */
    public MaterialCategorylistadapter(Context context, List<DPServiceMasters.ProductMastersDTO> materialList, ContactsAdapterListener listener) {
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
        // Position indexes the on-screen list, the one getItemCount measures.
        DPServiceMasters.ProductMastersDTO dto = materialListFiltered.get(position);
        Log.e("categoryname>>>>>", dto.getProductName());
        holder.name.setText(dto.getProductName());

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
                // Android runs this off the main thread; publishResults runs on the main thread.
                String charString = charSequence.toString();
                List<DPServiceMasters.ProductMastersDTO> resultList;
                // An empty query returns the full list itself, showing every product again.
                if (charString.isEmpty()) {
                    resultList = materialList;
                } else {
                    List<DPServiceMasters.ProductMastersDTO> filteredList = new ArrayList<>();
                    for (DPServiceMasters.ProductMastersDTO row : materialList) {

                        // Keeps a product whose name contains the query ignoring case, or exactly
                        // as typed; for example "spray" keeps "Insect Spray" because "insect
                        // spray" contains "spray".
                        if (row.getProductName().toLowerCase().contains(charString.toLowerCase()) || row.getProductName().contains(charSequence)) {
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
                // An empty query hands the constructor's list through, so this cast holds only
                // when that list is an ArrayList.
                materialListFiltered = (ArrayList<DPServiceMasters.ProductMastersDTO>) filterResults.values;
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
                        // The tapped position indexes the on-screen list, so the listener gets the
                        // product the user sees; the guard above skips rows with no adapter
                        // position.
                        listener.onContactSelected(materialListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }
    }


    /**
     * Receives the product whose row was tapped.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(DPServiceMasters.ProductMastersDTO conditionMastersDTO);
    }
}
