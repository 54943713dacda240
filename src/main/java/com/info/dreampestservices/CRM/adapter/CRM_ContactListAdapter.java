/*
 * Lists CRM contacts as header rows and contact cards, and narrows the list by full name. Each
 * card shows the name, job title, company and the time since creation. The constructor copies the
 * incoming list into contactList as the search source but keeps the caller's list itself as
 * contactListFiltered. publishResults clears and refills that list in place, so each filter also
 * changes the caller's list. Tapping a card reports the contact id to BtnClickListener, and
 * tapping the edit icon opens CRM_Add_Contact_Activity for that contact.
 */
package com.info.dreampestservices.CRM.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.Contact.CRM_Add_Contact_Activity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.dto.CRM_ContactListDTO_Separator;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

public class CRM_ContactListAdapter extends RecyclerView.Adapter<CRM_ContactListAdapter.MyViewHolder> implements Filterable{

    private boolean onBind;
    private Context mcontext;
    private BtnClickListener listener;

    private List<CRM_ContactListDTO_Separator> contactList;
    private List<CRM_ContactListDTO_Separator> contactListFiltered;

    public CRM_ContactListAdapter(Context context, final ArrayList<CRM_ContactListDTO_Separator> contactListDTOS, BtnClickListener listener) {
        this.mcontext = context;
        this.listener = listener;
        // This copy lets filtering survive the clear in publishResults. After a narrowing filter
        // the caller's list holds only matches, but contactList still has every row to search next
        // time.
        this.contactList = new ArrayList<>(contactListDTOS);
        this.contactListFiltered = contactListDTOS;
        Log.e("size","== size Filter contact=="+contactListDTOS.size());
        setHasStableIds(true);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crm_contact_main_view, parent, false);

        return new MyViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
       final CRM_ContactListDTO_Separator contactDTO = contactListFiltered.get(position);

        // The same first-middle-last joined form is what exampleFilter searches, so the shown name
        // is the text a query is matched against.
        holder.txtContactName.setText(CommonFunction.removenull(contactDTO.getFirstName() + " "+contactDTO.getMiddleName() + " "+contactDTO.getLastName()));
        // Hides the bullet before the job title when there is no title, so an empty title leaves
        // no stray separator.
        if (CommonFunction.removenull(contactDTO.getJobTitle()).equalsIgnoreCase("")) {
            holder.txt_bullet.setVisibility(View.GONE);
        } else {
            holder.txt_bullet.setVisibility(View.VISIBLE);
        }
        holder.txtContact_jobtitle.setText(CommonFunction.removenull(contactDTO.getJobTitle()));
        holder.txtCompanyName.setText(CommonFunction.removenull(contactDTO.getCrmCompanyName()));

        String createdDate = CommonFunction.checkString(contactDTO.getCreatedDate(),"");
        String currentDate = CommonFunction.getESTCurrentDateTime();
        Log.e("CreatedDate",createdDate);
        Log.e("CurrentDate",currentDate);
        // Time-since-creation text from CRM_CommonFunction.getDateTimeDifference. It is given the
        // created date (an empty string if absent) and the current time from
        // CommonFunction.getESTCurrentDateTime.
        holder.txttimeDifference.setText(CRM_CommonFunction.getDateTimeDifference(createdDate,currentDate));

        // Reads back the company text set above, so it must stay after that setText. A
        // whitespace-only name also hides the bullet.
        if (holder.txtCompanyName.getText().toString().trim().equalsIgnoreCase("")){
            holder.bullet_companyName.setVisibility(View.GONE);
        }else holder.bullet_companyName.setVisibility(View.VISIBLE);




        // Header rows show only the header text and hide the card. Item rows do the reverse.
        if (contactDTO.isAddSeperator()){
            holder.headerdate.setVisibility(View.VISIBLE);
            holder.contactcardview_lout.setVisibility(View.GONE);
            holder.headerdate.setText(contactDTO.getHeader_Title());
        }else {
            holder.headerdate.setVisibility(View.GONE);
            holder.contactcardview_lout.setVisibility(View.VISIBLE);
            holder.headerdate.setText(contactDTO.getHeader_Title());
        }

        // Captures the DTO bound at this position, so the edit screen receives that contact's id
        // under ParameterUtill.CrmContactId.
        holder.imgEditContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, CRM_Add_Contact_Activity.class);
                intent.putExtra(ParameterUtill.CrmContactId, contactDTO.getCrmContactId());
                mcontext.startActivity(intent);
            }
        });




    }


    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public long getItemId(int position) { return position; }

    // one view type per position, so rows are never recycled into each other
    @Override
    public int getItemViewType(int position) { return position; }

     class MyViewHolder extends RecyclerView.ViewHolder {
      public   TextView txtContactName, txtCompanyName,headerdate,txtContact_jobtitle,txttimeDifference,bullet_companyName;
      public   TextView txt_bullet;
       public CardView contactcardview_lout;
        public ImageView imgEditContact;

        public MyViewHolder(View view) {
            super(view);


            txtContactName = (TextView) view.findViewById(R.id.txtContactName);
            txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
            headerdate = (TextView) view.findViewById(R.id.headerdate);
            txtContact_jobtitle = (TextView) view.findViewById(R.id.txtContact_jobtitle);
            txt_bullet = (TextView) view.findViewById(R.id.bullet);
            contactcardview_lout = (CardView) view.findViewById(R.id.contactcardview_lout);
            imgEditContact = (ImageView) view.findViewById(R.id.imgEditContact);
            txttimeDifference = view.findViewById(R.id.txttimeDifference);
            bullet_companyName = view.findViewById(R.id.bullet_companyName);

            // Registered once per holder, so it reads the current adapter position at tap time.
            // Header rows and NO_POSITION are ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || contactListFiltered.get(pos).isAddSeperator()) {
                        return;
                    }
                    listener.onViewBtnClick(contactListFiltered.get(pos).getCrmContactId());
                }
            });

        }



    }

    /**
     * A single Filter instance, so getFilter hands back the same object on every call.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            final List<CRM_ContactListDTO_Separator> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {


            filteredList.addAll(contactList);


            } else {
                // Query " Ann " becomes "ann" and keeps "Joanne K Smith", because any substring of
                // the lowercased full name counts. Header rows stay only if their name text
                // matches.
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (CRM_ContactListDTO_Separator item : contactList) {
                    String Concate_name=CommonFunction.removenull(item.getFirstName() + " "+item.getMiddleName() + " "+item.getLastName());
                    if (Concate_name.toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clear and addAll work on the same list object, in this order. results.values is
            // always a new list built in performFiltering, so clearing contactListFiltered cannot
            // empty the result being copied.
            contactListFiltered.clear();
            contactListFiltered.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {

       return exampleFilter;

    }

    /**
     * Only onViewBtnClick is called from this adapter.
     */
    public interface BtnClickListener {
        void  onViewBtnClick(String contactID);
        void onDeleteBtnClick(String contactID);
    }
}
