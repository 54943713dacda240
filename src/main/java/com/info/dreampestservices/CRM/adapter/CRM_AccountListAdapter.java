/*
 * Shows CRM accounts in a RecyclerView, where each element is either a section header or an
 * account card, and narrows the list by account number. The constructor stores one list as both
 * the full source and the displayed list. The Filter from getFilter replaces only the displayed
 * list. Binding, the item count and click lookups all read that displayed list. A card tap passes
 * the account id and number to the BtnClickListener given to the constructor.
 */
package com.info.dreampestservices.CRM.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.dto.CRM_AccountListDTO_Separator;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class CRM_AccountListAdapter extends RecyclerView.Adapter<CRM_AccountListAdapter.MyViewHolder> implements Filterable {
    private boolean onBind;
    private Context mcontext;
    private BtnClickListener listener;

    /**
     * Full source list that filtering searches. It is assigned only in the constructor.
     */
    private List<CRM_AccountListDTO_Separator> accountList;
    /**
     * List currently shown. It starts as the same object as accountList and is swapped for a
     * filter result in publishResults.
     */
    private List<CRM_AccountListDTO_Separator> accountListFiltered;




    public CRM_AccountListAdapter(Context context, List<CRM_AccountListDTO_Separator> accountListDTOS, BtnClickListener listener) {
        this.mcontext = context;
        this.listener = listener;
        this.accountList = accountListDTOS;
        this.accountListFiltered = accountListDTOS;
        // Ids are plain positions (see getItemId), so an id follows the slot, not the account.
        setHasStableIds(true);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crm_account_list_view, parent, false);

        return new MyViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final CRM_AccountListDTO_Separator accountDTO =accountListFiltered.get(position);

        holder.txtAccountNo.setText(CommonFunction.removenull(accountDTO.getAccountNo()));
        // The displayed name falls back from account name to contact name to company name. If all
        // three are empty, txtAccountName is cleared.
        String accountName = CommonFunction.checkString(accountDTO.getAccountName(), "");
        String contactName = CommonFunction.checkString(accountDTO.getCrmContactName(), "");
        String companyName = CommonFunction.checkString(accountDTO.getCrmCompanyName(), "");

        if (!accountName.equals("")){
            holder.txtAccountName.setText(accountName);

        } else if (!contactName.equals("")){
            holder.txtAccountName.setText(contactName);

        }else if (!companyName.equals("")){
            holder.txtAccountName.setText(companyName);

        } else {
            holder.txtAccountName.setText("");
        }


        // Separator rows show only the header text and hide the card, so one layout serves both
        // kinds. The header text is set in both branches but is visible only on separators.
        if (accountDTO.isAddSeperator()){
            holder.headerdate.setVisibility(View.VISIBLE);
            holder.contactcardview_lout.setVisibility(View.GONE);
            holder.headerdate.setText(accountDTO.getHeader_Title());
        }else {
            holder.headerdate.setVisibility(View.GONE);
            holder.contactcardview_lout.setVisibility(View.VISIBLE);
            holder.headerdate.setText(accountDTO.getHeader_Title());
        }

        // The card is GONE on separator rows, so this listener only fires for account rows.
        holder.contactcardview_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the id and number of the row at the holder's current adapter position, read
                // from the filtered list.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                listener.onViewBtnClick(accountListFiltered.get(pos).getAccountId(), accountListFiltered.get(pos).getAccountNo());
            }
        });
    }

    @Override
    public int getItemCount() {
        return accountListFiltered.size();
    }

    @Override
    public long getItemId(int position) { return position; }

    // one view type per position, so rows are never recycled into each other
    @Override
    public int getItemViewType(int position) { return position; }


    public class MyViewHolder extends RecyclerView.ViewHolder {


       public TextView txtAccountNo, txtAccountName,headerdate;
        LinearLayout AccountLayout;
        public CardView contactcardview_lout;

        public MyViewHolder(View view) {
            super(view);

            txtAccountNo = (TextView) view.findViewById(R.id.txtAccountNo);
            txtAccountName = (TextView)view.findViewById(R.id.txtAccountName);
            headerdate = (TextView) view.findViewById(R.id.headerdate);
            contactcardview_lout = (CardView) view.findViewById(R.id.contactcardview_lout);


        }


    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<CRM_AccountListDTO_Separator> resultList;
                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    resultList = accountList;
                } else {
                    List<CRM_AccountListDTO_Separator> filteredList = new ArrayList<>();
                    // Case-insensitive substring test on the account number. Query "10" keeps both
                    // "AC-1001" and "A-2010". Header rows stay only if their own account number
                    // matches.
                    for (CRM_AccountListDTO_Separator row : accountList) {
                        // match on account number

                        if (CommonFunction.removenull(row.getAccountNo()).toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread after performFiltering. Replacing the list and calling
                // notifyDataSetChanged redraws every row, because no finer change events are
                // computed.
                accountListFiltered = (ArrayList<CRM_AccountListDTO_Separator>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Callback for row taps. Only onViewBtnClick is called from this adapter.
     */
    public interface BtnClickListener {
        void  onViewBtnClick(String accountId, String accountNo);
        void onDeleteBtnClick(int accountID);

    }
}
