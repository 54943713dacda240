/*
 * Binds at most three CRM tasks into cards for an opportunity screen. Each card shows the task
 * name, the company, a shortened due date and a done checkbox, plus a background set by status and
 * a colour strip set by priority. The host supplies the task list and a BtnClickListener. Checkbox
 * toggles and card taps go back through that listener with the task's LeadTaskId; the list is not
 * changed here, so the host must update taskList and notify the adapter before a new status shows.
 * The onBind flag is state shared between onBindViewHolder and every row's checkbox listener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.List;

public class CRM_Tasktems_OpportunityAdapter extends RecyclerView.Adapter<CRM_Tasktems_OpportunityAdapter.MyViewHolder> {
    private Context mcontext;
    private List<CRM_TaskDTO_Old> taskList;
    private BtnClickListener listener;


    String startdate_for_filter = "";
    String enddate_for_filter = "";
    String sortByAlphabetic_for_filter = "";
    String priority_for_filter = "";
    String employeeId_for_filter = "";
    String Overdue_for_filter = "";

    public CRM_Tasktems_OpportunityAdapter(Context context, List<CRM_TaskDTO_Old> taskList, BtnClickListener listener) {
        mcontext = context;
        this.listener = listener;
        this.taskList = taskList;
        // Stable ids are on, and getItemId returns the position, so each row's id is its current
        // index in the list.
        setHasStableIds(true);

        // The saved task filter values are read from shared preferences once, here. An existing
        // adapter does not see later changes to those preferences.
        startdate_for_filter = SharedPreferencesUtility.getStringPreferences(context,"Filtered_Startdate_Task");
        enddate_for_filter = SharedPreferencesUtility.getStringPreferences(context,"Filtered_Enddate_Task");
        priority_for_filter = SharedPreferencesUtility.getStringPreferences(context,"Filtered_Priority_Task");
        sortByAlphabetic_for_filter = SharedPreferencesUtility.getStringPreferences(context,"Filtered_SortByAlphabetic_Task");
        employeeId_for_filter = SharedPreferencesUtility.getStringPreferences(context,"Filtered_EmployeeId_Task");
        Overdue_for_filter = SharedPreferencesUtility.getStringPreferences(context,"Filtered_Overdue_Task");
    }

    @Override
    public CRM_Tasktems_OpportunityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crm_task_main_view_opportunity,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CRM_Tasktems_OpportunityAdapter.MyViewHolder holder, final int position) {


        // position is the index at bind time. The listeners below capture it and read taskList at
        // that index when they fire.
        final CRM_TaskDTO_Old task = taskList.get(position);
        holder.txtTaskName.setText(task.getTaskName());


        // When checkString yields an empty string, the card shows NA instead of the company name.
        String CompanyNam = CommonFunction.checkString(task.getCompanyName(),"");
        if(!CompanyNam.equalsIgnoreCase("")){
            holder.txtCompanyName.setText(task.getCompanyName());
        }else{
            holder.txtCompanyName.setText("NA");
        }

        // Only the first three space-separated parts of the converted due date are shown. The
        // converted string must therefore contain at least two spaces, or reading splited[2]
        // throws ArrayIndexOutOfBoundsException.
        String duedate = DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(task.getDueDate());
        String[] splited = duedate.split(" ");
        holder.txtAssignedBy.setText(splited[0]+" "+splited[1]+" "+splited[2]);


        // Suppress the checked-change callback while the row state is being restored
        onBind= true;
        // A status of Open or empty, in any case, leaves the box unchecked. Every other status
        // checks it, Done included. getStatus must not return null here.
        if (task.getStatus().equalsIgnoreCase("Open") || task.getStatus().equalsIgnoreCase("")){
            holder.Mark_As_Done_chx.setChecked(false);
        }
        else {
            holder.Mark_As_Done_chx.setChecked(true);
        }
        onBind =false;





        // chktimedatelatest only matters for Open tasks. Done takes priority over overdue. Any
        // other status, including an empty one, gets the plain background even when its due date
        // has passed.
        boolean chktimedatelatest =  CommonFunction.isDueDateBeforeCurrentDate(task.getDueDate(),
                CommonFunction.getCurrentDateTime());
        if(task.getStatus().equalsIgnoreCase("Done")){
            holder.taskBackgroundLayout.setBackgroundColor(Color.parseColor("#CEE8C3"));
        }else if(chktimedatelatest && task.getStatus().equalsIgnoreCase("Open")){
            holder.taskBackgroundLayout.setBackgroundColor(Color.parseColor("#EFDFDE"));
        }else{
            holder.taskBackgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }



        // Matching is case-insensitive against High, Low and Medium. Anything else, including a
        // null priority mapped to "", uses priority_non. Each of these string resources must be a
        // colour that Color.parseColor accepts.
        String Priorty_Color = CommonFunction.checkString(task.getPriorityStr(),"");

        if(Priorty_Color.equalsIgnoreCase("High")){
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_high)));
        }else if (Priorty_Color.equalsIgnoreCase("Low")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_low)));
        }
        else if(Priorty_Color.equalsIgnoreCase("Medium")){
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_medium)));
        }else{
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_non)));
        }






        Log.e("check ========","===check=========="+holder.Mark_As_Done_chx.isChecked());
        Log.e("check ========","===check=========="+task.getStatus());

        // This listener replaces the one left on the holder by its previous bind. It reports Done
        // when the box is checked and Open when it is unchecked, passing the LeadTaskId at the
        // captured position. The task's status itself is not changed here.
        holder.Mark_As_Done_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                Log.e("check ========","===check=========="+b +" pos "+position);
                Log.e("check ========","===check=========="+task.getStatus());


                if (!onBind) {

                    if (b){
                        listener.onMarkAsDoneBtnClick(taskList.get(position).getLeadTaskId(), position,"Done");
                    }else {
                        listener.onMarkAsDoneBtnClick(taskList.get(position).getLeadTaskId(), position,"Open");

                    }
                }
            }
        });



        // A tap anywhere on taskLayout asks the host to open the task at the captured position.
        holder.taskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewTaskBtnClick(taskList.get(position).getLeadTaskId());
            }
        });


    }


    /**
     * Shared by all rows and true only while onBindViewHolder sets the checkbox on the main
     * thread. A recycled holder's old listener fires during that setChecked, sees true and stays
     * silent.
     */
    private boolean onBind;

    @Override
    public int getItemCount() {

        // At most three rows are shown. A list of 5 tasks yields 3, a list of 2 yields 2 and an
        // empty list yields 0.
        if(taskList.size()>3){
            return 3;
        }
        else return taskList.size();



    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. A holder is then reused only
        // for the same position, and onCreateViewHolder runs once per position shown.
        return position;
    }


    /**
     * Looks up each view once per inflated card. The casts require the layout's ids to have these
     * view types.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  txtTaskName, txtCompanyName, txtAssignedBy, headerdate, Urgency_Color;
        public LinearLayout  taskLayout, taskBackgroundLayout;
        public CheckBox Mark_As_Done_chx;
        ImageView imgEditArea;
        public CardView taskcardview_lout;

        public MyViewHolder(View view) {
            super(view);
            txtTaskName = (TextView) view.findViewById(R.id.txtTaskName);
            txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
            txtAssignedBy = (TextView) view.findViewById(R.id.txtAssignedBy);
            imgEditArea = (ImageView) view.findViewById(R.id.imgEditArea);

            taskLayout = (LinearLayout) view.findViewById(R.id.taskLayout);
            taskBackgroundLayout = (LinearLayout) view.findViewById(R.id.taskBackgroundLayout);
            Urgency_Color = (TextView) view.findViewById(R.id.Urgency_Color);

            headerdate = (TextView) view.findViewById(R.id.headerdate);

            taskcardview_lout  = (CardView) view.findViewById(R.id.taskcardview_lout);
            Mark_As_Done_chx = (CheckBox) view.findViewById(R.id.Mark_As_Done_chx);

        }
    }

    /**
     * The adapter calls onMarkAsDoneBtnClick, with a status of Done or Open, and
     * onViewTaskBtnClick.
     */
    public interface BtnClickListener {

        void onMarkAsDoneBtnClick(String taskId, int position, String status);

        void onViewTaskBtnClick(String taskId);

        void onDeleteBtnClick(String taskId);
    }
}
