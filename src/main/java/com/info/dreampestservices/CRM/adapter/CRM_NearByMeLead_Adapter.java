/*
 * Backs a list view of near-by lead clusters: each row shows the lead name and first cell phone of
 * the contact record held by that cluster. The adapter reads from one list, set in the constructor
 * or replaced by a copy in setFilter, and getView binds a row from it by position.
 */
package com.info.dreampestservices.CRM.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.CRM.dto.CRM_NearByMeLeadClusterDTO;
import com.info.dreampestservices.CRM.dto.CRM_WebLeadAllDetailDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class CRM_NearByMeLead_Adapter extends BaseAdapter {
    private LayoutInflater layoutInflater;

    private List<CRM_NearByMeLeadClusterDTO> objects;
    private Context context;

    CommonFunction commanFunction;


    public CRM_NearByMeLead_Adapter(Context context, List<CRM_NearByMeLeadClusterDTO> LeadCustomerDTO) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        objects = new ArrayList<CRM_NearByMeLeadClusterDTO>();
        // The caller's list is kept by reference, so changes made to it show after
        // notifyDataSetChanged.
        this.objects = LeadCustomerDTO;


    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public CRM_NearByMeLeadClusterDTO getItem(int position) {
        return objects.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // The row's data comes from the cluster's contact record, looked up by the same index that
        // getCount measures.
        CRM_WebLeadAllDetailDTO dto = objects.get(position).getContactdto();


        // A recycled row view is reused as is and a new one is inflated only when none is passed
        // in. The two text views are looked up again on every call.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.tab_nearbymeitem_row, null);
        }
        viewHolder.ContactName = (TextView) convertView.findViewById(R.id.ContactName);
        viewHolder.CellNo = (TextView) convertView.findViewById(R.id.CellNo);
        viewHolder.ContactName.setText(dto.getLeadName());
        viewHolder.CellNo.setText(dto.getCellPhone1());
        return convertView;
    }

    private void initializeViews(LeadAllDetailDTOC object, ViewHolder holder) {

    }

    protected class ViewHolder {
        TextView ContactName, CellNo;

    }


    /**
     * Copies the given list so the adapter no longer shares it with the caller, then redraws all
     * rows.
     */
    public void setFilter(List<CRM_NearByMeLeadClusterDTO> objects) {
        this.objects = new ArrayList<>();
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }
}
