/*
 * Shows and edits the billable working time of each employee on one mechanical sub work order, as
 * a grid with one row per employee and work date and one column per rate type: standard, each
 * after-hours window, then holiday. setActualBillableSpentHours reads the stored slots, adds time
 * recorded in the background during a running repair, and builds displaySubWOCompleteTimeList. The
 * grid's text watchers update the slot objects in that list in place as durations are typed. Save
 * writes those slots to the local database and marks the work order unsynced; when online it also
 * posts the sub work order's actual hours and their slots and replaces the local rows with the
 * server's reply. The options menu opens a dialog that adds a manual actual-hour record with its
 * slots and then rebuilds the grid.
 */
package com.info.dreampestservices.tablet.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.BillableHours_InvoiceDTO;
import com.info.dreampestservices.dto.DisplaySubWOCompleteDate_InvoiceDTO;
import com.info.dreampestservices.dto.DisplaySubWOCompleteTime_InvoiceDTO;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction1;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_EmpWorkingTime_SeparateActivity extends AppCompatActivity {

	Toolbar toolbar;
	private Gson gson;
	private Activity mcontext;
	/**
	 * Local database access used for every read and write on this screen, from loading the grid to
	 * saving slots and replacing them after upload.
	 */
	private DpsFunctionFlow dpsFunctionFlow;
	Button btnSave, btnCancel;
	private String UsernName;
	String companyKey;

	private SubWorkOrderDetailDTO subworkorderInfoDto;
	private AppointmentInfoDto appointmentInfoDto;
	private String SubWorkOrderID;
	private String WorkOrderID;
	/**
	 * Number of the logged-in employee. It is passed to the background-slot merge, used as the
	 * employee for non-helper manual entries, and handed to the employee query that fills the
	 * dialog's technician list.
	 */
	private String employeeNumber;

	GetLocationLatitudeLongitude getLocationLatitudeLongitude;

	LinearLayout RootBillableHours_lout, hoursSpentDynamicRootLout;
	/**
	 * One entry per employee shown in the grid. Each entry holds date rows, and each row holds a
	 * slot list indexed by column, with index 0 an empty object for the date column. The save
	 * button and OnTextChange_TimeSlots both reach slots through these indexes, so the list must
	 * stay in step with the views built from it.
	 */
	ArrayList<DisplaySubWOCompleteTime_InvoiceDTO> displaySubWOCompleteTimeList = new ArrayList<>();
	/**
	 * Flat list of every stored slot of the sub work order, plus any merged background slots. Grid
	 * cells point at these same objects, and the per-column totals are summed from this list.
	 */
	List<SubWOEmployeeWorkingTimeDTO> subWOEmployeeWorkingTimeDTO = null;
	/**
	 * ColumnName holds the key used to match slots to each grid column: blank for the date column,
	 * then "Standard", then one "from - to" string per after-hours rate, then "Holiday" last.
	 * ColumnTitle is the parallel list of header labels at the same indexes.
	 */
	ArrayList<String> ColumnName = new ArrayList<>();
	ArrayList<String> ColumnTitle = new ArrayList<>();
	ArrayList<BillableHours_InvoiceDTO> billableHoursList = null;
	double totalBillableHours = 0;
	/**
	 * Length of the text in whichever field a watcher handled last. Both watchers share it and
	 * overwrite it at the start of each call.
	 */
	int textlength = 0;
	private String LoginUsernName = "";
	/**
	 * Pixel width and height of every grid and dialog cell, set by getScreenDimension. That method
	 * must run before any cell is built, because the layout params read these values directly.
	 */
	int slot_width = 0, slot_height = 0;
	/**
	 * Working date for a manual entry. The dialog sets it to the current date-time when it builds
	 * its row of fields, and replaces it with the picked day plus the current time when the user
	 * picks a date.
	 */
	String Working_Date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets the app's uncaught-exception handler as the process-wide default before any other
		// setup runs.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		setContentView(R.layout.tab_mechanical_emp_working_time_separate);
		mcontext = this;

		// Supplies the latitude and longitude stored on manually added actual hours. Its lifecycle
		// is forwarded in onResume, onPause and onStop.
		getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
		companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		LoginUsernName = SharedPreferencesUtility.getStringPreferences(mcontext, "userName");
		UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
		employeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
		// The order matters. initialization loads the work order and sub work order that the grid
		// reads, getScreenDimension sets the cell size, and only then is the grid built.
		initialization();
		getScreenDimension();
		setActualBillableSpentHours();
	}

	/**
	 * Sets up the toolbar, loads the work order and sub work order named by the intent extras
	 * WorkOrderID and SubWorkOrderID, and wires the save and cancel buttons. The extras bundle
	 * must be present, since it is read without a check.
	 */
	private void initialization() {

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		getSupportActionBar().setTitle("Employee Working Time");
		dpsFunctionFlow = new DpsFunctionFlow(this);

		gson = new Gson();
		Bundle bundle = getIntent().getExtras();
		WorkOrderID = bundle.getString("WorkOrderID");
		SubWorkOrderID = bundle.getString("SubWorkOrderID");
		// Both objects come from the local database. The grid, the save path, the watchers and the
		// dialog all dereference them later.
		appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(WorkOrderID);
		subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(WorkOrderID, SubWorkOrderID);

		hoursSpentDynamicRootLout = (LinearLayout) findViewById(R.id.hoursSpentDynamicRootLout);
		btnSave = (Button) findViewById(R.id.btnSave);

		// save click event
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				for (int i = 0; i < displaySubWOCompleteTimeList.size(); i++) {
					for (int j = 0; j < displaySubWOCompleteTimeList.get(i).getDateSlots().size(); j++) {
						List<SubWOEmployeeWorkingTimeDTO> slots = displaySubWOCompleteTimeList.get(i).getDateSlots().get(j)
								.getEmployeeslots();
						for (int k = 0; k < slots.size(); k++) {
							SubWOEmployeeWorkingTimeDTO subWOEmpWorkingTimeDTO = displaySubWOCompleteTimeList.get(i).getDateSlots().get(j)
									.getEmployeeslots().get(k);

							// A slot not yet stored is inserted only when it has billable minutes
							// or a billable amount above zero, so untouched blank cells create no
							// rows. A stored slot is always updated, which is how a cell cleared
							// back to zero gets saved. For example, a new slot with billable
							// minutes "0" and amount "0.00" gives minute 0 and amt 0.0, so the
							// insert is skipped.
							if (!dpsFunctionFlow.isEmployeeWorkingTimeExist(subWOEmpWorkingTimeDTO.getSubWOEmployeeWorkingTimeId(),
									subWOEmpWorkingTimeDTO.getSubWorkOrderId())) {


								int minute = Integer.parseInt(
										CommonFunction.checkString(subWOEmpWorkingTimeDTO.getBillableDurationInMin(), "0"));
								double amt = Double
										.parseDouble(CommonFunction.checkString(subWOEmpWorkingTimeDTO.getBillableAmt(), "0.00"));


								if (minute > 0 || amt > 0) {
									// 1) Add SubWOEmployeeWorkingTime Detail
									boolean isAddEmpWorkingSlot = dpsFunctionFlow.addEmployeeWorkingTime(subWOEmpWorkingTimeDTO) > 0;
									Log.e("addEmployeeWorkingTime", "----->" + isAddEmpWorkingSlot);
								}

							} else {
								// 2) Update SubWOEmployeeWorkingTime Detail
								dpsFunctionFlow.updateEmployeeWorkingTimeDetail(subWOEmpWorkingTimeDTO,
										subWOEmpWorkingTimeDTO.getSubWOEmployeeWorkingTimeId(),
										subWOEmpWorkingTimeDTO.getSubWorkOrderId());

							}
						}
					}
				}

				// 3) Delete SubWOEmployeeWorkingTime Startrepair taken in the background detail
				dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG",
						ParameterUtill.SubWorkOrderId, subworkorderInfoDto.getSubWorkOrderId());

				// With no employees in the grid, nothing was saved and the screen just closes.
				// Otherwise the work order is marked "notSynced" even when offline, so it stays
				// flagged. The upload runs only with a connection, and the screen then closes from
				// the upload's success path, not here.
				if (displaySubWOCompleteTimeList.size() > 0) {
					dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),
							"notSynced", CommonFunction.getESTCurrentDateTime());
					if (CommonFunction.haveInternet(mcontext)) {
						UpdateEmployeeTimeSheetDetail();
					} else {
						Toast.makeText(getApplicationContext(), "Data saved successfully", Toast.LENGTH_LONG).show();
						finish();
					}
				} else {
					finish();
				}

			}
		});
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Rebuilds the whole grid from the database. It resets the column lists, the display list and
	 * the root layout first, so it can be called again after a manual entry is added without
	 * duplicating cards.
	 */
	@SuppressLint("NewApi")
	void setActualBillableSpentHours() {

		hoursSpentDynamicRootLout.removeAllViews();
		hoursSpentDynamicRootLout.invalidate();
		ColumnName = new ArrayList<>();
		ColumnTitle = new ArrayList<>();
		displaySubWOCompleteTimeList = new ArrayList<>();
		// Column 0 is the date column and column 1 is standard time. After-hours columns follow in
		// sequence order, and Holiday is appended last, so Standard and Holiday are always the
		// first and last time columns.
		ColumnName.add("");
		ColumnName.add("Standard");
		ColumnTitle.add("");
		ColumnTitle.add("Regular");
		JSONArray laborArry = CommonFunction.getLabelForEmployeeWorkingTime(companyKey, dpsFunctionFlow,
				appointmentInfoDto);

		if (laborArry != null && laborArry.length() > 0) {

			// Each after-hours rate becomes one column keyed "fromTime - toTime". This is the same
			// text form as a slot's timeSlot, which is how stored slots are matched to these
			// columns further down.
			List<AfterHourRateDTO> rateList = gson.fromJson(laborArry.toString(),
					new TypeToken<List<AfterHourRateDTO>>() {
					}.getType());
			// Numeric sequence numbers are compared by value, so "2" sorts before "10".
			Collections.sort(rateList, new Comparator<AfterHourRateDTO>() {
				public int compare(AfterHourRateDTO v1, AfterHourRateDTO v2) {
					return compareSequenceNo(CommonFunction.checkString(v1.getSequenceNo(), ""),
							CommonFunction.checkString(v2.getSequenceNo(), ""));
				}
			});

			for (int i = 0; i < rateList.size(); i++) {
				try {
					AfterHourRateDTO dto = rateList.get(i);
					ColumnName.add(dto.getFromTime() + " - " + dto.getToTime());
					ColumnTitle.add(dto.getTitle());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		ColumnName.add("Holiday");
		ColumnTitle.add("Holiday");

		try {
			// Loads every stored slot of this sub work order. This list feeds the grid cells and
			// the column totals.
			subWOEmployeeWorkingTimeDTO = dpsFunctionFlow.getAllSlotsofSubWoEmployeeWork(
					subworkorderInfoDto.getSubWorkOrderId(), gson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<SubWOEmployeeWorkingTimeDTO> startRepairTimeslots = null;

		// Background start-repair time is merged only while the sub work order is neither
		// Completed nor CompletePending. A finished job therefore shows only its stored slots.
		if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
				&& !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
			try {
				List<SubWOEmployeeWorkingTimeDTO> startRepairBGslots = dpsFunctionFlow
						.getAllSlotsofSubWoEmployeeWork_for_StartRepairBG(subworkorderInfoDto.getSubWorkOrderId(), gson);

				// The merge helper turns the raw background rows into slots for display. Each
				// slot's duration and price are then recomputed below before it joins the stored
				// slots.
				startRepairTimeslots = CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair_MergeSlots(
						dpsFunctionFlow, gson, appointmentInfoDto, subworkorderInfoDto, companyKey, LoginUsernName,
						employeeNumber, startRepairBGslots);

				// The rate list is read by index: 0 holiday, 1 helper holiday, 2 regular, 3 helper
				// regular, as the inline notes below label them. The dialog and the cell watcher
				// use the same indexes.
				ArrayList<Object> rateFlat_New = CommonFunction.getHourlyRate_New(dpsFunctionFlow, appointmentInfoDto,
						subworkorderInfoDto, companyKey, false, 2);

				for (int i = 0; i < startRepairTimeslots.size(); i++) {

					SubWOEmployeeWorkingTimeDTO subWOEmployeeWorktimeDTO = startRepairTimeslots.get(i);

					// Here actualDurationInMin holds fractional minutes, which are turned into
					// whole seconds and then back into whole minutes. Example: "2.75" gives 165
					// seconds; 165 / 60 is 2 with 45 left over, so min becomes 3. "2.5" gives 150
					// seconds with 30 left over, so min stays 2.
					int minutes2 = (int) (long) (Double.parseDouble(subWOEmployeeWorktimeDTO.getActualDurationInMin()) * 60);

					double price = 0;
					int min = 0;
					String minutes1 = "";

					// whole minutes, rounded up when more than 30 seconds remain
					int timeup = minutes2 / 60;
					if ((minutes2 % 60) > 30) {
						timeup += 1;
					}
					min = timeup;

					long seconds = min * 60L;
					// The rounded minutes are turned back into an hh:mm:ss string, because the
					// price helper takes a duration string and an hourly rate string.
					minutes1 = CommonFunction.getHHMMSS_fromSeconds(seconds);

					boolean isHelper;
					// For pricing here, anyone other than the sub work order's own employee counts
					// as a helper. The row's helper flag set later comes from labor type instead,
					// so the two can differ for the same employee.
					if (startRepairTimeslots.get(i).getEmployeeNo().equals(subworkorderInfoDto.getEmployeeNo())) {
						isHelper = false;
					} else {
						isHelper = true;
					}

					// Working type "1" is standard, "3" is holiday and "2" is an after-hours
					// window. A slot with any other type keeps a price of 0.
					if (subWOEmployeeWorktimeDTO.getWorkingType().equals("1")) {
						if (isHelper) {
							price = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(minutes1,
									(String) rateFlat_New.get(3)), 2); // Helprate
						} else {
							price = CommonFunction.round(
									CommonFunction.getTotalPriceByHours_WithSeconds(minutes1, (String) rateFlat_New.get(2)),
									2); // (Regular)FlatBillableRate
						}

					} else if (subWOEmployeeWorktimeDTO.getWorkingType().equals("3")) {
						if (isHelper) {
							price = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(minutes1,
									(String) rateFlat_New.get(1)), 2); // HelprateONHoliday
						} else {
							price = CommonFunction.round(
									CommonFunction.getTotalPriceByHours_WithSeconds(minutes1, (String) rateFlat_New.get(0)),
									2);
						} // Holiday

					} else if (subWOEmployeeWorktimeDTO.getWorkingType().equals("2")) // After hours rate
					{

						// The after-hours rate is looked up by the slot's "from - to" window. The
						// last argument picks the helper rate (2) or the regular rate (1), with
						// "0" passed to checkString as the fallback before the rate is parsed.
						if (isHelper) {
							price = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(minutes1,
									String.valueOf(Double.parseDouble(CommonFunction.checkString(
											CommonFunction.getAfterHoursPriceByFromandTotime(
													subWOEmployeeWorktimeDTO.getTimeSlot(), dpsFunctionFlow,
													appointmentInfoDto, companyKey, 2), "0")))), 2);
						} else {
							price = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithSeconds(minutes1,
									String.valueOf(Double.parseDouble(CommonFunction.checkString(
											CommonFunction.getAfterHoursPriceByFromandTotime(
													subWOEmployeeWorktimeDTO.getTimeSlot(), dpsFunctionFlow,
													appointmentInfoDto, companyKey, 1), "0")))), 2);
						}

					}
					// Actual and billable fields both get the rounded minutes and price, so the
					// cell opens showing the recorded time as billable.
					startRepairTimeslots.get(i).setActualDurationInMin(min + "");
					startRepairTimeslots.get(i).setBillableDurationInMin(min + "");
					startRepairTimeslots.get(i).setActualAmt(price + "");
					startRepairTimeslots.get(i).setBillableAmt(price + "");
				}
				// The priced background slots join the stored list, so they are matched into cells
				// and counted in totals in the same way as stored slots.
				subWOEmployeeWorkingTimeDTO.addAll(startRepairTimeslots);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Sorts by working day, then by actual-hour id. Only the leading yyyy-MM-dd is parsed
		// (parse ignores the trailing time), so slots on the same day are ordered by id. A pair
		// where either date is blank compares as equal.
		Collections.sort(subWOEmployeeWorkingTimeDTO, new Comparator<SubWOEmployeeWorkingTimeDTO>() {

			@SuppressLint("SimpleDateFormat")
			@Override
			public int compare(SubWOEmployeeWorkingTimeDTO lhs, SubWOEmployeeWorkingTimeDTO rhs) {
				if (lhs.getWorkingDate() != null && rhs.getWorkingDate() != null && !lhs.getWorkingDate().equals("")
						&& !rhs.getWorkingDate().equals("")) {

					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					Date date1 = null, date2 = null;
					String d1 = lhs.getWorkingDate();
					String d2 = rhs.getWorkingDate();
					d1 = d1.replace("T", " ");
					d2 = d2.replace("T", " ");
					try {
						date1 = formatter.parse(d1);
						String su = formatter.format(date1);
						System.out.println(su);
						date2 = formatter.parse(d2);
						String su2 = formatter.format(date2);
						System.out.println(su2);
					} catch (Exception e) {
						e.printStackTrace();
					}
					int result = date1.compareTo(date2);
					if (result == 0) {
						return lhs.getSubWorkOrderActualHourId().compareTo(rhs.getSubWorkOrderActualHourId());
					} else {
						return result;
					}
				}
				return 0;
			}
		});

		// Employees come from the sub work order's list in the database, plus any employee found
		// only in background slots. The contains check keeps each employee number once.
		ArrayList<String> empListForDisplay = new ArrayList<>();
		empListForDisplay = dpsFunctionFlow.getEmployeeListOfSubWorkorder(subworkorderInfoDto.getSubWorkOrderId());
		if (startRepairTimeslots != null) {
			for (int i = 0; i < startRepairTimeslots.size(); i++) {
				SubWOEmployeeWorkingTimeDTO subWOEmployeeWorktimeDTO = startRepairTimeslots.get(i);
				if (!empListForDisplay.contains(subWOEmployeeWorktimeDTO.getEmployeeNo()))
					empListForDisplay.add(subWOEmployeeWorktimeDTO.getEmployeeNo());
			}
		}

		displaySubWOCompleteTimeList = new ArrayList<>();
		// fill employee wise working hours
		for (int i = 0; i < empListForDisplay.size(); i++) {
			DisplaySubWOCompleteTime_InvoiceDTO displaySubWOCompleteTime_InvoiceDTO = new DisplaySubWOCompleteTime_InvoiceDTO();
			displaySubWOCompleteTime_InvoiceDTO.setEmployeeNo(empListForDisplay.get(i));
			displaySubWOCompleteTime_InvoiceDTO
					.setEmployeeName(dpsFunctionFlow.getEmployeeByNumber(empListForDisplay.get(i)));

			// Sets the row's helper flag, which decides the rates used by the cell watcher. For
			// the sub work order's own employee it follows the sub work order's labor type: "L"
			// gives false and "H" gives true. For anyone else it is true only when their
			// tech-helper record exists and has labor type "H".
			boolean isHelper = false;
			if (empListForDisplay.get(i).equals(subworkorderInfoDto.getEmployeeNo())) {
				if (subworkorderInfoDto.getLaborType().equalsIgnoreCase("L")) {
					isHelper = false;
					displaySubWOCompleteTime_InvoiceDTO.setHelper(false);
				} else if (subworkorderInfoDto.getLaborType().equalsIgnoreCase("H")) {
					isHelper = true;
					displaySubWOCompleteTime_InvoiceDTO.setHelper(true);
				}
			} else {
				SubWOTechHelperDcsDTO subWOTechHelperDcsDTO = dpsFunctionFlow
						.getLaborType_BY_Employeeno(empListForDisplay.get(i), gson);
				if (subWOTechHelperDcsDTO != null && !subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("L")
						&& subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("H")) {
					isHelper = true;
				} else {
					isHelper = false;
				}
				displaySubWOCompleteTime_InvoiceDTO.setHelper(isHelper);
			}
			// Date rows come from the database and, for this employee, from the background slots.
			// Each row is tagged with its actual-hour id.
			ArrayList<DisplaySubWOCompleteDate_InvoiceDTO> dateListForTimeSlots = dpsFunctionFlow
					.getDateListForTimeSlots(subworkorderInfoDto.getSubWorkOrderId(), empListForDisplay.get(i), gson);
			if (startRepairTimeslots != null) {
				for (int k = 0; k < startRepairTimeslots.size(); k++) {
					SubWOEmployeeWorkingTimeDTO subWOEmployeeWorktimeDTO = startRepairTimeslots.get(k);
					if (empListForDisplay.get(i).equals(subWOEmployeeWorktimeDTO.getEmployeeNo())) {
						DisplaySubWOCompleteDate_InvoiceDTO displaySubWOCompleteDate_InvoiceDTO = new DisplaySubWOCompleteDate_InvoiceDTO();
						displaySubWOCompleteDate_InvoiceDTO.setEmployeeNo(subWOEmployeeWorktimeDTO.getEmployeeNo());
						displaySubWOCompleteDate_InvoiceDTO.setWorkingDate(subWOEmployeeWorktimeDTO.getWorkingDate());
						displaySubWOCompleteDate_InvoiceDTO
								.setSubWorkOrderActualHourId(subWOEmployeeWorktimeDTO.getSubWorkOrderActualHourId());
						dateListForTimeSlots.add(displaySubWOCompleteDate_InvoiceDTO);
					}
				}

			}

			// The TreeSet uses the same day-then-id comparison as the slot sort. It drops any row
			// whose day and actual-hour id both match a row already added, so each pair yields one
			// row, and the set's order becomes the display order.
			Set<DisplaySubWOCompleteDate_InvoiceDTO> set = new TreeSet<>(
					new Comparator<DisplaySubWOCompleteDate_InvoiceDTO>() {

						@SuppressLint("SimpleDateFormat")
						@Override
						public int compare(DisplaySubWOCompleteDate_InvoiceDTO lhs,
								DisplaySubWOCompleteDate_InvoiceDTO rhs) {
							if (lhs.getWorkingDate() != null && rhs.getWorkingDate() != null
									&& !lhs.getWorkingDate().equals("") && !rhs.getWorkingDate().equals("")) {

								SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
								Date date1 = null, date2 = null;
								String d1 = lhs.getWorkingDate();
								String d2 = rhs.getWorkingDate();
								d1 = d1.replace("T", " ");
								d2 = d2.replace("T", " ");
								try {
									date1 = formatter.parse(d1);
									String su = formatter.format(date1);
									System.out.println(su);
									date2 = formatter.parse(d2);
									String su2 = formatter.format(date2);
									System.out.println(su2);
								} catch (Exception e) {
									e.printStackTrace();
								}
								int result = date1.compareTo(date2);
								if (result == 0) {
									return lhs.getSubWorkOrderActualHourId().compareTo(rhs.getSubWorkOrderActualHourId());
								} else {
									return result;
								}

							}
							return 0;
						}
					});
			set.addAll(dateListForTimeSlots);

			System.out.println("\n***** After removing duplicates *******\n");
			ArrayList<DisplaySubWOCompleteDate_InvoiceDTO> list = new ArrayList<>(set);

			// display date and spent hours under employee name
			for (int j = 0; j < list.size(); j++) {

				// Cuts off the time part at the last "T" or space, so the row keeps only the date
				// text. For example, "yyyy-MM-ddTHH:mm:ss" keeps "yyyy-MM-dd". Text with neither
				// character is kept whole.
				String workingDate = CommonFunction.checkString(list.get(j).getWorkingDate(), "");
				int index;
				if (workingDate.contains("T")) {
					index = workingDate.lastIndexOf("T");
				} else if (workingDate.contains(" ")) {
					index = workingDate.lastIndexOf(" ");
				} else {
					index = workingDate.length();
				}

				String date = workingDate.substring(0, index);
				list.get(j).setWorkingDate(date);

				List<SubWOEmployeeWorkingTimeDTO> lst = new ArrayList<>();
				// fill one employee row with spent hours
				for (int k = 0; k < ColumnName.size(); k++) {

					// Column 0 gets an empty slot object, so a slot's list index equals its column
					// index. Every later column gets the stored slot that fits this employee, row
					// and column, or a new zero slot.
					if (k != 0) {
						SubWOEmployeeWorkingTimeDTO subWOEmployeeWorktimeDTO = null;
						for (int l = 0; l < subWOEmployeeWorkingTimeDTO.size(); l++) {
							String workingDate1 = CommonFunction
									.checkString(subWOEmployeeWorkingTimeDTO.get(l).getWorkingDate(), "");
							int index2;
							if (workingDate1.contains("T")) {
								index2 = workingDate1.lastIndexOf("T");
							} else if (workingDate1.contains(" ")) {
								index2 = workingDate1.lastIndexOf(" ");
							} else {
								index2 = workingDate1.length();
							}

							String date1 = workingDate1.substring(0, index2);

							// A stored slot fits column k when employee, actual-hour id and day
							// all match, and its type fits the column: "1" for Standard, "3" for
							// Holiday, or any other type whose timeSlot equals the column's "from
							// - to" key. The first fit wins because of the break below.
							if (empListForDisplay.get(i).equals(subWOEmployeeWorkingTimeDTO.get(l).getEmployeeNo())
									&& list.get(j).getSubWorkOrderActualHourId()
											.equals(subWOEmployeeWorkingTimeDTO.get(l).getSubWorkOrderActualHourId())
									&& list.get(j).getWorkingDate().equals(date1)) {

								if (ColumnName.get(k).equalsIgnoreCase("Standard")) {
									if (subWOEmployeeWorkingTimeDTO.get(l).getWorkingType().equals("1")) {
										subWOEmployeeWorktimeDTO = new SubWOEmployeeWorkingTimeDTO();
										// The cell holds the stored object itself, and the new
										// instance created just before is discarded. Edits made
										// through the cell therefore also change the slot in
										// subWOEmployeeWorkingTimeDTO, and setIsHelper marks that
										// shared object.
										subWOEmployeeWorktimeDTO = subWOEmployeeWorkingTimeDTO.get(l);
										subWOEmployeeWorktimeDTO.setIsHelper(isHelper);
									}
								} else if (ColumnName.get(k).equalsIgnoreCase("Holiday")) {
									if (subWOEmployeeWorkingTimeDTO.get(l).getWorkingType().equals("3")) {
										subWOEmployeeWorktimeDTO = new SubWOEmployeeWorkingTimeDTO();
										subWOEmployeeWorktimeDTO = subWOEmployeeWorkingTimeDTO.get(l);
										subWOEmployeeWorktimeDTO.setIsHelper(isHelper);
									}
								} else if (ColumnName.get(k)
										.equalsIgnoreCase(subWOEmployeeWorkingTimeDTO.get(l).getTimeSlot())) {
									if (!subWOEmployeeWorkingTimeDTO.get(l).getWorkingType().equals("1")
											&& !subWOEmployeeWorkingTimeDTO.get(l).getWorkingType().equals("3")) {
										subWOEmployeeWorktimeDTO = new SubWOEmployeeWorkingTimeDTO();
										subWOEmployeeWorktimeDTO = subWOEmployeeWorkingTimeDTO.get(l);
										subWOEmployeeWorktimeDTO.setIsHelper(isHelper);
									}
								}
							}
							if (subWOEmployeeWorktimeDTO != null) {
								break;
							}
						}

						// No stored slot fits, so a zero slot with a fresh id is made. Its type
						// comes from the column: Standard gives "1", Holiday gives "3", and any
						// other column gives "2" with the column key as timeSlot. The save button
						// inserts it only if a duration or amount is entered.
						if (subWOEmployeeWorktimeDTO == null) {
							subWOEmployeeWorktimeDTO = new SubWOEmployeeWorkingTimeDTO();
							subWOEmployeeWorktimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
							subWOEmployeeWorktimeDTO.setSubWorkOrderId(SubWorkOrderID);
							subWOEmployeeWorktimeDTO
									.setSubWorkOrderActualHourId(list.get(j).getSubWorkOrderActualHourId());
							subWOEmployeeWorktimeDTO.setEmployeeNo(list.get(j).getEmployeeNo());
							subWOEmployeeWorktimeDTO.setWorkingDate(list.get(j).getWorkingDate());
							subWOEmployeeWorktimeDTO.setTimeSlotTitle("");
							subWOEmployeeWorktimeDTO.setActualAmt("0");
							subWOEmployeeWorktimeDTO.setActualDurationInMin("0");
							subWOEmployeeWorktimeDTO.setBillableAmt("0");
							subWOEmployeeWorktimeDTO.setBillableDurationInMin("0");
							subWOEmployeeWorktimeDTO.setIsApprove(true);
							subWOEmployeeWorktimeDTO.setActive(true);
							subWOEmployeeWorktimeDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
							subWOEmployeeWorktimeDTO.setCreatedBy(
									SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));
							subWOEmployeeWorktimeDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
							subWOEmployeeWorktimeDTO.setModifiedBy(
									SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));

							if (ColumnName.get(k).equals("Standard")) {
								subWOEmployeeWorktimeDTO.setTimeSlot("");
								subWOEmployeeWorktimeDTO.setWorkingType("1");
							} else if (ColumnName.get(k).equals("Holiday")) {
								subWOEmployeeWorktimeDTO.setWorkingType("3");
								subWOEmployeeWorktimeDTO.setTimeSlot("");
							} else {
								subWOEmployeeWorktimeDTO.setWorkingType("2");
								subWOEmployeeWorktimeDTO.setTimeSlot(ColumnName.get(k));
							}
							subWOEmployeeWorktimeDTO.setIsHelper(isHelper);
						}
						lst.add(subWOEmployeeWorktimeDTO);

					} else {
						lst.add(new SubWOEmployeeWorkingTimeDTO());
					}

				}
				list.get(j).setEmployeeslots(lst);
			}
			displaySubWOCompleteTime_InvoiceDTO.setDateSlots(list);

			displaySubWOCompleteTimeList.add(displaySubWOCompleteTime_InvoiceDTO);
		}

		// display employee working time slots
		for (int q = 0; q < displaySubWOCompleteTimeList.size(); q++) {

			// Inflates one card per employee with its own header row, then adds one row of cells
			// per date.
			List<DisplaySubWOCompleteDate_InvoiceDTO> invoiceSubWOCompleteDateList = displaySubWOCompleteTimeList.get(q)
					.getDateSlots();

			View view = LayoutInflater.from(mcontext).inflate(R.layout.tab_machanical_subworkorder_time_invoice_detail,
					null);
			TextView empname = (TextView) view.findViewById(R.id.txtemployeeName);
			LinearLayout timeSlotDynamicRootLout = (LinearLayout) view.findViewById(R.id.timeSlotDynamicRootLout);
			empname.setText(displaySubWOCompleteTimeList.get(q).getEmployeeName());
			createHeaderofSlots(ColumnName, timeSlotDynamicRootLout, "", false, true, ColumnTitle);

			ArrayList<String> timespentTotalList = new ArrayList<>();

			// set total spent hours wise
			for (int i = 0; i < ColumnName.size(); i++) {
				// Sums this employee's actual minutes per column over all dates, using the same
				// column-matching rule as the cells. Column 0 holds the label "Actual", and each
				// other column holds its total formatted by minutesToString.
				if (i == 0) {
					timespentTotalList.add("Actual");
				} else {
					long totalActualHours = 0;
					for (int j = 0; j < subWOEmployeeWorkingTimeDTO.size(); j++) {
						if (displaySubWOCompleteTimeList.get(q).getEmployeeNo()
								.equals(subWOEmployeeWorkingTimeDTO.get(j).getEmployeeNo())) {

							if (ColumnName.get(i).equalsIgnoreCase("Standard")) {
								if (subWOEmployeeWorkingTimeDTO.get(j).getWorkingType().equals("1")) {
									totalActualHours = totalActualHours + Integer.parseInt(
											CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.get(j).getActualDurationInMin(), ""));
								}
							} else if (ColumnName.get(i).equalsIgnoreCase("Holiday")) {
								if (subWOEmployeeWorkingTimeDTO.get(j).getWorkingType().equals("3")) {
									totalActualHours = totalActualHours + Integer.parseInt(
											CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.get(j).getActualDurationInMin(), ""));
								}
							} else if (ColumnName.get(i).equalsIgnoreCase(subWOEmployeeWorkingTimeDTO.get(j).getTimeSlot())) {
								if (!subWOEmployeeWorkingTimeDTO.get(j).getWorkingType().equals("1")
										&& !subWOEmployeeWorkingTimeDTO.get(j).getWorkingType().equals("3")) {
									totalActualHours = totalActualHours + Integer.parseInt(
											CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.get(j).getActualDurationInMin(), ""));
								}
							}
						}
					}
					timespentTotalList.add(MillisecindstoStrings.minutesToString(totalActualHours));
				}
			}

			// display editText according to column and spent value in edittext
			for (int r = 0; r < invoiceSubWOCompleteDateList.size(); r++) {

				DisplaySubWOCompleteDate_InvoiceDTO invodto = invoiceSubWOCompleteDateList.get(r);
				List<SubWOEmployeeWorkingTimeDTO> employeeWorkingTimeList_With_AllSlots = invodto.getEmployeeslots();
				
				// Row ids are 124536 plus the date index, so rows within one card get distinct
				// ids.
				LinearLayout rowdynamLLay = CommonFunction.createHorizontalLinearLayout(124536 + r, 0, mcontext);
				for (int q1 = 0; q1 < employeeWorkingTimeList_With_AllSlots.size(); q1++) {

					SubWOEmployeeWorkingTimeDTO dto = employeeWorkingTimeList_With_AllSlots.get(q1);

					EditText editText = new EditText(mcontext);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(slot_width, slot_height);
					params.setMargins(0, 0, 0, 0);
					params.gravity = Gravity.CENTER;
					editText.setLayoutParams(params);
					set_textsize(editText);

					editText.setBackgroundResource(R.drawable.stopjobheaderbg_white);
					editText.setTextColor(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(mcontext, R.color.text_color)));
					// Column 0 shows the row's date as MM/DD/YYYY and is never editable. Time
					// cells are locked only when the appointment's batch is released.
					if (q1 == 0) { // Date
						editText.setText(CommonFunction.getDate_MMDDYYYY(invodto.getWorkingDate()));
						editText.setFocusable(false);
						editText.setEnabled(false);
						editText.setClickable(false);
					} else {

						if (appointmentInfoDto.isBatchReleased()) {
							editText.setFocusable(false);
							editText.setEnabled(false);
							editText.setClickable(false);
						}

						// Numeric input with a five-character limit fits "hh:mm". The colon is
						// inserted by the watcher, not typed.
						editText.setInputType(InputType.TYPE_CLASS_NUMBER);
						editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
						editText.setHint("00:00");

						String billableminute = MillisecindstoStrings.minutesToString(Long.parseLong(CommonFunction.checkString(dto.getBillableDurationInMin(),"0")));

						// A zero duration leaves the cell empty so the "00:00" hint shows instead.
						if (billableminute.equals("00:00")) {
							editText.setText("");
						} else {
							editText.setText(billableminute);
						}

					}

					// The watcher is added after setText, so filling the cell does not fire it. It
					// keeps the card, row and column indexes (q, r, q1) to find this cell's slot
					// in displaySubWOCompleteTimeList, so that list must not be replaced without
					// rebuilding these views.
					editText.addTextChangedListener(new OnTextChange_TimeSlots(q, r, q1, editText, displaySubWOCompleteTimeList.get(q).isHelper()));
					rowdynamLLay.addView(editText);

				}

				timeSlotDynamicRootLout.addView(rowdynamLLay);
				timeSlotDynamicRootLout.invalidate();
			}

			hoursSpentDynamicRootLout.addView(view);

		}

		Log.e("employee list", "list data" + displaySubWOCompleteTimeList.size());
	}

	/**
	 * Adds one header row of disabled cells to mainlayout. Column 0 shows saperation, and Standard
	 * and the last column show their titles. A middle column shows its title; when verification is
	 * false and the title is blank, it shows its "from - to" key converted to AM/PM over two
	 * lines. helperspinner only chooses the background.
	 */
	private void createHeaderofSlots(ArrayList<String> showlist, LinearLayout mainlayout, String saperation, boolean verification,
			boolean helperspinner, ArrayList<String> _ColumnTitle) {

		// The loop runs once, so only the j == 0 branches are ever reached.
		for (int j = 0; j < 1; j++) {

			LinearLayout rowdynamLLay = CommonFunction.createHorizontalLinearLayout(100000000 + j, 0, mcontext);
			for (int i = 0; i < showlist.size(); i++) {
				EditText editText = new EditText(mcontext);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(slot_width, slot_height);
				params.setMargins(0, 0, 0, 0);
				params.gravity = Gravity.CENTER;
				editText.setLayoutParams(params);
				set_textsize(editText);

				editText.setFocusable(false);
				editText.setEnabled(false);
				editText.setClickable(false);

				if (helperspinner) {
					editText.setBackgroundResource(R.drawable.stopjobheaderbg);
				} else {
					editText.setBackgroundResource(R.drawable.stopjobheaderbg_white);
				}

				editText.setTextColor(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(mcontext, R.color.text_color)));
				if (j == 0 && i == 0) {
					editText.setText(saperation);
				} else if (j > 0 && i == 0) {
					editText.setText("");
				} else if (i == 1 || i == showlist.size() - 1) {
					editText.setText(_ColumnTitle.get(i));
				} else {
					if (verification) {
						editText.setText(_ColumnTitle.get(i));
					} else {

						if (CommonFunction.checkString(_ColumnTitle.get(i), "").equals("")) {

							String startTime, endTime;
							// Splits a key such as "08:00 - 17:00" into "08:00" (the text before "
							// -") and "17:00" (the text after the last space).
							startTime = showlist.get(i).substring(0, showlist.get(i).indexOf(" -"));
							endTime = showlist.get(i).substring(showlist.get(i).lastIndexOf(" ") + 1);
							editText.setText(CommonFunction.get_24toAMPM(startTime) + " - \n" + CommonFunction.get_24toAMPM(endTime));
						} else {
							editText.setText(_ColumnTitle.get(i));
						}
					}
				}
				rowdynamLLay.addView(editText);
			}
			mainlayout.addView(rowdynamLLay);
		}
		mainlayout.invalidate();
	}

	private void set_textsize(TextView textView) {
		TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Medium);
	}

	/**
	 * Orders sequence numbers. Two numeric strings (digits with an optional decimal part) compare
	 * by value, a numeric string comes before a non-numeric one, and two non-numeric strings
	 * compare as text. Example: "1.5" against "1.25" compares 1.5 with 1.25, so "1.25" comes
	 * first; "3" against "A" returns -1.
	 */
	private static int compareSequenceNo(String s1, String s2) {
		boolean n1 = s1.matches("\\d+(\\.\\d+)?"), n2 = s2.matches("\\d+(\\.\\d+)?");
		if (n1 && n2) {
			return Double.compare(Double.parseDouble(s1), Double.parseDouble(s2));
		}
		if (n1 != n2) {
			return n1 ? -1 : 1;
		}
		return s1.compareTo(s2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_emp_workingtime_menu, menu);
		return true;
	}

	/**
	 * Home closes the screen. The add item opens the manual-entry dialog unless the batch is
	 * released. Both cases still fall through to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		} else if (id == R.id.action_add_employeeworkingtime) {
			if (appointmentInfoDto.isBatchReleased()) {
				CommonFunction.showMessage("You can't add an employee working time.", mcontext);
			} else {
				AddEmpWorkingTimeDialog();
			}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Picks the cell size from the screen size in pixels. Widths under 900 give 170×85. Widths
	 * under 1300 give a width of 230, with a height of 120 when the screen is under 1900 tall and
	 * 95 otherwise. Wider screens give 240×100. Example: 1200×1920 gives 230×95.
	 */
	void getScreenDimension() {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int deviceWidth = metrics.widthPixels, deviceHeight;
		deviceHeight = metrics.heightPixels;

		if (deviceWidth < 900) {
			slot_width = 170;
			slot_height = 85;
		} else if (deviceWidth < 1300) {
			slot_width = 230;
			if (deviceHeight < 1900) {
				slot_height = 120;
			} else {
				slot_height = 95;
			}

		} else {
			slot_width = 240;
			slot_height = 100;
		}
	}

	/**
	 * Uploads this sub work order's actual hours, each carrying its working-time entries, and on a
	 * non-empty reply replaces the local copies with the server's. The screen closes only on that
	 * success path; after an error or an empty reply it stays open with the locally saved data.
	 */
	public void UpdateEmployeeTimeSheetDetail() {

		// The sub work order id and company key travel as query parameters; the body is the JSON
		// array built below.
		String url = Uri.parse(Const.getEmployeeWorkingTimeUpdateURL(mcontext)).buildUpon()
				.appendQueryParameter("subWorkOrderId", SubWorkOrderID) // sub Workorder id
				.appendQueryParameter("companyKey",
						SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
				.build().toString();

		// Each actual-hour row is read into a DTO only to get its ids. Its working-time entries
		// are then put into the same JSON object under "SubWoEmployeeWorkingTimeExtSerDcs", and
		// these objects form the request body. A row that throws here is sent without that key.
		JSONArray subActualHoursArry = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS",
				ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
		for (int i = 0; i < subActualHoursArry.length(); i++) {
			try {
				JSONObject jsonObject = subActualHoursArry.getJSONObject(i);
				SubWorkOrderActualHoursDcsDTO subWOActualHoursDTO = new Gson().fromJson(jsonObject + "",
						SubWorkOrderActualHoursDcsDTO.class);
				JSONArray subWorkingArry = dpsFunctionFlow.getAllEmpWorkingTimeEntry_of_ActualHours(
						subWOActualHoursDTO.getSubWorkOrderId(), subWOActualHoursDTO.getSubWOActualHourId());
				jsonObject.put("SubWoEmployeeWorkingTimeExtSerDcs", subWorkingArry);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// With no actual-hour rows, no request is sent and no progress dialog is shown.
		if (subActualHoursArry != null && subActualHoursArry.length() > 0) {
			AlertDialog pdialog = new SpotsDialog(mcontext, "Please wait...");
			pdialog.show();

			final AlertDialog finalPdialog = pdialog;
			JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, subActualHoursArry,
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							finalPdialog.dismiss();
							if (response != null) {
								try {
									if (response.length() > 0) {

										// Reads the entries key from every returned object before
										// anything is deleted. If any object lacks it,
										// getJSONArray throws, the outer catch shows the error
										// toast, and the local rows stay as they were.
										for (int i = 0; i < response.length(); i++) {
											response.getJSONObject(i).getJSONArray("SubWoEmployeeWorkingTimeExtSerDcs");
										}

										// delete details
										dpsFunctionFlow.deleteActualHours(WorkOrderID, SubWorkOrderID);
										dpsFunctionFlow.deleteEmployeeWorkingTime(SubWorkOrderID);

										try {

											for (int i = 0; i < response.length(); i++) {
												JSONObject jObject = response.getJSONObject(i);
												// WorkorderId is added to each returned object
												// before it is stored, linking the local row to this
												// work order.
												jObject.put(ParameterUtill.WorkorderId, WorkOrderID);
												// Add actual hour detail
												dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext, jObject);

												JSONArray jsonArray = jObject
														.getJSONArray("SubWoEmployeeWorkingTimeExtSerDcs");
												if (jsonArray != null) {
													for (int j = 0; j < jsonArray.length(); j++) {
														JSONObject jsonObject = jsonArray.getJSONObject(j);
														SubWOEmployeeWorkingTimeDTO subWOEmpWorkingTimeDTO = new Gson()
																.fromJson(jsonObject + "",
																		SubWOEmployeeWorkingTimeDTO.class);
														// 1) Add SubWOEmployeeWorkingTime Detail
														boolean isAddEmpWorkingSlot = dpsFunctionFlow
																.addEmployeeWorkingTime(subWOEmpWorkingTimeDTO) > 0;
														Log.e("addEmployeeWorkingTime",
																"----->" + isAddEmpWorkingSlot);
													}
												}
											}
										} catch (Exception e) {
											// A failure partway through leaves only the rows
											// stored so far, after the deletes above, and the
											// screen stays open.
											e.printStackTrace();
											Toast.makeText(getApplicationContext(),
													"Something went wrong please try again later.", Toast.LENGTH_LONG).show();
											return;
										}

										Toast.makeText(getApplicationContext(), "Data saved successfully",
												Toast.LENGTH_LONG).show();
										finish();
									}
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(getApplicationContext(),
											"Something went wrong please try again later.", Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(getApplicationContext(),
										"Something went wrong please try again later.", Toast.LENGTH_LONG).show();
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("onErrorResponse", "  " + error);
							if (finalPdialog != null && finalPdialog.isShowing()) {
								finalPdialog.dismiss();
							}
						}
					}) {
				// Every request carries the app's basic headers from Const.
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = Const.getBasicHeader(mcontext);
					return headers;
				}
			};

			RequestQueue queue = AppController.getInstance().getRequestQueue();
			// Timeout of 300000 ms (30000 × 10), with Volley's default retry count and backoff
			// multiplier.
			jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(30000 * 10, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(jsonArrayRequest);
		}
	}

	// Add EmployeeWorkingTime
	@SuppressLint({"InflateParams", "RtlHardcoded"})
	private void AddEmpWorkingTimeDialog() {

		// Builds the add dialog: a technician spinner, one row of fields per column (date,
		// standard, after-hours windows, holiday), and save and cancel buttons. Save stores one
		// manual actual-hour record plus one slot for each field that has minutes or a price, then
		// rebuilds the grid.
		ArrayList<EmployeeDto> employeeDtoArrayList = new ArrayList<>();

		ArrayList<String> nameList = new ArrayList<>();
		ArrayList<String> idList = new ArrayList<>();
		Dialog dialog = new Dialog(mcontext);
		dialog.setCancelable(false);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_mechanical_addemployeeworkingtime_dialog);

		final List<EditText> edlist = new ArrayList<EditText>();

		final Spinner spinnerHelper = (Spinner) dialog.findViewById(R.id.spinnerHelper);
		final CheckBox isHelperchx = (CheckBox) dialog.findViewById(R.id.isHelper);
		final LinearLayout LaborNamelout = (LinearLayout) dialog.findViewById(R.id.LaborNamelout);
		final LinearLayout HelperSpnLout = (LinearLayout) dialog.findViewById(R.id.HelperSpnLout);

		TextView UserName = (TextView) dialog.findViewById(R.id.UserName);
		UserName.setText(LoginUsernName);

		Working_Date = "";

		// employeeDtoArrayList, nameList and idList are filled in step, each starting with a blank
		// entry or "Select Technician" at index 0. A spinner position therefore indexes
		// employeeDtoArrayList directly, and position 0 means no choice.
		try {
			EmployeeDto empthis = new EmployeeDto();
			employeeDtoArrayList.add(empthis);
			nameList.add("Select Technician");
			idList.add("");

			JSONArray employeeArray_Exculed_emp = dpsFunctionFlow.getAllEmployeeExcludeEmpNo(employeeNumber);
			JSONArray subwoFlatjarray = dpsFunctionFlow.getMechanical_SubWO_TechHelper(WorkOrderID, SubWorkOrderID);
			ArrayList<SubWOTechHelperDcsDTO> subflantlist = new Gson().fromJson(subwoFlatjarray.toString(),
					new TypeToken<List<SubWOTechHelperDcsDTO>>() {
					}.getType());

			List<EmployeeDto> employeeDtoslist = new Gson().fromJson(employeeArray_Exculed_emp.toString(),
					new TypeToken<List<EmployeeDto>>() {
					}.getType());

			ArrayList<EmployeeDto> employeelist = new ArrayList<>();
			// Keeps the employees from the returned list who also appear in this sub work order's
			// tech-helper list, then sorts them by full name, ignoring case.
			for (int i = 0; i < subflantlist.size(); i++) {
				for (int j = 0; j < employeeDtoslist.size(); j++) {
					if (subflantlist.get(i).getEmployeeNo().equals(employeeDtoslist.get(j).getEmployeeNo())) {
						employeelist.add(employeeDtoslist.get(j));
					}
				}
			}

			Collections.sort(employeelist, new Comparator<EmployeeDto>() {
				public int compare(EmployeeDto v1, EmployeeDto v2) {
					return v1.getFullName().compareToIgnoreCase(v2.getFullName());
				}
			});

			Log.e("", "employee list size...." + employeelist.size());

			for (int i = 0; i < employeelist.size(); i++) {

				// Active employees are always offered. An inactive one is offered only when the
				// record of the sub work order's own employee has IsActive "false".
				if (employeelist.get(i).getIsActive().equalsIgnoreCase("true")) {
					nameList.add(employeelist.get(i).getFullName());
					idList.add(employeelist.get(i).getEmployeeId());
					employeeDtoArrayList.add(employeelist.get(i));
				} else {
					try {
						JSONObject obj_emp = dpsFunctionFlow.getEmployeeObjById(subworkorderInfoDto.getEmployeeNo());
						String statusFlag = obj_emp.getString("IsActive");
						if (statusFlag.equalsIgnoreCase("false")) {
							nameList.add(employeelist.get(i).getFullName());
							idList.add(employeelist.get(i).getEmployeeId());
							employeeDtoArrayList.add(employeelist.get(i));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(
					mcontext, R.layout.simple_spinner_item, nameList);
			spinnerHelper.setAdapter(statusAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Checking the helper box swaps the labor-name area for the helper spinner; unchecking
		// swaps them back.
		isHelperchx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					LaborNamelout.setVisibility(View.GONE);
					HelperSpnLout.setVisibility(View.VISIBLE);
				} else {
					LaborNamelout.setVisibility(View.VISIBLE);
					HelperSpnLout.setVisibility(View.GONE);
				}
			}
		});

		final LinearLayout StopJobRootDynamicRootLout = (LinearLayout) dialog
				.findViewById(R.id.StopJobRootDynamicRootLout);
		// LaborRateList
		final ArrayList<String> ColumnName = new ArrayList<>();
		// These local lists shadow the activity's ColumnName and ColumnTitle, so the dialog's
		// columns are built without touching the grid's. They are filled by the same rules further
		// down, before the row of fields is created.
		ColumnName.add("");
		ColumnName.add("Standard");
		final ArrayList<String> ColumnTitle = new ArrayList<>();
		ColumnTitle.add("");
		ColumnTitle.add("Regular");
		Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);

		Savebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A helper entry needs a chosen technician, since position 0 is the placeholder.
				boolean ishelper = isHelperchx.isChecked();
				if (ishelper && spinnerHelper.getSelectedItemPosition() == 0) {
					CommonFunction.showMessage("Please select helper", mcontext);
					return;
				}

				// One id links the new actual-hour record to every slot saved below.
				String guid = CommonFunction.getUniqueID();


				String dateTime = CommonFunction.getCurrentDateTime();
				String latitude = getLocationLatitudeLongitude.getLatitude() + "";
				String longitude = getLocationLatitudeLongitude.getLongitude() + "";

				// 1) Add Actual Hour Manually

				SubWorkOrderActualHoursDcsDTO dto = new SubWorkOrderActualHoursDcsDTO();
				dto.setWorkorderId(subworkorderInfoDto.getWorkorderId());
				dto.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
				dto.setSubWOActualHourId(guid);
				dto.setSubWOActualHourNo("");
				dto.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
				dto.setReason("Manually Added");
				dto.setStatus(subworkorderInfoDto.getSubWOStatus());
				dto.setActHrsDescription("");
				// Time in and time out both get the same current timestamp. The durations are
				// carried by the slots saved below.
				dto.setTimeIn(dateTime);
				dto.setTimeOut(dateTime);
				dto.setMobileTimeIn(dateTime);
				dto.setMobileTimeOut(dateTime);
				dto.setIsActive(true);
				dto.setCompanyKey(companyKey);
				dto.setCreatedDate(CommonFunction.getCurrentDateTime());
				dto.setCreatedBy(UsernName);
				dto.setModifiedDate(CommonFunction.getCurrentDateTime());
				dto.setModifiedBy(UsernName);
				dto.setCreatedByDevice("Mobile");
				dto.setLatitude(latitude);
				dto.setLongitude(longitude);
				try {
					String addActualHours = new Gson().toJson(dto, SubWorkOrderActualHoursDcsDTO.class);

					boolean check = dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext,
							new JSONObject(addActualHours)) > 0;
					Log.e("----", "---Add ActualHours Manually---->" + check);
					Log.e("----", "---Add ActualHours Json Manually---->" + addActualHours);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// laborType is 1, meaning helper rates, only when the chosen technician has labor
				// type "H" (or, for a non-helper entry, the logged-in employee does). Any other
				// labor type, or no record at all, gives 0.
				int laborType;
				SubWOTechHelperDcsDTO subWOTechHelperDcsDTO;
				if (ishelper) {
					int selectpos = spinnerHelper.getSelectedItemPosition();
					subWOTechHelperDcsDTO = dpsFunctionFlow
							.getLaborType_BY_Employeeno(employeeDtoArrayList.get(selectpos).getEmployeeNo(), gson);
				} else {
					subWOTechHelperDcsDTO = dpsFunctionFlow.getLaborType_BY_Employeeno(employeeNumber, gson);
				}
				if (subWOTechHelperDcsDTO != null) {
					if (!subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("L")) {
						if (subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("H")) {
							laborType = 1;
						} else {
							laborType = 0;
						}
					} else {
						laborType = 0;
					}
				} else {
					laborType = 0;
				}

				// Walks the fields in column order, so field i is priced by ColumnTitle i and
				// stored with ColumnName i. Regular uses rate index 2, or 3 for helpers; Holiday
				// uses 0, or 1 for helpers; any other title uses the after-hours rate of that
				// window. The rate list is fetched again for each field.
				for (int i = 0; i < edlist.size(); i++) {
					String astime = edlist.get(i).getText().toString();
					astime = CommonFunction.getformatedhours(astime);
					Log.e("--", "--" + astime);
					int phrs = CommonFunction.getTotalTimeInMinute_withoutsecond(astime);
					String amt = "0";
					ArrayList<Object> rateFlat_New = CommonFunction.getHourlyRate_New(dpsFunctionFlow, appointmentInfoDto,
							subworkorderInfoDto, companyKey, false, 2);

					if (ColumnTitle.get(i).equals("Regular")) {
						if (laborType == 1) {
							amt = (String) rateFlat_New.get(3);
						} else {
							amt = (String) rateFlat_New.get(2);
						}
					} else if (ColumnTitle.get(i).equals("Holiday")) {
						if (laborType == 1) {
							amt = (String) rateFlat_New.get(1);
						} else {
							amt = (String) rateFlat_New.get(0);
						}

					} else {

						String slot = ColumnName.get(i);
						if (laborType == 1) {
							amt = CommonFunction.getAfterHoursPriceByFromandTotime(slot, dpsFunctionFlow, appointmentInfoDto,
									companyKey, 2);
						} else {
							amt = CommonFunction.getAfterHoursPriceByFromandTotime(slot, dpsFunctionFlow, appointmentInfoDto,
									companyKey, 1);
						}

					}

					// The price comes from the duration as hh:mm and the rate, rounded to 2
					// places. It uses the variant without seconds, as the cell watcher does.
					String hrsspent = MillisecindstoStrings.minutesToString(phrs);
					double price = CommonFunction.round(
							CommonFunction.getTotalPriceByHours_WithOutSeconds(hrsspent, amt), 2);

					String totalhoursinminute1 = phrs + "";
					String hourrate1 = price + "";
					// Only fields with minutes or a price become slots. Their actual duration and
					// amount stay "0", and only the billable values are set.
					if (phrs > 0 || price > 0) {

						SubWOEmployeeWorkingTimeDTO subWOEmpWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
						String columnname = ColumnName.get(i);
						String columntitle = ColumnTitle.get(i);

						subWOEmpWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction1.getUniqueID_WithAndroid());
						subWOEmpWorkingTimeDTO.setSubWorkOrderId(SubWorkOrderID);
						subWOEmpWorkingTimeDTO.setSubWorkOrderActualHourId(guid);
						if (ishelper) {
							int selectpos = spinnerHelper.getSelectedItemPosition();
							subWOEmpWorkingTimeDTO.setEmployeeNo(employeeDtoArrayList.get(selectpos).getEmployeeNo());
						} else {
							subWOEmpWorkingTimeDTO.setEmployeeNo(employeeNumber);
						}
						// Holds either the current date-time from when the dialog was built or the
						// picked day with the current time.
						subWOEmpWorkingTimeDTO.setWorkingDate(Working_Date);
						subWOEmpWorkingTimeDTO.setTimeSlotTitle(columntitle);
						subWOEmpWorkingTimeDTO.setActualDurationInMin("0");
						subWOEmpWorkingTimeDTO.setActualAmt("0");
						subWOEmpWorkingTimeDTO.setBillableDurationInMin(totalhoursinminute1);
						subWOEmpWorkingTimeDTO.setBillableAmt(hourrate1);

						if (ColumnTitle.get(i).equals("Regular")) {
							subWOEmpWorkingTimeDTO.setWorkingType("1");
							subWOEmpWorkingTimeDTO.setTimeSlot("");
						} else if (ColumnTitle.get(i).equals("Holiday")) {
							subWOEmpWorkingTimeDTO.setWorkingType("3");
							subWOEmpWorkingTimeDTO.setTimeSlot("");
						} else {
							subWOEmpWorkingTimeDTO.setWorkingType("2");
							subWOEmpWorkingTimeDTO.setTimeSlot(columnname);
						}

						subWOEmpWorkingTimeDTO.setIsApprove(true);
						subWOEmpWorkingTimeDTO.setActive(true);
						subWOEmpWorkingTimeDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
						subWOEmpWorkingTimeDTO.setCreatedBy(UsernName);
						subWOEmpWorkingTimeDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
						subWOEmpWorkingTimeDTO.setModifiedBy(UsernName);
						subWOEmpWorkingTimeDTO.setIsHelper(ishelper);
						String Str_subWOEmpWorkingTime_DTO = gson.toJson(subWOEmpWorkingTimeDTO);

						// 2) Add SubWOEmployeeWorkingTime Detail
						dpsFunctionFlow.addEmployeeWorkingTime(subWOEmpWorkingTimeDTO);
						Log.e("addEmployeeWorkingTime", " json" + "----->" + Str_subWOEmpWorkingTime_DTO);
					}

				}
				// Rebuilds the grid from the database so the new slots appear, then closes the
				// dialog.
				setActualBillableSpentHours();
				dialog.dismiss();

			}
		});
		Button Cancebtn = (Button) dialog.findViewById(R.id.Cancelbtn);
		Cancebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		// The dialog's after-hours columns are built from the same rate list, sorted the same way
		// as the grid's, so both show the same windows in the same order.
		JSONArray laborArry = CommonFunction.getLabelForEmployeeWorkingTime(companyKey, dpsFunctionFlow,
				appointmentInfoDto);

		if (laborArry != null && laborArry.length() > 0) {

			List<AfterHourRateDTO> rateList = gson.fromJson(laborArry.toString(),
					new TypeToken<List<AfterHourRateDTO>>() {
					}.getType());
			Collections.sort(rateList, new Comparator<AfterHourRateDTO>() {
				public int compare(AfterHourRateDTO v1, AfterHourRateDTO v2) {
					return compareSequenceNo(CommonFunction.checkString(v1.getSequenceNo(), ""),
							CommonFunction.checkString(v2.getSequenceNo(), ""));
				}
			});

			for (int i = 0; i < rateList.size(); i++) {
				try {
					AfterHourRateDTO dto = rateList.get(i);
					ColumnName.add(dto.getFromTime() + " - " + dto.getToTime());
					ColumnTitle.add(dto.getTitle());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		ColumnName.add("Holiday");
		ColumnTitle.add("Holiday");
		Log.e("------>", "list of column name" + ColumnName);
		createHeaderofSlots(ColumnName, StopJobRootDynamicRootLout, "", false, true, ColumnTitle);

		final LinearLayout line = CommonFunction.createHorizontalLinearLayout(new Random().nextInt() + 12345, 0, mcontext);

		// One field per column. Field 0 shows today's date and is clickable but not focusable, so
		// it opens the date picker instead of a keyboard; the other fields take durations.
		for (int i = 0; i < ColumnTitle.size(); i++) {
			EditText editText = new EditText(mcontext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(slot_width, slot_height);
			params.setMargins(0, 0, 0, 0);
			params.gravity = Gravity.CENTER;
			editText.setLayoutParams(params);
			CommonFunction.set_textsize(editText, mcontext);

			editText.setBackgroundResource(R.drawable.stopjobheaderbg_white);
			editText.setTextColor(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(mcontext, R.color.text_color)));
			if (i == 0) {
				editText.setText(CommonFunction.getCurrentDate_MMDDYYYY());
				editText.setFocusable(false);
				editText.setEnabled(true);
				editText.setClickable(true);

				// Working_Date is reset each time the dialog is built, so an entry saved without
				// picking a date uses the current date-time.
				Working_Date = CommonFunction.getCurrentDateTime();
			} else {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
				editText.setHint("00:00");
				editText.setText("");
			}
			// Every field gets the hh:mm formatting watcher.
			editText.addTextChangedListener(new OnTextChange_EmpWorkingTime(editText));
			line.addView(editText);
			edlist.add(editText);
		}
		StopJobRootDynamicRootLout.addView(line);
		StopJobRootDynamicRootLout.invalidate();

		if (edlist.size() > 0) {
			// click on first edittext to select date form date picker.
			edlist.get(0).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					final EditText edtext = (EditText) v;
					final Calendar c = Calendar.getInstance();
					int mYear = c.get(Calendar.YEAR); // current year
					int mMonth = c.get(Calendar.MONTH); // current month
					int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
					// date picker dialog
					DatePickerDialog datePickerDialog = new DatePickerDialog(mcontext, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

							// DatePicker months are zero-based, hence monthOfYear + 1. The field
							// shows MM/DD/YYYY, while Working_Date takes yyyy-MM-dd, "T" and the
							// current time.
							edtext.setText(
									CommonFunction_2.formateDigit(monthOfYear + 1) + "/" + CommonFunction_2.formateDigit(dayOfMonth) + "/" + year);

							Working_Date = year + "-" + CommonFunction_2.formateDigit(monthOfYear + 1) + "-"
									+ CommonFunction_2.formateDigit(dayOfMonth) + "T" + CommonFunction.getCurrentTime();
						}
					}, mYear, mMonth, mDay);
					datePickerDialog.show();
				}
			});
		}

		// Stretches the dialog to full width, with height fitting its content.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog.show();
	}

	/**
	 * Reformats a grid cell's digits into hh:mm as they are typed. It then writes the resulting
	 * billable minutes and price into the cell's slot, which it finds by employee card, date row
	 * and column index.
	 */
	class OnTextChange_TimeSlots implements TextWatcher {

		private EditText editText;
		private int mainlistindex, empindex, columnindex;
		private boolean ishelper;

		/**
		 * The argument order is card index, then date-row index, then column index; the call site
		 * passes q, r and q1 in that order.
		 */
		public OnTextChange_TimeSlots(int empindex, int mainlistindex, int columnindex, EditText editText, boolean ishelper) {
			super();
			this.empindex = empindex;
			this.mainlistindex = mainlistindex;
			this.columnindex = columnindex;
			this.editText = editText;
			this.ishelper = ishelper;

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = editText.getText().toString();
			textlength = editText.getText().length();

			// A leading or trailing colon is removed. Each setText runs this watcher again with
			// the new text before the rest of this call continues, and the remaining checks still
			// test the old str and textlength.
			if (str.startsWith(":")) {

				String substr = editText.getText().toString().replace(":", "");
				editText.setText(substr);
				editText.setSelection(editText.getText().length());
			}
			if (str.endsWith(":")) {

				String substr = editText.getText().toString().replace(":", "");
				editText.setText(substr);
				editText.setSelection(editText.getText().length());
			}

			// Three digits without a colon get one before the last digit, so "123" becomes "12:3".
			if (textlength == 3 && !str.contains(":")) {

				String ss = new StringBuilder(str).insert(str.length() - 1, ":").toString();
				editText.setText(ss);
				editText.setSelection(editText.getText().length());
			}

			// With four characters and a colon, the character at index 3 must not exceed 5.
			// Example: "12:7" is cut to "12:", and the nested call then strips the colon, leaving
			// "12".
			if (textlength == 4 && str.contains(":")) {

				String lastStr = str.substring(3);

				if (Integer.valueOf(lastStr) > 5) {

					String ss = str.substring(0, 3);
					editText.setText(ss);
					editText.setSelection(editText.getText().length());
				}
			}

			// Four digits with no colon become hh:mm, so "1234" becomes "12:34".
			String timeText = editText.getText().toString();
			if (timeText.length() == 4 && !timeText.contains(":")) {

				String new_str = timeText.substring(0, 2) + ":" + timeText.substring(2);
				editText.setText(new_str);
				editText.setSelection(editText.getText().length());
			}

			// The final text is turned into whole minutes. The rate is then chosen by the slot's
			// working type and the row's helper flag, using the same indexes as the load step.
			int billableminute = CommonFunction
					.getTotalTimeInMinute_withoutsecond(CommonFunction.getformatedhours(editText.getText().toString()));

			ArrayList<Object> rateFlat_New = CommonFunction.getHourlyRate_New(dpsFunctionFlow, appointmentInfoDto,
					subworkorderInfoDto, companyKey, false, 2);
			String amttosaved = "";
			if (displaySubWOCompleteTimeList.get(empindex).getDateSlots().get(mainlistindex).getEmployeeslots().get(columnindex)
					.getWorkingType().equals("1")) { // Flat
				if (ishelper) {
					amttosaved = (String) rateFlat_New.get(3);
				} else {
					amttosaved = (String) rateFlat_New.get(2);
				}
			} else if (displaySubWOCompleteTimeList.get(empindex).getDateSlots().get(mainlistindex).getEmployeeslots().get(columnindex)
					.getWorkingType().equals("3")) { // Holiday
				if (ishelper) {
					amttosaved = (String) rateFlat_New.get(1);
				} else {
					amttosaved = (String) rateFlat_New.get(0);
				}

			} else { // After hours

				String slot = displaySubWOCompleteTimeList.get(empindex).getDateSlots().get(mainlistindex).getEmployeeslots()
						.get(columnindex).getTimeSlot();
				if (ishelper) {
					amttosaved = CommonFunction.getAfterHoursPriceByFromandTotime(slot, dpsFunctionFlow, appointmentInfoDto,
							companyKey, 2);
				} else {
					amttosaved = CommonFunction.getAfterHoursPriceByFromandTotime(slot, dpsFunctionFlow, appointmentInfoDto,
							companyKey, 1);
				}
			}

			String hrsspent = MillisecindstoStrings.minutesToString(billableminute);
			double price = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(hrsspent, amttosaved), 2);

			// Only the billable fields change, and actual duration and amount are kept. Nothing
			// reaches the database until Save is pressed.
			displaySubWOCompleteTimeList.get(empindex).getDateSlots().get(mainlistindex).getEmployeeslots().get(columnindex)
					.setBillableDurationInMin(billableminute + "");
			displaySubWOCompleteTimeList.get(empindex).getDateSlots().get(mainlistindex).getEmployeeslots().get(columnindex)
					.setBillableAmt(price + "");

			Log.e("display json", " " + displaySubWOCompleteTimeList.size());
		}
	}

	/**
	 * Applies the same hh:mm shaping to the add dialog's fields. It stores nothing, because the
	 * dialog reads and prices the fields when Save is pressed.
	 */
	private class OnTextChange_EmpWorkingTime implements TextWatcher {

		private EditText editText;

		public OnTextChange_EmpWorkingTime(EditText editText) {
			super();
			this.editText = editText;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = editText.getText().toString();
			textlength = editText.getText().length();

			if (str.startsWith(":")) {

				String substr = editText.getText().toString().replace(":", "");
				editText.setText(substr);
				editText.setSelection(editText.getText().length());
			}
			if (str.endsWith(":")) {

				String substr = editText.getText().toString().replace(":", "");
				editText.setText(substr);
				editText.setSelection(editText.getText().length());
			}

			if (textlength == 3 && !str.contains(":")) {

				String ss = new StringBuilder(str).insert(str.length() - 1, ":").toString();
				editText.setText(ss);
				editText.setSelection(editText.getText().length());
			}

			if (textlength == 4 && str.contains(":")) {

				String lastStr = str.substring(3);

				if (Integer.valueOf(lastStr) > 5) {

					String ss = str.substring(0, 3);
					editText.setText(ss);
					editText.setSelection(editText.getText().length());
				}
			}

			String timeText = editText.getText().toString();
			if (timeText.length() == 4 && !timeText.contains(":")) {

				String new_str = timeText.substring(0, 2) + ":" + timeText.substring(2);
				editText.setText(new_str);
				editText.setSelection(editText.getText().length());
			}

			CommonFunction.getTotalTimeInMinute_withoutsecond(CommonFunction.getformatedhours(editText.getText().toString()));

		}
	}


	/**
	 * Lifecycle calls are forwarded to the location helper: in onResume before super, and in
	 * onPause and onStop after super.
	 */
	@Override
	protected void onResume() {
		getLocationLatitudeLongitude.onResume();
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		getLocationLatitudeLongitude.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		getLocationLatitudeLongitude.onPause();
	}
}
