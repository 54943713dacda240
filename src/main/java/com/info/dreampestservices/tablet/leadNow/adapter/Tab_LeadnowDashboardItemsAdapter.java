/*
 * Shows one dashboard row per lead stage or status, with its lead count and its name. The records
 * are supplied once at construction. getView inflates or reuses a row and writes both text views.
 * Two private helpers read a default string set from a resource array and return the app's default
 * shared preferences.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Tab_LeadnowDashboardItemsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Replaced by the constructor's list and read by reference.
     */
    private List<LeadStageStatusListDto> objects = new ArrayList<LeadStageStatusListDto>();

    @Override
    public long getItemId(int i) {
        return i;
    }

    public Tab_LeadnowDashboardItemsAdapter(Context context, ArrayList<LeadStageStatusListDto> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public LeadStageStatusListDto getItem(int position) {
        return objects.get(position);
    }

    /**
     * Copies the resource array into a HashSet, so duplicate entries collapse to one and the array
     * order is not kept.
     */
    private Set<String> getDefaultValues() {
        Set<String> set = new HashSet<String>();
        set.addAll(Arrays.asList(context.getResources().getStringArray(R.array.multisellistpref_defvalues)));
        return set;
    }

    /**
     * Returns the default SharedPreferences for the stored context.
     */
    private SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    protected class ViewHolder {
        private TextView txtnumberofleads, txtfieldofleads;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is rebuilt on every call and set as the tag, then read back before
        // initializeViews.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tab_leadnow_dashboard_items, null);
        }

        viewHolder.txtnumberofleads = (TextView) convertView.findViewById(R.id.txtnumberofleads);
        viewHolder.txtfieldofleads = (TextView) convertView.findViewById(R.id.txtfieldofleads);
        convertView.setTag(viewHolder);

        viewHolder.txtnumberofleads.setText(objects.get(position).getCount());
        viewHolder.txtfieldofleads.setText(objects.get(position).getLeadStageStatusName());


        viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(getItem(position), viewHolder);
        return convertView;
    }

    private void initializeViews(LeadStageStatusListDto object, ViewHolder holder) {
    }

}
