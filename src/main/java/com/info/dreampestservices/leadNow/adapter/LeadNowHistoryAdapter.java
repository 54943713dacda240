/*
 * Shows lead history in rows of the historical_data_adapter layout: customer name, status, account
 * number, creation date and tech note. For row pos, each field is read from element pos of the
 * getLeadHistoryList of the HistoryDto at pos. The customer name joins the company and the
 * contact, and the date goes through DpsFunctionFlow.getDateLeadNowFormatConvert. Rows reuse their
 * views through a ViewHolder in the view tag.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.HistoryDto;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class LeadNowHistoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<HistoryDto> objects = new ArrayList<>();
    /**
     * This constructor leaves objects as an empty list, so no rows are shown.
     */
    public LeadNowHistoryAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public LeadNowHistoryAdapter(Context context, ArrayList<HistoryDto> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }
    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public HistoryDto getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        final ViewHolder hold;
        // When there is no recycled view, the layout is inflated and its five TextViews are cached
        // in the holder; a recycled view supplies them from its tag.
        if (view == null) {
            hold = new ViewHolder();
            view = layoutInflater.inflate(R.layout.historical_data_adapter, null);
            hold.txtname=view.findViewById(R.id.txtname);
            hold.txtstatus=view.findViewById(R.id.txtstatus);
            hold.txtaccNumber=view.findViewById(R.id.txtaccNumber);
            hold.txtwhen=view.findViewById(R.id.txtwhen);
            hold.txtOfficeNote=view.findViewById(R.id.txtOfficeNote);


            view.setTag(hold);
        } else {
            hold = (ViewHolder) view.getTag();
        }

        // Any exception while binding stops the remaining setText calls, so all the row's views are
        // cleared.
        try {
            String ful_name="";
            // Company "A" with contact "B" gives "A / B", a single value gives that value, and
            // neither gives empty text.
            if(!CommonFunction.checkString(objects.get(pos).getLeadHistoryList().get(pos).getAccountCompany(), "").equals("")){
                ful_name = objects.get(pos).getLeadHistoryList().get(pos).getAccountCompany();
            }
            if(!CommonFunction.checkString(objects.get(pos).getLeadHistoryList().get(pos).getAccountContact(), "").equals("")){
                if (ful_name != "") {
                        ful_name = ful_name + " / " + objects.get(pos).getLeadHistoryList().get(pos).getAccountContact();
                } else {
                    ful_name = objects.get(pos).getLeadHistoryList().get(pos).getAccountContact();

                }
            }
            hold.txtname.setText(ful_name);
            hold.txtstatus.setText(objects.get(pos).getLeadHistoryList().get(pos).getStatus());
            // The account number is joined to "Acc# " directly, so a null number shows as "Acc#
            // null".
            hold.txtaccNumber.setText("Acc# "+objects.get(pos).getLeadHistoryList().get(pos).getAccountNumber());
            // The raw creation date goes through the shared LeadNow date converter before display.
            hold.txtwhen.setText(DpsFunctionFlow.getDateLeadNowFormatConvert(objects.get(pos).getLeadHistoryList().get(pos).getDateCreated()));
            hold.txtOfficeNote.setText(objects.get(pos).getLeadHistoryList().get(pos).getTechNote());

            initializeViews(getItem(pos), hold);
        }catch (Exception e){
            e.printStackTrace();
            hold.txtname.setText("");
            hold.txtstatus.setText("");
            hold.txtaccNumber.setText("");
            hold.txtwhen.setText("");
            hold.txtOfficeNote.setText("");
        }

        return view;
    }

    private void initializeViews(HistoryDto object, ViewHolder holder) {

    }

    protected class ViewHolder {
        private TextView txtname,txtstatus,txtaccNumber,txtwhen,txtOfficeNote;
    }
}
