/*
 * Holds the views of one code entry row, looked up once by id so the adapter can bind them each
 * time the row is reused. These are the code name, finding and recommendation text views, the
 * clickable container, and the favorite checkbox.
 */
package com.info.dreampestservices.tablet.WDO.wdo_searchindex_util;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;

class Tab_WDO_CodeSearch_DataViewHolder extends RecyclerView.ViewHolder {
        public TextView CodeName;
        public TextView Finding;
        public TextView Recommendation;

        public LinearLayout linearLayout;
        public CheckBox Favorite_checkBox;

        public Tab_WDO_CodeSearch_DataViewHolder(View itemView) {
            super(itemView);
            CodeName = itemView.findViewById(R.id.CodeName);
            Finding = itemView.findViewById(R.id.Finding);
            Recommendation = itemView.findViewById(R.id.Recommendation);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            Favorite_checkBox = itemView.findViewById(R.id.Favorite_checkBox);
        }
    }
