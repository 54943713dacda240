/*
 * Produces one row per entry in the task list and shades the rows alternately, with odd positions
 * white and even positions light grey.
 */
package com.info.dreampestservices.leadNow.adapter;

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

public class ManageTaskListAdapter extends BaseAdapter{
	ArrayList<TaskDto> taskList;
	Activity context;
	TaskDto taskDTO;
	LayoutInflater inflater;
	Spinner spnserviceBranch;

	public ManageTaskListAdapter(ArrayList<TaskDto> taskList,Activity context,TaskDto taskDTO) {
	this.taskList = taskList;
	this.context = context;
	this.taskDTO = taskDTO;
		
		
	}
	@Override
	public int getCount() {
	
		// The row count comes only from the task list passed to the constructor.
		return taskList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		inflater = LayoutInflater.from(context);
		// A new row is inflated on every call and convertView is not reused, so no earlier
		// background carries over to this row.
		View rowView = inflater.inflate(R.layout.task_list_item, null);
		
		// Example: position 0 gives 0%2 == 0 and is light grey, position 1 is white, position 2 is
		// light grey again, and so on.
		if(position%2==1)
		{
			rowView.setBackgroundColor(Color.WHITE);
		}
		else
		{
			rowView.setBackgroundColor(Color.LTGRAY);
		}
		
		
		return rowView;
	}

	
	


	
	
	
}
