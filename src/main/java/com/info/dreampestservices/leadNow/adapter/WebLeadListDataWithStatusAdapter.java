/*
 * Supplies the rows of a list of web leads. Each position gets a row from the
 * weblead_list_data_adapter layout, filled with the lead name, status, company, customer full name
 * and assigned-to name of the DTO at that index. setFilter replaces the whole backing list with a
 * copy of the given one and asks the list view to redraw.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class WebLeadListDataWithStatusAdapter extends BaseAdapter{

	private List<WebLeadAllDetailDTO> objects;
	private Context context;
	private LayoutInflater layoutInflater;
	CommonFunction commanFunction;
	
	/**
	 * Keeps the caller's list itself rather than a copy, so any later change the caller makes to
	 * that list shows through this adapter.
	 */
	public WebLeadListDataWithStatusAdapter(Context context, ArrayList<WebLeadAllDetailDTO> objects, LayoutInflater layoutInflater) {
		this.context = context;
		this.layoutInflater = layoutInflater;
		this.objects = new ArrayList<WebLeadAllDetailDTO>();
		this.objects = objects;
	}
	 
	public int getCount() {
		return objects.size();
	}

	public WebLeadAllDetailDTO getItem(int position) {
		return objects.get(position);
	}

	/**
	 * The row id is just the position, so ids change whenever setFilter reorders or shrinks the
	 * list.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A recycled row is reused as is, and a new row is inflated only when none is passed in.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.weblead_list_data_adapter, null);
		}
		// The child views are looked up again on every call, including for reused rows. The holder
		// set as the tag is not read back in this method.
		holder.txtLeadName = (TextView) convertView.findViewById(R.id.txtLeadName);
		holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
		holder.Customer = (TextView) convertView.findViewById(R.id.Customer);
		holder.Company = (TextView) convertView.findViewById(R.id.Company);
		holder.AssignedTo = (TextView) convertView.findViewById(R.id.AssignedTo);
		convertView.setTag(holder);
		holder.txtLeadName.setText(objects.get(position).getLeadName());
		holder.txtStatus.setText(objects.get(position).getStatusName());
		holder.Company.setText(objects.get(position).getCompanyName());
		// Each name part goes through CommonFunction.checkString with an empty default and the
		// parts are joined by single spaces. If the middle part comes back empty, first "Ann" and
		// last "Lee" give "Ann  Lee" with two spaces.
		holder.Customer.setText(CommonFunction.checkString(objects.get(position).getFirstName(), "")+" "+CommonFunction.checkString(objects.get(position).getMiddleName(), "")+" "+CommonFunction.checkString(objects.get(position).getLastName(), ""));
		holder.AssignedTo.setText(objects.get(position).getAssignedToName());
		return convertView;
	}

	/**
	 * Copies objects1 into a fresh list, so later edits to objects1 don't affect the rows. A null
	 * argument makes addAll throw.
	 */
	public void setFilter(List<WebLeadAllDetailDTO> objects1) {
		objects = new ArrayList<WebLeadAllDetailDTO>();
		objects.addAll(objects1);
		notifyDataSetChanged();
	}
	
	@SuppressWarnings("unused")
	private void initializeViews(LeadAllDetailDTOC object, ViewHolder holder) {
	}

	protected class ViewHolder {
		 private TextView txtLeadName, txtStatus, Customer,Company,AssignedTo;
	}
}
