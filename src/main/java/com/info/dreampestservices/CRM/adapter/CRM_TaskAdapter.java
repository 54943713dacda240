/*
 * Binds CRM task rows and header-only separator rows into a RecyclerView, and reports checkbox
 * toggles and row taps through BtnClickListener. The constructor keeps the given list both as the
 * full source and as the list currently shown, and getFilter later swaps the shown list for a
 * task-name match and redraws. Each bind reads one entry from the shown list and looks up its task
 * type through CRM_DpsFunctionFlow to get a label and an icon. It takes the header text from the
 * sort mode held statically in CRM_TaskMainActivity, then attaches listeners that read the task id
 * from the shown list when they fire.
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

import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Separator;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * taskList is the unfiltered source and taskListFiltered is the list that positions index. Both
 * start as the same list object, so changes the caller makes to that list show up here until a
 * filter replaces taskListFiltered.
 */
public class CRM_TaskAdapter extends RecyclerView.Adapter<CRM_TaskAdapter.MyViewHolder> implements Filterable {
    private List<CRM_TaskDTO_Separator> taskList;
    private List<CRM_TaskDTO_Separator> taskListFiltered;
    private Context mcontext;
    private BtnClickListener listener;
    String startdate_for_filter = "", enddate_for_filter = "", priority_for_filter = "",employeeId_for_filter="",sortByAlphabetic_for_filter="", Overdue_for_filter = "";
/**
 * True only while onBindViewHolder sets the checkbox state. A reused holder still carries the
 * listener from its earlier bind, and this flag makes that listener ignore the programmatic change
 * instead of reporting it as a user toggle.
 */
private boolean onBind;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    public CRM_TaskAdapter(Context mcontext, List<CRM_TaskDTO_Separator> taskList, BtnClickListener listener) {
        this.mcontext = mcontext;
        this.listener = listener;
        this.taskList = taskList;
        this.taskListFiltered = taskList;
        // Stable ids come from getItemId, which returns the position, so an id follows the slot in
        // the list rather than the task.
        setHasStableIds(true);

        startdate_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Startdate_Task");
        enddate_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Enddate_Task");
        priority_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Priority_Task");
        sortByAlphabetic_for_filter =SharedPreferencesUtility.getStringPreferences(mcontext,"Filtered_SortByAlphabetic_Task");
        employeeId_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_EmployeeId_Task");
        Overdue_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Overdue_Task");

        crm_dpsFunctionFlow =new CRM_DpsFunctionFlow(mcontext);

    }

    /**
     * Callbacks to the hosting screen. This adapter calls onMarkAsDoneBtnClick with the status the
     * row should take, "Done" or "Open", and calls onViewTaskBtnClick on a row tap; both pass the
     * lead task id of the row at the bound position.
     */
    public interface BtnClickListener {
        void onMarkAsDoneBtnClick(String taskID, int position, String Status);
        void onDeleteBtnClick(String taskID);
        void onViewTaskBtnClick(String taskID);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.crm_task_adapter_main_view, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // position indexes the shown (filtered) list, not the full source list.
        final CRM_TaskDTO_Separator taskDto = taskListFiltered.get(position);
String taskTypeName="",iconName="";

        // Only rows with a task type id look it up. A failed lookup or a missing JSON key is
        // printed and leaves both name and icon empty, which later gives a blank type label and
        // the generic task icon.
        if (!CommonFunction.checkString(taskDto.getTaskTypeId(),"").equals("")){

            try {
                JSONObject jsonObject=crm_dpsFunctionFlow.getTaskTypeObjById(taskDto.getTaskTypeId());
                taskTypeName=jsonObject.getString("Name");
                iconName=jsonObject.getString("IconName");
            }catch (Exception e){
                e.printStackTrace();
            }
                // Provisional header text; the sort-mode block below overwrites it for each sort
                // mode it recognises.
                holder.headerdate.setText(taskTypeName);
        }
        holder.txtTaskName.setText(taskDto.getTaskName());

        // An empty or missing due date hides the field, so the row collapses instead of showing a
        // blank line.
        if(!CommonFunction.checkString(taskDto.getDueDate(), "").equalsIgnoreCase(""))
        {
            holder.txtduedate.setText(CommonFunction.get_dateMMDDYYYYAMPM(taskDto.getDueDate()));
            holder.txtduedate.setVisibility(View.VISIBLE);
        }else
        {

            holder.txtduedate.setText("");
            holder.txtduedate.setVisibility(View.GONE);
        }

