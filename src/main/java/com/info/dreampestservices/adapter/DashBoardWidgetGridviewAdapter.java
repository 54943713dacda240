/*
 * Fills a dashboard grid with one cell per selected widget, showing its title, count and value.
 * The widget list is handed to ArrayAdapter for counting and also kept locally for binding.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DashboardSelectedWidgetDTO;

import java.util.ArrayList;

public class DashBoardWidgetGridviewAdapter extends ArrayAdapter {
    ArrayList<DashboardSelectedWidgetDTO> widgetList = new ArrayList<>();

    public DashBoardWidgetGridviewAdapter(Context context, int textViewId, ArrayList<DashboardSelectedWidgetDTO> widgetList) {
        super(context, textViewId, widgetList);
        // The same list passed to super is kept, so getCount from ArrayAdapter and the get calls
        // in getView read the same items.
        this.widgetList = widgetList;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated on every call and convertView is ignored, so no cell is reused.
        View rowView = inflater.inflate(R.layout.dashboard_gridview_adapter, null);
        TextView textTitle = rowView.findViewById(R.id.text_widget_title);
        TextView textCount = rowView.findViewById(R.id.text_widget_count);
        TextView textValue = rowView.findViewById(R.id.text_widget_value);

        textTitle.setText(widgetList.get(position).getWidgetTitle());
        textCount.setText(widgetList.get(position).getWidgetCount());
        textValue.setText(widgetList.get(position).getWidgetValue());


        return rowView;
    }
}
