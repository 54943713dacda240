/*
 * Shows the leads linked to a CRM contact or company as a list of cards, and lets the user grab a
 * lead, mark it dead, create a follow-up, release it, or open the note, activity, task, edit and
 * opportunity screens for it. onCreate reads the intent extras in initView, then refreshLeads
 * either renders a single lead passed in the intent or fetches the list from the server, and
 * loadLead turns the JSON array into one inflated row per lead through addContactsToView. The
 * grab, dead and follow-up actions set the status flags and call refreshLeads again once the user
 * confirms the success alert. A broadcast receiver registered in onCreate and unregistered in
 * onDestroy closes the screen when either of two actions arrives, and finishActivity_ sends
 * refresh broadcasts when the user leaves.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_EditLeadActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DataPassingClass;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class registers itself as the click listener on each row's action buttons, but every one of
 * those buttons then gets its own listener in addContactsToView, and that later listener replaces
 * this registration.
 */
public class Tab_ContactsLeadList extends AppCompatActivity implements OnClickListener {

	Activity ctx;
	Toolbar mToolbar;
	String companyKey, employeeNumber, employeeId;
	LinearLayout LeadRootLout;
	/**
	 * Static, so it is shared by every instance, yet it is rebuilt with the current activity as
	 * context on each onCreate; it serves the local lookups of branch names, source names,
	 * employees and teams.
	 */
	private static DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Contact or company record from the "Details" extra; its IDs and company key build the list
	 * query, and it is forwarded to the edit and matching-account screens.
	 */
	ContactsListDTO detaildto;
	Gson gson;
	AQuery aq;
	/**
	 * Replaced with a freshly parsed list on every loadLead call.
	 */
	List<ContactLeadDTO> contactdtoList;
	/**
	 * When non-null, the screen is in single-lead mode: refreshLeads never contacts the server,
	 * and finishActivity_ may send the extra finish broadcast.
	 */
	ContactLeadDTO leadDetail_from_ManageLeadTabDTO = null;
	/**
	 * These flags are set by successful actions, and a grab clears the other two. They pick the local status in
	 * refreshLeads and decide the extra broadcast in finishActivity_.
	 */
	boolean isGrabbed = false;
	boolean isFollowUp = false;
	boolean isMarkAsDone = false;
	/**
	 * Origin marker from the intent; only "ContactDetailsPage" and "CompanyDetailsPage" give
	 * getLeads a URL, any other value leaves it empty.
	 */
	String From = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_contact_lead_list);
		ctx = this;
		dpsFunctionFlow = new DpsFunctionFlow(ctx);
		aq = new AQuery(ctx);
		gson = new Gson();

		// Read before any request is built, because employeeId goes into every call and also
		// preselects the technician spinner.
		companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
		employeeNumber = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeNumber");
		employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");

		mToolbar = (Toolbar) findViewById(R.id.toolbar);

		// Making the toolbar the action bar routes its home arrow to onOptionsItemSelected.
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		String title = "Lead";
		getSupportActionBar().setTitle(title);
		// initView must run before refreshLeads, which decides its mode from
		// leadDetail_from_ManageLeadTabDTO, while getLeads needs From and detaildto.
		initView();
		refreshLeads();
		// Both actions lead the receiver to finish this screen.
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY);
		iFilter.addAction(ParameterUtill.Tab_WebLeadListStatusFragment);
		registerReceiver(mReceiver, iFilter);

	}

	/**
	 * Picks local rendering or a server fetch. Status flags are checked in the order grab,
	 * follow-up, dead, so the last true one wins: after a follow-up and then mark-as-dead the row
	 * shows "Dead", while a grab clears the other two flags and shows "Grabbed". Example: a "New"
	 * lead grabbed successfully is serialized, its StatusName overwritten to "Grabbed", wrapped in
	 * a one-element array and drawn with Follow-up and Release visible.
	 */
	private void refreshLeads() {

		// A lead handed over from the manage-lead tab is shown locally with its updated status
		if (leadDetail_from_ManageLeadTabDTO != null) {

			try {
				JSONArray jArray = new JSONArray();
				// Round-tripping through Gson into a new JSONObject lets the status be patched
				// without touching the held DTO, so each refresh starts again from the status
				// given in the intent.
				String strGoal1 = new Gson().toJson(leadDetail_from_ManageLeadTabDTO, ContactLeadDTO.class);

				JSONObject json1;
				json1 = new JSONObject(strGoal1);
				if (isGrabbed) {
					json1.put("StatusName", "Grabbed");
				}
				if (isFollowUp) {
					json1.put("StatusName", "FollowUp");
				}
				if (isMarkAsDone) {
					json1.put("StatusName", "Dead");
				}
				jArray.put(json1);
				loadLead(jArray);

			} catch (Exception ee) {
				// On any JSON failure the rows already on screen stay as they were.
				ee.printStackTrace();
			}

		} else {
			getLeads();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered; the catch lets teardown carry on in that case.
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {

		// "Details" and "From" are read straight from the extras; the containsKey check only
		// guards the optional single lead.
		Bundle arg = getIntent().getExtras();
		detaildto = (ContactsListDTO) getIntent().getExtras().getSerializable("Details");
		From = getIntent().getExtras().getString("From");

		if (arg != null && arg.containsKey("leadDetail_from_ManageLeadTab")) {
			leadDetail_from_ManageLeadTabDTO = (ContactLeadDTO) arg.getSerializable("leadDetail_from_ManageLeadTab");
		}

		LeadRootLout = (LinearLayout) findViewById(R.id.LeadRootLout);

	}

	private void getLeads() {

		String url = "";
		// Example: From "ContactDetailsPage" gives the contact-leads base URL plus CrmContactId,
		// CompanyKey and EmployeeId query parameters, each encoded by Uri.Builder. The company key
		// comes from detaildto, not from preferences.
		if (From.equals("ContactDetailsPage")) {
			url = Uri.parse(Const.getContactsLead(ctx)).buildUpon()
					.appendQueryParameter("CrmContactId", detaildto.getCrmContactId())
					.appendQueryParameter("CompanyKey", detaildto.getCompanyKey())
					.appendQueryParameter("EmployeeId", employeeId).build().toString();
		} else if (From.equals("CompanyDetailsPage")) {
			url = Uri.parse(Const.getContactsLeadByCompany(ctx)).buildUpon()
					.appendQueryParameter("CrmCompanyId", detaildto.getCrmCompanyId())
					.appendQueryParameter("CompanyKey", detaildto.getCompanyKey())
					.appendQueryParameter("EmployeeId", employeeId).build().toString();
		}

		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray response, AjaxStatus status) {
				Log.e("getLeads Url", "--->" + url);
				Log.e("getLeads ", "Response--->" + response);
				Log.e("getLeads ", "status--->" + status.getMessage() + "---" + status.getCode());
				// A null response, as after a network or parse failure, leaves the list untouched
				// and shows no message.
				if (response != null) {
					loadLead(response);
				}

			}
		};
		// 300000 ms is five minutes; with an expiry set, AQuery may answer a repeat of the same
		// URL from its cache within that window instead of calling the server.
		cb.expire(300000L);
		// The progress dialog stays up until the callback runs.
		aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(url, JSONArray.class, cb);

	}

	private void grabLead(String leadId) {

		String url = "";

		url = Uri.parse(Const.getGrabLead(ctx)).buildUpon()
				.appendQueryParameter("WebLeadId", leadId)
				.appendQueryParameter("EmployeeId", employeeId).build().toString();

		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String response, AjaxStatus status) {
				Log.e("grabLead Url", "--->" + url);
				Log.e("grabLead ", "Response--->" + response);
				Log.e("grabLead ", "status--->" + status.getMessage() + "---" + status.getCode());
				// Only the exact body "true" counts as success; null, "false" or any other text
				// shows the generic error and leaves the flags unchanged.
				if (response == null) {
					CommonFunction.showMessage("Something went wrong please try again later.", ctx);
				} else if (response.equals("true")) {

					// Clearing the other two flags makes refreshLeads show "Grabbed" even after an
					// earlier follow-up or dead mark.
					isGrabbed = true;
					isMarkAsDone = false;
					isFollowUp = false;
					// Not cancelable, so the list is redrawn only after the user presses OK.
					new AlertDialog.Builder(ctx).setTitle("Alert!")
							.setMessage("Lead Grabbed Successfully.").setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									refreshLeads();
								}
							}).show();
				} else {
					CommonFunction.showMessage("Something went wrong please try again later.", ctx);
				}

			}
		};
		cb.expire(300000L);
		aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(url, String.class, cb);

	}

	private void loadLead(JSONArray response) {
		// All rows are removed first, so each load replaces the screen contents instead of
		// appending to them.
		LeadRootLout.removeAllViews();
		LeadRootLout.invalidate();

		contactdtoList = new ArrayList<ContactLeadDTO>();

		// Gson maps each JSON object onto ContactLeadDTO by field name; an empty array gives no
		// rows at all.
		contactdtoList = gson.fromJson(response.toString(), new TypeToken<List<ContactLeadDTO>>() {
		}.getType());

		for (int i = 0; i < contactdtoList.size(); i++) {
			addContactsToView(contactdtoList.get(i), i);
		}

	}

	/**
	 * Builds one lead card and appends it to LeadRootLout. The button groups and individual
	 * buttons are shown or hidden from the lead's status, and each action button carries the DTO
	 * as its tag.
	 */
	public void addContactsToView(ContactLeadDTO dto, int i) {
		LayoutInflater mInflater = LayoutInflater.from(ctx);
		// Inflating with a null parent drops the layout params of the row's XML root, so addView
		// lays the row out with the container's default params.
		View mLinearView = mInflater.inflate(R.layout.tab_contact_lead_row, null);
		mLinearView.setBackgroundResource(R.drawable.product_item_background_new);

		LinearLayout ActionButtonlout1 = (LinearLayout) mLinearView.findViewById(R.id.ActionButtonlout1);
		LinearLayout ActionButtonlout2 = (LinearLayout) mLinearView.findViewById(R.id.ActionButtonlout2);
		LinearLayout ActionButtonlout3 = (LinearLayout) mLinearView.findViewById(R.id.ActionButtonlout3);
		Button MarkAsDead = (Button) mLinearView.findViewById(R.id.MarkAsDead);
		ImageView EditLead = (ImageView) mLinearView.findViewById(R.id.EditLead);
		TextView LeadNo = (TextView) mLinearView.findViewById(R.id.LeadNo);
		TextView Name = (TextView) mLinearView.findViewById(R.id.Name);
		TextView CompanyName = (TextView) mLinearView.findViewById(R.id.CompanyName);
		TextView Email = (TextView) mLinearView.findViewById(R.id.Email);
		TextView PrimaryPhone = (TextView) mLinearView.findViewById(R.id.PrimaryPhone);
		TextView SecondaryPhone = (TextView) mLinearView.findViewById(R.id.SecondaryPhone);
		TextView Branch = (TextView) mLinearView.findViewById(R.id.Branch);
		TextView CellNo = (TextView) mLinearView.findViewById(R.id.CellNo);
		TextView Address = (TextView) mLinearView.findViewById(R.id.Address);
		TextView Source = (TextView) mLinearView.findViewById(R.id.Source);
		TextView Status = (TextView) mLinearView.findViewById(R.id.Status);
		Button CreateFollowUp = (Button) mLinearView.findViewById(R.id.CreateFollowUp);
		Button Release = (Button) mLinearView.findViewById(R.id.Release);
		Button Grab = (Button) mLinearView.findViewById(R.id.Grab);
		Button AddTask = (Button) mLinearView.findViewById(R.id.AddTask);
		Button AddActivity = (Button) mLinearView.findViewById(R.id.AddActivity);
		Button AddNote = (Button) mLinearView.findViewById(R.id.AddNote);
		Button ConverttoOpportunity = (Button) mLinearView.findViewById(R.id.ConverttoOpportunity);

		// A View holds only one click listener, so these registrations last only until each button
		// gets its own listener below.
		AddTask.setOnClickListener(this);
		AddActivity.setOnClickListener(this);
		AddNote.setOnClickListener(this);
		ConverttoOpportunity.setOnClickListener(this);
		CreateFollowUp.setOnClickListener(this);
		Release.setOnClickListener(this);
		Grab.setOnClickListener(this);
		MarkAsDead.setOnClickListener(this);

		String stateName = "";
		try {
			// The state ID is turned into a name from local data; the "--Select State--"
			// placeholder means no state and becomes empty, and on any exception stateName also
			// stays empty.
			stateName = StateHelper.getStateNameByID(getApplicationContext(), dto.getStateId() + "");
			if (stateName.equals("--Select State--")) {
				stateName = "";
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		String address = CommonFunction.getFormatedAddress_RemoveComma(
				CommonFunction.checkString(dto.getAddress1(), ""), CommonFunction.checkString(dto.getAddress2(), ""),
				CommonFunction.checkString(dto.getCityName(), ""), stateName,
				CommonFunction.checkString(dto.getZipcode(), ""));

		LeadNo.setText(dto.getLeadNumber());
		// Parts are joined first, last, middle with single spaces and trimmed, so missing trailing
		// parts leave no spaces behind; "Ann" + "" + "" gives "Ann".
		String name = (CommonFunction.checkString(dto.getFirstName(), "") + " "
				+ CommonFunction.checkString(dto.getLastName(), "") + " "
				+ CommonFunction.checkString(dto.getMiddleName(), "")).trim();
		Name.setText(name);
		Address.setText(address);
		CompanyName.setText(dto.getCompanyName());
		PrimaryPhone.setText(dto.getPrimaryPhone());
		SecondaryPhone.setText(dto.getSecondaryPhone());
		Email.setText(dto.getPrimaryEmail());
		CellNo.setText(dto.getCellPhone1());
		Status.setText(dto.getStatusName());

		// Visibility is set in three passes and later passes override earlier ones, with case
		// ignored throughout. "converted" hides every action, the edit icon and all three groups;
		// "New" shows Grab and hides Follow-up and Release; "Dead" shows groups 1 and 2 and Grab;
		// "Void" keeps only group 3, with Follow-up and Release set visible; any other status,
		// such as "Grabbed" or "FollowUp", shows all groups with Follow-up and Release but no
		// Grab.
		if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("converted")) {
			ConverttoOpportunity.setVisibility(View.GONE);
			EditLead.setVisibility(View.GONE);
			AddTask.setVisibility(View.GONE);
			AddActivity.setVisibility(View.GONE);
			AddNote.setVisibility(View.GONE);
			CreateFollowUp.setVisibility(View.GONE);
			Release.setVisibility(View.GONE);
		}

		if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("New")) {
			CreateFollowUp.setVisibility(View.GONE);
			Release.setVisibility(View.GONE);
			Grab.setVisibility(View.VISIBLE);
		} else if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("converted")) {
			CreateFollowUp.setVisibility(View.GONE);
			Release.setVisibility(View.GONE);
			Grab.setVisibility(View.GONE);
		} else {
			CreateFollowUp.setVisibility(View.VISIBLE);
			Release.setVisibility(View.VISIBLE);
			Grab.setVisibility(View.GONE);
		}

		// This pass runs after the New/converted/other pass, so for "Dead" it undoes that pass's
		// Follow-up and Release and shows Grab again.
		if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("Void")) {
			ActionButtonlout1.setVisibility(View.GONE);
			ActionButtonlout2.setVisibility(View.GONE);
			ActionButtonlout3.setVisibility(View.VISIBLE);
		} else if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("converted")) {
			ActionButtonlout1.setVisibility(View.GONE);
			ActionButtonlout2.setVisibility(View.GONE);
			ActionButtonlout3.setVisibility(View.GONE);
		} else if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("Dead")) {
			ActionButtonlout1.setVisibility(View.VISIBLE);
			ActionButtonlout2.setVisibility(View.VISIBLE);
			ActionButtonlout3.setVisibility(View.GONE);
			CreateFollowUp.setVisibility(View.GONE);
			Release.setVisibility(View.GONE);
			Grab.setVisibility(View.VISIBLE);

		} else {
			ActionButtonlout1.setVisibility(View.VISIBLE);
			ActionButtonlout2.setVisibility(View.VISIBLE);
			ActionButtonlout3.setVisibility(View.VISIBLE);
		}

		// Each listener reads the lead from the clicked view's tag at click time, so the DTO
		// travels with the button it belongs to.
		MarkAsDead.setTag(dto);
		MarkAsDead.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactLeadDTO dtoo = (ContactLeadDTO) v.getTag();
				markAsLead(dtoo.getLeadId());

			}
		});

		Grab.setTag(dto);
		Grab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactLeadDTO dtoo = (ContactLeadDTO) v.getTag();
				grabLead(dtoo.getLeadId());

			}
		});

		CreateFollowUp.setTag(dto);
		CreateFollowUp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactLeadDTO dtoo = (ContactLeadDTO) v.getTag();
				showCreateFollowUp(dtoo);

			}
		});

		Release.setTag(dto);
		Release.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactLeadDTO dtoo = (ContactLeadDTO) v.getTag();
				showReleaseLead(dtoo);

			}
		});

		Address.setTag(address);
		// An empty address does nothing. The intent is tied to the Google Maps package; if that
		// app is missing, startActivity throws ActivityNotFoundException, which the catch logs.
		Address.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					String address = (String) v.getTag();
					if (!address.equals("")) {
						// The geo URI with a q parameter asks the maps app to search for the
						// address text; "12 Main St" becomes "geo:0,0?q=12%20Main%20St".
						Uri myUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
						Intent mapCall = new Intent(Intent.ACTION_VIEW, myUri);
						mapCall.setPackage("com.google.android.apps.maps");
						startActivity(mapCall);
					}
				} catch (Exception e) {
					Log.e("Activity Not found", e.toString());
				}

			}
		});

		List<String> BranchSysNameList = dto.getBranchesSysNames();
		String Branches = "";
		List<String> SourceId = dto.getWebLeadSourceId();
		String Sources = "";

		// Each branch system name is turned into a display name from the local database and the
		// names are joined; a null or empty list leaves the field blank.
		if (BranchSysNameList != null && BranchSysNameList.size() > 0) {
			List<String> mTempList = new ArrayList<String>();

			for (int j = 0; j < BranchSysNameList.size(); j++) {
				String branchName = "";
				branchName = dpsFunctionFlow.getBranchBySysName(BranchSysNameList.get(j));
				mTempList.add(branchName);
			}
			Branches = CommonFunction.ListtoString(mTempList).trim();
			// If the joined text ends with a comma, that last comma is removed before display.
			if (Branches.endsWith(","))
				Branches = Branches.substring(0, Branches.length() - 1);

		}

		// Source IDs go through the same lookup, join and trailing-comma trimming as branches.
		if (SourceId != null && SourceId.size() > 0) {
			List<String> mTempList = new ArrayList<String>();

			for (int j = 0; j < SourceId.size(); j++) {
				String sourceName = "";
				sourceName = dpsFunctionFlow.getSourceByID(SourceId.get(j));
				mTempList.add(sourceName);
			}
			Sources = CommonFunction.ListtoString(mTempList).trim();
			if (Sources.endsWith(","))
				Sources = Sources.substring(0, Sources.length() - 1);

		}

		Branch.setText(Branches);
		Source.setText(Sources);

		AddNote.setTag(dto);
		AddNote.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactLeadDTO dtoo = (ContactLeadDTO) v.getTag();
				Intent addNote = new Intent(ctx, Tab_ContactsNotesList.class);
				addNote.putExtra("Details", dtoo);
				addNote.putExtra("From", "Contact_Lead");
				startActivity(addNote);

			}
		});

		AddActivity.setTag(dto);
		AddActivity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactLeadDTO dtoo = (ContactLeadDTO) v.getTag();
				// Shared activity data is cleared before the add screen opens, so it starts
				// without leftover values.
				DataPassingClass.clearActivityData();
				Intent add = new Intent(ctx, Tab_AddLeadActivities.class);
				add.putExtra("LeadId", dtoo.getLeadId());
				add.putExtra("LeadName", dtoo.getLeadName());
				add.putExtra("LeadNumber", dtoo.getLeadNumber());
				add.putExtra("From", "Contact_Lead");
				// The activity and task screens both receive position -1 along with the lead's ID,
				// name and number.
				add.putExtra("position", -1);
				startActivity(add);

			}
		});

		AddTask.setTag(dto);
		AddTask.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactLeadDTO dtoo = (ContactLeadDTO) v.getTag();
				Intent add = new Intent(ctx, Tab_AddTaskActivity.class);
				add.putExtra("LeadId", dtoo.getLeadId());
				add.putExtra("LeadName", dtoo.getLeadName());
				add.putExtra("LeadNumber", dtoo.getLeadNumber());
				add.putExtra("From", "Contact_Lead");
				add.putExtra("position", -1);
				startActivity(add);

			}
		});

		ConverttoOpportunity.setTag(dto);
		ConverttoOpportunity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactLeadDTO dtoo = (ContactLeadDTO) v.getTag();
				// Conversion needs at most one branch; with two or more the user is offered the
				// edit screen, while a null or single-entry list goes straight to account
				// matching.
				if (dtoo.getBranchesSysNames() != null && dtoo.getBranchesSysNames().size() > 1) {
					new AlertDialog.Builder(ctx).setTitle("Alert!")
							.setMessage("Multiple branches exist. Please edit and select single branch.")
							.setPositiveButton("Yes-Edit", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent edit = new Intent(ctx, Tab_EditLeadActivity.class);
									edit.putExtra("Details", dtoo);
									edit.putExtra("ContactListDTO", detaildto);
									startActivity(edit);
									dialog.dismiss();
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				} else {
					Intent edit = new Intent(ctx, Tab_MatchingAccountList.class);
					edit.putExtra("Details", dtoo);
					edit.putExtra("ContactListDTO", detaildto);
					edit.putExtra("From", "Contact_Lead");
					startActivity(edit);
				}
			}
		});

		EditLead.setTag(dto);
		EditLead.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactLeadDTO dtoo = (ContactLeadDTO) v.getTag();
				Intent edit = new Intent(ctx, Tab_EditLeadActivity.class);
				edit.putExtra("Details", dtoo);
				edit.putExtra("ContactListDTO", detaildto);
				startActivity(edit);
			}
		});
		// Rows are appended in the order of the parsed list.
		LeadRootLout.addView(mLinearView);
		LeadRootLout.invalidate();
	}

	/**
	 * Marks the lead dead on the server. Success needs the exact body "true" and sets only
	 * isMarkAsDone; the other flags stay as they were, but refreshLeads checks the dead flag last,
	 * so "Dead" is what shows.
	 */
	private void markAsLead(String leadId) {
		String url = "";

		url = Uri.parse(Const.getMarkAsLead(ctx)).buildUpon()
				.appendQueryParameter("WebLeadId", leadId)
				.appendQueryParameter("EmployeeId", employeeId).build().toString();

		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String response, AjaxStatus status) {
				Log.e("markAsLead Url", "--->" + url);
				Log.e("markAsLead ", "Response--->" + response);
				Log.e("markAsLead ", "status--->" + status.getMessage() + "---" + status.getCode());
				if (response == null) {
					CommonFunction.showMessage("Something went wrong please try again later.", ctx);
				} else if (response.equals("true")) {

					isMarkAsDone = true;
					new AlertDialog.Builder(ctx).setTitle("Alert!")
							.setMessage("Lead Mark As Dead Successfully.").setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									refreshLeads();
								}
							}).show();
				} else {
					CommonFunction.showMessage("Something went wrong please try again later.", ctx);
				}

			}
		};
		cb.expire(300000L);
		aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(url, String.class, cb);
	}

	/**
	 * super.onBackPressed already begins finishing the activity; finishActivity_ still sends its
	 * broadcasts afterwards.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finishActivity_();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow leaves the screen the same way as back.
		if (item.getItemId() == android.R.id.home) {
			finishActivity_();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Always broadcasts the opportunity-data refresh. In single-lead mode, after any successful
	 * grab, dead mark or follow-up, it also broadcasts the convert-opportunity finish action,
	 * which this screen's own receiver listens for as well.
	 */
	private void finishActivity_() {
		sendBroadcast(new Intent(ParameterUtill.TAB_REFRESH_OPPORTUNITYDATA));
		if (leadDetail_from_ManageLeadTabDTO != null) {

			if (isGrabbed || isMarkAsDone || isFollowUp) {
				sendBroadcast(new Intent(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY));
				finish();
			} else {
				finish();
			}

		} else {
			finish();
		}

	}

	/**
	 * Dialog to create a follow-up, with an optional release of the lead. The body always sets
	 * CreateFollowUp to true, ReleaseLead follows the checkbox, and on success isFollowUp is set
	 * and the list redrawn after OK. The dialog stays open until the server answers.
	 */
	private void showCreateFollowUp(ContactLeadDTO dto) {
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.tab_createfollowupdialog);

		CheckBox isReleaseLead = (CheckBox) dialog.findViewById(R.id.isReleaseLead);
		RadioGroup MainRadioGroup = (RadioGroup) dialog.findViewById(R.id.AssignTypeRadioGroup);
		LinearLayout assignedtolout = (LinearLayout) dialog.findViewById(R.id.assignedtolout);
		LinearLayout teamlout = (LinearLayout) dialog.findViewById(R.id.teamlout);
		Spinner Employee_SPN = (Spinner) dialog.findViewById(R.id.technician_spn);
		Spinner Team_SPN = (Spinner) dialog.findViewById(R.id.TeamSPN);
		Button save = (Button) dialog.findViewById(R.id.Savebtn);
		Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
		final EditText edtTxtTime = (EditText) dialog.findViewById(R.id.edtTxtTime);
		final EditText edtTxtDate = (EditText) dialog.findViewById(R.id.edtTxtDate);

		final LinearLayout ReleaseLeadLout = (LinearLayout) dialog.findViewById(R.id.ReleaseLeadLout);
		final RadioButton Team_radio_btn = (RadioButton) dialog.findViewById(R.id.Team_radio_btn);
		final RadioButton Individual_radio_btn = (RadioButton) dialog.findViewById(R.id.Individual_radio_btn);

		// The date starts as today, so the date check fails only if the field is emptied.
		edtTxtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

		isReleaseLead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ReleaseLeadLout.setVisibility(View.VISIBLE);
				} else {
					ReleaseLeadLout.setVisibility(View.GONE);
				}

			}
		});

		edtTxtTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens at the current time in 12-hour mode; choosing 14:05 writes
				// "02:05 PM" into the field, and that display text is what goes into DueDate.
				Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);

				TimePickerDialog mTimePicker = new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						String timeToSendToAPI = new SimpleDateFormat("HH:mm").format(mcurrentTime.getTime());
						String timetoSetInUI = new SimpleDateFormat("hh:mm a").format(mcurrentTime.getTime());

						edtTxtTime.setText(timetoSetInUI);
					}
				}, hour, minute, false);
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();

			}
		});

		edtTxtDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment datePickerFragment = new DatePickerFragment();
				// The fragment is handed the date field as its target.
				datePickerFragment.setDatePickerFragment(edtTxtDate);
				datePickerFragment.show(getFragmentManager(), "Date Picker");
			}
		});

		// Open hides both pickers, and then AssignTo and AssignToType are sent empty.
		MainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.Individual_radio_btn) {
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.VISIBLE);

				} else if (checkedId == R.id.Team_radio_btn) {
					teamlout.setVisibility(View.VISIBLE);
					assignedtolout.setVisibility(View.GONE);

				} else if (checkedId == R.id.Open_radio_btn) {
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.GONE);
				}

			}
		});

		// These lists stay index-aligned with the spinner: index 0 is the "Select Technician"
		// placeholder with an empty ID, so a spinner position reads the matching employee ID
		// directly.
		final List<EmployeeDto> employeeDtoList = new ArrayList<EmployeeDto>();
		final List<String> spnEmployeName = new ArrayList<String>();
		final List<String> employeeIdList = new ArrayList<String>();

		employeeDtoList.add(new EmployeeDto());
		spnEmployeName.add("Select Technician");
		employeeIdList.add("");

		JSONArray empAray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
		List<EmployeeDto> emplList = new Gson().fromJson(empAray.toString(), new TypeToken<List<EmployeeDto>>() {
		}.getType());

		// Sorted by full name ignoring case before filtering, so the spinner lists active
		// employees alphabetically.
		Collections.sort(emplList, new Comparator<EmployeeDto>() {
			@Override
			public int compare(EmployeeDto o1, EmployeeDto o2) {
				return o1.getFullName().toLowerCase().compareTo(o2.getFullName().toLowerCase());
			}
		});

		Log.e("", "employee list size...." + emplList.size());

		for (int i = 0; i < emplList.size(); i++) {
			// Only employees whose IsActive text is "true", in any case, enter the spinner.
			if (emplList.get(i).getIsActive().equalsIgnoreCase("true")) {

				spnEmployeName.add(emplList.get(i).getFullName());
				employeeIdList.add(emplList.get(i).getEmployeeId());
				employeeDtoList.add(emplList.get(i));
			}
		}

		int selectedEmployeePosition = 0;
		// The current user is preselected when active; the index already counts the placeholder,
		// so the third active employee sits at position 3. Otherwise the placeholder stays
		// selected.
		if (employeeIdList.contains(employeeId)) {
			selectedEmployeePosition = employeeIdList.indexOf(employeeId);
		}

		ArrayAdapter<String> dataAdapterFilteredSalesman = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item,
				spnEmployeName);
		Employee_SPN.setAdapter(dataAdapterFilteredSalesman);
		Employee_SPN.setSelection(selectedEmployeePosition);
		final List<String> spnPropertyType = new ArrayList<String>();
		final List<String> propertyIdList = new ArrayList<String>();

		// Teams are sorted by title ignoring case, with a "Select Team" placeholder and empty ID
		// at index 0 so positions line up with propertyIdList.
		JSONArray propertyTypeArray = dpsFunctionFlow.getAllActiveTeams();

		final List<TeamDTO> propertyTypeDtoList = new Gson().fromJson(propertyTypeArray.toString(),
				new TypeToken<List<TeamDTO>>() {
				}.getType());

		Collections.sort(propertyTypeDtoList, new Comparator<TeamDTO>() {
			@Override
			public int compare(TeamDTO o1, TeamDTO o2) {
				return o1.getTitle().compareToIgnoreCase(o2.getTitle());
			}
		});

		List<TeamDTO> tempList = new ArrayList<>();

		spnPropertyType.add("Select Team");
		tempList.add(new TeamDTO());
		propertyIdList.add("");
		for (int i = 0; i < propertyTypeDtoList.size(); i++) {
			tempList.add(propertyTypeDtoList.get(i));
			spnPropertyType.add(propertyTypeDtoList.get(i).getTitle());
			propertyIdList.add(propertyTypeDtoList.get(i).getTeamId());
		}

		ArrayAdapter<String> dataAdapterTeam = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item,
				spnPropertyType);
		Team_SPN.setAdapter(dataAdapterTeam);

		final Dialog dialog1 = dialog;
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// isvalidated returns a two-element list: a Boolean validity flag, then the list
				// of error messages.
				ArrayList<Object> validation = isvalidated();
				boolean isValid = (Boolean) validation.get(0);

				if (isValid) {

					String date = edtTxtDate.getText().toString().trim();
					String time = edtTxtTime.getText().toString().trim();
					// DueDate is the date text, plus a space and the time when one was picked.
					if (!time.equals(""))
						date += " " + time;

					String AssignType = "";
					String relasedTo = "";

					// AssignTo and AssignToType are filled only when release is checked and
					// Individual or Team is chosen; otherwise both are sent empty.
					if (isReleaseLead.isChecked()) {

						if (Individual_radio_btn.isChecked()) {
							AssignType = "Individual";
							relasedTo = employeeIdList.get(Employee_SPN.getSelectedItemPosition());
						} else if (Team_radio_btn.isChecked()) {
							AssignType = "Team";
							relasedTo = propertyIdList.get(Team_SPN.getSelectedItemPosition());
						}

					}

					try {
						JSONObject jsonObj = null;
						jsonObj = new JSONObject();
						jsonObj.put("WebLeadId", dto.getLeadId());
						jsonObj.put("EmployeeId", employeeId);
						jsonObj.put("AssignTo", relasedTo);
						jsonObj.put("AssignToType", AssignType);
						jsonObj.put("CreateFollowUp", true);
						jsonObj.put("DueDate", date);
						jsonObj.put("ReleaseLead", isReleaseLead.isChecked());

						String url = "";
						// The same endpoint serves follow-up and release; the two flags in the
						// body tell the server which actions to perform.
						url = Uri.parse(Const.getCreateFollowUp_ReleaseLead(ctx)).buildUpon().build().toString();
						AjaxCallback<String> cb = new AjaxCallback<String>() {
							@Override
							public void callback(String url, String json, AjaxStatus status) {
								Log.e("--", "FollowUp Url--->" + url);
								Log.e("--", "FollowUp Res--->" + json);
								// Any non-null body other than "null" or an empty string counts as
								// success; the dialog is dismissed after every response.
								if (json == null) {

									CommonFunction.showMessage("Something went wrong please try again later.", ctx);
								} else if (!json.equals("null") && !json.equals("")) {
									isFollowUp = true;
									new AlertDialog.Builder(ctx).setTitle("Alert!")
											.setMessage("FollowUp created successfully.").setCancelable(false)
											.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													refreshLeads();
												}
											}).show();

								} else {
									CommonFunction.showMessage("Something went wrong please try again later.", ctx);
								}
								dialog1.dismiss();
							}
						};
						cb.headers(Const.getBasicHeader(ctx));
						aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObj,
								String.class, cb);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// All validation messages are shown together in one list.
					ArrayList<String> error_list = (ArrayList<String>) validation.get(1);
					CharSequence[] error_array = error_list
							.toArray(new CharSequence[error_list.size()]);
					CommonFunction.createMessageList(error_array, ctx);
				}
			}

			// The date is always required; a technician or team is required only when release is
			// checked and the matching radio is selected. Example: release checked, Team chosen,
			// spinner at 0 gives false with ["Please Select Team."].
			private ArrayList<Object> isvalidated() {
				ArrayList<Object> result = new ArrayList<Object>();
				ArrayList<String> error_list = new ArrayList<String>();

				boolean isValid = true;

				String selected_date = edtTxtDate.getText().toString().trim();
				if (selected_date.equals("")) {
					error_list.add("Please set date.");
					isValid = false;
				}

				if (isReleaseLead.isChecked()) {
					if (Individual_radio_btn.isChecked()) {

						if (Employee_SPN.getSelectedItemPosition() == 0) {
							error_list.add("Please Select Technician.");
							isValid = false;
						}
					} else if (Team_radio_btn.isChecked()) {
						if (Team_SPN.getSelectedItemPosition() == 0) {
							error_list.add("Please Select Team.");
							isValid = false;
						}
					}
				}
				result.add(isValid);
				result.add(error_list);
				return result;
			}

		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Dialog to release the lead, with an optional follow-up. Here ReleaseLead is always true and
	 * the checkbox, despite its variable name, controls CreateFollowUp and whether a due date is
	 * sent. Success shows a plain alert only: no flag is set and the list is not redrawn.
	 */
	private void showReleaseLead(ContactLeadDTO dto) {
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.tab_releaseleaddialog);

		CheckBox isReleaseLead = (CheckBox) dialog.findViewById(R.id.isCreateFollowUp);
		RadioGroup MainRadioGroup = (RadioGroup) dialog.findViewById(R.id.AssignTypeRadioGroup);
		LinearLayout assignedtolout = (LinearLayout) dialog.findViewById(R.id.assignedtolout);
		LinearLayout teamlout = (LinearLayout) dialog.findViewById(R.id.teamlout);
		Spinner Employee_SPN = (Spinner) dialog.findViewById(R.id.technician_spn);
		Spinner Team_SPN = (Spinner) dialog.findViewById(R.id.TeamSPN);
		Button save = (Button) dialog.findViewById(R.id.Savebtn);
		Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
		final EditText edtTxtTime = (EditText) dialog.findViewById(R.id.edtTxtTime);
		final EditText edtTxtDate = (EditText) dialog.findViewById(R.id.edtTxtDate);

		final LinearLayout ReleaseLeadLout = (LinearLayout) dialog.findViewById(R.id.ReleaseLeadLout);
		final RadioButton Team_radio_btn = (RadioButton) dialog.findViewById(R.id.Team_radio_btn);
		final RadioButton Individual_radio_btn = (RadioButton) dialog.findViewById(R.id.Individual_radio_btn);

		edtTxtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

		isReleaseLead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ReleaseLeadLout.setVisibility(View.VISIBLE);
				} else {
					ReleaseLeadLout.setVisibility(View.GONE);
				}

			}
		});

		edtTxtTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);

				TimePickerDialog mTimePicker = new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						String timeToSendToAPI = new SimpleDateFormat("HH:mm").format(mcurrentTime.getTime());
						String timetoSetInUI = new SimpleDateFormat("hh:mm a").format(mcurrentTime.getTime());

						edtTxtTime.setText(timetoSetInUI);
					}
				}, hour, minute, false);
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();

			}
		});

		edtTxtDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment datePickerFragment = new DatePickerFragment();
				datePickerFragment.setDatePickerFragment(edtTxtDate);
				datePickerFragment.show(getFragmentManager(), "Date Picker");
			}
		});

		MainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.Individual_radio_btn) {
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.VISIBLE);

				} else if (checkedId == R.id.Team_radio_btn) {
					teamlout.setVisibility(View.VISIBLE);
					assignedtolout.setVisibility(View.GONE);

				} else if (checkedId == R.id.Open_radio_btn) {
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.GONE);
				}

			}
		});

		final List<EmployeeDto> employeeDtoList = new ArrayList<EmployeeDto>();
		final List<String> spnEmployeName = new ArrayList<String>();
		final List<String> employeeIdList = new ArrayList<String>();

		employeeDtoList.add(new EmployeeDto());
		spnEmployeName.add("Select Technician");
		employeeIdList.add("");

		JSONArray empAray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
		List<EmployeeDto> emplList = new Gson().fromJson(empAray.toString(), new TypeToken<List<EmployeeDto>>() {
		}.getType());

		Collections.sort(emplList, new Comparator<EmployeeDto>() {
			@Override
			public int compare(EmployeeDto o1, EmployeeDto o2) {
				return o1.getFullName().toLowerCase().compareTo(o2.getFullName().toLowerCase());
			}
		});

		Log.e("", "employee list size...." + emplList.size());

		for (int i = 0; i < emplList.size(); i++) {
			if (emplList.get(i).getIsActive().equalsIgnoreCase("true")) {

				spnEmployeName.add(emplList.get(i).getFullName());
				employeeIdList.add(emplList.get(i).getEmployeeId());
				employeeDtoList.add(emplList.get(i));
			}
		}

		int selectedEmployeePosition = 0;
		if (employeeIdList.contains(employeeId)) {
			selectedEmployeePosition = employeeIdList.indexOf(employeeId);
		}

		ArrayAdapter<String> dataAdapterFilteredSalesman = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item,
				spnEmployeName);
		Employee_SPN.setAdapter(dataAdapterFilteredSalesman);
		Employee_SPN.setSelection(selectedEmployeePosition);
		final List<String> spnPropertyType = new ArrayList<String>();
		final List<String> propertyIdList = new ArrayList<String>();

		JSONArray propertyTypeArray = dpsFunctionFlow.getAllActiveTeams();

		final List<TeamDTO> propertyTypeDtoList = new Gson().fromJson(propertyTypeArray.toString(),
				new TypeToken<List<TeamDTO>>() {
				}.getType());

		Collections.sort(propertyTypeDtoList, new Comparator<TeamDTO>() {
			@Override
			public int compare(TeamDTO o1, TeamDTO o2) {
				return o1.getTitle().compareToIgnoreCase(o2.getTitle());
			}
		});

		List<TeamDTO> tempList = new ArrayList<>();

		spnPropertyType.add("Select Team");
		tempList.add(new TeamDTO());
		propertyIdList.add("");
		for (int i = 0; i < propertyTypeDtoList.size(); i++) {
			tempList.add(propertyTypeDtoList.get(i));
			spnPropertyType.add(propertyTypeDtoList.get(i).getTitle());
			propertyIdList.add(propertyTypeDtoList.get(i).getTeamId());
		}

		ArrayAdapter<String> dataAdapterTeam = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item,
				spnPropertyType);
		Team_SPN.setAdapter(dataAdapterTeam);

		final Dialog dialog1 = dialog;
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ArrayList<Object> validation = isvalidated();
				boolean isValid = (Boolean) validation.get(0);

				if (isValid) {
					// The dialog closes before the request is sent; the callback's later dismiss
					// finds it already closed.
					dialog1.dismiss();
					String AssignType = "";
					String relasedTo = "";

					// Unlike the follow-up dialog, the assignment is read whatever the checkbox
					// state, because a release always has a target choice.
					if (Individual_radio_btn.isChecked()) {
						AssignType = "Individual";
						relasedTo = employeeIdList.get(Employee_SPN.getSelectedItemPosition());
					} else if (Team_radio_btn.isChecked()) {
						AssignType = "Team";
						relasedTo = propertyIdList.get(Team_SPN.getSelectedItemPosition());
					}

					// DueDate stays empty unless the follow-up box is checked.
					String date = "";
					if (isReleaseLead.isChecked()) {

						date = edtTxtDate.getText().toString().trim();
						String time = edtTxtTime.getText().toString().trim();
						if (!time.equals("")) {
							date += " " + time;
						}
					}

					try {
						JSONObject jsonObj = null;
						jsonObj = new JSONObject();
						jsonObj.put("WebLeadId", dto.getLeadId());
						jsonObj.put("EmployeeId", employeeId);
						jsonObj.put("AssignTo", relasedTo);
						jsonObj.put("AssignToType", AssignType);
						jsonObj.put("CreateFollowUp", isReleaseLead.isChecked());
						jsonObj.put("DueDate", date);
						jsonObj.put("ReleaseLead", true);

						String url = "";
						url = Uri.parse(Const.getCreateFollowUp_ReleaseLead(ctx)).buildUpon().build().toString();
						AjaxCallback<String> cb = new AjaxCallback<String>() {
							@Override
							public void callback(String url, String json, AjaxStatus status) {
								Log.e("--", "FollowUp Url--->" + url);
								Log.e("--", "FollowUp Res--->" + json);

								// Success is judged the same way as for follow-ups: a non-null
								// body other than "null" or an empty string.
								if (json == null) {
									CommonFunction.showMessage("Something went wrong please try again later.", ctx);
								} else if (!json.equals("null") && !json.equals("")) {
									showAlert("Lead released successfully.");
								} else {
									CommonFunction.showMessage("Something went wrong please try again later.", ctx);
								}
								dialog1.dismiss();
							}
						};
						cb.headers(Const.getBasicHeader(ctx));
						aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObj,
								String.class, cb);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					ArrayList<String> error_list = (ArrayList<String>) validation.get(1);
					CharSequence[] error_array = error_list
							.toArray(new CharSequence[error_list.size()]);
					CommonFunction.createMessageList(error_array, ctx);
				}
			}

			// Technician or team selection is checked regardless of the checkbox, while the date
			// is required only when a follow-up is requested. Example: Individual chosen with the
			// spinner at 0 and the box unchecked gives false with ["Please Select Technician."].
			private ArrayList<Object> isvalidated() {
				ArrayList<Object> result = new ArrayList<Object>();
				ArrayList<String> error_list = new ArrayList<String>();

				boolean isValid = true;

				if (Individual_radio_btn.isChecked()) {

					if (Employee_SPN.getSelectedItemPosition() == 0) {
						error_list.add("Please Select Technician.");
						isValid = false;
					}
				} else if (Team_radio_btn.isChecked()) {
					if (Team_SPN.getSelectedItemPosition() == 0) {
						error_list.add("Please Select Team.");
						isValid = false;
					}
				}

				if (isReleaseLead.isChecked()) {
					String selected_date = edtTxtDate.getText().toString().trim();
					if (selected_date.equals("")) {
						error_list.add("Please set date.");
						isValid = false;
					}
				}

				result.add(isValid);
				result.add(error_list);
				return result;
			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * A single-button, non-cancelable alert that only closes itself.
	 */
	private void showAlert(String msg) {
		new AlertDialog.Builder(ctx).setTitle("Alert!")
				.setMessage(msg).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// finish only schedules the activity to close, so the log line after it still runs.
			if (intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY)
					|| intent.getAction().equals(ParameterUtill.Tab_WebLeadListStatusFragment)) {
				finish();
				Log.i("finish ", "Tab_ContactsLeadList----->");
			}
		}
	};

	/**
	 * Empty body; every row button that was registered with this handler has since been given its
	 * own listener.
	 */
	@Override
	public void onClick(View view) {

	}
}
