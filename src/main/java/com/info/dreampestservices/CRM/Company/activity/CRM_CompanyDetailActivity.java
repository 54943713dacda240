/*
 * Shows one CRM company, chosen by the id in the launching intent, as three switchable panels
 * (associations, details and timeline) plus an open-task panel. Start-up fires four independent
 * loads: tasks, associations, basic info and timeline. Each list callback clears its own container
 * and inflates one row per item, so any load can be repeated to refresh. Broadcasts, child-screen
 * results and task-status changes trigger those reloads. Task status changes and contact
 * dissociation go through one Volley queue that is created lazily and stopped in onDestroy. Shared
 * state is the loaded company DTO, the association and timeline lists, and the last ids taken from
 * association rows.
 */
package com.info.dreampestservices.CRM.Company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyAssociation_AccountDTO;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyAssociation_ContactDTO;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyAssociation_LeadDTO;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyAssociation_OpportunityDTO;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyBasicinfoDTO;
import com.info.dreampestservices.CRM.Company.dto.CRM_Company_TaskDTO;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_DetailActivity;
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
import com.info.dreampestservices.CRM.datasync.CRM_Download_TimelineEntities;
import com.info.dreampestservices.CRM.dto.CRM_ContactAssociation_OpportunityDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_ActivityDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_EmailsDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_NotesDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_TaskDTO;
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
 * The activity is also the callback for the three interfaces it implements. Of their methods, only
 * onSuccess(boolean, SetupActions, String) does any work, and it feeds the timeline.
 */
public class CRM_CompanyDetailActivity extends AppCompatActivity implements View.OnClickListener, CRM_VolleyCallback, OnResponse<String> {
    /**
     * Registered in onCreate and unregistered in onDestroy. One action closes this screen. The
     * other reloads the open-task panel and the timeline, so a follow-up task created on another
     * screen appears here without reopening this one.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            } else if (intent.getAction().equals(ParameterUtill.UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL)) {
                // Only tasks and timeline are refreshed here; associations and basic info keep
                // what was last loaded.
                get_CrmCompanyTaskActivity();
                getContactTimelineDetail();
            }
        }
    };
    Context mcontext;
    /**
     * AQuery instance used by the three AQuery-based loads (tasks, associations, basic info); each
     * call attaches its own progress dialog.
     */
    AQuery aq;
    Toolbar toolbar;
    TextView Titletxt;
    /**
     * The id comes from the intent extra and is used by every load and by dissociation. The name
     * is filled when basic info arrives and is handed to the add-task screen.
     */
    String strCRM_CompanyId, strCRM_Companyname, strCRM_Companyimage;
    /**
     * Guard shared by all task rows. While it is true, a checkbox change listener returns at once,
     * so a checkbox flipped back in code does not reopen the follow-up dialog.
     */
    private boolean onBind;
    TextView txtWebsiteName, txtPrimaryPhone, txtSecondaryPhone, txtCellPhone, txtPrimaryEmail, txtSecondaryEmail,
            txtReportTo, txtOwner, txtSource, txtAddress, txtannualrevenue, txtemployeecount, txtdescription, txtDetails,
            txtTimeline, txtassociation;
    LinearLayout crm_CompanyDetailLout, crm_TimelineDetailLout, crm_AssociationsDetailLout,
            linear_crm_detail, linear_crm_timeline, linear_crm_association,
            OpportunityRootLout, AccountRootLout, OwnerLout, SourceLout,
            EmployeecountLout, descriptionLout, AddressLout, AnnualrevenueLout, AccountDetailLout,
            LeadRootLout, OpportunityDetailLout, LeadDetailLout, ContactRootLout,
            PrimaryPhoneLout, SecondaryPhoneLout, CellPhoneLout, PrimaryEmailLout, SecondaryEmailLout,
            WebsiteLout, ReportToLout, TaskparentLout, TimelineRootLout, crm_TasksDetailLout, contact_lout;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Association lists are replaced, not appended to, on every association response;
     * setAssociationsDetail redraws the panel from them.
     */
    ArrayList<CRM_CompanyAssociation_ContactDTO> companyAssociation_contactlist = new ArrayList<>();
    ArrayList<CRM_CompanyAssociation_LeadDTO> companyAssociation_leadlist = new ArrayList<>();
    ArrayList<CRM_CompanyAssociation_OpportunityDTO> companyAssociation_opportunitylist = new ArrayList<>();
    ArrayList<CRM_CompanyAssociation_AccountDTO> companyAssociation_accountlist = new ArrayList<>();
    /**
     * Sent as the reference type, together with the company id, in the task query, the timeline
     * download and the note screen extras. Dissociation passes the same text as a literal.
     */
    String RefType = "CrmCompany";

    /**
     * Request codes matched in onActivityResult. FILTER_TIMELINE_REQUEST_CODE is also used to open
     * the note screen and the log screen, so an OK result from any of the three reloads the
     * timeline. OPEN_ADDACTIVITY_REQUEST_CODE is used for the SMS, call and e-mail intents and
     * reacts to any result code.
     */
    public static int OPEN_ADDACTIVITY_REQUEST_CODE = 154, ASSOCIATE_COMPANY_REQUEST_CODE = 153, FILTER_TIMELINE_REQUEST_CODE = 152, EDIT_COMPANY_REQUEST_CODE = 155,
            Refresh_Note = 156, ADD_TASK_REQUEST_CODE = 158;

    /**
     * Timeline lists, one per kind of entry. prepareTimelineList resets and refills them, and
     * setTimelineDetail groups them by day.
     */
    ArrayList<CRM_ContactTimeline_TaskDTO> contactTimeline_tasklist = new ArrayList<>();
    ArrayList<CRM_ContactTimeline_ActivityDTO> contactTimeline_activitylist = new ArrayList<>();
    ArrayList<CRM_ContactTimeline_NotesDTO> contactTimeline_noteslist = new ArrayList<>();
    ArrayList<CRM_ContactTimeline_EmailsDTO> contactTimeline_emailslist = new ArrayList<>();

    CircleImageView imgCompanylogo;
    ImageView imgPrimaryPhone_msg, imgPrimaryPhone_call, imgSecondaryPhone_msg, imgSecondaryPhone_call,
            imgCell_msg, imgCell_call, imgPrimaryEmail_send, imgSecondaryEmail_send, imgWebsite, imgEditCompany;

    private LinearLayout Account_lout, Sales_lout, Home_lout, Appointment_lout;
    TextView txtcompanyName, txtCompanylogo;
    ProgressBar progress;
    private ImageView FilterBtn, BackBtn, DashboardBtn, AddBtn, Edit, CompanyClose;
    View dividerAssociations_tab, dividerDetails_tab, dividerTimeline_tab;
    private CheckBox HomeCheckbox, ScheduleCheckbox, SalesCheckbox, AccountCheckbox;
    private View AccountTabLine;
    private TextView AccountTabText, txt_count_task, txt_count_schedule;
    /**
     * Each add*ToView call overwrites its id, so after a redraw these hold the id of the last row
     * of each kind. An id keeps its older value when the matching list comes back empty.
     * onActivityResult passes all four to the log screen.
     */
    String contactid = "", leadid = "", leadccountid = "", opportunityid = "";
    /**
     * Read from preferences on each timeline load, then overwritten when an overdue preset is
     * stored. They are passed on as the timeline date range.
     */
    String FromDate = "", ToDate = "";
    /**
     * Null until the basic-info response parses, and the add-task action checks for that before
     * opening. The same object is stored in CRM_AppConstants for the edit screen.
     */
    CRM_CompanyBasicinfoDTO companyBasicinfoDTO;
    /**
     * Progress dialog for the two Volley requests; both their success and error listeners dismiss
     * it.
     */
    AlertDialog pg;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a process-wide default handler, bound to this activity, for uncaught exceptions
        // on every thread.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        setContentView(R.layout.activity_crm_companydetail);
        aq = new AQuery(this);
        mcontext = CRM_CompanyDetailActivity.this;
        dpsFunctionFlow = new DpsFunctionFlow(CRM_CompanyDetailActivity.this);

