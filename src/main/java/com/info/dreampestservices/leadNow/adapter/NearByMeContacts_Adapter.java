/*
 * Lists nearby contacts, one row per NearByMeContactsClusterDTO, with each row showing the wrapped
 * contact's full name and first cell phone. getView reuses a recycled row when one is given and
 * otherwise inflates a new one, then rewrites both texts from the contact at that position.
 * setFilter replaces the shown list with a new list holding the given contacts and asks the
 * attached view to redraw.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.NearByContactsDTO;
import com.info.dreampestservices.dto.NearByMeContactsClusterDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class NearByMeContacts_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<NearByMeContactsClusterDTO> objects ;
    CommonFunction commanFunction;



    public NearByMeContacts_Adapter(Context context, List<NearByMeContactsClusterDTO> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // The empty list built here is replaced at once by the caller's list, so the adapter holds
        // the caller's list itself until setFilter runs.
        this.objects =new ArrayList<NearByMeContactsClusterDTO>();
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public NearByMeContactsClusterDTO getItem(int i) {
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
        // getContactdto must return a non-null contact, because its name and phone fields are read
        // below.
        NearByContactsDTO contactdto =objects.get(position).getContactdto();

        if(null == view) {
            /* inflate the row layout */
            view = layoutInflater.inflate(R.layout.nearbymeitem_row, null);

        }

        /* Look up the 2 text views for the holder object */

        holder.ContactName = (TextView) view.findViewById(R.id.ContactName);
        holder.CellNo = (TextView) view.findViewById(R.id.CellNo);

        // The parts are joined in the order first, last, middle with single spaces, and trim
        // strips only the ends. If the middle part comes back empty, "Ann Lee " trims to "Ann
        // Lee". If the last part is empty, the result is "Ann  Lee" with a double space, which
        // trim does not remove.
        String Name = commanFunction.checkString(contactdto.getFirstName(),"") + " " + commanFunction.checkString(contactdto.getLastName(),"") + " " + commanFunction.checkString(contactdto.getMiddleName(),"");
        Name = Name.trim();
        holder.ContactName.setText(Name);
        holder.CellNo.setText(contactdto.getCellPhone1());

        return view;
    }

    public void setFilter(List<NearByMeContactsClusterDTO> contactList) {
        // The given contacts are copied into a new list, so later changes to the caller's list do
        // not reach this adapter.
        objects = new ArrayList<NearByMeContactsClusterDTO>();
        objects.addAll(contactList);
        notifyDataSetChanged();
    }
    private void initializeViews(LeadAllDetailDTOC object,ViewHolder holder) {
    }

    /**
     * Holds the name and phone views of one row; getView builds a new holder on every call.
     */
    protected class ViewHolder {
        TextView ContactName;
        TextView CellNo;
    }
}
