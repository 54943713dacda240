/*
 * Lists the child tasks of an activity, one row per ActivityChieldTaskDTO with the task name, the
 * assignee's employee name and the due date. The assignee id is turned into a name by
 * DpsFunctionFlow.getEmployeeById and the date is formatted by CommonFunction.getdateMMDDYYYY
 * during every bind. Recycled row views are reused, but their child views are looked up again on
 * each call. The click listener passed in is kept in a field for later comment callbacks.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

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

public class Tab_TaskofActivityAdapter extends BaseAdapter {

    DpsFunctionFlow dpsFunctionFlow;
    private LayoutInflater layoutInflater;
    private ArrayList<ActivityChieldTaskDTO> objects = new ArrayList<ActivityChieldTaskDTO>();
    private Context context;
    private BtnClickListener mClickListener = null;

    // Constructor
    public Tab_TaskofActivityAdapter(Activity context, ArrayList<ActivityChieldTaskDTO> objects, BtnClickListener clickListener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        this.mClickListener = clickListener;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ActivityChieldTaskDTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is created on every call even when convertView is recycled, so the
        // findViewById lookups below run for each bound row.
        final ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.adapter_taskofactivity, null);
        }
        holder.Task = (TextView) convertView.findViewById(R.id.textTask);
        holder.Assignedto = (TextView) convertView.findViewById(R.id.textAssignedto);
        holder.Duedate = (TextView) convertView.findViewById(R.id.textDueDate);
        
        convertView.setTag(holder);
        
        holder.Task.setText(objects.get(position).getTaskName());
        // Performs a lookup per bound row, so scrolling repeats the lookup each time a row comes
        // back on screen.
        holder.Assignedto.setText(dpsFunctionFlow.getEmployeeById(objects.get(position).getAssignedTo()));
        holder.Duedate.setText(CommonFunction.getdateMMDDYYYY(objects.get(position).getDueDate()));

        // The holder read back from the tag is the same object created above.
        initializeViews(this.getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    private void initializeViews(ActivityChieldTaskDTO object, final ViewHolder holder) {

    }

    protected class ViewHolder {
        private TextView Task, Assignedto, Duedate;
    }

    /**
     * Callback for a comment button, passing the comment text to the host.
     */
    public interface BtnClickListener {
        public abstract void onCommentBtnClick(String comment);
    }
}
