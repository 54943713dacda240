/*
 * Holds the single text view, id tvIndex, used for index labels in
 * Tab_WDO_DisclaimerSearch_IndexAdapter and for header rows in both search data adapters.
 */
package com.info.dreampestservices.tablet.WDO.wdo_searchindex_util;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;

class Tab_WDO_DisclaimerSearch_IndexViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIndex;

        public Tab_WDO_DisclaimerSearch_IndexViewHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tvIndex);
        }
    }
