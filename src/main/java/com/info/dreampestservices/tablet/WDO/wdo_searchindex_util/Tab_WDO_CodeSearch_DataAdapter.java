/*
 * Shows a mixed list of header rows and code entries, lets the user narrow it with a text query,
 * and records favorites on the item objects. The constructor keeps the caller's list as the shown
 * list and copies it once into a full list. filter rebuilds the shown list from that copy. Row
 * type comes from whether an item has an index, and binding, clicks and checkbox changes all read
 * the shown list by position.
 */
package com.info.dreampestservices.tablet.WDO.wdo_searchindex_util;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.Locale;

public class Tab_WDO_CodeSearch_DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the same list object the caller passed in, so filter clears and refills the caller's
     * list too.
     */
    private ArrayList<Tab_WDO_CodeSearch_Data> dataList;
    /**
     * Full copy taken at construction. filter always rebuilds from it, so items added to the
     * caller's list afterwards disappear on the next filter call.
     */
    private ArrayList<Tab_WDO_CodeSearch_Data> arraylist;

    private final Tab_WDO_CodeSearch_DataAdapter.OnItemClickListener listener;

    public Tab_WDO_CodeSearch_DataAdapter(ArrayList<Tab_WDO_CodeSearch_Data> dataList, OnItemClickListener listener) {
        // Ids are the row positions returned by getItemId, so an id follows a place in the list
        // rather than a particular item.
        setHasStableIds(true);
        this.dataList = dataList;
        this.listener = listener;
        this.arraylist = new ArrayList<Tab_WDO_CodeSearch_Data>();
        this.arraylist.addAll(dataList);
    }
    @Override
    public int getItemViewType(int position) {
        Tab_WDO_CodeSearch_Data data = dataList.get(position);
        // Type 0 is a header row, chosen when index is non-null. Type 1 is a code entry.
        return data.getIndex() != null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new Tab_WDO_DisclaimerSearch_IndexViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_wdo_disclaimersearchlist_index_item, parent, false)) : new Tab_WDO_CodeSearch_DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_wdo_subsectioncodeinfo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Retrieve the data at the current position
        Tab_WDO_CodeSearch_Data data = dataList.get(position);
        // Bind data to the views in the item layout
        if (getItemViewType(position) == 0) {
            Tab_WDO_DisclaimerSearch_IndexViewHolder holder = (Tab_WDO_DisclaimerSearch_IndexViewHolder) holder1;
            holder.tvIndex.setText(data.getIndex());
        } else {
            Tab_WDO_CodeSearch_DataViewHolder holder = (Tab_WDO_CodeSearch_DataViewHolder) holder1;
            holder.CodeName.setText(CommonFunction.checkString(data.getCodeName(),""));
            holder.Finding.setText(Html.fromHtml(CommonFunction.checkString(data.getFinding(),"")));
            holder.Recommendation.setText(Html.fromHtml(CommonFunction.checkString(data.getRecommendation(),"")));
            // Stores the item on the row so the click handler hands that exact item to the
            // listener when the row is tapped.
            holder.linearLayout.setTag(data);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tab_WDO_CodeSearch_Data clickedData =  (Tab_WDO_CodeSearch_Data) view.getTag();
                    listener.onItemClick(clickedData,view);
                }
            });

            // The listener is removed before setChecked because a recycled holder still carries
            // the listener from its previous row. That listener would otherwise write this row's
            // checked state into the old item.
            holder.Favorite_checkBox.setOnCheckedChangeListener(null);
            holder.Favorite_checkBox.setChecked(data.isFavorite());
            // The position saved here is what the listener uses to find the item in the shown
            // list.
            holder.Favorite_checkBox.setTag(position);
            holder.Favorite_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Detaching during the write keeps any nested checked change from re-entering
                    // this handler. The same listener is attached again at the end.
                    compoundButton.setOnCheckedChangeListener(null);
                    int currentPosition = (int) compoundButton.getTag();
                    Tab_WDO_CodeSearch_Data data = dataList.get(currentPosition);
                    data.setFavorite(b);
                    compoundButton.setOnCheckedChangeListener(this);  // Reattach the listener
                }

            } );
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // Define the interface for item click listener
    public interface OnItemClickListener {
        void onItemClick(Tab_WDO_CodeSearch_Data data,View view);
    }

    // Method to filter the list based on the given query
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        dataList.clear();
        if (query.length() == 0) {
            dataList.addAll(arraylist); // Show all items if query is empty
        } else {
            for (Tab_WDO_CodeSearch_Data data : arraylist) {
                // Header rows with a non-empty index are kept for any query, so section labels
                // stay visible between the matches.
                if(!CommonFunction.checkString(data.getIndex(),"").equals("")){
                    dataList.add(data);
                }else {

                    String CodeName = CommonFunction.checkString(data.getCodeName(),"");
                    String Finding = CommonFunction.checkString(data.getFinding(),"");

                    String Recommendation = CommonFunction.checkString(data.getRecommendation(),"");

                    // A match is a substring hit in the lowercased code name, finding or
                    // recommendation. For example, the query "Term" is lowered to "term", so a
                    // code named "Termite" matches.
                    if (CodeName.toLowerCase(Locale.getDefault()).contains(query) ||
                            Finding.toLowerCase(Locale.getDefault()).contains(query) ||
                            Recommendation.toLowerCase(Locale.getDefault()).contains(query)){
                        dataList.add(data);
                    }
                }

            }
        }
        notifyDataSetChanged(); // Notify RecyclerView about the data set change
    }

    public ArrayList<Tab_WDO_CodeSearch_Data> getCurrentDataList() {
        // Returns the shown list itself, which holds the result of the last filter and changes
        // when filter runs again.
        return dataList;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
