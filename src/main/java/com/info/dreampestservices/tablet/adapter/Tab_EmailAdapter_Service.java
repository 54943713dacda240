/*
 * Lists a work order's email addresses with a checkbox each, and keeps every address's sent flag
 * matched with the local database. When a row is drawn, it is checked in the ListView if its
 * EmailDetailDTO is marked sent. Toggling the checkbox updates that flag in memory. It then calls
 * DpsFunctionFlow.updateEmailId with "true" or "false", the work order id given to the constructor
 * and the address. Finally it logs the work order's Email_Detail records.
 */
package com.info.dreampestservices.tablet.adapter;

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

import java.util.ArrayList;

public class Tab_EmailAdapter_Service extends ArrayAdapter<EmailDetailDTO> {

    ArrayList<EmailDetailDTO> emailAddressList;
    int resLayout;
    Context context;
    ListView listViewEmail;
    LayoutInflater    inflater;
    View    row;
    String primaryEmail;

    /**
     * Built once in the constructor from the adapter's context, and shared by all rows' checkbox
     * listeners.
     */
    DpsFunctionFlow dpsFunctionFlow;

    String WO_ID;

    public Tab_EmailAdapter_Service(Context context, int resLayout, ArrayList<EmailDetailDTO> emailAddressList,
                                ListView listViewEmail, String primaryEmail, String WOID) {
        super(context, resLayout, emailAddressList);

        this.emailAddressList = emailAddressList;
        this.resLayout = resLayout;
        this.context = context;
        this.listViewEmail = listViewEmail;
        this.primaryEmail = primaryEmail;
        this.WO_ID = WOID;

        dpsFunctionFlow = new DpsFunctionFlow(context);

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        row = convertView;

        if (row == null) {
            inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.tab_row_team_layout, null);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The returned row comes from resLayout with the parent's layout params. It must
            // contain both listview_TeamWins and chkemailAddress.
            row = inflater.inflate(resLayout, parent, false);
        }

        final EmailDetailDTO item = emailAddressList.get(position);

        if (item != null) {
            TextView txtMobileNo = (TextView) row.findViewById(R.id.listview_TeamWins);
            txtMobileNo.setText(item.getEmailId());
            CheckBox checkBox=(CheckBox)row.findViewById(R.id.chkemailAddress);
            // The checked state here comes from the item's isMailSent flag, not from primaryEmail.
            if (item.isMailSent()){
                listViewEmail.setItemChecked(position, true);
            }else {
                listViewEmail.setItemChecked(position, false);
            }
            // A new listener is set on each bind. A recycled checkbox therefore updates only the
            // item at its current position.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The in-memory flag is set first, so the next redraw of this row checks
                        // or unchecks it to match.
                        item.setIsMailSent(true);
                        // The flag is stored as the string "true" or "false", keyed by this
                        // adapter's work order id and the row's address.
                        dpsFunctionFlow.updateEmailId("true", WO_ID, item.getEmailId());
                        // WO_ID+"" turns a null id into the text "null" for the lookup.
                        Log.e("jsEmailIDs----->","--"+dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId,WO_ID+""));
                    } else {
                        item.setIsMailSent(false);
                        dpsFunctionFlow.updateEmailId("false", WO_ID, item.getEmailId());
                        Log.e("jsEmailIDs----->","--"+dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId,WO_ID+""));
                    }
                }
            });
        }
        return row;
    }


}
