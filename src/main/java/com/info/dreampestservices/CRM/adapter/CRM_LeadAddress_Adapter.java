/*
 * Supplies ListView rows that each show one lead address, formatted by
 * CRM_CommonFunction.getFormattedLeadAddress. Rows are read from objects. That field starts as the
 * caller's own list and is replaced by a private copy whenever setFilter is called.
 */
package com.info.dreampestservices.CRM.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class CRM_LeadAddress_Adapter extends BaseAdapter {
    private Activity context;
    private List<LeadAddressDTO> objects;
    private LayoutInflater layoutInflater;

    CommonFunction commanFunction;


    public CRM_LeadAddress_Adapter(Activity con, List<LeadAddressDTO> al) {
        context = con;
        layoutInflater = LayoutInflater.from(context);
        objects = new ArrayList<LeadAddressDTO>();
        // The ArrayList created above is dropped here. The adapter reads the caller's list
        // directly until setFilter runs.
        objects = al;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public LeadAddressDTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A row view passed back for reuse is kept as is. The holder is rebuilt and the TextView
        // looked up again on every call, so the tag is refreshed each time.
        ViewHolder holder = new ViewHolder();

        final LeadAddressDTO rowItem = objects.get(position);
        if (view == null) {

            view = layoutInflater.inflate(R.layout.crm_leadaddress_row, null);

        }
        holder.Address = (TextView) view.findViewById(R.id.Address);
        view.setTag(holder);
        String address = CRM_CommonFunction.getFormattedLeadAddress(context, rowItem);
        holder.Address.setText(address);

        return view;
    }

    /**
     * Copies the given list, so later changes to the argument don't alter the rows, then redraws
     * the list.
     */
    public void setFilter(List<LeadAddressDTO> scheduleEmployees) {
        objects = new ArrayList<>();
        objects.addAll(scheduleEmployees);
        notifyDataSetChanged();
    }

    private void initializeViews(LeadAllDetailDTOC leadAllDetailDTOC, ViewHolder holder) {
    }


    protected class ViewHolder {

        private TextView Address;

    }
}
