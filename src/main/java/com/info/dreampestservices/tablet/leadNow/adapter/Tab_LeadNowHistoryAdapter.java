/*
 * Binds lead history entries to rows of a list view on the tablet lead screens. The adapter
 * reports its list's size and items to the list widget. In getView it inflates or reuses a row,
 * finds five text views, and fills them from the record's nested history list. The displayed name
 * joins company and contact, the account number gets an "Acc# " prefix, and the creation date is
 * reformatted through DpsFunctionFlow.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.HistoryDto;
import com.info.dreampestservices.leadNow.dto.LeadHistoryListDto;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_LeadNowHistoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty, so the one-argument constructor gives a zero-row adapter. The two-argument
     * constructor replaces it with the caller's list, which is then read by reference.
     */
    private List<HistoryDto> objects = new ArrayList<HistoryDto>();

    public Tab_LeadNowHistoryAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    public Tab_LeadNowHistoryAdapter(Context context, ArrayList<HistoryDto> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public HistoryDto getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an id follows the slot and not the record when
        // the list changes.
        return position;
    }

    protected class ViewHolder {
        private TextView txtname, txtstatus, txtwhen, txtOfficeNote, txtaccNumber;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is built and its views looked up on every call, even for a recycled row.
        // The tag is overwritten each time.
        ViewHolder viewHolder = new ViewHolder();
        String name = "";
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout parameters in the XML are
            // not resolved against the list.
            convertView = layoutInflater.inflate(R.layout.tab_historical_data_adapter, null);
        }
        viewHolder.txtname = (TextView) convertView.findViewById(R.id.txtname);
        viewHolder.txtstatus = (TextView) convertView.findViewById(R.id.txtstatus);
        viewHolder.txtaccNumber = (TextView) convertView.findViewById(R.id.txtaccNumber);
        viewHolder.txtwhen = (TextView) convertView.findViewById(R.id.txtwhen);
        viewHolder.txtOfficeNote = (TextView) convertView.findViewById(R.id.txtOfficeNote);
        convertView.setTag(viewHolder);

        //setting data here
        try {

            // Whatever checkString returns is compared with "", so the company is used only when
            // that result is non-empty.
            if (!CommonFunction.checkString(objects.get(position).getLeadHistoryList().get(position).getAccountCompany(), "").equals("")) {
                name = objects.get(position).getLeadHistoryList().get(position).getAccountCompany();
            }
            if (!CommonFunction.checkString(objects.get(position).getLeadHistoryList().get(position).getAccountContact(), "").equals("")) {
                // The reference comparison holds because name remains the "" literal until the
                // company branch assigns a non-empty value. Company "Acme" and contact "Jo" give
                // "Acme / Jo"; contact "Jo" alone gives "Jo".
                if(name !="" )
                    name=name+" / "+objects.get(position).getLeadHistoryList().get(position).getAccountContact();
                else
                    name=objects.get(position).getLeadHistoryList().get(position).getAccountContact();
            }
            viewHolder.txtname.setText(name);
            viewHolder.txtstatus.setText(objects.get(position).getLeadHistoryList().get(position).getStatus());
            viewHolder.txtaccNumber.setText("Acc# " + objects.get(position).getLeadHistoryList().get(position).getAccountNumber());
            // The raw creation date goes through DpsFunctionFlow.getDateLeadNowFormatConvert
            // before display.
            viewHolder.txtwhen.setText(DpsFunctionFlow.getDateLeadNowFormatConvert(objects.get(position).getLeadHistoryList().get(position).getDateCreated()));
            viewHolder.txtOfficeNote.setText(objects.get(position).getLeadHistoryList().get(position).getTechNote());
            initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        } catch (Exception ex) {
            // The stack trace is only printed; binding does not stop the list, because the row is
            // still returned below.
            ex.printStackTrace();
            viewHolder.txtname.setText("");
            viewHolder.txtstatus.setText("");
            viewHolder.txtaccNumber.setText("");
            viewHolder.txtwhen.setText("");
            viewHolder.txtOfficeNote.setText("");
        }

        // Any exception while binding clears the row's views, so the row is still returned and a
        // recycled row keeps no text from its previous binding.
        return convertView;
    }

    private void initializeViews(HistoryDto object, ViewHolder holder) {
    }

}
