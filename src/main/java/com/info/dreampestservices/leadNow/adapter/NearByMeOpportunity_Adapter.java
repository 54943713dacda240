/*
 * Lists nearby opportunities, one row per NearByMeOpportunityClusterDTO, with each row showing the
 * opportunity's name and the cell phone of its account company. A recycled row is reused, and
 * otherwise a row is inflated from the same layout the nearby-contacts list uses. Both texts are
 * rewritten on every call. setFilter replaces the shown list with a copy of the given one and
 * triggers a redraw.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountCompanyDTO;
import com.info.dreampestservices.dto.NearByMeOpportunityClusterDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class NearByMeOpportunity_Adapter extends BaseAdapter{
    private Context context;
    private LayoutInflater layoutInflater;
    private List<NearByMeOpportunityClusterDTO> objects ;
    CommonFunction commanFunction;



    public NearByMeOpportunity_Adapter(Context context, List<NearByMeOpportunityClusterDTO> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects =new ArrayList<NearByMeOpportunityClusterDTO>();
        // The empty list built just before is replaced by the caller's list, so until setFilter
        // runs the adapter reads the caller's list directly.
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public NearByMeOpportunityClusterDTO getItem(int i) {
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
        // Here getContactdto yields a LeadAllDetailDTO. The name is read from it directly and the
        // phone through its AccountCompanyDTO, so both the detail and its account company must be
        // non-null.
        LeadAllDetailDTO contactdto =objects.get(position).getContactdto();

        // A recycled row is reused as it is; only a null view causes inflation, and both texts are
        // set again below.
        if(null == view) {
            /* inflate the row layout */
            view = layoutInflater.inflate(R.layout.nearbymeitem_row, null);

        }

        /* Look up the 2 text views for the holder object */
        holder.ContactName = (TextView) view.findViewById(R.id.ContactName);
        holder.CellNo = (TextView) view.findViewById(R.id.CellNo);


         // The name passes through checkString with an empty default, while the phone below is set
         // exactly as returned.
         holder.ContactName.setText(commanFunction.checkString(contactdto.getName(),""));
        AccountCompanyDTO accountcompany=contactdto.getAccountCompany();
         holder.CellNo.setText(accountcompany.getCellPhone1());

        return view;
    }

    public void setFilter(List<NearByMeOpportunityClusterDTO> contactList) {
        // addAll copies the given entries into a new list, so later changes to the caller's list
        // do not alter what is shown.
        objects = new ArrayList<NearByMeOpportunityClusterDTO>();
        objects.addAll(contactList);
        notifyDataSetChanged();
    }
    private void initializeViews(LeadAllDetailDTOC object,ViewHolder holder) {
        //TODO implement

    }
    /**
     * Holds the name and phone views of one row; getView builds a new holder on every call.
     */
    protected class ViewHolder {
        TextView ContactName;
        TextView CellNo;
    }

}
