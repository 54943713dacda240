/*
 * Lists service documents, one row each, with a title line and a formatted scheduled start date. A
 * row whose type is Agreement and whose signed flag is "true" shows its own title in the layout's
 * default color. Every other row shows a fixed prompt to get the customer's signature, in a blue
 * color. setFilter swaps in a new copy of a given list and asks the list view to redraw.
 */
package com.info.dreampestservices.tablet.adapter;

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

public class Tab_Ducument_Service_Adapter extends BaseAdapter {

    private Context context;
    private List<Document_Service_DTO> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Holds the text colors read from a newly inflated row. Signed rows put these colors back,
     * because a recycled row may still be blue from an earlier unsigned row. The field is filled
     * only when a row is inflated.
     */
    private ColorStateList defaultNameColors;
    CommonFunction commanFunction;

    public Tab_Ducument_Service_Adapter(Context context, List<Document_Service_DTO> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }


    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Document_Service_DTO getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    protected class ViewHolder {

        private TextView txtStartDate;
        private TextView txtDocumentName;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        final Document_Service_DTO row_pos = objects.get(i);
        if (view  == null ) {
            view = layoutInflater.inflate(R.layout.tab_document_service_dialog_item, null);
            // Read before any color is set, so it captures the layout's original colors.
            defaultNameColors = ((TextView) view.findViewById(R.id.textDocument)).getTextColors();
        }
        holder.txtDocumentName = (TextView) view.findViewById(R.id.textDocument);
        holder.txtStartDate = (TextView) view.findViewById(R.id.textScheduledStartDate);

        // The tag is set before the fields are filled. The holder already points at both views, so
        // the order does not matter.
        view.setTag(holder);

        // Both getters must return non-null, or this line throws. The checks ignore case: type
        // "agreement" with flag "TRUE" shows the title, while type "Agreement" with flag "false"
        // shows the prompt.
        if (row_pos.getDocType().equalsIgnoreCase("Agreement") && row_pos.getIsAgreementSigned().equalsIgnoreCase("true")) {
            holder.txtDocumentName.setText(row_pos.getTitle());
            // Resets the color that the else branch may have left on a recycled view.
            holder.txtDocumentName.setTextColor(defaultNameColors);
            holder.txtStartDate.setText(CommonFunction.getDateStringFromString_AmPm(row_pos.getScheduleStartDate()));
        }
        else {
            // The text is fixed, and the DTO's title is not shown for this case.
            holder.txtDocumentName.setText("Get Customer Signature On Agreement");
            holder.txtDocumentName.setTextColor(Color.parseColor("#5F9BD1"));
            holder.txtStartDate.setText(CommonFunction.getDateStringFromString_AmPm(row_pos.getScheduleStartDate()));
        }

        return view;
    }
    /**
     * Copies the given items into a fresh ArrayList, so later changes to the caller's list do not
     * reach the adapter. notifyDataSetChanged then makes the list view call getCount and getView
     * again.
     */
    public void setFilter(List<Document_Service_DTO> countryModels) {
        objects = new ArrayList<>();
        objects.addAll(countryModels);
        notifyDataSetChanged();
    }
    private void initializeViews(LeadAllDetailDTOC object, final ViewHolder holder) {
    }
}
