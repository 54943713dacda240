/*
 * Backs a list of lead stage/status rows, where each row shows a count and a stage/status name
 * taken from one LeadStageStatusListDto in the list given to the constructor. getView reuses a
 * recycled row when one is passed in and inflates a new one otherwise. It then looks up the row's
 * two text views, fills them from the item at that position and tags the row with a holder.
 */
package com.info.dreampestservices.leadNow.adapter;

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

public class LeadnowDashboardItemsAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shares the
     * caller's list instead of holding a copy.
     */
    private List<LeadStageStatusListDto> objects = new ArrayList<LeadStageStatusListDto>();
    private Context context;

    public LeadnowDashboardItemsAdapter(Context context, ArrayList<LeadStageStatusListDto> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public LeadStageStatusListDto getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so an id stays tied to an item only while the list
        // order stays the same.
        return i;
    }

    private Set<String> getDefaultValues() {
        // Get resource from context referenced during initialization
        Set<String> myAppPages = new HashSet<String>();
        String[] values = this.context.getResources().getStringArray(R.array.multisellistpref_defvalues);
        myAppPages.addAll(Arrays.asList(values));
        return myAppPages;
    }

    private SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(this.context);
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        /* Create a holder for the textview */

        ViewHolder holder = new ViewHolder();
        // A recycled row is kept as it is, but its text views are looked up again and both texts
        // are overwritten below, so no value from an earlier position remains.
        if(null == view) {
            /* inflate the row layout */
            view = layoutInflater.inflate(R.layout.leadnow_dashboard_items, null);
        }



        /* Look up the 2 text views for the holder object */
        holder.txtnumberofleads = (TextView) view.findViewById(R.id.txtnumberofleads);
        holder.txtfieldofleads = (TextView) view.findViewById(R.id.txtfieldofleads);

        /* Associate the holder with relative inflated layout */
        view.setTag(holder);

        // Both texts are set on every call because a recycled row still carries the values of the
        // position it last showed.
        holder.txtnumberofleads.setText(objects.get(position).getCount());
        holder.txtfieldofleads.setText(objects.get(position).getLeadStageStatusName());


        /* get ViewHolder of relative object*/
        final ViewHolder mainViewholder = (ViewHolder) view.getTag();

        initializeViews(getItem(position), mainViewholder);

        return view;
    }
    private void initializeViews(LeadStageStatusListDto object,ViewHolder holder) {
        //TODO implement

    }
    /**
     * Holds the two text views of one row; getView builds a new holder on every call.
     */
    protected class ViewHolder {
        private TextView txtnumberofleads,txtfieldofleads;

    }
}
