/*
 * Shows the leads linked to a CRM contact or company as inflated rows, and lets the user grab,
 * mark dead, follow up on, release, edit or convert each one. On start it either rebuilds a single
 * row from a lead passed in the intent or downloads the list from a contact or company endpoint,
 * and loadLead turns the JSON array into ContactLeadDTO rows through addContactsToView. Grab,
 * mark-dead and follow-up calls set shared flags. refreshLeads uses those flags to rewrite the
 * passed lead's status, and finishActivity_ uses them to decide whether to broadcast a close
 * request. The follow-up and release dialogs build their technician and team pickers from local
 * tables and post a JSON body to one shared endpoint.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Activities;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_MatchingAccountList;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the row buttons can be wired in one call. Its own onClick
 * does nothing, because every button later gets a dedicated listener.
 */
public class ContactsLeadList extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Same object as this activity, kept as an Activity for dialogs, intents and AQuery.
	 */
	Activity ctx;
	/**
	 * Read from shared preferences in onCreate. employeeId goes with every request and preselects
	 * the current employee in the technician spinner.
	 */
	String companyKey, employeeId;
	/**
	 * Contact or company the leads belong to, taken from the "Details" extra. It supplies the ids
	 * and company key for getLeads and is forwarded to the edit and conversion screens.
	 */
	ContactsListDTO detaildto;
	Toolbar mToolbar;
	AQuery aq;
	LinearLayout LeadRootLout;
	Gson gson;
	/**
	 * Rebuilt from scratch on each loadLead call, so it only holds the rows currently shown.
	 */
	List<ContactLeadDTO> contactdtoList;
	/**
	 * Lead passed from the lead-management tab. When set, the screen shows only this lead and
	 * never calls the list endpoint.
	 */
	ContactLeadDTO leadDetail_from_ManageLeadTabDTO=null;
	/**
	 * Set by successful grab, follow-up and mark-dead calls. refreshLeads turns them into a
	 * displayed status, and finishActivity_ broadcasts when any is true. The only clearing is that
	 * a successful grab resets isMarkAsDone.
	 */
	boolean isGrabbed=false,isFollowUp=false,isMarkAsDone=false;
	/**
	 * Static, so each onCreate replaces it with one bound to the newest instance. It gives access
	 * to the local branch, source, employee and team tables.
	 */
	private static DpsFunctionFlow dpsFunctionFlow;
	/**
	 * From picks the endpoint in getLeads: "ContactDetailsPage" selects contact leads and
	 * "CompanyDetailsPage" selects company leads.
	 */
	String employeeNumber="",From="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_contact_lead_list);

		ctx = ContactsLeadList.this;
		dpsFunctionFlow = new DpsFunctionFlow(ctx);
		aq = new AQuery(ctx);
		gson = new Gson();

		companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
		employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");
		employeeNumber = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeNumber");

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// Enabling home-as-up makes the toolbar arrow arrive as android.R.id.home in
		// onOptionsItemSelected.
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setTitle("Lead");

		// initView must run before refreshLeads, since refreshLeads reads the passed lead and
		// getLeads reads From and detaildto, all of which initView fills.
		initView();
		refreshLeads();

		// Either action makes this screen finish. finishActivity_ sends the first action itself,
		// so other screens listening for it close along with this one.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY);
		intentFilter.addAction(ParameterUtill.Tab_WebLeadListStatusFragment);
		registerReceiver(mReceiver, intentFilter);

	}

	/**
	 * Both registered actions lead to the same finish call; any other action is ignored.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY) ||
					intent.getAction().equals(ParameterUtill.Tab_WebLeadListStatusFragment)) {
				ContactsLeadList.this.finish();
				Log.i("finish ", "Tab_ContactsLeadList----->");
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// so the error is caught and only printed.
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the list. For a passed-in lead it serializes the DTO to JSON, overwrites StatusName
	 * from the flags and feeds a one-element array to loadLead; otherwise it downloads the list.
	 * The checks run in order, so the last true flag wins. With isGrabbed and isMarkAsDone both
	 * true the row shows "Dead"; with isGrabbed and isFollowUp true it shows "FollowUp".
	 */
	private void refreshLeads() {
		if (leadDetail_from_ManageLeadTabDTO!=null){
			try {
				// Going through a JSON string means the status override changes only the
				// JSONObject, not leadDetail_from_ManageLeadTabDTO. Each later refresh therefore
				// starts from the lead's original values.
				String jsonString = new Gson().toJson(leadDetail_from_ManageLeadTabDTO,ContactLeadDTO.class);
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject(jsonString);
				if (isGrabbed)
					jsonObject.put("StatusName","Grabbed");
				if (isFollowUp)
					jsonObject.put("StatusName","FollowUp");
				if (isMarkAsDone)
					jsonObject.put("StatusName","Dead");

				jsonArray.put(jsonObject);
				loadLead(jsonArray);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else {
			getLeads();
		}
	}

	/**
	 * "Details" and "From" are read without a null check on the extras, so the caller must pass a
	 * bundle. The passed-in lead is optional and read only when its key exists.
	 */
	private void initView() {
		Bundle extras = getIntent().getExtras();
		detaildto = (ContactsListDTO) getIntent().getExtras().getSerializable("Details");
		From = getIntent().getExtras().getString("From");
		if (extras!=null && extras.containsKey("leadDetail_from_ManageLeadTab")){
			leadDetail_from_ManageLeadTabDTO =(ContactLeadDTO)extras.getSerializable("leadDetail_from_ManageLeadTab");
		}


		LeadRootLout=(LinearLayout)findViewById(R.id.LeadRootLout);
	}


	/**
	 * Builds the list URL from From. Contact leads are fetched by CrmContactId and company leads
	 * by CrmCompanyId, each with the company key from detaildto and the current employee id. For
	 * any other From value the URL stays empty.
	 */
	private void getLeads() {
		String URL = "";
		if (From.equals("ContactDetailsPage"))
			URL = Uri.parse(Const.getContactsLead(ctx)).buildUpon().appendQueryParameter("CrmContactId", detaildto.getCrmContactId())
				.appendQueryParameter("CompanyKey", detaildto.getCompanyKey())
				.appendQueryParameter("EmployeeId", employeeId).
					build().toString();
		else if (From.equals("CompanyDetailsPage"))
			URL = Uri.parse(Const.getContactsLeadByCompany(ctx)).buildUpon().appendQueryParameter("CrmCompanyId", detaildto.getCrmCompanyId())
					.appendQueryParameter("CompanyKey", detaildto.getCompanyKey())
					.appendQueryParameter("EmployeeId", employeeId).
							build().toString();

		/**
		 * Calling jsonArray callback of async query using webProgressDialog
		 * for downloading Data.
		 */
		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			// AQuery calls this on the main thread. A null array leaves the current rows untouched
			// and shows no message.
			@Override
			public void callback(String url, JSONArray object, AjaxStatus status) {
				Log.e("getLeads Url", "--->" + url);
				Log.e("getLeads ", "Response--->" + object);
				Log.e("getLeads ", "status--->" + status.getMessage() + "---" + status.getCode());

				if (object != null) {
					loadLead(object);
				}
			}

		};
		// Sets AQuery's cache expiry for this call to 5 minutes (5 * 60 * 1000 = 300000 ms).
		cb.expire(5 * 60 * 1000);
		// The dialog from Utility.GetDialog is handed to AQuery as the progress view for this
		// request.
		aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(URL, JSONArray.class, cb);
	}

	/**
	 * Grabs a lead for the current employee with a GET carrying WebLeadId and EmployeeId. Only the
	 * exact body "true" counts as success; null or any other text shows the generic error.
	 */
	private void grabLead(String leadId) {
		String URL = Uri.parse(Const.getGrabLead(ctx)).buildUpon().appendQueryParameter("WebLeadId",leadId)
				.appendQueryParameter ("EmployeeId",employeeId)
				.build().toString();
		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String object, AjaxStatus status) {
				Log.e("grabLead Url", "--->" + url);
				Log.e("grabLead ", "Response--->" + object);
				Log.e("grabLead ", "status--->" + status.getMessage()+"---"+status.getCode());

				if(object == null){
					CommonFunction.showMessage("Something went wrong please try again later.", ctx);
				}
				else if (object.equals("true")){
					// isMarkAsDone is cleared so refreshLeads does not show "Dead" over "Grabbed".
					// The refresh waits for OK in the non-cancelable alert.
					isGrabbed=true;
					isMarkAsDone=false;
					new AlertDialog.Builder(ctx)
							.setTitle("Alert!")
							.setMessage("Lead Grabbed Successfully.")
							.setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									refreshLeads();
								}
							}).show();
				}else{
					CommonFunction.showMessage("Something went wrong please try again later.", ctx);
				}

			}
		};
		cb.expire(5 * 60 * 1000);
		aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(URL, String.class, cb);
	}


	/**
	 * Parses the array with Gson into ContactLeadDTO objects and inflates one row per element, in
	 * array order. An empty array leaves the screen with no rows.
	 */
	private void loadLead(JSONArray array) {
		// Clearing first makes a refresh replace the rows instead of appending a second copy.
		LeadRootLout.removeAllViews();
		LeadRootLout.invalidate();
		contactdtoList = new ArrayList<ContactLeadDTO>();
		// The anonymous TypeToken subclass keeps the generic List<ContactLeadDTO> type that Gson
		// needs at runtime.
		Type listtype = new TypeToken<List<ContactLeadDTO>>() {
		}.getType();
		contactdtoList = gson.fromJson(array.toString(), listtype);

		for (int i = 0; i < contactdtoList.size(); i++) {
			addContactsToView(contactdtoList.get(i),i);
		}
	}

	/**
	 * Inflates and fills one lead row, decides from the status which action buttons show, and
	 * attaches the click handlers. Each button stores the row's DTO as its tag and its listener
	 * reads it back, so the same handler code serves every row.
	 */
	public void addContactsToView(ContactLeadDTO dto, int i) {
		// Inflated without a parent; the row is attached only at the end with addView.
		View RowView = LayoutInflater.from(ctx).inflate(R.layout.contact_lead_row, null);
		RowView.setBackgroundResource(R.drawable.product_item_background_new);

		LinearLayout lout1 = (LinearLayout)RowView.findViewById(R.id.ActionButtonlout1);
		LinearLayout lout2 = (LinearLayout)RowView.findViewById(R.id.ActionButtonlout2);
		LinearLayout lout3 = (LinearLayout)RowView.findViewById(R.id.ActionButtonlout3);

		Button MarkAsDead = (Button)RowView.findViewById(R.id.MarkAsDead);
		ImageView EditLead = (ImageView)RowView.findViewById(R.id.EditLead);
		TextView
				LeadNo = (TextView) RowView.findViewById(R.id.LeadNo),
				Name = (TextView) RowView.findViewById(R.id.Name),
				CompanyName = (TextView) RowView.findViewById(R.id.CompanyName),
				Email = (TextView) RowView.findViewById(R.id.Email),
				PrimaryPhone = (TextView) RowView.findViewById(R.id.PrimaryPhone),
				SecondaryPhone = (TextView) RowView.findViewById(R.id.SecondaryPhone),
				Branch = (TextView) RowView.findViewById(R.id.Branch),
				CellNo = (TextView) RowView.findViewById(R.id.CellNo),
				Address = (TextView) RowView.findViewById(R.id.Address),
				Source = (TextView) RowView.findViewById(R.id.Source),
				Status = (TextView) RowView.findViewById(R.id.Status);

		Button
				CreateFollowUp = (Button) RowView.findViewById(R.id.CreateFollowUp),
				Release = (Button) RowView.findViewById(R.id.Release),
				Grab = (Button) RowView.findViewById(R.id.Grab),
				AddTask = (Button) RowView.findViewById(R.id.AddTask),
				AddActivity = (Button) RowView.findViewById(R.id.AddActivity),
				AddNote = (Button) RowView.findViewById(R.id.AddNote),
				ConverttoOpportunity = (Button) RowView.findViewById(R.id.ConverttoOpportunity);

		// A View keeps a single click listener. Each of these buttons receives its own listener
		// further down, which replaces this activity's empty onClick.
		AddTask.setOnClickListener(this);
		AddActivity.setOnClickListener(this);
		AddNote.setOnClickListener(this);
		ConverttoOpportunity.setOnClickListener(this);
		CreateFollowUp.setOnClickListener(this);
		Release.setOnClickListener(this);
		Grab.setOnClickListener(this);
		MarkAsDead.setOnClickListener(this);

		// Looks up the state name by id. The "--Select State--" placeholder and any lookup
		// exception both leave the state empty, so it drops out of the address.
		String state = "";
		try{
			state = StateHelper.getStateNameByID(getApplicationContext(), dto.getStateId() + "");
			if(state.equals("--Select State--")){
				state = "";
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// The formatted address is also stored as the tag that the address click handler sends to
		// the maps app.
		String address = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(dto.getAddress1(), ""),
				CommonFunction.checkString(dto.getAddress2(), ""),
				CommonFunction.checkString(dto.getCityName(), ""), state,
				CommonFunction.checkString(dto.getZipcode(), ""));

		LeadNo.setText(dto.getLeadNumber());
		// First, last and middle names are joined by spaces and trimmed. For example, "Ann",
		// "Lee", "K" gives "Ann Lee K".
		Name.setText((CommonFunction.checkString(dto.getFirstName(), "") + " " + CommonFunction.checkString(dto.getLastName(), "") +
				" " + CommonFunction.checkString(dto.getMiddleName(),"")).trim());

		Address.setText(address);
		CompanyName.setText(dto.getCompanyName());

		PrimaryPhone.setText(dto.getPrimaryPhone());
		SecondaryPhone.setText(dto.getSecondaryPhone());
		Email.setText(dto.getPrimaryEmail());
		CellNo.setText(dto.getCellPhone1());
		Status.setText(dto.getStatusName());

		// The status checks below are case-insensitive and run in sequence, later blocks
		// overriding earlier ones. Traced results: "New" shows Grab and all three action layouts.
		// "converted" hides edit, task, activity, note, follow-up, release, grab, convert and all
		// three layouts. "Dead" hides the third layout and follow-up/release and shows Grab.
		// "Void" shows only the third layout. Any other status shows follow-up and release but not
		// Grab.
		if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("converted")){
			ConverttoOpportunity.setVisibility(View.GONE);
			EditLead.setVisibility(View.GONE);
			AddTask.setVisibility(View.GONE);
			AddActivity.setVisibility(View.GONE);
			AddNote.setVisibility(View.GONE);
			CreateFollowUp.setVisibility(View.GONE);
			Release.setVisibility(View.GONE);
		}

		if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("New")){
			CreateFollowUp.setVisibility(View.GONE);
			Release.setVisibility(View.GONE);
			Grab.setVisibility(View.VISIBLE);
		}else if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("converted")){
			CreateFollowUp.setVisibility(View.GONE);
			Release.setVisibility(View.GONE);
			Grab.setVisibility(View.GONE);
		} else {
			CreateFollowUp.setVisibility(View.VISIBLE);
			Release.setVisibility(View.VISIBLE);
			Grab.setVisibility(View.GONE);
		}

		// Runs after the New/converted block. For "Dead" it overrides the earlier choice that
		// showed follow-up and release and hid Grab.
		if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("Void")){
			lout1.setVisibility(View.GONE);
			lout2.setVisibility(View.GONE);
			lout3.setVisibility(View.VISIBLE);
		}else if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("converted")){
			lout1.setVisibility(View.GONE);
			lout2.setVisibility(View.GONE);
			lout3.setVisibility(View.GONE);
		} else if (CommonFunction.checkString(dto.getStatusName(), "").equalsIgnoreCase("Dead")){
			lout1.setVisibility(View.VISIBLE);
			lout2.setVisibility(View.VISIBLE);
			lout3.setVisibility(View.GONE);
			CreateFollowUp.setVisibility(View.GONE);
			Release.setVisibility(View.GONE);
			Grab.setVisibility(View.VISIBLE);
		}else {
			lout1.setVisibility(View.VISIBLE);
			lout2.setVisibility(View.VISIBLE);
			lout3.setVisibility(View.VISIBLE);
		}


		// Marks the lead dead through markAsLead, using the tagged DTO's lead id.
		MarkAsDead.setTag(dto);
		MarkAsDead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactLeadDTO leadDTO = (ContactLeadDTO) v.getTag();

				markAsLead(leadDTO.getLeadId());
			}
		});
		
		Grab.setTag(dto);
		Grab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactLeadDTO leadDTO = (ContactLeadDTO) v.getTag();

				grabLead(leadDTO.getLeadId());
			}
		});

		CreateFollowUp.setTag(dto);
		CreateFollowUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactLeadDTO leadDTO = (ContactLeadDTO) v.getTag();

				showCreateFollowUp(leadDTO);
			}
		});

		Release.setTag(dto);
		Release.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactLeadDTO leadDTO = (ContactLeadDTO) v.getTag();

				showReleaseLead(leadDTO);
			}
		});

		// Opens the maps app with a geo query, "geo:0,0?q=" plus the URI-encoded address. An empty
		// address does nothing.
		Address.setTag(address);
		Address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				try {
					String Address = (String) view.getTag();
					if(!Address.equals("")) {
						Uri gmmIntentUri = Uri.parse("geo:0,0?q=" +
								Uri.encode(Address));
						Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
						// setPackage limits the intent to the Google Maps app. Without it
						// installed, startActivity throws ActivityNotFoundException, which the
						// catch below logs instead of crashing.
						intent.setPackage("com.google.android.apps.maps");
						startActivity(intent);
					}
				}catch (Exception e) {
					Log.e("Activity Not found", e.toString());
				}
			}
		});

		// Branch system names are mapped to display names through the local table. bTypeNames
		// stays null when the DTO has no names, which leaves the label empty.
		List<String> bTypeNames = null;
		if(dto.getBranchesSysNames() != null && dto.getBranchesSysNames().size() > 0) {
			bTypeNames = new ArrayList<>();
			for (int j = 0; j < dto.getBranchesSysNames().size(); j++) {
				bTypeNames.add(dpsFunctionFlow.getBranchBySysName(dto.getBranchesSysNames().get(j)));
			}
		}
		String Branches = "";
		if (bTypeNames!=null && bTypeNames.size() > 0) {
			Branches = CommonFunction.ListtoString(bTypeNames).trim();
			// Strips one trailing comma from the joined text, so "A,B," becomes "A,B".
			if (Branches.endsWith(","))
				Branches = Branches.substring(0, Branches.length() - 1);
		}
		Branch.setText(Branches);

		// Source ids are resolved to names the same way as branches, with the same trailing-comma
		// trim.
		List<String> sourceNames = null;
		if(dto.getWebLeadSourceId() != null && dto.getWebLeadSourceId().size() > 0) {
			sourceNames = new ArrayList<>();
			for (int j = 0; j < dto.getWebLeadSourceId().size(); j++) {
				sourceNames.add(dpsFunctionFlow.getSourceByID(dto.getWebLeadSourceId().get(j)));
			}
		}
		String SourceName = "";
		if (sourceNames!=null && sourceNames.size() > 0) {
			SourceName = CommonFunction.ListtoString(sourceNames).trim();
			if (SourceName.endsWith(","))
				SourceName = SourceName.substring(0, SourceName.length() - 1);
		}
		Source.setText(SourceName);

		

		// Opens the notes list for this lead, passing the whole DTO as "Details".
		AddNote.setTag(dto);
		AddNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactLeadDTO leadDTO = (ContactLeadDTO) v.getTag();

				Intent intent = new Intent(ctx, ContactsNotesList.class);
				intent.putExtra("Details", leadDTO);
				intent.putExtra("From", "Contact_Lead");
				startActivity(intent);
			}
		});

		// The activity and task screens receive the lead id, name and number as separate extras
		// rather than the DTO.
		AddActivity.setTag(dto);
		AddActivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactLeadDTO leadDTO = (ContactLeadDTO) v.getTag();

				Intent intent = new Intent(ctx, CRM_Add_Activities.class);
				intent.putExtra("LeadId", leadDTO.getLeadId());
				intent.putExtra("LeadName", leadDTO.getLeadName());
				intent.putExtra("LeadNumber", leadDTO.getLeadNumber());
				intent.putExtra("From", "Contact_Lead");
				startActivity(intent);
			}
		});

		AddTask.setTag(dto);
		AddTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactLeadDTO leadDTO = (ContactLeadDTO) v.getTag();

				Intent intent = new Intent(ctx, CRM_Add_Task_Activity.class);
				intent.putExtra("LeadId", leadDTO.getLeadId());
				intent.putExtra("LeadName", leadDTO.getLeadName());
				intent.putExtra("LeadNumber", leadDTO.getLeadNumber());
				intent.putExtra("From", "Contact_Lead");
				startActivity(intent);
			}
		});

		// Conversion allows at most one branch. With two or more, the user is offered the edit
		// screen to narrow them down; otherwise the matching-account screen opens with the lead
		// and the contact/company DTO. A null branch list is treated like a single branch.
		ConverttoOpportunity.setTag(dto);
		ConverttoOpportunity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final ContactLeadDTO leadDTO = (ContactLeadDTO) v.getTag();

				if (leadDTO.getBranchesSysNames() != null && leadDTO.getBranchesSysNames().size()>1) {
					new AlertDialog.Builder(ctx)
							.setTitle("Alert!")
							.setMessage("Multiple branches exist. Please edit and select single branch.")
							.setPositiveButton("Yes-Edit", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									Intent intent = new Intent(ctx, EditLeadActivity.class);
									intent.putExtra("Details", leadDTO);
									intent.putExtra("ContactListDTO", detaildto);
									startActivity(intent);
									dialog.dismiss();
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}).show();
				}else{
					Intent intent = new Intent(ctx, Tab_MatchingAccountList.class);
					intent.putExtra("Details", leadDTO);
					intent.putExtra("ContactListDTO", detaildto);
					intent.putExtra("From", "Contact_Lead");
					startActivity(intent);
				}
			}
		});

		// The edit screen gets both the lead and the parent contact/company DTO; this list is not
		// reloaded when that screen returns.
		EditLead.setTag(dto);
		EditLead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactLeadDTO leadDTO = (ContactLeadDTO) v.getTag();
				Intent intent = new Intent(ctx, EditLeadActivity.class);
				intent.putExtra("Details", leadDTO);
				intent.putExtra("ContactListDTO", detaildto);
				startActivity(intent);

			}
		});

		/** Add view to root layout*/
		LeadRootLout.addView(RowView);
		LeadRootLout.invalidate();
	}

	/**
	 * Marks a lead as dead with a GET carrying WebLeadId and EmployeeId. As with grabLead, only
	 * the exact body "true" is success. Then isMarkAsDone is set and refreshLeads runs after OK.
	 */
	private void markAsLead(String leadId) {
		String URL = Uri.parse(Const.getMarkAsLead(ctx)).buildUpon().appendQueryParameter("WebLeadId",leadId)
				.appendQueryParameter ("EmployeeId",employeeId)
				.build().toString();
		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String object, AjaxStatus status) {
				Log.e("markAsLead Url", "--->" + url);
				Log.e("markAsLead ", "Response--->" + object);
				Log.e("markAsLead ", "status--->" + status.getMessage()+"---"+status.getCode());
				
				if(object == null){
					CommonFunction.showMessage("Something went wrong please try again later.", ctx);
				}
				else if (object.equals("true")){
					// isGrabbed is left as it is. Because the dead check runs last in
					// refreshLeads, a passed-in lead still shows "Dead".
					isMarkAsDone=true;
					new AlertDialog.Builder(ctx)
							.setTitle("Alert!")
							.setMessage("Lead Mark As Dead Successfully.")
							.setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									refreshLeads();
								}
							}).show();
				}else {
					CommonFunction.showMessage("Something went wrong please try again later.", ctx);
				}

			}
		};
		cb.expire(5 * 60 * 1000);
		aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(URL, String.class, cb);
	}


	/**
	 * super.onBackPressed already finishes the activity; finishActivity_ then may still broadcast
	 * the close action.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finishActivity_();
	}

	/**
	 * The toolbar up arrow goes through the same finish path as the back key.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finishActivity_();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Finishes the screen in every branch. First it broadcasts
	 * TAB_FINISHACTIVITY_CONVERTOPPORTUNITY, but only when the screen was opened for a passed-in
	 * lead and one of the flags is set. Screens registered for that action close too, and this
	 * screen's own receiver also receives it.
	 */
	private void finishActivity_() {
		if(leadDetail_from_ManageLeadTabDTO!=null) {
			if (isGrabbed || isMarkAsDone || isFollowUp) {
				Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY);
				sendBroadcast(intent);
				ContactsLeadList.this.finish();
			} else {
				ContactsLeadList.this.finish();
			}
		}else{
			ContactsLeadList.this.finish();
		}

	}

	/**
	 * Shows a non-cancelable dialog to schedule a follow-up for the lead, optionally releasing it
	 * to a technician or team. The pickers are filled from local tables. Save validates the form,
	 * then posts a JSON body to the follow-up/release endpoint with CreateFollowUp true.
	 */
	private void showCreateFollowUp(final ContactLeadDTO leadDTO) {

		//pop up dialog
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.tab_createfollowupdialog);

		final CheckBox isReleaseLead = (CheckBox) dialog.findViewById(R.id.isReleaseLead);
		RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.AssignTypeRadioGroup);
		LinearLayout assignedtolout = (LinearLayout) dialog.findViewById(R.id.assignedtolout);
		LinearLayout teamlout = (LinearLayout) dialog.findViewById(R.id.teamlout);

		final Spinner technician_spn = (Spinner) dialog.findViewById(R.id.technician_spn);
		final Spinner TeamSPN = (Spinner) dialog.findViewById(R.id.TeamSPN);

		final Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
		Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

		final EditText edtTxtTime = (EditText) dialog.findViewById(R.id.edtTxtTime);
		final EditText edtTxtDate = (EditText)dialog.findViewById(R.id.edtTxtDate);

		final LinearLayout ReleaseLeadLout = (LinearLayout)dialog.findViewById(R.id.ReleaseLeadLout);

		RadioButton Team_radio_btn = (RadioButton) dialog.findViewById(R.id.Team_radio_btn);
		RadioButton Individual_radio_btn = (RadioButton) dialog.findViewById(R.id.Individual_radio_btn);

		// The due date defaults to today, so the date check in isvalidated only fails if the field
		// ends up empty.
		edtTxtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
		// Checking the release box shows the assignment section. While unchecked, the section is
		// hidden and Save sends empty AssignTo values.
		isReleaseLead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					//if checkbox is checked
					ReleaseLeadLout.setVisibility(View.VISIBLE);
					
				}
				else {
					//if checkbox is unchecked
					ReleaseLeadLout.setVisibility(View.GONE);
					
				}
			}
		});

		edtTxtTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The picker opens at the current time, and the chosen time is shown in 12-hour
				// form. For example, 14:05 becomes "02:05 PM".
				final Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
						String formattedDate = sdf.format(mcurrentTime.getTime());
						SimpleDateFormat sdf24To12 = new SimpleDateFormat("hh:mm a");
						String strtime = (sdf24To12.format(mcurrentTime.getTime()));
						edtTxtTime.setText(strtime);
					}
				}, hour, minute, false);//true for24hour or false for12 hour format;
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();
			}
		});

		edtTxtDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The fragment is handed the date field so it can write the chosen date into it,
				// and is shown through the platform fragment manager.
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment.setDatePickerFragment(edtTxtDate);
				newFragment.show(getFragmentManager(), "Date Picker");
			}
		});

		//register for radio button group listener
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {

				// Individual shows only the technician picker, Team only the team picker, and Open
				// hides both.
				if (i == R.id.Individual_radio_btn) {
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.VISIBLE);
				} else if (i == R.id.Team_radio_btn) {

					teamlout.setVisibility(View.VISIBLE);
					assignedtolout.setVisibility(View.GONE);
				} else if (i == R.id.Open_radio_btn) {
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.GONE);
				}

			}
		});

		// These three lists stay in step by index: spinner position p maps to assignedto_names[p]
		// and employeeId_assignedto[p]. Index 0 is the "Select Technician" placeholder with an
		// empty id.
		final List<EmployeeDto> employeeList = new ArrayList<EmployeeDto>();
		ArrayList<String> assignedto_names=new ArrayList<>();
		ArrayList<String> employeeId_assignedto=new ArrayList<>();

		employeeList.add(new EmployeeDto());//placeholder for "Select Technician"

		assignedto_names.add("Select Technician");
		employeeId_assignedto.add("");

		JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

		Gson gson1 = new Gson();
		Collection<EmployeeDto> collection = null;
		// Employees come from the local tbl_assigned_to table and are sorted by lower-cased full
		// name. Only those whose IsActive text equals "true", in any case, are added.
		Type listType = new TypeToken<List<EmployeeDto>>() {	}.getType();
		collection = gson1.fromJson(jsonArray.toString(), listType);
		List<EmployeeDto> listdto = new ArrayList<>(collection);
		// Sort Alphabetically
		java.util.Collections.sort(listdto, new Comparator<EmployeeDto>() {
			public int compare(EmployeeDto p1, EmployeeDto p2) {
				return p1.getFullName().toLowerCase().compareTo(p2.getFullName().toLowerCase());
			}
		});
		Log.e("", "employee list size...." + listdto.size());
		for (int i = 0; i < listdto.size(); i++) {
			if(listdto.get(i).getIsActive().equalsIgnoreCase("true")) {
				assignedto_names.add(listdto.get(i).getFullName());
				employeeId_assignedto.add(listdto.get(i).getEmployeeId());
				employeeList.add(listdto.get(i));
			}
		}

		// Preselects the current employee if that id is in the active list. For example, ids ["",
		// "7", "12"] with employeeId "12" gives position 2; otherwise the placeholder stays
		// selected.
		int SelectedIndex = 0;
		if (employeeId_assignedto.contains(employeeId)) {
			SelectedIndex = employeeId_assignedto.indexOf(employeeId);
		}

		final ArrayAdapter<String> CommonadapterassignedTo =
				new ArrayAdapter<>(ctx, R.layout.simple_spinner_item, assignedto_names);
		technician_spn.setAdapter(CommonadapterassignedTo);
		technician_spn.setSelection(SelectedIndex);

		// Active teams from the local table are sorted by title ignoring case and placed after the
		// "Select Team" placeholder. team_id_list then lines up with spinner positions the same
		// way the employee lists do.
		JSONArray jsonArrayTeam = dpsFunctionFlow.getAllActiveTeams();
		Gson gson_teams = new Gson();
		List<TeamDTO> collectionTeams = null;
		Type listTypeTeams = new TypeToken<List<TeamDTO>>() {	}.getType();
		collectionTeams = gson_teams.fromJson(jsonArrayTeam.toString(), listTypeTeams);
		Collections.sort(collectionTeams, new Comparator<TeamDTO>() {
			@Override
			public int compare(TeamDTO p1, TeamDTO p2) {
			return p1.getTitle().compareToIgnoreCase(p2.getTitle());
		}
	});

		final List<TeamDTO> teamList = new ArrayList<TeamDTO>();
		final ArrayList<String> team_names=new ArrayList<>();
		final ArrayList<String> team_id_list=new ArrayList<>();
		teamList.add(new TeamDTO());  //placeholder for "Select Team"
		team_names.add("Select Team");
		team_id_list.add("");
		for (int i = 0; i < collectionTeams.size(); i++) {
			teamList.add(collectionTeams.get(i));
			team_names.add(collectionTeams.get(i).getTitle());
			team_id_list.add(collectionTeams.get(i).getTeamId());
		}

		final ArrayAdapter<String> teamNameAdapter =
				new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, team_names);
		TeamSPN.setAdapter(teamNameAdapter);

		Savebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// isvalidated returns a two-element list. Element 0 is the Boolean result, and
				// element 1 holds the messages to show when it is false.
				ArrayList<Object> Validated_Result = isvalidated();
				if ((boolean) Validated_Result.get(0)) {
					String AssignTo="",AssignToType="";
					// The due date is the date text, plus a space and the time when one was
					// picked. For example, the date text followed by " 02:05 PM".
					String DueDate = edtTxtDate.getText().toString().trim();
					String Time = edtTxtTime.getText().toString().trim();
					if (!Time.equals("")) {
						DueDate = DueDate + " " + Time;
					}

					// Assignment is sent only when releasing. With Open selected or the release
					// box unchecked, AssignTo and AssignToType stay empty.
					if (isReleaseLead.isChecked()){
						if (Individual_radio_btn.isChecked()) {
							// The spinner position indexes the id list directly, which works
							// because both share the placeholder at index 0.
							AssignTo = employeeId_assignedto.get(technician_spn.getSelectedItemPosition());
							AssignToType = "Individual";
						}else if (Team_radio_btn.isChecked()) {
							AssignTo = team_id_list.get(TeamSPN.getSelectedItemPosition());
							AssignToType = "Team";
						}
					}

					try{
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("WebLeadId", leadDTO.getLeadId());
						jsonObject.put("EmployeeId", employeeId);
						jsonObject.put("AssignTo", AssignTo);
						jsonObject.put("AssignToType", AssignToType);
						jsonObject.put("CreateFollowUp", true);
						jsonObject.put("DueDate", DueDate);
						jsonObject.put("ReleaseLead", isReleaseLead.isChecked());

						// No query parameters are added; everything travels in the JSON body, sent
						// with the basic header from Const.
						String URL = Uri.parse(Const.getCreateFollowUp_ReleaseLead(ctx)).buildUpon()
								.build().toString();

						AjaxCallback<String> cb = new AjaxCallback<String>() {
							@Override
							public void callback(String url, String res, AjaxStatus status) {

								Log.e("--", "FollowUp Url--->" + url);
								Log.e("--", "FollowUp Res--->" + res);
								// A null body, the text "null" or an empty body counts as failure.
								// Any other body is success, which sets isFollowUp and refreshes
								// after OK. Once the response arrives, the dialog is dismissed in
								// every case.
								if(res == null){
									CommonFunction.showMessage("Something went wrong please try again later.", ctx);
								} else if (res.equals("null") || res.equals("")) {
									CommonFunction.showMessage("Something went wrong please try again later.", ctx);
								}else{
									isFollowUp=true;
									new AlertDialog.Builder(ctx)
											.setTitle("Alert!")
											.setMessage("FollowUp created successfully.")
											.setCancelable(false)
											.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int whichButton) {
													refreshLeads();
												}
											}).show();

								}
								dialog.dismiss();
							}

						};
						cb.headers(Const.getBasicHeader(ctx));
						aq.progress(Utility.GetDialog("Please wait...", ctx)).post(URL, jsonObject, String.class, cb);

					} catch (Exception e) {
						// A JSON build error is only printed; no request is sent and the dialog
						// stays open.
						e.printStackTrace();
					}
				} else {
					ArrayList<CharSequence> list = (ArrayList<CharSequence>) Validated_Result.get(1);
					CharSequence[] order = list.toArray(new CharSequence[list.size()]);
					CommonFunction.createMessageList(order, ctx);
				}
			}

			// The date is always required. A technician or team must be picked only when the
			// release box is checked and the matching radio button is selected.
			private ArrayList<Object> isvalidated() {
				ArrayList<Object> result_formValidation = new ArrayList<Object>();
				boolean isvalidated = true;
				ArrayList<CharSequence> list = new ArrayList<CharSequence>();

				/************ Validation for DueDate******************/
				if(edtTxtDate.getText().toString().trim().equals("")) {
					list.add("Please set date.");
					isvalidated = false;
				}


				/*********** Validation to Assigned To and Team spinner *********/
				if (isReleaseLead.isChecked()) {
					if (Individual_radio_btn.isChecked()) {
						if (technician_spn.getSelectedItemPosition() == 0) {
							isvalidated = false;
							list.add("Please Select Technician.");
						}
					}else if (Team_radio_btn.isChecked()) {
						if (TeamSPN.getSelectedItemPosition() == 0) {
							isvalidated = false;
							list.add("Please Select Team.");
						}
					}
				}
				
				result_formValidation.add(isvalidated);
				result_formValidation.add(list);
				return result_formValidation;
			}
		});

		Cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}


	/**
	 * Release dialog with the same pickers as the follow-up dialog. Here the lead is always
	 * released (ReleaseLead true), and the follow-up is optional, controlled by a checkbox.
	 * Success shows a plain alert, without refreshing the list or setting any flag.
	 */
	private void showReleaseLead(final ContactLeadDTO leadDTO) {
		//pop up dialog
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.tab_releaseleaddialog);

		final CheckBox isCreateFollowUp = (CheckBox)dialog.findViewById(R.id.isCreateFollowUp);
		RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.AssignTypeRadioGroup);
		LinearLayout assignedtolout = (LinearLayout)dialog.findViewById(R.id.assignedtolout);
		LinearLayout teamlout = (LinearLayout)dialog.findViewById(R.id.teamlout);

		final Spinner technician_spn = (Spinner) dialog.findViewById(R.id.technician_spn);
		final Spinner TeamSPN = (Spinner) dialog.findViewById(R.id.TeamSPN);

		final Button Savebtn=(Button)dialog.findViewById(R.id.Savebtn);
		Button Cancelbtn=(Button)dialog.findViewById(R.id.Cancelbtn);

		final EditText edtTxtTime = (EditText) dialog.findViewById(R.id.edtTxtTime);
		final EditText edtTxtDate = (EditText)dialog.findViewById(R.id.edtTxtDate);
		final LinearLayout ReleaseLeadLout = (LinearLayout)dialog.findViewById(R.id.ReleaseLeadLout);

		RadioButton Team_radio_btn = (RadioButton)dialog. findViewById(R.id.Team_radio_btn);
		RadioButton Individual_radio_btn = (RadioButton) dialog.findViewById(R.id.Individual_radio_btn);



		edtTxtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
		// The same section id is toggled here, but by the follow-up checkbox instead of a release
		// checkbox.
		isCreateFollowUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					//if checkbox is checked
					ReleaseLeadLout.setVisibility(View.VISIBLE);
				}else {
					//if checkbox is unchecked
					ReleaseLeadLout.setVisibility(View.GONE);
				}
			}
		});

		edtTxtTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				final Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
						String formattedDate = sdf.format(mcurrentTime.getTime());
						SimpleDateFormat sdf24To12 = new SimpleDateFormat("hh:mm a");
						String strtime = (sdf24To12.format(mcurrentTime.getTime()));
						edtTxtTime.setText(strtime);
					}
				}, hour, minute, false);//true for24hour or false for12 hour format;
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();
			}
		});

		edtTxtDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment.setDatePickerFragment(edtTxtDate);
				newFragment.show(getFragmentManager(), "Date Picker");
			}
		});

		//register for radio button group listener
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {

				if (i == R.id.Individual_radio_btn) {
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.VISIBLE);
				}else if (i == R.id.Team_radio_btn) {

					teamlout.setVisibility(View.VISIBLE);
					assignedtolout.setVisibility(View.GONE);
				}else if (i == R.id.Open_radio_btn) {
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.GONE);
				}

			}
		});








		// Same parallel lists and placeholder at index 0 as in the follow-up dialog, so spinner
		// positions map straight to ids.
		final List<EmployeeDto> employeeList = new ArrayList<EmployeeDto>();
		ArrayList<String> assignedto_names=new ArrayList<>();
		ArrayList<String> employeeId_assignedto=new ArrayList<>();

		employeeList.add(new EmployeeDto());//placeholder for "Select Technician"

		assignedto_names.add("Select Technician");
		employeeId_assignedto.add("");

		JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

		Gson gson1 = new Gson();
		Collection<EmployeeDto> collection = null;
		Type listType = new TypeToken<List<EmployeeDto>>() {
		}.getType();
		collection = gson1.fromJson(jsonArray.toString(), listType);
		List<EmployeeDto> listdto = new ArrayList<>(collection);
		// Sort Alphabetically
		java.util.Collections.sort(listdto, new Comparator<EmployeeDto>() {
			public int compare(EmployeeDto p1, EmployeeDto p2) {
				return p1.getFullName().toLowerCase().compareTo(p2.getFullName().toLowerCase());
			}
		});
		Log.e("", "employee list size...." + listdto.size());
		for (int i = 0; i < listdto.size(); i++) {
			if(listdto.get(i).getIsActive().equalsIgnoreCase("true")) {
				assignedto_names.add(listdto.get(i).getFullName());
				employeeId_assignedto.add(listdto.get(i).getEmployeeId());
				employeeList.add(listdto.get(i));
			}
		}

		// Preselects the current employee when present among active employees; otherwise the
		// placeholder at index 0 stays selected.
		int SelectedIndex = 0;
		if (employeeId_assignedto.contains(employeeId)) {
			SelectedIndex = employeeId_assignedto.indexOf(employeeId);
		}

		final ArrayAdapter<String> CommonadapterassignedTo =
				new ArrayAdapter<>(ctx, R.layout.simple_spinner_item, assignedto_names);
		technician_spn.setAdapter(CommonadapterassignedTo);
		technician_spn.setSelection(SelectedIndex);

		JSONArray jsonArrayTeam = dpsFunctionFlow.getAllActiveTeams();
		Gson gson_teams = new Gson();
		List<TeamDTO> collectionTeams = null;
		Type listTypeTeams = new TypeToken<List<TeamDTO>>() {    }.getType();
		collectionTeams = gson_teams.fromJson(jsonArrayTeam.toString(), listTypeTeams);
		Collections.sort(collectionTeams, new Comparator<TeamDTO>() {
			@Override
			public int compare(TeamDTO p1, TeamDTO p2) {
				return p1.getTitle().compareToIgnoreCase(p2.getTitle());
			}
		});

		final List<TeamDTO> teamList = new ArrayList<TeamDTO>();
		final ArrayList<String> team_names = new ArrayList<>();
		final ArrayList<String> team_id_list = new ArrayList<>();
		teamList.add(new TeamDTO());  //placeholder for "Select Team"
		team_names.add("Select Team");
		team_id_list.add("");
		for (int i = 0; i < collectionTeams.size(); i++) {
			teamList.add(collectionTeams.get(i));
			team_names.add(collectionTeams.get(i).getTitle());
			team_id_list.add(collectionTeams.get(i).getTeamId());
		}


		final ArrayAdapter<String> teamNameAdapter =
				new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, team_names);
		TeamSPN.setAdapter(teamNameAdapter);






		Savebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ArrayList<Object> Validated_Result = isvalidated();
				if ((boolean) Validated_Result.get(0)) {
					// The dialog closes before the request is sent. On failure only the error
					// message appears, and the user must reopen the dialog to try again.
					dialog.dismiss();
					String AssignTo="",AssignToType="";

					// Unlike the follow-up dialog, the assignment is read regardless of any
					// checkbox. With Open selected, both fields stay empty.
					if (Individual_radio_btn.isChecked()){
						AssignTo = employeeId_assignedto.get(technician_spn.getSelectedItemPosition());
						AssignToType = "Individual";
					}else if (Team_radio_btn.isChecked()) {
						AssignTo=team_id_list.get(TeamSPN.getSelectedItemPosition());
						AssignToType="Team";
					}

					// A due date is sent only with a follow-up; otherwise DueDate is an empty
					// string.
					String Date="";
					if (isCreateFollowUp.isChecked()) {
						String DueDate = edtTxtDate.getText().toString().trim();
						String Time = edtTxtTime.getText().toString().trim();
						if (Time.equals("")) {
							Date = DueDate;
						}else{
							Date = DueDate + " " + Time;
						}
					}

					try{
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("WebLeadId",leadDTO.getLeadId());
						jsonObject.put("EmployeeId",employeeId);
						jsonObject.put("AssignTo",AssignTo);
						jsonObject.put("AssignToType",AssignToType);
						jsonObject.put("CreateFollowUp",isCreateFollowUp.isChecked());
						jsonObject.put("DueDate",Date);
						jsonObject.put("ReleaseLead",true);

						String URL = Uri.parse(Const.getCreateFollowUp_ReleaseLead(ctx)).buildUpon()
								.build().toString();

						AjaxCallback<String> cb = new AjaxCallback<String>() {
							@Override
							public void callback(String url, String res, AjaxStatus status) {

								Log.e("--", "FollowUp Url--->" + url);
								Log.e("--", "FollowUp Res--->" + res);

								// Same failure rule as the follow-up call: a null body, the text
								// "null" or an empty body.
								if(res == null){
									CommonFunction.showMessage("Something went wrong please try again later.", ctx);
								} else if (res.equals("null") || res.equals("")) {
									CommonFunction.showMessage("Something went wrong please try again later.", ctx);
								}else{
									showAlert("Lead released successfully.");

								}
								dialog.dismiss();
							}

						};
						cb.headers(Const.getBasicHeader(ctx));
						aq.progress(Utility.GetDialog("Please wait...", ctx)).post(URL, jsonObject, String.class, cb);


					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ArrayList<CharSequence> list = (ArrayList<CharSequence>) Validated_Result.get(1);
					CharSequence[] order = list.toArray(new CharSequence[list.size()]);
					CommonFunction.createMessageList(order, ctx);
				}
			}

			// Assignment is checked first, then the date, but only when a follow-up is requested.
			// All failures are collected so the user sees every message at once.
			private ArrayList<Object> isvalidated() {
				ArrayList<Object> result_formValidation = new ArrayList<Object>();
				boolean isvalidated = true;
				ArrayList<CharSequence> list = new ArrayList<CharSequence>();

				/*********** Validation to Assigned To and Team spinner *********/
				if (Individual_radio_btn.isChecked()) {
					if (technician_spn.getSelectedItemPosition() == 0) {
						isvalidated = false;
						list.add("Please Select Technician.");
					}
				}else if (Team_radio_btn.isChecked()) {
					if (TeamSPN.getSelectedItemPosition() == 0) {
						isvalidated = false;
						list.add("Please Select Team.");
					}
				}

				/************ Validation for DueDate******************/
				if (isCreateFollowUp.isChecked()){
					if(edtTxtDate.getText().toString().trim().equals("")) {
						list.add("Please set date.");
						isvalidated = false;
					}
				}


				result_formValidation.add(isvalidated);
				result_formValidation.add(list);
				return result_formValidation;
			}
		});

		Cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Plain non-cancelable alert whose OK only closes it. It is used after a release, so the list
	 * keeps its old rows.
	 */
	private void showAlert(String message) {
		new AlertDialog.Builder(ctx)
				.setTitle("Alert!")
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();

	}

	/**
	 * Required by View.OnClickListener. No button ends up using it, because each gets its own
	 * listener in addContactsToView.
	 */
	@Override
	public void onClick(View v) {

	}

}
