/*
 * Lists nearby contacts, each row showing the contact's full name and first cell phone. Rows come
 * from cluster records that each wrap a contact. getView reuses or inflates the row and writes
 * both fields. setFilter swaps in a new list holding a filtered set of entries and notifies the
 * list view, so a search can narrow the rows without changing the caller's list.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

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

public class Tab_NearByMeContacts_Adapter extends BaseAdapter {


    CommonFunction commanFunction;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the constructor's list by reference until setFilter replaces it with a copy.
     */
    private List<NearByMeContactsClusterDTO> objects = new ArrayList<NearByMeContactsClusterDTO>();
    ;

    // adapter constructor
    public Tab_NearByMeContacts_Adapter(Context context, List<NearByMeContactsClusterDTO> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;

    }

    @Override
    public int getCount() {

        return objects.size();
    }

    @Override
    public NearByMeContactsClusterDTO getItem(int position) {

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
        // The contact is read before the row is prepared, so an out-of-range position fails before
        // any inflation.
        NearByContactsDTO contactdto = objects.get(position).getContactdto();


        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tab_nearbymeitem_row, null);
        }


        viewHolder.ContactName = (TextView) convertView.findViewById(R.id.ContactName);
        viewHolder.CellNo = (TextView) convertView.findViewById(R.id.CellNo);


        // customer name built from first, last and middle name
        String firstName = CommonFunction.checkString(contactdto.getFirstName(), "");
        String lastName = CommonFunction.checkString(contactdto.getLastName(), "");
        String middleName = CommonFunction.checkString(contactdto.getMiddleName(), "");
        // Parts are joined first, last, middle with single spaces, and only the ends are trimmed.
        // "Ann", "Lee", "" gives "Ann Lee". "Ann", "", "J" gives "Ann  J" with two inner spaces.
        String fullName = (firstName + " " + lastName + " " + middleName).trim();


        viewHolder.ContactName.setText(fullName);
        // The cell phone is set as returned, with no fallback.
        viewHolder.CellNo.setText(contactdto.getCellPhone1());

        return convertView;
    }

    private void initializeViews(LeadAllDetailDTOC object, ViewHolder holder) {
    }


    /**
     * Builds a new list with the given entries in order, so later changes to the argument do not
     * reach the adapter. notifyDataSetChanged makes the list view re-query the count and rows.
     */
    public void setFilter(List<NearByMeContactsClusterDTO> countryModels) {
        objects = new ArrayList<NearByMeContactsClusterDTO>();
        objects.addAll(countryModels);
        notifyDataSetChanged();
    }


}
