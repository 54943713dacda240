package com.info.dreampestservices.leadNow.adapter;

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

/**
 * Lists nearby leads; each row shows the lead's name and cell phone.
 */
public class NearByMeLead_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<NearByMeLeadClusterDTO> objects ;
    CommonFunction commanFunction;



    /**
     * The caller's list replaces the empty list created just above and is kept by reference until
     * setFilter.
     */
    public NearByMeLead_Adapter(Context context, List<NearByMeLeadClusterDTO> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects =new ArrayList<NearByMeLeadClusterDTO>();
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public NearByMeLeadClusterDTO getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        /* Create a holder for the textview */
        ViewHolder holder = new ViewHolder();
        WebLeadAllDetailDTO dto = objects.get(position).getContactdto();

        // A recycled row is reused; only a null view is inflated, and its texts are set again below.
        if(null == view) {
            /* inflate the row layout */
            view = layoutInflater.inflate(R.layout.tab_nearbymeitem_row, null);

        }

        /* Look up the 2 text views for the holder object */
        holder.ContactName = (TextView) view.findViewById(R.id.ContactName);
        holder.CellNo = (TextView) view.findViewById(R.id.CellNo);
        holder.ContactName.setText(dto.getLeadName());
        holder.CellNo.setText(dto.getCellPhone1());

        return view;
    }

    /**
     * Replaces the data with a copy of contactList, so later edits to that list do not reach the
     * adapter.
     */
    public void setFilter(List<NearByMeLeadClusterDTO> contactList) {
        objects = new ArrayList<NearByMeLeadClusterDTO>();
        objects.addAll(contactList);
        notifyDataSetChanged();
    }
    private void initializeViews(LeadAllDetailDTOC object,ViewHolder holder) {
        //TODO implement

    }
    protected class ViewHolder {
        TextView ContactName;
        TextView CellNo;
    }
}
