/*
 * Shows category records as cards holding each category's name and reports a card tap with its
 * record. The adapter keeps the full category list passed in and a displayed list; binding and
 * counting read the displayed list. The Filter from getFilter matches names, passed through
 * CommonFunction.removenull, against the full list without regard to case, then publishes the
 * matches and redraws. Item ids and view types are both the row position.
 */
package com.info.dreampestservices.ServiceAutomationFlow.adapter;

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

public class Service_Pest_CategoryListAdapter extends RecyclerView.Adapter<Service_Pest_CategoryListAdapter.MyViewHolder> implements Filterable {
    private Context mcontext;
    /**
     * Full list from the constructor; every filter run searches it.
     */
    ArrayList<CategoriesDTO> serviceCategoryDTOs;
    /**
     * Rows on screen. It starts as the same object as the full list and is replaced on each
     * publish.
     */
    ArrayList<CategoriesDTO> serviceCategoryDTOsfiltered;
    private BtnClickListener listener;
    private boolean onBind;

    public Service_Pest_CategoryListAdapter(Context context, ArrayList<CategoriesDTO> serviceCategoryDTOS, BtnClickListener btnClickListener) {
        this.mcontext = context;
        this.listener = btnClickListener;
        this.serviceCategoryDTOs=serviceCategoryDTOS;
        this.serviceCategoryDTOsfiltered=serviceCategoryDTOS;
        // Stable ids are declared, but getItemId returns the position, so an id names a slot
        // rather than a category; after filtering, the same id can refer to a different record.
        setHasStableIds(true);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_pest_category_list_adapter, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CategoriesDTO model = serviceCategoryDTOsfiltered.get(position);
        // The name goes through CommonFunction.removenull before display, the same call the filter
        // uses for matching.
        holder.txtBundleName.setText(CommonFunction.removenull(model.getName()));
        // A new click listener is set on every bind and captures this row's model, so a tap
        // reports the record bound at that moment.
        holder.cardview_bundlelout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewBtnClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return serviceCategoryDTOsfiltered.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and creates a holder for each distinct position it shows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Implemented by the host screen; receives the category of the tapped card.
     */
    public interface BtnClickListener {
        void onViewBtnClick(CategoriesDTO serviceCategoryList);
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

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<CategoriesDTO> resultList;
                // An empty query brings back the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    resultList = serviceCategoryDTOs;
                } else {
                    ArrayList<CategoriesDTO> filteredList = new ArrayList<>();
                    // Example: the query "Term" lower-cases to "term" and matches a category named
                    // "Termite", which becomes "termite". Matches keep their original order.
                    for (CategoriesDTO row :serviceCategoryDTOs) {

                        // case-insensitive name match
                        if (((CommonFunction.removenull(row.getName())).toLowerCase()).contains(charString.toLowerCase()))
                        {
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
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Set before notifyDataSetChanged so the redraw and getItemCount use the filtered
                // rows.
                serviceCategoryDTOsfiltered = (ArrayList<CategoriesDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }


}
