/*
 * Lists category names as tappable cards and narrows them with a case-insensitive name search. The
 * constructor points the full and filtered fields at the same list. The Filter then swaps the
 * filtered field for a new list, or back to the full one, and notifies the view. Binding and the
 * item count read only the filtered list, and a tap hands the bound CategoriesDTO to the listener.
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
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class Sales_CategoryListAdapter extends RecyclerView.Adapter<Sales_CategoryListAdapter.MyViewHolder> implements Filterable {
    private Context mcontext;
    private BtnClickListener listener;
    /**
     * The full list that every filter pass searches.
     */
    ArrayList<CategoriesDTO> serviceCategoryDTOs;
    /**
     * The list currently shown; it starts as the same reference as the full list.
     */
    ArrayList<CategoriesDTO> serviceCategoryDTOsfiltered;
    private boolean onBind;

    public Sales_CategoryListAdapter(Context mcontext, ArrayList<CategoriesDTO> serviceCategoryDTOs, BtnClickListener listener) {
        this.mcontext = mcontext;
        this.listener = listener;
        this.serviceCategoryDTOs = serviceCategoryDTOs;
        this.serviceCategoryDTOsfiltered = serviceCategoryDTOs;
        // Stable ids are turned on, with getItemId supplying the position as each row's id.
        setHasStableIds(true);
    }

    public interface BtnClickListener {
        void onViewBtnClick(CategoriesDTO serviceCategoryDTO);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtBundleName;
        public CardView cardview_bundlelout;

        public MyViewHolder(View view) {
            super(view);
            txtBundleName = view.findViewById(R.id.txtBundleName);
            cardview_bundlelout = view.findViewById(R.id.cardview_bundlelout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_bundle_list_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CategoriesDTO serviceCategoryDTO = serviceCategoryDTOsfiltered.get(position);

        holder.txtBundleName.setText(CommonFunction.removenull(serviceCategoryDTO.getName()));


        holder.cardview_bundlelout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the DTO itself rather than a position, so the caller does not have to
                // index into whichever list is currently filtered.
                listener.onViewBtnClick(serviceCategoryDTO);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for a
        // position with the same type, which is the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return serviceCategoryDTOsfiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<CategoriesDTO> resultList;
                // An empty query restores the full list itself, without copying it.
                if (charString.isEmpty()) {
                    resultList = serviceCategoryDTOs;
                } else {
                    ArrayList<CategoriesDTO> filteredList = new ArrayList<>();
                    for (CategoriesDTO row : serviceCategoryDTOs) {

                        // Matching is a case-insensitive substring test; for example, the query
                        // "den" matches the name "Garden".
                        if (CommonFunction.removenull(row.getName()).toLowerCase().contains(charString.toLowerCase())) {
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
                // Android runs this on the main thread after performFiltering; it replaces the
                // shown list, and notifyDataSetChanged redraws every row.
                serviceCategoryDTOsfiltered = (ArrayList<CategoriesDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
