/*
 * Runs the screen where a user sets up the initial service for a lead that arrives in the intent
 * as "LeadDetailDto". On creation it sends two requests to the core service, one for the lead's
 * suggested and other routes and one for the time ranges, and it reads the lead's sold services
 * from the local DpsFunctionFlow store to build the initial-service picker. That picker fills in
 * the price, production value and duration fields. The route dialog writes its check marks
 * straight into MixedList_Global, and both the appointment lookup and the save build their route
 * numbers from that list. Saving posts the setup, and can also ask for a work order; finishAll
 * then posts the lead's IsInitialSetup flag and hands control back to AppointmentActivity.
 */
package com.info.dreampestservices.Activity;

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
import android.view.LayoutInflater;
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
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.InitialSetupDialogAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.RangeOfTimeDTO;
import com.info.dreampestservices.dto.Routes_DTO;
import com.info.dreampestservices.dto.Routes_DTO_Check;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.ViewAppointmentDTO;
import com.info.dreampestservices.fragment.DatePickerFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.InputFilterClass;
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
 * Handles clicks for the route label, the date, time and duration fields, and the save, skip and
 * view-appointment buttons through its onClick switch; each of these views is registered in
 * initComponents.
 */
public class InitialSetupActviy extends AppCompatActivity implements View.OnClickListener {
	private Button btnSave, btnsaveandgenerate_wo, btnSkip, ViewAppointment;
	TextView Routes_tview;
	private CheckBox checkboxInitialSetup, checkboxLockSetup;
	private EditText edtinitialServicePrice, edtServiceProdValue, edtStartDate, edtinitialServiceDateTime,
			edtinitialServiceDuration, edtinitialServiceTime, ServiceInstruction_edtxt, SetupInstruction_edtxt;

	/**
	 * Current-time snapshot taken in initComponents; Chour and Cminute hold its hour of day and
	 * minute.
	 */
	Calendar calendar;
	DialogFragment dialogfragment;
	TimePickerDialog timepickerdialog1;
	int Chour, Cminute, day = 0;
	String[] NameArray = { "John", "James", "John", "James" };
	String[] ACCArray = { "1005", "1006", "1007", "1008" };
	String[] WOArray = { "5003", "6215", "3452", "1345" };
	String[] TimeArray = { "15/5/2016 08:30 PM", "5/6/2016 03:00 PM", "8/9/2016 02:45 PM", "8/10/2016 01:30 PM" };
	String[] AddressArray = { "10 Sample Street,Sampletown,Samplestate,00001",
			"20 Example Avenue,Exampleville,Examplestate,00002", "30 Demo Road,Demotown,Demostate,00003",
			"Placeholder Co, Unit 4, Testville, Teststate,00004" };
	String[] tecnicianArray = { "John", "Smith", "James", "Rafel" };
	String[] selectionArray = { "John", "James" };
	RadioGroup TimeRadioGroup;
	RadioButton specifictime, rangetime;
	LinearLayout time_lout;

	/**
	 * Index into the parallel lists route_no_list and emp_no_list for the route shown in the
	 * appointment dialog; stays -1 until a dialog with at least one appointment opens, then starts
	 * at 0.
	 */
	int selection_index = -1;
	/**
	 * Cleared each time the route dialog opens.
	 */
	String First_Selected_Name = "";

	TextView textViewAccLead;

	private TextView spinnerInitialServices;
	private Spinner spnPreferredTech, spinnerPreferableTime, spinnerNonPreferableTime;

	private MyArrayAdapterInitialService arrayAdapterInitialService;
	/**
	 * strInitialServiceSysName is the ", "-joined InitialServiceSysName of the services checked
	 * when OK was pressed, sent as InitialServiceSysNames. strPrimaryServiceSysName is the
	 * ServiceSysName of the first of those in list order. strServiceDuration is set by the picker
	 * adapter to the first checked service's duration without its seconds.
	 */
	private String strSelectedInitialService = "", strInitialServiceSysName = "", strPrimaryServiceSysName = "",
			strServiceDuration = "";
	/**
	 * Running total of the checked services' FinalPrice; zeroed by the picker's OK button and then
	 * summed by getCheckedItems.
	 */
	Double dPrice = Double.valueOf(0);
	private List<SoldServiceStandardDTO> resultList = new ArrayList<SoldServiceStandardDTO>();

	private CheckBox lock_route_chx, lock_time_chx;
	Activity mcontext;
	AppointmentInfoDtoSales appointmentInfoDto;
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * soldServiceStandardList holds every sales-standard record of the lead;
	 * soldServiceStandardListInitial keeps only the sold ones with a non-empty
	 * InitialServiceSysName, and the picker adapter's positions index into it.
	 */
	List<SoldServiceStandardDTO> soldServiceStandardList, soldServiceStandardListInitial;
	InitialSetupDialogAdapter mAdapter = null;
	ListView listViewAppointment;

	/**
	 * Routes from the route response: suggested routes first, pre-checked, then other routes,
	 * unchecked. RoutesAdapter positions map one-to-one onto this list, and its ischecked flags
	 * are the route selection read by the lookup and the save.
	 */
	ArrayList<Routes_DTO_Check> MixedList_Global;
	/**
	 * Spinner labels "start - end", added in the same order as RangeoftimeList so a spinner
	 * position is also an index into RangeoftimeList.
	 */
	ArrayList<String> PreferableTimeList;
	ArrayList<ViewAppointmentDTO> filteredlist;

	/**
	 * Parallel lists built by showAppointmentAlert, with one entry per distinct route number, in
	 * the order each number first appears.
	 */
	ArrayList<String> route_name_list = null;
	ArrayList<String> route_no_list = null;
	ArrayList<String> emp_no_list = null;

	ArrayList<RangeOfTimeDTO> RangeoftimeList;
	RoutesAdapter myArrayAdapter;
	/**
	 * Chosen service time in 24-hour "HH:mm" form, while the time field shows the 12-hour form;
	 * empty until the time picker is used, and the save refuses to send while it is empty.
	 */
	private String service_time = "";

	/**
	 * Becomes "true" after a non-null save response; back and Up then open AppointmentActivity
	 * instead of only closing.
	 */
	String setupSaved = "false";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initComponents must run first because the route and time-range
		// callbacks write into Routes_tview and the spinners, and setupInitialServices shows or
		// hides buttons that initComponents looks up.
		super.onCreate(savedInstanceState);
		// Sends uncaught exceptions from every thread to TopExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		setContentView(R.layout.activity_initial_setup_actviy);
		mcontext = this;
		dpsFunctionFlow = new DpsFunctionFlow(InitialSetupActviy.this);

