/*
 * Lists quote history in an AdapterView, one row per QuoteHistoryDTO. getView shows the quote and
 * account numbers, the work order, the service address, who submitted it, a formatted creation
 * date and a status label. Tapping a row puts its DTO into the shared AppConstants.quotehistoryDTO
 * field before starting the quote detail activity, which receives no intent extras from here.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.QuoteHistoryDTO;
import com.info.dreampestservices.tablet.Activity.Tab_QuoteDetailActivity;
import com.info.dreampestservices.utills.AppConstants;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_History_Quote_Adapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<QuoteHistoryDTO> objects;
    private Context context;
    CommonFunction commanFunction;

    public Tab_History_Quote_Adapter(Context c,
                                     List<QuoteHistoryDTO> objects) {
        context = c;
        layoutInflater = LayoutInflater.from(context);
        this.objects = new ArrayList<QuoteHistoryDTO>();
        // The caller's list is kept rather than the fresh one, so changes the caller makes to it
        // show in this adapter.
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public QuoteHistoryDTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and new view lookups happen on every call, even for a recycled convertView.
        final ViewHolder holder = new ViewHolder();
        QuoteHistoryDTO quoteHistoryDTO = objects.get(position);

        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.tab_quote_history_adapter, null);
        }


        holder.txtQuote = (TextView) convertView.findViewById(R.id.txtQuote);
        holder.txtAccountNo = (TextView) convertView
                .findViewById(R.id.txtAccountNo);
        holder.txtWONumber = (TextView) convertView
                .findViewById(R.id.txtWONumber);
        holder.txtCustomerAddress = (TextView) convertView
                .findViewById(R.id.txtCustomerAddress);
        holder.txtSubmittedBy = (TextView) convertView
                .findViewById(R.id.txtSubmittedBy);
        holder.txtSubmittedOn = (TextView) convertView
                .findViewById(R.id.txtSubmittedOn);
        holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
        holder.RootItem = (RelativeLayout) convertView.findViewById(R.id.RootItem);
        convertView.setTag(holder);

        holder.txtQuote.setText(quoteHistoryDTO.getQuoteNo());
        holder.txtAccountNo.setText(quoteHistoryDTO.getAccountNo());
        holder.txtWONumber.setText(quoteHistoryDTO.getWorkOrderNo());
        holder.txtCustomerAddress.setText(quoteHistoryDTO
                .getServiceAddressName());
        // When the submitted-by value comes back empty, the creator's name is shown instead.
        String SubmittedBy = CommonFunction.checkString(
                quoteHistoryDTO.getSubmittedBy(), "");
        if (SubmittedBy.equals("")) {
            holder.txtSubmittedBy.setText(quoteHistoryDTO.getCreatedBy());
        } else {
            holder.txtSubmittedBy.setText(quoteHistoryDTO.getSubmittedBy());
        }
        holder.txtSubmittedOn.setText(CommonFunction
                .get_dateMMDDYYYY(quoteHistoryDTO.getCreatedDate()));

        // Codes "1" to "5" map to New, Quoted, Signed, Declined and Completed, and other codes
        // leave the label as the reused row had it. equals is called on the raw status, so a null
        // status would throw NullPointerException.
        String qotestatus = quoteHistoryDTO.getQuoteStatus();
        if (qotestatus.equals("1")) {
            holder.txtStatus.setText("New");
        } else if (qotestatus.equals("2")) {
            holder.txtStatus.setText("Quoted");
        } else if (qotestatus.equals("3")) {
            holder.txtStatus.setText("Signed");
        } else if (qotestatus.equals("4")) {
            holder.txtStatus.setText("Declined");
        } else if (qotestatus.equals("5")) {
            holder.txtStatus.setText("Completed");
        }

        // Tagging the row with its DTO lets the click handler read the item for this bind, not one
        // captured from an earlier row.
        holder.RootItem.setTag(quoteHistoryDTO);
        holder.RootItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field must be set before startActivity, since the detail screen gets
                // the selected quote only through it.
                AppConstants.quotehistoryDTO = (QuoteHistoryDTO) v.getTag();

                Intent i = new Intent(context, Tab_QuoteDetailActivity.class);
                context.startActivity(i);
            }
        });
        return convertView;
    }

    protected class ViewHolder {
        private TextView txtQuote, txtAccountNo, txtWONumber,
                txtCustomerAddress, txtSubmittedBy, txtSubmittedOn, txtStatus;

        RelativeLayout RootItem;
    }
}
