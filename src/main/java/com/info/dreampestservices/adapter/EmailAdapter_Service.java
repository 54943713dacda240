/*
 * Lists the email addresses of one work order, each with a checkbox that selects whether mail is
 * sent to that address. The ListView's checked state for a row comes from the DTO's mail-sent
 * flag. Toggling a checkbox updates that flag and writes it to the local database through
 * DpsFunctionFlow, keyed by the work order id and the address. It then reads back all Email_Detail
 * records for the work order and logs them.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.EmailDetailDTO;
import com.info.dreampestservices.utills.ParameterUtill;

import org.json.JSONArray;

import java.util.ArrayList;

public class EmailAdapter_Service extends ArrayAdapter<EmailDetailDTO> {
    ArrayList<EmailDetailDTO> emailAddressList;
    Context context;
    int resLayout;
    View row;
    ListView listViewEmail;
    String primaryEmail;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * The work order id given to the constructor; every database write and read in the checkbox
     * listener uses it.
     */
    String WO_ID;

    LayoutInflater inflater;

    public EmailAdapter_Service(Context context, int resLayout, ArrayList<EmailDetailDTO> emailAddressList,ListView listViewEmail,String primaryEmail,String id) {
        super(context, resLayout, emailAddressList);
        this.emailAddressList = emailAddressList;
        this.resLayout = resLayout;
        this.context = context;
        this.listViewEmail = listViewEmail;
        this.WO_ID = id;
        this.primaryEmail = primaryEmail;
        this.dpsFunctionFlow = new DpsFunctionFlow(context);
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {


        row = convertView;
        if (convertView == null) {

            inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.row_team_layout, null);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(resLayout, parent, false);
        }

       final EmailDetailDTO emailDetailDTO = emailAddressList.get(position);
        if(emailDetailDTO != null){

            TextView textView = (TextView) row.findViewById(R.id.listview_TeamWins);
            textView.setText(emailDetailDTO.getEmailId());


           CheckBox chkSelect = (CheckBox) row.findViewById(R.id.chkemailAddress);

            // The ListView row check follows the DTO flag, so a rebound row reflects the last
            // toggle stored in the DTO.
            if(emailDetailDTO.isMailSent()){
                listViewEmail.setItemChecked(position, true);
            }else{
                listViewEmail.setItemChecked(position, false);
            }

            // The listener is set on every bind and captures this row's DTO, so a recycled
            // checkbox updates the row it now shows.
            chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                    emailDetailDTO.setIsMailSent(true);
                    // The flag is stored as the string "true" or "false", matched with the work
                    // order id and this address.
                    dpsFunctionFlow.updateEmailId("true",WO_ID,emailDetailDTO.getEmailId());
                        // The read-back of all email records for the work order is only logged.
                        JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail",ParameterUtill.WorkorderId, String.valueOf(WO_ID));
                        Log.e("jsEmailIDs----->","-"+"-"+jsEmailIDs);

                }else {
                    emailDetailDTO.setIsMailSent(false);

                        dpsFunctionFlow.updateEmailId("false",WO_ID,emailDetailDTO.getEmailId());
                        JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail",ParameterUtill.WorkorderId, String.valueOf(WO_ID));
                        Log.e("jsEmailIDs----->","-"+"-"+jsEmailIDs);
                }
                }
            });

        }
        return row;




    }



}
