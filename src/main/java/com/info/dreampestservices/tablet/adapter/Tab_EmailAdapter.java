/*
 * Shows email addresses in a ListView and checks the row whose address matches the primary email,
 * ignoring case. The ListView is passed in so getView can set that list's checked state for each
 * position as the row is drawn. This means the checked marks follow primaryEmail each time rows
 * are bound.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.EmailDetailDTO;

import java.util.ArrayList;

public class Tab_EmailAdapter extends ArrayAdapter<EmailDetailDTO> {

    ArrayList<EmailDetailDTO> emailAddressList;
    int resLayout;
    Context context;
    ListView listViewEmail;
    LayoutInflater    inflater;
    /**
     * row and inflater are fields shared by all getView calls, not locals, so each call overwrites
     * them.
     */
    View    row;
    String primaryEmail;

    public Tab_EmailAdapter(Context context, int resLayout, ArrayList<EmailDetailDTO> emailAddressList,
                        ListView listViewEmail, String primaryEmail) {
        super(context, resLayout, emailAddressList);

        this.emailAddressList = emailAddressList;
        this.resLayout = resLayout;
        this.context = context;
        this.listViewEmail = listViewEmail;
        this.primaryEmail = primaryEmail;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        row = convertView;

        if (row == null) {
            inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.tab_row_team_layout, null);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row that is kept is the one inflated from resLayout with the parent's layout
            // params. The earlier inflation on the line above is replaced here.
            row = inflater.inflate(resLayout, parent, false);
        }

        final EmailDetailDTO item = emailAddressList.get(position);

        if (item != null) {
            TextView txtMobileNo = (TextView) row.findViewById(R.id.listview_TeamWins);
            // txtMobileNo is used here before the null check below.
            txtMobileNo.setText(item.getEmailId());
            if (txtMobileNo != null) {
                if (primaryEmail.equalsIgnoreCase(item.getEmailId())){
                    listViewEmail.setItemChecked(position, true);
                }else {
                    listViewEmail.setItemChecked(position, false);
                }
            }
        }
        return row;
    }


}
