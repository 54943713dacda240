/*
 * Shows each dashboard task as one line in tab_dashboard_task_list_adapter, joining the task name,
 * the name of whoever assigned it and its due date. The due date is formatted by the static
 * DpsFunctionFlow.getDateFormatConvert_withday1. The list passed to the constructor is kept by
 * reference.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.Tab_DashboardTaskDto;

import java.util.ArrayList;

public class Tab_DashboardTasktemsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<Tab_DashboardTaskDto> objects = new ArrayList<Tab_DashboardTaskDto>();
	DpsFunctionFlow dpsFunctionFlow;

	public Tab_DashboardTasktemsAdapter(Activity context,
                                        ArrayList<Tab_DashboardTaskDto> objects) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.objects = objects;
		dpsFunctionFlow=new DpsFunctionFlow(this.context);
	}

	@Override
	public int getCount() { return objects.size(); }
	@Override
	public Tab_DashboardTaskDto getItem(int position) { return objects.get(position); }
	@Override
	public long getItemId(int position) { return position; }
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh holder is used on each call and is not stored as the view's tag, so the text
		// view is looked up for every row drawn.
		final ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.tab_dashboard_task_list_adapter, null);
		}

		// Logs each row's task name at error level every time the row is drawn.
		Log.e("---", "--->" + objects.get(position).getTaskName());

		holder.txtTaskName = (TextView) convertView.findViewById(R.id.txtTaskName);
		// Example: task "Inspect" assigned by "Manager" becomes "Inspect | Assigned By Manager |
		// <formatted due date>". String concatenation writes any null part as the text "null".
		String data=objects.get(position).getTaskName();
		data=data+" | Assigned By "+ objects.get(position).getAssignedByStr();
		data=data+" | "+DpsFunctionFlow.getDateFormatConvert_withday1(objects.get(position).getDueDate());
		holder.txtTaskName.setText(data);

		return convertView;
	}

	protected class ViewHolder {
		private TextView txtTaskName;
	}
}
