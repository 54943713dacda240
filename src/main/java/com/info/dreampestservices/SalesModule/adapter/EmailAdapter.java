/*
 * Adapter for a ListView of email history rows that shows the sender, the creator's name, the
 * recipient, a formatted date and an underlined subject. Each row forwards three link taps to a
 * BtnClickListener. Two of them pass the row's EmailHistoryId and the third passes its lead medias
 * list. The adapter reads the caller's list directly, so changes to that list appear after the
 * view is refreshed.
 */
package com.info.dreampestservices.SalesModule.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.dto.LeadMedias;
import com.info.dreampestservices.dto.EmailSalesDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class EmailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private BtnClickListener listener;
    private List<EmailSalesDTO> objects;
    CommonFunction commanFunction;

    public EmailAdapter(Context context, List<EmailSalesDTO> objects, BtnClickListener listener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = new ArrayList<>();
        // Keeps the caller's own list, so getCount and getView always read its current contents; a
        // null list makes getCount throw.
        this.objects = objects;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public EmailSalesDTO getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        // A new holder is filled on every call, so recycled rows look up their views and rebind
        // all text and listeners each time.
        ViewHolder holder = new ViewHolder();
        final EmailSalesDTO dtoitem = objects.get(i);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.email_dialog_item, null);
        }
        //holder init
        holder.textemailfrom = (TextView) convertView.findViewById(R.id.textemailfrom);
        holder.textname = (TextView) convertView.findViewById(R.id.textname);
        holder.textdate = (TextView) convertView.findViewById(R.id.textdate);
        holder.textemailto = (TextView) convertView.findViewById(R.id.textemailto);
        holder.textsubject = (TextView) convertView.findViewById(R.id.textsubject);
        holder.viewmessage_txt = (TextView) convertView.findViewById(R.id.viewmessage_txt);
        holder.viewdetail_txt = (TextView) convertView.findViewById(R.id.viewdetail_txt);
        holder.viewagreement_txt = (TextView) convertView.findViewById(R.id.viewagreement_txt);
        convertView.setTag(holder);
        //data set
        holder.textemailfrom.setText(CommonFunction.checkString(dtoitem.getEmailFrom(),""));
        holder.textname.setText(CommonFunction.checkString(dtoitem.getCreatedByName(),""));
        holder.textemailto.setText(CommonFunction.checkString(dtoitem.getEmailTo(),""));
        // The creation date is passed to CommonFunction.getDateStringFromString_AmPm for display
        // rather than shown raw.
        holder.textdate.setText(CommonFunction.getDateStringFromString_AmPm(dtoitem.getCreatedDate()));
        // The subject is wrapped in paragraph and underline tags so it shows underlined;
        // Html.fromHtml also renders any markup inside the subject.
        holder.textsubject.setText(Html.fromHtml("<p><u>"+CommonFunction.checkString(dtoitem.getEmailSubject(),"")+"</u></p>"));
        //btn click
        holder.viewmessage_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewBtnClick(dtoitem.getEmailHistoryId());
            }
        });
        holder.viewdetail_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewdetailClick(dtoitem.getEmailHistoryId());
            }
        });
        holder.viewagreement_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewAgreementClick(dtoitem.getLeadMedias());
            }
        });

        return convertView;
    }

    protected class ViewHolder {
        private TextView textemailfrom, textname, textdate, textemailto, viewmessage_txt, textsubject, viewdetail_txt, viewagreement_txt;
    }

    /**
     * The caller supplies these callbacks; the adapter holds no action of its own beyond
     * forwarding ids or medias.
     */
    public interface BtnClickListener {
        void onViewBtnClick(String id);

        void onViewdetailClick(String id);

        void onViewAgreementClick(ArrayList<LeadMedias> mediasdto);
    }
}
