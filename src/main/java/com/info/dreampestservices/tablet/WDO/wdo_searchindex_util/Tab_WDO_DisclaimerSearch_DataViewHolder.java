/*
 * Holds the views of one disclaimer row, found once by id.
 */
package com.info.dreampestservices.tablet.WDO.wdo_searchindex_util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;

class Tab_WDO_DisclaimerSearch_DataViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvAge;
        public LinearLayout linearLayout;

        public Tab_WDO_DisclaimerSearch_DataViewHolder(View itemView) {
            super(itemView);

            // tvName receives the title and tvAge the HTML disclaimer text from
            // Tab_WDO_DisclaimerSearch_DataAdapter.
            tvName = itemView.findViewById(R.id.Title_txt);
            tvAge = itemView.findViewById(R.id.Disclaimer_txt);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }
