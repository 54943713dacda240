/*
 * Binds lead-search results, each an existing customer, to list rows. getView reuses or inflates a
 * row, finds six text views, and writes account, name, phone, email, zip code and address. Name,
 * email, zip code and address pass through CommonFunction.checkString with a labelled N/A
 * fallback. Account and phone are prefixed and shown as given. Any exception during binding is
 * swallowed, leaving the row's views as they were.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LeadSearchItemDto;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_LeadSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<LeadSearchItemDto> objects = new ArrayList<LeadSearchItemDto>();

    public Tab_LeadSearchAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Takes an Activity but stores it as a Context. The given list becomes the backing list by
     * reference.
     */
    public Tab_LeadSearchAdapter(Activity context, ArrayList<LeadSearchItemDto> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public LeadSearchItemDto getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected class ViewHolder {
        private TextView accountTxt, nameTxt, phoneTxt, emailTxt, zipcodeTxt, addressTxt;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is built on each call. It is stored as the row's tag and read back before
        // initializeViews, so both refer to the same holder.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tab_lead_search_existing_customer_item, null);
        }
        viewHolder.accountTxt = (TextView) convertView.findViewById(R.id.accountTxt);
        viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.nameTxt);
        viewHolder.phoneTxt = (TextView) convertView.findViewById(R.id.phoneTxt);
        viewHolder.emailTxt = (TextView) convertView.findViewById(R.id.emailTxt);
        viewHolder.zipcodeTxt = (TextView) convertView.findViewById(R.id.zipcodeTxt);
        viewHolder.addressTxt = (TextView) convertView.findViewById(R.id.addressTxt);
        convertView.setTag(viewHolder);
        //setting data here
        try {
            // Plain string concatenation is used here, so a null account number appears as "Acc#
            // null". The phone line behaves the same way with its "Mob# " prefix.
            viewHolder.accountTxt.setText("Acc# " + objects.get(position).getAccountTxt());
            // The second argument is the fallback text given to checkString. The same pattern,
            // with its own label, is used for email, zip code and address.
            viewHolder.nameTxt.setText(CommonFunction.checkString(objects.get(position).getFullNameTxt(), "Name :N/A"));
            viewHolder.phoneTxt.setText("Mob# " + objects.get(position).getPhoneTxt());
            viewHolder.emailTxt.setText(CommonFunction.checkString(objects.get(position).getEmailTxt(), "Email :N/A"));
            viewHolder.zipcodeTxt.setText(CommonFunction.checkString(objects.get(position).getZipcodeTxt(), "Zipcode :N/A"));
            viewHolder.addressTxt.setText(CommonFunction.checkString(objects.get(position).getAddressTxt(), "Address :N/A"));

        } catch (Exception ex) {

        }


        viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(getItem(position), viewHolder);
        return convertView;
    }

    private void initializeViews(LeadSearchItemDto object, ViewHolder holder) {
    }

}
