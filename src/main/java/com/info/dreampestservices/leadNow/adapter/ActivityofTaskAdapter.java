/*
 * Binds a task's child activities into simple rows showing the agenda, the creation date formatted
 * by get_dateMMDDYYYYAMPM_Dash, and a user name. The name is the EmployeeName value from shared
 * preferences, read once at construction, and the same name is shown on every row whatever the
 * item. The caller's list is used directly as the rows, and ids are plain positions.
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
import com.info.dreampestservices.leadNow.dto.TaskChieldActivityDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;

public class ActivityofTaskAdapter extends BaseAdapter {
    private ArrayList<TaskChieldActivityDTO> objects = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    DpsFunctionFlow dpsFunctionFlow;
    private BtnClickListener mClickListener = null;
    /**
     * Read once in the constructor, so a later change to the stored name appears only in adapters
     * built after it.
     */
    private String UserName;

    public ActivityofTaskAdapter(Activity context, ArrayList<TaskChieldActivityDTO> objects, BtnClickListener clickListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        this.mClickListener = clickListener;
        UserName = SharedPreferencesUtility.getStringPreferences(context, "EmployeeName");
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public TaskChieldActivityDTO getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The holder is rebuilt on every call, so the three views are looked up again even when a
        // recycled row is passed in.
        final ViewHolder mholder = new ViewHolder();

        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_activityoftask, null);
        }

        mholder.textActivity = (TextView) view.findViewById(R.id.textActivity);
        mholder.textUser = (TextView) view.findViewById(R.id.textUser);
        mholder.date = (TextView) view.findViewById(R.id.textDate);

        view.setTag(mholder);

        mholder.textActivity.setText(objects.get(i).getAgenda());
        mholder.textUser.setText(UserName);
        // The shown date is CreatedDate run through the shared formatter.
        mholder.date.setText(CommonFunction.get_dateMMDDYYYYAMPM_Dash(objects.get(i).getCreatedDate()));
        initializeViews(getItem(i), (ViewHolder) view.getTag());

        return view;
    }


    private void initializeViews(TaskChieldActivityDTO object, ViewHolder holder) {
    }

    protected class ViewHolder {
        private TextView textActivity, textUser, date;

    }

    public interface BtnClickListener {
        void onCommentBtnClick(String activityId);
    }

}
