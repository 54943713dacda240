/*
 * Backs a list of services chosen for a lead, one row per SelectedServiceDto, showing the service
 * name and urgency level. Whether a row offers Schedule, Reschedule or neither depends on a
 * preference flag read once in the constructor and on whether the service already has a field
 * sales person. Both buttons open Tab_ScheduleNowActivity with the customer details held in static
 * fields of Tab_CreateLeadActivity plus the row's dto. Edit hands the row's _id back to the
 * calling activity as a result and closes it, while Delete asks for confirmation, removes the
 * record through SelctedServiceControllerClass and then drops it from the in-memory list. The
 * Context passed in must be an Activity, because the edit handler casts it to one.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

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
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.dto.SelectedServiceDto;
import com.info.dreampestservices.leadNow.dto.ServiceDto;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_ScheduleNowActivity;
import com.info.dreampestservices.utills.PreferenceConnector;

import java.util.ArrayList;

public class Tab_SelectedServiceAdapter extends BaseAdapter {
	ArrayList<SelectedServiceDto> list;
	Context con;
	/**
	 * Copied from preferences in the constructor only, so a change to the stored setting takes
	 * effect when a new adapter is built.
	 */
	boolean ALLOWDIRECTLEADSCHEDULE = false;

	public Tab_SelectedServiceAdapter(ArrayList<SelectedServiceDto> arrayList,
			Context con) {
		this.list = arrayList;
		this.con = con;
		ALLOWDIRECTLEADSCHEDULE = PreferenceConnector.readBoolean(con,
				"ALLOWDIRECTLEADSCHEDULE", false);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a fresh row on every call without using convertView, so each row gets its own
	 * listeners bound to its position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v;
		v = LayoutInflater.from(con).inflate(
				R.layout.tab_sevice_holder_layout_new, null);
		final TextView serviceType, urgelevel;
		final ImageButton edit, delete;
		final Button schedule, reSchedule;

		serviceType = (TextView) v.findViewById(R.id.serviceType);
		urgelevel = (TextView) v.findViewById(R.id.levelOfUrge);
		edit = (ImageButton) v.findViewById(R.id.btnUpdate);
		delete = (ImageButton) v.findViewById(R.id.btnDelete);
		schedule = (Button) v.findViewById(R.id.btnSchedule);
		reSchedule = (Button) v.findViewById(R.id.btnReSchedule);
		final SelectedServiceDto dto = list.get(position);
		final ServiceDto serviceDto = new ServiceDto();

		// Appending an empty string turns a null name into the text "null" instead of throwing.
		serviceType.setText(dto.getServiceName() + "");
		if (ALLOWDIRECTLEADSCHEDULE) {
			// Calls equals on the returned value, so getFieldSalesPerson() must not be null when
			// direct scheduling is enabled; an empty value shows Schedule, any other value shows
			// Reschedule.
			if (dto.getFieldSalesPerson().equals("")) {
				schedule.setVisibility(View.VISIBLE);
				reSchedule.setVisibility(View.GONE);
			} else {
				schedule.setVisibility(View.GONE);
				reSchedule.setVisibility(View.VISIBLE);
			}
		} else {
			// With the preference off, neither scheduling button is shown regardless of the dto.
			schedule.setVisibility(View.GONE);
			reSchedule.setVisibility(View.GONE);
		}
		schedule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent scheduleNow = new Intent(con,
						Tab_ScheduleNowActivity.class);

				// These values are read from Tab_CreateLeadActivity's static fields at click time,
				// so they reflect whatever lead that screen holds when the button is pressed.
				scheduleNow.putExtra("accNo", Tab_CreateLeadActivity.accNo);
				scheduleNow.putExtra("fname", Tab_CreateLeadActivity.fname);
				scheduleNow.putExtra("lname", Tab_CreateLeadActivity.lname);
				scheduleNow.putExtra("companyName",
						Tab_CreateLeadActivity.companyName);
				scheduleNow.putExtra("SelectedServiceDto", dto);
				scheduleNow.putExtra("MobileAccountNo",
						Tab_CreateLeadActivity.MobileAccountNo);

				con.startActivity(scheduleNow);
			}
		});
		reSchedule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the same activity with the same extras as Schedule; only which button is
				// visible distinguishes the two cases.
				Intent createLead2 = new Intent(con,
						Tab_ScheduleNowActivity.class);

				createLead2.putExtra("accNo", Tab_CreateLeadActivity.accNo);
				createLead2.putExtra("fname", Tab_CreateLeadActivity.fname);
				createLead2.putExtra("lname", Tab_CreateLeadActivity.lname);
				createLead2.putExtra("companyName",
						Tab_CreateLeadActivity.companyName);
				createLead2.putExtra("SelectedServiceDto", dto);
				createLead2.putExtra("MobileAccountNo",
						Tab_CreateLeadActivity.MobileAccountNo);

				con.startActivity(createLead2);
			}
		});

		serviceDto.setLead_Service_Name(dto.getServiceName() + "");
		urgelevel.setText(dto.getUrgency() + "");

		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final SelectedServiceDto custDto = list.get(position);
				Intent i = new Intent(con, Tab_CreateLeadActivity.class);
				// The id travels as a string extra, and status "update" tells the receiver to edit
				// rather than create.
				i.putExtra("_id", custDto.get_id() + "");
				i.putExtra("status", "update");
				((Activity) con).setResult(-1, i);
				((Activity) con).finish();
			}
		});

		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(con)
						.setTitle("Delete Service..")
						.setMessage(
								"Are you sure you want to delete the selected service?")
						.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										final SelectedServiceDto dto = list
												.get(position);
										// The stored record is deleted by its id before the row
										// leaves the list, so a failure in deleteRecordMethod
										// leaves the list unchanged.
										SelctedServiceControllerClass controllerClass = new SelctedServiceControllerClass(
												con);
										controllerClass.deleteRecordMethod(String
												.valueOf(dto.get_id()));
										// Removing by index shifts every later row up by one;
										// notifyDataSetChanged rebuilds the rows so their captured
										// positions match the new indices.
										list.remove(position);
										notifyDataSetChanged();
									}
								})
						.setNegativeButton(android.R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// do nothing
									}
								}).show();
			}
		});

		return v;
	}

}
