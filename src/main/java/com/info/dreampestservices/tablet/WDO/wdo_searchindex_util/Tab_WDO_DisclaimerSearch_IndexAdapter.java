/*
 * Shows a list of index label strings and reports which one the user tapped. Each row uses the
 * shared index view holder, so the inflated layout must contain a view with id tvIndex.
 */
package com.info.dreampestservices.tablet.WDO.wdo_searchindex_util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;

import java.util.ArrayList;
import java.util.List;

public class Tab_WDO_DisclaimerSearch_IndexAdapter extends RecyclerView.Adapter<Tab_WDO_DisclaimerSearch_IndexViewHolder> {
    private List<String> dataList;
    private SelectListner selectLisner;
    public Tab_WDO_DisclaimerSearch_IndexAdapter(ArrayList<String> dataList, SelectListner selectLisner) {
        this.dataList = dataList;
        this.selectLisner = selectLisner;
    }
    @Override
    public Tab_WDO_DisclaimerSearch_IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout and create the holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_wdo_disclaimersearchlist_data_item, parent, false);
        return new Tab_WDO_DisclaimerSearch_IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Tab_WDO_DisclaimerSearch_IndexViewHolder holder, int position) {
        // Bind data to the views in the item layout
        holder.tvIndex.setText(dataList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the tapped row's TextView rather than the string or its
                // position, so it must read the label from that view's text.
                selectLisner.selectedIndex(holder.tvIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface SelectListner {
        void selectedIndex(View view);
    }
}
