/*
 * Lists the services chosen for a lead, one row per SelectedServiceDto, showing the service name
 * and urgency with buttons to schedule, reschedule, update or delete. The scheduling buttons
 * appear only when the ALLOWDIRECTLEADSCHEDULE preference is true; then an empty field sales
 * person shows Schedule and any other value shows Reschedule. Both buttons open
 * ScheduleNowActivity with customer fields from static members of Tab_CreateLeadActivity and the
 * service itself. Update hands the service id back to the calling activity and finishes it. Delete
 * asks for confirmation, removes the record through SelctedServiceControllerClass and then removes
 * it from the list.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.leadNow.Activity.ScheduleNowActivity;
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.dto.SelectedServiceDto;
import com.info.dreampestservices.leadNow.dto.ServiceDto;
import com.info.dreampestservices.utills.PreferenceConnector;

import java.util.ArrayList;

public class SelectedServiceAdapter extends BaseAdapter{

	ArrayList<SelectedServiceDto> list;
	Context con;

	/**
	 * Read once in the constructor, so a later change to the preference does not reach an adapter
	 * that already exists.
	 */
	boolean ALLOWDIRECTLEADSCHEDULE=false;
	
	public SelectedServiceAdapter(ArrayList<SelectedServiceDto> list,Context con) 
	{
		this.list = list;
		this.con = con;
		ALLOWDIRECTLEADSCHEDULE= PreferenceConnector.readBoolean(con, "ALLOWDIRECTLEADSCHEDULE", false);
	}
	@Override
	public int getCount() {
	
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call, so the visibilities and listeners set below always
		// start from the layout defaults.
		View rowView = LayoutInflater.from(con).inflate(R.layout.sevice_holder_layout_new, null);
		final TextView serviceType = (TextView)rowView.findViewById(R.id.serviceType);
		TextView levelOfUrge = (TextView)rowView.findViewById(R.id.levelOfUrge);
		ImageButton update = (ImageButton)rowView.findViewById(R.id.btnUpdate);
		ImageButton delete = (ImageButton)rowView.findViewById(R.id.btnDelete);
		Button scheduleLead = (Button)rowView.findViewById(R.id.btnSchedule);
		Button reSchedule = (Button)rowView.findViewById(R.id.btnReSchedule);

		final SelectedServiceDto dto =  list.get(position);
		
		// Concatenating with "" turns a null name into the text "null" instead of throwing.
		serviceType.setText(""+dto.getServiceName());

		if(ALLOWDIRECTLEADSCHEDULE)
		{
			// getFieldSalesPerson must not return null here, because equals is called on it.
			if(dto.getFieldSalesPerson().equals(""))
			{
				scheduleLead.setVisibility(View.VISIBLE);
				reSchedule.setVisibility(View.GONE);
			}
			else
			{
				scheduleLead.setVisibility(View.GONE);
				reSchedule.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			scheduleLead.setVisibility(View.GONE);
			reSchedule.setVisibility(View.GONE);
		}

		// Schedule and Reschedule send identical extras and differ only in which one is visible.
		// The customer fields are static members of Tab_CreateLeadActivity, so they carry whatever
		// was last assigned to them.
		scheduleLead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Intent detail = new Intent(con, ScheduleNowActivity.class);

				detail.putExtra("accNo", Tab_CreateLeadActivity.accNo);
				detail.putExtra("fname", Tab_CreateLeadActivity.fname);
				detail.putExtra("lname", Tab_CreateLeadActivity.lname);
				detail.putExtra("companyName", Tab_CreateLeadActivity.companyName);
				// Putting the dto as an extra requires SelectedServiceDto to be Serializable or
				// Parcelable.
				detail.putExtra("SelectedServiceDto", dto);
				detail.putExtra("MobileAccountNo", Tab_CreateLeadActivity.MobileAccountNo);
				con.startActivity(detail);

			}
		});

		reSchedule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent detail = new Intent(con, ScheduleNowActivity.class);

				detail.putExtra("accNo", Tab_CreateLeadActivity.accNo);
				detail.putExtra("fname", Tab_CreateLeadActivity.fname);
				detail.putExtra("lname", Tab_CreateLeadActivity.lname);
				detail.putExtra("companyName", Tab_CreateLeadActivity.companyName);
				detail.putExtra("SelectedServiceDto", dto);
				detail.putExtra("MobileAccountNo", Tab_CreateLeadActivity.MobileAccountNo);
				con.startActivity(detail);

				
			}
		});
		
		
		
		ServiceDto sDto = new ServiceDto();
		sDto.setLead_Service_Name(""+dto.getServiceName());
		
		levelOfUrge.setText(""+dto.getUrgency());
		
		
		update.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {

			// The service is read at click time by the position captured at bind time. The result
			// intent carries its id as a string plus status "update", and the casts require con to
			// be an Activity.
			SelectedServiceDto service = list.get(position);
		
			Intent detail = new Intent(con,  Tab_CreateLeadActivity.class);
			
			detail.putExtra("_id",""+service.get_id() );
			detail.putExtra("status","update" );
			
			((Activity)con).setResult(Activity.RESULT_OK, detail);

			((Activity)con).finish();
		
		}
	});
		delete.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0)
		{
				final AlertDialog.Builder deleteDialog = new AlertDialog.Builder(con);
				deleteDialog.setTitle("Delete Service..");
				deleteDialog.setMessage("Are you sure you want to delete the selected service?");
				deleteDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The item is read and its stored record deleted before it is removed from
						// the list. notifyDataSetChanged then redraws every row, so the positions
						// captured by the listeners match the shorter list again.
						SelectedServiceDto  deleteSelectedServiceDto = list.get(position);
						SelctedServiceControllerClass serviceControllerClass = new SelctedServiceControllerClass(con);
						// The numeric id is handed to deleteRecordMethod as a string.
						serviceControllerClass.deleteRecordMethod(String.valueOf(deleteSelectedServiceDto.get_id()));
						list.remove(position);
						notifyDataSetChanged();
					}
				}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// do nothing
					}
				}).show();

		}
	});
	
	return rowView;
	}

}
