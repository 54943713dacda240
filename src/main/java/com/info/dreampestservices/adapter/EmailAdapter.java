/*
 * Shows a list of email addresses and marks the row whose address equals the primary email as
 * checked in the owning ListView. The ListView and the primary address are supplied to the
 * constructor. Checked state is set through listViewEmail rather than on the row view itself.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;

import java.util.ArrayList;

public class EmailAdapter extends ArrayAdapter<EmailDetailSalesDTO> {
    ArrayList<EmailDetailSalesDTO> emailAddressList;
    Context context;
    int resLayout;
    /**
     * A field reused as scratch space by getView; each call overwrites it before returning it.
     */
    View row;
    ListView listViewEmail;
    String primaryEmail;
    DpsFunctionFlow dpsFunctionFlow;

    LayoutInflater inflater;

    public EmailAdapter(Context context, int resLayout, ArrayList<EmailDetailSalesDTO> emailAddressList,ListView listViewEmail,String primaryEmail) {
        super(context, resLayout, emailAddressList);
        this.emailAddressList = emailAddressList;
        this.resLayout = resLayout;
        this.context = context;
        this.listViewEmail = listViewEmail;
        this.primaryEmail = primaryEmail;
        this.dpsFunctionFlow = new DpsFunctionFlow(context);




    }

    public View getView(final int position, View convertView, final ViewGroup parent) {


        row = convertView;
        if (convertView == null) {

            inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.row_team_layout, null);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated from the layout id given to the constructor, using the parent
            // for layout params without attaching to it.
            row = inflater.inflate(resLayout, parent, false);
        }

       // Items come from the same list passed to ArrayAdapter, so the count and the bound items
       // agree.
       final EmailDetailSalesDTO emailDetailSDTO = emailAddressList.get(position);
        if(emailDetailSDTO != null){

            final TextView textView = (TextView) row.findViewById(R.id.listview_TeamWins);
            textView.setText(emailDetailSDTO.getEmailId());


            if(textView != null){
                if(primaryEmail.equalsIgnoreCase(emailDetailSDTO.getEmailId())){
                    listViewEmail.setItemChecked(position, true);
                }else{
                    listViewEmail.setItemChecked(position, false);
                }

            }


        }
        return row;




    }



}