		Toolbar toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true); // for app icon
																// in action
																// bar clickable
			getSupportActionBar().setDisplayHomeAsUpEnabled(true); // for back
																	// arrow as
																	// home
																	// button
		}
		getSupportActionBar().setTitle("Initial Setup");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// initComponents and every request read appointmentInfoDto, so the launching intent
			// has to carry this extra.
			appointmentInfoDto = (AppointmentInfoDtoSales) bundle.getSerializable("LeadDetailDto");
		}

		initComponents();

		// Both calls return at once and their callbacks fill state later; MixedList_Global stays
		// empty until the route response arrives, so the route dialog, lookup and save see no
		// routes before then.
		GetSuggestedRouteAndOtherRoute1();
		GetAllRangeofTimeAsync();

		// Runs synchronously against the local store, unlike the two requests above.
		setupInitialServices();
	}

	@Override
	public void onBackPressed() {
		// After a saved setup, a lead-refresh broadcast goes out and AppointmentActivity is
		// opened; otherwise, or if any of that throws, the screen just finishes.
		super.onBackPressed();
        try
        {
            if (setupSaved.equalsIgnoreCase("true")) {
                sendBroadcast(new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION));
                Intent intent = new Intent(mcontext, AppointmentActivity.class);
                mcontext.startActivity(intent);
                finish();
            } else
                finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's Up arrow follows the same saved-or-not path as the back key.
		if (item.getItemId() == android.R.id.home) {
            try
            {
                if (setupSaved.equalsIgnoreCase("true")) {
                    sendBroadcast(new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION));
                    Intent intent = new Intent(mcontext, AppointmentActivity.class);
                    mcontext.startActivity(intent);
                    finish();
                } else
                    finish();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                finish();
            }
		}
		return super.onOptionsItemSelected(item);
	}

	private void initComponents() {

		calendar = Calendar.getInstance();
		Chour = calendar.get(Calendar.HOUR_OF_DAY);
		Cminute = calendar.get(Calendar.MINUTE);

		textViewAccLead = findViewById(R.id.Acc_WO_Name_TV_initialsetup);
		// Shows the third-party account number when it is non-empty, and the own account number
		// otherwise; the lead number is shown in both cases.
		if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals(""))
			textViewAccLead.setText(
					"Lead #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getAccountNo());
		else
			textViewAccLead.setText("Lead #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: "
					+ appointmentInfoDto.getThirdPartyAccountNo());

		final LinearLayout layoutInitialSetup = (LinearLayout) findViewById(R.id.layoutInitialSetup);

		checkboxInitialSetup = (CheckBox) findViewById(R.id.checkboxInitialSetup_initialsetup);
		// Shows the initial-setup section only while this box is checked; until the first change,
		// its visibility comes from the layout.
		checkboxInitialSetup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					layoutInitialSetup.setVisibility(View.VISIBLE);
				else
					layoutInitialSetup.setVisibility(View.GONE);
			}
		});

		ServiceInstruction_edtxt = findViewById(R.id.ServiceInstruction_edtxt);
		SetupInstruction_edtxt = findViewById(R.id.SetupInstruction_edtxt);

		edtServiceProdValue = findViewById(R.id.txtinitialSetup_serviceProdValue);
		// The production value uses the same InputFilterDecimal(6, 2) filter as the price field;
		// the picker's OK button overwrites both fields with the price total.
		edtServiceProdValue
				.setFilters(new InputFilter[] { new InputFilterClass.InputFilterDecimal(6, 2) });

		lock_route_chx = findViewById(R.id.lock_route_chx);
		lock_time_chx = findViewById(R.id.lock_time_chx);
		Routes_tview = findViewById(R.id.Routes_tview);
		// Tapping the routes label opens the multi-select route dialog.
		Routes_tview.setOnClickListener(this);

		edtinitialServicePrice = findViewById(R.id.txtinitialSetup_initialServicePrice);
		edtinitialServicePrice.setFilters(new InputFilter[] { new InputFilterClass.InputFilterDecimal(6, 2) });

		edtinitialServiceDuration = findViewById(R.id.txtinitialSetup_initialServiceDuration);
		// The duration, time and date fields are click targets that open pickers, and their text
		// is filled in by the pickers' callbacks.
		edtinitialServiceDuration.setOnClickListener(this);
		edtinitialServiceTime = findViewById(R.id.txtinitialSetup_initialServiceTime);
		edtinitialServiceTime.setOnClickListener(this);
		edtinitialServiceDateTime = findViewById(R.id.txtinitialSetup_initialServiceDate);
		edtinitialServiceDateTime.setOnClickListener(this);
		edtStartDate = findViewById(R.id.edtprefrences_startdate);
		edtStartDate.setOnClickListener(this);
		spnPreferredTech = findViewById(R.id.spinnerPreferredTech);

		spinnerInitialServices = findViewById(R.id.spinnerInitialServices);

		btnSave = (Button) findViewById(R.id.btnsaveandcontinueInitialSetup);
		btnSave.setOnClickListener(this);

		btnsaveandgenerate_wo = (Button) findViewById(R.id.btnsaveandgenerate_wo);
		btnsaveandgenerate_wo.setOnClickListener(this);

		btnSkip = (Button) findViewById(R.id.btnSkipInitialSetup);
		btnSkip.setOnClickListener(this);

		// Hidden at start; the radio listener below captures this local view to show or hide it.
		final LinearLayout time_lout = (LinearLayout) findViewById(R.id.time_lout);
		time_lout.setVisibility(View.GONE);

		TimeRadioGroup = (RadioGroup) findViewById(R.id.TimeRadioGroup);
		specifictime = (RadioButton) findViewById(R.id.specifictime);
		rangetime = (RadioButton) findViewById(R.id.rangetime);
		// Specific time is the default, so a save sends Typeoftime "1" unless the user picks a
		// range.
		specifictime.setChecked(true);

		// show the time range section only when "range" is selected
		TimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == R.id.specifictime) {
					time_lout.setVisibility(View.GONE);
				} else {
					time_lout.setVisibility(View.VISIBLE);
				}

			}
		});

		// Both spinners stay empty until the time-range response sets their shared adapter.
		spinnerPreferableTime = (Spinner) findViewById(R.id.spinnerPreferableTime);
		spinnerNonPreferableTime = (Spinner) findViewById(R.id.spinnerNonPreferableTime);

		ViewAppointment = (Button) findViewById(R.id.ViewAppointment);
		ViewAppointment.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.Routes_tview:
			showRoutes_Alert();
			break;
		case R.id.btnsaveandcontinueInitialSetup:
			// false posts to SaveSetup, true posts to SaveSetupandGenerateWorkOrder; the
			// validation is the same for both.
			SaveInitialSetup(false);
			break;
		case R.id.btnsaveandgenerate_wo:
			SaveInitialSetup(true);
			break;
		case R.id.btnSkipInitialSetup:
			finish();
			break;

		case R.id.edtprefrences_startdate:

			// The start date uses the fragment-package DatePickerFragment on the support fragment
			// manager, while the service date below uses the utills DatePickerFragment on the
			// framework fragment manager.
			DatePickerFragment dffrom = new DatePickerFragment();

			dffrom.setDatePickerFragment(edtStartDate);

			dffrom.show(getSupportFragmentManager(), "Date Picker");

			break;

		case R.id.ViewAppointment:
			// Needs a service date and at least one checked route; otherwise it shows a message
			// and sends nothing.
			GetViewAppointmentAsync();
			break;
		case R.id.txtinitialSetup_initialServiceDate:

			com.info.dreampestservices.utills.DatePickerFragment dialogfragment = new com.info.dreampestservices.utills.DatePickerFragment();
			dialogfragment.setDatePickerFragment(edtinitialServiceDateTime);
			dialogfragment.show(getFragmentManager(), "Date Picker");

			break;

		case R.id.txtinitialSetup_initialServiceTime:
			// The picker opens at the current time in 12-hour mode. Choosing 14:05, for example,
			// stores "14:05" in service_time and shows "02:05 PM" in the field.
			final Calendar mcurrentTime = Calendar.getInstance();
			int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
			int minute = mcurrentTime.get(Calendar.MINUTE);
			TimePickerDialog mTimePicker;
			mTimePicker = new TimePickerDialog(InitialSetupActviy.this, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
					mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
					mcurrentTime.set(Calendar.MINUTE, selectedMinute);

					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					String serviceTime = sdf.format(mcurrentTime.getTime());
					service_time = serviceTime;

					SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm a");
					String serviceTime_12hrs = sdf12.format(mcurrentTime.getTime());
					edtinitialServiceTime.setText(serviceTime_12hrs);
				}
			}, hour, minute, false);
			mTimePicker.setTitle("Select Time");
			mTimePicker.show();
			break;

		case R.id.txtinitialSetup_initialServiceDuration:
			// A 24-hour time picker used as an hours-and-minutes input for the duration; it opens
			// at the current clock time. Picking one hour thirty writes "01:30".
			final Calendar mcurrentServiceDuration = Calendar.getInstance();
			int hourServiceDuration = mcurrentServiceDuration.get(Calendar.HOUR_OF_DAY);
			int minuteServiceDuration = mcurrentServiceDuration.get(Calendar.MINUTE);
			TimePickerDialog mTimePickerServiceDuration;
			mTimePickerServiceDuration = new TimePickerDialog(InitialSetupActviy.this,
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

							edtinitialServiceDuration.setText((String.format("%02d:%02d", selectedHour, selectedMinute)));

						}
					}, hourServiceDuration, minuteServiceDuration, true);// Yes
																			// 24
																			// hour
																			// time
			mTimePickerServiceDuration.setTitle("Select Time");
			mTimePickerServiceDuration.show();
			break;

		default:
			break;
		}
	}

	/**
	 * Groups the appointments by route number to show one technician's route at a time. For routes
	 * R1, R2, R1 in the response, route_no_list becomes [R1, R2] and the first page lists the
	 * first and third appointments. The technician name comes from the employee number of the
	 * first appointment seen on each route.
	 */
	private void showAppointmentAlert(final ArrayList<ViewAppointmentDTO> AppointmentList) {
		Log.e("--", "AppointmentList size-->" + AppointmentList.size());
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_initial_setup_dialog);

		listViewAppointment = (ListView) dialog.findViewById(R.id.listViewAppointment);
		// A fresh list for each dialog; the arrow handlers clear and refill this same object.
		filteredlist = new ArrayList<ViewAppointmentDTO>();
		final TextView TechnicianName_txt = (TextView) dialog.findViewById(R.id.TechnicianName_txt);

		if (AppointmentList.size() > 0) {
			route_name_list = new ArrayList<String>();
			route_no_list = new ArrayList<String>();
			emp_no_list = new ArrayList<String>();

			for (int i = 0; i < AppointmentList.size(); i++) {
				String ADD_RouteNo = AppointmentList.get(i).getRouteNo();
				String ADD_RouteName = AppointmentList.get(i).getRouteName();
				String ADD_EmpNo = AppointmentList.get(i).getEmployeeNo();

				// The first appointment with a given route number supplies that route's name and
				// employee number; later ones with the same number are only listed.
				if (!route_no_list.contains(ADD_RouteNo)) {
					route_name_list.add(ADD_RouteName);
					route_no_list.add(ADD_RouteNo);
					emp_no_list.add(ADD_EmpNo);

					Log.e("routename", "----" + ADD_RouteName);
					Log.e("routeno", "----" + ADD_RouteNo);
				}

			}

			// The dialog opens on the first distinct route.
			TechnicianName_txt.setText(dpsFunctionFlow.getEmployeeByNumber(emp_no_list.get(0)));
			selection_index = 0;

			for (int j = 0; j < AppointmentList.size(); j++) {
				String ADD_RouteNo_filtered = AppointmentList.get(j).getRouteNo();
				if (route_no_list.get(0).equals(ADD_RouteNo_filtered)) {
					filteredlist.add(AppointmentList.get(j));
				}
			}

		}

		day = 0;

		ImageView imgleft = (ImageView) dialog.findViewById(R.id.leftarrow_technician);
		ImageView imgright = (ImageView) dialog.findViewById(R.id.rightarrow_technician);

		// The arrow listeners are set only when appointments exist, because they index
		// emp_no_list, which is filled only in that case.
		if (AppointmentList.size() > 0) {
			imgleft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// Stops at 0: pressing left on the first route redraws the same route.
					if (selection_index > 0)
						selection_index -= 1;

					String EmpNo = emp_no_list.get(selection_index);

					TechnicianName_txt.setText(dpsFunctionFlow.getEmployeeByNumber(EmpNo));
					filteredlist.clear();

					for (int k = 0; k < AppointmentList.size(); k++) {
						String ADD_RouteNo_filtered = AppointmentList.get(k).getRouteNo();
						if (route_no_list.get(selection_index).equals(ADD_RouteNo_filtered)) {
							filteredlist.add(AppointmentList.get(k));
						}
					}

					setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);

				}
			});

			imgright.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Stops at the last route; pressing right there redraws the same route.
					if (selection_index < (emp_no_list.size() - 1))
						selection_index += 1;

					String EmpNo = emp_no_list.get(selection_index);

					TechnicianName_txt.setText(dpsFunctionFlow.getEmployeeByNumber(EmpNo));
					filteredlist.clear();

					for (int k = 0; k < AppointmentList.size(); k++) {
						String ADD_RouteNo_filtered = AppointmentList.get(k).getRouteNo();
						if (route_no_list.get(selection_index).equals(ADD_RouteNo_filtered)) {
							filteredlist.add(AppointmentList.get(k));
						}
					}

					setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);

				}
			});

		}

		dialog.show();
		// The adapter is attached after the dialog is shown; for an empty response list the dialog
		// shows an empty list.
		setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);

	}

	/**
	 * Builds a new adapter on every call. Because Java passes references by value, assigning
	 * mAdapter here changes only the parameter, and the field keeps its value.
	 */
	public void setview_appointment_adapter(ListView listViewAppointment, InitialSetupDialogAdapter mAdapter,
			List<ViewAppointmentDTO> filteredlist) {
		mAdapter = new InitialSetupDialogAdapter(InitialSetupActviy.this, filteredlist,
				new InitialSetupDialogAdapter.BtnClickListener() {

					@Override
					public void onDeleteBtnClick(String mUserId) {

					}
				});

		listViewAppointment.setAdapter(mAdapter);
		listViewAppointment.invalidate();

	}

	/**
	 * Builds a new RoutesAdapter over MixedList_Global on each opening, with check marks seeded
	 * from each route's ischecked. Toggles are written straight into MixedList_Global. Cancel only
	 * dismisses, so toggles already made stay in the list while Routes_tview keeps its old text.
	 */
	private void showRoutes_Alert() {
		First_Selected_Name = "";
		final Dialog dialog = new Dialog(this);
		// The dialog cannot be cancelled with back or an outside tap, so it closes only through
		// its OK or Cancel button.
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.view_appointment_dialog);

		ListView lt = (ListView) dialog.findViewById(R.id.list);

		myArrayAdapter = new RoutesAdapter(mcontext, R.layout.viewappointment_row, android.R.id.text1,
				MixedList_Global);
		lt.setAdapter(myArrayAdapter);
		lt.setOnItemClickListener(myOnItemClickListener);

		// result button;
		Button btn = (Button) dialog.findViewById(R.id.getresult_route);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The checked route names, in list order, are joined with ", " for the label; with
				// A and C checked the label reads "A, C".
				List<String> result = myArrayAdapter.getCheckedItems();
				String result_string = "";
				String show = "";
				for (int i = 0; i < result.size(); i++) {
					show += result.get(i) + "\n";
					result_string += result.get(i) + ", ";
				}
				if (result_string.endsWith(", "))
					result_string = result_string.substring(0, result_string.length() - 2);

				Routes_tview.setText(result_string);

				List<Integer> result_index = myArrayAdapter.getCheckedItemPositions();

				dialog.dismiss();
			}

		});
		Button cancel = (Button) dialog.findViewById(R.id.cancel_route);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	/**
	 * The click index is the adapter position, which is also the index into MixedList_Global.
	 */
	AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
			myArrayAdapter.toggleChecked(index);
		}
	};

	/**
	 * Reads arrayAdapterInitialService when clicked, so it acts on the adapter of the picker
	 * dialog opened last.
	 */
	AdapterView.OnItemClickListener mOnItemClickListenerInitialService = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
			arrayAdapterInitialService.toggleChecked(index);
		}
	};

	private String getcurrentdate() {

		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());

		// Pattern dd/MMM/yyyy: two-digit day, short month name in the default locale, four-digit
		// year.
		SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
		String formattedDate = df.format(c.getTime());

		return formattedDate;
	}

	/**
	 * Moves today by day_ days, with negative values going back, and formats the result in the
	 * same dd/MMM/yyyy pattern as getcurrentdate.
	 */
	private String getdate(int day_) {
		Calendar c = Calendar.getInstance();

		c.add(Calendar.DATE, day_);

		SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
		String formattedDate = df.format(c.getTime());
		Log.e("DATE : ", formattedDate);

		return formattedDate;
	}

	/**
	 * Sends the checked route numbers, the company key and the service date text as typed. A
	 * non-empty JSON array response is parsed with Gson into ViewAppointmentDTO items and opens
	 * the appointment dialog, an empty one shows a message, and a null response shows nothing.
	 */
	public void GetViewAppointmentAsync() {
		String strroutenos = "";
		for (int i = 0; i < MixedList_Global.size(); ++i) {

			if (MixedList_Global.get(i).ischecked()) {
				strroutenos += MixedList_Global.get(i).getRouteNo() + ", ";
			}

		}
		// Drops the trailing separator: "101, 205, " becomes "101, 205".
		if (strroutenos.endsWith(", "))
			strroutenos = strroutenos.substring(0, strroutenos.length() - 2);

		final String strservicedate = edtinitialServiceDateTime.getText().toString();

		// The date is checked before the routes, so with both missing only the date message
		// appears.
		if (strservicedate.length() == 0) {
			CommonFunction.showMessage("Please select service date.", mcontext);
			return;
		}

		if (strroutenos.length() == 0) 
		{
			CommonFunction.showMessage("Please select at least one route.", mcontext);
			return;
		}
		else {

			String ServiceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl")
					+ "api/MobileAppToCore/GetViewAppointmentAsync";
			final String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
			String uri = Uri.parse(ServiceUrl).buildUpon().build().toString();

			try {
				JSONObject jsonobject_final = new JSONObject();
				jsonobject_final.put("routeNumbers", strroutenos);
				jsonobject_final.put("companyKey", companykey);
				jsonobject_final.put("serviceDate", strservicedate);

				Log.e("FINAL ", "Route--->" + jsonobject_final);
				// With no connection, nothing is sent and no message is shown.
				if (CommonFunction.haveInternet(mcontext)) {
					AQuery aQuery = new AQuery(mcontext);
					AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

						@Override
						public void callback(String url, JSONArray object, AjaxStatus status) {
							Log.e("--", "GetViewAppointmentAsync Route Url--->" + url);
							Log.e("--", "GetViewAppointmentAsync Route Res--->" + object);
							if (object != null) {

								Gson gson = new Gson();
								Type listType = new TypeToken<List<ViewAppointmentDTO>>() {
								}.getType();
								ArrayList<ViewAppointmentDTO> AppointmentList = gson.fromJson(object.toString(),
										listType);

								if (AppointmentList.size() > 0)
									showAppointmentAlert(AppointmentList);
								else
									CommonFunction.showMessage("Appointment not found.", mcontext);

							}
						}
					};
					cb.headers(Const.getBasicHeader(mcontext));
					// AQuery shows the "Please wait..." dialog for the duration of the POST and
					// then calls cb.
					aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(uri, jsonobject_final,
							JSONArray.class, cb);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets MixedList_Global to empty at once, before the POST, then sends the lead's account
	 * number and service address. The response is an object with SuggestedRoute and OtherRoute
	 * arrays. If reading or parsing fails partway, the exception is printed and the list keeps
	 * whatever was added so far.
	 */
	public void GetSuggestedRouteAndOtherRoute1() {
		MixedList_Global = new ArrayList<Routes_DTO_Check>();

		String ServiceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl")
				+ "api/MobileAppToCore/GetSuggestedRouteAndOtherRoutesAsync";
		final String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		String uri = Uri.parse(ServiceUrl).buildUpon().build().toString();

		try {

			JSONObject jsonobject_final = new JSONObject();
			// CustomerAddressId, CountryId, StateId and CitySysName go out as empty strings; only
			// names, addresses and the zip code come from the lead.
			jsonobject_final.put("CustomerAddressId", "");
			jsonobject_final.put("accountNumber", appointmentInfoDto.getAccountNo());
			jsonobject_final.put("companyKey", companykey);
			jsonobject_final.put("Address1", appointmentInfoDto.getServicesAddress1());
			jsonobject_final.put("Address2", appointmentInfoDto.getServiceAddress2());
			jsonobject_final.put("Zipcode", appointmentInfoDto.getServiceZipcode());
			jsonobject_final.put("CountryId", "");
			jsonobject_final.put("CountrySysName", appointmentInfoDto.getServiceCountry());
			jsonobject_final.put("StateId", "");
			jsonobject_final.put("StateSysName", appointmentInfoDto.getServiceState());
			jsonobject_final.put("CityName", appointmentInfoDto.getServiceCity());
			jsonobject_final.put("CitySysName", "");

			Log.e("FINAL ", "Route--->" + jsonobject_final);
			if (CommonFunction.haveInternet(mcontext)) {
				AQuery aQuery = new AQuery(mcontext);
				AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object, AjaxStatus status) {
						Log.e("--", "Update Route Url--->" + url);
						Log.e("--", "Update Route Res--->" + object);
						if (object != null) {

							try {
								JSONArray SuggestedRoute_json = object.getJSONArray("SuggestedRoute");
								JSONArray OtherRoute_json = object.getJSONArray("OtherRoute");

								Gson gson = new Gson();
								Type listType = new TypeToken<List<Routes_DTO>>() {
								}.getType();
								ArrayList<Routes_DTO> SuggestedRoute = gson.fromJson(SuggestedRoute_json.toString(),
										listType);
								ArrayList<Routes_DTO> OtherRoute = gson.fromJson(OtherRoute_json.toString(), listType);

								// SuggestedRoute
								String[] ROUTES = new String[SuggestedRoute.size()];
								for (int i = 0; i < SuggestedRoute.size(); i++) {
									ROUTES[i] = SuggestedRoute.get(i).getRouteName();
								}

								String result = "";
								for (int i = 0; i < SuggestedRoute.size(); i++) {
									Routes_DTO_Check obj = new Routes_DTO_Check();
									obj.setBoundStatus(SuggestedRoute.get(i).getBoundStatus());
									obj.setFlag(SuggestedRoute.get(i).getFlag());
									// Suggested routes start checked, so a single suggested route
									// lets the save pass without opening the route dialog. With
									// two or more, the save's single-route rule rejects it until
									// the user unchecks all but one.
									obj.setIschecked(true);
									obj.setLeadEmployeeNo(SuggestedRoute.get(i).getLeadEmployeeNo());
									obj.setRouteId(SuggestedRoute.get(i).getRouteId());
									obj.setRouteName(SuggestedRoute.get(i).getRouteName());
									obj.setRouteNo(SuggestedRoute.get(i).getRouteNo());

									result += SuggestedRoute.get(i).getRouteName() + ", ";

									MixedList_Global.add(obj);
								}

								if (result.endsWith(", "))
									result = result.substring(0, result.length() - 2);

								// The label lists only the suggested route names, joined with ",
								// ".
								Routes_tview.setText(result);

								// Other Routes
								for (int i = 0; i < OtherRoute.size(); i++) {
									Routes_DTO_Check obj = new Routes_DTO_Check();
									obj.setBoundStatus(OtherRoute.get(i).getBoundStatus());
									obj.setFlag(OtherRoute.get(i).getFlag());
									// Other routes are appended after the suggested ones,
									// unchecked, so they appear below them in the route dialog.
									obj.setIschecked(false);
									obj.setLeadEmployeeNo(OtherRoute.get(i).getLeadEmployeeNo());
									obj.setRouteId(OtherRoute.get(i).getRouteId());
									obj.setRouteName(OtherRoute.get(i).getRouteName());
									obj.setRouteNo(OtherRoute.get(i).getRouteNo());

									MixedList_Global.add(obj);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				};
				cb.headers(Const.getBasicHeader(mcontext));
				aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(uri, jsonobject_final,
						JSONObject.class, cb);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picker adapter over soldServiceStandardListInitial that keeps its own check map keyed by
	 * position, all false at start. A new adapter is made on every picker opening, so earlier
	 * choices are not shown as checked. The first checked item fixes the department, the anchor
	 * service and the duration; items from another department are refused.
	 */
	private class MyArrayAdapterInitialService extends ArrayAdapter<SoldServiceStandardDTO> {
		private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
		List<SoldServiceStandardDTO> objectsnew;
		private String strDepartmentSysName = "", strServiceSysName = "";

		public MyArrayAdapterInitialService(Context context, int resource, int textViewResourceId,
				List<SoldServiceStandardDTO> objects) {
			super(context, resource, textViewResourceId, objects);
			objectsnew = objects;

			for (int i = 0; i < objects.size(); i++) {
				myChecked.put(i, false);
			}
		}

		/**
		 * Unchecking the anchor item, the one whose ServiceSysName was recorded first, clears
		 * every check along with the department, service and duration. Unchecking any other item
		 * removes only that item. For example, check A and B in department X, then try C in
		 * department Y: a toast refuses C, and unchecking A then clears B too.
		 */
		public void toggleChecked(int position) {
			int iCount;
			if (myChecked.get(position)) {
				myChecked.put(position, false);
				if (soldServiceStandardListInitial.get(position).getServiceSysName().equals(strServiceSysName)) {
					for (iCount = 0; iCount < objectsnew.size(); iCount++)
						myChecked.put(iCount, false);

					strDepartmentSysName = "";
					strServiceSysName = "";
					strServiceDuration = "";
				}
			} else {
				// When a department is already fixed, a new check is allowed only if the item has
				// that same DepartmentSysName.
				if (!CommonFunction.checkString(strDepartmentSysName, "").equals("")) {
					if (!soldServiceStandardListInitial.get(position).getDepartmentSysName()
							.equals(strDepartmentSysName)) {
						Toast.makeText(InitialSetupActviy.this, "Services should be of same Department",
								Toast.LENGTH_LONG).show();
					} else {
						myChecked.put(position, true);
						if (strDepartmentSysName.equals(""))
							strDepartmentSysName = soldServiceStandardListInitial.get(position).getDepartmentSysName();
						if (strServiceSysName.equals(""))
							strServiceSysName = soldServiceStandardListInitial.get(position).getServiceSysName();

						if (strServiceDuration.equals("")) {
							strServiceDuration = soldServiceStandardListInitial.get(position)
									.getInitialEstimatedDuration();
							// Cuts at the last ':' to drop the seconds, so "01:30:00" becomes
							// "01:30". The duration must contain a ':' here, because lastIndexOf
							// returns -1 otherwise and substring throws.
							strServiceDuration = strServiceDuration.substring(0, strServiceDuration.lastIndexOf(":"));
						}
					}
				} else {
					// With no department fixed yet, this check sets the department, anchor service
					// and duration from the item just checked.
					myChecked.put(position, true);
					if (strDepartmentSysName.equals(""))
						strDepartmentSysName = soldServiceStandardListInitial.get(position).getDepartmentSysName();

					if (strServiceSysName.equals(""))
						strServiceSysName = soldServiceStandardListInitial.get(position).getServiceSysName();

					if (strServiceDuration.equals("")) {
						strServiceDuration = soldServiceStandardListInitial.get(position).getInitialEstimatedDuration();
						strServiceDuration = strServiceDuration.substring(0, strServiceDuration.lastIndexOf(":"));
					}
				}
			}

			// Redraws the rows so every checked mark, including ones cleared in bulk, matches the
			// map.
			notifyDataSetChanged();
		}

		/**
		 * Walks keys 0 to size-1, which works because the constructor stores one key for every
		 * position.
		 */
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
		 * Adds each checked item's FinalPrice to the activity field dPrice as a side effect.
		 * dPrice is reset to zero only when OK is pressed in the service dialog, so one call per
		 * press yields the total of the checked services.
		 */
		public List<SoldServiceStandardDTO> getCheckedItems() {
			List<SoldServiceStandardDTO> checkedItems = new ArrayList<SoldServiceStandardDTO>();
			// Walks positions in list order, not in click order, so the first returned item, and
			// therefore strPrimaryServiceSysName, is the earliest checked service in the list.
			// FinalPrice is the string setupInitialServices stored.
			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItems.add(soldServiceStandardListInitial.get(i));

					dPrice = dPrice + Double.parseDouble(soldServiceStandardListInitial.get(i).getFinalPrice());
				}
			}

			return checkedItems;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when no recycled view is given; a reused row is relabelled and
			// re-checked below.
			if (convertView == null) {
				LayoutInflater inflater = getLayoutInflater();
				convertView = inflater.inflate(R.layout.row_initialservice, parent, false);
			}

			CheckedTextView tv = (CheckedTextView) convertView.findViewById(R.id.text1);
			// The row shows the store's name for the item's InitialServiceSysName, not for its
			// ServiceSysName.
			tv.setText(dpsFunctionFlow.getServiceName(soldServiceStandardListInitial.get(position).getInitialServiceSysName()));

			// Set the checkbox to show if this item is checked
			Boolean checked = myChecked.get(position);
			if (checked != null)
				tv.setChecked(checked);
			return convertView;
		}
	}

	// Setup Screen
	private void setupScreen() {
		// Collects the names of sold records whose IsInitialService is "true", skipping a name the
		// string already contains. Each name is added after a leading comma that substring(1)
		// removes, so A then B gives ",A,B" and then "A,B", which is only logged.
		JSONArray getsolstanListJSON = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId",
				appointmentInfoDto.getLeadId());
		Gson gson = new Gson();
		Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
		}.getType();
		soldServiceStandardList = gson.fromJson(getsolstanListJSON.toString(), listType);

		String strsers = "";
		for (int i = 0; i < soldServiceStandardList.size(); i++) {
			if (soldServiceStandardList.get(i).isSold()
					&& soldServiceStandardList.get(i).getIsInitialService().equals("true")) {
				String strservice = dpsFunctionFlow.getServiceName(soldServiceStandardList.get(i).getServiceSysName());
				if (!strsers.contains(strservice))
					strsers += "," + strservice;
			}
		}
		String IninialServices = strsers.substring(1);
		Log.e("initial services....", IninialServices + "");

	}

	/**
	 * A GET with companyKey as a query parameter. Each RangeOfTimeDTO becomes a "start - end"
	 * label in PreferableTimeList in response order. A null or empty response leaves the spinners
	 * without items.
	 */
	public void GetAllRangeofTimeAsync() {
		PreferableTimeList = new ArrayList<String>();

		// Getting json string from server
		String ServiceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl")
				+ "api/MobileAppToCore/GetAllRangeofTimeAsync";
		final String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		String uri = Uri.parse(ServiceUrl).buildUpon().appendQueryParameter("companyKey", companykey).build()
				.toString();

		if (CommonFunction.haveInternet(mcontext)) {
			AQuery aQuery = new AQuery(mcontext);
			AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

				@Override
				public void callback(String url, JSONArray object, AjaxStatus status) {
					Log.e("--", "GetAllRangeofTimeAsync Url--->" + url);
					Log.e("--", "GetAllRangeofTimeAsync Res--->" + object);
					if (object != null) {

						Gson gson = new Gson();
						Type listType = new TypeToken<List<RangeOfTimeDTO>>() {
						}.getType();
						RangeoftimeList = gson.fromJson(object.toString(), listType);

						if (RangeoftimeList.size() > 0) {
							for (int i = 0; i < RangeoftimeList.size(); i++) {
								RangeOfTimeDTO obj = RangeoftimeList.get(i);
								PreferableTimeList
										.add(obj.getStartInterval() + " - " + obj.getEndInterval());
							}

							// One adapter serves both spinners, so they share items and positions,
							// and the save can use either spinner's position as an index into
							// RangeoftimeList.
							ArrayAdapter<String> dataAdapterPerferableTime = new ArrayAdapter<String>(
									InitialSetupActviy.this, android.R.layout.simple_spinner_item, PreferableTimeList);
							spinnerPreferableTime.setAdapter(dataAdapterPerferableTime);

							spinnerNonPreferableTime.setAdapter(dataAdapterPerferableTime);

						}

					}
				}
			};
			cb.headers(Const.getBasicHeader(mcontext));
			aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(uri, JSONArray.class, cb);
		}
	}

	/**
	 * Validates in a fixed order and stops at the first failure with a message: initial service,
	 * price, production value, duration, service date, service time, then exactly one checked
	 * route and, for a time range, two different ranges. On a non-null response it marks the lead
	 * as set up in the local store and calls finishAll with "true"; on a null response it shows an
	 * alert whose button calls finishAll with "false".
	 */
	public void SaveInitialSetup(boolean is_generate_wo) {

		final String InitialServices = spinnerInitialServices.getText().toString();
		final String ServiceInstruction = ServiceInstruction_edtxt.getText().toString();
		final String SetupInstruction = SetupInstruction_edtxt.getText().toString();
		final String PreferableTime, NonPreferableTime;

		if (spinnerPreferableTime.getSelectedItem() != null)
			PreferableTime = spinnerPreferableTime.getSelectedItem().toString();
		else
			PreferableTime = "";

		if (spinnerNonPreferableTime.getSelectedItem() != null)
			NonPreferableTime = spinnerNonPreferableTime.getSelectedItem().toString();
		else
			NonPreferableTime = "";

		final String strstartdate = edtinitialServiceDateTime.getText().toString();
		String strInitialServicePrice = edtinitialServicePrice.getText().toString();
		final String strInitialServicePriceValue = edtServiceProdValue.getText().toString();
		final String strInitialServiceDuration = edtinitialServiceDuration.getText().toString();

		if (InitialServices.length() == 0) {
			CommonFunction.showMessage("Please select Initial Service.", mcontext);
			return;
		}

		if (strInitialServicePrice.length() == 0) {
			CommonFunction.showMessage("Please enter Service Price.", mcontext);
			return;
		}

		if (strInitialServicePriceValue.length() == 0) {
			CommonFunction.showMessage("Please enter Service Prod. Value.", mcontext);
			return;
		}

		if (strInitialServiceDuration.length() == 0) {
			CommonFunction.showMessage("Please enter service duration.", mcontext);
			return;
		}

		if (strstartdate.length() == 0) {
			CommonFunction.showMessage("Please select Service Date.", mcontext);
			return;
		}

		// service_time is set only by the time picker callback, so the field's text is not what
		// this checks.
		if (service_time.length() == 0) {
			CommonFunction.showMessage("Please select Service Time.", mcontext);
			return;
		}

		String strRouteNo;

		String strroutenos = "";
		for (int i = 0; i < MixedList_Global.size(); ++i) {

			if (MixedList_Global.get(i).ischecked()) {
				strroutenos += MixedList_Global.get(i).getRouteNo() + ", ";
			}

		}

		if (strroutenos.endsWith(", "))
			strroutenos = strroutenos.substring(0, strroutenos.length() - 2);

		if (strroutenos.length() == 0) {
			CommonFunction.showMessage("Please select Route.", mcontext);
			return;
		}
		// Having multiple route
		else if (Arrays.asList(strroutenos.split("\\s*,\\s*")).size() > 1) {
			CommonFunction.showMessage("You can select a single route at a time.", mcontext);
			return;
		}

		// Time range
		if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.rangetime && !PreferableTime.equals("")
				&& PreferableTime.equalsIgnoreCase(NonPreferableTime)) {
			CommonFunction.showMessage("Preferable and Non-Preferable time should be different.", mcontext);
		}

		else {
			String ServiceUrlSaveInitialSetup;
			// Both endpoints share the base URL stored under CoreServiceUrlServiceUrl.
			if (is_generate_wo)
				ServiceUrlSaveInitialSetup = SharedPreferencesUtility.getStringPreferences(mcontext,
						"CoreServiceUrlServiceUrl") + "api/MobileAppToCore/SaveSetupandGenerateWorkOrder";
			else
				ServiceUrlSaveInitialSetup = SharedPreferencesUtility.getStringPreferences(mcontext,
						"CoreServiceUrlServiceUrl") + "api/MobileAppToCore/SaveSetup";

			final String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
			String uri = Uri.parse(ServiceUrlSaveInitialSetup).buildUpon().build().toString();

			try {
				JSONObject jsonobject_final = new JSONObject();

				jsonobject_final.put("PrimaryServiceSysName", strPrimaryServiceSysName);
				jsonobject_final.put("AccountNumber", appointmentInfoDto.getAccountNo());
				jsonobject_final.put("companykey", companykey);
				// SetupStartDate and InitialServiceDate below both take the service date field's
				// text.
				jsonobject_final.put("SetupStartDate", strstartdate);
				jsonobject_final.put("LeadNo", appointmentInfoDto.getLeadNumber());

				// Time Based On
				if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.specifictime) {
					jsonobject_final.put("Typeoftime", "1");
					jsonobject_final.put("NonPreferablerangeSysName", "");
					jsonobject_final.put("PreferablerangeSysName", "");
				} else {
					jsonobject_final.put("Typeoftime", "2");

					// Uses the spinner positions as indexes into RangeoftimeList, which works
					// because the spinner labels were built in the same order. If the ranges never
					// loaded, the three range fields go out as empty strings.
					if (RangeoftimeList != null && RangeoftimeList.size() > 0) {
						jsonobject_final.put("PreferablerangeSysName",
								RangeoftimeList.get(spinnerPreferableTime.getSelectedItemPosition()).getSysName());
						jsonobject_final.put("NonPreferablerangeSysName",
								RangeoftimeList.get(spinnerNonPreferableTime.getSelectedItemPosition()).getSysName());
						jsonobject_final.put("RangeofTimeId",
								RangeoftimeList.get(spinnerPreferableTime.getSelectedItemPosition()).getRangeofTimeId());
					} else {
						jsonobject_final.put("PreferablerangeSysName", "");
						jsonobject_final.put("NonPreferablerangeSysName", "");
						jsonobject_final.put("RangeofTimeId", "");
					}
				}

				// The last checked route wins; the single-route check above means at most one is
				// checked here.
				strRouteNo = "";
				for (int i = 0; i < MixedList_Global.size(); ++i) {
					if (MixedList_Global.get(i).ischecked())
						strRouteNo = MixedList_Global.get(i).getRouteNo();
				}

				jsonobject_final.put("RouteSysName", strRouteNo);
				jsonobject_final.put("InitialServicePrice", strInitialServicePrice);
				jsonobject_final.put("InitialServiceDuration", strInitialServiceDuration);
				jsonobject_final.put("InitialServiceDate", strstartdate);
				jsonobject_final.put("InitialServiceSysNames", strInitialServiceSysName);

				// The 24-hour "HH:mm" value, not the 12-hour text in the field.
				jsonobject_final.put("InitialServiceTime", service_time);

				if (lock_route_chx.isChecked()) {
					jsonobject_final.put("LockInitialRoute", "true");
				} else {
					jsonobject_final.put("LockInitialRoute", "false");
				}

				// if lock initial time checked then true else false
				if (lock_time_chx.isChecked()) {
					jsonobject_final.put("LockInitialtime", "true");
				} else {
					jsonobject_final.put("LockInitialtime", "false");
				}

				jsonobject_final.put("InitialServiceInstruction", ServiceInstruction);
				jsonobject_final.put("SetupInstruction", SetupInstruction);

				Log.e("FINAL ", "SaveInitialSetup--->" + jsonobject_final);
				if (CommonFunction.haveInternet(mcontext)) {
					AQuery aQuery = new AQuery(mcontext);
					AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

						@Override
						public void callback(String url, JSONObject object, AjaxStatus status) {
							Log.e("--", "SaveInitialSetup Url--->" + url);
							Log.e("--", "SaveInitialSetup Res--->" + object);

							// Any non-null response counts as success; its contents are only
							// logged.
							if (object != null) {
								appointmentInfoDto.setIsInitialSetupCreated("true");
								dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
								// Only the work-order variant sets IS_SYNC_INITIAL_SETUP_WO to
								// "true".
								if (is_generate_wo)
									SharedPreferencesUtility.putStringPreferences(mcontext,
											"IS_SYNC_INITIAL_SETUP_WO", "true");
								AlertDialog progressDialog = new SpotsDialog(InitialSetupActviy.this, "Please wait...");
								progressDialog.show();
								finishAll(progressDialog, "true");
								// finishAll only queues its request, so this flag is set before
								// that request's response arrives.
								setupSaved = "true";
							} else {
								new AlertDialog.Builder(InitialSetupActviy.this)
										.setMessage(
												"There is some issue during Initial Setup process, Please contact your administrator.")
										.setPositiveButton(android.R.string.yes,
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
														AlertDialog progressDialog = new SpotsDialog(
																InitialSetupActviy.this, "Please wait...");
														progressDialog.show();
														finishAll(progressDialog, "false");
													}
												})

										.setIcon(android.R.drawable.ic_dialog_alert).show();
							}

						}
					};
					// The save sends the header map from getHeadersMap_with_emp_email_sales, while
					// the other requests here use getBasicHeader.
					cb.headers(Const.getHeadersMap_with_emp_email_sales(mcontext));
					aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(uri, jsonobject_final,
							JSONObject.class, cb);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Computes each record's FinalPrice as a Double string. A unit-based service uses InitialPrice
	 * × Unit − Discount, so 50, 3 and 10 give "140.0"; any other uses InitialPrice − Discount, so
	 * 50 and 5 give "45.0". A missing discount is replaced by "00.00", that is 0. It also copies
	 * each service's estimated duration from the store, then keeps the sold records that have an
	 * InitialServiceSysName.
	 */
	private void setupInitialServices() {
		JSONArray getsolstanListJSON = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId",
				appointmentInfoDto.getLeadId());
		Gson gson = new Gson();
		Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
		}.getType();
		soldServiceStandardList = gson.fromJson(getsolstanListJSON.toString(), listType);
		soldServiceStandardListInitial = new ArrayList<SoldServiceStandardDTO>();

		for (int i = 0; i < soldServiceStandardList.size(); i++) {
			// Unit Based On Service
			if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardList.get(i).getServiceSysName())
					.equals("true")) {
				Double dUnitPrice = Double.parseDouble(soldServiceStandardList.get(i).getInitialPrice())
						* Double.parseDouble(soldServiceStandardList.get(i).getUnit());
				soldServiceStandardList.get(i).setFinalPrice(
						dUnitPrice - Double.parseDouble(CommonFunction.checkString(
								soldServiceStandardList.get(i).getDiscount(), "00.00")) + "");
			} else
				soldServiceStandardList
						.get(i).setFinalPrice((Double.parseDouble((soldServiceStandardList.get(i).getInitialPrice()))
								- Double.parseDouble(CommonFunction.checkString(
										soldServiceStandardList.get(i).getDiscount(), "00.00"))) + "");

			soldServiceStandardList.get(i).setInitialEstimatedDuration(
					dpsFunctionFlow.getInitialEstimatedDuration(soldServiceStandardList.get(i).getServiceSysName()));

			if (soldServiceStandardList.get(i).isSold()

					&& !CommonFunction
							.checkString(soldServiceStandardList.get(i).getInitialServiceSysName(), "").equals(""))
				soldServiceStandardListInitial.add(soldServiceStandardList.get(i));
		}

		// With no initial service to pick, both save buttons are hidden; skip stays visible.
		if (soldServiceStandardListInitial.size() > 0) {
			btnSave.setVisibility(View.VISIBLE);
			btnsaveandgenerate_wo.setVisibility(View.VISIBLE);
		} else {
			btnSave.setVisibility(View.GONE);
			btnsaveandgenerate_wo.setVisibility(View.GONE);
		}

		// Looks up the same view initComponents already stored in this field before attaching the
		// click handler.
		spinnerInitialServices = (TextView) findViewById(R.id.spinnerInitialServices);
		spinnerInitialServices.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (soldServiceStandardListInitial.size() > 0) {
					// Each opening clears the remembered duration; the previous choice and price
					// total are discarded when OK is pressed.
					// strPrimaryServiceSysName is not cleared here; it is replaced only when at
					// least one item is checked.
					strServiceDuration = "";

					final Dialog dialog = new Dialog(InitialSetupActviy.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_initialservice);

					ListView lt = (ListView) dialog.findViewById(R.id.list);

					// A new adapter for each opening, so check marks and the department lock start
					// cleared every time.
					arrayAdapterInitialService = new MyArrayAdapterInitialService(getApplicationContext(),
							R.layout.row_initialservice, android.R.id.text1, soldServiceStandardListInitial);
					lt.setAdapter(arrayAdapterInitialService);
					lt.setOnItemClickListener(mOnItemClickListenerInitialService);

					Button btn = (Button) dialog.findViewById(R.id.btnOk);
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Resets the text, sys names and price total before summing. If A
							// (45.0) and B (140.0) are checked, dPrice ends at 185.0, and both
							// price fields show "185.0".
							strSelectedInitialService = "";
							strInitialServiceSysName = "";
							dPrice = Double.valueOf(0);
							resultList.clear();
							resultList = arrayAdapterInitialService.getCheckedItems();
							for (int i = 0; i < resultList.size(); i++) {
								strSelectedInitialService += dpsFunctionFlow.getServiceName(
										resultList.get(i).getInitialServiceSysName()) + ", ";
								strInitialServiceSysName += resultList.get(i).getInitialServiceSysName() + ", ";
								// The first item in list order becomes the primary service sent
								// with the setup.
								if (i == 0)
									strPrimaryServiceSysName = resultList.get(i).getServiceSysName();
							}

							if (strInitialServiceSysName.endsWith(", "))
								strInitialServiceSysName = strInitialServiceSysName.substring(0,
										strInitialServiceSysName.length() - 2);

							dialog.dismiss();

							// When nothing is checked, the on-screen fields keep their previous
							// text.
							if (!CommonFunction.checkString(strSelectedInitialService, "").equals("")) {
								if (strSelectedInitialService.endsWith(", "))
									strSelectedInitialService = strSelectedInitialService.substring(0,
											strSelectedInitialService.length() - 2);

								spinnerInitialServices.setText(strSelectedInitialService);
								// Fills the duration field with the "HH:mm" value the adapter took
								// from the first checked item, such as "01:30".
								edtinitialServiceDuration.setText(strServiceDuration);

								edtinitialServicePrice.setText(String.valueOf(dPrice));
								edtServiceProdValue.setText(String.valueOf(dPrice));
							}
						}
					});

					dialog.show();
				} else
					Toast.makeText(InitialSetupActviy.this, "Initial Service not present", Toast.LENGTH_LONG).show();
			}

		});
	}

	/**
	 * Check-list adapter for routes whose map is seeded from each route's ischecked. Every toggle
	 * updates both the map and MixedList_Global, and rows read their names from MixedList_Global
	 * by position, so it relies on being built over that list, as showRoutes_Alert does.
	 */
	class RoutesAdapter extends ArrayAdapter<Routes_DTO_Check> {
		private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
		List<Routes_DTO_Check> objectsnew;

		public RoutesAdapter(Context context, int resource, int textViewResourceId, List<Routes_DTO_Check> objects) {
			super(context, resource, textViewResourceId, objects);
			objectsnew = objects;

			for (int i = 0; i < objects.size(); i++) {
				if (objects.get(i).ischecked())
					myChecked.put(i, true);
				else
					myChecked.put(i, false);
			}
		}

		public void toggleChecked(int position) {
			// Flips the position's mark, mirrors the new value into MixedList_Global, then
			// redraws.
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
			for (int i = 0; i < myChecked.size(); i++) {
				if (myChecked.get(i)) {
					checkedItemPositions.add(i);
				}
			}
			return checkedItemPositions;
		}

		/**
		 * Returns names in list order; the dialog's OK button turns them into the label text.
		 */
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = getLayoutInflater();
				convertView = inflater.inflate(R.layout.viewappointment_row, parent, false);
			}

			CheckedTextView tv = (CheckedTextView) convertView.findViewById(R.id.text1);

			tv.setText(MixedList_Global.get(position).getRouteName());
			// Set the checkbox to show if this item is checked
			Boolean checked = myChecked.get(position);
			if (checked != null)
				tv.setChecked(checked);
			return convertView;
		}
	}

	/**
	 * Posts the lead's IsInitialSetup value. Whatever the outcome, it then dismisses the progress
	 * dialog, shows a toast for the outcome, broadcasts a lead refresh, opens AppointmentActivity and
	 * finishes. Only a successful response also broadcasts
	 * FINISH_SALES_APPOINTMENT_ACTIVITY_ACTION.
	 */
	private void finishAll(final AlertDialog progressDialog, final String isinitialSetup) {

		progressDialog.show();

		// Builds the URL from Const.updateIsInitialSetupByLeadId with leadId and IsInitialSetup as
		// query parameters; the POST carries no body.
		String uri = Uri.parse(Const.updateIsInitialSetupByLeadId(InitialSetupActviy.this)).buildUpon()
				.appendQueryParameter("leadId", appointmentInfoDto.getLeadId())
				.appendQueryParameter("IsInitialSetup", isinitialSetup).build().toString();
		// A new request queue is created on every call and stopped once it answers.
		final RequestQueue queue = Volley.newRequestQueue(InitialSetupActviy.this);
		Log.e("URI", "" + uri);
		// Volley delivers both listeners on the main thread, so they can update dialogs, toasts
		// and activities directly.
		queue.add(new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				queue.stop();
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();

				// The toast text follows isinitialSetup, so a "false" call shows the error text
				// even though its request succeeded.
				Toast.makeText(InitialSetupActviy.this, "true".equals(isinitialSetup) ? "Setup created sucessfully"
						: "There is some issue during Initial Setup process, Please contact your administrator.",
						Toast.LENGTH_LONG).show();
				Intent intentupdate = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
				sendBroadcast(intentupdate);
				Intent in = new Intent(ParameterUtill.FINISH_SALES_APPOINTMENT_ACTIVITY_ACTION);
				sendBroadcast(in);

				Intent intent = new Intent(mcontext, AppointmentActivity.class);
				mcontext.startActivity(intent);
				finish();

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// Like the success path, it stops the queue, closes the progress dialog,
				// broadcasts the lead refresh, opens AppointmentActivity and finishes.
				queue.stop();
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();

				Toast.makeText(InitialSetupActviy.this,
						"There is some issue during Initial Setup process, Please contact your administrator.",
						Toast.LENGTH_LONG).show();
				Intent intentupdate = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
				sendBroadcast(intentupdate);

				Intent intent = new Intent(mcontext, AppointmentActivity.class);
				mcontext.startActivity(intent);
				finish();

			}
		}

		) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Only the basic header map goes with this request.
				return Const.getBasicHeader(mcontext);
			}
		});
	}

	/**
	 * This class is used for filtering Decimal value inside Edittext.
	 */
	public class DecimalDigitsInputFilter implements InputFilter {

		/**
		 * Compiled once in the constructor and tested against the whole current contents on every
		 * edit.
		 */
		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			// With 6 and 2 the pattern becomes "[0-9]{0,5}+((\\.[0-9]{0,1})?)||(\\.)?": up to five
			// digits with an optional dot and at most one digit after it, the empty string, or a
			// lone dot.
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0,"
					+ (digitsAfterZero - 1) + "})?)||(\\.)?");

		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			// Tests dest, the field's text before the edit, not the incoming characters; returning
			// "" drops the inserted text, and returning null keeps it.
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches())
				return "";
			return null;
		}

	}

}
