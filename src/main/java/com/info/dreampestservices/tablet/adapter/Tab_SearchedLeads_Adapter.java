/*
 * Lists searched leads in an AdapterView, one row per entry showing the lead's name and lead
 * number. setFilter swaps in a copy of a new result list and redraws. getItem and getItemId index
 * the current list by position.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SearchedLeadByAccountNoDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_SearchedLeads_Adapter extends BaseAdapter {

    CommonFunction commanFunction;
    private Context context;
    private LayoutInflater layoutInflater;
    private List<SearchedLeadByAccountNoDTO> objects;

    public Tab_SearchedLeads_Adapter(Context context, List<SearchedLeadByAccountNoDTO> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = new ArrayList<>();
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public SearchedLeadByAccountNoDTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same lead can get a different id after setFilter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null convertView is inflated, with no
        // parent. The row's views are looked up again and a new holder is tagged on every call.
        ViewHolder _Holder = new ViewHolder();
        final SearchedLeadByAccountNoDTO _dto = objects.get(position);
        if (convertView == null) {
            // LayoutInflter used to get layout from another xml file.
            convertView = layoutInflater.inflate(R.layout.tab_searched_leads_dialog_item, null);

        }
        _Holder.textLeadName = (TextView) convertView.findViewById(R.id.textLeadName);
        _Holder.textLeadNumber = (TextView) convertView.findViewById(R.id.textLeadNumber);
        convertView.setTag(_Holder);

        _Holder.textLeadName.setText(_dto.getName());
        _Holder.textLeadNumber.setText(_dto.getLeadNumber());
        return convertView;

    }
    public void setFilter(List<SearchedLeadByAccountNoDTO> obj) {
        // Copies into a new list, so later changes to the caller's list do not alter the rows
        // until setFilter runs again. An empty list leaves zero rows, and a null list makes addAll
        // throw NullPointerException.
        objects = new ArrayList<>();
        objects.addAll(obj);
        notifyDataSetChanged();
    }

    private void initializeViews(LeadAllDetailDTOC leadCustomerAllDetailDTO, ViewHolder _Holder) {

    }

    protected class ViewHolder {
        private TextView textLeadNumber, textLeadName;

    }
}
