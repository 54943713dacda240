/*
 * Displays one CRM contact, picked by the CrmContactId extra, across three tabs: contact details,
 * associations (companies, leads, opportunities and accounts), and a timeline that also carries
 * the contact's open tasks. Each tab click fetches its data from the server again. Details and
 * associations come through AQuery JSON calls. The timeline comes back through onSuccess, and a
 * task payload with a Tasks array is parsed in serviceResponse. Each parsed list is stored in a
 * field and rebuilt into inflated row views inside a container that is emptied first. Task status
 * changes and company dissociation go through a lazily created Volley queue and then refetch the
 * sections they affect. A broadcast receiver, registered in onCreate and removed in onDestroy, and
 * onActivityResult let other screens close this one or trigger those same refetches.
 */
package com.info.dreampestservices.CRM.Contact;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyDetailActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_LogAsActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_TimelineFilterActivity;
import com.info.dreampestservices.CRM.Lead.CRM_AddLeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_ImageZoomView;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadDetailActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityDetailActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_CommentList_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskDetailActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Task_CreateFallowUpActivity;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.datasync.CRM_Download_TaskDetail_V3;
import com.info.dreampestservices.CRM.datasync.CRM_Download_TimelineEntities;
import com.info.dreampestservices.CRM.dto.CRM_ContactAssociation_AccountDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactAssociation_CompanyDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactAssociation_LeadDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactAssociation_OpportunityDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_ActivityDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_EmailsDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_NotesDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_TaskDTO;
import com.info.dreampestservices.CRM.dto.CRM_Contact_TaskDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for three roles: View.OnClickListener for the header, footer
 * and contact-action views; CRM_VolleyCallback for the timeline download result; and
 * OnResponse<String> for the task list body.
 */
public class CRM_Contact_DetailActivity extends AppCompatActivity implements View.OnClickListener, CRM_VolleyCallback, OnResponse<String> {
    /**
     * Bound to this activity in onCreate. The detail and association GET calls go through it, each
     * with a "Please wait..." progress dialog attached.
     */
    AQuery aq;
    private CircleImageView imgProfileImage;
    private CheckBox HomeCheckbox, ScheduleCheckbox, SalesCheckbox, AccountCheckbox;
    private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout;
    /**
     * Local lookups: dpsFunctionFlow resolves source names and activity log types by id, and
     * crm_dpsFunctionFlow maps task type ids to icon names for setTaskTypeIcon.
     */
    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    /**
     * txt_count_task and txt_count_schedule are the footer badges that CRM_CommonFunction fills at
     * the end of onCreate.
     */
    private TextView Titletxt, txt_count_task, txt_count_schedule;
    private ImageView BackBtn, DashboardBtn, AddBtn;
    private View AccountTabLine;
    private TextView AccountTabText;

    /**
     * Tab headers: the selected tab gets a bold label and the darker divider color, and the other
     * two get a normal label and the light color.
     */
    TextView txtTimeline_tab, txtAssociations_tab, txtDetails_tab, ContactTabText;
    LinearLayout TimelineLout_tab, AssociationsLout_tab, DetailsLout_tab;
    View dividerTimeline_tab, dividerAssociations_tab, dividerDetails_tab;
    ProgressBar progress;
    private boolean onBind;
    TextView txtName, txtAddress, txtPrimaryPhone, txtSecondaryPhone, txtCellPhone, txtPrimaryEmail, txtSecondaryEmail, txtWebsiteName, txtReportTo, txtOwner, txtSource;
    LinearLayout CellPhoneLout, PrimaryPhoneLout, SecondaryPhoneLout, PrimaryEmailLout, SecondaryEmailLout, WebsiteLout, ReportToLout, OwnerLout, SourceLout, AddressLout;
    /**
     * The four content panels. The tab handlers toggle them so that at most one of Details,
     * Associations and Timeline is visible, while setTasksDetail shows or hides the task panel by
     * itself.
     */
    LinearLayout ContactDetailLout, AssiciationsDetailLout, TasksDetailLout, TimelineDetailLout;
    /**
     * Starts as an empty DTO created in onCreate and is replaced whole when a detail response
     * parses. The call, message, email, website, edit, profile and sheet handlers all read from
     * whatever this holds at click time.
     */
    CRM_ContactDetailDTO contactDetailDTO;
    private ImageView imgPrimaryPhone_msg, imgPrimaryPhone_call, imgSecondaryPhone_msg, imgSecondaryPhone_call, imgCell_msg,
            imgCell_call, imgPrimaryEmail_send, imgSecondaryEmail_send, imgWebsite, imgEditContact;

    Context mcontext;
    /**
     * Shared by ChangeTaskStatusRequest and dissociatecontactservice. A second request started
     * before the first returns overwrites the reference, so only the newest dialog is closed by
     * these listeners.
     */
    AlertDialog progressDialog;
    public static int ADD_NOTES_REQUEST_CODE = 10;
    String companyKey, employeeId;
    /**
     * Used by serviceResponse to map the Tasks array. The other parsers create their own local
     * Gson instances.
     */
    Gson gson;
    /**
     * Sent as the reference type with the timeline, task and note requests, together with
     * crmContactId as the reference id, so the server returns items linked to this contact.
     */
    String RefType = "CrmContact";
    //*************Association Detail **********************

    LinearLayout Association_CompanyDetailLout, Association_LeadDetailLout, Association_OpportunityDetailLout, Association_AccountDetailLout,
            CompanyRootLout, LeadRootLout, OpportunityRootLout, AccountRootLout, TaskRootLout, TimeLineRootLout;
    /**
     * Reacts to the three actions registered in onCreate. Each action is tested in its own if
     * rather than an else-if chain, so one intent is compared against all three; in practice only
     * its own action matches.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP)) {
                // finish activity of contact detail
                finish();
                Log.e("Refresh receiver call", "----->");

            }
            // While another tab is showing, the association refetch is skipped; opening the
            // Associations tab fetches fresh data anyway, so nothing is lost.
            if (intent.getAction().equals(ParameterUtill.UPDATE_LEAD_OPP_lIST_IN_CONTACT_DETAIL)) {
                // check association tab is open
                if (AssiciationsDetailLout.getVisibility() == View.VISIBLE) {
                    // call method for refresh association tab
                    getContactAssociationDetail();
                }
            }
            // Both the open-task list and the timeline are reloaded, because task entries appear
            // in each of them.
            if (intent.getAction().equals(ParameterUtill.UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL)) {

                getContactTaskDetail();
                getContactTimelineDetail();
            }
        }
    };


    /**
     * Initials shown in place of the avatar image when the contact has no profile image. Tapping
     * it opens the zoom screen just like the image.
     */
    TextView txtProfileImage;
    private ImageView FilterBtn;

    /**
     * Filled from the intent extra in onCreate. If the extra is missing it stays empty, and every
     * request is still sent with an empty CrmContactId.
     */
    String crmContactId = "";
    /**
     * Request codes that onActivityResult matches. A RESULT_OK return for edit, associate account,
     * associate company, timeline filter or add task refetches only the section that screen could
     * have changed.
     */
    public static int EDIT_CONTACT_REQUEST_CODE = 10084, ASSOCIATE_ACCOUNT_REQUEST_CODE = 10083, ASSOCIATE_COMPANY_REQUEST_CODE = 10082,
            FILTER_TIMELINE_REQUEST_CODE = 10081, ADD_TASK_REQUEST_CODE = 10085, ADD_LEAD_OPPORTUNITY_REQUEST_CODE = 10086;
    /**
     * Company line under the contact name in the header. The association rows inflate their own
     * views with the same id name, and they are looked up in the row, not here.
     */
    private TextView txtCompanyName;

    Toolbar toolbar;
    /**
     * Each of the four lists is replaced whole by an association response and read by
     * setAssociationsDetail. They start empty so the size checks there have a list to read before
     * the first response.
     */
    ArrayList<CRM_ContactAssociation_CompanyDTO> contactAssociation_companylist = new ArrayList<>();
    ArrayList<CRM_ContactAssociation_LeadDTO> contactAssociation_leadlist = new ArrayList<>();
    ArrayList<CRM_ContactAssociation_OpportunityDTO> contactAssociation_opportunitylist = new ArrayList<>();
    ArrayList<CRM_ContactAssociation_AccountDTO> contactAssociation_accountlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a process-wide handler for uncaught exceptions. From here on it covers every
        // thread of the app, not just this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_contact_detail_activity);

