/*
 * Shows a task's child activities as simple rows of agenda text, user name and formatted created
 * date. getView inflates adapter_activityoftask only when no view is recycled, looks up the three
 * text views and fills them from objects at that position. The user name is read once from shared
 * preferences in the constructor, so it is the same on every row.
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
import com.info.dreampestservices.leadNow.dto.TaskChieldActivityDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;

public class Tab_ActivityofTaskAdapter extends BaseAdapter {
    private ArrayList<TaskChieldActivityDTO> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private BtnClickListener mClickListener = null;
    private Context context;
    DpsFunctionFlow dpsFunctionFlow;
    private String UserName;


    /**
     * objects is the caller's list itself, so changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    public Tab_ActivityofTaskAdapter(Activity context, ArrayList<TaskChieldActivityDTO> objects, BtnClickListener onClickListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        mClickListener = onClickListener;
        // Read once here under the "EmployeeName" key; a later change to that preference is not
        // seen by this adapter.
        UserName = SharedPreferencesUtility.getStringPreferences(context, "EmployeeName");
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public TaskChieldActivityDTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_activityoftask, null);
        }

        holder.textActivity = (TextView) convertView.findViewById(R.id.textActivity);
        holder.textUser = (TextView) convertView.findViewById(R.id.textUser);
        holder.date = (TextView) convertView.findViewById(R.id.textDate);

        convertView.setTag(holder);

        holder.textActivity.setText(objects.get(position).getAgenda());
        holder.textUser.setText(UserName);
        // The raw created date is reformatted by get_dateMMDDYYYYAMPM_Dash before it is shown.
        holder.date.setText(CommonFunction.get_dateMMDDYYYYAMPM_Dash(objects.get(position).getCreatedDate()));
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(TaskChieldActivityDTO object, ViewHolder holder) {
    }

    public interface BtnClickListener {
        void onCommentBtnClick(String activity_id);
    }

    /**
     * Holds the row's three text views; getView fills a fresh instance on each call.
     */
    protected class ViewHolder {
        private TextView textActivity;
        private TextView textUser;
        private TextView date;
    }
}
