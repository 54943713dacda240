/*
 * Collects and saves the initial service setup for the lead passed in the launching Intent's
 * LeadDetailDto extra. onCreate binds the views and starts two AQuery requests: one loads
 * suggested and other routes into MixedList_Global, and one loads time ranges into both time
 * spinners. It also reads the lead's sold services from the local DpsFunctionFlow store to feed
 * the initial-service picker. The route and service dialogs and the time picker write their
 * choices into shared fields, which SaveInitialSetup validates with the form and posts. Once the
 * save call answers, finishAll sends a Volley request recording the outcome for the lead,
 * broadcasts refresh actions and reopens AppointmentActivity.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.RangeOfTimeDTO;
import com.info.dreampestservices.dto.Routes_DTO;
import com.info.dreampestservices.dto.Routes_DTO_Check;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.ViewAppointmentDTO;
import com.info.dreampestservices.fragment.DatePickerFragment;
import com.info.dreampestservices.tablet.adapter.Tab_InitialSetupDialogAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state lives in instance fields, and several are filled by network callbacks, so their
 * contents depend on whether those calls have finished. MixedList_Global is replaced with an empty
 * list when the route request starts and filled only in its callback. RangeoftimeList stays null
 * until the time ranges arrive.
 */
public class Tab_InitialSetupActviy extends AppCompatActivity implements
		View.OnClickListener {
	LinearLayout time_lout;
	DialogFragment dialogfragment;
	RadioGroup TimeRadioGroup;
	private TextView spinnerInitialServices;
	TextView textViewAccLead;
	TextView Routes_tview;
	private Spinner spinnerPreferableTime, spinnerNonPreferableTime,
			spnPreferredTech;
	private Button btnSave, btnSkip, btnsaveandgenerate_wo, ViewAppointment;
	RadioButton specifictime, rangetime;
	private EditText edtinitialServiceDateTime, edtinitialServicePrice,
			edtServiceProdValue, edtinitialServiceDuration, edtinitialServiceTime,
			edtStartDate;
	Activity mcontext;
	AppointmentInfoDtoSales appointmentInfoDto;
	int Chour, Cminute;
	Calendar calendar;
	/**
	 * Both lists are static, so every instance of this activity shares them, and
	 * setupInitialServices reassigns both on each create. MyArrayAdapterInitialService reads
	 * positions from soldServiceStandardListInitial directly, so the adapter must be built over
	 * this same list for its positions to line up.
	 */
	static List<SoldServiceStandardDTO> soldServiceStandardList, soldServiceStandardListInitial;
	TimePickerDialog timepickerdialog1;
	int day = 0;
	String[] NameArray = {"Alex", "Sam", "Alex", "Sam"};
	String[] ACCArray = {"1005", "1006", "1007", "1008"};
	String[] WOArray = {"5003", "6215", "3452", "1345"};
	String[] TimeArray = {"15/5/2016 08:30 PM", "5/6/2016 03:00 PM", "8/9/2016 02:45 PM", "8/10/2016 01:30 PM"};
	String[] AddressArray = {
			"12 Sample Street,Example Township,Example State,00001",
			"7 Demo Avenue,Sample City,Example State,00002",
			"100 Placeholder Rd,Test Town,Example State,00003",
			"Sample Company, Unit 15, Example City, Example State,00004"};

	String[] tecnicianArray = {"Alex", "Lee", "Sam", "Chris"};
	String[] selectionArray = {"Alex", "Sam"};
	/**
	 * Index into route_no_list and emp_no_list for the route currently shown in the appointment
	 * dialog; it is -1 until that dialog is built with at least one appointment.
	 */
	int selection_index = -1;
	DpsFunctionFlow dpsFunctionFlow;
	private CheckBox lock_time_chx, lock_route_chx, checkboxInitialSetup, checkboxLockSetup;
	private EditText ServiceInstruction_edtxt, SetupInstruction_edtxt;

	/**
	 * strInitialServiceSysName holds the chosen initial services' sys names joined by ", ", and
	 * strPrimaryServiceSysName holds the ServiceSysName of the lowest-positioned chosen service.
	 * strServiceDuration holds the first-chosen service's estimated duration cut at its last
	 * colon. All three are sent or shown by SaveInitialSetup and the service dialog.
	 */
	private String strSelectedInitialService = "", strInitialServiceSysName = "",
			strPrimaryServiceSysName = "", strServiceDuration = "";
	/**
	 * Running sum of the final prices of the checked initial services;
	 * MyArrayAdapterInitialService.getCheckedItems adds to it, so it is reset to 0.0 before each
	 * call.
	 */
	Double dPrice = 0.0;
	private MyArrayAdapterInitialService arrayAdapterInitialService;
	private List<SoldServiceStandardDTO> resultList = new ArrayList<>();
	ArrayList<RangeOfTimeDTO> RangeoftimeList;
	ListView listViewAppointment;
	/**
	 * Appointments of the route currently shown in the appointment dialog; the arrow buttons clear
	 * and refill it in place.
	 */
	ArrayList<ViewAppointmentDTO> filteredlist;
	/**
	 * Suggested routes followed by other routes, each with a check flag. These flags decide which
	 * routes GetViewAppointmentAsync queries and which route SaveInitialSetup sends;
	 * RoutesAdapter.toggleChecked writes them directly.
	 */
	ArrayList<Routes_DTO_Check> MixedList_Global;
	Tab_InitialSetupDialogAdapter mAdapter = null;

	RoutesAdapter myArrayAdapter;
	/**
	 * The three lists are parallel: index i in each describes the same route, taken from the first
	 * appointment seen with that route number.
	 */
	ArrayList<String> route_name_list = null;
	ArrayList<String> route_no_list = null;
	ArrayList<String> emp_no_list = null;
	/**
	 * The chosen service time in 24-hour "HH:mm" form. The text field shows the 12-hour form, so
	 * SaveInitialSetup validates and sends this field rather than the EditText.
	 */
	private String service_time = "";
	ArrayList<String> PreferableTimeList;
	/**
	 * Set to "true" once the save endpoint returns a response; back and home navigation compare it
	 * case-insensitively to decide whether to broadcast a refresh and reopen AppointmentActivity.
	 */
	String setupSaved = "false";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the default handler for uncaught exceptions on every thread of the process, not
		// just this screen.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		setContentView(R.layout.tab_activity_initial_setup_actviy);
		mcontext = this;

		dpsFunctionFlow = new DpsFunctionFlow(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setTitle("Initial Setup");

		Bundle extras;
		extras = getIntent().getExtras();
		// Later steps read appointmentInfoDto without a null check, so the launching Intent must
		// carry the lead under the LeadDetailDto key.
		if (extras != null) {
			appointmentInfoDto = (AppointmentInfoDtoSales) extras
					.getSerializable("LeadDetailDto");
		}
		// initComponents must run first, because the network callbacks and setupInitialServices
		// write to views it looks up, such as Routes_tview, both spinners and the save buttons.
		initComponents();
		// Both requests are asynchronous. Until they return, the route list is empty and
		// RangeoftimeList is null, so route and time-range choices are empty.
		GetSuggestedRouteAndOtherRoute1();
		GetAllRangeofTimeAsync();
		setupInitialServices();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			if (setupSaved.equalsIgnoreCase("true")) {
				Intent intent_service_refresh = new Intent(
						ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
				sendBroadcast(intent_service_refresh);
				Intent intent = new Intent(mcontext, AppointmentActivity.class);
				mcontext.startActivity(intent);
				finish();
			} else {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button follows the same rule as onBackPressed, then defers to the
		// superclass for the return value.
		switch (item.getItemId()) {
			case android.R.id.home:
				try {
					if (setupSaved.equalsIgnoreCase("true")) {
						Intent intent_service_refresh = new Intent(
								ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
						sendBroadcast(intent_service_refresh);
						Intent intent = new Intent(mcontext,
								AppointmentActivity.class);
						mcontext.startActivity(intent);
						finish();
					} else {
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
					finish();
				}
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initComponents() {
		calendar = Calendar.getInstance();
		Chour = calendar.get(Calendar.HOUR_OF_DAY);
		Cminute = calendar.get(Calendar.MINUTE);
		textViewAccLead = (TextView) findViewById(R.id.Acc_WO_Name_TV_initialsetup);

		// Uses the account number when checkString reduces the third-party account number to the
		// "" default, and the third-party number otherwise.
		if (CommonFunction
				.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "")
				.equals("")) {
			textViewAccLead.setText("Lead #: "
					+ appointmentInfoDto.getLeadNumber() + ", Acc #: "
					+ appointmentInfoDto.getAccountNo());
		} else {
			textViewAccLead.setText("Lead #: "
					+ appointmentInfoDto.getLeadNumber() + ", Acc #: "
					+ appointmentInfoDto.getThirdPartyAccountNo());
		}
		final LinearLayout layoutInitialSetup = (LinearLayout) findViewById(R.id.layoutInitialSetup);
		checkboxInitialSetup = (CheckBox) findViewById(R.id.checkboxInitialSetup_initialsetup);

		// The initial setup section is visible only while this box is checked.
		checkboxInitialSetup
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0,
												 boolean isChecked) {
						if (isChecked) {
							layoutInitialSetup.setVisibility(View.VISIBLE);
						} else {
							layoutInitialSetup.setVisibility(View.GONE);
						}
					}
				});
		ServiceInstruction_edtxt = (EditText) findViewById(R.id.ServiceInstruction_edtxt);
		SetupInstruction_edtxt = (EditText) findViewById(R.id.SetupInstruction_edtxt);
		edtServiceProdValue = (EditText) findViewById(R.id.txtinitialSetup_serviceProdValue);
		// The filter checks the text before the edit, not the result. With (6,2) the pattern
		// accepts up to five digits before the point and one after it. So "12345" still takes a
		// sixth digit, giving "123456", but nothing more can be typed; "1.2" takes one more digit,
		// giving "1.23". Deletions still work, because replacing the deleted range with "" is the
		// same as deleting it.
		edtServiceProdValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 2)});

		lock_route_chx = (CheckBox) findViewById(R.id.lock_route_chx);
		lock_time_chx = (CheckBox) findViewById(R.id.lock_time_chx);

		Routes_tview = (TextView) findViewById(R.id.Routes_tview);
		Routes_tview.setOnClickListener(this);

		edtinitialServicePrice = (EditText) findViewById(R.id.txtinitialSetup_initialServicePrice);
		edtinitialServicePrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 2)});

		edtinitialServiceDuration = (EditText) findViewById(R.id.txtinitialSetup_initialServiceDuration);
		edtinitialServiceDuration.setOnClickListener(this);

		edtinitialServiceTime = (EditText) findViewById(R.id.txtinitialSetup_initialServiceTime);
		edtinitialServiceTime.setOnClickListener(this);

		edtinitialServiceDateTime = (EditText) findViewById(R.id.txtinitialSetup_initialServiceDate);
		edtinitialServiceDateTime.setOnClickListener(this);

		edtStartDate = (EditText) findViewById(R.id.edtprefrences_startdate);
		edtStartDate.setOnClickListener(this);

		spnPreferredTech = (Spinner) findViewById(R.id.spinnerPreferredTech);
		spinnerInitialServices = (TextView) findViewById(R.id.spinnerInitialServices);

		btnSave = (Button) findViewById(R.id.btnsaveandcontinueInitialSetup);
		btnSave.setOnClickListener(this);
		btnsaveandgenerate_wo = (Button) findViewById(R.id.btnsaveandgenerate_wo);
		btnsaveandgenerate_wo.setOnClickListener(this);

		btnSkip = (Button) findViewById(R.id.btnSkipInitialSetup);
		btnSkip.setOnClickListener(this);

		// This local final variable is the one the radio listener below toggles; the field of the
		// same name is not assigned here.
		final LinearLayout time_lout = (LinearLayout) findViewById(R.id.time_lout);
		time_lout.setVisibility(View.GONE);
		TimeRadioGroup = (RadioGroup) findViewById(R.id.TimeRadioGroup);
		specifictime = (RadioButton) findViewById(R.id.specifictime);
		rangetime = (RadioButton) findViewById(R.id.rangetime);
		// The specific-time button is checked before the listener is attached, so the range layout
		// stays hidden because of the GONE set above, not because of the listener.
		specifictime.setChecked(true);
		TimeRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.specifictime) {
							time_lout.setVisibility(View.GONE);
						} else {
							time_lout.setVisibility(View.VISIBLE);
						}
					}
				});

		spinnerPreferableTime = (Spinner) findViewById(R.id.spinnerPreferableTime);
		spinnerNonPreferableTime = (Spinner) findViewById(R.id.spinnerNonPreferableTime);

		ViewAppointment = (Button) findViewById(R.id.ViewAppointment);
		ViewAppointment.setOnClickListener(this);
	}

	/**
	 * Routes every clickable control to its action: dialogs for routes, appointments, time,
	 * duration and dates; saving with or without a work order; or skipping, which just finishes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.Routes_tview:
				showRoutes_Alert();
				break;
			case R.id.ViewAppointment:
				GetViewAppointmentAsync();
				break;
			case R.id.txtinitialSetup_initialServiceTime:
				// The picker starts at the current time in 12-hour mode. Picking 14:05 stores
				// "14:05" in service_time and shows "02:05 PM" in the field.
				final Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(Tab_InitialSetupActviy.this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker timePicker,
												  int selectedHour, int selectedMinute) {

								mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
								mcurrentTime.set(Calendar.MINUTE, selectedMinute);
								SimpleDateFormat stf = new SimpleDateFormat("HH:mm");
								String service_timeInForMat_24HRS = stf.format(mcurrentTime.getTime());

								service_time = service_timeInForMat_24HRS;
								SimpleDateFormat stfs = new SimpleDateFormat("hh:mm a");
								String service_timeInForMat = stfs.format(mcurrentTime.getTime());

								edtinitialServiceTime.setText(service_timeInForMat);
							}
						}, hour, minute, false);// No 24 hour time
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();

				break;
			case R.id.txtinitialSetup_initialServiceDuration:
				// The duration reuses a clock picker in 24-hour mode, starting at the current
				// clock time. Choosing 1 hour 30 minutes writes "01:30".
				final Calendar mcurrentTime1 = Calendar.getInstance();
				int hour1 = mcurrentTime1.get(Calendar.HOUR_OF_DAY);
				int minute1 = mcurrentTime1.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker1;
				mTimePicker1 = new TimePickerDialog(Tab_InitialSetupActviy.this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker timePicker,
												  int selectedHour, int selectedMinute) {
								edtinitialServiceDuration.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
							}
						}, hour1, minute1, true);// Yes 24 hour time
				mTimePicker1.setTitle("Select Time");
				mTimePicker1.show();

				break;

			case R.id.txtinitialSetup_initialServiceDate:
				// The two date fields use different DatePickerFragment classes. This one goes
				// through the platform fragment manager, and the start-date one goes through the
				// support fragment manager.
				com.info.dreampestservices.utills.DatePickerFragment dateFragment = new com.info.dreampestservices.utills.DatePickerFragment();
				dateFragment.setDatePickerFragment(edtinitialServiceDateTime);
				dateFragment.show(getFragmentManager(), "Date Picker");
				break;

			case R.id.edtprefrences_startdate:
				DatePickerFragment dateFragment1 = new DatePickerFragment();
				dateFragment1.setDatePickerFragment(edtStartDate);
				dateFragment1.show(getSupportFragmentManager(), "Date Picker");
				break;

			case R.id.btnsaveandcontinueInitialSetup:
				SaveInitialSetup(false);
				break;

			case R.id.btnsaveandgenerate_wo:
				SaveInitialSetup(true);
				break;

			case R.id.btnSkipInitialSetup:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Groups the fetched appointments by route number and shows one route at a time, with arrow
	 * buttons to step between routes and the route's employee name as the heading.
	 */
	private void showAppointmentAlert(
			final ArrayList<ViewAppointmentDTO> AppointmentList) {
		Log.e("--", "AppointmentList size-->" + AppointmentList.size());
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_activity_initial_setup_dialog);

		listViewAppointment = (ListView) dialog
				.findViewById(R.id.listViewAppointment);
		filteredlist = new ArrayList<ViewAppointmentDTO>();
		final TextView TechnicianName_txt = (TextView) dialog
				.findViewById(R.id.TechnicianName_txt);

		// For appointments on routes R1, R2, R1, route_no_list becomes [R1, R2] with name and
		// employee taken from the first R1 item, and the list first shows the two R1 appointments.
		if (AppointmentList.size() > 0) {
			route_name_list = new ArrayList<String>();
			route_no_list = new ArrayList<String>();
			emp_no_list = new ArrayList<String>();

			for (int i = 0; i < AppointmentList.size(); i++) {
				String route_no = AppointmentList.get(i).getRouteNo();
				String route_name = AppointmentList.get(i).getRouteName();
				String emp_no = AppointmentList.get(i).getEmployeeNo();
				if (!route_no_list.contains(route_no)) {
					route_name_list.add(route_name);
					route_no_list.add(route_no);
					emp_no_list.add(emp_no);

					Log.e("routename", "----" + route_name);
					Log.e("routeno", "----" + route_no);
				}
			}

			TechnicianName_txt.setText(dpsFunctionFlow
					.getEmployeeByNumber(emp_no_list.get(0)));
			selection_index = 0;
			for (int i = 0; i < AppointmentList.size(); i++) {
				String route_no = AppointmentList.get(i).getRouteNo();
				if (route_no_list.get(0).equals(route_no)) {
					filteredlist.add(AppointmentList.get(i));
				}
			}
		}
		day = 0;
		ImageView leftBtn = (ImageView) dialog.findViewById(R.id.leftarrow_technician);
		final ImageView rightBtn = (ImageView) dialog.findViewById(R.id.rightarrow_technician);

		if (AppointmentList.size() > 0) {
			leftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stepping left stops at the first route; a click there keeps the index at 0
					// and simply refills the same list.
					if (selection_index > 0) {
						selection_index = selection_index - 1;
					}
					String emp_no = emp_no_list.get(selection_index);
					TechnicianName_txt
							.setText(dpsFunctionFlow.getEmployeeByNumber(emp_no));
					filteredlist.clear();
					for (int i = 0; i < AppointmentList.size(); i++) {
						String route_no = AppointmentList.get(i).getRouteNo();
						if (route_no_list.get(selection_index).equals(route_no)) {
							filteredlist.add(AppointmentList.get(i));
						}
					}
					setview_appointment_adapter(listViewAppointment, mAdapter,
							filteredlist);
				}
			});

			rightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Stepping right stops at the last distinct route, index emp_no_list.size() -
					// 1.
					if (selection_index < emp_no_list.size() - 1) {
						selection_index = selection_index + 1;
					}
					String emp_no = emp_no_list.get(selection_index);
					TechnicianName_txt
							.setText(dpsFunctionFlow.getEmployeeByNumber(emp_no));
					filteredlist.clear();
					for (int i = 0; i < AppointmentList.size(); i++) {
						String route_no = AppointmentList.get(i).getRouteNo();

						if (route_no_list.get(selection_index).equals(route_no)) {
							filteredlist.add(AppointmentList.get(i));
						}
					}
					setview_appointment_adapter(listViewAppointment, mAdapter,
							filteredlist);
				}
			});
		}
		dialog.show();
		// The dialog is shown first and then filled. Each call to setview_appointment_adapter
		// builds a new adapter over the given list and sets it on the ListView.
		setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);
	}

	public void setview_appointment_adapter(ListView lv, Tab_InitialSetupDialogAdapter mAdapter,
											List<ViewAppointmentDTO> appointmentList) {
		// The delete callback passed to the row adapter has an empty body, so rows offer no action
		// back into this screen.
		mAdapter = new Tab_InitialSetupDialogAdapter(this, appointmentList,
				new Tab_InitialSetupDialogAdapter.BtnClickListener() {

					@Override
					public void onDeleteBtnClick(String ID) {
					}
				}
		);
		lv.setAdapter(mAdapter);
		lv.invalidate();
	}

	/**
	 * The dialog cannot be cancelled by tapping outside, so only OK or Cancel closes it. Row taps
	 * write straight into MixedList_Global, so Cancel closes without undoing checks made in the
	 * dialog; OK only rewrites the route text.
	 */
	private void showRoutes_Alert() {
		First_Selected_Name = "";
		final Dialog dialog = new Dialog(this);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_view_appointment_dialog);

		final ListView list = (ListView) dialog.findViewById(R.id.list);
		// The adapter is built over MixedList_Global, and its getView and getCheckedItems read
		// that list by position, so the two must stay the same list.
		myArrayAdapter = new RoutesAdapter(
				this, R.layout.tab_viewappointment_row, android.R.id.text1,
				MixedList_Global
		);
		list.setAdapter(myArrayAdapter);
		list.setOnItemClickListener(myOnItemClickListener);

		Button btn = (Button) dialog.findViewById(R.id.getresult_route);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				List<String> checked = myArrayAdapter.getCheckedItems();

				String str = "", message = "";
				for (int x = 0; x < checked.size(); x++) {
					str += checked.get(x) + "\n";
					message += checked.get(x) + ", ";
				}

				if (message.endsWith(", ")) {
					message = message.substring(0, message.length() - 2);
				}

				// With routes A and C checked, the text becomes "A, C"; the trailing ", " was
				// trimmed above.
				Routes_tview.setText(message);
				List<Integer> checkedItemPositions = myArrayAdapter
						.getCheckedItemPositions();
				String pos = checkedItemPositions.toString();
				dialog.dismiss();
			}
		});

		Button cancel = (Button) dialog.findViewById(R.id.cancel_route);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private String getcurrentdate() {
		Calendar calendar = Calendar.getInstance();
		System.out.println("Current time => " + calendar.getTime());

		SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
		String formattedDate = df.format(calendar.getTime());

		return formattedDate;
	}

	private String getdate(int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, day);

		SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
		String formattedDate = df.format(calendar.getTime());
		Log.e("DATE : ", formattedDate);
		return formattedDate;
	}

	/**
	 * Sends the checked route numbers and the service date to the appointment endpoint and shows
	 * the result in showAppointmentAlert. A null response, for example on failure, shows nothing.
	 */
	public void GetViewAppointmentAsync() {

		String route_no = "";
		for (int i = 0; i < MixedList_Global.size(); i++) {
			if (MixedList_Global.get(i).ischecked()) {
				// With routes R1 and R3 checked, route_no becomes "R1, R3" after the trailing
				// separator is trimmed.
				route_no += MixedList_Global.get(i).getRouteNo() + ", ";
			}
		}
		if (route_no.endsWith(", ")) {
			route_no = route_no.substring(0, route_no.length() - 2);
		}

		String edtserviceDate = edtinitialServiceDateTime.getText().toString();

		// The date is checked before the routes, so only the first missing input is reported.
		if (edtserviceDate.length() == 0) {
			CommonFunction.showMessage("Please select service date.", mcontext);
		} else if (route_no.length() == 0) {
			CommonFunction.showMessage("Please select at least one route.", mcontext);
		} else {

			// The base URL from preferences is joined to the method path with no separator, so the
			// stored base must end with a slash.
			String url = SharedPreferencesUtility.getStringPreferences(mcontext,
					"CoreServiceUrlServiceUrl");
			String method = "api/MobileAppToCore/GetViewAppointmentAsync";
			String URL = url + method;
			String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
					"CompanyKey");
			Uri.Builder builder = Uri.parse(URL).buildUpon();
			String requestUrl = builder.build().toString();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("routeNumbers", route_no);
				jsonObject.put("companyKey", companyKey);
				jsonObject.put("serviceDate", edtserviceDate);

				Log.e("FINAL ", "Route--->" + jsonObject);

				// Without a connection no request is made and no message is shown.
				if (CommonFunction.haveInternet(mcontext)) {
					AQuery androidQuery = new AQuery(mcontext);

					AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {

						@Override
						public void callback(final String url, JSONArray object, AjaxStatus status) {
							Log.e("--", "GetViewAppointmentAsync Route Url--->" + url);
							Log.e("--", "GetViewAppointmentAsync Route Res--->" + object);

							if (object != null) {
								Gson gson = new Gson();
								String strjsonArray = object.toString();

								Type listType = new TypeToken<List<ViewAppointmentDTO>>() {
								}.getType();
								ArrayList<ViewAppointmentDTO> AppointmentList = (ArrayList<ViewAppointmentDTO>) gson
										.fromJson(strjsonArray, listType);

								// An empty array from the server shows "Appointment not found."
								// instead of opening the dialog.
								if (AppointmentList.size() > 0) {

									showAppointmentAlert(AppointmentList);

								} else {
									CommonFunction.showMessage("Appointment not found.", mcontext);
								}
							}
						}
					};

					callback.headers(Const.getBasicHeader(mcontext));
					androidQuery.progress(Utility.GetDialog("Please wait...", mcontext))
							.post(requestUrl, jsonObject, JSONArray.class, callback);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces MixedList_Global with an empty list before the request, so earlier route checks are
	 * dropped even if the request then fails or is skipped for lack of a connection.
	 */
	public void GetSuggestedRouteAndOtherRoute1() {

		MixedList_Global = new ArrayList<Routes_DTO_Check>();

		String url = SharedPreferencesUtility.getStringPreferences(mcontext,
				"CoreServiceUrlServiceUrl");
		String method = "api/MobileAppToCore/GetSuggestedRouteAndOtherRoutesAsync";
		String URL = url + method;
		String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
				"CompanyKey");
		Uri.Builder builder = Uri.parse(URL).buildUpon();
		String requestUrl = builder.build().toString();
		try {
			JSONObject jsonObject = new JSONObject();
			// The ID fields are sent empty; the address is described by the lead's service address
			// text, zip code, country, state and city.
			jsonObject.put("CustomerAddressId", "");
			jsonObject.put("accountNumber", appointmentInfoDto.getAccountNo());
			jsonObject.put("companyKey", companyKey);

			jsonObject.put("Address1", appointmentInfoDto.getServicesAddress1());
			jsonObject.put("Address2", appointmentInfoDto.getServiceAddress2());
			jsonObject.put("Zipcode", appointmentInfoDto.getServiceZipcode());
			jsonObject.put("CountryId", "");
			jsonObject.put("CountrySysName", appointmentInfoDto.getServiceCountry());
			jsonObject.put("StateId", "");
			jsonObject.put("StateSysName", appointmentInfoDto.getServiceState());
			jsonObject.put("CityName", appointmentInfoDto.getServiceCity());
			jsonObject.put("CitySysName", "");

			Log.e("FINAL ", "Route--->" + jsonObject);

			if (CommonFunction.haveInternet(mcontext)) {
				AQuery androidQuery = new AQuery(mcontext);

				AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {

					@Override
					public void callback(final String url, JSONObject object, AjaxStatus status) {
						Log.e("--", "Update Route Url--->" + url);
						Log.e("--", "Update Route Res--->" + object);

						if (object != null) {
							try {

								// Both arrays are read before anything is added. If either key is
								// missing, getJSONArray throws and the catch leaves the list empty
								// and the route text unchanged.
								JSONArray jsonArray_SuggestedRoute = object
										.getJSONArray("SuggestedRoute");
								JSONArray jsonArray_OtherRoute = object
										.getJSONArray("OtherRoute");

								Gson gson = new Gson();
								ArrayList<Routes_DTO> SuggestedRouteList = gson
										.fromJson(jsonArray_SuggestedRoute.toString(), new TypeToken<List<Routes_DTO>>() {
										}.getType());

								ArrayList<Routes_DTO> OtherRouteList = gson
										.fromJson(jsonArray_OtherRoute.toString(), new TypeToken<List<Routes_DTO>>() {
										}.getType());

								String[] SuggestedRoutes = new String[SuggestedRouteList.size()];
								for (int i = 0; i < SuggestedRouteList.size(); i++) {
									SuggestedRoutes[i] = SuggestedRouteList.get(i).getRouteName();
								}
								String route_str = "";
								// Suggested routes start checked, other routes unchecked
								for (int i = 0; i < SuggestedRouteList.size(); i++) {

									Routes_DTO_Check obj = new Routes_DTO_Check();
									obj.setBoundStatus(SuggestedRouteList.get(i).getBoundStatus());
									obj.setFlag(SuggestedRouteList.get(i).getFlag());
									obj.setIschecked(true);
									obj.setLeadEmployeeNo(SuggestedRouteList.get(i).getLeadEmployeeNo());
									obj.setRouteId(SuggestedRouteList.get(i).getRouteId());
									obj.setRouteName(SuggestedRouteList.get(i).getRouteName());
									obj.setRouteNo(SuggestedRouteList.get(i).getRouteNo());

									route_str += SuggestedRouteList.get(i).getRouteName() + ", ";
									MixedList_Global.add(obj);
								}
								if (route_str.endsWith(", ")) {
									route_str = route_str.substring(0, route_str.length() - 2);
								}
								// The route text shows only the suggested routes; for suggested
								// routes North and East it reads "North, East".
								Routes_tview.setText(route_str);

								for (int i = 0; i < OtherRouteList.size(); i++) {

									Routes_DTO_Check obj = new Routes_DTO_Check();
									obj.setBoundStatus(OtherRouteList.get(i).getBoundStatus());
									obj.setFlag(OtherRouteList.get(i).getFlag());
									obj.setIschecked(false);
									obj.setLeadEmployeeNo(OtherRouteList.get(i).getLeadEmployeeNo());
									obj.setRouteId(OtherRouteList.get(i).getRouteId());
									obj.setRouteName(OtherRouteList.get(i).getRouteName());
									obj.setRouteNo(OtherRouteList.get(i).getRouteNo());

									MixedList_Global.add(obj);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				};

				callback.headers(Const.getBasicHeader(mcontext));
				androidQuery.progress(Utility.GetDialog("Please wait...", mcontext))
						.post(requestUrl, jsonObject, JSONObject.class, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a comma-led string of the names of sold services marked as initial, skipping a name
	 * already contained in the string, and logs it without the leading comma.
	 */
	private void setupScreen() {
		JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetailForSummary(
				"LeadId", appointmentInfoDto.getLeadId());
		Gson gson = new Gson();
		String strjsonArray = jsonArray.toString();
		Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
		}.getType();
		soldServiceStandardList = gson.fromJson(strjsonArray, listType);
		String InitService = "";
		for (int i = 0; i < soldServiceStandardList.size(); i++) {
			if (soldServiceStandardList.get(i).isSold()) {
				if (soldServiceStandardList.get(i).getIsInitialService().equals("true")) {
					String InitS = dpsFunctionFlow.getServiceName(soldServiceStandardList.get(i)
							.getServiceSysName());
					if (!InitService.contains(InitS)) {
						InitService += "," + InitS;
					}
				}
			}
		}

		Log.e("initial services....", "" + InitService.substring(1));

	}

	/**
	 * Requests the company's time ranges with a GET carrying companyKey as a query parameter. Each
	 * range is listed as its start and end joined by " - ".
	 */
	public void GetAllRangeofTimeAsync() {

		PreferableTimeList = new ArrayList<String>();
		String url = SharedPreferencesUtility.getStringPreferences(mcontext,
				"CoreServiceUrlServiceUrl");
		String method = "api/MobileAppToCore/GetAllRangeofTimeAsync";
		String URL = url + method;

		String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
				"CompanyKey");

		Uri.Builder builder = Uri.parse(URL).buildUpon()
				.appendQueryParameter("companyKey", companyKey);

		String requestUrl = builder.build().toString();

		if (CommonFunction.haveInternet(mcontext)) {
			AQuery androidQuery = new AQuery(mcontext);

			AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {

				@Override
				public void callback(final String url, JSONArray object, AjaxStatus status) {
					Log.e("--", "GetAllRangeofTimeAsync Url--->" + url);
					Log.e("--", "GetAllRangeofTimeAsync Res--->" + object);

					if (object != null) {

						Gson gson = new Gson();
						String strjsonArray = object.toString();

						Type listType = new TypeToken<List<RangeOfTimeDTO>>() {
						}.getType();
						RangeoftimeList = gson.fromJson(strjsonArray, listType);

						if (RangeoftimeList.size() > 0) {

							for (int i = 0; i < RangeoftimeList.size(); i++) {

								RangeOfTimeDTO timeDTO = RangeoftimeList.get(i);

								PreferableTimeList.add(timeDTO.getStartInterval()
										+ " - " + timeDTO.getEndInterval());
							}

							// Both spinners share one adapter over PreferableTimeList, which
							// follows RangeoftimeList's order. So a spinner position i maps to
							// RangeoftimeList.get(i), which SaveInitialSetup relies on.
							ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Tab_InitialSetupActviy.this,
									android.R.layout.simple_spinner_item, PreferableTimeList);

							spinnerPreferableTime.setAdapter(dataAdapter1);
							spinnerNonPreferableTime.setAdapter(dataAdapter1);
						}
					}

				}
			};

			callback.headers(Const.getBasicHeader(mcontext));
			androidQuery.progress(Utility.GetDialog("Please wait...", mcontext))
					.ajax(requestUrl, JSONArray.class, callback);
		}
	}

	/*-----------------------------restricts the number of integer and decimal digits, checked against the current text----------------------------------*/

	public class DecimalDigitsInputFilter implements InputFilter {

		/**
		 * Built from the constructor's digit counts; filter matches it against the whole current
		 * text and returns "" to reject the insertion or null to accept it unchanged.
		 */
		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1)
					+ "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
								   int dstart, int dend) {
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches()) {
				return "";
			}
			return null;
		}
	}

	/**
	 * Validates the form in a fixed order and reports only the first gap. It then requires exactly
	 * one checked route and, in range mode, different preferable and non-preferable ranges.
	 * Finally it posts the setup to SaveSetup or SaveSetupandGenerateWorkOrder, depending on
	 * is_generate_wo.
	 */
	public void SaveInitialSetup(boolean is_generate_wo) {

		String InitialService = spinnerInitialServices.getText().toString();
		String ServiceInstruction = ServiceInstruction_edtxt.getText().toString();
		String SetupInstruction = SetupInstruction_edtxt.getText().toString();
		String PreferableTime = "";
		if (spinnerPreferableTime.getSelectedItem() != null) {
			PreferableTime = spinnerPreferableTime.getSelectedItem().toString();
		}
		String NonPreferableTime = "";
		if (spinnerNonPreferableTime.getSelectedItem() != null) {
			NonPreferableTime = spinnerNonPreferableTime.getSelectedItem().toString();
		}
		String edtserviceDate = edtinitialServiceDateTime.getText().toString();
		String edtinitialServicePrices = edtinitialServicePrice.getText().toString();
		String edtServiceProdValues = edtServiceProdValue.getText().toString();
		String edtinitialServiceDurations = edtinitialServiceDuration
				.getText().toString();

		if (InitialService.length() == 0) {
			CommonFunction.showMessage("Please select Initial Service.", mcontext);
		} else if (edtinitialServicePrices.length() == 0) {
			CommonFunction.showMessage("Please enter Service Price.", mcontext);
		} else if (edtServiceProdValues.length() == 0) {
			CommonFunction.showMessage("Please enter Service Prod. Value.", mcontext);
		} else if (edtinitialServiceDurations.length() == 0) {
			CommonFunction.showMessage("Please enter service duration.", mcontext);
		} else if (edtserviceDate.length() == 0) {
			CommonFunction.showMessage("Please select Service Date.", mcontext);
		} else if (service_time.length() == 0) {
			CommonFunction.showMessage("Please select Service Time.", mcontext);
		} else {

			String route_no = "";
			for (int i = 0; i < MixedList_Global.size(); i++) {
				if (MixedList_Global.get(i).ischecked()) {
					route_no += MixedList_Global.get(i).getRouteNo() + ", ";
				}
			}
			if (route_no.endsWith(", ")) {
				route_no = route_no.substring(0, route_no.length() - 2);
			}
			if (route_no.length() == 0) {
				CommonFunction.showMessage("Please select Route.", mcontext);
			} else if (Arrays.asList(route_no.split("\\s*,\\s*")).size() > 1) {
				CommonFunction.showMessage("You can select a single route at a time.", mcontext);
			} else {

				if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.rangetime) {
					// The range comparison applies only in range mode and skips the case where no
					// preferable range is selected.
					if (!PreferableTime.equals("") && PreferableTime.equalsIgnoreCase(NonPreferableTime)) {
						CommonFunction.showMessage("Preferable and Non-Preferable time should be different.", mcontext);
						return;
					}
				}

				String url = "";
				if (is_generate_wo) {
					url = SharedPreferencesUtility.getStringPreferences(mcontext,
							"CoreServiceUrlServiceUrl") + "api/MobileAppToCore/SaveSetupandGenerateWorkOrder";
				} else {
					url = SharedPreferencesUtility.getStringPreferences(mcontext,
							"CoreServiceUrlServiceUrl") + "api/MobileAppToCore/SaveSetup";
				}


				String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
						"CompanyKey");
				Uri.Builder builder = Uri.parse(url).buildUpon();
				String requestUrl = builder.build().toString();

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("PrimaryServiceSysName",
							strPrimaryServiceSysName);

					jsonObject.put("AccountNumber",
							appointmentInfoDto.getAccountNo());
					jsonObject.put("companykey", companyKey);
					jsonObject.put("SetupStartDate", edtserviceDate);
					jsonObject.put("LeadNo", appointmentInfoDto.getLeadNumber());

					// Typeoftime "1" means a specific time with empty range names; "2" means a
					// range, with the spinners' positions looked up in RangeoftimeList.
					if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.specifictime) {
						jsonObject.put("Typeoftime", "1");
						jsonObject.put("NonPreferablerangeSysName", "");
						jsonObject.put("PreferablerangeSysName", "");
					} else {
						jsonObject.put("Typeoftime", "2");

						// RangeofTimeId is sent only in range mode and takes its value from the
						// preferable spinner. If the ranges never loaded, all three range fields
						// go out empty.
						if (RangeoftimeList != null && RangeoftimeList.size() > 0) {

							jsonObject.put("PreferablerangeSysName",
									RangeoftimeList.get(spinnerPreferableTime.getSelectedItemPosition()).getSysName());
							jsonObject.put("NonPreferablerangeSysName",
									RangeoftimeList.get(spinnerNonPreferableTime.getSelectedItemPosition()).getSysName());
							jsonObject.put("RangeofTimeId",
									RangeoftimeList.get(spinnerPreferableTime.getSelectedItemPosition()).getRangeofTimeId());
						} else {
							jsonObject.put("PreferablerangeSysName", "");
							jsonObject.put("NonPreferablerangeSysName", "");
							jsonObject.put("RangeofTimeId", "");
						}
					}
					String route_str = "";

					// The last checked route is sent
					for (int i = 0; i < MixedList_Global.size(); i++) {
						if (MixedList_Global.get(i).ischecked()) {
							route_str = MixedList_Global.get(i).getRouteNo();
						}
					}

					// Validation left exactly one checked route, so the loop picks its route
					// number, which is sent under RouteSysName.
					jsonObject.put("RouteSysName", route_str);
					jsonObject.put("InitialServicePrice",
							edtinitialServicePrices);
					jsonObject.put("InitialServiceDuration",
							edtinitialServiceDurations);
					jsonObject.put("InitialServiceDate", edtserviceDate);
					jsonObject.put("InitialServiceSysNames",
							strInitialServiceSysName);
					jsonObject.put("InitialServiceTime",
							service_time);

					// Both lock flags are sent as the strings "true" or "false", not as JSON
					// booleans.
					if (lock_route_chx.isChecked()) {
						jsonObject.put("LockInitialRoute", "true");
					} else {
						jsonObject.put("LockInitialRoute", "false");
					}

					if (lock_time_chx.isChecked()) {
						jsonObject.put("LockInitialtime", "true");
					} else {
						jsonObject.put("LockInitialtime", "false");
					}
					jsonObject.put("InitialServiceInstruction", ServiceInstruction);
					jsonObject.put("SetupInstruction", SetupInstruction);

					Log.e("FINAL ", "SaveInitialSetup--->" + jsonObject);

					if (CommonFunction.haveInternet(mcontext)) {
						AQuery androidQuery = new AQuery(mcontext);

						AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {

							@Override
							public void callback(final String url, JSONObject object, AjaxStatus status) {
								Log.e("--", "SaveInitialSetup Url--->" + url);
								Log.e("--", "SaveInitialSetup Res--->" + object);
								// Any non-null response counts as saved. The lead is marked as
								// having an initial setup, that is stored locally, and the
								// work-order variant also sets the IS_SYNC_INITIAL_SETUP_WO
								// preference before finishAll runs.
								if (object != null) {
									appointmentInfoDto.setIsInitialSetupCreated("true");
									dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
									if (is_generate_wo)
										SharedPreferencesUtility.putStringPreferences(mcontext, "IS_SYNC_INITIAL_SETUP_WO", "true");

									// finishAll calls show on this dialog again and dismisses it
									// when its own request answers.
									AlertDialog progressDialog = new SpotsDialog(Tab_InitialSetupActviy.this, "Please wait...");
									progressDialog.show();
									finishAll(progressDialog, "true");
									// Set after finishAll is called; finishAll's navigation runs
									// later, in its Volley callback.
									setupSaved = "true";
								} else {
									// A null response opens an alert; pressing OK still runs
									// finishAll, passing "false" as the setup outcome.
									new AlertDialog.Builder(Tab_InitialSetupActviy.this)
											.setMessage("There is some issue during Initial Setup process, Please contact your administrator.")
											.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													AlertDialog progressDialog = new SpotsDialog(Tab_InitialSetupActviy.this, "Please wait...");
													progressDialog.show();
													finishAll(progressDialog, "false");
												}
											})
											.setIcon(android.R.drawable.ic_dialog_alert)
											.show();
								}
							}
						};

						// The save call sends the header map from
						// getHeadersMap_with_emp_email_sales, unlike the other requests here,
						// which use getBasicHeader.
						callback.headers(Const.getHeadersMap_with_emp_email_sales(mcontext));
						androidQuery.progress(Utility.GetDialog("Please wait...", mcontext))
								.post(requestUrl, jsonObject, JSONObject.class, callback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Loads the lead's sold services from the local store, computes each one's final price and
	 * estimated duration, and keeps the sold ones that name an initial service as the picker's
	 * choices.
	 */
	private void setupInitialServices() {

		JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetailForSummary(
				"LeadId", appointmentInfoDto.getLeadId());
		Gson gson = new Gson();
		String strjsonArray = jsonArray.toString();
		Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
		}.getType();
		soldServiceStandardList = gson.fromJson(strjsonArray, listType);
		soldServiceStandardListInitial = new ArrayList<>();

		for (int i = 0; i < soldServiceStandardList.size(); i++) {
			if (dpsFunctionFlow.getIsUnitBasedService(
					soldServiceStandardList.get(i).getServiceSysName()).equals(
					"true")) {
				// Unit-based services multiply initial price by unit before the discount: price
				// 10.0, unit 3 and discount 5 give 25.0, stored as "25.0".
				double finalPrice = Double.parseDouble(soldServiceStandardList
						.get(i).getInitialPrice())
						* Double.parseDouble(soldServiceStandardList.get(i)
						.getUnit());
				finalPrice = finalPrice
						- Double.parseDouble(CommonFunction.checkString(soldServiceStandardList.get(i)
						.getDiscount(), "00.00"));

				soldServiceStandardList.get(i).setFinalPrice(
						"" + finalPrice);
			} else {
				// Other services subtract the discount from the initial price. An initial price of
				// 40 with the discount falling back to "00.00" gives "40.0".
				soldServiceStandardList.get(i).setFinalPrice(
						""
								+ (Double.parseDouble(soldServiceStandardList
								.get(i).getInitialPrice()) - Double
								.parseDouble(CommonFunction.checkString(
										soldServiceStandardList.get(i).getDiscount(),
										"00.00"))));
			}

			soldServiceStandardList.get(i).setInitialEstimatedDuration(
					dpsFunctionFlow.getInitialEstimatedDuration(soldServiceStandardList
							.get(i).getServiceSysName()));

			// A service becomes a choice only if it is sold and its initial service sys name is
			// not reduced to "" by checkString.
			if (soldServiceStandardList.get(i).isSold()
					&& !CommonFunction.checkString(soldServiceStandardList.get(i).getInitialServiceSysName(), "").equals("")) {
				soldServiceStandardListInitial.add(soldServiceStandardList.get(i));
			}
		}

		// With no initial service to choose, both save buttons are hidden, leaving only skip.
		if (soldServiceStandardListInitial.size() > 0) {
			btnSave.setVisibility(View.VISIBLE);
			btnsaveandgenerate_wo.setVisibility(View.VISIBLE);
		} else {
			btnSave.setVisibility(View.GONE);
			btnsaveandgenerate_wo.setVisibility(View.GONE);
		}

		spinnerInitialServices = (TextView) findViewById(R.id.spinnerInitialServices);
		spinnerInitialServices.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soldServiceStandardListInitial.size() > 0) {
					// The duration restarts for each dialog; the selection and price sum restart
					// when OK is pressed, since getCheckedItems adds onto dPrice.
					strServiceDuration = "";
					// A new adapter is built for each dialog, so every opening starts with all
					// services unchecked and no department chosen.
					final Dialog dialog = new Dialog(
							Tab_InitialSetupActviy.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.tab_dialog_initialservice);

					final ListView list = (ListView) dialog
							.findViewById(R.id.list);
					arrayAdapterInitialService = new MyArrayAdapterInitialService(
							getApplicationContext(),
							R.layout.tab_row_initialservice,
							android.R.id.text1,
							soldServiceStandardListInitial
					);
					list.setAdapter(arrayAdapterInitialService);
					list.setOnItemClickListener(mOnItemClickListenerInitialService);

					Button btn = (Button) dialog.findViewById(R.id.btnOk);
					btn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							// Each OK rebuilds the selection from scratch. For A (final 25.0) and
							// B (final 40.0) checked, dPrice becomes 65.0 and both price fields
							// show "65.0". The sys names become "a, b", and the primary service is
							// A's ServiceSysName, because getCheckedItems returns items in list
							// order.
							strSelectedInitialService = "";
							strInitialServiceSysName = "";
							dPrice = 0.0;
							resultList.clear();
							resultList = arrayAdapterInitialService
									.getCheckedItems();
							for (int x = 0; x < resultList.size(); x++) {
								strSelectedInitialService = strSelectedInitialService
										+ dpsFunctionFlow
										.getServiceName(
												resultList.get(x)
														.getInitialServiceSysName()
										) + ", ";
								strInitialServiceSysName = strInitialServiceSysName
										+ resultList.get(x)
										.getInitialServiceSysName() + ", ";
								if (x == 0) {
									strPrimaryServiceSysName = resultList
											.get(x).getServiceSysName();
								}
							}
							if (strInitialServiceSysName.endsWith(", ")) {
								strInitialServiceSysName = strInitialServiceSysName
										.substring(
												0,
												strInitialServiceSysName
														.length() - 2
										);
							}

							dialog.dismiss();
							// If nothing was checked, the name, duration and price fields keep
							// their earlier values.
							if (!CommonFunction
									.checkString(strSelectedInitialService,
											"").equals("")) {
								if (strSelectedInitialService
										.endsWith(", ")) {
									strSelectedInitialService = strSelectedInitialService
											.substring(
													0,
													strSelectedInitialService
															.length() - 2
											);
								}
								spinnerInitialServices
										.setText(strSelectedInitialService);
								edtinitialServiceDuration
										.setText(strServiceDuration);

								edtinitialServicePrice
										.setText(String.valueOf(dPrice));
								edtServiceProdValue.setText(String.valueOf(dPrice));
							}
						}
					});
					dialog.show();
				} else {
					Toast.makeText(Tab_InitialSetupActviy.this, "Initial Service not present", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	String First_Selected_Name = "";

	/**
	 * A row tap in the routes dialog flips that route's check in both the adapter map and
	 * MixedList_Global.
	 */
	AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
								int position, long id) {
			myArrayAdapter.toggleChecked(position);
		}
	};

	/**
	 * myChecked mirrors each route's check flag, keyed by position 0 to size - 1, as set in the
	 * constructor. toggleChecked keeps the map and MixedList_Global in step, and getView draws
	 * from the map.
	 */
	class RoutesAdapter extends ArrayAdapter<Routes_DTO_Check> {

		private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
		List<Routes_DTO_Check> objects;

		public RoutesAdapter(Context context, int resource,
							 int textViewResourceId, List<Routes_DTO_Check> objects) {

			super(context, resource, textViewResourceId, objects);
			this.objects = objects;

			for (int i = 0; i < objects.size(); i++) {
				if (objects.get(i).ischecked()) {
					myChecked.put(i, true);
				} else {
					myChecked.put(i, false);
				}
			}
		}

		public void toggleChecked(int position) {
			// Unboxing the map value relies on every position having a key, which the constructor
			// guarantees for the list it was given.
			if (myChecked.get(position)) {
				myChecked.put(position, false);
				MixedList_Global.get(position).setIschecked(false);
			} else {
				myChecked.put(position, true);
				MixedList_Global.get(position).setIschecked(true);
			}
			notifyDataSetChanged();
		}

		public List<Integer> getCheckedItemPositions() {
			List<Integer> checkedItemPositions = new ArrayList<Integer>();

			// The loop walks keys 0 to size - 1, which matches the map only because the
			// constructor fills those keys contiguously.
			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItemPositions.add(i);
				}
			}
			return checkedItemPositions;
		}

		public List<String> getCheckedItems() {
			List<String> checkedItems = new ArrayList<String>();

			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItems.add(MixedList_Global.get(i).getRouteName());
				}
			}
			return checkedItems;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are recycled, so the checked state is applied on every bind rather than only
			// when a row is first inflated.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.tab_viewappointment_row, parent, false);
			}
			CheckedTextView tv = (CheckedTextView) convertView
					.findViewById(R.id.text1);

			tv.setText(MixedList_Global.get(position).getRouteName());
			Boolean checked = myChecked.get(position);

			if (checked != null) {
				tv.setChecked(checked);
			}
			return convertView;
		}
	}

	/**
	 * Multi-select list of initial services with a department rule: the first checked service
	 * fixes the department, and services from other departments are refused. The first-checked
	 * service also fixes strServiceDuration.
	 */
	private class MyArrayAdapterInitialService extends
			ArrayAdapter<SoldServiceStandardDTO> {
		private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
		private String strDepartmentSysName = "";
		private String strServiceSysName = "";
		List<SoldServiceStandardDTO> objects;

		public MyArrayAdapterInitialService(Context context, int resource,
											int textViewResourceId, List<SoldServiceStandardDTO> objects) {

			super(context, resource, textViewResourceId, objects);
			this.objects = objects;

			for (int i = 0; i < objects.size(); i++) {
				myChecked.put(i, false);
			}
		}

		public void toggleChecked(int position) {
			// Unchecking a service other than the first-chosen one clears only that row; the
			// department and duration stay set.
			if (myChecked.get(position)) {
				myChecked.put(position, false);

				// Unchecking the first chosen service clears the whole selection
				if (soldServiceStandardListInitial.get(position)
						.getServiceSysName().equals(strServiceSysName)) {
					for (int i = 0; i < objects.size(); i++) {
						myChecked.put(i, false);
					}
					strDepartmentSysName = "";
					strServiceSysName = "";
					strServiceDuration = "";
				}
			} else {
				// Once a department is set, tapping a service from another department shows a
				// toast and leaves it unchecked. With department X chosen, a department Y row
				// stays unchecked.
				if (!CommonFunction.checkString(strDepartmentSysName, "")
						.equals("")
						&& !soldServiceStandardListInitial.get(position)
						.getDepartmentSysName()
						.equals(strDepartmentSysName)
						) {
					Toast.makeText(Tab_InitialSetupActviy.this,
							"Services should be of same Department", Toast.LENGTH_LONG)
							.show();
				} else {
					myChecked.put(position, true);
					if (strDepartmentSysName.equals("")) {
						strDepartmentSysName = soldServiceStandardListInitial.get(
								position).getDepartmentSysName();
					}

					if (strServiceSysName.equals("")) {
						strServiceSysName = soldServiceStandardListInitial.get(
								position).getServiceSysName();
					}

					// The duration comes from the first service checked, cut at its last colon, so
					// "01:30:00" becomes "01:30" for the duration field.
					if (strServiceDuration.equals("")) {
						strServiceDuration = soldServiceStandardListInitial.get(
								position).getInitialEstimatedDuration();
						strServiceDuration = strServiceDuration.substring(0,
								strServiceDuration.lastIndexOf(":"));
					}
				}
			}
			notifyDataSetChanged();
		}

		public List<Integer> getCheckedItemPositions() {
			List<Integer> checkedItemPositions = new ArrayList<Integer>();

			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItemPositions.add(i);
				}
			}
			return checkedItemPositions;
		}

		/**
		 * Besides listing the checked services in position order, this adds each one's final price
		 * to dPrice, so a caller must reset dPrice first to get just this selection's total.
		 */
		public List<SoldServiceStandardDTO> getCheckedItems() {
			List<SoldServiceStandardDTO> checkedItems = new ArrayList<SoldServiceStandardDTO>();

			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItems.add(soldServiceStandardListInitial.get(i));
					dPrice = dPrice
							+ Double.parseDouble(soldServiceStandardListInitial
							.get(i).getFinalPrice());
				}
			}
			return checkedItems;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.tab_row_initialservice,
						parent, false
				);
			}
			CheckedTextView tv = (CheckedTextView) convertView
					.findViewById(R.id.text1);

			// Each row shows the name that dpsFunctionFlow gives for the service's initial service
			// sys name.
			tv.setText(dpsFunctionFlow.getServiceName(soldServiceStandardListInitial
					.get(position).getInitialServiceSysName()));
			Boolean checked = myChecked.get(position);

			if (checked != null) {
				tv.setChecked(checked);
			}
			return convertView;
		}
	}

	/**
	 * A row tap in the initial-service dialog goes through toggleChecked, which enforces the
	 * department rule.
	 */
	AdapterView.OnItemClickListener mOnItemClickListenerInitialService = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			arrayAdapterInitialService.toggleChecked(position);
		}
	};

	/**
	 * POSTs leadId and IsInitialSetup as query parameters on a new Volley queue, which each
	 * callback stops. Both outcomes dismiss the dialog, show a toast, broadcast the lead refresh
	 * action, open AppointmentActivity and finish this screen.
	 */
	private void finishAll(final AlertDialog progressDialog, final String is_initial_setup) {
		progressDialog.show();
		String urlString = Const.updateIsInitialSetupByLeadId(Tab_InitialSetupActviy.this);

		Uri uri = Uri.parse(urlString).buildUpon()
				.appendQueryParameter("leadId", appointmentInfoDto.getLeadId())
				.appendQueryParameter("IsInitialSetup", is_initial_setup)
				.build();
		String url = uri.toString();
		final RequestQueue rq = Volley.newRequestQueue(Tab_InitialSetupActviy.this);
		Log.e("URI", "" + url);
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						rq.stop();
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// The toast text follows the flag passed in: "true" reports success,
						// anything else reports the setup problem, even though the request itself
						// succeeded.
						Toast.makeText(Tab_InitialSetupActviy.this, "true".equals(is_initial_setup) ? "Setup created sucessfully"
								: "There is some issue during Initial Setup process, Please contact your administrator.", Toast.LENGTH_LONG).show();

						Intent intent_service_refresh = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
						sendBroadcast(intent_service_refresh);
						// Only the success path also broadcasts the action that finishes the sales
						// appointment screen.
						Intent intentno = new Intent(ParameterUtill.FINISH_SALES_APPOINTMENT_ACTIVITY_ACTION);
						sendBroadcast(intentno);
						Intent intent = new Intent(mcontext,
								AppointmentActivity.class);
						mcontext.startActivity(intent);
						finish();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// An error response says so and takes the same navigation, but without the
				// finish broadcast to the sales appointment screen.
				rq.stop();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(Tab_InitialSetupActviy.this, "There is some issue during Initial Setup process, Please contact your administrator.", Toast.LENGTH_LONG).show();

				Intent intent_service_refresh = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
				sendBroadcast(intent_service_refresh);
				Intent intent = new Intent(mcontext,
						AppointmentActivity.class);
				mcontext.startActivity(intent);
				finish();
			}
		}) {
			// The request carries the same basic header map as the route and time-range calls.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return Const.getBasicHeader(mcontext);
			}
		};

		rq.add(request);
	}
}
