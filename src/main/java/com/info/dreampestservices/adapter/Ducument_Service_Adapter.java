/*
 * Lists service documents, each row showing a document name and its scheduled start date. A row
 * shows its real title in the layout's default text color only for an Agreement that is already
 * signed. Every other row shows a fixed prompt to collect the customer's signature, in blue.
 * setFilter swaps in a copy of a new list and refreshes the view.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Ducument_Service_Adapter extends BaseAdapter{

    private Context context;
    private List<Document_Service_DTO> objects;
    private LayoutInflater layoutInflater;
    /**
     * The text colors of the document-name view as first inflated, kept so a recycled row that was
     * painted blue can be set back to the normal color.
     */
    private ColorStateList defaultNameColors;
    CommonFunction commanFunction;

    public Ducument_Service_Adapter(Context context, List<Document_Service_DTO> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = new ArrayList<Document_Service_DTO>();
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Document_Service_DTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        final Document_Service_DTO dtoitem = objects.get(position);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.document_service_dialog_item, null);
            // Captured only when a row is inflated, and shared by all rows afterwards.
            defaultNameColors = ((TextView) convertView.findViewById(R.id.textDocument)).getTextColors();
        }
        holder.txtDocumentName = (TextView) convertView.findViewById(R.id.textDocument);
        holder.txtStartDate = (TextView) convertView.findViewById(R.id.textScheduledStartDate);

        convertView.setTag(holder);
        // Both checks ignore case: DocType "agreement" with IsAgreementSigned "TRUE" shows the
        // title; "Agreement" with "false", or any other doc type, shows the prompt.
        if(dtoitem.getDocType().equalsIgnoreCase("Agreement") && dtoitem.getIsAgreementSigned().equalsIgnoreCase("true")){
            holder.txtDocumentName.setText(dtoitem.getTitle());
            holder.txtDocumentName.setTextColor(defaultNameColors);
            // Both branches format the start date the same way; only the name text and its color
            // differ.
            holder.txtStartDate.setText(CommonFunction.getDateStringFromString_AmPm(dtoitem.getScheduleStartDate()));
        }else{
            holder.txtDocumentName.setText("Get Customer Signature On Agreement");
            holder.txtDocumentName.setTextColor(Color.parseColor("#5F9BD1"));
            holder.txtStartDate.setText(CommonFunction.getDateStringFromString_AmPm(dtoitem.getScheduleStartDate()));
        }


        return convertView;
    }

    public void setFilter(List<Document_Service_DTO> filterdList) {
        // The adapter now owns a new list filled from filterdList, so later changes to the
        // caller's list don't reach it.
        objects = new ArrayList<Document_Service_DTO>();
        objects.addAll(filterdList);
        notifyDataSetChanged();
    }

    private void initializeViews(LeadAllDetailDTOC dtoc,ViewHolder holder) {
    }


    protected class ViewHolder {
        private TextView txtDocumentName,txtStartDate;
    }
}
