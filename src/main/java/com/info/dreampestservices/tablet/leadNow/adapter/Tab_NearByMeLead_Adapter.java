/*
 * Lists nearby leads, one row per cluster record, showing the wrapped lead's name and first cell
 * phone. It uses the same row layout as the nearby contacts list. getView reuses or inflates a row
 * and writes both fields without fallbacks. setFilter replaces the rows with a copy of the given
 * list and refreshes the view.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.NearByMeLeadClusterDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_NearByMeLead_Adapter extends BaseAdapter {


    CommonFunction commanFunction;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the constructor's list by reference until setFilter replaces it with a copy.
     */
    private List<NearByMeLeadClusterDTO> objects = new ArrayList<NearByMeLeadClusterDTO>();
    ;

    // adapter constructor
    public Tab_NearByMeLead_Adapter(Context context, List<NearByMeLeadClusterDTO> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;

    }

    @Override
    public int getCount() {

        return objects.size();
    }

    @Override
    public NearByMeLeadClusterDTO getItem(int position) {

        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected class ViewHolder {
        TextView ContactName;
        TextView CellNo;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // Each cluster record wraps a WebLeadAllDetailDTO, which is read before the row is
        // prepared.
        WebLeadAllDetailDTO dto = objects.get(position).getContactdto();


        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tab_nearbymeitem_row, null);
        }


        viewHolder.ContactName = (TextView) convertView.findViewById(R.id.ContactName);
        viewHolder.CellNo = (TextView) convertView.findViewById(R.id.CellNo);
        // Lead name and phone are shown exactly as the DTO returns them.
        viewHolder.ContactName.setText(dto.getLeadName());
        viewHolder.CellNo.setText(dto.getCellPhone1());

        return convertView;
    }

    private void initializeViews(LeadAllDetailDTOC object, ViewHolder holder) {
    }


    /**
     * Builds a new list with the given entries in order, detaching the adapter from the argument.
     * notifyDataSetChanged then redraws the rows.
     */
    public void setFilter(List<NearByMeLeadClusterDTO> countryModels) {
        objects = new ArrayList<NearByMeLeadClusterDTO>();
        objects.addAll(countryModels);
        notifyDataSetChanged();
    }


}
