/*
 * Binds a list of ActivityChieldTaskDTO tasks to list rows. Each row shows the task name, the
 * employee name that DpsFunctionFlow finds for the task's assignedTo id, and the due date
 * formatted by CommonFunction. The adapter keeps the caller's list by reference, so getCount and
 * getView always read the list's current contents.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.ActivityChieldTaskDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class TaskofActivityAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    DpsFunctionFlow dpsFunctionFlow;
    private ArrayList<ActivityChieldTaskDTO> objects = new ArrayList<ActivityChieldTaskDTO>();
    public interface BtnClickListener {
        void onCommentBtnClick(String id);
    }
    private BtnClickListener mClickListener = null;
    public TaskofActivityAdapter(Activity context, ArrayList<ActivityChieldTaskDTO> objects, BtnClickListener clickListener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        // Built once per adapter from the activity and reused for every row's employee-name
        // lookup, so getView does not create a DpsFunctionFlow per row.
        dpsFunctionFlow=new DpsFunctionFlow(context);
        this.mClickListener=clickListener;
    }

    @Override
    public int getCount() {
        // The row count follows the shared list, so items the caller adds or removes change the
        // count on the next layout pass.
        return objects.size();
    }

    @Override
    public ActivityChieldTaskDTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, and the three views are looked up again even when
        // convertView is recycled; the tag is overwritten each time.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_taskofactivity, null);
        }
        holder.Task = (TextView) convertView.findViewById(R.id.textTask);
        holder.Assignedto = (TextView) convertView.findViewById(R.id.textAssignedto);
        holder.Duedate = (TextView) convertView.findViewById(R.id.textDueDate);
        convertView.setTag(holder);
        holder.Task.setText(objects.get(position).getTaskName());
        // The stored value is an employee id, and it is turned into the displayed name here for
        // each row on each bind.
        holder.Assignedto.setText(dpsFunctionFlow.getEmployeeById(objects.get(position).getAssignedTo()));
        // The raw due date is not shown directly; it is reformatted through
        // CommonFunction.getdateMMDDYYYY.
        holder.Duedate.setText(CommonFunction.getdateMMDDYYYY(objects.get(position).getDueDate()));
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final ActivityChieldTaskDTO object, ViewHolder holder) {

    }

    protected class ViewHolder {
        private TextView Task, Assignedto, Duedate;
    }

}
