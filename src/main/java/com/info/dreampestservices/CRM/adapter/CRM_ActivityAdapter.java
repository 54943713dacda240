/*
 * Lists CRM activities as header rows and activity cards, and narrows the list by agenda text. The
 * header text is chosen by each row's own sort type. activityList is the full source and
 * activityListFiltered is the displayed list that binding, counting and clicks read; a filter
 * result replaces the displayed list. Log type names are looked up through a DpsFunctionFlow built
 * in the constructor. Tapping a non-separator card reports the activity id to BtnClickListener,
 * and tapping the comment area opens CRM_CommentList_Activity for that activity.
 */
package com.info.dreampestservices.CRM.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.TaskActivity.CRM_CommentList_Activity;
import com.info.dreampestservices.CRM.dto.CRM_ActivityDTOV3_Separator;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

public class CRM_ActivityAdapter extends RecyclerView.Adapter<CRM_ActivityAdapter.MyViewHolder> implements Filterable {
    private boolean onBind;
    private Context mcontext;
    private BtnClickListener listener;
    /**
     * Full source list searched by the filter. activityListFiltered starts as this same object.
     */
    private List<CRM_ActivityDTOV3_Separator> activityList;
    private List<CRM_ActivityDTOV3_Separator> activityListFiltered;
    /**
     * Sort-type codes compared with each row's getSorttype() to pick the header text in
     * onBindViewHolder.
     */
    public static int SORT_BY_DATE=0;
    public static int SORT_BY_LOG_TYPE=1;
    public static int SORT_BY_ALPHABETIC=2;
    public static int SORT_BY_Reverse_ALPHABETIC=3;
    public static int NOSORTING=4;
    String startdate_for_filter ="";
    String enddate_for_filter="";
    String sortByAlphabetic_for_filter = "";
    String logType_for_filter = "";
    String employeeId_for_filter ="";
    String Overdue_for_filter ="";

    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    DpsFunctionFlow dpsFunctionFlow;


    public CRM_ActivityAdapter(Context context, List<CRM_ActivityDTOV3_Separator> activityListDTOS, BtnClickListener listener) {
        this.mcontext = context;
        this.listener = listener;
        this.activityList = activityListDTOS;
        this.activityListFiltered = activityListDTOS;
        setHasStableIds(true);
        // Built once per adapter and reused by every bind to turn a log type id into its name.
        dpsFunctionFlow = new DpsFunctionFlow(context);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crm_activity_main_view, parent, false);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final CRM_ActivityDTOV3_Separator activityListDTO = activityListFiltered.get(position);

        holder.txtAgenda.setText(activityListDTO.getAgenda());

        holder.txtLogtype.setText("Activity Type: " + CommonFunction.checkStringisNull(dpsFunctionFlow.getlogNamebylogid(activityListDTO.getLogTypeId()), ""));
        holder.txtdate.setText("Date: " + CommonFunction.checkStringisNull(DpsFunctionFlow.getDateFormatConvert_withday1(activityListDTO.getModifiedDate()), ""));

        // Header text follows the row's sort type. Date mode shows the formatted modified date,
        // and log type mode shows the type name. Every other code, including
        // SORT_BY_Reverse_ALPHABETIC (3) and NOSORTING (4), falls to the last branch and shows
        // getAlphabet_Header().
        if (activityListDTO.getSorttype() == SORT_BY_DATE) {
            holder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday1(activityListDTO.getModifiedDate()));
        } else if (activityListDTO.getSorttype() == SORT_BY_LOG_TYPE) {
            holder.headerdate.setText(CommonFunction.checkStringisNull(dpsFunctionFlow.getlogNamebylogid(activityListDTO.getLogTypeId()), ""));
        } else if (activityListDTO.getSorttype() == SORT_BY_ALPHABETIC) {
            holder.headerdate.setText(activityListDTO.getAlphabet_Header());
        } else {
            holder.headerdate.setText(activityListDTO.getAlphabet_Header());
        }

        // Header rows show only the header text and hide the card. Item rows do the reverse.
        if (activityListDTO.isAddSeperator()) {
            holder.headerdate.setVisibility(View.VISIBLE);
            holder.activitycardview_lout.setVisibility(View.GONE);
        } else {
            holder.headerdate.setVisibility(View.GONE);
            holder.activitycardview_lout.setVisibility(View.VISIBLE);

        }

        // Captures the DTO bound at this position, so the extra put under
        // ParameterUtill.ActivityId is that row's activity id. The comment screen is started
        // straight from the adapter's Context, not through the listener.
        holder.lin_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activity_comment = new Intent(mcontext, CRM_CommentList_Activity.class);
                activity_comment.putExtra(ParameterUtill.ActivityId, activityListDTO.getActivityId());
                mcontext.startActivity(activity_comment);
            }
        });



    }


    @Override
    public int getItemCount() {
        return activityListFiltered.size();
    }

    @Override
    public long getItemId(int position) { return position; }

    // one view type per position, so rows are never recycled into each other
    @Override
    public int getItemViewType(int position) { return position; }

    public class MyViewHolder extends RecyclerView.ViewHolder {

       public TextView txtAgenda,txtLogtype,txtdate,Urgency_Color,headerdate,txtCommentCount;
       public LinearLayout taskLayout,taskBackgroundLayout,lin_comment;
       ImageView imgEditArea;
        public CheckBox Mark_As_Done_chx;
        public CardView activitycardview_lout;


        public MyViewHolder(View view) {
            super(view);


            txtAgenda = (TextView) view.findViewById(R.id.txtAgenda);


            txtLogtype = (TextView) view.findViewById(R.id.txtLogtype);
            txtdate = (TextView) view.findViewById(R.id.txtdate);
            Urgency_Color =(TextView) view.findViewById(R.id.Urgency_Color);
            headerdate = (TextView) view.findViewById(R.id.headerdate);
            txtCommentCount = (TextView) view.findViewById(R.id.txtCommentCount);
            lin_comment = (LinearLayout) view.findViewById(R.id.lin_comment);
            activitycardview_lout = (CardView) view.findViewById(R.id.activitycardview_lout);


            // Registered once per holder, so it reads the current adapter position at tap time.
            // Taps on header rows and on rows being removed (NO_POSITION) are ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || activityListFiltered.get(pos).isAddSeperator()) {
                        return;
                    }
                    listener.onViewActivityBtnClick(activityListFiltered.get(pos).getActivityId());
                }
            });
        }



    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<CRM_ActivityDTOV3_Separator> resultList;
                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    resultList = activityList;
                } else {
                    List<CRM_ActivityDTOV3_Separator> filteredList = new ArrayList<>();
                    // Case-insensitive substring match on the agenda. Query "INSP" keeps the
                    // agenda "Pest inspection" because both sides are lowercased before contains.
                    // Header rows stay only if their agenda matches.
                    for (CRM_ActivityDTOV3_Separator row : activityList) {
                        // match on agenda text

                        if (row.getAgenda().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread after performFiltering. The displayed list is replaced and
                // every row is redrawn.
                activityListFiltered = (ArrayList<CRM_ActivityDTOV3_Separator>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Only onViewActivityBtnClick is called from this adapter. Comment taps start an Intent
     * directly instead of calling onCommentBtnClick.
     */
    public interface BtnClickListener {
        void onViewActivityBtnClick(String activityId);
        void onDeleteBtnClick(String activityId);
        void onCommentBtnClick(String activityId);
    }
}
