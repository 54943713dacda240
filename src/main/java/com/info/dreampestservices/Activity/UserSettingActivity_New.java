/*
 * Settings screen that loads stored preferences into switches, checkboxes, radio groups, a text
 * field and three multi-selection spinners, and writes changes back. Most controls save as soon as
 * they change, through listeners. The three spinner selections are saved only when a
 * SELECTED_STATUS_SETTINGS broadcast reaches the receiver, which is registered in onCreate and
 * unregistered in onDestroy. Spinner items come from DpsFunctionFlow data. The custom-message
 * choices start from a resource array and are replaced by serviceResponse when a download
 * finishes. Values are kept in three stores: the default SharedPreferences, PreferenceConnector
 * and SharedPreferencesUtility.
 */
package com.info.dreampestservices.Activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.compat.content.SharedPreferenceCompat;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DownloadCustomMessage;
import com.info.dreampestservices.dto.DashboardWidgetMastersDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class UserSettingActivity_New extends AppCompatActivity implements
		View.OnClickListener, OnResponse<String[]> {

	private SharedPreferences settings;
	private EditText edtHistoricaldata;
	private TextView txtCustomMessage;
	private Switch switchImageCaption;
	private MultiSelectionSpinner spinnerSelectStatus, spinnerAppointmentListByStatus, spinnerSelectWidgets;
	private Toolbar mToolbar;
	private CheckBox ScheduledDate_ChxBox, ModifiedDate_ChxBox;
	CheckBox AllApointments_ChxBox;
	private RadioButton ScheduledDate_Ascending_radio_btn, ScheduledDate_Descending_radio_btn,
			ModifiedDate_Ascending_radio_btn, ModifiedDate_Descending_radio_btn;
	RadioGroup ScheduledDateRadioGroup, ModifiedDateRadioGroup;
	LinearLayout appointmentstatuslout;

	DpsFunctionFlow dpsFunctionFlow;
	ImageView imgEdit_CustomMsg;

	Context context;
	/**
	 * Status names for spinnerSelectStatus; stays null if reading or parsing the lead dashboard
	 * detail throws in initializeComponents.
	 */
	String[] val;
	Switch switch_map;
	/**
	 * Choices for the single-choice dialog; set from R.array.customMessage in
	 * initializeComponents, and replaced by a non-empty downloaded list in serviceResponse.
	 */
	private String[] customMessages;
	/**
	 * Kept in a field so the item click handler built in CreateAlertDialogWithRadioButtonGroup can
	 * dismiss the same dialog.
	 */
	AlertDialog alertDialog1;

	/**
	 * Persists the current selections of all three spinners in one pass whenever the settings
	 * broadcast arrives, so these choices are not written on each spinner change.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter registered in onCreate admits only this action, so the check mainly
			// guards against other actions reaching the receiver.
			if (action.equals(ParameterUtill.SELECTED_STATUS_SETTINGS)) {

				List<String> selectedStrForStatus = spinnerSelectStatus.getSelectedStrings();
				Set<String> set = new HashSet<String>();
				set.addAll(selectedStrForStatus);
				// Stored as a string set under "key_text" in the default preferences;
				// initializeComponents reads it back with getDefaultValues() as the fallback.
				settings.edit().putStringSet("key_text", set).commit();
				Log.i("selected status setting", spinnerSelectStatus.getSelectedItemsAsString());
				// Trimming first and then dropping one trailing comma turns e.g. "Open, Closed, "
				// into "Open, Closed", which the comma-splitting read in initializeComponents
				// restores as two names.
				String value = CommonFunction.ListtoString(spinnerAppointmentListByStatus.getSelectedStrings()).trim();
				if (value.endsWith(",")) {
					value = value.substring(0, value.length() - 1);
				}
				// Here context is the receiver's parameter, not the activity field.
				PreferenceConnector.writeString(context,"APPOINTMENTLIST_DISPLAY_BY_STAUS",value);

				String selectedWidgets = CommonFunction.ListtoString(spinnerSelectWidgets.getSelectedStrings()).trim();
				if (selectedWidgets.endsWith(",")) {
					selectedWidgets = selectedWidgets.substring(0, selectedWidgets.length() - 1);
				}
				PreferenceConnector.writeString(context,"DASHBOARD_DISPLAY_SELECTED_WIDGET",selectedWidgets);

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs the handler for every thread in the process, not only for this activity.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		setContentView(R.layout.settings_new);

		dpsFunctionFlow = new DpsFunctionFlow(this);
		// Views must be bound before the receiver is registered, because onReceive reads the
		// spinners.
		initializeComponents();
		IntentFilter filter = new IntentFilter(ParameterUtill.SELECTED_STATUS_SETTINGS);
		registerReceiver(mReceiver, filter);
	}

	private void initializeComponents() {
		context = UserSettingActivity_New.this;
		final MultiSelectionSpinner spinner1 = new MultiSelectionSpinner(context);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setTitle("Settings");
		setSupportActionBar(mToolbar);

		// Get a support ActionBar corresponding to this toolbar
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// Enable the Up button
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeButtonEnabled(true);
		}
		switch_map = (Switch) findViewById(R.id.switch_map);
		appointmentstatuslout = (LinearLayout) findViewById(R.id.appointmentstatuslout);
		AllApointments_ChxBox = (CheckBox) findViewById(R.id.AllApointments_ChxBox);
		settings = PreferenceManager.getDefaultSharedPreferences(context);

		switchImageCaption = (Switch) findViewById(R.id.switchImageCaption);
		// Missing key counts as true; the switch is only unchecked when false is stored, otherwise
		// it keeps its layout state.
		boolean autoCaptionChecked = settings.getBoolean(
				"ServiceAutoImageCaption", true);
		if (!autoCaptionChecked) {
			switchImageCaption.setChecked(false);
		}
		String status = CommonFunction.checkString(SharedPreferencesUtility
				.getStringPreferences(context, "D2D_Map_Setting"), "");
		// Only the string "false" (any case) unchecks the map switch; an empty or missing value
		// leaves the layout state.
		if (status.equalsIgnoreCase("false")) {
			switch_map.setChecked(false);
		}

		// Listeners are attached after the initial state is set, so restoring saved values does
		// not write them back.
		switchImageCaption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					settings.edit()
							.putBoolean("ServiceAutoImageCaption", true)
							.commit();
				} else {
					settings.edit()
							.putBoolean("ServiceAutoImageCaption", false)
							.commit();
				}
			}
		});

		switch_map.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					SharedPreferencesUtility.putStringPreferences(
							UserSettingActivity_New.this, "D2D_Map_Setting",
							"true");
				} else {
					SharedPreferencesUtility.putStringPreferences(
							UserSettingActivity_New.this, "D2D_Map_Setting",
							"false");

				}
			}
		});

		imgEdit_CustomMsg = (ImageView) findViewById(R.id.imgEdit_CustomMsg);
		imgEdit_CustomMsg.setOnClickListener(this);
		txtCustomMessage = (TextView) findViewById(R.id.txtCustomMessage);
		// An empty or whitespace-only stored message shows the placeholder text instead.
		if (PreferenceConnector.readString(context, "CUSTOM_MESSAGE", "")
				.trim().equals("")) {
			txtCustomMessage.setText("Select Custom Message");
		} else {
			txtCustomMessage.setText(PreferenceConnector.readString(context,
					"CUSTOM_MESSAGE", ""));
		}
		txtCustomMessage.setOnClickListener(this);

		spinnerSelectStatus = (MultiSelectionSpinner) findViewById(R.id.spinnerSelectStatus);
		spinnerAppointmentListByStatus = (MultiSelectionSpinner) findViewById(R.id.spinnerAppointmentListByStatus);


		try {

			// Parses the lead dashboard detail array into DTOs and keeps only each stage status
			// name, in array order.
			JSONArray jsonArrayDetailStatus = new DpsFunctionFlow(context).getAllLeadDashboardDetail();
			synchronized (context) {
				Gson gson = new Gson();
				ArrayList<LeadStageStatusListDto> leadStatusListDto = gson.fromJson(
						jsonArrayDetailStatus.toString(),
						new TypeToken<List<LeadStageStatusListDto>>() {
						}.getType());
				val = new String[leadStatusListDto.size()];
				for (int i = 0; i < val.length; i++) {
					val[i] = leadStatusListDto.get(i).getLeadStageStatusName().toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		spinnerSelectStatus.setItems(val);
		// When "key_text" has never been saved, the set from R.array.multisellistpref_defvalues is
		// selected.
		Set<String> selectedSet = SharedPreferenceCompat.getStringSet(settings,"key_text", getDefaultValues());

		try {
			List<String> selectedList = new ArrayList<String>();
			selectedList.addAll(selectedSet);
			spinnerSelectStatus.setSelection(selectedList);
		} catch (Exception e) {
			e.printStackTrace();
		}



		// Appointmentlist setting --------------------------------------

		List<String> statusList = new ArrayList<String>();
		// Status names for the appointment list come from the lead detail status table.
		JSONArray appointmentStatusList = dpsFunctionFlow
				.getAllTableData("table_lead_detail_status");

		Gson gson = new Gson();
		ArrayList<LeadMastersDTO.LeadStatusMasters> leadsListDetail = gson.fromJson(appointmentStatusList
						.toString(),
				new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
				}.getType());

		ArrayList<String> displayList = new ArrayList<String>();

		for (int i = 0; i < leadsListDetail.size(); i++) {
			// Entries whose isActive is "false" in any case are skipped; any other value, such as
			// "true" or "1", keeps the entry.
			if (!leadsListDetail.get(i).getIsActive().equalsIgnoreCase("false")) {
				displayList.add(leadsListDetail.get(i).getStatusName());
			}

		}


		// The two fixed entries are added before sorting, so they take their alphabetical place
		// among the table names (case-sensitive String order).
		displayList.add("Incomplete");
		displayList.add("Reset");


		Collections.sort(displayList);
		spinnerAppointmentListByStatus.setItems(displayList);
		// The regex splits on commas and swallows surrounding spaces: "Open , Closed" gives
		// ["Open", "Closed"]; an empty stored string gives a list holding one empty string.
		List<String> savedList = Arrays.asList(PreferenceConnector.readString(context,
				"APPOINTMENTLIST_DISPLAY_BY_STAUS", "").split("\\s*,\\s*"));
				spinnerAppointmentListByStatus.setSelection(savedList);


		// Checking the box hides the status layout and stores true; unchecking shows it and stores
		// false.
		AllApointments_ChxBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked){
					appointmentstatuslout.setVisibility(View.GONE);
					PreferenceConnector.writeBoolean(context,"IS_DISPLAY_ALL_APPOINTMENTS",true);
				} else {
					appointmentstatuslout.setVisibility(View.VISIBLE);
					PreferenceConnector.writeBoolean(context,"IS_DISPLAY_ALL_APPOINTMENTS",false);
				}
			}
		});

		// Defaults to true. Because the listener is already attached, this call runs it whenever
		// it changes the box's state, which also sets the layout visibility.
		if (PreferenceConnector.readBoolean(context,"IS_DISPLAY_ALL_APPOINTMENTS",true)){
			AllApointments_ChxBox.setChecked(true);
		} else {
			AllApointments_ChxBox.setChecked(false);
		}

		edtHistoricaldata = (EditText) findViewById(R.id.edtHistoricaldata);
		edtHistoricaldata.setText(settings.getString("prefHistory", ""));
		// Runs on each edit. Non-empty text is saved only when it is 1 to 100 days; empty text is
		// neither saved nor rejected.
		edtHistoricaldata.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.length() > 0) {
					if (isInHistoryRange(s.toString())) {
						settings.edit()
								.putString("prefHistory", s.toString())
								.commit();
					} else {
						// E.g. typing "150" opens the dialog; OK puts back the last saved value,
						// say "30", which passes this listener's check again when the text
						// changes.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context);
						builder.setTitle("Invalid Input");
						builder.setMessage("Limit 1 to 100 days only...");
						builder.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										edtHistoricaldata
												.setText(settings
														.getString(
																"prefHistory", ""));
									}
								});
						builder.show();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		customMessages = context.getResources().getStringArray(
				R.array.customMessage);
		// Without internet the resource array stays in use; otherwise the download reports back
		// through serviceResponse.
		if (CommonFunction.haveInternet(context)) {
			DownloadCustomMessage downloadCustomMessage = new DownloadCustomMessage(
					UserSettingActivity_New.this, this);
			downloadCustomMessage.getCustomMessage();
		}


		ScheduledDate_ChxBox = (CheckBox) findViewById(R.id.ScheduledDate_ChxBox);
		ModifiedDate_ChxBox = (CheckBox) findViewById(R.id.ModifiedDate_ChxBox);

		ScheduledDate_Ascending_radio_btn = (RadioButton) findViewById(R.id.ScheduledDate_Ascending_radio_btn);
		ScheduledDate_Descending_radio_btn = (RadioButton) findViewById(R.id.ScheduledDate_Descending_radio_btn);

		ModifiedDate_Ascending_radio_btn = (RadioButton) findViewById(R.id.ModifiedDate_Ascending_radio_btn);
		ModifiedDate_Descending_radio_btn = (RadioButton) findViewById(R.id.ModifiedDate_Descending_radio_btn);

		ScheduledDateRadioGroup = (RadioGroup) findViewById(R.id.ScheduledDateRadioGroup);
		ModifiedDateRadioGroup = (RadioGroup) findViewById(R.id.ModifiedDateRadioGroup);

		// All three sort settings default to true, meaning sort by scheduled date, ascending for
		// both dates.
		boolean ScheduledDate_chx = PreferenceConnector.readBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
		boolean ScheduledDae_radiobtn = PreferenceConnector.readBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
		boolean ModifiedDate_radiobtn = PreferenceConnector.readBoolean(context, "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

		// The two checkboxes are set as opposites from the single stored flag.
		if (ScheduledDate_chx) {
			ScheduledDate_ChxBox.setChecked(true);
			ModifiedDate_ChxBox.setChecked(false);
		} else {
			ScheduledDate_ChxBox.setChecked(false);
			ModifiedDate_ChxBox.setChecked(true);
		}

		if (ScheduledDae_radiobtn) {
			ScheduledDate_Ascending_radio_btn.setChecked(true);
			ScheduledDate_Descending_radio_btn.setChecked(false);
		} else {
			ScheduledDate_Ascending_radio_btn.setChecked(false);
			ScheduledDate_Descending_radio_btn.setChecked(true);
		}

		if (ModifiedDate_radiobtn) {
			ModifiedDate_Ascending_radio_btn.setChecked(true);
			ModifiedDate_Descending_radio_btn.setChecked(false);
		} else {
			ModifiedDate_Ascending_radio_btn.setChecked(false);
			ModifiedDate_Descending_radio_btn.setChecked(true);
		}

		// Checking either date checkbox stores the flag and unchecks the other, so they act as a
		// pair. Unchecking one directly writes nothing, leaving both unchecked while the stored
		// flag keeps its last value.
		ScheduledDate_ChxBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {

					PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
					ModifiedDate_ChxBox.setChecked(false);
				}
			}
		});

		ModifiedDate_ChxBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", false);
					ScheduledDate_ChxBox.setChecked(false);
				}
			}
		});

		// Only the two known button ids write the flag; any other id, such as -1 when the group is
		// cleared, leaves it unchanged.
		ScheduledDateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == R.id.ScheduledDate_Ascending_radio_btn) {
					PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
				} else if (checkedId == R.id.ScheduledDate_Descending_radio_btn) {
					PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", false);
				}

			}
		});

		ModifiedDateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == R.id.ModifiedDate_Ascending_radio_btn) {
					PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);
				} else if (checkedId == R.id.ModifiedDate_Descending_radio_btn) {
					PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", false);
				}
			}
		});

		//DashboardWidgetDisplay

		spinnerSelectWidgets = (MultiSelectionSpinner) findViewById(R.id.spinnerSelectWidgets);

		// Widget titles are listed in the order the master list returns them.
		ArrayList<DashboardWidgetMastersDTO> alDashboardWidgetMastersDTO= DpsFunctionFlow.getDashboardWidgetMaster();
		List<String> widgetList = new ArrayList<String>();

		for (int i = 0; i < alDashboardWidgetMastersDTO.size(); i++) {
				widgetList.add(alDashboardWidgetMastersDTO.get(i).getTitle());
		}

		spinnerSelectWidgets.setItems_new(widgetList);
		String savedWidgetList = PreferenceConnector.readString(context,
				"DASHBOARD_DISPLAY_SELECTED_WIDGET", "");

		String valSavedWidgetList = CommonFunction.checkString(savedWidgetList,"");

		// Saved widgets are restored only when the stored string is non-empty, unlike the
		// appointment list, which always calls setSelection.
		if (!valSavedWidgetList.equalsIgnoreCase("")){

			List<String> savedList1 = Arrays.asList(savedWidgetList.split("\\s*,\\s*"));
			spinnerSelectWidgets.setSelection(savedList1);

		}



	}

	@Override
	public void serviceResponse(String[] customMessages) {
		// An empty download result falls back to the resource array, so the dialog always has the
		// bundled choices at least.
		if (customMessages.length > 0) {
			this.customMessages = customMessages;
		} else {
			this.customMessages = context.getResources().getStringArray(
					R.array.customMessage);
		}

	}

	/** Whether the text is a whole number of days from 1 to 100; any other text is not. */
	public static boolean isInHistoryRange(String text) {
		try {
			int days = Integer.parseInt(text);
			// E.g. "0" and "101" give false and "100" gives true; " 5" gives false because
			// parseInt does not trim spaces.
			return 100 >= days && days > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Fallback selection for the status spinner, used when "key_text" has no stored set.
	 */
	private Set<String> getDefaultValues() {

		Set<String> defaultValue = new HashSet<String>();
		defaultValue.addAll(Arrays.asList(getResources().getStringArray(R.array.multisellistpref_defvalues)));

		return defaultValue;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up button acts like Back; super is still called for every item.
		switch (item.getItemId()) {
			case android.R.id.home:
				this.onBackPressed();
				break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {

		// Both clickable views in the custom-message row share this listener and are told apart by
		// id.
		switch (v.getId()) {
			case R.id.txtCustomMessage:
				CreateAlertDialogWithRadioButtonGroup();
				break;
			case R.id.imgEdit_CustomMsg:
				editCustomMessage();
				break;
		}

	}

	/**
	 * Opens a dialog prefilled with the stored custom message. OK saves the text as typed, even if
	 * blank, and then refreshes the label from the stored value; Cancel changes nothing.
	 */
	private void editCustomMessage() {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		LayoutInflater li = getLayoutInflater();
		View codeView = li.inflate(R.layout.editcustommsg_dialog, null);
		b.setView(codeView);
		final EditText edt = (EditText) codeView.findViewById(R.id.edtxt_customMsg);
		edt.setText(PreferenceConnector.readString(context, "CUSTOM_MESSAGE", ""));
		b.setTitle("Edit Custom Message");
		b.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				PreferenceConnector.writeString(context, "CUSTOM_MESSAGE",
						edt.getText().toString());
				if (PreferenceConnector.readString(context, "CUSTOM_MESSAGE", "").trim()
						.equals("")) {
					txtCustomMessage.setText("Select Custom Message");
				} else {
					txtCustomMessage.setText(PreferenceConnector.readString(
							context, "CUSTOM_MESSAGE", ""));
				}
			}
		});
		b.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog alert = b.create();
		alert.show();
	}

	public void CreateAlertDialogWithRadioButtonGroup() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Custom message");

		// -1 means no item is preselected. Picking an item shows it, saves it under
		// "CUSTOM_MESSAGE" and closes the dialog. The list is the customMessages array in place
		// when the dialog is built.
		builder.setSingleChoiceItems(customMessages, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						txtCustomMessage.setText(customMessages[i]);
						PreferenceConnector.writeString(context, "CUSTOM_MESSAGE",
								customMessages[i]);
						alertDialog1.dismiss();
					}
				});
		alertDialog1 = builder.create();
		alertDialog1.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered, so the exception is caught
		// and only printed.
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
