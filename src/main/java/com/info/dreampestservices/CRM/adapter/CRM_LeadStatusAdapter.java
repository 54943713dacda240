/*
 * Feeds a RecyclerView with lead rows, each showing the lead name, a full contact name, the
 * assignee, how old the lead is and, when present, its company name. Two list references drive it:
 * objects holds every lead and objectsFiltered holds the rows on screen. Both start as the same
 * list, and the filter or setFilter reassigns the shown one. The Filter from getFilter matches
 * search text against lead name and address property name, and its result replaces objectsFiltered
 * before a full refresh. Tapping a row hands that row's lead id and lead name to the
 * BtnClickListener given at construction.
 */
package com.info.dreampestservices.CRM.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.dto.CRM_LeadDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class CRM_LeadStatusAdapter extends RecyclerView.Adapter<CRM_LeadStatusAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * objects is the source for every filter pass. objectsFiltered is what getItemCount and
     * onBindViewHolder read, so each swap of it must be followed by notifyDataSetChanged.
     */
    private List<CRM_LeadDTO> objects, objectsFiltered;
    private BtnClickListener listener;
    private boolean onBind;

    @Override
    public long getItemId(int position) {
        // The row index doubles as the stable id, which is turned on in the constructor, so after
        // a filter pass the same id can belong to a different lead.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only hands back
        // a recycled holder for the same index.
        return position;
    }

    public interface BtnClickListener {
        void onDeleteBtnClick(int id);

        void onViewTaskBtnClick(int id);

        void onViewTaskBtnClick_new(String leadId, String leadName);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView leadnumbertxt;
        public TextView text_timediff;
        public TextView text_leadname;
        public TextView text_assignee;
        public TextView txtCompanyname;
        public TextView bulletleadname;
        public TextView bullet_companyname;
        LinearLayout rootview;

        public MyViewHolder(View view) {
            super(view);
            leadnumbertxt = (TextView) view.findViewById(R.id.leadnumbertxt);
            text_leadname = (TextView) view.findViewById(R.id.text_leadname);
            text_assignee = (TextView) view.findViewById(R.id.text_assignee);
            text_timediff = (TextView) view.findViewById(R.id.text_timediff);
            txtCompanyname = (TextView) view.findViewById(R.id.txtCompanyname);
            bulletleadname = (TextView) view.findViewById(R.id.bulletleadname);
            bullet_companyname = (TextView) view.findViewById(R.id.bullet_companyname);

            rootview = (LinearLayout) view.findViewById(R.id.rootview);
        }
    }


    public CRM_LeadStatusAdapter(Context context, ArrayList<CRM_LeadDTO> objects, BtnClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Both fields point at the caller's list itself, not a copy, so an empty search later
        // shows that same list object.
        this.objectsFiltered = objects;
        this.objects = objects;

        setHasStableIds(true);
    }

    @Override
    public CRM_LeadStatusAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.crm_lead_item, parent, false);
        return new CRM_LeadStatusAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CRM_LeadStatusAdapter.MyViewHolder holder, final int position) {
        CRM_LeadDTO dto = objectsFiltered.get(position);

        String leadname = CommonFunction.checkString(dto.getLeadName(), "");
        Log.e("LeadName", leadname);
        String fname = CommonFunction.checkString(dto.getFirstName(), "");
        String lname = CommonFunction.checkString(dto.getLastName(), "");
        String mname = CommonFunction.checkString(dto.getMiddleName(), "");
        // Parts are joined in the order first, last, middle, and only the outer spaces are
        // trimmed: first "Ann", last "" and middle "Kay" give "Ann  Kay" with two inner spaces,
        // while three empty parts give "" and hide the name bullet below.
        String fullname = (fname + " " + lname + " " + mname).trim();
        String assignto = CommonFunction.checkString(dto.getAssignedToName(), "");

        String createdDate = CommonFunction.checkString(dto.getCreatedDate(), "");
        // The age text comes from CRM_CommonFunction comparing the lead's creation date with the
        // current date-time that CommonFunction reports for EST.
        String currentDate = CommonFunction.getESTCurrentDateTime();

        Log.e("CreatedDate", createdDate);
        Log.e("CurrentDate", currentDate);

        holder.text_timediff.setText(CRM_CommonFunction.getDateTimeDifference(createdDate,currentDate));

        holder.leadnumbertxt.setText(leadname);
        holder.text_leadname.setText(fullname);
        holder.text_assignee.setText(assignto);

        if (holder.text_leadname.getText().toString().trim().equalsIgnoreCase("")) {
            holder.bulletleadname.setVisibility(View.GONE);
        } else {
            holder.bulletleadname.setVisibility(View.VISIBLE);
        }

        // Both branches set visibility explicitly because a holder bound to a position is rebound
        // after a filter changes which lead sits at that index.
        if (dto.getCrmCompany() == null) {
            holder.txtCompanyname.setVisibility(View.GONE);
            holder.bullet_companyname.setVisibility(View.GONE);
        } else {
            holder.bullet_companyname.setVisibility(View.VISIBLE);
            holder.txtCompanyname.setVisibility(View.VISIBLE);
            String companyname = CommonFunction.checkString(dto.getCrmCompany().getName(), "");
            holder.txtCompanyname.setText(companyname);
        }

        // The tag carries the lead bound last, so a tap reads the lead now shown in this row.
        holder.rootview.setTag(dto);
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CRM_LeadDTO dto = (CRM_LeadDTO) view.getTag();
                listener.onViewTaskBtnClick_new(dto.getLeadId(), dto.getLeadName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return objectsFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs off the UI thread. An empty query returns the full list object itself.
                // A query of only spaces is not empty but trims to "", which every row contains,
                // so all rows come back in a new list.
                String charString = charSequence.toString();
                List<CRM_LeadDTO> resultList;
                if (charString.isEmpty()) {
                    resultList = objects;
                } else {
                    List<CRM_LeadDTO> filteredList = new ArrayList<>();
                    for (CRM_LeadDTO row : objects) {
                        // Match the search text against lead name or property address name
                        String leadNameString = CommonFunction.checkString(row.getLeadName(), "").toLowerCase().trim();
                        String addresspropertyname = CommonFunction.checkString(row.getAddressPropertyName(), "").toLowerCase().trim();
                        String etstring = charString.toLowerCase().trim();
                        // This is a case-insensitive substring match on either field: "smi" keeps
                        // a lead named "J. SMITH" because both sides are lowercased.
                        if (leadNameString.contains(etstring) || addresspropertyname.contains(etstring)) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the UI thread. The shown list is replaced first so the full refresh
                // and getItemCount see the new rows.
                objectsFiltered = (ArrayList<CRM_LeadDTO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Replaces the full list with a copy, and shows it until the next filter pass.
     */
    public void setFilter(List<CRM_LeadDTO> objects) {
        this.objects = new ArrayList<>();
        // After this copy the caller's list is no longer referenced, so changes the caller makes
        // to it later do not reach the adapter.
        this.objects.addAll(objects);
        this.objectsFiltered = this.objects;
        notifyDataSetChanged();
    }
}
