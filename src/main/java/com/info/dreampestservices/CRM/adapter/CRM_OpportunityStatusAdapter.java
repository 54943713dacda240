/*
 * Shows CRM opportunities in a RecyclerView and narrows them with a text query. The constructor
 * stores one list as both the full source and the visible list. onBindViewHolder reads only the
 * visible list. The Filter searches the full source off the UI thread, and publishResults swaps
 * the visible list and redraws. setFilter replaces the full source with a copy but leaves the
 * visible list alone, so its data appears only after the next filter run. A row tap passes the
 * bound opportunity's id and name to the BtnClickListener.
 */
package com.info.dreampestservices.CRM.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.StateHelper;

import java.util.ArrayList;
import java.util.List;

public class CRM_OpportunityStatusAdapter extends RecyclerView.Adapter<CRM_OpportunityStatusAdapter.MyViewHolder> implements Filterable {
    /**
     * Full, unfiltered list that performFiltering searches; setFilter replaces it with a copy.
     */
    private List<CRM_LeadAllDetailDTO> objects = new ArrayList<CRM_LeadAllDetailDTO>();
    /**
     * List currently on screen; getItemCount and onBindViewHolder read it, and publishResults
     * swaps it for each filter result.
     */
    private List<CRM_LeadAllDetailDTO> objectsFiltered = new ArrayList<>();
    private BtnClickListener listener;
    private Context context;
    private boolean onBind;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    /**
     * Both lists start as the same object, so until a filter result is published, a change made
     * through one is seen through the other.
     */
    public CRM_OpportunityStatusAdapter(CRM_DpsFunctionFlow crm_dpsFunctionFlow, Context context, final ArrayList<CRM_LeadAllDetailDTO> classLists, BtnClickListener btnClickListener) {
        this.context = context;
        this.listener = btnClickListener;
        this.objectsFiltered = classLists;
        this.objects = classLists;
        this.setHasStableIds(true);
        this.crm_dpsFunctionFlow = crm_dpsFunctionFlow;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text_accountinfo,text_opportunitycontactname,text_confidencelevel,
                text_opportunityvalue,text_companyName,text_opportunitystage;
        LinearLayout rootview;
        public TextView bullet_opportunitystage,bullet_confidencelevel,bullet_contact,
                bullet_company;
        public TextView text_fieldsalesperson;
        public MyViewHolder(View view) {
            super(view);
            text_accountinfo = view.findViewById(R.id.text_accountinfo);
            text_opportunitycontactname = view.findViewById(R.id.text_opportunitycontactname);
            text_confidencelevel = view.findViewById(R.id.text_confidencelevel);
            text_opportunityvalue = view.findViewById(R.id.text_opportunityvalue);
            text_companyName = view.findViewById(R.id.text_companyName);
            text_opportunitystage = view.findViewById(R.id.text_opportunitystage);
            bullet_contact = view.findViewById(R.id.bullet_contact);
            bullet_company = view.findViewById(R.id.bullet_company);
            bullet_confidencelevel = view.findViewById(R.id.bullet_confidencelevel);
            bullet_opportunitystage = view.findViewById(R.id.bullet_opportunitystage);
            rootview = view.findViewById(R.id.rootview);
        }
    }

