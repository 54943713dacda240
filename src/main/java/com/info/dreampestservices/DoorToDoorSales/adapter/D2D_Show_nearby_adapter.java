/*
 * Shows accounts, opportunities and web leads in one RecyclerView as three consecutive sections,
 * in that order. getItemViewType works out the section from the position, and onCreateViewHolder
 * builds the matching holder on the shared account_seperator layout. onBindViewHolder subtracts
 * the sizes of the earlier sections to find the item in its own list. filter narrows all three
 * lists by name, using copies taken in the constructor, and row clicks report the index within the
 * section together with a key string naming the section.
 */
package com.info.dreampestservices.DoorToDoorSales.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.Company.adapter.CRM_CompanyAdapter;
import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_WebLeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DOpportunityAllDetailDto;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DWebLeadAllDetailDto;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_AccountDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class D2D_Show_nearby_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<D2D_AccountDTO> doortodoor_accountlist = new ArrayList<>();
    ArrayList<D2DOpportunityAllDetailDto> contactdtoList = new ArrayList<>();
    ArrayList<D2DWebLeadAllDetailDto> doortodoor_webleadlist = new ArrayList<>();
    int paramweblead = 0;
    int paramopportunity = 0;
    int paramwebleadstr = 0;
    int paramopportunitystr = 0;
    ArrayList<D2D_AccountDTO> filteredList = new ArrayList<>();
    ArrayList<CRM_WebLeadAllDetailDTO> filteredList_weblead = new ArrayList<>();
    ArrayList<CRM_LeadAllDetailDTO> filteredList_lead = new ArrayList<>();
    private OnItemClickListener_Recycler mOnItemClickListener;
    private CRM_CompanyAdapter.BtnClickListener listener;
    private Context mcontext;
    private boolean onBind;
    private DisplayImageOptions options;
    private ArrayList<D2D_AccountDTO> arraylist;
    private ArrayList<D2DOpportunityAllDetailDto> arraylist2;
    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    private ArrayList<D2DWebLeadAllDetailDto> arraylist3;
    /**
     * Status masters that OpportunityViewHolder searches by system name to color the status text.
     */
    private List<LeadMastersDTO.LeadStatusMasters> statusList;
    private List<LeadMastersDTO.LeadStageMasters> stageList;
    /**
     * View-type codes returned by getItemViewType. Any other value, including its -1, makes
     * onCreateViewHolder return null.
     */
    private static final int VIEW_TYPE_ACCOUNT = 1;
    private static final int VIEW_TYPE_WEBLEAD = 2;
    private static final int VIEW_TYPE_OPPORTUNITY = 3;
    /**
     * The three displayed lists are the caller's own list objects, so filter's clear and add calls
     * change them. Each list is also copied into arraylist, arraylist2 or arraylist3 as the
     * unfiltered source for filter. The parameter order differs from the section order, which is
     * accounts, then opportunities (contact_dto), then web leads (accounts_dto).
     */
    public D2D_Show_nearby_adapter(Context context, List<LeadMastersDTO.LeadStatusMasters> statusList, List<LeadMastersDTO.LeadStageMasters> stageList, ArrayList<D2D_AccountDTO> account_dto, ArrayList<D2DOpportunityAllDetailDto> contact_dto, ArrayList<D2DWebLeadAllDetailDto> accounts_dto, OnItemClickListener_Recycler mOnItemClickListener) {
        this.contactdtoList = contact_dto;
        this.doortodoor_accountlist = account_dto;
        this.doortodoor_webleadlist = accounts_dto;
        this.statusList=statusList;
        this.stageList=stageList;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(account_dto);
        this.arraylist2 = new ArrayList<>();
        this.arraylist2.addAll(contact_dto);
        this.arraylist3 = new ArrayList<>();
        this.arraylist3.addAll(accounts_dto);
        this.mcontext = context;
        this.mOnItemClickListener = mOnItemClickListener;
        setHasStableIds(true);
    }


    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_date, txt_address, txt_status;
        public LinearLayout ll_main;

        public AccountViewHolder(View view) {
            super(view);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_address = (TextView) view.findViewById(R.id.txt_address);
            txt_status = (TextView) view.findViewById(R.id.txt_status);
            txt_status = (TextView) view.findViewById(R.id.txt_status);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        }

        /**
         * Account rows reuse the shared layout's fields. txt_address shows the first and last name
         * joined with no separator, and txt_status shows the primary email.
         */
        public void showDetails(D2D_AccountDTO Company_dto) {
            txt_name.setText(CommonFunction.checkString(Company_dto.getAccountName(), ""));
            txt_date.setText(CommonFunction.checkString(CommonFunction.getDateStringFromStringWithTimeD2D(Company_dto.getCreatedDate()), ""));
            txt_address.setText(CommonFunction.checkString(Company_dto.getFirstName(), "") + CommonFunction.checkString(Company_dto.getLastName(), ""));
            txt_status.setText(CommonFunction.checkString(Company_dto.getPrimaryEmail(), ""));
        }
    }

    public class WebleadViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_date, txt_address, txt_status;
        public LinearLayout ll_main;
        public ImageView img_visit;
        public TextView tvVisit;

        public WebleadViewHolder(View view) {
            super(view);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_address = (TextView) view.findViewById(R.id.txt_address);
            txt_status = (TextView) view.findViewById(R.id.txt_status);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
            img_visit = (ImageView) view.findViewById(R.id.img_visit);
            tvVisit = (TextView) view.findViewById(R.id.tvVisit);
            // Only web-lead rows make the visit icon and count visible. The other holders leave
            // these views at the layout's own visibility.
            img_visit.setVisibility(View.VISIBLE);
            tvVisit.setVisibility(View.VISIBLE);
        }

        public void showDetails(D2DWebLeadAllDetailDto webleads_dto) {
            txt_name.setText(CommonFunction.checkString(webleads_dto.getLeadName(), ""));
            txt_date.setText(CommonFunction.getDateStringFromStringWithTimeD2D(webleads_dto.getCreatedDate()));
            txt_address.setText(CommonFunction.checkString(webleads_dto.getAddress1(), ""));
            txt_status.setText(CommonFunction.checkString(webleads_dto.getStatusName(), ""));

            // For example, a visit count of 3 shows as "3 Visit".
            tvVisit.setText(CommonFunction.checkString(webleads_dto.getVisitCount(), "") + " Visit");
        }
    }

    public class OpportunityViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_date, txt_address, txt_status;
        public LinearLayout ll_main;

        private final ColorStateList defaultStatusColors;

        public OpportunityViewHolder(View view) {
            super(view);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_address = (TextView) view.findViewById(R.id.txt_address);
            txt_status = (TextView) view.findViewById(R.id.txt_status);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
            // Captured once, before any status color is applied, so each bind can reset a recycled
            // row to the layout color before looking for a matching status.
            defaultStatusColors = txt_status.getTextColors();
        }

        public void showDetails(D2DOpportunityAllDetailDto opportunitydto) {

            txt_name.setText(CommonFunction.checkString(opportunitydto.getOpportunityName(), ""));
            txt_date.setText(CommonFunction.checkString(CommonFunction.getDateStringFromStringWithTimeD2D(opportunitydto.getScheduleDate()), ""));
            // getServiceAddress() is dereferenced directly, so every opportunity bound here needs
            // a service address object.
            txt_address.setText(CommonFunction.checkString(opportunitydto.getServiceAddress().getAddress1(), ""));
            txt_status.setText(CommonFunction.checkString(opportunitydto.getOpportunityStatus(), ""));
            // Every status whose system name matches, ignoring case, applies its color, so the
            // last match wins. With no match or an empty color code, the layout's default text
            // color is used.
            txt_status.setTextColor(defaultStatusColors);
            for (int i = 0; i < statusList.size(); i++) {
                if (CommonFunction.checkString(opportunitydto.getOpportunityStatus(), "").equalsIgnoreCase(statusList.get(i).getSysName())) {
                    if (!CommonFunction.checkString(statusList.get(i).getColorCode(), "").equals("")) {
                        int color = Color.parseColor(statusList.get(i).getColorCode());
                        txt_status.setTextColor(ColorStateList.valueOf(color));
                    }
                }
            }

        }
    }

    public interface OnItemClickListener_Recycler {
        /**
         * position is the index within the section's own list, and keytype is "account",
         * "opportunity" or "lead".
         */
        void onItemClick(View view, int position, String keytype);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_ACCOUNT:

                // All three view types inflate the same layout. The holders differ only in which
                // DTO they bind and in what they show, reveal or color.
                View accountView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_seperator, parent, false);
                viewHolder=new AccountViewHolder(accountView);
                break;
            case VIEW_TYPE_WEBLEAD:
                View webleadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_seperator, parent, false);
                viewHolder=  new WebleadViewHolder(webleadView);
                break;
            case VIEW_TYPE_OPPORTUNITY:
                View opportunityView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_seperator, parent, false);
                viewHolder=new OpportunityViewHolder(opportunityView);
                break;
        }
        // We don't support any other view types
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each holder class is checked separately. The three classes are unrelated, so only one
        // branch runs for a given holder.
        if (viewHolder instanceof AccountViewHolder) {
            // Bind data for AccountViewHolder
            D2D_AccountDTO Company_dto = doortodoor_accountlist.get(position);
            AccountViewHolder holder = (AccountViewHolder) viewHolder;
           holder.showDetails(Company_dto);

            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Account rows report the live adapter position at click time. Accounts come
                    // first, so that position equals the index in doortodoor_accountlist.
                    mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), "account");
                }
            });

        }
        if (viewHolder instanceof OpportunityViewHolder) {
            // Bind data for OpportunityViewHolder
            // Calculate the opportunity index to access the correct item in contactdtoList
            final  D2DOpportunityAllDetailDto opportunitydto = contactdtoList.get(position - doortodoor_accountlist.size());

            OpportunityViewHolder holder = (OpportunityViewHolder) viewHolder;

            holder.showDetails(opportunitydto);
            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Handle the click event
                        mOnItemClickListener.onItemClick(v, position - doortodoor_accountlist.size(), "opportunity");
                        Log.e("opportunitydto----adapter", String.valueOf(opportunitydto.getOpportunityName()));
                }
            });

        }
        if (viewHolder instanceof WebleadViewHolder) {
            // Bind data for WebleadViewHolder
            D2DWebLeadAllDetailDto webleads_dto = doortodoor_webleadlist.get(position - doortodoor_accountlist.size() - contactdtoList.size());
            WebleadViewHolder holder = (WebleadViewHolder) viewHolder;
            holder.showDetails(webleads_dto);

            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the bind-time web-lead index with the key "lead", not "weblead".
                    mOnItemClickListener.onItemClick(v, position - doortodoor_accountlist.size() - contactdtoList.size(), "lead");
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // The total is the sum of the three sections, which matches the ranges tested in
        // getItemViewType.
        return doortodoor_accountlist.size() + doortodoor_webleadlist.size() + contactdtoList.size();
    }



    @Override
    public int getItemViewType(int position) {
        // Sections are tested in display order. With 2 accounts, 3 opportunities and 1 web lead,
        // positions 0 to 1 are accounts, 2 to 4 are opportunities and 5 is the web lead.
        if (position < doortodoor_accountlist.size()) {
            return VIEW_TYPE_ACCOUNT;
        } else if (position - doortodoor_accountlist.size() < contactdtoList.size()) {
            return VIEW_TYPE_OPPORTUNITY;
        } else if (position - doortodoor_accountlist.size() - contactdtoList.size() < doortodoor_webleadlist.size()) {
            return VIEW_TYPE_WEBLEAD;
        } else {
            // Position outside all three lists
            return -1;
        }
    }

    public void filter(String charText) {
        // The query and every name are lowercased with the default locale, so matching is a
        // case-insensitive substring test.
        charText = charText.toLowerCase(Locale.getDefault());
        doortodoor_accountlist.clear();
        contactdtoList.clear();
        doortodoor_webleadlist.clear();
        // An empty query restores all three sections from their snapshots in their original order.
        if (charText.length() == 0) {
            doortodoor_accountlist.addAll(arraylist);
            contactdtoList.addAll(arraylist2);
            doortodoor_webleadlist.addAll(arraylist3);
        } else {
            // Each section is matched on its own name field: account name, opportunity name and
            // lead name. An item whose name lookup throws, such as one with a null name, is logged
            // and skipped.
            for (D2D_AccountDTO wp : arraylist) {
                try {
                    if (wp.getAccountName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        doortodoor_accountlist.add(wp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (D2DOpportunityAllDetailDto wp : arraylist2) {
                try {
                    if (wp.getOpportunityName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        contactdtoList.add(wp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (D2DWebLeadAllDetailDto wp : arraylist3) {
                try {
                    if (wp.getLeadName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        doortodoor_webleadlist.add(wp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A full refresh is used because the section sizes, and with them every position offset,
        // may change.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's overall position across all three sections, not a value taken from
        // the item.
        return position;
    }

}
