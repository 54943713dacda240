/*
 * Shows a mechanical work order's other documents as list rows, each with a title and a formatted
 * creation date. getView reuses a recycled row when one is given, but it looks up both text views
 * and builds a new holder on every call. setFilter swaps in a copy of a filtered list and asks the
 * list to redraw.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_Mechanical_Other_Ducument_Adapter extends BaseAdapter {
    private Context context;
    private List<MechanicalWOOtherDocument_DTO> objects;
    private LayoutInflater layoutInflater;
    CommonFunction commanFunction;

    public Tab_Mechanical_Other_Ducument_Adapter(Context context, List<MechanicalWOOtherDocument_DTO> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // The empty list is overwritten on the next line, so the adapter reads the caller's own
        // list until setFilter replaces it.
        this.objects = new ArrayList<MechanicalWOOtherDocument_DTO>();
        this.objects = objects;

    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MechanicalWOOtherDocument_DTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View vi = convertView;
        final ViewHolder holder = new ViewHolder();

        final MechanicalWOOtherDocument_DTO tempValues = objects.get(i);

        if (convertView == null) {
            // Inflating with a null parent means the root's layout attributes from XML are not
            // applied against a parent.
            vi = layoutInflater.inflate(R.layout.tab_document_service_dialog_item, null);
        }

        holder.txtDocumentName = (TextView) vi.findViewById(R.id.textDocument);
        holder.txtStartDate = (TextView) vi.findViewById(R.id.textScheduledStartDate);
        vi.setTag(holder);

        holder.txtDocumentName.setText(tempValues.getWOOtherDocTitle());
        holder.txtStartDate.setText(CommonFunction.getDateStringFromString_AmPm(tempValues.getCreatedDate()));

        return vi;
    }

    private void initializeViews(LeadAllDetailDTOC DTOC, ViewHolder holder) {
    }

    //seting filter data
    public void setFilter(List<MechanicalWOOtherDocument_DTO> data) {

        // Copying means later changes to data do not affect the rows. After this call the list
        // passed to the constructor is no longer read.
        objects = new ArrayList<MechanicalWOOtherDocument_DTO>();
        objects.addAll(data);
        notifyDataSetChanged();

    }

    protected class ViewHolder {
        private TextView txtDocumentName, txtStartDate;
    }
}
