/*
 * Shows web leads, one row per WebLeadAllDetailDTO, with lead name, status, company, a customer
 * name joined from first, middle and last names, and the assignee. Until setFilter is called the
 * adapter reads the very list the caller passed in; setFilter then swaps in a new list copied from
 * the filtered results and refreshes the view. Recycled row views are reused, with their child
 * views looked up again on each bind.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_WebLeadListDataWithStatusAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<WebLeadAllDetailDTO> objects;
    private Context context;
    CommonFunction commanFunction;

    // Constructor
    public Tab_WebLeadListDataWithStatusAdapter(Context context ,ArrayList<WebLeadAllDetailDTO> objects, LayoutInflater layoutInflater) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        // The empty list is overwritten right away, so the adapter holds the caller's list and
        // sees any changes the caller makes to it.
        this.objects = new ArrayList<WebLeadAllDetailDTO>();
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public WebLeadAllDetailDTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, so the lookups below repeat even for a recycled
        // convertView.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.tab_weblead_list_data_adapter, null);
        }
        holder.txtLeadName = (TextView) convertView.findViewById(R.id.txtLeadName);
        holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
        holder.Customer = (TextView) convertView.findViewById(R.id.Customer);
        holder.Company = (TextView) convertView.findViewById(R.id.Company);
        holder.AssignedTo = (TextView) convertView.findViewById(R.id.AssignedTo);
        convertView.setTag(holder);
        holder.txtLeadName.setText(objects.get(position).getLeadName());
        holder.txtStatus.setText(objects.get(position).getStatusName());
        holder.Company.setText(objects.get(position).getCompanyName());
        // Each part goes through checkString and parts are joined with single spaces, so an empty
        // middle name leaves two spaces, e.g. Ann, empty, Lee gives "Ann  Lee".
        holder.Customer.setText(
                CommonFunction.checkString(objects.get(position).getFirstName(), "")
                + " " +CommonFunction.checkString(objects.get(position).getMiddleName(), "")+ " " +
                CommonFunction.checkString(objects.get(position).getLastName(), ""));
        holder.AssignedTo.setText(objects.get(position).getAssignedToName());

        return convertView;
    }

    /**
     * Copies the given results into a new list, so later changes to the caller's filtered list do
     * not reach the adapter; notifyDataSetChanged then rebinds every visible row.
     */
    public void setFilter(List<WebLeadAllDetailDTO> filterText) {
        this.objects = new ArrayList<WebLeadAllDetailDTO>();
        this.objects.addAll(filterText);

        notifyDataSetChanged();
    }

    protected class ViewHolder {
        private TextView txtLeadName,txtStatus, Customer,Company,AssignedTo;
    }

    private void initializeViews(LeadAllDetailDTOC object, final ViewHolder holder) {

    }

}
