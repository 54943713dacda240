/*
 * Shows customer search results from LeadSearchItemDto in rows of the
 * lead_search_existing_customer_item layout: account, name, phone, email, zip code and address.
 * Name, email, zip code and address go through CommonFunction.checkString with a labelled "N/A"
 * fallback, and account and phone get "Acc# " and "Mob# " prefixes. An exception during binding is
 * caught and ignored, so the views set before it keep their new text and the rest keep their
 * previous text.
 */
package com.info.dreampestservices.leadNow.adapter;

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

public class LeadSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<LeadSearchItemDto> objects = new ArrayList<>();
    /**
     * This constructor leaves objects as an empty list, so no rows are shown.
     */
    public LeadSearchAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference; the Activity is used only as the context and to build
     * the inflater.
     */
    public LeadSearchAdapter(Activity context, ArrayList<LeadSearchItemDto> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }
    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public LeadSearchItemDto getItem(int pos) {
        return objects.get(pos);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        final ViewHolder hold;
        // Views are looked up only when a row is first inflated and are then reused from the
        // holder in the tag.
        if (view == null) {
            hold = new ViewHolder();
            view = layoutInflater.inflate(R.layout.lead_search_existing_customer_item, null);
            hold.accountTxt=(TextView) view.findViewById(R.id.accountTxt);
            hold.nameTxt=(TextView) view.findViewById(R.id.nameTxt);
            hold.phoneTxt=(TextView) view.findViewById(R.id.phoneTxt);
            hold.emailTxt=(TextView) view.findViewById(R.id.emailTxt);
            hold.zipcodeTxt=(TextView) view.findViewById(R.id.zipcodeTxt);
            hold.addressTxt=(TextView) view.findViewById(R.id.addressTxt);
            view.setTag(hold);
        } else {
            hold = (ViewHolder) view.getTag();
        }

        try {
            // Account and phone are joined to their prefixes directly, so a null value shows as
            // "Acc# null" or "Mob# null". The other four fields pass fallback text such as "Name
            // :N/A" to checkString instead.
            hold.accountTxt.setText("Acc# "+objects.get(pos).getAccountTxt());
            hold.nameTxt.setText(CommonFunction.checkString(objects.get(pos).getFullNameTxt(), "Name :N/A"));
            hold.phoneTxt.setText("Mob# "+objects.get(pos).getPhoneTxt());
            hold.emailTxt.setText(CommonFunction.checkString(objects.get(pos).getEmailTxt(), "Email :N/A"));
            hold.zipcodeTxt.setText(CommonFunction.checkString(objects.get(pos).getZipcodeTxt(), "Zipcode :N/A"));
            hold.addressTxt.setText(CommonFunction.checkString(objects.get(pos).getAddressTxt(), "Address :N/A"));
        }catch (Exception e){
        }

        initializeViews(getItem(pos), hold);

        return view;
    }

    private void initializeViews(LeadSearchItemDto object, ViewHolder holder) {

    }

    protected class ViewHolder {
        private TextView accountTxt,nameTxt,phoneTxt,emailTxt,zipcodeTxt,addressTxt;
    }
}
