/*
 * Lets the user record an activity with an agenda and a log type against the account or
 * opportunity passed in through the intent, then posts it to the server. onCreate copies the
 * account, contact, opportunity, company and address values out of the serialized DTO into string
 * fields. initialize fills the log-type spinner from the local tbl_logtype table and wires the
 * buttons. Pressing Continue checks the agenda, builds a CRM_AddActivityDto from those fields and
 * sends it as JSON through Volley. On success the screen returns RESULT_OK to its caller and
 * closes.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.dto.CRM_AddActivityDto;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_lead_account_opportunity_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LogTypeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class D2D_Log_Activity extends AppCompatActivity {

	CRM_TaskDTO_Old taskDTO;
	Toolbar toolbar;
	String leadTaskId = "";
	private String strAgenda = "";
	Context mcontext;

	/**
	 * Written by checkValidation on each Continue press and read right after it in the click
	 * handler.
	 */
	Boolean isValidated = true;

	ImageView BackBtn;
	TextView Titletxt, SaveBtn;
	/**
	 * Messages collected by checkValidation; cleared before each check so texts from earlier
	 * presses don't pile up.
	 */
	ArrayList<String> validationList = new ArrayList<>();
	/**
	 * Array form of validationList that createMessageList shows as the dialog's rows.
	 */
	CharSequence[] charSequenceItems;
	AQuery aq;
	/**
	 * The id fields start as empty strings, so when no extras or no matching DTO arrive the
	 * request still carries "" for them rather than null.
	 */
	String accountid = "";
	String opportunityid = "";
	String contactid = "";
	D2D_lead_account_opportunity_DTO d2D_lead_account_opportunity_dto;
	/**
	 * Filled from the first address source found in onCreate; they stay empty if there is none.
	 */
	String str_zipcode = "", str_city = "", str_stateid = "", str_crmcompanyid = "";
	LinearLayout LogAsActivity_Lout;
	CheckBox isLogAsActivity;
	private EditText edtAgenda;
	Spinner spinnerLogType;
	private String strSpinnerLogType;
	ArrayList<LogTypeDto> logTypeDtoArrayList;
	/**
	 * Parallel lists: index i of logNameList names the log type whose id sits at index i of
	 * logIdList, and only active types are added to either.
	 */
	ArrayList<String> logNameList, logIdList;
	Button btnContinue;


	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Progress dialog shown while the request runs; both Volley callbacks dismiss it.
	 */
	AlertDialog pg;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This sets the process-wide default handler, so from here on uncaught exceptions on any
		// thread go to TopExceptionHandler, not just those from this screen.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		setContentView(R.layout.activity_d2_d__log__a__visit_);
		mcontext = this;
		aq = new AQuery(mcontext);


		BackBtn = findViewById(R.id.BackBtn);
		SaveBtn = findViewById(R.id.SaveBtn);
		Titletxt = findViewById(R.id.Titletxt);
		Titletxt.setText("Log As Activity");

		// An account takes precedence: the opportunity branch runs only when the DTO holds no
		// account.
		if (getIntent().getExtras() != null) {
			d2D_lead_account_opportunity_dto = (D2D_lead_account_opportunity_DTO) getIntent().getExtras().getSerializable("D2D_lead_account_opportunity_DTO");
			if (d2D_lead_account_opportunity_dto.getAccountdto() != null) {
				accountid = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getAccountId(), "");
				contactid = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getCrmContactId(), "");
				// Address fallback for an account is service address, then billing address, then
				// the company record; the first non-null one supplies zip, city and state, and the
				// rest are ignored even if its fields are empty.
				if (d2D_lead_account_opportunity_dto.getAccountdto().getServiceAddress() != null) {
					str_zipcode = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getServiceAddress().getZipcode(), "");
					str_city = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getServiceAddress().getCityName(), "");
					str_stateid = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getServiceAddress().getStateId(), "");
				} else if (d2D_lead_account_opportunity_dto.getAccountdto().getBillingAddress() != null) {
					str_zipcode = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getBillingAddress().getZipcode(), "");
					str_city = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getBillingAddress().getCityName(), "");
					str_stateid = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getBillingAddress().getStateId(), "");
				} else if (d2D_lead_account_opportunity_dto.getAccountdto().getAccountCompany() != null) {
					str_zipcode = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getAccountCompany().getZipCode(), "");
					str_city = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getAccountCompany().getCityName(), "");
					str_stateid = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getAccountCompany().getStateId(), "");
				}
				// Checked on its own, so the company id is set whenever a company exists, even
				// when an address supplied the location.
				if (d2D_lead_account_opportunity_dto.getAccountdto().getAccountCompany() != null) {
					str_crmcompanyid = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getAccountdto().getAccountCompany().getCrmCompanyId(), "");
				}
			} else if (d2D_lead_account_opportunity_dto.getOpportunitydto() != null) {
				opportunityid = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getOpportunitydto().getOpportunityId(), "");
				contactid = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getOpportunitydto().getCrmContactId(), "");
				accountid = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getOpportunitydto().getAccountId(), "");
				if (d2D_lead_account_opportunity_dto.getOpportunitydto().getServiceAddress() != null) {
					str_zipcode = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getOpportunitydto().getServiceAddress().getZipcode(), "");
					str_city = CommonFunction.checkString(d2D_lead_account_opportunity_dto.getOpportunitydto().getServiceAddress().getCityName(), "");
					str_stateid = CommonFunction.checkString(String.valueOf(d2D_lead_account_opportunity_dto.getOpportunitydto().getServiceAddress().getStateId()), "");
				} else if (d2D_lead_account_opportunity_dto.getOpportunitydto().getAccountCompany() != null) {

					str_zipcode = CommonFunction.checkString(String.valueOf(d2D_lead_account_opportunity_dto.getOpportunitydto().getAccountCompany().getZipCode()), "");
					str_city = CommonFunction.checkString(String.valueOf(d2D_lead_account_opportunity_dto.getOpportunitydto().getAccountCompany().getCityName()), "");
					str_stateid = CommonFunction.checkString(String.valueOf(d2D_lead_account_opportunity_dto.getOpportunitydto().getAccountCompany().getStateId()), "");


				}
				if (d2D_lead_account_opportunity_dto.getOpportunitydto().getAccountCompany() != null) {
					str_crmcompanyid = CommonFunction.checkString(String.valueOf(d2D_lead_account_opportunity_dto.getOpportunitydto().getAccountCompany().getCrmCompanyId()), "");
				}
			}

		}


		initialize();
	}

	private void initialize() {

		// Local database helper; if tbl_logtype has no rows, the spinner stays empty.
		dpsFunctionFlow = new DpsFunctionFlow(this);

		isLogAsActivity = (CheckBox)findViewById(R.id.isLogAsActivity);
		LogAsActivity_Lout = (LinearLayout)findViewById(R.id.LogAsActivity_Lout);
		edtAgenda = (EditText) findViewById(R.id.edtAgenda);

		spinnerLogType = (Spinner)findViewById(R.id.spinnerLogType);
		JSONArray logTypeArr = dpsFunctionFlow.getAllTableData("tbl_logtype");
		Gson gson = new Gson();
		// Gson maps each object in the JSON array to a LogTypeDto by field name.
		logTypeDtoArrayList = gson.fromJson(logTypeArr.toString(), new TypeToken<List<LogTypeDto>>(){}.getType());
		logNameList = new ArrayList<>();
		logIdList = new ArrayList<>();
		for (int i = 0; i < logTypeDtoArrayList.size(); i++) {
			// Only rows whose isActive text is "true", ignoring case, are offered. For example,
			// "True" is shown and "false" is dropped. Both lists grow together, so their indexes
			// stay aligned.
			if (logTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
				logNameList.add(logTypeDtoArrayList.get(i).getName());
				logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
			}
		}
		ArrayAdapter<String> logTypearrayAdapter = new ArrayAdapter<String>(D2D_Log_Activity.this, android.R.layout.simple_spinner_dropdown_item, logNameList);
		spinnerLogType.setAdapter(logTypearrayAdapter);

		btnContinue = (Button)findViewById(R.id.btnContinue);
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed before the check, so an agenda of only spaces counts as empty.
				strAgenda = edtAgenda.getText().toString().trim();
				validationList.clear();
				checkValidation();
				if (isValidated){
					setActivityDataJSONArray();
				}else {
					// The dialog takes an array, so the list is copied into charSequenceItems,
					// which createMessageList reads.
					charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
					createMessageList(charSequenceItems, null);
				}
			}
		});

		BackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Shows a titled dialog with one row per validation message. The rows come from the
	 * charSequenceItems field, so that field must be set before the call. Tapping a row does
	 * nothing; OK focuses the given field when one is passed. Returns the dialog already shown.
	 */
	private final Dialog createMessageList(CharSequence[] items, final EditText object) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Required Information");
		builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
			}
		});
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (object != null)
					object.requestFocus();

			}
		});
		AlertDialog alert = builder.show();
		return alert;
	}

	/**
	 * Sets isValidated to true, then clears it and adds a message for each rule that fails; the
	 * only rule checked is a non-empty agenda.
	 */
	private void checkValidation() {
		isValidated = true;
		if (CommonFunction.checkString(strAgenda, "").equals("")) {
			isValidated = false;
			validationList.add("Enter Agenda");
		}
	}


	/**
	 * Builds the activity from the fields set in onCreate, the spinner choice and the agenda, with
	 * today's date as both from and to date and the current time as activity time. It posts the
	 * activity only when the device is online.
	 */
	private void setActivityDataJSONArray() {
		CRM_AddActivityDto crmAddActivityDto = new CRM_AddActivityDto();
		// Guarded because with no active log types there is no selection, and then no log type id
		// is set. The chosen name maps back to its id through the parallel lists: choosing the
		// second name picks logIdList.get(1).
		if(logNameList.size() > 0) {
			strSpinnerLogType = spinnerLogType.getSelectedItem().toString();
			int pos = logNameList.indexOf(strSpinnerLogType);
			crmAddActivityDto.setLogTypeId(logIdList.get(pos));
		}
		crmAddActivityDto.setToDate(CommonFunction.getCurrentDate_MMDDYYYY());
		crmAddActivityDto.setRefType("");
		crmAddActivityDto.setFromDate(CommonFunction.getCurrentDate_MMDDYYYY());
		crmAddActivityDto.setModifiedBy("");
		crmAddActivityDto.setActivityId("");
		crmAddActivityDto.setAccountId(accountid);
		crmAddActivityDto.setCrmCompanyId(str_crmcompanyid);
		crmAddActivityDto.setLeadExtDcs(null);
		crmAddActivityDto.setParticipantsList(null);
		crmAddActivityDto.setId("");
		crmAddActivityDto.setCrmContactId(contactid);
		crmAddActivityDto.setZipCode(str_zipcode);
		crmAddActivityDto.setWebLeadId("");
		crmAddActivityDto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(this,"EmployeeId"));
		crmAddActivityDto.setCreatedDate(CommonFunction.getUTCCurrentDateTime());
		crmAddActivityDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		crmAddActivityDto.setStateId(str_stateid);
		crmAddActivityDto.setRefId("");
		crmAddActivityDto.setAgenda(edtAgenda.getText().toString().trim());
		crmAddActivityDto.setCityName(str_city);
		// Country id is fixed to "1" for every activity.
		crmAddActivityDto.setCountryId("1");
		crmAddActivityDto.setActivityLogTypeMasterExtDc(null);
		crmAddActivityDto.setChildTasks("");
		crmAddActivityDto.setActivityTime(CommonFunction.getCurrentTime());
		// The opportunity id goes in the LeadId field; it stays empty when the screen was opened
		// for an account.
		crmAddActivityDto.setLeadId(opportunityid);
		crmAddActivityDto.setEmployeeExtDcs(null);


		// Without a connection the method ends here: nothing is sent and no progress dialog
		// appears.
		if (CommonFunction.haveInternet(getApplicationContext())) {
			try {
				Gson gsonRegistrationInfo = new Gson();
				String send = gsonRegistrationInfo.toJson(crmAddActivityDto, CRM_AddActivityDto.class);
				// The DTO is serialized with Gson and parsed back into a JSONObject, so keys the
				// DTO does not declare can be added.
				JSONObject paramsObject = new JSONObject(send);

				// Participants is the creating employee's id, and IsSystem is sent as the text
				// "true".
				paramsObject.put("Participants",SharedPreferencesUtility.getStringPreferences(this,"EmployeeId"));
				paramsObject.put("IsSystem","true");

				addActivityToServer(paramsObject);
			} catch (Exception e) {
			}

		}
	}

	private void addActivityToServer(JSONObject paramsObject) {
		Log.e("ActivityJsonobject"	, paramsObject.toString());
		addToServer(paramsObject);
	}
	/**
	 * Shows a progress dialog, then POSTs the JSON to AddUpdateActivity under the base URL stored
	 * as "Session". The request goes on the app-wide Volley queue, which delivers its callbacks on
	 * the main thread, where the dialogs are handled.
	 */
	public void addToServer(final JSONObject jsnobj) {
		pg = CommonFunction.showProgressDialog(D2D_Log_Activity.this);
		final String url = SharedPreferencesUtility.getStringPreferences(D2D_Log_Activity.this, "Session") + "/api/LeadNowAppToSalesProcess/AddUpdateActivity";

		JsonObjectRequest updatecontactRequest = new JsonObjectRequest
				(Request.Method.POST, url, jsnobj, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e("/api/LeadNowAppToSalesProcess/AddUpdateActivity", response.toString());
						try {

							// Dismissed before the result dialog opens so the two don't stack.
							if (pg != null && pg.isShowing()) {
								pg.dismiss();
							}

							// The dialog can't be cancelled, so the user must press Ok. Ok sets
							// RESULT_OK with an empty intent and closes the screen, which lets the
							// caller react to the new activity.
							new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage("Activity Logged Successfully.")
									.setCancelable(false)
									.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {

											Intent intent1 = new Intent();
											setResult(RESULT_OK,intent1);
											finish();

											dialog.dismiss();

										}

									}).show();


						} catch (Exception e) {
							Log.e("Exception", "Exception  " + e.toString());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("Exception", "Exception  " + error.toString());
						// After an error a message is shown and the screen stays open.
						if (pg != null && pg.isShowing()) {
							pg.dismiss();
						}
						CommonFunction.messageBox("Unable to log activity. Please try again.", mcontext);
					}
				}) {
					// Headers are built for each request by Const.getBasicHeader using this
					// activity's context.
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						return Const.getBasicHeader(D2D_Log_Activity.this);
					}

				};
		AppController.getInstance().getRequestQueue().add(updatecontactRequest);

	}

	/**
	 * The home/up item closes the screen like BackBtn; every item still goes on to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;

		}
		return super.onOptionsItemSelected(item);
	}

}
