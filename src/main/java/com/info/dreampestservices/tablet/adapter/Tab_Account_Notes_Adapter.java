/*
 * Backs a list widget with account notes, one row per note showing its text, the employee name and
 * the created date. The adapter reads straight from the list handed to its constructor, so count
 * and rows follow that list's current contents whenever the widget redraws. getView binds a row by
 * looking up its three TextViews and filling them from the note at that position.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_Account_Notes_Adapter extends BaseAdapter {
    CommonFunction commanFunction;
    private Context context;
    private List<AccountNotesDTO> objects;
    private LayoutInflater layoutInflater;

    public Tab_Account_Notes_Adapter(Context context, List<AccountNotesDTO> objectsList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        objects = new ArrayList<>();
        // The caller's list is stored by reference, so the ArrayList created on the line before is
        // dropped and later changes to the caller's list show up here.
        this.objects = objectsList;

    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public AccountNotesDTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, so an id only identifies a note within the list's
        // current order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        final AccountNotesDTO dtoc = objects.get(position);

        // A recycled row is reused as is, and only a missing row is inflated; with a null root the
        // layout's own root layout parameters are not applied.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tab_account_notes_dialog_item, null);
        }

        // The views are looked up on every call, recycled or not, and a fresh holder replaces the
        // tag each time.
        holder.textNotes = (TextView) convertView.findViewById(R.id.textNotes);
        holder.textEmployeeName = (TextView) convertView.findViewById(R.id.textEmployeeName);
        holder.textDate = (TextView) convertView.findViewById(R.id.textDate);
        convertView.setTag(holder);

        holder.textNotes.setText(dtoc.getNote());

        holder.textEmployeeName.setText(dtoc.getEmployeeName());
        // The raw created-date string is passed through the shared formatter before display, so
        // the shown text depends on that helper's parsing of the stored value.
        holder.textDate.setText(CommonFunction.getDateStringFromString_AmPm(dtoc.getClientCreatedDate()));
        return convertView;
    }

    private void initializeViews(LeadAllDetailDTOC object, ViewHolder holder) {

    }

    protected class ViewHolder {
        private TextView textNotes, textEmployeeName, textDate;
    }
}
