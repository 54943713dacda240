/*
 * Feeds a RecyclerView with lead activity rows showing the agenda, the name of the employee who
 * created the activity and its comment count. The name and count are looked up through the two
 * database helpers built in the constructor. It keeps a full list and a shown list, which start as
 * the same list, and getFilter narrows the shown one by agenda text. A tap on a row passes that
 * row's activity id to onViewActivityBtnClick on the listener, which is typed as
 * CRM_ActivityAdapter.BtnClickListener.
 */
package com.info.dreampestservices.CRM.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.dto.CRM_LeadActivityDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;

import java.util.ArrayList;
import java.util.List;

public class CRM_OpportunityActivityAdapter extends RecyclerView.Adapter<CRM_OpportunityActivityAdapter.MyViewHolder> implements Filterable
{

    private Context mcontext;
    /**
     * activityList is the source for filtering. activityListFiltered is what binding, counting and
     * clicks index into.
     */
    private List<CRM_LeadActivityDTO> activityList,activityListFiltered;
    private CRM_ActivityAdapter.BtnClickListener listener;
    private boolean onBind;
    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow ;

    @Override
    public long getItemId(int position)
    {
        // Row ids are the row indexes, with stable ids turned on in the constructor, so an id
        // follows the index, not the activity.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so a holder is only reused for the same index.
        return position;
    }

    public interface BtnClickListener
    {
        void onDeleteBtnClick(String activityId);
        void onCommentBtnClick(String activityId);
        void onViewActivityBtnClick(String activityId);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtAgenda,txtAssignedBy,Urgency_Color,headerdate,txtCommentCount,txtCompanyName;
        public LinearLayout taskLayout,taskBackgroundLayout;

        ImageView imgEditArea;
        public CardView activitycardview_lout;
        public CheckBox Mark_As_Done_chx;


        public MyViewHolder(View view)
        {
            super(view);

            txtAgenda = (TextView) view.findViewById(R.id.txtAgenda);
            txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
            txtAssignedBy = (TextView) view.findViewById(R.id.txtAssignedBy);
            Urgency_Color = (TextView) view.findViewById(R.id.Urgency_Color);
            headerdate = (TextView) view.findViewById(R.id.headerdate);
            txtCommentCount = (TextView) view.findViewById(R.id.txtCommentCount);
            activitycardview_lout  = view.findViewById(R.id.activitycardview_lout);
            Mark_As_Done_chx  = view.findViewById(R.id.Mark_As_Done_chx);

            // The listener is attached once per holder and reads the position at tap time, so it
            // follows whichever activity the holder currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION comes back while the holder has no current adapter position,
                    // such as during a pending data change, and such taps are dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onViewActivityBtnClick(activityListFiltered.get(getAdapterPosition()).getActivityId());
                }
            });
        }
    }

    public CRM_OpportunityActivityAdapter(Context mcontext, List<CRM_LeadActivityDTO> activityList, CRM_ActivityAdapter.BtnClickListener listener)
    {
        this.mcontext = mcontext;
        this.listener = listener;
        this.activityList = activityList;
        // Both fields alias the caller's list, so an empty search shows that same list again.
        this.activityListFiltered = activityList;
        setHasStableIds(true);
        // Both helpers take the context and serve the per-row lookups in onBindViewHolder.
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
    }

    @Override
    public CRM_OpportunityActivityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.crm_opportunityactivity_main_view, parent, false);
        return new CRM_OpportunityActivityAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CRM_OpportunityActivityAdapter.MyViewHolder holder, final int position)
    {
        CRM_LeadActivityDTO dto = activityListFiltered.get(position);
        holder.txtAgenda.setText(dto.getAgenda());
        // The creator's id is turned into an employee name through DpsFunctionFlow on every bind.
        holder.txtAssignedBy.setText(dpsFunctionFlow.getEmployeeById(dto.getCreatedBy()));
        // Prefixing "" turns the count into a String, which setText shows as text.
        holder.txtCommentCount.setText(""+crm_dpsFunctionFlow.getCommentCountById_CRM_Optimize(dto.getActivityId()));



    }

    @Override
    public int getItemCount()
    {
        return activityListFiltered.size();

    }

    @Override
    public Filter getFilter()
    {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence)
            {
                // An empty query returns the full list itself. No trimming is done, so a query of
                // one space keeps only agendas that contain a space, unlike the lead filter.
                String charString = charSequence.toString();
                List<CRM_LeadActivityDTO> resultList;
                if (charString.isEmpty())
                {
                    resultList = activityList;
                }
                else
                {
                    List<CRM_LeadActivityDTO> filteredList = new ArrayList<>();

                    for (CRM_LeadActivityDTO row : activityList)
                    {
                        // This is a case-insensitive substring match on the agenda only: "call"
                        // keeps "Follow-up Call" because both sides are lowercased.
                        if (row.getAgenda().toLowerCase().contains(charString.toLowerCase()))
                        {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults)
            {
                // This runs on the UI thread. The shown list is swapped before the full refresh so
                // getItemCount and binding read the new rows.
                activityListFiltered = (ArrayList<CRM_LeadActivityDTO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