    /**
     * Ids are the row positions, which setHasStableIds in the constructor treats as stable; they
     * stay tied to an item only while the shown list keeps its order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder built for one position is recycled only for
     * that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crm_adapter_opportunity_list_status, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        CRM_LeadAllDetailDTO item = objectsFiltered.get(position);
        holder.text_accountinfo.setText(item.getOpportunityName());

        holder.text_opportunitystage.setText(CommonFunction.checkStringisNull(item.getOpportunityStage(),""));


        // A blank stage hides the bullet beside it; the same empty-text check follows for
        // confidence, contact and company.
        if(holder.text_opportunitystage.getText().toString().trim().equalsIgnoreCase("")){
            holder.bullet_opportunitystage.setVisibility(View.GONE);
        }else {
            holder.bullet_opportunitystage.setVisibility(View.VISIBLE);
        }




        holder.text_opportunitycontactname.setText(CommonFunction.checkStringisNull(item.getOpportunityContactFullName(),""));
        // A missing confidence level shows as "0%", because "0" is the fallback before "%" is
        // appended.
        holder.text_confidencelevel.setText(CommonFunction.checkStringisNull(item.getConfidenceLevel(), "0")+"%");
        if(holder.text_confidencelevel.getText().toString().trim().equalsIgnoreCase("")){
            holder.bullet_confidencelevel.setVisibility(View.GONE);
        }else {
            holder.bullet_confidencelevel.setVisibility(View.VISIBLE);
        }
        // The value falls back to "0.00", is parsed to a double and rounded to two places; a
        // non-numeric string makes Double.parseDouble throw NumberFormatException.
        holder.text_opportunityvalue.setText("$"+ CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(item.getOpportunityValue(),"0.00")),2));

        if(holder.text_opportunitycontactname.getText().toString().trim().equalsIgnoreCase("")){
            holder.bullet_contact.setVisibility(View.GONE);
        }else {
            holder.bullet_contact.setVisibility(View.VISIBLE);
        }


        // A null account company sets the name to empty explicitly, since a recycled holder could
        // still show the previous row's company.
        CRM_LeadAllDetailDTO.AccountCompanyDTO accountCompanyDTO = item.getAccountCompany();
        if(accountCompanyDTO != null) {
            holder.text_companyName.setText(CommonFunction.checkStringisNull(accountCompanyDTO.getName(), ""));
        } else {
            holder.text_companyName.setText("");
        }
        if(holder.text_companyName.getText().toString().trim().equalsIgnoreCase("")){
            holder.bullet_company.setVisibility(View.GONE);
        }else {
            holder.bullet_company.setVisibility(View.VISIBLE);
        }







        // The item is stored as the view's tag and read back in onClick, so a tap reports
        // whichever item was last bound to this row.
        holder.rootview.setTag(item);
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CRM_LeadAllDetailDTO dtoTag = (CRM_LeadAllDetailDTO) v.getTag();
                listener.onViewTaskBtnClick_new(dtoTag.getOpportunityId(), dtoTag.getOpportunityName());
            }
        });
    }

    public static String getFormattedAddress(Context context,  CRM_LeadAllDetailDTO.ServiceAddressDTO serviceAddressDTO) {
        String address = "";
        if(serviceAddressDTO!=null) {
            if (!CommonFunction.checkString(serviceAddressDTO.getAddress1(), "").equals("")) {
                address = address + serviceAddressDTO.getAddress1() + ", ";
            }
            if (!CommonFunction.checkString(serviceAddressDTO.getAddress2(), "").equals("")) {
                address = address + serviceAddressDTO.getAddress2() + ", ";
            }
            if (!CommonFunction.checkString(serviceAddressDTO.getCityName(), "").equals("")) {
                address = address + serviceAddressDTO.getCityName() + ", ";
            }
            String stateName = StateHelper.getStateNameByID(context, CommonFunction.checkString(String.valueOf(serviceAddressDTO.getStateId()), ""));
            if (!CommonFunction.checkString(stateName, "").equals("")) {
                address = address + stateName + ", ";
            }
            if (!CommonFunction.checkString(serviceAddressDTO.getZipcode(), "").equals("")) {
                address = address + serviceAddressDTO.getZipcode();
            }
        }
        address = address.replaceAll(", $","");
        return address;
    }

    @Override
    public int getItemCount() {
        return objectsFiltered.size();
    }

    /**
     * Receives row actions; a row tap calls onViewTaskBtnClick_new with the opportunity id and
     * name.
     */
    public interface BtnClickListener {
        void onViewTaskBtnClick_new(String opportunityId, String opportunityName);
        void onViewTaskBtnClick(int position);
        void onDeleteBtnClick(int position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a worker thread, so it only reads data and touches no
                // views. An empty query returns the full source list itself, not a copy.
                String charString = charSequence.toString();
                List<CRM_LeadAllDetailDTO> resultList;
                if (charString.isEmpty()) {
                    resultList = objects;
                } else {
                    List<CRM_LeadAllDetailDTO> filteredList = new ArrayList<>();
                    for (CRM_LeadAllDetailDTO row : objects) {

                        String firstname = CommonFunction.checkString(row.getFirstName(),"");
                        String middlename = CommonFunction.checkString(row.getMiddleName(),"");
                        String lastName = CommonFunction.checkString(row.getLastName(),"");
                        // First, middle and last names are joined with spaces and trimmed, so a
                        // contact with only a first name still yields that plain name.
                        String fullName = (firstname + " " + middlename + " " + lastName).trim();

                        CRM_LeadAllDetailDTO.ServiceAddressDTO serviceAddressDTO = row.getServiceAddress();
                        String fullAddress = getFormattedAddress(context, serviceAddressDTO);

                        String companyName = "";
                        if(row.getAccountCompany() != null) {
                            companyName = CommonFunction.checkString(row.getAccountCompany().getName(),"");
                        }

                        // A row matches if the query appears, ignoring case, in the opportunity
                        // name, contact name, company name or formatted address. For example, the
                        // query "oak" keeps a row whose address is "5 Oak Rd, Springfield".
                        if (CommonFunction.checkString(row.getOpportunityName(),"").toLowerCase().contains(charString.toLowerCase())
                                || fullName.toLowerCase().contains(charString.toLowerCase())
                                    || companyName.toLowerCase().contains(charString.toLowerCase())
                                        || fullAddress.toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread; it replaces the visible list with the filter result and
                // redraws every row.
                objectsFiltered = (ArrayList<CRM_LeadAllDetailDTO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Copies the given list into a new source list, so later additions or removals in the caller's
     * list do not reach the filter; the visible list is not touched here.
     */
    public void setFilter(List<CRM_LeadAllDetailDTO> listDTO) {
        objects = new ArrayList<>();
        objects.addAll(listDTO);
        notifyDataSetChanged();
    }
}