        // The bullet and the contact name are shown or hidden together.
        if(!CommonFunction.checkString(taskDto.getCrmContactName(), "").equalsIgnoreCase(""))
        {
            holder.txtcontactname.setText(taskDto.getCrmContactName());
            holder.bullet_contactname.setVisibility(View.VISIBLE);
            holder.txtcontactname.setVisibility(View.VISIBLE);
        }else
        {
            holder.txtcontactname.setVisibility(View.GONE);
            holder.bullet_contactname.setVisibility(View.GONE);
        }

        // The company name view itself stays visible: only its bullet is hidden and its text
        // cleared.
        if(!CommonFunction.checkString(taskDto.getCrmCompanyName(), "").equalsIgnoreCase(""))
        {
            holder.txtCompanyName.setText(taskDto.getCrmCompanyName());
            holder.bullet_companyname.setVisibility(View.VISIBLE);
        }else
        {
            holder.txtCompanyName.setText("");
            holder.bullet_companyname.setVisibility(View.GONE);
        }

        holder.txtAssignedBy.setText(taskDto.getAssignedByStr());

        // The header label depends on the current sort mode. For example, with SORT_BY_PRIORITY a
        // separator row shows its priority string, and with SORT_BY_TASK_TYPE it shows the type
        // name looked up above.
        if (CRM_TaskMainActivity.SORT_CHECKED_ITEM_POS == CRM_TaskMainActivity.SORT_BY_DATE) {
            if (CommonFunction.haveInternet(mcontext)) {
                holder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday1(taskDto.getDueDate()));
            } else {
                holder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday1(taskDto.getDueDate()));
            }
        } else if (CRM_TaskMainActivity.SORT_CHECKED_ITEM_POS == CRM_TaskMainActivity.SORT_BY_PRIORITY) {
            holder.headerdate.setText(taskDto.getPriorityStr());
        } else if (CRM_TaskMainActivity.SORT_CHECKED_ITEM_POS == CRM_TaskMainActivity.SORT_BY_ALPHABETIC) {
            holder.headerdate.setText(taskDto.getAlphabet_Header());
        }
        else if (CRM_TaskMainActivity.SORT_CHECKED_ITEM_POS == CRM_TaskMainActivity.SORT_BY_TASK_TYPE) {
            holder.headerdate.setText(taskTypeName);
        }
        else if (CRM_TaskMainActivity.SORT_CHECKED_ITEM_POS == CRM_TaskMainActivity.SORT_BY_STATUS) {
            holder.headerdate.setText(taskDto.getStatus());
        }

        // A separator row shows only its header and hides the task card; a task row does the
        // opposite, so one layout serves both.
        if (taskDto.isAddSeperator()) {
            holder.headerdate.setVisibility(View.VISIBLE);
            holder.taskcardview_lout.setVisibility(View.GONE);
        } else {
            holder.headerdate.setVisibility(View.GONE);
            holder.taskcardview_lout.setVisibility(View.VISIBLE);
        }

        // Guard the checkbox update so the listener still attached from an earlier bind does not
        // report this change as a user action.
        onBind=true;

        // A status of "Open" or empty means not done; any other status, such as "Done", ticks the
        // box.
        if (taskDto.getStatus().equalsIgnoreCase("Open") || taskDto.getStatus().equalsIgnoreCase("")) {
            holder.Mark_As_Done_chx.setChecked(false);
        } else {
            holder.Mark_As_Done_chx.setChecked(true);

        }

        onBind=false;
        // Overdue is judged against the current date-time at bind time, so a row's tint changes
        // only when the row is rebound.
        boolean isDueDateOverDue= CommonFunction.isDueDateBeforeCurrentDate(taskDto.getDueDate(),CommonFunction.getCurrentDateTime());

        // Done takes precedence over overdue. An overdue row is tinted only when its status is
        // "Open" (ignoring case), so a past due date with an empty status keeps the plain white
        // background.
        if (taskDto.getStatus().equalsIgnoreCase("Done")) {
            holder.taskBackgroundLayout.setBackgroundColor(Color.parseColor("#CEE8C3"));
        }else  if (isDueDateOverDue&& taskDto.getStatus().equalsIgnoreCase("Open")) {
            holder.taskBackgroundLayout.setBackgroundColor(Color.parseColor("#EFDFDE"));
        } else {
            holder.taskBackgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        String str_taskPriority = CommonFunction.checkString(taskDto.getPriorityStr(),"");


        // The icon follows the task type's IconName. Empty, "Default" or "Task" use the generic
        // task icon, and a name outside this list leaves whatever image the holder already shows.
        if(iconName.equalsIgnoreCase("" ) || iconName.equalsIgnoreCase("Default") || iconName.equalsIgnoreCase("Task")){
            holder.imgTaskType.setImageResource(R.drawable.crm_new_task_task);
        }else if(iconName.equalsIgnoreCase("Call")){
            holder.imgTaskType.setImageResource(R.drawable.crm_new_task_call);
        }
        else if(iconName.equalsIgnoreCase("Email")){
            holder.imgTaskType.setImageResource(R.drawable.crm_new_task_email);
        }
        else if(iconName.equalsIgnoreCase("Lunch")){
            holder.imgTaskType.setImageResource(R.drawable.crm_new_task_lunch);
        }
        else if(iconName.equalsIgnoreCase("Meeting")){
            holder.imgTaskType.setImageResource(R.drawable.crm_new_task_meeting);
        }
        else if(iconName.equalsIgnoreCase("Deadline")){
            holder.imgTaskType.setImageResource(R.drawable.crm_new_task_deadline);
        }




        Log.e("check ========", "===check==========" + holder.Mark_As_Done_chx.isChecked());
        Log.e("check ========", "===check==========" + taskDto.getStatus());
        // Each bind replaces the previous listener. It ignores changes made while onBind is true;
        // otherwise it sends "Done" when the box is checked and "Open" when it is unchecked.
        holder.Mark_As_Done_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("check ========", "===check==========" + isChecked +" pos "+position);
                Log.e("check ========", "===check==========" + taskDto.getStatus());
                if(!onBind) {
                    if (isChecked) {
                        // The id is read from taskListFiltered at toggle time, using the position
                        // captured at bind time, so it comes from whichever list is shown at that
                        // moment.
                        listener.onMarkAsDoneBtnClick(taskListFiltered.get(position).getLeadTaskId(), position, "Done");
                    } else {
                        listener.onMarkAsDoneBtnClick(taskListFiltered.get(position).getLeadTaskId(), position, "Open");
                    }
                }
            }
        });

        // A tap anywhere on the task layout opens that task through the listener, with the id
        // resolved the same way as for the checkbox.
        holder.taskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {listener.onViewTaskBtnClick(taskListFiltered.get(position).getLeadTaskId());
            }
        });
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView then reuses a holder
     * only for the same position, never moving a separator's holder to a task row.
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
     * contains the query, ignoring case, are kept in source order. Separator rows survive only if
     * their own name matches, so headers can drop out. For example, the query "pest" keeps "Pest
     * check" and "Repest" but drops "Spray".
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CRM_TaskDTO_Separator> resultList;
                if (charString.isEmpty()) {
                    resultList = taskList;
                } else {
                    List<CRM_TaskDTO_Separator> filteredList = new ArrayList<>();
                    for (CRM_TaskDTO_Separator row : taskList) {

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
                // Replaces the shown list and redraws every row. The full list is left untouched,
                // so a later empty query can bring it back.
                taskListFiltered = (ArrayList<CRM_TaskDTO_Separator>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each view of the row layout once per holder. The same holder type serves separator
     * and task rows, which differ only in which views are visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCompanyName, txtTaskName,txtduedate,headerdate,txtcontactname,txtAssignedBy,Urgency_Color;
        public LinearLayout taskLayout,taskBackgroundLayout;
        public CheckBox Mark_As_Done_chx;
        public CardView taskcardview_lout;
        ImageView imgTaskType;
        TextView bullet_companyname,bullet_contactname;
        public MyViewHolder(View view) {
            super(view);
            txtTaskName = (TextView) view.findViewById(R.id.txtTaskName);
            txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
            txtAssignedBy = (TextView) view.findViewById(R.id.txtAssignedBy);
            imgTaskType = (ImageView) view.findViewById(R.id.imgTaskType);
            taskLayout = (LinearLayout) view.findViewById(R.id.taskLayout);
            taskBackgroundLayout = (LinearLayout) view.findViewById(R.id.taskBackgroundLayout);
            headerdate = (TextView) view.findViewById(R.id.headerdate);
            taskcardview_lout = (CardView) view.findViewById(R.id.taskcardview_lout);
            Mark_As_Done_chx = (CheckBox) view.findViewById(R.id.Mark_As_Done_chx);
            txtduedate=view.findViewById(R.id.txtduedate);
            txtcontactname=view.findViewById(R.id.txtcontactname);
            bullet_companyname = view.findViewById(R.id.bullet_companyname);
            bullet_contactname=view.findViewById(R.id.bullet_contactname);
        }
    }
}