        Intent intent = getIntent();
        strCRM_CompanyId = intent.getStringExtra("CRM_CompanyId");
        // The extra is expected to be present, because the id feeds all four loads that init
        // starts.
        Log.e("companyid", strCRM_CompanyId);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP);
        filter.addAction(ParameterUtill.UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL);
        // Registered before init starts the loads, and paired with unregisterReceiver in
        // onDestroy.
        registerReceiver(mReceiver, filter);
        init();
        // Runs after init because init looks up the two counter views; before that, both fields
        // are still null.
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, txt_count_task, txt_count_schedule);
    }

    private void init() {
        // The footer checkboxes are indicators only. None is clickable, and only the Account one
        // is checked, to mark this section. Taps are handled by the surrounding footer layouts
        // below.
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

        // The Account tab text and underline take the theam_primary_dark color to mark the active
        // footer section.
        AccountTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        AccountTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));

        Home_lout = (LinearLayout) findViewById(R.id.Home_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Sales_lout = (LinearLayout) findViewById(R.id.Sales_lout);
        Account_lout = (LinearLayout) findViewById(R.id.Account_lout);

        // Footer navigation; onClick starts the target screen and finishes this one.
        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

        txt_count_task = (TextView) findViewById(R.id.txt_count_task);
        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);

        Titletxt = (TextView) findViewById(R.id.Titletxt);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        DashboardBtn = (ImageView) findViewById(R.id.DashboardBtn);
        DashboardBtn.setOnClickListener(this);
        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);
        Titletxt.setText("Company Details");

        linear_crm_association = (LinearLayout) findViewById(R.id.linear_crm_association);
        linear_crm_association.setOnClickListener(this);
        linear_crm_detail = (LinearLayout) findViewById(R.id.linear_crm_detail);
        linear_crm_detail.setOnClickListener(this);
        linear_crm_timeline = (LinearLayout) findViewById(R.id.linear_crm_timeline);
        linear_crm_timeline.setOnClickListener(this);

        crm_AssociationsDetailLout = (LinearLayout) findViewById(R.id.crm_AssociationsDetailLout);
        crm_CompanyDetailLout = (LinearLayout) findViewById(R.id.crm_CompanyDetailLout);
        crm_TimelineDetailLout = (LinearLayout) findViewById(R.id.crm_TimelineDetailLout);
        crm_TasksDetailLout = (LinearLayout) findViewById(R.id.crm_TasksDetailLout);

        txtPrimaryPhone = (TextView) findViewById(R.id.txtPrimaryPhone);
        txtSecondaryPhone = (TextView) findViewById(R.id.txtSecondaryPhone);
        txtCellPhone = (TextView) findViewById(R.id.txtCellPhone);
        txtPrimaryEmail = (TextView) findViewById(R.id.txtPrimaryEmail);
        txtWebsiteName = (TextView) findViewById(R.id.txtWebsiteName);
        txtSecondaryEmail = (TextView) findViewById(R.id.txtSecondaryEmail);
        txtReportTo = (TextView) findViewById(R.id.txtReportTo);
        txtOwner = (TextView) findViewById(R.id.txtOwner);
        txtSource = (TextView) findViewById(R.id.txtSource);
        txtdescription = (TextView) findViewById(R.id.txtdescription);
        txtannualrevenue = (TextView) findViewById(R.id.txtannualrevenue);
        txtemployeecount = (TextView) findViewById(R.id.txtemployeecount);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        PrimaryPhoneLout = (LinearLayout) findViewById(R.id.PrimaryPhoneLout);
        SecondaryPhoneLout = (LinearLayout) findViewById(R.id.SecondaryPhoneLout);
        CellPhoneLout = (LinearLayout) findViewById(R.id.CellPhoneLout);
        PrimaryEmailLout = (LinearLayout) findViewById(R.id.PrimaryEmailLout);
        SecondaryEmailLout = (LinearLayout) findViewById(R.id.SecondaryEmailLout);
        WebsiteLout = (LinearLayout) findViewById(R.id.WebsiteLout);
        ReportToLout = (LinearLayout) findViewById(R.id.ReportToLout);
        OwnerLout = (LinearLayout) findViewById(R.id.OwnerLout);
        SourceLout = (LinearLayout) findViewById(R.id.SourceLout);
        EmployeecountLout = (LinearLayout) findViewById(R.id.EmployeecountLout);
        descriptionLout = (LinearLayout) findViewById(R.id.descriptionLout);
        AnnualrevenueLout = (LinearLayout) findViewById(R.id.AnnualrevenueLout);

        imgPrimaryPhone_msg = (ImageView) findViewById(R.id.imgPrimaryPhone_msg);
        imgPrimaryPhone_msg.setOnClickListener(this);
        imgPrimaryPhone_call = (ImageView) findViewById(R.id.imgPrimaryPhone_call);
        imgPrimaryPhone_call.setOnClickListener(this);
        imgSecondaryPhone_msg = (ImageView) findViewById(R.id.imgSecondaryPhone_msg);
        imgSecondaryPhone_msg.setOnClickListener(this);

        imgSecondaryPhone_call = (ImageView) findViewById(R.id.imgSecondaryPhone_call);
        imgSecondaryPhone_call.setOnClickListener(this);
        imgCell_msg = (ImageView) findViewById(R.id.imgCell_msg);
        imgCell_msg.setOnClickListener(this);
        imgCell_call = (ImageView) findViewById(R.id.imgCell_call);
        imgCell_call.setOnClickListener(this);

        imgPrimaryEmail_send = (ImageView) findViewById(R.id.imgPrimaryEmail_call);
        imgPrimaryEmail_send.setOnClickListener(this);

        imgSecondaryEmail_send = (ImageView) findViewById(R.id.imgSecondaryEmail_call);
        imgSecondaryEmail_send.setOnClickListener(this);

        imgWebsite = (ImageView) findViewById(R.id.imgWebsite);
        imgWebsite.setOnClickListener(this);

        imgEditCompany = (ImageView) findViewById(R.id.imgEditCompany);
        imgEditCompany.setOnClickListener(this);


        ContactRootLout = (LinearLayout) findViewById(R.id.ContactRootLout);
        LeadRootLout = (LinearLayout) findViewById(R.id.LeadRootLout);
        OpportunityRootLout = (LinearLayout) findViewById(R.id.OpportunityRootLout);
        AccountRootLout = (LinearLayout) findViewById(R.id.AccountRootLout);
        TaskparentLout = (LinearLayout) findViewById(R.id.TaskparentLout);
        TimelineRootLout = (LinearLayout) findViewById(R.id.TimelineRootLout);

        // Associations is the starting panel. The details, timeline and task panels stay hidden
        // until their tab is chosen.
        crm_AssociationsDetailLout.setVisibility(View.VISIBLE);
        crm_CompanyDetailLout.setVisibility(View.GONE);
        crm_TimelineDetailLout.setVisibility(View.GONE);
        crm_TasksDetailLout.setVisibility(View.GONE);


        txtDetails = (TextView) findViewById(R.id.txtDetails);
        txtassociation = (TextView) findViewById(R.id.txtassociation);
        txtTimeline = (TextView) findViewById(R.id.txtTimeline);

        dividerTimeline_tab = findViewById(R.id.dividerTimeline_tab);
        dividerAssociations_tab = findViewById(R.id.dividerAssociations_tab);
        dividerDetails_tab = findViewById(R.id.dividerDetails_tab);

        imgCompanylogo = (CircleImageView) findViewById(R.id.imgCompanylogo);
        txtcompanyName = (TextView) findViewById(R.id.txtcompanyName);

        contact_lout = (LinearLayout) findViewById(R.id.contact_lout);
        OpportunityDetailLout = (LinearLayout) findViewById(R.id.OpportunityDetailLout);
        LeadDetailLout = (LinearLayout) findViewById(R.id.LeadDetailLout);
        AccountDetailLout = (LinearLayout) findViewById(R.id.AccountDetailLout);
        txtCompanylogo = (TextView) findViewById(R.id.txtCompanylogo);
        progress = (ProgressBar) findViewById(R.id.progress);
        FilterBtn = (ImageView) findViewById(R.id.FilterBtn);
        FilterBtn.setOnClickListener(this);

        AddressLout = (LinearLayout) findViewById(R.id.AddressLout);
        AddressLout.setOnClickListener(this);

        txtCompanylogo.setOnClickListener(this);
        imgCompanylogo.setOnClickListener(this);

        // The four loads run in parallel and may finish in any order. Each callback writes only to
        // its own views, so none depends on another having finished. The add-task action and the
        // logo tap read companyBasicinfoDTO, which only the basic-info load sets.
        get_CrmCompanyTaskActivity();
        get_CrmCompanyAssociation();
        get_CrmCompanyBasicInfo();
        getContactTimelineDetail();

    }

    /**
     * Single click handler for every view registered with setOnClickListener(this) in init; it
     * dispatches on the view id.
     */
    @Override
    public void onClick(View view) {
        Intent iAdd;
        switch (view.getId()) {
            // A tap on the logo or the initials opens the zoom screen. The path extra is added
            // only when the loaded company has a profile image; otherwise the zoom screen starts
            // without it.
            case R.id.imgCompanylogo:
            case R.id.txtCompanylogo:
                Intent intent = new Intent(mcontext, CRM_ImageZoomView.class);
                final String profileImage = CommonFunction.checkString(companyBasicinfoDTO.getProfileImage(), "");
                if (!profileImage.equals("")) {
                    // Keeps the text after the folder name. indexOf gives the start of the
                    // 9-letter word, and +10 also skips one separator, so
                    // ".../Documents/logos/a.png" yields "logos/a.png". If the word is absent,
                    // indexOf returns -1 and the substring starts at index 9.
                    final String Path_doc = profileImage.substring(profileImage.indexOf("Documents") + 10);
                    intent.putExtra("Path", Path_doc);
                }
                startActivity(intent);
                break;
            case R.id.imgEditCompany:
                // The DTO reaches the edit screen through a static field, not the intent. An OK
                // result comes back as EDIT_COMPANY_REQUEST_CODE and reloads basic info.
                CRM_AppConstants.companyBasicinfoDTO = companyBasicinfoDTO;
                Intent edit = new Intent(CRM_CompanyDetailActivity.this, CRM_ADDCompaniesActivity.class);
                edit.putExtra("crm_companyid", strCRM_CompanyId);
                edit.putExtra("crm_companyid", strCRM_CompanyId);
                startActivityForResult(edit, EDIT_COMPANY_REQUEST_CODE);
                break;
            case R.id.AddBtn:
                showAddContactDetail_Dialog();
                break;
            case R.id.FilterBtn:
                // The filter screen stores its choices in preferences. An OK result makes
                // onActivityResult call getContactTimelineDetail, which rereads them.
                Intent iAdd1 = new Intent(mcontext, CRM_TimelineFilterActivity.class);
                startActivityForResult(iAdd1, FILTER_TIMELINE_REQUEST_CODE);
                break;
            // Footer and header navigation finish this screen after starting the target, so it
            // does not stay in the back stack. BackBtn only finishes.
            case R.id.Account_lout:
                startActivity(new Intent(mcontext, CRM_ContactActivity.class));
                finish();
                break;
            case R.id.Sales_lout:
                iAdd = new Intent(mcontext, CRM_LeadActivity.class);
                startActivity(iAdd);
                finish();
                break;
            case R.id.Appointment_lout:
                startActivity(new Intent(mcontext, AppointmentActivity.class));
                finish();
                break;
            case R.id.Home_lout:
                Intent dash = new Intent(mcontext, MainActivity.class);
                startActivity(dash);
                finish();
                break;
            case R.id.BackBtn:
                finish();
                break;
            case R.id.DashboardBtn:
                Intent dashboard = new Intent(mcontext, MainActivity.class);
                startActivity(dashboard);
                finish();
                break;
            // On a tab switch exactly one of the three panels is shown and its label is bold. Its
            // divider takes #485961 while the other two take #F3F3F3. The task panel is hidden on
            // this tab and on the associations tab.
            case R.id.linear_crm_detail:
                crm_AssociationsDetailLout.setVisibility(View.GONE);
                crm_CompanyDetailLout.setVisibility(View.VISIBLE);
                crm_TimelineDetailLout.setVisibility(View.GONE);
                crm_TasksDetailLout.setVisibility(View.GONE);
                txtTimeline.setTypeface(null, Typeface.NORMAL);
                txtassociation.setTypeface(null, Typeface.NORMAL);
                txtDetails.setTypeface(null, Typeface.BOLD);
                dividerTimeline_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                dividerAssociations_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                dividerDetails_tab.setBackgroundColor(Color.parseColor("#485961"));
                break;

            // The timeline tab also shows the task panel, but only when TaskparentLout holds rows.
            case R.id.linear_crm_timeline:
                crm_AssociationsDetailLout.setVisibility(View.GONE);
                crm_CompanyDetailLout.setVisibility(View.GONE);
                crm_TimelineDetailLout.setVisibility(View.VISIBLE);

                if (TaskparentLout != null) {
                    if (TaskparentLout.getChildCount() > 0) {
                        crm_TasksDetailLout.setVisibility(View.VISIBLE);
                    } else {
                        crm_TasksDetailLout.setVisibility(View.GONE);
                    }
                }

                txtTimeline.setTypeface(null, Typeface.BOLD);
                txtassociation.setTypeface(null, Typeface.NORMAL);
                txtDetails.setTypeface(null, Typeface.NORMAL);

                dividerTimeline_tab.setBackgroundColor(Color.parseColor("#485961"));
                dividerAssociations_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                dividerDetails_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                break;

            case R.id.linear_crm_association:
                crm_AssociationsDetailLout.setVisibility(View.VISIBLE);
                crm_CompanyDetailLout.setVisibility(View.GONE);
                crm_TimelineDetailLout.setVisibility(View.GONE);
                crm_TasksDetailLout.setVisibility(View.GONE);
                txtTimeline.setTypeface(null, Typeface.NORMAL);
                txtassociation.setTypeface(null, Typeface.BOLD);
                txtDetails.setTypeface(null, Typeface.NORMAL);
                dividerTimeline_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                dividerAssociations_tab.setBackgroundColor(Color.parseColor("#485961"));
                dividerDetails_tab.setBackgroundColor(Color.parseColor("#F3F3F3"));
                break;

            // Opens a map for the shown address, with the intent pinned to one maps app class. If
            // that app is missing, startActivity throws ActivityNotFoundException and the catch
            // logs it. An empty address does nothing.
            case R.id.AddressLout:

                try {
                    if (!txtAddress.getText().toString().trim().equals("")) {
                        // Uri.encode escapes spaces and commas, so "a b, c" becomes "a%20b%2C%20c"
                        // in the query.
                        String maps = "http://maps.google.com/maps?addr=" + Uri.encode(txtAddress.getText().toString());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(maps));
                        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(mapIntent);
                    }

                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }
                break;

            // The contact icons read the number or e-mail from the text view as displayed. A field
            // that was empty has its row hidden, and the helpers return early on an empty number.
            case R.id.imgPrimaryPhone_msg:
                sendMessage(txtPrimaryPhone.getText().toString());
                break;
            case R.id.imgPrimaryPhone_call:
                callToContactNumber(txtPrimaryPhone.getText().toString());
                break;
            case R.id.imgSecondaryPhone_msg:
                sendMessage(txtSecondaryPhone.getText().toString());
                break;
            case R.id.imgSecondaryPhone_call:
                callToContactNumber(txtSecondaryPhone.getText().toString());
                break;

            case R.id.imgCell_msg:
                sendMessage(txtCellPhone.getText().toString());
                break;
            case R.id.imgCell_call:
                callToContactNumber(txtCellPhone.getText().toString());
                break;

            case R.id.imgPrimaryEmail_call:
                sendEmail(txtPrimaryEmail.getText().toString());
                break;
            case R.id.imgSecondaryEmail_call:
                sendEmail(txtSecondaryEmail.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Posts a task query for this company with only RefId and RefType set and every other filter
     * blank. It then rebuilds the open-task panel from the "Tasks" array. Called at start-up, from
     * the receiver, after a task status change and after adding a task.
     */
    private void get_CrmCompanyTaskActivity() {
        try {

            JSONObject json = new JSONObject();
            try {
                json.put("RefId", strCRM_CompanyId);
                json.put("RefType", "" + RefType);
                json.put("IsDefault", "false");
                json.put("SkipDefaultDate", "false");
                json.put("Status", "");
                json.put("FromDate", "");
                json.put("ToDate", "");
                json.put("TakeRecords", "");
                json.put("TaskTypeId", "");
                json.put("PriorityIds", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e("Request Json", "------> " + json);
            String get_taskactivitylist_url = CRM_Const.get_tasksByRefIdAndRefTypeAsyncV3(mcontext);
            // Parsing and rebuilding without any change returns the same URL text.
            String uri = Uri.parse(get_taskactivitylist_url).buildUpon().build().toString();

            AjaxCallback<String> callback = new AjaxCallback<String>() {
                @Override
                public void callback(String url, String response, AjaxStatus status) {

                    Log.e("CrmCompanyTaskActivity Url", "--->" + url);
                    Log.e("CrmCompanyTaskActivity ", "Response--->" + response);
                    Log.e("CrmCompanyTaskActivity", "status--->" + status.getMessage() + "---" + status.getCode());

                    // A null, empty or literal "null" body shows an error message and leaves the
                    // current task rows in place.
                    if (response == null || response.equals("null") || response.equals("")) {
                        CommonFunction.showMessage("Something went wrong please try again later.", CRM_CompanyDetailActivity.this.mcontext);
                    } else {

                        Log.e("GetCompanyTask", "----->" + response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            // getJSONArray throws if "Tasks" is missing, and the catch below then
                            // leaves the panel unchanged.
                            JSONArray collection = jo.getJSONArray("Tasks");


                            Gson googleJson = new Gson();
                            ArrayList<CRM_Company_TaskDTO> tasklist = googleJson.fromJson(collection.toString(), new TypeToken<List<CRM_Company_TaskDTO>>() {
                            }.getType());


                            // Cleared before adding, so repeated loads do not stack duplicate
                            // rows.
                            TaskparentLout.removeAllViews();
                            TaskparentLout.invalidate();

                            // Visibility follows the size of the whole returned list, before the
                            // status filter below decides which rows to add.
                            if (tasklist.size() == 0) {
                                crm_TasksDetailLout.setVisibility(View.GONE);
                            } else {
                                crm_TasksDetailLout.setVisibility(View.VISIBLE);
                            }
                            if (tasklist.size() > 0) {
                                TaskparentLout.removeAllViews();
                                // The loop index is the position in the full returned list, and
                                // the row passes it on to ChangeTaskStatusRequest.
                                for (int i = 0; i < tasklist.size(); i++) {
                                    // only open tasks are listed
                                    if (tasklist.get(i).getStatus().equalsIgnoreCase("Open") || tasklist.get(i).getStatus().equalsIgnoreCase("")) {
                                        showtaskview(tasklist.get(i), i);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // Uses the same header map as the Volley requests. expire sets the AQuery cache
            // lifetime to 1000*60*5 = 300000 ms, which is five minutes.
            callback.headers(Const.getHeadersMap(mcontext));
            callback.expire(1000 * 60 * 5);
            // AQuery shows the dialog while the POST runs and closes it when the callback is
            // delivered.
            aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(uri, json, String.class, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the company's contacts, leads, opportunities and accounts with a GET keyed by
     * CrmCompanyId. It fills the four association lists and redraws the associations panel. Also
     * called after associating a contact and after dissociating one.
     */
    private void get_CrmCompanyAssociation() {

        String get_crmcompny_association = CRM_Const.get_crmcompany_association(mcontext);
        SharedPreferencesUtility.getStringPreferences(CRM_CompanyDetailActivity.this, "CompanyKey");
        String url = Uri.parse(get_crmcompny_association).buildUpon()
                .appendQueryParameter("CrmCompanyId", "" + strCRM_CompanyId).build().toString();

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                Log.e("CrmCompanyassociation Url", "--->" + url);
                Log.e("CrmCompanyassociation ", "Response--->" + jo);
                Log.e("CrmCompanyassociation", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null result, from a failed request or an unparsable body, returns early and
                // keeps the rows already shown.
                if (jo == null && jo == null) {
                    return;
                } else {
                    try {
                        Gson googleJson = new Gson();
                        JSONArray Contact, Leads, Opportunities, Account;
                        // Each key is read in its own try, so a missing array nulls only that one
                        // kind and the others still load.
                        try {
                            Contact = jo.getJSONArray("Contacts");
                        } catch (Exception e) {
                            Contact = null;
                            Log.d("Ex", e.toString());
                        }
                        try {
                            Leads = jo.getJSONArray("Leads");
                        } catch (Exception e) {
                            Leads = null;
                            Log.d("Ex", e.toString());
                        }
                        try {
                            Opportunities = jo.getJSONArray("Opportunities");
                        } catch (Exception e) {
                            Opportunities = null;
                            Log.d("Ex", e.toString());
                        }

                        try {
                            Account = jo.getJSONArray("Accounts");
                        } catch (Exception e) {
                            Account = null;
                            Log.d("Ex", e.toString());
                        }
                        try {

                            try {
                                // The list is reset first, so a null or empty array, or a parse
                                // error, leaves it empty rather than holding the previous
                                // response. The header layout contact_lout follows the same empty
                                // test.
                                companyAssociation_contactlist = new ArrayList<>();
                                if (Contact == null || Contact.length() == 0) {
                                    contact_lout.setVisibility(View.GONE);
                                } else {
                                    companyAssociation_contactlist = googleJson.fromJson(Contact.toString(), new TypeToken<List<CRM_CompanyAssociation_ContactDTO>>() {
                                    }.getType());
                                    contact_lout.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                companyAssociation_leadlist = new ArrayList<>();
                                if (Leads == null || Leads.length() == 0) {
                                    // LeadDetailLout, OpportunityDetailLout and AccountDetailLout
                                    // play the same header role for their own kinds.
                                    LeadDetailLout.setVisibility(View.GONE);
                                } else {
                                    companyAssociation_leadlist = googleJson.fromJson(Leads.toString(), new TypeToken<List<CRM_CompanyAssociation_LeadDTO>>() {
                                    }.getType());
                                    LeadDetailLout.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                companyAssociation_opportunitylist = new ArrayList<>();
                                if (Opportunities == null || Opportunities.length() == 0) {
                                    OpportunityDetailLout.setVisibility(View.GONE);
                                } else {
                                    googleJson = new Gson();
                                    companyAssociation_opportunitylist = googleJson.fromJson(Opportunities.toString(), new TypeToken<List<CRM_CompanyAssociation_OpportunityDTO>>() {
                                    }.getType());
                                    OpportunityDetailLout.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                companyAssociation_accountlist = new ArrayList<>();
                                if (Account == null || Account.length() == 0) {
                                    AccountDetailLout.setVisibility(View.GONE);
                                } else {
                                    companyAssociation_accountlist = googleJson.fromJson(Account.toString(), new TypeToken<List<CRM_CompanyAssociation_AccountDTO>>() {
                                    }.getType());
                                    AccountDetailLout.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs even when some kinds failed; their reset lists make those sections
                        // disappear.
                        setAssociationsDetail();

                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        };
        callback.headers(Const.getBasicHeader(CRM_CompanyDetailActivity.this));
        aq.progress(Utility.GetDialog("Please wait...", CRM_CompanyDetailActivity.this)).ajax(url, JSONObject.class, callback);
    }

    // Get company basic info

    private void get_CrmCompanyBasicInfo() {

        // Loads the company record with a GET keyed by CrmCompanyId and keeps it as
        // companyBasicinfoDTO. It fills the details panel and hides each row whose value is empty.
        // Called at start-up and after an OK result from the edit screen.
        String get_crmcompany_basicionfoid = CRM_Const.get_crmcompany_basicionfoid(mcontext);
        SharedPreferencesUtility.getStringPreferences(CRM_CompanyDetailActivity.this, "CompanyKey");
        String uri = Uri.parse(get_crmcompany_basicionfoid).buildUpon()
                .appendQueryParameter("CrmCompanyId", "" + strCRM_CompanyId)
                .build().toString();

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {

                Log.e("CrmCompany_BasicInfo Url", "--->" + url);
                Log.e("CrmCompany_BasicInfo ", "Response--->" + jo);
                Log.e("CrmCompany_BasicInfo", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null result returns early, so the previous values and companyBasicinfoDTO stay
                // as they were.
                if (jo == null && jo == null) {
                    return;
                } else {


                    try {

                        Gson googleJson = new Gson();

                        // The response is read twice: Gson parses it into the DTO that other
                        // screens use, and the JSONObject is read field by field for display.
                        companyBasicinfoDTO = googleJson.fromJson(jo.toString(), CRM_CompanyBasicinfoDTO.class);
                        CRM_AppConstants.companyBasicinfoDTO = companyBasicinfoDTO;

                        // getString throws JSONException when a key is absent, which jumps to the
                        // catch and skips every field bound after it. A response without
                        // CrmCompanyId therefore binds nothing below, though the DTO is already
                        // set by then.
                        jo.getString("CrmCompanyId");


                        // Report-to and owner are checked with has, so they are optional. The
                        // later fields, including StateId and ProfileImage, use getString directly
                        // and must all be present.
                        if (jo.has("ReportToContactFullName")) {
                            String ReportToContactFullName = jo.getString("ReportToContactFullName");
                            if (!ReportToContactFullName.equalsIgnoreCase("")) {
                                txtReportTo.setText(ReportToContactFullName);
                                ReportToLout.setVisibility(View.VISIBLE);
                            } else {
                                ReportToLout.setVisibility(View.GONE);
                            }
                        } else {
                            ReportToLout.setVisibility(View.GONE);
                        }

                        if (jo.has("OwnerFullName")) {
                            String OwnerFullName = jo.getString("OwnerFullName");
                            if (!OwnerFullName.equalsIgnoreCase("")) {
                                txtOwner.setText(OwnerFullName);
                                OwnerLout.setVisibility(View.VISIBLE);
                            } else {
                                OwnerLout.setVisibility(View.GONE);
                            }
                        } else {
                            OwnerLout.setVisibility(View.GONE);
                        }

                        // The name is kept for the add-task screen even when empty. An empty name
                        // leaves the old header text in place.
                        String Crm_CompanyName = jo.getString("Name");
                        strCRM_Companyname = Crm_CompanyName;
                        if(!Crm_CompanyName.equalsIgnoreCase("")){
                            txtcompanyName.setText(Crm_CompanyName);
                        }


                        String PrimaryPhone = jo.getString("PrimaryPhone");
                        // Each value passes through checkStringisNull with an empty default before
                        // the emptiness test that decides whether its row is shown.
                        PrimaryPhone = CommonFunction.checkStringisNull(PrimaryPhone, "");

                        if (!PrimaryPhone.equalsIgnoreCase("")) {
                            txtPrimaryPhone.setText(PrimaryPhone);
                            PrimaryPhoneLout.setVisibility(View.VISIBLE);
                        } else {
                            PrimaryPhoneLout.setVisibility(View.GONE);
                        }

                        String PrimaryPhoneExt = jo.getString("PrimaryPhoneExt");
                        PrimaryPhoneExt = CommonFunction.checkStringisNull(PrimaryPhoneExt, "");

                        String SecondaryPhone = jo.getString("SecondaryPhone");
                        SecondaryPhone = CommonFunction.checkStringisNull(SecondaryPhone, "");

                        if (!SecondaryPhone.equalsIgnoreCase("")) {
                            txtSecondaryPhone.setText(SecondaryPhone);
                            SecondaryPhoneLout.setVisibility(View.VISIBLE);
                        } else {
                            SecondaryPhoneLout.setVisibility(View.GONE);

                        }

                        String SecondaryPhoneExt = jo.getString("SecondaryPhoneExt");
                        SecondaryPhoneExt = CommonFunction.checkStringisNull(SecondaryPhoneExt, "");

                        String CellPhone = jo.getString("CellPhone1");
                        CellPhone = CommonFunction.checkStringisNull(CellPhone, "");

                        if (!CellPhone.equalsIgnoreCase("")) {
                            txtCellPhone.setText(CellPhone);
                            CellPhoneLout.setVisibility(View.VISIBLE);
                        } else {
                            CellPhoneLout.setVisibility(View.GONE);

                        }

                        String PrimaryEmail = jo.getString("PrimaryEmail");
                        PrimaryEmail = CommonFunction.checkStringisNull(PrimaryEmail, "");
                        if (!PrimaryEmail.equalsIgnoreCase("")) {
                            txtPrimaryEmail.setText(PrimaryEmail);
                            PrimaryEmailLout.setVisibility(View.VISIBLE);
                        } else {
                            PrimaryEmailLout.setVisibility(View.GONE);
                        }

                        String SecondaryEmail = jo.getString("SecondaryEmail");
                        SecondaryEmail = CommonFunction.checkStringisNull(SecondaryEmail, "");
                        if (!SecondaryEmail.equalsIgnoreCase("")) {
                            txtSecondaryEmail.setText(SecondaryEmail);
                            SecondaryEmailLout.setVisibility(View.VISIBLE);
                        } else {
                            SecondaryEmailLout.setVisibility(View.GONE);
                        }

                        String Website = jo.getString("Website");
                        Website = CommonFunction.checkStringisNull(Website, "");
                        if (!Website.equalsIgnoreCase("")) {
                            txtWebsiteName.setText(Website);
                            WebsiteLout.setVisibility(View.VISIBLE);
                        } else {
                            WebsiteLout.setVisibility(View.GONE);
                        }


                        String CountryId = jo.getString("CountryId");
                        CountryId = CommonFunction.checkStringisNull(CountryId, "");
                        // StateHelper turns the state id into a name. The placeholder "--Select
                        // State--" becomes empty so it stays out of the address, and a failed
                        // lookup also leaves the name empty.
                        String StateId = jo.getString("StateId");
                        String selectState = "";
                        try {
                            selectState = StateHelper.getStateNameByID(CRM_CompanyDetailActivity.this.mcontext, StateId);
                            if (selectState.equals("--Select State--")) {
                                selectState = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String City = jo.getString("CityName");
                        City = CommonFunction.checkStringisNull(City, "");

                        String Address1 = jo.getString("Address1");
                        Address1 = CommonFunction.checkStringisNull(Address1, "");

                        String Address2 = jo.getString("Address2");
                        Address2 = CommonFunction.checkStringisNull(Address2, "");

                        String ZipCode = jo.getString("ZipCode");
                        ZipCode = CommonFunction.checkStringisNull(ZipCode, "");

                        String County = jo.getString("County");
                        County = CommonFunction.checkStringisNull(County, "");

                        String SchoolDistrict = jo.getString("SchoolDistrict");
                        SchoolDistrict = CommonFunction.checkStringisNull(SchoolDistrict, "");


                        String SourceId = jo.getString("SourceId");
                        SourceId = CommonFunction.checkStringisNull(SourceId, "");


                        String Employeecount = jo.getString("EmployeeCount");
                        Employeecount = CommonFunction.checkStringisNull(Employeecount, "");

                        // A non-empty source id is shown as its name, taken from the local
                        // database lookup.
                        if (!SourceId.equalsIgnoreCase("")) {
                            String strSource = dpsFunctionFlow.getsourcenameNamebysourceid(SourceId);
                            txtSource.setText(strSource);
                            SourceLout.setVisibility(View.VISIBLE);
                        } else {
                            SourceLout.setVisibility(View.GONE);
                        }

                        if (!Employeecount.equalsIgnoreCase("")) {
                            txtemployeecount.setText(Employeecount);
                            EmployeecountLout.setVisibility(View.VISIBLE);
                        } else {
                            EmployeecountLout.setVisibility(View.GONE);
                        }

                        String Annualrevenue = jo.getString("AnnualRevenue");
                        Annualrevenue = CommonFunction.checkStringisNull(Annualrevenue, "");

                        if (!Annualrevenue.equalsIgnoreCase("")) {
                            txtannualrevenue.setText(Annualrevenue);
                            AnnualrevenueLout.setVisibility(View.VISIBLE);
                        } else {
                            AnnualrevenueLout.setVisibility(View.GONE);
                        }

                        String Description = jo.getString("Description");
                        Description = CommonFunction.checkStringisNull(Description, "");
                        if (!Description.equalsIgnoreCase("")) {
                            txtdescription.setText(Description);
                            descriptionLout.setVisibility(View.VISIBLE);
                        } else {
                            descriptionLout.setVisibility(View.GONE);
                        }

                        // The address row uses Address1, Address2, city, state name and zip. When
                        // the result is empty, the row is hidden and the text cleared, so the
                        // AddressLout click finds nothing to open.
                        String strAddress = CommonFunction.getFormatedAddress_RemoveComma(Address1, Address2, City, selectState, ZipCode);
                        strAddress = CommonFunction.checkString(strAddress, "");

                        if (!strAddress.equalsIgnoreCase("")) {
                            AddressLout.setVisibility(View.VISIBLE);
                            txtAddress.setText(strAddress);
                        } else {
                            AddressLout.setVisibility(View.GONE);
                            txtAddress.setText("");
                        }

                        // Without an image, the first letter of the name, upper-cased, stands in
                        // for the logo: a name "delta" shows "D". An empty name leaves the text
                        // empty.
                        String imageProfile = jo.getString("ProfileImage");
                        if (CommonFunction.checkString(imageProfile, "").equalsIgnoreCase("")) {
                            String displayText = "";
                            if (!CommonFunction.checkString(Crm_CompanyName, "").equalsIgnoreCase("")) {
                                displayText += Crm_CompanyName.toUpperCase().charAt(0);
                            }
                            txtCompanylogo.setText(displayText);

                            txtCompanylogo.setVisibility(View.VISIBLE);
                            imgCompanylogo.setVisibility(View.GONE);
                            progress.setVisibility(View.GONE);

                        } else {
                            // With an image, the placeholder icon shows first and loadProfileImage
                            // replaces it. The progress bar is hidden here and then driven by the
                            // loader's listeners.
                            imgCompanylogo.setImageResource(R.drawable.user_icon);
                            txtCompanylogo.setVisibility(View.GONE);
                            imgCompanylogo.setVisibility(View.VISIBLE);
                            progress.setVisibility(View.GONE);
                            loadProfileImage(CommonFunction.checkString(imageProfile, ""));

                        }

                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        };
        callback.headers(Const.getBasicHeader(CRM_CompanyDetailActivity.this));
        aq.progress(Utility.GetDialog("Please wait...", CRM_CompanyDetailActivity.this)).ajax(uri, JSONObject.class, callback);
    }

    /**
     * Inflates one open-task row, binds its name and created date, and appends it to
     * TaskparentLout. Tapping the row opens the task detail. Toggling its checkbox asks for
     * confirmation and then sends the new status.
     */
    public void showtaskview(final CRM_Company_TaskDTO taskdto, final int position) {

        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.crm_contactcompany_task_list_view, null);
        view.setBackgroundResource(R.drawable.product_item_background_new);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent iTaskdetail = new Intent(mcontext, CRM_TaskDetailActivity.class);
                iTaskdetail.putExtra(ParameterUtill.LeadTaskId, taskdto.getLeadTaskId());
                startActivity(iTaskdetail);

            }
        });

        ImageView img_taskview = (ImageView) view.findViewById(R.id.task_img);
        TextView txt_taskName = (TextView) view.findViewById(R.id.txttaskName);
        TextView Date = (TextView) view.findViewById(R.id.txtDate);
        TextView txt_time = (TextView) view.findViewById(R.id.txtTime);
        CheckBox chx_Mark_As_Done = (CheckBox) view.findViewById(R.id.Mark_As_Done_chx);
        // The initial check state is set before the listener is attached, so it never reaches the
        // listener. The guard matters for the revert done in the dialog below.
        onBind = true;

        if (taskdto.getStatus().equalsIgnoreCase("Open") || taskdto.getStatus().equalsIgnoreCase("")) {
            chx_Mark_As_Done.setChecked(false);
        } else {
            chx_Mark_As_Done.setChecked(true);
        }
        onBind = false;

        chx_Mark_As_Done.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                if (onBind) {
                    return;
                }
                // The dialog's "Cancel" button puts the checkbox back. "Yes-Create" sends Done
                // when the box was checked and Open when it was unchecked.
                AlertDialog p = new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage("Do you want to create followup").

                        setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The guard stops the revert from re-entering this listener and
                                // opening a second dialog.
                                onBind = true;
                                compoundButton.setChecked(!checked);
                                onBind = false;
                                dialog.dismiss();
                            }

                        }).

                        setNegativeButton("Yes-Create", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (checked) {
                                    ChangeTaskStatusRequest(taskdto.getLeadTaskId(), position, "Done", "Task");
                                } else {
                                    ChangeTaskStatusRequest(taskdto.getLeadTaskId(), position, "Open", "Task");
                                }

                            }

                        }).

                        show();

            }

        });

        txt_taskName.setText(taskdto.getTaskName());

        txt_time.setText(CommonFunction.get_dateMMDDYYYYAMPM(taskdto.getClientCreatedDate()));
        // The converted text is split on spaces and read as date, time and AM/PM marker. It must
        // yield at least three parts, or the [2] index throws.
        String taskDate = DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(taskdto.getClientCreatedDate());
        String[] task_datetime = taskDate.split(" ");
        txt_time.setText(task_datetime[1] + " " + task_datetime[2]);
        Date.setText(task_datetime[0] + " ");
        // Rows are appended in the order showtaskview is called, which follows the server's list
        // order.
        TaskparentLout.addView(view);
        TaskparentLout.invalidate();
    }

    /**
     * Sends a GET to the session base URL with the task id and new status. Only a body of exactly
     * "true" counts as success. Then a Done status opens the follow-up screen, and either status
     * reloads the task panel and timeline. The progress dialog is closed on every outcome.
     */
    private void ChangeTaskStatusRequest(String Taskid, final int position, final String status, String tasktype) {

        // Change task status
        String Session = SharedPreferencesUtility.getStringPreferences(mcontext, "Session");

        // The session preference is the server base, and the parameters are appended as plain
        // text. A task id "42" with status Done gives
        // ".../ChangeTaskStatus?TaskId=42&Status=Done".
        final String URL = Session + "/api/LeadNowAppToSalesProcess/ChangeTaskStatus?" +
                "TaskId=" + Taskid + "&Status=" + status;
        pg = CommonFunction.showProgressDialog(mcontext);

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (response.equals("true")) {
                    if (status.equalsIgnoreCase("Open") || status.equalsIgnoreCase("")) {

                    } else {

                        // The shared task DTO is reset before the follow-up screen opens with only
                        // the task id extra.
                        CRM_AppConstants.taskDetailDTO = null;

                        Intent iTaskdetail = new Intent(mcontext, CRM_Task_CreateFallowUpActivity.class);
                        iTaskdetail.putExtra(ParameterUtill.LeadTaskId, Taskid);
                        startActivity(iTaskdetail);
                    }

                    get_CrmCompanyTaskActivity();
                    getContactTimelineDetail();

                }
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(mcontext);
            }
        };
        // Timeout of 180000 ms (three minutes) per attempt, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue is shared by this screen and stopped in onDestroy.
        getRequestQueue().add(stringRequest);

    }

    // Set association detail
    private void setAssociationsDetail() {

        // Redraws the four association sections from their lists. Each container is emptied,
        // hidden when its list is empty, then filled with one row per item in list order.
        ContactRootLout.removeAllViews();
        ContactRootLout.invalidate();

        LeadRootLout.removeAllViews();
        LeadRootLout.invalidate();

        OpportunityRootLout.removeAllViews();
        OpportunityRootLout.invalidate();

        AccountRootLout.removeAllViews();
        AccountRootLout.invalidate();

        if (companyAssociation_contactlist.size() == 0) {
            ContactRootLout.setVisibility(View.GONE);
        } else {
            ContactRootLout.setVisibility(View.VISIBLE);
        }

        if (companyAssociation_leadlist.size() == 0) {
            LeadRootLout.setVisibility(View.GONE);
        } else {
            LeadRootLout.setVisibility(View.VISIBLE);
        }

        if (companyAssociation_opportunitylist.size() == 0) {
            OpportunityRootLout.setVisibility(View.GONE);
        } else {
            OpportunityRootLout.setVisibility(View.VISIBLE);
        }

        if (companyAssociation_accountlist.size() == 0) {
            AccountRootLout.setVisibility(View.GONE);
        } else {
            AccountRootLout.setVisibility(View.VISIBLE);
        }

        // Each add call also overwrites its matching last-id field, so the final iteration decides
        // what the log screen receives.
        for (int i = 0; i < companyAssociation_contactlist.size(); i++) {
            addcontactToView(companyAssociation_contactlist.get(i), i, ContactRootLout, companyAssociation_contactlist);
        }

        for (int i = 0; i < companyAssociation_leadlist.size(); i++) {
            addleadToView(companyAssociation_leadlist.get(i), i, LeadRootLout, companyAssociation_leadlist);
        }

        for (int i = 0; i < companyAssociation_opportunitylist.size(); i++) {
            addopportunityToView(companyAssociation_opportunitylist.get(i), i, OpportunityRootLout, companyAssociation_opportunitylist);
        }

        for (int i = 0; i < companyAssociation_accountlist.size(); i++) {
            addaccountToView(companyAssociation_accountlist.get(i), i, AccountRootLout, companyAssociation_accountlist);
        }

    }

    /* add view for contact in show association activity */
    private void addcontactToView(final CRM_CompanyAssociation_ContactDTO companyDTO, int index
            , LinearLayout root, final ArrayList<CRM_CompanyAssociation_ContactDTO> list) {

        // Contact rows show the first name only. The cross icon dissociates the contact from this
        // company at once, with no confirmation. Tapping anywhere else on the row opens the
        // contact detail.
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.crm_contact_associate_company_view, null);
        Log.e("view added", "...." + companyDTO.getFirstName());
        contactid = companyDTO.getCrmContactId();

        // find all views here
        TextView txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
        ImageView imgDissociate = (ImageView) view.findViewById(R.id.img_dissociate);

        // show data here
        txtCompanyName.setText(companyDTO.getFirstName());

        // listener here
        imgDissociate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissociatecontactservice(companyDTO.getCrmContactId());
            }
        });

        // add listener to layout
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iView = new Intent(CRM_CompanyDetailActivity.this, CRM_Contact_DetailActivity.class);
                iView.putExtra(ParameterUtill.CrmContactId, companyDTO.getCrmContactId());
                startActivity(iView);
            }
        });

        // add view to root
        root.addView(view);
    }

    /**
     * GETs the dissociation endpoint with the contact id, RefType CrmCompany and this company's
     * id. Any non-null body reloads the associations so the row disappears. The progress dialog
     * closes on success or error.
     */
    private void dissociatecontactservice(String contact_id) {
        String dissociatecontact = CRM_Const.DissociateContactWithRefTypeRefId(mcontext);
        SharedPreferencesUtility.getStringPreferences(CRM_CompanyDetailActivity.this, "CompanyKey");
        final String url = Uri.parse(dissociatecontact).buildUpon()
                .appendQueryParameter("CrmContactId", "" + contact_id)
                .appendQueryParameter("RefType", "CrmCompany")
                .appendQueryParameter("RefId", "" + strCRM_CompanyId)
                .build().toString();
        pg = CommonFunction.showProgressDialog(CRM_CompanyDetailActivity.this);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Crmdissociatecontact Url", "--->" + url);
                Log.e("Crmdissociatecontact ", "Response--->" + response);
                if (response != null) {
                    get_CrmCompanyAssociation();
                }
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(CRM_CompanyDetailActivity.this);
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(stringRequest);
    }

    /* add view for lead in show association activity */
    private void addleadToView(final CRM_CompanyAssociation_LeadDTO leadDTO, int index
            , LinearLayout root, ArrayList<CRM_CompanyAssociation_LeadDTO> list) {

        // Lead row. The customer name joins first, middle and last with single spaces, so a
        // missing middle name leaves two spaces: "A", null, "B" becomes "A  B". Tapping the row
        // opens the lead detail.
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.crm_contact_associate_lead_view, null);
        Log.e("view added", "...." + leadDTO.getLeadName());
        leadid = leadDTO.getLeadId();

        // find all views here
        TextView txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
        TextView txtCustomerName = (TextView) view.findViewById(R.id.txtCustomerName);
        TextView txtAssignTo = (TextView) view.findViewById(R.id.txtAssignTo);
        TextView txtLeadName = (TextView) view.findViewById(R.id.txtLeadName);

        // show data here
        txtCompanyName.setText(CommonFunction.checkStringisNull(leadDTO.getCrmCompanyName(), ""));
        txtCustomerName.setText(CommonFunction.checkStringisNull(leadDTO.getFirstName(), "") + " " + CommonFunction.checkStringisNull(leadDTO.getMiddleName(), "") + " " + CommonFunction.checkStringisNull(leadDTO.getLastName(), ""));
        txtAssignTo.setText(CommonFunction.checkStringisNull(leadDTO.getAssignedToName(), ""));
        txtLeadName.setText(CommonFunction.checkString(leadDTO.getLeadName(), "").trim());

        // listener here
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(CRM_CompanyDetailActivity.this, CRM_LeadDetailActivity.class);
                intent.putExtra(ParameterUtill.LeadId, leadDTO.getLeadId());
                startActivity(intent);
            }
        });
        // add view to root
        root.addView(view);
    }

    private void addopportunityToView(final CRM_CompanyAssociation_OpportunityDTO opportunityDTO, int index
            , LinearLayout root, ArrayList<CRM_CompanyAssociation_OpportunityDTO> list) {

        // Opportunity row. The title joins account number, name and stage: number 1042, name
        // "Spring plan" and stage "Won" give "Account: #1042 / Spring plan / Won". A null
        // confidence shows "0%", and a null amount shows just "$".
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.crm_contact_associate_opportunity_view, null);
        Log.e("view added", "...." + opportunityDTO.getOpportunityName());
        opportunityid = opportunityDTO.getOpportunityId();
        // find all views here

        TextView txtOpportunityName = (TextView) view.findViewById(R.id.txtOpportunityName);
        TextView txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
        TextView txtOportunityContactName = (TextView) view.findViewById(R.id.txtOportunityContactName);
        TextView txtConfidenceLevel = (TextView) view.findViewById(R.id.txtConfidenceLevel);
        TextView txtOpportunityValue = (TextView) view.findViewById(R.id.txtOpportunityValue);

        // show data here
        txtCompanyName.setText(opportunityDTO.getCrmCompanyName());
        txtOpportunityName.setText("Account: #" + opportunityDTO.getAccountNo() + " / " + opportunityDTO.getOpportunityName() + " / " + opportunityDTO.getOpportunityStage());
        txtOportunityContactName.setText(CommonFunction.checkStringisNull(opportunityDTO.getFirstName(), "") + " " + CommonFunction.checkStringisNull(opportunityDTO.getMiddleName(), "") + " " + CommonFunction.checkStringisNull(opportunityDTO.getLastName(), ""));
        txtConfidenceLevel.setText(CommonFunction.checkStringisNull(opportunityDTO.getConfidenceLevel(), "0") + "%");
        txtOpportunityValue.setText("$" + CommonFunction.checkStringisNull(opportunityDTO.getProposedAmount(), ""));

        // add listener to layout
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id travels in a Bundle as a Serializable String under
                // ParameterUtill.OpportunityId.
                Bundle bundle = new Bundle();
                Log.e("OpportunityId", opportunityDTO.getOpportunityId());
                Intent intent = new Intent(CRM_CompanyDetailActivity.this, CRM_OpportunityDetailActivity.class);
                bundle.putSerializable(ParameterUtill.OpportunityId, opportunityDTO.getOpportunityId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // add view to root
        root.addView(view);
    }

    private void addaccountToView(final CRM_CompanyAssociation_AccountDTO accountDTO, int index
            , LinearLayout root, ArrayList<CRM_CompanyAssociation_AccountDTO> list) {

        // Account rows show the company name and account number and have no click action. The
        // account id is kept in leadccountid for the log screen.
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.crm_contact_associate_account_view, null);
        // find all views here

        TextView txtaccountnumber = (TextView) view.findViewById(R.id.txtaccountnumber);
        TextView txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);

        // show data here

        leadccountid = accountDTO.getAccountId();
        txtCompanyName.setText(accountDTO.getCrmCompanyName());
        txtaccountnumber.setText(accountDTO.getAccountNo());
        // add view to root
        root.addView(view);
    }

    /**
     * Bottom sheet with three actions. Associate contact returns through
     * ASSOCIATE_COMPANY_REQUEST_CODE and reloads associations. Add note uses
     * FILTER_TIMELINE_REQUEST_CODE, so its OK result reloads the timeline. Add task needs a
     * connection and loaded company info, and returns through ADD_TASK_REQUEST_CODE.
     */
    private void showAddContactDetail_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view1 = View.inflate(mcontext, R.layout.crm_company_add_selection_dialog, null);

        dialog.setContentView(view1);
        Button DismissBtn = (Button) dialog.findViewById(R.id.btnCancel);
        DismissBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout AssociateContactLout = (LinearLayout) dialog.findViewById(R.id.AssociateContactLout);
        AssociateContactLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent iAdd = new Intent(mcontext, CRM_CompanyAssociatecontact.class);
                iAdd.putExtra(ParameterUtill.RefId, strCRM_CompanyId);
                iAdd.putExtra(ParameterUtill.RefType, ParameterUtill.CrmCompany);

                startActivityForResult(iAdd, ASSOCIATE_COMPANY_REQUEST_CODE);
                dialog.dismiss();
            }
        });
        LinearLayout AddNoteLout = (LinearLayout) dialog.findViewById(R.id.AddNoteLout);
        AddNoteLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent iAdd = new Intent(mcontext, CRM_AddUpdateNotesActivity.class);
                // The note screen takes the lower-case extras reftype and refid, not the
                // ParameterUtill keys used by the other actions.
                iAdd.putExtra("reftype", RefType);
                iAdd.putExtra("refid", strCRM_CompanyId);
                startActivityForResult(iAdd, FILTER_TIMELINE_REQUEST_CODE);
                dialog.dismiss();
            }
        });

        LinearLayout AddTaskLout = (LinearLayout) dialog.findViewById(R.id.AddTaskLout);
        AddTaskLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without a connection, a toast is shown and the sheet stays open. With one, the
                // sheet closes even when companyBasicinfoDTO is still null, and then nothing
                // opens.
                if (CommonFunction.haveInternet(mcontext)) {
                    if (companyBasicinfoDTO != null) {
                        Intent iAdd = new Intent(mcontext, CRM_Add_Task_Activity.class);
                        iAdd.putExtra(ParameterUtill.CrmCompanyId, strCRM_CompanyId);
                        iAdd.putExtra(ParameterUtill.CrmCompanyName, strCRM_Companyname);
                        // The id, name and "From" = "Company" tell the add-task screen which
                        // record the task belongs to.
                        iAdd.putExtra("From", "Company");
                        startActivityForResult(iAdd, ADD_TASK_REQUEST_CODE);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(mcontext, "Please connect to internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        dialog.show();
        // After show, the sheet's container around the inflated view is made transparent so that
        // only the layout's own background shows.
        View parent = (View) view1.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens the SMS app for the cleaned number with an empty body; a number that cleans to empty
     * does nothing. Because of the request code, returning to this screen opens the log screen.
     */
    void sendMessage(String phoneNo) {
        phoneNo = CommonFunction.getValidPhoneNo(phoneNo);
        if (phoneNo.equals("")) {
            return;
        }
        Uri uri = Uri.parse("smsto:" + phoneNo);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", "");
        startActivityForResult(sendIntent, OPEN_ADDACTIVITY_REQUEST_CODE);
    }

    /**
     * Places the call directly with ACTION_CALL, which needs the CALL_PHONE permission. A
     * SecurityException or a missing handler is caught and printed. As with SMS, returning leads
     * to the log screen.
     */
    void callToContactNumber(String phoneNo) {

        try {
            phoneNo = CommonFunction.getValidPhoneNo(phoneNo);
            if (phoneNo.equals("")) {
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNo));
            startActivityForResult(callIntent, OPEN_ADDACTIVITY_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an ACTION_SEND intent with the address in EXTRA_EMAIL. An address that
     * isValidEmailAddress rejects shows an alert instead.
     */
    void sendEmail(String emailID) {
        boolean isValidEmail = CommonFunction.isValidEmailAddress(emailID);
        if (isValidEmail) {
            Intent Email = new Intent(Intent.ACTION_SEND);
            Email.setType("text/plain");
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{emailID});
            startActivityForResult(Email, OPEN_ADDACTIVITY_REQUEST_CODE);
        } else {
            CommonFunction.AlertBox("Invalid email", mcontext);
        }
    }

    // Get timeline detail from the service

    private void getContactTimelineDetail() {

        // Builds the timeline request from stored filter preferences and starts the download. The
        // result arrives in onSuccess with TIMELINE_DETAIL_DOWNLOAD.
        FromDate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Fromdate");
        ToDate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_todate");

        String interactions = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Interactions");

        String crm_user_id = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_EmployeeId");
        JSONArray json = null;

        // Interaction types are stored as one comma list and split with the surrounding spaces
        // removed: "Notes , Tasks" becomes ["Notes","Tasks"]. With none stored, null is sent.
        if (!CommonFunction.checkStringisNull(interactions, "").equalsIgnoreCase("")) {
            json = new JSONArray(Arrays.asList(interactions.split("\\s*,\\s*")));
        }

        String isOverdue = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Overdue");
        // Must run after the two date reads above, because an overdue preset replaces FromDate and
        // ToDate.
        setDate_For_FilterTimeline(isOverdue);

        // Passes this activity both as the context and as the OnResponse callback.
        CRM_Download_TimelineEntities.downloadTimelineEntitiesDetail(this, strCRM_CompanyId, RefType, FromDate, ToDate, crm_user_id, json, this);

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions actionType, String response) {
        switch (actionType) {
            // A failed download leaves the timeline as it was.
            case TIMELINE_DETAIL_DOWNLOAD:

                if (isSuccess) {
                    prepareTimelineList(response);
                }
                break;
        }
    }

    /**
     * Splits the timeline response into four typed lists with Gson, then redraws the timeline.
     */
    private void prepareTimelineList(String response) {

        try {
            // If the body is not valid JSON, the lists keep their previous contents and
            // setTimelineDetail redraws them unchanged.
            JSONObject jo = new JSONObject(response.toString());

            Gson googleJson = new Gson();
            JSONArray Task, Activity, Notes, Emails;
            try {
                // Each array is read on its own, so a missing key empties only that kind.
                Task = jo.getJSONArray("Tasks");
            } catch (Exception e) {
                Task = null;
                Log.d("Ex", e.toString());
            }
            try {
                Activity = jo.getJSONArray("Activities");
            } catch (Exception e) {
                Activity = null;
                Log.d("Ex", e.toString());
            }
            try {
                Notes = jo.getJSONArray("Notes");
            } catch (Exception e) {
                Notes = null;
                Log.d("Ex", e.toString());
            }

            try {
                Emails = jo.getJSONArray("Emails");
            } catch (Exception e) {
                Emails = null;
                Log.d("Ex", e.toString());
            }
            try {

                try {
                    // Reset before parsing, so an empty or bad array leaves an empty list.
                    contactTimeline_tasklist = new ArrayList<>();
                    if (Task == null || Task.length() == 0) {
                    } else {
                        contactTimeline_tasklist = googleJson.fromJson(Task.toString(), new TypeToken<List<CRM_ContactTimeline_TaskDTO>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    contactTimeline_activitylist = new ArrayList<>();
                    if (Activity == null || Activity.length() == 0) {
                    } else {
                        googleJson = new Gson();
                        contactTimeline_activitylist = googleJson.fromJson(Activity.toString(), new TypeToken<List<CRM_ContactTimeline_ActivityDTO>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    contactTimeline_noteslist = new ArrayList<>();
                    if (Notes == null || Notes.length() == 0) {
                    } else {
                        contactTimeline_noteslist = googleJson.fromJson(Notes.toString(), new TypeToken<List<CRM_ContactTimeline_NotesDTO>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    contactTimeline_emailslist = new ArrayList<>();
                    if (Emails == null || Emails.length() == 0) {
                    } else {
                        contactTimeline_emailslist = googleJson.fromJson(Emails.toString(), new TypeToken<List<CRM_ContactTimeline_EmailsDTO>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after any parse outcome, so the panel always matches the current lists.
        setTimelineDetail();

    }

    /**
     * Builds one section per distinct creation day, newest first. Every note, task, activity and
     * e-mail whose day matches goes into that section's own sub-container. Each day pass scans all
     * four lists, so the work grows with days times entries.
     */
    private void setTimelineDetail() {
        ArrayList<String> list = getUniqueDateList();
        TimelineRootLout.removeAllViews();
        TimelineRootLout.invalidate();

        for (int k = 0; k < list.size(); k++) {
            LayoutInflater inflater = LayoutInflater.from(mcontext);
            // A fresh section view per day holds four sub-containers, one per kind, so entries
            // within a day are grouped by kind rather than by time.
            View view = inflater.inflate(R.layout.crm_contact_timeline_content_view, null);
            Log.e("view added", "...." + list.get(k));

            // find all views here
            TextView txtHeaderDate = (TextView) view.findViewById(R.id.txtHeaderDate);
            LinearLayout TimelineRootLoutchild = (LinearLayout) view.findViewById(R.id.TimelineRootLoutchild);
            LinearLayout timeline_NoteRootLout = (LinearLayout) view.findViewById(R.id.timeline_NoteRootLout);
            LinearLayout timeline_ActivityRootLout = (LinearLayout) view.findViewById(R.id.timeline_ActivityRootLout);
            LinearLayout timeline_TaskRootLout = (LinearLayout) view.findViewById(R.id.timeline_TaskRootLout);
            LinearLayout timeline_EmailRootLout = (LinearLayout) view.findViewById(R.id.timeline_EmailRootLout);

            // show data here
            txtHeaderDate.setText(CommonFunction.getDate_MMDDYYYY(list.get(k)));

            // listener here
            for (int i = 0; i < contactTimeline_noteslist.size(); i++) {
                String noteDate = "";
                try {
                    // The day is the text before "T" in the created timestamp. A timestamp without
                    // "T" makes substring throw, so the day stays empty and matches no section;
                    // getUniqueDateList drops such entries the same way.
                    noteDate = contactTimeline_noteslist.get(i).getClientCreatedDate().substring(0, contactTimeline_noteslist.get(i).getClientCreatedDate().indexOf("T"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (list.get(k).equals(noteDate)) {
                    addNotesToView(contactTimeline_noteslist.get(i), i, timeline_NoteRootLout, contactTimeline_noteslist);
                }
            }

            for (int i = 0; i < contactTimeline_tasklist.size(); i++) {
                String taskDate = "";
                try {
                    taskDate = contactTimeline_tasklist.get(i).getClientCreatedDate().substring(0, contactTimeline_tasklist.get(i).getClientCreatedDate().indexOf("T"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (list.get(k).equals(taskDate)) {
                    addTimeline_TaskToView(contactTimeline_tasklist.get(i), i, timeline_TaskRootLout, contactTimeline_tasklist);
                }
            }

            for (int i = 0; i < contactTimeline_activitylist.size(); i++) {
                String activityDate = "";
                try {
                    activityDate = contactTimeline_activitylist.get(i).getClientCreatedDate().substring(0, contactTimeline_activitylist.get(i).getClientCreatedDate().indexOf("T"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (list.get(k).equals(activityDate)) {
                    addActivityToView(contactTimeline_activitylist.get(i), i, timeline_ActivityRootLout, contactTimeline_activitylist);
                }
            }

            for (int i = 0; i < contactTimeline_emailslist.size(); i++) {

                String EmailDate = "";
                try {
                    EmailDate = contactTimeline_emailslist.get(i).getClientCreatedDate().substring(0, contactTimeline_emailslist.get(i).getClientCreatedDate().indexOf("T"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (list.get(k).equals(EmailDate)) {
                    addEmailToView(contactTimeline_emailslist.get(i), i, timeline_EmailRootLout, contactTimeline_emailslist);
                }
            }

            // add view to root
            TimelineRootLout.addView(view);
        }

    }

    /**
     * Collects the day prefix of every timeline entry, removes duplicates and sorts the days in
     * descending text order. For fixed-width year-month-day prefixes, text order equals date
     * order, so the newest day comes first.
     */
    private ArrayList<String> getUniqueDateList() {
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < contactTimeline_tasklist.size(); i++) {
            try {
                list.add(contactTimeline_tasklist.get(i).getClientCreatedDate().substring(0, contactTimeline_tasklist.get(i).getClientCreatedDate().indexOf("T")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < contactTimeline_activitylist.size(); i++) {
            try {
                list.add(contactTimeline_activitylist.get(i).getClientCreatedDate().substring(0, contactTimeline_activitylist.get(i).getClientCreatedDate().indexOf("T")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < contactTimeline_noteslist.size(); i++) {
            try {
                list.add(contactTimeline_noteslist.get(i).getClientCreatedDate().substring(0, contactTimeline_noteslist.get(i).getClientCreatedDate().indexOf("T")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < contactTimeline_emailslist.size(); i++) {
            try {
                list.add(contactTimeline_emailslist.get(i).getClientCreatedDate().substring(0, contactTimeline_emailslist.get(i).getClientCreatedDate().indexOf("T")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e("before", "--->" + list);

        // The HashSet drops duplicates but loses order, which the sort below restores.
        Set<String> uniqueValues = new HashSet<>();
        uniqueValues.addAll(list);
        list.clear();
        list.addAll(uniqueValues);


        // newest date first
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        Log.e("after", "--->" + list);

        return list;
    }


    /**
     * Note row showing the note text after "Note - "; it has no click action.
     */
    private void addNotesToView(final CRM_ContactTimeline_NotesDTO notesDTO, int index
            , LinearLayout root, ArrayList<CRM_ContactTimeline_NotesDTO> list) {

        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.crm_contact_timeline_note_view, null);
        Log.e("view added", "...." + notesDTO.getNote());

        // find all views here
        TextView txtNotes = (TextView) view.findViewById(R.id.txtNotes);

        // show data here
        txtNotes.setText("Note - " + notesDTO.getNote());

        // add view to root
        root.addView(view);
    }

    @Override
    public void customOnSuccess(boolean flag) {

    }

    @Override
    public void onSuccess(boolean flag) {

    }

    @Override
    public void serviceResponse(String taskid) {

    }

    /**
     * Timeline task row. The checkbox mirrors the status (open or empty means unchecked) and is
     * disabled, so on this screen status changes only from the open-task panel. Tapping the row
     * opens the task detail.
     */
    private void addTimeline_TaskToView(final CRM_ContactTimeline_TaskDTO taskDTO, int index
            , LinearLayout root, ArrayList<CRM_ContactTimeline_TaskDTO> list) {

        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.crm_contact_timeline_task_view, null);
        Log.e("view added", "...." + taskDTO.getTaskName());

        // find all views here
        TextView txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
        TextView txtAssignTo = (TextView) view.findViewById(R.id.txtAssignTo);
        TextView txtTaskName = (TextView) view.findViewById(R.id.txtTaskName);
        CheckBox Mark_As_Done_chx = (CheckBox) view.findViewById(R.id.Mark_As_Done_chx);

        // show data here
        txtCompanyName.setText(CommonFunction.checkStringisNull(taskDTO.getCompanyName(), ""));
        txtAssignTo.setText(CommonFunction.checkStringisNull(taskDTO.getAssignedToStr(), ""));
        txtTaskName.setText(CommonFunction.checkString(taskDTO.getTaskName(), "").trim());

        if (taskDTO.getStatus().equalsIgnoreCase("Open") || taskDTO.getStatus().equalsIgnoreCase("")) {
            Mark_As_Done_chx.setChecked(false);
        } else {
            Mark_As_Done_chx.setChecked(true);
        }

        Mark_As_Done_chx.setEnabled(false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent iTaskdetail = new Intent(mcontext, CRM_TaskDetailActivity.class);
                iTaskdetail.putExtra(ParameterUtill.LeadTaskId, taskDTO.getLeadTaskId());
                startActivity(iTaskdetail);

            }
        });
        // add view to root
        root.addView(view);
        root.invalidate();
    }

    /**
     * Activity row showing the agenda, the log type name and the created day.
     */
    private void addActivityToView(final CRM_ContactTimeline_ActivityDTO activityDTO, int index
            , LinearLayout root, ArrayList<CRM_ContactTimeline_ActivityDTO> list) {

        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.crm_contact_timeline_activity_view, null);
        Log.e("view added", "...." + activityDTO.getAgenda());

        // find all views here
        TextView txtAgenda = (TextView) view.findViewById(R.id.txtAgenda);
        TextView txtLog_Type = (TextView) view.findViewById(R.id.txt_LogType);
        TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
        LinearLayout lin_comment = (LinearLayout) view.findViewById(R.id.lin_comment);


        // show data here
        txtAgenda.setText(CommonFunction.checkStringisNull(activityDTO.getAgenda(), ""));

        String Activity_type = "";
        // The log type name comes from the local database by id. An unknown id or a missing Name
        // leaves it empty.
        JSONObject logtyeObj = dpsFunctionFlow.getLogTypeObjById(activityDTO.getLogTypeId());
        if (logtyeObj != null) {
            try {
                Activity_type = logtyeObj.getString("Name").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        txtLog_Type.setText("Activity Type: " + Activity_type);
        // This entry already matched a section by day, so the "T" this substring needs is present.
        txtDate.setText("Date: " + CommonFunction.getDate_MMDDYYYY(activityDTO.getClientCreatedDate().substring(0, activityDTO.getClientCreatedDate().indexOf("T"))));


        // listener here
        lin_comment.setTag(activityDTO);
        // The comment strip and the row both carry the DTO as their tag. The strip opens the
        // comment list and the rest of the row opens the activity detail, both by activity id.
        lin_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CRM_ContactTimeline_ActivityDTO activitydto = (CRM_ContactTimeline_ActivityDTO) view.getTag();
                Intent intent = new Intent(CRM_CompanyDetailActivity.this, CRM_CommentList_Activity.class);
                intent.putExtra(ParameterUtill.ActivityId, activitydto.getActivityId());
                startActivity(intent);
            }
        });

        view.setTag(activityDTO);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CRM_ContactTimeline_ActivityDTO activitydto = (CRM_ContactTimeline_ActivityDTO) view.getTag();
                Intent intent = new Intent(CRM_CompanyDetailActivity.this, CRM_LeadActivityDetail_Activity.class);
                intent.putExtra(ParameterUtill.ActivityId, activityDTO.getActivityId());
                startActivity(intent);
            }
        });

        // add view to root
        root.addView(view);
    }

    /**
     * E-mail row showing subject and sender, with the stored notes rendered as HTML and JavaScript
     * off. Empty notes hide the web view. Tapping the row hands the DTO to the detail screen
     * through CRM_AppConstants.
     */
    private void addEmailToView(final CRM_ContactTimeline_EmailsDTO emailsDTO, int index
            , LinearLayout root, ArrayList<CRM_ContactTimeline_EmailsDTO> list) {

        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.crm_contact_timeline_email_view, null);
        Log.e("view added", "...." + emailsDTO.getEmailNotes());

        // find all views here
        TextView txtSubject = (TextView) view.findViewById(R.id.txtSubject);
        WebView DescriptionWebView = (WebView) view.findViewById(R.id.DescriptionWebView);
        TextView txtFrom = (TextView) view.findViewById(R.id.txtFrom);

        // show data here
        String txtwebview = CommonFunction.checkString(emailsDTO.getEmailNotes(), "");
        if (txtwebview.equals("")) {
            DescriptionWebView.setVisibility(View.GONE);
        } else {
            DescriptionWebView.setVisibility(View.VISIBLE);
        }

        txtSubject.setText("Subject: " + CommonFunction.checkString(emailsDTO.getEmailSubject(), ""));
        DescriptionWebView.getSettings().setJavaScriptEnabled(false);
        // Loads the notes text as an HTML string in UTF-8.
        DescriptionWebView.loadDataWithBaseURL("", txtwebview, "text/html", "UTF-8", "");
        txtFrom.setText("From: " + CommonFunction.checkStringisNull(emailsDTO.getEmailFrom(), ""));

        // keep the parent from stealing scroll gestures while the web view is touched
        DescriptionWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.DescriptionWebView) {
                    // Returning false lets the web view still handle the gesture; ACTION_UP hands
                    // interception back to the parent.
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


        view.setTag(emailsDTO);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CRM_AppConstants.timelineEmailsDTO = (CRM_ContactTimeline_EmailsDTO) view.getTag();
                Intent iTaskdetail = new Intent(mcontext, CRM_EmailDetailActivity.class);
                startActivity(iTaskdetail);

            }
        });
        // add view to root
        root.addView(view);


    }

    public void AlertBox_followup(String message, final Context con) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reloads the section that a child screen may have changed. The OPEN_ADDACTIVITY branch
     * ignores the result code, so coming back from SMS, call or e-mail always opens the log screen
     * with the last association ids and this company id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILTER_TIMELINE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getContactTimelineDetail();
        } else if (requestCode == ASSOCIATE_COMPANY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            get_CrmCompanyAssociation();
        } else if (requestCode == OPEN_ADDACTIVITY_REQUEST_CODE) {
            Intent i = new Intent(this, CRM_LogAsActivity.class);
            // CLEAR_TOP clears any activities above an existing log screen in the task instead of
            // stacking another instance.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("contactid", contactid);
            i.putExtra("leadid", leadid);
            i.putExtra("opportunityid", opportunityid);
            i.putExtra("accountid", leadccountid);
            i.putExtra("companyid", strCRM_CompanyId);

            startActivityForResult(i, FILTER_TIMELINE_REQUEST_CODE);

        } else if (requestCode == EDIT_COMPANY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            get_CrmCompanyBasicInfo();
        } else if (requestCode == ADD_TASK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            get_CrmCompanyTaskActivity();
            getContactTimelineDetail();
        }
    }

    @Override
    public void onSuccess(boolean flag, SetupActions action) {

    }

    /**
     * Displays the logo through Universal Image Loader, using the placeholder icon for empty or
     * failed URLs, disk caching and a 300 ms fade-in. The loader's callbacks drive the progress
     * bar.
     */
    public void loadProfileImage(String imageUrl) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.user_icon).showImageOnFail
                (R.drawable.user_icon).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        ImageLoader.getInstance().displayImage(imageUrl, imgCompanylogo, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progress.setProgress(0);
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Percent of bytes loaded: 512 of 2048 gives round(512*100/2048) = 25.
                progress.setProgress(Math.round((float) current * (float) 100 / (float) total));
            }
        });
    }

    /**
     * Bottom sheet that back or an outside tap cannot dismiss. The nearby entry first resets the
     * D2D filter preferences: visit, opportunity, web-lead and address filters blank, 4.0 miles,
     * no coordinates, accounts off, leads and opportunities on. The other entry opens the signed
     * agreements.
     */
    private void showMore_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);

        dialog.setContentView(view);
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

                Intent nearby = new Intent(mcontext, D2D_Nearbymeactivity.class);
                startActivity(nearby);
                dialog.dismiss();
            }
        });
        LinearLayout SignedViewAgreementsLout = (LinearLayout) dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nearby = new Intent(mcontext, SignedAgreement.class);
                startActivity(nearby);
                dialog.dismiss();
            }
        });

        dialog.show();
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * hence the catch. Stopping the queue halts its dispatch threads.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Built on first use from the application context, so the queue holds no reference to this
     * activity.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Turns a stored preset into an MM/dd/yyyy range in FromDate and ToDate. oneweek is the
     * current Monday-to-Sunday week; onemonth, threemonth and oneyear run from that far back up to
     * now. An empty or unknown value leaves the dates read from preferences.
     */
    private void setDate_For_FilterTimeline(String isOverdue) {
        String IsOverDue = CommonFunction.checkString(isOverdue, "");

        if (!IsOverDue.equalsIgnoreCase("")) {
            if (IsOverDue.equalsIgnoreCase("oneweek")) {


                // The week of month is read with Monday as the first day. After clear, setting
                // week, month and year without a weekday resolves to the first day of that week at
                // midnight. In the first week, that Monday can fall in the previous month.
                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                SimpleDateFormat mothSdf = new SimpleDateFormat("MM/yyyy");
                String month = mothSdf.format(date);

                c.setFirstDayOfWeek(Calendar.MONDAY);
                int week = c.get(Calendar.WEEK_OF_MONTH);
                int m = c.get(Calendar.MONTH);
                int y = c.get(Calendar.YEAR);

                c.clear();
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.WEEK_OF_MONTH, week);
                c.set(Calendar.MONTH, m);
                c.set(Calendar.YEAR, y);

                final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                Date startDate = c.getTime();
                // 6*24*60*60*1000 = 518400000 ms (six days), which fits in int range; the end is
                // the Sunday of that week at the start time's clock.
                Long getmillisecond = c.getTimeInMillis() + 6 * 24 * 60 * 60 * 1000;
                Date endDate = new Date(getmillisecond);

                String StartDate = sdf.format(startDate);
                String EndDate = sdf.format(endDate);

                SimpleDateFormat monthFormat = new SimpleDateFormat("MM/yyyy");
                String startMonth = monthFormat.format(startDate);
                String endMonth = monthFormat.format(endDate);

                Log.e("endDate", EndDate);
                Log.e("startDate", StartDate);

                FromDate = StartDate;
                ToDate = EndDate;


            } else if (IsOverDue.equalsIgnoreCase("onemonth")) {
                final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                final Calendar c = Calendar.getInstance();
                // Steps back one calendar month. A day number missing in the shorter month is
                // clamped to its last day, so the 31st goes to the 30th or earlier.
                c.add(Calendar.MONTH, -1);
                String onemonth = sdf.format(c.getTime());
                Log.e("tomorrow", onemonth);

                Date today = new Date(System.currentTimeMillis());
                SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                String today1 = dateformat.format(today);
                Log.e("Today", today1);

                FromDate = onemonth;
                ToDate = today1;

            } else if (IsOverDue.equalsIgnoreCase("threemonth")) {

                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                SimpleDateFormat mothSdf = new SimpleDateFormat("MM/yyyy");
                String month = mothSdf.format(date);

                int week = c.get(Calendar.WEEK_OF_MONTH);
                int m = c.get(Calendar.MONTH);
                int y = c.get(Calendar.YEAR);

                c.clear();
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.WEEK_OF_MONTH, week);
                c.set(Calendar.MONTH, m);
                c.set(Calendar.YEAR, y);

                final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                Long getmillisecond = System.currentTimeMillis();
                // The calendar is reset to the current time before stepping back three calendar
                // months, and the range ends now.
                c.setTimeInMillis(getmillisecond);
                c.add(Calendar.MONTH, -3);
                Date startDate = c.getTime();
                Date endDate = new Date(getmillisecond);

                String StartDate = sdf.format(startDate);
                String EndDate = sdf.format(endDate);

                SimpleDateFormat monthFormat = new SimpleDateFormat("MM/yyyy");
                String startMonth = monthFormat.format(startDate);
                String endMonth = monthFormat.format(endDate);

                Log.e("endDate", EndDate);
                Log.e("startDate", StartDate);
                FromDate = StartDate;
                ToDate = EndDate;


            } else if (IsOverDue.equalsIgnoreCase("oneyear")) {

                Calendar c = Calendar.getInstance();
                c.setFirstDayOfWeek(Calendar.MONDAY);
                // One calendar year back from now; the range ends at the current time.
                c.add(Calendar.YEAR, -1);

                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                Date startDate = c.getTime();
                Long getmillisecond = System.currentTimeMillis();
                Date endDate = new Date(getmillisecond);

                String StartDate = sdf.format(startDate);
                String EndDate = sdf.format(endDate);

                Log.e("endDate", EndDate);
                Log.e("startDate", StartDate);
                FromDate = StartDate;
                ToDate = EndDate;
            }
        }
    }


}
