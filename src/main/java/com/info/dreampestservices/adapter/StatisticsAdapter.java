/*
 * Gives an AdapterView a fixed run of 50 rows, each inflated from adapter_statistics and showing
 * the text "20". getItem returns null and getItemId returns 0 for every index, and the
 * opportunity-dashboard list passed in is kept in a field.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.Statistics_OpportunityDeshboards_DTO;

import java.util.ArrayList;

public class StatisticsAdapter extends BaseAdapter {
    Context context;
    ArrayList<Statistics_OpportunityDeshboards_DTO> list;

    LayoutInflater inflter;

    public StatisticsAdapter(Context applicationContext, ArrayList<Statistics_OpportunityDeshboards_DTO> list) {
        this.context = applicationContext;

        this.list = list;
        inflter = (LayoutInflater.from(applicationContext));


    }

    @Override
    public int getCount() {
        return 50;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call without reusing the recycled view; a null parent
        // means the root's layout_ attributes are not applied.
        view = inflter.inflate(R.layout.adapter_statistics,null);
        TextView text = (TextView)view.findViewById(R.id.text);
        text.setText("20");

        return view;
    }
}