        mcontext = this;
        aq = new AQuery(mcontext);
        gson = new Gson();
        // Company key and employee id are read from shared preferences once, at creation.
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        contactDetailDTO = new CRM_ContactDetailDTO();
        Bundle splashBundle = getIntent().getExtras();
        Log.e("splashBundle", "" + splashBundle);
        if (splashBundle != null) {
            try {
                if (splashBundle != null && splashBundle.containsKey(ParameterUtill.CrmContactId)) {
                    // If the extra is present but null, the toString call throws; the surrounding
                    // catch then leaves crmContactId as the empty string.
                    crmContactId = splashBundle.getString(ParameterUtill.CrmContactId).toString();
                }

            } catch (Exception e) {

            }
        }
        // register broadcast receiver for refresh activity
        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP);
        filter.addAction(ParameterUtill.UPDATE_LEAD_OPP_lIST_IN_CONTACT_DETAIL);
        filter.addAction(ParameterUtill.UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL);
        // Delivery for a receiver registered this way happens on the main thread after onCreate
        // returns, so the panel fields that onReceive reads are already bound by then. onDestroy
        // unregisters it.
        registerReceiver(mReceiver, filter);
        // initialize must run first. setSelectionTabLayout changes visibility on the views it
        // binds and starts the details fetch, which renders into them.
        initialize();
        setSelectionTabLayout();

        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, txt_count_task, txt_count_schedule);
    }

    /**
     * Binds every view field and makes this activity the click listener for the header, footer,
     * contact-action, address and profile views. The footer check boxes are made non-clickable so
     * taps go to their enclosing layouts, which onClick handles, and the Account footer entry is
     * drawn as selected.
     */
    private void initialize() {

        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = (CheckBox) findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setClickable(false);
        AccountCheckbox = (CheckBox) findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setChecked(true);
        AccountCheckbox.setClickable(false);
        AccountTabText = (TextView) findViewById(R.id.AccountTabText);
        AccountTabLine = findViewById(R.id.AccountTabLine);

        // The Account footer entry is highlighted in the primary dark color because this screen
        // belongs to the contact section that the Account footer opens.
        AccountTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        AccountTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));
        Home_lout = (LinearLayout) findViewById(R.id.Home_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Sales_lout = (LinearLayout) findViewById(R.id.Sales_lout);
        Account_lout = (LinearLayout) findViewById(R.id.Account_lout);

        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

        txt_count_task = (TextView) findViewById(R.id.txt_count_task);
        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);

        dpsFunctionFlow = new DpsFunctionFlow(this);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        DashboardBtn = (ImageView) findViewById(R.id.DashboardBtn);
        DashboardBtn.setOnClickListener(this);
        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);

        // The toolbar title is fixed text for this screen.
        Titletxt.setText("Contact Details");


        TimelineLout_tab = (LinearLayout) findViewById(R.id.TimelineLout_tab);
        AssociationsLout_tab = (LinearLayout) findViewById(R.id.AssociationsLout_tab);
        DetailsLout_tab = (LinearLayout) findViewById(R.id.DetailsLout_tab);

        txtTimeline_tab = (TextView) findViewById(R.id.txtTimeline_tab);
        txtAssociations_tab = (TextView) findViewById(R.id.txtAssociations_tab);
        txtDetails_tab = (TextView) findViewById(R.id.txtDetails_tab);


        dividerTimeline_tab = findViewById(R.id.dividerTimeline_tab);
        dividerAssociations_tab = findViewById(R.id.dividerAssociations_tab);
        dividerDetails_tab = findViewById(R.id.dividerDetails_tab);


        // Lout
        ContactDetailLout = (LinearLayout) findViewById(R.id.ContactDetailLout);
        // The panel visibility set here is only a starting point; setSelectionTabLayout decides
        // which panel shows once binding is done.
        AssiciationsDetailLout = (LinearLayout) findViewById(R.id.AssiciationsDetailLout);
        TasksDetailLout = (LinearLayout) findViewById(R.id.TasksDetailLout);
        TimelineDetailLout = (LinearLayout) findViewById(R.id.TimelineDetailLout);

        // contact detail

        PrimaryPhoneLout = (LinearLayout) findViewById(R.id.PrimaryPhoneLout);
        // Each optional field has its own row layout, so setContactDetail can hide the whole row,
        // label included, when the value is empty.
        SecondaryPhoneLout = (LinearLayout) findViewById(R.id.SecondaryPhoneLout);
        CellPhoneLout = (LinearLayout) findViewById(R.id.CellPhoneLout);
        PrimaryEmailLout = (LinearLayout) findViewById(R.id.PrimaryEmailLout);
        SecondaryEmailLout = (LinearLayout) findViewById(R.id.SecondaryEmailLout);
        WebsiteLout = (LinearLayout) findViewById(R.id.WebsiteLout);
        ReportToLout = (LinearLayout) findViewById(R.id.ReportToLout);
        OwnerLout = (LinearLayout) findViewById(R.id.OwnerLout);
        SourceLout = (LinearLayout) findViewById(R.id.SourceLout);

        txtName = (TextView) findViewById(R.id.txtName);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        txtPrimaryPhone = (TextView) findViewById(R.id.txtPrimaryPhone);
        txtSecondaryPhone = (TextView) findViewById(R.id.txtSecondaryPhone);
        txtCellPhone = (TextView) findViewById(R.id.txtCellPhone);
        txtPrimaryEmail = (TextView) findViewById(R.id.txtPrimaryEmail);
        txtSecondaryEmail = (TextView) findViewById(R.id.txtSecondaryEmail);
        txtWebsiteName = (TextView) findViewById(R.id.txtWebsiteName);
        txtReportTo = (TextView) findViewById(R.id.txtReportTo);
        txtOwner = (TextView) findViewById(R.id.txtOwner);
        txtSource = (TextView) findViewById(R.id.txtSource);

        imgPrimaryPhone_msg = (ImageView) findViewById(R.id.imgPrimaryPhone_msg);
        imgPrimaryPhone_call = (ImageView) findViewById(R.id.imgPrimaryPhone_call);
        imgSecondaryPhone_msg = (ImageView) findViewById(R.id.imgSecondaryPhone_msg);
        imgSecondaryPhone_call = (ImageView) findViewById(R.id.imgSecondaryPhone_call);
        imgCell_msg = (ImageView) findViewById(R.id.imgCell_msg);
        imgCell_call = (ImageView) findViewById(R.id.imgCell_call);
        imgPrimaryEmail_send = (ImageView) findViewById(R.id.imgPrimaryEmail_send);
        imgSecondaryEmail_send = (ImageView) findViewById(R.id.imgSecondaryEmail_send);
        imgWebsite = (ImageView) findViewById(R.id.imgWebsite);


        // All nine action icons route through onClick. It compares the view reference to decide
        // which phone, email or website value to take from contactDetailDTO.
        imgPrimaryPhone_msg.setOnClickListener(this);
        imgPrimaryPhone_call.setOnClickListener(this);
        imgSecondaryPhone_msg.setOnClickListener(this);
        imgSecondaryPhone_call.setOnClickListener(this);
        imgCell_msg.setOnClickListener(this);
        imgCell_call.setOnClickListener(this);
        imgPrimaryEmail_send.setOnClickListener(this);
        imgSecondaryEmail_send.setOnClickListener(this);
        imgWebsite.setOnClickListener(this);

        // Row containers for the association and task lists. The add*ToView methods append
        // inflated rows into them, and the set*Detail methods empty them first.
        CompanyRootLout = (LinearLayout) findViewById(R.id.CompanyRootLout);
        LeadRootLout = (LinearLayout) findViewById(R.id.LeadRootLout);
        OpportunityRootLout = (LinearLayout) findViewById(R.id.OpportunityRootLout);
        TaskRootLout = (LinearLayout) findViewById(R.id.TaskRootLout);
        AccountRootLout = (LinearLayout) findViewById(R.id.AccountRootLout);

        // Receives one inflated block per timeline day, newest first, from setTimelineDetail.
        TimeLineRootLout = (LinearLayout) findViewById(R.id.TimeLineRootLout);

        // associated company
        Association_CompanyDetailLout = (LinearLayout) findViewById(R.id.Association_CompanyDetailLout);
        // Section wrappers, each holding its heading and row container, hidden when the matching
        // list is empty.
        Association_LeadDetailLout = (LinearLayout) findViewById(R.id.Association_LeadDetailLout);
        Association_OpportunityDetailLout = (LinearLayout) findViewById(R.id.Association_OpportunityDetailLout);
        Association_AccountDetailLout = (LinearLayout) findViewById(R.id.Association_AccountDetailLout);

        // Profile IMage

        imgProfileImage = (CircleImageView) findViewById(R.id.imgProfileImage);
        // The edit icon hands the loaded DTO to the edit screen and expects RESULT_OK back to
        // reload the details.
        imgEditContact = (ImageView) findViewById(R.id.imgEditContact);
        imgEditContact.setOnClickListener(this);
        txtProfileImage = (TextView) findViewById(R.id.txtProfileImage);
        // Spinner over the avatar, driven by the image loader callbacks in loadProfileImage.
        progress = (ProgressBar) findViewById(R.id.progress);

        FilterBtn = (ImageView) findViewById(R.id.FilterBtn);
        // The filter screen is opened for a result; on RESULT_OK the timeline is fetched again
        // with the filter values read fresh from preferences.
        FilterBtn.setOnClickListener(this);
        AddressLout = (LinearLayout) findViewById(R.id.AddressLout);
        // The address row is clickable as a whole. onClick opens maps with the text currently
        // shown in txtAddress.
        AddressLout.setOnClickListener(this);

        txtCompanyName = (TextView) findViewById(R.id.txtCompanyName);

        // The image and the initials text share one handler, which opens the zoom screen.
        txtProfileImage.setOnClickListener(this);
        imgProfileImage.setOnClickListener(this);
    }


    /**
     * Shows the Details panel and fetches the contact details, then wires the three tab headers.
     * Each tab click restyles its label and divider, toggles the panels, and fetches that tab's
     * data again on every click, so switching tabs always shows fresh data. This initial state
     * does not restyle the tab labels, so their starting look comes from the layout.
     */
    private void setSelectionTabLayout() {
        TasksDetailLout.setVisibility(View.GONE);
        TimelineDetailLout.setVisibility(View.GONE);
        AssiciationsDetailLout.setVisibility(View.GONE);
        ContactDetailLout.setVisibility(View.VISIBLE);
        getContactBasicInformation();
        TimelineLout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Timeline tab: bold label, darker divider, and the other two tabs reset to normal
                // weight and the light divider color.
                txtTimeline_tab.setTypeface(null, Typeface.BOLD);
                txtAssociations_tab.setTypeface(null, Typeface.NORMAL);
                txtDetails_tab.setTypeface(null, Typeface.NORMAL);
                dividerTimeline_tab.setBackgroundColor(Color.parseColor("#485961"));
                dividerAssociations_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                dividerDetails_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                // The task panel is hidden here. setTasksDetail shows it again when the task
                // response holds at least one task.
                TasksDetailLout.setVisibility(View.GONE);
                TimelineDetailLout.setVisibility(View.VISIBLE);
                AssiciationsDetailLout.setVisibility(View.GONE);
                ContactDetailLout.setVisibility(View.GONE);
                // The two requests are independent and may answer in either order. Each one fills
                // its own panel, so the order does not matter.
                getContactTimelineDetail();
                getContactTaskDetail();
            }
        });

        AssociationsLout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtTimeline_tab.setTypeface(null, Typeface.NORMAL);
                txtAssociations_tab.setTypeface(null, Typeface.BOLD);
                txtDetails_tab.setTypeface(null, Typeface.NORMAL);
                dividerTimeline_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                dividerAssociations_tab.setBackgroundColor(Color.parseColor("#485961"));
                dividerDetails_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                TasksDetailLout.setVisibility(View.GONE);
                TimelineDetailLout.setVisibility(View.GONE);
                AssiciationsDetailLout.setVisibility(View.VISIBLE);
                ContactDetailLout.setVisibility(View.GONE);
                // The association list is fetched fresh each time the tab opens, and
                // setAssociationsDetail replaces whatever rows were there.
                getContactAssociationDetail();
            }
        });

        DetailsLout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtTimeline_tab.setTypeface(null, Typeface.NORMAL);
                txtAssociations_tab.setTypeface(null, Typeface.NORMAL);
                txtDetails_tab.setTypeface(null, Typeface.BOLD);
                dividerTimeline_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                dividerAssociations_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                dividerDetails_tab.setBackgroundColor(Color.parseColor("#485961"));
                TasksDetailLout.setVisibility(View.GONE);
                TimelineDetailLout.setVisibility(View.GONE);
                AssiciationsDetailLout.setVisibility(View.GONE);
                ContactDetailLout.setVisibility(View.VISIBLE);
                // Returning to the Details tab reloads the contact, so changes made on other
                // screens show up.
                getContactBasicInformation();

            }
        });

    }

    /**
     * GETs the contact detail with CrmContactId as a query parameter, auth headers from
     * Const.getHeadersMap and a blocking progress dialog. A JSON body is mapped whole by Gson to
     * CRM_ContactDetailDTO, stored in the field and rendered. A null body only logs, which leaves
     * the previous contact on screen. Without connectivity a message box is shown and no call is
     * made.
     */
    private void getContactBasicInformation() {
        if (CommonFunction.haveInternet(mcontext)) {
            String url;
            url = CRM_Const.getContactDetail(mcontext);
            // appendQueryParameter percent-encodes the value, so an id with reserved characters
            // still yields a valid query string.
            Uri builtUri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("CrmContactId", crmContactId)
                    .build();
            AjaxCallback cb = new AjaxCallback<JSONObject>() {

                public void callback(String url, JSONObject json, AjaxStatus status) {

                    Log.e("Search Lead Url", "--->" + url);
                    Log.e("Search Lead ", "Response--->" + json);
                    Log.e("Search Lead ", "status--->" + status.getMessage() + "---" + status.getCode());
                    if (json != null) {
                        try {
                            Gson gson = new Gson();
                            // The local variable shadows the field, so the qualified assignment on
                            // the next line is what actually updates the DTO that onClick and the
                            // sheet read.
                            CRM_ContactDetailDTO contactDetailDTO = gson.fromJson(json.toString(), CRM_ContactDetailDTO.class);
                            CRM_Contact_DetailActivity.this.contactDetailDTO = contactDetailDTO;
                            // Rendering runs inside the try. An exception part way through is
                            // printed, and the views set before it keep their new values.
                            setContactDetail();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                }
            };
            // The same header map is used by every server call on this screen, both AQuery and
            // Volley.
            cb.headers(Const.getHeadersMap(mcontext));
            // Here this is the activity, not the callback, so the progress dialog is created for
            // the screen and AQuery closes it when the call finishes.
            aq.progress(Utility.GetDialog("Please wait...", this)).ajax(builtUri.toString(), JSONObject.class, cb);

        } else {
            CommonFunction.messageBox("Please connect to Internet", mcontext);
        }
    }

    /**
     * Same GET pattern, for the association endpoint. The body may carry CrmCompanies, Leads,
     * Opportunities and Accounts arrays. Each is read in its own try, so a missing key leaves only
     * that array null, and each list is reset to empty before parsing, so an absent or empty array
     * clears the old rows. setAssociationsDetail runs only when a JSON body arrived.
     */
    private void getContactAssociationDetail() {

        if (CommonFunction.haveInternet(mcontext)) {
            String url;
            url = CRM_Const.getContactAssociation(mcontext);
            Uri builtUri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("CrmContactId", crmContactId)
                    .build();
            AjaxCallback cb = new AjaxCallback<JSONObject>() {

                public void callback(String url, JSONObject json, AjaxStatus status) {

                    Log.e("Search Lead Url", "--->" + url);
                    Log.e("Search Lead ", "Response--->" + json);
                    Log.e("Search Lead ", "status--->" + status.getMessage() + "---" + status.getCode());
                    if (json != null) {
                        try {
                            Gson gson = new Gson();
                            JSONArray Assciation_Company_array = null, Assciation_Lead_array = null, Assciation_Opportunity_array = null, Assciation_Account_array = null;
                            try {
                                // getJSONArray throws when the key is absent or not an array. The
                                // catch logs it and leaves this array null, and the other three
                                // are still read.
                                Assciation_Company_array = json.getJSONArray("CrmCompanies");
                            } catch (Exception e) {
                                Log.d("Ex", e.toString());
                            }
                            try {
                                Assciation_Lead_array = json.getJSONArray("Leads");
                            } catch (Exception e) {
                                Log.d("Ex", e.toString());
                            }
                            try {
                                Assciation_Opportunity_array = json.getJSONArray("Opportunities");
                            } catch (Exception e) {
                                Log.d("Ex", e.toString());
                            }
                            try {
                                Assciation_Account_array = json.getJSONArray("Accounts");
                            } catch (Exception e) {
                                Log.d("Ex", e.toString());
                            }
                            try {
                                // Reset first so that a parse failure or an absent array leaves an
                                // empty list rather than the rows from the previous response; the
                                // same holds for the three lists below.
                                contactAssociation_companylist = new ArrayList<>();
                                if (Assciation_Company_array != null && Assciation_Company_array.length() != 0) {
                                    contactAssociation_companylist = gson.fromJson(Assciation_Company_array.toString(),
                                            new TypeToken<List<CRM_ContactAssociation_CompanyDTO>>() {
                                            }.getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                contactAssociation_leadlist = new ArrayList<>();
                                if (Assciation_Lead_array != null && Assciation_Lead_array.length() != 0) {
                                    contactAssociation_leadlist = gson.fromJson(Assciation_Lead_array.toString(),
                                            new TypeToken<List<CRM_ContactAssociation_LeadDTO>>() {
                                            }.getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                contactAssociation_opportunitylist = new ArrayList<>();
                                if (Assciation_Opportunity_array != null && Assciation_Opportunity_array.length() != 0) {
                                    contactAssociation_opportunitylist = gson.fromJson(Assciation_Opportunity_array.toString(),
                                            new TypeToken<List<CRM_ContactAssociation_OpportunityDTO>>() {
                                            }.getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                contactAssociation_accountlist = new ArrayList<>();
                                if (Assciation_Account_array != null && Assciation_Account_array.length() != 0) {
                                    contactAssociation_accountlist = gson.fromJson(Assciation_Account_array.toString(),
                                            new TypeToken<List<CRM_ContactAssociation_AccountDTO>>() {
                                            }.getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called outside the parsing try but inside the null check, so any JSON
                        // reply redraws all four sections, even when some arrays failed to parse.
                        setAssociationsDetail();
                    }

                }
            };
            cb.headers(Const.getHeadersMap(mcontext));
            aq.progress(Utility.GetDialog("Please wait...", this)).ajax(builtUri.toString(), JSONObject.class, cb);

        } else {
            CommonFunction.messageBox("Please connect to Internet", mcontext);
        }
    }

    /**
     * Empties the four row containers, hides each section whose list is empty and shows the
     * others, then inflates one row per entry. Example: 2 companies, 0 leads, 1 opportunity and 0
     * accounts give two company rows and one opportunity row, with the lead and account sections
     * hidden.
     */
    private void setAssociationsDetail() {
        // Rows are only ever appended, so without this step every refresh would stack a fresh copy
        // below the old rows.
        CompanyRootLout.removeAllViews();// remove all previous view
        CompanyRootLout.invalidate();
        LeadRootLout.removeAllViews();// remove all previous view
        LeadRootLout.invalidate();
        OpportunityRootLout.removeAllViews();// remove all previous view
        OpportunityRootLout.invalidate();

        AccountRootLout.removeAllViews();// remove all previous view
        AccountRootLout.invalidate();
        if (contactAssociation_companylist.size() == 0) {
            Association_CompanyDetailLout.setVisibility(View.GONE);
        } else {
            Association_CompanyDetailLout.setVisibility(View.VISIBLE);
        }
        if (contactAssociation_leadlist.size() == 0) {
            Association_LeadDetailLout.setVisibility(View.GONE);
        } else {
            Association_LeadDetailLout.setVisibility(View.VISIBLE);
        }

        if (contactAssociation_opportunitylist.size() == 0) {
            Association_OpportunityDetailLout.setVisibility(View.GONE);
        } else {
            Association_OpportunityDetailLout.setVisibility(View.VISIBLE);
        }

        if (contactAssociation_accountlist.size() == 0) {
            Association_AccountDetailLout.setVisibility(View.GONE);
        } else {
            Association_AccountDetailLout.setVisibility(View.VISIBLE);
        }

        // Each add call also overwrites the matching id field, so after these loops companyid,
        // leadid, opportunityid and leadccountid hold the ids of the last row in each list.
        for (int i = 0; i < contactAssociation_companylist.size(); i++) {
            addcompanyToView(contactAssociation_companylist.get(i), i, CompanyRootLout, contactAssociation_companylist);
        }
        for (int i = 0; i < contactAssociation_leadlist.size(); i++) {
            addleadToView(contactAssociation_leadlist.get(i), i, LeadRootLout, contactAssociation_leadlist);
        }
        for (int i = 0; i < contactAssociation_opportunitylist.size(); i++) {
            addopportunityToView(contactAssociation_opportunitylist.get(i), i, OpportunityRootLout, contactAssociation_opportunitylist);
        }
        // An exception from an account row stops the remaining account rows, but rows already
        // added stay in place.
        try {
            for (int i = 0; i < contactAssociation_accountlist.size(); i++) {
                addaccountToView(contactAssociation_accountlist.get(i), i, AccountRootLout, contactAssociation_accountlist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each holds the id from the last row built by its add*ToView method. With companies A then B,
     * companyid ends as B's id. They are not cleared when a refresh returns an empty list, so the
     * previous id remains. onActivityResult forwards all four to the log-as screen.
     */
    String companyid = "", leadid = "", opportunityid = "", leadccountid = "";

    /**
     * Inflates a company row showing the name. The dissociate icon sends the company id to
     * dissociatecontactservice, which refetches the list after the server replies. Tapping the row
     * itself opens CRM_CompanyDetailActivity with the id under the CRM_CompanyId key.
     */
    private void addcompanyToView(final CRM_ContactAssociation_CompanyDTO companyDTO, int listIndex, LinearLayout rootLout, final ArrayList<CRM_ContactAssociation_CompanyDTO> companylist) {
        // Inflating with a null parent drops the layout_* attributes of the row's root element, so
        // addView gives the row the container's default layout parameters.
        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_associate_company_view, null);
        Log.e("view added", "...." + companyDTO.getName());
        companyid = companyDTO.getCrmCompanyId();
        TextView txtCompanyName = (TextView) rootview.findViewById(R.id.txtCompanyName);
        txtCompanyName.setText(companyDTO.getName());

        ImageView img_dissociate = (ImageView) rootview.findViewById(R.id.img_dissociate);
        // The DTO travels on the view's tag, and the listener reads it back from the clicked view.
        img_dissociate.setTag(companyDTO);
        img_dissociate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CRM_ContactAssociation_CompanyDTO companyDTO = (CRM_ContactAssociation_CompanyDTO) v.getTag();
                dissociatecontactservice(companyDTO.getCrmCompanyId());

            }
        });
        rootview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(CRM_Contact_DetailActivity.this,
                        CRM_CompanyDetailActivity.class);
                it.putExtra("CRM_CompanyId", companyDTO.getCrmCompanyId());
                startActivity(it);
            }
        });
        rootLout.addView(rootview);

    }

    /**
     * Inflates a lead row: company name, full name from first, middle and last parts, the assignee
     * and the lead name. Tapping opens CRM_LeadDetailActivity with the LeadId extra. The
     * separating spaces are always added, so when the middle part comes back empty the first and
     * last names end up two spaces apart.
     */
    private void addleadToView(final CRM_ContactAssociation_LeadDTO leadDTO, int listIndex, LinearLayout rootLout, final ArrayList<CRM_ContactAssociation_LeadDTO> leadlist) {
        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_associate_lead_view, null);
        Log.e("view added", "...." + leadDTO.getLeadName());
        // Overwritten per row, so the last lead in the list decides the lead id passed on to the
        // log-as screen.
        leadid = leadDTO.getLeadId();
        TextView txtCompanyName = (TextView) rootview.findViewById(R.id.txtCompanyName);
        TextView txtCustomerName = (TextView) rootview.findViewById(R.id.txtCustomerName);
        TextView txtAssignTo = (TextView) rootview.findViewById(R.id.txtAssignTo);
        TextView txtLeadName = (TextView) rootview.findViewById(R.id.txtLeadName);

        txtCompanyName.setText(CommonFunction.checkStringisNull(leadDTO.getCrmCompanyName(), ""));
        txtCustomerName.setText((CommonFunction.checkStringisNull(leadDTO.getFirstName(), ""))
                + " " + (CommonFunction.checkStringisNull(leadDTO.getMiddleName(), ""))
                + " " + (CommonFunction.checkStringisNull(leadDTO.getLastName(), "")));
        txtAssignTo.setText(CommonFunction.checkStringisNull(leadDTO.getAssignedToName(), ""));
        // The lead name is trimmed, so leading or trailing spaces from the server do not shift the
        // text.
        txtLeadName.setText(CommonFunction.checkString(leadDTO.getLeadName(), "").trim());

        rootview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(CRM_Contact_DetailActivity.this,
                        CRM_LeadDetailActivity.class);
                it.putExtra(ParameterUtill.LeadId, leadDTO.getLeadId());
                startActivity(it);
            }
        });
        rootLout.addView(rootview);
    }

    /**
     * Inflates an opportunity row. Example: account 1203, name Spring, stage Won, confidence 60
     * and amount 500 show "Account: #1203 / Spring / Won", "60%" and "$500". Tapping opens
     * CRM_OpportunityDetailActivity with the id placed in a Bundle under OpportunityId.
     */
    private void addopportunityToView(final CRM_ContactAssociation_OpportunityDTO opportunityDTO, int listIndex, LinearLayout rootLout, final ArrayList<CRM_ContactAssociation_OpportunityDTO> oportunitylist) {
        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_associate_opportunity_view, null);
        Log.e("view added", "...." + opportunityDTO.getOpportunityName());
        opportunityid = opportunityDTO.getOpportunityId();
        TextView txtOpportunityName = (TextView) rootview.findViewById(R.id.txtOpportunityName);
        TextView txtCompanyName = (TextView) rootview.findViewById(R.id.txtCompanyName);
        TextView txtOportunityContactName = (TextView) rootview.findViewById(R.id.txtOportunityContactName);
        TextView txtConfidenceLevel = (TextView) rootview.findViewById(R.id.txtConfidenceLevel);

        TextView txtOpportunityValue = (TextView) rootview.findViewById(R.id.txtOpportunityValue);

        txtCompanyName.setText(opportunityDTO.getCrmCompanyName());
        // The parts are joined by plain string concatenation, so a null account number, name or
        // stage shows up as the text null in the line.
        txtOpportunityName.setText("Account: #" + opportunityDTO.getAccountNo() + " / " + opportunityDTO.getOpportunityName() + " / " + opportunityDTO.getOpportunityStage());
        txtOportunityContactName.setText((CommonFunction.checkStringisNull(opportunityDTO.getFirstName(), "")) + " " +
                (CommonFunction.checkStringisNull(opportunityDTO.getMiddleName(), "")) + " " +
                (CommonFunction.checkStringisNull(opportunityDTO.getLastName(), "")));
        // When the confidence level comes back null, "0" is used, which gives "0%".
        txtConfidenceLevel.setText(CommonFunction.checkStringisNull(opportunityDTO.getConfidenceLevel(), "0") + "%");

        txtOpportunityValue.setText("$" + CommonFunction.checkStringisNull(opportunityDTO.getProposedAmount(), ""));

        rootview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Log.e("OpportunityId", opportunityDTO.getOpportunityId());
                Intent it = new Intent(CRM_Contact_DetailActivity.this,
                        CRM_OpportunityDetailActivity.class);
                // A String is Serializable, so putSerializable works here; the id is read on the
                // other side under the OpportunityId key.
                bundle.putSerializable(ParameterUtill.OpportunityId, opportunityDTO.getOpportunityId());
                it.putExtras(bundle);
                startActivity(it);
            }
        });

        rootLout.addView(rootview);

    }

    /**
     * Inflates an account row with the account number and company name, and records the account id
     * in leadccountid. No click handler is attached, so tapping the row does nothing.
     */
    private void addaccountToView(final CRM_ContactAssociation_AccountDTO companyDTO, int listIndex, LinearLayout rootLout, final ArrayList<CRM_ContactAssociation_AccountDTO> companylist) {
        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_associate_account_view, null);

        TextView txtaccountnumber = (TextView) rootview.findViewById(R.id.txtaccountnumber);

        TextView txtCompanyName = (TextView) rootview.findViewById(R.id.txtCompanyName);

        leadccountid = companyDTO.getAccountId();

        txtCompanyName.setText(companyDTO.getCrmCompanyName());

        txtaccountnumber.setText(companyDTO.getAccountNo());

        rootLout.addView(rootview);

    }

    /**
     * Reads the saved timeline filter from shared preferences (from and to dates, interactions,
     * employee and period keyword) and starts the timeline download. The result arrives in
     * onSuccess under TIMELINE_DETAIL_DOWNLOAD. The saved dates are loaded first, and
     * setDate_For_FilterTimeline then replaces both when a period keyword is stored, so a keyword
     * takes precedence over explicit dates.
     */
    private void getContactTimelineDetail() {

        FromDate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Fromdate");
        ToDate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_todate");

        String Interactions = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Interactions");
        String EmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_EmployeeId");

        JSONArray interactionArray = null;
        if (!CommonFunction.checkStringisNull(Interactions, "").equalsIgnoreCase("")) {
            // The regex also consumes whitespace around each comma. Example: "Call , Email,Note"
            // becomes ["Call","Email","Note"]. An empty or missing preference leaves
            // interactionArray null.
            interactionArray = new JSONArray(Arrays.asList(Interactions.split("\\s*,\\s*")));
        }
        setDate_For_FilterTimeline(SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Overdue"));


        // This activity is passed as both context and callback, and crmContactId with RefType
        // scopes the download to this contact.
        CRM_Download_TimelineEntities.downloadTimelineEntitiesDetail(this, crmContactId, RefType, FromDate, ToDate, EmployeeId, interactionArray, this);
    }

    /**
     * Builds the task query body with this contact as RefId and RefType and every filter left
     * empty, then starts the task download. IsDefault and SkipDefaultDate are sent as the strings
     * "false", not as JSON booleans. serviceResponse parses a body carrying a Tasks array.
     */
    private void getContactTaskDetail() {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RefId", crmContactId);
            jsonObject.put("RefType", RefType);
            jsonObject.put("IsDefault", "false");
            jsonObject.put("SkipDefaultDate", "false");
            jsonObject.put("Status", "");
            jsonObject.put("FromDate", "");
            jsonObject.put("ToDate", "");
            jsonObject.put("TakeRecords", "");
            jsonObject.put("TaskTypeId", "");
            jsonObject.put("PriorityIds", "");
            CRM_Download_TaskDetail_V3.downloadTaskDetail(this, jsonObject,
                    this);
            // The body is logged after the download has been started. Building it can only fail in
            // put, and any failure is printed by the catch below.
            Log.e("Request Json", "------> " + jsonObject);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Renders contactDetailDTO. Each optional row is hidden when its value is empty and shown
     * otherwise. The texts, company name, source, full name and address are filled in, and the
     * avatar shows either the initials or the loaded image.
     */
    private void setContactDetail() {


        String strphoneno = CommonFunction.checkString(contactDetailDTO.getCellPhone1(), "");
        if (strphoneno.equals("")) {
            CellPhoneLout.setVisibility(View.GONE);
        } else {
            CellPhoneLout.setVisibility(View.VISIBLE);
        }
        if (CommonFunction.checkString(contactDetailDTO.getPrimaryPhone(), "").equals("")) {
            PrimaryPhoneLout.setVisibility(View.GONE);
        } else {
            PrimaryPhoneLout.setVisibility(View.VISIBLE);
        }
        if (CommonFunction.checkString(contactDetailDTO.getSecondaryPhone(), "").equals("")) {
            SecondaryPhoneLout.setVisibility(View.GONE);
        } else {
            SecondaryPhoneLout.setVisibility(View.VISIBLE);
        }
        if (CommonFunction.checkString(contactDetailDTO.getPrimaryEmail(), "").equals("")) {
            PrimaryEmailLout.setVisibility(View.GONE);
        } else {
            PrimaryEmailLout.setVisibility(View.VISIBLE);
        }
        if (CommonFunction.checkString(contactDetailDTO.getSecondaryEmail(), "").equals("")) {
            SecondaryEmailLout.setVisibility(View.GONE);
        } else {
            SecondaryEmailLout.setVisibility(View.VISIBLE);
        }
        if (CommonFunction.checkString(contactDetailDTO.getWebsite(), "").equals("")) {
            WebsiteLout.setVisibility(View.GONE);
        } else {
            WebsiteLout.setVisibility(View.VISIBLE);
        }
        if (CommonFunction.checkString(contactDetailDTO.getReportToContactFullName(), "").equals("")) {
            ReportToLout.setVisibility(View.GONE);
        } else {
            ReportToLout.setVisibility(View.VISIBLE);
        }
        if (CommonFunction.checkString(contactDetailDTO.getOwnerFullName(), "").equals("")) {
            OwnerLout.setVisibility(View.GONE);
        } else {
            OwnerLout.setVisibility(View.VISIBLE);
        }
        // The Source row depends on the source id rather than a name. The name is looked up
        // locally further down.
        if (CommonFunction.checkString(contactDetailDTO.getSourceId(), "").equals("")) {
            SourceLout.setVisibility(View.GONE);
        } else {
            SourceLout.setVisibility(View.VISIBLE);
        }

        // Texts are set even for hidden rows, so a row hidden now never keeps a value from an
        // earlier contact.
        txtPrimaryPhone.setText(contactDetailDTO.getPrimaryPhone());
        txtSecondaryPhone.setText(contactDetailDTO.getSecondaryPhone());
        txtCellPhone.setText(contactDetailDTO.getCellPhone1());
        txtPrimaryEmail.setText(contactDetailDTO.getPrimaryEmail());
        txtSecondaryEmail.setText(contactDetailDTO.getSecondaryEmail());
        txtWebsiteName.setText(contactDetailDTO.getWebsite());
        txtReportTo.setText(contactDetailDTO.getReportToContactFullName());
        txtOwner.setText(contactDetailDTO.getOwnerFullName());
        if (!CommonFunction.checkString(contactDetailDTO.getCrmCompanyName(), "").equals("")) {
            // The company line is shown only when a name exists. Otherwise it is hidden and
            // cleared.
            txtCompanyName.setText(contactDetailDTO.getCrmCompanyName());
            txtCompanyName.setVisibility(View.VISIBLE);
        } else {
            txtCompanyName.setVisibility(View.GONE);
            txtCompanyName.setText("");
        }

        // With no source id, txtSource keeps its earlier text, but the row was hidden above, so
        // nothing stale is visible.
        if (!CommonFunction.checkString(contactDetailDTO.getSourceId(), "").equals("")) {

            String sourceName = dpsFunctionFlow.getSourceByID(contactDetailDTO.getSourceId());
            txtSource.setText(sourceName);
        }
        // The three name parts are joined with spaces before CommonFunction.removenull gets the
        // combined string, so by then a null part has already become the text null inside it.
        txtName.setText(CommonFunction.removenull(contactDetailDTO.getFirstName() + " " + contactDetailDTO.getMiddleName() + " " +
                contactDetailDTO.getLastName()));


        String strStateFromID = "";
        try {

            // Appending "" turns the state id, whatever its type, into a String for the lookup.
            // The placeholder "--Select State--" is mapped to empty so it never appears in the
            // address.
            strStateFromID = StateHelper.getStateNameByID(mcontext, contactDetailDTO.getStateId() + "");
            if (strStateFromID.equals("--Select State--")) {
                strStateFromID = "";
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        String formatedAddress = "";

        // Every part goes through checkString first, so the formatter receives non-null strings
        // together with the resolved state name.
        formatedAddress = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(contactDetailDTO.getAddress1(), ""),
                CommonFunction.checkString(contactDetailDTO.getAddress2(), ""),
                CommonFunction.checkString(contactDetailDTO.getCityName(), ""),
                strStateFromID, CommonFunction.checkString(contactDetailDTO.getZipCode(), ""));
        // An empty address hides the row and clears txtAddress. The AddressLout click checks that
        // text, so it cannot launch maps with a stale address.
        if (!CommonFunction.checkString(formatedAddress, "").equalsIgnoreCase("")) {
            AddressLout.setVisibility(View.VISIBLE);
            txtAddress.setText(formatedAddress);
        } else {
            AddressLout.setVisibility(View.GONE);
            txtAddress.setText("");
        }

        // Profile image, or the initials when there is none
        if (CommonFunction.checkString(contactDetailDTO.getProfileImage(), "").equalsIgnoreCase("")) {
            // Initials come from the first letters of the first and last names, upper-cased.
            // Example: maria and lopez give "ML". A contact with only a first name shows "M".
            String fName = "", lName = "";
            if (!CommonFunction.checkString(contactDetailDTO.getFirstName(), "").equalsIgnoreCase("")) {

                fName = "" + contactDetailDTO.getFirstName().toUpperCase().charAt(0);
            }
            if (!CommonFunction.checkString(contactDetailDTO.getLastName(), "").equalsIgnoreCase("")) {

                lName = "" + contactDetailDTO.getLastName().toUpperCase().charAt(0);
            }
            txtProfileImage.setText(fName + lName);
            txtProfileImage.setVisibility(View.VISIBLE);
            imgProfileImage.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        } else {
            // The placeholder icon is set before loading, so the previous contact's picture is not
            // left showing while the new one downloads.
            imgProfileImage.setImageResource(R.drawable.user_icon);
            txtProfileImage.setVisibility(View.GONE);
            imgProfileImage.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            // loadProfileImage shows the spinner during the download and hides it when the load
            // finishes or fails.
            loadProfileImage(CommonFunction.checkString(contactDetailDTO.getProfileImage(), ""));


        }

    }


    /**
     * Dispatches by identity comparison with the stored view fields, so only views registered in
     * initialize reach a branch. Home and Dashboard clear the contact filter preferences before
     * opening the main screen, and every footer and dashboard branch finishes this activity after
     * starting the next one.
     */
    @Override
    public void onClick(View v) {
        if (v == BackBtn) {
            finish();

        } else if (v == DashboardBtn) {
            clearFilterData();
            startActivity(new Intent(mcontext, MainActivity.class));
            finish();

        } else if (v == AddBtn) {
            showAddContactDetail_Dialog();
        } else if (v == Appointment_lout) {
            // Unlike Home and Dashboard, the appointment, account and sales footer entries leave
            // the stored contact filters as they are.
            startActivity(new Intent(mcontext, AppointmentActivity.class));
            finish();
        } else if (v == Home_lout) {
            clearFilterData();
            startActivity(new Intent(mcontext, MainActivity.class));
            finish();
        } else if (v == Account_lout) {
            startActivity(new Intent(mcontext, CRM_ContactActivity.class));
            finish();
        } else if (v == Sales_lout) {
            startActivity(new Intent(mcontext, CRM_LeadActivity.class));
            finish();
        } else if (v == imgPrimaryPhone_msg) {
            // Message, call and email actions start their intents for a result with
            // OPEN_ADDACTIVITY_REQUEST_CODE, so on return onActivityResult opens the log-as screen
            // whatever the result code.
            sendMessage(contactDetailDTO.getPrimaryPhone());
        } else if (v == imgPrimaryPhone_call) {
            callToContactNumber(contactDetailDTO.getPrimaryPhone());
        } else if (v == imgSecondaryPhone_msg) {
            sendMessage(contactDetailDTO.getSecondaryPhone());
        } else if (v == imgSecondaryPhone_call) {
            callToContactNumber(contactDetailDTO.getSecondaryPhone());
        } else if (v == imgCell_msg) {
            sendMessage(contactDetailDTO.getCellPhone1());
        } else if (v == imgCell_call) {
            callToContactNumber(contactDetailDTO.getCellPhone1());
        } else if (v == imgPrimaryEmail_send) {
            sendEmail(contactDetailDTO.getPrimaryEmail());
        } else if (v == imgSecondaryEmail_send) {
            sendEmail(contactDetailDTO.getSecondaryEmail());
        } else if (v == imgWebsite) {
            // The website is opened only when it is non-empty, through ACTION_VIEW with the stored
            // text parsed as a URI.
            if (!CommonFunction.checkString(contactDetailDTO.getWebsite(), "").equals("")) {
                String url = contactDetailDTO.getWebsite();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        } else if (v == imgEditContact) {
            // The loaded DTO is handed to the edit screen through the static CRM_AppConstants
            // field, and the id goes as an extra. A RESULT_OK return reloads the details.
            CRM_AppConstants.contactDetailDTO = contactDetailDTO;
            Intent it = new Intent(this, CRM_Add_Contact_Activity.class);
            it.putExtra(ParameterUtill.CrmContactId, crmContactId);
            startActivityForResult(it, EDIT_CONTACT_REQUEST_CODE);
        } else if (v == FilterBtn) {
            // Opened for a result; on RESULT_OK getContactTimelineDetail reads the filter
            // preferences again.
            Intent it = new Intent(mcontext, CRM_TimelineFilterActivity.class);
            startActivityForResult(it, FILTER_TIMELINE_REQUEST_CODE);
        } else if (v == AddressLout) {
            try {
                // Maps is opened only for a non-empty address, and the intent names the maps app
                // class directly. If that app is missing, ActivityNotFoundException is caught and
                // logged, and nothing else happens.
                if (!txtAddress.getText().toString().trim().equals("")) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?" + "addr=" + txtAddress.getText().toString()));
                    intent.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                }
            } catch (Exception e) {
                Log.e("Activity Not found", e.toString());
            }
        } else if (v == imgProfileImage || v == txtProfileImage) {
            // The zoom screen is always started. The Path extra is added only when there is a
            // profile image URL.
            Intent it = new Intent(mcontext, CRM_ImageZoomView.class);
            String strUrl = CommonFunction.checkString(contactDetailDTO.getProfileImage(), "");
            if (!strUrl.equals("")) {
                String agentSlash = "Documents";
                // Keeps the part of the URL after the first "Documents" plus one separator
                // character; for a URL ending in /Documents/img/a.png this gives "img/a.png". If
                // "Documents" is absent, indexOf gives -1 and the substring starts at index 9 (-1
                // + 9 + 1).
                String strPath = strUrl.substring(strUrl.indexOf(agentSlash) + agentSlash.length() + 1);
                it.putExtra("Path", strPath);
            }
            startActivity(it);
        }
    }

    /**
     * Shared by both bottom sheets. Their listeners dismiss through this field, so they close
     * whichever sheet was built most recently.
     */
    Dialog dialog;

    /**
     * Opens a bottom sheet with five actions: associate account, associate company, add lead, add
     * task and add note. The associate and task actions start their screens for a result so
     * onActivityResult can refetch; lead and note start plainly. After show, the sheet's parent
     * container gets a transparent background so only the inflated layout's own background is
     * drawn.
     */
    private void showAddContactDetail_Dialog() {
        dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rowView = View.inflate(mcontext, R.layout.crm_contact_add_selection_dialog, null);
        dialog.setContentView(rowView);

        Button DismissBtn = (Button) dialog.findViewById(R.id.btnCancel);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout AssociateAccountLout = (LinearLayout) dialog.findViewById(R.id.AssociateAccountLout);
        AssociateAccountLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CRM_Contact_DetailActivity.this, CRM_Associate_Account_Filter_Activity.class);
                it.putExtra(ParameterUtill.CrmContactId, crmContactId);
                startActivityForResult(it, ASSOCIATE_ACCOUNT_REQUEST_CODE);
                dialog.dismiss();
            }
        });

        LinearLayout AssociateCompanyLout = (LinearLayout) dialog.findViewById(R.id.AssociateCompanyLout);
        AssociateCompanyLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CRM_Contact_DetailActivity.this, CRM_Contact_Associate_CompanyActivity.class);
                // The company association screen receives this contact as RefId and CrmCompany as
                // RefType.
                it.putExtra(ParameterUtill.RefId, crmContactId);
                it.putExtra(ParameterUtill.RefType, ParameterUtill.CrmCompany);
                startActivityForResult(it, ASSOCIATE_COMPANY_REQUEST_CODE);
                dialog.dismiss();
            }
        });

        LinearLayout AddLeadLout = (LinearLayout) dialog.findViewById(R.id.AddLeadLout);
        AddLeadLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display name is built before the connectivity check and passed as an extra,
                // so the lead screen can show the contact without fetching it.
                String ContactName = CommonFunction.removenull(contactDetailDTO.getFirstName() + " " + contactDetailDTO.getMiddleName() + " " +
                        contactDetailDTO.getLastName());
                // Adding a lead needs connectivity. When offline a toast is shown, and the sheet
                // still closes in both cases.
                if (CommonFunction.haveInternet(mcontext)) {
                    Intent it = new Intent(mcontext, CRM_AddLeadActivity.class);
                    it.putExtra(ParameterUtill.CrmContactId, crmContactId);
                    it.putExtra(ParameterUtill.CrmContactName, ContactName);
                    startActivity(it);
                } else {

                    Toast.makeText(mcontext, "Please connect to internet", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });

        LinearLayout AddTaskLout = (LinearLayout) dialog.findViewById(R.id.AddTaskLout);
        AddTaskLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ContactName = CommonFunction.removenull(contactDetailDTO.getFirstName() + " " + contactDetailDTO.getMiddleName() + " " +
                        contactDetailDTO.getLastName());
                // When offline only the toast appears and the sheet stays open, because dismiss is
                // called only inside the online branch.
                if (CommonFunction.haveInternet(mcontext)) {

                    if (contactDetailDTO != null) {
                        Intent it = new Intent(mcontext, CRM_Add_Task_Activity.class);
                        it.putExtra(ParameterUtill.CrmContactId, crmContactId);
                        it.putExtra(ParameterUtill.CrmContactName, ContactName);
                        it.putExtra("From", "Contact");
                        startActivityForResult(it, ADD_TASK_REQUEST_CODE);
                    }
                    dialog.dismiss();
                } else {

                    Toast.makeText(mcontext, "Please connect to internet", Toast.LENGTH_LONG).show();
                }

            }
        });

        LinearLayout AddNoteLout = (LinearLayout) dialog.findViewById(R.id.AddNoteLout);
        AddNoteLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mcontext, CRM_AddUpdateNotesActivity.class);
                // The note screen is given lowercase reftype and refid extras, and it is started
                // without a result, so the timeline is not refreshed on return.
                it.putExtra("reftype", RefType);
                it.putExtra("refid", crmContactId);
                startActivity(it);
                dialog.dismiss();
            }
        });

        dialog.show();
        // The parent exists once the content view is attached, and show() has run by now, so
        // getParent returns the sheet's container.
        View parent = (View) rowView.getParent();
        parent.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
    }

    /* Method for send Messages */
    void sendMessage(String phone) {
        // Normalises the number with getValidPhoneNo. If anything remains, the SMS composer opens
        // through an smsto URI with an empty body; an empty result does nothing.
        String phoneNo = CommonFunction.getValidPhoneNo(phone);
        if (!phoneNo.equals(""))
        {
            Uri smsUri = Uri.parse("smsto:" + phoneNo);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
            sendIntent.putExtra("sms_body", "");
            startActivityForResult(sendIntent, OPEN_ADDACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Shared by the call, SMS and email intents. onActivityResult matches it without checking
     * resultCode, so even a cancelled action leads to the log-as screen.
     */
    public static int OPEN_ADDACTIVITY_REQUEST_CODE = 154;

    /* Method for make phone call of Account Contact Number */
    void callToContactNumber(String phoneNumber) {

        // ACTION_CALL needs the CALL_PHONE permission, and starting it without that permission
        // throws SecurityException. The catch around the whole method prints it, and no call is
        // placed.
        try {
            String phoneNo = CommonFunction.getValidPhoneNo(phoneNumber);
            if (!phoneNo.equals("")) {
                Intent b = new Intent(Intent.ACTION_CALL);
                b.setData(Uri.parse("tel:" + phoneNo));
                startActivityForResult(b, OPEN_ADDACTIVITY_REQUEST_CODE);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /* Method for send email */
    void sendEmail(String sendemail) {

        // An address that fails validation only shows an "Invalid email" alert. A valid one opens
        // a plain-text send intent with the address in EXTRA_EMAIL as a one-element array.
        if (CommonFunction.isValidEmailAddress(sendemail)) {
            Intent email = new Intent(Intent.ACTION_SEND);

            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{sendemail});
            startActivityForResult(email, OPEN_ADDACTIVITY_REQUEST_CODE);
        } else {
            CommonFunction.AlertBox("Invalid email", mcontext);
        }

    }

    /**
     * Required by CRM_VolleyCallback. This screen only acts on the overload below that carries a
     * result string.
     */
    @Override
    public void onSuccess(boolean success) {

    }

    @Override
    public void customOnSuccess(boolean success) {

    }

    @Override
    public void onSuccess(boolean success, SetupActions action) {

    }


    /**
     * Only TIMELINE_DETAIL_DOWNLOAD is handled. A failed download leaves the timeline that is
     * already shown in place.
     */
    @Override
    public void onSuccess(boolean success, SetupActions action, String result) {
        switch (action) {
            case TIMELINE_DETAIL_DOWNLOAD:
                if (success) {
                    prepareTimelineList(result);
                }
                break;
        }
    }

    /**
     * Groups timeline entries by creation day: one block per distinct day from getUniqueDateList,
     * newest first. Within a block, notes, tasks, activities and emails each go to their own
     * container in list order, so a note and an email from the same day share a block but not a
     * container. Each block scans all four lists, so the work grows with days times entries.
     */
    private void setTimelineDetail() {
        ArrayList<String> uniquelist = getUniqueDateList();
        // Blocks are appended, so the old days must be removed first or each refresh would repeat
        // them.
        TimeLineRootLout.removeAllViews();// remove all previous view
        TimeLineRootLout.invalidate();
        for (int i = 0; i < uniquelist.size(); i++) {
            View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_content_view, null);
            Log.e("view added", "...." + uniquelist.get(i));
            TextView txtHeaderDate = (TextView) rootview.findViewById(R.id.txtHeaderDate);
            LinearLayout TimelineRootLoutchild = (LinearLayout) rootview.findViewById(R.id.TimelineRootLoutchild);
            LinearLayout timeline_NoteRootLout = (LinearLayout) rootview.findViewById(R.id.timeline_NoteRootLout);
            LinearLayout timeline_ActivityRootLout = (LinearLayout) rootview.findViewById(R.id.timeline_ActivityRootLout);
            LinearLayout timeline_TaskRootLout = (LinearLayout) rootview.findViewById(R.id.timeline_TaskRootLout);
            LinearLayout timeline_EmailRootLout = (LinearLayout) rootview.findViewById(R.id.timeline_EmailRootLout);


            String strDate = uniquelist.get(i);
            // Matching uses the raw prefix before the T, and only the header text is reformatted
            // for display.
            strDate = CommonFunction.getDate_MMDDYYYY(strDate);
            txtHeaderDate.setText(strDate);


            for (int j = 0; j < contactTimeline_noteslist.size(); j++) {
                String str = "";
                try {
                    // The day is the text before the first T. A null date or one without a T
                    // throws, the catch leaves str empty, and getUniqueDateList skips such entries
                    // the same way, so they usually match no block.
                    str = contactTimeline_noteslist.get(j).getClientCreatedDate().substring(0, contactTimeline_noteslist.get(j).getClientCreatedDate().indexOf("T"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uniquelist.get(i).equals(str)) {
                    addNotesToView(contactTimeline_noteslist.get(j), j, timeline_NoteRootLout, contactTimeline_noteslist);
                }
            }
            for (int j = 0; j < contactTimeline_tasklist.size(); j++) {
                String str = "";
                try {
                    str = contactTimeline_tasklist.get(j).getClientCreatedDate().substring(0, contactTimeline_tasklist.get(j).getClientCreatedDate().indexOf("T"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uniquelist.get(i).equals(str)) {
                    addTimeline_TaskToView(contactTimeline_tasklist.get(j), j, timeline_TaskRootLout, contactTimeline_tasklist);
                }
            }

            for (int j = 0; j < contactTimeline_activitylist.size(); j++) {
                String str = "";
                try {
                    str = contactTimeline_activitylist.get(j).getClientCreatedDate().substring(0, contactTimeline_activitylist.get(j).getClientCreatedDate().indexOf("T"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uniquelist.get(i).equals(str)) {
                    addActivityToView(contactTimeline_activitylist.get(j), j, timeline_ActivityRootLout, contactTimeline_activitylist);
                }
            }

            for (int j = 0; j < contactTimeline_emailslist.size(); j++) {
                String str = "";
                try {
                    str = contactTimeline_emailslist.get(j).getClientCreatedDate().substring(0, contactTimeline_emailslist.get(j).getClientCreatedDate().indexOf("T"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uniquelist.get(i).equals(str)) {
                    addEmailToView(contactTimeline_emailslist.get(j), j, timeline_EmailRootLout, contactTimeline_emailslist);
                }
            }

            // The day block is added after its four containers are filled, so it appears complete
            // in one step.
            TimeLineRootLout.addView(rootview);
        }

    }

    /**
     * Timeline lists. prepareTimelineList replaces each one whole, and both getUniqueDateList and
     * setTimelineDetail read them.
     */
    ArrayList<CRM_ContactTimeline_ActivityDTO> contactTimeline_activitylist = new ArrayList<>();
    ArrayList<CRM_ContactTimeline_NotesDTO> contactTimeline_noteslist = new ArrayList<>();
    ArrayList<CRM_ContactTimeline_EmailsDTO> contactTimeline_emailslist = new ArrayList<>();
    ArrayList<CRM_ContactTimeline_TaskDTO> contactTimeline_tasklist = new ArrayList<>();

    /**
     * Collects the text before the first T of every entry's creation date across the four lists,
     * skipping dates that are null or have no T. Duplicates are dropped through a HashSet, and the
     * rest is sorted in descending string order. Example: prefixes A, B, A give [B, A] when B
     * sorts after A. Text order matches date order only for zero-padded, year-first values.
     */
    private ArrayList<String> getUniqueDateList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < contactTimeline_tasklist.size(); i++) {
            try {
                list.add(contactTimeline_tasklist.get(i).getClientCreatedDate().substring(0,
                        contactTimeline_tasklist.get(i).getClientCreatedDate().indexOf("T")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < contactTimeline_activitylist.size(); i++) {
            try {
                list.add(contactTimeline_activitylist.get(i).getClientCreatedDate()
                        .substring(0, contactTimeline_activitylist.get(i).getClientCreatedDate().indexOf("T")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < contactTimeline_noteslist.size(); i++) {

            try {
                list.add(contactTimeline_noteslist.get(i).getClientCreatedDate()
                        .substring(0, contactTimeline_noteslist.get(i).getClientCreatedDate().indexOf("T")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < contactTimeline_emailslist.size(); i++) {

            try {
                list.add(contactTimeline_emailslist.get(i).getClientCreatedDate()
                        .substring(0, contactTimeline_emailslist.get(i).getClientCreatedDate().indexOf("T")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("before", "--->" + list);
        Set<String> uniquelist = new HashSet<String>();
        uniquelist.addAll(list);
        // A HashSet has no defined order, so the list is cleared, refilled from the set and then
        // sorted.
        list.clear();
        list.addAll(uniquelist);// remove duplicate elements

        //sort elements according to date DEsc
        Collections.sort(list, new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // Swapping the arguments reverses natural order, so later strings come first.
                return obj2.compareTo(obj1);// DESC
            }
        });
        Log.e("after", "--->" + list);
        return list;
    }

    /**
     * Parses the Tasks, Activities, Notes and Emails arrays into the four fields with the same
     * per-key tolerance as the association parser, then calls setTimelineDetail in every case. If
     * the body is not valid JSON, or is null, the outer catch skips the resets, and the previous
     * response's lists are drawn again.
     */
    private void prepareTimelineList(String response) {
        try {
            JSONObject json = new JSONObject(response.toString());
            Gson gson = new Gson();
            JSONArray Timeline_Task_array = null, Timeline_Activity_array = null, Timeline_Notes_array = null, Timeline_Emails_array = null;
            try {
                Timeline_Task_array = json.getJSONArray("Tasks");
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }
            try {
                Timeline_Activity_array = json.getJSONArray("Activities");
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }
            try {
                Timeline_Notes_array = json.getJSONArray("Notes");
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }
            try {
                Timeline_Emails_array = json.getJSONArray("Emails");
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }
            try {
                // Reset before parsing, so an absent array or a parse failure empties this list
                // instead of keeping older entries.
                contactTimeline_tasklist = new ArrayList<>();
                if (Timeline_Task_array != null && Timeline_Task_array.length() != 0) {
                    contactTimeline_tasklist = gson.fromJson(Timeline_Task_array.toString(),
                            new TypeToken<List<CRM_ContactTimeline_TaskDTO>>() {
                            }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                contactTimeline_activitylist = new ArrayList<>();
                if (Timeline_Activity_array != null && Timeline_Activity_array.length() != 0) {
                    contactTimeline_activitylist = gson.fromJson(Timeline_Activity_array.toString(),
                            new TypeToken<List<CRM_ContactTimeline_ActivityDTO>>() {
                            }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                contactTimeline_noteslist = new ArrayList<>();
                if (Timeline_Notes_array != null && Timeline_Notes_array.length() != 0) {
                    contactTimeline_noteslist = gson.fromJson(Timeline_Notes_array.toString(),
                            new TypeToken<List<CRM_ContactTimeline_NotesDTO>>() {
                            }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                contactTimeline_emailslist = new ArrayList<>();
                if (Timeline_Emails_array != null && Timeline_Emails_array.length() != 0) {
                    contactTimeline_emailslist = gson.fromJson(Timeline_Emails_array.toString(),
                            new TypeToken<List<CRM_ContactTimeline_EmailsDTO>>() {
                            }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTimelineDetail();
    }

    /**
     * Filter range sent with the timeline request. It is reloaded from preferences on each
     * getContactTimelineDetail call and may then be replaced by setDate_For_FilterTimeline, which
     * writes MM/dd/yyyy strings.
     */
    String FromDate = "", ToDate = "";

    /**
     * Turns a stored period keyword, matched without regard to case, into FromDate and ToDate.
     * oneweek gives Monday through Sunday of the current week. onemonth gives one month back
     * through today, threemonth three months back through today, and oneyear one year back through
     * today. An empty or unknown keyword leaves the values read from preferences untouched.
     */
    private void setDate_For_FilterTimeline(String days) {

        days = CommonFunction.checkString(days, "");
        if (!days.equalsIgnoreCase("")) {
            if (days.equalsIgnoreCase("oneweek")) { // 1 week

                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
                String monthYearDisplay = sdf.format(date);
                // The week number is read with Monday as the first day, and the same setting is
                // applied after clear(), so the week is resolved under the same rule it was
                // measured with.
                c.setFirstDayOfWeek(Calendar.MONDAY);
                int currentWeek = c.get(Calendar.WEEK_OF_MONTH);
                int currentMonth = c.get(Calendar.MONTH);
                int currentYear = c.get(Calendar.YEAR);

                // clear() drops the time of day as well. With DAY_OF_WEEK unset, the calendar
                // resolves week, month and year to the first day of the week, so startTime is that
                // week's Monday at midnight, which may fall in the previous month.
                c.clear();
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.WEEK_OF_MONTH, currentWeek);
                c.set(Calendar.MONTH, currentMonth);
                c.set(Calendar.YEAR, currentYear);

                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Date startTime = c.getTime();
                Long dateLong = c.getTimeInMillis();
                // 6 days is 518,400,000 ms, well within int range, so the product does not
                // overflow before it is added. Example: a Monday at midnight plus this gives the
                // Sunday of the same week.
                dateLong += 6 * 24 * 60 * 60 * 1000;
                Date endTime = new Date(dateLong);
                String startDate = dateFormat.format(startTime);
                String endDate = dateFormat.format(endTime);

                String monthYearStart = sdf.format(startTime);
                String monthYearEnd = sdf.format(endTime);

                Log.e("endDate", endDate);
                Log.e("startDate", startDate);
                FromDate = startDate;
                ToDate = endDate;
            } else if (days.equalsIgnoreCase("onemonth")) {


                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                // Create a calendar object with today date.
                Calendar calendar = Calendar.getInstance();
                // Move calendar one month back
                calendar.add(Calendar.MONTH, -1);
                String tomorrow_date = dateFormat.format(calendar.getTime());

                Log.e("tomorrow", tomorrow_date);

                Date today = new Date(System.currentTimeMillis());
                String today_date = new SimpleDateFormat("MM/dd/yyyy").format(today);
                Log.e("Today", today_date);
                // The start date goes to FromDate and today to ToDate, both in MM/dd/yyyy form.
                FromDate = tomorrow_date;
                ToDate = today_date;
            } else if (days.equalsIgnoreCase("threemonth")) {


                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
                String monthYearDisplay = sdf.format(date);
                int currentWeek = c.get(Calendar.WEEK_OF_MONTH);
                int currentMonth = c.get(Calendar.MONTH);
                int currentYear = c.get(Calendar.YEAR);

                c.clear();
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.WEEK_OF_MONTH, currentWeek);
                c.set(Calendar.MONTH, currentMonth);
                c.set(Calendar.YEAR, currentYear);

                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                // The start comes from a calendar at the current moment moved back three months,
                // with the day clamped to the length of the target month. The end is the current
                // time.
                c = Calendar.getInstance();
                c.add(Calendar.MONTH, -3);
                Date startTime = c.getTime();

                // The range ends today.
                Long dateLong = System.currentTimeMillis();
                Date endTime = new Date(dateLong);
                String startDate = dateFormat.format(startTime);
                String endDate = dateFormat.format(endTime);

                String monthYearStart = sdf.format(startTime);
                String monthYearEnd = sdf.format(endTime);

                Log.e("endDate", endDate);
                Log.e("startDate", startDate);
                FromDate = startDate;
                ToDate = endDate;
            } else if (days.equalsIgnoreCase("oneyear")) {

                Calendar today = Calendar.getInstance();

                today.setFirstDayOfWeek(Calendar.MONDAY);
                // The range ends today and starts one year earlier.
                Date endTime = today.getTime();
                today.add(Calendar.YEAR, -1);

                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Date startTime = today.getTime();
                String startDate = dateFormat.format(startTime);
                String endDate = dateFormat.format(endTime);

                Log.e("endDate", endDate);
                Log.e("startDate", startDate);
                FromDate = startDate;
                ToDate = endDate;
            }
        }
    }

    /**
     * Inflates a single line that shows the note text after a "Note - " prefix. The row has no
     * click handler.
     */
    private void addNotesToView(CRM_ContactTimeline_NotesDTO notesDTO, int listIndex, LinearLayout rootLout, ArrayList<CRM_ContactTimeline_NotesDTO> noteslist) {
        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_note_view, null);
        Log.e("view added", "...." + notesDTO.getNote());

        TextView txtNotes = (TextView) rootview.findViewById(R.id.txtNotes);
        txtNotes.setText("Note - " + notesDTO.getNote());
        rootLout.addView(rootview);
    }

    /**
     * Read-only task row for the timeline. The done box is unchecked for an Open or empty status
     * and checked for any other, and it is disabled so it cannot be toggled here. Tapping the row
     * opens CRM_TaskDetailActivity with LeadTaskId.
     */
    private void addTimeline_TaskToView(CRM_ContactTimeline_TaskDTO taskDTO, int listIndex, LinearLayout rootLout, ArrayList<CRM_ContactTimeline_TaskDTO> tasklist) {
        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_task_view, null);
        Log.e("view added", "...." + taskDTO.getTaskName());

        TextView txtCompanyName = (TextView) rootview.findViewById(R.id.txtCompanyName);
        TextView txtAssignTo = (TextView) rootview.findViewById(R.id.txtAssignTo);
        TextView txtTaskName = (TextView) rootview.findViewById(R.id.txtTaskName);

        CheckBox Mark_As_Done_chx = (CheckBox) rootview.findViewById(R.id.Mark_As_Done_chx);
        ImageView task_img = (ImageView) rootview.findViewById(R.id.task_img);

        txtCompanyName.setText(CommonFunction.checkStringisNull(taskDTO.getCompanyName(), ""));
        txtAssignTo.setText(CommonFunction.checkStringisNull(taskDTO.getAssignedToStr(), ""));
        txtTaskName.setText(CommonFunction.checkString(taskDTO.getTaskName(), "").trim());
        if (taskDTO.getStatus().equalsIgnoreCase("Open") || taskDTO.getStatus().equalsIgnoreCase("")) {

            Mark_As_Done_chx.setChecked(false);
        } else {

            Mark_As_Done_chx.setChecked(true);
        }

        // The icon is chosen by the task type's icon name, through the same mapping as the
        // open-task rows.
        setTaskTypeIcon(task_img, taskDTO.getTaskTypeId());
        Mark_As_Done_chx.setEnabled(false);
        rootview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(mcontext, CRM_TaskDetailActivity.class);
                it.putExtra(ParameterUtill.LeadTaskId, taskDTO.getLeadTaskId());
                startActivity(it);

            }
        });
        rootLout.addView(rootview);
        rootLout.invalidate();
    }

    /**
     * Activity row: agenda, log type name and creation day. Tapping the comment area opens the
     * comment list; that area has its own listener, so its taps do not reach the row. Tapping
     * anywhere else on the row opens the activity detail. Both screens get ActivityId.
     */
    private void addActivityToView(CRM_ContactTimeline_ActivityDTO activityDTO, int listIndex, LinearLayout rootLout, ArrayList<CRM_ContactTimeline_ActivityDTO> activitylist) {
        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_activity_view, null);
        Log.e("view added", "...." + activityDTO.getAgenda());

        TextView txtAgenda = (TextView) rootview.findViewById(R.id.txtAgenda);

        TextView txt_LogType = (TextView) rootview.findViewById(R.id.txt_LogType);

        TextView txtDate = (TextView) rootview.findViewById(R.id.txtDate);
        TextView txtCommentCount = (TextView) rootview.findViewById(R.id.txtCommentCount);
        LinearLayout lin_comment = (LinearLayout) rootview.findViewById(R.id.lin_comment);

        String agenda = activityDTO.getAgenda();
        txtAgenda.setText(CommonFunction.checkStringisNull(agenda, ""));

        // The log type name is looked up locally by id. It stays empty when no object is found or
        // the object has no Name field.
        JSONObject jsonObject = dpsFunctionFlow.getLogTypeObjById(activityDTO.getLogTypeId());
        String logtypeName = "";
        if (jsonObject != null) {
            try {
                logtypeName = jsonObject.getString("Name").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        txt_LogType.setText(logtypeName);

        // Uses the same text-before-T prefix as the grouping, then reformats it for display.
        String strDate = activityDTO.getClientCreatedDate().substring(0,
                activityDTO.getClientCreatedDate().indexOf("T"));
        strDate = CommonFunction.getDate_MMDDYYYY(strDate);

        txtDate.setText(strDate);

        // The DTO is read back from the clicked view's tag, so each listener acts on its own row's
        // activity.
        lin_comment.setTag(activityDTO);
        lin_comment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CRM_ContactTimeline_ActivityDTO activityDTO = (CRM_ContactTimeline_ActivityDTO) v.getTag();
                Intent it = new Intent(CRM_Contact_DetailActivity.this, CRM_CommentList_Activity.class);
                it.putExtra(ParameterUtill.ActivityId, activityDTO.getActivityId());
                startActivity(it);

            }
        });

        rootview.setTag(activityDTO);
        rootview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CRM_ContactTimeline_ActivityDTO activityDTO = (CRM_ContactTimeline_ActivityDTO) v.getTag();
                Intent it = new Intent(CRM_Contact_DetailActivity.this, CRM_LeadActivityDetail_Activity.class);
                it.putExtra(ParameterUtill.ActivityId, activityDTO.getActivityId());
                startActivity(it);

            }
        });
        rootLout.addView(rootview);

    }

    /**
     * Email row: subject, sender, and the body rendered as HTML in a WebView with JavaScript
     * switched off. An empty body hides the WebView. Tapping stores the DTO in the static
     * CRM_AppConstants.timelineEmailsDTO and opens CRM_EmailDetailActivity.
     */
    private void addEmailToView(CRM_ContactTimeline_EmailsDTO emailsDTO, int listIndex, LinearLayout rootLout, ArrayList<CRM_ContactTimeline_EmailsDTO> emailslist) {
        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_email_view, null);
        Log.e("view added", "...." + emailsDTO.getEmailNotes());
        TextView txtSubject = (TextView) rootview.findViewById(R.id.txtSubject);
        WebView DescriptionWebView = (WebView) rootview.findViewById(R.id.DescriptionWebView);

        TextView txtFrom = (TextView) rootview.findViewById(R.id.txtFrom);

        String strDescription = CommonFunction.checkString(emailsDTO.getEmailNotes(), "");
        if (strDescription.equals("")) {
            DescriptionWebView.setVisibility(View.GONE);
        } else {
            DescriptionWebView.setVisibility(View.VISIBLE);
        }
        txtSubject.setText("Subject: " + CommonFunction.checkString(emailsDTO.getEmailSubject(), ""));
        DescriptionWebView.getSettings().setJavaScriptEnabled(false);
        // The raw body string is loaded as HTML data with an empty base URL, so its markup is
        // drawn formatted rather than shown as text.
        DescriptionWebView.loadDataWithBaseURL("", strDescription, "text/html", "UTF-8", "");
        txtFrom.setText("From: " + (CommonFunction.checkStringisNull(emailsDTO.getEmailFrom(), "")));

        // let the web view scroll inside the parent until the finger is lifted
        DescriptionWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.DescriptionWebView) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    int act = event.getAction();
                    // ACTION_MASK removes the pointer-index bits, so an up event is recognised
                    // whatever bits it carries. Returning false below lets the WebView still
                    // handle the touch itself.
                    if ((act & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                return false;
            }
        });

        rootview.setTag(emailsDTO);
        rootview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CRM_ContactTimeline_EmailsDTO emailsDTO = (CRM_ContactTimeline_EmailsDTO) v.getTag();
                CRM_AppConstants.timelineEmailsDTO = emailsDTO;
                startActivity(new Intent(mcontext, CRM_EmailDetailActivity.class));

            }
        });

        rootLout.addView(rootview);

    }

    /**
     * Tasks from the last task response. serviceResponse replaces it, and setTasksDetail reads it.
     */
    ArrayList<CRM_Contact_TaskDTO> contactTasklist = new ArrayList<>();

    /**
     * Resets the list, then shows an error message for a null, empty or literal "null" body, and
     * the rows already on screen stay. Otherwise it reads the Tasks array and maps it to
     * CRM_Contact_TaskDTO. A missing Tasks key throws JSONException, which is caught with the list
     * still empty. setTasksDetail runs for every body that is not rejected.
     */
    @Override
    public void serviceResponse(String response) {

        contactTasklist = new ArrayList<>();
        if (response == null || response.equals("null") || response.equals("")) {
            CommonFunction.showMessage("Something went wrong please try again later.",
                    mcontext);

        } else {
            Log.e("GetCompanyTask", "----->" + response);
            JSONObject json = null;
            JSONArray taskarray = null;
            try {
                json = new JSONObject(response);
                taskarray = json.getJSONArray("Tasks");
                if (taskarray != null) {
                    try {
                        if (taskarray.length() != 0) {
                            contactTasklist = gson.fromJson(taskarray.toString(),
                                    new TypeToken<List<CRM_Contact_TaskDTO>>() {
                                    }.getType());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setTasksDetail();
        }
    }


    /**
     * Rebuilds the task panel. The panel is visible whenever the list is non-empty, but rows are
     * added only for tasks whose status is Open or empty. Example: an Open and a Done task give
     * one row, and a list of only Done tasks leaves the panel visible with no rows.
     */
    private void setTasksDetail() {
        TaskRootLout.removeAllViews();// remove all previous view
        TaskRootLout.invalidate();

        if (contactTasklist.size() == 0) {
            TasksDetailLout.setVisibility(View.GONE);
        } else {

            TasksDetailLout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < contactTasklist.size(); i++) {
            if (contactTasklist.get(i).getStatus().equalsIgnoreCase("Open") || contactTasklist.get(i).getStatus().equalsIgnoreCase("")) {
                addTaskToView(contactTasklist.get(i), i, TaskRootLout, contactTasklist);
            }
        }
    }

    /**
     * Editable task row. The done box starts from the task status, and toggling it sends a status
     * change for this task. The creation time is split into date and time columns, and tapping the
     * row opens CRM_TaskDetailActivity with LeadTaskId.
     */
    private void addTaskToView(CRM_Contact_TaskDTO taskDTO, int listIndex, LinearLayout rootLout, ArrayList<CRM_Contact_TaskDTO> tasklist) {
        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_task_list_view, null);
        Log.e("view added", "...." + taskDTO.getTaskName());
        TextView txtDate = (TextView) rootview.findViewById(R.id.txtDate);
        TextView txtTime = (TextView) rootview.findViewById(R.id.txtTime);
        TextView txtTaskName = (TextView) rootview.findViewById(R.id.txtTaskName);
        CheckBox Mark_As_Done_chx = (CheckBox) rootview.findViewById(R.id.Mark_As_Done_chx);
        ImageView task_img = (ImageView) rootview.findViewById(R.id.task_img);

        txtTaskName.setText(CommonFunction.checkString(taskDTO.getTaskName(), "").trim());
        if (taskDTO.getStatus().equalsIgnoreCase("Open") || taskDTO.getStatus().equalsIgnoreCase("")) {

            Mark_As_Done_chx.setChecked(false);
        } else {

            Mark_As_Done_chx.setChecked(true);
        }

        setTaskTypeIcon(task_img, taskDTO.getTaskTypeId());
        onBind = false;
        // The listener is attached after setChecked, so setting the initial state does not fire a
        // status request; only a user toggle does.
        Mark_As_Done_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    ChangeTaskStatusRequest(taskDTO.getLeadTaskId(), listIndex, "Done", "Task");
                } else {
                    ChangeTaskStatusRequest(taskDTO.getLeadTaskId(), listIndex, "Open", "Task");
                }
            }
        });

        if (!CommonFunction.checkString(taskDTO.getClientCreatedDate(), "").equalsIgnoreCase("")) {
            // The formatted value is expected as three space-separated parts: date, clock time and
            // AM/PM marker. The last two are joined back together for the time column.
            String Date[] = (DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(taskDTO.getClientCreatedDate())).split(" ");
            txtDate.setText(Date[0]);
            txtTime.setText(Date[1] + " " + Date[2]);
        } else {
            txtDate.setText("");
            txtTime.setText("");
        }

        rootview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(mcontext, CRM_TaskDetailActivity.class);
                it.putExtra(ParameterUtill.LeadTaskId, taskDTO.getLeadTaskId());
                startActivity(it);

            }
        });
        rootLout.addView(rootview);
        rootLout.invalidate();


    }

    /**
     * GETs ChangeTaskStatus under the Session base URL with TaskId and Status in the query,
     * showing a progress dialog until a reply or error arrives. A reply of exactly "true"
     * refreshes tasks and timeline, and for a status other than Open or empty it also opens the
     * follow-up screen for the task. Any other reply or an error only closes the dialog, so the
     * box stays toggled until the next refresh.
     */
    private void ChangeTaskStatusRequest(String Id, final int listIndex, final String status, final String TaskName) {
        // The query is built by concatenation without encoding. Status is one of the fixed words,
        // and the id is used as given.
        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "Session")
                + "/api/LeadNowAppToSalesProcess/ChangeTaskStatus?TaskId="
                + Id + "&Status=" + status;
        progressDialog = CommonFunction.showProgressDialog(mcontext);
        final StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("true")) {

                    // a task marked as done opens the follow-up screen
                    if (!status.equalsIgnoreCase("Open") && !status.equalsIgnoreCase("")) {
                        // The shared static task DTO is cleared before the follow-up screen opens,
                        // and that screen receives only the task id.
                        CRM_AppConstants.taskDetailDTO = null;
                        Intent it = new Intent(mcontext, CRM_Task_CreateFallowUpActivity.class);
                        it.putExtra(ParameterUtill.LeadTaskId, Id);
                        startActivity(it);
                    }
                    // The task list and timeline are refetched whatever the new status is, so the
                    // row leaves the open list once it is done.
                    getContactTaskDetail();
                    getContactTimelineDetail();
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(mcontext);
            }
        };
        // Timeout of 180 s with one retry and backoff multiplier 1. Volley adds timeout times
        // multiplier before retrying, so the retry waits 360 s, and a request can run up to about
        // 540 s before the error listener fires.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1));
        getRequestQueue().add(request);
    }

    /**
     * Created on first use and shared by both Volley requests. onDestroy stops it and drops the
     * reference.
     */
    private RequestQueue requestQueue;

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mcontext);
        }
        return requestQueue;
    }

    /**
     * Loads the URL into the round avatar through the Universal Image Loader singleton. user_icon
     * is shown for an empty URI or on failure, images are cached on disk, and each image fades in
     * over 300 ms. The progress bar appears at the start, receives percentage updates, and is
     * hidden on failure or completion.
     */
    public void loadProfileImage(String imgUrl) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.user_icon)
                .showImageOnFail(R.drawable.user_icon).resetViewBeforeLoading(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        ImageLoader.getInstance().displayImage(imgUrl, imgProfileImage, options,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progress.setProgress(0);
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        progress.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        progress.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                }, new ImageLoadingProgressListener() {

                    @Override
                    public void onProgressUpdate(String imageUri, View view,
                                                 int current, int total) {
                        // Example: 512 of 2048 bytes gives round(25.0) = 25. When total is 0, the
                        // float division yields Infinity or NaN, and Math.round turns these into
                        // Integer.MAX_VALUE or 0, which the progress bar keeps within its range.
                        progress.setProgress(Math
                                .round(100.0f * current / total));

                    }
                });
    }

    /**
     * GETs the dissociate endpoint with the contact id, RefType CrmCompany and the company id as
     * query parameters. On any non-null reply the associations are refetched, so the company
     * disappears once the server has removed the link. An error only closes the progress dialog.
     */
    private void dissociatecontactservice(String strCompanyId) {
        String url;
        url = CRM_Const.DissociateContactWithRefTypeRefId(mcontext);
        SharedPreferencesUtility.getStringPreferences(CRM_Contact_DetailActivity.this, "CompanyKey");
        Uri builtUri = Uri.parse(url).buildUpon()
                .appendQueryParameter("CrmContactId", crmContactId)
                .appendQueryParameter("RefType", "CrmCompany")
                .appendQueryParameter("RefId", strCompanyId)
                .build();

        progressDialog = CommonFunction.showProgressDialog(mcontext);
        final StringRequest datarequest = new StringRequest(builtUri.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // builtUri is effectively final, so the listener can use it to log the URL it
                // called.
                final String url = builtUri.toString();
                Log.e("Crmdissociatecontact Url", "--->" + url);
                Log.e("Crmdissociatecontact ", "Response--->" + response);
                if (response != null) {
                    getContactAssociationDetail();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(mcontext);
            }
        };
        // Same timeout and retry policy as the task status call: 180 s, then one retry at 360 s.
        datarequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1));
        getRequestQueue().add(datarequest);
    }

    /**
     * Resets the eight stored contact-list filter values to empty before the Home or Dashboard
     * navigation. The timeline filter keys read by getContactTimelineDetail are not among them.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(CRM_Contact_DetailActivity.this, "Filtered_Startdate_Contact", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Contact_DetailActivity.this, "Filtered_Enddate_Contact", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Contact_DetailActivity.this, "Filtered_FirstName_Contact", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Contact_DetailActivity.this, "Filtered_MiddleName_Contact", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Contact_DetailActivity.this, "Filtered_LastName_Contact", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Contact_DetailActivity.this, "Filtered_CellNo_Contact", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Contact_DetailActivity.this, "Filtered_PrimaryEmail_Contact", "");
        SharedPreferencesUtility.putStringPreferences(CRM_Contact_DetailActivity.this, "Filtered_PrimaryPhone_Contact", "");

    }

    /**
     * Refetches only the section the returning screen could have changed, and only on RESULT_OK.
     * The shared call, SMS and email code opens CRM_LogAsActivity whatever the result, passing the
     * contact id and the last association ids collected while rows were built. Those ids are empty
     * strings if the Associations tab was never loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ASSOCIATE_COMPANY_REQUEST_CODE && resultCode == RESULT_OK) {
            getContactAssociationDetail();
        } else if (requestCode == ASSOCIATE_ACCOUNT_REQUEST_CODE && resultCode == RESULT_OK) {
            getContactAssociationDetail();
        } else if (requestCode == FILTER_TIMELINE_REQUEST_CODE && resultCode == RESULT_OK) {
            getContactTimelineDetail();
        } else if (requestCode == EDIT_CONTACT_REQUEST_CODE && resultCode == RESULT_OK) {
            getContactBasicInformation();
        } else if (requestCode == OPEN_ADDACTIVITY_REQUEST_CODE) {
            Intent log_as_it = new Intent(CRM_Contact_DetailActivity.this, CRM_LogAsActivity.class);
            // With CLEAR_TOP, if a log-as activity is already in this task's back stack, the
            // activities above it are finished and it is brought forward instead of stacking a
            // second copy.
            log_as_it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            log_as_it.putExtra("contactid", crmContactId);
            log_as_it.putExtra("leadid", leadid);
            log_as_it.putExtra("opportunityid", opportunityid);
            log_as_it.putExtra("accountid", leadccountid);
            log_as_it.putExtra("companyid", companyid);
            startActivity(log_as_it);
        } else if (requestCode == ADD_TASK_REQUEST_CODE && resultCode == RESULT_OK) {
            getContactTaskDetail();
            getContactTimelineDetail();
        }
    }


    ///======More Dialog====///
    private void showMore_Dialog() {
        // Builds a sheet that cannot be cancelled by back or outside taps. Only the Dismiss button
        // or one of its entries closes it.
        dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rowView = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(rowView);
        Button DismissBtn = (Button) dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        LinearLayout NearByLout = (LinearLayout) dialog.findViewById(R.id.NearByLout);
        NearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the nearby screen opens, its stored filters are reset: status and address
                // filters cleared, radius value "4.0", coordinates cleared, the account switch
                // off, and the lead and opportunity switches on.
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");

                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude", "");

                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account", "false");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead", "true");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity", "true");
                startActivity(new Intent(mcontext, D2D_Nearbymeactivity.class));
                dialog.dismiss();
            }
        });

        LinearLayout SignedViewAgreementsLout = (LinearLayout) dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signed-agreements screen is opened without any extras.
                startActivity(new Intent(mcontext, SignedAgreement.class));
                dialog.dismiss();
            }
        });


        dialog.show();
        View parent = (View) rowView.getParent();
        parent.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
    }

    /**
     * Maps the icon name stored for a task type id to a drawable, ignoring case. Empty, Default
     * and Task share the task icon, while Call, Email, Lunch, Meeting and Deadline get their own.
     * Any other name sets nothing, so the image keeps the background from its freshly inflated
     * layout.
     */
    private void setTaskTypeIcon(ImageView task_img, String TaskTypeId) {
        String taskTypeName = crm_dpsFunctionFlow.getIconNameByTaskTypeId(TaskTypeId);
        if (taskTypeName.equalsIgnoreCase("") || taskTypeName.equalsIgnoreCase("Default") || taskTypeName.equalsIgnoreCase("Task")) {
            task_img.setBackgroundResource(R.drawable.crm_new_task_task);
        } else if (taskTypeName.equalsIgnoreCase("Call")) {
            task_img.setBackgroundResource(R.drawable.crm_new_task_call);
        } else if (taskTypeName.equalsIgnoreCase("Email")) {
            task_img.setBackgroundResource(R.drawable.crm_new_task_email);
        } else if (taskTypeName.equalsIgnoreCase("Lunch")) {
            task_img.setBackgroundResource(R.drawable.crm_new_task_lunch);
        } else if (taskTypeName.equalsIgnoreCase("Meeting")) {
            task_img.setBackgroundResource(R.drawable.crm_new_task_meeting);
        } else if (taskTypeName.equalsIgnoreCase("Deadline")) {
            task_img.setBackgroundResource(R.drawable.crm_new_task_deadline);
        }
    }

    /**
     * Stops the Volley queue's dispatchers and drops the reference so no new requests run on it.
     * Then the receiver is unregistered, and the try catches the IllegalArgumentException thrown
     * when the receiver is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        try {
            unregisterReceiver(mReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
