/*
 * Binds CRM task rows and header-only separator rows from CRM_TaskDTO1 into a RecyclerView, with a
 * priority color strip on each task, and reports checkbox toggles and row taps through
 * BtnClickListener. The header label depends on filter settings read from shared preferences once,
 * in the constructor. A saved priority filter shows the priority, otherwise a saved alphabetic
 * sort shows the letter header, otherwise the header shows the due date. getFilter narrows the
 * shown list by task name and redraws, and the listeners look up task ids in the shown list when
 * they fire.
 */
package com.info.dreampestservices.CRM.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.dto.CRM_TaskDTO1;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * taskList is the unfiltered source and taskListFiltered is the list that positions index. Both
 * start as the same list object until a filter replaces taskListFiltered.
 */
public class CRM_TasktemsAdapter extends RecyclerView.Adapter<CRM_TasktemsAdapter.MyViewHolder> implements Filterable {
    private List<CRM_TaskDTO1> taskList;
    private List<CRM_TaskDTO1> taskListFiltered;
    private Context mcontext;
    private BtnClickListener listener;
    /**
     * Read only in the constructor, so later changes to the saved preferences do not affect an
     * existing adapter. priority_for_filter and sortByAlphabetic_for_filter decide the header text
     * in onBindViewHolder.
     */
    String startdate_for_filter = "", enddate_for_filter = "", priority_for_filter = "",employeeId_for_filter="",sortByAlphabetic_for_filter="", Overdue_for_filter = "";
/**
 * True only while the bind sets the checkbox, so the listener left from an earlier bind ignores
 * that programmatic change.
 */
private boolean onBind;
    public CRM_TasktemsAdapter(Context mcontext, List<CRM_TaskDTO1> taskList, BtnClickListener listener) {
        this.mcontext = mcontext;
        this.listener = listener;
        this.taskList = taskList;
        this.taskListFiltered = taskList;
        // Stable ids come from getItemId, which returns the position, so an id follows the slot
        // rather than the task.
        setHasStableIds(true);

        startdate_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Startdate_Task");
        enddate_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Enddate_Task");
        priority_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Priority_Task");
        sortByAlphabetic_for_filter =SharedPreferencesUtility.getStringPreferences(mcontext,"Filtered_SortByAlphabetic_Task");
        employeeId_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_EmployeeId_Task");
        Overdue_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Overdue_Task");

    }

    /**
     * Callbacks to the hosting screen. A toggle sends the new status, "Done" or "Open", and a row
     * tap sends the lead task id.
     */
    public interface BtnClickListener {
        void onMarkAsDoneBtnClick(String taskID, int position, String Status);
        void onDeleteBtnClick(String taskID);
        void onViewTaskBtnClick(String taskID);
    }


