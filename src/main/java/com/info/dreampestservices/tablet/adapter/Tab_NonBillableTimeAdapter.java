/*
 * Displays a scrolling list that mixes date header strings with non-billable time entries, and
 * lets the user edit an entry and send the change to the server. Each entry row shows its slot
 * title, description, start and end times in AM/PM and the hours between them. Tapping a row
 * passes the entry to the listener. The edit button opens a dialog that is pre-filled from the
 * entry, checks the input against the other entries on the same date held in
 * Tab_NonBillableTimeList.nonBillableTimeJson, and posts the result. After a successful save, the
 * adapter replaces the item in listdata and calls the listener with nulls.
 */
package com.info.dreampestservices.tablet.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.HourConfigMasterDTO;
import com.info.dreampestservices.dto.NonBillableTimeDTO;
import com.info.dreampestservices.tablet.Activity.Tab_NonBillableTimeList;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_NonBillableTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final OnItemClickListener listener;
	/**
	 * Holds String items that render as date headers and NonBillableTimeDTO items that render as
	 * entry rows; getItemViewType picks the row type from the runtime class of each element.
	 */
	private ArrayList<Object> listdata;
	private Activity mcontext;
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * The employee id and company key are read from preferences once, in the constructor, so this
	 * adapter instance never sees later changes to them.
	 */
	private String strEmployeeId;
	private Gson gson;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_ITEM = 2;

	private String strCompanyKey;

	public Tab_NonBillableTimeAdapter(ArrayList<Object> listdata, OnItemClickListener listener, Activity context) {
		this.listdata = listdata;
		this.listener = listener;
		this.mcontext = context;
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		strEmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
		strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		gson = new Gson();
	}

	/**
	 * Called with the tapped entry and its view when a row is clicked, and with (null, null) after
	 * an edit is saved on the server, so the host can tell the two cases apart.
	 */
	public interface OnItemClickListener {
		void onItemClick(Object item, View v);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null for any view type other than the two constants, which is what getItemViewType
		// returns (-1) for an element that is neither a String nor a NonBillableTimeDTO.
		RecyclerView.ViewHolder viewHolder = null;
		View view;
		switch (viewType) {
		case TYPE_SEPARATOR:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_seperator, parent, false);
			viewHolder = new SeparatorViewHolder(view);
			break;
		case TYPE_ITEM:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_non_billablehours_item, parent, false);
			viewHolder = new ItemViewHolder(view);
			break;
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The casts below rely on getItemViewType having classified this position from the same
		// listdata element, so a header is always a String and an item is always a
		// NonBillableTimeDTO.
		int type = holder.getItemViewType();
		String date;
		NonBillableTimeDTO pojo;
		switch (type) {
		case TYPE_SEPARATOR:
			date = (String) listdata.get(position);
			((SeparatorViewHolder) holder).showDetails(date);
			break;
		case TYPE_ITEM:
			pojo = (NonBillableTimeDTO) listdata.get(position);
			((ItemViewHolder) holder).showDetails(pojo, position);
			break;
		}

	}

	@Override
	public int getItemCount() {
		return listdata.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The view type comes from the element's class rather than from a flag, so callers build
		// sections simply by inserting a date string before that date's entries.
		if (listdata.get(position) instanceof String) {
			return TYPE_SEPARATOR;
		} else if (listdata.get(position) instanceof NonBillableTimeDTO) {
			return TYPE_ITEM;
		} else
			return -1;
	}

	public class SeparatorViewHolder extends RecyclerView.ViewHolder {

		public TextView Datetxt;

		public SeparatorViewHolder(View itemView) {
			super(itemView);
			Datetxt = (TextView) itemView.findViewById(R.id.headerdate);
		}

		public void showDetails(String name) {
			Datetxt.setText(name);
		}

	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout rootlout;
		public TextView TimeSlotTitle, Tine_In_Out, JobDescription, SlotHours;
		public AppCompatImageButton EditBtn;

		public ItemViewHolder(View mView) {
			super(mView);

			TimeSlotTitle = (TextView) itemView.findViewById(R.id.TimeSlotTitle);
			Tine_In_Out = (TextView) itemView.findViewById(R.id.Tine_In_Out);
			JobDescription = (TextView) itemView.findViewById(R.id.JobDescription);
			SlotHours = (TextView) itemView.findViewById(R.id.SlotHours);
			EditBtn = (AppCompatImageButton) itemView.findViewById(R.id.EditBtn);
			rootlout = (LinearLayout) itemView.findViewById(R.id.rootlout);
		}

		/**
		 * Fills the row from the entry and wires both click handlers; position is only used to tag
		 * the edit button.
		 */
		public void showDetails(NonBillableTimeDTO nonBillableTimeDTO, final int position) {

			TimeSlotTitle.setText(nonBillableTimeDTO.getTimeSlotTitle() + " - ");
			JobDescription.setText(nonBillableTimeDTO.getDescription());
			Tine_In_Out.setText(CommonFunction.getTime_inAMPM(nonBillableTimeDTO.getFromDate()) + " - "
					+ CommonFunction.getTime_inAMPM(nonBillableTimeDTO.getToDate()));
			// The hours figure is computed from the entry's from and to date-times by
			// CommonFunction, with the " hrs" suffix added here.
			SlotHours.setText(
					CommonFunction.getTimeInHours(nonBillableTimeDTO.getFromDate(), nonBillableTimeDTO.getToDate()) + " hrs");

			// The listener receives the DTO captured when this row was bound.
			rootlout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onItemClick(nonBillableTimeDTO, view);
				}
			});
			// Entries whose supervisor status equals Approved, ignoring case, cannot be edited, so
			// their edit button is hidden while still taking up its space. Any other status,
			// including an empty one, shows the button.
			if (CommonFunction.checkString(nonBillableTimeDTO.getSupervisorStatus(), "").equalsIgnoreCase("Approved")) {
				EditBtn.setVisibility(View.INVISIBLE);
			} else {
				EditBtn.setVisibility(View.VISIBLE);
			}
			// The adapter position is stored in the tag and read back on click, so the handler
			// edits whatever listdata holds at that index when it is tapped.
			EditBtn.setTag(position);
			EditBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int pos = (int) view.getTag();
					NonBillableTimeDTO nonBillableTimeDTO = (NonBillableTimeDTO) listdata.get(pos);

					// Editing is only offered online because saving always posts to the server;
					// offline, the user gets an alert instead.
					if (CommonFunction.haveInternet(mcontext))
						addNonBillableDialog(nonBillableTimeDTO, pos);
					else
						CommonFunction.accountAlert("Please connect to internet", mcontext, "Update Non billable Time");
				}
			});
		}

	}

	/**
	 * Builds the edit dialog. Departments and time slots are kept in parallel lists whose index 0
	 * is a placeholder, so spinner positions map directly to DTO indexes. The Save handler
	 * validates, builds a new DTO and hands it to addNonBillableTimeonServer with the list
	 * position it will replace.
	 */
	private void addNonBillableDialog(final NonBillableTimeDTO nonBillableTimeDTO, final int position) {
		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_add_non_billable_time_dialog);

		final TextView title = dialog.findViewById(R.id.textView7);
		final EditText edtTxtToTime = dialog.findViewById(R.id.edtTxtToTime);
		final EditText edtTxtFromTime = dialog.findViewById(R.id.edtTxtFromTime);
		final EditText edtDescription = dialog.findViewById(R.id.edtDescription);
		final Spinner department_spn = dialog.findViewById(R.id.department_spn);
		final Spinner timeslot_spn = dialog.findViewById(R.id.timeslot_spn);
		final EditText edtTxtDate = dialog.findViewById(R.id.edtTxtDate);

		// The date row is made visible in this dialog so the entry's date can be changed.
		LinearLayout datelout = dialog.findViewById(R.id.datelout);

		datelout.setVisibility(View.VISIBLE);
		title.setText("Update Non Billable Time");

		// While a finger is on the description box, the parent is told not to intercept touches so
		// the multi-line text can scroll inside the dialog; the hold is released on ACTION_UP.
		// Returning false lets the EditText still handle the event itself.
		edtDescription.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View pView, MotionEvent pEvent) {

				if (pView.getId() == R.id.edtDescription) {
					pView.getParent().requestDisallowInterceptTouchEvent(true);
					if ((pEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
						pView.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				return false;
			}
		});

		edtTxtDate.setText(nonBillableTimeDTO.getDateOfNonBillableHours());
		edtTxtDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The picker writes the chosen date back into edtTxtDate; Save and validate later
				// split that text on "/" as month/day/year.
				CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, edtTxtDate);
			}
		});

		// The placeholder at index 0 keeps both lists aligned with the spinner positions; validate
		// rejects position 0 as "no department".
		final ArrayList<DepartmentMasterDTO> departmentDtoArrayList = new ArrayList<>();
		final ArrayList<String> departmentTitleArrayList = new ArrayList<>();
		departmentDtoArrayList.add(new DepartmentMasterDTO());
		departmentTitleArrayList.add("Select Department");

		String strBranch = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeBranchSysName");
		// Departments come from the local database, filtered by the employee's branch saved in
		// preferences.
		JSONArray deptJsonArr = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster",
				strBranch);
		ArrayList<DepartmentMasterDTO> exitingDeptList = new ArrayList<>();

		// With no rows, exitingDeptList stays an empty list, so only the placeholder appears.
		if (deptJsonArr.length() > 0) {
			exitingDeptList = new Gson().fromJson(deptJsonArr.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
			}.getType());
		}

		// Sorting by name, ignoring case, before filtering gives an alphabetical spinner after the
		// placeholder.
		Collections.sort(exitingDeptList, new Comparator<DepartmentMasterDTO>() {
			@Override
			public int compare(DepartmentMasterDTO o1, DepartmentMasterDTO o2) {

				return o1.getName().compareToIgnoreCase(o2.getName());
			}
		});

		for (int i = 0; i < exitingDeptList.size(); i++) {
			DepartmentMasterDTO departmentDTO = new DepartmentMasterDTO();
			// Only departments whose IsActive text is exactly "true" are copied in; inactive ones
			// are left out of the spinner.
			if (exitingDeptList.get(i).getIsActive().equals("true")) {
				departmentDTO.setDepartmentMasterId(exitingDeptList.get(i).getDepartmentMasterId());
				departmentDTO.setSysName(exitingDeptList.get(i).getSysName());
				departmentDTO.setName(exitingDeptList.get(i).getName());
				departmentDTO.setIsActive(exitingDeptList.get(i).getIsActive());
				departmentDTO.setIsSystem(exitingDeptList.get(i).getIsSystem());

				departmentDtoArrayList.add(departmentDTO);
				departmentTitleArrayList.add(departmentDTO.getName());
			}
		}

		final ArrayAdapter departmentListAr = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item,
				departmentTitleArrayList);
		department_spn.setAdapter(departmentListAr);

		if (nonBillableTimeDTO != null) {
			edtDescription.setText(nonBillableTimeDTO.getDescription());
			try {
				// Stored times look like "yyyy-MM-ddTHH:mm:ss". The T is replaced by a space to
				// match spf, then the value is reformatted as 12-hour time, for example
				// "…T14:30:00" becomes "02:30 PM". A parse failure is caught here, which leaves
				// the time boxes empty.
				SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat spfTo = new SimpleDateFormat("hh:mm a");
				String strStartDate = nonBillableTimeDTO.getFromDate();
				String strEndDate = nonBillableTimeDTO.getToDate();

				strStartDate = strStartDate.replaceAll("T", " ");
				strEndDate = strEndDate.replaceAll("T", " ");

				Date startDate = spf.parse(strStartDate);
				Date endDate = spf.parse(strEndDate);

				strStartDate = spfTo.format(startDate);
				strEndDate = spfTo.format(endDate);
				edtTxtFromTime.setText(strStartDate);
				edtTxtToTime.setText(strEndDate);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Searches for the department whose SysName matches the entry's, skipping the
			// placeholder; if none matches, selection stays at 0 and validate will ask for a
			// department.
			int deptPosition = 0;
			for (int i = 0; i < departmentDtoArrayList.size(); i++) {
				if (i > 0) {
					String sysName = departmentDtoArrayList.get(i).getSysName();
					String departmentSysName = nonBillableTimeDTO.getDepartmentSysName();
					sysName = CommonFunction.checkString(sysName, "");
					departmentSysName = CommonFunction.checkString(departmentSysName, "");
					if (sysName.equals(departmentSysName)) {
						deptPosition = i;
						break;
					}
				}
			}
			department_spn.setSelection(deptPosition);
		}

		// These two lists are shared by the department listener, which rebuilds them, and by Save,
		// which reads from them at the time-slot spinner's position.
		final List<AfterHourRateDTO> timeslotsdtolist_main = new ArrayList<>();
		final ArrayList<String> timeslotstitlelist = new ArrayList<>();

		department_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Clearing first stops each new department selection from appending to the slots
				// of the previous one.
				timeslotsdtolist_main.clear();
				timeslotstitlelist.clear();

				timeslotsdtolist_main.add(new AfterHourRateDTO());
				timeslotstitlelist.add("Select Time Slot");
				if (department_spn.getSelectedItemPosition() > 0) {

					String departmentSysname = departmentDtoArrayList.get(i).getSysName();

					// The returned list carries the hour configuration at index 0 and the
					// after-hour rate slots at index 1; "Residential" is passed as a fixed value.
					List<Object> listData = dpsFunctionFlow.getTimeSlotsforSPN(strCompanyKey, "Residential", departmentSysname);
					List<AfterHourRateDTO> timeslotdrom_config = (List<AfterHourRateDTO>) listData.get(1);
					List<HourConfigMasterDTO> hourConfigMasterDTOList = (List<HourConfigMasterDTO>) listData.get(0);

					// FromTime is set to the word Regular as a marker, so the preselection loop
					// and Save can tell this entry apart from clock-time slots. Its payroll item
					// is the standard one from the first hour configuration, or empty when there
					// is none.
					AfterHourRateDTO regularTimeSlot = new AfterHourRateDTO();
					regularTimeSlot.setFromTime("Regular");
					if (hourConfigMasterDTOList.size() > 0) {
						regularTimeSlot.setQBPayrollItemName(hourConfigMasterDTOList.get(0).getStdQBPayrollItemName());
					} else {
						regularTimeSlot.setQBPayrollItemName("");
					}
					regularTimeSlot.setTitle("Regular");
					timeslotsdtolist_main.add(regularTimeSlot);
					timeslotstitlelist.add("Regular");

					// Slots are added after Regular in the order returned. A slot with no title
					// gets one built from its times, for example from and to times of 08:00 and
					// 17:00 would read as a range in AM/PM form.
					for (int j = 0; j < timeslotdrom_config.size(); j++) {
						String title = timeslotdrom_config.get(j).getTitle();
						String payRollItem = timeslotdrom_config.get(j).getQBPayrollItemName();
						if (CommonFunction.checkString(title, "").equals("")) {
							title = CommonFunction.get_24toAMPM(timeslotdrom_config.get(j).getFromTime()) + " - "
									+ CommonFunction.get_24toAMPM(timeslotdrom_config.get(j).getToTime());
							timeslotdrom_config.get(j).setQBPayrollItemName(payRollItem);
							timeslotdrom_config.get(j).setTitle(title);
						} else {
							timeslotdrom_config.get(j).setQBPayrollItemName(payRollItem);
						}
						timeslotsdtolist_main.add(timeslotdrom_config.get(j));
						timeslotstitlelist.add(title);
					}

					// Holiday is appended last with the same marker approach, giving the order
					// placeholder, Regular, configured slots, Holiday.
					AfterHourRateDTO holidayTimeSlot = new AfterHourRateDTO();
					if (hourConfigMasterDTOList.size() > 0) {
						holidayTimeSlot.setQBPayrollItemName(hourConfigMasterDTOList.get(0).getHolidayQBPayrollItemName());
					} else {
						holidayTimeSlot.setQBPayrollItemName("");
					}

					holidayTimeSlot.setTitle("Holiday");
					holidayTimeSlot.setFromTime("Holiday");
					timeslotsdtolist_main.add(holidayTimeSlot);
					timeslotstitlelist.add("Holiday");

					final ArrayAdapter timeslotAr = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item,
							timeslotstitlelist);
					timeslot_spn.setAdapter(timeslotAr);

					// Rebuilds the display form of each slot (the marker word for Regular and
					// Holiday, otherwise an AM/PM range) and compares it with the entry's stored
					// TimeSlot, which Save writes in the same form. If nothing matches, the
					// placeholder stays selected.
					if (nonBillableTimeDTO != null) {
						int position = 0;
						for (int j = 0; j < timeslotsdtolist_main.size(); j++) {
							String FromToTime = "";
							if (j > 0) {
								if (!timeslotsdtolist_main.get(j).getFromTime().equalsIgnoreCase("Regular")
										&& !timeslotsdtolist_main.get(j).getFromTime().equalsIgnoreCase("Holiday")) {
									FromToTime = CommonFunction.get_24toAMPM(timeslotsdtolist_main.get(j).getFromTime()) + " - "
											+ CommonFunction.get_24toAMPM(timeslotsdtolist_main.get(j).getToTime());
								} else {
									FromToTime = timeslotsdtolist_main.get(j).getFromTime();
								}
								if (FromToTime.equals(nonBillableTimeDTO.getTimeSlot())) {
									position = j;
									break;
								}
							}
						}
						timeslot_spn.setSelection(position);
					}
				} else {
					// With no department chosen, only the placeholder is offered, so validate will
					// reject the time slot too.
					final ArrayAdapter timeslotAr = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item,
							timeslotstitlelist);
					timeslot_spn.setAdapter(timeslotAr);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);
		Cancelbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View c) {
				dialog.dismiss();
			}
		});

		Button Savebtn = dialog.findViewById(R.id.Savebtn);
		Savebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View c) {

				// The dialog closes only after validation passes; when validation fails, the toast
				// has already explained why and the dialog stays open.
				if (validate()) {
					dialog.dismiss();
					String departmentSysname = departmentDtoArrayList.get(department_spn.getSelectedItemPosition()).getSysName();
					// The spinner position indexes the slot list directly because both were built
					// from the same placeholder-first sequence.
					String fromTime = timeslotsdtolist_main.get(timeslot_spn.getSelectedItemPosition()).getFromTime();
					String toTime = timeslotsdtolist_main.get(timeslot_spn.getSelectedItemPosition()).getToTime();
					String title = timeslotsdtolist_main.get(timeslot_spn.getSelectedItemPosition()).getTitle();
					String payRollItem = timeslotsdtolist_main.get(timeslot_spn.getSelectedItemPosition()).getQBPayrollItemName();

					// Clock-time slots are saved as an AM/PM range text, while Regular and Holiday
					// keep their marker word; this is the value the preselection loop matches on
					// the next edit.
					if (!fromTime.equals("Regular") && !fromTime.equals("Holiday")) {
						fromTime = CommonFunction.get_24toAMPM(fromTime) + " - " + CommonFunction.get_24toAMPM(toTime);
					}
					NonBillableTimeDTO nonBillableTimeModel = new NonBillableTimeDTO();
					// Copying the id from the edited entry makes the request update that record. A
					// new entry would send "0" instead.
					if (nonBillableTimeDTO != null) {
						nonBillableTimeModel.setEmployeeDc(nonBillableTimeDTO.getEmployeeDc());
						nonBillableTimeModel.setEmployeeNonBillableTimeId(nonBillableTimeDTO.getEmployeeNonBillableTimeId());
						nonBillableTimeModel.setEmployeeStatus(nonBillableTimeDTO.getEmployeeStatus());
						nonBillableTimeModel.setSupervisorStatus(nonBillableTimeDTO.getSupervisorStatus());
					} else {
						nonBillableTimeModel.setEmployeeDc("");
						nonBillableTimeModel.setEmployeeNonBillableTimeId("0");
						nonBillableTimeModel.setEmployeeStatus("");
						nonBillableTimeModel.setSupervisorStatus("");
					}
					// Reorders the month/day/year parts into year-month-day and appends "T" plus
					// the current time, so the saved date carries the time the entry was saved.
					String dateStr = edtTxtDate.getText().toString();
					String[] Arr = dateStr.split("/");
					dateStr = Arr[2] + "-" + Arr[0] + "-" + Arr[1];
					dateStr = dateStr + "T" + CommonFunction.getCurrentTime();

					nonBillableTimeModel.setNonBillabeDate(dateStr);
					nonBillableTimeModel.setEmployeeId(strEmployeeId);
					nonBillableTimeModel.setIsActive("true");
					nonBillableTimeModel.setTitle("Non Billable Time");
					nonBillableTimeModel.setDescription(edtDescription.getText().toString());
					nonBillableTimeModel.setEmployeeDc("");
					nonBillableTimeModel.setFromDate(edtTxtFromTime.getText().toString());
					nonBillableTimeModel.setToDate(edtTxtToTime.getText().toString());
					nonBillableTimeModel.setCreatedBy(strEmployeeId);
					nonBillableTimeModel.setCreatedDate(CommonFunction.getCurrentDate_MMDDYYYY());
					nonBillableTimeModel.setModifiedBy(strEmployeeId);
					nonBillableTimeModel.setModifiedDate(CommonFunction.getCurrentDate_MMDDYYYY());
					nonBillableTimeModel.setDepartmentSysName(departmentSysname);
					nonBillableTimeModel.setTimeSlot(fromTime);
					nonBillableTimeModel.setTimeSlotTitle(title);
					nonBillableTimeModel.setQBPayrollItemName(payRollItem);

					addNonBillableTimeonServer(nonBillableTimeModel, position);
				}
			}

			// Checks the fields in a fixed order and shows a toast for the first problem found.
			// When every field is filled, it then checks that the new time range does not collide
			// with the other entries on the same date.
			private boolean validate() {

				String fromTime = CommonFunction.checkString(edtTxtFromTime.getText().toString(), "");
				String toTime = CommonFunction.checkString(edtTxtToTime.getText().toString(), "");
				String date = CommonFunction.checkString(edtTxtDate.getText().toString(), "");

				if (department_spn.getSelectedItemPosition() == 0) {
					Toast.makeText(mcontext, "Please Select Department", Toast.LENGTH_LONG).show();
					return false;
				} else if (timeslot_spn.getSelectedItemPosition() == 0) {
					Toast.makeText(mcontext, "Please Select Time Slot", Toast.LENGTH_LONG).show();
					return false;
				} else if (date.equals("")) {
					Toast.makeText(mcontext, "Please Set date", Toast.LENGTH_LONG).show();
					return false;
				} else if (fromTime.equals("")) {
					Toast.makeText(mcontext, "Please Set From Time", Toast.LENGTH_LONG).show();
					return false;
				} else if (toTime.equals("")) {
					Toast.makeText(mcontext, "Please Set To Time", Toast.LENGTH_LONG).show();
					return false;
				} else if (dpsFunctionFlow.compareTime(fromTime, toTime)) {
					Toast.makeText(mcontext, "To Time should be greater than from From Time.", Toast.LENGTH_LONG).show();
					return false;
				} else if (CommonFunction.checkString(edtDescription.getText().toString(), "").equals("")) {
					Toast.makeText(mcontext, "Enter Description", Toast.LENGTH_LONG).show();
					return false;
				} else {

					try {
						// Converts the picked 12-hour times to 24-hour form, for example "02:30
						// PM" becomes "14:30:00", and joins each to the date as
						// yyyy-MM-ddTHH:mm:ss, so they compare like the stored FromDate and ToDate
						// values.
						SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm aa");
						SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm:ss");

						Date date1 = outFormat.parse(fromTime);
						fromTime = inFormat.format(date1);
						Date date2 = outFormat.parse(toTime);
						toTime = inFormat.format(date2);

						String[] dateArr = date.split("/");

						String strDate = dateArr[2] + "-" + dateArr[0] + "-" + dateArr[1];

						String FromDate = strDate + "T" + fromTime;
						String ToDate = strDate + "T" + toTime;

						// isDateExist stays true while no conflict is found; setting it to false
						// blocks the save.
						boolean isDateExist = true;
						boolean isFromDateEqualOrGreaterThanLastToDate = false;
						boolean isToDateEqualOrLessThanFirstFromDate = false;

						// The other entries on the same date, sorted by FromDate text; strings in
						// the same yyyy-MM-ddTHH:mm:ss form sort chronologically, so index 0 is
						// the earliest entry and the last index is the latest.
						List<NonBillableTimeDTO> nonBillableTimeList = getAllNonBillableRecordOfSameDate(date);
						Collections.sort(nonBillableTimeList, new Comparator<NonBillableTimeDTO>() {
							@Override
							public int compare(NonBillableTimeDTO o1, NonBillableTimeDTO o2) {
								return o1.getFromDate().compareToIgnoreCase(o2.getFromDate());
							}
						});

						// Flags a conflict when either the new start or the new end falls within
						// an existing entry's range.
						for (int i = 0; i < nonBillableTimeList.size(); i++) {
							String FromDate_exist = nonBillableTimeList.get(i).getFromDate();
							String ToDate_exist = nonBillableTimeList.get(i).getToDate();

							Date FDATE = CommonFunction.getDateFormat(FromDate);
							Date TDATE_ = CommonFunction.getDateFormat(ToDate);

							Date FromDateDate_exist = CommonFunction.getDateFormat(FromDate_exist);
							Date ToDateDate_exist = CommonFunction.getDateFormat(ToDate_exist);

							boolean isDateBetWeenToDate = CommonFunction.dateBetweenTwoDates(FDATE, FromDateDate_exist, ToDateDate_exist);
							boolean isDateBetWeenFromDate = CommonFunction.dateBetweenTwoDates(TDATE_, FromDateDate_exist, ToDateDate_exist);
							if ((isDateBetWeenToDate || isDateBetWeenFromDate)) {
								isDateExist = false;
							}
						}

						// The edge checks against the first and last entries only run when other
						// entries exist; with none, any filled-in range on that date passes.
						if (nonBillableTimeList.size() > 0) {
							int LastToDate_position = nonBillableTimeList.size() - 1;
							isFromDateEqualOrGreaterThanLastToDate = CommonFunction
									.isFromDate_Equal_Greater_Less(nonBillableTimeList.get(0).getFromDate(), FromDate, 1, false);
							isToDateEqualOrLessThanFirstFromDate = CommonFunction
									.isFromDate_Equal_Greater_Less(nonBillableTimeList.get(0).getToDate(), FromDate, 1, true);
							boolean isFromDateEqualOrGreaterThanLastNextFromDate = CommonFunction.isFromDate_Equal_Greater_Less(
									nonBillableTimeList.get(LastToDate_position).getFromDate(), ToDate, 3, true);
							boolean isToDateEqualOrLessThanLastNextFromDate = CommonFunction
									.isFromDate_Equal_Greater_Less(nonBillableTimeList.get(LastToDate_position).getToDate(), ToDate, 3, false);
							// The new slot must lie entirely before the first or after the last existing slot
							if (!((isFromDateEqualOrGreaterThanLastToDate
									&& isToDateEqualOrLessThanFirstFromDate)
									|| (isFromDateEqualOrGreaterThanLastNextFromDate
									&& isToDateEqualOrLessThanLastNextFromDate))) {
								isDateExist = false;
							}
							if (isDateExist == false) {
								Toast.makeText(mcontext, "Time slot already exist", Toast.LENGTH_LONG).show();
								return false;
							}
						}

						Log.e("--", "---->" + isDateExist);
					} catch (Exception pE) {
						pE.printStackTrace();
					}
				}
				return true;
			}

			/**
			 * Getting All Non Billable time except current NonBillableTime record.
			 *
			 * @param date date
			 * @return list.
			 */

			private List<NonBillableTimeDTO> getAllNonBillableRecordOfSameDate(String date) {
				// Entries are grouped by DateSlot in the static JSON kept by
				// Tab_NonBillableTimeList. Both dates are normalised with getDateFormatNew before
				// comparing, and within a matching group each record is converted to a DTO unless
				// its id equals the edited entry's, so an entry never conflicts with itself.
				List<NonBillableTimeDTO> nonBillableTimeList = new ArrayList<>();
				JSONArray nonBillableTimeJson = Tab_NonBillableTimeList.nonBillableTimeJson;

				for (int i = 0; i < nonBillableTimeJson.length(); i++) {

					try {
						JSONObject jsonObject = nonBillableTimeJson.getJSONObject(i);
						String dateJson = jsonObject.getString("DateSlot");

						String currentDate = CommonFunction.getDateFormatNew(date);
						String dateInSlot = CommonFunction.getDateFormatNew(dateJson);

						if (dateInSlot.equals(currentDate)) {
							JSONArray employeeTimeSlotJsonArray = nonBillableTimeJson.getJSONObject(i)
									.getJSONArray("EmployeeNonBillableTimeExtSerDcss");
							for (int j = 0; j < employeeTimeSlotJsonArray.length(); j++) {
								String employeeNonBillableTimeId = employeeTimeSlotJsonArray.getJSONObject(j)
										.getString("EmployeeNonBillableTimeId");
								// Here the name still refers to the entry being edited; the local
								// variable of the same name declared below only takes effect from
								// its own declaration.
								String id = nonBillableTimeDTO.getEmployeeNonBillableTimeId();
								if (!id.equals(employeeNonBillableTimeId)) {
									NonBillableTimeDTO nonBillableTimeDTO = new Gson().fromJson("" + employeeTimeSlotJsonArray.getJSONObject(j),
											NonBillableTimeDTO.class);
									nonBillableTimeList.add(nonBillableTimeDTO);
								}
							}
						}
					} catch (Exception e) {
						// A malformed group is skipped, and the records already collected are
						// still returned.
						e.printStackTrace();
					}
				}

				return nonBillableTimeList;
			}
		});

		edtTxtFromTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				// The picker opens at the current time in 12-hour mode, and the chosen time is
				// written as "hh:mm a", which is the format validate parses.
				final Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(mcontext, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						String myFormat = "HH:mm";
						SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
						myFormat = "hh:mm a";
						sdf = new SimpleDateFormat(myFormat);

						String strDate = sdf.format(mcurrentTime.getTime());
						edtTxtFromTime.setText(strDate);
					}
				}, hour, minute, false);
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();
			}
		});

		edtTxtToTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				// Works the same way as the from-time picker, but writes into the to-time box.
				final Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(mcontext, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						String myFormat = "HH:mm";
						SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
						myFormat = "hh:mm a";
						sdf = new SimpleDateFormat(myFormat);
						String strDate = sdf.format(mcurrentTime.getTime());
						edtTxtToTime.setText(strDate);
					}
				}, hour, minute, false);
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();
			}
		});

		dialog.show();
	}

	/**
	 * Serialises the DTO with Gson and posts it to the HRMS service URL from preferences, with the
	 * basic headers and a progress dialog. The reply is read as a NonBillableTimeDTO. If its id is
	 * "0" or empty, the slot is reported as existing; any other id counts as success.
	 */
	private void addNonBillableTimeonServer(final NonBillableTimeDTO nonBillableTimeModel, final int position) {
		try {
			JSONObject json = new JSONObject(gson.toJson(nonBillableTimeModel));
			Log.e("---", "---" + json);
			// When offline at this point, nothing is sent and no message is shown.
			if (CommonFunction.haveInternet(mcontext)) {
				Uri.Builder builder = Uri.parse(PreferenceConnector.readString(mcontext, "HRMSSERVICEMODULE_URL", "")
						+ "/api/EmployeeNonBillableTime/AddUpdateEmployeeNonBillableTimeExt_New").buildUpon();
				String url = builder.build().toString();

				AQuery aqAddNonBillable = new AQuery(mcontext);

				AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object, AjaxStatus status) {

						Log.e("NonBillableTime", "Url--->" + url);
						Log.e("NonBillableTime", "Res--->" + object);

						if (object != null) {
							String employeeNonBillableTimeId = "" + object;
							String empNonBillsTime = new Gson().fromJson(employeeNonBillableTimeId, NonBillableTimeDTO.class).getEmployeeNonBillableTimeId();
							empNonBillsTime = CommonFunction.checkString(empNonBillsTime, "");
							if (empNonBillsTime.equalsIgnoreCase("0") || empNonBillsTime.equalsIgnoreCase("")) {
								CommonFunction.showMessage("Time slot already exist.", mcontext);
							} else {

								// The item at the position captured when editing began is replaced
								// with the locally built model, not with the server's reply. The
								// adapter does not notify itself of the change; the host is
								// signalled through the (null, null) listener call.
								listdata.set(position, nonBillableTimeModel);

								listener.onItemClick(null, null);
							}
						} else {
							// A null response object, for example after a network or parse failure
							// in the AQuery callback, gives a generic retry message.
							CommonFunction.showMessage("Unable to update Non Billable Time. Please try again.", mcontext);
						}
					}
				};
				callback.headers(Const.getBasicHeader(mcontext));
				// Sends the JSON body to the URL; the callback runs once the request completes.
				aqAddNonBillable.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, json, JSONObject.class, callback);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
