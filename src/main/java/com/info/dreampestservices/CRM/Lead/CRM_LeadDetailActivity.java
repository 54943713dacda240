/*
 * Shows one web lead, identified by the LeadID extra, on a screen with Timeline, Details and
 * Documents tabs, plus contact, company and open-task sections, and offers status actions such as
 * grab, release, follow-up and mark as dead. onCreate starts five independent AQuery requests:
 * basic info, contacts, tasks, documents and timeline. Each callback deserialises its JSON with
 * Gson and rebuilds only its own container by inflating one row per item. Every write action posts
 * to the server and then re-runs the matching fetch instead of editing views in place. Child
 * screens report back through onActivityResult request codes and three broadcast actions, which
 * also just re-run fetches. Timeline filters are read from shared preferences on every fetch, so
 * choices made on the filter screen persist.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.CRM_AddUpdateNotesActivity;
import com.info.dreampestservices.CRM.CRM_EmailDetailActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyAssociatecontact;
import com.info.dreampestservices.CRM.Company.activity.CRM_TimelineFilterActivity;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Associate_CompanyActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_DetailActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Activities;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_CommentList_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskDetailActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Task_CreateFallowUpActivity;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_ActivityDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_EmailsDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_NotesDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_TaskDTO;
import com.info.dreampestservices.CRM.dto.CRM_DocumentDto;
import com.info.dreampestservices.CRM.dto.CRM_LeadBasicInfoDTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadContacts_DTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadTask_DTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_LeadDetailActivity extends AppCompatActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Holds the same object as this, typed as a plain Activity so it can be handed to helpers,
	 * dialogs and AQuery.
	 */
	private Activity mcontext;
	/**
	 * Bound to this activity in onCreate. Every network call in the class goes through it, each
	 * with a progress dialog attached.
	 */
	private AQuery aq;
	/**
	 * Local database helpers used to turn ids and sys-names from server responses into display
	 * text: branch, source, service, employee, log type and task icon.
	 */
	private CRM_DpsFunctionFlow crm_dpsFunctionFlow;
	private DpsFunctionFlow dpsFunctionFlow;

	/**
	 * Tab selector for Timeline, Details and Documents. The activity itself is its listener, and
	 * onCheckedChanged switches which pane is visible.
	 */
	private RadioGroup radioGroup_GeneralTimelineDocuments;

	private LinearLayout TimelineTabRootLout, DetailsTabRootLout, DocumentsTabRootLout, AddressLout,
			DocumentsListRootLout, TimeLineRootLout;
	private TextView Name, CrmCompanyName, Address, LeadNo, Account, Service, Branch, Source, Type, CreatedBy,
			CreatedDateTime, Statustxt, Titletxt, CompanyName;
	private TextView SalesTabText, TypeCreatedBy, CreatedDate, BranchSourceLead;
	private View SalesTabLine;

	private ImageView Edit, BackBtn, FilterIcon_Timeline, HomeBtn, AddBtn, CompanyClose;
	/**
	 * Built once in initViews and reused for every image-document thumbnail that has to be fetched
	 * from the network.
	 */
	private DisplayImageOptions options;

	/**
	 * Footer checkboxes only show state. initViews makes all four non-clickable and ticks only
	 * SalesCheckbox, marking the section this screen belongs to.
	 */
	private CheckBox HomeCheckbox, ScheduleCheckbox, SalesCheckbox, AccountCheckbox;
	private LinearLayout ContactRootLout;
	private LinearLayout CompanyRootLout;

	private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout, OpenTaskRootLout;
	private TextView txt_count_task, txt_count_schedule;

	/**
	 * Registered in onCreate for three actions and unregistered in onDestroy. The matching-account
	 * action reloads basic info, the associate action closes this screen, and the follow-up action
	 * reloads tasks and timeline. Only actions in the filter reach it, so getAction() is one of
	 * those three.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_MATCHINGACCOUNT)) {
				getBasicInfo();
			} else if (intent.getAction().equals(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP)) {
				finish();
				Log.e("Refresh receiver call", "----->");
			} else if (intent.getAction().equals(ParameterUtill.UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL)){
				getTasks();
				getTimeline();
			}
		}
	};

	/**
	 * The four timeline lists are replaced wholesale by getTimeline and prepareTimelineList.
	 * setTimelineDetail reads them to group items under their creation day.
	 */
	ArrayList<CRM_ContactTimeline_TaskDTO> contactTimeline_tasklist = new ArrayList<CRM_ContactTimeline_TaskDTO>();
	ArrayList<CRM_ContactTimeline_ActivityDTO> contactTimeline_activitylist =
			new ArrayList<CRM_ContactTimeline_ActivityDTO>();
	ArrayList<CRM_ContactTimeline_NotesDTO> contactTimeline_noteslist =
			new ArrayList<CRM_ContactTimeline_NotesDTO>();
	ArrayList<CRM_ContactTimeline_EmailsDTO> contactTimeline_emailslist =
			new ArrayList<CRM_ContactTimeline_EmailsDTO>();

	/**
	 * employeeId comes from shared preferences and is sent as the acting employee in grab, dead
	 * and follow-up calls. LeadID comes from the launch intent and is the RefId or WebLeadId in
	 * every request.
	 */
	private String employeeId = "", LeadID = "";
	/**
	 * Parsed basic-info response. It is null until getBasicInfo's callback parses successfully,
	 * and it is reset to null at the start of each reload, so every click handler that reads it
	 * checks for null first.
	 */
	private CRM_LeadBasicInfoDTO lead_basic_info_dto = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs the app's handler for uncaught exceptions before any view or request is
		// created, so failures during setup are covered too.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		setContentView(R.layout.crm_lead_detail_activity);
		mcontext = CRM_LeadDetailActivity.this;
		aq = new AQuery(mcontext);
		crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

		// Precondition: the launching intent must carry extras with the lead id. getExtras()
		// returns null when there are none, and this line would then throw.
		LeadID = getIntent().getExtras().getString(ParameterUtill.LeadId);

		// Views must be bound before any fetch, because every fetch method clears or fills
		// containers found here.
		initViews();

		//txt_count : common code for task count and list
		CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, txt_count_task, txt_count_schedule);

		// The lists are given empty instances before fetching. The five requests are independent
		// and their callbacks may land in any order, because each one rebuilds only its own
		// container.
		setData();
		getBasicInfo();
		getContacts();
		getTasks();
		getDocuments();
		getTimeline();

		// The receiver is registered last, after all views exist, because its handlers call fetch
		// methods that touch those views.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ParameterUtill.TAB_FINISHACTIVITY_MATCHINGACCOUNT);
		filter.addAction(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP);
		filter.addAction(ParameterUtill.UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL);
		registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
		// The catch keeps onDestroy from crashing in that case.
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		// Thumbnail rules: an empty URI shows ic_empty and a failure shows ic_error. Images are
		// cached on disk, scaled exactly, decoded as RGB_565 (2 bytes per pixel, half of
		// ARGB_8888) and faded in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		radioGroup_GeneralTimelineDocuments = (RadioGroup)findViewById(R.id.radioGroup_GeneralTimelineDocuments);
		// The listener is the activity's own onCheckedChanged, which makes exactly one of the
		// three tab panes visible.
		radioGroup_GeneralTimelineDocuments.setOnCheckedChangeListener(CRM_LeadDetailActivity.this);

		HomeBtn = (ImageView)findViewById(R.id.HomeBtn);
		HomeBtn.setOnClickListener(this);

		LeadNo = (TextView)findViewById(R.id.LeadNo);
		Account = (TextView)findViewById(R.id.Account);
		Service = (TextView)findViewById(R.id.Service);
		Branch = (TextView)findViewById(R.id.Branch);
		Source = (TextView)findViewById(R.id.Source);
		Type = (TextView)findViewById(R.id.Type);
		CreatedBy = (TextView)findViewById(R.id.CreatedBy);
		CreatedDateTime = (TextView)findViewById(R.id.CreatedDateTime);
		FilterIcon_Timeline = (ImageView)findViewById(R.id.FilterIcon_Timeline);
		FilterIcon_Timeline.setOnClickListener(this);

		TimelineTabRootLout = (LinearLayout)findViewById(R.id.TimelineTabRootLout);
		DetailsTabRootLout = (LinearLayout)findViewById(R.id.DetailsTabRootLout);
		TimeLineRootLout = (LinearLayout)findViewById(R.id.TimeLineRootLout);

		DocumentsTabRootLout = (LinearLayout)findViewById(R.id.DocumentsTabRootLout);
		DocumentsListRootLout = (LinearLayout)findViewById(R.id.DocumentsListRootLout);

		// Edit opens the edit screen for a result. Tapping Statustxt opens the status actions,
		// except for converted leads.
		Edit = (ImageView)findViewById(R.id.Edit);
		Edit.setOnClickListener(this);
		Statustxt = (TextView)findViewById(R.id.Statustxt);
		Statustxt.setOnClickListener(this);

		Name = (TextView)findViewById(R.id.Name);
		CrmCompanyName = (TextView)findViewById(R.id.CrmCompanyName);

		Address = (TextView)findViewById(R.id.Address);
		BranchSourceLead = (TextView)findViewById(R.id.BranchSourceLead);
		TypeCreatedBy = (TextView)findViewById(R.id.TypeCreatedBy);
		CreatedDate = (TextView)findViewById(R.id.CreatedDate);

		Titletxt = (TextView)findViewById(R.id.Titletxt);

		BackBtn = (ImageView)findViewById(R.id.BackBtn);
		BackBtn.setOnClickListener(this);

		OpenTaskRootLout = (LinearLayout)findViewById(R.id.OpenTaskRootLout);

		CompanyRootLout = (LinearLayout)findViewById(R.id.CompanyRootLout);
		ContactRootLout = (LinearLayout)findViewById(R.id.ContactRootLout);

		CompanyName = (TextView)findViewById(R.id.CompanyName);
		CompanyClose = (ImageView)findViewById(R.id.CompanyClose);
		CompanyClose.setOnClickListener(this);

		AddBtn = (ImageView)findViewById(R.id.AddBtn);
		AddBtn.setOnClickListener(this);

		// Tapping the name opens the lead's linked contact, using the contact id from the basic
		// info.
		Name.setOnClickListener(this);
		CrmCompanyName.setOnClickListener(this);

		// Tapping the address row opens a map search for the address text shown.
		AddressLout = (LinearLayout)findViewById(R.id.AddressLout);
		AddressLout.setOnClickListener(this);

		HomeCheckbox = (CheckBox)findViewById(R.id.HomeCheckbox);
		HomeCheckbox.setClickable(false);

		ScheduleCheckbox = (CheckBox)findViewById(R.id.ScheduleCheckbox);
		ScheduleCheckbox.setClickable(false);

		SalesCheckbox = (CheckBox)findViewById(R.id.SalesCheckbox);
		SalesCheckbox.setChecked(true);
		SalesCheckbox.setClickable(false);

		SalesTabText = (TextView)findViewById(R.id.SalesTabText);
		SalesTabLine = findViewById(R.id.SalesTabLine);

		// Colours the Sales footer tab as the active one, matching the ticked SalesCheckbox.
		SalesTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
		SalesTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));

		AccountCheckbox = (CheckBox)findViewById(R.id.AccountCheckbox);
		AccountCheckbox.setClickable(false);

		Home_lout = (LinearLayout)findViewById(R.id.Home_lout);
		Appointment_lout = (LinearLayout)findViewById(R.id.Appointment_lout);
		Sales_lout = (LinearLayout)findViewById(R.id.Sales_lout);
		Account_lout = (LinearLayout)findViewById(R.id.Account_lout);

		Home_lout.setOnClickListener(this);
		Appointment_lout.setOnClickListener(this);
		Sales_lout.setOnClickListener(this);
		Account_lout.setOnClickListener(this);

		// The footer counts are filled by CRM_CommonFunction in onCreate, right after initViews
		// binds these two views.
		txt_count_task = (TextView)findViewById(R.id.txt_count_task);
		txt_count_schedule = (TextView)findViewById(R.id.txt_count_schedule);
	}

	private void getBasicInfo() {
		// Cleared first so that, while the request is in flight, handlers guarded by a null check
		// (add task, activity and notes, and the contact link) skip their work instead of using
		// old data.
		lead_basic_info_dto = null;

		// The lead id travels as the WebLeadId query parameter. Uri.Builder percent-encodes it.
		Uri sb = Uri.parse(Const.getLeadBasicInfo(mcontext)).buildUpon().appendQueryParameter("WebLeadId", LeadID)
				.build();

		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject response, AjaxStatus status) {

				Log.e("getBasicInfo Url", "--->" + url);
				Log.e("getBasicInfo ", "Response--->" + response);
				Log.e("getBasicInfo ", "status--->" + status.getMessage() + "---" + status.getCode());

				// A null response comes from a network error or a body that is not JSON. In that
				// case the views keep their previous text, but lead_basic_info_dto stays null.
				if (response != null) {
					setBasicInfo(response);
				}
			}

		};
		cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
		// The progress dialog cannot be cancelled by the user. AQuery closes it when the call
		// completes.
		aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(sb.toString(), JSONObject.class,
				cb);
	}

	private void setBasicInfo(JSONObject response) {
		// One try block covers the whole method. An exception at any step stops the rest of the
		// views from updating, and those views keep whatever they showed before.
		try {
			Gson gson = new Gson();
			// Gson maps the JSON body directly onto the DTO. Appending "" turns the JSONObject
			// into its JSON text.
			lead_basic_info_dto = gson.fromJson(response + "", CRM_LeadBasicInfoDTO.class);

			String StatusName = CommonFunction.checkString(lead_basic_info_dto.getStatusName(), "");
			Statustxt.setText(StatusName);

			String Fname = CommonFunction.checkString(lead_basic_info_dto.getFirstName(), "");
			String Middlename = CommonFunction.checkString(lead_basic_info_dto.getMiddleName(), "");
			String LastName = CommonFunction.checkString(lead_basic_info_dto.getLastName(), "");
			// Empty name parts leave inner double spaces: "Ann", "", "Lee" gives "Ann  Lee". trim
			// only removes leading and trailing spaces.
			String formattedName = (Fname + " " + Middlename + " " + LastName).trim();

			String FormattedAddress = CRM_CommonFunction.getFormattedAddress(mcontext, lead_basic_info_dto);

			Titletxt.setText(CommonFunction.checkString(lead_basic_info_dto.getLeadName(), ""));

			Name.setText(formattedName);
			Address.setText(FormattedAddress);

			// branch
			String branch_organization = "";
			// Each branch sys-name is looked up in the local DB and the resulting display names
			// are joined. A null or empty list leaves the branch blank.
			if (lead_basic_info_dto.getBranchesSysNames() != null) {
				List<String> frequencyIds = lead_basic_info_dto.getBranchesSysNames();
				if (frequencyIds != null && frequencyIds.size() > 0) {
					List<String> frequencyNames = new ArrayList<>();
					for (int i = 0; i < frequencyIds.size(); i++) {
						String frequency = dpsFunctionFlow.getBranchBySysName(frequencyIds.get(i));
						frequencyNames.add(frequency);
					}
					// If the joined text ends with a comma, that one comma is cut: "A, B," becomes
					// "A, B".
					branch_organization = CommonFunction.ListtoString(frequencyNames);
					branch_organization = branch_organization.trim();
					if (branch_organization.endsWith(",")) {
						branch_organization = branch_organization.substring(0, branch_organization.length() - 1);
					}
				}
			} else {
				branch_organization = "";
			}
			//source
			String source = "";
			// Same lookup-and-join pattern as branches, this time mapping lead source ids to
			// names.
			if (lead_basic_info_dto.getWebLeadSourceId() != null) {
				List<String> frequencyIds = lead_basic_info_dto.getWebLeadSourceId();
				if (frequencyIds != null && frequencyIds.size() > 0) {
					List<String> frequencyNames = new ArrayList<>();
					for (int i = 0; i < frequencyIds.size(); i++) {
						String frequency = dpsFunctionFlow.getSourceByID(frequencyIds.get(i));
						frequencyNames.add(frequency);
					}
					source = CommonFunction.ListtoString(frequencyNames);
					source = source.trim();
					if (source.endsWith(",")) {
						source = source.substring(0, source.length() - 1);
					}
				}
			} else {
				source = "";
			}

			// service
			String selected_services_str = "";
			// Service names are joined with ", " in response order, and the first name gets no
			// prefix. Ids S1 and S2 named X and Y give "X, Y".
			if (lead_basic_info_dto.getWebLeadServices() != null) {
				ArrayList<CRM_LeadBasicInfoDTO.WebLeadServices> webLeadServices = lead_basic_info_dto.getWebLeadServices();

				for (int i = 0; i < webLeadServices.size(); i++) {
					if (selected_services_str.equals("")) {
						selected_services_str =
								dpsFunctionFlow.getServiceNameByID(webLeadServices.get(i).getServiceId());
					} else {
						selected_services_str = selected_services_str + ", " +
								dpsFunctionFlow.getServiceNameByID(webLeadServices.get(i).getServiceId());
					}
				}
			}

			// These values are run through checkString again before they are placed in HTML.
			branch_organization = CommonFunction.checkString(branch_organization, "");
			source = CommonFunction.checkString(source, "");
			String leadNumber = CommonFunction.checkString(lead_basic_info_dto.getLeadNumber(), "");
			String AccountNo = CommonFunction.checkString(lead_basic_info_dto.getAccountNo(), "");

			// The values are inserted into HTML without escaping. Two font colours separate labels
			// from values, and " | " separates the three fields on the header line.
			String branch_source_lead = "<font color=#656565>Branch: </font> <font color=#2B2B2B>" +
					branch_organization + "</font><font color=#656565>  |  Source: </font> <font color=#2B2B2B>" +
					source + "</font><font color=#656565>  |  Lead: </font> <font color=#2B2B2B>" +
					leadNumber + "</font>";
			// FROM_HTML_MODE_LEGACY is the two-argument Html.fromHtml overload, which exists from
			// API 24.
			BranchSourceLead.setText(Html.fromHtml(branch_source_lead, Html.FROM_HTML_MODE_LEGACY));

			String flowType = CommonFunction.checkString(lead_basic_info_dto.getFlowType(), "");
			String createdByName = CommonFunction.checkString(lead_basic_info_dto.getCreatedBy(), "");
			// The CreatedBy value is passed to getEmployeeById, and the lookup result, not the raw
			// value, is what the header and details show.
			String employeeById = dpsFunctionFlow.getEmployeeById(createdByName);
			String typeCreatedBy = "<font color=#656565>Type: </font> <font color=#2B2B2B>" + flowType +
					"</font><font color=#656565>  |  Created By: </font> <font color=#2B2B2B>" + employeeById +
					"</font>";
			TypeCreatedBy.setText(Html.fromHtml(typeCreatedBy, Html.FROM_HTML_MODE_LEGACY));

			// The raw created date goes through get_dateMMDDYYYY and then checkString, so an
			// unparseable date shows as blank.
			String created_date = CommonFunction.checkString(CommonFunction.get_dateMMDDYYYY(lead_basic_info_dto.getCreatedDate()), "");
			String createdDate = "<font color=#656565>Created Date: </font> <font color=#2B2B2B>" + created_date +
					"</font>";
			CreatedDate.setText(Html.fromHtml(createdDate, Html.FROM_HTML_MODE_LEGACY));

			// The Details tab repeats the header values one per line. The header combines branch,
			// source and lead on one line, and type and creator on another.
			String leadNumberStr = "<font color=#656565>Lead #: </font> <font color=#2B2B2B>" + leadNumber + "</font>";
			LeadNo.setText(Html.fromHtml(leadNumberStr, Html.FROM_HTML_MODE_LEGACY));

			String AccountStr = "<font color=#656565>Account #: </font> <font color=#2B2B2B>" + AccountNo +
					"</font>";
			Account.setText(Html.fromHtml(AccountStr, Html.FROM_HTML_MODE_LEGACY));

			String serviceStr =
					"<font color=#656565>Service: </font> <font color=#2B2B2B>" + selected_services_str + "</font>";
			Service.setText(Html.fromHtml(serviceStr, Html.FROM_HTML_MODE_LEGACY));

			String branchStr =
					"<font color=#656565>Branch: </font> <font color=#2B2B2B>" + branch_organization + "</font>";
			Branch.setText(Html.fromHtml(branchStr, Html.FROM_HTML_MODE_LEGACY));

			String SourceStr = "<font color=#656565>Source: </font> <font color=#2B2B2B>" + source + "</font>";
			Source.setText(Html.fromHtml(SourceStr, Html.FROM_HTML_MODE_LEGACY));

			String typeStr = "<font color=#656565>Type: </font> <font color=#2B2B2B>" + flowType + "</font>";
			Type.setText(Html.fromHtml(typeStr, Html.FROM_HTML_MODE_LEGACY));

			String CreatedByName =
					"<font color=#656565>Created By: </font> <font color=#2B2B2B>" + employeeById + "</font>";
			CreatedBy.setText(Html.fromHtml(CreatedByName, Html.FROM_HTML_MODE_LEGACY));

			String CreatedDateStr =
					"<font color=#656565>Created Date: </font> <font color=#2B2B2B>" + created_date + "</font>";
			CreatedDateTime.setText(Html.fromHtml(CreatedDateStr, Html.FROM_HTML_MODE_LEGACY));

			//Company
			if (lead_basic_info_dto.getCrmCompany() != null) {
				String crm_company_name = CommonFunction.checkString(lead_basic_info_dto.getCrmCompany().getName(), "");
				CompanyName.setText(crm_company_name);
				CrmCompanyName.setText(crm_company_name);
				CompanyRootLout.setVisibility(View.VISIBLE);
			} else {
				CompanyRootLout.setVisibility(View.GONE);
				CompanyName.setText("");
				CrmCompanyName.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the four timeline lists fresh empty instances before any fetch runs.
	 */
	private void setData() {
		contactTimeline_tasklist = new ArrayList<CRM_ContactTimeline_TaskDTO>();
		contactTimeline_activitylist = new ArrayList<CRM_ContactTimeline_ActivityDTO>();
		contactTimeline_noteslist = new ArrayList<CRM_ContactTimeline_NotesDTO>();
		contactTimeline_emailslist = new ArrayList<CRM_ContactTimeline_EmailsDTO>();
	}

	private void getCompanyDisAssociation() {
		// CompanyKey stays "" when basic info has not loaded or the lead has no company. The
		// request is still sent, with an empty id.
		String CompanyKey = "";
		if (lead_basic_info_dto != null) {
			if (lead_basic_info_dto.getCrmCompany() != null) {
				CompanyKey = lead_basic_info_dto.getCrmCompany().getCrmCompanyId();
			}
		}

		// The company is detached from this lead, identified by RefType WebLead and RefId LeadID.
		Uri sb =
				Uri.parse(Const.getCompanyDisAssociation(mcontext)).buildUpon().appendQueryParameter("CrmCompanyId",
						CompanyKey).appendQueryParameter("RefType", "WebLead").appendQueryParameter("RefId", LeadID).
						build();
		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String response, AjaxStatus status) {

				Log.e("getCompanyDisAssociation Url", "--->" + url);
				Log.e("getCompanyDisAssociation ", "Response--->" + response);
				Log.e("getCompanyDisAssociation ", "status--->" + status.getMessage() + "---" + status.getCode());

				// Any non-null body counts as done. The basic-info reload then hides the company
				// row.
				if (response != null) {
					getBasicInfo();
				}
			}

		};
		cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
		aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(sb.toString(), String.class, cb);
	}

	private void getContacts() {
		// The list is cleared before the request, so the previous rows are gone even if the call
		// fails.
		ContactRootLout.removeAllViews();
		ContactRootLout.invalidate();

		Uri sb = Uri.parse(Const.getLeadContacts(mcontext)).buildUpon().build();

		try {
			// Every filter is sent empty. Only RefType and RefId narrow the result to this lead's
			// contacts.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("companyKey", "");
			jsonObject.put("fromDate", "");
			jsonObject.put("toDate", "");
			jsonObject.put("firstName", "");
			jsonObject.put("middleName", "");
			jsonObject.put("lastName", "");
			jsonObject.put("primaryEmail", "");
			jsonObject.put("primaryPhone", "");
			jsonObject.put("cellPhone1", "");
			jsonObject.put("website", "");
			jsonObject.put("RefType", "WebLead");
			jsonObject.put("RefId", LeadID);
			jsonObject.put("CrmCompanyName", "");

			AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
				@Override
				public void callback(String url, JSONObject response, AjaxStatus status) {

					Log.e("getContacts Url", "--->" + url);
					Log.e("getContacts ", "Response--->" + response);
					Log.e("getContacts ", "status--->" + status.getMessage() + "---" + status.getCode());

					if (response != null) {
						setContactList(response);
					}
				}
			};
			cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
			// Sent as a POST with the JSONObject as the body. The response is parsed as a
			// JSONObject.
			aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(sb.toString(),
					jsonObject,
					JSONObject.class,
					cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setContactList(JSONObject response) {
		ContactRootLout.removeAllViews();
		ContactRootLout.invalidate();

		List<CRM_LeadContacts_DTO> drawar_list_labels = new ArrayList<>();
		try {
			// The response must contain a "Contacts" array. Without it, getJSONArray throws, the
			// outer catch runs, and the list stays empty.
			JSONArray labels_arr = response.getJSONArray("Contacts");

			Gson gson = new Gson();
			drawar_list_labels =
					gson.fromJson(labels_arr.toString(), new TypeToken<List<CRM_LeadContacts_DTO>>() {
					}.getType());

			// Each row has its own try, so one malformed contact skips only its row and the rest
			// still render.
			for (int i = 0; i < drawar_list_labels.size(); i++) {
				try {
					final CRM_LeadContacts_DTO gdt = drawar_list_labels.get(i);
					View child_view = LayoutInflater.from(mcontext).inflate(R.layout.crm_lead_contact_item, null);
					child_view.setBackgroundResource(R.drawable.crm_lead_contact_divider);

					TextView ContactName = (TextView)child_view.findViewById(R.id.ContactName);
					ImageView ContactClose = (ImageView)child_view.findViewById(R.id.ContactClose);

					LinearLayout close_icon_lout = (LinearLayout)child_view.findViewById(R.id.ContactClose_lout);

					close_icon_lout.setVisibility(View.GONE);

					String firstName = CommonFunction.checkString(gdt.getFirstName(), "");
					String middleName = CommonFunction.checkString(gdt.getMiddleName(), "");
					String lastName = CommonFunction.checkString(gdt.getLastName(), "");
					String fullName = firstName + " " + middleName + " " + lastName;
					fullName = fullName.trim();
					ContactName.setText(fullName);

					// The primary contact's close icon is INVISIBLE, keeping its space, so the
					// primary contact cannot be disassociated from here. All other contacts show
					// the icon.
					if (gdt.getIsPrimary()) {
						ContactClose.setVisibility(View.INVISIBLE);
					} else {
						ContactClose.setVisibility(View.VISIBLE);
					}

					// The DTO is stored as the icon's tag, and the Yes handler reads it back from
					// the same view, so each row acts on its own contact.
					ContactClose.setTag(gdt);
					ContactClose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							AlertDialog.Builder builder = new AlertDialog.Builder(mcontext)
									.setTitle("Contact DisAssociation!")
									.setMessage("Are you sure you want to disassociate this contact ?")
									.setCancelable(false)
									.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											dialog.dismiss();
											CRM_LeadContacts_DTO tag = (CRM_LeadContacts_DTO)v.getTag();
											getContactDisAssociation(tag);
										}
									}).setNegativeButton("No", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
							builder.show();
						}
					});
					ContactRootLout.addView(child_view);
					ContactRootLout.invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getContactDisAssociation(CRM_LeadContacts_DTO dto) {
		// The contact is detached from this lead by CrmContactId, RefType WebLead and RefId
		// LeadID, all as query parameters.
		Uri sb =
				Uri.parse(Const.getContactDisAssociation(mcontext)).buildUpon().appendQueryParameter("CrmContactId",
						dto.getCrmContactId()).appendQueryParameter("RefType", "WebLead").appendQueryParameter("RefId",
						LeadID).build();
		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String response, AjaxStatus status) {

				Log.e("getContactDisAssociation Url", "--->" + url);
				Log.e("getContactDisAssociation ", "Response--->" + response);
				Log.e("getContactDisAssociation ", "status--->" + status.getMessage() + "---" + status.getCode());

				// On any non-null body the contact list is fetched again, so the removed contact's
				// row disappears.
				if (response != null) {
					getContacts();
				}
			}

		};
		cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
		aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(sb.toString(), String.class, cb);
	}

	private void getTasks() {
		// The task container is cleared before the request, so stale tasks vanish even if the call
		// fails.
		OpenTaskRootLout.removeAllViews();
		OpenTaskRootLout.invalidate();

		Uri sb = Uri.parse(Const.getLeadTasks(mcontext)).buildUpon().build();

		try {
			// refId and refType scope the query to this lead. isDefault and skipDefaultDate are
			// sent as false and every other filter is left empty.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("refId", LeadID);
			jsonObject.put("refType", "WebLead");
			jsonObject.put("isDefault", false);
			jsonObject.put("skipDefaultDate", false);
			jsonObject.put("status", "");
			jsonObject.put("fromDate", "");
			jsonObject.put("toDate", "");
			jsonObject.put("employeeId", "");
			jsonObject.put("takeRecords", "");
			jsonObject.put("TaskTypeId", "");
			jsonObject.put("priorityIds", "");

			Log.e("task_request_json", "--->" + jsonObject);

			AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
				@Override
				public void callback(String url, JSONObject response, AjaxStatus status) {

					Log.e("getTasks Url", "--->" + url);
					Log.e("getTasks ", "Response--->" + response);
					Log.e("getTasks ", "status--->" + status.getMessage() + "---" + status.getCode());

					if (response != null) {
						setTaskList(response);
					}
				}
			};

			// Logs only the header key names, not their values.
			Log.e("header", "--->" + Const.getHeadersMap_with_emp_email(mcontext).keySet());

			cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
			aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(sb.toString(), jsonObject,
					JSONObject.class, cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setTaskList(JSONObject response) {
		OpenTaskRootLout.removeAllViews();
		OpenTaskRootLout.invalidate();

		List<CRM_LeadTask_DTO> drawar_list_labels = new ArrayList<>();
		try {
			// Expects a "Tasks" array in the response. A missing key throws and leaves the
			// container empty.
			JSONArray labels_arr = response.getJSONArray("Tasks");

			Gson gson = new Gson();
			drawar_list_labels =
					gson.fromJson(labels_arr.toString(), new TypeToken<List<CRM_LeadTask_DTO>>() {
					}.getType());

			for (int i = 0; i < drawar_list_labels.size(); i++) {
				// Only tasks whose status is "Open" or empty, ignoring case, get a row. "Done",
				// for example, is skipped.
				if (drawar_list_labels.get(i).getStatus().equalsIgnoreCase("Open") ||
						drawar_list_labels.get(i).getStatus().equalsIgnoreCase("")) {
					try {
						final CRM_LeadTask_DTO task_dto = drawar_list_labels.get(i);
						View child_view = LayoutInflater.from(mcontext).inflate(R.layout.crm_lead_task_item, null);
						child_view.setBackgroundResource(R.drawable.crm_lead_contact_divider);

						TextView TaskName = (TextView)child_view.findViewById(R.id.TaskName);
						TextView Task_DateTime = (TextView)child_view.findViewById(R.id.Task_DateTime);
						ImageView Task_Logo = (ImageView)child_view.findViewById(R.id.Task_Logo);
						CheckBox Mark_As_Done_chx = (CheckBox)child_view.findViewById(R.id.Mark_As_Done_chx);

						// Among the rows shown, "Open" gives an unticked box and an empty status
						// gives a ticked one.
						String status = CommonFunction.checkString(task_dto.getStatus(), "");
						if (status.equalsIgnoreCase("Open")) {
							Mark_As_Done_chx.setChecked(false);
						} else {
							Mark_As_Done_chx.setChecked(true);
						}

						String TaskNameStr = CommonFunction.checkString(task_dto.getTaskName(), "");
						TaskName.setText(TaskNameStr);

						// get_Date_or_Time is called twice on the same due date. The result for
						// argument 0 is shown as the date and the result for 1 as the time, joined
						// by " | ".
						String date = CRM_CommonFunction.get_Date_or_Time(task_dto.getDueDate(), 0);
						String time = CRM_CommonFunction.get_Date_or_Time(task_dto.getDueDate(), 1);

						String DateTimeStr =
								"<font color=#656565></font> <font color=#2B2B2B>" + date +
										"</font><font color=#656565>  |  </font> <font color=#2B2B2B>" + time +
										"</font>";
						Task_DateTime.setText(Html.fromHtml(DateTimeStr, Html.FROM_HTML_MODE_LEGACY));

						// The icon follows the task type's icon sys-name from the local DB. "",
						// "Default" and "Task" share one icon. A name not listed leaves the
						// layout's default image.
						String SysName = crm_dpsFunctionFlow.getIconNameByTaskTypeId(task_dto.getTaskTypeId());
						if (SysName.equalsIgnoreCase("")|| SysName.equalsIgnoreCase("Default")||
								SysName.equalsIgnoreCase("Task")) {
							Task_Logo.setBackgroundResource(R.drawable.crm_new_task_task);
						} else if (SysName.equalsIgnoreCase("Call")) {
							Task_Logo.setBackgroundResource(R.drawable.crm_new_task_call);
						} else if (SysName.equalsIgnoreCase("Email")) {
							Task_Logo.setBackgroundResource(R.drawable.crm_new_task_email);
						} else if (SysName.equalsIgnoreCase("Lunch")) {
							Task_Logo.setBackgroundResource(R.drawable.crm_new_task_lunch);
						} else if (SysName.equalsIgnoreCase("Meeting")) {
							Task_Logo.setBackgroundResource(R.drawable.crm_new_task_meeting);
						} else if (SysName.equalsIgnoreCase("Deadline")) {
							Task_Logo.setBackgroundResource(R.drawable.crm_new_task_deadline);
						}

						// The listener is attached after setChecked above, so setting the initial
						// state does not open the confirmation dialog.
						Mark_As_Done_chx.setTag(task_dto);
						// Every toggle asks for confirmation. Yes sends "Done" when the box is now
						// ticked and "Open" when unticked. No reloads tasks and timeline, which
						// rebuilds the rows from the server and so shows the box in its previous
						// state again.
						Mark_As_Done_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
								AlertDialog.Builder builder = new AlertDialog.Builder(mcontext)
										.setTitle("Mark As Done!")
										.setMessage("Are you sure you want to mark as done this task ?")
										.setCancelable(false)
										.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
											public void onClick(final DialogInterface dialog, int whichButton) {
												dialog.dismiss();
												CRM_LeadTask_DTO tag = (CRM_LeadTask_DTO)buttonView.getTag();
												if (isChecked) {
													markAsDoneTask(tag.getLeadTaskId(), "Done");
												} else {
													markAsDoneTask(tag.getLeadTaskId(), "Open");
												}
											}
										}).setNegativeButton("No", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												getTasks();
												getTimeline();
											}
										});
								builder.show();
							}
						});

						// Tapping anywhere on the row opens that task's detail screen, keyed by
						// LeadTaskId.
						child_view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent mintent = new Intent(mcontext, CRM_TaskDetailActivity.class);
								mintent.putExtra(ParameterUtill.LeadTaskId, task_dto.getLeadTaskId());
								startActivity(mintent);

							}
						});
						OpenTaskRootLout.addView(child_view);
						OpenTaskRootLout.invalidate();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void markAsDoneTask(final String task_id, final String task_status) {
		// TaskId and Status are passed as query parameters on a GET request. The body is read as a
		// plain String.
		Uri sb = Uri.parse(Const.updateLeadTasksStatus(mcontext)).buildUpon().
				appendQueryParameter("TaskId", task_id).
				appendQueryParameter("Status", task_status).build();
		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String response, AjaxStatus status) {

				Log.e("markAsDoneTask Url", "--->" + url);
				Log.e("markAsDoneTask ", "Response--->" + response);
				Log.e("markAsDoneTask ", "status--->" + status.getMessage() + "---" + status.getCode());

				if (response != null) {
					// Only a body of exactly "true" counts as success. On success with a non-Open
					// status, the shared taskDetailDTO is cleared and the follow-up screen opens
					// for the same task id.
					if (response.equals("true")) {
						if (!task_status.equalsIgnoreCase("Open") && !task_status.equalsIgnoreCase("")) {
							CRM_AppConstants.taskDetailDTO = null;
							Intent mintent = new Intent(mcontext, CRM_Task_CreateFallowUpActivity.class);
							mintent.putExtra(ParameterUtill.LeadTaskId, task_id);
							startActivity(mintent);
						}
					}
					// Tasks and timeline are reloaded whenever any body arrives, whether it said
					// true or not.
					getTasks();
					getTimeline();
				}
			}
		};
		cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
		aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(sb.toString(), String.class, cb);
	}

	private void getDocuments() {
		DocumentsListRootLout.removeAllViews();
		DocumentsListRootLout.invalidate();

		// This endpoint uses lowercase refid and reftype parameter names and returns a top-level
		// JSON array, so the callback is typed JSONArray.
		Uri sb =
				Uri.parse(Const.getdocumentNotesHistoryV2(mcontext)).buildUpon().appendQueryParameter("refid", LeadID)
						.appendQueryParameter("reftype", "WebLead").build();
		try {
			AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
				@Override
				public void callback(String url, JSONArray response, AjaxStatus status) {

					Log.e("getDocuments Url", "--->" + url);
					Log.e("getDocuments ", "Response--->" + response);
					Log.e("getDocuments ", "status--->" + status.getMessage() + "---" + status.getCode());

					if (response != null) {
						setDocumentsList(response);
					}
				}
			};
			// Logs only the header key names, not their values.
			Log.e("header", "--->" + Const.getHeadersMap_with_emp_email(mcontext).keySet());
			cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
			aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(sb.toString(),
					JSONArray.class,
					cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setDocumentsList(JSONArray response) {
		DocumentsListRootLout.removeAllViews();
		DocumentsListRootLout.invalidate();

		List<CRM_DocumentDto> drawar_list_labels = new ArrayList<>();
		try {
			Gson gson = new Gson();
			// The whole array is mapped to document DTOs. Each row then has its own try, so one
			// bad entry is skipped.
			drawar_list_labels =
					gson.fromJson(response.toString(), new TypeToken<List<CRM_DocumentDto>>() {
					}.getType());

			for (int i = 0; i < drawar_list_labels.size(); i++) {
				try {
					final CRM_DocumentDto task_dto = drawar_list_labels.get(i);
					View child_view = LayoutInflater.from(mcontext).inflate(R.layout.crm_lead_documents_item, null);
					child_view.setBackgroundResource(R.drawable.crm_lead_contact_divider);

					TextView DocumentName = (TextView)child_view.findViewById(R.id.DocumentName);
					ImageView Document_Logo = (ImageView)child_view.findViewById(R.id.Document_Logo);
					final LinearLayout DocumentItemRoot =
							(LinearLayout)child_view.findViewById(R.id.DocumentItemRoot);
					String Title = CommonFunction.checkString(task_dto.getTitle(), "");
					DocumentName.setText(Title);

					final String MediaTypeSysName =
							CommonFunction.checkString(task_dto.getMediaTypeSysName(), "");

					DocumentItemRoot.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Without internet the tap only shows an alert. With internet, every
							// media type is first queued with the system DownloadManager on mobile
							// or Wi-Fi, with a notification when it completes.
							if (CommonFunction.haveInternet(mcontext)) {
								String DownloadUrl = task_dto.getPath();
								DownloadManager dm = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
								Uri uri = Uri.parse(DownloadUrl);
								DownloadManager.Request request = new DownloadManager.Request(uri);

								// Setting Allowed Network Types
								request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
										| DownloadManager.Request.NETWORK_WIFI);

								// Notification Visibility
								request.setNotificationVisibility(
										DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

								dm.enqueue(request);
								// Images also open in the zoom screen, which gets the file name
								// and the full URL. Audio and video open the URL with ACTION_VIEW
								// instead.
								if (MediaTypeSysName.equalsIgnoreCase("Image")) {
									// The file name is the text after the last '/':
									// ".../files/a.jpg" gives "a.jpg".
									String Path =
											task_dto.getPath().substring(task_dto.getPath().lastIndexOf('/') + 1);
									Intent j = new Intent(mcontext, CRM_ImageZoomView.class);
									j.putExtra("Path", Path);
									j.putExtra("Url", DownloadUrl);
									startActivity(j);
								}
								if (MediaTypeSysName.equalsIgnoreCase("Audio") ||
										MediaTypeSysName.equalsIgnoreCase("Video")) {
									// The catch covers startActivity throwing
									// ActivityNotFoundException when no installed app can open the
									// URL.
									try {
										Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DownloadUrl));
										startActivity(intent);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} else {
								CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
							}
						}
					});

					// Audio, video and document rows get fixed icons. Image rows get a thumbnail
					// of the image itself. Any other media type keeps the layout's default image.
					if (MediaTypeSysName.equalsIgnoreCase("Audio")) {
						Document_Logo.setImageResource(R.drawable.audio);
					} else if (MediaTypeSysName.equalsIgnoreCase("Video")) {
						Document_Logo.setImageResource(R.drawable.video);
					} else if (MediaTypeSysName.equalsIgnoreCase("Document")) {
						Document_Logo.setImageResource(R.drawable.document);
					} else if (MediaTypeSysName.equalsIgnoreCase("Image")) {
						String fileName = "";
						if (task_dto != null) {
							fileName = task_dto.getPath().substring(task_dto.getPath().lastIndexOf('/') + 1);
						}
						// The thumbnail prefers a local file with the same name, presumably from
						// an earlier download. Otherwise ImageLoader fetches it from the path URL
						// using the shared options.
						File imageFile = CommonFunction.getFileLocation(mcontext, fileName);
						if (imageFile.exists()) {
							Document_Logo.setImageURI(Uri.fromFile(imageFile));
						}
						else {
							ImageLoader imageLoader = ImageLoader.getInstance();
							imageLoader.displayImage(task_dto.getPath(), Document_Logo, options,
									new SimpleImageLoadingListener() {
										@Override
										public void onLoadingStarted(String imageUri, View view) {

										}

										@Override
										public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
											// Each failure type maps to a toast message. An IO
											// error yields an empty message.
											String message = null;
											switch (failReason.getType()) {
												case IO_ERROR:
													message = "";
													break;
												case DECODING_ERROR:
													message = "Image can't be decoded";
													break;
												case NETWORK_DENIED:
													message = "Downloads are denied";
													break;
												case OUT_OF_MEMORY:
													message = "Out Of Memory error";
													break;
												case UNKNOWN:
													message = "Unknown error";
													break;
											}
											Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
										}

										@Override
										public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

										}
									}, new ImageLoadingProgressListener() {
										@Override
										public void onProgressUpdate(String imageUri, View view, int current,
																	 int total) {

										}
									});
						}
					}
					DocumentsListRootLout.addView(child_view);
					DocumentsListRootLout.invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void grabLead() {
		// Claims the lead for the current employee. WebLeadId and EmployeeId are passed as query
		// parameters.
		Uri sb = Uri.parse(Const.getGrabLead(mcontext)).buildUpon().appendQueryParameter("WebLeadId", LeadID)
				.appendQueryParameter("EmployeeId", employeeId).build();
		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String response, AjaxStatus status) {

				Log.e("grabLead Url", "--->" + url);
				Log.e("grabLead ", "Response--->" + response);
				Log.e("grabLead ", "status--->" + status.getMessage() + "---" + status.getCode());

				if (response == null) {
					CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
				} else {
					// Only a body of exactly "true" is success. Null and any other text show the
					// same generic error.
					if (response.equals("true")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(mcontext)
								.setTitle("Alert!")
								.setMessage("Lead Grabbed Successfully.")
								.setCancelable(false)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										// Pressing OK reloads basic info so Statustxt shows the
										// new status. The status dialog's options depend on that
										// text.
										getBasicInfo();
									}
								});
						builder.show();
					} else {
						CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
					}
				}
			}
		};
		cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
		// Sets AQuery's cache expiry for this call to 300000 ms (5 minutes).
		cb.expire(300000);
		aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(sb.toString(), String.class, cb);
	}

	private void markAsDead() {
		// Same request shape and success check as grabLead, sent to the mark-as-dead endpoint.
		Uri sb = Uri.parse(Const.getMarkAsLead(mcontext)).buildUpon().appendQueryParameter("WebLeadId", LeadID)
				.appendQueryParameter("EmployeeId", employeeId).build();
		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String response, AjaxStatus status) {

				Log.e("markAsDead Url", "--->" + url);
				Log.e("markAsDead ", "Response--->" + response);
				Log.e("markAsDead ", "status--->" + status.getMessage() + "---" + status.getCode());

				if (response == null) {
					CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
				} else {
					if (response.equals("true")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(mcontext)
								.setTitle("Alert!")
								.setMessage("Lead Mark As Dead Successfully.")
								.setCancelable(false)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										// Reloading basic info after OK refreshes the status,
										// which changes the options the status dialog offers.
										getBasicInfo();
									}
								});
						builder.show();
					} else {
						CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
					}
				}
			}
		};
		cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
		cb.expire(300000);
		aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(sb.toString(), String.class, cb);
	}

	private void createFollowUp() {
		// The dialog cannot be cancelled by back or outside taps. It closes only through Cancel or
		// the Save request's callback.
		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.crm_createfollowupdialog);

		final CheckBox isReleaseLead = (CheckBox)dialog.findViewById(R.id.isReleaseLead);
		final RadioGroup AssignTypeRadioGroup =
				(RadioGroup)dialog.findViewById(R.id.AssignTypeRadioGroup);
		final LinearLayout assignedtolout = (LinearLayout)dialog.findViewById(R.id.assignedtolout);
		final LinearLayout teamlout = (LinearLayout)dialog.findViewById(R.id.teamlout);
		final Spinner technician_spn = (Spinner)dialog.findViewById(R.id.technician_spn);
		final Spinner TeamSPN = (Spinner)dialog.findViewById(R.id.TeamSPN);

		Button Savebtn = (Button)dialog.findViewById(R.id.Savebtn);
		Button Cancelbtn = (Button)dialog.findViewById(R.id.Cancelbtn);

		final EditText edtTxtTime = (EditText)dialog.findViewById(R.id.edtTxtTime);
		final EditText edtTxtDate = (EditText)dialog.findViewById(R.id.edtTxtDate);

		final LinearLayout ReleaseLeadLout = (LinearLayout)dialog.findViewById(R.id.ReleaseLeadLout);

		final RadioButton Team_radio_btn = (RadioButton)dialog.findViewById(R.id.Team_radio_btn);
		final RadioButton Individual_radio_btn = (RadioButton)dialog.findViewById(R.id.Individual_radio_btn);

		// The date field starts at today's date in MM/DD/YYYY. The time field starts empty and is
		// optional.
		edtTxtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

		// The release section, holding the assignee choices, is shown only while "release lead" is
		// ticked.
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

		edtTxtTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens at the current time in 12-hour mode. The chosen time is shown
				// as "hh:mm a", so 14:05 appears as "02:05 PM".
				final Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm");
						dateFormatter.format(mcurrentTime.getTime());

						SimpleDateFormat am_pm = new SimpleDateFormat("hh:mm a");
						String formattedTime = am_pm.format(mcurrentTime.getTime());
						edtTxtTime.setText(formattedTime);
					}
				}, hour, minute, false);
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();
			}
		});
		edtTxtDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// DatePickerFragment is handed the EditText and shown through the platform
				// fragment manager.
				DatePickerFragment date = new DatePickerFragment();
				date.setDatePickerFragment(edtTxtDate);
				date.show(getFragmentManager(), "Date Picker");
			}
		});

		// Individual shows only the technician spinner, Team shows only the team spinner, and Open
		// hides both.
		AssignTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.Individual_radio_btn) {
					// when employee is radio clicked
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.VISIBLE);

				} else if (checkedId == R.id.Team_radio_btn) {
					// when team is clicked
					teamlout.setVisibility(View.VISIBLE);
					assignedtolout.setVisibility(View.GONE);

				} else if (checkedId == R.id.Open_radio_btn) {
					// when Open is radio clicked
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.GONE);
				}
			}
		});

		// Three lists kept index-aligned. Index 0 is a placeholder ("Select Technician", empty
		// id), so a spinner position maps straight to an id in employeeId_List.
		final List<EmployeeDto> employeeList = new ArrayList<EmployeeDto>();
		final ArrayList<String> Technician_name_list = new ArrayList<String>();
		final List<String> employeeId_List = new ArrayList<String>();

		employeeList.add(new EmployeeDto());
		Technician_name_list.add("Select Technician");
		employeeId_List.add("");

		// Employees come from the local tbl_assigned_to table, sorted by full name ignoring case.
		// Only entries whose IsActive is "true" are added.
		JSONArray all_employee = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
		Gson gson = new Gson();
		List<EmployeeDto> drawar_list =
				gson.fromJson(all_employee.toString(), new TypeToken<List<EmployeeDto>>() {
				}.getType());

		Collections.sort(drawar_list, new Comparator<EmployeeDto>() {
			@Override
			public int compare(EmployeeDto lhs, EmployeeDto rhs) {
				return lhs.getFullName().toLowerCase().compareTo(rhs.getFullName().toLowerCase());
			}
		});

		Log.e("", "employee list size...." + drawar_list.size());

		for (int i = 0; i < drawar_list.size(); i++) {

			if (drawar_list.get(i).getIsActive().equalsIgnoreCase("true")) {
				Technician_name_list.add(drawar_list.get(i).getFullName());
				employeeId_List.add(drawar_list.get(i).getEmployeeId());
				employeeList.add(drawar_list.get(i));
			}
		}

		// The spinner defaults to the current user when that user is in the active list. Example:
		// ids ["", "E7", "E3"] with the user E3 give position 2. Otherwise the placeholder at 0
		// stays selected.
		int default_position = 0;
		if (employeeId_List.contains(employeeId)) {
			default_position = employeeId_List.indexOf(employeeId);
		}

		final ArrayAdapter<String> techician_adapter =
				new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, Technician_name_list);
		technician_spn.setAdapter(techician_adapter);
		technician_spn.setSelection(default_position);

		// Active teams are sorted by title ignoring case. The list named employeeid_list holds
		// each team's id, aligned with Team_name_list behind its placeholder.
		JSONArray arry = dpsFunctionFlow.getAllActiveTeams();
		List<TeamDTO> newList = new Gson().fromJson(arry.toString(), new TypeToken<List<TeamDTO>>() {
		}.getType());
		Collections.sort(newList, new Comparator<TeamDTO>() {
			@Override
			public int compare(TeamDTO lhs, TeamDTO rhs) {
				return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());
			}
		});

		final List<TeamDTO> Team_List = new ArrayList<>();
		final List<String> Team_name_list = new ArrayList<>();
		final List<String> employeeid_list = new ArrayList<>();

		Team_List.add(new TeamDTO());
		Team_name_list.add("Select Team");
		employeeid_list.add("");

		for (int i = 0; i < newList.size(); i++) {
			Team_List.add(newList.get(i));
			Team_name_list.add(newList.get(i).getTitle());
			employeeid_list.add(newList.get(i).getTeamId());
		}

		final ArrayAdapter<String> TeamName_adapter =
				new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, Team_name_list);
		TeamSPN.setAdapter(TeamName_adapter);

		Savebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isvalidated returns a two-item list: a Boolean verdict at index 0 and the error
				// messages at index 1.
				ArrayList<Object> isvalidated_list = isvalidated();
				boolean isValidated = (boolean)isvalidated_list.get(0);
				if (isValidated) {

					String date = edtTxtDate.getText().toString().trim();
					String time = edtTxtTime.getText().toString().trim();
					// When a time is set, it is appended after a space, giving a "MM/DD/YYYY hh:mm
					// a" due date. Otherwise only the date is sent.
					if (!time.equals("")) {
						date = date + " " + time;
					}

					String technicianId = "";
					String assignToType = "";

					// An assignee is sent only when release is ticked and a radio is chosen.
					// Otherwise AssignTo and AssignToType go out empty.
					if (isReleaseLead.isChecked()) {
						if (Individual_radio_btn.isChecked()) {
							technicianId = employeeId_List.get(technician_spn.getSelectedItemPosition());
							assignToType = "Individual";
						} else if (Team_radio_btn.isChecked()) {
							technicianId = employeeid_list.get(TeamSPN.getSelectedItemPosition());
							assignToType = "Team";
						}
					}

					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("WebLeadId", LeadID);
						jsonObject.put("EmployeeId", employeeId);
						jsonObject.put("AssignTo", technicianId);
						jsonObject.put("AssignToType", assignToType);
						// Here CreateFollowUp is always true and ReleaseLead follows the checkbox.
						// releaseLead posts to the same endpoint with the two flags the other way
						// round.
						jsonObject.put("CreateFollowUp", true);
						jsonObject.put("DueDate", date);
						jsonObject.put("ReleaseLead", isReleaseLead.isChecked());

						Uri sb = Uri.parse(Const.getCreateFollowUp_ReleaseLead(mcontext)).buildUpon().build();

						AjaxCallback<String> cb = new AjaxCallback<String>() {
							@Override
							public void callback(String url, String json, AjaxStatus status) {
								Log.e("--", "FollowUp Url--->" + url);
								Log.e("--", "FollowUp Res--->" + json);
								// A null body, the literal text "null" and an empty body all count
								// as failure. Any other body is success. The dialog is dismissed
								// in every case.
								if (json == null) {
									CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
								} else if (json.equals("null") || json.equals("")) {
									CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
								} else {
									AlertDialog.Builder builder = new AlertDialog.Builder(mcontext)
											.setTitle("Alert!")
											.setMessage("FollowUp created successfully.")
											.setCancelable(false)
											.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int whichButton) {
													// The basic-info reload updates the status text and
													// the status dialog's options.
													getBasicInfo();
												}
											});
									builder.show();
								}
								dialog.dismiss();
							}
						};
						cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
						aq.progress(
								Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(sb.toString(),
								jsonObject,
								String.class,
								cb);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ArrayList<String> error_list = (ArrayList<String>)isvalidated_list.get(1);

					CommonFunction.createMessageList(
							error_list.toArray(new CharSequence[error_list.size()]),
							mcontext);
				}
			}

			// The date is always required. A technician or team is required only when release is
			// ticked and that radio is chosen. All errors are collected and shown together.
			private ArrayList<Object> isvalidated() {
				boolean isvaildate = true;
				ArrayList<String> AlertMessage_list = new ArrayList<String>();
				if (edtTxtDate.getText().toString().trim().equals("")) {
					isvaildate = false;
					AlertMessage_list.add("Please set date.");
				}
				if (isReleaseLead.isChecked()) {
					if (Individual_radio_btn.isChecked()) {
						if (technician_spn.getSelectedItemPosition() == 0) {
							isvaildate = false;
							AlertMessage_list.add("Please Select Technician.");
						}
					} else if (Team_radio_btn.isChecked()) {
						if (TeamSPN.getSelectedItemPosition() == 0) {
							isvaildate = false;
							AlertMessage_list.add("Please Select Team.");
						}
					}
				}

				ArrayList<Object> arry = new ArrayList<Object>();
				arry.add(isvaildate);
				arry.add(AlertMessage_list);
				return arry;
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

	private void releaseLead() {
		// Mirrors createFollowUp with the roles swapped. Release is always sent, and
		// isCreateFollowUp shows or hides the date and time section held in ReleaseLeadLout.
		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.crm_releaseleaddialog);

		final CheckBox isCreateFollowUp = (CheckBox)dialog.findViewById(R.id.isCreateFollowUp);
		final RadioGroup AssignTypeRadioGroup =
				(RadioGroup)dialog.findViewById(R.id.AssignTypeRadioGroup);
		final LinearLayout assignedtolout = (LinearLayout)dialog.findViewById(R.id.assignedtolout);
		final LinearLayout teamlout = (LinearLayout)dialog.findViewById(R.id.teamlout);
		final Spinner technician_spn = (Spinner)dialog.findViewById(R.id.technician_spn);
		final Spinner TeamSPN = (Spinner)dialog.findViewById(R.id.TeamSPN);

		Button Savebtn = (Button)dialog.findViewById(R.id.Savebtn);
		Button Cancelbtn = (Button)dialog.findViewById(R.id.Cancelbtn);

		final EditText edtTxtTime = (EditText)dialog.findViewById(R.id.edtTxtTime);
		final EditText edtTxtDate = (EditText)dialog.findViewById(R.id.edtTxtDate);

		final LinearLayout ReleaseLeadLout = (LinearLayout)dialog.findViewById(R.id.ReleaseLeadLout);

		final RadioButton Team_radio_btn = (RadioButton)dialog.findViewById(R.id.Team_radio_btn);
		final RadioButton Individual_radio_btn = (RadioButton)dialog.findViewById(R.id.Individual_radio_btn);

		// The date starts at today, but it is sent only if the follow-up box is ticked.
		edtTxtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

		isCreateFollowUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ReleaseLeadLout.setVisibility(View.VISIBLE);
				} else {
					ReleaseLeadLout.setVisibility(View.GONE);
				}
			}
		});

		edtTxtTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
						mcurrentTime.set(Calendar.MINUTE, selectedMinute);
						SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm");
						dateFormatter.format(mcurrentTime.getTime());

						SimpleDateFormat am_pm = new SimpleDateFormat("hh:mm a");
						String formattedTime = am_pm.format(mcurrentTime.getTime());
						edtTxtTime.setText(formattedTime);
					}
				}, hour, minute, false);
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();
			}
		});
		edtTxtDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerFragment date = new DatePickerFragment();
				date.setDatePickerFragment(edtTxtDate);
				date.show(getFragmentManager(), "Date Picker");
			}
		});
		// Same visibility rules as in createFollowUp: Individual, Team or Open decides which
		// spinner is shown.
		AssignTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.Individual_radio_btn) {
					// when employee is radio clicked
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.VISIBLE);

				} else if (checkedId == R.id.Team_radio_btn) {
					// when team is clicked
					teamlout.setVisibility(View.VISIBLE);
					assignedtolout.setVisibility(View.GONE);

				} else if (checkedId == R.id.Open_radio_btn) {
					// when Open is radio clicked
					teamlout.setVisibility(View.GONE);
					assignedtolout.setVisibility(View.GONE);
				}
			}
		});

		// The same index-aligned lists with a placeholder at index 0 as in createFollowUp, so
		// spinner positions map directly to ids.
		final List<EmployeeDto> employeeList = new ArrayList<EmployeeDto>();
		final ArrayList<String> Technician_name_list = new ArrayList<String>();
		final List<String> employeeId_List = new ArrayList<String>();

		employeeList.add(new EmployeeDto());
		Technician_name_list.add("Select Technician");
		employeeId_List.add("");

		JSONArray all_employee = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
		Gson gson = new Gson();
		List<EmployeeDto> drawar_list =
				gson.fromJson(all_employee.toString(), new TypeToken<List<EmployeeDto>>() {
				}.getType());

		Collections.sort(drawar_list, new Comparator<EmployeeDto>() {
			@Override
			public int compare(EmployeeDto lhs, EmployeeDto rhs) {
				return lhs.getFullName().toLowerCase().compareTo(rhs.getFullName().toLowerCase());
			}
		});

		Log.e("", "employee list size...." + drawar_list.size());

		for (int i = 0; i < drawar_list.size(); i++) {

			if (drawar_list.get(i).getIsActive().equalsIgnoreCase("true")) {
				Technician_name_list.add(drawar_list.get(i).getFullName());
				employeeId_List.add(drawar_list.get(i).getEmployeeId());
				employeeList.add(drawar_list.get(i));
			}
		}

		// Defaults the technician spinner to the current user when that user is active, otherwise
		// to the placeholder.
		int default_position = 0;
		if (employeeId_List.contains(employeeId)) {
			default_position = employeeId_List.indexOf(employeeId);
		}

		final ArrayAdapter<String> techician_adapter =
				new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, Technician_name_list);
		technician_spn.setAdapter(techician_adapter);
		technician_spn.setSelection(default_position);

		JSONArray arry = dpsFunctionFlow.getAllActiveTeams();
		List<TeamDTO> newList = new Gson().fromJson(arry.toString(), new TypeToken<List<TeamDTO>>() {
		}.getType());
		Collections.sort(newList, new Comparator<TeamDTO>() {
			@Override
			public int compare(TeamDTO lhs, TeamDTO rhs) {
				return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());
			}
		});

		final List<TeamDTO> Team_List = new ArrayList<>();
		final List<String> Team_name_list = new ArrayList<>();
		final List<String> employeeid_list = new ArrayList<>();

		Team_List.add(new TeamDTO());
		Team_name_list.add("Select Team");
		employeeid_list.add("");

		for (int i = 0; i < newList.size(); i++) {
			Team_List.add(newList.get(i));
			Team_name_list.add(newList.get(i).getTitle());
			employeeid_list.add(newList.get(i).getTeamId());
		}

		final ArrayAdapter<String> TeamName_adapter =
				new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, Team_name_list);
		TeamSPN.setAdapter(TeamName_adapter);

		Savebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<Object> isvalidated_list = isvalidated();
				boolean isValidated = (boolean)isvalidated_list.get(0);
				if (isValidated) {
					// This dialog is dismissed before the request is sent. createFollowUp instead
					// waits for the callback.
					dialog.dismiss();
					String technicianId = "";
					String assignToType = "";

					// The assignee is read from the radios whatever the follow-up box says. With
					// neither radio chosen, both fields stay empty.
					if (Individual_radio_btn.isChecked()) {
						technicianId = employeeId_List.get(technician_spn.getSelectedItemPosition());
						assignToType = "Individual";
					} else if (Team_radio_btn.isChecked()) {
						technicianId = employeeid_list.get(TeamSPN.getSelectedItemPosition());
						assignToType = "Team";
					}
					// DueDate stays empty unless a follow-up is requested. With a follow-up, the
					// time is appended after a space when it is set.
					String date = "";
					if (isCreateFollowUp.isChecked()) {
						date = edtTxtDate.getText().toString().trim();
						String time = edtTxtTime.getText().toString().trim();
						if (!time.equals("")) {
							date = date + " " + time;
						}
					}

					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("WebLeadId", LeadID);
						jsonObject.put("EmployeeId", employeeId);
						jsonObject.put("AssignTo", technicianId);
						jsonObject.put("AssignToType", assignToType);
						jsonObject.put("CreateFollowUp", isCreateFollowUp.isChecked());
						jsonObject.put("DueDate", date);
						jsonObject.put("ReleaseLead", true);

						Uri sb = Uri.parse(Const.getCreateFollowUp_ReleaseLead(mcontext)).buildUpon().build();

						AjaxCallback<String> cb = new AjaxCallback<String>() {
							@Override
							public void callback(String url, String json, AjaxStatus status) {
								Log.e("--", "releaseLead Url--->" + url);
								Log.e("--", "releaseLead Res--->" + json);

								// Same success rule as createFollowUp: null, "null" and empty
								// bodies are failures, and anything else is success.
								if (json == null) {
									CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
								} else if (json.equals("null") || json.equals("")) {
									CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
								} else {
									AlertDialog.Builder builder = new AlertDialog.Builder(mcontext)
											.setTitle("Alert!")
											.setMessage("Lead released successfully.")
											.setCancelable(false)
											.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int whichButton) {
													getBasicInfo();
												}
											});
									builder.show();
								}
								dialog.dismiss();
							}
						};
						// This call uses the basic header map and the GetDialog progress helper,
						// not the email header map and the non-cancelable dialog used elsewhere.
						cb.headers(Const.getBasicHeader(mcontext));
						aq.progress(Utility.GetDialog("Please wait...", mcontext)).
								post(sb.toString(), jsonObject, String.class, cb);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ArrayList<String> error_list = (ArrayList<String>)isvalidated_list.get(1);

					CommonFunction.createMessageList(
							error_list.toArray(new CharSequence[error_list.size()]),
							mcontext);
				}
			}

			// Checks the assignee first and then, only when a follow-up is ticked, the date.
			// Messages are collected in that order.
			private ArrayList<Object> isvalidated() {
				boolean isvaildate = true;
				ArrayList<String> AlertMessage_list = new ArrayList<String>();
				if (Individual_radio_btn.isChecked()) {
					if (technician_spn.getSelectedItemPosition() == 0) {
						isvaildate = false;
						AlertMessage_list.add("Please Select Technician.");
					}
				} else if (Team_radio_btn.isChecked()) {
					if (TeamSPN.getSelectedItemPosition() == 0) {
						isvaildate = false;
						AlertMessage_list.add("Please Select Team.");
					}
				}

				if (isCreateFollowUp.isChecked()) {
					if (edtTxtDate.getText().toString().trim().equals("")) {
						isvaildate = false;
						AlertMessage_list.add("Please set date.");
					}
				}

				ArrayList<Object> arry = new ArrayList<Object>();
				arry.add(isvaildate);
				arry.add(AlertMessage_list);
				return arry;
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

	private void getTimeline() {
		// Filters are re-read from shared preferences on every call, so choices saved by the
		// filter screen take effect on the next fetch.
		FromDate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Fromdate");
		ToDate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_todate");

		String Interactions = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Interactions");
		String EmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_EmployeeId");

		JSONArray Entities = null;
		// The Interactions preference is comma-separated, with any spaces around commas dropped:
		// "Notes , Tasks" gives ["Notes","Tasks"]. When it is empty, Entities stays null, and
		// JSONObject.put removes a key whose value is null.
		String interactions = CommonFunction.checkStringisNull(Interactions, "");
		if (!interactions.equalsIgnoreCase("")) {
			List<String> items = Arrays.asList(Interactions.split("\\s*,\\s*"));
			Entities = new JSONArray(items);
		}

		String Overdue = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Overdue");
		// An Overdue preset replaces the FromDate and ToDate just read. An empty or unknown preset
		// keeps them.
		setDate_For_FilterTimeline(Overdue);

		Log.e("fromdate--", "--->" + FromDate);
		Log.e("todate--", "--->" + ToDate);
		Log.e("Interaction--", "--->" + Interactions);

		// The lists are emptied before the request goes out, so timeline data from an earlier
		// fetch is gone from the lists before the response arrives.
		contactTimeline_tasklist = new ArrayList<CRM_ContactTimeline_TaskDTO>();
		contactTimeline_activitylist = new ArrayList<CRM_ContactTimeline_ActivityDTO>();
		contactTimeline_noteslist = new ArrayList<CRM_ContactTimeline_NotesDTO>();
		contactTimeline_emailslist = new ArrayList<CRM_ContactTimeline_EmailsDTO>();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("refId", LeadID);
			jsonObject.put("refType", "WebLead");
			jsonObject.put("fromDate", FromDate);
			jsonObject.put("toDate", ToDate);
			jsonObject.put("employeeid", EmployeeId);
			jsonObject.put("Entities", Entities);

			Uri sb = Uri.parse(CRM_Const.GetLeadTimeLine(mcontext)).buildUpon().build();

			AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
				@Override
				public void callback(String url, JSONObject json, AjaxStatus status) {
					Log.e("--", "getTimeline Url--->" + url);
					Log.e("--", "getTimeline Res--->" + json);
					// A null response skips the rebuild entirely, so the timeline views from the
					// previous render stay on screen.
					if (json == null) {

					} else if (json.equals("null") || json.equals("")) {

					} else {
						prepareTimelineList(json);
					}
				}
			};
			cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
			aq.progress(
					Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(sb.toString(), jsonObject,
					JSONObject.class, cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void prepareTimelineList(JSONObject reponse) {
		try {
			Gson gson = new Gson();
			JSONArray Tasks_arr = null;
			JSONArray Activities_arr = null;
			JSONArray Notes_arr = null;
			JSONArray Emails_arr = null;

			// Each array is read in its own try, so a missing key leaves only that list null and
			// the others still load.
			try {
				Tasks_arr = reponse.getJSONArray("Tasks");
			} catch (Exception ex) {
				Log.d("Ex", ex.toString());
			}
			try {
				Activities_arr = reponse.getJSONArray("Activities");
			} catch (Exception ex) {
				Log.d("Ex", ex.toString());
			}
			try {
				Notes_arr = reponse.getJSONArray("Notes");
			} catch (Exception ex) {
				Log.d("Ex", ex.toString());
			}
			try {
				Emails_arr = reponse.getJSONArray("Emails");
			} catch (Exception ex) {
				Log.d("Ex", ex.toString());
			}

			// prepare array list for Tasks View

			try {
				contactTimeline_tasklist = new ArrayList<>();
				// A null or empty array keeps the fresh empty list. The same rule applies to the
				// three lists below.
				if (Tasks_arr != null && Tasks_arr.length() != 0) {
					contactTimeline_tasklist =
							gson.fromJson(Tasks_arr.toString(),
									new TypeToken<List<CRM_ContactTimeline_TaskDTO>>() {
									}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// prepare array list for Activities View

			try {
				contactTimeline_activitylist = new ArrayList<>();
				if (Activities_arr != null && Activities_arr.length() != 0) {
					contactTimeline_activitylist =
							gson.fromJson(Activities_arr.toString(),
									new TypeToken<List<CRM_ContactTimeline_ActivityDTO>>() {
									}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// prepare array list for Note View

			try {
				contactTimeline_noteslist = new ArrayList<>();
				if (Notes_arr != null && Notes_arr.length() != 0) {
					contactTimeline_noteslist =
							gson.fromJson(Notes_arr.toString(),
									new TypeToken<List<CRM_ContactTimeline_NotesDTO>>() {
									}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// prepare array list for Email View
			try {
				contactTimeline_emailslist = new ArrayList<>();
				if (Emails_arr != null && Emails_arr.length() != 0) {
					contactTimeline_emailslist =
							gson.fromJson(Emails_arr.toString(),
									new TypeToken<List<CRM_ContactTimeline_EmailsDTO>>() {
									}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even when parsing failed, rendering whatever the four lists now hold.
		setTimelineDetail();
	}

	private void setTimelineDetail() {

		// Builds one section per distinct day, newest first. Inside each section, notes, tasks,
		// activities and emails go into separate containers, matched by the date text before "T"
		// in ClientCreatedDate.
		ArrayList<String> dateList = getUniqueDateList();
		TimeLineRootLout.removeAllViews();
		TimeLineRootLout.invalidate();

		for (int i = 0; i < dateList.size(); i++) {

			// add timeline child item

			View view =
					LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_content_view, null);

			Log.e("view added", "...." + dateList.get(i));

			TextView txtHeaderDate = (TextView)view.findViewById(R.id.txtHeaderDate);

			LinearLayout TimelineRootLoutchild =
					(LinearLayout)view.findViewById(R.id.TimelineRootLoutchild);

			LinearLayout timeline_NoteRootLout =
					(LinearLayout)view.findViewById(R.id.timeline_NoteRootLout);
			LinearLayout timeline_ActivityRootLout =
					(LinearLayout)view.findViewById(R.id.timeline_ActivityRootLout);
			LinearLayout timeline_TaskRootLout =
					(LinearLayout)view.findViewById(R.id.timeline_TaskRootLout);
			LinearLayout timeline_EmailRootLout =
					(LinearLayout)view.findViewById(R.id.timeline_EmailRootLout);

			// The header shows the day reformatted to MM/DD/YYYY. The raw prefix is still what
			// items are matched against.
			txtHeaderDate.setText(CommonFunction.getDate_MMDDYYYY(dateList.get(i)));

			for (int j = 0; j < contactTimeline_noteslist.size(); j++) {

				String date = "";
				try {
					// The date is the text before "T": "2020-01-02T10:00:00" gives "2020-01-02".
					// With no "T", indexOf returns -1 and substring throws. The date then stays ""
					// and matches no header.
					date =
							contactTimeline_noteslist.get(j).getClientCreatedDate().substring(0,
									contactTimeline_noteslist.get(j).getClientCreatedDate().indexOf("T"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (dateList.get(i).equals(date)) {
					addNotesToView(contactTimeline_noteslist.get(j), j, timeline_NoteRootLout,
							contactTimeline_noteslist);
				}
			}

			// Same date matching for tasks. The loop index and the full list are passed along with
			// each task.
			for (int j = 0; j < contactTimeline_tasklist.size(); j++) {

				String date = "";
				try {
					date =
							contactTimeline_tasklist.get(j).getClientCreatedDate().substring(0,
									contactTimeline_tasklist.get(j).getClientCreatedDate().indexOf("T"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (dateList.get(i).equals(date)) {
					addTimeline_TaskToView(contactTimeline_tasklist.get(j), j, timeline_TaskRootLout,
							contactTimeline_tasklist);
				}
			}

			// Same date matching for activities.
			for (int j = 0; j < contactTimeline_activitylist.size(); j++) {

				String date = "";
				try {
					date =
							contactTimeline_activitylist.get(j).getClientCreatedDate().substring(0,
									contactTimeline_activitylist.get(j).getClientCreatedDate().indexOf("T"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (dateList.get(i).equals(date)) {
					addActivityToView(contactTimeline_activitylist.get(j), j, timeline_ActivityRootLout,
							contactTimeline_activitylist);
				}
			}

			// Same date matching for emails.
			for (int j = 0; j < contactTimeline_emailslist.size(); j++) {

				String date = "";
				try {
					date =
							contactTimeline_emailslist.get(j).getClientCreatedDate().substring(0,
									contactTimeline_emailslist.get(j).getClientCreatedDate().indexOf("T"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (dateList.get(i).equals(date)) {
					addEmailToView(contactTimeline_emailslist.get(j), j, timeline_EmailRootLout,
							contactTimeline_emailslist);
				}
			}

			// Every date gets a section, even if one of its four containers ends up empty.
			TimeLineRootLout.addView(view);
			TimeLineRootLout.invalidate();
		}
	}

	private ArrayList<String> getUniqueDateList() {
		ArrayList<String> dateList = new ArrayList<String>();

		// Collects the date prefix of every item in all four lists. Items whose date cannot be
		// split are skipped by the catch.
		for (int i = 0; i < contactTimeline_tasklist.size(); i++) {
			String date = "";
			try {
				date =
						contactTimeline_tasklist.get(i).getClientCreatedDate().substring(0,
								contactTimeline_tasklist.get(i).getClientCreatedDate().indexOf("T"));
				dateList.add(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < contactTimeline_activitylist.size(); i++) {
			String date = "";
			try {
				date =
						contactTimeline_activitylist.get(i).getClientCreatedDate().substring(0,
								contactTimeline_activitylist.get(i).getClientCreatedDate().indexOf("T"));
				dateList.add(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < contactTimeline_noteslist.size(); i++) {
			String date = "";
			try {
				date =
						contactTimeline_noteslist.get(i).getClientCreatedDate().substring(0,
								contactTimeline_noteslist.get(i).getClientCreatedDate().indexOf("T"));
				dateList.add(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < contactTimeline_emailslist.size(); i++) {
			String date = "";
			try {
				date =
						contactTimeline_emailslist.get(i).getClientCreatedDate().substring(0,
								contactTimeline_emailslist.get(i).getClientCreatedDate().indexOf("T"));
				dateList.add(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.e("before", "--->" + dateList);

		// The HashSet removes duplicate days but loses order, so the list is sorted again
		// afterwards.
		Set<String> hs = new HashSet<>();
		hs.addAll(dateList);
		dateList.clear();
		dateList.addAll(hs);
		// newest date first
		Collections.sort(dateList, new Comparator<String>() {
			// Compares in reverse string order. For year-month-day prefixes, string order matches
			// date order, so the newest day comes first.
			public int compare(String string1, String string2) {
				return string2.compareTo(string1);
			}
		});

		Log.e("after", "--->" + dateList);

		return dateList;
	}

	private void addNotesToView(final CRM_ContactTimeline_NotesDTO note_details, final int position,
	                            LinearLayout containerView, final ArrayList<CRM_ContactTimeline_NotesDTO> notesList) {
		View view = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_note_view, null);
		Log.e("view added", "...." + note_details.getNote());
		TextView txtNotes = (TextView)view.findViewById(R.id.txtNotes);
		// Shows the note text after a "Note - " prefix. A null note prints as "null".
		txtNotes.setText("Note" + " - " + note_details.getNote());
		containerView.addView(view);
	}

	private void addTimeline_TaskToView(final CRM_ContactTimeline_TaskDTO task_detail, final int position,
	                                    LinearLayout containerView, final ArrayList<CRM_ContactTimeline_TaskDTO> taskList) {

		View view =
				LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_task_view, null);
		Log.e("view added", "...." + task_detail.getTaskName());
		TextView txtCompanyName = (TextView)view.findViewById(R.id.txtCompanyName);
		TextView txtAssignTo = (TextView)view.findViewById(R.id.txtAssignTo);
		TextView txtTaskName = (TextView)view.findViewById(R.id.txtTaskName);
		CheckBox markasdone = (CheckBox)view.findViewById(R.id.Mark_As_Done_chx);

		// A null company or assignee shows as "NA". The task name is trimmed.
		txtCompanyName.setText(
				CommonFunction.checkStringisNull(task_detail.getCompanyName(), "NA"));
		txtAssignTo.setText(
				CommonFunction.checkStringisNull(task_detail.getAssignedToStr(), "NA"));
		txtTaskName.setText(
				CommonFunction.checkString(task_detail.getTaskName(), "").trim());


		// Unlike the open-task list, the timeline treats an empty status as not done, so its box
		// is unticked.
		if (task_detail.getStatus().equalsIgnoreCase("Open") || task_detail.getStatus().equalsIgnoreCase("")) {
			markasdone.setChecked(false);
		} else {
			markasdone.setChecked(true);
		}

		// The box is disabled, so the timeline shows task state but cannot change it. Tapping the
		// row opens the task detail instead.
		markasdone.setEnabled(false);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mintent = new Intent(mcontext, CRM_TaskDetailActivity.class);
				mintent.putExtra(ParameterUtill.LeadTaskId, task_detail.getLeadTaskId());
				startActivity(mintent);
			}
		});

		containerView.addView(view);
		containerView.invalidate();
	}

	private void addActivityToView(final CRM_ContactTimeline_ActivityDTO activity_detail, final int position,
	                               LinearLayout containerView, final ArrayList<CRM_ContactTimeline_ActivityDTO> logtypelist) {

		View view =
				LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_activity_view, null);
		Log.e("view added", "...." + activity_detail.getAgenda());
		TextView txtAgenda = (TextView)view.findViewById(R.id.txtAgenda);
		TextView txt_LogType = (TextView)view.findViewById(R.id.txt_LogType);
		TextView txtDate = (TextView)view.findViewById(R.id.txtDate);
		TextView txtCommentCount = (TextView)view.findViewById(R.id.txtCommentCount);
		LinearLayout lin_comment = (LinearLayout)view.findViewById(R.id.lin_comment);

		txtAgenda.setText(CommonFunction.checkStringisNull(activity_detail.getAgenda(), ""));
		// The log type name is looked up in the local DB by id. No match, or no "Name" field,
		// leaves it blank.
		JSONObject object = dpsFunctionFlow.getLogTypeObjById(activity_detail.getLogTypeId());
		String name = "";
		if (object != null) {
			try {
				name = object.getString("Name").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		txt_LogType.setText(name);
		// The full created date is shown with time, using the AM/PM helper, unlike the day-only
		// section header.
		txtDate.setText(CommonFunction.get_dateMMDDYYYYAMPM_Dash(activity_detail.getClientCreatedDate()));

		// The DTO is stored as a tag so the comment link opens the comment list for this row's
		// activity.
		lin_comment.setTag(activity_detail);
		lin_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CRM_ContactTimeline_ActivityDTO detail =
						(CRM_ContactTimeline_ActivityDTO)v.getTag();
				Intent intent = new Intent(mcontext, CRM_CommentList_Activity.class);
				intent.putExtra(ParameterUtill.ActivityId, detail.getActivityId());
				startActivity(intent);
			}
		});

		view.setTag(activity_detail);
		// Tapping the row opens the activity detail screen for this activity.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CRM_ContactTimeline_ActivityDTO activityDTO =
						(CRM_ContactTimeline_ActivityDTO)v.getTag();

				Intent mintent = new Intent(CRM_LeadDetailActivity.this, CRM_LeadActivityDetail_Activity.class);
				mintent.putExtra(ParameterUtill.ActivityId, activity_detail.getActivityId());
				startActivity(mintent);
			}
		});

		containerView.addView(view);
	}

	private void addEmailToView(final CRM_ContactTimeline_EmailsDTO email_detail_dto, final int position,
	                            LinearLayout containerView, final ArrayList<CRM_ContactTimeline_EmailsDTO> logtypelist) {

		View view =
				LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_email_view, null);
		Log.e("view added", "...." + email_detail_dto.getEmailNotes());
		TextView txtSubject = (TextView)view.findViewById(R.id.txtSubject);
		WebView DescriptionWebView = (WebView)view.findViewById(R.id.DescriptionWebView);
		TextView txtFrom = (TextView)view.findViewById(R.id.txtFrom);

		String EmailNotes = CommonFunction.checkString(email_detail_dto.getEmailNotes(), "");
		// The web view is hidden when there are no notes, so empty emails take no space.
		if (EmailNotes.equals("")) {
			DescriptionWebView.setVisibility(View.GONE);
		} else {
			DescriptionWebView.setVisibility(View.VISIBLE);
		}

		String Subject = CommonFunction.checkString(email_detail_dto.getEmailSubject(), "");
		txtSubject.setText("Subject: " + Subject);

		WebSettings webSettings = DescriptionWebView.getSettings();
		// JavaScript is disabled before the email HTML loads. The notes load as UTF-8 text/html
		// with an empty base URL.
		webSettings.setJavaScriptEnabled(false);
		DescriptionWebView.loadDataWithBaseURL("", EmailNotes, "text/html", "UTF-8", "");

		String From = CommonFunction.checkString(email_detail_dto.getEmailFrom(), "");
		txtFrom.setText("From: " + From);

		// While a finger is down, the parent is told not to intercept touches, so the web view can
		// scroll inside the scrolling page. ACTION_UP hands control back. Returning false lets the
		// WebView still handle the event.
		DescriptionWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() == R.id.DescriptionWebView) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;
					}
				}
				return false;
			}
		});

		view.setTag(email_detail_dto);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CRM_ContactTimeline_EmailsDTO emailsDTO = (CRM_ContactTimeline_EmailsDTO)v.getTag();
				// The chosen email is passed through the static CRM_AppConstants field rather than
				// as an intent extra.
				CRM_AppConstants.timelineEmailsDTO = emailsDTO;
				Intent intent = new Intent(mcontext, CRM_EmailDetailActivity.class);
				startActivity(intent);
			}
		});
		containerView.addView(view);
	}

	private void showMore_Dialog() {
		// The bottom sheet cannot be cancelled by back or outside taps. It closes through the
		// dismiss button or after a choice.
		final Dialog dialog = new BottomSheetDialog(mcontext);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View sheetView = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
		dialog.setContentView(sheetView);

		Button DismissBtn = (Button)dialog.findViewById(R.id.DismissBtn);
		LinearLayout NearByLout = (LinearLayout)dialog.findViewById(R.id.NearByLout);
		LinearLayout SignedViewAgreementsLout =
				(LinearLayout)dialog.findViewById(R.id.SignedViewAgreementsLout);

		DismissBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		NearByLout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the door-to-door filters before opening the nearby screen: a radius of
				// "4.0", leads and opportunities on, accounts off, and location and status filters
				// blank.
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS",
						"");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS",
						"");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS",
						"");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address",
						"");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles",
						"4.0");
				SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude",
						"");
				SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude",
						"");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account",
						"false");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead",
						"true");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity",
						"true");
				Intent mintent = new Intent(mcontext, D2D_Nearbymeactivity.class);
				startActivity(mintent);
				dialog.dismiss();
			}
		});

		SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mintent = new Intent(mcontext, SignedAgreement.class);
				startActivity(mintent);
				dialog.dismiss();
			}
		});

		// The sheet's parent exists only once the dialog is shown, so the transparent background
		// is applied after show().
		dialog.show();
		((View)sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	private void showAdd_Dialog() {
		final Dialog dialog = new BottomSheetDialog(mcontext);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View sheetView = View.inflate(mcontext, R.layout.crm_lead_detail_add_dialog, null);
		dialog.setContentView(sheetView);

		Button DismissBtn = (Button)dialog.findViewById(R.id.DismissBtn);
		LinearLayout AddTask_lout = (LinearLayout)dialog.findViewById(R.id.AddTask_lout);
		LinearLayout AddActivity_lout = (LinearLayout)dialog.findViewById(R.id.AddActivity_lout);
		LinearLayout AddNotes_lout = (LinearLayout)dialog.findViewById(R.id.AddNotes_lout);
		LinearLayout AssociateContact_lout = (LinearLayout)dialog.findViewById(R.id.AssociateContact_lout);
		LinearLayout AssociateCompany_lout = (LinearLayout)dialog.findViewById(R.id.AssociateCompany_lout);
		LinearLayout AddDocument_lout = (LinearLayout)dialog.findViewById(R.id.AddDocument_lout);

		DismissBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Add task, add activity and add notes need the loaded basic info and do nothing without
		// it, though the sheet still closes. Each screen is launched for a result so
		// onActivityResult can refresh the matching section.
		AddTask_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (lead_basic_info_dto != null) {
					Intent mintent = new Intent(mcontext, CRM_Add_Task_Activity.class);
					mintent.putExtra("LeadId", lead_basic_info_dto.getLeadId());
					mintent.putExtra("LeadName", lead_basic_info_dto.getLeadName());
					mintent.putExtra("LeadNumber", lead_basic_info_dto.getLeadNumber());
					mintent.putExtra("From", "WebLead");
					startActivityForResult(mintent, ADD_TASK_REQUEST_CODE);
				}

				dialog.dismiss();
			}
		});

		AddActivity_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lead_basic_info_dto != null) {
					Intent mInetnt = new Intent(mcontext, CRM_Add_Activities.class);
					mInetnt.putExtra("Reftype", "WebLead");
					mInetnt.putExtra("Refid", lead_basic_info_dto.getLeadId());
					mInetnt.putExtra("Name", lead_basic_info_dto.getLeadName());
					startActivityForResult(mInetnt, ADD_ACTIVITY_REQUEST_CODE);
				}
				dialog.dismiss();
			}
		});

		AddNotes_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lead_basic_info_dto != null) {
					Intent intent = new Intent(mcontext, CRM_AddUpdateNotesActivity.class);
					intent.putExtra("reftype", "WebLead");
					intent.putExtra("refid", LeadID);
					startActivityForResult(intent, ADD_NOTES_REQUEST_CODE);
				}
				dialog.dismiss();
			}
		});

		AssociateContact_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Contact and company association need only LeadID, so they work even before basic
				// info has loaded.
				Intent intent = new Intent(mcontext, CRM_CompanyAssociatecontact.class);
				intent.putExtra(ParameterUtill.RefId, LeadID);
				intent.putExtra(ParameterUtill.RefType, "WebLead");
				startActivityForResult(intent, ASSOCIATE_CONTACT);
				dialog.dismiss();
			}
		});

		AssociateCompany_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =
						new Intent(mcontext, CRM_Contact_Associate_CompanyActivity.class);
				intent.putExtra(ParameterUtill.RefId, LeadID);
				intent.putExtra(ParameterUtill.RefType, "WebLead");
				startActivityForResult(intent, ASSOCIATE_COMPANY);
				dialog.dismiss();
			}
		});

		AddDocument_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The document screen gets the lead id and WebLead. A RESULT_OK return reloads the
				// documents tab.
				Intent intent = new Intent(mcontext, CRM_AddDocumentActivity.class);
				intent.putExtra(ParameterUtill.LeadId, LeadID);
				intent.putExtra(ParameterUtill.RefType, "WebLead");
				startActivityForResult(intent, ADD_DOCUMENT_CODE);
				dialog.dismiss();
			}
		});

		dialog.show();
		((View)sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	private void showChangeLeadStatus_Dialog() {
		final Dialog dialog = new BottomSheetDialog(mcontext);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View sheetView = View.inflate(mcontext, R.layout.crm_lead_detail_changeleadstatus_dialog, null);
		dialog.setContentView(sheetView);

		Button DismissBtn = (Button)dialog.findViewById(R.id.DismissBtn);

		final LinearLayout ConvertToOpportunity_lout = (LinearLayout)dialog.findViewById(R.id.ConvertToOpportunity_lout);
		final LinearLayout MarkasDead_lout = (LinearLayout)dialog.findViewById(R.id.MarkasDead_lout);
		final LinearLayout Grab_lout = (LinearLayout)dialog.findViewById(R.id.Grab_lout);
		final LinearLayout Release_lout = (LinearLayout)dialog.findViewById(R.id.Release_lout);
		final LinearLayout CreateFollowUp_lout = (LinearLayout)dialog.findViewById(R.id.CreateFollowUp_lout);

		DismissBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ConvertToOpportunity_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String leadNumber = "";
				// When the basic info has not loaded, the lead number is passed on empty.
				if (lead_basic_info_dto != null && lead_basic_info_dto.getLeadNumber() != null) {
					leadNumber = lead_basic_info_dto.getLeadNumber();
				}

				// The lead id and number go to the matching-account list in one Bundle. That flow
				// can later send the broadcast that closes or refreshes this screen.
				Bundle extras = new Bundle();
				Intent intent = new Intent(mcontext, CRM_MatchingAccountList.class);
				extras.putString(ParameterUtill.LeadId, LeadID);
				extras.putString(ParameterUtill.LeadNumber, leadNumber);
				intent.putExtras(extras);
				startActivity(intent);

				dialog.dismiss();
			}
		});

		MarkasDead_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sheet closes right after the request starts. The result and any reload are
				// handled in markAsDead's callback.
				markAsDead();
				dialog.dismiss();
			}
		});

		Grab_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				grabLead();
				dialog.dismiss();
			}
		});

		Release_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				releaseLead();
				dialog.dismiss();
			}
		});

		CreateFollowUp_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createFollowUp();
				dialog.dismiss();
			}
		});

		// The options depend on Statustxt as last set by setBasicInfo. New: convert, dead, grab.
		// Grabbed: convert, dead, release, follow-up. FollowUp: convert, dead, release. Dead:
		// convert, grab. Any other text keeps the layout defaults.
		String leadStatus = Statustxt.getText().toString();

		if (leadStatus.equalsIgnoreCase("New")) {
			ConvertToOpportunity_lout.setVisibility(View.VISIBLE);
			MarkasDead_lout.setVisibility(View.VISIBLE);
			Grab_lout.setVisibility(View.VISIBLE);

			Release_lout.setVisibility(View.GONE);
			CreateFollowUp_lout.setVisibility(View.GONE);
		} else if (leadStatus.equalsIgnoreCase("Grabbed")) {
			ConvertToOpportunity_lout.setVisibility(View.VISIBLE);
			MarkasDead_lout.setVisibility(View.VISIBLE);
			Release_lout.setVisibility(View.VISIBLE);
			CreateFollowUp_lout.setVisibility(View.VISIBLE);

			Grab_lout.setVisibility(View.GONE);
		} else if (leadStatus.equalsIgnoreCase("FollowUp")) {
			ConvertToOpportunity_lout.setVisibility(View.VISIBLE);
			MarkasDead_lout.setVisibility(View.VISIBLE);
			Release_lout.setVisibility(View.VISIBLE);
			CreateFollowUp_lout.setVisibility(View.GONE);

			Grab_lout.setVisibility(View.GONE);
		} else if (leadStatus.equalsIgnoreCase("Dead")) {
			ConvertToOpportunity_lout.setVisibility(View.VISIBLE);

			Grab_lout.setVisibility(View.VISIBLE);

			MarkasDead_lout.setVisibility(View.GONE);
			Release_lout.setVisibility(View.GONE);
			CreateFollowUp_lout.setVisibility(View.GONE);
		}

		dialog.show();
		((View)sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

	}

	@Override
	public void onClick(View v) {

		// Views are compared by identity against the fields bound in initViews.
		if (v == BackBtn) {
			finish();
		} else if (v == Appointment_lout) {
			Intent mintent = new Intent(mcontext, AppointmentActivity.class);
			startActivity(mintent);
			finish();
		} else if (v == Home_lout) {
			// Before going home, a broadcast tells other lead screens that listen for
			// FINISH_LEAD_ACTIVITY to finish.
			sendBroadcast(new Intent(ParameterUtill.FINISH_LEAD_ACTIVITY));
			Intent mintent = new Intent(mcontext, MainActivity.class);
			startActivity(mintent);
			finish();
		} else if (v == Account_lout) {
			Intent mintent = new Intent(mcontext, CRM_ContactActivity.class);
			startActivity(mintent);
			finish();
		} else if (v == CompanyClose) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mcontext)
					.setTitle("Company DisAssociation!")
					.setMessage("Are you sure you want to disassociate this company ?")
					.setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							getCompanyDisAssociation();
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		} else if (v == AddBtn) {
			showAdd_Dialog();
		} else if (v == Statustxt) {
			String status = Statustxt.getText().toString();
			// Converted leads get no status dialog. Every other status opens it.
			if (!status.equalsIgnoreCase("Converted")) {
				showChangeLeadStatus_Dialog();
			}
		} else if (v == FilterIcon_Timeline) {
			Intent mintent = new Intent(mcontext, CRM_TimelineFilterActivity.class);
			startActivityForResult(mintent, FILTER_TIMELINE_REQUEST_CODE);
		} else if (v == Name) {
			// When basic info has not loaded, an empty contact id is passed to the contact screen.
			String contactId = "";
			if (lead_basic_info_dto != null) {
				contactId =
						CommonFunction.checkString(lead_basic_info_dto.getCrmContactId(), "");
			}
			Intent mInetnt = new Intent(mcontext, CRM_Contact_DetailActivity.class);
			mInetnt.putExtra(ParameterUtill.CrmContactId, contactId);
			startActivity(mInetnt);
		} else if (v == Edit) {
			// Launched for a result. A RESULT_OK return reloads basic info and contacts and
			// broadcasts a lead refresh.
			Intent mInetnt = new Intent(mcontext, CRM_EditLeadActivity.class);
			mInetnt.putExtra(ParameterUtill.LeadId, LeadID);
			startActivityForResult(mInetnt, EDIT_LEAD);
		} else if (v == HomeBtn) {
			sendBroadcast(new Intent(ParameterUtill.FINISH_LEAD_ACTIVITY));
			Intent mintent = new Intent(mcontext, MainActivity.class);
			startActivity(mintent);
			finish();
		} else if (v == AddressLout) {
			try {
				// Only a non-blank address opens a map. The map activity is named explicitly, so
				// any failure to start it is caught and logged.
				String address = Address.getText().toString();
				if (!address.trim().equals("")) {
					String geoUri = "http://maps.google.com/maps?addr=" + Uri.encode(Address.getText().toString());
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
					intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					startActivity(intent);
				}
			} catch (Exception e) {
				Log.e("Activity Not found", e.toString());
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		if (group == radioGroup_GeneralTimelineDocuments) {

			// Exactly one of the three panes is visible after each tab change.
			switch (checkedId) {
				case R.id.TimelineTab:
					TimelineTabRootLout.setVisibility(View.VISIBLE);
					DocumentsTabRootLout.setVisibility(View.GONE);
					DetailsTabRootLout.setVisibility(View.GONE);
					break;
				case R.id.DetailsTab:
					TimelineTabRootLout.setVisibility(View.GONE);
					DocumentsTabRootLout.setVisibility(View.GONE);
					DetailsTabRootLout.setVisibility(View.VISIBLE);
					break;
				case R.id.DocumentsTab:
					TimelineTabRootLout.setVisibility(View.GONE);
					DocumentsTabRootLout.setVisibility(View.VISIBLE);
					DetailsTabRootLout.setVisibility(View.GONE);
					break;
			}
		}
	}

	/**
	 * Request codes for screens started from here. They must stay distinct because
	 * onActivityResult branches on them.
	 */
	public static int ASSOCIATE_CONTACT = 14;
	public static int ASSOCIATE_COMPANY = 15;
	public static int EDIT_LEAD = 16;

	public static int ADD_NOTES_REQUEST_CODE = 10;
	public static int ADD_TASK_REQUEST_CODE = 11;
	public static int ADD_ACTIVITY_REQUEST_CODE = 12;
	public static int ADD_DOCUMENT_CODE = 13;
	/**
	 * Timeline filter screen code. RESULT_OK re-runs getTimeline with the newly saved preferences.
	 */
	public static int FILTER_TIMELINE_REQUEST_CODE = 152;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each RESULT_OK refreshes only the sections the child screen could have changed. Any
		// other result code does nothing.
		if (requestCode == FILTER_TIMELINE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				getTimeline();
			}
		} else if (requestCode == ADD_TASK_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				getTasks();
				getTimeline();
			}
		} else if (requestCode == ADD_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				getTimeline();
			}
		} else if (requestCode == ADD_NOTES_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				getTimeline();
			}
		} else if (requestCode == ADD_DOCUMENT_CODE) {
			if (resultCode == RESULT_OK) {
				getDocuments();
			}
		} else if (requestCode == ASSOCIATE_CONTACT) {
			if (resultCode == RESULT_OK) {
				getContacts();
			}
		} else if (requestCode == ASSOCIATE_COMPANY) {
			if (resultCode == RESULT_OK) {
				getBasicInfo();
			}
		} else if (requestCode == EDIT_LEAD) {
			if (resultCode == RESULT_OK) {
				// After an edit, basic info and contacts reload, and REFRESH_LEAD_ACTIVITY is
				// broadcast so other lead screens can update.
				getBasicInfo();
				getContacts();
				sendBroadcast(new Intent(ParameterUtill.REFRESH_LEAD_ACTIVITY));
			}
		}
	}

	/**
	 * Filled from preferences by getTimeline and possibly replaced by setDate_For_FilterTimeline.
	 * Both are sent as fromDate and toDate.
	 */
	String FromDate = "", ToDate = "";

	private void setDate_For_FilterTimeline(String Overdue) {
		// Turns a preset into a MM/dd/yyyy range in FromDate and ToDate. An empty or unrecognised
		// preset leaves both unchanged.
		Overdue = CommonFunction.checkString(Overdue, "");
		if (!Overdue.equalsIgnoreCase("")) {
			if (Overdue.equalsIgnoreCase("oneweek")) {
				Calendar cal = Calendar.getInstance();
				Date month = cal.getTime();
				SimpleDateFormat monthParse = new SimpleDateFormat("MM/yyyy");
				String month_name = monthParse.format(month);

				// "oneweek": takes the week of the month with weeks starting Monday, then rebuilds
				// the calendar from week, month and year. With DAY_OF_WEEK unset, Calendar
				// resolves to the first day of that week, a Monday.
				cal.setFirstDayOfWeek(Calendar.MONDAY);
				int numOfWeek = cal.get(Calendar.WEEK_OF_MONTH);
				int numOfMonth = cal.get(Calendar.MONTH);
				int numofyear = cal.get(Calendar.YEAR);

				cal.clear();
				cal.setFirstDayOfWeek(Calendar.MONDAY);
				cal.set(Calendar.WEEK_OF_MONTH, numOfWeek);
				cal.set(Calendar.MONTH, numOfMonth);
				cal.set(Calendar.YEAR, numofyear);

				SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yyyy");
				Date startDate = cal.getTime();
				// End date is the start plus 6 days: 1000*60*60*24*6 = 518,400,000 ms, which fits
				// in an int.
				Long startDateLong = cal.getTimeInMillis() + (1000 * 60 * 60 * 24 * 6);
				Date endDate = new Date(startDateLong);

				String start_date = parser.format(startDate);
				String end_date = parser.format(endDate);

				String start_month = monthParse.format(startDate);
				String end_month = monthParse.format(endDate);

				Log.e("endDate", "" + end_date);
				Log.e("startDate", "" + start_date);

				FromDate = start_date;
				ToDate = end_date;
			} else if (Overdue.equalsIgnoreCase("onemonth")) {
				// "onemonth": runs from the same day one calendar month ago to today.
				SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");

				Calendar c = Calendar.getInstance();
				c.add(Calendar.MONTH, -1);
				Date month_ago = c.getTime();
				String from_date = dateformat.format(month_ago);

				Log.e("tomorrow", from_date);

				Date today = new Date(System.currentTimeMillis());
				SimpleDateFormat pdate = new SimpleDateFormat("MM/dd/yyyy");
				String to_date = pdate.format(today);

				Log.e("Today", to_date);

				FromDate = from_date;
				ToDate = to_date;
			} else if (Overdue.equalsIgnoreCase("threemonth")) {
				Calendar cal = Calendar.getInstance();
				Date month = cal.getTime();
				SimpleDateFormat monthParse = new SimpleDateFormat("MM/yyyy");
				String month_name = monthParse.format(month);

				int numOfWeek = cal.get(Calendar.WEEK_OF_MONTH);
				int numOfMonth = cal.get(Calendar.MONTH);
				int numofyear = cal.get(Calendar.YEAR);

				// "threemonth": runs from three calendar months before now to now.
				cal.add(Calendar.MONTH, -3);

				SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yyyy");
				Date startDate = cal.getTime();
				Long startDateLong = System.currentTimeMillis();
				Date endDate = new Date(startDateLong);

				String start_date = parser.format(startDate);
				String end_date = parser.format(endDate);

				String start_month = monthParse.format(startDate);
				String end_month = monthParse.format(endDate);

				Log.e("endDate", "" + end_date);
				Log.e("startDate", "" + start_date);

				FromDate = start_date;
				ToDate = end_date;
			} else if (Overdue.equalsIgnoreCase("oneyear")) {

				// "oneyear": runs from one year before now to now.
				Calendar cal = Calendar.getInstance();
				cal.setFirstDayOfWeek(Calendar.MONDAY);
				cal.add(Calendar.YEAR, -1);
				SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yyyy");
				Date startDate = cal.getTime();
				Long startDateLong = System.currentTimeMillis();
				Date endDate = new Date(startDateLong);
				String start_date = parser.format(startDate);
				String end_date = parser.format(endDate);

				Log.e("endDate", "" + end_date);
				Log.e("startDate", "" + start_date);

				FromDate = start_date;
				ToDate = end_date;
			}
		}
	}
}