    @NonNull
    @Override
    public CRM_TasktemsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.crm_task_main_view, viewGroup, false);

        return new CRM_TasktemsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CRM_TasktemsAdapter.MyViewHolder holder, final int position) {
        // position indexes the shown (filtered) list, not the full source list.
        final CRM_TaskDTO1 taskDto = taskListFiltered.get(position);

        holder.txtTaskName.setText(taskDto.getTaskName());
        // A blank or missing company name is shown as "NA" rather than hidden.
        if (!CommonFunction.checkString(taskDto.getCompanyName(),"").equalsIgnoreCase(""))
            holder.txtCompanyName.setText(taskDto.getCompanyName());
        else {
            String name = "NA";
            holder.txtCompanyName.setText(name);
        }
        holder.txtAssignedBy.setText(taskDto.getAssignedByStr());

        // Precedence: a non-empty saved priority filter comes first, then a non-empty alphabetic
        // sort setting, else the formatted due date. If both settings are saved, the header shows
        // the priority.
        if (!CommonFunction.checkString(priority_for_filter, "").equals("")) {
            holder.headerdate.setText(taskDto.getPriorityStr());
        } else if (!CommonFunction.checkString(sortByAlphabetic_for_filter, "").equals("")) {
            holder.headerdate.setText(taskDto.getAlphabet_Header());
        }
        else {
            holder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday1(taskDto.getDueDate()));
        }

        // A separator row shows only its header and hides the task card; a task row does the
        // opposite.
        if (taskDto.isAddSeperator()) {
            holder.headerdate.setVisibility(View.VISIBLE);
            holder.taskcardview_lout.setVisibility(View.GONE);
        } else {
            holder.headerdate.setVisibility(View.GONE);
            holder.taskcardview_lout.setVisibility(View.VISIBLE);
        }

        // Guard the checkbox update so it is not reported as a user toggle.
        onBind=true;

        // A status of "Open" or empty means not done; any other status ticks the box.
        if (taskDto.getStatus().equalsIgnoreCase("Open") || taskDto.getStatus().equalsIgnoreCase("")) {
            holder.Mark_As_Done_chx.setChecked(false);
        } else {
            holder.Mark_As_Done_chx.setChecked(true);

        }

        onBind=false;
        // Overdue is judged at bind time, so the tint changes only when the row is rebound.
        boolean isDueDateOverDue= CommonFunction.isDueDateBeforeCurrentDate(taskDto.getDueDate(),CommonFunction.getCurrentDateTime());

        // Done takes precedence over overdue. The overdue tint needs status "Open", so an empty
        // status with a past due date stays white.
        if (taskDto.getStatus().equalsIgnoreCase("Done")) {
            holder.taskBackgroundLayout.setBackgroundColor(Color.parseColor("#CEE8C3"));
        }else  if (isDueDateOverDue&& taskDto.getStatus().equalsIgnoreCase("Open")) {
            holder.taskBackgroundLayout.setBackgroundColor(Color.parseColor("#EFDFDE"));
        } else {
            holder.taskBackgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        String str_taskPriority = CommonFunction.checkString(taskDto.getPriorityStr(),"");


        // The strip color comes from string resources that hold color strings. Matching is
        // case-insensitive, and a blank or unknown priority uses the priority_non color.
        if (str_taskPriority.equalsIgnoreCase("High")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_high)));
        } else if (str_taskPriority.equalsIgnoreCase("Low")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_low)));
        } else if (str_taskPriority.equalsIgnoreCase("Medium")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_medium)));
        } else {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_non)));
        }


        Log.e("check ========", "===check==========" + holder.Mark_As_Done_chx.isChecked());
        Log.e("check ========", "===check==========" + taskDto.getStatus());
        // Each bind replaces the previous listener. Outside binding, a checked box sends "Done"
        // and an unchecked box sends "Open", with the id read from taskListFiltered at toggle time
        // at the position captured at bind time.
        holder.Mark_As_Done_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("check ========", "===check==========" + isChecked +" pos "+position);
                Log.e("check ========", "===check==========" + taskDto.getStatus());
                if(!onBind) {
                    if (isChecked) {
                        listener.onMarkAsDoneBtnClick(taskListFiltered.get(position).getLeadTaskId(), position, "Done");
                    } else {
                        listener.onMarkAsDoneBtnClick(taskListFiltered.get(position).getLeadTaskId(), position, "Open");
                    }
                }
            }
        });

        // A tap on the task layout opens that task, resolving the id from the shown list at tap
        // time.
        holder.taskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {listener.onViewTaskBtnClick(taskListFiltered.get(position).getLeadTaskId());
            }
        });
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return taskListFiltered.size();
    }

    /**
     * An empty query restores the full source list object. Otherwise, rows whose task name
     * contains the query, ignoring case, are kept in source order, and separator rows survive only
     * if their own name matches.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CRM_TaskDTO1> resultList;
                if (charString.isEmpty()) {
                    resultList = taskList;
                } else {
                    List<CRM_TaskDTO1> filteredList = new ArrayList<>();
                    for (CRM_TaskDTO1 row : taskList) {

                        if (row.getTaskName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Replaces the shown list and redraws every row, leaving the full list intact so
                // an empty query can restore it.
                taskListFiltered = (ArrayList<CRM_TaskDTO1>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row views once per holder. Urgency_Color is a TextView whose background is the
     * only thing the bind sets.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCompanyName, txtTaskName,headerdate,txtAssignedBy,Urgency_Color;
        public LinearLayout taskLayout,taskBackgroundLayout;
        ImageView imgEditArea;
        public CheckBox Mark_As_Done_chx;
        public CardView taskcardview_lout;
        public MyViewHolder(View view) {
            super(view);
            txtTaskName = (TextView) view.findViewById(R.id.txtTaskName);
            txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
            txtAssignedBy = (TextView) view.findViewById(R.id.txtAssignedBy);
               imgEditArea = (ImageView) view.findViewById(R.id.imgEditArea);
            taskLayout = (LinearLayout) view.findViewById(R.id.taskLayout);
            Urgency_Color = (TextView) view.findViewById(R.id.Urgency_Color);
            taskBackgroundLayout = (LinearLayout) view.findViewById(R.id.taskBackgroundLayout);
            headerdate = (TextView) view.findViewById(R.id.headerdate);
            taskcardview_lout = (CardView) view.findViewById(R.id.taskcardview_lout);
            Mark_As_Done_chx = (CheckBox) view.findViewById(R.id.Mark_As_Done_chx);

        }
    }
}
