/*
 * Supplies task rows to a list view, one per entry in the task list, with alternating background
 * colours. Each getView call inflates a new row from the task item layout and writes no task data
 * into it. The row count comes from the list passed to the constructor.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.TaskDto;

import java.util.ArrayList;

public class Tab_ManageTaskListAdapter extends BaseAdapter {
    /**
     * Only its size is read, by getCount. No member here reads its entries.
     */
    ArrayList<TaskDto> taskList;
    Activity context;
    Spinner spnserviceBranch;
    TaskDto taskDTO;
    LayoutInflater inflater;

    public Tab_ManageTaskListAdapter(ArrayList<TaskDto> taskList, Activity context, TaskDto taskDTO) {
        this.taskList = taskList;
        this.context = context;
        this.taskDTO = taskDTO;
    }



    public int getCount() {

        return taskList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, and convertView is not reused.
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tab_task_list_item, null);

        // alternate row colors
        if (position%2==1)
        {
            // Odd positions get white and even positions light gray: position 0 is gray, 1 is
            // white, 2 is gray.
            view.setBackgroundColor(Color.WHITE);
        }
        else
            view.setBackgroundColor(Color.LTGRAY);

        return view;
    }
}
