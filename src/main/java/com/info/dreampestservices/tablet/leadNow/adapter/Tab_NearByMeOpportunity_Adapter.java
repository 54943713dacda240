/*
 * Lists nearby opportunities, each row showing the opportunity's name and the cell phone of its
 * account company. Cluster records wrap a LeadAllDetailDTO. getView reaches one level further, to
 * its AccountCompanyDTO, for the phone. setFilter replaces the rows with a copy of the given list
 * and notifies the view.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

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

public class Tab_NearByMeOpportunity_Adapter extends BaseAdapter {


    CommonFunction commanFunction;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the constructor's list by reference until setFilter replaces it with a copy.
     */
    private List<NearByMeOpportunityClusterDTO> objects = new ArrayList<NearByMeOpportunityClusterDTO>();
    ;

    // adapter constructor
    public Tab_NearByMeOpportunity_Adapter(Context context, List<NearByMeOpportunityClusterDTO> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;

    }

    @Override
    public int getCount() {

        return objects.size();
    }

    @Override
    public NearByMeOpportunityClusterDTO getItem(int position) {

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
        LeadAllDetailDTO contactdto = objects.get(position).getContactdto();


        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tab_nearbymeitem_row, null);
        }


        viewHolder.ContactName = (TextView) convertView.findViewById(R.id.ContactName);
        viewHolder.CellNo = (TextView) convertView.findViewById(R.id.CellNo);

        // The name goes through checkString with an empty fallback. The phone below has no
        // fallback.
        viewHolder.ContactName.setText(CommonFunction.checkString(contactdto.getName(), ""));
        // getView expects each opportunity to carry an account company, because getCellPhone1 is
        // called on it directly. A null company would throw here.
        AccountCompanyDTO accountCompany = contactdto.getAccountCompany();
        viewHolder.CellNo.setText(accountCompany.getCellPhone1());

        return convertView;
    }

    private void initializeViews(LeadAllDetailDTOC object, ViewHolder holder) {
    }


    /**
     * Builds a new list with the given entries in order, so later changes to the argument do not
     * affect the rows. notifyDataSetChanged makes the list view rebind.
     */
    public void setFilter(List<NearByMeOpportunityClusterDTO> countryModels) {
        objects = new ArrayList<NearByMeOpportunityClusterDTO>();
        objects.addAll(countryModels);
        notifyDataSetChanged();
    }


}
