/*
 * Shows a list of header rows and disclaimers and narrows it by title with a text query. As in the
 * code search adapter, the caller's list is shown directly, and a copy made in the constructor is
 * what filter rebuilds from. A click on a disclaimer row passes that row's item to the listener.
 */
package com.info.dreampestservices.tablet.WDO.wdo_searchindex_util;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.Locale;

public class Tab_WDO_DisclaimerSearch_DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Tab_WDO_DisclaimerSearch_Data> dataList;
    /**
     * Snapshot of the full list taken once. filter clears the caller's list, so this copy is the
     * only source for restoring it.
     */
    private ArrayList<Tab_WDO_DisclaimerSearch_Data> arraylist;
    private final OnItemClickListener listener;


    public Tab_WDO_DisclaimerSearch_DataAdapter(ArrayList<Tab_WDO_DisclaimerSearch_Data> dataList, OnItemClickListener listener) {
        this.dataList = dataList;
        this.listener = listener;
        this.arraylist = new ArrayList<Tab_WDO_DisclaimerSearch_Data>();
        this.arraylist.addAll(dataList);
    }

    @Override
    public int getItemViewType(int position) {
        Tab_WDO_DisclaimerSearch_Data data = dataList.get(position);
        // A non-null index selects type 0, the header layout. Anything else is a disclaimer row.
        return data.getIndex() != null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new Tab_WDO_DisclaimerSearch_IndexViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_wdo_disclaimersearchlist_index_item, parent, false)) : new Tab_WDO_DisclaimerSearch_DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_wdo_disclaimersearchlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Retrieve the data at the current position
        Tab_WDO_DisclaimerSearch_Data data = dataList.get(position);
        // Bind data to the views in the item layout
        if (getItemViewType(position) == 0) {
            Tab_WDO_DisclaimerSearch_IndexViewHolder holder = (Tab_WDO_DisclaimerSearch_IndexViewHolder) holder1;
            holder.tvIndex.setText(data.getIndex());
        } else {
            Tab_WDO_DisclaimerSearch_DataViewHolder holder = (Tab_WDO_DisclaimerSearch_DataViewHolder) holder1;
            holder.tvName.setText(CommonFunction.checkString(data.getTitle(),""));
            // The disclaimer text is parsed as HTML, while the title is shown as plain text.
            holder.tvAge.setText(Html.fromHtml(CommonFunction.checkString(data.getDisclaimer(),"")));
            holder.linearLayout.setTag(data);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tab_WDO_DisclaimerSearch_Data clickedData =  (Tab_WDO_DisclaimerSearch_Data) view.getTag();
                    listener.onItemClick(clickedData,view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // Define the interface for item click listener
    public interface OnItemClickListener {
        void onItemClick(Tab_WDO_DisclaimerSearch_Data data,View view);
    }
    // Method to filter the list based on the given query
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        dataList.clear();
        // An empty query, after lowercasing, puts back every item from the copy, headers included.
        if (query.length() == 0) {
            dataList.addAll(arraylist); // Show all items if query is empty
        } else {
            for (Tab_WDO_DisclaimerSearch_Data data : arraylist) {
                // Only the title is searched, and header rows get no special case. A header whose
                // title is null or empty is therefore dropped for any non-empty query.
                String title = checkString(data.getTitle(), "");

                if ( title.toLowerCase(Locale.getDefault()).contains(query) ){
                    dataList.add(data);
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Returns value unchanged and untrimmed unless it is null, blank after trimming, or reads
     * "null" or "(null)" in any letter case; in those cases it returns replace. For example, "
     * NULL " trims to "NULL" and yields replace, while " abc " comes back with its spaces.
     */
    public static String checkString(String value, String replace) {
        if (value != null &&
                !value.trim().equalsIgnoreCase("") && !value.trim().toString().equalsIgnoreCase("null") && !value.trim().toString().equalsIgnoreCase("(null)")) {
            return value;
        } else {
            return replace;
        }
    }

}
