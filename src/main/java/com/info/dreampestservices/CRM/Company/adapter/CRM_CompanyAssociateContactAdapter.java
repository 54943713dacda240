/*
 * Lists a company's associated contacts in a RecyclerView, with header rows mixed among contact
 * cards, and filters them by name. Two references are kept: contactList is the source the filter
 * reads, and contactListFiltered is what binding and the item count read. Both start as the same
 * list. Binding shows the full name, job title and company name, with bullets hidden when the text
 * beside them is empty. The edit icon opens CRM_Add_Contact_Activity itself, and a card tap
 * reports the contact's id and name to the BtnClickListener.
 */
package com.info.dreampestservices.CRM.Company.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.info.dreampestservices.CRM.dto.CRM_ContactListDTO_Separator;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

public class CRM_CompanyAssociateContactAdapter extends RecyclerView.Adapter<CRM_CompanyAssociateContactAdapter.MyViewHolder> implements Filterable {
    /**
     * Source list for filtering. It is never reassigned after construction.
     */
    private List<CRM_ContactListDTO_Separator> contactList;
    /**
     * List currently shown. The filter swaps it for a new list or back to contactList, so binding
     * must always read this field rather than contactList.
     */
    private List<CRM_ContactListDTO_Separator> contactListFiltered;
    private Context mcontext;
    private BtnClickListener listener;
    private boolean onBind;
    public CRM_CompanyAssociateContactAdapter(Context context, List<CRM_ContactListDTO_Separator> contactListFiltered1, BtnClickListener listener1) {
        this.mcontext = context;
        this.listener = listener1;
        this.contactList = contactListFiltered1;
        contactListFiltered = contactListFiltered1;
        // Ids come from getItemId, which returns the position, so they track slots rather than
        // contacts.
        setHasStableIds(true);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtContactName,bullet_companyName, txtCompanyName,headerdate,txtContact_jobtitle,txt_bullet,txttimeDifference;
        public CardView contactcardview_lout;
        public ImageView imgEditContact;
        public MyViewHolder(View view) {
            super(view);
            txtContactName = view.findViewById(R.id.txtContactName);
            bullet_companyName = view.findViewById(R.id.bullet_companyName);
            txtCompanyName = view.findViewById(R.id.txtCompanyName);
            headerdate = view.findViewById(R.id.headerdate);
            txtContact_jobtitle = view.findViewById(R.id.txtContact_jobtitle);
            txt_bullet = view.findViewById(R.id.bullet);
            contactcardview_lout = view.findViewById(R.id.contactcardview_lout);
            imgEditContact = view.findViewById(R.id.imgEditContact);
            txttimeDifference = view.findViewById(R.id.txttimeDifference);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.crm_contact_main_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CRM_ContactListDTO_Separator contactDTO = contactListFiltered.get(position);
        // The three name parts are joined with single spaces before removenull runs on the whole
        // string.
        holder.txtContactName.setText(CommonFunction.removenull(contactDTO.getFirstName() + " " + contactDTO.getMiddleName() + " " + contactDTO.getLastName()));
        if (CommonFunction.removenull(contactDTO.getJobTitle()).equalsIgnoreCase("")) {
            holder.txt_bullet.setVisibility(View.GONE);
        } else {
            holder.txt_bullet.setVisibility(View.VISIBLE);
        }
        holder.txtContact_jobtitle.setText(CommonFunction.removenull(contactDTO.getJobTitle()));
        holder.txtCompanyName.setText(CommonFunction.removenull(contactDTO.getCrmCompanyName()));

        // Checks the text after it is set and trimmed, so a company name of only spaces also hides
        // its bullet.
        if (holder.txtCompanyName.getText().toString().trim().equalsIgnoreCase("")) {
            holder.bullet_companyName.setVisibility(View.GONE);
        } else {
            holder.bullet_companyName.setVisibility(View.VISIBLE);
        }

        // Header rows use the same layout, showing only the header text with the card hidden.
        // Contact rows do the reverse.
        if (contactDTO.isAddSeperator()) {
            holder.headerdate.setVisibility(View.VISIBLE);
            holder.contactcardview_lout.setVisibility(View.GONE);
            holder.headerdate.setText(contactDTO.getHeader_Title());
        } else {
            holder.headerdate.setVisibility(View.GONE);
            holder.contactcardview_lout.setVisibility(View.VISIBLE);
            holder.headerdate.setText(contactDTO.getHeader_Title());
        }

        holder.imgEditContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mcontext, CRM_Add_Contact_Activity.class);
                // Only the contact id is passed, so the edit screen loads the rest of the contact
                // itself.
                intent.putExtra(ParameterUtill.CrmContactId, contactDTO.getCrmContactId());
                mcontext.startActivity(intent);
            }
        });

        holder.contactcardview_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time and reads contactListFiltered when the
                // tap happens. The name is rebuilt the same way as the displayed one.
                String contactName = CommonFunction.removenull(contactListFiltered.get(position).getFirstName() + " " + contactListFiltered.get(position).getMiddleName() + " " + contactListFiltered.get(position).getLastName());
                listener.onViewBtnClick(contactListFiltered.get(position).getCrmContactId(), contactName);

            }
        });
    }


    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CRM_ContactListDTO_Separator> resultList;
                // An empty query hands back contactList itself, so the display returns to the
                // original list object.
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<CRM_ContactListDTO_Separator> filteredList = new ArrayList<>();
                    for (CRM_ContactListDTO_Separator row : contactList) {
                        String name = CommonFunction.removenull(row.getFirstName() + " " + row.getMiddleName() + " " + row.getLastName());
                        // Case-insensitive substring match on the joined full name. For example,
                        // "ann" matches first name "Joanne" because "joanne" contains "ann". The
                        // query is not trimmed, so a trailing space must also match.
                        if (name.toLowerCase().contains(charString.toLowerCase()))
                        {
                            filteredList.add(row);
                        }
                    }

                    // Only handed back here; contactListFiltered is assigned in publishResults on
                    // the main thread.
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                contactListFiltered = (ArrayList<CRM_ContactListDTO_Separator>) filterResults.values;
                // A full refresh is needed because the shown list may be a different object with a
                // different length.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    public interface BtnClickListener {



        /**
         * Called with the contact's id and the full name built from its first, middle and last
         * names.
         */
        void onViewBtnClick(String contactId,String contactName);

        void onDeleteBtnClick(int position);
    }
}
